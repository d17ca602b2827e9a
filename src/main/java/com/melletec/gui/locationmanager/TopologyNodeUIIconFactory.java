package com.melletec.gui.locationmanager;

import com.melletec.domain.logic.LicenseClient;
import com.melletec.gui.UIIconFactory;
import com.melletec.gui.util.EquipmentUIIconFactory;
import com.melletec.model.topology.Node;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * This implementation of an uiIconFactory can create an icon of a Location node. It adds
 * a licensing and a state infromation to the delegated icon.
 */
public class TopologyNodeUIIconFactory extends UIIconFactory {

    /**
     * Both overlays are loaded once per factory and drawn in the bottom-right corner of grayed
     * icons only.
     */
    private ImageIcon unreachableOverlay;
    private ImageIcon unlicensedOverlay;

    /**
     * Indexed by the alarm state in paintIcon, which only gets there for states 0 and 1.
     */
    private static final Color[] SEVERITY_COLORS = new Color[]{ Color.WHITE, Color.GREEN, Color.BLUE, Color.YELLOW, Color.ORANGE, Color.RED };

    /**
     * Creates a new TopologyNodeUIIconFactory object.
     */
    public TopologyNodeUIIconFactory() {
        // Both images resolve against the EquipmentUIIconFactory package, not the package of this
        // class.
        unreachableOverlay = new ImageIcon( EquipmentUIIconFactory.class.getResource("error_co.gif"));
        unlicensedOverlay = new ImageIcon( EquipmentUIIconFactory.class.getResource("warning_co.gif"));
    }

    public Icon getIconForClassImpl(Class target) {
        return null;
    }

    /**
     * @param equipment
     * @return The Icon associated with the Location
     */
    public final Icon getIconImpl(Object equipment, int flags) {
        // Only Node objects are accepted; any other type fails this cast with ClassCastException.
        Node location = (Node) equipment;
        return new NodeIcon(getPlainIcon(location), location, flags);
    }

    /**
     * Get the plain icon associated with the location.
     * @param location
     * @return icon associated with the location
     */
    public ImageIcon getPlainIcon(Node location) {
        if (location.getIconName() != null) {
            // The name resolves against the package of the runtime class; a node without an icon
            // name gets an empty ImageIcon.
            return new ImageIcon( getClass().getResource(location.getIconName()) );
        } else {
            return new ImageIcon();
        }
    }

    /**
     * This inner class draws the plain location icon and adds a status and licencing
     * information.
     */
    class NodeIcon implements Icon {

        private ImageIcon delegate;
        private int flags;
        private Node location;

        public NodeIcon(ImageIcon delegate, Node location, int flags) {
            this.delegate = delegate;
            this.location = location;
            this.flags = flags;
        }

        public int getIconHeight() {
            return delegate.getIconHeight();
        }

        public int getIconWidth() {
            return delegate.getIconWidth();
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            boolean grayed = false;
            boolean licensed = LicenseClient.getInstance().isLicensed(location);
            // flag 2: draw the alarm state as background
            if ((flags & 2) != 0) {
                // An unlicensed node, or any alarm state other than 0 and 1, is drawn grayed
                // instead of on a colored background.
                if ( !licensed || (location.getAlarmState() != 0 && location.getAlarmState() != 1)) {
                    grayed = true;
                } else {
                    g.setColor(SEVERITY_COLORS[location.getAlarmState()]);
                    g.fillRect(x, y, getIconWidth(), getIconHeight());
                }
            }
            // flag 1: always draw grayed
            grayed |= (flags & 1) != 0;
            if (grayed) {
                Graphics2D g2d = (Graphics2D) g;
                // The composite is restored after the half-transparent draw so the overlay and
                // later painting on this Graphics stay opaque.
                Composite originalComposite = g2d.getComposite();
                AlphaComposite alpha = AlphaComposite.getInstance(
                        AlphaComposite.SRC_OVER, 0.5f);
                g2d.setComposite(alpha);
                g2d.drawImage(delegate.getImage(), x, y, c);
                g2d.setComposite(originalComposite);
                // A grayed icon gets the unreachable overlay if licensed, which includes icons
                // forced gray by flag 1; otherwise it gets the unlicensed overlay.
                if (licensed) {
                    // Aligns the overlay with the bottom-right corner: a 32x32 icon with a 16x16
                    // overlay draws it at (x+16, y+16).
                    g2d.drawImage(unreachableOverlay.getImage(), x
                            + getIconWidth() - unreachableOverlay.getIconWidth(), y
                            + getIconHeight() - unreachableOverlay.getIconHeight(), c);
                } else {
                    g2d.drawImage(unlicensedOverlay.getImage(), x
                            + getIconWidth() - unlicensedOverlay.getIconWidth(), y
                            + getIconHeight() - unlicensedOverlay.getIconHeight(), c);
                }
            } else {
                g.drawImage(delegate.getImage(), x, y, c);
            }
        }

    }

}
