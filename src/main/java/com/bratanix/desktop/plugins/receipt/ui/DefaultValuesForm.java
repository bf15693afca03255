/*
 * Builds a settings panel for the session's business with five collapsible sections: payment
 * method, payment form, account number, currency and cuenta predial. Each section loads a stored
 * per-business value into a combo box or text field and writes it back when its button is pressed.
 * Stored values are ValoresNegocio records looked up by an identifier string, and the first record
 * found is cached in mapaVNs so later saves update that object instead of building a new one.
 * Combo boxes are paired with maps from item text to item index, which the fill steps use to
 * select the stored value and the listeners use to recognise the "Otro" and "MXN" entries.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.EstructuraMoneda;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ValoresNegocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.database.listener.manager.IMetodoPagoDatabaseListener;
import com.bratanix.desktop.sdk.services.MetodoPagoService;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComponent;

import net.miginfocom.swing.MigLayout;

/**
 * Also implements IMetodoPagoDatabaseListener; its metodoSaveOrUpdate is called directly by the
 * payment-method save button after a new method is stored, so the combo gains the new entry.
 */
public class DefaultValuesForm extends BIWhitePanel implements IMetodoPagoDatabaseListener {

    /**
     * Positions of "MXN" and "MN" in the currency key combo, valid because setInitPrefijo inserts
     * them at exactly these indexes.
     */
    private static final int MXN_INDEX=0, MN_INDEX=1;

    private BIWhitePanel metodoPanel, cuentaPredialPanel, formaPanel, noCuenta, currencyPanel;
    private BIComboBoxRect metodocomboBox, formaComboBox, currencyComboBox, currencyKeyComboBox;
    private BITextFieldBackground descripMetField, nocuentaField, cuentaPredialField;
    private List<MetodoPago> metodoList;
    private BIButton addMetodoButton, addFormaButton, addNoCuenta, addCurrency, addCuentaPredial;
    private Negocio negocio;
    /**
     * mapaMetod keys on uppercased descriptions, mapaForma on the item texts as put in
     * createUIFormaPago, and mapaCurrency on the international currency key; in every map index 0
     * is the blank first item.
     */
    private HashMap<String, Integer> mapaMetod, mapaForma, mapaCurrency;
    /**
     * Cache of loaded or saved records by identifier ("MetodoPago", "noCuenta", "moneda",
     * "monedaclave", "cuentapredial" and the forma identifier); it is initialised at declaration
     * so the init calls in the constructor can already use it.
     */
    private HashMap<String, ValoresNegocio> mapaVNs = new HashMap<String, ValoresNegocio>();

    /**
     * Sections are stacked top to bottom in this call order because each adds its collapse panel
     * with "wrap". The payment-method save listener touches nocuentaField, which only exists after
     * initNoCuenta, which is acceptable because listeners run on clicks after construction.
     */
    public DefaultValuesForm() {
        negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        this.setLayout(new MigLayout("insets 10 30 5 0"));
        initMetodoPanel();
        initFomaPanel();
        initNoCuenta();
        initCurrency();
        initCuentaPredial();
    }

    private void initCuentaPredial(){
        createUICuentaPredial();
        fillCuentaPredial();
    }

    /**
     * Only the first record returned is used; with none, nothing is cached and the field stays
     * empty.
     */
    private void fillCuentaPredial(){
        List<ValoresNegocio> valoresMetodo = ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().getByName("cuentapredial",negocio);
        ValoresNegocio valNeg = null;
        if(valoresMetodo!=null && valoresMetodo.size()>0){
            mapaVNs.put("cuentapredial", valoresMetodo.get(0));
            valNeg = valoresMetodo.get(0);
        }

        if(valNeg !=null){
            getCuentaPredialField().setText(valNeg.getValor());
        }
    }

