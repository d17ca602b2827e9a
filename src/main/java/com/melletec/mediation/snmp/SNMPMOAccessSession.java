/*
 * Maps between annotated Java bean classes and an SNMP agent: reads fill new objects from GET or
 * GETNEXT responses, and commits turn bean properties into one SET. fetchObject parses a query
 * string and picks one of four reads: a scalar read, listed table rows, a table walk from an
 * instance, or a walk bounded by an instance prefix. Each path builds a varbind list from the
 * SNMPParameter getters and sends it through a session. makeManagedObject then turns each response
 * into an object and also decodes the index column values out of the row instance. Sessions are
 * created lazily: one default session, plus one cached per network resource, all kept open until
 * close.
 */
package com.melletec.mediation.snmp;

import com.melletec.mediation.AbstractMOAccessSession;
import com.melletec.mediation.AgentException;
import com.melletec.mediation.CommunicationException;
import com.melletec.mediation.MediationException;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.protocols.Protocol;
import com.melletec.protocols.snmp.NullObject;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.protocols.snmp.SNMPAgentErrorException;
import com.melletec.protocols.snmp.SNMPFactory;
import com.melletec.protocols.snmp.SNMPSession;
import com.melletec.protocols.snmp.SNMPTimeoutException;
import com.melletec.protocols.snmp.VarBind;
import com.melletec.protocols.snmp.VarBindList;
import com.melletec.util.BeanUtils;
import com.melletec.util.MacAddress;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.apache.log4j.Logger;

