/*
 * Paints an optional background image behind the panel's children in one of three modes. The image
 * is drawn at natural size from the top-left corner, stretched to the panel size, or tiled. Any
 * mode value other than stretch or tile draws at natural size. With sizeToImage set, the preferred
 * size grows to at least the image's dimensions. Setting the image or the mode does not trigger a
 * repaint, so the caller has to request one.
 */
package com.melletec.ui.components;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class ImagePanel extends JPanel
{
    private Image backgroundImage;
    private boolean sizeToImage;
    private int displayMode = DISPLAY_MODE_NONE;

    public static final int DISPLAY_MODE_NONE = 0;
    public static final int DISPLAY_MODE_STRETCH = 1;
    public static final int DISPLAY_MODE_TILE = 2;

    public boolean isSizeToImage()
    {
        return sizeToImage;
    }

    public void setSizeToImage( boolean sizeToImage )
    {
        this.sizeToImage = sizeToImage;
    }

    @Override
    public Dimension getPreferredSize()
    {
        Dimension superSize = super.getPreferredSize();

        if(sizeToImage && backgroundImage != null)
        {
            // Image width and height are -1 while not yet known, so Math.max then keeps the size
            // from the superclass.
            Dimension ret = new Dimension(  Math.max( superSize.width, backgroundImage.getWidth( this ) ),
                                            Math.max( superSize.height, backgroundImage.getHeight( this ) )
                                        );
            return ret;

        }

        return superSize;

    }

    public Image getBackgroundImage()
    {
        return backgroundImage;
    }

    public void setBackgroundImage( Image backgroundImage )
    {
        this.backgroundImage = backgroundImage;
    }
    
    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        // Only the width and height of the bounds are used; drawing happens in the panel's own
        // coordinates starting at 0,0.
        Rectangle r = this.getBounds();

        if(isOpaque())
        {
            g.setColor( getBackground() );
            g.fillRect( 0, 0, r.width, r.height );
        }

        if(backgroundImage != null)
        {
            switch(displayMode)
            {
                case DISPLAY_MODE_STRETCH:

                    g.drawImage(backgroundImage, 0, 0, r.width, r.height, this);

                    break;

                case DISPLAY_MODE_TILE:

                    drawTiled( g );

                    break;

                default:

                    g.drawImage(backgroundImage, 0, 0, this);

                    break;
            }
        }

    }

    private void drawTiled(Graphics g)
    {
        // Find out how many times we need to tile horizontally and vertically
        Rectangle r = this.getBounds();
        // Integer division plus one covers a partial tile at the far edge. For example, a
        // 250-pixel-wide panel with a 100-pixel image gives 3 columns, drawn at x 0, 100 and 200.
        int widthCount = r.width / backgroundImage.getWidth(this) + 1;
        int heightCount = r.height / backgroundImage.getHeight(this) + 1;

        int xDraw = 0;
        int yDraw = 0;

        for(int i = 0; i < widthCount; i++)
        {
            for(int j = 0; j < heightCount; j++)
            {
                g.drawImage(backgroundImage, xDraw, yDraw, this);
                // Each column is filled from top to bottom, then x advances by one image width and
                // y goes back to the top.
                yDraw += backgroundImage.getHeight(this);
            }

            xDraw += backgroundImage.getWidth(this);
            yDraw = 0;
        }
    }

    public int getDisplayMode()
    {
        return displayMode;
    }

    public void setDisplayMode( int displayMode )
    {
        this.displayMode = displayMode;
    }

}
