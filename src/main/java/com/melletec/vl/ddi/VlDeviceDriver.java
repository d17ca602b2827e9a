/*
 * Acts as the device driver for VL equipment. It builds new equipment objects from an SNMP
 * management interface and deletes equipment along with its linked units, handling those units
 * differently on local and remote platforms. It also picks a synchronization strategy per
 * equipment kind and supplies the trap event processor and the managed-object class lists the
 * framework asks for. The only shared state is the two static unmodifiable class lists, which are
 * built once and handed out as they are.
 */
package com.melletec.vl.ddi;

import com.melletec.ddi.AgentEventProcessor;
import com.melletec.ddi.DDCallbackInterface;
import com.melletec.ddi.DDInterface;
import com.melletec.ddi.EquipmentSynchronizationStrategy;
import com.melletec.ddi.ServiceManagementStrategy;
import com.melletec.domain.logic.LicenseHelper;
import com.melletec.gui.UIException;
import com.melletec.mo.ManagedObject;
import com.melletec.model.Equipment;
import com.melletec.model.ManagementInterface;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.persistence.Datastore;
import com.melletec.services.ServiceException;
import com.melletec.util.PlatformConfiguration;
import com.melletec.vl.mo.VlAUNewAdbEntry;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlBU;
import com.melletec.vl.model.VlEqEquipmentConfiguration;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.model.VlSU;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.Session;

public class VlDeviceDriver implements DDInterface {
    private static final Logger logger = Logger.getLogger(VlDeviceDriver.class);


    /**
     * VlAUNewAdbEntry is the only class marked for asynchronous change processing. The list is
     * wrapped unmodifiable, so callers of the getter cannot change it.
     */
    static List<Class<? extends ManagedObject>> MO_CLASSES_FOR_ASYNCH_PROCESSING_LIST = 
        Collections.unmodifiableList(new ArrayList<Class<? extends ManagedObject>>(){{
            add(VlAUNewAdbEntry.class);
    }});
    
    /**
     * Holds exactly one group, and that group is the asynchronous list itself, so both getters
     * expose the same class set.
     */
    static List<List<Class <? extends ManagedObject> >> MO_CLASSES_FOR_INDIVIDUAL_PROCESSING_LIST =
        Collections.unmodifiableList(new ArrayList<List<Class <? extends ManagedObject> > >(){{
            add(MO_CLASSES_FOR_ASYNCH_PROCESSING_LIST);
    }});

    
    public VlDeviceDriver() {
    }
    
    /**
     * Accepts only an SNMPManagementInterface and throws ServiceException for anything else.
     * isAssignableFrom picks the subtype, so a subclass of VlAU still yields a plain VlAU. AU and
     * BU start with manageable state 1, while SU and RB start with -1. Any other class throws
     * UnsupportedOperationException.
     */
    public Equipment createEquipment(ManagementInterface managementInterface, String name, Class equipmentClass) throws Exception {
        if (!(managementInterface instanceof SNMPManagementInterface)) 
            throw new ServiceException("Unsupported equipment type");
        SNMPManagementInterface agentInfo = (SNMPManagementInterface)managementInterface; 
        
        VlEquipment ret = null;
        if (VlAU.class.isAssignableFrom(equipmentClass)) {
            ret = new VlAU();
            ret.setManageableState(1);
        } else if (VlSU.class.isAssignableFrom(equipmentClass)) {
            ret = new VlSU();
            ret.setManageableState(-1);
        } else if (VlRB.class.isAssignableFrom(equipmentClass)) {
            ret = new VlRB();
            ret.setManageableState(-1);
        } else if (VlBU.class.isAssignableFrom(equipmentClass)) {
            ret = new VlBU();
            ret.setManageableState(1);
        }

        if (ret != null) {
            // The agent IP is used both as the IP address and as the EUID.
            ret.setIPAddress(agentInfo.getIp());
            ret.setEUID(agentInfo.getIp());
            // Type, the two licenses and the two support flags all start at -1.
            ret.setType(-1);
            ret.setManagementInterface(agentInfo); 
            ret.setAlarmState(0);
            ret.setWlpLicense(-1);
            ret.setFipsLicense(-1);
            ret.setSu54Support(-1);
            ret.setSu8Support(-1);
            
            // Links the new configuration to the equipment in both directions before
            // createBSNrConfiguration runs on it.
            VlEqEquipmentConfiguration configuration = new VlEqEquipmentConfiguration();
            configuration.setEquipment(ret);            
            ret.setCurrentConfiguration(configuration); 
            configuration.createBSNrConfiguration();
            
            ret.setName(name);
        } else {
            throw new UnsupportedOperationException("Can only create base stations");
        }
        return ret;
    }
    
