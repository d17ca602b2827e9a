/*
 * Maps one row of an SNMP table of VLAN extended access rules onto a JPA entity. Because the
 * annotations sit on the getters, each getter carries both its database column and its SNMP column
 * OID. The class-level annotation names the entry OID and the index column. A static block
 * registers a handler factory for the SNMP protocol and one for the config-file protocol, and both
 * produce the same generic DefaultManagedObjectAccessHandler. Each row belongs to one
 * NetworkResourceConfiguration through the nrConfigId column, and getRowKey derives the row's key
 * from its table index.
 */
package com.melletec.vl.mo;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.IdentifierAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.StaticTableRowMO;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.validation.WeakLength;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Represents a table entry to specify the VLAN extended access rules.
 */

@Entity
@org.hibernate.annotations.Entity(dynamicUpdate=true)
@SNMPTableEntry(entryOID=VLVlanExtendedAccessRulesEntry.BRZACC_VL_VLAN_EXTENDED_ACCESS_RULES_ENTRY_OID,
				indexColumns = VLVlanExtendedAccessRulesEntry.BRZACC_VL_VLAN_EXTENDED_ACCESS_RULES_TABLE_IDX)
public class VLVlanExtendedAccessRulesEntry extends StaticTableRowMO  {

	/**
	 * Surrogate primary key filled in by the persistence provider; it is separate from the SNMP
	 * table index and is not shown by toString.
	 */
	private long								id;
	/**
	 * Owning configuration; many rows can point at the same configuration through the nrConfigId
	 * join column.
	 */
	private NetworkResourceConfiguration		nrConfiguration;

	private Integer								brzaccVLVlanExtendedAccessRulesTableIdx;
	private Integer								brzaccVLVlanExtendedAccessRuleId;
	private Integer								brzaccVLVlanExtendedAccessRuleVlanId;
	private Integer								brzaccVLVlanExtendedAccessRulePriority;
	private Integer								brzaccVLVlanExtendedAccessRuleMulticastAllowed;
	private Integer								brzaccVLVlanExtendedAccessRuleOpType;
	/**
	 * Free-text operands; the getter limits the length to 0..63 and gives this column an SNMP type
	 * different from the integer columns.
	 */
	private String                           	brzaccVLVlanExtendedAccessRuleOperands; 
   

	static {
		// Runs once when the class is first initialized, so these handlers are only in the
		// registry after this class has been loaded; each registration is keyed by this class
		// together with a protocol class.
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VLVlanExtendedAccessRulesEntry.class, 
				SNMP.class, 
				new ManagedObjectAccessHandlerFactory<VLVlanExtendedAccessRulesEntry>() {

					@Override
					public ManagedObjectAccessHandler<VLVlanExtendedAccessRulesEntry> createHandler() {
						// Each createHandler call builds a new handler with no overrides, so SNMP
						// access uses only the generic behaviour driven by the annotations below.
						return new DefaultManagedObjectAccessHandler<VLVlanExtendedAccessRulesEntry>(VLVlanExtendedAccessRulesEntry.class);
					}
				});
		
