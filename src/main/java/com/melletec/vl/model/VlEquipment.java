/*
 * Abstract persistent model of a managed network unit, reached over SNMP and identified by its MAC
 * address, from which concrete unit kinds are derived. It holds the unit's addressing, SNMP access
 * settings, radio and software attributes, and license and capability flags. Numeric type codes
 * are mapped to string keys, and setType pushes that key into the inherited model. The create
 * methods build command objects stamped with this equipment's id and leave sending them to the
 * caller. validate checks the name and SNMP settings, while subclasses supply associated
 * equipment, visitor dispatch and the managed-object-id prefix.
 */
package com.melletec.vl.model;

import com.melletec.gui.Internationalizer;
import com.melletec.license.command.VlAutoSubBandSelectedFreqSubsetCommand;
import com.melletec.license.command.VlFrequencyDefinitionCommand;
import com.melletec.license.command.VlNwMngParametersCommand;
import com.melletec.license.command.VlSulResetMgtCommand;
import com.melletec.license.command.VlUnitControlCommand;
import com.melletec.license.command.VlUserFilterParamsCommand;
import com.melletec.model.ConfigurableEquipment;
import com.melletec.model.Equipment;
import com.melletec.model.EquipmentManager;
import com.melletec.model.Manageable;
import com.melletec.model.ManagedEquipment;
import com.melletec.model.PollableEquipment;
import com.melletec.model.SNMPManagementInterface;
import com.melletec.model.Validatable;
import com.melletec.model.license.Licensable;
import com.melletec.util.IpAddress;
import com.melletec.util.version.Version;
import com.melletec.util.version.VersionFactory;
import com.melletec.validation.IPv4Validator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Index;
import org.hibernate.validator.InvalidValue;

/**
 * The MAC address column is unique and indexed, so two rows cannot share a normalized MAC;
 * dynamicUpdate makes Hibernate write only the changed columns on update.
 */
