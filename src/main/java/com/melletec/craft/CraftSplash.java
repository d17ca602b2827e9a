/*
 * Builds and controls an undecorated 400x200 splash frame with a "Loading..." label at the top, a
 * background image in the centre and a 0–100 progress bar at the bottom. The caller shows it,
 * advances the bar step by step with updateBar, and finally hides and disposes it.
 */
package com.melletec.craft;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ImagePanel;
import com.melletec.util.FrameUtil;

import java.awt.BorderLayout;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

public class CraftSplash {

    /**
     * Translations are looked up under CraftMain2, not this class.
     */
    private static final Internationalizer i18n = Internationalizer.getInternationalizer(CraftMain2.class);

	private JFrame splashWindow = null;
	private JProgressBar pBar;

	public CraftSplash() {

		splashWindow = FrameUtil.createFrame();
		splashWindow.setTitle(i18n.translateString("WindowTitle"));
		splashWindow.setUndecorated(true);
		splashWindow.setLayout(new BorderLayout());
		JLabel loading = new JLabel("Loading...");
		loading.setHorizontalAlignment(SwingConstants.CENTER);

		ImagePanel imagePanel1 = new ImagePanel();

		URL backgroundURL = CraftSplash.class.getResource("craft_splash.jpg");
		// When the image resource is absent, the panel is still added, just without a background
		// image.
		if (backgroundURL != null) {
			ImageIcon backgroundIcon = new ImageIcon(backgroundURL);
			imagePanel1.setBackgroundImage(backgroundIcon.getImage());
		}

		splashWindow.getContentPane().add(loading, BorderLayout.NORTH);
		splashWindow.getContentPane().add(imagePanel1, BorderLayout.CENTER);
		splashWindow.setSize(400, 200);

		pBar = new JProgressBar();
		pBar.setMinimum(0);
		pBar.setValue(0);
		pBar.setMaximum(100);
		splashWindow.getContentPane().add(pBar, BorderLayout.SOUTH);
	}

	/**
	 * Adds newValue to the current value; the bar's model keeps the result within 0..100, so 99
	 * plus 9 stays at 100.
	 */
	public void updateBar(int newValue) {
		pBar.setValue(pBar.getValue() + newValue);
	}

	/**
	 * Shows the application splash screen.
	 */
	void showSplashScreen() {

		// Center the window on the screen
		FrameUtil.centerWindow(splashWindow);

		splashWindow.setVisible(true);

	}

	/**
	 * This method is responsible for hiding the splash screen after the main
	 * application window has been built, packed, and displayed.
	 */
	void hideSplashScreen() {
		splashWindow.setVisible(false);
		// Releases the frame's native resources once it is hidden.
		splashWindow.dispose();
	}

	public JFrame getSplashWindow() {
		return splashWindow;
	}

}
