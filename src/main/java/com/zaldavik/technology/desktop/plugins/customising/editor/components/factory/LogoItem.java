/*
 * A JLabel that stands for a logo image on the editor plane, with the same editor bookkeeping as
 * the other plane items plus an image name. The constructor captures the label's starting
 * background, installs the hover and click listeners, and then gives the item a 100 by 90 size and
 * marks it non-resizable. A click passes the item to ToolbarEditor.loadProperties2Toolbar, then
 * Collider.computeCollisionsInThePlane, then ComponentFactBinder.setComponentToCustom, in that
 * order. The colour, font and alignment getters return fixed values whatever the matching setters
 * stored.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.components.factory;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.ToolbarEditor;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIInvoiceComponentInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.ComponentFactBinderInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.Collider;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.ComponentFactBinder;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 *
 *
 * @category Visual Component
 */
public class LogoItem extends JLabel implements BIUIInterface,ComponentFactBinderInterface,BIInvoiceComponentInterface {
	private static final long serialVersionUID = -3439947542346314973L;
	private Color backgroundComponent;
    private boolean collided;
    private int componentCategory;
    private String componentName;
    private Color foregroundText;
    private double heightComponent;
    private Point locationInThePlane;
    private int minimunSizeToResize;
    private int textAlign;
    private Font textFont;
    private double widthComponent;
    private Color mouseExitedColor;
    private boolean spotlight;
    /**
     * Only stored and returned here; the picture itself is the label's icon.
     */
    private String imageName;
    private String nameDscr;
    private boolean resizable;

    public LogoItem() {
        // Captured before any hover so that turning the spotlight off can restore it.
        mouseExitedColor = getBackground();
    	initListeners();
    	initProperties();
    }

	public String getInformation() {
		return null;
	}
	
	public void initListeners() {
		addMouseListener(new MouseAdapter() {
		
			@Override
			public void mouseEntered(java.awt.event.MouseEvent evt) {
                LogoItem.this.setAsSpotlight(true);
			}
			
			@Override
			public void mouseExited(java.awt.event.MouseEvent evt) {
                LogoItem.this.setAsSpotlight(false);
			}
		
			@Override
			public void mouseClicked(MouseEvent e) {
                // These three calls run in this order on every click.
                ToolbarEditor.loadProperties2Toolbar(LogoItem.this);
                Collider.computeCollisionsInThePlane();
                ComponentFactBinder.setComponentToCustom(LogoItem.this);
			}
		});
		
	}
    
    @Override
    public void setToolTipText(String text) {
        super.setToolTipText(text);
    }
	
	public void initProperties() {
		// Both size setters read the other dimension from getSize. Width is set first while height
		// is still 0, giving 100x0, and height then makes it 100x90.
		setWidthComponent(100.00);
		setHeightComponent(90.00);
        setResizable(false);
	}

	@Override
	public BIToolTipRound createToolTip() {
		return new BIToolTipRound();
	}

	public void setInformation(String title, String content) {
		
	}

	@Override
	public void applyProperties() {
		
	}

	@Override
	public void rollBackChanges() {
		
	}

	@Override
	public Color getBackGroundComponent() {
		// Always reports SAFEConstants.CUSTOMIZING_COMPONENT_BACKGROUND; the value stored by
		// setBackGroundComponent is not read in this class.
		return SAFEConstants.CUSTOMIZING_COMPONENT_BACKGROUND;
	}

	@Override
	public int getComponentCategory() {
		return componentCategory;
	}

	@Override
	public String getComponentName() {
		return componentName;
	}

	@Override
	public Color getForegroundText() {
		// Returns the same constant as getBackGroundComponent; setForegroundText keeps its
		// argument in foregroundText, but that field is not returned.
		return SAFEConstants.CUSTOMIZING_COMPONENT_BACKGROUND;
	}

	@Override
	public double getHeightComponent() {
		return getSize().getHeight();
	}

	@Override
	public Point getLocationInThePlane() {
		return locationInThePlane;
	}

	@Override
	public int getMinimumSizeToResize() {
		return minimunSizeToResize;
	}

	@Override
	public int getTextAlign() {
		// Fixed at 0; setTextAlign only stores its argument.
		return 0;
	}

	@Override
	public Font getTextFont() {
		// Builds a new Tahoma plain 10 font on each call, so two calls never return the same
		// instance, and the font given to setTextFont is not returned.
		return new Font("tahoma", Font.PLAIN, 10);
	}

	@Override
	public double getWidthComponent() {
		return getSize().getWidth();
	}

	@Override
	public boolean isCollided() {
		return collided;
	}

	@Override
	public void redoAction() {
		
	}

	@Override
	public void setBackGroundComponent(Color background) {
		this.backgroundComponent = background;
	}

	@Override
	public void setCollided(boolean collided) {
		this.collided = collided;
	}

	@Override
	public void setComponentCategory(int componentCategory) {
		this.componentCategory = componentCategory;
	}

	@Override
	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	@Override
	public void setForegroundText(Color foreground) {
		this.foregroundText = foreground;
	}

	@Override
	public void setHeightComponent(double heightComponent) {
		this.heightComponent = heightComponent;
		// Keeps the current width and truncates the double, so 90.7 becomes 90.
		setSize(new Dimension((int) getSize().getWidth(),(int)heightComponent));
	}

	@Override
	public void setLocationInThePlane(Point locationInThePlane) {
		this.locationInThePlane = locationInThePlane;
	}

	@Override
	public void setMinimumSizeToResize(int minimunSize) {
		this.minimunSizeToResize = minimunSize;
	}

	@Override
	public void setTextAlign(int textFont) {
		this.textAlign = textFont;
	}

	@Override
	public void setTextFont(Font textFont) {
		this.textFont = textFont;
	}

	@Override
	public void setWidthComponent(double widthComponent) {
		this.widthComponent = widthComponent;
		setSize(new Dimension((int) widthComponent, (int) getSize().getHeight()));
	}

	@Override
	public void undoAction() {
		
	}

	@Override
	public BIInvoiceComponentInterface getComponent() {
		return this;
	}

	@Override
	public boolean isSpotlightedComponent() {
		return spotlight;
	}

	@Override
	public void setComponentAsSpotlight(boolean spotlight) {
		setAsSpotlight(spotlight);
	}

	/**
	 * Shared by the hover listener and setComponentAsSpotlight. Turning it off restores the
	 * constructor-time background, not backgroundComponent.
	 */
	private void setAsSpotlight(boolean spotlight){
		if(spotlight)
			setBackground(BIGUIConstants.HIGHLIGHT_COMPONENT_COLOR);
		else
			setBackground(mouseExitedColor);
		
		this.spotlight = spotlight;
	}

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

	@Override
	public String getNameDscr() {
		return nameDscr;
	}

	@Override
	public void setNameDscr(String name) {
		nameDscr = name;
	}

	@Override
	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}

	@Override
	public boolean isResizable() {
		return resizable;
	}
        
    public ImageIcon getImageIcon(){
        // Throws ClassCastException if the label holds some other Icon type; with no icon set it
        // returns null.
        return (ImageIcon)getIcon();
    }
        
}
