/*
 * Connects VL equipment to the performance collection task: it takes column names and row
 * attributes from a fresh multiple-selection VlEquipmentSelectorView, wraps each selected entity
 * in a VlPerformanceMECollectionEntity, and gives a counter translator built on this class's
 * Internationalizer.
 */
package com.melletec.vl.performance;

import com.melletec.entitymanager.EntityManagerRow;
import com.melletec.entitymanager.EntityManagerRowProvider;
import com.melletec.gui.Internationalizer;
import com.melletec.gui.SelectorView;
import com.melletec.gui.Selectors;
import com.melletec.model.ManagedEntity;
import com.melletec.performance.PerformanceCollectionEntity;
import com.melletec.performance.PerformanceCollectionTaskHandler;
import com.melletec.performance.viewer.CounterNodeInternationalizer;
import com.melletec.vl.gui.managers.VlEquipmentRowProvider;
import com.melletec.vl.gui.selectors.equipment.VlEquipmentSelectorView;
import com.melletec.vl.model.VlEquipment;

import java.io.Serializable;
import java.util.List;

public class VlEquipmentPerfCollTaskHandler implements PerformanceCollectionTaskHandler
{
	private static final String vlSelectorName = VlEquipment.class.getName() + "_pm_selector";

	public String[] getColumnNames()
	{
		// Same view arguments as getEntityRowProvider, so columns and row attributes come from one
		// view definition.
		return new VlEquipmentSelectorView("VlEquipmentSelector","multipleSelection").getColumnNames();
	}

	public EntityManagerRowProvider getEntityRowProvider()
	{
		return new VlEquipmentRowProvider(new VlEquipmentSelectorView("VlEquipmentSelector","multipleSelection").getEntityRowProvider().getAttributes());
	}

	public Internationalizer getInternationalizer()
	{
		return Internationalizer.getInternationalizer(VlEquipmentPerfCollTaskHandler.class);
	}

	public CounterNodeInternationalizer getCounterInternationalizer()
	{
		// Passing a translator selects the split-and-translate path in
		// VlCounterNodeInternationalizer rather than whole-label translation.
		return new VlCounterNodeInternationalizer(this.getInternationalizer());
	}

	public List<EntityManagerRow> processSelection(List<EntityManagerRow> selection)
	{
		// The selection is used as given, with no filtering.
		return selection;
	}

	public PerformanceCollectionEntity createCollectionEntity(Serializable entity)
	{
		// entity must be a ManagedEntity, otherwise the cast throws ClassCastException.
		return new VlPerformanceMECollectionEntity((ManagedEntity)entity);
	}

	public List<String> getAvailableSelectors()
	{
		return null;
	}

	public SelectorView<? extends Serializable> getSelectorView(String selectorViewName)
	{
		// selectorViewName is not used; the VlEquipment selector view is returned for every name.
		return Selectors.getSelectorView(VlEquipment.class, null);
	}
}
