package com.melletec.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A stored alarm state, for objects such as Location that keep the computed state of what they
 * hold.
 */
@Entity
@Table(name = "BwSimpleAlarmState")
public class SimpleAlarmState implements Serializable {

    private static final long serialVersionUID = 3214880945338367231L;

    private long id;
    private int alarmState;

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }
}
