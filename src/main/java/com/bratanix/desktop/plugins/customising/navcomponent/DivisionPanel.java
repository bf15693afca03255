/*
 * Builds the side panel where a receipt customisation's category, schema, footer position and
 * alignment, and Giro are chosen, and pushes those choices into the options panel, toolbar and
 * drawing board. The constructor runs init, which creates the controls and their listeners, then
 * initUI, which lays them out in collapsible sections. After that, a session schema listener keeps
 * the schema section up to date. The fields ask, initPers, esqDef, currentCategoria, indexGiro and
 * schema are shared by the listeners and decide whether a selection prompts the user, reloads
 * templates, or is taken silently while a saved customisation is replayed. initNew resets the
 * panel, loadPersonalizacion replays a stored customisation, and validToSave reports which
 * required choices are still missing.
 */
package com.bratanix.desktop.plugins.customising.navcomponent;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.BIDrawingBoard;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIDrawingArea;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.skeleton.BIWorkArea;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.GiroImageBean;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.EditorUtils;
import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.bratanix.desktop.plugins.customising.constants.CustomisingReceiptConstants;
import com.bratanix.desktop.plugins.customising.ui.ToolBar;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customising.utils.FormatXMLComponent;
import com.bratanix.desktop.plugins.customising.utils.ReadFormatXML;
import com.bratanix.desktop.plugins.customising.utils.ResourceManager;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.session.SchemaListener;
import com.bratanix.radiobutton.BIRadioButton;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import net.miginfocom.swing.MigLayout;

public class DivisionPanel extends BIWhitePanel {
	
	
	/**
	 * MigLayout width constraint in the form min:preferred:max, all 230 pixels, so every row added
	 * with it keeps a fixed width whatever its content.
	 */
	public static final String WIDTH = "width 230:230:230 ";
		
	public static final String WIDTH_TITLE = "width 220:220:220 ";
	/**
	 * Default width handed to BITaskPaneComponent by the two-argument getCollapsePanel overload.
	 */
	public static final int widthInteger = 220;
	
	/**
	 * Default title font for the collapsible sections built by getCollapsePanel.
	 */
	public static final Font FUENTE = new Font("Tahoma", Font.PLAIN, 15);
	public static final Font TITLE_FONT = new Font("Tahoma", Font.PLAIN, 12);
	public static final Color PANELS_BACKGROUND = SAFEConstants.APP_BACKGROUND;


	private BIWhitePanel subtitlPanel;
	private BIWhitePanel mainTitle;
	
	private GiroPanel giroPanel;

	private JLabel mainTitleLabel;
	private JLabel orientacionL;
	
	private BIComboBoxRect orientacion;
	private BIComboBoxRect piePagCB;
	private BIComboBoxRect esqCB;
	
	private BIRadioButton izqRadioB;
	private BIRadioButton derRadioB;
	private BIRadioButton centroRadioB;
	
	private BIRadioButton invoiceRadioB;
	private BIRadioButton noteRadioB;
	private BIRadioButton receiptRadioB;
	private BIRadioButton billLadingRadioB;
	private BIRadioButton donatariaRadioB;
	private BIRadioButton nominaRadioB;
	
	private BIWhitePanel esqPanel;
	private BIWhitePanel namePanel;

	/**
	 * Combo index of the last Giro the user confirmed. It starts at -1, initNew sets it to
	 * INDEX_BEGINNING, and giroAction reverts the combo to it when the user cancels.
	 */
	private int indexGiro = -1;
	public static final int INDEX_BEGINNING = 0;
	public static final int INDEX_END = 0;
	/**
	 * An empty string means no category has been chosen yet. Once it holds a radio label,
	 * categoryAction treats the category as locked.
	 */
	private String currentCategoria = "";
	
	private JLabel nameLabel;
	
	private ButtonGroup groupRadio;	
	private ButtonGroup categoryBGroup;

	/**
	 * True once a schema is fixed. While it is false, initEsquema shows the schema combo so the
	 * user can pick one.
	 */
	private boolean esqDef;
	/**
	 * True for a fresh customisation, so the first category choice is confirmed with a dialog and
	 * triggers format and work-area setup. It is cleared after the first accepted choice and while
	 * a stored customisation is loaded.
	 */
	private boolean ask;
	/**
	 * Set only for the duration of loadPersonalizacion, so that giroAction ignores the combo
	 * events caused by restoring the stored Giro.
	 */
	private boolean initPers;
	/**
	 * True when the schema is "CFD2010 V2.2" and also when no schema is defined yet.
	 */
	private boolean is2_2;
	private String schema;
	
	/**
	 * Holds SwingConstants.LEFT, RIGHT or CENTER from the footer radios. The field default 0
	 * equals SwingConstants.CENTER, but construction clicks the right radio, so the value is RIGHT
	 * afterwards.
	 */
	private int alignment;
	
	/**
	 * Order matters: init creates every control that initUI lays out. The schema listener is
	 * registered last, so esqPanel already exists when the first notification arrives.
	 */
	public DivisionPanel(String schema){
		this.schema = schema;
		this.ask =true;
		this.initPers = false; 
		init();
		initUI();
		CustomisingReceiptApplication.getStaticApplicationProxy().getSession().addSchemaListener(new SchemaListenerImp());
	}
	
