/*
 * Shows a group of configuration forms as one section and moves managed objects between those
 * forms and the equipment. refresh() gathers the forms' requests once and caches them, then passes
 * them to ManagedObjectsAccessSupport. MOAccessCallback hands each form the fetched objects that
 * match its own requests. apply() gathers the forms' changes and validates them, asks for any
 * confirmation, then posts them; a successful post or command triggers another refresh. refresh,
 * apply and fireCommand call longActionCallback without a null check, so one must be registered
 * first. getUI() and the request list are built once, so forms should be added before either is
 * used.
 */
package com.melletec.gui.configuration;

import com.melletec.command.NetworkElementCommand;
import com.melletec.gui.ExceptionUtil;
import com.melletec.gui.Internationalizer;
import com.melletec.mo.ManagedObject;
import com.melletec.model.Equipment;
import com.melletec.services.EntityNotFoundException;
import com.melletec.services.EquipmentAgentException;
import com.melletec.services.EquipmentCommunicationException;
import com.melletec.services.UnifiedMORequest;
import com.melletec.util.MessageBox;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

public class FormsConfigSectionView implements ConfigSectionView, ManagedObjectsConfigFormContext, ActionCommandCallback, CommandCallback {
    private static final Logger logger = Logger.getLogger(FormsConfigSectionView.class);
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(FormsConfigSectionView.class);
    /**
     * Kept in the order added: the first form supplies the help topic, and a lone form supplies
     * the whole UI.
     */
    protected List<ManagedObjectsConfigForm> configForms;
    protected ManagedObjectsAccessSupport managedObjectsAccessSupport;
    /**
     * Name/value store that forms reach through the context interface, since addConfigForm passes
     * this view as their context.
     */
    protected HashMap<String, Object> attributes;
    /**
     * Rebuilt by each collectChanges call, with one entry for each form that returned a non-null
     * change list.
     */
    protected List<FormManagedObjects> formManagedObjects;
    
    /**
     * Set true only after fetched objects are distributed without error. It is cleared for
     * disconnection, a missing entity or a communication failure, but not for agent errors.
     */
    protected boolean mosValid = false;
    
    private JComponent parentComponent;
    /**
     * Built on the first getUI call and then reused, so forms added afterwards do not appear.
     */
    private JComponent configFormContainer;
    /**
     * Union of all forms' requests, built on first use and kept until setMoRequestsNull.
     */
    private List<? extends UnifiedMORequest> moRequests;

    protected LongActionCallback longActionCallback;
    private String title;
    protected Equipment equipment; 
    private ActionCommandCallback actionCommandCallback;
    private CommandCallback commandCallback;
    private boolean shouldStop = false;
    
    /**
     * Installed by unregisterLongActionCallback, so progress calls made after that do nothing
     * instead of failing.
     */
    private static final LongActionCallback nullLongActionCallback =
        new LongActionCallback() {
            public void onStarting(String message) {
            }
            public void onFinished(String message) {
            }
            
        };
    
    public FormsConfigSectionView() {
        attributes = new HashMap<String, Object>();
        configForms = new ArrayList<ManagedObjectsConfigForm>();
        managedObjectsAccessSupport = new ManagedObjectsAccessSupport(new MOAccessCallback());
    }

