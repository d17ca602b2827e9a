package com.melletec.ruledelegator.redcell;

import RedCell.Assure.Fault.AlarmWindow.AlarmWindowUpdateParamSet;
import RedCell.Assure.Fault.CorrelationBaseParamSet;
import RedCell.Assure.Fault.EventInfo;
import RedCell.Assure.Fault.ResynchronizationRequest;
import RedCell.Assure.Fault.UpdateClearEvent;

import com.melletec.ruledelegator.BaseRuleImpl;
import com.dorado.common.exception.OWUserException;
import com.dorado.common.utility.OWStringUtility;
import com.dorado.core.bom.OWBOMAPIException;
import com.dorado.core.bom.OWBOMAttribValueOperator;
import com.dorado.core.bom.OWBOMNotFoundException;
import com.dorado.core.bom.OWBOMObjectLockByAnotherException;
import com.dorado.core.bom.OWBOMQueryByAttribs;
import com.dorado.core.bom.OWBOMQueryLimitExceededException;
import com.dorado.core.bom.OWBOMRequestException;
import com.dorado.core.ejb.ruleengine.OWRuleEngineException;
import com.dorado.core.ejb.workspace.OWWorkSpace;
import com.dorado.core.workspace.OWWorkSpaceException;
import com.dorado.core.workspace.OWWorkSpaceNotFoundException;
import com.dorado.redcell.assure.common.utility.ASLog;
import com.dorado.redcell.assure.common.utility.ASUtility;
import com.dorado.runtime.OWEventException;
import com.dorado.runtime.OWMutatorException;
import com.dorado.runtime.OWRuleException;
import com.dorado.runtime.OWSet;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Base for correlation rules. Each run classifies one input event against the other events of its
 * batch and the stored EventInfo objects, and writes one of the CORRELATIONRESULT_* values into
 * the param set. The fields hold per-run state that init resets.
 */
public abstract class CorrelationBaseRuleImpl extends BaseRuleImpl {

	/**
	 * The event correlation result that had resulted due to running this rule.
	 **/
	private String eventResult = null;

	/**
	 * No status has been set for the input alarm.
	 **/
	public final static String CORRELATIONRESULT_NONE = "none";

	/**
	 * The input alarm is expected to be logged, that is, it is not mapped as a
	 * Clear or an Alarm.
	 **/
	public static final String CORRELATIONRESULT_UNPROCESSED = "unprocessed";

	/**
	 * Indicates that the rule received a "Clear" that it cannot correlate.
	 **/
	public static final String CORRELATIONRESULT_CLEAR = "clear";

	/**
	 * Indicates that the rule received an "Alarm" that resulted to creating a new
	 * Alarm.
	 **/
	public static final String CORRELATIONRESULT_ALARM = "alarm";

	/**
	 * Indicates that the rule received a non-Clear/non-Alarm that it cannot
	 * correlate, and is most likely either User Generated, Informational, etc.
	 **/
	public final static String CORRELATIONRESULT_INFORMATIONAL = "informational";

	/**
	 * Indicates that the rule received a "Clear" and have successfully correlated
	 * the input "Clear" alarm with its respective Alarm(s).
	 **/
	public static final String CORRELATIONRESULT_CLEARCORRELATED = "clear-correlated";

	/**
	 * Indicates that the rule received a "Clear" and have successfully correlated
	 * the input "Clear" alarm with non-Alarm(s).
	 **/
	public final static String CORRELATIONRESULT_OTHERCORRELATED = "other-correlated";

	/**
	 * Indicates that the rule received an "Alarm" that has not been correlated with
	 * a matching "Clear".
	 **/
	public final static String CORRELATIONRESULT_ALARMUNCORRELATED = "alarm-uncorrelated";

	/**
	 * Indicates that the rule received a non-"Clear" and non-"Alarm" that has not
	 * been correlated with a matching "Clear".
	 **/
	public final static String CORRELATIONRESULT_OTHERUNCORRELATED = "other-uncorrelated";

	/**
	 * Indicates that the rule received an "Alarm" that correlates with other
	 * Alarm(s); and with the new Alarm replaces the older Alarm(s).
	 **/
	public final static String CORRELATIONRESULT_ALARMESCALATION = "alarm-escalation";

	/**
	 * Indicates that the rule received an event that duplicates an already known
	 * open event.
	 **/
	public static final String CORRELATIONRESULT_DUPLICATE = "duplicate";

	/***************************************************************************
	 * The parameter set of the event within the scope of this rule's processing.
	 **/
	CorrelationBaseParamSet paramSet;

	/***************************************************************************
	 * Indicates whether or not the rule has run a query to determine whether or
	 * not the input alarm is clearing an existing alarm.
	 **/
	boolean ranEventMatchingQuery;

	/**
	 * These are levels passed to ASLog. Calls that pass 4 directly use the same level as DEBUG.
	 */
	static final int ERROR = 1;
	static final int DEBUG = 4;

	static final boolean debug = false;

	/***************************************************************************
	 * Constant string indicating the name of correlation object's attribute that
	 * should be used while performing fast-match duplicate detection.
	 **/
	public static final String DUP_CHK_KEY = "DupChkKey";

	/***************************************************************************
	 * Constant string indicating the name of correlation object's attribute that
	 * should be used while performing fast-match escalation.
	 **/
	public static final String ESCALATION_CHK_KEY = "EscalationChkKey";

	/***************************************************************************
	 * Saves a reference to the input correlating object, as well as initialises
	 * other classes fields.
	 **/
	protected void init(CorrelationBaseParamSet paramSet) {
		// paramSet must be set before setReturnResultState is called, since that method does
		// nothing while paramSet is null. All fields are reset on each run, so a result from an
		// earlier event does not carry over.
		this.paramSet = paramSet;
		this.ranEventMatchingQuery = false;
		this.eventResult = CORRELATIONRESULT_NONE;

		// Defaults the correlation result field.
		setReturnResultState(eventResult);
	}

	/***************************************************************************
	 * Base correlation rule for Clear/Alarm objects.
	 *
	 * @param paramSet.inEventInfo      The event which we're going to determine
	 *                                  whether or not it needs to be archived or
	 *                                  correlated.
	 * @param paramSet.inPriorEventInfos Any events that may have been received
	 *                                  immediately before this event.
	 *
	 **/
	public CorrelationBaseParamSet runCorrelationRule(CorrelationBaseParamSet paramSet) throws OWUserException {
		try {

			init(paramSet);
			EventInfo thisEvent = paramSet.getInEventInfo();

			ArrayList priorEvents = null;
			if (paramSet.getInPriorEventInfos() != null)
				priorEvents = paramSet.getInPriorEventInfos();

			// check for duplicate messages
			if (checkDuplicate(thisEvent, priorEvents))
				return this.paramSet;

			// Allow for sites to implement their own extended methods for checkDefaultSequenceNumber
			if (checkDefaultSequenceNumber(thisEvent) != 1)
				return this.paramSet;

			// An event that arrives already "Suppressed" is neither logged nor correlated. Its
			// result stays "none", as set by init.
			if (thisEvent.getStatus().equals("Suppressed"))
				// don't log/correlate suppressed messages
				;
			else {
				// Check message received to see if it requires correlation, and
				// call the correlation method(s) as required.
				if (checkFault(thisEvent))
					// The message is a fault.
					checkEscalation(thisEvent, priorEvents);
				else if (checkClear(thisEvent))
					// The message is a clear.
					checkCorrelated(thisEvent, priorEvents);
				else
					// The message is neither a clear nor a fault.
					// We will flag the event as informational.
					markAsInformOnly(thisEvent);
			}

			// The result is written again because the classification steps replace eventResult;
			// init only wrote "none".
			setReturnResultState(eventResult);
		} catch (Throwable err) {
			// Callers only ever see OWUserException. Any other throwable is wrapped with this
			// message.
			if (err instanceof OWUserException) {
				throw (OWUserException) err;
			} else {
				throw new OWUserException(err, "RedCell.Assure.Fault.CorrelationBaseRule exception:");
			}
		}

		return this.paramSet;
	}

