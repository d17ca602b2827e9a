/*
 * Accepts null, empty strings and strings that java.io.File treats as absolute on the running
 * platform. It rejects every other value, including any object that is not a String.
 */
package com.melletec.validation;

import java.io.File;

import org.hibernate.mapping.Property;
import org.hibernate.validator.PropertyConstraint;
import org.hibernate.validator.Validator;

public class AbsoluteFilePathValidator implements Validator<AbsoluteFilePath>, PropertyConstraint {

    public boolean isValid(Object value) {
        if (value == null) return true;
        
        if (!(value instanceof String)) return false;
        
        String filePath = (String) value;
        // An empty string passes without any path check.
        if (filePath.length() == 0) return true;

        return new File(filePath).isAbsolute();
    }

    public void initialize(AbsoluteFilePath properties) {

    }

    public void apply(Property property) {

    }

}
