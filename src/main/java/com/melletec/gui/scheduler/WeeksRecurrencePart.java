/*
 * Swing panel for setting a weekly recurrence, either as every N weeks or as one weekday every N
 * weeks, that converts between the form and a five-slot Integer array. The constructor builds the
 * layout first, then translates the texts and fills the day combo with Calendar day constants.
 * setValues and getValues use the same slots: 0 holds the type code 4, 1 the mode (1 for the first
 * radio button), 2 the first spinner, 3 the weekday and 4 the second spinner. The two radio
 * buttons share one ButtonGroup, so only one mode is selected at a time.
 */
package com.melletec.gui.scheduler;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.util.FormUtil;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.util.Calendar;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

/**
 * A UI component for weeks recurrence configuration
 * 
 *
 */
public class WeeksRecurrencePart extends JPanel implements
		TaskReccurenceValueSetHandler {
	/**
	 * Obtained for SchedulePanel rather than this class, so the text keys of this panel resolve
	 * through that class's translations.
	 */
	public static final Internationalizer i18n = Internationalizer
			.getInternationalizer(SchedulePanel.class);

	// JFormDesigner - Variables declaration - DO NOT modify

	private JRadioButton radioButton1;
	private JSpinner spnrWeeks1;

	private JLabel label2;
	private JRadioButton radioButton2;
	private JComboBox ckbxDay;
	private JLabel label4;
	private JSpinner spnrWeeks2;
	private JLabel label5;


	// JFormDesigner - End of variables declaration

	public WeeksRecurrencePart() {
		initComponents();
		// Must run after initComponents, because it fills ckbxDay and translates components that
		// are created there.
		postInitComponents();
	}

	private void postInitComponents() {
		// Runs before the combo items exist, so the day names are translated separately
		// afterwards.
		i18n.getSwingInternationalizer().translateComponent(this);
		// Each item pairs a Calendar day constant (SUNDAY is 1, up to SATURDAY at 7) with its
		// label. That integer is what getValues stores in slot 3 and what setValues looks up.
		ckbxDay.addItem(new ComboItem(Calendar.SUNDAY, "Sunday"));
		ckbxDay.addItem(new ComboItem(Calendar.MONDAY, "Monday"));
		ckbxDay.addItem(new ComboItem(Calendar.TUESDAY, "Tuesday"));
		ckbxDay.addItem(new ComboItem(Calendar.WEDNESDAY, "Wednesday"));
		ckbxDay.addItem(new ComboItem(Calendar.THURSDAY, "Thursday"));
		ckbxDay.addItem(new ComboItem(Calendar.FRIDAY, "Friday"));
		ckbxDay.addItem(new ComboItem(Calendar.SATURDAY, "Saturday"));
		
		i18n.translateCombo(ckbxDay);
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT modify
		// //GEN-BEGIN:initComponents

		radioButton1 = new JRadioButton();
		spnrWeeks1 = new JSpinner();
		label2 = new JLabel();
		radioButton2 = new JRadioButton();
		ckbxDay = new JComboBox();
		label4 = new JLabel();
		spnrWeeks2 = new JSpinner();
		label5 = new JLabel();
		

		// ======== this ========
		CellConstraints cc = new CellConstraints();
		setBorder(new EmptyBorder(5, 5, 5, 5));
		// Odd columns hold components and even columns are gaps. Row 1 holds the first mode, row 2
		// is a gap, and row 3 holds the day mode.
		setLayout(new FormLayout(
				new ColumnSpec[] {
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(30)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(35)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.LEFT, Sizes.DEFAULT, 0d),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(35)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1d) },
				new RowSpec[] { FormFactory.DEFAULT_ROWSPEC,
						FormFactory.LINE_GAP_ROWSPEC,
						FormFactory.DEFAULT_ROWSPEC }));

		// ---- radioButton1 ----
		radioButton1.setText("ReccurEvery");
		// The first mode is the default, so a fresh panel reports 1 in slot 1 of getValues.
		radioButton1.setSelected(true);
		add(radioButton1, cc.xy(1, 1));

		// ---- spnrWeeks1 ----
		spnrWeeks1.setModel(new SpinnerNumberModel(1, 1, 20, 1));
		add(spnrWeeks1, cc.xy(3, 1));

		// ---- label2 ----
		label2.setText("weeks");
		// Spans columns 5 to 9 of the first row.
		add(label2, cc.xywh(5, 1, 5, 1));
		
		
		// ---- radioButton2 ----
		radioButton2.setText("Day");
		add(radioButton2, cc.xy(1, 3));
		// Spans columns 3 to 5, covering the widths of the spinner and label columns above it.
		add(ckbxDay, cc.xywh(3, 3, 3, 1));

		// ---- label4 ----
		label4.setText("every");
		add(label4, cc.xy(7, 3));

		// ---- spnrWeeks2 ----
		spnrWeeks2.setModel(new SpinnerNumberModel(1, 1, 20, 1));
		add(spnrWeeks2, cc.xy(9, 3));

		// ---- label5 ----
		label5.setText("weeks");
		add(label5, cc.xy(11, 3));

		// ---- buttonGroup1 ----
		ButtonGroup buttonGroup1 = new ButtonGroup();
		buttonGroup1.add(radioButton1);
		buttonGroup1.add(radioButton2);
	}

	/**
	 * Expects at least five entries and ignores slot 0. Slot 1 is unboxed, so a null there throws
	 * a NullPointerException. For example, {4, 2, 1, 2, 3} selects the day mode with Monday
	 * (Calendar value 2), every 3 weeks.
	 */
	public void setValues(Integer[] values) {
		if (values[1] == 1) {
			radioButton1.setSelected(true);
		} else {
			radioButton2.setSelected(true);
		}

		// All three fields are set whatever the mode, so the inactive row also takes the stored
		// values.
		spnrWeeks1.setValue(values[2]);
		FormUtil.setSelectedValue(ckbxDay, values[3]);
		spnrWeeks2.setValue(values[4]);
	}

	/**
	 * Every field is returned whatever the mode; slot 1 tells the reader which of slots 2 to 4
	 * apply.
	 */
	public Integer[] getValues() {
		// 4 identifies the weekly recurrence type
		return new Integer[] { 4, 
				radioButton1.isSelected() ? 1 : 2, 
				(Integer) spnrWeeks1.getValue(), 
				(Integer) FormUtil.getSelectedValue(ckbxDay),
				(Integer) spnrWeeks2.getValue()};
	}
}
