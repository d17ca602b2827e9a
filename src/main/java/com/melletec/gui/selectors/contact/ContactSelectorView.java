/*
 * A self-contained selector for Contact entities, whose embedded manager runs on a fresh
 * ContactManagerConfig with this view registered as that config's selector listener, and whose
 * title is the translated "ContactSelector" string.
 */
package com.melletec.gui.selectors.contact;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.contactmanager.ContactManagerConfig;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.selectors.GenericSelfContainedSelectorView;
import com.melletec.model.Contact;

public class ContactSelectorView extends GenericSelfContainedSelectorView<Contact>
{

  private static final Internationalizer i18n = Internationalizer.getInternationalizer(ContactSelectorView.class);

  @Override
  public EntityManagerConfig initConfigAndSetSelectionListener() {
    ContactManagerConfig config = new ContactManagerConfig();
    config.setSelectorListener(this);
    return config;
  }

  @Override
  public String getTitle() {
    return i18n.translateString("ContactSelector");
  }
  
}
