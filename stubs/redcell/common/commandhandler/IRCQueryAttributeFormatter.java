/*
 * Stand-in for redcell.common.commandhandler.IRCQueryAttributeFormatter: the outside network management platform (not served by any registry).
 */
package redcell.common.commandhandler;

public interface IRCQueryAttributeFormatter {
    Object getResultValue(java.io.Serializable p0);

    Object getAttribName();

}
