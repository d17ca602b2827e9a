/*
 * Maps one scalar group of device frequency settings to a JPA entity, and ties each getter to an
 * SNMP OID marked as state or configuration, with some restricted by filters on "basicType" or
 * "hardwareRevision". The static block runs once, when the class is initialized, and registers two
 * handler factories with ManagedObjectAccessHandlerRegistry: one for SNMP and one for
 * VlConfigFileProtocol. The SNMP handler changes the object before it hands it to the default
 * update. The static toString helpers turn the coded integers into labels, and toString uses them.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.filters.ExactMatchFilter;
import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.FiltersOn;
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
import com.melletec.validation.WeakRange;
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
public class VlFrequencyScalar extends ScalarMO {

	static {
		// The SNMP factory gives a new anonymous DefaultManagedObjectAccessHandler subclass on
		// each createHandler call, and only update is overridden.
		ManagedObjectAccessHandlerRegistry.registerHandler(
			VlFrequencyScalar.class, SNMP.class, new ManagedObjectAccessHandlerFactory<VlFrequencyScalar>() {
				public ManagedObjectAccessHandler<VlFrequencyScalar> createHandler() {
					return new DefaultManagedObjectAccessHandler<VlFrequencyScalar>(VlFrequencyScalar.class) {
						// Update changes the object the caller passed in, so the caller still sees
						// the changes after update returns. Example: country-code learning 255 and
						// AU defined frequency 5 both become null, while country-code learning 1
						// or 2 is left as it is.
						@Override
						public void update(Equipment eq, MOAccessSession access, String networkResource,
						 VlFrequencyScalar managedObject) throws MediationException {
							// the "na" value (255) is not written back to the device
							if(new Integer(255).equals(managedObject.getBrzaccVLCountryCodeLearningBySU())) {
								managedObject.setBrzaccVLCountryCodeLearningBySU(null);
							}
							// the AU defined frequency is cleared before the SNMP update
							managedObject.setBrzaccVLAUDefinedFrequency(null);
							// The default handler gets the changed object, so it sees null for the
							// AU defined frequency and for a country code that was 255.
							super.update(eq, access, networkResource, managedObject);
						}						
					};
				}
			}
		);
		// The config-file handler has no override, so it receives the 255 value and the AU defined
		// frequency unchanged.
		ManagedObjectAccessHandlerRegistry.registerHandler(
			VlFrequencyScalar.class, VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlFrequencyScalar>() {
				public ManagedObjectAccessHandler<VlFrequencyScalar> createHandler() {
					return new VlConfigFileMOAccessHandler<VlFrequencyScalar>(VlFrequencyScalar.class);
				}
			}
		);
	}
	
	/**
	 * The id is generated by JPA, and nrConfiguration is the owning configuration, joined through
	 * the nrConfigId column.
	 */
	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	
	private Integer brzaccVLScanningStep;
	
	/**
	 * The labels pair each code with its name, matching the constants BrzaccVLScanningStep*. Null
	 * input returns null, and any other code gives "!!undefined(n)", so 7 yields "!!undefined(7)".
	 */
	public static String toStringBrzaccVLScanningStep(Integer value) {
		String result = null;
		if(value == null) {
			return null;
		}
		switch(value) {
			case 1: result = "mhz-5(1)"; break;
			case 2: result = "mhz-10(2)"; break;
			case 3: result = "mhz-20(3)"; break;
			case 255: result = "na(255)"; break;
			default: result = "!!undefined(" + value + ")"; break;
		}
		return result;
	}

	private Integer brzaccVLCurrentAUOperatingFrequency;

	/**
	 * This is the only field that the SNMP update path always sets to null before it writes.
	 */
	private Integer brzaccVLAUDefinedFrequency;

	private String brzaccVLCurrentSUOperatingFrequency;

	private Integer brzaccVLSelectSubBandIndex;

	/**
	 * It can hold 255, which getBrzaccVLCountryCodeLearningBySU's WeakRange of 1 to 2 does not
	 * cover.
	 */
	private Integer brzaccVLCountryCodeLearningBySU;
	
	/**
	 * Same scheme as the scanning-step helper, so 2 gives "enable(2)" and 9 gives
	 * "!!undefined(9)".
	 */
	public static String toStringBrzaccVLCountryCodeLearningBySU(Integer value) {
		String result = null;
		if(value == null) {
			return null;
		}
		switch(value) {
			case 1: result = "disable(1)"; break;
			case 2: result = "enable(2)"; break;
			case 255: result = "na(255)"; break;
			default: result = "!!undefined(" + value + ")"; break;
		}
		return result;
	}

	/**
	 * String-typed counterparts of the two AU frequency Integers, each mapped to its own OID.
	 */
	private String brzaccVLCurrentAUOperatingFrequencyNew;

	private String brzaccVLAUDefinedFrequencyNew;

	public static final int BrzaccVLScanningStepMhz_5 = 1;
	public static final int BrzaccVLScanningStepMhz_10 = 2;
	public static final int BrzaccVLScanningStepMhz_20 = 3;
	public static final int BrzaccVLScanningStepNa = 255;
	
	/**
	 * These attribute-name constants are equal to the field names they stand for.
	 */
	public static final String BRZACC_VL_SCANNING_STEP = "brzaccVLScanningStep";

	public static final String BRZACC_VL_CURRENT_AU_OPERATING_FREQUENCY = "brzaccVLCurrentAUOperatingFrequency";
	public static final String BRZACC_VLAU_DEFINED_FREQUENCY = "brzaccVLAUDefinedFrequency";
	public static final String BRZACC_VL_CURRENT_SU_OPERATING_FREQUENCY = "brzaccVLCurrentSUOperatingFrequency";
	public static final String BRZACC_VL_SELECT_SUB_BAND_INDEX = "brzaccVLSelectSubBandIndex";

	public static final int BrzaccVLCountryCodeLearningBySUDisable = 1;
	public static final int BrzaccVLCountryCodeLearningBySUEnable = 2;
	public static final int BrzaccVLCountryCodeLearningBySUNa = 255;
	
	public static final String BRZACC_VL_COUNTRY_CODE_LEARNING_BY_SU = "brzaccVLCountryCodeLearningBySU";
	public static final String BRZACC_VL_CURRENT_AU_OPERATING_FREQUENCY_NEW = "brzaccVLCurrentAUOperatingFrequencyNew";
	public static final String BRZACC_VLAU_DEFINED_FREQUENCY_NEW = "brzaccVLAUDefinedFrequencyNew";
	
	/**
	 * Every instance returns the same key "0", whatever its field values.
	 */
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
	@ManyToOne
	@JoinColumn(name="nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		return nrConfiguration;
	}
	public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}
	
	/**
	 * The OID and type values are passed as given to the SNMPParameter metadata.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.3", type = 2)
	@StateAttribute
	public Integer getBrzaccVLScanningStep() {
		return brzaccVLScanningStep;
	}
	public void setBrzaccVLScanningStep(Integer brzaccVLScanningStep) {
		this.brzaccVLScanningStep = brzaccVLScanningStep;
	}
	/**
	 * The filter gets the attribute name "basicType" with the values "1" and "2". The current SU
	 * frequency at the OID ending .9 uses "3" and "4" instead.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.7", type = 2)
	@StateAttribute
	@Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})
	@Column(name="currentAU_freq")
	public Integer getBrzaccVLCurrentAUOperatingFrequency() {
		return brzaccVLCurrentAUOperatingFrequency;
	}
	public void setBrzaccVLCurrentAUOperatingFrequency(
			Integer brzaccVLCurrentAUOperatingFrequency) {
		this.brzaccVLCurrentAUOperatingFrequency = brzaccVLCurrentAUOperatingFrequency;
	}
	/**
	 * FiltersOn combines two MultipleMatchFilters, one on basicType "1"/"2" and one on
	 * hardwareRevision "A"/"B".
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.8", type = 2)
	@ConfigAttribute
	@FiltersOn(filters = {
		@Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"}),
		@Filter(filterClass = MultipleMatchFilter.class, values = {"hardwareRevision", "A", "B"})
	})
	public Integer getBrzaccVLAUDefinedFrequency() {
		return brzaccVLAUDefinedFrequency;
	}
	public void setBrzaccVLAUDefinedFrequency(Integer brzaccVLAUDefinedFrequency) {
		this.brzaccVLAUDefinedFrequency = brzaccVLAUDefinedFrequency;
	}
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.9", type = -128)
	@StateAttribute
	@Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "3", "4"})
	@Column(name="currentSU_freq")
	public String getBrzaccVLCurrentSUOperatingFrequency() {
		return brzaccVLCurrentSUOperatingFrequency;
	}
	public void setBrzaccVLCurrentSUOperatingFrequency(
			String brzaccVLCurrentSUOperatingFrequency) {
		this.brzaccVLCurrentSUOperatingFrequency = brzaccVLCurrentSUOperatingFrequency;
	}
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.10.1", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLSelectSubBandIndex() {
		return brzaccVLSelectSubBandIndex;
	}
	public void setBrzaccVLSelectSubBandIndex(Integer brzaccVLSelectSubBandIndex) {
		this.brzaccVLSelectSubBandIndex = brzaccVLSelectSubBandIndex;
	}
	/**
	 * Unlike the other filtered attributes, it uses an ExactMatchFilter with the single value "1".
	 * Its WeakRange allows 1 to 2.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.12", type = 2)
	@ConfigAttribute
	@Filter(filterClass = ExactMatchFilter.class, values = {"basicType", "1"})
	@Column(name="country_code_learnings")
	@WeakRange(min=1, max=2)
	public Integer getBrzaccVLCountryCodeLearningBySU() {
		return brzaccVLCountryCodeLearningBySU;
	}
	public void setBrzaccVLCountryCodeLearningBySU(
			Integer brzaccVLCountryCodeLearningBySU) {
		this.brzaccVLCountryCodeLearningBySU = brzaccVLCountryCodeLearningBySU;
	}

	/**
	 * Unlike the Integer getter at the OID ending .7, this String form is stored in
	 * currentAU_freq_new.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.13", type = -128)
	@StateAttribute
	@Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})
	@Column(name="currentAU_freq_new")
	public String getBrzaccVLCurrentAUOperatingFrequencyNew() {
		return brzaccVLCurrentAUOperatingFrequencyNew;
	}

	public void setBrzaccVLCurrentAUOperatingFrequencyNew(
			String brzaccVLCurrentAUOperatingFrequencyNewString) {
		this.brzaccVLCurrentAUOperatingFrequencyNew = brzaccVLCurrentAUOperatingFrequencyNewString;
	}

	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.14", type = -128)
	@ConfigAttribute
	@Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})
	public String getBrzaccVLAUDefinedFrequencyNew() {
		return brzaccVLAUDefinedFrequencyNew;
	}

	public void setBrzaccVLAUDefinedFrequencyNew(String brzaccVLAUDefinedFrequencyNewString) {
		this.brzaccVLAUDefinedFrequencyNew = brzaccVLAUDefinedFrequencyNewString;
	}
	/**
	 * The two coded fields are printed through their label helpers, and the other fields are
	 * printed raw. A null field appears as "null".
	 */
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');
		result.append("brzaccVLScanningStep=").append(toStringBrzaccVLScanningStep(brzaccVLScanningStep)).append(", ");
		result.append("brzaccVLCurrentAUOperatingFrequency=").append(brzaccVLCurrentAUOperatingFrequency).append(", ");
		result.append("brzaccVLAUDefinedFrequency=").append(brzaccVLAUDefinedFrequency).append(", ");
		result.append("brzaccVLCurrentSUOperatingFrequency=").append(brzaccVLCurrentSUOperatingFrequency).append(", ");
		result.append("brzaccVLSelectSubBandIndex=").append(brzaccVLSelectSubBandIndex).append(", ");
		result.append("brzaccVLCountryCodeLearningBySU=").append(toStringBrzaccVLCountryCodeLearningBySU(brzaccVLCountryCodeLearningBySU)).append(", ");
		result.append("brzaccVLCurrentAUOperatingFrequencyNew=").append(brzaccVLCurrentAUOperatingFrequencyNew).append(", ");
		result.append("brzaccVLAUDefinedFrequencyNew=").append(brzaccVLAUDefinedFrequencyNew).append(", ");
		result.append("]");
		return result.toString();
	}
}
