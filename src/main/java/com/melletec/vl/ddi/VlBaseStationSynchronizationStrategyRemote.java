package com.melletec.vl.ddi;

import com.melletec.ddi.ConfigurationChangedEvent;
import com.melletec.ddi.DDCallbackInterface;
import com.melletec.domain.logic.ConfigurationHelper;
import com.melletec.domain.logic.Helpers;
import com.melletec.domain.logic.LicenseHelper;
import com.melletec.mediation.CommunicationException;
import com.melletec.mediation.FileTransferEvent;
import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.mediation.MediationServiceRegistry;
import com.melletec.mediation.TftpFileTransferRequest;
import com.melletec.mediation.TftpFileTransferService;
import com.melletec.mediation.filetransfer.SynchronousFileTransfer;
import com.melletec.mediation.snmp.SNMPTrapV1AgentEvent;
import com.melletec.meta.mo.MOChangeProcessor;
import com.melletec.meta.mo.MOChangeProcessorUtil;
import com.melletec.mo.MOUtils;
import com.melletec.mo.ManagedObject;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.model.AgentEvent;
import com.melletec.model.EquipmentStateEnum;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.model.events.EntityEvent;
import com.melletec.persistence.Datastore;
import com.melletec.persistence.RunnableDatastoreDecorator;
import com.melletec.services.ServiceException;
import com.melletec.util.MacAddress;
import com.melletec.util.Settings;
import com.melletec.vl.configfile.SkipVlMO;
import com.melletec.vl.configfile.VlConfigFile;
import com.melletec.vl.configfile.VlConfigFileMOAccessSession;
import com.melletec.vl.mo.VlAUNewAdbEntry;
import com.melletec.vl.mo.VlCountryDependentParamsScalar;
import com.melletec.vl.mo.VlDFSParametersScalar;
import com.melletec.vl.mo.VlEquipmentIdentity;
import com.melletec.vl.mo.VlSecurityParametersScalar;
import com.melletec.vl.mo.VlSysInfoScalar;
import com.melletec.vl.mo.VlWirelessPrioritizationScalar;
import com.melletec.vl.model.EnumManageableStates;
import com.melletec.vl.model.VlBaseStation;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.util.TimeElapsed;
import com.melletec.vl.util.TrapSequenceUtil;
import com.melletec.vl.util.VlEquipmentUtil;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.Query;

/**
 * {@link SynchronizationStrategy} for Vl DDI module.
 * 
 * It uses mix of SNMP traps, config file and SNMP gets. The VLL traps are used
 * to notify the device about configuration change, without providing the change
 * data itself. For this reason is being assumed, that most of the configuration
 * is stored in the twinned config file, so whenever we receive changed traps
 * for such "secondary" MO classes, then it makes sense to download the new
 * configuration (via TFTP) and process it.
 * 
 * Because the client can work without BW server it will try to keep the
 * equipment as much up to date as possible even when there was no server for
 * some time by using SNMP - this is how another trouble will be introduced:
 * synchronizaiton traps might get lost especially in the onSynchronize method.
 * Whenever we detect a gap in the sequence number of the traps as long as the
 * trap itself is not of a VL sync type then we have to resort to a full
 * synchronization in order to restore all our configuration.
 * 
 */
public class VlBaseStationSynchronizationStrategyRemote extends VlAbstractSynchronizationStrategy {

	/**
	 * The number of traps that can be stored in the trap log.
	 */
	private static final long VL_TRAP_LOG_SIZE = 1000;

	/**
	 * The name of the VLESSID run time.
	 */
	public static final String BRZACC_VLRUN_TIME_ESSID = "brzaccVLRunTimeESSID";

	/**
	 * The list of VL parameter scalar names related to the ESSID.
	 * 
	 * These common parameters are processed regardless of the series type.
	 */
	public static final String[] VL_ESSID_PARAMETERS_SCALAR_PROPS = new String[] {
			"brzaccVLESSID", BRZACC_VLRUN_TIME_ESSID };

	static final Logger logger = Logger
			.getLogger(VlBaseStationSynchronizationStrategyRemote.class);

	/**
	 * The annotated message processors.
	 */
	private static Map<Class<? extends ManagedObject>, Method> moChangeProcessors = MOChangeProcessorUtil
			.getProcessors(VlBaseStationSynchronizationStrategyRemote.class);

	/**
	 * Processor for the SNMP traps.
	 */
	private final VlTrapProcessor trapProcessor;

	/**
	 * Creates new synchronization strategy for the given equipment.
	 */
	public VlBaseStationSynchronizationStrategyRemote(
			VlEquipment baseStationEquipment, DDCallbackInterface ddCallback) {
		super(baseStationEquipment, ddCallback);
		// createServiceProviderForTrapProcessor is overridable and is called from this
		// constructor, so an override runs before the fields of any subclass are initialized.
		trapProcessor = new VlTrapProcessor(
				createServiceProviderForTrapProcessor());
	}

	/*
	 * Dynamic configuration processors.
	 */

