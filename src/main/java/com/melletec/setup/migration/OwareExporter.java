/*
 * Builds a zip migration package from the objects held by the BOM client: two META-INF entries
 * that describe the package, then one XML entry each for roles, users and security policies. The
 * zip stream comes from AbstractExporter, and each entry is written the same way: open a ZipEntry,
 * print through a PrintStream wrapped around the zip stream, flush, then close the entry. One
 * XStream instance with custom converters for OWUser and OWSecurityPolicy is shared, and both
 * exportOcpInstall and exportData ask it which converter handles each class, so the importer named
 * in ocp.install matches the format of the data entries. Progress is reported as "TASK:" and
 * "PROG:" info lines.
 */
package com.melletec.setup.migration;

import com.dorado.common.utility.OWAttributeValuePair;
import com.dorado.common.utility.OWUTF8Util;
import com.dorado.common.utility.OWXMLConversionUtils;
import com.dorado.core.bom.IOWBOMClient;
import com.dorado.core.bom.IOWBOMInternalUseMarker;
import com.dorado.core.bom.OWBOMFatClient;
import com.dorado.core.bom.OWBOMQueryAllByClass;
import com.dorado.core.security.OWPermission;
import com.dorado.core.security.OWPermissionCollection;
import com.dorado.core.security.OWPermissionUtility;
import com.dorado.oware.core.usermanagement.OWRole;
import com.dorado.oware.core.usermanagement.OWUser;
import com.dorado.oware.security.OWSecurityPolicy;
import com.dorado.runtime.OWBaseHashtable;
import com.dorado.runtime.OWBaseVector;
import com.dorado.runtime.OWBean;
import com.dorado.runtime.OWBeanUserAttributes;
import com.dorado.runtime.OWHashtable;
import com.dorado.runtime.OWNotImplementedException;
import com.dorado.runtime.OWObject;
import com.dorado.runtime.OWObjectToBase64Serializer;
import com.dorado.runtime.OWSet;
import com.dorado.runtime.OWVector;
import com.dorado.runtime.OWXMLizer;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.AnnotationReflectionConverter;
import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.ConverterLookup;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamDriver;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;

