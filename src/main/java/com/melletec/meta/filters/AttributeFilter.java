package com.melletec.meta.filters;

import java.io.Serializable;

/**
 * Attribute level filtering
 *
 */
public interface AttributeFilter extends Serializable {
	/**
	 * Is the attribute accepted
	 * @param attributeName
	 * @return true if the attribute is accepted
	 */
	boolean acceptAttribute( String attributeName );
}
