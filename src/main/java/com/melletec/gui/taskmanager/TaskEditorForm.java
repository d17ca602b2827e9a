package com.melletec.gui.taskmanager;

import com.melletec.gui.configuration.ErrorReportEditorPane;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * The editor form for a task. This form is the basic
 * container for task editors. It provides a panel across the top
 * for displaying information about the task, such as 
 * error messages,task reports,etc. It also provides a panel
 * below that used to hold the specific editor for the 
 * task class being edited. Finally it provides buttons to run,
 * cancel, or activate the binded configuration value.
 */
@SuppressWarnings("unused")
public class TaskEditorForm extends JPanel {
  /**
   * Receives every button action. Listeners read it only at click time, so it being set after
   * initComponents is enough.
   */
  private TaskEditorFormContainer container;
  private JScrollPane scrollPane1;
  private ErrorReportEditorPane errorReportEditorPane1;
  private JPanel editorPanel;
  private JSeparator separator1;
  private JButton btnSchedule;
  private JButton btnRun;
  private JButton btnReport;
  private JTextField txtStatus;
  private JButton btnOK;
  private JButton btnCancel;

  public TaskEditorForm(final TaskEditorFormContainer container) {
    super();
    // This must run first, because txtStatus and btnSchedule stay null until initComponents
    // creates them.
    initComponents();
    
    // Without a border, the read-only status field draws as plain text in the button row.
    txtStatus.setBorder(null);
    this.container = container;
    
    btnSchedule.setToolTipText(TaskEditorFormContainer.i18n.translateString("Schedule"));
    
    // The instance is not kept; only the effects of its constructor remain.
    new TaskManagerMediator();
  }

  /**
   * Sets the panel into which task editor components 
   * will be placed.
   * 
   * @param panel the panel to be inserted.
   */
  public void setInternalPanel(JComponent panel) {
    // editorPanel uses BorderLayout, so the panel goes to the center region, and a later call
    // takes the center over from the previous panel.
    editorPanel.add(panel);
  }

