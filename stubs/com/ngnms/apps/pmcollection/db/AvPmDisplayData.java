/*
 * Stand-in for com.ngnms.apps.pmcollection.db.AvPmDisplayData: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.apps.pmcollection.db;

public class AvPmDisplayData {
    public AvPmDisplayData(String p0, long p1, double[] p2) { }

    public AvPmDisplayData() { }

}
