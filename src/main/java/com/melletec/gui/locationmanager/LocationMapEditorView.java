package com.melletec.gui.locationmanager;

import RedCell.Assure.Fault.AlarmManager.AlarmHistory;

import com.melletec.ddi.CutThroughNotSupportedException;
import com.melletec.domain.logic.LicenseClient;
import com.melletec.gui.EditorView;
import com.melletec.gui.EditorViewContext;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.configuration.ConfigApplicationView;
import com.melletec.gui.visualization.jgraph.JGraphTopologyVisualizationAdapter;
import com.melletec.model.Equipment;
import com.melletec.model.EquipmentStateEnum;
import com.melletec.model.Location;
import com.melletec.model.LocationMap;
import com.melletec.model.LocationMapNodePosition;
import com.melletec.model.ObjectID;
import com.melletec.model.topology.Link;
import com.melletec.model.topology.Node;
import com.melletec.platform.PlatformFactory;
import com.melletec.security.Security;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.services.TopologyManagerService;
import com.melletec.services.UnsupportedTopologyVertex;
import com.melletec.services.impl.TopologyChangeEvent;
import com.melletec.ui.platform.UIEventThread;
import com.melletec.util.CutThroughPluginUtil;
import com.melletec.util.FrameUtil;
import com.melletec.util.MessageBox;
import com.dorado.common.widget.components.formlauncher.IOWFormLauncher;
import com.dorado.redcell.assure.fault.alarmwindow.ASAlarmWindowUtil;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;
import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.event.GraphSelectionListener;

import redcell.common.util.RedCellRuntimeUtil;

/**
 * Editor view for {@link com.melletec.model.LocationMap}. 
 * The driving feature of this view is the <code>JGraph</code> panel that will display the 
 * location map for a given location. More details about the logic of the view can be found bellow : 
 * 
 * <ul>
 * <li>the view will use the link end point objects (obtained via topology manager service) to <code>map</code> the content
 * of the location map (managed by this view : e.g. the equipment and locations that will be displayed on the map).</li>
 * <li>filters are supported -> the filters will be stored a string separated by ';'</li>
 * <li>the view handles the drill up
 * and down actions that will rebind the view to another location map.</li>
 * <li>on 2xMouseClick over a location the drill down operation will be executed for that location,
 * over an equipment the equipment configuration will be executed.</li>
 * </ul>
 */
public class LocationMapEditorView implements EditorView<Location> {

    private final static Logger log = Logger.getLogger(LocationMapEditorView.class);
    private final static Internationalizer i18n =
            Internationalizer.getInternationalizer(LocationMapEditorView.class);

    /**
     * The panel that will hold the JGraphicsTopologyVisualization
     */
    private LocationMapEditorPanel panel;
    /**
     * The visualization adapter used for adding node and links to the canvas
     */
    private JGraphTopologyVisualizationAdapter adapter;
    /**
     * Message listener that will listen for topology changes
     */
    private TopologyChangeListener listener;
    /**
     * Should the view stop processing topology changes ?
     */
    private boolean shouldStop = false;
    /**
     * The Root location Map
     */
    private LocationMap locationMap;
    /**
     * Store the objects wrappers
     */
    private HashMap<ObjectID, LinkEndPointWrapper> wrappers;
    /**
     * Additional callback
     */
    private LocationMapEditorContainer container;
    /**
     * Block User Interaction (mouse clicks and popup ctxMenu)
     */
    private boolean blockUserInteraction = false;

    /**
     * Set by filter changes and cleared after save or discard; while set, close() reports unsaved
     * changes.
     */
    private boolean dirty = false;

    /**
     * Map Editor view constructor.
     */
    public LocationMapEditorView(LocationMapEditorContainer container) {
        this.container = container;
        panel = new LocationMapEditorPanel();
        wrappers = new HashMap<ObjectID, LocationMapEditorView.LinkEndPointWrapper>();
        this.adapter = new JGraphTopologyVisualizationAdapter(panel.getJGraph());
        // Register event handlers
        this.registerListeners();
    }

