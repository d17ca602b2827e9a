/*
 * Walks a Swing component tree and replaces its visible texts with the result of passing each
 * current text to the Internationalizer's translateString. translateComponent is the recursive
 * entry point: for any JComponent it first handles the tooltip and a titled border, then
 * dispatches on type, descending into panels, split panes and tabbed panes. Menus, popup menus and
 * combo boxes have their own public methods, because the recursion does not reach their items.
 * Running it twice on the same tree feeds already translated text back into translateString.
 */
package com.melletec.gui;

import com.melletec.ui.components.ComboItem;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class SwingInternationalizer {

    /**
     * All translation goes through this service. It is set once in the constructor.
     */
    private Internationalizer i18n;

    public SwingInternationalizer(Internationalizer i18nService) {
        this.i18n = i18nService;
    }

    public void translateComponent(Component component) {
        // Border and tooltip are handled for every JComponent, whichever type branch below is
        // taken.
        if (component instanceof JComponent) {
            JComponent jComponent = (JComponent) component;
            if (jComponent.getBorder() != null) {
            	translateBorder(jComponent.getBorder());
            }
            translateToolTip(jComponent);
        }

        // The first matching type wins. Containers that are not JPanel, such as a JScrollPane,
        // fall through, so only their tooltip and border are translated.
        if (component instanceof JPanel) {
        	translateContainer((Container) component);
        } else if (component instanceof JLabel) {
        	translateJLabel((JLabel) component);
        } else if (component instanceof AbstractButton) {
        	translateAbstractButton((AbstractButton)component);
        } else if (component instanceof JSplitPane) {
        	// A null half is harmless: null fails every instanceof test, so
        	// translateComponent(null) does nothing.
        	translateComponent(((JSplitPane)component).getLeftComponent());
        	translateComponent(((JSplitPane)component).getRightComponent());
        } else if (component instanceof JTabbedPane) {
        	JTabbedPane panel = (JTabbedPane) component;
        	// Tab contents are reached through getComponents; the tab titles themselves are
        	// translated separately in the loop below.
        	for (Component tab : panel.getComponents()) {
        		translateComponent(tab);
        	}
        	for (int i = 0; i < panel.getTabCount(); i++) {
        		panel.setTitleAt(i, i18n.translateString(panel.getTitleAt(i)));
        	}
        }
    }

	private void translateToolTip(JComponent component) {
		// A null tooltip is skipped, so translateString never receives null from this path.
		if (null != component.getToolTipText()) {
			component.setToolTipText(i18n.translateString(component.getToolTipText()));
		}
	}

	private void translateBorder(Border border) {
        if (border instanceof TitledBorder) {
            TitledBorder tBorder = (TitledBorder) border;
            tBorder.setTitle(i18n.translateString(tBorder.getTitle()));
        }
	}

	private void translateContainer(Container container) {
		for (Component component : container.getComponents()) {
            translateComponent(component);
		}
	}

	private void translateJLabel(JLabel label) {
		label.setText(i18n.translateString(label.getText()));
	}

	private void translateAbstractButton(AbstractButton button) {
		button.setText(i18n.translateString(button.getText()));
	}

	/**
	 * Only direct JMenuItem children are translated. A nested JMenu is a JMenuItem, so its own
	 * text changes but its items are not visited.
	 */
	public void translateJMenu(JMenu jMenu) {
		Component[] components = jMenu.getMenuComponents();
		for (Component component : components) {
			if (component instanceof JMenuItem) {
				translateJMenuItem(((JMenuItem)component));
			}
		}
	}

	public void translateJPopupMenu(JPopupMenu jMenu) {
		// Separators and other non-JMenuItem children are skipped.
		Component[] components = jMenu.getComponents();
		for (Component component : components) {
			if (component instanceof JMenuItem) {
				translateJMenuItem(((JMenuItem)component));
			}
		}
	}
	
	public void translateJMenuItem(JMenuItem jMenuItem) {
		jMenuItem.setText(i18n.translateString(jMenuItem.getText()));
	}

	public void translateCombo(JComboBox combo) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			// Only ComboItem entries are changed, in place. Items of any other type keep their
			// text.
			if (combo.getItemAt(i) instanceof ComboItem) {
				ComboItem comboItem = (ComboItem) combo.getItemAt(i);
				comboItem.setText(i18n.translateString(comboItem.getText()));
			}
		}
	}

	public ComboItem translateComboItem(ComboItem comboItem) {
		// Mutates the given item and returns that same instance.
		comboItem.setText(i18n.translateString(comboItem.getText()));
		return comboItem;
	}

}
