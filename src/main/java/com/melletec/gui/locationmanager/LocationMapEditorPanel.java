/*
 * Builds the location map editor view: a scrolling image panel with a JGraph laid over it, a
 * level-up button, a column of filter checkboxes and a hidden refresh notice. The panel only lays
 * out components and hands them out through getters, so callers attach their own behaviour. Filter
 * state lives in selectedFilters, which the checkbox listeners and setSelectedFilters keep in step
 * with the checkboxes. Changes are passed to one optional listener set through
 * setFilterAreaListener, and the filter names come from LocationMapPluginUtil during construction.
 */
package com.melletec.gui.locationmanager;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ImagePanel;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import org.jgraph.JGraph;

public class LocationMapEditorPanel extends JPanel {
	private static final Internationalizer i18n = Internationalizer
			.getInternationalizer(LocationMapEditorPanel.class);

	// GUI components
	private JScrollPane jGraphScrollPane;

	private ImagePanel imagePanel;

	private JGraph jGraph;

	private JButton btnLevelUp;

	private JPanel panelFilters;

	private JLabel refreshLabel;

	private JPopupMenu ctxMenu;

	// end GUI components

	/**
	 * Create an instance of this view with all components and the filter
	 * area initialized.
	 */
	public LocationMapEditorPanel() {
		// initComponents must run first, because postInitComponents hides, translates and fills
		// components that it creates.
		initComponents();
		postInitComponents();
	}

	/** Initialize the GUI */
	private void initComponents() {
		jGraphScrollPane = new JScrollPane();
		imagePanel = new ImagePanel();
		jGraph = new JGraph();
		btnLevelUp = new JButton();
		panelFilters = new JPanel();
		refreshLabel = new JLabel();
		ctxMenu = new JPopupMenu();

		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setBorder(new EmptyBorder(5, 5, 5, 5));
		setPreferredSize(new Dimension(800, 600));
		// Column 1 takes all extra width and column 3 keeps its preferred width. Row 3 takes all
		// extra height, so the scroll pane, which spans rows 1 to 5, grows with the panel. The
		// button sits at the top of column 3 and the filters at row 5, below the empty stretching
		// row.
		setLayout(new FormLayout(new ColumnSpec[] {
				new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				FormFactory.PREF_COLSPEC }, new RowSpec[] {
				FormFactory.DEFAULT_ROWSPEC, FormFactory.LINE_GAP_ROWSPEC,
				new RowSpec(RowSpec.FILL, Sizes.DEFAULT, 1.0),
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC,
				FormFactory.LINE_GAP_ROWSPEC, FormFactory.DEFAULT_ROWSPEC }));

		// ======== imagePanel ========
		imagePanel.setBackground(Color.white);
		imagePanel.setSizeToImage(true);
		imagePanel.setLayout(new BorderLayout());

		// ---- jGraph ----
		jGraph.setOpaque(false);
		// disable right-click popup
		jGraph.setComponentPopupMenu(null);
		jGraph.setMinimumSize(new Dimension(10, 10));
		// With BorderLayout.CENTER the graph covers the whole image area; it was made non-opaque
		// so the image panel shows behind it.
		imagePanel.add(jGraph, BorderLayout.CENTER);

		jGraphScrollPane.setViewportView(imagePanel);
		add(jGraphScrollPane, cc.xywh(1, 1, 1, 5));

		// ---- btnLevelUp ----
		btnLevelUp.setText("LevelUp");
		add(btnLevelUp, cc.xy(3, 1));

		// ======== panelFilters ========
		panelFilters.setBorder(new TitledBorder("Display"));
		panelFilters.setLayout(new GridLayout(1, 1));
		add(panelFilters, cc.xy(3, 5));

		// ---- refreshLabel ----
		refreshLabel.setText("RefreshingMap");
		refreshLabel.setForeground(Color.red);
		add(refreshLabel, cc.xywh(1, 7, 2, 1));
	}

