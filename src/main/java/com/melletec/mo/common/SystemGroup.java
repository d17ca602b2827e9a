/*
 * Persistent base class holding the SNMP system group scalars, each getter annotated with its OID,
 * a type code and, for some, a read-only flag, and tagged as a configuration, inventory or state
 * attribute. The writable values, contact, location and name, carry Hibernate validator limits: at
 * most 255 characters, and for the name an allowed-character pattern. The group also references a
 * network resource configuration through a many-to-one join column.
 */
package com.melletec.mo.common;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.InventoryAttribute;
import com.melletec.meta.mo.StateAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;

import javax.persistence.CascadeType;
import javax.persistence.MappedSuperclass;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.hibernate.validator.Length;
import org.hibernate.validator.Pattern;

@MappedSuperclass
public class SystemGroup extends ScalarMO
{
    private static final long serialVersionUID = 753394330350301393L;
    private long id;
    private String systemObjectID;
    private String systemDescription;
    private Long systemUpTime;
    private String systemContact;
    private String systemName;
    private String systemLocation;
    private Integer systemServices;
    private NetworkResourceConfiguration networkResourceConfiguration;
    
    /**
     * The persistence provider generates the id; the final setter lets it be assigned without
     * subclasses overriding it.
     */
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() { return id; }
    public final void setId(long id) { this.id = id; }

    /**
     * Read-only parameters carry no length or pattern constraints, since only the writable ones
     * are validated here.
     */
    @SNMPParameter(OID="1.3.6.1.2.1.1.1", type=-128, readOnly=true)
    @ConfigAttribute 
    public String getSystemDescription() { return (systemDescription); }

    @SNMPParameter(OID="1.3.6.1.2.1.1.2", type=6, readOnly=true)
    @InventoryAttribute
    public String getSystemObjectID() { return (systemObjectID); }
    
    /**
     * Length allows 0 to 255 characters inclusive, so an empty contact passes.
     */
    @SNMPParameter(OID="1.3.6.1.2.1.1.4", type=-128)
    @ConfigAttribute
    @Length(min=0, max=255)
    public String getSystemContact() { return (systemContact); }
    
    @SNMPParameter(OID="1.3.6.1.2.1.1.6", type=-128)
    @ConfigAttribute
    @Length(min=0, max=255)
    public String getSystemLocation() { return (systemLocation); }
    
    @SNMPParameter(OID="1.3.6.1.2.1.1.5", type=-128)
    @ConfigAttribute
    @Length(min=0, max=255)
    @Pattern(regex="^[A-Z,a-z,\\-,_,0-9,$~`!@#^&*()_+-=|{}\\[\\]\\'\\\\:;?/" +
    		">.<\\\"\\% ]*$")
    public String getSystemName() { return (systemName); }
    
    @SNMPParameter(OID="1.3.6.1.2.1.1.3", type=67, readOnly=true)
    @StateAttribute
    public Long getSystemUpTime() { return (systemUpTime); }
    
    @SNMPParameter(OID="1.3.6.1.2.1.1.7", type=2, readOnly=true)
    @InventoryAttribute   
    public Integer getSystemServices()  { return (systemServices); }
    
    public void setSystemObjectID(String systemObjectID) 
    { 
        this.systemObjectID = systemObjectID;
    }
        
    public void setSystemDescription(String systemDescription) 
    { 
        this.systemDescription = systemDescription;        
    }
 
    public void setSystemContact(String systemContact) 
    {
        this.systemContact = systemContact;
    }
        
    public void setSystemLocation(String systemLocation) 
    {
    	this.systemLocation = systemLocation;
    }
        
    public void setSystemName(String systemName) 
    {
        this.systemName = systemName;
    }
    
    public void setSystemServices(Integer systemServices)
    {
        this.systemServices = systemServices;
    }
    
    public void setSystemUpTime(Long systemUpTime)
    {
        this.systemUpTime = systemUpTime;
    }    
    
    /**
     * Both setters write the same field, so a value set by either one is what getNRConfiguration
     * returns.
     */
    public void setNetworkResourceConfiguration(NetworkResourceConfiguration networkResourceConfiguration)
    {
    	this.networkResourceConfiguration = networkResourceConfiguration;
    }
    
    public void setNRConfiguration(NetworkResourceConfiguration networkResourceConfiguration)
    {
    	this.networkResourceConfiguration = networkResourceConfiguration;
    }    
    
    /**
     * Persisting this group also persists the referenced configuration; deleting it leaves the
     * configuration in place, since several groups may share it.
     */
    @ManyToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH })
    @JoinColumn(name="nrConfigId")    
    public NetworkResourceConfiguration getNRConfiguration() {
		// Mapped through the nrConfigId join column declared on this getter.
		return networkResourceConfiguration;
	}
}
