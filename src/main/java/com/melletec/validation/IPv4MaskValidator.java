/*
 * Validates an IPv4 network mask given as a dotted String, an Integer or a Long; null passes and
 * any other type fails. Each form goes to IPv4Validator's route-mask check when acceptRouteMask is
 * set, and to its host-mask check otherwise. The flag is read from the IPv4Mask annotation in
 * initialize.
 */
package com.melletec.validation;

import org.hibernate.mapping.Property;
import org.hibernate.validator.PropertyConstraint;
import org.hibernate.validator.Validator;

public class IPv4MaskValidator implements Validator<IPv4Mask>, PropertyConstraint {

	/**
	 * Stays false, meaning host-mask checks, until initialize runs.
	 */
	private boolean acceptRouteMask;

	public void initialize(IPv4Mask parameters) {
		acceptRouteMask = parameters.acceptRouteMask();
	}

	public boolean isValid(Object maskAddress) {
		if (maskAddress == null) return true;

		if (maskAddress instanceof String) {
			if (acceptRouteMask) {
				return IPv4Validator.isValidRouteMask((String) maskAddress);
			} else {
				return IPv4Validator.isValidHostMask((String) maskAddress);
			}
		} else if (maskAddress instanceof Integer) {
			if (acceptRouteMask) {
				return IPv4Validator.isValidRouteMask(((Integer) maskAddress).intValue());
			} else {
				return IPv4Validator.isValidHostMask(((Integer) maskAddress).intValue());
			}
		} else if (maskAddress instanceof Long) {
			long mask = ((Long) maskAddress);
			// A Long above 4294967295 or below zero is rejected here, before the narrowing cast
			// could wrap it.
			if (((mask >>> 32) & ~0) != 0) return false;

			if (acceptRouteMask) {
				// Narrowing keeps the low 32 bits, so 4294967040L arrives as the int -256.
				return IPv4Validator.isValidRouteMask((int) mask);
			} else {
				return IPv4Validator.isValidHostMask((int) mask);
			}
		} else {
			return false;
		}
	}

	public void apply(Property property) {

	}

}
