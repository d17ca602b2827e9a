/*
 * Configures the equipment manager's actions, Type filter and query strategy. The no-argument
 * constructor builds its own action list, with Configure as the default, and installs a Type
 * filter listing classes from the supportedEquipment extension point. The maxSelection constructor
 * takes the actions and default from the superclass and does not call setTypeFilterCriteria
 * itself. getDeclaredActions and getDefaultAction return whichever values the chosen constructor
 * stored. Queries go through a new IterableQueryStrategy each time.
 */
package com.melletec.gui.equipmentmanager;

import com.melletec.entitymanager.EntityQueryStrategy;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.generic.EntityManagerFilterCriteria;
import com.melletec.gui.manager.generic.IterableQueryStrategy;
import com.melletec.gui.manager.generic.ManagerAction;
import com.melletec.gui.manager.generic.ManagerFilterCriteria;
import com.melletec.model.ConfigurableEquipment;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.ui.components.ComboItem;

import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Offers every class registered under com.melletec.supportedEquipment that is a
 * ConfigurableEquipment as a Type filter.
 */
public class AllEquipmentManagerConfig extends AbstractEquipmentManagerConfig {

	/**
	 * Logs under the AbstractEquipmentManagerConfig category, not this class.
	 */
	private static final Logger logger = Logger.getLogger(AbstractEquipmentManagerConfig.class);

	public static final Internationalizer ddI18N = Internationalizer
	.getInternationalizer("com.melletec.ddi");

	/**
	 * Keys such as Type and EquipmentManager are looked up in the abstract superclass's bundle.
	 */
	private static final Internationalizer i18n = Internationalizer
	.getInternationalizer(AbstractEquipmentManagerConfig.class);

	private List<ManagerAction> declaredActions;
	private ManagerAction defaultAction;


	public AllEquipmentManagerConfig(int maxSelection) {
		super(maxSelection);
		// The explicit super calls reach the superclass implementations, not the overrides below,
		// which would return these fields while they are still null.
		declaredActions = super.getDeclaredActions();
		defaultAction = super.getDefaultAction();
	}

	public AllEquipmentManagerConfig() {
		declaredActions = new Vector<ManagerAction>();
		// defaultAction is the same object as the second list entry, so Configure is both listed
		// and the default.
		declaredActions.add(new AbstractEquipmentManagerConfig.EquipmentManagerAction("New", 1));
		defaultAction = new AbstractEquipmentManagerConfig.EquipmentManagerAction("Configure", 1);
		declaredActions.add(defaultAction);
		declaredActions.add(new AbstractEquipmentManagerConfig.EquipmentManagerAction("Edit", 1));
		declaredActions.add(new AbstractEquipmentManagerConfig.EquipmentManagerAction("Delete", 1));
		declaredActions.add(new AbstractEquipmentManagerConfig.EquipmentManagerAction("License", 1));
		declaredActions.add(new AbstractEquipmentManagerConfig.EquipmentManagerAction("CutThrough", 1));
		declaredActions.add(new AbstractEquipmentManagerConfig.EquipmentManagerAction("MultipleConfiguration", 1));
		declaredActions.add(new AbstractEquipmentManagerConfig.EquipmentManagerAction("BackupConfiguration", 1));
		declaredActions.add(new AbstractEquipmentManagerConfig.EquipmentManagerAction("Export", 1));
		declaredActions.add(new AbstractEquipmentManagerConfig.EquipmentManagerAction("OpenMap", 1));
		// Relies on filterCriteria already being filled by the implicit superclass constructor.
		setTypeFilterCriteria(ConfigurableEquipment.class);
	}

	protected String getBaseName() {
		return ConfigurableEquipment.class.getName();
	}

	@Override
	protected List<ManagerAction> getDeclaredActions() {
		return declaredActions;
	}

	@Override
	protected ManagerAction getDefaultAction() {
		return defaultAction;
	}

	@SuppressWarnings("unchecked")
	protected void setTypeFilterCriteria(Class<?> baseClass) {
		// Finds the first existing criteria whose attribute is CLASS, so it can be replaced in
		// place.
		final String ATTR_TYPE = "CLASS";
		int typeIndex = -1;
		// Every entry is cast to EntityManagerFilterCriteria, so any other kind of criteria in the
		// list throws ClassCastException.
		for (int i = 0; i < filterCriteria.size(); i++) {
			if (ATTR_TYPE.equals(((EntityManagerFilterCriteria) filterCriteria.get(i)).getAttribute())) {
				typeIndex = i;
				break;
			}
		}

		Vector<Object> items = new Vector<Object>();
		try {
			IExtensionRegistry extensionRegistry = ExtensionRegistryFactory
			.getExtensionRegistry();
			IExtensionPoint extensionPoint = extensionRegistry
			.getExtensionPoint("com.melletec.supportedEquipment");

			// Without the extension point, items stays empty and a Type filter with no choices is
			// still installed.
			if (null != extensionPoint) {

				for (IConfigurationElement element : extensionPoint
						.getConfigurationElements()) {
					String equipmentClassName = element.getAttribute("class");
					// Classes that are not subtypes of baseClass are skipped. A single class that
					// cannot be loaded aborts the whole method through the catch below and leaves
					// filterCriteria untouched.
					if (baseClass.isAssignableFrom(Class.forName(equipmentClassName))) {
						// The combo value is the class name, and its label is that name translated
						// through the ddi bundle.
						items.add(new ComboItem(equipmentClassName, ddI18N.translateString(equipmentClassName)));
					}
				}
			}
		} catch (ClassNotFoundException e) {
			logger.debug("Configuration Error!", e);
			return;
		}

		ManagerFilterCriteria newTypeCriteria = new EntityManagerFilterCriteria(
				i18n.translateString("Type"), ATTR_TYPE,
				2, 3,
				items, false);

		// When no CLASS criteria exists, the new one is inserted at index 1, so the list must
		// already hold at least one entry, or add throws IndexOutOfBoundsException. Otherwise the
		// new criteria keeps the old one's position.
		if (typeIndex < 0) {
			filterCriteria.add(1, newTypeCriteria);
		} else
			filterCriteria.set(typeIndex, newTypeCriteria);
	}

	public String getTitle() {
		return i18n.translateString("EquipmentManager");
	}

	@Override
	public EntityQueryStrategy getQueryStrategy() {
		return new IterableQueryStrategy();
	}

}
