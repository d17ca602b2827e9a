package com.melletec.performance.viewer;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.View;
import com.melletec.util.PrinterUtil;
import com.dorado.common.widget.components.interfaces.IOWGButton;
import com.dorado.common.widget.components.interfaces.IOWGDataWidget;
import com.ngnms.apps.pmcollection.AvMultiCounterGraph;
import com.ngnms.apps.pmcollection.AvMultiGraphStyle;
import com.ngnms.apps.pmcollection.IAvCounterGraphListener;
import com.ngnms.apps.pmcollection.IAvGPMCounterDefinition;
import com.ngnms.apps.pmcollection.IAvGPMDataDisplay;
import com.ngnms.apps.pmcollection.IAvPMDataDisplayListener;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * View that shows several counter series in one graph. As the data display it receives counters
 * and values and draws them as series. As the graph's listener it forwards counter bound changes
 * to every registered display listener.
 */
public class MultiGraphDataDisplayView implements View, IAvGPMDataDisplay, IAvCounterGraphListener {

    private static Internationalizer i18n = Internationalizer.getInternationalizer(MultiGraphDataDisplayView.class);

    private MultiGraphDataDisplayPanel form;
    private AvMultiCounterGraph graph;
    private JFileChooser rcFileChooser = new JFileChooser();

    private Vector<IAvPMDataDisplayListener> pmDataDisplayListeners = new Vector<IAvPMDataDisplayListener>();

    /**
     * Created on the first print, preview or page setup, then reused by all three actions.
     */
    private Object rcPrint = null;

    /**
     * Registry of counters; mapped by counter ID.
     */
    private Hashtable<String,IAvGPMCounterDefinition> counters = new Hashtable<String,IAvGPMCounterDefinition>();
    /**
     * When true, series labels read "entity label - label" (entity "R1" and label "In" give "R1 -
     * In"). Otherwise the label is used alone.
     */
    private boolean displayEntityLabels = false;

    private String graphTitle = "";
    private String style = AvMultiGraphStyle.getDefaultStyle();

    IOWGButton btnSave;
    IOWGDataWidget printMenu;

    /**
     * Creates an MultiGraphDataDisplayView.
     */
    public MultiGraphDataDisplayView() {
        initUI();
    }

