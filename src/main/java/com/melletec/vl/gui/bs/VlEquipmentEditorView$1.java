/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.melletec.vl.gui.bs;

class VlEquipmentEditorView$1
{
}
