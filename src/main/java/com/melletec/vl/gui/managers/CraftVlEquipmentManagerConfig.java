/*
 * Sets up the equipment manager for craft use. It defines seven table columns, the list of actions
 * with Configure as the default, and a CraftVlEquipmentRowProvider built from the columns'
 * attribute names. Its results view keeps the user's selection across data refreshes and re-sorts,
 * shows the current row count, and admits only base-station entities when one is added. Loading
 * the class also starts a single background pass that deletes SUs with no associated AU and RBs
 * with no associated BU.
 */
package com.melletec.vl.gui.managers;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityQueryResults;
import com.melletec.entitymanager.EntityQueryStrategy;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.UIIconFactory;
import com.melletec.gui.equipmentmanager.AbstractEquipmentManagerConfig;
import com.melletec.gui.manager.SortView;
import com.melletec.gui.manager.generic.EntityManagerColumn;
import com.melletec.gui.manager.generic.EntityManagerResultView;
import com.melletec.gui.manager.generic.EntityManagerRowComparator;
import com.melletec.gui.manager.generic.EntityManagerRowDisplayComparator;
import com.melletec.gui.manager.generic.EntityManagerSortByIdNoUI;
import com.melletec.gui.manager.generic.IconEntityManagerRowTableModel;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.gui.manager.generic.ManagerResultsView;
import com.melletec.model.Equipment;
import com.melletec.services.EntityManagerService;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.vl.model.VlBaseStation;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.model.VlSU;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;

import org.apache.log4j.Logger;

public class CraftVlEquipmentManagerConfig extends AbstractEquipmentManagerConfig {

    /** Log4j Logger */
    private static final Logger logger = Logger.getLogger(CraftVlEquipmentManagerConfig.class);

    /**
     * Column titles and the Import/Export actions are translated with VlEquipmentRowProvider's
     * bundle.
     */
    public static final Internationalizer i18nLocal = Internationalizer.getInternationalizer(VlEquipmentRowProvider.class);

    /**
     * Parallel to COLUMN_ATTRIB_NAMES, so entry i of each describes column i.
     */
    private static String[] COLUMN_NAMES = new String[] { "Name", "TypeAndModel", "IPAddress", "MACAddress", "State",
            "RunningSWVersion", "HWRevision" };

    /**
     * An empty name at index 1 means no attribute is read for that column; the row provider fills
     * TypeAndModel itself. The RunningSWVersion column reads the "FirmwareVersion" attribute.
     */
    private static String[] COLUMN_ATTRIB_NAMES = new String[] { "Name", "", "IPAddress", "MACAddress", "State",
            "FirmwareVersion", "HWRevision" };

    /**
     * Filled by doInit in display order and returned by getDeclaredActions.
     */
    private List<ManagerAction> declaredActions;

    private ManagerAction defaultAction;

    /**
     * Static, so one thread exists per class load. It runs its cleanup pass once, since a Thread
     * cannot be started twice.
     */
    private static Thread refreshSURBListThread = new Thread(new Runnable() {
        @Override
        public void run() {
            // The pass deletes orphans: SUs with no AU, then RBs with no BU.
            EntityManagerService entityService = ServiceRegistry.getEntityManagerService();

            List<? extends VlSU> sus = entityService.retrieveAll(VlSU.class);
            for (VlSU su : sus) {
                if (su.getAssociatedAU() == null) {
                    deleteDevice(entityService, su);
                }
            }

            List<? extends VlRB> rbs = entityService.retrieveAll(VlRB.class);
            for (VlRB rb : rbs) {
                if (rb.getAssociatedBU() == null) {
                    deleteDevice(entityService, rb);
                }
            }
        }

        // A failed delete is logged and skipped, so the rest of the pass still runs.
        private void deleteDevice(EntityManagerService entityService, VlEquipment equip) {
            try {
                entityService.delete(equip);
            } catch (ServiceException e) {
                logger.warn("Could not delete equip " + equip, e);
            }
        }

    });

    // start the cleanup thread when the class is loaded
    static {
        // Started during class initialization, before any instance is built.
        refreshSURBListThread.start();
    }

    /**
     * doInit reads columns when building the row provider, so columns must already be filled by
     * then.
     */
    public CraftVlEquipmentManagerConfig() {
        super();
        doInit();
    }

    @Override
    protected int getPageSize() {
        return 0;
    }

    public CraftVlEquipmentManagerConfig(int maxSelection) {
        super(maxSelection);
        doInit();
    }

