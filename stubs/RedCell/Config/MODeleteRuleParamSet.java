/*
 * Stand-in for the outside network management platform (no registry serves it): the event of the platform's own managed object delete rule.
 */
package RedCell.Config;

public class MODeleteRuleParamSet extends com.dorado.runtime.OWEvent {
    public void setForGood(boolean pForGood) { storeProperty("ForGood", pForGood); }

    public void setChildrenToo(boolean pChildrenToo) { storeProperty("ChildrenToo", pChildrenToo); }

    public void setDeleteChildrenAsync(boolean pDeleteChildrenAsync) { storeProperty("DeleteChildrenAsync", pDeleteChildrenAsync); }

    public void setRemoveFromParent(boolean pRemoveFromParent) { storeProperty("RemoveFromParent", pRemoveFromParent); }

    public void setUpdateMOLinks(boolean pUpdateMOLinks) { storeProperty("UpdateMOLinks", pUpdateMOLinks); }

    public void setMoveMO(boolean pMoveMO) { storeProperty("MoveMO", pMoveMO); }

    public boolean getResult() { return readBoolean("Result"); }

    public void setMOKeyKey(Object pMOKeyKey) { storeProperty("MOKeyKey", pMOKeyKey); }
}
