/*
 * Builds a Swing form of DFS settings: four combo boxes, five text fields and a check box, set out
 * with JGoodies FormLayout in two label-and-field column pairs. The constructor first creates and
 * places every component. It then gives each combo a ComboItem model whose first entry pairs a
 * null value with an empty string, so a blank choice can be shown. Label texts are fixed key
 * strings, while the combo entry texts go through the class's Internationalizer. Callers reach the
 * widgets through the getters and setters, and the panel itself never reads their values.
 */
package com.melletec.vl.tasks.multipleconfiguration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.mo.VlDFSChannReuseParamScalar;
import com.melletec.vl.mo.VlDFSParametersScalar;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class MultipleConfigFrequencyPanel extends JPanel
{
	private static final long serialVersionUID = 78945125577554L;

	/**
	 * Translator shared by every instance; it supplies the display text of the combo entries built
	 * in the post methods.
	 */
	static final Internationalizer i18n = Internationalizer
			.getInternationalizer(MultipleConfigFrequencyPanel.class);

	/**
	 * Display text of the first entry in each combo, whose value is null.
	 */
	private static final String NULL_STRING = "";
	private JLabel dfsOptionLbl;
	private JComboBox dfsOptionCmb;
	private JLabel channelReuseOptionLbl;
	private JComboBox channelReuseOptionCmb;
	private JLabel channelAvoidancePeriodLbl;
	private JTextField channelAvoidancePeriodTxt;
	private JLabel assessmentPeriodLbl;
	private JTextField assessmentPeriodTxt;
	private JLabel suWaitingOptionLbl;
	private JComboBox suWaitingOptionCmb;
	private JLabel maximumDetectionsInAssessmentPeriodLbl;
	private JTextField maximumDetectionsInAssessmentPeriodTxt;
	private JLabel channelCheckTimeLbl;
	private JTextField channelCheckTimeTxt;
	private JLabel lblDFSDetectionAlgorithm;
	private JComboBox cmbDFSDetectionAlgorithm;
	private JLabel minimumPulsesToDetectLbl;
	private JTextField minimumPulsesToDetectTxt;
	private JCheckBox clearDetectionStatusAfterResetCheckBox;
	
	
	/**
	 * initComponents must run first: the post methods call setModel on combos that only exist once
	 * initComponents has assigned them, so swapping the two calls would throw a
	 * NullPointerException.
	 */
	public MultipleConfigFrequencyPanel()
	{
		super();
		
		initComponents();
		postInitComponents();
	}
	
	private void postInitComponents()
	{
		postCombos();
	}
	
	/**
	 * Each call replaces the model of a different combo and none reads another's state, so their
	 * order does not matter.
	 */
	private void postCombos()
	{
		postDFSOptionCombo();
		postSUWaitingOptionCombo();
		postChannelReuseOptionCombo();
		postDFSDetectionAlgorithm();
	}
	
	/**
	 * Entries carry codes 1 and 2, whose texts come from the keys "etsi" and "fcc", after the
	 * blank null-valued entry at index 0.
	 */
	private void postDFSDetectionAlgorithm() {
		ComboItem[] dfsDetectionAlgorithm = new ComboItem[] {
				new ComboItem(null, NULL_STRING),
				new ComboItem(1 /*etsi*/, i18n.translateString("etsi")),
				new ComboItem(2 /*fcc*/, i18n.translateString("fcc"))
		};
		
		this.cmbDFSDetectionAlgorithm.setModel(new DefaultComboBoxModel(dfsDetectionAlgorithm));
	}

	/**
	 * The texts for codes 1 and 2 come from VlDFSChannReuseParamScalar turning each code into a
	 * string, which is then translated, so the wording follows that class and the translation
	 * resources.
	 */
	private void postChannelReuseOptionCombo()
	{
		ComboItem[] channelReuseItems = new ComboItem[] { new ComboItem(null ,NULL_STRING),
				
				new ComboItem(1 , i18n.translateString(VlDFSChannReuseParamScalar.toStringBrzaccVLDFSChannelReuseOption(
						Integer.valueOf(1)))),
				
				new ComboItem(2 ,i18n.translateString(VlDFSChannReuseParamScalar.toStringBrzaccVLDFSChannelReuseOption(
						Integer.valueOf(2))))
			
		};
		
		this.channelReuseOptionCmb.setModel(new DefaultComboBoxModel(channelReuseItems));
	}
	

	
	/**
	 * Codes 1 and 2 get their texts from VlDFSParametersScalar.toStringBrzaccVLDFSSuWaitingOption
	 * and then translation. Index 0 is the blank null-valued entry.
	 */
	private void postSUWaitingOptionCombo()
	{
		ComboItem[] suWaitingOptionItems = new ComboItem[] { new ComboItem(null ,NULL_STRING),
				 new ComboItem(1 , i18n.translateString(VlDFSParametersScalar.toStringBrzaccVLDFSSuWaitingOption(Integer.valueOf(1)))),
				 new ComboItem(2 ,i18n.translateString(VlDFSParametersScalar.toStringBrzaccVLDFSSuWaitingOption(Integer.valueOf(2))))};
		
		this.suWaitingOptionCmb.setModel(new DefaultComboBoxModel(suWaitingOptionItems));
	}
	
	
	/**
	 * Code 1 is shown with key "DFSNo" and code 2 with "DFSYes". The leading null entry stands for
	 * no value chosen.
	 */
	private void postDFSOptionCombo()
	{
		ComboItem [] dfsOptionItems = new ComboItem[]{ new ComboItem(null ,NULL_STRING), new ComboItem(1 , i18n.translateString("DFSNo")), 
				new ComboItem(2 ,i18n.translateString("DFSYes"))};
		this.dfsOptionCmb.setModel(new DefaultComboBoxModel(dfsOptionItems));
	}

	/**
	 * The label is exposed alongside its combo, so callers can reach both parts of that row.
	 */
	public JLabel getLblDFSDetectionAlgorithm() {
		return lblDFSDetectionAlgorithm;
	}

	public JComboBox getCmbDFSDetectionAlgorithm() {
		return cmbDFSDetectionAlgorithm;
	}

	/**
	 * Add the GUI components and the layout.
	 */
	private void initComponents()
	{
		// Every component is created before any layout call, because setLabelFor and add below
		// refer to these fields.
		this.dfsOptionLbl = new JLabel();
		this.dfsOptionCmb = new JComboBox();
		this.channelReuseOptionLbl = new JLabel();
		this.channelReuseOptionCmb = new JComboBox();
		this.channelAvoidancePeriodLbl = new JLabel();
		this.channelAvoidancePeriodTxt = new JTextField();
		this.assessmentPeriodLbl = new JLabel();
		this.assessmentPeriodTxt = new JTextField();
		this.suWaitingOptionLbl = new JLabel();
		this.suWaitingOptionCmb = new JComboBox();
		this.maximumDetectionsInAssessmentPeriodLbl= new JLabel();
		this.maximumDetectionsInAssessmentPeriodTxt = new JTextField();
		this.channelCheckTimeLbl = new JLabel();
		this.channelCheckTimeTxt = new JTextField();
		this.lblDFSDetectionAlgorithm = new JLabel();
		this.cmbDFSDetectionAlgorithm = new JComboBox();
		this.minimumPulsesToDetectLbl = new JLabel();
		this.minimumPulsesToDetectTxt = new JTextField();
		this.clearDetectionStatusAfterResetCheckBox = new JCheckBox();		
		
		CellConstraints cc = new CellConstraints();
		
		this.setBorder(new EmptyBorder(7, 5, 5, 5));
		
		// A null preferred size lets Swing compute the size from the layout instead of fixing it.
		this.setPreferredSize(null);
		
		// Odd columns hold content and even ones are standard gaps. Columns 1 and 13 grow equally,
		// which keeps the form centred. Columns 3 and 9 hold labels at their natural width,
		// columns 5 and 11 hold fields 70 dlu wide, and column 7 is a 10 dlu spacer between the
		// two pairs. Odd rows are content rows, and the final row 15 takes any spare height, so
		// the components stay at the top.
		this.setLayout(new FormLayout(new ColumnSpec[] { new ColumnSpec(
				ColumnSpec.FILL, Sizes.DEFAULT, 1), // grow
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(70)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(10)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(70)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),// grow

		}, new RowSpec[] { FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, 
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, 
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, 
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC, 
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1) }));// grow
	
		
		this.dfsOptionLbl.setText("DFSOption");
		this.dfsOptionLbl.setLabelFor(dfsOptionCmb);
		// Labels are right-aligned in their cell so they sit next to the field in column 5.
		this.add(this.dfsOptionLbl,cc.xywh(3, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		this.add(this.dfsOptionCmb, cc.xy(5, 1));
		
		
		this.channelReuseOptionLbl.setText("ChannelReuseOption");
		this.channelReuseOptionLbl.setLabelFor(channelReuseOptionCmb);
		// Second pair on the same row: label in column 9, field in column 11.
		this.add(this.channelReuseOptionLbl,cc.xywh(9, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		this.add(this.channelReuseOptionCmb, cc.xy(11, 1));
		
		
		this.channelAvoidancePeriodLbl.setText("ChannelAvoidancePeriod");
		this.channelAvoidancePeriodLbl.setLabelFor(channelAvoidancePeriodTxt);
		// Each further row repeats the pattern: left pair in columns 3/5, right pair in columns
		// 9/11, on rows 3, 5, 7 and 9.
		this.add(this.channelAvoidancePeriodLbl,cc.xywh(3, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		this.add(this.channelAvoidancePeriodTxt, cc.xy(5, 3));
		
		this.assessmentPeriodLbl.setText("AssessmentPeriod");
		this.assessmentPeriodLbl.setLabelFor(assessmentPeriodTxt);
		this.add(this.assessmentPeriodLbl,cc.xywh(9, 3, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		this.add(this.assessmentPeriodTxt, cc.xy(11, 3));
		
		this.suWaitingOptionLbl.setText("SUWaitingOption");
		this.suWaitingOptionLbl.setLabelFor(suWaitingOptionCmb);
		this.add(this.suWaitingOptionLbl,cc.xywh(3, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		this.add(this.suWaitingOptionCmb, cc.xy(5, 5));
		
		this.maximumDetectionsInAssessmentPeriodLbl.setText("MaximumDetectionsInAssessmentPeriod");
		this.maximumDetectionsInAssessmentPeriodLbl.setLabelFor(maximumDetectionsInAssessmentPeriodTxt);
		this.add(this.maximumDetectionsInAssessmentPeriodLbl,cc.xywh(9, 5, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		this.add(this.maximumDetectionsInAssessmentPeriodTxt, cc.xy(11, 5));
		
		//Channel Check Time
		this.channelCheckTimeLbl.setText("ChannelCheckTime");
		this.channelCheckTimeLbl.setLabelFor(channelCheckTimeTxt);
		this.add(this.channelCheckTimeLbl,cc.xywh(3, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		this.add(this.channelCheckTimeTxt, cc.xy(5, 7));
				
		this.lblDFSDetectionAlgorithm.setText("DFSDetectionAlgorithm");
		// This label is right-aligned both within its own bounds and by the cell constraint below.
		this.lblDFSDetectionAlgorithm.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(this.lblDFSDetectionAlgorithm,cc.xywh(9, 7, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		this.add(this.cmbDFSDetectionAlgorithm, cc.xy(11, 7));
		
		this.minimumPulsesToDetectLbl.setText("MinimumPulsesToDetect");
		this.minimumPulsesToDetectLbl.setLabelFor(minimumPulsesToDetectTxt);
		this.add(this.minimumPulsesToDetectLbl,cc.xywh(3, 9, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
		this.add(this.minimumPulsesToDetectTxt, cc.xy(5, 9));
		
		this.clearDetectionStatusAfterResetCheckBox.setText("ClearDetectionStatusAfterReset");
		// Spanning columns 9 to 11 (label, gap, field) with right alignment lines the check box up
		// with the right edge of the field column above it.
		this.add(this.clearDetectionStatusAfterResetCheckBox,cc.xywh(9, 9, 3, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
				
	}

	public JComboBox getDfsOptionCmb()
	{
		return dfsOptionCmb;
	}

	
	/**
	 * Only the field is replaced. The combo that initComponents added stays on the panel and keeps
	 * its model, and the new one is not added here.
	 */
	public void setDfsOptionCmb(JComboBox dfsOptionCmb)
	{
		this.dfsOptionCmb = dfsOptionCmb;
	}

	public JComboBox getSuWaitingOptionCmb()
	{
		return suWaitingOptionCmb;
	}

	public void setSuWaitingOptionCmb(JComboBox suWaitingOptionCmb)
	{
		this.suWaitingOptionCmb = suWaitingOptionCmb;
	}

	
	public JComboBox getChannelReuseOptionCmb()
	{
		return channelReuseOptionCmb;
	}

	
	public void setChannelReuseOptionCmb(JComboBox channelReuseOptionCmb)
	{
		this.channelReuseOptionCmb = channelReuseOptionCmb;
	}

	public JCheckBox getClearDetectionStatusAfterResetCheckBox()
	{
		return clearDetectionStatusAfterResetCheckBox;
	}

	
	public void setClearDetectionStatusAfterResetCheckBox(JCheckBox clearDetectionStatusAfterResetCheckBox)
	{
		this.clearDetectionStatusAfterResetCheckBox = clearDetectionStatusAfterResetCheckBox;
	}

	/**
	 * The text fields have getters only, so they always remain the instances created in
	 * initComponents.
	 */
	public JTextField getChannelCheckTimeTxt()
	{
		return channelCheckTimeTxt;
	}

	public JTextField getChannelAvoidancePeriodTxt()
	{
		return channelAvoidancePeriodTxt;
	}
	
	public JTextField getMinimumPulsesToDetectTxt()
	{
		return minimumPulsesToDetectTxt;
	}
	
	public JTextField getAssessmentPeriodTxt()
	{
		return assessmentPeriodTxt;
	}

	public JTextField getMaximumDetectionsInAssessmentPeriodTxt()
	{
		return maximumDetectionsInAssessmentPeriodTxt;
	}
}
