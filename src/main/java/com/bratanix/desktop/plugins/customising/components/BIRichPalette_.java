/*
 * Builds one draggable palette entry for a receipt layout editor: a row of a status icon, a type
 * icon and a label, plus the receipt item that a drop onto the drawing board would place. The
 * constructor fills the label and item list, registers this panel as its own drag source, then
 * calls initType, which picks the item class and icon from the numeric type. initComponent later
 * sizes and positions that item from saved font, alignment, point and size, reading and writing
 * shared state on OptionsPanel.formatComponents, BIDrawingArea and BIDrawingBoard. Most
 * BIInvoiceComponentInterface setters forward to the wrapped item.
 */
package com.bratanix.desktop.plugins.customising.components;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.BIDrawingBoard;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.CBBItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.ConceptosItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.FirmaItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.LeyendaItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.SubTotalItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.TextItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.interfaces.BIInvoiceComponentInterface;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIDrawingArea;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.ConceptXMLBean;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.TransferableComponent;
import com.zaldavik.technology.desktop.plugins.customising.interfaces.RichPaletteInteface;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.plugins.customising.constants.CustomisingReceiptConstants;
import com.bratanix.desktop.plugins.customising.navcomponent.DivisionPanel;
import com.bratanix.desktop.plugins.customising.navcomponent.OptionsPanel;
import com.bratanix.desktop.plugins.customising.utils.FormatXMLComponent;
import com.bratanix.desktop.plugins.customising.utils.ResourceManager;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

/**
 * The panel is also its own DragGestureListener, so drags started on it are handled by
 * dragGestureRecognized below.
 */