	/**
	 * Reports of equipment association (along with reports for some other
	 * changes) from Main Station.
	 * 
	 * @param instanceID
	 *            The SNMP instance ID for this MO containing the MAC address of
	 *            the corresponding equipment.
	 */
	@MOChangeProcessor(moClass = VlAUNewAdbEntry.class)
	public VlEquipment processMainStationNewAdbEntryChange(String instanceID,
			VlAUNewAdbEntry adbEntry) throws ServiceException {
		// The MAC is taken from the instance ID, not from the entry. A null entry means the device
		// left and is disassociated, while a non-null entry creates or updates the device. The
		// result is null when no equipment matches a removal, or when creating the equipment
		// fails.
		debug("Starting: processMainStationNewAdbEntryChange(" + instanceID
				+ "," + adbEntry + ")");
		VlEquipment equipment = null;

		// TODO do we wanna create abstraction instead of passing VlEquipment
		// everywhere
		String equipmentMacAddress = MacAddress.fromOctetString(instanceID)
				.toSimpleString(); // !VERY IMPORTANT! instanceID gives better
									// result than brzaccVLNewAdbMACaddress

		// if adb entry is null, then disassociate equipment
		if (null == adbEntry) {
			equipment = retrieveEquipmentByMacAddressOrIP(equipmentMacAddress,
					null);

			if (null != equipment) {
				// Disassociate the device only if needed.
				if (isEquipmentAssociated(equipment)) {
					// Disassociate device
					disassociateEquipment(equipment);
					Datastore.session().saveOrUpdate(equipment);

					debug("["
							+ equipment.getClass().getName()
							+ "] "
							+ "device with MAC ["
							+ equipmentMacAddress
							+ "] "
							+ "disassociated.");
				}
			} else {
				// skip the current adb entry as we are not able to process it
				debug("No equipment with such MAC [" + equipmentMacAddress
						+ "]. Current NewADBEntry will not be processed further ...");
			}
		} else {
			// new ADB entry (or changed)
			String equipmentIpAddress = adbEntry
					.getBrzaccVLNewAdbIPaddress();

			// The IP address is only used as a fallback when no equipment has this MAC.
			equipment = retrieveEquipmentByMacAddressOrIP(equipmentMacAddress,
					equipmentIpAddress);
			if (null == equipment) {
				try {
					// creating new equipment
					equipment = createNewEquipment(adbEntry);

					debug("Creating new associated equipment "
							+ "[" + equipment.getClass().getName() + "] "
							+ "for IP [" + equipmentIpAddress + "] ...");

					// update equipment with values from the ADB
					VlEquipmentUtil.updateEquipmentfromAdbEntry(equipment,
							adbEntry);

					// SNMP read com is not passed with the ADB => for newly
					// created SU/RB that's why we need to get it from the BS
					if (equipment.getSnmpReadCommunity().length() == 0) {
						equipment
								.setSnmpReadCommunity(((SNMPManagementInterface) asBaseStation()
										.getManagementInterface())
										.getReadCommunity());
					}

					// The result of licensing is only logged; the equipment is associated and
					// saved even when licensing fails.
					licenseEntity(equipment);

					// associate equipment
					associateEquipment(equipment);
					// associateEquipment has already set the manageable state before the create
					// callback runs.
					ddCallback.equipmentCreate(null, equipment);

					setEquipmentUp(equipment);

					Datastore.session().saveOrUpdate(equipment);
				} catch (ServiceException e) {
					// skip the current adb entry as we are not able to process
					// it
					warn("Could not create new equipment for IP address ["
							+ equipmentIpAddress + "]. "
							+ "Current NewADBEntry will not be processed "
							+ "further ...", e);
				}
			} else {
				if (!isEquipmentAssociated(equipment)) {
					// associate equipment with the BS
					associateEquipment(equipment);
				} else {
					debug("Device ["
							+ equipment.getClass().getName()
							+ "] "
							+ "with MAC ["
							+ equipmentMacAddress
							+ "] "
							+ "already associated.");
				}

				// update equipment with values from the ADB
				VlEquipmentUtil.updateEquipmentfromAdbEntry(equipment, adbEntry);

				// SNMP read com is not passed with the ADB => for newly created
				// SU/RB that's why we need to get it from the BS
				if (equipment.getSnmpReadCommunity().length() == 0) {
					equipment
							.setSnmpReadCommunity(((SNMPManagementInterface) asBaseStation()
									.getManagementInterface())
									.getReadCommunity());
				}

				// change status to up.
				setEquipmentUp(equipment);
				// Manageability is rechecked on every update, including right after
				// associateEquipment has already checked it.
				checkIfUnmanageable(equipment);

				Datastore.session().saveOrUpdate(equipment);
			}
		}

		debug("Ending: processMainStationNewAdbEntryChange(" + instanceID
				+ ",...) ");
		return equipment;
	}

	@MOChangeProcessor(moClass = VlDFSParametersScalar.class)
	public void processMainStationDFSParametersScalar(String instanceID,
			VlDFSParametersScalar dfsParamsScalar) throws ServiceException {

		// The flag is overwritten on every change, so false is stored whenever DFS is not
		// supported.
		if(VlSynchronizationStrategyUtil.isDFSSupported(dfsParamsScalar)){
			bsEq.setDFSSupported(true);
		} else {
			bsEq.setDFSSupported(false);			
		}		
	}

	@MOChangeProcessor(moClass = VlWirelessPrioritizationScalar.class)
	public void processVlWirelessPrioritizationScalar(String instanceID,
			VlWirelessPrioritizationScalar vlWirelessPrioritizationScalar)
			throws ServiceException {
		try {
			bsEq.setWlpLicense(VlSynchronizationStrategyUtil
					.getWLPStatus(vlWirelessPrioritizationScalar));
		} catch (MediationException e) {
			warn("Could not retrieve WPL Licensing info", e);
		}
	}

	@MOChangeProcessor(moClass = VlSecurityParametersScalar.class)
	public void processVlSecurityParametersScalar(String instanceID,
			VlSecurityParametersScalar vlSecurityParametersScalar)
			throws ServiceException {
		try {
			bsEq.setFipsLicense(VlSynchronizationStrategyUtil
					.getFIPSStatus(vlSecurityParametersScalar));
		} catch (MediationException e) {
			warn("Could not retrieve FIPS Licensing info", e);
		}
	}

	// ------ SynchronizationStrategy interface implementation

	@Override
	public void setUnreachable(EntityEvent generatedBy) {
		// Nothing happens if the station is already unreachable, so associated devices are
		// cascaded only once.
		if (!bsEq.isUnreachable()) {
			debug("setUnreachable(" + bsEq.getId() + ")");
			try {
				// -1 = unreachable
				ddCallback.setEquipmentState(generatedBy, this.bsEq, -1);
			} catch (Throwable e) {
				warn("Error while generating UNRECHABLE event!", e);
			}

			// get assoc. SU/RB and set them as unreachable too
			List<? extends VlEquipment> associatedSUs_RB = getAssociatedEquipments();
			if (null != associatedSUs_RB) {
				debug("Set associated devices as unreachable ...");

				// Each associated device is disassociated, and therefore also marked unreachable,
				// then saved.
				for (VlEquipment equip : associatedSUs_RB) {
					disassociateEquipment(equip);
					Datastore.session().saveOrUpdate(equip);
				}
			}
			// TODO Should also set AP's in a BS as unreachable
			// or should they be unreachable only when no equipment is
			// responding ?
		}
	}

