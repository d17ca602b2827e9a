/*
 * Replaces every tab's title with a TabHeader panel that holds the title and its buttons. The
 * pane's mouse handler and each header's listeners record the affected tab in overTabIndex before
 * anything is fired, and the fire methods and listeners read that field back. Maximising swaps the
 * window's content pane for a panel that holds only this pane. The old content pane, parent,
 * constraints and child index are kept so that restoring can put everything back.
 */
package com.melletec.ui.components.closeandmaxtabbedpane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;

/**
 * Tabbed pane whose tabs carry a close button and, if enabled, a maximise button. Closing and
 * maximising are told to the registered listeners, which read the tab concerned from
 * getOverTabIndex. Without a MaxListener (or DoubleClickListener, for a double click on a tab)
 * the pane maximises itself over its window's content, and a second request restores it. A
 * background image is painted while no tab is open; a popup request beside the tabs is told to
 * the PopupOutsideListeners.
 */
public class CloseAndMaxTabbedPane extends JTabbedPane {

	private static final long serialVersionUID = 1L;

	/**
	 * Fixed at construction; each TabHeader reads it when built to show or hide its close button.
	 */
	private boolean closeButtons;
	/**
	 * Read by every new TabHeader; setMaxIcon also updates the headers that already exist.
	 */
	private boolean maxIcon = true;
	private Image backgroundImage;
	/**
	 * -1 when the last mouse position was over no tab, because indexAtLocation returns -1 there.
	 * Listeners must read it during the event, since the next mouse move overwrites it.
	 */
	private int overTabIndex = -1;
	/**
	 * One list holds all four listener kinds, keyed by their interface class.
	 */
	private EventListenerList tabListeners = new EventListenerList();

	/** The content pane and place this pane had before it was maximised; null when not maximised. */
	private Container maximisedFromContent;
	/**
	 * Together with maximisedFromConstraints and maximisedFromIndex, it records where the pane sat
	 * before maximising, so restoring can re-add it at the same place.
	 */
	private Container maximisedFromParent;
	private Object maximisedFromConstraints;
	private int maximisedFromIndex;

	/**
	 * @param closeButtons whether the tabs show a close button
	 */
	public CloseAndMaxTabbedPane(boolean closeButtons) {
		this.closeButtons = closeButtons;
		// One adapter is registered both as mouse and motion listener, so overTabIndex follows the
		// pointer even without clicks.
		MouseAdapter mouseHandler = new MouseAdapter() {
			public void mouseMoved(MouseEvent e) {
				overTabIndex = indexAtLocation(e.getX(), e.getY());
			}

			public void mousePressed(MouseEvent e) {
				overTabIndex = indexAtLocation(e.getX(), e.getY());
				// Platforms differ in whether a popup trigger comes on press or on release, so
				// both events are checked.
				popupOutside(e);
			}

			public void mouseReleased(MouseEvent e) {
				popupOutside(e);
			}

			public void mouseClicked(MouseEvent e) {
				overTabIndex = indexAtLocation(e.getX(), e.getY());
				// Handles double clicks on the part of a tab outside its header components; the
				// header's title reports its own double clicks.
				if (overTabIndex >= 0 && e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
					fireDoubleClick(e);
				}
			}
		};
		addMouseListener(mouseHandler);
		addMouseMotionListener(mouseHandler);
	}

	private void popupOutside(MouseEvent e) {
		if (e.isPopupTrigger() && indexAtLocation(e.getX(), e.getY()) < 0) {
			for (PopupOutsideListener l : tabListeners.getListeners(PopupOutsideListener.class)) {
				l.popupOutsideOperation(e);
			}
		}
	}

	public void insertTab(String title, Icon icon, Component component, String tip, int index) {
		super.insertTab(title, icon, component, tip, index);
		// The header must be set after super.insertTab, because the TabHeader constructor looks up
		// this tab's title and icon by its index.
		setTabComponentAt(index, new TabHeader(component));
	}

	public void setTitleAt(int index, String title) {
		super.setTitleAt(index, title);
		// The header label replaces the default title painting, so it is kept in step with the
		// stored title.
		if (getTabComponentAt(index) instanceof TabHeader) {
			((TabHeader) getTabComponentAt(index)).title.setText(title);
		}
	}

