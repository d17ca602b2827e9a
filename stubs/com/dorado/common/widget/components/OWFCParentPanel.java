/*
 * Stand-in for the outside network management platform (no registry serves it): the panel its forms are laid in.
 */
package com.dorado.common.widget.components;

import javax.swing.JPanel;

public class OWFCParentPanel extends JPanel {
}
