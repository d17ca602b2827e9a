package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.entitymanager.EntityQueryFilter;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.gui.manager.ManagerView;
import com.melletec.model.Settings;
import com.melletec.security.Security;
import com.melletec.services.ServiceRegistry;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

/**
 * EntityManagerFilterView implements a generic filter form component to be used by EntityManagerView class.
 */
public class EntityManagerFilterView implements ManagerFilterView {

    private static Logger logger = Logger.getLogger (EntityManagerFilterView.class);

    private static  Internationalizer  i18n = Internationalizer.getInternationalizer(EntityManagerFilterView.class);

    private String managerName;

    private String entityBaseName;

    private List <ManagerFilterCriteria> criteriaList;

    private EntityManagerRowProvider rowCreator;

    private EntityManagerFilterForm form;

    private EntityQueryFilter filter;

    private List<ManagerFilterCriteriaView> selectedCriteriaViewList;

    private Map <String, ManagerFilterCriteriaView> selectedCriteriaMap;

    /**
     * Constructors.
     * @param managerName the identifier of the manager that will use this filter.
     * @param entityBaseName this is the name of the managed Entity, without package info.
     * @param criteriaList the list of filter criteria to be used.
     * @param rowCreator an object implementing the EntityManagerRowProvider interface, which provides the TableRow
     *   objects for a given entity.
     */
    public EntityManagerFilterView(String managerName, String entityBaseName, List<ManagerFilterCriteria> criteriaList,
                                   EntityManagerRowProvider rowCreator) {
        this.managerName = managerName;
        this.criteriaList = criteriaList;
        this.entityBaseName = entityBaseName;
        this.rowCreator = rowCreator;
        initUI();
    }

    /**
     * Interface method. This method should be called before a query is performed, when the user has fixed the filter
     * values. It will store the current filter values in the settings.
     * @throws InvalidFilterValueException if the form contains invalid values.
     */
    public void prepareFilter() throws InvalidFilterValueException {
        // The filter is built before the settings are saved. A failure while saving is only
        // logged, so the new filter is used anyway.
        filter = new EntityManagerFilter(entityBaseName, selectedCriteriaViewList, rowCreator);
        // save the manager status in the settings
        try {
            Settings settings =
                    ServiceRegistry.getSettingsService().fetchSettings(Security.getSecurity().getCurrentUserId(), true);
            saveFilterValueSettings(settings, selectedCriteriaMap);
            ServiceRegistry.getSettingsService().updateSettings(settings);
        }
        catch (Exception e) {
            logger.error (e.getMessage(), e);
        }
    }

    /**
     * Interface method.
     * @return the current filter. Null will be returned if the prepareFilter() has not been called.
     */
    public EntityQueryFilter getFilter() {
        return filter;
    }

    /**
     * Interface method.
     * @return the filter form
     */
    public JComponent getUI() {
        return form;
    }

