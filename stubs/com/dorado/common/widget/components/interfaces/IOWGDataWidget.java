/*
 * Stand-in for com.dorado.common.widget.components.interfaces.IOWGDataWidget: the outside network management platform (not served by any registry).
 */
package com.dorado.common.widget.components.interfaces;

public interface IOWGDataWidget {
}
