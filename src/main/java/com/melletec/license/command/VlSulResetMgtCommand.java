/*
 * Holds two writable integer SNMP settings, reboot and configuration reset, tied by annotation to
 * their OIDs and marked as config attributes. They sit in a bean keyed for JPA by equipmentId.
 * toString() prints the raw numbers rather than labels.
 */
package com.melletec.license.command;

import com.melletec.command.NetworkElementCommand;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Remote access raw SNMP variable(s) into a jpa object
 */
public class VlSulResetMgtCommand implements NetworkElementCommand 
{

	private long equipmentId;
	
	/**
	 * NO_ACTION is 1, and REBOOT and RESET_CONFIG share the value 2, all within the 1 to 2 range
	 * in the field comments.
	 */
	public static final int NO_ACTION    = 1;
	public static final int REBOOT       = 2;
	
	public static final int RESET_CONFIG = 2;
	
	
	private Integer rebootSystem;	// 1.3.6.1.4.1.12394.1.1.15.1.7.1 (Set Integer, Get Integer) [1-2]
	private Integer resetConfig;	// 1.3.6.1.4.1.12394.1.1.15.1.7.2 (Set Integer, Get Integer) [1-2]
	
	
	
	/**
	 * Return a name of the command object.
	 */
	@Override
	public String getName() {
		return "VlUnitControl command";
	}

	/**
	 * Property access again: JPA uses this getter and setter pair for the generated id.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getEquipmentId() {
		return this.equipmentId;
	}
	public void setEquipmentId(long id) {
		this.equipmentId = id;
	}

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.15.1.7.1", type=2, readOnly=false)
	@ConfigAttribute
	public Integer getRebootSystem() { return this.rebootSystem; }
	public void setRebootSystem( Integer val) { this.rebootSystem = val; }
	

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.15.1.7.2", type=2, readOnly=false)
	@ConfigAttribute
	public Integer getResetConfig() { return this.resetConfig; }
	public void setResetConfig( Integer val) { this.resetConfig = val; }
	
	

	/**
	 * A null field appends as the text null, giving for example "rebootSystem=null, ".
	 */
	public String toString() {
		StringBuffer result = new StringBuffer( this.getClass().getName());
		result.append('[');
		result.append( "rebootSystem=").append( rebootSystem ).append(", ");
		result.append( "resetConfig=").append( resetConfig ).append(", ");
		result.append( "]");

		return result.toString();
	}
}
