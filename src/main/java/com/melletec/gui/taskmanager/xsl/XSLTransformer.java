/*
 * Applies an XSL stylesheet, whose location a subclass supplies, to the string set with
 * setContent, and returns the transformed text. Each transform call builds a new Transformer from
 * the stylesheet and passes the content through processContent. It encodes the result as UTF-8
 * bytes, transforms it in memory and decodes the output. Content must be set first: a null passes
 * through processContent and fails on getBytes, and like any other exception that is logged and
 * makes transform return null.
 */
package com.melletec.gui.taskmanager.xsl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

public abstract class XSLTransformer {
    public static final String ENCODING = "UTF8";
    private static final Logger log = Logger.getLogger(XSLTransformer.class);
    private String content;
    private TransformerFactory tFactory = TransformerFactory.newInstance();
    /**
     * Replaced on each transform call rather than reused.
     */
    private Transformer transformer;

    public abstract URL getXSLInputStream();

    public String transform() {
        String processedContent = null;
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            URL xslURL = getXSLInputStream();
            log.debug("URL: "+xslURL);
            // Passing the URL string as the system id lets relative references inside the
            // stylesheet resolve against its location.
            transformer =  tFactory.newTransformer(new StreamSource(xslURL.openConnection().getInputStream(), xslURL.toString()));
            processedContent = processContent(this.content);
            Source src = new StreamSource(new ByteArrayInputStream(processedContent.getBytes(ENCODING)));
            StreamResult result = new StreamResult(outStream);

            transformer.transform(src, result);

            // Decodes with the transformer's default output charset.
            String retVal = outStream.toString(ENCODING);
            outStream.close();
            return retVal;
        } catch (Exception e) {
            // processedContent is still null when loading the stylesheet or preprocessing fails,
            // so in that case only the exception is logged.
            if (processedContent != null) {
                log.error("Cannot transform content: " + processedContent);
            }
            log.error("", e);
            return null;
        }
    }

    public void setContent(String content){
        this.content = content;
    }
    
    public String getContent(){
        return this.content;
    }
    
    /**
     * The default returns the content unchanged.
     */
    public String processContent(String content) throws IOException{
        // Subclasses may override this to preprocess the content before transformation
        return content;
    }
    
    /**
     * Gives the extension for the transformed output; subclasses can override it.
     */
    public String getFileExtension() {
        return "html";
    }
}
