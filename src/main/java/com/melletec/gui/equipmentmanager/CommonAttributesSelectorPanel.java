/*
 * Lets the user pick an optional location and contact, each with an Update checkbox that starts
 * checked. initComponents lays out the two rows. postInitComponents must follow it: it sets how
 * selected values are displayed, which selector view each SelectorComponent uses, and the
 * translation. Unchecking a box disables that row's label, search and clear buttons and text
 * field. The getters give CommonAttributesSelectorView the first selected item of each row and the
 * checkbox states.
 */
package com.melletec.gui.equipmentmanager;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.Selectors;
import com.melletec.gui.selectors.SelectorComponent;
import com.melletec.gui.selectors.SelectorViewValueDisplay;
import com.melletec.gui.selectors.contact.ContactSelectorView;
import com.melletec.gui.selectors.location.LocationSelectorView;
import com.melletec.model.Contact;
import com.melletec.model.Location;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CommonAttributesSelectorPanel extends JPanel {
	private static final Internationalizer i18n = Internationalizer
	.getInternationalizer(CommonAttributesSelectorPanel.class);

	public CommonAttributesSelectorPanel() {
		initComponents();
		postInitComponents();
	}

	private void postInitComponents() {

		// Casts to Location, so this selector must only ever hold Location values; it shows them
		// by name.
		selectorLocation
		.setDisplay(new SelectorViewValueDisplay() {
			public String toDisplayString(Object value) {
				return ((Location) value).getName();
			}
		});
		// getSelectedLocation casts this view to LocationSelectorView, and getSelectedContact
		// casts the contact view to ContactSelectorView, so Selectors must return those types.
		selectorLocation
		.setSelectorView(Selectors.getSelectorView(Location.class,
				"0"));

		selectorContact
		.setDisplay(new SelectorViewValueDisplay() {
			public String toDisplayString(Object value) {
				return ((Contact) value).getContactId();
			}
		});
		selectorContact
		.setSelectorView(Selectors.getSelectorView(Contact.class,
				null));

		// Runs after every component is built and configured, so translation covers the finished
		// panel.
		i18n.getSwingInternationalizer().translateComponent(this);
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		lblLocation = new JLabel();
		selectorLocation = new SelectorComponent();
		chkLocation = new JCheckBox();
		lblContact = new JLabel();
		selectorContact = new SelectorComponent();
		chkContact = new JCheckBox();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setLayout(new FormLayout(
			new ColumnSpec[] {
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.RIGHT, Sizes.dluX(60), 0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(35)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(55)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(25)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC
			},
			new RowSpec[] {
				new RowSpec(RowSpec.TOP, Sizes.DLUY5, 0),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.BOTTOM, Sizes.DLUY5, 0)
			}));

		//---- lblLocation ----
		lblLocation.setText("Location");
		add(lblLocation, cc.xy(3, 3));

		//---- selectorLocation ----
		selectorLocation.setNullable(true);
		// Spanning five columns from column 5 covers columns 5 to 9: the three fixed widths plus
		// the two gaps between them.
		add(selectorLocation, cc.xywh(5, 3, 5, 1));

		//---- chkLocation ----
		chkLocation.setText("Update");
		// Checked before the listener is added, so the handler does not fire during construction
		// and the row starts enabled.
		chkLocation.setSelected(true);
		chkLocation.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				chkLocationStateChanged(e);
			}
		});
		add(chkLocation, cc.xy(11, 3));

		//---- lblContact ----
		lblContact.setText("Contact");
		add(lblContact, cc.xy(3, 5));

		//---- selectorContact ----
		selectorContact.setNullable(true);
		add(selectorContact, cc.xywh(5, 5, 5, 1));

		//---- chkContact ----
		chkContact.setText("Update");
		chkContact.setSelected(true);
		chkContact.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				chkContactStateChanged(e);
			}
		});
		add(chkContact, cc.xy(11, 5));
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}
	public JCheckBox getChkLocation(){
		return this.chkLocation;
	}

	public JCheckBox getChkContact(){
		return this.chkContact;
	}

	/**
	 * Only the label and the selector's parts are toggled. The selection itself is kept, so
	 * getSelectedLocation still returns it while unchecked, and callers must read the checkbox.
	 */
	private void chkLocationStateChanged(ChangeEvent e) {
		if(this.chkLocation.isSelected()){
			this.lblLocation.setEnabled(true);
			this.selectorLocation.getBtnClear().setEnabled(true);
			this.selectorLocation.getBtnSearch().setEnabled(true);
			this.selectorLocation.getTxtSelectedValues().setEnabled(true);
		}else{
			this.lblLocation.setEnabled(false);
			this.selectorLocation.getBtnClear().setEnabled(false);
			this.selectorLocation.getBtnSearch().setEnabled(false);
			this.selectorLocation.getTxtSelectedValues().setEnabled(false);
		}
	}

	/**
	 * Mirrors the location handler for the contact row.
	 */
	private void chkContactStateChanged(ChangeEvent e) {
		if(this.chkContact.isSelected()){
			this.lblContact.setEnabled(true);
			this.selectorContact.getBtnClear().setEnabled(true);
			this.selectorContact.getBtnSearch().setEnabled(true);
			this.selectorContact.getTxtSelectedValues().setEnabled(true);
		}else{
			this.lblContact.setEnabled(false);
			this.selectorContact.getBtnClear().setEnabled(false);
			this.selectorContact.getBtnSearch().setEnabled(false);
			this.selectorContact.getTxtSelectedValues().setEnabled(false);
		}
	}

	/**
	 * Returns the first selection if there are several, and null when the selection is null or
	 * empty.
	 */
	public Location getSelectedLocation() {
		List<Location> locations = ((LocationSelectorView) selectorLocation.getSelectorView()).getSelection();

		if (locations != null && locations.size() > 0)
			return locations.get(0);

		return null;
	}

	/**
	 * Same rule as getSelectedLocation: the first contact, or null when none is selected.
	 */
	public Contact getSelectedContact() {
		List<Contact> contacts = ((ContactSelectorView) selectorContact.getSelectorView()).getSelection();

		if (contacts != null && contacts.size() > 0)
			return contacts.get(0);

		return null;
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JLabel lblLocation;
	private SelectorComponent selectorLocation;
	private JCheckBox chkLocation;
	private JLabel lblContact;
	private SelectorComponent selectorContact;
	private JCheckBox chkContact;
	// JFormDesigner - End of variables declaration  //GEN-END:variables
}
