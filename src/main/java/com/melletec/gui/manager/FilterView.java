/*
 * View contract that supplies the query filter used when a query is run.
 */
package com.melletec.gui.manager;

import com.melletec.entitymanager.EntityQueryFilter;
import com.melletec.gui.View;

public interface FilterView extends View{
	EntityQueryFilter getFilter();
}
