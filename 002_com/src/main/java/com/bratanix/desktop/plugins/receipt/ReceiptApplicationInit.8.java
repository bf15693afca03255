package com.bratanix.desktop.plugins.receipt;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.ui.CamposAdicionalesForm;
import com.bratanix.desktop.plugins.receipt.ui.ComprobanteForm;
import com.bratanix.desktop.plugins.receipt.ui.EtiquetaForm;
import com.bratanix.desktop.plugins.receipt.ui.FormaDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.MetodoDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.RegimenForm;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptActions;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReceiptApplicationInit {

    private ReceiptForm receiptForm;
    private FormaDePagoForm formaDePagoForm;
    private MetodoDePagoForm metodoDePagoForm;
    private ComprobanteForm comprobanteForm;
    private List<ConceptoBean> listaConceptosCalculos;

    private RegimenForm regimenForm;

    private ActionListener camposAdicionalesEvent;
    private ActionListener etiquetasEvent;

    private List<CampoAdicionalBean> listaCamposAdicionalesCatalogo;
    private List<CampoAdicionalBean> listaCamposAdicionales;

    private List<EtiquetaBean> listaEtiquetasCatalogo;
    private List<EtiquetaBean> listaEtiquetas;

    private CamposAdicionalesForm camposAdicionalesForm;
    private EtiquetaForm etiquetaForm;
    private HashMap<String, ImpuestoBean> trasladosFactura;

    private HashMap<String, ImpuestoBean> retencionesFactura;
    private String titulo;
    private List<String> listaCorreosReceptor = new ArrayList<>();
    private List<BICategoriesBean> listaMsg;

    /**
     * Returns true when the catalog holds an entry whose getIdCampoAdicional() matches this bean's
     * id, ignoring case. Returns false when the catalog list is null. A null bean passed in, or a
     * null nested id, throws NullPointerException.
     */
    public boolean isCampoAdicional(CampoAdicionalBean cAdicionalBean) {
        // Compara el identificador sin distinguir mayusculas contra el catalogo
        if (listaCamposAdicionalesCatalogo != null) {
            // The id is upper-cased once, outside the loop, so each catalog entry is compared with
            // an equals() on upper-cased text, e.g. "Folio" matches "FOLIO".
            String id = cAdicionalBean.getCampoAdicional().getIdCampoAdicional().toUpperCase();
            for (int i = 0; i < listaCamposAdicionalesCatalogo.size(); i++) {
                CampoAdicionalBean bean = listaCamposAdicionalesCatalogo.get(i);
                // Null entries in the catalog are skipped rather than compared.
                if (bean != null) {
                    if (bean.getCampoAdicional().getIdCampoAdicional().toUpperCase().equals(id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * @return the listaCorreosReceptor
     */
    public List<String> getListaCorreosReceptor() {
        return listaCorreosReceptor;
    }

    /**
     * @param listaCorreosReceptor the listaCorreosReceptor to set
     */
    public void setListaCorreosReceptor(List<String> listaCorreosReceptor) {
        this.listaCorreosReceptor = listaCorreosReceptor;
    }

    public void setTrasladosFactura(HashMap<String, ImpuestoBean> trasladosFactura) {
        this.trasladosFactura = trasladosFactura;
    }

    public void setRetencionesFactura(HashMap<String, ImpuestoBean> retencionesFactura) {
        this.retencionesFactura = retencionesFactura;
    }

    public RegimenForm getReceiptForm() {
        return regimenForm;
    }

    public FormaDePagoForm getFormaDePagoForm() {
        return formaDePagoForm;
    }

    public MetodoDePagoForm getMetodoPago() {
        return metodoDePagoForm;
    }

    public ComprobanteForm getComprobanteForm() {
        return comprobanteForm;
    }

    public CampoAdicionalBean addCampoAdicional(boolean isRequerido) {
        // Only a non-empty text field produces a bean. Any other text, even spaces alone, counts
        // as filled in because isEmpty() is used rather than a trimmed check.
        if (!camposAdicionalesForm.getCampoAdicionalField().getText().isEmpty()) {
            CampoAdicionalBean campoAdicionalBean = ReceiptActions.handleAgregaCampoAdicionalButton(camposAdicionalesEvent);

            // A duplicate id, compared ignoring case, leaves the catalog and the selection
            // untouched, but the bean is still returned to the caller.
            if (!isCampoAdicional(campoAdicionalBean)) {
                //La instrucción procede SOLO SI el campo adicional no forma parte del catalogo del Usuario
                listaCamposAdicionales.clear();
                receiptForm.setCamposAdicionales(listaCamposAdicionales);
                listaCamposAdicionalesCatalogo.add(campoAdicionalBean);
                // The form is redrawn from the whole catalog list, with the new entry included.
                camposAdicionalesForm.showCamposAdicionales(camposAdicionalesEvent, listaCamposAdicionalesCatalogo, isRequerido);
            }

            return campoAdicionalBean;
        } else {
            // On empty input the field is reset and the method returns null, so callers must
            // handle a null result.
            camposAdicionalesForm.getCampoAdicionalField().setText("");
        }
        return null;
    }

    private void addCampoAdicional() {
        addCampoAdicional(false);
    }

    public CamposAdicionalesForm getCamposAdicionalesForm() {
        return camposAdicionalesForm;
    }

    public void setCamposAdicionales() {
        receiptForm.setCamposAdicionales(listaCamposAdicionales);
    }

    public void addCamposAdicionales(CampoAdicionalBean campoAdicional) {
        listaCamposAdicionales.add(campoAdicional);
    }

    public EtiquetaForm getEtiquetaForm() {
        return etiquetaForm;
    }

    public EtiquetaBean addEtiqueta() {
        if (!etiquetaForm.getEtiquetaField().getText().isEmpty()) {
            EtiquetaBean etiquetaBean = ReceiptActions.handleAgregaEtiquetaButton(etiquetasEvent);

            // Duplicates are detected through the form's check-box map, keyed by the upper-cased
            // tag id, not by scanning listaEtiquetasCatalogo. The map has to stay in step with the
            // catalog for this check to hold.
            if (etiquetaForm.getBICheckBoxMap().get(etiquetaBean.getEtiqueta().getIdEtiqueta().toUpperCase()) == null) {//Si NO  existe la etiqueta en la lista
                // As with the extra fields, the selection is emptied and sent to the form before
                // the catalog list is extended and redrawn.
                listaEtiquetas.clear();
                receiptForm.setEtiquetas(listaEtiquetas);
                listaEtiquetasCatalogo.add(etiquetaBean);
                etiquetaForm.showEtiquetas(etiquetasEvent, listaEtiquetasCatalogo);
            }

            // The bean is returned even when the tag already existed.
            return etiquetaBean;
        } else {
            // On empty input the field is reset and the method returns null.
            etiquetaForm.getEtiquetaField().setText("");
        }
        return null;
    }

    public void addEtiqueta(EtiquetaBean etiquetaBean) {
        listaEtiquetas.add(etiquetaBean);
    }

    public void setEtiquetas() {
        receiptForm.setEtiquetas(listaEtiquetas);
    }

    public String getTitulo() {
        return titulo;
    }

    public List<ConceptoBean> getListaConceptosCalculos() {
        return listaConceptosCalculos;
    }

    public void setListaConceptosCalculos(List<ConceptoBean> listaConceptosCalculos) {
        this.listaConceptosCalculos = listaConceptosCalculos;
    }

    public List<BICategoriesBean> getListAlerts() {
        return listaMsg;
    }

}
