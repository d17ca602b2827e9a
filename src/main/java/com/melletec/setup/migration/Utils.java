package com.melletec.setup.migration;

import com.melletec.plugin.impl.PluginScanner;
import com.melletec.setup.migration.backup.Attribute;
import com.melletec.setup.migration.backup.ObjectType;
import com.melletec.setup.migration.config.ExportDefinition;
import com.melletec.setup.migration.config.ExportDefinitionConverter;
import com.melletec.setup.migration.config.IncludeClass;
import com.melletec.util.JarResources;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.hibernate.EntityMode;
import org.hibernate.metadata.ClassMetadata;

/**
 * Some utility methods used during migration process
 */
public abstract class Utils {

    private static final TrivialLogger log = TrivialLogger.getLogger(Utils.class);

    /**
     * Has defined path and filename for meta information of a backup
     */
    public static final String METAINF_FILE = "META-INF/meta-inf.xml";
    /**
     * Has defined filename for the export definitions
     */
    public static final String EXPORTDEF_FILE = "export-def.xml";
    /**
     * Has defined filename for the transformations
     */
    public static final String TRANSFORM_FILE = "transform.xsl";
    /**
     * Has defined filename for the backup
     */
    public static final String BACKUP_FILE = "backup.xml";

    /**
     * Create a Objectype by a given object and its entity-mappings-metadata
     * @param bean object who should be backuped
     * @param classMetadata metainformations to the given object
     * @return objectType
     */
    public static ObjectType createObjectType(Object bean, ClassMetadata classMetadata) {
        ObjectType type = new ObjectType();
        // The type name comes from the bean's runtime class, while setters are looked up on the
        // mapped POJO class from the metadata.
        type.setType(bean.getClass().getName());
        String[] propertyNames = classMetadata.getPropertyNames();
        List<Attribute> attributes = type.getAttributes();
        Class clasz = classMetadata.getMappedClass(EntityMode.POJO);
        for (int j = 0; j < propertyNames.length; j++) {
            Method setter = getSetter(clasz, propertyNames[j]);
            if ((setter != null) && Modifier.isPublic(setter.getModifiers())) {
                Utils.log.debug("property " + propertyNames[j] + " added");
                Attribute attribute = new Attribute();
                attribute.setName(propertyNames[j]);
                attributes.add(attribute);
            } else {
                Utils.log.debug("property " + propertyNames[j] + " excluded (setter is not public)");
            }
        }
        return type;
    }

    /**
     * Create a objectType for a given included class
     * @param includedClass class definition with optional include/exclude attribute lists
     * @return objectType
     * @throws ExportException if no mapping exists for the class
     */
    public static ObjectType createObjectType(IncludeClass includedClass) throws ExportException {
        Utils.log.info("creating objectType for class " + includedClass.getName(), null);
        ClassMetadata classMetadata = HibernateUtil.getClassMetadata(includedClass.getName());
        if(classMetadata == null){
        	throw new ExportException("mapping for entity " + includedClass.getName() + " not found!");
        }
        String[] propertyNames = classMetadata.getPropertyNames();
        Class clasz = classMetadata.getMappedClass(EntityMode.POJO);
        
        boolean hasAttributes = includedClass.hasAttributes();
        HashSet<String> excludeAttr = includedClass.getExcludeAttr();
        HashSet<String> includeAttr = includedClass.getIncludeAttr();
        
        ObjectType objectType = new ObjectType();
        objectType.setType(includedClass.getName());
        List<Attribute> attributes = objectType.getAttributes();
        
        for (int j = 0; j < propertyNames.length; j++) {
        	// export default
        	if(!hasAttributes){
        		addAttribute(clasz, attributes, propertyNames[j]);
        		continue;
        	}

        	// check against include list
        	if(!includeAttr.isEmpty() && includeAttr.contains(propertyNames[j])){
        		addAttribute(clasz, attributes, propertyNames[j]);
        		continue;
        	}
        	
            // process exclude list
        	if(!excludeAttr.isEmpty() && !excludeAttr.contains(propertyNames[j])){
        		addAttribute(clasz, attributes, propertyNames[j]);
        		continue;
        	}
        }
        return objectType;
    }
    
    private static void addAttribute(Class clasz, List<Attribute> attributes, String propertyName){
        Method setter = getSetter(clasz, propertyName);
        if ((setter != null) && Modifier.isPublic(setter.getModifiers())) {
            Utils.log.debug("property " + propertyName + " added");
            Attribute attribute = new Attribute();
            attribute.setName(propertyName);
            attributes.add(attribute);
        } else {
            Utils.log.debug("property " + propertyName + " excluded (setter is not public)");
        }
    	
    }

    /**
     * Get a setter by name for a given Class
     * @param clazz class to search
     * @param property property name
     * @return Method which must have setter syntax
     */
    public static Method getSetter(Class clazz, String property) {
        String setterName = getSetterName(property);
        // getMethods covers public methods, inherited ones included. The first method with a
        // matching name wins, whatever its parameters, so among overloads the choice follows
        // reflection order.
        Method[] methods = clazz.getMethods();
        for (Method method : methods) {
            if (method.getName().equals(setterName)) {
                return method;
            }
        }
        return null;
    }

    /**
     * Build the setter name for a property
     * @param property property name
     * @return returns a string with setter syntax
     */
    private static String getSetterName(String property) {
        // For example, "name" becomes "setName". An empty property name throws
        // StringIndexOutOfBoundsException.
        return "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
    }

    /**
     * create a xstream object
     * @return configured xstream
     */
    private static XStream createXStream()
    {
    	XStream xStream = new XStream(new DomDriver());
        xStream.alias("export-definition",  ExportDefinition.class);
        xStream.alias("include-class", IncludeClass.class);
        // The list elements of exclude-attr and include-attr are read as plain strings.
        xStream.alias("exclude-attr", String.class);
        xStream.alias("include-attr", String.class);
        xStream.registerConverter(new ExportDefinitionConverter());
        return xStream;
    }

