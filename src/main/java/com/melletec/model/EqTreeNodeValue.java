package com.melletec.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Value for an {@link EqTreeNode} is used to display equipment-elements in the table view
 * (left side of equipment editor)
 *
 * This class should be used (attention: not only in consumers code) to test equipment elements of
 * an equipment by using the type. It's not allowed to use the children, because "smart" logic is coded here
 * (e.g. which nodes should be displayed)<br>
 *  
 */
public class EqTreeNodeValue
{
    /**
     * Equipment nodes/level, AU, BS, SU, Unknown
     */
    public final static int TYPE_UNKNOWN = -1;
    /**
     * Type codes for the node level; TYPE_UNKNOWN is used when no type is given.
     */
    public final static int TYPE_ROOT = 0;
    public final static int TYPE_BS = 1;
    public final static int TYPE_AU = 2;
    public final static int TYPE_SU = 3;

    private Equipment equipment;

    /* AU,BS,SU */
    private int type;

    /* Selected? */
    private boolean selected;

    /* Name of node, only internal */
    private String name;

    /* Children */
    private List<EqTreeNodeValue> children;

    /* IF true, {@link com.melletec.gui.EquipmentSelectionComboModel} also allows to select this value */
    private boolean selectable;

    /**
     * No type given, so the node gets TYPE_UNKNOWN and is selectable.
     */
    public EqTreeNodeValue(Equipment equip, String name)
    {
        this(equip, name, TYPE_UNKNOWN, true);
    }

    /**
     * Selectable by default.
     */
    public EqTreeNodeValue(Equipment equip, String name, int type)
    {
        this(equip, name, type, true);
    }

    public EqTreeNodeValue(Equipment equip, String name, int type, boolean selectable)
    {
        // Starts with an empty mutable list; setChildren replaces it with the caller's list as
        // given.
        this.children = new ArrayList<EqTreeNodeValue>();
        this.equipment = equip;
        this.name = name;
        this.type = type;
        this.selectable = selectable;
    }

    public Equipment getEquipment()
    {
        return equipment;
    }

    public void setEquipment(Equipment equipment)
    {
        this.equipment = equipment;
    }

    /* -------------- */
    /* --- GETTER --- */
    /* -------------- */

    public boolean isSelected()
    {
        return selected;
    }

    /* ---------------- */
    /* --- SETTER  ---- */
    /* ---------------- */

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns the live list, so changes made through it change this node directly.
     */
    public List<EqTreeNodeValue> getChildren()
    {
        return children;
    }

    public void setChildren(List<EqTreeNodeValue> children)
    {
        this.children = children;
    }

    /**
     * Throws NullPointerException if setChildren was given null.
     */
    public void addChild(EqTreeNodeValue child)
    {
        children.add(child);
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public boolean isSelectable()
    {
        return selectable;
    }

    public void setSelectable(boolean selectable)
    {
        this.selectable = selectable;
    }
}
