package com.bratanix.desktop.plugins.receipt;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PersonalizacionColumna;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.ui.CamposAdicionalesForm;
import com.bratanix.desktop.plugins.receipt.ui.ComplementoForm;
import com.bratanix.desktop.plugins.receipt.ui.ComprobanteForm;
import com.bratanix.desktop.plugins.receipt.ui.ConceptoForm;
import com.bratanix.desktop.plugins.receipt.ui.CondicionesDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.DescuentosForm;
import com.bratanix.desktop.plugins.receipt.ui.EtiquetaForm;
import com.bratanix.desktop.plugins.receipt.ui.FirmaForm;
import com.bratanix.desktop.plugins.receipt.ui.FormaDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.GirosForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosRetenidosForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosTrasladadosForm;
import com.bratanix.desktop.plugins.receipt.ui.LeyendaForm;
import com.bratanix.desktop.plugins.receipt.ui.MetodoDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.NominaForm;
import com.bratanix.desktop.plugins.receipt.ui.PersonalizacionForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.RegimenForm;
import com.bratanix.desktop.plugins.receipt.ui.RegistroPatronalForm;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.Impuesto;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.services.ConceptoService;
import com.bratanix.desktop.sdk.services.UnidadMedidaService;
import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Sets up the receipt editing screen. The constructor gathers the shared form instances and wires
 * their listeners once; setTitulo then reconfigures those same forms each time a receipt type is
 * chosen from the menu.
 */
public class ReceiptApplicationInit {
    
    private static final String WARNING_FACTURACION = BundleLanguage.getBundleMessage("joption.msg.warning.facturacion");
    private static final String MENU_NOTA_DE_CREDITO_LEYENDA = BundleLanguage.getBundleMessage("menu.nota.de.credito.leyenda");
    private static final String MENU_FACTURA_LEYENDA = BundleLanguage.getBundleMessage("menu.factura.leyenda");
    private static final String MENU_RECIBO_LEYENDA = BundleLanguage.getBundleMessage("menu.recibo.leyenda");
    private static final String SUBMENU_RECIBO_DE_DONATARIA = BundleLanguage.getBundleMessage("receiptform.submenu.recibo.de.donataria");
    private static final String SUBMENU_CARTA_PORTE = BundleLanguage.getBundleMessage("receiptform.submenu.carta.porte");
    private static final String SUBMENU_RECIBO_NOMINA = BundleLanguage.getBundleMessage("receiptform.submenu.recibo.nomina");
    private static final String WARNING_FACTURACION_MESSAGE = BundleLanguage.getBundleMessage("joption.msg.warning.facturacion.message");
    private static final String JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");
    private static final String FACTURA = BundleLanguage.getBundleMessage("receipt.application.init.factura");
    
    private ReceiptForm receiptForm;
    private FormaDePagoForm formaDePagoForm;
    private MetodoDePagoForm metodoDePagoForm;
    private CondicionesDePagoForm condicionesDePagoForm;
    private ConceptoForm conceptos;
    private ImpuestosTrasladadosForm impuestosTrasladadosForm;
    private ImpuestosRetenidosForm impuestosRetenidosForm;
    private ComprobanteForm comprobanteForm;
    private Impuesto impuesto;
    private List<ConceptoBean> listaConceptosCalculos;
    private ClienteService clienteService;
    private UnidadMedidaService unidadService;
    private ConceptoService conceptoService;
    private ComplementoForm complementoForm;
    private RegimenForm regimenForm;
    private RegistroPatronalForm registroPatronalForm;
    private NominaForm nominaForm;
    private ActionListener camposAdicionalesEvent;
    private ActionListener descuentosEvent;
    private ActionListener impuestoTrasladadoEvent;
    private ActionListener impuestoTrasladadoAplicaAEvent;
    private FocusListener impuestoTrasladadoField;
    private FocusListener descuentoFocusEvent;
    private FocusListener descuentoTextoFocusEvent;
    private ActionListener impuestoRetenidoEvent;
    private ActionListener impuestoRetenidoAplicaAEvent;
    private FocusListener impuestoRetenidoField;
    private ActionListener ivaRetCheckBox;
    private HashSet<String> listaRegimenes;
    private List<CampoAdicionalBean> listaCamposAdicionalesCatalogo;
    private List<CampoAdicionalBean> listaCamposAdicionales;
    private List<EtiquetaBean> listaEtiquetasCatalogo;
    private List<EtiquetaBean> listaEtiquetas;
    private List<LeyendaBean> listaLeyendasCatalogo;
    private List<LeyendaBean> listaLeyendas;
    private List<FirmaBean> listaFirmasCatalogo;
    private List<FirmaBean> listaFirmas;
    private List<DescuentoBean> listaDescuentosCatalogo;
    private List<DescuentoBean> listaDescuentos;
    private List<PersonalizacionColumna> listaColumnasCatalogo;
    private CamposAdicionalesForm camposAdicionalesForm;
    private EtiquetaForm etiquetaForm;
    private LeyendaForm leyendaForm;
    private FirmaForm firmaForm;
    private GirosForm girosForm;
    private DescuentosForm descuentosForm;
    private PersonalizacionForm personalizacionForm;
    private String branch;
    private int versionEsquemaSAT;
    private ConceptoBean conceptoActual;
    private HashMap<String, ImpuestoBean> trasladosFactura;
    private HashMap<String, ImpuestoBean> retencionesFactura;
    private String titulo;
    private String tipoComprobante;

