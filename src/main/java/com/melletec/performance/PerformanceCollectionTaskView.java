/*
 * Swing editor for a performance collection task, whose task-type combo picks a handler that then
 * drives the entity table columns, the entity selectors, the counter tree and the counter
 * translations. fillUI loads a task that has a non-blank name and locks its type and polling
 * interval; any other task is reset from the current combo choice. configureEntity writes the
 * panel back into the task: type, polling interval in seconds, entity rows not marked deleted, and
 * the right-hand counters, adding a validation message when either list is empty. handler and
 * handlerI18n must be set before the table model or counter tree is built, because both read them.
 */
package com.melletec.performance;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.gui.AbstractBindedEditorView;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.SelectorUtil;
import com.melletec.gui.SelectorView;
import com.melletec.gui.binding.AbstractBinder;
import com.melletec.gui.binding.Binder;
import com.melletec.gui.binding.Binding;
import com.melletec.gui.binding.DefaultBinder;
import com.melletec.gui.binding.JTextFieldBinding;
import com.melletec.model.Identifiable;
import com.melletec.model.Task;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.EntityManagerTableModel;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.ListModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.hibernate.validator.InvalidValue;

public class PerformanceCollectionTaskView extends AbstractBindedEditorView<Task> {
  private static Internationalizer i18n = Internationalizer.getInternationalizer(PerformanceCollectionTaskView.class);
  /**
   * i18n translates this view's own labels, while ddI18N translates only the task-type names shown
   * in the combo box.
   */
  private static Internationalizer ddI18N = Internationalizer.getInternationalizer("com.melletec.performance.perfTaskTranslation");
  
  PerformanceCollectionTaskPanel panel;
  /**
   * Chosen from the selected task type; supplies the table columns, row display values, selector
   * views and the internationalizer for counter and selector names.
   */
  PerformanceCollectionTaskHandler handler;
  Internationalizer handlerI18n;
  /**
   * Replaced by initEntityTableModel whenever the handler changes, so rows from a previous task
   * type are dropped along with the old model.
   */
  EntityManagerTableModel<Serializable> entityTableModel;
  
  public PerformanceCollectionTaskView() {
    initUI();
  }

  @Override
  public List<Binder> getBinders() {
    List<Binder> binders = new ArrayList<Binder>();
    
    // Binds the txtName text field to the task's name property, the only field handled by the
    // generic binder; everything else is copied by hand in configureEntity.
    AbstractBinder<Binding> binder = new DefaultBinder(getUI(), entity);
    binder.add(new JTextFieldBinding("txtName","name", i18n.translateString("Name")));
    binders.add(binder);
    
    return binders;
  }

  @Override
  public void fillUI(Task entity) {
    PerformanceCollectionTask task = (PerformanceCollectionTask)entity;
    
    // A null task or a blank name takes the new-task branch.
    boolean bEditTask = null != task && null != task.getName() && 0 < task.getName().trim().length(); 
    if (bEditTask) {
      String taskType = task.getType();
      // The handler is set before the combo selection changes, so the combo listener's
      // actionTaskTypeChanged finds the same handler class and returns instead of clearing the
      // table being filled here.
      handler = PerformanceCollectionTaskUtil.createTaskHandler(taskType);
      handlerI18n = handler.getInternationalizer();
      
      panel.getTaskTypeComboBox().setEnabled(false);
      panel.getTaskTypeComboBox().setSelectedItem(ComboItem.findItemByValue(panel.getTaskTypeComboBox(), taskType));
      
      // The task stores seconds and the spinner shows minutes: 300 becomes 5, and integer division
      // drops any remainder, so 330 also shows 5.
      panel.getSpnPollingInterval().setValue(task.getPollingInterval() / 60);
      panel.getSpnPollingInterval().setEnabled(false);

      // A fresh table for this handler's columns, filled with the task's entities keyed by their
      // id as text; entities whose getEntity returns null are left out.
      initEntityTableModel();
      for (PerformanceCollectionEntity pmEntity : task.getEntities()) {
        Serializable collEntity = pmEntity.getEntity();
        if (null != collEntity)
          entityTableModel.addRow(collEntity, String.valueOf(((Identifiable)collEntity).getId()));
      }
      
      // updateCountersTable reads the task type from the combo selection set just above and puts
      // the stored counters in the right-hand list.
      updateCountersTable(task.getCounters());
    } else {
      panel.getTaskTypeComboBox().setEnabled(true);
      // When the selected type's handler is the same class as the current one, the existing table
      // and counters are kept.
      actionTaskTypeChanged();
    }
  }

