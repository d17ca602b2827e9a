/*
 * Swing form page that shows and edits the first MIR/CIR support entry of a multiple-configuration
 * task: max delay, max burst duration, and MIR and CIR for downlink and uplink. fillUI copies the
 * entry's Integer values into the panel's text fields, adding a new blank entry first if the task
 * has none. configureEntity reads those same fields back, validates them and writes them to the
 * entry, collecting every problem as an InvalidValue. Each direction is handled in three cases:
 * only CIR filled, only MIR filled, or both filled, where MIR must also be at least CIR. The
 * entry's change strategy is acknowledged before writing and reset when any value is invalid.
 */
package com.melletec.vl.tasks.multipleconfiguration.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.vl.gui.configuration.craftmultipleconfig.sul.CraftSulMultipleConfigServiceGeneralPanel;
import com.melletec.vl.mo.sul.VlSulSuMirCirSupport;
import com.melletec.vl.validation.RangeValidator;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.hibernate.validator.InvalidValue;

public class SulMultipleConfigServiceGeneralConfigForm <T extends VlSulEqMultipleConfigTask> extends VlSulMultipleConfigConfigForm<T> {

	/**
	 * Single panel whose text fields are the shared state between fillUI and configureEntity; its
	 * labels are translated once in the constructor.
	 */
	private CraftSulMultipleConfigServiceGeneralPanel panel = new CraftSulMultipleConfigServiceGeneralPanel();
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(SulMultipleConfigServiceGeneralConfigForm.class);
    public static final String TITLE = "serviceGeneral";
    private static final String INT_TITLE = Internationalizer.getInternationalizer(SulMultipleConfigServiceGeneralConfigForm.class)
        .translateString(TITLE);

    private static final String INVALID_MIR_DOWN_LINK = i18n.translateString("MirDownLinkMsg");
    private static final String INVALID_MIR_UP_LINK = i18n.translateString("MirUpLinkMsg");

    private static final String INVALID_CIR_DOWN_LINK = i18n.translateString("CirDownLinkMsg");
    private static final String INVALID_CIR_UP_LINK = i18n.translateString("CirUpLinkMsg");

    private static final String INVALID_MAX_DELAY = i18n.translateString("invalidMaxDelay");

    private static final String MAX_BURST_DURATION = i18n.translateString("MaximumBurstDuration");

    private static final String INVALID_MUST_BE_ABOVE_DOWNLINK = i18n.translateString("invalidMustBeAboveDownLink");
    private static final String INVALID_MUST_BE_ABOVE_UPLINK = i18n.translateString("invalidMustBeAboveUpLink");
    
	public SulMultipleConfigServiceGeneralConfigForm(T task,
			VlSulEquipmentMultipleConfigTaskView mainCfgForm, JButton openBtn,
			JCheckBox mainPanelCheckBox) {
		super(task, mainCfgForm, openBtn, mainPanelCheckBox);
        i18n.getSwingInternationalizer().translateComponent(panel);
	}

	public int getScreenMask() {
		return 2048;
	}

	public String getTitle() {
		return INT_TITLE;
	}

	public String getHelpTopic() {
        return "ngnms.vl.help.craft_mc_service_gnr";
    }
	
	public JComponent getUI() {
		return fixedWidthEnclosingPanel(panel);
	}
	
	@Override
	public void fillUI(T task) {
		fillUI_VlSulSuMirCirSupport(task);
		fillUI_For_SU_Only();
	}

