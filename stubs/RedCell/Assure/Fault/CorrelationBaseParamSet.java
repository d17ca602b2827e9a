/*
 * Stand-in for RedCell.Assure.Fault.CorrelationBaseParamSet: the outside network management platform (not served by any registry).
 */
package RedCell.Assure.Fault;

public class CorrelationBaseParamSet {
    public Object getInEventInfo() { return null; }

    public int getInPriorEventInfos() { return 0; }

    public void setOutResult(String p0) { }

}
