/*
 * Connects a counter selector, a data display and the server event channel for performance counter
 * graphs. Selection callbacks from the selector record which counters are chosen for each entity
 * and add or update series on the display. buildGraph sends one data request for all selected
 * counters over the configured time range, tagged with this form's ID. Server responses carrying
 * the same form ID come back through action and processDataEvent, which turn them into time/value
 * arrays with NaN gaps and push them to the display. The busy flag is raised on request and
 * cleared once every requested entity has answered; most methods that touch the shared tables are
 * synchronized.
 */
package com.melletec.performance.viewer;

import com.dorado.common.exception.OWException;
import com.dorado.runtime.IOWEventListener;
import com.dorado.runtime.OWEvent;
import com.dorado.runtime.OWEventAttribValueOperator;
import com.dorado.runtime.OWEventSelector;
import com.ngnms.apps.pmcollection.AvFormGetPmDataResponseEvent;
import com.ngnms.apps.pmcollection.AvFormGetPmDataRuleParamSet;
import com.ngnms.apps.pmcollection.AvPMCounterNode;
import com.ngnms.apps.pmcollection.IAvGPMCounterDefinition;
import com.ngnms.apps.pmcollection.IAvGPMCounterSelector;
import com.ngnms.apps.pmcollection.IAvGPMDataDisplay;
import com.ngnms.apps.pmcollection.IAvPMCounterProvider;
import com.ngnms.apps.pmcollection.IAvPMCounterSelectorListener;
import com.ngnms.apps.pmcollection.IAvPmCollectionDataFormHelperListener;
import com.ngnms.common.AvException;
import com.ngnms.common.AvFormID;
import com.ngnms.common.AvServerToFormEvent;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

public class PerformanceCollectionDataFormHelper implements IAvPMCounterSelectorListener, IOWEventListener
{
    private static final Logger logger = Logger.getLogger(PerformanceCollectionDataFormHelper.class);

    IAvGPMDataDisplay dataDisplay;
    IAvGPMCounterSelector counterSelector;

    /**
     * Built from the class name; it tags outgoing requests and is also the value the response
     * filter matches. If AvFormID throws, the error is printed and the field stays null.
     */
    private String formID;
    private String sessionName;

    /**
     * Vector of counter names of the selected counter trends; mapped by counter entity ID.
     */
    private Hashtable<String,Vector> selectedCounters = new Hashtable<String,Vector>();
    /**
     * Stops a counter that is selected twice from getting a second series on the display.
     */
    private HashSet<String> selectedCounterIDs = new HashSet<String>();
    /**
     * Maps "entityID/counterName" to the counter ID, so variable names in a response can be routed
     * back to their display series.
     */
    private Hashtable<String,String> counterPMIDs = new Hashtable<String,String>();

    /**
     * Together with the next field, this is a two-way map: requests are keyed by target NE key,
     * and responses are mapped back to entity IDs.
     */
    private Hashtable<String,String> targetNEKeys = new Hashtable<String,String>();
    private Hashtable<String,String> entityIDsByKey = new Hashtable<String,String>();
    /**
     * Entities still waiting for a response; the busy state is cleared only when this list becomes
     * empty.
     */
    private Vector<String> requestedEntities = new Vector<String>();

    private Vector<IAvPmCollectionDataFormHelperListener> listeners = new Vector<IAvPmCollectionDataFormHelperListener>();

    /**
     * Only the first provider passed to addEntity is kept; it supplies entity labels for counters
     * created in select-all mode.
     */
    private IAvPMCounterProvider counterProvider = null;

    private AvServerToFormEvent serverToFormEvent;

    /**
     * An end time of -1 means "now", resolved when the request is sent.
     */
    private long startTime = -1;
    private long endTime = -1;
    private boolean selectAllCounters = false;

    public PerformanceCollectionDataFormHelper(IAvGPMCounterSelector pCounterSelector, IAvGPMDataDisplay pDataDisplay, String pSessionName) {
        counterSelector = pCounterSelector;
        counterSelector.addPMCounterSelectorListener(this);
        dataDisplay = pDataDisplay;
        sessionName = pSessionName;
        try {
            formID = new AvFormID(this.getClass().getName()).getID();
        } catch (AvException e) {
            e.printStackTrace();
        }

        // Must run after formID is set, because the event filter captures its value.
        registerFormListener();
    }

    public void addEntity(String pEntityID, String pTargetNEKey, IAvPMCounterProvider pProvider, String pRoot) {

        logger.debug("PMHELPER - addEntity: " + pEntityID + "  pTargetNEKey: " + pTargetNEKey + " pRoot: " + pRoot);


        counterSelector.addEntity(pEntityID, pProvider, pRoot);
        targetNEKeys.put(pEntityID, pTargetNEKey);
        entityIDsByKey.put(pTargetNEKey, pEntityID);

        if (null == counterProvider) counterProvider = pProvider;
    }

