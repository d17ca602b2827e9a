/*
 * Runtime-retained annotation carrying a type code, managed-object class and mask, readable
 * through reflection.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface VlSulMultipleConfigParams {
    public static final int  UNDO_SCREEN_TYPE = 1;
    public int type();
    public Class moClass();
    public int mask();
}