public class BIRichPalette_ extends BIWhitePanel implements DragGestureListener,
		RichPaletteInteface, BIInvoiceComponentInterface {

	private static final long serialVersionUID = -2968506899209024772L;

	/**
	 * Border color shown while the entry is selected; initSelected switches between this and
	 * COLOR_NOSELECTED.
	 */
	public static final java.awt.Color COLOR_SELECTED = SAFEConstants.CUSTOMIZING_SELECTION_COLOR;

	public static final java.awt.Color COLOR_NOSELECTED = DivisionPanel.PANELS_BACKGROUND;

	/**
	 * Nombre descriptivo
	 */
	private String text;

	/**
	 * Nombre
	 */
	private String key;
	/**
	 * Tooltip text given to whichever item initType or initConceptColumns builds.
	 */
	private String messages;

	/**
	 * Chooses the status icon in setIconOn: onCompAdded.png when true, out.png when false.
	 */
	private boolean on;

	private boolean selected;

	/**
	 * tipo del componente
	 */
	private int type;

	/**
	 * Etiqueta con el nombre descriptivo
	 */
	private JLabel textJl;

	private JLabel onJl;

	private JLabel iconJl;

	/**
	 * Receipt item built by initType; the size, color and background setters of this class forward
	 * to it when it is not null.
	 */
	private BIInvoiceComponentInterface component;

	/**
	 * Optional source record; when it is a Firma it supplies a fallback label and the four
	 * signature strings for type 3.
	 */
	private Serializable dbObject;

	/**
	 * Default texts, newest first; index 0 is the current default value.
	 */
	private ArrayList<String> valueLst;

	/**
	 * Checked in dragGestureRecognized, so turning it off stops drags without removing the
	 * recognizer.
	 */
	private boolean enabledDAD;
	/**
	 * Location stored by initComponent or setLocationInThePlane and returned by
	 * getLocationInThePlane.
	 */
	private Point point;
	private Font font;
	/**
	 * Stays -1 until initComponent or setTextAlign stores an alignment.
	 */
	private int aligment = -1;
	private boolean resizable = true;

	/**
	 * Fields are set first because init, initGui and initType read text, key, type, on, dbObject
	 * and messages.
	 */
	public BIRichPalette_(String text, String key, String defaulValue,
			int type, boolean on, MouseListener mouseListener,
			Serializable dbObject, String Message) {
		this.text = text;
		this.type = type;
		this.on = on;
		this.key = key;

		this.dbObject = dbObject;
		this.messages = Message;
		selected = false;
		enabledDAD = true;

		// With no usable text and a Firma record, the label falls back to the signer's name, else
		// the position; if both are empty, text stays as passed and initGui later falls back to
		// key.
		if ((this.text == null || this.text.length() <= 0)
				&& dbObject instanceof Firma) {
			Firma firma = (Firma) dbObject;

			if (firma.getNombre() != null && firma.getNombre().length() > 0) {
				this.text = firma.getNombre();
			} else if (firma.getPuesto() != null
					&& firma.getPuesto().length() > 0) {
				this.text = firma.getPuesto();
			}
		}

		addMouseListener(mouseListener);
		// init must run before setDeafultValue and initGui, since it creates valueLst and the
		// three labels they use.
		init();

		// Registers a copy-only drag recognizer on this panel with this object as listener.
		DragSource ds = new DragSource();
		ds.createDefaultDragGestureRecognizer(this,
				DnDConstants.ACTION_COPY, this);

		// The default value must be stored before initGui, because initType passes getDeafultValue
		// to the text and legend items it builds.
		setDeafultValue(defaulValue);
		initGui();
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	public BIRichPalette_(String text, String key, String defaulValue,
			int type, boolean on, MouseListener mouseListener, String messages) {
		this(text, key, defaulValue, type, on, mouseListener, null, messages);
	}

	/**
	 * Besides the flag, recolors the label and swaps the hand cursor for the default one so a
	 * disabled entry looks inert.
	 */
	public void setEnabledDragDrop(boolean enabled) {
		this.enabledDAD = enabled;
		Color color;

		if (enabled) {
			color = CustomisingReceiptConstants.BLUE_COLOR_LABEL;
			this.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		} else {
			color = CustomisingReceiptConstants.DISABLE_COLOR_LABEL;
			this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		}

		this.textJl.setForeground(color);
		this.validate();
	}

	public boolean getEnabledDragDrop() {
		return enabledDAD;
	}

	/**
	 * Inserts at the front, so the newest value becomes the default and older ones shift one place
	 * back.
	 */
	public void setDeafultValue(String texto) {
		this.valueLst.add(0, texto);

	}

	/**
	 * Returns the front value only when it is non-null and non-empty; otherwise, and when the list
	 * is empty, returns key, e.g. a default of "" with key "total" gives "total".
	 */
	public String getDeafultValue() {
		if (valueLst.size() > 0) {
			return valueLst.get(0) != null && valueLst.get(0).length() > 0 ? valueLst
					.get(0) : key;
		}
		return key;
	}

	public String getMessages() {
		return messages;
	}

	public void setMessages(String messages) {
		this.messages = messages;
	}

	@Override
	public String getNameDscr() {
		return text;
	}

	@Override
	public void setNameDscr(String text) {
		this.text = text;
	}

	public boolean isOn() {
		return on;
	}

	public void setOn(boolean on) {
		this.on = on;
		setIconOn();
	}

	/**
	 * The icon file is chosen only from on; ResourceManager loads it and onJl shows it.
	 */
	private void setIconOn() {
		String iconPath = "";

		if (on) {
			iconPath = "onCompAdded.png";
		} else {
			iconPath = "out.png";
		}

		ImageIcon icon = ResourceManager.getIcon(iconPath);
		onJl.setIcon(icon);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * setIconOn and initType need onJl and iconJl, which init has already created; the labels are
	 * added afterwards in status, type, text order.
	 */
	private void initGui() {
		setLayout(new MigLayout("insets 0 0 0 0"));
		this.setIconOn();
		// An empty or null text shows the key instead; the trailing space pads the label.
		String description = text != null && text.length() > 0 ? text : key;
		textJl.setText(description + " ");
		textJl.setFont(CustomisingReceiptConstants.TEXT_FONT);
		textJl.setForeground(CustomisingReceiptConstants.BLUE_COLOR_LABEL);

		initSelected();
		initType();

		// Fixed 15 and 20 pixel columns keep the text labels of every entry aligned.
		add(onJl, "width 15:15:15 ");
		add(iconJl, "width 20:20:20 ");
		add(textJl);
	}

	/**
	 * Redraws the border only; setSelected calls this after changing the flag.
	 */
	private void initSelected() {
		Color color = selected ? COLOR_SELECTED : COLOR_NOSELECTED;
		setBorder(BorderFactory.createLineBorder(color));
		validate();
	}

	/**
	 * Names the wrapped item after this entry's key so both report the same name.
	 */
	private void setKeyComponent() {
		this.component.setComponentName(key);
	}

	/**
	 * Maps type to an icon file and an item class, then gives the item the shown description and
	 * the key as its name.
	 */
	private void initType() {

		String iconPath = "vacio.png";

		// Only types 1 to 7, 10, 11 and 12 assign component here, and the lines after the switch
		// call methods on it, so the type must be one of these.
		switch (type) {
		case 1:
			iconPath = "etiq.png";
			TextItem etiqueta = new TextItem(this.getDeafultValue());
			etiqueta.setToolTipText(messages);
			component = etiqueta;
			break;

		case 2:
			iconPath = "leyenda.png";
			LeyendaItem leyenda = new LeyendaItem(this.getDeafultValue());
			leyenda.setToolTipText(messages);
			component = leyenda;
			break;
		case 3:
			iconPath = "firma.png";
			if (dbObject instanceof Firma) {
				Firma firma = (Firma) dbObject;

				String titulo = firma.getTitulo() != null ? firma.getTitulo()
						: "titulo";
				String nombre = firma.getNombre() != null ? firma.getNombre()
						: "nombre";
				String puesto = firma.getPuesto() != null ? firma.getPuesto()
						: "puesto";
				String area = firma.getArea() != null ? firma.getArea() : "area";

				FirmaItem firmas = new FirmaItem(titulo, nombre, puesto, area);
				firmas.setToolTipText(messages);
				component = firmas;

			} else {
				FirmaItem firmas = new FirmaItem("titulo", "nombre", "puesto",
						"area");
				firmas.setToolTipText(messages);
				component = firmas;
			}

			break;
		case 4:
			iconPath = "cAdd20x20.png";
			TextItem camposadd = new TextItem(this.getDeafultValue());
			camposadd.setToolTipText(messages);
			component = camposadd;

			break;
		case 5:
			iconPath = "datoOblig.png";
			TextItem datooblig = new TextItem(this.getDeafultValue());
			datooblig.setToolTipText(messages);
			component = datooblig;
			break;
		case 6:
			iconPath = "datoOpc.png";
			TextItem datoop = new TextItem(this.getDeafultValue());
			datoop.setToolTipText(messages);
			component = datoop;
			break;

		case 7:
			iconPath = "producto.png";
			// Type 7 builds a concept table instead of a single text item; see initConceptColumns.
			this.initConceptColumns(messages);
			break;

		// The signature-block item gets a fixed 105 by 105 size here; initWidthHeight uses the
		// same default when no size is given.
		case 10:
			iconPath = "datoOblig.png";
			CBBItem cbb = new CBBItem();
			cbb.setToolTipText(messages);
			component = cbb;
			component.setWidthComponent(105.00);
			component.setHeightComponent(105.00);
			break;

		case 11:
			iconPath = "datoOblig.png";
			SubTotalItem subtotal = new SubTotalItem();
			subtotal.setToolTipText(messages);
			component = subtotal;
			break;
		case 12:
			iconPath = "datoOblig.png";
			LeyendaItem datosobliley = new LeyendaItem(this.getDeafultValue());
			datosobliley.setToolTipText(messages);
			component = datosobliley;
			break;
		}
		// Same text-or-key fallback as in initGui, so the item and the label share one
		// description.
		String description = text != null && text.length() > 0 ? text : key;
		component.setNameDscr(description);
		this.setKeyComponent();

		ImageIcon icon = ResourceManager.getIcon(iconPath);
		iconJl.setIcon(icon);
	}

	/**
	 * Builds the concept table from the saved concept columns and records the table's left edge
	 * and total width in formatComponents for initWidthHeight to read.
	 */
	private void initConceptColumns(String message) {

		int widthComp = 200;
		int x = 100;
		int y = 100;

		List<ConceptXMLBean> conceptos = OptionsPanel.formatComponents
				.getConceptos();

		if (conceptos != null && conceptos.size() > 0) {

			// Bubble sort by X, done in place on the list from getConceptos, so columns appear
			// left to right as laid out; equal X values keep their order.
			for (int i = 1; i < conceptos.size(); i++) {
				for (int j = 0; j < conceptos.size() - 1; j++) {
					ConceptXMLBean conceptBean = conceptos.get(j);
					ConceptXMLBean conceptSeg = conceptos.get(j + 1);

					if (conceptBean.getX() > conceptSeg.getX()) {
						ConceptXMLBean bean = conceptBean;
						conceptos.set(j, conceptSeg);
						conceptos.set(j + 1, bean);

					}
				}

			}

			String[] headers = new String[conceptos.size()];

			// The keys "unidad" and "valorUnitario" get fixed Spanish headers; other columns use
			// their description, or the key when that is null.
			for (int i = 0; i < headers.length; i++) {
				if (conceptos.get(i).getKey().equals("unidad")) {
					headers[i] = "Unidad de medida";
				} else if (conceptos.get(i).getKey().equals("valorUnitario")) {
					headers[i] = "Precio unitario";
				} else if (conceptos.get(i).getDescription() != null) {
					headers[i] = conceptos.get(i).getDescription();
				} else {
					headers[i] = conceptos.get(i).getKey();
				}

			}

			// Five sample rows, each repeating every column's value, so the table has body rows to
			// show.
			String data[][] = new String[5][conceptos.size()];

			for (int i = 0; i < 5; i++) {

				for (int j = 0; j < conceptos.size(); j++) {
					data[i][j] = conceptos.get(j).getValue();
				}
			}

			component = new ConceptosItem(data, headers);
			((ConceptosItem) component).setToolTipText(message);

			// The total width is rebuilt from the columns, and x starts at 100 so it becomes the
			// smallest X at or below 100.
			widthComp = 0;
			x = 100;

			for (int i = 0; i < conceptos.size(); i++) {
				((ConceptosItem) component).getTable().getColumnModel()
						.getColumn(i)
						.setPreferredWidth(conceptos.get(i).getWidth());

				((ConceptosItem) component).getTable().getColumnModel()
						.getColumn(i).setWidth(conceptos.get(i).getWidth());

				widthComp += conceptos.get(i).getWidth();
				// E.g. X values 120 and 60 give x = 60; if every X is 100 or more, x stays 100.
				if (x > conceptos.get(i).getX()) {
					x = conceptos.get(i).getX();
				}

			}

			// These two values are read back in the ConceptosItem branch of initWidthHeight.
			OptionsPanel.formatComponents.setInitXConcept(x);
			OptionsPanel.formatComponents.setWidthConcept(widthComp);

		} else {
			// With no saved concepts an empty table is used, and formatComponents keeps its
			// previous X and width.
			component = new ConceptosItem();
			((ConceptosItem) component).setToolTipText(message);
		}

		// Height is fixed at 100 in both branches.
		component.setHeightComponent(100.0);

	}

	/**
	 * Stores the font, alignment and point, then styles the wrapped item and places it at the
	 * point returned by initWidthHeight, which may be null.
	 */
	public void initComponent(Font font, int aligment, Point point, int width,
			int height, Color color) {
		if (component instanceof BIInvoiceComponentInterface) {
			this.font = font;
			this.aligment = aligment;
			this.point = point;

			if (point!=null) {
				// The stored point's Y is measured from the other edge of the sheet, so it is
				// flipped against the sheet height, e.g. Y 100 on a height of 800 becomes 700.
				// This changes the caller's Point object in place, which this.point also refers
				// to.
				int entero = (int) Math.floor((int) BIGUIConstants.CARTA_SHEET_DIMENSION
						.getHeight());
				
				point.setLocation(point.getX(), entero - point.getY());
			}
			
			component.setTextFont(font);

			component.setTextAlign(aligment);

			component.setForegroundText(color);

			// la long del texto
			point = initWidthHeight(width, height, point, aligment);

			// Receives the point after initWidthHeight has moved it, or null when no point was
			// given.
			component.setLocationInThePlane(point);
		}

	}

	/**
	 * Chooses width and height per item class, using the given value when it is zero or more and a
	 * default when it is negative. Sizes and the Y shift are applied only when point is non-null;
	 * font must be non-null for the legend and plain text branches and whenever point is set.
	 */
	private Point initWidthHeight(int width, int height, Point point, int aligment) {
		String value = this.getDeafultValue();
		double hD = height;
		double wD = width;
		int x = -1;
		int reng;

		if (component instanceof CBBItem) {
			// A missing size gives the same 105 square as initType.
			wD = width < 0 ? 105.0 : width;
			hD = height < 0 ? 105.0 : height;
		} else if (component instanceof LeyendaItem) {
			// Width is estimated as font size times text length and capped at 556, e.g. size 10
			// and "Total" give 50.
			wD = width < 0 ? (double) (font.getSize() * value.length()) : width;
			wD = (wD > 556.0) ? 556.0 : wD;

			FormatXMLComponent format = OptionsPanel.formatComponents
					.getLeyendasFormatObjectByKey(value);
			// Rows default to 2; a format saved under the text value wins, then one saved under
			// the key. Two rows at size 10 give a height of 30 through getHeight.
			reng = 2;

			if (format == null) {
				format = OptionsPanel.formatComponents.getFormatObjectByKey(key);
			}

			if (format != null) {
				reng = format.getRenglon();
			}

			hD = height < 0 ? getHeight(reng, font.getSize()) : height;

		} else if (component instanceof FirmaItem) {
			wD = width < 0 ? 127.0 : width;
			// A given height is enlarged by 6 here, while a missing one defaults to 90.
			hD = height < 0 ? 90.0 : height + 6;

		} else if (component instanceof SubTotalItem) {
			wD = width < 0 ? 118.0 : width;
			hD = height < 0 ? 50 : height;
			// Width is doubled after the default, so no width gives 236 and a width of 100 gives
			// 200.
			wD *= 2;

		} else if (component instanceof ConceptosItem) {
			// The table's left edge comes from initConceptColumns and replaces the point's X,
			// keeping its Y.
			int xInit = OptionsPanel.formatComponents.getInitXConcept();
			// The width argument is ignored and replaced by the total computed in
			// initConceptColumns.
			width = OptionsPanel.formatComponents.getWidthConcept();
			wD = width < 0 ? 556.0 : width;
			hD = height < 0 ? 57.0 : height;
			/* Se setea el punto en la posicion X mas pequena */
			if (point != null) {
				point.setLocation(xInit, point.getY());
			}

		} else {
			// Plain text width is estimated at 0.7 of font size per character and height at 1.6 of
			// font size, e.g. size 10 and 5 characters give 35 by 16.
			wD = width < 0 ? font.getSize() * value.length() * 0.7 : width;

			hD = height < 0 ? font.getSize() * 1.6 : height;
		}

		// Without a point nothing is sized or moved and null is returned.
		if (point != null) {
			x = (int) point.getX();
			int y = (int) point.getY();

			component.setWidthComponent(wD);
			component.setHeightComponent(hD);

			// Text and table items move up by one font size and legends by 1.5 times it, e.g. Y
			// 500 at size 10 becomes 490 or 485; other items keep Y.
			y = component instanceof TextItem
					|| component instanceof ConceptosItem ? y
					- font.getSize() : component instanceof LeyendaItem ? (int) (y - (font
					.getSize() * 1.5)) : y;

			// The concept table (type 7) sets the top rule and the subtotal (type 11) sets the
			// bottom rule, 5 pixels above the item, and both mark the board's initial setup as
			// done.
			switch (type) {
			case 7:
				this.setTopRulesPosition(new Point(0, y - 5));
				BIDrawingArea.board.setInitialSetUp(false);
				break;

			case 11:
				this.setBottomRulesPosition(new Point(0, y - 5));
				BIDrawingArea.board.setInitialSetUp(false);
				break;

			}

			// X is either the point's own X or, for tables, the concept left edge set above.
			point.setLocation(x, y);

		}

		return point;
	}

	/**
	 * Creates the labels and the value list that the rest of construction writes to.
	 */
	private void init() {
		textJl = new JLabel();
		iconJl = new JLabel();
		onJl = new JLabel();
		valueLst = new ArrayList<String>();

	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		initSelected();
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Does nothing while drag is disabled; otherwise starts a drag carrying the component the
	 * gesture came from, which is this panel.
	 */
	@Override
	public void dragGestureRecognized(DragGestureEvent event) {

		if (this.enabledDAD) {
			Cursor cursor = null;
			Component component = event.getComponent();

			// The recognizer is created for copy only, so the copy cursor is the usual case; any
			// other action leaves the cursor null.
			if (event.getDragAction() == DnDConstants.ACTION_COPY) {
				cursor = DragSource.DefaultCopyDrop;
			}

			event.startDrag(cursor,
					new TransferableComponent(component));
		}

	}

	public void setComponent(BIInvoiceComponentInterface component) {
		this.component = component;
	}

	public BIInvoiceComponentInterface getComponent() {
		return component;
	}

	public Serializable getDbObject() {
		return dbObject;
	}

	public void setDbObject(Serializable dbObject) {
		this.dbObject = dbObject;
	}

	public java.awt.Color getBackGroundComponent() {
		return null;
	}

	public int getComponentCategory() {
		return this.getType();
	}

	public String getComponentName() {
		return this.getKey();
	}

	public java.awt.Color getForegroundText() {
		return null;
	}

	public double getHeightComponent() {
		return 0;
	}

	public java.awt.Point getLocationInThePlane() {
		return point;
	}

	public int getTextAlign() {
		return aligment;
	}

	public java.awt.Font getTextFont() {
		return font;
	}

	public double getWidthComponent() {
		return 0;
	}

	public void redoAction() {
	}

	/**
	 * Background, foreground, width and height go to the wrapped item, while location, alignment
	 * and font below are only stored here.
	 */
	public void setBackGroundComponent(java.awt.Color background) {
		if (component != null) {
			component.setBackGroundComponent(background);
		}
	}

	public void setComponentCategory(int componentCategory) {
		this.setType(componentCategory);
	}

	public void setComponentName(String componentName) {
		this.setKey(componentName);
	}

	public void setForegroundText(java.awt.Color foreground) {
		if (component != null) {
			component.setForegroundText(foreground);
		}
	}

	public void setHeightComponent(double heightComponent) {
		if (component != null) {
			component.setHeightComponent(heightComponent);
		}
	}

	public void setLocationInThePlane(java.awt.Point locationInThePlane) {
		this.point = locationInThePlane;
	}

	public void setTextAlign(int textAlign) {
		aligment = textAlign;
	}

	public void setTextFont(java.awt.Font textFont) {
		font = textFont;
	}

	public void setWidthComponent(double widthComponent) {
		if (component != null) {
			component.setWidthComponent(widthComponent);
		}
	}

	public void undoAction() {

	}

	@Override
	public boolean isCollided() {
		return false;
	}

	@Override
	public void setCollided(boolean collided) {
	}

	@Override
	public int getMinimumSizeToResize() {
		return 0;
	}

	@Override
	public void setMinimumSizeToResize(int minimunSize) {
	}

	@Override
	public boolean isSpotlightedComponent() {
		return false;
	}

	@Override
	public void setComponentAsSpotlight(boolean spotlight) {
	}

	/**
	 * Height of reng text rows at 1.5 times font size each, e.g. 2 rows at size 10 give 30.0.
	 */
	public static double getHeight(int reng, int size) {
		return (reng * size) * 1.5;
	}
	
	/**
	 * Inverse of getHeight, rounded to the nearest row, e.g. height 30 at size 10 gives round(30 /
	 * 15.0) = 2.
	 */
	public static int getRow(int height, int size) {
		return Math.round((float)(height / (size * 1.5)));
	}

	/**
	 * Moves the shared bottom rule point and sets the slider's lower value to the percentage of
	 * the sheet remaining below the rule.
	 */
	private void setBottomRulesPosition(Point bottomLoc) {
		if (bottomLoc != null) {
			BIDrawingBoard.bottomRulePoint
					.setLocation(bottomLoc.getX(), bottomLoc.getY());
			// Integer arithmetic: with Y 382 and a sheet height of 800, (382 + 18) * 100 / 800 =
			// 50, then 50 * -1 + 100 = 50.
			BIDrawingArea.rangeSlider.setValue(((int) bottomLoc.getY() + 18)
					* 100
					/ (int) BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight()
					* -1 + 100);

		}
	}

	private void setTopRulesPosition(Point topLoc) {
		if (topLoc != null) {
			BIDrawingBoard.topRulePoint.setLocation(topLoc.getX(),
					topLoc.getY());
			// Same formula as the bottom rule with an offset of 5, which cancels the 5 subtracted
			// in initWidthHeight, so the upper value tracks the table's shifted Y.
			BIDrawingArea.rangeSlider.setUpperValue(((int) topLoc.getY() + 5)
					* 100
					/ (int) BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight()
					* -1 + 100);
		}
	}

	@SuppressWarnings("unused")
	private int calculatePercentage(int y) {
		int max = BIDrawingArea.rangeSlider.getModel().getMaximum();
		int total = (int) Math.floor((int) BIGUIConstants.CARTA_SHEET_DIMENSION
				.getHeight());

		return (y * max) / total;
	}

	/**
	 * Stored and returned here only; nothing in this class reads it.
	 */
	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}

	public boolean isResizable() {
		return resizable;
	}

}
