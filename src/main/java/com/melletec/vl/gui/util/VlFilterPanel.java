/*
 * Filter bar with a titled border: a growing slot on the left for the selected-filter summary,
 * followed by a button labelled ... and a Retrieve button. The panel only builds and exposes these
 * components. VlFilter in this document wires the first button to open the declared-filters dialog
 * and the second to rerun the filter, and it places the summary with addFilterComponent. Labels go
 * through the class's Internationalizer after the components are built.
 */
package com.melletec.vl.gui.util;

import com.melletec.gui.Internationalizer;
import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

public class VlFilterPanel extends JPanel {
	
	private static final long serialVersionUID = 755699923555L;
	
	public static final Internationalizer i18n = Internationalizer.getInternationalizer(VlFilterPanel.class);

	private JPanel filterPanel;
	private JPanel filterLoadingPanel;
	private JButton addFilterBtn;
	private JButton retrieveBtn;

	public VlFilterPanel() {
		initComponents();
		// Translation runs after initComponents because it works on the components already placed
		// in the panel.
		postInitComponents();
	}

	private void postInitComponents() {
		i18n.getSwingInternationalizer().translateComponent(this);		
	}

	/**
	 * Each call puts the component into the single cell of the loading panel; a null argument is
	 * ignored.
	 */
	public void addFilterComponent(JComponent filterComponent){
		CellConstraints cc=new CellConstraints();
		if(null!=filterComponent){
			this.filterLoadingPanel.add(filterComponent,cc.xy(1, 1));
		}
	}

	private void initComponents() {
		filterPanel = new JPanel();
		filterLoadingPanel = new JPanel();
		addFilterBtn = new JButton();
		retrieveBtn = new JButton();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setLayout(new FormLayout(
			"default:grow",
			"default"));

		//======== filterPanel ========
		{
			filterPanel.setBorder(new CompoundBorder(
				new TitledBorder("Filter"),
				Borders.DLU2_BORDER));
			// Column 1 fills and takes all the extra width; columns 3 and 5 hold the buttons at
			// default size, separated by label gaps.
			filterPanel.setLayout(new FormLayout(
				new ColumnSpec[] {
					new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1),
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					FormFactory.DEFAULT_COLSPEC,
					FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
					FormFactory.DEFAULT_COLSPEC
				},
				RowSpec.decodeSpecs("default")));

			//======== filterLoadingPanel ========
			{
				filterLoadingPanel.setLayout(new FormLayout(
					"default:grow",
					"default"));
			}
			filterPanel.add(filterLoadingPanel, cc.xywh(1, 1, 1, 1, CellConstraints.FILL, CellConstraints.FILL));

			//---- addFilterBtn ----
			addFilterBtn.setText("...");
			filterPanel.add(addFilterBtn, cc.xy(3, 1));

			//---- retrieveBtn ----
			retrieveBtn.setText("Retrieve");
			filterPanel.add(retrieveBtn, cc.xy(5, 1));
		}
		// Fills horizontally but keeps its default height.
		add(filterPanel, cc.xywh(1, 1, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT));
	}

	public JPanel getFilterLoadingPanel() {
		return filterLoadingPanel;
	}

	public JButton getAddFilterBtn() {
		return addFilterBtn;
	}

	public JButton getRetrieveBtn() {
		return retrieveBtn;
	}

}
