/*
 * Checks StringUtil's phone, ID-card and bank-card number checks, each with one valid sample and
 * near-miss invalid ones.
 */
package com.velrania.hotshops.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {
	@Test
	public void phoneNumberIsElevenDigitsStartingWithOne() {
		assertTrue(StringUtil.isPhoneNumber("13800138000"));
		// Ten digits, one short of eleven.
		assertFalse(StringUtil.isPhoneNumber("1380013800"));
	}

	@Test
	public void idCardNumberChecksLengthAndCheckCharacter() {
		assertTrue(StringUtil.isIdCardNumber("11010519491231002X", 18));
		assertTrue(StringUtil.isIdCardNumber("110105491231002", 15));
		// The valid 18-character number fails when 15 is the expected length.
		assertFalse(StringUtil.isIdCardNumber("11010519491231002X", 15));
		// The same first 17 digits, with 1 in place of the X check character.
		assertFalse(StringUtil.isIdCardNumber("110105194912310021", 18));
	}

	@Test
	public void bankCardNumberChecksLengthAndLuhnDigit() {
		assertTrue(StringUtil.isBankCardNumber("6222021234567890128"));
		assertFalse(StringUtil.isBankCardNumber("622202123456789"));
		// Differs from the valid number only in its last digit, so the Luhn check digit no longer
		// matches.
		assertFalse(StringUtil.isBankCardNumber("6222021234567890127"));
	}
}