	public boolean isIs2_2() {
		return is2_2;
	}


	public void setIs2_2(boolean is2_2) {
		this.is2_2 = is2_2;
	}

	/**
	 * Stacks the name row, the grey title bar, then the category, schema, page-design and Giro
	 * sections into mainTitle. Each section is followed by a fixed-height spacer. It must run
	 * after init, because every builder it calls uses controls that init creates.
	 */
	private void initUI(){
		initOrientacion();
		namePanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		nameLabel = new JLabel("");
		namePanel.add(nameLabel);
		
		BIGenericPanel bgp = new BIGenericPanel(new MigLayout("insets 0 0 0 0"));
		bgp.setBackground(CustomisingReceiptConstants.GRAY_COLO_LABEL);
		bgp.add(mainTitleLabel);
		mainTitleLabel.setBackground(CustomisingReceiptConstants.GRAY_COLO_LABEL);
		
		subtitlPanel.setBackground(CustomisingReceiptConstants.GRAY_COLO_LABEL);
		subtitlPanel.add(getTextPane("customising.receip.label.subtitle"), "width 230:230:230  ,wrap "); 
		
		// namePanel starts with an empty label; setPersonalizacionName and loadPersonalizacion
		// later replace that label.
		mainTitle.add(namePanel, WIDTH + ", height 17:17:17,wrap");
		mainTitle.add(bgp, WIDTH + ", height 24:24:24,wrap");
		
		BIWhitePanel categoryPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		
		
		mainTitle.add(BIGUIConstants.createEmptySpace(this), WIDTH + ",height 7:7:7 , wrap ");
		mainTitle.add(categoryPanel(), WIDTH + "  ,wrap");

		mainTitle.add(BIGUIConstants.createEmptySpace(this), WIDTH + ",height 7:7:7 , wrap ");
		mainTitle.add(BIGUIConstants.createEmptySpace(this), WIDTH + ",height 7:7:7 , wrap ");
		mainTitle.add(schemaPanel(), WIDTH + "  , wrap ");
		mainTitle.add(BIGUIConstants.createEmptySpace(this), WIDTH + ",height 2:2:2 , wrap ");
		mainTitle.add(pageDesignPanel(), WIDTH + "  , wrap ");
		mainTitle.add(BIGUIConstants.createEmptySpace(this), WIDTH + ",height 7:7:7 , wrap ");
		mainTitle.add(giroPanel(), WIDTH + "  , wrap ");
				
		add(mainTitle);
	}
	
	/**
	 * Resets the panel for a new customisation. Setting ask to true makes the next category click
	 * confirm with the user and initialise the formats again.
	 */
	public void initNew(){
		
		ask = true;
		setPersonalizacionName("");
		// Inside a ButtonGroup, setSelected(false) cannot unselect the chosen button; only
		// clearSelection does that. The calls that follow leave the group state unchanged.
		categoryBGroup.clearSelection();
		invoiceRadioB.setSelected(false);
		receiptRadioB.setSelected(false);
		donatariaRadioB.setSelected(false);
		noteRadioB.setSelected(false);
		billLadingRadioB.setSelected(false);
		nominaRadioB.setSelected(false);
		// Emptying the category routes the next radio click to categoryAction's accepting branch
		// instead of the "already chosen" dialog.
		currentCategoria = "";
		// initEsquema adds the three schema items without clearing the combo first, so the combo
		// is emptied here to avoid duplicate entries.
		esqCB.removeAllItems();
		
		schema = CustomisingReceiptApplication.getOpPanel().initSchema();
		
		// esqDef is computed before initEsquema so that call knows whether to re-add the combo.
		// initEsquema may also set it to true.
		esqDef = schema != null && schema.length() > 0;
		initEsquema();
		
		izqRadioB.setSelected(false);
		centroRadioB.setSelected(false);
		derRadioB.setSelected(false);
		groupRadio.clearSelection();
		// With no schema, the combo is reset to its blank first item. In this branch schema is
		// null or empty, so esqParam evaluates to 2011.
		if (schema == null || schema.length() <= 0) {
			esqCB.setEnabled(true);
			esqCB.setSelectedIndex(0);
			int esqParam =  schema != null && schema.equals("CFD2010 V2.2") ? 2010 : 2011;
			if (currentCategoria != null && currentCategoria.length() > 0){
				OptionsPanel.initFormatXML(esqParam, currentCategoria);
			}
		} 
			
		esqPanel.validate();
		mainTitle.validate();
		giroPanel.initPanel();
		// With indexGiro at 0, any later pick of a real Giro (index > 0) differs from it and
		// raises the confirmation dialog.
		indexGiro =INDEX_BEGINNING;
		// The click fires the right radio's listener, which makes RIGHT the default footer
		// alignment.
		derRadioB.doClick();
		
	}
	
	public String getCurrentCategoria() {
		return currentCategoria;
	}


	public void setCurrentCategoria(String currentCategoria) {
		this.currentCategoria = currentCategoria;
	}
	
	private BITaskPaneComponent schemaPanel(){

		// getCollapsePanel first tries the title as a bundle key and falls back to the literal
		// text, so plain Spanish titles work here.
		return getCollapsePanel("Esquema de la personalizaci\u00f3n", initEsquema());
	}

