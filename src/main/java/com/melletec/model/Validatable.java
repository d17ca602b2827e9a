/*
 * Implementers append whatever invalid values they find to the list the caller supplies.
 */
package com.melletec.model;

import java.util.List;

import org.hibernate.validator.InvalidValue;

public interface Validatable {

    void validate(List<InvalidValue> invalidValues);
    
}
