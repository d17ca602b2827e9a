/*
 * Shows each opened view as a closable tab, wrapping its UI in a borderless scroll pane. The
 * tabbed pane and the component-to-view map are static, so all instances share one set of tabs.
 * getUI must be called once to create the pane before openView, setForegroundView or getOpenViews
 * are used. When a tab's close control fires, the listener finds the view behind that tab through
 * the map, calls its cleanup and then removes the tab.
 */
package com.melletec.craft;

import com.melletec.gui.View;
import com.melletec.ui.components.closeandmaxtabbedpane.CloseAndMaxTabbedPane;
import com.melletec.ui.components.closeandmaxtabbedpane.CloseListener;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import org.apache.log4j.Logger;

public class CraftImprovedJTabbedPaneContainer implements MultiViewContainer {

	private static CloseAndMaxTabbedPane tabbedPane;

	private static final Logger logger = Logger
			.getLogger(CraftImprovedJTabbedPaneContainer.class);
	
	private static HashMap<JComponent, View> forCleanup = new HashMap<JComponent, View>();
	

	public void openView(View view) {

		JComponent component = view.getUI();
		JScrollPane jPane= new JScrollPane();
		jPane.setBorder(BorderFactory.createEmptyBorder());
		
		// A view with a null UI gets no tab and no map entry.
		if (component != null) {
			jPane.setViewportView(component);
			tabbedPane.addTab(view.getTitle(), jPane);
			forCleanup.put(component, view);
			// The new tab, which is always last, becomes the selected one.
			tabbedPane.setSelectedIndex(tabbedPane.getTabCount() - 1);
		}

	}
		
	public void setForegroundView(View view) {
			
			if (view.getUI() != null) {
				// Tabs are matched by title, so the first tab with an equal title is selected and
				// no second view with that title is opened.
				int indexPosition = tabbedPane.indexOfTab(view.getTitle());
				if (indexPosition != -1) {
					tabbedPane.setSelectedIndex(indexPosition);
				} else {
					openView(view);
				}
			}

	}

	public List<Component> getOpenViews() {

		// These are the tabbed pane's direct children, which include the scroll-pane wrappers
		// rather than the view UIs themselves.
		Component comps[] = tabbedPane.getComponents();
		ArrayList<Component> listComps = new ArrayList<Component>();

		for (Component comp : comps) {
			listComps.add(comp);
		}

		return listComps;

	}

	public JComponent getUI() {

		if (tabbedPane == null) {

			tabbedPane = new CloseAndMaxTabbedPane(true);

			URL backgroundURL = CraftImprovedJTabbedPaneContainer.class
					.getResource("background.jpg");

			if (backgroundURL != null) {
				ImageIcon backgroundIcon = new ImageIcon(backgroundURL);
				tabbedPane.setBackgroundImage(backgroundIcon.getImage());
			} 

			tabbedPane.setMaxIcon(false);
			tabbedPane.addCloseListener(new CloseListener() {
				
				public void closeOperation(MouseEvent e) {
					// getOverTabIndex gives the tab under the mouse; its component is the scroll
					// pane made in openView, and that pane's viewport view is the key stored in
					// forCleanup.
					JScrollPane jPane=(JScrollPane)tabbedPane.getComponentAt(tabbedPane.getOverTabIndex());
					View viewToClean=forCleanup.get(jPane.getViewport().getView());
					viewToClean.cleanup();
					
					tabbedPane.remove(tabbedPane.getOverTabIndex());
				}
			});
		}
			
		return tabbedPane;

	}

	public boolean close() {
		return false;
	}

	public void cleanup() {
	}

	public String getTitle() {
		return null;
	}


}
