/*
 * Stores a scalar group of three writable integer parameters as a JPA entity with a generated id
 * and a many-to-one link to a NetworkResourceConfiguration through nrConfigId. When the class is
 * initialized, its static block registers one handler factory for SNMP and one for
 * VlConfigFileProtocol. The parameter OIDs are the group OID plus arcs .1, .2 and .3. JPA reads
 * and writes the values through the same getters and setters that carry the annotations.
 */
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
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Managed Object AntModel for SNMP Scalar Group vlSulSuTrafficPriIPToS
 */
@Entity
@org.hibernate.annotations.Entity(dynamicUpdate = true)
@SNMPScalarGroup(groupOID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.2")
public class VlSulSuTrafficPriIPToS extends ScalarMO {

    /**
     * Primitive long, so it reads 0 until a generated id is assigned.
     */
    private long id;
    private NetworkResourceConfiguration nrConfiguration;
    /**
     * No range or relation between these three values is checked here; any Integer, including
     * null, is stored as given.
     */
    private Integer suToSPrioritizationOption;
    private Integer suIPPrecedenceThreshold;
    private Integer suIPDSCPThreshold;


    static {
        // Register default handler
        ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuTrafficPriIPToS.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlSulSuTrafficPriIPToS>(){
            // Returns a new SNMP handler on each call, so handlers are not shared between calls.
            public ManagedObjectAccessHandler<VlSulSuTrafficPriIPToS> createHandler() {
                return new DefaultManagedObjectAccessHandler(VlSulSuTrafficPriIPToS.class);
            }
        });
        // Register config file handler
        ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuTrafficPriIPToS.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlSulSuTrafficPriIPToS>(){
            // Returns a new config-file handler on each call, typed to this class.
            public ManagedObjectAccessHandler<VlSulSuTrafficPriIPToS> createHandler() {
                return new VlConfigFileMOAccessHandler<VlSulSuTrafficPriIPToS>(VlSulSuTrafficPriIPToS.class);
            }
        });
    }
    
    public @Transient String getRowKey() {
        return "0";
    }

    /**
     * Many rows may refer to one configuration through nrConfigId.
     */
    public @ManyToOne @JoinColumn(name = "nrConfigId") NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }

    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }

    public @Id @GeneratedValue(strategy = GenerationType.AUTO) long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    /**
     * Arc .1 of the group, writable like the two after it.
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.2.1", type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getSuToSPrioritizationOption() {
        return suToSPrioritizationOption;
    }

    public void setSuToSPrioritizationOption(Integer suToSPrioritizationOption) {
        this.suToSPrioritizationOption = suToSPrioritizationOption;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.2.2", type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getSuIPPrecedenceThreshold() {
        return suIPPrecedenceThreshold;
    }

    public void setSuIPPrecedenceThreshold(Integer suIPPrecedenceThreshold) {
        this.suIPPrecedenceThreshold = suIPPrecedenceThreshold;
    }

    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.5.2.2.3", type = 2, readOnly = false)
    @ConfigAttribute
    public Integer getSuIPDSCPThreshold() {
        return suIPDSCPThreshold;
    }

    public void setSuIPDSCPThreshold(Integer suIPDSCPThreshold) {
        this.suIPDSCPThreshold = suIPDSCPThreshold;
    }

    /**
     * Example with option 1 and thresholds null:
     * "com.melletec.vl.mo.sul.VlSulSuTrafficPriIPToS[suToSPrioritizationOption=1,
     * suIPPrecedenceThreshold=null, suIPDSCPThreshold=null, ]", where a trailing ", " comes before
     * "]".
     */
    public String toString() {
        // Starts with the runtime class name, so a subclass prints its own name.
        StringBuffer result = new StringBuffer(getClass().getName()).append('[');
        result.append("suToSPrioritizationOption=").append(suToSPrioritizationOption).append(", ");
        result.append("suIPPrecedenceThreshold=").append(suIPPrecedenceThreshold).append(", ");
        result.append("suIPDSCPThreshold=").append(suIPDSCPThreshold).append(", ");
        result.append("]");
        return result.toString();
    }

}
