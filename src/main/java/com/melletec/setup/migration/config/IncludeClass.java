package com.melletec.setup.migration.config;

import java.util.HashSet;

/**
 * Included class with its name and sets of included and excluded attributes.
 */

public class IncludeClass {

	/**
	 * Sets: duplicate names collapse and order is not kept.
	 */
	protected HashSet<String> excludeAttr;
	protected HashSet<String> includeAttr;
	protected String name;

	/**
	 * @return
	 *     the set of excluded attributes, created on first access.
	 */
	public HashSet<String> getExcludeAttr() {
		if (excludeAttr == null) {
			excludeAttr = new HashSet<String>();
		}
		return this.excludeAttr;
	}

	/**
	 * @return
	 *     the set of included attributes, created on first access.
	 */
	public HashSet<String> getIncludeAttr() {
		if (includeAttr == null) {
			includeAttr = new HashSet<String>();
		}
		return this.includeAttr;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 *
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 *
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * True when either set holds at least one name.
	 */
	public boolean hasAttributes() {
		return hasIncludeAttributes() || hasExcludeAttributes();
	}

	public boolean hasExcludeAttributes() {
		// The field is checked directly so that calling this never creates an empty set, unlike
		// the getter.
		return excludeAttr != null && !excludeAttr.isEmpty();
	}

	public boolean hasIncludeAttributes() {
		return includeAttr != null && !includeAttr.isEmpty();
	}

}
