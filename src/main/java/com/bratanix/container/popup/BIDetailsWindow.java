package com.bratanix.container.popup;

import com.bratanix.container.popup.utils.BIDetailsWindowControl;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.text.textpane.BIRichTextPane;
import com.bratanix.uiinterface.BIUIInterface;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.RoundRectangle2D;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Undecorated dialog that shows the parent's "title|body" information next to it, drawn as a
 * rounded box with an arrow pointing back at the parent.
 */
public class BIDetailsWindow extends JDialog implements BIUIInterface{

	private static final long serialVersionUID = 5486191862611730181L;
	
	private BIRichTextPane          content;
	private BIRichTextPane          header;
	
	private JComponent              parentComponent;
	
	/**
	 * The layout sizes in initProperties, the placement offsets in showWindow and the arrow
	 * coordinates in getShape all assume this 280x100 size.
	 */
	private final                   Dimension POPUP_DIMENSION = new Dimension(280, 100);
	
	private Point                   componentPosition;
	
	private boolean                 mouseOver;
	
	private boolean                 ableToShow;

	/**
	 * Counts BIRichTextPane entries since the last reset, so only a count of 0 makes the window
	 * visible.
	 */
	private int                     showCounter=0;
	
	private boolean                 clickedComponent;
	
	private final                   Color BACKGROUND_COLOR = SAFEConstants.POP_UP_BACKGROUND;
	
	private JPanel                  headerPane;
	private JPanel                  contentPane;
	private JPanel                  globalPane;
	
	private BIScrollBar             frezedBar;
	
	private JScrollPane             scroller;
	
	private MouseEvent              evt;
	
	/**
	 * These are the values of locationComponent that select the arrow side in getShape.
	 */
	private final int               NORTH_LOCATION=0;
	private final int               SOUTH_LOCATION=1;
	private final int               EAST_LOCATION=2;
	private final int               WEST_LOCATION=3;
	
	private int locationComponent;
	
