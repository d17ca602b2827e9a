/*
 * Runs Runnables on the Swing event thread, either queued or blocking; blocking failures are
 * rethrown as RuntimeException.
 */
package com.melletec.ui.platform;

import javax.swing.SwingUtilities;

public class UIEventThread {

	public static void asyncExec(Runnable run) {
		SwingUtilities.invokeLater(run);
	}

	public static void syncExec(Runnable run) {
		try {
			SwingUtilities.invokeAndWait(run);
		} catch (Exception x) {
			throw new RuntimeException(x);
		}
	}
}
