package com.melletec.gui.taskmanager;

import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 *  Controller for the TaskManager. Allows the plugins
 *  defining those tasks to participate in the Desktop 
 *  user interface. This <code>TaskManagerApplication</code>
 *  class provides an entry point to initiate the TaskManager 
 *  editor form in the desktop application.
 */
public class TaskManagerApplication implements Application {

	  private static final Internationalizer i18n = Internationalizer.getInternationalizer(TaskManagerApplication.class);

	  /**
	   * Stays null until createView runs, so getTitle depends on createView having been called.
	   */
	  TaskManagerMediator view;
	  
	  public TaskManagerApplication() {
	    super();
	  }

	  public boolean isEnterpriseAllowed() {
	    return true;
	  }

	  public KeyStroke getAccelerator() {
	    return null;
	  }

	  public Icon getIcon() {
	    return null;
	  }

	  /**
	   * Only one TaskManager instance is allowed.
	   */
	  public boolean isMultiInstance() {
	    return false;
	  }

	  public String getName() {
	    return i18n.translateString("TaskManagerApplication");
	  }

	  public int getMnemonic() {
	    return 0;
	  }

	  public boolean isCraftAllowed() {
	    return true;
	  }

	  public View createView() {
	    // Each call replaces the view that getTitle reads.
	    view = new TaskManagerMediator();
	    return view;
	  }

	  public String getTitle() {
	    return view.getTitle();
	  }
}
