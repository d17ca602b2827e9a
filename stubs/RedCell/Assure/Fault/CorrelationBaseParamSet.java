/*
 * Stand-in for RedCell.Assure.Fault.CorrelationBaseParamSet: the outside network management platform (no registry serves it; a property holder).
 */
package RedCell.Assure.Fault;

public class CorrelationBaseParamSet extends com.dorado.runtime.OWEvent {
    public Object getInEventInfo() { return readProperty("InEventInfo"); }

    public int getInPriorEventInfos() { return readInt("InPriorEventInfos"); }

    public void setOutResult(String p0) { storeProperty("OutResult", p0); }

}
