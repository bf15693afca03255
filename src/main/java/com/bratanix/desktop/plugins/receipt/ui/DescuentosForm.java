package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionDescuento;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoBean;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoWrapper;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.sdk.services.DescuentoService;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.miginfocom.swing.MigLayout;

/**
 * Clase que gestiona la forma visual de los descuentos
 *
 */
public class DescuentosForm extends BIWhitePanel {
    private static final long serialVersionUID = 1847877127955146029L;
    /**
     * These labels are read from the bundle once, when the class is first loaded, so a later
     * change of language does not change them on this form.
     */
    private static final String AGREGAR = BundleLanguage.getBundleMessage("regimen.agregar.leyenda");
    private static final String TITLE = BundleLanguage.getBundleMessage("RPDescTitle");
    private static final String MESSAGE = BundleLanguage.getBundleMessage("RPDescMessage");
    private static final String TASA = BundleLanguage.getBundleMessage("descuentos.tasa.leyenda");
    private static final String DECIMAL_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.decimal");
    private static final String TEXTO = BundleLanguage.getBundleMessage("descuentos.texto.leyenda");
    private static final String CARACTERES_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.caracteres");
    private static final String CARACTERES_REGEX = BundleLanguage.getBundleMessage("[A-Za-z0-9\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d3\u00da\u00dc\u00f1\u00d1\u00bf? \\-&.,+=$\u00c2\u00b0%\"'()\\/@]+");
    private static final String DESCUENTOS = BundleLanguage.getBundleMessage("descuentos.leyenda");
    private static final String NUEVA_DESCUENTO = BundleLanguage.getBundleMessage("descuentos.nueva.descuento.leyenda");
    private BIWhitePanel descuentosPanel;
    private BIWhitePanel globalPanel;
    private BITaskPaneComponent csdCollapsiblePanel;
    private BIWhitePanel contenedorPanel;
    // Agregar descuento
    private BITextFieldBackground descuentoField;
    private BIButton agregarButton;
    private BIWhitePanel listaDescuentosPanel;
    private DescuentoService descuentoService;
    /**
     * Single shared form, created lazily on the first call to getDescuentosFormInstance; the
     * constructor is private so all callers get this instance.
     */
    private static DescuentosForm descuentoFormInstance = null;

    /**
     * The null check is not synchronized, so the first call is expected to come from one thread,
     * such as the Swing event thread.
     */
    public static DescuentosForm getDescuentosFormInstance() {
        if (descuentoFormInstance == null) {
            descuentoFormInstance = new DescuentosForm();
        }
        return descuentoFormInstance;
    }

    /**
     * Constructor
     */
    private DescuentosForm() {
        // Order matters: components are created first, properties are then set on them, and
        // createGUI lays them out.
        initObjects();
        initProperties();
        createGUI(true);
        initListeners();
    }

