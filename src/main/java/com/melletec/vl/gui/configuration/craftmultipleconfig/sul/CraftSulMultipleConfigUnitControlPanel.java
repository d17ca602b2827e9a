/*
 * Builds a Swing form for configuring LEDs: a reset check box, an LED operation mode combo, and a
 * nested grid of seven numbered rows, each with a threshold type combo, a threshold mode combo and
 * a target text field. The constructor first creates and lays out every widget. It then fills the
 * LED mode combo from the LedMode enum and creates the controller. The controller reads the row
 * widgets back through the getters, keys them by row number 1 to 7, and fills their type and mode
 * combos. The getters are the only route by which the controller and other code reach the widgets.
 */
package com.melletec.vl.gui.configuration.craftmultipleconfig.sul;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.vl.gui.util.VlGUIUtil;
import com.melletec.vl.mo.sul.constants.LedMode;
import com.melletec.vl.util.EnumUtils;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class CraftSulMultipleConfigUnitControlPanel extends JPanel {

	private final static Internationalizer i18n = Internationalizer.getInternationalizer(CraftSulMultipleConfigUnitControlPanel.class);
	private CraftSulMultipleConfigUnitControlPanelController controller;

	/**
	 * Order matters: initComponents must run first, because postInitComponents and the controller
	 * read the widget fields and would get null otherwise.
	 */
	public CraftSulMultipleConfigUnitControlPanel() {
		initComponents();
		postInitComponents();
	}

	/**
	 * The controller is created only after the LED mode combo is filled. initThresholdMaps must
	 * come before initThresholdCombos, because the latter looks every combo up in the maps the
	 * former builds.
	 */
	private void postInitComponents() {
		postInitCombos();
		controller = new CraftSulMultipleConfigUnitControlPanelController(this);
		controller.initThresholdMaps();
		controller.initThresholdCombos();
	}

	/**
	 * The same item array is passed to adjustComboPopupSize, so the popup is sized against exactly
	 * the entries the model shows.
	 */
	private void postInitCombos() {
		final ComboItem[] ledModes = EnumUtils.getComboItemsForMultiple(LedMode.class);
		cmbLedMode.setModel(new DefaultComboBoxModel<>(ledModes));
		VlGUIUtil.adjustComboPopupSize(cmbLedMode, ledModes, true);
	}

	/**
	 * Never null once the constructor has returned, since postInitComponents always assigns it.
	 */
	public CraftSulMultipleConfigUnitControlPanelController getController() {
		return controller;
	}

	public JComboBox getCmbLedMode() {
		return cmbLedMode;
	}

	private void resetChkBoxActionPerformed(final ActionEvent e) {
	}

	/**
	 * Container holding the seven-row threshold grid; its layout is set in initComponents.
	 */
	public JPanel getPanelThreshold() {
		return panelThreshold;
	}

	/**
	 * The getters below come in threes per row, named One to Seven. The controller maps each row
	 * to the matching number 1 to 7, so a renamed or added row must also be added to
	 * initThresholdMaps.
	 */
	public JComboBox getCmbTypeOne() {
		return cmbTypeOne;
	}

	public JComboBox getCmbModeOne() {
		return cmbModeOne;
	}

	public JTextField getTxtTargetOne() {
		return txtTargetOne;
	}

	public JComboBox getCmbTypeTwo() {
		return cmbTypeTwo;
	}

	public JComboBox getCmbModeTwo() {
		return cmbModeTwo;
	}

	public JTextField getTxtTargetTwo() {
		return txtTargetTwo;
	}

	public JComboBox getCmbTypeThree() {
		return cmbTypeThree;
	}

	public JComboBox getCmbModeThree() {
		return cmbModeThree;
	}

	public JTextField getTxtTargetThree() {
		return txtTargetThree;
	}

	public JComboBox getCmbTypeFour() {
		return cmbTypeFour;
	}

	public JComboBox getCmbModeFour() {
		return cmbModeFour;
	}

	public JTextField getTxtTargetFour() {
		return txtTargetFour;
	}

	public JComboBox getCmbTypeFive() {
		return cmbTypeFive;
	}

	public JComboBox getCmbModeFive() {
		return cmbModeFive;
	}

	public JTextField getTxtTargetFive() {
		return txtTargetFive;
	}

	public JComboBox getCmbTypeSix() {
		return cmbTypeSix;
	}

	public JComboBox getCmbModeSix() {
		return cmbModeSix;
	}

	public JTextField getTxtTargetSix() {
		return txtTargetSix;
	}

	public JComboBox getCmbTypeSeven() {
		return cmbTypeSeven;
	}

	public JComboBox getCmbModeSeven() {
		return cmbModeSeven;
	}

	public JTextField getTxtTargetSeven() {
		return txtTargetSeven;
	}

	/**
	 * Creates every widget before any is placed, so the layout code below can add them in any
	 * order.
	 */
	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		resetChkBox = new JCheckBox();
		lblLedOperationMode = new JLabel();
		cmbLedMode = new JComboBox<>();
		panelThreshold = new JPanel();
		lblLedNo = new JLabel();
		lblType = new JLabel();
		lblMode = new JLabel();
		lblTarget = new JLabel();
		lblOne = new JLabel();
		cmbTypeOne = new JComboBox<>();
		cmbModeOne = new JComboBox<>();
		txtTargetOne = new JTextField();
		lblTwo = new JLabel();
		cmbTypeTwo = new JComboBox<>();
		cmbModeTwo = new JComboBox<>();
		txtTargetTwo = new JTextField();
		lblThree = new JLabel();
		cmbTypeThree = new JComboBox<>();
		cmbModeThree = new JComboBox<>();
		txtTargetThree = new JTextField();
		lblFour = new JLabel();
		cmbTypeFour = new JComboBox<>();
		cmbModeFour = new JComboBox<>();
		txtTargetFour = new JTextField();
		lblFive = new JLabel();
		cmbTypeFive = new JComboBox<>();
		cmbModeFive = new JComboBox<>();
		txtTargetFive = new JTextField();
		lblSix = new JLabel();
		cmbTypeSix = new JComboBox<>();
		cmbModeSix = new JComboBox<>();
		txtTargetSix = new JTextField();
		lblSeven = new JLabel();
		cmbTypeSeven = new JComboBox<>();
		cmbModeSeven = new JComboBox<>();
		txtTargetSeven = new JTextField();
		// A single CellConstraints is reused for every add. Each cc.xy or cc.xywh call sets it to
		// the new cell just before that component is added.
		final CellConstraints cc = new CellConstraints();

		//======== this ========
		setPreferredSize(null);
		// Padding of 7 pixels on top and 5 on the other sides.
		setBorder(new EmptyBorder(7, 5, 5, 5));
		// Outer grid of 8 columns and 9 rows. Components go in the odd columns and rows; the even
		// ones are gaps. Column 1 is a right-aligned 120 dlu label column, column 5 is 90 dlu
		// wide, and column 7 takes all spare width through its grow weight of 1.0. Row 3 is a
		// fixed 20 dlu spacer.
		setLayout(new FormLayout(
			new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.RIGHT, Sizes.dluX(120), 0.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(90)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC
			},
			new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(Sizes.dluY(20)),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));

		//---- resetChkBox ----
		resetChkBox.setText("Reset");
		// Clicks are routed through resetChkBoxActionPerformed, so any handling for the box is
		// written in that method, not in this listener.
		resetChkBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				resetChkBoxActionPerformed(e);
			}
		});
		// Column 5, row 1: above the LED mode combo, which also sits in column 5, with the 20 dlu
		// spacer row between them.
		add(resetChkBox, cc.xy(5, 1));

		//---- lblLedOperationMode ----
		lblLedOperationMode.setText("LedOperationMode");
		// The right-aligned column 1 puts this label flush against the gap before the combo on the
		// same row 5.
		add(lblLedOperationMode, cc.xy(1, 5));

		//---- cmbLedMode ----
		add(cmbLedMode, cc.xy(5, 5));

		//======== panelThreshold ========
		{
			// Inner grid: column 1 holds the LED number, column 3 the type (90 dlu), column 5 the
			// mode (90 dlu) and column 7 the target (50 dlu). Row 1 is the header, and LED n sits
			// on row 2n+1; for example, LED 4 goes to row 9 and LED 7 to row 15.
			panelThreshold.setLayout(new FormLayout(
				new ColumnSpec[] {
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(90)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(90)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					new ColumnSpec(Sizes.dluX(50)),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC
				},
				new RowSpec[] {
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC,
					FormFactory.DEFAULT_ROWSPEC,
					FormFactory.LINE_GAP_ROWSPEC
				}));

			//---- lblLedNo ----
			lblLedNo.setText("LedNo");
			// OR-ing Font.BOLD into the current style keeps any existing italic bit while adding
			// bold.
			lblLedNo.setFont(lblLedNo.getFont().deriveFont(lblLedNo.getFont().getStyle() | Font.BOLD));
			lblLedNo.setHorizontalAlignment(SwingConstants.CENTER);
			panelThreshold.add(lblLedNo, cc.xy(1, 1));

			//---- lblType ----
			lblType.setText("ThresholdType");
			lblType.setFont(lblType.getFont().deriveFont(lblType.getFont().getStyle() | Font.BOLD));
			lblType.setHorizontalAlignment(SwingConstants.CENTER);
			panelThreshold.add(lblType, cc.xy(3, 1));

			//---- lblMode ----
			lblMode.setText("ThresholdMode");
			lblMode.setFont(lblMode.getFont().deriveFont(lblMode.getFont().getStyle() | Font.BOLD));
			lblMode.setHorizontalAlignment(SwingConstants.CENTER);
			panelThreshold.add(lblMode, cc.xy(5, 1));

			//---- lblTarget ----
			lblTarget.setText("ThresholdTarget");
			lblTarget.setFont(lblTarget.getFont().deriveFont(lblTarget.getFont().getStyle() | Font.BOLD));
			lblTarget.setHorizontalAlignment(SwingConstants.CENTER);
			panelThreshold.add(lblTarget, cc.xy(7, 1));

			//---- lblOne ----
			lblOne.setText("1");
			lblOne.setHorizontalAlignment(SwingConstants.CENTER);
			lblOne.setFont(lblOne.getFont().deriveFont(lblOne.getFont().getStyle() | Font.BOLD));
			// Each numbered row follows the same pattern: the number in column 1, the type combo
			// in 3, the mode combo in 5 and the target field in 7, all on that row.
			panelThreshold.add(lblOne, cc.xy(1, 3));
			panelThreshold.add(cmbTypeOne, cc.xy(3, 3));
			panelThreshold.add(cmbModeOne, cc.xy(5, 3));
			panelThreshold.add(txtTargetOne, cc.xy(7, 3));

			//---- lblTwo ----
			lblTwo.setText("2");
			lblTwo.setHorizontalAlignment(SwingConstants.CENTER);
			lblTwo.setFont(lblTwo.getFont().deriveFont(lblTwo.getFont().getStyle() | Font.BOLD));
			panelThreshold.add(lblTwo, cc.xy(1, 5));
			panelThreshold.add(cmbTypeTwo, cc.xy(3, 5));
			panelThreshold.add(cmbModeTwo, cc.xy(5, 5));
			panelThreshold.add(txtTargetTwo, cc.xy(7, 5));

			//---- lblThree ----
			lblThree.setText("3");
			lblThree.setHorizontalAlignment(SwingConstants.CENTER);
			lblThree.setFont(lblThree.getFont().deriveFont(lblThree.getFont().getStyle() | Font.BOLD));
			panelThreshold.add(lblThree, cc.xy(1, 7));
			panelThreshold.add(cmbTypeThree, cc.xy(3, 7));
			panelThreshold.add(cmbModeThree, cc.xy(5, 7));
			panelThreshold.add(txtTargetThree, cc.xy(7, 7));

			//---- lblFour ----
			lblFour.setText("4");
			lblFour.setHorizontalAlignment(SwingConstants.CENTER);
			lblFour.setFont(lblFour.getFont().deriveFont(lblFour.getFont().getStyle() | Font.BOLD));
			panelThreshold.add(lblFour, cc.xy(1, 9));
			panelThreshold.add(cmbTypeFour, cc.xy(3, 9));
			panelThreshold.add(cmbModeFour, cc.xy(5, 9));
			panelThreshold.add(txtTargetFour, cc.xy(7, 9));

			//---- lblFive ----
			lblFive.setText("5");
			lblFive.setHorizontalAlignment(SwingConstants.CENTER);
			lblFive.setFont(lblFive.getFont().deriveFont(lblFive.getFont().getStyle() | Font.BOLD));
			panelThreshold.add(lblFive, cc.xy(1, 11));
			panelThreshold.add(cmbTypeFive, cc.xy(3, 11));
			panelThreshold.add(cmbModeFive, cc.xy(5, 11));
			panelThreshold.add(txtTargetFive, cc.xy(7, 11));

			//---- lblSix ----
			lblSix.setText("6");
			lblSix.setHorizontalAlignment(SwingConstants.CENTER);
			lblSix.setFont(lblSix.getFont().deriveFont(lblSix.getFont().getStyle() | Font.BOLD));
			panelThreshold.add(lblSix, cc.xy(1, 13));
			panelThreshold.add(cmbTypeSix, cc.xy(3, 13));
			panelThreshold.add(cmbModeSix, cc.xy(5, 13));
			panelThreshold.add(txtTargetSix, cc.xy(7, 13));

			//---- lblSeven ----
			lblSeven.setText("7");
			lblSeven.setHorizontalAlignment(SwingConstants.CENTER);
			lblSeven.setFont(lblSeven.getFont().deriveFont(lblSeven.getFont().getStyle() | Font.BOLD));
			panelThreshold.add(lblSeven, cc.xy(1, 15));
			panelThreshold.add(cmbTypeSeven, cc.xy(3, 15));
			panelThreshold.add(cmbModeSeven, cc.xy(5, 15));
			panelThreshold.add(txtTargetSeven, cc.xy(7, 15));
		}
		// Starts at column 5 and spans three columns (5 to 7, including the gap). The grid can
		// therefore stretch into the growing column 7. Row 9 is the last outer row.
		add(panelThreshold, cc.xywh(5, 9, 3, 1));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	/**
	 * Exposes the reset box so code outside the panel can read or set its state.
	 */
	public JCheckBox getResetChkBox() {
		return resetChkBox;
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JCheckBox resetChkBox;
	private JLabel lblLedOperationMode;
	private JComboBox cmbLedMode;
	private JPanel panelThreshold;
	private JLabel lblLedNo;
	private JLabel lblType;
	private JLabel lblMode;
	private JLabel lblTarget;
	private JLabel lblOne;
	private JComboBox cmbTypeOne;
	private JComboBox cmbModeOne;
	private JTextField txtTargetOne;
	private JLabel lblTwo;
	private JComboBox cmbTypeTwo;
	private JComboBox cmbModeTwo;
	private JTextField txtTargetTwo;
	private JLabel lblThree;
	private JComboBox cmbTypeThree;
	private JComboBox cmbModeThree;
	private JTextField txtTargetThree;
	private JLabel lblFour;
	private JComboBox cmbTypeFour;
	private JComboBox cmbModeFour;
	private JTextField txtTargetFour;
	private JLabel lblFive;
	private JComboBox cmbTypeFive;
	private JComboBox cmbModeFive;
	private JTextField txtTargetFive;
	private JLabel lblSix;
	private JComboBox cmbTypeSix;
	private JComboBox cmbModeSix;
	private JTextField txtTargetSix;
	private JLabel lblSeven;
	private JComboBox cmbTypeSeven;
	private JComboBox cmbModeSeven;
	private JTextField txtTargetSeven;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
