/*
 * Stand-in for the outside network management platform (no registry serves it): shows forms (panels) one at a time in a
 * window.
 */
package com.dorado.common.widget.components.formlauncher;

public interface IOWFormLauncher {
    /** Shows the panel made from the given form class name and its arguments. */
    void showPanel(Object[] pFormAndArguments);

    void removeSelectedPanel();
}
