/*
 * Prints Swing tables and components through a report style sheet, either to a printer after the
 * system print dialog or into an on-screen preview window. Each print method builds a fresh
 * StyleSheet2D, adds its content and hands it to printReport, which adds headers and then branches
 * on isPreview. The printer job and page format are created in init and reused by every
 * non-preview print, and the previewer belongs to the instance, so page-size changes made for a
 * landscape preview stay on it. Failures while building a report appear in an error dialog, while
 * failures inside printReport are only printed to standard error.
 */
package com.melletec.util;

import com.dorado.common.guiutil.OWDialogUtils;

import inetsoft.report.PreviewView;
import inetsoft.report.Previewer;
import inetsoft.report.j2d.StyleBook;
import inetsoft.report.j2d.StylePrinter;
import inetsoft.report.j2d.StyleSheet2D;
import inetsoft.report.lens.swing11.JTableLens;

import java.awt.Component;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.JTable;

public class PrinterUtil {
   private PageFormat pageFormat = null;
   private PrinterJob printJob   = null;

   	/**
   	 * Total column width above which a table is previewed in landscape; it is compared with the
   	 * sum of the lens column widths.
   	 */
   	private static final int MAX_PORTRAIT_PIXELS = 450;
   	/**
   	 * One preview window per instance, shared by every preview and also queried for page size and
   	 * resolution in printComponent.
   	 */
   	PreviewView _previewer = Previewer.createPreviewer();
   
   public PrinterUtil() {
      init();
   }
   
   /**
    * Called by the constructor; calling it again replaces the job and resets the page format to
    * the job default, dropping any choice made in pageFormat().
    */
   public void init() {
      printJob    = StylePrinter.getPrinterJob();
      pageFormat = printJob.defaultPage();
   }

   /**
    * PrinterJob.pageDialog returns the original format when the user cancels, so cancelling keeps
    * the current setting for later prints.
    */
   public void pageFormat() {
      pageFormat = printJob.pageDialog(pageFormat);
   }

   public void printTable(JTable pPrintTable, String pTitle, boolean isPreview) {
      printTable(pPrintTable, pTitle, isPreview, true);
   }

   public void printTable(JTable pPrintTable, String pTitle, boolean isPreview, boolean useDefaultHeaders)  {
      StyleSheet2D _report = null;

      try {
         _report = new StyleSheet2D();
         _report.setCurrentTableLayout(0);
         JTableLens _lens = new JTableLens(pPrintTable);
         _lens.setColAutoSize(false);
         _report.addTable(_lens);

         // Orientation comes from the lens widths after the table is added; only the preview
         // branch applies it, because the printer branch uses pageFormat.
         int _orientation = chooseOrientation(pPrintTable, _lens);

         printReport(_report, pTitle, isPreview, useDefaultHeaders, _orientation);
      }
      catch(Exception _e) {
         OWDialogUtils.popExceptionDialog("Print Error", _e, true);
      }
   }


   public void printComponent(Component pComponent)  {
      StyleSheet2D _report = null;

      try {
         _report = new StyleSheet2D();
         _report.addComponent(pComponent);

         // Passes no title and goes straight to the print dialog; with useDefaultHeaders false the
         // report gets no header or footer text, and orientation defaults to portrait.
         printReport(_report, null, false, false);
      }
      catch(Exception _e) {
         OWDialogUtils.popExceptionDialog("Print Error", _e, true);
      }
   }

