/*
 * Parses an XML stream into a DOM once per instance, can validate it against a W3C XML Schema
 * loaded from the classpath, and then answers XPath queries by flattening leaf elements into maps.
 * The XPath object, DocumentBuilder and SchemaFactory are static and are built once in the static
 * initializer. It sets the JRE's built-in parser factory through a system property for that build
 * and then restores the previous value. retrieveValues evaluates an expression against the stored
 * DOM. For each matched node that has children, addChildValues walks the descendants and maps each
 * leaf element's name to its trimmed text.
 */
package com.melletec.xml;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XmlFileManager {
	private static final String PROP_DOC_BUILDER_FACTORY = "javax.xml.parsers.DocumentBuilderFactory";
	private static final String PROP_TRANSFORMER_FACTORY =  "javax.xml.transform.TransformerFactory";
	private static final Logger logger;
	private static final XPath xpath;
	/**
	 * One builder serves every instance; it is created in the static initializer while the JRE
	 * factory property is in force.
	 */
	private static final DocumentBuilder docBuilder;
	private static final SchemaFactory w3cXmlSchemaFactory;
	/**
	 * Schema paths given to the constructor are resolved against this loader, so they are
	 * classpath resource names without a leading slash.
	 */
	private static final ClassLoader xmlSchemaLoader;
	private static final boolean debugEnabled;
	
	/**
	 * Set once by the constructor; every retrieveValues call queries this tree.
	 */
	private final Document dom;

	static {
		// Any failure here, including an IOException from the resource listing, becomes an
		// ExceptionInInitializerError, which leaves the class unusable.
		try {
			logger = Logger.getLogger(XmlFileManager.class);
			debugEnabled = logger.isDebugEnabled();
			
			//---DOCUMENT BUILDER INIT START---
			xpath = XPathFactory.newInstance().newXPath();
			
			//set JRE DocumentBuilderFactoryImpl
			String initialDocBuilderFactoryProp = System.setProperty(PROP_DOC_BUILDER_FACTORY, 
					"com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl");
			// The previous value of the property is returned by setProperty. When there was none,
			// the forced value stays set after initialisation.
			if(debugEnabled) {
				logger.debug(PROP_DOC_BUILDER_FACTORY + "(initial): " + initialDocBuilderFactoryProp);
				logger.debug(PROP_DOC_BUILDER_FACTORY + "(now): " + System.getProperty(PROP_DOC_BUILDER_FACTORY));
			}
			//init doc builder
			docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			//reset DocumentBuilderFactoryImpl
			if(initialDocBuilderFactoryProp != null)
				System.setProperty(PROP_DOC_BUILDER_FACTORY, initialDocBuilderFactoryProp);
			//warn and list the locations if the builder is not the JRE implementation
			if(!docBuilder.getClass().getName().startsWith("com.sun.org.apache.xerces.internal.")) {
				// The next lines log every classpath location that holds the builder's class file,
				// so the jar that supplied it can be found.
				logger.warn("DocumentBuilder class is not a jre implementation: " + docBuilder.getClass().getName());
				logger.warn("DocumentBuilder implementation found in: ");
				Enumeration<URL> urls = XmlFileManager.class.getClassLoader().getResources(
						docBuilder.getClass().getName().replace('.', '/') + ".class");
				while(urls.hasMoreElements())
					logger.warn("\t" + urls.nextElement());
			} 
			//---DOCUMENT BUILDER INIT END---
			
			w3cXmlSchemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			//xml schemas are loaded with the classloader that loaded this class
			xmlSchemaLoader = XmlFileManager.class.getClassLoader();
		} catch(Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@SuppressWarnings("unused")
	private XmlFileManager() {
		// Any reflective call to the no-argument constructor fails.
		throw new UnsupportedOperationException();
	}
	
	/**
	 * The stream is parsed fully before any validation. A null schema path skips validation, and a
	 * schema violation surfaces as a SAXException from validate.
	 */
	public XmlFileManager(InputStream is, String w3cXmlSchemaPath) throws SAXException, IOException {
		dom = docBuilder.parse(is);
		if(w3cXmlSchemaPath != null) {
			InputStream xsdIn = xmlSchemaLoader.getResourceAsStream(w3cXmlSchemaPath);
			Schema xmlSchema = w3cXmlSchemaFactory.newSchema(new StreamSource(xsdIn));
			//---SCHEMA VALIDATOR INIT START---
			//set JRE TransformerFactoryImpl
			String initialTransformerFactoryProp = System.setProperty(PROP_TRANSFORMER_FACTORY, 
					"com.sun.org.apache.xalan.internal.xsltc.trax.TransformerFactoryImpl");
			// The transformer factory property is forced only while validate runs. It is restored
			// afterwards only if it had a value before.
			if(debugEnabled) {
				logger.debug(PROP_TRANSFORMER_FACTORY + "(initial): " + initialTransformerFactoryProp);
				logger.debug(PROP_TRANSFORMER_FACTORY + "(now): " + System.getProperty(PROP_TRANSFORMER_FACTORY));
			}
			//perform validation
			xmlSchema.newValidator().validate(new DOMSource(dom));
			//reset TransformerFactoryImpl
			if(initialTransformerFactoryProp != null)
				System.setProperty(PROP_TRANSFORMER_FACTORY, initialTransformerFactoryProp);
			//---SCHEMA VALIDATOR INIT END---
		}
	}

	/**
	 * Returns list of maps for every instance of an xml node pointed by the supplied xpath version 1.0 expression.  
	 * Only leaf nodes (textnodes) are mapped to their textnode count part.
	 * @param expression xpath version 1.0 expression identifying content to extract
	 * @return list of maps keyed by leaf node name and value the text node value
	 * @throws XPathExpressionException
	 */
	public final List<Map<String, String>> retrieveValues(final String expression) throws XPathExpressionException {
		// The expression must yield a node set. Syntax errors and results of other types raise
		// XPathExpressionException.
		NodeList nodes = (NodeList)xpath.evaluate(expression, dom, XPathConstants.NODESET);
		List<Map<String, String>> ret = new ArrayList<Map<String, String>>(nodes.getLength());
		
		for(int i = 0; i < nodes.getLength(); i++ ) {
			Node node = nodes.item(i);
			if(debugEnabled) printDOM(node, 0);	
			// Matched nodes with no children are skipped, so the list can be shorter than the
			// number of matches.
			if(node.hasChildNodes() ) {
				// Each match gets its own map. If a leaf name repeats within one match, the later
				// one in document order overwrites the earlier.
				Map<String, String> paramsToValues = new HashMap<String,String>();
				addChildValues(node, paramsToValues);
				ret.add(paramsToValues);
			}
		}

		return ret;
	}
	
	/*
	 * Populates paramsToValues with any textnodes contained within the node's descendants
	 * Key: node name
	 * Value: text node value, if the node is a leaf node
	 */
	private void addChildValues(final Node node, final Map<String, String> paramsToValues) {
		// Only element children are examined, and nested elements are flattened. For example,
		// <a><b>1</b><c><d> 2 </d></c></a> yields {b=1, d=2}.
		for(Node childNode = node.getFirstChild(); childNode != null; childNode=childNode.getNextSibling()) {
			if(childNode.getNodeType() == Node.ELEMENT_NODE) {
				if(hasChildElem(childNode)) {
					addChildValues(childNode, paramsToValues);
				} else {
					// A leaf element's text content joins all its text, so an empty element maps
					// to an empty string.
					String value = childNode.getTextContent();
					if(value != null)
						value = value.trim();
					paramsToValues.put(childNode.getNodeName(), value);
				}
			}
		}
	}
	
	/**
	 * Returns true only when at least one direct child is an element. Children that are only text
	 * or comments make the node a leaf.
	 */
	private boolean hasChildElem(final Node node) {
		if(node != null) {
			if(node.hasChildNodes()) {
				for(Node childNode = node.getFirstChild(); childNode != null; childNode=childNode.getNextSibling()) {
					if(childNode.getNodeType() == Node.ELEMENT_NODE)
						return true;
				}
				return false;
			} 
			return false;
		} 
		return false;
	}

	/**
	 * Logs the subtree depth-first at debug level with one line per node and one tab of indent per
	 * level. retrieveValues calls it only when debug logging is enabled.
	 */
	private static void printDOM(Node node, int level) {
		String prefix = "";
		for(int i=0; i < level; i++){
			prefix += "\t";
		}

		String text = node.getNodeValue();
		if(text != null)
			text = text.trim();

		// Whitespace-only text nodes are left out of the log.
		if( node.getNodeType() == Node.TEXT_NODE && (text == null || text.length() <= 0) ) {
			//empty text nodes are not logged
		} else {
			logger.debug(level + ": " + prefix + node.getNodeName() + " [" + text + "]");
		}

		level=level+1;
		//Iterate all nodes of the current node
		for(Node childNode = node.getFirstChild(); childNode != null; childNode=childNode.getNextSibling()) {
			//and print those
			printDOM(childNode, level);
		}
	}
}
