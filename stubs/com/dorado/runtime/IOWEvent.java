/*
 * Stand-in for the outside network management platform (no registry serves it): what its rule engine runs rules on.
 */
package com.dorado.runtime;

public interface IOWEvent {
}
