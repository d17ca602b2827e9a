/*
 * Empty package-private class that declares no fields, methods or constructors.
 */
package com.melletec.gui;

class UIActions$1 {}
