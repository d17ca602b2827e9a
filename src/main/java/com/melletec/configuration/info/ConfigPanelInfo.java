/*
 * Holds a panel's title and class name, both set once by the constructor and never changed.
 */
package com.melletec.configuration.info;

public class ConfigPanelInfo {

    private String panelClassName, title;

    /**
     * Takes the title first, the reverse of the field declaration order.
     */
    public ConfigPanelInfo(String title, String panelClassName) {
        this.title = title;
        this.panelClassName = panelClassName;
    }

    public String getPanelClassName() {
        return panelClassName;
    }

    public String getTitle() {
        return title;
    }

}
