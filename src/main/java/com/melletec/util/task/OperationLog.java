package com.melletec.util.task;

import java.io.Serializable;

public class OperationLog implements Serializable {
    private static final long serialVersionUID = -29889901419753949L;

    private long time;
    private long operationId;

    private OperationStatus status;
    private Serializable message;
    private Object[] params;

    /**
     * This class represents an operation log entry. To create it provide an operation, 
     * a status and some message parameters (each one translatable by using an Internationalizer). 
     */
    public OperationLog(Operation operation, OperationStatus status, Serializable message, Object ... params) {
        // operation must not be null.
        this.operationId = operation.getId();
        this.status = status;
        this.message = message;
        // The varargs array is stored as passed; getParams returns a copy.
        this.params = params;
        // Creation time in milliseconds, taken when the entry is built.
        time = System.currentTimeMillis();
    }

    public Serializable getMessage() {
        return message;
    }

    public Object[] getParams(){
    	return params==null?null:params.clone();
    }
    
    public String getMessageAsString() {
        // Entries whose message is the Operation itself (the PENDING entries) carry no text, so
        // null is returned.
        if (message != null) if (message instanceof Operation) return null;
        return message == null ? null : message.toString();
    }

    public long getOperationId() {
        return operationId;
    }

    public OperationStatus getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }
}
