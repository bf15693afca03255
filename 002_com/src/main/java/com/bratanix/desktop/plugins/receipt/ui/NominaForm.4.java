package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptFormUtils;
import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLFacturaV3;
import com.bratanix.desktop.sdk.constants.NominaConstantes;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.utils.config.BIPopUpOptionsBean;
import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.OtrosPagosBean;
import com.elrorex.pdf.beans.PercepcionesBean;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

public class NominaForm extends BIWhitePanel {

    private static final String TIPO_REGIMEN = BundleLanguage.getBundleMessage("receipt.nomina.tipo.regimen");
    private static final String FACTURA_PARTES_VER_ACEPTAR = BundleLanguage
            .getBundleMessage("factura.partes.ver.aceptar");
    private static final String FACTURA_PARTES_VER_CANCELAR = BundleLanguage
            .getBundleMessage("factura.partes.ver.cancelar");
    private static final String NOMINA_JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");
    private static final String ELIMINAR_INFORMACION_FACTURA = BundleLanguage
            .getBundleMessage("joption.msg.factura.eliminar.informacion");
    private static final String LIMPIAR_FACTURA = BundleLanguage.getBundleMessage("factura.limpiar.leyenda");
    private static final String JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");

    private static final String RECIBO_DE_NOMINA = BundleLanguage.getBundleMessage("nomina.recibo.nomina");
    private static final String NOMINA_JOPTION_MSG_WARNING_TIPO_NOMINA = BundleLanguage
            .getBundleMessage("nomina.warning.tipo.nomina");

    private static final String FACTURA_FECHA = BundleLanguage.getBundleMessage("joption.msg.factura.fecha");
    private static final String FACTURA_GENERAR = BundleLanguage.getBundleMessage("joption.msg.factura.generar");
    private static final String REGIMEN_UTILIZADO = BundleLanguage.getBundleMessage("regimen.utilizado.factura");
    private static final String FACTURA = BundleLanguage.getBundleMessage("joption.msg.factura");
    private static final String JOPTION_MSG_WARNING_CONFIGURACION_CORREO = BundleLanguage
            .getBundleMessage("joption.msg.warning.configuracion.correo");
    private static final String JOPTION_MSG_WARNING_CORREO_RECEPTOR = BundleLanguage
            .getBundleMessage("joption.msg.warning.correo.receptor");

    private FocusListener textoPersonalizadoListener;

    private ActionListener camposAdicionalesEvent;
    private List<CampoAdicionalBean> listaCamposAdicionalesCatalogo = new ArrayList<>();
    private List<CampoAdicionalBean> listaCamposAdicionales = new ArrayList<>();

    private ActionListener etiquetasEvent;
    private List<EtiquetaBean> listaEtiquetasCatalogo = new ArrayList<>();
    private List<EtiquetaBean> listaEtiquetas = new ArrayList<>();

    private ActionListener leyendasEvent;
    private List<LeyendaBean> listaLeyendasCatalogo = new ArrayList<>();
    private List<LeyendaBean> listaLeyendas = new ArrayList<>();

    private ActionListener firmasEvent;
    private List<FirmaBean> listaFirmasCatalogo = new ArrayList<>();
    private List<FirmaBean> listaFirmas = new ArrayList<>();

    private String correoDestino;

