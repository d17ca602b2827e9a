/*
 * Carries the outcome of probing one address from the scan executor to status views and reports.
 * It is Serializable but not an entity, so it travels inside runtime status objects and is never
 * stored on its own. result holds one of three codes that also index resultStrings. The community,
 * OID and name fields are filled only when a device answered.
 */
package com.melletec.model;

import java.io.Serializable;

/**
 * The result of scanning one IP address: whether a device answered, whether a device driver
 * supports it, and what it reported.
 */
public class IPScanResult implements Serializable {

    private static final long serialVersionUID = -5184212412707427006L;

    public static final int NO_DEVICE_FOUND = 0;
    public static final int NOT_SUPPORTED_EQUIPMENT_FOUND = 1;
    public static final int SUPPORTED_EQUIPMENT_FOUND = 2;

    /**
     * Translation keys of the results, indexed by the result codes above.
     */
    private static final String[] resultStrings = {"NoDeviceFound", "NotSupportedEquipmentFound", "SupportedEquipmentFound"};

    private String ipAddress;
    /**
     * Starts as NO_DEVICE_FOUND, so a result whose code is never set reports that no device was
     * found.
     */
    private int result = NO_DEVICE_FOUND;
    private String readCommunity;
    private String writeCommunity;
    /**
     * The sysObjectID the device reported. It stays null when nothing answered, and the task
     * report uses that to separate answering devices from silent addresses.
     */
    private String OID;
    private String eqName;

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        // Takes any int, but getResultString works only for 0, 1 and 2.
        this.result = result;
    }

    /**
     * The translation key of the result.
     */
    public String getResultString() {
        // Indexes the array directly: code 2 gives "SupportedEquipmentFound", while a code outside
        // 0..2 throws ArrayIndexOutOfBoundsException.
        return resultStrings[result];
    }

    public String getReadCommunity() {
        return readCommunity;
    }

    public void setReadCommunity(String readCommunity) {
        this.readCommunity = readCommunity;
    }

    public String getWriteCommunity() {
        return writeCommunity;
    }

    public void setWriteCommunity(String writeCommunity) {
        this.writeCommunity = writeCommunity;
    }

    public String getOID() {
        return OID;
    }

    public void setOID(String oid) {
        OID = oid;
    }

    public String getEqName() {
        return eqName;
    }

    public void setEqName(String eqName) {
        this.eqName = eqName;
    }
}
