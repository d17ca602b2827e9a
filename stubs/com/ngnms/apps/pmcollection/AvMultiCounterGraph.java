/*
 * Stand-in for the platform's performance collection (no registry serves it): a graph of several counter series over
 * time, drawn as plain lines scaled to the values it holds.
 */
package com.ngnms.apps.pmcollection;

import java.awt.Color;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JPanel;

public class AvMultiCounterGraph extends JPanel {
    /** The value that marks a gap in a series. */
    public static final double HOLE_VALUE = Double.NaN;

    public class Legend {
        public void show() { setIsShowing(true); }

        public void hide() { setIsShowing(false); }

        public void setIsShowing(boolean pShowing) {
            legendShowing = pShowing;
            repaint();
        }
    }

    private final AvMultiCounterGraphData data = new AvMultiCounterGraphData();
    private final Map<String, String> labels = new HashMap<String, String>();
    private final Map<String, Double> scales = new HashMap<String, Double>();
    private final Set<String> hidden = new HashSet<String>();
    private final List<IAvCounterGraphListener> listeners = new ArrayList<IAvCounterGraphListener>();
    private final Legend legend = new Legend();
    private boolean legendShowing = true;
    private boolean positiveOnly;
    private int interactionMode;
    private long rangeStart;
    private long rangeEnd;

    public AvMultiCounterGraph() { setBackground(Color.white); }

    public void addListener(IAvCounterGraphListener pListener) { listeners.add(pListener); }

    public void removeListener(IAvCounterGraphListener pListener) { listeners.remove(pListener); }

    public Legend getLegend() { return legend; }

    public void setPositiveOnly(boolean pPositiveOnly) { positiveOnly = pPositiveOnly; repaint(); }

    /** 1 = pan, 2 = zoom. */
    public void setInteractionMode(int pMode) { interactionMode = pMode; }

    public double getHoleValue() { return HOLE_VALUE; }

    public AvMultiCounterGraphData getGraphData() { return data; }

    public void addSeries(String pSeriesID, String pLabel, String pStyle, String pDisplayMode) {
        if (data.getSeriesIndex(pSeriesID) < 0) {
            data.ids.add(pSeriesID);
            data.points.add(new ArrayList<Object[]>());
        }
        labels.put(pSeriesID, pLabel);
        repaint();
    }

    public void removeSeries(String pSeriesID) {
        int i = data.getSeriesIndex(pSeriesID);
        if (i >= 0) {
            data.ids.remove(i);
            data.points.remove(i);
        }
        repaint();
    }

    public void addValue(String pSeriesID, Number pValue, long pTime) {
        int i = data.getSeriesIndex(pSeriesID);
        if (i >= 0) data.points.get(i).add(new Object[] { pTime, pValue == null ? HOLE_VALUE : pValue.doubleValue() });
        repaint();
    }

    public void addValues(String[] pSeriesIDs, Number[] pValues, long pTime) {
        for (int i = 0; i < pSeriesIDs.length; i++) addValue(pSeriesIDs[i], pValues[i], pTime);
    }

    public void setSeriesValues(String pSeriesID, long[] pTimes, Number[] pValues) {
        int i = data.getSeriesIndex(pSeriesID);
        if (i < 0) return;
        data.points.get(i).clear();
        for (int k = 0; k < pTimes.length; k++) addValue(pSeriesID, pValues[k], pTimes[k]);
    }

    public void showSeries(String pSeriesID) { hidden.remove(pSeriesID); repaint(); }

    public void hideSeries(String pSeriesID) { hidden.add(pSeriesID); repaint(); }

    public void setSeriesLabel(String pSeriesID, String pLabel) { labels.put(pSeriesID, pLabel); repaint(); }

    public void setSeriesScale(String pSeriesID, double pScale) { scales.put(pSeriesID, pScale); repaint(); }

    public void setSeriesStyle(String pSeriesID, String pStyle) { }

    public void setSeriesDisplayMode(String pSeriesID, String pDisplayMode) { }

    public void setDisplayRange(long pStart, long pEnd) {
        rangeStart = pStart;
        rangeEnd = pEnd;
        repaint();
    }

    /** Tells the listeners of the bounds now used for a series. */
    public void setSeriesBounds(String pSeriesID, double pMin, double pMax) {
        for (IAvCounterGraphListener l : listeners) l.counterBoundsChanged(pSeriesID, pMin, pMax);
    }

    public void cleanup() {
        listeners.clear();
        data.ids.clear();
        data.points.clear();
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        int w = getWidth() - 20, h = getHeight() - 20;
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        long t0 = Long.MAX_VALUE, t1 = Long.MIN_VALUE;
        for (int i = 0; i < data.ids.size(); i++) {
            if (hidden.contains(data.ids.get(i))) continue;
            for (Object[] p : data.points.get(i)) {
                double v = value(data.ids.get(i), p);
                if (Double.isNaN(v)) continue;
                min = Math.min(min, v);
                max = Math.max(max, v);
                t0 = Math.min(t0, (Long) p[0]);
                t1 = Math.max(t1, (Long) p[0]);
            }
        }
        if (rangeEnd > rangeStart) { t0 = rangeStart; t1 = rangeEnd; }
        g.setColor(Color.black);
        g.drawRect(10, 10, w, h);
        if (min > max) return;
        if (positiveOnly) min = Math.max(0, min);
        if (max == min) max = min + 1;
        for (int i = 0; i < data.ids.size(); i++) {
            String id = data.ids.get(i);
            if (hidden.contains(id)) continue;
            g.setColor(Color.getHSBColor(i * 0.17f, 0.9f, 0.8f));
            int px = -1, py = -1;
            for (Object[] p : data.points.get(i)) {
                double v = value(id, p);
                if (Double.isNaN(v)) { px = -1; continue; }
                int x = 10 + (int) (t1 == t0 ? w / 2 : (double) ((Long) p[0] - t0) * w / (t1 - t0));
                int y = 10 + h - (int) ((v - min) * h / (max - min));
                if (px >= 0) g.drawLine(px, py, x, y);
                px = x;
                py = y;
            }
            if (legendShowing) g.drawString(String.valueOf(labels.get(id)), 15, 25 + 14 * i);
        }
    }

    private double value(String pSeriesID, Object[] pPoint) {
        Double scale = scales.get(pSeriesID);
        return ((Double) pPoint[1]) * (scale == null ? 1.0 : scale);
    }
}
