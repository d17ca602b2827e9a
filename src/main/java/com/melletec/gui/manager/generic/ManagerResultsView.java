/*
 * Results view that shows entity rows, takes a context menu and a default action, and reacts to
 * entity change events.
 */
package com.melletec.gui.manager.generic;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.gui.manager.EntityChangeListener;
import com.melletec.gui.manager.ResultsView;

import java.util.List;

import javax.swing.Action;
import javax.swing.JMenuItem;

public interface ManagerResultsView extends EntityChangeListener<EntityManagerRow>, ResultsView {
    void updateContextMenu(List<JMenuItem> menuItems);

    void setDefaultActionListener(Action defaultActionListener);

    List<EntityManagerRow> getData();
}
