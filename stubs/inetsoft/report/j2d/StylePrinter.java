/*
 * Stand-in for the report and print-preview library (no registry serves it), handing on to the
 * JDK's printing (java.awt.print): the printer job.
 */
package inetsoft.report.j2d;

import java.awt.print.PrinterJob;

public class StylePrinter {
    public static PrinterJob getPrinterJob() { return PrinterJob.getPrinterJob(); }
}
