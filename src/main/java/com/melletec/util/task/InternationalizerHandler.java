/*
 * Rewrites an operations XML document, as SAX events arrive, into a translated copy held in a
 * UTF-8 byte buffer. Only operations and operation elements are echoed. For each operation, the
 * name and message are translated with the supplied Internationalizer and their numbered
 * parameters, and the status with a fixed one; each result is passed through
 * OperationTree.normalize. Callers parse the document with this handler and then read
 * getOutputString.
 */
package com.melletec.util.task;

import com.melletec.gui.Internationalizer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class InternationalizerHandler extends DefaultHandler {

    private ByteArrayOutputStream strOut = new ByteArrayOutputStream();

    protected Writer out;

    /**
     * Fixed translator for status values, looked up for OperationTreeCellRenderer rather than
     * taken from the caller.
     */
    protected final static Internationalizer localI18N = Internationalizer
            .getInternationalizer(OperationTreeCellRenderer.class);

    protected Internationalizer i18n;

    private final static Logger log = Logger
            .getLogger(InternationalizerHandler.class);

    public InternationalizerHandler(Internationalizer i18n) {
        this.i18n = i18n;
        try {
            out = new OutputStreamWriter(strOut, "UTF8");
        } catch (UnsupportedEncodingException e) {
            log.error("", e);
            // Falls back to the platform default charset if UTF8 is not supported.
            out = new OutputStreamWriter(strOut);
        }
    }

    @Override
    public void endDocument() throws SAXException {
        try {
            out.flush();
        } catch (IOException e) {
            throw new SAXException(e);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        try {
            if ("operations".equals(qName)) {
                out.write("</operations>\n");
            } else if ("operation".equals(qName)) {
                out.write("</operation>\n");
            }
        } catch (IOException e) {
            log.debug("", e);
            throw new SAXException(e);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName,
            Attributes attributes) throws SAXException {
        try {
            if ("operations".equals(qName)) {
                out.write("<operations>\n");
            } else if ("operation".equals(qName)) {

                ArrayList<Object> paramList = new ArrayList<Object>();
                String param = null;

                int i = 0;
                // Parameters must be numbered from 0 without gaps: with nameParam0, nameParam1 and
                // nameParam3 present, only the first two are collected.
                while ((param = attributes.getValue("nameParam" + i)) != null) {
                    paramList.add(param);
                    i++;
                }

                Object[] nameParams = new Object[paramList.size()];
                paramList.toArray(nameParams);
                // The list is reused for the message parameters, so it must be emptied after the
                // name parameters are copied out.
                paramList.clear();

                i = 0;
                while ((param = attributes.getValue("messageParam" + i)) != null) {
                    paramList.add(param);
                    i++;
                }
                Object[] messageParams = new Object[paramList.size()];
                paramList.toArray(messageParams);

                String name = OperationTree.normalize(i18n
                        .translateString(attributes.getValue("name"),
                                nameParams));
                // The status is translated without parameters and with localI18N, not the
                // handler's i18n.
                String status = OperationTree.normalize(localI18N
                        .translateString(attributes.getValue("status")));
                String message = OperationTree
                        .normalize(i18n.translateString(attributes
                                .getValue("message"), messageParams));

                // Attributes other than name, status, message and the numbered parameters, such as
                // time, are not carried into the output.
                StringBuffer result = new StringBuffer("<operation name=\"")
                        .append(name);
                result.append("\" status=\"").append(status);
                result.append("\" message=\"").append(message);
                result.append("\">\n");
                out.write(result.toString());
            }
        } catch (IOException e) {
            throw new SAXException(e);
        }
    }

    public String getOutputString() throws IOException {
        // Flushing strOut does not flush the writer, so the text is complete only after
        // endDocument has flushed out.
        strOut.flush();
        return strOut.toString("UTF8");
    }
}
