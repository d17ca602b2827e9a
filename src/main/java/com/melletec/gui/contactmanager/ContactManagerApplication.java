/*
 * Plugs the contact manager in as an application: createView builds a generic EntityManagerView
 * from a new ContactManagerConfig and keeps it, and getTitle later reads its title from that kept
 * view. It reports no accelerator, icon or mnemonic and allows multiple instances.
 */
package com.melletec.gui.contactmanager;

import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.gui.manager.generic.EntityManagerView;

import javax.swing.Icon;
import javax.swing.KeyStroke;

public class ContactManagerApplication implements Application {

	EntityManagerView view;

	private static final Internationalizer i18n = Internationalizer.getInternationalizer( ContactManagerApplication.class );

	public View createView() {
		view = new EntityManagerView( new ContactManagerConfig() );
		return view;
	}

	/**
	 * {@inheritDoc}
	 */
	public KeyStroke getAccelerator() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public Icon getIcon() {
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getMnemonic() {
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getName() {
		return i18n.translateString( "ContactManagerApplication" );
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTitle() {
		// Depends on createView having run first, since the view field is null until then; each
		// later createView call replaces the kept view.
		return view.getTitle();
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isCraftAllowed() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isEnterpriseAllowed() {
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isMultiInstance() {
		return true;
	}
}
