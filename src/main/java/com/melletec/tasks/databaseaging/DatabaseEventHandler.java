/*
 * Declares event-log handling in two steps, selectEvents for a named log before a limit time and
 * removeSelectedEvents, with a 10000-record cap.
 */
package com.melletec.tasks.databaseaging;

import RedCell.Assure.Fault.EventInfo;

import java.util.Date;
import java.util.List;

interface DatabaseEventHandler {

    public static final int MAX_RECORDS_COUNT = 10000;

    List<EventInfo> selectEvents(String logName, Date limitTime, int recordCountThreshold) throws Exception;

    int removeSelectedEvents() throws Exception;
}
