/*
 * Stand-in for com.ngnms.apps.common.AvSessionUtil: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.apps.common;

public class AvSessionUtil {
}
