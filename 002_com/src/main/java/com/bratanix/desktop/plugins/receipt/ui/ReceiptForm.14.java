package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRound;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.sdk.database.listener.manager.IUnidadMedidaDatabaseListener;
import com.bratanix.table.BITable;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.utils.config.BIPopUpOptionsBean;
import com.bratanix.utils.extracomponents.BIDateSpinner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.swing.JScrollPane;

/**
 * Form model for a payroll receipt: holds the Swing components of the receipt screen behind plain
 * getters and setters, and listens for unit-of-measure saves so the unit combo stays in step with
 * the stored units. Fields are assigned from outside, so any of them can be null until a setter
 * runs.
 */
public class ReceiptForm extends BIWhitePanel implements IUnidadMedidaDatabaseListener
{	
	private BIComboBoxRound 			    unidadConceptoCombo;
	private BIComboBoxRound 			    tipoDivisas;
	//Panels
	private BIWhitePanel 					infoEmpleadoUno;
	private BIWhitePanel 					infoEmpleadoDos;
	
	//Employee fields
	private BITextFieldBackground 			numEmpleadoField;
	private BITextFieldBackground		    curpField;
	private BIComboBoxRound		    		tipoRegimenField;
	private BITextFieldBackground		    numSeguridadSocialField;
	private BIDateSpinner                   fechaPagoField;
	private BIDateSpinner                   fechaInicialPagoField;
	private BIDateSpinner                   fechaFinalPagoField;
	private BITextFieldBackground			numDiasPagadosField;
	//Employee bank information
	private BITextFieldBackground			departamentoField;
	private BITextFieldBackground			clabeField;
	private BIComboBoxRound					bancoField;
	//Employee labor information
	private BITextFieldBackground			fechaInicioRelLaboralField;
	private BITextFieldBackground			antiguedadField;
	private BITextFieldBackground			puestoField;
	private BITextFieldBackground			tipoContratoField;
	private BITextFieldBackground			tipoJornadaField;
	private BITextFieldBackground			periodicidadPagoField;
	//Payment information
	private BITextFieldBackground			salarioBaseCotAporField;
	private BIComboBoxRound					riesgoPuestoField;
	private BITextFieldBackground			salarioDiarioIntegradoField;

	//Buttons
	private BIButton 						desglosePersonalizadoButton;
	private BIButton						agregarPercepcion;
	private BIButton						agregarDeduccion;
	private BIButton                        agregarHorasExtras;
	private BIButton                        agregarIncapacidades;
	private BIButton                        ccButton;
	
	//Tables
	private BITable							percepcionesTable;
	private BITable							deduccionesTable;
	private BITable							horasExtrasTable;
	private BITable							incapacidadesTable;
	
	//Panels
	private BIWhitePanel					conceptosPanel;
	private BIWhitePanel		            lineaBotonPanel;

	
	//Popup menus
	private BIPopUp 						percepcionesSubMenu;
	private BIPopUp 						deduccionesSubMenu;
	private BIPopUp							horasExtrasSubMenu;
	private BIPopUp							incapacidadesSubMenu;
			
	private List<BIPopUpOptionsBean> 		opcionesPercepciones				= new ArrayList<BIPopUpOptionsBean>();
	private List<BIPopUpOptionsBean>		opcionesDeducciones					= new ArrayList<BIPopUpOptionsBean>();
	private List<BIPopUpOptionsBean>		opcionesHorasExtras					= new ArrayList<BIPopUpOptionsBean>();
	private List<BIPopUpOptionsBean>		opcionesIncapacidades				= new ArrayList<BIPopUpOptionsBean>();

	private BIWhitePanel				    deducibleCuentaOrdenPanel;
	
	//Scrolls
	private JScrollPane						tipoRegimenScroll;
	private JScrollPane						riesgoPuestoScroll;
	private JScrollPane						bancoScroll;
	
	// PANELES PARA ESCUELA
	private BIWhitePanel 					escuelaPanel;
	private BIWhitePanel					reciboNominaPanel;
	private BIWhitePanel					reciboNominaInfoPanel;
	
