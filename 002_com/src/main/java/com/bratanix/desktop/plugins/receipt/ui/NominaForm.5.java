package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.desktop.domain.CatalogoNomina;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.EmpleadoNomina;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.DesgloseBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.FacturaCalculos;
import com.bratanix.desktop.plugins.receipt.utils.JTextFieldMaxProp;
import com.bratanix.desktop.plugins.receipt.utils.ModeloDeducciones;
import com.bratanix.desktop.plugins.receipt.utils.ModeloIncapacidades;
import com.bratanix.desktop.plugins.receipt.utils.ModeloOtroPago;
import com.bratanix.desktop.plugins.receipt.utils.ModeloPercepciones;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptActions;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptFormUtils;
import com.bratanix.desktop.sdk.constants.NominaConstantes;
import com.bratanix.table.BITable;
import com.bratanix.table.utils.BIGenericCellRender;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.utils.config.BIGUIConstants;
import java.awt.event.FocusListener;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("serial")
public class NominaForm extends BIWhitePanel {

	private static final String PERIOCIDAD_PAGO = BundleLanguage.getBundleMessage("receipt.nomina.periocidad.pago");

	/*
	 * DECLARACION DE VARIABLES.
	 */

	private static final String FACTURA_DESGLOSE_NOMBRE_PERSONALIZADO = BundleLanguage
			.getBundleMessage("factura.desglose.nombre.personalizado");

	private BIComboBoxRound tipoContrato;

	private BIComboBoxRound tipoJornada;

	private BIComboBoxRound tipoRegimen;

	private BIComboBoxRound riesgoPuesto;

	private BIComboBoxRound periodicidadPago;

	private BIComboBoxRound banco;

	private BITable percepcionesTable;

	private BITable deduccionesTable;

	private BITable incapacidadesTable;

	/** Listener para el campo de texto personalizado. */
	private FocusListener textoPersonalizadoListener;

	/**
	 * Representa lista de conceptos con valores para realizar calculos en clase
	 * {@link FacturaCalculos}
	 */
	private List<ConceptoBean> listaConceptosCalculos;

