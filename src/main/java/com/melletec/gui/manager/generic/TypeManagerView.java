/*
 * Lets the user switch among the entity types registered for one manager name and shows an entity
 * manager panel for the chosen type. The constructor scans the "com.melletec.managerTypes"
 * extension point for elements whose managerName matches. It orders their entity types by numeric
 * location, maps each type to a config class, and then restores the last selected type from the
 * current user's settings. getUI builds the form once and creates one EntityManagerView per type
 * the first time that type is selected, caching it for reuse. close and cleanup reach every cached
 * view, and cleanup also writes the selection back to settings.
 */
package com.melletec.gui.manager.generic;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.gui.manager.ManagerView;
import com.melletec.model.Settings;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.security.Security;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.components.ComboItem;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

public class TypeManagerView implements View {

    /**
     * Logger for this class
     */
    private static Logger logger = Logger.getLogger(TypeManagerView.class);

    private static Internationalizer i18n = Internationalizer.getInternationalizer(TypeManagerView.class);

    /**
     * Translates entity type keys into the labels shown in the combo box; each combo item keeps
     * the untranslated key as its value.
     */
    static final Internationalizer ddI18n = Internationalizer.getInternationalizer("com.melletec.ddi");

    /**
     * Name of the manager
     */
    private String managerName;

    /**
     * UI
     */
    protected TypeManagerForm form;

    /**
     * Title
     */
    private String title;

    /**
     * Entity types in ascending location order; empty when no matching element exists or the scan
     * fails, and getUI then returns null.
     */
    private List<String> entityTypes = new Vector<String>();

    private Map<String, Class<? extends EntityManagerConfig>> entityConfigClassesByEntityType = new HashMap<String, Class<? extends EntityManagerConfig>>();

    /**
     * Filled lazily by entityTypeChanged, with at most one view per type, reused when the user
     * switches back.
     */
    private Map<String, ManagerView> managerViewsByEntityType = new HashMap<String, ManagerView>();

    /**
     * Before the form exists this holds the value restored by loadSettings; afterwards it holds
     * the type whose panel is shown, and saveSettings persists it.
     */
    private String selectedEntityType;

    public TypeManagerView(String managerName) {

        this.managerName = managerName;

        initEntities();

        loadSettings();
    }

    public void initEntities() {

        try {

            IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();

            IExtensionPoint extensionPoint = extensionRegistry.getExtensionPoint("com.melletec.managerTypes");

            if (null != extensionPoint) {

                // Keying by location sorts the types: locations 20, 5 and 10 give the order 5, 10,
                // 20. An element reusing a location replaces the earlier type in this order, but
                // both config classes stay mapped.
                TreeMap<Integer, String> entityTypesMap = new TreeMap<Integer, String>();

                for (IConfigurationElement element : extensionPoint.getConfigurationElements()) {

                    String crtManagerName = element.getAttribute("managerName");

                    if (managerName.equals(crtManagerName)) {
                        String entityType = element.getAttribute("entityType");
                        String entityConfigClass = element.getAttribute("entityConfigClass");
                        // A missing or non-numeric location throws NumberFormatException, which
                        // the catch below does not handle.
                        Integer location = Integer.parseInt(element.getAttribute("location"));

                        @SuppressWarnings("unchecked")
                        Class<? extends EntityManagerConfig> clazz = (Class<? extends EntityManagerConfig>) Class.forName(entityConfigClass);
                        entityTypesMap.put(location, entityType);
                        entityConfigClassesByEntityType.put(entityType, clazz);
                    }
                }

                for (Integer location : entityTypesMap.keySet()) {
                    entityTypes.add(entityTypesMap.get(location));
                }
            }

        } catch (ClassNotFoundException e) {
            // The catch wraps the whole scan, so an unknown class stops it before the ordered copy
            // and entityTypes stays empty.
            logger.error("Configuration Error!", e);
        }

    }

    /*
     * (non-Javadoc)
     * @see com.melletec.gui.View#getUI()
     */
    public JComponent getUI() {

        if (null == form) {

            // With no types, no form is built and null is returned; a later call checks again.
            if (entityTypes.isEmpty()) {
                return null;
            }

            form = new TypeManagerForm();

            i18n.getSwingInternationalizer().translateComponent(form);

            for (String entityType : entityTypes) {
                form.getCmbEntityType().addItem(new ComboItem(entityType, ddI18n.translateString(entityType)));
            }

            // Registered after the items are added, so filling the combo does not reach
            // entityTypeChanged.
            form.getCmbEntityType().addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    entityTypeChanged(false);
                }

            });

            if (null != selectedEntityType) {
                ComboItem item = ComboItem.findItemByValue(form.getCmbEntityType(), selectedEntityType);
                if (null != item) {
                    form.getCmbEntityType().setSelectedItem(item);
                    // Selecting the item may already call entityTypeChanged(false) through the
                    // listener, but that call finds the type equal to selectedEntityType and does
                    // nothing, so the panel is built here with force.
                    entityTypeChanged(true);
                }
            }

            // With no saved type, or a saved type no longer listed, the first item differs from
            // selectedEntityType and its panel is built; after a successful restore this changes
            // nothing.
            entityTypeChanged(false);
        }

        return form;
    }

    private void entityTypeChanged(boolean force) {

        String entityType = (String) ((ComboItem) form.getCmbEntityType().getSelectedItem()).getValue();

        if (force || (null == selectedEntityType) || !entityType.equals(selectedEntityType)) {

            ManagerView managerView = managerViewsByEntityType.get(entityType);

            if (null == managerView) {
                try {
                    // On InstantiationException or IllegalAccessException the error is logged and
                    // the method returns, leaving the panel and selectedEntityType unchanged.
                    managerView = new EntityManagerView(entityConfigClassesByEntityType.get(entityType).newInstance());
                    managerViewsByEntityType.put(entityType, managerView);

                } catch (InstantiationException e) {
                    logger.error("Plugin Error!", e);
                    return;

                } catch (IllegalAccessException e) {
                    logger.error("Plugin Error!", e);
                    return;
                }
            }

            form.setEntityManagerPanel(managerView.getUI());

            selectedEntityType = entityType;
        }
    }

    private void loadSettings() {
        try {
            Settings settings = ServiceRegistry.getSettingsService().fetchSettings(Security.getSecurity().getCurrentUserId(), true);

            // The key is scoped by manager name, so each manager keeps its own selection; null
            // when unset.
            selectedEntityType = settings.getProperty("SelectedManagerType:" + managerName, null);

        } catch (Exception e) {
            // On any failure the selection stays null and getUI falls back to the first type.
            logger.error(e, e);
        }
    }

    private void saveSettings() {
        try {
            Settings settings = ServiceRegistry.getSettingsService().fetchSettings(Security.getSecurity().getCurrentUserId(), true);

            settings.setProperty("SelectedManagerType:" + managerName, selectedEntityType);

            ServiceRegistry.getSettingsService().updateSettings(settings);

        } catch (Exception e) {
            logger.error(e, e);
        }
    }

    /*
     * (non-Javadoc)
     * @see com.melletec.gui.View#close()
     */
    public boolean close() {

        for (ManagerView view : managerViewsByEntityType.values()) {
            // Stops at the first view that refuses, leaving later views unasked; HashMap iteration
            // order decides which are asked first.
            if (!view.close()) {
                return false;
            }
        }

        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.melletec.gui.View#cleanup()
     */
    public void cleanup() {

        for (ManagerView view : managerViewsByEntityType.values()) {
            view.cleanup();
        }

        // Runs after the child views are cleaned up and stores the type last shown, or the
        // restored value if the form was never built.
        saveSettings();
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

}
