/*
 * Holds two SNMP scalar counters, frames received via Ethernet and frames transmitted from
 * wireless to Ethernet, each read through the OID on its getter after a static initializer
 * registers a default SNMP access handler for the class.
 */
package com.melletec.vl.mo.pm;

import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.mo.DefaultNetworkDomainObjectAccessHandler;
import com.melletec.mo.NetworkDomainObject;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.protocols.snmp.SNMP;

public class VlEthCountersScalar implements NetworkDomainObject {

  static {
    NetworkDomainObjectAccessHandlerRegistry.registerHandler(VlEthCountersScalar.class,
        SNMP.class, new DefaultNetworkDomainObjectAccessHandler(VlEthCountersScalar.class));
  }

  private long id; // ignorieren

  /**
   * Constant key, as in the other scalar object, so all instances share it.
   */
  public String getRowKey() {
    return "0";
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.2.1", type = 65)
  public Long getBrzaccVLTotalRxFramesViaEthernet() {
    return this.brzaccVLTotalRxFramesViaEthernet;
  }

  public void setBrzaccVLTotalRxFramesViaEthernet(Long brzaccVLTotalRxFramesViaEthernet) {
    this.brzaccVLTotalRxFramesViaEthernet = brzaccVLTotalRxFramesViaEthernet;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.2.2.2", type = 65)
  public Long getBrzaccVLTxWirelessToEthernet() {
    return this.brzaccVLTxWirelessToEthernet;
  }

  public void setBrzaccVLTxWirelessToEthernet(Long brzaccVLTxWirelessToEthernet) {
    this.brzaccVLTxWirelessToEthernet = brzaccVLTxWirelessToEthernet;
  }

  @Override
  public String toString() {
    // Same format as the other scalar toString: each pair ends with ", ", so the output closes
    // with ", ]", and unset fields print null.
    StringBuffer result = new StringBuffer(getClass().getName());
    result.append('[');
    result.append(BRZACC_VL_TOTAL_RX_FRAMES_VIA_ETHERNET).append('=').append(
        this.brzaccVLTotalRxFramesViaEthernet).append(", ");
    result.append(BRZACC_VL_TX_WIRELESS_TO_ETHERNET).append('=').append(
        this.brzaccVLTxWirelessToEthernet).append(", ");
    result.append("]");
    return result.toString();
  }

  /**
   * Declared after the methods, which Java allows; both fields stay null until the handler sets
   * them.
   */
  private Long brzaccVLTotalRxFramesViaEthernet;
  private Long brzaccVLTxWirelessToEthernet;

  public static final String BRZACC_VL_TOTAL_RX_FRAMES_VIA_ETHERNET = "brzaccVLTotalRxFramesViaEthernet";
  public static final String BRZACC_VL_TX_WIRELESS_TO_ETHERNET = "brzaccVLTxWirelessToEthernet";
}
