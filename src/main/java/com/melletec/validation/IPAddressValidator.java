/*
 * Hibernate Validator check for an IP address value: initialize keeps the annotation's allowed
 * list, and isValid accepts a trimmed string that is either in that list or passes
 * IPv4Validator.isValidIp.
 */
package com.melletec.validation;

import java.util.Arrays;
import java.util.List;

import org.hibernate.validator.Validator;

/**
 * Accepts an address usable on an interface (see IPv4Validator.isValidIp), or one of the
 * addresses listed in the annotation's value.
 */
public class IPAddressValidator implements Validator<IPAddress> {

	private List<String> allowed;

	public void initialize(IPAddress parameters) {
		allowed = Arrays.asList(parameters.value());
	}

	/**
	 * null passes; any type other than String fails.
	 */
	public boolean isValid(Object value) {
		if (value == null) return true;
		if (!(value instanceof String)) return false;
		final String ip = ((String) value).trim();
		// The list lookup uses exact String equality after trimming, so an allowed entry must
		// match the trimmed value character for character.
		return allowed.contains(ip) || IPv4Validator.isValidIp(ip);
	}
}
