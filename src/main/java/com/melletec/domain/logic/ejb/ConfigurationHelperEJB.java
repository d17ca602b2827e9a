/*
 * Keeps stored managed-object configuration for a piece of equipment in step with the device, by
 * reading from it through protocol-specific access handlers or by writing changes to it. Public
 * entry points that take an equipment id or Equipment open an MOAccessSession, delegate to an
 * overload that takes the session and a NetworkResourceConfiguration, and dispose the session in a
 * finally block. Reads serve stored objects unless a refresh is forced or any state, inventory or
 * config attribute is null; otherwise they fetch, persist and re-read. Writes diff the given
 * objects against stored ones by row key, send add, update and delete calls to the device, then
 * persist. Every path that persists hands the resulting changed-instance names to
 * processConfigurationChanges, which notifies the equipment's synchronization strategy.
 */
package com.melletec.domain.logic.ejb;

import com.melletec.ddi.ConfigurationChangedEvent;
import com.melletec.ddi.ConfigurationNotSynchronizedException;
import com.melletec.ddi.DDInterface;
import com.melletec.ddi.DDRegistry;
import com.melletec.domain.logic.ConfigurationHelper;
import com.melletec.domain.logic.Helpers;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.InventoryAttribute;
import com.melletec.meta.mo.StateAttribute;
import com.melletec.mo.AbstractTableMO;
import com.melletec.mo.EquipmentConfiguration;
import com.melletec.mo.MOUtils;
import com.melletec.mo.ManagedObject;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.TableRowMO;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.model.Equipment;
import com.melletec.persistence.Datastore;
import com.melletec.protocols.Protocol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Implements ConfigurationHelper with Datastore-backed persistence; all state lives in the
 * Equipment and configuration objects passed in, apart from the static logger.
 */
public class ConfigurationHelperEJB extends ConfigurationHelper {
	
	private static final Logger logger = Logger.getLogger(ConfigurationHelperEJB.class);
	
	/* (non-Javadoc)
	 * @see com.melletec.domain.logic.ConfigurationHelper#retrieveCurrentConfiguration(long, java.lang.String, java.lang.Class, boolean)
	 */
	@Override
	@Deprecated
	public List<ManagedObject> retrieveCurrentConfiguration(long equipmentId,
			String networkResourceConfigurationName,
			Class<? extends ManagedObject> moClass, boolean forceRefresh) throws MediationException {
		// Wraps the single class in a one-element list so the list-based overload does the work
		// and returns a plain ManagedObject list.
		ArrayList<Class<? extends ManagedObject>> moClasses = new ArrayList<Class<? extends ManagedObject>>();
		moClasses.add(moClass);
		return retrieveCurrentConfiguration(equipmentId, networkResourceConfigurationName, moClasses, forceRefresh);
	}
	
