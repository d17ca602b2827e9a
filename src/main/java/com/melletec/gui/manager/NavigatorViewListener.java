/*
 * Receives page-number and page-size change notifications from a navigator view.
 */
package com.melletec.gui.manager;

public interface NavigatorViewListener {
	void pageSizeChanged(int pageSize);
	
	void pageChanged(int pageNumber);
}
