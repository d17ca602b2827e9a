/*
 * Registers the managed-network screen as an Application that is allowed in both craft and
 * enterprise modes and runs as a single instance. createView builds a new
 * ManagedNetworkApplication and keeps it in view. getTitle reads that instance, so createView must
 * run before getTitle.
 */
package com.melletec.gui.managednetwork;

import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;

import javax.swing.Icon;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ManagedNetworkCraftApp implements Application {

	private static final Logger log = Logger.getLogger(ManagedNetworkApplication.class);
	/**
	 * Both the logger and the translations are keyed on ManagedNetworkApplication, not on this
	 * class.
	 */
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(ManagedNetworkApplication.class);

	ManagedNetworkApplication view;

	@Override
	public View createView() {
		view = new ManagedNetworkApplication();
		return view;
	}

	@Override
	public KeyStroke getAccelerator() {
		return null;
	}

	@Override
	public Icon getIcon() {
		return null;
	}

	@Override
	public int getMnemonic() {
		return 0;
	}

	@Override
	public String getName() {
		return i18n.translateString("ManagedNetwork");
	}

	@Override
	public String getTitle() {
		return view.getTitle();
	}

	@Override
	public boolean isCraftAllowed() {
		return true;
	}

	@Override
	public boolean isEnterpriseAllowed() {
		return true;
	}

	@Override
	public boolean isMultiInstance() {
		return false;
	}

}
