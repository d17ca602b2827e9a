/*
 * Maps one integer parameter onto an SNMP scalar group through annotations: the getter carries the
 * parameter's OID and type code, so reading that annotated getter yields whatever value was last
 * passed to the setter.
 */
package com.melletec.vl.configuration.errors;

import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPScalarGroup;

@SNMPScalarGroup(groupOID="1.3.6.1.4.1.12394.1.1.3.14.1")
public class VLErrHandlingSetNMSIdCommand {
    /**
     * Stays null until the setter is called.
     */
    private Integer brzaccVLErrHandlingSetNMSId; 


    /**
     * Get brzaccVLErrHandlingSetNMSId
     */

    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.3.14.1.1", type=2)
    public Integer getBrzaccVLErrHandlingSetNMSId() {
        return this.brzaccVLErrHandlingSetNMSId;

    }

    /**
     * Set brzaccVLErrHandlingSetNMSId
     */

    public void setBrzaccVLErrHandlingSetNMSId(Integer brzaccVLErrHandlingSetNMSId) {
        this.brzaccVLErrHandlingSetNMSId = brzaccVLErrHandlingSetNMSId;

    }
}
