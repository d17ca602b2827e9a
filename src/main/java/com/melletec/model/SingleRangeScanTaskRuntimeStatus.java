package com.melletec.model;

import java.util.List;

/**
 * Description of runtime progress display out for a single range scan task
 * 
 */
public class SingleRangeScanTaskRuntimeStatus extends TaskRuntimeStatus 
{
  private List<IPScanResult> results;

  public List<IPScanResult> getResults() {
    return results;
  }

  /**
   * Keeps the caller's list itself, so later changes to it show here.
   */
  public void setResults(List<IPScanResult> results) {
    this.results = results;
  }
 
}
