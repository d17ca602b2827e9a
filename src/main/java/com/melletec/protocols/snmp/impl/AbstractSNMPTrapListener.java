/*
 * Keeps the registered SNMPTrap processors and passes each trap that a subclass receives to every
 * one of them, in the order they were added. Adding and removing are synchronized on the listener.
 * A processor added twice is called twice for each trap, and one remove call drops only its first
 * occurrence.
 */
package com.melletec.protocols.snmp.impl;

import com.melletec.protocols.snmp.SNMPTrap;
import com.melletec.protocols.snmp.SNMPTrapListener;
import com.melletec.protocols.snmp.SNMPTrapProcessor;

import java.util.ArrayList;

public abstract class AbstractSNMPTrapListener implements SNMPTrapListener {

    private ArrayList<SNMPTrapProcessor> processors = new ArrayList<SNMPTrapProcessor>();

    @Override
    public synchronized void addSNMPTrapProcessor(SNMPTrapProcessor processor) {
        processors.add(processor);
    }

    @Override
    public synchronized void removeSNMPTrapProcessor(SNMPTrapProcessor processor) {
        processors.remove(processor);        
    }

    protected void dispatchTrap(SNMPTrap trap) {

        for (SNMPTrapProcessor processor : processors) {
            processor.process(trap);
        }

    }

}
