/*
 * Validates an IPv4 address given as a dotted String, an Integer or a Long, passing the actual
 * checks to IPv4Validator; null passes and any other type fails. For strings, the acceptAnyIp flag
 * chooses between isIp and isValidIp. For numbers, the flag lets any 32-bit value pass.
 */
package com.melletec.validation;

import org.hibernate.mapping.Property;
import org.hibernate.validator.PropertyConstraint;
import org.hibernate.validator.Validator;

public class IPv4AddressValidator implements Validator<IPv4Address>, PropertyConstraint {

	/**
	 * Stays false until initialize copies the annotation's setting.
	 */
	private boolean acceptAnyIp = false;

	public void initialize(IPv4Address parameters) {
		acceptAnyIp = parameters.acceptAnyIp();
	}

	/**
	 * null - yes
	 * otherwise - depends on the acceptAnyIp flag
	 */
	public boolean isValid(Object ipAddress) {
		if (ipAddress == null) return true;

		if (ipAddress instanceof String) {
			if (acceptAnyIp) {
				return IPv4Validator.isIp((String) ipAddress);
			} else {
				return IPv4Validator.isValidIp((String) ipAddress);
			}
		} else if (ipAddress instanceof Integer) {
			if (acceptAnyIp) {
				return true;
			} else {
				return IPv4Validator.isValidIp(((Integer) ipAddress).intValue());
			}
		} else if (ipAddress instanceof Long) {
			long ip = ((Long) ipAddress);
			// Rejects any value with a bit set above the low 32, which includes every negative
			// Long. For example, 4294967296L shifts to 1 and fails, while 4294967295L shifts to 0
			// and goes on.
			if (((ip >>> 32) & ~0) != 0) return false;

			if (acceptAnyIp) {
				return true;
			} else {
				// The cast keeps the low 32 bits, so 4294967295L reaches isValidIp as the int -1.
				return IPv4Validator.isValidIp((int) ip);
			}
		} else {
			return false;
		}
	}

	public void apply(Property property) {

	}

}
