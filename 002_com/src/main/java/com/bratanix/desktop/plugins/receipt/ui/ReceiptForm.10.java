package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.CatalogoNomina;
import com.bratanix.desktop.domain.ComprobanteConfirmacion;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ModeloDeducciones;
import com.bratanix.desktop.plugins.receipt.utils.ModeloDesglose;
import com.bratanix.desktop.plugins.receipt.utils.ModeloDesgloseOrdenDeCompra;
import com.bratanix.desktop.plugins.receipt.utils.ModeloHorasExtras;
import com.bratanix.desktop.plugins.receipt.utils.ModeloIncapacidades;
import com.bratanix.desktop.plugins.receipt.utils.ModeloPercepciones;
import com.bratanix.desktop.sdk.database.listener.manager.IUnidadMedidaDatabaseListener;
import com.bratanix.desktop.sdk.services.ComprobanteConfirmacionService;
import com.bratanix.table.BITable;
import java.util.List;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

public class ReceiptForm extends BIWhitePanel implements IUnidadMedidaDatabaseListener {

    private static final String INVOICE_COMPROBANTE_NO_CONFIRMADO = BundleLanguage.getBundleMessage("invoice.comprobante.no.confirmado");
    private static final String INVOICE_COMPROBANTE_NO_CONFIRMADO_CONFIRMAR = BundleLanguage.getBundleMessage("invoice.comprobante.no.confirmado.confirmar");

    private static final String BANCO = BundleLanguage.getBundleMessage("receipt.nomina.banco");
    private static final String RIESGO_PUESTO = BundleLanguage.getBundleMessage("receipt.nomina.riesgo.puesto");

    private static final String NOMINA_PERCEPCION_TIPO_REGIMEN = BundleLanguage.getBundleMessage("nomina.percepcion.tipo.regimen");

    private static final String NOMINA_NUM_EMPLEADO_ERROR = BundleLanguage.getBundleMessage("nomina.num.empleado.error");
    private static final String NOMINA_NUM_EMPLEADO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.num.empleado.cont.error");

    private static final String NOMINA_DEPARTAMENTO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.departamento.cont.error");
    private static final String NOMINA_PUESTO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.puesto.cont.error");
    private static final String NOMINA_TIPO_CONTRATO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.tipo.contrato.cont.error");
    private static final String NOMINA_TIPO_JORNADA_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.tipo.jornada.cont.error");
    private static final String NOMINA_FECHA_INICIO_REL_LABORAL_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.fecha.inicio.rel.laboral.cont.error");
    private static final String NOMINA_PERIODICIDAD_PAGO_ERROR = BundleLanguage.getBundleMessage("nomina.periocidad.pago.error");
    private static final String NOMINA_PERIOICIDAD_PAGO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.periocidad.pago.cont.error");
    private static final String NOMINA_SALARIO_BASE_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.salario.base.cont.error");
    private static final String NOMINA_SALARIO_DIARIO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.salario.diario.cont.error");
    private static final String NOMINA_ANTIGUEDAD_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.antiguedad.cont.error");
    private static final String NOMINA_CLABE_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.clabe.cont.error");

    private static final String NOMINA_DIAS_PAGADOS_ERROR = BundleLanguage.getBundleMessage("nomina.dias.pagados.error");
    private static final String NOMINA_DIAS_PAGADOS_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.dias.pagados.cont.error");
    private static final String NOMINA_CURP_ERROR = BundleLanguage.getBundleMessage("nomina.curp.error");
    private static final String NOMINA_CURP_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.curp.cont.error");

    private static final String REGIMEN_TIPO_REGIMEN = BundleLanguage.getBundleMessage("regimen.tipo.regimen");

    private BITable desgloseTable;

    private BITable percepcionesTable;
    private BITable deduccionesTable;
    private BITable horasExtrasTable;
    private BITable incapacidadesTable;

    private BITable ordenDeCompraTable;

    private void clearDonataria() {
        getDonatNoAutorizacionField().setEnabled(true);
        getDonatFechaAutorizacionField().setEnabled(true);
        getDonatLeyendaField().setEnabled(true);
        getDonatNoAutorizacionField().setText("");
        getDonatFechaAutorizacionField().setText("");
        getDonatLeyendaField().setText("");
    }

