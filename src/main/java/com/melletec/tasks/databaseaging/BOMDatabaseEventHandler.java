/*
 * Picks aged EventInfo records through a BOM client and deletes them in two steps that share the
 * selectedEvents field. selectEvents first fetches up to 10000 records whose attribute is earlier
 * than limitTime, oldest first. For a positive threshold it then tops the list up with the oldest
 * newer records beyond that threshold. removeSelectedEvents deletes and commits whatever the last
 * selectEvents call left, then clears it, so it only does work after selectEvents. finalize closes
 * the client.
 */
package com.melletec.tasks.databaseaging;

import RedCell.Assure.Fault.EventInfo;

import com.dorado.core.bom.IOWBOMClient;
import com.dorado.core.bom.IOWBOMInternalUseMarker;
import com.dorado.core.bom.OWBOMAPIException;
import com.dorado.core.bom.OWBOMAttribValueOperator;
import com.dorado.core.bom.OWBOMFatClient;
import com.dorado.core.bom.OWBOMNotFoundException;
import com.dorado.core.bom.OWBOMQueryByAttribs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

import redcell.assure.fault.alarmmanager.JDBCHelper;

public class BOMDatabaseEventHandler implements DatabaseEventHandler, IOWBOMInternalUseMarker {
	private static final Logger log = Logger.getLogger(BOMDatabaseEventHandler.class);

	private IOWBOMClient bomAPI;
	private List<EventInfo> selectedEvents;

	BOMDatabaseEventHandler() throws OWBOMAPIException {
		bomAPI = new OWBOMFatClient(this, true);
	}

	public List<EventInfo> selectEvents(String attributeName, Date limitTime, int recordCountThreshold) throws Exception {
		// Reset first so a failed query cannot leave an earlier selection behind for
		// removeSelectedEvents.
		selectedEvents = null;
		try {
			if(log.isDebugEnabled())
				log.debug("limitTime: " + limitTime);
			OWBOMAttribValueOperator avo = new OWBOMAttribValueOperator(attributeName, "<", limitTime);
			OWBOMQueryByAttribs qba = new OWBOMQueryByAttribs(EventInfo.class.getName(), avo);
			ArrayList orderByList = new ArrayList(1);
			orderByList.add(attributeName);
			qba.setOrderByAttribs(orderByList);
			qba.setMaxQuerySize(10000);
			try{
				selectedEvents = JDBCHelper.getAlarmRows(bomAPI, qba, 0L, 10000);
				printSelectedEvents();
			}catch(OWBOMNotFoundException e){
				// Finding no aged rows is not an error: an empty list lets the threshold pass
				// below still run.
				selectedEvents = new ArrayList<EventInfo>();
			}
			int maxRecordsToAdd = 10000 - selectedEvents.size();
			if(recordCountThreshold > 0 && maxRecordsToAdd > 0){
				avo = new OWBOMAttribValueOperator(attributeName, ">=", limitTime);
				qba = new OWBOMQueryByAttribs(EventInfo.class.getName(), avo);
				int remainingEventsCount = bomAPI.getCount(qba);
				if(remainingEventsCount > recordCountThreshold) {
					int maxRecords = remainingEventsCount - recordCountThreshold;
					if(maxRecords > maxRecordsToAdd)
						maxRecords = maxRecordsToAdd;
					qba.setOrderByAttribs(orderByList);
					qba.setMaxQuerySize(maxRecords);
					List<EventInfo> otherEvents = JDBCHelper.getAlarmRows(bomAPI, qba, 0L, maxRecords);
					if(log.isDebugEnabled())
						log.debug("select more events: " + maxRecords);
					selectedEvents.addAll(otherEvents);
					printSelectedEvents();
					otherEvents.clear();
				}
			}
		} catch (OWBOMNotFoundException e) {
			log.debug("", e);
		}
		log.info("Selected " + selectedEvents.size() + " events");
		return selectedEvents;
	}

	private void printSelectedEvents() {
		if(!log.isDebugEnabled())
			return;
		int i = 0;
		for(EventInfo event:selectedEvents){
			log.debug(++i + ": " + event.getEventTime() + ";\t\t" + event.getLastUpdateTimestamp());
		}
	}

	/**
	 * Returns 0 without calling the client when nothing is selected; otherwise it deletes,
	 * commits, and reports the size taken before the list is cleared.
	 */
	public int removeSelectedEvents() throws Exception {
		if(selectedEvents == null || selectedEvents.size() == 0)
			return 0;
		log.info("Deleting " + selectedEvents.size() + " records. In progress.");
		bomAPI.deleteObjects(selectedEvents);
		bomAPI.commitAll();
		int count = selectedEvents.size();
		selectedEvents.clear();
		log.info("Deletion finished.");
		return count;
	}

	@Override
	protected void finalize() throws Throwable {
		if(selectedEvents != null)
			selectedEvents.clear();
		bomAPI.closeAPI();
		super.finalize();
	}
}
