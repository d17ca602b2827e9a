/*
 * Stand-in for the platform's client framework (no registry serves it): the channel of events a
 * server sends to a client form, filtered by its selector.
 */
package com.ngnms.common;

import com.dorado.runtime.IOWEventListener;
import com.dorado.runtime.OWEvent;
import com.dorado.runtime.OWEventSelector;

public class AvServerToFormEvent {
    private final OWEventSelector selector = new OWEventSelector();

    public OWEventSelector getSelector() { return selector; }

    public void addEventListener(IOWEventListener pListener) { OWEvent.addEventListener(pListener, selector); }

    public void removeEventListener(IOWEventListener pListener) { OWEvent.removeEventListener(pListener); }
}
