/*
 * Stand-in for the outside network management platform (no registry serves it): the panel its forms are laid in, with the
 * launcher that shows them.
 */
package com.dorado.common.widget.components;

import com.dorado.common.widget.components.formlauncher.IOWFormLauncher;

import javax.swing.JPanel;

public class OWFCParentPanel extends JPanel {
    private final IOWFormLauncher formLauncher;

    public OWFCParentPanel(IOWFormLauncher pFormLauncher) { formLauncher = pFormLauncher; }

    public IOWFormLauncher getFormLauncher() { return formLauncher; }
}
