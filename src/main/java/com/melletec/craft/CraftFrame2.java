/*
 * Builds the main craft window around a scroll pane whose view is swapped between application
 * views and an about screen. The constructor reads the "com.melletec.application" extension point
 * into a static name-to-class map. start() then takes the frame and panel from CraftPanel2, wires
 * the menu, shows the equipment manager view and centres the window. Application views are created
 * fresh by reflection on each request and are shown only when the platform property permits them.
 * Closing the window or choosing Exit asks for confirmation before disposing the frame and running
 * the optional cleanup hook.
 */
package com.melletec.craft;

import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.about.AboutForm;
import com.melletec.gui.about.AboutView;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.plugin.IPluginDefinition;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

public class CraftFrame2 {

	private static final Logger logger = Logger.getLogger(CraftFrame2.class);
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftFrame2.class);
	
	/**
	 * Static, so every instance shares it and each constructor refills it; entries are keyed by
	 * the extension's name attribute, and a later element with the same name replaces the earlier
	 * class.
	 */
	private static Map<String, Class> classesForApplication = new HashMap<String, Class>();
	
	private JScrollPane container;
	private JFrame frame;
	private JPanel panel;
	
	private Runnable cleanupHook;
	
	public CraftFrame2() {
		// Runs before start(), so the map is filled before the first view is looked up.
		configure();
	}
	
	public void start() {
		
		CraftPanel2 craft = new CraftPanel2(); 
		this.frame = craft.getFrame1();
		this.panel = craft.getPanel1();
		setMenu(craft);
		
		// The container must exist before setDeviceManagerPanel below and before any menu action
		// or setHomePage, because all of them set its viewport view.
		container = new JScrollPane();
		container.setBorder(null);
		panel.add(container);
		
		setDeviceManagerPanel();
		
		// With DO_NOTHING_ON_CLOSE the window closes only through closingForReal, which lets the
		// user decline.
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				closingForReal();
			}
		});		
		
		run(700, 550);
		
	}
	
	private void closingForReal() {
				
		String[] options = new String[] {
				i18n.translateString("Exit_App_Yes"),
				i18n.translateString("Exit_App_No")
		};
		
		// showOptionDialog returns the index of the chosen button, so index 0 ("Exit_App_Yes")
		// equals YES_OPTION; the second button, or closing the dialog (-1), leaves the frame open.
		if (JOptionPane.showOptionDialog(frame, 
				i18n.translateString("Exit_App"), 
				i18n.translateString("Exit_App_Title"), 
				JOptionPane.YES_NO_OPTION, 
				JOptionPane.QUESTION_MESSAGE, 
				null, 
				options,
				options[0]) == JOptionPane.YES_OPTION) {
		
			// The frame is disposed before the hook runs, and a null hook just skips the cleanup.
			frame.dispose();	
			if (cleanupHook != null)
				cleanupHook.run();
		}
		
	}
	
	private void setMenu(CraftPanel2 craft) {
		
		craft.getMenuDeviceManager().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setDeviceManagerPanel();
			}
		});
		
		craft.getMenuItemAbout().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setAboutPanel();
			}
		});
		
		craft.getMenuItemExit().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				closingForReal();
			}
		});
		
	}
	
	private void setDeviceManagerPanel() {		
		// If the name is not registered, is not allowed on this platform or fails to instantiate,
		// getApplication returns null and the current view stays.
		Application appDeviceManager = getApplication("CraftEquipmentManager");
		if (appDeviceManager != null) {
			container.setViewportView(appDeviceManager.createView().getUI());
		}
	}
	
	private void setAboutPanel() {
		
		// Adds the container to the panel again before replacing its view.
		panel.add(container);
		container.setViewportView((new AboutView() {

			// Appends one driver line to forPrint, taken from the first plugin whose namespace is
			// exactly com.melletec.rb; the break ignores any later match, and with no match
			// nothing is appended.
			protected void configure() {

				IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();
				IPluginDefinition[] plugins = extensionRegistry.getPlugins();
				
				for (IPluginDefinition plugin : plugins) {
					
					if (plugin.getNamespace().compareTo("com.melletec.rb") == 0) {
						forPrint.append(i18n.translateString("DeviceDriver") + 
								"  -  " + 
								plugin.getVersion() + " " + 
								i18n.translateString("SupportedVersions") + " " + 
								plugin.getInfo() + "\r\n");
						break;
					}
					
				}
									
			}

			@Override
			protected void initForm() {

				form = new AboutForm() {
					@Override
					protected URL getBackgroundURL() {
						// getClass() is the anonymous AboutForm subclass in this package, so the
						// image resolves relative to com/melletec/craft.
						return getClass().getResource("craftAbout.jpg");
					}
				};
			}

		}).getUI());
		
	}
	
	/**
	 * Returns the static map itself, so a caller's changes affect later lookups.
	 */
	public static Map<String, Class> getClassesForApplication() {
		return classesForApplication;
	}
	
	private void configure() {
		
		IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();
		IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.application");

		if (extensionPoint != null) {
			IConfigurationElement[] elements = extensionPoint.getConfigurationElements();
			for (IConfigurationElement element : elements) {
				
				try {
					
					// Any failure to load an element's class is caught below, logged and skipped,
					// so one bad element does not stop the rest.
					Class clazz = Class.forName(element.getAttribute("class"));
					String name = element.getAttribute("name");
					classesForApplication.put(name, clazz);
					
				} catch (Exception e) {
					logger.error("Error on loading application class: " + element.getAttribute("class"), e);
				}
				
			}
		}
		
	}
	
	/**
	 * Must be called after start(), because the container is created there.
	 */
	public void setHomePage(String clazzName) {
		Application app = getApplication(clazzName);
		if (app != null) {
			container.setViewportView(app.createView().getUI());
		}
	}
	
	private Application getApplication(String clazzName) {
		
		Map<String, Class> clazzez = getClassesForApplication();
		Class clazz =  clazzez.get(clazzName);
		
		try {
			
			if (clazz == null) {
				return null;
			}
			// Makes a new instance on every call through the class's no-argument constructor; any
			// reflection or cast failure lands in the catch below.
			Application app = (Application)clazz.newInstance();
			String platform = System.getProperty("com.melletec.platform");
			
			// Only the exact value "local" selects the craft check, and any other value uses the
			// enterprise check; if the property is unset, equals throws and the catch turns that
			// into a logged null.
			if (platform.equals("local")) {
				
				if (!app.isCraftAllowed()) {
					return null;
				} else {
					return app;
				}
				
			} else {
				
				if (app.isEnterpriseAllowed()) {
					return app;
				} else {
					return null;
				}
				
			}
			
		} catch (Exception e) {
			logger.error("Unable to find class with name: " + clazzName, e);
			return null;
		} 
		
	}
	
	private void run(int width, int height) {
		
		// Uses the bounds of the frame's screen to centre it: on a 1280x1024 screen a 700x550
		// frame is placed at (290, 237).
		int maxWidth = (int)(frame.getGraphicsConfiguration().getBounds().getWidth());
		int maxHeight = (int)(frame.getGraphicsConfiguration().getBounds().getHeight());
		
		// Keep the frame from being resized below its minimum size
		frame.addComponentListener(new ComponentAdapter() {
			
			@Override
			public void componentResized(ComponentEvent event) {
				// Enforces a floor of 605x522 after any resize, by the user or by code; the
				// initial 700x550 is already above it.
				frame.setSize(Math.max(605, frame.getWidth()), 
						Math.max(522, frame.getHeight()));
			}
			
		});
		
		frame.setSize(width, height);
		frame.setTitle(i18n.translateString("WindowTitle"));
		frame.repaint();
		frame.setLocation((maxWidth-width)/2, (maxHeight-height)/2);
		frame.setVisible(true);
		frame.toFront();
		
	}
	
	public void setCleanupHook(Runnable cleanupHook) {
		this.cleanupHook = cleanupHook;
	}
	
	/**
	 * Null until start() has run.
	 */
	public JFrame getFrame() {
		return frame;
	}
	
}
