/*
 * Extends TaskRuntimeStatus with the IPScanResult list found so far and a userId, so a client
 * polling a running scan gets its progress and its partial results in one serializable object.
 */
package com.melletec.model;

import java.util.List;

/**
 * Runtime progress of a network scan task for one of its ranges: the results recorded so far for
 * the range's addresses, and the range id they belong to.
 */
public class NetworkScanTaskRuntimeStatus extends TaskRuntimeStatus {

    private static final long serialVersionUID = 6406296372581546209L;

    /**
     * Held as given: the list passed to setResults is the one getResults returns.
     */
    private List<IPScanResult> results;

    /**
     * A nullable Integer, so an unset value stays null rather than 0.
     */
    private Integer userId;

    public List<IPScanResult> getResults() {
        return results;
    }

    public void setResults(List<IPScanResult> results) {
        this.results = results;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
