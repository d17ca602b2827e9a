/*
 * Base entity for a named resource inside an equipment configuration that reads and updates
 * managed objects (MOs) held in collections declared by subclasses. Subclasses expose each MO
 * collection through a getter annotated with ManagedObjects or LegacyManagedObjects. Reflection
 * finds the getter for a given MO class and caches it in static maps keyed by concrete class and
 * MO class. Retrieval and persist methods call lock() first. The persist methods then match
 * incoming MOs to stored ones by row key, update, clone-and-save or delete them, and write the
 * collection back through the property setter.
 */
package com.melletec.mo;

import com.melletec.meta.filters.AttributeFilter;
import com.melletec.meta.filters.AttributeFilterFactory;
import com.melletec.meta.mo.LegacyManagedObjects;
import com.melletec.meta.mo.ManagedObjects;
import com.melletec.model.Equipment;
import com.melletec.persistence.Datastore;
import com.melletec.services.impl.LockManagerLocator;
import com.melletec.util.BeanUtils;
import com.melletec.util.PlatformConfiguration;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.log4j.Logger;
import org.hibernate.LockMode;
import org.hibernate.Session;

/**
 * JOINED inheritance gives each subclass its own table, joined by id to
 * BwNetworkResourceConfiguration; mapping annotations sit on getters, so Hibernate uses property
 * access.
 */
@Entity
@Inheritance(strategy = InheritanceType.JOINED)
@Table(name = "BwNetworkResourceConfiguration")
public abstract class NetworkResourceConfiguration implements Serializable {
    private static final Logger log = Logger.getLogger(NetworkResourceConfiguration.class);

    /**
     * Getter caches shared by all instances and threads, hence synchronized; keys look like
     * "com.a.SubConfig_com.a.FooMO". Only successful lookups are stored, so a ManagedObjects
     * lookup that ends up legacy (null) is rescanned on every call.
     */
    private static Map<String, Method> managedObjectGetters = Collections.synchronizedMap(new HashMap<String, Method>());
    private static Map<String, Method> legacyMOGetters = Collections.synchronizedMap(new HashMap<String, Method>());

    /**
     * Must be set before getConfigurationEquipment or getManagedObjectClasses, which dereference
     * it without a null check.
     */
    private EquipmentConfiguration configuration;

