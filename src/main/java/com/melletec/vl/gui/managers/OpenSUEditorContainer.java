package com.melletec.vl.gui.managers;

import com.melletec.ddi.DDRegistry;
import com.melletec.gui.EditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.editor.EditorPluginUtil;
import com.melletec.gui.editor.EntityEditorContainer;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.mediation.CommunicationException;
import com.melletec.mediation.MOAccessSession;
import com.melletec.model.Equipment;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.model.entity.LightQuery;
import com.melletec.services.EntityManagerService;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.MessageBox;
import com.melletec.util.PlatformConfiguration;
import com.melletec.util.ServerValidationException;
import com.melletec.util.Settings;
import com.melletec.vl.ddi.VlSynchronizationStrategyUtil;
import com.melletec.vl.gui.task.ExtendedWaitComponentAdapter;
import com.melletec.vl.gui.task.WaitComponent;
import com.melletec.vl.gui.task.WaitComponentListener;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.VlCountryDependentParamsScalar;
import com.melletec.vl.mo.VlEquipmentIdentity;
import com.melletec.vl.mo.VlSysInfoScalar;
import com.melletec.vl.model.VlBaseStation;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.model.VlSU;
import com.melletec.vl.util.VlEquipmentUtil;

import java.awt.Window;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.log4j.Logger;

/**
 * Container of the equipment editor view. This class is responsible for initializing the view itself
 * and for handling and performing actions defined on the view.
 *
 */
public class OpenSUEditorContainer extends EntityEditorContainer<Equipment> {

    private static final Logger log = Logger.getLogger(OpenSUEditorContainer.class);
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(OpenSUEditorContainer.class);
    private EntityChangeListener<Equipment> entityChangeCallback;
	
    /*
     * Creates a generic equipment container.
     */
    public OpenSUEditorContainer(Equipment equipment) throws ServiceException {
    	// This uses no owner window and no change listener.
    	this(equipment, (Window) null, (EntityChangeListener<Equipment>) null);
    }
    
    /*
     * Creates a generic equipment container whose view has the
     * specified owner.
     */
    public OpenSUEditorContainer(Window owner, Equipment equipment) throws ServiceException {
        this(equipment, owner, (EntityChangeListener<Equipment>) null);
    }	
	
    /*
     * Creates a equipment container whose view has the
     * specified owner.
     */
    public OpenSUEditorContainer(Window owner, Equipment equipment,
                                 EntityChangeListener<Equipment> entityChangeCallback) 
            throws ServiceException {
        // The arguments are only reordered to reach the main constructor.
        this(equipment, owner, entityChangeCallback);
    }
	
    /*
     * Creates an equipment container given the equipment and the equipment callback.
     */
    public OpenSUEditorContainer(Equipment equipment, EntityChangeListener<Equipment> entityChangeCallback) throws ServiceException {
        this(equipment, (Window) null, entityChangeCallback);
    }

    /*
     * Creates an equipment container given the equipment, the owner of the associated
     * view and the equipment callback.
     */
    public OpenSUEditorContainer(Equipment equipment, Window owner, EntityChangeListener<Equipment> entityChangeCallback) throws ServiceException {
        super(equipment, owner);
        this.entityChangeCallback = entityChangeCallback;
    }
	
	/**
     * Handles the OK action of the view by triggering all the necessary actions in order to
     * save the contents of the equipment whose data is shown in the view.
     */
    @Override
    public void actionOKPerformed() {
        // Errors reported earlier are cleared before the view is validated again, so errors that
        // have been corrected disappear.
        invalidValuesUtil.clearReportedInvalidValues(invalidValues);
        invalidValues = view.configureEntity(getEntity());
        reportErrors();
        // Data is read from the device and saved only when the view reports no invalid values.
        if (invalidValues.isEmpty()) {
            retreiveEntityDataAndSaveIt();         
        }
    }
	
    /**
     * Closes the view associated to this container.
     */
    @Override
    public void actionCancelPerformed() {
        closeFrame();
    }
	
    /**
     * Method called when errors happen during the saving operation.
     */
    public void onSaveErrors() {
    	//nothing to do in this strategy
    }
    
    /**
     * This method returns the ID of the entity whose data is being shown in the view.
     *
     * @return a String containing the entity's ID.
     */
    public String getEntityId() {
        return String.valueOf(getEntity().getId());
    }	
	
