package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.PersonalizacionColumna;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.database.listener.manager.IUnidadMedidaDatabaseListener;
import com.bratanix.radiobutton.BIRadioButton;
import com.bratanix.text.textarea.BITRoundTextArea;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import net.miginfocom.swing.MigLayout;

public class ReceiptForm extends BIWhitePanel implements IUnidadMedidaDatabaseListener {

    private JLabel                                  subtituloComprobancion,ivaGlobalLabel,confirmacionLabel, recepcionLabel;
    private BITRoundTextField                       ivaGlobalField, calculoInversoField;
    private BIComboBoxRound                         unidadConceptoCombo;


    private BIRadioButton                           ventaGlobalRadio;


    private BITextFieldBackground                   estadoClienteField,paisClienteField;
    private BIWhitePanel                            lineaImpuestosFederalesConceptosPanel,regimenPanel,leyendaFiscalPanel,camposAdicionalesPanel,
                                            etiquetasPanel, leyendasPanel, firmasPanel, impuestosGlobalesPanel,
                                            informacionAdicionalPanel,columnasPanel;

    //Info field
    private BITRoundTextArea                        informacionAdicionalField;
    private JScrollPane                             variable;
    //Panel IE
    private BITRoundTextField                       numeroInformacionAduanera, fechaInformacionAduanera, aduanaInformacionAduanera;
    private BIWhitePanel                            informacionAduaneraPanel;

    //Panel Cuenta predial
    private BITRoundTextField                       cuentaPredialField;
    private BIWhitePanel                            cuentaPredialPanel;

    //Panel Donataria
    private BIWhitePanel                            donatariaPanel;
    private BITRoundTextField                       donatNoAutorizacionField;
    private BITRoundTextField                       donatFechaAutorizacionField;
    private BITRoundTextArea                        donatLeyendaField;
    private JScrollPane                             donatLeyendaScroll;

    //Panel Carta Porte
    private BIWhitePanel                            cartaPortePanel;
    private BITRoundTextField                       cartaPorteOrigenField;
    private BITRoundTextField                       cartaPorteDestinoField;
    private BITRoundTextField                       cartaPorteChoferField;
    private BITRoundTextField                       cartaPorteMatriculasField;
    private BITRoundTextField                       cartaPorteMercanciaField;
    private BITRoundTextField                       cartaPortePesoField;
    private BITRoundTextField                       cartaPorteFechaTransporteField;

    //Panel Lugar de expedicion
    private BIWhitePanel                            lugarExpedicionPanel;
    private JLabel                                  lugarExpedicionTituloLabel;
    private String                                  lugarExpedicionTexto;

    //Opcion de envio
    private BITextFieldBackground                   correoElectronicoField,asuntoElectronicoField;
    private BICheckBox                              correoElectronicoCheck;
    private BIWhitePanel                            confirmacionPanel, recepcionPanel, comprobacionPanel;
    private BIButton                                recepcionButton, comprobacionButton;
    private String                                  correoDestino;

    private BIWhitePanel                            descuentoPanel;
    /**
     * Maps each upper-cased unit name to its index in the combo and in unidades; it stays null
     * until a unit list is loaded.
     */
    private HashMap<String,Integer>                 unidadMedida                        = null;
    private JScrollPane                             scrollPane;
    private BIScrollBar                             scrollBar;
    private List<BITRoundTextField>                 listaColumnasTextField;
    private Map<String, java.util.List<String>>     listaColumnas;

    public BIWhitePanel getRegimenPanel() {
        return regimenPanel;
    }

    public void setRegimenPanel(BIWhitePanel regimenPanel) {
        this.regimenPanel = regimenPanel;
    }

    public BIWhitePanel getCamposAdicionalesPanel() {
        return camposAdicionalesPanel;
    }

    public void setCamposAdicionalesPanel(BIWhitePanel campoExtrasPanel) {
        this.camposAdicionalesPanel = campoExtrasPanel;
    }

    public BIWhitePanel getEtiquetasPanel() {
        return etiquetasPanel;
    }

    public void setEtiquetasPanel(BIWhitePanel etiquetasPanel) {
        this.etiquetasPanel = etiquetasPanel;
    }

    public BIWhitePanel getLeyendasPanel() {
        return leyendasPanel;
    }