    /**
     * convert a xml file to a ExportDefinition object
     * @param xmlFile file to read
     * @return export-def
     * @throws FileNotFoundException
     */
    private static ExportDefinition unmarshall(File xmlFile) throws FileNotFoundException{
        XStream xStream = createXStream();
        return (ExportDefinition) xStream.fromXML(new FileReader(xmlFile));
    }

    /**
     * convert a InputStream to a ExportDefinition object
     * @param input stream to read
     * @return export-def
     * @throws FileNotFoundException
     */
    private static ExportDefinition unmarshall(InputStream input) throws FileNotFoundException{
        XStream xStream = createXStream();
        return (ExportDefinition) xStream.fromXML(input);
    }
    
    /**
     * returns a array with current installed export-def(s)
     * @return ExportDefinition[]
     * @throws IOException
     */
    public static ExportDefinition[] getExportDefinitions() throws IOException {
        log.info("Preparing...");
        log.info("TASK:Preparing...");
        
        StringBuffer path = new StringBuffer();
        path.append(System.getenv("SERVER_DEPLOY_PATH")).append(File.separator).append(System.getenv("PLUGIN_PATH"));
        List<String> modules = PluginScanner.scanFolderForJaredTextResources( path.toString()	, EXPORTDEF_FILE);

        ExportDefinition[] results = new ExportDefinition[modules.size()];
        
        int i = 0;
        for ( String module : modules )
        {
            // Index 0 is reserved for the module named "core" (case-insensitive), so it always
            // comes first; every other module follows in scan order. The array
            // has exactly one slot per module found.
            ExportDefinition expDef = unmarshall(new ByteArrayInputStream(module.getBytes()));
            // tricky insert part.. core...first
            log.info("PROG:" + progress(i + 1, results.length));
        	if("core".equalsIgnoreCase(expDef.getModule())) {
        		System.arraycopy(results, 0, results, 1, i++);
        		results[0] = expDef;
        	} else
        		results[i++] = expDef;
        }
        return results;
    }
    
    /**
     * read transformations out of a given path and attach them
     * to a HashMap with modulename as key
     * @param path location where the transformations located
     * @return Map
     */
	public static Map<String, List<Object>> getTransformations(String path) {
		log.info("PROG:0");
		HashMap<String, List<Object>> map = new HashMap<String, List<Object>>();
        try{
			File files[] = new File(path).listFiles();
			// listFiles returns null for a missing path or a non-directory, and then an empty map
			// is returned.
			if ( files == null )
				return map;
                        int count = 0;
			for (File file : files)
			{
				// Jar
				if (file.isFile() && file.getName().toLowerCase().endsWith("jar") )
				{
					JarResources jarResources = new JarResources(file.getAbsolutePath());
					byte[] config = jarResources.getResource(EXPORTDEF_FILE);
					
					if ( config != null ) {
						ExportDefinition expDef = unmarshall(new ByteArrayInputStream(config));
						
						byte[] transf = jarResources.getResource(TRANSFORM_FILE);
                        
                        if ( transf != null ) {
                            // Each map value holds exactly two entries: the module version at
                            // index 0 and the raw transform.xsl bytes at index 1.
                            ArrayList<Object> list = new ArrayList<Object>(2);
                            list.add(expDef.getVersion());
                            list.add(transf);
                            // Jars without transform.xsl are left out. A later jar with the same
                            // module name replaces the earlier entry.
                            map.put(expDef.getModule(), list);
                        }
					}
                } else if ( file.isDirectory() ) {
                }
                // Every directory entry advances the count, not only jars, so progress reaches 100
                // after the last entry.
                log.info("PROG:" + progress(++count, files.length));
				
			}
			
			return map;
        } catch(Exception e) {
        	log.error("", e);
        	// Any failure, including a malformed export-def, is logged and rethrown unchecked, so
        	// callers get no partial map.
        	throw new RuntimeException(e);
        }
	}
    
	
	/**
	 * calc overall progress in percent
	 * @param count current round
	 * @param size total rounds
	 * @return percent
	 */
    public static int progress(int count, int size) {
    	// Float division avoids integer truncation to 0. Example: progress(3, 4) = 75. With size 0
    	// the result is 0 for count 0 (NaN) and Integer.MAX_VALUE for a positive count (Infinity).
    	return (int)(( (float)count/(float)size) * 100);
    }
    
    /**
     * Open a database connection using hibernate.properties
     * @return handler for db access
     * @throws Exception
     */
    public static Connection getDBConnection() throws Exception {

    	StringBuffer path = new StringBuffer();
        // If SERVER_DEPLOY_PATH is unset, StringBuffer appends the text "null" into the path.
        path.append(System.getenv("SERVER_DEPLOY_PATH")).append(File.separator).append("hibernate.properties");
        
        Properties props = new Properties();
		props.load(new FileInputStream(path.toString()));
		log.info("Aquire a connection to the database");
		String driver = props.getProperty("hibernate.connection.driver_class");
		String url = props.getProperty("hibernate.connection.url");
		String userName = props.getProperty("hibernate.connection.username");
		String passwd = props.getProperty("hibernate.connection.password");
		// load the driver
		log.info("Making a test connection using hibernate.properties");
		// The driver class is loaded explicitly before DriverManager is asked for a connection.
		Class.forName(driver);
		Connection con = DriverManager.getConnection(url, userName,	passwd);
		log.info("Connection to database succesfull");

		// The caller owns the returned connection and must close it.
		return con;
    }
}
