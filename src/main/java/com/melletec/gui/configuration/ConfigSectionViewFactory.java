/*
 * Single-method factory that produces a ConfigSectionView editor.
 */
package com.melletec.gui.configuration;

public interface ConfigSectionViewFactory
{
    ConfigSectionView createView();
}
