package com.melletec.gui.editor;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;

import org.apache.log4j.Logger;

public class EditorFrameUtil {
	
	private static final Logger log = Logger.getLogger (EditorFrameUtil.class);
	/**
	 * Open editors with a non-null id, by entity class and then id, so asking again for the same
	 * entity shows the window already open instead of a second one.
	 */
	private static Map<Class, Map<String, Window>> activeEditorFrames = new HashMap<Class, Map<String, Window>>();
	
	/**
	 * Run the editor frame.
	 * @param entityClass
	 * @param entityId
	 * @param container
	 */
	public static void runEditorFrame (Class entityClass, String entityId, EntityEditorContainer<? extends Object> container) {
		// An empty title makes the full overload fall back to the container's own title.
		runEditorFrame(entityClass, entityId, "", container);
	}
	
	/**
	 * Run the editor frame.
	 * 
	 * @param entityClass
	 * @param entityId
	 * @param title
	 * @param container
	 */
	public static void runEditorFrame (Class entityClass, String entityId, String title, EntityEditorContainer<? extends Object> container) {
		Window activeFrame = null;

		// A null id is never tracked, so each call for it builds and shows a new editor.
		if (null != entityId) {
			// Check if we already have an open editor.
			Map<String, Window> activeEditorFramesForClass = activeEditorFrames.get(entityClass);
			if (null == activeEditorFramesForClass) {
				activeEditorFramesForClass = new HashMap<String, Window>();
				activeEditorFrames.put(entityClass, activeEditorFramesForClass);
				log.debug("Created activeEditorFrames Map for "+entityClass);
			}
			else {
				activeFrame = activeEditorFramesForClass.get(entityId);
			}
		}
		if (null == activeFrame) {
			// Create an editor
			final JFrame frame = container.getFrame();
			if (null != title && !title.equals(""))
				frame.setTitle(title);
			else
				frame.setTitle(container.getTitle());
			// The frame is registered only once it has opened and removed once disposed, so a
			// later request for the same id reuses it only while it is open.
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowOpened (WindowEvent e) {
					if (null != entityId) {
						// The per-class map exists here because it is created above whenever the
						// id is non-null.
						activeEditorFrames.get(entityClass).put(entityId, frame);
					}
				}

				@Override
				public void windowClosing (WindowEvent e) {
					container.cleanup();
				}

				@Override
				public void windowClosed (WindowEvent e) {
					if (null != entityId) {
						activeEditorFrames.get(entityClass).remove(entityId);
					}
				}
			});
			
			int width = frame.getWidth();
			int height = frame.getHeight();
		
			int maxWidth = (int)frame.getGraphicsConfiguration().getBounds().getWidth();
			int maxHeight = (int)frame.getGraphicsConfiguration().getBounds().getHeight();
		
			// Centres within the screen bounds; e.g. an 800x600 frame on 1920x1080 is placed at
			// (560, 240).
			frame.setLocation ((maxWidth - width) / 2,
									(maxHeight - height) / 2);

			activeFrame = frame;
		}
		
		// A minimized editor is restored before being brought back.
		if (activeFrame instanceof JFrame) {
			((JFrame)activeFrame).setState(JFrame.NORMAL);
		}
		activeFrame.setVisible(true);
	}

	/**
	 * While selecting a type for a class, the actual classes may be in a hierarchy:
	 * <ul><li>Class A
	 * <ul><li>Class B &amp; C extend Class A</ul>
	 * </ul>
	 * 
	 * In this case, the user picks an instance of Class A, but the type of input could be
	 * instances of Class B or C. Thus, the type is the "missing" piece.<BR>
	 * 
	 * This method pops up a modal dialog allowing for the selection of one of several items.
	 * <UL>
	 * <LI>title - the title of the dialog
	 * <LI>selectionComponent - the "form" for the selection (including OK/Cancel buttons)
	 * <LI>width, height - the dialog size; if either is not positive, the dialog is packed
	 * <LI>container - the container providing the dialog
	 * </UL>
	 */
	public static void runTypeSelectorDialog (
			String title, JComponent selectionComponent, int width, int height,
			final EntityTypeSelectorContainer container) {
		JDialog dialog = container.getSelectionDialog();
		dialog.setTitle(title);
		dialog.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				container.cleanup();
				super.windowClosing(e);
			}
    	});
		dialog.getContentPane().add(selectionComponent);
		
		// Both sizes must be positive; otherwise pack gives the dialog its preferred size.
		if (0 < width && 0 < height) {
			dialog.setSize(width, height);
		}
		else {
			dialog.pack();
		}
		
		dialog.setResizable(false);
		dialog.setLocationRelativeTo(dialog.getParent());
		// Modal, so setVisible below blocks until the dialog is hidden or disposed, and the caller
		// can then read the selection.
		dialog.setModal(true);
		dialog.setVisible(true);
	}
}
