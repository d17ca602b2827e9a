/*
 * Stand-in for the outside network management platform (no registry serves it): formats an attribute of an inventory row.
 */
package redcell.common.commandhandler;

import java.io.Serializable;

public interface IRCQueryAttributeFormatter {
    String getAttribName();

    Serializable getResultValue(Serializable pValue);
}
