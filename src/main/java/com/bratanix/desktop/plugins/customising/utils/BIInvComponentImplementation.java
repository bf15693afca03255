/*
 * Adapts a BIRichPalette_ to the editor's BIInvoiceComponentInterface. Only the component category
 * and component name are forwarded to the wrapped palette, each guarded against a null palette.
 * The location, description name and resizable flag are kept in this object's own fields. The
 * remaining interface methods return fixed values (null, 0 or false) or ignore their argument, so
 * callers get no colours, fonts, sizes, undo or spotlight behaviour from this class.
 */
package com.bratanix.desktop.plugins.customising.utils;

import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIInvoiceComponentInterface;
import com.bratanix.desktop.plugins.customising.components.BIRichPalette_;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;

public class BIInvComponentImplementation implements BIInvoiceComponentInterface {

    
    /**
     * May be null; the forwarding getters then fall back to -1 or an empty string and the
     * forwarding setters do nothing.
     */
    private BIRichPalette_ biPallet; 
    /**
     * Stays null until setLocationInThePlane is called, so getLocationInThePlane can return null.
     */
    private Point point;
    /**
     * Independent of the palette's own description: getNameDscr reads this field, while
     * getComponentName reads the palette's getNameDscr, so the two can differ.
     */
    private String name;
    private boolean resizable;

    public BIRichPalette_ getBiPallet() {
        return biPallet;
    }

    public void setBiPallet(BIRichPalette_ biPallet) {
        this.biPallet = biPallet;
    }
    
    
    public BIInvComponentImplementation(BIRichPalette_ biPallet){
        this.biPallet = biPallet;
    }
    
    @Override
    public Color getBackGroundComponent() {
        //No hay implementacion
        return null;
    }

    @Override
    public int getComponentCategory() {
        return biPallet!=null?biPallet.getType():-1;
    }

    @Override
    public String getComponentName() {
        return biPallet!=null?biPallet.getNameDscr():"";
    }

    @Override
    public Color getForegroundText() {
        //No hay implementacion
        return null;
    }

    @Override
    public double getHeightComponent() {
        //No hay implementacion
        return 0;
    }

    @Override
    public Point getLocationInThePlane() {
        return point;
    }

    @Override
    public int getTextAlign() {
        //No hay implementacion
        return 0;        
    }

    @Override
    public Font getTextFont() {
        //No hay implementacion
        return null;
    }

    @Override
    public double getWidthComponent() {
        //No hay implementacion
        return 0;
    }

    @Override
    public void redoAction() {
        //No hay implementacion
        
    }

    @Override
    public void setBackGroundComponent(Color background) {
        //No hay implementacion
        
    }

    @Override
    public void setComponentCategory(int componentCategory) {
        // With no palette the category is discarded, so a later getComponentCategory still returns
        // -1.
        if(biPallet!=null){
            biPallet.setType(componentCategory);
        }
    }

    @Override
    public void setComponentName(String componentName) {
      if(biPallet!=null){
            // Writes to the palette's description, which getComponentName reads back; the local
            // name field is untouched.
            biPallet.setNameDscr(componentName);
        }
    }

    @Override
    public void setForegroundText(Color foreground) {
        //No hay implementacion
        
    }

    @Override
    public void setHeightComponent(double heightComponent) {
        //No hay implementacion
        
    }

    @Override
    public void setLocationInThePlane(Point locationInThePlane) {
        // Stores the caller's Point reference, so later changes to that Point object show up
        // through getLocationInThePlane.
        this.point = locationInThePlane;        
    }

    @Override
    public void setTextAlign(int textAlign) {
        //No hay implementacion
        
    }

    @Override
    public void setTextFont(Font textFont) {
        //No hay implementacion
        
    }

    @Override
    public void setWidthComponent(double widthComponent) {
        //No hay implementacion
        
    }

    @Override
    public void undoAction() {
        //No hay implementacion
        
    }

    @Override
    public boolean isCollided() {
        //No hay implemetacion
        return false;
    }

    @Override
    public void setCollided(boolean collided) {
        //No hay implemetacion
        
    }

    @Override
    public int getMinimumSizeToResize() {
        //No hay implemetacion
        return 0;
    }

    @Override
    public void setMinimumSizeToResize(int minimunSize) {
        //No hay implemetacion
        
    }

    @Override
    public BIInvoiceComponentInterface getComponent() {
        //No hay implemetacion
        return null;
    }

    @Override
    public boolean isSpotlightedComponent() {
        //No hay implemetacion
        return false;
    }

    @Override
    public void setComponentAsSpotlight(boolean spotlight) {
        //No hay implemetacion
    }

    @Override
    public String getNameDscr() {
        // Returns the locally stored name, not the palette's description; setComponentName updates
        // the palette instead.
        return name;
    }

    @Override
    public void setNameDscr(String name) {
        this.name = name;
    }
    
    @Override
    public void setResizable(boolean resizable) {
        // Only recorded here; nothing else in this class reads the flag besides isResizable.
        this.resizable = resizable;
    }

    @Override
    public boolean isResizable() {
        return this.resizable;
    }
}
