/*
 * Stand-in for the outside network management platform (no registry serves it): the attributes of a stored object, by name.
 */
package com.dorado.runtime;

import com.dorado.common.utility.OWAttributeValuePair;

import java.util.LinkedHashMap;

public class OWBeanUserAttributes extends LinkedHashMap<String, OWAttributeValuePair> {
    public OWAttributeValuePair get(String pName, Object pMarker) { return get(pName); }
}
