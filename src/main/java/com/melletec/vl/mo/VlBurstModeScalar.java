/*
 * Models a single-instance SNMP managed object that holds the VL burst mode option and the burst
 * interval, persisted as a JPA entity linked to a NetworkResourceConfiguration. A static
 * initializer registers two access-handler factories for this class, one keyed by SNMP and one by
 * VlConfigFileProtocol. The SNMP handler clears the blocked option code before delegating to the
 * default update. The getters carry the SNMP parameter and configuration annotations, and toString
 * renders the option through its code-to-text helper.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.mo.ConfigAttribute;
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

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Represents the OID: 1.3.6.1.4.1.12394.1.1.10.10
 */

@Entity
public class VlBurstModeScalar extends ScalarMO
{
	/* Class Members */
	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	/**
	 * Option code, one of the four constants below; it is null when unset, or after an SNMP update
	 * has replaced the blocked code.
	 */
	private Integer brzaccVLBurstModeOption;
	/**
	 * Raw interval value; this class applies no range or unit to it, and null means unset.
	 */
	private Integer brzaccVLBurstInterval;
	
	/**
	 * Codes held by brzaccVLBurstModeOption and decoded by toStringBrzaccVLBurstModeOption.
	 */
	public final static int BrzaccVLBurstModeOptionDisable = 1;
	public final static int BrzaccVLBurstModeOptionEnable = 2;
	public final static int BrzaccVLBurstModeOptionBlocked = 3;
	public final static int BrzaccVLBurstModeOptionNa = 255;
	
	/**
	 * These strings equal the bean property names derived from the two option getters.
	 */
	public final static String BRZACC_VL_BURST_MODE_OPTION = "brzaccVLBurstModeOption";
	public final static String BRZACC_VL_BURST_INTERVAL = "brzaccVLBurstInterval";
	
	/**
	 * Runs once, when the class is initialized, so both factories are registered only after this
	 * class has been loaded.
	 */
	static 
	{
		ManagedObjectAccessHandlerRegistry.registerHandler(VlBurstModeScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlBurstModeScalar>()
		{
			public ManagedObjectAccessHandler<VlBurstModeScalar> createHandler()
			{	
				return new DefaultManagedObjectAccessHandler<VlBurstModeScalar>(VlBurstModeScalar.class)
				{
					 // Only the SNMP path overrides update: it writes back onto the passed object,
					 // turning an option of 3 (blocked) into null and leaving other codes as they
					 // are, so 3 becomes null while 2 stays 2. The caller's object keeps that
					 // change after the call returns.
					 @Override
					public void update(Equipment eq, MOAccessSession access, String networkResource, VlBurstModeScalar managedObject) throws MediationException
					 {
						 // Filter out the blocked value so it isn't written to mediation db or to node.
						 managedObject.setBrzaccVLBurstModeOption(Integer.valueOf(BrzaccVLBurstModeOptionBlocked).equals(managedObject.getBrzaccVLBurstModeOption()) ? null : managedObject.getBrzaccVLBurstModeOption());
						 
						// Delegates after the substitution, so the default handler receives null
						// in place of 3.
						super.update(eq, access, networkResource, managedObject);
					}
				};
			}
		});
		// Config-file access uses the shared VL config-file handler, with no value filtering.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlBurstModeScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlBurstModeScalar>()
		{

			public ManagedObjectAccessHandler<VlBurstModeScalar> createHandler()
			{
				return new VlConfigFileMOAccessHandler<VlBurstModeScalar>(VlBurstModeScalar.class);
			}
			
		});
	}
	
	/**
	 * Transient stops the provider from treating this getter as a persistent property under
	 * property access. The constant key fits a type that has exactly one row.
	 */
	@Transient
	public String getRowKey()
	{
		return "0";
	}
	
	/**
	 * Putting the mapping annotations on getters makes the persistence provider use property
	 * access, so every getter/setter pair is mapped. The provider picks the id generation strategy
	 * and assigns the value on persist.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
		return this.id;
	}
    public void setId(long id) {
		this.id = id;
	}
    
    /**
     * Many burst-mode rows can reference one configuration through the foreign key column
     * nrConfigId.
     */
    @ManyToOne
	@JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return this.nrConfiguration;
	}
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}

	/**
	 * This object defines the VL Burst mode selection with the corresponding options defined as: 
     *    disable    (1), 
     *    enable     (2), 
     *    blocked    (3), 
     *    na         (255) 
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.10.10.1", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLBurstModeOption() {
		return brzaccVLBurstModeOption;
	}
	public void setBrzaccVLBurstModeOption(Integer brzaccVLBurstModeOption) {
		this.brzaccVLBurstModeOption = brzaccVLBurstModeOption;
	}
	/**
	 * Returns null for null, a name with its code in parentheses for the four known codes, and a
	 * marker otherwise; for example, 7 gives "!!undefined(7)".
	 */
	public static String toStringBrzaccVLBurstModeOption(Integer value)
    {
		String result = null;
		
		if (value == null) return null;
        	
        switch (value) {
	        case BrzaccVLBurstModeOptionDisable:result = "disable(1)"; break;
	        case BrzaccVLBurstModeOptionEnable:result = "enable(2)"; break;
	        case BrzaccVLBurstModeOptionBlocked:result = "blocked(3)"; break;
	        case BrzaccVLBurstModeOptionNa:result = "na(255)"; break;
	        default:
	            result = "!!undefined(" + value + ")";
	            break;
        }
        return result;
    }
	

	/**
	 * This object is the maximum time between frames for considering the state as
	 * Burst ON.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.10.10.2", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLBurstInterval() {
		return brzaccVLBurstInterval;
	}
	public void setBrzaccVLBurstInterval(Integer brzaccVLBurstInterval) {
		this.brzaccVLBurstInterval = brzaccVLBurstInterval;
	}

	/**
	 * Produces output such as
	 * com.melletec.vl.mo.VlBurstModeScalar[brzaccVLBurstModeOption=enable(2),
	 * brzaccVLBurstInterval=null, ]. The interval is appended raw.
	 */
	@Override
    public String toString() 
    {
        StringBuffer result = new StringBuffer(getClass().getName()).append('[');
		
        result.append("brzaccVLBurstModeOption=").append(toStringBrzaccVLBurstModeOption(brzaccVLBurstModeOption)).append(", ");
    	result.append("brzaccVLBurstInterval=").append(brzaccVLBurstInterval).append(", ");
		result.append("]");
        return result.toString();
    }

}
