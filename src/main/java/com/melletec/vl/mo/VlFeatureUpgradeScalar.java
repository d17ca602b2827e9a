/*
 * Holds one persisted string, a feature upgrade code, for a single-row scalar tied to a network
 * resource configuration. The getter is annotated for SNMP and config-attribute handling, and
 * toString prints the raw string. The static initializer registers SNMP and config file handler
 * factories with the registry when the class is initialized.
 */
package com.melletec.vl.mo;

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

/**
 * 
 * Java value object for MIB brzaccVLFeatureUpgradeScalar.
 * 
 * Singleton Scalar to set the Feature Upgrade Code.
 * 
 */
@Entity
public class VlFeatureUpgradeScalar extends ScalarMO {
	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	/**
	 * Stored and returned exactly as given; neither the setter nor the getter checks its format or
	 * length.
	 */
	private String brzaccVLFeatureUpgradeManually;
	public final static String BRZACC_VL_FEATURE_UPGRADE_MANUALLY = "brzaccVLFeatureUpgradeManually";

	public VlFeatureUpgradeScalar() {
	}

	@Transient
	public String getRowKey() {
		return "0";
	}

	/**
	 * The JPA provider fills this in on persist using its default generation strategy.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * The nrConfigId foreign-key column links many scalars to one configuration.
	 */
	@ManyToOne
	@JoinColumn(name = "nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return this.nrConfiguration;
	}

	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}

	/**
	 * [brzaccVLFeatureUpgradeManually] To unlock extended features, set the
	 * Feature Upgrade Code.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.2.14.1", type = -128)
	@ConfigAttribute
	public String getBrzaccVLFeatureUpgradeManually() {
		return this.brzaccVLFeatureUpgradeManually;
	}

	public void setBrzaccVLFeatureUpgradeManually(
			String brzaccVLFeatureUpgradeManually) {
		this.brzaccVLFeatureUpgradeManually = brzaccVLFeatureUpgradeManually;
	}

	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName())
				.append('[');
		// The raw value is appended, so a null code prints as "null", for example
		// "com.melletec.vl.mo.VlFeatureUpgradeScalar[brzaccVLFeatureUpgradeManually=null, ]".
		result.append("brzaccVLFeatureUpgradeManually=")
				.append(this.brzaccVLFeatureUpgradeManually).append(", ");
		result.append("]");
		return result.toString();
	}

	/**
	 * Managed object access handlers for vlFeatureUpgradeScalar using the SNMP
	 * and config file protocols.
	 */
	static {
		// These two registerHandler calls run once, when the JVM initializes this class, not each
		// time an instance is made.
		ManagedObjectAccessHandlerRegistry
				.registerHandler(
						VlFeatureUpgradeScalar.class,
						SNMP.class,
						new ManagedObjectAccessHandlerFactory<VlFeatureUpgradeScalar>() {
							@Override
							public ManagedObjectAccessHandler<VlFeatureUpgradeScalar> createHandler() {
								return new DefaultManagedObjectAccessHandler(
										VlFeatureUpgradeScalar.class);
							}
						});
		ManagedObjectAccessHandlerRegistry
				.registerHandler(
						VlFeatureUpgradeScalar.class,
						VlConfigFileProtocol.class,
						new ManagedObjectAccessHandlerFactory<VlFeatureUpgradeScalar>() {
							// Unlike the SNMP path, the config file path uses
							// VlConfigFileMOAccessHandler, again built fresh on each createHandler
							// call.
							public ManagedObjectAccessHandler<VlFeatureUpgradeScalar> createHandler() {
								return new VlConfigFileMOAccessHandler<VlFeatureUpgradeScalar>(
										VlFeatureUpgradeScalar.class);
							}
						});
	}
}
