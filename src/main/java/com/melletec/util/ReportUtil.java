/*
 * Asks the user for an export file through FormUtil, writes the given report text into it, and
 * reports failures both to the log and in an error box. The return value tells the caller which
 * file, if any, now holds the report.
 */
package com.melletec.util;

import com.melletec.gui.taskmanager.xsl.XSLTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JComponent;

import org.apache.log4j.Logger;

/**
 * Saves the reports of the task results.
 */
public class ReportUtil {

	private static final Logger log = Logger.getLogger(ReportUtil.class);

	private ReportUtil() {
	}

	/**
	 * Asks for a file with the transformer's extension and writes the transformed report into it.
	 * Nothing is written when the dialog is cancelled.
	 *
	 * @return the file written, or null
	 */
	public static File exportToHTMLFile(String content, XSLTransformer xslTransformer, JComponent uiParent) {
		File file = FormUtil.getExportFile(xslTransformer.getFileExtension(), uiParent);
		if (file == null) {
			return null;
		}
		try {
			// The text is written in UTF-8, whatever the platform's default encoding.
			Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			try {
				out.write(content);
			} finally {
				// Closing in finally releases the file even when the write fails.
				out.close();
			}
			return file;
		} catch (IOException e) {
			log.error("Can't save report to " + file, e);
			MessageBox.Error.showOption(uiParent, e.getMessage());
			return null;
		}
	}
}
