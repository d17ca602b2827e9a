/*
 * Controls the configuration window for one piece of equipment. It loads the equipment
 * configuration, builds a section tree model from it and puts the tree into a
 * ConfigApplicationPanel. Selecting a tree node swaps in that section's editor, after the user
 * confirms that unsaved changes may be discarded. The buttons trigger refresh, forced sync and
 * apply, and apply reports validation errors in the error pane, with red borders and in the status
 * line. Editors reach back through two callbacks. The long-action callback locks the buttons while
 * an action runs, and fireAction turns a config URL into a tree selection plus attributes for the
 * next editor.
 */
package com.melletec.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.gui.help.HelpAction;
import com.melletec.mo.EquipmentConfiguration;
import com.melletec.model.Equipment;
import com.melletec.model.entity.Assembly;
import com.melletec.security.Security;
import com.melletec.services.ServiceException;
import com.melletec.services.ServiceRegistry;
import com.melletec.ui.InvalidValuesUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

public class ConfigApplicationView implements View, ActionCommandCallback {

    /**
     * Passed as the assembler name when the equipment entity is fetched in the main constructor.
     */
    public static final String ASSEMBLER_NAME = ConfigApplicationView.class.getName() + ".assembler";

    /**
     * Read once, when the class loads. The value "local", in any letter case, hides the sync
     * button, and the default is "remote".
     */
    private static final String platformType = System.getProperty( "com.melletec.platform", "remote" );
    private final static Logger logger = Logger.getLogger( ConfigApplicationView.class );
    private static final Internationalizer i18n = Internationalizer.getInternationalizer( ConfigApplicationView.class );
    /**
     * The application type is handed to ConfigTreeModel when the tree model is built.
     */
    public static final String APP_TYPE_CONFIG = "Configuration";
    public static final String APP_TYPE_PERFORMANCE = "Performance";
    private ConfigApplicationPanel panel = null;
    private ConfigSectionView currentEditor;
    private ConfigSection currentConfigSection;
    private List<InvalidValue> invalidValues;
    private LongActionCallback longActionCallback;
    private String applicationType = APP_TYPE_CONFIG;
    /**
     * Filled by fireAction, read by the tree selection listener, and handed to a forms editor
     * before being cleared.
     */
    private HashMap<String, Object> fireActionAttributes = new HashMap<String, Object>();
    private boolean hideSyncButton = false;
    /**
     * The write permission is checked once, when the object is created. Later, apply is only
     * enabled when this was true.
     */
    private boolean applyPermision = Security.getSecurity().checkPermissions( "Av:ConfigureEquipment", "write" );
    private EquipmentConfiguration configuration;
    private InvalidValuesUtil invalidValuesUtil;


    public ConfigApplicationView( Equipment equipment ) {
        this( equipment, APP_TYPE_CONFIG );
    }

    public ConfigApplicationView( Equipment equipment, String applicationType ) {
        this( equipment, applicationType, false );
    }

    public ConfigApplicationView( Equipment equipment, boolean hideSyncButton ) {
        this( equipment, APP_TYPE_CONFIG, hideSyncButton );
    }


