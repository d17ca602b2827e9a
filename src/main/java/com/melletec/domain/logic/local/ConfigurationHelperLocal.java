/*
 * Keeps the persisted managed-object configuration of a piece of equipment in step with the
 * device, in both directions. Reads fetch values through a protocol-specific access handler, merge
 * them into a NetworkResourceConfiguration with flag 7, and save the result. Writes compare the
 * caller's values with the persisted ones by row key, send update, add or delete calls to the
 * device, and then merge with flag 1. Overloads that take an equipment id or an Equipment open a
 * MOAccessSession and dispose of it in a finally block, while overloads that take a session leave
 * its lifecycle to the caller. Each merge passes the instance keys it reports as changed to
 * processConfigurationChanges, which asks the equipment's DD interface for follow-up events.
 */
package com.melletec.domain.logic.local;

import com.melletec.ddi.ConfigurationChangedEvent;
import com.melletec.ddi.ConfigurationNotSynchronizedException;
import com.melletec.ddi.DDInterface;
import com.melletec.ddi.DDRegistry;
import com.melletec.domain.logic.ConfigurationHelper;
import com.melletec.domain.logic.Helpers;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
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
 * Device access is always resolved through ManagedObjectAccessHandlerRegistry from the
 * managed-object class and the session's protocol class, so a class with no registered handler
 * fails at that lookup.
 */
public class ConfigurationHelperLocal extends ConfigurationHelper {

	private static final Logger logger = Logger.getLogger(ConfigurationHelperLocal.class);

