/*
 * Base for forms that edit unified managed object supports looked up by class. The section view
 * hands it a class-keyed map; the form picks one entry per own request, builds binders, fills the
 * UI from both the list and the map, and records the initial GUI values for change detection. On
 * apply it returns its support objects and turns a duplicate entry into a validator message, and
 * confirmBeforeApply lets a form veto the whole update.
 */
package com.melletec.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.binding.Binder;
import com.melletec.mo.DuplicateEntryException;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import org.hibernate.validator.InvalidValue;

public abstract class UnifiedMOsConfigForm<T extends JComponent> extends ManagedObjectsConfigForm<T> {

    public UnifiedMOsConfigForm() {
        // Both lists are created here and later cleared, not replaced, on each fill, so they are
        // never null.
        this.managedObjects = new ArrayList<Object>();
        this.binders = new ArrayList<Binder>();
    }

    /**
     * This method is not supported anymore as the methods that it is using are
     * not supported either
     *
     * @param moList ignored
     */
    @Override
    @Deprecated
    protected void fillUserInterface(List<Object> moList) {
        // The list-based fill always throws; data arrives only through the map overload below.
        throw new UnsupportedOperationException("Not supported anymore");
    }

    protected synchronized void fillUserInterface(Map<Class<?>, Object> moMap) {
        this.managedObjects.clear();
        // One entry per request in request order, null when the map holds no object for that
        // class; the requests are asked for afresh instead of read from the cache.
        for (UnifiedMORequest moReq : this.getManagedObjectRequests()) {
            this.managedObjects.add(moMap.get(moReq.getMoClass()));
        }
        this.binders.clear();
        this.createBinders(this.binders, this.managedObjects);
        // Both binder hooks add to the same list, the list-based one first, so binders are
        // initialised and filled together.
        this.createBinders(this.binders, moMap);
        this.initBoundedUI();
        this.fillBoundedUserInterface(binders, managedObjects);
        this.fillUI(managedObjects);
        this.fillUI(moMap);
        // Caching last makes the freshly filled values the baseline that hasInitialGUIValue
        // compares against.
        this.cacheInitialGUIValues();
    }

    /**
     * Configures the unified managed objects of this form with the GUI values;
     * a duplicate entry is reported as a validator message
     *
     * @param invalidValues A list of Validator messages
     */
    @Override
    protected List<Object> configureManagedObjects(List<InvalidValue> invalidValues) {
        // Only support objects are returned; null entries left for unmatched classes are skipped.
        ArrayList<Object> mos = new ArrayList<Object>();
        for (Object object : this.managedObjects) {
            if (object instanceof UnifiedMOSupport) {
                mos.add((UnifiedMOSupport<?>) object);
            }
        }
        try {
            this.configureMOs(mos, invalidValues);
            this.configureBoundedManagedObjects(invalidValues);
        } catch (DuplicateEntryException e) {
            // When configureMOs throws, the binders are not validated; the message carries the
            // entry class, the property rowKey and the duplicate row key, and the list is still
            // returned.
            Internationalizer i18n = Internationalizer.getInternationalizer("com.melletec.validator");
            invalidValues.add(new InvalidValue(i18n.translateString("duplicate.entry"), e.getEntryClass(), "rowKey",
                    e.getRowKey(), null));
        }
        return mos;
    }

    /**
     * This method is not supported anymore
     *
     * @param managedObjects ignored
     */
    @Override
    @Deprecated
    protected void configureMOs(List<Object> managedObjects) {
        throw new UnsupportedOperationException("Not supported anymore");
    }

    /**
     * Replaced by {@link #confirmBeforeApply()}
     */
    @Override
    @Deprecated
    public final String warnApply() {
        throw new UnsupportedOperationException("Replaced by method confirmBeforeApply");
    }

    /**
     * The default asks nothing; an override returning false stops the apply of the whole section.
     */
    public boolean confirmBeforeApply() {
        return true;
    }

    protected void createBinders(List<Binder> binders, Map<Class<?>, Object> moMap) {

    }

    private void fillBoundedUI() {
        if (this.binders != null) {
            for (Binder binder : this.binders) {
                binder.fillUI();
            }
        }
    }

    protected void fillUI(Map<Class<?>, Object> moMap) {
    }

    protected void configureMOs(Map<Class<?>, Object> moMap, List<InvalidValue> invalidValues) {
    }

    private void configureBoundedMOs(List<InvalidValue> invalidValues) {
        if (this.binders != null) {
            for (Binder binder : this.binders) {
                binder.configureBean(invalidValues);
            }
        }
    }

}
