package com.melletec.vl.mo.sul;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPScalarGroup;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.validation.WeakLength;
import com.melletec.validation.WeakRange;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * In diesem Objekt sind die Einstellungen fuer die drahtlose Konnektivitaet
 * eines AiroSystemUnit abgelegt.
 */

@Entity
@SNMPScalarGroup(groupOID = VlSulWirelessMgt.WIRELESS_MANAGEMENT_OID)
@org.hibernate.annotations.Entity(dynamicUpdate=true)
public class VlSulWirelessMgt
    extends ScalarMO {

    public static final String WIRELESS_MANAGEMENT_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2";

    /**
     * Member suffixes run 1 to 14, 16 to 20, 22, 23 and 25. Arcs 15, 21 and 24 under the group are
     * not mapped by this class. A new attribute needs a suffix that no constant here already uses.
     */
    public static final String WIRELESS_ESSID_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.1";
    public static final String AUTHENTICATION_TYPE_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.2";
    public static final String DATA_ENCRYPTION_OPTION_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.3";
    public static final String DEFAULT_KEY_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.4";

    public static final String KEY1_STRING_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.5";
    public static final String KEY2_STRING_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.6";
    public static final String KEY3_STRING_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.7";
    public static final String KEY4_STRING_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.8";

    public static final String THRESHOLD_RTS_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.9";

    public static final String TX_POWER_LEVEL_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.10";
    public static final String MODULATION_TYPE_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.11";
    public static final String LINK_RATE_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.12";
    public static final String MAX_RF_DISTANCE_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.13";

    public static final String SECURITY_MODE_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.14";

    public static final String MIN_CONTENTION_WINDOW_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.16";
    public static final String MAX_CONTENTION_WINDOW_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.17";

    public static final String SU_AIFS_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.18";
    public static final String SU_HARDWARE_RETRIES_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.19";

    public static final String SU_PREFERRED_AU_MAC_ADDRESS_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.20";
    public static final String BANDWIDTH_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.22";
    public static final String BURST_TIME_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.23";

    public static final String FREQUENCIES_OID = "1.3.6.1.4.1.12394.1.1.15.1.8.2.25";

    private long id;

    private NetworkResourceConfiguration nrConfiguration;

    private String wirelessESSID;
    private Integer authenticationType;

    private Integer dataEncryptionOption;
    private Integer defaultKey;

    private String key1String;
    private String key2String;
    private String key3String;
    private String key4String;

    private Integer thresholdRTS;

    private Integer txPowerLevel;
    private Integer modulationType;
    private Integer linkRate;
    private Integer maxRFDistance;

    private Integer securityMode;

    private Integer minContentionWindow;
    private Integer maxContentionWindow;

    private Integer suAIFS;
    private Integer suHardwareRetries;

    private String suPreferredAuMacAddress;

    private Integer bandwidth;
    private Integer burstTime;

    private String frequencies;

    static {

      /**
       * SNMP as transport protocol for AiroSystemUnit33
       */
      ManagedObjectAccessHandlerRegistry.registerHandler(
         VlSulWirelessMgt.class,
          SNMP.class,
          new ManagedObjectAccessHandlerFactory<VlSulWirelessMgt>() {

							// This block runs once, when the class is initialized. Each
							// registration is keyed by this class together with a protocol class,
							// so SNMP and the configuration file get separate factories.
							// createHandler builds a new handler on every call, so no handler
							// state is shared between callers.
							@Override
							public ManagedObjectAccessHandler<VlSulWirelessMgt> createHandler() {
								// The SNMP handler is bound only to this class, and nothing else
								// is configured on it before it is returned.
								DefaultManagedObjectAccessHandler<VlSulWirelessMgt> handler =
										new DefaultManagedObjectAccessHandler<VlSulWirelessMgt>(VlSulWirelessMgt.class);
								return handler;
							}

            });

        /**
         * configuration file as transport protocol for AiroSystemUnit33
         */

        ManagedObjectAccessHandlerRegistry.registerHandler(
            VlSulWirelessMgt.class,
            VlConfigFileProtocol.class,
            new ManagedObjectAccessHandlerFactory<VlSulWirelessMgt>() {

							@Override
							public ManagedObjectAccessHandler<VlSulWirelessMgt> createHandler() {
								// The configuration-file transport gets its own handler type,
								// again bound only to this class. The two factories differ only in
								// their protocol key.
								VlConfigFileMOAccessHandler<VlSulWirelessMgt> handler =
										new VlConfigFileMOAccessHandler<VlSulWirelessMgt>(VlSulWirelessMgt.class);
								return handler;
							}

            });

    }

    /**
     * JPA requires a public or protected no-argument constructor for an entity, so this one has to
     * stay even if other constructors are added.
     */
    public VlSulWirelessMgt() {
    }
    /**
     * @return the unique identifier of the object
     */

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {

      // Because @Id sits on the getter, the persistence provider uses property access for the
      // whole entity. It reads and writes every column through these getters and setters, so
      // mapping annotations belong on getters, not on fields. The id is a primitive long, so it
      // reads 0 until the provider assigns one on the first save.
      return id;

    }

    /**
     * @param id the unique identifier of the object
     */
    public void setId(long id) {

      // JPA does not allow changing the identifier of an entity that is already persistent, so
      // only the provider should call this once the row exists.
      this.id = id;

    }


    /**
     * Many wireless settings rows may point at the same configuration. The foreign key column is
     * named nrConfigId.
     */
    @ManyToOne
    @JoinColumn(name="nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
       return this.nrConfiguration;
    }

    /**
     * Passing null clears the link. The setter only assigns this side and does not update anything
     * on the configuration object.
     */
    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
      this.nrConfiguration = nrConfiguration;
    }

    @Transient
    public String getRowKey() {

       // A scalar group has exactly one instance, and SNMP addresses that instance with the suffix
       // 0. The key is therefore a constant, and @Transient keeps it out of the persisted columns.
       return "0";

    }

    /**
     * @return Wireless ESSID String The ESSID setting is used to configure a unique identifier for this wireless device.
     */
    @SNMPParameter(OID = VlSulWirelessMgt.WIRELESS_ESSID_OID,
            type = -128, readOnly = false)
    @ConfigAttribute
    @WeakLength(min=0, max=32)
    public String getWirelessESSID() {
        // The 0 to 32 bound is declared only through @WeakLength. The setter stores any string,
        // including null or one longer than 32, so checking is left to whatever evaluates the
        // annotation. Like every attribute here, this one is declared readOnly = false, so it can
        // be written through SNMP as well as read.
        return this.wirelessESSID;
    }

    /**
     * @param wirelessESSID Wireless ESSID String The ESSID setting is used to configure a unique identifier for this wireless device.
     */
    public void setWirelessESSID(String wirelessESSID) {
        this.wirelessESSID = wirelessESSID;
    }

    /**
     * @return <p>Indicates the type of authentication that this SU will use to log in to an AU.</p>
     * <i>auth-open</i> - 1<br>
     * <i>auth-shared-key</i> - 2<br>
     * <i>auth-double</i> - 3<br>
     * <i>auth-eap</i> - 4<br>
     */
    @SNMPParameter(OID = VlSulWirelessMgt.AUTHENTICATION_TYPE_OID,
            type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getAuthenticationType() {
        // Integer is used instead of int here and in the other numeric attributes, so null can
        // stand for a value that has not been set. Callers that unbox these getters must handle
        // null.
        return this.authenticationType;
    }
    /**
     * @param authenticationType <p>Indicates the type of authentication that this SU will use to log in to an AU.</p>
     * <i>auth-open</i> - 1<br>
     * <i>auth-shared-key</i> - 2<br>
     * <i>auth-double</i> - 3<br>
     * <i>auth-eap</i> - 4<br>
     */
    public void setAuthenticationType(Integer authenticationType) {
        this.authenticationType = authenticationType;
    }

    /**
     * <i>disabled</i> - 1 The data over the link is not encrypted.<br>
     * <i>wep40</i> - 2 The data over the link is encrypted using the 64 bit WEP encryption.<br>
     * <i>wep128</i> - 3 The data over the link is encrypted using the 128 bit WEP encryption.<br>
     * <i>tkip</i> - 4 The data over the link is encrypted using the TKIP encryption and no authentication and key management.<br>
     * <i>8021x-disabled-tkip</i> - 5 The data over the link is encrypted using the TKIP encryption and 802.1x authentication
     * and key management with encryption disabled for protocol level filtering<br>
     * <i>8021x-with-tkip</i> - 6 The data over the link is encrypted using the TKIP encryption and 802.1x authentication
     * and key management with encryption enabled for protocol level filtering<br>
     */
    @SNMPParameter(OID = VlSulWirelessMgt.DATA_ENCRYPTION_OPTION_OID,
            type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getDataEncryptionOption() {
        // Codes 1 to 6 are listed above, but the setter stores any Integer, including values
        // outside that list and null.
        return this.dataEncryptionOption;
    }
    /**
     * @param dataEncryptionOption <i>disabled</i> - 1 The data over the link is not encrypted.<br>
     * <i>wep40</i> - 2 The data over the link is encrypted using the 64 bit WEP encryption.<br>
     * <i>wep128</i> - 3 The data over the link is encrypted using the 128 bit WEP encryption.<br>
     * <i>tkip</i> - 4 The data over the link is encrypted using the TKIP encryption and no authentication and key management.<br>
     * <i>8021x-disabled-tkip</i> - 5 The data over the link is encrypted using the TKIP encryption and 802.1x authentication
     * and key management with encryption disabled for protocol level filtering<br>
     * <i>8021x-with-tkip</i> - 6 The data over the link is encrypted using the TKIP encryption and 802.1x authentication
     * and key management with encryption enabled for protocol level filtering<br>
     */
    public void setDataEncryptionOption(Integer dataEncryptionOption) {
        this.dataEncryptionOption = dataEncryptionOption;
    }

    /**
     * @return the WEP key to be used in data encryption
     */
    @SNMPParameter(OID = VlSulWirelessMgt.DEFAULT_KEY_OID,
            type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getDefaultKey() {
        return this.defaultKey;
    }

    /**
     * @param defaultKey the WEP key to be used in data encryption
     */
    public void setDefaultKey(Integer defaultKey) {
        this.defaultKey = defaultKey;
    }

    /**
     * @return <p>Wireless WEPKEY String</p>
     * <p>The hex string representing the key for this wireless device.</p>
     *<p> The encryption key can be entered in two ways: in ASCII format or as 40/128 bit hex string.</p>
     */
    @SNMPParameter(OID = VlSulWirelessMgt.KEY1_STRING_OID,
            type = -128, readOnly = false)
    @ConfigAttribute
    @WeakLength(min=0, max=34)
    public String getKey1String() {
        // All four key attributes share the same 0 to 34 length bound, so they should be kept in
        // step if it changes. As with the ESSID, the setters themselves do not check the length.
        return this.key1String;
    }

    /**
     * @param key1String <p>Wireless WEPKEY String</p>
     * <p>The hex string representing the key for this wireless device.</p>
     *<p> The encryption key can be entered in two ways: in ASCII format or as 40/128 bit hex string.</p>
     */
    public void setKey1String(String key1String) {
        this.key1String = key1String;
    }

    /**
     * @return <p>Wireless WEPKEY String</p>
     * <p>The hex string representing the key for this wireless device.</p>
     *<p> The encryption key can be entered in two ways: in ASCII format or as 40/128 bit hex string.</p>
     */
    @SNMPParameter(OID = VlSulWirelessMgt.KEY2_STRING_OID,
            type = -128, readOnly = false)
    @ConfigAttribute
    @WeakLength(min=0, max=34)
    public String getKey2String() {
        return this.key2String;
    }

    /**
     * @param key2String <p>Wireless WEPKEY String</p>
     * <p>The hex string representing the key for this wireless device.</p>
     *<p> The encryption key can be entered in two ways: in ASCII format or as 40/128 bit hex string.</p>
     */
    public void setKey2String(String key2String) {
        this.key2String = key2String;
    }

    /**
     * @return <p>Wireless WEPKEY String</p>
     * <p>The hex string representing the key for this wireless device.</p>
     *<p> The encryption key can be entered in two ways: in ASCII format or as 40/128 bit hex string.</p>
     */
    @SNMPParameter(OID = VlSulWirelessMgt.KEY3_STRING_OID,
            type = -128, readOnly = false)
    @ConfigAttribute
    @WeakLength(min=0, max=34)
    public String getKey3String() {
        return this.key3String;
    }

    /**
     * @param key3String <p>Wireless WEPKEY String</p>
     * <p>The hex string representing the key for this wireless device.</p>
     *<p> The encryption key can be entered in two ways: in ASCII format or as 40/128 bit hex string.</p>
     */
    public void setKey3String(String key3String) {
        this.key3String = key3String;
    }

    /**
     * @return <p>Wireless WEPKEY String</p>
     * <p>The hex string representing the key for this wireless device.</p>
     *<p> The encryption key can be entered in two ways: in ASCII format or as 40/128 bit hex string.</p>
     */
    @SNMPParameter(OID = VlSulWirelessMgt.KEY4_STRING_OID,
            type = -128, readOnly = false)
    @ConfigAttribute
    @WeakLength(min=0, max=34)
    public String getKey4String() {
        return this.key4String;
    }

    /**
     * @param key4String <p>Wireless WEPKEY String</p>
     * <p>The hex string representing the key for this wireless device.</p>
     *<p> The encryption key can be entered in two ways: in ASCII format or as 40/128 bit hex string.</p>
     */
    public void setKey4String(String key4String) {
        this.key4String = key4String;
    }

    /**
     * The value in bytes of the minimum packet fragment size that requires RTS/CTS signalling to be used.
     *
     * @return Threshold value for the SU to initiate RTS/CTS signalling before sending or forwarding a packet the packet
     */
    @SNMPParameter(OID = VlSulWirelessMgt.THRESHOLD_RTS_OID,
            type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getThresholdRTS() {
        return this.thresholdRTS;
    }

    /**
     * @param thresholdRTS The value in bytes of the minimum packet fragment size that requires RTS/CTS signalling to be used.
     */
    public void setThresholdRTS(Integer thresholdRTS) {
        this.thresholdRTS = thresholdRTS;
    }

    /** Scales transmit power to user-selected limits.
     * @return the tx power level
     */
    @SNMPParameter(OID = VlSulWirelessMgt.TX_POWER_LEVEL_OID,
            type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getTxPowerLevel() {
        return this.txPowerLevel;
    }

    /**
     * @param txPowerLevel Scales transmit power to user-selected limits
     */

    public void setTxPowerLevel(Integer txPowerLevel) {
        this.txPowerLevel = txPowerLevel;
    }

    /**
     * Determines if the SU uses its default RF modulation type or if it requests the Association AU to set the modulation
     * @return mode based on its LIR and AU selections
     *<ul>
     *<li>0. Modulation type not requested by SU</li>
     *<li>1. SU requests fixed modulation type from AU</li>
     *</ul>
     */
    @SNMPParameter(OID = VlSulWirelessMgt.MODULATION_TYPE_OID,
            type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getModulationType() {
        return this.modulationType;
    }

    /**
     * defines modulation type
     * @param modulationType
     */
    public void setModulationType(Integer modulationType) {
        this.modulationType = modulationType;
    }

    /**
     * @return Identifies if the SU uses its default link rate or if it requests the Association AU to set the link rate. The link rate values (bandwidth values)
	 * supported are provided in the PMP 320 Systems User Guide.
     *The link rate displayed in the SU status page is the allocated link rate.
     *<ul>
     *<li>0 - Not requesting SU (no override)</li>
     *<li>1 - Requesting SU (use requested value)</li>
     *</ul>
     */

    @SNMPParameter(OID = VlSulWirelessMgt.LINK_RATE_OID,
            type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getLinkRate() {
        return this.linkRate;
    }

    /**
     * Identifies if the SU uses its default link rate or if it requests the Association AU to set the link rate. The link rate values (bandwidth values)
	* @param linkRate no override or requesting SU the link rate values supported are provided in the PMP 320 Systems User Guide.
	*The link rate displayed in the SU status page is the allocated link rate.
     */
    public void setLinkRate(Integer linkRate) {
        this.linkRate = linkRate;
    }

    /**
     * @return Maximum RF distance between AU and SU.
     * Set to 0 for no limit or to any integer between 1 and 30 miles (for 2.4GHz) or 40 miles (for 4.x GHz and 5.x GHz)
     * that is a multiple of 1 mile
     */
    @SNMPParameter(OID = VlSulWirelessMgt.MAX_RF_DISTANCE_OID,
            type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getMaxRFDistance() {
        return this.maxRFDistance;
    }

    /**
     * Maximum RF distance between AU and SU.
     * @param maxRFDistance Set to 0 for no limit or to any integer between 1 and 30 miles (for 2.4GHz) or 40 miles (for 4.x GHz and 5.x GHz)
	 * that is a multiple of 1 mile
     */
    public void setMaxRFDistance(Integer maxRFDistance) {
        this.maxRFDistance = maxRFDistance;
    }

    /**
     * Adaptive-bpsk(0) and Turbo-Mode(1) are two adaptive modulation modes supported by PMP 320 units. Use the Security Mode parameter
     * on the AU/SU Wireless page to select Adaptive-bpsk mode or Turbo Mode security for all associating SUs of the AU.
     * @return securityMode
     */
    @SNMPParameter(OID = VlSulWirelessMgt.SECURITY_MODE_OID,
            type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getSecurityMode() {
        return this.securityMode;
    }

    /**
     * Adaptive-bpsk(0) and Turbo-Mode(1) are two adaptive modulation modes supported by PMP 320 units. Use the Security Mode parameter
     * on the AU/SU Wireless page to select Adaptive-bpsk mode or Turbo Mode security for all associating SUs of the AU.
     * <p>When Adaptive-bpsk mode is selected, the SU first tries to register or associate at the modulation level and
     * mode that was used the last time the SU was successfully registered or associated to the AU. If the SU could
     * not register at its initial startup modulation mode level, the SU attempts to register at the modulation modes
     * (except for the Turbo Mode levels). If the SU cannot register at any Adaptive-Bpsk Mode levels in 30 seconds,
     * the SU changes to Turbo Mode and picks the next modulation mode to try for registration.</p>
     * <p>With the Turbo Mode selection for the AU, AU associates with an SU only if the SU is capable of the
     * AU-selected Turbo Mode, either 64 QAM 16/24 or 64 QAM 16/20.</p>
     * <p>SUs that attempt to register with Turbo-Mode the AU device display a Turbo Mode status as failed in the
     * Turbo Mode column on the Session Status page (Home > Session Status). The column Turbo Mode is not present when Adaptive-bpsk mode is selected.</p>
     * <p>When Turbo Mode is selected, the Turbo Mode column is shown in the Session Status table. The Turbo
     * Mode column successfully negotiates Turbo-Mode only for the SUs that successfully register to AU.</p>
     * @param securityMode securityMode
     */
    public void setSecurityMode(Integer securityMode) {
        this.securityMode = securityMode;
    }

    /**
     * @return parameter for QoS used by the AU ranging from 0 to 10
     */
    @SNMPParameter(OID = VlSulWirelessMgt.MIN_CONTENTION_WINDOW_OID,
            type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getMinContentionWindow() {
        // This value is stored independently of the maximum contention window, and this class
        // checks no relation between the two.
        return this.minContentionWindow;
    }

    /**
     * @param minContentionWindow setting the parameter for QoS used by the AU ranging from 0 to 10
     */
    public void setMinContentionWindow(Integer minContentionWindow) {
        this.minContentionWindow = minContentionWindow;
    }

    /**
     * @return parameter for QoS used by the AU ranging from 0 to 10
     */
    @SNMPParameter(OID = VlSulWirelessMgt.MAX_CONTENTION_WINDOW_OID,
            type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getMaxContentionWindow() {
        return this.maxContentionWindow;
    }

    /**
     * @param maxContentionWindow setting the parameter for QoS used by the AU ranging from 0 to 10
     */
    public void setMaxContentionWindow(Integer maxContentionWindow) {
        this.maxContentionWindow = maxContentionWindow;
    }

    /**
     * @return Quality of Service (QoS) value for this upstream queue. A number between 1 and 50.
     */
    @SNMPParameter(OID = VlSulWirelessMgt.SU_AIFS_OID,
            type = 2, readOnly = false)
    @ConfigAttribute

    @WeakRange(min=1, max=50)
    public Integer getSuAIFS() {
        // The declared range is 1 to 50 inclusive, and it is the only numeric range declared in
        // this class. The setter accepts any value.
        return this.suAIFS;
    }

    /**
     * @param suAIFS Quality of Service (QoS) value for this upstream queue. A number between 1 and 50.
     */
    public void setSuAIFS(Integer suAIFS) {
        this.suAIFS = suAIFS;
    }

    /**
     * @return Specifies the number of times SU attempts communicate with the thin AU using the hardware before the
     * SU resets the hardware.
     */
    @SNMPParameter(OID = VlSulWirelessMgt.SU_HARDWARE_RETRIES_OID,
            type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getSuHardwareRetries() {
        return this.suHardwareRetries;
    }

    /**
     * @param suHardwareRetries Specifies the number of times SU attempts communicate with the thin AU using the hardware before the
     * SU resets the hardware.
     */
    public void setSuHardwareRetries(Integer suHardwareRetries) {
        this.suHardwareRetries = suHardwareRetries;
    }

    /**
     * @return if the SU has a choice of AUs to associate to, this Mac address is used if it is discovered.
     * This can be 000000000000
     */
    @SNMPParameter(OID = VlSulWirelessMgt.SU_PREFERRED_AU_MAC_ADDRESS_OID,
		 	type = 112, readOnly = false)
    @ConfigAttribute
    public String getSuPreferredAuMacAddress() {
        // This attribute uses SNMP type 112, unlike the -128 used by the other string attributes,
        // so its wire encoding differs from theirs. The string is stored exactly as given.
        return this.suPreferredAuMacAddress;
    }

    /**
     * @param suPreferredAuMacAddress if the SU has a choice of AUs to associate to, this Mac address is used if it is discovered.
     * This can be 000000000000
     */
    public void setSuPreferredAuMacAddress(String suPreferredAuMacAddress) {
        this.suPreferredAuMacAddress = suPreferredAuMacAddress;
    }

    /**
     * @return Maximum usable bandwidth by the SU in the Downstream direction.
@ :11 is the command for setting ethernet traffic bandwidth: valid range is 1-100  Mbps (for 10Mbps ethernet use caution  setting greater than 8)  or 1 - 1000  Mbps (for 100Mbps/Gigabit ethernet use caution when setting greater than 80)  or 126000 is for setting factory default (no Ethernet rate limiting). The last four digits of 126000 correspond to the valid input of 0000.
When using VLAN, the VLAN rate limiting will be automatically disabled for that QoS when the overall
      rate limiting is changed.
     */

    @SNMPParameter(OID = VlSulWirelessMgt.BANDWIDTH_OID,
            type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getBandwidth() {
        return this.bandwidth;
    }

    /**
     * @param bandwidth Maximum usable bandwidth by the SU in the Downstream direction.
     */
    public void setBandwidth(Integer bandwidth) {
        this.bandwidth = bandwidth;
    }

    /**
     * @return Maximum number of bytes that can be sent in the Downstream direction prior to
     * any delay intended to reduce the bandwidth. Burst Time is defined in Kbytes
     * using values ranging from 0 to 5000. Use a value of 0 to disable bandwidth control (default).
     * <p>The SU must reside on the same VLAN Pool in order to measure the downstream Burst time. A
     * higher packets time in peak Burst data rate towards the SU indicates more frequent data shapes
     * per unit time, and hence more impact.</p>
     * <p>The last four digits correspond to the valid range of 0000-5000:</p>
     * @ :15 is the command to set downstream QoS Burst Allocation (Downstream peak data rate) (in Kbytes):
     * valid range is 1-5000    or 127000 is for factory default (no downstream QoS limit).  The last four digits of 127000 correspond to the valid range of 0000-5000.
     */
    @SNMPParameter(OID = VlSulWirelessMgt.BURST_TIME_OID,
          type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getBurstTime() {
    return this.burstTime;
    }

    /**
     * @param burstTime Maximum number of bytes that can be sent in the Downstream direction prior to
     * any delay intended to reduce the bandwidth. Burst Time is defined in Kbytes
     * using values ranging from 0 to 5000. Use a value of 0 to disable bandwidth control (default).
     */

    public void setBurstTime(Integer burstTime) {
        this.burstTime = burstTime;
    }

    /**
     * @return Custom frequencies can be used with DFS and ATPC to create availabel frequency pool optimized to identified interference.
     * Custom frequency should have at least three contiguous frequencies available. If fewer frequencies
     * are configured in CFS then CFS is ignored.
i.e restored to a set of system detected frequencies.
     */

    @SNMPParameter(OID = VlSulWirelessMgt.FREQUENCIES_OID,
            type = -128, readOnly = false)
    @ConfigAttribute
    @Column(length=300)
    public String getFrequencies() {
        // The 300-character limit comes only from the column definition. Unlike the ESSID and the
        // keys, this attribute has no @WeakLength, so a longer value passes the setter and meets
        // the limit only when the row is written.
        return this.frequencies;
    }

    /**
     * @param frequencies Custom frequencies can be used with DFS and ATPC to create availabel frequency pool optimized to identified interference.
     * Custom frequency should have at least three contiguous frequencies available. If fewer frequencies
     * are configured in CFS then CFS is ignored.
     */

    public void setFrequencies(String frequencies) {
        this.frequencies = frequencies;
    }

    /**
     * Retrieves the string represent of this class objects.
     * 
     * @return the string representation of the objects of this class. 
     */
    public String toString()
    {
        // getClass().getName() makes a subclass print its own name. StringBuffer appends null
        // fields as the text "null".
        StringBuffer result = new StringBuffer(getClass().getName()).append('['); 
        // The id and nrConfiguration are left out, so building the string never dereferences the
        // associated configuration.
        result.append("wirelessESSID=").append(wirelessESSID).append(", ");
        result.append("authenticationType=").append(authenticationType).append(", ");
        result.append("dataEncryptionOption=").append(dataEncryptionOption).append(", ");
        result.append("defaultKey=").append(defaultKey).append(", ");
        result.append("key1String=").append(key1String).append(", ");
        result.append("key2String=").append(key2String).append(", ");
        result.append("key3String=").append(key3String).append(", ");
        result.append("key4String=").append(key4String).append(", ");
        result.append("thresholdRTS=").append(thresholdRTS).append(", ");
        result.append("txPowerLevel=").append(txPowerLevel).append(", ");
        result.append("modulationType=").append(modulationType).append(", ");
        result.append("linkRate=").append(linkRate).append(", ");
        result.append("maxRFDistance=").append(maxRFDistance).append(", ");
        result.append("securityMode=").append(securityMode).append(", ");
        result.append("minContentionWindow=").append(minContentionWindow).append(", ");
        result.append("maxContentionWindow=").append(maxContentionWindow).append(", ");
        result.append("suAIFS=").append(suAIFS).append(", ");
        result.append("suHardwareRetries=").append(suHardwareRetries).append(", ");
        result.append("suPreferredAuMacAddress=").append(suPreferredAuMacAddress).append(", ");
        result.append("bandwidth=").append(bandwidth).append(", ");
        result.append("burstTime=").append(burstTime).append(", ");
        result.append("frequencies=").append(frequencies).append(", ");
        
        result.append("]");
        
        return result.toString();
    }
}
