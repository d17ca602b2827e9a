package com.melletec.gui;

import javax.swing.JComponent;

/**
 * Closable UI piece: getUI gives the component, close reports whether it closed.
 */
public interface View {

    public JComponent getUI();

    /**
     * close method must be implemented by clients.
     * 
     * @return Return true if the view was closed.
     */
    public boolean close();
    
    public void cleanup();
    
    /**
     * Used to obtain the title of the view.
     * @return the title
     */
    public String getTitle();
    
}
