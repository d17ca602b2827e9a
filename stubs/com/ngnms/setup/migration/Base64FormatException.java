/*
 * Stand-in for com.ngnms.setup.migration.Base64FormatException: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.setup.migration;

public class Base64FormatException extends Exception {
}
