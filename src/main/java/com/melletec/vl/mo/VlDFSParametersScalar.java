/*
 * A JPA-persisted single-row managed object holds nine nullable integer settings, each bound by
 * its getter's annotations to an SNMP OID, a table column, an allowed range and equipment filters.
 * A static initializer registers two access handlers, one for SNMP and one for the config-file
 * protocol. Both first read only the option value and, when it is 255, return one fixed
 * placeholder record instead of doing a full fetch. The SNMP handler also turns 255 codes into
 * nulls before delegating updates. Static helpers turn the coded values into labels for toString.
 */
package com.melletec.vl.mo;

import com.melletec.mediation.MOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.FiltersOn;
import com.melletec.meta.filters.MultipleMatchFilter;
import com.melletec.meta.filters.VersionFilter;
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
import com.melletec.validation.WeakRange;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;
import com.melletec.vl.model.VlEquipment;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Being a ScalarMO, each network resource configuration has one record of this type, which
 * getRowKey addresses with the fixed key "0".
 */
@Entity
public class VlDFSParametersScalar extends ScalarMO
{
  private static final long serialVersionUID = 8886058234563092709L;

  /**
   * Primary key, filled in by the persistence provider through the generated-value mapping on
   * getId.
   */
  private long id;
  /**
   * Owning configuration; its foreign key is stored in the nrConfigId column.
   */
  private NetworkResourceConfiguration nrConfiguration;

  /**
   * Coded as 1 disable, 2 enable, 255 not applicable; the handlers treat 255 as meaning that every
   * dependent setting below is also not applicable.
   */
  private java.lang.Integer brzaccVLDFSOption;
  private java.lang.Integer brzaccVLDFSChannelAvoidancePeriod;
  private java.lang.Integer brzaccVLDFSChannelCheckTime;
  private java.lang.Integer brzaccVLDFSSuWaitingOption;
  private java.lang.Integer brzaccVLDFSClrRadDetChanAftRst;
  private java.lang.Integer brzaccVLDFSMinimumPulsesToDetect;
  private java.lang.Integer brzaccVLDFSDetectionAlgorithm;
  private java.lang.Integer brzaccVLDFSRemoteRadarEventReports;
  private java.lang.Integer brzaccVLDFSRemoteRadarEventMonitoringPeriod;

