/*
 * Declares an empty package-private class that holds no fields or methods.
 */
package com.melletec.services.impl;

class LicenseServiceImpl$1 {
}
