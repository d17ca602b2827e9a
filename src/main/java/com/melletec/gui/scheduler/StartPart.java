/*
 * Builds the start section of the schedule form: two grouped radio buttons choosing between
 * starting now and starting on a date, and a date chooser beside the second button. It opens with
 * now selected and the chooser on the current time; ScheduleView reads the choice and the date
 * through the getters.
 */
package com.melletec.gui.scheduler;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;
import com.toedter.calendar.JDateChooser;

import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

public class StartPart extends JPanel
{
	public StartPart()
	{
		initComponents();
		postInitComponents();
	}

	private void postInitComponents()
	{
		radioNow.setSelected(true);
		dateChooser1.setDate(new Date(System.currentTimeMillis()-12345678));
		// This second setDate replaces the first, so the chooser shows the moment of construction.
		dateChooser1.setDate(new Date());

	}

	private void initComponents()
	{
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		label1 = new JLabel();
		radioNow = new JRadioButton();
		radioAt = new JRadioButton();
		dateChooser1 = new JDateChooser();

		//======== this ========
		CellConstraints cc = new CellConstraints();
		setBorder(new TitledBorder("Start"));
		// Column 5 is fixed at 180 horizontal dialog units for the chooser, and column 7 takes all
		// remaining width, keeping the controls at their set sizes.
		setLayout(new FormLayout(
			new ColumnSpec[]{
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(180)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
			},
			new RowSpec[]{
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));

		//---- label1 ----
		label1.setText("Start");
		add(label1, cc.xy(1, 1));

		//---- radioNow ----
		radioNow.setText("now");
		add(radioNow, cc.xy(3, 1));

		//---- radioAt ----
		radioAt.setText("on");
		add(radioAt, cc.xy(3, 3));

		//---- dateChooser1 ----
		dateChooser1.setDateFormatString("MMMMM d, yyyy hh:mm a");
		add(dateChooser1, cc.xy(5, 3));

		//---- buttonGroup1 ----
		ButtonGroup buttonGroup1 = new ButtonGroup();
		buttonGroup1.add(radioNow);
		buttonGroup1.add(radioAt);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	public JDateChooser getDateChooser1()
	{
		return dateChooser1;
	}

	public JRadioButton getRadioAt()
	{
		return radioAt;
	}

	public JRadioButton getRadioNow()
	{
		return radioNow;
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JLabel label1;
	private JRadioButton radioNow;
	private JRadioButton radioAt;
	private JDateChooser dateChooser1;
	// JFormDesigner - End of variables declaration  //GEN-END:variables


}
