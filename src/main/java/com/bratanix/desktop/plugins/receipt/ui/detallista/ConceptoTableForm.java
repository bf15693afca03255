/*
 * Shows one concept's quantity, unit, description, unit value and amount as a single row in a
 * five-column table. The constructor builds the table and layout first and stores the concept list
 * afterwards. changeIndex then replaces the row with the values of the concept at a given
 * position. ConceptosTopForm builds one from its concept list, and the listener from
 * ConceptosTabForm calls changeIndex on the table it was given.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.table.BITable;
import com.bratanix.table.utils.BIGenericCellRenderLableLeft;

import java.util.List;

import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class ConceptoTableForm extends BIWhitePanel {

    private BITable table;
    private List<ConceptoBean> conceptos;

    public ConceptoTableForm(List<ConceptoBean> conceptos) {
        initObject();
        initLayout();
        // The list is kept by reference and read only in changeIndex, which needs it to be
        // non-null.
        this.conceptos = conceptos;
    }

    private void initLayout() {
        setLayout(new MigLayout("insets 0 0 0 0"));
        add(table, "width 400:400:400,height 60:60:60");
    }

    private void initObject() {
        table = new BITable();
        // The getColumn(4) calls below need the model to supply at least five columns, and
        // changeIndex casts it to DefaultTableModel.
        table.getTable().setModel(new TablaConceptosModel());
        table.getTable().getTableHeader().getColumnModel().getColumn(0).setPreferredWidth(50);
        table.getTable().getTableHeader().getColumnModel().getColumn(1).setPreferredWidth(50);
        table.getTable().getTableHeader().getColumnModel().getColumn(2).setPreferredWidth(150);
        table.getTable().getTableHeader().getColumnModel().getColumn(3).setPreferredWidth(50);
        table.getTable().getTableHeader().getColumnModel().getColumn(4).setPreferredWidth(70);

        table.getTable().getColumnModel().getColumn(0).setCellRenderer(new BIGenericCellRenderLableLeft());
        table.getTable().getColumnModel().getColumn(1).setCellRenderer(new BIGenericCellRenderLableLeft());
        table.getTable().getColumnModel().getColumn(2).setCellRenderer(new BIGenericCellRenderLableLeft());
        table.getTable().getColumnModel().getColumn(3).setCellRenderer(new BIGenericCellRenderLableLeft());
        table.getTable().getColumnModel().getColumn(4).setCellRenderer(new BIGenericCellRenderLableLeft());
    }

    public void changeIndex(int index) {
        // An index outside the list leaves the shown row unchanged: with three concepts, index 2
        // loads the third one and index 3 does nothing.
        if (index >= 0 && index < conceptos.size()) {
            DefaultTableModel tablaModel = (DefaultTableModel) table.getTable().getModel();
            Object[] mensajeArr = new Object[5];
            mensajeArr[0] = conceptos.get(index).getCantidad();
            mensajeArr[1] = conceptos.get(index).getUnidad();
            mensajeArr[2] = conceptos.get(index).getDescripcion();
            mensajeArr[3] = conceptos.get(index).getValorUnitario();
            mensajeArr[4] = conceptos.get(index).getImporte();

            // Removing row 0 before adding keeps the table at one row, as long as rows are added
            // only here.
            if (tablaModel.getRowCount() > 0) {
                tablaModel.removeRow(0);
            }
            tablaModel.addRow(mensajeArr);
        }
    }

}
