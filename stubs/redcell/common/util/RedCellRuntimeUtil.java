/*
 * Stand-in for the outside network management platform (no registry serves it): helpers of its client runtime.
 */
package redcell.common.util;

import com.dorado.common.widget.components.formlauncher.IOWFormLauncher;

import java.awt.Component;
import java.awt.Window;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class RedCellRuntimeUtil {
    /**
     * A launcher for the window of the component: it shows each form in a dialog of that window.
     * A form is named by its class, made with its Hashtable-of-parameters constructor.
     */
    public static IOWFormLauncher getFormLauncher(final Component pComponent) {
        return new IOWFormLauncher() {
            private JDialog selected;

            public void showPanel(Object[] pFormAndArguments) {
                try {
                    JPanel form = (JPanel) Class.forName((String) pFormAndArguments[0]).getConstructor(Hashtable.class)
                        .newInstance(pFormAndArguments[1]);
                    Window owner = pComponent == null ? null : SwingUtilities.getWindowAncestor(pComponent);
                    selected = new JDialog(owner, form.getName());
                    selected.getContentPane().add(form);
                    selected.pack();
                    selected.setVisible(true);
                }
                catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            public void removeSelectedPanel() {
                if (selected != null) selected.dispose();
                selected = null;
            }
        };
    }

    /** A new, empty table of form parameters. */
    public static Hashtable createParameterHash(IOWFormLauncher pLauncher) { return new Hashtable(); }
}
