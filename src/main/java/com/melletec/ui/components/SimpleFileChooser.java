/*
 * Shows a read-only text field with a "..." button that opens a file dialog. The absolute path of
 * the chosen regular file fills the field, and getText returns it. An optional FileFilter, when
 * set, replaces the dialog's accept-all filter. The panel's toString is a translated label.
 */
package com.melletec.ui.components;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class SimpleFileChooser extends JPanel
{
    /**
     * Static, so the translation is fetched once when the class loads, not for each instance.
     */
    private static final String toString = Internationalizer.getInternationalizer(SimpleFileChooser.class).translateString("SimpleFileChooserFromDisk");

    public SimpleFileChooser(String path) {
        this.path = path;
        initComponents();
        postInitComponents();
    }
    public SimpleFileChooser(String path,FileFilter ffilter) {
        this.path = path;
        fileFilter = ffilter;
        initComponents();
        postInitComponents();
    }
    
    private void initComponents()
    {
        fileName = new JTextField();
        openFileChooser = new JButton();
        CellConstraints cc = new CellConstraints();

        // Column 1 grows with the panel, and column 2 is a fixed 12dlu wide for the button.
        setLayout(new FormLayout("default:grow, left:12dlu", "12dlu:grow"));
        // Not editable, so only the dialog changes the path.
        fileName.setEditable(false);

        add(fileName, cc.xy(1, 1));

        openFileChooser.setText("...");
        openFileChooser.setFont(new Font("Times New Roman", 0, 11));

        add(openFileChooser, cc.xy(2, 1));
    }
    
    private JTextField fileName;
    private JButton openFileChooser;
    private String path = "";
    private FileFilter fileFilter;
    
    private void postInitComponents() {
        openFileChooser.addActionListener(new ActionListener() { 
            public void actionPerformed(ActionEvent ae) {
                openFileChooser();
            }
        });
    }

    public void openFileChooser() {
        JFileChooser fc;
        // An empty field opens the dialog at the stored path; otherwise the dialog starts from the
        // current file text.
        if ("".equals(fileName.getText()))
            fc = new JFileChooser(path);
        else 
            fc = new JFileChooser(fileName.getText());
        
        if (fileFilter!=null) {
            // With a filter set, the all-files choice is hidden so only that filter applies.
            fc.setAcceptAllFileFilterUsed(false);
            fc.setFileFilter(fileFilter);
        }
        int returnVal = fc.showOpenDialog(this);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            // A directory or a missing file is ignored and leaves the field unchanged.
            if (file.isFile()) {
                fileName.setText(file.getAbsolutePath());
                 // Remembers the chosen file's folder in path.
                 path = file.getParent();

            }
        } 
        // Moves the caret to the end so the file name, not the start of a long path, is visible.
        fileName.setCaretPosition(fileName.getText().length());    
    }
    
    public void setFileFilter(FileFilter ffilter) {
        fileFilter = ffilter;
    }
    
    public String getText() {
        return fileName.getText();
    }
    
    @Override
    public String toString(){
    	return toString;
    }
}