    /**
     * Loads the equipment through the named assembler. When no assembly comes back, it falls back
     * to the full current configuration looked up by EUID. A ServiceException is logged and
     * rethrown as an unchecked exception.
     */
    public ConfigApplicationView( Equipment equipment, String applicationType, boolean hideSyncButton ) {
        long _openTime = System.currentTimeMillis();
        try {
            // The entity manager returns an assembly built by ASSEMBLER_NAME, or null when it has
            // none.
            Assembly<Equipment> equipmentAssembly = ServiceRegistry.getEntityManagerService().get( (Class<Equipment>) equipment.getClass(), equipment.getId(), ASSEMBLER_NAME );

            if ( null != equipmentAssembly ) {
                equipment = equipmentAssembly.getEntity();
                configuration = equipment.findCurrentConfiguration();
            } else {
                configuration = ServiceRegistry.getInventoryManagementService().findFullCurrentConfiguration( equipment.getEUID() );
                equipment = configuration.getEquipment();
            }
        }
        catch ( ServiceException e ) {
            logger.error( e, e );
            throw new RuntimeException( e );
        }
        // The logged time covers only the equipment and configuration lookup.
        logger.debug( "[GUIT] Config App Open: " + (System.currentTimeMillis() - _openTime) + " millis" );
        this.hideSyncButton = hideSyncButton;
        // The panel, the invalid-value list and the long-action callback must all exist before
        // initPanelComponentsEx runs and the root is selected. Selecting the root registers the
        // callback and starts a refresh that reads invalidValues.
        panel = new ConfigApplicationPanel();
        this.applicationType = applicationType;
        invalidValues = new ArrayList<InvalidValue>();
        invalidValuesUtil = new InvalidValuesUtil();
        longActionCallback = new LongActionCallback() {
            // While a long action runs, apply, refresh and sync stay disabled, so no second action
            // can start.
            public void onStarting( String message ) {
                inform( message );
                getProgressBar().setIndeterminate( true );

                panel.getBtnApply().setEnabled( false );
                panel.getBtnRefresh().setEnabled( false );
                panel.getBtnSynch().setEnabled( false );
            }

            public void onFinished( String message ) {
                inform( message );
                getProgressBar().setIndeterminate( false );

                // Apply comes back only when the current section's editor can apply and the user
                // has write permission. Refresh and sync always come back.
                panel.getBtnApply().setEnabled( currentConfigSection.getConfigEditor().canApply() && applyPermision );
                panel.getBtnRefresh().setEnabled( true );
                panel.getBtnSynch().setEnabled( true );
            }
        };

        initPanelComponentsEx();
        // Selecting the root fires the tree listener, so the root section's editor is already
        // showing when the constructor returns.
        panel.getTreeMenu().setSelectionPath( new TreePath( getTreeModel().getRoot() ) );
    }

    @Deprecated
    public ConfigApplicationView( EquipmentConfiguration configuration ) {
        this( configuration, false );
    }

    @Deprecated
    public ConfigApplicationView( EquipmentConfiguration configuration, boolean hideSyncButton ) {
        // This constructor does no service lookup, and applicationType keeps its default,
        // APP_TYPE_CONFIG, so the tree is built as a configuration tree.
        this.hideSyncButton = hideSyncButton;
        this.configuration = configuration;
        panel = new ConfigApplicationPanel();

        invalidValues = new ArrayList<InvalidValue>();
        invalidValuesUtil = new InvalidValuesUtil();
        longActionCallback = new LongActionCallback() {
            public void onStarting( String message ) {
                inform( message );
                getProgressBar().setIndeterminate( true );

                panel.getBtnApply().setEnabled( false );
                panel.getBtnRefresh().setEnabled( false );
                panel.getBtnSynch().setEnabled( false );
            }

            public void onFinished( String message ) {
                inform( message );
                getProgressBar().setIndeterminate( false );

                panel.getBtnApply().setEnabled( currentConfigSection.getConfigEditor().canApply() && applyPermision );
                panel.getBtnRefresh().setEnabled( true );
                panel.getBtnSynch().setEnabled( true );
            }
        };

        initPanelComponentsEx();

        panel.getTreeMenu().setSelectionPath( new TreePath( getTreeModel().getRoot() ) );
    }


