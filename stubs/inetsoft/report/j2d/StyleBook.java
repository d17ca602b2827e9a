/*
 * Stand-in for the report and print-preview library (no registry serves it), handing on to the
 * JDK's printing (java.awt.print): a report's pages in one page format, to hand to a
 * PrinterJob.
 */
package inetsoft.report.j2d;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

public class StyleBook implements Pageable {
    private final StyleSheet2D report;
    private final PageFormat format;

    public StyleBook(StyleSheet2D pReport, PageFormat pFormat) {
        report = pReport;
        format = pFormat;
    }

    public int getNumberOfPages() { return report.getPageCount(format); }

    public PageFormat getPageFormat(int pPageIndex) { return format; }

    public Printable getPrintable(int pPageIndex) { return report; }
}
