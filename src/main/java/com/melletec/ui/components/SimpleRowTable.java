/*
 * Wraps a JTable and a SimpleRowTableModel so that each cell's look follows the model's per-row
 * state and highlighting, and supplies editors for combo, spinner, selector and formatted-text
 * columns. Construction installs the model, a tab action that skips cells the table reports as not
 * editable, a header mouse listener that ends editing, and one renderer per column chosen by the
 * column's class. Each renderer reads the shared backgroundCallback on every paint and picks a
 * background in the same order: selection color, then callback cell color, then callback row
 * color, then the highlight or plain background. The label and checkbox renderers also use
 * READONLY_COLOR for non-editable cells. The combo editor fills its list from the model's value
 * set for the edited row and writes back each item's value field rather than the item.
 */
package com.melletec.ui.components;

import com.melletec.gui.RegexFormatter;
import com.melletec.gui.selectors.TableCellSelectorComponent;
import com.melletec.model.Location;
import com.melletec.util.FormUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.DefaultFormatter;

public class SimpleRowTable {
	
	// Foreground colors, indexed by row state
	public static final Color[]	ROW_STATE_COLORS = {	Color.BLACK,
			Color.RED,
			new Color(0, 150, 0, 255),
			Color.BLUE,
			Color.GRAY,
			new Color(0, 150, 0, 255)
	};

	/**
	 * Background for highlighted rows that are not selected and have no callback color.
	 */
	public static final Color		HIGHLIGHT_COLOR = Color.LIGHT_GRAY;
	/**
	 * Applied last for non-editable cells, so it replaces HIGHLIGHT_COLOR or the table background;
	 * a callback color takes precedence and skips it.
	 */
	public static final Color		READONLY_COLOR = new Color(230, 230, 230, 255);
	
	private JTable					table;
	private SimpleRowTableModel		model;
	/**
	 * Null unless given to the three-argument constructor; when set, install registers it as a
	 * listener on the model.
	 */
	private	SimpleRowTableModelPanelController controller = null;

	/**
	 * Constructor
	 * @param table
	 * @param model
	 */
	public SimpleRowTable( JTable table, SimpleRowTableModel model) {
		this(table, model, null);
		setHeaderListener();
	}

	/**
	 * Constructor
	 * @param table
	 * @param model
	 * @param controller
	 */
	public SimpleRowTable( JTable table, SimpleRowTableModel model, SimpleRowTableModelPanelController controller ) {
		this.table = table;
		this.model = model;
		this.controller = controller;
		
		install();		
		setHeaderListener();
	}

	/**
	 * Install model, listener and renderers into the JTable
	 */
	private void install() {
		if ( controller != null ) {
			model.addTableModelListener( controller );
		}
		// Must come before the column loop. BooleanRenderer reads the model back from the table in
		// its constructor, and the column model walked below is the one JTable builds from this
		// model when it creates columns automatically, as it does by default.
		table.setModel( model );
		readOnlyTabBehavior();

		TableColumnModel columnModel =  table.getColumnModel();
		// Boolean columns get a checkbox renderer, Location columns get the selector renderer, and
		// all others get the label decorator; each receives the view index i, which the decorator
		// later uses to fetch value sets.
		for ( int i = 0; i < columnModel.getColumnCount(); i++ ) {
			TableColumn col = columnModel.getColumn( i );
			if ( ! Boolean.class.equals( model.getColumnClass(i) ) ) {
				if ( table.getColumnClass(col.getModelIndex()).equals(Location.class) ) {
					col.setCellRenderer( new SelectorCellRenderer( new DefaultTableCellRenderer(), i ) );
				} else {
					col.setCellRenderer( new RowCellRendererDecorator( new DefaultTableCellRenderer(), i ) );
				}
			} else {
				col.setCellRenderer( new BooleanRenderer(i) );
			}
		}
	}
	
	/**
	 * Skips over read only cells when using the 'tab' key to traverse cells
	 */
	private void readOnlyTabBehavior() {
		// The wrapper is stored under the same action key the tab keystroke already maps to, so
		// the existing input map entry now triggers it.
		InputMap im = table.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);

