package com.melletec.protocols.snmp;

import java.util.List;

/**
 * Describes an SNMP session providing access to an SNMP agent. Depending
 * on the version the instance describes, the latter is accessed differently; e.g.
 * community based.
 * <p/>
 * Clients use this interface for retrieving or setting the actual MIB data from
 * the SNMP agent.
 */
public interface SNMPSession {

/**
 * Retrieve information from an SNMP agent.
 * @param varbinds holds a list of MIB object identifiers. In contrast to the methods
 * {@link #getNext(VarBindList)} and {@link #getBulk(int, int, VarBindList)}
 * the MIB object identifier are not modified.
 * @throws SNMPException
 */
	VarBindList get(VarBindList varbinds) throws SNMPException;

/**
 * Retrieve information from an SNMP agent.
 * @param varbinds holds a list of MIB object identifiers. These identifiers
 * will changed during execution, i.e. they will be updated with proper values
 * as declared in the MIB.
 * @throws SNMPException
 */
	VarBindList getNext(VarBindList varbinds) throws SNMPException;

/**
 * Get information from an SNMP agent in a table-wise manner.<em>getBulk()</em>
 * uses <strong>non-repeaters</strong> and <strong>max-repetitions</strong>
 * to describe the data to be retrieved.
 * @param nonRepeaters
 * @param maxRepetitions
 * @param varbinds
 * @throws SNMPException
 */
	VarBindList getBulk(int nonRepeaters, int maxRepetitions, VarBindList varbinds) throws SNMPException;

/**
 * Retrieve whole tables from an SNMP agent at once.
 * @param varbinds start off lower bound for columns, stop off higher bound
 * @param startOff start off lower bound for rows
 * @param stopOff stop off upper bound for rows
 * @return a retrieved list of value binding lists.
  */
	List<VarBindList> getTable(VarBindList varbinds, Object startOff, Object stopOff);

/**
 * Set information into a remote agent.
 * @param varbinds
 * @throws SNMPException
 */
	void set(VarBindList varbinds) throws SNMPException;

/**
 * Closes this session.
 */
	void close();

}