    public synchronized void counterChanged(IAvGPMCounterDefinition pCounterDef) {
        logger.debug("counterChanged: " + pCounterDef);
        String counterID = pCounterDef.getCounterID();
        // Changes to counters that are not selected are ignored.
        if (selectedCounterIDs.contains(counterID)) {
            dataDisplay.updateCounter(pCounterDef);
        }
    }

    public void action(OWEvent pEvent) throws OWException
    {
        logger.debug("======  RECV EVENT: " + pEvent.getClass().getName());
        // Any other event type is ignored.
        if (pEvent instanceof AvFormGetPmDataResponseEvent)
            processDataEvent((AvFormGetPmDataResponseEvent)pEvent);
    }

    public void disconnectOccurred(String message)
    {
    }

    public void exceptionOccurred(Exception exception)
    {
    }

    public synchronized boolean hasSelectedCounters() {
        return !selectedCounters.isEmpty();
    }


    public synchronized void counterSelected(IAvGPMCounterDefinition pCounterDef) {
        String entityID = pCounterDef.getEntityID();
        String counterID = pCounterDef.getCounterID();
        String counterName = pCounterDef.getName();
        String counterPMID = entityID + "/" + counterName;

        // In select-all mode only the "{all}" pseudo-counter gets through; individual selections
        // are dropped.
        if (selectAllCounters && !"{all}".equals(counterName)) return;

        logger.debug("counterSelected: " + pCounterDef);

        Vector<String> deviceCounters = selectedCounters.get(entityID);
        if (deviceCounters == null) {
            deviceCounters = new Vector<String>();
            selectedCounters.put(entityID, deviceCounters);
        }

        // The PM ID mapping is refreshed on every selection, including a repeat selection of the
        // same counter.
        counterPMIDs.put(counterPMID, counterID);
        if (!selectedCounterIDs.contains(counterID)) {
            selectedCounterIDs.add(counterID);
            deviceCounters.add(counterName);
            dataDisplay.addCounter(pCounterDef);
        }

        // Pushes the definition's current label, bounds, scale, style and display mode to the
        // series, including one that was just added.
        counterChanged(pCounterDef);
    }

    public synchronized void counterDeselected(IAvGPMCounterDefinition pCounterDef) {
        String entityID = pCounterDef.getEntityID();
        String counterID = pCounterDef.getCounterID();
        String counterName = pCounterDef.getName();
        String counterPMID = entityID + "/" + counterName;

        if (selectAllCounters && !"{all}".equals(counterName)) return;

        logger.debug("counterDeselected: " + pCounterDef);

        Vector deviceCounters = selectedCounters.get(entityID);
        // If the name was not listed for this entity, nothing is changed. The series is only
        // hidden, not removed from the display.
        if (deviceCounters != null && deviceCounters.remove(counterName)) {
            if (deviceCounters.isEmpty()) selectedCounters.remove(entityID);
            counterPMIDs.remove(counterPMID);
            selectedCounterIDs.remove(counterID);
            dataDisplay.setCounterVisible(counterID, false);
        }
    }


    private synchronized void getEntitiesData(Hashtable request) throws Exception

