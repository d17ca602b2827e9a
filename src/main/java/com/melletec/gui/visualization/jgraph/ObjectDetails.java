/*
 * Builds the rows of label and value strings shown for a selected target, one pair per row.
 */
package com.melletec.gui.visualization.jgraph;

import com.melletec.gui.Internationalizer;
import com.melletec.model.topology.Node;

import java.util.ArrayList;

public class ObjectDetails  {
	private static Internationalizer ddiI18n = Internationalizer.getInternationalizer("com.melletec.ddi");

	private static Internationalizer i18n = Internationalizer.getInternationalizer(ObjectDetails.class);

  private Object target;

	public void setTarget(Object target) {
		this.target = target;
	}

  /**
   * Returns an array with zero rows for a null or non-Node target. For a Node the rows are the
   * translated Name (an empty string when the name is null), the translated Type from the object
   * ID's class name, then each of the node's own detail rows, so a node with three detail rows
   * yields five rows.
   */
  public String[][] getObjectDetails() {
    if (target == null) {
      return new String[0][2];
    }
  	ArrayList<String> keys = new ArrayList<String>();
  	ArrayList<String> values = new ArrayList<String>();
    if (target instanceof Node) {
	    Node node = (Node)target;
			keys.add(i18n.translateString("Name"));
			values.add(((node.getName() == null) ? "" : node.getName()));
			keys.add(i18n.translateString("Type"));
			values.add(ddiI18n.translateString(node.getObjectID().getClassName()));
	    String[][] targetDetails = ((Node)target).getDetails();
			for (int i = 0; i < targetDetails.length; i++) {
				keys.add(targetDetails[i][0]);
				values.add(targetDetails[i][1]);
	    }

	    String[][] ret = new String[keys.size()][2];
			for (int i = 0; i < ret.length; i ++) {
				ret[i][0] = keys.get(i);
				ret[i][1] = values.get(i);
			}
	    return ret;
    } 
    return new String[0][2];
  }
}
