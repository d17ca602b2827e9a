/*
 * Synchronizes a VL station with its persisted VlEquipment record. Device data is read first
 * through an MOAccessSession. Then a Runnable, run through runUsingDecorator or a
 * RunnableDatastoreDecorator, calls refreshBaseStation, copies the values onto the shared bsEq and
 * saves it. onSynchronizeState decides the steps: it refetches basic information and stores the
 * trap sequence number when the station was down or the number changed, and it marks the equipment
 * up when it was down. MO change processors are resolved once per class and shared by every
 * instance.
 */
package com.melletec.vl.ddi;

import com.melletec.ddi.DDCallbackInterface;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.mo.MOChangeProcessorUtil;
import com.melletec.mo.ManagedObject;
import com.melletec.model.EquipmentStateEnum;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.vl.mo.VlCountryDependentParamsScalar;
import com.melletec.vl.mo.VlDFSParametersScalar;
import com.melletec.vl.mo.VlEquipmentIdentity;
import com.melletec.vl.mo.VlSysInfoScalar;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.TimeElapsed;

import java.lang.reflect.Method;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Synchronizes a VL station by reading its last trap sequence number and
 * comparing it to the persisted one. Basic information is fetched again
 * when they differ or when the equipment was not previously up.
 */
public class VlSimpleStationSynchronizationStrategy extends VlAbstractSynchronizationStrategy 
	implements CraftEquipSynchronizationStrategy {
	
	private static final Logger logger = Logger
			.getLogger(VlSimpleStationSynchronizationStrategy.class);

	/**
	 * Only these three properties are requested from the sys-info scalar, and they match the three
	 * getters read in synchronizeSoftwareVersionInformation.
	 */
	public final static String[] VL_SYS_INFO_SCALAR_SW_PROPS =
		new String[] { 
			"brzaccVLRunningSoftwareVersion",
			"brzaccVLMainVersionNumber",
			"brzaccVLShadowVersionNumber"
		};
		
	public VlSimpleStationSynchronizationStrategy(
			final VlEquipment baseStationEquipment, 
			final DDCallbackInterface ddCallback) {
		super(baseStationEquipment, ddCallback);
	}

	public void synchronizeSoftwareVersionInformation() {
		debug(">> synchronizeSoftwareVersionInformation()");
		MOAccessSession defaultAccess = null;
		try {			
			final TimeElapsed timeHelper = new TimeElapsed();			
			
			defaultAccess = createMOAccessSession();
			
			// The device read happens before any datastore work. A MediationException here skips
			// the update entirely and reaches the catch block.
			final VlSysInfoScalar sysInfo = 				
				VlSynchronizationStrategyUtil.fetchVLSysInfoScalar(
						defaultAccess, VL_SYS_INFO_SCALAR_SW_PROPS);
			
			Runnable syncStepRunnable = new Runnable() {
				public void run() {
					refreshBaseStation();
					
					String runningSWVersion = sysInfo.getBrzaccVLRunningSoftwareVersion();
					bsEq.setFirmwareVersion(runningSWVersion);
					
					String mainVersionNumber = sysInfo.getBrzaccVLMainVersionNumber();
					bsEq.setMainSoftwareVersion(mainVersionNumber);
					
					String shadowVersionNumber = sysInfo.getBrzaccVLShadowVersionNumber();
					bsEq.setShadowSoftwareVersion(shadowVersionNumber);
					
					Datastore.session().saveOrUpdate(bsEq);
				}
			};
			
			// bsEq is changed and saved only inside the runnable, after refreshBaseStation.
			runUsingDecorator(syncStepRunnable);
			
			debug("synchronized SW info in " + timeHelper.formattedElapsedTime());
		} catch (MediationException e) {
			debug("Mediation Exception while synchronizing SW information", e);
			// The mediation failure is rethrown unchecked with the equipment's IP. The session is
			// still closed by the finally block.
			throw new RuntimeException("Exception while synchronizing state for VL equipment [" 
					+ bsEq.getIPAddress() + "]", e);
		} finally {
			closeMOAccessSession(defaultAccess);
		}
		debug("<< synchronizeSoftwareVersionInformation()");
	}
	
	@Override
	protected void onSynchronizeState(
			MOAccessSession defaultAccess, VlEquipmentIdentity identity, 
			VlSysInfoScalar sysInfo, VlCountryDependentParamsScalar countryCode)
			throws MediationException {
		logger.debug(">> onSyncronizeState()");
			    
		// A null number from the device takes the branch below; a null stored number never equals
		// a device value, so it forces a refetch.
		Integer lastTrapSeqNumber = identity.getVlTrapSeqNumber();		
		Integer prevLastTrapSeqNumber = bsEq.getLastReceivedTrapSeqNo();
		boolean previouslyUp = previouslyUp();
		
		if (null == lastTrapSeqNumber) {
			warn("Could not get the actual trap sequence number. " +
					"Assuming running version is less than 5.0");
			
			// Without a sequence number there is nothing to compare, so an already-up station is
			// left unchanged and a down one is refetched and marked up.
			if (!previouslyUp) {
				syncStepRetrieveBasicInformation(defaultAccess, sysInfo, countryCode);
				syncStepSetEquipmentUp();	
			}
			
			return ;
		}
			
		// Example: stored 41, device 42, up: refetch and store 42, state untouched. Stored 42,
		// device 42, up: nothing happens. Down with either value: refetch, store and mark up
		// below.
		if (!previouslyUp || !lastTrapSeqNumber.equals(prevLastTrapSeqNumber)) {
			debug("Received lastTrapSeq# :" + lastTrapSeqNumber +
				", prev stored lastTrapSeq# :" + prevLastTrapSeqNumber 
				+ "; prev up ? " + previouslyUp);
			syncStepRetrieveBasicInformation(defaultAccess, sysInfo, countryCode);
			syncStepSetTrapSequenceNumbers(lastTrapSeqNumber);
		}
			    	
		if (!previouslyUp) {
			syncStepSetEquipmentUp();
		}
			    				    			
		logger.debug("<< onSyncronizeState()");	
	}
	@Override
	protected void syncStepRetrieveBasicInformation(
			MOAccessSession defaultAccess,
			final VlSysInfoScalar sysInfo,
			final VlCountryDependentParamsScalar countryCode) throws MediationException {
		
		debug("Synchronizing basic information ...");

		// The DFS option is read from the device before the runnable, so a MediationException here
		// leaves bsEq unchanged.
		VlDFSParametersScalar dfsParametersScalar =
			VlSynchronizationStrategyUtil.fetchFirstObject(defaultAccess, 
				VlDFSParametersScalar.class, new String[]{"brzaccVLDFSOption"});
					
		final boolean dfsSupported = VlSynchronizationStrategyUtil.isDFSSupported(dfsParametersScalar);
		
		final Runnable syncStepRunnable = new Runnable() {
			public void run() {
				refreshBaseStation();
				
				String runningSWVersion = sysInfo.getBrzaccVLRunningSoftwareVersion();
				bsEq.setFirmwareVersion(runningSWVersion);
				
				Integer unitType = sysInfo.getBrzaccVLUnitType();
				bsEq.setType(unitType);
				
				
				String macAddress = sysInfo.getBrzaccVLUnitMacAddress();
				bsEq.setMACAddress(macAddress);
				
				Integer radioBand = sysInfo.getBrzaccVLRadioBand();
				bsEq.setRadioBand(radioBand);
				
				String countryCodeParam = countryCode.getBrzaccVLCountryCode();
				bsEq.setCountryCode(countryCodeParam);
				
				bsEq.setHardwareRevision(sysInfo.getBrzaccVLUnitHwVersion());
				bsEq.setMainSoftwareVersion(sysInfo.getBrzaccVLMainVersionNumber());
				bsEq.setShadowSoftwareVersion(sysInfo.getBrzaccVLShadowVersionNumber());
				bsEq.setDFSSupported(dfsSupported);
				
				// Runs after setMACAddress, so the EUID is derived from the address just copied
				// from the device.
				bsEq.setEUID(bsEq.getFormattedMACAddress());
		        
				debug("Updating information [mac address: " +
						bsEq.getMACAddress() +
						"; type: " + unitType +
						"; running SW version: " + runningSWVersion + "]");
				    
				Datastore.session().saveOrUpdate(bsEq);
			}
		};
		
		runUsingDecorator(syncStepRunnable);
	}

	@Override
	protected Map<Class<? extends ManagedObject>, Method> getMOChangeProcessors() {
		return moChangeProcessors;
	}

	@Override
	protected Logger getLogger() {
		return logger;
	}	
	
	/**
	 * Built once when the class loads and shared by every instance; getMOChangeProcessors returns
	 * this same map.
	 */
	private static Map<Class<? extends ManagedObject>, Method> moChangeProcessors = 
		MOChangeProcessorUtil.getProcessors(VlSimpleStationSynchronizationStrategy.class);
	
	// the equipment counts as down in states -3 and -1
	private boolean previouslyUp() {
		// Every state other than the two checked below counts as previously up.
		int state = bsEq.getState();
		boolean previouslyUp =  state != EquipmentStateEnum.UNKNOWN &&
	    	state != EquipmentStateEnum.UNREACHABLE;
		return previouslyUp;
	}
	
	private void syncStepSetTrapSequenceNumbers(final Integer trapSequenceNumber) {
		// Unlike the other steps, this one builds its decorator directly and calls run() on the
		// current thread, saving with save rather than saveOrUpdate.
		new RunnableDatastoreDecorator(new Runnable() {
			public void run() {
		    	refreshBaseStation();
		    	bsEq.setLastReceivedTrapSeqNo(trapSequenceNumber);
		    	Datastore.session().save(bsEq);
		    	debug("Resetting sequence number: " + trapSequenceNumber);
			}
		}).run();
	}
}
