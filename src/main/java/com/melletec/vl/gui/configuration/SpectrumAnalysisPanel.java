/*
 * Builds a Swing panel of spectrum-analysis settings and a read-only results table whose column
 * set depends on whether the supplied form reports version 5.1. The constructor first runs
 * initComponents, which creates the controls and places them on a 13-column FormLayout grid, then
 * postInitComponents, which needs those controls to exist. postInitComponents translates the
 * panel, fills the auto channel selection combo, disables the refresh controls, builds the table
 * model and sizes its columns from columnLimits. Public getters hand the controls and the table
 * model to callers, which read values from them and attach behaviour.
 */
package com.melletec.vl.gui.configuration;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.SimpleRowTable;
import com.melletec.ui.components.SimpleRowTableModel;
import com.melletec.ui.components.SimpleRowTableModel.ColumnDefinition;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class SpectrumAnalysisPanel extends javax.swing.JPanel
{

	/**
	 * Static fields initialise in textual order, so this must stay above the translated constants
	 * below; placed after them, each translateString call would run while i18n is still null.
	 */
	static final Internationalizer i18n = Internationalizer.getInternationalizer(SpectrumAnalysisPanel.class);

	private static final String RESET_COUNTERS_CONFIRM_MSG = i18n.translateString("resetCountersConfirmMsg");
	private static final String ACTIVATE_SPECTRUM_ANALYSIS_CONFIRM_MSG = i18n.translateString("activateSpectrumAnalysisConfirmMsg");
	/**
	 * Column header labels, shared by both column sets built in postInitComponents.
	 */
	private static final String NUMBER_COLUMN = i18n.translateString("numberHeader");
	private static final String CHANNEL_COLUMN = i18n.translateString("channel");
	private static final String SIGNAL_COUNT_COLUMN = i18n.translateString("signalCount");
	private static final String SIGNAL_SNR_COLUMN = i18n.translateString("signalSNR");
	private static final String SIGNAL_WIDTH = i18n.translateString("signalWidth");
	private static final String OFDM_COUNT = i18n.translateString("ofdmCount");
	
	private static final String OFDM_AVG_SNR = i18n.translateString("ofdmAvgSnr");
	private static final String AVG_NOISE_FLOOR = i18n.translateString("avgNoiseFloor");
	private static final String MAX_NOISE_FLOOR = i18n.translateString("maxNoiseFloor");
	
	private static final String SIGNAL_MAX_SNR = i18n.translateString("signalMaxSnr");
	private static final String OFDM_MAX_SNR = i18n.translateString("ofdmMaxSnr");
	
	/**
	 * Display texts for the two auto channel selection combo entries.
	 */
	private static final String ENABLE = i18n.translateString("enable");
	private static final String DISABLE = i18n.translateString("disable");

	/**
	 * Assigned in postInitComponents, so it stays null until the constructor finishes.
	 */
	private SimpleRowTableModel spectrumAnalysisTableModel;

	private SpectrumAnalysisConfigForm form;
	/**
	 * Preferred pixel width for each column index, six entries for the six default columns. The
	 * sizing loop indexes this array by column number, so its length must be at least the model's
	 * column count or that loop throws ArrayIndexOutOfBoundsException.
	 */
	private Integer[] columnLimits={45, 57, 80, 80, 145, 90};

	/**
	 * form must be non-null, because postInitComponents calls form.isVersion5_1() twice.
	 */
	public SpectrumAnalysisPanel(SpectrumAnalysisConfigForm form)
	{
		this.form = form;
		initComponents();
		// Must follow initComponents, because every control it touches is created there.
		postInitComponents();
	}

	private void postInitComponents()
	{
		if (form.isVersion5_1())
		{  			// the 5.1 column set uses word-wrapping headers and narrower columns
			getSpectrumAnalysisTbl().getTableHeader().setDefaultRenderer(
					new WordWrapTableHeadRenderer());			
			// Eleven widths, one for each column of the 5.1 model built below.
			columnLimits = new Integer[] {26, 50, 50, 65, 70, 50, 50, 50, 50, 50, 50};
		}
		// Runs after initComponents has set the component texts, so those texts are present when
		// the panel is translated.
		i18n.getSwingInternationalizer().translateComponent(this);
		// Ids 1 and 2 pair with DISABLE and ENABLE; selecting index 0 next makes DISABLE the
		// initial choice.
		ComboItem[] automaticChannelSelectionItems = {new ComboItem(1, DISABLE),
				new ComboItem(2, ENABLE)};
		
		autoChannelSelectionCmb.setModel(new DefaultComboBoxModel(automaticChannelSelectionItems));
		autoChannelSelectionCmb.setSelectedIndex(0);
		
		// The refresh interval and auto-refresh button start disabled; callers can enable them
		// through the getters.
		refreshIntervalSpinner.setEnabled(false);
		startAutoRefreshBtn.setEnabled(false);

		if (form.isVersion5_1() )
		{  			// 5.1 adds OFDM SNR, noise floor and max SNR columns
			// All eleven columns hold String values, so numbers must arrive already formatted.
			spectrumAnalysisTableModel = new SimpleRowTableModel(
					new ColumnDefinition[] {
							new ColumnDefinition(NUMBER_COLUMN, String.class),
							new ColumnDefinition(CHANNEL_COLUMN, String.class),
							new ColumnDefinition(SIGNAL_COUNT_COLUMN, String.class),
							new ColumnDefinition(SIGNAL_SNR_COLUMN, String.class),
							new ColumnDefinition(SIGNAL_WIDTH, String.class),
							new ColumnDefinition(OFDM_COUNT, String.class),
							new ColumnDefinition(OFDM_AVG_SNR, String.class),
							new ColumnDefinition(AVG_NOISE_FLOOR, String.class),
							new ColumnDefinition(MAX_NOISE_FLOOR, String.class),
							new ColumnDefinition(SIGNAL_MAX_SNR, String.class),
							new ColumnDefinition(OFDM_MAX_SNR, String.class),
					}
					,getSpectrumAnalysisTbl().getTableHeader());
		}
		else
		{
			spectrumAnalysisTableModel = new SimpleRowTableModel(
					new ColumnDefinition[] {
							new ColumnDefinition(NUMBER_COLUMN, String.class),
							new ColumnDefinition(CHANNEL_COLUMN, String.class),
							new ColumnDefinition(SIGNAL_COUNT_COLUMN, String.class),
							new ColumnDefinition(SIGNAL_SNR_COLUMN, String.class),
							new ColumnDefinition(SIGNAL_WIDTH, String.class),
							new ColumnDefinition(OFDM_COUNT, String.class)
					}
					,getSpectrumAnalysisTbl().getTableHeader());
		}

		// The returned object is not stored, so whatever it does to tie the model to the table has
		// to happen in its constructor.
		new SimpleRowTable(
				getSpectrumAnalysisTbl(), spectrumAnalysisTableModel,
				null);

		// Same JTable that getSpectrumAnalysisTbl returns.
		TableColumnModel spectrumAnalysisCoulmnModel = spectrumAnalysisTbl.getColumnModel();
        // For each column, sets the preferred width from columnLimits and makes it read-only. With
        // the default set, column 4 (signal width) gets 145 and column 0 (number) gets 45.
        for (Integer column = 0;column < spectrumAnalysisTableModel.getColumnCount(); column++)
        {
        	spectrumAnalysisCoulmnModel.getColumn(column).setPreferredWidth(columnLimits[column]);
        	spectrumAnalysisTableModel.setColumnReadonly(column, true);
        }
	}
	
	/**
	 * One instance renders every header cell: a JLabel with a BorderLayout, holding a
	 * word-wrapping text area in the centre and an icon label on the east side, so long header
	 * texts break across lines.
	 */
	private static class WordWrapTableHeadRenderer   extends JLabel implements TableCellRenderer
	{
		private static final long serialVersionUID = 1L;
		private JTextArea jta = new JTextArea();    
	    private JLabel iconLabel = new JLabel();

	    public WordWrapTableHeadRenderer()
	    {
	        // Configure renderer with a preferred dimension.
	        setPreferredSize(new Dimension(100, 50));
	        // Configure its appearance like any TableHeader renderer.
	        setLayout(new BorderLayout(0,0));
	        // Takes the header cell border from the look and feel, so these headers match standard
	        // ones.
	        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	        jta.setWrapStyleWord(true);
	        jta.setLineWrap(true);
	        // Left non-opaque so the renderer's own background shows through behind the text.
	        jta.setOpaque(false);
	        // Add the  components.
	        add(jta, BorderLayout.CENTER);
	        add(iconLabel,BorderLayout.EAST);
	    }

	    /**
	     * Ignores selection, focus, row and column: it only puts the header text into the text
	     * area and the tooltip, using an empty string for null, and returns the same shared
	     * component.
	     */
	    public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column)
	    {
	    	jta.setText(value == null ? "" : value.toString());
	    	this.setToolTipText(value == null ? "" : value.toString());
	        return this;
	    }

	    /**
	     * Sends icons to the east label instead of the JLabel itself. setIcon can be called from
	     * the superclass constructor before iconLabel has been initialised, and the null check
	     * covers that case.
	     */
	    public void setIcon(Icon icon)
	    {
	        if (iconLabel != null)
	        {
	            iconLabel.setIcon(icon);
	        }
	    }
	}

    /**
     * Grid components sit in odd-numbered columns and rows, with label and line gaps in the even
     * ones. For example, cc.xy(5, 3) puts the scan period spinner in the 90 dlu column on the
     * second content row.
     */
    private void initComponents() {
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        separator7 = compFactory.createSeparator("SpectrumAnalysisParameters");
        scanPeriodLbl = new JLabel();
        scanPeriodSpinner = new JSpinner();
        activateSpectrumAnalysisBtn = new JButton();
        scanCyclesLbl = new JLabel();
        scanCyclesSpinner = new JSpinner();
        autoChanSelectPanel = new JPanel();
        autoChannelSelectionLbl = new JLabel();
        autoChannelSelectionCmb = new JComboBox<>();
        currentStatusLbl = new JLabel();
        currentStatusTxt = new JTextField();
        resetCountersBtn = new JButton();
        separator8 = compFactory.createSeparator("SpectrumAnalysisTable");
        refreshIntervalLbl = new JLabel();
        refreshIntervalSpinner = new JSpinner();
        startAutoRefreshBtn = new JButton();
        scrollPane7 = new JScrollPane();
        spectrumAnalysisTbl = new JTable();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBorder(Borders.createEmptyBorder("5dlu, 5dlu, 5dlu, 5dlu"));
        // The panel cannot be laid out smaller than 653 by 495 pixels.
        setMinimumSize(new Dimension(653, 495));
        setPreferredSize(null);
        // Only the first and last columns have a grow weight, so extra width goes to the edges.
        // The last row fills 135 dlu with weight 0, so the table area keeps that height and does
        // not stretch.
        setLayout(new FormLayout(
            new ColumnSpec[] {
                new ColumnSpec(ColumnSpec.FILL, Sizes.dluX(30), 1),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(90)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(Sizes.dluX(95)),
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                FormFactory.DEFAULT_COLSPEC,
                FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1)
            },
            new RowSpec[] {
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(20)),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(20)),
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                FormFactory.DEFAULT_ROWSPEC,
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(Sizes.dluY(20)),
                FormFactory.LINE_GAP_ROWSPEC,
                new RowSpec(RowSpec.FILL, Sizes.dluY(135), 0)
            }));
        // Spans all 13 columns, making the separator a full-width header over the parameter rows.
        add(separator7, cc.xywh(1, 1, 13, 1));

        //---- scanPeriodLbl ----
        scanPeriodLbl.setText("ScanPeriod");
        scanPeriodLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        add(scanPeriodLbl, cc.xy(3, 3));

        //---- scanPeriodSpinner ----
        scanPeriodSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(0), null, null, Integer.valueOf(1)));
        // The model set above has no minimum or maximum, so any integer, including a negative one,
        // can be entered. It starts at 0 and steps by 1, and the same applies to the scan cycles
        // spinner.
        add(scanPeriodSpinner, cc.xy(5, 3));

        //---- activateSpectrumAnalysisBtn ----
        activateSpectrumAnalysisBtn.setText("ActivateSpectrumAnalysis");
        add(activateSpectrumAnalysisBtn, cc.xy(9, 3));

        //---- scanCyclesLbl ----
        scanCyclesLbl.setText("ScanCycles");
        scanCyclesLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        add(scanCyclesLbl, cc.xy(3, 5));

        //---- scanCyclesSpinner ----
        scanCyclesSpinner.setModel(new SpinnerNumberModel(Integer.valueOf(0), null, null, Integer.valueOf(1)));
        add(scanCyclesSpinner, cc.xy(5, 5));

        //======== autoChanSelectPanel ========
        {
            autoChanSelectPanel.setLayout(new FormLayout(
                new ColumnSpec[] {
                    new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
                    FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
                    new ColumnSpec(Sizes.dluX(90))
                },
                RowSpec.decodeSpecs("fill:default")));

            //---- autoChannelSelectionLbl ----
            autoChannelSelectionLbl.setText("AutomaticChannelSelection");
            autoChannelSelectionLbl.setHorizontalAlignment(SwingConstants.RIGHT);
            // The nested panel has its own three-column grid: a growing label column, a gap, then
            // a fixed 90 dlu column for the combo.
            autoChanSelectPanel.add(autoChannelSelectionLbl, cc.xywh(1, 1, 1, 1, CellConstraints.RIGHT, CellConstraints.DEFAULT));
            autoChanSelectPanel.add(autoChannelSelectionCmb, cc.xywh(3, 1, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT));
        }
        // Spans grid columns 1 to 5 so the nested label and combo line up with the labels and
        // fields above.
        add(autoChanSelectPanel, cc.xywh(1, 7, 5, 1));

        //---- currentStatusLbl ----
        currentStatusLbl.setText("CurrentStatus");
        currentStatusLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        add(currentStatusLbl, cc.xy(3, 9));

        //---- currentStatusTxt ----
        currentStatusTxt.setEditable(false);
        // Not editable, so it only shows whatever text callers set through getCurrentStatusTxt.
        add(currentStatusTxt, cc.xy(5, 9));

        //---- resetCountersBtn ----
        resetCountersBtn.setText("ResetCounters");
        add(resetCountersBtn, cc.xy(9, 9));
        add(separator8, cc.xywh(1, 13, 13, 1));

        //---- refreshIntervalLbl ----
        refreshIntervalLbl.setText("RefreshInterval");
        refreshIntervalLbl.setHorizontalAlignment(SwingConstants.RIGHT);
        add(refreshIntervalLbl, cc.xy(3, 15));

        //---- refreshIntervalSpinner ----
        refreshIntervalSpinner.setModel(new SpinnerNumberModel(5, 5, 1000, 1));
        // The model set above limits the refresh interval to 5 through 1000 in steps of 1,
        // starting at 5.
        add(refreshIntervalSpinner, cc.xy(5, 15));

        //---- startAutoRefreshBtn ----
        startAutoRefreshBtn.setText("StartAutomaticRefresh");
        add(startAutoRefreshBtn, cc.xy(9, 15));

        //======== scrollPane7 ========
        {

            //---- spectrumAnalysisTbl ----
            spectrumAnalysisTbl.setModel(new DefaultTableModel());
            // The 450 by 80 viewport is only the initial preferred size inside the scroll pane.
            spectrumAnalysisTbl.setPreferredScrollableViewportSize(new Dimension(450, 80));
            scrollPane7.setViewportView(spectrumAnalysisTbl);
        }
        // Spans columns 3 to 11 in the 135 dlu bottom row, leaving the growing edge columns on
        // both sides.
        add(scrollPane7, cc.xywh(3, 19, 9, 1));
    }

    /**
     * Like the other getters below, returns the live control, so callers share its state with this
     * panel.
     */
    public JSpinner getRefreshIntervalSpinner() {
		return refreshIntervalSpinner;
	}

	public JButton getStartAutoRefreshBtn() {
		return startAutoRefreshBtn;
	}

	public JTextField getCurrentStatusTxt() {
		return currentStatusTxt;
	}

	public JButton getActivateSpectrumAnalysisBtn() {
		return activateSpectrumAnalysisBtn;
	}

	public JComboBox getAutoChannelSelectionCmb() {
		return autoChannelSelectionCmb;
	}

	public JButton getResetCountersBtn() {
		return resetCountersBtn;
	}

	public JSpinner getScanCyclesSpinner() {
		return scanCyclesSpinner;
	}

	public JSpinner getScanPeriodSpinner() {
		return scanPeriodSpinner;
	}

	public JTable getSpectrumAnalysisTbl() {
		return spectrumAnalysisTbl;
	}

	/**
	 * Non-null after construction, because the constructor always runs postInitComponents.
	 */
	public SimpleRowTableModel getSpectrumAnalysisTableModel() {
		return spectrumAnalysisTableModel;
	}

	public JPanel getAutoChanSelectPanel() {
		return autoChanSelectPanel;
	}

	public JLabel getRefreshIntervalLbl() {
		return refreshIntervalLbl;
	}

    /**
     * Assigned in initComponents; separators come from the JGoodies factory, so they are typed
     * only as JComponent.
     */
    private JComponent separator7;
    private JLabel scanPeriodLbl;
    private JSpinner scanPeriodSpinner;
    private JButton activateSpectrumAnalysisBtn;
    private JLabel scanCyclesLbl;
    private JSpinner scanCyclesSpinner;
    private JPanel autoChanSelectPanel;
    private JLabel autoChannelSelectionLbl;
    /**
     * Raw type; postInitComponents fills it with ComboItem entries.
     */
    private JComboBox autoChannelSelectionCmb;
    private JLabel currentStatusLbl;
    private JTextField currentStatusTxt;
    private JButton resetCountersBtn;
    private JComponent separator8;
    private JLabel refreshIntervalLbl;
    private JSpinner refreshIntervalSpinner;
    private JButton startAutoRefreshBtn;
    private JScrollPane scrollPane7;
    private JTable spectrumAnalysisTbl;
}
