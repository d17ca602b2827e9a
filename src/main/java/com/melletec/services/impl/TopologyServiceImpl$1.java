/*
 * Declares an empty package-private class with no members.
 */
package com.melletec.services.impl;

class TopologyServiceImpl$1 {
}
