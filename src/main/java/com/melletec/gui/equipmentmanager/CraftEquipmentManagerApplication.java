/*
 * Opens the craft equipment manager. initEntities keeps the first managerTypes extension entry
 * whose managerName starts with Craft, and createView instantiates that entry's config class
 * inside an EntityManagerView. The view hides the navigator and refresh controls. On getUI it
 * schedules a background job that reruns the query every five seconds while the form is showing or
 * the main frame is marked made-invisible. If the config is missing or cannot be instantiated,
 * createView returns null.
 */
package com.melletec.gui.equipmentmanager;

import com.melletec.craft.CraftMain2;
import com.melletec.gui.Application;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.manager.generic.EntityManagerForm;
import com.melletec.gui.manager.generic.EntityManagerView;
import com.melletec.gui.manager.generic.InvalidFilterValueException;
import com.melletec.gui.manager.generic.TypeManagerView;
import com.melletec.plugin.ExtensionRegistryFactory;
import com.melletec.plugin.IConfigurationElement;
import com.melletec.plugin.IExtensionPoint;
import com.melletec.plugin.IExtensionRegistry;
import com.melletec.ui.platform.UIBackgroundJob;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class CraftEquipmentManagerApplication implements Application {

	/**
	 * Logs under the TypeManagerView category, and texts come from EquipmentManagerApplication's
	 * bundle.
	 */
	private static Logger logger = Logger.getLogger(TypeManagerView.class);

	private static final Internationalizer i18n = Internationalizer
	.getInternationalizer(EquipmentManagerApplication.class);

	EntityManagerView view;

	private Map<String, Class<? extends EntityManagerConfig>> entityConfigClassesByEntityType = new HashMap<String, Class<? extends EntityManagerConfig>>();

	/**
	 * Set by initEntities. If no Craft entry exists it stays null, the map lookup gives null, and
	 * newInstance throws the NullPointerException caught below.
	 */
	String entityType;

	public View createView() {
		initEntities();
		try {
			view = new EntityManagerView(
					(EntityManagerConfig) entityConfigClassesByEntityType.get(
							entityType).newInstance()) {

				// Polls the query every 5 seconds while the form is showing
				UIBackgroundJob performQuery = new UIBackgroundJob() {
					public void run() {
						try {
							// Waits five seconds before the first query, so the first refresh
							// comes five seconds after getUI schedules the job.
							Thread.sleep(5000);
							// Since && binds tighter than ||, the loop continues while the form is
							// showing, or while the main frame exists and is made invisible.
							while (form.isShowing() || CraftMain2.mainFrame!=null && CraftMain2.mainFrame.isMadeInvisible()) {
								performQuery();
								Thread.sleep(5000);
							}
						} catch (InterruptedException ie) {
							// An interrupt or any other exception ends the polling loop; both are
							// only logged at info.
							CraftEquipmentManagerApplication.logger.info("Retrive interrupted", ie);
						} catch (Exception e) {
							CraftEquipmentManagerApplication.logger.info("Retrive quited", e);
						}
					}
				};

				public JComponent getUI() {
					// Stores the form in the inherited field that the polling job reads.
					form = (EntityManagerForm) super.getUI();
					form.getNavigatorPanel().setVisible(false);
					form.getBtnRefresh().setVisible(false);
					// Repeated getUI calls do not reschedule a job that is pending or running; a
					// finished job is scheduled again.
					if(!performQuery.isScheduled() && !performQuery.isAlive()){
						performQuery.schedule();
					}
					return form;
				}
				public void performQuery() {
					// An invalid filter skips only this query. Throwables from the mediator are
					// logged and swallowed, so neither ends the polling loop.
					saveSettings();
					if (null != filterView) {
						try {
							filterView.prepareFilter();
						} catch (InvalidFilterValueException ifve) {
							CraftEquipmentManagerApplication.logger.error(ifve, ifve);
							return;
						}
					}
					try {
						mediator.performQuery();
					} catch (Throwable t) {
						CraftEquipmentManagerApplication.logger.error(t, t);
					}
				}
			};
		} catch (NullPointerException e) {
			logger.error("Plugin Error!", e);
			return null;
		} catch (InstantiationException e) {
			logger.error("Plugin Error!", e);
			return null;
		} catch (IllegalAccessException e) {
			logger.error("Plugin Error!", e);
			return null;
		}
		return view;
	}

	public void initEntities() {

		try {
			IExtensionRegistry extensionRegistry = ExtensionRegistryFactory
					.getExtensionRegistry();
			IExtensionPoint extensionPoint = extensionRegistry
					.getExtensionPoint("com.melletec.managerTypes");

			if (null != extensionPoint) {

				for (IConfigurationElement element : extensionPoint.getConfigurationElements()) {
					String crtManagerName = element.getAttribute("managerName");
					if(crtManagerName.startsWith("Craft")){
						entityType = element.getAttribute("entityType");

						String entityConfigClass = element.getAttribute("entityConfigClass");

						Class<? extends EntityManagerConfig> clazz = (Class<? extends EntityManagerConfig>) Class
						.forName(entityConfigClass);
						this.entityConfigClassesByEntityType.put(entityType, clazz);
						// Stops at the first Craft entry, so any later Craft entries are ignored.
						return;
					}
				}
			}
		} catch (ClassNotFoundException e) {
		}
	}

	public KeyStroke getAccelerator() {
		return null;
	}

	public Icon getIcon() {
		return null;
	}

	public int getMnemonic() {
		return 0;
	}

	public String getName() {
		return i18n.translateString("CraftEquipmentManagerApplication");
	}

	public String getTitle() {
		return i18n.translateString("CraftEquipmentManager");
	}

	/**
	 * Offered in craft mode only, never in enterprise mode, and as a single instance.
	 */
	public boolean isCraftAllowed() {
		return true;
	}

	public boolean isEnterpriseAllowed() {
		return false;
	}

	public boolean isMultiInstance() {
		return false;
	}

}
