package com.melletec.legacy;

import RedCell.Assure.Fault.EventInfo;

import com.melletec.model.events.EntityEvent;
import com.dorado.core.bom.IOWBOMClient;
import com.dorado.core.bom.OWBOMAttribValueOperator;
import com.dorado.core.bom.OWBOMEJBOptimisticClient;
import com.dorado.core.bom.OWBOMQueryByAttribs;
import com.dorado.core.ejb.ruleengine.OWRuleEngineException;
import com.dorado.runtime.OWRule;
import com.ngnms.legacy.LegacyRuleImplementation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * This is a NotificationEngine Correlator class. 
 * This class will retrieve the alarms whose manual cross-reference 
 * matches the keys of the given events, and will clear them.  
 */
  public class AssureNotificationEngineCorrelator implements LegacyRuleImplementation
  {
    /**
     * Failures in run are logged through this logger at debug level, then thrown to the rule engine.
     */
    private static final Logger log = Logger.getLogger(AssureNotificationEngineCorrelator.class);

    
    /**
     * Implementation of method run defined in LegacyRuleImplementation interface
     *
     * @param ruleState the rule context providing the bom client. 
     * @param arg This parameter should be the array list of EntityEvent objects.
     * 
     * @throws OWRuleEngineException
     */
    public void run(OWRule ruleState, Serializable arg)
      throws OWRuleEngineException
    {
      // The cast is unchecked and sits outside the try, so an argument that is not an ArrayList
      // throws ClassCastException to the caller.
      @SuppressWarnings("unchecked")
      ArrayList<EntityEvent> entityEventList = (ArrayList<EntityEvent>) arg;      

      
      IOWBOMClient bomClient = ruleState.getBOM();
      try {
          if (entityEventList.isEmpty()) {
              return;
          }
          bomClient = OWBOMEJBOptimisticClient.getBOMClient();
          OWBOMQueryByAttribs qba = new OWBOMQueryByAttribs(EventInfo.class.getName());
          for(Iterator<EntityEvent> iterator = entityEventList.iterator(); iterator.hasNext(); ) {
        	  EntityEvent entityEvent = iterator.next();
              // Each event key adds an OR clause on ManualXref, so one query returns every alarm
              // that matches any of the keys.
              qba.addAttribValueOperator(new OWBOMAttribValueOperator("OR", "ManualXref",  
                      "=", entityEvent.getEventKey()));	  
          }
          qba.setMaxQuerySize(0);
          @SuppressWarnings("unchecked")
          Vector<EventInfo> results = (Vector<EventInfo>) bomClient.getObjects(qba).getRtnObject();
          
          for(Iterator<EventInfo> iterator = results.iterator(); iterator.hasNext(); ) {
          
        	  // One timestamp per alarm, so its ack, clear and update times are identical.
        	  Date currentDate = new Date();
        	  EventInfo eventInfo = iterator.next();
        	  
              eventInfo.setAckBy("Correlation");
              eventInfo.setAckDateTime(currentDate);
              eventInfo.setClearBy("Correlation");
              eventInfo.setClearDateTime(currentDate);
              eventInfo.setStatus("Cleared");
              eventInfo.setSeverity(0);
              eventInfo.setUpdateTime(currentDate);
              // Bigger for older updates: at 1000 ms it is MAX-1000, at 2000 ms it is MAX-2000, so
              // sorting this value ascending puts the newest first.
              eventInfo.setSearchCompOfLastUpdate(Long.MAX_VALUE - currentDate.getTime());         	  
          }

                
          // The alarms are committed only after every one has been changed, and commitAll follows.
          bomClient.commitObjects(results);
          bomClient.commitAll();
      }
      catch(Exception e)
      {
    	  // Any failure in the query or the commit is passed on, so the rule engine learns the
    	  // alarms were not cleared.
    	  log.debug(e);
    	  throw new OWRuleEngineException("Could not clear the correlated alarms", e);
      } 
      
    }
  }
