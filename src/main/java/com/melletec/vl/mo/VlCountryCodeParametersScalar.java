/*
 * Defines a persisted single-row managed object that holds one integer country-code selection and
 * belongs to a network resource configuration through a many-to-one link. The selection's getter
 * carries SNMP parameter and config attribute annotations, which is how the value is tagged for
 * both access paths. When the class is first initialized, its static block registers two handler
 * factories for this type: one under the SNMP protocol and one under the config-file protocol.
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

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
public class VlCountryCodeParametersScalar extends ScalarMO {
    /**
     * Surrogate key filled by the persistence provider under the AUTO generation strategy; the
     * annotations sit on the getters, so the provider reads and writes properties rather than
     * fields.
     */
    private long id;
    private NetworkResourceConfiguration nrConfiguration;

    /**
     * Boxed so that an unset selection stays null instead of reading as 0.
     */
    private Integer brzaccVLCountryCodeSelect;

    /**
     * Holds exactly the getter's property name, so string-based references to the attribute match
     * it.
     */
    public static final String BRZACC_VL_COUNTRY_CODE_SELECT = "brzaccVLCountryCodeSelect";

    @Transient
    public String getRowKey() {
        return "" + "0";
    }

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Many instances can point at one configuration; the foreign key is stored in column
     * nrConfigId.
     */
    @ManyToOne
    @JoinColumn(name = "nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }

    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.25.4", type = 2)
    @ConfigAttribute()
    public Integer getBrzaccVLCountryCodeSelect() {
        return brzaccVLCountryCodeSelect;
    }

    public void setBrzaccVLCountryCodeSelect(Integer brzaccVLCountryCodeSelect) {
        this.brzaccVLCountryCodeSelect = brzaccVLCountryCodeSelect;
    }

    public VlCountryCodeParametersScalar() {
        super();
    }

    @Override
    public String toString() {
        // Example: a select value of 7 gives
        // "com.melletec.vl.mo.VlCountryCodeParametersScalar[brzaccVLCountryCodeSelect=7, ]", and an
        // unset value prints as null.
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
        result.append("brzaccVLCountryCodeSelect=").append(
                brzaccVLCountryCodeSelect).append(", ");
        result.append("]");
        return result.toString();
    }

    /**
     * Register access handlers
     */
    static {
        // Runs once, when the class is initialized, so neither handler is registered until
        // something loads this class.
        ManagedObjectAccessHandlerRegistry.registerHandler(
                VlCountryCodeParametersScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlCountryCodeParametersScalar>() {
            public ManagedObjectAccessHandler<VlCountryCodeParametersScalar> createHandler() {
                // Each call to createHandler builds a new handler, so instances are not shared
                // between callers.
                return new DefaultManagedObjectAccessHandler(
                        VlCountryCodeParametersScalar.class);
            }
        });

        // Second registration for the same type, keyed by the config-file protocol instead of
        // SNMP.
        ManagedObjectAccessHandlerRegistry.registerHandler(
                VlCountryCodeParametersScalar.class,
                VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlCountryCodeParametersScalar>() {
            public ManagedObjectAccessHandler<VlCountryCodeParametersScalar> createHandler() {
                return new VlConfigFileMOAccessHandler<VlCountryCodeParametersScalar>(
                        VlCountryCodeParametersScalar.class);
            }
        });
    }
}