	private HashMap<String, Integer> unidadMedida = null;

	private boolean hasDefaultValue;
	private BITRoundTextField deducibleCuentaOrdenField;
	
	// VARIABLER PARA GUARDAR INFORMACIÓN DE ESCUELA
	private BITRoundTextField nombreAlumnoField;
	private BITRoundTextField CURPField;
	private BIComboBoxRound nivelEducativoField;
	private BITRoundTextField autRVOEField;
	private BITRoundTextField rfcAlumnoField;
	private List<UnidadMedida> unidades;
	private BITextFieldBackground percepcionTotalGravadoField;
	private BITextFieldBackground percepcionTotalExentoField;
	private BITextFieldBackground deduccionTotalGravadoField;
	private BITextFieldBackground deduccionTotalExentoField;
	private BITRoundTextField iepsLitrosField;
	private BIWhitePanel iepsBebidasPanel;
	private BIWhitePanel divisasPanel;
	private BIWhitePanel lineaTipoRegimenUpdate;
	
	/**
	 * Appends a unit to three parallel structures: the unidades list, the unidadConceptoCombo
	 * items and the unidadMedida name-to-index map. They must be appended together so that combo
	 * index i and unidades.get(i) refer to the same unit; adding to only one of them shifts every
	 * later index.
	 */
	public void saveUnitToForm(UnidadMedida oUnidadMedida)
	{
		// Does nothing when unidades has not been set, so units saved before the list exists are
		// dropped rather than queued. The combo and the map are not checked here, so once unidades
		// is non-null they must be non-null as well or this throws.
		if(oUnidadMedida != null && unidades != null)
		{
			unidades.add(oUnidadMedida);
			// Adding the item first makes getItemCount() - 1 on the next line the index of this
			// very item. For example, with 3 items already present, the new unit lands at index 3
			// and the map stores 3.
			unidadConceptoCombo.addItem(oUnidadMedida.getNombreUnidadMedida());
			// Keys are upper-cased, so lookups must upper-case the name too. A second unit whose
			// name differs only in case overwrites the earlier key and leaves the older combo
			// index unreachable through the map, while both entries remain in the combo and in
			// unidades.
			unidadMedida.put(oUnidadMedida.getNombreUnidadMedida().toUpperCase(), unidadConceptoCombo.getItemCount() - 1);
		}
	}

	/**
	 * Resolves a combo index back to its unit. Returns null for a negative index, such as the -1 a
	 * combo reports when nothing is selected, and for any index at or past the end of unidades. It
	 * assumes unidades is non-null.
	 */
	public UnidadMedida getUnitByIndex(int index)
	{
		return (index >= 0 && unidades.size() > index) ? unidades.get(index) : null;
	}

	/**
	 * Deleting a unit leaves the combo, the map and unidades as they are, so indexes handed out
	 * earlier stay valid.
	 */
	@Override
	public void delete(UnidadMedida object) {}

	/**
	 * Listener callback for a saved or updated unit. It always appends, so an update to a unit
	 * already present adds a second combo entry and moves the map key to the new index.
	 */
	@Override
	public void unidadSaveOrUpdate(UnidadMedida object) {
		this.saveUnitToForm(object);
	}

	/**
	 * Flag is only stored and returned here; any effect it has on the form comes from the code
	 * that reads it.
	 */
	public void setHasDefaultValue(boolean hasDefaultValue) {
		this.hasDefaultValue = hasDefaultValue;
	}

	public boolean isHasDefaultValue() {
		return hasDefaultValue;
	}

	public BITRoundTextField getDeducibleCuentaOrdenField() {
		return deducibleCuentaOrdenField;
	}

	public void setDeducibleCuentaOrdenField(
			BITRoundTextField deducibleCuentaOrdenField) {
		this.deducibleCuentaOrdenField = deducibleCuentaOrdenField;
	}

	public BIWhitePanel getDeducibleCuentaOrdenPanel() {
		return deducibleCuentaOrdenPanel;
	}

	public void setDeducibleCuentaOrdenPanel(BIWhitePanel deducibleCuentaOrdenPanel) {
		this.deducibleCuentaOrdenPanel = deducibleCuentaOrdenPanel;
	}
	
