/*
 * Regex for 11-digit numbers whose first two digits are 13, 15, 17 or 18.
 */
package com.rallelin.mllmattress.util;

public interface PhoneNumberPattern {
	public static String phoneRegex = "^((13[0-9])|(17[0-9])|(15[0-9])|(18[0-9]))\\d{8}$";
}
