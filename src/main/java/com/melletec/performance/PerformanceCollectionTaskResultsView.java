/*
 * A runtime status view that passes its superclass an Internationalizer for this class and takes
 * its title from the translated "RuntimeResultsViewer" key.
 */
package com.melletec.performance;

import com.melletec.gui.Internationalizer;
import com.melletec.util.task.OperationRuntimeStatusView;

public class PerformanceCollectionTaskResultsView extends OperationRuntimeStatusView {

  public PerformanceCollectionTaskResultsView() {
    super( Internationalizer.getInternationalizer( PerformanceCollectionTaskResultsView.class ) );
  }

  public String getTitle() {
    return i18n.translateString( "RuntimeResultsViewer" );
  }

}
