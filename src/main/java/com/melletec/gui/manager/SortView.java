/*
 * View contract that supplies the sort order for queries; ManagerMediator passes null when no sort
 * view is given.
 */
package com.melletec.gui.manager;

import com.melletec.entitymanager.EntityQuerySort;
import com.melletec.gui.View;

public interface SortView extends View{
	EntityQuerySort getSort();
}
