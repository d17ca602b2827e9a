/*
 * Marker annotation kept at runtime, so a type carrying it can be detected by reflection.
 */
package com.melletec.vl.configfile;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SkipVlMO {

}