    private String name;
    /**
     * Also part of the local lock name in lock(), so all instances of one class with id 0 share a
     * single lock.
     */
    private long id;

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Many resources can point to one EquipmentConfiguration through the configurationId column.
     */
    @ManyToOne
    @JoinColumn(name = "configurationId")
    public EquipmentConfiguration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(EquipmentConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Invokes the first public "get*" method whose declared return type equals moClass exactly; a
     * getter declared with a supertype does not match, and with several matches the order of
     * getMethods decides. The not-found RuntimeException is caught below and wrapped again, so
     * callers see it as the cause.
     */
    @Deprecated 
    public final <T extends ManagedObject> T findManagedObject(Class<T> moClass)
    {
        try {
            Method[] methods = getClass().getMethods();

            for (Method method : methods) {
                if (method.getName().startsWith("get") && (method.getReturnType().equals(moClass))) {
                    @SuppressWarnings("unchecked")
                    T ret = (T) method.invoke(this);
                    return ret;
                }
            }
            // For moClass com.a.FooMO the message names ".getFooMO():com.a.FooMO" and appends the
            // snippet from getDeclaringCode("FooMO").
            throw new RuntimeException("No getter defined: " + getClass().getName() + ".get"
                    + moClass.getName().substring(moClass.getName().lastIndexOf(".") + 1) + "():" + moClass.getName() + '\n'+
                    "Add this code:\n" + getDeclaringCode(moClass.getName().substring(moClass.getName().lastIndexOf(".") + 1)));

        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds source text for a field, a OneToOne getter that creates the MO and sets its
     * back-reference on first access, and a setter; "FooMO" gives the variable "fooMO". An empty
     * moName fails at charAt(0).
     */
    private String getDeclaringCode(String moName)
    {
        StringBuilder sb = new StringBuilder();
        String moVar = Character.toLowerCase(moName.charAt(0))+moName.substring(1);
        sb.append(" private " +moName + " " + moVar + ";\n");
        sb.append(" @OneToOne(mappedBy = \"NRConfiguration\", cascade = CascadeType.ALL)"+'\n');
        sb.append(" public "+moName + " get" + moName + "()\n");
        sb.append("{\n");
        sb.append("     // TODO remove this hack\n");
        sb.append("     if (" + moVar + " == null) {\n");
        sb.append("         " + moVar + " = new " + moName + "();\n");
        sb.append("         " + moVar + ".setNRConfiguration(this);"+'\n');
        sb.append("     }\n");
        sb.append("     return " + moVar + ";\n");
        sb.append(" }\n");
        sb.append(" public void set" + moName + "("+moName+" "+moVar+")\n");
        sb.append(" {\n");
        sb.append("     this."+moVar + " = "+moVar+";\n");
        sb.append(" }\n");
        return sb.toString();
    }
    
    /**
     * Calls the first public one-argument "set*" method whose parameter type equals the runtime
     * class of managedObject exactly. A null argument throws at getClass() before the try, so it
     * is not wrapped.
     */
    @Deprecated
    public final <T extends ManagedObject> void updateManagedObject(T managedObject)
    {
        Class moClass = managedObject.getClass();
        try {
            Method[] methods = getClass().getMethods();

            for (Method method : methods) {
                if (method.getName().startsWith("set")) {
                    Class[] parameters = method.getParameterTypes();
                    if ((parameters.length == 1) && (parameters[0].equals(moClass))) {
                        method.invoke(this, managedObject);
                        return;
                    }
                }
            }
            throw new RuntimeException("No setter defined: " + getClass().getName() + ".set"
                    + moClass.getName().substring(moClass.getName().lastIndexOf(".") + 1) + "(" + moClass.getName()
                    + ")");
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Transient, so no column is mapped; each subclass decides which equipment it manages.
     */
    @Transient
    public abstract Equipment getManagedEquipment();

    @Transient
    public Equipment getConfigurationEquipment()
    {
        return getConfiguration().getEquipment();
    }

    @Transient
    public List<Class<? extends ManagedObject>> getManagedObjectClasses()
    {
        try {
            ArrayList<Class<? extends ManagedObject>> ret = new ArrayList<Class<? extends ManagedObject>>();
            // The filter depends on both the configuration's equipment and the concrete subclass;
            // getters carrying only LegacyManagedObjects are never listed.
            AttributeFilter filter = AttributeFilterFactory.createFilter(getConfiguration().getEquipment(), getClass());
            for (Method getter : BeanUtils.getPropertyGetters(getClass())) {
                ManagedObjects annotation = getter.getAnnotation(ManagedObjects.class);
                if (annotation != null) {
                    if (filter.acceptAttribute(BeanUtils.getPropertyNameFromGetter(getter))) {
                        ret.add(annotation.moClass());
                    }
                }
            }
            return ret;
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final List<Class<? extends ManagedObject>> listManagedObjectClasses()
    {
        return null;
    }

    /**
     * Returns stored MOs whose row key is in instances, keyed by row key; null or empty instances
     * give an empty map.
     */
    public <M extends ManagedObject> Map<String, M> retrieveManagedObjects(Class<M> moClass, Collection<String> instances)
    {
        Datastore.session();
        lock();
        HashMap<String, M> ret = new HashMap<String, M>();
        Collection<M> persistentCollection = retrievePersistentCollection(moClass);

        if ((instances != null) && (instances.size() > 0)) {
            // Sorting a copy lets each stored MO be matched by binary search; instances {"c","a"}
            // become ["a","c"], so stored keys a, b, c yield a and c.
            List<String> instanceList = new ArrayList<String>(instances);
            Collections.sort(instanceList);

            for (M mo : persistentCollection) {
                int index = Collections.binarySearch(instanceList, mo.getRowKey());
                if (index >= 0) {
                    ret.put(mo.getRowKey(), mo);
                }
            }
        }
        return ret;
    }
    
    /**
     * For a legacy-mapped class the result is one element: the object from its
     * LegacyManagedObjects getter, with instanceQuery ignored.
     */
    public <M extends ManagedObject> List<M> retrieveManagedObjects(Class<M> moClass, String instanceQuery)
    {
        lock();
        List<M> ret = new ArrayList<M>();
        Collection<M> persistentCollection = retrievePersistentCollection(moClass);
        if (persistentCollection != null) {
            ret = filterPersistentCollection(persistentCollection, instanceQuery);
        }
        else {
            ret.add(retrieveLegacyManagedObjects(moClass));
        }
        return ret;
    }

    // locks this configuration until the current datastore operation finishes
    public void lock()
    {
        // Local platform: takes the named lock "ClassName#id" and registers its unlock as a
        // datastore finally-operation. Otherwise it asks Hibernate for an UPGRADE (pessimistic
        // database) lock on this entity.
        if (PlatformConfiguration.isLocalPlatform()) {
            final Lock lock = LockManagerLocator.locate().getLock(getClass().getName() + '#' + id);
            lock.lock();
            Datastore.addFinallyOperation(new Runnable() {
                public void run()
                {
                    lock.unlock();
                }
            });
        }
        else {
            Datastore.session().lock(this, LockMode.UPGRADE);
        }
    }
    
    /**
     * Makes the subset selected by instanceQuery equal valueMOs. With stored {a,b}, query "*" and
     * values {b,c}: b is updated, c is cloned and saved, a is deleted; outChangedInstances gets c
     * and a, and b only if updateMO reported a change. The result is the collection filtered again
     * by the same query.
     */
    public <M extends ManagedObject> List<M> persistManagedObjects(Class<M> moClass, String instanceQuery, List<M> valueMOs, int updateMode, Collection<String> outChangedInstances)
    {
        Session session = Datastore.session();

        lock();
        Collection<M> persistentCollection = retrievePersistentCollection(moClass);
        if (persistentCollection == null) { // legacy management
            // valueMOs must be non-empty, because the legacy path reads element 0.
            return persistLegacyManagedObjects(valueMOs, updateMode);
        }
        else {
            List<M> queriedCollection = filterPersistentCollection(persistentCollection, instanceQuery);

            // check new and changed instances
            for (M value : valueMOs) {
                boolean found = false;
                for (M persistent : queriedCollection) {
                    if (value.getRowKey().equals(persistent.getRowKey())) {
                        found = true;
                        // updateMode is passed through to MOUtils.updateMO, whose return value
                        // alone decides whether the key is reported.
                        boolean changed = MOUtils.updateMO(persistent, value, updateMode);
                        if ((outChangedInstances != null) && changed) {
                            outChangedInstances.add(persistent.getRowKey());
                        }
                        session.update(persistent);
                        break;
                    }
                }
                if (! found) { // new instance
                    // A clone is stored, not the caller's value, and this resource is set as its
                    // owner before save.
                    M persistent = (M)value.clone();
                    persistent.setNRConfiguration(this);
                    persistentCollection.add(persistent);
                    if (outChangedInstances != null) {
                        outChangedInstances.add(persistent.getRowKey());
                    }
                    session.save(persistent);
                }
            }
            
            // check removed instances
            Iterator<M> persistentIt = queriedCollection.iterator();
            while (persistentIt.hasNext()) {
                M persistent = persistentIt.next();
                boolean found = false;
                for (M value : valueMOs) {
                    if (persistent.getRowKey().equals(value.getRowKey())) {
                        found = true;
                        break;
                    }
                }
                if (! found) {
                    if (outChangedInstances != null) {
                        outChangedInstances.add(persistent.getRowKey());
                    }
                    // The back-reference is cleared before the instance leaves the collection and
                    // is deleted.
                    persistent.setNRConfiguration(null);
                    persistentCollection.remove(persistent);
                    session.delete(persistent);
                }
            }

            // Writes the modified collection back through the property setter.
            persistPersistentCollection(moClass, persistentCollection);
            return filterPersistentCollection(persistentCollection, instanceQuery);
        }
    }
    
    /**
     * Applies explicit removed, changed and new lists. The removed loop runs first, so a key in
     * both removed and changed is deleted and then skipped. Returns the whole collection, not a
     * filtered view.
     */
    public <M extends ManagedObject> Collection<M> persistManagedObjects(UnifiedMOSupport<M> valueMOs, int updateMode, Collection<String> outChangedInstances)
    {
        Session session = Datastore.session();

        lock();
        Collection<M> persistentCollection = retrievePersistentCollection(valueMOs.getParameterClass());

        // Only rows whose keys are in getChangedRowKeys are loaded; removed or changed instances
        // with other keys find nothing here and are skipped.
        Map<String, M> persistentMap = retrieveManagedObjects(valueMOs.getParameterClass(), valueMOs.getChangedRowKeys());

        for (M valueInst : valueMOs.getRemovedInstances()) {
            M persistentInst = persistentMap.remove(valueInst.getRowKey());
            // do not fail if instance was deleted
            if (persistentInst != null) {
                if (outChangedInstances != null) {
                    outChangedInstances.add(persistentInst.getRowKey());
                }
                persistentInst.setNRConfiguration(null);
                persistentCollection.remove(persistentInst);
                session.delete(persistentInst);
            }
        }

        for (M valueInst : valueMOs.getChangedInstances()) {
            M persistentInst = persistentMap.get(valueInst.getRowKey());
            // do not fail if instance was deleted
            if (persistentInst != null) {
                boolean changed = MOUtils.updateMO(persistentInst, valueInst, updateMode);
                if ((outChangedInstances != null) && changed) {
                    outChangedInstances.add(persistentInst.getRowKey());
                }
                session.update(persistentInst);
            }
        }
        
        for (M valueInst : valueMOs.getNewInstances()) {
            M persistentInst = (M)valueInst.clone();
            persistentInst.setNRConfiguration(this);
            persistentMap.put(persistentInst.getRowKey(), persistentInst);
            persistentCollection.add(persistentInst);
            if (outChangedInstances != null) {
                outChangedInstances.add(persistentInst.getRowKey());
            }
            session.save(persistentInst);
        }
        
        persistPersistentCollection(valueMOs.getParameterClass(), persistentCollection);

        return persistentCollection;
    }
    
    /**
     * Resolves the LegacyManagedObjects getter for moClass, caching it before the first call.
     * Invocation failures and a missing getter become AssertionErrors that name the MO class and
     * the concrete class.
     */
    @SuppressWarnings("unchecked")
    private <M extends ManagedObject> M retrieveLegacyManagedObjects(Class<M> moClass)
    {
        String key = getClass().getName() + "_" + moClass.getName();
        Method cachedGetter = legacyMOGetters.get(key);
        if (cachedGetter != null) {
            try {
                return (M) cachedGetter.invoke(this, BeanUtils.NO_PARAMS);
            }
            catch (Exception e) {
                throw new AssertionError(e.getMessage() + " when trying to retrieve " + moClass.getName() + " in "
                        + getClass().getName());
            }
        }
        
        for (Method getter : BeanUtils.getPropertyGetters(getClass())) {
            LegacyManagedObjects annotation = getter
                    .getAnnotation(LegacyManagedObjects.class);
            if (annotation != null) {
                if (moClass.equals(annotation.moClass())) {
                    try {
                        legacyMOGetters.put(key, getter);
                        return (M) getter.invoke(this, BeanUtils.NO_PARAMS);
                    }
                    catch (Exception e) {
                        throw new AssertionError(e.getMessage() + " when trying to retrieve " + moClass.getName()
                                + " in " + getClass().getName());
                    }
                }
            }
        }
        throw new AssertionError(moClass.getName() + " not found in " + getClass().getName());
    }

    /**
     * Legacy values arrive as one table MO; its entries are persisted under its parameter class
     * with no query (all rows) and no change reporting. Other types return null.
     */
    private <M extends ManagedObject> List<M> persistLegacyManagedObjects(List<M> valueMOs, int updateMode) {
        M moTable = valueMOs.get(0);
        if (moTable instanceof AbstractTableMO) {
            return persistManagedObjects(((AbstractTableMO)moTable).getParameterClass(), null, ((AbstractTableMO)moTable).getEntries(), updateMode, null);
        }
        else {
            return null;
        }
    }

    
    // returns null if the class is mapped as legacy managed objects
    private <M extends ManagedObject> Collection<M> retrievePersistentCollection(Class<M> moClass)
    {
        // Cache hit: the getter is invoked directly and its collection returned.
        String key = getClass().getName() + "_" + moClass.getName();
        Method cachedGetter = managedObjectGetters.get(key);
        if (cachedGetter != null) {
            try {
                @SuppressWarnings("unchecked")
                Collection<M> ret = (Collection<M>) cachedGetter.invoke(this, BeanUtils.NO_PARAMS);
                return ret;
            }
            catch (Exception e) {
                throw new AssertionError(e.getMessage() + " when trying to retrieve " + moClass.getName() + " in "
                        + getClass().getName());
            }
        }
    
        // The first annotated getter whose moClass matches decides. A getter carrying
        // ManagedObjects for another class is not checked for LegacyManagedObjects.
        for (Method getter : BeanUtils.getPropertyGetters(getClass())) {
            ManagedObjects annotation = getter.getAnnotation(ManagedObjects.class);
            if (annotation != null) {
                if (moClass.equals(annotation.moClass())) {
                    try {
                        managedObjectGetters.put(key, getter);
                        @SuppressWarnings("unchecked")
                        Collection<M> ret = (Collection<M>) getter.invoke(this, BeanUtils.NO_PARAMS);
                        return ret;
                    }
                    catch (Exception e) {
                        throw new AssertionError(e.getMessage() + " when trying to retrieve " + moClass.getName() + " in "
                                + getClass().getName());
                    }
                }
            }
            else {
                LegacyManagedObjects annotation2 = getter.getAnnotation(LegacyManagedObjects.class);
                if (annotation2 != null) {
                    if (moClass.equals(annotation2.moClass())) {
                        return null;
                    }
                }
            }
        }
    
        throw new AssertionError(moClass.getName() + " not found in " + getClass().getName());
    }
    
    /**
     * Finds the setter for the property whose ManagedObjects getter matches moClass and passes it
     * the collection; this lookup is not cached.
     */
    private <M extends ManagedObject> void persistPersistentCollection(Class<M> moClass, Collection<M> persistentCollection)
    {
        for (Method getter : BeanUtils.getPropertyGetters(getClass())) {
    
            ManagedObjects annotation = getter.getAnnotation(ManagedObjects.class);
            if (annotation != null) {
                if (moClass.equals(annotation.moClass())) {
                    try {
                        Method setter = BeanUtils.getSetter(getClass(), BeanUtils.getPropertyNameFromGetter(getter));
                        setter.invoke(this, persistentCollection);
                        return;
                    }
                    catch (Exception e) {
                        throw new AssertionError(e.getMessage() + " when trying to retrieve " + moClass.getName() + " in "
                                + getClass().getName());
                    }
                }
            }
        }
        throw new AssertionError(moClass.getName() + " not found in " + getClass().getName());
    }
    
    /**
     * Always returns a new list. Query forms: null, "" or "*" give all; "pre*" gives keys starting
     * with "pre"; "k+" gives keys at or after "k"; otherwise a comma list of exact keys. An empty
     * collection returns before the query is checked, so a malformed query is not reported then.
     */
    @SuppressWarnings("unchecked")
    private <M extends ManagedObject> List<M> filterPersistentCollection(Collection<M> persistentCollection, String instanceQuery)
    {
        List<M> ret = new ArrayList<M>();
        if (persistentCollection.isEmpty()) {
            return ret;
        }

        if ((instanceQuery == null) || (instanceQuery.length() == 0) || instanceQuery.equals("*")) {
            ret.addAll(persistentCollection);
        }
        else if (instanceQuery.endsWith("*")) {
            // Mixed forms such as "a,b*" or "a+*" are rejected.
            if ((instanceQuery.indexOf(",") > -1) || (instanceQuery.indexOf("+") > -1)) {
                throw new AssertionError("Wrong instance query format: " + instanceQuery);
            }
            String prefix = instanceQuery.substring(0, instanceQuery.length()-1);
            for (M mo : persistentCollection) {
                if (mo.getRowKey().startsWith(prefix)) {
                    ret.add(mo);
                }
            }
        }
        else if (instanceQuery.endsWith("+")) {
            if ((instanceQuery.indexOf(",") > -1) || (instanceQuery.indexOf("*") > -1)) {
                throw new AssertionError("Wrong instance query format: " + instanceQuery);
            }
            String startInstance = instanceQuery.substring(0, instanceQuery.length()-1);
            for (M mo : persistentCollection) {
                // Comparison is lexicographic, so "9+" excludes "10" because "10" sorts before
                // "9".
                if (mo.getRowKey().compareTo(startInstance) >= 0) {
                    ret.add(mo);
                }
            }
        }
        else {
            if ((instanceQuery.indexOf("+") > -1) || (instanceQuery.indexOf("*") > -1)) {
                throw new AssertionError("Wrong instance query format: " + instanceQuery);
            }
            // split drops trailing empty strings, so "a," is treated as the single key "a".
            String[] instances = instanceQuery.split(",");
            if ((instances != null) && (instances.length > 0)) {
                if (instances.length <= 1) {
                    // The single-key path stops at the first match; if row keys repeat, only one
                    // MO is returned.
                    for (M mo : persistentCollection) {
                        if (mo.getRowKey().equals(instances[0])) {
                            ret.add(mo);
                            break;
                        }
                    }
                }
                else {
                    List<String> instanceList = new ArrayList<String>();
                    for (String inst : instances) {
                        instanceList.add(inst);
                    }
                    Collections.sort(instanceList);
                    for (M mo : persistentCollection) {
                        int index = Collections.binarySearch(instanceList, mo.getRowKey());
                        if (index >= 0) {
                            ret.add(mo);
                        }
                    }
                }
            }
        }
        return ret;
    }
}
