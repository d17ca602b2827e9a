/*
 * Stand-in for the report and print-preview library (no registry serves it), handing on to the
 * JDK's printing (java.awt.print): makes a preview window.
 */
package inetsoft.report;

public class Previewer {
    public static PreviewView createPreviewer() { return new PreviewView(); }
}