    /**
     * Resets and reconfigures the receipt screen for the menu entry named by titulo. It also
     * decides tipoComprobante, notifies the session of it, and turns issuing and preview on or off
     * depending on the mandatory data.
     */
    public void setTitulo(String titulo) {
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        // Depends on the constructor having created listaRegimenes; if this runs first it fails
        // with a NullPointerException.
        listaRegimenes.clear();
        actualizaEsqumaSAT();
        
        // The folders are relative to the working directory. mkdir creates one level only, so
        // "Logo" must exist before the folder named after the issuer's RFC is created.
        File personalizacionesFolder = new File("Personalizaciones");
        if (!personalizacionesFolder.isDirectory()) {
            personalizacionesFolder.mkdir();
        }
        File logoFolder = new File("Logo");
        if (!logoFolder.isDirectory()) {
            logoFolder.mkdir();
        }
        File logoFolderRfcEmisor = new File("Logo/" + negocio.getDatosFiscales().getRfc());
        if (!logoFolderRfcEmisor.isDirectory()) {
            logoFolderRfcEmisor.mkdir();
        }
        // The form is cleared before the type is set, and the type defaults to "ingreso". Later
        // checks only override it, so a title that matches nothing stays "ingreso".
        clearReceiptForm();
        this.tipoComprobante = "ingreso";
        this.receiptForm.setTipoComprobante("ingreso");
        
        String subMenuNotaCredito = MENU_NOTA_DE_CREDITO_LEYENDA;
        subMenuNotaCredito = subMenuNotaCredito.trim();
        String tituloNotaCredito = titulo.trim();
        this.titulo = titulo;
        String lugarExpedicion = "";
        // Only the last branch's state and country are kept. Each branch overwrites
        // lugarExpedicion, and if there are no branches it stays "".
        for (Iterator it = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getSucursales().iterator(); it
                .hasNext();) {
            Sucursal x = (Sucursal) it.next();
            {
                String estado = "";
                if (x.getDireccion().getEstado() != null) {
                    estado = x.getDireccion().getEstado();
                }
                if (x.getDireccion().getPais() != null) {
                    estado = estado + ", " + x.getDireccion().getPais();
                }
                lugarExpedicion = estado;
            }
        }

        

        if ((titulo.equals(MENU_FACTURA_LEYENDA)) || (titulo.equals(MENU_RECIBO_LEYENDA))) {
            this.receiptForm.setTipoComprobante("ingreso");
        }
        // The credit note check compares trimmed strings exactly, while the donee, carta porte and
        // payroll checks compare trimmed text without regard to case.
        if (tituloNotaCredito.equals(subMenuNotaCredito)) {
            this.receiptForm.setTipoComprobante("egreso");
            this.tipoComprobante = "egreso";
        }

       
        this.conceptos.initGui(titulo, null);
        this.comprobanteForm.initGUI(titulo);

        String tituloReciboDonataria = SUBMENU_RECIBO_DE_DONATARIA.trim().toUpperCase();
        if (titulo.trim().toUpperCase().equals(tituloReciboDonataria)) {
            this.receiptForm.showDonatariaPanel(true);
            this.condicionesDePagoForm.getFacturaCreditoCheckbox().setEnabled(false);
        } else {
            this.receiptForm.showDonatariaPanel(false);
            this.condicionesDePagoForm.getFacturaCreditoCheckbox().setEnabled(true);
        }

        String tituloCartaPorte = SUBMENU_CARTA_PORTE.trim().toUpperCase();

        // Carta porte forces "traslado"; the payroll check after it can still change the type to
        // "egreso".
        if (titulo.trim().toUpperCase().equals(tituloCartaPorte)) {
            this.receiptForm.setTipoComprobante("traslado");
            this.receiptForm.showCartaPortePanel(true);
            this.tipoComprobante = "traslado";
        } else {
            this.receiptForm.showCartaPortePanel(false);
        }

        String tituloReciboNomina = SUBMENU_RECIBO_NOMINA.trim().toUpperCase();
        if (titulo.trim().toUpperCase().equals(tituloReciboNomina)) {
            this.receiptForm.setTipoComprobante("egreso");
            this.receiptForm.showReciboNominaPanel(true);
            this.tipoComprobante = "egreso";
        } else {
            this.receiptForm.showReciboNominaPanel(false);
        }
        // Listeners are notified only after every title check has run, so they receive the final
        // type.
        ReceiptApplication.getStaticApplicationProxy().getSession().fireTypeOfReceiptChange(this.tipoComprobante);
        // An empty string means the mandatory data is complete. Any text blocks issuing and
        // preview until setTitulo runs again with the data complete.
        String error = getMandatoryInfo();
        if (!error.isEmpty()) {
            String errorUri = error;
            String msgError2 = "";
            if (error.contains("https://")) {
                msgError2 = "De acuerdo a lo establecido en la regla I.2.7.2.1, publicada en el Diario Oficial de la Federación \n" + "en la Resolución Miscelánea Fiscal para 2013. Todos los contribuyentes deberán firmar con su \n" + "FIEL, la Carta Manifiesto referente a la conformidad de la entrega al SAT de los comprobantes \n" + "fiscales que certificamos como PAC. \n\n";

                msgError2 = msgError2 + "Será redireccionado para firmar el manifiesto. En caso contrario cierre este mensaje presione \n" + "'CTRL + V' en la barra de dirección de su navegador.";
            }
            this.receiptForm.getEmiteFacturaButton().setEnabled(false);
            this.receiptForm.getVistaPreviaButton().setEnabled(false);

            String msgError = WARNING_FACTURACION + "\n" + " \n";
            if (error.contains("https://")) {
                // Message type 2 is JOptionPane.WARNING_MESSAGE.
                JOptionPane.showMessageDialog(null, msgError + WARNING_FACTURACION_MESSAGE + " \n" + msgError2, JOPTION_MSG_WARNING, 2);
            } else {
                JOptionPane.showMessageDialog(null, msgError + WARNING_FACTURACION_MESSAGE + " \n" + msgError2 + error, JOPTION_MSG_WARNING, 2);
            }
            if (error.contains("https://")) {
                try {
                    if (Desktop.isDesktopSupported()) {
                        URI uri = new URI(errorUri);
                        Desktop desktop = Desktop.getDesktop();
                        desktop.browse(uri);

                        StringSelection stringSelection = new StringSelection(errorUri);
                        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                        clipboard.setContents(stringSelection, null);
                    }
                } catch (Exception ex) {
                }
            }
        } else {
            this.receiptForm.getEmiteFacturaButton().setEnabled(true);
            this.receiptForm.getVistaPreviaButton().setEnabled(true);
        }
        // The issuing place from the series' branch replaces the one from the branch loop. Its
        // preference order is municipio and estado together, then either one alone, then only
        // pais.
        Serie serie = ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(this.tipoComprobante);
        String estado = "";
        String pais = "";
        String municipio = "";
        try {
            estado = serie.getSucursal().getDireccion().getEstado();
            pais = serie.getSucursal().getDireccion().getPais();
            municipio = serie.getSucursal().getDireccion().getMunicipio();
            if ((municipio.isEmpty()) && (!estado.isEmpty())) {
                lugarExpedicion = estado;
            } else if ((municipio.isEmpty()) && (estado.isEmpty())) {
                lugarExpedicion = pais;
            } else if ((!municipio.isEmpty()) && (estado.isEmpty())) {
                lugarExpedicion = municipio;
            } else {
                lugarExpedicion = municipio + ", " + estado;
            }
        } catch (NullPointerException e) {
        }

        this.receiptForm.setTitulo(titulo, lugarExpedicion);

        // Unlike the checks above, this mapping compares exact trimmed text, so a title differing
        // only in case from a submenu entry gets an empty category. When several entries match,
        // the last one in order wins.
        String categoriaPersonalizacion = "";
        if (titulo.equals(MENU_FACTURA_LEYENDA)) {
            categoriaPersonalizacion = "factura";
        }
        if (titulo.trim().equals(MENU_FACTURA_LEYENDA)) {
            categoriaPersonalizacion = "factura";
        }
        if (titulo.trim().equals(MENU_RECIBO_LEYENDA)) {
            categoriaPersonalizacion = "recibo";
        }
        if (titulo.trim().equals(MENU_NOTA_DE_CREDITO_LEYENDA)) {
            categoriaPersonalizacion = "nota de credito";
        }
        if (titulo.trim().equals(SUBMENU_RECIBO_DE_DONATARIA)) {
            categoriaPersonalizacion = "recibo donataria";
        }
        if (titulo.trim().equals(SUBMENU_CARTA_PORTE)) {
            categoriaPersonalizacion = "carta porte";
        }
        if (titulo.trim().equals(SUBMENU_RECIBO_NOMINA)) {
            categoriaPersonalizacion = "recibo de nómina";
        }
        this.personalizacionForm.getInitPersonalizaciones(categoriaPersonalizacion);
        this.receiptForm.updateDecimals();
        this.comprobanteForm.initMonedas();
        // The payment form is rebuilt with the schema version worked out in the constructor, so a
        // schema change in the session shows up only after actualizaEsqumaSAT has run.
        this.formaDePagoForm.initFormaDePago(this.versionEsquemaSAT, 0);
        // The part, property account and customs checkboxes are unchecked and re-enabled on every
        // type change, so settings from the previous receipt do not carry over.
        this.conceptos.getParteCheckBox().setSelected(false);
        this.conceptos.getCuentaPredialCheckBox().setSelected(false);
        this.conceptos.getInformacionAduaneraCheckBox().setSelected(false);
        this.conceptos.getParteCheckBox().setEnabled(true);
        this.conceptos.getCuentaPredialCheckBox().setEnabled(true);
        this.conceptos.getInformacionAduaneraCheckBox().setEnabled(true);
    }


