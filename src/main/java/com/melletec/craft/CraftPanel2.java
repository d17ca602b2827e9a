/*
 * Main application window. On construction it loads the frame icon, builds a content pane with a
 * full-width panel and a File menu (Device Manager, About, Exit), then installs the menu bar as
 * the frame's JMenuBar. Menu texts are replaced with translated strings. Getters expose the menu
 * items and panel so other code can attach actions and content. setVisible is overridden to record
 * whether the frame was last hidden explicitly.
 */
package com.melletec.craft;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

public class CraftPanel2 extends JFrame {

	private static final long serialVersionUID = 1L;
    public static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftPanel2.class);

	public CraftPanel2() {
		// The icon is resolved relative to CraftMain2's package, not this class's.
		setIconImage(new ImageIcon(CraftMain2.class.getResource("frameIcon.gif")).getImage());
		initComponents();
		postInitComponents();
	}

	/**
	 * Must run after initComponents, since it uses the components that method creates. The
	 * designer's literal texts are overwritten with translations of the same keys, and then the
	 * whole frame is passed through the Swing internationalizer.
	 */
	private void postInitComponents() {
		this.setJMenuBar(menuBar1);
		menuDeviceManager.setText(i18n.translateString("DeviceManager"));
		menuItemAbout.setText(i18n.translateString("About"));
		menuItemExit.setText(i18n.translateString("Exit"));
		i18n.getSwingInternationalizer().translateComponent(this);
	}

	private void initComponents() {
		// JFormDesigner - Component initialization - DO NOT MODIFY  //GEN-BEGIN:initComponents
		panel1 = new JPanel();
		menuBar1 = new JMenuBar();
		menu1 = new JMenu();
		menuDeviceManager = new JMenuItem();
		menuItemAbout = new JMenuItem();
		menuItemExit = new JMenuItem();

		//======== this ========
		CellConstraints cc = new CellConstraints();
		Container contentPane = getContentPane();
		// Fifteen columns: columns 1, 5 and 15 grow and fill, the others are fixed dlu widths or
		// gaps. Row 1 is at least 5 dlu and row 2 fills and grows.
		contentPane.setLayout(new FormLayout(
				new ColumnSpec[] {
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						FormFactory.DEFAULT_COLSPEC,
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(25)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(25)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.DLUX5),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(Sizes.dluX(25)),
						FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
						new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
				},
				RowSpec.decodeSpecs("max(default;5dlu), fill:default:grow")));

		//======== panel1 ========
		{
			panel1.setBorder(null);
			panel1.setLayout(new BorderLayout());
		}
		// panel1 spans all 15 columns of row 2 and is the only component added to the content
		// pane, so it takes the full width below the thin first row.
		contentPane.add(panel1, cc.xywh(1, 2, 15, 1));

		//======== menu1 ========
		{
			menu1.setText("File");

			//---- menuDeviceManager ----
			menuDeviceManager.setText("DeviceManager");
			menu1.add(menuDeviceManager);

			//---- menuItemAbout ----
			menuItemAbout.setText("About");
			menu1.add(menuItemAbout);

			//---- menuItemExit ----
			menuItemExit.setText("Exit");
			menu1.add(menuItemExit);
		}
		// The menu bar is not placed in the content pane; postInitComponents attaches it to the
		// frame itself.
		menuBar1.add(menu1);
		// JFormDesigner - End of component initialization  //GEN-END:initComponents
	}

	// JFormDesigner - Variables declaration - DO NOT MODIFY  //GEN-BEGIN:variables
	private JPanel panel1;
	private JMenuBar menuBar1;
	private JMenu menu1;
	private JMenuItem menuDeviceManager;
	private JMenuItem menuItemAbout;
	private JMenuItem menuItemExit;

	// JFormDesigner - End of variables declaration  //GEN-END:variables

	public JPanel getPanel1() {
		return panel1;
	}

	public JFrame getFrame1(){
		return this;
	}

	public JMenuItem getMenuItemAbout() {
		return menuItemAbout;
	}

	public JMenuItem getMenuItemExit() {
		return menuItemExit;
	}

	public JMenuBar getMenuBar1() {
		return menuBar1;
	}

	public JMenuItem getMenuDeviceManager() {
		return menuDeviceManager;
	}
	
    @Override
    public void setVisible(boolean b){
    	// The flag is updated before delegating. It starts false although the frame is not yet
    	// shown, so isMadeInvisible returns true only after an explicit setVisible(false), and
    	// false again after setVisible(true).
    	madeInvisible = !b;
    	super.setVisible(b);
    }
    
    boolean madeInvisible = false;
    
    public boolean isMadeInvisible(){
    	return madeInvisible;
    }
    
    

}
