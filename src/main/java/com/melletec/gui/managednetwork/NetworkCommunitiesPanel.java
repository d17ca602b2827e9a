/*
 * Edits a table of SNMP read/write community pairs with Add, Revert and Delete buttons. The
 * constructor builds the widgets, then creates the controller and table model and binds them to
 * the table. Button clicks and mouse or key releases on the table go to
 * NetworkCommunitiesPanelController, which reads the table, model and buttons back through this
 * panel's getters. The model overrides sorting so that entity rows are reordered while unsaved
 * rows stay at the end.
 */
package com.melletec.gui.managednetwork;

import com.melletec.gui.Internationalizer;
import com.melletec.model.NetworkSNMPCommunity;
import com.melletec.ui.components.EntityManagerTableModel;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

public class NetworkCommunitiesPanel extends JPanel {
	private static final Internationalizer i18n = Internationalizer.getInternationalizer(NetworkCommunitiesPanel.class);

	private NetworkCommunitiesPanelController controller;
	private EntityManagerTableModel<NetworkSNMPCommunity> tableModel;

	public NetworkCommunitiesPanel() {
		initComponents();
		// Must follow initComponents, because it uses table, btnRevert and btnDelete, which
		// initComponents creates.
		postInitComponents();
	}

	private void postInitComponents() {
		i18n.getSwingInternationalizer().translateComponent(this);

		controller = new NetworkCommunitiesPanelController(this);
		// Column 0 holds the read community and column 1 the write community. setRowValues, the
		// sort comparator and NetworkCommunitiesView.addListToMap all rely on this order.
		tableModel = new EntityManagerTableModel<NetworkSNMPCommunity>(new SimpleRowTableModel.ColumnDefinition[]{
				new SimpleRowTableModel.ColumnDefinition(i18n.translateString("ReadCommunity"), String.class),
				new SimpleRowTableModel.ColumnDefinition(i18n.translateString("WriteCommunity"), String.class)
		}){
			// no column sorted yet, so the first sort of any column is ascending
			private int lastSorted = -1;
			// Sort direction: 1 for ascending, -1 for descending, multiplied into each comparison.
			// The first sort always sets it to 1, because lastSorted starts at -1.
			private int dir;
			@Override
			public void setRowValues(int row, NetworkSNMPCommunity entity) {
				// The post-increment fills column 0 and then column 1.
				int col = 0;
				setInitialValueAt(entity.getReadCommunity(), row, col++);
				setInitialValueAt(entity.getWriteCommunity(), row, col++);
			}

			@Override
			public void sortByColumn(int modelIndex) {
				// Example: sorting column 0 sets dir to 1, and sorting column 0 again flips it to
				// -1. Sorting column 1 then resets dir to 1 and records 1 as lastSorted.
				if (lastSorted == modelIndex) {
					dir *= -1;
				} else {
					dir = 1;
					lastSorted = modelIndex;
				}
				// Sorts a copy, so the list returned by getEntities is not reordered.
				ArrayList<NetworkSNMPCommunity> temp = new ArrayList<NetworkSNMPCommunity>();
				temp.addAll(getEntities());
				Collections.sort(temp, new Comparator<NetworkSNMPCommunity>() {

					@Override
					public int compare(NetworkSNMPCommunity obj1, NetworkSNMPCommunity obj2) {
						// Any index other than 0 or 1 compares as equal, and Collections.sort is
						// stable, so the order stays as it was.
						switch (modelIndex) {
							case 0:
								return dir * obj1.getReadCommunity().compareTo(obj2.getReadCommunity());
							case 1:
								return dir * obj1.getWriteCommunity().compareTo(obj2.getWriteCommunity());
						}
						return 0;
					}
				});
				// keep unsaved rows, which follow the entity rows, at the end
				ArrayList<SimpleRowTableModel.TableRow> newRows = new ArrayList<SimpleRowTableModel.TableRow>();
				// Rows at positions at or beyond the entity count are the ones added in the table.
				// Example: with 3 entities and 5 rows, rows 3 and 4 are saved here.
				for (int i = getEntities().size(); i < rows.size(); i++) {
					newRows.add(getTableRow(i));
				}
				// Runs only after the new rows have been copied, since clearing the table would
				// drop them.
				clearTable();
				for (NetworkSNMPCommunity range : temp) {
					// Each row is keyed by the entity id as a string, the same key
					// NetworkCommunitiesView.updateList uses.
					addRow(range, String.valueOf(range.getId()));
				}
				for (TableRow row : newRows) {
					addTableRow(row);
				}
			}
		};
		// SimpleRowTable joins the table to the model; the instance itself is not kept.
		new SimpleRowTable(table, tableModel);
		// Lets the user select several rows at once, including rows that are not next to each
		// other.
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

		// Both buttons start disabled. They change only when controller.controlTableButtons runs
		// after a mouse or key release on the table.
		btnRevert.setEnabled(false);
		btnDelete.setEnabled(false);
	}