	@Override
	public void processAgentEvent(AgentEvent agentEvent) {
		// Refresh base station to make sure the Equipment did not change
		// i.e. the browser deleted it
		// TODO: any way to make this faster??
		refreshBaseStation();

		if (!isLicensed()) {
			debug("Not licensed");
			return;
		}

		try {
			// Any agent event that is not an SNMPTrapV1AgentEvent fails this cast, and the
			// resulting ClassCastException is not caught below.
			SNMPTrapV1AgentEvent snmpTrap = (SNMPTrapV1AgentEvent) agentEvent;
			VlSNMPTrap trap = VlSNMPTrap.createFromSnmpTrap(snmpTrap);

			// Check if the state is ok to process the trap
			if (bsEq.getState() == EquipmentStateEnum.UNKNOWN
					|| bsEq.getState() == EquipmentStateEnum.UNREACHABLE) {
				// Manually call synchronizeNow() instead of calling the DD call
				// back because this
				// machine is handling device activation and we want to avoid
				// changing the state
				// of the device just for this synchronization
				callSynchronizeNow(bsEq);
				return;
			}

			Integer trapSequenceNumber = trap.getVlTrapSequenceNumber(); // FIXME
																			// cut
																			// the
																			// AU
																			// id
																			// from
																			// the
																			// seq
																			// number
			Integer trapResetCount = TrapSequenceUtil
					.getResetCount(trapSequenceNumber);
			Integer trapSequence = TrapSequenceUtil
					.getSequence(trapSequenceNumber);
			// The VL will send sequence 0 when it has been reset. This, for all
			// practical purposes,
			// is also being handled as a BS restart
			// Get the last (reset count, sequence No) pair: first check if the
			// last received trap seq no.
			// is set
			Integer lastReceivedTrapSeqNo = bsEq.getLastReceivedTrapSeqNo();
			// Without a stored sequence number there is nothing to compare against, so the trap is
			// dropped. The number is first stored during state synchronization.
			if (lastReceivedTrapSeqNo == null) {
				warn("lastReceivedTrapSeqNo not set yet!");
				// TODO What do we do here? Will this ever happen?
				return;
			}
			Integer lastReceivedResetCount = TrapSequenceUtil.getResetCount(lastReceivedTrapSeqNo);
			Integer lastReceivedTrapSequence = TrapSequenceUtil.getSequence(lastReceivedTrapSeqNo);
			
			// Check the trap sequence if appropriate; this will account for the
			// possibility the VL
			// was reset which will require resetting the sequence counter
			int expectedVlTrapSeqNo = lastReceivedTrapSequence + 1;
			// Only a strictly greater reset count counts as a reset here, while onSynchronizeState
			// treats any difference as one. A trap carrying a lower reset count therefore goes on
			// to the sequence comparison.
			boolean resetDetected = trapResetCount > lastReceivedResetCount;
			debug("trapResetCount: " + trapResetCount 
					+ "  trapSequence: " + trapSequence 
					+ "  lastReceivedResetCount:" + lastReceivedResetCount
					+ "   lastReceivedTrapSequence:"+ lastReceivedTrapSequence
					+ "  reset detected: " + resetDetected);
			if (resetDetected) {
				//no matter if this received trap is of type synch. or not, it can't be pocessed here
				debug("Reset detected: " + trapResetCount);
				callSynchronizeNow(bsEq);
				return;
			}	else if (trapSequence == expectedVlTrapSeqNo) {
								
				// self explanatory
				debug("Trap in sequence: " + trapSequence);
				trapProcessor.processAgentEvent(snmpTrap, trap);
				// update the last trap sequence in the loaded AP
				// TODO: either sync the hibernate object or reload the AP
				// object
				bsEq.setLastReceivedTrapSeqNo(trapSequenceNumber);

			} else if (trapSequence <= expectedVlTrapSeqNo) {
				//no matter if this received trap is of type synch. or not, it can't be pocessed here
				warn("Trap from the past: " + trapSequence);
			} else {//Trapsequence (e.g. 5 has been received, when we excpected 3 first))
					// we received trap from the future (i.e. we lost some
					// traps)
				warn("Trap NOT in sequence: " + trapSequence 
						+ " missed "+ (trapSequence - lastReceivedTrapSequence - 1) + " traps");
				callSynchronizeNow(bsEq);
			}
		} catch (CommunicationException e) {
			ddCallback.communicationError(bsEq);
			throw new RuntimeException("[" + bsEq.getIPAddress() + "] "
					+ "Communication error!", e);
		} catch (MediationException e) {
			throw new RuntimeException("[" + bsEq.getIPAddress() + "] "
					+ "Meditation error!", e);
		}
	}

	/**
	 * Overrides the default one to handle {@link VlAUNewAdbEntry} MO class
	 * properly. The AU discovery should happen also for all AU MO instances,
	 * but the DD should not change the state of the affected or any other
	 * equipment.
	 */
	@Override
	protected List<ConfigurationChangedEvent> onConfigurationChanged(
			ConfigurationChangedEvent changes, NetworkResourceConfiguration nrConfig) {
		// This stays null unless follow-up events are created, so the async path always returns
		// null.
		List<ConfigurationChangedEvent> ret = null;

		// VlAUNewAdbEntry changes never reach the superclass handler, and the other MO classes
		// always do.
		if (VlAUNewAdbEntry.class.isAssignableFrom(changes.getMoClass())) {
			// TODO need to check if callback should be invoked,
			// apparently it's called but convoluted in meta processor!!!

			// get all MO instances retrieved (note that the required
			// properties could already been retrieved)
			Map<String, ? extends ManagedObject> moMap = nrConfig.retrieveManagedObjects(
					changes.getMoClass(), changes.getInstances());
	
			// An async event only rechecks manageability for equipment already known by MAC. It
			// creates and associates nothing.
			if (changes.isAsyncProcess()) {
				debug("Async config change event for instances [" + changes.getInstances() + "]");
				try {				
					// go through discovered SU/RB devices and check manageability state
					for (String moInstance : changes.getInstances()) {
						String macAddress = MacAddress.fromOctetString(moInstance).toSimpleString();
						VlEquipment equipment = retrieveEquipmentByMacAddressOrIP(macAddress, null);
						if (null != equipment) {
							checkIfUnmanageable(equipment);
						}
					}
				} catch (Exception e) {
					throw new RuntimeException("[" + bsEq.getIPAddress() + "] "
							+ "Could check if associated SU/RB devices are unmanageble!",	e);
				}
			} else {
				// async false
				// go through discovered SU/RB devices and check manageability state
				debug("Discover SU/RB devices for MO instances ["
						+ changes.getInstances() + "]");
							
				for (String moInstance : changes.getInstances()) {

					Object mo = moMap.get(moInstance);
					VlAUNewAdbEntry adbEntry = (VlAUNewAdbEntry)mo;

					try {
						// process and discover AU/SU
						VlEquipment suRbDevice = processMainStationNewAdbEntryChange(moInstance, adbEntry);
						// Each entry whose manageability is still -1 after processing gets its own
						// single-instance async event. The caller receives one event per such
						// instance.
						if (null != suRbDevice && -1 == suRbDevice.getManageableState()) {
							// if the manageability is still unknown then create new event which will end with async
							// checking for SU/RB that are unmanageable.
							// it has to be seen how tht can be done in even more clear way
							
							if (null == ret) {
								ret = new ArrayList<ConfigurationChangedEvent>();
							}
							Collection<String> newInstances = new ArrayList<String>();
							newInstances.add(moInstance);
							
							ConfigurationChangedEvent configurationChangedEvent = new ConfigurationChangedEvent(
									changes.getEquipmentId(),
									changes.getNetworkResourceName(),
									changes.getMoClass(),
									newInstances,
									true);
							ret.add(configurationChangedEvent);
							debug("Created new async event for instance ["
									+ moInstance + "] - " + configurationChangedEvent);
						}
					} catch (Exception e) {
						// Any failure aborts the remaining instances of this change, not only the
						// current one.
						throw new RuntimeException("[" + bsEq.getIPAddress() + "] "
								+ "Could not process MO for class["	+ VlAUNewAdbEntry.class.getName() + "]"
								+ " for instance ["	+ moInstance + "]", e);
					}
				}
			}
		} else {
			ret = super.onConfigurationChanged(changes, nrConfig);
		}

		return ret;
	}

