/*
 * Saves templates, refusing a name already used by another template of the same runtime class; as
 * HQL queries are polymorphic, that class's subclasses are checked too. The refusal is a
 * ServerValidationException with one InvalidValue translated from LocationView's messages;
 * otherwise the template goes to saveOrUpdate.
 */
package com.melletec.services.impl;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.locationmanager.LocationView;
import com.melletec.model.Template;
import com.melletec.persistence.Datastore;
import com.melletec.services.TemplateManagerService;
import com.melletec.util.ServerValidationException;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.validator.InvalidValue;

public class TemplateManagerServiceImpl implements TemplateManagerService {

	public Template saveTemplate(Template template) throws ServerValidationException{
		List match = Datastore
		.session()
		.createQuery(
				" from " + template.getClass().getName()
				+ " as template where template.name=:name and template.id!=:id")
				.setString("name", template.getName()).setLong("id",
						template.getId()).list();
		// Excluding the own id lets an existing template be saved under its current name.
		if(match.size()>0){
			Internationalizer i18n = Internationalizer.getInternationalizer(LocationView.class);
			ArrayList<InvalidValue> iValues = new ArrayList<InvalidValue>();
			iValues.add(new InvalidValue(i18n.translateString("uniqueViolation"),template.getClass(),"name",template.getName(),template));
			throw new ServerValidationException(iValues);
		}
		
		Datastore.session().saveOrUpdate(template);
		return template;
	}
}
