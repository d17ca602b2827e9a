/*
 * Builds a two-level operation tree through OperationTaskRuntimeStatus and checks that each node
 * keeps the status logged for it. It then serializes the status to XML and runs it through
 * OperationXSLTransformer. The resulting HTML must nest the child operation's list item inside its
 * parent's.
 */
package com.melletec.util.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melletec.gui.Internationalizer;

import java.io.File;

import org.junit.Test;

public class OperationXSLTransformerTest {

    @Test
    public void turnsTheOperationsOfATaskIntoTheReport() throws Exception {
        // the translations come from the plugins of the home folder, as at the program's start
        if (System.getProperty("com.melletec.platform") == null) {
            // The property is set only when it is absent, so a value already given to the JVM
            // wins.
            System.setProperty("com.melletec.platform", "local");
        }
        if (System.getProperty("com.melletec.home") == null) {
            System.setProperty("com.melletec.home", new File("target/home").getAbsolutePath());
        }
        Operation backup = new Operation(null, "Backup");
        OperationTaskRuntimeStatus status = new OperationTaskRuntimeStatus(backup);
        // addOperation returns the new child operation, and the log call below must use it to
        // reach the child's node.
        Operation unit = status.addOperation(backup, "Unit", "AU1");
        status.logOperationStatus(unit, OperationStatus.FAILED, "Timeout");
        // The root's status asserted below is the one logged here for the parent operation.
        status.logOperationStatus(backup, OperationStatus.COMPLETED_WITH_ERRORS);

        OperationTree.Node root = (OperationTree.Node) status.getOperationTree().getRoot();
        assertEquals(OperationStatus.COMPLETED_WITH_ERRORS, root.getStatus());
        assertEquals(OperationStatus.FAILED, ((OperationTree.Node) root.getChildAt(0)).getStatus());

        OperationXSLTransformer transformer = new OperationXSLTransformer(
                Internationalizer.getInternationalizer(OperationXSLTransformerTest.class));
        transformer.setContent(status.toXMLString());
        String html = transformer.transform();

        // untranslated keys show as *key*; the unit's operation is nested in the task's
        assertTrue(html, html.replaceAll("\\s", "").matches(
                ".*<li><b>\\*Backup\\*</b>-.*<ul><li><b>\\*Unit\\*</b>-.*:\\*Timeout\\*</li></ul></li>.*"));
    }
}
