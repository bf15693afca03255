/*
 * Provides the null-layout editing sheet for a receipt template. It paints a background template
 * image, or a copy of it with a grid, and draws two horizontal rule lines on top of it; the rules
 * split the sheet into header, body and footer. Each added component is wrapped in a Resizable and
 * registered with the toolbar, the local component list, ComponentFactBinder and Collider, and
 * removal undoes those registrations. generateTemplate turns the rule heights into section bands,
 * and those heights are only captured on paints after the first, so a template built before a
 * second paint has zero header and footer heights. The rule points and template location are
 * static, so every board instance shares them.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.components;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.LogoItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIDrawingBoardInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.listeners.ToolbarEventsHandler;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIWorkArea;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.BodyTemplateBean;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.FooterTemplateBean;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.HeaderTemplateBean;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.NominaTemplateBean;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.Template;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.Collider;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.ComponentFactBinder;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.EditorUtils;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.bratanix.desktop.plugins.customising.navcomponent.OptionsPanel;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;
import com.elrorex.pdf.GeneraPDF;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * This componentName is called BIDrawingBoard. The main idea is to provide an
 * area where components can be drawn on demand. User has the possibility of
 * drawing somthing on top of this area but will constrained to drawing only in
 * this area. Any anything drawn outside the boundaries of this componentName will not
 * be possible to be captured.
 * 
 */