	/***************************************************************************
	 * Determines whether or not the input alarm is a Clear alarm. If the input
	 * alarm is a clear alarm, it is updated as a clear alarm.
	 *
	 * @param newAlarm The input EventInfo to be determined as to whether or not it
	 *                 should be considered as a clear alarm.
	 * @return Boolean value indicating whether or not we have determined the input
	 *         alarm to be a "Clear Alarm".
	 **/
	public boolean checkClear(EventInfo newAlarm) {

		boolean isClearEvent = isClear(newAlarm);

		if (isClearEvent)
			markAsClear(newAlarm);

		return isClearEvent;
	}

	/***************************************************************************
	 * Determines whether or not the input alarm is a Clear alarm.
	 *
	 * @param newEvent The input EventInfo to be examined, and determined as to
	 *                 whether or not it should be considered as a "Clear Alarm".
	 * @return Boolean value indicating whether or not we have determined the input
	 *         alarm to be a "Clear Alarm".
	 **/
	public boolean isClear(EventInfo newEvent) {
		boolean isClearEvent = false;

		// A severity of 0 (cleared) means that this object clears an existing object.
		isClearEvent = (newEvent.getSeverity() == 0);

		return isClearEvent;
	}

	/***************************************************************************
	 * This method assumes that the current alarm has been earlier passed through
	 * the isClear(EventInfo newAlarm) check; and that it has been determined to be
	 * a "Clear Alarm".
	 *
	 * @param newAlarm The input EventInfo to be marked as a "Clear Alarm".
	 **/
	public void markAsClear(EventInfo newAlarm) {

		eventResult = CORRELATIONRESULT_CLEAR;
		setReturnResultState(eventResult);

		setEventInfoStatus("CBR.markAsClear()", "Cleared", newAlarm);

		// Acknowledge and clear current alarm.
		ackClearAlarm(newAlarm);
	}

	/***************************************************************************
	 * Determines whether or not the input alarm is an Alarm (Not Clear) alarm. If
	 * it is, it is updated as an alarm.
	 *
	 * @param newEvent The input EventInfo to be determined as to whether or not it
	 *                 should be considered as an Alarm (not Clear) alarm.
	 * @return Boolean value indicating whether or not we have determined the input
	 *         alarm to be an "Alarm (Not Clear)".
	 **/
	public boolean checkFault(EventInfo newEvent) {
		boolean isFaultEvent = isFault(newEvent);

		if (isFaultEvent)
			markAsFault(newEvent);

		return isFaultEvent;
	}

	/***************************************************************************
	 * Determines whether or not the input alarm is an Alarm (Not Clear) alarm.
	 *
	 * @param newEvent The input EventInfo to be examined, and determined as to
	 *                 whether or not it should be considered as an "Alarm (Not
	 *                 Clear)".
	 * @return Boolean value indicating whether or not we have determined the input
	 *         alarm to be an "Alarm (Not Clear)".
	 **/
	public boolean isFault(EventInfo newEvent) {
		boolean isFaultEvent = false;

		int eventType = newEvent.getEventType();

		if (eventType == 0 || eventType == 1) {
			int currentSeverity = newEvent.getSeverity();
			isFaultEvent = (currentSeverity != 0);
		}

		return isFaultEvent;
	}

	/***************************************************************************
	 * This method assumes that the current alarm has been earlier passed through
	 * the isFault(EventInfo newAlarm) check; and that it has been determined to be
	 * a "Alarm (Not Clear)".
	 *
	 * @param newAlarm The input EventInfo to be marked as an "Alarm (Not Clear)".
	 **/
	public void markAsFault(EventInfo newAlarm) {

		eventResult = CORRELATIONRESULT_ALARM;
		setReturnResultState(eventResult);

		setEventInfoStatus("CBR.markAsFault()", "Open", newAlarm);
	}

	/***************************************************************************
	 * Determines whether or not the input alarm is a "log only alarm". If the input
	 * alarm is determined to be an informational message, it will be logged.
	 *
	 * @param newAlarm The input EventInfo to be determined as to whether or not it
	 *                 should be considered as either an informational or invalid
	 *                 message.
	 * @return Boolean value indicating whether or not we have determined the input
	 *         alarm to be a "Log Only".
	 **/
	public boolean checkIfInformOnly(EventInfo newAlarm) {
		boolean isInformOnly = isInformOnly(newAlarm);

		if (isInformOnly)
			markAsInformOnly(newAlarm);

		return isInformOnly;
	}

	/***************************************************************************
	 * Determines whether or not the input alarm is neither a clear nor a fault
	 * message.
	 *
	 * @param newAlarm The input EventInfo to be examined, and determined as to
	 *                 whether or not it should be considered as an "informational
	 *                 only" alarm.
	 * @return Boolean value indicating whether or not we have determined the input
	 *         alarm to be "informational only".
	 **/
	public boolean isInformOnly(EventInfo newAlarm) {
		boolean isInformOnly = !isClear(newAlarm) && !isFault(newAlarm);

		return isInformOnly;
	}

	/***************************************************************************
	 * This method assumes that the current alarm is not a clear nor is it an
	 * alarm.
	 *
	 * @param newAlarm The input EventInfo to be marked as an "informational" only
	 *                 message.
	 **/
	public void markAsInformOnly(EventInfo newAlarm) {
		// Set the alarm correlations status accordingly
		eventResult = CORRELATIONRESULT_INFORMATIONAL;
		setReturnResultState(eventResult);

		setEventInfoStatus("CBR.markAsInformOnly()", "Informational", newAlarm);

		// Acknowledge current alarm.
		acknowledgeAlarm(newAlarm);
	}

	/***************************************************************************
	 * Acknowledges the alarm found in the input EventInfo object.
	 *
	 * @param newAlarm The input EventInfo to be acknowledged.
	 **/
	public void acknowledgeAlarm(EventInfo newAlarm) {

		try {
			if (newAlarm != null) {
				// An existing acknowledgement is kept; only a null or empty AckBy is filled in.
				if ((newAlarm.getAckBy() == null) || newAlarm.getAckBy().length() == 0) {
					newAlarm.setAckBy("Correlation");
					newAlarm.setAckDateTime(new java.util.Date());
				}
			}
		} catch (OWMutatorException err) {
		}
	}

	/***************************************************************************
	 * Acknowledges and clears the alarm found in the input EventInfo object.
	 *
	 * @param newAlarm The input EventInfo to be acknowledged.
	 **/
	public void ackClearAlarm(EventInfo newAlarm) {

		try {
			if (newAlarm != null) {
				// Clear fields are set only together with the first acknowledgement. An event that
				// arrives already acknowledged keeps its clear fields as they were. Ack and clear
				// share one Date.
				if ((newAlarm.getAckBy() == null) || newAlarm.getAckBy().length() == 0) {

					Date newDate = new java.util.Date();

					newAlarm.setAckBy("Correlation");
					newAlarm.setAckDateTime(newDate);

					newAlarm.setClearBy("Correlation");
					newAlarm.setClearDateTime(newDate);
					newAlarm.setClearCause("Correlation");
				}
			}
		} catch (OWMutatorException err) {
		}
	}

	/***************************************************************************
	 * Determines whether or not the currently active alarms of the same type and
	 * originating from the same location, as that of the input clear, should be
	 * made clear. Both the batch and the database are checked.
	 *
	 * @return Boolean true if the input EventInfo object was correlated with
	 *         existing alarms. False if there was no correlation.
	 **/
	public boolean checkCorrelated(EventInfo newAlarm, ArrayList priorAlarm) {
		// Both checks are evaluated before they are combined, so the database is searched even
		// when the batch already matched. Placing both calls inside one || would skip the database
		// search.
		boolean correlatedInBatch = checkCorrelatedInBatch(newAlarm, priorAlarm);
		boolean correlatedInDB = checkCorrelatedInDB(newAlarm);

		return correlatedInBatch || correlatedInDB;
	}

	public boolean checkCorrelatedInBatch(EventInfo newAlarm, ArrayList priorAlarms) {
		ArrayList alarmsToClear = findCorrelatedInBatch(newAlarm, priorAlarms);

		logMessage(4, "checkCorrelatedInBatch(): " + ((alarmsToClear != null) ? alarmsToClear.size() : 0)
				+ " alarms found to correlate");

		// The new event here is a clear, so markAsCorrelated leaves the result as
		// clear-correlated.
		if ((alarmsToClear != null) && (alarmsToClear.size() > 0)) {
			// We found previous alarm(s) matching the input EventInfo object,
			// that now needs to be cleared.
			markAsCorrelatedInBatch(alarmsToClear, newAlarm);
			markAsCorrelated(newAlarm);
			return true;
		}

		return false;
	}