    /**
     * This method initializes listeners.
     */
    private void initListeners() {
        getRfcField().addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                String rfc = getRfcField().getText();
                String razonSocial = getRazonSocialField().getText().trim();
                if (rfc.length() == 13 && razonSocial.isEmpty()) {
                    getCliente();
                }
            }
        });

        getRfcField().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                validaRfc();
                Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
                ClienteService clienteService = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
                if (e.getKeyCode() == KeyEvent.VK_F1 || e.getKeyCode() == KeyEvent.VK_DOWN
                        || e.getKeyCode() == KeyEvent.VK_UP) {
                    String rfc = ReceiptFormUtils.getUTF8String(getRfcField().getText().trim());
                    ArrayList<Object> listaRfc = null;

                    if (ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim()
                            .equals(RECIBO_DE_NOMINA)) {
                        listaRfc = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoNominaService()
                                .getEmpleadosByRFCLike(rfc, negocio);
                    } else {
                        listaRfc = clienteService.getClientesByRFCLike(rfc, negocio);
                    }
                    getRfcField().getFilteredList().showSuggestedList(e, listaRfc);
                } else {
                    getRfcField().getFilteredList().getFilterPopUp().setVisible(false);
                }
            }
        });

        getRfcField().getFilteredList().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                validaRfc();
                if (e.getKeyCode() == KeyEvent.VK_ENTER
                        && getRfcField().getFilteredList().getSelectedValue() != null) {
                    String texto = ReceiptFormUtils.getUTF8String(getRfcField().getText().trim());

                    if (e.getKeyCode() == KeyEvent.VK_ENTER || texto.length() == 13) {
                        getCliente();
                    }
                }
            }
        });

        getRfcField().getFilteredList().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.getButton() == MouseEvent.BUTTON1) {
                    String texto = getRfcField().getText();
                    if (texto.length() == 13) {
                        if (!ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim()
                                .equals(RECIBO_DE_NOMINA)) {
                            getCliente();
                        }
                    }
                }
            }
        });

        getCurp().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                getCurp().isValidateComponent();
            }
        });

        getNumDiasPagados().addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                getNumDiasPagados().isValidateComponent();
            }
        });

        getNumDiasPagados().addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {
                String texto = getNumDiasPagados().getText();
                if (!getNumDiasPagados().getText().isEmpty()) {
                    try {
                        texto = ReceiptConstants.formatoNumDiasPagados.format(Double.parseDouble(texto));
                        getNumDiasPagados().setText(texto);
                        getNumDiasPagados().setActivateErrorsValidation(false);
                        getNumDiasPagados().isValidateComponent();
                        getNumDiasPagados().setActivateErrorsValidation(true);
                        getNumDiasPagados().isValidateComponent();
                    } catch (Exception e1) {
                        getNumDiasPagados().setText(getNumDiasPagados().getText());
                    }

                }
            }

            @Override
            public void focusGained(FocusEvent e) {
            }
        });

        getSalarioBaseCotApor().addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {
                String texto = getSalarioBaseCotApor().getText();
                if (!getSalarioBaseCotApor().getText().isEmpty()) {
                    try {
                        texto = ReceiptConstants.formatoImporteMXN.format(Double.parseDouble(texto));
                        getSalarioBaseCotApor().setText(texto);
                        getSalarioBaseCotApor().setActivateErrorsValidation(false);
                        getSalarioBaseCotApor().isValidateComponent();
                        getSalarioBaseCotApor().setActivateErrorsValidation(true);
                        getSalarioBaseCotApor().isValidateComponent();
                    } catch (Exception e1) {
                        getSalarioBaseCotApor().setText(getSalarioBaseCotApor().getText());
                    }

                }
            }

            @Override
            public void focusGained(FocusEvent e) {
            }
        });

        getSalarioDiarioIntegrado().addFocusListener(new FocusListener() {
            @Override
            public void focusLost(FocusEvent e) {
                String texto = getSalarioDiarioIntegrado().getText();
                if (!getSalarioDiarioIntegrado().getText().isEmpty()) {
                    try {
                        texto = ReceiptConstants.formatoImporteMXN.format(Double.parseDouble(texto));
                        getSalarioDiarioIntegrado().setText(texto);
                        getSalarioDiarioIntegrado().setActivateErrorsValidation(false);
                        getSalarioDiarioIntegrado().isValidateComponent();
                        getSalarioDiarioIntegrado().setActivateErrorsValidation(true);
                        getSalarioDiarioIntegrado().isValidateComponent();
                    } catch (Exception e1) {
                        getSalarioDiarioIntegrado().setText(getSalarioDiarioIntegrado().getText());
                    }

                }
            }

            @Override
            public void focusGained(FocusEvent e) {
            }
        });

        getAgregarPercepcion().addMouseListener(new MouseAdapter() {
            @SuppressWarnings("unused")
            public void mouseClicked(MouseEvent e) {
                if (getTipoNomina().getSelectedIndex() > 0) {
                    PercepcionesForm form = PercepcionesForm.getPercepcionForm();

                    form.clear();

                    BIDialog dialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR,
                            true);

                    dialog.setSize(355, 440);
                    dialog.setBackground(java.awt.Color.WHITE);
                    int resp = dialog.showPopUp();
                    if (resp == 1) {
                        boolean valido = form.validaDatos();
                        if (valido) {
                            form.agregaPercepcion();
                            DefaultTableModel tabla = new DefaultTableModel();
                            tabla = (DefaultTableModel) getPercepcionesTable().getTable().getModel();
                            tabla.setRowCount(0);
                            if (tabla.getRowCount() > 0) {
                                for (int i = 0; i <= tabla.getRowCount(); i++) {
                                    tabla.removeRow(0);
                                }
                            }
                            for (PercepcionesBean percepcion : form.getListaPercepciones()) {
                                Object[] nuevo = { percepcion.getTipo(), percepcion.getConcepto() };
                                tabla.addRow(nuevo);
                            }
                            actualizaCalculos();
                        }
                    }
                    actualizaCalculos();
                    form.clear();

                    float totalPercepciones = PercepcionesForm.getPercepcionForm().getTotalPercepciones();
                    float totalOtrosPagos = OtrosPagosForm.getOtrosPagosForm().getTotalOtrosPagos();

                    DecimalFormat df = new DecimalFormat("########0.00");
                    getPrecioUnitarioConcepto().setText(df.format(totalPercepciones + totalOtrosPagos));
                    getImporteConcepto().setText(df.format(totalPercepciones + totalOtrosPagos));

                } else {
                    JOptionPane.showMessageDialog(null, NOMINA_JOPTION_MSG_WARNING_TIPO_NOMINA,
                            NOMINA_JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                }
            }
        });

        getAgregarDeduccion().addMouseListener(new MouseAdapter() {
            @SuppressWarnings("unused")
            public void mouseClicked(MouseEvent e) {
                if (getTipoNomina().getSelectedIndex() > 0) {
                    DeduccionesForm form = DeduccionesForm.getDeduccionForm();

                    BIDialog dialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR,
                            true);

                    dialog.setSize(435, 150);
                    dialog.setBackground(java.awt.Color.WHITE);
                    int resp = dialog.showPopUp();
                    if (resp == 1) {
                        boolean valido = form.validaDatos();
                        if (valido) {
                            form.agregaDeduccion();
                            DefaultTableModel tabla = new DefaultTableModel();
                            tabla = (DefaultTableModel) getDeduccionesTable().getTable().getModel();
                            tabla.setRowCount(0);
                            if (tabla.getRowCount() > 0) {
                                for (int i = 0; i <= tabla.getRowCount(); i++) {
                                    tabla.removeRow(0);
                                }
                            }
                            for (DeduccionesBean deduccion : form.getListaDeducciones()) {
                                Object[] nuevo = { deduccion.getTipo(), deduccion.getConcepto() };
                                tabla.addRow(nuevo);
                            }
                            actualizaCalculos();
                        }
                    }
                    form.clear();
                } else {
                    JOptionPane.showMessageDialog(null, NOMINA_JOPTION_MSG_WARNING_TIPO_NOMINA,
                            NOMINA_JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                }
            }
        });

        getAgregarIncapacidades().addMouseListener(new MouseAdapter() {
            @SuppressWarnings("unused")
            public void mouseClicked(MouseEvent e) {
                if (getTipoNomina().getSelectedIndex() > 0) {
                    IncapacidadesForm form = IncapacidadesForm.getIncapacidadesForm();

                    BIDialog dialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR,
                            true);

                    dialog.setSize(200, 175);
                    dialog.setBackground(java.awt.Color.WHITE);
                    int resp = dialog.showPopUp();
                    if (resp == 1) {
                        boolean valido = form.validaDatos();
                        if (valido) {
                            form.agregaIncapacidad();
                            DefaultTableModel tabla = new DefaultTableModel();
                            tabla = (DefaultTableModel) getIncapacidadesTable().getTable().getModel();
                            tabla.setRowCount(0);
                            if (tabla.getRowCount() > 0) {
                                for (int i = 0; i <= tabla.getRowCount(); i++) {
                                    tabla.removeRow(0);
                                }
                            }
                            for (IncapacidadesBean incapacidad : form.getListaIncapacidades()) {
                                Object[] nuevo = { incapacidad.getTipoIncapacidad(), incapacidad.getDescuento() };
                                tabla.addRow(nuevo);
                            }
                            actualizaCalculos();
                        }
                    }
                    form.clear();
                } else {
                    JOptionPane.showMessageDialog(null, NOMINA_JOPTION_MSG_WARNING_TIPO_NOMINA,
                            NOMINA_JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                }
            }
        });

        getAgregarOtrosPagos().addMouseListener(new MouseAdapter() {
            @SuppressWarnings("unused")
            public void mouseClicked(MouseEvent e) {
                if (getTipoNomina().getSelectedIndex() > 0) {
                    OtrosPagosForm form = OtrosPagosForm.getOtrosPagosForm();

                    form.inicializa();

                    BIDialog dialog = new BIDialog(form, FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR,
                            true);

                    dialog.setSize(450, 300);
                    dialog.setBackground(java.awt.Color.WHITE);
                    int resp = dialog.showPopUp();
                    if (resp == 1) {
                        boolean valido = form.validaDatos();
                        if (valido) {
                            form.agregaOtroPago();
                            DefaultTableModel tabla = new DefaultTableModel();
                            tabla = (DefaultTableModel) getOtrosPagosTable().getTable().getModel();
                            tabla.setRowCount(0);
                            if (tabla.getRowCount() > 0) {
                                for (int i = 0; i <= tabla.getRowCount(); i++) {
                                    tabla.removeRow(0);
                                }
                            }
                            for (OtrosPagosBean otrosPagos : form.getListaOtrosPagos()) {
                                Object[] nuevo = { otrosPagos.getClave(), otrosPagos.getImporte() };
                                tabla.addRow(nuevo);
                            }
                            actualizaCalculos();
                        }
                    }
                    form.clear();

                    float totalPercepciones = PercepcionesForm.getPercepcionForm().getTotalPercepciones();
                    float totalOtrosPagos = OtrosPagosForm.getOtrosPagosForm().getTotalOtrosPagos();

                    DecimalFormat df = new DecimalFormat("########0.00");

                    getPrecioUnitarioConcepto().setText(df.format(totalPercepciones + totalOtrosPagos));
                    getImporteConcepto().setText(df.format(totalPercepciones + totalOtrosPagos));

                } else {
                    JOptionPane.showMessageDialog(null, NOMINA_JOPTION_MSG_WARNING_TIPO_NOMINA,
                            NOMINA_JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                }
            }
        });

        getTipoNomina().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                clearListas();

                int indice = getTipoNomina().getSelectedIndex();

                inicializaPeriodicidadPago(indice);
                actualizaCalculos();
            }
        });

        getTipoContrato().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int indice = getTipoContrato().getSelectedIndex();

                getTipoRegimen().removeAllItems();

                switch (indice) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    getTipoRegimen().addItem(TIPO_REGIMEN);
                    getTipoRegimen().addItem("02 " + (String) NominaConstantes.TIPO_REGIMEN.get("02"));
                    getTipoRegimen().addItem("03 " + (String) NominaConstantes.TIPO_REGIMEN.get("03"));
                    getTipoRegimen().addItem("04 " + (String) NominaConstantes.TIPO_REGIMEN.get("04"));
                    EmisorNominaForm.getEmisorNominaForm().setEnabledRegistroPatronal(true);
                    break;

                default:
                    getTipoRegimen().addItem(TIPO_REGIMEN);
                    getTipoRegimen().addItem("0" + String.valueOf(5) + " "
                            + (String) NominaConstantes.TIPO_REGIMEN.get("0" + String.valueOf(5)));
                    getTipoRegimen().addItem("06 " + (String) NominaConstantes.TIPO_REGIMEN.get("06"));
                    getTipoRegimen().addItem("07 " + (String) NominaConstantes.TIPO_REGIMEN.get("07"));
                    getTipoRegimen().addItem("08 " + (String) NominaConstantes.TIPO_REGIMEN.get("08"));
                    getTipoRegimen().addItem("09 " + (String) NominaConstantes.TIPO_REGIMEN.get("09"));
                    getTipoRegimen().addItem("10 " + (String) NominaConstantes.TIPO_REGIMEN.get("10"));
                    getTipoRegimen().addItem("11 " + (String) NominaConstantes.TIPO_REGIMEN.get("11"));
                    getTipoRegimen().addItem("99 " + (String) NominaConstantes.TIPO_REGIMEN.get("99"));
                    EmisorNominaForm.getEmisorNominaForm().setEnabledRegistroPatronal(false);
                    break;
                }
            }
        });

        getTipoRegimen().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int indice = getTipoRegimen().getSelectedIndex();

                boolean habilita = false;
                if (getTipoRegimen().getItemCount() == 4) {
                    habilita = true;
                } else if (getTipoRegimen().getItemCount() == 9) {
                    habilita = false;
                } else {
                    switch (indice) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 11:
                        habilita = true;
                        break;

                    default:
                        habilita = false;
                        break;
                    }
                }

                getNumSeguridadSocialField().setText("");
                getFechaInicioRelLaboral().setText("");
                getAntiguedad().setText("");
                getSindicalizado().setSelectedIndex(0);
                getTipoJornada().setSelectedIndex(0);
                getRiesgoPuesto().setSelectedIndex(0);
                getSalarioBaseCotApor().setText("");
                getSalarioDiarioIntegrado().setText("");

                getNumSeguridadSocialField().setEnabled(habilita);
                getFechaInicioRelLaboral().setEnabled(habilita);
                getAntiguedad().setEnabled(habilita);
                getSindicalizado().setEnabled(habilita);
                getTipoJornada().setEnabled(habilita);
                getRiesgoPuesto().setEnabled(habilita);
                getSalarioBaseCotApor().setEnabled(habilita);
                getSalarioDiarioIntegrado().setEnabled(habilita);
            }
        });

        textoPersonalizadoListener = new FocusListener() {
            @Override
            public void focusLost(FocusEvent evt) {

            }

            @Override
            public void focusGained(FocusEvent e) {

            }
        };

        for (BIPopUpOptionsBean biPopUpOptionsBean : getOpcionesPercepciones()) {
            if (biPopUpOptionsBean.getKey() == 1) {
                BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();

                deleteItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        eliminaPercepcion();
                        actualizaCalculos();
                    }
                });
            }
        }

        for (BIPopUpOptionsBean biPopUpOptionsBean : getOpcionesDeducciones()) {
            if (biPopUpOptionsBean.getKey() == 1) {
                BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();

                deleteItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        eliminaDeduccion();
                        actualizaCalculos();
                    }
                });
            }
        }

        for (BIPopUpOptionsBean biPopUpOptionsBean : getOpcionesIncapacidades()) {
            if (biPopUpOptionsBean.getKey() == 1) {
                BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();

                deleteItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        eliminaIncapacidades();
                    }
                });
            }
        }

        for (BIPopUpOptionsBean biPopUpOptionsBean : getOpcionesOtrosPagos()) {
            if (biPopUpOptionsBean.getKey() == 1) {
                BIMenuItem deleteItem = (BIMenuItem) biPopUpOptionsBean.getComponent();

                deleteItem.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        eliminaOtrosPagos();
                    }
                });
            }
        }

        getVistaPreviaButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Comprobante comprobante = getXML();
                String archivoXML = "temp/fileTemp/xmlPrueba.xml";
                XMLFacturaV3.saveXmlPDF(comprobante, archivoXML);

                generaPDF(archivoXML, comprobante);
            }
        });

        camposAdicionalesEvent = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                BICheckBox check = (BICheckBox) evt.getSource();
                if (check.isSelected()) {
                    CampoAdicionalBean campoAdicional = getCampoAdicional(listaCamposAdicionalesCatalogo,
                            evt.getActionCommand());
                    // Se obtuvo el campo adicional
                    listaCamposAdicionales.add(campoAdicional);
                } else {
                    listaCamposAdicionales
                            .remove(getIndexCampoAdicional(listaCamposAdicionales, evt.getActionCommand()));
                }

                setCamposAdicionales(listaCamposAdicionales);
            }
        };

        etiquetasEvent = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                BICheckBox check = (BICheckBox) evt.getSource();
                if (check.isSelected()) {
                    EtiquetaBean etiquetaBean = getEtiqueta(listaEtiquetasCatalogo, evt.getActionCommand());
                    listaEtiquetas.add(etiquetaBean);
                } else {
                    listaEtiquetas.remove(getIndexEtiqueta(listaEtiquetas, evt.getActionCommand()));
                }

                setEtiquetas(listaEtiquetas);
            }
        };

        leyendasEvent = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                BICheckBox check = (BICheckBox) evt.getSource();
                if (check.isSelected()) {
                    LeyendaBean leyendaBean = getLeyenda(listaLeyendasCatalogo, evt.getActionCommand());
                    listaLeyendas.add(leyendaBean);
                } else {
                    listaLeyendas.remove(getIndexLeyenda(listaLeyendas, evt.getActionCommand()));
                }

                setLeyendas(listaLeyendas);
            }
        };

        firmasEvent = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                BICheckBox check = (BICheckBox) evt.getSource();
                if (check.isSelected()) {
                    FirmaBean firmaBean = getFirma(listaFirmasCatalogo, evt.getActionCommand());
                    listaFirmas.add(firmaBean);
                } else {
                    listaFirmas.remove(getIndexFirma(listaFirmas, evt.getActionCommand()));
                }

                setFirmas(listaFirmas);
            }
        };

        getLimpiaFacturaButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int sel = JOptionPane.showOptionDialog(null, ELIMINAR_INFORMACION_FACTURA, LIMPIAR_FACTURA,
                        JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                        new Object[] { FACTURA_PARTES_VER_ACEPTAR, FACTURA_PARTES_VER_CANCELAR }, "Si");
                if (sel == JOptionPane.YES_OPTION) {
                    clearNominaForm();
                } // else if no option selected do nothing
            }
        });

        getEmiteFacturaButton().addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String regimenFiscalFactura = "";

                if (getRegimenFiscalEmisor().getSelectedIndex() > 0) {
                    regimenFiscalFactura = REGIMEN_UTILIZADO + " " + getRegimenFiscalEmisor().getSelectedItem().toString();
                }
                // Confirm generate CFDi, DialogPopUp
                Calendar fechaModificada = ReceiptApplication.getStaticApplicationProxy().getCurrentMexicoCalendar();
                fechaModificada.add(Calendar.MINUTE, -5);
                String fecha = ReceiptConstants.dateTimeFormat.format(fechaModificada.getTime());

                int respuesta = JOptionPane.showConfirmDialog(null,
                        FACTURA_FECHA + fecha.replace("T", " ") + " " + FACTURA_GENERAR + "\n" + regimenFiscalFactura,
                        FACTURA, JOptionPane.YES_NO_OPTION);

                if (respuesta == JOptionPane.YES_OPTION) {
                    String mensajeTimbrado = "";
                    try {

                        ReceiptApplication.getStaticApplicationProxy().getStatusBarService().startStatusUndetermined("",
                                true);
                        // Generate CFDi
                        Comprobante comprobante = getXML();
                        String archivoXML = timbrar(comprobante);

                        if (!archivoXML.isEmpty()) {
                            File archivo = new File(archivoXML);
                            // Existe el xml
                            if (archivo.exists()) {
                                procesa(archivoXML, comprobante);
                                clearNominaForm();

                                com.bratanix.desktop.domain.Comprobante cmp = ReceiptApplication
                                        .getStaticPersistenceProxy().getComprobanteService()
                                        .getByUUID(comprobante.getComplemento().getTimbreFiscalDigital().getUuid());

                                cmp.setEstatus(1);
                                cmp.setCategoriaComprobante("recibo de nómina");

                                ReceiptApplication.getStaticPersistenceProxy().getComprobanteService().save(cmp);

                                mensajeTimbrado = "Timbrado Exitoso";
                            }
                        }

                    } catch (Exception e3) {
                        mensajeTimbrado = "";
                    }
                    ReceiptApplication.getStaticApplicationProxy().getStatusBarService()
                            .stopStatusUndetermined(mensajeTimbrado, true);
                }
            }
        });

        getCorreoElectronicoCheck().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean enviar = true;
                if (getCorreoElectronicoCheck().isSelected()) { // Validamos correo
                    String correo = getCorreoElectronicoField().getText();
                    if (correo.isEmpty()) {
                        enviar = false;
                    }

                    if (!getCorreoElectronicoField().isValidateComponent()) {
                        enviar = false;
                    }

                    if (enviar) { // Validamos cuenta
                        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

                        List<ConfiguracionCorreo> cfgMail = ReceiptApplication.getStaticPersistenceProxy()
                                .getConfiguracionCorreoService().getConfiguracionCorreo(negocio);

                        if (cfgMail.size() > 0) {
                            ConfiguracionCorreo configuracionCorreoGlobal = cfgMail.get(0);
                            String smtp = configuracionCorreoGlobal.getServidorDeCorreo();
                            String port = configuracionCorreoGlobal.getServidorDeCorreo();
                            String usuario = configuracionCorreoGlobal.getUsuario();
                            String pass = configuracionCorreoGlobal.getPassword();
                            String correoSalida = configuracionCorreoGlobal.getCuentaDeCorreoSalida();

                            if (smtp.isEmpty() && port.isEmpty() && usuario.isEmpty() && pass.isEmpty()
                                    && correoSalida.isEmpty()) {
                                JOptionPane.showMessageDialog(null, JOPTION_MSG_WARNING_CONFIGURACION_CORREO,
                                        JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                                getCorreoElectronicoCheck().setSelected(false);
                            } else {
                                correoDestino = getCorreoElectronicoField().getText();
                            }
                        } else {
                            JOptionPane.showMessageDialog(null, JOPTION_MSG_WARNING_CONFIGURACION_CORREO,
                                    JOPTION_MSG_WARNING, JOptionPane.WARNING_MESSAGE);
                            getCorreoElectronicoCheck().setSelected(false);
                        }
                    } else {
                        JOptionPane.showMessageDialog(null, JOPTION_MSG_WARNING_CORREO_RECEPTOR, JOPTION_MSG_WARNING,
                                JOptionPane.WARNING_MESSAGE);
                        getCorreoElectronicoCheck().setSelected(false);
                    }
                }
            }
        });
    }

}
