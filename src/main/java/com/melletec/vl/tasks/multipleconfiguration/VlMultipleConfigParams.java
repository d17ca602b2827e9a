/*
 * Annotation kept at runtime, so reflection can read its type, managed-object class and mask
 * values.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface VlMultipleConfigParams
{
	static final int UNDO_SCREEN_TYPE = 1;
	int type();
	Class moClass();
	int mask();
}
