package com.melletec.vl.gui.util;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.configuration.ConfigApplicationView;
import com.melletec.gui.equipmentmanager.AbstractEquipmentManagerConfig;
import com.melletec.mediation.MOAccessSession;
import com.melletec.model.Equipment;
import com.melletec.platform.PlatformRuntime;
import com.melletec.services.EntityManagerService;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModelPanelController;
import com.melletec.util.FrameUtil;
import com.melletec.util.IpAddress;
import com.melletec.util.MessageBox;
import com.melletec.util.PlatformConfiguration;
import com.melletec.util.version.impl.DefaultVersion;
import com.melletec.vl.ddi.VlSynchronizationStrategyUtil;
import com.melletec.vl.gui.task.WaitComponent;
import com.melletec.vl.gui.task.WaitComponentListener;
import com.melletec.vl.mo.VlSysInfoScalar;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.util.VlEquipmentUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;
import org.hibernate.UnresolvableObjectException;

public class VlGUIUtil extends VlGUIValidation{

    private static final boolean HIDE_SYNCH_BUTTON = true;

    /**
     * Used in {@link #dynamicAdjustComboPopupSize(JComboBox, boolean)}
     */
    private static final int HEIGHT_ADVANCE = 5;

    /**
     * Used in {@link #dynamicAdjustComboPopupSize(JComboBox, boolean)}
     */
    private static final int WIDTH_ADVANCE = 10;

    private static final Logger logger = Logger.getLogger(VlGUIUtil.class);

    /**
     * Used to determine the height of combo box popup.
     */
    private static final int MAX_COMBO_HEIGHT = 200;

    private static final Internationalizer i18n = Internationalizer.getInternationalizer(VlGUIUtil.class);

    private static final String LOWER_SW_VERSION = i18n.translateString("LowerSWVersion");

    /**
     * Opens equipment's configuration screen according to its type
     *
     * @param eq
     *            equipment to open configuration for
     */
    public static void openConfiguration(final VlEquipment eq) {
        if (eq.hasSupportedRunningSWVersion()) {
            // This local i18n hides the static one, so the title key is looked up in the
            // AbstractEquipmentManagerConfig bundle.
            Internationalizer i18n = Internationalizer.getInternationalizer(AbstractEquipmentManagerConfig.class);
           
            ConfigApplicationView configAppView = 
                new ConfigApplicationView(eq, HIDE_SYNCH_BUTTON) {
                
                @Override
                public boolean close() {
                    // The equipment is read after super.close(). Only on a local platform is a
                    // VlRB removed from the entity store when the window closes. The method
                    // returns true whatever super.close() returned.
                    super.close();
                    Equipment eq = getConfiguration().getEquipment();
                    if (PlatformConfiguration.isLocalPlatform() &&
                        eq instanceof VlRB) {
                        EntityManagerService entityService = 
                            ServiceRegistry.getEntityManagerService();
                        try {
                            entityService.delete(eq);
                        } catch (ServiceException e) {
                            // UnresolvableObjectException, caught next, is Hibernate's signal that
                            // the row is gone. It is logged only at debug level because the
                            // equipment may never have been stored.
                            logger.warn("Could not delete equip " + eq, e);
                        } catch (UnresolvableObjectException e) {
                            //could have been refreshed or just not in db
                            logger.debug("Could not delete equip " + eq,
                                         e);
                        }
                    }
                    return true;
                }
            };
          
            // A missing configuration is detected only after the view is built, and no frame is
            // opened then.
            if (null == configAppView.getConfiguration()) {
                throw new IllegalArgumentException("Configure does not exist for equipment with euid = " + eq.getEUID());
            }
            // The address is kept as a number. IpAddress turns it into text for the window title.
            IpAddress ip = new IpAddress(eq.getIpAddr().longValue());
            String title = i18n.translateString("ConfiguringEquipment", new Object[] { eq.getName(), ip.toString() });
            JFrame frame = FrameUtil.createModalFrame(null, true);
            
 
            // The frame is 900 by 700.
            FrameUtil.runFrame(frame, title, configAppView, 900, 700, true);
        } else {
            alertLowerSWVersion();
        }
    }

    public static void alertLowerSWVersion() {
        MessageBox.Alert.quickShow(LOWER_SW_VERSION);
    }

