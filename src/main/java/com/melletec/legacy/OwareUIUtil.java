/*
 * Static helper, not instantiable, that looks up the form launcher for an AWT component through
 * the runtime utility.
 */
package com.melletec.legacy;

import com.dorado.common.widget.components.formlauncher.IOWFormLauncher;

import java.awt.Component;

import redcell.common.util.RedCellRuntimeUtil;

public class OwareUIUtil {

    private OwareUIUtil() {}

    public static IOWFormLauncher getCurrentFormLauncher(Component c) {
        return RedCellRuntimeUtil.getFormLauncher(c);
    }
    
}