    /**
     * Método para inicializar a los objetos a utilizar
     */
    private void initObjects() {
        // The number passed to the collapsible panel is used as it stands.
        this.setCsdCollapsiblePanel(new BITaskPaneComponent(198));
        this.setDescuentosPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        this.setGlobalPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        this.setContenedorPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        this.setDescuentoField(new BITextFieldBackground());
        this.setAgregarButton(new BIButton(AGREGAR));
        this.getAgregarButton().setInformation(TITLE, MESSAGE);
        // Attaches a details window to the add button, which shows the title and message set just
        // above.
        new BIDetailsWindow(this.getAgregarButton());
        this.setListaDescuentosPanel(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        // The service is fetched once here, so the persistence proxy must be ready before the
        // first call to getDescuentosFormInstance, and every later lookup uses this same service.
        this.descuentoService = ReceiptApplication.getStaticPersistenceProxy().getDescuentoService();
    }

    /**
     * Método utilizado para establecer las propiedades de los elementos de la pantalla.
     */
    public void initProperties() {
        // The collapsible panel and its title are set to white so they match the white panels
        // around them, with black title text.
        this.getCsdCollapsiblePanel().setBackground(Color.WHITE);
        this.getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
        this.getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
        this.getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
        this.getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        this.getCsdCollapsiblePanel().getTaskLabel().setText(DESCUENTOS);
        this.getDescuentoField().setFieldDescription(NUEVA_DESCUENTO);
    }

    /**
     * Método que genera la interfaz gráfica principal de la ventana
     *
     * @param parte {@link Boolean}
     */
    public void createGUI(boolean parte) {
        // This layout has no wrap constraint, so everything added here sits in one row: spacer,
        // field, spacer, button.
        BIWhitePanel agregarCampoAdicionalPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        agregarCampoAdicionalPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        // Size constraints read min:preferred:max, so 120:120:120 fixes the field at 120 pixels
        // wide and 20 high; the button below is fixed at 50 by 20 the same way.
        agregarCampoAdicionalPanel.add(this.getDescuentoField(), "width 120:120:120, height 20:20:20");
        agregarCampoAdicionalPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
        agregarCampoAdicionalPanel.add(this.getAgregarButton(), "width 50:50:50, height 20:20:20");
        BIWhitePanel espPanel30 = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
        espPanel30.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "height 10:10:10");
        // The add row is fixed at 220 wide and holds the 120-wide field and the 50-wide button
        // with the spacers and gaps between them. "wrap" puts the discount list on the row below
        // it.
        this.getDescuentosPanel().add(agregarCampoAdicionalPanel, "width 220:220:220, wrap");
        this.getDescuentosPanel().add(this.getListaDescuentosPanel(), "wrap");
        // The discount panel goes inside the collapsible panel, which is placed in the global
        // panel added on the east side of this form.
        this.getCsdCollapsiblePanel().addToShowPane(this.getDescuentosPanel());
        this.getGlobalPanel().add(this.getCsdCollapsiblePanel());
        this.add(this.getGlobalPanel(), "east");
    }

    /**
     * Obtiene los descuentos por default definidos para el negocio del usuario.
     *
     * @param descuentoFocusListener {@link FocusListener}
     * @param descuentoTextoFocusListener {@link FocusListener}
     * @return List<{@link DescuentoBean}>
     */
    public List<DescuentoBean> getDescuentoDefault(final FocusListener descuentoFocusListener, final FocusListener descuentoTextoFocusListener) {
        // The discounts are read from the business of the current session.
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        // This needs an open session. The result depends only on the session's business, not on
        // either argument.
        List<Descuento> listaDescuentoNegocio = descuentoService.getByNegocio(negocio);
        return getDescuentos(listaDescuentoNegocio, descuentoFocusListener, descuentoTextoFocusListener);
    }

    /**
     * Obtine los descuentos definidos para un cierto giro comercial.
     *
     * @param giro {@link Giro} Giro comercial
     * @param descuentoFocusListener {@link FocusListener}
     * @param descuentoTextoFocusListener {@link FocusListener}
     * @return List<{@link DescuentoBean}>
     */
    public List<DescuentoBean> getDescuentoGiro(final Giro giro, final FocusListener descuentoFocusListener, final FocusListener descuentoTextoFocusListener) {
        List<Descuento> listaDescuentoGiro = descuentoService.getByGiro(giro);
        return getDescuentos(listaDescuentoGiro, descuentoFocusListener, descuentoTextoFocusListener);
    }

    /**
     * Obtine los descuentos que se han configurado para ser tomados como bases o delimitados únicamente para la personalización.
     *
     * @param personalizacion {@link Personalizacion}
     * @param descuentoFocusListener {@link FocusListener}
     * @param descuentoTextoFocusListener {@link FocusListener}
     * @return List<{@link DescuentoBean}>
     */
    public List<DescuentoBean> getDescuentoPersonalizacion(Personalizacion personalizacion, final FocusListener descuentoFocusListener, final FocusListener descuentoTextoFocusListener) {
        List<Descuento> listaDescuentoPersonalizacion = new ArrayList<>();
        if (personalizacion != null) {
            // A null personalizacion gives an empty list and no error, so no discount rows are
            // built.
            for (Iterator it = personalizacion.getDescuentos().iterator(); it.hasNext(); ) {
                // Each element of the collection is cast to PersonalizacionDescuento, so any other
                // element type throws ClassCastException. Rows keep the collection's iteration
                // order.
                PersonalizacionDescuento descuento = (PersonalizacionDescuento) it.next();
                listaDescuentoPersonalizacion.add(descuento.getDescuento());
            }
        }
        return getDescuentos(listaDescuentoPersonalizacion, descuentoFocusListener, descuentoTextoFocusListener);
    }

