/*
 * Maps one row of an SNMP table as a JPA entity, so that row values can be stored in a database
 * and also described by OID. Each getter carries an SNMPParameter OID under the table's entry OID
 * and an attribute tag: identifier for the index, config for most values, state for one. Each row
 * links to one NetworkResourceConfiguration, and getRowKey derives a text key from the index.
 * Static toString helpers turn coded integers into "name(code)" text, and toString relies on them
 * for a readable dump. A static block registers access-handler factories for the SNMP and VL
 * config-file protocols when the class is first initialized.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.filters.ExactMatchFilter;
import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.VersionFilter;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.IdentifierAttribute;
import com.melletec.meta.mo.StateAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.StaticTableRowMO;
import com.melletec.model.Equipment;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;
import com.melletec.vl.util.VlEquipmentUtil;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * The entry OID is the prefix of every column OID declared on the getters, and indexColumns names
 * the column whose value identifies the row. Because Id sits on a getter, JPA uses property
 * access, so the mapping annotations on the getters take effect and the fields themselves are not
 * annotated.
 */
@Entity
@SNMPTableEntry(entryOID = "1.3.6.1.4.1.12394.1.1.6.11.4.1", indexColumns = { "BrzaccVLNeighborAuIdx" } )
public class VlNeighborAuEntry extends StaticTableRowMO {
	// Database key, separate from the SNMP row index. As a primitive it reads 0 until the
	// provider's generator assigns a value.
	private long id;
	// Owning configuration. It is persisted through the nrConfigId join column declared on the
	// getter, not on this field.
	private NetworkResourceConfiguration nrConfiguration;
	// Row index reported for the table row. It is also the source of getRowKey, so two rows with
	// equal index give equal keys.
	private Integer brzaccVLNeighborAuIdx;
	private String brzaccVLNeighborAuMacAdd;
	private String brzaccVLNeighborAuESSID;
	private Integer brzaccVLNeighborAuSNR;
	private Integer brzaccVLNeighborAuAssocLoadStatus;
	private Integer brzaccVLNeighborAuMark;
	private Integer brzaccVLNeighborAuHwRevision;
	private Integer brzaccVLNeighborAuCountryCode;
	private String brzaccVLNeighborAuSwVer;
	private Integer brzaccVLNeighborAuAtpcOption;
	private Integer brzaccVLNeighborAuAdapModOption;
	private Integer brzaccVLNeighborAuBurstModeOption;
	private Integer brzaccVLNeighborAuDfsOption;
	private Integer brzaccVLNeighborAuConcatenationOption;
	private Integer brzaccVLNeighborAuLearnCountryCodeBySU;
	private Integer brzaccVLNeighborAuSecurityMode;
	private Integer brzaccVLNeighborAuAuthOption;
	private Integer brzaccVLNeighborAuDataEncyptOption;
	private Integer brzaccVLNeighborAuPerSuDistanceLearning;
	// The only value tagged as state rather than config, and its getter also carries a version
	// filter.
	private Integer brzaccVLNeighborAuRSSI;

	// Transient keeps JPA from mapping this getter as a column. String concatenation turns the
	// index into text: index 7 gives "7", and a null index gives the text "null" instead of
	// throwing.
	@Transient
	public String getRowKey() {
		return "" + brzaccVLNeighborAuIdx;
	}

