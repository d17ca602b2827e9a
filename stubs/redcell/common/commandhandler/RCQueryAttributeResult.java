/*
 * Stand-in for redcell.common.commandhandler.RCQueryAttributeResult: the outside network management platform (not served by any registry).
 */
package redcell.common.commandhandler;

public class RCQueryAttributeResult {
    public int isMatch() { return 0; }

    public java.io.Serializable getValue() { return null; }

}
