package com.melletec.setup.migration.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Export definition with a module, a version and a list of included classes.
 */

public class ExportDefinition {

	protected List<IncludeClass> includeClass;
	/**
	 * Set from the module attribute by the converter; null when the attribute is absent.
	 */
	protected String module;
	protected String version;

	/**
	 * @return
	 *     the list of included classes, created on first access.
	 */
	public List<IncludeClass> getIncludeClass() {
		// The list is created on first access; the live list is returned, so additions through it
		// are kept.
		if (includeClass == null) {
			includeClass = new ArrayList<IncludeClass>();
		}
		return this.includeClass;
	}

	/**
	 * Gets the value of the module property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 *
	 */
	public String getModule() {
		return module;
	}

	/**
	 * Sets the value of the module property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 *
	 */
	public void setModule(String value) {
		this.module = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 *
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 *
	 */
	public void setVersion(String value) {
		this.version = value;
	}

}
