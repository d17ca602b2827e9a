/*
 * Fallback icon factory that returns one Unknown.gif icon for every object and class and ignores
 * the flags. The icon is loaded next to the runtime class.
 */
package com.melletec.gui.util;

import com.melletec.gui.UIIconFactory;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class DefaultUIIconFactory extends UIIconFactory {
    private ImageIcon unknown = new ImageIcon(getClass().getResource("Unknown.gif"));

    @Override
    public Icon getIconImpl(Object taget, int flags) {
        return unknown;
    }

    @Override
    public Icon getIconForClassImpl(Class target) {
        return unknown;
    }
}
