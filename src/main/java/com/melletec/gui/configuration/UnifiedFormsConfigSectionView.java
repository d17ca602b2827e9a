/*
 * Runs a config section whose forms share one fetch of unified managed objects. The forms'
 * requests are merged per class, and the fetched support objects are indexed by parameter class
 * and handed to each unified form. On apply, the forms' edited objects are gathered, validated and
 * confirmed, then posted as one configuration update.
 */
package com.melletec.gui.configuration;

import com.melletec.mo.ManagedObject;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.services.UnifiedMORequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.validator.InvalidValue;

public class UnifiedFormsConfigSectionView extends FormsConfigSectionView {

    public UnifiedFormsConfigSectionView() {
        // Initialises the inherited state; the access support reports fetched objects back through
        // an MOAccessCallback.
        this.attributes = new HashMap<String, Object>();
        this.configForms = new ArrayList<ManagedObjectsConfigForm>();
        this.formManagedObjects = new ArrayList<FormManagedObjects>();
        this.managedObjectsAccessSupport = new UnifiedMOsAccessSupport(new MOAccessCallback());
    }

    @Override
    protected void distributeManagedObjects(List<Object> managedObjects) {
        // Objects that are not UnifiedMOSupport are skipped, and a later support with the same
        // parameter class replaces an earlier one here.
        Map<Class<?>, Object> moMap = new HashMap<Class<?>, Object>();
        for (Object obj : managedObjects) {
            if (obj instanceof UnifiedMOSupport) {
                UnifiedMOSupport<?> moSupport = (UnifiedMOSupport<?>) obj;
                //Acknowledge pending changes and index the support object by its parameter class
                moSupport.getChangeStrategy().acknowledge();
                moMap.put(moSupport.getParameterClass(), moSupport);
            }
        }

        // Only unified forms receive the map; other form types in configForms are not filled by
        // this method.
        for (ManagedObjectsConfigForm<?> configForm : configForms) {
            if (configForm instanceof UnifiedMOsConfigForm) {
                ((UnifiedMOsConfigForm<?>) configForm).fillUserInterface(moMap);
            }
        }
    }

    @Override
    protected List<? extends UnifiedMORequest> collectManagedObjectsRequests() {
        List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>();
        //Keeps one request per managed object class; a later request for the same class
        //replaces an earlier one
        Map<Class<?>, UnifiedMORequest> moReqMap = new LinkedHashMap<Class<?>, UnifiedMORequest>();
        for (ManagedObjectsConfigForm<?> moConfigForm : this.configForms) {
            for (UnifiedMORequest moReq : moConfigForm.getCachedManagedObjectRequests()) {
                moReqMap.put(moReq.getMoClass(), moReq);
            }
        }
        // The LinkedHashMap keeps each class at the position of its first request, so forms A [X1,
        // Y] and B [X2] yield [X2, Y].
        moRequests.addAll(moReqMap.values());
        return moRequests;
    }

    @Override
    protected List<Object> collectChanges(List<InvalidValue> invalidValues) {
        // The set drops objects that several forms return, compared with equals, and keeps
        // first-seen order, so a support object shared by two forms is posted once.
        Set<Object> retSet = new LinkedHashSet<Object>();
        for (ManagedObjectsConfigForm<?> moConfigForm : this.configForms) {
            List<Object> configureMOs = moConfigForm.configureManagedObjects(invalidValues);
            if (configureMOs != null) {
                retSet.addAll(configureMOs);
            }
        }
        List<Object> ret2 = new ArrayList<Object>(retSet.size());
        ret2.addAll(retSet);
        return ret2;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void apply(List<InvalidValue> invalidValues) {
        // Collecting changes first lets binder and duplicate-entry messages land in invalidValues
        // before validateForms adds its own; any message, including one already in the caller's
        // list, blocks the update.
        List<? super ManagedObject> mos = this.collectChanges(invalidValues);
        this.validateForms(invalidValues);
        if (invalidValues.size() == 0) {
            boolean appl = true;
            for (ManagedObjectsConfigForm<?> form : configForms) {
                // The cast requires every form to be a UnifiedMOsConfigForm; the first form that
                // declines ends the loop and nothing is posted.
                if (!((UnifiedMOsConfigForm<?>) form).confirmBeforeApply()) {
                    appl = false;
                    break;
                }
            }
            if (appl) {
                this.longActionCallback.onStarting("Applying ...");
                this.managedObjectsAccessSupport.postConfigurationUpdate(this.equipment, (List) mos);
            }
        }
    }
}
