package com.melletec.gui.binding;

import static org.junit.Assert.assertEquals;

import com.melletec.ui.components.ComboItem;
import com.melletec.ui.components.JCheckBoxPanel;

import org.junit.Test;

/**
 * A bit mask shown as check boxes: the boxes show the mask of the bean the form fills from, and
 * the form writes the checked bits back.
 */
public class JCheckBoxPanelBindingTest {

    public static class Form {
        private final JCheckBoxPanel flags = new JCheckBoxPanel();

        public JCheckBoxPanel getFlags() { return flags; }
    }

    public static class Bean {
        private Integer flags;

        Bean(Integer flags) { this.flags = flags; }

        public Integer getFlags() { return flags; }
        public void setFlags(Integer flags) { this.flags = flags; }
    }

    @Test
    public void showsOnlyTheBitsOfTheLastBean() {
        Form form = new Form();
        for (int bit : new int[] {1, 2, 4}) {
            form.flags.addItem(new ComboItem<Integer>(bit, "bit" + bit));
        }
        AbstractBinder<Binding> binder = new AbstractBinder<Binding>(form, new Bean(null));
        binder.add(new JCheckBoxPanelBinding("flags", "flags", "flags"));

        binder.fillUIFromBean(new Bean(5));
        binder.fillUIFromBean(new Bean(1));
        Bean saved = new Bean(null);
        binder.fillBeanFromUI(saved);
        assertEquals(Integer.valueOf(1), saved.getFlags());
    }
}