    public void setLeyendasPanel(BIWhitePanel leyendasPanel) {
        this.leyendasPanel = leyendasPanel;
    }

    public BIWhitePanel getFirmasPanel() {
        return firmasPanel;
    }

    public void setFirmasPanel(BIWhitePanel firmasPanel) {
        this.firmasPanel = firmasPanel;
    }

    public BITRoundTextField getIvaGlobalField() {
        return ivaGlobalField;
    }

    public void setIvaGlobalField(BITRoundTextField ivaGlobalField) {
        this.ivaGlobalField = ivaGlobalField;
    }

    public JLabel getIvaGlobalLabel() {
        return ivaGlobalLabel;
    }

    public void setIvaGlobalLabel(JLabel ivaGlobalLabel) {
        this.ivaGlobalLabel = ivaGlobalLabel;
    }

    public BIWhitePanel getImpuestosGlobalesPanel() {
        return impuestosGlobalesPanel;
    }

    public void setImpuestosGlobalesPanel(BIWhitePanel impuestosGlobalesPanel) {
        this.impuestosGlobalesPanel = impuestosGlobalesPanel;
    }

    public BIWhitePanel getLineaImpuestosFederalesConceptosPanel() {
        return lineaImpuestosFederalesConceptosPanel;
    }

    public void setLineaImpuestosFederalesConceptosPanel(BIWhitePanel lineaImpuestosFederalesConceptosPanel) {
        this.lineaImpuestosFederalesConceptosPanel = lineaImpuestosFederalesConceptosPanel;
    }

    public BITRoundTextArea getInformacionAdicionalField() {
        return informacionAdicionalField;
    }

    public void setInformacionAdicionalField(BITRoundTextArea informacionAdicionalField) {
        this.informacionAdicionalField = informacionAdicionalField;
    }

    public BIWhitePanel getInformacionAdicionalPanel() {
        return informacionAdicionalPanel;
    }

    public void setInformacionAdicionalPanel(BIWhitePanel comentariosPanel) {
        this.informacionAdicionalPanel = comentariosPanel;
    }


    public JScrollPane getVariable() {
        return variable;
    }

    public void setVariable(JScrollPane variable) {
        this.variable = variable;
    }

    public BITRoundTextField getNumeroInformacionAduanera() {
        return numeroInformacionAduanera;
    }

    public void setNumeroInformacionAduanera(BITRoundTextField numeroInformacionAduanera) {
        this.numeroInformacionAduanera = numeroInformacionAduanera;
    }

    public BITRoundTextField getFechaInformacionAduanera() {
        return fechaInformacionAduanera;
    }

    public void setFechaInformacionAduanera(BITRoundTextField fechaInformacionAduanera) {
        this.fechaInformacionAduanera = fechaInformacionAduanera;
    }

    public BITRoundTextField getAduanaInformacionAduanera() {
        return aduanaInformacionAduanera;
    }

    public void setAduanaInformacionAduanera(BITRoundTextField aduanaInformacionAduanera) {
        this.aduanaInformacionAduanera = aduanaInformacionAduanera;
    }

    public BIWhitePanel getInformacionAduaneraPanel() {
        return informacionAduaneraPanel;
    }

    public void setInformacionAduaneraPanel(BIWhitePanel informacionAduaneraPanel) {
        this.informacionAduaneraPanel = informacionAduaneraPanel;
    }

    public BIWhitePanel getCuentaPredialPanel() {
        return cuentaPredialPanel;
    }

    public void setCuentaPredialPanel(BIWhitePanel cuentaPredialPanel) {
        this.cuentaPredialPanel = cuentaPredialPanel;
    }

    public BITRoundTextField getCuentaPredialField() {
        return cuentaPredialField;
    }

    public void setCuentaPredialField(BITRoundTextField cuentaPredialField) {
        this.cuentaPredialField = cuentaPredialField;
    }

    public BIWhitePanel getDonatariaPanel() {
        return donatariaPanel;
    }

    public void setDonatariaPanel(BIWhitePanel donatariaPanel) {
        this.donatariaPanel = donatariaPanel;
    }

    public BITRoundTextField getDonatNoAutorizacionField() {
        return donatNoAutorizacionField;
    }

    public void setDonatNoAutorizacionField(BITRoundTextField donatNoAutorizacionField) {
        this.donatNoAutorizacionField = donatNoAutorizacionField;
    }

