/*
 * JPA entity, stored with joined inheritance, holding an equipment's named set of network resource
 * configurations; the name is unique per equipment. The resource map is keyed by each
 * configuration's name and cascades all operations plus orphan deletion, so dropping an entry from
 * the map deletes its row. Lookups go through findNetworkResourceConfiguration, which the managed
 * object helpers and the primary lookup build on. Subclasses supply the primary configuration name
 * and the handler for a management interface type.
 */
package com.melletec.mo;

import com.melletec.mediation.NetworkResourceHandler;
import com.melletec.model.Equipment;
import com.melletec.model.ManagementInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapKey;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.UniqueConstraint;

import org.apache.log4j.Logger;
import org.hibernate.annotations.Cascade;

@Entity
@Inheritance(strategy=InheritanceType.JOINED)
@Table(name="BwEquipmentConfiguration",
		uniqueConstraints={@UniqueConstraint(columnNames={"name", "equipmentId"})})
public abstract class EquipmentConfiguration implements Serializable {

	private static final Logger logger = Logger.getLogger(EquipmentConfiguration.class);
	
	private Equipment equipment;
	private long id;
	private String name;
	// Starts empty so a new entity can take resources before it is persisted. mappedBy makes each
	// resource's configuration property the owning side, so the link is stored only when that
	// property points back here.
	private Map<String, NetworkResourceConfiguration> networkResources = new HashMap<String, NetworkResourceConfiguration>();

	@ManyToOne
	@JoinColumn(name="equipmentId")
	public Equipment getEquipment() {
		return equipment;
	}
	
	public void setEquipment(Equipment equipment) {
		this.equipment = equipment;
	}

	@Id @GeneratedValue(strategy = GenerationType.AUTO)
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	// Mapping annotations sit on getters, so the provider uses property access; computed getters
	// therefore need @Transient.
	@OneToMany(mappedBy="configuration", cascade=CascadeType.ALL)
	@MapKey(name="name")
	@Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
	public Map<String, NetworkResourceConfiguration> getNetworkResources() {
		return networkResources;
	}

	public void setNetworkResources(Map<String, NetworkResourceConfiguration> networkResources) {
		this.networkResources = networkResources;
	}
	
	// Null when the map is null or no configuration has that name.
	public NetworkResourceConfiguration findNetworkResourceConfiguration(String nrName) {
		Map<String, NetworkResourceConfiguration> nrMap = getNetworkResources();
		if (nrMap == null)
			return null;
		
		return nrMap.get(nrName);
	}
	
	// Throws NullPointerException when no configuration has that name, because the lookup result
	// is used directly.
	@Deprecated
	public final <T extends ManagedObject> T findManagedObject(String networkResource, Class<T> moClass) {		
		return findNetworkResourceConfiguration(networkResource).findManagedObject(moClass); 
	}
	
	// Finds the target by the name of the object's own configuration, so the object must have a
	// configuration set, and that name must be present in this map.
	public final void updateManagedObject(ManagedObject mo) {		
		findNetworkResourceConfiguration(mo.getNRConfiguration().getName()).updateManagedObject(mo);
	}

	// Adds or replaces by name, recreating the map if a setter left it null.
	public void addNetworkResourceConfiguration(NetworkResourceConfiguration nrConfig) {
		Map<String, NetworkResourceConfiguration> nrMap = getNetworkResources();
		if (nrMap == null) { 
			nrMap = new HashMap<String, NetworkResourceConfiguration>();
			setNetworkResources(nrMap);
		}

		nrMap.put(nrConfig.getName(), nrConfig);
	}
	
	public NetworkResourceConfiguration getNetworkResource(Equipment equipment) {
		return networkResources.get(getNetworkResourceName(equipment));
	}
	
	private String getNetworkResourceName(Equipment equipment) {
		throw new RuntimeException("Undefined method.");
	}
	
	@Transient
	@Deprecated
	public EquipmentConfigurationConsistencyStrategy getChangeStrategy() {
		// A new strategy on each call, whose configurationChanged always returns an empty request
		// list.
		return new EquipmentConfigurationConsistencyStrategy() {
			
			@Override
			public List<ManagedObjectRequest> configurationChanged(List<ManagedObject> changedMOs) {
				return new ArrayList<ManagedObjectRequest>();
			}
		};
	}
	
	@Transient
	public abstract NetworkResourceHandler getNetworkResourceHandler(Class<? extends ManagementInterface> managementInterfaceClass);
	
	@Transient
	public abstract String getPrimaryNetworkResourceConfigurationName();
	
	// Null when the primary name is not in the map.
	@Transient
	public final NetworkResourceConfiguration findPrimaryNetworkResourceConfiguration() {
		return findNetworkResourceConfiguration(getPrimaryNetworkResourceConfigurationName());
	}
}