    /**
     * Set up and register all the listeners that will handle GUI user interaction
     *
     */
    private void registerListeners() {
        panel.getJGraph().addGraphSelectionListener(new GraphSelectionListener() {

            public void valueChanged(GraphSelectionEvent event) {
                actionSelectionChanges();
            }
        });

        listener = new TopologyChangeListener();
        // The view subscribes to topology changes as soon as it is constructed.
        PlatformFactory.getApplicationLayerPlatform().getMessaging().addTopicListener("topic/TopologyChange",
                listener);
        panel.getBtnLevelUp().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                LocationMapEditorView.this.actionLevelUp();
            }
        });
        // Set up listeners for mouse events on adapter
        panel.getJGraph().addMouseListener(new TopologyUserInputMouseListener());
        //Add a MouserListener to display the tooltips for equipment
        panel.getJGraph().addMouseMotionListener(new MouseMotionAdapter() {

            Node lastLinkEnd = null;

            @Override
            public void mouseMoved(MouseEvent e) {
                // Details are shown only when the pointer enters a different end point (compared
                // by ObjectID) and are hidden once when it leaves all end points. This avoids
                // rebuilding the details on every mouse move.
                Node newLinkEnd = adapter.isLinkEndPointCellAt(e.getX(), e.getY());
                if (newLinkEnd == null) {
                    if (lastLinkEnd != null) {
                        adapter.hideLegend();
                        lastLinkEnd = null;
                    }
                } else {
                    if (lastLinkEnd == null || !lastLinkEnd.getObjectID().equals(newLinkEnd.getObjectID())) {
                        adapter.initializeObjectDetails(e.getX(), e.getY(), 10, 10, newLinkEnd);
                    }
                    lastLinkEnd = newLinkEnd;
                }
            }
        });
        // Swing for filters event
        panel.setFilterAreaListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                LocationMapEditorView.this.filtersChanged();
            }
        });
    }

    public void setEntity(Location entity) {
        this.locationMap = entity.getSingleLocationMap();
        // A location without a single map is treated as a programming error rather than a user
        // message.
        if (locationMap == null) {
            throw new AssertionError("Location map should not be null");
        }
        adapter.clearTopology();
        wrappers.clear();
        panel.getBtnLevelUp().setEnabled(hasParent());
        //Get the filters
        String display = locationMap.getDisplay();
        List<String> selFilters = null;
        // A null or empty display string means no filter is selected. Arrays.asList returns a
        // fixed-size list backed by the split array.
        if (display != null && !"".equals(display)) {
            selFilters = Arrays.asList(display.split(";"));
        } else {
            selFilters = new ArrayList<String>();
        }
        panel.setSelectedFilters(selFilters);

        if (locationMap.hasImageAssigned()) {
            //Get them image handle and set it to the panel
            Image imageMap = Toolkit.getDefaultToolkit().createImage(locationMap.getImgData());
            panel.getImagePanel().setBackgroundImage(imageMap);
        } else {
            //Remove the previous background image
            panel.getImagePanel().setBackgroundImage(null);
            // When the image is removed, validate and repaint are needed so the old background
            // disappears.
            panel.validate();
            //And repaint because this panel is tricky.
            panel.getImagePanel().repaint();
        }

        //read the attached link end points details, this means the position(x,y) and the sizes
        //of the node 
        Map<ObjectID, LocationMapNodePosition> initPositions = locationMap.getAsocNodePosition();
        //Build the wrappers for the nodes
        Node rootNode = null;
        try {
            TopologyManagerService topoService = ServiceRegistry.getTopologyManagerService();
            rootNode =
                    topoService.expandLinkEndPoint(new ObjectID(Location.class.getName(), entity.getId()));
            // Stored positions win. Nodes without one get grid slots in the order their inbound
            // links are returned.
            int x = 30, y = 30, noOfCols = 6;
            for (Link link : rootNode.getInboundLinks()) {
                Node childNode = topoService.expandLinkEndPoint(link.getAEndPoint());
                LinkEndPointWrapper childWrapper = new LinkEndPointWrapper(childNode, locationMap);
                wrappers.put(childNode.getObjectID(), childWrapper);
                LocationMapNodePosition initPosition = initPositions.get(childNode.getObjectID());
                if (initPosition != null) {
                    childWrapper.lmEndPoint.setX(initPosition.getX());
                    childWrapper.lmEndPoint.setY(initPosition.getY());
                    childWrapper.lmEndPoint.setWidht(initPosition.getWidht());
                    childWrapper.lmEndPoint.setHeight(initPosition.getHeight());
                } else {
                    // lay out nodes without a stored position on a grid
                    if (x > 50 * noOfCols) {
                        x = 30;
                        y += 50;
                    } else {
                        x += 50;
                    }
                    childWrapper.lmEndPoint.setX(x);
                    childWrapper.lmEndPoint.setY(y);
                    childWrapper.lmEndPoint.setWidht(40);
                    childWrapper.lmEndPoint.setHeight(32);
                }
                //and set the visibility of the link end point
                childWrapper.setVisible(true);
            }
        } catch (UnsupportedTopologyVertex e) {
            e.printStackTrace();
        }
    }

    public List<InvalidValue> configureEntity(Location entity) {
        //If any wrapper has been modified make sure that we updated the corespondent 
        // positions (e.g. call the updatePosition on that wrapper)
        for (LinkEndPointWrapper wrapper : wrappers.values()) {
            wrapper.updatePosition();
        }
        //clear all the node positions associated with the location map
        this.locationMap.getNodePosition().clear();
        for (LinkEndPointWrapper wrapper : wrappers.values()) {
            locationMap.getNodePosition().add(wrapper.getLmEndPoint());
        }
        //Save also the filters string
        StringBuffer bufDisplay = new StringBuffer();
        Set<String> selFilters = panel.getSelectedFilters();
        for (String filter : selFilters) {
            bufDisplay.append(filter).append(";");
        }
        locationMap.setDisplay(bufDisplay.toString());
        return new ArrayList<InvalidValue>();
    }

    public JComponent getUI() {
        return panel;
    }

    /**
     * Returns false when there are unsaved changes: either the dirty flag is set or a cell was
     * dragged. The drill down and level up actions use this to decide whether to offer saving.
     */
    public boolean close() {

        if (dirty) {
            return false;
        }

        // A cell whose canvas x or y differs from its stored position counts as an unsaved move.
        // The doubles are compared exactly, and size changes are not checked. Cells not on the
        // canvas (hidden by a filter) are ignored.
        for (LinkEndPointWrapper wrapper : wrappers.values()) {
            if (adapter.containsEndPoint(wrapper.lmEndPoint.getObjectID())) {
                Rectangle2D bounds = adapter.getLinkEndPointBounds(wrapper.lmEndPoint.getObjectID());
                if (bounds.getX() != wrapper.lmEndPoint.getX() || bounds.getY() != wrapper.lmEndPoint.getY()) {
                    //a cell has been moved
                    return false;
                }
            }
        }
        return true;
    }

    public void cleanup() {
        // stop processing topology changes
        shouldStop = true;
        PlatformFactory.getApplicationLayerPlatform().getMessaging().removeTopicListener(listener);
        //kill all reference handles
        locationMap = null;
        panel = null;
        container = null;
    }

    public String getTitle() {
        return i18n.translateString("CurrentMap", locationMap.getLocation().getName());
    }

    public void processExternalInvalidValues(List<InvalidValue> invalidValues) {
    }

    public void setEntityContext(EditorViewContext ctx) {
    }

    /**
     * This permission, checked with "write", decides whether the save prompt is offered.
     */
    public String getApplicationPermission() {
        return "Av:Topology";
    }

    private static Location loadLocation(long locationId) {
        try {
            //Get the location from the entity manager service  
            LocationMapAssembly assembly =
                    (LocationMapAssembly) ServiceRegistry.getEntityManagerService().get(
                            Location.class, locationId, "Editor");
            if (assembly == null) {
                return null;
            }
            return assembly.getEntity();
        } catch (ServiceException e) {
            return null;
        }
    }

    /**
     * Replace the GUI with the map of the given location, asking first whether
     * unsaved changes should be saved.
     * 
     * @param linkEndPointId
     *            The object id corresponding to the entity that triggers the drill down action
     */
    private void actionDrillDown(ObjectID linkEndPointId) {

        // The default is 1 (discard), so no prompt appears when nothing changed or the user lacks
        // write permission on this view, and navigation then goes ahead without saving.
        int userChoice = 1;
        if (!close() && Security.getSecurity().checkPermissions(getApplicationPermission(), "write")) {
            userChoice =
                    MessageBox.ConfirmWithCancel.showOption(getUI(), i18n.translateString("SaveConfirmation",
                            locationMap.getLocation().getName()));
        }
        // 0 = save, 1 = discard, 2 = cancel
        if (userChoice == 2) {
            return;
        } else if (userChoice == 0) {
            container.save();
            setDirty(false);
        } else if (userChoice == 1) {
            setDirty(false);
        }

        //Get the new location object
        Location newLocation = LocationMapEditorView.loadLocation((Long) linkEndPointId.getIdentifier());
        if (newLocation != null) {
            LocationMap newMap = newLocation.getSingleLocationMap();
            if (newMap != null) {
                //Begin notification of entity change
                container.changeEntity(newLocation);
            }
        } else {
            MessageBox.Error.quickShow(getUI(), i18n.translateString("LocationNotFound"));
        }
    }

    /**
     * Starts equipment configuration
     *
     * @param linkEndPointId ObjectID of the equipment
     */
    private void actionConfigureEquipment(ObjectID linkEndPointId) {
        Equipment equipment =
                ServiceRegistry.getEntityManagerService().get(Equipment.class,
                        (Long) linkEndPointId.getIdentifier());

        //Check if we have entity
        if (equipment == null) {
            MessageBox.Error.quickShow(getUI(), i18n.translateString("ErrorEquipmentNotFound"));
            return;
        } else {
            //Check equipment status
            if (equipment.getState() == EquipmentStateEnum.UNREACHABLE) {
                MessageBox.Error.quickShow(getUI(), i18n.translateString("ErrorEquipmentUnreachable"));
                return;
            }
        }
        //Check if the equipment is licensed
        if (!LicenseClient.getInstance().isLicensed(equipment)) {
            MessageBox.Error.quickShow(getUI(), i18n.translateString("ErrorEquipmentUnlicensed"));
            return;
        }
        //Create new window with the config view
        ConfigApplicationView configAppView = new ConfigApplicationView(equipment);
        // Missing configuration is not reported to the user; it is thrown as a runtime error.
        if (null == configAppView.getConfiguration()) {
            throw new RuntimeException("Configuration does not exist for equipment with euid = " +
                    equipment.getEUID());
        }
        FrameUtil.runFrame(FrameUtil.createFrame(), equipment.getName(), configAppView, 880, 700, true);
    }

    private void actionLevelUp() {

        // Same save, discard or cancel prompt as in actionDrillDown.
        int userChoice = 1;
        if (!close() && Security.getSecurity().checkPermissions(getApplicationPermission(), "write")) {
            userChoice =
                    MessageBox.ConfirmWithCancel.showOption(getUI(), i18n.translateString("SaveConfirmation",
                            locationMap.getLocation().getName()));
        }
        // 0 = save, 1 = discard, 2 = cancel
        if (userChoice == 2) {
            return;
        } else if (userChoice == 0) {
            container.save();
            setDirty(false);
        } else if (userChoice == 1) {
            setDirty(false);
        }

        //Get the root & parent objectID
        Location entity = this.locationMap.getLocation();
        Location pLocation = entity.getParent();
        // The parent is reloaded through the entity manager, which returns null when the load
        // fails.
        pLocation = LocationMapEditorView.loadLocation(pLocation.getId());
        if (pLocation != null) {
            container.changeEntity(pLocation);
        } else {
            MessageBox.Error.quickShow(getUI(), i18n.translateString("LocationNotFound"));
        }
    }

    private void actionSelectionChanges() {
        Node selected = adapter.getSelectedEndPoint();
        if (selected == null) {
            return;
        }
        adapter.setLegend(selected);
    }

    /**
     * Executed by the mouse listener this will build the context menu (right click menu)
     * 
     * @param selected
     *            The selected topology node or <code>null</code>
     * @param ev
     *            The event that triggered the context menu
     */
    private void actionShowCtxMenu(Node selected, MouseEvent ev) {
        // The same popup menu is reused, so earlier items are removed before it is rebuilt.
        panel.getCtxMenu().removeAll();
        if (selected == null) {
            log.debug("Build ctx menu for map");
            JMenuItem levelUpItem = new JMenuItem(new LevelUpAction(i18n.translateString("LevelUp")));
            levelUpItem.setEnabled(hasParent());
            panel.getCtxMenu().add(levelUpItem);
        } else if (selected.getObjectID().getClassName().equals(Location.class.getName())) {
            log.debug("Build ctx menu for location");
            panel.getCtxMenu().add(
                    new JMenuItem(new DrillDownAction(selected.getObjectID(), i18n
                            .translateString("DrillDown"))));
        } else {
            log.debug("Build ctx menu for equipment");
            //Add the configure
            panel.getCtxMenu().add(
                    new JMenuItem(new ConfigureEquipmentAction(selected.getObjectID(), i18n
                            .translateString("Configure"))));
            //Add the cut though

            panel.getCtxMenu().add(
                    new JMenuItem(new CutThroughAction(selected.getObjectID(), i18n
                            .translateString("CutThrough"))));
            // Add the Open Alarms Item
            JMenuItem openAlarms =
                    new JMenuItem(new OpenAlarmsAction(selected.getObjectID(), i18n
                            .translateString("OpenAlarms")));
            panel.getCtxMenu().add(openAlarms);
        }
        panel.getCtxMenu().show(ev.getComponent(), ev.getX(), ev.getY());
    }

    /**
     * Performs the 'cut-through' for the selected equipment.
     * 
     * @param selectedEndPointID ObjectID of the equipment
     */
    private void actionCutThrogh(ObjectID selectedEndPointID) {
        Equipment equipment =
                ServiceRegistry.getEntityManagerService().get(Equipment.class,
                        (Long) selectedEndPointID.getIdentifier());
        if (equipment != null) {
            try {
                CutThroughPluginUtil.performCutThrough(equipment);
            } catch (CutThroughNotSupportedException e) {
                // An unsupported cut-through shows an alert naming the equipment; any other
                // failure shows a generic error.
                MessageBox.Alert.quickShow(i18n.translateString(
                        "CutThroughNotSupportedError", equipment.getName()));
            } catch (Exception e) {
                MessageBox.Error.quickShow(i18n.translateString("CutThroughFailedError"));
            }
        } else {
            MessageBox.Error.quickShow(getUI(), i18n.translateString("ErrorEquipmentNotFound"));
        }
    }

    private void actionOpenAlarms(ObjectID selectedEndPointID) {
        Equipment equipment =
                ServiceRegistry.getEntityManagerService().get(Equipment.class,
                        (Long) selectedEndPointID.getIdentifier());
        // An unknown equipment silently does nothing, unlike the other equipment actions, which
        // show an error.
        if (equipment != null) {
            String _objectName = equipment.getName();
            IOWFormLauncher _launcher = container.getFormLauncher();
            Hashtable _hashTable = RedCellRuntimeUtil.createParameterHash(_launcher);
            // The alarm history is opened filtered on this equipment's id, with user filtering
            // turned off. A title is added only when the equipment has a non-empty name.
            _hashTable.put(ASAlarmWindowUtil.ALLOWFILTER, new Boolean(false));
            if (_objectName != null && !_objectName.equals("")) {
                _hashTable.put("_title", "Event History - " + _objectName);
            }
            _hashTable.put(ASAlarmWindowUtil.MOHANDLE, equipment.getId());
            _hashTable.put("LAUNCHING_ALARM_HISTORY_WITH_FILTER", new Boolean(true));
            try {
                _launcher.showPanel(new Object[] { AlarmHistory.class.getName(), _hashTable });
            } catch (Exception _e) {
                _e.printStackTrace();
            }
        }
    }

    /**
     * Refresh the vertex i.e. its associated wrapper, and any other cells dependand on it.
     * 
     * @param vertex the changed vertex
     */
    synchronized private void refreshVertex(Node vertex) {
        log.debug("refreshVertex[ " + vertex.getName() + " " + vertex.getObjectID().getClassName() + " ]");

        // After cleanup the location map is null, so events still queued on the UI thread are
        // ignored.
        if (locationMap != null) {
            Long locationID = locationMap.getLocation().getId();
            //if the vertex is the location on which the map is 
            // than we should reinitalize the wrappers here
            if (vertex.getObjectID().getClassName().equals(Location.class.getName()) &&
                    ((Long) vertex.getObjectID().getIdentifier()).equals(locationID)) {
                // A change to the displayed location itself can add or remove children, so the
                // whole wrapper set is rebuilt. Other changes only touch the matching wrapper, and
                // vertices without a wrapper are ignored.
                initWrappers(vertex);
            } else {
                LinkEndPointWrapper wrapper = wrappers.get(vertex.getObjectID());
                if (wrapper != null) {
                    wrapper.refreshVertex(vertex);
                }
            }
        }
    }

    /**
     * @return <code>true</code> if the location associated with the location map has a parent
     */
    private boolean hasParent() {
        // Requires a bound location map, so it must not be called before setEntity or after
        // cleanup.
        return locationMap.getLocation().getParent() != null;
    }

    /**
     * A wrapper around the vertex objects
     */
    private class LinkEndPointWrapper {

        Node vertex;
        LocationMapNodePosition lmEndPoint;
        boolean visible = false;

        /**
         * These default position and size values are overwritten by both callers before the
         * wrapper is shown.
         */
        public LinkEndPointWrapper(Node linkEndPoint, LocationMap map) {
            vertex = linkEndPoint;
            lmEndPoint = new LocationMapNodePosition();
            lmEndPoint.setObjectID(linkEndPoint.getObjectID());
            lmEndPoint.setX(100.0);
            lmEndPoint.setY(100.0);
            lmEndPoint.setHeight(20.0);
            lmEndPoint.setWidht(43.0);
            lmEndPoint.setLocationMap(map);
        }

        /**
         * The new vertex will contain a different set of inbound / outbound links.
         * We will remove from releated endpoints references to the removed links,
         * add the new links to them and refresh this wrapper and its neighbours.
         * 
         * @param vertex
         *            The new vertex
         */
        public void refreshVertex(Node vertex) {
            //1. get the links that will be removed
            ArrayList<Link> linksToRemove = new ArrayList<Link>();

            // These are links the old vertex had as inbound that the new vertex lacks. They are
            // removed from the outbound list of the wrapper at their A end.
            HashSet<Link> oldInbound = new HashSet<Link>(this.vertex.getInboundLinks());
            oldInbound.removeAll(vertex.getInboundLinks());
            // remove the links to be removed from the older inbounds
            for (Link link : oldInbound) {
                LinkEndPointWrapper wrapper = wrappers.get(link.getAEndPoint());
                if (wrapper != null) {
                    wrapper.getVertex().getOutboundLinks().remove(link);
                }
            }

            HashSet<Link> oldOutbound = new HashSet<Link>(this.vertex.getOutboundLinks());
            oldInbound.removeAll(vertex.getOutboundLinks());
            // remove the links to be removed from the older outbounds
            for (Link link : oldOutbound) {
                LinkEndPointWrapper wrapper = wrappers.get(link.getZEndPoint());
                if (wrapper != null) {
                    wrapper.getVertex().getInboundLinks().remove(link);
                }
            }
            linksToRemove.addAll(oldInbound);
            linksToRemove.addAll(oldOutbound);

            for (Link link : linksToRemove) {
                if (adapter.containsLink(link.getLinkId())) {
                    adapter.removeLink(link.getLinkId());
                }
            }

            //recreate the links associated with the current entry
            //  to do this we get the remote wrappers and add to them the new link
            this.vertex = vertex;

            //Find affected neighbours
            ArrayList<LinkEndPointWrapper> neighbours = new ArrayList<LinkEndPointWrapper>();
            // Each neighbour on the other end of a current link gets the link added to its own
            // list and is scheduled for a redraw. A neighbour linked in both directions is listed
            // twice and redrawn twice.
            for (Link link : vertex.getInboundLinks()) {
                LinkEndPointWrapper other = wrappers.get(link.getAEndPoint());
                if (other != null) {
                    other.vertex.getOutboundLinks().add(link);
                    neighbours.add(other);
                }
            }
            for (Link link : vertex.getOutboundLinks()) {
                LinkEndPointWrapper other = wrappers.get(link.getZEndPoint());
                if (other != null) {
                    other.vertex.getInboundLinks().add(link);
                    neighbours.add(other);
                }
            }
            this.vertex = vertex;

            //Since for the current wrapper we have update the binding just call the LinkEndPointChanged       
            if (isVisible()) {
                adapter.linkEndPointChanged(this.vertex);
            }
            //schedule all for refresh including this
            neighbours.add(this);
            for (LinkEndPointWrapper wrapper : neighbours) {
                wrapper.refreshVisual();
            }
        }

        /**
         * Perform the visual refresh for this wrapper
         */
        public void refreshVisual() {
            // A hidden wrapper is taken off the canvas entirely: its links first, then its own
            // cell.
            if (visible == false) {
                for (Link link : getAllLinks()) {
                    if (adapter.containsLink(link.getLinkId())) {
                        adapter.removeLink(link.getLinkId());
                    }
                }
                if (adapter.containsEndPoint(vertex.getObjectID())) {
                    adapter.removeLinkEndPoint(vertex);
                }
                return;
            }

            if (adapter.containsEndPoint(vertex.getObjectID()) == false) {
                adapter.addLinkEndPoint(vertex, lmEndPoint.getX(), lmEndPoint.getY(), lmEndPoint.getWidht(),
                        lmEndPoint.getHeight());
            }
            // A link is drawn only when the wrapper at the other end exists and is visible.
            for (Link link : vertex.getInboundLinks()) {
                ObjectID otherSide = link.getAEndPoint();
                LinkEndPointWrapper other = wrappers.get(otherSide);
                if (other == null || other.isVisible() == false) {
                    continue;
                }
                adapter.updateLink(link);
            }
            for (Link link : vertex.getOutboundLinks()) {
                ObjectID otherSide = link.getZEndPoint();
                LinkEndPointWrapper other = wrappers.get(otherSide);
                if (other == null || other.isVisible() == false) {
                    continue;
                }
                adapter.updateLink(link);
            }
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            // The stored flag is true only when visibility is requested and the filters allow the
            // class, and the canvas is redrawn only if that result differs from the current flag.
            // For example, asking to show a wrapper whose class is filtered out leaves it hidden,
            // with no redraw if it was already hidden.
            boolean refresh = (visible && shouldDisplayVertex(this)) != this.visible;
            this.visible = visible && shouldDisplayVertex(this);
            if (refresh) {
                this.refreshVisual();
            }
        }

        private List<Link> getAllLinks() {
            ArrayList<Link> links = new ArrayList<Link>();
            links.addAll(vertex.getOutboundLinks());
            links.addAll(vertex.getInboundLinks());
            return links;
        }

        /**
         * Update the position of this wrapper
         * @return <code>true</code> if the cell has been moved
         */
        public boolean updatePosition() {
            boolean cellMoved = false;
            if (adapter.containsEndPoint(lmEndPoint.getObjectID())) {
                Rectangle2D bounds = adapter.getLinkEndPointBounds(lmEndPoint.getObjectID());
                if (bounds.getX() != lmEndPoint.getX() || bounds.getY() != lmEndPoint.getY()) {
                    cellMoved = true;
                }
                lmEndPoint.setX(bounds.getX());
                lmEndPoint.setY(bounds.getY());
                lmEndPoint.setWidht(bounds.getWidth());
                lmEndPoint.setHeight(bounds.getHeight());
            }

            log.debug("updatePosition.cellMoved=" + cellMoved);
            return cellMoved;
        }

        public LocationMapNodePosition getLmEndPoint() {
            return lmEndPoint;
        }

        /**
         * Retrieve the vertex associated with this wrapper
         */
        public Node getVertex() {
            return vertex;
        }
    }

    /**
     * A JMS listener that will trigger the refresh for topology changes (e.g. when the 
     * inbound/outbound links are changed)
     */
    private class TopologyChangeListener implements MessageListener {

        public void onMessage(Message msg) {
            try {
                if (shouldStop) {
                    // Dont update anything once the view has stopped
                    return;
                }
                // This runs on the messaging thread, so the refresh is handed over to the UI
                // thread. Only JMSException is caught here.
                ObjectMessage objMsg = (ObjectMessage) msg;
                final TopologyChangeEvent evt = (TopologyChangeEvent) objMsg.getObject();
                UIEventThread.asyncExec(new Runnable() {

                    public void run() {
                        refreshVertex(evt.getVertex());
                    }
                });
            } catch (JMSException e) {
                log.error(e, e);
            }
        }
    }

    /**
     * Mouse listener to get user mouse actions
     */
    private class TopologyUserInputMouseListener extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent ev) {
            if (blockUserInteraction) {
                return;
            }
            Node selected = adapter.getSelectedEndPoint();
            log.debug("Caught mouseClicked event. No of clicks : " + ev.getClickCount());
            log.debug("Selected node : " + selected);
            if (selected != null) {
                // If double clicked, drill down
                if (ev.getClickCount() == 2) {
                    ObjectID linkEndPointId = selected.getObjectID();
                    if (linkEndPointId.getClassName().equals(Location.class.getName())) {
                        LocationMapEditorView.this.actionDrillDown(linkEndPointId);
                    } else {
                        actionConfigureEquipment(linkEndPointId);
                    }
                }
            }
        }

        @Override
        public void mousePressed(MouseEvent ev) {
            log.debug("Caught mousePressed event. isPopupTrigger=" + ev.isPopupTrigger());
            if (blockUserInteraction) {
                return;
            }
            // Which event is the popup trigger depends on the platform, so both press and release
            // are checked.
            if (ev.isPopupTrigger()) {
                Node selected = adapter.getSelectedEndPoint();
                actionShowCtxMenu(selected, ev);
            }
        }

        @Override
        public void mouseReleased(MouseEvent ev) {
            log.debug("Caught mouseReleased event. isPopupTrigger=" + ev.isPopupTrigger());
            if (blockUserInteraction) {
                return;
            }
            if (ev.isPopupTrigger()) {
                Node selected = adapter.getSelectedEndPoint();
                actionShowCtxMenu(selected, ev);
            }
        }
    }

    private class DrillDownAction extends AbstractAction {

        private ObjectID selectedEndPointID;

        public DrillDownAction() {
        }

        public DrillDownAction(ObjectID selectedEndPointID, String name) {
            super(name);
            this.selectedEndPointID = selectedEndPointID;
        }

        public void actionPerformed(ActionEvent e) {
            LocationMapEditorView.this.actionDrillDown(selectedEndPointID);
        }

        public void setSelectedEndPointID(ObjectID selectedEndPointID) {
            this.selectedEndPointID = selectedEndPointID;
        }
    }

    private class LevelUpAction extends AbstractAction {

        public LevelUpAction(String name) {
            super(name);
        }

        public void actionPerformed(ActionEvent e) {
            LocationMapEditorView.this.actionLevelUp();
        }
    }

    private class ConfigureEquipmentAction extends AbstractAction {

        private ObjectID selectedEndPointID;

        public ConfigureEquipmentAction() {
        }

        public ConfigureEquipmentAction(ObjectID selectedEndPointID, String name) {
            super(name);
            this.selectedEndPointID = selectedEndPointID;
        }

        public void actionPerformed(ActionEvent e) {
            actionConfigureEquipment(selectedEndPointID);
        }

        public void setSelectedEndPointID(ObjectID selectedEndPointID) {
            this.selectedEndPointID = selectedEndPointID;
        }
    }

    private class CutThroughAction extends AbstractAction {

        private ObjectID selectedEndPointID;

        public CutThroughAction() {
        }

        public CutThroughAction(ObjectID selectedEndPointID, String name) {
            super(name);
            this.selectedEndPointID = selectedEndPointID;
        }

        public void actionPerformed(ActionEvent e) {
            actionCutThrogh(selectedEndPointID);
        }

        public void setSelectedEndPointID(ObjectID selectedEndPointID) {
            this.selectedEndPointID = selectedEndPointID;
        }
    }

    private class OpenAlarmsAction extends AbstractAction {

        private ObjectID selectedEndPointID;

        public OpenAlarmsAction() {
        }

        public OpenAlarmsAction(ObjectID selectedEndPointID, String name) {
            super(name);
            this.selectedEndPointID = selectedEndPointID;
        }

        public void actionPerformed(ActionEvent e) {
            actionOpenAlarms(selectedEndPointID);
        }

        public void setSelectedEndPointID(ObjectID selectedEndPointID) {
            this.selectedEndPointID = selectedEndPointID;
        }
    }

    @Override
    public void setClientData(Object data) {
    }

    private void filtersChanged() {
        //Update visibility for each cell
        Set<String> filterClasses = panel.getFilterClasses();
        Set<String> selectedFilters = panel.getSelectedFilters();
        for (LinkEndPointWrapper wrapper : wrappers.values()) {
            //check if the cell should be visible
            String wrapperClassName = wrapper.vertex.getObjectID().getClassName();
            // Only classes listed as filterable are touched; all other cells keep their
            // visibility. The position is saved before hiding so the cell comes back where it was.
            if (filterClasses.contains(wrapperClassName)) {
                if (!selectedFilters.contains(wrapperClassName) && wrapper.isVisible()) {
                    wrapper.updatePosition();
                    wrapper.setVisible(false);
                }
                if (selectedFilters.contains(wrapperClassName) && !wrapper.isVisible()) {
                    wrapper.setVisible(true);
                }
            }
        }
        // Any filter change counts as unsaved, even when no cell changed visibility.
        setDirty(true);
    }

    private boolean shouldDisplayVertex(LinkEndPointWrapper wrapper) {
        //Filtered classes are displayed only when their filter is selected
        Set<String> filterClasses = panel.getFilterClasses();
        Set<String> selectedFilters = panel.getSelectedFilters();
        String className = wrapper.vertex.getObjectID().getClassName();
        // Classes outside the filterable set are always shown.
        if (filterClasses.contains(className)) {
            return selectedFilters.contains(className);
        }
        return true;
    }

    /**
     * Rebuilds the wrappers when the displayed location itself changes. Existing wrappers keep
     * their positions and visibility, and new children are laid out on a grid.
     */
    synchronized private void initWrappers(Node rootNode) {
        log.debug("initWrappers[ " + rootNode.getName() + " ]");
        HashMap<ObjectID, LinkEndPointWrapper> newWrappers = new HashMap<ObjectID, LinkEndPointWrapper>();
        try {
            int x = 30, y = 30, noOfCols = 6;
            for (Link link : rootNode.getInboundLinks()) {
                Node childNode =
                        ServiceRegistry.getTopologyManagerService().expandLinkEndPoint(link.getAEndPoint());
                // An end point that cannot be expanded is skipped and gets no wrapper.
                if (childNode == null) {
                    continue;
                }

                LinkEndPointWrapper childWrapper = wrappers.get(childNode.getObjectID());
                if (childWrapper == null) {
                    log.debug("Node not found in wrappers");

                    childWrapper = new LinkEndPointWrapper(childNode, locationMap);
                    newWrappers.put(childNode.getObjectID(), childWrapper);

                    // lay out new nodes on a grid
                    if (x > 50 * noOfCols) {
                        x = 30;
                        y += 50;
                    } else {
                        x += 50;
                    }
                    childWrapper.lmEndPoint.setX(x);
                    childWrapper.lmEndPoint.setY(y);
                    childWrapper.lmEndPoint.setWidht(40);
                    childWrapper.lmEndPoint.setHeight(32);

                    //and set the visibility of the link end point
                    childWrapper.setVisible(true);
                } else {
                    log.debug("Node " + childNode.getName() + " found in wrappers");

                    // A reused wrapper first takes its current canvas bounds. This has to happen
                    // before clearTopology below, which removes the cells those bounds are read
                    // from.
                    childWrapper.updatePosition();
                    childWrapper.vertex = childNode;
                    newWrappers.put(childNode.getObjectID(), childWrapper);
                }
            }
            // The map's contents are replaced rather than the reference, so this map is the one
            // that lookups by ObjectID see. Children that are no longer inbound to the root lose
            // their wrapper.
            this.wrappers.clear();
            this.wrappers.putAll(newWrappers);
            // The canvas is rebuilt from scratch, so cells of dropped children disappear and every
            // remaining wrapper is redrawn according to its visible flag.
            adapter.clearTopology();
            for (LinkEndPointWrapper linkEndPoint : wrappers.values()) {
                linkEndPoint.refreshVisual();
            }
        } catch (UnsupportedTopologyVertex e) {
            e.printStackTrace();
        }
    }

    public String getHelpTopic() {
        return "location_map";
    }

    public void setDirty(boolean flag) {
        dirty = flag;
    }

}