    public BITRoundTextField getDonatFechaAutorizacionField() {
        return donatFechaAutorizacionField;
    }

    public void setDonatFechaAutorizacionField(BITRoundTextField donatFechaAutorizacionField) {
        this.donatFechaAutorizacionField = donatFechaAutorizacionField;
    }



    public BITRoundTextArea getDonatLeyendaField() {
        return donatLeyendaField;
    }

    public void setDonatLeyendaField(BITRoundTextArea donatLeyendaField) {
        this.donatLeyendaField = donatLeyendaField;
    }

    public JScrollPane getDonatLeyendaScroll() {
        return donatLeyendaScroll;
    }

    public void setDonatLeyendaScroll(JScrollPane donatLeyendaScroll) {
        this.donatLeyendaScroll = donatLeyendaScroll;
    }

    public BIWhitePanel getCartaPortePanel() {
        return cartaPortePanel;
    }

    public void setCartaPortePanel(BIWhitePanel cartaPortePanel) {
        this.cartaPortePanel = cartaPortePanel;
    }

    public BITRoundTextField getCartaPorteOrigenField() {
        return cartaPorteOrigenField;
    }

    public void setCartaPorteOrigenField(BITRoundTextField cartaPorteOrigenField) {
        this.cartaPorteOrigenField = cartaPorteOrigenField;
    }

    public BITRoundTextField getCartaPorteDestinoField() {
        return cartaPorteDestinoField;
    }

    public void setCartaPorteDestinoField(BITRoundTextField cartaPorteDestinoField) {
        this.cartaPorteDestinoField = cartaPorteDestinoField;
    }

    public BITRoundTextField getCartaPorteChoferField() {
        return cartaPorteChoferField;
    }

    public void setCartaPorteChoferField(BITRoundTextField cartaPorteChoferField) {
        this.cartaPorteChoferField = cartaPorteChoferField;
    }

    public BITRoundTextField getCartaPorteMatriculasField() {
        return cartaPorteMatriculasField;
    }

    public void setCartaPorteMatriculasField(BITRoundTextField cartaPorteMatriculasField) {
        this.cartaPorteMatriculasField = cartaPorteMatriculasField;
    }

    public BITRoundTextField getCartaPorteMercanciaField() {
        return cartaPorteMercanciaField;
    }

    public void setCartaPorteMercanciaField(BITRoundTextField cartaPorteMercanciaField) {
        this.cartaPorteMercanciaField = cartaPorteMercanciaField;
    }

    public BITRoundTextField getCartaPortePesoField() {
        return cartaPortePesoField;
    }

    public void setCartaPortePesoField(BITRoundTextField cartaPortePesoField) {
        this.cartaPortePesoField = cartaPortePesoField;
    }

    public BITRoundTextField getCartaPorteFechaTransporteField() {
        return cartaPorteFechaTransporteField;
    }

    public void setCartaPorteFechaTransporteField(BITRoundTextField cartaPorteFechaTransporteField) {
        this.cartaPorteFechaTransporteField = cartaPorteFechaTransporteField;
    }

    public BIWhitePanel getLugarExpedicionPanel() {
        return lugarExpedicionPanel;
    }

    public void setLugarExpedicionPanel(BIWhitePanel lugarExpedicionPanel) {
        this.lugarExpedicionPanel = lugarExpedicionPanel;
    }

    public JLabel getLugarExpedicionTituloLabel() {
        return lugarExpedicionTituloLabel;
    }

    public void setLugarExpedicionTituloLabel(JLabel lugarExpedicionTituloLabel) {
        this.lugarExpedicionTituloLabel = lugarExpedicionTituloLabel;
    }

    public String getLugarExpedicionTexto() {
        return lugarExpedicionTexto;
    }

    public void setLugarExpedicionTexto(String lugarExpedicionTexto) {
        this.lugarExpedicionTexto = lugarExpedicionTexto;
    }

    public BITextFieldBackground getCorreoElectronicoField() {
        return correoElectronicoField;
    }

    public void setCorreoElectronicoField(BITextFieldBackground correoElectronicoField) {
        this.correoElectronicoField = correoElectronicoField;
    }

    public BITextFieldBackground getAsuntoElectronicoField() {
        return asuntoElectronicoField;
    }

