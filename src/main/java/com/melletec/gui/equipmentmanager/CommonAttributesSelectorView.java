/*
 * Selector view whose UI is a CommonAttributesSelectorPanel, created on the first getUI and then
 * reused. Its result, from getCommonAttributes, is built from the panel's current location,
 * contact and checkbox states.
 */
package com.melletec.gui.equipmentmanager;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.selectors.AbstractSelectorView;

import java.util.List;

import javax.swing.JComponent;

public class CommonAttributesSelectorView extends AbstractSelectorView<CommonAttributes> {

	private static Internationalizer i18n = Internationalizer.getInternationalizer(CommonAttributesSelectorView.class);

	private CommonAttributesSelectorPanel panel;

	public JComponent getUI() {
		if (panel == null) {
			panel = new CommonAttributesSelectorPanel();
		}
		return panel;
	}

	public CommonAttributes getCommonAttributes(){
		// Needs a non-null selection and a prior getUI call. The values come from the panel, not
		// from the selection list.
		if(getSelection()!=null){
			return new CommonAttributes(panel.getSelectedLocation(), panel.getSelectedContact(),
					panel.getChkLocation().isSelected(), panel.getChkContact().isSelected());
		}
		return null;
	}

	public String getTitle() {
		return i18n.translateString("CommonAttributesTitle");
	}

	@Override
	public void setSelection(List<CommonAttributes> selection) {
		// A null selection skips the superclass and sets the field directly.
		if(selection != null){
			super.setSelection(selection);
		}else{
			this.selection = null;
		}
	}

	@Override
	public void clearSelection() {
		// Sets both fields to null rather than empty, so getCommonAttributes returns null
		// afterwards.
		selection = null;
		selectionData = null;
	}

}
