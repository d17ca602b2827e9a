/*
 * Reads the "com.melletec.performance.taskTypes" extension point once, in the static initializer,
 * and indexes each configuration element by its "name" attribute into five static maps. Four maps
 * hold classes (task, handler, lookup, entity handler) and one holds the product line string. The
 * getters read these maps, and createTaskHandler and getLookupByTaskType also instantiate the
 * mapped class through its no-argument constructor.
 */
package com.melletec.performance;

import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtension;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerformanceCollectionTaskUtil {

  /**
   * Every map is keyed by "name", so a later element with the same name overwrites an earlier one.
   */
  private static Map<String, Class> perfTaskTypes; // task class
  private static Map<String, Class> perfTaskHandlers; // handler class
  private static Map<String, Class> perfTaskLookup; // lookup handler
  private static Map<String, Class> perfTaskEntityHandlers; // entity handler class
  private static Map<String, String> perfTaskProductLines; // product line

  static {
    IExtensionRegistry extensionRegistry = ExtensionRegistryFactory.getExtensionRegistry();
    IExtensionPoint taskTypesExtensionPoint = extensionRegistry.getExtensionPoint( "com.melletec.performance.taskTypes" );
    IExtension[] extensions = taskTypesExtensionPoint.getExtensions();

    perfTaskTypes = new HashMap<String, Class>();
    perfTaskHandlers = new HashMap<String, Class>();
    perfTaskLookup = new HashMap<String, Class>();
    perfTaskEntityHandlers = new HashMap<String, Class>();
    perfTaskProductLines = new HashMap<String, String>();

    for ( IExtension extension : extensions ) {
      IConfigurationElement[] configElements = extension.getConfigurationElements();
      for ( int i = 0; i < configElements.length ; i++ ) {
        // The puts run in order, so a ClassNotFoundException on "lookupClass" leaves that name in
        // perfTaskTypes and perfTaskHandlers but not in the last three maps. The exception is
        // printed and the loop moves on.
        try {
          String name = configElements[i].getAttribute( "name" );
          perfTaskTypes.put ( name, Class.forName( configElements[i].getAttribute( "class" ) ) );
          perfTaskHandlers.put( name, Class.forName( configElements[i].getAttribute( "handlerClass" ) ) );
          perfTaskLookup.put( name, Class.forName( configElements[i].getAttribute( "lookupClass" ) ) );
          perfTaskEntityHandlers.put( name, Class.forName( configElements[i].getAttribute( "entityHandlerClass" ) ) );
          perfTaskProductLines.put( name, configElements[i].getAttribute( "productLine" ) );

        } catch ( ClassNotFoundException cnfe ) {
          cnfe.printStackTrace();
        }
      }
    }
  }

  /**
   * Returns a new list of the names whose "class" attribute resolved, in unspecified HashMap
   * order.
   */
  public static List<String> getAvailableTaskTypes() {
    return new ArrayList<String>( perfTaskTypes.keySet() ); 
  }

  /**
   * For an unknown type the map returns null and newInstance throws NullPointerException. That
   * exception, like a failed instantiation or cast, is caught and printed, and the method returns
   * null.
   */
  public static PerformanceCollectionTaskHandler createTaskHandler( String taskType ) {
    PerformanceCollectionTaskHandler handlerInstance =  null;
    try {
      Class handlerClass = getTaskTypeHandlerClassByType( taskType );
      handlerInstance = (PerformanceCollectionTaskHandler)handlerClass.newInstance();
    }
    catch ( Exception e ) {
      e.printStackTrace();
    }
    return handlerInstance;
  }

  public static Class getTaskClassByType( String taskType ) {
    // TODO: implement
    throw new RuntimeException( "Not yet implemented" );
  }

  public static String getTaskTypeByClass( Class taskClass ) {
    // TODO: implement
    throw new RuntimeException( "Not yet implemented" );
  }

  public static Class getTaskTypeHandlerClassByType( String taskType ) {
    return perfTaskHandlers.get( taskType );
  }

  public static Class getTaskLookupClassByType( String taskType ) {
    return perfTaskLookup.get( taskType );
  }

  public static Class getTaskEntityHandlerClassByType( String taskType ) {
    return perfTaskEntityHandlers.get( taskType );
  }

  public static String getTaskProductLineByType( String taskType ) {
    return perfTaskProductLines.get( taskType );
  }

  /**
   * Follows the same pattern as createTaskHandler: it returns null for an unknown type or when
   * building the lookup fails.
   */
  public static PerformanceCollectionLookup getLookupByTaskType( String taskType ) {
    PerformanceCollectionLookup lookupInstance =  null;
    try {
      Class lookupClass = getTaskLookupClassByType( taskType );
      lookupInstance = (PerformanceCollectionLookup)lookupClass.newInstance();
    }
    catch ( Exception e ) {
      e.printStackTrace();
    }
    return lookupInstance;
  }

}
