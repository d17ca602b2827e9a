/*
 * Maps numeric link-rate codes 1 to 8 onto rate constants from 6 to 54 Mbit/s; fromValue does a
 * linear search over the constants and falls back to unexpectedValue for any code with no match.
 */
package com.melletec.vl.mo.sul.constants;

/**
 * Link rate modulation modes enumeration. <br>
 */
public enum LinkRate {

	/** 6 Mbit/s */
	rate6M(1),
	/** 9 Mbit/s */
	rate9M(2),
	/** 12 Mbit/s */
	rate12M(3),
	/** 18 Mbit/s */
	rate18M(4),
	/** 24 Mbit/s */
	rate24M(5),
	/** 36 Mbit/s */
	rate36M(6),
	/** 48 Mbit/s */
	rate48M(7),
	/** 54 Mbit/s */
	rate54M(8),
	unexpectedValue(-1);

	private int value;
	
	public static LinkRate fromValue(int value) { 
		for (LinkRate constant : LinkRate.values()) {
			if (constant.value() == value) {
				return constant;
			}
		}
		unexpectedValue.value = value;
		return unexpectedValue;
	}
	
	LinkRate(int value) {
		this.value = value;
	}

	public int value() {
		return this.value;
	}
	
	@Override
	public String toString() {
		// Produces text such as LinkRate.rate24M(5): the simple class name, the constant name and
		// the code.
		return this.getClass().getSimpleName() + "." + name() + "(" + value() + ")";
	}	
		
}
