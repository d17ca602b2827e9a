/*
 * Shows a title and a list of validation failures as read-only HTML, with each failure as a link
 * that moves keyboard focus to the component it concerns. setTitle, setMessages and removeMessages
 * each regenerate the whole document. Each link is named with hrefPrefix plus the failure's
 * position in the list, and a click parses that number back to pick the InvalidValue. Only the
 * no-argument constructor sets HTML content, read-only mode and the link listener; the other
 * constructors set just the prefix.
 */
package com.melletec.gui.configuration;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JSpinner;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLFrameHyperlinkEvent;

import org.apache.log4j.Logger;
import org.hibernate.validator.InvalidValue;

public class ErrorReportEditorPane extends JEditorPane
{
    private static final long serialVersionUID = 998184269763765038L;

    private String hrefPrefix;
    private static final Logger logger = Logger.getLogger(ErrorReportEditorPane.class);
    private String title;
    private List<InvalidValue> invalidValues;

    public ErrorReportEditorPane()
    {
        super();
        setHrefPrefix("error");
        setContentType("text/html");
        setEditable(false);
        addHyperlinkListener(new HyperlinkListener()
        {
            public void hyperlinkUpdate(HyperlinkEvent e)
            {
                errorReportEditorPaneHyperlinkUpdate(e);
            }
        });
    }

    public ErrorReportEditorPane(String type, String text)
    {
        super(type, text);
        setHrefPrefix("error");
    }

    public ErrorReportEditorPane(String url)
            throws IOException
    {
        super(url);
        setHrefPrefix("error");
    }

    public ErrorReportEditorPane(URL initialPage)
            throws IOException
    {
        super(initialPage);
        setHrefPrefix("error");
    }

    public void setTitle(String title)
    {
        this.title = title;
        updateText();
    }

    public void setMessages(List<InvalidValue> invalidValues)
    {
        this.invalidValues = invalidValues;
        updateText();
    }

    private void updateText()
    {
        setText(generateText());
    }

    private String generateText()
    {
        StringBuilder result = new StringBuilder();

        result.append("<html>");
        result.append("<head>");
        // The stylesheet is looked up on the classpath next to this class; if it is missing,
        // getResource yields null and the href reads null.
        result.append("<LINK href='").append(ErrorReportEditorPane.class.getResource("ErrorReportEditorPaneStyle.css")).append("' rel='stylesheet' type='text/css'>");
        result.append("</head>");
        result.append("<body>");
        // A title that was never set is appended as the text null.
        result.append("<div class='title'>").append(title).append("</div>");

        if (invalidValues != null && invalidValues.size() > 0)
        {
            result.append("<ul>");

            int index = 0;

            for (InvalidValue invalidValue : invalidValues)
            {
                // The href is the prefix plus the list index, e.g. error0 and error1, which
                // goToMessage decodes back to the entry.
                result.append("<li class='message'>")
                      .append("<a href='").append(getHrefPrefix()).append(index).append("'>")
                      .append(getUserMessage(invalidValue))
                      .append("</a>")
                      .append("</li>");
                ++index;
            }
            result.append("</ul>");
        }
        
        result.append("</body>");
        result.append("</html>");
        return result.toString();
    }

    private String getUserMessage(InvalidValue invalidValue)
    {
        // For property port, value 70000 and message out of range, this gives: Invalid
        // port=[70000]: out of range.
        return String.format("Invalid %s=[%s]: %s.", invalidValue.getPropertyName(), invalidValue.getValue(), invalidValue.getMessage());
    }

    public void removeMessages()
    {
        invalidValues = null;
        updateText();
    }

    public void setHrefPrefix(String hrefPrefix)
    {
        this.hrefPrefix = hrefPrefix;
    }

    public String getHrefPrefix()
    {
        return hrefPrefix;
    }

    /**
     * Strips by length rather than by content, so the message must start with the current prefix:
     * error12 gives 12.
     */
    public String getUnprefixedValue(String message)
    {
        return message.substring(hrefPrefix.length());
    }

    private void errorReportEditorPaneHyperlinkUpdate(HyperlinkEvent e)
    {
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED)
        {
            JEditorPane pane = (JEditorPane) e.getSource();
            // Frame events go to the HTML document, which loads the target frame; every other
            // activation is treated as a message link.
            if (e instanceof HTMLFrameHyperlinkEvent)
            {
                HTMLFrameHyperlinkEvent  evt = (HTMLFrameHyperlinkEvent)e;
                HTMLDocument doc = (HTMLDocument)pane.getDocument();
                doc.processHTMLFrameHyperlinkEvent(evt);
            }
            else
            {
                try
                {
                    goToMessage(e.getDescription());
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                }
            }
        }
    }

    public void goToMessage(String message)
    {
        logger.debug("goToURL(" + message + ")");

        InvalidValue invalidValue = getInvalidValue(message);
        // A bean that is not a Swing component causes no focus change.
        if (invalidValue.getBean() instanceof JComponent)
        {
            ((JComponent)invalidValue.getBean()).requestFocusInWindow();
            // A spinner also passes focus on from itself to the next component in the focus cycle.
            if (invalidValue.getBean() instanceof JSpinner)
            {
                ((JComponent)invalidValue.getBean()).transferFocus();
            }
        }
    }

    private InvalidValue getInvalidValue(String message)
    {
        // Parses the numeric suffix and uses it as a list index, so the list must be the same one
        // the current text was generated from.
        return invalidValues.get(new Integer(getUnprefixedValue(message)));
    }

    public String getTitle()
    {
        return title;
    }
}
