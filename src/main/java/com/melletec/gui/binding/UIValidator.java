/*
 * Validates a binder's bean after its configureBean step and gathers all errors into one list of
 * UI invalid values.
 */
package com.melletec.gui.binding;

import com.melletec.gui.Internationalizer;
import com.melletec.model.Validatable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import org.hibernate.validator.ClassValidator;
import org.hibernate.validator.InvalidValue;

public class UIValidator {
	private static final ResourceBundle bundle = Internationalizer
		.getInternationalizer("com.melletec.validator").asBundle();

	public static void validate(List<InvalidValue> invalidValues, Binder binder) {
		// Called even for a disabled binder, and it must run first so the checks below see the
		// values taken from the UI.
		binder.configureBean(invalidValues);
		if (binder.isEnabled()) {
			// Copied into an ArrayList because Arrays.asList is fixed-size and
			// Validatable.validate may add entries.
			List<InvalidValue> beanInvalidValues = new ArrayList<InvalidValue>(Arrays
				.asList(new ClassValidator(binder.getBean().getClass(), bundle)
					.getInvalidValues(binder.getBean())));
			if (binder.getBean() instanceof Validatable) {
				((Validatable) binder.getBean()).validate(beanInvalidValues);
			}
			binder.toUIInvalidValues(invalidValues, beanInvalidValues);
		}
	}
}
