/*
 * Routes incoming SNMPv1 traps from a unit to handler methods chosen by reflection, turns each
 * trap into an entity event on the monitored equipment, and asks a service provider to re-read
 * managed objects the trap may have made stale. The static initializer builds two lookup tables,
 * one keyed by generic trap number and one by enterprise-specific code, plus a fallback handler;
 * processAgentEvent picks from these per trap and invokes the handler on this instance. Every
 * handler emits an event first and only then triggers any refresh through the shared helper. The
 * parameter-change trap refreshes whole groups of configuration objects, or one adaptive database
 * entry when the change came from another unit.
 */
package com.melletec.vl.ddi;

import com.melletec.mediation.MediationException;
import com.melletec.mediation.snmp.SNMPTrapV1AgentEvent;
import com.melletec.meta.snmp.SNMPTrapV1Processor;
import com.melletec.meta.snmp.SNMPTrapV1ProcessorUtil;
import com.melletec.mo.ManagedObject;
import com.melletec.util.MacAddress;
import com.melletec.vl.mo.VlATPCScalar;
import com.melletec.vl.mo.VlAUNewAdbEntry;
import com.melletec.vl.mo.VlAdaptiveModParamsScalar;
import com.melletec.vl.mo.VlAirInterfaceScalar;
import com.melletec.vl.mo.VlBridgeParametersScalar;
import com.melletec.vl.mo.VlBurstModeScalar;
import com.melletec.vl.mo.VlCellDistanceScalar;
import com.melletec.vl.mo.VlConcatMaxFrameSizeScalar;
import com.melletec.vl.mo.VlCountryCodeParametersScalar;
import com.melletec.vl.mo.VlDFSChannReuseParamScalar;
import com.melletec.vl.mo.VlDFSParametersScalar;
import com.melletec.vl.mo.VlDrapScalar;
import com.melletec.vl.mo.VlESSIDParametersScalar;
import com.melletec.vl.mo.VlEthBrdcParamScalar;
import com.melletec.vl.mo.VlFrequencyScalar;
import com.melletec.vl.mo.VlIpParamsScalar;
import com.melletec.vl.mo.VlMacAddressDenyListEntry;
import com.melletec.vl.mo.VlMacAddressDenyListScalar;
import com.melletec.vl.mo.VlMngIpFilterEntry;
import com.melletec.vl.mo.VlMngIpRangeEntry;
import com.melletec.vl.mo.VlMngTrapEntry;
import com.melletec.vl.mo.VlNoiseImunityParamsScalar;
import com.melletec.vl.mo.VlNwMngParametersScalar;
import com.melletec.vl.mo.VlPerformanceParamsScalar;
import com.melletec.vl.mo.VlSecurityParametersScalar;
import com.melletec.vl.mo.VlServiceParametersScalar;
import com.melletec.vl.mo.VlSysInfoScalar;
import com.melletec.vl.mo.VlTcpPortRangeConfigScalar;
import com.melletec.vl.mo.VlTrafficPriIPToSScalar;
import com.melletec.vl.mo.VlTrafficPriUdpTcpPRScalar;
import com.melletec.vl.mo.VlUdpPortRangeConfigScalar;
import com.melletec.vl.mo.VlUnitControlScalar;
import com.melletec.vl.mo.VlUnitPasswordsScalar;
import com.melletec.vl.mo.VlVlanForwardingEntry;
import com.melletec.vl.mo.VlVlanForwardingScalar;
import com.melletec.vl.mo.VlVlanQinQScalar;
import com.melletec.vl.mo.VlVlanRelayingEntry;
import com.melletec.vl.mo.VlVlanRelayingScalar;
import com.melletec.vl.mo.VlVlanSupportScalar;
import com.melletec.vl.mo.VlVlanTraffPrioScalar;
import com.melletec.vl.mo.VlWirelessPrioritizationScalar;
import com.melletec.vl.model.VlEquipment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.TreeMap;

import org.apache.log4j.Logger;

public class VlTrapProcessor {
	
	private static final Logger logger = Logger.getLogger(VlTrapProcessor.class);	
	/**
	 * Fallback used whenever neither table has an entry for the trap; resolved once when the class
	 * loads and shared by all instances.
	 */
	private static final Method defaultProcessor;
	/**
	 * Both tables are static, filled once by the static initializer and read-only afterwards; the
	 * generic table is keyed by the trap's generic number, the specific table by its
	 * enterprise-specific code.
	 */
	private static TreeMap<Integer, Method> genericProcessors;
	private static TreeMap<Integer, Method> specificProcessors;
	
