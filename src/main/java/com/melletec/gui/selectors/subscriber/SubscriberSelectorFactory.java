/*
 * Returns a new SubscriberSelectorView for every request; none of the base class, selector name or
 * user data arguments affect the result.
 */
package com.melletec.gui.selectors.subscriber;

import com.melletec.gui.SelectorFactory;
import com.melletec.gui.SelectorView;
import com.melletec.model.Subscriber;

public class SubscriberSelectorFactory implements SelectorFactory<Subscriber>
{
  
  public SelectorView<Subscriber> createSelector(Class<? extends Subscriber> baseClass, String selectorName,
          String userData)
  {
    return new SubscriberSelectorView();
  }

}
