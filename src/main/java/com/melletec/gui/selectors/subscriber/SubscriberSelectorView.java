/*
 * Provides a Subscriber selector built on the generic self-contained selector. Its manager config
 * is a new SubscriberManagerConfig with this view set as selector listener, and its title comes
 * from the translated "SubscriberSelector" key.
 */
package com.melletec.gui.selectors.subscriber;

import com.melletec.gui.Internationalizer;
import com.melletec.gui.manager.generic.EntityManagerConfig;
import com.melletec.gui.selectors.GenericSelfContainedSelectorView;
import com.melletec.gui.subscribermanager.SubscriberManagerConfig;
import com.melletec.model.Subscriber;

public class SubscriberSelectorView extends GenericSelfContainedSelectorView<Subscriber>
{
  private static final Internationalizer i18n = Internationalizer.getInternationalizer(SubscriberSelectorView.class);
  @Override
  public EntityManagerConfig initConfigAndSetSelectionListener() {
    
    SubscriberManagerConfig config = new SubscriberManagerConfig();
    config.setSelectorListener(this);
    return config;
  }

  @Override
  public String getTitle() {
    return i18n.translateString("SubscriberSelector");
  }

}