    public void setAsuntoElectronicoField(BITextFieldBackground asuntoElectronicoField) {
        this.asuntoElectronicoField = asuntoElectronicoField;
    }

    public BICheckBox getCorreoElectronicoCheck() {
        return correoElectronicoCheck;
    }

    public void setCorreoElectronicoCheck(BICheckBox correoElectronicoCheck) {
        this.correoElectronicoCheck = correoElectronicoCheck;
    }

    public BIWhitePanel getConfirmacionPanel() {
        return confirmacionPanel;
    }

    public void setConfirmacionPanel(BIWhitePanel confirmacionPanel) {
        this.confirmacionPanel = confirmacionPanel;
    }

    public BIWhitePanel getRecepcionPanel() {
        return recepcionPanel;
    }

    public void setRecepcionPanel(BIWhitePanel recepcionPanel) {
        this.recepcionPanel = recepcionPanel;
    }

    public BIWhitePanel getComprobacionPanel() {
        return comprobacionPanel;
    }

    public void setComprobacionPanel(BIWhitePanel comprobacionPanel) {
        this.comprobacionPanel = comprobacionPanel;
    }

    public JLabel getSubtituloComprobancion() {
        return subtituloComprobancion;
    }

    public void setSubtituloComprobancion(JLabel subtituloComprobancion) {
        this.subtituloComprobancion = subtituloComprobancion;
    }

    public JLabel getConfirmacionLabel() {
        return confirmacionLabel;
    }

    public void setConfirmacionLabel(JLabel confirmacionLabel) {
        this.confirmacionLabel = confirmacionLabel;
    }

    public JLabel getRecepcionLabel() {
        return recepcionLabel;
    }

    public void setRecepcionLabel(JLabel recepcionLabel) {
        this.recepcionLabel = recepcionLabel;
    }

    public BIButton getRecepcionButton() {
        return recepcionButton;
    }

    public void setRecepcionButton(BIButton recepcionButton) {
        this.recepcionButton = recepcionButton;
    }

    public BIButton getComprobacionButton() {
        return comprobacionButton;
    }

    public void setComprobacionButton(BIButton comprobacionButton) {
        this.comprobacionButton = comprobacionButton;
    }

    public String getCorreoDestino() {
        return correoDestino;
    }

    public void setCorreoDestino(String correoDestino) {
        this.correoDestino = correoDestino;
    }

    public BIWhitePanel getDescuentoPanel() {
        return descuentoPanel;
    }

    public void setDescuentoPanel(BIWhitePanel descuentoPanel) {
        this.descuentoPanel = descuentoPanel;
    }

    public BITextFieldBackground getEstadoClienteField() {
        return estadoClienteField;
    }

    public void setEstadoClienteField(BITextFieldBackground estadoClienteField) {
        this.estadoClienteField = estadoClienteField;
    }

    public BITextFieldBackground getPaisClienteField() {
        return paisClienteField;
    }

    public void setPaisClienteField(BITextFieldBackground paisClienteField) {
        this.paisClienteField = paisClienteField;
    }


    public BITRoundTextField getCalculoInversoField() {
        return calculoInversoField;
    }

    public void setCalculoInversoField(BITRoundTextField calculoInversoField) {
        this.calculoInversoField = calculoInversoField;
    }


    public BIWhitePanel getLeyendaFiscalPanel() {
        return leyendaFiscalPanel;
    }

    public void setLeyendaFiscalPanel(BIWhitePanel leyendaFiscalPanel) {
        this.leyendaFiscalPanel = leyendaFiscalPanel;
    }

    public BIComboBoxRound getUnidadConceptoCombo() {
        return unidadConceptoCombo;
    }

    public void setUnidadConceptoCombo(BIComboBoxRound unidadConceptoCombo) {
        this.unidadConceptoCombo = unidadConceptoCombo;
    }

    public BIRadioButton getVentaGlobalRadio() {
        return ventaGlobalRadio;
    }

