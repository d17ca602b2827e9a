/*
 * An entity stored in table BwLogicalMap that adds an ordered list of link end points and an
 * optional background image to Visualization. The end points are mapped one-to-many through the
 * map_Id join column, with cascade ALL and orphan deletion, so entries removed from the list are
 * deleted with the map's updates. The background is a LOB capped by a validator length limit.
 */
package com.melletec.model.visualization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;
import org.hibernate.validator.Length;

@Entity
@Table(name = "BwLogicalMap")
public class LogicalMap extends Visualization {

  // persistent
  private List<LogicalMapLinkEndPoint> linkEndPoints;
  private byte[] background;
  /**
   * This limit is 500 × 1024 = 512000 bytes.
   */
  public static final int MAXIMUM_BACKGROUND_SIZE = 512000; // 500Kb

  public LogicalMap() { }

  @OneToMany(cascade = CascadeType.ALL)
  @JoinColumn(name = "map_Id")
  @Cascade(org.hibernate.annotations.CascadeType.DELETE_ORPHAN)
  public List<LogicalMapLinkEndPoint> getLinkEndPoints() {
    // The list is created lazily, so callers never get null and can add to it directly.
    if (linkEndPoints == null) {
      linkEndPoints = new ArrayList<LogicalMapLinkEndPoint>();
    }
    return linkEndPoints;
  }

  public void setLinkEndPoints(List<LogicalMapLinkEndPoint> equipment) {
    linkEndPoints = equipment;
  }

  /**
   * Synchronizes the endpoint list with the given link end points.
   *
   * Clears the current list before adding all given link end points.
   * @param linkEndPoints All included link end points.
   */
  public void synchronizeLinkEndPoints(Collection<LogicalMapLinkEndPoint> linkEndPoints) {
    // The list is cleared and refilled in place rather than swapped through the setter, so the
    // persistence layer keeps tracking the same collection and deletes dropped entries as orphans.
    // If the argument is this same list, clearing it first leaves the map with no end points.
    getLinkEndPoints().clear();
    getLinkEndPoints().addAll(linkEndPoints);
  }

  @Lob
  @Length(max = MAXIMUM_BACKGROUND_SIZE)
  public byte[] getBackground() {
    return background;
  }

  public void setBackground(byte[] background) {
    this.background = background;
  }

}
