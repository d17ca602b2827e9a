/*
 * Maps service status codes to display strings and builds the combo item lists offered by the
 * service manager's filters; the String overloads parse their argument and delegate to the int
 * versions.
 */
package com.melletec.gui.servicemanager;

import com.melletec.model.Service;
import com.melletec.model.ServiceStateEnum;
import com.melletec.ui.components.ComboItem;

import java.util.Vector;

/**
 * Helper class for translating service manager data to display presentation
 */
public class ServiceManagerUtil 
{
  private static final String STR_ADMIN_STATUS_ENABLED = "Enabled"; 
  private static final String STR_ADMIN_STATUS_DISABLED = "Disabled";
  
  public static String getAdminStatusStr(int adminStatus) 
  {
    // Only Service.STATUS_ENABLE gives "Enabled"; every other value, unknown codes included, gives
    // "Disabled".
    return Service.STATUS_ENABLE == adminStatus ? STR_ADMIN_STATUS_ENABLED:STR_ADMIN_STATUS_DISABLED;
  }
  
  public static String getAdminStatusStr(String adminStatus) 
  {
    // Integer.parseInt throws NumberFormatException for null or non-numeric text such as "abc";
    // "1" is handled like the int 1.
    return getAdminStatusStr(Integer.parseInt(adminStatus));
  }
  
  public static Vector<Object> getAdminStatusComboTypes()
  {
    Vector<Object> ret = new Vector<Object>();
    // Item values are the constants' decimal text, and the labels are the untranslated status
    // strings.
    ret.add(new ComboItem(String.valueOf(Service.STATUS_ENABLE), STR_ADMIN_STATUS_ENABLED));
    ret.add(new ComboItem(String.valueOf(Service.STATUS_DISABLE), STR_ADMIN_STATUS_DISABLED));
    return ret;
  }
  
  public static String getOperStatusStr(int operStatus) 
  {
    return ServiceStateEnum.toString(operStatus);
  }
  
  public static String getOperStatusStr(String operStatus) 
  {
    return getOperStatusStr(Integer.parseInt(operStatus));
  }
  
  public static Vector<Object> getOperStatusComboTypes()
  {
    Vector<Object> ret = new Vector<Object>();
    // Three fixed state codes are offered in this order, each labelled by ServiceStateEnum.
    ret.add(new ComboItem(Integer.toString(1), ServiceStateEnum.toString(1)));
    ret.add(new ComboItem(Integer.toString(-2), ServiceStateEnum.toString(-2)));
    ret.add(new ComboItem(Integer.toString(-1), ServiceStateEnum.toString(-1)));
    return ret;
  }
}
