package com.bratanix.desktop.plugins.receipt.utils;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.ui.DeduccionesForm;
import com.bratanix.desktop.plugins.receipt.ui.HorasExtrasForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosTrasladadosForm;
import com.bratanix.desktop.plugins.receipt.ui.IncapacidadesForm;
import com.bratanix.desktop.plugins.receipt.ui.PercepcionesForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.utils.config.BIGUIConstants;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.PercepcionesBean;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.swing.table.DefaultTableModel;

/**
 * Static handlers that respond to receipt sub-menu actions, remove rows from the
 * related tables and lists, refresh the table views, and look up RFC suggestions.
 */
public class ReceiptActions {

	/**
	 * Deletes the row picked in the purchase-order table from both the table model and the backing
	 * list at the same index, so the two stay aligned only while their rows correspond one to one.
	 */
	public static void handelSubMenuOrdenCompra() {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		ModeloDesgloseOrdenDeCompra modeloDesgloseOrdenDeCompra = (ModeloDesgloseOrdenDeCompra) receiptForm
				.getOrdenDeCompraTable().getTable().getModel();
		// getSelectedRow returns -1 when nothing is selected, and the removals below then throw
		// instead of doing nothing.
		int fila = receiptForm.getOrdenDeCompraTable().getTable().getSelectedRow();
		modeloDesgloseOrdenDeCompra.removeRow(fila);
		receiptForm.getOrdenDeCompraLista().remove(fila);
	}

