/*
 * Builds the icons shown for VL equipment. The constructor fills two lookup maps, one keyed by
 * class name and one keyed by the device type string. getIconImpl takes the type-specific image
 * when there is one, falls back to the class image, and wraps it in an EquipmentIcon. Status,
 * license and manageability are not captured when the icon is built. EquipmentIcon reads them from
 * the equipment each time it paints, so the same icon object shows the current state. The flags
 * passed in decide whether a status background is drawn and whether the image is grayed with a
 * corner overlay.
 */
package com.melletec.vl.gui.icons;

import com.melletec.domain.logic.LicenseClient;
import com.melletec.gui.UIIconFactory;
import com.melletec.gui.util.EquipmentUIIconFactory;
import com.melletec.model.Equipment;
import com.melletec.util.PlatformConfiguration;
import com.melletec.vl.model.VlAU;
import com.melletec.vl.model.VlBU;
import com.melletec.vl.model.VlEquipment;
import com.melletec.vl.model.VlRB;
import com.melletec.vl.model.VlSU;
import com.melletec.vl.util.VlEquipmentUtil;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.net.URL;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.apache.log4j.Logger;

/**
 * VL version of {@link EquipmentUIIconFactory}.
 *
 */
public class VlEquipmentUIIconFactory extends UIIconFactory {

    /** Log4j Logger */
    private static final Logger logger = Logger.getLogger(VlEquipmentUIIconFactory.class);

    /**
     * Read once when the class loads and defaults to "remote". Only a case-insensitive match of
     * "local" selects the local-platform painting path. The license check asks
     * PlatformConfiguration instead of this value.
     */
    private static final String platformType = System.getProperty("com.melletec.platform", "remote");

    /**
     * Indexed by alarm state on the remote path, so an alarm state must lie in 0..5. For example,
     * state 3 paints yellow, and states 0 and 1 both paint green. The local path uses only entries
     * 0 (green) and 5 (red).
     */
    private static final Color[] SEVERITY_COLORS = { Color.GREEN, Color.GREEN, Color.BLUE, Color.YELLOW, Color.ORANGE,
            Color.RED };

    /**
     * Keyed by fully qualified class name, so only these exact classes match; a subclass gets no
     * entry.
     */
    private HashMap<String, ImageIcon> iconMap;

    /**
     * Keyed by the equipment's typeToString() value; this map is consulted before iconMap.
     */
    private HashMap<String, ImageIcon> iconMapByDeviceType;

    /**
     * Both overlays are loaded relative to EquipmentUIIconFactory's package, not this class's.
     */
    private ImageIcon unreachableOverlay = new ImageIcon(EquipmentUIIconFactory.class.getResource("error_co.gif"));

    private ImageIcon unlicensedOverlay = new ImageIcon(EquipmentUIIconFactory.class.getResource("warning_co.gif"));

    /**
     * Both maps are filled here, so every lookup made after construction finds them in place.
     */
    public VlEquipmentUIIconFactory() {
        super();
        fillIconsByDeviceClass();
        fillIconsByDeviceType();
    }

    @Override
    public Icon getIconForClassImpl(Class clazz) {
        // The flags play no part here, so the result is the bare class image, or null for an
        // unmapped class.
        return getPlainIcon(clazz);
    }

    /**
     * Returns null when the class is not one of the four registered in fillIconsByDeviceClass.
     */
    public ImageIcon getPlainIcon(Class<? extends Equipment> clazz) {
        return iconMap.get(clazz.getName());
    }

    @Override
    public final Icon getIconImpl(Object target, int flags) {
        // The target must be a VlEquipment, otherwise this cast throws ClassCastException.
        VlEquipment equip = (VlEquipment) target;
        ImageIcon plainIcon = getIconByDeviceType(equip);
        // Fallback example: a VlSU whose type string is "VlType_su_6_BD" gets SU-6-BD.gif, while a
        // VlSU with an unlisted type gets VlSU.gif. The icon is still null when neither map has an
        // entry.
        if (null == plainIcon) {
            plainIcon = getPlainIcon(equip.getClass());
        }
        // A fresh wrapper is made on every call, and it holds the equipment itself rather than a
        // snapshot of its state.
        return new EquipmentIcon(plainIcon, equip, flags);
    }

    private ImageIcon getIconByDeviceType(VlEquipment equip) {
        return iconMapByDeviceType.get(equip.typeToString());
    }

    /**
     * VlBU reuses the AU image and VlRB reuses the SU image.
     */
    private void fillIconsByDeviceClass() {
        iconMap = new HashMap<String, ImageIcon>();
        ImageIcon auIcon = getIcon("VlAU.gif");
        ImageIcon suIcon = getIcon("VlSU.gif");
        iconMap.put(VlAU.class.getName(), auIcon);
        iconMap.put(VlSU.class.getName(), suIcon);
        iconMap.put(VlBU.class.getName(), auIcon);
        iconMap.put(VlRB.class.getName(), suIcon);
    }