	@Override
	public List<InvalidValue> configureEntity(T task) {
		// add acknowledgment for the VlSulSuMirCirSupport
        List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();
        // Precondition: the list has at least one entry, otherwise get(0) throws; fillUI ensures
        // this by adding one when the list is empty. The acknowledge comes before validation, and
        // the reset below undoes it if any value fails.
        task.getVlSulSuMirCirSupportList().get(0).getChangeStrategy().acknowledge();
        configureEntity_VlSulSuMirCirSupport(task, invalidValues);
        if(!invalidValues.isEmpty())
            task.getVlSulSuMirCirSupportList().get(0).getChangeStrategy().reset();
		return invalidValues;
	}
    /**
     * Replaces the CIR and MIR panel borders with translated titled borders plus 5-pixel inner
     * padding; each call builds new border objects.
     */
    private void fillUI_For_SU_Only ()
    {
        EmptyBorder cirEmptyborder = new EmptyBorder(5,5,5,5);
        CompoundBorder cirBorder = new CompoundBorder (new TitledBorder(i18n.translateString("CIR(Kbps)")), cirEmptyborder);
        panel.getCirPanel().setBorder(cirBorder);
        EmptyBorder mirEmptyborder = new EmptyBorder(5,5,5,5);
        CompoundBorder mirBorder = new CompoundBorder (new TitledBorder(i18n.translateString("MIR(Kbps)")), mirEmptyborder);
        panel.getMirPanel().setBorder(mirBorder);
    }
    /**
     * When the task has no entry, a fresh one is added to the task's list here. That makes fillUI
     * the step that guarantees the entry configureEntity later reads at index 0.
     */
    private void fillUI_VlSulSuMirCirSupport(T task) {
		VlSulSuMirCirSupport vlSulSuMirCirSupport;
		List<VlSulSuMirCirSupport> vlSulSuMirCirSupportList = task.getVlSulSuMirCirSupportList();
		if (vlSulSuMirCirSupportList.isEmpty()) {
			vlSulSuMirCirSupport = new VlSulSuMirCirSupport();
			vlSulSuMirCirSupportList.add(vlSulSuMirCirSupport);
		} else {
			vlSulSuMirCirSupport = vlSulSuMirCirSupportList.get(0);
		}
		JTextField maxDelayTxt = panel.getMaximumDelayTxt();
        JTextField maxBurstDurationTxt = panel.getMaxBurstDurationTxt();
        JTextField mirDTxt = panel.getMirDownLinkTxt();
        JTextField mirUTxt = panel.getMirUpLinkTxt();
        JTextField cirDSpinner = panel.getCirDownLinkTxt();
        JTextField cirUSpinner = panel.getCirUpLinkTxt();
        Integer maxDelay = vlSulSuMirCirSupport.getSuMaxDelay();
        Integer maxBurstDuration = vlSulSuMirCirSupport.getSuMaxBurstDuration();
        Integer mirD = vlSulSuMirCirSupport.getSuMirDownlink();
        Integer mirU = vlSulSuMirCirSupport.getSuMirUplink();
        Integer cirU = vlSulSuMirCirSupport.getSuCirUplink();
        Integer cirD = vlSulSuMirCirSupport.getSuCirDownlink();
        // A null value is shown as an empty field, which configureEntity turns back into null.
        setTxt(maxDelayTxt, maxDelay);
        setTxt(maxBurstDurationTxt,maxBurstDuration);
        setTxt(mirDTxt,mirD);
        setTxt(mirUTxt,mirU);
        setTxt(cirDSpinner,cirD);
        setTxt(cirUSpinner,cirU);
    }
    private void configureEntity_VlSulSuMirCirSupport(T task, List<InvalidValue> invalidValues) {

		List<VlSulSuMirCirSupport> vlSulSuMirCirSupportList = task.getVlSulSuMirCirSupportList();
		VlSulSuMirCirSupport vlSulSuMirCirSupport = vlSulSuMirCirSupportList.get(0);
        // For SU set max values for these 
    	Integer maxMIRDownlink = 12032;
    	Integer maxMIRUplink = 12032;
        Integer maxCIRDownlink = 12032;
        Integer maxCIRUplink = 12032;
        JTextField maxDelayTxt = panel.getMaximumDelayTxt();
        JTextField maxBurstDurationTxt = panel.getMaxBurstDurationTxt();
        JTextField mirDownLinkTxt = panel.getMirDownLinkTxt();
        JTextField mirUpLinkTxt = panel.getMirUpLinkTxt();
        JTextField cirDownLinkTxt = panel.getCirDownLinkTxt();
        JTextField cirUpLinkTxt = panel.getCirUpLinkTxt();
        // An empty field clears the value to null. Otherwise the text must pass validation in
        // 0..2000, and only then is it stored. A failing value adds an InvalidValue and leaves the
        // entry's previous value in place.
        if (emptyTxt(maxBurstDurationTxt)) {
        	vlSulSuMirCirSupport.setSuMaxBurstDuration(null);
        } else if (RangeValidator.validateNumber(maxBurstDurationTxt.getText(), 0, 2000, null, maxBurstDurationTxt, MAX_BURST_DURATION, invalidValues)) {
        	
        		Integer maxBurstDuration = getIntegerValue(maxBurstDurationTxt);
            	vlSulSuMirCirSupport.setSuMaxBurstDuration(maxBurstDuration);
        	
        }   
        if (emptyTxt(maxDelayTxt)) {
        	vlSulSuMirCirSupport.setSuMaxDelay(null);
        } else if (RangeValidator.validateNumber(maxDelayTxt.getText(), 300, 10000, null, maxDelayTxt, INVALID_MAX_DELAY, invalidValues)) {
            Integer maxDelay = Integer.parseInt(maxDelayTxt.getText());
            vlSulSuMirCirSupport.setSuMaxDelay(maxDelay);
        }
        // The 2-pixel red border marks a CIR field whose value exceeds its MIR. The two saved
        // borders are taken from the MIR fields' current borders and are later used to restore the
        // CIR fields.
        Border redline= BorderFactory.createLineBorder(Color.red, 2);
    	Border borderc = panel.getMirDownLinkTxt().getBorder();
    	Border borderm = panel.getMirUpLinkTxt().getBorder();
		// Case of an empty downlink MIR: the MIR is cleared and the CIR is checked on its own
		// (0..12032). The CIR is stored and its border restored only if it passes.
		if(emptyTxt(mirDownLinkTxt))

		{
			{vlSulSuMirCirSupport.setSuMirDownlink(null);
			 if (emptyTxt(cirDownLinkTxt))
		        {	
				 vlSulSuMirCirSupport.setSuCirDownlink(null);
				}
			 else if (RangeValidator.validateNumber(cirDownLinkTxt.getText(), 0, maxCIRDownlink, null, cirDownLinkTxt, INVALID_CIR_DOWN_LINK, invalidValues)) {
            	
				 Integer cirDownLink = Integer.parseInt(cirDownLinkTxt.getText());
	                vlSulSuMirCirSupport.setSuCirDownlink(cirDownLink);
	                 cirDownLinkTxt.setBorder(borderc);
	            }
			}
		}
 
		// Same handling for the uplink, with an empty MIR and the CIR checked alone.
		if (emptyTxt(mirUpLinkTxt))

		{
			vlSulSuMirCirSupport.setSuMirUplink(null);
			if (emptyTxt(cirUpLinkTxt))
			{
				vlSulSuMirCirSupport.setSuCirUplink(null);
			}
			 else if (RangeValidator.validateNumber(cirUpLinkTxt.getText(), 0, maxCIRUplink, null, cirUpLinkTxt, INVALID_CIR_UP_LINK, invalidValues)) {
            
				Integer cirUpLink = Integer.parseInt(cirUpLinkTxt.getText());
                vlSulSuMirCirSupport.setSuCirUplink(cirUpLink);
                cirUpLinkTxt.setBorder(borderm);
				 }
				
			}
		
		// Case of an empty downlink CIR: the MIR is checked alone against 128..12032. If both
		// fields are empty, this block and the one above both set null, which ends the same way.
		if (emptyTxt(cirDownLinkTxt))
        {
            vlSulSuMirCirSupport.setSuCirDownlink(null);
         	if (emptyTxt(mirDownLinkTxt))
         		vlSulSuMirCirSupport.setSuMirDownlink(null);
         	
         	 else if (RangeValidator.validateNumber(mirDownLinkTxt.getText(), 128, maxMIRDownlink, null, mirDownLinkTxt, INVALID_MIR_DOWN_LINK, invalidValues)) {
                
        		 Integer mirDownLink = Integer.parseInt(mirDownLinkTxt.getText());
                vlSulSuMirCirSupport.setSuMirDownlink(mirDownLink);	
            }
        }
		
		// Uplink counterpart: when the CIR is empty, the MIR is validated alone and stored only if
		// valid.
		if (emptyTxt(cirUpLinkTxt))
        {
            vlSulSuMirCirSupport.setSuCirUplink(null);
         	if (emptyTxt(mirUpLinkTxt))
         		vlSulSuMirCirSupport.setSuMirUplink(null);
         	
         	 else if (RangeValidator.validateNumber(mirUpLinkTxt.getText(), 128, maxMIRUplink, null, mirUpLinkTxt, INVALID_MIR_UP_LINK, invalidValues)) {
                
        		 Integer mirUpLink = Integer.parseInt(mirUpLinkTxt.getText());
                vlSulSuMirCirSupport.setSuMirUplink(mirUpLink);	
            }
        } 

 		// Case where both downlink fields are filled. The non-short-circuit & runs both
 		// validations, so each bad field gets its own InvalidValue even when the first fails.
 		if (!emptyTxt(mirDownLinkTxt) && !emptyTxt(cirDownLinkTxt))
        {
	 		  if ((RangeValidator.validateNumber(mirDownLinkTxt.getText(), 128, maxMIRDownlink, null, mirDownLinkTxt, INVALID_MIR_DOWN_LINK, invalidValues)) & (RangeValidator.validateNumber(cirDownLinkTxt.getText(), 0, maxCIRDownlink, null, cirDownLinkTxt, INVALID_CIR_DOWN_LINK, invalidValues)))
	 		  {
	 			Integer mirDownLink = Integer.parseInt(mirDownLinkTxt.getText());
		        Integer cirDownLink = Integer.parseInt(cirDownLinkTxt.getText());
			    // For example, MIR 500 with CIR 1000 passes both range checks but fails here: an
			    // error is added and the CIR field turns red. Both values are still written below,
			    // and the collected error makes configureEntity reset the change strategy.
			    if (mirDownLink < cirDownLink)
				{
					InvalidValue invalidValue = new InvalidValue(INVALID_MUST_BE_ABOVE_DOWNLINK, JTextField.class, INVALID_MIR_DOWN_LINK, mirDownLink, mirDownLinkTxt);   
					invalidValues.add(invalidValue);
	                cirDownLinkTxt.setBorder(redline);
	 	    	}
	 		    else
	 		       cirDownLinkTxt.setBorder(borderc);
	 		    // These run whether or not the MIR >= CIR check failed, because they sit after the
	 		    // if/else.
	 		    vlSulSuMirCirSupport.setSuMirDownlink(mirDownLink);
	      		vlSulSuMirCirSupport.setSuCirDownlink(cirDownLink);
	 	    }
        }				
		// Uplink counterpart of the both-filled check, with the same & evaluation and MIR >= CIR
		// rule.
		if (!emptyTxt(cirUpLinkTxt) && !emptyTxt(mirUpLinkTxt))
        {
	 		  if ((RangeValidator.validateNumber(mirUpLinkTxt.getText(), 128, maxMIRUplink, null, mirUpLinkTxt, INVALID_MIR_UP_LINK, invalidValues)) & (RangeValidator.validateNumber(cirUpLinkTxt.getText(), 0, maxCIRUplink, null, cirUpLinkTxt, INVALID_CIR_UP_LINK, invalidValues)))
	 		  {
	 			Integer mirUpLink = Integer.parseInt(mirUpLinkTxt.getText());
		        Integer cirUpLink = Integer.parseInt(cirUpLinkTxt.getText());
			    // A CIR above the MIR records INVALID_MUST_BE_ABOVE_UPLINK against the MIR field
			    // and marks the CIR field red. Equal values are accepted.
			    if (mirUpLink < cirUpLink)
				{
					InvalidValue invalidValue = new InvalidValue(INVALID_MUST_BE_ABOVE_UPLINK, JTextField.class, INVALID_MIR_UP_LINK, mirUpLink, mirUpLinkTxt);   
					invalidValues.add(invalidValue);
	                cirUpLinkTxt.setBorder(redline);
	 	    	}
	 		    else
	 		       cirUpLinkTxt.setBorder(borderm);
	 		    vlSulSuMirCirSupport.setSuMirUplink(mirUpLink);
	      		vlSulSuMirCirSupport.setSuCirUplink(cirUpLink);
	 	    }
        }				    	    
	}
 
	/**
	 * Shows a null Integer as an empty string so that emptyTxt later treats the field as unset.
	 */
	private void setTxt(JTextField textField,Integer  text)
	{
	   if(null != text)
		   textField.setText(String.valueOf(text));
	   else 
		   textField.setText("");
	}
	/**
	 * Only an exactly empty string counts as empty. Text such as " " is not empty and goes on to
	 * number validation.
	 */
	private boolean emptyTxt(JTextField TxtField)
	{
		return ("".equals(TxtField.getText()));
	}
	public String getApplicationPermission(){
        return "Av:ConfigureTasks";
    }
}
