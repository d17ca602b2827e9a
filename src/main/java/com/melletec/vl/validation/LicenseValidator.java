package com.melletec.vl.validation;

/**
 * License field validator.
 */
public class LicenseValidator {

	private LicenseValidator(){
		
	}
	
	
	/**
	 * Validates the specified license key.
	 * 
	 * @param license
	 *            the license key to validate
	 * @return <code>true</code> if the license key is valid
	 */
	public static boolean isValid(String license) {
		boolean valid = true;
		
		// Keys must be 32 to 64 characters inclusive; null fails here before the hex check.
		if (license == null || license.length() < 32 || license.length() > 64) {
			valid = false;
		}
		else{
			valid = isHexString(license);
		}

		return valid;
	}

	private static boolean isHexChar(char ch) {
		ch = Character.toUpperCase(ch);
		boolean hexChar = false;
		if (((ch >= '0') && (ch <= '9')) || ((ch >= 'A') && (ch <= 'F'))) {
			hexChar = true;
		}
		return hexChar;
	}

	/**
	 * Upper- and lower-case hex digits both pass; an empty string returns true and null returns
	 * false.
	 */
	public static boolean isHexString(String st) {
		boolean hexString = false;
		try {
			hexString = true;
			for (char ch : st.toCharArray())
				if (!isHexChar(ch)) {
					hexString = false;
				}
		} catch (NullPointerException e) {
			hexString = false;
		}
		return hexString;
	}
}
