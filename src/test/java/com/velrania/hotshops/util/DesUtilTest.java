package com.velrania.hotshops.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesUtilTest {
	@Test
	public void decryptReturnsWhatEncryptHid() throws Exception {
		String json = "{\"name\":\"张三\",\"card_num\":\"6222021234567890128\",\"money\":\"100\"}";
		String des = DesUtil.encrypt(json);
		assertNotEquals(json, des);
		assertEquals(json, DesUtil.decrypt(des));
	}
}
