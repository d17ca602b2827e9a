/*
 * Chooses the JGraph view for each cell: ports and edges get the library's standard PortView and
 * EdgeView, and every other cell is drawn by EntityView.
 */
package com.melletec.gui.visualization.jgraph;

import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewFactory;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.PortView;

public class EntityViewFactory implements CellViewFactory {
    public CellView createView(GraphModel model, Object cell) {
        CellView view = null;
        if (model.isPort(cell)) {
            view = new PortView(cell);
        } else if (model.isEdge(cell)) {
            view = new EdgeView(cell);
        } else {
            view = new EntityView(cell);
        }
        return view;
    }
}
