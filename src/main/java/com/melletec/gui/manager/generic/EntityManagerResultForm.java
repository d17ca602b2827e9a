/*
 * Lays out a results panel with a scrollable table above a description label, and attaches a popup
 * menu to the table. The constructor first builds the components with a placeholder model, then
 * installs the given row model and customizes columns from it. A column whose name matches the
 * model's icon column gets a renderer that adds each row's icon. A
 * ComboEntityManagerRowTableModel's combo column gets a combo editor and renderer. Both combo
 * classes read the row's own attribute value rather than the cell value they are given. That value
 * is either a comma-separated String or a List of ComboItem entries.
 */
package com.melletec.gui.manager.generic;

import com.melletec.ui.components.ComboItem;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class EntityManagerResultForm extends JPanel
{
	private static final long serialVersionUID = -5459684223591210776L;
	
	private JScrollPane scrollPane;
	private JTable resultTable;
	private JLabel lblResultDescription;
	private JPopupMenu popup;
	
	public EntityManagerResultForm(EntityManagerRowTableModel model)
	{
		initComponents();
		postInitComponents(model);
	}
	
	private void initComponents()
	{
		scrollPane = new JScrollPane();
		resultTable = new JTable();
		lblResultDescription = new JLabel();
		popup = new JPopupMenu();
		
		CellConstraints cc = new CellConstraints();
		// One column; row 1 fills and takes all extra height for the table, row 2 is a gap, and
		// row 3 holds the description label.
		setLayout(new FormLayout(
				ColumnSpec.decodeSpecs("default:grow"),
				new RowSpec[] {
				new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1.0),
				FormFactory.LINE_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC}));
		
		// Temporary model only; postInitComponents replaces it with the row model.
		resultTable.setModel(new DefaultTableModel());
	    resultTable.setComponentPopupMenu(popup);
	    resultTable.setPreferredScrollableViewportSize(new Dimension(320, 320));
	    scrollPane.setViewportView(resultTable);

	    add(scrollPane, cc.xy(1, 1));
	    add(lblResultDescription, cc.xy(1, 3));
	}
	
	
	private void postInitComponents(EntityManagerRowTableModel model)
	{
		resultTable.setModel(model);
		// Only the first column whose name equals getIconColumn gets the icon renderer.
		if(model.isIconSupported())
			for(int i = 0; i < model.getColumnCount(); i++)
		        if(model.getColumnName(i).equals(model.getIconColumn()))
		        {
					resultTable.getColumnModel().getColumn(i).setCellRenderer(new IconTableCellRenderer());
		        	break;
		        }
		
		// The combo column is found by index in the column model; at this point view and model
		// column order are the same.
		if(model instanceof ComboEntityManagerRowTableModel)
		{
			ComboEntityManagerRowTableModel model2= (ComboEntityManagerRowTableModel)model;
			for(int i = 0; i < model.getColumnCount(); i++)
		        if(i == model2.getComboColumn())
		        {
		        	resultTable.getColumnModel().getColumn(i).setCellEditor(new ComboCellEditor());
					resultTable.getColumnModel().getColumn(i).setCellRenderer(new ComboRenderer());
		        	break;
		        }
		}
	}
	public JTable getResultTable()
	{
		return resultTable;
	}
	public JPopupMenu getPopup()
	{
		return popup;
	}
	public JLabel getLblResultDescription()
	{
		return lblResultDescription;
	}
	
	private class IconTableCellRenderer extends DefaultTableCellRenderer
	{
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
	        // The superclass renders into itself, which is a JLabel, so the cast holds; the row
	        // index is passed to getIcon as given.
	        JLabel ret = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	        ret.setIcon(((EntityManagerRowTableModel) table.getModel()).getIcon(row));
	        return ret;
		}
	}
	
	/**
	 * Fills the combo from the row's attribute value, not from the value argument. A String
	 * without a comma becomes the only item.
	 */
	static class ComboCellEditor extends DefaultCellEditor
	{
	  public ComboCellEditor()
	  {
	    super(new JComboBox());
	  }
	
	  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
	  {
	    // DefaultCellEditor's protected editorComponent is the JComboBox built in the constructor,
	    // so the casts below hold.
	    editorComponent = (JComponent) super.getTableCellEditorComponent(table, value, isSelected, row, column);
	    // The view column index is converted to the model index used as the attribute index.
	    Object model = ((EntityManagerRowTableModel) table.getModel()).getRowAt(row).getAttributeValue(table.convertColumnIndexToModel(column));
	    if(model instanceof String)
	    {
		    // comma separated values, optionally enclosed in brackets
		    String[] arr = ((String)model).split(",");
		    // Example: "[red,green,blue]" splits into "[red", "green" and "blue]", and the items
		    // become red, green and blue.
		    if(arr.length>1)
		    {
		    	((JComboBox)editorComponent).removeAllItems();
		    	for(int i=0;i<arr.length;i++)
		    	{
		    		// Only the first piece loses a leading bracket and only the last piece loses a
		    		// trailing one; brackets anywhere else stay in the item text.
		    		if(i==0 && "[".equals(arr[i].substring(0,1)))
		    		{
				    	((JComboBox)editorComponent).addItem(arr[i].substring(1));
		    		}
		    		else if (i==(arr.length-1) && "]".equals(arr[i].substring(arr[i].length()-1,arr[i].length())))
		    		{
				    	((JComboBox)editorComponent).addItem(arr[i].subSequence(0, arr[i].length()-1));
		    		}
		    		else
		    			((JComboBox)editorComponent).addItem(arr[i]);
		    	}
		    }
		    else
		    {
		    	((JComboBox)editorComponent).removeAllItems();
		    	((JComboBox)editorComponent).addItem(model);
		    }
	    }
	    else if(model instanceof List)
	    {
	    	((JComboBox)editorComponent).removeAllItems();
	    	// Entries that are not ComboItem are skipped; for a value that is neither String nor
	    	// List, the combo keeps its items from the previous edit.
	    	for(Object s: (List)model)
	    	{
	    		if(s instanceof ComboItem)
	    			((JComboBox)editorComponent).addItem(((ComboItem)s).getValue());
	    	}
	    }
	    return editorComponent;
	  }
	}
	 
	static class ComboRenderer implements TableCellRenderer
	{
	   /**
	    * Holds the component from the last call; a value that is neither String nor List reuses
	    * it, and a blank JLabel is created only if none exists yet.
	    */
	   JComponent renderer = null;
	   public ComboRenderer() {}

	   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	   {
		    Object model = ((EntityManagerRowTableModel) table.getModel()).getRowAt(row).getAttributeValue(table.convertColumnIndexToModel(column));
		    if(model instanceof String)
		    {
			    String[] arr = ((String)model).split(",");
			    if(arr.length>1)
			    {
			    	// A new combo is built on every paint of the cell, using the same bracket
			    	// stripping as the editor.
			    	JComboBox comboBox = new JComboBox<Object>();
			    	renderer = comboBox;
			    	for(int i=0;i<arr.length;i++)
			    	{
			    		if(i==0 && "[".equals(arr[i].substring(0,1)))
			    		{
					    	comboBox.addItem(arr[i].substring(1));
			    		}
			    		else if (i==(arr.length-1) && "]".equals(arr[i].substring(arr[i].length()-1,arr[i].length())))
			    		{
					    	comboBox.addItem(arr[i].subSequence(0, arr[i].length()-1));
			    		}
			    		else
			    			comboBox.addItem(arr[i]);
			    	}
			    }
			    else
			    {
			    	// Opaque is needed so the background colors set below are actually painted.
			    	renderer = new JLabel();
			    	((JLabel) renderer).setText((String) model);
					((JLabel) renderer).setOpaque(true);
			    }
		    }
		    else if(model instanceof List)
		    {
		    	JComboBox comboBox = new JComboBox();
		    	renderer = comboBox;
		    	for(Object s: (List)model)
		    	{
		    		if(s instanceof ComboItem)
		    			comboBox.addItem(((ComboItem)s).getValue());
		    	}
		    }
	       if (renderer == null)
	          renderer = new JLabel();
	       // Copies the table's selection or normal colors so the custom component matches the
	       // surrounding cells.
	       if (isSelected)
	       {
	          renderer.setForeground(table.getSelectionForeground());
	          renderer.setBackground(table.getSelectionBackground());
	       }
	       else
	       {
	          renderer.setForeground(table.getForeground());
	          renderer.setBackground(table.getBackground());
	       }
	       return renderer;
	   }
	}
}