  private void initComponents() {
    // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
    scrollPane1 = new JScrollPane();
    errorReportEditorPane1 = new ErrorReportEditorPane();
    editorPanel = new JPanel();
    separator1 = new JSeparator();
    btnSchedule = new JButton();
    btnRun = new JButton();
    btnReport = new JButton();
    txtStatus = new JTextField();
    btnOK = new JButton();
    btnCancel = new JButton();
    CellConstraints cc = new CellConstraints();

    //======== this ========
    setBorder(new EmptyBorder(5, 5, 5, 5));
    // There are 13 columns and 7 rows. Components sit in odd columns: 1 Schedule (18 dlu), 3 Run
    // and 5 Report (45 dlu each), 7 status (40 dlu), 11 OK and 13 Cancel (50 dlu each). Column 9
    // (weight 1.0) takes all extra width. Row 1 is the 40 dlu message area, row 3 (weight 1.0)
    // takes all extra height, row 5 holds the separator and row 7 the buttons.
    setLayout(new FormLayout(
        new ColumnSpec[] {
            new ColumnSpec(Sizes.dluX(18)),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(45)),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(45)),
            new ColumnSpec(ColumnSpec.LEFT, Sizes.DLUX3, 0.0),
            new ColumnSpec(ColumnSpec.LEFT, Sizes.dluX(40), 0.0),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(50)),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(Sizes.dluX(50))
        },
        new RowSpec[] {
            new RowSpec(RowSpec.FILL, Sizes.dluY(40), 0.0),
            FormFactory.LINE_GAP_ROWSPEC,
            new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1.0),
            FormFactory.LINE_GAP_ROWSPEC,
            new RowSpec(RowSpec.BOTTOM, Sizes.dluY(10), 0.0),
            FormFactory.LINE_GAP_ROWSPEC,
            new RowSpec(Sizes.dluY(17))
        }));

    //======== scrollPane1 ========
    {

      //---- errorReportEditorPane1 ----
      errorReportEditorPane1.setEditable(false);
      scrollPane1.setViewportView(errorReportEditorPane1);
    }
    // Spans all 13 columns of the top row.
    add(scrollPane1, cc.xywh(1, 1, 13, 1));

    //======== editorPanel ========
    {
      editorPanel.setBorder(null);
      editorPanel.setLayout(new BorderLayout());
    }
    // Spans rows 3 and 4, so the panel also covers the line gap above the separator.
    add(editorPanel, cc.xywh(1, 3, 13, 2));
    add(separator1, cc.xywh(1, 5, 13, 1));

    //---- btnSchedule ----
    btnSchedule.setIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/taskmanager/JDateChooser.gif")));
    btnSchedule.setBorder(null);
    btnSchedule.setAlignmentY(0.0F);
    // Measured in pixels, sized for the icon, since the border and content area are not painted.
    btnSchedule.setPreferredSize(new Dimension(36, 38));
    btnSchedule.setContentAreaFilled(false);
    btnSchedule.setPressedIcon(new ImageIcon(getClass().getResource("/com/melletec/gui/taskmanager/JDateChooserPressed.gif")));
    btnSchedule.setBorderPainted(false);
    btnSchedule.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnScheduleActionPerformed(e);
      }
    });
    add(btnSchedule, cc.xywh(1, 7, 1, 1, CellConstraints.CENTER, CellConstraints.CENTER));

    //---- btnRun ----
    btnRun.setText("Run");
    btnRun.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnRunActionPerformed(e);
      }
    });
    add(btnRun, cc.xy(3, 7));

    //---- btnReport ----
    btnReport.setText("Report");
    btnReport.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnReportActionPerformed(e);
      }
    });
    add(btnReport, cc.xy(5, 7));
    
    //---- txtStatus ----
    txtStatus.setEditable(false);
    txtStatus.setHorizontalAlignment(SwingConstants.CENTER);
    // Fills the 40 dlu status column horizontally.
    add(txtStatus, cc.xywh(7, 7, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT));

    //---- btnOK ----
    btnOK.setText("OK");
    btnOK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnOKActionPerformed(e);
      }
    });
    add(btnOK, cc.xy(11, 7));

    //---- btnCancel ----
    btnCancel.setText("Cancel");
    btnCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // This is an ActionListener despite the handler's name, so it also fires on keyboard
        // activation.
        btnCancelMouseClicked(e);
      }
    });
    add(btnCancel, cc.xy(13, 7));
    // JFormDesigner - End of component initialization  //GEN-END:initComponents
  }

  private void btnCancelMouseClicked(ActionEvent e) {
    container.btnCancelClicked();
  }

  private void txtStatusMouseClicked(MouseEvent e) {
    container.showRuntimeStatus();
  }

  private void btnRunActionPerformed(ActionEvent e) {
    container.btnRunClicked();
  }

  private void btnOKActionPerformed(ActionEvent e) {
    container.btnOKClicked();
  }

  private void btnReportActionPerformed(ActionEvent e) {
    container.btnReportClicked();
  }

  private void btnScheduleActionPerformed(ActionEvent e) {
    container.btnScheduleClicked();
  }

  /**
   * Sets whether or not the schedule button is
   * enabled.
   * 
   * @param enabled true, if the button should be enabled. 
   */
  public void setBtnScheduleEnabled(boolean enabled) {
    btnSchedule.setEnabled(enabled);
  }

  /**
   * Sets whether or not the OK button is enabled.
   * 
   * @param b indicates whether the button should be enabled.
   */
  public void setBtnOKEnabled(boolean b) {
    btnOK.setEnabled(b);
  }

  /**
   * Gets the txtStatus field.
   * 
   * @return the text field.
   */
  public JTextField getTxtStatus() {
    return txtStatus;
  }

  /**
   * Sets whether or not the run button should
   * be enabled.
   * 
   * @param enabled indicates if the button should be enabled.
   */
  public void setBtnRunEnabled(boolean enabled) {
    btnRun.setEnabled(enabled);
  }

  /**
   * Gets the ErrorReportEditorPane.
   * 
   * @return the ErrorReportEditorPane.
   */
  public ErrorReportEditorPane getErrorReportEditorPane1() {
    return errorReportEditorPane1;
  }

  /**
   * Sets whether or not the report button should
   * be enabled.
   * 
   * @param state indicates if the button should be enabled.
   */
  public void setBtnReport(boolean state) {
    btnReport.setEnabled(state);
  }

  /**
   * Gets the cancel button.
   * 
   * @return the cancel button.
   */
  public JButton getBtnCancel() {
    return btnCancel;
  }

  /**
   * Gets the OK button.
   * 
   * @return the OK button.
   */
  public JButton getBtnOK() {
    return btnOK;
  }

  /**
   * Gets the <code>JPanel</code> containing 
   * the task editors specific components.
   * 
   * @return the <code>JPanel</code> containing 
   * the task editors specific components.
   */
  public JPanel getEditorPanel() {
    return editorPanel;
  }
}
