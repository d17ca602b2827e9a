/*
 * Stand-in for com.dorado.common.widget.components.formlauncher.IOWFormLauncher: the outside network management platform (not served by any registry).
 */
package com.dorado.common.widget.components.formlauncher;

public interface IOWFormLauncher {
    void showPanel(Object[] p0);

}
