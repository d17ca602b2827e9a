package com.melletec.gui;

/**
 * Group of UI actions: actions are ordered by the priority of their category, and a menu puts a
 * separator between actions of different categories.
 */
public class UIActionCategory {

	final String name;
	final int priority;

	public UIActionCategory(String name, int priority) {
		this.name = name;
		this.priority = priority;
	}
}
