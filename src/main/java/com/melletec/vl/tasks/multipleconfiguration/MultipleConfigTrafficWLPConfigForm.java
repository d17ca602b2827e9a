/*
 * Shows and edits the wireless link prioritization settings kept in entry 0 of a
 * multiple-configuration task's scalar list, using a MultipleConfigTrafficWLPPanel built in the
 * constructor. fillUI copies the scalar's AIFS, the two HW retry counts, the prioritization option
 * and the four burst durations into text fields and combo boxes. configureEntity reads them back,
 * checks ranges and high-versus-low ordering, writes accepted values onto that same scalar and
 * returns every problem found as an InvalidValue list. Empty text and combo index 0 both stand for
 * an unset (null) value. configureEntity reads entry 0 directly, so it relies on the list already
 * holding an entry, which the fill methods add when the list is empty.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.util.FormUtil;
import com.melletec.vl.gui.util.VlGUIValidation;
import com.melletec.vl.mo.VlWirelessPrioritizationScalar;
import com.melletec.vl.validation.RangeValidator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.hibernate.validator.InvalidValue;

/**
 * Screen for Editing BRZACCVL WLP entries in a task
 */
public class MultipleConfigTrafficWLPConfigForm<T extends VlEqMultipleConfigTask> extends VlMultipleConfigConfigForm<T>
{
    private static final int PRIORITY_BURST_INTERVAL_MAX =  40;
    private static final int PRIORITY_BURST_INTEVRAL_MIN =  0;

    // min and max high and low priority HW Retries
    private static final int PRIORITY_HW_RETRIES_MAX =  14;
    /**
     * Both the low and the high priority retry fields are checked against this same pair of
     * bounds.
     */
    private static final int PRIORITY_HW_RETRIES_MIN =  0;

    // Constants for the range of low priority AIFS
    private static final int LOW_PRIORITY_AIFS_HIGH = 50;
    private static final int LOW_PRIORITY_AIFS_MIN = 3;


    /**
     * Holds every widget this form reads and writes; it is created once per form, so fillUI and
     * configureEntity always work on the same components.
     */
    private MultipleConfigTrafficWLPPanel panel;

    /**
     * The internationalizer is obtained for the panel class, so all message keys below, and the
     * panel's own component texts, resolve through it.
     */
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(MultipleConfigTrafficWLPPanel.class);

    /**
     * TITLE is the untranslated key; getTitle returns its translation, which is computed once when
     * the class is initialised.
     */
    static public final String TITLE = "WlpPanel";
    private static final String internationalizedTitle = i18n.translateString(TITLE);

    /**
     * Range error messages handed to RangeValidator, one for each validated text field.
     */
    private static final String INVALID_LOW_PRIORITY_AIFS_MSG = i18n.translateString( "invalidLowPriorityAifs" );
    private static final String INVALID_LOW_PRIORITY_HW_RETRIES_MSG = i18n.translateString( "invalidLowPriorityHwRetries" );
    private static final String INVALID_HIGH_PRIORITY_HW_RETRIES_MSG = i18n.translateString( "invalidHighPriorityHwRetries" );

    private static final String INVALID_AU_HIGH_PRIORITY_BURST_MSG = i18n.translateString( "invalidAuHighPriorityBurst" );
    private static final String INVALID_AU_LOW_PRIORITY_BURST_MSG = i18n.translateString( "invalidAuLowPriorityBurst" );
    private static final String INVALID_SU_HIGH_PRIORITY_BURST_MSG = i18n.translateString( "invalidSuHighPriorityBurst" );
    private static final String INVALID_SU_LOW_PRIORITY_BURST_MSG = i18n.translateString( "invalidSuLowPriorityBurst" );


    /**
     * Reported against the high priority retries field when it holds fewer retries than the low
     * priority field.
     */
    private static final String HW_RETRIES_ERROR_MSG = i18n.translateString("hwRetriesErrorMessage");

    /**
     * Reported when a high priority burst selection is below the matching low priority one.
     */
    private static final String AU_BURST_INTERVAL_ERROR_MSG = i18n.translateString("auBurstIntervalErrorMessage");
    private static final String SU_BURST_INTERVAL_ERROR_MSG = i18n.translateString("suBurstIntervalErrorMessage");

