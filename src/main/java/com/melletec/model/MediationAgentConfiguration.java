/*
 * Plain bean describing a mediation agent: its name, id, and administrative and operational states
 * coded with the constants below.
 */
package com.melletec.model;

import com.melletec.util.IpNetwork;

/**
 * Data bean used for Mediation Agent configuration management
 */
public class MediationAgentConfiguration{

    /**
     * Because ENABLED and DOWN are both 0, a newly built bean reads as administratively enabled
     * and operationally down until set otherwise.
     */
    public static final int OP_STATE_MA_DOWN = 0x00;
    public static final int OP_STATE_MA_UP = 0x01;
    public static final int AD_STATE_ENABLED = 0x00;
    public static final int AD_STATE_DISABLED = 0x01;
    
    private long id;

    private String mediationAgentName;
    private int administrativeState;
    private int operationalState;

    public int getAdministrativeState() {
        return administrativeState;
    }

    public void setAdministrativeState(int administrativeState) {
        this.administrativeState = administrativeState;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMediationAgentName() {
        return mediationAgentName;
    }

    public void setMediationAgentName(String mediationAgentName) {
        this.mediationAgentName = mediationAgentName;
    }

    public int getOperationalState() {
        return operationalState;
    }

    public void setOperationalState(int operationalState) {
        this.operationalState = operationalState;
    }
    
    /**
     * Returns a newly constructed IpNetwork on every call rather than a stored value.
     */
    public IpNetwork getManagedNetwork(){
        return new IpNetwork();
    }

}