	/** rellena combo de periocidad pago de acuerdo a tipo de nomina. */
	private void inicializaPeriodicidadPago(int indice) {
		this.getPeriodicidadPago().removeAllItems();

		switch (indice) {
			case 1: {
				getPeriodicidadPago().addItem(PERIOCIDAD_PAGO);
				getPeriodicidadPago().addItem("01 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("01"));
				getPeriodicidadPago().addItem("02 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("02"));
				getPeriodicidadPago().addItem("03 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("03"));
				getPeriodicidadPago().addItem("04 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("04"));
				getPeriodicidadPago().addItem("05 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("05"));
				getPeriodicidadPago().addItem("06 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("06"));
				getPeriodicidadPago().addItem("07 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("07"));
				getPeriodicidadPago().addItem("08 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("08"));
				getPeriodicidadPago().addItem("09 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("09"));
				getPeriodicidadPago().addItem("10 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("10"));
			}
				break;
			case 2: {
				getPeriodicidadPago().addItem(PERIOCIDAD_PAGO);
				getPeriodicidadPago().addItem("99 "
						+ NominaConstantes.PERIODICIDAD_PAGO.get("99"));
			}
				break;
		}
	}

	/** Obtiene informacion del cliente por medio del rfc */
	private void getCliente() {

		String rfc = this.getRfcField().getText();

		Negocio negocio = ReceiptApplication.getStaticApplicationProxy()
			.getSession().getNegocio();

		Empleado empleado = ReceiptApplication.getStaticPersistenceProxy()
				.getEmpleadoService().getEmpleadoByRfcNegocio(rfc, negocio);

		EmpleadoNomina empleadoNomina = ReceiptApplication
				.getStaticPersistenceProxy().getEmpleadoNominaService()
				.getEmpleadoByRfcNegocio(rfc, negocio);

		if (empleado != null) {
			this.getRazonSocialField().setText(
				ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales()
						.getRazon().trim()));

			if (empleado.getCurp() != null) {
				this.getCurp().setText(empleado.getCurp());
			}

			String tipoContrato = empleado.getTipoContrato();
			tipoContrato += " "
					+ NominaConstantes.TIPOCONTRATO.get(tipoContrato);
			if (!tipoContrato.isEmpty()) {
				this.getTipoContrato().setSelectedItem(tipoContrato);
			}

			String tipoRegimen = empleadoNomina.getCondicionesTrabajo()
					.getTipoRegimen().toString();
			if (empleadoNomina.getCondicionesTrabajo().getTipoRegimen()
					.intValue() <= 9) {
				tipoRegimen = "0" + tipoRegimen;
			}
			this.getTipoRegimen().setSelectedItem(
				tipoRegimen + " "
						+ NominaConstantes.TIPO_REGIMEN.get(tipoRegimen));

			inicializaPeriodicidadPago(getTipoNomina().getSelectedIndex());

			boolean tieneEmails = empleado.getPersona() != null
					&& empleado.getPersona().getContacto() != null
					&& empleado.getPersona().getContacto().getEmails() != null
					&& empleado.getPersona().getContacto().getEmails().size() > 0;

			Email mail = null;
			if (tieneEmails) {
				mail = (Email) empleado.getPersona().getContacto().getEmails()
						.iterator().next();
			}

			if (empleado.getBanco() != null) {
				String cvBanco = String.valueOf(empleado.getBanco());
				if (empleado.getBanco().intValue() < 10) {
					cvBanco = "00" + cvBanco;
				} else if (empleado.getBanco().intValue() < 100) {
					cvBanco = "0" + cvBanco;
				}
				String banco = cvBanco + " "
						+ NominaConstantes.BANCOS.get(cvBanco);
				this.getBanco().setSelectedItem(banco);
			}

			if (empleado.getClabe() != null) {
				this.getCuentaBancaria().setText(empleado.getClabe());
			}

			if (empleadoNomina.getCondicionesTrabajo().getDepartamento() != null) {
				this.getDepartamento().setText(
						empleadoNomina.getCondicionesTrabajo().getDepartamento());

			}

			if (empleado.getFechaInicioRelacionLaboral() != null) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				this.getFechaInicioRelLaboral().setText(
					sdf.format(empleado.getFechaInicioRelacionLaboral().getTime()));
			}

			if (empleado.getNumEmpleado() != null) {
				this.getNumEmpleado().setText(empleado.getNumEmpleado());

			}

			if (empleado.getNumSeguroSocial() != null) {
				this.getNumSeguridadSocialField().setText(empleado.getNumSeguroSocial());
			}

			if (empleado.getPeriodicidadPago() != null) {
				this.getPeriodicidadPago().setSelectedItem(
						empleado.getPeriodicidadPago());
			}

			if (empleado.getPuesto() != null) {
				this.getPuesto().setText(empleado.getPuesto());
			}

			if (empleado.getRegistroPatronal() != null) {
				RegistroPatronalForm.getRegistroPatronalFormInstance().getRegistroPatronalField()
						.setText(empleado.getRegistroPatronal());
			}

			if (empleado.getRiesgoPuesto() != null) {

				CatalogoNomina catalogoNomina = ReceiptActions
						.getRiesgoPuestoCatalogo(String.valueOf(empleado.getRiesgoPuesto()));
				this.getRiesgoPuesto().setSelectedItem(catalogoNomina.getDescripcion());
			}

			if (empleado.getSalarioBaseCotApor() != null) {
				this.getSalarioBaseCotApor().setText(empleado.getSalarioBaseCotApor());
			}

			if (empleado.getSalarioDiarioIntegrado() != null) {
				this.getSalarioDiarioIntegrado().setText(empleado.getSalarioDiarioIntegrado());
			}

			if (empleado.getTipoContrato() != null) {
				this.getTipoContrato().setSelectedItem(empleado.getTipoContrato());
			}

			if (empleado.getTipoJornada() != null) {
				this.getTipoJornada().setSelectedItem(empleado.getTipoJornada());
			}

			if (empleado.getDatosFiscales().getDireccion().getEstado() != null) {
				String claveEF = empleado.getDatosFiscales().getDireccion().getEstado();
				claveEF += " "
						+ NominaConstantes.ESTADO_CV.get(claveEF);
				this.getClaveEntFed().setSelectedItem(claveEF);
			}

			if (empleado.getSindicalizado()) {
				this.getSindicalizado().setSelectedIndex(1);
			} else {
				this.getSindicalizado().setSelectedIndex(2);
			}

			if (empleadoNomina.getCondicionesTrabajo().getRiesgoPuesto() != null) {
				String riesgoPuesto = empleadoNomina.getCondicionesTrabajo()
					.getRiesgoPuesto().toString();

				this.getRiesgoPuesto().setSelectedItem(
						riesgoPuesto + " "
							+ NominaConstantes.RIESGO_P.get(riesgoPuesto));
			}

			if (empleadoNomina.getCondicionesTrabajo().getTipoJornada() != null) {
				String tipoJornada = empleadoNomina.getCondicionesTrabajo()
					.getTipoJornada().toString();
				if (tipoJornada.length() == 1) {
					tipoJornada = "0" + tipoJornada;
				}

				this.getTipoJornada().setSelectedItem(
					tipoJornada
							+ " "
							+ NominaConstantes.TIPO_JORNADA.get(tipoJornada));
			}

			if (empleadoNomina.getCondicionesTrabajo().getPeriodicidadPago() != null) {
				String periodicidadPago = empleadoNomina.getCondicionesTrabajo()
					.getPeriodicidadPago().toString();
				if (periodicidadPago.length() == 1) {
					periodicidadPago = "0" + periodicidadPago;
				}
				this.getPeriodicidadPago().setSelectedItem(
						periodicidadPago
								+ " "
								+ NominaConstantes
									.PERIODICIDAD_PAGO
									.get(periodicidadPago));

			}

			if (empleadoNomina.getCondicionesTrabajo().getFechaIniRelLaboral() != null) {
				SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");

				this.getFechaInicioRelLaboral().setText(
					format1.format(empleadoNomina.getCondicionesTrabajo()
							.getFechaIniRelLaboral().getTime()));
			}

			if (tieneEmails) {
				Email mail_ = (Email) empleado.getPersona().getContacto().getEmails()
						.iterator().next();
				if (mail_.getEmail() != null) {

					this.getCorreoElectronicoField().setText(
						ReceiptFormUtils.getUTF8String(mail_.getEmail().trim()));
				}
			}
		}
	}

	/**
	 * Marca el campo RFC con el icono de alerta.
	 */
	private void validaRfc() {

		getRfcField().setInformationIcon(BIGUIConstants.ALERT_ICON);
		getRfcField().repaint();
		getRfcField().revalidate();

	}

	/** Creacion del modelo para el JTable de las percepciones. */
	public void getModeloTablaPercepciones() {
		getPercepcionesTable().getTable().setModel(new ModeloPercepciones());
		getPercepcionesTable().getTable().getTableHeader().getColumnModel()
				.getColumn(0).setPreferredWidth(16);
		getPercepcionesTable().getTable().getTableHeader().getColumnModel()
				.getColumn(1).setPreferredWidth(170);
		getPercepcionesTable().getTable().getColumnModel().getColumn(0)
				.setCellRenderer(new BIGenericCellRender());
	}

	/** Creacion del modelo para el JTable de las deducciones. */
	public void getModeloTablaDeducciones() {
		getDeduccionesTable().getTable().setModel(new ModeloDeducciones());
		getDeduccionesTable().getTable().getTableHeader().getColumnModel()
				.getColumn(0).setPreferredWidth(16);
		getDeduccionesTable().getTable().getTableHeader().getColumnModel()
				.getColumn(1).setPreferredWidth(170);
		getDeduccionesTable().getTable().getColumnModel().getColumn(0)
				.setCellRenderer(new BIGenericCellRender());
	}

	/** Creacion del modelo para el JTable de las incapacidades. */
	public void getModeloTablaIncapacidades() {
		getIncapacidadesTable().getTable().setModel(new ModeloIncapacidades());
		getIncapacidadesTable().getTable().getTableHeader().getColumnModel()
				.getColumn(0).setPreferredWidth(16);
		getIncapacidadesTable().getTable().getTableHeader().getColumnModel()
				.getColumn(1).setPreferredWidth(170);
		getIncapacidadesTable().getTable().getColumnModel().getColumn(0)
				.setCellRenderer(new BIGenericCellRender());
	}

	/** Creacion del modelo para el JTable de otros pagos. */
	public void getModeloTablaOtrosPagos() {
		getOtrosPagosTable().getTable().setModel(new ModeloOtroPago());
		getOtrosPagosTable().getTable().getTableHeader().getColumnModel()
				.getColumn(0).setPreferredWidth(16);
		getOtrosPagosTable().getTable().getTableHeader().getColumnModel()
				.getColumn(1).setPreferredWidth(170);
		getOtrosPagosTable().getTable().getColumnModel().getColumn(0)
				.setCellRenderer(new BIGenericCellRender());
	}

	/**
	 * Limpia las listas de percepciones, deducciones, horas extras e
	 * incapacidades, asi como tambien borra los registros de las tablas.
	 */
	public void clearListas() {
		if (PercepcionesForm.getPercepcionForm().getListaPercepciones() != null) {
			PercepcionesForm.getPercepcionForm().getListaPercepciones().clear();
		}
		if (DeduccionesForm.getDeduccionForm().getListaDeducciones() != null) {
			DeduccionesForm.getDeduccionForm().getListaDeducciones().clear();
		}
		if (HorasExtrasForm.getHorasExtrasForm().getListaHorasExtras() != null) {
			HorasExtrasForm.getHorasExtrasForm().getListaHorasExtras().clear();
		}
		if (IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades() != null) {
			IncapacidadesForm.getIncapacidadesForm().getListaIncapacidades().clear();
		}

		ModeloPercepciones modeloPercepciones = (ModeloPercepciones) percepcionesTable
				.getTable().getModel();
		modeloPercepciones.setRowCount(0);

		if (modeloPercepciones.getRowCount() > 0) {
			for (int i = 0; i <= modeloPercepciones.getRowCount(); i++) {
				modeloPercepciones.removeRow(0);
			}
		}

		ModeloDeducciones modeloDeducciones = (ModeloDeducciones) deduccionesTable
				.getTable().getModel();
		modeloDeducciones.setRowCount(0);

		if (modeloDeducciones.getRowCount() > 0) {
			for (int i = 0; i <= modeloDeducciones.getRowCount(); i++) {
				modeloDeducciones.removeRow(0);
			}
		}

		ModeloIncapacidades modeloIncapacidades = (ModeloIncapacidades) incapacidadesTable
				.getTable().getModel();
		modeloIncapacidades.setRowCount(0);

		if (modeloIncapacidades.getRowCount() > 0) {
			for (int i = 0; i <= modeloIncapacidades.getRowCount(); i++) {
				modeloIncapacidades.removeRow(0);
			}
		}
	}

	/**
	 * Actualiza los calculos y el desglose del resumen de la nomina.
	 */
	public void actualizaCalculos() {

		// Se obtienen de los conceptos para enviarlos a los calculos.
		listaConceptosCalculos = new ArrayList<ConceptoBean>();

		ConceptoBean concepto = new ConceptoBean();

		concepto.setCantidad(Float.parseFloat(this.getCantidadConcepto().getText()));
		concepto.setDescripcion(this.getDescripcionConcepto().getText());
		concepto.setImporte(Float.parseFloat(this.getImporteConcepto().getText()));
		concepto.setUnidad(this.getUnidadConceptoCombo().getSelectedItem().toString());
		concepto.setValorUnitario(Float.parseFloat(this.getPrecioUnitarioConcepto().getText()));

		concepto.setRetenciones(new HashMap<String, ImpuestoBean>());
		concepto.setTraslados(new HashMap<String, ImpuestoBean>());

		listaConceptosCalculos.add(concepto);

		// Se recuperan los importes globales.
		String descuento = "";
		Double descuentoGlobal = null;
		if (!descuento.isEmpty()) {
			descuentoGlobal = Double.parseDouble(descuento);
		}

		// Se crean calculos.
		FacturaCalculos facturaCalculos = new FacturaCalculos(listaConceptosCalculos, descuentoGlobal,
				new HashMap<String, ImpuestoBean>(), new HashMap<String, ImpuestoBean>(),
				new ArrayList<>());

		// Se manda a obtener el desglose.
		String deducible = "";
		if (!deducible.isEmpty()) {
			facturaCalculos.setDeduccionCuentaOrden(new BigDecimal(deducible));
		}
		getDesglose(facturaCalculos, textoPersonalizadoListener, getTituloFactura().getText());
	}

	/**
	 * Obtiene desglose con sus operadores y calculos.
	 * 
	 * @param facturaCalculos
	 */
	public void getDesglose(FacturaCalculos facturaCalculos, FocusListener textoPersonalizadoListener,
			String titulo) {
		ReceiptApplicationInit receiptApplicationInit = ReceiptApplicationInit.getReceiptApplicationInitInstance();
		DecimalFormat currencyFormat = ReceiptApplication.getInstance().getDecimalFormat().getCurrenciFormat();
		// Si el inicializador del formulario no tiene una lista de desglose,
		// se crea una.
		if (receiptApplicationInit.getDesglose() == null) {
			receiptApplicationInit.setDesglose(new ArrayList<DesgloseBean>());
		}

		// Se limpia el inicializador del formulario de cualquier elemento que tenga
		// para que quede limpio para la nueva lista de valores.
		receiptApplicationInit.getDesglose().clear();

		double percepcionExenta = 0;
		double percepcionGravado = 0;
		double deduccionOtras = 0;
		double deduccionImpuestos = 0;
		double total = 0;

		//Actualiza los totales en los fields
		calculaTotales();
		
		if (!getPercepcionTotalExentoField().getText().trim().isEmpty()) { 
			percepcionExenta = Double.parseDouble(getPercepcionTotalExentoField().getText().trim());
		}
		if (!getPercepcionTotalGravadoField().getText().trim().isEmpty()) {
			percepcionGravado = Double.parseDouble(getPercepcionTotalGravadoField().getText().trim());
		}
		
		//se suma todo lo deducido
		if (!getDeduccionTotalImpuestosRetenidos().getText().trim().isEmpty()) { 
			deduccionImpuestos = Double.parseDouble(getDeduccionTotalImpuestosRetenidos().getText().trim());
		}
		if (!getDeduccionTotalOtrasDeducciones().getText().trim().isEmpty()) { 
			deduccionOtras = Double.parseDouble(getDeduccionTotalOtrasDeducciones().getText().trim());
		}
		
		// Se calcula el total.
		total = percepcionExenta + percepcionGravado - deduccionOtras - deduccionImpuestos;

		String leyenda = currencyFormat.format(total);

		receiptApplicationInit
				.getDesglose().add(agregaElementoDesglose(BundleLanguage.getBundleMessage("Neto a pagar"), leyenda, false, textoPersonalizadoListener));

		// Se pinta el desglose en el panel.
		pintaDesglose(receiptApplicationInit.getDesglose());
	}

	/**
	 * Crea un elemento de desglose con su campo personalizado.
	 * 
	 * @param leyenda
	 * @param cantidad
	 * @param isPersonalizado
	 * @param textoPersonalizadoListener
	 */
	public DesgloseBean agregaElementoDesglose(String leyenda, String cantidad,
			boolean isPersonalizado, FocusListener textoPersonalizadoListener) {
		DesgloseBean desgloseBean = new DesgloseBean();
		desgloseBean.setNombre(leyenda);
		desgloseBean.setValor(cantidad);

		BITRoundTextField campoPersonalizado = new BITRoundTextField(
				FACTURA_DESGLOSE_NOMBRE_PERSONALIZADO);
		campoPersonalizado.setDocument(new JTextFieldMaxProp(255));
		desgloseBean.setCampoPersonalizado(campoPersonalizado);
		desgloseBean.setPersonalizado(isPersonalizado);
		
		return desgloseBean;
	}
}
