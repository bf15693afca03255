/*
 * Builds a single shared, collapsible signature panel with an entry field and an add button above
 * a list of checkboxes, and turns signature records into FirmaBean entries for the caller. Records
 * come from FirmaService (defaults plus the session's business, or by giro) or from a
 * personalization's links, and all of them go through getFirmas. That method copies each record
 * into a PDF-bean Firma, turning null fields into "", and builds four round text fields for it.
 * showFirmas then renders the beans as checkboxes wired to a listener the caller passes in. The
 * constructor must run initObjects before the other init steps, because they read the components
 * it creates.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionFirma;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.sdk.services.FirmaService;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.miginfocom.swing.MigLayout;

public class FirmaForm extends BIWhitePanel {

    private static final long serialVersionUID = 2383775674164602323L;

    /**
     * These labels are resolved through BundleLanguage once, when the class is initialised, so
     * they keep the text of the language active at that moment.
     */
    private static final String AGREGAR = BundleLanguage
            .getBundleMessage("regimen.agregar.leyenda");
    private static final String TITLE = BundleLanguage.getBundleMessage("RPFirTitle");
    private static final String MESSAGE = BundleLanguage
            .getBundleMessage("RPFirMessage");
    private static final String TITULO = BundleLanguage.getBundleMessage("firma.titulo.leyenda");
    private static final String AREA = BundleLanguage.getBundleMessage("firma.area.leyenda");
    private static final String NOMBRE = BundleLanguage.getBundleMessage("firma.nombre.leyenda");
    private static final String PUESTO = BundleLanguage.getBundleMessage("firma.puesto.leyenda");
    private static final String FIRMAS = BundleLanguage.getBundleMessage("firma.leyenda");
    private static final String NUEVA_FIRMA = BundleLanguage.getBundleMessage("firma.nueva.firma.leyenda");

    // Global Panels
    private BIWhitePanel firmasPanel;
    private BIWhitePanel globalPanel;

    // Firmas Panel
    private BITaskPaneComponent csdCollapsiblePanel;

    // Campos Adicionales Panel
    private BIWhitePanel contenedorPanel;
    /**
     * The entry field is shown beside the add button in the first row built by createGUI;
     * initProperties gives it the NUEVA_FIRMA description.
     */
    private BITextFieldBackground firmaField;
    private BIButton agregarButton;
    /**
     * Holds one row per checkbox; showFirmas empties and refills it on every call, and createGUI
     * places it under the add row.
     */
    private BIWhitePanel listaFirmasPanel;

    // Servicio
    private FirmaService firmaService;

    /**
     * Lazily created shared instance; the null check and creation are not synchronized, so the
     * first call must come from a single thread such as the Swing event thread.
     */
    private static FirmaForm camposFirmaInstance = null;

    public static FirmaForm getFirmaFormInstance() {
        if (camposFirmaInstance == null) {
            camposFirmaInstance = new FirmaForm();
        }
        return camposFirmaInstance;
    }

    /**
     * The order matters: initProperties and createGUI dereference the panels, field and button
     * that initObjects creates, so calling them earlier throws NullPointerException.
     */
    private FirmaForm() {
        initObjects();
        initProperties();
        createGUI(true);
        initListeners();
    }

    private void initObjects() {
        setCsdCollapsiblePanel(new BITaskPaneComponent(198));

        setFirmasPanel(new BIWhitePanel(
                new MigLayout("insets 0 0 0 0")));
        setGlobalPanel(new BIWhitePanel(
                new MigLayout("insets 0 0 0 0")));

        setContenedorPanel(new BIWhitePanel(
                new MigLayout("insets 0 0 0 0")));
        setFirmaField(new BITextFieldBackground());
        setAgregarButton(new BIButton(AGREGAR));
        // The title and message are set on the button before the BIDetailsWindow is built around
        // it; no reference to that window is kept in this class.
        getAgregarButton().setInformation(TITLE, MESSAGE);
        new BIDetailsWindow(getAgregarButton());
        setListaFirmasPanel(new BIWhitePanel(
                new MigLayout("insets 0 0 0 0")));

        // The service is read once from the static persistence proxy, so ReceiptApplication must
        // have that proxy available before the first getFirmaFormInstance call; setFirmaService
        // can replace it later.
        firmaService = ReceiptApplication.getStaticPersistenceProxy().getFirmaService();
    }

    public void initProperties() {
        getCsdCollapsiblePanel().setBackground(Color.WHITE);
        getCsdCollapsiblePanel().getTaskLabel().setBackground(Color.WHITE);
        getCsdCollapsiblePanel().getTaskLabel().setForeground(Color.BLACK);
        getCsdCollapsiblePanel().setTitlePaneBackground(Color.WHITE);
        getCsdCollapsiblePanel().getTaskLabel().setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT);
        getCsdCollapsiblePanel().getTaskLabel().setText(FIRMAS);
        getFirmaField().setFieldDescription(NUEVA_FIRMA);
    }

    /**
     * Lays out the add row: a spacer panel, the 120x20 field, another spacer and the 50x20 button,
     * all in a 220-wide row. The signature list wraps below that row, the pair goes into the task
     * pane, and the task pane is added to this panel with the "east" constraint. Calling it a
     * second time appends another add row to firmasPanel.
     */
    public void createGUI(boolean parte) {
        BIWhitePanel agregarCampoAdicionalPanel = new BIWhitePanel(
                new MigLayout("insets 0 0 0 0"));

        // Agregar a Panel Contenedor padre
        agregarCampoAdicionalPanel.add(new BIWhitePanel(new MigLayout(
                "insets 0 0 0 0")));
        agregarCampoAdicionalPanel.add(getFirmaField(), "width 120:120:120, height 20:20:20");
        agregarCampoAdicionalPanel.add(new BIWhitePanel(new MigLayout(
                "insets 0 0 0 0")));
        agregarCampoAdicionalPanel.add(getAgregarButton(),"width 50:50:50, height 20:20:20");

        // Panel de margen
        BIWhitePanel espPanel30 = new BIWhitePanel(new MigLayout(
                "insets 0 0 0 0"));
        espPanel30.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")),"height 10:10:10");

        // Agregar al panel de firmas y al taskpane
        getFirmasPanel().add(agregarCampoAdicionalPanel, "width 220:220:220, wrap");
        getFirmasPanel().add(getListaFirmasPanel(), "wrap");

        getCsdCollapsiblePanel().addToShowPane(getFirmasPanel());

        getGlobalPanel().add(getCsdCollapsiblePanel());
        add(getGlobalPanel(), "east");
    }

    /* paso necesario obtener los datos desde la BD */
    public List<FirmaBean> getFirmaDefault() {

        // The business comes from the current application session, so a session must exist when
        // this is called.
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

        List<Firma> listaFirmaDefault = firmaService.getAllDefault();
        List<Firma> listaFirmaNegocio = firmaService.getByNegocio(negocio);
        // The business signatures are appended to the list the service returned for defaults, so
        // defaults come first and nothing is de-duplicated. For example, 2 defaults and 3 business
        // signatures give 5 beans in that order.
        listaFirmaDefault.addAll(listaFirmaNegocio);

        return getFirmas(listaFirmaDefault);

    }

    /**
     * The giro is handed straight to the service, and the result is converted like every other
     * source.
     */
    public List<FirmaBean> getFirmaGiro(Giro giro) {
        List<Firma> listaFirmaGiro = firmaService.getByGiro(giro);

        return getFirmas(listaFirmaGiro);
    }

    public List<FirmaBean> getFirmaPersonalizacion(Personalizacion personalizacion) {
        PersonalizacionFirma campoExtraComprobante;
        List<Firma> listaFirmaPersonalizacion = new ArrayList<>();
        // A null personalization yields an empty list, and getFirmas then returns an empty bean
        // list.
        if (personalizacion != null) {
            for (Iterator it = personalizacion.getFirmas().iterator(); it.hasNext();) {
                // The raw iterator means each element is cast at run time, so anything that is not
                // a PersonalizacionFirma fails here with ClassCastException. A link whose getFirma
                // is null is added as null and makes getFirmas throw NullPointerException.
                campoExtraComprobante = (PersonalizacionFirma) it.next();
                listaFirmaPersonalizacion.add(campoExtraComprobante.getFirma());

            }

        }

        return getFirmas(listaFirmaPersonalizacion);
    }

    /**
     * Este método sirve para convertir una lista de Firmas en una lista de FirmaBean con sus campos de texto
     * @param listaFirmas una lista de Firmas source
     * @return Una lista de FirmaBean con los campos de texto inicializados
     */
    public List<FirmaBean> getFirmas(List<Firma> listaFirmas) {
        // A null list throws NullPointerException at size(), and an empty list returns an empty
        // result. Otherwise there is exactly one bean per input record, in input order.
        List<FirmaBean> listaFirmaBean = new ArrayList<>();

        //Se crean los elementos para la lista de FirmaBean
        for (int i = 0; i < listaFirmas.size(); i++) {
            // This is the PDF-bean Firma, fully qualified because the domain Firma is imported. It
            // receives copies of the domain fields, with every null replaced by "" so the isEmpty
            // checks below cannot fail.
            com.elrorex.pdf.beans.Firma firma = new com.elrorex.pdf.beans.Firma();

            //Identificador de la firma
            if (listaFirmas.get(i).getIdentificador() != null) {
                firma.setIdFirma(listaFirmas.get(i).getIdentificador());
            } else {
                firma.setIdFirma("");
            }
            //Area
            if (listaFirmas.get(i).getArea() != null) {
                firma.setArea(listaFirmas.get(i).getArea());
            } else {
                firma.setArea("");
            }
            //Nombre
            if (listaFirmas.get(i).getNombre() != null) {
                firma.setNombre(listaFirmas.get(i).getNombre());
            } else {
                firma.setNombre("");
            }
            //Puesto
            if (listaFirmas.get(i).getPuesto() != null) {
                firma.setPuesto(listaFirmas.get(i).getPuesto());
            } else {
                firma.setPuesto("");
            }
            //Titulo
            if (listaFirmas.get(i).getTitulo() != null) {
                firma.setTitulo(listaFirmas.get(i).getTitulo());
            } else {
                firma.setTitulo("");
            }

            //Se inicializan los JTextfield con las propiedades de la firma
            BITRoundTextField tituloFirmaField;
            // An empty title selects the label-plus-id constructor argument: for id "7" the field
            // is constructed with TITULO + " 7". A non-empty title is passed as is.
            if (firma.getTitulo().isEmpty()) {
                tituloFirmaField = new BITRoundTextField(TITULO + " " + firma.getIdFirma());
            } else {
                tituloFirmaField = new BITRoundTextField(firma.getTitulo());
            }
            // The document is replaced before setText, so the text goes through the
            // JTextFieldMaxProp document. After this the field's text is the stored title, which
            // is empty when there is none, whatever the constructor received.
            tituloFirmaField.setDocument(new JTextFieldMaxProp(255));
            tituloFirmaField.setText(firma.getTitulo());
            
            BITRoundTextField areaFirmaField;
            // Same pattern as the title: the AREA label plus the id when the area is empty, then a
            // new document and the stored value as text.
            if (firma.getArea().isEmpty()) {
                areaFirmaField = new BITRoundTextField(AREA + " " + firma.getIdFirma());
            } else {
                areaFirmaField = new BITRoundTextField(firma.getArea());
            }
            areaFirmaField.setDocument(new JTextFieldMaxProp(255));
            areaFirmaField.setText(firma.getArea());
            
            BITRoundTextField nombreFirmaField;
            // Same pattern for the name, with the NOMBRE label used when the name is empty.
            if (firma.getNombre().isEmpty()) {
                nombreFirmaField = new BITRoundTextField(NOMBRE + " " + firma.getIdFirma());
            } else {
                nombreFirmaField = new BITRoundTextField(firma.getNombre());
            }
            nombreFirmaField.setDocument(new JTextFieldMaxProp(255));
            nombreFirmaField.setText(firma.getNombre());
            
            BITRoundTextField puestoFirmaField;
            // Same pattern for the position, with the PUESTO label used when the position is
            // empty.
            if (firma.getPuesto().isEmpty()) {
                puestoFirmaField = new BITRoundTextField(PUESTO + " " + firma.getIdFirma());
            } else {
                puestoFirmaField = new BITRoundTextField(firma.getPuesto());
            }
            puestoFirmaField.setDocument(new JTextFieldMaxProp(255));
            puestoFirmaField.setText(firma.getPuesto());
            
            //Una vez incializado el Object Firma y creados los campos de texto se crean los FirmaBeans
            FirmaBean firmaBean = new FirmaBean();
            // The bean keeps the copied values in firma and the editable fields separately; edits
            // typed into the fields are not written back into firma here.
            firmaBean.setFirma(firma);
            firmaBean.setAreaFirmaField(areaFirmaField);
            firmaBean.setNombreFirmaField(nombreFirmaField);
            firmaBean.setPuestoFirmaField(puestoFirmaField);
            firmaBean.setTituloFirmaField(tituloFirmaField);
            
            //Se añade el elemento a la coleccion
            listaFirmaBean.add(firmaBean);
        }

        return listaFirmaBean;
    }

    /**
     * Muestra una casilla por cada firma de la lista, con el identificador de la firma como texto.
     * @param firmaEvent listener que se agrega a cada casilla
     * @param listaFirmas firmas a mostrar
     */
    public void showFirmas(ActionListener firmaEvent, List<FirmaBean> listaFirmas) {
        // Previous checkboxes are always removed, so calling this with null leaves the list empty.
        // The panel is laid out and repainted below in either case.
        getListaFirmasPanel().removeAll();

        if (listaFirmas != null) {
            for (int i = 0; i < listaFirmas.size(); i++) {

                // Each checkbox shows only the id, so a record with no identifier gets a blank
                // box. All boxes share the same listener, which must use the event source to tell
                // them apart.
                BICheckBox leyendaCheckBox = new BICheckBox(listaFirmas.get(i).getFirma().getIdFirma());
                leyendaCheckBox.addActionListener(firmaEvent);
                leyendaCheckBox.setForeground(ReceiptConstants.ADITIONAL_TEXT_FOREGROUND);
                leyendaCheckBox.setBackground(Color.WHITE);
                leyendaCheckBox.setFont(ReceiptConstants.GENERIC_TEXT_FONT_RADIO_CONFIGURACION);

                BIWhitePanel caPanel = new BIWhitePanel(new MigLayout(
                        "insets 0 0 0 0"));
                caPanel.add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")));
                // Each row is a spacer panel followed by a 220x25 checkbox, wrapped so that the
                // boxes stack vertically.
                caPanel.add(leyendaCheckBox, "width 220:220:220, height 25:25:25");

                getListaFirmasPanel().add(caPanel, "wrap");
            }
        }

        // The panel's children changed after it may already be on screen, so it is revalidated to
        // lay out the new rows and repainted to remove the old ones.
        getListaFirmasPanel().revalidate();
        getListaFirmasPanel().repaint();
    }

    public void clearFirmas(ActionListener firmasEvent, List<FirmaBean> listaFirmas) {
        // Has the same effect as showFirmas with the same arguments; passing null leaves the list
        // empty.
        showFirmas(firmasEvent, listaFirmas);
    }

    public void initListeners() {
    }

    public BITaskPaneComponent getCsdCollapsiblePanel() {
        return csdCollapsiblePanel;
    }

    public void setCsdCollapsiblePanel(
            BITaskPaneComponent csdCollapsiblePanel) {
        this.csdCollapsiblePanel = csdCollapsiblePanel;
    }

    public BIWhitePanel getGlobalPanel() {
        return globalPanel;
    }

    public void setGlobalPanel(BIWhitePanel globalPanel) {
        this.globalPanel = globalPanel;
    }

    public BIWhitePanel getContenedorPanel() {
        return contenedorPanel;
    }

    public void setContenedorPanel(BIWhitePanel contenedorPanel) {
        this.contenedorPanel = contenedorPanel;
    }

    public BIButton getAgregarButton() {
        return agregarButton;
    }

    public void setAgregarButton(BIButton agregarButton) {
        this.agregarButton = agregarButton;
    }

    public BIWhitePanel getFirmasPanel() {
        return firmasPanel;
    }

    public void setFirmasPanel(BIWhitePanel firmasPanel) {
        this.firmasPanel = firmasPanel;
    }

    public BITextFieldBackground getFirmaField() {
        return firmaField;
    }

    public void setFirmaField(BITextFieldBackground firmaField) {
        this.firmaField = firmaField;
    }

    public BIWhitePanel getListaFirmasPanel() {
        return listaFirmasPanel;
    }

    public void setListaFirmasPanel(BIWhitePanel listaFirmasPanel) {
        this.listaFirmasPanel = listaFirmasPanel;
    }

    /**
     * @return the firmaService
     */
    public FirmaService getFirmaService() {
        return firmaService;
    }

    /**
     * @param firmaService the firmaService to set
     */
    public void setFirmaService(FirmaService firmaService) {
        // The replacement service is the one used by the next getFirmaDefault or getFirmaGiro
        // call; beans built earlier are unaffected.
        this.firmaService = firmaService;
    }

}