public class BIDrawingBoard extends JPanel implements
		BIDrawingBoardInterface {

	private static final long serialVersionUID = 8619237243069167264L;

	/**
	 * Sheet size truncated to whole pixels; paintComponent derives the default rule heights from
	 * these values.
	 */
	public static final int CARTAHEIGHT = (int) BIGUIConstants.CARTA_SHEET_DIMENSION
			.getHeight();
	public static final int CARTAWIDTH = (int) BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth();

	/**
	 * Where the next added component is placed. It is set by updateCursorLocation or by add with a
	 * Point, and it is null once the cursor leaves the board, so add(Component) then falls back to
	 * (10,10).
	 */
	private Point cursorPoint;
	/**
	 * Static, so the rule positions are shared by every board; paintComponent resets them on the
	 * first paint and reads them afterwards.
	 */
	public static Point topRulePoint = new Point();
	public static Point bottomRulePoint = new Point();

	/**
	 * While true, the next paint moves both rules back to their default heights and then clears
	 * this flag.
	 */
	private boolean initialSetUp = true;
	private Color topRule = SAFEConstants.CUSTOMIZING_COLLIDER_COLOR;
	private Color bottomRule = SAFEConstants.CUSTOMIZING_COMPONENT_FOREGROUND;

	/**
	 * A value of 1 selects portrait sizing; any other value swaps the sheet's width and height.
	 */
	private int boardPosition;
	private Dimension headerSize;
	private Dimension footerSize;
	private ImageIcon backGroundImage;

	private boolean displayGrid;

	/**
	 * Wrappers added to this board, without duplicates; getComponentsOfThisEditor reads Collider's
	 * list rather than this one.
	 */
	private List<Component> containerList;
	private Resizable resizable;
	/**
	 * grided is the template copy with grid lines drawn on it; paintBackground picks it or
	 * template according to displayGrid.
	 */
	private Image grided;
	private Image template;
	/**
	 * Static and set only by setBackGroundImage, marking that a custom background file was chosen
	 * and where it lives.
	 */
	public static boolean newTemplate;
	public static String templateLocation;

	public BIDrawingBoard(int position) {
		// A null layout keeps the absolute bounds that add gives each Resizable.
		super(null);
		initObjects(position);
		initProperties(position);
		initListeners();
	}

	public BIDrawingBoard() {
		super(null);
		initObjects(1);
		initProperties(1);
		initListeners();
	}

	public BIDrawingBoard(LayoutManager layout) {
		super(layout);
		initObjects(1);
		initProperties(1);
		initListeners();
	}

	/**
	 * Runs from every constructor, before the panel is shown; getGraphics may still be null then,
	 * but computeImageForGrid replaces the Graphics it is given, so the grid is still built.
	 */
	private void initObjects(int position) {

		boardPosition = position;
		containerList = new ArrayList<Component>();
		headerSize = new Dimension();
		footerSize = new Dimension();
		loadTemplateDefault(null);

	}
	
	/**
	 * Copies the icon into an opaque RGB image of the same size; a null icon yields null.
	 */
	private BufferedImage drawBackgroundAsTemplate(ImageIcon imageTemplate) {
		if (imageTemplate == null){return null;}
		Graphics2D g2d = (Graphics2D) getGraphics();
		BufferedImage temp = new BufferedImage(
				imageTemplate.getImage().getWidth(null),
				imageTemplate.getImage().getHeight(null),
				BufferedImage.TYPE_INT_RGB);
		g2d = temp.createGraphics();
		g2d.drawImage(imageTemplate.getImage(), 0, 0, null);

		g2d.dispose();
		return temp;
	}

	private void initListeners() {
		// A click gives the board keyboard focus if it lacks it.
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (!BIDrawingBoard.this.hasFocus()) {
					BIDrawingBoard.this.requestFocus();
				}
			}
		});
	}

	/**
	 * Draws a 1-pixel-high bar across the full width at the point's y; the point's x is ignored.
	 */
	private void createRuleAsAxis(Graphics graphics, Point plainPoint,
			Color lineColorGraphics) {

		graphics.setColor(lineColorGraphics);
		graphics.fillRect(0, (int) plainPoint.getY(), getWidth(), 1);
	}

	private void initProperties(int boardPosition) {

		setPreferredSize(computePosition(boardPosition));

	}

	/**
	 * Position 1 gives sheet width by sheet height plus 25; any other position swaps width and
	 * height with no extra.
	 */
	private Dimension computePosition(int boardPosition) {

		return 1 == boardPosition ? new Dimension(
				(int) BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth(),
				(int) BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight() + 25)
				: new Dimension(
						(int) BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight(),
						(int) BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth());
	}

	/*
	 * Adds a Resizable wrapping the passed component.
	 */
	@Override
	public Component add(Component comp) {
		// The wrapper first takes the child's own size, then is resized to the wrapper's component
		// size after it is registered, so Collider sees it before its final size.
		resizable = new Resizable(comp);
		/*
		 * setting the position of the Shape according to the cursor place in
		 * the plane
		 */
		resizable.setBounds(cursorPoint != null ? cursorPoint.x : 10,
				cursorPoint != null ? cursorPoint.y : 10,
				comp.getWidth(), comp.getHeight());
		registerComponentsAdded(resizable);
		Collider.addToCollider(resizable);
		resizable.setSize(new Dimension((int)resizable.getWidthComponent(), (int)resizable.getHeightComponent()));
		BIWorkArea.setChangesMade(true);
		return super.add(resizable);

	}

	@Override
	public void add(Component comp, Object cursorPointlocationInThePlane) {
		if (cursorPointlocationInThePlane instanceof Point) {
			cursorPoint = ((Point) cursorPointlocationInThePlane);
		} else {
			cursorPoint = new Point(5, 5);
		}
		resizable = new Resizable(comp);

		resizable.setBounds(cursorPoint.x, cursorPoint.y, (int)resizable.getWidthComponent(),
				(int)resizable.getHeightComponent());
		resizable.setLocationInThePlane(new Point(cursorPoint.x, cursorPoint.y));

		registerComponentsAdded(resizable);
		Collider.addToCollider(resizable);
		resizable.setSize(new Dimension((int)resizable.getWidthComponent(), (int)resizable.getHeightComponent()));
		BIWorkArea.setChangesMade(true);
		super.add(resizable);

	}

	/**
	 * Toolbar properties are loaded first, then the wrapper is listed and bound for customising.
	 */
	private void registerComponentsAdded(Component resizableShape) {
		ToolbarEditor.loadProperties2Toolbar(resizableShape);

		addToComponentsList(resizableShape);
		ComponentFactBinder
				.setComponentToCustom(resizableShape);
	}

	private void paintBackground(Graphics2D g) {
		if (isDisplayedGrid()) {
			g.drawImage(grided, 0, 0, null);
		} else {
			g.drawImage(template, 0, 0, null);
		}
	}

	/**
	 * Copies the image into an opaque RGB buffer and draws lines every 10 px at 10% opacity. The
	 * loop bounds are fixed rather than taken from the image: x runs 0,10,...,610, giving 62
	 * vertical lines, and y runs 0,...,790, giving 80 horizontal lines. A null image returns null.
	 */
	private BufferedImage computeImageForGrid(Graphics2D g, Image backGroundImage) {
		BufferedImage backImage = null;
		if (backGroundImage == null){return null;}
			backImage = 
					new BufferedImage(backGroundImage.getWidth(null),
							backGroundImage.getHeight(null),
							BufferedImage.TYPE_INT_RGB);
			int x = 0;
			int y = 0;

			g = backImage.createGraphics();
			g.drawImage(backGroundImage, 0, 0, null);

			g.setPaint(SAFEConstants.CUSTOMIZING_COMPONENT_FOREGROUND);
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_ATOP,
					0.1f));

			for (x = 0; x < 612; x += 10) {
				Shape line = new Line2D.Float(x, 0, x,
						BIGUIConstants.CARTA_SHEET_DIMENSION.height);
				g.draw(line);
			}

			for (y = 0; y < 792; y += 10) {
				Shape line = new Line2D.Float(0, y,
						BIGUIConstants.CARTA_SHEET_DIMENSION.width, y);
				g.draw(line);
			}
			g.dispose();
		
		return backImage;
	}

	@Override
	public void paint(Graphics g) {
		// After super.paint the fill uses alpha 0.0 with SRC_OVER, so it leaves the painted pixels
		// as they were; the antialiasing hint set here applies only after the children are
		// painted.
		if (null != g) {
			super.paint(g);
			Graphics2D g2d = (Graphics2D) g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON);
			g2d.setColor(getBackground());
			g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,
					0.0f));
			g2d.fillRect(0, 0, getWidth(), getHeight());
		}
	}

	/**
	 * Matches wrappers by component name; a null name or a null list does nothing.
	 */
	public void removeInvoiceElement(String componentName) {
		if (null != componentName && null != containerList) {

			for (int contador = 0; contador < containerList.size(); contador++) {
				Component component = containerList.get(contador);
				if (component instanceof Resizable) {
					String keyR = ((Resizable) component).getComponentName();
					if (componentName.equals(keyR)) {
						removeInvoiceElement((Resizable) component);
					}
				}
			}
		}
	}

	/**
	 * A LogoItem child also has its logo and watermark removed through the toolbar handler. The
	 * collided flag is cleared on every component in the current collision set before this element
	 * leaves Collider. Then its format option is switched off and its height refreshed. A null
	 * argument is ignored.
	 */
	public void removeInvoiceElement(Resizable _invoiceElementToDelete) {

		if (null != _invoiceElementToDelete) {

			if (_invoiceElementToDelete.getChild() instanceof LogoItem) {
				ToolbarEventsHandler.removeLogoItem(((LogoItem) _invoiceElementToDelete
						.getChild()).getComponentName());
				ToolbarEventsHandler.deleteWaterMArkImage(((LogoItem) _invoiceElementToDelete
						.getChild()).getComponentName());
			}
			remove(_invoiceElementToDelete);
			revalidate();
			repaint();
			requestFocus();
			if (!Collider.getComponentsCollidedByOneComponent().isEmpty()) {
				for (Resizable resizable : Collider
						.getComponentsCollidedByOneComponent()) {
					resizable.setCollided(false);
				}
			}
			Collider.removeFromCollider(_invoiceElementToDelete);
			removeFromComponentsList(_invoiceElementToDelete);
			OptionsPanel.formatComponents.setComponentOnOff(
					_invoiceElementToDelete.getComponent()
					.getComponentName(), false);
			OptionsPanel.formatComponents.setHeight(
					_invoiceElementToDelete.getComponent()
					.getComponentName());
			BIWorkArea.setChangesMade(true);
		}
	}

	private void addToComponentsList(Component comp) {

		if (null != comp && !containerList.contains(comp)) {
			containerList.add(comp);
		}
	}

	private void removeFromComponentsList(Component comp) {
		if (null != comp && containerList.contains(comp)) {
			containerList.remove(comp);
		}
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		paintBackground((Graphics2D) graphics);

		if (initialSetUp) {

			// With integer division, for position 1 and a width of 600 the top rule sits at
			// 200+55=255 and the bottom one at 300+200+110=610. For other positions with a height
			// of 900, they sit at 300-150=150 and 450.
			topRulePoint.setLocation(0, 1 == boardPosition ? (CARTAWIDTH / 3)+55 : (CARTAHEIGHT / 3)
					- (CARTAHEIGHT / 3) / 2);
			bottomRulePoint.setLocation(0, 1 == boardPosition ? CARTAWIDTH / 2
					+ CARTAWIDTH / 3 + 110 : CARTAHEIGHT / 2);

			createRuleAsAxis(graphics, topRulePoint, topRule);
			createRuleAsAxis(graphics, bottomRulePoint, bottomRule);
			initialSetUp = false;
		} else {
			// Header and footer heights are the rule y values, and they are only captured on
			// paints after the first.
			footerSize = new Dimension(1 == boardPosition ? CARTAWIDTH
					: CARTAHEIGHT, (int) bottomRulePoint.getY());
			headerSize = new Dimension(1 == boardPosition ? CARTAWIDTH
					: CARTAHEIGHT, (int) topRulePoint.getY());
			createRuleAsAxis(graphics, topRulePoint, topRule);
			createRuleAsAxis(graphics, bottomRulePoint, bottomRule);
		}

	}

	@Override
	public void clearDrawingArea() {
		// Removes all children, clears containerList and the collider, and reloads the default
		// template.
		removeAll();
		for (Component component : containerList) {
			if (component instanceof Resizable) {
				Collider.removeFromCollider((Resizable) component);
			}
		}
		containerList.clear();
		loadTemplateDefault(null);
	}

	@Override
	public List<Resizable> getComponentsOfThisEditor() {
		return Collider.getComponentsList();
	}

	@Override
	public void getStrictComponents() {

	}

	@Override
	public void loadComponentsToEditor(Template fccTemplate) {
	}

	@Override
	public void outOfBoundsController() {
		this.addComponentListener(new ComponentListener() {

			@Override
			public void componentShown(ComponentEvent arg0) {

			}

			@Override
			public void componentResized(ComponentEvent arg0) {

			}

			@Override
			public void componentMoved(ComponentEvent arg0) {
			}

			@Override
			public void componentHidden(ComponentEvent arg0) {

			}
		});

	}

	@Override
	public void redoState() {

	}

	@Override
	public void setStrictComponents() {
	}

	@Override
	public void undoState() {

	}

	/**
	 * A null point is ignored; a negative coordinate clears cursorPoint so that the next add falls
	 * back to its default spot; otherwise the same Point object is reused.
	 */
	public void updateCursorLocation(Point point) {
		if (point != null) {

			int x = point.x;
			int y = point.y;
			if (x < 0 || y < 0) {
				cursorPoint = null;
				updatePointInPlane();
				return; // Out of the scope of drawingBardArea
			}
			if (cursorPoint == null) {
				cursorPoint = new Point();
			}
			cursorPoint.x = x;
			cursorPoint.y = y;
			updatePointInPlane();
		}
	}

	public void updateClickPoint(Point point) {
	}

	protected void updatePointInPlane() {
	}

	@Override
	public boolean isEnableRulersMotion() {
		return true;
	}

	@Override
	public void setEnableRulersMotion() {

	}

	@Override
	public void displayGrid(boolean displayGrid) {
		this.displayGrid = displayGrid;
	}

	@Override
	public boolean isDisplayedGrid() {
		return displayGrid;
	}

	public ImageIcon getBackGroundImage() {
		return backGroundImage;
	}

	/**
	 * Scales the image file to the sheet for this orientation, rebuilds the grid copy, repaints
	 * and marks the work as changed.
	 */
	public void setBackGroundImage(String backGroundImage) {
		newTemplate = true;
		templateLocation = backGroundImage;
		template = EditorUtils.scaleImageToCarta(backGroundImage,
				boardPosition);
		grided = Toolkit.getDefaultToolkit().createImage(computeImageForGrid((Graphics2D) getGraphics(), template).getSource());
		updateUI();
		paintComponent(getGraphics());
		BIWorkArea.setChangesMade(true);
	}

	@Override
	public Template generateTemplate() {
		NominaTemplateBean nominaTemplate = new NominaTemplateBean(
				0,
				(int) footerSize.getHeight(), getComponentsOfThisEditor());
		HeaderTemplateBean headerTemplate = new HeaderTemplateBean(0,
				(int) headerSize.getHeight(), getComponentsOfThisEditor());
		BodyTemplateBean bodyTemplate = new BodyTemplateBean(
				(int) headerSize.getHeight(), (int) footerSize.getHeight(),
				getComponentsOfThisEditor());
		FooterTemplateBean footerTemplate = new FooterTemplateBean(
				(int) footerSize.getHeight(), (int) getSize().getHeight(),
				getComponentsOfThisEditor());
		
		return new Template(headerTemplate, bodyTemplate, footerTemplate, nominaTemplate);
	}

	/**
	 * A null category fetches the default image as "factura", and "nota de credito" is also
	 * fetched as "factura" but without the default flag. "recibo donataria" becomes "recibo". A
	 * missing schema falls back to the options panel's schema and then to a fixed value. The
	 * system name is the session's branch in upper case.
	 */
	public void loadTemplateDefault(String categoria){
		System.gc();
		GeneraPDF imprimePDF = new GeneraPDF();
		String sistema = 
			CustomisingReceiptApplication.getStaticApplicationProxy()
			.getSession().getBranch().toString().toUpperCase();
		
		String esquema = 
			CustomisingReceiptApplication.getStaticApplicationProxy()
			.getSession().getNegocio().getEsquemaSAT();
		
		boolean defaul = false;
		if (categoria == null) defaul = true;
		if (categoria == null || (categoria != null && categoria.equals("nota de credito"))) {
			categoria = "factura";
		}
		if (categoria.equals("recibo donataria")) categoria = "recibo";
		if (esquema == null) {
			// schema from session might be null
			if (CustomisingReceiptApplication.getOpPanel() != null) {
				 esquema = CustomisingReceiptApplication.getOpPanel().getSchema();
			}
			if (esquema == null || (esquema != null && esquema.length() <=0)){
				esquema = "CFDI2011 V3.2";
			}
		}
		
		ImageIcon imageTemplate = imprimePDF.getImagePDF(sistema, esquema, categoria, defaul);
		Image image = imageTemplate.getImage();
		template = EditorUtils.scaleImageToCarta(image,
				boardPosition);
		if (template != null) {
		// The grid image is rebuilt whenever a template image is available, for default and
		// non-default categories alike.
		grided = Toolkit.getDefaultToolkit().createImage(computeImageForGrid((Graphics2D) getGraphics(), template).getSource());
		}
	}

	/**
	 * @param setInitialSetUp
	 *            the setInitialSetUp to set
	 */
	public void setInitialSetUp(boolean setInitialSetUp) {
		// Passing true makes the next paint move both rules back to their default heights.
		this.initialSetUp = setInitialSetUp;
	}

}
