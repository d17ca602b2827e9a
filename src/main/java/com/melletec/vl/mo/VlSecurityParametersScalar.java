/*
 * Holds one set of link security settings as a JPA entity and as a scalar managed object, whose
 * properties map to SNMP variables through the annotations on its getters. A static initializer
 * registers two handler factories with ManagedObjectAccessHandlerRegistry, one keyed by SNMP and
 * one by VlConfigFileProtocol, so the registry can build the handler that matches the protocol in
 * use. Before the default update runs, the SNMP handler nulls masked keys. It then fetches
 * VlCountryDependentParamsScalar through the same session and nulls any settings those country
 * parameters do not allow. Static toString helpers turn coded integers into labels, and toString
 * uses them.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.MultipleMatchFilter;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.IdentifierAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.model.Equipment;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import java.util.ArrayList;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
public class VlSecurityParametersScalar extends ScalarMO {

    /**
     * Compared with equals in the SNMP update handler: any key equal to this text is set to null
     * before the default update, so the SNMP handler does not pass it on as a key.
     */
    public static final String HIDDEN_PASSWORD = "********************************";

    /**
     * Settings are boxed Integer or String so they can be null, which the SNMP update handler
     * relies on when it clears fields.
     */
    private long id;
    private NetworkResourceConfiguration nrConfiguration;
    private Integer brzaccVLAuthenticationAlgorithm;
    private Integer brzaccVLSUDefaultKeyID;
    private Integer brzaccVLDataEncryptionOption;
    private Integer brzaccVLAUDefaultMulticastKeyID;
    private Integer brzaccVLSecurityMode;
    private Integer brzaccVLAuthenticationPromiscuousMode;
    private String brzaccVLKey1;
    private String brzaccVLKey2;
    private String brzaccVLKey3;
    private String brzaccVLKey4;
    private Integer brzaccVLSecurityModeSupport;

    /**
     * Integer codes for the enumerated settings, used as switch labels by the toString helpers;
     * the String constants hold the property names as spelled by the getters.
     */
    public static final int BrzaccVLAuthenticationAlgorithmOpenSystem = 1;
    public static final int BrzaccVLAuthenticationAlgorithmSharedKey = 2;
    public static final String BRZACC_VL_AUTHENTICATION_ALGORITHM = "brzaccVLAuthenticationAlgorithm";
    public static final String BRZACC_VLSU_DEFAULT_KEY_ID = "brzaccVLSUDefaultKeyID";
    public static final int BrzaccVLDataEncryptionOptionDisable = 1;
    public static final int BrzaccVLDataEncryptionOptionEnable = 2;
    public static final String BRZACC_VL_DATA_ENCRYPTION_OPTION = "brzaccVLDataEncryptionOption";
    public static final String BRZACC_VLAU_DEFAULT_MULTICAST_KEY_ID = "brzaccVLAUDefaultMulticastKeyID";
    public static final int BrzaccVLSecurityModeWep = 1;
    public static final int BrzaccVLSecurityModeAesOCB = 2;
    public static final int BrzaccVLSecurityModeFips197 = 3;
    public static final String BRZACC_VL_SECURITY_MODE = "brzaccVLSecurityMode";
    public static final int BrzaccVLAuthenticationPromiscuousModeDisable = 1;
    public static final int BrzaccVLAuthenticationPromiscuousModeEnable = 2;
    public static final String BRZACC_VL_AUTHENTICATION_PROMISCUOUS_MODE = "brzaccVLAuthenticationPromiscuousMode";
    public static final String BRZACC_VL_KEY1 = "brzaccVLKey1";
    public static final String BRZACC_VL_KEY2 = "brzaccVLKey2";
    public static final String BRZACC_VL_KEY3 = "brzaccVLKey3";
    public static final String BRZACC_VL_KEY4 = "brzaccVLKey4";
    public static final String BRZACC_VL_SECURITY_MODE_SUPPORT = "brzaccVLSecurityModeSupport";

    static {
        // The factory builds a new handler on each createHandler call; the anonymous subclass
        // overrides only update, so every other operation is inherited from
        // DefaultManagedObjectAccessHandler.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlSecurityParametersScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlSecurityParametersScalar>() {
            public ManagedObjectAccessHandler<VlSecurityParametersScalar> createHandler() {
                return new DefaultManagedObjectAccessHandler<VlSecurityParametersScalar>(VlSecurityParametersScalar.class) {
                    @Override
                    public void update(Equipment eq, MOAccessSession access, String networkResource, VlSecurityParametersScalar managedObject) throws MediationException {
                        // Each of the four keys is checked on its own; a key equal to
                        // HIDDEN_PASSWORD becomes null, while null or any other value is left as
                        // given.
                        if (HIDDEN_PASSWORD.equals(managedObject.getBrzaccVLKey1())) {
                            managedObject.setBrzaccVLKey1(null);
                        }
                        if (HIDDEN_PASSWORD.equals(managedObject.getBrzaccVLKey2())) {
                            managedObject.setBrzaccVLKey2(null);
                        }
                        if (HIDDEN_PASSWORD.equals(managedObject.getBrzaccVLKey3())) {
                            managedObject.setBrzaccVLKey3(null);
                        }
                        if (HIDDEN_PASSWORD.equals(managedObject.getBrzaccVLKey4())) {
                            managedObject.setBrzaccVLKey4(null);
                        }
                        // Reads only the two support attributes of the country-dependent scalar on
                        // the same network resource, through the same session as the update.
                        ArrayList res = (ArrayList) access.fetchObject(networkResource, VlCountryDependentParamsScalar.class, new String[]{
                            "brzaccVLDataEncryptionSupport",
                            "brzaccVLAuthenticationEncryptionSupport" }, "");
                        // Expects at least one fetched element and non-null support values: an
                        // empty list makes get(0) throw, and a null value makes intValue throw, so
                        // the update stops before super.update.
                        VlCountryDependentParamsScalar countryDependentParams = (VlCountryDependentParamsScalar) res.get(0);
                        Integer dataEncryptionSupport = countryDependentParams.getBrzaccVLDataEncryptionSupport();
                        Integer authEncryptionSupport = countryDependentParams.getBrzaccVLAuthenticationEncryptionSupport();
                        //prevent unsupported country dependent changes
                        if(dataEncryptionSupport.intValue() != 1){
                            // A support value other than 1 clears all four data-encryption
                            // settings; for example, dataEncryptionSupport 2 leaves the option,
                            // the security mode and both default key IDs null, while the keys and
                            // promiscuous mode keep their values.
                            managedObject.setBrzaccVLDataEncryptionOption(null);
                            managedObject.setBrzaccVLSecurityMode(null);
                            managedObject.setBrzaccVLSUDefaultKeyID(null);
                            managedObject.setBrzaccVLAUDefaultMulticastKeyID(null);
                        }
                        if(authEncryptionSupport.intValue() != 1){
                            // Only the authentication algorithm depends on the second flag;
                            // neither check clears promiscuous mode.
                            managedObject.setBrzaccVLAuthenticationAlgorithm(null);
                        }
                        // Runs last so the default update sees the object with every clearing
                        // applied; the setters change the passed instance in place, so the
                        // caller's object keeps the nulls.
                        super.update(eq, access, networkResource, managedObject);
                    }
                };
            }
        });
        // For the config file protocol, the generic VlConfigFileMOAccessHandler is used as is, and
        // this registration adds no masking or country checks of its own.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlSecurityParametersScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlSecurityParametersScalar>() {
            public ManagedObjectAccessHandler<VlSecurityParametersScalar> createHandler() {
                return new VlConfigFileMOAccessHandler<VlSecurityParametersScalar>(VlSecurityParametersScalar.class);
            }
        });
    }

    @Transient
    public String getRowKey() {
        return "0";
    }

    /**
     * Database key generated by the persistence provider with the AUTO strategy; it is separate
     * from getRowKey.
     */
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Owning side of a many-to-one link to the network resource configuration, stored in the
     * nrConfigId foreign key column.
     */
    @ManyToOne
    @JoinColumn(name = "nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }

    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }

    /**
     * Mapped to column auth_algorithm; the SNMP update handler clears it when the country
     * parameters report authentication encryption support other than 1.
     */
    @Column(name = "auth_algorithm")
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.9.1", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLAuthenticationAlgorithm() {
        return brzaccVLAuthenticationAlgorithm;
    }

    public void setBrzaccVLAuthenticationAlgorithm(Integer brzaccVLAuthenticationAlgorithm) {
        this.brzaccVLAuthenticationAlgorithm = brzaccVLAuthenticationAlgorithm;
    }

    /**
     * Labels a code for display: 2 gives "sharedKey(2)" and 5 gives "!!undefined(5)". Null returns
     * null before the switch, which would otherwise throw when unboxing.
     */
    public static String toStringBrzaccVLAuthenticationAlgorithm(Integer value) {
        String result = null;
        if (value == null) {
            return null;
        }
        switch (value) {
            case BrzaccVLAuthenticationAlgorithmOpenSystem:
                result = "openSystem(1)";
                break;
            case BrzaccVLAuthenticationAlgorithmSharedKey:
                result = "sharedKey(2)";
                break;
            default:
                result = "!!undefined(" + value + ")";
        }
        return result;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.9.2", type = 2)
    @Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "3", "4"})
    @ConfigAttribute
    public Integer getBrzaccVLSUDefaultKeyID() {
        return brzaccVLSUDefaultKeyID;
    }

    public void setBrzaccVLSUDefaultKeyID(Integer brzaccVLSUDefaultKeyID) {
        this.brzaccVLSUDefaultKeyID = brzaccVLSUDefaultKeyID;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.9.3", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLDataEncryptionOption() {
        return brzaccVLDataEncryptionOption;
    }

    public void setBrzaccVLDataEncryptionOption(Integer brzaccVLDataEncryptionOption) {
        this.brzaccVLDataEncryptionOption = brzaccVLDataEncryptionOption;
    }

    /**
     * Unlike the other helpers, the two known codes yield labels without the number in brackets: 1
     * gives "disableDataEncryption" and 2 gives "enableDataEncryption". Unknown codes still read
     * as "!!undefined(n)".
     */
    public static String toStringBrzaccVLDataEncryptionOption(Integer value) {
        String result = null;
        if (value == null) {
            return null;
        }
        switch (value) {
            case BrzaccVLDataEncryptionOptionDisable:
                result = "disableDataEncryption";
                break;
            case BrzaccVLDataEncryptionOptionEnable:
                result = "enableDataEncryption";
                break;
            default:
                result = "!!undefined(" + value + ")";
        }
        return result;
    }

    /**
     * Cleared by the SNMP update handler together with the other data-encryption settings when
     * data encryption support is not 1.
     */
    @Column(name = "default_multicastKey")
    @Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.9.4", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLAUDefaultMulticastKeyID() {
        return brzaccVLAUDefaultMulticastKeyID;
    }

    public void setBrzaccVLAUDefaultMulticastKeyID(Integer brzaccVLAUDefaultMulticastKeyID) {
        this.brzaccVLAUDefaultMulticastKeyID = brzaccVLAUDefaultMulticastKeyID;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.9.5", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLSecurityMode() {
        return brzaccVLSecurityMode;
    }

    public void setBrzaccVLSecurityMode(Integer brzaccVLSecurityMode) {
        this.brzaccVLSecurityMode = brzaccVLSecurityMode;
    }

    /**
     * Three codes are known here; for example, 3 gives "fips197(3)". Null returns null, and any
     * other code gives "!!undefined(n)".
     */
    public static String toStringBrzaccVLSecurityMode(Integer value) {
        String result = null;
        if (value == null) {
            return null;
        }
        switch (value) {
            case BrzaccVLSecurityModeWep:
                result = "wep(1)";
                break;
            case BrzaccVLSecurityModeAesOCB:
                result = "aesOCB(2)";
                break;
            case BrzaccVLSecurityModeFips197:
                result = "fips197(3)";
                break;
            default:
                result = "!!undefined(" + value + ")";
        }
        return result;
    }

    /**
     * Stored in column auth_promiscousMode, spelled as written; neither country check in the SNMP
     * update handler clears it.
     */
    @Column(name = "auth_promiscousMode")
    @Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.9.6", type = 2)
    @ConfigAttribute
    public Integer getBrzaccVLAuthenticationPromiscuousMode() {
        return brzaccVLAuthenticationPromiscuousMode;
    }

    public void setBrzaccVLAuthenticationPromiscuousMode(Integer brzaccVLAuthenticationPromiscuousMode) {
        this.brzaccVLAuthenticationPromiscuousMode = brzaccVLAuthenticationPromiscuousMode;
    }

    /**
     * Follows the same pattern as the other helpers: 1 gives "disable(1)", 2 gives "enable(2)",
     * and null stays null.
     */
    public static String toStringBrzaccVLAuthenticationPromiscuousMode(Integer value) {
        String result = null;
        if (value == null) {
            return null;
        }
        switch (value) {
            case BrzaccVLAuthenticationPromiscuousModeDisable:
                result = "disable(1)";
                break;
            case BrzaccVLAuthenticationPromiscuousModeEnable:
                result = "enable(2)";
                break;
            default:
                result = "!!undefined(" + value + ")";
        }
        return result;
    }

    /**
     * The four key getters share one SNMP type code, which differs from the one on the integer
     * settings; the SNMP update handler nulls any key equal to HIDDEN_PASSWORD.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.9.7", type = -128)
    @ConfigAttribute
    public String getBrzaccVLKey1() {
        return brzaccVLKey1;
    }

    public void setBrzaccVLKey1(String brzaccVLKey1) {
        this.brzaccVLKey1 = brzaccVLKey1;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.9.8", type = -128)
    @ConfigAttribute
    public String getBrzaccVLKey2() {
        return brzaccVLKey2;
    }

    public void setBrzaccVLKey2(String brzaccVLKey2) {
        this.brzaccVLKey2 = brzaccVLKey2;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.9.9", type = -128)
    @ConfigAttribute
    public String getBrzaccVLKey3() {
        return brzaccVLKey3;
    }

    public void setBrzaccVLKey3(String brzaccVLKey3) {
        this.brzaccVLKey3 = brzaccVLKey3;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.9.10", type = -128)
    @ConfigAttribute
    public String getBrzaccVLKey4() {
        return brzaccVLKey4;
    }

    public void setBrzaccVLKey4(String brzaccVLKey4) {
        this.brzaccVLKey4 = brzaccVLKey4;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.9.12", type = 2)
    @IdentifierAttribute
    public Integer getBrzaccVLSecurityModeSupport() {
        return brzaccVLSecurityModeSupport;
    }

    public void setBrzaccVLSecurityModeSupport(Integer brzaccVLSecurityModeSupport) {
        this.brzaccVLSecurityModeSupport = brzaccVLSecurityModeSupport;
    }

    @Override
    public String toString() {
        // Starts with the fully qualified class name. Coded settings go through the toString
        // helpers, so a missing value prints as null, while the key IDs, keys and support value
        // are appended raw.
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
        result.append("brzaccVLAuthenticationAlgorithm=").append(toStringBrzaccVLAuthenticationAlgorithm(this.brzaccVLAuthenticationAlgorithm)).append(", ");
        result.append("brzaccVLSUDefaultKeyID=").append(this.brzaccVLSUDefaultKeyID).append(", ");
        result.append("brzaccVLDataEncryptionOption=").append(toStringBrzaccVLDataEncryptionOption(this.brzaccVLDataEncryptionOption)).append(", ");
        result.append("brzaccVLAUDefaultMulticastKeyID=").append(this.brzaccVLAUDefaultMulticastKeyID).append(", ");
        result.append("brzaccVLSecurityMode=").append(toStringBrzaccVLSecurityMode(this.brzaccVLSecurityMode)).append(", ");
        result.append("brzaccVLAuthenticationPromiscuousMode=").append(toStringBrzaccVLAuthenticationPromiscuousMode(this.brzaccVLAuthenticationPromiscuousMode)).append(", ");
        result.append("brzaccVLKey1=").append(this.brzaccVLKey1).append(", ");
        result.append("brzaccVLKey2=").append(this.brzaccVLKey2).append(", ");
        result.append("brzaccVLKey3=").append(this.brzaccVLKey3).append(", ");
        result.append("brzaccVLKey4=").append(this.brzaccVLKey4).append(", ");
        result.append("brzaccVLSecurityModeSupport=").append(this.brzaccVLSecurityModeSupport).append(", ");
        // Every field's part ends with a comma and a space, including the last, so the text closes
        // as ", ]".
        result.append("]");
        return result.toString();
    }

}