    /**
     * Método privado para trasladar a un contenedor DescuentoBean las consultas de los descuentos realizadas para despues desplegarlas en la ventana.
     *
     * @param listaDescuento List<{@link Descuento}>
     * @param descuentoFocusListener {@link FocusListener}
     * @param descuentoTextoFocusListener {@link FocusListener}
     * @return List<{@link DescuentoBean}>
     */
    private List<DescuentoBean> getDescuentos(List<Descuento> listaDescuento, final FocusListener descuentoFocusListener, final FocusListener descuentoTextoFocusListener) {
        // One bean is built per discount, in the input order. An empty list gives an empty result,
        // and a null list throws NullPointerException at size().
        List<DescuentoBean> listaDescuentoBean = new ArrayList<>();
        // The "n" is replaced with the configured number of decimals. With 2 decimals the pattern
        // becomes ([0-9]+\.[0-9]{1,2})|([0-9]+), which accepts "10" and "10.25" but not "10.255".
        String decimalRegex = "([0-9]+\\.[0-9]{1,n})|([0-9]+)";
        // The replace changes every "n" in the string, so the pattern text must contain no other
        // "n".
        decimalRegex = decimalRegex.replace("n", String.valueOf(ReceiptApplication.getInstance().getDecimalFormat().getDecimals()));
        // The format is read once per call, so all rows share the format current at that moment; a
        // later change of decimals only affects lists built after it.
        DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
        for (int i = 0; i < listaDescuento.size(); i++) {
            DescuentoWrapper descuento = new DescuentoWrapper();
            // The description is stored as the id and also fills the reason field, so the check
            // box text shown later is that description.
            descuento.setIdDescuento(listaDescuento.get(i).getDescripcion());
            // The amount goes through its String form and is parsed back below, then shown with
            // the application's DecimalFormat, so the field uses the configured decimals.
            descuento.setMontoDescuento(String.valueOf(listaDescuento.get(i).getMonto()));
            // This local shadows the form's descuentoField; inside the loop the name means the
            // row's amount field, and the new-discount field is reached only through
            // getDescuentoField().
            BITRoundTextField descuentoField = new BITRoundTextField(TASA);
            // The amount field is limited to 20 characters and the reason field below to 255,
            // through JTextFieldMaxProp.
            descuentoField.setDocument(new JTextFieldMaxProp(20));
            // The wrapper's string must be readable by Double.parseDouble; if it is not, a
            // NumberFormatException ends the call and no list is returned, even for rows already
            // built.
            double montoDescuento = Double.parseDouble(descuento.getMontoDescuento());
            // With a pattern such as "0.00", an amount of 10.5 is shown as "10.50", which the
            // decimal pattern above accepts.
            descuentoField.setText(decimalFormat.format(montoDescuento));
            descuentoField.addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
            // Validation is switched on after the pattern is added, so the field is checked
            // against the decimal rule from then on.
            descuentoField.setActivatedErrorsValidation(true);
            // The caller's focus listeners go on every amount and reason field, so one pair of
            // listeners serves all rows.
            descuentoField.addFocusListener(descuentoFocusListener);
            BITRoundTextField motivoDescuentoField = new BITRoundTextField(TEXTO);
            motivoDescuentoField.setDocument(new JTextFieldMaxProp(255));
            // The reason field starts with the description, the same text that labels the row's
            // check box in showDescuentos.
            motivoDescuentoField.setText(descuento.getIdDescuento());
            motivoDescuentoField.addBIRegex(new BIRegex(CARACTERES_REGEX_ERROR, CARACTERES_REGEX));
            motivoDescuentoField.setActivatedErrorsValidation(true);
            motivoDescuentoField.addFocusListener(descuentoTextoFocusListener);
            // The bean keeps the wrapper and both editable fields together, so the caller can read
            // a row's edited amount and reason from the same object.
            DescuentoBean descuentoBean = new DescuentoBean();
            descuentoBean.setDescuento(descuento);
            descuentoBean.setDescuentoField(descuentoField);
            descuentoBean.setMotivoDescuentoField(motivoDescuentoField);
            listaDescuentoBean.add(descuentoBean);
        }
        return listaDescuentoBean;
    }

