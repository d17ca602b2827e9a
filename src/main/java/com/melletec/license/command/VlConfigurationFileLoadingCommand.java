/*
 * Carries the settings for a configuration-file transfer: two file names, a source directory, and
 * an integer that picks which transfer to run, plus the equipment id. Each of the four getters is
 * tagged with an OID under the same branch and a type code, the three strings sharing one type
 * code and the action integer another. No formatter or toString is defined here, so the action
 * stays a raw number when printed.
 */
package com.melletec.license.command;

import com.melletec.command.NetworkElementCommand;
import com.melletec.meta.snmp.SNMPParameter;

import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

public class VlConfigurationFileLoadingCommand implements
		NetworkElementCommand {

	private long equipmentId;

	/**
	 * Property-level JPA annotations: the identifier is read and written through this getter and
	 * setter pair, with an automatically chosen generation strategy.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(long id) {
		equipmentId = id;
	}

	public String getName() {
		return "VlConfigurationFileLoading command";
	}

	private String brzaccVLConfigurationFileName;
	private String brzaccVLOperatorDefaultsFileName;
	private String brzaccVLFTPConfigurationFileSourceDir;
	/**
	 * Boxed so it can stay null until one of the action codes below is chosen.
	 */
	private Integer brzaccVLExecuteFTPConfigurationFileLoading;

	/**
	 * Allowed values for brzaccVLExecuteFTPConfigurationFileLoading: 1 to 4 pick a get or a put of
	 * the configuration file or of the operator defaults, and 5 cancels.
	 */
	public static final int executeFTPGetConfigurationFile = 1;
	public static final int executeFTPPutConfigurationFile = 2;
	public static final int executeFTPGetOperatorDefaults = 3;
	public static final int executeFTPPutOperatorDefaults = 4;
	public static final int cancel = 5;

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.2.10.3.1", type = -128)
	public String getBrzaccVLConfigurationFileName() {
		return brzaccVLConfigurationFileName;
	}

	public void setBrzaccVLConfigurationFileName(
			String brzaccVLConfigurationFileName) {
		this.brzaccVLConfigurationFileName = brzaccVLConfigurationFileName;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.2.10.3.2", type = -128)
	public String getBrzaccVLOperatorDefaultsFileName() {
		return brzaccVLOperatorDefaultsFileName;
	}

	public void setBrzaccVLOperatorDefaultsFileName(
			String brzaccVLOperatorDefaultsFileName) {
		this.brzaccVLOperatorDefaultsFileName = brzaccVLOperatorDefaultsFileName;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.2.10.3.3", type = -128)
	public String getBrzaccVLFTPConfigurationFileSourceDir() {
		return brzaccVLFTPConfigurationFileSourceDir;
	}

	public void setBrzaccVLFTPConfigurationFileSourceDir(
			String brzaccVLFTPConfigurationFileSourceDir) {
		this.brzaccVLFTPConfigurationFileSourceDir = brzaccVLFTPConfigurationFileSourceDir;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.2.10.3.4", type = 2)
	public Integer getBrzaccVLExecuteFTPConfigurationFileLoading() {
		return brzaccVLExecuteFTPConfigurationFileLoading;
	}

	public void setBrzaccVLExecuteFTPConfigurationFileLoading(
			Integer brzaccVLExecuteFTPConfigurationFileLoading) {
		this.brzaccVLExecuteFTPConfigurationFileLoading = brzaccVLExecuteFTPConfigurationFileLoading;
	}
}
