/*
 * Resolves the managed object behind an alarm and opens equipment views for it from the desktop
 * client. Each method turns the alarm's managed-object class name into a Class and parses its
 * network resource key as a long. It then loads the entity through the entity manager service, and
 * only Equipment instances go further. The detail, cut-through and topology launches also pass the
 * equipment through the launcher plugin utility, which returns a property map whose "equipment"
 * entry is then used. Exceptions inside each method are rethrown as OWUserException with one
 * shared message, while refusals shown to the user in message boxes end the call quietly.
 */
package com.melletec.legacy;

import RedCell.Assure.Fault.EventInfo;

import com.melletec.domain.logic.LicenseClient;
import com.melletec.gui.configuration.ConfigApplicationView;
import com.melletec.gui.locationmanager.LocationMapEditorContainer;
import com.melletec.model.Equipment;
import com.melletec.model.Location;
import com.melletec.model.ManagedEntity;
import com.melletec.services.EntityManagerService;
import com.melletec.services.ServiceRegistry;
import com.melletec.util.CutThroughPluginUtil;
import com.melletec.util.FrameUtil;
import com.melletec.util.LegacyEquipmentLauncherPluginUtil;
import com.melletec.util.MessageBox;
import com.dorado.common.exception.OWUserException;

import java.awt.Component;
import java.util.HashMap;

public class LegacyEquipmentLauncher {

	
	/**
	 * Returns false without any lookup when the alarm names no managed-object class (null or
	 * empty). Otherwise it returns true only when the loaded entity is an Equipment, and false
	 * when the lookup yields null, since instanceof is false for null.
	 */
	public static boolean isEquipmentAlarm(EventInfo eventInfo) throws Exception {	
        try {        	
        	
        	String moClassName = eventInfo.getManagedObjectClass();
        	if (moClassName == null || moClassName.length() == 0) {
        		return false;
        	}
        	
        	Class moClass = Class.forName(moClassName);
            // A key that is null or not a decimal long, such as "abc", makes parseLong throw
            // NumberFormatException, which the catch below turns into OWUserException.
            long key = (Long.parseLong(eventInfo.getNetworkResourceKey()));
            EntityManagerService entityManagerService = ServiceRegistry.getEntityManagerService();
            ManagedEntity moObject = (ManagedEntity) entityManagerService.get(moClass, key);
            
            return (moObject instanceof Equipment);
            
        } catch (Exception e) {

            throw new OWUserException(e, "Failed retrieving Equipment Info from Alarm");
        }
    }	
	
	
    /**
     * Runs the equipment test first, so a non-equipment alarm answers false without asking the
     * plugin. The class name is resolved a second time because isEquipmentAlarm returns only a
     * boolean, and an OWUserException thrown from it is caught here and wrapped again.
     */
    public static boolean isCutThroughSupported(EventInfo eventInfo) throws Exception {	
        try {
            if(!isEquipmentAlarm(eventInfo)) {
            	return false;
            }
            Class moClass = Class.forName(eventInfo.getManagedObjectClass());
            return CutThroughPluginUtil.isCutThroughSupported(moClass);
        } catch (Exception e) {

            throw new OWUserException(e, "Failed retrieving Equipment Info from Alarm");
        }
    }	
	
	/**
	 * Opens the configuration window only after several gates, each of which ends the call early:
	 * the entity must be Equipment, must report itself reachable, must yield an EUID, and must be
	 * licensed.
	 */
	public static void launchEquipmentDetailsFromAlarm(EventInfo eventInfo) throws OWUserException {
		
        try {

            EntityManagerService entityManagerService = ServiceRegistry.getEntityManagerService();
            Class moClass = Class.forName(eventInfo.getManagedObjectClass());
            long key = (Long.parseLong(eventInfo.getNetworkResourceKey()));
            ManagedEntity moObject = (ManagedEntity) entityManagerService.get(moClass, key);
            
            if (!(moObject instanceof Equipment)) {
            	MessageBox.Info.quickShow("Not an equipment.");
            	return;
            }
            
            Equipment equipment = (Equipment) moObject;
    		if (!equipment.isReachable()) {
    			MessageBox.Alert.quickShow("Equipment is not reachable!");
    			return;
    		}
    		
    		
            // The plugin supplies the window title ("name"), an optional initial action ("url"),
            // an "EUID" and the equipment object to use; that object replaces the one loaded above
            // for the licence check and the window.
            HashMap<String, Object> eqProperties = LegacyEquipmentLauncherPluginUtil.getLauncherProperties(equipment);
            
            
            String EUID = (String) eqProperties.get("EUID");
            String equipmentName = (String) eqProperties.get("name");
            String initialActionCommand = (String) eqProperties.get("url");
            equipment = (Equipment) eqProperties.get("equipment");
            
            // A missing EUID ends the launch silently, with no message and no window.
            if (EUID == null) {
            	return;
            }
            
            // check that the equipment is licensed
            if (!LicenseClient.getInstance().isLicensed(equipment)) {
            	MessageBox.Error.quickShow("The selected equipment is unlicensed");
            	return;
            }
            
   
            ConfigApplicationView configView = new ConfigApplicationView(equipment);

            // The window is sized 800 by 600, and the initial action is fired only after runFrame
            // returns, on the same view that was passed to it.
            FrameUtil.runFrame(FrameUtil.createFrame(), equipmentName, configView, 800, 600, true);
            
           // fire initial action
            if (initialActionCommand != null) {
            	configView.fireAction(initialActionCommand);
            }

        } catch (Exception e) {

            throw new OWUserException(e, "Failed retrieving Equipment Info from Alarm");
        }
    }
	