public class SNMPMOAccessSession extends AbstractMOAccessSession {
	private static final Logger logger = Logger.getLogger(SNMPMOAccessSession.class);
	/**
	 * Milliseconds spent in the fetch methods, summed across all instances because the field is
	 * static; each fetch adds its elapsed time in a finally block, so failed fetches count too.
	 */
	public static long time= 0;
	protected SNMPManagementInterface agentInfo = null;
	protected SNMPSession defaultSNMPSession = null;
	protected SNMPNetworkResourceHandler nrHandler;
	/**
	 * Sessions keyed by network resource name, filled lazily by getSNMPSession and closed together
	 * by close.
	 */
	protected HashMap<String, SNMPSession> snmpSessions = new HashMap<String, SNMPSession>();
	/**
	 * Only stores its arguments; no session is opened until the first fetch or commit.
	 */
	public SNMPMOAccessSession(SNMPManagementInterface agentInfo, SNMPNetworkResourceHandler nrHandler) throws MediationException {
		this.agentInfo = agentInfo;
		this.nrHandler = nrHandler;
	}
	/**
	 * A per-resource session is used only when both a resource name and a handler exist; the
	 * handler resolves that resource's own agent settings once, and the session is cached under
	 * the name. Otherwise one default session for agentInfo is created on first use and reused. A
	 * given resource therefore gets the same session on every later call.
	 */
	protected SNMPSession getSNMPSession(String networkResource) throws Exception {
		SNMPSession snmpSession = null;
		if (networkResource != null && nrHandler != null) {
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
	 * Parses the instance query to pick a fetch path. Examples: null, "" or "*" fetch every row;
	 * "1.2.*" becomes prefix "1.2" for a prefix walk; "5+" walks the rows after instance "5";
	 * "1,3,7" fetches exactly those three rows. A query with a wildcard not at the end, such as
	 * "1*2", is rejected with an AssertionError. For scalar classes the query only chooses the
	 * path, and every path ends in a plain scalar read.
	 */
	public <T> List<T> fetchObject(String networkResource, Class<T> moClass
			, String [] includedProperties, String instanceQuery) throws MediationException {
		if (instanceQuery == null || instanceQuery.length() == 0 || instanceQuery.equals("*")) {
			// if the instance query is not set or it is * 
			// fetch all the instances
			return fetchObjectInstances(networkResource, moClass, includedProperties, (String [])null);
		}
		else {
			if (instanceQuery.endsWith("*")) {
				// if instance query ends with * fetch all the instances starting with prefix query minus *
				String instancePrefix = instanceQuery.substring(0, instanceQuery.length() - 1);
				// The trailing separator is removed as well, because the prefix check in the walk
				// adds its own dot.
				if (instancePrefix.endsWith(".")) {
					instancePrefix = instancePrefix.substring(0, instancePrefix.length() - 1);
				}
				return fetchObjectStar(networkResource, moClass, includedProperties, instancePrefix);
			}
			else if (instanceQuery.endsWith("+")) {
				// if instance query ends with + fetch all the instances starting from instance query 
				return fetchObjectPlus(networkResource, moClass, includedProperties, 
						instanceQuery.substring(0, instanceQuery.length() - 1));
			}
			else {
				if (instanceQuery.indexOf("+") > -1 || instanceQuery.indexOf("*") > -1) {
					throw new AssertionError("Wrong instance query format: " + instanceQuery);
				}
				// if it doesn't contain + or * then the query is a list of instnaces
				String[] instances = instanceQuery.split(",");
				return fetchObjectInstances(networkResource, moClass, includedProperties, instances);
			}
		}
	}


	/**
	 * Array form of the query; a null array fetches the whole table, otherwise only the listed
	 * rows.
	 */
	@Override
	@Deprecated
	public <T> List<T> fetchObject(String networkResource, Class<T> moClass
			, String [] includedProperties, String[] instances) throws MediationException {
		return fetchObjectInstances(networkResource, moClass, includedProperties, instances);
	}
	
	/**
	 * Dispatches on the SNMPTableEntry annotation. Table classes get a full walk when instances is
	 * null, or one GET per listed row otherwise. Scalar classes ignore instances and get a single
	 * GET. All returned objects receive the same timestamp, taken after every request has
	 * finished.
	 */
	protected <T> List<T> fetchObjectInstances(String networkResource, Class<T> moClass
			, String [] includedProperties, String [] instances) throws MediationException {
		long start= System.currentTimeMillis();
		ArrayList<T> ret = new ArrayList<T>();
        try {
        	SNMPSession snmpSession = getSNMPSession(networkResource);
        	if (moClass.getAnnotation(SNMPTableEntry.class) != null) {
        		// if it is a table fetch instances from included instanes
        		if (instances == null) {
        			// if instances is null, fetch all the instances of the table
        			ret.addAll(fetchObjectTable(snmpSession, moClass, includedProperties, null));
        		}
        		else {
        			// if instances are supplied, fetch only the included instances
        			ret.addAll(fetchTableEntries(snmpSession, moClass, includedProperties, instances));
        		}
        	}
        	else {
        		// if it is scalar, fetch the scalar value
        		ret.add(fetchScalarObject(snmpSession, moClass, includedProperties));
        	}
            setTimeStamp(ret, System.currentTimeMillis());
            return ret;
        }
        catch (SNMPTimeoutException e) {
            throw new CommunicationException(e);
        }
        catch (SNMPAgentErrorException e) {
            throw new AgentException(e);
        }
        catch (Exception x) {
            throw new MediationException("Error on fetching managed object of type [" + moClass + "].", x);
        }
        finally {
        	// Runs on success and failure alike, so the static counter includes time spent on
        	// failed fetches.
        	long spent= System.currentTimeMillis()-start;
        	time+= spent;
        }
	}
	
	/**
	 * Same shape as fetchObjectInstances, but a table walk starts after startingInstance instead
	 * of at the first row and runs to the end of the table without a prefix bound; scalar classes
	 * ignore startingInstance.
	 */
	protected <T> List<T> fetchObjectPlus(String networkResource, Class<T> moClass
			, String [] includedProperties, String startingInstance) throws MediationException {
		long start= System.currentTimeMillis();
		ArrayList<T> ret = new ArrayList<T>();
        try {
        	SNMPSession snmpSession = getSNMPSession(networkResource);
        	if (moClass.getAnnotation(SNMPTableEntry.class) != null) {
    			// if it is a table fetch all the instances starting fromnstartingInstance value
    			ret.addAll(fetchObjectTable(snmpSession, moClass, includedProperties, startingInstance));
        	}
        	else {
        		// if it is scalar, fetch the scalar value
        		ret.add(fetchScalarObject(snmpSession, moClass, includedProperties));
        	}
            setTimeStamp(ret, System.currentTimeMillis());
            return ret;
        }
        catch (SNMPTimeoutException e) {
            throw new CommunicationException(e);
        }
        catch (SNMPAgentErrorException e) {
            throw new AgentException(e);
        }
        catch (Exception x) {
            throw new MediationException("Error on fetching managed object of type [" + moClass + "].", x);
        }
        finally {
        	long spent= System.currentTimeMillis()-start;
        	time+= spent;
        }
	}
	
	/**
	 * Like fetchObjectPlus, but the walk stops as soon as rows leave the given instance prefix;
	 * scalar classes ignore the prefix.
	 */
	protected <T> List<T> fetchObjectStar(String networkResource, Class<T> moClass
			, String [] includedProperties, String instancePrefix) throws MediationException {
		long start= System.currentTimeMillis();
		ArrayList<T> ret = new ArrayList<T>();
        try {
        	SNMPSession snmpSession = getSNMPSession(networkResource);
        	if (moClass.getAnnotation(SNMPTableEntry.class) != null) {
				// if it is a table fetch all the instances whose instance ids start
        		// ints prefix (without *)
        		ret.addAll(fetchObjectTableStar(snmpSession, moClass, includedProperties, instancePrefix));
        	}
        	else {
        		// if it is scalar, fetch the scalar value
        		ret.add(fetchScalarObject(snmpSession, moClass, includedProperties));
        	}
            setTimeStamp(ret, System.currentTimeMillis());
            return ret;
        }
        catch (SNMPTimeoutException e) {
            throw new CommunicationException(e);
        }
        catch (SNMPAgentErrorException e) {
            throw new AgentException(e);
        }
        catch (Exception x) {
            throw new MediationException("Error on fetching managed object of type [" + moClass + "].", x);
        }
        finally {
        	long spent= System.currentTimeMillis()-start;
        	time+= spent;
        }
	}
	
	/**
	 * fetch all the instances of a table whose instances start with instancePrefix
	 * @param instancePrefix the must be instancePrefix without trailing *(* will be
	 * removed before calling this function )
	 */
	private <T> List<T> fetchObjectTableStar(SNMPSession snmpSession
			, Class<T> moClass, String [] includedProperties, String instancePrefix
			) throws Exception {
		ArrayList<T> ret = new ArrayList<T>();
		SNMPTableEntry entryMeta = moClass.getAnnotation(SNMPTableEntry.class);
		
		// Column OIDs without any instance suffix; they stay unchanged and supply the base OID for
		// the end check, while varBindListForGet is the cursor actually sent to the agent.
		VarBindList vbList = makeVarbindListForGet(moClass, null, includedProperties);
		VarBindList varBindListForGet = null;
		// Starting each column at its OID plus the prefix makes GETNEXT land on the first row at
		// or under the prefix, instead of walking from the start of the table.
		if (instancePrefix != null) {
			varBindListForGet = new VarBindList();
			for (VarBind varBind : vbList) {
				varBindListForGet.add(new VarBind(varBind.getName(), varBind.getOID() 
						+ "." + instancePrefix , varBind.getType(), null));
			}
		}
		else {
			varBindListForGet = vbList;
		}
		// With no columns selected, no request is sent and the result is empty.
		if (vbList.size() > 0) {
			int baseOIDIdx = -1;
			// Picks the first column whose OID lies under the entry OID from the annotation; that
			// column's position alone decides when the walk ends.
			for (int i = 0; i < vbList.size() && baseOIDIdx == -1; i++) {
				if (vbList.get(i).getOID().startsWith(entryMeta.entryOID())) {
					baseOIDIdx = i;
				}
			}
			if (baseOIDIdx == -1) throw new RuntimeException("Malformed Table MO"
					+ " - does not contain any table entries");
			String baseOID = vbList.get(baseOIDIdx).getOID();
			boolean endoftable = false;
			while (!endoftable) {
				for (VarBind vb : varBindListForGet) {
					// Values from the previous response are cleared before the same list is sent
					// again.
					vb.setVariable(null);
				}
				// The loop relies on getNext rewriting each varbind's OID and value in place, so
				// the list serves both as the response and as the next request's starting point.
				snmpSession.getNext(varBindListForGet);
				// A row still belongs to the prefix only if the base column's instance equals the
				// prefix or continues it after a dot. Example with prefix "1.2": "<base>.1.2" and
				// "<base>.1.2.9" are kept, but "<base>.1.20" ends the walk, because the added dot
				// stops "1.2" from matching "1.20".
				if (varBindListForGet.size() > 0 && (varBindListForGet.get(baseOIDIdx).getOID()
						.startsWith(baseOID + "." + instancePrefix + ".")
						|| varBindListForGet.get(baseOIDIdx).getOID().equals(baseOID + "." + instancePrefix))) {
						ret.add(makeManagedObject(moClass, varBindListForGet));
				}
				else {
					// if the next is not found, it means that we have reached the end of the table
					endoftable = true;
				}
			}
		}
		return ret;
	}
	
	/**
	 * One GET using the OIDs that makeVarbindListForGet has already suffixed with ".0"; the
	 * response becomes a single object.
	 */
	private <T> T fetchScalarObject(SNMPSession snmpSession, Class<T> moClass
			, String [] includedProperties) throws Exception {
		VarBindList varBindList = makeVarbindListForGet(moClass, null, includedProperties);
		snmpSession.get(varBindList);
		return makeManagedObject(moClass, varBindList);
	}
	
	/**
	 * Sends one GET per listed instance, each with a fresh list whose OIDs are the column OIDs
	 * plus "." and the instance. Results keep the order of instances. If no columns are selected,
	 * no request is sent and the list is empty.
	 */
	private <T> List<T> fetchTableEntries(SNMPSession snmpSession, Class<T> moClass
			, String [] includedProperties, String [] instances) throws Exception {
		ArrayList<T> ret = new ArrayList<T>();
		VarBindList varBindList = makeVarbindListForGet(moClass, null, includedProperties);
		if (varBindList.size() > 0) {
			for (String instance : instances) {
				VarBindList instanceVbList = new VarBindList();
				for (VarBind varBind : varBindList) {
					instanceVbList.add(new VarBind(varBind.getName(), varBind.getOID() 
							+ "." + instance , varBind.getType(), null));
				}
				snmpSession.get(instanceVbList);
				ret.add(makeManagedObject(moClass, instanceVbList));
			}
		}
		return ret;
	}
	
	/**
	 * Same GETNEXT walk as fetchObjectTableStar but without a prefix bound. It ends when the
	 * response is empty or the base column's OID no longer starts with the base column OID. With
	 * startingInstance "5" the first request asks for the row after "<column>.5", so row 5 itself
	 * is not returned.
	 */
	private <T> List<T> fetchObjectTable(SNMPSession snmpSession, Class<T> moClass
			, String [] includedProperties, String startingInstance) throws Exception {
		ArrayList<T> ret = new ArrayList<T>();
		SNMPTableEntry entryMeta = moClass.getAnnotation(SNMPTableEntry.class);
		
		VarBindList vbList = makeVarbindListForGet(moClass, null, includedProperties);
		VarBindList varBindListForGet = null;
		if (startingInstance != null) {
			varBindListForGet = new VarBindList();
			for (VarBind varBind : vbList) {
				varBindListForGet.add(new VarBind(varBind.getName(), varBind.getOID() 
						+ "." + startingInstance , varBind.getType(), null));
			}
		}
		else {
			varBindListForGet = vbList;
		}
		if (vbList.size() > 0) {
			int baseOIDIdx = -1;
			for (int i = 0; i < vbList.size() && baseOIDIdx == -1; i++) {
				if (vbList.get(i).getOID().startsWith(entryMeta.entryOID())) {
					baseOIDIdx = i;
				}
			}
			if (baseOIDIdx == -1) throw new RuntimeException("Malformed Table MO"
					+ " - does not contain any table entries");
			String baseOID = vbList.get(baseOIDIdx).getOID();
			boolean endoftable = false;
			while (!endoftable) {
				for (VarBind vb : varBindListForGet) {
					vb.setVariable(null);
				}
				snmpSession.getNext(varBindListForGet);
				if (varBindListForGet.size() > 0 && varBindListForGet.get(baseOIDIdx).getOID()
							.startsWith(baseOID)) {
						ret.add(makeManagedObject(moClass, varBindListForGet));
				}
				else {
					// if the next is not found, it means that we have reached the end of the table
					endoftable = true;
				}
			}
		}
		return ret;
	}
	
	/**
	 * Lists are handled element by element and recursively, so nested lists are covered too. Other
	 * objects get their public setTimestamp(Long) invoked if they have one; classes without it are
	 * left alone, while a failing setter is rethrown as a RuntimeException.
	 */
	protected void setTimeStamp(Object mo, long timeStamp) {
		if (mo instanceof List) {
			for (Object element : (List<?>) mo) {
				setTimeStamp(element, timeStamp);
			}
			return;
		}
		try {
			Method setter = mo.getClass().getMethod("setTimestamp", Long.class);
			setter.invoke(mo, new Long(timeStamp));
		}
		catch (NoSuchMethodException e) {
			// do nothing. There is not timeStamp setter to set
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Builds one object from a response list. Each SNMPParameter getter is paired with the varbind
	 * for its OID, and the value goes to the setter named "set" plus the getter name minus its
	 * first three characters, whose parameter type is the getter's return type. Varbinds holding a
	 * NullObject leave the property at its default. For table classes, the row instance taken from
	 * the first matched OID is then passed to setInstance and decoded into the index column
	 * properties.
	 */
	protected <T> T makeManagedObject(Class<T> moClass, VarBindList vblist) throws Exception {
		T mo = moClass.newInstance();
		Method [] methods = moClass.getMethods();
		String rowInstance = null;
		for (Method method : BeanUtils.getPropertyGetters(moClass)) {
			SNMPParameter snmpInfo = method.getAnnotation(SNMPParameter.class);
			if (snmpInfo != null) {
				Class propType  = method.getReturnType();
				// When no varbind matches this column, the property stays unset.
				VarBind vb = vblist.findVarBindwithInstanceByOID(snmpInfo.OID());
				if (vb != null) {
					if (rowInstance == null) {
						// The row instance is whatever follows the column OID and its dot, taken
						// once from the first matched varbind. Example: column OID "1.2.3" and
						// response OID "1.2.3.7.1" give "7.1"; a response OID no longer than the
						// column OID gives no instance.
						if (snmpInfo.OID().length() < vb.getOID().length()) {
							rowInstance = vb.getOID().substring(snmpInfo.OID().length() + 1);
						}
						else {
							rowInstance = null;
						}
					}
					String setterName = "set" + method.getName().substring(3);
					// getMethod throws NoSuchMethodException when no public setter takes exactly
					// the getter's return type, and that aborts the whole fetch.
					Method setter = moClass.getMethod(setterName, propType);
					if (setter == null) throw new Exception("Can't find setter [" + setter 
							+ "] in class " + moClass.getName());
					try {
						if (!(vb.getVariable() instanceof NullObject)) {
							setter.invoke(mo, new Object[] {
								vb.getVariable()
							});		
						}
					}
					catch (Exception e) {
						// The message shows the value's runtime class next to the setter's
						// parameter type, so a type mismatch can be read off directly.
						throw new RuntimeException("Can't asign value (" 
								+ vb.getVariable().getClass() + ")" 
								+ vb.getVariable() + " " 
								+ " through setter " + setter.getName()
								+ "(" + setter.getParameterTypes()[0] + ")"
								);
					}
				}
			}
		}

		SNMPTableEntry snmpEntryInfo = moClass.getAnnotation(SNMPTableEntry.class);
		// An empty response list skips instance handling entirely, leaving the index properties
		// unset.
		if (snmpEntryInfo != null && vblist.size() > 0) {
			try {
				// A setInstance(String) method is optional; if it is absent or fails, this is only
				// logged at debug level.
				Method instanceSetter = moClass.getMethod("setInstance", new Class [] {String.class});
				instanceSetter.invoke(mo, new Object[]{rowInstance});				
			}
			catch (Exception e) {
				logger.debug("Could not set instance on: " + moClass.getName());
			}
			// We should set the index column values if they are part of the instance
			StringBuilder s = new StringBuilder(rowInstance);
			for (String index : snmpEntryInfo.indexColumns()) {
				Method setter = null;
				Method getter = null;
				for (Method method : methods) {
					// Matching here is case-sensitive against the index column name, unlike the
					// case-insensitive match used when building instances for a commit.
					if (method.getName().equals("set" + index)) setter = method;
					if (method.getName().equals("get" + index)) getter = method;
				}
				if (getter == null || setter == null) {
					throw new RuntimeException("Missing getter or setter for index "
						+ "property: " + index + " in class " + moClass.getName());
				}
				SNMPParameter snmpInfo = getter.getAnnotation(SNMPParameter.class);
				if (snmpInfo == null) {
					throw new RuntimeException("Missing SNMPParameter annotation for index "
						+ "property: " + getter + " in class " + moClass.getName());
				}
				// The getter's declared SNMP type fixes how many instance parts the column uses
				// and which Java type the value gets.
				Object value = getNextValueFromRowInstance(s, snmpInfo.type());
				if (value != null) {
					if (logger.isDebugEnabled()) {
						logger.debug("Setting index: " + moClass.getName() 
								+ " " + setter.getName() + " " + value);
					}
					setter.invoke(mo, new Object [] {value});
				}
			}
		}
		return mo;
	}
	
	private static String getNextInstanceParts(StringBuilder rowInstance, int partCount) throws MediationException {
		// The limit of partCount + 1 keeps everything after the taken parts together in the last
		// element.
		String [] ret = rowInstance.toString().split("\\.", partCount + 1);
		if (ret.length < partCount) throw new MediationException("Invalid instance. Found: " 
				+ rowInstance.toString());
		if (ret.length > partCount) {
			rowInstance.setLength(0);
			rowInstance.append(ret[partCount]);
		}
		String [] parts = ret;
		StringBuilder ret1 = new StringBuilder(parts[0]);
		for (int i = 1; i < partCount; i++) {
			ret1.append('.');
			ret1.append(parts[i]);
		}
		return ret1.toString();
	}
	
	/**
	 * Maps an SNMP type code to its number of instance parts (one, four or six) and converts them
	 * with fromSNMPInstance; any other type code is rejected with a RuntimeException.
	 */
	private Object getNextValueFromRowInstance(StringBuilder rowInstance, int type) throws MediationException {
		switch (type) {
			// single-part numeric index types
			case 2:
			case 65:
			case 66:
			case 70: {
				return fromSNMPInstance(getNextInstanceParts(rowInstance, 1), type);
			}
			
			// four-part index type
			case 64: {
				return fromSNMPInstance(getNextInstanceParts(rowInstance, 4), type);
			}
			
			// MAC address index, six parts
			case 112: {
				return fromSNMPInstance(getNextInstanceParts(rowInstance, 6), type);
			}
			
			default: {
				throw new RuntimeException("Can't handle index type: " + type);
			}
		}
	}
	
	/**
	 * Closes the default session and every cached one, logging each failure instead of throwing,
	 * so one failing close does not keep the remaining sessions open.
	 */
	public void close() {
		if (defaultSNMPSession != null) {
			try {
				defaultSNMPSession.close();
			}
			catch (Exception e) {
				logger.error("Could not close SNMP Session", e);
			}
		}
		for (SNMPSession snmpSession : snmpSessions.values()) {
			try {
				snmpSession.close();
			}
			catch (Exception e) {
				logger.error("Could not close SNMP Session", e);
			}
		}
	}
	
	/**
	 * Builds one SET list from the object's writable, non-null, non-index properties and sends it
	 * as a single request; an empty list sends nothing. Exceptions are mapped the same way as in
	 * the fetch methods.
	 */
	public void commitObject(String networkResource, Object object, String[] includedProperties) throws MediationException {
		try {
			List<VarBindList> vbLists = new ArrayList<VarBindList>();
			VarBindList varBindList = makeVarbindListForSet(object, includedProperties);
			vbLists.add(varBindList);
			SNMPSession snmpSession = getSNMPSession(networkResource);
			for (VarBindList vbList : vbLists) {
				if (!vbList.isEmpty()) {
					snmpSession.set(vbList);
				}
			}
		}
		catch (SNMPTimeoutException e) {
			throw new CommunicationException(e);
		}
		catch (SNMPAgentErrorException e) {
			throw new AgentException(e);
		}
		catch (Exception x) {
			throw new MediationException(x);
		}
	}

	/**
	 * Converts an index value to its instance form: for type 112 the value must be a String, which
	 * MacAddress converts from octet form to instance form; any other type uses toString.
	 */
	private static String toInstanceString(Method getter, Object value) throws MediationException {
		SNMPParameter snmpInfo = getter.getAnnotation(SNMPParameter.class);
		if (snmpInfo == null) {
			throw new RuntimeException("Missing SNMPParameter annotation for index property: " + getter.getName());
		}
		switch (snmpInfo.type()) {
			// MAC address
			case 112: {
				return MacAddress.fromOctetString((String)value).toInstanceString();
			}
			
			default : {
				return value.toString();
			}
		}
	}
	
	/**
	 * Inverse of toInstanceString for index values: types 2 and 65 become Integer, 66 and 70
	 * become Long, 64 stays the dotted string, and 112 is turned back into octet form by
	 * MacAddress. Non-numeric text for the numeric types throws NumberFormatException.
	 */
	private static Object fromSNMPInstance(String instanceString, int snmpType) {
		switch (snmpType) {
			case 2:
			case 65: {
				return new Integer(instanceString);
			}
			
			case 64: {
				return instanceString;				
			}
			
			case 66:
			case 70: {
				return new Long(instanceString);
			}
			
			// MAC address
			case 112: {
				return MacAddress.fromInstanceString(instanceString).toOctetString();				
			}
			
			default: {
				throw new RuntimeException("Cannot convert: " + instanceString + " to type " + snmpType);
			}
		}
	}

	private String createRowInstance(Object mo) throws Exception {
		Class<?> moClass = mo.getClass();
		SNMPTableEntry snmpTableEntryInfo = moClass.getAnnotation(SNMPTableEntry.class);
		if (snmpTableEntryInfo != null) {
			StringBuilder rowInstance = new StringBuilder();
			for (String indexColumn : snmpTableEntryInfo.indexColumns()) {
				boolean found = false;
				Method[] getters = BeanUtils.getPropertyGetters(moClass);
				for (int i = 0, _i = getters.length; i < _i; i++) {
					Method method = getters[i];
					if (method.getName().equalsIgnoreCase("get" + indexColumn)) {
						Object val = method.invoke(mo);
						rowInstance.append(".");
						rowInstance.append(toInstanceString(method, val));
						found = true;
						break;
					}
				}
				if (!found) {
					throw new RuntimeException("Can't find index column property "
							+ "getter for [" + mo.getClass().getName() + "." + indexColumn + "]");
				}
			}
			return rowInstance.toString();
		}
		else {
			return null;
		}
	}
	
	/**
	 * Index columns are skipped because their values are carried by the row instance in the OID.
	 * Read-only properties are never written, and null values are left out of the request. Names
	 * in includedProperties are matched case-insensitively against the getter name minus its first
	 * three characters.
	 */
	protected VarBindList makeVarbindListForSet(Object mo, String[] includedProperties) throws Exception {
		Class<?> moClass = mo.getClass();
		String rowInstance = createRowInstance(mo);
		if (logger.isDebugEnabled()) logger.debug("Found rowInstance: " + rowInstance);
		SNMPTableEntry snmpTableEntryInfo = moClass.getAnnotation(SNMPTableEntry.class);
		VarBindList varBindList = new VarBindList();
		HashSet<String> includes = null;
		if (includedProperties != null) {
			includes = new HashSet<String>();
			for (String include : includedProperties) {
				includes.add(include.toLowerCase());
			}
		}
		for (Method method : BeanUtils.getPropertyGetters(moClass)) {
			SNMPParameter snmpParamInfo = method.getAnnotation(SNMPParameter.class);
			if (snmpParamInfo != null) {
				if ((snmpTableEntryInfo != null && isIndexColumn(method, snmpTableEntryInfo))
						|| snmpParamInfo.readOnly()
						|| (includes != null && !includes.contains(method.getName().substring(3).toLowerCase()))
				) continue; // the index columns are part of the instance
				Object val = method.invoke(mo);
				if (val != null) {
					String vbOid = null;
					// The value from createRowInstance already starts with a dot, so no separator
					// is added here, unlike in the get path.
					if (snmpTableEntryInfo != null) {
						vbOid = rowInstance == null ? 
								snmpParamInfo.OID() : 
								snmpParamInfo.OID() + rowInstance;
					}
					else {
						vbOid = snmpParamInfo.OID();
						if (!vbOid.endsWith(".0")) {
							vbOid+= ".0";
						}
					}
					VarBind varbind = new VarBind(
							method.getName().substring(3), 
							vbOid, 
							snmpParamInfo.type(), 
							val);
					varBindList.add(varbind);
				}
			}
		}
		return varBindList;
	}
	
	/**
	 * Compares the property name, the getter name minus its first three characters, with each
	 * index column, ignoring case.
	 */
	private boolean isIndexColumn(Method getter, SNMPTableEntry snmpTableEntryInfo) {
		String propName = getter.getName().substring(3);
		for (String indexColumn : snmpTableEntryInfo.indexColumns()) {
			if (indexColumn.equalsIgnoreCase(propName)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Builds the read request template with null values. For tables, index columns are always left
	 * out; includedProperties filters the remaining columns case-insensitively, and null means all
	 * of them. Table column OIDs get "." plus rowInstance only when rowInstance is given. Every
	 * caller in this class passes null, so tables get bare column OIDs and the fetch methods add
	 * the instance suffixes themselves.
	 */
	protected VarBindList makeVarbindListForGet(Class<?> moClass, String rowInstance, String[] includedProperties) throws Exception {
		VarBindList varBindList = new VarBindList();
		HashSet<String> includes = null;
		if (includedProperties != null) {
			includes = new HashSet<String>();
			for (String include : includedProperties) {
				includes.add(include.toLowerCase());
			}
		}
		SNMPTableEntry snmpTableEntryInfo = moClass.getAnnotation(SNMPTableEntry.class);
		for (Method method : BeanUtils.getPropertyGetters(moClass)) {
			SNMPParameter snmpParamInfo = method.getAnnotation(SNMPParameter.class);
			if (snmpParamInfo != null) {
				if ((snmpTableEntryInfo != null && isIndexColumn(method, snmpTableEntryInfo))
						|| (includes != null 
							&& !includes.contains(method.getName().substring(3).toLowerCase()))
				) continue; // the index columns are part of the instance
				String vbOid = null;
				if (snmpTableEntryInfo != null) {
					vbOid = rowInstance == null ? 
							snmpParamInfo.OID() : 
							snmpParamInfo.OID() + "." + rowInstance;
				}
				else {
					vbOid = snmpParamInfo.OID();
					if (!vbOid.endsWith(".0")) {
						vbOid+= ".0";
					}
				}
				VarBind varbind = new VarBind(
						method.getName().substring(3), 
						vbOid, 
						snmpParamInfo.type(), 
						null);
				varBindList.add(varbind);
			}
		}
		return varBindList;
	}


	/**
	 * Identifies SNMP as the protocol this session speaks.
	 */
	public Class<? extends Protocol> getProtocol() {
		return SNMP.class;
	}
}
