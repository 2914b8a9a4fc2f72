package com.torvenix.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

	/** Login sends an account that is a phone number to the phone endpoint. */
	@Test
	public void phoneNumbersAreToldFromUserNames() {
		assertTrue(StringUtils.isPhoneNumber("13812345678"));
		// A leading 1 is not enough: "128…" fails, and so does a ten-digit number.
		assertFalse(StringUtils.isPhoneNumber("12812345678"));
		assertFalse(StringUtils.isPhoneNumber("1381234567"));
		assertFalse(StringUtils.isPhoneNumber("player01"));
	}

	/** A stored token or key counts only when it holds a letter or a digit. */
	@Test
	public void tokensNeedALetterOrDigit() {
		// One letter or digit anywhere is enough; separators around it do not matter.
		assertTrue(StringUtils.hasLetterOrDigit("--a--"));
		assertTrue(StringUtils.hasLetterOrDigit("7"));
		assertFalse(StringUtils.hasLetterOrDigit("-_ :"));
		// Empty input holds no letter or digit.
		assertFalse(StringUtils.hasLetterOrDigit(""));
	}

	/** Stored ids are read leniently: decimals are truncated, anything else falls back. */
	@Test
	public void idsParseLeniently() {
		assertEquals(42, StringUtils.parseIntLenient("42", 0));
		// "42.9" gives 42: the fraction is dropped, not rounded.
		assertEquals(42, StringUtils.parseIntLenient("42.9", 0));
		assertEquals(-1, StringUtils.parseIntLenient("abc", -1));
		// Whitespace alone falls back like any other non-number.
		assertEquals(-1, StringUtils.parseIntLenient(" ", -1));
	}

	/** The user centre and the bind-phone screen show a bound phone with its middle digits hidden. */
	@Test
	public void phoneIsMaskedInTheMiddle() {
		assertEquals("138****5678", StringUtils.maskPhone("13812345678"));
		// Null gives "", not null.
		assertEquals("", StringUtils.maskPhone(null));
	}
}