  static {
    // Runs once when the class is loaded, so the handlers are registered before any lookup for
    // this class can find them; each createHandler call builds a new handler instance.
    ManagedObjectAccessHandlerRegistry.registerHandler(VlDFSParametersScalar.class, SNMP.class,
        new ManagedObjectAccessHandlerFactory<VlDFSParametersScalar>() {
          @Override
          public ManagedObjectAccessHandler<VlDFSParametersScalar> createHandler() {
            return new DefaultManagedObjectAccessHandler<VlDFSParametersScalar>(VlDFSParametersScalar.class) {
              // Changes the passed object in place before writing it, so after this call the
              // caller's object holds nulls where it held 255 codes.
              @Override
              public void update(Equipment eq, MOAccessSession access, String networkResource,
                                 VlDFSParametersScalar managedObject) throws MediationException {

                // Applies whatever the option value is: a detection algorithm of 255 is always
                // sent on as null.
                if (Integer.valueOf(VlDFSParametersScalar.BrzaccVLDFSDetectionAlgorithmNa)
                    .equals(managedObject.getBrzaccVLDFSDetectionAlgorithm())) {
                  managedObject.setBrzaccVLDFSDetectionAlgorithm(null);
                }
                // Option 255 clears the option and five of its dependent fields, but the two
                // remote radar event fields keep their values.
                if (Integer.valueOf(VlDFSParametersScalar.BrzaccVLDFSOptionNa)
                    .equals(managedObject.getBrzaccVLDFSOption())) {
                  managedObject.setBrzaccVLDFSChannelAvoidancePeriod(null);
                  managedObject.setBrzaccVLDFSChannelCheckTime(null);
                  managedObject.setBrzaccVLDFSClrRadDetChanAftRst(null);
                  managedObject.setBrzaccVLDFSMinimumPulsesToDetect(null);
                  managedObject.setBrzaccVLDFSSuWaitingOption(null);
                  managedObject.setBrzaccVLDFSOption(null);
                  managedObject.setBrzaccVLDFSDetectionAlgorithm(null);
                } else if (null == managedObject.getBrzaccVLDFSClrRadDetChanAftRst() ||
                    managedObject.getBrzaccVLDFSClrRadDetChanAftRst()
                        .equals(VlDFSParametersScalar.BrzaccVLDFSClearRadarDetectedChannelsAfterResetNa)) {
                  managedObject.setBrzaccVLDFSClrRadDetChanAftRst(null);
                }
                // Delegates the actual write only after the nulling above, so the default handler
                // sees the cleaned values.
                super.update(eq, access, networkResource, managedObject);
              }

              // Equipment of basic type 3 or 4 gets a plain full fetch; every other type first
              // needs a one-property probe read.
              @Override
              public List<VlDFSParametersScalar> fetch(Equipment eq, MOAccessSession access, String networkResource,
                                                       String instanceQuery) throws MediationException {
                // The cast needs every Equipment passed to this handler to be a VlEquipment, or it
                // throws ClassCastException.
                VlEquipment vlEq = (VlEquipment) eq;

                if ((vlEq.getBasicType() != 4) &&
                    (vlEq.getBasicType() != 3)) {
                  // first get just this object's dfsOption value
                  String[] includedProperties = new String[]{"brzaccVLDFSOption"};
                  // Reads only the option property; get(0) expects at least one result and throws
                  // IndexOutOfBoundsException on an empty list.
                  VlDFSParametersScalar dfsEntry = access.fetchObject(networkResource, VlDFSParametersScalar.class, includedProperties, instanceQuery).get(0);
                  // if unsupported
                  if (Integer.valueOf(BrzaccVLDFSOptionNa).equals(dfsEntry.getBrzaccVLDFSOption())) {
                    // return a placeholder record with dfsOption na(255)
                    List<VlDFSParametersScalar> ret = new ArrayList<VlDFSParametersScalar>(1);
                    // The placeholder is built locally and never read from the device. The value 1
                    // meets the lower bound of each range on check time (1..3600), avoidance
                    // period (1..60) and minimum pulses (1..100).
                    VlDFSParametersScalar entry = new VlDFSParametersScalar();
                    entry.setBrzaccVLDFSOption(BrzaccVLDFSOptionNa);
                    entry.setBrzaccVLDFSChannelAvoidancePeriod(1);
                    entry.setBrzaccVLDFSChannelCheckTime(1);
                    entry.setBrzaccVLDFSMinimumPulsesToDetect(1);
                    entry.setBrzaccVLDFSDetectionAlgorithm(BrzaccVLDFSDetectionAlgorithmNa);
                    // Called after every setter, so the acknowledgement covers all of the
                    // placeholder values set above.
                    entry.getChangeStrategy().acknowledge();
                    ret.add(entry);
                    return ret;
                  } else {
                    // otherwise fetch the full object
                    return super.fetch(eq, access, networkResource, instanceQuery);
                  }
                } else {
                  // Types 3 and 4 skip the probe, so they never get the placeholder even when
                  // their option reads 255.
                  return super.fetch(eq, access, networkResource, instanceQuery);
                }
              }
            };
          }
        });


    // Registered for the config-file protocol with the same fetch logic as the SNMP handler. There
    // is no update override here, so 255 codes are passed to the config-file handler's own update
    // unchanged.
    ManagedObjectAccessHandlerRegistry.registerHandler(VlDFSParametersScalar.class, VlConfigFileProtocol.class,
        new ManagedObjectAccessHandlerFactory<VlDFSParametersScalar>() {
          @Override
          public ManagedObjectAccessHandler<VlDFSParametersScalar> createHandler() {
            return new VlConfigFileMOAccessHandler<VlDFSParametersScalar>(VlDFSParametersScalar.class) {
              @Override
              public List<VlDFSParametersScalar> fetch(Equipment eq, MOAccessSession access, String networkResource,
                                                       String instanceQuery) throws MediationException {
                // Same cast requirement as in the SNMP handler: the equipment must be a
                // VlEquipment.
                VlEquipment vlEq = (VlEquipment) eq;

                if ((vlEq.getBasicType() != 4) &&
                    (vlEq.getBasicType() != 3)) {
                  // first get just this object's dfsOption value
                  String[] includedProperties = new String[]{"brzaccVLDFSOption"};
                  // Same one-property probe as the SNMP handler, and it has the same need for a
                  // non-empty result.
                  VlDFSParametersScalar dfsEntry = access.fetchObject(networkResource, VlDFSParametersScalar.class, includedProperties, instanceQuery).get(0);
                  // if unsupported
                  if (Integer.valueOf(BrzaccVLDFSOptionNa).equals(dfsEntry.getBrzaccVLDFSOption())) {
                    // return a placeholder record with dfsOption na(255)
                    List<VlDFSParametersScalar> ret = new ArrayList<VlDFSParametersScalar>(1);
                    // Same placeholder values as the SNMP handler, so both protocols report a 255
                    // option the same way.
                    VlDFSParametersScalar entry = new VlDFSParametersScalar();
                    entry.setBrzaccVLDFSOption(BrzaccVLDFSOptionNa);
                    entry.setBrzaccVLDFSChannelAvoidancePeriod(1);
                    entry.setBrzaccVLDFSChannelCheckTime(1);
                    entry.setBrzaccVLDFSMinimumPulsesToDetect(1);
                    entry.setBrzaccVLDFSDetectionAlgorithm(BrzaccVLDFSDetectionAlgorithmNa);
                    entry.getChangeStrategy().acknowledge();
                    ret.add(entry);
                    return ret;
                  } else {
                    // otherwise fetch the full object
                    return super.fetch(eq, access, networkResource, instanceQuery);
                  }
                } else {
                  return super.fetch(eq, access, networkResource, instanceQuery);
                }
              }
            };
          }
        });
  }