	/**
	 * Group codes compared against the trap's parameter group code in refreshMOs; they must stay
	 * compile-time constants because they are used as switch case labels.
	 */
	private final static int CODE_GROUP_UNIT_CONTROL = 1;
	private final static int CODE_GROUP_IP = 2;
	private final static int CODE_GROUP_AIR_INTERFACE = 3;
	private final static int CODE_GROUP_NETWORK_MANAGEMENT = 4;
	private final static int CODE_GROUP_BRIDGE = 5;
	private final static int CODE_GROUP_PERFORMANCE = 6;
	private final static int CODE_GROUP_SERVICE = 7;
	private final static int CODE_GROUP_SECURITY = 8;
	
	static {
		try {
			// getMethod sees only public methods, so defaultProcessor must stay public and keep
			// exactly these two parameter types or class loading fails here.
			defaultProcessor = VlTrapProcessor.class.getMethod
				("defaultProcessor", new Class[] { SNMPTrapV1AgentEvent.class , VlSNMPTrap.class});
		} catch (Exception e) {
			// Wrapping in ExceptionInInitializerError aborts class initialisation; any later use
			// of the class in the same class loader then fails with NoClassDefFoundError.
			throw new ExceptionInInitializerError(e);
		}
		// Both tables are built by the utility from this class's own methods, so handlers added to
		// this class need no registration elsewhere.
		genericProcessors = SNMPTrapV1ProcessorUtil.getGenericProcessors(VlTrapProcessor.class);
		specificProcessors = SNMPTrapV1ProcessorUtil.getSpecificProcessors(VlTrapProcessor.class);
	}	

	/**
	 * Supplies the monitored equipment (getBsEq) and every refresh operation; all side effects
	 * beyond logging go through it.
	 */
	private ServiceProviderForTrapProcessor helper;
	
	 /**
	  * The provider is stored without a null check; a null provider only fails at the first
	  * emitEvent or refresh, not here.
	  */
	 public VlTrapProcessor(ServiceProviderForTrapProcessor serviceProvider) {
		 helper=serviceProvider;
	}
	 
	/**
	 * Dispatches one trap: generic number 6 means enterpriseSpecific in SNMPv1, so only then is
	 * the specific code used. For example generic 3 selects processLinkUp, generic 6 with specific
	 * 113 selects processBrzaccVLParameterChangeTRAP, and generic 4 or 5 have no entry and fall to
	 * the default.
	 */
	public void processAgentEvent(SNMPTrapV1AgentEvent trapV1, VlSNMPTrap vlTrap) throws MediationException {
		Method processor = null;

		if (trapV1.getGeneric() != 6) {/* normal */
			processor = genericProcessors.get(trapV1.getGeneric());
		} else { // enterpriseSpecific
			processor = specificProcessors.get(trapV1.getSpecific());
		}

		// An unknown code is not an error: it is logged at debug level and the trap still produces
		// a plain (non-state) event through the fallback.
		if (null == processor) {
			logger.debug("No processor found for: " + trapV1.getGeneric()+":"+trapV1.getSpecific());
			processor = defaultProcessor;
		}

		// Handler exceptions arrive wrapped in InvocationTargetException; a MediationException
		// cause is unwrapped so callers see the declared checked type, while any other cause,
		// including the Exception a parameter-change trap can raise, becomes an unchecked
		// RuntimeException.
		try {
			processor.invoke(this, new Object[] { trapV1, vlTrap });
		} catch (IllegalArgumentException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InvocationTargetException e) {
			if(e.getCause() instanceof MediationException)
				throw (MediationException)e.getCause();
			throw new RuntimeException(e.getCause());
		}
	}
	
	/**
	 * Looked up by name in the static initializer, so renaming it or changing its parameters
	 * breaks class loading.
	 */
	public void defaultProcessor(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap trap) {
		emitEvent(snmpTrap, trap);
	}
	
	/**
	 * Cold start is handled exactly like warm start, so both produce a state event rather than a
	 * plain one.
	 */
	@SNMPTrapV1Processor(generic = 0)
	public void processColdStart(SNMPTrapV1AgentEvent trapV1, VlSNMPTrap vlTrap) throws MediationException {
		processWarmStart(trapV1, vlTrap);
	}

