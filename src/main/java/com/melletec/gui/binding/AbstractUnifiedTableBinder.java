/*
 * A binder that holds only UnifiedTableColumnBinding entries; subclasses must supply the table
 * model and the internationalizer used by those bindings.
 */
package com.melletec.gui.binding;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.SimpleRowTableModel;

public abstract class AbstractUnifiedTableBinder extends AbstractBinder<UnifiedTableColumnBinding> {

    public AbstractUnifiedTableBinder(Object uiBean, Object bean) {
        super(uiBean, bean);
    }

    public abstract SimpleRowTableModel getTableModel();

    public abstract Internationalizer getI18n();
}
