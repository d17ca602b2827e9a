/*
 * Persistent scalar managed object that holds four VLAN settings for one network resource
 * configuration, each exposed through SNMP OID annotations and marked with @ConfigAttribute. When
 * the class is first initialized, its static block registers two handler factories, one keyed to
 * the SNMP protocol and one to VlConfigFileProtocol, so either protocol can obtain a handler for
 * this class. The getters carry range and filter metadata; the setters only store values. toString
 * renders the link type by name through the static converter.
 */
package com.melletec.vl.mo;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.MultipleMatchFilter;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.validation.WeakMultiRanges;
import com.melletec.validation.WeakRange;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;
import com.melletec.vl.filters.VersionAndModelsForCraftFilter;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
public class VlVlanSupportScalar extends ScalarMO
{
	/**
	 * The JPA annotations sit on the getters, so the provider uses property access and reads and
	 * writes these fields through the getters and setters.
	 */
	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	/**
	 * Boxed Integers let each setting stay null when no value is known; toString prints such a
	 * value as "null".
	 */
	private Integer brzaccVLEthernetLinkType;
	private Integer brzaccVLManagementVlanID;
	private Integer brzaccVLVlanID;
	private Integer brzaccVLVlanExtendedTrunkVlanID;
	/**
	 * Link-type codes; 1 to 4 match the names that toStringBrzaccVLEthernetLinkType returns.
	 */
	public static final int BrzaccVLEthernetLinkTypeAccessLink=1;
	public static final int BrzaccVLEthernetLinkTypeTrunkLink=2;
	public static final int BrzaccVLEthernetLinkTypeHybridLink=3;
	public static final int BrzaccVLEthernetLinkTypeServiceProviderLink=4;
	public static final int BrzaccVLEthernetLinkTypeExtAccessLink=5;
	public static final int BrzaccVLEthernetLinkTypeExtTrunkLink=6;

	/**
	 * Attribute names as strings, equal to the property names derived from the matching getters.
	 */
	public static final String BRZACC_VL_ETHERNET_LINK_TYPE="brzaccVLEthernetLinkType";
	public static final String BRZACC_VL_MANAGEMENT_VLAN_ID="brzaccVLManagementVlanID";
	public static final String BRZACC_VL_VLAN_ID="brzaccVLVlanID";

    // Registers the SNMP and config-file access handlers for this MO
    static {
        // The registry is keyed by managed-object class and protocol class; each createHandler
        // call builds a new handler bound to this class.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlVlanSupportScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlVlanSupportScalar>() {
                public ManagedObjectAccessHandler<VlVlanSupportScalar> createHandler() {
                    return new DefaultManagedObjectAccessHandler<VlVlanSupportScalar>(VlVlanSupportScalar.class);
                }
        });
        

        ManagedObjectAccessHandlerRegistry.registerHandler(VlVlanSupportScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlVlanSupportScalar>(){
               public ManagedObjectAccessHandler<VlVlanSupportScalar> createHandler(){
                   return new VlConfigFileMOAccessHandler<VlVlanSupportScalar>(VlVlanSupportScalar.class);
               } 
           });
                
    }

	@Transient
	public String getRowKey()
	{
		return "0";
	}

	/**
	 * AUTO leaves the choice of key-generation strategy to the JPA provider.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId()
	{
		return id;
	}
	
	public void setId(long id)
	{
		this.id=id;
	}

	/**
	 * Many scalars may reference one configuration; the foreign key is stored in column
	 * nrConfigId.
	 */
	@ManyToOne()
	@JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration()
	{
		return nrConfiguration;
	}
	
	public void setNRConfiguration( NetworkResourceConfiguration nrConfiguration )
	{
		this.nrConfiguration=nrConfiguration;
	}

	@SNMPParameter( OID="1.3.6.1.4.1.12394.1.1.5.1.2", type=2 )
	@ConfigAttribute	
	public Integer getBrzaccVLEthernetLinkType()
	{
		return brzaccVLEthernetLinkType;
	}

	public void setBrzaccVLEthernetLinkType( Integer brzaccVLEthernetLinkType )
	{
		this.brzaccVLEthernetLinkType=brzaccVLEthernetLinkType;
	}

	/**
	 * Maps a link-type code to its name, for example 3 gives "hybridLink"; null returns null, and
	 * a code with no case, such as 7, gives "!!undefined(7)".
	 */
	public static String toStringBrzaccVLEthernetLinkType( Integer value ){
		
		String result=null;
		if( value==null ){
			return null;
		}

		switch( value.intValue() ){
			case 1:
				result="accessLink";
				break; 
			case 2:
				result="trunkLink";
				break; 
			case 3:
				result="hybridLink";
				break; 
			case 4:
				result="serviceProviderLink";
				break; 
			default:
				result = "!!undefined("+value.toString()+")";
		};
		return result;
		
	}

	@SNMPParameter( OID="1.3.6.1.4.1.12394.1.1.5.1.3", type=2 )
	@ConfigAttribute	
	@WeakMultiRanges( ranges={1,4094,65535} )
	public Integer getBrzaccVLManagementVlanID()
	{
		return brzaccVLManagementVlanID;
	}

	public void setBrzaccVLManagementVlanID( Integer brzaccVLManagementVlanID )
	{
		this.brzaccVLManagementVlanID=brzaccVLManagementVlanID;
	}

	@SNMPParameter( OID="1.3.6.1.4.1.12394.1.1.5.1.1", type=2 )
	@WeakRange(min=1, max=4094)
	@Filter( filterClass=MultipleMatchFilter.class, values={"basicType", "3", "4"})
	@ConfigAttribute	
	public Integer getBrzaccVLVlanID()
	{
		return brzaccVLVlanID;
	}

	public void setBrzaccVLVlanID( Integer brzaccVLVlanID )
	{
		this.brzaccVLVlanID=brzaccVLVlanID;
	}
	
    @SNMPParameter( OID ="1.3.6.1.4.1.12394.1.1.5.1.9", type=2, readOnly=false)
    @WeakRange(min=1, max=4094)
    @Filter( filterClass=VersionAndModelsForCraftFilter.class, values={"softwareVersion", ">=6.0", "basicTypeToString", "VlBasicTypeRB", "VlBasicTypeSU"})
    @ConfigAttribute
 	@Column(name="VlanExtendedTrunkVlanID")
    public Integer getBrzaccVLVlanExtendedTrunkVlanID() {
        return brzaccVLVlanExtendedTrunkVlanID;
    }
    
    public void setBrzaccVLVlanExtendedTrunkVlanID(Integer brzaccVLVlanExtendedTrunkVlanID) {
        this.brzaccVLVlanExtendedTrunkVlanID = brzaccVLVlanExtendedTrunkVlanID;
    }
	    
	/**
	 * With link type 1, management VLAN 10 and VLAN ID null, the output is the class name followed
	 * by "[brzaccVLEthernetLinkType=accessLink, brzaccVLManagementVlanID=10, brzaccVLVlanID=null,
	 * ]".
	 */
	public String toString()
    {
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
	    result.append("brzaccVLEthernetLinkType=").append(toStringBrzaccVLEthernetLinkType(brzaccVLEthernetLinkType)).append(", ");
	    result.append("brzaccVLManagementVlanID=").append(brzaccVLManagementVlanID).append(", ");
	    result.append("brzaccVLVlanID=").append(brzaccVLVlanID).append(", ");
        result.append("]");
        return result.toString();
    }

}
