/*
 * Persists one scalar SNMP group per network resource configuration and registers how it is read
 * and written on a unit. The static block runs once, when the class is initialised, and gives the
 * handler registry one factory for SNMP and one for the VL config-file protocol, each building a
 * handler bound to this class. The JPA entity is keyed by a generated id and tied to its
 * NetworkResourceConfiguration through the nrConfigId column, and dynamicUpdate makes Hibernate
 * write only the changed columns.
 */
package com.melletec.vl.mo.sul;

import com.melletec.meta.snmp.SNMPScalarGroup;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.vl.configfile.VlConfigFileMOAccessHandler;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

/**
 * Scalar group of the DFS (dynamic frequency selection) management of a SUL unit, kept per
 * network resource configuration like the other SUL groups. No screen or task reads a DFS
 * parameter yet, so the group carries only its keys.
 */
@Entity
@org.hibernate.annotations.Entity(dynamicUpdate=true)
@SNMPScalarGroup(groupOID="1.3.6.1.4.1.12394.1.1.15.1.8.2.21")
public class VlSulDfsMgt extends ScalarMO {

    private long id;

    private NetworkResourceConfiguration nrConfiguration;

    static {
        // Each factory call returns a new handler rather than a shared one; the SNMP protocol gets
        // the default handler and the config-file protocol the VL-specific handler.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlSulDfsMgt.class, SNMP.class,
                new ManagedObjectAccessHandlerFactory<VlSulDfsMgt>() {
                    public ManagedObjectAccessHandler<VlSulDfsMgt> createHandler() {
                        return new DefaultManagedObjectAccessHandler<VlSulDfsMgt>(VlSulDfsMgt.class);
                    }
                });
        ManagedObjectAccessHandlerRegistry.registerHandler(VlSulDfsMgt.class, VlConfigFileProtocol.class,
                new ManagedObjectAccessHandlerFactory<VlSulDfsMgt>() {
                    public ManagedObjectAccessHandler<VlSulDfsMgt> createHandler() {
                        return new VlConfigFileMOAccessHandler<VlSulDfsMgt>(VlSulDfsMgt.class);
                    }
                });
    }

    @Transient
    public String getRowKey() {
        return "0";
    }

    @ManyToOne
    @JoinColumn(name="nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }

    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }

    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
