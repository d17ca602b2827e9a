package com.melletec.model.entity;

import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.services.ServiceException;
import com.melletec.util.CachedClassMap;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Singleton class to manage a list of object assemblers
 *
 */
public final class Assemblers {

	private final static Logger logger = Logger.getLogger(Assemblers.class);

	/**
	 * Created on first use by instance(); configure runs once, at that moment.
	 */
	private static Assemblers instance;

	// The map of entity classes to assembler-creating factories
	@SuppressWarnings("unchecked")
	private CachedClassMap<AssemblerFactory> factories;

	private static Assemblers instance() {
		if (instance == null) {
			instance = new Assemblers();
		}
		return instance;
	}

	/**
	 * Retrieve the requested assembly for the specified object by finding a suitable assembler
	 * factory in the factory registry. Returns null if no assembler is available for the
	 * object's class.
	 *
	 * @param obj object to assemble
	 * @param assembler String specifying a type of assembler
	 * @return an Assembly object, or null if no assembler was found
	 * @exception ServiceException if the assembler fails to assemble the object
	 */
	public static <E extends Serializable> Assembly<E> assemble(E obj, String assembler)
			throws ServiceException {
		// Looks the assembler up twice, and each lookup asks the factory for a new assembler.
		// Returns null when no factory covers the object's class. A null obj throws
		// NullPointerException here.
		if (instance().getAssemblerImpl(obj.getClass(), assembler) != null)
			return instance().<E>getAssemblerImpl((Class<? extends E>) obj.getClass(), assembler).getAssembly(obj);
		return null;
	}

	/**
	 * Retrieve the requested assembler for the specified class
	 * 
	 * @param clazz Class
	 * @return an assembler that can assemble instances of this entity
	 */
	public static <E extends Serializable> Assembler<E> getAssembler(Class<? extends E> clazz, String assembler) {
		return instance().getAssemblerImpl(clazz, assembler);
	}

	private Assemblers() {
		super();
		configure();
	}

	/**
	 * Maps each element's targetClass name of the "com.melletec.model.assemblers" extension point to
	 * a new factory instance.
	 */
	private void configure() {
		logger.info("Initializing Assemblers...");
		factories = new CachedClassMap<AssemblerFactory>();
		try {
			IExtensionRegistry extensionRegistry = ExtensionRegistryFactory
					.getExtensionRegistry();
			IExtensionPoint point = extensionRegistry
					.getExtensionPoint("com.melletec.model.assemblers");
			for (IConfigurationElement element : point
					.getConfigurationElements()) {
				try {
					// Populate the factory map
					AssemblerFactory factory = (AssemblerFactory) element
							.createExecutableExtension("class");
					String targetClass = element.getAttribute("targetClass");
					// Put the factory in our factory map
					factories.put(this.getClass().getClassLoader(), targetClass, factory);
				} catch (Exception e) {
					// A failing element is logged and skipped; the elements after it are still
					// registered.
					logger.error("Failed to register assembler factory", e);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		logger.info("Assemblers initialized");
	}

	@SuppressWarnings("unchecked")
	public <E extends Serializable> Assembler<E> getAssemblerImpl(Class<? extends E> clazz, String assembler) {
		
		AssemblerFactory factory = null;
		
		// Only the first value of the map found for the class is used. The assembler string plays
		// no part in choosing the factory; it is only passed on to createAssembler.
		if(factories.findBottomUp(clazz) == null) {
			factory = null;
		}		
		else {
			Collection<AssemblerFactory> itrFactories = factories.findBottomUp(clazz).values();
			if (itrFactories == null || itrFactories.isEmpty()) {
				factory = null;
			} 
			else {
				Iterator<AssemblerFactory> it = itrFactories.iterator();
				if (it != null && it.hasNext()) {
					factory = it.next();
				}
			}
		}	

		return factory != null ? factory.createAssembler(clazz, assembler) : null;

	}

}
