package com.melletec.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Plug-in action; UIActions sets its name from the extension's name attribute.
 */
public abstract class UIAction {

	private String name;
	UIActionCategory category;
	/**
	 * Sort key within a category; lower values come first.
	 */
	int position;

	final void setName(String name) {
		this.name = name;
	}
	
	public final String getName() {
		return name;
	}
	
	final void setCategory(UIActionCategory category) {
		this.category = category;
	}

	final UIActionCategory getCategory() {
		return category;
	}

	/**
    * Subclasses must override this, and place their action code here.
    * @param target Target of this action.
    */
	public abstract void performAction(Object target);

	/**
	 * Defines behaviour for menu item etc to use in managing default
	 * enabled/disabled state.
	 * @param target
	 * @return enabled
	 */
	public abstract boolean isEnabled(Object target);
	
	/**
	 * The listener ignores the event and always acts on the target captured here.
	 */
	ActionListener createActionListener(final Object target) {
		ActionListener a = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				UIAction.this.performAction(target);
			}
		};
		return a;
	}

}
