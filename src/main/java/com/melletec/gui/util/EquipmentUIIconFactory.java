/*
 * Gives subclasses the plain icon for each equipment class and wraps it, for each instance, in an
 * icon that shows state and license. Flag bit 0x0002 paints a state-colored background, and flag
 * bit 0x0001 forces a grayed image. Grayed icons are drawn half transparent, with an error overlay
 * in the corner for licensed equipment or a warning overlay for unlicensed equipment. The platform
 * property chooses between two sets of coloring rules.
 */
package com.melletec.gui.util;

import com.melletec.domain.logic.LicenseClient;
import com.melletec.gui.UIIconFactory;
import com.melletec.model.Equipment;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class EquipmentUIIconFactory extends UIIconFactory {

    private ImageIcon unreachableOverlay = new ImageIcon(EquipmentUIIconFactory.class.getResource("error_co.gif"));

    private ImageIcon unlicensedOverlay = new ImageIcon(EquipmentUIIconFactory.class.getResource("warning_co.gif"));

    /**
     * Read once when the class loads, so changing the property later has no effect.
     */
    private static final String platformType = System.getProperty("com.melletec.platform", "remote");

    /**
     * In remote mode this array is indexed by the alarm state, so only values 0 to 5 are valid;
     * index 0 and 1 are both green.
     */
    private static final Color[] SEVERITY_COLORS = new Color[]{Color.GREEN, Color.GREEN, Color.BLUE, Color.YELLOW, Color.ORANGE, Color.RED};

    public abstract ImageIcon getPlainIcon(Class<? extends Equipment> clazz);

    @Override
    public final Icon getIconImpl(Object target, int flags) {
        // target must be an Equipment, because it is cast without a check.
        return new EquipmentIcon(getPlainIcon(((Equipment) target).getClass()), (Equipment) target, flags);
    }

    @Override
    public Icon getIconForClassImpl(Class clazz) {
        return getPlainIcon(clazz);
    }

    private class EquipmentIcon implements Icon {
        private ImageIcon delegate;
        private Equipment equipment;
        private int flags;
        public EquipmentIcon(ImageIcon delegate, Equipment equipment, int flags) {
            this.delegate = delegate;
            this.equipment = equipment;
            this.flags = flags;
        }
        public void paintIcon(Component c, Graphics g, int x, int y) {
            boolean grayed = false;
            // The license is checked on every paint, so a license change shows on the next
            // repaint.
            boolean licensed = LicenseClient.getInstance().isLicensed(equipment);

            if ((flags & 0x0002) != 0) {
                if(platformType.equalsIgnoreCase("local")) {
                    // Local platform: licensed equipment in state 1 fills red, the last color, and
                    // in state 0 fills green. Anything else is grayed.
                    if(licensed && equipment.getState() == 1){
                        g.setColor(SEVERITY_COLORS[SEVERITY_COLORS.length-1]);
                        g.fillRect(x, y, getIconWidth(), getIconHeight());
                    }else if(licensed && equipment.getState() == 0){
                        g.setColor(SEVERITY_COLORS[0]);
                        g.fillRect(x, y, getIconWidth(), getIconHeight());
                    }else {
                        grayed = true;
                    }
                }else{
                    // Remote platform: licensed equipment in state 0 or 1 is colored by its alarm
                    // state. For example, an alarm state of 3 fills yellow.
                    if(licensed && (equipment.getState() == 1 || equipment.getState() == 0)){
                        g.setColor(SEVERITY_COLORS[equipment.getAlarmState()]);
                        g.fillRect(x, y, getIconWidth(), getIconHeight());
                    }else{
                        grayed = true;
                    }
                }
            }
            // Bit 0x0001 grays the icon even after a background was filled. For example, flags 3
            // with licensed local equipment in state 1 give a red fill under a half-transparent
            // image with the error overlay.
            grayed |= (flags & 0x0001) != 0;

            if (grayed) {
                Graphics2D g2d = (Graphics2D) g;
                Composite originalComposite = g2d.getComposite();
                AlphaComposite alpha = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .5f);
                g2d.setComposite(alpha);
                g2d.drawImage(delegate.getImage(), x, y, c);
                // Restoring the composite keeps the overlay opaque and leaves later painting
                // unaffected.
                g2d.setComposite(originalComposite);
                if (licensed) {
                    // The overlay is aligned to the bottom-right corner: x plus the icon width
                    // minus the overlay width.
                    g2d.drawImage(unreachableOverlay.getImage(), x + getIconWidth() - unreachableOverlay.getIconWidth(), y + getIconHeight() - unreachableOverlay.getIconHeight(), c);
                } else {
                    g2d.drawImage(unlicensedOverlay.getImage(), x + getIconWidth() - unlicensedOverlay.getIconWidth(), y + getIconHeight() - unlicensedOverlay.getIconHeight(), c);
                }
            } else {
                g.drawImage(delegate.getImage(), x, y, c);
            }
        }

        /**
         * The size comes from the plain icon only; overlays are drawn inside it and never enlarge
         * it.
         */
        public int getIconWidth() {
            return delegate.getIconWidth();
        }

        public int getIconHeight() {
            return delegate.getIconHeight();
        }

    }
}