    {
        // With no selection, no request is sent and the busy state is left as it was.
        if ((request == null) || request.isEmpty())
            return;

        requestedEntities.clear();
        Hashtable<String,Object> convRequest = new Hashtable<String,Object>();
        Iterator i = request.keySet().iterator();
        while (i.hasNext())
        {
            String entityID = (String)i.next();
            requestedEntities.add(entityID);
            String targetNEKey = targetNEKeys.get(entityID);
            // The value is the entity's Vector of selected counter names, now keyed by target NE
            // key for the server.
            convRequest.put(targetNEKey, request.get(entityID));
        }

        AvFormGetPmDataRuleParamSet event = new AvFormGetPmDataRuleParamSet () ;

        event.setSessionName(sessionName);

        // set request params
        event.setCollVars(convRequest);
        event.setStartTime(startTime);
        event.setEndTime(endTime==-1 ? System.currentTimeMillis() : endTime);

        event.setFormID(formID);

        logger.debug("gettingPMData: " + event);

        // Busy is raised only after the event has been emitted; if emit throws, the busy flag is
        // not set.
        event.emit();

        dataDisplay.setBusy(true);
        fireSetBusy(true);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Requests the data for all selected counters to build the graph.
     *
     * @throws Exception if an error occurs in building the graph.
     */
    public synchronized void buildGraph() throws Exception
    {
        getEntitiesData(selectedCounters);
    }

    public synchronized void processDataEvent(AvFormGetPmDataResponseEvent pEvent)
    {
        Hashtable collValues = pEvent.getCollValues();
        // The interval is scaled by 1000 to match the sample times, e.g. 60 becomes 60000.
        long collectionInterval = pEvent.getTimeInterval() * 1000L;
        logger.debug("CollectionInterval: " + collectionInterval);
        Iterator i = collValues.keySet().iterator();
        while (i.hasNext())
        {
            String targetNEKey = (String)i.next();
            String entityID = entityIDsByKey.get(targetNEKey);
            requestedEntities.remove(entityID);

            logger.debug("Got response entity: " + entityID);

            Hashtable values = (Hashtable)collValues.get(targetNEKey);
            Iterator j = values.keySet().iterator();
            while (j.hasNext())
            {
                String varName = (String)j.next();
                Object[] data = (Object[])values.get(varName);
                String counterPMID = entityID + "/" + varName;
                // In select-all mode the PM ID itself becomes the series ID; otherwise a null
                // result means the counter has since been deselected.
                String counterID = selectAllCounters ? counterPMID : counterPMIDs.get(counterPMID);

                if (null != counterID) {
                    long[] times = (long[])data[0];
                    double[] vals = (double[])data[1];

                    Vector timesVector = new Vector();
                    Vector valsVector = new Vector();
                    long lastTime = -1;

                    for (int k=0; k<vals.length; k++) {

                        // check for missing data interval
                        if (lastTime != -1 && times[k] - lastTime > 2*collectionInterval) {
                            // add NaN value to display a missing value (hole)
                            long holeTime = (lastTime+collectionInterval);
                            logger.debug("Inserting hole at: " + holeTime);
                            timesVector.add(new Long(holeTime));
                            valsVector.add(new Double(Double.NaN));
                        }

                        timesVector.add(new Long(times[k]));
                        valsVector.add(new Double(vals[k]));
                        lastTime = times[k];
                    }

                    long[] finalTimes = new long[timesVector.size()];
                    Double[] finalVals = new Double[timesVector.size()];

                    for (int k=0; k<finalTimes.length; k++) {
                        finalTimes[k] = ((Long)timesVector.elementAt(k)).longValue();
                    }

                    valsVector.toArray(finalVals);

                    logger.debug("Setting " + counterID + " " + finalTimes.length + " values");
                    if (selectAllCounters) {
                        // In select-all mode the series is removed and re-created on every
                        // response, so its definition is rebuilt each time.
                        dataDisplay.removeCounter(counterID);
                        // The substring starts at the '/', so "e1/x:y" becomes "/x:y";
                        // createDataResponseCounter then labels it "y".
                        IAvGPMCounterDefinition counterDef = createDataResponseCounter(entityID, counterID.substring(counterID.indexOf('/')));
                        counterID = counterDef.getCounterID();
                        dataDisplay.addCounter(counterDef);
                    }
                    dataDisplay.setCounterValues(counterID, finalTimes, finalVals);
                } else {
                    logger.debug("Not selected anymore: " + counterID);

                }
            }
        }

        // Clearing busy only when the list is empty means one slow entity keeps the display busy.
        // Responses for unknown keys also remove a null entry here.
        if (requestedEntities.isEmpty())  {
            dataDisplay.setBusy(false);
            fireSetBusy(false);
        }
    }

    private IAvGPMCounterDefinition createDataResponseCounter(String pEntityID, String pCounterID) {

        // Takes the text after the first ':'; with no ':', indexOf returns -1 and the whole ID is
        // used as the label.
        String label = pCounterID.substring(pCounterID.indexOf(":")+1);

        AvPMCounterNode counterDef = new AvPMCounterNode(null, pEntityID, pCounterID, label);
        if (null != counterProvider) {
            counterDef.setEntityLabel(counterProvider.getEntityLabel(pEntityID));
        }
        return counterDef;
    }

    private void fireSetBusy(boolean pBusy) {

        Iterator i = listeners.iterator();
        while (i.hasNext()) {
            ((IAvPmCollectionDataFormHelperListener)i.next()).setBusy(pBusy);
        }
    }

    public void addDataFormHelperListener(IAvPmCollectionDataFormHelperListener pListener) {
        listeners.add(pListener);
    }

    public void removeDataFormHelperListener(IAvPmCollectionDataFormHelperListener pListener) {
        listeners.remove(pListener);
    }

    public void setSelectAllCounters(boolean pSelectAllCounters) {
        selectAllCounters = pSelectAllCounters;
    }

    public void registerFormListener() {

        try {

            serverToFormEvent = new AvServerToFormEvent();

            // set up event filtering on the FormID
            OWEventSelector evs = serverToFormEvent.getSelector();
            // Only server events whose FormID attribute equals this helper's formID are delivered
            // to action.
            evs.addAttribValueOperator(new OWEventAttribValueOperator("FormID", "=", formID ));

            serverToFormEvent.addEventListener (this);

        } catch (Exception e)  {
            logger.error(e, e);
        }
    }

    public void unregisterFormListener() {

        try  {
            // Calling this twice makes the second call fail on the null field; that exception is
            // caught and logged.
            serverToFormEvent.removeEventListener (this);
            serverToFormEvent = null;
        } catch (Exception e)
        {
            logger.error(e, e);
        }
    }

    /**
     * Only detaches from the counter selector; the server event listener is detached separately
     * through unregisterFormListener.
     */
    public void cleanup() {
        counterSelector.removePMCounterSelectorListener(this);
    }
}
