/*
 * Edits packaging and logistics data for one product at a time out of a list of products, keeping
 * every product's values in the map valores under keys made of the product index followed by a
 * field constant. The constructor builds the controls and then lays them out. saveProducto copies
 * the controls into the map for currentIndex, and setProducto clears the controls and reloads them
 * for another index. getValue and getOcurrenciaList read saved values for any index without
 * changing what is shown. The controls are also grouped in opReqMap under "LOGISTIC", "PALLET" and
 * "EXTENDED", which cleanRequired and hasOpRequiredValues walk.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.controls.report.BIReportCalendar;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.ValidateComponent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class LogisticaEmpaquetadoForm extends BIWhitePanel implements ProductoInterface {

    public static final String CODIGO_CONTENEDOR = "codCont";
    public static final String TIPOCONT = "tipoContBox";
    public static final String TIPOEMP = "tipoEmpBox";
    public static final String METODOFFIELD = "metPagoBox";
    public static final String NUMPAQUETES = "numPaqField";
    public static final String DESCRIPCION = "descField";
    public static final String NUMLOTE = "numLoteField";
    public static final String FECHA = "fechaProd";
    public static final String DSC_FACTURA = "dscFactProdForm";

    private BITextFieldBackground codContenedorField;
    private BITextFieldBackground numPaqField;
    private BITextFieldBackground descField;
    private BITextFieldBackground numLoteField;
    private BIComboBoxRect tipoContBox;
    private BIComboBoxRect tipoEmpBox;
    private BIComboBoxRect metPagoBox;
    private BIReportCalendar fechaProd;
    private DscFacturaProductoForm dscFactProdForm;
    private TablaOcurrenciaPanel dscFactProdPanel;
    /**
     * Keys are the index followed by a constant, e.g. product 3 and NUMPAQUETES give
     * "3numPaqField"; because every constant starts with a letter, index 1 and index 12 never
     * share a key. Text fields are stored as String, combos as their Integer selected index (-1
     * when nothing is selected), the date as a Date that may be null, and the table as a
     * ModelObject.
     */
    private HashMap<String, Object> valores = new HashMap<>();
    /**
     * Index that saveProducto writes under; only setProducto changes it.
     */
    private int currentIndex = 0;
    /**
     * Each group's OPProductNode holds its required components and, for "EXTENDED" only, its
     * optional ones.
     */
    private HashMap<String, OPProductNode> opReqMap;

    /**
     * initObjects must run first, because initLayout adds the components it creates and would
     * otherwise add nulls.
     */
    public LogisticaEmpaquetadoForm() {
        initObjects();
        initLayout();
    }

    /**
     * In the left panel each pair of added components forms one row, "wrap" ends the row, and a
     * spacer row separates the pairs; the last pair has no wrap because nothing follows it.
     */
    private void initLayout() {
        setLayout(new MigLayout("insets 0 0 0 0"));

        BIWhitePanel leftPanel = new BIWhitePanel();
        leftPanel.setLayout(new MigLayout("insets 0 0 0 0"));

        // Text fields get an empty title here; their bundle text is passed to
        // DetallistaUtils.initField when they are created.
        leftPanel.add(DetallistaUtils.getComponentWithTitle(codContenedorField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        leftPanel.add(DetallistaUtils.getComponentWithTitle(tipoContBox, BundleLanguage.getBundleMessage("Receipt.detallista.tipoContenedor"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
        leftPanel.add(DetallistaUtils.getEmptySpaceRow(DetallistaConstants.WHITE_BACKGROUND), "wrap");

        leftPanel.add(DetallistaUtils.getComponentWithTitle(numPaqField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        leftPanel.add(DetallistaUtils.getComponentWithTitle(descField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
        leftPanel.add(DetallistaUtils.getEmptySpaceRow(DetallistaConstants.WHITE_BACKGROUND), "wrap");

        leftPanel.add(DetallistaUtils.getComponentWithTitle(tipoEmpBox, BundleLanguage.getBundleMessage("Receipt.detallista.tipoEmpaquetado"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        leftPanel.add(DetallistaUtils.getComponentWithTitle(metPagoBox, BundleLanguage.getBundleMessage("metodo.pago.leyenda"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS), "wrap");
        leftPanel.add(DetallistaUtils.getEmptySpaceRow(DetallistaConstants.WHITE_BACKGROUND), "wrap");

        leftPanel.add(DetallistaUtils.getComponentWithTitle(numLoteField, "", null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));
        leftPanel.add(DetallistaUtils.getComponentWithTitle(fechaProd, BundleLanguage.getBundleMessage("Receipt.detallista.fechaProdcuccion"), null, DetallistaConstants.FONT_SECOND_LEVEL_TABS));

        // Equal min:pref:max values in MigLayout fix the left panel at 320 by 270 and the table
        // panel at 340 by 360.
        add(leftPanel, "width 320:320:320, height 270:270:270");
        add(dscFactProdPanel, "width 340:340:340, height 360:360:360");
    }

    private void initObjects() {
        // The map has to exist before the three init methods below put their groups into it.
        opReqMap = new HashMap<>();
        initPallet();
        initLogistic();
        initExtended();

        // Descripcion de la factura
        dscFactProdForm = new DscFacturaProductoForm();
        dscFactProdPanel = new TablaOcurrenciaPanel(30, BundleLanguage.getBundleMessage("Receipt.detallista.dscfactura"), dscFactProdForm);
    }

    /**
     * Lot number is required in the "EXTENDED" group and the production date only optional, so
     * fechaProd is never among the required components.
     */
    private void initExtended() {
        List<ProductSingleton> reqListComponents = new ArrayList<>();
        List<ProductSingleton> opListComponents = new ArrayList<>();

        fechaProd = DetallistaUtils.initReportCalendar();
        // The date is cleared so a new form starts with no production date.
        fechaProd.getDateChooser().setDate(null);
        opListComponents.add(new ProductSingleton(FECHA, fechaProd));

        numLoteField = new BITextFieldBackground();
        DetallistaUtils.initField(10, true, numLoteField,
                BundleLanguage.getBundleMessage("Receipt.detallista.numLote"), -1, true);
        reqListComponents.add(new ProductSingleton(NUMLOTE, numLoteField));

        OPProductNode opNode = new OPProductNode();
        opNode.setOpReqList(reqListComponents);
        opNode.setOpOpList(opListComponents);
        opReqMap.put("EXTENDED", opNode);
    }

    /**
     * All four components of the "PALLET" group are required; no optional list is set for this
     * group.
     */
    private void initPallet() {
        List<ProductSingleton> reqListComponents = new ArrayList<>();

        numPaqField = new BITextFieldBackground();
        DetallistaUtils.initField(15, true, numPaqField,
                BundleLanguage.getBundleMessage("Receipt.detallista.numPaquete"), -1, true);
        reqListComponents.add(new ProductSingleton(NUMPAQUETES, numPaqField));

        descField = new BITextFieldBackground();
        DetallistaUtils.initField(50, true, descField,
                BundleLanguage.getBundleMessage("factura.concepto.vista.detalle.description.label"), -1, true);
        reqListComponents.add(new ProductSingleton(DESCRIPCION, descField));

        tipoEmpBox = new BIComboBoxRect(true);
        tipoEmpBox.addErrorString("");
        tipoEmpBox.setEnableErrorsValidation(true);
        tipoEmpBox.setOptionalColor(DetallistaConstants.OPTIONAL_COLOR);
        reqListComponents.add(new ProductSingleton(TIPOEMP, tipoEmpBox));
        DetallistaUtils.fillCombobox(tipoEmpBox, DetallistaConstants.TYPE_PALLET);

        metPagoBox = new BIComboBoxRect(true);
        metPagoBox.addErrorString("");
        metPagoBox.setEnableErrorsValidation(true);
        metPagoBox.setOptionalColor(DetallistaConstants.OPTIONAL_COLOR);
        reqListComponents.add(new ProductSingleton(METODOFFIELD, metPagoBox));
        DetallistaUtils.fillCombobox(metPagoBox, DetallistaConstants.METHOD_PAYMENT);

        OPProductNode opNode = new OPProductNode();
        opNode.setOpReqList(reqListComponents);
        opReqMap.put("PALLET", opNode);
    }

    /**
     * The "LOGISTIC" group requires both the container code and the container type.
     */
    private void initLogistic() {
        List<ProductSingleton> reqListComponents = new ArrayList<>();

        codContenedorField = new BITextFieldBackground();
        reqListComponents.add(new ProductSingleton(CODIGO_CONTENEDOR, codContenedorField));
        DetallistaUtils.initField(50, true, codContenedorField,
                BundleLanguage.getBundleMessage("Receipt.detallisto.codContenedor"), -1, true);

        tipoContBox = new BIComboBoxRect(true);
        tipoContBox.addErrorString("");
        tipoContBox.setEnableErrorsValidation(true);
        tipoContBox.setOptionalColor(DetallistaConstants.OPTIONAL_COLOR);
        reqListComponents.add(new ProductSingleton(TIPOCONT, tipoContBox));

        OPProductNode opNode = new OPProductNode();
        opNode.setOpReqList(reqListComponents);
        DetallistaUtils.fillCombobox(tipoContBox, DetallistaConstants.TYPE_LOGISTIC);
        opReqMap.put("LOGISTIC", opNode);
    }

    /**
     * Obtiene el valor especificado
     *
     * @param i indice del producto
     * @param id identificador del campo
     * @return el valor como texto, o cadena vacia si no existe
     */
    public String getValue(int i, String id) {
        // A missing key yields null, which matches none of the checks below and ends in "".
        Object valor = valores.get(i + id);
        if (valor instanceof String) {
            return valor.toString();
        }
        if (valor instanceof Integer) {
            Integer index = (Integer) valor;
            // An index of -1, saved when no item was selected, falls through to "". For a saved 2
            // under TIPOEMP, the text of tipoEmpBox item 2 is passed through
            // DetallistaUtils.initField, so the result depends on the combo still holding the
            // items it had when saved.
            if (index >= 0) {
                if (TIPOCONT.equals(id)) {
                    return DetallistaUtils.initField(tipoContBox.getItemAt(index).toString());
                }
                if (TIPOEMP.equals(id)) {
                    return DetallistaUtils.initField(tipoEmpBox.getItemAt(index).toString());
                }
                if (METODOFFIELD.equals(id)) {
                    return DetallistaUtils.initField(metPagoBox.getItemAt(index).toString());
                }
            }
        }
        if (valor instanceof Date) {
            // Formats the Date stored for product i through the calendar, then restores the date
            // the calendar was showing.
            Date actual = fechaProd.getDateChooser().getDate();
            fechaProd.getDateChooser().setDate((Date) valor);
            String texto = DetallistaUtils.getStringDate(fechaProd);
            fechaProd.getDateChooser().setDate(actual);
            return texto;
        }
        return "";
    }

    /**
     * Obtiene la lista de ocurrencia
     *
     * @return lista de ocurrencia
     */
    public List<String> getOcurrenciaList(int index) {
        // A negative index, or an index with no saved table, gives an empty list.
        if (index >= 0) {
            // Only saveProducto writes under DSC_FACTURA, and it always stores a ModelObject, so
            // the cast holds.
            ModelObject model = (ModelObject) valores.get(index + DSC_FACTURA);
            if (model != null) {
                return getOcurrenciaList(model.getModel());
            }
        }
        return new ArrayList<>();
    }

    /**
     * Obtiene la lista de ocurrencia del panel.
     *
     * @return Una List<String> con la tabla de ocurrencia.
     */
    public List<String> getOcurrenciaList(DefaultTableModel model) {
        // Only column 0 is read and rows whose first cell is null are skipped, so the list can be
        // shorter than the row count.
        List<String> listas = new ArrayList<>();
        if (model.getRowCount() >= 0) {
            for (int i = 0; i < model.getRowCount(); i++) {
                Object rowValue = model.getValueAt(i, 0);
                if (rowValue != null) {
                    listas.add(rowValue.toString());
                }
            }
        }
        return listas;
    }

    @Override
    public void saveProducto() {
        // Every field is written for currentIndex, replacing whatever that product had saved
        // before.
        valores.put(currentIndex + CODIGO_CONTENEDOR, codContenedorField.getText());
        valores.put(currentIndex + NUMPAQUETES, numPaqField.getText());
        valores.put(currentIndex + DESCRIPCION, descField.getText());
        valores.put(currentIndex + NUMLOTE, numLoteField.getText());
        Date fecha = fechaProd.getDateChooser().getDate();
        valores.put(currentIndex + FECHA, fecha);
        // The selected index is stored rather than the item, which is what getValue and
        // setProducto expect to read back.
        valores.put(currentIndex + TIPOCONT, tipoContBox.getSelectedIndex());
        valores.put(currentIndex + TIPOEMP, tipoEmpBox.getSelectedIndex());
        valores.put(currentIndex + METODOFFIELD, metPagoBox.getSelectedIndex());
        // The table's current model is wrapped so it can sit in the same map as the other values.
        valores.put(currentIndex + DSC_FACTURA, new ModelObject(dscFactProdPanel.getModelo()));
    }

    @Override
    public void cleanFields() {
        codContenedorField.setText("");
        numPaqField.setText("");
        descField.setText("");
        numLoteField.setText("");
        // An index of -1 leaves the combo with no selection.
        tipoContBox.setSelectedIndex(-1);
        tipoEmpBox.setSelectedIndex(-1);
        metPagoBox.setSelectedIndex(-1);
        fechaProd.getDateChooser().setDate(null);
        // A fresh OcurrenciaModel is set so the rows of the previous product are not shown.
        dscFactProdPanel.getTable().getTable().setModel(new OcurrenciaModel());
    }

    @Override
    public void setProducto(int i) {
        // Clearing first makes any field with no saved value for i show empty rather than keeping
        // the previous product's data. The shown product is not saved here, so a caller must call
        // saveProducto before switching or its edits are lost.
        cleanFields();
        // Set before loading so the next saveProducto writes back under i.
        currentIndex = i;

        Object valor = valores.get(i + CODIGO_CONTENEDOR);
        if (valor != null) {
            codContenedorField.setText(valor.toString());
        }
        valor = valores.get(i + DESCRIPCION);
        if (valor != null) {
            descField.setText(valor.toString());
        }
        valor = valores.get(i + NUMPAQUETES);
        if (valor != null) {
            numPaqField.setText(valor.toString());
        }
        valor = valores.get(i + NUMLOTE);
        if (valor != null) {
            numLoteField.setText(valor.toString());
        }
        valor = valores.get(i + TIPOCONT);
        // The saved Integer may be -1, which restores the no-selection state.
        if (valor != null) {
            Integer index = (Integer) valor;
            tipoContBox.setSelectedIndex(index);
        }
        valor = valores.get(i + TIPOEMP);
        if (valor != null) {
            Integer index = (Integer) valor;
            tipoEmpBox.setSelectedIndex(index);
        }
        valor = valores.get(i + METODOFFIELD);
        if (valor != null) {
            Integer index = (Integer) valor;
            metPagoBox.setSelectedIndex(index);
        }
        valor = valores.get(i + FECHA);
        if (valor != null) {
            Date fecha = (Date) valor;
            fechaProd.getDateChooser().setDate(fecha);
        }
        valor = valores.get(i + DSC_FACTURA);
        if (valor != null) {
            ModelObject model = (ModelObject) valor;
            dscFactProdPanel.setModelTable(model.getModel());
        }
    }

    /**
     * Metodo para saber si no tiene todos los requeridos
     */
    @Override
    public boolean hasRequiredValues(int i) {
        // Answers false for any i without reading valores.
        return false;
    }

    @Override
    public void cleanRequired() {
        // The shown product is saved first so its values stay in valores while its required
        // components are handed to DetallistaUtils.cleanRequired.
        saveProducto();
        List<ValidateComponent> componentsReqList = new ArrayList<>();
        // Gathers the required components of all three groups in HashMap order; optional
        // components such as fechaProd are left out.
        for (Iterator<Map.Entry<String, OPProductNode>> it = opReqMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, OPProductNode> e = it.next();
            String key = e.getKey();
            // The same node as e.getValue(), found again by its key.
            OPProductNode node = opReqMap.get(key);
            List<ProductSingleton> prodSng = node.getOpReqList();
            if (prodSng != null) {
                for (int i = 0; i < prodSng.size(); i++) {
                    componentsReqList.add(prodSng.get(i).getValidComp());
                }
            }
        }
        DetallistaUtils.cleanRequired(componentsReqList);
    }

    @Override
    public boolean hasOpRequiredValues(String key, int size) {
        // The key must be one of "LOGISTIC", "PALLET" or "EXTENDED"; any other key gives a null
        // node and a NullPointerException on the next line.
        OPProductNode node = opReqMap.get(key);
        List<ProductSingleton> productList = node.getOpReqList();
        if (productList != null) {
            // The check is handed to the group's node together with every saved value and the
            // product count; a group with no required list would answer true.
            return node.hasOpReq(valores, size);
        }
        return true;
    }
}
