/*
 * A Swing panel that holds the task table and a row of nine action buttons, laid out with a
 * JGoodies FormLayout. Every table and button event is passed on to a TaskManagerPanelController.
 * Construction builds the components first and only then creates the controller and table model,
 * links them, binds the model to the table, sets the first button state and translates the panel.
 * Table clicks, key releases and mouse releases all make the controller recompute the button
 * state, and a double click also modifies the task. Getters expose the table, model, controller
 * and buttons to the mediator and the controller.
 */
package com.melletec.gui.taskmanager;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.TaskManagerTableModel;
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

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Task Manager Panel to administrate scheduled tasks
 */
public class TaskManagerPanel extends JPanel {
	/**
	 * Public, so other classes can use the same translator for this panel's strings.
	 */
	public static final Internationalizer i18n = Internationalizer.getInternationalizer(TaskManagerPanel.class);
	private TaskManagerPanelController controller;
    private TaskManagerTableModel tableModel;

	/**
	 * initComponents must run first, because postInitComponents needs table2 to exist before it
	 * can bind the model to it.
	 */
	public TaskManagerPanel() {
		initComponents();
		postInitComponents();
	}
	/**
	 * Creates the controller and table model and translates the panel
	 */
	private void postInitComponents() {
        controller = new TaskManagerPanelController(this);
        tableModel = new TaskManagerTableModel();
        // Lets the controller react to every change in the model, such as rows being added,
        // updated or removed by the mediator.
        tableModel.addTableModelListener(controller);
        // Binds the model to table2; the SimpleRowTable object itself is not kept.
        new SimpleRowTable(table2, tableModel);
        // Sets the first button state before any row has been selected.
        controller.controlTableButtons();
        // Runs last, so the translation covers every child component added above.
        i18n.getSwingInternationalizer().translateComponent(this);
	}
	
	
	
