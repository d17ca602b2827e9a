/*
 * Stand-in for com.ngnms.common.AvException: the platform's performance collection and its widgets (not served by any registry).
 */
package com.ngnms.common;

public class AvException extends Exception {
}
