package com.melletec.gui.configuration;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * This is the panel you see after you double-click on an item in the "configuration items" column on the left side of the
 * configuration manager.
 *
 */
public class DefaultConfigSectionEditorPanel extends JPanel
{
    private JTabbedPane tabbedPane1;

    public DefaultConfigSectionEditorPanel()
    {
        initComponents();
    }

    private void initComponents()
    {
        tabbedPane1 = new JTabbedPane();

        setLayout(new BorderLayout());
        add(tabbedPane1, BorderLayout.CENTER);
    }

    public int getTabCount()
    {
        return tabbedPane1.getTabCount();
    }

    public void addPanel(String label, JComponent editorPanel)
    {
        tabbedPane1.add(label, editorPanel);
    }
}