	public void setEscuelaPanel(BIWhitePanel escuela) {
		this.escuelaPanel = escuela;
	}

	public BIWhitePanel getEscuelaPanel() {
		return escuelaPanel;
	}
	
	public BITRoundTextField getNombreAlumnoField() {
		return nombreAlumnoField;
	}

	public void setNombreAlumnoField(BITRoundTextField nombreAlumnoField) {
		this.nombreAlumnoField = nombreAlumnoField;
	}

	public BITRoundTextField getCURPField() {
		return CURPField;
	}

	/**
	 * Sets the upper-case CURPField of the student section, not curpField of the employee section.
	 */
	public void setCURPField(BITRoundTextField cURPField) {
		CURPField = cURPField;
	}

	public BIComboBoxRound getNivelEducativoField() {
		return nivelEducativoField;
	}

	public void setNivelEducativoField(BIComboBoxRound nivelEducativoField) {
		this.nivelEducativoField = nivelEducativoField;
	}

	public BITRoundTextField getAutRVOEField() {
		return autRVOEField;
	}

	public void setAutRVOEField(BITRoundTextField autRVOEField) {
		this.autRVOEField = autRVOEField;
	}

	public BITRoundTextField getRfcAlumnoField() {
		return rfcAlumnoField;
	}

	public void setRfcAlumnoField(BITRoundTextField rfcAlumnoField) {
		this.rfcAlumnoField = rfcAlumnoField;
	}
	
	public BIButton getDesglosePersonalizadoButton() {
		return desglosePersonalizadoButton;
	}

	public void setDesglosePersonalizadoButton(BIButton desglosePersonalizadoButton) {
		this.desglosePersonalizadoButton = desglosePersonalizadoButton;
	}

	public BITextFieldBackground getCurpField() {
		return curpField;
	}

	/**
	 * Sets the employee-section curpField; the student-section field is set through setCURPField.
	 */
	public void setCurpField(BITextFieldBackground curpField) {
		this.curpField = curpField;
	}
	
	public BIDateSpinner getFechaPagoField() {
		return fechaPagoField;
	}

	public void setFechaPagoField(BIDateSpinner fechaPagoField) {
		this.fechaPagoField = fechaPagoField;
	}

	public BITextFieldBackground getNumDiasPagadosField() {
		return numDiasPagadosField;
	}

	/**
	 * Parameter name is singular, but it sets numDiasPagadosField.
	 */
	public void setNumDiasPagadosField(BITextFieldBackground numDiasPagadoField) {
		this.numDiasPagadosField = numDiasPagadoField;
	}

	public BITextFieldBackground getClabeField() {
		return clabeField;
	}

	public void setClabeField(BITextFieldBackground clabeField) {
		this.clabeField = clabeField;
	}

	public BIComboBoxRound getBancoField() {
		return bancoField;
	}

	public void setBancoField(BIComboBoxRound bancoField) {
		this.bancoField = bancoField;
	}

	public BITextFieldBackground getAntiguedadField() {
		return antiguedadField;
	}

	public void setAntiguedadField(BITextFieldBackground antiguedadField) {
		this.antiguedadField = antiguedadField;
	}

	public BITextFieldBackground getTipoContratoField() {
		return tipoContratoField;
	}

	public void setTipoContratoField(BITextFieldBackground tipoContratoField) {
		this.tipoContratoField = tipoContratoField;
	}

	public BITextFieldBackground getTipoJornadaField() {
		return tipoJornadaField;
	}

	public void setTipoJornadaField(BITextFieldBackground tipoJornadaField) {
		this.tipoJornadaField = tipoJornadaField;
	}
	
	public BIWhitePanel getReciboNominaPanel() {
		return reciboNominaPanel;
	}

	public void setReciboNominaPanel(BIWhitePanel reciboNominaPanel) {
		this.reciboNominaPanel = reciboNominaPanel;
	}

	public BIWhitePanel getReciboNominaInfoPanel() {
		return reciboNominaInfoPanel;
	}

