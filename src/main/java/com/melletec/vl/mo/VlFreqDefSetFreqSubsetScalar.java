/*
 * Holds one persisted integer switch, to set the selected frequency subset or cancel, for a
 * single-row scalar tied to a network resource configuration, and registers SNMP and config file
 * handlers for it. Both registered handlers override update in the same way. They check the
 * managed object for the value 200, replace it with 1, then pass the object on to the inherited
 * update, so both the object and the write carry 1. The static helper renders the codes for
 * toString, and the other members are plain JPA accessors.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.model.Equipment;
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
 * Java value object for MIB brzaccVLFreqDeffSetFreqSubsetScalar.
 * 
 * Singleton Scalar operating as selected frequency definition set current
 * subset.
 * 
 */
@Entity
public class VlFreqDefSetFreqSubsetScalar extends ScalarMO {
	private long id;
	private NetworkResourceConfiguration nrConfiguration;
	/**
	 * Null until set; only 1 and 2 have names, and update turns 200 into 1 before writing.
	 */
	private Integer brzaccVLSetSelectedFreqSubset;
	public final static int BrzaccVLSetSelectedFreqSubsetSetSelectedFreqsSubset = 1;
	public final static int BrzaccVLSetSelectedFreqSubsetCancel = 2;
	public final static String BRZACC_VL_SET_SELECTED_FREQ_SUBSET = "brzaccVLSetSelectedFreqSubset";

	public VlFreqDefSetFreqSubsetScalar() {
	}

	@Transient
	public String getRowKey() {
		return "0";
	}

	/**
	 * Assigned by the JPA provider on persist.
	 */
	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * The nrConfigId foreign-key column lets many scalars share one configuration.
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
	 * [brzaccVLSetSelectedFreqSubset] Operator controlled switch to set the
	 * selected frequency subset or cancel.
	 */
	@SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.5", type = 2)
	@ConfigAttribute
	public Integer getBrzaccVLSetSelectedFreqSubset() {
		return this.brzaccVLSetSelectedFreqSubset;
	}

	public void setBrzaccVLSetSelectedFreqSubset(
			Integer brzaccVLSetSelectedFreqSubset) {
		this.brzaccVLSetSelectedFreqSubset = brzaccVLSetSelectedFreqSubset;
	}

	/**
	 * Gives a human readable string representation of
	 * brzaccVLSetSelectedFreqSubset values.
	 */
	public static String toStringBrzaccVLSetSelectedFreqSubset(Integer value) {
		String result = null;

		// Guards the unboxing in the switch below, which would throw NullPointerException on null.
		if (value == null) {
			return null;
		}

		switch (value) {
		case BrzaccVLSetSelectedFreqSubsetSetSelectedFreqsSubset:
			result = "setSelectedFreqsSubset(1)";
			break;
		case BrzaccVLSetSelectedFreqSubsetCancel:
			result = "cancel(2)";
			break;
		default:
			// A 200 that has not yet passed through update, like any other unknown code, prints as
			// "!!undefined(200)".
			result = "!!undefined(" + value + ")";
		}
		return result;
	}

	/**
	 * For a value of 1 this gives
	 * "com.melletec.vl.mo.VlFreqDefSetFreqSubsetScalar[brzaccVLSetSelectedFreqSubset=setSelectedFreqsSubset(1),
	 * ]".
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(getClass().getName())
				.append('[');
		result.append("brzaccVLSetSelectedFreqSubset=")
				.append(toStringBrzaccVLSetSelectedFreqSubset(this.brzaccVLSetSelectedFreqSubset))
				.append(", ");
		result.append("]");
		return result.toString();
	}

	/**
	 * Managed object access handlers for vlFreqDefSetFreqSubsetScalar using the
	 * SNMP and config file protocols.
	 */
	static {
		ManagedObjectAccessHandlerRegistry
				.registerHandler(
						VlFreqDefSetFreqSubsetScalar.class,
						SNMP.class,
						new ManagedObjectAccessHandlerFactory<VlFreqDefSetFreqSubsetScalar>() {
							@Override
							public ManagedObjectAccessHandler<VlFreqDefSetFreqSubsetScalar> createHandler() {
								// An anonymous subclass changes only update, so every other kind
								// of access goes through the default handler as it is.
								return new DefaultManagedObjectAccessHandler<VlFreqDefSetFreqSubsetScalar>(
										VlFreqDefSetFreqSubsetScalar.class) {
									@Override
									public void update(Equipment eq,
											MOAccessSession access,
											String networkResource,
											VlFreqDefSetFreqSubsetScalar managedObject)
											throws MediationException {

										// A value of 200 is replaced by
										// setSelectedFreqsSubset before writing.
										if (Integer.valueOf(200).equals(managedObject
												.getBrzaccVLSetSelectedFreqSubset())) {
											// The setter changes the caller's object in place, so
											// after update the caller also sees 1 rather than 200.
											managedObject
													.setBrzaccVLSetSelectedFreqSubset(VlFreqDefSetFreqSubsetScalar.BrzaccVLSetSelectedFreqSubsetSetSelectedFreqsSubset);
										}
										// The rewrite has to come before super.update so the value
										// written is 1, not 200. Calling equals on the boxed 200
										// keeps an unset (null) value from throwing.
										super.update(eq, access, networkResource,
												managedObject);
									}
								};
							}
						});
		
		
		ManagedObjectAccessHandlerRegistry
		.registerHandler(
				VlFreqDefSetFreqSubsetScalar.class,
				VlConfigFileProtocol.class,
				new ManagedObjectAccessHandlerFactory<VlFreqDefSetFreqSubsetScalar>() {
					@Override
					public ManagedObjectAccessHandler<VlFreqDefSetFreqSubsetScalar> createHandler() {
						// Mirrors the SNMP override, so a 200 is written as 1 whichever protocol
						// is used.
						return new VlConfigFileMOAccessHandler<VlFreqDefSetFreqSubsetScalar>(
								VlFreqDefSetFreqSubsetScalar.class) {
							@Override
							public void update(Equipment eq,
									MOAccessSession access,
									String networkResource,
									VlFreqDefSetFreqSubsetScalar managedObject)
									throws MediationException {
								
								// A value of 200 is replaced by
								// setSelectedFreqsSubset before writing.
								if (Integer.valueOf(200).equals(managedObject
										.getBrzaccVLSetSelectedFreqSubset())) {
									managedObject
											.setBrzaccVLSetSelectedFreqSubset(VlFreqDefSetFreqSubsetScalar.BrzaccVLSetSelectedFreqSubsetSetSelectedFreqsSubset);
								}
								super.update(eq, access, networkResource,
										managedObject);
							}
						};
					}
				});
		
	}
}
