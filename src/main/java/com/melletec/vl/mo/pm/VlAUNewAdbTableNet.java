/*
 * Typed table of VlAUNewAdbEntryNet rows; getParameterClass hands DataObjectTable the row class.
 */
package com.melletec.vl.mo.pm;

import com.melletec.mo.DataObjectTable;

public class VlAUNewAdbTableNet extends DataObjectTable<VlAUNewAdbEntryNet> {

  private static final long serialVersionUID = -251614359413973682L;

  @Override
  public Class<VlAUNewAdbEntryNet> getParameterClass() {
    return VlAUNewAdbEntryNet.class;
  }

}
