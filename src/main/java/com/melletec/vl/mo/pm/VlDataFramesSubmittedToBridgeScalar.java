/*
 * Holds four SNMP scalar counters: data frames submitted through the high, mid and low queues, and
 * their total, each read through the OID on its getter. A static initializer registers a default
 * SNMP access handler for the class when it is initialized. getRowKey returns a fixed key, so
 * every instance reports the same one.
 */
package com.melletec.vl.mo.pm;

import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultNetworkDomainObjectAccessHandler;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.protocols.snmp.SNMP;

public class VlDataFramesSubmittedToBridgeScalar implements NetworkDomainObject {

  static {
    // Executed once at class initialization; the registry has this class only after it has been
    // loaded.
    NetworkDomainObjectAccessHandlerRegistry.registerHandler(VlDataFramesSubmittedToBridgeScalar.class,
        SNMP.class, new DefaultNetworkDomainObjectAccessHandler(VlDataFramesSubmittedToBridgeScalar.class));
  }

  private long id; // ignorieren

  /**
   * Boxed, so a value the handler never set stays null and prints as null in toString.
   */
  private Long brzaccVLFramesSubmittedViaHighQueue;
  private Long brzaccVLFramesSubmittedViaMidQueue;
  private Long brzaccVLFramesSubmittedViaLowQueue;
  private Long brzaccVLTotalNoOfDataFramesSubmitted;

  /**
   * The field names as strings, used as labels in toString.
   */
  public static final String BRZACC_VL_FRAMES_SUBMITTED_VIA_HIGH_QUEUE = "brzaccVLFramesSubmittedViaHighQueue";
  public static final String BRZACC_VL_FRAMES_SUBMITTED_VIA_MID_QUEUE = "brzaccVLFramesSubmittedViaMidQueue";
  public static final String BRZACC_VL_FRAMES_SUBMITTED_VIA_LOW_QUEUE = "brzaccVLFramesSubmittedViaLowQueue";
  public static final String BRZACC_VL_TOTAL_NO_OF_DATA_FRAMES_SUBMITTED = "brzaccVLTotalNoOfDataFramesSubmitted";

  /**
   * Fixed key shared by every instance, since this object has no index column.
   */
  public String getRowKey() {
    return "0";
  }

  /**
   * Scalar OIDs .1 to .4 share one prefix; the total has its own OID and is read from the device,
   * not computed from the three queues.
   */
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.5.1", type = 65)
  public Long getBrzaccVLFramesSubmittedViaHighQueue() {
    return this.brzaccVLFramesSubmittedViaHighQueue;
  }

  public void setBrzaccVLFramesSubmittedViaHighQueue(Long brzaccVLFramesSubmittedViaHighQueue) {
    this.brzaccVLFramesSubmittedViaHighQueue = brzaccVLFramesSubmittedViaHighQueue;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.5.2", type = 65)
  public Long getBrzaccVLFramesSubmittedViaMidQueue() {
    return this.brzaccVLFramesSubmittedViaMidQueue;
  }

  public void setBrzaccVLFramesSubmittedViaMidQueue(Long brzaccVLFramesSubmittedViaMidQueue) {
    this.brzaccVLFramesSubmittedViaMidQueue = brzaccVLFramesSubmittedViaMidQueue;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.5.3", type = 65)
  public Long getBrzaccVLFramesSubmittedViaLowQueue() {
    return this.brzaccVLFramesSubmittedViaLowQueue;
  }

  public void setBrzaccVLFramesSubmittedViaLowQueue(Long brzaccVLFramesSubmittedViaLowQueue) {
    this.brzaccVLFramesSubmittedViaLowQueue = brzaccVLFramesSubmittedViaLowQueue;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.3.5.4", type = 65)
  public Long getBrzaccVLTotalNoOfDataFramesSubmitted() {
    return this.brzaccVLTotalNoOfDataFramesSubmitted;
  }

  public void setBrzaccVLTotalNoOfDataFramesSubmitted(Long brzaccVLTotalNoOfDataFramesSubmitted) {
    this.brzaccVLTotalNoOfDataFramesSubmitted = brzaccVLTotalNoOfDataFramesSubmitted;
  }

  @Override
  public String toString() {
    // Produces name=value pairs, each followed by ", " including the last, for example
    // fully.qualified.ClassName[brzaccVLFramesSubmittedViaHighQueue=5, ...,
    // brzaccVLTotalNoOfDataFramesSubmitted=null, ].
    StringBuffer result = new StringBuffer(getClass().getName());
    result.append('[');
    result.append(BRZACC_VL_FRAMES_SUBMITTED_VIA_HIGH_QUEUE).append('=').append(
        this.brzaccVLFramesSubmittedViaHighQueue).append(", ");
    result.append(BRZACC_VL_FRAMES_SUBMITTED_VIA_MID_QUEUE).append('=').append(
        this.brzaccVLFramesSubmittedViaMidQueue).append(", ");
    result.append(BRZACC_VL_FRAMES_SUBMITTED_VIA_LOW_QUEUE).append('=').append(
        this.brzaccVLFramesSubmittedViaLowQueue).append(", ");
    result.append(BRZACC_VL_TOTAL_NO_OF_DATA_FRAMES_SUBMITTED).append('=').append(
        this.brzaccVLTotalNoOfDataFramesSubmitted).append(", ");
    result.append("]");
    return result.toString();
  }

}
