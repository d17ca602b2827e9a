/*
 * Lets a configuration section keep a list of listeners and tell each of them when the section
 * changes or gains a child. It builds editor views through a factory that is handed in at
 * construction.
 */
package com.melletec.gui.configuration;

import java.util.ArrayList;

public abstract class AbstractConfigSection implements ConfigSection {
    private ArrayList<ConfigSectionListener> listeners = new ArrayList<ConfigSectionListener>();
    private ConfigSectionViewFactory viewFactory;

    public AbstractConfigSection( ConfigSectionViewFactory viewFactory ) {
        this.viewFactory = viewFactory;
    }

    public void addConfigSectionListener( ConfigSectionListener listener ) {
        listeners.add( listener );
    }

    public void removeConfigSectionListener( ConfigSectionListener listener ) {
        listeners.remove( listener );
    }

    /**
     * Each call asks the factory again and returns whatever view it creates. No view is kept in
     * this class.
     */
    public ConfigSectionView getConfigEditor() {
        return viewFactory.createView();
    }

    /**
     * Listeners are called in the order they were added. A listener added twice is called twice.
     */
    protected void fireSectionChanged() {
        for ( ConfigSectionListener listener : listeners ) {
            listener.sectionChanged( this );
        }
    }

    /**
     * The position is passed on unchanged, so each listener learns where the new child belongs.
     */
    protected void fireChildSectionAdded( ConfigSection childSection, int position ) {
        for ( ConfigSectionListener listener : listeners ) {
            listener.childSectionAdded( this, childSection, position );
        }
    }
}
