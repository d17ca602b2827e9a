/*
 * Builds the Swing panel that the SURB frequency form shows: a sub-band combo, a three-column
 * table (bandwidth, frequency, include) with its first two columns read-only, and a map from each
 * sub-band label to its bandwidths and their lowest and highest frequency. The constructor runs
 * translation, widget creation, table and combo setup, then map filling, in that order;
 * postInitComponents needs the widgets that initComponents creates. Map keys must match the combo
 * labels exactly, because the form looks them up by the selected text. The 40 MHz ranges for 2.4,
 * 5.2, 5.3, 5.4 and 5.8 are added only off the local platform.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.util.PlatformConfiguration;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

public class MultipleConfigSURBFrequencyPanel extends JPanel
{
    static final Internationalizer i18n = Internationalizer.getInternationalizer(
            MultipleConfigSURBFrequencyPanel.class );
    /**
     * Column headers and include choices are translated once, when the class loads.
     */
    private static final String BAND_WIDTH_COLUMN = i18n.translateString( "suBandWidth" );
    private static final String FREQUENCY_COLUMN = i18n.translateString( "frequency" );
    private static final String INCLUDE_COLUMN = i18n.translateString( "include" );
    private static final String NO_CHANGE_ITEM = i18n.translateString( "noChange" );
    private static final String YES_ITEM = i18n.translateString( "yes" );
    private static final String NO_ITEM = i18n.translateString( "no" );
    private static final String EMPTY_STRING = "";
    private SimpleRowTableModel frequencyTableModel;
    /**
     * Maps a sub-band label to a bandwidth string in MHz, and that to a two-element list of
     * frequency strings that the form reads as index 0 = min and index 1 = max; initMaps fills it
     * once.
     */
    private final Map<String, Map<String, List<String>>> subBandmap = new HashMap<String, Map<String, List<String>>>();

    public MultipleConfigSURBFrequencyPanel()
    {
        // The panel has no children yet at this point; the form translates it again after
        // construction, once the widgets exist.
        i18n.getSwingInternationalizer().translateComponent( this );
        initComponents();
        postInitComponents();
        initMaps();
    }
    
    /**
     * Returns the combo position of a label, in the same order as the items built in
     * postInitComponents; any other label gives 0, the empty item. The label must not be null,
     * since equals is called on it. Example: "4.9 FCC" gives 4.
     */
    public Integer getSubBandIndex( String subband )
    {
        Integer result = 0;
        if( subband.equals( "0.9" ) )
        {
            result = 1;
        }
        if( subband.equals( "2.4" ) )
        {
            result = 2;
        }
        else if( subband.equals( "4.9 VL" ) )
        {
            result = 3;
        }
        else if( subband.equals( "4.9 FCC" ) )
        {
            result = 4;
        }
        else if( subband.equals( "5.2" ) )
        {
            result = 5;
        }
        else if( subband.equals( "5.3" ) )
        {
            result = 6;
        }
        else if( subband.equals( "5.4" ) )
        {
            result = 7;
        }
        else if( subband.equals( "5.8" ) )
        {
            result = 8;
        }
        return result;
    }
    
    private void postInitComponents()
    {
        //Comnbobox for sub-bands
        ComboItem[] subbands = { new ComboItem( 0, EMPTY_STRING ), new ComboItem( 1, "0.9" ), new ComboItem( 2, "2.4" ),
                new ComboItem( 3, "4.9 VL" ), new ComboItem( 4, "4.9 FCC" ), new ComboItem( 5, "5.2" ),
                new ComboItem( 6, "5.3" ), new ComboItem( 7, "5.4" ), new ComboItem( 8, "5.8" ) };
        // Item order and ids 0 to 8 must stay in step with getSubBandIndex, because the form
        // selects the saved sub-band by position.
        getFrequencyBandCmb().setModel( new DefaultComboBoxModel<Object>( subbands ) );
        //Include frequency options
        ComboItem[] includeItems = { new ComboItem( 0, NO_CHANGE_ITEM ), new ComboItem( 1, YES_ITEM ),
                new ComboItem( 2, NO_ITEM ) };
        // The include choices are no change (0), yes (1) and no (2); the form treats 0 as not
        // included. The column order here fixes the form's BANDWIDTH_COL, FREQUENCY_COL and
        // INCLUDE_COL.
        frequencyTableModel = new SimpleRowTableModel( new SimpleRowTableModel.ColumnDefinition[] {
                new SimpleRowTableModel.ColumnDefinition( BAND_WIDTH_COLUMN, String.class ),
                new SimpleRowTableModel.ColumnDefinition( FREQUENCY_COLUMN, String.class ),
                new SimpleRowTableModel.ColumnDefinition( INCLUDE_COLUMN, String.class, includeItems ) },
                frequencyTable.getTableHeader() );
        //TEST AddNew row
        frequencyTableModel.addNewRow( " ", true );
        // The blank row added above is removed when the form's fill_Bandwith clears the table.
        SimpleRowTable simpleRowFrequencyTable = new SimpleRowTable( getFrequencyTable(), frequencyTableModel, null );
        //Set table configuration (Table columns readonly etc)
        frequencyTableModel.setColumnReadonly( 0, true );
        // With columns 0 and 1 read-only, only the include column can be edited, through the combo
        // editor set below.
        frequencyTableModel.setColumnReadonly( 1, true );
        //Set COL 2 editable as combobox
        simpleRowFrequencyTable.setComboCellEditor( 2 );
    }
    
    private void initMaps()
    {
        // Each call adds one sub-band under its own key, so the order of these calls does not
        // change the map.
        firstBand();
        secondBand();
        thirdBand();
        fourthBand();
        fifthBand();
        sixthBand();
        seventhBand();
        eighthBand();
    }
    
    /**
     * Adds "0.9" with a single 5 MHz range from 905 to 925; the form steps it by 0.5, which gives
     * 41 rows.
     */
    private void eighthBand()
    {
        List<String> frequencies = new ArrayList<String>();
        Map<String, List<String>> subFreqMap = new HashMap<String, List<String>>();
        subFreqMap.clear();
        frequencies.add( "905" );
        frequencies.add( "925" );
        subFreqMap.put( "5", frequencies );
        subBandmap.put( "0.9", subFreqMap );
    }
    
    /**
     * Adds "5.8": 10 MHz runs 5730 to 5870 (29 rows at 5 MHz steps), and 40 MHz runs 5745 to 5855
     * (23 rows) when not on the local platform.
     */
    private void seventhBand()
    {
        List<String> frequencies = new ArrayList<String>();
        Map<String, List<String>> subFreqMap = new HashMap<String, List<String>>();
        subFreqMap.clear();
        frequencies.add( "5730" );
        frequencies.add( "5870" );
        subFreqMap.put( "10", frequencies );
        List<String> frequencies1 = new ArrayList<String>();
        frequencies1.add( "5735" );
        frequencies1.add( "5865" );
        subFreqMap.put( "20", frequencies1 );
        //Add 40MHz only when not on the local platform
        if( !PlatformConfiguration.isLocalPlatform() )
        {
            List<String> frequencies2 = new ArrayList<String>();
            frequencies2.add( "5745" );
            frequencies2.add( "5855" );
            subFreqMap.put( "40", frequencies2 );
        }
        subBandmap.put( "5.8", subFreqMap );
    }
    
    /**
     * Adds "5.4": 10 MHz gives 50 rows and 20 MHz gives 48, so the table has 98 rows on the local
     * platform and 142 once the 44 rows of the 40 MHz range are added.
     */
    private void sixthBand()
    {
        //Band 1
        List<String> frequencies = new ArrayList<String>();
        Map<String, List<String>> subFreqMap = new HashMap<String, List<String>>();
        frequencies.add( "5475" );
        frequencies.add( "5720" );
        subFreqMap.put( "10", frequencies );
        //Band 2
        List<String> frequencies1 = new ArrayList<String>();
        frequencies1.add( "5480" );
        frequencies1.add( "5715" );
        subFreqMap.put( "20", frequencies1 );
        //Add 40MHz only when not on the local platform
        if( !PlatformConfiguration.isLocalPlatform() )
        {
            //Band 3
            List<String> frequencies2 = new ArrayList<String>();
            frequencies2.add( "5490" );
            frequencies2.add( "5705" );
            subFreqMap.put( "40", frequencies2 );
        }
        subBandmap.put( "5.4", subFreqMap );
    }
    
    /**
     * Adds "5.3"; its 40 MHz range from 5290 to 5310 gives only 5 rows.
     */
    private void fifthBand()
    {
        List<String> frequencies = new ArrayList<String>();
        Map<String, List<String>> subFreqMap = new HashMap<String, List<String>>();
        //Band 1
        frequencies.add( "5265" );
        frequencies.add( "5335" );
        subFreqMap.put( "10", frequencies );
        //Band 2
        List<String> frequencies1 = new ArrayList<String>();
        frequencies1.add( "5270" );
        frequencies1.add( "5330" );
        subFreqMap.put( "20", frequencies1 );
        //Add 40MHz only when not on the local platform
        if( !PlatformConfiguration.isLocalPlatform() )
        {
            //Band 3
            List<String> frequencies2 = new ArrayList<String>();
            frequencies2.add( "5290" );
            frequencies2.add( "5310" );
            subFreqMap.put( "40", frequencies2 );
        }
        subBandmap.put( "5.3", subFreqMap );
    }
    
    /**
     * Adds "5.2"; here frequencies2 holds the 20 MHz range and frequencies1 the 40 MHz range, and
     * 10 MHz from 5155 to 5345 gives 39 rows.
     */
    private void fourthBand()
    {
        List<String> frequencies = new ArrayList<String>();
        Map<String, List<String>> subFreqMap = new HashMap<String, List<String>>();
        //Band 1
        frequencies.add( "5155" );
        frequencies.add( "5345" );
        subFreqMap.put( "10", frequencies );
        //Band 2
        List<String> frequencies2 = new ArrayList<String>();
        frequencies2.add( "5160" );
        frequencies2.add( "5340" );
        subFreqMap.put( "20", frequencies2 );
        //Add 40MHz only when not on the local platform
        if( !PlatformConfiguration.isLocalPlatform() )
        {
            //Band 3
            List<String> frequencies1 = new ArrayList<String>();
            frequencies1.add( "5170" );
            frequencies1.add( "5330" );
            subFreqMap.put( "40", frequencies1 );
        }
        subBandmap.put( "5.2", subFreqMap );
    }
    
    /**
     * Adds "4.9 FCC" with 5 and 10 MHz ranges that share the half-MHz bounds 4947.5 to 4982.5,
     * giving 8 rows each; no 40 MHz range is added on any platform.
     */
    private void thirdBand()
    {
        List<String> frequencies = new ArrayList<String>();
        Map<String, List<String>> subFreqMap = new HashMap<String, List<String>>();
        //Band 1
        frequencies.add( "4947.5" );
        frequencies.add( "4982.5" );
        subFreqMap.put( "5", frequencies );
        //Band 2
        List<String> frequencies1 = new ArrayList<String>();
        frequencies1.add( "4947.5" );
        frequencies1.add( "4982.5" );
        subFreqMap.put( "10", frequencies1 );
        subBandmap.put( "4.9 FCC", subFreqMap );
    }

    /**
     * Adds "4.9 VL" with only 10 and 20 MHz on every platform; 10 MHz from 4905 to 5095 gives 39
     * rows.
     */
    private void secondBand()
    {
        List<String> frequencies = new ArrayList<String>();
        Map<String, List<String>> subFreqMap = new HashMap<String, List<String>>();
        //Band 1
        frequencies.add( "4905" );
        frequencies.add( "5095" );
        subFreqMap.put( "10", frequencies );
        //Band 2
        List<String> frequencies1 = new ArrayList<String>();
        frequencies1.add( "4910" );
        frequencies1.add( "5090" );
        subFreqMap.put( "20", frequencies1 );
        subBandmap.put( "4.9 VL", subFreqMap );
    }
    
    /**
     * Adds "2.4": 10 MHz from 2407 to 2477 gives 15 rows, and 20 MHz from 2412 to 2472 gives 13.
     */
    private void firstBand()
    {
        List<String> frequencies = new ArrayList<String>();
        Map<String, List<String>> subFreqMap = new HashMap<String, List<String>>();
        //Band 1
        frequencies.add( "2407" );
        frequencies.add( "2477" );
        subFreqMap.put( "10", frequencies );
        //Band 2
        List<String> frequencies1 = new ArrayList<String>();
        frequencies1.add( "2412" );
        frequencies1.add( "2472" );
        subFreqMap.put( "20", frequencies1 );
        //Add 40MHz only when not on the local platform
        if( !PlatformConfiguration.isLocalPlatform() )
        {
            //Band 3
            List<String> frequencies2 = new ArrayList<String>();
            frequencies2.add( "2422" );
            frequencies2.add( "2462" );
            subFreqMap.put( "40", frequencies2 );
        }
        subBandmap.put( "2.4", subFreqMap );
    }
    
    private void initComponents()
    {
        // Creates the four widgets that postInitComponents and the getters use; none of them exist
        // before this runs.
        frequencyBandLbl = new JLabel();
        frequencyBandCmb = new JComboBox();
        scrollPane1 = new JScrollPane();
        frequencyTable = new JTable();
        //======== this ========
        CellConstraints cc = new CellConstraints();
        this.setBorder( new EmptyBorder( 5, 5, 5, 5 ) );
        this.setPreferredSize( null );
        // Eleven columns with flexible fill at both ends and fixed dlu widths in between; the
        // label takes the 70 dlu column, the combo the 90 dlu column, and the table spans columns
        // 3 to 9 of row 5, which is 150 dlu high.
        this.setLayout( new FormLayout(new ColumnSpec[] {
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(20)),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(70)),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(90)),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(20)),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
        }, new RowSpec[] {
            FormFactory.DEFAULT_ROWSPEC,
            FormFactory.LINE_GAP_ROWSPEC,
            new RowSpec(Sizes.dluY(20)),
            FormFactory.LINE_GAP_ROWSPEC,
            new RowSpec(Sizes.dluY(150)),
            FormFactory.LINE_GAP_ROWSPEC,
            new RowSpec(Sizes.dluY(10)),
            FormFactory.LINE_GAP_ROWSPEC,
            new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1)
        } ) );
        //---- frequencyBandLbl ----
        frequencyBandLbl.setText( "frequencyBand" );
        // Right-aligned so the label sits next to the combo in column 7.
        this.add( frequencyBandLbl, cc.xywh( 5, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT ) );
        this.add( frequencyBandCmb, cc.xy( 7, 1 ) );
        //======== scrollPane1 ========
        
        //---- frequencyTable ----
        frequencyTable.setModel( new DefaultTableModel(
            new Object[][] {
                    { null, null, null },
            },
            new String[] {
                    null, null, null
            } ) );
        // The scroll pane lets the table's rows scroll inside the fixed 150 dlu row, since one
        // sub-band can produce well over a hundred rows.
        scrollPane1.setViewportView( frequencyTable );
        
        this.add( scrollPane1, cc.xywh( 3, 5, 7, 1 ) );
    }
    
    public JComboBox getFrequencyBandCmb()
    {
        return frequencyBandCmb;
    }
    
    /**
     * Only replaces the field; the combo already in the layout stays on screen with its listeners.
     */
    public void setFrequencyBandCmb( JComboBox frequencyBandCmb )
    {
        this.frequencyBandCmb = frequencyBandCmb;
    }
    
    public JLabel getFrequencyBandLbl()
    {
        return frequencyBandLbl;
    }
    
    /**
     * Only replaces the field; the label already in the layout is not swapped.
     */
    public void setFrequencyBandLbl( JLabel frequencyBandLbl )
    {
        this.frequencyBandLbl = frequencyBandLbl;
    }
    
    public JTable getFrequencyTable()
    {
        return frequencyTable;
    }
    
    /**
     * Only replaces the field; the scroll pane keeps showing the table it was given in
     * initComponents.
     */
    public void setFrequencyTable( JTable frequencyTable )
    {
        this.frequencyTable = frequencyTable;
    }
    
    public SimpleRowTableModel getFrequencyTableModel()
    {
        return frequencyTableModel;
    }
    
    /**
     * Only replaces the reference held here; the model of the table itself is not changed.
     */
    public void setFrequencyTableModel( SimpleRowTableModel frequencyTableModel )
    {
        this.frequencyTableModel = frequencyTableModel;
    }
    
    /**
     * Returns the live map, not a copy; the form keeps this reference and reads sub-band ranges
     * from it.
     */
    public Map<String, Map<String, List<String>>> getSubBandmap()
    {
        return subBandmap;
    }
    
    
    /**
     * All four are created and placed in the layout by initComponents.
     */
    private JLabel frequencyBandLbl;
    private JComboBox frequencyBandCmb;
    private JScrollPane scrollPane1;
    private JTable frequencyTable;
}
