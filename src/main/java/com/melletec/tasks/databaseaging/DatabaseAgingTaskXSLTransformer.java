/*
 * Builds an OperationXSLTransformer using the Internationalizer of
 * DatabaseAgingTaskRuntimeResultsView instead of one for this class.
 */
package com.melletec.tasks.databaseaging;

import com.melletec.gui.Internationalizer;
import com.melletec.util.task.OperationXSLTransformer;

public class DatabaseAgingTaskXSLTransformer extends OperationXSLTransformer {

    public DatabaseAgingTaskXSLTransformer() {
        super(Internationalizer.getInternationalizer(DatabaseAgingTaskRuntimeResultsView.class));
    }
}
