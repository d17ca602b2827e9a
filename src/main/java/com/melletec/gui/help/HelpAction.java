/*
 * Help button action with a translated label and a class-wide icon loaded from help.gif beside the
 * class; clicking passes the topic to the HelpUtil singleton.
 */
package com.melletec.gui.help;

import com.melletec.gui.Internationalizer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Action listener for Help Button.
 * 
 */
public class HelpAction extends AbstractAction 
{
	private static Internationalizer i18n = Internationalizer.getInternationalizer(HelpAction.class);

	private static ImageIcon icon = new ImageIcon(HelpAction.class.getResource("help.gif"));
	
	private String helpTopic;		

	public HelpAction(String helpTopic) {
		super(i18n.translateString("Help"), icon);

		this.helpTopic = helpTopic;
		
		// Without a topic the action starts disabled, so buttons bound to it cannot fire.
		if (helpTopic == null) 
			this.setEnabled(false);
	}
	
	public void actionPerformed(ActionEvent e) {
	        HelpUtil.getInstance().showHelp(helpTopic);
	}

}
