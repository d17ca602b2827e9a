/*
 * Mirrors a topology of Node end points and Link objects onto a JGraph, keeping two maps from
 * model IDs to graph cells so that later updates, removals and lookups find the same cells. The
 * constructor empties the graph model and installs EntityViewFactory. End points must be added
 * with addLinkEndPoint before updateLink can draw an edge between them, since edges attach to the
 * ports those cells create. A separate details cell holding an ObjectDetails shows facts about one
 * target and is inserted, retargeted or removed independently of the two maps, while the selection
 * and hit-test methods map graph cells back to Node objects.
 */
package com.melletec.gui.visualization.jgraph;

import com.melletec.model.ObjectID;
import com.melletec.model.topology.Link;
import com.melletec.model.topology.LinkID;
import com.melletec.model.topology.Node;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Logger;
import org.jgraph.JGraph;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;

public class JGraphTopologyVisualizationAdapter {
	private static final Logger log = Logger.getLogger(JGraphTopologyVisualizationAdapter.class);

	private JGraph jGraph;

	/**
	 * Keyed by the Node's object ID; each cell holds its Node as user object and one port, added
	 * in addLinkEndPoint.
	 */
	private HashMap<ObjectID, DefaultGraphCell> endPointMap = new HashMap<ObjectID, DefaultGraphCell>();

	/**
	 * Keyed by link ID so updateLink can tell a new link from a changed one.
	 */
	private HashMap<LinkID, DefaultEdge> linkMap = new HashMap<LinkID, DefaultEdge>();

	private ObjectDetails details = new ObjectDetails();

  /**
   * Wraps the single ObjectDetails instance; setLegend retargets it in place and then tells the
   * layout cache that the value changed.
   */
  private DefaultGraphCell objectDetailsCell = new DefaultGraphCell(details);

	public JGraphTopologyVisualizationAdapter(JGraph jGraph) {
		this.jGraph = jGraph;
		this.jGraph.getSelectionModel().setSelectionMode(4);
    initialize();
		this.jGraph.getGraphLayoutCache().setFactory(new EntityViewFactory());
	}

	/**
	 * Removes the root at index 0 over and over until the count reaches zero, so the graph starts
	 * empty and agrees with the empty maps.
	 */
	private void initialize() {
		GraphModel model = jGraph.getModel();
    while (model.getRootCount() > 0) {
      model.remove(new Object[]{model.getRootAt(0)});
    }
	}

  private void initializeObjectDetails(int x, int y, int w, int h) {
    GraphConstants.setBounds(objectDetailsCell.getAttributes(), new Rectangle2D.Double(x, y, w, h));
    GraphConstants.setSizeable(objectDetailsCell.getAttributes(), true);
    GraphConstants.setEditable(objectDetailsCell.getAttributes(), false);
    GraphConstants.setSelectable(objectDetailsCell.getAttributes(), false);

		this.jGraph.getGraphLayoutCache().insert(objectDetailsCell);
  }

  public void initializeObjectDetails(int x, int y, int w, int h, Object target) {
    initializeObjectDetails(x, y, w, h);
  	setLegend(target);
  }

	/**
	 * Creates a fixed-size, non-editable vertex at the given bounds; the port added here is what
	 * updateLink connects edges to. Adding the same object ID again replaces its map entry.
	 */
	public void addLinkEndPoint(Node linkEndPoint, double x, double y, double w, double h) {
		DefaultGraphCell cell = new DefaultGraphCell(linkEndPoint);
		GraphConstants.setBounds(cell.getAttributes(), new Rectangle2D.Double(x, y, w, h));
		GraphConstants.setSizeable(cell.getAttributes(), false);
		GraphConstants.setEditable(cell.getAttributes(), false);
		cell.addPort();

		endPointMap.put(linkEndPoint.getObjectID(), cell);

		this.jGraph.getGraphLayoutCache().insert(cell);
	}

	public void linkEndPointChanged(Node linkEndPoint) {
		this.jGraph.getGraphLayoutCache().valueForCellChanged(endPointMap.get(linkEndPoint.getObjectID()), linkEndPoint);
	}

	/**
	 * The cell is removed from the view before its map entry is dropped, because the lookup needs
	 * that entry.
	 */
	public void removeLinkEndPoint(Node linkEndPoint) {
    this.jGraph.getGraphLayoutCache().remove(new Object[]{endPointMap.get(linkEndPoint.getObjectID())});
		endPointMap.remove(linkEndPoint.getObjectID());
	}

  /**
   * Only cells whose user object is a Node are returned; edges carry Link objects and the details
   * cell carries an ObjectDetails, so both are skipped.
   */
  public Node[] getSelectedItems() {
    Object[] selectedCells = this.jGraph.getSelectionCells();
    ArrayList<Node> retList = new ArrayList<Node>();
    for (int i = 0; i < selectedCells.length; i ++) {
      if ((selectedCells[i] instanceof DefaultGraphCell) && (((DefaultGraphCell)selectedCells[i]).getUserObject() instanceof Node)) {
        retList.add((Node)((DefaultGraphCell)selectedCells[i]).getUserObject());
      }
    }
    Node[] ret = new Node[retList.size()];
    return retList.toArray(ret);
  }

