/*
 * Decides which VL entity events may correlate with each other. accept picks out events whose
 * class carries VL flag bits. For a given event, the filter first rejects any candidate with a
 * different managed object id, then defers to PropertyCorrelationUtil, which is loaded once from
 * CorrelationRules.properties. Both outcomes are logged at debug level with the formatting from
 * VlEntityEvents.
 */
package com.melletec.vl.ddi;

import com.melletec.model.events.EntityEvent;
import com.melletec.services.impl.EntityEventCorrelationRuleProvider;
import com.melletec.services.impl.EntityEventFilter;
import com.melletec.util.fault.PropertyCorrelationUtil;

import org.apache.log4j.Logger;

public class VlEntityEventCorrelationRuleProvider implements EntityEventCorrelationRuleProvider{
    private static final Logger logger = Logger.getLogger(VlEntityEventCorrelationRuleProvider.class);    
    
    private PropertyCorrelationUtil correlationUtil;
    
    public VlEntityEventCorrelationRuleProvider(){
        try{
            // The resource is looked up relative to this class's package. Any failure while
            // loading or parsing is rethrown as a RuntimeException, so the provider cannot be
            // constructed without its rules.
            correlationUtil = new PropertyCorrelationUtil(VlEntityEvents.VL_EVENTS_FLAG, this.getClass().getResourceAsStream("CorrelationRules.properties"));
        }
        catch(Exception e){
            throw new RuntimeException(e);
        }
    }
    
    public boolean accept(EntityEvent event){
        // An event class is accepted if it shares any set bit with VL_EVENTS_FLAG; not all flag
        // bits are needed.
        return 0 != (event.getEventClass() & VlEntityEvents.VL_EVENTS_FLAG);
    }
    
    public EntityEventFilter getEntityEventFilter(final EntityEvent event){
        return new EntityEventFilter(){
            
            public boolean accept(EntityEvent candidate){
                //first filter - events for different MOs cannot correlate
                String eventManagedObjectId      = event.getManagedObjectId();
                String candidateManagedObjectId  = candidate.getManagedObjectId();
                // Null and empty ids count as equal. An event with "" matches a candidate with
                // null, while an event with id "X" rejects a candidate whose id is null or "Y".
                if(isNullOrEmptyString(eventManagedObjectId)){
                    if(!isNullOrEmptyString(candidateManagedObjectId)){
                        return false;
                    }
                }
                else{
                    if(!eventManagedObjectId.equals(candidateManagedObjectId)){
                        return false;
                    }
                }
                
                //event MO is the same - try to correlate the events 
                boolean result = correlationUtil.filterAccept(event, candidate);
                // Only reached when the ids match; the result comes entirely from the property
                // rules.
                if(result){
                    logger.debug("Event "+asString(event)+
                                 "\n correlated with candidate "+asString(candidate));
                }
                else{
                    logger.debug("Event "+asString(event)+
                                 "\n NOT correlated with candidate "+asString(candidate));                    
                }
                return result;
            }
        };
    }
    
    private static String asString(EntityEvent event){
        return VlEntityEvents.asString(event);
    }
    
    private static boolean isNullOrEmptyString(String str)
    {
    	return null == str || 0 == str.length(); 
    }
    
}