	/***************************************************************************
	 * Searches for all alarms in the input batch correlated against the input
	 * alarm.
	 *
	 * @param newAlarm       The input EventInfo to be determined as correlate.
	 * @param priorAlarmsSet The prior EventInfos to be searched.
	 * @return ArrayList The set of EventInfo alarms matching the input; or null if
	 *         no existing EventInfo alarms were found.
	 **/
	public ArrayList findCorrelatedInBatch(EventInfo newAlarm, ArrayList priorAlarmsSet) {
		ArrayList alarmsToClear = findCorrelatedByEmsIdInBatch(newAlarm, priorAlarmsSet);
		if (alarmsToClear == null) {
			alarmsToClear = findCorrelatedByNEIdInBatch(newAlarm, priorAlarmsSet);
			// The batch lookups return null rather than an empty list when nothing matches, so
			// here the chain always falls through to key matching.
			if (alarmsToClear == null) {
				alarmsToClear = findCorrelatedMatchesInBatch(newAlarm, priorAlarmsSet);
			}
		}
		return alarmsToClear;
	}

	public ArrayList findCorrelatedByEmsIdInBatch(EventInfo newAlarm, ArrayList priorAlarmsSet) {

		OWSet correlatedNotificationIds = newAlarm.getEmsCorrelatedNotifications();
		if (correlatedNotificationIds == null || correlatedNotificationIds.size() == 0) {
			return null;
		}
		if (priorAlarmsSet == null) {
			return null;
		}

		HashMap correlatedAlarms = new HashMap();
		EventInfo currentCorrelationBase = null;
		for (Iterator iter = priorAlarmsSet.iterator(); iter.hasNext();) {
			currentCorrelationBase = (EventInfo) iter.next();
			// Prior events are indexed by their own notification id, and a later event with the
			// same id replaces an earlier one in the map.
			correlatedAlarms.put(currentCorrelationBase.getEmsNotificationIdentifier(), currentCorrelationBase);
		}

		String id = null;
		ArrayList correlatedEvents = null;
		EventInfo matchingEvent = null;
		for (Iterator iter = correlatedNotificationIds.iterator(); iter.hasNext();) {
			id = (String) iter.next();
			if (id == null || id.length() == 0) {
				continue;
			}
			matchingEvent = (EventInfo) correlatedAlarms.get(id);
			// Only prior events that are still open are collected. If none match, null is returned
			// so the next lookup runs.
			if ((matchingEvent != null) && "Open".equals(matchingEvent.getStatus())) {
				if (correlatedEvents == null) {
					correlatedEvents = new ArrayList();
				}
				correlatedEvents.add(matchingEvent);
			}
		}

		return correlatedEvents;

	}

	/**
	 * Returns null so the batch chain falls through to key matching. An override that returns a
	 * non-null list stops the chain there.
	 */
	public ArrayList findCorrelatedByNEIdInBatch(EventInfo newAlarm, ArrayList priorAlarmsSet) {
		return null;
	}

	public ArrayList findCorrelatedMatchesInBatch(EventInfo newAlarm, ArrayList priorAlarmsSet) {
		ArrayList correlatedEvents = null;

		if (newAlarm == null || priorAlarmsSet == null || priorAlarmsSet.size() == 0) {
			return null;
		}

		EventInfo currentEvent = null;
		// "Open" stands in for the new event's own status, which markAsClear has already set to
		// "Cleared", so the key matches open prior alarms.
		String newAlarmEscalationKey = xrl_RedCell_Assure_Fault_CreateEscalationChkKey(newAlarm, "Open");

		for (Iterator iter = priorAlarmsSet.iterator(); iter.hasNext();) {
			currentEvent = (EventInfo) iter.next();
			if (currentEvent == null) {
				continue;
			}
			if ("Open".equals(currentEvent.getStatus())
					&& newAlarmEscalationKey.equals(currentEvent.getEscalationChkKey())) {
				if (correlatedEvents == null) {
					correlatedEvents = new ArrayList();
				}
				correlatedEvents.add(currentEvent);
			}
		}

		return correlatedEvents;
	}

	/***************************************************************************
	 * Checks the database to see if the input clear alarm correlates with any open
	 * alarm.
	 *
	 * @param newAlarm The EventInfo of the clear alarm checked for correlation
	 *                 partners.
	 * @return Boolean true if the input EventInfo object was correlated with
	 *         existing alarms. False if there was no correlation.
	 **/
	public boolean checkCorrelatedInDB(EventInfo newAlarm) {
		ArrayList alarmsToClear = findCorrelatedInDB(newAlarm);

		logMessage(4, "checkCorrelatedInDB(): " + ((alarmsToClear != null) ? alarmsToClear.size() : 0)
				+ " alarms found to correlate");

		if ((alarmsToClear != null) && (alarmsToClear.size() > 0)) {
			// We found previous alarm(s) matching the input EventInfo object,
			// that now needs to be cleared.
			markAsCorrelated(alarmsToClear, newAlarm);
			markAsCorrelated(newAlarm);

			return true;
		}

		return false;
	}

	/***************************************************************************
	 * Searches the database for all alarms correlated against the input alarm.
	 *
	 * @param newAlarm The input EventInfo to be determined as correlate.
	 * @return ArrayList The set of EventInfo alarms matching the input; or null if
	 *         no existing EventInfo alarms were found.
	 **/
	public ArrayList findCorrelatedInDB(EventInfo newAlarm) {
		ArrayList alarmsToClear = findCorrelatedByEmsIdInDB(newAlarm);
		// Each lookup runs only when the previous one returned null. findCorrelatedByEmsIdInDB
		// returns an empty list, not null, when the event names usable ids but none of them is
		// open in the database. That empty list ends the chain, so escalation-key matching is not
		// tried for such an event.
		if (alarmsToClear == null) {
			alarmsToClear = findCorrelatedByNEIdInDB(newAlarm);
			if (alarmsToClear == null) {
				alarmsToClear = findCorrelatedMatchesInDB(newAlarm);
			}
		}
		return alarmsToClear;
	}

	public ArrayList findCorrelatedByEmsIdInDB(EventInfo newAlarm) {

		OWSet correlatedNotificationIds = newAlarm.getEmsCorrelatedNotifications();
		if (correlatedNotificationIds == null || correlatedNotificationIds.size() == 0) {
			return null;
		}

		Object[][] criteria;
		Vector attrVector;
		Vector correlatedEvent;
		boolean nonNullValuedIds = false;

		ArrayList correlatedEvents = new ArrayList();
		for (int index = 0; index < correlatedNotificationIds.size(); index++) {

			String correlationId = (String) correlatedNotificationIds.elementAt(index);
			// Null or empty ids are skipped. If every id is empty, null is returned so the chain
			// continues.
			if (correlationId == null || correlationId.length() == 0) {
				continue;
			} else {
				nonNullValuedIds = true;
			}

			// Set up the criteria as follows:
			// EmsNotificationIdentifier == correlationId (ID's of alarms to clear)
			// && Status == "Open".
			criteria = new Object[][] {
					{ "", "EmsNotificationIdentifier", "=", correlationId },
					{ "AND", "Status", "=", "Open" } };

			attrVector = arraysToVectors(criteria);

			correlatedEvent = null;
			try {
				correlatedEvent = xrl_RedCell_Assure_Fault_runQueryByAttribs(EventInfo.class.getName(), attrVector,
						false);
			} catch (Exception querryException) {
				logMessage(ERROR, "findCorrelatedByEmsIdInDB error: " + querryException.getMessage());
			}

			if (correlatedEvent != null && correlatedEvent.size() > 0) {
				// Only the first open match per id is added, even if several rows share that id.
				correlatedEvents.add(correlatedEvent.get(0));
			}
		}

		return nonNullValuedIds ? correlatedEvents : null;
	}

