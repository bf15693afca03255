/*
 * Shows a receipt breakdown as a two-column concept/value table inside a dialog, built from a
 * DesgloseCorteBean, and writes the table's values back into that same bean on request. The
 * constructor runs a fixed sequence: it creates the components, wires the popup and spinner,
 * attaches listeners, appends rows in a fixed category order, and then shows the dialog and keeps
 * the option it returns. A right-click popup on the selected row can add a cutting amount, remove
 * a row, or set rounding decimals on the Total row, and a spinner previews the rounded total.
 * getDesgloseCorteBean walks the table rows and copies each category's values back into the bean
 * by position. The bean, the cortesData list and the table's CortesModel are state shared by the
 * fill step, the listeners and the write-back.
 */
package com.bratanix.desktop.plugins.receipt.corteUI;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.cortesbeans.DescuentoGlobalBean;
import com.bratanix.desktop.plugins.receipt.cortesbeans.DesgloseCorteBean;
import com.bratanix.desktop.plugins.receipt.cortesbeans.IEPSBean;
import com.bratanix.desktop.plugins.receipt.cortesbeans.ImpuestosRetenidosBean;
import com.bratanix.desktop.plugins.receipt.cortesbeans.ImpuestosTrasladadosBean;
import com.bratanix.desktop.plugins.receipt.cortesbeans.utils.CortesCellEditor;
import com.bratanix.desktop.plugins.receipt.cortesbeans.utils.CortesData;
import com.bratanix.desktop.plugins.receipt.cortesbeans.utils.CortesModel;
import com.bratanix.uiinterface.BIUIInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

public class CorteForm implements BIUIInterface {
    
    private JTable tablaCortes;
    private JScrollPane scroller;
    private String[] headers = {"Concepto", "Valor"};
    private BIDialog dialog;
    private BIDialog roundDialog;
    private BIPopUp popUp;
    private DesgloseCorteBean desgloseBean;
    private List<CortesData> cortesData;
    private BIMenuItem cuttingAmountItem;
    private BIMenuItem removeCuttingAmountItem;
    private BIMenuItem roundToTheseDecimals;
    private int selectedOption = 0;
    /**
     * Read from the ReceiptApplication singleton when each instance is created, so even the
     * no-argument constructor needs that singleton.
     */
    private DecimalFormat formato = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
    /**
     * Plain two-decimal pattern with no grouping, so 1234.5 formats as "1234.50" and the text
     * parses straight back with Double.parseDouble.
     */
    private DecimalFormat formatoLocal = new DecimalFormat("########0.00");
    private JSpinner decimals;
    private JLabel previsualizarRedondeo;
    /**
     * Created in initObjets and installed on the decimals spinner by initProperties; its range is
     * 0 to 6 decimals, starting at 1 and stepping by 1.
     */
    private SpinnerNumberModel numberModel;

    /**
     * Leaves every field except the format fields null, so getDesgloseCorteBean returns null and
     * getSelectedOption returns 0 for such an instance.
     */
    public CorteForm() {
    }

    
    
    /**
     * The order matters: initObjets must create the popup, spinner and number model before
     * initProperties and initListeners use them, and the rows must be filled before createUI shows
     * the dialog that stores selectedOption.
     */
    public CorteForm(DesgloseCorteBean desgloseBean) {
        initObjets(desgloseBean);
        initProperties();
        initListeners();
        fillDataModel(desgloseBean);
        createUI();
    }
    
    private void initObjets(DesgloseCorteBean desgloseBean) {
        previsualizarRedondeo = new JLabel();
        this.desgloseBean = desgloseBean;
        cortesData = new ArrayList<>();
        tablaCortes = new JTable();
        scroller = new JScrollPane(tablaCortes);
        dialog = new BIDialog(scroller, "Aceptar", "Cancelar", true);
        cuttingAmountItem = new BIMenuItem("Crear Corte", 4);
        removeCuttingAmountItem = new BIMenuItem("Eliminar Corte", 5);
        roundToTheseDecimals = new BIMenuItem("Redondear", 6);
        popUp = new BIPopUp();
        decimals = new JSpinner();
        // createDecimalsUI places decimals and previsualizarRedondeo into the panel, so both must
        // be created before this line runs.
        roundDialog = new BIDialog(createDecimalsUI(), "Aceptar", "Cancelar", true);
        numberModel = new SpinnerNumberModel(1, 0, 6, 1);
    }
    