	@SNMPTrapV1Processor(generic = 1)
	public void processWarmStart(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException {
        // Cold start, warm start, link down and link up are the handlers that emit state events;
        // all other handlers use emitEvent.
        emitStateEvent(snmpTrap, vlTrap);
    }

	@SNMPTrapV1Processor(generic = 2)
    public void processLinkDown(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException {
		emitStateEvent(snmpTrap, vlTrap);
    }

	@SNMPTrapV1Processor(generic = 3)
    public void processLinkUp(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException {
		emitStateEvent(snmpTrap, vlTrap);
    }
	
	@SNMPTrapV1Processor(specific = 2)
	public void processBrzaccVLSUassociatedAUTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException{
		// The SU MAC is read before emitting so the same value is logged and then passed to the
		// refresh.
		String suMacAddress = vlTrap.getVlTrapSUMacAddr();
		logger.debug("AU Associated Trap - SU MAC Address: [" + suMacAddress + "]");
		// Emitting before refreshing means a MediationException from the refresh still leaves the
		// event already emitted.
		emitEvent(snmpTrap, vlTrap);
		helper.refreshAfterVLSUassociatedTrap(suMacAddress);
	}
	
	@SNMPTrapV1Processor(specific = 3)
	public void processBrzaccVLAUdisassociatedTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException{
		String suMacAddress = vlTrap.getVlTrapSUMacAddr();
		logger.debug("AU Disasociated Trap - SU MAC Address: [" + suMacAddress + "]");
		emitEvent(snmpTrap, vlTrap);
		helper.refreshAfterAUdisassociatedTrap(suMacAddress);
	}	
	
	@SNMPTrapV1Processor(specific = 4)
	public void processBrzaccVLAUagingTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException{
		String suMacAddress = vlTrap.getVlTrapSUMacAddr();
		logger.debug("AU Aging Trap - SU MAC Address: [" + suMacAddress + "]");
		emitEvent(snmpTrap, vlTrap);
		// Aging uses its own refresh call on the helper, distinct from the association and
		// disassociation refreshes.
		helper.refreshAfterAUagingTrap(suMacAddress);
	}
	
	@SNMPTrapV1Processor(specific = 20)
	public void processBrzaccVLAUwirelessQualityTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException{
		logger.debug("AU Wireless Quality Trap - Retransmissions as a percentage of total transmissions: [" + vlTrap.getVlTrapRTx() + "]");
		logger.debug("Toggle Status: [" + vlTrap.getVlTrapToggle() + "]");
		emitEvent(snmpTrap, vlTrap);
	}

	@SNMPTrapV1Processor(specific = 101)
	public void processBrzaccVLPowerUpFromReset(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException{
		// The log line shows the unit MAC, but the refresh uses the SU MAC field, and reuses the
		// same refresh as the association trap.
		String suMacAddress = vlTrap.getVlTrapSUMacAddr();
		logger.debug("Power Up From Reset - MAC Address: [" + vlTrap.getVlUnitMacAddress() + "]");
		emitEvent(snmpTrap, vlTrap);
		helper.refreshAfterVLSUassociatedTrap(suMacAddress);
	}
	
	@SNMPTrapV1Processor(specific = 105)
	public void processBrzaccVLPromiscuousModeTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException{
		logger.debug("Promiscuous Trap - AU/BU MAC Address: [" + vlTrap.getVlUnitMacAddress() + "]");
		logger.debug("Toggle Status: [" + vlTrap.getVlTrapToggle() + "]");
		emitEvent(snmpTrap, vlTrap);
	}

	@SNMPTrapV1Processor(specific = 106)
	public void processBrzaccVLDFSRadarDetecetedTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException{
		logger.debug("Radar Detected Trap - no params");
		emitEvent(snmpTrap, vlTrap);
	}
	
	@SNMPTrapV1Processor(specific = 107)
	public void processBrzaccVLDFSFrequcnyTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException{
		logger.debug("DFS Frequency Trap - The new frequency in MHz after detecting radar on a previous channel(Applicable to AU/BU with HW revision B and lower ): ["
				+ vlTrap.getVlDFSMoveFreq() + "]");
		logger.debug("The new frequency in MHz after detecting radar on a previous channel : ["
				+ vlTrap.getVlDFSMoveFreqNew() + "]");
		emitEvent(snmpTrap, vlTrap);
	}
	
	@SNMPTrapV1Processor(specific = 108)
	public void processBrzaccVLDFSNoFreeChannelsExistsTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException{
		logger.debug("DFS No Free Channels Exists Trap - no params");
		emitEvent(snmpTrap, vlTrap);
	}
	
	@SNMPTrapV1Processor(specific = 110)
	public void processBrzaccVLAUSUnsupportedSubscriberTypeTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException{
		logger.debug("AUS Unsupported Subscriber Type Trap - SU MAC Address: [" + vlTrap.getVlTrapSUMacAddr() + "]");
		logger.debug("Subscriber Type: [" + vlTrap.getVlTrapSubscriberType() + "]");
		emitEvent(snmpTrap, vlTrap);
	}
	
	@SNMPTrapV1Processor(specific = 112)
	public void processBrzaccVLWLPrioritizationNotSupportedBySUTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException{
		logger.debug("WL Prioritization Not Supported By SU Trap - SU MAC Address: [" + vlTrap.getVlTrapSUMacAddr() + "]");
		logger.debug("SW version of the SU/RB: [" + vlTrap.getVlTrapSWVersion() + "]");
		emitEvent(snmpTrap, vlTrap);
	}
		
	@SNMPTrapV1Processor(specific = 102)
	public void processBrzaccVLTelnetStatusTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException{
		logger.debug("Telnet Status Trap - Login or logout via Telnet: [" + vlTrap.getVlTrapLog() + "]");
		logger.debug("The access rights used for login : [" + vlTrap.getVlTrapAccessRights() + "]");
		logger.debug("The IP address of a Telnet user : [" + vlTrap.getVlTrapTelnetUserIpAddress() + "]");
		emitEvent(snmpTrap, vlTrap);
	}
	
	@SNMPTrapV1Processor(specific = 104)
	public void processBrzaccVLLoadingStatusTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException{
		logger.debug("Loading Status Trap - AU MAC Address: [" + vlTrap.getVlUnitMacAddress() + "]");
		logger.debug("The status of the last FTP/TFTP loading procedure : [" + vlTrap.getVlTrapFtpOrTftpStatus() + "]");
		emitEvent(snmpTrap, vlTrap);
	}
	
	@SNMPTrapV1Processor(specific = 109)
	public void processBrzaccVLEthBroadcastMulticatLimiterTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException{
		logger.debug("EthBroadcast Multicat Limiter Trap - The number of packets that are dropped by the ethernet broadcast/multicast limiter : ["
				+ vlTrap.getVlEthBrdcThrsdExceed() + "]");
		emitEvent(snmpTrap, vlTrap);
	}
	
	@SNMPTrapV1Processor(specific = 111)
	public void processBrzaccVLUnitTypeChangedTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap) throws MediationException{
		logger.debug("Unit Type Changed Trap - AU MAC Address: [" + vlTrap.getVlTrapMACAddress() + "]");
		logger.debug("Unit Type : [" + vlTrap.getVlNewUnitTypeTrap() + "]");
		emitEvent(snmpTrap, vlTrap);
	}
	
	
	/**
	 * Declares Exception because processVlConfigurationParameterChange does; when invoked through
	 * processAgentEvent, anything other than MediationException reaches the caller as a
	 * RuntimeException.
	 */
	@SNMPTrapV1Processor(specific = 113)
	public void processBrzaccVLParameterChangeTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap)
			throws MediationException, Exception {
		logger.debug("Parameter Change Trap - Trap Sequence number: [" + vlTrap.getVlTrapSequenceNumber() + "]");
		logger.debug("The code of group parameter that was changed : [" + vlTrap.getVlTrapParameterGroupCode() + "]");
		emitEvent(snmpTrap, vlTrap);
		// The event is emitted before the refresh, so it is still emitted even if the refresh then
		// fails.
		processVlConfigurationParameterChange(vlTrap);
	}
	
	@SNMPTrapV1Processor(specific = 114)
	public void processBrzaccVLRunTimeIPChangeTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap)
		throws MediationException {
		// The MAC and new IP are read only for logging; this trap triggers no refresh, so stored
		// IP parameters stay as they were until another refresh.
		String trapUnitMacAddress	= vlTrap.getVlTrapUnitMacAddr();
		String newIpAddress			= vlTrap.getVlTrapNewIP();
		
		logger.debug("Run Time IP Change Trap - Trap Sequence number: [" + vlTrap.getVlTrapSequenceNumber() + "]");
		logger.debug("Trap Unit Mac Address: [" + trapUnitMacAddress + "]");
		logger.debug("New IP of the unit : [" + newIpAddress + "]");
		
		emitEvent(snmpTrap, vlTrap);
	}
	
	@SNMPTrapV1Processor(specific = 115)
	public void processBrzaccVLDisassociateAllStationsTRAP(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap vlTrap)
		throws MediationException {
		logger.debug("All SUs dissasociated trap!");
		emitEvent(snmpTrap, vlTrap);
		// Unlike the per-SU handlers, this refresh takes no MAC address, since the trap carries
		// none.
		helper.refreshAfterAllSUsDissasociatedTrap();
	}
	
	/**
	 * Refreshes every managed-object class tied to one parameter group, each with the "*" instance
	 * string, in the listed order. The Integer is unboxed by the switch, so a null group code
	 * throws NullPointerException. For example code 2 refreshes only VlIpParamsScalar, while an
	 * unlisted code such as 9 refreshes nothing and only logs a warning.
	 */
	private void refreshMOs(VlSNMPTrap trap, Integer codeGroup) throws MediationException {
		logger.debug("refreshMOs("+codeGroup+")");
		switch (codeGroup) {
			case CODE_GROUP_UNIT_CONTROL:
				refreshMO(VlUnitControlScalar.class);
				refreshMO(VlSysInfoScalar.class);
				refreshMO(VlUnitPasswordsScalar.class);
				break;
			case CODE_GROUP_IP:
				// getBsEq is called twice here only to log the equipment's IP and MAC; the refresh
				// itself does not use them.
				logger.debug("Group IP changed for [IP: " + helper.getBsEq().getIPAddress() + 
						", MAC: " + helper.getBsEq().getMACAddress() + "]");
				refreshMO(VlIpParamsScalar.class);
				break;
			case CODE_GROUP_AIR_INTERFACE:
				refreshMO(VlAirInterfaceScalar.class);
				refreshMO(VlESSIDParametersScalar.class);
				refreshMO(VlCellDistanceScalar.class);
				refreshMO(VlFrequencyScalar.class);
				refreshMO(VlDFSChannReuseParamScalar.class);
				refreshMO(VlDFSParametersScalar.class);
				refreshMO(VlATPCScalar.class);
				refreshMO(VlNoiseImunityParamsScalar.class);
				refreshMO(VlCountryCodeParametersScalar.class);
				break;
			case CODE_GROUP_NETWORK_MANAGEMENT:
				refreshMO(VlNwMngParametersScalar.class);
				refreshMO(VlMngIpFilterEntry.class);
				refreshMO(VlMngIpRangeEntry.class);
				refreshMO(VlMngTrapEntry.class);
				break;
			case CODE_GROUP_BRIDGE:
				refreshMO(VlBridgeParametersScalar.class);
				refreshMO(VlVlanSupportScalar.class);
				refreshMO(VlVlanForwardingScalar.class);
				refreshMO(VlEthBrdcParamScalar.class);
				refreshMO(VlVlanTraffPrioScalar.class);
				refreshMO(VlVlanQinQScalar.class);
				refreshMO(VlVlanForwardingEntry.class);
				refreshMO(VlVlanRelayingScalar.class);
				refreshMO(VlVlanRelayingEntry.class);
				refreshMO(VlMacAddressDenyListScalar.class);
				refreshMO(VlMacAddressDenyListEntry.class);		
				break;
			case CODE_GROUP_PERFORMANCE:
				refreshMO(VlPerformanceParamsScalar.class);
				refreshMO(VlBurstModeScalar.class);
				refreshMO(VlAdaptiveModParamsScalar.class);
				refreshMO(VlConcatMaxFrameSizeScalar.class);
				// VlAirInterfaceScalar is also refreshed by the air-interface group, so changes in
				// either group re-read it.
				refreshMO(VlAirInterfaceScalar.class);
				break;
			case CODE_GROUP_SERVICE:
				refreshMO(VlServiceParametersScalar.class);
				// VlVlanTraffPrioScalar also appears in the bridge group; both groups refresh it.
				refreshMO(VlVlanTraffPrioScalar.class);
				refreshMO(VlTrafficPriIPToSScalar.class);
				refreshMO(VlUdpPortRangeConfigScalar.class);
				refreshMO(VlTcpPortRangeConfigScalar.class);
				refreshMO(VlWirelessPrioritizationScalar.class);
				refreshMO(VlDrapScalar.class);
				refreshMO(VlTrafficPriUdpTcpPRScalar.class);
				break;
			case CODE_GROUP_SECURITY:
				refreshMO(VlSecurityParametersScalar.class);
				break;
			default:
				// The trap OID and sequence number are logged so the dropped change can be traced,
				// since nothing is refreshed for this group.
				logger.warn("No Code Group Parameters for group [" + codeGroup + "]. Unprocessed trap info [OID :" + trap.getSnmpTrapOID() + "; seq no: " + trap.getVlTrapSequenceNumber() + "]");
				break;
		}
	}
	
	/**
	 * The equipment is fetched from the helper on every call rather than cached; the trailing byte
	 * 0 is the only difference from emitStateEvent.
	 */
	private void emitEvent(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap trap) {
		VlEquipment bsEq = helper.getBsEq();
		VlEntityEvents.emitEntityEventFromTrap(bsEq, snmpTrap, trap, (byte) 0);
	}
	
	/**
	 * Same as emitEvent except it passes byte 1.
	 */
	private void emitStateEvent(SNMPTrapV1AgentEvent snmpTrap, VlSNMPTrap trap) {
		VlEquipment bsEq = helper.getBsEq();
		VlEntityEvents.emitEntityEventFromTrap(bsEq, snmpTrap, trap, (byte) 1);
	}
	
	/**
	 * Decides what to refresh: if the reported unit MAC belongs to the monitored equipment, whole
	 * parameter groups are refreshed by code; otherwise only the adaptive database entry for that
	 * other unit is refreshed.
	 */
	private void processVlConfigurationParameterChange(VlSNMPTrap trap) throws Exception {
		final String unitMACAddress = trap.getVlTrapUnitMacAddr();
		if(isAUMacAddress(unitMACAddress)) {
			refreshMOs(trap, trap.getVlTrapParameterGroupCode());
		} else {
			refreshNewAdbEntryMO(unitMACAddress);
		}
	}

	/**
	 * The unit MAC address arrives dash-separated; it is converted to the
	 * colon-separated form before building the adaptive database entry instance.
	 */
	private VlAUNewAdbEntry refreshNewAdbEntryMO(String macAddress) throws MediationException {
		// Stays null when no MAC is given, and null is then passed on unchanged as the instance
		// string.
		String instanceString = null;
		if(null != macAddress) {
			// For example "00-11-22-33-44-55" becomes "00:11:22:33:44:55" before MacAddress parses
			// it.
			macAddress = macAddress.replace("-", ":");
			instanceString = MacAddress.fromOctetString(macAddress).toInstanceString();
		}
		List<VlAUNewAdbEntry> entries = refreshMO(VlAUNewAdbEntry.class, instanceString);
		VlAUNewAdbEntry adbEntry = null;
		// Returns the first refreshed entry, or null when the refresh returns none; the only
		// caller ignores the result.
		if(!entries.isEmpty()) {
			adbEntry = entries.iterator().next();
		}
		return adbEntry;
	}

	/**
	 * Convenience form that passes "*" as the instance string, used for every class refreshed by a
	 * parameter group.
	 */
	private <T extends ManagedObject> List<T> refreshMO(Class<T> moClass) throws MediationException {
		return refreshMO(moClass, "*");
	}

	/**
	 * Every refresh in this class ends here, so the helper alone decides how a class and instance
	 * string are fetched and what list comes back.
	 */
	private <T extends ManagedObject> List<T> refreshMO(Class<T> moClass, String instanceString) throws MediationException {
		return helper.refreshMO(moClass, instanceString);
	}
	
	private boolean isAUMacAddress(String unitMacAddress) {
		// Asks the equipment whether it owns this MAC; the equipment is fetched fresh from the
		// helper on each call.
		boolean match = helper.getBsEq().hasMACAddress(unitMacAddress);
		return match;
	}
}
