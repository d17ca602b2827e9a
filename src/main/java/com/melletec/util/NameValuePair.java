/*
 * Holds a name and a value fixed at construction; toString renders them as name=value, such as
 * "Serial=42" for the name "Serial" and the value 42.
 */
package com.melletec.util;

import java.io.Serializable;

/**
 * A named value, e.g. an additional column of an export: its header and its content.
 */
public class NameValuePair implements Serializable {

	private String name;
	private Object value;

	public NameValuePair(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public String toString() {
		return name + "=" + value;
	}
}
