/*
 * A small toggle button for a collapsible task pane: clicking it collapses or deploys the pane it
 * was built with and swaps its icon between the expanded and collapsed images. The installed
 * BasicButtonUI fixes its size at 20 by 15 pixels, and it shows no text, border or focus mark. The
 * color and depth setters tint cached images through a ColorTintFilter and repaint. User
 * information is kept as an appended title|content string, and tooltips use a rounded tooltip
 * component.
 */
package com.bratanix.controls.button;

import com.bratanix.container.panel.BITaskPane;
import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.taskPane.ColorTintFilter;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.plaf.basic.BasicButtonUI;

public class BITaskButton extends JButton implements BIUIInterface {

    private static final long serialVersionUID = -8008878059607146578L;
    /**
     * Taken from the background during field initialisation, before any constructor code runs.
     */
    private Color color = getBackground();
    private BufferedImage bg, center, bgInv, centerInv;
    /**
     * Tint depth that the setters pass to ColorTintFilter; starts at 0.9.
     */
    private Float profundidad = 0.9f; 
    private boolean foco = false;
    private Dimension buttonDimension = new Dimension(5, 5);
    private BITaskPane taskPane;
    private ColorTintFilter tint;
    private String informationForUser = "";

    /**
     * Construct the BITaskButton object
     */
    public BITaskButton(BITaskPane collaps) {
        // The task pane must be set before the listeners are added, because the action listener
        // reads it on each click.
        initObjects(collaps);
        initProperties();
        initListeners();
    }

    @Override
    public void initListeners() {
        this.addFocusListener(new FocusListener() {


                    public void focusGained(FocusEvent arg0) {
                        foco = true;
                    }


                    public void focusLost(FocusEvent arg0) {
                        foco = false;
                    }
                });
        addActionListener(new ActionListener() {


                    public void actionPerformed(ActionEvent e) {
                        // The icon follows the new state: a collapsed pane is deployed and gets
                        // the expanded icon, and an open one is collapsed and gets the collapsed
                        // icon.
                        if (getTaskPane().isCollapsed()) {
                            getTaskPane().deployContainer();
                            setIcon(new ImageIcon(getClass().getResource("/com/bratanix/controls/button/resources/expanded.png")));
                        } else {
                            getTaskPane().collapseContainer();
                            setIcon(new ImageIcon(getClass().getResource("/com/bratanix/controls/button/resources/collapsed.png")));
                        }
                    }
                });
    }

    @Override
    public void initProperties() {
        setOpaque(false);
        setContentAreaFilled(false);
        setFocusPainted(false);
        setBorderPainted(false);
        // Starts with the expanded icon, the one the action listener uses for an open pane.
        setIcon(new ImageIcon(getClass().getResource("/com/bratanix/controls/button/resources/expanded.png")));
        setUI(new BasicButtonUI() {


                    public Dimension getMinimumSize(JComponent c) {
                        return getPreferredSize(c);
                    }


                    public Dimension getMaximumSize(JComponent c) {
                        return getPreferredSize(c);
                    }


                    // Minimum, maximum and preferred size are all the same 20 by 15, so layout
                    // managers cannot stretch or shrink the button.
                    public Dimension getPreferredSize(JComponent c) {
                        Dimension d = new Dimension(buttonDimension);
                        d.width = 20;
                        d.height = 15;
                        return d;
                    }
                });
    }

    private void initObjects(BITaskPane taskpane) {
        tint = new ColorTintFilter(Color.BLUE, 0.2f);
        setTaskPane(taskpane);
    }

    public JToolTip createToolTip() {
        BIToolTipRound tip = new BIToolTipRound();
        tip.setComponent(this);
        return tip;
    }

    //GETTER Y SETTER --------------------------------------------

    /**
     * Get the value of color.
     * @return value of color.
     */
    public Color getColor() {
        return color;
    }

    /**
     * Set the value of color.
     * @param v  Value to assign to color.
     */
    public void setColor(Color v) {
        this.color = v;
        ColorTintFilter tint = new ColorTintFilter(v, profundidad);
        // Filters center into itself, so each call works on the image left by earlier tints;
        // center is only loaded in setProfundidad.
        center = tint.filter(center, center);
        repaint();
    }

    /**
     * Get the value of profundidad.
     * @return value of profundidad.
     */
    public Float getProfundidad() {
        return profundidad;
    }

    /**
     * Set the value of profundidad.
     * @param v  Value to assign to profundidad.
     */
    public void setProfundidad(Float v) {
        this.profundidad = v;

        // Reloads center from the expanded icon on each call, so the new depth is applied to a
        // fresh image rather than one already tinted; centerInv is rebuilt the same way from the
        // task pane icon.
        center = toBufferedImage(new ImageIcon(getClass().getResource("/com/bratanix/controls/button/resources/expanded.png")).getImage());

        ColorTintFilter tint = new ColorTintFilter(color, v);
        center = tint.filter(center, center);
        centerInv = toBufferedImage(BIGUIConstants.TASKPANE_ICON.getImage());
        centerInv = tint.filter(centerInv, centerInv);
        repaint();
    }

    /**
     * Returns a BufferedImage as it is. Any other image is painted at its own size into a new ARGB
     * image, and wrapping it in an ImageIcon first waits for the image to load so that its width
     * and height are known.
     */
    private static BufferedImage toBufferedImage(Image image) {
        if (image instanceof BufferedImage) {
            return (BufferedImage)image;
        }
        ImageIcon icon = new ImageIcon(image);
        BufferedImage img = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics g = img.createGraphics();
        icon.paintIcon(null, g, 0, 0);
        g.dispose();
        return img;
    }

    public void setText(String text) {
        super.setText(""); // The button never shows text
    }

    //COMPOSICION ----------------------------------------------
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        Paint oldPaint = g2.getPaint();
        g2 .setPaint(oldPaint);

        // Drawing is left to the BasicButtonUI installed in initProperties; with content area
        // filling off, only the icon is painted.
        super.paintComponent(g);
        repaint();
    }

    //GETTER Y SETTER--------------------------------------------

    /**
     * Get the value of taskPane.
     * @return value of taskPane.
     */
    public BITaskPane getTaskPane() {
        return taskPane;
    }

    /**
     * Set the value of taskPane.
     * @param v  Value to assign to taskPane.
     */
    public void setTaskPane(BITaskPane v) {
        this.taskPane = v;
    }

    @Override
    public String getInformation() {
        return informationForUser;
    }

    @Override
    public void setInformation(String title, String content) {
        // Appends without a separator between calls, so ("A","b") followed by ("C","d") gives
        // "A|bC|d".
        informationForUser = informationForUser + title + "|" + content;
    }
}
