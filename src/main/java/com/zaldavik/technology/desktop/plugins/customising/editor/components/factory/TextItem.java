/*
 * A borderless, read-only Swing text field that serves as an item on the editor's drawing board.
 * Alongside its Swing state it carries layout data: category, name, location, size and collision
 * state. Construction sets the text and look, then adds mouse listeners that highlight the field
 * while the pointer is over it. The highlight swaps the background to
 * BIGUIConstants.HIGHLIGHT_COMPONENT_COLOR and later back to the background captured at
 * construction. Height, location, category and collision live only in fields, while font,
 * foreground, alignment and width are read from or pushed into the Swing component itself.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.components.factory;

import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIInvoiceComponentInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.ComponentFactBinderInterface;
import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * Implements the invoice component interface so the drop listener can reach it through that type
 * and cast getComponent() back to a Swing Component.
 */
public class TextItem extends JTextField implements ComponentFactBinderInterface, BIInvoiceComponentInterface, BIUIInterface {

    private static final long serialVersionUID = -7407776119421069584L;
    private String componentName; /*
     * para verificar si ya ha sido cargado este componente al lienzo del
     * editor.
     */
    private double widthComponent;
    private int minimumSizeToResize;
    private Point locatioInThePlane;
    /**
     * Stored only; setHeightComponent does not resize the field.
     */
    private double heightComponent;
    private int componentCategory;
    private boolean collided;
    /**
     * Kept apart from the painted background: setBackGroundComponent stores the colour without
     * calling setBackground.
     */
    private Color backGroundComponent;
    private int textAlign;
    /**
     * Background restored whenever the highlight is turned off.
     */
    private Color mouseExitedColor;
    /**
     * True while the highlight colour is applied.
     */
    private boolean spotlight;
    private String nameDscr;
    private boolean resizable;

    /**
     * defaultText must not be null, because isEmpty is called on it; an empty string leaves the
     * field's text untouched. componentName is reset only after the look is set, and the mouse
     * listeners are attached last.
     */
    public TextItem(String defaultText) {
        initAbtractProperties(defaultText);
        componentName = "";
        initListeners();
    }

    private void initAbtractProperties(String defaultText) {
        if (!defaultText.isEmpty()) {
            this.setText(defaultText);
        }
        this.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.setEditable(false);
        // Snapshot taken once, so later outside calls to setBackground do not change the colour
        // that a mouse exit restores.
        mouseExitedColor = this.getBackground();
        this.setResizable(true);
    }

    public void setToolTipText(String text) {
        super.setToolTipText(text);
    }

    /**
     * Swing calls this when it shows the tooltip set through setToolTipText, so every tooltip on
     * this field is a BIToolTipRound.
     */
    public BIToolTipRound createToolTip() {
        return new BIToolTipRound();
    }

    public void applyProperties() {
    }

    public void rollBackChanges() {
    }

    public Color getBackGroundComponent() {
        return this.backGroundComponent;
    }

    public int getComponentCategory() {
        return this.componentCategory;
    }

    public String getComponentName() {
        return this.componentName;
    }

    public Color getForegroundText() {
        return super.getForeground();
    }

    public double getHeightComponent() {
        return this.heightComponent;
    }

    public Point getLocationInThePlane() {
        return this.locatioInThePlane;
    }

    public int getMinimumSizeToResize() {
        return this.minimumSizeToResize;
    }

    public int getTextAlign() {
        // Reads the Swing alignment, not the textAlign field, so it also reflects alignments set
        // directly through setHorizontalAlignment.
        return super.getHorizontalAlignment();
    }

    public Font getTextFont() {
        return super.getFont();
    }

    public double getWidthComponent() {
        // Can differ from the value last given to setWidthComponent if a layout manager has
        // resized the field since.
        return this.getSize().getWidth();
    }

    public boolean isCollided() {
        return this.collided;
    }

    public void redoAction() {
    }

    public void setBackGroundComponent(Color background) {
        this.backGroundComponent = background;
    }

    public void setCollided(boolean collided) {
        this.collided = collided;
    }

    public void setComponentCategory(int componentCategory) {
        this.componentCategory = componentCategory;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setForegroundText(Color foreground) {
        super.setForeground(foreground);
    }

    public void setHeightComponent(double heightComponent) {
        this.heightComponent = heightComponent;
    }

    public void setLocationInThePlane(Point locationInThePlane) {
        this.locatioInThePlane = locationInThePlane;
    }

    public void setMinimumSizeToResize(int minimunSize) {
        this.minimumSizeToResize = minimunSize;
    }

    /**
     * Only JTextField.CENTER, LEFT and RIGHT pass through unchanged; any other value, for example
     * 7, falls to the default branch and is applied as CENTER. The mapped value is stored and then
     * applied to Swing.
     */
    public void setTextAlign(int textAlign) {
        int align;
        switch (textAlign) {
            case JTextField.CENTER:
                align = JTextField.CENTER;
                break;
            case JTextField.LEFT:
                align = JTextField.LEFT;
                break;
            case JTextField.RIGHT:
                align = JTextField.RIGHT;
                break;
            default:
                align = JTextField.CENTER;
        }
        this.textAlign = align;
        super.setHorizontalAlignment(align);
    }

    public void setTextFont(Font textFont) {
        super.setFont(textFont);
    }

    public void setWidthComponent(double widthComponent) {
        this.widthComponent = widthComponent;
        // Keeps the current height, and the cast drops the fraction, so a width of 120.9 becomes
        // 120 pixels.
        this.setSize(new Dimension((int) widthComponent,
                (int) this.getSize().getHeight()));
    }

    public void undoAction() {

    }

    public BIInvoiceComponentInterface getComponent() {
        return this;
    }

    @Override
    public String getInformation() {
        return null;
    }

    @Override
    public void initListeners() {

        // Entering the field turns the highlight on and leaving turns it off; clicks do nothing.
        this.addMouseListener(new MouseAdapter() {
            public void mouseEntered(MouseEvent arg0) {
                setAsSpotlight(true);
            }

            public void mouseExited(MouseEvent arg0) {
                setAsSpotlight(false);
            }

            public void mouseClicked(MouseEvent e) {
                
            }
        });

    }

    @Override
    public void initProperties() {
        //dummy
    }

    @Override
    public void setInformation(String title, String content) {
        //dummy
    }

    @Override
    public boolean isSpotlightedComponent() {
        return this.spotlight;
    }

    @Override
    public void setComponentAsSpotlight(boolean spotlight) {
        // Takes the same path as the mouse listener, so a highlight set here is undone by the next
        // mouse exit.
        this.setAsSpotlight(spotlight);
    }

    private void setAsSpotlight(boolean spotlight) {
        if (spotlight) {
            this.setBackground(BIGUIConstants.HIGHLIGHT_COMPONENT_COLOR);
        } else {
            this.setBackground(this.mouseExitedColor);
        }
        this.spotlight = spotlight;
    }

    @Override
    public String getNameDscr() {
        return this.nameDscr;
    }

    @Override
    public void setNameDscr(String name) {
        this.nameDscr = name;
    }

    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    @Override
    public boolean isResizable() {
        return this.resizable;
    }

}
