/*
 * Holds one managed entity's SNMP address and counter tables, builds mediation requests from them
 * and turns each response into a data item with raw values and per-second rates. Counter tables
 * come from category strings parsed through the lookup and are merged into the current list by
 * updateCounterList. getSnmpRequests builds and caches one request per table, tagging each with
 * the table's index, and processResponse uses that index to find the table again. For each row id
 * it keeps the last raw values and timestamp, which the next response for that row needs to
 * compute rates. init must run first, and subclasses supply the management interface.
 */
package com.melletec.performance;

import com.melletec.model.ManagementInterface;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.performance.db.PmCollectionVariable;
import com.dorado.core.mediation.snmp.OWVarBind;
import com.dorado.core.mediation.snmp.OWVarBindList;
import com.ngnms.apps.pmcollection.db.AvPmDataItem;
import com.ngnms.apps.pmcollection.med.AvPmCollectionSnmpMedRequest;
import com.ngnms.mediation.snmp.AvSnmpMediationAuth;
import com.ngnms.mediation.snmp.AvSnmpMediationRequest;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * This class has all the data needed for one managed entity
 * to issue snmp requests
 */
public abstract class PerformanceCollectionActiveEntity {

	/**
	 * Marker used as the table name for single-token entries and, as a key token, for a table
	 * without keys.
	 */
	public static final String TBL_NAME_NONE = "{NONE}";
	private static final Logger logger = Logger.getLogger(PerformanceCollectionActiveEntity.class);
	// properties
	protected Long entityID;
	protected String ipAddress;
	protected int port;
	protected String community;
	protected int snmpTimeout = -1;  // -1 means not set
	protected int snmpRetries = -1;
	/**
	 * Each element is an Object[] holding the table name, the key variable list (null for
	 * non-table entries) and the collected variable list.
	 */
	protected List counters;
	/**
	 * Interval the cached requests were built for; it also feeds the delta threshold in
	 * processResponse, and stays 0 until getSnmpRequests runs.
	 */
	protected int requestInterval = 0;

	// run-time data
	protected TreeMap lastCollectedVars = new TreeMap(); // collected values (for delta)
	protected TreeMap lastCollectedTimes = new TreeMap(); // collect times (for computing interval)
	/**
	 * Built lazily by getSnmpRequests; null forces a rebuild.
	 */
	protected Vector cachedSnmpRequests;
	/**
	 * False only when init found no management interface.
	 */
	protected boolean collectable;

	/**
	 * Copies the entity id and counters and reads address, port and read community from the
	 * management interface, which is cast to the SNMP kind. Without one the entity is marked not
	 * collectable and the address stays unset. Resetting the cache makes the next getSnmpRequests
	 * rebuild.
	 */
	public void init(PerformanceCollectionEntity pm) {
		entityID = pm.getEntityId();
		counters = (List) pm.getCounters();
		collectable = true;
		SNMPManagementInterface mi = (SNMPManagementInterface) getManagementInterface(pm.getEntity());
		if (null != mi) {
			ipAddress = mi.getIp();
			port = mi.getPort();
			community = mi.getReadCommunity();
		} else {
			collectable = false;
		}
		cachedSnmpRequests = null;
	}

	/**
	 * ********************** Abstract method ***************************
	 */
	public abstract ManagementInterface getManagementInterface(Serializable pManagedEntity);

	public void setSnmpRetries(int pSnmpRetries) {
		snmpRetries = pSnmpRetries;
	}

	public void setSnmpTimeout(int pSnmpTimeout) {
		snmpTimeout = pSnmpTimeout;
	}

	public boolean isCollectable() {
		return collectable;
	}

	// package visibility only
	List getCounters() {
		return counters;
	}

	void setCounters(List counters) {
		this.counters = counters;
	}