	public ArrayList findCorrelatedByNEIdInDB(EventInfo newAlarm) {

		// No NE ID list is defined at this level.
		Vector correlatedEventsId4NE = null;
		if (correlatedEventsId4NE == null || correlatedEventsId4NE.size() == 0) {
			return null;
		}

		Long correlationId;
		Object[][] criteria;
		Vector attrVector;
		Vector correlatedEvent;
		boolean nonNegativeValuedIds = false;

		ArrayList correlatedEvents = new ArrayList();
		for (int index = 0; index < correlatedEventsId4NE.size(); index++) {

			correlationId = (Long) correlatedEventsId4NE.elementAt(index);
			if (correlationId < 0) {
				continue;
			} else {
				nonNegativeValuedIds = true;
			}

			// Set up the criteria as follows:
			// NotificationIdentifier == correlationId (ID's of alarms to clear)
			// && Status == "Open".
			criteria = new Object[][] {
					{ "", "NotificationIdentifier", "=", correlationId },
					{ "AND", "Status", "=", "Open" } };

			attrVector = arraysToVectors(criteria);

			correlatedEvent = null;
			try {
				correlatedEvent = xrl_RedCell_Assure_Fault_runQueryByAttribs(EventInfo.class.getName(), attrVector,
						false);
			} catch (Exception querryException) {
				logMessage(ERROR, "findCorrelatedByNEIdInDB error: " + querryException.getMessage());
			}

			if (correlatedEvent != null && correlatedEvent.size() > 0) {
				for (int rowNum = 0; rowNum < correlatedEvent.size(); rowNum++) {
					correlatedEvents.add(correlatedEvent.get(rowNum));
				}
			}
		}

		return nonNegativeValuedIds ? correlatedEvents : null;
	}

	protected ArrayList findCorrelatedMatchesInDB(EventInfo newAlarm) {
		OWBOMQueryByAttribs query = new OWBOMQueryByAttribs("RedCell.Assure.Fault.EventInfo", false);
		ArrayList correlatedEvents = null;

		try {
			String escalationChkKey = xrl_RedCell_Assure_Fault_CreateEscalationChkKey(newAlarm, "Open");
			// Only the key is queried. The "Open" state built into the key is what limits matches
			// to open alarms. Any query failure gives null.
			query.addAttribValueOperator(new OWBOMAttribValueOperator("EscalationChkKey", "=", escalationChkKey));
		} catch (OWBOMRequestException error) {
			// Thrown when an invalid attribute name is passed in for the query.
			error.printStackTrace();
			return null;
		}

		try {
			correlatedEvents = getBOM().getObjects(query).getReturnObjects();
		} catch (OWBOMNotFoundException notFoundException) {
			correlatedEvents = null;
		} catch (Throwable err) {
			correlatedEvents = null;
		}

		return correlatedEvents;
	}

	/***************************************************************************
	 * All open Alarms that are passed in, are defined as correlated in batch -
	 * therefore cleared.
	 *
	 * @param alarmsToClear The list of alarms that now needs to be cleared.
	 **/
	public void markAsCorrelatedInBatch(ArrayList alarmsToClear, EventInfo correlatedWithInfo) {
		// Check if there was any alarm to clear.
		if (alarmsToClear == null || alarmsToClear.size() == 0) {
			return;
		}

		eventResult = CORRELATIONRESULT_CLEARCORRELATED;
		setReturnResultState(eventResult);

		// Clear each of the alarms in the ArrayList
		EventInfo currentAlarm;
		// One timestamp is shared by every alarm cleared in this call.
		Date now = new Date();
		for (Iterator iter = alarmsToClear.iterator(); iter.hasNext();) {
			currentAlarm = (EventInfo) iter.next();
			if ("Open".equals(currentAlarm.getStatus())) {
				try {
					currentAlarm.setStatus("Cleared");

					// The clear's ClearBy is copied when present; otherwise "Correlation" is used.
					// AckDateTime copies ClearDateTime.
					if (correlatedWithInfo.getClearBy() != null && correlatedWithInfo.getClearBy().length() > 0) {
						currentAlarm.setClearBy(correlatedWithInfo.getClearBy());
					} else {
						currentAlarm.setClearBy("Correlation");
					}

					currentAlarm.setClearDateTime(now);
					currentAlarm.setAckBy("Correlation");
					currentAlarm.setAckDateTime(currentAlarm.getClearDateTime());
					// Each cleared alarm records the id of the clear that cleared it.
					currentAlarm.getEmsCorrelatedNotifications().add(correlatedWithInfo.getEmsNotificationIdentifier());
					currentAlarm.setClearCause(correlatedWithInfo.getClearCause());
					// The keys are rebuilt after setStatus, so the cleared alarm stops matching
					// "Open" keys for the remaining events of the batch.
					currentAlarm.setDupChkKey(ASUtility.createDupChkKey(currentAlarm, null));
					currentAlarm.setEscalationChkKey(xrl_RedCell_Assure_Fault_CreateEscalationChkKey(currentAlarm, null));
				} catch (OWMutatorException err) {
				}
			}
		}
	}

	/***************************************************************************
	 * Indicate that the input EventInfo alarm matches a previously open object.
	 *
	 **/
	public void markAsCorrelated(EventInfo event) {
		if (isClear(event)) {
			eventResult = CORRELATIONRESULT_CLEARCORRELATED;
			setReturnResultState(eventResult);
		} else if (isFault(event)) {
			// With null arguments, the update-clear event gets the current time, "Correlation" as
			// updater and "clear" as cause.
			emitUpdateClearEvent(event, null, null, null, null);
		} else {
			eventResult = CORRELATIONRESULT_OTHERCORRELATED;
			setReturnResultState(eventResult);
		}
	}

	/***************************************************************************
	 * All EventInfo alarms that are passed in, are marked as correlated with the
	 * given correlator.
	 *
	 * @param correlatedAlarms The list of alarms that needs to be cleared.
	 * @param correlator       The EventInfo object responsible for marking the
	 *                         given EventInfo objects as correlated.
	 **/
	public void markAsCorrelated(ArrayList correlatedAlarms, EventInfo correlator) {
		if (correlatedAlarms == null) {
			return;
		}

		for (int rank = 0; rank < correlatedAlarms.size(); rank++) {
			markAsCorrelated((EventInfo) correlatedAlarms.get(rank), correlator);
		}
	}

	/***************************************************************************
	 * Marks the input EventInfo as correlated with the given correlator. An open
	 * fault is cleared by emitting an update-clear event.
	 *
	 **/
	public void markAsCorrelated(EventInfo event, EventInfo correlator) {

		if (isClear(event)) {
			eventResult = CORRELATIONRESULT_CLEARCORRELATED;
			setReturnResultState(eventResult);
		} else if (isFault(event)) {
			String updateBy = correlator.getClearBy();
			if (updateBy == null || updateBy.length() == 0) {
				updateBy = "Correlation";
			}

			String clearCause = correlator.getClearCause();
			if (clearCause == null || clearCause.length() == 0) {
				clearCause = "clear";
			}

			// A stored fault is not changed here. Instead an update-clear event is emitted
			// carrying the clear's event time, ClearBy and cause, with "Correlation" and "clear"
			// used when those are empty.
			emitUpdateClearEvent(event, correlator.getEventTime(), updateBy, clearCause,
					correlator.getEmsNotificationIdentifier());
		} else {
			eventResult = CORRELATIONRESULT_OTHERCORRELATED;
			setReturnResultState(eventResult);
		}
	}

	/***************************************************************************
	 * To be used if a rule wants to flag an event as not having been correlated.
	 *
	 **/
	public void markAsNotCorrelated(EventInfo event) {
		if (isClear(event)) {
			eventResult = CORRELATIONRESULT_CLEAR;
			setReturnResultState(eventResult);
		} else if (isFault(event)) {
			// Now we know no match was found.
			eventResult = CORRELATIONRESULT_ALARMUNCORRELATED;
			setReturnResultState(eventResult);
		} else {
			eventResult = CORRELATIONRESULT_OTHERUNCORRELATED;
			setReturnResultState(eventResult);
		}
	}

	/***************************************************************************
	 * Determines whether or not the input alarm is an escalation alarm.
	 *
	 * @param newAlarm The input EventInfo to be examined, and determined as to
	 *                 whether or not it should be considered as an escalation
	 *                 alarm.
	 * @return Boolean value indicating whether or not we have determined the input
	 *         alarm to be an escalation alarm.
	 **/
	public boolean checkEscalation(EventInfo newAlarm, ArrayList currentAlarms) {

		// The database is searched only when the batch yields no escalation.
		if (checkEscalationInBatch(newAlarm, currentAlarms)) {
			return true;
		}

		return checkEscalationInDB(newAlarm);
	}

