/*
 * Shows a title and a list of validation failures as HTML, each failure a link whose href is the
 * prefix followed by its list position. setTitle, setMessages and removeMessages store their input
 * and rebuild the whole document through generateText, which links a stylesheet from
 * ErrorReportEditorPane's resources. getUnprefixedValue and getInvalidValue turn an href back into
 * the list entry. Only the no-argument constructor makes the pane read-only HTML and attaches the
 * link listener.
 */
package com.melletec.vl.gui.configuration.sul;

import com.melletec.gui.configuration.ErrorReportEditorPane;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

/**
 * Error reporter panel displays a navigatable list of errors.
 */
public class SulErrorReportEditorPane extends JEditorPane {

	private static final long serialVersionUID = 998184269763765038L;
	private String hrefPrefix;
	private static final Logger logger = Logger.getLogger(SulErrorReportEditorPane.class);
	
	private String title;
	private List<InvalidValue> invalidValues;

	public SulErrorReportEditorPane() {
		setHrefPrefix("error");
		setContentType("text/html");
		// Swing's HTML kit fires hyperlink events only while the pane is not editable, so the
		// listener below depends on this.
		setEditable(false);
		addHyperlinkListener(new HyperlinkListener() {
            
            public void hyperlinkUpdate(HyperlinkEvent e) {
                errorReportEditorPaneHyperlinkUpdate(e);
            }
        });
	}

	public SulErrorReportEditorPane(String type, String text) {
		super(type, text);
		setHrefPrefix("error");
	}

	public SulErrorReportEditorPane(String url) throws IOException {
		super(url);
		setHrefPrefix("error");
	}

	public SulErrorReportEditorPane(URL initialPage) throws IOException {
		super(initialPage);
		setHrefPrefix("error");
	}
	
	/**
	 * Sets the title of the error reporter pane.
	 * @param title a title
	 */
	public void setTitle(String title) {
		// Forces HTML before rebuilding, since the other constructors may have set a different
		// content type.
		this.setContentType("text/html");
		this.title = title;
		updateText();
	}
	
	/**
	 * Sets the list of invalid values (errors) to display.
	 */
	public void setMessages(List<InvalidValue> invalidValues) {
		this.invalidValues = invalidValues;
		updateText();
	}

	private void updateText() {
		String generateText = generateText();
		setText(generateText);
	}

	private String generateText() {
		StringBuilder result = new StringBuilder();
		result.append("<html>");
		result.append("<head>");
		result.append("<LINK href='").append(ErrorReportEditorPane.class.getResource("ErrorReportEditorPaneStyle.css")).append("' rel='stylesheet' type='text/css'>");
		result.append("</head>");
		result.append("<body>");
		// A null title is appended by StringBuilder as the text null.
		result.append("<div class='title'>").append(title).append("</div>");
		
		if (invalidValues != null && invalidValues.size() > 0) {
			result.append("<ul>");
			int index = 0;
			for (InvalidValue invalidValue : invalidValues) {
				String userMessage = getUserMessage(invalidValue);
				// With prefix "error", the third entry gets href error2, which getUnprefixedValue
				// turns back into "2".
				result.append("<li class='message'><a href='").append(getHrefPrefix()).append(index).append("'>").append(userMessage).append("</a></li>");
				index++;
			}
			result.append("</ul>");
		}
		result.append("</body>");
		result.append("</html>");
		return result.toString();
	}

	private String getUserMessage(InvalidValue invalidValue) {
		int maxLength = 100;
		String propertyName = invalidValue.getPropertyName();
		String message = invalidValue.getMessage();
		if (null != propertyName) {
		    Object value = invalidValue.getValue();
		    String valueStr = String.valueOf(value);
		    int valueInMessageIndex = message.indexOf(valueStr);
		    
		    String newValue = valueStr;
			String newMessage = message;
		    // Example: a 150-character value becomes its first 100 characters plus "...", and its
		    // first occurrence in the message is replaced by that form; values of 100 characters
		    // or fewer stay whole.
		    if (valueStr.length() > maxLength) {
		        newValue = valueStr.substring(0, maxLength) + "...";
				if (valueInMessageIndex != -1) {
					int endValueInMessageIndex = valueInMessageIndex + valueStr.length();
					newMessage = message.substring(0, valueInMessageIndex) + newValue + message.substring(endValueInMessageIndex, message.length());
				}
		    }
			return String.format("Invalid %s=[%s]: %s.", propertyName, newValue, newMessage);
		}
		return message;
	}
	
	public void removeMessages() {
		invalidValues = null;
		updateText();
	}
	
	public void setHrefPrefix(String hrefPrefix) {
		this.hrefPrefix = hrefPrefix;
	}

	public String getHrefPrefix() {
		return hrefPrefix;
	}

	public String getUnprefixedValue(String message) {
		return message.substring(hrefPrefix.length());
	}

	private void errorReportEditorPaneHyperlinkUpdate(javax.swing.event.HyperlinkEvent e) {
        
        // Only ACTIVATED frame-link events are passed to the document; all other events are
        // ignored here.
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            
            JEditorPane pane = (JEditorPane) e.getSource();

            if (e instanceof HTMLFrameHyperlinkEvent) {
                
                HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)e;
                HTMLDocument doc = (HTMLDocument)pane.getDocument();
                doc.processHTMLFrameHyperlinkEvent(evt);
            } 
        }
	}

	private InvalidValue getInvalidValue(String message) {
		// "error1" parses to index 1, the second entry; invalidValues must be set and the text
		// after the prefix numeric.
		return invalidValues.get(new Integer(getUnprefixedValue(message)));
	}

	public String getTitle() {
		return title;
	}
}
