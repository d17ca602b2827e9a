package com.melletec.model;

import java.util.HashSet;
import java.util.Set;

import javax.persistence.Entity;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * A service definition that services of subscribers refer to. Device drivers add the concrete
 * profile types and the strategy that deploys them to equipment.
 */
@Entity
@Table(name = "BwServiceProfile")
public abstract class ServiceProfile extends ManagedEntityBase {

    private Set<Service> services;

    /**
     * Inverse side: Service.serviceProfile owns the serviceProfileId column.
     */
    @OneToMany(mappedBy = "serviceProfile")
    public Set<Service> getServices() {
        if (services == null)
            services = new HashSet<Service>();
        return services;
    }

    public void setServices(Set<Service> services) {
        this.services = services;
    }
}
