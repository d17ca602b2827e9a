/*
 * Collects the SNMP settings for a software upgrade transfer: protocol type, server address, FTP
 * credentials, file name and a start action. Each is bound by annotation to its OID and marked as
 * a config attribute, in a bean whose equipmentId is the JPA id. Strings carry the address and the
 * text values, and integers carry the codes. toString() prints each SNMP field as stored, except
 * the password.
 */
package com.melletec.license.command;

import com.melletec.command.NetworkElementCommand;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.validation.WeakLength;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

/**
 * Remote access raw SNMP variable(s) into a jpa object
 */
public class VlSulSwUpgradeCommand implements NetworkElementCommand 
{

	private long equipmentId;
	
	private Integer protocolType; // 1.3.6.1.4.1.12394.1.1.15.1.6.6 (Set Integer, Get Integer)
	/**
	 * Held as a String even though the field comment gives the SNMP syntax as IpAddress. Its
	 * annotation below uses a type code different from both the integer and the text settings.
	 */
	private String serverIP; // 1.3.6.1.4.1.12394.1.1.15.1.6.7 (Set IpAddress, Get IpAddress)
	private String ftpUser; // 1.3.6.1.4.1.12394.1.1.15.1.6.8 (Set OCTET, Get OCTET) [0-127]
	private String ftpPass; // 1.3.6.1.4.1.12394.1.1.15.1.6.9 (Set OCTET, Get OCTET) [0-127]
	private String fileName; // 1.3.6.1.4.1.12394.1.1.15.1.6.10 (Set OCTET, Get OCTET) [0-127]
	private Integer startAction; // 1.3.6.1.4.1.12394.1.1.15.1.6.11 (Set Integer, Get Integer)
	
	
	/**
	 * Return a name of the command object.
	 */
	@Override
	public String getName() {
		return "VlUnitControl command";
	}

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getEquipmentId() {
		return this.equipmentId;
	}
	public void setEquipmentId(long id) {
		this.equipmentId = id;
	}

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.15.1.6.6", type=2, readOnly=false)
	@ConfigAttribute
	public Integer getProtocolType() { return this.protocolType; }
	public void setProtocolType( Integer val) { this.protocolType = val; }

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.15.1.6.7", type=64, readOnly=false)
	@ConfigAttribute
	public String getServerIP() { return this.serverIP; }
	public void setServerIP( String val) { this.serverIP = val; }

	/**
	 * A lower bound of 0 admits an empty string. The three text getters share one SNMP type code.
	 */
	@WeakLength(min=0, max=127)
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.15.1.6.8", type=-128, readOnly=false)
	@ConfigAttribute
	public String getFtpUser() { return this.ftpUser; }
	public void setFtpUser( String val) { this.ftpUser = val; }

	@WeakLength(min=0, max=127)
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.15.1.6.9", type=-128, readOnly=false)
	@ConfigAttribute
	public String getFtpPass() { return this.ftpPass; }
	public void setFtpPass( String val) { this.ftpPass = val; }

	@WeakLength(min=0, max=127)
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.15.1.6.10", type=-128, readOnly=false)
	@ConfigAttribute
	public String getFileName() { return this.fileName; }
	public void setFileName( String val) { this.fileName = val; }

	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.15.1.6.11", type=2, readOnly=false)
	@ConfigAttribute
	public Integer getStartAction() { return this.startAction; }
	public void setStartAction( Integer val) { this.startAction = val; }

	/**
	 * Output has the form "...VlSulSwUpgradeCommand[protocolType=..., ..., startAction=..., ]",
	 * with fields in declaration order and equipmentId left out.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer( this.getClass().getName());
		result.append('[');
		result.append( "protocolType=").append( protocolType ).append(", ");
		result.append( "serverIP=").append( serverIP ).append(", ");
		result.append( "ftpUser=").append( ftpUser ).append(", ");
		// the password is masked so it does not end up in logs
		result.append( "ftpPass=").append( ftpPass == null ? null : "****" ).append(", ");
		result.append( "fileName=").append( fileName ).append(", ");
		result.append( "startAction=").append( startAction ).append(", ");
		result.append( "]");

		return result.toString();
	}
}
