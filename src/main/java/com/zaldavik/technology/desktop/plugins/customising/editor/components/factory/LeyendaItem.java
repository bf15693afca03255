/*
 * A read-only styled text pane that serves as a text element in the customising editor. It carries
 * the editor's bookkeeping (name, category, location, collision and spotlight flags, description,
 * resize flag) alongside its Swing state. Colour, font and alignment changes are written into one
 * shared SimpleAttributeSet, which is then applied as paragraph attributes over the document text,
 * so each setter's change builds on the earlier ones. Hovering swaps the background to the
 * highlight colour, and leaving restores the colour captured at construction; clicks do nothing.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.components.factory;

import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIInvoiceComponentInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.ComponentFactBinderInterface;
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

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * 
 * @category Visual Component
 */
public class LeyendaItem extends JTextPane implements ComponentFactBinderInterface ,BIInvoiceComponentInterface,BIUIInterface{

	private static final long serialVersionUID = -6001582613488022519L;
	
	/**
	 * widthComponent and heightComponent are written by their setters, but the getters report the
	 * live component size instead of these fields.
	 */
	private double widthComponent;
	private int minimumSizeToResize;
	private Point locatioInThePlane;
	private double heightComponent;
	private String componentName;
	private int componentCategory;
	private boolean collided;
	private Color backgroundComponent;
	private int textAlign;
	/**
	 * Single attribute set that collects foreground, alignment and font settings. It stays null
	 * until the constructor creates it, and every styling setter checks for that; calls arriving
	 * earlier only record their value or reach the superclass.
	 */
	private SimpleAttributeSet atributeSet;
	private StyledDocument styledDoc;
	private Font theFont;
	/**
	 * Background captured in the constructor, before any hover, so turning the spotlight off can
	 * restore it.
	 */
	private Color mouseExitedColor;
        private boolean spotlight;
        private String nameDscr;
        private boolean resizable;
	
	public LeyendaItem(String text) {
		// The text is set before the attribute set exists, so the styled document already holds it
		// when paragraph attributes are applied below.
		setText(text);
		atributeSet = new SimpleAttributeSet();
		styledDoc = getStyledDocument();
		styledDoc.setParagraphAttributes(0, 104, atributeSet, false);
		setBorder(BorderFactory.createLineBorder(SAFEConstants.CUSTOMIZING_COMPONENT_BACKGROUND));
                // Read after the border is set but before any spotlight change, so it holds the
                // pane's own background.
                mouseExitedColor = getBackground();
                initListeners();
                setEditable(false);
                setResizable(true);
	}

	/**
	 * Tooltips on this pane are drawn with BIToolTipRound rather than the default JToolTip.
	 */
	@Override
	public BIToolTipRound createToolTip() {
		return new BIToolTipRound();
	}
	
	@Override
	public void setToolTipText(String text) {
		super.setToolTipText(text);
	}
	
	@Override
	public Color getBackGroundComponent() {
		return backgroundComponent;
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
		return getForeground();
	}

	/**
	 * Returns the live height, which can differ from the last value passed to setHeightComponent
	 * if the component was resized by other means.
	 */
	@Override
	public double getHeightComponent() {
		return getSize().getHeight();
	}

	@Override
	public Point getLocationInThePlane() {
		return locatioInThePlane;
	}

	@Override
	public int getMinimumSizeToResize() {
		return minimumSizeToResize;
	}

	@Override
	public int getTextAlign() {
		return textAlign;
	}

	@Override
	public Font getTextFont() {
		return theFont;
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
		backgroundComponent = background;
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
		setForeground(foreground);
	}

	@Override
	public void setForeground(Color fg) {
		// The colour goes into the shared attribute set, applied with replace false so alignment
		// and font attributes already on the paragraphs are kept, and also to the component
		// through the super call.
		if(atributeSet!=null) {
			StyleConstants.setForeground(atributeSet, fg);
			styledDoc = getStyledDocument();
			styledDoc.setParagraphAttributes(0, styledDoc.getLength(), atributeSet, false);
		}
		super.setForeground(fg);
	}
	
	@Override
	public void setHeightComponent(double heightComponent) {
		this.heightComponent = heightComponent;
		// Keeps the current width and truncates the double: setHeightComponent(40.7) on a 120x30
		// pane gives 120x40.
		setSize(new Dimension((int) getSize().getWidth(),(int)heightComponent));
	}

	@Override
	public void setLocationInThePlane(Point locationInThePlane) {
		this.locatioInThePlane = locationInThePlane;
	}
	
	@Override
	public void setMinimumSizeToResize(int minimunSize) {
		this.minimumSizeToResize = minimunSize;
	}

	/**
	 * Maps the incoming alignment code (0, 2, 4) to the paragraph alignment of the styled document.
	 */
	@Override
	public void setTextAlign(int textAlign) {
		// Any code other than the three handled ones leaves 0, which is StyleConstants.ALIGN_LEFT.
		int aling = 0;
		switch(textAlign) {
			case JTextField.CENTER: aling = StyleConstants.ALIGN_CENTER; break;
			case JTextField.LEFT: aling = StyleConstants.ALIGN_LEFT; break;
			case JTextField.RIGHT: aling = StyleConstants.ALIGN_RIGHT; break;
		}
		
		// Stores the StyleConstants value, not the incoming code: setTextAlign(JTextField.RIGHT),
		// which is 4, stores ALIGN_RIGHT, which is 2, so getTextAlign then returns 2.
		this.textAlign = aling;
		if(atributeSet!=null) {
			StyleConstants.setAlignment(atributeSet, aling);
			styledDoc = getStyledDocument();
			styledDoc.setParagraphAttributes(0, styledDoc.getLength(), atributeSet, false);
		}
	}

	@Override
	public void setTextFont(Font textFont) {
		this.theFont = textFont;
		// Once the attribute set exists, the font must be non-null, because its name and size are
		// read below.
		if(atributeSet!=null) {
			StyleConstants.setFontFamily(atributeSet, theFont.getFontName());
			StyleConstants.setFontSize(atributeSet, theFont.getSize());
			styledDoc = getStyledDocument();
			// Replace true swaps the paragraph attributes for the shared set; the set still
			// carries any earlier colour and alignment, so those survive.
			styledDoc.setParagraphAttributes(0, getText().length(), atributeSet, true);
		}		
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
	public void setFont(Font f) {
		// Routed through setTextFont first so the styled document picks up the family and size,
		// then the component font is set as well.
		setTextFont(f);
		super.setFont(f);
	}
	
	@Override
	public void applyProperties() {
		
	}

	@Override
	public void rollBackChanges() {
		
	}

	@Override
	public BIInvoiceComponentInterface getComponent() {
		return this;
	}

    public String getInformation(){
        return null;
    }
    
    
    public void initListeners(){
        // Only hover changes anything; the click handler below is empty.
        addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                    LeyendaItem.this.setAsSpotlight(true);
            }

            @Override
            public void mouseExited(java.awt.event.MouseEvent evt) {
                    LeyendaItem.this.setAsSpotlight(false);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
            }
        });
    }

    public void initProperties(){
		
    }

    public void setInformation(String title,String content){
		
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
}
