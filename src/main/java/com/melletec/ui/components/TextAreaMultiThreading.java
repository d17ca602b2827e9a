/*
 * Lets several sources, each keyed by an id, write into one JTextArea while keeping each source's
 * text together. Each id holds an insertion offset in a one-element array. Later text for that id
 * is inserted there, and updateOffsets moves every offset at or after that point. setText and
 * clear drop all offsets, since the old positions no longer apply.
 */
package com.melletec.ui.components;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTextArea;

public class TextAreaMultiThreading {
    private JTextArea textArea;
    private Hashtable<String, int[]> threadMap;
    private boolean autoscroll = false;
    
    public TextAreaMultiThreading(JTextArea text) {
	textArea = text;
	threadMap = new Hashtable<String, int[]>();
    }
    
    public void setAutoscroll(boolean scroll) {
	autoscroll = scroll;
    }
    
    public boolean getAutoscroll() {
	return autoscroll;
    }
    
    public synchronized void insert(String id, String str) {
	int[] offset = threadMap.get(id);
	if (offset==null) {
	    textArea.append(str);
	    offset = new int[]{textArea.getText().length()};
	    threadMap.put(id, offset);
	} else {
	    textArea.insert(str, offset[0]);
	    int size = str.length();
	    updateOffsets(offset[0], size);
	}
	
	autoscroll(offset[0]);
    }
    
    public synchronized void insertSeparator(String id, String str) {
	int[] offset = threadMap.get(id);
	if (offset==null) {
	    textArea.append(str);
	    offset = new int[]{textArea.getText().length() - str.length()};
	    threadMap.put(id, offset);
	} else {
	    textArea.insert(str, offset[0]);
	    int size = str.length();
	    updateOffsets(offset[0], size);
	    // The offset is moved back in front of the separator, so later text for this id lands
	    // ahead of it; for example, offset 10 and a 3-character separator give 13, then 10 again.
	    offset[0] -= size;
	}
	
	autoscroll(offset[0]);
    }
    
    private void updateOffsets(int pos, int size) {
	Enumeration<int[]> e = threadMap.elements();
	while (e.hasMoreElements()) {
	    int[] val = e.nextElement();
	    // Example: with offsets A=10 and B=20, inserting 5 characters at 10 gives A=15 and B=25.
	    if (val[0] >= pos) val[0] += size;
	}
    }
    
    public synchronized void append(String str) {
	textArea.append(str);
	autoscroll(textArea.getText().length());
    }
    
    public synchronized void setText(String str) {
	threadMap.clear();
	textArea.setText(str);
	autoscroll(str.length());
    }
    
    public synchronized void clear() {
	threadMap.clear();
	textArea.setText("");
    }
    
    private void autoscroll(int pos) {
	if (autoscroll) {
	    textArea.setCaretPosition(pos);
	}
    }
}
