/*
 * Reads SNMP managed objects from an agent, choosing among a scalar group get, a table walk with
 * getNext and per-row gets according to the class annotations and the instance query. fetchObject
 * resolves the SNMP session for the network resource, dispatches on the query type, stamps the
 * results with the current time and maps protocol timeouts and agent errors to mediation exception
 * types. Sessions are created lazily and cached, one per network resource plus one default, in
 * fields held by the superclass. The varbind lists and the managed objects themselves come from
 * inherited helpers.
 */
package com.melletec.mediation.snmp;

import com.melletec.mediation.AgentException;
import com.melletec.mediation.CommunicationException;
import com.melletec.mediation.MediationException;
import com.melletec.meta.snmp.SNMPScalarGroup;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.mo.InstanceQuery;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.protocols.snmp.NullObject;
import com.melletec.protocols.snmp.SNMPAgentErrorException;
import com.melletec.protocols.snmp.SNMPFactory;
import com.melletec.protocols.snmp.SNMPSession;
import com.melletec.protocols.snmp.SNMPTimeoutException;
import com.melletec.protocols.snmp.VarBind;
import com.melletec.protocols.snmp.VarBindList;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class SNMPv2cMOAccessSession extends SNMPMOAccessSession {
    
    private static final Logger logger = Logger.getLogger(SNMPv2cMOAccessSession.class);
        
    public SNMPv2cMOAccessSession(SNMPManagementInterface agentInfo, SNMPNetworkResourceHandler nrHandler) 
            throws MediationException {
        super(agentInfo, nrHandler);
        logger.info("Created SNMPMOAccessSession");
    }
    
    /**
     * With both a resource name and a handler, the session is looked up in the per-resource cache
     * and, on a miss, opened with the agent settings the handler derives for that resource and
     * cached. Otherwise, a single default session on the base agent settings is opened once and
     * reused, so a null name or a null handler both fall back to it.
     */
    @Override
    protected SNMPSession getSNMPSession(String networkResource) throws Exception {
        SNMPSession snmpSession = null;
        if ((networkResource != null) && (nrHandler != null)) {
            snmpSession = snmpSessions.get(networkResource);
            if (snmpSession == null) {
                SNMPManagementInterface nrAgentInfo = nrHandler.getAgentInfo(agentInfo, networkResource);
                snmpSession = SNMPFactory.createSession(nrAgentInfo);
                snmpSessions.put(networkResource, snmpSession);
            }
        } else {
            if (defaultSNMPSession == null) {
                defaultSNMPSession = SNMPFactory.createSession(agentInfo);
            }
            snmpSession = defaultSNMPSession;
        }
        return snmpSession;        
    }
    
    /**
     * Never returns null: a query type outside the handled cases leaves result null, which becomes
     * an empty list. The elapsed time is added to the inherited time counter in the finally block,
     * so failed fetches are counted too.
     */
    @Override
    public <T> List<T> fetchObject(String networkResource, Class<T> moClass, String[] includedProperties, String instanceQuery) 
        throws MediationException {

        long start = System.currentTimeMillis();
        List<T> result = null;
        try {
            SNMPSession snmpSession = getSNMPSession(networkResource);
            
            // A class needs SNMPTableEntry, SNMPScalarGroup or to implement ScalarMO; the thrown
            // IllegalArgumentException reaches the caller wrapped in MediationException by the
            // last catch.
            if (!isTable(moClass) && !isScalar(moClass))
                throw new IllegalArgumentException("[" + moClass + "] is not a SNMP managed object class");
            
            InstanceQuery query = new InstanceQuery(instanceQuery);
            switch (query.getQueryType()) {
                case 1 : 
                    // all instances
                    if (isTable(moClass)) {
                        result = fetchTable(snmpSession, moClass, includedProperties, null, false);
                    } else if (isScalar(moClass)) {
                        result = fetchScalarGroup(snmpSession, moClass, includedProperties);
                    }
                    break;
                // Both query types pass the query prefix as the walk's starting instance; a scalar
                // class is rejected here even though the check above accepted it.
                case 2 :
                case 4 : 
                    // table rows starting from the query prefix
                    if (isTable(moClass)) {
                        result = fetchTable(snmpSession, moClass, includedProperties, query.getPrefix(), false);
                    } else {
                        throw new IllegalArgumentException("[" + moClass + "] is not a SNMP table entry class");
                    }
                    break;
                case 3 :
                    // explicitly listed instances
                    String[] instances = query.getInstances();
                    if (isTable(moClass)) {
                        result = fetchTableRows(snmpSession, moClass, includedProperties, instances);
                    } else if (isScalar(moClass)) {
                        // A scalar group is addressed only as instance 0, so the query must list
                        // exactly that one instance: instances {"0"} fetch the group, while
                        // {"0","1"} or {"1"} throw.
                        if (instances.length == 1 && "0".equals(instances[0])) {
                            result = fetchScalarGroup(snmpSession, moClass, includedProperties);
                        } else {
                            throw new IllegalArgumentException("[" + instanceQuery + "] does not match SNMP scalar instance");
                        }
                    }
                    break;
            }
            
            if (result == null) {
                result = new ArrayList<T>();
            }
            // Objects are stamped with the time after the fetch completed, not the start time.
            setTimeStamp(result, System.currentTimeMillis());
            return result;
        } catch(SNMPTimeoutException e) {
            throw new CommunicationException(e);
        } catch(SNMPAgentErrorException e) {
            throw new AgentException(e);
        } catch(Exception x) {
            throw new MediationException(
                    "Error on fetching managed object of type [" + moClass + "].", x);
        } finally {
            long spent = System.currentTimeMillis() - start;
            time += spent;
        }
    }


    /**
     * Sends one get for the varbinds built without an instance; if no varbinds result, the agent
     * is not contacted and the list stays empty.
     */
    private <T> List<T> fetchScalarGroup(SNMPSession snmpSession, 
                                     Class<T> moClass,
                                     String[] includedProperties) throws Exception {
        List<T> result = new ArrayList<T>(1);

        VarBindList varBindList = makeVarbindListForGet(moClass, null, includedProperties);
        if (varBindList.size() > 0) {
            snmpSession.get(varBindList);
            result.add(makeManagedObject(moClass, varBindList));
        }
        return result;
    }

    /**
     * Walks the table by repeated getNext on one reused varbind list, reading each response's OIDs
     * and values back from the same bindings, and builds one object per row until the walk leaves
     * the table or a binding signals its end.
     */
    private <T> List<T> fetchTable(SNMPSession snmpSession, 
                                     Class<T> moClass,
                                     String[] includedProperties,
                                     String startingInstance,
                                     boolean bulk) throws Exception {
        
        List<T> result = new ArrayList<T>(1);

        SNMPTableEntry entryMeta = moClass.getAnnotation(SNMPTableEntry.class);
        VarBindList varBindList = makeVarbindListForGet(moClass, 
                                                        startingInstance, 
                                                        includedProperties);
        if (varBindList.size() > 0) {
            // Finds the first varbind under the entry OID; that column decides when the walk has
            // left the table, and a class with no such varbind throws below.
            int baseOIDIdx = -1;
            for (int i = 0; i < varBindList.size() && baseOIDIdx == -1; i++) {
                if (varBindList.get(i).getOID().startsWith(entryMeta.entryOID())) {
                    baseOIDIdx = i;
                }
            }
            if (baseOIDIdx == -1) {
                throw new RuntimeException("Malformed Table MO - " +
                		"does not contain any table entries");
            }
            // Captured before the first request, so each row's OID in the tracked column must
            // extend it: with base 1.2.3.1.2, a response OID 1.2.3.1.2.7 continues the walk and
            // 1.2.3.1.3.1 ends it.
            String baseOID = varBindList.get(baseOIDIdx).getOID();
            boolean endoftable = false;
            while(!endoftable) {
                for(VarBind vb : varBindList) {
                    // Values are cleared before each request so that only the OIDs from the
                    // previous response are sent.
                    vb.setVariable(null);
                }
                snmpSession.getNext(varBindList);
                // An empty response list also ends the walk.
                if ((varBindList.size() > 0) 
                        && (varBindList.get(baseOIDIdx).getOID().startsWith(baseOID))) {
                    for(VarBind testVb : varBindList) {
                        // Any binding holding a NullObject flagged as an exception, or typed with
                        // one of the three listed codes, ends the walk, and the row just read is
                        // discarded rather than turned into an object.
                        if (testVb.getVariable() instanceof NullObject) {
                            NullObject vbValue = (NullObject)testVb.getVariable();
                            if (vbValue.isException()) {
                                endoftable = true;
                            }
                        } else {
                            switch(testVb.getType()) {
                                case 128 :
                                case 129 :
                                case 130 :
                                    // End of table
                                    endoftable = true;
                                    break;
                            }
                        }
                    }
                    if (!endoftable) {
                            result.add(makeManagedObject(moClass, varBindList));
                    }
                } else {
                    // End of table
                    endoftable = true;
                }
            }

        }
        return result;

    }


    /**
     * Issues one get per listed instance, in the given order; an instance whose varbind list comes
     * out empty is skipped, so the result can be shorter than the input, and an empty array yields
     * an empty list.
     */
    private <T> List<T> fetchTableRows(SNMPSession snmpSession, 
                                     Class<T> moClass,
                                     String[] includedProperties,
                                     String[] instances) throws Exception {
        
        ArrayList<T> result = new ArrayList<T>(instances.length);
        for (String instance : instances) {
            VarBindList varBindList = makeVarbindListForGet(moClass, instance, includedProperties);
            if (varBindList.size() > 0) {
                snmpSession.get(varBindList);
                result.add(makeManagedObject(moClass, varBindList));
            }
        }
        return result;
    }

    /**
     * Table classes are recognised only by the SNMPTableEntry annotation.
     */
    private boolean isTable(Class<?> moClass) {
        return (moClass.getAnnotation(SNMPTableEntry.class) != null);
    }

    /**
     * A class counts as scalar through the SNMPScalarGroup annotation or by implementing or
     * extending ScalarMO; a class passing both this and the table test is handled as a table by
     * fetchObject, which checks isTable first.
     */
    private boolean isScalar(Class<?> moClass) {
        return (moClass.getAnnotation(SNMPScalarGroup.class) != null)
                 || (ScalarMO.class.isAssignableFrom(moClass));
    }
    
}