	public boolean checkEscalationInBatch(EventInfo newAlarm, ArrayList priorAlarms) {
		ArrayList foundAlarms = null;

		// Check if the input EventInfo alarm is valid
		if ((newAlarm == null) || (priorAlarms == null) || (priorAlarms.size() == 0)) {
			return false;
		}

		// Note that the old alarms (if found) are not actually escalated.
		// They are simply cleared.
		foundAlarms = findEscalationInBatch(newAlarm, priorAlarms);

		logMessage(4, "checkEscalationInBatch(): " + ((foundAlarms != null) ? foundAlarms.size() : 0)
				+ " event(s) found for escalation");

		if (foundAlarms == null) {
			return false;
		}

		EventInfo currentEvent = null;

		// Clear out the set of alarms that are being escalated.
		for (Iterator iter = foundAlarms.iterator(); iter.hasNext();) {
			currentEvent = (EventInfo) iter.next();
			// Batch alarms are cleared in memory only, and each one records the new alarm's id.
			setCleared(currentEvent, "escalation", newAlarm.getEmsNotificationIdentifier());
		}

		// Mark the new alarm as an escalation.
		markAsEscalation(newAlarm);

		return true;
	}

	public ArrayList findEscalationInBatch(EventInfo newAlarm, ArrayList priorAlarms) {
		ArrayList correlatedEvents = null;

		// Check if the input EventInfo alarm is valid
		if ((newAlarm == null) || (priorAlarms == null) || (priorAlarms.size() == 0)) {
			return null;
		}

		String newAlarmEscalationKey = xrl_RedCell_Assure_Fault_CreateEscalationChkKey(newAlarm, "Open");
		EventInfo currentEvent = null;
		for (Iterator iter = priorAlarms.iterator(); iter.hasNext();) {
			currentEvent = (EventInfo) iter.next();
			if (currentEvent == null) {
				continue;
			}
			if ("Open".equals(currentEvent.getStatus())
					&& newAlarmEscalationKey.equals(currentEvent.getEscalationChkKey())) {
				if (correlatedEvents == null) {
					correlatedEvents = new ArrayList();
				}
				correlatedEvents.add(currentEvent);
			}
		}

		return correlatedEvents;
	}

	public boolean checkEscalationInDB(EventInfo newAlarm) {
		ArrayList alarmsToBeEscalated;

		// Check if the input EventInfo alarm has a status of Suppressed
		if (newAlarm.getStatus().equals("Suppressed")) {
			return false;

		}
		// Note that the old alarms (if found) are not actually escalated.
		// They are simply cleared.
		alarmsToBeEscalated = findEscalationInDB(newAlarm);

		logMessage(4, "checkEscalationInDB(): " + ((alarmsToBeEscalated != null) ? alarmsToBeEscalated.size() : 0)
				+ " event(s) found for escalation");

		if ((alarmsToBeEscalated == null) || (alarmsToBeEscalated.size() == 0)) {
			return false;
		}

		// Clear out the set of alarms that are being escalated.
		ArrayList clearSet = new ArrayList(alarmsToBeEscalated.size());
		ArrayList notificationIds = new ArrayList(alarmsToBeEscalated.size());
		String emsNotificationId = null;
		EventInfo eventInfo = null;

		// Errors from locking, committing or notifying clients are only printed. The new alarm is
		// still marked as an escalation and true is returned.
		try {
			for (Iterator iter = alarmsToBeEscalated.iterator(); iter.hasNext();) {
				eventInfo = (EventInfo) iter.next();
				try {
					// If another holder has the lock, the object is cleared and committed as it
					// was queried.
					eventInfo = (EventInfo) getBOM().getObjectForUpdate(eventInfo);
				} catch (OWBOMObjectLockByAnotherException objectLockedBy) {
				}
				emsNotificationId = newAlarm.getEmsNotificationIdentifier();

				setCleared(eventInfo, "escalation", emsNotificationId);
				clearSet.add(eventInfo);
				notificationIds.add(emsNotificationId);
			}
			// All cleared alarms are persisted in one call before clients are notified.
			getBOM().commitObjects(clearSet);
			// Update client alarm window
			updateAlarmWindowClients(clearSet, 3, "Correlation");

		} catch (OWRuleEngineException error) {
			error.printStackTrace();
		} catch (OWBOMAPIException error) {
			error.printStackTrace();
		} catch (Exception error) {
			// Catch any other error we've missed.
			error.printStackTrace();
		}

		markAsEscalation(newAlarm);

		return true;
	}

	/**
	 * Notifies the alarm window clients about the changed alarms through the
	 * AlarmWindowUpdateRule.
	 **/
	private void updateAlarmWindowClients(Collection changedAlarms, int mode, String notifyingUser)
			throws Exception {

		try {
			// Set up parameters to rule "AlarmWindowUpdate"
			AlarmWindowUpdateParamSet param = new AlarmWindowUpdateParamSet();
			param.setEvents((Serializable) changedAlarms);
			// The changed alarms already exist, so they are not flagged as new.
			param.setNewAlarms(false);
			param.setType(mode);
			param.setUserName(notifyingUser);
			callRule("RedCell.Assure.Fault.AlarmWindow.AlarmWindowUpdateRule", param);

		} catch (Exception e) {
			throw e;
		}

	}

	/***************************************************************************
	 * Searches the database for open alarms that the input alarm escalates.
	 *
	 * @param newAlarm The EventInfo of the alarm checked for escalation partners.
	 * @return ArrayList The matching EventInfo alarms; or null if none were found.
	 **/
	public ArrayList findEscalationInDB(EventInfo newAlarm) {
		OWBOMQueryByAttribs query = null;
		ArrayList alarmsToBeEscalated = null;
		String escalationChkKey = null;
		int alarmCount = 0;

		// Set up the criteria as follows:
		// ESCALATION_CHK_KEY == escalation key of the new alarm with status "Open"
		escalationChkKey = xrl_RedCell_Assure_Fault_CreateEscalationChkKey(newAlarm, "Open");
		// The count sets the size limit of the fetch below. A count of zero, which includes a
		// failed count, skips the fetch and returns null.
		alarmCount = getEscalationCountInDB(escalationChkKey);
		if (alarmCount == 0) {
			return alarmsToBeEscalated;
		}

		try {
			query = new OWBOMQueryByAttribs("RedCell.Assure.Fault.EventInfo", false);
			query.addAttribValueOperator(new OWBOMAttribValueOperator(ESCALATION_CHK_KEY, "=", escalationChkKey));
			query.setMaxQuerySize(alarmCount);

		} catch (OWBOMRequestException error) {
			// Thrown when an invalid attribute name is passed in for the query.
			error.printStackTrace();
			return null;
		}

		try {
			alarmsToBeEscalated = getBOM().getObjects(query).getReturnObjects();
		} catch (OWBOMNotFoundException notFoundException) {
			alarmsToBeEscalated = null;
		} catch (Throwable err) {
			alarmsToBeEscalated = null;
		}

		return alarmsToBeEscalated;
	}

	private int getEscalationCountInDB(String escalationChkKey) {
		int count = 0;
		try {
			OWBOMQueryByAttribs query = new OWBOMQueryByAttribs("RedCell.Assure.Fault.EventInfo", false);
			query.addAttribValueOperator(new OWBOMAttribValueOperator(ESCALATION_CHK_KEY, "=", escalationChkKey));
			count = getBOM().getCount(query);

		} catch (OWBOMNotFoundException notFoundException) {
		} catch (Exception err) {
			err.printStackTrace();
		}
		return count;
	}

	/***************************************************************************
	 * Marks the input alarm as an escalation, if it is a fault.
	 *
	 * @param newAlarm The input EventInfo to be marked as an escalation.
	 **/
	public void markAsEscalation(EventInfo newAlarm) {
		if (isFault(newAlarm)) {
			eventResult = CORRELATIONRESULT_ALARMESCALATION;
			setReturnResultState(eventResult);
			// Non-faults are left unchanged.
			setEventInfoStatus("CBR.markAsEscalation()", "Open", newAlarm);
		}
	}

