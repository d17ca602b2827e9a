/*
 * Stand-in for RedCell.Assure.Fault.CorrelationBaseParamSet: the outside network management platform (no registry serves it): the event a correlation rule runs on: the new alarm, the alarms before it, and the result.
 */
package RedCell.Assure.Fault;

public class CorrelationBaseParamSet extends com.dorado.runtime.OWEvent {
    public EventInfo getInEventInfo() { return (EventInfo) readProperty("InEventInfo"); }

    public java.util.ArrayList getInPriorEventInfos() { return (java.util.ArrayList) readProperty("InPriorEventInfos"); }

    public void setOutResult(String pOutResult) { storeProperty("OutResult", pOutResult); }

}