	/**
	 * @return the index of the tab last under the mouse, or of the tab whose button was pressed
	 */
	public int getOverTabIndex() {
		return overTabIndex;
	}

	public void setMaxIcon(boolean maxIcon) {
		this.maxIcon = maxIcon;
		for (int i = 0; i < getTabCount(); i++) {
			if (getTabComponentAt(i) instanceof TabHeader) {
				((TabHeader) getTabComponentAt(i)).maxButton.setVisible(maxIcon);
			}
		}
	}

	public void setBackgroundImage(Image backgroundImage) {
		this.backgroundImage = backgroundImage;
		repaint();
	}

	public void addCloseListener(CloseListener l) {
		tabListeners.add(CloseListener.class, l);
	}

	public void removeCloseListener(CloseListener l) {
		tabListeners.remove(CloseListener.class, l);
	}

	public void addMaxListener(MaxListener l) {
		tabListeners.add(MaxListener.class, l);
	}

	public void removeMaxListener(MaxListener l) {
		tabListeners.remove(MaxListener.class, l);
	}

	public void addDoubleClickListener(DoubleClickListener l) {
		tabListeners.add(DoubleClickListener.class, l);
	}

	public void removeDoubleClickListener(DoubleClickListener l) {
		tabListeners.remove(DoubleClickListener.class, l);
	}

	public void addPopupOutsideListener(PopupOutsideListener l) {
		tabListeners.add(PopupOutsideListener.class, l);
	}

	public void removePopupOutsideListener(PopupOutsideListener l) {
		tabListeners.remove(PopupOutsideListener.class, l);
	}

	/**
	 * Closes the tab under the mouse: the CloseListeners do it, or, without any, the pane itself.
	 */
	private void fireClose(MouseEvent e) {
		CloseListener[] listeners = tabListeners.getListeners(CloseListener.class);
		// Without CloseListeners the pane removes the tab itself; with any registered, removing is
		// left to them and the pane does nothing.
		if (listeners.length == 0) {
			remove(overTabIndex);
		}
		for (CloseListener l : listeners) {
			l.closeOperation(e);
		}
	}

	private void fireMax(MouseEvent e) {
		MaxListener[] listeners = tabListeners.getListeners(MaxListener.class);
		if (listeners.length == 0) {
			// Selects the tab whose button was pressed first, so the maximised pane shows that
			// tab.
			setSelectedIndex(overTabIndex);
			setMaximised(!isMaximised());
		}
		for (MaxListener l : listeners) {
			l.maxOperation(e);
		}
	}

	private void fireDoubleClick(MouseEvent e) {
		DoubleClickListener[] listeners = tabListeners.getListeners(DoubleClickListener.class);
		if (listeners.length == 0) {
			setMaximised(!isMaximised());
		}
		for (DoubleClickListener l : listeners) {
			l.doubleClickOperation(e);
		}
	}

	public boolean isMaximised() {
		return maximisedFromContent != null;
	}