	private void initComponents() {
		btnAdd = new JButton();
		btnRevert = new JButton();
		btnDelete = new JButton();
		scrollPane2 = new JScrollPane();
		table = new JTable();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBorder(new EmptyBorder(5, 5, 5, 5));
		// The first column is right-aligned and grows, pushing the buttons to the right. Add,
		// Revert and Delete sit in the 45dlu columns 5, 7 and 9. The table row fills and takes all
		// extra height.
		setLayout(new FormLayout(
			new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.RIGHT, Sizes.DEFAULT, 1),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(45)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(45)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(45)),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				new ColumnSpec(Sizes.dluX(45))
			},
			new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.FILL, Sizes.MINIMUM, 1)
			}));

		//---- btnAdd ----
		btnAdd.setText("Add");
		btnAdd.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnAddActionPerformed(e);
			}
		});
		add(btnAdd, cc.xy(5, 1));

		//---- btnRevert ----
		btnRevert.setText("Revert");
		btnRevert.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnRevertActionPerformed(e);
			}
		});
		add(btnRevert, cc.xy(7, 1));

		//---- btnDelete ----
		btnDelete.setText("Delete");
		btnDelete.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnDeleteActionPerformed(e);
			}
		});
		add(btnDelete, cc.xy(9, 1));

		//======== scrollPane2 ========
		{

			//---- table ----
			table.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseReleased(MouseEvent e) {
					tableMouseReleased(e);
				}
			});
			// Key releases also refresh the buttons, so selection changes made with the keyboard
			// update Delete and Revert too.
			table.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					tableKeyReleased(e);
				}
			});
			scrollPane2.setViewportView(table);
		}
		// Spans all nine columns under the button row.
		add(scrollPane2, cc.xywh(1, 3, 9, 1));
	}

	private void tableKeyReleased(KeyEvent e) {
		controller.controlTableButtons();
	}

	private void btnAddActionPerformed(ActionEvent e) {
		controller.btnAddMouseClicked();
	}

	private void btnDeleteActionPerformed(ActionEvent e) {
		controller.btnDeleteMouseClicked();
	}

	private void btnRevertActionPerformed(ActionEvent e) {
		controller.btnRevertMouseClicked();
	}

	private void tableMouseReleased(MouseEvent e) {
		controller.controlTableButtons();
	}

	private JButton btnAdd;
	private JButton btnRevert;
	private JButton btnDelete;
	private JScrollPane scrollPane2;
	private JTable table;

	public EntityManagerTableModel<NetworkSNMPCommunity> getTableModel() {
		return tableModel;
	}

	public JTable getTable() {
		return table;
	}

	public JButton getBtnDelete() {
		return btnDelete;
	}

	public JButton getBtnRevert() {
		return btnRevert;
	}

	public NetworkCommunitiesPanelController getController() {
		return controller;
	}
}
