/*
 * Holds the SNMPTrapV1 processors and passes each v1 trap that a subclass receives to every one of
 * them, in the order they were added. Registration and removal are synchronized on the listener.
 * Duplicates are kept, so a processor added twice runs twice per trap.
 */
package com.melletec.protocols.snmp.impl;

import com.melletec.protocols.snmp.SNMPTrapV1;
import com.melletec.protocols.snmp.SNMPTrapV1Listener;
import com.melletec.protocols.snmp.SNMPTrapV1Processor;

import java.util.ArrayList;

public abstract class AbstractSNMPTrapV1Listener implements SNMPTrapV1Listener {
    
    private ArrayList<SNMPTrapV1Processor> processors = new ArrayList<SNMPTrapV1Processor>();

    @Override
    public synchronized void addSNMPTrapV1Processor(SNMPTrapV1Processor processor) {
        processors.add(processor);        
    }
    
    /**
     * Processors run one after another on the caller's thread. An exception thrown by one of them
     * stops delivery to the ones after it and reaches the caller.
     */
    protected void dispatchTrap(SNMPTrapV1 trap) {

        for (SNMPTrapV1Processor processor : processors) {
            processor.process(trap);
        }

    }

    @Override
    public synchronized void removeSNMPTrapV1Processor(SNMPTrapV1Processor processor) {
        processors.remove(processor);        
    }


}
