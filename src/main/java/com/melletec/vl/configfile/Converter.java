/*
 * Turns one raw config-file value string into the object a setter expects.
 */
package com.melletec.vl.configfile;

public interface Converter {
	
	Object convert(String value);

}
