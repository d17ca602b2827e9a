/*
 * Abstract base for reading and writing equipment data through mediation sessions: subclasses
 * supply the configuration retrieve, update, remove and change-processing operations, while this
 * class implements generic data retrieval and sending. Each concrete data method resolves the
 * Equipment, opens an MOAccessSession from its SNMP management interface, routes each class either
 * to a NetworkDomainObjectAccessHandler found for that class and the session's protocol or to the
 * session itself, and closes the session in a finally block. DataObjectTable classes are filled
 * with all instances of their parameter class. reprocessConfiguration replays stored objects of
 * async-processed classes through processConfigurationChanges.
 */
package com.melletec.domain.logic;

import com.melletec.ddi.DDInterface;
import com.melletec.ddi.DDRegistry;
import com.melletec.gui.configuration.EquipmentManagerNotFoundException;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.meta.filters.AttributeFilterUtil;
import com.melletec.mo.DataObjectTable;
import com.melletec.mo.EquipmentConfiguration;
import com.melletec.mo.ManagedObject;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.NetworkDomainObjectAccessHandler;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.model.Equipment;
import com.melletec.model.Manageable;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.persistence.Datastore;
import com.melletec.protocols.Protocol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.log4j.Logger;

public abstract class ConfigurationHelper {

    private static final Logger logger = Logger.getLogger(ConfigurationHelper.class);

    /**
     * The abstract operations form the subclass contract; the deprecated ones take an equipment
     * id, beside variants that take an Equipment, an open MOAccessSession or a
     * NetworkResourceConfiguration.
     */
    @Deprecated
    public abstract List<ManagedObject> retrieveCurrentConfiguration(long equipmentId, String networkResource,
            Class<? extends ManagedObject> moClass, boolean refresh) throws MediationException;

    public abstract <T extends ManagedObject> List<T> retrieveCurrentConfiguration(long equipmentId, String networkResource,
            Class<T> moClass, String instanceQuery, boolean refresh) throws MediationException;

    public abstract <T extends ManagedObject> List<T> retrieveCurrentConfiguration(MOAccessSession access, NetworkResourceConfiguration nrConfig,
            Class<T> moClass, String instanceQuery, boolean refresh) throws MediationException;

    @Deprecated
    public abstract List<ManagedObject> retrieveCurrentConfiguration(long equipmentId, String networkResource,
            List<Class<? extends ManagedObject>> moClasses, boolean refresh) throws MediationException;

    public abstract List<ManagedObject> retrieveCurrentConfiguration(Equipment eq, MOAccessSession access, String networkResource,
            List<Class<? extends ManagedObject>> moClasses, boolean refresh) throws MediationException;

    @Deprecated
    public abstract void updateCurrentConfiguration(long equipmentId, ManagedObject mo) throws MediationException;

    public abstract <M extends ManagedObject> List<M> updateCurrentConfiguration(Equipment eq, String networkResource,
            Class<M> moClass, String instanceQuery, List<M> mos) throws MediationException;

    @Deprecated
    public abstract <M extends ManagedObject> List<M> updateCurrentConfiguration(long equipmentId, String networkResource,
            Class<M> moClass, String instanceQuery, List<M> mos) throws MediationException;

    public abstract <M extends ManagedObject> List<M> updateCurrentConfiguration(MOAccessSession access, NetworkResourceConfiguration nrConfig,
            Class<M> moClass, String instanceQuery, List<M> mos) throws MediationException;

    public abstract void updateCurrentConfiguration(long equipmentId, List<ManagedObject> mos) throws MediationException;

    public abstract void removeFromCurrentConfiguration(NetworkResourceConfiguration nrConfig, Class<? extends ManagedObject> moClass, String instanceQuery);

    /**
     * If no Equipment has this id, eq is null and getMOAccessSession throws a NullPointerException
     * while building its error message, which the Equipment overload wraps in a RuntimeException.
     */
    public <N extends NetworkDomainObject> List<N> retrieveData(long equipmentId, String networkResource, Class<N> ndoClass, String instanceQuery) throws MediationException {
        Equipment eq = findEquipment(equipmentId);
        return retrieveData(eq, networkResource, ndoClass, instanceQuery);
    }

