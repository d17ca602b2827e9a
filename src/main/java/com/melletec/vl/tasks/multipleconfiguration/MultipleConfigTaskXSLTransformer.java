package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.util.task.OperationXSLTransformer;

/**
 * XSL transformer for the multiple configuration task, using this class's internationalizer.
 * 
 * @see com.melletec.util.task.OperationXSLTransformer
 */
public class MultipleConfigTaskXSLTransformer extends OperationXSLTransformer {

	/**
	 * Translated text comes from the internationalizer bound to this subclass, not the base class.
	 */
	public MultipleConfigTaskXSLTransformer() {
		super(Internationalizer.getInternationalizer(MultipleConfigTaskXSLTransformer.class));
	}

}
