/*
 * Opens a selector view in a modal dialog owned by the parent component's window and centers it on
 * the screen. The dialog class depends on whether the selector is self-contained. Each method
 * returns only after the modal dialog is closed.
 */
package com.melletec.gui;

import com.melletec.gui.selectors.SelectorDialog;
import com.melletec.gui.selectors.SelfContainedSelectorDialog;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class SelectorUtil {

	public static void displayModalSelector(JComponent parent, SelectorView selector) {
		
		Window parentWindow = SwingUtilities.getWindowAncestor(parent);
		
		// Self-contained selectors get a SelfContainedSelectorDialog and others a SelectorDialog;
		// the owner must be a JFrame or JDialog, or an IllegalArgumentException is thrown.
		if (selector instanceof SelfContainedSelectorView) {
			SelfContainedSelectorDialog dialog;
			if (parentWindow instanceof JFrame) {
				dialog = new SelfContainedSelectorDialog((JFrame) parentWindow);
			} else if (parentWindow instanceof JDialog) {
				dialog = new SelfContainedSelectorDialog((JDialog) parentWindow);
			} else {
				throw new IllegalArgumentException("Unsupported parent window of type: " + parentWindow.getClass().getName());
			}
			dialog.setSelectorView((SelfContainedSelectorView) selector);
			dialog.setModal(true);
			dialog.setTitle(selector.getTitle());
			// Adds 10 pixels of width and 70 of height to the view's preferred size, so 400x300
			// becomes 410x370.
			dialog.setPreferredSize(new Dimension(selector.getUI().getPreferredSize().width+ 10, selector.getUI().getPreferredSize().height + 70));
			dialog.pack();
			centerDialog(dialog);
			dialog.setVisible(true);
		} else {
			SelectorDialog dialog;
			if (parentWindow instanceof JFrame) {
				dialog = new SelectorDialog((JFrame) parentWindow);
			} else if (parentWindow instanceof JDialog) {
				dialog = new SelectorDialog((JDialog) parentWindow);
			} else {
				throw new IllegalArgumentException("Unsupported parent window of type: " + parentWindow.getClass().getName());
			}
			dialog.setSelectorView(selector);
			dialog.setModal(true);
			dialog.setTitle(selector.getTitle());
			dialog.pack();
			
			centerDialog(dialog);
			dialog.setVisible(true);
		}
	}
	
	public static void display2ModalSelector(JComponent parent, SelectorView selector) {
		if (selector instanceof SelfContainedSelectorView) {
			// Unlike displayModalSelector, this casts the owner window straight to JDialog, so
			// this variant needs a parent inside a dialog.
			SelfContainedSelectorDialog dialog = new SelfContainedSelectorDialog((JDialog)SwingUtilities.getWindowAncestor(parent));
			dialog.setSelectorView((SelfContainedSelectorView) selector);
			dialog.setModal(true);
			dialog.setTitle(selector.getTitle());
			dialog.pack();
			centerDialog(dialog);
			dialog.setVisible(true);
		} else {
			SelectorDialog dialog = new SelectorDialog((JDialog)SwingUtilities.getWindowAncestor(parent));
			dialog.setSelectorView(selector);
			dialog.setModal(true);
			dialog.setTitle(selector.getTitle());
			dialog.pack();
			
			centerDialog(dialog);
			dialog.setVisible(true);
		}
	}
	
	/**
	 * Needs the dialog sized first, which is why pack runs before each call. Example: bounds of
	 * 1920x1080 and a 410x370 dialog give the location 755,355.
	 */
	private static void centerDialog(JDialog dialog){
		int maxWidth = (int)dialog.getGraphicsConfiguration().getBounds().getWidth();
		int maxHeight = (int)dialog.getGraphicsConfiguration().getBounds().getHeight();
		int width = dialog.getWidth();
		int height = dialog.getHeight();
		dialog.setLocation((maxWidth - width) / 2, (maxHeight - height) / 2);
	}
	
}
