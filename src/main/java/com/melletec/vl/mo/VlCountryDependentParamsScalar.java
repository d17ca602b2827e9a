/*
 * Persistable single-instance object holding a country code and three encryption-support flags;
 * each getter carries an SNMP OID and a state-attribute marker. Instances link to a
 * NetworkResourceConfiguration through nrConfigId and are keyed by a generated id. The static
 * initializer registers one handler factory for SNMP and one for the config-file protocol, so
 * registry lookups for this class depend on the class having been initialized first. toString
 * renders each coded flag through its static helper, so a flag holding 1 prints as supported.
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

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity
public class VlCountryDependentParamsScalar extends ScalarMO {
	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	private String brzaccVLCountryCode;
	private Integer brzaccVLAuthenticationEncryptionSupport;
	private Integer brzaccVLDataEncryptionSupport;
	private Integer brzaccVLAESEncryptionSupport;
	/**
	 * Each name constant equals the JavaBean property name of its getter, so it can be passed
	 * wherever properties are selected by name, as the DFS handler does with its
	 * includedProperties array.
	 */
	public static final String BRZACC_VL_COUNTRY_CODE = "brzaccVLCountryCode";
	/**
	 * For all three flags, 1 and 2 are the only codes the toString helpers name; any other integer
	 * is still stored and prints as undefined.
	 */
	public static final int BrzaccVLAuthenticationEncryptionSupportSupported = 1;
	public static final int BrzaccVLAuthenticationEncryptionSupportNotSupported = 2;
	public static final String BRZACC_VL_AUTHENTICATION_ENCRYPTION_SUPPORT = "brzaccVLAuthenticationEncryptionSupport";
	public static final int BrzaccVLDataEncryptionSupportSupported = 1;
	public static final int BrzaccVLDataEncryptionSupportNotSupported = 2;
	public static final String BRZACC_VL_DATA_ENCRYPTION_SUPPORT = "brzaccVLDataEncryptionSupport";
	public static final int BrzaccVLAESEncryptionSupportSupported = 1;
	public static final int BrzaccVLAESEncryptionSupportNotSupported = 2;
	public static final String BRZACC_VLAES_ENCRYPTION_SUPPORT = "brzaccVLAESEncryptionSupport";
	
	@Transient
	public String getRowKey() {
		return "0";
	}
	
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	/**
	 * Many instances may reference one NetworkResourceConfiguration, and the foreign key lives in
	 * this entity's nrConfigId column.
	 */
	@ManyToOne
	@JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}
	
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.18.1", type=-128)
	@StateAttribute
	public String getBrzaccVLCountryCode() {
		return brzaccVLCountryCode;
	}
	public void setBrzaccVLCountryCode(String brzaccVLCountryCode) {
		this.brzaccVLCountryCode = brzaccVLCountryCode;
	}
	
	/**
	 * Only this flag has an explicit column name, so renaming the data or AES property would also
	 * rename its column.
	 */
	@Column(name="auth_encryption_support")
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.18.3", type=2)
	@StateAttribute
	public Integer getBrzaccVLAuthenticationEncryptionSupport() {
		return brzaccVLAuthenticationEncryptionSupport;
	}
	public void setBrzaccVLAuthenticationEncryptionSupport(Integer brzaccVLAuthenticationEncryptionSupport) {
		this.brzaccVLAuthenticationEncryptionSupport = brzaccVLAuthenticationEncryptionSupport;
	}
	/**
	 * Null input returns null, 1 returns supported, 2 returns notSupported, and any other code is
	 * echoed, for example 7 gives !!undefined(7); the data and AES helpers below use the same
	 * mapping.
	 */
	public static String toStringBrzaccVLAuthenticationEncryptionSupport(Integer value) {
		String result = null;
		if (value == null) return result;
		switch (value.intValue()) {
		case BrzaccVLAuthenticationEncryptionSupportSupported:
			result = "supported";
			break;
		case BrzaccVLAuthenticationEncryptionSupportNotSupported:
			result = "notSupported";
			break;
		default:
			result = "!!undefined("+value.intValue()+")";
		}
		return result;
	}
	
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.18.4", type=2)
	@StateAttribute
	public Integer getBrzaccVLDataEncryptionSupport() {
		return brzaccVLDataEncryptionSupport;
	}
	public void setBrzaccVLDataEncryptionSupport(Integer brzaccVLDataEncryptionSupport) {
		this.brzaccVLDataEncryptionSupport = brzaccVLDataEncryptionSupport;
	}
	public static String toStringBrzaccVLDataEncryptionSupport(Integer value) {
		String result = null;
		if (value == null) return result;
		switch (value.intValue()) {
		case BrzaccVLDataEncryptionSupportSupported:
			result = "supported";
			break;
		case BrzaccVLDataEncryptionSupportNotSupported:
			result = "notSupported";
			break;
		default:
			result = "!!undefined("+value.intValue()+")";
		}
		return result;
	}
	
	@SNMPParameter(OID="1.3.6.1.4.1.12394.1.1.1.18.5", type=2)
	@StateAttribute
	public Integer getBrzaccVLAESEncryptionSupport() {
		return brzaccVLAESEncryptionSupport;
	}
	public void setBrzaccVLAESEncryptionSupport(Integer brzaccVLAESEncryptionSupport) {
		this.brzaccVLAESEncryptionSupport = brzaccVLAESEncryptionSupport;
	}
	public static String toStringBrzaccVLAESEncryptionSupport(Integer value) {
		String result = null;
		if (value == null) return result;
		switch (value.intValue()) {
		case BrzaccVLAESEncryptionSupportSupported:
			result = "supported";
			break;
		case BrzaccVLAESEncryptionSupportNotSupported:
			result = "notSupported";
			break;
		default:
			result = "!!undefined("+value.intValue()+")";
		}
		return result;
	}
	
	/**
	 * Every property is followed by a comma and space, including the last, so the text ends in ",
	 * ]"; null values print as null, because StringBuffer.append of a null String writes null and
	 * the helpers return null for null input.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		    result.append("brzaccVLCountryCode=").append(brzaccVLCountryCode).append(", ");
		    result.append("brzaccVLAuthenticationEncryptionSupport=").append(toStringBrzaccVLAuthenticationEncryptionSupport(brzaccVLAuthenticationEncryptionSupport)).append(", ");
		    result.append("brzaccVLDataEncryptionSupport=").append(toStringBrzaccVLDataEncryptionSupport(brzaccVLDataEncryptionSupport)).append(", ");
		    result.append("brzaccVLAESEncryptionSupport=").append(toStringBrzaccVLAESEncryptionSupport(brzaccVLAESEncryptionSupport)).append(", ");
		    result.append("]");
		return result.toString();
	}
	
	static {
		// Each createHandler call returns a new default handler bound to this class, and the
		// registry keys this factory by this class together with SNMP.class.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlCountryDependentParamsScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlCountryDependentParamsScalar>() {
			public ManagedObjectAccessHandler<VlCountryDependentParamsScalar> createHandler() {
				return new DefaultManagedObjectAccessHandler<VlCountryDependentParamsScalar>(VlCountryDependentParamsScalar.class);
			}
		});
		// The config-file protocol gets a VlConfigFileMOAccessHandler instead, so the handler that
		// is used depends on which protocol class is looked up.
		ManagedObjectAccessHandlerRegistry.registerHandler(VlCountryDependentParamsScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlCountryDependentParamsScalar>() {
	
			public ManagedObjectAccessHandler<VlCountryDependentParamsScalar> createHandler() {
				return new VlConfigFileMOAccessHandler<VlCountryDependentParamsScalar>(VlCountryDependentParamsScalar.class);
			}

		});
	}

}