    private void clearCartaPorte() {
        getCartaPorteChoferField().setEnabled(true);
        getCartaPorteDestinoField().setEnabled(true);
        getCartaPorteFechaTransporteField().setEnabled(true);
        getCartaPorteMatriculasField().setEnabled(true);
        getCartaPorteMercanciaField().setEnabled(true);
        getCartaPorteOrigenField().setEnabled(true);
        getCartaPortePesoField().setEnabled(true);

        getCartaPorteChoferField().setText("");
        getCartaPorteDestinoField().setText("");
        getCartaPorteFechaTransporteField().setText("");
        getCartaPorteMatriculasField().setText("");
        getCartaPorteMercanciaField().setText("");
        getCartaPorteOrigenField().setText("");
        getCartaPortePesoField().setText("");
    }

    /**
     * Also unticks the flag on the shared taxes form and hides the IEPS panel, so that form and
     * this one stay in step.
     */
    public void clearIepsBebidas() {
        getIepsLitrosField().setText("");
        ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance().getIepsBebidasSabirizadas().setSelected(false);
        showIepsBebidasPanel(false);
    }

    /**
     * Every concept input is re-enabled except the amount, which is left non-editable and
     * disabled. The unit combo is set to -1 so that nothing is selected, rather than its first
     * entry.
     */
    private void clearConcepto() {
        getCantidadConcepto().setEnabled(true);
        getNoIdentificacionConcepto().setEnabled(true);
        getDescripcionConcepto().setEnabled(true);
        getImporteConcepto().setEditable(false);
        getImporteConcepto().setEnabled(false);
        getPrecioUnitarioConcepto().setEnabled(true);
        getDescuentoConcepto().setEnabled(true);

        getCantidadConcepto().setText("");
        getUnidadConceptoCombo().setSelectedIndex(-1);
        getNoIdentificacionConcepto().setText("");
        getDescripcionConcepto().setText("");
        getImporteConcepto().setText("");
        getPrecioUnitarioConcepto().setText("");
        getDescuentoConcepto().setText("");

        // The cast assumes this table was built with a ModeloDesglose. Any other model type throws
        // ClassCastException.
        ModeloDesglose modeloDesglose = (ModeloDesglose) desgloseTable.getTable().getModel();

        modeloDesglose.setRowCount(0);

        if (modeloDesglose.getRowCount() > 0) {
            for (int i = 0; i <= modeloDesglose.getRowCount(); i++) {
                modeloDesglose.removeRow(0);
            }
        }
    }

    private void clearInformacionAduanera() {
        getFechaInformacionAduanera().setEnabled(true);
        getNumeroInformacionAduanera().setEnabled(true);
        getAduanaInformacionAduanera().setEnabled(true);
        getFechaInformacionAduanera().setText("");
        getNumeroInformacionAduanera().setText("");
        getAduanaInformacionAduanera().setText("");

        // Removing the panel's children only drops the widgets. The text fields above are reset
        // separately because they are kept and reused.
        getInformacionAduaneraPanel().removeAll();
        getInformacionAduaneraPanel().repaint();
    }

    private void clearNumeroPredial() {
        getCuentaPredialField().setEditable(true);
        getCuentaPredialField().setText("");
    }

    private void clearImpuestos() {
        getImpuestosGlobalesPanel().removeAll();
        getImpuestosGlobalesPanel().repaint();

        getLineaImpuestosFederalesConceptosPanel().removeAll();
        getLineaImpuestosFederalesConceptosPanel().repaint();

        getLineaImpuestosLocales1Panel().removeAll();
        getLineaImpuestosLocales1Panel().repaint();

        getLineaImpuestosGlobales1Panel().repaint();

        getLineaImpuestosGlobales1Panel().repaint();
    }

    private void clearDescuento() {
        getMotivoDescuentoField().setText("");
        getDescuentoGlobalField().setText("");

        getCamposDetalleFacturaPanel().removeAll();
        getCamposDetalleFacturaPanel().repaint();
    }

    /**
     * The backing list is cleared first so it cannot disagree with the emptied table and panel.
     */
    private void clearOrdenDeCompra() {
        getOrdenDeCompraLista().clear();

        getOrdenDeCompraField().setEnabled(true);
        getOrdenDeCompraField().setText("");

        ModeloDesgloseOrdenDeCompra modeloDesgloseOrdenDeCompra = (ModeloDesgloseOrdenDeCompra) ordenDeCompraTable.getTable().getModel();

        modeloDesgloseOrdenDeCompra.setRowCount(0);

        if (modeloDesgloseOrdenDeCompra.getRowCount() > 0) {
            for (int i = 0; i <= modeloDesgloseOrdenDeCompra.getRowCount(); i++) {
                modeloDesgloseOrdenDeCompra.removeRow(0);
            }
        }

        getOrdenCompraPanel().removeAll();
        getOrdenCompraPanel().repaint();
    }