    /**
     * Opens equipment's configuration screen according to its MAC address
     *
     * @param macAddress
     *            of equipment to open configuration for.
     */
    public static void openConfigurationByMAC(String macAddress) {
        try {
            // An unknown MAC returning null does nothing. An IllegalArgumentException from the
            // lookup is rethrown unchecked with the MAC in the message.
            VlEquipment eq = VlEquipmentUtil.getVlEquipmentByMacAddress(macAddress);
            if (null != eq) {
                openConfiguration(eq);
            }
        } catch (IllegalArgumentException e) {
            // There should be unit with the given MAC address
            throw new RuntimeException("Could not get associated equipment for MAC " + macAddress, e);
        }
    }

    public static void performCutThrough(final String ip) {
        try {
            PlatformRuntime.OS os = PlatformRuntime.getOS();
            // The operating systems are compared by ID.
            if (os.getID() == PlatformRuntime.OS.WINDOWS.getID()) {
                os.runShellCmd("start http://" + ip);
            } else if (os.getID() == PlatformRuntime.OS.SOLARIS.getID()) {
                os.runShellCmd("http:// " + ip);
            } else {
                throw new IllegalStateException("Unknown operating system - [id: " + os.getID() + "; name: "
                        + os.getName() + "]! Cannot start cut through");
            }
        } catch (Exception e) {
            // This also wraps the IllegalStateException for an unknown OS, so callers only ever
            // see RuntimeException.
            throw new RuntimeException("Cut through failed for IP " + ip, e);
        }
    }

