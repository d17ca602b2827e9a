/*
 * Integer codes for performance variable types: gauge, counter and synthetic are distinct single
 * bits, and deleted is -1.
 */
package com.melletec.performance;

import com.ngnms.apps.common.AvSessionUtil;

public class PerformanceCollectionConstants extends AvSessionUtil
{
	public final static int PM_VAR_TYPE_DELETED = -1;
	public final static int PM_VAR_TYPE_GAUGE = 1;
	public final static int PM_VAR_TYPE_COUNTER = 2;
	public final static int PM_VAR_TYPE_SYNTHETIC = 4;
}
