package com.melletec.model;

import java.util.List;

/**
 * Description of runtime progress display for a network scan task
 * 
 */
public class NetworkScanTaskRuntimeRanges extends NetworkScanTaskRuntimeStatus
{
  /**
   * getStatus(null) fills this with the ranges submitted in the current run.
   */
  private List<NetworkIpAddressRange> ranges;

  public List<NetworkIpAddressRange> getRanges() {
    return ranges;
  }

  public void setRanges(List<NetworkIpAddressRange> ranges) {
    this.ranges = ranges;
  }

}
