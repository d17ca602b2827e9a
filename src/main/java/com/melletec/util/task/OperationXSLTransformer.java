/*
 * Parses the operations XML with a SAX handler that translates names, states and messages through
 * the task's internationalizer. The handler's output then goes to the inherited XSL step with the
 * stylesheet this class names. Any parser failure is turned into an IOException for the caller.
 */
package com.melletec.util.task;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.taskmanager.xsl.XSLTransformer;

import java.io.IOException;
import java.io.StringReader;
import java.net.URL;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/**
 * Turns the operations XML of a task (see OperationTree.toXML) into the HTML report the task
 * views show: the names, states and messages are translated with the task's internationalizer,
 * then the "operations.xsl" stylesheet lays them out.
 */
public class OperationXSLTransformer extends XSLTransformer {

	private Internationalizer i18n;

	public OperationXSLTransformer(Internationalizer i18n) {
		this.i18n = i18n;
	}

	public URL getXSLInputStream() {
		// Looked up next to this class on the classpath; null when the resource is missing.
		return OperationXSLTransformer.class.getResource("operations.xsl");
	}

	@Override
	public String processContent(String content) throws IOException {
		// A new handler for every call, since it collects that call's output.
		InternationalizerHandler handler = new InternationalizerHandler(i18n);
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(content)), handler);
		} catch (Exception e) {
			// Wraps every parser failure, including configuration errors, as an IOException with
			// the original cause kept.
			throw new IOException("Can't read the operations: " + e.getMessage(), e);
		}
		return handler.getOutputString();
	}
}
