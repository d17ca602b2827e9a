/*
 * A JPA entity stored in table BwDBLock that pairs a lock name with a lastLockTime value. The
 * unique constraint allows only one row per name. The two indexes support lookups by name and by
 * lastLockTime. The mapping annotations sit on the getters, so the accessors define the persistent
 * properties.
 */
package com.melletec.model.lock;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;

import org.hibernate.annotations.Index;

@Entity
@Table(name = "BwDBLock",
       uniqueConstraints = {
           @UniqueConstraint(columnNames = {"name"})
       }
)
@org.hibernate.annotations.Table(
    appliesTo = "BwDBLock",
    indexes = {
      @Index(name = "IDX_DBLOCK_NAME", columnNames = {"name"}),
      @Index(name = "IDX_DBLOCK_TIME", columnNames = {"lastLockTime"})
    }
)
public class DBLock {
  private long id;
  private String name;
  private long lastLockTime;

  // JPA needs a no-argument constructor to build entities when it loads rows.
  public DBLock() {}

  public DBLock(String name) {
    this.name = name;
  }

  // The provider assigns the id with the AUTO strategy. Because @Id is on a getter, property
  // access applies to every mapped member.
  @Id @GeneratedValue(strategy = GenerationType.AUTO)
  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public long getLastLockTime() {
    return lastLockTime;
  }

  public void setLastLockTime(long lastLockTime) {
    this.lastLockTime = lastLockTime;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }
}
