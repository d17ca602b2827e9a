/*
 * Wraps a received SNMP trap as an agent event, keeping its variable bindings, receive time and
 * sender address, and can fill an annotated bean from those bindings. createDataObject walks the
 * bean's getters, looks up each annotated OID in the binding list and writes the converted value
 * through the matching setter. The event timestamp and trap OID are read by position from the
 * first two bindings.
 */
package com.melletec.mediation.snmp;

import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.model.AgentEvent;
import com.melletec.protocols.snmp.SNMPTrap;
import com.melletec.protocols.snmp.VarBind;
import com.melletec.protocols.snmp.VarBindList;
import com.melletec.util.BeanUtils;
import com.melletec.util.OctetString;

import java.lang.reflect.Method;

public class SNMPTrapAgentEvent implements AgentEvent {

    private String agentKey;
    private VarBindList varBindList;
    private long receivedTime;

    public SNMPTrapAgentEvent(SNMPTrap trap) {
        varBindList = trap.getVarBindList();
        receivedTime = trap.getReceivedTime();
        agentKey = trap.getAgentAddress();
    }
    
    public String getAgentKey() {
        return agentKey;
    }
    
    /**
     * Assumes the first binding's variable is a Long; any other type makes the cast throw
     * ClassCastException.
     */
    public long getAgentEventTimestamp() {
        return (Long)varBindList.get(0).getVariable();
    }
    
    /**
     * Reads the trap OID from the second binding, whose variable must be a String.
     */
    public String getSnmpTrapOID() {
        return (String)varBindList.get(1).getVariable();
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public VarBindList getVarBindList() {
        return varBindList;
    }
    
    @Override
    public String toString() {
        return varBindList.toString();
    }

    /**
     * The class needs a public no-argument constructor; getters without an SNMPParameter
     * annotation, or whose OID has no binding, leave that property at its constructed value.
     */
    public <T> T createDataObject(Class<T> dataObjectClass) {
        try {
            T dataObject = dataObjectClass.newInstance();
            for (Method method : BeanUtils.getPropertyGetters(dataObjectClass)) {
                SNMPParameter snmpInfo =  method.getAnnotation(SNMPParameter.class);
                if (snmpInfo != null) {
                    VarBind vb = varBindList.findVarBindwithInstanceByOID(snmpInfo.OID());
                    if (vb != null) {
                        // The setter name replaces the first three characters of the getter name,
                        // so getFoo maps to setFoo taking the getter's return type.
                        String setterName = "set" + method.getName().substring(3);
                        Method setter = dataObjectClass.getMethod(setterName, 
                                                                          new Class<?>[]{method.getReturnType()});
                        try {
                            Object value = processType(snmpInfo, vb.getVariable());
                            setter.invoke(dataObject, new Object[]{value});
                        } catch (Exception e) {
                            // Conversion or invocation failures are rewrapped with the raw value,
                            // its class and the setter signature for diagnosis.
                            throw new RuntimeException("Can't asign value (" + vb.getVariable().getClass() + ")" + 
                                    vb.getVariable() + " " + 
                                    " through setter " + setter.getName() + "(" + 
                                    setter.getParameterTypes()[0] + ")", e);
                        }
                    }
                }
            }
            return dataObject;
        } catch(RuntimeException e) {
            throw e;
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Converts a binding value by the annotation's declared type code: one code turns a string
     * into display form, another widens any Number to long, and every other code returns the value
     * unchanged.
     */
    private Object processType(SNMPParameter snmpParam, Object varBindValue) {
        if (snmpParam.type() == -128) {
            return OctetString.toDisplayString((String)varBindValue);
        }
        if (snmpParam.type() == 66) {
            return ((Number)varBindValue).longValue();
        }
        return varBindValue;
    }
}