	public void setReciboNominaInfoPanel(BIWhitePanel reciboNominaInfoPanel) {
		this.reciboNominaInfoPanel = reciboNominaInfoPanel;
	}

	public BIWhitePanel getInfoEmpleadoUno() {
		return infoEmpleadoUno;
	}

	public void setInfoEmpleadoUno(BIWhitePanel infoEmpleadoUno) {
		this.infoEmpleadoUno = infoEmpleadoUno;
	}

	public BIWhitePanel getInfoEmpleadoDos() {
		return infoEmpleadoDos;
	}

	public void setInfoEmpleadoDos(BIWhitePanel infoEmpleadoDos) {
		this.infoEmpleadoDos = infoEmpleadoDos;
	}

	public BITextFieldBackground getNumSeguridadSocialField() {
		return numSeguridadSocialField;
	}

	public void setNumSeguridadSocialField(
			BITextFieldBackground numSeguridadSocialField) {
		this.numSeguridadSocialField = numSeguridadSocialField;
	}

	public BIComboBoxRound getTipoRegimenField() {
		return tipoRegimenField;
	}

	public void setTipoRegimenField(BIComboBoxRound tipoRegimenField) {
		this.tipoRegimenField = tipoRegimenField;
	}

	public JScrollPane getTipoRegimenScroll() {
		return tipoRegimenScroll;
	}

	public void setTipoRegimenScroll(JScrollPane tipoRegimenScroll) {
		this.tipoRegimenScroll = tipoRegimenScroll;
	}

	public BITextFieldBackground getNumEmpleadoField() {
		return numEmpleadoField;
	}

	public void setNumEmpleadoField(BITextFieldBackground numEmpleadoField) {
		this.numEmpleadoField = numEmpleadoField;
	}

	public BIComboBoxRound getRiesgoPuestoField() {
		return riesgoPuestoField;
	}

	public void setRiesgoPuestoField(BIComboBoxRound riesgoPuestoField) {
		this.riesgoPuestoField = riesgoPuestoField;
	}

	public JScrollPane getRiesgoPuestoScroll() {
		return riesgoPuestoScroll;
	}

	public void setRiesgoPuestoScroll(JScrollPane riesgoPuestoScroll) {
		this.riesgoPuestoScroll = riesgoPuestoScroll;
	}

	public BITextFieldBackground getDepartamentoField() {
		return departamentoField;
	}

	public void setDepartamentoField(BITextFieldBackground departamentoField) {
		this.departamentoField = departamentoField;
	}

	public BITextFieldBackground getPuestoField() {
		return puestoField;
	}

	public void setPuestoField(BITextFieldBackground puestoField) {
		this.puestoField = puestoField;
	}

	public BITextFieldBackground getFechaInicioRelLaboralField() {
		return fechaInicioRelLaboralField;
	}

	public void setFechaInicioRelLaboralField(
			BITextFieldBackground fechaInicioRelLaboralField) {
		this.fechaInicioRelLaboralField = fechaInicioRelLaboralField;
	}

	public BITextFieldBackground getPeriodicidadPagoField() {
		return periodicidadPagoField;
	}

	public void setPeriodicidadPagoField(
			BITextFieldBackground periodicidadPagoField) {
		this.periodicidadPagoField = periodicidadPagoField;
	}

	public BITextFieldBackground getSalarioBaseCotAporField() {
		return salarioBaseCotAporField;
	}

	public void setSalarioBaseCotAporField(
			BITextFieldBackground salarioBaseCotAporField) {
		this.salarioBaseCotAporField = salarioBaseCotAporField;
	}

	public BITextFieldBackground getSalarioDiarioIntegradoField() {
		return salarioDiarioIntegradoField;
	}

	public void setSalarioDiarioIntegradoField(
			BITextFieldBackground salarioDiarioIntegradoField) {
		this.salarioDiarioIntegradoField = salarioDiarioIntegradoField;
	}

	public JScrollPane getBancoScroll() {
		return bancoScroll;
	}

	public void setBancoScroll(JScrollPane bancoScroll) {
		this.bancoScroll = bancoScroll;
	}

