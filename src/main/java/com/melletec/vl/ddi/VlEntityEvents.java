package com.melletec.vl.ddi;

import com.melletec.domain.logic.EntityEventFacade;
import com.melletec.mediation.snmp.SNMPTrapV1AgentEvent;
import com.melletec.model.events.EntityEvent;
import com.melletec.vl.model.VlEquipment;

import org.apache.log4j.Logger;

public class VlEntityEvents {

/**
 * This is ORed into every trap's specific code to form the event class, and accept() tests for it.
 */
public static final int VL_EVENTS_FLAG                  = 0x50000000;

    private static final Logger logger = Logger.getLogger(VlEntityEvents.class);
    
	/**
	 * Builds an entity event from the given trap and emits it.
	 * 
	 * @param bs equipment the trap was received from
	 * @param trap SNMPTrapV1AgentEvent from Mediation
	 * @param vlTrap decoded trap variables
	 * @param category category of the event
	 */
	public static void emitEntityEventFromTrap(VlEquipment bs, SNMPTrapV1AgentEvent trap, VlSNMPTrap vlTrap, byte category) {		
		// For example, specific 106 gives the event class 0x5000006A.
		int eventClass = getEventClass(trap);			
		// Only specifics 106 and 108 are alarms (type 1); every other trap gets type 0.
		byte eventType = getEventType(trap);		
		byte eventSeverity = getEventSeverity(trap);
		
		EntityEvent ret = new EntityEvent(bs, eventClass, eventType, eventSeverity, category);		
		ret.setEventCause(trap);
		ret.setEventTime(trap.getReceivedTime());
		ret.setEntity(bs);
		
		// events related to SUs should also be associated with SUs
		int specific = trap.getSpecific();						
		
		// An empty string is set when no MO can be resolved.
		String strMOId = generateManagedObjectId(bs, vlTrap, specific);
		ret.setManagedObjectId(strMOId);		
		
		logger.debug("Emiting event " + asString(ret));
	    
		EntityEventFacade.emitEvent(ret);
	}
	
	public static String asString(EntityEvent event){
	    StringBuilder builder = new StringBuilder("[");
	    builder.append("id:").append(event.getId());
	    builder.append("; time:").append(event.getEventTime());
	    builder.append("; type:").append(event.getEventType());
	    builder.append("; class:").append(event.getEventClass());
	    builder.append("; severity:").append(event.getSeverity());
	    
	    // The entity is cast to VlEquipment, so another entity type throws ClassCastException. A
	    // null entity just omits the IP.
	    VlEquipment entity = (VlEquipment)event.getEntity();
	    if(null != entity)
	    {
	        builder.append("; entity IP:").append(entity.getIPAddress());	        
	    }
	    builder.append("]");
	    return builder.toString();
	}
	
	private static int getEventClass(SNMPTrapV1AgentEvent trap)
	{
		return VL_EVENTS_FLAG | (trap.getSpecific());
	}
	
	private static byte getEventType(SNMPTrapV1AgentEvent trap)
	{
		final byte ALARM = 0x01;
		byte result = 0;
		int trapType = trap.getSpecific();
		
		switch(trapType)
		{
			case 106:
			case 108:
				result = ALARM;
				break;
		}
		
		return result;
	}
	
	private static byte getEventSeverity(SNMPTrapV1AgentEvent trap)
	{
		final byte MINOR = 0x2;
		final byte MAJOR = 0x3;
		final byte CRITICAL = 0x4; 
		final byte USERCLEARANCE = 0x5;
				
		// Specifics not listed below keep severity 1.
		byte result = 1;
		int trapType = trap.getSpecific();
		
		switch(trapType)
		{
			case 20:
			case 109:
			case 111:
			case 112:
				result = MINOR;
				break;

			case 106:
			case 114:
				result = CRITICAL;
				break;
				
			case 110:
			case 113:
				result = MAJOR;
				break;

			case 108:
				result = USERCLEARANCE;
				break;					
		}
		
		return result;
	}
	
	/**
	 * Returns "" when the specific is not listed or the chosen MAC variable is null or empty.
	 * Several specifics read different MAC variables, so each case must keep its own getter.
	 */
	private static String generateManagedObjectId(VlEquipment bs, VlSNMPTrap vlTrap, int specific)
	{
		String result = "";
		String strMac = "";
		boolean unsupported = false;
		
		// pick the trap variable holding the MAC address of the affected unit
		if (specific == 2) {												
			strMac = vlTrap.getVlTrapSUMacAddr();
		} else if (specific == 3) {				
			strMac = vlTrap.getVlTrapSUMacAddr();
		}else if (specific == 4) {						
			strMac = vlTrap.getVlTrapSUMacAddr();
		} else if (specific == 20) {
			strMac = vlTrap.getVlTrapUnitMacAddr();
		} else if (specific == 101) {
			strMac = vlTrap.getVlUnitMacAddress();
		} else if (specific == 102) {
			strMac = vlTrap.getVlTrapUnitMacAddr();
		} else if (specific == 104) {
			strMac = vlTrap.getVlUnitMacAddress();
		} else if (specific == 105) {
			strMac = vlTrap.getVlUnitMacAddress();
		} else if (specific == 109) {
			strMac = vlTrap.getVlTrapUnitMacAddr();
		}else if (specific == 110) { 
			strMac = vlTrap.getVlTrapSUMacAddr();
			// For 110 the ID is built from the subscriber type and MAC, not resolved against bs.
			unsupported=true;
		}else if (specific == 111) { 
			strMac = vlTrap.getVlTrapMACAddress();
		}else if (specific == 112) { 
			strMac = vlTrap.getVlTrapSUMacAddr();
		}
		else if(specific == 113){
			strMac = vlTrap.getVlTrapUnitMacAddr();
		}
		else if(specific == 114){
			strMac = vlTrap.getVlTrapUnitMacAddr();
		}
		else if (specific == 115) {
			strMac = vlTrap.getVlTrapUnitMacAddr(); 
		}
									
		// target MAC address should be present in variables
		if (null != strMac && strMac.length() > 0)
		{
		    if(unsupported){
		        // The result is "<type>.<formatted MAC>". An empty type leaves a leading dot.
		        result = getUnsupportedType(vlTrap) +"."+VlEquipment.formatMACAddress(strMac);
		    }
			else{			
                // if MAC address is one associated with the entity the MO ID 
    			// should be a MO ID of the entity
    			
    			if (bs.hasMACAddress(strMac))
    			{
    				result = bs.getManagedObjectId();			
    			}
    			else
    			{
    				// this is an event, related to one of the associated devices
    				// MO ID should be MO ID of that device
                    result = bs.getMOIDForAssociatedDevice(strMac);
    			}
			}
		}		
		
		return result;
	}

    private static String getUnsupportedType(VlSNMPTrap vlTrap)
    {
        String result = "";
        // A null or unlisted subscriber type yields "".
        Integer subscriberType = vlTrap.getVlTrapSubscriberType();
        if(subscriberType!=null){
            int st = subscriberType;
            if(st==0){
                result="Unknown";
            }else if (st == 3 || st==6 || st==14 || st==24 ){
                result="SU";
            }else if (st == 28 || st==54 || st==100 ){
                result="RB";
            }
        }
        return result;
    }


}
