/*
 * Stand-in for RedCell.Config.MODeleteRuleParamSet: the outside network management platform (no registry serves it); its fields are kept as properties.
 */
package RedCell.Config;

public class MODeleteRuleParamSet extends com.dorado.runtime.OWEvent {
    public void setForGood(boolean p0) { storeProperty("ForGood", p0); }

    public void setChildrenToo(boolean p0) { storeProperty("ChildrenToo", p0); }

    public void setDeleteChildrenAsync(boolean p0) { storeProperty("DeleteChildrenAsync", p0); }

    public void setRemoveFromParent(boolean p0) { storeProperty("RemoveFromParent", p0); }

    public void setUpdateMOLinks(boolean p0) { storeProperty("UpdateMOLinks", p0); }

    public void setMoveMO(boolean p0) { storeProperty("MoveMO", p0); }

    public boolean getResult() { return readBoolean("Result"); }

    public void setMOKeyKey(Object p0) { storeProperty("MOKeyKey", p0); }

}
