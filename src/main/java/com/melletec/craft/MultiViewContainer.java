package com.melletec.craft;

import com.melletec.gui.View;

import java.awt.Component;
import java.util.List;

/**
 * A view that holds and manages several open views.
 */
public interface MultiViewContainer extends View {
	public void openView(View view);
	
	public void setForegroundView(View view);
	
	/**
	 * Open views are returned as AWT components, not as View objects.
	 */
	public List<Component> getOpenViews();
	
	public void cleanup();
}
