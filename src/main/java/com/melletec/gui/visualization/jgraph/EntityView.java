package com.melletec.gui.visualization.jgraph;

import com.melletec.gui.UIIconFactory;
import com.melletec.model.topology.Node;

import java.awt.Component;

import javax.swing.SwingConstants;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.VertexRenderer;
import org.jgraph.graph.VertexView;

/**
 * The view of a topology vertex: a node is drawn as its icon above its name, the details cell as
 * a table of the details of the selected object.
 */
public class EntityView extends VertexView {

	private static final long serialVersionUID = 1L;

	private static final EntityRenderer entityRenderer = new EntityRenderer();

	public EntityView(Object cell) {
		super(cell);
	}

	public CellViewRenderer getRenderer() {
		return entityRenderer;
	}

	private static class EntityRenderer extends VertexRenderer {

		private static final long serialVersionUID = 1L;

		public Component getRendererComponent(JGraph graph, CellView view, boolean sel, boolean focus,
				boolean preview) {
			Component component = super.getRendererComponent(graph, view, sel, focus, preview);
			Object userObject = view.getCell() instanceof DefaultGraphCell
					? ((DefaultGraphCell) view.getCell()).getUserObject() : null;
			setVerticalTextPosition(SwingConstants.BOTTOM);
			setHorizontalTextPosition(SwingConstants.CENTER);
			setHorizontalAlignment(SwingConstants.CENTER);
			if (userObject instanceof Node) {
				Node node = (Node) userObject;
				setText(node.getName());
				setIcon(UIIconFactory.getIcon(node, UIIconFactory.FLAG_DECORATED | UIIconFactory.SIZE_32x32));
			} else if (userObject instanceof ObjectDetails) {
				StringBuilder html = new StringBuilder("<html><table>");
				for (String[] detail : ((ObjectDetails) userObject).getObjectDetails()) {
					html.append("<tr><td><b>").append(escape(detail[0])).append("</b></td><td>")
							.append(escape(detail[1])).append("</td></tr>");
				}
				setText(html.append("</table></html>").toString());
				setIcon(null);
				setVerticalAlignment(SwingConstants.TOP);
				setHorizontalAlignment(SwingConstants.LEFT);
			}
			return component;
		}

		private static String escape(String text) {
			return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		}
	}
}
