/*
 * Empty package-private class with no members or behavior.
 */
package com.melletec.mo;

class UnifiedMOSupport$1 {}
