/*
 * A database entity for one scalar row of radio performance parameters, which registers how it is
 * read from and written to equipment. The static block runs once when the class loads and
 * registers two handler factories: one for SNMP and one for VlConfigFileProtocol. The SNMP
 * handler's update orders the contention window writes so that min never rises above max on the
 * device, then hands the object to the default update. JPA property access reads the annotated
 * getters. Their SNMPParameter, Filter, WeakRange and attribute-kind annotations say how each
 * value is mapped and when it applies.
 */
package com.melletec.vl.mo;

import java.util.List;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.filters.Filter;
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
import com.melletec.vl.filters.VersionAndModelsForCraftFilter;
import com.melletec.vl.filters.VlPerformanceThresholdFilter;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Model Object that will be persisted.
 */
@Entity
public class VlPerformanceParamsScalar extends ScalarMO {

	static {
		// The SNMP registration. Each createHandler call builds a new anonymous
		// DefaultManagedObjectAccessHandler whose only change is the update override below.
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlPerformanceParamsScalar.class,
				SNMP.class,
				new ManagedObjectAccessHandlerFactory<VlPerformanceParamsScalar>() {

					public ManagedObjectAccessHandler<VlPerformanceParamsScalar> createHandler() {
						return new DefaultManagedObjectAccessHandler<VlPerformanceParamsScalar>(
								VlPerformanceParamsScalar.class) {
							// Runs before the generic write, so the device can be brought to the
							// new min/max pair one attribute at a time in a safe order.
							@Override
							public void update(Equipment eq,
									MOAccessSession access,
									String networkResource,
									VlPerformanceParamsScalar managedObject)
									throws MediationException {

								// These are the requested values on the object being written, not
								// the values now on the device.
								Integer min = managedObject
										.getBrzaccVLMinContentionWindow();
								Integer max = managedObject
										.getBrzaccVLMaxContentionWindow();

								// A null min or max means that window is not changed, so the
								// ordered write is skipped and both values go to super.update as
								// they are. When neither ordered branch fires, the pair stays on
								// managedObject and is handed to super.update unchanged.
								if (min == null || max == null) {
									// Vrednosti ne urejamo, gresta naprej nespremenjeni
								} else if (min <= max) {

									// Pred zapisom se z naprave prebereta
									// obe trenutni vrednosti
									String[] attrs1 = { "BrzaccVLMinContentionWindow" };
									// The two one-element arrays are reused as the attribute list
									// for commitObject, so each commit writes exactly one
									// attribute.
									String[] attrs2 = { "BrzaccVLMaxContentionWindow" };

									// Reads both current window values from the device for row key
									// "0", the same key getRowKey returns. The result is a fresh
									// object, separate from managedObject.
									List<?> myList = access
											.fetchObject(
													networkResource,
													VlPerformanceParamsScalar.class,
													new String[] { attrs1[0],
															attrs2[0] }, "0");

									// Only the first element is used. If the list is empty, get(0)
									// throws IndexOutOfBoundsException.
									VlPerformanceParamsScalar vlPerfScalarMO = (VlPerformanceParamsScalar) myList
											.get(0);

									// Comparing the Integer values unboxes the fetched max, so a
									// null read back from the device throws NullPointerException.
									// Example: the device has min 15 and max 31, and 100/200 is
									// requested. 100 > 31, so max is written first (31→200), then
									// min (15→100), and min never exceeds max.
									if (min > vlPerfScalarMO
											.getBrzaccVLMaxContentionWindow()) {
										// Najprej zapisemo Max, potem Min
										vlPerfScalarMO
												.setBrzaccVLMaxContentionWindow(max);
										// Writing max before min is what keeps the device's pair
										// ordered in this branch.
										access.commitObject(networkResource,
												vlPerfScalarMO, attrs2);
										vlPerfScalarMO
												.setBrzaccVLMinContentionWindow(min);
										access.commitObject(networkResource,
												vlPerfScalarMO, attrs1);
									}
									// This check reads the fetched object after any first-branch
									// writes. If that branch ran, the object's min is now the
									// requested min, which is no greater than the requested max,
									// so this branch cannot also fire. Example: the device has min
									// 100 and max 200, and 10/20 is requested. 20 < 100, so min
									// goes 100→10 first, then max 200→20.
									if (max < vlPerfScalarMO
											.getBrzaccVLMinContentionWindow()) {
										// Najprej zapisemo Min, potem Max
										vlPerfScalarMO
												.setBrzaccVLMinContentionWindow(min);
										// Lowering min first keeps min below the device's current
										// max while max is still the old value.
										access.commitObject(networkResource,
												vlPerfScalarMO, attrs1);
										vlPerfScalarMO
												.setBrzaccVLMaxContentionWindow(max);
										access.commitObject(networkResource,
												vlPerfScalarMO, attrs2);
									}

								} else {
									// Vrednosti ne bomo posodobili
									managedObject
											.setBrzaccVLMinContentionWindow(null);
									// An inverted request (for example min 50, max 20) clears both
									// fields. The default update then receives null for both
									// windows instead of an out-of-order pair.
									managedObject
											.setBrzaccVLMaxContentionWindow(null);
								}

								// The transient flag is read directly. When it is set, frame size
								// is cleared before the generic write, whatever the caller put
								// there.
								if (managedObject.isPerformanceScr) {
									// Ce gre za skripto vrednosti
									// brzaccVLEthernetFrameSize ne uporabljamo
									managedObject
											.setBrzaccVLEthernetFrameSize(null);
								}

								// The default update receives managedObject, not the fetched copy.
								// Any min/max values kept on it are passed on again after the
								// ordered writes above.
								super.update(eq, access, networkResource,
										managedObject);
							}
						};
					}
				});

