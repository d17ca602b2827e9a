/*
 * Compact panel for editing a Location in a table cell. A read-only text field shows the location
 * name, and clicking it opens a modal selector for Location that takes the first selected entry.
 * The clear button sets the value to null. The value and the displayed text stay in step only
 * through setValue.
 */
package com.melletec.gui.selectors;

import com.melletec.gui.SelectorUtil;
import com.melletec.gui.SelectorView;
import com.melletec.gui.Selectors;
import com.melletec.model.Location;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class TableCellSelectorComponent extends JPanel {
	private SelectorView selectorView;
	private Location value;

	public TableCellSelectorComponent(Location value) {
		initComponents();
		setValue(value);
		// Removing the border and setting a white background makes the field look like a plain
		// cell.
		txtName.setBorder(null);
		txtName.setBackground(Color.WHITE);
	}

	private void txtNameMouseClicked(MouseEvent e) {
		// The view is looked up again on each click with the key "0", replacing any view given
		// through setSelectorView.
		selectorView = Selectors.getSelectorView(Location.class, "0");
		// If no view is registered for Location, the click throws instead of opening a selector.
		if (selectorView == null) {
			throw new IllegalArgumentException(
					"Selector View must be defined!"); //$translator:"Selector View must be defined!"$
		}

		// The selection is read after this call returns. An empty selection leaves the current
		// value unchanged.
		SelectorUtil.displayModalSelector(this, selectorView);
		List selections = selectorView.getSelection();
		if (!selections.isEmpty()) {
			// Only the first entry is used, and it is cast to Location, which throws if the view
			// holds another type.
			setValue((Location) selections.get(0));
		}
	}

	/**
	 * Bound to mousePressed, so the value is cleared as soon as the button is pressed.
	 */
	private void btnClearMousePressed(MouseEvent e) {
		setValue(null);
	}

	public Location getValue() {
		return value;
	}

	/**
	 * A null value shows empty text instead of calling getName.
	 */
	public void setValue(Location value) {
		this.value = value;
		if (value != null) {
			txtName.setText(value.getName());
		} else {
			txtName.setText("");
		}
	}

	/**
	 * @return the txtName
	 */
	public JTextField getTxtName() {
		return txtName;
	}

	/**
	 * @return the btnClear
	 */
	public JButton getBtnClear() {
		return btnClear;
	}

	/**
	 * @return the selectorView
	 */
	public SelectorView getSelectorView() {
		return selectorView;
	}

	/**
	 * @param selectorView
	 *            the selectorView to set
	 */
	public void setSelectorView(SelectorView selectorView) {
		this.selectorView = selectorView;
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT modify
		// //GEN-BEGIN:initComponents
		txtName = new JTextField();
		btnClear = new JButton();

		// ======== this ========
		CellConstraints cc = new CellConstraints();
		// The second column is bounded to exactly 15 dlu for the button, and the single row is
		// fixed at 15 px.
		setLayout(new FormLayout(
				// columns
				new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1d),
						new ColumnSpec(Sizes.bounded(Sizes.DEFAULT, Sizes
								.dluX(15), Sizes.dluX(15))) },
				// rows
				RowSpec.decodeSpecs("fill:15px")));

		// ---- txtName ----
		txtName.setEditable(false);
		txtName.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				txtNameMouseClicked(e);
			}
		});
		add(txtName, cc.xy(1, 1));

		// ---- btnClear ----
		btnClear.setIcon(new ImageIcon(getClass().getResource(
				"/com/melletec/gui/selectors/clear.gif")));
		btnClear.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				btnClearMousePressed(e);
			}
		});
		add(btnClear, cc.xy(2, 1));
		// JFormDesigner - End of component initialization
		// //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT modify
	// //GEN-BEGIN:variables
	private JTextField txtName;
	private JButton btnClear;
	// JFormDesigner - End of variables declaration //GEN-END:variables
}
