/*
 * Stand-in for the platform's performance collection (no registry serves it): the base of a collection session's constants.
 */
package com.ngnms.apps.common;

public class AvSessionUtil {
}
