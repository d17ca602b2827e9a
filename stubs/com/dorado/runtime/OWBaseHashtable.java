/*
 * Stand-in for the outside network management platform (no registry serves it): one of its collection types.
 */
package com.dorado.runtime;

import java.util.Hashtable;

public class OWBaseHashtable extends Hashtable {
}
