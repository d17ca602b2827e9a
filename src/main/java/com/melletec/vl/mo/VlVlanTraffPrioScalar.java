/*
 * Persistent scalar managed object that holds three VLAN traffic-priority settings for one network
 * resource configuration, each exposed through an SNMP OID annotation and marked with
 * @ConfigAttribute. A static block registers an SNMP handler factory and a VlConfigFileProtocol
 * handler factory when the class is initialized. Each setting has a static converter that turns
 * its stored Integer into display text, and toString passes all three through those converters.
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
public class VlVlanTraffPrioScalar extends ScalarMO
{
	/**
	 * The JPA annotations sit on the getters, so the provider uses property access and goes
	 * through the getters and setters rather than these fields.
	 */
	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	/**
	 * Boxed Integers allow null; each converter returns null for null, and toString then prints
	 * "null".
	 */
	private Integer brzaccVLVlanManagementPriority;
	private Integer brzaccVLVlanDataPriority;
	private Integer brzaccVLVlanPriorityThreshold;
	/**
	 * Management-priority codes 0 to 7; toStringBrzaccVLVlanManagementPriority has a case for each
	 * one.
	 */
	public static final int BrzaccVLVlanManagementPriority0=0;
	public static final int BrzaccVLVlanManagementPriority1=1;
	public static final int BrzaccVLVlanManagementPriority2=2;
	public static final int BrzaccVLVlanManagementPriority3=3;
	public static final int BrzaccVLVlanManagementPriority4=4;
	public static final int BrzaccVLVlanManagementPriority5=5;
	public static final int BrzaccVLVlanManagementPriority6=6;
	public static final int BrzaccVLVlanManagementPriority7=7;

	/**
	 * Attribute names as strings, each equal to the property name derived from its getter.
	 */
	public static final String BRZACC_VL_VLAN_MANAGEMENT_PRIORITY="brzaccVLVlanManagementPriority";
	/**
	 * Data-priority codes 0 to 7, each matched by a case in toStringBrzaccVLVlanDataPriority.
	 */
	public static final int BrzaccVLVlanDataPriority0=0;
	public static final int BrzaccVLVlanDataPriority1=1;
	public static final int BrzaccVLVlanDataPriority2=2;
	public static final int BrzaccVLVlanDataPriority3=3;
	public static final int BrzaccVLVlanDataPriority4=4;
	public static final int BrzaccVLVlanDataPriority5=5;
	public static final int BrzaccVLVlanDataPriority6=6;
	public static final int BrzaccVLVlanDataPriority7=7;

	public static final String BRZACC_VL_VLAN_DATA_PRIORITY="brzaccVLVlanDataPriority";
	/**
	 * The single named threshold code; its converter renders 255 as "na(255)".
	 */
	public static final int BrzaccVLVlanPriorityThresholdNa=255;

	public static final String BRZACC_VL_VLAN_PRIORITY_THRESHOLD="brzaccVLVlanPriorityThreshold";

    // Registers the SNMP and config-file access handlers for this MO
    static {
        // The registry is keyed by managed-object class and protocol class; each createHandler
        // call returns a new handler for this class.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlVlanTraffPrioScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlVlanTraffPrioScalar>() {
                public ManagedObjectAccessHandler<VlVlanTraffPrioScalar> createHandler() {
                    return new DefaultManagedObjectAccessHandler<VlVlanTraffPrioScalar>(VlVlanTraffPrioScalar.class);
                }
        });
        

        ManagedObjectAccessHandlerRegistry.registerHandler(VlVlanTraffPrioScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlVlanTraffPrioScalar>(){
               public ManagedObjectAccessHandler<VlVlanTraffPrioScalar> createHandler(){
                   return new VlConfigFileMOAccessHandler<VlVlanTraffPrioScalar>(VlVlanTraffPrioScalar.class);
               } 
           });
                
    }

	@Transient
	public String getRowKey()
	{
		return "0";
	}

	/**
	 * AUTO lets the JPA provider choose how the key is generated.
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
	 * Many scalars may reference one configuration, linked through column nrConfigId.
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

	@SNMPParameter( OID="1.3.6.1.4.1.12394.1.1.5.1.6.2", type=2 )
	@ConfigAttribute	
	public Integer getBrzaccVLVlanManagementPriority()
	{
		return brzaccVLVlanManagementPriority;
	}

	public void setBrzaccVLVlanManagementPriority( Integer brzaccVLVlanManagementPriority )
	{
		this.brzaccVLVlanManagementPriority=brzaccVLVlanManagementPriority;
	}

	/**
	 * Codes 0 to 7 come back as the same digit as text, so 5 gives "5"; null returns null, and any
	 * other code, such as 9, gives "!!undefined(9)".
	 */
	public static String toStringBrzaccVLVlanManagementPriority( Integer value ){
		
		String result=null;
		if( value==null ){
			return null;
		}

		switch( value.intValue() ){
			case 0:
				result="0";
				break; 
			case 1:
				result="1";
				break; 
			case 2:
				result="2";
				break; 
			case 3:
				result="3";
				break; 
			case 4:
				result="4";
				break; 
			case 5:
				result="5";
				break; 
			case 6:
				result="6";
				break; 
			case 7:
				result="7";
				break; 
			default:
				result = "!!undefined("+value.toString()+")";
		};
		return result;
		
	}
	
    @SNMPParameter( OID="1.3.6.1.4.1.12394.1.1.5.1.6.1", type=2 )
	@Filter( filterClass=MultipleMatchFilter.class, values={"basicType", "3", "4"})
    @ConfigAttribute
	public Integer getBrzaccVLVlanDataPriority()
	{
		return brzaccVLVlanDataPriority;
	}

	public void setBrzaccVLVlanDataPriority( Integer brzaccVLVlanDataPriority )
	{
		this.brzaccVLVlanDataPriority=brzaccVLVlanDataPriority;
	}

	/**
	 * Same mapping as the management converter: 0 to 7 give their digit, for example 2 gives "2",
	 * null gives null, and 8 gives "!!undefined(8)".
	 */
	public static String toStringBrzaccVLVlanDataPriority( Integer value ){
		
		String result=null;
		if( value==null ){
			return null;
		}

		switch( value.intValue() ){
			case 0:
				result="0";
				break; 
			case 1:
				result="1";
				break; 
			case 2:
				result="2";
				break; 
			case 3:
				result="3";
				break; 
			case 4:
				result="4";
				break; 
			case 5:
				result="5";
				break; 
			case 6:
				result="6";
				break; 
			case 7:
				result="7";
				break; 
			default:
				result = "!!undefined("+value.toString()+")";
		};
		return result;
		
	}

	@SNMPParameter( OID="1.3.6.1.4.1.12394.1.1.5.1.6.3", type=2 )
	@ConfigAttribute	
	public Integer getBrzaccVLVlanPriorityThreshold()
	{
		return brzaccVLVlanPriorityThreshold;
	}

	public void setBrzaccVLVlanPriorityThreshold( Integer brzaccVLVlanPriorityThreshold )
	{
		this.brzaccVLVlanPriorityThreshold=brzaccVLVlanPriorityThreshold;
	}

	/**
	 * Only 255 has a name and gives "na(255)"; every other code, for example 3, gives
	 * "!!undefined(3)", and null returns null.
	 */
	public static String toStringBrzaccVLVlanPriorityThreshold( Integer value ){
		
		String result=null;
		if( value==null ){
			return null;
		}

		switch( value.intValue() ){
			case 255:
				result="na(255)";
				break; 
			default:
				result = "!!undefined("+value.toString()+")";
		};
		return result;
		
	}


	/**
	 * With priorities 2 and 5 and threshold 255, the output is the class name followed by
	 * "[brzaccVLVlanManagementPriority=2, brzaccVLVlanDataPriority=5,
	 * brzaccVLVlanPriorityThreshold=na(255), ]".
	 */
	public String toString()
    {
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
	    result.append("brzaccVLVlanManagementPriority=").append(toStringBrzaccVLVlanManagementPriority(brzaccVLVlanManagementPriority)).append(", ");
	    result.append("brzaccVLVlanDataPriority=").append(toStringBrzaccVLVlanDataPriority(brzaccVLVlanDataPriority)).append(", ");
	    result.append("brzaccVLVlanPriorityThreshold=").append(toStringBrzaccVLVlanPriorityThreshold(brzaccVLVlanPriorityThreshold)).append(", ");
        result.append("]");
        return result.toString();
    }

}