    /**
     * Retrieves the actual view which we will use to display the information. This code
     * just uses the view plug-in mechanism in order to decouple these classes.
     */
    @SuppressWarnings("unchecked")
    public EditorView<Equipment> initView() {
        return (EditorView<Equipment>) EditorPluginUtil.getViewForClass((
                                                   getEntity()).getClass());
    }
	
    /**
     * Returns the title for the view: the managed equipment settings title on the local
     * platform, the equipment editor title otherwise.
     */
    @Override
    public String getTitle() {
    	if (PlatformConfiguration.isLocalPlatform()) {
    		return i18n.translateString("ManagedEquipmentSettings");
    	}
    	else {
    		return i18n.translateString("EquipmentEditor");
    	}
    }
    
    protected void retreiveEntityDataAndSaveIt() {
        Callable<VlEquipment> producer = createVlEquipmentProducer();
        WaitComponentListener<VlEquipment> listener = new ExtendedWaitComponentAdapter<VlEquipment>(
                getForm().getDefaultButton()) {
            
            /**
             *  {@inheritDoc}
             */
            @Override
            public void onTaskCompleted(VlEquipment result) {
                // The container is cleaned up before the configuration of the saved equipment is
                // opened.
                OpenSUEditorContainer.this.cleanup();
                VlGUIUtil.openConfiguration(result);
            }
            
            /**
             *  {@inheritDoc}
             */
            @Override
            public void onTaskCompletedWithErrors(Exception e) {
                // Widening to Object lets the check and cast compile whatever supertype
                // ServerValidationException declares.
                if ((Object) e instanceof ServerValidationException) {
                    ServerValidationException sve = (ServerValidationException) (Object) e;
                    // Invalid values found on the server replace the local ones and are shown on
                    // the view's fields.
                    invalidValues = sve.getInvalidValues();
                    view.processExternalInvalidValues(invalidValues);
                    reportErrors();
                }
                else {        
                    // If the producer has already called setEntity, this is the newly created
                    // equipment, not the one being edited.
                    VlEquipment equip = (VlEquipment) getEntity();
                    String entityName = getEntityName();
                    log.warn("[" + equip.getIPAddress() + "] Error getting data for SU/RB [" + entityName + "]", e);
                    String msg = null;
                    if (e instanceof AuBuIpServiceException) {
                        msg = i18n.translateString("AUBUIpSaveError", new Object[]{equip.getIPAddress()});
                    } 
                    else if (e instanceof InvalidSystemObjectIDServiceException) {
                        InvalidSystemObjectIDServiceException convertedException = (InvalidSystemObjectIDServiceException) e;
                        msg = i18n.translateString("InvalidSystemObjectIDSaveError", new Object[]{convertedException.getSystemObjectID()});
                    }
                    else {
                        // If the name is null or empty, the IP address identifies the device in
                        // the message.
                        String identifier = entityName; 
                        if (null == entityName || entityName.length() == 0) {
                            identifier = equip.getIPAddress();
                        }
                        msg = i18n.translateString("EntitySaveError", new Object[]{identifier});
                    }
                    MessageBox.Error.quickShow(form, msg);
                }
            }
            
        };
        new WaitComponent<VlEquipment>(producer, getForm(), listener, "Getting data for new device ...");        
    }
    
