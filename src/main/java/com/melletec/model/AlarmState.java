package com.melletec.model;

/**
 * For elements that have a state depending on up to 4 severity levels.
 * 
 * NOTE that the states here might be entirely different in nature, 
 * e.g. BandwidthAlarmState 
 *
 */
public interface AlarmState
{
    /**
     * The meaning of the value depends on the implementing class, so compare only with that
     * class's constants.
     */
    public int getAlarmState();
        
    public void computeAlarmState();
}