	/***************************************************************************
	 * Sets the given EventInfo object as cleared, and takes any other housekeeping
	 * steps associated with resetting the EventInfo object. Note that this method
	 * does not persist the object, it only sets the in-memory representation of
	 * the object.
	 *
	 * @param _this              The current EventInfo object to update as Clear
	 * @param correlationFlavour The additional reason for clearing the current alarm.
	 * @param correlationId      Id of new alarm correlating with given alarm.
	 **/
	protected void setCleared(EventInfo _this, String correlationFlavour, String correlationId) {
		try {
			setEventInfoStatus("CBR.setCleared()", "Cleared", _this);

			_this.setClearDateTime(new java.util.Date());
			_this.setClearBy("Correlation");

			_this.setClearCause(correlationFlavour);

			long value1 = System.currentTimeMillis();
			java.util.Date newUpdateTime = new java.util.Date(value1);

			_this.setUpdateTime(newUpdateTime);
			if (correlationId != null && correlationId.length() > 0) {
				_this.getEmsCorrelatedNotifications().addElement(correlationId);
			}
			// Both keys are rebuilt only after the status is set to "Cleared", because the
			// escalation key built with a null state takes the current status. Rebuilding earlier
			// would leave the alarm matching later "Open" lookups.
			_this.setDupChkKey(ASUtility.createDupChkKey(_this, null));
			_this.setEscalationChkKey(xrl_RedCell_Assure_Fault_CreateEscalationChkKey(_this, null));

		} catch (OWMutatorException error) {
		}
	}

	/***************************************************************************
	 * Hook run after a resynchronization; does nothing by default.
	 **/
	public void postResync(String userName, String userSessionId) {
		// Passes a null expected creation time. Both overloads do nothing at this level.
		postResync(userName, null, userSessionId);

	}

	public void postResync(String userName, String expectedCreationTime, String userSessionId) {

	}

	/***************************************************************************
	 * Deletes all resynchronization requests carrying the given cancellation key.
	 **/
	public void cancelResync(String userName, String cancellationKey) {
		try {
			// A null or empty key deletes nothing.
			if (cancellationKey == null || cancellationKey.length() < 1) {
				return;
			}
			OWBOMQueryByAttribs query = new OWBOMQueryByAttribs("RedCell.Assure.Fault.ResynchronizationRequest",
					false);
			query.addAttribValueOperator(new OWBOMAttribValueOperator("CancellationKey", "=", cancellationKey));
			ArrayList requests = getBOM().getObjects(query).getReturnObjects();
			// Each request is locked, deleted and committed on its own. A failure ends the loop
			// silently and leaves the remaining requests in place.
			for (int index = 0; index < requests.size(); index++) {
				ResynchronizationRequest request = (ResynchronizationRequest) getBOM()
						.getObjectForUpdate((ResynchronizationRequest) requests.get(index));
				getBOM().deleteObject(request);
				getBOM().commitObject(request);
			}
		} catch (OWBOMNotFoundException notFoundException) {
		} catch (Throwable err) {
		}
	}

	public void logMessage(int level, String message) {
		ASLog.Log(level, getClass().getName(), message);
	}

	protected Vector arraysToVectors(Object[][] arrays) {
		if (arrays == null) {
			return null;
		}

		Vector resultVector = new Vector();
		Vector currentVector;
		for (int row = 0; row < arrays.length; row++) {
			currentVector = new Vector();
			// Rows are copied as they are, and may differ in length. A null array gives null.
			for (int column = 0; column < arrays[row].length; column++) {
				currentVector.add(arrays[row][column]);
			}
			resultVector.add(currentVector);
		}
		return resultVector;
	}

	/***************************************************************************
	 * Checks the batch and then the database for an open event the input event
	 * duplicates.
	 *
	 * @param thisEvent   The EventInfo checked for duplicates.
	 * @param priorEvents The prior events of the batch.
	 * @return Boolean true if the input EventInfo object is a duplicate.
	 **/
	public boolean checkDuplicate(EventInfo thisEvent, ArrayList priorEvents) {
		boolean isDup = this.checkDuplicateInBatch(thisEvent, priorEvents);
		if (isDup) {
			return true;
		} else {
			return this.checkDuplicateInDB(thisEvent);
		}
	}

	public boolean checkDuplicateInDB(EventInfo newAlarm) {
		OWBOMQueryByAttribs query = new OWBOMQueryByAttribs("RedCell.Assure.Fault.EventInfo", false);
		String key = null;
		boolean foundDuplicate = false;
		int alarmCount = 0;

		try {
			// A clear is never a duplicate of a stored event. The batch check has no such
			// exclusion.
			if (newAlarm.getSeverity() == 0) {
				return foundDuplicate;
			}
			// The key is built as if the event were open.
			key = ASUtility.createDupChkKey(newAlarm, "Open");
			try {
				query.addAttribValueOperator(new OWBOMAttribValueOperator(DUP_CHK_KEY, "=", key));
			} catch (OWBOMRequestException error) {
				// Thrown when an invalid attribute name is passed in for the query.
				error.printStackTrace();
			}
			alarmCount = getBOM().getCount(query);
			// Any positive count marks the event as a duplicate. Any failure leaves the result
			// false.
			if (alarmCount > 0) {
				foundDuplicate = true;
				this.markAsDuplicate(newAlarm);

				logMessage(4, "Duplicate found in database for event [id="
						+ newAlarm.getEmsNotificationIdentifier() + "");
			}
		} catch (Throwable err) {
			err.printStackTrace();
		}

		return foundDuplicate;
	}

	public boolean checkDuplicateInBatch(EventInfo newAlarm, ArrayList currentAlarms) {
		if ((newAlarm == null) || (currentAlarms == null) || (currentAlarms.size() == 0)) {
			return false;
		}

		String expectedKey = ASUtility.createDupChkKey(newAlarm, "Open");
		EventInfo currentEvent;

		boolean notMatched = true;
		// The loop stops at the first matching key.
		for (Iterator iter = currentAlarms.iterator(); notMatched && iter.hasNext();) {
			currentEvent = (EventInfo) iter.next();

			if (currentEvent != null) {
				if (expectedKey.equals(currentEvent.getDupChkKey())) {
					notMatched = false;
				}
			}
		}

		if (! notMatched) {
			markAsDuplicate(newAlarm);
			logMessage(4, "Duplicate found in batch for event [id="
					+ newAlarm.getEmsNotificationIdentifier() + "");
		} else {
			logMessage(4, "Duplicate not found in batch for event [id="
					+ newAlarm.getEmsNotificationIdentifier() + "");
		}

		return (! notMatched);
	}

	/***************************************************************************
	 * Marks the input alarm as a suppressed duplicate and acknowledges it.
	 *
	 * @param newAlarm The input EventInfo to be marked as a duplicate.
	 **/
	public void markAsDuplicate(EventInfo newAlarm) {
		// Set the alarm correlations status accordingly
		eventResult = CORRELATIONRESULT_DUPLICATE;
		setReturnResultState(eventResult);

		// A duplicate is stored as "Suppressed" and acknowledged. runCorrelationRule then returns
		// at once.
		setEventInfoStatus("CBR.markAsDuplicate()", "Suppressed", newAlarm);

		// Acknowledge current alarm.
		acknowledgeAlarm(newAlarm);
	}

	public void setLastSequenceNumber(String key, String sequenceNumber) {
		try {
			xrl_RedCell_Assure_Fault_SequenceIdCache("Set", key, sequenceNumber);
		} catch (OWUserException err) {
		}
	}

	public int compareSequenceNumber(String seq1, String seq2) throws NumberFormatException {
		int result = 0;
		if (seq1 != null && seq2 != null) {
			int intSeq1 = Integer.parseInt(seq1);
			int intSeq2 = Integer.parseInt(seq2);

			// The raw difference is returned, not just its sign, and callers compare it with 1. If
			// either number is null the result is 0.
			result = intSeq1 - intSeq2;
		}
		return result;
	}

	public String getLastSequenceNumber(String key) {
		try {
			return xrl_RedCell_Assure_Fault_SequenceIdCache("Get", key, null);
		} catch (OWUserException err) {
			return null;
		}
	}

