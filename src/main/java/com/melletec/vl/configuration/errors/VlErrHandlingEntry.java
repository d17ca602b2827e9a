/*
 * Describes one row of the device's SNMP error-handling table. The row is indexed by NMS id and
 * request id, and carries an error code and five numeric parameters. Each getter is annotated with
 * its column OID, ordered 1 through 8 under the entry OID, all with type code 2. A static block
 * registers a default SNMP access handler for the class when it loads, which lets the generic
 * retrieveData call fill these rows.
 */
package com.melletec.vl.configuration.errors;

import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.mo.DataObjectTableRow;
import com.melletec.mo.DefaultNetworkDomainObjectAccessHandler;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.protocols.snmp.SNMP;

/**
 * Index columns are listed with the NMS id before the request id, and that order defines the row
 * index.
 */
@SNMPTableEntry(entryOID="1.3.6.1.4.1.12394.1.1.3.14.1.2.1", indexColumns={"BrzaccVLErrHandlingNMSId", "BrzaccVLErrHandlingRequestId"})
public class VlErrHandlingEntry implements DataObjectTableRow {
    private Integer brzaccVLErrHandlingNMSId;
    private Integer brzaccVLErrHandlingRequestId;
    private Integer brzaccVLErrHandlingErrorCode;
    private Integer brzaccVLErrHandlingParameter1;
    private Integer brzaccVLErrHandlingParameter2;
    private Integer brzaccVLErrHandlingParameter3;
    private Integer brzaccVLErrHandlingParameter4;
    private Integer brzaccVLErrHandlingParameter5;

    static {
        // Runs once, when the class is loaded; until then, no handler for this class is registered
        // by this code.
        NetworkDomainObjectAccessHandlerRegistry.registerHandler(VlErrHandlingEntry.class, SNMP.class, 
            new DefaultNetworkDomainObjectAccessHandler(VlErrHandlingEntry.class));
    }
    
    
    
    

    
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.14.1.2.1.1", type = 2)
    public Integer getBrzaccVLErrHandlingNMSId() {
        return brzaccVLErrHandlingNMSId;
    }

    public void setBrzaccVLErrHandlingNMSId(Integer brzaccVLErrHandlingNMSId) {
        this.brzaccVLErrHandlingNMSId = brzaccVLErrHandlingNMSId;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.14.1.2.1.2", type = 2)
    public Integer getBrzaccVLErrHandlingRequestId() {
        return brzaccVLErrHandlingRequestId;
    }

    public void setBrzaccVLErrHandlingRequestId(Integer brzaccVLErrHandlingRequestId) {
        this.brzaccVLErrHandlingRequestId = brzaccVLErrHandlingRequestId;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.14.1.2.1.3", type = 2)
    public Integer getBrzaccVLErrHandlingErrorCode() {
        return brzaccVLErrHandlingErrorCode;
    }

    public void setBrzaccVLErrHandlingErrorCode(Integer brzaccVLErrHandlingErrorCode) {
        this.brzaccVLErrHandlingErrorCode = brzaccVLErrHandlingErrorCode;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.14.1.2.1.4", type = 2)
    public Integer getBrzaccVLErrHandlingParameter1() {
        return brzaccVLErrHandlingParameter1;
    }

    public void setBrzaccVLErrHandlingParameter1(Integer brzaccVLErrHandlingParameter1) {
        this.brzaccVLErrHandlingParameter1 = brzaccVLErrHandlingParameter1;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.14.1.2.1.5", type = 2)
    public Integer getBrzaccVLErrHandlingParameter2() {
        return brzaccVLErrHandlingParameter2;
    }

    public void setBrzaccVLErrHandlingParameter2(Integer brzaccVLErrHandlingParameter2) {
        this.brzaccVLErrHandlingParameter2 = brzaccVLErrHandlingParameter2;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.14.1.2.1.6", type = 2)
    public Integer getBrzaccVLErrHandlingParameter3() {
        return brzaccVLErrHandlingParameter3;
    }

    public void setBrzaccVLErrHandlingParameter3(Integer brzaccVLErrHandlingParameter3) {
        this.brzaccVLErrHandlingParameter3 = brzaccVLErrHandlingParameter3;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.14.1.2.1.7", type = 2)
    public Integer getBrzaccVLErrHandlingParameter4() {
        return brzaccVLErrHandlingParameter4;
    }

    public void setBrzaccVLErrHandlingParameter4(Integer brzaccVLErrHandlingParameter4) {
        this.brzaccVLErrHandlingParameter4 = brzaccVLErrHandlingParameter4;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.3.14.1.2.1.8", type = 2)    
    public Integer getBrzaccVLErrHandlingParameter5() {
        return brzaccVLErrHandlingParameter5;
    }

    public void setBrzaccVLErrHandlingParameter5(Integer brzaccVLErrHandlingParameter5) {
        this.brzaccVLErrHandlingParameter5 = brzaccVLErrHandlingParameter5;
    }

    @Override
    public String getRowKey() {
        // Joins the two raw index values; for example, NMS id 74565 and request id 70000 give
        // "74565.70000". A null field appears as "null".
        return brzaccVLErrHandlingNMSId+"."+brzaccVLErrHandlingRequestId;
    }
}
