/*
 * Stand-in for the report and print-preview library (no registry serves it), handing on to the
 * JDK's printing (java.awt.print): a window that shows a report's pages as they
 * will print. Page sizes are in inches.
 */
package inetsoft.report;

import inetsoft.report.j2d.StyleSheet2D;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PreviewView extends JFrame {
    private static final int RESOLUTION = 72;
    private double pageWidth = 8.5;
    private double pageHeight = 11;
    private int orientation = PageFormat.PORTRAIT;
    private final JPanel pagesPanel = new JPanel();

    public PreviewView() {
        super("Print Preview");
        pagesPanel.setLayout(new BoxLayout(pagesPanel, BoxLayout.Y_AXIS));
        pagesPanel.setBackground(Color.gray);
        getContentPane().add(new JScrollPane(pagesPanel));
    }

    public int getPageResolution() { return RESOLUTION; }

    public double getPageWidth() { return pageWidth; }

    public double getPageHeight() { return pageHeight; }

    public void setPageWidth(double pWidth) { pageWidth = pWidth; }

    public void setPageHeight(double pHeight) { pageHeight = pHeight; }

    /** 0 landscape, 1 portrait (the page size is already given in that orientation). */
    public void setOrientation(int pOrientation) { orientation = pOrientation; }

    public int getOrientation() { return orientation; }

    /** Draws each page of the report and shows them, one below the other. */
    public void print(StyleSheet2D pReport) {
        PageFormat format = new PageFormat();
        Paper paper = new Paper();
        paper.setSize(pageWidth * 72, pageHeight * 72);
        paper.setImageableArea(0, 0, pageWidth * 72, pageHeight * 72);
        format.setPaper(paper);
        pagesPanel.removeAll();
        for (int i = 0; i < pReport.getPageCount(format); i++) {
            BufferedImage page = new BufferedImage((int) (pageWidth * 72), (int) (pageHeight * 72), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = page.createGraphics();
            g.setColor(Color.white);
            g.fillRect(0, 0, page.getWidth(), page.getHeight());
            pReport.print(g, format, i);
            g.dispose();
            JLabel label = new JLabel(new ImageIcon(page));
            label.setName("page " + (i + 1));
            pagesPanel.add(label);
            pagesPanel.add(Box.createVerticalStrut(10));
        }
        pagesPanel.revalidate();
        setSize(Math.min(700, (int) (pageWidth * 72) + 40), 800);
        repaint();
    }
}
