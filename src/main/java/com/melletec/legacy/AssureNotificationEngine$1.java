/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.melletec.legacy;

class AssureNotificationEngine$1 {
}