    private void clearDeducibleCuentaOrden() {
        getDeducibleCuentaOrdenPanel().removeAll();
        getDeducibleCuentaOrdenPanel().repaint();

        // After this the panel is detached from the general-information panel. It stays out of the
        // layout until something adds it back.
        getInformacionGeneralPanel().remove(getDeducibleCuentaOrdenPanel());

        getDeducibleCuentaOrdenField().setText("");
    }

    private void clearRegimen() {
        getRegimenPanel().removeAll();
        getRegimenPanel().repaint();
    }

    private void clearLeyendaFiscal() {
        getLeyendaFiscalPanel().removeAll();
        getLeyendaFiscalPanel().repaint();
    }

    private void clearLugarExpedicion() {
        getLugarExpedicionPanel().removeAll();
        getLugarExpedicionPanel().repaint();
    }

    public void clearDesglose() {
        getDesglosePanel().removeAll();
        getDesglosePanel().repaint();
    }

    /**
     * Order matters at the end. showLugarExpedicion runs after clearLugarExpedicion has emptied
     * that panel, and clearReciboNomina reloads catalogs from the database. clearIepsBebidas also
     * resets a checkbox on the shared ImpuestosTrasladadosForm instance.
     */
    public void clear() {
        clearReceptor();
        clearDonataria();
        clearCartaPorte();
        clearConcepto();
        clearInformacionAduanera();
        clearNumeroPredial();
        clearImpuestos();
        clearDescuento();
        clearOrdenDeCompra();
        clearDeducibleCuentaOrden();
        clearLugarExpedicion();
        clearDesglose();
        clearRegimen();
        clearLeyendaFiscal();

        getListaConceptos().clear();
        clearCamposAdicionales();
        clearEtiquetas();
        clearLeyendas();
        clearFirmas();
        clearDescuentos();
        clearCorreo();
        clearInstEducativas();
        showLugarExpedicion();
        clearReciboNomina();
        clearIepsBebidas();
    }

    /**
     * Checks every payroll field and returns all failure messages joined into one string, in field
     * order. An empty result means the form passed. Messages are appended with no separator, so
     * any spacing has to come from the bundle texts.
     */
    public String vaildaNomina() {
        String errores = "";

        // Index 0 is the placeholder that clearReciboNomina always inserts first, so selecting it
        // means no regime was picked. Catalog entries start at index 1.
        if (getTipoRegimenField().getSelectedIndex() == 0) {
            errores += NOMINA_PERCEPCION_TIPO_REGIMEN;
        }

        // For required fields the empty check and the content check are exclusive. A blank field
        // reports only the "missing" message, never both.
        if (getNumEmpleadoField().getText().trim().isEmpty()) {
            errores += NOMINA_NUM_EMPLEADO_ERROR;
        } else if (!getNumEmpleadoField().isValidateComponent()) {
            errores += NOMINA_NUM_EMPLEADO_CONT_ERROR;
        }

        // These fields are optional here: only their content is validated. An empty value passes
        // unless the component's own validation rejects it.
        if (!getDepartamentoField().isValidateComponent()) {
            errores += NOMINA_DEPARTAMENTO_CONT_ERROR;
        }

        if (!getPuestoField().isValidateComponent()) {
            errores += NOMINA_PUESTO_CONT_ERROR;
        }

        if (!getTipoContratoField().isValidateComponent()) {
            errores += NOMINA_TIPO_CONTRATO_CONT_ERROR;
        }

        if (!getTipoJornadaField().isValidateComponent()) {
            errores += NOMINA_TIPO_JORNADA_CONT_ERROR;
        }

        if (!getFechaInicioRelLaboralField().isValidateComponent()) {
            errores += NOMINA_FECHA_INICIO_REL_LABORAL_CONT_ERROR;
        }

        if (getPeriodicidadPagoField().getText().trim().isEmpty()) {
            errores += NOMINA_PERIODICIDAD_PAGO_ERROR;
        } else if (!getPeriodicidadPagoField().isValidateComponent()) {
            errores += NOMINA_PERIOICIDAD_PAGO_CONT_ERROR;
        }

        if (!getSalarioBaseCotAporField().isValidateComponent()) {
            errores += NOMINA_SALARIO_BASE_CONT_ERROR;
        }

        if (!getSalarioDiarioIntegradoField().isValidateComponent()) {
            errores += NOMINA_SALARIO_DIARIO_CONT_ERROR;
        }

        if (!getAntiguedadField().isValidateComponent()) {
            errores += NOMINA_ANTIGUEDAD_CONT_ERROR;
        }

        if (!getClabeField().isValidateComponent()) {
            errores += NOMINA_CLABE_CONT_ERROR;
        }

        if (getNumDiasPagadosField().getText().trim().isEmpty()) {
            errores += NOMINA_DIAS_PAGADOS_ERROR;
        } else if (!getNumDiasPagadosField().isValidateComponent()) {
            errores += NOMINA_DIAS_PAGADOS_CONT_ERROR;
        }

        if (getCurpField().getText().trim().isEmpty()) {
            errores += NOMINA_CURP_ERROR;
        } else if (!getCurpField().isValidateComponent()) {
            errores += NOMINA_CURP_CONT_ERROR;
        }
        // This message is literal text, not taken from the bundle.
        if (getDescripcionConcepto().getText().trim().isEmpty()) {
            errores += "Debe agregar una descripci\u00f3n de Concepto.";
        }

        return errores;
    }

