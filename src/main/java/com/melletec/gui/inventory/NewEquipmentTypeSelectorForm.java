/*
 * A panel that lists top-level equipment classes by their short names. On OK or a double-click, it
 * loads an editor class by name, hands it the selected full class name, launches it and closes
 * itself. The constructor fills a TreeMap from short name to full name, so the list is sorted by
 * short name. showDialog wraps the panel in a dialog, and doClose closes whichever container hosts
 * it.
 */
package com.melletec.gui.inventory;

import com.melletec.ddi.DDRegistry;
import com.melletec.util.FrameUtil;
import com.dorado.common.widget.components.OWFCParentPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class NewEquipmentTypeSelectorForm extends JPanel {

  Logger log = Logger.getLogger(getClass());

  /**
   * Keys are display names kept in sorted order. If two classes share a short name, the later one
   * overwrites the earlier, so only one entry appears.
   */
  private Map<String, Object> optionsMap = new TreeMap<String, Object>();

  JList equipmentTypeList = new JList();

  JButton btnOK = new JButton("OK");
  JButton btnCancel = new JButton("Cancel");

  public NewEquipmentTypeSelectorForm() {
    setLayout(new BorderLayout());
    add(equipmentTypeList, BorderLayout.CENTER);
    JPanel buttonsPanel = new JPanel();
    buttonsPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
    buttonsPanel.add(btnOK);
    buttonsPanel.add(btnCancel);
    add(buttonsPanel, BorderLayout.SOUTH);

    List<String> topLevelEquipmentClsNames = DDRegistry.getInstance().getTopLevelEquipmentClassNames();
    for (String equipmentClassName : topLevelEquipmentClsNames) {
      // The short name is the text after the last dot, so "a.b.Router" becomes "Router". A name
      // with no dot gives lastIndexOf -1 and is kept whole.
      String equipmentDisplayName = equipmentClassName.substring(equipmentClassName.lastIndexOf('.') + 1);
      optionsMap.put(equipmentDisplayName, equipmentClassName);
    }

    DefaultListModel model = new DefaultListModel();
    // Iterating the TreeMap's keys adds them to the list in ascending order.
    Iterator it = optionsMap.keySet().iterator();
    while (it.hasNext()) {
      String key = (String) it.next();
      model.addElement(key);
    }

    equipmentTypeList.setModel(model);

    btnOK.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        btnOKAction();
      }
    });

    equipmentTypeList.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        // A double-click on the list behaves exactly like pressing OK.
        if (e.getClickCount() > 1) {
          btnOKAction();
        }
      }
    });

    btnCancel.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        btnCancelAction();
      }
    });
  }

  public static void showDialog(final JComponent parent) {
    Window parentWin = SwingUtilities.getWindowAncestor(parent);

    JDialog dialog;
    // The owner window's type decides which JDialog constructor is used; any owner that is not a
    // Frame is cast to Dialog.
    if (parentWin instanceof Frame) {
      dialog = new JDialog((Frame) parentWin, "Equipment Type");
    }
    else {
      dialog = new JDialog((Dialog) parentWin, "Equipment Type");
    }

    dialog.setLayout(new BorderLayout());
    dialog.add(new NewEquipmentTypeSelectorForm());

    dialog.setSize(140, 200);
    dialog.setLocationRelativeTo(parent);
    dialog.setVisible(true);
  }

  private void btnOKAction() {
    String selection = (String) equipmentTypeList.getSelectedValue();
    // With nothing selected, OK does nothing and the form stays open.
    if (null != selection) {
      String selectedEquipmentClassName = (String) optionsMap.get(selection);
      try {
        // The editor is created by reflection, so the named class must implement EquipmentEditor
        // and have an accessible no-argument constructor.
        EquipmentEditor equipmentCreateDialog = (EquipmentEditor) Class
            .forName("com.melletec.rb.gui.inventory.NewRbEquipmentEditor").newInstance();
        equipmentCreateDialog.setSelectedEquipmentClass(selectedEquipmentClassName);
        equipmentCreateDialog.launchEditor(SwingUtilities.getWindowAncestor(getRootPane()));
        // The form closes only after the editor launches without an exception; on failure the
        // stack trace is printed and the form stays open.
        doClose();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private void btnCancelAction() {
    doClose();
  }

  private void doClose() {
    // Inside an OWFCParentPanel the panel is removed through its form launcher. Otherwise the
    // enclosing window is cast to Dialog and hidden, not disposed.
    if (getParent() instanceof OWFCParentPanel) {
      ((OWFCParentPanel) getParent()).getFormLauncher().removeSelectedPanel();
    }
    else {
      ((Dialog) SwingUtilities.getWindowAncestor(getParent())).setVisible(false);
    }
  }

  /**
   * Shows the form by itself in a 400x400 frame.
   */
  public static void main(String[] args) {
    JPanel panel = new NewEquipmentTypeSelectorForm();

    JFrame frame = FrameUtil.createFrame();
    frame.setSize(400, 400);
    frame.getContentPane().add(panel);
    frame.setVisible(true);
  }
}