    @Override
    public ManagerResultsView getResultsView() {
        // Each row icon is requested with flags value 2, which VlEquipmentUIIconFactory's
        // EquipmentIcon treats as the request for a status background.
        return new EntityManagerResultView(new IconEntityManagerRowTableModel(getEntityRowProvider(), getColumnTitles()) {
            private static final long serialVersionUID = 8621736543199890828L;

            protected Icon getIcon(Serializable entity) {
                return UIIconFactory.getIcon(entity, 2);
            }
        }, getColumns()) {
            @Override
            protected void replaceData(EntityQueryResults data) {
                // The selection is captured before the rows are replaced, so it can be re-applied
                // by entity id afterwards.
                List<EntityManagerRow> oldSelection = getSelection();

                tableModel.replaceData(data.getData());

                // A negative sortedColumn means no sort is active, so new rows keep the order in
                // which they arrived. Otherwise the direction flag is flipped before sortByColumn
                // re-sorts the new rows by that column.
                if (sortedColumn >= 0) {
                    sortedAscending = !sortedAscending;
                    sortByColumn(sortedColumn);
                }

                updateSelection(oldSelection);
            }

            protected void sortData(Comparator<EntityManagerRow> comparator) {
                List<EntityManagerRow> oldSelection = getSelection();
                tableModel.sortData(comparator);
                updateSelection(oldSelection);
            }

            // Re-selects every new row whose equipment id equals that of an old selected row. For
            // example, old ids 7 and 9 with new row order [9, 3, 7] select indexes 0 and 2. Every
            // row entity must be an Equipment.
            private void updateSelection(List<EntityManagerRow> oldSelection) {
                for (EntityManagerRow oldRow : oldSelection) {
                    int index = 0;
                    for (EntityManagerRow row : tableModel.getRows()) {
                        if (((Equipment) row.getEntity()).getId() == ((Equipment) oldRow.getEntity()).getId()) {
                            form.getResultTable().getSelectionModel().addSelectionInterval(index, index);
                        }
                        index++;
                    }
                }
            }

            @Override
            protected void updateResultsDescription(Integer totalResultCount) {
                // totalResultCount is ignored; the text shows how many rows the table now holds.
                form.getLblResultDescription().setText(
                        i18n.translateString("ResultsDescriptionCurrent", new Object[] { tableModel.getRowCount() }));
            }

            @Override
            public void entityAdded(EntityManagerRow entity) {
                // Additions that are null, carry no entity, or are not a VlBaseStation are dropped
                // silently.
                if (null != entity && null != entity.getEntity() && entity.getEntity() instanceof VlBaseStation) {
                    super.entityAdded(entity);
                }
            }
        };
    }

    @Override
    public SortView getSortView() {
        return new EntityManagerSortByIdNoUI();
    }

    @Override
    public EntityQueryStrategy getQueryStrategy() {
        return new CraftVlQueryStrategy();
    }

    @Override
    protected void init() {
        // Columns 0 to 4 sort with EntityManagerRowComparator; the two version columns, 5 and 6,
        // use EntityManagerRowDisplayComparator.
        columns = new Vector<EntityManagerColumn>();
        columns.add(new EntityManagerColumn(COLUMN_NAMES[0], COLUMN_ATTRIB_NAMES[0], i18nLocal
                .translateString(COLUMN_NAMES[0]), new EntityManagerRowComparator(0)));
        columns.add(new EntityManagerColumn(COLUMN_NAMES[1], COLUMN_ATTRIB_NAMES[1], i18nLocal
                .translateString(COLUMN_NAMES[1]), new EntityManagerRowComparator(1)));
        columns.add(new EntityManagerColumn(COLUMN_NAMES[2], COLUMN_ATTRIB_NAMES[2], i18nLocal
                .translateString(COLUMN_NAMES[2]), new EntityManagerRowComparator(2)));
        columns.add(new EntityManagerColumn(COLUMN_NAMES[3], COLUMN_ATTRIB_NAMES[3], i18nLocal
                .translateString(COLUMN_NAMES[3]), new EntityManagerRowComparator(3)));
        columns.add(new EntityManagerColumn(COLUMN_NAMES[4], COLUMN_ATTRIB_NAMES[4], i18nLocal
                .translateString(COLUMN_NAMES[4]), new EntityManagerRowComparator(4)));
        columns.add(new EntityManagerColumn(COLUMN_NAMES[5], COLUMN_ATTRIB_NAMES[5], i18nLocal
                .translateString(COLUMN_NAMES[5]), new EntityManagerRowDisplayComparator(5)));
        columns.add(new EntityManagerColumn(COLUMN_NAMES[6], COLUMN_ATTRIB_NAMES[6], i18nLocal
                .translateString(COLUMN_NAMES[6]), new EntityManagerRowDisplayComparator(6)));
    }

    @Override
    protected String getBaseName() {
        return VlBaseStation.class.getName();
    }

    @Override
    protected final List<ManagerAction> getDeclaredActions() {
        return declaredActions;
    }

    @Override
    protected final ManagerAction getDefaultAction() {
        return defaultAction;
    }

    @Override
    public String getHelpTopic() {
        return "ngnms.vl.help.equipment_editor";
    }

    private void doInit() {
        // The order of the adds below is the order of the actions in the list.
        declaredActions = new ArrayList<ManagerAction>();

        // Declare the existing actions;
        ManagerAction newAction = new CraftNewManagerAction();
        declaredActions.add(newAction);
        VlEquipmentManagerAction configAction = new VlEquipmentManagerAction(
                "Configure", 1);
        declaredActions.add(configAction);
        VlEquipmentManagerAction editAction = new VlEquipmentManagerAction("Edit",
                1);
        declaredActions.add(editAction);
        VlEquipmentManagerAction deleteAction = new VlEquipmentManagerAction("Delete",
                1);
        declaredActions.add(deleteAction);

        VlEquipmentManagerAction cutThroughAction = new VlEquipmentManagerAction(
                "CutThrough", 1);
        declaredActions.add(cutThroughAction);

        VlEquipmentManagerAction ImportCSVAction = new VlEquipmentManagerAction(
                "Import", 1, i18nLocal);
        declaredActions.add(ImportCSVAction);

        VlEquipmentManagerAction ExportCSVAction = new VlEquipmentManagerAction(
                "Export", 1, i18nLocal);
        declaredActions.add(ExportCSVAction);

        CraftOpenSUManagerAction openSuAction = new CraftOpenSUManagerAction();
        declaredActions.add(openSuAction);

        CraftSetIPManagerAction setIpAction = new CraftSetIPManagerAction();
        declaredActions.add(setIpAction);

        // Configure is the action run when no other action is chosen explicitly.
        defaultAction = configAction;

        // The attribute names follow column order, and the row provider relies on that when it
        // fills values by position.
        List<String> attrNames = getColumnAttributeNames(columns);
        entityRowProvider = new CraftVlEquipmentRowProvider(attrNames);

        // No filter criteria are set.
        filterCriteria = null;
    }
}
