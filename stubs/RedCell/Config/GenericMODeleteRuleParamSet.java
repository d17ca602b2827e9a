/*
 * Stand-in for the outside network management platform (no registry serves it): the event of the generic managed object delete rule: the object, the objects to delete with it, and the outcome.
 */
package RedCell.Config;

public class GenericMODeleteRuleParamSet extends com.dorado.runtime.OWEvent {
    public void setMOStatus(boolean pMOStatus) { storeProperty("MOStatus", pMOStatus); }

    public com.dorado.common.utility.OWOID getMOOID() { return (com.dorado.common.utility.OWOID) readProperty("MOOID"); }

    public void setMOMessage(String pMOMessage) { storeProperty("MOMessage", pMOMessage); }

    public boolean getMOStatus() { return readBoolean("MOStatus"); }

    public java.util.Vector getMODeleteObjects() { return (java.util.Vector) readProperty("MODeleteObjects"); }
}
