/*
 * Persists three writable integer settings (suEthernetLinkType, suVlanDataID, suVlanDataPriority)
 * for one device configuration as a JPA entity that is also mapped to an SNMP scalar group. The
 * static block registers a handler factory for SNMP and another for the config-file protocol, so
 * both protocols reach the same object. Each setting is a getter, carrying its OID under the group
 * OID, paired with a plain setter. Because @Id sits on a getter, JPA maps the properties through
 * these getter/setter pairs rather than the fields.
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
 * With dynamicUpdate, Hibernate builds each UPDATE from the changed columns only, so setting one
 * value does not rewrite the other two.
 */
@Entity
@org.hibernate.annotations.Entity(dynamicUpdate = true)
@SNMPScalarGroup(groupOID = "1.3.6.1.4.1.12394.1.1.15.1.8.4.1")
public class VlSulSuVlanSupport extends ScalarMO {
	
	/**
	 * Holds 0 until the provider assigns a key on persist; with GenerationType.AUTO the provider
	 * chooses how the key is generated.
	 */
	private long id;
	
	private NetworkResourceConfiguration nrConfiguration;
	
	private Integer suEthernetLinkType;
	private Integer suVlanDataID;
	private Integer suVlanDataPriority;
	
	static {
		// Runs once, when the class is first initialized, and neither handler is registered before
		// then; each createHandler call builds a new handler bound to this class.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuVlanSupport.class, SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlSulSuVlanSupport>() {

                    public ManagedObjectAccessHandler<VlSulSuVlanSupport> createHandler() {
                        return new DefaultManagedObjectAccessHandler<VlSulSuVlanSupport>(VlSulSuVlanSupport.class);
                    }
         });
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSulSuVlanSupport.class, VlConfigFileProtocol.class,
		new ManagedObjectAccessHandlerFactory<VlSulSuVlanSupport>() {

            public ManagedObjectAccessHandler<VlSulSuVlanSupport> createHandler() {
                return new VlConfigFileMOAccessHandler<VlSulSuVlanSupport>(VlSulSuVlanSupport.class);
            }
		});
      }
	  
      @Transient 
      public String getRowKey() {
                return "0";
      }
      
	/**
	 * This is a JPA Id attribute.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}

	/**
	 * Sets the id attribute JPA property.
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Gets the container device's configuration.
	 */
	@ManyToOne
	@JoinColumn(name = "nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return this.nrConfiguration;
	}
	
	/**
	 * Sets the container device's configuration.
	 */
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}
	
	
	/**
	 * The OID is the group OID plus .1, and the next two settings follow as .2 and .3, all
	 * writable over SNMP.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.4.1.1", type=2, readOnly = false)
	@ConfigAttribute
	public Integer getSuEthernetLinkType() {
		return suEthernetLinkType;
	}

	public void setSuEthernetLinkType(Integer suEthernetLinkType) {
		this.suEthernetLinkType = suEthernetLinkType;
	}
	
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.4.1.2", type=2, readOnly = false)
	@ConfigAttribute
	public Integer getSuVlanDataID() {
		return suVlanDataID;
	}

	public void setSuVlanDataID(Integer suVlanDataID) {
		this.suVlanDataID = suVlanDataID;
	}
	
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.8.4.1.3", type=2, readOnly = false)
	@ConfigAttribute
	public Integer getSuVlanDataPriority() {
		return suVlanDataPriority;
	}

	public void setSuVlanDataPriority(Integer suVlanDataPriority) {
		this.suVlanDataPriority = suVlanDataPriority;
	}
	

    /**
     * Prints the three settings but not id or the configuration; nulls print as "null" and every
     * entry, the last included, ends with ", ", e.g. values 1, 10 and null give
     * com.melletec.vl.mo.sul.VlSulSuVlanSupport[suEthernetLinkType=1, suVlanDataID=10,
     * suVlanDataPriority=null, ].
     */
    public String toString() {
        StringBuffer result = new StringBuffer(getClass().getName());

        result.append('[');

        result.append("suEthernetLinkType=").append(suEthernetLinkType).append(", ");
        result.append("suVlanDataID=").append(suVlanDataID).append(", ");
        result.append("suVlanDataPriority=").append(suVlanDataPriority).append(", ");

        result.append("]");

        return result.toString();
    }
}