    /**
     * Interface method.
     * @return true if all filter criteria views can be closed.
     */
    public boolean close() {
        if (null != selectedCriteriaViewList) {
            // Views are asked in list order, and the first one that refuses stops the loop. The
            // views after it are not asked.
            Iterator iterator = selectedCriteriaViewList.iterator();
            while (iterator.hasNext()) {
                View view = (ManagerFilterCriteriaView) iterator.next();
                if (!view.close()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Interface method. Cleans up all selected filter criteria views.
     */
    public void cleanup() {
        if (null != selectedCriteriaViewList) {
            Iterator iterator = selectedCriteriaViewList.iterator();
            while (iterator.hasNext()) {
                View view = (ManagerFilterCriteriaView) iterator.next();
                view.cleanup();
            }
        }
    }

    /**
     * Interface method
     * @return the view title.
     */
    public String getTitle() {
        // A null title is returned. The filter view supplies no title of its own.
        return null;
    }

    /**
     * With no criteria the method returns before creating the form, so getUI() returns null and
     * the selected-view list and map stay null. close() and cleanup() then do nothing.
     */
    private void initUI () {
        if (null == criteriaList || criteriaList.isEmpty())
            return;

        form = new EntityManagerFilterForm ();

        Settings settings =
                ServiceRegistry.getSettingsService().fetchSettings(Security.getSecurity().getCurrentUserId(), true);

        // settings will reflect the user criteria list that will be used on the form
        setFormCriteriaList(settings);
    }

    private void setFormCriteriaList (Settings settings) {
        // determine the selected filters from the settings
        String selectedCriteriaProperty = settings.getProperty("ActiveFilters:" + managerName, "");
        List <String> criteriaNameList = stringListToList(selectedCriteriaProperty);

        // create the criteria views and insert in form
        selectedCriteriaViewList  = new Vector <ManagerFilterCriteriaView> ();
        // A TreeMap keeps the criteria sorted by name, so saveFilterValueSettings writes the
        // properties in that order.
        selectedCriteriaMap  = new TreeMap <String, ManagerFilterCriteriaView> ();
        String prefix = "SelectedFilterValues:" + managerName + ":";
        // Views are built in criteriaList order, not in the stored ActiveFilters order. Stored
        // names that match no criterion are ignored. Each criterion with stored values is seeded
        // from its "SelectedFilterValues:<manager>:<name>" property.
        for (ManagerFilterCriteria criteriaItem : criteriaList) {
            if (criteriaNameList.contains(criteriaItem.getName())) {
                ManagerFilterCriteriaView view = criteriaItem.createView();
                selectedCriteriaViewList.add(view);
                selectedCriteriaMap.put (criteriaItem.getName(), view);
                // see if the filter item has stored values
                String valuesAsString = settings.getProperty(prefix + criteriaItem.getName(), null);
                if (null != valuesAsString) {
                    view.setValuesFromString(valuesAsString);
                }
            }
        }
        form.setCriteriaViewList(selectedCriteriaViewList);
    }

    /**
     * This method is called whenever the user clicks the button for selection of filters.
     * @param managerView the manager view object that will be revalidated after the user selects criteria
     */
    public void selectFilterCriteria(ManagerView managerView) {

        Window parentWindow = SwingUtilities.getWindowAncestor (form);
        EntityManagerFilterSelectorDialog dlg =
            (parentWindow instanceof Dialog)?
              new EntityManagerFilterSelectorDialog ((Dialog)parentWindow):
              new EntityManagerFilterSelectorDialog ((Frame)parentWindow);
        Vector <String> nameList = new Vector <String> (criteriaList.size());
        Map <String, ManagerFilterCriteriaView> viewMap =
                new HashMap <String, ManagerFilterCriteriaView> (criteriaList.size());

        Settings settings =
                ServiceRegistry.getSettingsService().fetchSettings(Security.getSecurity().getCurrentUserId(), true);
        // get the criteria values and create property names
        String prefix = "SelectedFilterValues:" + managerName + ":";

        // A fresh view is built for every criterion, selected or not, so the dialog can show and
        // edit all of them. The views on the form are not touched until OK.
        for (ManagerFilterCriteria criteriaItem : criteriaList) {
            nameList.add(criteriaItem.getName());
            ManagerFilterCriteriaView view = criteriaItem.createView();
            viewMap.put(criteriaItem.getName(), view);

            // see if the filter item has stored values
            ManagerFilterCriteriaView selectedView = selectedCriteriaMap.get(criteriaItem.getName());
            // A criterion already shown on the form takes its current, possibly unsaved, values
            // from its view. Any other criterion falls back to the values stored in settings.
            String valuesAsString = (null != selectedView)?
                    selectedView.getValuesAsString():
                    settings.getProperty(prefix + criteriaItem.getName(), null);

            if (null != valuesAsString) {
                view.setValuesFromString(valuesAsString);
            }
        }

        dlg.setCriteriaList(nameList, viewMap,
                stringListToList (settings.getProperty("ActiveFilters:" + managerName, null)));
        dlg.setTitle(i18n.translateString("FiltersSelector"));
        dlg.setModal(true);
        dlg.pack();
        dlg.setLocationRelativeTo(parentWindow);
        dlg.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The result is cleared before the modal setVisible(true), which blocks until the dialog
        // closes. A stale OK therefore cannot trigger the update below.
        dlg.resetResult();
        dlg.setVisible(true);
        if (dlg.isResultOK()) {
            List <String> activeCriteriaNames = dlg.getSelectedCriteriaNames();
            // read the settings again
            settings =
                    ServiceRegistry.getSettingsService().fetchSettings(Security.getSecurity().getCurrentUserId(), true);
            // store the active criteria names
            settings.setProperty("ActiveFilters:" + managerName, stringListToString (activeCriteriaNames));
            // save filter values
            saveFilterValueSettings(settings, viewMap);
            // Values are saved for every criterion in viewMap, unselected ones included.
            // setFormCriteriaList then reads them back from this same settings object. The
            // properties must be set before that call so the new form views start from the
            // dialog's values.
            ServiceRegistry.getSettingsService().updateSettings(settings);

            setFormCriteriaList(settings);
            managerView.getUI().revalidate();
            managerView.getUI().repaint();
            managerView.performQuery();
        }
    }

    private void saveFilterValueSettings(Settings settings, Map<String, ManagerFilterCriteriaView> criteriaMap) {
        if (null ==  criteriaMap)
            return;
        String prefix = "SelectedFilterValues:" + managerName + ":";
        for (String criteriaName : criteriaMap.keySet()) {
            settings.setProperty(prefix + criteriaName, criteriaMap.get(criteriaName).getValuesAsString());
        }

    }

    // split the ":" separated list of values into an instance of List
    private static List <String> stringListToList (String listStr) {
        // Splits on ":". For example, "A:B" gives [A, B]. A null or empty string gives an empty
        // list. Trailing empty tokens are dropped by String.split, and a name containing ":" would
        // come back as two names.
        List <String> ret = new Vector <String> ();
        if (null != listStr && listStr.length() > 0) {
            for (String token : listStr.split(":")) {
                ret.add(token);
            }
        }
        return ret;
    }

    // create a string with the values of the given List. Separate the values with ":".
    private static String stringListToString (List <String> strList) {
        // This is the inverse of stringListToList. For example, [A, B] gives "A:B", and an empty
        // list gives "".
        StringBuffer sb = new StringBuffer();
        for (String itemName : strList) {
            if (0 < sb.length()) {
                sb.append(":");
            }
            sb.append(itemName);
        }
        return sb.toString();
    }
}