    /**
     * Casts to VlEquipment, so other equipment throws ClassCastException. Anything that is not a
     * BU, SU or RB falls to the AU branch and its cast. For AU and BU, this method only handles
     * the linked units and the license; it does not itself delete the AU or BU from the session.
     */
    public void deleteEquipment(Equipment equipment, DDCallbackInterface observer) throws Exception 
    {
        VlEquipment vlEquipment = (VlEquipment)equipment;
        
        if( vlEquipment instanceof VlBU )
        {//Delete VlBU            
            
            VlBU bu = (VlBU)vlEquipment;
            VlRB rb = bu.getAssociatedRB();
                        
            if( null != rb )
            {
                // On a local platform the associated RB is deleted. Otherwise the RB is detached,
                // reported unreachable through the observer and saved, so it stays in the
                // datastore.
                Session session = com.melletec.persistence.Datastore.session();
                
                if(PlatformConfiguration.isLocalPlatform() ){
                    session.delete(rb);
                }
                else{
                    rb.setAssociatedBU(null);
                    setUnreachable(observer, rb);
                    session.saveOrUpdate(rb);
                }
                
            }
            // Has no effect on a local platform, because unlicenseEntity only acts remotely.
            unlicenseEntity(bu);
        }
        else if( vlEquipment instanceof VlSU )
        {//Delete one VlSU
            // SUs and RBs are only deleted on a non-local platform; on a local platform this
            // branch does nothing and only the debug line runs.
            if( PlatformConfiguration.isLocalPlatform() == false )
            {
                deleteAndUnlicenseIfNotUp( vlEquipment, "SU" );
            }
        
        }
        else if( vlEquipment instanceof VlRB )
        {//Delete one VlRB
            if( PlatformConfiguration.isLocalPlatform() == false )
            {
                deleteAndUnlicenseIfNotUp( vlEquipment, "RB" );
            }
        
        }
        else
        {//Delete VlAU
            VlAU au = (VlAU)vlEquipment;                          
            
            // The AU's SUs follow the same split as the BU's RB: they are deleted locally, and
            // remotely they are detached, marked unreachable and saved. A null SU list is skipped.
            if(PlatformConfiguration.isLocalPlatform()){ 
                List<VlSU> sus = au.getAssociatedSUs();
                
                if( null != sus ){
                    Session session = com.melletec.persistence.Datastore.session();
                    for( VlSU su : sus  ){
                        session.delete(su);
                    }                    
                }
                
            }
            else{
                //remove the SU associations on AU
                List<VlSU> sus = au.getAssociatedSUs();
                
                if( null != sus ){
                    Session session = com.melletec.persistence.Datastore.session();
                    for( VlSU su : sus  ){
                        su.setAssociatedAU(null);
                        setUnreachable(observer, su);
                        session.saveOrUpdate(su);
                    }                    
                }
            }                  
            
            unlicenseEntity(au);
        }     
       
        logger.debug("Deleted equipment with IP [" + vlEquipment.getIPAddress() + "]");                
    }

    /**
     * AU and BU get the simple strategy on a local platform and the remote base-station strategy
     * otherwise. SU and RB always get the simple strategy. The cast comes first, so equipment that
     * is not a VlEquipment throws ClassCastException before reaching the RuntimeException.
     */
    public EquipmentSynchronizationStrategy getSynchronizationStrategy(Equipment equipment, DDCallbackInterface observer) {
        VlEquipment vlEquipment = (VlEquipment)equipment;
        if (equipment instanceof VlAU || equipment instanceof VlBU) {

            if (PlatformConfiguration.isLocalPlatform()) { return new VlSimpleStationSynchronizationStrategy(vlEquipment, observer); }            
            return new VlBaseStationSynchronizationStrategyRemote(vlEquipment, observer);
        }
        else if (equipment instanceof VlSU || equipment instanceof VlRB) {
            return new VlSimpleStationSynchronizationStrategy(vlEquipment, observer);
        }
        else {
            throw new RuntimeException("No synchronization strategy found for: " + equipment.getClass().getName());
        }        
    }

    public ServiceManagementStrategy getServiceManagementStrategy(DDCallbackInterface observer) {
        return null;
    }

    /**
     * Builds a fresh list on each call, holding a single trap processor.
     */
    public List<AgentEventProcessor> getAgentEventProcessors() {
        ArrayList<AgentEventProcessor> ret = new ArrayList<AgentEventProcessor>();
        ret.add(new VlSNMPTrapAgentEventProcessor());
        return ret;
    }

    public List<List<Class<? extends ManagedObject>>> getMOClassesForIndividualProcessing() {
        return MO_CLASSES_FOR_INDIVIDUAL_PROCESSING_LIST;
    }
    
    public List<Class<? extends ManagedObject>> getMOClassesForAsyncChangeProcessing()
    {
    	return MO_CLASSES_FOR_ASYNCH_PROCESSING_LIST;
    }
    
    /**
     * Returns a new mutable list on each call, holding AU and BU.
     */
    public List<Class<? extends Equipment>> getEquipmentWithAsyncConfig()
    {
    	List<Class<? extends Equipment>> equipments = new ArrayList<Class<? extends Equipment>>();
    	equipments.add(VlAU.class);
    	equipments.add(VlBU.class);
    	return equipments;
    }
   
    // ************* DELETE RELATED PRIVATE HELPERS ********************// 
    private void deleteAndUnlicenseIfNotUp(VlEquipment equipment,  String equipmentType) throws UIException
    {
        // Equipment that is operationally up is neither unlicensed nor deleted. Instead a
        // UIException is raised with the given type, such as "SU", as the message argument.
        // Otherwise the license is released before the session delete.
        if( false == equipment.isOperationalUp() )
        {   
            unlicenseEntity(equipment);
            Datastore.session().delete(equipment); 
        }
        else{
            throw new UIException("com.melletec.vl.gui.managers.VlEquipmentManagerConfig",
                                  "CannotDeleteEquimentUP", 
                                  new String[]{equipmentType});
        }
    }
    
    private void unlicenseEntity(VlEquipment equipment)
    {        
        // Licensing is only released on a non-local platform.
        if(PlatformConfiguration.isLocalPlatform() == false)
        {
            LicenseHelper.unlicenseEntity(equipment);
        }
    }
    
    private void setUnreachable(DDCallbackInterface observer, 
                                                             VlEquipment equip)
    {
        // Skips the observer when the equipment is already unreachable, so state -1 is reported
        // once, with null as the first argument.
        if(equip.isUnreachable() == false){
            observer.setEquipmentState(null, equip, -1);
            logger.debug("SU/RB with IP [" + equip.getIPAddress() + "] set UNREACHABLE!");
        }        
    }
    
}