	@Override
	protected void onSynchronizeState(MOAccessSession defaultAccess,
			VlEquipmentIdentity identity,
			VlSysInfoScalar sysInfo,
			VlCountryDependentParamsScalar countryCode) throws MediationException {
		// This is captured before any step below changes the equipment state.
		boolean previouslyUp = previouslyUp();

		// Attempt to get the actual trap sequence number right away, if it's
		// not set then bail out
		if (identity.getVlTrapSeqNumber() == null) {
			// Without a trap sequence number, no trap replay is possible, so only basic info and
			// the up state are handled here.
			warn("Could not get the actual trap sequence number. Assuming running version is less than 5.0");
			
			// Just retrieve basic info if needed. This is a VL version below
			// 5.0, so currently no SU/RB associations are being processed.
			if (! previouslyUp) {
				syncStepRetrieveBasicInformation(defaultAccess, sysInfo, countryCode);
				syncStepSetEquipmentUp();
			}
			
			// All SUs/RBs are disassociated when the running software version is not a supported
			// one.
			if (!bsEq.hasSupportedRunningSWVersion()) {
				disassociateAllSUsRBsOnDecorator();
			}
			
			return;
		}

		// Calculate sequence number and reset count
		Integer currentTrapSequenceNo = identity.getVlTrapSeqNumber();
		Integer currentResetCount = TrapSequenceUtil.getResetCount(currentTrapSequenceNo);
		Integer currentSequence = TrapSequenceUtil.getSequence(currentTrapSequenceNo);

		// Process according to current state
		Integer lastSavedTrapSequenceNo = bsEq.getLastReceivedTrapSeqNo();
		Integer lastSavedResetCount = null;
		Integer lastSavedSequence = null;
		// With no stored sequence number, resetDetected stays true, so the full reset path below
		// runs: basic info, config file, then trap replay or SNMP download.
		boolean resetDetected = true;
		if (lastSavedTrapSequenceNo != null) {
			lastSavedResetCount = TrapSequenceUtil.getResetCount(lastSavedTrapSequenceNo);
			lastSavedSequence = TrapSequenceUtil.getSequence(lastSavedTrapSequenceNo);
			resetDetected = resetDetected(lastSavedResetCount, currentResetCount);
		}
		else{
			lastSavedSequence = new Integer(0);
			lastSavedResetCount = new Integer(0);
		}

		debug("currentResetCount: " + currentResetCount
				+ "  currentSequence: " + currentSequence
				+ "  lastSavedResetCount:" + lastSavedResetCount
				+ "   lastSavedSequence:" + lastSavedSequence
				+ "  reset detected: " + resetDetected);
		// if the reset count has changed since the last run, then it doesn't
		// make sense to process missed
		// traps
		
		debug("onSynchronizeState: Last trap seq no [" + lastSavedSequence + "]");
		if (resetDetected) {
			debug("Reset detected.");
			// Retrieve basic info
			syncStepRetrieveBasicInformation(defaultAccess, sysInfo,
					countryCode);
			
			VlConfigFile cfgFile = syncStepDownloadConfig();
			processConfigFile(cfgFile);

			syncStepSetEquipmentUp();

			// for reset we're asuming no very long offline
			lastSavedSequence = 0; //since 0 = reset detected
			if (syncStepCanProcessMissingTraps(lastSavedSequence, currentSequence)) {
				// lastSavedSequence was just set to 0, so this replays traps 1 to currentSequence
				// of the new reset count. For example, currentSequence 12 replays twelve traps,
				// while 1000 or more falls through to the SNMP download instead.
				syncStepProcessMissingTraps(defaultAccess, lastSavedSequence, currentSequence,
						currentResetCount);
				syncStepSetTrapSequenceNumbers(currentTrapSequenceNo);
			} else {
				// missed too many traps => last resort sync via SNMP & config
				// file only after trap number is set!
				syncStepSetTrapSequenceNumbers(currentTrapSequenceNo);
				
				//synchronize everything via SNMP
				syncStepDownloadStateViaSnmp(defaultAccess);
			}

		} else if (missedTraps(lastSavedSequence, currentSequence)) {
			if (syncStepCanProcessMissingTraps(lastSavedSequence, currentSequence)) {
				debug("Found " + (currentSequence - lastSavedSequence)
						+ " missed traps. Will process missing.");

				// EXPERIMENTAL
				if (! previouslyUp) {
					syncStepSetEquipmentUp();
					// experimental
					syncStepSynchronizeMainStationfromSNMP();
				}
			
				// Process the missing traps
				syncStepProcessMissingTraps(defaultAccess, lastSavedSequence, currentSequence,
						currentResetCount);
				// No errors, save sequence number
				syncStepSetTrapSequenceNumbers(currentTrapSequenceNo);
			} else {
				debug("Found " + (currentSequence - lastSavedSequence)
						+ " missed traps. Will synchronize.");

				// Experimental: first set reset is OK then synch up from snmp and config file!!
				syncStepSetTrapSequenceNumbers(currentTrapSequenceNo);

				// Also set equipmnt state as up, because we've already started the scan ...
				syncStepSetEquipmentUp();
				syncStepDownloadStateViaSnmp(defaultAccess);
				// at this point the processMainStationNewAdbEntryChange() callback
				// should have fired and all SUs should be associated.
			}
		} else {
			/* note that this path is also executed on first run */

			debug("No missed traps.");
	
			// This branch only does work when the station was not previously up; otherwise nothing
			// is synchronized.
			if (! previouslyUp) {
				// change state to OK before we think about synchronizing SU/RBs
				syncStepSetEquipmentUp();
	
				// Experimental - repopulate AU/New ADB Entry 
				// EXPERIMENTAL
				syncStepSynchronizeMainStationfromSNMP();
			}
		}
	}        