    public void setVentaGlobalRadio(BIRadioButton ventaGlobalRadio) {
        this.ventaGlobalRadio = ventaGlobalRadio;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    public void setScrollPane(JScrollPane scrollPane) {
        this.scrollPane = scrollPane;
    }

    public BIScrollBar getScrollBar() {
        return scrollBar;
    }

    public void setScrollBar(BIScrollBar scrollBar) {
        this.scrollBar = scrollBar;
    }

    /**
     * The same list that filled the combo, kept so that a selected index can be turned back into a
     * UnidadMedida.
     */
    private List<UnidadMedida> unidades;
    /**
     * Overload of setUnidadConceptoCombo that takes the unit list instead of a combo; it fills the
     * existing combo and needs unidadConceptoCombo to be set already. The unit list is kept so
     * that a combo index can be turned back into a UnidadMedida.
     */
    public void setUnidadConceptoCombo(List<UnidadMedida> unidades) {
        this.unidades=unidades;
        // A fresh map replaces any earlier one, so names from a previous list no longer resolve.
        unidadMedida = new HashMap<>();
        Vector<String> unidadMedVec = new Vector<>();
        // The combo entries and the map use the same index i, so a map value is also a valid combo
        // index and a valid position in unidades. With units "Pieza" and "Caja", the map holds
        // PIEZA to 0 and CAJA to 1.
        for(int i = 0; i < unidades.size(); i++){
            unidadMedVec.add(unidades.get(i).getNombreUnidadMedida());
            // Keys are upper-cased so that the lookup in setUnidadMedida(String) ignores case.
            // When two names differ only by case, the later index wins in the map, but both still
            // appear in the combo.
            unidadMedida.put(unidades.get(i).getNombreUnidadMedida().toUpperCase(), i);
        }
        unidadConceptoCombo.setModel(new DefaultComboBoxModel<>(unidadMedVec));
        // With no selection the combo starts empty, so getUnitText returns "" and
        // getUnidadMedidaSelected returns null until the user or setUnidadMedida picks a unit.
        getUnidadConceptoCombo().setSelectedIndex(-1);
    }

    /**
     * Returns the shown text of the selection, or "" when nothing is selected, so a caller never
     * has to handle null here.
     */
    public String getUnitText(){
        Object itemselected =  unidadConceptoCombo.getSelectedItem();
        if(itemselected != null)
            return itemselected.toString();
        else return "";
    }

    /**
     * Relies on the combo index still matching the position in unidades, which holds only while
     * the combo model is the one built from that same list.
     */
    public UnidadMedida getUnidadMedidaSelected(){
        int index = unidadConceptoCombo.getSelectedIndex();
        // Index -1 means no selection; null is also returned when no unit list has been loaded
        // yet.
        if(index>=0 && unidades!=null){
            return unidades.get(index);
        }else{
            return null;
        }
    }

    /**
     * Selects a unit by name, ignoring case. An unknown name clears the selection, while a null
     * name leaves the current selection unchanged. The map must already be built, so this must not
     * be called before the combo has been loaded.
     */
    public void setUnidadMedida(String unidad){
        if(unidad!=null) {
            Integer integerUM = unidadMedida.get(unidad.toUpperCase());
            // The check for a non-negative value guards against a map supplied through
            // setUnidadMedida(HashMap), since indexes built here are never negative.
            if (integerUM != null && integerUM >= 0) {
                getUnidadConceptoCombo().setSelectedIndex(integerUM);
            } else {
                getUnidadConceptoCombo().setSelectedIndex(-1);
            }
        }
    }

    /**
     * Rebuilds the extra-columns area from scratch on every call, so calling it again replaces the
     * previous fields rather than adding to them. Both getColumnasPanel() and
     * getListaColumnasTextField() must already be set, and listaColumnas must not be null; an
     * empty list leaves the panel cleared with no title row.
     */
    public void showColumnas(List<PersonalizacionColumna> listaColumnas){
        BIWhitePanel            lineaColumnaPanel;
        BIWhitePanel            lineaTituloColumna;
        int                     cont                = 0;
        boolean                 escribeTitulo       = false;

        // Clearing the panel and the field list together keeps them in step; the list is what
        // callers read back, so stale fields from an earlier call would otherwise still be
        // reported.
        getColumnasPanel().removeAll();
        getListaColumnasTextField().clear();

        if (listaColumnas.size() > 0){
            lineaColumnaPanel = null;
            // The title row is added first so it stays above every column row; whether it gets a
            // label is only known after the loop.
            lineaTituloColumna = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
            getColumnasPanel().add(lineaTituloColumna, "wrap");

            for (PersonalizacionColumna columna : listaColumnas){
                // Four counted columns share one row: cont runs 0,1,2,3 and a fifth counted column
                // starts a new row. With six extra columns the rows hold four and two.
                if (cont == 4){
                    cont = 0;
                }

                // lineaColumnaPanel is null until the first counted column, and it is always
                // created here before the add below can use it.
                if (cont == 0){
                    lineaColumnaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
                    getColumnasPanel().add(lineaColumnaPanel, "wrap");
                }

                // The identifier, not the caption, drives the filtering here, so renaming a
                // column's caption does not change where it is placed.
                String idColumna = columna.getColumna().getIdentificador();
                // These five identifiers never get a text field and do not advance cont, so they
                // take no slot in the four-per-row layout.
                if (!idColumna.equals("cantidad") && !idColumna.equals("descripcion") && !idColumna.equals("importe") 
                        && !idColumna.equals("valorUnitario") && !idColumna.equals("unidad")){
                    // The caption comes from getColumna() on the column object and the identifier
                    // is stored as the component name, which is how a caller can tell the fields
                    // in the list apart.
                    BITRoundTextField columnaText = new BITRoundTextField(columna.getColumna().getColumna());
                    columnaText.setName(columna.getColumna().getIdentificador());

                    // Fields with these identifiers are created and kept in the list but never
                    // placed on a row, so they stay off screen while still counting toward the
                    // four-per-row slots; a row can therefore hold fewer than four visible fields
                    // or end up empty.
                    if (idColumna.equals("NUM_IDE") || idColumna.equals("INF_ADUANA") || idColumna.equals("PARTE") || 
                            idColumna.equals("DESC") || idColumna.equals("INF_ADIC")){
                        escribeTitulo = true;
                    }else{
                        lineaColumnaPanel.add(columnaText, "width 115:115:115, height 25:25:25");
                    }
                    // Every non-excluded column lands in the list whether or not it is shown, so
                    // the list can be longer than the number of visible fields.
                    getListaColumnasTextField().add(columnaText);

                    cont++;
                }
            }

            // The title appears only when at least one field was produced. Since every column that
            // sets escribeTitulo is also added to the list, the list size alone decides the
            // outcome here.
            if ((getListaColumnasTextField().size() == 0) && (!escribeTitulo)){
                lineaTituloColumna.removeAll();
                lineaTituloColumna.repaint();
            }else{
                lineaTituloColumna.removeAll();
                JLabel subtituloColumna = new JLabel(BundleLanguage.getBundleMessage("receipt.columnasAdicionales"));
                subtituloColumna.setFont(ReceiptConstants.GENERIC_SUB_TITLES_FONT_2);
                subtituloColumna.setForeground(ReceiptConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
                // The fixed 170 width and 25 height match the 25 height used for the field cells,
                // keeping the title row aligned with the column rows.
                lineaTituloColumna.add(subtituloColumna, "width 170:170:170, height 25:25:25");
                lineaTituloColumna.repaint();
            }
        }
        // Only repaint is called, not revalidate, after adding and removing components, so the new
        // layout may not show until something else revalidates the panel.
        getColumnasPanel().repaint();
    }

    public BIWhitePanel getColumnasPanel() {
        return columnasPanel;
    }

    public void setColumnasPanel(BIWhitePanel columnasPanel) {
        this.columnasPanel = columnasPanel;
    }

    public List<BITRoundTextField> getListaColumnasTextField() {
        return listaColumnasTextField;
    }

    public void setListaColumnasTextField(List<BITRoundTextField> listaColumnasTextField) {
        this.listaColumnasTextField = listaColumnasTextField;
    }

    public Map<String, java.util.List<String>> getListaColumnas() {
        return listaColumnas;
    }

    public void setListaColumnas(Map<String, java.util.List<String>> listaColumnas) {
        this.listaColumnas = listaColumnas;
    }

    public HashMap<String, Integer> getUnidadMedida() {
        return unidadMedida;
    }

    /**
     * Replacing the map only changes name lookups in setUnidadMedida(String); the combo model and
     * unidades stay as they were, so the indexes in the new map must match the current combo.
     */
    public void setUnidadMedida(HashMap<String, Integer> unidadMedida) {
        this.unidadMedida = unidadMedida;
    }
}