    public <N extends NetworkDomainObject> List<N> retrieveData(Equipment eq, String networkResource, Class<N> ndoClass, String instanceQuery) throws MediationException {
        // Starts null so the finally block skips disposal when opening the session fails.
        MOAccessSession access = null;
        try {
            access = getMOAccessSession(eq);
            // Class.forName on the class's own name forces it to be initialized, running its
            // static initializers, before the handler registry is searched.
            Class.forName(ndoClass.getName());

            // Table classes are instantiated through their no-arg constructor, the handler for the
            // entry class fetches every entry with "*" regardless of instanceQuery, and the result
            // is a one-element list holding the filled table; for example a table over entry class
            // X yields [table holding all X rows].
            if (DataObjectTable.class.isAssignableFrom(ndoClass)) {
                DataObjectTable dot = (DataObjectTable) ndoClass.newInstance();
                Class entryClass = dot.getParameterClass();
                Class.forName(entryClass.getName());
                NetworkDomainObjectAccessHandler ndoAccessHandler = NetworkDomainObjectAccessHandlerRegistry.findHandler(entryClass, access.getProtocol());
                List ndos = ndoAccessHandler.fetch(eq, access, networkResource, "*");
                dot.setEntries(ndos);
                ArrayList<N> ret = new ArrayList<N>();
                ret.add((N) dot);
                return ret;
            }
            // Any other class is fetched directly by its own handler, limited to the instances
            // matching instanceQuery.
            NetworkDomainObjectAccessHandler<N> ndoAccessHandler = NetworkDomainObjectAccessHandlerRegistry.findHandler(ndoClass, access.getProtocol());
            return ndoAccessHandler.fetch(eq, access, networkResource, instanceQuery);

        } catch (EquipmentManagerNotFoundException emnfe) {
            throw emnfe;
        } catch (MediationException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // The session is closed on every path, whether the method returns or throws.
            disposeMOAccessSession(access);
        }
    }

    /**
     * Fetches all instances of each requested class into one flat list, always with a null network
     * resource and the "*" query: a table class adds its filled table as one element, another
     * network domain class adds each instance, and any other class is fetched from the session
     * itself. Example: [TableA, NdoB, C] with 3 B instances and 2 C instances yields 1 + 3 + 2 = 6
     * elements, in request order.
     */
    public List<Object> retrieveData(long equipmentId, List<Class> dataClasses) throws MediationException {
        MOAccessSession access = null;
        try {
            Equipment eq = findEquipment(equipmentId);
            access = getMOAccessSession(eq);
            ArrayList<Object> ret = new ArrayList<Object>();
            for (Class dataClass : dataClasses) {
                if (NetworkDomainObject.class.isAssignableFrom(dataClass)) {
                    if (DataObjectTable.class.isAssignableFrom(dataClass)) {
                        DataObjectTable dot = (DataObjectTable) dataClass.newInstance();
                        Class ndoClass = dot.getParameterClass();
                        Class.forName(ndoClass.getName());
                        NetworkDomainObjectAccessHandler ndoAccessHandler = NetworkDomainObjectAccessHandlerRegistry.findHandler(ndoClass, access.getProtocol());
                        List ndos = ndoAccessHandler.fetch(eq, access, null, "*");
                        dot.setEntries(ndos);
                        ret.add(dot);
                    } else {
                        Class.forName(dataClass.getName());
                        NetworkDomainObjectAccessHandler ndoAccessHandler = NetworkDomainObjectAccessHandlerRegistry.findHandler(dataClass, access.getProtocol());
                        ret.addAll(ndoAccessHandler.fetch(eq, access, null, "*"));
                    }
                } else {
                    // AttributeFilterUtil picks the attributes of dataClass that match this
                    // equipment, and only those are requested from the session.
                    ret.addAll(access.fetchObject(null, dataClass, AttributeFilterUtil.getMatchedAttributes(eq, dataClass), "*"));
                }
            }
            logger.debug("Return size: " + ret.size());
            return ret;
        } catch (EquipmentManagerNotFoundException emnfe) {
            throw emnfe;
        } catch (MediationException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            disposeMOAccessSession(access);
        }
    }

    /**
     * Writes each object back in list order: table entries one at a time through the handler for
     * the table's parameter class, other network domain objects through the handler for their
     * runtime class, and anything else through commitObject with the equipment's matched
     * attributes. There is no catch clause, so errors propagate unwrapped; if an update throws,
     * later parts are not sent and earlier ones are not undone here.
     */
    public void sendData(long equipmentId, List<Object> data) throws MediationException {
        MOAccessSession access = null;
        try {
            Equipment eq = findEquipment(equipmentId);
            access = getMOAccessSession(eq);
            // The protocol is read once and reused for every handler lookup in the loop.
            Class<? extends Protocol> protocol = access.getProtocol();
            for (Object dataPart : data) {
                if (dataPart instanceof NetworkDomainObject) {
                    if (DataObjectTable.class.isInstance(dataPart)) {
                        DataObjectTable dot = (DataObjectTable) dataPart;

                        Class ndoClass = dot.getParameterClass();
                        NetworkDomainObjectAccessHandler ndoAccessHandler = NetworkDomainObjectAccessHandlerRegistry.findHandler(ndoClass, protocol);
                        for (Object ndoObject : dot.getEntries()) {
                            ndoAccessHandler.update(eq, access, null, (NetworkDomainObject) ndoObject);
                        }
                    } else {
                        NetworkDomainObject ndo = (NetworkDomainObject) dataPart;
                        NetworkDomainObjectAccessHandler ndoAccessHandler = NetworkDomainObjectAccessHandlerRegistry.findHandler(ndo.getClass(), protocol);
                        ndoAccessHandler.update(eq, access, null, ndo);
                    }
                } else {
                    access.commitObject(null, dataPart, AttributeFilterUtil.getMatchedAttributes(eq, dataPart.getClass()));
                }
            }
        } finally {
            disposeMOAccessSession(access);
        }
    }

