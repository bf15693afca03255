package com.bratanix.separator;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Line2D;

import javax.swing.JSeparator;

/**
 * The Class BIDashedSeparator.
 */
public class BIDashedSeparator extends JSeparator {
    
    /** The dashes. */
    private int dashes;
    
    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -3220590942564870920L;
    
    /** The drawing stroke. */
    Stroke drawingStroke = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 5.0f, new float[] { dashes
            == 0 ? 6 : dashes }, 0.0f);
    
    /** The line. */
    Line2D line = new Line2D.Double(0, 40, 200, 40);
    
    /**
     * Instantiates a new bI dashed separator.
     */
    public BIDashedSeparator() {
        // The initial stroke is built while dashes is still 0, so new separators use 6-unit
        // dashes.
        super();
    }
    
    /**
     * Instantiates a new bI dashed separator.
     * 
     * @param location
     *            the location
     */
    public BIDashedSeparator(int location) {
        // location is the JSeparator orientation; values other than HORIZONTAL or VERTICAL make
        // JSeparator throw IllegalArgumentException.
        super(location);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.JSeparator#paint(java.awt.Graphics)
     */
    @Override
    public void paint(Graphics g) {
        final Graphics2D g2d = (Graphics2D) g;
        g2d.setStroke(drawingStroke);
        // The line runs along the middle of the component, down a vertical separator and across
        // a horizontal one, and the separator's own painting is drawn over it.
        if (getOrientation() == VERTICAL) {
            // Halves are doubles, so an odd size puts the line on a half pixel, e.g. width 5 gives
            // x = 2.5.
            line.setLine(getWidth() / 2.0, 0, getWidth() / 2.0, getHeight());
        } else {
            line.setLine(0, getHeight() / 2.0, getWidth(), getHeight() / 2.0);
        }
        // The same Line2D is reused on every paint and rewritten just before, so its initial
        // coordinates never show.
        g2d.draw(line);
        super.paint(g);
        
    }
    
    /**
     * Gets the dashed.
     * 
     * @return the dashed
     */
    public int getDashed() {
        // Returns the value last set, 0 until setDashed is called, even though 0 draws 6-unit
        // dashes.
        return dashes;
    }
    
    /**
     * Sets the dashed.
     * 
     * @param dashed
     *            the new dashed
     */
    public void setDashed(int dashed) {
        // The new stroke takes effect at the next paint; nothing here repaints.
        this.dashes = dashed;
        // A single-entry dash array makes dash and gap equal, so 4 gives 4 on and 4 off; 0 falls
        // back to 6, and BasicStroke rejects negative lengths.
        this.drawingStroke = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 5.0f, new float[] { dashes
                == 0 ? 6 : dashes }, 0.0f);
    }
    
}
