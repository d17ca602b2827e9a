/*
 * Maps one row of an SNMP table to a Java bean, keyed by a MAC address string, with per-level
 * transmit success and failure counters, a maximum modulation level, frame totals and an RSSI
 * value. The class annotation names the entry OID and the index column. Each getter's
 * @SNMPParameter gives its column OID, which is the entry OID plus a suffix, and an access handler
 * reads that column into the matching setter. A static initializer registers a default SNMP access
 * handler for the class, so the registration exists only once the class has been initialized.
 * getRowKey turns the stored MAC into the row key, and the two LevelX methods select one of eight
 * counters by number.
 */
package com.melletec.vl.mo.pm;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.VersionFilter;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.mo.DataObjectTableRow;
import com.melletec.mo.DefaultNetworkDomainObjectAccessHandler;
import com.melletec.mo.NetworkDomainObjectAccessHandlerRegistry;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.util.MacAddress;

/**
 * The index column name matches the MAC address getter below, whose column OID is this entry OID
 * with suffix .1; the other columns use suffixes 27 to 45 and 54 under the same prefix.
 */
@SNMPTableEntry(
    indexColumns = { "BrzaccVLAdbMacAddress" },
entryOID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1")
public class VlAUNewAdbEntryNet implements DataObjectTableRow {

  static {
    // Runs once when the class is initialized, binding a DefaultNetworkDomainObjectAccessHandler
    // built for this class to the SNMP protocol key; nothing is registered for this class until it
    // has been loaded.
    NetworkDomainObjectAccessHandlerRegistry.registerHandler(VlAUNewAdbEntryNet.class,
        SNMP.class, new DefaultNetworkDomainObjectAccessHandler(VlAUNewAdbEntryNet.class));
  }


  // Index value read from column .1; getRowKey parses it through MacAddress.fromOctetString, so it
  // must be in a form that method accepts.
  private String brzaccVLAdbMacAddress;

  // Every value field here is boxed, so a column the handler never filled stays null rather than
  // 0.
  private Integer brzaccVLNewAdbMaxModulationLevel;

  // Columns 28 and 29 hold the frame totals and are read the same way as the per-level counters.
  private Long brzaccVLNewAdbTxFramesTotal;

  private Long brzaccVLNewAdbDroppedFramesTotal;

  // Eight success counters, levels 1 to 8, map to columns 30 through 37;
  // getBrzaccVLNewAdbTxSuccessModLevelX selects among them by number.
  private Long brzaccVLNewAdbTxSuccessModLevel1;

  private Long brzaccVLNewAdbTxSuccessModLevel2;

  private Long brzaccVLNewAdbTxSuccessModLevel3;

  private Long brzaccVLNewAdbTxSuccessModLevel4;

  private Long brzaccVLNewAdbTxSuccessModLevel5;

  private Long brzaccVLNewAdbTxSuccessModLevel6;

  private Long brzaccVLNewAdbTxSuccessModLevel7;

  private Long brzaccVLNewAdbTxSuccessModLevel8;

  // Eight failure counters, levels 1 to 8, map to columns 38 through 45, and
  // getBrzaccVLNewAdbTxFailedModLevelX selects among them by number.
  private Long brzaccVLNewAdbTxFailedModLevel1;

  private Long brzaccVLNewAdbTxFailedModLevel2;

  private Long brzaccVLNewAdbTxFailedModLevel3;

  private Long brzaccVLNewAdbTxFailedModLevel4;

  private Long brzaccVLNewAdbTxFailedModLevel5;

  private Long brzaccVLNewAdbTxFailedModLevel6;

  private Long brzaccVLNewAdbTxFailedModLevel7;

  private Long brzaccVLNewAdbTxFailedModLevel8;

  // Filled from column 54, the only column whose getter carries a filter.
  private Integer brzaccVLNewAdbRSSI;

  // The only column that also serves as the table index.
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.1", type = 112)
  public String getBrzaccVLAdbMacAddress() {
    return this.brzaccVLAdbMacAddress;
  }

  public void setBrzaccVLAdbMacAddress(String brzaccVLAdbMacAddress) {
    this.brzaccVLAdbMacAddress = brzaccVLAdbMacAddress;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.27", type = 65)
  public Integer getBrzaccVLNewAdbMaxModulationLevel() {
    return this.brzaccVLNewAdbMaxModulationLevel;
  }

  public void setBrzaccVLNewAdbMaxModulationLevel(Integer brzaccVLNewAdbMaxModulationLevel) {
    this.brzaccVLNewAdbMaxModulationLevel = brzaccVLNewAdbMaxModulationLevel;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.28", type = 65)
  public Long getBrzaccVLNewAdbTxFramesTotal() {
    return this.brzaccVLNewAdbTxFramesTotal;
  }

  public void setBrzaccVLNewAdbTxFramesTotal(Long brzaccVLNewAdbTxFramesTotal) {
    this.brzaccVLNewAdbTxFramesTotal = brzaccVLNewAdbTxFramesTotal;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.29", type = 65)
  public Long getBrzaccVLNewAdbDroppedFramesTotal() {
    return this.brzaccVLNewAdbDroppedFramesTotal;
  }

  public void setBrzaccVLNewAdbDroppedFramesTotal(Long brzaccVLNewAdbDroppedFramesTotal) {
    this.brzaccVLNewAdbDroppedFramesTotal = brzaccVLNewAdbDroppedFramesTotal;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.30", type = 65)
  public Long getBrzaccVLNewAdbTxSuccessModLevel1() {
    return this.brzaccVLNewAdbTxSuccessModLevel1;
  }

  public void setBrzaccVLNewAdbTxSuccessModLevel1(Long brzaccVLNewAdbTxSuccessModLevel1) {
    this.brzaccVLNewAdbTxSuccessModLevel1 = brzaccVLNewAdbTxSuccessModLevel1;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.31", type = 65)
  public Long getBrzaccVLNewAdbTxSuccessModLevel2() {
    return this.brzaccVLNewAdbTxSuccessModLevel2;
  }

  public void setBrzaccVLNewAdbTxSuccessModLevel2(Long brzaccVLNewAdbTxSuccessModLevel2) {
    this.brzaccVLNewAdbTxSuccessModLevel2 = brzaccVLNewAdbTxSuccessModLevel2;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.32", type = 65)
  public Long getBrzaccVLNewAdbTxSuccessModLevel3() {
    return this.brzaccVLNewAdbTxSuccessModLevel3;
  }

  public void setBrzaccVLNewAdbTxSuccessModLevel3(Long brzaccVLNewAdbTxSuccessModLevel3) {
    this.brzaccVLNewAdbTxSuccessModLevel3 = brzaccVLNewAdbTxSuccessModLevel3;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.33", type = 65)
  public Long getBrzaccVLNewAdbTxSuccessModLevel4() {
    return this.brzaccVLNewAdbTxSuccessModLevel4;
  }

  public void setBrzaccVLNewAdbTxSuccessModLevel4(Long brzaccVLNewAdbTxSuccessModLevel4) {
    this.brzaccVLNewAdbTxSuccessModLevel4 = brzaccVLNewAdbTxSuccessModLevel4;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.34", type = 65)
  public Long getBrzaccVLNewAdbTxSuccessModLevel5() {
    return this.brzaccVLNewAdbTxSuccessModLevel5;
  }

  public void setBrzaccVLNewAdbTxSuccessModLevel5(Long brzaccVLNewAdbTxSuccessModLevel5) {
    this.brzaccVLNewAdbTxSuccessModLevel5 = brzaccVLNewAdbTxSuccessModLevel5;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.35", type = 65)
  public Long getBrzaccVLNewAdbTxSuccessModLevel6() {
    return this.brzaccVLNewAdbTxSuccessModLevel6;
  }

  public void setBrzaccVLNewAdbTxSuccessModLevel6(Long brzaccVLNewAdbTxSuccessModLevel6) {
    this.brzaccVLNewAdbTxSuccessModLevel6 = brzaccVLNewAdbTxSuccessModLevel6;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.36", type = 65)
  public Long getBrzaccVLNewAdbTxSuccessModLevel7() {
    return this.brzaccVLNewAdbTxSuccessModLevel7;
  }

  public void setBrzaccVLNewAdbTxSuccessModLevel7(Long brzaccVLNewAdbTxSuccessModLevel7) {
    this.brzaccVLNewAdbTxSuccessModLevel7 = brzaccVLNewAdbTxSuccessModLevel7;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.37", type = 65)
  public Long getBrzaccVLNewAdbTxSuccessModLevel8() {
    return this.brzaccVLNewAdbTxSuccessModLevel8;
  }

  public void setBrzaccVLNewAdbTxSuccessModLevel8(Long brzaccVLNewAdbTxSuccessModLevel8) {
    this.brzaccVLNewAdbTxSuccessModLevel8 = brzaccVLNewAdbTxSuccessModLevel8;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.38", type = 65)
  public Long getBrzaccVLNewAdbTxFailedModLevel1() {
    return this.brzaccVLNewAdbTxFailedModLevel1;
  }

  public void setBrzaccVLNewAdbTxFailedModLevel1(Long brzaccVLNewAdbTxFailedModLevel1) {
    this.brzaccVLNewAdbTxFailedModLevel1 = brzaccVLNewAdbTxFailedModLevel1;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.39", type = 65)
  public Long getBrzaccVLNewAdbTxFailedModLevel2() {
    return this.brzaccVLNewAdbTxFailedModLevel2;
  }

  public void setBrzaccVLNewAdbTxFailedModLevel2(Long brzaccVLNewAdbTxFailedModLevel2) {
    this.brzaccVLNewAdbTxFailedModLevel2 = brzaccVLNewAdbTxFailedModLevel2;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.40", type = 65)
  public Long getBrzaccVLNewAdbTxFailedModLevel3() {
    return this.brzaccVLNewAdbTxFailedModLevel3;
  }

  public void setBrzaccVLNewAdbTxFailedModLevel3(Long brzaccVLNewAdbTxFailedModLevel3) {
    this.brzaccVLNewAdbTxFailedModLevel3 = brzaccVLNewAdbTxFailedModLevel3;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.41", type = 65)
  public Long getBrzaccVLNewAdbTxFailedModLevel4() {
    return this.brzaccVLNewAdbTxFailedModLevel4;
  }

  public void setBrzaccVLNewAdbTxFailedModLevel4(Long brzaccVLNewAdbTxFailedModLevel4) {
    this.brzaccVLNewAdbTxFailedModLevel4 = brzaccVLNewAdbTxFailedModLevel4;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.42", type = 65)
  public Long getBrzaccVLNewAdbTxFailedModLevel5() {
    return this.brzaccVLNewAdbTxFailedModLevel5;
  }

  public void setBrzaccVLNewAdbTxFailedModLevel5(Long brzaccVLNewAdbTxFailedModLevel5) {
    this.brzaccVLNewAdbTxFailedModLevel5 = brzaccVLNewAdbTxFailedModLevel5;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.43", type = 65)
  public Long getBrzaccVLNewAdbTxFailedModLevel6() {
    return this.brzaccVLNewAdbTxFailedModLevel6;
  }

  public void setBrzaccVLNewAdbTxFailedModLevel6(Long brzaccVLNewAdbTxFailedModLevel6) {
    this.brzaccVLNewAdbTxFailedModLevel6 = brzaccVLNewAdbTxFailedModLevel6;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.44", type = 65)
  public Long getBrzaccVLNewAdbTxFailedModLevel7() {
    return this.brzaccVLNewAdbTxFailedModLevel7;
  }

  public void setBrzaccVLNewAdbTxFailedModLevel7(Long brzaccVLNewAdbTxFailedModLevel7) {
    this.brzaccVLNewAdbTxFailedModLevel7 = brzaccVLNewAdbTxFailedModLevel7;
  }

  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.45", type = 65)
  public Long getBrzaccVLNewAdbTxFailedModLevel8() {
    return this.brzaccVLNewAdbTxFailedModLevel8;
  }

  public void setBrzaccVLNewAdbTxFailedModLevel8(Long brzaccVLNewAdbTxFailedModLevel8) {
    this.brzaccVLNewAdbTxFailedModLevel8 = brzaccVLNewAdbTxFailedModLevel8;
  }

  // The VersionFilter is given the property name softwareVersion and the condition >=5.1, tying
  // this column to that software-version check while every other column here has no filter.
  @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.11.5.1.3.1.54", type = 65)
  @Filter(filterClass = VersionFilter.class, values = { "softwareVersion", ">=5.1" })
  public Integer getBrzaccVLNewAdbRSSI() {
    return this.brzaccVLNewAdbRSSI;
  }

  public void setBrzaccVLNewAdbRSSI(Integer brzaccVLNewAdbRSSI) {
    this.brzaccVLNewAdbRSSI = brzaccVLNewAdbRSSI;
  }

  // Maps x in 1 to 8 to the matching success getter; any other x, such as 0 or 9, matches no case
  // and returns the preset Long 0. A level in range whose field was never set returns null, so
  // callers that sum results must handle both 0 and null. Example: x = 3 returns the value read
  // from column 32.
  public Long getBrzaccVLNewAdbTxSuccessModLevelX(int x) {
    Long value = Long.valueOf(0);
    switch (x) {
      case 1:
        value = getBrzaccVLNewAdbTxSuccessModLevel1();
        break;
      case 2:
        value = getBrzaccVLNewAdbTxSuccessModLevel2();
        break;
      case 3:
        value = getBrzaccVLNewAdbTxSuccessModLevel3();
        break;
      case 4:
        value = getBrzaccVLNewAdbTxSuccessModLevel4();
        break;
      case 5:
        value = getBrzaccVLNewAdbTxSuccessModLevel5();
        break;
      case 6:
        value = getBrzaccVLNewAdbTxSuccessModLevel6();
        break;
      case 7:
        value = getBrzaccVLNewAdbTxSuccessModLevel7();
        break;
      case 8:
        value = getBrzaccVLNewAdbTxSuccessModLevel8();
        break;
    }
    return value;
  }

  // Same selection as the success variant over columns 38 to 45: x = 8 returns the level-8 failure
  // counter, x outside 1 to 8 returns 0, and an unset level returns null.
  public Long getBrzaccVLNewAdbTxFailedModLevelX(int x) {
    Long value = Long.valueOf(0);
    switch (x) {
      case 1:
        value = getBrzaccVLNewAdbTxFailedModLevel1();
        break;
      case 2:
        value = getBrzaccVLNewAdbTxFailedModLevel2();
        break;
      case 3:
        value = getBrzaccVLNewAdbTxFailedModLevel3();
        break;
      case 4:
        value = getBrzaccVLNewAdbTxFailedModLevel4();
        break;
      case 5:
        value = getBrzaccVLNewAdbTxFailedModLevel5();
        break;
      case 6:
        value = getBrzaccVLNewAdbTxFailedModLevel6();
        break;
      case 7:
        value = getBrzaccVLNewAdbTxFailedModLevel7();
        break;
      case 8:
        value = getBrzaccVLNewAdbTxFailedModLevel8();
        break;
    }
    return value;
  }

  // Builds the row key by parsing the stored MAC string as an octet string and rendering it in
  // dashed form through MacAddress, so the key depends on the index column having been set.
  public String getRowKey() {
    return MacAddress.fromOctetString(this.brzaccVLAdbMacAddress).toDashedString();
  }

}
