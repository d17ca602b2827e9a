/*
 * Connects the SURB frequency panel to a multiple-configuration task. fillUI loads the task's
 * saved sub-band and frequency subset into the panel, and configureEntity writes the table choices
 * and the selected sub-band back into the task. fill_Bandwith rebuilds the table from the panel's
 * sub-band map when the task is loaded and each time the sub-band combo fires an action. The entry
 * field keeps the task's saved subset between those rebuilds, so rows already saved in the task
 * show their include value again after a rebuild.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.vl.mo.VlAutoSubBandSelectScalar;
import com.melletec.vl.mo.VlSubBandFrequencySubsetEntry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTable;

import org.hibernate.validator.InvalidValue;

public class MultipleConfigSURBFrequencyConfigForm<T extends VlEqMultipleConfigTask> extends VlMultipleConfigConfigForm<T>
{
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(
            MultipleConfigSURBFrequencyConfigForm.class);
    public static final String TITLE = "AirInterfaceSURBFrequencyParameters";
    private static final String INT_TITLE = i18n.translateString( TITLE );
    /**
     * Positions in the panel's table model, whose columns are built in the order bandwidth,
     * frequency, include; these must change if that order does.
     */
    private static final int BANDWIDTH_COL = 0;
    private static final int FREQUENCY_COL = 1;
    private static final int INCLUDE_COL = 2;
    private MultipleConfigSURBFrequencyPanel frequencyPanel;
    /**
     * Subset entries taken from the task by fillUI; fill_Bandwith matches each row against them to
     * restore its include value, and the list is empty until fillUI runs.
     */
    List<VlSubBandFrequencySubsetEntry> entry = new ArrayList<VlSubBandFrequencySubsetEntry>();
    private final Map<String, Map<String, List<String>>> subBandmap;

    MultipleConfigSURBFrequencyConfigForm(T task, VlEquipmentMultipleConfigTaskView mainCfgForm,
            JButton openBtn, JCheckBox mainPanelCheckBox)
    {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        frequencyPanel = new MultipleConfigSURBFrequencyPanel();
        i18n.getSwingInternationalizer().translateComponent( frequencyPanel );
        // The panel's own map object, not a copy; the panel fills it in its constructor, so it is
        // complete by the time this form reads it.
        subBandmap = frequencyPanel.getSubBandmap();
    }
    
    private void addCmbListener()
    {
        // The selected item's string form is used as the sub-band key into subBandmap.
        frequencyPanel.getFrequencyBandCmb().addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent ae )
            {
                String subBand = frequencyPanel.getFrequencyBandCmb().getSelectedItem().toString();
                fill_Bandwith( entry, subBand );
            }
        } );
    }
    
    @Override
    public List<InvalidValue> configureEntity( VlEqMultipleConfigTask task )
    {
        // The returned list is always empty, because configure_FreqTbl never adds to it.
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
        configure_FreqTbl( task, invalidValues );
        String subBand = frequencyPanel.getFrequencyBandCmb().getSelectedItem().toString();
        task.setVlSSUAirFrequencySubband( subBand );
        return invalidValues;
    }
    
    private void configure_FreqTbl( VlEqMultipleConfigTask task, List<InvalidValue> invalidValues )
    {
        //Obtain the wireless frequency subset
        List<VlSubBandFrequencySubsetEntry> freqList = task.getVlSBFreqList();
        // The scalar is kept as the first list element; if the list is empty, a new scalar is
        // added so there is always one to flag.
        List<VlAutoSubBandSelectScalar> subbandSelectScalars = task.getVlAutoSubBandSelectScalars();
        VlAutoSubBandSelectScalar subbandSelectScalar = null;
        if( !subbandSelectScalars.isEmpty() )
        {
            subbandSelectScalar = subbandSelectScalars.get( 0 );
        }
        else
        {
            subbandSelectScalar = new VlAutoSubBandSelectScalar();
            subbandSelectScalars.add( subbandSelectScalar );
        }
        //clear frequency table
        freqList.clear();
        // The task's subset list has already been cleared at this point, so an empty table leaves
        // the task with no entries and the scalar flag unchanged.
        JTable freqTbl = frequencyPanel.getFrequencyTable();
        SimpleRowTableModel freqtblModel = (SimpleRowTableModel) freqTbl.getModel();
        if( 0 >= freqtblModel.getRowCount() )
        {
            return;
        }
        boolean canApply = false;
        // for each frequency row in table
        for( int row = 0; row < freqtblModel.getRowCount(); row++ )
        {
            // A code of 0 (no change) skips the row, and any other code becomes the entry's active
            // value; e.g. code 1 at 20 MHz and 5735 gives bandwidth 20, frequency "5735", active
            // 1.
            Integer value = (Integer) freqtblModel.getValueAt( row, INCLUDE_COL );
            // check if this frequency for this sub-band is included
            if( value != 0 )
            {
                VlSubBandFrequencySubsetEntry instance = new VlSubBandFrequencySubsetEntry();
                String bandwidthStr = (String) freqtblModel.getValueAt( row, BANDWIDTH_COL );
                Integer bandwidth = Integer.parseInt( bandwidthStr );
                Object freqObj = freqtblModel.getValueAt( row, FREQUENCY_COL );
                String frequency = freqObj.toString();
                instance.setBrzaccVLAutoSubBandFrequencySubsetActive( value );
                instance.setBrzaccVLAutoSubBandFrequencySubsetBandwidth( bandwidth );
                instance.setBrzaccVLAutoSubBandFrequencySubsetFrequency( frequency );
                // The band index is the row's position across every bandwidth of the table, and
                // the frequency index is always 0.
                instance.setBrzaccVLAutoSubBandFrequencySubsetBandIdx( row );
                instance.setBrzaccVLAutoSubBandFrequencySubsetFrequencyIdx( 0 );
                freqList.add( instance );
                canApply = true;
            }
        }
        // Set only when at least one row was stored; otherwise the flag keeps its earlier value.
        if( canApply )
        {
            subbandSelectScalar.setVlAutoSelectedFreqSubset( 1 );
        }
    }
    
    @Override
    public void fillUI( T task )
    {
        entry = task.getVlSBFreqList();
        //Listener to combo that shows subbands
        addCmbListener();
        String subband = task.getVlSSUAirFrequencySubband();
        // An unknown sub-band maps to 0, the empty combo item; a null one throws inside
        // getSubBandIndex.
        Integer subBandIndex = frequencyPanel.getSubBandIndex( subband );
        frequencyPanel.getFrequencyBandCmb().setSelectedIndex( subBandIndex );
        fill_Bandwith( entry,
                ( subband ) );
    }
    
    /**
     * Rebuilds the table with one row per step from min to max inclusive, for every bandwidth of
     * the sub-band. An empty, missing or unknown sub-band leaves the table empty. Example: "5.8"
     * at 20 MHz runs 5735 to 5865 in steps of 5, which gives 27 rows.
     */
    private void fill_Bandwith( List<VlSubBandFrequencySubsetEntry> entry, String subband )
    {
        SimpleRowTableModel bandwithTbl = frequencyPanel.getFrequencyTableModel();
        bandwithTbl.clearTable();
        // The row count runs across all bandwidths, and the bandwidths come in HashMap key order,
        // so rows are grouped by bandwidth in no fixed sequence.
        Integer row = 0;
        Integer defaultValue = 0;
        if( subband != null && !subband.equals( "" ) && subBandmap.get( subband ) != null )
        {
            Map<String, List<String>> bandwidths = subBandmap.get( subband );
            float freqStep = 5; //Frequency step is by default 5Mhz
            // Both 5 and 0.5 are exact in float, so repeated additions do not drift and the last
            // step lands on max; e.g. 905 to 925 by 0.5 gives 41 rows.
            if( subband.equals( "0.9" ) )
            {
                freqStep = (float) 0.5;
            }
            for( String bandwidt : bandwidths.keySet() )
            {
                List<String> frequencies = bandwidths.get( bandwidt );
                Float min = Float.parseFloat( frequencies.get( 0 ) );
                Float max = Float.parseFloat( frequencies.get( 1 ) );
                for( Float frequency = min; frequency <= max; frequency += freqStep )
                {
                    // The row key joins the float text and the bandwidth, e.g. 5735.0 at 20 MHz
                    // gives "5735.0.20".
                    bandwithTbl.addNewRow( frequency + "." + bandwidt, true );
                    bandwithTbl.setInitialValueAt( bandwidt, row, BANDWIDTH_COL );
                    //We could have strange number like 4970.0 so we need to convert it in 4970
                    if( subband.equals( "4.9 FCC" ) || subband.equals( "0.9" ) )
                    {
                        // Whole values are shown as int and fractional ones stay Float: 905.0
                        // shows as 905, while 905.5 or 4947.5 stays as it is; other sub-bands have
                        // only whole steps and always show as int.
                        int freqInt = frequency.intValue();
                        if( frequency == freqInt )
                        {
                            bandwithTbl.setInitialValueAt( freqInt, row, FREQUENCY_COL );
                        }
                        else
                        {
                            bandwithTbl.setInitialValueAt( frequency, row, FREQUENCY_COL );
                        }
                    }
                    else
                    {
                        int freqInt = frequency.intValue();
                        bandwithTbl.setInitialValueAt( freqInt, row, FREQUENCY_COL );
                    }
                    // Every row starts at 0 (no change) and changes only if a saved entry matches
                    // it.
                    bandwithTbl.setInitialValueAt( defaultValue, row, INCLUDE_COL );
                    for( VlSubBandFrequencySubsetEntry instance : entry )
                    {
                        Float tempFrequency = Float.parseFloat(
                                instance.getBrzaccVLAutoSubBandFrequencySubsetFrequency() );
                        Integer tempBandwidth = instance.getBrzaccVLAutoSubBandFrequencySubsetBandwidth();
                        Integer bandwidthInt = Integer.parseInt( bandwidt );
                        // Frequencies are compared as floats, so a saved "5735" matches the row's
                        // 5735.0. When several entries match, the last one wins, and defaultValue
                        // is reset so the next row starts at 0.
                        if( tempBandwidth.equals( bandwidthInt ) && tempFrequency.equals( frequency ) )
                        {
                            defaultValue = instance.getBrzaccVLAutoSubBandFrequencySubsetActive();
                            bandwithTbl.setInitialValueAt( defaultValue, row, INCLUDE_COL );
                            defaultValue = 0;
                        }
                    }
                    row++;
                }
            }
        }
    }

    public String getApplicationPermission()
    {
        return "Av:ConfigureTasks";
    }
    
    public String getHelpTopic()
    {
        return "ngnms.vl.help.mc_surb_frequency";
    }
    
    @Override
    public int getScreenMask()
    {
        return 262144;
    }
    
    @Override
    public String getTitle()
    {
        return INT_TITLE;
    }
    
    @Override
    public JComponent getUI()
    {
        return fixedWidthEnclosingPanel( frequencyPanel );
    }
}
