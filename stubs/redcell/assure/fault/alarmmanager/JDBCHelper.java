/*
 * Stand-in for the outside network management platform (no registry serves it): reads alarm rows of its object store.
 */
package redcell.assure.fault.alarmmanager;

import com.dorado.core.bom.IOWBOMClient;
import com.dorado.core.bom.OWBOMNotFoundException;
import com.dorado.core.bom.OWBOMQueryByAttribs;

import java.util.ArrayList;
import java.util.List;

public class JDBCHelper {
    /** The alarms the query finds, from row pStartRow on, at most pMaxRows; none found throws. */
    public static List getAlarmRows(IOWBOMClient pBom, OWBOMQueryByAttribs pQuery, long pStartRow, int pMaxRows) {
        List found = pBom.getObjects(pQuery).getReturnObjects();
        if (found.size() <= pStartRow) throw new OWBOMNotFoundException("No alarm rows");
        return new ArrayList(found.subList((int) pStartRow, (int) Math.min(found.size(), pStartRow + pMaxRows)));
    }
}