	/**
	 * Returns a copy of the cell's bounds, so callers can change the rectangle without moving the
	 * cell; null when the ID was never added or has been removed.
	 */
	public Rectangle2D getLinkEndPointBounds(ObjectID linkEndPointId) {
    DefaultGraphCell cell = endPointMap.get(linkEndPointId);
    if (cell != null) {
	    Rectangle2D bounds = GraphConstants.getBounds(cell.getAttributes());
	    return new Rectangle2D.Double(bounds.getMinX(), bounds.getMinY(), bounds.getWidth(), bounds.getHeight());
    } else {
      return null;
    }
	}

	/**
	 * A link not yet known is drawn only when both of its end point cells exist; otherwise it is
	 * only logged, and a later call can still add it. A known link keeps its edge and just
	 * receives the new Link value.
	 */
	public void updateLink(Link link) {
		LinkID linkId = link.getLinkId();
		DefaultEdge edge = linkMap.get(linkId);
		if (edge == null) {
			DefaultGraphCell aCell = endPointMap.get(link.getAEndPoint());
			DefaultGraphCell zCell = endPointMap.get(link.getZEndPoint());
			if ((aCell != null) && (zCell != null)) {
				edge = new DefaultEdge(link);
				GraphConstants.setEditable(edge.getAttributes(), false);
		    GraphConstants.setDisconnectable(edge.getAttributes(), false);
	      
	      Node aNode = (Node)aCell.getUserObject();
	      Node zNode = (Node)zCell.getUserObject();
	      // dashed line when either end point is not in state 0
	      if ((aNode.getState() != 0) || (zNode.getState() != 0)) {
	        GraphConstants.setDashPattern(edge.getAttributes(), new float[]{10,10});
	      }
	     
	     
				// Child 0 is the single port created by addLinkEndPoint.
				edge.setSource(aCell.getChildAt(0));
				edge.setTarget(zCell.getChildAt(0));

				linkMap.put(link.getLinkId(), edge);
		    
				this.jGraph.getGraphLayoutCache().insert(edge);
        // Brings both end points in front of the new edge so the line is drawn behind them.
        this.jGraph.getGraphLayoutCache().toFront(new Object[]{aCell, zCell});
				log.debug("Link added [" + linkId + "]");
			} else {
				log.debug("Link not added [" + linkId + "]");
			}
		} else {
			edge.setUserObject(link);
			this.jGraph.getGraphLayoutCache().valueForCellChanged(edge, link);
			log.debug("Link updated [" + linkId + "]");
		}
	}

	/**
	 * IDs that are not in the map are ignored.
	 */
	public void removeLink(LinkID linkId) {
    DefaultEdge edge = linkMap.remove(linkId);
    if (edge != null) {
  		this.jGraph.getGraphLayoutCache().remove(new Object[]{edge});
    }
  }

  public boolean containsLink(LinkID linkID) {
    return linkMap.containsKey(linkID);
  }

  public boolean containsEndPoint(ObjectID endPointId) {
    return endPointMap.containsKey(endPointId);
  }

  public Node getEndPoint(Object graphCell) {
    return (graphCell == null) ? null : (Node)((DefaultGraphCell)graphCell).getUserObject();
  }

  public Node getSelectedEndPoint() {
    Object cell = this.jGraph.getSelectionCell();
    return (isLinkEndPointCell(cell)) ? getEndPoint(cell) : null;
  }

	/**
	 * A non-null cell must be a DefaultGraphCell; it counts as an end point only if its user
	 * object is a Node.
	 */
	public boolean isLinkEndPointCell(Object cell) {
    return ((cell != null) && (((DefaultGraphCell)cell).getUserObject() instanceof Node));
	}

  /**
   * Called by the public initializeObjectDetails after the cell is inserted, and on its own to
   * show another target in the cell already on screen.
   */
  public void setLegend(Object target) {
    ((ObjectDetails)objectDetailsCell.getUserObject()).setTarget(target);
		this.jGraph.getGraphLayoutCache().valueForCellChanged(objectDetailsCell, objectDetailsCell.getUserObject());
  }

  /**
   * Scans the end point cells one by one and returns the first Node whose bounds contain the
   * point, or null. HashMap order is unspecified, so with overlapping cells any one of them may be
   * returned.
   */
  public Node isLinkEndPointCellAt(double x, double y) {
    Node ret = null;
    Iterator<DefaultGraphCell> it = endPointMap.values().iterator();
    while ((it.hasNext()) && (ret == null)) {
      DefaultGraphCell cell = it.next();
      if (isLinkEndPointCell(cell)){
        Rectangle2D bounds = GraphConstants.getBounds(cell.getAttributes());
        if (bounds.contains(x, y)) {
          ret = (Node)cell.getUserObject();
        }
      }
    }
    return ret;
  }

  public void hideLegend() {
    this.jGraph.getGraphLayoutCache().remove(new Object[]{objectDetailsCell});
  }

  /**
   * Removes every end point and link cell and empties both maps; the details cell stays in place.
   */
  public void clearTopology() {
    this.jGraph.getGraphLayoutCache().remove(endPointMap.values().toArray());
    endPointMap.clear();
    this.jGraph.getGraphLayoutCache().remove(linkMap.values().toArray());
    linkMap.clear();
  }
}
