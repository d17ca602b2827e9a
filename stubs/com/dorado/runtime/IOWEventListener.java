/*
 * Stand-in for the outside network management platform (no registry serves it): told of the
 * events it emits that match the listener's selector.
 */
package com.dorado.runtime;

import com.dorado.common.exception.OWException;

public interface IOWEventListener {
    void action(OWEvent pEvent) throws OWException;
}