    /**
     * @return a producer that returns the {@link VlEquipment} to be saved. All the entity data are collected
     * from device management interface. The producer fails with a {@link CommunicationException} if the
     * device cannot be read, with an {@link InvalidSystemObjectIDServiceException} if the system object ID
     * does not identify a valid VL SU/RB device, and with an {@link AuBuIpServiceException} if an existing
     * AU/BU device has the same IP or MAC address.
     */    
    protected Callable<VlEquipment> createVlEquipmentProducer() {
        Callable<VlEquipment> producer = new Callable<VlEquipment>() {
            @Override
            public VlEquipment call() throws Exception {
                // This is the entity being edited. It supplies the IP address, the SNMP
                // communities and the management settings that are used to reach the device.
                VlEquipment bsEq = (VlEquipment) getEntity();
                MOAccessSession defaultAccess = null;
                try {
                    // The finally block closes the session on every path. defaultAccess is still
                    // null if opening the session fails.
                    defaultAccess = VlEquipmentUtil.createMOAccessSession(bsEq);
                    VlEquipmentIdentity identity = VlSynchronizationStrategyUtil.fetchEquipmentIdentityLight(defaultAccess);
                    String systemObjectID = identity.getSystemObjectID();
                    // A device must first identify as an SU or RB. Any existing non-AU/BU record
                    // with the same IP is deleted just before the replacement is saved.
                    bsEq = createNewEquipment(systemObjectID, bsEq);
                    // The entity is replaced here so that the error handler and later calls see
                    // the new equipment.
                    setEntity(bsEq);
                    VlSysInfoScalar sysInfo = VlSynchronizationStrategyUtil.fetchVLSysInfoScalar(defaultAccess, 
                            VlSynchronizationStrategyUtil.VL_SYS_INFO_SCALAR_PROPS);
                    VlCountryDependentParamsScalar countryCodeMo = VlSynchronizationStrategyUtil.fetchCountryDepParamsScalar(defaultAccess,
                            VlSynchronizationStrategyUtil.VL_COUNTRY_CODE_SCALAR_PROPS);
                    String macAddress = sysInfo.getBrzaccVLUnitMacAddress();
                    
                    // Sets the parameters for the Equipment. 
                    bsEq.setFirmwareVersion(sysInfo.getBrzaccVLRunningSoftwareVersion());
                    bsEq.setType(sysInfo.getBrzaccVLUnitType());
                    bsEq.setMACAddress(macAddress);
                    Integer radioBand = sysInfo.getBrzaccVLRadioBand();
                    bsEq.setRadioBand(radioBand);
                    String countryCode = countryCodeMo.getBrzaccVLCountryCode();
                    bsEq.setCountryCode(countryCode);
                    bsEq.setHardwareRevision(sysInfo.getBrzaccVLUnitHwVersion());
                    bsEq.setMainSoftwareVersion(sysInfo.getBrzaccVLMainVersionNumber());
                    bsEq.setShadowSoftwareVersion(sysInfo.getBrzaccVLShadowVersionNumber());
                    // The EUID is derived from the MAC address, so setMACAddress must run first.
                    bsEq.setEUID(bsEq.getFormattedMACAddress());
                    // Saves the equipment data.
                    if (bsEq.getId() != 0) {
                        deleteOldEquipmentWithIP(ServiceRegistry.getEntityManagerService(), bsEq);
                        ServiceRegistry.getEntityManagerService().save(bsEq);
                        if (null != entityChangeCallback) {
                            entityChangeCallback.entityChanged(bsEq);
                        }
                    }
                    else {
                        // A new equipment replaces an existing record with the same MAC address,
                        // unless that record is an AU/BU base station. In that case saving stops
                        // with AuBuIpServiceException. Only the first match is examined.
                        EntityManagerService em = ServiceRegistry.getEntityManagerService();
                        LightQuery<VlEquipment> q = new LightQuery<VlEquipment>(VlEquipment.class);
                        q.addParameter("MACAddress", bsEq.getMACAddress());
                        List<VlEquipment> retList = em.retrieveByQuery(q);
                        if (!retList.isEmpty()) {
                            VlEquipment oldEq = retList.iterator().next();
                            if (oldEq instanceof VlBaseStation) {
                                throw new AuBuIpServiceException("Found an already existent VL device with MAC [" + 
                                        bsEq.getMACAddress() + "] but it identifies an AU/BU device!");
                            }
                            em.delete(oldEq);
                        }
                        deleteOldEquipmentWithIP(em, bsEq);
                        ServiceRegistry.getEntityManagerService().save(bsEq);
                        if (null != entityChangeCallback) {
                            // Unlike an update, a newly stored equipment is reported through
                            // entityAdded.
                            entityChangeCallback.entityAdded(bsEq);
                        }
                    }                    
                } 
                finally {
                    VlEquipmentUtil.closeMOAccessSession(defaultAccess);
                }
                return bsEq;
            } 
        };
        return producer;            
    }
    
    /**
     * SU is tested before RB. The result is null when the ID identifies neither.
     */
    protected Class<? extends VlEquipment> getEquipmentClassForSystemObjectID(String systemObjectID) {
        Class<? extends VlEquipment> vlClass = null;
        if (VlEquipmentIdentity.isValidIdentity(VlSU.class, systemObjectID)) {
            vlClass = VlSU.class;
        }
        else if (VlEquipmentIdentity.isValidIdentity(VlRB.class, systemObjectID)) {
            vlClass = VlRB.class;
        }
        return vlClass;
    }
    