	/**
	 * Initializes UI Components
	 */
    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        scrollPane2 = new JScrollPane();
        table2 = new JTable();
        btnNew = new JButton();
        btnModify = new JButton();
        btnDelete = new JButton();
        btnRun = new JButton();
        btnAbort = new JButton();
        btnSchedule = new JButton();
        btnClearSchedule = new JButton();
        btnReport = new JButton();
        btnHistory = new JButton();
        // The FormLayout below has 17 columns and 3 rows. Row 1 holds the table and is the only
        // row that grows; row 2 is a gap; row 3 holds the buttons at the odd columns. Columns 6
        // and 14 are growing gaps that split the buttons into three groups of 3, 4 and 2.
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(Sizes.dluX(45)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(45)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(45)),
                new ColumnSpec(ColumnSpec.LEFT, Sizes.DLUX3, 1.0),
                new ColumnSpec(Sizes.dluX(50)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(50)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(50)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(50)),
                new ColumnSpec(ColumnSpec.LEFT, Sizes.DLUX3, 1.0),
                new ColumnSpec(Sizes.dluX(45)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(45))
            },
            new RowSpec[] {
                new RowSpec(RowSpec.FILL, Sizes.MINIMUM, 1.0),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC
            }));

        //======== scrollPane2 ========
        {

            //---- table2 ----
            table2.addMouseListener(new MouseAdapter() {
                @Override
                public void mouseClicked(MouseEvent e) {
                    table2MouseClicked(e);
                }
                @Override
                public void mouseReleased(MouseEvent e) {
                    table2MouseReleased(e);
                }
            });
            table2.addKeyListener(new KeyAdapter() {
                @Override
                public void keyReleased(KeyEvent e) {
                    table2KeyReleased(e);
                }
            });
            scrollPane2.setViewportView(table2);
        }
        // The scroll pane spans all 17 columns of row 1, so it takes all the extra height.
        add(scrollPane2, cc.xywh(1, 1, 17, 1));

        //---- btnNew ----
        btnNew.setText("New");
        btnNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnNewActionPerformed(e);
            }
        });
        // The buttons fill the odd columns 1 to 17 of row 3, in the same order in which they are
        // created.
        add(btnNew, cc.xy(1, 3));

        //---- btnModify ----
        btnModify.setText("Modify");
        btnModify.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnModifyActionPerformed(e);
            }
        });
        add(btnModify, cc.xy(3, 3));

        //---- btnDelete ----
        btnDelete.setText("Delete");
        btnDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDeleteActionPerformed(e);
            }
        });
        add(btnDelete, cc.xy(5, 3));

        //---- btnRun ----
        btnRun.setText("Run");
        btnRun.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnRunActionPerformed(e);
            }
        });
        add(btnRun, cc.xy(7, 3));

        //---- btnAbort ----
        btnAbort.setText("Abort");
        btnAbort.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAbortActionPerformed(e);
            }
        });
        add(btnAbort, cc.xy(9, 3));

        //---- btnSchedule ----
        btnSchedule.setText("Schedule");
        btnSchedule.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnScheduleActionPerformed(e);
            }
        });
        add(btnSchedule, cc.xy(11, 3));

        //---- btnClearSchedule ----
        btnClearSchedule.setIcon(null);
        btnClearSchedule.setText("Unschedule");
        btnClearSchedule.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnClearScheduleActionPerformed(e);
            }
        });
        add(btnClearSchedule, cc.xy(13, 3));

        //---- btnReport ----
        btnReport.setText("Report");
        btnReport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnReportActionPerformed(e);
            }
        });
        add(btnReport, cc.xy(15, 3));

        //---- btnHistory ----
        btnHistory.setText("History");
        btnHistory.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnHistoryActionPerformed(e);
            }
        });
        add(btnHistory, cc.xy(17, 3));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

	/**
	 * Table 2 Mouse Click- enables/disables buttons & modifies on double click
	 * 
	 * @param e {@link MouseEvent}
	 */
    private void table2MouseClicked(MouseEvent e) {
    	// Swing delivers a click count of 1 before a count of 2, so a double click refreshes the
    	// buttons twice and calls modifyTask once.
    	if (e.getClickCount() == 2)
    		controller.modifyTask();
    	controller.controlTableButtons();
    }

	/**
	 * Enable/disable buttons on table key release
	 * 
	 * @param e {@link KeyEvent}
	 */
    private void table2KeyReleased(KeyEvent e) {
    	controller.controlTableButtons();
    }

	/**
	 * Creates a new Task 
	 * 
	 * @param e {@link ActionEvent}
	 */
    private void btnNewActionPerformed(ActionEvent e) {
    	controller.newTask();
    }

	/**
	 * Modifies an existing task
	 * 
	 * @param e {@link ActionEvent}
	 */
    private void btnModifyActionPerformed(ActionEvent e) {
    	controller.modifyTask();
    }

	/**
	 * Deletes selected task
	 * 
	 * @param e {@link ActionEvent}
	 */
    private void btnDeleteActionPerformed(ActionEvent e) {
    	controller.deleteTask();
    }

	/**
	 * Runs selected task
	 * 
	 * @param e {@link ActionEvent}
	 */
    private void btnRunActionPerformed(ActionEvent e) {
    	controller.runTask();
    }
    
    /**
     * Aborts a selected task
     * @param e {@link ActionEvent}
     */
    private void btnAbortActionPerformed(ActionEvent e) {
    	controller.abortTask();
    }

	/**
	 * Schedules Selected Task 
	 * 
	 * @param e {@link ActionEvent}
	 */
    private void btnScheduleActionPerformed(ActionEvent e) {
    	controller.scheduleTask();
    }

	/**
	 * Shows report for selected task
	 * 
	 * @param e {@link ActionEvent}
	 */
    private void btnReportActionPerformed(ActionEvent e) {
    	controller.showReport();
    }

	/**
	 * Shows Task history
	 * 
	 * @param e {@link ActionEvent}
	 */
    private void btnHistoryActionPerformed(ActionEvent e) {
    	controller.taskHistory();
    }

	/**
	 * Unschedules Selected Task
	 * 
	 * @param e {@link ActionEvent}
	 */
    private void btnClearScheduleActionPerformed(ActionEvent e) {
    	controller.clearTaskSchedule();
    }
    
    /**
     * Also refreshes on mouse release, so a selection made by dragging updates the buttons as
     * well.
     */
    private void table2MouseReleased(MouseEvent e) {
    	controller.controlTableButtons();
    }



	/**
	 * Used by the mediator to refresh the buttons after a task state change.
	 */
	public TaskManagerPanelController getController() {
		return controller;
	}



	public JScrollPane getScrollPane2() {
		return scrollPane2;
	}



	/**
	 * The mediator reads this table's header and selection model for sorting and for focusing a
	 * row.
	 */
	public JTable getTable2() {
		return table2;
	}



	/**
	 * Null until postInitComponents has run; the constructor runs it, so it is set for any
	 * constructed panel.
	 */
	public TaskManagerTableModel getTableModel() {
		return tableModel;
	}

	public JButton getBtnAbort() {
		return btnAbort;
	}
	public JButton getBtnDelete() {
		return btnDelete;
	}
	public JButton getBtnHistory() {
		return btnHistory;
	}
	public JButton getBtnModify() {
		return btnModify;
	}
	public JButton getBtnNew() {
		return btnNew;
	}
	public JButton getBtnReport() {
		return btnReport;
	}
	public JButton getBtnRun() {
		return btnRun;
	}
	public JButton getBtnSchedule() {
		return btnSchedule;
	}

	public JButton getBtnClearSchedule() {
		return btnClearSchedule;
	}



	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JScrollPane scrollPane2;
    /**
     * Assigned in initComponents; the getters return null for any field read before that method
     * has run.
     */
    private JTable table2;
    private JButton btnNew;
    private JButton btnModify;
    private JButton btnDelete;
    private JButton btnRun;
    private JButton btnAbort;
    private JButton btnSchedule;
    private JButton btnClearSchedule;
    private JButton btnReport;
    private JButton btnHistory;
    // JFormDesigner - End of variables declaration  //GEN-END:variables
}
