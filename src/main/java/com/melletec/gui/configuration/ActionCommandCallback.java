/*
 * A callback that a section editor uses to hand an action URL to its host.
 */
package com.melletec.gui.configuration;

public interface ActionCommandCallback {

    public void fireAction( String url );
}
