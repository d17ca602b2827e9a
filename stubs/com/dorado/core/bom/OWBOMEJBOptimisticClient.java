/*
 * Stand-in for the outside network management platform (no registry serves it): the server-side client of its object
 * store; here a client of the same in-memory store.
 */
package com.dorado.core.bom;

public class OWBOMEJBOptimisticClient {
    public static IOWBOMClient getBOMClient() { return new OWBOMFatClient(null, false); }
}
