/*
 * Result transformer for performance collection tasks that passes its parent the internationalizer
 * registered for PerformanceCollectionTaskResultsView.
 */
package com.melletec.performance;

import com.melletec.gui.Internationalizer;
import com.melletec.util.task.OperationXSLTransformer;

/**
 * XSL transformer for the performance collection task results
 * 
 */
public class PerformanceCollectionTaskXSLTransformer extends OperationXSLTransformer {
  public PerformanceCollectionTaskXSLTransformer() {
    super(Internationalizer.getInternationalizer(PerformanceCollectionTaskResultsView.class));
  }
}
