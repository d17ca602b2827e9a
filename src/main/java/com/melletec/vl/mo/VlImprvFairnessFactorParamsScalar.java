/*
 * Persists the four improved-fairness scalar values of one network resource configuration. Each
 * value maps to an OID under the group OID 1.3.6.1.4.1.12394.1.1.7.15 and is tagged on its getter
 * with a version filter and range bounds. Static initialization registers a
 * DefaultManagedObjectAccessHandler factory for both SNMP and VlConfigFileProtocol, so neither
 * protocol rewrites values the way the hidden-ESSID SNMP handler does. Hibernate dynamicUpdate
 * makes updates write only the columns that changed.
 */
package com.melletec.vl.mo;

import com.melletec.meta.filters.Filter;
import com.melletec.meta.filters.VersionFilter;
import com.melletec.meta.mo.ConfigAttribute;
import com.melletec.meta.snmp.SNMPParameter;
import com.melletec.meta.snmp.SNMPScalarGroup;
import com.melletec.mo.DefaultManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandler;
import com.melletec.mo.ManagedObjectAccessHandlerFactory;
import com.melletec.mo.ManagedObjectAccessHandlerRegistry;
import com.melletec.mo.NetworkResourceConfiguration;
import com.melletec.mo.snmp.ScalarMO;
import com.melletec.protocols.snmp.SNMP;
import com.melletec.validation.WeakRange;
import com.melletec.vl.configfile.VlConfigFileProtocol;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * <p>This class represents scalar table of virtual cluster improved fairness factor params</p>
 */

@Entity
@org.hibernate.annotations.Entity(dynamicUpdate = true)
@SNMPScalarGroup(groupOID = "1.3.6.1.4.1.12394.1.1.7.15")
@Table(name = "VlImprvFairFactorParamsScalar")
public class VlImprvFairnessFactorParamsScalar extends ScalarMO {

    private static final long serialVersionUID = 6190965669176268921L;

    /**
     * Primary key, generated by the persistence layer through the AUTO strategy on getId.
     */
    private long id;
    /**
     * Owning configuration, joined through the nrConfigId column.
     */
    private NetworkResourceConfiguration nrConfiguration;

    // SNMP&Config attributes
    private Integer brzaccVLImprovedFairnessFactor;
    private Integer brzaccVLImprovedFairnessUpdatePeriod;
    /**
     * Holds a percentage; its getter carries bounds 0 and 100.
     */
    private Integer brzaccVLImprovedFairnessThresholdPercentage; // percentage
    private Integer brzaccVLImprovedFairnessThresholdRate;

