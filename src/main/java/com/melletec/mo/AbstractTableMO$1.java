/*
 * Empty package-private class with no fields, constructors or methods.
 */
package com.melletec.mo;

class AbstractTableMO$1
{
}