		// The config-file registration uses the shared VlConfigFileMOAccessHandler as is, with no
		// min/max ordering step.
		ManagedObjectAccessHandlerRegistry.registerHandler(
				VlPerformanceParamsScalar.class,
				VlConfigFileProtocol.class,
				new ManagedObjectAccessHandlerFactory<VlPerformanceParamsScalar>() {

					public ManagedObjectAccessHandler<VlPerformanceParamsScalar> createHandler() {
						return new VlConfigFileMOAccessHandler<VlPerformanceParamsScalar>(
								VlPerformanceParamsScalar.class);
					}
				});
	}

	/**
	 * A per-instance flag, false by default, that only the SNMP update reads. The Java transient
	 * modifier keeps it out of serialization.
	 */
	transient boolean isPerformanceScr = false;

	public boolean isPerformanceScr() {
		return isPerformanceScr;
	}

	public void setPerformanceScr(boolean isPerformanceScr) {
		this.isPerformanceScr = isPerformanceScr;
	}

	/**
	 * Backing fields for the annotated getters. Every configurable value is a boxed Integer or a
	 * String, so null can stand for "not set".
	 */
	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	private Integer brzaccVLRTSThreshold;
	private Integer brzaccVLMinContentionWindow;
	private Integer brzaccVLMaxContentionWindow;
	private Integer brzaccVLMaximumModulationLevel;
	private Integer brzaccVLMulticastModulationLevel;
	private String brzaccVLAvgSNRMemoryFactor;
	private Integer brzaccVLHardwareRetries;
	private Integer brzaccVLControlModulationLevel;
	private Integer brzaccVLEthernetFrameSize;
	private Integer brzaccVLRunningEthernetFrameSize;

	/**
	 * Each constant spells out the matching property name exactly, so the value can be used
	 * wherever a property is referred to by a string.
	 */
	public static final String BRZACC_VLRTS_THRESHOLD = "brzaccVLRTSThreshold";
	public static final String BRZACC_VL_MIN_CONTENTION_WINDOW = "brzaccVLMinContentionWindow";
	public static final String BRZACC_VL_MAX_CONTENTION_WINDOW = "brzaccVLMaxContentionWindow";
	public static final String BRZACC_VL_MAXIMUM_MODULATION_LEVEL = "brzaccVLMaximumModulationLevel";
	public static final String BRZACC_VL_MULTICAST_MODULATION_LEVEL = "brzaccVLMulticastModulationLevel";
	public static final String BRZACC_VL_AVG_SNR_MEMORY_FACTOR = "brzaccVLAvgSNRMemoryFactor";
	public static final String BRZACC_VL_HARDWARE_RETRIES = "brzaccVLHardwareRetries";
	public static final String BRZACC_VL_ETH_FRAME_SIZE = "brzaccVLEthernetFrameSize";
	public static final String BRZACC_VL_RUNNING_ETH_FRAME_SIZE = "brzaccVLRunningEthernetFrameSize";

	/**
	 * Marked Transient so the constant row key "0" is not stored. The SNMP update uses the same
	 * key when it fetches.
	 */
	@Transient
	public String getRowKey() {
		return "0";
	}

	/**
	 * For persistence.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}

	/**
	 * For persistence.
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * For persistence - make this managed object child of the Network Resource
	 * Configuration.
	 */
	@ManyToOne
	@JoinColumn(name = "nrConfigId")
	public NetworkResourceConfiguration getNRConfiguration() {
		// The nrConfigId join column makes each row a child of one NetworkResourceConfiguration.
		return nrConfiguration;
	}

	/**
	 * For persistence - make this managed object child of the Network Resource
	 * Configuration.
	 */
	public void setNRConfiguration(
			NetworkResourceConfiguration nrConfiguration) {
		this.nrConfiguration = nrConfiguration;
	}

	/**
	 * RTS Threshold.
	 */
	@Filter(filterClass = VlPerformanceThresholdFilter.class, values = {
			"basicType", "softwareVersion" })
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.10.1", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLRTSThreshold() {
		// VlPerformanceThresholdFilter gets the keys basicType and softwareVersion. What it
		// decides from them lives in that class.
		return brzaccVLRTSThreshold;
	}

	/**
	 * RTS Threshold.
	 */
	public void setBrzaccVLRTSThreshold(Integer brzaccVLRTSThreshold) {
		this.brzaccVLRTSThreshold = brzaccVLRTSThreshold;
	}

	/**
	 * Minimum Contention Window Size (0..1023). Ne sme biti vecji od Max
	 * Contention Window.
	 */
	@WeakRange(min = 0, max = 1023)
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.10.3", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLMinContentionWindow() {
		// WeakRange bounds the value to 0..1023. The ordering against max is enforced only at
		// write time, by the SNMP update.
		return brzaccVLMinContentionWindow;
	}

	/**
	 * Minimum Contention Window Size (0..1023). Ne sme biti vecji od Max
	 * Contention Window.
	 */
	public void setBrzaccVLMinContentionWindow(Integer brzaccVLMinContentionWindow) {
		this.brzaccVLMinContentionWindow = brzaccVLMinContentionWindow;
	}

	/**
	 * Maximum Contention Window Size (7..1023).
	 */
	@WeakRange(min = 7, max = 1023)
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.10.4", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLMaxContentionWindow() {
		// The lower bound here is 7, not the 0 used for min, so the two windows have different
		// allowed ranges.
		return brzaccVLMaxContentionWindow;
	}

	/**
	 * Maximum Contention Window Size (7..1023).
	 */
	public void setBrzaccVLMaxContentionWindow(Integer brzaccVLMaxContentionWindow) {
		this.brzaccVLMaxContentionWindow = brzaccVLMaxContentionWindow;
	}

	/**
	 * These are compile-time constants, which the switch in toStringBrzaccVLMaximumModulationLevel
	 * needs for its case labels.
	 */
	public static final int BrzaccVLMaximumModulationLevelLevel1 = 1;
	public static final int BrzaccVLMaximumModulationLevelLevel2 = 2;
	public static final int BrzaccVLMaximumModulationLevelLevel3 = 3;
	public static final int BrzaccVLMaximumModulationLevelLevel4 = 4;
	public static final int BrzaccVLMaximumModulationLevelLevel5 = 5;
	public static final int BrzaccVLMaximumModulationLevelLevel6 = 6;
	public static final int BrzaccVLMaximumModulationLevelLevel7 = 7;
	public static final int BrzaccVLMaximumModulationLevelLevel8 = 8;

	/**
	 * Maximum Modulation Level ((level1(1) .. level8(8)).
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.10.5", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLMaximumModulationLevel() {
		return brzaccVLMaximumModulationLevel;
	}

	/**
	 * Maximum Modulation Level ((level1(1) .. level8(8)).
	 */
	public void setBrzaccVLMaximumModulationLevel(
			Integer brzaccVLMaximumModulationLevel) {
		this.brzaccVLMaximumModulationLevel = brzaccVLMaximumModulationLevel;
	}

	/**
	 * Maximum Modulation Level ((level1(1) .. level8(8)). Poslani Level pretvori
	 * v String.
	 */
	public static String toStringBrzaccVLMaximumModulationLevel(Integer level) {
		String value = null;
		if (level == null) {
			return null;
		}
		// Unboxes level after the null check. For example, 3 gives "level3(3)", 9 falls to the
		// default branch and gives "!!undefined(9)", and null has already returned null.
		switch (level) {
		case BrzaccVLMaximumModulationLevelLevel1:
			value = "level1(1)";
			break;
		case BrzaccVLMaximumModulationLevelLevel2:
			value = "level2(2)";
			break;
		case BrzaccVLMaximumModulationLevelLevel3:
			value = "level3(3)";
			break;
		case BrzaccVLMaximumModulationLevelLevel4:
			value = "level4(4)";
			break;
		case BrzaccVLMaximumModulationLevelLevel5:
			value = "level5(5)";
			break;
		case BrzaccVLMaximumModulationLevelLevel6:
			value = "level6(6)";
			break;
		case BrzaccVLMaximumModulationLevelLevel7:
			value = "level7(7)";
			break;
		case BrzaccVLMaximumModulationLevelLevel8:
			value = "level8(8)";
			break;
		default:
			// Out-of-range values are shown rather than rejected, so the caller always gets a
			// readable string for any non-null input.
			value = "!!undefined(" + level + ")";
			break;
		}
		return value;
	}

	/**
	 * These mirror the maximum modulation constants and serve as the case labels for
	 * toStringBrzaccVLMulticastModulationLevel.
	 */
	public static final int BrzaccVLMulticastModulationLevelLevel1 = 1;
	public static final int BrzaccVLMulticastModulationLevelLevel2 = 2;
	public static final int BrzaccVLMulticastModulationLevelLevel3 = 3;
	public static final int BrzaccVLMulticastModulationLevelLevel4 = 4;
	public static final int BrzaccVLMulticastModulationLevelLevel5 = 5;
	public static final int BrzaccVLMulticastModulationLevelLevel6 = 6;
	public static final int BrzaccVLMulticastModulationLevelLevel7 = 7;
	public static final int BrzaccVLMulticastModulationLevelLevel8 = 8;

	/**
	 * Multicast Modulation Level ((level1(1) .. level8(8)). Samo za basicType
	 * 1 ali 2.
	 */
	@Filter(filterClass = MultipleMatchFilter.class, values = { "basicType",
			"1", "2" })
	@Column(name = "multicast_mod_lvl")
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.10.6", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLMulticastModulationLevel() {
		// MultipleMatchFilter gets basicType with the allowed values 1 and 2. The column name
		// overrides the default one derived from the property.
		return brzaccVLMulticastModulationLevel;
	}

	/**
	 * Multicast Modulation Level ((level1(1) .. level8(8)).
	 */
	public void setBrzaccVLMulticastModulationLevel(
			Integer brzaccVLMulticastModulationLevel) {
		this.brzaccVLMulticastModulationLevel = brzaccVLMulticastModulationLevel;
	}

	/**
	 * Multicast Modulation Level ((level1(1) .. level8(8)). Poslani Level pretvori
	 * v String.
	 */
	public static String toStringBrzaccVLMulticastModulationLevel(Integer level) {
		String value = null;
		if (level == null) {
			return null;
		}
		switch (level) {
		case BrzaccVLMulticastModulationLevelLevel1:
			value = "level1(1)";
			break;
		case BrzaccVLMulticastModulationLevelLevel2:
			value = "level2(2)";
			break;
		case BrzaccVLMulticastModulationLevelLevel3:
			value = "level3(3)";
			break;
		case BrzaccVLMulticastModulationLevelLevel4:
			value = "level4(4)";
			break;
		case BrzaccVLMulticastModulationLevelLevel5:
			value = "level5(5)";
			break;
		case BrzaccVLMulticastModulationLevelLevel6:
			value = "level6(6)";
			break;
		case BrzaccVLMulticastModulationLevelLevel7:
			value = "level7(7)";
			break;
		case BrzaccVLMulticastModulationLevelLevel8:
			value = "level8(8)";
			break;
		default:
			value = "!!undefined(" + level + ")";
			break;
		}
		return value;
	}

	/**
	 * Average SNR Memory Factor.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.10.7", type = -128)
	@ConfigAttribute
	public String getBrzaccVLAvgSNRMemoryFactor() {
		// This is the only String-typed parameter, and its SNMP type code differs from the 2 used
		// by the Integer parameters.
		return brzaccVLAvgSNRMemoryFactor;
	}

	/**
	 * Average SNR Memory Factor.
	 */
	public void setBrzaccVLAvgSNRMemoryFactor(String brzaccVLAvgSNRMemoryFactor) {
		this.brzaccVLAvgSNRMemoryFactor = brzaccVLAvgSNRMemoryFactor;
	}

	/**
	 * BrzaccVLHardwareRetries (1..14).
	 */
	@WeakRange(min = 1, max = 14)
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.10.8", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLHardwareRetries() {
		// WeakRange bounds hardware retries to 1..14.
		return brzaccVLHardwareRetries;
	}

	/**
	 * BrzaccVLHardwareRetries (1..14).
	 */
	public void setBrzaccVLHardwareRetries(Integer brzaccVLHardwareRetries) {
		this.brzaccVLHardwareRetries = brzaccVLHardwareRetries;
	}

	/**
	 * Control Modulation Level
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.10.13", type = 2, readOnly = false)
	@ConfigAttribute
	public Integer getBrzaccVLControlModulationLevel() {
		return brzaccVLControlModulationLevel;
	}

	/**
	 * Control Modulation Level
	 */
	public void setBrzaccVLControlModulationLevel(
			Integer brzaccVLControlModulationLevel) {
		this.brzaccVLControlModulationLevel = brzaccVLControlModulationLevel;
	}

	// Ethernet Frame Size
	public static final int brzaccVLEthernetFrameSize1600 = 1;
	/**
	 * These are the two codes defined for the frame size parameter, 1 and 2.
	 */
	public static final int brzaccVLEthernetFrameSize2000 = 2;

	/**
	 * Ethernet Frame Size
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.10.14", type = 2, readOnly = false)
	@ConfigAttribute
	@Filter(filterClass = VersionAndModelsForCraftFilter.class, values = { "softwareVersion", ">=6.0", 
																	"typeToString", "VlType_bu_B10",
                                                                    "VlType_rb_B10",
																    "VlType_bu_B100",
																    "VlType_rb_B100" })
	public Integer getBrzaccVLEthernetFrameSize() {
		// Applies only when VersionAndModelsForCraftFilter matches a software version of at least
		// 6.0 and one of the four listed type names. The SNMP update clears it when
		// isPerformanceScr is set.
		return brzaccVLEthernetFrameSize;
	}

	/**
	 * Ethernet Frame Size
	 */
	public void setBrzaccVLEthernetFrameSize(
			Integer brzaccVLEthernetFrameSize) {
		this.brzaccVLEthernetFrameSize = brzaccVLEthernetFrameSize;
	}
	
	/**
	 * Running Ethernet Frame Size
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.10.15", type = 2, readOnly = true)
	@StateAttribute
	@Filter(filterClass = VersionAndModelsForCraftFilter.class, values = { "softwareVersion", ">=6.0", 
																	"typeToString", "VlType_bu_B10",
                                                                    "VlType_rb_B10",
																    "VlType_bu_B100",
																    "VlType_rb_B100" })
	@Column(name = "brzaccVLRunningEthFrameSize")
	public Integer getBrzaccVLRunningEthernetFrameSize() {
		// A read-only state attribute under the same filter as the configurable frame size, stored
		// under its own shorter column name.
		return brzaccVLRunningEthernetFrameSize;
	}

	/**
	 * Running Ethernet Frame Size
	 */
	public void setBrzaccVLRunningEthernetFrameSize(
			Integer brzaccVLRunningEthernetFrameSize) {
		this.brzaccVLRunningEthernetFrameSize = brzaccVLRunningEthernetFrameSize;
	}

	/**
	 * Returns a string representation of this model object.
	 */

	@Override
	public String toString() {

		// Starts with the fully qualified class name. Only the performance values are listed, not
		// id, the parent configuration or the script flag.
		StringBuffer result = new StringBuffer(getClass().getName());
		result.append('[');

		result.append("brzaccVLRTSThreshold=").append(brzaccVLRTSThreshold)
				.append(", ");
		result.append("brzaccVLMinContentionWindow=")
				.append(brzaccVLMinContentionWindow).append(", ");
		result.append("brzaccVLMaxContentionWindow=")
				.append(brzaccVLMaxContentionWindow).append(", ");
		result.append("brzaccVLMaximumModulationLevel=")
				.append(brzaccVLMaximumModulationLevel).append(", ");
		result.append("brzaccVLMulticastModulationLevel=")
				.append(brzaccVLMulticastModulationLevel).append(", ");
		result.append("brzaccVLAvgSNRMemoryFactor=")
				.append(brzaccVLAvgSNRMemoryFactor).append(", ");
		result.append("brzaccVLHardwareRetries=")
				.append(brzaccVLHardwareRetries).append(", ");
		result.append("brzaccVLControlModulationLevel=")
				.append(brzaccVLControlModulationLevel).append(", ");
		result.append("brzaccVLEthernetFrameSize=")
				.append(brzaccVLEthernetFrameSize).append(", ");
		result.append("brzaccVLRunningEthernetFrameSize=")
				.append(brzaccVLRunningEthernetFrameSize).append(", ");

		result.append("]");

		return result.toString();
	}
}