	public BIDateSpinner getFechaInicialPagoField() {
		return fechaInicialPagoField;
	}

	public void setFechaInicialPagoField(BIDateSpinner fechaInicialPagoField) {
		this.fechaInicialPagoField = fechaInicialPagoField;
	}
	
	public BIDateSpinner getFechaFinalPagoField() {
		return fechaFinalPagoField;
	}

	public void setFechaFinalPagoField(BIDateSpinner fechaFinalPagoField) {
		this.fechaFinalPagoField = fechaFinalPagoField;
	}

	public BITable getPercepcionesTable() {
		return percepcionesTable;
	}

	public void setPercepcionesTable(BITable percepcionesTable) {
		this.percepcionesTable = percepcionesTable;
	}

	public BITable getDeduccionesTable() {
		return deduccionesTable;
	}

	public void setDeduccionesTable(BITable deduccionesTable) {
		this.deduccionesTable = deduccionesTable;
	}

	public BIPopUp getPercepcionesSubMenu() {
		return percepcionesSubMenu;
	}

	public void setPercepcionesSubMenu(BIPopUp percepcionesSubMenu) {
		this.percepcionesSubMenu = percepcionesSubMenu;
	}

	public BIPopUp getDeduccionesSubMenu() {
		return deduccionesSubMenu;
	}

	public void setDeduccionesSubMenu(BIPopUp deduccionesSubMenu) {
		this.deduccionesSubMenu = deduccionesSubMenu;
	}

	/**
	 * Returns the live list rather than a copy, so changes made by callers show up directly in the
	 * form.
	 */
	public List<BIPopUpOptionsBean> getOpcionesDeducciones() {
		return opcionesDeducciones;
	}

	/**
	 * Replaces the list reference; whoever built the popup from the previous list keeps that list.
	 */
	public void setOpcionesDeducciones(List<BIPopUpOptionsBean> opcionesDeducciones) {
		this.opcionesDeducciones = opcionesDeducciones;
	}

	/**
	 * Same sharing as the deducciones options: the caller gets the backing list.
	 */
	public List<BIPopUpOptionsBean> getOpcionesPercepciones() {
		return opcionesPercepciones;
	}

	public void setOpcionesPercepciones(
			List<BIPopUpOptionsBean> opcionesPercepciones) {
		this.opcionesPercepciones = opcionesPercepciones;
	}

	public BIButton getAgregarPercepcion() {
		return agregarPercepcion;
	}

	public void setAgregarPercepcion(BIButton agregarPercepcion) {
		this.agregarPercepcion = agregarPercepcion;
	}

	public BIButton getAgregarDeduccion() {
		return agregarDeduccion;
	}

	/**
	 * Despite its parameter name, this sets the agregarDeduccion button.
	 */
	public void setAgregarDeduccion(BIButton agregarDescripcion) {
		this.agregarDeduccion = agregarDescripcion;
	}

	public BIButton getAgregarHorasExtras() {
		return agregarHorasExtras;
	}

	public void setAgregarHorasExtras(BIButton agregarHorasExtras) {
		this.agregarHorasExtras = agregarHorasExtras;
	}

	public BIButton getAgregarIncapacidades() {
		return agregarIncapacidades;
	}

	public void setAgregarIncapacidades(BIButton agregarIncapacidades) {
		this.agregarIncapacidades = agregarIncapacidades;
	}

	public BITable getHorasExtrasTable() {
		return horasExtrasTable;
	}

	public void setHorasExtrasTable(BITable horasExtrasTable) {
		this.horasExtrasTable = horasExtrasTable;
	}

	public BITable getIncapacidadesTable() {
		return incapacidadesTable;
	}

	public void setIncapacidadesTable(BITable incapacidadesTable) {
		this.incapacidadesTable = incapacidadesTable;
	}

	public BIPopUp getHorasExtrasSubMenu() {
		return horasExtrasSubMenu;
	}

	public void setHorasExtrasSubMenu(BIPopUp horasExtrasSubMenu) {
		this.horasExtrasSubMenu = horasExtrasSubMenu;
	}

