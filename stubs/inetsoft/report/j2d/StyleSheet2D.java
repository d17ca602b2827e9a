/*
 * Stand-in for the report and print-preview library (no registry serves it), handing on to the
 * JDK's printing (java.awt.print): a report of tables and components with header
 * and footer texts, laid out on pages and drawn as a Printable. Sizes are in inches. In header
 * and footer texts {P} is the page number, {N} the page count, {D} the date and {T} the time.
 */
package inetsoft.report.j2d;

import inetsoft.report.lens.swing11.JTableLens;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StyleSheet2D implements Printable {
    /** Alignments: 1 left, 2 center, 4 right. */
    public static final int LEFT = 1, CENTER = 2, RIGHT = 4;
    private static final double ROW = 16 / 72.0;

    public static class Margin {
        public double top = 0.75, left = 0.75, bottom = 0.75, right = 0.75;
    }

    private final Margin margin = new Margin();
    private final List<Object[]> items = new ArrayList<Object[]>();
    private final List<Object[]> headers = new ArrayList<Object[]>();
    private final List<Object[]> footers = new ArrayList<Object[]>();
    private int alignment = LEFT;
    private int tableLayout;
    private List<List<Object[]>> pages;

    public Margin getMargin() { return margin; }

    /**
     * In this stub the header's distance from the page edge is always 0.5 inch and has no setter,
     * whereas Style Report's sheet lets setHeaderFromEdge change it.
     */
    public double getHeaderFromEdge() { return 0.5; }

    public double getFooterFromEdge() { return 0.5; }

    /**
     * This stub stores the table layout, but layout and drawRow never read it, so every table is
     * drawn the same way; in Style Report the current table layout sets how the tables added after
     * it size their columns.
     */
    public void setCurrentTableLayout(int pLayout) { tableLayout = pLayout; }

    public void setCurrentAlignment(int pAlignment) { alignment = pAlignment; }

    public void addHeaderText(String pText) { headers.add(new Object[] { pText, alignment }); }

    public void addFooterText(String pText) { footers.add(new Object[] { pText, alignment }); }

    public void addTable(JTableLens pLens) { items.add(new Object[] { pLens }); pages = null; }

    public void addComponent(Component pComponent) {
        items.add(new Object[] { pComponent, pComponent.getWidth() / 72.0, pComponent.getHeight() / 72.0 });
        pages = null;
    }

    public void addComponent(Component pComponent, double pWidth, double pHeight) {
        items.add(new Object[] { pComponent, pWidth, pHeight });
        pages = null;
    }

    /** Splits the items over pages of the given format; a table repeats its header row. */
    private List<List<Object[]>> layout(PageFormat pFormat) {
        List<List<Object[]>> result = new ArrayList<List<Object[]>>();
        double top = pFormat.getImageableY() / 72.0 + margin.top, bottom = (pFormat.getImageableY() + pFormat.getImageableHeight()) / 72.0 - margin.bottom;
        List<Object[]> page = new ArrayList<Object[]>();
        result.add(page);
        double y = top;
        for (Object[] item : items) {
            if (item[0] instanceof JTableLens) {
                JTableLens lens = (JTableLens) item[0];
                for (int r = 1; r < lens.getRowCount() || r == 1; r++) {
                    if (y + 2 * ROW > bottom && !page.isEmpty()) {
                        page = new ArrayList<Object[]>();
                        result.add(page);
                        y = top;
                    }
                    if (y == top || r == 1) { page.add(new Object[] { lens, 0, y }); y += ROW; }
                    if (r < lens.getRowCount()) { page.add(new Object[] { lens, r, y }); y += ROW; }
                }
            }
            else {
                double h = (Double) item[2];
                if (y + h > bottom && !page.isEmpty()) {
                    page = new ArrayList<Object[]>();
                    result.add(page);
                    y = top;
                }
                page.add(new Object[] { item[0], item[1], item[2], y });
                y += h;
            }
        }
        return result;
    }

    public int getPageCount(PageFormat pFormat) {
        if (pages == null) pages = layout(pFormat);
        return pages.size();
    }

    public int print(Graphics pGraphics, PageFormat pFormat, int pPageIndex) {
        if (pPageIndex >= getPageCount(pFormat)) return NO_SUCH_PAGE;
        Graphics2D g = (Graphics2D) pGraphics;
        g.setColor(java.awt.Color.black);
        g.setFont(new Font("SansSerif", Font.PLAIN, 9));
        double left = pFormat.getImageableX() / 72.0 + margin.left, width = pFormat.getImageableWidth() / 72.0 - margin.left - margin.right;
        for (Object[] e : pages.get(pPageIndex)) {
            if (e[0] instanceof JTableLens) drawRow(g, (JTableLens) e[0], (Integer) e[1], left, (Double) e[2], width);
            else {
                Component c = (Component) e[0];
                Graphics2D cg = (Graphics2D) g.create((int) (left * 72), (int) ((Double) e[3] * 72), (int) ((Double) e[1] * 72), (int) ((Double) e[2] * 72));
                if (c.getWidth() > 0 && c.getHeight() > 0) cg.scale((Double) e[1] * 72 / c.getWidth(), (Double) e[2] * 72 / c.getHeight());
                c.printAll(cg);
                cg.dispose();
            }
        }
        drawTexts(g, headers, pFormat.getImageableY() / 72.0 + getHeaderFromEdge(), left, width, pPageIndex, pFormat);
        drawTexts(g, footers, (pFormat.getImageableY() + pFormat.getImageableHeight()) / 72.0 - getFooterFromEdge(), left, width, pPageIndex, pFormat);
        return PAGE_EXISTS;
    }

    private void drawRow(Graphics2D g, JTableLens pLens, int pRow, double pLeft, double pY, double pWidth) {
        double total = 0;
        for (int c = 0; c < pLens.getColCount(); c++) total += pLens.getColWidth(c);
        double scale = total > pWidth * 72 ? pWidth * 72 / total : 1;
        double x = pLeft * 72;
        FontMetrics fm = g.getFontMetrics();
        for (int c = 0; c < pLens.getColCount(); c++) {
            int w = (int) (pLens.getColWidth(c) * scale);
            int y = (int) Math.round(pY * 72);
            g.drawRect((int) x, y, w, (int) Math.round(ROW * 72));
            Object v = pLens.getObject(pRow, c);
            g.drawString(v == null ? "" : v.toString(), (int) x + 2, y + fm.getAscent() + 2);
            x += w;
        }
    }

    private void drawTexts(Graphics2D g, List<Object[]> pTexts, double pY, double pLeft, double pWidth, int pPageIndex, PageFormat pFormat) {
        Date now = new Date();
        for (Object[] t : pTexts) {
            String s = String.valueOf(t[0]).replace("{P}", String.valueOf(pPageIndex + 1)).replace("{N}", String.valueOf(getPageCount(pFormat)))
                .replace("{D}", DateFormat.getDateInstance().format(now)).replace("{T}", " " + DateFormat.getTimeInstance().format(now));
            int w = g.getFontMetrics().stringWidth(s);
            int a = (Integer) t[1];
            double x = a == CENTER ? pLeft * 72 + (pWidth * 72 - w) / 2 : a == RIGHT ? (pLeft + pWidth) * 72 - w : pLeft * 72;
            g.drawString(s, (int) x, (int) (pY * 72));
        }
    }
}