    /**
     * Passed as the field label with the burst ordering errors, since those errors are attached to
     * the high priority combo box.
     */
    private static final String AU_HIGH_PRIORITY = i18n.translateString("auHighPriorityLabel");
    private static final String SU_HIGH_PRIORITY = i18n.translateString("suHighPriorityLabel");

    /**
     * The panel's components are translated right after creation, so every label is localised
     * before fillUI or getUI first use the panel.
     */
    MultipleConfigTrafficWLPConfigForm(T task, VlEquipmentMultipleConfigTaskView mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox)
    {
        super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        panel = new MultipleConfigTrafficWLPPanel();
        i18n.getSwingInternationalizer().translateComponent(panel);
    }

    @Override
    public int getScreenMask()
    {
        return 8192;
    }

    @Override
    public void fillUI(T task)
    {
        // Both helpers create the missing list entry on their own; running them in this order
        // means fillBurstParams finds the entry fillWlpParams just added.
        fillWlpParams(task);
        fillBurstParams(task);
    }

    @Override
    public VlEquipmentMultipleConfigTaskView getMainConfigForm()
    {
        return mainCfgForm;
    }

    @Override
    public JComponent getUI()
    {
        // The panel is returned inside the base class's fixed-width wrapper rather than on its
        // own.
        return fixedWidthEnclosingPanel( panel );
    }

    public java.lang.String getApplicationPermission()
    {
        return "Av:ConfigureTasks";
    }

    public String getHelpTopic() { return "ngnms.vl.help.mc_traffic_wlp";   }

    @Override
    public java.lang.String getTitle()
    {
        return internationalizedTitle;
    }

    @Override
    public List<InvalidValue> configureEntity(T task)
    {
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
        // acknowledge is called on the change strategy before any setter runs, and reset is called
        // afterwards only if an error was collected; in both cases the setters still run for every
        // field that passed its checks.
        VlWirelessPrioritizationScalar vlWirelessPrioritizationScalar = task.getVlWlpScalars().get(0); //use first entrance
        vlWirelessPrioritizationScalar.getChangeStrategy().acknowledge();
        //configuration of WLP params
        configureWlpParams(task, invalidValues);
        //configuration of burst
        configureBurstParams(task, invalidValues);

        // An empty returned list signals that every field passed; errors from both helpers land in
        // the same list, so a single failure in either triggers the reset.
        if (!invalidValues.isEmpty())
            vlWirelessPrioritizationScalar.getChangeStrategy().reset();

        return invalidValues;
    }

    private void fillWlpParams(VlEqMultipleConfigTask task)
    {
        VlWirelessPrioritizationScalar vlWirelessPrioritizationScalar = null;
        List<VlWirelessPrioritizationScalar> vlWirelessPrioritizationScalars = task.getVlWlpScalars();
        // A task with no scalars gets a fresh one appended, so the form always has an entry 0 to
        // display and to write back into later.
        if(vlWirelessPrioritizationScalars.isEmpty())
        {
            vlWirelessPrioritizationScalar = new VlWirelessPrioritizationScalar();
            vlWirelessPrioritizationScalars.add(vlWirelessPrioritizationScalar);
        }
        else
        {
            vlWirelessPrioritizationScalar = vlWirelessPrioritizationScalars.get(0); //Use first entrance
        }
        
        //fill low priority AIFS text (3-50)
        Integer lowPriorityAifs = vlWirelessPrioritizationScalar.getBrzaccVLlowPriorityAIFS();
        JTextField lowPriorityAifsTxt = panel.getLowPriorityAIFSTxt();
        // A null value shows as empty text, which configureWlpParams maps back to null when the
        // form is saved.
        if (null != lowPriorityAifs)
        {
            lowPriorityAifsTxt.setText(String.valueOf(lowPriorityAifs));
        }
        else
        {
            lowPriorityAifsTxt.setText("");
        }

        //fill low priority HW Retries
        Integer lowPriorityHwRetries = vlWirelessPrioritizationScalar.getBrzaccVLHWRetriesLowPriority();
        JTextField lowPriorityHwRetriesTxt = panel.getLowPriorityHWRetriesTxt();
        if (null != lowPriorityHwRetries)
        {
            lowPriorityHwRetriesTxt.setText(String.valueOf(lowPriorityHwRetries));
        }
        else
        {
            lowPriorityHwRetriesTxt.setText("");
        }

        //fill high priority HW Retries
        Integer highPriorityHwRetries = vlWirelessPrioritizationScalar.getBrzaccVLHWRetriesHighPriority();
        JTextField highPriorityHwRetriesTxt = panel.getHighPriorityHWRetriesTxt();
        if (null != highPriorityHwRetries)
        {
            highPriorityHwRetriesTxt.setText(String.valueOf(highPriorityHwRetries));
        }
        else
        {
            highPriorityHwRetriesTxt.setText("");
        }

        Integer wlpOption = vlWirelessPrioritizationScalar.getBrzaccVLWirelessLinkPrioritizationOption();
        // The combo box item is chosen by value rather than by index, unlike the burst combo boxes
        // below.
        FormUtil.setSelectedValue(panel.getWirelessLinkPriorCmb(),wlpOption);
    }

