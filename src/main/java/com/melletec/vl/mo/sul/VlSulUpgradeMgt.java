/*
 * Persists one device configuration's upgrade group as a JPA entity mapped to an SNMP scalar
 * group. The group has five read-only string state values (model name, platform name, MAC,
 * boot-code version, firmware version) and eight writable config values (protocol type, server IP,
 * FTP user and password, file name, two start actions, and featureUpgradeManually). Each value is
 * a getter, carrying its OID under the group OID and, for most strings, @WeakLength bounds, paired
 * with a plain setter. The static block registers SNMP and config-file handler factories, so both
 * protocols reach the same entity. Rows tie to their device configuration through the nrConfigId
 * column.
 */
package com.melletec.vl.mo.sul;

import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.mo.StateAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPScalarGroup;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.validation.WeakLength;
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
 * No Hibernate dynamicUpdate is set here, so Hibernate's default applies and each UPDATE writes
 * every mapped column, including the five state values.
 */
@Entity
@SNMPScalarGroup(groupOID = "1.3.6.1.4.1.12394.1.1.15.1.6")
public class VlSulUpgradeMgt extends ScalarMO {
	
	/**
	 * Holds 0 until the provider assigns a key on persist; GenerationType.AUTO leaves the choice
	 * of generator to the provider.
	 */
	private long id;

	private NetworkResourceConfiguration nrConfiguration;

	private String modelName;
	private String platformName;
	private String deviceMAC;
	private String bootCodeVersion;
	private String firmwareVersion;
	private Integer protocolType;
	private String serverIP;
	private String ftpUser;
	private String ftpPass;
	private String fileName;
	private Integer startAction;
	private Integer startLicenceAction;
	private String featureUpgradeManually;

