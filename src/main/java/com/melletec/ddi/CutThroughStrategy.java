/*
 * Performs a cut-through either by network resource name or for an Equipment object.
 */
package com.melletec.ddi;

import com.melletec.model.Equipment;

public interface CutThroughStrategy {
	void performCutThrough(String networkResourceName);
	void performCutThrough(Equipment equip);
}
