/*
 * Stand-in for com.dorado.common.widget.components.OWFCParentPanel: the outside network management platform (not served by any registry).
 */
package com.dorado.common.widget.components;

public class OWFCParentPanel {
}
