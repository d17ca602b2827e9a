/*
 * Looks up Hibernate Validator InvalidValue results for a given bean and property.
 */
package com.melletec.util;

import java.util.List;

import org.hibernate.validator.InvalidValue;

public class InvalidValuesUtil {

    /**
     * Linear scan returning true on the first match by bean.equals and propertyName.equals; both
     * arguments must be non-null, and an empty list gives false.
     */
    public static boolean contains(List<InvalidValue> invalidValues,
                                    Object bean, String propertyName) {
        for (InvalidValue value : invalidValues) {
            if (bean.equals(value.getBean()) &&
                propertyName.equals(value.getPropertyName())) {
                return true;
            }
        }
        return false;
    }
}