    /**
     * Reads the Equipment by primary key from the current Datastore session.
     */
    public Equipment findEquipment(long equipmentId) {
        return (Equipment) Datastore.session().get(Equipment.class, equipmentId);
    }

    /**
     * Same as the one-argument form but hands the mediation registry the network resource handler
     * that the configuration gives for the interface's class, so configuration must not be null.
     */
    protected MOAccessSession getMOAccessSession(Equipment e, EquipmentConfiguration configuration) throws MediationException {
        SNMPManagementInterface mi = null;
        if (e instanceof Manageable) {
            // The management interface is cast to SNMPManagementInterface, so equipment with a
            // different interface type fails here with a ClassCastException.
            mi = (SNMPManagementInterface) ((Manageable) e).getManagementInterface();
        }
        // Equipment that is not Manageable, or has no management interface, ends here with a
        // RuntimeException naming its EUID.
        if (mi == null) {
            throw new RuntimeException("SNMPManagementInterface not found for equipment: " + e.getEUID());
        }
        MOAccessSession ms = MediationServiceRegistry.getMOSession(mi, configuration.getNetworkResourceHandler(mi.getClass()));
        return ms;
    }

    protected MOAccessSession getMOAccessSession(Equipment e) throws MediationException {
        SNMPManagementInterface mi = null;
        if (e instanceof Manageable) {
            mi = (SNMPManagementInterface) ((Manageable) e).getManagementInterface();
        }
        if (mi == null) {
            throw new RuntimeException("SNMPManagementInterface not found for equipment: " + e.getEUID());
        }
        // No network resource handler is passed, unlike the two-argument form.
        MOAccessSession ms = MediationServiceRegistry.getMOSession(mi, null);
        return ms;
    }

    /**
     * Accepts null so finally blocks can call it after session creation failed; close errors are
     * only logged at debug level, so they never replace the method's result or its original
     * exception.
     */
    protected void disposeMOAccessSession(MOAccessSession access) {
        if (access == null) {
            return;
        }
        try {
            access.close();
        } catch (Exception e) {
            logger.debug("", e);
        }
    }

    public abstract void processConfigurationChanges(NetworkResourceConfiguration nrConfig,
            Class<? extends ManagedObject> moClass, Collection<String> instances);

    /**
     * Finds the DDInterface for the equipment's class name, then for each network resource in the
     * current configuration keeps only the MO classes listed for async change processing and
     * passes the row keys of all stored instances of each to processConfigurationChanges. Example:
     * resource classes [A, B, C] with async classes [B, D] process only B.
     */
    public void reprocessConfiguration(Equipment eq) {
        DDInterface ddi = DDRegistry.getInstance().getDDInterfaceByEquipmentClass(eq.getClass().getName());
        List<Class<? extends ManagedObject>> asyncMoClasses = ddi.getMOClassesForAsyncChangeProcessing();

        for (NetworkResourceConfiguration nrConfig : eq.findCurrentConfiguration().getNetworkResources().values()) {
            List<Class<? extends ManagedObject>> moClasses = nrConfig.getManagedObjectClasses();
            // retainAll changes the returned list itself; if the getter hands out the
            // configuration's internal list, that list shrinks too.
            moClasses.retainAll(asyncMoClasses);
            if (!moClasses.isEmpty()) {
                for (Class<? extends ManagedObject> moClass : moClasses) {
                    // The raw Class cast lets the wildcard-typed class satisfy the method's
                    // generic signature.
                    List<ManagedObject> mos = nrConfig.retrieveManagedObjects((Class) moClass, "*");
                    // One row key per stored object, in retrieval order; an empty result still
                    // triggers processing with an empty collection.
                    ArrayList<String> instances = new ArrayList<String>(mos.size());
                    for (ManagedObject mo : mos) {
                        instances.add(mo.getRowKey());
                    }
                    processConfigurationChanges(nrConfig, moClass, instances);
                }
            }
        }
    }
}