		// The config-file protocol gets the same default handler type, unlike VlATPCScalar, which
		// uses a config-file specific handler for that protocol.
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VLVlanExtendedAccessRulesEntry.class, 
				VlConfigFileProtocol.class, 
				new ManagedObjectAccessHandlerFactory<VLVlanExtendedAccessRulesEntry>() {

					@Override
					public ManagedObjectAccessHandler<VLVlanExtendedAccessRulesEntry> createHandler() {
						return new DefaultManagedObjectAccessHandler<VLVlanExtendedAccessRulesEntry>(VLVlanExtendedAccessRulesEntry.class);
					}
				});
				
	}

	@Override
	@Transient
	public String getRowKey() {
		return this.brzaccVLVlanExtendedAccessRulesTableIdx.toString();
	}

	/**
	 * Many-to-one link to the owning configuration, stored as the foreign key column nrConfigId.
	 */
	@ManyToOne
	@JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}
	
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return this.id;
	}
	
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * The index is read-only over SNMP and is marked as an identifier rather than a config
	 * attribute, so it names the row instead of being one of its settings.
	 */
	@SNMPParameter(
		OID=VLVlanExtendedAccessRulesEntry.BRZACC_VL_VLAN_EXTENDED_ACCESS_RULES_TABLE_IDX_OID, 
		type=2, 
		readOnly=true
	)
	@IdentifierAttribute
	@Column(name="VlanExtendedAccessRulesTblIdx")
	public Integer getBrzaccVLVlanExtendedAccessRulesTableIdx() {
		return this.brzaccVLVlanExtendedAccessRulesTableIdx;
	}

	public void setBrzaccVLVlanExtendedAccessRulesTableIdx(Integer brzaccVLVlanExtendedAccessRulesTableIdx) {
		this.brzaccVLVlanExtendedAccessRulesTableIdx = brzaccVLVlanExtendedAccessRulesTableIdx;
	}

	/**
	 * Writable rule identifier, stored in VlanExtendedAccessRuleId and exposed as the entry OID
	 * plus column 2.
	 */
	@SNMPParameter(
		OID=VLVlanExtendedAccessRulesEntry.BRZACC_VL_VLAN_EXTENDED_ACCESS_RULE_ID_OID, 
		type=2, 
		readOnly=false
	)
	@ConfigAttribute
	@Column(name="VlanExtendedAccessRuleId")
	public Integer getBrzaccVLVlanExtendedAccessRuleId() {
		return this.brzaccVLVlanExtendedAccessRuleId;
	}

	public void setBrzaccVLVlanExtendedAccessRuleId(Integer brzaccVLVlanExtendedAccessRuleId) {
		this.brzaccVLVlanExtendedAccessRuleId = brzaccVLVlanExtendedAccessRuleId;
	}


	/**
	 * Writable VLAN identifier the rule applies to, in column 3 of the entry.
	 */
	@SNMPParameter(
		OID=VLVlanExtendedAccessRulesEntry.BRZACC_VL_VLAN_EXTENDED_ACCESS_RULE_VLAN_ID_OID, 
		type=2, 
		readOnly=false
	)
	@ConfigAttribute
	@Column(name="VlanExtendedAccessRuleVlanId")
	public Integer getBrzaccVLVlanExtendedAccessRuleVlanId() {
		return this.brzaccVLVlanExtendedAccessRuleVlanId;
	}

	public void setBrzaccVLVlanExtendedAccessRuleVlanId(Integer brzaccVLVlanExtendedAccessRuleVlanId) {
		this.brzaccVLVlanExtendedAccessRuleVlanId = brzaccVLVlanExtendedAccessRuleVlanId;
	}


	/**
	 * Writable rule priority in column 4; its database column name is shortened to
	 * VlanExtendedAccessRulePrio.
	 */
	@SNMPParameter(
		OID=VLVlanExtendedAccessRulesEntry.BRZACC_VL_VLAN_EXTENDED_ACCESS_RULE_PRIORITY_OID, 
		type=2, 
		readOnly=false
	)
	@ConfigAttribute
	@Column(name="VlanExtendedAccessRulePrio")
	public Integer getBrzaccVLVlanExtendedAccessRulePriority() {
		return this.brzaccVLVlanExtendedAccessRulePriority;
	}

	public void setBrzaccVLVlanExtendedAccessRulePriority(Integer brzaccVLVlanExtendedAccessRulePriority) {
		this.brzaccVLVlanExtendedAccessRulePriority = brzaccVLVlanExtendedAccessRulePriority;
	}

	/**
	 * Writable multicast flag in column 5, stored as an Integer like the other columns rather than
	 * a boolean.
	 */
	@SNMPParameter(
		OID=VLVlanExtendedAccessRulesEntry.BRZACC_VL_VLAN_EXTENDED_ACCESS_RULE_MULTICAST_ALLOWED_OID, 
		type=2, 
		readOnly=false
	)
	@ConfigAttribute
	@Column(name="VlanExtAccessRuleMcastAllowed")
	public Integer getBrzaccVLVlanExtendedAccessRuleMulticastAllowed() {
		return this.brzaccVLVlanExtendedAccessRuleMulticastAllowed;
	}

	public void setBrzaccVLVlanExtendedAccessRuleMulticastAllowed(Integer brzaccVLVlanExtendedAccessRuleMulticastAllowed) {
		this.brzaccVLVlanExtendedAccessRuleMulticastAllowed = brzaccVLVlanExtendedAccessRuleMulticastAllowed;
	}
	
	/**
	 * Writable operation type in column 6; the meaning of the operands string goes with this
	 * value.
	 */
	@SNMPParameter(
		OID=VLVlanExtendedAccessRulesEntry.BRZACC_VL_VLAN_EXTENDED_ACCESS_RULE_OP_TYPE_OID, 
		type=2, 
		readOnly=false
	)
	@ConfigAttribute
	@Column(name="VlanExtendedAccessRuleOpType")
	public Integer getBrzaccVLVlanExtendedAccessRuleOpType() {
		return this.brzaccVLVlanExtendedAccessRuleOpType;
	}
	
	public void setBrzaccVLVlanExtendedAccessRuleOpType(Integer brzaccVLVlanExtendedAccessRuleOpType) {
		this.brzaccVLVlanExtendedAccessRuleOpType= brzaccVLVlanExtendedAccessRuleOpType;
	}

	@WeakLength(min=0, max=63)
	@SNMPParameter(
		OID=VLVlanExtendedAccessRulesEntry.BRZACC_VL_VLAN_EXTENDED_ACCESS_RULE_OPERANDS_OID,
		type=-128, 
		readOnly=false
	)
	@ConfigAttribute
	@Column(name="VlanExtendedAccessRuleOps")
	public String getBrzaccVLVlanExtendedAccessRuleOperands() {
		return this.brzaccVLVlanExtendedAccessRuleOperands;
	}
	public void setBrzaccVLVlanExtendedAccessRuleOperands(String brzaccVLVlanExtendedAccessRuleOperands) {
		this.brzaccVLVlanExtendedAccessRuleOperands = brzaccVLVlanExtendedAccessRuleOperands;
	}

	/**
	 * Lists the seven SNMP attributes in column order but leaves out id and nrConfiguration; each
	 * value ends with ", ", so the output ends like "...Operands=null, ]".
	 */
	@Override
	public String toString() {
		
	     StringBuffer result = new StringBuffer();

	     result.append( this.getClass().getName() );
	     result.append( '[' );

		result.append("brzaccVLVlanExtendedAccessRulesTableIdx="+brzaccVLVlanExtendedAccessRulesTableIdx).append(", ");
		result.append("brzaccVLVlanExtendedAccessRuleId="+brzaccVLVlanExtendedAccessRuleId).append(", ");
		result.append("brzaccVLVlanExtendedAccessRuleVlanId="+brzaccVLVlanExtendedAccessRuleVlanId).append(", ");
		result.append("brzaccVLVlanExtendedAccessRulePriority="+brzaccVLVlanExtendedAccessRulePriority).append(", ");
		result.append("brzaccVLVlanExtendedAccessRuleMulticastAllowed="+brzaccVLVlanExtendedAccessRuleMulticastAllowed).append(", ");
		result.append("brzaccVLVlanExtendedAccessRuleOpType="+brzaccVLVlanExtendedAccessRuleOpType).append(", ");
		result.append("brzaccVLVlanExtendedAccessRuleOperands="+brzaccVLVlanExtendedAccessRuleOperands).append(", ");
		result.append("]");
		return result.toString();
	}

	
	public static final String BRZACC_VL_VLAN_EXTENDED_ACCESS_RULES_ENTRY_OID= "1.3.6.1.4.1.12394.1.1.5.1.8.1";
	/**
	 * Index column name passed to indexColumns; it is a symbolic name and not the database column
	 * name VlanExtendedAccessRulesTblIdx.
	 */
	public static final String BRZACC_VL_VLAN_EXTENDED_ACCESS_RULES_TABLE_IDX= "BrzaccVLVlanExtendedAccessRulesTableIdx";
	/** OID */
	private static final String BRZACC_VL_VLAN_EXTENDED_ACCESS_RULES_TABLE_IDX_OID= "1.3.6.1.4.1.12394.1.1.5.1.8.1.1";

	/** OID */
	private static final String BRZACC_VL_VLAN_EXTENDED_ACCESS_RULE_ID_OID= "1.3.6.1.4.1.12394.1.1.5.1.8.1.2";

	/** OID */
	private static final String BRZACC_VL_VLAN_EXTENDED_ACCESS_RULE_VLAN_ID_OID= "1.3.6.1.4.1.12394.1.1.5.1.8.1.3";

	/** OID */
	private static final String BRZACC_VL_VLAN_EXTENDED_ACCESS_RULE_PRIORITY_OID= "1.3.6.1.4.1.12394.1.1.5.1.8.1.4";

	/** OID */
	private static final String BRZACC_VL_VLAN_EXTENDED_ACCESS_RULE_MULTICAST_ALLOWED_OID= "1.3.6.1.4.1.12394.1.1.5.1.8.1.5";

	/** OID */
	private static final String BRZACC_VL_VLAN_EXTENDED_ACCESS_RULE_OP_TYPE_OID= "1.3.6.1.4.1.12394.1.1.5.1.8.1.6";

	/** OID */
	private static final String BRZACC_VL_VLAN_EXTENDED_ACCESS_RULE_OPERANDS_OID= "1.3.6.1.4.1.12394.1.1.5.1.8.1.7";
	
}
