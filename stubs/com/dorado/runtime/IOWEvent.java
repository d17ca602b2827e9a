/*
 * Stand-in for com.dorado.runtime.IOWEvent: the outside network management platform (not served by any registry).
 */
package com.dorado.runtime;

public interface IOWEvent {
}