	/**
	 * Alarms of any managed-object kind take the equipment path, so a non-equipment object gets
	 * the "Not an equipment." message.
	 */
	public static void launchMODetailsFromAlarm(EventInfo eventInfo) throws OWUserException {
		launchEquipmentDetailsFromAlarm(eventInfo);
	}

	
	
	/**
	 * Cut-through needs the plugin's equipment entry to be present and reachable, but the
	 * cut-through itself is performed on the object loaded here, not on that entry.
	 */
	public static void launchCutThroughFromAlarm(EventInfo eventInfo) throws Exception {

        try {

            EntityManagerService entityManagerService = ServiceRegistry.getEntityManagerService();
            Class moClass = Class.forName(eventInfo.getManagedObjectClass());
            long key = (Long.parseLong(eventInfo.getNetworkResourceKey()));
            ManagedEntity moObject = (ManagedEntity) entityManagerService.get(moClass, key);
            
            if (moObject instanceof Equipment) {
            	
        		HashMap<String, Object> eqProperties = LegacyEquipmentLauncherPluginUtil.getLauncherProperties((Equipment) moObject);
                Equipment equipment = (Equipment) eqProperties.get("equipment");        	
        		
        		if (equipment != null && equipment.isReachable()) {
        			CutThroughPluginUtil.performCutThrough((Equipment)moObject);	
        		} else {
        			MessageBox.Alert.quickShow("Equipment is not reachable!");
        		}
        		
        	} else {
            	MessageBox.Info.quickShow("Not an equipment.");
            }
            
        } catch (Exception e) {
        	
            throw new OWUserException(e, "Failed retrieving Equipment Info from Alarm");
        }
    }
	
	/**
	 * Builds a location map editor for the equipment's location and attaches the form launcher
	 * found for the parent component. A missing plugin entry or a missing location is reported in
	 * an alert instead.
	 */
	public static void launchTopologyViewFromAlarm(EventInfo eventInfo, Component parent) throws Exception {

        try {

            EntityManagerService entityManagerService = ServiceRegistry.getEntityManagerService();
            Class moClass = Class.forName(eventInfo.getManagedObjectClass());
            long key = (Long.parseLong(eventInfo.getNetworkResourceKey()));
            ManagedEntity moObject = (ManagedEntity) entityManagerService.get(moClass, key);
            
            if (moObject instanceof Equipment) {
            	
        		HashMap<String, Object> eqProperties = LegacyEquipmentLauncherPluginUtil.getLauncherProperties((Equipment) moObject);
                Equipment equipment = (Equipment) eqProperties.get("equipment");        	
        		
        		if (equipment != null) {
        			
        			Location location = equipment.getLocation();
                    if(location != null) {
                    	LocationMapEditorContainer editorContainer = new LocationMapEditorContainer(location);
                    	editorContainer.setFormLauncher(OwareUIUtil.getCurrentFormLauncher(parent));
                    } else {
                    	MessageBox.Alert.quickShow("Equipment has no location associated with it.");
                    }
        		} else {
        			MessageBox.Alert.quickShow("Equipment not found!");
        		}
        		
        	} else {
            	MessageBox.Info.quickShow("Not an equipment.");
            }
            
        } catch (Exception e) {
        	
            throw new OWUserException(e, "Failed retrieving Equipment Info from Alarm");
        }
    }
	
	
	
}