	public int checkSequenceNumberOk(String cacheKey, String newSequenceNumber, Boolean setLast) {
		int result = -1;
		// A failed cache read yields null, the same as an empty cache, so the new number is
		// accepted.
		String currentSeqIdInCache = getLastSequenceNumber(cacheKey);
		if (currentSeqIdInCache != null) {
			try {
				result = compareSequenceNumber(newSequenceNumber, currentSeqIdInCache);
			} catch (NumberFormatException ex) {
			}
		} else {
			result = 1;
		}
		// Only a difference of exactly 1 passes, and only then is the number stored. With "41"
		// cached, "42" gives 1 and is stored; "43" gives 2 and "41" gives 0, and neither is
		// stored. An empty cache gives 1, so the first number for a key is accepted. A number that
		// cannot be parsed leaves -1.
		if (result == 1) {
			if (setLast != null && setLast.booleanValue()) {
				// A null setLast means the number is not stored.
				setLastSequenceNumber(cacheKey, newSequenceNumber);
			}
		}
		return result;
	}

	/**
	 * Sequence number check for the input event; only a result of 1 lets
	 * correlation proceed. Sites may override this method.
	 */
	public int checkDefaultSequenceNumber(EventInfo thisEvent) {
		// The default answers 1, so a subclass that does not override this checks no sequence
		// number and every event that is not a duplicate is classified.
		return 1;
	}

	public void revertLastSequenceNumber(String key) {
		try {
			xrl_RedCell_Assure_Fault_SequenceIdCache("Revert", key, null);
		} catch (OWUserException err) {
		}
	}

	/**
	 * Emits an update-clear event for the input event, if it is open.
	 **/
	protected final void emitUpdateClearEvent(EventInfo event, Date updateTime, String updateBy, String clearCause,
			String correlationId) {
		// Events that are not open are skipped here, so PopulateUpdateClearEvent's null return is
		// never reached from this path. Failures to emit are ignored.
		if (! "Open".equals(event.getStatus()) ) {
			return;
		}
		try {
			UpdateClearEvent clearEvent = xrl_RedCell_Assure_Fault_PopulateUpdateClearEvent(event, updateTime,
					updateBy, clearCause, correlationId);
			clearEvent.emit();
		} catch (OWEventException owError) {

		}
	}

	protected final void setReturnResultState(String resultValue) {
		if (paramSet != null) {
			// This does nothing before init has stored a param set.
			paramSet.setOutResult(resultValue);
		}
	}

	protected final void setEventInfoStatus(String caller, String alarmStatus, EventInfo event) {
		// The old status is logged before the change. If the set fails, the event keeps its old
		// status.
		ASLog.Log(DEBUG, "CorrelationBaseRule", ">>> SETTING STATUS FROM(" + caller + "): OLD_STATUS="
				+ event.getStatus() + " NEW_STATUS=" + alarmStatus + " ID=" + event.getEmsNotificationIdentifier());
		try {
			event.setStatus(alarmStatus);
		} catch (OWMutatorException error) {
		}
	}

	/**
	 * Builds the escalation check key from the event's identifying fields and the
	 * given state (or the event's own status if the state is null).
	 **/
	public String xrl_RedCell_Assure_Fault_CreateEscalationChkKey(EventInfo _this, String state) {
		// Severity is not part of the key, so a clear (severity 0) and the fault it clears build
		// the same key when given the same state. That is how a clear finds its alarm by key.
		// Passing "Open" gives the key an event would carry while open. Passing null uses the
		// event's current status, so a cleared alarm's rebuilt key no longer matches an "Open"
		// lookup.
		String seed = _this.getNetworkResourceKey() + _this.getManagedObjectClass()
				+ _this.getManagedObjectInstance() + _this.getSubComponentID() + _this.getSysObjectID()
				+ _this.getEventType() + _this.getEventSubType() + _this.getValue() + _this.getSpecific()
				+ _this.getOID() + ((state != null) ? state : _this.getStatus());

		// The source is appended only when the resource key is "Unknown" in any letter case, so
		// such events are told apart by source. A null source adds nothing.
		if (_this.getNetworkResourceKey().equalsIgnoreCase("Unknown")) {
			seed += (_this.getSource() != null) ? _this.getSource() : "";
		}

		String ret = OWStringUtility.createIDFromString(seed, 256);
		return ret;
	}

	/**
	 * Stores the new sequence number under "Key" in the cache, keeping the
	 * previous one under "Key.Old".
	 **/
	public String xrl_RedCell_Assure_Fault_SetSequenceIdCache(String cacheKey, String newSequenceNumber)
			throws OWUserException {
		final String NULL_VALUE = "1";
		String resultSequenceId = null;
		String workspaceName = "RedCell.Assure.Fault.SequenceIDCacheWorkspace";
		try {
			if (cacheKey == null || cacheKey.length() < 1) {
				throw new OWUserException("No key provided, cannot locate cache.");
			}
			OWWorkSpace ws = null;
			Hashtable cacheHashtable = null;
			try {
				ws = OWWorkSpace.getExistingWorkSpace(workspaceName);
				cacheHashtable = (Hashtable) ws.getObject(cacheKey);
				if (cacheHashtable == null) {
					cacheHashtable = new Hashtable();
				}
			} catch (OWWorkSpaceNotFoundException error) {
				ws = OWWorkSpace.createWorkSpace(workspaceName);
				cacheHashtable = new Hashtable();
			} catch (OWWorkSpaceException error) {
				throw new OWUserException("SequenceID retrival failure: " + error.getMessage());
			}
			String val = (String) cacheHashtable.get("Key");

			// Shift the current "Key" to "Key.Old" prior to resetting "Key".
			cacheHashtable.remove("Key.Old");
			if (val != null) {
				cacheHashtable.put("Key.Old", val);
			}
			if (newSequenceNumber != null) {
				cacheHashtable.put("Key", newSequenceNumber);
			}
			// The table is stored back after every change, so the workspace entry holds the update
			// whether or not getObject handed out a shared reference.
			ws.putObject(cacheKey, cacheHashtable);
			resultSequenceId = newSequenceNumber;

		} catch (OWUserException error) {
			throw error;
		} catch (Throwable e) {
			e.printStackTrace();
			throw new OWUserException(e, "Unknown failure");
		}
		return resultSequenceId;
	}

	/**
	 * Returns the sequence number stored under "Key" in the cache.
	 **/
	public String xrl_RedCell_Assure_Fault_GetSequenceIdCache(String cacheKey) throws OWUserException {
		final String NULL_VALUE = "1";
		String resultSequenceId = null;
		String workspaceName = "RedCell.Assure.Fault.SequenceIDCacheWorkspace";
		try {
			if (cacheKey == null || cacheKey.length() < 1) {
				throw new OWUserException("No key provided, cannot locate cache.");
			}
			OWWorkSpace ws = null;
			Hashtable cacheHashtable = null;
			try {
				ws = OWWorkSpace.getExistingWorkSpace(workspaceName);
				cacheHashtable = (Hashtable) ws.getObject(cacheKey);
				// The workspace and an empty table are created on first read, so later Set and
				// Revert calls find them.
				if (cacheHashtable == null) {
					cacheHashtable = new Hashtable();
					ws.putObject(cacheKey, cacheHashtable);
				}
			} catch (OWWorkSpaceNotFoundException error) {
				ws = OWWorkSpace.createWorkSpace(workspaceName);
				cacheHashtable = new Hashtable();
				ws.putObject(cacheKey, cacheHashtable);
			} catch (OWWorkSpaceException error) {
				throw new OWUserException("SequenceID retrival failure: " + error.getMessage());
			}
			String val = (String) cacheHashtable.get("Key");

			resultSequenceId = val;

		} catch (OWUserException error) {
			throw error;
		} catch (Throwable e) {
			throw new OWUserException(e, "Unknown failure: " + e.getMessage());
		}
		return resultSequenceId;
	}