	/**
	 * Returns the cached list when one exists for the same interval. Otherwise it builds requests
	 * per table with one shared auth and stamps each with the table's index in counters as its
	 * request ID, which findRowIndex later uses to map a response back. Timeout and retries keep
	 * the auth defaults while they are -1.
	 */
	synchronized Vector getSnmpRequests(int pInterval) {
		Vector ret = cachedSnmpRequests;
		if (null != ret && pInterval == requestInterval) {
			return ret;
		}
		logger.debug("Creating new mediation req for " + ipAddress);
		ret = new Vector();
		AvSnmpMediationAuth auth = new AvSnmpMediationAuth(ipAddress, port);
		auth.setCommunity(community);
		if (snmpRetries != -1) {
			auth.setRetries(snmpRetries);
		}
		if (snmpTimeout != -1) {
			auth.setTimeout(snmpTimeout);
		}
		for (int tbl = 0; tbl < counters.size(); tbl++) {
			Object[] crtTbl = (Object[]) counters.get(tbl);
			List mreqs = getRequests((String) crtTbl[0], (List) crtTbl[1], (List) crtTbl[2], auth, pInterval);
			for (int j = 0; j < mreqs.size(); j++) {
				AvPmCollectionSnmpMedRequest mreq = (AvPmCollectionSnmpMedRequest) mreqs.get(j);
				mreq.setRequestID(tbl);
			}
			ret.addAll(mreqs);
		}
		cachedSnmpRequests = ret;
		requestInterval = pInterval;
		return ret;
	}

	protected void clearRequestsCache() {
		cachedSnmpRequests = null;
	}

	/**
	 * Puts the OIDs of all keys, and of every variable not marked deleted (type -1), into one
	 * varbind list, skipping blank OIDs. A table with no variables yields an empty list, so it is
	 * never requested.
	 */
	protected Vector getRequests(String pName, List pKeys, List pVars, AvSnmpMediationAuth pAuth, int pInterval) {
		Vector ret = new Vector();
		OWVarBindList _vbList = new OWVarBindList();
		PmCollectionVariable _cv;
		if (null != pKeys) {
			int _keyVarsSize = pKeys.size();
			for (int i = 0; i < _keyVarsSize; i++) {
				_cv = (PmCollectionVariable) pKeys.get(i);
				if (_cv.getSnmpOid().length() > 0) {
					_vbList.addVariable(new OWVarBind(_cv.getSnmpOid()));
				}
			}
		}
		// Action 2 is used whenever a key list exists, even an empty one; only null keys switch to
		// action 1.
		int action = 2; //Table open request
		int _collVarsSize = pVars.size();
		if (_collVarsSize > 0) {
			for (int i = 0; i < _collVarsSize; i++) {
				_cv = (PmCollectionVariable) pVars.get(i);
				if (-1 != _cv.getType() && _cv.getSnmpOid().length() > 0) {
					_vbList.addVariable(new OWVarBind(_cv.getSnmpOid()));
				}
			}
			if (null == pKeys) {
				action = 1; //Direct Load request
			}
			ret.add(new AvPmCollectionSnmpMedRequest(pAuth, action, _vbList));
		} else {
			logger.info("No Variables found for " + pName + " !!!");
		}
		return ret;
	}


	/**
	 * Maps a response to its table via the request ID, builds the row id and reads raw values. It
	 * then converts rate-type values against the previous sample for the same row id. The new raw
	 * values and timestamp replace the stored ones even when the request failed and all values are
	 * NaN.
	 */
	AvPmDataItem processResponse(AvSnmpMediationRequest req) {

		int tbl = findRowIndex(req);
		Object[] crtRow = (Object[]) counters.get(tbl);
		String _name = (String) crtRow[0];
		List _keys = (List) crtRow[1];
		List _cvs = (List) crtRow[2];

		String rowid = processRowID(req, _name, _keys, _cvs);
		Long _lastCollTimeLong = (Long) lastCollectedTimes.get(rowid);

		// With no earlier sample the last time is 0, so the delta is the whole timestamp, which
		// exceeds the threshold below and becomes 0, making every rate NaN on the first cycle.
		long lastCollectionTime = (null != _lastCollTimeLong) ? _lastCollTimeLong.longValue() : 0;
		long crtCollectionTime = req.getTimestamp();

		double deltaInSeconds = (crtCollectionTime - lastCollectionTime) / 1000.0;
		// A timestamp equal to or earlier than the stored one for this row is rejected before
		// anything is stored.
		if (deltaInSeconds <= 0) {
			logger.debug("Collection time must be after Last Collection Time!!!");
			throw new IllegalArgumentException("Invalid Collection Time: " + new Date(crtCollectionTime) +
					" OLD TIME IS " + new Date(lastCollectionTime) + " ROWID is " + rowid);
		}
		// The threshold is twice the request interval plus timeout times retries, compared as
		// plain numbers. With interval 60, timeout 5 and retries 2 it is 130, so a 65 s gap is
		// kept and a 200 s gap zeroes the delta.
		if (deltaInSeconds > 2 * requestInterval + req.getAuth().getTimeout() * (1 * req.getAuth().getRetries())) {
			// discard if took too long or counter interval changed
			deltaInSeconds = 0;
		}

		double[] values = processRowData(req, _name, _keys, _cvs, requestInterval);
		double[] lastValues = (double[]) lastCollectedVars.get(rowid);
		if (null == lastValues) {
			lastValues = new double[0];
		}

		double[] retValues = processRowValues(values, lastValues, _cvs, deltaInSeconds);

		// Names come from every variable in table order, deleted ones included, so names stay
		// index-aligned with values.
		String[] names = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			PmCollectionVariable _cv = (PmCollectionVariable) _cvs.get(i);
			names[i] = _cv.getName();
		}