    /**
     * Método para desplegar en pantalla los descuentos que se han definido como disponibles para un cierto negocio.
     *
     * @param descuentosEvent {@link ActionListener}
     * @param listaDescuentos
     */
    public void showDescuentos(final ActionListener descuentosEvent, List<DescuentoBean> listaDescuentos) {
        // The list panel is emptied before rebuilding, so calling this again replaces the rows
        // instead of adding to them.
        this.getListaDescuentosPanel().removeAll();
        // A null list throws NullPointerException, and an empty one leaves the panel with no rows.
        for (int i = 0; i < listaDescuentos.size(); i++) {
            // Each check box is labelled with the discount's id, and every box shares the single
            // action listener passed in.
            BICheckBox descuentoCheckBox = new BICheckBox(listaDescuentos.get(i).getDescuento().getIdDescuento());
            descuentoCheckBox.addActionListener(descuentosEvent);
            descuentoCheckBox.setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
            descuentoCheckBox.setBackground(Color.WHITE);
            descuentoCheckBox.setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);
            BIWhitePanel caPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            caPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
            // Each check box is fixed at 220 by 25, the same width as the add row, and follows an
            // empty spacer panel.
            caPanel.add(descuentoCheckBox, "width 220:220:220, height 25:25:25");
            this.getListaDescuentosPanel().add(caPanel, "wrap");
        }
        this.getListaDescuentosPanel().repaint();
        // The new-discount field is cleared each time the list is shown.
        this.getDescuentoField().setText("");
    }

    /**
     * Método para desmarcar todos los checkbox seleccionados.
     *
     * @param descuentosEvent {@link ActionListener}
     * @param listaDescuentos
     */
    public void clearDescuentos(final ActionListener descuentosEvent, List<DescuentoBean> listaDescuentos) {
        // Clearing works by rebuilding the rows, since new check boxes start unselected.
        showDescuentos(descuentosEvent, listaDescuentos);
    }

    /**
     * Método que sirve para configurar y establecer listeners.
     */
    public void initListeners() {
    }

    // Getters y Setters
    /**
     * @return the contenedorPanel
     */
    public BIWhitePanel getContenedorPanel() {
        return contenedorPanel;
    }

    /**
     * @param contenedorPanel the contenedorPanel to set
     */
    public void setContenedorPanel(BIWhitePanel contenedorPanel) {
        this.contenedorPanel = contenedorPanel;
    }

    /**
     * @return the descuentosPanel
     */
    public BIWhitePanel getDescuentosPanel() {
        return descuentosPanel;
    }

    /**
     * @param descuentosPanel the descuentosPanel to set
     */
    public void setDescuentosPanel(BIWhitePanel descuentosPanel) {
        this.descuentosPanel = descuentosPanel;
    }

    /**
     * @return the globalPanel
     */
    public BIWhitePanel getGlobalPanel() {
        return globalPanel;
    }

    /**
     * @param globalPanel the globalPanel to set
     */
    public void setGlobalPanel(BIWhitePanel globalPanel) {
        this.globalPanel = globalPanel;
    }

    /**
     * @return the csdCollapsiblePanel
     */
    public BITaskPaneComponent getCsdCollapsiblePanel() {
        return csdCollapsiblePanel;
    }

    /**
     * @param csdCollapsiblePanel the csdCollapsiblePanel to set
     */
    public void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
        this.csdCollapsiblePanel = csdCollapsiblePanel;
    }

    /**
     * @return the descuentoField
     */
    public BITextFieldBackground getDescuentoField() {
        return descuentoField;
    }

    /**
     * @param descuentoField the descuentoField to set
     */
    public void setDescuentoField(BITextFieldBackground descuentoField) {
        this.descuentoField = descuentoField;
    }

    /**
     * @return the agregarButton
     */
    public BIButton getAgregarButton() {
        return agregarButton;
    }

    /**
     * @param agregarButton the agregarButton to set
     */
    public void setAgregarButton(BIButton agregarButton) {
        this.agregarButton = agregarButton;
    }

    /**
     * @return the listaDescuentosPanel
     */
    public BIWhitePanel getListaDescuentosPanel() {
        return listaDescuentosPanel;
    }

    /**
     * @param listaDescuentosPanel the listaDescuentosPanel to set
     */
    public void setListaDescuentosPanel(BIWhitePanel listaDescuentosPanel) {
        this.listaDescuentosPanel = listaDescuentosPanel;
    }
}
