/*
 * Holds one shared instance of each string-to-value converter behind a singleton, so callers such
 * as the config-file session's type map reuse the same objects. Each converter turns a raw
 * config-file value into the Java type a setter expects; blank or null input becomes null, except
 * in the string converter, which returns its input unchanged.
 */
package com.melletec.vl.configfile;

import com.melletec.util.MacAddress;

public class ConverterFactory {
	
	private static final ConverterFactory INSTANCE= new ConverterFactory();
	
	private final IntegerConverter integerConverter = new IntegerConverter();
	private final LongConverter longConverter = new LongConverter();
	private final StringConverter stringConverter = new StringConverter();
	private final MacAddressConverter macAddressConverter = new MacAddressConverter();

	private ConverterFactory() {
	}
	
	public static ConverterFactory getInstance() {
		return INSTANCE;
	}
	
	public IntegerConverter integerConverter() {
		return integerConverter;
	}

	public LongConverter longConverter() {
		return longConverter;
	}
	
	public StringConverter stringConverter() {
		return stringConverter;
	}
	
	public MacAddressConverter macAddressConverter() {
		return macAddressConverter;
	}
	
	
	public static class IntegerConverter implements Converter {
		
		public Integer convert(String value) {
			Integer result = null;
			// Blank or null input yields null rather than a parse error, but non-blank text is
			// parsed untrimmed, so " 5" throws NumberFormatException.
			if (null != value && value.trim().length() > 0) {
				result = Integer.valueOf(value);
			}
			return result;
		}

	}	
	
	public static class LongConverter implements Converter {
		
		public Long convert(String value) {
			Long result = null;
			// Same rule as the integer converter, but the result is a Long, so a setter taking
			// Integer cannot accept it.
			if (null != value && value.trim().length() > 0) {
				result = Long.valueOf(value);
			}
			return result;
		}

	}	
	
	public static class StringConverter implements Converter {
		
		/**
		 * Returns the value unchanged, including empty strings and null.
		 */
		public String convert(String value) {
			return value;
		}

	}
	
	public static class MacAddressConverter implements Converter {
		
		public String convert(String value) {
			String result = null;
			if (null != value && value.trim().length() > 0) {
				// Only a value of exactly 12 characters, e.g. twelve hex digits with no
				// separators, is converted; any other length yields null; the length is checked on
				// the untrimmed text.
				if (12 == value.length()) { //the string length is correctly formated
					result = MacAddress.fromHexString(value) .toOctetString();
				}
			}
			return result;
		}

	}

}
