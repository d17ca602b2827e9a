/*
 * Persists three read-write settings of one scalar row: a best-AU support code, a number of
 * scanning attempts and a preferred AU MAC address. The static block registers the base SNMP and
 * config-file handlers with no overrides, so values go out as stored. The getters carry the SNMP
 * and config annotations those handlers use, and the MAC setter upper-cases its input before
 * storing it. toString prints each field, turning the support code into a label through
 * toStringBrzaccVLBestAuSupport.
 */
package com.melletec.vl.mo;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.protocols.snmp.SNMP;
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

@Entity
public class VlBestAUScalar  extends ScalarMO {
    //Identifier
    private long id;

    //Network Resource Configuration
    private NetworkResourceConfiguration nrConfiguration;
    
   /**
     * The BestAU can be either enabled or disabled.
     * 
     * Enumeration: 'bestAUSupportDisable': 1, 'bestAUSupportEnable': 2, 'na': 255.
     */
    private Integer brzaccVLBestAuSupport;  // Read-write
    /**
     * Codes for brzaccVLBestAuSupport; 255 is the "na" code, which the label helper prints as
     * na(255).
     */
    public static final int BrzaccVLBestAuSupportDisable = 1;
    public static final int BrzaccVLBestAuSupportEnable = 2;
    public static final int BrzaccVLBestAuSupportNa = 255;

    /**
     * These three name strings equal the labels toString prints before each value.
     */
    public static final String BRZACC_VL_BEST_AU_SUPPORT = "brzaccVLBestAuSupport";
    public static final String BRZACC_VL_BEST_AU_NO_OF_SCANNING_ATTEMPTS="brzaccVLBestAuNoOfScanningAttempts";
    public static final String BRZACC_VL_PREFERRED_AU_MAC_ADDRESS="brzaccVLPreferredAuMacAddress";
    
    static {

        // Unlike VlAutoSubBandSelectScalar, both handlers here are the base classes used as they
        // are, with no value rewriting before update.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlBestAUScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlBestAUScalar>() {
            public ManagedObjectAccessHandler<VlBestAUScalar> createHandler() {
                return new DefaultManagedObjectAccessHandler<VlBestAUScalar>(VlBestAUScalar.class);
            }
        });

        ManagedObjectAccessHandlerRegistry.registerHandler(VlBestAUScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlBestAUScalar>(){
            public ManagedObjectAccessHandler<VlBestAUScalar> createHandler() {
                return new VlConfigFileMOAccessHandler<VlBestAUScalar>(VlBestAUScalar.class);
            }
        });
      
    }

    @Transient
    public String getRowKey() {
        return "0";
    }

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @ManyToOne
    @JoinColumn(name="nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }

    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }

    /**
     * The BestAU can be either enabled or disabled.<BR>    
     *    <BR>Enumeration: 'bestAUSupportDisable': 1, 'bestAUSupportEnable': 2, 'na': 255.  
     */

    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.11.1", type=2)
    @ConfigAttribute
    public Integer getBrzaccVLBestAuSupport() {
        return brzaccVLBestAuSupport;
    }

    public void setBrzaccVLBestAuSupport(Integer brzaccVLBestAuSupport) {
        this.brzaccVLBestAuSupport = brzaccVLBestAuSupport;
    }

    /**
     * Converts an enumeration value to its name.
     * Unknown values are returned as "!!undefined(value)"; null returns null.
     * @param value the enumeration value
     * @return the name of the value
     */
    public static String toStringBrzaccVLBestAuSupport(Integer value) {
        String result = null;
        if(value == null) {
            return null;
        }
        switch(value) {
        // Example: 1 gives "BestAUSupportDisable", 255 gives "na(255)", and 3 falls to the default
        // as "!!undefined(3)"; only the na label carries its number.
        case BrzaccVLBestAuSupportDisable:
            result = "BestAUSupportDisable";
            break;
        case BrzaccVLBestAuSupportEnable:
            result = "BestAUSupportEnable";
            break;
        case BrzaccVLBestAuSupportNa:
            result = "na(255)";
            break;
        default:
            result = "!!undefined(" + value + ")";
            break;
        }
        return result;
    }

   /**
     * BestAU No Of Scanning Attempts.  
     */

    @Column(name="brzaccVLBestAuScanningAtmp")
    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.11.2", type=2)
    @ConfigAttribute
    public Integer getBrzaccVLBestAuNoOfScanningAttempts() {
        // The @Column above maps this property to the column brzaccVLBestAuScanningAtmp instead of
        // the default name taken from the property, so the schema must use that column name.
        return brzaccVLBestAuNoOfScanningAttempts;
    }

    public void setBrzaccVLBestAuNoOfScanningAttempts(Integer brzaccVLBestAuNoOfScanningAttempts) {
        this.brzaccVLBestAuNoOfScanningAttempts = brzaccVLBestAuNoOfScanningAttempts;
    }

    /**
     * MAC address of the preferred Access Unit, stored in upper case.  
     */

    @SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.11.3", type=112)
    @ConfigAttribute
    public String getBrzaccVLPreferredAuMacAddress() {
        return brzaccVLPreferredAuMacAddress;
    }

    public void setBrzaccVLPreferredAuMacAddress(String brzaccVLPreferredAuMacAddress) {
        // Example: "00:a0:1b" is stored as "00:A0:1B", so the getter returns upper case for
        // anything set here; null is kept as null instead of being dereferenced.
        this.brzaccVLPreferredAuMacAddress = (null != brzaccVLPreferredAuMacAddress) ? brzaccVLPreferredAuMacAddress.toUpperCase() : null;
    }

    /**
     * Declared after the accessors; with property access their position has no effect on the
     * mapping.
     */
    private Integer brzaccVLBestAuNoOfScanningAttempts;
    private String brzaccVLPreferredAuMacAddress;

    @Override
    public String toString() {
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');

        // StringBuffer.append prints a null field, or the null label for a null code, as the text
        // "null".
        result.append("brzaccVLBestAuSupport=").append(toStringBrzaccVLBestAuSupport(brzaccVLBestAuSupport)).append(", ");
        result.append("brzaccVLBestAuNoOfScanningAttempts=").append(brzaccVLBestAuNoOfScanningAttempts).append(", ");
        result.append("brzaccVLPreferredAuMacAddress=").append(brzaccVLPreferredAuMacAddress).append(", ");
        // The separator after the last field is kept, so the output ends in ", ]".
        result.append("]");

        return result.toString();
    }

}
