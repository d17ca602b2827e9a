/*
 * Maps one row of an SNMP table, indexed by MAC address, to a JPA entity, and links the row to the
 * NetworkResourceConfiguration that owns it. Each column is a nullable field with a getter and a
 * setter. The getter carries both the column's SNMP OID and its persistence mapping, so one class
 * describes the row for the device protocol and for the database. Integer-coded columns have
 * static helpers that turn codes into labels, and toString uses these helpers and masks the two
 * community strings. A static initializer registers access handlers for SNMP and for the VL
 * config-file protocol when the class is initialized.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.VersionFilter;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.IdentifierAttribute;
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

import org.apache.log4j.Logger;

@SuppressWarnings("unused")
@Entity
@SNMPTableEntry(
        entryOID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1",
        indexColumns = {
                "BrzaccVLNewAdbMacAddress"
        }
)
public class VlAUNewAdbEntry extends StaticTableRowMO {

    // Printed by toString in place of any non-null community string. It is a fixed six-character
    // mask, so the output shows whether a community is set but not its length or content.
    private static final String         HIDDEN_COMMUNITY = "******";
    private static final Logger         logger           = Logger.getLogger(VlAUNewAdbEntry.class);

    // Surrogate database key, assigned through the @GeneratedValue mapping on getId. Because it is
    // a primitive long, an entity whose id has never been set reads 0, never null.
    private long                        id;

    // The configuration this row belongs to, mapped many-to-one through getNRConfiguration. Many
    // rows can point at the same configuration object.
    private NetworkResourceConfiguration nrConfiguration;

    // All column fields use wrapper types (String, Integer, Long), so null stands for a value that
    // is absent. The static toString helpers return null for null, and toString prints it as the
    // text "null".
    private String                 brzaccVLNewAdbMacAddress;
    private String                 brzaccVLNewAdbIPaddress;
    private String                 brzaccVLNewAdbUnitName;
    private Integer                brzaccVLNewAdbUnitType;
    private String                 brzaccVLNewAdbSwVersion;
    private Integer                brzaccVLNewAdbHwRevision;
    private String                 brzaccVLNewAdbCpldVer;
    private String                 brzaccVLNewAdbBootVer;
    private Integer                brzaccVLNewAdbCountryCode;
    private Integer                brzaccVLNewAdbCirTx;
    private Integer                brzaccVLNewAdbMirTx;
    private Integer                brzaccVLNewAdbCirRx;
    private Integer                brzaccVLNewAdbMirRx;
    private Integer                brzaccVLNewAdbCirMaxDelay;
    private Integer                brzaccVLNewAdbAtpcOption;
    private Integer                brzaccVLNewAdbAdapModOption;
    private Integer                brzaccVLNewAdbBurstModeOption;
    private Integer                brzaccVLNewAdbConcatenationOption;
    private Integer                brzaccVLNewAdbSecurityMode;
    private Integer                brzaccVLNewAdbAuthOption;
    private Integer                brzaccVLNewAdbDataEncyptOption;
    private String                 brzaccVLNewAdbWIIApIPaddress;
    private Integer                brzaccVLNewAdbStatus;
    private Integer                brzaccVLNewAdbAge;
    private Integer                brzaccVLNewAdbDistance;
    private Integer                brzaccVLNewAdbSNR;
    private Integer                brzaccVLNewAdbMaxModulationLevel;
    // Unlike the other numeric columns, the two frame totals are held as Long rather than Integer.
    // Their getters declare a different SNMP type code from the Integer columns.
    private Long                   brzaccVLNewAdbTxFramesTotal;
    private Long                   brzaccVLNewAdbDroppedFramesTotal;
    private String                 brzaccVLNewAdbMainSwVersion;
    private String                 brzaccVLNewAdbShadowSwVersion;
    // The two community fields are stored and returned unmasked. Only toString replaces them with
    // HIDDEN_COMMUNITY.
    private String                 brzaccVLNewAdbReadOnlyCommunity;
    private String                 brzaccVLNewAdbWriteCommunity;

    // Its getter's OID ends in column 54, outside the 1–29 and 46–49 ranges used by the other
    // columns. Unlike every other column, this getter also carries a version filter annotation.
    private Integer                brzaccVLNewAdbRSSI;
    
    // Marked @Transient so the provider does not map this derived value to a column.
    @Transient
    public String getRowKey() {
         // Concatenating with the empty string turns a null MAC into the four-character text
         // "null" rather than null. Every row therefore has a non-null key, and two rows without a
         // MAC share the same key.
         return ("" + brzaccVLNewAdbMacAddress);
     }

    // Because the mapping annotations sit on getters, the persistence provider uses property
    // access: it reads and writes state through these getter and setter pairs, so each persistent
    // getter needs a matching setter. The foreign key to the configuration is stored in the
    // nrConfigId column.
    @ManyToOne
    @JoinColumn(name = "nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }

    /**
     * @param nrConfiguration The nrConfiguration to set.
     */
    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }

    // GenerationType.AUTO leaves the choice of generation strategy to the persistence provider.
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        // Part of the same property-access mapping; the provider uses this getter with setId to
        // read and assign the generated key.
        return id;
    }

    /**
     * @param id The id to set.
     */
    public void setId(long id) {
        // Called by the provider when it assigns or loads the generated key. Setting a different
        // value on a loaded entity makes it refer to a different database row.
        this.id = id;
    }


    // Each column has a string constant equal to its bean property name. Callers can then name an
    // attribute without repeating the literal, and the literal must change together with the
    // getter name.
    public static final String BRZACC_VL_NEW_ADB_MAC_ADDRESS = "brzaccVLNewAdbMacAddress";
    // Column 1 of the entry. @IdentifierAttribute marks it as the identifying attribute, and it is
    // also the table's only index column.
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.1", type = 112)
    @IdentifierAttribute
    public String getBrzaccVLNewAdbMacAddress() {
        return brzaccVLNewAdbMacAddress;
    }

    // Changing this value also changes getRowKey, because the key is computed from this field on
    // every call.
    public void setBrzaccVLNewAdbMacAddress(String brzaccVLNewAdbMacAddress) {
        this.brzaccVLNewAdbMacAddress = brzaccVLNewAdbMacAddress;
    }

    // Column 2. It carries a different SNMP type code from the plain string columns.
    public static final String BRZACC_VL_NEW_ADB_I_PADDRESS = "brzaccVLNewAdbIPaddress";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.2", type = 64)
    @ConfigAttribute
    public String getBrzaccVLNewAdbIPaddress() {
        return brzaccVLNewAdbIPaddress;
    }

    public void setBrzaccVLNewAdbIPaddress(String brzaccVLNewAdbIPaddress) {
        this.brzaccVLNewAdbIPaddress = brzaccVLNewAdbIPaddress;
    }

    // Column 3. It is a plain string column and toString prints it unchanged.
    public static final String BRZACC_VL_NEW_ADB_UNIT_NAME = "brzaccVLNewAdbUnitName";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.3", type = -128)
    @ConfigAttribute
    public String getBrzaccVLNewAdbUnitName() {
        return brzaccVLNewAdbUnitName;
    }

    public void setBrzaccVLNewAdbUnitName(String brzaccVLNewAdbUnitName) {
        this.brzaccVLNewAdbUnitName = brzaccVLNewAdbUnitName;
    }

    // Column 4. There is no label helper for this code, so toString prints the raw integer.
    public static final String BRZACC_VL_NEW_ADB_UNIT_TYPE = "brzaccVLNewAdbUnitType";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.4", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbUnitType() {
        return brzaccVLNewAdbUnitType;
    }

    public void setBrzaccVLNewAdbUnitType(Integer brzaccVLNewAdbUnitType) {
        this.brzaccVLNewAdbUnitType = brzaccVLNewAdbUnitType;
    }

    // Column 5. The version text is kept as a string exactly as received.
    public static final String BRZACC_VL_NEW_ADB_SW_VERSION = "brzaccVLNewAdbSwVersion";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.5", type = -128)
    @ConfigAttribute
    public String getBrzaccVLNewAdbSwVersion() {
        return brzaccVLNewAdbSwVersion;
    }

    public void setBrzaccVLNewAdbSwVersion(String brzaccVLNewAdbSwVersion) {
        this.brzaccVLNewAdbSwVersion = brzaccVLNewAdbSwVersion;
    }

    // Column 6. Its codes are decoded by toStringBrzaccVLNewAdbHwRevision just below.
    public static final String BRZACC_VL_NEW_ADB_HW_REVISION = "brzaccVLNewAdbHwRevision";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.6", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbHwRevision() {
        return brzaccVLNewAdbHwRevision;
    }

    public void setBrzaccVLNewAdbHwRevision(Integer brzaccVLNewAdbHwRevision) {
        this.brzaccVLNewAdbHwRevision = brzaccVLNewAdbHwRevision;
    }

    // Codes 1 to 6 map to revisions A to F. Code 255 is the separate not-available value, so the
    // codes are not contiguous.
    public static final int BrzaccVLNewAdbHwRevisionHwRevisionA = 1;
    public static final int BrzaccVLNewAdbHwRevisionHwRevisionB = 2;
    public static final int BrzaccVLNewAdbHwRevisionHwRevisionC = 3;
    public static final int BrzaccVLNewAdbHwRevisionHwRevisionD = 4;
    public static final int BrzaccVLNewAdbHwRevisionHwRevisionE = 5;
    public static final int BrzaccVLNewAdbHwRevisionHwRevisionF = 6;
    public static final int BrzaccVLNewAdbHwRevisionNa = 255;
    // Returns null for null, the revision letter for a known code, and "!!undefined(n)" for
    // anything else. For example, 3 gives "C", 255 gives "NA" (upper case, unlike the lower-case
    // "na" of the other helpers), and 9 gives "!!undefined(9)".
    public static String toStringBrzaccVLNewAdbHwRevision (Integer i) {
                                                              // The null start value is never returned from the
                                                              // switch path, because every branch, the default
                                                              // included, assigns a result.
                                                              String result = null;
                                                              if (i==null) {
                                                                return null;
                                                              }
                                                              // Unboxing is safe here only because the null check
                                                              // above has already returned. Without that check a
                                                              // null code would throw a NullPointerException.
                                                              switch (i.intValue()) {
                                                                  case BrzaccVLNewAdbHwRevisionHwRevisionA: result = "A"; break;
                                                                  case BrzaccVLNewAdbHwRevisionHwRevisionB: result = "B"; break;
                                                                  case BrzaccVLNewAdbHwRevisionHwRevisionC: result = "C"; break;
                                                                  case BrzaccVLNewAdbHwRevisionHwRevisionD: result = "D"; break;
                                                                  case BrzaccVLNewAdbHwRevisionHwRevisionE: result = "E"; break;
                                                                  case BrzaccVLNewAdbHwRevisionHwRevisionF: result = "F"; break;
                                                                  case BrzaccVLNewAdbHwRevisionNa: result = "NA"; break;
                                                                  default: result = "!!undefined(" + i + ")";
                                                              }
                                                              return result;
                                                          }


    // Column 7. It holds a version string and is printed unchanged.
    public static final String BRZACC_VL_NEW_ADB_CPLD_VER = "brzaccVLNewAdbCpldVer";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.7", type = -128)
    @ConfigAttribute
    public String getBrzaccVLNewAdbCpldVer() {
        return brzaccVLNewAdbCpldVer;
    }

    public void setBrzaccVLNewAdbCpldVer(String brzaccVLNewAdbCpldVer) {
        this.brzaccVLNewAdbCpldVer = brzaccVLNewAdbCpldVer;
    }

    // Column 8. Same handling as the column above.
    public static final String BRZACC_VL_NEW_ADB_BOOT_VER = "brzaccVLNewAdbBootVer";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.8", type = -128)
    @ConfigAttribute
    public String getBrzaccVLNewAdbBootVer() {
        return brzaccVLNewAdbBootVer;
    }

    public void setBrzaccVLNewAdbBootVer(String brzaccVLNewAdbBootVer) {
        this.brzaccVLNewAdbBootVer = brzaccVLNewAdbBootVer;
    }

    // Column 9. The code is kept and printed as a raw integer, with no label helper.
    public static final String BRZACC_VL_NEW_ADB_COUNTRY_CODE = "brzaccVLNewAdbCountryCode";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.9", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbCountryCode() {
        return brzaccVLNewAdbCountryCode;
    }

    public void setBrzaccVLNewAdbCountryCode(Integer brzaccVLNewAdbCountryCode) {
        this.brzaccVLNewAdbCountryCode = brzaccVLNewAdbCountryCode;
    }

    // Columns 10 to 14 (CIR/MIR transmit, CIR/MIR receive, CIR max delay) are plain integers.
    // toString prints them without conversion.
    public static final String BRZACC_VL_NEW_ADB_CIR_TX = "brzaccVLNewAdbCirTx";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.10", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbCirTx() {
        return brzaccVLNewAdbCirTx;
    }

    public void setBrzaccVLNewAdbCirTx(Integer brzaccVLNewAdbCirTx) {
        this.brzaccVLNewAdbCirTx = brzaccVLNewAdbCirTx;
    }

    // Column 11. Plain integer, no label helper.
    public static final String BRZACC_VL_NEW_ADB_MIR_TX = "brzaccVLNewAdbMirTx";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.11", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbMirTx() {
        return brzaccVLNewAdbMirTx;
    }

    public void setBrzaccVLNewAdbMirTx(Integer brzaccVLNewAdbMirTx) {
        this.brzaccVLNewAdbMirTx = brzaccVLNewAdbMirTx;
    }

    // Column 12. Plain integer, no label helper.
    public static final String BRZACC_VL_NEW_ADB_CIR_RX = "brzaccVLNewAdbCirRx";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.12", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbCirRx() {
        return brzaccVLNewAdbCirRx;
    }

    public void setBrzaccVLNewAdbCirRx(Integer brzaccVLNewAdbCirRx) {
        this.brzaccVLNewAdbCirRx = brzaccVLNewAdbCirRx;
    }

    // Column 13. Plain integer, no label helper.
    public static final String BRZACC_VL_NEW_ADB_MIR_RX = "brzaccVLNewAdbMirRx";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.13", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbMirRx() {
        return brzaccVLNewAdbMirRx;
    }

    public void setBrzaccVLNewAdbMirRx(Integer brzaccVLNewAdbMirRx) {
        this.brzaccVLNewAdbMirRx = brzaccVLNewAdbMirRx;
    }

    // Column 14. Plain integer, no label helper.
    public static final String BRZACC_VL_NEW_ADB_CIR_MAX_DELAY = "brzaccVLNewAdbCirMaxDelay";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.14", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbCirMaxDelay() {
        return brzaccVLNewAdbCirMaxDelay;
    }

    public void setBrzaccVLNewAdbCirMaxDelay(Integer brzaccVLNewAdbCirMaxDelay) {
        this.brzaccVLNewAdbCirMaxDelay = brzaccVLNewAdbCirMaxDelay;
    }

    // Column 15. It is the first of several option columns that share the coding 1 = disable, 2 =
    // enable, 255 = na.
    public static final String BRZACC_VL_NEW_ADB_ATPC_OPTION = "brzaccVLNewAdbAtpcOption";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.15", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbAtpcOption() {
        return brzaccVLNewAdbAtpcOption;
    }

    public void setBrzaccVLNewAdbAtpcOption(Integer brzaccVLNewAdbAtpcOption) {
        this.brzaccVLNewAdbAtpcOption = brzaccVLNewAdbAtpcOption;
    }

    // Code 255 is the not-available value and sits apart from 1 and 2. Values 3 to 254 fall to the
    // helper's default branch.
    public static final int BrzaccVLNewAdbAtpcOptionDisable = 1;
    public static final int BrzaccVLNewAdbAtpcOptionEnable = 2;
    public static final int BrzaccVLNewAdbAtpcOptionNa = 255;
    // Null gives null. Codes 1, 2 and 255 give "disable", "enable" and "na". Any other value gives
    // "!!undefined(n)", for example 0 gives "!!undefined(0)".
    public static String toStringBrzaccVLNewAdbAtpcOption (Integer i) {
                                                              String result = null;
                                                              if (i==null) {
                                                                return null;
                                                              }
                                                              switch (i.intValue()) {
                                                                  case BrzaccVLNewAdbAtpcOptionDisable: result = "disable"; break;
                                                                  case BrzaccVLNewAdbAtpcOptionEnable: result = "enable"; break;
                                                                  case BrzaccVLNewAdbAtpcOptionNa: result = "na"; break;
                                                                  default: result = "!!undefined(" + i + ")";
                                                              }
                                                              return result;
                                                          }


    // Column 16. Uses the same three-value option coding as the column above.
    public static final String BRZACC_VL_NEW_ADB_ADAP_MOD_OPTION = "brzaccVLNewAdbAdapModOption";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.16", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbAdapModOption() {
        return brzaccVLNewAdbAdapModOption;
    }

    public void setBrzaccVLNewAdbAdapModOption(Integer brzaccVLNewAdbAdapModOption) {
        this.brzaccVLNewAdbAdapModOption = brzaccVLNewAdbAdapModOption;
    }

    // The same 1/2/255 coding as the ATPC option. The constants are kept separate per column, so
    // each column's coding can change on its own.
    public static final int BrzaccVLNewAdbAdapModOptionDisable = 1;
    public static final int BrzaccVLNewAdbAdapModOptionEnable = 2;
    public static final int BrzaccVLNewAdbAdapModOptionNa = 255;
    // The label mapping is the same as the ATPC helper. For example, 2 gives "enable" and 4 gives
    // "!!undefined(4)".
    public static String toStringBrzaccVLNewAdbAdapModOption (Integer i) {
                                                              String result = null;
                                                              if (i==null) {
                                                                return null;
                                                              }
                                                              switch (i.intValue()) {
                                                                  case BrzaccVLNewAdbAdapModOptionDisable: result = "disable"; break;
                                                                  case BrzaccVLNewAdbAdapModOptionEnable: result = "enable"; break;
                                                                  case BrzaccVLNewAdbAdapModOptionNa: result = "na"; break;
                                                                  default: result = "!!undefined(" + i + ")";
                                                              }
                                                              return result;
                                                          }


    // Column 17, with the same option coding.
    public static final String BRZACC_VL_NEW_ADB_BURST_MODE_OPTION = "brzaccVLNewAdbBurstModeOption";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.17", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbBurstModeOption() {
        return brzaccVLNewAdbBurstModeOption;
    }

    public void setBrzaccVLNewAdbBurstModeOption(Integer brzaccVLNewAdbBurstModeOption) {
        this.brzaccVLNewAdbBurstModeOption = brzaccVLNewAdbBurstModeOption;
    }

    // The disable/enable/na codes again, with their own constants for this column.
    public static final int BrzaccVLNewAdbBurstModeOptionDisable = 1;
    public static final int BrzaccVLNewAdbBurstModeOptionEnable = 2;
    public static final int BrzaccVLNewAdbBurstModeOptionNa = 255;
    // Null gives null, 1 gives "disable", 255 gives "na", and other codes give "!!undefined(n)".
    public static String toStringBrzaccVLNewAdbBurstModeOption (Integer i) {
                                                              String result = null;
                                                              if (i==null) {
                                                                return null;
                                                              }
                                                              switch (i.intValue()) {
                                                                  case BrzaccVLNewAdbBurstModeOptionDisable: result = "disable"; break;
                                                                  case BrzaccVLNewAdbBurstModeOptionEnable: result = "enable"; break;
                                                                  case BrzaccVLNewAdbBurstModeOptionNa: result = "na"; break;
                                                                  default: result = "!!undefined(" + i + ")";
                                                              }
                                                              return result;
                                                          }


    // Column 18. This is one of four properties with an explicit database column name; the others
    // use the provider's default naming.
    public static final String BRZACC_VL_NEW_ADB_CONCATENATION_OPTION = "brzaccVLNewAdbConcatenationOption";
    // The @Column name sets the database column directly, independent of the property name used in
    // the constant above.
    @Column(name = "concatenation_option")
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.18", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbConcatenationOption() {
        return brzaccVLNewAdbConcatenationOption;
    }

    public void setBrzaccVLNewAdbConcatenationOption(Integer brzaccVLNewAdbConcatenationOption) {
        this.brzaccVLNewAdbConcatenationOption = brzaccVLNewAdbConcatenationOption;
    }

    // The option coding repeats: 1 disable, 2 enable, 255 na.
    public static final int BrzaccVLNewAdbConcatenationOptionDisable = 1;
    public static final int BrzaccVLNewAdbConcatenationOptionEnable = 2;
    public static final int BrzaccVLNewAdbConcatenationOptionNa = 255;
    // Same mapping as the other option helpers. For example, 1 gives "disable" and 300 gives
    // "!!undefined(300)".
    public static String toStringBrzaccVLNewAdbConcatenationOption (Integer i) {
                                                              String result = null;
                                                              if (i==null) {
                                                                return null;
                                                              }
                                                              switch (i.intValue()) {
                                                                  case BrzaccVLNewAdbConcatenationOptionDisable: result = "disable"; break;
                                                                  case BrzaccVLNewAdbConcatenationOptionEnable: result = "enable"; break;
                                                                  case BrzaccVLNewAdbConcatenationOptionNa: result = "na"; break;
                                                                  default: result = "!!undefined(" + i + ")";
                                                              }
                                                              return result;
                                                          }


    // Column 19. It uses its own four-value coding, decoded below.
    public static final String BRZACC_VL_NEW_ADB_SECURITY_MODE = "brzaccVLNewAdbSecurityMode";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.19", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbSecurityMode() {
        return brzaccVLNewAdbSecurityMode;
    }

    public void setBrzaccVLNewAdbSecurityMode(Integer brzaccVLNewAdbSecurityMode) {
        this.brzaccVLNewAdbSecurityMode = brzaccVLNewAdbSecurityMode;
    }

    // Codes 1 to 3 name the security modes and 255 is not-available. Values 4 to 254 are not
    // named.
    public static final int BrzaccVLNewAdbSecurityModeWep = 1;
    public static final int BrzaccVLNewAdbSecurityModeAes = 2;
    public static final int BrzaccVLNewAdbSecurityModeFips197 = 3;
    public static final int BrzaccVLNewAdbSecurityModeNa = 255;
    // Null gives null. For example, 2 gives "aes", 3 gives "fips197", 255 gives "na", and 5 gives
    // "!!undefined(5)".
    public static String toStringBrzaccVLNewAdbSecurityMode (Integer i) {
                                                              String result = null;
                                                              if (i==null) {
                                                                return null;
                                                              }
                                                              switch (i.intValue()) {
                                                                  case BrzaccVLNewAdbSecurityModeWep: result = "wep"; break;
                                                                  case BrzaccVLNewAdbSecurityModeAes: result = "aes"; break;
                                                                  case BrzaccVLNewAdbSecurityModeFips197: result = "fips197"; break;
                                                                  case BrzaccVLNewAdbSecurityModeNa: result = "na"; break;
                                                                  default: result = "!!undefined(" + i + ")";
                                                              }
                                                              return result;
                                                          }


    // Column 20. Its codes are decoded by toStringBrzaccVLNewAdbAuthOption below.
    public static final String BRZACC_VL_NEW_ADB_AUTH_OPTION = "brzaccVLNewAdbAuthOption";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.20", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbAuthOption() {
        return brzaccVLNewAdbAuthOption;
    }

    public void setBrzaccVLNewAdbAuthOption(Integer brzaccVLNewAdbAuthOption) {
        this.brzaccVLNewAdbAuthOption = brzaccVLNewAdbAuthOption;
    }

    // Code 1 is open system, 2 is shared key, and 255 is not-available.
    public static final int BrzaccVLNewAdbAuthOptionOpenSystem = 1;
    public static final int BrzaccVLNewAdbAuthOptionSharedKey = 2;
    public static final int BrzaccVLNewAdbAuthOptionNa = 255;
    // For example, 1 gives "openSystem", 2 gives "sharedKey", 255 gives "na", and 0 gives
    // "!!undefined(0)". Null gives null.
    public static String toStringBrzaccVLNewAdbAuthOption (Integer i) {
                                                              String result = null;
                                                              if (i==null) {
                                                                return null;
                                                              }
                                                              switch (i.intValue()) {
                                                                  case BrzaccVLNewAdbAuthOptionOpenSystem: result = "openSystem"; break;
                                                                  case BrzaccVLNewAdbAuthOptionSharedKey: result = "sharedKey"; break;
                                                                  case BrzaccVLNewAdbAuthOptionNa: result = "na"; break;
                                                                  default: result = "!!undefined(" + i + ")";
                                                              }
                                                              return result;
                                                          }


    // Column 21. The spelling "Encypt" is part of the getter, setter and constant names, so all
    // three must keep it together.
    public static final String BRZACC_VL_NEW_ADB_DATA_ENCYPT_OPTION = "brzaccVLNewAdbDataEncyptOption";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.21", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbDataEncyptOption() {
        return brzaccVLNewAdbDataEncyptOption;
    }

    public void setBrzaccVLNewAdbDataEncyptOption(Integer brzaccVLNewAdbDataEncyptOption) {
        this.brzaccVLNewAdbDataEncyptOption = brzaccVLNewAdbDataEncyptOption;
    }

    // The standard option coding: 1 disable, 2 enable, 255 na.
    public static final int BrzaccVLNewAdbDataEncyptOptionDisable = 1;
    public static final int BrzaccVLNewAdbDataEncyptOptionEnable = 2;
    public static final int BrzaccVLNewAdbDataEncyptOptionNa = 255;
    // The mapping matches the other option helpers. For example, 255 gives "na" and 6 gives
    // "!!undefined(6)".
    public static String toStringBrzaccVLNewAdbDataEncyptOption (Integer i) {
                                                              String result = null;
                                                              if (i==null) {
                                                                return null;
                                                              }
                                                              switch (i.intValue()) {
                                                                  case BrzaccVLNewAdbDataEncyptOptionDisable: result = "disable"; break;
                                                                  case BrzaccVLNewAdbDataEncyptOptionEnable: result = "enable"; break;
                                                                  case BrzaccVLNewAdbDataEncyptOptionNa: result = "na"; break;
                                                                  default: result = "!!undefined(" + i + ")";
                                                              }
                                                              return result;
                                                          }


    // Column 22. It has the same SNMP type code as the unit IP address column.
    public static final String BRZACC_VL_NEW_ADB_WII_AP_I_PADDRESS = "brzaccVLNewAdbWIIApIPaddress";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.22", type = 64)
    @ConfigAttribute
    public String getBrzaccVLNewAdbWIIApIPaddress() {
        return brzaccVLNewAdbWIIApIPaddress;
    }

    public void setBrzaccVLNewAdbWIIApIPaddress(String brzaccVLNewAdbWIIApIPaddress) {
        this.brzaccVLNewAdbWIIApIPaddress = brzaccVLNewAdbWIIApIPaddress;
    }

    // Column 23. Its codes are decoded by toStringBrzaccVLNewAdbStatus below.
    public static final String BRZACC_VL_NEW_ADB_STATUS = "brzaccVLNewAdbStatus";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.23", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbStatus() {
        return brzaccVLNewAdbStatus;
    }

    public void setBrzaccVLNewAdbStatus(Integer brzaccVLNewAdbStatus) {
        this.brzaccVLNewAdbStatus = brzaccVLNewAdbStatus;
    }

    // Unlike most coded columns here, status has no 255 constant. Only codes 1 to 3 are named.
    public static final int BrzaccVLNewAdbStatusAssociated = 1;
    public static final int BrzaccVLNewAdbStatusAuthenticated = 2;
    public static final int BrzaccVLNewAdbStatusNotAuthenticated = 3;
    // Null gives null, and 1, 2 and 3 give "associated", "authenticated" and "notAuthenticated".
    // Because there is no 255 case, 255 gives "!!undefined(255)" rather than "na".
    public static String toStringBrzaccVLNewAdbStatus (Integer i) {
                                                              String result = null;
                                                              if (i==null) {
                                                                return null;
                                                              }
                                                              switch (i.intValue()) {
                                                                  case BrzaccVLNewAdbStatusAssociated: result = "associated"; break;
                                                                  case BrzaccVLNewAdbStatusAuthenticated: result = "authenticated"; break;
                                                                  case BrzaccVLNewAdbStatusNotAuthenticated: result = "notAuthenticated"; break;
                                                                  default: result = "!!undefined(" + i + ")";
                                                              }
                                                              return result;
                                                          }


    // Column 24. Plain integer, printed unchanged by toString.
    public static final String BRZACC_VL_NEW_ADB_AGE = "brzaccVLNewAdbAge";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.24", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbAge() {
        return brzaccVLNewAdbAge;
    }

    public void setBrzaccVLNewAdbAge(Integer brzaccVLNewAdbAge) {
        this.brzaccVLNewAdbAge = brzaccVLNewAdbAge;
    }

    // Declared as Integer, not int. It therefore cannot be used as a switch case label, so the
    // distance helper below repeats the literal 1, and the two must be changed together.
    public static final Integer BrzaccVLNewAdbDistanceBelow_2_Km = 1;
    // Column 25. Its values are decoded by toStringBrzaccVLNewAdbDistance.
    public static final String BRZACC_VL_NEW_ADB_DISTANCE = "brzaccVLNewAdbDistance";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.25", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbDistance() {
        return brzaccVLNewAdbDistance;
    }

    public void setBrzaccVLNewAdbDistance(Integer brzaccVLNewAdbDistance) {
        this.brzaccVLNewAdbDistance = brzaccVLNewAdbDistance;
    }

    // Only code 1 has a label: 1 gives "below-2-Km". Every other number, for example 3, gives
    // "!!undefined(3)", and null gives null.
    public static String toStringBrzaccVLNewAdbDistance (Integer i) {
                                                                  String result = null;
                                                                  if (i==null) {
                                                                    return null;
                                                                  }
                                                                  // The switch uses the literal 1 because the Integer
                                                                  // constant above is not a compile-time constant and
                                                                  // cannot serve as a case label.
                                                                  switch (i.intValue()) {
                                                                      case   1: result = "below-2-Km"; break;
                                                                      default: result = "!!undefined(" + i + ")";
                                                                  }
                                                                  return result;
                                                              }


    /**
    *Filter: softwareVersion >= 5.1
     */
    public static final String BRZACC_VL_NEW_ADB_RSSI = "brzaccVLNewAdbRSSI";
    // Column 54. The filter annotation passes the attribute name "softwareVersion" and the
    // condition ">=5.1" to VersionFilter. This is the only column in the class that carries a
    // filter.
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.54", type = 2)
    @Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=5.1"} )
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbRSSI() {
        return brzaccVLNewAdbRSSI;
    }

    // A plain setter. The filter annotation sits on the getter, not here.
    public void setBrzaccVLNewAdbRSSI(Integer brzaccVLNewAdbRSSI) {
        this.brzaccVLNewAdbRSSI = brzaccVLNewAdbRSSI;
    }


    // Column 26. Plain integer, printed unchanged.
    public static final String BRZACC_VL_NEW_ADB_SNR = "brzaccVLNewAdbSNR";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.26", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbSNR() {
        return brzaccVLNewAdbSNR;
    }

    public void setBrzaccVLNewAdbSNR(Integer brzaccVLNewAdbSNR) {
        this.brzaccVLNewAdbSNR = brzaccVLNewAdbSNR;
    }

    // Levels 1 to 8 are named. The helper below also handles 255, which has no named constant.
    public static final int BrzaccVLNewAdbMaxModulationLevelModLevel_1 = 1;
    public static final int BrzaccVLNewAdbMaxModulationLevelModLevel_2 = 2;
    public static final int BrzaccVLNewAdbMaxModulationLevelModLevel_3 = 3;
    public static final int BrzaccVLNewAdbMaxModulationLevelModLevel_4 = 4;
    public static final int BrzaccVLNewAdbMaxModulationLevelModLevel_5 = 5;
    public static final int BrzaccVLNewAdbMaxModulationLevelModLevel_6 = 6;
    public static final int BrzaccVLNewAdbMaxModulationLevelModLevel_7 = 7;
    public static final int BrzaccVLNewAdbMaxModulationLevelModLevel_8 = 8;
    // Null gives null, 1 to 8 give "modLevel-1" to "modLevel-8", 255 gives "na", and others give
    // "!!undefined(n)". For example, 6 gives "modLevel-6" and 9 gives "!!undefined(9)".
    public static String toStringBrzaccVLNewAdbMaxModulationLevel (Integer i) {
                                                              String result = null;
                                                              if (i==null) {
                                                                return null;
                                                              }
                                                              switch (i.intValue()) {
                                                                  case BrzaccVLNewAdbMaxModulationLevelModLevel_1: result = "modLevel-1"; break;
                                                                  case BrzaccVLNewAdbMaxModulationLevelModLevel_2: result = "modLevel-2"; break;
                                                                  case BrzaccVLNewAdbMaxModulationLevelModLevel_3: result = "modLevel-3"; break;
                                                                  case BrzaccVLNewAdbMaxModulationLevelModLevel_4: result = "modLevel-4"; break;
                                                                  case BrzaccVLNewAdbMaxModulationLevelModLevel_5: result = "modLevel-5"; break;
                                                                  case BrzaccVLNewAdbMaxModulationLevelModLevel_6: result = "modLevel-6"; break;
                                                                  case BrzaccVLNewAdbMaxModulationLevelModLevel_7: result = "modLevel-7"; break;
                                                                  case BrzaccVLNewAdbMaxModulationLevelModLevel_8: result = "modLevel-8"; break;
                                                                  // Written as a bare literal because no constant is
                                                                  // declared for 255 in this column. Any new constant
                                                                  // for it must match this case.
                                                                  case 255: result = "na"; break;
                                                                  default: result = "!!undefined(" + i + ")";
                                                              }
                                                              return result;
                                                          }


    // Column 27, decoded by toStringBrzaccVLNewAdbMaxModulationLevel above.
    public static final String BRZACC_VL_NEW_ADB_MAX_MODULATION_LEVEL = "brzaccVLNewAdbMaxModulationLevel";
    // An explicit database column name, like the concatenation, dropped-frames and
    // read-only-community properties.
    @Column(name = "max_modulation_level")
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.27", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLNewAdbMaxModulationLevel() {
        return brzaccVLNewAdbMaxModulationLevel;
    }

    public void setBrzaccVLNewAdbMaxModulationLevel(Integer brzaccVLNewAdbMaxModulationLevel) {
        this.brzaccVLNewAdbMaxModulationLevel = brzaccVLNewAdbMaxModulationLevel;
    }

    // Column 28. It uses the Long type and the same SNMP type code as dropped frames.
    public static final String BRZACC_VL_NEW_ADB_TX_FRAMES_TOTAL = "brzaccVLNewAdbTxFramesTotal";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.28", type = 65)
    @ConfigAttribute
    public Long getBrzaccVLNewAdbTxFramesTotal() {
        return brzaccVLNewAdbTxFramesTotal;
    }

    public void setBrzaccVLNewAdbTxFramesTotal(Long brzaccVLNewAdbTxFramesTotal) {
        this.brzaccVLNewAdbTxFramesTotal = brzaccVLNewAdbTxFramesTotal;
    }

    // Column 29, the last of the contiguous column block 1 to 29.
    public static final String BRZACC_VL_NEW_ADB_DROPPED_FRAMES_TOTAL = "brzaccVLNewAdbDroppedFramesTotal";
    // The explicit column name overrides the provider's default for this property.
    @Column(name = "dropped_frames_total")
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.29", type = 65)
    @ConfigAttribute
    public Long getBrzaccVLNewAdbDroppedFramesTotal() {
        return brzaccVLNewAdbDroppedFramesTotal;
    }

    public void setBrzaccVLNewAdbDroppedFramesTotal(Long brzaccVLNewAdbDroppedFramesTotal) {
        this.brzaccVLNewAdbDroppedFramesTotal = brzaccVLNewAdbDroppedFramesTotal;
    }

    // Column 46, the first of the 46 to 49 block. The version is kept as a plain string.
    public static final String BRZACC_VL_NEW_ADB_MAIN_SW_VERSION = "brzaccVLNewAdbMainSwVersion";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.46", type = -128)
    @ConfigAttribute
    public String getBrzaccVLNewAdbMainSwVersion() {
        return brzaccVLNewAdbMainSwVersion;
    }

    public void setBrzaccVLNewAdbMainSwVersion(String brzaccVLNewAdbMainSwVersion) {
        this.brzaccVLNewAdbMainSwVersion = brzaccVLNewAdbMainSwVersion;
    }

    // Column 47. Same handling as the main version column.
    public static final String BRZACC_VL_NEW_ADB_SHADOW_SW_VERSION = "brzaccVLNewAdbShadowSwVersion";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.47", type = -128)
    @ConfigAttribute
    public String getBrzaccVLNewAdbShadowSwVersion() {
        return brzaccVLNewAdbShadowSwVersion;
    }

    public void setBrzaccVLNewAdbShadowSwVersion(String brzaccVLNewAdbShadowSwVersion) {
        this.brzaccVLNewAdbShadowSwVersion = brzaccVLNewAdbShadowSwVersion;
    }

    // Column 48. It is stored in the database in full; only toString masks it.
    public static final String BRZACC_VL_NEW_ADB_READ_ONLY_COMMUNITY = "brzaccVLNewAdbReadOnlyCommunity";
    // An explicit column name for the read-only community. The write community uses the default
    // name.
    @Column(name = "read_only_community")
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.48", type = -128)
    @ConfigAttribute
    public String getBrzaccVLNewAdbReadOnlyCommunity() {
        return brzaccVLNewAdbReadOnlyCommunity;
    }

    public void setBrzaccVLNewAdbReadOnlyCommunity(String brzaccVLNewAdbReadOnlyCommunity) {
        this.brzaccVLNewAdbReadOnlyCommunity = brzaccVLNewAdbReadOnlyCommunity;
    }

    // Column 49. Like the read-only community, it is returned unmasked by its getter.
    public static final String BRZACC_VL_NEW_ADB_WRITE_COMMUNITY = "brzaccVLNewAdbWriteCommunity";
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.49", type = -128)
    @ConfigAttribute
    public String getBrzaccVLNewAdbWriteCommunity() {
        return brzaccVLNewAdbWriteCommunity;
    }

    public void setBrzaccVLNewAdbWriteCommunity(String brzaccVLNewAdbWriteCommunity) {
        this.brzaccVLNewAdbWriteCommunity = brzaccVLNewAdbWriteCommunity;
    }


    // Builds "ClassName[name=value, ...]" for the columns from MAC address through write
    // community, in declaration order. Coded columns go through their helpers, so they show labels
    // rather than numbers. id, the configuration link and RSSI are not printed.
    @Override
    public String toString() {
        // getClass() is resolved at runtime, so a subclass instance prints its own class name.
        // StringBuffer.append prints a null value as "null".
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
                                                      
                     // The MAC address comes first because it is the row's index and key.
                     result.append("brzaccVLNewAdbMacAddress=").append(brzaccVLNewAdbMacAddress).append(", ");
                      
                     result.append("brzaccVLNewAdbIPaddress=").append(brzaccVLNewAdbIPaddress).append(", ");
                      
                     result.append("brzaccVLNewAdbUnitName=").append(brzaccVLNewAdbUnitName).append(", ");
                      
                     result.append("brzaccVLNewAdbUnitType=").append(brzaccVLNewAdbUnitType).append(", ");
                      
                     result.append("brzaccVLNewAdbSwVersion=").append(brzaccVLNewAdbSwVersion).append(", ");
                      
                     // The helper turns the code into a label. For example, a stored 2 prints as
                     // "brzaccVLNewAdbHwRevision=B, ", and null prints "null".
                     result.append("brzaccVLNewAdbHwRevision=").append(toStringBrzaccVLNewAdbHwRevision(brzaccVLNewAdbHwRevision)).append(", "); 
                                                      
                     result.append("brzaccVLNewAdbCpldVer=").append(brzaccVLNewAdbCpldVer).append(", ");
                      
                     result.append("brzaccVLNewAdbBootVer=").append(brzaccVLNewAdbBootVer).append(", ");
                      
                     result.append("brzaccVLNewAdbCountryCode=").append(brzaccVLNewAdbCountryCode).append(", ");
                      
                     result.append("brzaccVLNewAdbCirTx=").append(brzaccVLNewAdbCirTx).append(", ");
                      
                     result.append("brzaccVLNewAdbMirTx=").append(brzaccVLNewAdbMirTx).append(", ");
                      
                     result.append("brzaccVLNewAdbCirRx=").append(brzaccVLNewAdbCirRx).append(", ");
                      
                     result.append("brzaccVLNewAdbMirRx=").append(brzaccVLNewAdbMirRx).append(", ");
                      
                     result.append("brzaccVLNewAdbCirMaxDelay=").append(brzaccVLNewAdbCirMaxDelay).append(", ");
                                                      
                     // Each coded option column is printed through its own helper. For example, an
                     // ATPC value of 255 prints "na".
                     result.append("brzaccVLNewAdbAtpcOption=").append(toStringBrzaccVLNewAdbAtpcOption(brzaccVLNewAdbAtpcOption)).append(", "); 
                                                      
                     result.append("brzaccVLNewAdbAdapModOption=").append(toStringBrzaccVLNewAdbAdapModOption(brzaccVLNewAdbAdapModOption)).append(", "); 
                                                      
                     result.append("brzaccVLNewAdbBurstModeOption=").append(toStringBrzaccVLNewAdbBurstModeOption(brzaccVLNewAdbBurstModeOption)).append(", "); 
                                                      
                     result.append("brzaccVLNewAdbConcatenationOption=").append(toStringBrzaccVLNewAdbConcatenationOption(brzaccVLNewAdbConcatenationOption)).append(", "); 
                                                      
                     result.append("brzaccVLNewAdbSecurityMode=").append(toStringBrzaccVLNewAdbSecurityMode(brzaccVLNewAdbSecurityMode)).append(", "); 
                                                      
                     result.append("brzaccVLNewAdbAuthOption=").append(toStringBrzaccVLNewAdbAuthOption(brzaccVLNewAdbAuthOption)).append(", "); 
                                                      
                     result.append("brzaccVLNewAdbDataEncyptOption=").append(toStringBrzaccVLNewAdbDataEncyptOption(brzaccVLNewAdbDataEncyptOption)).append(", "); 
                      
                     result.append("brzaccVLNewAdbWIIApIPaddress=").append(brzaccVLNewAdbWIIApIPaddress).append(", ");
                                                      
                     // A status of 1 prints "associated". Because this helper has no 255 case, 255
                     // prints "!!undefined(255)".
                     result.append("brzaccVLNewAdbStatus=").append(toStringBrzaccVLNewAdbStatus(brzaccVLNewAdbStatus)).append(", "); 
                      
                     result.append("brzaccVLNewAdbAge=").append(brzaccVLNewAdbAge).append(", ");
                                                      
                     // Distance goes through its helper, so any value other than 1 appears as
                     // "!!undefined(n)".
                     result.append("brzaccVLNewAdbDistance=").append(toStringBrzaccVLNewAdbDistance(brzaccVLNewAdbDistance)).append(", "); 
                      
                     result.append("brzaccVLNewAdbSNR=").append(brzaccVLNewAdbSNR).append(", ");
                                                      
                     // A level of 4 prints "modLevel-4", and 255 prints "na".
                     result.append("brzaccVLNewAdbMaxModulationLevel=").append(toStringBrzaccVLNewAdbMaxModulationLevel(brzaccVLNewAdbMaxModulationLevel)).append(", "); 
                      
                     result.append("brzaccVLNewAdbTxFramesTotal=").append(brzaccVLNewAdbTxFramesTotal).append(", ");
                      
                     result.append("brzaccVLNewAdbDroppedFramesTotal=").append(brzaccVLNewAdbDroppedFramesTotal).append(", ");
                      
                     result.append("brzaccVLNewAdbMainSwVersion=").append(brzaccVLNewAdbMainSwVersion).append(", ");
                      
                     result.append("brzaccVLNewAdbShadowSwVersion=").append(brzaccVLNewAdbShadowSwVersion).append(", ");
                      
                     // community strings are masked so they don't end up in logs
                     result.append("brzaccVLNewAdbReadOnlyCommunity=").append(brzaccVLNewAdbReadOnlyCommunity == null ? null : HIDDEN_COMMUNITY).append(", ");
                      
                     // The ternary returns null for a missing community, which prints "null". Any
                     // other value prints the six-asterisk mask, so set and unset communities stay
                     // distinguishable.
                     result.append("brzaccVLNewAdbWriteCommunity=").append(brzaccVLNewAdbWriteCommunity == null ? null : HIDDEN_COMMUNITY).append(", ");
                     // Every pair appends a trailing ", ", so the output ends with ", ]".
                     result.append("]");
        return result.toString();
    }


    static {
        // Runs once, when the class is initialized. Until then no handler for this class is in the
        // registry, so lookups that happen before the class is loaded find none. This first
        // registration pairs the class with the SNMP protocol.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlAUNewAdbEntry.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlAUNewAdbEntry>() {
            // Each call returns a new handler instance; the factory keeps no state between calls.
            public ManagedObjectAccessHandler<VlAUNewAdbEntry> createHandler() {
                return new DefaultManagedObjectAccessHandler<VlAUNewAdbEntry>(VlAUNewAdbEntry.class) {
                    @Override
                    public List<VlAUNewAdbEntry> fetch(Equipment eq, MOAccessSession access, String networkResource, String instanceQuery) throws MediationException {
                        // Passes the equipment, session, resource name and instance query to
                        // VlEquipmentUtil.refetch together with this class, and returns its list
                        // unchanged. Any MediationException from refetch propagates to the caller.
                        List<VlAUNewAdbEntry> result = VlEquipmentUtil.refetch(eq, access, networkResource, VlAUNewAdbEntry.class, instanceQuery);
                        return result;
                    }
                };
            }
        });

        // The second registration, keyed by VlConfigFileProtocol. The same class can therefore be
        // accessed through two protocols, each with its own handler.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlAUNewAdbEntry.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlAUNewAdbEntry>() {

            public ManagedObjectAccessHandler<VlAUNewAdbEntry> createHandler() {
                // Builds a new config-file handler for this class on every call and adds no
                // behaviour of its own.
                return new VlConfigFileMOAccessHandler<VlAUNewAdbEntry>(VlAUNewAdbEntry.class);
            }

        });
    }


}