public class OwareExporter
extends AbstractExporter
implements IOWBOMInternalUseMarker
{
    /**
     * Shared singleton logger; the "TASK:" and "PROG:" prefixed info lines it prints carry the
     * current step name and progress value.
     */
    private static final TrivialLogger log=TrivialLogger.getLogger();
    /**
     * Source of the exported objects; exportData queries it once per class.
     */
    IOWBOMClient bomAPI = null;
    HierarchicalStreamDriver driver = null;
    /**
     * Shared by exportOcpInstall and exportData: the converter its lookup returns for a class
     * picks both the importer written to ocp.install and the XML layout of that class's data
     * entry.
     */
    XStream xStream = null;
    
    /**
     * Constructor
     * @param   output  - (String) name of the destination file 
     * where all produced data will be stored.
     * @throws Exception
     */
    public OwareExporter(String output) throws Exception  {
        super(output);

        // The exporter passes itself to the client; it implements IOWBOMInternalUseMarker, as does
        // OWBeanSOAPConverter, which also hands itself to getUserAttributes.
        this.bomAPI = new OWBOMFatClient(this, true);
        this.driver = new DomDriver();  // Create XStream driver only once
        this.xStream = new XStream(this.driver);

        // Install custom converters
        this.xStream.registerConverter(new OWUserConverter());
        // Registered converters take priority over XStream's reflection fallback, so from here on
        // lookups for OWUser and OWSecurityPolicy return these two converters and both classes
        // take the custom branches below; registration has to happen before doExport.
        this.xStream.registerConverter(new OWSecurityPolicyConverter());
    }

    /**
     * The main export method
     */
    @Override
    public boolean doExport() throws Exception {
        // Entries are written in a fixed order: META-INF files, then roles, users and policies;
        // the zip stream is closed at the end, so no more entries can be added after a run.
        log.info("[export] - start");

        /** 1. MANIFEST file **/
        exportMetaInf();

        /** 2. Export ROLES data **/
        this.exportData(OWRole.class, "db/seedroles.xml");
        /** 3. Export USERS data **/
        this.exportData(OWUser.class, "db/seedusers.xml");
        /** 4. Export SEC-POLICIES data **/
        this.exportData(OWSecurityPolicy.class, "db/seedperms.xml");

        /** Close ZIP stream **/
        zip.close();
        log.info("[export] - end");
        return true;
    }

    /**
     * Exports META-INF meta-data entries of the output package
     * @throws IOException
     */
    private void exportMetaInf() throws IOException {
        log.info("Preparing...");
        log.info("TASK:Preparing...");

        exportManifest();
        exportOcpInstall();
    }

    /**
     * Creates output package MANIFEST.MF file
     * @throws IOException
     */
    private void exportManifest() throws IOException {
        ZipEntry zipEntry = new ZipEntry("META-INF/MANIFEST.MF");
        zipEntry.setMethod(ZipEntry.DEFLATED);
        zip.putNextEntry(zipEntry);
        // Not closed, only flushed, because closing a PrintStream also closes the zip stream it
        // wraps, which would end the whole package.
        PrintStream pw = new PrintStream(zip);

        // add data
        pw.println("Manifest-Version: 1.0");
        // The manifest is fixed text; Content-Version and User-Directory are written with empty
        // values.
        pw.println("Ant-Version: Apache Ant 1.5.2");
        pw.println("Created-By: (A* v3.x Data Migration Tool)");
        pw.println("Content-Version: ");
        pw.println("User-Directory: ");
        // Points to the descriptor entry that exportOcpInstall writes right after this one.
        pw.println("Install-Path: META-INF/ocp.install");

        // Flush data stream and close zip entry
        pw.flush();
        // The flush above pushes any buffered text into the current entry before closeEntry
        // finishes it.
        zip.closeEntry();
        // Progress for the META-INF step goes 10 here, then 40, 65, 90 and 100 in
        // exportOcpInstall.
        log.info("PROG:10");
    }

    /**
     * Creates output package ocp.install file
     * which contains information about the exported data
     * 
     * @throws IOException
     */
    private void exportOcpInstall() throws IOException {
        ZipEntry zipEntry = new ZipEntry("META-INF/ocp.install");
        zipEntry.setMethod(ZipEntry.DEFLATED);
        zip.putNextEntry(zipEntry);
        PrintStream pw = new PrintStream(zip);

        // how we serialize prepared batch of objects 
        ConverterLookup converters = this.xStream.getConverterLookup(); 
        // XStream writer over the same PrintStream; the XML declaration and the section comments
        // are printed straight to pw rather than through this writer.
        HierarchicalStreamWriter writer = this.driver.createWriter(pw);

        // add data        
        pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        // Layout is device-driver > install > one import element per data entry, each holding a
        // file element naming the entry and then dbms and importer elements or an importer alone,
        // depending on the converter.
        writer.startNode("device-driver");
        writer.startNode("install");
        
        /** Roles **/
        pw.println("<!-- Roles -->");
        writer.startNode("import");
        writer.startNode("file");
        writer.setValue("db/seedroles.xml");
        writer.endNode();
        // For roles only the reflection converter case is described; any other converter leaves
        // this import with just its file element, and exportData then writes only the XML header
        // for roles.
        Converter converter = converters.lookupConverterForType(OWRole.class);
        if (converter instanceof AnnotationReflectionConverter){
            writer.startNode("dbms");
            writer.setValue("owbusdb");
            writer.endNode();
            writer.startNode("importer");
            writer.setValue("SOAP_IMPORTER");
            writer.endNode();
        }
        else{
            log.warn("OWRole table won't be exported!");
        }
        writer.endNode();
        log.info("PROG:40");

        /** Users **/
        pw.println("<!-- Users -->");
        writer.startNode("import");
        writer.startNode("file");
        writer.setValue("db/seedusers.xml");
        writer.endNode();
        // Users get the database importer when XStream handles them by reflection, or the user
        // handler importer when the OWUserConverter registered in the constructor is found; any
        // other converter leaves only the file element.
        converter = converters.lookupConverterForType(OWUser.class);
        if (converter instanceof AnnotationReflectionConverter){
            writer.startNode("dbms");
            writer.setValue("owbusdb");
            writer.endNode();
            writer.startNode("importer");
            writer.setValue("SOAP_IMPORTER");
            writer.endNode();
        }
        else if (converter instanceof OWUserConverter) {
            // Same importer class that exportData writes into the XMLConfig element of the users
            // entry.
            writer.startNode("importer");
            writer.setValue("redcell.core.usersys.RCUserHandler2");
            writer.endNode();
        }
        writer.endNode();
        log.info("PROG:65");

        /** Security Policies **/
        pw.println("<!-- Permissions  -->");
        writer.startNode("import");
        writer.startNode("file");
        writer.setValue("db/seedperms.xml");
        writer.endNode();
        // Same three-way choice as for users, with OWSecurityPolicyConverter and the function
        // handler importer.
        converter = converters.lookupConverterForType(OWSecurityPolicy.class);
        if (converter instanceof AnnotationReflectionConverter){
            writer.startNode("dbms");
            writer.setValue("owbusdb");
            writer.endNode();
            writer.startNode("importer");
            writer.setValue("SOAP_IMPORTER");
            writer.endNode();
        }
        else if (converter instanceof OWSecurityPolicyConverter){
            writer.startNode("importer");
            writer.setValue("redcell.core.usersys.RCFunctionHandler");
            writer.endNode();
        }
        writer.endNode();
        log.info("PROG:90");

        // These two close install and then device-driver, and the flush pushes the writer's
        // buffered output into the entry before it is closed.
        writer.endNode();
        writer.endNode();
        writer.flush();

        // Close zip entry
        zip.closeEntry();
        log.info("PROG:100");
    }

    /**
     * Exports exportable sub-class of OWBean objects.
     * It creates requested entries in the zip package and export the data
     * using xStream tool.
     * 
     * @param clazz - class of objects to be exported
     * @param entryName - the name of the entry in the zip
     * @throws Exception
     */
    private void exportData(Class<?> clazz, String entryName) throws Exception {
        //tell user which objects are about to be exported
        log.info("Exporting ... %s", clazz.getName());
        // The query below fetches every stored object of the class by its canonical name, and the
        // result is treated as a raw collection of OWBean.
        log.info("TASK:Exporting... "+clazz.getSimpleName());

        // Create Object attribute query for the given class
        OWBOMQueryAllByClass qbc = new OWBOMQueryAllByClass(clazz.getCanonicalName(), false);

        // Retrive the objects which should be exported
        Collection<OWBean> objects = (Collection)this.bomAPI.getObjects(qbc).getReturnObject();
        // size counts every fetched object, built-in ones included, and count rises for each
        // object visited, exported or not, so progress is measured against the whole result.
        int size = objects.size(), count = 0;
        int progress=0;

        // Create and open zip entry
        ZipEntry zipEntry = new ZipEntry(entryName);
        zipEntry.setMethod(ZipEntry.DEFLATED);
        this.zip.putNextEntry(zipEntry);
        // Like the META-INF writers, this stream is flushed through the XStream writer or left
        // open, never closed, so the zip stays usable for the next entry.
        PrintStream pw = new PrintStream(this.zip);

        // Write XML header
        pw.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");

        // Export data according to the converter registered for the class
        ConverterLookup converters = this.xStream.getConverterLookup();
        
        // Picks one of three layouts: a reflection-handled class is written as a sequence of each
        // bean's own toXML output, while OWUser and OWSecurityPolicy are wrapped in a root element
        // with an XMLConfig child; any other class with a non-reflection converter gets only the
        // XML header.
        Converter converter = converters.lookupConverterForType(clazz);
        if (converter instanceof AnnotationReflectionConverter) {
            for (OWBean obj : objects) {
                count++;
                if (this.canExport(obj)){
                    // serialize OWObject
                	pw.println(obj.toXML());
                    // some messages
                	StringBuffer buf = new StringBuffer("Exporting ");
                	// The text gathered into buf here is not printed; only the OID line and the
                	// progress line below reach the log.
                	buf.append(obj.getClass().getSimpleName());
                	buf.append("\n\tKEY :\t").append(obj.getKEY());
                	OWBeanUserAttributes userAttrs = obj.getUserAttributes(this);
                	for (OWAttributeValuePair attr : userAttrs.values()) {
                		buf.append("\n\t").append(attr.getAttributeName());
                		buf.append(" :\t").append(attr.getNewValue());
                	}
                	log.info("\towoid: " + obj.getHandle().getOID());
                    progress=Utils.progress(count, size);
                    log.info("PROG:" + progress);
                }
            }
            // Progress is only logged after exported objects, so if the last objects were skipped,
            // or none were exported and progress is still 0, one more line reports the value for
            // the full count.
            if (progress<100) log.info("PROG:" + Utils.progress(count, size));
        }
        else if (OWUser.class.equals(clazz)){
            HierarchicalStreamWriter writer = this.driver.createWriter(pw);

            // Aliasing the class to RCUser makes each marshalled user an RCUser element; the alias
            // stays on the shared XStream instance after this call.
            this.xStream.alias("RCUser", clazz);
            writer.startNode("OWUsers");
            writer.startNode("XMLConfig");
            writer.addAttribute("handlerClassName", "redcell.core.usersys.RCUserHandler2");
            writer.addAttribute("instanceClass", "com.dorado.oware.core.usermanagement.OWUser");
            writer.endNode();
            // Each exportable user is marshalled through the registered OWUserConverter into the
            // same writer, so every RCUser element becomes a child of OWUsers after the XMLConfig
            // element.
            for (OWBean obj : objects) {
                count++;
                if (this.canExport(obj)){
                    // serialize OWObject
                    this.xStream.marshal(obj, writer);
                	log.info("\towoid: " + obj.getHandle().getOID());
                    progress=Utils.progress(count, size);
                    log.info("PROG:" + progress);
                }
            }
            if (progress<100) log.info("PROG:" + Utils.progress(count, size));
            // Closes the OWUsers root; the flush is what actually pushes the writer's buffered XML
            // into the zip entry.
            writer.endNode();
            writer.flush();
        }
        else if (OWSecurityPolicy.class.equals(clazz)){
            HierarchicalStreamWriter writer = this.driver.createWriter(pw);

            // Same layout as the users branch, with OWPolicy as root and each policy written as an
            // OWPolicyInstance element by OWSecurityPolicyConverter.
            this.xStream.alias("OWPolicyInstance", clazz);
            writer.startNode("OWPolicy");
            writer.startNode("XMLConfig");
            writer.addAttribute("handlerClassName", "redcell.core.usersys.RCFunctionHandler");
            writer.addAttribute("instanceClass", "com.dorado.oware.security.OWSecurityPolicy");
            writer.endNode();
            // Policies are never filtered by canExport, whose checks cover only roles and users.
            for (OWBean obj : objects) {
                count++;
                if (this.canExport(obj)){
                    // serialize OWObject
                    this.xStream.marshal(obj, writer);
                	log.info("\towoid: " + obj.getHandle().getOID());
                    progress=Utils.progress(count, size);
                    log.info("PROG:" + progress);
                }
            }
            if (progress<100) log.info("PROG:" + Utils.progress(count, size));
            writer.endNode();
            writer.flush();
        }
    }
    
    // Checks if the bean object can be exported, skipping
    // built-in Roles and Users.
    private static List<String> builtinRoles = new ArrayList<String>();
    /**
     * Static, so both lists are shared by every exporter instance; canExport matches role ids and
     * user ids against them by exact string equality.
     */
    private static List<String> builtinUsers = new ArrayList<String>();
    
    /**
     * Roles are tested by roleId and users by userId against the lists above, with subclasses
     * included through isAssignableFrom; a bean of any other class is always exportable.
     */
    private boolean canExport(OWBean bean) {
    	Class<?> clazz = bean.getClass();
    	if (OWRole.class.isAssignableFrom(clazz)) {
    		return !builtinRoles.contains(((OWRole)bean).getRoleId());
    	} else if (OWUser.class.isAssignableFrom(clazz)) {
    		return !builtinUsers.contains(((OWUser)bean).getUserId());
    	}
    	return true;
    }

    //==========================================================
    //Inner Helper Classes
    //==========================================================
    @SuppressWarnings("rawtypes")
	private static class OWBeanSOAPConverter
    implements Converter, IOWBOMInternalUseMarker{
        // This map associates a data types with Web Service data types
		final static Map<Class<?>, String> marshallTypeMap = new HashMap<Class<?>, String>();
		/**
		 * Neither this flag nor the same flag in the other converters is read anywhere in the
		 * shown code.
		 */
		final boolean verbose = false;
		
        static {
			// Keys are exact classes: marshal looks values up with getClass(), so a subclass of a
			// listed type gets no entry and falls to the base64 path.
			marshallTypeMap.put(com.dorado.runtime.OWString.class, "xsd:string");
			marshallTypeMap.put(com.dorado.runtime.OWDouble.class, "xsd:double");
			marshallTypeMap.put(com.dorado.runtime.OWInteger.class, "xsd:integer");
			marshallTypeMap.put(com.dorado.runtime.OWFloat.class, "xsd:float");
			marshallTypeMap.put(com.dorado.runtime.OWBoolean.class, "xsd:boolean");
			marshallTypeMap.put(com.dorado.runtime.OWLong.class, "xsd:long");
			marshallTypeMap.put(com.dorado.runtime.OWSet.class, "Set");
			marshallTypeMap.put(com.dorado.runtime.OWVector.class, "List");
			marshallTypeMap.put(com.dorado.runtime.OWHashtable.class, "Dictionary");
			marshallTypeMap.put(com.dorado.runtime.OWBaseVector.class, "BaseList");
			marshallTypeMap.put(com.dorado.runtime.OWBaseHashtable.class, "BaseDictionary");
			marshallTypeMap.put(com.dorado.runtime.OWObject.class, "ObjectWrapper");
			marshallTypeMap.put(String.class, "xsd:string");
			marshallTypeMap.put(Double.class, "xsd:double");
			marshallTypeMap.put(Integer.class, "xsd:integer");
			marshallTypeMap.put(Float.class, "xsd:float");
			marshallTypeMap.put(Boolean.class, "xsd:boolean");
			marshallTypeMap.put(Long.class, "xsd:long");
			marshallTypeMap.put(java.util.Date.class, "xsd:date");
        }

		/**
		 * Writes one bean as an xsi:id attribute, a class element with the canonical class name,
		 * BPAttributes holding OW_KEY, and an element named after the class plus ".Attributes"
		 * with one child per user attribute.
		 */
		public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
			OWBean bean = (OWBean)source;

			Class<?> clazz = bean.getClass();
			StringBuffer buf = new StringBuffer("Exporting " + clazz.getSimpleName());
			// A bean without an XML id is written with id "1", so several such beans share that
			// id.
			writer.addAttribute("xsi:id",bean.getXMLID()==null ? "1" : bean.getXMLID());
			writer.addAttribute("xmlns:xsi","http://www.w3.org/1999/XMLSchema-instance");

			writer.startNode("class");
			writer.setValue(bean.getClass().getCanonicalName());
			writer.endNode();

			writer.startNode("BPAttributes");
			writer.startNode("OW_KEY");
			try { 
				writer.setValue(bean.getKEY());
				buf.append("\n\tKEY :\t").append(bean.getKEY());
			} catch (OWNotImplementedException e) {
				// If the bean has no key, the stack trace is printed and OW_KEY stays empty;
				// marshalling continues with the attributes.
				e.printStackTrace();
			}
			writer.endNode();
			writer.endNode();

			writer.startNode(clazz.getCanonicalName() + ".Attributes");

			// get User attributes
			OWBeanUserAttributes attributes = bean.getUserAttributes(this);
			// loop thru User Attributes
			for (OWAttributeValuePair attr : attributes.values()) {        		

				// Each attribute becomes an element named after the attribute itself, so attribute
				// names must be valid XML element names.
				writer.startNode(attr.getAttributeName());
				Object val = attr.getNewValue(); 
				// OWObject values get three extra children before value: a class marker and the
				// compressed and isByteArray flags, each typed xsd:boolean.
				if (val instanceof OWObject) {
					OWObject owObj = (OWObject) val;
					writer.startNode("class");
					writer.setValue("ObjectWrapper");
					writer.endNode();

					writer.startNode("compressed");
					writer.addAttribute("xsi:type","xsd:boolean");
					writer.setValue(owObj.isCompressed()?"true":"false");
					writer.endNode();

					writer.startNode("isByteArray");
					writer.addAttribute("xsi:type","xsd:boolean");
					writer.setValue(owObj.isByteArrayType()?"true":"false");
					writer.endNode();
				}

				writer.startNode("value");
				// A null value leaves an empty value element with no type attribute.
				if( val != null )
				{
					String type = null;
					try
					{
						Class<?> cls = val.getClass();
						// Example: an Integer maps to "xsd:integer" and is written as text, while
						// a java.util.ArrayList has no entry, so it is typed base64 and, being
						// Serializable, written as a serialized string.
						type = marshallTypeMap.get(cls);
				            			

						if( type != null )
						{
							// Listed OWObject values are serialized to base64 rather than written
							// as text.
							if( val instanceof OWObject )
							{
								writer.addAttribute("xsi:type", "SOAP-ENC:base64");
								writer.setValue(OWXMLConversionUtils.escapeDelimiters(OWObjectToBase64Serializer.getStringFromObject(val)));
							}
							else if( val instanceof OWSet || val instanceof OWVector || val instanceof OWHashtable ||
									val instanceof OWBaseVector || val instanceof OWBaseHashtable )
							{
								// collection values are not written
							}
							else
							{
								// Listed scalar types: the value's toString text, or for dates the
								// OWXMLizer date string, is converted to UTF-8 and tagged with the
								// mapped xsd type.
								writer.addAttribute("xsi:type", type);
								String valString = val.toString();
								if( val instanceof Date ){
									valString = OWXMLizer.getDateString( (Date) val);
					        	}
									
								writer.setValue(OWUTF8Util.convertNativeToUTF8(valString));
							}
						}
						else
						{
							writer.addAttribute("xsi:type", "SOAP-ENC:base64");
							// The base64 type attribute is always added, but only a Serializable
							// value gets text; any other value leaves the element typed and empty.
							if( val instanceof Serializable)
								writer.setValue(OWXMLConversionUtils.escapeDelimiters(OWObjectToBase64Serializer.getStringFromObject(val)));
						}
					}
					catch( Exception e )
					{
						// the value is left out if it cannot be marshalled
					}
				}            
				// Closes value, then the next line closes the attribute's own element, so the
				// nesting balances even when the catch above skipped the content.
				writer.endNode();

				writer.endNode();    
				buf.append("\n\t").append(attr.getAttributeName());
				buf.append(" :\t").append(attr.getNewValue());

			}
			writer.endNode();
		}

		/**
		 * Export only: any attempt to read these elements back through XStream fails.
		 */
		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			// Not needed for the exporter
			throw new java.lang.UnsupportedOperationException("NOT IMPLEMENTED YET");
		}

		@SuppressWarnings("unchecked")
		public boolean canConvert(Class type) {
			// Accepts every OWBean subclass, so if registered it would compete for OWUser and
			// OWSecurityPolicy with the more specific converters.
			return OWBean.class.isAssignableFrom(type);
		}
    }
    
    /*
	 * Converter used by XStream to write an OWUser as an element with
	 * firstName, lastName and userId attributes and nested UserAttrib
	 * elements (name/value).
	 */
    @SuppressWarnings("unused")
	private static class OWUserConverter 
	implements Converter {

    	final boolean verbose = false;
    	
		/**
		 * Writes a user as firstName, lastName and userId attributes followed by UserAttrib
		 * children in fixed order: password, one group per role, enabled, icon; a user with roles
		 * A and B yields five UserAttrib elements.
		 */
		public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) 
		{
			OWUser user = (OWUser)source;
			
			StringBuffer buf = new StringBuffer("Exporting User");
			writer.addAttribute("firstName", user.getFirstName());
			writer.addAttribute("lastName", user.getLastName());			
			writer.addAttribute("userId", user.getUserId());
			buf.append("\n\tuserId :\t").append(user.getUserId());
			buf.append("\n\tfirstName :\t").append(user.getFirstName());
			buf.append("\n\tlastName :\t").append(user.getLastName());
			
			// -------------------------------
			// Start add User Attributes
			// -------------------------------
			// password
			writeUserAttribute("password", user.getPassword(), writer);
			buf.append("\n\tpassword :\t").append(user.getPassword());
			
			// roles/groups
			OWVector roles = user.getRoles();
			// A null role vector writes no group entries; each element must be an OWRole for the
			// cast below, and null entries are skipped.
			if (roles != null) {
				buf.append("\n\tgroups :\t");
				for (int i = 0; i < roles.size(); i++) {
					OWRole role = (OWRole) roles.get(i);
					if (role != null) {
						writeUserAttribute("group", role.getRoleId(), writer);
						buf.append(role.getRoleId()).append(",");
					}
				}
			}
			
			// enabled
			writeUserAttribute("enabled", "true", writer);

			// Default icon for all users
			writeUserAttribute("icon", "RedCell.Images.Contact.Contact", writer);
			// -------------------------------
			// End User Attributes
			// -------------------------------
		}
		
		/*
		 * Helper method writes a UserAttrib element with the given name and value
		 */
		private void writeUserAttribute(String attr, String value, HierarchicalStreamWriter writer)
		{
			// Every call writes a separate empty element, so repeated names such as "group" become
			// sibling elements.
			writer.startNode("UserAttrib");
			writer.addAttribute("name", attr);
			writer.addAttribute("value", value);
			writer.endNode();
		}

		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			// Not needed for the exporter
			throw new java.lang.UnsupportedOperationException("NOT IMPLEMENTED YET");
		}

		@SuppressWarnings("unchecked")
		public boolean canConvert(Class type) {
			// Also matches subclasses of OWUser.
			return OWUser.class.isAssignableFrom(type);
		}
    }

    /*
     * Converter used by XStream to write an OWSecurityPolicy with its
     * permissions and available actions.
     */
    @SuppressWarnings("unused")
	private static class OWSecurityPolicyConverter 
	implements Converter {

    	final boolean verbose = false;
    	
		/**
		 * Writes instanceID and displayName attributes, an OWPermissionCollection element with one
		 * OWPermission per permission, then one Actions element per available action.
		 */
		public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext arg2) {
			OWSecurityPolicy policy = (OWSecurityPolicy)source;
			StringBuffer buf = new StringBuffer("Exporting Security Policy");
			writer.addAttribute("instanceID", policy.getKEY());
			writer.addAttribute("displayName", policy.getDisplayName());
			buf.append("\n\tinstanceID :\t").append(policy.getKEY());
			buf.append("\n\tdisplayName :\t").append(policy.getDisplayName());
			// Start add Permissions
			writer.startNode("OWPermissionCollection");
			// The collection element is written even when the policy has no permission collection,
			// in which case it stays empty.
			OWPermissionCollection pc = policy.getPermCollection();
			if (pc != null) {
				@SuppressWarnings("unchecked")
				Enumeration<OWPermission> iterPerm = pc.elements();
				OWPermission perm;
				while (iterPerm.hasMoreElements()){
					perm = iterPerm.nextElement();
					buf.append("\n\tpermission :");
					writer.startNode("OWPermission");
					writer.addAttribute("principal", perm.getName());
					writer.addAttribute("actions", perm.getActions());
					// roleFlag is written as capitalised "True" or "False", not XML boolean text.
					writer.addAttribute("roleFlag", perm.getRoleFlag()?"True":"False");
					writer.addAttribute("target", perm.getTarget());
					writer.endNode();
					buf.append("\n\t\tprincipal :\t").append(perm.getName());
					buf.append("\n\t\tactions :\t").append(perm.getActions());
				}
			}
			writer.endNode();
			// End add Permissions
			// Start add Actions
			String actionsStr = OWPermissionUtility.getActions(policy.getAvailableActionsMask());
			// The mask is expanded to a comma-separated string and split, so "read,write" gives
			// two Actions elements; an empty string still splits to one empty token, giving one
			// Actions element with an empty actionString.
			for (String val : actionsStr.split(",")) {
				writer.startNode("Actions");
				writer.addAttribute("actionString", val);
				writer.endNode();
			}
			buf.append("\n\tactions :\t").append(actionsStr);
			// End add Actions
		}

		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			// Not needed for the exporter
			throw new java.lang.UnsupportedOperationException("NOT IMPLEMENTED YET");
		}
				
		@SuppressWarnings("unchecked")
		public boolean canConvert(Class type) {
			// Also matches subclasses of OWSecurityPolicy.
			return OWSecurityPolicy.class.isAssignableFrom(type);
		}
    }    
}