	/* (non-Javadoc)
	 * @see com.melletec.domain.logic.ConfigurationHelper#retrieveCurrentConfiguration(long, java.lang.String, java.lang.Class, java.lang.String, boolean)
	 */
	@Override
	public <T extends ManagedObject> List<T> retrieveCurrentConfiguration(long equipmentId, String networkResource, Class<T> moClass, String instanceQuery, boolean forceRefresh) throws MediationException {
		// Stays null if the equipment or configuration lookup throws, so the finally block only
		// disposes a session that was actually obtained.
		MOAccessSession access = null;
		try{
			Equipment e = findEquipment(equipmentId);
			EquipmentConfiguration configuration = e.findCurrentConfiguration();
			NetworkResourceConfiguration nrConfig = configuration.findNetworkResourceConfiguration(networkResource);
			access = getMOAccessSession(e, configuration);
			return retrieveCurrentConfiguration(access, nrConfig, moClass, instanceQuery, forceRefresh);
		}finally{
			disposeMOAccessSession(access);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.melletec.domain.logic.ConfigurationHelper#retrieveCurrentConfiguration(com.melletec.mediation.MOAccessSession, com.melletec.mo.NetworkResourceConfiguration, java.lang.Class, java.lang.String, boolean)
	 */
	@Override
	public <T extends ManagedObject> List<T> retrieveCurrentConfiguration(MOAccessSession access, NetworkResourceConfiguration nrConfig, Class<T> moClass, String instanceQuery, boolean forceRefresh) throws MediationException {
		List<T> ret = new ArrayList<T>();
		List<T> persistent = nrConfig.retrieveManagedObjects(moClass, instanceQuery);
		// Returns a copy of the stored objects only when no refresh is forced, at least one object
		// is stored and none has a null annotated attribute; an empty result or a single
		// incomplete object sends the call to the device.
		if (!forceRefresh && !persistent.isEmpty() && !hasNullStateAttributes(nrConfig.getConfiguration().getEquipment(), (List)persistent)) {
			return new ArrayList<T>(persistent);
		}
		// The handler is chosen by both object class and the session's protocol, so the same class
		// can be read differently per protocol.
		ManagedObjectAccessHandler<T> handler = ManagedObjectAccessHandlerRegistry.findHandler(moClass, access.getProtocol());
		List<T> values = handler.fetch(nrConfig.getConfiguration().getEquipment(), access, nrConfig.getName(), instanceQuery);
		ArrayList<String> changedInstances = new ArrayList<String>();
		// Mode 7 is the value every fetch path in this class passes; names of instances the store
		// reports as changed are collected into changedInstances.
		nrConfig.persistManagedObjects(moClass, instanceQuery, values, 7, changedInstances);
		processConfigurationChanges(nrConfig, moClass, changedInstances);
		// The result is re-read from the store after saving, so callers get persisted objects
		// rather than the raw values the handler returned.
		Datastore.session().saveOrUpdate(nrConfig);
		return new ArrayList<T>(nrConfig.retrieveManagedObjects(moClass, instanceQuery));
	}

	@Override
	@Deprecated
	public List<ManagedObject> retrieveCurrentConfiguration(long equipmentId,
			String networkResourceConfigurationName,
			List<Class<? extends ManagedObject>> moClasses, boolean forceRefresh) throws MediationException {
		MOAccessSession access = null;
		try{
			Equipment e = findEquipment(equipmentId);
			EquipmentConfiguration configuration = e.findCurrentConfiguration();
			access = getMOAccessSession(e, configuration);
			// Passes the already loaded Equipment so the overload below does not look it up again.
			return retrieveCurrentConfiguration(e, access, networkResourceConfigurationName, moClasses, forceRefresh);
		}finally{
			disposeMOAccessSession(access);
		}
	}
	
	@Override
	public List<ManagedObject> retrieveCurrentConfiguration(Equipment eq, MOAccessSession access, 
			String networkResourceConfigurationName,
			List<Class<? extends ManagedObject>> moClasses, boolean forceRefresh) throws MediationException{
		EquipmentConfiguration configuration = eq.findCurrentConfiguration();
		NetworkResourceConfiguration nrConfig = configuration.findNetworkResourceConfiguration(networkResourceConfigurationName);
		Class<? extends Protocol> protocol = access.getProtocol();
		List<ManagedObject> ret = null;
		// fetchMOs handles each class in order and saves nrConfig itself; the whole equipment
		// configuration is then saved as well.
		ret = fetchMOs(access, protocol, nrConfig, moClasses, forceRefresh);
		Datastore.session().saveOrUpdate(configuration);
		logger.debug("Return size: " + ret.size());
		return ret;
	}
	
	/* (non-Javadoc)
	 * @see com.melletec.domain.logic.ConfigurationHelper#updateCurrentConfiguration(long, com.melletec.mo.ManagedObject)
	 */
	@Override
	@Deprecated
	public void updateCurrentConfiguration(long equipmentId, ManagedObject mo) throws MediationException {
		// Single-object form of the list update: it goes through the same per-object branching
		// below.
		ArrayList<ManagedObject> mos = new ArrayList<ManagedObject>();
		mos.add(mo);
		updateCurrentConfiguration(equipmentId, mos);
	}
	
	/* (non-Javadoc)
	 * @see com.melletec.domain.logic.ConfigurationHelper#updateCurrentConfiguration(com.melletec.model.Equipment, java.lang.String, java.lang.Class, java.lang.String, java.util.List)
	 */
	@Override
	public <M extends ManagedObject> List<M> updateCurrentConfiguration(Equipment equipment, String nrConfigName, Class<M> moClass, String instanceQuery, List<M> values) throws MediationException{
		MOAccessSession access = null;
		List<M> ret = new ArrayList<M>();
		try{
			EquipmentConfiguration configuration = equipment.findCurrentConfiguration();
			access = getMOAccessSession(equipment, configuration);
			// The network resource configuration is resolved by name on the equipment's current
			// configuration, inside the try so the session is disposed even if resolution or the
			// update fails.
			ret = updateCurrentConfiguration(access, configuration.findNetworkResourceConfiguration(nrConfigName), moClass, instanceQuery, values);
		}finally{
			disposeMOAccessSession(access);
		}
		return ret;
	}

	@Override
	@Deprecated
	public <M extends ManagedObject> List<M> updateCurrentConfiguration(long equipmentId, String nrConfigName, Class<M> moClass, String instanceQuery, List<M> values) throws MediationException{
		MOAccessSession access = null;
		List<M> ret = new ArrayList<M>();
		try{
			Equipment eq = findEquipment(equipmentId);
			EquipmentConfiguration configuration = eq.findCurrentConfiguration();
			access = getMOAccessSession(eq, configuration);
			ret = updateCurrentConfiguration(access, configuration.findNetworkResourceConfiguration(nrConfigName), moClass, instanceQuery, values);
		}finally{
			disposeMOAccessSession(access);
		}
		return ret;
	}
	
	/* (non-Javadoc)
	 * @see com.melletec.domain.logic.ConfigurationHelper#updateCurrentConfiguration(com.melletec.mediation.MOAccessSession, com.melletec.mo.NetworkResourceConfiguration, java.lang.Class, java.lang.String, java.util.List)
	 */
	@Override
	public <M extends ManagedObject> List<M> updateCurrentConfiguration(MOAccessSession access, NetworkResourceConfiguration nrConfig, Class<M> moClass, String instanceQuery, List<M> values) throws MediationException{
		// Diffs values against stored objects by row key; for example stored keys {a, b} and
		// values {b, c} give an update for b only if MOUtils.changedMO reports a difference, an
		// add for c and a delete for a.
		Equipment eq = nrConfig.getConfiguration().getEquipment();
		List<M> persistentEntries = nrConfig.retrieveManagedObjects(moClass, instanceQuery);
		ManagedObjectAccessHandler<M> moHandler = ManagedObjectAccessHandlerRegistry.findHandler(moClass, access.getProtocol());
		for(M entry: values){
			boolean found = false;
			for(M persistent: persistentEntries){
				// Row keys are the identity of an instance; a value whose key matches no stored
				// object is treated as new.
				if(entry.getRowKey().equals(persistent.getRowKey())){
					found = true;
					if(MOUtils.changedMO(persistent, entry)){
						moHandler.update(eq, access, nrConfig.getName(), entry);
					}
					break;
				}
			}
			if(!found){
				moHandler.add(eq, access, nrConfig.getName(), entry);
			}
		}
		// Second pass finds stored objects absent from values; device calls all happen before
		// anything is persisted, so a handler exception leaves the store untouched for this call.
		for(M persistent: persistentEntries){
			boolean found = false;
			for(M entry: values){
				if(persistent.getRowKey().equals(entry.getRowKey())){
					found = true; break;
				}
			}
			if(!found){
				moHandler.delete(eq, access, nrConfig.getName(), persistent);
			}
		}
		ArrayList<String> changedInstances = new ArrayList<String>();
		// Persists with the "*" query and mode 1 regardless of the instanceQuery used to read the
		// stored objects above.
		List<M> ret = nrConfig.persistManagedObjects(moClass, "*", values, 1, changedInstances);
		processConfigurationChanges(nrConfig, moClass, changedInstances);
		return ret;
	}
	
	@Override
	public void updateCurrentConfiguration(long equipmentId, List<ManagedObject> mos) throws MediationException {
		MOAccessSession access = null;
		List<ManagedObject> ret = new ArrayList<ManagedObject>();
		try{
			Equipment eq = findEquipment(equipmentId);
			EquipmentConfiguration configuration = eq.findCurrentConfiguration();
			access = getMOAccessSession(eq, configuration);
			Class<? extends Protocol> protocol = access.getProtocol();
			// Each object is handled on its own with a fresh changedInstances list, so objects
			// earlier in the list are already sent and persisted if a later one throws.
			for(ManagedObject mo: mos){
				Class<? extends ManagedObject> moClass = mo.getClass();
				ArrayList<String> changedInstances = new ArrayList<String>();
				NetworkResourceConfiguration nrConfig = null;
				// Three cases are tried in order: unified support objects that carry their own
				// added, changed and removed instances, table objects diffed row by row, and
				// single objects compared whole.
				if(UnifiedMOSupport.class.isAssignableFrom(moClass)){
					UnifiedMOSupport<ManagedObject> moSupport = (UnifiedMOSupport<ManagedObject>)mo;
					nrConfig = configuration.findNetworkResourceConfiguration(moSupport.getNRConfigName());
					ManagedObjectAccessHandler<ManagedObject> moHandler = ManagedObjectAccessHandlerRegistry.findHandler(moSupport.getParameterClass(), protocol);
					// Removals are sent first, then updates, then additions, each to the handler
					// of the support object's parameter class.
					for(ManagedObject moInst: moSupport.getRemovedInstances()){
						moHandler.delete(eq, access, nrConfig.getName(), moInst);
					}
					List<String> instances = new ArrayList<String>();
					for(ManagedObject moInst: moSupport.getChangedInstances()){
						instances.add(moInst.getRowKey());
					}
					// Looks up stored copies for all changed instances in one call, keyed by row
					// key.
					Map<String, ManagedObject> persistentMap = nrConfig.retrieveManagedObjects(moSupport.getParameterClass(), instances);
					for(ManagedObject moInst: moSupport.getChangedInstances()){
						ManagedObject persistentInst = persistentMap.get(moInst.getRowKey());
						// A changed instance with no stored copy is neither updated nor added;
						// only instances listed as new are added.
						if(persistentInst != null && MOUtils.changedMO(persistentInst, moInst)){
							moHandler.update(eq, access, nrConfig.getName(), moInst);
						}
					}
					for(ManagedObject moInst: moSupport.getNewInstances()){
						// Attaches each new instance to the target resource configuration before
						// the handler adds it.
						moInst.setNRConfiguration(nrConfig);
						moHandler.add(eq, access, nrConfig.getName(), moInst);
					}
					List<ManagedObject> valueMOs = new ArrayList<ManagedObject>();
					valueMOs.add(mo);
					// Persistence takes the support object itself rather than a value list, with
					// mode 1 like the other write paths.
					nrConfig.persistManagedObjects(moSupport, 1, changedInstances);
					processConfigurationChanges(nrConfig, moSupport.getParameterClass(), changedInstances);
				}else if(AbstractTableMO.class.isAssignableFrom(moClass)){
					nrConfig = configuration.findNetworkResourceConfiguration(mo.getNRConfiguration().getName());
					// Expects at least one stored object of the table class; get(0) throws
					// IndexOutOfBoundsException if none is stored.
					AbstractTableMO<? extends TableRowMO> persistentTable = (AbstractTableMO<? extends TableRowMO>)nrConfig.retrieveManagedObjects(moClass, "*").get(0);
					AbstractTableMO<? extends TableRowMO> moTable = (AbstractTableMO<? extends TableRowMO>)mo;
					// Rows are sent through the handler of the row parameter class, not the table
					// class.
					ManagedObjectAccessHandler moHandler = ManagedObjectAccessHandlerRegistry.findHandler(moTable.getParameterClass(), protocol);
					for (Iterator iterator = moTable.getEntries().iterator(); iterator.hasNext();) {
						TableRowMO entry = (TableRowMO) iterator.next();
						boolean found = false;
						for (Iterator iterator1 = persistentTable.getEntries().iterator(); iterator1.hasNext();) {
							TableRowMO persistent = (TableRowMO) iterator1.next();
							if(entry.getRowKey().equals(persistent.getRowKey())){
								found = true;
								if(MOUtils.changedMO(persistent, entry)){
									moHandler.update(eq, access, nrConfig.getName(), entry);
								}
								break;
							}
						}
						if(!found){
							moHandler.add(eq, access, nrConfig.getName(), entry);
						}
					}
					// Stored rows whose key is missing from the submitted table are deleted on the
					// device.
					for (Iterator iterator = persistentTable.getEntries().iterator(); iterator.hasNext();) {
						TableRowMO persistent = (TableRowMO) iterator.next();
						boolean found = false;
						for (Iterator iterator1 = moTable.getEntries().iterator(); iterator1.hasNext();) {
							TableRowMO entry = (TableRowMO) iterator1.next();
							if(persistent.getRowKey().equals(entry.getRowKey())){
								found = true; break;
							}
						}
						if(!found){
							moHandler.delete(eq, access, nrConfig.getName(), persistent);
						}
					}
					List<ManagedObject> valueMOs = new ArrayList<ManagedObject>();
					valueMOs.add(mo);
					// Rows are persisted under the row parameter class with "*", so change events
					// below name the row class.
					nrConfig.persistManagedObjects((Class) moTable.getParameterClass(), "*", moTable.getEntries(), 1, changedInstances);
					processConfigurationChanges(nrConfig, moTable.getParameterClass(), changedInstances);
				}else{
					nrConfig = configuration.findNetworkResourceConfiguration(mo.getNRConfiguration().getName());
					// Compares against the first stored object of the class; like the table branch
					// it needs one to exist, and it never calls add or delete.
					ManagedObject persistent = nrConfig.retrieveManagedObjects(moClass, "*").get(0);
					ManagedObjectAccessHandler moHandler = ManagedObjectAccessHandlerRegistry.findHandler(moClass, protocol);
					// Only a detected difference reaches the device, but the object is persisted
					// either way.
					if(MOUtils.changedMO(persistent, mo)){
						moHandler.update(eq, access, nrConfig.getName(), mo);
					}
					List<ManagedObject> valueMOs = new ArrayList<ManagedObject>();
					valueMOs.add(mo);
					nrConfig.persistManagedObjects((Class) moClass, "*", valueMOs, 1, changedInstances);
					processConfigurationChanges(nrConfig, moClass, changedInstances);
				}
			}
		}finally{
			disposeMOAccessSession(access);
		}
	}
	
	@Override
	public void removeFromCurrentConfiguration(NetworkResourceConfiguration nrConfig, Class<? extends ManagedObject> moClass, String instanceQuery) {
		ArrayList<String> changedInstances = new ArrayList<String>();
		// Persists an empty value list for the query with mode 7, and reports whatever instances
		// the store records as changed.
		nrConfig.persistManagedObjects(moClass, instanceQuery, new ArrayList(), 7, changedInstances);
		processConfigurationChanges(nrConfig, moClass, changedInstances);
	}
	
	/**
	 * Utility method to fetch changed (changeStrategy property) mos
	 * @param mos
	 * @return
	 */
	private List<ManagedObject> getChangedMOs(List<ManagedObject> mos){
		// Keeps objects whose change strategy reports a change, in input order; an empty input
		// gives an empty list.
		ArrayList<ManagedObject> changedMOs = new ArrayList<ManagedObject>();
		for (ManagedObject mo : mos) {
			if(mo.getChangeStrategy().isChanged()){
				changedMOs.add(mo);
			}
		}
		return changedMOs;
	}
	
	@SuppressWarnings("unchecked")
	private List<ManagedObject> fetchMOs(MOAccessSession access, Class<? extends Protocol> protocol, NetworkResourceConfiguration nrConfig, List<Class<? extends ManagedObject>> moClasses, boolean forceRefresh) throws MediationException {
		ArrayList<ManagedObject> ret = new ArrayList<ManagedObject>();
		for (Class<? extends ManagedObject> moClass : moClasses) {
			ArrayList<String> changedInstances = new ArrayList<String>();
			logger.debug("Fetching: " + moClass.getName());
			// Loads every stored instance of the class; the raw cast lets one call serve any
			// ManagedObject subclass.
			List<ManagedObject> persistentMOs = nrConfig.retrieveManagedObjects((Class) moClass, "*");
			if(AbstractTableMO.class.isAssignableFrom(moClass)){
				// A table class is expected to have one stored table object, read with get(0)
				// before any emptiness check.
				AbstractTableMO moTable = (AbstractTableMO)persistentMOs.get(0);
				// An empty stored table counts as having null state (see the single-object check
				// below), so it is always fetched even without forceRefresh.
				if (!hasNullStateAttributes(nrConfig.getConfiguration().getEquipment(), moTable) && !forceRefresh) {
					ret.addAll(persistentMOs);
					continue;
				}
				ManagedObjectAccessHandler handler = ManagedObjectAccessHandlerRegistry.findHandler(moTable.getParameterClass(), protocol);
				// Table rows are fetched and persisted under the row parameter class, but the
				// result is re-read under the table class so callers receive the table object.
				List<? extends ManagedObject> entryValues = handler.fetch(nrConfig.getConfiguration().getEquipment(), access, nrConfig.getName(), "*");
				nrConfig.persistManagedObjects(moTable.getParameterClass(), "*", entryValues, 7, changedInstances);
				ret.addAll(nrConfig.retrieveManagedObjects(moClass, "*"));
				processConfigurationChanges(nrConfig, moTable.getParameterClass(), changedInstances);
			}else{
				// The emptiness test comes first so get(0) is never reached on an empty list; only
				// the first stored object is checked for null attributes.
				if (!persistentMOs.isEmpty() && !hasNullStateAttributes(nrConfig.getConfiguration().getEquipment(), persistentMOs.get(0)) && !forceRefresh) {
					ret.addAll(persistentMOs);
				}else{
					ManagedObjectAccessHandler moHandler = ManagedObjectAccessHandlerRegistry.findHandler(moClass, protocol);
					List values = moHandler.fetch(nrConfig.getConfiguration().getEquipment(), access, nrConfig.getName(), "*");
					nrConfig.persistManagedObjects(moClass, "*", values, 7, changedInstances);
					ret.addAll(nrConfig.retrieveManagedObjects(moClass, "*"));
					processConfigurationChanges(nrConfig, moClass, changedInstances);
				}
			}
		}
		// Saved once after all classes are processed, so all persisted fetches reach the session
		// together.
		Datastore.session().saveOrUpdate(nrConfig);
		return ret;
	}

	/**
	 * Performs synchronization checks for network elements. 
	 * Must be called after reflection is completed and operation verified as successful and after persistence of the changes.
	 * @param nrConfig
	 * @param moClass
	 * @param changedInstances
	 */
	@Override
	public void processConfigurationChanges(NetworkResourceConfiguration nrConfig, Class<? extends ManagedObject> moClass, Collection<String> changedInstances){
		// No changed instances means no event and no strategy lookup.
		if(changedInstances.isEmpty()) return;
		Equipment eq = nrConfig.getConfiguration().getEquipment();
		String nrConfigName = nrConfig.getName();
		// The DD interface is found by the equipment's runtime class name, so subclasses of
		// Equipment can map to different interfaces.
		DDInterface ddi = DDRegistry.getInstance().getDDInterfaceByEquipmentClass(eq.getClass().getName());
		ConfigurationChangedEvent event = new ConfigurationChangedEvent(eq.getId(), nrConfigName, moClass, changedInstances);
		try{
			// The strategy may answer with follow-up events; each is forwarded to the callback in
			// order, and null means none.
			List<ConfigurationChangedEvent> events = ddi.getSynchronizationStrategy(nrConfig.getConfiguration().getEquipment(), Helpers.getDDCallback()).configurationChanged(event);
			if(events != null){
				for (ConfigurationChangedEvent evt : events) {
					Helpers.getDDCallback().configurationChanged(evt);
				}
			}
		}catch (ConfigurationNotSynchronizedException e) {
			// A synchronization failure is logged and swallowed, so the caller's persisted changes
			// stand and the caller continues.
			logger.error(e, e);
		}
	}
	
	
	private static boolean hasNullStateAttributes(Equipment eq, List<ManagedObject> mos){
		// Any null attribute carrying one of these three annotations in any object returns true;
		// an empty list returns false.
		Class[] stateAnnotations = new Class[] {StateAttribute.class, InventoryAttribute.class, ConfigAttribute.class};
		for (ManagedObject mo: mos) {
			if(MOUtils.hasNullAnnotatedAttributes(eq, mo, stateAnnotations)) return true;
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	private static boolean hasNullStateAttributes(Equipment eq, ManagedObject mo){
		// Same three annotations as the list form, so both checks decide staleness alike.
		Class[] stateAnnotations = new Class[] {StateAttribute.class, InventoryAttribute.class, ConfigAttribute.class};
		if(mo instanceof AbstractTableMO){
			// A table with zero rows counts as stale; otherwise it is stale as soon as one row has
			// a null annotated attribute.
			if(((AbstractTableMO<? extends TableRowMO>)mo).getSize() == 0) return true;
			List<? extends ManagedObject> entries = ((AbstractTableMO<? extends TableRowMO>)mo).getEntries();
			for(ManagedObject entry: entries){
				if(MOUtils.hasNullAnnotatedAttributes(eq, entry, stateAnnotations)) return true;
			}
			return false;
		}else{
			// Non-table objects are checked directly on their own annotated attributes.
			return MOUtils.hasNullAnnotatedAttributes(eq, mo, stateAnnotations);
		}
	}
	
	
}