	/**
	 * Removes the selected perception from the list, rebuilds the table from that list and
	 * recomputes the exempt and taxed totals that fill the concept price and amount fields.
	 */
	public static void handelSubMenuPercepciones() {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		PercepcionesForm percepcionesForm = PercepcionesForm.getPercepcionForm();
		int fila = receiptForm.getPercepcionesTable().getTable().getSelectedRow();
		// The index comes from the table view and is applied to the list, which assumes view row n
		// is list entry n.
		percepcionesForm.getListaPercepciones().remove(fila);
		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) receiptForm.getPercepcionesTable().getTable().getModel();
		// Setting the row count to zero already empties the model, so the loop that follows never
		// runs.
		tabla.setRowCount(0);
		if (tabla.getRowCount() > 0) {
			for (int i = 0; i <= tabla.getRowCount(); i++) {
				tabla.removeRow(0);
			}
		}
		double totalExento = 0, totalGravado = 0;
		for (PercepcionesBean percepcion : percepcionesForm.getListaPercepciones()) {
			double exento = 0;
			// An empty amount counts as zero; a non-numeric string makes parseDouble throw
			// NumberFormatException and leaves the table half rebuilt.
			if (!percepcion.getImporteExento().isEmpty()) {
				exento = Double.parseDouble(percepcion.getImporteExento());
			}
			double gravado = 0;
			if (!percepcion.getImporteGravado().isEmpty()) {
				gravado = Double.parseDouble(percepcion.getImporteGravado());
			}
			totalExento += exento;
			totalGravado += gravado;
			Object[] nuevo = { percepcion.getTipo(), percepcion.getConcepto() };
			tabla.addRow(nuevo);
		}
		DecimalFormat decimalFormat = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
		ReceiptForm.getReceiptFormInstance().getPercepcionTotalExentoField()
				.setText(decimalFormat.format(totalExento));
		ReceiptForm.getReceiptFormInstance().getPercepcionTotalGravadoField()
				.setText(decimalFormat.format(totalGravado));
		// Unit price and amount both get the sum of exempt and taxed, e.g. 100.00 exempt plus
		// 250.50 taxed gives 350.50 in each field.
		ReceiptForm.getReceiptFormInstance().getPrecioUnitarioConcepto()
				.setText(decimalFormat.format(totalExento + totalGravado));
		ReceiptForm.getReceiptFormInstance().getImporteConcepto()
				.setText(decimalFormat.format(totalExento + totalGravado));
	}

	/**
	 * Same remove-and-rebuild pattern as perceptions, for deductions, but without totals.
	 */
	public static void handelSubMenuDeducciones() {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		DeduccionesForm deduccionesForm = DeduccionesForm.getDeduccionForm();
		int fila = receiptForm.getDeduccionesTable().getTable().getSelectedRow();
		deduccionesForm.getListaDeducciones().remove(fila);
		ModeloDeducciones modeloDeducciones = (ModeloDeducciones) receiptForm.getDeduccionesTable().getTable()
				.getModel();
		modeloDeducciones.setRowCount(0);
		if (modeloDeducciones.getRowCount() > 0) {
			for (int i = 0; i <= modeloDeducciones.getRowCount(); i++) {
				modeloDeducciones.removeRow(0);
			}
		}
		receiptForm.getDeduccionesTable().getTable().removeAll();
		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) receiptForm.getDeduccionesTable().getTable().getModel();
		for (DeduccionesBean deduccion : deduccionesForm.getListaDeducciones()) {
			Object[] nuevo = { deduccion.getTipo(), deduccion.getConcepto() };
			tabla.addRow(nuevo);
		}
	}

	/**
	 * Rebuilds the overtime table from the list after removing the selected entry; the second
	 * column shows the amount paid.
	 */
	public static void handelSubMenuHorasExtra() {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		HorasExtrasForm horasExtrasForm = HorasExtrasForm.getHorasExtrasForm();
		int fila = receiptForm.getHorasExtrasTable().getTable().getSelectedRow();
		horasExtrasForm.getListaHorasExtras().remove(fila);
		ModeloHorasExtras modeloHorasExtras = (ModeloHorasExtras) receiptForm.getHorasExtrasTable().getTable()
				.getModel();
		modeloHorasExtras.setRowCount(0);
		if (modeloHorasExtras.getRowCount() > 0) {
			for (int i = 0; i <= modeloHorasExtras.getRowCount(); i++) {
				modeloHorasExtras.removeRow(0);
			}
		}
		receiptForm.getHorasExtrasTable().getTable().removeAll();
		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) receiptForm.getHorasExtrasTable().getTable().getModel();
		for (HorasExtrasBean horaExtra : horasExtrasForm.getListaHorasExtras()) {
			Object[] nuevo = { horaExtra.getTipoHoras(), horaExtra.getImportePagado() };
			tabla.addRow(nuevo);
		}
	}

	/**
	 * Rebuilds the incapacity table from the list after removing the selected entry; the second
	 * column shows the discount.
	 */
	public static void handelSubMenuIncapacidades() {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		IncapacidadesForm incapacidadesForm = IncapacidadesForm.getIncapacidadesForm();
		int fila = receiptForm.getIncapacidadesTable().getTable().getSelectedRow();
		incapacidadesForm.getListaIncapacidades().remove(fila);
		ModeloIncapacidades modeloIncapacidades = (ModeloIncapacidades) receiptForm.getIncapacidadesTable().getTable()
				.getModel();
		modeloIncapacidades.setRowCount(0);
		if (modeloIncapacidades.getRowCount() > 0) {
			for (int i = 0; i <= modeloIncapacidades.getRowCount(); i++) {
				modeloIncapacidades.removeRow(0);
			}
		}
		receiptForm.getIncapacidadesTable().getTable().removeAll();
		DefaultTableModel tabla = new DefaultTableModel();
		tabla = (DefaultTableModel) receiptForm.getIncapacidadesTable().getTable().getModel();
		for (IncapacidadesBean incapacidad : incapacidadesForm.getListaIncapacidades()) {
			Object[] nuevo = { incapacidad.getTipoIncapacidad(), incapacidad.getDescuento() };
			tabla.addRow(nuevo);
		}
	}

	/**
	 * Removes the selected concept from the breakdown table, the calculation list, the form's
	 * concept list and every per-column list, then recalculates the invoice breakdown.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void handleSubMenu(List<ConceptoBean> listaConceptosCalculos, FacturaCalculos facturaCalculos,
			HashMap<String, ImpuestoBean> trasladosFactura, HashMap<String, ImpuestoBean> retencionesFactura,
			FocusListener textoPersonalizadoListener, String titulo) {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		receiptForm.clearDesglose();
		ModeloDesglose modeloDesglose = (ModeloDesglose) receiptForm.getDesgloseTable().getTable().getModel();
		// Read after the first clearDesglose, so that call must not change the selection or model
		// rows if this index is to match.
		int fila = receiptForm.getDesgloseTable().getTable().getSelectedRow();
		modeloDesglose.removeRow(fila);
		listaConceptosCalculos.remove(fila);
		receiptForm.getListaConceptos().remove(fila);

		// An empty global discount field means no discount and is passed as null; non-numeric text
		// throws from Double.valueOf.
		Double valorDescuentoGlobal = null;
		if (receiptForm.getDescuentoGlobalField().getText().length() > 0) {
			valorDescuentoGlobal = Double.valueOf(receiptForm.getDescuentoGlobalField().getText());
		}
		// Assigning the parameter only changes the local copy; the caller's FacturaCalculos
		// reference is not replaced.
		facturaCalculos = new FacturaCalculos(listaConceptosCalculos, valorDescuentoGlobal, trasladosFactura,
				retencionesFactura,
				ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaDescuentos());
		receiptForm.clearDesglose();
		// The breakdown is only redrawn while concepts remain; with none left it stays cleared.
		if (listaConceptosCalculos.size() > 0) {
			ReceiptFormUtils.getDesglose(facturaCalculos, textoPersonalizadoListener, titulo);
		}

		// Once the last concept is removed, the IVA rate combo is enabled again.
		if (listaConceptosCalculos.size() == 0) {
			ImpuestosTrasladadosForm.getImpuestosTrasladadosFormInstance().getTasaIvaCombo().setEnabled(true);
		}

		// Each column list holds one value per concept row, so the same index is removed from each
		// to keep them aligned.
		for (Iterator it = receiptForm.getListaColumnas().entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			List<String> lista = (List<String>) e.getValue();
			lista.remove(fila);
		}
	}

	public static void handleDescuento(boolean isSelected) {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		receiptForm.setDescuentoGlobal(isSelected);
	}

	public static void handleOrdenDeCompra(boolean isSelected) {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		receiptForm.setOrdenCompra(isSelected);
	}

	/**
	 * Clears the receiver e-mail list and shows the alert icon on every key press, then on F1 or
	 * the arrow keys looks up RFCs that match the typed text; any other key hides the suggestion
	 * popup.
	 */
	public static void handleFindRfcClientButton(KeyEvent e, ClienteService clienteService) {
		ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor().clear();
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		receiptForm.getRfcField().setInformationIcon(BIGUIConstants.ALERT_ICON);
		receiptForm.getRfcField().repaint();
		receiptForm.getRfcField().revalidate();
		// F1, down arrow or up arrow show the suggestion list
		if (e.getKeyCode() == 112 || e.getKeyCode() == 40 || e.getKeyCode() == 38) {
			String rfc = ReceiptFormUtils.getUTF8String(receiptForm.getRfcField().getText().trim());
			ArrayList<Object> listaRfc = null;
			// The payroll receipt title searches employees; every other title searches clients.
			if (ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim()
					.equals("nomina.recibo.nomina")) {
				listaRfc = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoNominaService()
						.getEmpleadosByRFCLike(rfc, negocio);
			} else {
				listaRfc = clienteService.getClientesByRFCLike(rfc, negocio);
			}
			receiptForm.getRfcField().getFilteredList().showSuggestedList(e, listaRfc);
		} else {
			receiptForm.getRfcField().getFilteredList().getFilterPopUp().setVisible(false);
		}
	}

}