  @Override
  public List<InvalidValue> configureEntity(Task entity) {
    // The binder result may be null, so each later check creates the list before adding to it.
    List<InvalidValue> iValues = super.configureEntity(entity);
    
    PerformanceCollectionTask task = (PerformanceCollectionTask)entity;
    task.setType((String)((ComboItem)panel.getTaskTypeComboBox().getSelectedItem()).getValue());
    // Minutes back to seconds: a spinner value of 5 stores 300.
    task.setPollingInterval(60 * (Integer)panel.getSpnPollingInterval().getValue());
    
    List<Serializable> entityList = new ArrayList<Serializable>(entityTableModel.getRowCount());
    for (int row=0; row<entityTableModel.getRowCount(); ++row) {
      // skip rows marked as removed
      if (SimpleRowTableModel.STATE_DELETED != entityTableModel.getRowState(row))
        entityList.add(entityTableModel.getEntity(row));
    }
    // Only the kept entities reach the task, so a removed row is dropped from the task only when
    // this method runs.
    task.setCollectionEntityList(entityList, handler);
    
    // The empty list is still set on the task; the added InvalidValue is what reports the problem
    // to the caller.
    if (entityList.isEmpty()) {
      if (null == iValues) iValues = new ArrayList<InvalidValue>(2);
      iValues.add(new InvalidValue(i18n.translateString("Selectatleastonecollectionentity"), PerformanceCollectionTask.class, "", "", task));
    }
    
    // Counters are saved in right-hand list order as the ComboItem values, the untranslated keys,
    // not the displayed labels.
    ListModel listModel = panel.getListCountersRight().getModel();
    int listItemsCount = listModel.getSize();
    String[] counters = new String[listItemsCount];
    for (int i=0; i<listItemsCount; ++i)
      counters[i] = (String)((ComboItem)listModel.getElementAt(i)).getValue();
    task.setCounters(counters);
    
    if (0 == listItemsCount) {
      if (null == iValues) iValues = new ArrayList<InvalidValue>(2);
      iValues.add(new InvalidValue(i18n.translateString("Countersnotdefined"), PerformanceCollectionTask.class, "", "", task));
    }

    return iValues;
  }

