/*
 * Gives subclasses the plain icon for each service class and wraps it, for each instance, in an
 * icon that shows the service state. With flag bit 0x0002, state -2 fills red, state 1 fills with
 * the color for its alarm state, and any other state grays the image. Flag bit 0x0001 always grays
 * it. Grayed images are drawn at half opacity, and no overlay or license check is involved.
 */
package com.melletec.gui.util;

import com.melletec.gui.UIIconFactory;
import com.melletec.model.Service;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class ServiceUIIconFactory extends UIIconFactory {


    /**
     * Indexed by alarm state for services in state 1, so only 0 to 5 are valid; index 0 is white,
     * and an alarm state of 1 fills green.
     */
    private static final Color[] SEVERITY_COLORS = new Color[]{Color.WHITE, Color.GREEN, Color.BLUE, Color.YELLOW, Color.ORANGE, Color.RED};

    public abstract ImageIcon getPlainIcon(Class<? extends Service> clazz);

    @Override
    public final Icon getIconImpl(Object target, int flags) {
        // target must be a Service, because it is cast without a check.
        return new ServiceIcon(getPlainIcon(((Service) target).getClass()), (Service) target, flags);
    }

    @Override
    public Icon getIconForClassImpl(Class clazz) {
        return getPlainIcon(clazz);
    }

    private class ServiceIcon implements Icon {
        private ImageIcon delegate;
        private Service service;
        private int flags;
        public ServiceIcon(ImageIcon delegate, Service service, int flags) {
            this.delegate = delegate;
            this.service = service;
            this.flags = flags;
        }
        public void paintIcon(Component c, Graphics g, int x, int y) {
            boolean grayed = false;

            if ((flags & 0x0002) != 0) {
                switch (service.getState()) {
                    case -2:
                        g.setColor(SEVERITY_COLORS[SEVERITY_COLORS.length-1]);
                        g.fillRect(x, y, getIconWidth(), getIconHeight());
                        break;
                    case 1:
                        g.setColor(SEVERITY_COLORS[service.getAlarmState()]);
                        g.fillRect(x, y, getIconWidth(), getIconHeight());
                        break;
                    default:
                        grayed = true;
                }
            }
            // This is applied after any background fill, so a colored background can sit under a
            // grayed image.
            grayed |= (flags & 0x0001) != 0;

            if (grayed) {
                Graphics2D g2d = (Graphics2D) g;
                Composite originalComposite = g2d.getComposite();
                AlphaComposite alpha = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, .5f);
                g2d.setComposite(alpha);
                g2d.drawImage(delegate.getImage(), x, y, c);
                // Restoring the composite keeps later painting on the same Graphics at full
                // opacity.
                g2d.setComposite(originalComposite);
            } else {
                g.drawImage(delegate.getImage(), x, y, c);
            }
        }

        /**
         * Width and height come from the plain icon, so the background fill covers exactly its
         * area.
         */
        public int getIconWidth() {
            return delegate.getIconWidth();
        }

        public int getIconHeight() {
            return delegate.getIconHeight();
        }

    }
}
