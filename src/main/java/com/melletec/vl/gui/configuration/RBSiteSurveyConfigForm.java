/*
 * Provides the RBS site survey configuration page as a UnifiedMOsConfigForm whose UI is a new
 * RBSiteSurveyPanel. It requests no managed objects, reports that it cannot apply changes and asks
 * for a forced refresh.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.configuration.UnifiedMOsConfigForm;
import com.melletec.services.UnifiedMORequest;

import java.util.ArrayList;
import java.util.List;

/*******************************************************************
 * This class represents RBS Site Survey Configuration page.
 * 
 ******************************************************************/
public class RBSiteSurveyConfigForm extends UnifiedMOsConfigForm<RBSiteSurveyPanel> {

    protected List<? extends UnifiedMORequest> getManagedObjectRequests() {
        // An empty list, so the form issues no managed object requests for this page.
        List<UnifiedMORequest> moRequests = new ArrayList<UnifiedMORequest>(0);
        return moRequests;
    }

    @Override
    protected RBSiteSurveyPanel initUIComponent() {
        RBSiteSurveyPanel rbSiteSurveyPanel = new RBSiteSurveyPanel();
        return rbSiteSurveyPanel;
    }

    public String getHelpTopic() {
        return "ngnms.vl.help.rb_site_survey";
    }

    public boolean canApply() {
        return false;
    }

    public boolean forceRefresh() {
        return true;
    }
}
