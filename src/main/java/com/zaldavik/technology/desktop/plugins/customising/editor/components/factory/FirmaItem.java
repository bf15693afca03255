/*
 * A white panel laid out as a signature block: a title line, a 25-pixel spacer, a horizontal rule,
 * then name, position and area lines, stacked in one GridBag column as read-only centred text
 * fields. The constructors first normalise the texts and create the helper panes, then set the
 * layout and border, then build and style the fields in createUI. Font and foreground calls on the
 * panel are forwarded to all four fields once they exist. One shared mouse listener sits on the
 * panel and every child. It drives the hover highlight and, on a click, hands the block to the
 * toolbar, the collision check and the binder.
 */
package com.zaldavik.technology.desktop.plugins.customising.editor.components.factory;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.Resizable;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.ToolbarEditor;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIInvoiceComponentInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.ComponentFactBinderInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.Collider;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.ComponentFactBinder;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.message.tooltip.BIToolTipRound;
import com.bratanix.uiinterface.BIUIInterface;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.JTextField;

public class FirmaItem extends BIWhitePanel implements BIUIInterface,
		ComponentFactBinderInterface,BIInvoiceComponentInterface {

	private static final long serialVersionUID = 5309399099715813043L;

	/**
	 * initObjects turns a null into an empty string, so these four texts are never null.
	 */
	private String titulo, nombre, puesto, area;

	private BIWhitePanel headerPane;

	private JSeparator separator;

	/**
	 * Scratch object that createUI replaces with a fresh instance before each add, so no setting
	 * carries over from one row to the next.
	 */
	private GridBagConstraints constraints;

	/**
	 * Null until createUI runs. setFont, setForeground and their getters test areaField to tell
	 * the two states apart, while setAsSpotlight uses them without a check.
	 */
	private JTextField  titleFIeld,nameField, positionField, areaField;

	private Point locationInThePlane;

	private double widthComponent;

	private Font textFont;

	/**
	 * textAlign is stored and returned as given, and the fields keep the centred alignment set in
	 * customObjectProperties.
	 */
	private int textAlign, minimumSizeToResize;

	private double heightComponent;

	private Color foregroundText;

	private String componentName;

	private int componentCategory;

	private boolean collided;

	private Color backgroundComponent;

	/**
	 * Taken from getBackground in initObjects; on mouse exit setAsSpotlight restores it on the
	 * panel, the four fields and the spacer.
	 */
	private Color mouseExitedColor;

	private boolean spotlight;

	public FirmaItem() {
		initObjects("", "", "", "");
		initProperties();
		initListeners();
		createUI();
	}

	public FirmaItem(String titulo, String nombre, String puesto, String area) {
		initObjects(titulo, nombre, puesto, area);
		initProperties();
		initListeners();
		createUI();
	}

	private void initObjects(String titulo, String nombre, String puesto,
			String area) {
		// Null and empty inputs both become "", so null maps to "" and "Director" stays
		// "Director".
		this.titulo = (titulo != null && !titulo.isEmpty()) ? titulo : "";
		this.nombre = (nombre != null && !nombre.isEmpty()) ? nombre : "";
		this.puesto = (puesto != null && !puesto.isEmpty()) ? puesto : "";
		this.area = (area != null && !area.isEmpty()) ? area : "";
		headerPane = new BIWhitePanel();
		separator = new JSeparator(JSeparator.HORIZONTAL);
		mouseExitedColor = getBackground();

	}

	@Override
	public BIToolTipRound createToolTip() {
		return new BIToolTipRound();
	}

	@Override
	public void setToolTipText(String text) {
		super.setToolTipText(text);
	}

	private void createUI() {

		// initObjects never leaves these strings null, so createObject returns a field for every
		// line and each null check below passes. As a result all six rows are added.
		titleFIeld = (JTextField) createObject(titulo);

		if (titleFIeld != null) {
			constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 0;
			// Any positive weight lets the single column take the panel's spare width; the value
			// used is the panel's preferred width at the moment of the call.
			constraints.weightx = getPreferredSize().getWidth();
			add(customObjectProperties(titleFIeld), constraints);
		}

		constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 1;
		// headerPane is sized 1 by 25 in initProperties, so row 1 leaves a fixed 25-pixel gap
		// between the title and the rule.
		add(headerPane, constraints);

		nameField = (JTextField) createObject(nombre);

		if (nameField != null) {
			constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 2;
			// The separator is styled only once nameField exists, because customObjectProperties
			// sizes it from nameField's preferred width.
			add(customObjectProperties(separator), constraints);

			constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 3;
			constraints.weightx = getPreferredSize().getWidth();
			add(customObjectProperties(nameField), constraints);
		}

		positionField = (JTextField) createObject(puesto);

		if (positionField != null) {
			constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 4;
			constraints.weightx = getPreferredSize().getWidth();
			add(customObjectProperties(positionField), constraints);
		}

		areaField = (JTextField) createObject(area);

		if (areaField != null) {
			constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 5;

			constraints.weightx = getPreferredSize().getWidth();
			add(customObjectProperties(areaField), constraints);
		}

	}

	/**
	 * Styles a child and returns it for add. A text field becomes read-only Tahoma 10, centred,
	 * with an empty border on the selection background. The separator gets a preferred size of
	 * nameField's width plus 15 by 1, so a 90-pixel name field gives a 105 by 1 rule. Both kinds
	 * receive spotlightListener, and any other type returns null.
	 */
	private JComponent customObjectProperties(JComponent component) {
		if (component instanceof JTextField) {
			JTextField field = (JTextField) component;
			field.setFont(new Font("tahoma", Font.PLAIN, 10));
			field.setEditable(false);
			field.setBorder(BorderFactory.createEmptyBorder(-1, -1, -1, -1));
			field.setBackground(SAFEConstants.CUSTOMIZING_SELECTION_BACKGROUND);
			field.setHorizontalAlignment(JTextField.CENTER);
			field.addMouseListener(spotlightListener);
			return field;
		} else if (component instanceof JSeparator) {
			JSeparator sp = (JSeparator) component;
			sp.setPreferredSize(new Dimension((int) nameField
					.getPreferredSize().getWidth() + 15, 1));
			sp.addMouseListener(spotlightListener);
			return sp;
		}
		return null;
	}

	/**
	 * Returns null only for a null string; an empty string still yields an empty field.
	 */
	private JComponent createObject(String string) {
		if (string == null)
			return null;

		JTextField theField = new JTextField();
		theField.setText(string);
		return theField;

	}

	public String getInformation() {

		return null;
	}

	public void initListeners() {

		addMouseListener(spotlightListener);

	}

	/**
	 * As a field initialiser it exists before any constructor body runs, so createUI can hand it
	 * to the children. Once a child has its own mouse listener, Swing delivers events over that
	 * child to it rather than to the panel, so sharing this one instance keeps hover and click the
	 * same everywhere.
	 */
	MouseListener spotlightListener=new MouseAdapter() {
		
		@Override
		public void mouseEntered(MouseEvent event) {

			setAsSpotlight(true);

		}

		@Override
		public void mouseExited(MouseEvent event) {

			setAsSpotlight(false);

		}

		// A click makes this block the item being edited: its properties go to the toolbar,
		// collisions are recomputed, and the binder records it as the component to customise.
		@Override
		public void mouseClicked(MouseEvent e) {

			ToolbarEditor.loadProperties2Toolbar(FirmaItem.this);
			Collider.computeCollisionsInThePlane();
			ComponentFactBinder.setComponentToCustom(FirmaItem.this);
		}
		
	};

	private String nameDscr;

	private boolean resizable;

	/**
	 * Runs after initObjects, which must already have created separator and headerPane. It sets
	 * the GridBagLayout that the constraints passed to add in createUI rely on.
	 */
	public void initProperties() {

		setLayout(new GridBagLayout());
		setBorder(BorderFactory
				.createLineBorder(SAFEConstants.CUSTOMIZING_COMPONENT_FOREGROUND));

		separator.setForeground(SAFEConstants.CUSTOMIZING_COMPONENT_FOREGROUND);

		headerPane.setPreferredSize(new Dimension(1, 25));
		
		setResizable(true);

	}

	/**
	 * While areaField is null, before createUI, only the panel's own font changes. Afterwards the
	 * font goes to all four fields and the separator is re-styled so its width follows nameField's
	 * new preferred width.
	 */
	@Override
	public void setFont(Font font) {

		if(areaField!=null){
			areaField.setFont(font);
			titleFIeld.setFont(font);
			positionField.setFont(font);
			nameField.setFont(font);
				separator=(JSeparator) customObjectProperties(separator);
				
				// The separator's parent is this panel, so its grandparent is the container
				// holding the panel; that container is revalidated and repainted only when it is a
				// Resizable.
				if(separator.getParent()!=null)
					if(separator.getParent().getParent()!=null)
						if(separator.getParent().getParent() instanceof Resizable){
							Resizable rez=(Resizable)separator.getParent().getParent(); 
							rez.revalidate();
							rez.repaint();
						}
			
		}
		super.setFont(font);

	}

	/**
	 * Once the fields exist, reports the area field's font, which setFont keeps equal to the fonts
	 * of the other three fields.
	 */
	@Override
	public Font getFont() {

		return (areaField!=null)?areaField.getFont():super.getFont();
	}
	
	@Override
	public void setForeground(Color fg) {
		// Same forwarding as setFont: the fields change only after createUI has built them, and
		// the panel always does.
		if(areaField!=null){
			areaField.setForeground(fg);
			titleFIeld.setForeground(fg);
			positionField.setForeground(fg);
			nameField.setForeground(fg);
		}
		super.setForeground(fg);
	}
	
	@Override
	public Color getForeground() {
		return (areaField!=null)?areaField.getForeground():super.getForeground();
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

	/**
	 * Falls back to the stored colour only before the fields exist; afterwards it reports the name
	 * field's colour, which setForeground keeps in step with the other fields.
	 */
	@Override
	public Color getForegroundText() {
		return (nameField != null) ? nameField.getForeground()
				: foregroundText;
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
		return minimumSizeToResize;
	}

	@Override
	public int getTextAlign() {
		return textAlign;
	}

	@Override
	public Font getTextFont() {
		return (nameField != null) ? nameField.getFont() : textFont;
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
		// setForeground pushes the colour to all four fields; the stored copy is what
		// getForegroundText returns before they exist.
		setForeground(foreground);
		foregroundText = foreground;
	}

	@Override
	public void setHeightComponent(double heightComponent) {
		this.heightComponent = heightComponent;
		// Keeps the current width and truncates through the int cast, so 60.8 gives a height of
		// 60; getHeightComponent then reports the actual size.
		setSize(new Dimension((int) getSize().getWidth(), (int) heightComponent));
	}

	@Override
	public void setLocationInThePlane(Point locationInThePlane) {
		this.locationInThePlane = locationInThePlane;
	}

	@Override
	public void setMinimumSizeToResize(int minimunSize) {
		this.minimumSizeToResize = minimunSize;
	}

	@Override
	public void setTextAlign(int textAlign) {

		this.textAlign = textAlign;
	}

	@Override
	public void setTextFont(Font textFont) {
		// setFont forwards to the fields and resizes the separator; the stored copy serves
		// getTextFont only before nameField exists.
		setFont(textFont);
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
	 * Colours the panel, the four fields and the spacer together, because each child paints its
	 * own background over the panel. It reads the fields without null checks and relies on the
	 * constructor having run createUI.
	 */
	private void setAsSpotlight(boolean spotlight) {
		if (spotlight) {
			setBackground(BIGUIConstants.HIGHLIGHT_COMPONENT_COLOR);
			titleFIeld.setBackground(BIGUIConstants.HIGHLIGHT_COMPONENT_COLOR);
			nameField.setBackground(BIGUIConstants.HIGHLIGHT_COMPONENT_COLOR);
			positionField.setBackground(BIGUIConstants.HIGHLIGHT_COMPONENT_COLOR);
			areaField.setBackground(BIGUIConstants.HIGHLIGHT_COMPONENT_COLOR);
			headerPane.setBackground(BIGUIConstants.HIGHLIGHT_COMPONENT_COLOR);
		} else {
			setBackground(mouseExitedColor);
			titleFIeld.setBackground(mouseExitedColor);
			nameField.setBackground(mouseExitedColor);
			positionField.setBackground(mouseExitedColor);
			areaField.setBackground(mouseExitedColor);
			headerPane.setBackground(mouseExitedColor);
		}
		this.spotlight = spotlight;
	}
	
	@Override
	public String getNameDscr() {
		return nameDscr;
	}
	
	@Override
	public void setNameDscr(String name) {
		this.nameDscr=name;
	}

	@Override
	public void setResizable(boolean resizable) {
		this.resizable=resizable;
		
	}

	@Override
	public boolean isResizable() {
		
		return resizable;
	}

	

}
