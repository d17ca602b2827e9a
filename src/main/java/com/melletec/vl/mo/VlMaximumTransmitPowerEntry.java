/*
 * Maps one row of the maximum transmit power SNMP table, indexed by an integer, to a JPA entity
 * tied to a NetworkResourceConfiguration. The static initializer registers an SNMP handler factory
 * and a config-file handler factory for this class in the shared registry. The getters carry the
 * column mapping and the SNMP column OIDs. The index is the identifier, the modulation level and
 * power range are state attributes, and the maximum power is a config attribute. toString renders
 * the modulation level through toStringBrzaccVLMaxTxApplicableModulationLevel, so the code shows
 * as a label.
 */
package com.melletec.vl.mo;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.IdentifierAttribute;
import com.melletec.meta.mo.StateAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.StaticTableRowMO;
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
@SNMPTableEntry(
		entryOID="1.3.6.1.4.1.12394.1.1.6.6.1", 
		indexColumns={"BrzaccVLMaximumTransmitPowerIdx"})
		
public class VlMaximumTransmitPowerEntry extends StaticTableRowMO {
	
	static{
		// Each call creates a new handler bound to this class. SNMP access goes through the
		// default handler, and config-file access goes through VlConfigFileMOAccessHandler.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlMaximumTransmitPowerEntry.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlMaximumTransmitPowerEntry>(){
			public ManagedObjectAccessHandler<VlMaximumTransmitPowerEntry> createHandler(){
				return new DefaultManagedObjectAccessHandler(VlMaximumTransmitPowerEntry.class);
			}
		});
		ManagedObjectAccessHandlerRegistry.registerHandler(VlMaximumTransmitPowerEntry.class, VlConfigFileProtocol.class,  new ManagedObjectAccessHandlerFactory<VlMaximumTransmitPowerEntry>(){
			public ManagedObjectAccessHandler<VlMaximumTransmitPowerEntry> createHandler(){
				return new VlConfigFileMOAccessHandler<VlMaximumTransmitPowerEntry>(VlMaximumTransmitPowerEntry.class);
			}
		});
	}
	
	private long id;
	
    private NetworkResourceConfiguration nrConfiguration;
    
	// Transient, so the key is computed rather than stored. An index of 3 gives "3", and an unset
	// index gives "null".
	@Transient
    public String getRowKey() {
        return "" + brzaccVLMaximumTransmitPowerIdx;
    }
	
    // Integer rather than int, so an index or level that has not been set stays null instead of
    // defaulting to 0.
    private Integer brzaccVLMaximumTransmitPowerIdx;
	private Integer brzaccVLMaxTxApplicableModulationLevel;
	private String brzaccVLDefinedMaximumTxPowerRange;
	
	private String brzaccVLMaxTxPower;
	
	public static final String BRZACC_VL_MAXIMUM_TRANSMIT_POWER_IDX = "brzaccVLMaximumTransmitPowerIdx";
	// Codes for the applicable modulation level attribute. Each value matches a case in
	// toStringBrzaccVLMaxTxApplicableModulationLevel, so that switch must change whenever a code
	// is added here.
	public static final int BrzaccVLMaxTxApplicableModulationLevelLevel1to5 = 1;
	public static final int BrzaccVLMaxTxApplicableModulationLevelLevel6 = 2;
	public static final int BrzaccVLMaxTxApplicableModulationLevelLevel7 = 3;
	public static final int BrzaccVLMaxTxApplicableModulationLevelLevel8 = 4;
	public static final String BRZACC_VL_MAX_TX_APPLICABLE_MODULATION_LEVEL = "brzaccVLMaxTxApplicableModulationLevel";
	public static final String BRZACC_VL_DEFINED_MAXIMUM_TX_POWER_RANGE = "brzaccVLDefinedMaximumTxPowerRange";
	public static final String BRZACC_VL_MAX_TX_POWER = "brzaccVLMaxTxPower";
		
	// Many rows share one configuration through the nrConfigId foreign key. Mappings are read from
	// the getters because @Id is placed on getId.
	@ManyToOne
	@JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration(){ return  this.nrConfiguration; } 
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration){ this.nrConfiguration = nrConfiguration; } 
	
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() { return id; }
	public void setId(long id) { this.id=id; }	
	
	// Explicit column names replace the names JPA would derive from the properties.
	// getBrzaccVLMaxTxPower has no @Column, so its column keeps the default derived name.
	@Column(name = "max_transmit_power_idx")
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.6.1.1", type=2)
	@IdentifierAttribute
	public Integer getBrzaccVLMaximumTransmitPowerIdx() {
		return brzaccVLMaximumTransmitPowerIdx;
	}
	public void setBrzaccVLMaximumTransmitPowerIdx(Integer brzaccVLMaximumTransmitPowerIdx) {
		this.brzaccVLMaximumTransmitPowerIdx = brzaccVLMaximumTransmitPowerIdx;
	}
	
	// A state attribute, unlike the config attribute at the end of the class. Its codes are the
	// constants declared above.
	@Column(name = "max_tx_applicable_mod_level")
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.6.1.2", type=2)
	@StateAttribute 
	public Integer getBrzaccVLMaxTxApplicableModulationLevel() {
		return brzaccVLMaxTxApplicableModulationLevel;
	}
	public void setBrzaccVLMaxTxApplicableModulationLevel(Integer brzaccVLMaxTxApplicableModulationLevel) {
		this.brzaccVLMaxTxApplicableModulationLevel = brzaccVLMaxTxApplicableModulationLevel;
	}
	// Returns null for null and a label ending in the code in parentheses for 1 to 4. Any other
	// value is marked undefined. For example, 2 gives level6(2) and 9 gives !!undefined(9).
	public static String toStringBrzaccVLMaxTxApplicableModulationLevel(Integer value){
		String result = null;
		if (value==null) return null;
		switch(value){
			case 1: result = "level1to5(1)"; break;
			case 2: result = "level6(2)"; break;
			case 3: result = "level7(3)"; break;
			case 4: result = "level8(4)"; break;
			default: result = "!!undefined(" + value + ")";
		}
		return result;
	}

	// Held as a String, like the maximum power below, so the entity stores whatever text the
	// handlers set.
	@Column(name = "def_max_tx_power_range")
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.6.1.3", type=-128)
	@StateAttribute 
	public String getBrzaccVLDefinedMaximumTxPowerRange() {
		return brzaccVLDefinedMaximumTxPowerRange;
	}
	public void setBrzaccVLDefinedMaximumTxPowerRange(String brzaccVLDefinedMaximumTxPowerRange) {
		this.brzaccVLDefinedMaximumTxPowerRange = brzaccVLDefinedMaximumTxPowerRange;
	}
	
	// The only config attribute in this row, and the one without an explicit column name.
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.6.6.1.4", type=-128)
	@ConfigAttribute 
	public String getBrzaccVLMaxTxPower() {
		return brzaccVLMaxTxPower;
	}
	public void setBrzaccVLMaxTxPower(String brzaccVLMaxTxPower) {
		this.brzaccVLMaxTxPower = brzaccVLMaxTxPower;
	}
	
		
	// Produces the class name followed by, for example, [brzaccVLMaximumTransmitPowerIdx=1,
	// brzaccVLMaxTxApplicableModulationLevel=level7(3), ...]. A null level prints as null, because
	// the helper returns null and StringBuffer appends it as text.
	public String toString(){
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		result.append("brzaccVLMaximumTransmitPowerIdx="). append(brzaccVLMaximumTransmitPowerIdx). append(", ");
		result.append("brzaccVLMaxTxApplicableModulationLevel="). append(toStringBrzaccVLMaxTxApplicableModulationLevel(brzaccVLMaxTxApplicableModulationLevel)). append(", ");
		result.append("brzaccVLDefinedMaximumTxPowerRange="). append(brzaccVLDefinedMaximumTxPowerRange). append(", ");
		result.append("brzaccVLMaxTxPower="). append(brzaccVLMaxTxPower). append(", ");
		result.append("]");
		return result.toString(); 
	}

}
