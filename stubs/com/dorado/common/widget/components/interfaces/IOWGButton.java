/*
 * Stand-in for the outside network management platform (no registry serves it): a button of its generic forms.
 */
package com.dorado.common.widget.components.interfaces;

public interface IOWGButton {
}
