/*
 * Supplies a sort view with no component whose sort orders query results by tbl1.id, and which
 * never vetoes closing.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityQuerySort;
import com.melletec.gui.manager.SortView;

import javax.swing.JComponent;

public class EntityManagerSortByIdNoUI implements SortView {

	public EntityQuerySort getSort() {
		return new EntityQuerySortById();
	}
	
	private static class EntityQuerySortById implements EntityQuerySort {
		@Override
		public String getSortQueryString() {
			return "order by tbl1.id";
		}
	}

	public JComponent getUI() {
		return null;
	}

	public boolean close() {
		return true;
	}

	public void cleanup() {
	}

	public String getTitle() {
		return null;
	}
	
}
