/*
 * Backs a Swing table whose rows are CortesData entries, with column 0 showing the concept and
 * column 1 the value. The model keeps the caller's list by reference, so setValueAt, addRecord,
 * removeRow and setCuttingAmount all change that same list. The structural changes (add, remove,
 * cut insert) fire the matching table event so a bound JTable redraws. setCuttingAmount inserts a
 * subtotal row after a chosen row and uses findLatestCuttingAmount to read the index stored on the
 * last cut row. isAFreezedRow lets callers tell cut rows apart.
 */
package com.bratanix.desktop.plugins.receipt.cortesbeans.utils;

import com.bratanix.desktop.plugins.receipt.ReceiptApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class CortesModel extends AbstractTableModel{

	private static final long serialVersionUID = 4187197727242767919L;
	/**
	 * Stored by reference, not copied: the list given to the constructor and the one
	 * getDataCollection returns are the same object.
	 */
	private List<CortesData> dataCollection;
	/**
	 * Scratch list that each setCuttingAmount call rebuilds to hold the rows it shifts down by
	 * one.
	 */
	private List<CortesData> cloneDataCollection;
	private String[] headers;

	public CortesModel(final List<CortesData> dataCollection,
			final String[] headers) {
		setDataCollection(dataCollection);
		this.headers = headers;
	}

	@Override
	public int getColumnCount() {
		return headers.length;
	}

	@Override
	public int getRowCount() {
		return dataCollection.size();
	}

	@Override
	public String getColumnName(final int columnIndex) {
		return headers[columnIndex];
	}

	@Override
	public Object getValueAt(final int rowIdx, final int colIdx) {
		// Any column past 1 yields null, so headers should describe exactly these two columns.
		if (colIdx == 0) {
			return dataCollection.get(rowIdx).getConcept();
		} else if (colIdx == 1) {
			return dataCollection.get(rowIdx).getValue();
		}
		return null;
	}

	@Override
    public Class getColumnClass(int columnIndex) {
        return CortesData.class;
    }

    @Override
    public boolean isCellEditable(int columnIndex,
            int rowIndex) {
        return true;
    }

	public List<CortesData> getDataCollection() {
		return this.dataCollection;
	}

	private void setDataCollection(final List<CortesData> dataCollection) {
		this.dataCollection = dataCollection;
	}

	public void removeRow(final int rowIndex) {
		getDataCollection().remove(rowIndex);
		fireTableRowsDeleted(rowIndex, rowIndex);
	}

	/**
	 * The event index is computed after the add, so a list that had 3 rows reports row 3 as
	 * inserted.
	 */
	public void addRecord(final CortesData newCustomerData) {
		getDataCollection().add(newCustomerData);
		fireTableRowsInserted(getRowCount() - 1, getRowCount() - 1);
	}

	@Override
    public void setValueAt(final Object aValue, final int rowIndex,
            final int columnIndex) {
		if (columnIndex == 0) {
			getDataCollection().get(rowIndex).setConcept(aValue
					.toString());
		} else if (columnIndex == 1) {
			(getDataCollection().get(rowIndex))
					.setValue(aValue.toString());
		}
		super.setValueAt(aValue, rowIndex, columnIndex);
	}

	/**
	 * Inserts a "Corte" row directly below parentRow, holding the running total of rows 0 through
	 * parentRow. Algebraic operation 1 subtracts and 0 adds; any other code, such as the 2 given
	 * to the new row, is skipped. A negative parentRow does nothing. Every summed value must parse
	 * as a double, or Double.valueOf throws.
	 */
	public void setCuttingAmount(
			final double amountCutting, 
			final int parentRow) {
		// Se aplica el corte
		if (parentRow > -1) {
            // Example: with four rows and parentRow 1, targetRow is 2. If row 0 adds 100 and row 1
            // subtracts 30, the new row shows 70 in the application's format. The old rows 2 and 3
            // move to 3 and 4.
            int targetRow = parentRow + 1;
            int cloneArrayCursor = 0;
            int cloneSize = 0;
            double totCorte = 0.0;
            // Se formatea el monto para establecer el monto correspondiente al corte
            DecimalFormat formato = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
            // Copia de los registros que quedan por encima del corte
            List<CortesData> calDataCollection = new ArrayList<CortesData>();
            for (int i = 0; i < targetRow; i++) {
                calDataCollection.add(getDataCollection().get(i));
            }
            for (CortesData celda : calDataCollection) {
                double cant = Double.valueOf(celda.getValue().toString());
                // Si es una operacion algebraica resta
                if (celda.getAlgebraicOperation() == 1) {
                    totCorte -= cant;
                }
                // Si es una operacion algebraica suma
                if (celda.getAlgebraicOperation() == 0) {
                    totCorte += cant;
                }
            }
            // Se respaldan los registros posteriores para desplazarlos una fila
            cloneDataCollection = new ArrayList<CortesData>();
            for (int i = targetRow; i<getDataCollection().size(); i++) {
                cloneDataCollection
                        .add(getDataCollection()
                        .get(i));
            }
            // cloneSize counts the rows after targetRow. Appending null next grows the list by
            // one, so the set calls stay in range and the last backed-up row fills that slot.
            cloneSize = cloneDataCollection.size();
            // Se crea el nuevo row en nulo
            getDataCollection()
                    .add(null);
            // Se pone el nuevo registro
            getDataCollection()
                    .set(targetRow, 
                            new CortesData("Corte", formato.format(totCorte), 
                                    true, findLatestCuttingAmount(), targetRow, 2));
            // Writes the backed-up rows back in order, starting one past the new row, so no entry
            // is lost or duplicated.
            for (int i = targetRow + 1; i < getDataCollection().size(); i++) {
                if (cloneArrayCursor < cloneSize) {
                    getDataCollection().set(i, cloneDataCollection.get(cloneArrayCursor));
                    cloneArrayCursor++;
                }
            }
            fireTableRowsInserted(targetRow, targetRow);
        }
	}

	private double computeNewCuttingAmount() {
		for (int i = getDataCollection().size(); i > -1; i--) {
			CortesData data = getDataCollection().get(i);
			if (data != null) {
				if (data.isAmountCutted()) {
				}
			}
		}
		return 0.0;
	}

	private double computeAmount() {
		double amount = 0.0;
		for (CortesData data : getDataCollection()) {
			if (data != null) {
				if (data.getAlgebraicOperation() == 1) {
					amount = amount + -1 * Double.parseDouble(data.getValue()
							.toString());
				}
				if (data.getAlgebraicOperation() == 0) {
					amount = amount + Double.parseDouble(data.getValue()
							.toString());
				}
			}
		}
		return amount;
	}
	
	/**
	 * Returns getToIdx() of the last non-null cut row in list order, or 0 when no row is cut.
	 */
	private int findLatestCuttingAmount() {
		boolean idxFound = false;
		int sourceIdx = 0;
		for (CortesData data : getDataCollection()) {
			if (data != null) {
				if (data.isAmountCutted()) {
					sourceIdx = data.getToIdx();
					idxFound = true;
				}
			}
		}
		if (idxFound) {
			return sourceIdx;
		}
		return sourceIdx;
	}

	/**
	 * The row index must lie within the list, otherwise get throws.
	 */
	public boolean isAFreezedRow(final int row) {
		return getDataCollection().get(row).isAmountCutted();
	}

}