	/**
	 * Holds only the footer section: a title row, then the position combo and the alignment radios
	 * from initPiePagPanel.
	 */
	private BITaskPaneComponent pageDesignPanel(){
		BIWhitePanel designPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		designPanel.add(BIGUIConstants.createEmptySpace(this), WIDTH + ",height 2:2:2 , wrap ");
		designPanel.add(getTitlePanel("customising.receipt.label.PiePagina"), WIDTH + ", height 24:24:24,wrap");
		designPanel.add(BIGUIConstants.createEmptySpace(this), WIDTH + ",height 2:2:2 , wrap ");
		designPanel.add(initPiePagPanel(), WIDTH + " ,wrap");
		return getCollapsePanel("customising.receipt.page.title", designPanel);
	}
	private BITaskPaneComponent giroPanel(){
		// Wraps the GiroPanel created in init. Its combo events already reach giroAction through
		// the listener passed to the GiroPanel.
		return getCollapsePanel("Giros", giroPanel);
	}
	
	public BIWhitePanel initGiro(){
		return new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
	}
	
	
	/**
	 * Puts the six category radios in one ButtonGroup so that at most one is selected, and lists
	 * them under an instruction text. It also clears currentCategoria, which marks the category as
	 * not yet chosen.
	 */
	private BITaskPaneComponent categoryPanel(){		

		invoiceRadioB.setBackground(PANELS_BACKGROUND);
		receiptRadioB.setBackground(PANELS_BACKGROUND);
		donatariaRadioB.setBackground(PANELS_BACKGROUND);
		noteRadioB.setBackground(PANELS_BACKGROUND);
		billLadingRadioB.setBackground(PANELS_BACKGROUND);
		nominaRadioB.setBackground(PANELS_BACKGROUND);
		BIWhitePanel radioPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		categoryBGroup.add(invoiceRadioB);
		categoryBGroup.add(receiptRadioB);
		categoryBGroup.add(donatariaRadioB);
		categoryBGroup.add(noteRadioB);
		categoryBGroup.add(billLadingRadioB);
		categoryBGroup.add(nominaRadioB);
		radioPanel.add(getTextPane("Necesita seleccionar la categor\u00eda de la personalizaci\u00f3n. ")	, WIDTH + "  , wrap");
		radioPanel.add(invoiceRadioB, WIDTH + "  , wrap ");
		radioPanel.add(receiptRadioB, WIDTH + "  , wrap ");
		radioPanel.add(donatariaRadioB, WIDTH + "  , wrap ");
		radioPanel.add(noteRadioB, WIDTH + "  , wrap ");
		radioPanel.add(billLadingRadioB, WIDTH + "  , wrap ");
		radioPanel.add(nominaRadioB, WIDTH + "  , wrap ");
		
		currentCategoria = "";
		
		return getCollapsePanel("Categor\u00edas del comprobante", radioPanel);
	}
	
	/**
	 * Reuses esqPanel and empties it on later calls. It shows the fixed schema as a label when one
	 * exists, or otherwise the combo with a blank item and the two schema names. It does not clear
	 * esqCB itself; initNew empties the combo before calling it.
	 */
	private BIWhitePanel initEsquema(){
		if(esqPanel == null){
			esqPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		} else {
			esqPanel.removeAll();
		}
		// trim() is used here, so a schema made only of spaces counts as undefined for the label.
		if (schema != null && schema.trim().length() > 0){
			esqPanel.add(BIGUIConstants.createEmptySpace(this), WIDTH + ",height 2:2:2 , wrap ");
			esqPanel.add(new JLabel("El esquema actual es: " + schema), WIDTH + " , wrap");	
			esqDef = true;
			is2_2 = schema.equals("CFD2010 V2.2");
		}
		if(!esqDef){
			esqCB.addItem("");
			esqCB.addItem("CFD2010 V2.2");
			esqCB.addItem("CFDI2011 V3.2");
			esqPanel.add(BIGUIConstants.createEmptySpace(this), WIDTH + ",height 2:2:2 , wrap ");
			esqPanel.add(getTextPane("Necesita seleccionar el esquema para poder empezar a realizar la personalizaci\u00f3n. "), WIDTH + "  , wrap");
			esqPanel.add(esqCB, "width 120:120:120, wrap");
			// With nothing chosen, is2_2 defaults to true.
			is2_2 = true;	
		}
		return esqPanel;
	}
	
	/**
	 * The title is looked up as a bundle key and falls back to the key text. The label is set in
	 * bold 13-point Tahoma at a fixed 200-pixel width.
	 */
	public static BIWhitePanel getTitlePanel(String title){
		BIWhitePanel titlePanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		String texto = BundleLanguage.getBundleMessage(title);
        // A null or blank bundle result means the key has no translation, so the caller's string
        // is shown as it is.
        texto = texto != null && texto.trim().length() > 0 ? texto : title;

		JLabel labelTitle = new JLabel(texto);
		JLabel iconLabel = new JLabel();
		ImageIcon icon = ResourceManager.getIcon("arrow.png");
		iconLabel.setIcon(icon);
		labelTitle.setFont(new Font("Tahoma", Font.BOLD, 13));
		
		titlePanel.add(labelTitle, "width 200:200:200 ");

		return titlePanel;
	}
	
