package com.melletec.gui;

import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * Loads UIAction extensions from "com.melletec.ui.actions" once and serves them per target class,
 * including actions registered for superclasses.
 */
@SuppressWarnings("unchecked")
public class UIActions {

	private static final Logger logger = Logger.getLogger(UIActions.class);
	
	private HashMap<String, ArrayList<UIAction>> actions;
	/**
	 * Merged, sorted lists per concrete class name. Never invalidated; actions do not change after
	 * configure.
	 */
	private HashMap<String, ArrayList<UIAction>> cache = new HashMap(); //cache of actions by item class name

	private static UIActions singleton; //singleton
		
	/**
	 * singleton is set only after the constructor returns, so if configure throws, the next call
	 * tries again.
	 */
	private static UIActions instance() {
		if (singleton == null) {
			singleton = new UIActions();
		}
		return singleton;
	}	
	
	private UIActions() {
		configure();
	}
	
	private void configure() {
        logger.info("Initializing UIActions...");
        actions = new HashMap<String, ArrayList<UIAction>>();
        IExtensionRegistry extensionRegistry =
            ExtensionRegistryFactory.getExtensionRegistry();
        IExtensionPoint extensionPoint =
            extensionRegistry.getExtensionPoint(
                "com.melletec.ui.actions");
        IConfigurationElement[] elements =
            extensionPoint.getConfigurationElements();
        for (IConfigurationElement element : elements) {
            UIAction uiAction = (UIAction)
                element.createExecutableExtension("class");
            uiAction.setName(element.getAttribute("name"));
            // Raw attribute string, matched against Class.getName(), so nested classes need the
            // Outer$Inner form.
            String targetClass = element.getAttribute("targetClass");
            ArrayList<UIAction> uiActions = actions.get(targetClass);
            if (uiActions == null) {
                uiActions = new ArrayList<UIAction>();
                actions.put(targetClass, uiActions);
           }
            uiActions.add(uiAction);
        }

        Comparator<UIAction> comparator = new UIActionComparator();
        for (ArrayList<UIAction> uiActions : actions.values()) {
            // The comparator reads category.priority, so every loaded action needs a non-null
            // category here.
            Collections.sort(uiActions, comparator);
        }
        logger.info("UIActions initialized");
    }	

	//static API
	public static List<UIAction> getActionForTarget(Object target) {
		return instance().getActionForTargetImpl(target);
	}
	
	/**
	 * Returns the actions that are valid for the given target object.
	 * @param object
	 * @return list of actions
	 */
	private List<UIAction> getActionForTargetImpl (Object object) {
		// target must be non-null; getClass() is called on it.
		return getActionsForClassImpl(object.getClass());
	}

	/**
	 * This method is used to obtain all the actions assigned to the given class.
	 * It also walks up the class inheritance tree to get all of the superclass
	 * item actions in addition to the class own actions.
	 * @param targetClass class to check against.
	 * @return actions for the class.
	 */
	private List<UIAction> getActionsForClassImpl(Class targetClass) {
		// Walks the class and its superclasses up to Object; interfaces are not consulted.
		String className = targetClass.getName();
		ArrayList<UIAction> ret = cache.get(className);

		if (ret == null) {
			ret = new ArrayList<UIAction>();
			do {
				List<UIAction> superClassActions = getActionsForClassNameImpl(targetClass.getName());
				if (superClassActions != null) {
					for (UIAction uiAction : superClassActions) {
						// An action reachable from several classes in the hierarchy is listed
						// once.
						if (!ret.contains(uiAction)) {
							ret.add(uiAction);
						}
					}
				}
			} while ((targetClass = targetClass.getSuperclass()) != null);

			// Merging breaks per-class order, hence the re-sort. Collections.sort is stable, so
			// ties keep subclass actions ahead of superclass ones.
			Collections.sort(ret, new UIActionComparator());
			// The cached list itself is returned; callers changing it change later results.
			cache.put(className, ret);
		}

		return ret;
	}
	
	private List<UIAction> getActionsForClassNameImpl(String className) {
		return (List<UIAction>) actions.get(className);
	}

	/**
	 * Enabled state is read once at build time. A separator goes between adjacent actions with
	 * different category names: A, A, B gives A, A, separator, B.
	 */
	private static JMenu asJMenu(Object target) {
			
    	List<UIAction> uiActions = UIActions.getActionForTarget(target);

    	JMenu ret = new JMenu();
        
        String category = null;
        for (UIAction uiAction : uiActions) {
            if (category == null) {
                category = uiAction.category.name;
            }
            else if (!uiAction.category.name.equals(category)) {
                category = uiAction.category.name;
                ret.addSeparator();
            }
            JMenuItem menuItem = new JMenuItem(uiAction.getName());
            menuItem.setEnabled(uiAction.isEnabled(target));
            menuItem.addActionListener(uiAction.createActionListener(target));
            ret.add(menuItem);
        }
        
        return ret;
     }
    
    private static List<JButton> asJButtons(Class baseClass) {
    	return null;
    }

    /**
     * Comparator which orders UIActions first by category priority, and
     * secondly, within a category, by position
     */
    private static class UIActionComparator implements Comparator<UIAction> {

        /**
         * Ascending by category priority, then position. Compares instead of subtracting, so
         * extreme int values still order correctly.
         */
        public int compare(UIAction o1, UIAction o2) {
            if (o1.category.priority < o2.category.priority) {
                return -1;
            }
            else if (o1.category.priority > o2.category.priority) {
                return 1;
            }
            else {
                if (o1.position < o2.position) {
                    return -1;
                }
                else if (o1.position > o2.position) {
                    return 1;
                }
            }
            return 0;
        }
    }
}
