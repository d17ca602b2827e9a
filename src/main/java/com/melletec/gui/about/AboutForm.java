/*
 * Builds the About panel: a centred inner panel with a bold title label above a read-only text
 * pane, laid over an image panel that spans the whole inner grid as its backdrop. The constructor
 * lays the components out first and then calls postInit, which needs those fields: it translates
 * the label, loads the background image, and applies borders and colours. Callers fill in the text
 * through getTextPanel.
 */
package com.melletec.gui.about;

import com.melletec.gui.Internationalizer;
import com.melletec.ui.components.ImagePanel;
import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;
import com.jgoodies.forms.layout.Sizes;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import org.apache.log4j.Logger;

public class AboutForm extends JPanel {
  public static final Internationalizer i18n = Internationalizer.getInternationalizer(AboutForm.class);
  private static Logger logger = Logger.getLogger(AboutForm.class);

  protected String backgroundImage;
  private JPanel panel1;
  private JLabel label1;
  private JTextPane textPane1;
  private ImagePanel imagePanel1;

  /**
   * The default background resource name, which getBackgroundURL resolves relative to the runtime
   * class.
   */
  public AboutForm() {
    this("login_background.jpg");
  }

  public AboutForm(String image) {
    backgroundImage = image;

    initComponents();
    postInit();
  }

  private void initComponents() {
    panel1 = new JPanel();
    label1 = new JLabel();
    textPane1 = new JTextPane();
    imagePanel1 = new ImagePanel();
    CellConstraints cc = new CellConstraints();

    //======== this ========
    setLayout(new FormLayout(
        new ColumnSpec[] {
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(ColumnSpec.CENTER, Sizes.DEFAULT, 1.0),
            FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
            new ColumnSpec(ColumnSpec.FILL, Sizes.DEFAULT, 1.0)
        },
        new RowSpec[] {
            new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0),
            FormFactory.LINE_GAP_ROWSPEC,
            FormFactory.DEFAULT_ROWSPEC,
            FormFactory.LINE_GAP_ROWSPEC,
            new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0)
        }));

    //======== panel1 ========
    panel1.setLayout(new FormLayout(
        ColumnSpec.decodeSpecs("default:grow, max(default;100dlu):grow, default:grow"),
        new RowSpec[] {
            new RowSpec(RowSpec.BOTTOM, Sizes.DEFAULT, 1.0),
            FormFactory.LINE_GAP_ROWSPEC,
            new RowSpec("fill:max(default;50dlu):grow"),
            FormFactory.LINE_GAP_ROWSPEC,
            new RowSpec(RowSpec.CENTER, Sizes.DEFAULT, 1.0)
        }));

    //---- label1 ----
    label1.setText("About");
    label1.setFont(new Font("Tahoma", Font.BOLD, 11));
    panel1.add(label1, cc.xy(2, 1));

    //---- textPane1 ----
    textPane1.setEditable(false);
    panel1.add(textPane1, cc.xy(2, 3));

    //---- imagePanel1 ----
    imagePanel1.setSizeToImage(true);
    // Added last, the image panel sits lowest in Swing's z-order, so it paints behind the label
    // and text pane while spanning all three columns and five rows.
    panel1.add(imagePanel1, cc.xywh(1, 1, 3, 5));
    add(panel1, cc.xy(3, 3));
  }

  public void postInit() {
    i18n.getSwingInternationalizer().translateComponent(label1);
    URL backgroundURL = getBackgroundURL();
    // A missing resource is only logged, and the image panel keeps no background; the border and
    // colour setup below still runs.
    if (backgroundURL != null) {
      ImageIcon backgroundIcon = new ImageIcon(backgroundURL);
      imagePanel1.setBackgroundImage(backgroundIcon.getImage());
      // The label is made transparent so the image shows through behind its text.
      label1.setOpaque(false);

      Rectangle r = panel1.getBounds();
      panel1.setBounds(r);
    } else {
      logger.info("Couldn't find file: " + backgroundImage);
    }

    //---- Fix up the border
    Border br = BorderFactory.createEtchedBorder(EtchedBorder.RAISED);
    textPane1.setBorder(br);
    panel1.setBorder(br);
    panel1.setOpaque(false);
    setBackground(Color.WHITE);
  }

  /**
   * Protected so a subclass can look the image up another way; getClass() resolves a relative name
   * against the runtime class's package, and getResource returns null when nothing is found.
   */
  protected URL getBackgroundURL() {
    return this.getClass().getResource(backgroundImage);
  }

  public JTextPane getTextPanel() {
    return textPane1;
  }

}