	/**
	 * Convenience overload that uses FUENTE and the 220-pixel widthInteger.
	 */
	public static BITaskPaneComponent getCollapsePanel(String title, JComponent component){
		return getCollapsePanel(title, component, FUENTE, widthInteger);
	}
	
	/**
	 * Creates a task pane of the given width with the app background on both the pane and its
	 * title. The title is resolved through the bundle with a literal fallback, and the component
	 * goes into the pane's show area.
	 */
	public static BITaskPaneComponent getCollapsePanel(String title, JComponent component, Font font, int width){
		BITaskPaneComponent bitask = new BITaskPaneComponent(width);
		
		String texto = BundleLanguage.getBundleMessage(title);
        texto = texto != null && texto.trim().length() > 0 ? texto : title;
        

        bitask.setBackground(SAFEConstants.APP_BACKGROUND);
		bitask.getTaskLabel().setBackground(SAFEConstants.APP_BACKGROUND);
		bitask.getTaskLabel().setForeground(SAFEConstants.CUSTOMIZING_COMPONENT_FOREGROUND);
		bitask.setTitlePaneBackground(SAFEConstants.APP_BACKGROUND);
		bitask.getTaskLabel().setFont(font);
		bitask.getTaskLabel().setText(texto);
		bitask.addToShowPane(component);
		
		return bitask;
	}
	
