/*
 * A callback that receives network element commands to carry out.
 */
package com.melletec.gui.configuration;

import com.melletec.command.NetworkElementCommand;

public interface CommandCallback {
    public void fireCommand( NetworkElementCommand command );
}
