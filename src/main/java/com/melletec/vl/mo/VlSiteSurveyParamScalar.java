/*
 * Defines a JPA entity that is a scalar managed object with one nullable Integer, the current
 * noise floor, mapped to an SNMP OID. Like VlServiceParametersScalar, its static initializer
 * registers an SNMP handler factory and a config-file handler factory. It persists through its
 * getters and links to its NetworkResourceConfiguration.
 */
package com.melletec.vl.mo;

import com.melletec.meta.mo.StateAttribute;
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
public class VlSiteSurveyParamScalar extends ScalarMO {

	private long id;
	private NetworkResourceConfiguration nrConfiguration;

	private Integer brzaccVLCurrentNoiseFloor;

	static {

		// Runs on class initialization and registers a default SNMP handler and a config-file
		// handler. Each factory builds a new handler per call.
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlSiteSurveyParamScalar.class, SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlSiteSurveyParamScalar>() {
					public ManagedObjectAccessHandler<VlSiteSurveyParamScalar> createHandler() {
						return new DefaultManagedObjectAccessHandler<>(
								VlSiteSurveyParamScalar.class);
					}
				});
		
		ManagedObjectAccessHandlerRegistry.registerHandler(VlSiteSurveyParamScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlSiteSurveyParamScalar>() {
			public ManagedObjectAccessHandler<VlSiteSurveyParamScalar> createHandler() {
				return new VlConfigFileMOAccessHandler<VlSiteSurveyParamScalar>(VlSiteSurveyParamScalar.class);
			}
		});
	}

	/**
	 * Constant key, so every instance is treated as the single row. Transient keeps it out of the
	 * table.
	 */
	@Transient
	public String getRowKey() {
		return "0";
	}

	/**
	 * Id on the getter selects property access, so JPA maps the getter/setter pairs rather than
	 * the fields.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Foreign key to the owning configuration, stored in nrConfigId.
	 */
	@ManyToOne
	@JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}

	public void setNRConfiguration(NetworkResourceConfiguration NRConfiguration) {
		this.nrConfiguration = NRConfiguration;
	}

	
	/**
	 * Marked StateAttribute rather than ConfigAttribute, and stays null until a value is set.
	 */
	@SNMPParameter(OID ="1.3.6.1.4.1.12394.1.1.11.11" , type = 2)
	@StateAttribute
	public Integer getBrzaccVLCurrentNoiseFloor() {
		return brzaccVLCurrentNoiseFloor;
	}

	public void setBrzaccVLCurrentNoiseFloor(Integer brzaccVLCurrentNoiseFloor) {
		this.brzaccVLCurrentNoiseFloor = brzaccVLCurrentNoiseFloor;
	}



}
