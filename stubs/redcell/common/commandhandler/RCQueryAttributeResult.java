/*
 * Stand-in for the outside network management platform (no registry serves it): an interrogated attribute: its value and
 * whether the row passes the filter.
 */
package redcell.common.commandhandler;

import java.io.Serializable;

public class RCQueryAttributeResult {
    private final boolean match;
    private final Serializable value;

    public RCQueryAttributeResult(boolean pMatch, Serializable pValue) {
        match = pMatch;
        value = pValue;
    }

    public boolean isMatch() { return match; }

    public Serializable getValue() { return value; }
}