@Entity
@org.hibernate.annotations.Entity(dynamicUpdate = true)
@Table( uniqueConstraints = { @UniqueConstraint( columnNames = { "macAddress" } ) } )
@org.hibernate.annotations.Table( appliesTo = "VlEquipment", indexes = { @Index(name="IDX_VLEQUIPMENT_LICENSEID", columnNames={"macAddress"} ) } )
public abstract class VlEquipment extends Equipment
                            implements Manageable, EquipmentManager, Validatable, Licensable, ConfigurableEquipment, PollableEquipment
{
    // 161 is the standard SNMP agent port.
    public static final int DEFAULT_SNMP_PORT = 161;
    // The timeout is in milliseconds: validate accepts 1000 to 3600000 and reports the value
    // divided by 1000, so this default is 10 seconds.
    public static final long DEFAULT_SNMP_TIMEOUT = 10000L;
    public static final int DEFAULT_SNMP_RETRIES = 3;
	
	/**
	 * ID to split version for compatibility check.
	 */
	private static final long serialVersionUID = 3988734692821043796L;
	
	// Codes read by basicTypeToString; note that SU is 3 and RB is 4, so the declaration order is
	// not the numeric order.
	public static final int VlBasicTypeAU = 1;
	public static final int VlBasicTypeBU = 2;
	public static final int VlBasicTypeRB = 4;
	public static final int VlBasicTypeSU = 3;
	
	// String keys returned by typeToString and basicTypeToString; setType stores the typeToString
	// result as the model.
	public static final String VlStringType = "Vl";
	public static final String VlStringType_au_E = "VlType_au_E";
	public static final String VlStringType_auBS = "VlType_auBS";
	public static final String VlStringType_auBS4900 = "VlType_auBS4900";
	public static final String VlStringType_auSA = "VlType_auSA";
	public static final String VlStringType_auSA4900 = "VlType_auSA4900";
	public static final String VlStringType_ausBS = "VlType_ausBS";
	public static final String VlStringType_ausSA = "VlType_ausSA";
	public static final String VlStringType_bu_B100 = "VlType_bu_B100";
	public static final String VlStringType_bu_B14 = "VlType_bu_B14";
	public static final String VlStringType_bu_B28 = "VlType_bu_B28";
	public static final String VlStringType_rb_B100 = "VlType_rb_B100";
	public static final String VlStringType_rb_B14 = "VlType_rb_B14";
	public static final String VlStringType_rb_B28 = "VlType_rb_B28";
	public static final String VlStringType_su_24_BD = "VlType_su_24_BD";
	public static final String VlStringType_su_3_1D = "VlType_su_3_1D";
	public static final String VlStringType_su_3_4D = "VlType_su_3_4D";
	public static final String VlStringType_su_54_BD = "VlType_su_54_BD";
	public static final String VlStringType_su_6_1D = "VlType_su_6_1D";
	public static final String VlStringType_su_6_BD = "VlType_su_6_BD";
	public static final String VlStringType_su_BD = "VlType_su_BD";
	public static final String VlStringType_su_I = "VlType_su_I";
	public static final String VlStringType_suBD4900 = "VlType_suBD4900";
	public static final String VlStringTypeAU = "VlBasicTypeAU";
	public static final String VlStringTypeBU = "VlBasicTypeBU";
	public static final String VlStringTypeRB = "VlBasicTypeRB";
	public static final String VlStringTypeSU = "VlBasicTypeSU";
	public static final String VlStringType_bu_B10 = "VlType_bu_B10";
	public static final String VlStringType_rb_B10 = "VlType_rb_B10";
	public static final String VlStringType_su_EZ = "VlType_su_EZ";
	public static final String VlStringType_su_V = "VlType_su_V";
	public static final String VlStringType_su_8_BD = "VlType_su_8_BD";
	public static final String VlStringTypeUnknown = "VlTypeUnknown";
	public static final String VlStringType_su_1_BD = "VlType_su_1_BD";
	public static final String VlStringType_su_3_L  = "VlType_su_3_L";
	public static final String VlStringType_su_6_L  = "VlType_su_6_L";
	public static final String VlStringType_su_12_L = "VlType_su_12_L";
	// The numeric type codes below cover every value from 1 through 31 exactly once, and
	// typeToString has one case for each of them.
	public static final int VlType_su_3_L  = 29;
	public static final int VlType_su_6_L  = 30;
	public static final int VlType_su_12_L = 31;
	public static final int VlType_su_1_BD = 28;

	public static final int VlType_au_E = 22;
	public static final int VlType_auBS = 1;
	public static final int VlType_auBS4900 = 16;
	public static final int VlType_auSA = 2;
	public static final int VlType_auSA4900 = 17;
	public static final int VlType_ausBS = 14;
	public static final int VlType_ausSA = 15;
	public static final int VlType_bu_B100 = 19;
	public static final int VlType_bu_B14 = 6;
	public static final int VlType_bu_B28 = 7;
	public static final int VlType_rb_B100 = 20;
	public static final int VlType_rb_B14 = 8;
	public static final int VlType_rb_B28 = 9;
	public static final int VlType_su_24_BD = 5;
	public static final int VlType_su_3_1D = 12;
	public static final int VlType_su_3_4D = 13;
    public static final int VlType_su_54_BD = 11;
	public static final int VlType_su_6_1D = 3;
	public static final int VlType_su_6_BD = 4;
	public static final int VlType_su_BD = 10;
	public static final int VlType_su_I = 21;
	public static final int VlType_suBD4900 = 18;
	public static final int VlType_bu_B10 = 25;
	public static final int VlType_rb_B10 = 26;
	public static final int VlType_su_EZ = 23;
	public static final int VlType_su_V = 24;
	public static final int VlType_su_8_BD = 27;
	
	// Shared "unknown" marker: type and basicType both start at -1, and both to-string methods
	// fall back to VlStringTypeUnknown.
	public static final int VlTypeUnknown = -1;
	
	// Protected so subclasses can assign it directly without calling setBasicType.
	protected int basicType = VlTypeUnknown;
	private boolean DFSSupported;
	private String ESSID;
	private String IPAddress;
	private Integer lastReceivedTrapSeqNo;
	// New instances start unlicensed until setLicenseID is called.
	private Long licenseID = Licensable.UNLICENSED;
	private String MACAddress;
	private Integer radioBand;
	private String countryCode;

	/**
	 * Reference to an associated equipment. Not used by this class.
	 */
	protected String associatedUnit;

	/**
	 * Formated
	 * MAC address transient attribute, needed for making it available to the
	 * GUI. Set together with setMACAddress().
	 */
	private transient String formattedMACAddress;
	// Main and shadow versions are plain strings kept apart from the inherited firmware version,
	// which is what getSoftwareVersion and hasSupportedRunningSWVersion read.
	private String mainSoftwareVersion;
	private boolean NGExistence;
	private String runtimeESSID;
	private String shadowSoftwareVersion;
	// The boxed SNMP settings start at the defaults above, so a new instance uses port 161, 3
	// retries and a 10 s timeout; getManagementInterface unboxes port, retries and timeout, so
	// those must be non-null when it is called.
	private Integer snmpPort = Integer.valueOf (DEFAULT_SNMP_PORT);
	private String snmpReadCommunity;
	private Integer snmpRetries = Integer.valueOf (DEFAULT_SNMP_RETRIES);
	private Long snmpTimeout = Long.valueOf (DEFAULT_SNMP_TIMEOUT);
	private String snmpWriteCommunity;
	// Written through setType, which also refreshes the model string from it.
	private int type = VlTypeUnknown;
	private boolean VGExistence;
    private boolean wi2ApExistence;
	private String wiAP;
    // These license and support fields hold -1 until a setter assigns them.
    private int wlpLicense = -1;
    private int fipsLicense = -1;
    private int su54Support = -1;
    private int su8Support = -1;
    // Defaults to 0, which isUnmanageable counts as unmanageable, so a fresh instance is
    // unmanageable until a nonzero state other than -1 is set.
    private int manageableState;
    
	public String basicTypeToString ()
	{
		// Any code without a case, including the initial -1, keeps this default; for example,
		// basicType 3 gives "VlBasicTypeSU".
		String  result = VlStringTypeUnknown;
		
		switch ( basicType )
		{
		case VlBasicTypeAU:
			result = VlStringTypeAU;
			break;
		case VlBasicTypeBU:
			result = VlStringTypeBU;
			break;
		case VlBasicTypeRB:
			result = VlStringTypeRB;
			break;
		case VlBasicTypeSU:
			result = VlStringTypeSU;
			break;
		}
		
		return result;
	}
    
	/**
	 * Creates a command instance to set the selected freq of this equipment to
	 * automatically. This implementation just creates the needed command: the
	 * actual sending of the command is up to the caller.<br>
	 * Only the <tt>equipmentId</tt> attribute and the auto sub band value will be set.
	 * 
	 * @return an instance of {@link VlAutoSubBandSelectedFreqSubsetCommand} with
	 *         <tt>equipmentId</tt> attribute set to the id of this equipment.
	 */
	public VlAutoSubBandSelectedFreqSubsetCommand createAutoSubBandSelectedFreqSubsetCommand() {
		// The helper fills in only the equipment id; the auto sub band field is then set to 1 and
		// nothing else.
		VlAutoSubBandSelectedFreqSubsetCommand vlAutoSubBandSelectedFreqSubsetCommand = initAutoSubBandSelectedFreqSubsetCommand();
		vlAutoSubBandSelectedFreqSubsetCommand.setBrzaccVLAutoSubBandSelectedFreqSubset (1);
		return vlAutoSubBandSelectedFreqSubsetCommand;
	}
    
	// Command(s)
	// ...Control
	/**
	 * Create a command to save the current configuration.
	 * 
	 * @return VlUnitControlCommand
	 */
	public VlUnitControlCommand createCurrentConfigurationSaveCommand() {
		// Every unit-control builder starts from initCommand, so each result is a new command
		// aimed at this.getId() with one operation field set.
		return createSaveCommand( 1 );
	}
    
    /**
     * Create a command for manager to reset agent board CPU. <br>
     * 
     * @return VlUnitControlCommand
     */
    public VlUnitControlCommand createResetCommand() {
        // Sets the reset-unit field to 2 on a VlUnitControlCommand, unlike createSulResetCommand,
        // which uses a different command class.
        return createResetControlCommand( 2 );
    }

    /**
     * Create a command for manager to reset CPU. <br>
     * 
     * @return VlSulResetMgtCommand
     */
    public VlSulResetMgtCommand createSulResetCommand() {
        // Sets the reboot field of a VlSulResetMgtCommand to 2; this command is built directly
        // rather than through initCommand.
        return createSulResetControlCommand( 2 );
    }

    /**
	 * Create a command for vl restore default configuration. <br>
	 * 
	 * @return VlUnitControlCommand
	 */
	public VlUnitControlCommand createRestoreDefaultsCommand( int defaultsType ) {
		// defaultsType is passed through unchecked; the range of allowed values is decided by
		// whoever handles the command.
		VlUnitControlCommand vlUnitControlCommand = initCommand();
		vlUnitControlCommand.setBrzaccVLSetDefaults( defaultsType );
		return vlUnitControlCommand;
	}

    /**
	 * Create a command for vl set rule base running on flash. <br>
	 * 
	 * @return VlUnitControlCommand
	 */
	public VlUnitControlCommand createRunFromShadowCommand() {
		// Shares the flash-memory-control field with createRunningVersionCommand; the two differ
		// only in the value, 1 here and 2 there.
		return createRunControlCommand( 1 );
	}
    
    public VlUnitControlCommand createChangeUnitTypeToBu() {
        // Both unit-type changes use the same field: 1 here, 2 in createChangeUnitTypeToRb.
        return createChangeUnitTypeCommand(1);
    }
    
    public VlUnitControlCommand createChangeUnitTypeToRb() {
        return createChangeUnitTypeCommand(2);
    }
    
    public VlUnitControlCommand createExitTelnetCommand() {
    	// Sets only the exit-telnet field, to 2.
    	return createExitTelnetControlCommand(2);
    }
    
    /**
	 * Creates a flash memory control command for the running version. <br>
	 * 
	 * @return an instance of {@link VlUnitControlCommand} with
	 *         <tt>equipmentId</tt> attribute set to the id of this equipment.
	 */
	public VlUnitControlCommand createRunningVersionCommand() {
		return createRunControlCommand(2);
	}
	
	/**
	 *  Creates a command instance to delete all user defined filters.
	 * 
	 * @return an instance of {@link VlUserFilterParamsCommand} with
	 *         <tt>equipmentId</tt> attribute set to the id of this equipment.
	 */
	public VlUserFilterParamsCommand createDeleteAllUserFiltersCommand() {
		// Built without an init helper, so the equipment id is set here by hand before the delete
		// flag is set to 1.
		VlUserFilterParamsCommand command = new VlUserFilterParamsCommand();
		command.setEquipmentId(this.getId());
		command.setBrzaccVLDeleteAllUserFilters(1);
		
		return command;
	}

	/**
	 *  Creates a command instance to delete all Traps' destinations.
	 * 
	 * @return an instance of {@link VlNwMngParametersCommand} with
	 *         <tt>equipmentId</tt> attribute set to the id of this equipment.
	 */
	public VlNwMngParametersCommand createDeleteAllTrapsDestinationsCommand() {
		// This and the next two builders each return a fresh VlNwMngParametersCommand that sets
		// one different delete-all field to 1, so a caller wanting several deletions gets several
		// separate commands.
		VlNwMngParametersCommand command = new VlNwMngParametersCommand();
		command.setEquipmentId(this.getId());
		command.setBrzaccVLDeleteAllTrapAddrs(1);
		
		return command;
	}
	
	/**
	 * Creates a command instance to delete all IP addr Ranges.
	 * 
	 * @return an instance of {@link VlNwMngParametersCommand} with
	 *         <tt>equipmentId</tt> attribute set to the id of this equipment.
	 */
	public VlNwMngParametersCommand createDeleteAllIPAddrRangesCommand() {
		VlNwMngParametersCommand command = new VlNwMngParametersCommand();
		command.setEquipmentId(this.getId());
		command.setBrzaccVLDeleteAllNwIpRanges(1);
		
		return command;
	}
	
	/**
	 *  Creates a command instance to delete all Ip addrs.
	 * 
	 * @return an instance of {@link VlNwMngParametersCommand} with
	 *         <tt>equipmentId</tt> attribute set to the id of this equipment.
	 */
	public VlNwMngParametersCommand createDeleteAllIPAddrsCommand() {
		VlNwMngParametersCommand command = new VlNwMngParametersCommand();
		command.setEquipmentId(this.getId());
		command.setBrzaccVLDeleteAllNwIpAddrs(1);
		
		return command;
	}
	
	/**
	 * Creates a command instance to set the selected freq of this equipment. <br>
	 * Only the <tt>equipmentId</tt> attribute and the selected freq subset value will be set.
	 * 
	 * @return an instance of {@link VlFrequencyDefinitionCommand} with
	 *         <tt>equipmentId</tt> attribute set to the id of this equipment.
	 */
	public VlFrequencyDefinitionCommand createSetSelectedFrequenciesCommand() {
		// Only the equipment id and the selected-subset field (1) are set, as with the auto sub
		// band builder.
		VlFrequencyDefinitionCommand vlFrequencyDefinitionCommand = initFrequencyDefinitionCommand();
		vlFrequencyDefinitionCommand.setBrzaccVLSetSelectedFreqSubset(1);
		return vlFrequencyDefinitionCommand;
	}
	
    /** 
     * {@inheritDoc}
     * This implementation returns an empty collection. Subclasses can override this method to return the equipment associated with them as managed equipment.
     */
    public Collection<ManagedEquipment> findManagedEquipment() {
    	// A new empty list is returned on each call, so callers may add to it without affecting
    	// later calls.
    	return new ArrayList<ManagedEquipment>();
    }

    /**
     * Sets the associated unit. This implementation is null. The paramter has no effect.  <br>
     * This method shall be overridden to provide any useful associated unit.
     */
	public void setAssociatedUnit( String associatedUnit  )
	{
		// not used
		this.associatedUnit = null;
	}

    /**
     * This method returns null. This method shall be overridden to provide any useful associated unit.
     */
	public String getAssociatedUnit ()
	{
		return null;
	}

	public int getBasicType ()
	{
		return basicType;
	}

	public String getESSID ()
	{
		return ESSID;
	}

	public String getIPAddress ()
	{
		return IPAddress;
	}

	public Integer getLastReceivedTrapSeqNo()
	{
		return lastReceivedTrapSeqNo ;
	}

	public Long getLicenseID()
	{
		return licenseID;
	}

	public String getMACAddress ()
	{
		return MACAddress;
	}
	// Nullable, since it is boxed and nothing here assigns a default.
	public Integer getRadioBand() {
		return radioBand;
	}

	public void setRadioBand(Integer radioBand) {
		this.radioBand = radioBand;
	}
	
	public String getMainSoftwareVersion() {
		return mainSoftwareVersion;
	}

	/**
	 * @return the countryCode
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * @param countryCode the countryCode to set
	 */
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/** {@inheritDoc} */
	@Override
	@Transient
	public SNMPManagementInterface getManagementInterface() {
		// A new interface object is built on each call from the current fields, so later changes
		// to this equipment are not reflected in earlier results; the final argument is always 1,
		// and setManagementInterface copies back all the other values.
		return new SNMPManagementInterface( IPAddress, snmpPort.intValue(), snmpReadCommunity, snmpWriteCommunity, snmpRetries.intValue(), snmpTimeout.longValue(), 1 );
	}

	// The Boolean getters wrap primitive fields, so they return false rather than null when the
	// flag was never set.
	public Boolean getNGExistence ()
	{
		return NGExistence ;
	}

	public String getRuntimeESSID ()
	{
		return runtimeESSID;
	}

	public String getShadowSoftwareVersion() {
		return shadowSoftwareVersion;
	}

    public Integer getSnmpPort() {
		return snmpPort;
	}

	public String getSnmpReadCommunity() {
		return snmpReadCommunity;
	}

	public Integer getSnmpRetries() {
		return snmpRetries;
	}

	public Long getSnmpTimeout() {
		return snmpTimeout;
	}

	public String getSnmpWriteCommunity() {
		return snmpWriteCommunity;
	}

	@Transient
	public Version getSoftwareVersion()
	{
		// Parses the inherited firmware version, not mainSoftwareVersion, into a new Version
		// object on each call.
		return VersionFactory.getInstance().createVersion( this.getFirmwareVersion() );
	}

	public int getType ()
	{
		return type;
	}

	public Boolean getVGExistence ()
	{
		return VGExistence;
	}

	public Boolean getWi2ApExistence ()
	{
		return wi2ApExistence;
	}

	public String getWiAP ()
	{
		return wiAP;
	}

	public boolean isDFSSupported ()
	{
		return DFSSupported;
	}

	public void setBasicType ( int basicType )
	{
		this.basicType = basicType;
	}

	public void setDFSSupported ( boolean DFSSupported )
	{
		this.DFSSupported = DFSSupported;
	}
	
	public void setESSID ( String essid ) {
		ESSID = essid;
	}
	
	public void setIPAddress(String address) {
		IPAddress = address;
		// The raw string is kept in IPAddress no matter what, and is also parsed into the
		// inherited address field; if parsing throws, the exception is swallowed and the inherited
		// field keeps its earlier value, so the two can differ until validate flags a bad IPv4
		// string.
		try {
			setIpAddr(new IpAddress(address).getIpAddress());
		} catch (Exception e) {
			//Do nothing
		}
	}

	public void setLastReceivedTrapSeqNo( Integer lastReceivedTrapSeqNo )
	{
		this.lastReceivedTrapSeqNo = lastReceivedTrapSeqNo;
	}

	public void setLicenseID( Long licenseID )
	{
		this.licenseID = licenseID;
	}

	/**
	 * Sets the MAC address of the board.
	 * @param MACAddress The MAC address to set.
	 */
	public void setMACAddress ( String MACAddress )
	{
		// Cleared first so that a null argument leaves MACAddress null, not an empty string.
		this.MACAddress = null;
		if (null != MACAddress)
		{
			this.MACAddress = formatMACAddress (MACAddress);
		}
		// The GUI form is derived from the raw argument, not from the stored form; for "
		// 00:1a:2b:3c:4d:5e " the stored value is "00 1A 2B 3C 4D 5E" and the GUI value is
		// "00-1A-2B-3C-4D-5E", while a null argument gives "".
		formattedMACAddress = VlEquipment.formatMACAddress4GUI (MACAddress);
	}

	public void setMainSoftwareVersion ( String mainSoftwareVersion )
	{
		this.mainSoftwareVersion = mainSoftwareVersion;
	}

	public void setManagementInterface(SNMPManagementInterface managementInterface) {
		// Goes through setIPAddress rather than assigning the field, so the inherited parsed
		// address is updated too.
		this.setIPAddress(managementInterface.getIp());
		this.setSnmpPort(managementInterface.getPort());
		this.setSnmpReadCommunity(managementInterface.getReadCommunity());
		this.setSnmpWriteCommunity(managementInterface.getWriteCommunity());
		this.setSnmpRetries(managementInterface.getRetries());
		this.setSnmpTimeout(managementInterface.getTimeout());
	}

	public void setNGExistence ( boolean NGExistence )
	{
		this.NGExistence = NGExistence;
	}

	public void setRuntimeESSID ( String runtimeESSID )
	{
		this.runtimeESSID = runtimeESSID;
	}

	public void setShadowSoftwareVersion( String shadowSoftwareVersion )
	{
		this.shadowSoftwareVersion = shadowSoftwareVersion;
	}

	public void setSnmpPort ( Integer snmpPort )
	{
		this.snmpPort = snmpPort;
	}

	public void setSnmpReadCommunity ( String snmpReadCommunity )
	{
		this.snmpReadCommunity = snmpReadCommunity;
	}

	public void setSnmpRetries ( Integer snmpRetries )
	{
		this.snmpRetries = snmpRetries;
	}

	public void setSnmpTimeout ( Long snmpTimeout )
	{
		this.snmpTimeout = snmpTimeout;
	}

	public void setSnmpWriteCommunity ( String snmpWriteCommunity )
	{
		this.snmpWriteCommunity = snmpWriteCommunity;
	}

	public void setType ( int type )
	{
		this.type = type;
		// Keeps the model in step with the code: setType(11) sets the model to "VlType_su_54_BD",
		// and an unmatched code sets "VlTypeUnknown".
		setModel(typeToString());
	}

	public void setVGExistence ( boolean VGExistence )
	{
		this.VGExistence = VGExistence;
	}

	public void setWi2ApExistence ( boolean wi2ApExistence )
	{
		this.wi2ApExistence = wi2ApExistence;
	}

	public void setWiAP ( String wiAP )
	{
		this.wiAP = wiAP;
	}
	
	public int getWlpLicense() {
        return wlpLicense;
    }

    public void setWlpLicense(int wlpLicense) {
        this.wlpLicense = wlpLicense;
    }

    public int getFipsLicense() {
        return fipsLicense;
    }

    public void setFipsLicense(int fipsLicense) {
        this.fipsLicense = fipsLicense;
    }
    
    public int getSu54Support() {
		return su54Support;
	}

	public void setSu54Support(int su45Support) {
		this.su54Support = su45Support;
	}

	public int getSu8Support() {
		return su8Support;
	}

	public void setSu8Support(int su8Support) {
		this.su8Support = su8Support;
	}

    @Transient
    public boolean isUnmanageable() {
        // States 0 and -1 both count as unmanageable
        return ((this.manageableState == 0)
                || (this.manageableState == -1)); 
    }

    public int getManageableState() {
        return this.manageableState;
    }

    public void setManageableState(int manageableState) {
        this.manageableState = manageableState;
    }
    
	public String typeToString ()
	{
		// Looks up the string key for the current type; codes outside 1..31 fall through to
		// VlStringTypeUnknown.
		String result = VlStringTypeUnknown;
		switch ( type )
		{
		case VlType_auBS:
			result = VlStringType_auBS;
			break;
		case VlType_auBS4900:
			result = VlStringType_auBS4900;
			break;
		case VlType_auSA:
			result = VlStringType_auSA;
			break;
		case VlType_auSA4900:
			result = VlStringType_auSA4900;
			break;
		case VlType_bu_B100:
			result = VlStringType_bu_B100;
			break;
		case VlType_bu_B14:
			result = VlStringType_bu_B14;
			break;
		case VlType_bu_B28:
			result = VlStringType_bu_B28;
			break;
		case VlType_rb_B100:
			result = VlStringType_rb_B100;
			break;
		case VlType_rb_B14:
			result = VlStringType_rb_B14;
			break;
		case VlType_rb_B28:
			result = VlStringType_rb_B28;
			break;
		case VlType_su_24_BD:
			result = VlStringType_su_24_BD;
			break;
		case VlType_su_3_1D:
			result = VlStringType_su_3_1D;
			break;
		case VlType_su_3_4D:
			result = VlStringType_su_3_4D;
			break;
        case VlType_su_54_BD:
            result = VlStringType_su_54_BD;
            break;
        case VlType_su_6_1D:
			result = VlStringType_su_6_1D;
			break;
		case VlType_su_EZ:
			result = VlStringType_su_EZ;
			break;
		case VlType_su_6_BD:
			result = VlStringType_su_6_BD;
			break;
		case VlType_su_BD:
			result = VlStringType_su_BD;
			break;
		case VlType_su_I:
			result = VlStringType_su_I;
			break;
		case VlType_suBD4900:
			result = VlStringType_suBD4900;
			break;
		case VlType_ausBS:
			result = VlStringType_ausBS;
			break;
		case VlType_ausSA:
			result = VlStringType_ausSA;
			break;
		case VlType_bu_B10:
			result = VlStringType_bu_B10;
			break;
		case VlType_rb_B10:
			result = VlStringType_rb_B10;
			break;
		case VlType_su_8_BD:
			result = VlStringType_su_8_BD;
			break;
		case VlType_au_E:
			result = VlStringType_au_E;
			break;
		case VlType_su_V:
			result = VlStringType_su_V;
			break;
		case VlType_su_1_BD:
			result = VlStringType_su_1_BD;
			break;
		case VlType_su_3_L:
			result = VlStringType_su_3_L;
			break;
		case VlType_su_6_L:
			result = VlStringType_su_6_L;
			break;
		case VlType_su_12_L:
			result = VlStringType_su_12_L;
			break;
        }
		
		return result;
	}
	
    public void validate( List<InvalidValue> invalidValues )
    {
        // Appends one InvalidValue per failed rule and never clears the list, so callers can
        // collect entries from several validate calls into one list; the checks run in the order
        // name, IP, read community, write community, retries, timeout.
        Internationalizer thisI18n = Internationalizer.getInternationalizer( VlEquipment.class );

        String name = getName();
        // A null name or one longer than 255 characters fails; an empty name passes this check.
        if ( name == null || name.length() > 255 )
        {
            String propertyName = "name";
            String translatedDescription = thisI18n.translateString("InvalidName", new Object[] { 0, 255 });
            invalidValues.add( new InvalidValue
                               ( translatedDescription, SNMPManagementInterface.class, propertyName, name, this ) );
        }
        
        // Checks the raw IPAddress string as stored, not the inherited parsed address.
        if ( !IPv4Validator.isValidIp( IPAddress ) )
        {
            invalidValues.add( new InvalidValue
                    ( thisI18n.translateString("SNMPManagementInterfaceInvalidIpAddress" ),
                            VlEquipment.class, "IPAddress", IPAddress, this ) );
        }
        
        // The community must be non-null and not blank after trimming, and its untrimmed length
        // must be at most 8; "public" passes, "   " fails and "123456789" fails.
        if ( snmpReadCommunity == null || snmpReadCommunity.trim().equals( "" ) || snmpReadCommunity.length()>8  )
        {
            invalidValues.add( new InvalidValue
                    ( thisI18n.translateString( "SNMPManagementInterfaceInvalidReadCommunity" ,
                    							new Object[]{ 1, 8 } ),
                            VlEquipment.class, "snmpReadCommunity", snmpReadCommunity, this ) );
        }

        if ( snmpWriteCommunity == null || snmpWriteCommunity.trim().equals( "" ) || snmpWriteCommunity.length()>8  )
        {
            invalidValues.add( new InvalidValue
                    ( thisI18n.translateString( "SNMPManagementInterfaceInvalidWriteCommunity" ,
    							new Object[]{ 1, 8 } ),
                            VlEquipment.class, "snmpWriteCommunity", snmpWriteCommunity, this ) );
        }

        // Retries must be present and between 0 and 255 inclusive.
        if ( null == snmpRetries || snmpRetries.intValue() < 0 || snmpRetries.intValue() > 255 )
        {
            invalidValues.add( new InvalidValue
                    ( thisI18n.translateString("SNMPManagementInterfaceInvalidSNMPRetries" ,
							new Object[]{ 0, 255 } ),
                            VlEquipment.class, "snmpRetries", snmpRetries, this ) );
        }

        // snmpTimeout is unboxed without a null check, so it must be set; the accepted range is 1
        // to 3600 s in milliseconds, and a failing 500 ms is reported as 0 because of integer
        // division by 1000.
        if ( snmpTimeout.longValue() < 1000L || snmpTimeout.longValue() > 3600000L)
        {
            invalidValues.add( new InvalidValue
                    ( thisI18n.translateString("SNMPManagementInterfaceInvalidTimeOut" ,
							new Object[]{ 1, 3600 } ),
                            VlEquipment.class, "snmpTimeout", Long.valueOf( snmpTimeout.longValue()/1000L ), this ) );
        }
    }
    
    // Virtual Methods
	@Transient
    abstract public List<? extends VlEquipment> getAssociatedEquipments();

    @Transient
    abstract public Class<? extends VlEquipment> getClassOfAssociatedEquipment();
    
    // Concrete subclasses implement this to hand themselves to the visitor.
    abstract public void accept( VlEquipmentVisitor vlEquipmentVisitor );
    
    public boolean hasSupportedRunningSWVersion()
	{
		String           runningSWVersion = getFirmwareVersion();
		// Support is decided by VlVersions from the inherited firmware version string, not from
		// the main or shadow version.
		boolean supported = VlVersions.isSupportedSWVersion( runningSWVersion );
		return supported;
	}

    @Transient
    public boolean isOperationalUp() {
      // These three checks read the inherited state: 0 is up, 1 is down and -1 is unreachable; any
      // other state makes all three false.
      return ( 0 == getState() );
    }

    @Transient
	public boolean isOperationalDown() {
      return ( 1 == getState() );
	}

    @Transient
	public boolean isUnreachable() {
      return ( -1 == getState() );
	}

    @Transient
    public String getManagedObjectId()
    {
    	// The id is the subclass prefix followed by the dash form of the MAC, so it depends on
    	// setMACAddress having run; a prefix P and MAC 00:1a:2b:3c:4d:5e give
    	// "P00-1A-2B-3C-4D-5E".
    	String prefix = getManagedObjectIdPrefix();
        return prefix + getFormattedMACAddress();
    }
    
    //Virtual method to be implemented by children classes
    @Transient
    abstract public String getMOIDForAssociatedDevice(String associatedDeviceName);
    
    /**
     * Returns the formatted <tt>MACAddress</tt> of this equipment: groups are separated by a dash. <br>e.g. 00-01-02-03-04-05.
     * Letters will be uppercase.
     * This transient attribute will be set together with the <tt>MACAddress</tt> attribute.
     * @return String
     */
    @Transient
    public String getFormattedMACAddress()
    {
        return formattedMACAddress;
    }
    /**
     * Determines and returns whether the argument <tt>macAddress</tt> is the equivalent
     * of this equipment <tt>macAddress</tt> attribute.
     * @param macAddress String.
     * @return boolean.
     */
	@Transient
    public boolean hasMACAddress( String macAddress )
    {
        // The argument is normalized the same way as the stored value, so "00-1a-2b-3c-4d-5e"
        // matches a stored "00 1A 2B 3C 4D 5E"; no separators are inserted, so "001A2B3C4D5E" does
        // not match.
        boolean same = false;
        if ( null != macAddress && null != MACAddress )
        {
        	String convertedMacAddress = formatMACAddress(macAddress);
            same = MACAddress.equals( convertedMacAddress );
        }
        else
        {
            // Both null counts as the same address, while exactly one null counts as different.
            same = ( null == macAddress && null == MACAddress );
        }
        return same;
    }
    /**
     * Formats an input <tt>macAddress</tt> for upper case and each pair bytes separated by space.
     * @param macAddress String.
     * @return String.
     */
    public static String formatMACAddress(String macAddress) {
        
    	String formatted = "";
        if (null != macAddress) {
            // Trims, turns each run of ':' or '-' into a single space and upper-cases; spaces
            // already present are kept, so "00:1a 2b" becomes "00 1A 2B", and null becomes "".
            formatted = macAddress.trim().replaceAll("[:-]+", " ").toUpperCase();
        }
        return formatted;
    }
    
    /**
     * Formats an input <tt>macAddress</tt> for upper case and each pair bytes separated by a dash.
     * @param macAddress String.
     * @return String.
     */
    public static String formatMACAddress4GUI(String macAddress) {
        
    	String formatted = "";
        if (null != macAddress) {
            // The GUI counterpart turns runs of ':' or space into a single dash and keeps existing
            // dashes; "00 1a:2b" becomes "00-1A-2B", and null becomes "".
            formatted = macAddress.trim().replaceAll("[: ]+", "-").toUpperCase();
        }
        return formatted;
    }
    
    @Transient
	protected abstract String getManagedObjectIdPrefix();
	    
    // Initialization
    private VlAutoSubBandSelectedFreqSubsetCommand initAutoSubBandSelectedFreqSubsetCommand()
    {
    	// The three init helpers only create the command and set this.getId() on it; the public
    	// builders then set the operation field.
    	VlAutoSubBandSelectedFreqSubsetCommand vlAutoSubBandSelectedFreqSubsetCommand = new VlAutoSubBandSelectedFreqSubsetCommand();
    	vlAutoSubBandSelectedFreqSubsetCommand.setEquipmentId( this.getId() );
        return vlAutoSubBandSelectedFreqSubsetCommand;
    }
    
    private VlUnitControlCommand initCommand()
    {
        VlUnitControlCommand vlUnitControlCommand = new VlUnitControlCommand();
        vlUnitControlCommand.setEquipmentId( this.getId() );
        return vlUnitControlCommand;
    }
    
    private VlFrequencyDefinitionCommand initFrequencyDefinitionCommand()
    {
    	VlFrequencyDefinitionCommand vlFrequencyDefinitionCommand = new VlFrequencyDefinitionCommand();
    	vlFrequencyDefinitionCommand.setEquipmentId( this.getId() );
        return vlFrequencyDefinitionCommand;
    }

    // Private Methods
	private VlUnitControlCommand createResetControlCommand( int commandOperation )
	{
		// Each private helper below sets exactly one operation field, to the value chosen by its
		// public caller.
		VlUnitControlCommand vlUnitControlCommand = initCommand();
		vlUnitControlCommand.setBrzaccVLResetUnit(commandOperation);
		return vlUnitControlCommand;
	}

    private VlSulResetMgtCommand createSulResetControlCommand( int commandOperation ) {
        // Built without initCommand because it is a different command type; the equipment id is
        // therefore set here directly.
        VlSulResetMgtCommand vlUnitControlCommand = new VlSulResetMgtCommand();
        vlUnitControlCommand.setEquipmentId( this.getId() );
        vlUnitControlCommand.setRebootSystem(commandOperation); 
        return vlUnitControlCommand;
    }

	private VlUnitControlCommand createChangeUnitTypeCommand( int commandOperation ) {
		VlUnitControlCommand vlUnitControlCommand = initCommand();
		vlUnitControlCommand.setBrzaccVLChangeUnitType(commandOperation);
		return vlUnitControlCommand;
	}
	
	private VlUnitControlCommand createExitTelnetControlCommand( int commandOperation ) {
		VlUnitControlCommand vlUnitControlCommand = initCommand();
		vlUnitControlCommand.setBrzaccVLExitTelnet(commandOperation);
		return vlUnitControlCommand;
	}

	private VlUnitControlCommand createRunControlCommand( int commandOperation )
	{
		VlUnitControlCommand vlUnitControlCommand = initCommand();
		vlUnitControlCommand.setBrzaccVLFlashMemoryControl(commandOperation);
		return vlUnitControlCommand;
	}

	private VlUnitControlCommand createSaveCommand( int commandOperation )
	{
		VlUnitControlCommand vlUnitControlCommand = initCommand();

		// Called only by createCurrentConfigurationSaveCommand, with 1.
		vlUnitControlCommand.setBrzaccVLSaveConfiguration(commandOperation);
		return vlUnitControlCommand;
	}
}
