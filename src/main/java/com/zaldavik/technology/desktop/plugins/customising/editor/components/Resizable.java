package com.zaldavik.technology.desktop.plugins.customising.editor.components;

import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIInvoiceComponentInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIDrawingArea;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIWorkArea;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.Collider;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.ComponentFactBinder;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.ResizableBorder;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

/**
 * This class represents an extension to any component of the swing library to offer the quality of resize and drag the object,
 * keeping a minimum size while resizing.
 * In addition, it records the position of the object in the plane to
 * perform subsequent arrangements.
 *
 */
public class Resizable extends JComponent implements BIInvoiceComponentInterface {
    /**
     * The smallest width or height, in pixels, that a resize drag may leave.
     */
    private int MIN_DIMENSION = 15;
   
    private static final long serialVersionUID = -1657619207969182445L; 
    private BIDrawingBoard board;
    private int x;
    private int y;
    private Point startPos = null;
    private BIDrawingBoard drawingBoard;
    private Point locationInThePlane = null;
    private Font textFont = null;
    private int textAlign = 0;
    private Color foregroundText = null;
    private Color backgroundComponent = null;
    private String componentCategory = null;
    private String componentName = null;
    private double widthComponent = 0.0d;
    private double heightComponent = 0.0d;
    private boolean collided;
    private ResizableBorder border;
    private boolean activateAlpha = false;    
    private Component child;
    private String nameDscr;
    /**
     * This delegates with a 6 pixel ResizableBorder, then sets the child and copies its properties
     * a second time.
     */
    public Resizable(Component comp){
        this(comp, new ResizableBorder(6));
        this.child = comp;
        fillComponentProperties(comp);
    }
    public Resizable(Component comp, ResizableBorder border) {
        initObjects();
        initListeners();
        setLayout(new BorderLayout());
        // BorderLayout puts the child in the center, so it fills the wrapper inside the border
        // insets and follows every resize.
        add(comp);
        // One listener handles both presses and drags, so the cursor type and press point from
        // mousePressed carry into mouseDragged.
        addMouseListener(resizeListener);
        addMouseMotionListener(resizeListener);
        setBorder(border);
        this.child = comp;
        fillComponentProperties(comp);
       
    }
    /**
     * The cast assumes the parent is a JComponent. Revalidating makes the parent lay out again
     * after the bounds change.
     */
    private void resize() {
        if(getParent() != null) {
        	( (JComponent)getParent() ).revalidate();
        }
    }
    private void initListeners(){
        this.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DELETE){
                   // OK_OPTION and YES_OPTION share the same value, so answering Yes removes this
                   // wrapper from the board.
                   int opc = JOptionPane.showConfirmDialog(null, BundleLanguage.getBundleMessage("customising.editor.template.deleteitem"), "", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);                     
                                if(opc == JOptionPane.OK_OPTION){
                                
                                    BIWorkArea.getDrawingArea();
                                    // BIDrawingArea.board must be set. The board removes this
                                    // wrapper along with its collider, list and options entries.
                                    BIDrawingArea.board.removeInvoiceElement(Resizable.this);
                                }
                }
            }
        });
    
    }
	private void initObjects() {
		
	}
    
    /**
     * Shared mouse handler that drags or resizes this wrapper. The border's cursor type, captured
     * on press, decides which edge or corner moves.
     */
    MouseInputListener resizeListener = new MouseInputAdapter() {
		// Captured on press. It stays fixed for the whole drag even if the pointer crosses into
		// another border zone.
		private int cursor;
        public void mouseMoved(MouseEvent me) {
            // Only the focused resizable element shows edge cursors. Non-resizable ones always
            // show the move cursor.
            if ( isResizable() ){         
                if ( hasFocus() ) {
                    if (Resizable.this.getBorder() instanceof ResizableBorder) {
                    Resizable.this.border = (ResizableBorder)getBorder();
                    }else{
                    Resizable.this.border = new ResizableBorder(6);
                    }
                    setCursor( Cursor.getPredefinedCursor( border.getCursor(me) ) );
                }
            }else{
				setCursor( Cursor.getPredefinedCursor( Cursor.MOVE_CURSOR ) );
            }
        }
        public void mouseExited(MouseEvent mouseEvent) {
            setCursor( Cursor.getDefaultCursor() );
        }
        // Null outside a press. It is set on press, moved as right or bottom edges grow, and
        // cleared on release.
        private Point startPos = null;
        public void mousePressed(MouseEvent me) {
            // A ResizableBorder is installed if the current border is some other kind, because
            // getCursor below needs one to find the grabbed edge.
            if (Resizable.this.getBorder() instanceof ResizableBorder) {
            Resizable.this.border = (ResizableBorder)getBorder();
            }else{
            Resizable.this.border = new ResizableBorder(6);
            setBorder(Resizable.this.border);
            }
            cursor = border.getCursor(me);
            startPos = me.getPoint();
            // Focus is needed both for the DELETE key handler and for mouseMoved, which shows
            // resize cursors only on the focused element.
            requestFocus();
            repaint();
            // Collisions are recomputed on press so that the collided state is current before any
            // drag.
            Collider.computeCollisionsInThePlane();
            // Keeps the element translucent from press until release.
            activateAlpha = true; 
            // The wrapped component, not this wrapper, is handed over as the one being customised.
            ComponentFactBinder.setComponentToCustom(child);
        }

        public void mouseDragged(MouseEvent me) {
        Resizable.this.x = getX();
        Resizable.this.y = getY();
        int w = getWidth();
        int h = getHeight();
        // dx and dy are measured from startPos in this component's own coordinates. When the left
        // or top edge moves with the mouse, the component's origin follows the pointer, so the
        // mouse stays at the same local point and startPos must be kept. When the right or bottom
        // edge moves, the origin stays put, so startPos is reset to the current point. Otherwise
        // the same delta would be applied again on every event.
        int dx = me.getX() - startPos.x;
        int dy = me.getY() - startPos.y;
        if(isResizable()){
            if (startPos != null) { 
                setCollided(false);
                switch (cursor){
					// The left edge moves with the mouse, so x stays relative to the origin. The
					// bottom edge grows away from the origin, so only startPos.y is refreshed.
					case Cursor.SW_RESIZE_CURSOR:
						// Each size check rejects the whole step if the result would fall under
						// MIN_DIMENSION. For example, width 20 with dx 10 on a left edge would
						// give 10, which is below 15, so nothing changes.
						if (!(w - dx < MIN_DIMENSION) && !(h + dy < MIN_DIMENSION)) {
							setBounds(x + dx, y, w - dx, h + dy);  
							startPos = new Point(startPos.x, me.getY());
							resize();
						}
						//the first of the eight size changes; each one only increases or decreases the
						//width and height based on the movement of the mouse
						break;
					case Cursor.SE_RESIZE_CURSOR:
						//the second Change of size, same situation as above
						if (!(w + dx < MIN_DIMENSION) && !(h + dy < MIN_DIMENSION)) {
							setBounds(x, y, w + dx, h + dy);
							startPos = me.getPoint();
							resize();
						}
						break;
					// Both the left and top edges follow the mouse here, so startPos is left as it
					// was.
					case Cursor.NW_RESIZE_CURSOR:
						//the third Change of size, same situation as above
						if (!(w - dx < MIN_DIMENSION) && !(h - dy < MIN_DIMENSION)) {
							setBounds(x + dx, y + dy, w - dx, h - dy);
							resize(); 
						}
						break;
					// The top edge follows the mouse and the right edge grows, so only startPos.x
					// is refreshed.
					case Cursor.NE_RESIZE_CURSOR:
						//the Fourth resizing, same situation as above
						if (!(w + dx < MIN_DIMENSION) && !(h - dy < MIN_DIMENSION)) {
							setBounds(x, y + dy, w + dx, h - dy);
							startPos = new Point(me.getX(), startPos.y);
	                        resize();
						}
						break;
					// The top edge follows the mouse, so startPos is not reset.
					case Cursor.N_RESIZE_CURSOR:
						//the Fifth size change, same situation as above
						if (!(h - dy < MIN_DIMENSION)) {
							 setBounds(x, y + dy, w, h - dy);
							 resize();
						}
						break;
					case Cursor.S_RESIZE_CURSOR :
						//the Sixth, same situation as above
						if (!(h + dy < MIN_DIMENSION)) {
							setBounds(x, y, w, h + dy);
							startPos = me.getPoint();
							resize();
						}
						break;
					// The left edge follows the mouse, so startPos is not reset.
					case Cursor.W_RESIZE_CURSOR:
						//the seventh, the same situation of all
						if (!(w - dx < MIN_DIMENSION)) {
							setBounds(x + dx, y, w - dx, h);
							resize();
						}
						break;
					case Cursor.E_RESIZE_CURSOR:
						//the eight
						if (!(w + dx < MIN_DIMENSION)) {
							setBounds(x, y, w + dx, h);
							startPos = me.getPoint();
							resize();
						}
						break;
					// When moving, the origin travels with the pointer, so the original press
					// point stays valid for the whole drag.
					case Cursor.MOVE_CURSOR:
						//if the Cursor is MOVE_CURSOR, the new position is calculated and the Resizable displaced position 
						//according to the movement made by the mouse,
						//this increases or decreases the x and Y to be able to draw the displaced bounds Resizable
						Rectangle bounds = getBounds();
						bounds.translate(dx, dy);
						setBounds(bounds);
						resize();
				}
                
                // The cursor is set again on each step so it keeps showing the grabbed edge after
                // the pointer leaves the border zone.
                setCursor(Cursor.getPredefinedCursor(cursor));
                
                // The board clamp and collision checks run after every drag step, not only on
                // release, so the element can never be dragged visibly off the board.
                computeBounds();
                
                Collider.computeCollisionsInThePlane();
                
                activateAlpha = true;   
            }
        }else{
        
            // A non-resizable element only moves. Its drag skips the board clamp and the collision
            // checks, which mouseReleased still runs.
            setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
            
            Rectangle bounds = getBounds();
            bounds.translate(dx, dy);
            setBounds(bounds);
            resize();
            
            activateAlpha = true;

        
        }
        
    }

    public void mouseReleased(MouseEvent mouseEvent) {
        //first keep the component inside the board and calculate its collisions
       computeBounds();
       //then recalculate the collisions considering all the other components in the plane
        startPos = null;
        Collider.computeCollisionsInThePlane();
        activateAlpha = false;       
        // The current location, after computeBounds has kept it on the board, is pushed to the
        // child before its properties are copied back into this wrapper.
        computeLocationInThePlane(getX(), getY());
        fillComponentProperties(child);
        // The toolbar is loaded from the child, so it shows the child's values after the drop.
        ToolbarEditor.loadProperties2Toolbar(child);
       
        
    }
    };

	private int miminumSizeToResize;

    
	private boolean resizable = true;    
	
	private void computeBounds(){
		// Clamping applies only when the parent is a BIDrawingBoard. Under any other parent, the
		// location is left as it is.
		board = (getParent() instanceof BIDrawingBoard) ? (BIDrawingBoard)getParent() : null;
		if (board != null){
			// x and y are read once. Later checks compare these values, while the X corrections
			// keep any y set earlier by using getY().
			this.x = (int) getLocation().getX();
			this.y = (int) getLocation().getY();
			//before check the constraints, verify if intersects or collides with other form elements
			Collider.calculateCollision(this);
			//verify Y position
			if(this.y < 0){
				setLocation(this.x, 0);
				setLocationInThePlane(getLocation());
			}
			//verify Y position and the extra pixels needed to reach the minimum distance of 20px
			if(this.y + this.getHeight() + 20 > board.getPreferredSize().getHeight()){
			    // The check allows a 20-pixel gap but the new position leaves 30. Example on a
			    // board 817 high: height 100 at y 700 gives 820 > 817, so y becomes 687.
			    setLocation(this.x, (int) board.getPreferredSize().getHeight() - this.getHeight()-30 );
			    setLocationInThePlane(getLocation());
			}
			//verify X position
			if(this.x < 0){
			    setLocation(0, getY());
			    setLocationInThePlane(getLocation());
			}
			//verify X position
			if(this.x > board.getPreferredSize().getWidth() - this.getWidth()){
			    // Any x past the limit also has x + width beyond the board, so the element always
			    // lands 5 pixels inside. Example on a board 612 wide: an element 100 wide at x 530
			    // moves to 507.
			    setLocation((this.x + this.getWidth()) > board.getPreferredSize().getWidth() ? (int) board.getPreferredSize().getWidth() - this.getWidth()-5 : this.x , getY());
			    setLocationInThePlane(getLocation());
			}
		}
	}

    
    /**
     * Only a child that is an invoice component receives the location.
     */
    private void computeLocationInThePlane(int x, int y){    
       if(child instanceof BIInvoiceComponentInterface){
               BIInvoiceComponentInterface item = (BIInvoiceComponentInterface) child;  
               item.setLocationInThePlane(new Point(x, y));
       }
    }
    
    @Override
    protected void paintComponent(Graphics g) {
        // The composite is set after the background is painted, so only the drawing that follows
        // on this Graphics appears at 30% opacity while a press or drag is active.
        super.paintComponent(g);
        if(activateAlpha){
            Graphics2D g2 = (Graphics2D) g;
            g2.setComposite(  AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.30f ));
        }
    }
    
    
  
   /**
    * Properties are copied only when the component implements BIInvoiceComponentInterface.
    * Otherwise, the current values of this wrapper stay as they are.
    */
   public void fillComponentProperties(Component component){
       if(component instanceof BIInvoiceComponentInterface){
               BIInvoiceComponentInterface item = (BIInvoiceComponentInterface) component;          
               setHeightComponent(item.getHeightComponent());
               // After a drop this is the point computeLocationInThePlane has just pushed to the
               // child.
               setLocationInThePlane(item.getLocationInThePlane());
               setTextAlign(item.getTextAlign());
               setTextFont(item.getTextFont());
               setWidthComponent(item.getWidthComponent());
               setBackGroundComponent(item.getBackGroundComponent());
               setComponentCategory(item.getComponentCategory());
               setComponentName(item.getComponentName());
               setForegroundText(item.getForegroundText());
               setMinimumSizeToResize(item.getMinimumSizeToResize());
               setNameDscr(item.getNameDscr());
               // The child's flag decides whether drags resize this wrapper or only move it.
               setResizable(item.isResizable());
             }
   }

   @Override
   public Color getBackGroundComponent() {
       return this.backgroundComponent;
   }

   /**
    * This always reports category 0, whatever the child holds.
    */
   @Override
   public int getComponentCategory() {       
       return 0;
   }

   /**
    * The name is read from the child, not from the componentName field. It returns null when the
    * child is not an invoice component.
    */
   @Override
   public String getComponentName() {
       if(child instanceof BIInvoiceComponentInterface){
               BIInvoiceComponentInterface item = (BIInvoiceComponentInterface) child;          
               return item.getComponentName();
       }
       return null;
   }

   @Override
   public Color getForegroundText() {       
       return this.foregroundText;
   }

   @Override
   public double getHeightComponent() {
       return this.heightComponent;
   }
   @Override   
   public Point getLocationInThePlane() {      
       return this.locationInThePlane;
   }

   @Override
   public int getTextAlign() {       
       return this.textAlign;
   }

   @Override
   public Font getTextFont() {      
       return this.textFont;
   }
   
   @Override
   public double getWidthComponent() {
       
       return this.widthComponent;
   }
   @Override
   public void redoAction() {
       
       
   }

   @Override
   public void setBackGroundComponent(Color background) {


   }

   @Override
   public void setComponentCategory(int componentCategory) {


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

   }

   @Override   
   public void setLocationInThePlane(Point locationInThePlane) {
       this.locationInThePlane = locationInThePlane;

   }

   @Override
   public void setTextAlign(int textAlign) {
       this.textAlign = textAlign;

   }

   @Override
   public void setTextFont(Font textFont) {
       this.textFont = textFont;

   }

   @Override
   public void setWidthComponent(double widthComponent) {
       this.widthComponent = widthComponent;

   }


   @Override
   public void undoAction() {


   }
   @Override
       public boolean isCollided() {
         return this.collided;
       }
       /**
        * Establish that the component is colliding with some another
        * @param collided this mark indicating if there is or not a colission
        */
       @Override
       public void setCollided(boolean collided) {
           this.collided = collided;

       }

    @Override
    public int getMinimumSizeToResize() {
         // Copied from the child by fillComponentProperties.
         return this.miminumSizeToResize;
    }

    @Override
    public void setMinimumSizeToResize(int minimunSize) {
        this.miminumSizeToResize = minimunSize;

    }
    /**
     * This method return the current element that is a part of the current resizable object
     * @return the child as an invoice component, or null if it is not one
     */
    @Override
    public BIInvoiceComponentInterface getComponent(){
       if( child instanceof BIInvoiceComponentInterface){
           return (BIInvoiceComponentInterface) child;
        }
        return null;
    }
    /**
     * This method simple return the component loaded in the Resizable object
     * @return the wrapped component
     */
    public Component getChild(){
        return this.child;
    }
    
    /**
     * Spotlight state lives in the child. A child that is not an invoice component is never
     * spotlighted, and setting the spotlight on it has no effect.
     */
    @Override
    public boolean isSpotlightedComponent() {
         if( child instanceof BIInvoiceComponentInterface){
           BIInvoiceComponentInterface item = (BIInvoiceComponentInterface) child;  
           return item.isSpotlightedComponent();
        }
        return false;
    }
    @Override
    public void setComponentAsSpotlight(boolean spotlight) {
        if( child instanceof BIInvoiceComponentInterface){
           BIInvoiceComponentInterface item = (BIInvoiceComponentInterface) child;  
           item.setComponentAsSpotlight(spotlight);
        }
    }
    @Override
    public String getNameDscr() {
     return this.nameDscr;
    }
    @Override
    public void setNameDscr(String name) {
       this.nameDscr = name;
    }
    
    @Override
    public void setResizable(boolean resizable){
    this.resizable = resizable;
    }
    
    @Override
    public boolean isResizable(){
    return this.resizable;
    }
}