    /**
     * Turns results from the access support into form updates, progress messages, error dialogs
     * and follow-up refreshes.
     */
    protected class MOAccessCallback implements
            ManagedObjectsAccessSupportCallback {
        private final Logger logger = Logger.getLogger(MOAccessCallback.class);
        
        public void handleRequestManagedObjectsCompleted(List<Object> managedObjects) {
            try {
                // mosValid becomes true only if distribution finishes; if it throws, the error
                // text goes to onFinished and mosValid keeps its previous value.
                distributeManagedObjects(managedObjects);
                longActionCallback.onFinished("Done.");
                mosValid = true;
            }
            catch (Exception e) {
            	e.printStackTrace();
                logger.debug("Error.", e);
                longActionCallback.onFinished("Error." + ExceptionUtil.getMessage(e));
            }
        }
        public void handleRequestManagedObjectsError(Throwable x) {
            logger.debug("Error.", x);
            handleThrowable(x);
            longActionCallback.onFinished("Error. " + ExceptionUtil.getMessage(x));
        }
        public void handlePostManagedObjectsCompleted() {
            longActionCallback.onFinished("Done.");
            // Re-reads the configuration after an update without forcing, though a form's
            // forceRefresh() can still force it.
            refresh(false);
        }
        public void handlePostManagedObjectsError(Throwable x) {
            logger.debug("Error.", x);
            handleThrowable(x);
            longActionCallback.onFinished("Error. " + ExceptionUtil.getMessage(x));
        }
        
        public void handlePostCommandCompleted() {
            longActionCallback.onFinished("Done.");
            // After a command the re-read is always forced.
            refresh(true);
        }
        
        /**
         * Unlike the other error handlers, this one shows no dialog and leaves mosValid unchanged.
         */
        public void handlePostCommandError(Throwable x) {
            logger.debug("Error.", x);
            longActionCallback.onFinished("Error. " + ExceptionUtil.getMessage(x));
        }
        
        /**
         * The checks are separate ifs, so a throwable that matches several types shows one dialog
         * for each type.
         */
        protected void handleThrowable(Throwable x) {
            if(x instanceof EquipmentManagerNotFoundException) {

                // Only when exactly one form is shown is that form told about the disconnection.
                if(configForms.size() == 1) {
                    configForms.get(0).handleDisconnectedEquipment();
                }
                MessageBox.Alert.showOptionEquipmentError(parentComponent, i18n.translateString("DisconnectedEquipment"));
                mosValid = false;

            }
            if(x instanceof EntityNotFoundException) {
            	MessageBox.Alert.showOptionEquipmentError(parentComponent, i18n.translateString("DeviceError"));
            	mosValid = false;
            }
            if(x instanceof EquipmentCommunicationException) {
                MessageBox.Error.showOptionEquipmentError(parentComponent, i18n.translateString("DeviceTempDown"));
                mosValid = false;
            } 
            if(x instanceof EquipmentAgentException) {
                MessageBox.Error.showOptionEquipmentError(parentComponent, i18n.translateString("AgentException"));
            }
        }
        
    }
    
    /**
     * With no forms the UI is an empty panel; with one form it is that form's own UI; with more it
     * is an editor panel holding one titled panel per form.
     */
    public JComponent getUI() {
        if(configFormContainer == null) {
            if(configForms.size() == 0) {
                configFormContainer = new JPanel();
            }
            else if(configForms.size() == 1) {
                configFormContainer = configForms.get(0).getUI();
            }
            else {
                configFormContainer = new DefaultConfigSectionEditorPanel();
                for(ManagedObjectsConfigForm configForm : configForms) {
                    ((DefaultConfigSectionEditorPanel)configFormContainer).addPanel(configForm.getTitle(), configForm.getUI());
                }
            }
        }
        return configFormContainer;
    }
    
    public void setParentComponent(JComponent parentComponent) {
        this.parentComponent = parentComponent;
    }
    
    /**
     * Changes are collected first, and forms may add errors to invalidValues while doing so; UI
     * validation then adds more. Nothing is posted if any invalid value is present, including ones
     * the caller passed in; instead every form resets its objects.
     */
    public  void apply(List<InvalidValue> invalidValues) {
        List<? super ManagedObject> mos = collectChanges(invalidValues);
        validateForms(invalidValues);
        sort(invalidValues);
        
        if(invalidValues.size() == 0) {
        	
            boolean appl = true;
            for(ManagedObjectsConfigForm<?> form : configForms) {
                // A non-null warnApply() means the form needs confirmation, and the first refusal
                // cancels the whole apply.
                if(form.warnApply() != null && 
                   !MessageBox.WarnConfirm.showResult(getUI(), form.warnApply())) {
                    appl = false;
                    break;
                }
            }
            if(appl) {  
                // The matching onFinished comes from MOAccessCallback's post handlers once the
                // background update ends.
                longActionCallback.onStarting("Applying ...");
                managedObjectsAccessSupport.postConfigurationUpdate(equipment, (List)mos);
            }
        }
        else {
            for(ManagedObjectsConfigForm form : configForms) {
                form.resetMOs();
            }
        }
    }
    
    private void sort(List<InvalidValue> invalidValues) {
    }
    

    public void validateForms(List<InvalidValue> invalidValues) {
        
        for(ManagedObjectsConfigForm moConfigForm : configForms) {
            moConfigForm.validateUI(invalidValues);
        }
    }

    /**
     * Every fetched ManagedObject has its change strategy acknowledged before any form is filled.
     * Each form then receives only the objects matching its own requests, so one object can reach
     * several forms.
     */
    protected void distributeManagedObjects(List<Object> managedObjects) {
        for(Object mo : managedObjects) {
            if(mo instanceof ManagedObject) {
                ((ManagedObject)mo).getChangeStrategy().acknowledge();
            }
        }
        for(ManagedObjectsConfigForm configForm : configForms) {
            configForm.fillUserInterface(searchManagedObjects(configForm.getCachedManagedObjectRequests(), managedObjects));
        }
    }