    public void initListeners() {
        tablaCortes.addMouseListener(new MouseAdapter() {
            
            @Override
            public void mousePressed(MouseEvent evt) {
                // The popup opens only for a right click on the row that is already selected, so
                // the user must select a row first with a normal click.
                if(evt.getButton() == MouseEvent.BUTTON3 && tablaCortes.getSelectedRow() > -1) {
                    int row = tablaCortes.rowAtPoint(evt.getPoint());
                    if(row > -1 && row == tablaCortes.getSelectedRow()) {
                        popUp.show(tablaCortes, evt.getPoint().x, evt.getPoint().y);
                    }
                }
            }
            
        });
        
        cuttingAmountItem.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent e) {
                CortesModel tempModel = (CortesModel) tablaCortes.getModel();
                // When the bean is not null, fillDataModel appends the Total row last, so the last
                // index is the Total row and it cannot take a cutting amount.
                if(tempModel.getRowCount()-1 == tablaCortes.getSelectedRow()) {
                    JOptionPane.showMessageDialog(null, "No tiene permitido editar esta celda", "Advertencia", JOptionPane.WARNING_MESSAGE);
                } else {
                    if(!tempModel.isAFreezedRow(tablaCortes.getSelectedRow())) {
                        // The cutting amount is a fixed literal, not something the user enters;
                        // only rows the model does not report as frozen accept it.
                        tempModel.setCuttingAmount(3000.6850000000, tablaCortes.getSelectedRow());
                        tablaCortes.revalidate();
                    } else {
                        JOptionPane.showMessageDialog(null, "No tiene permitido editar esta celda", "Advertencia", JOptionPane.WARNING_MESSAGE);
                    }
                }
            }
            
        });
        
        removeCuttingAmountItem.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent arg0) {
                CortesModel model = (CortesModel) tablaCortes.getModel();
                // Only rows that the model reports as frozen can be removed; any other row is
                // treated as part of the breakdown and only a warning is shown.
                if(model.isAFreezedRow(tablaCortes.getSelectedRow())) {
                    model.removeRow(tablaCortes.getSelectedRow());
                    tablaCortes.revalidate();
                } else {
                    JOptionPane.showMessageDialog(null, "Esta celda no puede ser eliminada ya que es parte del desglose", "", JOptionPane.WARNING_MESSAGE);
                }
            }
            
        });

        roundToTheseDecimals.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                CortesModel model = (CortesModel) tablaCortes.getModel();
                int row = tablaCortes.getSelectedRow();
                CortesData data = model.getDataCollection().get(row);
                // Rounding applies only to the Total row; on any other selected row the menu item
                // does nothing.
                if(data.isTotal()) {
                    int opc = roundDialog.showPopUp();
                    // Only a return value of 1 from the rounding dialog applies the rounding; any
                    // other value leaves the row and the editor unchanged.
                    if(opc == 1) {
                        ((CortesCellEditor) tablaCortes.getDefaultEditor(CortesData.class)).setRedondeo(true);
                        data.setRedondeo(true);
                        data.setDecimalesRedondear(new Integer(decimals.getValue().toString()));
                        // If the Total cell is still being edited, stopping the edit commits it so
                        // the editor's rounding flag takes effect on the value.
                        if(((CortesCellEditor) tablaCortes.getDefaultEditor(CortesData.class)).isModify()) {
                            tablaCortes.getDefaultEditor(CortesData.class).stopCellEditing();
                        }
                    }
                }
            }

        });

        numberModel.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                // Previews rounding of the last list entry, which is the Total row, with HALF_UP
                // at the spinner's scale; for example, "10.125" at 2 decimals gives 10.13. The
                // label only updates when the spinner value changes.
                BigDecimal total = new BigDecimal(cortesData.get(cortesData.size()-1).getValue().toString()).setScale(Integer.parseInt(numberModel.getValue().toString()), BigDecimal.ROUND_HALF_UP);
                previsualizarRedondeo.setText(String.valueOf(total.doubleValue()));
            }
        });
    }
    
    public void initProperties() {
        // The popup shows the items in this order: create cut, remove cut, round.
        popUp.add(cuttingAmountItem);
        popUp.add(removeCuttingAmountItem);
        popUp.add(roundToTheseDecimals);
        dialog.setUndecorated(true);
        decimals.setModel(numberModel);
        roundDialog.setSize(350, 110);
        roundDialog.setResizable(false);
    }
    
    /**
     * Rows are appended in this order: importe total, listed discounts, global discount, then one
     * subtotal row, then IEPS entries, transferred taxes, withheld taxes and Total. The subtotal
     * row is the IEPS subtotal when getMapaIEPS is not null. For a null bean the table still gets
     * an empty CortesModel and the editor.
     */
    private void fillDataModel(DesgloseCorteBean desgloseBean) {
        if(desgloseBean != null) {
            fillIModelWithImporteTotal(desgloseBean);
            fillIModelWithDescuentos(desgloseBean.getDescuentoBean());
            fillIModelWithDescuentoGlobal(desgloseBean.getDescuentoGlobal());
            if(desgloseBean.getMapaIEPS() == null) {
                fillIModelWithSubtotal(desgloseBean.getSubTotal());
            } else {
                fillIModelWithSubtotalIEPS(desgloseBean.getSubTotalIEPS());
            }
            fillIModelWithIEPSList(desgloseBean.getMapaIEPS());
            fillIModelWithImpuestosTrasladados(desgloseBean.getImpuestosTraslados(), desgloseBean);
            fillIModelWithImpuestosRetenidos(desgloseBean.getImpuestosRetenciones());
            // This runs after the transferred-tax step, which may have overwritten the bean's
            // total, so the Total row shows that recomputed value when taxes exist and the bean's
            // original total otherwise.
            fillIModelWithTotalIEPS(desgloseBean.getTotal());
        }
        tablaCortes.setModel(new CortesModel(cortesData, headers));
        // The custom editor is registered for CortesData cells; the rounding listener casts this
        // editor back to CortesCellEditor.
        tablaCortes.setDefaultEditor(CortesData.class, new CortesCellEditor());
    }

    @Override
    public String getInformation() {
        // Returns nothing, and setInformation ignores its input; this form passes no information
        // through the BIUIInterface methods.
        return null;
    }

    @Override
    public void setInformation(String title, String content) {
        
    }
    
    private void createUI() {
        // Stores whatever showPopUp returns, which callers read later through getSelectedOption.
        selectedOption = dialog.showPopUp();
    }

    private void fillIModelWithImporteTotal(DesgloseCorteBean desgloseBean) {
        // The formatting runs before the null check, so it needs a non-null bean; fillDataModel
        // only calls this method with one.
        CortesData data = new CortesData("ImporteTotal", formato.format(desgloseBean.getImporteTotal()), 0);
        data.setImporteTotal(true);
        if(desgloseBean != null) {
            cortesData.add(data);
        }
    }
    
    private void fillIModelWithDescuentos(List<DescuentoGlobalBean> descuentos) {
        if(descuentos != null) {
            for(DescuentoGlobalBean descuento:descuentos) {
                // Discount values go into the row as returned by getTotal, without passing through
                // either DecimalFormat as the other rows do.
                CortesData data = new CortesData(descuento.getMotivo(), descuento.getTotal(), 1);
                data.setDescuento(true);
                cortesData.add(data);
            }
        }
    }
    
    private void fillIModelWithDescuentoGlobal(DescuentoGlobalBean descuentoGlobal) {
        if(descuentoGlobal != null) {
            CortesData data = new CortesData(descuentoGlobal.getMotivo(), descuentoGlobal.getTotal(), 1);
            data.setDescuento(true);
            cortesData.add(data);
        }
    }
    
    private void fillIModelWithSubtotal(double subtotal) {
        CortesData data = new CortesData("Subtotal", formato.format(subtotal), 2);
        data.setSubTotal(true);
        cortesData.add(data);
    }
    
    private void fillIModelWithIEPSList(List<IEPSBean> iepsList) {
        if(iepsList != null) {           
            for(IEPSBean ieps:iepsList) {
                CortesData data = new CortesData(ieps.getImpuesto(), formato.format(ieps.getValor()), 0);
                data.setIeps(true);
                cortesData.add(data);
            }
        }
    }
    
    private void fillIModelWithSubtotalIEPS(double subtotalIEPS) {
        CortesData data = new CortesData("Subtotal IEPS", formato.format(subtotalIEPS), 2);
        data.setSubTotalIeps(true);
        cortesData.add(data);
    }
    
    /**
     * The total is recomputed on every pass as the subtotal plus all transferred taxes seen so
     * far. The Total row added later shows this value. Tax
     * values are rounded through formatoLocal to 2 decimals before being added.
     */
    private void fillIModelWithImpuestosTrasladados(List<ImpuestosTrasladadosBean> impuestosTrasladados, DesgloseCorteBean desgloseBean) {
        if(impuestosTrasladados != null && !impuestosTrasladados.isEmpty()) {
            double trasladados = 0;
            for(ImpuestosTrasladadosBean impuestosTrasladadosBean:impuestosTrasladados) {
                CortesData trData = null;
                if(!impuestosTrasladadosBean.isTipoImpuesto()) {
                    // Transferred taxes whose isTipoImpuesto is false use the application format;
                    // the others use the plain two-decimal format.
                    trData = new CortesData(impuestosTrasladadosBean.getImpuesto(), formato.format(impuestosTrasladadosBean.getValor()), 0);
                } else {
                    trData = new CortesData(impuestosTrasladadosBean.getImpuesto(), formatoLocal.format(impuestosTrasladadosBean.getValor()), 0);
                }
                double total;
                // Example: with a subtotal of 100 and taxes of 16 and 3, the bean's total is set
                // to 116 and then to 119, and the last value stays.
                trasladados += Double.parseDouble(formatoLocal.format(impuestosTrasladadosBean.getValor()));
                if (desgloseBean.getMapaIEPS() == null) {
                    total = desgloseBean.getSubTotal() + trasladados;
                } else {
                    total = desgloseBean.getSubTotalIEPS() + trasladados;
                }
                desgloseBean.setTotal(total);
                // Transferred IVA rows are explicitly marked not frozen, which keeps cutting
                // amounts available on them and removal unavailable.
                if(impuestosTrasladadosBean.isIva())
                    trData.setFronzenRow(false);
                trData.setTraslados(true);
                cortesData.add(trData);
            }
        }
    }
    
    private void fillIModelWithImpuestosRetenidos(List<ImpuestosRetenidosBean> impuestosRetenidos) {
        if(impuestosRetenidos != null && !impuestosRetenidos.isEmpty()) {
            for (ImpuestosRetenidosBean impuestosRetenidosBean : impuestosRetenidos) {
                CortesData irData = null;
                if(!impuestosRetenidosBean.isTipoImpuesto()) {
                    irData = new CortesData(impuestosRetenidosBean.getImpuesto(), formato.format(impuestosRetenidosBean.getValor()), 1);
                } else {
                    irData = new CortesData(impuestosRetenidosBean.getImpuesto(), formatoLocal.format(impuestosRetenidosBean.getValor()), 1);
                }
                // Withheld IVA rows are marked frozen, the opposite of transferred IVA, which
                // makes them removable and blocks a cutting amount on them.
                if(impuestosRetenidosBean.isIva())
                    irData.setFronzenRow(true);
                irData.setRetenciones(true);
                cortesData.add(irData);
            }
        }
    }
    
    private void fillIModelWithTotalIEPS(double total) {
        CortesData data = new CortesData("Total", formato.format(total), 2);
        data.setTotal(true);
        cortesData.add(data);
    }
    
    /**
     * Each flag on a row is checked independently, and a separate cursor per category maps the nth
     * row of a kind to the nth entry of the matching bean list. Values are read with
     * Double.parseDouble, so each value's text must parse as a plain number. The bean is changed
     * in place and the same instance is returned.
     */
    private DesgloseCorteBean updateDesgloseBean() {
        if(tablaCortes != null && desgloseBean != null) {
            int trCursor = 0;
            int rtCursor = 0;
            int descCursor = 0;
            int iepsCursor = 0;
            List<CortesData> dataCollection = ((CortesModel) tablaCortes.getModel()).getDataCollection();
            if(dataCollection != null && !dataCollection.isEmpty()) {
                for(CortesData cortesData:dataCollection) {
                    if(cortesData != null) {
                        if (cortesData.isImporteTotal()) {
                            updateImporteTotal(desgloseBean);
                        }
                        if (cortesData.isDescuento()) {
                            updateDescuentos(desgloseBean, descCursor, new DescuentoGlobalBean(cortesData.getConcept(), Double.parseDouble(cortesData.getValue().toString())));
                            descCursor++;
                            // Every discount row also replaces the global discount, when one
                            // exists, so it ends up holding the values of the last discount row in
                            // the table.
                            updateDescuentoGlobal(desgloseBean, new DescuentoGlobalBean(cortesData.getConcept(), Double.parseDouble(cortesData.getValue().toString())));
                        }
                        if (cortesData.isSubTotal()) {
                            updateSubtotal(desgloseBean, Double.parseDouble(cortesData.getValue().toString()));
                        }
                        if (cortesData.isIeps()) {
                            updateIEPSList(desgloseBean, iepsCursor, new IEPSBean(0.0, cortesData.getConcept(), Double.parseDouble(cortesData.getValue().toString())));
                            iepsCursor++;
                        }
                        if (cortesData.isSubTotalIeps()) {
                            updateSubtotalIEPs(desgloseBean, Double.parseDouble(cortesData.getValue().toString()));
                        }
                        if (cortesData.isTraslados()) {
                            boolean impFederal = true;
                            // Classification uses the row's original concept rather than its
                            // displayed concept, so renaming a row does not change it; IVA and
                            // IEPS, in any letter case, are marked non-federal.
                            if (cortesData.getConceptOrignal().equalsIgnoreCase("IVA") || cortesData.getConceptOrignal().equalsIgnoreCase("IEPS")) {
                                impFederal = false;
                            }
                            updateImpuestosTraslados(desgloseBean, trCursor, new ImpuestosTrasladadosBean(cortesData.getConcept(), Double.parseDouble(cortesData.getValue().toString()), impFederal));
                            trCursor++;
                        }
                        if (cortesData.isRetenciones()) {
                            boolean impFederal = true;
                            // For withheld taxes, IVA, ISR and ISF are the concepts marked
                            // non-federal; any other concept counts as federal.
                            if (cortesData.getConceptOrignal().equalsIgnoreCase("IVA") || cortesData.getConceptOrignal().equalsIgnoreCase("ISR") || cortesData.getConceptOrignal().equalsIgnoreCase("ISF")) {
                                impFederal = false;
                            }
                            updateImpuestosRetenidos(desgloseBean, rtCursor, new ImpuestosRetenidosBean(cortesData.getConcept(), Double.parseDouble(cortesData.getValue().toString()), impFederal));
                            rtCursor++;
                        }
                        if (cortesData.isTotal()) {
                            updateTotal(desgloseBean, Double.parseDouble(cortesData.getValue().toString()));
                        }
                    }
                }
            }
        }
        return desgloseBean;
    }
    
    private void updateImporteTotal(DesgloseCorteBean corteBean) {
        // Writes back the bean's own value, so the amount stays as it was and the ImporteTotal
        // row's table value is not read.
        corteBean.setImporteTotal(corteBean.getImporteTotal());
    }
    
    private void updateDescuentos(DesgloseCorteBean corteBean, int index, DescuentoGlobalBean updatedValue) {
        List<DescuentoGlobalBean> descuentos = corteBean.getDescuentoBean();
        if(descuentos != null && index < descuentos.size()) {
            // Discount rows beyond the list are skipped. The
            // discount rows include the global discount, which fillIModelWithDescuentoGlobal
            // appends after the list entries.
            descuentos.set(index, updatedValue);
        }
    }
    
    private void updateDescuentoGlobal(DesgloseCorteBean desgloseBean, DescuentoGlobalBean updatedValue) {
        DescuentoGlobalBean descuento = desgloseBean.getDescuentoGlobal();
        // A new global discount is stored only if the bean already had one, so a bean without a
        // global discount keeps none.
        if(descuento != null) {
            desgloseBean.setDescuentoGlobal(updatedValue);
        }
    }
    
    private void updateSubtotal(DesgloseCorteBean corteBean, double updatedValue) {
        // Sets the plain subtotal; the IEPS subtotal goes through updateSubtotalIEPs instead.
        corteBean.setSubtotal(updatedValue);
    }
    
    private void updateTotal(DesgloseCorteBean corteBean, double updatedValue) {
        corteBean.setTotal(updatedValue);
    }
    
    private void updateIEPSList(DesgloseCorteBean desgloseBean, int index, IEPSBean updatedValue) {
        List<IEPSBean> iepsBean = desgloseBean.getMapaIEPS();
        if(iepsBean != null) {
            // The table holds no rate, so the rate is copied from the entry being replaced before
            // the new bean takes its place.
            updatedValue.setTasa(iepsBean.get(index).getTasa());
            iepsBean.set(index, updatedValue);
        }
    }
    
    private void updateSubtotalIEPs(DesgloseCorteBean corteBean, double updatedValue) {
        corteBean.setSubTotalIEPS(updatedValue);
    }
    
    private void updateImpuestosTraslados(DesgloseCorteBean desgloseBean, int index, ImpuestosTrasladadosBean updatedValue) {
        List<ImpuestosTrasladadosBean> trsList = desgloseBean.getImpuestosTraslados();
        if(trsList != null && !trsList.isEmpty()) {
            // Keeps the existing entry's rate at this position, because the rebuilt bean gets only
            // the concept, the amount and the federal flag from the row.
            updatedValue.setTasa(trsList.get(index).getTasa());
            trsList.set(index, updatedValue);
        }
    }
    
    private void updateImpuestosRetenidos(DesgloseCorteBean desgloseBean, int index, ImpuestosRetenidosBean updatedValue) {
        List<ImpuestosRetenidosBean> rtsList = desgloseBean.getImpuestosRetenciones();
        if(rtsList != null && !rtsList.isEmpty()) {
            // As with transferred taxes, the rate at the same position is copied over before the
            // entry is replaced.
            updatedValue.setTasa(rtsList.get(index).getTasa());
            rtsList.set(index, updatedValue);
        }
    }

    private JComponent createDecimalsUI() {
        // Two rows with no insets: the label and the spinner, fixed at 65 pixels wide, then the
        // preview label and the preview text.
        JPanel container = new JPanel(new MigLayout("insets 0 0 0 0"));
        container.add(new JLabel("Decimales a usar en el redondeo: "));
        container.add(decimals, "wrap, width 65:65:65");
        container.add(new JLabel("Vista previa: "));
        container.add(previsualizarRedondeo, "wrap");
        return container;
    }

    public List<CortesData> getDesgloseTabla() {
        // Returns the live collection from the current model, including removed rows and cutting
        // amounts; the model must be a CortesModel.
        return ((CortesModel) tablaCortes.getModel()).getDataCollection();
    }

    public DesgloseCorteBean getDesgloseCorteBean() {
        // Recomputes the bean from the table on every call rather than caching it.
        return updateDesgloseBean();
    }

    public int getSelectedOption() {
        // Fixed when the constructor shows the dialog; it is not updated afterwards.
        return selectedOption;
    }

    public JTable getTablaCortes() {
        return tablaCortes;
    }

    public void setTablaCortes(JTable tablaCortes) {
        // The listeners and cell editor set up in the constructor stay on the previous table,
        // while the getters read this new table's model, which must be a CortesModel.
        this.tablaCortes = tablaCortes;
    }

}
