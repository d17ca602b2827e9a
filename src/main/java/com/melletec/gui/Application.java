package com.melletec.gui;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Represents anything that can be launched from Start->Programs or the Quick Launch Bar
 */
public interface Application {

	/**
	 * Application title 
	 */
	public String getTitle();
	
	public String getName();

	public int getMnemonic();
	
	public KeyStroke getAccelerator();
	
	public Icon getIcon();
	
	/**
	 * Allocates the top-level {@link View} that will be associated to this Application
	 * @return {@link View}
	 */
	public View createView();

	public boolean isMultiInstance();
	
	public boolean isCraftAllowed();

	public boolean isEnterpriseAllowed();
}