    /**
     * Refresh passes false and sync passes true to the same refresh method. Apply and help have
     * their own handlers.
     */
    void initPanelComponentsEx() {
        panel.getBtnHelp().addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                helpActionPerformed();
            }
        } );
        panel.getBtnRefresh().addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                refreshActionPerformed( false );
            }
        } );
        panel.getBtnSynch().addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                refreshActionPerformed( true );
            }
        } );
        panel.getBtnApply().addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                applyActionPerformed();
            }
        } );

        // The model is installed before the selection listener is added, so installing it selects
        // no editor.
        panel.getTreeMenu().setModel( getTreeModel() );
        panel.getTreeMenu().addTreeSelectionListener( new TreeSelectionListener() {
            public void valueChanged( TreeSelectionEvent e ) {
                // This is null when the selection is cleared, and nothing is done then.
                ConfigSection configSection = (ConfigSection) panel.getTreeMenu().getLastSelectedPathComponent();
                if ( configSection == null ) {
                    return;
                }
                boolean acceptSelection = configSectionSelected( configSection, fireActionAttributes );
                if ( !acceptSelection ) {
                    // A refused selection puts the old lead path back. That fires the listener
                    // again with the old section, which equals currentConfigSection and is
                    // accepted at once.
                    panel.getTreeMenu().getSelectionModel().setSelectionPath( e.getOldLeadSelectionPath() );
                }
            }
        } );
        boolean localPlatform = platformType.equalsIgnoreCase( "local" );

        // For example, on platform "remote" with hideSyncButton false, the button is visible. On
        // "LOCAL", it is hidden.
        panel.getBtnSynch().setVisible( !localPlatform && !hideSyncButton );
        // Until a section is selected, help uses an empty topic. The text is cleared so the
        // action's name does not appear on the button.
        panel.getBtnHelp().setAction( new HelpAction( "" ) );
        panel.getBtnHelp().setText( "" );
    }

    /**
     * Handle a selection event directed at a config section.
     *
     * @param configSection
     * @return true if selection can proceed, false otherwise.
     */
    boolean configSectionSelected( ConfigSection configSection, HashMap<String, Object> atributes ) {
        // Selecting the section that is already shown reloads nothing and asks nothing.
        if ( currentConfigSection == configSection ) { return true; }
        boolean changed = true;
        try {
            // A failure while detecting changes is logged and rethrown unchecked, so the selection
            // neither goes ahead nor is rolled back here.
            changed = this.isChanged( currentEditor );
        }
        catch ( Exception e ) {
            logger.error( "Error in detecting changes.", e );
            throw new RuntimeException( e );
        }
        if ( changed ) {
            Object[] options = new Object[]{
                    i18n.translateString( "discardChanges" ),
                    i18n.translateString( "keepEditing" )
            };
            int result = JOptionPane.showOptionDialog( panel,
                    i18n.translateString( "UnsavedChangesMessage" ),
                    i18n.translateString( "UnsavedChangesTitle" ),
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    options,
                    options[0] );
            // Only option 0, discard changes, lets the selection go ahead. Option 1, keep editing,
            // and closing the dialog (CLOSED_OPTION, -1) both keep the old section.
            if ( result == JOptionPane.CLOSED_OPTION || result == 1 ) {
                return false; // Do not discard changes, do not perform selection.
            }
        }
        setCurrentConfigSection( configSection, atributes );
        return true;
    }

    private void setCurrentConfigSection( ConfigSection configSection, HashMap<String, Object> atributes ) {
        // Hang on to old editor while we create the new one.  This allows old editor to
        // cleanup.
        ConfigSectionView oldEditor = currentEditor;
        if ( oldEditor != null ) {
            // Unregistering first means long actions of the old editor no longer lock or unlock
            // the buttons.
            oldEditor.unregisterLongActionCallback();
        }
        currentConfigSection = configSection;
        currentEditor = configSection.getConfigEditor();
        // Only forms editors receive the pending attributes. The map is then cleared, so the
        // attributes apply to this one selection. For other editors, the map stays as it is until
        // the next fireAction clears it.
        if ( currentEditor instanceof FormsConfigSectionView && atributes != null ) {
            ((FormsConfigSectionView) currentEditor).attributes.putAll( atributes );
            atributes.clear();
        }

        // The old editor's UI leaves the host panel before its cleanup runs.
        panel.getPanelSectionEditor().removeAll();
        if ( oldEditor != null ) {
            oldEditor.cleanup();
        }
        panel.getPanelSectionEditor().add( currentEditor.getUI(), BorderLayout.CENTER );
        currentEditor.setParentComponent( panel );
        // Without validate and repaint, the swapped-in editor would not be laid out or drawn until
        // some later layout pass.
        panel.getPanelSectionEditor().validate();
        panel.getPanelSectionEditor().repaint();
        currentEditor.registerLongActionCallback( longActionCallback );
        currentEditor.registerActionCallback( this );
        // Apply starts from canApply and is then forced off when write permission is missing.
        panel.getBtnApply().setEnabled( currentEditor.canApply() );
        panel.getBtnHelp().setAction( new HelpAction( currentEditor.getHelpTopic() ) );
        panel.getBtnHelp().setText( "" );
        if ( !applyPermision ) {
            panel.getBtnApply().setEnabled( false );
        }

        // Each switch ends with an unforced refresh. This clears earlier validation marks, sets
        // the error pane title and reloads the new editor.
        refreshActionPerformed( false );
    }

    private boolean isChanged( View configSectionEditor ) {
        // With no editor there is nothing unsaved. Otherwise, the current editor is asked
        // directly.
        if ( configSectionEditor == null ) { return false; } // No editor.
        return currentEditor.isChanged();
    }

    void helpActionPerformed() {
    }


    // Call this if user presses "Refresh" button
    void refreshActionPerformed( boolean forceRefresh ) {
        clearReportedInvalidValues();
        panel.getErrorReportEditorPane().setTitle( currentEditor.getTitle() );
        currentEditor.refresh( forceRefresh );
    }

    // Call this if user presses "Apply" button
    void applyActionPerformed() {
        callApply();
    }

    // Do the apply. Return true if successful, false if not
    private boolean callApply() {
        // The editor adds any validation failures to invalidValues. For example, if it adds 3
        // failures, the report shows 3 errors and the method returns false. If it adds none, the
        // method returns true.
        clearReportedInvalidValues();
        currentEditor.apply( invalidValues );
        if ( invalidValues.size() > 0 ) {
            reportInvalidValues();
            return false;
        } else {
            return true;
        }
    }


    /**
     * Each failure is reported in three places: as HTML messages in the error pane, as red borders
     * through InvalidValuesUtil, and as a count in the status line.
     */
    private void reportInvalidValues() {
        if ( invalidValues.size() > 0 ) {
            panel.getErrorReportEditorPane().setMessages( invalidValues );
            //set red borders
            invalidValuesUtil.reportInvalidValues( invalidValues );
            //set the messages to the status bar
            inform( "You have " + invalidValues.size() + " validation errors. Please correct them before apply." );
        }
    }

    private void clearReportedInvalidValues() {
        // The UI is only touched when earlier errors exist. The status line then reads "Starting
        // validate ...".
        if ( invalidValues.size() > 0 ) {
            //clear error report pane's content
            panel.getErrorReportEditorPane().removeMessages();
            //remove red borders
            invalidValuesUtil.clearReportedInvalidValues( invalidValues );
            inform( "Starting validate ..." );
        }
    }

    private JProgressBar getProgressBar() {
        return panel.getProgressBar();
    }

    private void inform( String message ) {
        panel.getLblMessage().setText( message );
    }


    public void fireAction( String url ) {
        logger.debug( "fireAction(" + url + ")" );
        String prefix = "melletec://config/" + getConfiguration().getEquipment().getEUID() + "/";
        fireActionAttributes.clear();
        if ( url.startsWith( prefix ) ) {
            String[] path;
            int argIndexStart = url.lastIndexOf( '?' );
            if ( argIndexStart != -1 ) {
                path = url.substring( prefix.length(), argIndexStart ).split( "[/]" );
                String[] args = url.substring( argIndexStart + 1 ).split( "&" );
                for ( String s : args ) {
                    if ( s.indexOf( '=' ) != -1 && s.indexOf( '=' ) < s.length() - 1 ) {
                        fireActionAttributes.put( s.substring( 0, s.indexOf( '=' ) ), s.substring( s.indexOf( '=' ) + 1 ) );
                    }
                }
            } else {
                path = url.substring( prefix.length() ).split( "[/]" );
            }
            // Setting the path fires the tree listener, which passes the attributes just parsed to
            // the selected section's editor.
            panel.getTreeMenu().setSelectionPath( getTreeModel().findNodePath( path ) );
        }
    }

    private ConfigSection findConfigSection( String url ) {
        ConfigSection result = null;
        String prefix = "melletec://config/" + getConfiguration().getEquipment().getEUID() + "/";
        if ( url.startsWith( prefix ) ) {
            // Unlike fireAction, this does not split off a "?" query, so any query text stays in
            // the last segment.
            String[] leaves = url.substring( prefix.length() ).split( "[/]" );
            result = getTreeModel().findNode( leaves );
            logger.debug( "Found ConfigSection " + result );
        }
        return result;
    }

    public void setConfiguration( EquipmentConfiguration configuration ) {
        this.configuration = configuration;
    }

    public EquipmentConfiguration getConfiguration() {
        return this.configuration;
    }

    ConfigTreeModel configTreeModel;

    /**
     * The model is built on first use from the configuration current at that moment. A later
     * setConfiguration does not rebuild it.
     */
    public ConfigTreeModel getTreeModel() {
        if ( configTreeModel == null ) {
            configTreeModel = new ConfigTreeModel( getConfiguration(), applicationType );
        }
        return configTreeModel;
    }

    public JComponent getUI() {
        return panel;
    }

    public boolean close() {
        // The current editor may refuse to close. With no editor, closing is always allowed.
        if ( currentEditor != null ) {
            return currentEditor.close();
        }
        return true;
    }

    public void cleanup() {
        if ( currentEditor != null ) {
            currentEditor.cleanup();
        }
    }

    public String getTitle() {
        if ( currentEditor != null ) {
            return currentEditor.getTitle();
        }
        return null;
    }
}
