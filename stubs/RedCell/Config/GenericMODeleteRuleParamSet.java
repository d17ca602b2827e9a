/*
 * Stand-in for RedCell.Config.GenericMODeleteRuleParamSet: the outside network management platform (no registry serves it); its fields are kept as properties.
 */
package RedCell.Config;

public class GenericMODeleteRuleParamSet extends com.dorado.runtime.OWEvent {
    public void setMOStatus(boolean p0) { storeProperty("MOStatus", p0); }

    public com.dorado.common.utility.OWOID getMOOID() { return (com.dorado.common.utility.OWOID) readProperty("MOOID"); }

    public void setMOMessage(String p0) { storeProperty("MOMessage", p0); }

    public boolean getMOStatus() { return readBoolean("MOStatus"); }

    public java.util.Vector getMODeleteObjects() { return (java.util.Vector) readProperty("MODeleteObjects"); }

}