	/**
	 * Maximised, the pane alone fills its window's content area; restored, it goes back to where
	 * it was.
	 */
	public void setMaximised(boolean maximised) {
		// A second maximise is ignored, so the saved place is never overwritten by the maximised
		// one.
		if (maximised == isMaximised()) {
			return;
		}
		if (maximised) {
			JRootPane rootPane = getRootPane();
			Container parent = getParent();
			// Outside a window, or without a parent, nothing is done and isMaximised stays false.
			if (rootPane == null || parent == null) {
				return;
			}
			maximisedFromParent = parent;
			maximisedFromIndex = -1;
			// Stores the position among the siblings, so restoring into an index-based layout puts
			// the pane back in the same slot.
			for (int i = 0; i < parent.getComponentCount(); i++) {
				if (parent.getComponent(i) == this) {
					maximisedFromIndex = i;
				}
			}
			LayoutManager layout = parent.getLayout();
			// A split pane places its children by side, so the pane records LEFT or RIGHT. A
			// BorderLayout records its region. Any other layout gets null and relies on the index
			// alone.
			if (parent instanceof JSplitPane) {
				JSplitPane split = (JSplitPane) parent;
				maximisedFromConstraints = split.getLeftComponent() == this ? JSplitPane.LEFT : JSplitPane.RIGHT;
			} else if (layout instanceof BorderLayout) {
				maximisedFromConstraints = ((BorderLayout) layout).getConstraints(this);
			} else {
				maximisedFromConstraints = null;
			}
			// A non-null saved content pane is what marks the pane as maximised, as isMaximised
			// reads it.
			maximisedFromContent = rootPane.getContentPane();
			parent.remove(this);
			// A new BorderLayout panel with the pane in CENTER becomes the content pane, so the
			// pane fills the whole content area.
			JPanel content = new JPanel(new BorderLayout());
			content.add(this, BorderLayout.CENTER);
			rootPane.setContentPane(content);
			// The content pane was replaced, so the layout and painting of the root pane are
			// redone.
			rootPane.revalidate();
			rootPane.repaint();
		} else {
			JRootPane rootPane = getRootPane();
			// The parent here is the temporary panel made when maximising.
			getParent().remove(this);
			if (maximisedFromParent instanceof JSplitPane) {
				maximisedFromParent.add(this, maximisedFromConstraints);
			} else {
				maximisedFromParent.add(this, maximisedFromConstraints, maximisedFromIndex);
			}
			// If the pane no longer sits in a root pane, only its old place is restored; the saved
			// content pane is not put back.
			if (rootPane != null) {
				rootPane.setContentPane(maximisedFromContent);
				rootPane.revalidate();
				rootPane.repaint();
			}
			// Clearing these fields marks the pane as restored and allows the next maximise.
			maximisedFromContent = null;
			maximisedFromParent = null;
		}
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The image is painted only while there are no tabs, centred. For a 400x300 pane and a
		// 100x50 image it is drawn at (150, 125).
		if (getTabCount() == 0 && backgroundImage != null) {
			int w = backgroundImage.getWidth(this);
			int h = backgroundImage.getHeight(this);
			// The size is -1 while the image is still loading; the pane, passed as observer, is
			// repainted once it arrives.
			if (w > 0 && h > 0) {
				g.drawImage(backgroundImage, (getWidth() - w) / 2, (getHeight() - h) / 2, this);
			}
		}
	}

	/**
	 * The title of a tab and its maximise and close buttons.
	 */
	private class TabHeader extends JPanel {

		private static final long serialVersionUID = 1L;

		private JLabel title = new JLabel();
		private JButton maxButton = createButton("\u25a1");
		private JButton closeButton = createButton("\u00d7");
		/**
		 * The header finds its tab through the content component rather than a stored index, since
		 * indices shift when other tabs are added or removed.
		 */
		private Component tabContent;

		TabHeader(Component tabContent) {
			super(new FlowLayout(FlowLayout.LEFT, 2, 0));
			this.tabContent = tabContent;
			setOpaque(false);
			// Works only once the tab is in the pane, which insertTab ensures.
			int index = indexOfComponent(tabContent);
			title.setText(getTitleAt(index));
			title.setIcon(getIconAt(index));
			add(title);
			maxButton.setVisible(maxIcon);
			add(maxButton);
			closeButton.setVisible(closeButtons);
			add(closeButton);
			maxButton.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					// Button clicks do not reach the pane's mouse handler, so the header sets
					// overTabIndex to its own tab before firing.
					overTabIndex = indexOfComponent(TabHeader.this.tabContent);
					fireMax(e);
				}
			});
			closeButton.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					overTabIndex = indexOfComponent(TabHeader.this.tabContent);
					fireClose(e);
				}
			});
			// clicks on the title select the tab, and a double click maximises
			title.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					overTabIndex = indexOfComponent(TabHeader.this.tabContent);
					// The title's listener takes the press away from the tab, so the title must
					// select the tab itself.
					setSelectedIndex(overTabIndex);
				}

				public void mouseClicked(MouseEvent e) {
					overTabIndex = indexOfComponent(TabHeader.this.tabContent);
					// Uses the same rule as the pane's handler: a left double click, with
					// overTabIndex already set to this tab.
					if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
						fireDoubleClick(e);
					}
				}
			});
		}

		private JButton createButton(String text) {
			JButton button = new JButton(text);
			// An empty border, no fill and no focus keep the 16x16 buttons compact, and clicking
			// them does not pull focus from the tab content.
			button.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
			button.setContentAreaFilled(false);
			button.setFocusable(false);
			button.setPreferredSize(new Dimension(16, 16));
			((JComponent) button).setOpaque(false);
			return button;
		}
	}
}
