/*
 * Builds the Swing form for editing one contact: eight text fields, a wrapping address area and an
 * icon combo box, placed on a JGoodies FormLayout grid. The constructor first creates and places
 * every component, then fills and renders the icon combo and runs translation over the whole
 * panel, so the plain label texts set during layout act as keys. Other classes reach the input
 * components only through the getters, which hand back the same instances every time.
 */
package com.melletec.gui.contactmanager;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.CustomComboRenderer;
import com.melletec.ui.components.ComboItem;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class ContactEditorPanel extends JPanel {

	public final static Internationalizer i18n = Internationalizer.getInternationalizer( ContactEditorPanel.class );

	public ContactEditorPanel() {
		// Must run before postInitComponents, which dereferences comboContactIcon and walks the
		// finished component tree; with the calls reversed the combo would still be null.
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {
		// Each ComboItem gets a .gif name and a label; the renderer receives this class and panel,
		// and translateCombo runs only after both items are added so it sees them.
		comboContactIcon.setRenderer( new CustomComboRenderer( ContactEditorPanel.class, this ) );
		comboContactIcon.addItem( new ComboItem( "Contact.gif", "Contact" ) );
		comboContactIcon.addItem( new ComboItem( "Group.gif", "Group" ) );

		i18n.translateCombo( comboContactIcon );
		i18n.getSwingInternationalizer().translateComponent( this );
	}

	private void initComponents() {
		label1 = new JLabel();
		txtContactId = new JTextField();
		label2 = new JLabel();
		txtFirstName = new JTextField();
		label3 = new JLabel();
		txtLastName = new JTextField();
		label10 = new JLabel();
		txtCompany = new JTextField();
		label4 = new JLabel();
		comboContactIcon = new JComboBox();
		label5 = new JLabel();
		scrollPane1 = new JScrollPane();
		txtAreaAddress = new JTextArea();
		label6 = new JLabel();
		txtPhoneNumber = new JTextField();
		label7 = new JLabel();
		txtEMail = new JTextField();
		label8 = new JLabel();
		txtMobileNumber = new JTextField();
		label9 = new JLabel();
		txtFaxNumber = new JTextField();
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(5, 5, 5, 5));
		// Eleven columns: the outer two fill with weight 1.0 and share any spare width, centering
		// the form; columns 3 and 7 hold right-aligned labels, 5 and 9 hold 80 dlu fields, and
		// even columns are gaps. Thirteen rows alternate content and line gaps, with row 9 fixed
		// at 25 dlu.
		setLayout(new FormLayout(
			new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 0.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(80)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.RIGHT, Sizes.dluX(70), 0.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(80)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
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
				new RowSpec(Sizes.dluY(25)),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC
			}));

		// ---- label1 ----
		label1.setText("ContactId");
		// Labels and fields pair up on odd rows: the label in column 3 or 7, its field two columns
		// to the right.
		add(label1, cc.xy(3, 1));
		add(txtContactId, cc.xy(5, 1));

		// ---- label2 ----
		label2.setText("FirstName");
		add(label2, cc.xy(3, 3));
		add(txtFirstName, cc.xy(5, 3));

		// ---- label3 ----
		label3.setText("LastName");
		add(label3, cc.xy(7, 3));
		add(txtLastName, cc.xy(9, 3));

		// ---- label10 ----
		label10.setText("Company");
		add(label10, cc.xy(3, 5));
		add(txtCompany, cc.xy(5, 5));

		// ---- label4 ----
		label4.setText("ContactIcon");
		add(label4, cc.xy(7, 5));
		add(comboContactIcon, cc.xy(9, 5));

		// ---- label5 ----
		label5.setText("Address");
		add(label5, cc.xy(3, 7));

		// ======== scrollPane1 ========
		{

			// ---- txtAreaAddress ----
			txtAreaAddress.setLineWrap(true);
			scrollPane1.setViewportView(txtAreaAddress);
		}
		// The address pane spans columns 5 to 9 and rows 7 to 9, crossing the middle label column
		// and the 25 dlu row, which makes it about two fields wide and taller than a single line.
		add(scrollPane1, cc.xywh(5, 7, 5, 3));

		// ---- label6 ----
		label6.setText("PhoneNumber");
		add(label6, cc.xy(3, 11));
		add(txtPhoneNumber, cc.xy(5, 11));

		// ---- label7 ----
		label7.setText("EMail");
		add(label7, cc.xy(7, 11));
		add(txtEMail, cc.xy(9, 11));

		// ---- label8 ----
		label8.setText("MobileNumber");
		add(label8, cc.xy(3, 13));
		add(txtMobileNumber, cc.xy(5, 13));

		// ---- label9 ----
		label9.setText("FaxNumber");
		add(label9, cc.xy(7, 13));
		add(txtFaxNumber, cc.xy(9, 13));
	}

	/**
	 * The getters return the live components, so callers read and write form values directly on
	 * them.
	 */
	public JComboBox getComboContactIcon() {
		return comboContactIcon;
	}

	public JTextArea getTxtAreaAddress() {
		return txtAreaAddress;
	}

	public JTextField getTxtCompany() {
		return txtCompany;
	}

	public JTextField getTxtContactId() {
		return txtContactId;
	}

	public JTextField getTxtEMail() {
		return txtEMail;
	}

	public JTextField getTxtFaxNumber() {
		return txtFaxNumber;
	}

	public JTextField getTxtFirstName() {
		return txtFirstName;
	}

	public JTextField getTxtLastName() {
		return txtLastName;
	}

	public JTextField getTxtMobileNumber() {
		return txtMobileNumber;
	}

	public JTextField getTxtPhoneNumber() {
		return txtPhoneNumber;
	}

	/**
	 * Labels are only touched during construction; the input fields after them are what the
	 * getters expose.
	 */
	private JLabel label1;
	private JTextField txtContactId;
	private JLabel label2;
	private JTextField txtFirstName;
	private JLabel label3;
	private JTextField txtLastName;
	private JLabel label10;
	private JTextField txtCompany;
	private JLabel label4;
	private JComboBox comboContactIcon;
	private JLabel label5;
	private JScrollPane scrollPane1;
	private JTextArea txtAreaAddress;
	private JLabel label6;
	private JTextField txtPhoneNumber;
	private JLabel label7;
	private JTextField txtEMail;
	private JLabel label8;
	private JTextField txtMobileNumber;
	private JLabel label9;
	private JTextField txtFaxNumber;
}
