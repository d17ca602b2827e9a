/*
 * Starts the subscriber manager. createView builds an entity manager view backed by
 * SubscriberManagerConfig when the editor plugins report at least one Subscriber entity type;
 * otherwise it returns an empty placeholder view titled with the application name.
 */
package com.melletec.gui.subscribermanager;

import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.gui.editor.EditorPluginUtil;
import com.melletec.gui.manager.generic.EntityManagerView;

import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class SubscriberManagerApplication implements Application {
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(SubscriberManagerApplication.class);
	/**
	 * Set only when a real manager view is built; it stays null when createView returns the
	 * placeholder, which getTitle relies on.
	 */
	EntityManagerView view;

	public View createView() {
    	List<String> classes = EditorPluginUtil.getEntityTypes("Subscriber");
        if (null != classes && !classes.isEmpty()) {
            view = new EntityManagerView(new SubscriberManagerConfig());
        } else {
        	// The placeholder is returned directly and never stored in view, so the application
        	// title keeps falling back to getName.
        	return new View() {
        		// placeholder view when no subscriber entity types are available
				public void cleanup() {}

				public boolean close() {
					return false;
				}

				public String getTitle() {
					return SubscriberManagerApplication.this.getName();
				}

				public JComponent getUI() {
					return null;
				}

				
			};
        }
        return view;
	}

	public KeyStroke getAccelerator() {
		return null;
	}

	public Icon getIcon() {
		return null;
	}

	public int getMnemonic() {
		return 0;
	}

	public String getName() {
        return i18n.translateString("SubscriberManagerApplication");
	}

	public String getTitle() {
		// Falls back to the translated application name until createView has built a manager view.
		return view != null ? view.getTitle() : getName();
	}

	public boolean isCraftAllowed() {
		return true;
	}

	public boolean isEnterpriseAllowed() {
		return true;
	}

	public boolean isMultiInstance() {
		return true;
	}

}
