/*
 * Stand-in for the outside network management platform (no registry serves it): a data widget of its generic forms.
 */
package com.dorado.common.widget.components.interfaces;

public interface IOWGDataWidget {
}
