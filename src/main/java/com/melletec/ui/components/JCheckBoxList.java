/*
 * Shows a column of check boxes, one per item, and tracks which items are checked. Items keep
 * their order in data, and the values map links each item to its box, so lookups by item or by
 * index both end in that map. The no-argument constructor fills the list with generated test
 * items, and the first addItem call clears them and leaves test mode; the constructors given data
 * start outside test mode. Grid rows come from nextRow, which is only ever raised, so removed rows
 * leave gaps that GridBagLayout collapses.
 */
package com.melletec.ui.components;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class JCheckBoxList<T extends JCheckBoxListItem> extends JPanel
{

    /**
     * Items in display and index order. The array constructor copies into it, while the List
     * constructor keeps the caller's list itself.
     */
    private List<T> data = new ArrayList<T>();
    /**
     * The box for each item, keyed by item equality, so items that compare equal map to one box.
     */
    private Map<T,JCheckBox> values = new HashMap<T,JCheckBox>();
    /**
     * True while the list holds only generated test items.
     */
    private boolean fakeCheckBoxes = true;
    private int fakeButtonsNr = 3;
    /**
     * Next free grid row. It is raised by createCheckBoxForItem and never lowered.
     */
    private int nextRow = 0;

    
    /** Creates a new list filled with test items */
    public JCheckBoxList()
    {
        fakeCheckBoxes = true;
        initComponents();
    }
    
    public JCheckBoxList(T[] initData)
    {
        fakeCheckBoxes = false;
        for (int i = 0; i < initData.length; i++)
        {
            data.add(initData[i]);
        }
        initComponents();
    }

    public JCheckBoxList(List<T> data)
    {
        fakeCheckBoxes = false;
        // The list is not copied, so items the caller adds to it later get no box.
        this.data = data;
        initComponents();
    }

    
    
    /**
     * Adds a new item, or cancels a 'test' mode.
     *
     * @param item
     */
    public void addItem(T item)
    {
        // The first real item drops the test items before being added; clear also empties data.
        if (fakeCheckBoxes)
        {
            clear();
            fakeCheckBoxes = false;
        }
        data.add(item);
        // The row follows the highest row used so far, so it never shares a row with a remaining
        // box. GridBagLayout gives empty rows no height.
        createCheckBoxForItem(item, nextRow);
    }

    public void removeItemAtIndex(int idx)
    {
        // An index at or past the end is ignored, while a negative index reaches data.remove and
        // throws.
        if (idx < data.size())
        {
            T item = data.remove(idx);
            JCheckBox removedCheckBox = values.remove(item);
            remove(removedCheckBox);
            // Re-lays out the panel so the removed row collapses.
            revalidate();
        }
    }
    
    public int getItemsCount()
    {
        return data.size();
    }

    
    public T getItem(int idx)
    {
        return data.get(idx);
    }

        
    /**
     * Only checks boxes; items not listed keep their current state.
     */
    public void setSelectedItems(List<T> selItems)
    {
        for (T item : selItems)
        {
            setIsSectedItem(item, true);
        }
    }
    
    public void setSelectedItems(T ... selItems)
    {
        for (T item : selItems)
        {
            setIsSectedItem(item, true);
        }
    }

    public void setSelectedIndexes(int ... indexes) throws ArrayIndexOutOfBoundsException
    {
        for(int idx : indexes)
        {
            setIsSectedIndex(idx, true);
        }
    }

    /**
     * Walks data rather than the map, so the result keeps display order.
     */
    public List<T> getSelectedItems()
    {
        List<T> ret = new ArrayList<T>();
        JCheckBox checkBox = null;
        for (T item : data)
        {
            checkBox = values.get(item);
            if (checkBox.isSelected())
                ret.add(item);
        }
        return ret;
    }

    public boolean isItemSelected(T item)
    {
        JCheckBox checkBox = values.get(item);
        if (checkBox.isSelected())
            return true;
        return false;
    }

    public void setIsSectedItem(T item, boolean select)
    {
        JCheckBox checkBox = values.get(item);
        checkBox.setSelected(select);
    }

    /**
     * Only the upper bound is checked here; a negative index fails inside data.get with
     * IndexOutOfBoundsException instead.
     */
    public void setIsSectedIndex(int index, boolean select) throws ArrayIndexOutOfBoundsException
    {
        if (index >= data.size())
            throw new ArrayIndexOutOfBoundsException(index + " out of range.");
        setIsSectedItem(data.get(index), select);
    }



    private void initComponents()
    {
        GridBagLayout gb = new GridBagLayout();
        gb.columnWidths = new int[]
        {
           0, 0
        };
        // Column 0 gets nearly all extra horizontal space.
        gb.columnWeights = new double[]
        {
            1.0, 0.0001
        };
        setLayout(gb);    
        initCheckBoxes();
    }


    private void initCheckBoxes()
    {
        if (fakeCheckBoxes)
        {
            for (int i = 0; i < fakeButtonsNr; i++)
            {
                // The cast is unchecked and passes because generic types are erased at run time,
                // so in test mode data holds these private items rather than the caller's type.
                T testItem = (T) new JCheckBoxListTestItem("test" + i, (Object) i);
                data.add(i,testItem);
                createCheckBoxForItem(testItem, i);
            }
        }
        else
        {
            int y = 0;
            for(T item : data)
            {
                createCheckBoxForItem(item, y++);
            }
        }
        validate();
    }

 
    private void createCheckBoxForItem(T item, int idx)
    {
        // Column 0, row idx, filling its cell, with a 5-pixel gap below each box.
        GridBagConstraints gbc = new GridBagConstraints(0, idx, 1, 1,
        0.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.BOTH,
        new Insets(0, 0, 5, 0),
        0, 0);
        JCheckBox checkBox = new JCheckBox(item.getDisplayString());
        values.put(item, checkBox);
        // Keeps nextRow past every row used. For example, boxes at rows 0, 1 and 2 leave it at 3.
        nextRow = Math.max(nextRow, idx + 1);
        add(checkBox, gbc);
        validate();
    }

    public int getFakeButtonsNr()
    {
        return fakeButtonsNr;
    }

    /**
     * Returns to test mode: all items, real ones included, are removed and replaced by
     * fakeButtonsNr new test boxes.
     */
    public void setFakeButtonsNr(int fakeButtonsNr)
    {
        this.fakeButtonsNr = fakeButtonsNr;
        fakeCheckBoxes = true;
        clear();
        initCheckBoxes();
    }

    /**
     * Removes all elements from the list
     */
    public void clear()
    {
        int noOfItems = getItemsCount();
        // Removes from the end so the lower indexes stay valid while the list shrinks.
        for (int i = noOfItems - 1; i >= 0; i--)
        {
            removeItemAtIndex(i);
        }
    }

    /**
     * Minimal item used for the generated test boxes.
     */
    private class JCheckBoxListTestItem implements JCheckBoxListItem
    {

        private String text;
        private Object val;

        public JCheckBoxListTestItem(String text, Object val)
        {
            this.text = text;
            this.val = val;
        }

        public String getDisplayString()
        {
            return text;
        }

        public Object getMappedValue()
        {
            return val;
        }
    }


    /**
     * @param args the command line arguments
     */
    public static final void main(String[] args)
    {
        // Shows the default test boxes in a frame.
        JCheckBoxList<JCheckBoxListItemImpl> jc = new JCheckBoxList<JCheckBoxListItemImpl>();
        
        final JFrame jf = new JFrame();
        jf.add(jc);
        jf.validate();
        jf.setVisible(true);
    
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        // Iterates data by index, using the map size as the count, which relies on each item in
        // data having exactly one box.
        for (int i = 0; i < values.size(); i++)
        {
            values.get(data.get(i)).setEnabled(enabled);
        }
    }

}