   public void printComponent(Component pComponent, String pTitle, boolean isPreview)  {
      StyleSheet2D _report = null;

      try {
         _report = new StyleSheet2D();

         int pixelsPerInch  = _previewer.getPageResolution();
         // Integer division drops the remainder: for example, a component 500 pixels wide at a
         // resolution of 72 gives 6.
         int componentWidth  = pComponent.getWidth() / pixelsPerInch;
         int componentHeight = pComponent.getHeight()  / pixelsPerInch;

         double reportWidth = _previewer.getPageWidth() - 2.0 * _report.getMargin().left;
         // The usable height removes the top margin twice plus the header and footer offsets; the
         // usable width removes the left margin twice.
         double reportHeight = _previewer.getPageHeight() - (2.0 * _report.getMargin().top + _report.getHeaderFromEdge() + _report.getFooterFromEdge());

         boolean modifyComponentSize = false;

         //Adjust the component dimensions to fit the report width
         if (componentWidth > (int) reportWidth) {
            componentWidth = (int) reportWidth;
            modifyComponentSize = true;
         }

         //Adjust the component dimensions to fit the report height
         if (componentHeight > (int) reportHeight) {
            componentHeight = (int) reportHeight;
            modifyComponentSize = true;
         }

         // The size is passed explicitly only when it was clamped; otherwise the component is
         // added at its own size.
         if (modifyComponentSize) {
            _report.addComponent(pComponent, componentWidth, componentHeight);
         }
         else {
            _report.addComponent(pComponent);
         }

         printReport(_report, pTitle, isPreview, true);

      }
      catch(Exception _e) {
         OWDialogUtils.popExceptionDialog("Print Error", _e, true);
      }
   }

   private void printReport(StyleSheet2D pReport, String pTitle, boolean isPreview, boolean useDefaultHeaders)  {
      // 1 = portrait
      printReport(pReport, pTitle, isPreview, useDefaultHeaders, 1);
   }


   private void printReport(StyleSheet2D pReport, String pTitle, boolean isPreview, boolean useDefaultHeaders, int orientation)  {
      
      try {
         // Headers are added before the branch, so printing and preview both show them.
         if (useDefaultHeaders) {
            setDefaultHeaders(pReport, pTitle);
         }
         else {
            setHeaders(pReport, pTitle);
         }

         if (!isPreview) {

            StyleBook book = new StyleBook(pReport, pageFormat);
            printJob.setPageable(book);

            try {
               // Nothing is printed unless the user confirms the print dialog; cancelling returns
               // quietly.
               if (printJob.printDialog()) {
                  printJob.print();
               }
            }
            catch(ArithmeticException _e) {
               _e.printStackTrace();
            }
         }
         else {
        	 // 0 = landscape
        	 if (orientation  == 0)
        	 {
        		 // swap our defaults to landscape
        		 double _w = _previewer.getPageWidth();
        		 double _h = _previewer.getPageHeight();
        		 
        		 _previewer.setPageWidth(_h);
        		 _previewer.setPageHeight(_w);
        	 }
        	 
        	 _previewer.setOrientation(orientation);

        	 _previewer.pack();
        	 _previewer.setVisible(true);

        	 // Set to print out the report in preview
        	 _previewer.print(pReport);
         }
      }
      catch(Exception _e) {
         _e.printStackTrace();
      }
   }

   /**
    * Placeholder for custom headers/footers; currently does nothing.
    */
   private void setHeaders(StyleSheet2D pReport, String pTitle) throws Exception {

   }


   /**
    * The title goes in the header and two footer strings follow, each after its own alignment
    * call; the braced tokens are passed unchanged for the report library to fill in.
    */
   private void setDefaultHeaders(StyleSheet2D pReport, String pTitle) throws Exception {
      pReport.setCurrentAlignment(2);
      pReport.addHeaderText(pTitle);

      pReport.setCurrentAlignment(1);
      pReport.addFooterText("Page {P} of {N}");

      pReport.setCurrentAlignment(4);
      pReport.addFooterText("{D}{T}");
   }

	private int chooseOrientation(JTable pPrintTable, JTableLens pLens)
	{
		// Widths come from the lens, not the JTable: columns of 200, 150 and 150 sum to 500, which
		// is above 450, so 0 (landscape) is returned, while a total of 400 returns 1 (portrait).
		int _colcount = pLens.getColCount();
		

		int _width = 0;
		for (int i = 0; i < _colcount; i++) {
			_width += pLens.getColWidth(i);
		}
		
		if (_width > MAX_PORTRAIT_PIXELS)
		{
			// if the table is too wide, start with landscape orientation
			return 0;
		}
		
		return 1;
	}
}
