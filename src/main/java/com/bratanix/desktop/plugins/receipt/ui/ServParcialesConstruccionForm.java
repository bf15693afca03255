/*
 * Builds a Swing form that collects a permit or license number and a property address, then turns
 * the entered text into a ServiciosParcialesConstruccion object that holds an Inmueble. The
 * constructor runs initObject, initProperties and createGUI in that order, because each step uses
 * the components made by the step before it. All inputs live in instance fields that clear and
 * getServParcialesConstruccion read later. The order of items in the state combo, set in
 * initCatalogo, decides the two-digit state code in the result. A static accessor hands out one
 * shared instance, created on first use.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.controls.combobox.render.BiComboBoxBackgroundCellRender;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.elrorex.complementos.servParcialesConstruccion.Inmueble;
import com.elrorex.complementos.servParcialesConstruccion.ServiciosParcialesConstruccion;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

public class ServParcialesConstruccionForm extends BIWhitePanel {

    private static final long serialVersionUID = 1L;

    /**
     * Label texts are read from the language bundle once, when the class is initialized, so a
     * later language change does not alter these values.
     */
    private static final String TITULO_SERVICIO_PARCIALES_CONSTRUCCION = BundleLanguage.getBundleMessage("complemento.servicio.parciales.construccion");

    public static final String NUM_PER_LICO_AUT = BundleLanguage.getBundleMessage("complemento.servicio.parciales.construccion.num.per.lico.aut");
    public static final String CALLE = BundleLanguage.getBundleMessage("complemento.servicio.parciales.construccion.calle");
    private static final String NO_EXTERIOR = BundleLanguage.getBundleMessage("complemento.servicio.parciales.construccion.no.exterior");
    private static final String NO_INTERIOR = BundleLanguage.getBundleMessage("complemento.servicio.parciales.construccion.no.interior");
    private static final String COLONIA = BundleLanguage.getBundleMessage("complemento.servicio.parciales.construccion.colonia");
    private static final String LOCALIDAD = BundleLanguage.getBundleMessage("complemento.servicio.parciales.construccion.localidad");
    private static final String REFERENCIA = BundleLanguage.getBundleMessage("complemento.servicio.parciales.construccion.referencia");
    public static final String MUNICIPIO = BundleLanguage.getBundleMessage("complemento.servicio.parciales.construccion.municipio");
    public static final String ESTADO = BundleLanguage.getBundleMessage("complemento.servicio.parciales.construccion.estado");
    public static final String CODIGO_POSTAL = BundleLanguage.getBundleMessage("complemento.servicio.parciales.construccion.codigo.postal");

    private static final String TITULO_NUMERO_AUTORIZACION = BundleLanguage.getBundleMessage("complemento.servicio.parciales.construccion.titulo.numero.autorizacion");
    private static final String TITULO_INMUEBLE = BundleLanguage.getBundleMessage("complemento.servicio.parciales.construccion.titulo.inmueble");

    /**
     * Holds every row of the form, stacked vertically, and becomes the content of the collapsible
     * pane.
     */
    private BIWhitePanel servParcialesConstruccionPanel;
    /**
     * Outer wrapper around the collapsible pane; its 20 pixel left inset moves the whole section
     * in from the edge.
     */
    private BIWhitePanel globalPanel;
    /**
     * Collapsible section whose title label shows TITULO_SERVICIO_PARCIALES_CONSTRUCCION.
     */
    private BITaskPaneComponent csdCollapsiblePanel;

    // seccion numPerLicoAut

    private BITextFieldBackground numPerLicoAut;

    // seccion inmueble

    private BITextFieldBackground calle;
    private BITextFieldBackground noExterior;
    private BITextFieldBackground noInterior;
    private BITextFieldBackground colonia;
    private BITextFieldBackground localidad;
    private BITextFieldBackground referencia;
    private BITextFieldBackground municipio;
    private BIComboBoxRound estadoCombo;
    private BITextFieldBackground codigoPostal;

    /**
     * Stays null until the accessor below is first called.
     */
    private static ServParcialesConstruccionForm servParcialesConstruccionFormInstance = null;

    /**
     * Returns the shared form and creates it on the first call; later calls return the same
     * object, so entered text persists between uses until clear is called.
     */
    public static ServParcialesConstruccionForm getServParcialesConstruccionFormInstance() {
        if (servParcialesConstruccionFormInstance == null) {
            servParcialesConstruccionFormInstance = new ServParcialesConstruccionForm();
        }
        return servParcialesConstruccionFormInstance;
    }

    /**
     * The order matters: initProperties configures the fields that initObject creates, and
     * createGUI places them, so swapping the calls would reach null fields.
     */
    public ServParcialesConstruccionForm() {
        initObject();
        initProperties();
        createGUI();
    }

    /**
     * Only creates the components; styling and layout happen in the next two steps.
     */
    private void initObject() {
        csdCollapsiblePanel = new BITaskPaneComponent(700);
        servParcialesConstruccionPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        globalPanel = new BIWhitePanel(new MigLayout("insets 0 20 0 0"));

        // seccion NumPerLicoAut

        numPerLicoAut = new BITextFieldBackground();

        // seccion inmueble

        calle = new BITextFieldBackground();
        noExterior = new BITextFieldBackground();
        noInterior = new BITextFieldBackground();
        colonia = new BITextFieldBackground();
        localidad = new BITextFieldBackground();
        referencia = new BITextFieldBackground();
        municipio = new BITextFieldBackground();
        // The combo starts empty; initCatalogo fills it at the end of initProperties.
        estadoCombo = new BIComboBoxRound();
        codigoPostal = new BITextFieldBackground();

    }

    /**
     * Configures the pane header and every input. Each text field gets a description, a
     * JTextFieldMaxProp document with its own numeric argument, a regex check with an error
     * message from the bundle, and active error validation. The combo gets a renderer and its
     * catalogue instead.
     */
    private void initProperties() {

        // seccion de servicios parciales de construccion

        csdCollapsiblePanel.setBackground(Color.WHITE);
        csdCollapsiblePanel.getTaskLabel().setBackground(Color.WHITE);
        csdCollapsiblePanel.getTaskLabel().setForeground(Color.BLACK);
        csdCollapsiblePanel.setTitlePaneBackground(Color.WHITE);
        csdCollapsiblePanel.getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        csdCollapsiblePanel.getTaskLabel().setText(TITULO_SERVICIO_PARCIALES_CONSTRUCCION);

        // seccion NumPerLicoAut

        numPerLicoAut.setFieldDescription(NUM_PER_LICO_AUT);
        // The first argument differs per field: 40 here, 150 for calle, 55 and 30 for the two
        // numbers, 100 for the next four fields, and 5 for codigoPostal.
        numPerLicoAut.setDocument(new JTextFieldMaxProp(40, false));
        // All eight free-text fields share this same character-class pattern and error key, so a
        // change to the allowed characters has to be repeated in each copy.
        numPerLicoAut.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        numPerLicoAut.setActivateErrorsValidation(true);

        // seccion inmueble

        calle.setFieldDescription(CALLE);
        calle.setDocument(new JTextFieldMaxProp(150, false));
        calle.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        calle.setActivateErrorsValidation(true);

        noExterior.setFieldDescription(NO_EXTERIOR);
        noExterior.setDocument(new JTextFieldMaxProp(55, false));
        noExterior.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        noExterior.setActivateErrorsValidation(true);

        noInterior.setFieldDescription(NO_INTERIOR);
        noInterior.setDocument(new JTextFieldMaxProp(30, false));
        noInterior.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        noInterior.setActivateErrorsValidation(true);

        colonia.setFieldDescription(COLONIA);
        colonia.setDocument(new JTextFieldMaxProp(100, false));
        colonia.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        colonia.setActivateErrorsValidation(true);

        localidad.setFieldDescription(LOCALIDAD);
        localidad.setDocument(new JTextFieldMaxProp(100, false));
        localidad.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        localidad.setActivateErrorsValidation(true);

        referencia.setFieldDescription(REFERENCIA);
        referencia.setDocument(new JTextFieldMaxProp(100, false));
        referencia.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        referencia.setActivateErrorsValidation(true);

        municipio.setFieldDescription(MUNICIPIO);
        municipio.setDocument(new JTextFieldMaxProp(100, false));
        municipio.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.caracteres"),"[A-Za-z0-9áéíóúüÁÉÍÓÚÜñÑ¿? \\-&.,+=$Â°%\"'()\\/@]+"));
        municipio.setActivateErrorsValidation(true);

        // The renderer receives ESTADO, the same text that initCatalogo puts at index 0 as the
        // placeholder entry.
        estadoCombo.setRenderer(new BiComboBoxBackgroundCellRender(estadoCombo, ESTADO));
        estadoCombo.setEditable(false);
        estadoCombo.setRequiredField(true);
        estadoCombo.setFont(ReceiptConstants.COMBO_FONT);
        estadoCombo.setBackground(ReceiptConstants.GRAY_COLOR);
        // The MigLayout constraints in createGUI fix this combo at 150 by 20, and those take
        // precedence over this preferred size.
        estadoCombo.setPreferredSize(new Dimension(80, 24));

        codigoPostal.setFieldDescription(CODIGO_POSTAL);
        codigoPostal.setDocument(new JTextFieldMaxProp(5, false));
        // Only digits pass: one leading digit, then up to nine more. So "06600" matches, while ""
        // and "C.P. 1" do not. Unlike the other fields, it uses its own error message key.
        codigoPostal.addBIRegex(new BIRegex(BundleLanguage.getBundleMessage("regex.error.codigo.postal"),"^([0-9])\\d{0,9}$"));
        codigoPostal.setActivateErrorsValidation(true);

        // Runs last, so the renderer and styling are in place before items are added.
        initCatalogo();
    }

    /**
     * Item positions carry meaning, because getServParcialesConstruccion turns the selected index
     * directly into the state code. Index 0 must stay the ESTADO placeholder, and inserting,
     * removing or reordering an entry shifts every code after it. For example, JALISCO sits at
     * index 14 and is sent as "14".
     */
    private void initCatalogo() {
        estadoCombo.addItem(ESTADO);
        estadoCombo.addItem("AGUASCALIENTES");
        estadoCombo.addItem("BAJA CALIFORNIA NORTE");
        estadoCombo.addItem("BAJA CALIFORNIA SUR");
        estadoCombo.addItem("CAMPECHE");
        estadoCombo.addItem("COAHUILA");
        estadoCombo.addItem("COLIMA");
        estadoCombo.addItem("CHIAPAS");
        estadoCombo.addItem("CHIHUAHUA");
        estadoCombo.addItem("DISTRITO FEDERAL");
        estadoCombo.addItem("DURANGO");
        estadoCombo.addItem("GUANAJUATO");
        estadoCombo.addItem("GUERRERO");
        estadoCombo.addItem("HIDALGO");
        estadoCombo.addItem("JALISCO");
        estadoCombo.addItem("MEXICO");
        estadoCombo.addItem("MICHOACAN");
        estadoCombo.addItem("MORELOS");
        estadoCombo.addItem("NAYARIT");
        estadoCombo.addItem("NUEVO LEON");
        estadoCombo.addItem("OAXACA");
        estadoCombo.addItem("PUEBLA");
        estadoCombo.addItem("QUERETARO");
        estadoCombo.addItem("QUINTANA ROO");
        estadoCombo.addItem("SAN LUIS POTOSI");
        estadoCombo.addItem("SINALOA");
        estadoCombo.addItem("SONORA");
        estadoCombo.addItem("TABASCO");
        estadoCombo.addItem("TAMAULIPAS");
        estadoCombo.addItem("TLAXCALA");
        estadoCombo.addItem("VERACRUZ");
        estadoCombo.addItem("YUCATAN");
        estadoCombo.addItem("ZACATECAS");
    }

    /**
     * Builds fixed-size rows and stacks them. Each "width a:b:c" or "height a:b:c" sets minimum,
     * preferred and maximum to the same value, so fields do not stretch. The "wrap" on every add
     * below puts each row on its own line of servParcialesConstruccionPanel.
     */
    private void createGUI() {
        // Empty spacer row, 15 pixels tall, placed before the section title; lineaEspacio2 does
        // the same before the property title.
        BIWhitePanel lineaEspacio = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        lineaEspacio.add(new BIWhitePanel(), "height 15:15:15");

        BIWhitePanel tituloPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        JLabel titulo = new JLabel(TITULO_NUMERO_AUTORIZACION);
        titulo.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        titulo.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        tituloPanel.add(titulo, "width 300:300:300, height 25:25:25");

        BIWhitePanel panelNumPerLicoAut = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));

        panelNumPerLicoAut.add(numPerLicoAut, "width 150:150:150, height 20:20:20");

        BIWhitePanel lineaEspacio2 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        lineaEspacio2.add(new BIWhitePanel(), "height 15:15:15");

        BIWhitePanel tituloPanelInmueble = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        JLabel tituloInmueble = new JLabel(TITULO_INMUEBLE);
        tituloInmueble.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        tituloInmueble.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        tituloPanelInmueble.add(tituloInmueble, "width 300:300:300, height 25:25:25");

        // Property inputs are laid out three per row: street and the two numbers, then
        // neighbourhood, locality and reference, then municipality, state and postal code.
        BIWhitePanel primerPanelInmueble = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        primerPanelInmueble.add(calle, "width 150:150:150, height 20:20:20");
        primerPanelInmueble.add(noExterior, "width 150:150:150, height 20:20:20");
        primerPanelInmueble.add(noInterior, "width 150:150:150, height 20:20:20");

        BIWhitePanel segundoPanelInmueble = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        segundoPanelInmueble.add(colonia, "width 150:150:150, height 20:20:20");
        segundoPanelInmueble.add(localidad, "width 150:150:150, height 20:20:20");
        segundoPanelInmueble.add(referencia, "width 150:150:150, height 20:20:20");

        BIWhitePanel tercerPanelInmueble = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        tercerPanelInmueble.add(municipio, "width 150:150:150, height 20:20:20");
        tercerPanelInmueble.add(estadoCombo, "width 150:150:150, height 20:20:20");
        tercerPanelInmueble.add(codigoPostal, "width 150:150:150, height 20:20:20");

        servParcialesConstruccionPanel.add(lineaEspacio, "wrap");
        servParcialesConstruccionPanel.add(tituloPanel, "wrap");
        servParcialesConstruccionPanel.add(panelNumPerLicoAut, "wrap");
        servParcialesConstruccionPanel.add(lineaEspacio2, "wrap");
        servParcialesConstruccionPanel.add(tituloPanelInmueble, "wrap");
        servParcialesConstruccionPanel.add(primerPanelInmueble, "wrap");
        servParcialesConstruccionPanel.add(segundoPanelInmueble, "wrap");
        servParcialesConstruccionPanel.add(tercerPanelInmueble, "wrap");

        // The rows go inside the collapsible pane, so collapsing it hides every row added above.
        csdCollapsiblePanel.addToShowPane(servParcialesConstruccionPanel);

        globalPanel.add(csdCollapsiblePanel);
        // The "east" constraint is interpreted by this panel's own layout manager, which the
        // no-argument BIWhitePanel constructor sets.
        add(globalPanel, "east");
        repaint();
    }

    /**
     * Resets the form so the shared instance can be reused. Selecting index 0 returns the combo to
     * the ESTADO placeholder, which getServParcialesConstruccion turns into an empty state code.
     * The call relies on initCatalogo having filled the combo.
     */
    public void clear() {
        numPerLicoAut.setText("");
        calle.setText("");
        noExterior.setText("");
        noInterior.setText("");
        colonia.setText("");
        localidad.setText("");
        referencia.setText("");
        municipio.setText("");
        estadoCombo.setSelectedIndex(0);
        codigoPostal.setText("");
    }

    /**
     * Builds a new object from the current field contents on each call, trimming every value. It
     * reads the text as it stands and does not consult the regex validators, so blank or
     * non-matching input is passed through.
     */
    public ServiciosParcialesConstruccion getServParcialesConstruccion() {
        ServiciosParcialesConstruccion servParcialesConstruccion = new ServiciosParcialesConstruccion();

        // The version is always the fixed string "1.0".
        servParcialesConstruccion.setVersion("1.0");
        // The permit number, street, municipality, state and postal code are always set, even when
        // blank, in which case they become empty strings.
        servParcialesConstruccion.setNumPerLicoAut(numPerLicoAut.getText().trim());

        Inmueble inmueble = new Inmueble();
        inmueble.setCalle(calle.getText().trim());

        // The optional parts are set only when non-blank after trimming. Otherwise their Inmueble
        // setter is never called, and the value stays at whatever default Inmueble has.
        if (!noExterior.getText().trim().isEmpty()) {
            inmueble.setNoExterior(noExterior.getText().trim());
        }

        if (!noInterior.getText().trim().isEmpty()) {
            inmueble.setNoInterior(noInterior.getText().trim());
        }

        if (!colonia.getText().trim().isEmpty()) {
            inmueble.setColonia(colonia.getText().trim());
        }

        if (!localidad.getText().trim().isEmpty()) {
            inmueble.setLocalidad(localidad.getText().trim());
        }

        if (!referencia.getText().trim().isEmpty()) {
            inmueble.setReferencia(referencia.getText().trim());
        }

        inmueble.setMunicipio(municipio.getText().trim());

        // Stays empty when the placeholder at index 0 is selected or nothing is selected (index
        // -1), because no case matches either value.
        String edo = "";

        // Each case maps index n to n written with two digits. For example, index 9 (DISTRITO
        // FEDERAL) gives "09" and index 32 (ZACATECAS) gives "32". The codes depend entirely on
        // the item order in initCatalogo.
        switch (estadoCombo.getSelectedIndex()) {
            case 1:
                edo = "01";
                break;
            case 2:
                edo = "02";
                break;
            case 3:
                edo = "03";
                break;
            case 4:
                edo = "04";
                break;
            case 5:
                edo = "05";
                break;
            case 6:
                edo = "06";
                break;
            case 7:
                edo = "07";
                break;
            case 8:
                edo = "08";
                break;
            case 9:
                edo = "09";
                break;
            case 10:
                edo = "10";
                break;
            case 11:
                edo = "11";
                break;
            case 12:
                edo = "12";
                break;
            case 13:
                edo = "13";
                break;
            case 14:
                edo = "14";
                break;
            case 15:
                edo = "15";
                break;
            case 16:
                edo = "16";
                break;
            case 17:
                edo = "17";
                break;
            case 18:
                edo = "18";
                break;
            case 19:
                edo = "19";
                break;
            case 20:
                edo = "20";
                break;
            case 21:
                edo = "21";
                break;
            case 22:
                edo = "22";
                break;
            case 23:
                edo = "23";
                break;
            case 24:
                edo = "24";
                break;
            case 25:
                edo = "25";
                break;
            case 26:
                edo = "26";
                break;
            case 27:
                edo = "27";
                break;
            case 28:
                edo = "28";
                break;
            case 29:
                edo = "29";
                break;
            case 30:
                edo = "30";
                break;
            case 31:
                edo = "31";
                break;
            case 32:
                edo = "32";
                break;
        }

        inmueble.setEstado(edo);
        inmueble.setCodigoPostal(codigoPostal.getText().trim());

        // The Inmueble is attached only after all of its fields are filled.
        servParcialesConstruccion.setInmueble(inmueble);

        return servParcialesConstruccion;
    }

    /**
     * @return the numPerLicoAut
     */
    public BITextFieldBackground getNumPerLicoAut() {
        // Returns the live component, so callers can read or change its text directly, and that
        // text is what getServParcialesConstruccion picks up.
        return numPerLicoAut;
    }

    /**
     * @param numPerLicoAut the numPerLicoAut to set
     */
    public void setNumPerLicoAut(BITextFieldBackground numPerLicoAut) {
        // Replacing a field after construction changes what clear and getServParcialesConstruccion
        // read, but the component that createGUI already placed stays on screen. The same holds
        // for the other setters below.
        this.numPerLicoAut = numPerLicoAut;
    }

    /**
     * @return the calle
     */
    public BITextFieldBackground getCalle() {
        return calle;
    }

    /**
     * @param calle the calle to set
     */
    public void setCalle(BITextFieldBackground calle) {
        this.calle = calle;
    }

    /**
     * @return the municipio
     */
    public BITextFieldBackground getMunicipio() {
        return municipio;
    }

    /**
     * @param municipio the municipio to set
     */
    public void setMunicipio(BITextFieldBackground municipio) {
        this.municipio = municipio;
    }

    /**
     * @return the estadoCombo
     */
    public BIComboBoxRound getEstadoCombo() {
        return estadoCombo;
    }

    /**
     * @param estadoCombo the estadoCombo to set
     */
    public void setEstadoCombo(BIComboBoxRound estadoCombo) {
        // A replacement combo needs the same items in the same order, with the placeholder first,
        // for clear and the index-to-code mapping to keep giving the same results.
        this.estadoCombo = estadoCombo;
    }

    /**
     * @return the codigoPostal
     */
    public BITextFieldBackground getCodigoPostal() {
        return codigoPostal;
    }

    /**
     * @param codigoPostal the codigoPostal to set
     */
    public void setCodigoPostal(BITextFieldBackground codigoPostal) {
        this.codigoPostal = codigoPostal;
    }
}