  private void initUI() {
    panel = new PerformanceCollectionTaskPanel();

    // fill the task type combo box
    panel.getTaskTypeComboBox().removeAllItems();
    for (String taskType : PerformanceCollectionTaskUtil.getAvailableTaskTypes()) {
      // Each item's value is the task-type key and its label is the ddI18N translation;
      // actionTaskTypeChanged and configureEntity read the value.
      panel.getTaskTypeComboBox().addItem(new ComboItem(taskType, ddI18N.translateString(taskType)));
    }

    // add the buttons listeners
    panel.getTaskTypeComboBox().addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent arg0) {
        actionTaskTypeChanged();
      } 
    });
    panel.getBtnEntitiesAdd().addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent arg0) {
        actionAddEntities();
      }
    });
    panel.getBtnEntitiesRemove().addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent arg0) {
        actionRemoveEntities();
      }
    });
    panel.getBtnCountersAdd().addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent arg0) {
        actionCountersAdd();
      }
    });
    panel.getTreeCountersLeft().addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        // Only a double click or more with the first mouse button counts, so a double click in the
        // tree acts like the add-counters button.
        if ((1 == e.getButton()) && (e.getClickCount()>=2))
          actionCountersAdd();
      }
    });
    panel.getBtnCountersRemove().addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent arg0) {
        actionCountersRemove();
      }
    });
    panel.getListCountersRight().addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        // Same double-click rule, removing the selected counters from the right-hand list.
        if ((1 == e.getButton()) && (e.getClickCount()>=2))
          actionCountersRemove();
      }
    });
    
    // Runs after all components and combo items exist, so the whole built panel is translated.
    i18n.getSwingInternationalizer().translateComponent(panel);
  }
  
  public JComponent getUI() {
    return panel;
  }

  /**
   * Rebuilds the left tree from the lookup for the type currently selected in the combo and
   * replaces the right list with the given counters, labelled through handlerI18n, which must
   * already belong to that type's handler.
   */
  private void updateCountersTable(String[] selectedCounters) {
    String taskType = (String)((ComboItem)panel.getTaskTypeComboBox().getSelectedItem()).getValue();
    PerformanceCollectionLookup countersLookup = PerformanceCollectionTaskUtil.getLookupByTaskType(taskType);

    TreeNode rootNode = new DefaultMutableTreeNode(new ComboItem("Categories", i18n.translateString("Categories")));    
    // The lookup value under this key lists the top-level categories under the root node.
    fillCountersTableRecursive(countersLookup, "PMCollectionCategories", rootNode, null);
    panel.getTreeCountersLeft().setModel(new DefaultTreeModel(rootNode));

    DefaultListModel listModel = new DefaultListModel();
    for (String counter : selectedCounters)
      listModel.addElement(new ComboItem(counter, handlerI18n.translateString(counter)));
    panel.getListCountersRight().setModel(listModel);
  }

  /**
   * A category's lookup value is a ';'-separated list of child names; each non-blank name becomes
   * a child node and is looked up in turn. For example "a;b;" gives children a and b. A value
   * without ';', a null value or a failed lookup makes the node a leaf that allows no children,
   * which the add action treats as a counter.
   */
  private void fillCountersTableRecursive(PerformanceCollectionLookup lookup, String category, 
      TreeNode node, Internationalizer internationalizer) {
    
    String categories = null;
    try {
      // A lookup exception is printed and then handled like a missing value, so the node becomes a
      // leaf.
      categories = lookup.get(category);
    } catch (Exception e) {
      e.printStackTrace();
    }
    if ((null != categories) && (-1 != categories.indexOf(";"))) {
      StringTokenizer tokener = new StringTokenizer(categories, ";");
      while (tokener.hasMoreTokens()) {
        String catName = tokener.nextToken();
        // Empty tokens and names of spaces only are skipped, so no blank node is created.
        if (0 < catName.trim().length()) {
          DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(
              new ComboItem(catName, handlerI18n.translateString(catName)));
          
          ((DefaultMutableTreeNode)node).add(childNode);
          fillCountersTableRecursive(lookup, catName, childNode, internationalizer);
        }
      }
    } else
      ((DefaultMutableTreeNode)node).setAllowsChildren(false);
  }

  private void actionAddEntities() {
    SelectorView<? extends Serializable> selectorView = null;

    // With a null list or fewer than two selectors the default selector (key null) opens directly;
    // with two or more a popup lets the user choose one.
    List<String> availableSelectors = handler.getAvailableSelectors();
    if (null == availableSelectors || 2 > availableSelectors.size()) {
      // single selection
      selectorView = handler.getSelectorView(null);
      // The selector is modal, so its selection is ready when processAddSelection reads it.
      SelectorUtil.displayModalSelector(panel, selectorView);

      // process the selection
      processAddSelection(selectorView);
    } else {
      //  more select types => display a popup menu
      JPopupMenu popup = panel.getPopupAdd();
      // The popup is cleared each time so its items always match the current handler's selectors.
      popup.removeAll();
      for (String item : availableSelectors) {
        popup.add(new JMenuItem(new SelectEntitiesManagerAction(item)));
      }
      // display the popup menu
      JButton addButton = panel.getBtnEntitiesAdd();
      // The popup opens at the centre of the add button's bounds.
      popup.show(addButton, 
              addButton.getX() + addButton.getSize().width / 2,
              addButton.getY() + addButton.getSize().height / 2);
    }
  }
  
  /**
   * Entities are keyed by their id as text; an entity already in the table is refreshed in place
   * and its row reverted, so selecting it again never adds a duplicate row.
   */
  private void processAddSelection(SelectorView<? extends Serializable> selectorView) {
    for (Serializable me : selectorView.getSelection()) {
      String key = String.valueOf(((Identifiable)me).getId());
      int row = entityTableModel.getEntityRow(key);
      if (-1 != row) {
        entityTableModel.updateRow(me, key);
        entityTableModel.revertRow(row);
      } else
        entityTableModel.addRow(me, key);        
    }
  }
  
  /**
   * One popup entry per selector key, labelled through the handler's internationalizer; choosing
   * it opens that selector modally and merges the selection like the single-selector path.
   */
  private class SelectEntitiesManagerAction extends AbstractAction {
    private static final long serialVersionUID = -4260621646801040095L;
    private String key;
    SelectEntitiesManagerAction(String key) {
      this.key = key;
      super.putValue(Action.NAME, handler.getInternationalizer().translateString(key));
    }
    @Override
    public void actionPerformed(ActionEvent e) {
      SelectorView<? extends Serializable> selectorView = handler.getSelectorView(key);
      SelectorUtil.displayModalSelector(panel, selectorView);

      processAddSelection(selectorView);
    }
  }
        
  private void actionRemoveEntities() {
    int[] selectedRows = panel.getTableEntities().getSelectedRows();
    entityTableModel.removeRows(selectedRows);
  }

  /**
   * Each selected tree path is expanded to its leaf counters, so picking a category adds all
   * counters under it. The current right-hand items keep their order, only new items are appended,
   * equality is decided by ComboItem.equals, and the result goes into a new list model.
   */
  private void actionCountersAdd() {
    TreePath[] selectedRows = panel.getTreeCountersLeft().getSelectionPaths();
    if (null != selectedRows && 0 < selectedRows.length) {
      List<ComboItem> leftSelectedCategories = new Vector<ComboItem>();
      for (TreePath path : selectedRows) {
        DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)path.getLastPathComponent();
        addCounterNodesRecursive(selectedNode, leftSelectedCategories);
      }
      
      DefaultListModel listModel = new DefaultListModel();
      ListModel crtListModel = panel.getListCountersRight().getModel();
      int crtListValuesSize = panel.getListCountersRight().getModel().getSize();
      List<Object> crtListValues = new ArrayList<Object>(crtListValuesSize);
      for (int i=0; i<crtListValuesSize; ++i) {
        Object val = crtListModel.getElementAt(i);
        crtListValues.add(val);
        listModel.addElement(val);
      }
      
      for (ComboItem leftCategory : leftSelectedCategories) {
        boolean found=false;
        for (Object rightCategory : crtListValues) {
          if (leftCategory.equals(rightCategory)) {
            found = true;
            break;
          }
        }
        if (!found)
          listModel.addElement(leftCategory);
      }
      
      panel.getListCountersRight().setModel(listModel);
    }
  }
  
  private void addCounterNodesRecursive(DefaultMutableTreeNode node, List<ComboItem> retList) {
    // isLeaf is true for any node without children, so a category with no children is added like a
    // counter; duplicates from overlapping selections are skipped.
    if (node.isLeaf()) {
      ComboItem userStr = (ComboItem)node.getUserObject();
      if (!retList.contains(userStr))
        retList.add(userStr);
    } else {
      for (int i=0; i<node.getChildCount(); i++) {
        addCounterNodesRecursive((DefaultMutableTreeNode)node.getChildAt(i), retList);
      }
    }
  }

  private void actionCountersRemove() {
    int[] selectedIndices = panel.getListCountersRight().getSelectedIndices();
    // JList returns the selected indices in ascending order, which the walk below depends on.
    if (0 < selectedIndices.length) {
      ListModel crtListModel = panel.getListCountersRight().getModel();
      int crtListSize = crtListModel.getSize();
      
      DefaultListModel newListModel = new DefaultListModel();
      // Copies items that come before the next selected index and skips each selected one. For
      // size 5 with {1,3} selected: 0 is kept, 1 is skipped, 2 is kept, 3 is skipped and the loop
      // ends; the tail loop then keeps 4, leaving 0, 2, 4.
      for (int i=0, j=0; i<crtListSize && j<selectedIndices.length; ++i) {
        if (i < selectedIndices[j])
          newListModel.addElement(crtListModel.getElementAt(i));
        else
          ++j;
      }
      
      for (int i=selectedIndices[selectedIndices.length-1]+1; i<crtListSize; ++i)
        newListModel.addElement(crtListModel.getElementAt(i));
      
      panel.getListCountersRight().setModel(newListModel);
    }
  }

  private void actionTaskTypeChanged() {
    String taskType = (String)((ComboItem)panel.getTaskTypeComboBox().getSelectedItem()).getValue();
    // A new handler is built on every call, but it is kept only when its class differs from the
    // current handler's class.
    PerformanceCollectionTaskHandler handlerInstance = PerformanceCollectionTaskUtil.createTaskHandler(taskType);
    
    // Classes are compared by name, so reselecting a type served by the same handler class keeps
    // the table and chosen counters.
    if (null != handler && handler.getClass().getName().equals(handlerInstance.getClass().getName()))
      return;
      
    handler = handlerInstance;
    handlerI18n = handler.getInternationalizer();
    
    // reinit the entity table
    initEntityTableModel();
    // A type change always starts with no entities and no chosen counters.
    updateCountersTable(new String[]{});
  }

  private void initEntityTableModel() {
    SimpleRowTableModel.ColumnDefinition[] colDefs = 
      new SimpleRowTableModel.ColumnDefinition[handler.getColumnNames().length];
    
    int idx = 0;
    // One String column per handler column name, in the handler's order.
    for (String colName : handler.getColumnNames())
      colDefs[idx++] = new SimpleRowTableModel.ColumnDefinition(colName, String.class);
    
    entityTableModel = new EntityManagerTableModel<Serializable>(colDefs) {
      private static final long serialVersionUID = 6473181684731810540L;
      /**
       * Set the values for a row
       */
      @Override
      public void setRowValues(int row, Serializable entity) {
        EntityManagerRowProvider rowProvider = handler.getEntityRowProvider();
        EntityManagerRow entityRow = rowProvider.createRow(entity);
        // The handler's row provider builds the display values; value i goes into column i of the
        // row.
        List<String> displayValues = rowProvider.getDisplayValues(entityRow);
        for (int i=0; i<displayValues.size(); ++i)
          setInitialValueAt(displayValues.get(i), row, i);
      }
      @Override
      public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
      }
    };
    
    // The SimpleRowTable built here attaches the new model to the panel's table; the object itself
    // is not kept.
    new SimpleRowTable(panel.getTableEntities(), entityTableModel);
  }
  
  @Override
  public boolean close() {
    // Closing is always allowed, with no check for unsaved changes.
    return true;
  }

  public String getTitle() {
    return i18n.translateString("PerformanceCollectionTask");
  }

  public String getApplicationPermission() {
    return "Av:ConfigureTasks";
  }

  public String getHelpTopic() {
    return "ngnms.help.pm_collection_session_manager";
  }

}
