/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.melletec.gui.manager.generic;

class EntityManagerResultForm$1 {}
