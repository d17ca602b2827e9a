package com.melletec.craft;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseListener;
import java.util.HashMap;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

public class CraftPanel extends JFrame {
    public CraftPanel() {
        initComponents();
    }

    private void initComponents() {
        // JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
        menuBar1 = new JMenuBar();
        menuBar2 = new JMenuBar();
        panel1 = new JPanel();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        Container contentPane = getContentPane();
        // One growing column. Rows 1 and 3 hold the two menu bars with line gaps between them, and
        // row 5 takes all remaining height for panel1.
        contentPane.setLayout(new FormLayout(
            ColumnSpec.decodeSpecs("default:grow"),
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1.0)
            }));

        //---- menuBar1 ----
        contentPane.add(menuBar1, cc.xy(1, 1));

        //---- menuBar2 ----
        contentPane.add(menuBar2, cc.xy(1, 3));

        //======== panel1 ========
        {
            panel1.setLayout(new BorderLayout());
        }
        contentPane.add(panel1, cc.xy(1, 5));
        // JFormDesigner - End of component initialization  //GEN-END:initComponents
    }

    // JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
    private JMenuBar menuBar1;
    private JMenuBar menuBar2;
    private JPanel panel1;
    // JFormDesigner - End of variables declaration  //GEN-END:variables

    public JMenuBar getMenuBar1() {
        return menuBar1;
    }

    public JMenuBar getMenuBar2() {
        return menuBar2;
    }

    public JPanel getPanel1() {
        return panel1;
    }

	public JFrame getFrame1(){
		return this;
	}
	
	/**
	 * Sets mouse listeners for each menu for other menu bar, handles the case when
	 * two menes are overlapping eg menu1 and menu bar2 when when menu1(s popup) 
	 * coincide with menubar 2
	 * 
	 */
	public void setMouseListenersForOverlap(){
		// Each menu in one bar gets a listener that silences the other bar. Menus added after this
		// call get none.
		for(int i = 0; i < menuBar1.getMenuCount(); i++){
			menuBar1.getMenu(i).addMenuListener(new MenuListenerOverlap(menuBar2));
		}

		for(int i = 0; i < menuBar2.getMenuCount(); i++){
			menuBar2.getMenu(i).addMenuListener(new MenuListenerOverlap(menuBar1));
		}
		
	}
	
	/**
	 * This is used because when a menu is displayed, it is placed on VERY TOP of all
	 * elements in a frame, including other menus!!!, however something is wierd with mouse
	 * events, once a mouse moves over the menu it interpretts in down below and clicks 
	 * the menu bar, not the menu, thus doesnt 
	 * close the menu, neihter opens it eg menu2 open over menu1 and if mosue is moved over menu2(s sub item)
	 * then mpousemove over menu1, and clicking on menu2 will just "hit" the menu1 mouse listener, 
	 * and that as far as swing goes is over NOT menu2
	 * So what we do is to add this menu listener to other menubar(menus) and when the event comes in
	 * we remove all mouse listeners on other menubar, so that when the menu2 is displayed over menu1 
	 * mouse jumps over menu1 with no event listeners 
	 
	 * @see MenuListener
	 */
	public class MenuListenerOverlap implements MenuListener{
		/**
		 * One map per menu holds the mouse listeners removed from each component of the other bar,
		 * so they can be restored when the menu closes.
		 */
		HashMap<Component, MouseListener[]> listenersMap = new HashMap();
		JMenuBar menuBarToOverLap;
		/**
		 * Cancelling a menu restores listeners the same way as deselecting it.
		 */
		public void menuCanceled(MenuEvent e) {
			menuDeselected(e);
		}
		public MenuListenerOverlap(JMenuBar menuBarToOverLap) {
			this.menuBarToOverLap = menuBarToOverLap;
		}

		/**
		 * Puts back the listeners saved in menuSelected. This relies on the other bar keeping the
		 * same components while the menu is open.
		 */
		public void menuDeselected(MenuEvent e) {
			Component[] comps = menuBarToOverLap.getComponents();
			for (Component comp : comps) {
				MouseListener[] saved = listenersMap.remove(comp);
				if (saved == null) {
					continue;
				}
				for (MouseListener ml: saved){
					comp.addMouseListener(ml);					
				}
			}

		}//menuDeselected
		/**
		 * Removes every mouse listener from the other bar's components while this menu's popup is
		 * open. Clicks that land on them then do nothing instead of triggering that bar.
		 */
		public void menuSelected(MenuEvent e) {
			Component[] comps = menuBarToOverLap.getComponents();
			for (Component comp : comps) {
				MouseListener[] mls = comp.getMouseListeners();
				listenersMap.put(comp,  mls);
				for (MouseListener ml: mls){
					comp.removeMouseListener(ml);					
				}
			}

		}//menuSelected
	}


}