	// Many rows can point at one configuration. The foreign key is stored in this entity's table
	// as nrConfigId.
	@ManyToOne
	@JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}
	
	// Replaces the owner link. The new nrConfigId is written when the entity is next saved.
	public void setNRConfiguration(NetworkResourceConfiguration r) {
		nrConfiguration = r;
	}

	// Each String constant equals a getter name with "get" dropped and the first letter lowered,
	// so renaming a getter means changing the matching constant too.
	public static final String BRZACC_VL_NEIGHBOR_AU_IDX = "brzaccVLNeighborAuIdx";

	public static final String BRZACC_VL_NEIGHBOR_AU_MAC_ADD = "brzaccVLNeighborAuMacAdd";

	public static final String BRZACC_VL_NEIGHBOR_AU_ESSID = "brzaccVLNeighborAuESSID";

	// 255 is the only SNR code with a label. Any other reading prints through the helper's
	// undefined branch.
	public static final int BrzaccVLNeighborAuSNRNa = 255;

	public static final String BRZACC_VL_NEIGHBOR_AU_SNR = "brzaccVLNeighborAuSNR";

	// The int constants are the case labels of the matching toString helper. In every group, 255
	// is the label "na".
	public static final int BrzaccVLNeighborAuAssocLoadStatusFull = 1;

	public static final int BrzaccVLNeighborAuAssocLoadStatusNotFull = 2;

	public static final int BrzaccVLNeighborAuAssocLoadStatusNa = 255;

	public static final String BRZACC_VL_NEIGHBOR_AU_ASSOC_LOAD_STATUS = "brzaccVLNeighborAuAssocLoadStatus";

	public static final String BRZACC_VL_NEIGHBOR_AU_MARK = "brzaccVLNeighborAuMark";

	// Revisions A to E have constants. Code 6 is matched by a literal case in
	// toStringBrzaccVLNeighborAuHwRevision, with no constant of its own.
	public static final int BrzaccVLNeighborAuHwRevisionHwRevisionA = 1;

	public static final int BrzaccVLNeighborAuHwRevisionHwRevisionB = 2;

	public static final int BrzaccVLNeighborAuHwRevisionHwRevisionC = 3;

	public static final int BrzaccVLNeighborAuHwRevisionHwRevisionD = 4;

	public static final int BrzaccVLNeighborAuHwRevisionHwRevisionE = 5;

	public static final int BrzaccVLNeighborAuHwRevisionNa = 255;

	public static final String BRZACC_VL_NEIGHBOR_AU_HW_REVISION = "brzaccVLNeighborAuHwRevision";

	public static final String BRZACC_VL_NEIGHBOR_AU_COUNTRY_CODE = "brzaccVLNeighborAuCountryCode";

	public static final String BRZACC_VL_NEIGHBOR_AU_SW_VER = "brzaccVLNeighborAuSwVer";

	public static final int BrzaccVLNeighborAuAtpcOptionDisable = 1;

	public static final int BrzaccVLNeighborAuAtpcOptionEnable = 2;

	public static final int BrzaccVLNeighborAuAtpcOptionNa = 255;

	public static final String BRZACC_VL_NEIGHBOR_AU_ATPC_OPTION = "brzaccVLNeighborAuAtpcOption";

	public static final int BrzaccVLNeighborAuAdapModOptionDisable = 1;

	public static final int BrzaccVLNeighborAuAdapModOptionEnable = 2;

	public static final int BrzaccVLNeighborAuAdapModOptionNa = 255;

	public static final String BRZACC_VL_NEIGHBOR_AU_ADAP_MOD_OPTION = "brzaccVLNeighborAuAdapModOption";

	public static final int BrzaccVLNeighborAuBurstModeOptionDisable = 1;

	public static final int BrzaccVLNeighborAuBurstModeOptionEnable = 2;

	public static final int BrzaccVLNeighborAuBurstModeOptionNa = 255;

	public static final String BRZACC_VL_NEIGHBOR_AU_BURST_MODE_OPTION = "brzaccVLNeighborAuBurstModeOption";

	public static final int BrzaccVLNeighborAuDfsOptionDisable = 1;

	public static final int BrzaccVLNeighborAuDfsOptionEnable = 2;

	public static final int BrzaccVLNeighborAuDfsOptionNa = 255;

	public static final String BRZACC_VL_NEIGHBOR_AU_DFS_OPTION = "brzaccVLNeighborAuDfsOption";

	public static final int BrzaccVLNeighborAuConcatenationOptionDisable = 1;

	public static final int BrzaccVLNeighborAuConcatenationOptionEnable = 2;

	public static final int BrzaccVLNeighborAuConcatenationOptionNa = 255;

	public static final String BRZACC_VL_NEIGHBOR_AU_CONCATENATION_OPTION = "brzaccVLNeighborAuConcatenationOption";

	public static final int BrzaccVLNeighborAuLearnCountryCodeBySUDisable = 1;

	public static final int BrzaccVLNeighborAuLearnCountryCodeBySUEnable = 2;

	public static final int BrzaccVLNeighborAuLearnCountryCodeBySUNa = 255;

	public static final String BRZACC_VL_NEIGHBOR_AU_LEARN_COUNTRY_CODE_BY_SU = "brzaccVLNeighborAuLearnCountryCodeBySU";

	// The security-mode codes 1, 2, 3 and 255 are the labels wep, aesOCB, fips197 and na in the
	// helper below.
	public static final int BrzaccVLNeighborAuSecurityModeWep = 1;

	public static final int BrzaccVLNeighborAuSecurityModeAesOCB = 2;

	public static final int BrzaccVLNeighborAuSecurityModeFips197 = 3;

	public static final int BrzaccVLNeighborAuSecurityModeNa = 255;

	public static final String BRZACC_VL_NEIGHBOR_AU_SECURITY_MODE = "brzaccVLNeighborAuSecurityMode";

	public static final int BrzaccVLNeighborAuAuthOptionOpenSystem = 1;

	public static final int BrzaccVLNeighborAuAuthOptionSharedKey = 2;

	public static final int BrzaccVLNeighborAuAuthOptionNa = 255;

	public static final String BRZACC_VL_NEIGHBOR_AU_AUTH_OPTION = "brzaccVLNeighborAuAuthOption";

	public static final int BrzaccVLNeighborAuDataEncyptOptionDisable = 1;

	public static final int BrzaccVLNeighborAuDataEncyptOptionEnable = 2;

	public static final int BrzaccVLNeighborAuDataEncyptOptionNa = 255;

	public static final String BRZACC_VL_NEIGHBOR_AU_DATA_ENCYPT_OPTION = "brzaccVLNeighborAuDataEncyptOption";

	public static final int BrzaccVLNeighborAuPerSuDistanceLearningDisable = 1;

	public static final int BrzaccVLNeighborAuPerSuDistanceLearningEnable = 2;

	public static final int BrzaccVLNeighborAuPerSuDistanceLearningNa = 255;

	public static final String BRZACC_VL_NEIGHBOR_AU_PER_SU_DISTANCE_LEARNING = "brzaccVLNeighborAuPerSuDistanceLearning";

	// JPA needs a no-argument constructor. After it runs, all wrapper fields are null and id is 0.
	public VlNeighborAuEntry() {
	}

	// With AUTO, the persistence provider chooses how keys are generated. Putting Id on this
	// getter is what places the whole entity in property access mode.
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	// Identifier attribute: this index, not the database id, tells rows of the same table apart.
	// Its OID is the entry OID plus ".1".
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.1", type = 2)
	@IdentifierAttribute
	public Integer getBrzaccVLNeighborAuIdx() {
		return brzaccVLNeighborAuIdx;
	}

	public void setBrzaccVLNeighborAuIdx(Integer brzaccVLNeighborAuIdx) {
		this.brzaccVLNeighborAuIdx = brzaccVLNeighborAuIdx;
	}

	// Type codes in SNMPParameter are passed as given. The MAC text uses 112, while ESSID and
	// SwVer use -128; whatever reads the annotation interprets them.
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.2", type = 112)
	@ConfigAttribute
	public String getBrzaccVLNeighborAuMacAdd() {
		return brzaccVLNeighborAuMacAdd;
	}

	public void setBrzaccVLNeighborAuMacAdd(String brzaccVLNeighborAuMacAdd) {
		this.brzaccVLNeighborAuMacAdd = brzaccVLNeighborAuMacAdd;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.3", type = -128)
	@ConfigAttribute
	public String getBrzaccVLNeighborAuESSID() {
		return brzaccVLNeighborAuESSID;
	}

	public void setBrzaccVLNeighborAuESSID(String brzaccVLNeighborAuESSID) {
		this.brzaccVLNeighborAuESSID = brzaccVLNeighborAuESSID;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.4", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLNeighborAuSNR() {
		return brzaccVLNeighborAuSNR;
	}

	public void setBrzaccVLNeighborAuSNR(Integer brzaccVLNeighborAuSNR) {
		this.brzaccVLNeighborAuSNR = brzaccVLNeighborAuSNR;
	}

	// The null check must come first, because switching on a null Integer throws a
	// NullPointerException during unboxing. Only 255 has a label: 255 gives "na(255)", and a
	// reading such as 30 gives "!!undefined(30)".
	public static String toStringBrzaccVLNeighborAuSNR(Integer value) {
		String result = null;
		if (value == null)
			return null;
		switch (value) {
			case BrzaccVLNeighborAuSNRNa:
				result = "na(255)";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}
		return result;
	}

	// Column replaces the name JPA would derive from the property. Changing it points the mapping
	// at a different database column.
	@Column(name = "brzaccVLNghbAUAssocLoadStat")
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.5", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLNeighborAuAssocLoadStatus() {
		return brzaccVLNeighborAuAssocLoadStatus;
	}

	public void setBrzaccVLNeighborAuAssocLoadStatus(Integer brzaccVLNeighborAuAssocLoadStatus) {
		this.brzaccVLNeighborAuAssocLoadStatus = brzaccVLNeighborAuAssocLoadStatus;
	}

	// Null returns null. Code 1 gives "full(1)", 2 gives "notFull(2)" and 255 gives "na(255)". Any
	// other code, for example 0, gives "!!undefined(0)".
	public static String toStringBrzaccVLNeighborAuAssocLoadStatus(Integer value) {
		String result = null;
		if (value == null)
			return null;
		switch (value) {
			case BrzaccVLNeighborAuAssocLoadStatusFull:
				result = "full(1)";
				break;
			case BrzaccVLNeighborAuAssocLoadStatusNotFull:
				result = "notFull(2)";
				break;
			case BrzaccVLNeighborAuAssocLoadStatusNa:
				result = "na(255)";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}
		return result;
	}

	// Mark has no helper, so toString prints its raw integer.
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.6", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLNeighborAuMark() {
		return brzaccVLNeighborAuMark;
	}

	public void setBrzaccVLNeighborAuMark(Integer brzaccVLNeighborAuMark) {
		this.brzaccVLNeighborAuMark = brzaccVLNeighborAuMark;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.7", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLNeighborAuHwRevision() {
		return brzaccVLNeighborAuHwRevision;
	}

	public void setBrzaccVLNeighborAuHwRevision(Integer brzaccVLNeighborAuHwRevision) {
		this.brzaccVLNeighborAuHwRevision = brzaccVLNeighborAuHwRevision;
	}

	// Cases A to E use constants, 6 is a literal case, and 255 gives "na(255)". For example, 3
	// yields "hwRevisionC(3)", 6 yields "hwRevisionF(6)" and 9 yields "!!undefined(9)".
	public static String toStringBrzaccVLNeighborAuHwRevision(Integer value) {
		String result = null;
		if (value == null)
			return null;
		switch (value) {
			case BrzaccVLNeighborAuHwRevisionHwRevisionA:
				result = "hwRevisionA(1)";
				break;
			case BrzaccVLNeighborAuHwRevisionHwRevisionB:
				result = "hwRevisionB(2)";
				break;
			case BrzaccVLNeighborAuHwRevisionHwRevisionC:
				result = "hwRevisionC(3)";
				break;
			case BrzaccVLNeighborAuHwRevisionHwRevisionD:
				result = "hwRevisionD(4)";
				break;
			case BrzaccVLNeighborAuHwRevisionHwRevisionE:
				result = "hwRevisionE(5)";
				break;
			case 6:
				result = "hwRevisionF(6)";
				break;
			case BrzaccVLNeighborAuHwRevisionNa:
				result = "na(255)";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}
		return result;
	}

	// Country code has no helper and is printed as a plain integer in toString.
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.8", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLNeighborAuCountryCode() {
		return brzaccVLNeighborAuCountryCode;
	}

	public void setBrzaccVLNeighborAuCountryCode(Integer brzaccVLNeighborAuCountryCode) {
		this.brzaccVLNeighborAuCountryCode = brzaccVLNeighborAuCountryCode;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.9", type = -128)
	@ConfigAttribute
	public String getBrzaccVLNeighborAuSwVer() {
		return brzaccVLNeighborAuSwVer;
	}

	public void setBrzaccVLNeighborAuSwVer(String brzaccVLNeighborAuSwVer) {
		this.brzaccVLNeighborAuSwVer = brzaccVLNeighborAuSwVer;
	}

	// This option and the ones after it share the pattern disable 1, enable 2, na 255. Their
	// helpers differ only in which constants they test.
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.10", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLNeighborAuAtpcOption() {
		return brzaccVLNeighborAuAtpcOption;
	}

	public void setBrzaccVLNeighborAuAtpcOption(Integer brzaccVLNeighborAuAtpcOption) {
		this.brzaccVLNeighborAuAtpcOption = brzaccVLNeighborAuAtpcOption;
	}

	// A null value returns null before the switch unboxes it. For example, 2 yields "enable(2)", 1
	// yields "disable(1)" and 0 yields "!!undefined(0)".
	public static String toStringBrzaccVLNeighborAuAtpcOption(Integer value) {
		String result = null;
		if (value == null)
			return null;
		switch (value) {
			case BrzaccVLNeighborAuAtpcOptionDisable:
				result = "disable(1)";
				break;
			case BrzaccVLNeighborAuAtpcOptionEnable:
				result = "enable(2)";
				break;
			case BrzaccVLNeighborAuAtpcOptionNa:
				result = "na(255)";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}
		return result;
	}

	// The explicit column name here differs from the property name, so queries written in SQL must
	// use this name.
	@Column(name = "brzaccVLNghbAuAdapMod")
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.11", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLNeighborAuAdapModOption() {
		return brzaccVLNeighborAuAdapModOption;
	}

	public void setBrzaccVLNeighborAuAdapModOption(Integer brzaccVLNeighborAuAdapModOption) {
		this.brzaccVLNeighborAuAdapModOption = brzaccVLNeighborAuAdapModOption;
	}

	// Same three-way mapping as the other option helpers. An unlisted code such as 3 yields
	// "!!undefined(3)".
	public static String toStringBrzaccVLNeighborAuAdapModOption(Integer value) {
		String result = null;
		if (value == null)
			return null;
		switch (value) {
			case BrzaccVLNeighborAuAdapModOptionDisable:
				result = "disable(1)";
				break;
			case BrzaccVLNeighborAuAdapModOptionEnable:
				result = "enable(2)";
				break;
			case BrzaccVLNeighborAuAdapModOptionNa:
				result = "na(255)";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}
		return result;
	}

	// The explicit column name decouples the database column from the longer property name.
	@Column(name = "brzaccVLNghbAuBurstMode")
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.12", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLNeighborAuBurstModeOption() {
		return brzaccVLNeighborAuBurstModeOption;
	}

	public void setBrzaccVLNeighborAuBurstModeOption(Integer brzaccVLNeighborAuBurstModeOption) {
		this.brzaccVLNeighborAuBurstModeOption = brzaccVLNeighborAuBurstModeOption;
	}

	// Null in gives null out; 1, 2 and 255 get labels; everything else falls into the undefined
	// text with the number kept.
	public static String toStringBrzaccVLNeighborAuBurstModeOption(Integer value) {
		String result = null;
		if (value == null)
			return null;
		switch (value) {
			case BrzaccVLNeighborAuBurstModeOptionDisable:
				result = "disable(1)";
				break;
			case BrzaccVLNeighborAuBurstModeOptionEnable:
				result = "enable(2)";
				break;
			case BrzaccVLNeighborAuBurstModeOptionNa:
				result = "na(255)";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}
		return result;
	}

	// Has no Column override, so the provider derives the column name from the property name.
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.14", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLNeighborAuDfsOption() {
		return brzaccVLNeighborAuDfsOption;
	}

	public void setBrzaccVLNeighborAuDfsOption(Integer brzaccVLNeighborAuDfsOption) {
		this.brzaccVLNeighborAuDfsOption = brzaccVLNeighborAuDfsOption;
	}

	// Maps disable 1, enable 2 and na 255. Unlisted codes keep their number inside the
	// "!!undefined(...)" text, so no value is lost in the output.
	public static String toStringBrzaccVLNeighborAuDfsOption(Integer value) {
		String result = null;
		if (value == null)
			return null;
		switch (value) {
			case BrzaccVLNeighborAuDfsOptionDisable:
				result = "disable(1)";
				break;
			case BrzaccVLNeighborAuDfsOptionEnable:
				result = "enable(2)";
				break;
			case BrzaccVLNeighborAuDfsOptionNa:
				result = "na(255)";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}
		return result;
	}

	// The column name is overridden like the other long option names.
	@Column(name = "brzaccVLNghbAUConcatenation")
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.15", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLNeighborAuConcatenationOption() {
		return brzaccVLNeighborAuConcatenationOption;
	}

	public void setBrzaccVLNeighborAuConcatenationOption(Integer brzaccVLNeighborAuConcatenationOption) {
		this.brzaccVLNeighborAuConcatenationOption = brzaccVLNeighborAuConcatenationOption;
	}

	// For example, 255 yields "na(255)", and a negative code such as -1 yields "!!undefined(-1)".
	public static String toStringBrzaccVLNeighborAuConcatenationOption(Integer value) {
		String result = null;
		if (value == null)
			return null;
		switch (value) {
			case BrzaccVLNeighborAuConcatenationOptionDisable:
				result = "disable(1)";
				break;
			case BrzaccVLNeighborAuConcatenationOptionEnable:
				result = "enable(2)";
				break;
			case BrzaccVLNeighborAuConcatenationOptionNa:
				result = "na(255)";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}
		return result;
	}

	// The column name is shortened relative to the property name.
	@Column(name = "brzaccVLNghbAuLearnCountry")
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.17", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLNeighborAuLearnCountryCodeBySU() {
		return brzaccVLNeighborAuLearnCountryCodeBySU;
	}

	public void setBrzaccVLNeighborAuLearnCountryCodeBySU(Integer brzaccVLNeighborAuLearnCountryCodeBySU) {
		this.brzaccVLNeighborAuLearnCountryCodeBySU = brzaccVLNeighborAuLearnCountryCodeBySU;
	}

	// Follows the disable 1, enable 2, na 255 mapping. A null value returns null rather than a
	// string.
	public static String toStringBrzaccVLNeighborAuLearnCountryCodeBySU(Integer value) {
		String result = null;
		if (value == null)
			return null;
		switch (value) {
			case BrzaccVLNeighborAuLearnCountryCodeBySUDisable:
				result = "disable(1)";
				break;
			case BrzaccVLNeighborAuLearnCountryCodeBySUEnable:
				result = "enable(2)";
				break;
			case BrzaccVLNeighborAuLearnCountryCodeBySUNa:
				result = "na(255)";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}
		return result;
	}

	// Security mode uses codes 1 to 3 plus 255, not the enable/disable pair.
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.18", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLNeighborAuSecurityMode() {
		return brzaccVLNeighborAuSecurityMode;
	}

	public void setBrzaccVLNeighborAuSecurityMode(Integer brzaccVLNeighborAuSecurityMode) {
		this.brzaccVLNeighborAuSecurityMode = brzaccVLNeighborAuSecurityMode;
	}

	// For example, 2 yields "aesOCB(2)", 3 yields "fips197(3)", and 4 falls through to
	// "!!undefined(4)".
	public static String toStringBrzaccVLNeighborAuSecurityMode(Integer value) {
		String result = null;
		if (value == null)
			return null;
		switch (value) {
			case BrzaccVLNeighborAuSecurityModeWep:
				result = "wep(1)";
				break;
			case BrzaccVLNeighborAuSecurityModeAesOCB:
				result = "aesOCB(2)";
				break;
			case BrzaccVLNeighborAuSecurityModeFips197:
				result = "fips197(3)";
				break;
			case BrzaccVLNeighborAuSecurityModeNa:
				result = "na(255)";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}
		return result;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.19", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLNeighborAuAuthOption() {
		return brzaccVLNeighborAuAuthOption;
	}

	public void setBrzaccVLNeighborAuAuthOption(Integer brzaccVLNeighborAuAuthOption) {
		this.brzaccVLNeighborAuAuthOption = brzaccVLNeighborAuAuthOption;
	}

	// Code 1 gives "openSystem(1)", 2 gives "sharedKey(2)", 255 gives "na(255)", and others give
	// the undefined text.
	public static String toStringBrzaccVLNeighborAuAuthOption(Integer value) {
		String result = null;
		if (value == null)
			return null;
		switch (value) {
			case BrzaccVLNeighborAuAuthOptionOpenSystem:
				result = "openSystem(1)";
				break;
			case BrzaccVLNeighborAuAuthOptionSharedKey:
				result = "sharedKey(2)";
				break;
			case BrzaccVLNeighborAuAuthOptionNa:
				result = "na(255)";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}
		return result;
	}

	// The column name differs from the property name, which keeps the property's spelling.
	@Column(name = "brzaccVLNghbAuDataEncr")
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.20", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLNeighborAuDataEncyptOption() {
		return brzaccVLNeighborAuDataEncyptOption;
	}

	public void setBrzaccVLNeighborAuDataEncyptOption(Integer brzaccVLNeighborAuDataEncyptOption) {
		this.brzaccVLNeighborAuDataEncyptOption = brzaccVLNeighborAuDataEncyptOption;
	}

	// Same pattern as the other option helpers. The null guard comes before the switch to avoid an
	// unboxing exception.
	public static String toStringBrzaccVLNeighborAuDataEncyptOption(Integer value) {
		String result = null;
		if (value == null)
			return null;
		switch (value) {
			case BrzaccVLNeighborAuDataEncyptOptionDisable:
				result = "disable(1)";
				break;
			case BrzaccVLNeighborAuDataEncyptOptionEnable:
				result = "enable(2)";
				break;
			case BrzaccVLNeighborAuDataEncyptOptionNa:
				result = "na(255)";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}
		return result;
	}

	// Carries an ExactMatchFilter with the values "basicType" and "3" alongside the column and
	// OID. How those values are matched is up to the filter class.
	@Filter(filterClass=ExactMatchFilter.class, values={"basicType","3"})
	@Column(name = "brzaccVLNghbAuPerSuDistLearn")
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.21", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLNeighborAuPerSuDistanceLearning() {
		return brzaccVLNeighborAuPerSuDistanceLearning;
	}

	public void setBrzaccVLNeighborAuPerSuDistanceLearning(Integer brzaccVLNeighborAuPerSuDistanceLearning) {
		this.brzaccVLNeighborAuPerSuDistanceLearning = brzaccVLNeighborAuPerSuDistanceLearning;
	}

	// For example, 1 yields "disable(1)", and 255 yields "na(255)".
	public static String toStringBrzaccVLNeighborAuPerSuDistanceLearning(Integer value) {
		String result = null;
		if (value == null)
			return null;
		switch (value) {
			case BrzaccVLNeighborAuPerSuDistanceLearningDisable:
				result = "disable(1)";
				break;
			case BrzaccVLNeighborAuPerSuDistanceLearningEnable:
				result = "enable(2)";
				break;
			case BrzaccVLNeighborAuPerSuDistanceLearningNa:
				result = "na(255)";
				break;
			default:
				result = "!!undefined(" + value + ")";
		}
		return result;
	}

	// Tagged StateAttribute instead of ConfigAttribute, with a VersionFilter holding
	// "softwareVersion" and ">=5.1". The filter class decides how that condition is applied. This
	// value has no int constants or toString helper.
	@Column(name = "brzaccVLNeighborAuRSSI")
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.11.4.1.22", type = 2)
	@Filter(filterClass=VersionFilter.class, values={"softwareVersion", ">=5.1"})
	@StateAttribute
	public Integer getBrzaccVLNeighborAuRSSI() {
		return brzaccVLNeighborAuRSSI;
	}

	public void setBrzaccVLNeighborAuRSSI(Integer brzaccVLNeighborAuRSSI) {
		this.brzaccVLNeighborAuRSSI = brzaccVLNeighborAuRSSI;
	}

	// Prints the class name, then "field=value" pairs in brackets. Coded fields go through their
	// helpers, so an SNR of 255 prints as "na(255)". Plain fields print directly, with nulls shown
	// as "null", and a coded field that is null also shows as "null" because its helper returns
	// null.
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName()).append('[');
		result.append("brzaccVLNeighborAuIdx=").append(brzaccVLNeighborAuIdx).append(", ");
		result.append("brzaccVLNeighborAuMacAdd=").append(brzaccVLNeighborAuMacAdd).append(", ");
		result.append("brzaccVLNeighborAuESSID=").append(brzaccVLNeighborAuESSID).append(", ");
		result.append("brzaccVLNeighborAuSNR=").append(toStringBrzaccVLNeighborAuSNR(brzaccVLNeighborAuSNR)).append(", ");
		result.append("brzaccVLNeighborAuAssocLoadStatus=").append(toStringBrzaccVLNeighborAuAssocLoadStatus(brzaccVLNeighborAuAssocLoadStatus)).append(", ");
		result.append("brzaccVLNeighborAuMark=").append(brzaccVLNeighborAuMark).append(", ");
		result.append("brzaccVLNeighborAuHwRevision=").append(toStringBrzaccVLNeighborAuHwRevision(brzaccVLNeighborAuHwRevision)).append(", ");
		result.append("brzaccVLNeighborAuCountryCode=").append(brzaccVLNeighborAuCountryCode).append(", ");
		result.append("brzaccVLNeighborAuSwVer=").append(brzaccVLNeighborAuSwVer).append(", ");
		result.append("brzaccVLNeighborAuAtpcOption=").append(toStringBrzaccVLNeighborAuAtpcOption(brzaccVLNeighborAuAtpcOption)).append(", ");
		result.append("brzaccVLNeighborAuAdapModOption=").append(toStringBrzaccVLNeighborAuAdapModOption(brzaccVLNeighborAuAdapModOption)).append(", ");
		result.append("brzaccVLNeighborAuBurstModeOption=").append(toStringBrzaccVLNeighborAuBurstModeOption(brzaccVLNeighborAuBurstModeOption)).append(", ");
		result.append("brzaccVLNeighborAuDfsOption=").append(toStringBrzaccVLNeighborAuDfsOption(brzaccVLNeighborAuDfsOption)).append(", ");
		result.append("brzaccVLNeighborAuConcatenationOption=").append(toStringBrzaccVLNeighborAuConcatenationOption(brzaccVLNeighborAuConcatenationOption)).append(", ");
		result.append("brzaccVLNeighborAuLearnCountryCodeBySU=").append(toStringBrzaccVLNeighborAuLearnCountryCodeBySU(brzaccVLNeighborAuLearnCountryCodeBySU)).append(", ");
		result.append("brzaccVLNeighborAuSecurityMode=").append(toStringBrzaccVLNeighborAuSecurityMode(brzaccVLNeighborAuSecurityMode)).append(", ");
		result.append("brzaccVLNeighborAuAuthOption=").append(toStringBrzaccVLNeighborAuAuthOption(brzaccVLNeighborAuAuthOption)).append(", ");
		result.append("brzaccVLNeighborAuDataEncyptOption=").append(toStringBrzaccVLNeighborAuDataEncyptOption(brzaccVLNeighborAuDataEncyptOption)).append(", ");
		result.append("brzaccVLNeighborAuPerSuDistanceLearning=").append(toStringBrzaccVLNeighborAuPerSuDistanceLearning(brzaccVLNeighborAuPerSuDistanceLearning)).append(", ");
		result.append("]");
		return result.toString();
	}

	static {
		// Runs once, when the class is initialized, and binds this entity to one factory per
		// protocol class. Each createHandler call builds a new handler instance.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlNeighborAuEntry.class, SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlNeighborAuEntry>() {
			public ManagedObjectAccessHandler<VlNeighborAuEntry> createHandler() {
				// Only fetch is replaced here; the other operations keep
				// DefaultManagedObjectAccessHandler's behaviour for this class.
				return new DefaultManagedObjectAccessHandler<VlNeighborAuEntry>(VlNeighborAuEntry.class) {
					@Override
					public java.util.List<VlNeighborAuEntry> fetch(Equipment eq,
							MOAccessSession access, String networkResource,
							String instanceQuery) throws MediationException {
						// Passes the equipment, session, network resource, this class and the
						// instance query to VlEquipmentUtil.refetch, and returns its list
						// unchanged. MediationException from that call propagates to the caller.
						List<VlNeighborAuEntry> result = VlEquipmentUtil.refetch(eq, access, networkResource, VlNeighborAuEntry.class, instanceQuery);
						return result;
					};
				};
			}
		});
		// Second registration, for VlConfigFileProtocol. Its factory returns a
		// VlConfigFileMOAccessHandler for this class with nothing overridden.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlNeighborAuEntry.class, VlConfigFileProtocol.class,
				new ManagedObjectAccessHandlerFactory<VlNeighborAuEntry>() {
			public ManagedObjectAccessHandler<VlNeighborAuEntry> createHandler() {
				return new VlConfigFileMOAccessHandler<VlNeighborAuEntry>(VlNeighborAuEntry.class);
			}
		});
	}
}