    private void createUICuentaPredial(){
        cuentaPredialPanel = new BIWhitePanel(new MigLayout("fillx, insets 0"));
        BIWhitePanel buttonPanel = new BIWhitePanel(new MigLayout("fillx, insets 0"));
        setAddCuentaPredial(new BIButton(BundleLanguage.getBundleMessage("receipt.config.panel.decimal.button")));
        buttonPanel.add(getAddCuentaPredial(), " east,height 17 : 17 : 17,width 70 : 70: 70");
        setCuentaPredialField(new BITextFieldBackground());
        getCuentaPredialField().setDocument(new JTextFieldMaxProp(300));
        getCuentaPredialField().setFieldDescription(BundleLanguage.getBundleMessage("conceptos.cuenta.predial.leyenda"));

        cuentaPredialPanel.add(getCuentaPredialField(),"wrap, height 17 : 17 : 17, width 150 : 150 : 150,wrap");
        cuentaPredialPanel.add(buttonPanel, "wrap,  height 17 : 17 : 17, width 450 : 450 : 450");

        getAddCuentaPredial().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // With no cached record a blank field saves nothing, but once a record exists a
                // blank entry is saved, clearing the stored value; the value is always trimmed.
                ValoresNegocio valNeg = mapaVNs.get("cuentapredial");
                if(valNeg!=null || !getCuentaPredialField().getText().trim().isEmpty()){
                    if(valNeg==null){
                        valNeg = new ValoresNegocio();
                        valNeg.setIdentificador("cuentapredial");
                        valNeg.setNegocio(negocio);
                    }
                    valNeg.setValor(getCuentaPredialField().getText().trim());
                    // Caching the new record makes the next click update it instead of creating a
                    // second "cuentapredial" record.
                    mapaVNs.put("cuentapredial", valNeg);
                    ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().save(valNeg);
                }
            }
        });

        this.add(getCollapsePanel(BundleLanguage.getBundleMessage("conceptos.cuenta.predial.leyenda"),cuentaPredialPanel, SAFEConstants.GENERIC_SUB_TITLES_FONT,450),"wrap");
    }

    private void initCurrency(){
        createUICurrency();
        fillCurrency();
    }

    /**
     * Must run after createUICurrency, which creates mapaCurrency and puts the blank item at index
     * 0.
     */
    private void fillCurrency(){
        List<ValoresNegocio> valoresMetodo = ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().getByName("moneda",negocio);
        ValoresNegocio valNeg = null;
        if(valoresMetodo!=null && valoresMetodo.size()>0){
            mapaVNs.put("moneda", valoresMetodo.get(0));
            valNeg = valoresMetodo.get(0);
        }

        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

        // Default currencies come first and the business's active ones follow, so combo indexes
        // follow that order.
        List<EstructuraMoneda> currencyList = ReceiptApplication.getStaticPersistenceProxy().getEstructuraMonedaService().getAllDefault();
        List<EstructuraMoneda> currencyNegList = ReceiptApplication.getStaticPersistenceProxy().getEstructuraMonedaService().getByStatusAndNegocio(DBConstants.STATUS_ACTIVE, negocio);
        currencyList.addAll(currencyNegList);
        // Counting starts at 1 because the blank item holds index 0; for example defaults keyed
        // USD then MXN give combo items blank, "USD …", "MXN …" and map USD to 1 and MXN to 2.
        int i = 1, selectIndex = -1;
        for (EstructuraMoneda estructuraMoneda : currencyList) {
        	String currency =estructuraMoneda.getClaveInternacional() + " " + estructuraMoneda.getNombreMoneda();
            getCurrencyComboBox().addItem(currency);
            if(valNeg!=null){
	            // The stored "moneda" value is the full label (key, space, name), matching what
	            // the save button writes, so comparison is against the label and not the key
	            // alone.
	            if(currency.equals(valNeg.getValor())){
	                selectIndex = i;
	            }
            }
            mapaCurrency.put(estructuraMoneda.getClaveInternacional(), i);
            i++;
        }
        if(selectIndex > -1){
            getCurrencyComboBox().setSelectedIndex(selectIndex);
        }

        // The key combo receives its items only here, after the currency selection. A stored
        // "monedaclave" is matched ignoring case against "MXN" and "MN"; any other value leaves
        // the key combo's selection untouched.
        setInitPrefijo();
        valoresMetodo = ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().getByName("monedaclave", negocio);
        if(valoresMetodo!=null && valoresMetodo.size()>0){
            mapaVNs.put("monedaclave", valoresMetodo.get(0));
            if(valoresMetodo.get(0).getValor().toUpperCase().equals("MXN".toUpperCase())){
                getCurrencyKeyComboBox().setSelectedIndex(MXN_INDEX);
            }
            else if(valoresMetodo.get(0).getValor().toUpperCase().equals("MN".toUpperCase())){
                getCurrencyKeyComboBox().setSelectedIndex(MN_INDEX);
            }
        }
    }

    /**
     * Creates mapaCurrency and the blank first item that fillCurrency relies on; the key combo is
     * built here but only shown when the MXN entry is selected.
     */
    private void createUICurrency(){
    	mapaCurrency  = new HashMap<String, Integer>();
        currencyPanel = new BIWhitePanel(new MigLayout("fillx, insets 0"));
        BIWhitePanel buttonPanel = new BIWhitePanel(new MigLayout("fillx, insets 0"));
        setAddCurrency(new BIButton(BundleLanguage.getBundleMessage("receipt.config.panel.decimal.button")));

        setCurrencyComboBox(new BIComboBoxRect());
        setCurrencyKeyComboBox(new BIComboBoxRect());
        getCurrencyComboBox().addItem("");
        buttonPanel.add(getAddCurrency(), " east,height 17 : 17 : 17,width 70 : 70: 70");
        mapaCurrency.put("", 0);
        currencyPanel.add(getCurrencyComboBox(),"wrap, height 17 : 17 : 17, width 150 : 150 : 150,wrap");
        currencyPanel.add(buttonPanel, "wrap,  height 17 : 17 : 17, width 450 : 450 : 450");

        getAddCurrency().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // A negative index means nothing is selected and nothing is saved.
                int index = getCurrencyComboBox().getSelectedIndex();
                if(index >= 0){
                    Object currency = getCurrencyComboBox().getItemAt(index);
                    String formaPagStr = currency != null ? currency.toString() : "";
                    ValoresNegocio valNeg = mapaVNs.get("moneda");
                    if(valNeg==null){
                        valNeg = new ValoresNegocio();
                        valNeg.setNegocio(negocio);
                        valNeg.setIdentificador("moneda");
                    }
                    // The selected label is saved as "moneda", so choosing the blank item stores
                    // an empty string.
                    valNeg.setValor( formaPagStr);
                    ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().save(valNeg);
                    mapaVNs.put("moneda", valNeg);

                    Integer indexMap = mapaCurrency.get("MXN");
                    String currencyKeyStr = "";
                    ValoresNegocio valclaveNeg = mapaVNs.get("monedaclave");
                    // The key is read only when the selected row is the one mapped for "MXN"; for
                    // any other currency currencyKeyStr stays empty.
                    if(index == indexMap){
                        Object currencyKey = getCurrencyKeyComboBox().getItemAt(
                            getCurrencyKeyComboBox().getSelectedIndex());
                        currencyKeyStr = currencyKey != null ? currencyKey.toString() : "";
                    }
                    // A record is written when one is already cached or a key was picked, so
                    // switching from MXN to another currency overwrites an existing "monedaclave"
                    // with an empty value.
                    if(valclaveNeg!=null || (currencyKeyStr!=null && currencyKeyStr.trim().length()>0)){
                        if(valclaveNeg==null){
                            valclaveNeg = new ValoresNegocio();
                            valclaveNeg.setNegocio(negocio);
                            valclaveNeg.setIdentificador("monedaclave");
                        }
                        valclaveNeg.setValor(currencyKeyStr);
                        ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().save(valclaveNeg);
                        mapaVNs.put("monedaclave", valclaveNeg);
                    }
                }
            }
        });

        // Rebuilds the section on each selection so the key combo appears between the currency
        // combo and the button only for the MXN row; validate refreshes the layout after
        // removeAll.
        getCurrencyComboBox().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                int index = getCurrencyComboBox().getSelectedIndex();
                if(index >= 0){
                    Integer indexMap = mapaCurrency.get("MXN");
                    currencyPanel.removeAll();
                    if(index == indexMap){
                        currencyPanel.add(getCurrencyComboBox(),"wrap, height 17 : 17 : 17, width 150 : 150 : 150,wrap");
                        currencyPanel.add(getCurrencyKeyComboBox(),"wrap, height 17 : 17 : 17, width 150 : 150 : 150,wrap");
                        currencyPanel.add(buttonPanel, "wrap,  height 17 : 17 : 17, width 450 : 450 : 450");
                    }
                    else{
                        currencyPanel.add(getCurrencyComboBox(),"wrap, height 17 : 17 : 17, width 150 : 150 : 150,wrap");
                        currencyPanel.add(buttonPanel, "wrap,  height 17 : 17 : 17, width 450 : 450 : 450");
                    }
                    currencyPanel.validate();
                }
            }
        });

        add(getCollapsePanel(BundleLanguage.getBundleMessage("receipt.table.currency.currency"), currencyPanel, SAFEConstants.GENERIC_SUB_TITLES_FONT,450),"wrap");
    }

    private void initNoCuenta(){
        createUINoCuenta();
        fillCuentaData();
    }

    private void fillCuentaData(){
        // Looks up the stored account number by the "noCuenta" identifier for the session's
        // business.
        List<ValoresNegocio> valoresMetodo = ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().getByName("noCuenta",negocio);
        // The first stored record is cached and shown, even when its value is blank.
        if(valoresMetodo!=null && valoresMetodo.size()>0){
            mapaVNs.put("noCuenta", valoresMetodo.get(0));
            getNocuentaField().setText(valoresMetodo.get(0).getValor());
        }
    }

    private void createUINoCuenta(){
        noCuenta = new BIWhitePanel(new MigLayout("fillx, insets 0"));
        BIWhitePanel buttonPanel = new BIWhitePanel(new MigLayout("fillx, insets 0"));
        setAddNoCuenta(new BIButton(BundleLanguage.getBundleMessage("receipt.config.panel.decimal.button")));
        setNocuentaField(new BITextFieldBackground());
        // The field's document is a JTextFieldMaxProp built with 50, as the description field is,
        // while the cuenta predial field uses 300.
        getNocuentaField().setDocument(new JTextFieldMaxProp(50));
        getNocuentaField().setFieldDescription(BundleLanguage.getBundleMessage("metodo.pago.numero.cuenta.pago"));
        buttonPanel.add(getAddNoCuenta(), " east,height 17 : 17 : 17,width 70 : 70: 70");
        noCuenta.add(getNocuentaField(),"wrap, height 17 : 17 : 17, width 150 : 150 : 150,wrap");
        noCuenta.add(buttonPanel, "wrap,  height 17 : 17 : 17, width 450 : 450 : 450");

        getAddNoCuenta().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                saveNoCuenta();
            }
        });

        add(getCollapsePanel(BundleLanguage.getBundleMessage("metodo.pago.numero.cuenta.pago"), noCuenta, SAFEConstants.GENERIC_SUB_TITLES_FONT,450),"wrap");
    }

    /**
     * Saves the raw text without trimming or a blank check, so an empty field is stored too.
     * Called by this section's button and by the payment-method save when "No Identificado" is
     * chosen.
     */
    private void saveNoCuenta(){
        String description = getNocuentaField().getText();
        ValoresNegocio valNeg = mapaVNs.get("noCuenta");
        if(valNeg==null){
	        valNeg = new ValoresNegocio();
	        valNeg.setNegocio(negocio);
	        valNeg.setIdentificador("noCuenta");
        }
        valNeg.setValor(description);
        ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().save(valNeg);
        mapaVNs.put("noCuenta", valNeg);
    }

    private void initFomaPanel(){
        createUIFormaPago();
        fillFormaData();
    }

    private void fillFormaData(){
        List<ValoresNegocio> valoresMetodo = ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().getByName(ValoresNegocio.FORMADEPAGO_ID,negocio);
        // A blank stored value is skipped, leaving the blank item selected.
        if(valoresMetodo!=null && valoresMetodo.size()>0 && valoresMetodo.get(0).getValor().trim().length()>0){
            // Lookup is by the uppercased stored value, so matching ignores case. A value matching
            // no item is not cached, and the next save then builds a new record instead of
            // updating the stored one.
            Integer formaIndex = mapaForma.get(valoresMetodo.get(0).getValor().toUpperCase());
            if(formaIndex!=null){
                mapaVNs.put(ValoresNegocio.FORMADEPAGO_ID, valoresMetodo.get(0));
                getFormaComboBox().setSelectedIndex(formaIndex);
            }
        }
    }

    /**
     * Fixed items: blank at 0, then the three FormaPago constants at 1 to 3, mirrored in
     * mapaForma; the map keys for the last two are uppercased, the first is put as the constant
     * is.
     */
    private void createUIFormaPago(){
        formaPanel = new BIWhitePanel(new MigLayout("fillx, insets 0"));
        mapaForma  = new HashMap<String, Integer>();
        BIWhitePanel buttonPanel = new BIWhitePanel(new MigLayout("fillx, insets 0"));
        setFormaComboBox(new BIComboBoxRect());
        setAddFormaButton(new BIButton(BundleLanguage.getBundleMessage("receipt.config.panel.decimal.button")));

        getFormaComboBox().addItem("");
        mapaForma.put("", 0);
        getFormaComboBox().addItem(FormaPago.FORMAPAGO_UNASOLA_EX_UPPER);
        mapaForma.put(FormaPago.FORMAPAGO_UNASOLA_EX_UPPER, 1);
        getFormaComboBox().addItem(FormaPago.PARCIALIDADES_MONTO_TOTAL);
        mapaForma.put(FormaPago.PARCIALIDADES_MONTO_TOTAL.toUpperCase(), 2);
        getFormaComboBox().addItem(FormaPago.PARCIALIDADES_x_y);
        mapaForma.put(FormaPago.PARCIALIDADES_x_y.toUpperCase(), 3);
        buttonPanel.add(getAddFormaButton(), " east,height 17 : 17 : 17,width 70 : 70: 70");
        formaPanel.add(getFormaComboBox(),"wrap, height 17 : 17 : 17, width 155 : 150 : 150");
        formaPanel.add(buttonPanel, "wrap,  height 17 : 17 : 17, width 450 : 450 : 450");

        getAddFormaButton().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // The selected item's text is saved as is, so the blank item stores an empty
                // string.
                int index = getFormaComboBox().getSelectedIndex();
                if(index >= 0){
                    Object formaObj = getFormaComboBox().getItemAt(index);
                    String formaPagStr = formaObj != null ? formaObj.toString() : "";
                    ValoresNegocio valNeg = mapaVNs.get(ValoresNegocio.FORMADEPAGO_ID);
                    if(valNeg==null){
                        valNeg = new ValoresNegocio();
                        valNeg.setNegocio(negocio);
                        valNeg.setIdentificador(ValoresNegocio.FORMADEPAGO_ID);
                    }
                    valNeg.setValor( formaPagStr);
                    ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().save(valNeg);
                    mapaVNs.put(ValoresNegocio.FORMADEPAGO_ID, valNeg);
                }
            }
        });

        add(getCollapsePanel(BundleLanguage.getBundleMessage("forma.pago"), formaPanel, SAFEConstants.GENERIC_SUB_TITLES_FONT,450),"wrap");
    }

    private void initMetodoPanel(){
        createUIMetdoPago();
        fillMetodoData();
    }

    /**
     * Creates mapaMetod here, not in createUIMetdoPago, and seeds it with the blank item at index
     * 0 before adding methods at i + 1.
     */
    private void fillMetodoData(){
        mapaMetod = new HashMap<String, Integer>();
        getMetodocomboBox().addItem("");
        mapaMetod.put("", 0);
        setMetodoList(getItemsMetodoPago());
        if(getMetodoList()!=null && getMetodoList().size()>0){

            // Each description maps, uppercased, to its combo index; when two methods share a
            // description the later one wins in the map. For example defaults "Efectivo", "Otro"
            // give Efectivo→1 and OTRO→2.
            for(int i = 0; i < getMetodoList().size(); i++){
                getMetodocomboBox().addItem(getMetodoList().get(i).getDescripcion());
                mapaMetod.put(getMetodoList().get(i).getDescripcion().toUpperCase(), (i + 1));
            }
        }

        List<ValoresNegocio> valoresMetodo = ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().getByName("MetodoPago",negocio);
        // The guard checks the identifier, not the value, for blank; the record is cached even
        // when its value matches no item, so the next save updates it.
        if(valoresMetodo!=null && valoresMetodo.size()>0 && valoresMetodo.get(0).getIdentificador().trim().length()>0){
            Integer intSelected = mapaMetod.get(valoresMetodo.get(0).getValor().toUpperCase());
            mapaVNs.put("MetodoPago", valoresMetodo.get(0));
            if(intSelected!=null){
                getMetodocomboBox().setSelectedIndex(intSelected);
            }
        }

    }

    /**
     * Builds the combo, the description field and the save button; the items are filled later by
     * fillMetodoData.
     */
    private void createUIMetdoPago(){
        metodoPanel = new BIWhitePanel(new MigLayout("fillx, insets 0"));
        setMetodocomboBox(new BIComboBoxRect());

        setDescripMetField(new BITextFieldBackground());
        getDescripMetField().setDocument(new JTextFieldMaxProp(50));
        getDescripMetField().setFieldDescription(BundleLanguage.getBundleMessage("metodo.pago.leyenda"));
        getDescripMetField().setRequiredField(true);

        // Any selection rebuilds the section, showing the description field only when the selected
        // text is "Otro", compared ignoring case; validate is called on the whole form, not just
        // metodoPanel.
        getMetodocomboBox().addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                metodoPanel.removeAll();
                int index = getMetodocomboBox().getSelectedIndex();
                Object obj = getMetodocomboBox().getItemAt(index);
                if(obj!=null && obj.toString().toUpperCase().equals("Otro".toUpperCase())){
                    addMetodoPagoComponents(true);
                }
                else{
                    addMetodoPagoComponents(false);
                }
                validate();
            }
        });

        setAddMetodoButton(new BIButton(BundleLanguage.getBundleMessage("receipt.config.panel.decimal.button")));
        getAddMetodoButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				int index = getMetodocomboBox().getSelectedIndex();
				// If no method is described "Otro", indexOtro is null and every selection takes
				// the plain branch below.
				Integer indexOtro = mapaMetod.get("Otro".toUpperCase());
				String metodoPago = "";
				if(getMetodocomboBox().getSelectedIndex()>=0){
					if(indexOtro !=null && indexOtro.intValue() == index){
						// isValidateComponent gates the save when "Otro" is selected, so the save
						// does not proceed unless the description field reports valid.
						if(!getDescripMetField().isValidateComponent()){
							return;
						}
	                    metodoPago = getDescripMetField().getText();
	                    // A typed description that already exists (ignoring case) is not stored
	                    // again; it is only recorded as the chosen value below.
	                    Integer metodoIndex = mapaMetod.get(metodoPago.toUpperCase());
	                    if(metodoIndex==null){
	                        MetodoPago mpago  = new MetodoPago();
	                        mpago.setNegocio(negocio);
	                        mpago.setDescripcion(metodoPago);
	                        ReceiptApplication.getStaticPersistenceProxy().getMetodoPagoService().save(mpago);
	                        // Appends the new method to the combo and map; the selection stays on
	                        // "Otro".
	                        metodoSaveOrUpdate(mpago);
	                    }
	                }
					else{
	                    Object selObj = getMetodocomboBox().getItemAt(getMetodocomboBox().getSelectedIndex());
	                    metodoPago = selObj != null ? selObj.toString() : "";
	                }
	                // The chosen text, either the typed description or the selected item, is saved
	                // under "MetodoPago" and cached so later clicks update the same record.
	                ValoresNegocio valNego = mapaVNs.get("MetodoPago");
	                if(valNego==null){
	                    valNego = new ValoresNegocio();
	                    valNego.setNegocio(negocio);
	                    valNego.setIdentificador("MetodoPago");
	                }
	                valNego.setValor(metodoPago);
	                ReceiptApplication.getStaticPersistenceProxy().getValoresNegocioService().save(valNego);
	                mapaVNs.put("MetodoPago", valNego);

	                // Choosing "No Identificado" (ignoring case) writes that text into the
	                // account-number field, locks it and saves it immediately; any other method
	                // unlocks the field. Only this listener changes the field's enabled state.
	                if(metodoPago.toUpperCase().equals("No Identificado".toUpperCase())){
	                    getNocuentaField().setText("No Identificado");
	                    getNocuentaField().setEnabled(false);
	                    saveNoCuenta();
	                }
	                else{
	                    getNocuentaField().setEnabled(true);
	                }
				}
			}
		});

        addMetodoPagoComponents(false);
        add(getCollapsePanel(BundleLanguage.getBundleMessage("metodo.pago.leyenda"),metodoPanel, SAFEConstants.GENERIC_SUB_TITLES_FONT,450),"wrap");
    }

    /**
     * Appends to metodoPanel without clearing it, so callers clear the panel first; the combo
     * listener calls removeAll and the initial call starts from an empty panel. A fresh button
     * panel is made on each call.
     */
    private void addMetodoPagoComponents(boolean newMetodo){
        BIWhitePanel buttonPanel = new BIWhitePanel(new MigLayout("fillx, insets 0"));

        metodoPanel.add(getMetodocomboBox(),"wrap, height 17 : 17 : 17, width 155 : 150 : 150");
        if(newMetodo){
            metodoPanel.add(getDescripMetField(),"wrap, height 17 : 17 : 17, width 150 : 150 : 150,wrap");
        }
        buttonPanel.add(getAddMetodoButton(), " east,height 17 : 17 : 17,width 70 : 70: 70");
        metodoPanel.add(buttonPanel, "wrap,  height 17 : 17 : 17, width 450 : 450 : 450");
    }

    /**
     * Defaults come first and the business's own methods follow; fillMetodoData assigns combo
     * indexes in this order. The returned default list is extended with addAll.
     */
    private List<MetodoPago> getItemsMetodoPago(){
        MetodoPagoService metodoPagoService = ReceiptApplication.getStaticPersistenceProxy().getMetodoPagoService();
        List<MetodoPago> listItemsMetodoPago = metodoPagoService.getAllDefault();
        Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        List<MetodoPago> listItemsMetodoPagoNegocio = metodoPagoService.getByNegocio(negocio);
        listItemsMetodoPago.addAll(listItemsMetodoPagoNegocio);
        return listItemsMetodoPago;
    }

    /**
     * The title is looked up again as a bundle key; when that lookup gives null or blank text, the
     * given title is shown as is. Callers pass already translated text, so the fallback usually
     * applies.
     */
    private static BITaskPaneComponent getCollapsePanel(String title, JComponent component, Font font, int width) {
        BITaskPaneComponent bitask = new BITaskPaneComponent(width);
        String texto = BundleLanguage.getBundleMessage(title);
        texto = texto!=null && texto.trim().length()>0?texto:title;
        bitask.setBackground(SAFEConstants.APP_BACKGROUND);
        bitask.getTaskLabel().setBackground(SAFEConstants.APP_BACKGROUND);
        bitask.getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
        bitask.setTitlePaneBackground(SAFEConstants.APP_BACKGROUND);
        bitask.getTaskLabel().setFont(font);
        bitask.getTaskLabel().setText(texto);
        // The component becomes the collapsible content of the task pane, which has the given
        // fixed width.
        bitask.addToShowPane(component);
        return bitask;
    }

    public BIComboBoxRect getMetodocomboBox() {
        return metodocomboBox;
    }

    public void setMetodocomboBox(BIComboBoxRect metodocomboBox) {
        this.metodocomboBox = metodocomboBox;
    }

    public BITextFieldBackground getDescripMetField() {
        return descripMetField;
    }

    public void setDescripMetField(BITextFieldBackground descripMetField) {
        this.descripMetField = descripMetField;
    }

    public BIComboBoxRect getFormaComboBox() {
        return formaComboBox;
    }

    public void setFormaComboBox(BIComboBoxRect formaComboBox) {
        this.formaComboBox = formaComboBox;
    }

    public BITextFieldBackground getNocuentaField() {
        return nocuentaField;
    }

    public void setNocuentaField(BITextFieldBackground nocuentaField) {
        this.nocuentaField = nocuentaField;
    }

    public List<MetodoPago> getMetodoList() {
        return metodoList;
    }

    public void setMetodoList(List<MetodoPago> metodoList) {
        this.metodoList = metodoList;
    }

    public BIButton getAddMetodoButton() {
        return addMetodoButton;
    }

    public void setAddMetodoButton(BIButton addMetodoButton) {
        this.addMetodoButton = addMetodoButton;
    }

    public BIButton getAddFormaButton() {
        return addFormaButton;
    }

    public void setAddFormaButton(BIButton addFormaButton) {
        this.addFormaButton = addFormaButton;
    }

    public BIButton getAddNoCuenta() {
        return addNoCuenta;
    }

    public void setAddNoCuenta(BIButton addNoCuenta) {
        this.addNoCuenta = addNoCuenta;
    }

    @Override
    public void metodoDelete(MetodoPago metodoPago) {
    }

    @Override
    public void metodoSaveOrUpdate(MetodoPago metodoPago) {
        getMetodocomboBox().addItem(metodoPago.getDescripcion());
        mapaMetod.put(metodoPago.getDescripcion().toUpperCase(), getMetodocomboBox().getItemCount()-1);
    }

    public void setAddCurrency(BIButton addCurrency) {
        this.addCurrency = addCurrency;
    }

    public BIButton getAddCurrency() {
        return addCurrency;
    }

    public void setCurrencyComboBox(BIComboBoxRect currencyComboBox) {
        this.currencyComboBox = currencyComboBox;
    }

    public BIComboBoxRect getCurrencyComboBox() {
        return currencyComboBox;
    }

    public void setCurrencyKeyComboBox(BIComboBoxRect currencyKeyComboBox) {
        this.currencyKeyComboBox = currencyKeyComboBox;
    }

    public BIComboBoxRect getCurrencyKeyComboBox() {
        return currencyKeyComboBox;
    }

    /**
     * Inserts at fixed positions 0 and 1 to match MXN_INDEX and MN_INDEX; fillCurrency calls it
     * once during construction.
     */
    private void setInitPrefijo(){
        getCurrencyKeyComboBox().insertItemAt("MXN",0);
        getCurrencyKeyComboBox().insertItemAt("MN",1);
    }

    public void setAddCuentaPredial(BIButton addCuentaPredial) {
        this.addCuentaPredial = addCuentaPredial;
    }

    public BIButton getAddCuentaPredial() {
        return addCuentaPredial;
    }

    public void setCuentaPredialField(BITextFieldBackground cuentaPredialField) {
        this.cuentaPredialField = cuentaPredialField;
    }

    public BITextFieldBackground getCuentaPredialField() {
        return cuentaPredialField;
    }

}
