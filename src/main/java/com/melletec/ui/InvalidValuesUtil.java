package com.melletec.ui;

import java.awt.Color;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/**
 * Performs tasks associated with marking invalid UI Components
 * 
 */
public class InvalidValuesUtil {

	/**
	 * One listener per component. Any insert, remove or attribute change in the text field's
	 * document turns its flag yellow.
	 */
	private class InputPropertyChangeListener implements DocumentListener {

		private JComponent component;

		private final Logger logger = Logger
				.getLogger(InputPropertyChangeListener.class);

		public InputPropertyChangeListener(JComponent component) {
			this.component = component;
		}

		public void changedUpdate(DocumentEvent e) {
			if (logger.isDebugEnabled())
				logger.debug("changedUpdate() - inputChanged-changedUpdate" + e);
			changed(component);
		}

		public void insertUpdate(DocumentEvent e) {
			if (logger.isDebugEnabled())
				logger.debug("insertUpdate() - inputChanged-insertUpdate" + e);
			changed(component);
		}

		public void removeUpdate(DocumentEvent e) {
			if (logger.isDebugEnabled())
				logger.debug("removeUpdate() - inputChanged-removeUpdate" + e);
			changed(component);
		}
	}

	private static final Logger log = Logger.getLogger(InvalidValuesUtil.class);

	/**
	 * Caches listeners so removeDocumentListener receives the same instance that
	 * addDocumentListener was given.
	 */
	private Map<JComponent, InputPropertyChangeListener> inputPropertyChangeListeners;

	/**
	 * Used to keep track of invalid values already marked.
	 */
	private Map<Object, Boolean> marked = new HashMap<Object, Boolean>();

	/**
	 * Default Constructor.
	 *
	 */
	public InvalidValuesUtil() {
		inputPropertyChangeListeners = new HashMap<JComponent, InputPropertyChangeListener>();
	}

	/**
	 * Add a change listener to the component
	 * @param component the component
	 */
	private void addChangeListener(JComponent component) {
		if (component instanceof JTextField) {
			((JTextField) component)
					.getDocument()
					.addDocumentListener(
							getInputPropertyChangeListener(component));
		}
	}

	/**
	 * Adds a compound border to the component. The outside border allows the
	 * component to be flagged with a color to indicate the status of the
	 * component.
	 * 
	 * @param component the component to add the border to
	 * @param outsideBorder the outside border
	 */
	private void addOutsideBorder(JComponent component, Border outsideBorder) {
		// The existing border, which may be null, becomes the inside of the compound border. That
		// keeps it recoverable in removeOutsideBorder.
		Border originalBorder = component.getBorder();

		Border newBorder = BorderFactory.createCompoundBorder(outsideBorder,
				originalBorder);
		component.setBorder(newBorder);
	}

	/**
	 * Flags the changed component with a yellow outside border.
	 * 
	 * @param component the component
	 */
	private void changed(JComponent component) {
		log.debug("Changed " + component);
		// Peels off the current outer border before adding the yellow one, so repeated edits
		// replace the flag instead of nesting borders.
		removeOutsideBorder(component);
		addOutsideBorder(component, BorderFactory.createLineBorder(Color.yellow,
				2));
	}

	/**
	 * Clears the reported invalid values and removes their markings.
	 *
	 */
	public void clearReportedInvalidValues(List<InvalidValue> invalidValues) {
        
        for(InvalidValue value : invalidValues){
            
            // Only components this instance marked are unmarked, so each border and listener is
            // removed exactly once.
            if(value.getBean() instanceof JComponent && marked.containsKey(value.getBean()))
            {
                JComponent component = (JComponent)value.getBean();
                removeOutsideBorder(component);
				removeChangeListener(component);                
                marked.remove(value.getBean());
            }
        }
        // Empties the caller's list. If the list did not name every marked component, marked is
        // still non-empty and this throws.
        invalidValues.clear();
        if(marked.size() > 0)
        	throw new RuntimeException("Logical error. Marked should be empty");
    }

	/**
	 * Clears all invalid values and forgets the marked components.
	 */
	public void clearAllInvalidValues(List<InvalidValue> invalidValues) {
        invalidValues.clear();
        // Removes borders and listeners from every marked component, then forgets the marks.
        for (Object bean : marked.keySet()) {
            JComponent component = (JComponent) bean;
            removeOutsideBorder(component);
            removeChangeListener(component);
        }
        marked.clear();
    }

	/**
	 * Get the inputPropertyChangeListener
	 * @param component the component to get the InputPropertyChangeListener for
	 */
	private InputPropertyChangeListener getInputPropertyChangeListener(
			JComponent component) {

		InputPropertyChangeListener result = inputPropertyChangeListeners
				.get(component);
		if (result == null) {
			// Didn't find one so lets create so and return it.
			result = new InputPropertyChangeListener(component);
			inputPropertyChangeListeners.put(component, result);
		}
		return result;
	}

	/**
	 * Removes the changelistener from the component. 
	 * @param component the component to remove the change listeners
	 */	
	private void removeChangeListener(JComponent component) {
		
		if (component instanceof JTextField) 
		{
			((JTextField) component)
			.getDocument()
			.removeDocumentListener(
					getInputPropertyChangeListener(component));
		}
	}

	/**
	 * Removes the outside borders from the component
	 * 
	 * @param component the component to remove the outside border from
	 */
	private void removeOutsideBorder(JComponent component) {

		Border originalBorder = component.getBorder();
		// Assumes the border is the CompoundBorder set by addOutsideBorder, otherwise this throws
		// ClassCastException. Each call strips one layer, so calls must pair with additions.
		Border newBorder = ((CompoundBorder) originalBorder).getInsideBorder();
		component.setBorder(newBorder);
	}

	/**
	 * Adds a border and flags the component with a red color.
	 */
	public void reportInvalidValues(List<InvalidValue> invalidValues) {
        
        
        for(InvalidValue value  : invalidValues)
        {
            // The marked check prevents a second red border and a duplicate document listener on a
            // component already flagged.
            if(value.getBean() instanceof JComponent && !(marked.containsKey(value.getBean())))
            {
                
                JComponent component = (JComponent)value.getBean();
                addOutsideBorder(component, BorderFactory.createLineBorder(Color.red,2));
				addChangeListener(component);
                // Keep track of the component that are flagged.
                marked.put(component, Boolean.TRUE);
            }
        }
    } 
}