		// Captured before the replacement so the wrapper can still move the selection one cell at
		// a time.
		final Action oldTabAction = table.getActionMap().get(im.get(tab));
		Action tabAction = new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				oldTabAction.actionPerformed(e);
				JTable table = (JTable) e.getSource();
				int row = table.getSelectedRow();
				int originalRow = row;
				int column = table.getSelectedColumn();
				int originalColumn = column;
				// Keeps advancing until an editable cell is selected. Example: in a 2x2 table
				// where only (1,0) is editable, tab from (0,0) lands on (0,1), fails the test, and
				// a second tab lands on (1,0). The loop stops if it returns to the cell the first
				// tab reached, so a table with no editable cell does not loop forever.
				while ( ! table.isCellEditable(row, column) ) {
					oldTabAction.actionPerformed(e);
					row = table.getSelectedRow();
					column = table.getSelectedColumn();
					// go back to where we started - the end.
					if (row == originalRow && column == originalColumn)
						break;
				}
				
			}
		};
		table.getActionMap().put(im.get(tab), tabAction);
	}

	/**
	 * Commits pending changes when a column header is clicked
	 */
	private void setHeaderListener() {
		// Tables whose header was set to null get no listener.
		if ( table.getTableHeader() != null ) {
			table.getTableHeader().addMouseListener( 
					new MouseListener() {
						// Press, release and click each call FormUtil.stopTableEditing on the
						// header's table, so editing ends at the first of these events to arrive.
						private void stopTableEditing( MouseEvent e ) {
							JTableHeader header = (JTableHeader) e.getSource();
							FormUtil.stopTableEditing( header.getTable() );
						}
						public void mouseClicked(MouseEvent e) {
							stopTableEditing( e );
						}
						public void mouseReleased(MouseEvent e) {
							stopTableEditing( e );
						}
						public void mouseEntered(MouseEvent e) {}
						public void mouseExited(MouseEvent e) {}
						public void mousePressed(MouseEvent e) {
							stopTableEditing( e );
						}
					}
			);
		}
	}
	
	/**
	 * Defines a combo based cell editor to be used with a specific JTable column
	 * @param columnIdx
	 * @param combo
	 */
	public void setComboCellEditor( int columnIdx, JComboBox combo ) {
		TableColumnModel columnModel = table.getColumnModel();
		// columnIdx is a view column index; the editor also keeps it to look up the row's value
		// set when editing starts.
		columnModel.getColumn( columnIdx ).setCellEditor( new RowTableCellEditor( combo, columnIdx ) );
	}
	
	public void setComboCellEditor( int columnIdx ) {
		// A new empty combo is enough because the editor refills it from the model's value set
		// each time editing starts.
		setComboCellEditor( columnIdx, new JComboBox() );
	}
	
	public void setSpinnerCellEditor( int columnIdx ) {
		TableColumnModel columnModel = table.getColumnModel();
		// A default SpinnerNumberModel starts at 0 with step 1 and no bounds.
		columnModel.getColumn( columnIdx ).setCellEditor( new SpinnerEditor(new SpinnerNumberModel()) );
	}
	
	public void setSpinnerCellEditor( int columnIdx, SpinnerModel model ) {
		TableColumnModel columnModel = table.getColumnModel();
		columnModel.getColumn( columnIdx ).setCellEditor( new SpinnerEditor(model) );
	}
	
	
	public void setSelectorCellEditor( int columnIdx ) {
		TableColumnModel columnModel = table.getColumnModel();
		columnModel.getColumn( columnIdx ).setCellEditor( new SelectorEditor() );
	}
	
	public void setFormattedTextCellEditor( int columnIdx, RegexFormatter formatter, Pattern pattern ) {
		TableColumnModel columnModel = table.getColumnModel();
		columnModel.getColumn( columnIdx ).setCellEditor( new FormattedTextEditor(formatter, pattern) );		
	}
	
	public void setFormattedTextCellEditor( int columnIdx, JFormattedTextField jFText ) {
		TableColumnModel columnModel = table.getColumnModel();
		columnModel.getColumn( columnIdx ).setCellEditor( new FormattedTextEditor(jFText) );		
	}
	
	public void setFormattedTextCellEditor( int columnIdx, DefaultFormatter formatter ) {
		TableColumnModel columnModel = table.getColumnModel();
		columnModel.getColumn( columnIdx ).setCellEditor( new FormattedTextEditor(formatter) );		
	}
	
	/**
	 * Constructs a cell renderer capable of setting different colors for individual cells when this is needed, 
	 * depending on the row state and highlighting held by the table model.
	 */
	public class RowCellRendererDecorator implements TableCellRenderer {
	
		private TableCellRenderer renderer;
		/**
		 * Index given at install time; used for value-set lookups instead of the column argument
		 * of the render call.
		 */
		private int column;
		/**
		 * Applied only when the wrapped renderer returns a JLabel, as DefaultTableCellRenderer
		 * does.
		 */
		private int horizontalAlignment = JLabel.LEFT;
		
		public RowCellRendererDecorator( TableCellRenderer renderer, int column ) {
			this.renderer = renderer;
			this.column = column;
		}

		public Component getTableCellRendererComponent( JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column ) {

			// Button values are shown as the button itself, skipping all coloring.
			if ( value instanceof JButton ) {
				return (Component)value;
			}
			
			// If the model lists combo items for this cell, the displayed text becomes the
			// matching item's toString, so a stored value shows with its combo label.
			List<ComboItem> valueSet = model.getValueSet(row, this.column);
			ComboItem selectedItem = ComboItem.searchByValue(valueSet, value);
			
			if ( selectedItem != null ) {
				// Custom combo box values
				value = selectedItem.toString();
			}
			
			Component comp = renderer.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
			// The state is read twice; a state of -1 or below gives no color, and the wrapped
			// renderer's own foreground stays.
			Color color = model.getRowState(row) > -1 ? ROW_STATE_COLORS[ model.getRowState(row) ] : null;
			if ( null != color ) {
				comp.setForeground( color );
			}
			// Example: a highlighted, unselected row with no callback in a non-editable cell first
			// gets LIGHT_GRAY, then READONLY_COLOR, so 230,230,230 shows.
			if ( model.isHighlighted(row) ) {
				if ( isSelected ) {
					comp.setBackground( table.getSelectionBackground() );
				} else {
					// The callback cell color wins over the callback row color, and both skip the
					// read-only shade. Each callback method may be called twice per cell.
					if ( backgroundCallback != null && backgroundCallback.getUnselectedCellBackgroundColor(row, column) != null ) {
						comp.setBackground( backgroundCallback.getUnselectedCellBackgroundColor(row, column) );
					} else if ( backgroundCallback != null && backgroundCallback.getUnselectedRowBackgroundColor(row) != null ) {
						comp.setBackground( backgroundCallback.getUnselectedRowBackgroundColor(row) );
					} else {
						comp.setBackground( HIGHLIGHT_COLOR );
						if ( ! table.isCellEditable(row, column) ) {
							comp.setBackground( READONLY_COLOR );
						}
					}
				}
			} else {
				// Unhighlighted rows follow the same order but fall back to the table's own
				// background.
				if ( isSelected ) {
					comp.setBackground( table.getSelectionBackground() );
				} else {
					if ( backgroundCallback != null && backgroundCallback.getUnselectedCellBackgroundColor(row, column) != null ) {
						comp.setBackground( backgroundCallback.getUnselectedCellBackgroundColor(row, column) );
					} else if ( backgroundCallback != null && backgroundCallback.getUnselectedRowBackgroundColor(row) != null ) {
						comp.setBackground( backgroundCallback.getUnselectedRowBackgroundColor(row) );
					} else {
						comp.setBackground( table.getBackground() );
						if ( ! table.isCellEditable(row, column) ) {
							comp.setBackground( READONLY_COLOR );
						}
					}
				}
			}
			if ( comp instanceof JLabel ) {
				((JLabel)comp).setHorizontalAlignment(horizontalAlignment);
			}
			return comp;
		}
		
		public int getColumn() {
			return column;
		}
		
		/**
		 * Takes a SwingConstants value such as JLabel.RIGHT and is used on the next paint.
		 */
		public void setHorizontalAlignment( int horizontalAlignment ) {
			this.horizontalAlignment = horizontalAlignment;
		}

	}

	/**
	 * One checkbox instance paints every cell of its column, so each call sets the background and
	 * selection afresh. Values must be null or Boolean; null shows unchecked.
	 */
	@SuppressWarnings("serial")
	private class BooleanRenderer extends JCheckBox implements TableCellRenderer {

		private SimpleRowTableModel model;
		
		public BooleanRenderer( Integer i ) {
			super();
			setHorizontalAlignment(JLabel.CENTER);
			setBorderPainted(true);
			// Reads the model from the table, so the table must already hold its model when this
			// renderer is built.
			model = (SimpleRowTableModel)table.getModel();
		}

		public Component getTableCellRendererComponent(JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column) {
			
			if ( model.isHighlighted(row) ) {
				if ( isSelected ) {
					setBackground( table.getSelectionBackground() );
				} else {
					if ( backgroundCallback != null && backgroundCallback.getUnselectedCellBackgroundColor(row, column) != null ) {
						setBackground( backgroundCallback.getUnselectedCellBackgroundColor(row, column) );
					} else if ( backgroundCallback != null && backgroundCallback.getUnselectedRowBackgroundColor(row) != null ) {
						setBackground( backgroundCallback.getUnselectedRowBackgroundColor(row) );
					} else {
						setBackground( HIGHLIGHT_COLOR );				
						if ( ! table.isCellEditable(row, column) ) {
							setBackground( READONLY_COLOR );
						}
					}
				}
			} else {
				if ( isSelected ) {
					setBackground( table.getSelectionBackground() );
				} else {
					if ( backgroundCallback != null && backgroundCallback.getUnselectedCellBackgroundColor(row, column) != null ) {
						setBackground( backgroundCallback.getUnselectedCellBackgroundColor(row, column) );
					} else if ( backgroundCallback != null && backgroundCallback.getUnselectedRowBackgroundColor(row) != null ) {
						setBackground( backgroundCallback.getUnselectedRowBackgroundColor(row) );
					} else {
						setBackground( table.getBackground() );
						if ( ! table.isCellEditable(row, column) ) {
							setBackground( READONLY_COLOR );
						}
					}
				}
			}

			setSelected( value != null && ((Boolean) value).booleanValue() );
			return this;
		}
		
	}
	
	/**
	 * Builds a new TableCellSelectorComponent for each painted cell, and values in its column must
	 * be Location. Selection, highlight and plain backgrounds go to the name field, while callback
	 * colors go to the whole component; no read-only shade is applied.
	 */
	private class SelectorCellRenderer implements TableCellRenderer {

		private TableCellRenderer renderer;
		private int column;

		public SelectorCellRenderer( TableCellRenderer renderer, int column ) {
			this.renderer = renderer;
			this.column = column;
		}

		public Component getTableCellRendererComponent( JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column ) {
			
			TableCellSelectorComponent selComp = new TableCellSelectorComponent((Location)value);

			Color color = model.getRowState(row) > -1 ? ROW_STATE_COLORS[ model.getRowState(row) ] : null;
			if ( null != color ) {
				selComp.getTxtName().setForeground( color );
			}
			if ( model.isHighlighted(row) ) {
				if ( isSelected ) {
					selComp.getTxtName().setBackground( table.getSelectionBackground() );
				} else {
					if ( backgroundCallback != null && backgroundCallback.getUnselectedCellBackgroundColor(row, column) != null ) {
						selComp.setBackground( backgroundCallback.getUnselectedCellBackgroundColor(row, column) );
					} else if ( backgroundCallback != null && backgroundCallback.getUnselectedRowBackgroundColor(row) != null ) {
						selComp.setBackground( backgroundCallback.getUnselectedRowBackgroundColor(row) );
					} else {
						selComp.getTxtName().setBackground( HIGHLIGHT_COLOR );
					}
				}
			} else {
				if ( isSelected ) {
					selComp.getTxtName().setBackground( table.getSelectionBackground() );
				} else {
					if ( backgroundCallback != null && backgroundCallback.getUnselectedCellBackgroundColor(row, column) != null ) {
						selComp.setBackground( backgroundCallback.getUnselectedCellBackgroundColor(row, column) );
					} else if ( backgroundCallback != null && backgroundCallback.getUnselectedRowBackgroundColor(row) != null ) {
						selComp.setBackground( backgroundCallback.getUnselectedRowBackgroundColor(row) );
					} else {
						selComp.getTxtName().setBackground( table.getBackground() );
					}
				}
			}
			return selComp;
		}
		
		public int getColumn() {
			return column;
		}

	}

	/**
	 * Cell editor whose combo box shows the row's value set and hands back the underlying item values
	 */
	public class RowTableCellEditor extends DefaultCellEditor {

		/**
		 * Column whose value set fills the combo; it stays 0 for the text field and checkbox
		 * constructors, which do not use it.
		 */
		private int column;

		public RowTableCellEditor( JTextField textField ) {
			super( textField );
		}

		public RowTableCellEditor( JCheckBox checkBox ) {
			super( checkBox );
		}
		
		public RowTableCellEditor( final JComboBox comboBox, final int column ) {
			super( comboBox );
			// Editing starts on a double click.
			clickCountToStart = 2;
			this.column = column;
			// The default delegate is detached from the combo and replaced, and the replacement is
			// attached at the end, so combo actions reach only the replacement.
			comboBox.removeActionListener( delegate );
			delegate = new DefaultCellEditor.EditorDelegate() {

				public void setValue(Object value) {
					// Plain values are matched against each item's value field; with no match, the
					// previous selection stays. Every item must be a ComboItem or the cast fails.
					if ( value instanceof ComboItem ) {
						comboBox.setSelectedItem( value );
					} else {
						int count = comboBox.getItemCount();
						for ( int i = 0; i < count; i++ ) {
							ComboItem item = (ComboItem) comboBox.getItemAt(i);
							if ( item.value.equals(value) ) {
								comboBox.setSelectedItem( item );
								return;
							}
						}
					}
				}
				
				// Hands the model the item's value, not the item, so the stored data matches what
				// setValue searches for.
				public Object getCellEditorValue() {
					Object selectedItem = comboBox.getSelectedItem();
					if ( selectedItem instanceof ComboItem ) {
						return ((ComboItem)selectedItem).value;
					} else {
						return selectedItem;
					}
				}
				
				// A drag that starts editing does not also change the table selection.
				public boolean shouldSelectCell(EventObject anEvent) {
					if ( anEvent instanceof MouseEvent ) { 
						MouseEvent e = (MouseEvent)anEvent; 
						return e.getID() != MouseEvent.MOUSE_DRAGGED; 
					}
					return true;
				}
				
				public boolean stopCellEditing() {
					// An editable combo may hold typed text that is not yet selected; firing
					// actionPerformed commits it before editing stops.
					if ( comboBox.isEditable() ) {
						comboBox.actionPerformed(new ActionEvent(RowTableCellEditor.this, 0, ""));
					}
					return super.stopCellEditing();
				}
			}; 
			comboBox.addActionListener( delegate );
		}
		
		public Component getTableCellEditorComponent(JTable table, Object value,
				boolean isSelected, int row, int column) {
			
			// Combo items are rebuilt for every edit because each row can have its own value set.
			if ( editorComponent instanceof JComboBox ) {
				JComboBox editor = (JComboBox) editorComponent;
				editor.removeAllItems();
				List<ComboItem> valueSet = model.getValueSet(row, this.column);
				for ( ComboItem item : valueSet ) {
					editor.addItem( item );
				}
				// When no item matches the cell value, the selection is left as the refill made
				// it.
				ComboItem selectedItem = ComboItem.searchByValue(valueSet, value);
				if ( selectedItem != null ) {
					editor.setSelectedItem( selectedItem );
				}
				return editor;
			} else {
				return super.getTableCellEditorComponent( table, value, isSelected, row, column );
			}
		}
		
		public Object getCellEditorValue() {
			return super.getCellEditorValue();
		}

	}

	/**
	 * The default methods return null, meaning no override, and subclasses supply colors.
	 * Renderers ask for the cell color first and use the row color only when the cell color is
	 * null.
	 */
	public static class RowBackgroundCallback {
		public Color getUnselectedRowBackgroundColor( int rowIndex ) { return null; }
		public Color getUnselectedCellBackgroundColor( int rowIndex, int colIndex ) { return null; }
	}
	
	/**
	 * Null means no callback. Renderers read it on each paint, so a change shows on the next
	 * repaint.
	 */
	private RowBackgroundCallback	backgroundCallback;
	
	public void setBackgroundCallback( RowBackgroundCallback bc ) {
		this.backgroundCallback = bc;
	}
	
	public RowBackgroundCallback getBackgroundCallback() {
		return backgroundCallback;
	}
}
