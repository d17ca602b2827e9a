/*
 * Stand-in for the outside network management platform (no registry serves it): an object its object store keeps.
 */
package com.dorado.runtime;

import com.dorado.common.utility.OWOID;

public interface IOWBean {
    void assignOID();

    OWOID getHandle();
}