	@Override
	@Deprecated
	@SuppressWarnings("unchecked")
	public List<ManagedObject> retrieveCurrentConfiguration(long equipmentId, String networkResourceConfigurationName, Class<? extends ManagedObject> moClass, boolean forceRefresh) throws MediationException {

		// Wraps the single class in a list and delegates to the list overload, which opens and
		// disposes of its own session.
		List<Class<? extends ManagedObject>> moClasses = new ArrayList<Class<? extends ManagedObject>>();
		moClasses.add(moClass);
		return retrieveCurrentConfiguration(equipmentId, networkResourceConfigurationName, moClasses, forceRefresh);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends ManagedObject> List<T> retrieveCurrentConfiguration(long equipmentId, String networkResource, Class<T> moClass, String instanceQuery, boolean forceRefresh) throws MediationException {

		MOAccessSession access = null;
		try {
			Equipment e = findEquipment(equipmentId);

			EquipmentConfiguration configuration = e.findCurrentConfiguration();
			NetworkResourceConfiguration nrConfig = configuration.findNetworkResourceConfiguration(networkResource);

			// If findEquipment or a configuration lookup throws, access is still null when the
			// finally block hands it to disposeMOAccessSession.
			access = getMOAccessSession(e, configuration);

			return retrieveCurrentConfiguration(access, nrConfig, moClass, instanceQuery, forceRefresh);
		} finally {
			disposeMOAccessSession(access);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends ManagedObject> List<T> retrieveCurrentConfiguration(MOAccessSession access, NetworkResourceConfiguration nrConfig, Class<T> moClass, String instanceQuery, boolean forceRefresh) throws MediationException {

		List<T> ret = new ArrayList<T>();

		nrConfig.retrieveManagedObjects(moClass, instanceQuery);

		// The handler is looked up from the requested class together with the protocol of the
		// session, so the same class can be read differently depending on how the equipment is
		// reached.
		@SuppressWarnings("rawtypes")
		ManagedObjectAccessHandler handler = ManagedObjectAccessHandlerRegistry.findHandler(moClass, access.getProtocol());
		@SuppressWarnings("rawtypes")
		List values = handler.fetch(nrConfig.getConfiguration().getEquipment(), access, nrConfig.getName(), instanceQuery);

		List<String> changedInstances = new ArrayList<String>();
		// changedInstances starts empty and is passed to the merge, which fills it; the same list
		// is then handed on for change notification.
		nrConfig.persistManagedObjects(moClass, instanceQuery, values, 7, changedInstances);
		this.processConfigurationChanges(nrConfig, moClass,  changedInstances);
		Datastore.session().saveOrUpdate(nrConfig);

		// Returns a copy of the persisted objects that match instanceQuery after the merge, not
		// the raw values the handler fetched.
		return new ArrayList<T>(nrConfig.retrieveManagedObjects(moClass, instanceQuery));
	}

	@Override
	@Deprecated
	public List<ManagedObject> retrieveCurrentConfiguration(long equipmentId, String networkResourceConfigurationName, List<Class<? extends ManagedObject>> moClasses, boolean forceRefresh) throws MediationException {

		MOAccessSession access = null;
		try {
			Equipment e = findEquipment(equipmentId);

			EquipmentConfiguration configuration = e.findCurrentConfiguration();

			access = getMOAccessSession(e, configuration);
			return retrieveCurrentConfiguration(e, access, networkResourceConfigurationName, moClasses, forceRefresh);
		} finally {
			disposeMOAccessSession(access);
		}
	}

	@Override
	public List<ManagedObject> retrieveCurrentConfiguration(Equipment eq, MOAccessSession access, String networkResourceConfigurationName, List<Class<? extends ManagedObject>> moClasses, boolean forceRefresh) throws MediationException {

        // The current configuration is looked up again from eq instead of being taken from the
        // caller, so it always reflects what the equipment reports as current.
        EquipmentConfiguration configuration = eq.findCurrentConfiguration();
        NetworkResourceConfiguration nrConfig = configuration.findNetworkResourceConfiguration(networkResourceConfigurationName);

		Class<? extends Protocol> protocol = access.getProtocol();

		List<ManagedObject> ret = null;
		ret = fetchMOs(access, protocol, nrConfig, moClasses, forceRefresh);
		// fetchMOs has already saved the network resource configuration, and this call also saves
		// the enclosing equipment configuration.
		Datastore.session().saveOrUpdate(configuration);


		// ret is never null here because fetchMOs always returns a list, possibly an empty one.
		logger.debug("Return size: " + ret.size());
		return ret;
	}

	@Override
	@Deprecated
	public void updateCurrentConfiguration(long equipmentId, ManagedObject mo) throws MediationException {

		List<ManagedObject> mos = new ArrayList<ManagedObject>();
		mos.add(mo);

		updateCurrentConfiguration(equipmentId, mos);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <M extends ManagedObject> List<M> updateCurrentConfiguration(Equipment equipment, String nrConfigName, Class<M> moClass, String instanceQuery, List<M> values) throws MediationException {
		MOAccessSession access = null;
		List<M> ret = new ArrayList<M>();

		try {
			EquipmentConfiguration configuration = equipment.findCurrentConfiguration();
			access = getMOAccessSession(equipment, configuration);

			// The session opened above belongs to this method and is disposed of in finally,
			// whether the delegate returns or throws.
			return updateCurrentConfiguration(access, configuration.findNetworkResourceConfiguration(nrConfigName), moClass, instanceQuery, values);

		} finally {
			disposeMOAccessSession(access);
		}
	}

	@Override
	@Deprecated
	@SuppressWarnings("unchecked")
	public <M extends ManagedObject> List<M> updateCurrentConfiguration(long equipmentId, String nrConfigName, Class<M> moClass, String instanceQuery, List<M> values) throws MediationException {
		MOAccessSession access = null;
		List<M> ret = new ArrayList<M>();

		try {
			Equipment eq = findEquipment(equipmentId);
			EquipmentConfiguration configuration = eq.findCurrentConfiguration();

			access = getMOAccessSession(eq, configuration);

			return updateCurrentConfiguration(access, configuration.findNetworkResourceConfiguration(nrConfigName), moClass, instanceQuery, values);
		} finally {
			disposeMOAccessSession(access);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <M extends ManagedObject> List<M> updateCurrentConfiguration(MOAccessSession access, NetworkResourceConfiguration nrConfig, Class<M> moClass, String instanceQuery, List<M> values) throws MediationException {

		Equipment eq = nrConfig.getConfiguration().getEquipment();

		// The persisted snapshot is read once, before any device call, so both diff passes compare
		// against the state as it was before this update.
		List<M> persistentEntries = nrConfig.retrieveManagedObjects(moClass, instanceQuery);
		boolean found;

		ManagedObjectAccessHandler<M> moHandler = ManagedObjectAccessHandlerRegistry.findHandler(moClass, access.getProtocol());

		// The first pass matches each new value to a persisted entry by row key. A matched entry
		// goes to the device only if MOUtils.changedMO sees a difference, and an unmatched one is
		// added. For example, with persisted keys {a, b} and values {b, c}, b is updated if it
		// changed, c is added, and a is deleted by the second pass.
		for (M entry : values) {
			found = false;
			for (M persistent : persistentEntries) {
				if (!entry.getRowKey().equals(persistent.getRowKey())) {
					continue;
				}

				if (MOUtils.changedMO(persistent, entry)) {
					moHandler.update(eq, access, nrConfig.getName(), entry);
				}
				found = true;
				break;
			}

			if (!found) {
				moHandler.add(eq, access, nrConfig.getName(), entry);
			}
		}

		// The second pass deletes every persisted entry whose row key is not among the new values,
		// so the values list is treated as the complete desired set.
		for (M persistent : persistentEntries) {
			found = false;
			for (M entry : values) {
				if (persistent.getRowKey().equals(entry.getRowKey())) {
					found = true;
					break;
				}
			}
			if (!found) {
				moHandler.delete(eq, access, nrConfig.getName(), persistent);
			}
		}

		List<String> changedInstances = new ArrayList<String>();
		// The merge always uses "*" and not instanceQuery, and the method returns the list that
		// persistManagedObjects returns.
		List<M> ret = nrConfig.persistManagedObjects(moClass, "*", values, 1, changedInstances);
		this.processConfigurationChanges(nrConfig, moClass,  changedInstances);
		return ret;
	}

	/**
	 * Each object is handled according to its runtime type: a UnifiedMOSupport carries its own
	 * removed, changed and new instances, a table is diffed row by row, and any other object is
	 * treated as a single instance.
	 */
	@Override
	public void updateCurrentConfiguration(long equipmentId, List<ManagedObject> mos) throws MediationException {

		MOAccessSession access = null;
		List<ManagedObject> ret = new ArrayList<ManagedObject>();
		try {
			Equipment eq = findEquipment(equipmentId);
			EquipmentConfiguration configuration = eq.findCurrentConfiguration();
			access = getMOAccessSession(eq, configuration);
			Class<? extends Protocol> protocol = access.getProtocol();
			// Objects are pushed one after another. If a handler throws a MediationException, the
			// loop stops, and device changes already made for earlier objects are not rolled back
			// here.
			for (ManagedObject mo : mos) {
				Class<? extends ManagedObject> moClass = mo.getClass();

				List<ManagedObject> valueMOs;
				List<String> changedInstances = new ArrayList<String>();
				NetworkResourceConfiguration nrConfig = null;

				if (UnifiedMOSupport.class.isAssignableFrom(moClass)) {
					UnifiedMOSupport<ManagedObject> moSupport = (UnifiedMOSupport<ManagedObject>) mo;
					nrConfig = configuration.findNetworkResourceConfiguration(moSupport.getNRConfigName());
					// The handler belongs to the parameter class of the unified object, not to the
					// wrapper class, because the instances inside it are what reach the device.
					ManagedObjectAccessHandler<ManagedObject> moHandler = ManagedObjectAccessHandlerRegistry.findHandler(moSupport.getParameterClass(), protocol);

					// Device calls go in this order: deletes first, then updates, then adds.
					for (ManagedObject moInst : moSupport.getRemovedInstances()) {
						moHandler.delete(eq, access, nrConfig.getName(), moInst);
					}
					List<String> instances = new ArrayList<String>();
					for (ManagedObject moInst : moSupport.getChangedInstances()) {
						instances.add(moInst.getRowKey());
					}
					// Changed instances are compared with persisted copies fetched by their row
					// keys. A changed instance that has no persisted counterpart gets no null
					// entry in the map, so it is skipped and not added.
					Map<String, ManagedObject> persistentMap = nrConfig.retrieveManagedObjects(moSupport.getParameterClass(), instances);
					ManagedObject persistentInst;
					for (ManagedObject moInst : moSupport.getChangedInstances()) {
						persistentInst = persistentMap.get(moInst.getRowKey());
						if (persistentInst != null && MOUtils.changedMO(persistentInst, moInst)) {
							moHandler.update(eq, access, nrConfig.getName(), moInst);
						}
					}

					for (ManagedObject moInst : moSupport.getNewInstances()) {
						// Each new instance is attached to the resolved configuration before the
						// add call.
						moInst.setNRConfiguration(nrConfig);
						moHandler.add(eq, access, nrConfig.getName(), moInst);
					}

					valueMOs = new ArrayList<ManagedObject>();
					valueMOs.add(mo);

					// The unified object is merged as a whole with flag 1, and changes are
					// reported under its parameter class.
					nrConfig.persistManagedObjects(moSupport, 1, changedInstances);
					this.processConfigurationChanges(nrConfig, moSupport.getParameterClass(),  changedInstances);

				} else {

					if (AbstractTableMO.class.isAssignableFrom(moClass)) {
						// The network resource configuration is found by the name from the
						// object's own configuration, resolved again against the equipment's
						// current configuration.
						nrConfig = configuration.findNetworkResourceConfiguration(mo.getNRConfiguration().getName());
						// First we retrieve the managed objects...
						AbstractTableMO<? extends TableRowMO> persistentTable = (AbstractTableMO<? extends TableRowMO>)nrConfig.retrieveManagedObjects(moClass, "*").get(0);
						AbstractTableMO<? extends TableRowMO> moTable = (AbstractTableMO<? extends TableRowMO>) mo;
						// Rows go through the handler of the table's row class, and the raw types
						// let entries of any row subtype pass through.
						ManagedObjectAccessHandler moHandler = ManagedObjectAccessHandlerRegistry.findHandler(moTable.getParameterClass(), protocol);
						boolean found;
						TableRowMO entry, persistent;

						// This is the same two-pass diff by row key as in the list-based update,
						// applied to table entries: changed rows are updated, new rows are added,
						// and rows that disappeared are deleted.
						for (Iterator it = moTable.getEntries().iterator(); it.hasNext();) {
							entry = (TableRowMO)it.next();
							found = false;
							for (Iterator persistentIt = persistentTable.getEntries().iterator(); persistentIt.hasNext();) {
								persistent = (TableRowMO)persistentIt.next();
								if (entry.getRowKey().equals(persistent.getRowKey())) {

									if (MOUtils.changedMO(persistent, entry)) {
										moHandler.update(eq, access, nrConfig.getName(), entry);
									}
									found = true;
									break;
								}
							}
							if (!found) {
								moHandler.add(eq, access, nrConfig.getName(), entry);
							}
						}
						for (Iterator persistentIt = persistentTable.getEntries().iterator(); persistentIt.hasNext();) {
							persistent = (TableRowMO)persistentIt.next();
							found = false;
							for (Iterator it = moTable.getEntries().iterator(); it.hasNext();) {
								entry = (TableRowMO)it.next();
								if (persistent.getRowKey().equals(entry.getRowKey())) {
									found = true;
									break;
								}
							}
							if (!found) {
								moHandler.delete(eq, access, nrConfig.getName(), persistent);
							}
						}

						valueMOs = new ArrayList<ManagedObject>();
						valueMOs.add(mo);
						// Only the rows are merged, under the row class with "*", so the table
						// wrapper itself is not passed as a value.
						nrConfig.persistManagedObjects((Class) moTable.getParameterClass(),
								"*", moTable.getEntries(), 1, changedInstances);

						this.processConfigurationChanges(nrConfig, moTable.getParameterClass(),  changedInstances);

					} else {
						// A non-table object is treated as a single instance. Only an update is
						// possible here, and it is sent only when changedMO reports a difference.
						// get(0) throws IndexOutOfBoundsException if nothing of this class is
						// persisted yet.
						nrConfig = configuration.findNetworkResourceConfiguration(mo.getNRConfiguration().getName());
						ManagedObject persistent = nrConfig.retrieveManagedObjects(moClass, "*").get(0);
						ManagedObjectAccessHandler moHandler = ManagedObjectAccessHandlerRegistry.findHandler(moClass, protocol);

						if (MOUtils.changedMO(persistent, mo)) {
							moHandler.update(eq, access, nrConfig.getName(), mo);
						}

						valueMOs = new ArrayList<ManagedObject>();
						valueMOs.add(mo);
						nrConfig.persistManagedObjects((Class) moClass,
								"*", valueMOs, 1, changedInstances);
						this.processConfigurationChanges(nrConfig, moClass,  changedInstances);
					}
				}
			}
		} finally {
			disposeMOAccessSession(access);
		}
	}

	@Override
	public void removeFromCurrentConfiguration(NetworkResourceConfiguration nrConfig, Class<? extends ManagedObject> moClass, String instanceQuery) {
		List<String> changedInstances = new ArrayList<String>();
		// Merges an empty value list over the instances that match instanceQuery, using the same
		// flag as after a device fetch, and reports whichever keys the merge marks as changed.
		nrConfig.persistManagedObjects(moClass, instanceQuery, new ArrayList(), 7, changedInstances);
		this.processConfigurationChanges(nrConfig, moClass,  changedInstances);
	}

	/**
	 * Keeps, in their original order, only the objects whose change strategy reports them as
	 * changed.
	 */
	private List<ManagedObject> getChangedMOs(List<ManagedObject> mos) {

		List<ManagedObject> changedMOs = new ArrayList<ManagedObject>();

		for (ManagedObject mo : mos) {
			if (mo.getChangeStrategy().isChanged()) {
				changedMOs.add(mo);
			}
		}

		return changedMOs;
	}

	@SuppressWarnings("unchecked")
	private List<ManagedObject> fetchMOs(MOAccessSession access, Class<? extends Protocol> protocol, NetworkResourceConfiguration nrConfig, List<Class<? extends ManagedObject>> moClasses, boolean forceRefresh) throws MediationException {

		List<ManagedObject> ret = new ArrayList<ManagedObject>();

		for (Class<? extends ManagedObject> moClass : moClasses) {
			List<String> changedInstances = new ArrayList<String>();
			logger.debug("Fetching: " + moClass.getName());
			// The persisted list is read before the device fetch. For tables, its first element is
			// used only to find the row class, so a table class with no persisted instance throws
			// at get(0).
			List<ManagedObject> persistentMOs = nrConfig.retrieveManagedObjects((Class) moClass, "*");
			if (AbstractTableMO.class.isAssignableFrom(moClass)) {

				AbstractTableMO moTable = (AbstractTableMO)persistentMOs.get(0);

				// Table rows are fetched through the handler of the row class
				ManagedObjectAccessHandler handler = ManagedObjectAccessHandlerRegistry.findHandler(moTable.getParameterClass(), protocol);
				// Table rows are always fetched in full with "*".
				List<ManagedObject> entryValues = handler.fetch(nrConfig.getConfiguration().getEquipment(), access, nrConfig.getName(), "*");

				nrConfig.persistManagedObjects(moTable.getParameterClass(), "*", entryValues, 7, changedInstances);
				// The result holds the persisted table objects of moClass, not the row list that
				// was just merged.
				ret.addAll(nrConfig.retrieveManagedObjects(moClass, "*"));
				this.processConfigurationChanges(nrConfig, moTable.getParameterClass(),  changedInstances);

				continue;
			}

			ManagedObjectAccessHandler moHandler = ManagedObjectAccessHandlerRegistry.findHandler(moClass, protocol);
			List values = moHandler.fetch(nrConfig.getConfiguration().getEquipment(), access, nrConfig.getName(), "*");

			// For tables and for other classes alike, the merge flag is 7 and notification follows
			// the merge. The only difference is whether the row class or moClass is reported.
			nrConfig.persistManagedObjects(moClass, "*", values, 7, changedInstances);
			ret.addAll(nrConfig.retrieveManagedObjects(moClass, "*"));
			this.processConfigurationChanges(nrConfig, moClass,  changedInstances);

		}
		// The configuration is saved once, after every requested class has been fetched and
		// merged.
		Datastore.session().saveOrUpdate(nrConfig);

		return ret;
	}

	@Override
	public void reprocessConfiguration(Equipment eq) {
		//TODO: Not implemented yet.
	}

	@Override
	public void processConfigurationChanges(NetworkResourceConfiguration nrConfig, Class<? extends ManagedObject> moClass, Collection<String> changedInstances) {

		// An empty change list produces no event and no lookup of the DD interface.
		if (changedInstances.isEmpty()) {
			return;
		}

		Equipment eq = nrConfig.getConfiguration().getEquipment();
		String nrConfigName = nrConfig.getName();

		// The DD interface is chosen by the fully qualified runtime class name of the equipment,
		// so subclasses of Equipment can map to different interfaces.
		DDInterface ddi = DDRegistry.getInstance().getDDInterfaceByEquipmentClass(
				eq.getClass().getName());
		ConfigurationChangedEvent event = new ConfigurationChangedEvent(eq.getId(),
				nrConfigName, moClass, changedInstances);
		// The synchronization strategy may answer with follow-up events, and each one is forwarded
		// to the shared DD callback. A null answer means there are none. A
		// ConfigurationNotSynchronizedException is logged and not rethrown, so callers never see
		// it.
		try {
			List<ConfigurationChangedEvent> events = ddi.getSynchronizationStrategy(
							nrConfig.getConfiguration().getEquipment(),
							Helpers.getDDCallback()).configurationChanged(event);
			if (events != null) {
				for (ConfigurationChangedEvent evt : events) {
					Helpers.getDDCallback().configurationChanged(evt);
				}
			}
		} catch (ConfigurationNotSynchronizedException e) {
			//TODO decide what to do when the event was not synchronized... do we really have a problem?
			logger.error(e, e);
		}
	}
}