    /**
     * Some types share one image, for example both auBS variants map to AU-BS.gif.
     */
    private void fillIconsByDeviceType() {
        iconMapByDeviceType = new HashMap<String, ImageIcon>();
        iconMapByDeviceType.put("VlType_auBS", getIcon("AU-BS.gif"));
        iconMapByDeviceType.put("VlType_ausBS", getIcon("AU-BS.gif"));
        iconMapByDeviceType.put("VlType_auSA", getIcon("AU-SA.gif"));
        iconMapByDeviceType.put("VlType_ausSA", getIcon("AU-SA.gif"));
        iconMapByDeviceType.put("VlType_su_BD", getIcon("SU-BD.gif"));
        iconMapByDeviceType.put("VlType_su_6_BD", getIcon("SU-6-BD.gif"));
        iconMapByDeviceType.put("VlType_su_6_1D", getIcon("SU-6-1D.gif"));
        iconMapByDeviceType.put("VlType_su_3_4D", getIcon("SU-3-4D.gif"));
        iconMapByDeviceType.put("VlType_su_3_1D", getIcon("SU-3-1D.gif"));

        iconMapByDeviceType.put("VlType_su_24_BD", getIcon("SU-24-BD.gif"));
        iconMapByDeviceType.put("VlType_bu_B28", getIcon("BU_28.gif"));
        iconMapByDeviceType.put("VlType_bu_B14", getIcon("BU_14.gif"));
        iconMapByDeviceType.put("VlType_rb_B28", getIcon("RB_28.gif"));
        iconMapByDeviceType.put("VlType_rb_B14", getIcon("RB_14.gif"));
    }

    /**
     * The resource name is resolved relative to this class's package.
     */
    private static ImageIcon getIcon(String iconName) {
        URL resource = VlEquipmentUIIconFactory.class.getResource(iconName);
        return new ImageIcon(resource);
    }

    /**
     * Inner (non-static) class, so it can reach the overlay images held by the factory.
     */
    private class EquipmentIcon implements Icon {

        private ImageIcon delegate;

        private VlEquipment equipment;

        private int flags;

        public EquipmentIcon(ImageIcon delegate, VlEquipment equipment, int flags) {
            this.delegate = delegate;
            this.equipment = equipment;
            this.flags = flags;
        }

        /**
         * Width and height come from the delegate, so the status rectangle filled below covers
         * exactly the image area.
         */
        public int getIconHeight() {
            return delegate.getIconHeight();
        }

        public int getIconWidth() {
            return delegate.getIconWidth();
        }

        /**
         * Flag bit value 2 asks for a status background behind the image. Bit value 1 forces the
         * grayed look. The two bits are checked independently.
         */
        public void paintIcon(Component c, Graphics g, int x, int y) {
            boolean grayed = false;
            boolean licensed = true;
            // If the license check throws, the catch keeps licensed at true, so painting goes on
            // as for a licensed device.
            try {
                licensed = isLicensed();
            } catch (RuntimeException e) {
                // The license could not be checked; the equipment is treated as licensed
                logger.debug("Could not check license for equipment " + equipment, e);
            }
            if ((flags & 2) != 0) {
                // Locally only up (green) or down (red) is shown. An unlicensed device, or one
                // that is neither up nor down, is grayed instead.
                if (isLocalPlatform()) {
                    if (licensed && equipment.isOperationalUp()) {
                        g.setColor(SEVERITY_COLORS[0]);
                        g.fillRect(x, y, getIconWidth(), getIconHeight());
                    } else if (licensed && equipment.isOperationalDown()) {
                        g.setColor(SEVERITY_COLORS[5]);
                        g.fillRect(x, y, getIconWidth(), getIconHeight());
                    } else {
                        grayed = true;
                    }
                } else {
                    // draw the alarm color rectangle if the equipment
                    // is licensed, manageable and operational (up or down)
                    if (licensed && isManageble() && (equipment.isOperationalUp() || equipment.isOperationalDown())) {
                        // Remote devices that are licensed, manageable and up or down get the
                        // colour of their alarm severity.
                        g.setColor(SEVERITY_COLORS[equipment.getAlarmState()]);
                        g.fillRect(x, y, getIconWidth(), getIconHeight());
                    } else {
                        // undetermined state
                        grayed = true;
                    }
                }
            }

            // Bit 1 grays the icon even when bit 2 is clear or a colour was already drawn.
            grayed |= (flags & 1) != 0;
            if (grayed) {
                // Assumes the Graphics handed in is a Graphics2D.
                Graphics2D g2d = (Graphics2D) g;
                // The composite is saved and restored around the half-transparent draw. Without
                // this, everything painted later with this Graphics would also be drawn at 50%
                // alpha.
                Composite originalComposite = g2d.getComposite();
                AlphaComposite alpha = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);
                g2d.setComposite(alpha);
                g2d.drawImage(delegate.getImage(), x, y, c);
                g2d.setComposite(originalComposite);
                // A grayed licensed device gets the error overlay, meaning its state is
                // undetermined. An unlicensed device gets the warning overlay.
                if (licensed) {
                    // The overlay is aligned to the bottom-right corner. For a 16-pixel icon and a
                    // 7-pixel overlay, it is drawn at x + 9, y + 9.
                    g2d.drawImage(unreachableOverlay.getImage(),
                            x + getIconWidth() - unreachableOverlay.getIconWidth(), y + getIconHeight()
                                    - unreachableOverlay.getIconHeight(), c);
                } else {
                    g2d.drawImage(unlicensedOverlay.getImage(),
                            x + getIconWidth() - unlicensedOverlay.getIconWidth(), y + getIconHeight()
                                    - unlicensedOverlay.getIconHeight(), c);
                }
            } else {
                // Drawn fully opaque, on top of the status rectangle when one was filled.
                g.drawImage(delegate.getImage(), x, y, c);
            }
        }

        private boolean isLocalPlatform() {
            return platformType.equalsIgnoreCase("local");
        }

        /**
         * On a local platform this returns true without asking LicenseClient.
         */
        private boolean isLicensed() {
            boolean licensed = true;
            if (!PlatformConfiguration.isLocalPlatform()) {
                licensed = LicenseClient.getInstance().isLicensed(equipment);
            }
            return licensed;
        }

        /**
         * The inverse of VlEquipmentUtil.isUnmanageble for this icon's equipment.
         */
        private boolean isManageble() {
            return !VlEquipmentUtil.isUnmanageble(equipment);
        }
    }
}
