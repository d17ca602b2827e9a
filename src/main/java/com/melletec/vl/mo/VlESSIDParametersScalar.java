/*
 * Persists the ESSID settings of one piece of equipment as a single-row scalar, and when the class
 * is initialized it registers how that object is read and written over SNMP and over the
 * configuration-file protocol. The SNMP handler reads through VlEquipmentUtil.refetch. Before each
 * write it clears, on the passed object, any ESSID value made only of '*' characters, then hands
 * the object to the default update. The configuration-file handler is used unchanged. The static
 * label helper turns the numeric operator ESSID option into readable text, which toString uses
 * when printing all four values.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.MultipleMatchFilter;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.StateAttribute;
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
import com.melletec.vl.util.VlEquipmentUtil;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
public class VlESSIDParametersScalar extends ScalarMO {

	private static final long	serialVersionUID			= 5458866558L;
	/**
	 * Mask character: the SNMP update handler treats an ESSID made entirely of this character as a
	 * hidden value.
	 */
	private static final char	HIDDEN_CHAR					= '*';

	private long				id;
	private NetworkResourceConfiguration nrConfiguration;
	private String brzaccVLESSID;
	private Integer brzaccVLOperatorESSIDOption;
	private String brzaccVLOperatorESSID;
	private String brzaccVLRunTimeESSID;

	static {
		// This runs once, in the static initializer, and registers one factory per protocol class:
		// SNMP here and the configuration-file protocol below.
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlESSIDParametersScalar.class,
				SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlESSIDParametersScalar>() {
					public ManagedObjectAccessHandler<VlESSIDParametersScalar> createHandler(){
						return new DefaultManagedObjectAccessHandler<VlESSIDParametersScalar>(VlESSIDParametersScalar.class) {
							/**
							 * @see com.melletec.mo.DefaultManagedObjectAccessHandler#fetch(com.melletec.model.Equipment,
							 *      com.melletec.mediation.MOAccessSession, java.lang.String,
							 *      java.lang.String)
							 */
							@Override
							public List<VlESSIDParametersScalar> fetch(Equipment eq, MOAccessSession access, String networkResource, String instanceQuery) throws MediationException {
								// Reading is handed entirely to VlEquipmentUtil.refetch, with this
								// class as the target type, and the list comes back unchanged.
								List<VlESSIDParametersScalar> result = VlEquipmentUtil.refetch(eq, access, networkResource, VlESSIDParametersScalar.class, instanceQuery);
								
								return result;						
							}
							
							/**
							 * Hidden (masked) ESSID values are not written back to the equipment.
							 * 
							 * @see com.melletec.mo.DefaultManagedObjectAccessHandler#update
							 */
							@Override
							public void update(Equipment eq, MOAccessSession access, String networkResource, VlESSIDParametersScalar managedObject) throws MediationException {
								// A masked value is cleared on the caller's own object, so after
								// update the caller sees null where the masked string was. The two
								// values are checked independently: an ESSID "****" becomes null
								// while an operator ESSID "net1" is kept.
								String essid = managedObject.getBrzaccVLESSID();
								if (null != essid && isESSIDInvalid(essid))
									managedObject.setBrzaccVLESSID(null);								
								String operatorESSID = managedObject.getBrzaccVLOperatorESSID();
								if (null != operatorESSID && isESSIDInvalid(operatorESSID))
									managedObject.setBrzaccVLOperatorESSID(null);								
								super.update(eq, access, networkResource, managedObject);
							}
							
							// Returns true when every character is HIDDEN_CHAR, and the loop stops
							// at the first other character. Trace: "**a" stays invalid for i=0 and
							// i=1 and becomes valid at i=2, while "a**" is valid after i=0. An
							// empty string never enters the loop, so it counts as invalid and
							// update clears it as well.
							private boolean isESSIDInvalid(String essid) {
								boolean invalid = true;
								for(int i=0; i<essid.length() && invalid; i++)
									invalid = HIDDEN_CHAR == essid.charAt(i);
								return invalid;
							}
						};
					}
				});

		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlESSIDParametersScalar.class,
				VlConfigFileProtocol.class,
				new ManagedObjectAccessHandlerFactory<VlESSIDParametersScalar>() {
					public ManagedObjectAccessHandler<VlESSIDParametersScalar> createHandler(){
						return new VlConfigFileMOAccessHandler<VlESSIDParametersScalar>(VlESSIDParametersScalar.class);
					}
				});
	}
	
	/**
	 * Always "0": every instance of this single-row scalar reports the same row key.
	 */
	@Transient
	public String getRowKey() {
		return "0";
	}

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId(){ return this.id; }

    public void setId(long id){
         this.id = id;
    }

    @ManyToOne
    @JoinColumn(name="nrConfigId") 
    public NetworkResourceConfiguration getNRConfiguration(){ return this.nrConfiguration; }
    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration){ this.nrConfiguration = nrConfiguration; }

	/** SNMP scalar brzaccVLESSID defined here  */
	public static final String BRZACC_VLESSID = "brzaccVLESSID";

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.1.1", type = -128)
	@ConfigAttribute
	public String getBrzaccVLESSID() {
		return brzaccVLESSID;
	}

	public void setBrzaccVLESSID(String brzaccVLESSID) {
		this.brzaccVLESSID = brzaccVLESSID;
	}

	/** SNMP scalar brzaccVLOperatorESSIDOption defined here  */
	public static final String BRZACC_VL_OPERATOR_ESSID_OPTION = "brzaccVLOperatorESSIDOption";

	// MO access values only
	public static final int BrzaccVLOperatorESSIDOptionDisable = 1;
	public static final int BrzaccVLOperatorESSIDOptionEnable = 2;
	public static final int BrzaccVLOperatorESSIDOptionNa = 255;

	/**
	 * The option and the operator ESSID carry the same basicType filter values, "1" and "2". The
	 * run-time ESSID below carries "3" and "4".
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.1.2", type = 2)
	@Filter(filterClass = MultipleMatchFilter.class, values = {
	"basicType", "1", "2" })
	@ConfigAttribute
	public Integer getBrzaccVLOperatorESSIDOption() {
		return brzaccVLOperatorESSIDOption;
	}

	public void setBrzaccVLOperatorESSIDOption(Integer brzaccVLOperatorESSIDOption) {
		this.brzaccVLOperatorESSIDOption = brzaccVLOperatorESSIDOption;
	}

	/**
	 * Maps a stored code to a label. Null gives null, and 1, 2 and 255 give their named labels.
	 * Any other code is echoed, so 7 gives "!!undefined(7)".
	 */
	public static String toStringBrzaccVLOperatorESSIDOption(Integer brzaccVLOperatorESSIDOption) {
		String result = null;
		if (brzaccVLOperatorESSIDOption == null)
			return null;
		switch (brzaccVLOperatorESSIDOption) {
		case BrzaccVLOperatorESSIDOptionDisable:
			result = "operatorESSIDDisable";
			break;

		case BrzaccVLOperatorESSIDOptionEnable:
			result = "operatorESSIDEnable";
			break;
				
		case BrzaccVLOperatorESSIDOptionNa:
			result = "na(255)";
			break;
				
		default:
			result = "!!undefined("+brzaccVLOperatorESSIDOption+")";
			break;
		}
		return result;
	}
	
	/** SNMP scalar brzaccVLOperatorESSID defined here  */
	public static final String BRZACC_VL_OPERATOR_ESSID = "brzaccVLOperatorESSID";

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.1.3", type = -128)
	@Filter(filterClass = MultipleMatchFilter.class, values = {
	"basicType", "1", "2" })
	@ConfigAttribute
	public String getBrzaccVLOperatorESSID() {
		return brzaccVLOperatorESSID;
	}

	public void setBrzaccVLOperatorESSID(String brzaccVLOperatorESSID) {
		this.brzaccVLOperatorESSID = brzaccVLOperatorESSID;
	}
	
	/** SNMP scalar brzaccVLRunTimeESSID defined here  */
	public static final String BRZACC_VL_RUN_TIME_ESSID = "brzaccVLRunTimeESSID";

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.1.4", type = -128)
	@Filter(filterClass = MultipleMatchFilter.class, values = {
	"basicType", "3", "4" })
	@StateAttribute
	public String getBrzaccVLRunTimeESSID() {
		return brzaccVLRunTimeESSID;
	}

	public void setBrzaccVLRunTimeESSID(String brzaccVLRunTimeESSID) {
		this.brzaccVLRunTimeESSID = brzaccVLRunTimeESSID;
	}
	
	public String toString() {
		// Builds one line in field order, each value followed by ", ". For example: class
		// name[brzaccVLESSID=a, brzaccVLOperatorESSIDOption=operatorESSIDEnable,
		// brzaccVLOperatorESSID=b, brzaccVLRunTimeESSID=c, ]. A null value prints as null.
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		result.append(BRZACC_VLESSID+"="+brzaccVLESSID).append(", ");
		result.append(BRZACC_VL_OPERATOR_ESSID_OPTION+"="+toStringBrzaccVLOperatorESSIDOption(brzaccVLOperatorESSIDOption)).append(", ");
		result.append(BRZACC_VL_OPERATOR_ESSID+"="+brzaccVLOperatorESSID).append(", ");
		result.append(BRZACC_VL_RUN_TIME_ESSID+"="+brzaccVLRunTimeESSID).append(", ");
		result.append("]");
		return result.toString();
	}

}