    /**
     * Resets the payroll section and reloads the three combo boxes from the catalog service on
     * every call, so each clear costs three database reads. Each combo is emptied before
     * refilling, which keeps repeated clears from duplicating entries.
     */
    public void clearReciboNomina() {
        getCurpField().setText("");
        getNumSeguridadSocialField().setText("");

        // removeAllItems followed by addItem may fire selection events on the combo while it is
        // being refilled.
        getTipoRegimenField().removeAllItems();

        // Category 1 fills the regime combo, category 3 the job-risk combo and category 2 the bank
        // combo. The bank combo shows each entry's short name, while the other two show the
        // description.
        List<CatalogoNomina> listaCatalogoNomina = ReceiptApplication.getStaticPersistenceProxy().getCatalogoNominaService().getByCategoria(1);

        // The placeholder must be added before the catalog entries. vaildaNomina relies on index 0
        // being this placeholder.
        getTipoRegimenField().addItem(REGIMEN_TIPO_REGIMEN);

        for (CatalogoNomina catalogoNomina : listaCatalogoNomina) {
            getTipoRegimenField().addItem(catalogoNomina.getDescripcion());
        }

        getRiesgoPuestoField().removeAllItems();

        listaCatalogoNomina = ReceiptApplication.getStaticPersistenceProxy().getCatalogoNominaService().getByCategoria(3);

        getRiesgoPuestoField().addItem(RIESGO_PUESTO);

        for (CatalogoNomina catalogoNomina : listaCatalogoNomina) {
            getRiesgoPuestoField().addItem(catalogoNomina.getDescripcion());
        }

        getNumEmpleadoField().setText("");
        getDepartamentoField().setText("");
        getPuestoField().setText("");
        getTipoContratoField().setText("");
        getTipoJornadaField().setText("");
        getFechaInicioRelLaboralField().setText("");
        getPeriodicidadPagoField().setText("");
        getSalarioBaseCotAporField().setText("");
        getSalarioDiarioIntegradoField().setText("");
        getPercepcionTotalExentoField().setText("");
        getPercepcionTotalGravadoField().setText("");
        getDeduccionTotalExentoField().setText("");
        getDeduccionTotalGravadoField().setText("");
        getAntiguedadField().setText("");
        getClabeField().setText("");
        getNumDiasPagadosField().setText("");

        getBancoField().removeAllItems();

        listaCatalogoNomina = ReceiptApplication.getStaticPersistenceProxy().getCatalogoNominaService().getByCategoria(2);

        getBancoField().addItem(BANCO);

        for (CatalogoNomina catalogoNomina : listaCatalogoNomina) {
            getBancoField().addItem(catalogoNomina.getNombreCorto());
        }

        // Setting the row count to 0 empties the table model. The following check never sees rows,
        // because the count is already zero.
        ModeloPercepciones modeloPercepciones = (ModeloPercepciones) percepcionesTable.getTable().getModel();

        modeloPercepciones.setRowCount(0);

        if (modeloPercepciones.getRowCount() > 0) {
            for (int i = 0; i <= modeloPercepciones.getRowCount(); i++) {
                modeloPercepciones.removeRow(0);
            }
        }

        ModeloDeducciones modeloDeducciones = (ModeloDeducciones) deduccionesTable.getTable().getModel();

        modeloDeducciones.setRowCount(0);

        if (modeloDeducciones.getRowCount() > 0) {
            for (int i = 0; i <= modeloDeducciones.getRowCount(); i++) {
                modeloDeducciones.removeRow(0);
            }
        }

        ModeloHorasExtras modeloHorasExtra = (ModeloHorasExtras) horasExtrasTable.getTable().getModel();

        modeloHorasExtra.setRowCount(0);

        if (modeloHorasExtra.getRowCount() > 0) {
            for (int i = 0; i <= modeloHorasExtra.getRowCount(); i++) {
                modeloHorasExtra.removeRow(0);
            }
        }

        ModeloIncapacidades modeloIncapacidades = (ModeloIncapacidades) incapacidadesTable.getTable().getModel();

        modeloIncapacidades.setRowCount(0);

        if (modeloIncapacidades.getRowCount() > 0) {
            for (int i = 0; i <= modeloIncapacidades.getRowCount(); i++) {
                modeloIncapacidades.removeRow(0);
            }
        }

    }

