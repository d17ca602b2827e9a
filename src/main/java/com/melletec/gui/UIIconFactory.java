package com.melletec.gui;

import javax.swing.Icon;

import org.apache.log4j.Logger;

/**
 * Subclasses supply icons; the static methods pick the factory registered for the target's class.
 */
public abstract class UIIconFactory {

	private static final Logger logger = Logger.getLogger(UIIconFactory.class);

    public static final int FLAG_PLAIN = 0x0;
    public static final int FLAG_GRAYED = 0x1;
    /**
     * 0x1 and 0x2 are distinct bits, so both can be set as 0x3; FLAG_PLAIN sets none.
     */
    public static final int FLAG_DECORATED = 0x2;

    /**
     * 0x10 and 0x20 do not overlap the flag bits, so FLAG_GRAYED | SIZE_16x16 = 0x11.
     */
    public static final int SIZE_16x16 = 0x10;
    public static final int SIZE_32x32 = 0x20;
    
	public abstract Icon getIconImpl(Object target, int flags);
	public abstract Icon getIconForClassImpl(Class clazz);

	
	/**
	 * Retrieves an icon for the target
	 * @param target
	 * @param flags
	 * @return Icon the icon of specified type
	 */
	public final static Icon getIcon(Object target, int flags) {
		UIIconFactory factory = UIIconFactories.instance().getUIIconFactory(target);
		// Also reached for a null target, which logs "null" and returns null.
		if(factory == null) {
	        logger.debug("No Icon Factory found for: " + (target == null ? "null" : target.getClass().getName()));
	        return null;
		}
		return factory.getIconImpl(target, flags);
	}

	/**
	 * Retrieves an icon for a class
	 * @param clazz
	 * @return Icon the icon for the class
	 */
	public final static Icon getIconForClass (Class clazz) {
		UIIconFactory factory = UIIconFactories.instance().getUIIconFactoryForClass(clazz);
		if(factory == null) {
	        logger.debug("No Icon Factory found for: " + (clazz.getName()));
	        return null;
		}
		return factory.getIconForClassImpl(clazz);
	}
 
	/**
	 * Utility method to retrieve the icon for a class name instead of a class object
	 * @param clazzName
	 * @return Icon the icon for the class
	 */
	public final static Icon getIconForClass (String clazzName) {
		// Class.forName loads and initializes the class; any failure, including an unknown or null
		// name, is logged at debug and gives null.
		try {
			return getIconForClass(Class.forName(clazzName));
		} catch (Exception e) {
			logger.debug("", e);
		}
		return null;

	}
 
}
