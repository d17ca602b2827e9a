/*
 * Builds and shows the main application window. The constructor loads the application classes
 * registered under the com.melletec.application extension point into a static name-to-class map.
 * start then takes the frame, panel and two menu bars from a CraftPanel, fills both bars with
 * entries for those applications, adds a tabbed view container, opens EquipmentManager as the home
 * view and shows the window centred. Every menu entry and the home view get a new Application
 * instance from getApplication, which drops names that are unregistered or not allowed on the
 * current platform. Closing the window disposes it and then runs the optional cleanup hook.
 */
package com.melletec.craft;

import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class CraftFrame {

    private static final Logger logger = Logger.getLogger(CraftFrame.class);
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftFrame.class);

    /**
     * Shared by all instances and filled by each constructor; a later registration under the same
     * name replaces the earlier class.
     */
    private static Map<String, Class> classesForApplication = new HashMap<String, Class>();

    private MultiViewContainer container;
    private JFrame frame;
    private JPanel panel;
    
    private Runnable cleanupHook;

    /**
     * Loading runs here so the map is filled before start builds menus from it.
     */
    public CraftFrame() {
        configure();
    }

    public void start(){
        CraftPanel craft = new CraftPanel();
        frame = craft.getFrame1();
        panel = craft.getPanel1();
        // Menu listeners read container only when clicked, so the menus can be built before it is
        // assigned; setHomePage below needs it already set.
        setMenu(craft.getMenuBar1());
        setIconMenu(craft.getMenuBar2());
        craft.setMouseListenersForOverlap();
        container = new CraftImprovedJTabbedPaneContainer();
        panel.add(container.getUI());
        setHomePage("EquipmentManager");
        // Both the title-bar close and the Exit item reach this handler, so either way the cleanup
        // hook runs after the frame is disposed.
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                frame.dispose();
                super.windowClosing(e);
                if ( cleanupHook != null ) {
                    cleanupHook.run();
                }
            }
        });
        run(800, 680);
    }

    /**
     * Returns the live static map, so changes a caller makes are seen by every later lookup.
     */
    public static Map<String, Class> getClassesForApplication() {
        return classesForApplication;
    }    

    /**
     * simple configuration from plugin file.
     **/
    private void configure() {
        IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();
        IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.application");
        // Without the extension point the map is left unchanged, so on a first construction no
        // menu items or home view appear.
        if (extensionPoint != null) {
            IConfigurationElement[] elements = extensionPoint.getConfigurationElements();
            for (IConfigurationElement element : elements) {
                // A failure on one element, such as a class that cannot be loaded, is logged and
                // only that element is skipped.
                try {
                    Class clazz = Class.forName(element.getAttribute("class")); // must be defined
                    String name = element.getAttribute("name"); // must be defined
                    classesForApplication.put(name, clazz);
                } catch (Exception e) {
                    logger.error("Error on loading application class: " + element.getAttribute("class"), e);
                }
            }
        }
    }

    /**
     * set View to container like a home page
     **/
    public void setHomePage(String clazzName){
        // Does nothing when the name is unregistered, not allowed on this platform, or fails to
        // instantiate.
        Application app = getApplication(clazzName);
        if (app != null) {
            container.openView(app.createView());
        }
    }
    
    /**
     * Builds File > Open with Inventory and Services submenus plus Exit, and a separate Help menu;
     * names that getApplication rejects are left out, so a submenu may end up empty.
     */
    private void setMenu(JMenuBar menuBar) {
        
        JMenu menu = createMenu("File");

        
        JMenu open = createMenu("Open");
        
        JMenu menuInv = createMenu("Inventory");
        addMenuItem(menuInv, "ManagedNetwork");
        addMenuItem(menuInv, "EquipmentManager");
        addMenuItem(menuInv, "ConfigBackupManager");
        addMenuItem(menuInv, "LocationManager");
        addMenuItem(menuInv, "ContactManager");
        addMenuItem(menuInv, "TaskManager");
        addMenuItem(menuInv, "AuditLogManager");
        addMenuItem(menuInv, "FileManager");
        addMenuItem(menuInv, "GPSChainManager");
        open.add(menuInv);
        
        JMenu menuServices = createMenu("Services");
        addMenuItem(menuServices, "ServiceManager");
        addMenuItem(menuServices, "ServiceProfileManager");
        addMenuItem(menuServices, "SubscriberManager");
        open.add(menuServices);

        
        JMenu menuHelp = createMenu("Help");
        addMenuItem(menuHelp, "About");
        menuHelp.addSeparator();
        addMenuItem(menuHelp, "LicenseManager");
        
        JMenuItem exitMenu = new JMenuItem();
        exitMenu.setText("Exit");
        exitMenu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e){
                // Sending WINDOW_CLOSING instead of disposing directly routes Exit through the
                // same listener as the close button.
                frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            }
        });
        
        menu.add(open);
        menu.add(exitMenu);
        
        menuBar.add(menu);
        menuBar.add(menuHelp);
    
    }
    
    /**
     * Mirrors the text menus as icon buttons, with an extra Help entry in the Help group; all
     * three groups use the same image.
     */
    private void setIconMenu(JMenuBar menuBar) {

        JMenu menuInv = createIconMenu("Inventory", "inventory.jpg");
        addMenuItem(menuInv, "ManagedNetwork");
        addMenuItem(menuInv, "EquipmentManager");
        addMenuItem(menuInv, "ConfigBackupManager");
        addMenuItem(menuInv, "LocationManager");
        addMenuItem(menuInv, "ContactManager");
        addMenuItem(menuInv, "TaskManager");
        addMenuItem(menuInv, "AuditLogManager");
        addMenuItem(menuInv, "FileManager");
        addMenuItem(menuInv, "GPSChainManager");
        menuBar.add(menuInv);

        
        JMenu menuServices = createIconMenu("Services", "inventory.jpg");
        addMenuItem(menuServices, "ServiceManager");
        addMenuItem(menuServices, "ServiceProfileManager");
        addMenuItem(menuServices, "SubscriberManager");
        menuBar.add(menuServices);

        JMenu menu2 = createIconMenu(
                "Help", "inventory.jpg");
        
        addMenuItem(menu2, "About");
        addMenuItem(menu2, "Help");
        menu2.addSeparator();
        addMenuItem(menu2, "LicenseManager");

        menuBar.add(menu2);
    }

    private JMenu createIconMenu(String name, String icon) {
        JMenu menu = new JMenu();
        // Resolved against CraftMain's class resources; if the image is not found, the menu shows
        // only its text.
        URL backgroundURL = CraftMain.class.getResource(icon);
        if (backgroundURL != null) {
            ImageIcon backgroundIcon = new ImageIcon(backgroundURL);
            menu.setIcon(backgroundIcon);
        }
        menu.setText(name);
        menu.setHorizontalAlignment(SwingConstants.CENTER);
        menu.setVerticalTextPosition(SwingConstants.BOTTOM);
        menu.setHorizontalTextPosition(SwingConstants.CENTER);
        menu.setPreferredSize(new Dimension(70, 50));
        return menu;
    }
    
    private JMenu createMenu(String name) {
        JMenu menu = new JMenu();
        menu.setText(name);
        return menu;
    }

    /**
     * The Application is created once per item and kept by the listener, while each click creates
     * a fresh view from it.
     */
    private JMenuItem createMenuItem(String clazzName) {
        JMenuItem menuItem = new JMenuItem();
        final Application app = getApplication(clazzName);
        if (app != null) {
            menuItem.setText(app.getName());
            menuItem.setMnemonic(app.getMnemonic());
            menuItem.setAccelerator(app.getAccelerator());
            menuItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Multi-instance applications get a new view on every click; the others go
                    // through setForegroundView.
                    if (app.isMultiInstance()) {
                        container.openView(app.createView());
                    } else {
                        container.setForegroundView(app.createView());
                    }
                }
            });
            return menuItem;
        }
        return null;
    }

    private void addMenuItem(JMenu menu, String item) {
        JMenuItem menuItem = createMenuItem(item);
        if ( menuItem != null ) {
            menu.add(menuItem);
        }
    }
    
    /**
     * Creates a new instance through the no-argument constructor on every call. When the platform
     * property is local, the application must allow craft use; for any other value it must allow
     * enterprise use. If the property is unset, calling equals on null throws, and the catch logs
     * it and returns null, so no application is shown.
     */
    private Application getApplication(String clazzName) {
        Map<String, Class> clazzez = getClassesForApplication();
        Class clazz = clazzez.get(clazzName);
        try {
            if (clazz == null){
                return null;
            }
            Application app = (Application) clazz.newInstance();
            String platform = System.getProperty("com.melletec.platform"); 
            if ( platform.equals("local") ) {
                if ( !app.isCraftAllowed() ) {
                    return null;
                }
                return app;
            }
            if ( app.isEnterpriseAllowed() ) {
                return app;
            }
            return null;
        } catch (Exception e) {
            logger.error("Unable to find class with name: " + clazzName, e);
            return null;
        }
    }
    
    /**
     * Centres the window on its screen: on a 1920 by 1080 screen an 800 by 680 window is placed at
     * (560, 200), and a screen smaller than the window gives negative coordinates.
     */
    private void run(int width, int height) {
        int maxWidth = (int)frame.getGraphicsConfiguration().getBounds().getWidth();
        int maxHeight = (int)frame.getGraphicsConfiguration().getBounds().getHeight();
        frame.setSize(width, height);
        frame.setTitle("Debug Platform");
        frame.repaint();
        frame.setLocation((maxWidth - width)/ 2, (maxHeight - height)/2);
        frame.setVisible(true);
    }
    
    /**
     * The hook is read only when the window closes, so it may be set before or after start.
     */
    public void setCleanupHook(Runnable cleanupHook){
        this.cleanupHook = cleanupHook;
    }

}