    protected VlEquipment createNewEquipment(String systemObjectID, VlEquipment bsEq)
            throws CommunicationException, ServiceException {
        Class<? extends VlEquipment> vlClass;
        VlEquipment newEquipment;
        // This check runs before anything is deleted, so a device with an unrecognized ID leaves
        // existing records unchanged.
        if (! VlEquipmentIdentity.isValidIdentity(VlSU.class, systemObjectID) &&
                ! VlEquipmentIdentity.isValidIdentity(VlRB.class, systemObjectID)) {
            throw new InvalidSystemObjectIDServiceException("The system object ID [" + systemObjectID + 
                    "] of device specified for IP [" + bsEq.getIPAddress() + "] does not identify a valid SU/RB device!",
                    systemObjectID);
        }
        EntityManagerService em = ServiceRegistry.getEntityManagerService();
        VlEquipment oldEq = findEquipmentWithIP(em, bsEq);
        // Only the first record with the same IP address is examined. An AU/BU base station with
        // that IP stops the operation. Other records are deleted only when the replacement is saved.
        if (oldEq instanceof VlBaseStation) {
            throw new AuBuIpServiceException("Found an already existent VL device with IP [" + 
                    bsEq.getIPAddress() + "] but it identifies an AU/BU device!");
        }
        String writeCommunity = bsEq.getSnmpWriteCommunity();
        String readCommunity = bsEq.getSnmpReadCommunity();
        SNMPManagementInterface bsEqManagementInterface = bsEq.getManagementInterface();
        // Retries and timeout are unboxed below, so a null value throws NullPointerException.
        Integer retries = bsEqManagementInterface.getRetries();
        Long timeout = bsEqManagementInterface.getTimeout();
        // The new interface keeps the IP address, communities, retries and timeout, but always
        // uses the default SNMP port from Settings.
        SNMPManagementInterface managementInterface = new SNMPManagementInterface(bsEq.getIPAddress(), 
                Settings.instance().getSNMPSettingsDefaultPort(), readCommunity, writeCommunity,
                retries.intValue(), timeout.longValue());
        vlClass = getEquipmentClassForSystemObjectID(systemObjectID);
        if (null == vlClass) {
            throw new CommunicationException("[" + bsEq.getIPAddress() +
                    "]Unknown SU/RB device with system object ID [" + systemObjectID + "]");
        }
        newEquipment = (VlEquipment) DDRegistry.getInstance().createEquipment(managementInterface, 
                vlClass.getName(), bsEq.getName());
        return newEquipment; 
    }
    
    /**
     * The first stored equipment with the IP address of bsEq, or null when there is none.
     */
    private VlEquipment findEquipmentWithIP(EntityManagerService em, VlEquipment bsEq)
            throws CommunicationException, ServiceException {
        LightQuery<VlEquipment> q = new LightQuery<VlEquipment>(VlEquipment.class);
        q.addParameter("IPAddress", bsEq.getIPAddress());
        List<VlEquipment> retList = em.retrieveByQuery(q);
        return retList.isEmpty() ? null : retList.iterator().next();
    }
    
    private void deleteOldEquipmentWithIP(EntityManagerService em, VlEquipment bsEq)
            throws CommunicationException, ServiceException {
        VlEquipment oldEq = findEquipmentWithIP(em, bsEq);
        if (oldEq != null && oldEq.getId() != bsEq.getId()) {
            em.delete(oldEq);
        }
    }
    
    protected String getEntityName() {
    	// When there is no entity, this returns the literal text "null", not a null reference.
    	return getEntity() != null ? getEntity().getName() : "null";
    }    
    
    /**
     * This method returns the VL SU/RB class name.
     * @return a String with the VL SU/RB class name.
     */
    protected String getEntityClass() {
        // The class name serves as the translation key.
        return i18n.translateString(VlEquipment.class.getName());
    }	
	
    @SuppressWarnings("serial")
    static class AuBuIpServiceException extends ServiceException {
        
        public AuBuIpServiceException(String msg) {
            super(msg);
        }
        
    }
    
    @SuppressWarnings("serial")
    static class InvalidSystemObjectIDServiceException extends ServiceException {

        private final String systemObjectID;
        
        public InvalidSystemObjectIDServiceException(String msg, String systemObjectID) {
            super(msg);
            this.systemObjectID = systemObjectID;
        }
        
        public String getSystemObjectID() {
            return systemObjectID;
        }
        
    }
    
}