    /**
     * Matches ManagedObjects by class, subclasses included, and by network resource name; other
     * objects are matched by class only. A request with a null network resource matches a
     * ManagedObject of any network resource. The result is ordered by request, then by
     * input order, and an object matching several requests appears once per match.
     */
    private List<Object> searchManagedObjects(List<ConfigFormManagedObjectRequest> requests, List<Object> managedObjects) {
        List<Object> result = new ArrayList<Object>();
        for(ConfigFormManagedObjectRequest request : requests) {
            for(Object object : managedObjects) {
                if(object instanceof ManagedObject) {
                    ManagedObject mo = (ManagedObject)object;
                    if(request.getMoClass().isAssignableFrom(mo.getClass())
                            && (request.getNetworkResource() == null
                                || mo.getNRConfiguration().getName().equals(request.getNetworkResource()))) {
                        result.add(mo);
                    }
                } else {
                    if(request.getMoClass().isAssignableFrom(object.getClass())) {
                        result.add(object);
                    }
                }
            }
        }
        
        return result;
    }

    /**
     * Short-circuiting stops asking forms for forceRefresh() once one returns true; for example,
     * if the first of three forms returns true, the other two are never asked.
     */
    public void refresh(boolean forceRefresh) {
        longActionCallback.onStarting("Refreshing ...");
        boolean formsForceRefresh = false;
        
        for(ManagedObjectsConfigForm moConfigForm : configForms) {
        	formsForceRefresh = formsForceRefresh || moConfigForm.forceRefresh();
        }

        managedObjectsAccessSupport.requestManagedObjects(collectManagedObjectsRequests(), forceRefresh || formsForceRefresh);
    }
    
    /**
     * The list reflects configForms at the first call; forms added later are left out until
     * setMoRequestsNull clears the cache.
     */
    protected List<? extends UnifiedMORequest> collectManagedObjectsRequests() {
        if(moRequests == null) {
            moRequests = new ArrayList<ConfigFormManagedObjectRequest>();
            for(ManagedObjectsConfigForm moConfigForm : configForms) {
                moRequests.addAll(moConfigForm.getCachedManagedObjectRequests());
            }
        }
        return moRequests;
    }
    
    /**
     * index is the position of the form's first object in the combined list. For example, if two
     * forms return 2 and 3 objects, their indices are 0 and 2.
     */
    protected static class FormManagedObjects {
    	private int index;
        private ManagedObjectsConfigForm moCofigForm;
        private List<Object> configureMOs;
        
        public FormManagedObjects(int index, ManagedObjectsConfigForm moConfigForm, List<Object> configureMOs) {
        	this.index = index;
            this.moCofigForm = moConfigForm;
            this.configureMOs = configureMOs;
        }

        public List<Object> getConfigureMOs() {
            return configureMOs;
        }
        
        public ManagedObjectsConfigForm getMoCofigForm() {
            return moCofigForm;
        }
    	
    }
    
