/*
 * Builds a LogoItem from an image file path and places it on the editor's drawing board while the
 * bean is being constructed. The constructor stores the name and path first, because initImage
 * reads them. Afterwards the bean keeps the item and the point it was added at.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.LogoItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIDrawingArea;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIWorkArea;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.ImageIcon;

/***
 * Bean que guarde informacion de los esquemas del logo
 *
 */
public class LogoImageBean {

    private String  namelogo;
    private String  logoImagePath;
    private LogoItem logo;
    private Point point;

    public LogoItem getLogo() {
        return logo;
    }

    public void setLogo(LogoItem logo) {
        this.logo = logo;
    }

    public LogoImageBean( String namelogo, String logoImagePath, Point point, int width, int height){
        this.namelogo = namelogo;
        this.logoImagePath=logoImagePath;
        initImage(width, height, point);
    }

    /**
     * @return the namelogo
     */
    public String getnamelogo() {
        return namelogo;
    }


    /**
     * @param namelogo the namelogo to set
     */
    public void setnamelogo(String namelogo) {
        this.namelogo = namelogo;
    }

    /**
     * @return the logoImagePath
     */
    public String getLogoImagePath() {
        return logoImagePath;
    }

    /**
     * @param logoImagePath the logoImagePath to set
     */
    public void setLogoImagePath(String logoImagePath) {
        this.logoImagePath = logoImagePath;
    }


    /**
     * The item's size comes from the icon read from logoImagePath. When the image cannot be
     * loaded, ImageIcon reports -1, so the two guards leave the component width and height unset.
     * With no point given, the logo goes to (5, 5).
     */
    private void initImage(int width, int height, Point pointDefault){
        Point point = new Point(5, 5);
        logo = new LogoItem();
        ImageIcon icon = new ImageIcon(logoImagePath);
        logo.setIcon(icon);
        logo.setComponentName(namelogo);
        width = icon.getIconWidth();
        height =icon.getIconHeight();
        logo.setSize(new Dimension(icon.getIconWidth(), icon.getIconHeight()));
        logo.setImageName(namelogo);
        if (width > 0) {
            logo.setWidthComponent(width);
        }
        if (height > 0) {
            logo.setHeightComponent(height);
        }
        if(pointDefault != null){
            point = pointDefault;
        }
        // Records the point actually used, default or given, so getPoint reports where the logo
        // was added.
        this.point = point;
        
        // BIWorkArea.getDrawingArea() runs before the static BIDrawingArea.board is used, and its
        // return value is discarded.
        BIWorkArea.getDrawingArea();
        BIDrawingArea.board.add(logo, point);
        
    }

    /**
     * @return the point
     */
    public Point getPoint() {
        return point;
    }

    /**
     * @param point the point to set
     */
    public void setPoint(Point point) {
        this.point = point;
    }
}
