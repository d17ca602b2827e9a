/*
 * Stand-in for the outside network management platform (no registry serves it): picks the events a listener gets: all
 * of its conditions on the event's properties must hold.
 */
package com.dorado.runtime;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OWEventSelector {
    private final List<OWEventAttribValueOperator> operators = new CopyOnWriteArrayList<OWEventAttribValueOperator>();

    public void addAttribValueOperator(OWEventAttribValueOperator pOperator) { operators.add(pOperator); }

    public boolean matches(OWEvent pEvent) {
        for (OWEventAttribValueOperator op : operators)
            if (!op.matches(pEvent)) return false;
        return true;
    }
}
