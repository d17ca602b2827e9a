/*
 * Passes this class's own internationalizer to the inherited XSL transformer; it adds no behaviour
 * of its own.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.util.task.OperationXSLTransformer;

public class SulMultipleConfigTaskXSLTransformer extends OperationXSLTransformer {
    public SulMultipleConfigTaskXSLTransformer() {
        super(Internationalizer.getInternationalizer(SulMultipleConfigTaskXSLTransformer.class));
    }
}
