/*
 * Hands out a new ContactSelectorView on every createSelector call, ignoring the base class,
 * selector name and user data it is given.
 */
package com.melletec.gui.selectors.contact;

import com.melletec.gui.SelectorFactory;
import com.melletec.gui.SelectorView;
import com.melletec.model.Contact;

/**
 * Selector factory for selecting {@link com.melletec.model.Contact}
 */
public class ContactSelectorFactory implements SelectorFactory<Contact>
{

  public SelectorView<Contact> createSelector(Class<? extends Contact> baseClass, String selectorName, String userData)
  {
    return new ContactSelectorView();
  }

}
