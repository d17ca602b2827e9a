package com.melletec.util;

/**
 * Declares no members and is visible only within com.melletec.util.
 */
class TimedObjectCache$1 {}