    private void fillBurstParams(VlEqMultipleConfigTask task)
    {
        VlWirelessPrioritizationScalar vlWirelessPrioritizationScalar = null;
        List<VlWirelessPrioritizationScalar> vlWirelessPrioritizationScalars = task.getVlWlpScalars();
        // Same create-if-empty step as in fillWlpParams, so this method also works when called on
        // its own.
        if(vlWirelessPrioritizationScalars.isEmpty())
        {
            vlWirelessPrioritizationScalar = new VlWirelessPrioritizationScalar();
            vlWirelessPrioritizationScalars.add(vlWirelessPrioritizationScalar);
        }
        else
        {
            vlWirelessPrioritizationScalar = vlWirelessPrioritizationScalars.get(0); //Use first entrance
        }


        // Combo index is the stored value plus one, with index 0 meaning unset: a stored 0 selects
        // index 1, a stored 5 selects index 6, and null selects index 0.
        Integer auHighPriorityBurstInterval = vlWirelessPrioritizationScalar.getBrzaccVLAUBurstDurationHighPriority();
        if(null != auHighPriorityBurstInterval)
            panel.getAuHighPriorityBurstIntervalCmb().setSelectedIndex(auHighPriorityBurstInterval + 1);
        else
            panel.getAuHighPriorityBurstIntervalCmb().setSelectedIndex(0);

        Integer auLowPriorityBurstInterval = vlWirelessPrioritizationScalar.getBrzaccVLAUBurstDurationLowPriority();
        if(null != auLowPriorityBurstInterval)
            panel.getAuLowPriorityBurstIntervalCmb().setSelectedIndex(auLowPriorityBurstInterval + 1);
        else
            panel.getAuLowPriorityBurstIntervalCmb().setSelectedIndex(0);

        Integer suHighPriorityBurstInterval = vlWirelessPrioritizationScalar.getBrzaccVLSUBurstDurationHighPriority();
        if(null != suHighPriorityBurstInterval)
            panel.getSuHighPriorityBurstIntervalCmb().setSelectedIndex(suHighPriorityBurstInterval + 1);
        else
            panel.getSuHighPriorityBurstIntervalCmb().setSelectedIndex(0);

        Integer suLowPriorityBurstInterval = vlWirelessPrioritizationScalar.getBrzaccVLSUBurstDurationLowPriority();
        if(null != suLowPriorityBurstInterval)
            panel.getSuLowPriorityBurstIntervalCmb().setSelectedIndex(suLowPriorityBurstInterval + 1);
        else
            panel.getSuLowPriorityBurstIntervalCmb().setSelectedIndex(0);
    }

