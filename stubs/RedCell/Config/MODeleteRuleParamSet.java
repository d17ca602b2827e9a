/*
 * Stand-in for RedCell.Config.MODeleteRuleParamSet: the outside network management platform (not served by any registry).
 */
package RedCell.Config;

public class MODeleteRuleParamSet {
    public void setForGood(boolean p0) { }

    public void setChildrenToo(boolean p0) { }

    public void setDeleteChildrenAsync(boolean p0) { }

    public void setRemoveFromParent(boolean p0) { }

    public void setUpdateMOLinks(boolean p0) { }

    public void setMoveMO(boolean p0) { }

    public boolean getResult() { return false; }

    public void setMOKeyKey(Object p0) { }

}
