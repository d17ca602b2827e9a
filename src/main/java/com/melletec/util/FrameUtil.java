/*
 * Static Swing helpers that set a window's title, content, size and close behaviour, centre it on
 * screen and show it. Most run methods add a windowClosing listener that does caller-specific
 * teardown first: disposing, interrupting a waiting thread, cancelling an editor or cleaning up a
 * View. Centring uses centerWindow or the same arithmetic inline. createFrame and createModalFrame
 * hand out frames, and with an owner these are ModalFrame instances. A ModalFrame's
 * setVisible(true) disables the owner and can block the caller by pumping AWT events until the
 * frame stops showing.
 */
package com.melletec.util;

import com.melletec.craft.CraftMain2;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.gui.manager.generic.EntityManagerView;
import com.melletec.gui.taskmanager.TaskEditorFormContainer;
import com.melletec.gui.taskmanager.TaskManagerMediator;
import com.melletec.gui.taskmanager.VolatileTaskEditorFormContainer;
import com.melletec.model.EditorContainer;
import com.melletec.ui.components.AlertDialog;
import com.melletec.ui.components.ConfirmationDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class FrameUtil {

    private static final Internationalizer i18n =
            Internationalizer.getInternationalizer(FrameUtil.class);

    private static final Logger logger = Logger.getLogger(FrameUtil.class);
    
    /**
     * Fixed-size frame the user may resize; the plain runFrame below is the same with resizing
     * off.
     */
    public static void runConfigurationFrame(JFrame frame, String title, JPanel panel, int width, int height) {
        runFrameInternal(frame, title, panel, width, height, true);
    }
    
    public static void runFrame(JFrame frame, String title, JPanel panel, int width, int height) {
        runFrameInternal(frame, title, panel, width, height, false);
    }

    /**
     * Size is set before the location is computed, so centring uses the requested width and height
     * rather than the content's preferred size; the extra dispose in the listener repeats what
     * DISPOSE_ON_CLOSE already does.
     */
    public static void runFrameInternal(JFrame frame, String title, JPanel panel,
                                      int width, int height, boolean resize) {
        frame.setTitle(title);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                frame.dispose();
                super.windowClosing(e);
            }
        });

        frame.getContentPane().add(panel);
        int maxWidth = (int) frame.getGraphicsConfiguration().getBounds().getWidth();
        int maxHeight = (int) frame.getGraphicsConfiguration().getBounds().getHeight();

        frame.setSize(width, height);
        
        // Centres using only the screen bounds' size, e.g. an 800x600 frame on a 1920x1080 screen
        // goes to (560, 240); a frame wider than the screen gets a negative x.
        frame.setLocation((maxWidth - width) / 2, (maxHeight - height) / 2);
        frame.setResizable(resize);
        frame.setVisible(true);
    }

    /**
     * Sizes the frame to its content with pack, so centerWindow must run after pack to see the
     * real size.
     */
    public static void runFrame(JFrame frame, String title, JPanel panel, boolean resize) {
        frame.setTitle(title);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                frame.dispose();
                super.windowClosing(e);
            }
        });
        frame.getContentPane().add(panel);
        frame.pack();
        frame.setResizable(resize);
        centerWindow(frame);
        frame.setVisible(true);
    }
    
    /**
     * Same as the panel variant but for a frame whose content was added beforehand.
     */
    public static void runFrame(JFrame frame, String title, boolean resize) {
        frame.setTitle(title);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                frame.dispose();
                super.windowClosing(e);
            }
        });
        frame.pack();
        frame.setResizable(resize);
        centerWindow(frame);
        frame.setVisible(true);
    }

    /**
     * On close the editor is removed from TaskManagerMediator and DISPOSE_ON_CLOSE then disposes
     * the frame; the window's size comes from pack, not from width and height.
     */
    public static void runTaskEditorFrame(
            JFrame frame, String title, JPanel panel, int width, int height,
            final TaskEditorFormContainer container) {
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setTitle(title);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                TaskManagerMediator.removeTaskEditor(container);
            }
        });
        frame.getContentPane().add(panel);
        int maxWidth = (int) frame.getGraphicsConfiguration().getBounds().getWidth();
        int maxHeight = (int) frame.getGraphicsConfiguration().getBounds().getHeight();
        // pack must precede the centring formula, which reads the packed getWidth and getHeight.
        frame.pack();
        frame.setLocation((maxWidth - frame.getWidth()) / 2, (maxHeight - frame.getHeight()) / 2);
        frame.setResizable(false);
        frame.setVisible(true);
    }
    
    /**
     * Always non-resizable and modal, and the dialog is packed to its content, so width and height
     * do not affect its size.
     */
    public static void runDialog(JDialog dialog, String title, JPanel panel, int width, int height) {
        runDialogInternal(dialog, title, panel, width, height, false, true);
    }
    
    private static void runDialogInternal(JDialog dialog, String title, JPanel panel,
            int width, int height, boolean resize, boolean modal) {
        dialog.setTitle(title);
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                dialog.dispose();
                super.windowClosing(e);
            }
        });
        dialog.getContentPane().add(panel);
        dialog.pack();
        centerWindow(dialog);
        dialog.setResizable(resize);
        // Modality is set before setVisible because showing a modal dialog blocks the caller until
        // the dialog closes.
        dialog.setModal(modal);
        dialog.setVisible(true);
    }

    /**
     * For a results window whose producer waits on the sleeper thread; closing interrupts that
     * thread before disposing, so a sleep or wait in it ends with InterruptedException.
     */
    public static void runTaskRuntimeResultsForm(JFrame frame, String title, JPanel panel,
            int width, int height, final Thread sleeper) {
        frame.setTitle(title);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                sleeper.interrupt();
                frame.dispose();
                super.windowClosing(e);
            }
        });
        frame.getContentPane().add(panel);
        int maxWidth = (int) frame.getGraphicsConfiguration().getBounds().getWidth();
        int maxHeight = (int) frame.getGraphicsConfiguration().getBounds().getHeight();
        frame.setSize(width, height);
        frame.setLocation((maxWidth - width) / 2, (maxHeight - height) / 2);
        frame.setResizable(true);
        frame.setVisible(true);
    }

    /**
     * Dialog counterpart of runTaskRuntimeResultsForm: fixed size, centred after setSize, not
     * resizable, and interrupts sleeper when the window is closed.
     */
    public static void runVolatileTaskRuntimeResultsForm(JDialog dialog,
            String title, JPanel panel, int width, int height, final Thread sleeper) {
        dialog.setTitle(title);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                sleeper.interrupt();
                dialog.dispose();
                super.windowClosing(e);
            }
        });
        // JDialog.add forwards to the content pane, matching the getContentPane().add calls used
        // elsewhere.
        dialog.add(panel);
        dialog.setSize(width, height);
        centerWindow(dialog);
        dialog.setResizable(false);
        dialog.setVisible(true);
    }
    
    public static void runEditorFrame(JFrame frame, String title, JPanel panel,
                                      int width, int height, final EditorContainer container) {

        frame.setTitle(title);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Closing the window is treated as pressing the editor's cancel action; this
                // listener does not dispose the frame itself.
                container.cancelActionPerformed();
                super.windowClosing(e);
            }
        });
        frame.getContentPane().add(panel);
        int maxWidth = (int) frame.getGraphicsConfiguration().getBounds().getWidth();
        int maxHeight = (int) frame.getGraphicsConfiguration().getBounds().getHeight();
        // The location is derived from the requested width and height before pack, so the frame is
        // centred as if it had that size even though pack may give it another.
        frame.setLocation((maxWidth - width) / 2, (maxHeight - height) / 2);
        frame.pack();
        frame.setResizable(false);
        frame.setVisible(true);
    }
    
    /**
     * Builds a frame through createFrame, which has no owner and so gives a plain JFrame; the
     * caller's runnable runs before the frame is disposed, and the frame is returned so the caller
     * can keep a handle to it.
     */
    public static JFrame runEntityManagerView(final EntityManagerView managerView,
            int width, int height, final Runnable runnable) {
        final JComponent panel = managerView.getUI();
        
        final JFrame frame = createFrame();
        
        // The title is the fully qualified class name of the manager's UI component.
        frame.setTitle(panel.getClass().getName());
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                runnable.run();
                frame.dispose();
                super.windowClosing(e);
            }
        });
        frame.getContentPane().add(panel);
        frame.setSize(width, height);
        centerWindow(frame);
        frame.setVisible(true);
        return frame;
    }
    
    /**
     * Opens a new JFrame to host the View's UI, centers it on screen and returns it.
     * @param view - the view to display.
     */
    public static JFrame runView(final View view, int width, int height) {
        JComponent panel = view.getUI();
        final JFrame frame = createFrame();
        
        frame.setTitle(view.getTitle());
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // The view releases its resources before the frame is disposed.
                view.cleanup();
                frame.dispose();
            }
        });
        frame.getContentPane().add(panel);
        frame.setSize(width, height);
        centerWindow(frame);
        frame.setVisible(true);
        return frame;
    }

	@Deprecated
    public static boolean showConfirmation(Component ui) {
        return showConfirmation(ui, null);
    }

	@Deprecated
    public static boolean showConfirmation(Component ui, String text) {
    	// True only when the first option, index 0, is chosen; a null text is passed on to
    	// MessageBox unchanged.
    	return MessageBox.Confirm.showOption(ui, text) == 0;
    }

	@Deprecated
    public static boolean showConfirmation(JComponent ui, String text, String title) {
    	return MessageBox.Confirm.showOption(ui, text, title) == 0;
    }
    
    /**
     * The dialog reports the user's answer by adding a Boolean to the list it is given. This
     * relies on setVisible blocking until the dialog closes, and a null text becomes the
     * translated ConfirmationText.
     */
    private static boolean modalConfirmDialog(String text, ConfirmationDialog dialog) {
        List<Boolean> bool = new ArrayList<Boolean>(1);
        dialog.setBooleanList(bool);
        if (text == null) {
            text = i18n.translateString("ConfirmationText");
        }
        dialog.setConfirmationText(text);
        dialog.pack();
        centerWindow(dialog);
        dialog.setVisible(true);
        // If the dialog closed without adding an answer, the list is empty and get(0) throws
        // IndexOutOfBoundsException.
        return bool.get(0);
    }

	@Deprecated
    public static boolean showConfirmation(JFrame frame, String text) {
        ConfirmationDialog dialog = new ConfirmationDialog(frame);
        return modalConfirmDialog(text, dialog);
    }
    
	@Deprecated
    public static void showAlert(JComponent ui, String alertText) {
        // The alert's parent is the component's enclosing window; only JFrame and JDialog windows
        // are accepted.
        Window wind = SwingUtilities.getWindowAncestor(ui);
        AlertDialog dialog;
        if (wind instanceof JFrame) {
            dialog = new AlertDialog((JFrame) wind);
        } else if (wind instanceof JDialog) {
            dialog = new AlertDialog((JDialog) wind);
        } else {
            // Also reached when ui is not inside any window, since getWindowAncestor then returns
            // null and neither instanceof test matches.
            throw new UnsupportedOperationException(i18n.translateString("OpenDialogError", ui.getClass().getName()));
        }
        dialog.setAlertText(alertText);
        dialog.pack();
        centerWindow(dialog);
        dialog.setVisible(true);
    }
    
	@Deprecated
    public static void showError(Component parent, String message, String title) {
        // A null title is replaced with the translated titleError text.
        if (title == null) {
            title = i18n.translateString("titleError");
        }
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Call after the window has its final size, since the position is derived from getWidth and
     * getHeight at call time.
     */
    public static void centerWindow(Window window) {
        int maxWidth = (int) window.getGraphicsConfiguration().getBounds().getWidth();
        int maxHeight = (int) window.getGraphicsConfiguration().getBounds().getHeight();
        int width = window.getWidth();
        int height = window.getHeight();
        window.setLocation((maxWidth - width) / 2, (maxHeight - height) / 2);
    }
    
    /**
     * Walks the component tree depth-first and adds the listener to the root and every descendant
     * present now; children added later do not receive it.
     */
    public static void addKeyListenerRecursively(Component c, KeyAdapter listener) {
        c.addKeyListener(listener);
        if (c instanceof Container) {
            Container cont = (Container) c;
            Component[] children = cont.getComponents();
            for (int i = 0; i < children.length; i++) {
                addKeyListenerRecursively(children[i], listener);
            }
        }
    }

    /**
     * The container argument is not used; closing just disposes the frame, whose size comes from
     * pack rather than width and height.
     */
    public static void runTaskEditorFrame(final JFrame frame, String title, JPanel panel, int width, int height,
            VolatileTaskEditorFormContainer container) {
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                frame.dispose();
                super.windowClosing(e);
            }
        });
        frame.setTitle(title);
        frame.getContentPane().add(panel);
        frame.pack();
        frame.setResizable(false);
        centerWindow(frame);        
        frame.setVisible(true);
    }

    /**
     * Uses DISPOSE_ON_CLOSE; the listener also disposes explicitly after the view's cleanup and
     * close calls, in that order.
     */
    public static void runFrame(JFrame frame, String title, View view, int width, int height, boolean resize) {
        logger.debug("RunFrame for View: " + view.getClass().getName());
        System.err.println("RunFrame for View: " + view.getClass().getName());
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                logger.debug("Performing Cleanup for View: " + view.getClass().getName());
                System.err.println("Performing Cleanup for View: " + view.getClass().getName());
                view.cleanup();
                view.close();
                frame.dispose();
            }
        });
        frame.getContentPane().add(view.getUI());
        frame.setTitle(title);
        frame.setSize(width, height);
        frame.setResizable(resize);
        centerWindow(frame);
        frame.setVisible(true);
    }

    /**
     * With a null owner this returns an ordinary JFrame; otherwise a ModalFrame bound to that
     * owner. The icon is set only when PlatformConfiguration reports a local platform, and failure
     * to load it is logged rather than propagated.
     */
    public static JFrame createModalFrame(Window owner, boolean returnImmediately) {
        JFrame frame = owner != null? new ModalFrame(owner, returnImmediately) : new JFrame();
        if (PlatformConfiguration.isLocalPlatform()) {
            try {
                frame.setIconImage(new ImageIcon(CraftMain2.class.getResource("frameIcon.gif")).getImage());
            } catch (Exception e) {
                logger.error("Can't set icon for frame", e);
            }
        }
        return frame;
    }
    
    
    /**
     * Modal frame whose setVisible(true) blocks the caller until the frame is no longer showing.
     */
    public static JFrame createModalFrame(Window owner) {
        return createModalFrame(owner, false);
    }
    
    public static JFrame createFrame() {
        return createModalFrame(null, false);
    }

    /**
     * A JFrame that acts like a modal window for owner. Showing it disables the owner until the
     * frame closes, and iconifying or restoring it does the same to the owner when the owner is a
     * Frame. When returnImmediately is false, showing blocks the caller inside a nested event
     * loop.
     */
    public static class ModalFrame extends JFrame {

        protected Window owner;
        protected boolean returnImmediately;

        public ModalFrame(Window owner, boolean returnImmediately) {
            this.owner = owner;
            this.returnImmediately = returnImmediately;
        }

        public ModalFrame(Window owner) {
            this.owner = owner;
            this.returnImmediately = false;
        }

        /**
         * Every request to show goes through showAsModal; hiding bypasses it.
         */
        public void setVisible(boolean value) {
            if (value == true) {
                showAsModal();
            } else {
                super.setVisible(false);
            }
        }

        /**
         * WINDOW_CLOSED is dispatched synchronously before hiding, so the windowClosed listener
         * from showAsModal re-enables the owner and brings it to the front before the frame is
         * released.
         */
        public void dispose() {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSED));
            super.setVisible(false);
            super.dispose();
        }

        // Pumps AWT events through internal EventDispatchThread API while the frame is showing
        class EventPump implements InvocationHandler {

            Frame pumpframe;

            public EventPump(Frame pumpframe) {
                this.pumpframe = pumpframe;
            }

            /**
             * Called as the java.awt.Conditional condition; pumping continues while this returns
             * TRUE, i.e. while the frame is showing.
             */
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                return pumpframe.isShowing() ? Boolean.TRUE : Boolean.FALSE;
            }

            public void start() throws Exception {
                // The condition interface and the pump method are non-public AWT classes reached
                // by reflection, and a dynamic proxy backed by this handler supplies the
                // condition.
                Class clazz = Class.forName("java.awt.Conditional");
                Object conditional = Proxy.newProxyInstance(clazz.getClassLoader(), new Class[]{clazz}, this);
                Method pumpMethod = Class.forName("java.awt.EventDispatchThread").getDeclaredMethod("pumpEventsForHierarchy", new Class[]{clazz, Component.class});
                pumpMethod.setAccessible(true);
                // The pump runs on the current thread, which must be the AWT EventDispatchThread;
                // any other thread makes invoke fail, and showAsModal rethrows that failure as
                // RuntimeException.
                pumpMethod.invoke(Thread.currentThread(), new Object[]{conditional, pumpframe});
            }
        }

        /**
         * Listener setup must happen before super.setVisible(true) so windowOpened is seen and the
         * owner is disabled. When returnImmediately is false, the nested event pump keeps
         * dispatching events and returns only once the frame stops showing.
         */
        public void showAsModal() {
            final JFrame frame = this;
            addWindowListener(new WindowAdapter() {

                public void windowOpened(WindowEvent e) {
                    owner.setEnabled(false);
                }

                @Override
                public void windowClosed(WindowEvent e) {
                    owner.setEnabled(true);
                    owner.removeWindowListener(this);
                    owner.toFront();
                }

                @Override
                public void windowIconified(WindowEvent e) {
                    // Mirrors iconifying onto the owner; if the owner is not a Frame the cast
                    // fails and the event is ignored.
                    try {
                        ((Frame) owner).setState(Frame.ICONIFIED);
                    } catch (ClassCastException cce) {
                    }
                }

                @Override
                public void windowDeiconified(WindowEvent e) {
                    try {
                        ((Frame) owner).setState(Frame.NORMAL);
                        owner.repaint();
                    } catch (ClassCastException cce) {
                    }
                }
            });
            // When the user activates the still-disabled owner, focus goes back to this frame
            // instead; once the frame is no longer showing, the listener removes itself on the
            // next activation.
            owner.addWindowListener(new WindowAdapter() {

                @Override
                public void windowActivated(WindowEvent e) {
                    if (frame.isShowing()) {
                        frame.setExtendedState(Frame.NORMAL);
                        frame.toFront();
                    } else {
                        owner.removeWindowListener(this);
                    }
                }
            });

            super.setVisible(true);
            if (!returnImmediately) {
                try {
                    // Any failure from the reflective pump, including a missing internal class or
                    // method, surfaces as an unchecked RuntimeException.
                    new EventPump(this).start();
                } catch (Throwable throwable) {
                    throw new RuntimeException(throwable);
                }
            }
        }
    }
}