	/**
	 * Restores the previous sequence number ("Key.Old") as the current one.
	 **/
	public String xrl_RedCell_Assure_Fault_RevertSequenceIdCache(String cacheKey) throws OWUserException {
		final String NULL_VALUE = "1";
		String resultSequenceId = null;
		String workspaceName = "RedCell.Assure.Fault.SequenceIDCacheWorkspace";
		try {
			if (cacheKey == null || cacheKey.length() < 1) {
				throw new OWUserException("No key provided, cannot locate cache.");
			}
			OWWorkSpace ws = null;
			Hashtable cacheHashtable = null;
			try {
				ws = OWWorkSpace.getExistingWorkSpace(workspaceName);
				cacheHashtable = (Hashtable) ws.getObject(cacheKey);
				// Unlike Get, a missing workspace or entry is not created here; null is returned.
				if (cacheHashtable == null) {
					return null;
				}
			} catch (OWWorkSpaceNotFoundException error) {
				return null;
			} catch (OWWorkSpaceException error) {
				throw new OWUserException("SequenceID retrival failure: " + error.getMessage());
			}
			String val = (String) cacheHashtable.get("Key");
			String oldVal = (String) cacheHashtable.get("Key.Old");

			// Move "Key.Old" back to "Key".
			cacheHashtable.remove("Key.Old");
			if (oldVal != null) {
				cacheHashtable.put("Key", oldVal);
			} else {
				cacheHashtable.remove("Key");
			}
			ws.putObject(cacheKey, cacheHashtable);
			resultSequenceId = oldVal;

		} catch (OWUserException error) {
			throw error;
		} catch (Throwable e) {
			throw new OWUserException(e, "Unknown failure");
		}
		return resultSequenceId;
	}

	/**
	 * Returns the previous sequence number stored under "Key.Old" in the cache.
	 **/
	public String xrl_RedCell_Assure_Fault_GetLastSequenceIdCache(String cacheKey) throws OWUserException {
		final String NULL_VALUE = "1";
		String resultSequenceId = null;
		String workspaceName = "RedCell.Assure.Fault.SequenceIDCacheWorkspace";
		try {
			if (cacheKey == null || cacheKey.length() < 1) {
				throw new OWUserException("No key provided, cannot locate cache.");
			}
			OWWorkSpace ws = null;
			Hashtable cacheHashtable = null;
			try {
				ws = OWWorkSpace.getExistingWorkSpace(workspaceName);
				cacheHashtable = (Hashtable) ws.getObject(cacheKey);
				if (cacheHashtable == null) {
					cacheHashtable = new Hashtable();
					ws.putObject(cacheKey, cacheHashtable);
				}
			} catch (OWWorkSpaceNotFoundException error) {
				ws = OWWorkSpace.createWorkSpace(workspaceName);
				cacheHashtable = new Hashtable();
				ws.putObject(cacheKey, cacheHashtable);
			} catch (OWWorkSpaceException error) {
				throw new OWUserException("SequenceID retrival failure: " + error.getMessage());
			}

			String val = (String) cacheHashtable.get("Key.Old");
			resultSequenceId = val;

		} catch (OWUserException error) {
			throw error;
		} catch (Throwable e) {
			throw new OWUserException(e, "Unknown failure");
		}
		return resultSequenceId;
	}

	/**
	 * Dispatches a sequence id cache operation: "Get", "GetLast", "Set" or
	 * "Revert".
	 **/
	public String xrl_RedCell_Assure_Fault_SequenceIdCache(String method, String cacheKey, String newSequenceNumber)
			throws OWUserException {
		String result = null;
		try {
			if (method == null) {
				throw new OWUserException("Cannot Proccess. Invalid Method.");
			}
			// Method names are matched ignoring case. A null or unknown name throws.
			if (method.equalsIgnoreCase("Get")) {
				result = xrl_RedCell_Assure_Fault_GetSequenceIdCache(cacheKey);
			} else if (method.equalsIgnoreCase("GetLast")) {
				result = xrl_RedCell_Assure_Fault_GetLastSequenceIdCache(cacheKey);
			} else if (method.equalsIgnoreCase("Set")) {
				result = xrl_RedCell_Assure_Fault_SetSequenceIdCache(cacheKey, newSequenceNumber);
			} else if (method.equalsIgnoreCase("Revert")) {
				result = xrl_RedCell_Assure_Fault_RevertSequenceIdCache(cacheKey);
			} else {
				throw new OWUserException("Cannot Proccess. Invalid Method.");
			}

		} catch (OWUserException error) {
			throw error;
		} catch (Throwable e) {
			throw new OWUserException(e, "Unknown failure.");
		}
		return result;
	}

	/**
	 * Collects fields from the input correlation base event, and creates and
	 * populates a new UpdateClearEvent object.
	 *
	 * @param correlationBase The input EventInfo from which this method makes a
	 *                        copy.
	 * @param effectiveTime   Effective time of the "UpdateClearEvent"
	 * @param userId          The user performing the update
	 * @param reason          The clear cause
	 * @param correlationId   Id of the correlating event
	 *
	 * @return A newly instantiated and populated UpdateClearEvent object; or null if
	 *         the input event is not open.
	 *
	 **/
	public UpdateClearEvent xrl_RedCell_Assure_Fault_PopulateUpdateClearEvent(EventInfo correlationBase,
			Date effectiveTime, String userId, String reason, String correlationId) {
		if (!"Open".equals(correlationBase.getStatus())) {
			return null;
		}
		UpdateClearEvent clearEvent = new UpdateClearEvent();

		// A null, blank or "none" reason becomes "clear".
		if (reason == null || reason.equals(CORRELATIONRESULT_NONE) || reason.trim().length() == 0) {
			reason = "clear";
		}
		OWSet correlatedIds = null;

		// Correlation ids are set only for a non-empty id; otherwise the event carries null.
		if (correlationId != null && correlationId.length() > 0) {
			correlatedIds = new OWSet(String.class);
			try {
				correlatedIds.add(correlationId);
			}

			catch (Exception err) {
				correlatedIds = null;
			}
		}

		clearEvent.setEmsNotificationIdentifier(correlationBase.getEmsNotificationIdentifier());
		clearEvent.setUpdateDateTime((effectiveTime == null) ? new Date() : effectiveTime);
		// Only a null userId is replaced. An empty string is passed through, which is why the
		// callers default empty values themselves.
		clearEvent.setUpdateBy((userId == null) ? "Correlation" : userId);
		clearEvent.setClearCause((reason != null && reason.equals(CORRELATIONRESULT_NONE)) ? "clear" : reason);
		clearEvent.setCorrelationIds(correlatedIds);
		clearEvent.setUpdateMode("clear");

		return clearEvent;
	}

	public Vector xrl_RedCell_Assure_Fault_runQueryByAttribs(String classname, Vector criteria, boolean populateFully)
			throws OWRuleEngineException, OWBOMAPIException, OWBOMObjectLockByAnotherException,
			OWBOMQueryLimitExceededException, OWBOMRequestException {
		Vector result = null;
		OWBOMQueryByAttribs query = null;

		Vector currentCriterion;
		String conjunction;
		String field;
		String operator;
		Object valueToCompare;
		for (int index = 0; index < criteria.size(); index++) {

			currentCriterion = (Vector) criteria.get(index);
			conjunction = (String) currentCriterion.get(0);
			field = (String) currentCriterion.get(1);
			operator = (String) currentCriterion.get(2);
			valueToCompare = currentCriterion.get(3);

			// The first row's conjunction is ignored, and each later row is joined with its own.
			// Every row must hold conjunction, field, operator and value in that order. Empty
			// criteria return null without a query, and so does a query that finds nothing.
			if (query == null) {
				// First row in the query, no conjunction is necessary (or
				// allowed).
				query = new OWBOMQueryByAttribs(classname,
						new OWBOMAttribValueOperator(field, operator, valueToCompare), populateFully);
			} else {
				query.addAttribValueOperator(new OWBOMAttribValueOperator(conjunction, field, operator, valueToCompare));
			}
		}

		if (query != null) {
			// Run the query
			try {
				result = (Vector) getBOM().getObjects(query).getRtnObject();
			} catch (OWBOMNotFoundException e) {
			}
		}

		return result;
	}

	public void runDelegated(CorrelationBaseParamSet setPrarm)
			throws OWUserException, OWRuleException, OWRuleEngineException, OWMutatorException {
		try {
			// Everything thrown, including OWUserException, is only printed, so callers of this
			// method never see an exception.
			runCorrelationRule(setPrarm);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

}
