/*
 * Groups panel descriptions under one title. The panels are kept in insertion order in a list that
 * starts empty and accepts duplicates.
 */
package com.melletec.configuration.info;

import java.util.ArrayList;
import java.util.List;

public class MultipleConfigPanelInfo {

    private String title;
    private List<ConfigPanelInfo> configTabPanels;

    public MultipleConfigPanelInfo(String title) {
        this.title = title;
        configTabPanels = new ArrayList<ConfigPanelInfo>();
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the live list, so callers can add or remove panels directly.
     */
    public List<ConfigPanelInfo> getConfigPanelsInfo() {
        return configTabPanels;
    }

    public void addConfigPanelInfo(ConfigPanelInfo configTabPanelInfo) {
        configTabPanels.add(configTabPanelInfo);
    }

}