    /**
     * Forms returning null are skipped and get no FormManagedObjects entry. The result joins all
     * objects in form order.
     */
    protected List<Object> collectChanges(List<InvalidValue> invalidValues) {
        formManagedObjects = new ArrayList<FormManagedObjects>();
        ArrayList<Object> ret = new ArrayList<Object>();
        
        for(ManagedObjectsConfigForm moConfigForm : configForms) {
            List<Object> configureMOs = moConfigForm.configureManagedObjects(invalidValues);
            if(configureMOs != null) {
                formManagedObjects.add(new FormManagedObjects(ret.size(), moConfigForm, configureMOs));
                ret.addAll(configureMOs);
            }
        }
        
        return ret;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
    
    /**
     * Returns an empty string when no form has been added.
     */
    public String getHelpTopic(){       
    	if(!configForms.isEmpty()) {
    		return configForms.get(0).getHelpTopic();
    	} else {
    		return "";
    	}    	
    }

    /**
     * Links the form back to this view as its context, action and command callback, and section
     * view, so its actions, commands and attribute lookups all pass through here.
     */
    public void addConfigForm(ManagedObjectsConfigForm configForm) {
        configForm.setContext(this);
        configForm.setActionCommandCallback(this);
        configForm.registerCommandCallback(this);
        configForm.setConfigSectionView(this);
        configForms.add(configForm);
    }
    
    /**
     * Reports a change as soon as one form's UI no longer holds its initial values.
     */
    public boolean isChanged() {
        for(ManagedObjectsConfigForm moConfigForm : configForms) {
            if (!moConfigForm.hasInitialGUIValue(moConfigForm.getUI())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Only drops the parent reference, so dialogs shown later have no parent; it always agrees to
     * close.
     */
    public boolean close() {
        parentComponent = null;
        return true;
    }
    
    public void cleanup() {
        shouldStop = true;
    }

    
    public void registerLongActionCallback(LongActionCallback longActionCallback) {
        this.longActionCallback = longActionCallback;
    }

    public void unregisterLongActionCallback() {
        longActionCallback = nullLongActionCallback ;
    }
    
    public void registerActionCallback(ActionCommandCallback actionCommandCallback) {
        this.actionCommandCallback = actionCommandCallback;
        
    }
    
    /**
     * Passes the URL on to whichever callback registerActionCallback stored.
     */
    public void fireAction(String url) {
        actionCommandCallback.fireAction(url); 
    }
    
    public void registerCommandCallback(CommandCallback commandCallback) {
        this.commandCallback = commandCallback;
    }
    
	/**
	 * Uses the command's own equipment id, not this view's equipment; success leads to a forced
	 * refresh.
	 */
	public void fireCommand(NetworkElementCommand command) {
        longActionCallback.onStarting("Applying command " + command.getName() + " ...");
		managedObjectsAccessSupport.postCommand(command.getEquipmentId(), command);
	} 
    

    /**
     * Returns a copy, so changing the returned collection does not alter the attributes.
     */
    public Collection<String> getAttributeNames() {
        return new ArrayList<String>(attributes.keySet());
    }
    
    public Object getAttribute(String attributeName) {
        return attributes.get(attributeName);
    }
    
    public void setAttribute(String attributeName, Object value) {
        attributes.put(attributeName, value);
    }
    
    public Object removeAttribute(String attributeName) {
        return attributes.remove(attributeName);
    }
    
    public void setEquipment(Equipment equipment) {
        this.equipment = equipment;
    }
    
    public Equipment getEquipment() {
        return equipment;
    }
    
    // MO Request construction.
    public ConfigFormManagedObjectRequest createRequest(long equipmentId, String networkResourceName, Class<?> moClass, String instanceQuery) {
        return new ConfigFormManagedObjectRequest(equipmentId, networkResourceName, moClass, instanceQuery);
    }

    /**
     * Takes the id from the current equipment, so setEquipment must be called before this overload
     * or the shorter ones.
     */
    public ConfigFormManagedObjectRequest createRequest(String networkResourceName, Class<?> moClass, String instanceQuery) {
        return createRequest(equipment.getId(), networkResourceName, moClass, instanceQuery);
    }

    /**
     * A null network resource lets searchManagedObjects match objects from any resource.
     */
    public ConfigFormManagedObjectRequest createRequest(Class<?> moClass, String instanceQuery) {
        return createRequest(null, moClass, instanceQuery);
    }

    /**
     * A null instance query makes the access support fetch a whole ManagedObject class, or use "*"
     * for NetworkDomainObject classes.
     */
    public ConfigFormManagedObjectRequest createRequest(long equipmentId, String networkResourceName, Class<?> moClass) {
        return createRequest(equipmentId, networkResourceName, moClass, null);
    }

    public ConfigFormManagedObjectRequest createRequest(String networkResourceName, Class<?> moClass) {
        return createRequest(networkResourceName, moClass, null);
    }

    public ConfigFormManagedObjectRequest createRequest(Class<?> moClass) {
        return createRequest(moClass, null);
    }
    
    /**
     * True if at least one form can apply, and false when there are no forms.
     */
    public boolean canApply() {
    	for(ManagedObjectsConfigForm form : configForms) {
    		if(form.canApply()) {
    			return true;
    		}
    	}
    	
    	return false;
    }

    public boolean isShouldStop() {
        return shouldStop;
    }
    
    /**
     * Forces the next refresh to rebuild its requests from the current forms.
     */
    public void setMoRequestsNull() {
        moRequests = null;
    }

    protected JComponent getParentComponent() {
       return parentComponent;
    }

	/**
	 * The replacement reports to whatever callback it was built with, not necessarily this view's
	 * MOAccessCallback.
	 */
	protected void setManagedObjectsAccessSupport(
			ManagedObjectsAccessSupport managedObjectsAccessSupport) {
		this.managedObjectsAccessSupport = managedObjectsAccessSupport;
	}

}