	protected VlEquipment createNewEquipment(VlAUNewAdbEntry adbEntry)
			throws ServiceException {
		// create new management interface
		String ipAddress = adbEntry.getBrzaccVLNewAdbIPaddress();

		String suName = adbEntry.getBrzaccVLNewAdbUnitName();
		String writeCommunity = adbEntry.getBrzaccVLNewAdbWriteCommunity();
		String readCommunity = adbEntry.getBrzaccVLNewAdbReadOnlyCommunity();
		SNMPManagementInterface bsEqManagementInterface = bsEq
				.getManagementInterface();
		Integer retries = bsEqManagementInterface.getRetries();
		Long timeout = bsEqManagementInterface.getTimeout();

		SNMPManagementInterface managementInterface = new SNMPManagementInterface(
				ipAddress, Settings.instance().getSNMPSettingsDefaultPort(),
				readCommunity, writeCommunity, retries, timeout);
		// create new equipment
		VlEquipment equipment = asBaseStation().createEquipment(
				managementInterface, suName);

		return equipment;
	}

	protected void syncStepDownloadStateViaSnmp(MOAccessSession access) throws MediationException {
		// There are two phases. First, one datastore run collects, per network resource, the MO
		// classes carrying VL state annotations. Then each class is refreshed in its own run, so
		// one failing class does not roll back the others.
		try {
			final HashMap<String, ArrayList<Class<? extends ManagedObject>>> classesMap = new HashMap<String, ArrayList<Class<? extends ManagedObject>>>();
			final ConfigurationHelper configHelper = Helpers.getConfigurationHelper();

			// HACK to get the classes to refresh
			new RunnableDatastoreDecorator(new Runnable() {
				@Override
				public void run() {
					// Refresh the base station instance
					refreshBaseStation();
	
					for (NetworkResourceConfiguration nrConfig : bsEq
							.findCurrentConfiguration().getNetworkResources()
							.values()) {
						ArrayList<Class<? extends ManagedObject>> moClassesToRefresh = new ArrayList<Class<? extends ManagedObject>>();
	
						for (Class<? extends ManagedObject> moClass : nrConfig
								.getManagedObjectClasses()) {
							if (MOUtils
									.hasAnnotatedAttributes(
											moClass,
											VlAbstractSynchronizationStrategy.VL_STATE_ANNOTATIONS)) {
								moClassesToRefresh.add(moClass);
							}
						}
						classesMap.put(nrConfig.getName(), moClassesToRefresh);
					}
				}
			}).run();
	
			for (final String nrConfigName : classesMap.keySet()) {
				for (final Class<? extends ManagedObject> moClass : classesMap.get(nrConfigName)) {
					try {
						new RunnableDatastoreDecorator(new Runnable() {
							@Override
							public void run() {
								// Refresh the base station instance
								refreshBaseStation();
	
								debug("Refreshing [" + moClass.getName() + "]");
								TimeElapsed timeHelper = new TimeElapsed();
								NetworkResourceConfiguration nrConfig = bsEq.findCurrentConfiguration().findNetworkResourceConfiguration(nrConfigName);
								try {
									configHelper.retrieveCurrentConfiguration(access, nrConfig, moClass, "*", true);
								} catch (MediationException e) {
									debug("Could not retreive config for MO " + moClass.getName() + " while processing the config file", e);
									throw new RuntimeException(e);
								}
								debug("Refreshed [" + moClass.getName() + "] in " + timeHelper.formattedElapsedTime());							
							}
						}
						).run();
					} catch (RuntimeException e) {
						// The hibernate session may conflict with another thread refreshing the base station,
						// but it is only for bulk stuff that does not matter
						if (e.getCause() instanceof MediationException){
							throw e;
						} else {
							debug("Exception while processing the config file", e);
						}
					}
					catch (Throwable e) {
						// The hibernate session may conflict with another thread refreshing the base station,
						// but it is only for bulk stuff that does not matter
						error("Exception while processing the config file", e);	
					}
				}
			}
		} catch (RuntimeException e) {
			// This unwraps MediationExceptions raised inside the Runnables, so callers see the
			// declared checked exception.
			if (e.getCause() instanceof MediationException) {
				throw (MediationException)e.getCause();
			} else {
				throw e;
			}
		}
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
	 * Just type casting the equipment to {@link VlBaseStation}
	 */
	protected VlBaseStation asBaseStation() {
		return (VlBaseStation) bsEq;
	}

	protected ServiceProviderForTrapProcessor createServiceProviderForTrapProcessor() {
		return new TrapProcessorHelper(this, ddCallback);
	}

	private void syncStepSynchronizeMainStationfromSNMP() throws MediationException {
		runUsingDecorator(new Runnable() {

			@Override
			public void run() {
				try {
					// Refresh the base station instance
					refreshBaseStation();

					refreshMO("BS",
							VlAUNewAdbEntry.class, "*", true);
					} catch (MediationException e) {
						debug("Could not refresh data from DB", e);
				}
			}
		});
		
	}

	// --------------------------- private methods --------------------------
	private void checkIfUnmanageable(VlEquipment suRbDevice) {
		// The device's MAC is read over SNMP at its IP address. A match gives state 1, and a
		// mismatch or any MediationException gives state 0. The access session is closed on every
		// path.
		debug("Checking if SU/RB with IP [" + suRbDevice.getIPAddress() + "] is unmanageble ... ");

		int managebleState = -1;

		String expectedMacAddress = suRbDevice.getMACAddress();

		// if error - set as unmanageable
		MOAccessSession access = null;
		
		try {
			//FIXME: DDI should provide read-comm
			access = VlEquipmentUtil.createMOAccessSessionForWriteCommunity(suRbDevice);
			VlSysInfoScalar sysInfo = VlSynchronizationStrategyUtil.fetchVLSysInfoScalar(access, 
					new String[]{"brzaccVLUnitMacAddress"});
			String macAddress = sysInfo.getBrzaccVLUnitMacAddress();
			String formattedMacAddress = MacAddress.fromOctetString(macAddress).toSimpleString();
			
			if (!formattedMacAddress.equals(expectedMacAddress)) {
				warn("Unmanageable SU/RB for MAC [" + expectedMacAddress + "]. " + 
						"Found MAC [" + formattedMacAddress + "] "
						+ "when using the SU/RB IP [" + suRbDevice.getIPAddress() + "]");
				//set as unmanageble
				managebleState = 0;
			} else {
				//set as manageble!
				managebleState =  1;
				debug("SU/RB with MAC [" + suRbDevice.getMACAddress() + "] is manageable.");
			}
			
		} catch(MediationException e) {
			warn("Unmanageable SU/RB for MAC [" + expectedMacAddress + "]. " +
					"Could not get its MAC using IP [" + suRbDevice.getIPAddress() + "]", e);						
			// mark the SU/RB device as unmanageable since it could not be checked
			managebleState = 0;
		} finally {
			VlEquipmentUtil.closeMOAccessSession(access);
		}
		//set manageble property
		setEquipmentManagebleState(suRbDevice, managebleState);
	}

	private boolean licenseEntity(VlEquipment equipment) {
		boolean result = LicenseHelper.licenseEntity(equipment);
		if (result) {
			debug("The new SU with IP [" + equipment.getIPAddress() + "] was licensed.");
		} else {
			debug("Could not license the new SU with IP [" + equipment.getIPAddress() + "].");
		}
		
		return result;
	}

	/**
	 * The lookup is limited to the equipment class the base station associates. Hibernate's
	 * uniqueResult throws if more than one row matches.
	 */
	private VlEquipment retrieveEquipmentByMacAddressOrIP(String macAddress,
			String ipAddress) {
		VlEquipment equipment;
		String formattedMacAddress = VlEquipment.formatMACAddress(macAddress);
		// first try mac address
		String className = bsEq.getClassOfAssociatedEquipment().getName();
		Query q = Datastore.session().createQuery(
				"from " + className + " where macAddress = :macAddress");
		q.setString("macAddress", formattedMacAddress);
		equipment = (VlEquipment) q.uniqueResult();

		// The IP fallback only matches equipment with no MAC, so a record already bound to another
		// MAC is never taken over by IP.
		if (null == equipment && null != ipAddress) {
			// then same device and try by IP address
			q = Datastore
					.session()
					.createQuery(
							"from " + className
									+ " where ipAddress = :ipAddress and macAddress is null");
			q.setString("ipAddress", ipAddress);

			equipment = (VlEquipment) q.uniqueResult();
		}
		return equipment;
	}

	private List<? extends VlEquipment> getAssociatedEquipments() {
		return bsEq.getAssociatedEquipments();
	}

	private boolean isEquipmentAssociated(VlEquipment equipment) {
		return asBaseStation().isAssociated(equipment);
	}

	/**
	 * Every association also runs a live SNMP manageability check against the device.
	 */
	private void associateEquipment(VlEquipment equipment) {
		asBaseStation().associateEquipment(equipment);
		checkIfUnmanageable(equipment);
		debug("SU/RB [" + equipment.getClass().getName() + "] "
				+ "with MAC [" + equipment.getIPAddress() + "] "
				+ "device associated.");
	}

	/**
	 * A disassociated device is also marked unreachable.
	 */
	private void disassociateEquipment(VlEquipment equip) {
		asBaseStation().disassociateEquipment(equip);
		setEquipmentUnreachable(equip);
	}

	// TODO: potential issue to synchronze within the same transaction
	private void setEquipmentUp(VlEquipment equipment) {
		// State 0 is sent only when the equipment is not already operationally up, so repeated
		// calls do not fire the callback again.
		if (! equipment.isOperationalUp()) {
			ddCallback.setEquipmentState(null, equipment, 0);
			String managebleState = EnumManageableStates.toString(equipment.getManageableState());
			debug("SU/RB [" + equipment.getIPAddress() + "] set UP! Manageable state is " + managebleState);	
		}
	}
	
	// FIXME: refactor to getOrCreate??? Why we are checking if unmanageble on new?
	private void setEquipmentUpAndUnkwnownManageability(VlEquipment equipment) {
		// Manageability is reset to -1, and only then is the equipment set up. The caller is
		// responsible for saving.
		if (-1 != equipment.getManageableState()) {
			//set manageable to unknown
			equipment.setManageableState(-1);
			String managebleState = EnumManageableStates.toString(equipment.getManageableState());
			debug("SU/RB [" + equipment.getIPAddress() + "] manageable state set to " + managebleState);
		}
		setEquipmentUp(equipment);
	}

	private void setEquipmentUnreachable(VlEquipment equipment) {
		if (! equipment.isUnreachable()) {
			ddCallback.setEquipmentState(null, equipment, -1);
			debug("SU/RB [" + equipment.getIPAddress() + "] set UNREACHABLE!");			
		}
	}

	/**
	 * Manageable state property
	 */
	private void setEquipmentManagebleState(VlEquipment equip, int managebleState) {
		// The state is saved only when it changes, so repeated checks with the same result write
		// nothing.
		if (managebleState != equip.getManageableState()) {
			//set new manageble state!
			equip.setManageableState(managebleState);
			Datastore.session().saveOrUpdate(equip);
			
			debug("SU/RB [" + equip.getIPAddress() + "] manageable state set to " + 
					EnumManageableStates.toString(managebleState));	
		}
	}

	private void disassociateAllSUsRBsOnDecorator() {
		runUsingDecorator(new Runnable() {

			@Override
			public void run() {
				// Refresh the base station instance
				refreshBaseStation();
				
				disassociateAllSUsRBs();
			}
		});
	}

	/**
	 * Any difference counts as a reset, including a decrease of the count.
	 */
	private boolean resetDetected(Integer lastSavedResetCount, Integer currentResetCount) {
		return (lastSavedResetCount.intValue() != currentResetCount.intValue());
	}
	
	/**
	 * A current sequence equal to or below the stored one means nothing was missed.
	 */
	private boolean missedTraps(Integer lastSavedSequence, Integer currentSequence) {
		return currentSequence > lastSavedSequence;
	}
	
	/**
	 * The gap must be strictly below VL_TRAP_LOG_SIZE: 999 missing traps are replayed, 1000 are
	 * not.
	 */
	private boolean syncStepCanProcessMissingTraps(Integer lastSavedSequence, Integer currentSequence) {
		return (currentSequence - lastSavedSequence) < VL_TRAP_LOG_SIZE;
	}

	/**
	 * The base station is reloaded in its own datastore run and saved with the full sequence
	 * number, which includes the reset count.
	 */
	private void syncStepSetTrapSequenceNumbers(final Integer trapSequenceNumber) {
		new RunnableDatastoreDecorator(new Runnable() {

			@Override
			public void run() {
				refreshBaseStation();
				bsEq.setLastReceivedTrapSeqNo(trapSequenceNumber);
				Datastore.session().save(bsEq);
	
				debug("Resetting sequence number: " + trapSequenceNumber);
			}
		}).run();

	}

	/**
	 * Process the missing traps.
	 * 
	 * @param startTrapSeqNo
	 *            The last processed trap; processing starts with the next one.
	 * @param lastTrapSeqNo
	 *            Last of the missing traps.
	 */
	private void syncStepProcessMissingTraps(MOAccessSession access,
			Integer startTrapSeqNo, Integer lastTrapSeqNo, Integer resetCount) throws MediationException {
		// note the loop will not be executed if first and last missing traps
		// numbers are the same, i.e. the latest trap has been already processed
		// and there are no missing traps at all
		Integer seqNo = startTrapSeqNo + 1;
		while (seqNo <= lastTrapSeqNo) {
			debug("Processing missing trap #" + seqNo);

			// The number is fetched from the device as a VlTrapHistoryEntry, and only the first
			// object returned is used, so each number in the range must yield at least one entry.
			// Each trap is replayed in its own datastore run, and the stored sequence number is
			// advanced to that trap before it is processed. A MediationException is rethrown as a
			// RuntimeException, which ends the loop at the trap that failed.
			final VlTrapHistoryEntry missingTrap = access.fetchObject(null,
					VlTrapHistoryEntry.class, null, Long.toString(seqNo)).get(0);

			final Integer sequenceNumber = seqNo;
			new RunnableDatastoreDecorator(new Runnable() {

				@Override
				public void run() {
					refreshBaseStation();
					bsEq.setLastReceivedTrapSeqNo(TrapSequenceUtil
							.getTrapSequenceNumber(sequenceNumber, resetCount));

					SNMPTrapV1AgentEvent snmpTrap = missingTrap.toAgentEvent(
							bsEq.getIPAddress(), "1.3.6.1.4.1.12394.4.1.3",
							resetCount);
					if (logger.isDebugEnabled()) {
						debug("Trap #"
								+ sequenceNumber
								+ " details - [OID:"
								+ snmpTrap.getEnterpriseOID()
								+ "; specific: "
								+ snmpTrap.getSpecific()
								+ "; generic: "
								+ snmpTrap.getGeneric()
								+ "; timestamp: " + snmpTrap.getTimestamp() + "]");
					}

					VlSNMPTrap vlTrap = VlSNMPTrap.createFromSnmpTrap(snmpTrap);

					try {
						processAgentEventInternal(snmpTrap, vlTrap);
						return;
					} catch (MediationException e) {
						debug("Exception while processing missing traps", e);
						throw new RuntimeException(e);
					}
				}
			}).run();

			seqNo++;
		}
	}

	/**
	 * Download the device's configuration file.
	 * 
	 * @return Config file object
	 * @throws MediationException
	 *             if the file could not be retrieved or parsed
	 */
	private VlConfigFile syncStepDownloadConfig() throws MediationException {
		// The transfer waits up to 600000 ms, which is ten minutes. A null result means no answer.
		// An event of type 2 carries an error, which is thrown as is. Parse failures are wrapped
		// in a MediationException.
		TimeElapsed timeHelper = new TimeElapsed();

		// Create a TFTP file transfer request
		TftpFileTransferService tftpService = MediationServiceRegistry.getTftpFileTransferService();
		SynchronousFileTransfer<TftpFileTransferRequest> sft = new SynchronousFileTransfer<TftpFileTransferRequest>(
				tftpService, "topic/TftpMediationTopic");

		SNMPManagementInterface smi = bsEq
				.getManagementInterface();
		String fileName = createConfigFileName();
		TftpFileTransferRequest req = new TftpFileTransferRequest(
				bsEq.getIPAddress(), smi.getRetries(), smi.getTimeout()
						.intValue(), null, fileName,
				1, "me");
		FileTransferEvent res = sft.executeTransfer(req, 600000L);
		if (res == null) {
			throw new MediationException("Could not retrieve TFTP file");
		} else if (res.getEventType() == 2) {
			throw res.getError();
		}

		debug("[" + fileName + "] config file downloaded in "
				+ timeHelper.formattedElapsedTime());

		byte[] configFileData = res.getFileData();

		try {
			// FIXME: CANNOT JUST READ THE BYTES!!!! THEY CONTAIN SPECIAL
			// CHARACTERS!
			String configFileContent = new String(configFileData);

			return new VlConfigFile(configFileContent);
		} catch (Exception e) {
			throw new MediationException(e);
		}
	}

	/**
	 * Process the device's configuration file.
	 */
	private void processConfigFile(final VlConfigFile configFile) {
		TimeElapsed timeHelper = new TimeElapsed();
		try {
			final ConfigurationHelper configHelper = Helpers
					.getConfigurationHelper();
			final List<Class<? extends ManagedObject>> moClasses = new ArrayList<Class<? extends ManagedObject>>();
			new RunnableDatastoreDecorator(new Runnable() {
				@Override
				public void run() {
					VlConfigFileMOAccessSession cfgFileAccess = null;

					try {
						// Run in its own transaction so that hibernate
						// auto-flush does not kill batch operations with too
						// many objects in memory
						cfgFileAccess = new VlConfigFileMOAccessSession(
								configFile);

						refreshBaseStation();
						NetworkResourceConfiguration primaryNRConfig = bsEq
								.findCurrentConfiguration()
								.findPrimaryNetworkResourceConfiguration();

						// Get the classes to process
						moClasses.addAll(primaryNRConfig
								.getManagedObjectClasses());

						for (Class<? extends ManagedObject> moClazz : moClasses) {
							refreshBaseStation();
							@SuppressWarnings("unchecked")
							final Class<? extends ManagedObject> moClass = (Class<? extends ManagedObject>) moClazz;

							// Classes annotated with SkipVlMO are not read from the config file.
							if (includeMOForProcessing(moClass)) {

								// all MO classes from the primary nrConfig are
								// retrieved from the config file access session
								try {
									// Any failure for a single class aborts the whole config file
									// pass.
									configHelper.retrieveCurrentConfiguration(
											cfgFileAccess, primaryNRConfig,
											moClass, "*", true);
								} catch (Exception e) {
									throw new RuntimeException("[" + bsEq.getIPAddress() + "] "
											+ "Exception while retreiving config for MO [" + moClass + "] from config file!", e);
								}

							}
						}
						// This runs only after every included class has been read from the file.
						configHelper.reprocessConfiguration(bsEq);
					} finally {
						// The config file access session is closed even when processing fails.
						closeMOAccessSession(cfgFileAccess);
					}
				}

				private boolean includeMOForProcessing(
						Class<? extends ManagedObject> moClass) {
					// exclude skipped classes
					return null == moClass.getAnnotation(SkipVlMO.class);
				}
			}).run();
		} catch (Exception e) {
			error("Exception while processing config file", e);
			// Failures are logged and rethrown, so a reset sync stops before the equipment is set
			// up.
			throw new RuntimeException(e);
		}
		debug("SynchronizationProcess - processConfigFile total time: "
				+ timeHelper.formattedElapsedTime());
	}

	private String createConfigFileName() {
		return bsEq.getSnmpWriteCommunity() + ".acf";
	}

	private void tempWriteToFile(String fileContent) {
		Writer out = null;
		try {
			// Create file
			out = new BufferedWriter(new FileWriter("c://" + bsEq.getIPAddress() + "-config_file-"
					+ System.currentTimeMillis() + ".txt"));
			out.write(fileContent);
			out.flush();
		} catch (IOException ignore) {

		} finally {
			if (null != out) {
				try {
					out.close();
				} catch (IOException ignore) {

				}
			}

		}
	}

	/**
	 * States -3 and -1 both count as not up.
	 */
	private boolean previouslyUp() {
		int state = bsEq.getState();
		boolean previouslyUp = (state != EquipmentStateEnum.UNKNOWN && state != EquipmentStateEnum.UNREACHABLE);
		return previouslyUp;
	}

	private void processAgentEventInternal(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap trap)
			throws MediationException {
		trapProcessor.processAgentEvent(snmpTrap, trap);
	}

	/**
	 * Disassociates all SUs and RBs previously associated with the base
	 * station.
	 */
	private void disassociateAllSUsRBs() {
		// disassociate all SUs and RBs as association might have changed
		List<? extends VlEquipment> associatedEquipments = bsEq
				.getAssociatedEquipments();
		// A null or empty association list is a no-op.
		if (null != associatedEquipments && !associatedEquipments.isEmpty()) {
			debug("Disassociating all previously associated equipments ...");
			for (VlEquipment equip : associatedEquipments) {
				// TODO is one trapProcessor instance for all can cause any issues
				disassociateEquipment(equip);
				Datastore.session().saveOrUpdate(equip);
				debug("[" + equip.getClass().getName() + "] "
						+ "device with MAC [" + equip.getMACAddress() + "] "
						+ "disassociated.");
			}
		}
	}

	/**
	 * Helper class for processing the SNMP traps.
	 */
	private static class TrapProcessorHelper implements ServiceProviderForTrapProcessor {

		private final VlBaseStationSynchronizationStrategyRemote bsSync;

		private final DDCallbackInterface callback;

		public TrapProcessorHelper(
				VlBaseStationSynchronizationStrategyRemote bsSync,
				DDCallbackInterface callback) {
			super();
			this.bsSync = bsSync;
			this.callback = callback;
		}

		@Override
		public VlEquipment getBsEq() {
			return bsSync.getBsEq();
		}

		@Override
		public <T extends ManagedObject> List<T> refreshMO(
				Class<T> moClass, String instanceQuery)
				throws MediationException {
			// Refreshes always target the network resource named "BS".
			return bsSync.refreshMO("BS", moClass, instanceQuery);
		}
		
		@Override
		public void refreshAfterVLSUassociatedTrap(String suMACAddress) throws MediationException {
			bsSync.debug("called refreshAfterVLSUassociatedTrap(" + suMACAddress + ")");
			
			//Note that suMACAddress is declered as INDEX, hence into the trap be represented as integer hex format.
			setSuUpAndUnkwnownManageability(suMACAddress);
			refreshNewAdbEntryMO(suMACAddress);
		}

		@Override
		public void refreshAfterAUdisassociatedTrap(String suMACAddress)
				throws MediationException {
			bsSync.debug("called refreshAfterAUdisassociatedTrap(" + suMACAddress + ")");
			
			setSuUnreachable(suMACAddress);
			refreshNewAdbEntryMO(suMACAddress);
		}

		public void refreshAfterAUagingTrap(String suMACAddress)
				throws MediationException {
			bsSync.debug("called refreshAfterAUagingTrap(" + suMACAddress + ")");
			
			setSuUnreachable(suMACAddress);
			refreshNewAdbEntryMO(suMACAddress);
		}
		
		@Override
		public void refreshAfterAllSUsDissasociatedTrap()
				throws MediationException {
			bsSync.debug("called refreshAfterAllSUsDissasociatedTrap()");
			
			// All SUs/RBs are disassociated before every ADB entry is re-read.
			bsSync.disassociateAllSUsRBs();
			refreshMO(VlAUNewAdbEntry.class, "*");
		}
		
		/**
		 * A null MAC is ignored. Dashes are converted to colons before parsing, and only the entry
		 * for this instance is refreshed.
		 */
		private void refreshNewAdbEntryMO(String macAddress) throws MediationException {
			if (macAddress != null) {
				macAddress = macAddress.replace("-", ":");
				macAddress = MacAddress.fromOctetString(macAddress).toInstanceString();
				refreshMO(VlAUNewAdbEntry.class, macAddress);
			}
		}

		private void setSuUnreachable(String suMACAddress) {
			// Only the MAC is used to look up the SU here; there is no IP fallback.
			VlEquipment equip = bsSync.retrieveEquipmentByMacAddressOrIP(suMACAddress, null);
			if (null != equip) {
				bsSync.setEquipmentUnreachable(equip);
				// TODO check if session is flushed, hopefully no conflict
				// with the outer session
				Datastore.session().saveOrUpdate(equip);
			}
		}
		
		private void setSuUpAndUnkwnownManageability(String suMACAddress) {
			VlEquipment equip = bsSync.retrieveEquipmentByMacAddressOrIP(suMACAddress, null);
			if (null != equip) {
				bsSync.setEquipmentUpAndUnkwnownManageability(equip);
				// TODO check if session is flushed, hopefully no conflict
				// with the outer session
				Datastore.session().saveOrUpdate(equip);
			}
		}
	}
}