	/** Configure/customize components after InitComponents has been called. */
	private void postInitComponents() {
		// Stays hidden until a caller shows it through getRefreshLabel.
		refreshLabel.setVisible(false);
		// Translates the components built so far. The filter checkboxes are added after this and
		// get their labels from a separate internationalizer.
		i18n.getSwingInternationalizer().translateComponent(this);
		initializeFilterArea();
	}

	public ImagePanel getImagePanel() {
		return imagePanel;
	}

	public JGraph getJGraph() {
		return jGraph;
	}

	public JButton getBtnLevelUp() {
		return btnLevelUp;
	}

	public JPopupMenu getCtxMenu() {
		return ctxMenu;
	}

	public JPanel getPanelFilters() {
		return panelFilters;
	}

	public JLabel getRefreshLabel() {
		return refreshLabel;
	}

	// drawing filters

	// a set that contains class names of all currently active
	// filters
	private HashSet<String> selectedFilters = new HashSet<String>();
	private HashSet<String> filterClasses;

	/**
	 * Return's the set of strings containing the classnames of the selected
	 * (active) filters.
	 */
	public Set<String> getSelectedFilters() {
		// The clone is a separate set, so changes a caller makes to it do not reach the active
		// filters.
		return (Set<String>) selectedFilters.clone();
	}

	/**
	 * Set the currently active filters. The filterClasses are string names of
	 * filter classes.
	 */
	public void setSelectedFilters(Collection<String> selectedFilters) {
		// Replaces the set rather than merging into it. Names with no matching checkbox stay in
		// the set but no checkbox shows them. setSelected fires no ActionEvent, so
		// filterAreaListener is not told.
		this.selectedFilters.clear();
		this.selectedFilters.addAll(selectedFilters);
		// Select each checkbox whose filter class is in selectedFilters and
		// deselect all others.
		for (String filterClass : filterCheckBoxes.keySet()) {
			JCheckBox filterCheckBox = filterCheckBoxes.get(filterClass);
			filterCheckBox.setSelected(selectedFilters.contains(filterClass));
		}
	}

	/**
	 * Maps each filter class name to its checkbox; initializeFilterArea fills it once.
	 */
	private HashMap<String, JCheckBox> filterCheckBoxes = new HashMap<String, JCheckBox>();

	private ActionListener filterAreaListener;

	private void initializeFilterArea() {
		Internationalizer i18n = Internationalizer
				.getInternationalizer("com.melletec.ddi");

		// get filter classes from the registered plugins
		filterClasses = new HashSet<String>(LocationMapPluginUtil
				.getFilterClassNames());

		// create checkboxes to enable/disable each filter
		getPanelFilters().setLayout(
				new GridLayout(filterClasses.size(), 1, 5, 5));
		// There is one checkbox per distinct name, because the HashSet drops duplicates, and their
		// order follows HashSet iteration. With no filters the GridLayout gets zero rows, which it
		// treats as any number, and the panel stays empty.
		for (final String filterClass : filterClasses) {
			final JCheckBox filterCheckBox = new JCheckBox(i18n
					.translateString(filterClass));
			filterCheckBoxes.put(filterClass, filterCheckBox);
			filterCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent actionEvent) {
					// The set is updated before the event is forwarded, so a listener that reads
					// getSelectedFilters already sees the new state.
					if (filterCheckBox.isSelected()) {
						selectedFilters.add(filterClass);
					} else {
						selectedFilters.remove(filterClass);
					}
					if (filterAreaListener != null) {
						filterAreaListener.actionPerformed(actionEvent);
					}
				}
			});
			getPanelFilters().add(filterCheckBox);
		}
	}

	public void setFilterAreaListener(ActionListener filterAreaListener) {
		this.filterAreaListener = filterAreaListener;
	}

	public Set<String> getFilterClasses() {
		return filterClasses;
	}
}
