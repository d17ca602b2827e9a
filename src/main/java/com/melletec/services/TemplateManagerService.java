/*
 * Contract with a single operation that saves a template or rejects it with
 * ServerValidationException.
 */
package com.melletec.services;

import com.melletec.model.Template;
import com.melletec.util.ServerValidationException;

public interface TemplateManagerService {
	public Template saveTemplate(Template template) throws ServerValidationException;
}