    /**
     * Initializes the user interface.
     */
    private void initUI() {

		form = new MultiGraphDataDisplayPanel();

        // set up multi-counter graph listener
		graph = form.getMultiCounterGraph();
        // Registered for the life of the view and removed again in cleanup().
        graph.addListener(this);

		// set up event handlers
		initComponents();

		// Run once before the listener is attached so the button text and interaction mode match
		// the toggle's initial state.
		actionTogglePanZoom();

		form.getToggleButtonPanZoom().addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionTogglePanZoom();
				}
			}
		);

		form.getCheckBoxPositiveOnly().addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionPositiveOnly();
				}
			}
		);

		form.getChkShowLegend().addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					actionLegendVisible();
				}
			}
		);

	    // Printing HANDLING
	    form.getMenuItemPrint().addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					printChart();
				}
			}
		);

		form.getMenuItemPrintPreview().addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					printPreview();
				}
			}
		);

		form.getMenuItemPageSetup().addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					pageSetup();
				}
			}
		);

	}

    /**
     * Toggles the positive only flag.
     */
	public void actionPositiveOnly() {
	    graph.setPositiveOnly(form.getCheckBoxPositiveOnly().isSelected());
	}

	/**
	 * Toggles the legend visibility.
	 */
	public void actionLegendVisible() {
	    if (form.getChkShowLegend().isSelected()) {
	        graph.getLegend().show();
	    } else {
	        graph.getLegend().hide();
	    }
	}

    /**
     * Event handler method executed when a user requests to save the chart as a JPEG image.
     */
	public void actionSave()
	{
		String saveFile = null;
		int option = rcFileChooser.showDialog(form, "Select");
		if (option == JFileChooser.APPROVE_OPTION)
			saveFile = rcFileChooser.getSelectedFile().getAbsolutePath();

		// A cancelled dialog leaves saveFile null, so nothing is written.
		if (saveFile != null && saveFile.length() != 0)
		{
			// Appends ".jpg" unless the path already ends with it, ignoring case. "chart" becomes
			// "chart.jpg" and "a.JPG" is kept as is.
			if (saveFile.length() < 4 || !saveFile.substring(saveFile.length()-4).equalsIgnoreCase(".jpg"))
				saveFile += ".jpg";

			// Create image from chart
			Dimension graphSize = graph.getSize();
			// The image takes the graph's current on-screen size. A zero width or height makes the
			// BufferedImage constructor throw IllegalArgumentException.
			java.awt.image.BufferedImage buffImage = new java.awt.image.BufferedImage(graphSize.width, graphSize.height, java.awt.image.BufferedImage.TYPE_INT_RGB);
			graph.paint(buffImage.getGraphics());

		    try {

		      // Save image out to a JPEG file
		      FileOutputStream output = new FileOutputStream(saveFile);
		      JPEGEncodeParam encoderParams = JPEGCodec.getDefaultJPEGEncodeParam(buffImage);
		      // Quality is on a 0 to 1 scale, so 0.9 is high quality with some compression.
		      encoderParams.setQuality(0.9f, true);

		      JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(output, encoderParams);
		      encoder.encode(buffImage);

		      output.flush();
		      output.close();
		    } catch (java.io.IOException e) {
		    	// Write failures are only printed, and the method returns normally.
		    	e.printStackTrace();
		    }
		}
	}

    /**
     * Event handler method executed when a user clicks the pan/zoom toggle button.
     */
	public void actionTogglePanZoom() {
	    // Label and interaction mode are always set together, so the button text matches the
	    // graph's current mode.
	    if (form.getToggleButtonPanZoom().isSelected()) {
	        form.getToggleButtonPanZoom().setText(i18n.translateString("Zoom"));
	        graph.setInteractionMode(2);
	    } else {
	        form.getToggleButtonPanZoom().setText(i18n.translateString("Pan"));
	        graph.setInteractionMode(1);
	    }
	}

    /**
     * Adds a counter definition to the counter display.
     *
     * @param pCounterDef the counter definition.
     */
    public void addCounter(IAvGPMCounterDefinition pCounterDef) {
        // A counter whose ID is already registered replaces the earlier definition in the
        // registry.
        counters.put(pCounterDef.getCounterID(), pCounterDef);
        // The label follows the same rule as setDisplayEntityLabels() and updateCounter(). Keep
        // the three in step.
        graph.addSeries(pCounterDef.getCounterID(),
                        displayEntityLabels ? pCounterDef.getEntityLabel() + " - " + pCounterDef.getLabel() : pCounterDef.getLabel(),
                        pCounterDef.getStyle(),
                        pCounterDef.getDisplayMode());
    }

    /**
     * Adds a listener for display events.
     *
     * @param pListener the listener to add.
     */
    public void addPMDataDisplayListener(IAvPMDataDisplayListener pListener) {
        pmDataDisplayListeners.add(pListener);
    }

    /**
     * Adds a value to a counter's time series.
     *
     * @param pSeriesId the ID of the series.
     * @param pValue    the value to add.
     * @param pTime     the time of the value.
     */
    public void addValue(String pSeriesId, Number pValue, long pTime) {
        graph.addValue(pSeriesId, pValue, pTime);
    }

    /**
     * Adds a value to several counters' time series.  Note that the <code>pSeriesIds</code> and <code>pValues</code>
     * arrays must have the same length.
     *
     * @param pSeriesIds the IDs of the series.
     * @param pValues    the values to add.
     * @param pTime      the time of all the values.
     */
    public void addValues(String[] pSeriesIds, Number[] pValues, long pTime) {
        graph.addValues(pSeriesIds, pValues, pTime);
    }

    /**
     * Called by the graph to notify that bounds have changed for a counter.
     *
     * @param pCounterId the ID of the counter being changed.
     * @param pMin       the new min bound.
     * @param pMax       the new max bound.
     */
    public void counterBoundsChanged(String pCounterId, double pMin, double pMax) {
        // Forwards the change to every display listener in the order they were added.
        Iterator i = pmDataDisplayListeners.iterator();
        while (i.hasNext()) {
            ((IAvPMDataDisplayListener)i.next()).counterBoundsChanged(pCounterId, pMin, pMax);
        }
    }

    /**
     * Returns a flag indicating whether to display labels with entity information.
     *
     * @return  the flag.
     */
    public boolean getDisplayEntityLabels() {
        return displayEntityLabels;
    }

    public String getGraphTitle() {
        return graphTitle;
    }

    public String getStyle() {
        return style;
    }

    /**
     * Initializes components - legend visibility and the file chooser.
     */
    public void initComponents()
    {

	    // The legend starts out showing.
	    graph.getLegend().setIsShowing(true);

	    // Initialize JFileChooser
	    initFileChooser();
	}

	/**
	 * Initializes JFileChooser.
	 */
	public void initFileChooser()
	{
		rcFileChooser.setFileHidingEnabled(false);
		rcFileChooser.setApproveButtonMnemonic('S');

		String dialogTitle = "SpecifyJPEGFileToBeExported";
		String filterDescription = "JPEGFiles";
		rcFileChooser.setDialogTitle(dialogTitle);
		rcFileChooser.setDialogType(JFileChooser.SAVE_DIALOG);
		rcFileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		rcFileChooser.setMultiSelectionEnabled(false);

		rcFileChooser.addChoosableFileFilter(new javax.swing.filechooser.FileFilter()
		{
			public boolean accept(File f)
			{
				String fName = f.getName();
				// Directories are accepted so the user can browse. Files are accepted only if the
				// name is longer than ".jpg" and ends with it in any case, so a file named exactly
				// ".jpg" is not listed.
				return f.isDirectory() || (fName.length() > 4 && fName.substring(fName.length()-4).equalsIgnoreCase(".jpg"));
			}
			public String getDescription() { return "JPEGFiles"; }
		});
	}

	/**
	 * Displays a page setup dialog.
	 */
	public void pageSetup()
	{
		if (rcPrint == null)
			rcPrint = new PrinterUtil();

		((PrinterUtil) rcPrint).pageFormat();
	}

	/**
	 * Sends the chart to a printer for printing.
	 */
	public void printChart()
	{
		// Prints with graphTitle as the title. Preview uses an empty title instead.
		if (rcPrint == null)
			rcPrint = new PrinterUtil();

		((PrinterUtil) rcPrint).printComponent(graph, graphTitle, false);
	}

	/**
	 * Displays a print preview dialog.
	 */
	public void printPreview()
	{
		// Uses the same lazily created helper as printing, with an empty title.
		if (rcPrint == null)
			rcPrint = new PrinterUtil();

		((PrinterUtil) rcPrint).printComponent(graph, "", true);
	}

    /**
     * Removes a counter from the counter display.
     *
     * @param pSeriesId the ID of the counter to remove.
     */
    public void removeCounter(String pSeriesId) {
        // Once it is out of the registry, later setDisplayEntityLabels() calls no longer relabel
        // this series.
        graph.removeSeries(pSeriesId);
        counters.remove(pSeriesId);
    }

    /**
     * Removes a listener for display events.
     *
     * @param pListener the listener to remove.
     */
    public void removePMDataDisplayListener(IAvPMDataDisplayListener pListener) {
        pmDataDisplayListeners.remove(pListener);
    }

    /**
     * Flag the view to indicate it is busy.
     *
     * @param pBusy a flag indicating the view is busy.
     */
    public void setBusy(boolean pBusy) {
    }

    /**
     * Sets the values for a counter.
     *
     * @param pCounterID
     * @param pTimes
     * @param pValues
     */
    public void setCounterValues(String pCounterID, long[] pTimes, Number[] pValues) {
        graph.setSeriesValues(pCounterID, pTimes, pValues);
    }

    /**
     * Indicates whether a counter series is visible in the display.
     *
     * @param pCounterID the ID of the series.
     * @param pVisible   a flag indicating whether to make the series visible.
     */
    public void setCounterVisible(String pCounterID, boolean pVisible) {
        if (pVisible) {
            graph.showSeries(pCounterID);
        } else {
            graph.hideSeries(pCounterID);
        }
    }

    /**
     * Indicates whether to show series labels with entity information.
     *
     * @param pDisplayEntityLabels indicates whether to display series labels with entity information.
     */
    public void setDisplayEntityLabels(boolean pDisplayEntityLabels) {
        displayEntityLabels = pDisplayEntityLabels;
        // Relabels every registered counter. Only IDs still present in the registry are touched.
        Iterator i = counters.keySet().iterator();
        while (i.hasNext()) {
            String counterID = (String)i.next();
            IAvGPMCounterDefinition counterDef = counters.get(counterID);
            if (counterDef != null) {
                graph.setSeriesLabel(counterID, displayEntityLabels ? counterDef.getEntityLabel() + " - " + counterDef.getLabel() : counterDef.getLabel());
            }
        }
    }

    /**
     * Sets the range of time to display.
     *
     * @param pRangeStart the start of the time range.
     * @param pRangeEnd   the end of the time range.
     */
    public void setDisplayRange(long pRangeStart, long pRangeEnd) {
        graph.setDisplayRange(pRangeStart, pRangeEnd);
    }

    public void setGraphTitle(String pGraphTitle) {
        graphTitle = pGraphTitle;
    }

    public void setStyle(String pStyle) {
        style = pStyle;
    }

    /**
     * Updates the properties of an existing counter.
     *
     * @param pCounterDef the definition of the counter in its updated state.
     */
    public void updateCounter(IAvGPMCounterDefinition pCounterDef) {
        String counterID = pCounterDef.getCounterID();
        // Same label rule as addCounter().
        graph.setSeriesLabel(counterID, displayEntityLabels ? pCounterDef.getEntityLabel() + " - " + pCounterDef.getLabel() : pCounterDef.getLabel());

        double[] bounds = pCounterDef.getBounds();
        // getBounds() must return at least two elements, min then max. A shorter array throws
        // ArrayIndexOutOfBoundsException.
        graph.setSeriesBounds(counterID, bounds[0], bounds[1]);
        graph.setSeriesScale(counterID, pCounterDef.getScale());
        graph.setSeriesStyle(counterID, pCounterDef.getStyle());
        graph.setSeriesDisplayMode(counterID, pCounterDef.getDisplayMode());
    }

    /**
     * @see com.melletec.gui.View#getUI()
     */
    public JComponent getUI() {
        return form;
    }

    /**
     * @see com.melletec.gui.View#close()
     */
    public boolean close() {
        // Never vetoes closing.
        return true;
    }

    /**
     * @see com.melletec.gui.View#cleanup
     */
    public void cleanup() {
        // The listener is removed before the graph is cleaned up, matching its registration in
        // initUI().
        graph.removeListener(this);
        graph.cleanup();
    }

    public String getTitle() {
        // This view supplies no title of its own.
        return null;
    }

    public AvMultiCounterGraph getGraph()
    {
        return graph;
    }
}
