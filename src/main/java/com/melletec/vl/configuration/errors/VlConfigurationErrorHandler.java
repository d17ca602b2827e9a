/*
 * Converts an agent failure on equipment whose class sits directly in com.melletec.vl.model into a
 * more detailed exception. When the cause is an SNMP agent error, it reads the device's
 * error-handling table row for the current NMS id and the failed request id, and copies that row's
 * error code and five parameters. Any failure during that lookup falls back to a plain
 * EquipmentAgentException. The row key is built by splitting each id into 16-bit halves through
 * static helpers that store the parts in shared static fields.
 */
package com.melletec.vl.configuration.errors;

import com.melletec.domain.logic.Helpers;
import com.melletec.mediation.AgentException;
import com.melletec.model.ConfigurationErrorHandler;
import com.melletec.model.Equipment;
import com.melletec.protocols.snmp.SNMPAgentError;
import com.melletec.protocols.snmp.SNMPAgentErrorException;
import com.melletec.services.EquipmentAgentException;
import com.melletec.vl.protocols.snmp.VlSNMPMOAccessSession;

import java.util.List;
import java.util.Random;

import org.apache.log4j.Logger;

/**
 * Turns SNMP agent errors from equipment in com.melletec.vl.model into exceptions carrying the
 * device's error code and parameters.
 */
public class VlConfigurationErrorHandler implements ConfigurationErrorHandler {
    private static Logger logger = Logger.getLogger(VlConfigurationErrorHandler.class);
    
    public boolean accept(Equipment equipment) {
        // Only classes directly in com.melletec.vl.model match, not subpackages. A null equipment is
        // rejected.
        boolean ret = 
            null != equipment && 
            equipment.getClass().getPackage().getName().equals("com.melletec.vl.model");
        return ret;
    }

    
    /**
     * Returns the detailed exception only when a row is found and all six values are present;
     * every other path ends in the generic wrapper below.
     */
    public EquipmentAgentException handleConfigError(AgentException exception, Equipment equipment) {
        Throwable cause = exception.getCause();
        if (null != cause && cause instanceof SNMPAgentErrorException && null != equipment) 
            try {
                SNMPAgentError agentError = ((SNMPAgentErrorException)cause).getAgentError();
                List<VlErrHandlingEntry> errHandlerEntries = Helpers.getConfigurationHelper().
                    retrieveData(equipment, null, VlErrHandlingEntry.class, 
                            getRowKey(VlSNMPMOAccessSession.getNMSId(), agentError.getRequestID()));
                // An empty result throws here and is caught below, giving the generic exception.
                VlErrHandlingEntry errHandlerEntry = errHandlerEntries.get(0);
                // The Integer getters are unboxed into int, so a null column throws a
                // NullPointerException, which the catch also absorbs.
                return new VlEquipmentAgentException(exception, errHandlerEntry.getBrzaccVLErrHandlingErrorCode(),
                        new int[]{
                            errHandlerEntry.getBrzaccVLErrHandlingParameter1(),
                            errHandlerEntry.getBrzaccVLErrHandlingParameter2(),
                            errHandlerEntry.getBrzaccVLErrHandlingParameter3(),
                            errHandlerEntry.getBrzaccVLErrHandlingParameter4(),
                            errHandlerEntry.getBrzaccVLErrHandlingParameter5()
                        });
            } catch (Exception e) {
                logger.debug(e,e);
            }
        return new EquipmentAgentException(exception);
    }

    /**
     * Assigned lazily by getNMSId and kept for the life of the class.
     */
    private static Integer nmsId = null;

    /**
     * These four fields are overwritten on each getRowKey call and hold the parts of the most
     * recent key.
     */
    private static int nmsId1;
    private static int nmsId2;
    private static int reqId1;
    private static int reqId2;
    
    /**
     * Builds the row key from the NMS id and request id, each split into its upper and lower 16 bits.
     */
    public static String getRowKey(Integer nmsId, Integer requestID) {
        nmsId1 = getLeft2Bytes(nmsId);
        nmsId2 = getRight2Bytes(nmsId);
        reqId1 = getLeft2Bytes(requestID);
        reqId2 = getRight2Bytes(requestID);
        // Example: NMS id 0x00012345 and request id 70000 (0x00011170) give "1.9029.1.4464".
        return String.valueOf(nmsId1)+"."+nmsId2+"."+reqId1+"."+reqId2;
    }
  

   public static Integer getNMSId() {
        // The first call picks a random int, which may be negative; later calls return that same
        // value.
        if (null == nmsId)
            nmsId = new Random().nextInt();
        return nmsId;
    }

    /**
     * A null argument throws when unboxed.
     */
    private static Integer getLeft2Bytes(Integer trapSequenceNumber) {
        int maskLeft = 0xFFFF0000;
        int result = trapSequenceNumber.intValue() & maskLeft;
        // The shift keeps the sign, so for -1 the upper part is -1 rather than 65535, while the
        // lower part is 65535.
        result = result >> 16;
        return result;
    }

    private static Integer getRight2Bytes(Integer trapSequenceNumber) {
        int maskRight = 0x0000FFFF;
        int result = trapSequenceNumber.intValue() & maskRight;
        return result;
    }
}
