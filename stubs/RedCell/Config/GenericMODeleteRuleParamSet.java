/*
 * Stand-in for RedCell.Config.GenericMODeleteRuleParamSet: the outside network management platform (not served by any registry).
 */
package RedCell.Config;

public class GenericMODeleteRuleParamSet {
    public void setMOStatus(boolean p0) { }

    public com.dorado.common.utility.OWOID getMOOID() { return null; }

    public void setMOMessage(String p0) { }

    public boolean getMOStatus() { return false; }

    public int getMODeleteObjects() { return 0; }

}
