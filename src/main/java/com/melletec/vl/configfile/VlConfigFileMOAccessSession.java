/*
 * Builds managed objects from a parsed VlConfigFile by matching the SNMP OIDs annotated on their
 * getters to the keys of config-file rows. fetchObject picks a table or scalar processor depending
 * on whether the class carries SNMPTableEntry, and registers one Setter per annotated getter. The
 * processor then creates objects, converts each row value with the converter mapped to the
 * annotation's type, and removes each consumed row from the file. Results are cached per class
 * until close, which clears the cache and logs the rows nothing consumed.
 */
package com.melletec.vl.configfile;

import com.melletec.mediation.AbstractMOAccessSession;
import com.melletec.mediation.MediationException;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPTableEntry;
import com.melletec.protocols.Protocol;
import com.melletec.util.BeanUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class VlConfigFileMOAccessSession extends AbstractMOAccessSession {
	private static final Logger log = Logger.getLogger(VlConfigFileMOAccessSession.class);
	
	/**
	 * Converter lookup goes through TYPE_2_CONVERTER_MAP, keyed by the annotation's type number
	 * rather than by these constants.
	 */
	public static final int FIELD_TYPE_NULL= 0;
	 
	public static final int FIELD_TYPE_STRING= 1;
	public static final int FIELD_TYPE_BYTES= 2;
	 
	public static final int FIELD_TYPE_UINT8= 3;
	public static final int FIELD_TYPE_INT8= 4;
	 
	public static final int FIELD_TYPE_UINT16= 5;	
	public static final int FIELD_TYPE_INT16= 6;
	 
	public static final int FIELD_TYPE_UINT32= 7;
	public static final int FIELD_TYPE_INT32= 8;
	 
	public static final int FIELD_TYPE_IPADDR= 9;
	public static final int FIELD_TYPE_MAC= 10;
	 
	public static final int FIELD_TYPE_TIME= 11;
	public static final int FIELD_TYPE_DATE= 12;
	
	/**
	 * Keyed by SNMPParameter.type(); a type with no entry, e.g. 3, makes conversion throw
	 * MediationException; repeated puts for one key just replace the converter with the same one.
	 */
	public static final HashMap<Integer, Converter> TYPE_2_CONVERTER_MAP= new HashMap<Integer, Converter>();	
	
	static {
		ConverterFactory factory= ConverterFactory.getInstance();
		
		TYPE_2_CONVERTER_MAP.put(new Integer(2), factory.integerConverter());
		TYPE_2_CONVERTER_MAP.put(new Integer(2), factory.integerConverter());
		TYPE_2_CONVERTER_MAP.put(new Integer(6), factory.stringConverter());
		TYPE_2_CONVERTER_MAP.put(new Integer(64), factory.stringConverter());
		TYPE_2_CONVERTER_MAP.put(new Integer(65), factory.integerConverter());
		TYPE_2_CONVERTER_MAP.put(new Integer(65), factory.integerConverter());
		TYPE_2_CONVERTER_MAP.put(new Integer(66), factory.longConverter());
		TYPE_2_CONVERTER_MAP.put(new Integer(112), factory.macAddressConverter());
		TYPE_2_CONVERTER_MAP.put(new Integer(-128), factory.stringConverter());
	}
	
	
	/**
	 * Per-class result lists, filled by fetchObject and emptied by close; needed because fetching
	 * removes rows, so building the same class again would find nothing.
	 */
	private HashMap<Class, List> cache;
	private VlConfigFile configFile;

	public VlConfigFileMOAccessSession(VlConfigFile configFile) {
		this.configFile= configFile;
		this.cache= new HashMap<Class, List>();
	}

	public <T> List<T> fetchObject(String networkResource, Class<T> moClass, String[] includedProperties, String instanceQuery)
															throws MediationException {
		log.debug("fetching object for MO [" + moClass.getName() + "]");
		String moClassName= moClass.getName();
		// A cache hit returns the stored list itself, ignoring includedProperties and
		// instanceQuery.
		List<T> entries= cache.get(moClass);
		if (entries != null) {
			return entries;
		}

		Processor processor= null;
    	
    	SNMPTableEntry tableEntry= moClass.getAnnotation(SNMPTableEntry.class); 
    	if (null != tableEntry) {
    		log.debug("Class [" + moClass.getName() + "] is a SNMPTableEntry MO");
    		String oid= tableEntry.entryOID();
    		String[] indexes= tableEntry.indexColumns();
    		// Only a single index column is supported; a class with several index columns gets an
    		// empty list, which is not cached.
    		if (1 != indexes.length) {
    			log.error("MO [" + moClass.getName() + "] uses multiple indexes. Don't know how to extract it from config file!");
    			return Collections.emptyList();
    		}
    		String indexProperty= indexes[0];
    		processor= new TableEntryProcessor(oid, indexProperty);
    	} else {
    		log.debug("Class [" + moClass.getName() + "] is a scalar MO");
    		processor= new ScalarProcessor();
    	}
    	
		// Each annotated getter must have a matching setter; any exception raised while looking
		// one up is reported as a missing setter, without the original cause.
		for (Method getter : BeanUtils.getPropertyGetters(moClass))
		{
			SNMPParameter snmpParam= getter.getAnnotation(SNMPParameter.class);
			if (null != snmpParam) {
				try {
					String propertyName= BeanUtils.getPropertyNameFromGetter(getter);
					Method setterMethod= BeanUtils.getSetter(moClass,propertyName);
					
					String oid= snmpParam.OID();
					int type= snmpParam.type();
					
					processor.analyseSetter(propertyName, oid, type, setterMethod);
				} catch (Exception e) {
					throw new MediationException("No setter found for annotated getter: "+getter.getDeclaringClass().getName()+"."+getter.getName());
				}
			}
		}
		
		// Runs only after every setter is registered, since the table processor needs indexOID,
		// which analyseSetter sets.
		entries= processor.process(configFile, moClass);
		
		cache.put(moClass, entries);

		log.debug("Fetched object for MO [" + moClass.getName() + "]. No of created entries:" + entries.size());
		return entries;
	}
	
	public void commitObject(String networkResource, Object mo, String[] includedProperties) throws MediationException {
		 throw new UnsupportedOperationException("Commit not supported");
	 }

	public Class<? extends Protocol> getProtocol() {
		return VlConfigFileProtocol.class;
	}

	/**
	 * Rows still present here were not matched by any class fetched in this session; they are
	 * dumped at warn level.
	 */
	public void close() {
		cache.clear();
		
		int unprocessedRowCount= configFile.rowCount();
		if (unprocessedRowCount> 0) {
			log.warn("Not all lines from the device config file were processed! Dumping unprocessed content:\n" + configFile.rowsToString());
		}
	}

	/**
	 * Pairs an annotation's type number with the reflective setter that receives the converted
	 * value.
	 */
	private static class Setter {
		private final int type;
		private final Method setter;
		
		public Setter(int type, Method setter) {
			this.type= type;
			this.setter= setter;
		}
		
		public void setValue(Object object, String value) throws MediationException {
			//need to convert the value to the appropriate type for the setter to be able to be set correctly
			Object convertedValue= convertValue(value);
			
			try {
				Object[] args= new Object[]{convertedValue};
				// A setter whose parameter type does not fit the converted value, e.g. a Long
				// setter given the Integer from type 2, fails here and is wrapped in
				// MediationException.
				setter.invoke(object, args);
			} catch (Exception e) {
				throw new MediationException("MO [" + object.getClass().getName() + "] Could not invoke setter [" + setter.getName() + "] with value [" + value + "] of type " + convertedValue.getClass().getName() + ".");
			}
		}
		
		private Object convertValue(String value) throws MediationException {
			Converter converter= TYPE_2_CONVERTER_MAP.get(type);
			if (null == converter) {
				throw new MediationException("Could not find a Converter associated for type " + type + " when trying to convert value [" + value + "] for setter [" + setter + "]");
			}
			Object convertedValue= converter.convert(value);
			
			return convertedValue;
		}
		
	}
	
	private static abstract class Processor {
		/**
		 * Maps each annotated OID to its Setter; when two getters share an OID, the last one
		 * registered wins.
		 */
		protected final HashMap<String, Setter> oid2setter= new HashMap<String, Setter>();
		
		void analyseSetter(String propertyName, String oid, int type, Method setterMethod)
		{
			Setter setter= new Setter(type, setterMethod);
			oid2setter.put(oid, setter);
		}
		
		abstract <T> List<T> process(VlConfigFile configFile, Class<T> moClass) throws MediationException;
	}
	
	private static class ScalarProcessor extends Processor {
		private ScalarProcessor() {
		}
		
		<T> List<T> process(VlConfigFile configFile, Class<T> moClass) throws MediationException {
			// Each OID is looked up as a scalar instance key, oid + ".0", e.g.
			// "1.3.6.1.4.1.12394.1.1.8.3" becomes "1.3.6.1.4.1.12394.1.1.8.3.0". One object is
			// returned even when no row matches, with its fields left at their defaults.
			List<T> entries= Collections.emptyList();

			Set<String> oids= oid2setter.keySet();
			T moClassObj= null;
			try {
				moClassObj= moClass.newInstance();
			} catch (Exception e) {
				throw new MediationException("Could not create a new instance of scalar MO " + moClass.getName(), e);
			}
			for (String oid : oids) {
				String key= oid + ".0";
				
				VlConfigFile.Row row= configFile.getRow(key);
				if (null != row) {
					String value= row.getValue();
					
					Setter setter= oid2setter.get(oid);
					setter.setValue(moClassObj, value);
					
					configFile.removeRow(row);
				}
			}

			if (null != moClassObj) {
				entries= new ArrayList<T>(1);
				entries.add(moClassObj);
			}
			
			return entries;
		}
		
	}
	
	private static class TableEntryProcessor extends Processor {
		private final String indexProperty;
		private final String tableOID;
		/**
		 * Set when a registered property's name equals indexProperty, ignoring case; it stays null
		 * when no annotated getter matches.
		 */
		private String indexOID;
		
		public TableEntryProcessor(String tableOID, String indexProperty) {
			super();
			this.tableOID= tableOID;
			this.indexProperty = indexProperty;
		}
		
		void analyseSetter(String propertyName, String oid, int type, Method setterMethod) {
			super.analyseSetter(propertyName, oid, type, setterMethod);
			
			if (indexProperty.equalsIgnoreCase(propertyName)) {
				indexOID= oid;
			}
		}
		
		<T> List<T> process(VlConfigFile configFile, Class<T> moClass) throws MediationException {
			List<T> entries= new ArrayList<T>();

			//first, provide a list with all properties which correspond to index OIDs
			List<VlConfigFile.Row> rowsForIndexProperties= configFile.getRows(indexOID);
			
			for (VlConfigFile.Row row : rowsForIndexProperties) {
			
				String suffix= row.getKey().substring(indexOID.length());

				Set<String> oids= oid2setter.keySet();
				T moClassObj= null;
				for (String oid : oids) {
					String propertyKey= oid + suffix;
					
					VlConfigFile.Row propertyRow= configFile.getRow(propertyKey);
					if (null != propertyRow) {
						String value= propertyRow.getValue();

						Setter propertySetter= oid2setter.get(oid);
						// The object is created lazily on the first matching property; the index
						// OID is among the registered OIDs, so its own row usually triggers
						// creation.
						if (null == moClassObj) { //if the object has not been initialized, initialize it
							try {
								moClassObj= moClass.newInstance();
							} catch (Exception e) {
								throw new MediationException("Could not create a new instance of TableEntry MO " + moClass.getName(), e);
							}
						}
						propertySetter.setValue(moClassObj, value);
						
						configFile.removeRow(propertyRow);
					}
				}
				entries.add(moClassObj);
			}

			return entries;
		}
		
	}
	
}