    /**
     * Each text field goes down one of three paths: parsed numbers are range-checked and written
     * only if accepted; text exactly equal to "" clears the value to null; any other text adds a
     * number-format error labelled with the field's label and leaves the scalar's value unchanged.
     */
    private void configureWlpParams(VlEqMultipleConfigTask task, List<InvalidValue> invalidValues)
    {
        List<VlWirelessPrioritizationScalar> vlWirelessPrioritizationScalars = task.getVlWlpScalars();
        VlWirelessPrioritizationScalar vlWirelessPrioritizationScalar = vlWirelessPrioritizationScalars.get(0); //use first entrance

        JTextField lowPriorityAifsTxt = panel.getLowPriorityAIFSTxt();
        Integer lowPriorityAifs = getIntegerValue(lowPriorityAifsTxt);
        if ( null != lowPriorityAifs )
        {
            // The value is written only when validate returns true; otherwise the scalar keeps its
            // previous AIFS, and the validator is given invalidValues and the text field to record
            // the failure.
            if ( RangeValidator.validate( lowPriorityAifs, LOW_PRIORITY_AIFS_MIN, LOW_PRIORITY_AIFS_HIGH,
                                            "RangeValidator.valueNotInRange", lowPriorityAifsTxt,
                                            INVALID_LOW_PRIORITY_AIFS_MSG, invalidValues ) )
            {
                vlWirelessPrioritizationScalar.setBrzaccVLlowPriorityAIFS(lowPriorityAifs);
            }
        }
        else if("".equals(lowPriorityAifsTxt.getText()))
            vlWirelessPrioritizationScalar.setBrzaccVLlowPriorityAIFS(null);
        else
        {
            // The label text and the raw input go into the error so the message can name the field
            // and echo what was typed.
            invalidValues.add(numberFormatInvalidValue(panel.getLowPriorAIFSLbl().getText(),lowPriorityAifsTxt.getText(),lowPriorityAifsTxt));
        }

        JTextField lowPriorityHwRetriesTxt = panel.getLowPriorityHWRetriesTxt();
        Integer lowPriorityHwRetries = getIntegerValue(lowPriorityHwRetriesTxt);
        // These flags become true only for a parsed value that validate accepted, so the ordering
        // check further down never unboxes a null or compares a rejected number.
        boolean lowHwIsValid = false;
        if ( null != lowPriorityHwRetries )
        {
            lowHwIsValid = RangeValidator.validate( lowPriorityHwRetries, PRIORITY_HW_RETRIES_MIN, PRIORITY_HW_RETRIES_MAX,
                                            "RangeValidator.valueNotInRange", lowPriorityHwRetriesTxt,
                                            INVALID_LOW_PRIORITY_HW_RETRIES_MSG, invalidValues );
            if ( lowHwIsValid )
            {
                vlWirelessPrioritizationScalar.setBrzaccVLHWRetriesLowPriority(lowPriorityHwRetries);
            }
        }
        else if("".equals(lowPriorityHwRetriesTxt.getText()))
            vlWirelessPrioritizationScalar.setBrzaccVLHWRetriesLowPriority(null);
        else
        {
            invalidValues.add(numberFormatInvalidValue(panel.getLowPriorHWRetriesLbl().getText(),lowPriorityHwRetriesTxt.getText(),lowPriorityHwRetriesTxt));
        }

        // Same parse, range-check and clear logic as for the low priority retries, with its own
        // flag.
        boolean highHwIsValid = false;
        JTextField highPriorityHwRetriesTxt = panel.getHighPriorityHWRetriesTxt();
        Integer highPriorityHwRetries = getIntegerValue(highPriorityHwRetriesTxt);
        if ( null != highPriorityHwRetries )
        {
             highHwIsValid = RangeValidator.validate( highPriorityHwRetries, PRIORITY_HW_RETRIES_MIN, PRIORITY_HW_RETRIES_MAX,
                                            "RangeValidator.valueNotInRange", highPriorityHwRetriesTxt,
                                            INVALID_HIGH_PRIORITY_HW_RETRIES_MSG, invalidValues );
            if ( highHwIsValid )
            {
                vlWirelessPrioritizationScalar.setBrzaccVLHWRetriesHighPriority(highPriorityHwRetries);
            }
        }
        else if("".equals(highPriorityHwRetriesTxt.getText()))
            vlWirelessPrioritizationScalar.setBrzaccVLHWRetriesHighPriority(null);
        else
        {
            invalidValues.add(numberFormatInvalidValue(panel.getHighPriorHWRetriesLbl().getText(),highPriorityHwRetriesTxt.getText(),highPriorityHwRetriesTxt));
        }
        // High priority must not retry fewer times than low priority: low 5 with high 3 raises an
        // error on the high field, while low 3 with high 5, or equal counts, pass; both values
        // have already been written to the scalar by this point.
        if ( lowHwIsValid && highHwIsValid && highPriorityHwRetries < lowPriorityHwRetries )
        {
            VlGUIValidation.createInvalidValue(invalidValues, HW_RETRIES_ERROR_MSG,
                                           highPriorityHwRetriesTxt, INVALID_HIGH_PRIORITY_HW_RETRIES_MSG,
                                           highPriorityHwRetries);
        }

        // The selected item is cast to Integer, so the combo box is expected to hold Integer
        // values; no selection clears the option to null.
        Integer wlpOption = (Integer) FormUtil.getSelectedValue(panel.getWirelessLinkPriorCmb());
        if(null != wlpOption)
            vlWirelessPrioritizationScalar.setBrzaccVLWirelessLinkPrioritizationOption(wlpOption);
        else
            vlWirelessPrioritizationScalar.setBrzaccVLWirelessLinkPrioritizationOption(null);
    }

