/*
 * Extends EquipmentAgentException with a device error code and an array of error parameters. The
 * code and parameters are fixed at construction, and each constructor variant differs only in
 * which message and cause it passes to the superclass.
 */
package com.melletec.vl.configuration.errors;

import com.melletec.services.EquipmentAgentException;

public class VlEquipmentAgentException extends EquipmentAgentException {
    private int errorCode;
    /**
     * Stored as given; the getter hands back this same array, so changes made by a caller are
     * visible through later calls.
     */
    private int[] errorParams;

    public VlEquipmentAgentException(int errorCode, int[] errorParams) {
        super();
        this.errorCode = errorCode;
        this.errorParams = errorParams;
    }

    public VlEquipmentAgentException(String message, Throwable cause, int errorCode,
            int[] errorParams) {
        super(message, cause);
        this.errorCode = errorCode;
        this.errorParams = errorParams;
    }

    public VlEquipmentAgentException(String message, int errorCode, int[] errorParams) {
        super(message);
        this.errorCode = errorCode;
        this.errorParams = errorParams;
    }

    public VlEquipmentAgentException(Throwable cause, int errorCode, int[] errorParams) {
        super(cause);
        this.errorCode = errorCode;
        this.errorParams = errorParams;
    }
    
    public int getErrorCode() {
        return errorCode;
    }

    public int[] getErrorParams() {
        return errorParams;
    }
}
