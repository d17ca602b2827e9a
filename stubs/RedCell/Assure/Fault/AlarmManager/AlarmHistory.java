/*
 * Stand-in for the outside network management platform (no registry serves it): the alarm history form. The platform's
 * fault windows are not rebuilt: this form lists the alarms of the object store, those of one
 * managed object (parameter MOHANDLE, matched to the alarms' ManagedObjectInstance) when given.
 */
package RedCell.Assure.Fault.AlarmManager;

import RedCell.Assure.Fault.EventInfo;

import com.dorado.core.bom.OWBOMAttribValueOperator;
import com.dorado.core.bom.OWBOMFatClient;
import com.dorado.core.bom.OWBOMQueryByAttribs;
import com.dorado.redcell.assure.fault.alarmwindow.ASAlarmWindowUtil;

import java.awt.BorderLayout;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class AlarmHistory extends JPanel {
    public AlarmHistory(Hashtable pParameters) {
        super(new BorderLayout());
        setName((String) pParameters.get("_title"));
        OWBOMQueryByAttribs query = new OWBOMQueryByAttribs(EventInfo.class.getName());
        Object handle = pParameters.get(ASAlarmWindowUtil.MOHANDLE);
        if (handle != null) query.addAttribValueOperator(new OWBOMAttribValueOperator("ManagedObjectInstance", "=", String.valueOf(handle)));
        Vector rows = new Vector();
        for (Object o : (Vector) new OWBOMFatClient(this, true).getObjects(query).getRtnObject()) {
            EventInfo e = (EventInfo) o;
            rows.add(new Vector(java.util.Arrays.asList(e.getEventTime(), e.getSeverity(), e.getStatus(), e.getValue())));
        }
        add(new JScrollPane(new JTable(rows, new Vector(java.util.Arrays.asList("Time", "Severity", "Status", "Text")))));
    }
}
