package com.velrania.hotshops.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PayResultTest {
	@Test
	public void statusAndResultAreReadFromAlipayString() {
		PayResult payResult = new PayResult("resultStatus={9000};memo={处理成功};result={partner=\"2088\"&success=\"true\"}");
		assertEquals("9000", payResult.getResultStatus());
		assertEquals("partner=\"2088\"&success=\"true\"", payResult.getResult());
	}
}
