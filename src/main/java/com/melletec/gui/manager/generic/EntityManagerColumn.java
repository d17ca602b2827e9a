package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRow;

import java.util.Comparator;

/**
 * A column of an entity manager's result table: its name, the entity attribute it shows, its
 * title and the comparator that sorts the rows by it.
 */
public class EntityManagerColumn {

	private String name;
	private String attribute;
	private String title;
	private Comparator<EntityManagerRow> comparator;

	public EntityManagerColumn(String name, String attribute, String title, Comparator<EntityManagerRow> comparator) {
		this.name = name;
		this.attribute = attribute;
		this.title = title;
		this.comparator = comparator;
	}

	public String getName() {
		return name;
	}

	public String getAttribute() {
		return attribute;
	}

	public String getTitle() {
		return title;
	}

	public Comparator<EntityManagerRow> getComparator() {
		return comparator;
	}
}