    /**
     * Reverses the mapping used by fillBurstParams: combo index 0 stores null and index n stores n
     * - 1, so index 4 stores 3.
     */
    private void configureBurstParams(VlEqMultipleConfigTask task, List<InvalidValue> invalidValues)
    {
        List<VlWirelessPrioritizationScalar> vlWirelessPrioritizationScalars = task.getVlWlpScalars();
        VlWirelessPrioritizationScalar vlWirelessPrioritizationScalar = vlWirelessPrioritizationScalars.get(0); //use first entrance
        //AU burst duration high priority
        Integer auHighPriorityBurstInterval = panel.getAuHighPriorityBurstIntervalCmb().getSelectedIndex();
        // Index 0 is the unset entry, so it clears the duration rather than storing -1.
        if(0 != auHighPriorityBurstInterval)
            vlWirelessPrioritizationScalar.setBrzaccVLAUBurstDurationHighPriority(auHighPriorityBurstInterval - 1);
        else
            vlWirelessPrioritizationScalar.setBrzaccVLAUBurstDurationHighPriority(null);

        //AU burst duration low priority
        Integer auLowPriorityBurstInterval = panel.getAuLowPriorityBurstIntervalCmb().getSelectedIndex();
        if(0 != auLowPriorityBurstInterval)
            vlWirelessPrioritizationScalar.setBrzaccVLAUBurstDurationLowPriority(auLowPriorityBurstInterval-1);
        else
            vlWirelessPrioritizationScalar.setBrzaccVLAUBurstDurationLowPriority(null);

        //check that the high interval is not smaller than the low interval
        if(auHighPriorityBurstInterval != 0 && auLowPriorityBurstInterval != 0)
        {
            // Indices are compared directly because both carry the same +1 offset: high index 2
            // (value 1) with low index 4 (value 3) raises an error on the high combo box, while
            // equal indices pass; if either side is unset, the check is skipped.
            if( auHighPriorityBurstInterval < auLowPriorityBurstInterval)
            {
                VlGUIValidation.createInvalidValue(invalidValues, AU_BURST_INTERVAL_ERROR_MSG,
                       panel.getAuHighPriorityBurstIntervalCmb(), AU_HIGH_PRIORITY,
                        panel.getAuHighPriorityBurstIntervalCmb().getSelectedItem());
            }
        }

        //SU burst duration high priority
        Integer suHighPriorityBurstInterval = panel.getSuHighPriorityBurstIntervalCmb().getSelectedIndex();
        // SU durations use the same index-minus-one mapping as the AU ones.
        if(0 != suHighPriorityBurstInterval)
            vlWirelessPrioritizationScalar.setBrzaccVLSUBurstDurationHighPriority(suHighPriorityBurstInterval - 1);
        else
            vlWirelessPrioritizationScalar.setBrzaccVLSUBurstDurationHighPriority(null);

        //SU burst duration low priority
        Integer suLowPriorityBurstInterval = panel.getSuLowPriorityBurstIntervalCmb().getSelectedIndex();
        if(0 != suLowPriorityBurstInterval )
            vlWirelessPrioritizationScalar.setBrzaccVLSUBurstDurationLowPriority(suLowPriorityBurstInterval -1);
        else
            vlWirelessPrioritizationScalar.setBrzaccVLSUBurstDurationLowPriority(null);

        //check that the high interval is not smaller than the low interval
        if(suHighPriorityBurstInterval != 0 && suLowPriorityBurstInterval != 0)
        {
            // Same ordering rule as for AU, reported on the SU high priority combo box with its
            // selected item as the offending value.
            if( suHighPriorityBurstInterval < suLowPriorityBurstInterval)
            {
                VlGUIValidation.createInvalidValue(invalidValues, SU_BURST_INTERVAL_ERROR_MSG,
                       panel.getSuHighPriorityBurstIntervalCmb(), SU_HIGH_PRIORITY,
                        panel.getSuHighPriorityBurstIntervalCmb().getSelectedItem());
            }
        }
    }
}
