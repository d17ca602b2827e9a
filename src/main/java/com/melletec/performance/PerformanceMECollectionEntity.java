/*
 * Persisted collection entity that refers to a managed element through a weak association stored
 * in its own table. getEntity and getEntityName are transient and read through that association,
 * so they need managedEntityWA set, either by the public constructor or by Hibernate through the
 * setter.
 */
package com.melletec.performance;

import com.melletec.model.ManagedEntity;
import com.melletec.model.ManagedEntityWeakAssociation;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "BwPerfMECollectionEntity")
public class PerformanceMECollectionEntity extends PerformanceCollectionEntity {

  /**
   * Leaves the association null until Hibernate fills it through setManagedEntityWA.
   */
  protected PerformanceMECollectionEntity() {
    // for hibernate
  }

  public PerformanceMECollectionEntity(ManagedEntity managedEntity) {
    this.managedEntityWA = new ManagedEntityWeakAssociation(managedEntity);
  }

  /* (non-Javadoc)
   * @see com.melletec.performance.PerformanceCollectionEntity#getEntity()
   */
  @Override
  @Transient
  public Serializable getEntity() {
    return getManagedEntityWA().getEntity();
  }

  private ManagedEntityWeakAssociation managedEntityWA;
  /**
   * Cascade ALL means saving or deleting this entity also saves or deletes its association row.
   */
  @OneToOne(cascade={CascadeType.ALL})
  public ManagedEntityWeakAssociation getManagedEntityWA() {
    return managedEntityWA;
  }

  public void setManagedEntityWA(ManagedEntityWeakAssociation managedEntityWA) {
    this.managedEntityWA = managedEntityWA;
  }

  /**
   * Get the name of the managed element formatted for being displayed in the GUI
   */
  @Override
  @Transient
  public String getEntityName() {
    // Casts whatever the association returns to ManagedEntity before reading its name.
    return ((ManagedEntity)getEntity()).getName();
  }
}