    static {
        // Executed once, at class initialization; each createHandler call returns a fresh default
        // handler.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlImprvFairnessFactorParamsScalar.class,
                SNMP.class, new ManagedObjectAccessHandlerFactory<VlImprvFairnessFactorParamsScalar>() {
            public ManagedObjectAccessHandler<VlImprvFairnessFactorParamsScalar> createHandler() {
                return new DefaultManagedObjectAccessHandler<VlImprvFairnessFactorParamsScalar>(
                        VlImprvFairnessFactorParamsScalar.class);
            }
        });
        // Unlike the hidden-ESSID scalar, the config-file protocol here gets the plain default
        // handler, not VlConfigFileMOAccessHandler.
        ManagedObjectAccessHandlerRegistry.registerHandler(VlImprvFairnessFactorParamsScalar.class,
                VlConfigFileProtocol.class, new ManagedObjectAccessHandlerFactory<VlImprvFairnessFactorParamsScalar>() {
                    public ManagedObjectAccessHandler<VlImprvFairnessFactorParamsScalar> createHandler() {
                        return new DefaultManagedObjectAccessHandler<VlImprvFairnessFactorParamsScalar>(
                                VlImprvFairnessFactorParamsScalar.class);
                    }
                });
    }

    @Transient
    public String getRowKey() {
        // Fixed key "0": the group is a single scalar row, and @Transient keeps the key out of the
        // table.
        return "0";
    }

    @ManyToOne
    @JoinColumn(name = "nrConfigId")
    public NetworkResourceConfiguration getNRConfiguration() {
        return nrConfiguration;
    }

    public void setNRConfiguration(NetworkResourceConfiguration nrConfiguration) {
        this.nrConfiguration = nrConfiguration;
    }

    /**
     * Identity accessors come after the relation here, but JPA reads the annotations by property,
     * not by method order.
     */
    @Id @GeneratedValue(strategy = GenerationType.AUTO)
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * <p>Improved fairness factor. 0..100</p>
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.15.1", type = 2, readOnly = false)
    @ConfigAttribute
    @Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=6.0"})
    @WeakRange(min = 0, max = 100)
    public Integer getBrzaccVLImprovedFairnessFactor() {
        // All four getters carry the same softwareVersion ">=6.0" filter; the factor's annotation
        // bounds are 0 and 100.
        return brzaccVLImprovedFairnessFactor;
    }

    public void setBrzaccVLImprovedFairnessFactor(Integer brzaccVLImprovedFairnessFactor) {
        this.brzaccVLImprovedFairnessFactor = brzaccVLImprovedFairnessFactor;
    }

    /**
     * <p>Period at which the improved fairness adjusts itself. range:1..30</p>
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.15.2", type = 2, readOnly = false)
    @ConfigAttribute
    @Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=6.0"})
    @WeakRange(min = 1, max = 30)
    @Column(name = "brzaccVLImprFairUpdatePeriod")
    public Integer getBrzaccVLImprovedFairnessUpdatePeriod() {
        // The explicit @Column name differs from the property name, so renaming this getter does
        // not move the column, and the column name must stay in sync with the table.
        return brzaccVLImprovedFairnessUpdatePeriod;
    }

    public void setBrzaccVLImprovedFairnessUpdatePeriod(Integer brzaccVLImprovedFairnessUpdatePeriod) {
        this.brzaccVLImprovedFairnessUpdatePeriod = brzaccVLImprovedFairnessUpdatePeriod;
    }

    /**
     * <p>
     * Improved fairness threshold percentage. range:0..100
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.15.3", type = 2, readOnly = false)
    @ConfigAttribute
    @Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=6.0"})
    @WeakRange(min = 0, max = 100)
    @Column(name = "brzaccVLImprFairThresholdPerc")
    public Integer getBrzaccVLImprovedFairnessThresholdPercentage() {
        // Stored in column brzaccVLImprFairThresholdPerc; the annotation bounds are 0 and 100,
        // matching the factor.
        return brzaccVLImprovedFairnessThresholdPercentage;
    }

    public void setBrzaccVLImprovedFairnessThresholdPercentage(Integer brzaccVLImprovedFairnessThresholdPercentage) {
        this.brzaccVLImprovedFairnessThresholdPercentage = brzaccVLImprovedFairnessThresholdPercentage;
    }

    /**
     * <p>
     * Improved fairness threshold rate. range:1..8
     */
    @SNMPParameter(OID = "1.3.6.1.4.1.12394.1.1.7.15.4", type = 2, readOnly = false)
    @ConfigAttribute
    @Filter(filterClass = VersionFilter.class, values = {"softwareVersion", ">=6.0"})
    @WeakRange(min = 1, max = 8)
    @Column(name = "brzaccVLImprFairThresholdRate")
    public Integer getBrzaccVLImprovedFairnessThresholdRate() {
        // Stored in column brzaccVLImprFairThresholdRate; the annotation bounds are 1 and 8.
        return brzaccVLImprovedFairnessThresholdRate;
    }

    public void setBrzaccVLImprovedFairnessThresholdRate(Integer brzaccVLImprovedFairnessThresholdRate) {
        this.brzaccVLImprovedFairnessThresholdRate = brzaccVLImprovedFairnessThresholdRate;
    }

    public String toString() {
        // Values are appended raw, with no text mapping, because none of the four fields has enum
        // codes.
        StringBuffer result = new StringBuffer(this.getClass().getName()).append('[');

        // A null field prints as "null", e.g. "...brzaccVLImprovedFairnessFactor=null, ".
        result.append("brzaccVLImprovedFairnessFactor").append('=').append(brzaccVLImprovedFairnessFactor).append(", ");
        result.append("brzaccVLImprovedFairnessUpdatePeriod").append('=').append(brzaccVLImprovedFairnessUpdatePeriod).append(", ");
        result.append("brzaccVLImprovedFairnessThresholdPercentage").append('=').append(brzaccVLImprovedFairnessThresholdPercentage).append(", ");
        result.append("brzaccVLImprovedFairnessThresholdRate").append('=').append(brzaccVLImprovedFairnessThresholdRate).append(", ");

        // For example, values 50, 10, 80 and 4 end as "...brzaccVLImprovedFairnessThresholdRate=4,
        // ]".
        result.append(']');

        return result.toString();
    }
}
