/*
 * Method-level runtime constraint, checked by WeakLengthMultipleMatchValidator, requiring a
 * string's length to lie within min and max unless it equals one of values.
 */
package com.melletec.vl.validation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.validator.ValidatorClass;

@ValidatorClass(WeakLengthMultipleMatchValidator.class )
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface WeakLengthMultipleMatch {

   String message() default "{validator.weakLength}";

   int min();

   int max();

   String[] values();
}