    /**
     * Method is used to dynamically adjust the popup width of JComboBox
     *
     * @param comboBox
     *            to apply the dynamic adjustment on.
     */
    public static void adjustComboPopupSize(final JComboBox comboBox, final ComboItem[] items, boolean showToolTip) {
        if (showToolTip) {
            // The combo box must have a selected item here and on every later item change, because
            // toString is called on it directly.
            comboBox.setToolTipText(comboBox.getSelectedItem().toString());
            comboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    comboBox.setToolTipText(comboBox.getSelectedItem().toString());
                }
            });
        }

        // Each call registers a further listener. Calling twice on one combo box adapts it twice.
        comboBox.addAncestorListener(new AncestorListener() {
            private boolean sizeAdapted = false;

            public void ancestorAdded(AncestorEvent event) {
                tryToAdaptSize(comboBox, items);
            }

            public void ancestorMoved(AncestorEvent event) {
                tryToAdaptSize(comboBox, items);
            }

            public void ancestorRemoved(AncestorEvent event) {
                // no need to do nothing
            }

            private void tryToAdaptSize(JComboBox comboBox, ComboItem[] items) {
                if (sizeAdapted) {
                    return;
                }

                // get the width of widest value
                Integer maxWidth = Integer.MIN_VALUE;
                Dimension size = new Dimension();
                Font comboFont = comboBox.getFont();
                FontMetrics comboFontMetrics = comboBox.getFontMetrics(comboFont);

                // If items is empty, maxWidth stays at Integer.MIN_VALUE, so the width below falls
                // back to the combo box's own width.
                for (ComboItem item : items) {
                    if (comboFontMetrics.stringWidth(item.getText()) > maxWidth) {
                        maxWidth = comboFontMetrics.stringWidth(item.getText());
                    }
                }

                // We are not rendered yet so we don't have any dimensions
                Dimension dim = comboBox.getSize();
                // Before the first layout the size is 0x0 and nothing is measured. sizeAdapted
                // stays false, so the next ancestorAdded or ancestorMoved event tries again.
                if (dim.width == 0 && dim.height == 0) {
                    return;
                }

                //get popup object
                JComponent popup = (JComponent) comboBox.getUI().getAccessibleChild(comboBox, 0);

                // calculate the width and height required for JComboBox items to
                // be
                // displayed properly
                // (add combobox width or width of the widest value to account for
                // the case when selected value is the longest one)
                // minimum width = comboBox.getWidth()
                size.width = (maxWidth > dim.width ? maxWidth + comboFontMetrics.getMaxAdvance() : dim.width);

                // maximum length = the length of comboBox + length of item popup
                // for its header, whichever is less
                size.height = ((items.length + 1) * (comboFontMetrics.getHeight()) > MAX_COMBO_HEIGHT ? MAX_COMBO_HEIGHT
                        : (items.length + 1) * (comboFontMetrics.getHeight()));

                // Example: widest item 180, combo 150 wide, max advance 12 gives width 192. If the
                // widest item were 120, the width would stay 150. The height is one font line per
                // item plus one, capped at MAX_COMBO_HEIGHT. With line height 16, 10 items give
                // 176 and 20 items give 200.
                popup.setPreferredSize(size);

                // The scroll pane must be fetched as child 0 before the layout is replaced.
                // Re-adding it under BorderLayout.CENTER makes it fill the preferred size set
                // above.
                Component scrollpane = popup.getComponent(0);

                popup.setLayout(new BorderLayout());

                // fix horizontal scroll
                popup.add(scrollpane, BorderLayout.CENTER);
                // Set only after a full pass, so the popup is resized once per combo box and later
                // move events return at once.
                sizeAdapted = true;
            }
        });
    }

    public static void improveTableEditingExperience(final JTable table) {
        // The well-known JTable client property that stops cell editing when focus leaves the
        // table, so a typed value is not lost on clicking elsewhere.
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    }

    /**
     * This method steps recursively through the component passed as argument and will improve the editing
     * experience on tables inside the container.
     */
    public static void improveTableEditingExperience(final Component component) {

        // Only tables, scroll panes, panels, split panes and tabbed panes are descended into.
        // Other containers are skipped, and null is a no-op because instanceof is false.
        if (component instanceof JTable) {
            JTable table = (JTable) component;
            improveTableEditingExperience(table);
        } else if (component instanceof JScrollPane) {
            JScrollPane scrollPane = (JScrollPane) component;

            // When JScrollPane has viewportView set, it automatically places it to the view.
            Component view = scrollPane.getViewport().getView();
            // The viewport view may be null, which the recursion ignores.
            improveTableEditingExperience(view);
        } else if (component instanceof JPanel) {
            // The cast picks the private Container overload. Without it this call would resolve to
            // the same Component method and recurse forever on the same panel.
            improveTableEditingExperience((Container) component);
        } else if (component instanceof JSplitPane) {
            improveTableEditingExperience(((JSplitPane) component).getLeftComponent());
            improveTableEditingExperience(((JSplitPane) component).getRightComponent());
        } else if (component instanceof JTabbedPane) {
            JTabbedPane panel = (JTabbedPane) component;
        	for (Component tab : panel.getComponents()) {
        		improveTableEditingExperience(tab);
			}
		}
    }

    /**
     * This method steps recursively through the container passed as argument and will improve the editing
     * experience on tables inside the container.
     */
    private static void improveTableEditingExperience(final Container container) {
        for (Component component : container.getComponents()) {
            improveTableEditingExperience(component);
        }
    }

    /**
     * Method is used to dynamically adjust the popup width of JComboBox
     *
     * @param comboBox
     *            to apply the dynamic adjustment on.
     */
    public static void adjustComboPopupSize(final JComboBox comboBox, boolean showToolTip) {
        if (showToolTip) {
            comboBox.setToolTipText(comboBox.getSelectedItem().toString());
            comboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    comboBox.setToolTipText(comboBox.getSelectedItem().toString());
                }
            });
        }

        comboBox.addAncestorListener(new AncestorListener() {
            private boolean sizeAdapted = false;

            public void ancestorAdded(AncestorEvent event) {
                tryToAdaptSize(comboBox);
            }

            public void ancestorMoved(AncestorEvent event) {
                tryToAdaptSize(comboBox);
            }

            public void ancestorRemoved(AncestorEvent event) {
                // no need to do nothing
            }

            private void tryToAdaptSize(JComboBox comboBox) {

                if (sizeAdapted) {
                    return;
                }

                // get the width of widest value
                Integer maxWidth = Integer.MIN_VALUE;

                Dimension size = new Dimension();

                Font comboFont = comboBox.getFont();
                FontMetrics comboFontMetrics = comboBox.getFontMetrics(comboFont);

                for (int i = 0; i <= comboBox.getItemCount() - 1; i++) {
                    if (comboFontMetrics.stringWidth(comboBox.getModel().getElementAt(i).toString()) > maxWidth) {
                        maxWidth = comboFontMetrics.stringWidth(comboBox.getModel().getElementAt(i).toString());
                    }
                }

                // We are not rendered yet so we don't have any dimensions
                Dimension dim = comboBox.getSize();
                if (dim.width == 0 && dim.height == 0) {
                    return;
                }

                //get popup object
                JComponent popup = (JComponent) comboBox.getUI().getAccessibleChild(comboBox, 0);

                // calculate the width and height required for JComboBox items to
                // be
                // displayed properly
                // (add combobox width or width of the widest value to account for
                // the case when selected value is the longest one)
                // minimum width = comboBox.getWidth()
                size.width = (maxWidth > dim.width ? maxWidth + comboFontMetrics.getMaxAdvance() : dim.width);

                // maximum length = the length of comboBox + length of item popup
                // for its header, whichever is less
                size.height =
                        ((comboBox.getItemCount() + 1) * (comboFontMetrics.getHeight()) > MAX_COMBO_HEIGHT
                                ? MAX_COMBO_HEIGHT : ((comboBox.getItemCount() + 1)
                                    * (comboFontMetrics.getHeight())));

                popup.setPreferredSize(size);

                Component scrollpane = popup.getComponent(0);

                popup.setLayout(new BorderLayout());

                // fix horizontal scroll
                popup.add(scrollpane, BorderLayout.CENTER);
                sizeAdapted = true;
            }
        });
    }

    /**
     * Method is used to dynamically adjust the popup width of JComboBox
     *
     * @param comboBox
     *            to apply the dynamic adjustment on.
     */
    public static void dynamicAdjustComboPopupSize(final JComboBox comboBox, boolean showToolTip) {
        if (showToolTip) {
            comboBox.setToolTipText(comboBox.getSelectedItem().toString());
            comboBox.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    comboBox.setToolTipText(comboBox.getSelectedItem().toString());
                }
            });
        }

        // get the width of widest value
        Integer maxWidth = Integer.MIN_VALUE;

        Font comboFont = comboBox.getFont();
        FontMetrics comboFontMetrics = comboBox.getFontMetrics(comboFont);

        // Unlike the adjustComboPopupSize variants, this measures and resizes immediately without
        // waiting for the combo box to be shown. It applies no height cap, and every call resizes
        // again.
        for (int i = 0; i <= comboBox.getItemCount() - 1; i++) {
            if (comboFontMetrics.stringWidth(comboBox.getModel().getElementAt(i).toString()) > maxWidth) {
                maxWidth = comboFontMetrics.stringWidth(comboBox.getModel().getElementAt(i).toString());
            }
        }

        //get popup object
        JComponent popup = (JComponent) comboBox.getUI().getAccessibleChild(comboBox, 0);

        Dimension size = new Dimension();
        // width of the widest value plus the font's maximum advance and a fixed margin
        size.width = maxWidth + comboFontMetrics.getMaxAdvance() + WIDTH_ADVANCE;

        // one line per item plus one for the header, and a fixed margin
        size.height = (comboBox.getItemCount() + 1) * (comboFontMetrics.getHeight()) + HEIGHT_ADVANCE;

        popup.setPreferredSize(size);

        Component scrollpane = popup.getComponent(0);

        popup.setLayout(new BorderLayout());

        // fix horizontal scroll
        popup.add(scrollpane, BorderLayout.CENTER);
    }

    /**
     * Show the wait screen while openning the configuration window for the specified equipment.
     * @param producer the equipment producer
     * @param parentComponent if not null the parent component
     * @param waitMessage the message to display in the looking for associated frame.
     */
    public static void openConfigOnWaitWindow(Callable<VlEquipment> producer, JComponent parentComponent, final String waitMessage) {
        WaitComponentListener<VlEquipment> listener = new WaitComponentListener<VlEquipment>() {

            public void taskCanceled() {
                //no need to do anything
            }

            public void taskCompleted(VlEquipment result) {
                // Runs only on success. Cancellation does nothing and failures are only logged, so
                // no configuration opens in those cases.
                openConfiguration(result);
            }

            public void taskCompletedWithErrors(Exception exception) {
                logger.warn("Exception occurred while performing task [" + waitMessage + "]", exception);
            }
        };
        new WaitComponent<VlEquipment>(producer, parentComponent, listener, waitMessage);
    }

    /**
     * Converts the VlEquipment numeric unit type into human readable text which can be used in GUI.
     *
     * @param unitTypeInt the numeric unit type
     * @return unit type text
     */
    public static String toStringUnitType(Integer unitTypeInt) {
        String result = i18n.translateString(VlSysInfoScalar.toStringBrzaccVLUnitType(unitTypeInt));
        return result;
    }

    public static SimpleRowTable prepareTableForMultipleConfig(final JTable table,
            final SimpleRowTableModel model, final SimpleRowTableModelPanelController controller) {
        SimpleRowTable simpleRowTable = new SimpleRowTable(table, model, controller);
        TableColumnModel columnModel = table.getColumnModel();
        for (int i = 0; i < columnModel.getColumnCount(); i++) {
            TableColumn col = columnModel.getColumn(i);
            TableCellRenderer renderer = col.getCellRenderer();

            // Matched by class-name suffix, not by type. A matching renderer is replaced by a
            // fresh decorator over DefaultTableCellRenderer that keeps the column index.
            if (renderer.getClass().getName().endsWith("RowCellRendererDecorator")) {
                col.setCellRenderer(new RowCellRendererDecorator(new DefaultTableCellRenderer(), i));
            }
        }
        improveTableEditingExperience(table);
        return simpleRowTable;
    }

    private static class RowCellRendererDecorator implements TableCellRenderer {
        private TableCellRenderer renderer;
        private int column;
        private int horizontalAlignment = JLabel.LEFT;

        public RowCellRendererDecorator(TableCellRenderer renderer, int column) {
            this.renderer = renderer;
            this.column = column;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {

            // buttons are rendered as they are
            if (value instanceof JButton) {
                // A JButton value is itself the rendering component, so it is not routed through
                // the wrapped renderer.
                return (Component) value;
            }

            // The table's model must be a SimpleRowTableModel or this cast throws
            // ClassCastException.
            SimpleRowTableModel model = (SimpleRowTableModel) table.getModel();
            List<ComboItem> valueSet = model.getValueSet(row, this.column);
            // When the cell value matches a ComboItem in the row's value set, its text is shown.
            // Otherwise the raw value is passed on.
            ComboItem selectedItem = ComboItem.searchByValue(valueSet, value);
            if (null != selectedItem) {
                value = selectedItem.toString();
            }

            // The alignment is forced on every call, because the wrapped renderer is shared by all
            // cells of the column.
            Component comp = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (comp instanceof JLabel) {
                ((JLabel) comp).setHorizontalAlignment(horizontalAlignment);
            }
            return comp;
        }

        public int getColumn() {
            return column;
        }

        public void setHorizontalAlignment(int horizontalAlignment) {
            this.horizontalAlignment = horizontalAlignment;
        }

    }
    
    /**
     * Utility function for GUI components mac address formatting
     * @param mac the mac without separators between byte pairs
     * @return the mac WITH SPACES between byte pairs
     */
    public static String splitMacToSpaced(String mac) {
    	StringBuffer sb = new StringBuffer(mac);
        // Inserts go from the right end leftwards, so an insert never shifts the offsets still to
        // come. For example, "AABBCCDDEEFF" becomes "AA BB CC DD EE FF". The input needs at least
        // 10 characters, or StringBuffer.insert throws StringIndexOutOfBoundsException.
        for (int offset = 10; offset >= 2; offset -= 2) {
            sb.insert(offset, " ");
        }
        return sb.toString();
    }
    
    /**
     * Retrieves the value of the specified component. The value is converted to string prior to returning.
     * @param comp the component on which the value is retrieved. Supported components are text fields, 
     * combo boxes and spinners
     * @param defaultValue the value to return if the component is not of a supported type
     * @return the component value as string
     */
    public static String getComponentValue(JComponent comp, String defaultValue) {
        String result = defaultValue;
        
        if (comp instanceof JTextComponent) {
            result = ((JTextComponent) comp).getText();
        } else if (comp instanceof JComboBox) {
            // An empty combo box selection makes toString throw here. Only text components, combo
            // boxes and spinners are read; anything else gets defaultValue.
            result = ((JComboBox) comp).getSelectedItem().toString();
        } else if (comp instanceof JSpinner) {
            result = ((JSpinner) comp).getValue().toString();
        }
        
        return result;
    }
    
    public static void registerEscKeyToCloseFrame(final JFrame frame){
        //Create an action that closes the frame
        Action closeFrameAction = new AbstractAction ("Close Frame") {
          public void actionPerformed (ActionEvent actionEvent) {
         	// Dispatching WINDOW_CLOSING runs the frame's window listeners and default close
         	// operation, just as the title-bar close button does.
         	frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
          }
        };
        
        //Create a KeyStroke representing the ESCAPE key
        KeyStroke stroke = KeyStroke.getKeyStroke (KeyEvent.VK_ESCAPE, 0);

        //Retrieve the root pane's WHEN_ANCESTOR_OF_FOCUSED_COMPONENT InputMap
        JRootPane rootPane=frame.getRootPane();
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Escape work whichever child of the frame has
        // focus.
        InputMap inputMap = rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap actionMap =  rootPane.getActionMap();
        String key = "closeFrame";
        //Register the KeyStroke with the InputMap
        inputMap.put (stroke, key);
     
        //Connect the key to the action
        actionMap.put (key, closeFrameAction);
    }
    
    /**
     * Retrieves the object string representation, doing null check first.
     * @param obj the object to convert
     * @return the string representation, or an empty string for null
     */
    public static String safeToString(Object obj) {
      String result = "";
      
      if (null != obj) {
        result = obj.toString();
      }
      
      return result;
    }
    
    /**
     * @param eq
     * @return True if [5.1 <= SW < 5.2 && HW in (F, G)] or [SW >= 6.0 && HW in (F, G) && FCC/Australia 900 country code].
     */
    public static boolean isVL900(VlEquipment eq) {
    	boolean isUsaOrAus = false;
    	
    	// Example: SW 5.1.x with HW "G" is true for any country. SW 6.0 with HW "F" is true only
    	// if the country code contains "FCC 900" or "Australia 900". SW 5.2 and 5.9 are always
    	// false.
    	boolean isSwNewerOrEqualThan51 = (eq.getSoftwareVersion().isNewerOrEqualWith(new DefaultVersion("5.1")));
    	boolean isOlderThanSw52 = eq.getSoftwareVersion().isOlderThan(new DefaultVersion("5.2"));
        // String.equals is exact and case-sensitive, so only "F" and "G" match.
        boolean isHWRevisionForG = eq.getHardwareRevision().equals("F") || eq.getHardwareRevision().equals("G");
        boolean isSw60 = eq.getSoftwareVersion().isNewerOrEqualWith(new DefaultVersion("6.0"));
        
        String countryCode = eq.getCountryCode();
       
        // Substring match, so any country code containing either text counts. A null country code
        // counts as neither.
        if (countryCode != null && (countryCode.contains("FCC 900") || countryCode.contains("Australia 900"))) {
        	isUsaOrAus = true;
        }

        boolean result1 = isSwNewerOrEqualThan51 && isOlderThanSw52 && isHWRevisionForG;
        boolean result2 = isSw60 && isHWRevisionForG && isUsaOrAus; 
        
    	return result1 || result2;
    }
    
    /**
     * @param eq
     * @return True if the unit is not of an AU type and SW revision is 6.0 or newer
     */
    public static boolean isSw60AndNotAu(VlEquipment eq) {
    	 boolean isSw60 = eq.getSoftwareVersion().isNewerOrEqualWith(new DefaultVersion("6.0"));
    	 // Combines the version check with the type list in isAU, so the list there decides what
    	 // counts as AU.
    	 boolean isNotAu = !isAU(eq);
    	 boolean result = isSw60 && isNotAu;
    	 return result;
    }
    
    /**
     * @param eq
     * @return True if the unit is of an AU type
     */
   public static boolean isAU(VlEquipment eq) {
    	 boolean result = false;
    	 int type = eq.getType();
    	 
    	 // Type 2 also appears in isBU, and the lists are checked independently, so one unit can
    	 // satisfy more than one of these type tests.
    	 if ( type == 1 || 
    		  type == 1 || 
    		  type == 22 || 
    		  type == 16 || 
    		  type == 2 || 
    		  type == 17 || 
    		  type == 14 || 
    		  type == 15  
    		  ) {
    		 result = true;
    	 }
    	 return result;
   }
   
   /**
    * @param eq
    * @return True if the unit is of type of bridge unit
    */
  public static boolean isBU(VlEquipment eq) {
   	 boolean result = false;
   	 int type = eq.getType();

	 if ( type == 2 ||
		  type == 25 ||
		  type == 19 ||
		  type == 6 ||
		  type == 7			  
	 ){
		  result = true;
	 }
   	 
   	 return result;
  }
 
   /**
   * @param eq
   * @return True if the unit is of an RB type
   */
  public static boolean isRB(VlEquipment eq) {
	 boolean result = false;
	 int type = eq.getType();

	 if ( type == 4 ||
			 type == 26 ||
			 type == 20 ||
			 type == 8 ||
			 type == 9			  
	 ){
		 result = true;
	 }
   	 
   	 return result;
  }

  public static boolean isSU(VlEquipment eq) {
	  boolean result = false;
	  int type = eq.getType();

	  if ( type == 3 ||
			  type == 28 || 
			  type == 5 || 
			  type == 12 || 
			  type == 13 || 
			  type == 11 || 
			  type == 3 || 
			  type == 4 || 
			  type == 27 || 
			  type == 10 || 
			  type == 21 ||
			  type == 24 ||
			  type == 18 			  
	  ){
		  result = true;
	  }
	  
	  return result;
  }
   /**
    * @param eq
    * @return True if the unit is BU or RB with SW Revision 6.0 or newer
    */
  public static boolean isSw60AndBNB10(VlEquipment eq) {      
	  int type = eq.getType();
      boolean isSw60 = eq.getSoftwareVersion().isNewerOrEqualWith(new DefaultVersion("6.0"));
      // Types 25 and 19 count as BU here, and 26 and 20 count as RB; all four also appear in isBU
      // or isRB.
      boolean isBU10 = type == 25 ||
                           type == 19;
      boolean isRB10 = type == 26  ||
                           type == 20;
      boolean result = isSw60 && (isBU10 || isRB10);
      return result;
  }

  /**
   * @param eq
   * @return True if the unit is RB with HWRevision E and SW Revision 6.0.19 or newer
   */
 public static boolean isSw6019AndRB10AndE(VlEquipment eq) {      
	  int type = eq.getType();
	  boolean isSw6019 = eq.getSoftwareVersion().isNewerOrEqualWith(new DefaultVersion("6.0.19"));
	  boolean isRB10 = type == 26;
	  // compareTo is 0 only for exactly "E". Any other string, in another case too, fails.
	  boolean isHWRevE = eq.getHardwareRevision().compareTo("E") == 0;
    
       boolean result = isSw6019 && isRB10 && isHWRevE;
       return result;
 } 
 
  /**
   * @param eq
   * @return True if the unit has SW Revision 6.0 or newer and is BNB 10 or 100 or has 24GHz radio band
   */
   public static boolean isSw60AndBNB24GHz(VlEquipment eq) {
 	 boolean result = false;
 	 int type = eq.getType();
 	 Integer radioBand = null;
 	 boolean has24GHz = false;
     MOAccessSession defaultAccess = null;
     try {
     	// Reads system info from the unit itself. Any failure here leaves radioBand null, and the
     	// result then depends only on the software version and type.
     	defaultAccess = VlEquipmentUtil.createMOAccessSession(eq);
         VlSysInfoScalar sysInfo = 
             VlSynchronizationStrategyUtil.fetchVLSysInfoScalar(defaultAccess, 
                                                                VlSynchronizationStrategyUtil.VL_SYS_INFO_SCALAR_PROPS);
         radioBand = sysInfo.getBrzaccVLRadioBand();          
     } catch (Exception e) {
         // radio band stays unknown
     } finally {
         VlEquipmentUtil.closeMOAccessSession(defaultAccess);
     }
       
     boolean isSw60 = eq.getSoftwareVersion().isNewerOrEqualWith(new DefaultVersion("6.0"));
     boolean isBNB10 = type == 25 ||
                           type == 26;
     boolean isBNB100 = type == 19 ||
                            type == 20;
     if (null != radioBand) {
         // Only a radio band value of exactly 5 sets has24GHz. An unknown band counts as false.
         has24GHz = 5 == radioBand;
     }
     // Example: SW 6.0 and type 19 gives true without looking at the band. SW 5.x is always false,
     // whatever the type or band.
     result = isSw60 && (isBNB10 || isBNB100 || has24GHz);
     return result;
   }

    public static boolean isSw60AndSUAndNotRB(VlEquipment eq) {
        boolean result = false;
        boolean isSw60 = eq.getSoftwareVersion().isNewerOrEqualWith(new DefaultVersion("6.0"));
        boolean isSU = isSU(eq);
        // isSU and isRB both list type 4, so a type 4 unit is never reported by this method.
        boolean isNotRB = ! isRB(eq);
        
        result = isSw60 && isSU && isNotRB; 
        return result;
    }
    
}
