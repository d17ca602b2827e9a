/*
 * A named filter criterion that can create its own editing view.
 */
package com.melletec.gui.manager.generic;

public interface ManagerFilterCriteria {  
    String getName();

    ManagerFilterCriteriaView createView();
}