	private Dimension              screenSize;
	
	
	/**
	 * Metodo Constructor que genera un objeto sin inicializar.
	 */
	public BIDetailsWindow(){
		
	}
	
	
	/**
	 * Metodo Constructor que genera un objeto y recibe el componente padre que ejecuta la
	 * ventana.
	 * 
	 * @param parentComponent
	 */
	public BIDetailsWindow(JComponent parentComponent){
		super();
		// Order matters: initProperties and createGUI use the panes and text panes that
		// initObjects builds, and those are built only when a parent is given.
		initObjects(parentComponent);
		initProperties();
		initListeners();
		createGUI();
	}
	
	
	/**
	 * Metodo para obtener los valores del componente.
	 * 
	 * @return NULL 
	 */
	@Override
	public String getInformation() {
		// Returning null means createHTMLContent shows nothing if this window is itself used as a
		// parent.
		return null;
	}
	
	
	/**
	 * Metodo para pintar el componente.
	 */
	@Override
	public void paint(Graphics g){
		g.setColor(BACKGROUND_COLOR);
		// Drawing happens on a copy so the antialiasing hint does not stay on the caller's
		// Graphics.
		Graphics2D g2 = (Graphics2D)g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // The shape is filled before super.paint, so the child panes draw on top of it.
        g2.fill(getShape());                
        g2.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED);
        g2.dispose();
        header.repaint();
        scroller.repaint();
		super.paint(g2);
	}
	
	
	/**
	 * Metodo para inicializar los metodos de escucha solicitados por el objeto.
	 */
	@Override
	public void initListeners() {
		// Global listener: it sees mouse and key events from every component in the application,
		// not only from this window.
		Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener(){
			@Override
			public void eventDispatched(AWTEvent event) {
				if(event instanceof MouseEvent){
					evt = (MouseEvent)event;
					// Pressing a BIScrollBar remembers it, and the next
					// press on text or a scroll pane keeps the popup open and on top when that bar
					// has its constraint set.
					if(evt.getID()==MouseEvent.MOUSE_PRESSED){
						if(evt.getSource() instanceof BIScrollBar)
							frezedBar =(BIScrollBar)evt.getSource();
						if((evt.getSource() instanceof BIRichTextPane || evt.getSource() instanceof JScrollPane)  && frezedBar.isBarConstraint() && isDisplayable()){
							mouseOver=false;
							clickedComponent=true;
							setAlwaysOnTop(true);
						}
						if(!(evt.getSource() instanceof BIRichTextPane) && !(evt.getSource() instanceof BIScrollBar)){
							if(evt.getSource() instanceof BIScrollBar){
								frezedBar =(BIScrollBar)evt.getSource();
								if(!frezedBar.isBarConstraint()){
									if(isDisplayable()){
										// dispose makes isDisplayable false, which is the state
										// the parent's mouseEntered listener needs before it shows
										// the window again.
										dispose();
										resetPopUpDetailsComponent();
									}
								}
							}
							else{
								if(isDisplayable()){
									dispose();
									resetPopUpDetailsComponent();
								}
							}
						}
							
					}
					// Only the first entry after a reset makes the window
					// visible; showCounter counts the later entries until
					// resetPopUpDetailsComponent sets it back to 0.
					if(evt.getID()==MouseEvent.MOUSE_ENTERED){
						if(evt.getSource() instanceof BIRichTextPane && isDisplayable()){
							if(showCounter==0){
								mouseOver=true;
								setAlwaysOnTop(true);
								setVisible(true);
							}
							showCounter++;
						}
					}
					// The state resets only if the window was opened by hover
					// and has not been clicked.
					if(evt.getID()==MouseEvent.MOUSE_EXITED){
						if(evt.getSource() instanceof BIRichTextPane && isDisplayable())
							if(mouseOver && !clickedComponent)
								resetPopUpDetailsComponent();
					}
				}
				if(event instanceof KeyEvent){
					KeyEvent key =(KeyEvent)event;
					// Escape closes a displayed popup from
					// anywhere in the application.
					if(isDisplayable() && (key.getID()==KeyEvent.KEY_PRESSED) && (key.getKeyCode()==KeyEvent.VK_ESCAPE)){
						if(isDisplayable()){
							dispose();
							resetPopUpDetailsComponent();
						}
					}
				}
			}
		},AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
		
		// Without a parent, only the global listener is installed, and hovering or Control never
		// shows this window.
		if(parentComponent!=null){
			parentComponent.addMouseListener(new MouseAdapter(){
				@Override
				public void mouseEntered(MouseEvent e) {
					if(!isDisplayable()){
						mouseOver=true;
						// The parent takes focus so that it receives the Control keyReleased event
						// that arms the popup.
						parentComponent.requestFocus();
						
						// A parent window is shown only after Control has armed ableToShow. The
						// previous window is disposed first, so only one popup is open at a time.
						if(ableToShow && !isDisplayable()){
							BIDetailsWindowControl.disposeThePreviousWindow();
							showWindow();
						}
					}
				}
			});
			parentComponent.addKeyListener(new KeyAdapter(){	
				@Override
				public void keyReleased(KeyEvent e) {
					// Releasing Control toggles the popup. It arms and shows it when the mouse is
					// over the parent, or resets and disarms it when it is already displayed.
					if(e.getKeyCode()==KeyEvent.VK_CONTROL){
						// The first Control release arms the popup even if the mouse is not over
						// the parent, and the next mouse entry then shows it.
						if(!ableToShow || !isDisplayable()){
							ableToShow = true;
							if(!isDisplayable()){
								if(mouseOver){
									BIDetailsWindowControl.disposeThePreviousWindow();
									if(ableToShow && !isDisplayable()){
										showWindow();
									}	
								}
							}
						}
						else{
							if(ableToShow && isDisplayable()){
								resetPopUpDetailsComponent();
								ableToShow = false;
							}
						}
					}
				}
			});	
			
		}
		
	}

	
	/**
	 * Metodo para resetear los valores del componente popup.
	 */
	public void resetPopUpDetailsComponent() {
		// Returns the hover state to its starting values so that the next mouse entry can show the
		// window again.
		showCounter=0;
		ableToShow=false;
		mouseOver = false;
		setAlwaysOnTop(false);
	}

	
	/**
	 * Metodo para inicializar las propiedades del componente.
	 */
	@Override
	public void initProperties() {
		setLayout(new BorderLayout());
		
		BIScrollBar bar = new BIScrollBar(1);
		bar.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		// Marking this bar as constrained makes presses on text or the scroller keep the popup
		// open and on top.
		bar.setBarConstraint(true);
		
		scroller.setVerticalScrollBar(bar);
		scroller.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		// With the 280x100 popup this gives a minimum of 265x100 for the content. The header gets
		// 255x29 and the scroller 255x57, which leaves room for the arrow margins.
		content.setMinimumSize(new Dimension((int)POPUP_DIMENSION.getWidth()-15, (int)POPUP_DIMENSION.getHeight()));
		
		header.setPreferredSize(new Dimension((int)POPUP_DIMENSION.getWidth()-25, 29));
		scroller.setPreferredSize(new Dimension((int)POPUP_DIMENSION.getWidth()-25, (int)POPUP_DIMENSION.getHeight()-43));
		scroller.setBorder(BorderFactory.createEmptyBorder(-2, -2, -1, 0));

		// This must run before the dialog becomes displayable, or Swing throws
		// IllegalComponentStateException. Here it runs in the constructor before any show.
		setUndecorated(true);
		setPreferredSize(POPUP_DIMENSION);
		setAlwaysOnTop(true);
		
		// Non-opaque, so the rounded shape filled in paint is not covered by a rectangular panel
		// background.
		globalPane.setOpaque(false);
		
		content.setBorder(BorderFactory.createEmptyBorder(-16,13,2,-10));
		header.setBorder(BorderFactory.createEmptyBorder(-13,11,8,20));
		headerPane.setBackground(BACKGROUND_COLOR);
		globalPane.setBackground(BACKGROUND_COLOR);
		headerPane.add(header);
		
		globalPane.setPreferredSize(POPUP_DIMENSION);
		
		contentPane.add(scroller);	
		
	}

	
	/**
	 * Metodo para inicializar los objetos del componente.
	 * 
	 * @param parentComponent
	 */
	private void initObjects(JComponent parentComponent){
		if(parentComponent!=null){
			content         = new BIRichTextPane();
			header          = new BIRichTextPane();
			
			scroller        = new JScrollPane(content);
			// Only set when a parent is given. setParentComponent can replace it later, but the
			// mouse and key listeners stay on the first parent.
			this.parentComponent     = parentComponent;
			
			headerPane      = new JPanel(new MigLayout("insets 0 0 0 0"));
			contentPane     = new JPanel(new MigLayout(" insets -10 0 0 0"));
			frezedBar       = new BIScrollBar(1);
			
			// The screen size is read once, so a later resolution change is not used for
			// placement.
			screenSize      = Toolkit.getDefaultToolkit().getScreenSize();
			
			// The negative bottom inset lets the scroller extend into the space the rounded shape
			// leaves below it.
			globalPane      = new JPanel(new MigLayout("insets 8 12 -12 0"));
		}
		
		
		// Runs even without a parent, so every instance is known to BIDetailsWindowControl.
		BIDetailsWindowControl.registerWindow(this);
		
	}
	
	
	/**
	 * Metodo de la interfaz para establecer información; esta ventana no la almacena.
	 * 
	 * @param textArea
	 * @param text
	 */
	@Override
	public void setInformation(String textArea, String text) {

	}

	
	/**
	 * Metodo para mostrar el componente.
	 */
	private void showWindow(){
		// Placement rules for a 280x100 popup. If it would overflow the screen bottom, it goes
		// above the parent (y - 103). If it is within 100 px of the top, it goes below (y + parent
		// height + 2). Otherwise it goes to the right (x + parent width + 1) when 280 px fit, else
		// to the left (x - 281). locationComponent records the side so getShape draws the arrow
		// there.
		componentPosition=parentComponent.getLocationOnScreen();
		// Worked example: a parent at screen (500, 900) with getX() 40 on a 1000 px tall screen
		// gives 900 + 100 > 1000, so the popup goes to (460, 797) with the arrow at its bottom.
		if(componentPosition.y + POPUP_DIMENSION.getHeight() > screenSize.getHeight()){
			componentPosition.setLocation(componentPosition.getX() - parentComponent.getX(), componentPosition.getY() - POPUP_DIMENSION.getHeight() - 3);
			locationComponent=NORTH_LOCATION;
			setLocation(componentPosition);
			setSize(POPUP_DIMENSION);
			// The text is rebuilt from the parent on every show, so changes to the parent's
			// information appear the next time the popup opens.
			createHTMLContent();
			setAlwaysOnTop(true);
			setVisible(true);
		}
		else
			if(componentPosition.y < POPUP_DIMENSION.getHeight()){
				// Worked example: a parent at screen y 50 with height 30 puts the popup top at 50
				// + 30 + 2 = 82, so the arrow tip at y 0 sits just under the parent.
				componentPosition.setLocation(componentPosition.getX() - parentComponent.getX(), componentPosition.getY() + parentComponent.getHeight() + 2);
				locationComponent = SOUTH_LOCATION;
				setLocation(componentPosition);
				setSize(POPUP_DIMENSION);
				createHTMLContent();
				setAlwaysOnTop(true);
				setVisible(true);
			}
			else{
				// Worked example: on a 1920 px wide screen, a parent at screen x 1700 leaves 220
				// px, which is not more than 280, so the popup goes west at x 1700 - 281 = 1419.
				if((int)screenSize.getWidth() - componentPosition.x > POPUP_DIMENSION.getWidth()){
					componentPosition.setLocation(componentPosition.getX() + parentComponent.getSize().getWidth() + 1, componentPosition.getY());
					locationComponent = EAST_LOCATION;
				}
				else{
					componentPosition.setLocation(componentPosition.getX() - POPUP_DIMENSION.getSize().getWidth() - 1, componentPosition.getY());
					locationComponent= WEST_LOCATION;
				}
				setLocation(componentPosition);
				setSize(POPUP_DIMENSION);
				createHTMLContent();
				setAlwaysOnTop(true);
				setVisible(true);
			}
	}
	
	
	/**
	 * Metodo para crear la interfaz grafica de usuario del componente.
	 */
	private void createGUI(){
		// The header row is fixed at 20 px (min:pref:max), and wrap puts the scroller on the next
		// row.
		globalPane.add(headerPane, "wrap, height 20:20:20");
		globalPane.add(scroller);
		add(globalPane);
	}
	
	
	/**
	 * Metodo para crear el documento que contiene la información con formato HTML. con lenguaje por etiquetas HTML.
	 */
	private void createHTMLContent(){
		String contentArray;
		
		if(parentComponent!=null){
			// The parent must implement BIUIInterface. Its information is split at the first "|":
			// the text before it becomes the yellow header and the rest becomes the white body.
			// The text must contain a "|".
			BIUIInterface component = (BIUIInterface) parentComponent;
			if(component.getInformation()!=null && !component.getInformation().isEmpty()){
				// Without a "|", indexOf returns -1 and substring(0, -1) throws
				// StringIndexOutOfBoundsException. For "Title|Body" the header is "Title".
				contentArray =  component.getInformation().substring(0, component.getInformation().indexOf("|"));
				String header = "<html><p align='left'><font size='4' face='verdana' color='rgb(255,255,0)'><b>" + contentArray + "</b></font></p></html>" ;
				this.header.setText(header);
				
				// Only the first "|" splits, so "A|B|C" gives the body "B|C".
				contentArray = component.getInformation().substring(component.getInformation().indexOf("|") + 1,component.getInformation().length());
				
				String content = "<html><p><font size='2' face='verdana' color='rgb(255,255,255)'>" + contentArray + "</font></p></html>";
				this.content.setText(content);
			}
		}
	
	}
	
	
	/**
	 * Metodo para obtener la forma del componente a traves del dibujo con lineas.
	 * 
	 * @return RECTANGULO REDONDEADO CON LA FLECHA HACIA EL COMPONENTE PADRE
	 */
	@Override
	public Shape getShape(){
		// For a 280x100 window the box is 260x88 at (10,5), with an arc of 100/11 = 9. Each arrow
		// triangle is drawn in the margin on the side facing the parent, for example the north tip
		// at (110,100), below the box's bottom at 93.
		Shape shape = new RoundRectangle2D.Float(10.0f, 5.0f, getWidth() - 20, getHeight()- 12 , getHeight() / 11, getHeight() / 11);
		Area area   = new Area(shape);
		GeneralPath path = new GeneralPath();
		// locationComponent starts at 0, which is NORTH_LOCATION, so the shape has the north arrow
		// until showWindow picks a side.
		switch (locationComponent){
			case NORTH_LOCATION:
				// These coordinates are fixed for the 280x100 size and do not follow getWidth or
				// getHeight.
				path.moveTo(110, 100);
				path.lineTo(120, 90);
				path.lineTo(100, 90);
				path.closePath();
				break;
			
			case SOUTH_LOCATION:
				// This triangle is not closed with closePath, but Area closes open subpaths
				// itself. Its tip at (105, 0) sits above the box top at y 5.
				path.moveTo(105, 0);
				path.lineTo(110, 5);
				path.lineTo(100, 5);
				break;
			
			case EAST_LOCATION:
				path.moveTo(2, 20);
				path.lineTo(10, 15);
				path.lineTo(10, 25);
				path.closePath();
				break;
			
			case WEST_LOCATION:
				path.moveTo(280, 20);
				path.lineTo(270, 15);
				path.lineTo(270, 25);
				path.closePath();
				break;
		}
		area.add(new Area(path));
		return area;
	}
	
	
	/**
	 * Metodo para obtener el componente padre.
	 * 
	 * @return COMPONENTE PADRE
	 */

	public JComponent getParentComponent() {
		return parentComponent;
	}

	
	/**
	 * Metodo para establecer el componente padre.
	 * 
	 * @param parentComponent
	 */
	public void setParentComponent(JComponent parentComponent) {
		this.parentComponent = parentComponent;
	}

	
	/**
	 * Metodo para saber si el componente puede ser mostrado.
	 * 
	 * @return VERDERO SI PUEDE SER MOSTRADO Y FALSO EN CASO DE NO PUEDE SER MOSTRADO
	 */

	public boolean isAbleToShow() {
		return ableToShow;
	}

	
	/**
	 * Metodo para establecer si el componente puede ser mostrado o no puede ser mostrado.
	 * 
	 * @param ableToShow
	 */

	public void setAbleToShow(boolean ableToShow) {
		this.ableToShow = ableToShow;
	}
}