    public void clearInstEducativas() {
        getNombreAlumnoField().setText("");
        getCURPField().setText("");
        // Selects the first education level instead of leaving the combo with no selection.
        getNivelEducativoField().setSelectedIndex(0);
        getAutRVOEField().setText("");
        getRfcAlumnoField().setText("");
        getEscuelaPanel().removeAll();
        getEscuelaPanel().repaint();

    }

    private void clearCorreo() {
        getCorreoElectronicoField().setText("");
        getCorreoElectronicoCheck().setSelected(false);
        getAsuntoElectronicoField().setText("");
        // The CC panel reference is dropped, not emptied. Code using getCcPanel afterwards sees
        // null.
        setCcPanel(null);
    }

    /**
     * Rebuilds the confirmation area from scratch. The panel is emptied first, so repeated calls
     * never stack copies. When nothing matches, it is left empty and only repainted.
     */
    public void showConfirmacionComprobante() {

        getComprobacionPanel().removeAll();

        ComprobanteConfirmacionService comprobanteConfirmacionService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteConfirmacion();

        // Pending confirmations are fetched for the session's business, but only the first entry
        // in the list is ever shown.
        List<ComprobanteConfirmacion> comprobanteConfirmacion = comprobanteConfirmacionService.getPorConfirmarByNegocio(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());

        // The series depends on the current voucher type. The notice appears only when the first
        // pending entry belongs to that same series.
        Serie serie = ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(getTipoComprobante());

        // A null series, a null series value, or a null pending list lands in the catch below. In
        // that case the area stays empty instead of failing.
        try {
            if (comprobanteConfirmacion.size() > 0) {

                if (serie.getSerie().equals(comprobanteConfirmacion.get(0).getSerie())) {
                    BIWhitePanel tituloComprobacionPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                    tituloComprobacionPanel.add(getSubtituloComprobancion(), "width 400:400:400");

                    String textoConfirma;
                    String textoConfirmacion = INVOICE_COMPROBANTE_NO_CONFIRMADO;
                    textoConfirma = INVOICE_COMPROBANTE_NO_CONFIRMADO_CONFIRMAR;
                    // The confirmation label and button come from shared getters, so the same
                    // components are re-parented on each rebuild rather than created anew.
                    getConfirmacionLabel().setText(textoConfirmacion);
                    JLabel uuidLabel = new JLabel(comprobanteConfirmacion.get(0).getUuid());
                    uuidLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
                    uuidLabel.setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);

                    JLabel confirmaLabel = new JLabel(textoConfirma);
                    confirmaLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
                    confirmaLabel.setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);

                    BIWhitePanel lineaLeyendaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                    lineaLeyendaPanel.add(getConfirmacionLabel(), "width 450:450:450");

                    BIWhitePanel lineaUuidPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                    lineaUuidPanel.add(uuidLabel, "width 450:450:450");

                    BIWhitePanel lineaConfirmaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                    lineaConfirmaPanel.add(confirmaLabel, "width 450:450:450");

                    // This panel has no children. Its 5-pixel top inset only adds vertical space
                    // between the texts and the button.
                    BIWhitePanel lineaEspacioPanel = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));

                    BIWhitePanel lineaButtonPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                    lineaButtonPanel.add(getComprobacionButton(), "width 125:125:125");

                    // The inner confirmation panel is cleared separately because it is a reused
                    // component. Without this, each call would append another set of lines to it.
                    getConfirmacionPanel().removeAll();
                    getConfirmacionPanel().add(lineaLeyendaPanel, "wrap");
                    getConfirmacionPanel().add(lineaUuidPanel, "wrap");
                    getConfirmacionPanel().add(lineaConfirmaPanel, "wrap");
                    getConfirmacionPanel().add(lineaEspacioPanel, "wrap");
                    getConfirmacionPanel().add(lineaButtonPanel, "wrap");
                    getConfirmacionPanel().repaint();
                    getComprobacionPanel().add(tituloComprobacionPanel, "wrap");
                    getComprobacionPanel().add(getConfirmacionPanel(), "wrap");

                }
            }
        } catch (java.lang.NullPointerException e) {
            // No series or pending list available: nothing to show.
        }

        getComprobacionPanel().repaint();
    }
}