	public BIPopUp getIncapacidadesSubMenu() {
		return incapacidadesSubMenu;
	}

	public void setIncapacidadesSubMenu(BIPopUp incapacidadesSubMenu) {
		this.incapacidadesSubMenu = incapacidadesSubMenu;
	}

	public List<BIPopUpOptionsBean> getOpcionesHorasExtras() {
		return opcionesHorasExtras;
	}

	public void setOpcionesHorasExtras(List<BIPopUpOptionsBean> opcionesHorasExtras) {
		this.opcionesHorasExtras = opcionesHorasExtras;
	}

	public List<BIPopUpOptionsBean> getOpcionesIncapacidades() {
		return opcionesIncapacidades;
	}

	public void setOpcionesIncapacidades(
			List<BIPopUpOptionsBean> opcionesIncapacidades) {
		this.opcionesIncapacidades = opcionesIncapacidades;
	}

	public BITextFieldBackground getPercepcionTotalGravadoField() {
		return percepcionTotalGravadoField;
	}

	public void setPercepcionTotalGravadoField(
			BITextFieldBackground percepcionTotalGravadoField) {
		this.percepcionTotalGravadoField = percepcionTotalGravadoField;
	}

	public BITextFieldBackground getPercepcionTotalExentoField() {
		return percepcionTotalExentoField;
	}

	public void setPercepcionTotalExentoField(
			BITextFieldBackground percepcionTotalExentoField) {
		this.percepcionTotalExentoField = percepcionTotalExentoField;
	}

	public BITextFieldBackground getDeduccionTotalGravadoField() {
		return deduccionTotalGravadoField;
	}

	public void setDeduccionTotalGravadoField(
			BITextFieldBackground deduccionTotalGravadoField) {
		this.deduccionTotalGravadoField = deduccionTotalGravadoField;
	}

	public BITextFieldBackground getDeduccionTotalExentoField() {
		return deduccionTotalExentoField;
	}

	public void setDeduccionTotalExentoField(
			BITextFieldBackground deduccionTotalExentoField) {
		this.deduccionTotalExentoField = deduccionTotalExentoField;
	}

	public BIWhitePanel getConceptosPanel() {
		return conceptosPanel;
	}

	public void setConceptosPanel(BIWhitePanel conceptosPanel) {
		this.conceptosPanel = conceptosPanel;
	}

	public BIWhitePanel getLineaBotonPanel() {
		return lineaBotonPanel;
	}

	public void setLineaBotonPanel(BIWhitePanel lineaBotonPanel) {
		this.lineaBotonPanel = lineaBotonPanel;
	}

	public BITRoundTextField getIepsLitrosField() {
		return iepsLitrosField;
	}

	public void setIepsLitrosField(BITRoundTextField iepsLitrosField) {
		this.iepsLitrosField = iepsLitrosField;
	}

	public BIWhitePanel getIepsBebidasPanel() {
		return iepsBebidasPanel;
	}

	public void setIepsBebidasPanel(BIWhitePanel iepsBebidasPanel) {
		this.iepsBebidasPanel = iepsBebidasPanel;
	}

	public BIWhitePanel getDivisasPanel() {
		return divisasPanel;
	}

	public void setDivisasPanel(BIWhitePanel divisasPanel) {
		this.divisasPanel = divisasPanel;
	}

	/**
	 * The accessor names use upper-case CC, while the field is ccButton.
	 */
	public BIButton getCCButton() {
		return ccButton;
	}

	public void setCCButton(BIButton ccButton) {
		this.ccButton = ccButton;
	}

	public BIComboBoxRound getTipoDivisas() {
		return tipoDivisas;
	}

	public void setTipoDivisas(BIComboBoxRound tipoDivisas) {
		this.tipoDivisas = tipoDivisas;
	}

	public BIWhitePanel getLineaTipoRegimenUpdate() {
		return lineaTipoRegimenUpdate;
	}

	public void setLineaTipoRegimenUpdate(BIWhitePanel lineaTipoRegimenUpdate) {
		this.lineaTipoRegimenUpdate = lineaTipoRegimenUpdate;
	}

	
	
}
