/*
 * Visitor with one callback per VL equipment kind: AU, SU, BU and RB.
 */
package com.melletec.vl.model;

/**
 * Equipment Visitor. <br>
 */
public interface VlEquipmentVisitor
{
	void visitAU(VlAU au);
	void visitSU(VlSU su);
	void visitBU(VlBU bu);
	void visitRB(VlRB rb);
}
