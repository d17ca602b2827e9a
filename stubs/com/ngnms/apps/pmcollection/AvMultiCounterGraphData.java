/*
 * Stand-in for the platform's performance collection (no registry serves it): the series a graph holds, each a list of
 * {time, value} points.
 */
package com.ngnms.apps.pmcollection;

import java.util.ArrayList;
import java.util.List;

public class AvMultiCounterGraphData {
    final List<String> ids = new ArrayList<String>();
    final List<List<Object[]>> points = new ArrayList<List<Object[]>>();

    public int getSeriesIndex(String pSeriesID) { return ids.indexOf(pSeriesID); }

    /** The last {time (Long), value (Double)} of a series, or null when it has none. */
    public Object[] getLastValueUntrimmed(int pIndex) {
        List<Object[]> p = points.get(pIndex);
        return p.isEmpty() ? null : p.get(p.size() - 1);
    }
}