		lastCollectedTimes.put(rowid, new Long(crtCollectionTime));
		lastCollectedVars.put(rowid, values);

		return new AvPmDataItem(req.getSuccess(), String.valueOf(entityID), rowid, req.getTimestamp(), names, retValues);
	}

	/**
	 * Returns one slot per variable, NaN where the request failed, the variable is deleted, its
	 * varbind is missing or its text is not a number. Operation 2 looks varbinds up by OID prefix
	 * (table row); otherwise it uses the exact OID.
	 */
	protected double[] processRowData(AvSnmpMediationRequest req, String pName, List pKeys, List pVars, int pInterval) {
		double[] ret = new double[pVars.size()];
		Arrays.fill(ret, Double.NaN);
		if (!req.getSuccess()) {
			return ret;
		}
		OWVarBindList vbList = req.getVBList();
		PmCollectionVariable _cv;
		for (int i = 0; i < ret.length; i++) {
			_cv = (PmCollectionVariable) pVars.get(i);
			if (-1 == _cv.getType()) {
				logger.debug("cv with Name: [" + _cv.getName() + "]  was DELETED.");
				continue; // Scratch this entry (was deleted)
			}
			Object _data = getCVData(_cv, vbList, (2 == req.getOperation()));
			if (null == _data) {
				// leave NaN in ret
				continue;
			}
			if (_data instanceof Number) {
				ret[i] = ((Number) _data).doubleValue();
			} else {
				try {
					ret[i] = Double.parseDouble(_data.toString().trim());
				} catch (Exception _e) {
					logger.debug("Could not parse data: [" + _data + "]");
				}
			}
		}
		return ret;
	}


	/**
	 * Only variables whose type has bit 2 set are converted; others pass through raw. A rate needs
	 * a positive delta, a previous value at the same index, no NaN on either side and no decrease;
	 * otherwise it is NaN. Example: last 1000, now 1600, delta 60 s gives round(600 / 60) = 10. A
	 * variable appended since the last sample has no previous value and yields NaN once.
	 */
	protected double[] processRowValues(double[] values, double[] lastValues, List _cvs, double deltaInSeconds) {
		double[] retValues = new double[values.length];
		System.arraycopy(values, 0, retValues, 0, values.length);

		PmCollectionVariable _cv;
		for (int i = 0; i < values.length; i++) {
			_cv = (PmCollectionVariable) _cvs.get(i);
			if (0 == (2 & _cv.getType())) {
				continue;
			}
			if (deltaInSeconds > 0 && i < lastValues.length && (!Double.isNaN(values[i])) && (!Double.isNaN(lastValues[i]))
					&& lastValues[i] <= values[i]) {
				retValues[i] = Math.round((values[i] - lastValues[i]) / deltaInSeconds);
			} else {
				retValues[i] = Double.NaN;
			}
		}
		return retValues;
	}


	/**
	 * The row id starts with the table name and gains '::'-separated parts only for a successful
	 * operation 2 response.
	 */
	protected String processRowID(AvSnmpMediationRequest req, String pName, List pKeys, List pVars) {
		StringBuffer rowidBuff = new StringBuffer(pName);
		if (req.getSuccess() && (2 == req.getOperation())) {
			OWVarBindList vbList = req.getVBList();

			if (0 == pKeys.size() && vbList.size() > 0) {
				PmCollectionVariable pmVar = (PmCollectionVariable) pVars.get(0);
				String pmVarOidBase = pmVar.getSnmpOid().endsWith(".0") ?
						pmVar.getSnmpOid().substring(0, pmVar.getSnmpOid().length() - 1) :
						pmVar.getSnmpOid() + ".";
				OWVarBind vb = vbList.getVarBindAt(0);
				if (vb.getOid().startsWith(pmVarOidBase)) {
					String inst = vb.getOid().substring(pmVarOidBase.length());
					rowidBuff.append("::");
					rowidBuff.append(inst);
					logger.debug("processRowID - pName = " + pName + "  inst = " + inst);
				} else {
					// instance of first variable missing?
					throw new IllegalArgumentException("INVALID OID: " + vb.getOid() + "    should start with: " + pmVar.getSnmpOid());
				}
			}

			PmCollectionVariable _cv;
			// Each key found appends its value; a key without a varbind is left out of the id.
			for (int keyvaridx = 0; keyvaridx < pKeys.size(); keyvaridx++) {
				_cv = (PmCollectionVariable) pKeys.get(keyvaridx);
				Object _data = getCVData(_cv, vbList, true);
				if (null == _data) {
					// rowid incomplete
					continue;
				}
				rowidBuff.append("::");
				rowidBuff.append(_data);
			}
		}
		return rowidBuff.toString();
	}

	// Get data for a particular collecion variable.
	// In case of single OID, it will return value
	// in case of a table row, it will return any value found
	protected Object getCVData(PmCollectionVariable pCollVar, OWVarBindList pVBList, boolean isTableRow) {
		// A blank OID yields null, as does a varbind that is not found; callers treat null as no
		// value.
		String oid = pCollVar.getSnmpOid();
		if (oid.length() > 0) {
			OWVarBind vb = findVB(pVBList, oid, isTableRow);
			if (null != vb) {
				return vb.getData();
			} else {
				logger.debug("cv with Name: [" + pCollVar.getName() + "]  is NOT FOUND!!!");
			}
		}
		return null;
	}

	private static OWVarBind findVB(OWVarBindList pVBList, String pOid, boolean isTableRow) {

		// Table mode returns the first varbind under the OID's prefix, whatever its instance,
		// using the same '.0' rule as processRowID; otherwise only an exact OID match counts.
		if (isTableRow) {
			String tableOid = pOid.endsWith(".0") ?
					pOid.substring(0, pOid.length() - 1) : pOid + ".";
			for (int i = 0; i < pVBList.size(); i++) {
				OWVarBind vb = pVBList.getVarBindAt(i);
				if (vb.getOid().startsWith(tableOid)) {
					return vb;
				}
			}
		} else {
			for (int i = 0; i < pVBList.size(); i++) {
				OWVarBind vb = pVBList.getVarBindAt(i);
				if (pOid.equals(vb.getOid())) {
					return vb;
				}
			}
		}
		return null;
	}

	// Find the table from Counters list
	private int findRowIndex(AvSnmpMediationRequest req) {
		// The request ID is the table's index in counters as set in getSnmpRequests; an index past
		// the end throws.
		int tbl = req.getRequestID();
		if (tbl < counters.size()) {
			return tbl;
		} else {
			throw new IllegalArgumentException("Table No. " + tbl + " NOT Found!!!!!!!!!!!!!");
		}
	}


	/**
	 * Rebuilds the table list from lookup properties for the given categories and merges it
	 * through the List overload, whose result is returned.
	 */
	public boolean updateCounterList(PerformanceCollectionActiveTaskHelper helper, Serializable entity, String[] pCategories) {
		List newCounters = new Vector();
		try {
			newCounters = getCollectionProps(helper, entity, pCategories);
			if (logger.isDebugEnabled()) {
				logger.debug("TABLES list size is: " + newCounters.size());
				for (int t = 0; t < newCounters.size(); t++) {
					Object[] prop = (Object[]) newCounters.get(t);
					logger.debug("TABLE with name: " + prop[0] + "  keysSize: " +
							((null != prop[1]) ? ((List) prop[1]).size() : -1) + "  varsSize: " + ((List) prop[2]).size());
				}
			}
		} catch (Exception e) {
			logger.error(e);
			// The counters stay as they are; only an entity without counters starts an empty list.
			if (null != counters) {
				return false;
			}
		}
		return updateCounterList(newCounters);
	}

	/**
	 * Returns true when counters were null (the new list is adopted as is) or when the in-place
	 * merge changed anything, and false when an existing list came out unchanged. The cache is
	 * cleared in every case, so table indices used as request IDs are recomputed after rows move.
	 */
	public synchronized boolean updateCounterList(List pNewCounters) {
		boolean ret = false;

		logger.debug("updateCounterList before: " + ((null != counters) ? counters.size() : 0));
		// updateCountersList reports true on change, so this flag is true exactly when an existing
		// list stayed the same.
		final boolean changedCounters = null != counters && (!updateCountersList(counters, pNewCounters));
		if (changedCounters) {
			ret = false;
		} else {
			if (null == counters) {
				counters = pNewCounters; // use the new counters
			}
			ret = true;
		}
		logger.debug("updateCounterList after : " + counters.size());

		clearRequestsCache();

		return ret;
	}

	/**
	 * Parses each category's property string, looked up by the entity's collection key. Entries
	 * split on '+', then on ':'. One token is a variable list for table {NONE}, two are
	 * name:variables and three are name:keys:variables. Keys and variables split on '|', and a
	 * variable may carry ',type'. Example: 'T:k1|k2:v1,2|v2' gives table T with keys k1 and k2 and
	 * variables v1 (type 2) and v2 (MIB type). Entries with the same table name share one row.
	 */
	private List getCollectionProps(PerformanceCollectionActiveTaskHelper helper, Serializable managedEntity, String[] pCategories) throws Exception {
		HashMap ret = new HashMap();
		String managedEntityKey = helper.getLookup().getCollectionEntityKey(managedEntity);
		int _tokenCount;
		for (int i = 0; i < pCategories.length; i++) {
			String _category = pCategories[i];
			String _categoryProps = helper.getLookup().get(_category, managedEntityKey);
			if (null == _categoryProps) {
				continue;
			}
			logger.debug("Category Properties String: [" + _categoryProps + "]");
			StringTokenizer _st = new StringTokenizer(_categoryProps, "+");
			while (_st.hasMoreTokens()) {
				String _prop = _st.nextToken().trim();
				StringTokenizer _tblst = new StringTokenizer(_prop, ":");
				_tokenCount = _tblst.countTokens();
				boolean bTblRow = (_tokenCount > 2);
				String _tblName = (_tokenCount > 1) ? _tblst.nextToken() : TBL_NAME_NONE;

				Object[] _crtTable = (Object[]) ret.get(_tblName);
				if (null == _crtTable) {
					logger.debug("NEW TABLE: [" + _tblName + "]  tokenCount: " + _tokenCount);
					// The key list is created only when the first entry seen for this table has
					// three tokens.
					_crtTable = new Object[]{
							_tblName,
							(bTblRow ? new Vector() : null),
							new Vector()
					  };
					ret.put(_tblName, _crtTable);
				}
				if (bTblRow) {
					String _keys = _tblst.nextToken();
					logger.debug("KEYS: [" + _keys + "]");
					// A {NONE} key token leaves an empty key list, which still makes this a table
					// request whose row id comes from the instance suffix.
					if (!_keys.equals(TBL_NAME_NONE)) {
						StringTokenizer _keysst = new StringTokenizer(_keys, "|");
						while (_keysst.hasMoreTokens()) {
							String _keyprop = _keysst.nextToken();
							PmCollectionVariable _cv = getPmCollectionVar(_keyprop, _keyprop, -1, helper.getLookup());
							if (null != _cv) {
								((Vector) _crtTable[1]).add(_cv);
							}
						}
					}
				}
				String _cvs = _tblst.nextToken();
				logger.debug("CVS: [" + _cvs + "]");
				StringTokenizer _cvsst = new StringTokenizer(_cvs, "|");
				while (_cvsst.hasMoreTokens()) {
					String _cvprop = _cvsst.nextToken();
					int pos = _cvprop.indexOf(',');
					String _propName = (-1 != pos) ? _cvprop.substring(0, pos) : _cvprop;
					int _type = (-1 == pos) ? -1 : Integer.parseInt(_cvprop.substring(1 + pos));
					PmCollectionVariable _cv = getPmCollectionVar(_propName, _propName, _type, helper.getLookup());
					if (null != _cv) {
						((Vector) _crtTable[2]).add(_cv);
					}
				}
			}
		}
		// HashMap order is not fixed, so a fresh list may order tables differently from an earlier
		// build.
		return new Vector(ret.values());
	}


	protected PmCollectionVariable getPmCollectionVar(String pName, String snmpName, int pType, PerformanceCollectionLookup lookup) throws Exception {
		logger.debug("getPmCollectionVar() - " + pName + ", " + snmpName + ", " + pType);
		int instPos = snmpName.indexOf('.');

		String snmpAttrName = (-1 != instPos) ? snmpName.substring(0, instPos) : snmpName;
		String snmpAttrInst = (-1 != instPos) ? snmpName.substring(instPos) : "";
		String snmpVar = lookup.get("_mib_names_", snmpAttrName);
		if (null == snmpVar) {
			logger.debug("****** getPmCollectionVar() - snmpAttrName not found: " + snmpAttrName);
			return null;
		}

		int typePos = snmpVar.indexOf(',');
		String mibOid = snmpVar.substring(0, typePos);
		int mibType = Integer.parseInt(snmpVar.substring(typePos + 1));

		PmCollectionVariable cv = new PmCollectionVariable();
		cv.setName(pName);
		cv.setSnmpOid(mibOid + snmpAttrInst);
		cv.setType((-1 != pType) ? pType : mibType);
		return cv;
	}


	/**
	 * Merges new tables into the current list in place, matching tables and variables by name, and
	 * returns whether anything changed. Vanished variables are marked type -1 rather than removed,
	 * so positions in stored value arrays stay aligned. Returning variables are revived in place,
	 * and new ones are appended at the end. Key lists are always taken from the new table.
	 */
	private static boolean updateCountersList(List pCrtCounters, List pNewCounters) {
		boolean ret = false;

		Iterator it = pNewCounters.iterator();
		while (it.hasNext()) {
			Object[] newRow = (Object[]) it.next();
			boolean bRowFound = false;
			Iterator jt = pCrtCounters.iterator();
			while (jt.hasNext()) {
				Object[] crtRow = (Object[]) jt.next();
				if (!newRow[0].equals(crtRow[0])) {
					continue;
				}

				bRowFound = true;
				List crtRowVars = (List) crtRow[2];
				List newRowVars = (List) newRow[2];

				for (int i = 0; i < crtRowVars.size(); i++) {
					PmCollectionVariable _ccv = (PmCollectionVariable) crtRowVars.get(i);

					// find the same variable name
					PmCollectionVariable _ncv = findCollVar(newRowVars, _ccv);

					// change cv only if not deleted already
					if (null == _ncv && (-1 != _ccv.getType())) { // name deleted
						// mark as ignored by setting type to -1 instead of removing
						_ccv.setType(-1);
						ret = true;
					} else if (null != _ncv) {
						// A variable still present takes the new OID; this alone does not count as
						// a change.
						_ccv.setSnmpOid(_ncv.getSnmpOid());
					}
				}

				for (int i = 0; i < newRowVars.size(); i++) {
					PmCollectionVariable _ncv = (PmCollectionVariable) newRowVars.get(i);

					// find the same variable name
					PmCollectionVariable _ccv = findCollVar(crtRowVars, _ncv);
					if (null == _ccv) {
						crtRowVars.add(_ncv);
						ret = true;
					} else if (-1 == _ccv.getType()) {
						// Activate again !!!
						_ccv.setType(_ncv.getType());
						_ccv.setName(_ncv.getName());
						_ccv.setSnmpOid(_ncv.getSnmpOid());
						ret = true;
					}
				}
				crtRow[1] = newRow[1]; // rows keys
				break;
			}
			if (!bRowFound) {
				pCrtCounters.add(newRow); // add new row to Counters
				ret = true;
				logger.debug("updateCountersList() -   added Row: [" + newRow[0] + "]");
			}
		}
		// Current tables absent from the new list are removed, which shifts the indices of later
		// tables.
		Iterator it1 = pCrtCounters.iterator();
		while (it1.hasNext()) { // remove rows not needing collection
			Object[] crtRow = (Object[]) it1.next();
			boolean bRowFound = false;
			Iterator jt = pNewCounters.iterator();
			while (jt.hasNext()) {
				Object[] newRow = (Object[]) jt.next();
				if (!crtRow[0].equals(newRow[0])) {
					continue;
				}
				bRowFound = true;
				break;
			}
			if (!bRowFound) {
				it1.remove(); // remove a row from current Counters
				ret = true;
				logger.debug("updateCountersList() - deleted Row: [" + crtRow[0] + "]");
			}
		}
		logger.debug("updateCountersList() - Changed Status is: [" + ret + "]");
		return ret;
	}

	/**
	 * Linear search by name; the first match wins, or null if none matches.
	 */
	private static PmCollectionVariable findCollVar(List pCollVars, PmCollectionVariable pVar) {
		Iterator it = pCollVars.iterator();
		while (it.hasNext()) {
			PmCollectionVariable _cv = (PmCollectionVariable) it.next();
			if (_cv.getName().equals(pVar.getName())) {
				return _cv;
			}
		}
		return null;
	}

}
