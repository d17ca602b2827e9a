/*
 * A site-survey view for hidden ESSIDs. It requests a single managed-object type, the hidden ESSID
 * entry, and supplies its title, help topic and a panel created on the first getUI call.
 */
package com.melletec.vl.gui.configuration.pm;

import com.melletec.services.UnifiedMORequest;
import com.melletec.vl.mo.pm.VlHiddenESSIDEntry;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"CustomClassloader"})
public class SURBHiddenESSIDSiteSurveyMonitoringView extends VlPerformanceMonitoringView {

	private SURBHiddenESSIDSiteSurveyPanel panel;

	public List<UnifiedMORequest> getManagedObjectRequests() {
		ArrayList<UnifiedMORequest> ret = new ArrayList<UnifiedMORequest>();
		ret.add(0, createRequest(VlHiddenESSIDEntry.class));
		return ret;
	}

	public String getTitle() {
		return i18n.translateString("hiddenESSID");
	}

	public String getHelpTopic() {
		return "ngnms.vl.help.ss_hidden_essid";
	}

	@Override
	public boolean canApply() {
		return false;
	}

	// Marks a long action as starting, then requests the managed objects, passing forceRefresh
	// through.
	public void refresh(boolean forceRefresh) {
		longActionCallback.onStarting("Refreshing ...");
		managedObjectsAccessSupport.requestManagedObjects(collectManagedObjectClasses(), forceRefresh);
	}

	// Lazily creates one panel and returns the same instance on later calls.
	public SURBHiddenESSIDSiteSurveyPanel getUI() {
		if (panel == null) {
			panel = new SURBHiddenESSIDSiteSurveyPanel();
		}
		return panel;
	}

	@Override
	protected void resetCounters() {
		
	}

	@Override
	protected boolean isButtonResetActive() {
		return true;
	}

	@Override
	protected void distributeManagedObjects(List<Object> managedObjects) {

	}
}
