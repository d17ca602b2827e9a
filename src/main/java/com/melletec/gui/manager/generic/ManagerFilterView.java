/*
 * Filter view that checks its input before querying and lets criteria be chosen for a manager
 * view.
 */
package com.melletec.gui.manager.generic;

import com.melletec.gui.manager.FilterView;
import com.melletec.gui.manager.ManagerView;

public interface ManagerFilterView extends FilterView {
    void prepareFilter() throws InvalidFilterValueException;
    void selectFilterCriteria(ManagerView managerView);
}
