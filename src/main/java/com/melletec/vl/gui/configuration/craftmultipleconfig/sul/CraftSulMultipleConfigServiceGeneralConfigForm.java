/*
 * Shows and edits one task's rate limits for MIR and CIR in each direction, plus its maximum delay
 * and maximum burst duration, all held in the first VlSulSuMirCirSupport of the task's list.
 * fillUI copies those integers into the panel's text fields and titles the CIR and MIR sub-panels,
 * and configureEntity reads the fields back, range-checks them, collects InvalidValue entries and
 * resets the entry's change strategy when any check fails. configureMOs then copies SNMP
 * properties from that same first entry onto instance "0" of a matching managed object. fillUI and
 * configureMOs add an empty entry when the list is empty, while configureEntity needs the list to
 * already hold one.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.mo.UnifiedMOSupport;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigEntity;
import com.melletec.vl.gui.configuration.sul.CraftSulMultipleConfigurationConfigForm;
import com.melletec.vl.gui.configuration.sul.CraftSulPanelConfigForm;
import com.melletec.vl.mo.sul.VlSulSuMirCirSupport;
import com.melletec.vl.util.VlBeanUtil;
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

public class CraftSulMultipleConfigServiceGeneralConfigForm <T extends CraftSulMultipleConfigEntity> extends CraftSulPanelConfigForm<T>
{
	/**
	 * A single panel per form instance, translated in the constructor; fillUI writes its text
	 * fields and configureEntity reads them back.
	 */
	private CraftSulMultipleConfigServiceGeneralPanel panel = new CraftSulMultipleConfigServiceGeneralPanel();;

	private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulMultipleConfigServiceGeneralConfigForm.class);
	public static final String TITLE = "serviceGeneral";
	private static final String INT_TITLE = Internationalizer.getInternationalizer(CraftSulMultipleConfigServiceGeneralConfigForm.class).translateString(TITLE);

	private static final String INVALID_MIR_DOWN_LINK = i18n.translateString("MirDownLinkMsg");
	private static final String INVALID_MIR_UP_LINK = i18n.translateString("MirUpLinkMsg");
	private static final String INVALID_CIR_DOWN_LINK = i18n.translateString("CirDownLinkMsg");
	private static final String INVALID_CIR_UP_LINK = i18n.translateString("CirUpLinkMsg");
	private static final String INVALID_MAX_DELAY = i18n.translateString("invalidMaxDelay");
	private static final String MAX_BURST_DURATION = i18n.translateString("MaximumBurstDuration");
	private static final String INVALID_MUST_BE_ABOVE_DOWNLINK = i18n.translateString("invalidMustBeAboveDownLink");
	private static final String INVALID_MUST_BE_ABOVE_UPLINK= i18n.translateString("invalidMustBeAboveUpLink");


	public CraftSulMultipleConfigServiceGeneralConfigForm(T task, CraftSulMultipleConfigurationConfigForm mainCfgForm, JButton openBtn, JCheckBox mainPanelCheckBox)
	{
		super(task, mainCfgForm, openBtn, mainPanelCheckBox);
		// The field initializer has already run by this point, so the panel exists and can be
		// translated here.
		i18n.getSwingInternationalizer().translateComponent(panel);
	}

	public CraftSulMultipleConfigurationConfigForm getMainConfigForm() {
		return mainCfgForm;
	}

	@Override
	public int getScreenMask() {
		return 2048; 
	}

	@Override
	public String getTitle() {
		return INT_TITLE;
	}

	@Override
	public String getHelpTopic() {
		return "ngnms.vl.help.craft_mc_service_gnr";
	}

	@Override
	public JComponent getUI() {
		return fixedWidthEnclosingPanel(panel);
	}

	@Override
	public void fillUI(T task) 
	{
		// Field values are filled first, then the sub-panel borders are set; the two steps touch
		// separate components.
		fillUI_VlSulSuMirCirSupport(task) ;
		fillUI_For_SU_Only();
	}

	@Override
	public List<InvalidValue> configureEntity(T task) 
	{
		// Each validation step appends to this list; an empty list on return means every field was
		// accepted.
		List<InvalidValue> invalidValues = new ArrayList<InvalidValue>();

		// Indicate that we've started our next transaction.
		task.getVlSulSuMirCirSupportList().get(0).getChangeStrategy().acknowledge();

		// Copy configuration fields to the entities.
		configureEntity_VlSulSuMirCirSupport(task,invalidValues);

		// If there have been any errors, reset this transaction.
		if (!invalidValues.isEmpty())
		{
			task.getVlSulSuMirCirSupportList().get(0).getChangeStrategy().reset();
		}
		return invalidValues;
	}

	public void configureMOs(List<Object> managedObjects)
	{
		VlSulSuMirCirSupport dstVlSulSuMirCirSupport = null;
		VlSulSuMirCirSupport srcVlSulSuMirCirSupport = null;

		// Uses the task field held by the superclass, not a parameter, so it reads whatever task
		// this form was built with.
		List<VlSulSuMirCirSupport> vlSulSuMirCirSupportList = task.getVlSulSuMirCirSupportList();
		if (!vlSulSuMirCirSupportList.isEmpty())
		{
			srcVlSulSuMirCirSupport =  vlSulSuMirCirSupportList.get(0);
		}
		else
		{
			srcVlSulSuMirCirSupport = new VlSulSuMirCirSupport();
			vlSulSuMirCirSupportList.add(srcVlSulSuMirCirSupport);
		}

		// When several managed objects match, the last one wins; when none match, the destination
		// stays null when it is passed to the copy.
		for (Object mo : managedObjects)
		{ 
			if (((UnifiedMOSupport)mo).getParameterClass().isAssignableFrom(VlSulSuMirCirSupport.class))
			{
				// The instance is looked up under the index string "0".
				dstVlSulSuMirCirSupport =  (VlSulSuMirCirSupport)((UnifiedMOSupport)mo).findInstance("0");
			}
		}
		VlBeanUtil.copySNMPProperties(srcVlSulSuMirCirSupport, dstVlSulSuMirCirSupport);
	}

	private void fillUI_For_SU_Only() 
	{
		//CIR Upload\Download panel config
		EmptyBorder cirEmptyborder = new EmptyBorder(5, 5, 5, 5);
		// The titled border text is translated each time fillUI runs, and the empty border adds 5
		// pixels of padding inside it.
		CompoundBorder cirBorder = new CompoundBorder(new TitledBorder(i18n.translateString("CIR(Kbps)")),cirEmptyborder) ;
		panel.getCirPanel().setBorder(cirBorder);

		//MIR Upload\Download panel config
		EmptyBorder mirEmptyborder = new EmptyBorder(5, 5, 5, 5);
		CompoundBorder mirBorder = new CompoundBorder(new TitledBorder(i18n.translateString("MIR(Kbps)")),mirEmptyborder);
		panel.getMirPanel().setBorder(mirBorder);
	}

	private void fillUI_VlSulSuMirCirSupport(T task) 
	{
		List<VlSulSuMirCirSupport> vlSulSuMirCirSupportList = task.getVlSulSuMirCirSupportList();

		VlSulSuMirCirSupport vlSulSuMirCirSupport;

		// Adding an entry here means an empty list still gets one, so configureEntity's get(0) has
		// something to read afterwards.
		if (vlSulSuMirCirSupportList.isEmpty())
		{
			vlSulSuMirCirSupport = new VlSulSuMirCirSupport();
			vlSulSuMirCirSupportList.add(vlSulSuMirCirSupport);
		}
		else
			vlSulSuMirCirSupport = vlSulSuMirCirSupportList.get(0);

		JTextField maxDelayTxt =panel.getMaximumDelayTxt();
		JTextField maxBurstDurationTxt =panel.getMaxBurstDurationTxt();
		JTextField mirDTxt =panel.getMirDownLinkTxt();
		JTextField mirUTxt =panel.getMirUpLinkTxt();
		// These are plain text fields despite the local names.
		JTextField cirDSpinner =panel.getCirDownLinkTxt();
		JTextField cirUSpinner =panel.getCirUpLinkTxt();

		Integer maxDelay =vlSulSuMirCirSupport.getSuMaxDelay();
		Integer maxBurstDuration =vlSulSuMirCirSupport.getSuMaxBurstDuration();
		Integer mirD =vlSulSuMirCirSupport.getSuMirDownlink();
		Integer mirU =vlSulSuMirCirSupport.getSuMirUplink();
		Integer cirU =vlSulSuMirCirSupport.getSuCirUplink();
		Integer cirD =vlSulSuMirCirSupport.getSuCirDownlink();

		setTxt(maxDelayTxt,maxDelay);
		setTxt(maxBurstDurationTxt,maxBurstDuration);
		setTxt(mirDTxt,mirD);
		setTxt(mirUTxt,mirU);
		setTxt(cirDSpinner,cirD);

		setTxt(cirUSpinner,cirU);
	}

	// Shows the value in the text field, or clears it when there is none
	private void setTxt(JTextField textField, Integer text)
	{
		// Null shows as an empty field, and emptyTxt later reads an empty field back as null, so
		// unset values survive a round trip.
		if(null != text) 
			textField.setText(String.valueOf(text));
		else
			textField.setText("");
	}

	private void configureEntity_VlSulSuMirCirSupport(T task, List<InvalidValue> invalidValues) 
	{
		List<VlSulSuMirCirSupport> vlSulSuMirCirSupportList = task.getVlSulSuMirCirSupportList();

		// Copy configuration fields to the entities.
		VlSulSuMirCirSupport vlSulSuMirCirSupport = vlSulSuMirCirSupportList.get(0);

		// One shared upper bound for all four rates; MIR must also be at least 128, while CIR may
		// be 0.
		Integer maxMIRDownlink = 12032;
		Integer maxMIRUplink = 12032;
		Integer maxCIRDownlink = 12032;
		Integer maxCIRUplink = 12032;

		JTextField maxDelayTxt =panel.getMaximumDelayTxt();
		JTextField maxBurstDurationTxt =panel.getMaxBurstDurationTxt();
		JTextField mirDownLinkTxt = panel.getMirDownLinkTxt();
		JTextField mirUpLinkTxt = panel.getMirUpLinkTxt();
		JTextField cirDownLinkTxt = panel.getCirDownLinkTxt();
		JTextField cirUpLinkTxt =panel.getCirUpLinkTxt();

		Integer maxDelay;
		Integer maxBurstDuration;
		Integer mirDownLink;
		Integer cirDownLink;
		Integer mirUpLink;
		Integer cirUpLink;

		// Max Burst duration [0-2000]
		if (emptyTxt(maxBurstDurationTxt)) 
		{
			vlSulSuMirCirSupport.setSuMaxBurstDuration(null); 
		} 
		else
			if (RangeValidator.validateNumber(maxBurstDurationTxt.getText(), 0, 2000, null, maxBurstDurationTxt, MAX_BURST_DURATION, invalidValues))
			{
				// Stored only when validation passed; on failure the entity keeps its previous
				// value and the error sits in invalidValues.
				maxBurstDuration = getIntegerValue(maxBurstDurationTxt);
				vlSulSuMirCirSupport.setSuMaxBurstDuration(maxBurstDuration);
			}

		// Max Delay
		if (emptyTxt(maxDelayTxt)) 
		{
			vlSulSuMirCirSupport.setSuMaxDelay(null); 
		} 
		else if (RangeValidator.validateNumber(maxDelayTxt.getText(), 300, 10000, null, maxDelayTxt, INVALID_MAX_DELAY, invalidValues))
		{
			// For example "250" fails the 300 to 10000 range, so the error is recorded and
			// setSuMaxDelay is not called.
			maxDelay = Integer.parseInt(maxDelayTxt.getText()); 
			vlSulSuMirCirSupport.setSuMaxDelay(maxDelay);
		}


		// Both original borders are captured before any change, so they can later clear a red
		// outline on the CIR fields.
		Border redline = BorderFactory.createLineBorder(Color.red,2);
		Border borderc = panel.getMirDownLinkTxt().getBorder();
		Border borderm = panel.getMirUpLinkTxt().getBorder();

		// if MIR down link is empty
		if (emptyTxt(mirDownLinkTxt)) 
		{
			// With MIR down empty, CIR down is checked alone against 0 to 12032, with no ordering
			// rule.
			vlSulSuMirCirSupport.setSuMirDownlink(null);

			if (emptyTxt(cirDownLinkTxt)) 
				vlSulSuMirCirSupport.setSuCirDownlink(null); 
			else if (RangeValidator.validateNumber(cirDownLinkTxt.getText(), 0, maxCIRDownlink, null, cirDownLinkTxt, INVALID_CIR_DOWN_LINK, invalidValues))
			{
				cirDownLink = Integer.parseInt(cirDownLinkTxt.getText());
				vlSulSuMirCirSupport.setSuCirDownlink(cirDownLink);
				// Puts back the saved border, clearing any red outline left on this field by an
				// earlier ordering failure.
				cirDownLinkTxt.setBorder(borderc);
			}
		}

		// if MIR up link is empty
		if (emptyTxt(mirUpLinkTxt)) 
		{
			// Mirrors the downlink case: with MIR up empty, CIR up is checked alone.
			vlSulSuMirCirSupport.setSuMirUplink(null);

			if (emptyTxt(cirUpLinkTxt)) 
				vlSulSuMirCirSupport.setSuCirUplink(null);
			else if (RangeValidator.validateNumber(cirUpLinkTxt.getText(), 0, maxCIRUplink, null, cirUpLinkTxt,INVALID_CIR_UP_LINK, invalidValues)) 
			{
				cirUpLink = Integer.parseInt(cirUpLinkTxt.getText());
				vlSulSuMirCirSupport.setSuCirUplink(cirUpLink);
				cirUpLinkTxt.setBorder(borderm);
			}

		}

		// if CIR down link is empty 
		if (emptyTxt(cirDownLinkTxt))
		{
			// The reverse case: with CIR down empty, MIR down is checked alone against 128 to
			// 12032.
			vlSulSuMirCirSupport.setSuCirDownlink(null);

			if (emptyTxt(mirDownLinkTxt)) 
				vlSulSuMirCirSupport.setSuMirDownlink(null);
			else if (RangeValidator.validateNumber(mirDownLinkTxt.getText(), 128, maxMIRDownlink, null, mirDownLinkTxt, INVALID_MIR_DOWN_LINK, invalidValues))
			{
				mirDownLink = Integer.parseInt(mirDownLinkTxt.getText());
				vlSulSuMirCirSupport.setSuMirDownlink(mirDownLink);
			}
		}

		// if CIR up link is empty 
		if (emptyTxt(cirUpLinkTxt)) 
		{
			// Same as above for the uplink pair.
			vlSulSuMirCirSupport.setSuCirUplink(null);

			if (emptyTxt(mirUpLinkTxt)) 
				vlSulSuMirCirSupport.setSuMirUplink(null);
			else if (RangeValidator.validateNumber(mirUpLinkTxt.getText(), 128, maxMIRUplink, null, mirUpLinkTxt,INVALID_MIR_UP_LINK, invalidValues))
			{
				mirUpLink = Integer.parseInt(mirUpLinkTxt.getText());
				vlSulSuMirCirSupport.setSuMirUplink(mirUpLink);
			}
		}


		// if MIR & CIR down links (Range Validation , MUST BE: MIR ABOVE CIR)
		if ((!emptyTxt(mirDownLinkTxt)) && (!emptyTxt(cirDownLinkTxt))) 
		{    
			// The non-short-circuit & runs both validations, so both fields report errors
			// together; for example MIR "100" and CIR "50" give one MIR error and the block is
			// skipped.
			if (RangeValidator.validateNumber(mirDownLinkTxt.getText(), 128, maxMIRDownlink, null, mirDownLinkTxt, INVALID_MIR_DOWN_LINK, invalidValues) & 
					RangeValidator.validateNumber(cirDownLinkTxt.getText(), 0, maxCIRDownlink, null, cirDownLinkTxt, INVALID_CIR_DOWN_LINK, invalidValues)) 
			{
				mirDownLink = Integer.parseInt(mirDownLinkTxt.getText());
				cirDownLink = Integer.parseInt(cirDownLinkTxt.getText());

				// Equal values pass; for example MIR 512 with CIR 1024 adds an ordering error
				// against the MIR field and outlines the CIR field in red.
				if (mirDownLink < cirDownLink )
				{
					InvalidValue invalidValue = new InvalidValue(INVALID_MUST_BE_ABOVE_DOWNLINK, JTextField.class, INVALID_MIR_DOWN_LINK, mirDownLink, mirDownLinkTxt);
					invalidValues.add(invalidValue);
					cirDownLinkTxt.setBorder(redline);
				}
				else
				{
					cirDownLinkTxt.setBorder(borderc);
				}

				// Both values are stored even when the ordering check failed; configureEntity then
				// resets the change strategy because the list is not empty.
				vlSulSuMirCirSupport.setSuMirDownlink(mirDownLink);
				vlSulSuMirCirSupport.setSuCirDownlink(cirDownLink);    
			}
		}


		// if MIR & CIR Up links (Range Validation , MUST BE: MIR ABOVE CIR)
		if ((!emptyTxt(cirUpLinkTxt)) && (!emptyTxt(mirUpLinkTxt))) 
		{
			// Same paired validation for the uplink, again evaluating both checks so both fields
			// can report errors.
			if (RangeValidator.validateNumber(mirUpLinkTxt.getText(), 128, maxMIRUplink, null, mirUpLinkTxt, INVALID_MIR_UP_LINK, invalidValues) & 
					RangeValidator.validateNumber(cirUpLinkTxt.getText(), 0, maxCIRUplink, null, cirUpLinkTxt, INVALID_CIR_UP_LINK, invalidValues))
			{    
				mirUpLink = Integer.parseInt(mirUpLinkTxt.getText());
				cirUpLink = Integer.parseInt(cirUpLinkTxt.getText());

				// For example MIR 256 with CIR 256 passes, and the saved border is restored on the
				// CIR field.
				if (mirUpLink < cirUpLink )
				{ 
					InvalidValue ivalidValue = new InvalidValue(INVALID_MUST_BE_ABOVE_UPLINK, JTextField.class, INVALID_MIR_UP_LINK, mirUpLink, mirUpLinkTxt);
					invalidValues.add(ivalidValue);
					cirUpLinkTxt.setBorder(redline);
				}
				else
				{
					cirUpLinkTxt.setBorder(borderm);
				}

				vlSulSuMirCirSupport.setSuMirUplink(mirUpLink);
				vlSulSuMirCirSupport.setSuCirUplink(cirUpLink);
			}
		} 
	}
	private boolean emptyTxt(JTextField TxtField) 
	{
		// Only an exactly empty string counts; a field holding just a space goes on to number
		// validation instead of being stored as null.
		return "".equals(TxtField.getText());
	}
}