  /**
   * The régimen list is loaded only when the issuer has a non-empty RFC; otherwise the form is
   * left as it was.
   */
  public void setRegimenFiscal()
  {
    Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
    if ((negocio.getDatosFiscales().getRfc() != null) && (!negocio.getDatosFiscales().getRfc().isEmpty())) {
      this.regimenForm.setPersona(negocio.getDatosFiscales().getRfc());
      this.regimenForm.getListaRegimenFiscal();
    }
  }

    /**
     * The schema version is stored as the decimal version times ten: "CFDI2011 V3.2" gives 32 and
     * "CFD2010 V2.2" gives 22. Any other value, or a null schema, leaves it at 0. It must be set
     * before the forms that receive it are requested.
     */
    public ReceiptApplicationInit() {
        int permiso = 1;
        ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        String esquema32 = "CFDI2011 V3.2";
        ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        String esquema22 = "CFD2010 V2.2";
        String version;
        // Both checks read the same schema string and it can equal at most one of them, so at most
        // one assignment runs.
        if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT() != null) {
            if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals(esquema32)) {
                version = "3.2";
                double ver = Double.parseDouble(version);
                ver *= 10.0D;
                this.versionEsquemaSAT = ((int) ver);
            }
            if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals(esquema22)) {
                version = "2.2";
                double ver = Double.parseDouble(version);
                ver *= 10.0D;
                this.versionEsquemaSAT = ((int) ver);
            }
        }
        Negocio negocio2 = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        this.trasladosFactura = new HashMap<>();
        this.retencionesFactura = new HashMap<>();
        this.clienteService = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
        this.unidadService = ReceiptApplication.getStaticPersistenceProxy().getUnidadMedidaService();
        this.conceptoService = ReceiptApplication.getStaticPersistenceProxy().getConceptoService();
       
        this.listaConceptosCalculos = new ArrayList();
        this.impuesto = new Impuesto();
     
        this.receiptForm = ReceiptForm.getReceiptFormInstance(this.versionEsquemaSAT, permiso);
        this.conceptos = ConceptoForm.getConceptoFormInstance();

        this.formaDePagoForm = FormaDePagoForm.getFormaDePagoFormFormInstance(this.versionEsquemaSAT, permiso);
        this.metodoDePagoForm = MetodoDePagoForm.getMetodoDePagoFormFormInstance(this.versionEsquemaSAT, permiso);
        this.impuestosTrasladadosForm = ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance();
        this.impuestosRetenidosForm = ImpuestosRetenidosForm.getImpuestosRetenidosFormInstance();
        this.comprobanteForm = ComprobanteForm.getComprobanteFormInstance();
        this.condicionesDePagoForm = CondicionesDePagoForm.getCondicionesDePagoFormInstance();
        this.complementoForm = ComplementoForm.getComplementoFormIntance();
        // The régimen form is created with the issuer's RFC from the session business; the RFC can
        // be null here and is passed along unchecked.
        this.regimenForm = RegimenForm.getRegimenFormInstance(negocio2.getDatosFiscales().getRfc());
        this.registroPatronalForm = RegistroPatronalForm.getRegistroPatronalFormInstance();
        this.nominaForm = NominaForm.getNominaInstance(0, 0);
 this.branch = ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().toString();
 
 this.camposAdicionalesForm = CamposAdicionalesForm.getCamposAdicionalesFormInstance();
 this.etiquetaForm = EtiquetaForm.getEtiquetaFormInstance();
 this.leyendaForm = LeyendaForm.getLeyendaFormInstance();
 this.firmaForm = FirmaForm.getFirmaFormInstance();
 this.descuentosForm = DescuentosForm.getDescuentosFormInstance();
 this.girosForm = new GirosForm();
 this.personalizacionForm = PersonalizacionForm.getPersonalizacionFormInstance(FACTURA);
 
 
 // Listeners have to exist before the tax, discount and additional field forms below are
 // initialised, because those calls take the listener fields as arguments; before this call those
 // fields are still null.
 initListeners();
 
 this.regimenForm.getListaRegimenFiscal();
 // The set starts empty and this same instance is handed to the form, so setTitulo clearing it
 // later affects what the form was given.
 this.listaRegimenes = new HashSet<>();
 this.receiptForm.showRegimenes(this.listaRegimenes);
 
 
 // Local taxes depend on the selected giro of a GirosForm created a few lines above, so they
 // reflect its initial selection.
 this.impuestosTrasladadosForm.initImpuestosLocales(this.girosForm.getGiroSeleccionado(), negocio2, this.impuestoTrasladadoEvent, this.impuestoTrasladadoAplicaAEvent, this.impuestoTrasladadoField);
 this.impuestosRetenidosForm.initImpuestosFederales(this.impuestoRetenidoAplicaAEvent, this.ivaRetCheckBox, this.impuestoRetenidoField, this.impuestoRetenidoEvent);
 this.impuestosRetenidosForm.initImpuestosLocales(this.girosForm.getGiroSeleccionado(), negocio2, this.impuestoRetenidoAplicaAEvent, this.impuestoRetenidoField, this.impuestoRetenidoEvent);

 this.listaCamposAdicionales = new ArrayList();
 this.listaEtiquetas = new ArrayList();
 this.listaLeyendas = new ArrayList();
 this.listaFirmas = new ArrayList();
 this.listaDescuentosCatalogo = this.descuentosForm.getDescuentoDefault(this.descuentoFocusEvent, this.descuentoTextoFocusEvent);
 this.listaDescuentos = new ArrayList();
 this.listaColumnasCatalogo = new ArrayList();
 this.listaEtiquetasCatalogo = this.etiquetaForm.getEtiquetaDefault();
 this.listaLeyendasCatalogo = this.leyendaForm.getLeyendaDefault();
 this.listaFirmasCatalogo = this.firmaForm.getFirmaDefault();
 
 this.descuentosForm.showDescuentos(this.descuentosEvent, this.listaDescuentosCatalogo);
 // The current concept starts with empty tax maps and zero discount so later calculations have no
 // null maps to deal with.
 this.conceptoActual = new ConceptoBean();
 this.conceptoActual.setTraslados(new HashMap());
 this.conceptoActual.setRetenciones(new HashMap());
 this.conceptoActual.setDescuentos(0.0);
 
 this.listaCamposAdicionalesCatalogo = this.camposAdicionalesForm.getCampoAdicionalDefault();
 this.camposAdicionalesForm.showCamposAdicionales(this.camposAdicionalesEvent, this.listaCamposAdicionalesCatalogo);
 this.receiptForm.setUnidadConceptoCombo(ReceiptApplication.getStaticPersistenceProxy().getUnidadMedidaService().getAll());
}
}