	static {
		// Runs once when the class is first initialized; until then no handler is registered for
		// this class under either protocol, and afterwards each createHandler call builds a new
		// handler bound to this class.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSulUpgradeMgt.class, SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlSulUpgradeMgt>() {

                    public ManagedObjectAccessHandler<VlSulUpgradeMgt> createHandler() {
                        return new DefaultManagedObjectAccessHandler<VlSulUpgradeMgt>(
                                VlSulUpgradeMgt.class);
                    }
         });
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSulUpgradeMgt.class, VlConfigFileProtocol.class,
		new ManagedObjectAccessHandlerFactory<VlSulUpgradeMgt>() {

            public ManagedObjectAccessHandler<VlSulUpgradeMgt> createHandler() {
                return new VlConfigFileMOAccessHandler<VlSulUpgradeMgt>(VlSulUpgradeMgt.class);
            }
		});
      }
      
      @Transient 
      public String getRowKey() {
                return "0";
      }
      
      
	/**
	 * Gets the container device's configuration.
	 */
	@ManyToOne
	@JoinColumn(name = "nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return this.nrConfiguration;
	}

	/**
	 * Sets the container device's configuration.
	 */
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}
	
	/**
	 * This is a JPA Id attribute.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}

	/**
	 * Sets the id attribute JPA property.
	 */
	public void setId(long id) {
		this.id = id;
	}
	
	/**
	 * The five state getters from here on are read-only over SNMP at OIDs .1 to .5 under the
	 * group, and the eight config getters after them are writable at .6 to .13.
	 */
	@WeakLength(min= 0,max= 32)
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.6.1", type = -128, readOnly = true)
	@StateAttribute
	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	
	@WeakLength(min= 0,max= 32)
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.6.2", type = -128, readOnly = true)
	@StateAttribute
	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	/**
	 * Equal lower and upper bounds pin the declared length to exactly 17 characters;
	 * bootCodeVersion and firmwareVersion below do the same with 10 and 32.
	 */
	@WeakLength(min= 17,max= 17)
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.6.3", type = -128, readOnly = true)
	@StateAttribute
	public String getDeviceMAC() {
		return deviceMAC;
	}

	public void setDeviceMAC(String deviceMAC) {
		this.deviceMAC = deviceMAC;
	}
	
	@WeakLength(min= 10,max= 10)
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.6.4", type = -128, readOnly = true)
	@StateAttribute
	public String getBootCodeVersion() {
		return bootCodeVersion;
	}

	public void setBootCodeVersion(String bootCodeVersion) {
		this.bootCodeVersion = bootCodeVersion;
	}

	@WeakLength(min= 32,max= 32)
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.6.5", type = -128, readOnly = true)
	@StateAttribute
	public String getFirmwareVersion() {
		return firmwareVersion;
	}

	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}
	
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.6.6", type = 2, readOnly = false)
	@ConfigAttribute
	public Integer getProtocolType() {
		return protocolType;
	}

	public void setProtocolType(Integer protocolType) {
		this.protocolType = protocolType;
	}
	
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.6.7", type = 64, readOnly = false)
	@ConfigAttribute
	public String getServerIP() {
		return serverIP;
	}

	public void setServerIP(String serverIP) {
		this.serverIP = serverIP;
	}
	
	/**
	 * Each of ftpUser, ftpPass and fileName declares the same 0 to 127 length range, so an empty
	 * string falls inside it.
	 */
	@WeakLength(min= 0,max= 127)
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.6.8", type = -128, readOnly = false)
	@ConfigAttribute
	public String getFtpUser() {
		return ftpUser;
	}

	public void setFtpUser(String ftpUser) {
		this.ftpUser = ftpUser;
	}
	
	@WeakLength(min= 0,max= 127)
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.6.9", type = -128, readOnly = false)
	@ConfigAttribute
	public String getFtpPass() {
		return ftpPass;
	}

	public void setFtpPass(String ftpPass) {
		this.ftpPass = ftpPass;
	}
	
	@WeakLength(min= 0,max= 127)
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.6.10", type = -128, readOnly = false)
	@ConfigAttribute
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * startAction and startLicenceAction are writable integers stored like any other setting.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.6.11", type = 2, readOnly = false)
	@ConfigAttribute
	public Integer getStartAction() {
		return startAction;
	}

	public void setStartAction(Integer startAction) {
		this.startAction = startAction;
	}
	
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.6.12", type = 2, readOnly = false)
	@ConfigAttribute
	public Integer getStartLicenceAction() {
		return startLicenceAction;
	}

	public void setStartLicenceAction(Integer startLicenceAction) {
		this.startLicenceAction = startLicenceAction;
	}
	
	/**
	 * Declares a 0 to 100 length range, narrower than the 127 allowed for the FTP fields and file
	 * name.
	 */
	@WeakLength(min= 0,max= 100)
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.15.1.6.13", type = -128, readOnly = false)
	@ConfigAttribute
	public String getFeatureUpgradeManually() {
		return featureUpgradeManually;
	}

	public void setFeatureUpgradeManually(String featureUpgradeManually) {
		this.featureUpgradeManually = featureUpgradeManually;
	}

    /**
     * Lists all thirteen values in OID order but not id or the configuration; nulls print as
     * "null", and every entry, the last included, ends with ", ", so the output closes as
     * featureUpgradeManually=null, ] when that value is unset.
     */
    public String toString() {
          StringBuffer result = new StringBuffer(getClass().getName());

          result.append('[');

          result.append("modelName=").append(modelName).append(", ");
          result.append("platformName=").append(platformName).append(", ");
          result.append("deviceMAC=").append(deviceMAC).append(", ");
          result.append("bootCodeVersion=").append(bootCodeVersion).append(", ");
          result.append("firmwareVersion=").append(firmwareVersion).append(", ");
          result.append("protocolType=").append(protocolType).append(", ");
          result.append("serverIP=").append(serverIP).append(", ");
          result.append("ftpUser=").append(ftpUser).append(", ");
          // the password is masked so it does not end up in logs
          result.append("ftpPass=").append(ftpPass == null ? null : "****").append(", ");
          result.append("fileName=").append(fileName).append(", ");
          result.append("startAction=").append(startAction).append(", ");
          result.append("startLicenceAction=").append(startLicenceAction).append(", ");
          result.append("featureUpgradeManually=").append(featureUpgradeManually).append(", ");

          result.append("]");

          return result.toString();
    }
}