  /**
   * The constant key marks this as the only row; the transient mapping keeps it out of the
   * persisted columns.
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
  @JoinColumn(name = "nrConfigId")
  public NetworkResourceConfiguration getNRConfiguration() {
    return nrConfiguration;
  }

  public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
    this.nrConfiguration = nrConfiguration;
  }

  /**
   * Reported only for basic types 1 and 2, and accepted from 1 to 3600.
   */
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.11.3", type = 2)
  @Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})
  @ConfigAttribute
  @Column(name = "channelCheckTime")
  @WeakRange(min = 1, max = 3600)
  public java.lang.Integer getBrzaccVLDFSChannelCheckTime() {
    return brzaccVLDFSChannelCheckTime;
  }

  public void setBrzaccVLDFSChannelCheckTime(java.lang.Integer brzaccVLDFSChannelCheckTime) {
    this.brzaccVLDFSChannelCheckTime = brzaccVLDFSChannelCheckTime;
  }

  public static final String BRZACC_VLDFS_CHANNEL_CHECK_TIME = "brzaccVLDFSChannelCheckTime";

  /**
   * Codes for the option field; toStringBrzaccVLDFSOption maps 1, 2 and 255 to labels.
   */
  public static final int BrzaccVLDFSOptionDisable = 1;
  public static final int BrzaccVLDFSOptionEnable = 2;
  public static final int BrzaccVLDFSOptionNa = 255;

  @Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.11.1", type = 2)
  @ConfigAttribute
  public java.lang.Integer getBrzaccVLDFSOption() {
    return brzaccVLDFSOption;
  }

  public void setBrzaccVLDFSOption(java.lang.Integer brzaccVLDFSOption) {
    this.brzaccVLDFSOption = brzaccVLDFSOption;
  }

  public static final String BRZACC_VLDFS_OPTION = "brzaccVLDFSOption";

  /**
   * Null in gives null out. A code outside 1, 2 and 255 is labelled rather than rejected, so for
   * example 7 gives "!!undefined(7)".
   */
  public static String toStringBrzaccVLDFSOption(java.lang.Integer value) {
    String result = null;
    if (value == null) {
      return null;
    }
    switch (value) {
      case 1:
        result = "dfsOptionDisable";
        break;
      case 2:
        result = "dfsOptionEnable";
        break;
      case 255:
        result = "na(255)";
        break;
      default:
        result = "!!undefined(" + value + ")";
        break;
    }
    return result;
  }

  /**
   * Limited to basic types 1 and 2, with an accepted range of 1 to 60.
   */
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.11.4", type = 2)
  @Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})
  @ConfigAttribute
  @Column(name = "channelAvoidancePeriod")
  @WeakRange(min = 1, max = 60)
  public java.lang.Integer getBrzaccVLDFSChannelAvoidancePeriod() {
    return brzaccVLDFSChannelAvoidancePeriod;
  }

  public void setBrzaccVLDFSChannelAvoidancePeriod(java.lang.Integer brzaccVLDFSChannelAvoidancePeriod) {
    this.brzaccVLDFSChannelAvoidancePeriod = brzaccVLDFSChannelAvoidancePeriod;
  }

  public static final String BRZACC_VLDFS_CHANNEL_AVOIDANCE_PERIOD = "brzaccVLDFSChannelAvoidancePeriod";

  /**
   * Codes for the wait option; the update handler never rewrites a 255 in this field, unlike the
   * other coded fields.
   */
  public static final int BrzaccVLDFSSuWaitingOptionDisable = 1;
  public static final int BrzaccVLDFSSuWaitingOptionEnable = 2;
  public static final int BrzaccVLDFSSuWaitingOptionNa = 255;

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.11.5", type = 2)
  @Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})
  @ConfigAttribute
  @Column(name = "suWaitingOption")
  public java.lang.Integer getBrzaccVLDFSSuWaitingOption() {
    return brzaccVLDFSSuWaitingOption;
  }

  public void setBrzaccVLDFSSuWaitingOption(java.lang.Integer brzaccVLDFSSuWaitingOption) {
    this.brzaccVLDFSSuWaitingOption = brzaccVLDFSSuWaitingOption;
  }

  public static final String BRZACC_VLDFS_SU_WAITING_OPTION = "brzaccVLDFSSuWaitingOption";

  /**
   * Same mapping scheme as the option helper: null stays null and unknown codes give
   * "!!undefined(n)".
   */
  public static String toStringBrzaccVLDFSSuWaitingOption(java.lang.Integer value) {
    String result = null;
    if (value == null) {
      return null;
    }
    switch (value) {
      case 1:
        result = "suWaitingOptionDisable";
        break;
      case 2:
        result = "suWaitingOptionEnable";
        break;
      case 255:
        result = "na(255)";
        break;
      default:
        result = "!!undefined(" + value + ")";
        break;
    }
    return result;
  }

  /**
   * These constants share the suffix scheme of the others, but they belong to the
   * clrRadDetChanAftRst field; the update handler compares that field against the Na value of 255.
   */
  public static final int BrzaccVLDFSClearRadarDetectedChannelsAfterResetCancel = 1;
  public static final int BrzaccVLDFSClearRadarDetectedChannelsAfterResetClearRadarChannels = 2;
  public static final int BrzaccVLDFSClearRadarDetectedChannelsAfterResetNa = 255;

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.11.6", type = 2)
  @Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})
  @ConfigAttribute
  @Column(name = "clrRadDetChanAftRst")
  public java.lang.Integer getBrzaccVLDFSClrRadDetChanAftRst() {
    return brzaccVLDFSClrRadDetChanAftRst;
  }

  public void setBrzaccVLDFSClrRadDetChanAftRst(java.lang.Integer brzaccVLDFSClearRadarDetectedChannelsAfterReset) {
    this.brzaccVLDFSClrRadDetChanAftRst = brzaccVLDFSClearRadarDetectedChannelsAfterReset;
  }

  public static final String BRZACC_VLDFS_CLEAR_RADAR_DETECTED_CHANNELS_AFTER_RESET = "brzaccVLDFSClrRadDetChanAftRst";

  /**
   * These labels include the numeric code, for example 2 gives "clearRadarChannels(2)", unlike the
   * option and wait helpers.
   */
  public static String toStringBrzaccVLDFSClrRadDetChanAftRst(java.lang.Integer value) {
    String result = null;
    if (value == null) {
      return null;
    }
    switch (value) {
      case 1:
        result = "cancel(1)";
        break;
      case 2:
        result = "clearRadarChannels(2)";
        break;
      case 255:
        result = "na(255)";
        break;
      default:
        result = "!!undefined(" + value + ")";
        break;
    }
    return result;
  }

  /**
   * Limited to basic types 1 and 2, with an accepted range of 1 to 100.
   */
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.11.8", type = 2)
  @Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})
  @ConfigAttribute
  @Column(name = "minPulsesToDetect")
  @WeakRange(min = 1, max = 100)
  public java.lang.Integer getBrzaccVLDFSMinimumPulsesToDetect() {
    return brzaccVLDFSMinimumPulsesToDetect;
  }

  public void setBrzaccVLDFSMinimumPulsesToDetect(java.lang.Integer brzaccVLDFSMinimumPulsesToDetect) {
    this.brzaccVLDFSMinimumPulsesToDetect = brzaccVLDFSMinimumPulsesToDetect;
  }

  public static final String BRZACC_VLDFS_MINIMUM_PULSES_TO_DETECT = "brzaccVLDFSMinimumPulsesToDetect";

  /**
   * 255 is the value the SNMP update nulls and the value the placeholder record carries.
   */
  public static final int BrzaccVLDFSDetectionAlgorithmEtsi = 1;
  public static final int BrzaccVLDFSDetectionAlgorithmFcc = 2;
  public static final int BrzaccVLDFSDetectionAlgorithmNa = 255;

  /**
   * Stored under its default property column, because no Column annotation renames it.
   */
  @Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1", "2"})
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.11.10", type = 2)
  @ConfigAttribute
  public java.lang.Integer getBrzaccVLDFSDetectionAlgorithm() {
    return brzaccVLDFSDetectionAlgorithm;
  }

  public void setBrzaccVLDFSDetectionAlgorithm(java.lang.Integer brzaccVLDFSDetectionAlgorithm) {
    this.brzaccVLDFSDetectionAlgorithm = brzaccVLDFSDetectionAlgorithm;
  }

  public static final String BRZACC_VLDFS_DETECTION_ALGORITHM = "brzaccVLDFSDetectionAlgorithm";

  /**
   * Stricter than the fields above: both filters must match, so only basic type 1 running software
   * version 5.5.20 or later reports it. The range is 0 to 512, so 0 is allowed here.
   */
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.11.11", type = 2, readOnly = false)
  @ConfigAttribute
  @Column(name = "RemRadEvtReports")
  @WeakRange(min = 0, max = 512)
  @FiltersOn(filters = {
      @Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=5.5.20"}),
      @Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1"})})
  public Integer getBrzaccVLDFSRemoteRadarEventReports() {
    return brzaccVLDFSRemoteRadarEventReports;
  }

  public void setBrzaccVLDFSRemoteRadarEventReports(Integer brzaccVLDFSRemoteRadarEventReports) {
    this.brzaccVLDFSRemoteRadarEventReports = brzaccVLDFSRemoteRadarEventReports;
  }

  /**
   * Uses the same filter pair as the remote event reports field, but the range is 1 to 30.
   */
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.6.12.11.12", type = 2, readOnly = false)
  @ConfigAttribute
  @Column(name = "RemRadEvtMonitoringPeriod")
  @WeakRange(min = 1, max = 30)
  @FiltersOn(filters = {
      @Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=5.5.20"}),
      @Filter(filterClass = MultipleMatchFilter.class, values = {"basicType", "1"})})
  public Integer getBrzaccVLDFSRemoteRadarEventMonitoringPeriod() {
    return brzaccVLDFSRemoteRadarEventMonitoringPeriod;
  }

  public void setBrzaccVLDFSRemoteRadarEventMonitoringPeriod(Integer brzaccVLDFSRemoteRadarEventMonitoringPeriod) {
    this.brzaccVLDFSRemoteRadarEventMonitoringPeriod = brzaccVLDFSRemoteRadarEventMonitoringPeriod;
  }

  /**
   * Unlike the other helpers, 255 gives the bare "na" rather than "na(255)".
   */
  public static String toStringBrzaccVLDFSDetectionAlgorithm(java.lang.Integer value) {
    String result = null;
    if (value == null) {
      return null;
    }
    switch (value) {
      case 1:
        result = "etsi";
        break;
      case 2:
        result = "fcc";
        break;
      case 255:
        result = "na";
        break;
      default:
        result = "!!undefined(" + value + ")";
        break;
    }
    return result;
  }

  /**
   * Prints the four coded fields through their label helpers and the three numeric fields raw. The
   * id, configuration and two remote radar event fields are left out, and the minimum pulses value
   * appears under the shorter label brzaccVLDFSMinPulsesToDetect.
   */
  @Override
  public String toString() {
    StringBuffer result = new StringBuffer(getClass().getName()).append('[');
    result.append("brzaccVLDFSOption=").append(toStringBrzaccVLDFSOption(brzaccVLDFSOption)).append(", ");
    result.append("brzaccVLDFSChannelAvoidancePeriod=").append(brzaccVLDFSChannelAvoidancePeriod).append(", ");
    result.append("brzaccVLDFSChannelCheckTime=").append(brzaccVLDFSChannelCheckTime).append(", ");
    result.append("brzaccVLDFSSuWaitingOption=").append(toStringBrzaccVLDFSSuWaitingOption(brzaccVLDFSSuWaitingOption)).append(", ");
    result.append("brzaccVLDFSClrRadDetChanAftRst=").append(toStringBrzaccVLDFSClrRadDetChanAftRst(brzaccVLDFSClrRadDetChanAftRst)).append(", ");
    result.append("brzaccVLDFSMinPulsesToDetect=").append(brzaccVLDFSMinimumPulsesToDetect).append(", ");
    result.append("brzaccVLDFSDetectionAlgorithm=").append(brzaccVLDFSDetectionAlgorithm);
    result.append("]");
    return result.toString();
  }
}