	/**
	 * Adds the vertical and horizontal options, in that order, to the orientation combo;
	 * getHorientacion later returns the selected text.
	 */
	public void initOrientacion(){

		orientacion.addItem(BundleLanguage.getBundleMessage("customising.receipt.label.Orientation.vertical"));
		orientacion.addItem(BundleLanguage.getBundleMessage("customising.receipt.label.Orientation.horizontal"));
		orientacion.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// Orientation changes are not handled.
				
			}
		});
	}
	
	/**
	 * Builds the footer controls and registers their listeners through initListeners. A second
	 * call would therefore add duplicate listeners and duplicate combo items. Item 0 of piePagCB
	 * means the beginning and item 1 the end, matching the indexes initFootPage selects.
	 */
	public Component initPiePagPanel(){
		
		izqRadioB.setBackground(PANELS_BACKGROUND);
		centroRadioB.setBackground(PANELS_BACKGROUND);
		derRadioB.setBackground(PANELS_BACKGROUND);

		BIWhitePanel orientationPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		BIWhitePanel radioPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		
		initListeners();
		
		piePagCB.addItem(BundleLanguage.getBundleMessage("customising.receip.label.principio"));
		piePagCB.addItem(BundleLanguage.getBundleMessage("customising.receip.label.final"));
		
		orientationPanel.add(piePagCB);
		orientationPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"width 230:230:230  , wrap ");
				
		groupRadio.add(izqRadioB);
		groupRadio.add(centroRadioB);
		groupRadio.add(derRadioB);
		radioPanel.add(izqRadioB);
		radioPanel.add(centroRadioB);
		radioPanel.add(derRadioB);
		// The click happens after initListeners, so it runs the right radio's listener and sets
		// alignment to RIGHT at construction time.
		derRadioB.doClick();
		orientationPanel.add(radioPanel, "width 230:230:230  , wrap ");
		
		return orientationPanel;
	}
	

	/**
	 * Creates every control and listener that initUI and the section builders use. The category
	 * radios carry fixed Spanish labels. categoryAction, loadPersonalizacion and validToSave match
	 * on these exact texts, so a label must change together with those string comparisons.
	 */
	private void init() {
	
		esqPanel = null;
		
		groupRadio = new ButtonGroup();
		categoryBGroup = new ButtonGroup();
		mainTitleLabel = new JLabel("1. Divisi\u00f3n de \u00c1reas");
		setTitleFont(mainTitleLabel);
		mainTitle = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
		subtitlPanel = new BIWhitePanel();
		subtitlPanel.setLayout(new MigLayout("insets 0 0 0 0"));
		orientacion = new BIComboBoxRect();
		piePagCB = new BIComboBoxRect();

		izqRadioB = new BIRadioButton(BundleLanguage.getBundleMessage("customising.receipt.label.Orientation.left"));
		derRadioB = new BIRadioButton(BundleLanguage.getBundleMessage("customising.receipt.label.Orientation.right"));
		centroRadioB = new BIRadioButton(BundleLanguage.getBundleMessage("customising.receipt.label.Orientation.center"));
		invoiceRadioB = new BIRadioButton("factura");
		receiptRadioB = new BIRadioButton("recibo");
		noteRadioB = new BIRadioButton("nota de credito");
		donatariaRadioB = new BIRadioButton("recibo donataria");
		billLadingRadioB = new	BIRadioButton("carta porte");
		nominaRadioB = new BIRadioButton("recibo de n\u00f3mina");
		
		// Passes the clicked radio's trimmed label to categoryAction; the label text is the
		// category value that gets stored.
		ActionListener comprobanteAction = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				if (e.getSource() instanceof JRadioButton) {
					categoryAction(((JRadioButton) e.getSource()).getText().trim());
				}
				
			}
		};
		invoiceRadioB.addActionListener(comprobanteAction);
		receiptRadioB.addActionListener(comprobanteAction);
		noteRadioB.addActionListener(comprobanteAction);
		donatariaRadioB.addActionListener(comprobanteAction);
		billLadingRadioB.addActionListener(comprobanteAction);
		nominaRadioB.addActionListener(comprobanteAction);

		esqDef = false;
		// The schema combo starts empty; initEsquema or the schema listener fills it.
		esqCB = new BIComboBoxRect();
		// -1 keeps indexGiro distinct from every real combo index until initNew or a confirmed
		// selection sets it.
		indexGiro = -1;
		
		ActionListener action = new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				giroAction(e);	
			}
		};
		
		// The GiroPanel receives this listener, so its combo events reach giroAction.
		giroPanel = new GiroPanel(action);
	}

	/**
	 * Handles a Giro combo change. Example: indexGiro is 0 and the user picks index 3. The dialog
	 * appears; on OK, indexGiro becomes 3 and the work area is rebuilt from that Giro's images and
	 * XML, or from the defaults. On Cancel, the combo is set back to 0; that fires again but now
	 * matches indexGiro, so no second dialog appears.
	 */
	private void giroAction(ActionEvent e) {
		// Ignored while loadPersonalizacion restores a stored Giro, so that restoring one never
		// prompts or rebuilds the board.
		if (e.getSource() instanceof BIComboBoxRect && !initPers) {
			BIComboBoxRect combo = (BIComboBoxRect) e.getSource();
			int index = combo.getSelectedIndex();
			// Index 0 and a re-selection of the current Giro never prompt. Nothing happens either
			// until a schema is known, because the image and XML lookups below are keyed by
			// schema.
			if (index != indexGiro && index > 0 && schema != null) {
				Giro giro = giroPanel.getGiro(index);
					int opc = JOptionPane.showConfirmDialog(null, BundleLanguage.getBundleMessage("editor.customization.generatetemplatefromscratch")
						+ "("+ BundleLanguage.getBundleMessage("editor.customization.generatetemplatefromscratch.tip") +")", 
						"", JOptionPane.OK_CANCEL_OPTION);
					if (opc == JOptionPane.OK_OPTION) {
						indexGiro = index;
						OptionsPanel opPanel = CustomisingReceiptApplication.getOpPanel();
						opPanel.setGiro(giro);
						// If getGiro returns null, only the options panel's Giro is cleared; the
						// board and formats are left untouched.
						if (giro != null) {
							CustomisingReceiptApplication.getWorkArea().getToolbar().getEventsHandeler().initWorkArea(false);
							// Per-Giro images are looked up by the Giro's description, and each
							// file is then resolved for the current schema.
							GiroImageBean girosImages = EditorUtils.CUSTOMIZATIONS_MAP.get(giro.getDescripcion());
							ReadFormatXML readXML = null;
							if (girosImages != null) {
								File file = girosImages.getFileImage(schema);
								// When an image exists, it becomes the board background and the
								// board is marked as changed. The logo-free variant, if any, is
								// stored as the template location.
								if (file != null ) {
									BIWorkArea.getDrawingArea().board.setBackGroundImage(file.getPath());
                                                                        BIWorkArea.setChangesMade(true);
								       File sinLogo = girosImages.getFileSinLogoImage(schema);
								       if (sinLogo!= null) {
                                                                           BIDrawingBoard.templateLocation = sinLogo.getPath();
								       }
								       	
								} else {
                                                                // With no image for this schema, the default
                                                                // template for the current category is loaded
                                                                // instead.
                                                                CustomisingReceiptApplication.getWorkArea().getDrawingArea().board.loadTemplateDefault(getCurrentCategoria());
                                                                        
								} 
								// When the Giro has an XML for this schema, it supplies the
								// format. Otherwise readXML stays null in this branch.
								File xml = girosImages.getFileXML(schema);
								if (xml != null) {
									readXML = CustomisingReceiptApplication.getOpPanel().initFormatFileXML(xml);
								}
							 } else {
                                                        // With no entry for this Giro, the default template
                                                        // and default format are used. esq is 2010 for
                                                        // "CFD2010 V2.2" and 2011 for any other schema.
                                                        CustomisingReceiptApplication.getWorkArea().getDrawingArea().board.loadTemplateDefault(getCurrentCategoria());
                                                        BIWorkArea.setChangesMade(true);
                                                        int esq =  schema.equals("CFD2010 V2.2") ? 2010 : 2011;									
                                                        readXML = CustomisingReceiptApplication.getOpPanel().initFormatXML(esq, currentCategoria);
                                                        
							}
							// The fiscal-data panel is told whether the schema is "CFD2010 V2.2".
							opPanel.getToolBar().getDatFiscPanel().changeSchema(schema.equals("CFD2010 V2.2"));
							
							// The Giro and the parsed format, possibly null, are pushed to the
							// options panel, then the additional components and the work-area
							// toolbar components are refreshed.
							opPanel.loadByGiro(giro);
							opPanel.setReadXML(readXML);
							OptionsPanel.formatComponents.initAdicionalesComponets();
							opPanel.getToolBar();
							ToolBar.setComponentsWorkArea();
						}
					} else {
						// Cancel restores the previously confirmed Giro. This re-fires the
						// listener, but index then equals indexGiro, so nothing else runs.
						combo.setSelectedIndex(indexGiro);
						giroPanel.validate();
					}
			}
		}
		
	}

	/**
	 * Returns a read-only, centre-aligned text pane on the grey label background. The argument is
	 * tried as a bundle key and shown as literal text when no translation exists.
	 */
	public static JTextPane getTextPane(String message){
		SimpleAttributeSet sa = new SimpleAttributeSet();     
		StyleConstants.setAlignment(sa, StyleConstants.ALIGN_CENTER);
		
		JTextPane mensaje = new JTextPane();
		
		mensaje.getStyledDocument().setParagraphAttributes(0, message.length(), sa, false);
		String texto = BundleLanguage.getBundleMessage(message);
        texto = texto != null && texto.trim().length() > 0 ? texto : message;

		mensaje.setText(texto);
		mensaje.setEditable(false);
		mensaje.setBackground(CustomisingReceiptConstants.GRAY_COLO_LABEL);
		
		return mensaje;
	}
	
	/**
	 * Connects each footer radio to actionRadioButton with its SwingConstants value. Each call
	 * adds another set of listeners.
	 */
	public void initListeners(){
		
		izqRadioB.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				actionRadioButton(SwingConstants.LEFT);
			}
		});
		
		derRadioB.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				actionRadioButton(SwingConstants.RIGHT);
			}
		});

		centroRadioB.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				actionRadioButton(SwingConstants.CENTER);
			}

		});

	}
	
	/**
	 * Only LEFT, RIGHT and CENTER change alignment; any other value leaves the previous alignment
	 * in place.
	 */
	private void actionRadioButton(int op){
		switch (op) {
		case SwingConstants.LEFT: alignment = SwingConstants.LEFT;		
			break;
		case SwingConstants.RIGHT: alignment = SwingConstants.RIGHT;		
		break;
		case SwingConstants.CENTER: alignment = SwingConstants.CENTER;		
		break;
		}

		
	}
	
	/**
	 * Adds the listener rather than replacing one, so each call adds another handler to the schema
	 * combo.
	 */
	public void setSchemaAction(ActionListener schemaAction){
		esqCB.addActionListener(schemaAction);
	}
	
	/**
	 * A null label is ignored; otherwise the label gets plain 14-point Tahoma.
	 */
	public static void setTitleFont(JLabel label){
		if(label != null){
			Font font = new Font("Tahoma", Font.PLAIN, 14);
			label.setFont(font);
		}
		
	}
	
	/**
	 * Returns an empty string when both a category and a footer alignment are selected. A missing
	 * category gives "la categoría". A missing alignment is then passed to ToolBar.getMessage
	 * together with any earlier text.
	 */
	public String validToSave(){
		String msg = "";
		
		boolean valid = invoiceRadioB.isSelected() || noteRadioB.isSelected() || receiptRadioB.isSelected() ||
				billLadingRadioB.isSelected() || donatariaRadioB.isSelected() || nominaRadioB.isSelected();
		
		if (!valid){
			msg = "la categor\u00eda";
		}
		
		valid = izqRadioB.isSelected() || derRadioB.isSelected() || centroRadioB.isSelected();
		
		if (!valid){
			msg = ToolBar.getMessage(msg, "el pie de p\u00e1gina");
		} 
		
		return msg;
	}
	
	/**
	 * No warnings are produced; the result is always an empty string.
	 */
	public String warnings(){
		String msg = "";
		
		return msg;
	}
	
	public String getCategory(){
		return currentCategoria;
	}
	
	/**
	 * Returns the selected orientation text, or null when nothing is selected.
	 */
	public String getHorientacion(){
		return (String) orientacion.getSelectedItem();
	}
	
	/**
	 * Returns SwingConstants.LEFT (2), CENTER (0) or RIGHT (4), as last set by a footer radio or
	 * by initFootPage.
	 */
	public int getAlignment(){
		return alignment;
	}
	
	/**
	 * Returns the text of the selected footer position, or an empty string when the selected index
	 * is -1.
	 */
	public String getPiePag(){
		if(piePagCB.getSelectedIndex()>=0){
			return piePagCB.getItemAt(piePagCB.getSelectedIndex()).toString();
		} else{
			return "";
		}
	}
	
	public String getSchema(){
		return schema;
	}
	
	/**
	 * Updates schema and esqDef but does not rebuild the schema section; loadPersonalizacion calls
	 * initEsquema afterwards to do that.
	 */
	public void setSchema(String schema){
		this.schema = schema;
		esqDef = schema != null && schema.length()> 0;
	}
	
	/**
	 * A null or empty name gives a blank label. Otherwise the bundle prefix, a space and the name
	 * are shown. The label is replaced instead of updated, and both panels are revalidated.
	 */
	public void setPersonalizacionName(String name){
		String perName = name != null && name.length() > 0 ? BundleLanguage.getBundleMessage("customising.receipt.laber.personalizacion.name") +" "+ name : "";
		nameLabel = new JLabel(perName);
		namePanel.removeAll();
		namePanel.add(nameLabel);
		namePanel.validate();
		mainTitle.validate();
	}
	
	/**
	 * Replays a stored customisation: schema, name label, category, schema section, footer and
	 * Giro, in that order. initPers suppresses the Giro dialog, and ask is false, so the category
	 * click does not prompt. A null argument changes nothing.
	 */
	public void loadPersonalizacion(Personalizacion personalizacion){
		if (personalizacion != null){
			initPers = true;
			ask = false;
			setSchema(personalizacion.getEsquemaSAT());
			// clearSelection is what actually unselects the grouped radio; the setSelected(false)
			// calls around it leave the group as it is.
			categoryBGroup.clearSelection();
			invoiceRadioB.setSelected(false);
			receiptRadioB.setSelected(false);
			noteRadioB.setSelected(false);
			billLadingRadioB.setSelected(false);
			donatariaRadioB.setSelected(false);
			categoryBGroup.clearSelection();
			// The category is emptied so that the doClick below passes through categoryAction's
			// accepting branch instead of the "already chosen" dialog.
			currentCategoria = "";
			nameLabel = new JLabel("Personalizacion: "+ personalizacion.getNombre());
			namePanel.removeAll();
			namePanel.add(nameLabel);
			namePanel.validate();
			mainTitle.validate();
			
			// Example for "factura": doClick calls categoryAction with currentCategoria empty and
			// ask false. No dialog appears, the template-reload test passes so the default
			// "factura" template loads, and currentCategoria becomes "factura", which is set again
			// here.
			if (personalizacion.getCategoria().equals("carta porte")){
				billLadingRadioB.doClick();
				currentCategoria = "carta porte";
			} else if (personalizacion.getCategoria().equals("factura")){
				invoiceRadioB.doClick();
				currentCategoria = "factura";
			} else if (personalizacion.getCategoria().equals("nota de credito")){
				noteRadioB.doClick();
				currentCategoria = "nota de credito";
			} else if (personalizacion.getCategoria().equals("recibo")){
				receiptRadioB.doClick();
				currentCategoria = "recibo";
			} else if (personalizacion.getCategoria().equals("recibo donataria")){
				donatariaRadioB.doClick();
				currentCategoria = "recibo donataria";
			} else if (personalizacion.getCategoria().equals("recibo de n\u00f3mina")){
				nominaRadioB.doClick();
				currentCategoria = "recibo de n\u00f3mina";
			}
			
			// Rebuilds the schema section for the loaded schema, showing either the fixed schema
			// label or the combo.
			initEsquema();
			esqPanel.validate();

			// Reads the footer alignment and position from the format loaded for this
			// customisation.
			initFootPage();
			if (personalizacion.getGiro() != null){
				// The Giro is restored while initPers is still true, so giroAction ignores the
				// combo change this causes.
				giroPanel.selectGiro(personalizacion.getGiro().getIdGiro());
			}
			initPers = false;
		}
		
	}
	
	/**
	 * Restores the footer alignment from the "Comprobante|Paginas" format entry. Alignment is set
	 * directly and then through the radio button, so the value holds even if the click is a no-op.
	 * The y counts from the bottom of the sheet, so a y above 100 selects the beginning footer
	 * position, otherwise the end one.
	 */
	private void initFootPage(){
		OptionsPanel opPanel = CustomisingReceiptApplication.getOpPanel();
		FormatXMLComponent format = opPanel.formatComponents.getFormatObjectByKey("Comprobante|Paginas");
		if (format != null){
			int align = format.realAlignmentInt();
			int y = format.getRealY();
			actionRadioButton(align);
			
			switch (align) {
			case SwingConstants.LEFT:
				izqRadioB.doClick();			
				break;
			case SwingConstants.RIGHT: 
				derRadioB.doClick();		
			break;
			case SwingConstants.CENTER: 
				centroRadioB.doClick();		
			break;
			}
			// Example: y = 150 selects index 0, the beginning; y = 100 or less selects index 1,
			// the end.
			if (y > 100){
				piePagCB.setSelectedIndex(0);
			} else {
				piePagCB.setSelectedIndex(1);
			}
		}
	}
	
	/**
	 * Applies a category radio click. If a category is already set, it shows a notice and
	 * reselects that category's radio, undoing the click. Otherwise it asks for confirmation when
	 * ask is true. On OK it may load the default template, stores the category, and on the first
	 * choice with a fixed schema initialises the formats and toolbar.
	 */
	private void  categoryAction(String newCategory){
		// The condition holds exactly when currentCategoria is non-null and non-empty; the
		// dialog's result is not used.
		if (currentCategoria != null && (currentCategoria == null || currentCategoria.length() > 0)){
			JOptionPane.showConfirmDialog(null, " Ya se ha elegido como categor\u00eda del comprobante: " +
					currentCategoria.toUpperCase() + ".\n Si desea crear una personalizaci\u00f3n con otra categor\u00eda favor de crear una nueva personalizaci\u00f3n.", 
					"", JOptionPane.OK_CANCEL_OPTION);
			// Selecting the stored category's radio makes the ButtonGroup unselect the one the
			// user just clicked.
			if (currentCategoria.equals("carta porte")){
				billLadingRadioB.setSelected(true);
			} else if (currentCategoria.equals("factura")){
				invoiceRadioB.setSelected(true);
			} else if (currentCategoria.equals("nota de credito")){
				noteRadioB.setSelected(true);
			} else if (currentCategoria.equals("recibo")){
				receiptRadioB.setSelected(true);
			} else if (currentCategoria.equals("recibo donataria")){
				donatariaRadioB.setSelected(true);
			} else if (currentCategoria.equals("recibo de n\u00f3mina")){
				nominaRadioB.setSelected(true);
			}
		} else {
			int opc = JOptionPane.OK_OPTION;
			// Without ask, opc stays OK_OPTION and the choice is accepted silently, as
			// loadPersonalizacion needs.
			if (ask) {
				opc = JOptionPane.showConfirmDialog(null, BundleLanguage.getBundleMessage("editor.voucher.type")  + newCategory + ".?", "", 
						JOptionPane.OK_CANCEL_OPTION);
			}
			if (opc != JOptionPane.OK_OPTION) {
				// Cancel or closing the dialog leaves no category radio selected and
				// currentCategoria unchanged.
				categoryBGroup.clearSelection();
			}
			if (opc == JOptionPane.OK_OPTION) {
				// The default template is reloaded only when ask is false and the category
				// actually changes. During loadPersonalizacion, currentCategoria is empty here, so
				// the remaining clauses pass for every category.
				if (!currentCategoria.equals(newCategory) && !ask && (!currentCategoria.equals("factura") || !newCategory.equals("nota de credito"))
						&& (!currentCategoria.equals("nota de credito") || !newCategory.equals("factura") || !newCategory.equals("recibo de n\u00f3mina"))) {
					CustomisingReceiptApplication.getWorkArea().getDrawingArea().board.loadTemplateDefault(newCategory);
				}
				currentCategoria = newCategory;	
				// Runs only for the first confirmed choice on a customisation with a fixed schema.
				// esqParam is 2010 for "CFD2010 V2.2" and 2011 otherwise, and the formats, work
				// area and toolbar are rebuilt for that schema and category.
				if (esqDef && ask) {
					int esqParam =  schema != null && schema.equals("CFD2010 V2.2") ? 2010 : 2011;
					OptionsPanel.initFormatXML(esqParam, currentCategoria);
					CustomisingReceiptApplication.getOpPanel().getToolBar().initWorkArea(esqParam, currentCategoria);
					CustomisingReceiptApplication.getOpPanel().getToolBar().initToolBar(false);

					if (currentCategoria.equals("recibo de n\u00f3mina")){		
						// Se bloquea la seleccion de giros cuando es recibo de nomina
						giroPanel.setGiroCB(false);				
					} else {
						giroPanel.setGiroCB(true);
					} 
				}
				// After the first accepted category, later clicks no longer prompt.
				ask = false;				
			}
		}
	}

	/**
	 * Enables or disables the Giro combo in the GiroPanel.
	 */
	public void setGiroEnabled(boolean enable){
		giroPanel.setGiroCB(enable);
	}

	/**
	 * Reacts to changes of the session business's schema by rebuilding the schema section to match
	 * it.
	 */
	private class SchemaListenerImp implements SchemaListener{

		public void schemaHasChange(){

			String currentSchema = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT();
			// A non-empty schema replaces the combo with a label, empties the combo, stores the
			// schema and passes it on to the toolbar.
			if (currentSchema != null && !currentSchema.isEmpty()){
				esqPanel.removeAll();
				esqPanel.add(BIGUIConstants.createEmptySpace(DivisionPanel.this), WIDTH + ",height 2:2:2 , wrap");
				esqPanel.add(new JLabel("El esquema actual es: " + currentSchema), WIDTH + " ,wrap");
				esqDef = true;
				is2_2 = currentSchema.equals("CFD2010 V2.2");
				esqCB.removeAllItems();
				
				schema =  currentSchema;

				CustomisingReceiptApplication.getOpPanel().getToolBar().setSchema(schema);
				
			} else {
				// esqPanel and the combo are emptied first, so repeated empty notifications do not
				// append further items and components.
				esqPanel.removeAll();
				esqCB.removeAllItems();
				esqDef = false;
				esqCB.addItem("");
				esqCB.addItem("CFD2010 V2.2");
				esqCB.addItem("CFDI2011 V3.2");
				esqPanel.add(BIGUIConstants.createEmptySpace(DivisionPanel.this), WIDTH + ",height 2:2:2 , wrap ");
				esqPanel.add(getTextPane("Necesita seleccionar el esquema para poder empezar a realizar la personalizaci\u00f3n. "), WIDTH + "  , wrap");
				esqPanel.add(esqCB, "width 120:120:120, wrap");
				is2_2 = true;
				esqCB.setSelectedIndex(0);
				esqCB.setEnabled(true);
				// esqParam is computed from the previous schema value, before it is overwritten
				// below; a previous "CFD2010 V2.2" gives 2010.
				int esqParam =  schema != null && schema.equals("CFD2010 V2.2") ? 2010 : 2011;
				if (currentCategoria != null && currentCategoria.length() > 0){
					OptionsPanel.initFormatXML(esqParam, currentCategoria);
				}
				// schema takes the null or empty session value, so later checks treat the schema
				// as undefined.
				schema = currentSchema;
			}

		}
	}
}
