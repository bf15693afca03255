package com.bratanix.desktop.plugins.receipt;

import com.bratanix.desktop.domain.ElectricChargeStructure;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.ui.CamposAdicionalesForm;
import com.bratanix.desktop.plugins.receipt.ui.ComplementoForm;
import com.bratanix.desktop.plugins.receipt.ui.ComprobanteForm;
import com.bratanix.desktop.plugins.receipt.ui.ConceptoForm;
import com.bratanix.desktop.plugins.receipt.ui.CondicionesDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.ConfigurationForm;
import com.bratanix.desktop.plugins.receipt.ui.DescuentosForm;
import com.bratanix.desktop.plugins.receipt.ui.EtiquetaForm;
import com.bratanix.desktop.plugins.receipt.ui.FirmaForm;
import com.bratanix.desktop.plugins.receipt.ui.FormaDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.GirosForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosRetenidosForm;
import com.bratanix.desktop.plugins.receipt.ui.ImpuestosTrasladadosForm;
import com.bratanix.desktop.plugins.receipt.ui.LeyendaForm;
import com.bratanix.desktop.plugins.receipt.ui.MetodoDePagoForm;
import com.bratanix.desktop.plugins.receipt.ui.PersonalizacionForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// Startup sequence that wires the receipt forms into the application panels, shows or hides
// optional controls according to flags, and checks plugin licenses.
public class ReceiptApplicationInit {

	private ReceiptForm receiptForm;
	private FormaDePagoForm formaDePagoForm;
	private MetodoDePagoForm metodoDePagoForm;
	private CondicionesDePagoForm condicionesDePagoForm;
	private ConceptoForm conceptos;
	private ImpuestosTrasladadosForm impuestosTrasladadosForm;
	private ImpuestosRetenidosForm impuestosRetenidosForm;
	private ComprobanteForm comprobanteForm;
	private ConfigurationForm configForm;

	private List<ConceptoBean> listaConceptosCalculos;

	private ComplementoForm complementoForm;

	private ActionListener camposAdicionalesEvent;
	private ActionListener etiquetasEvent;
	private ActionListener leyendasEvent;
	private ActionListener firmasEvent;

	private List<CampoAdicionalBean> listaCamposAdicionalesCatalogo;
	private List<EtiquetaBean> listaEtiquetasCatalogo;
	private List<LeyendaBean> listaLeyendasCatalogo;
	private List<FirmaBean> listaFirmasCatalogo;
	private CamposAdicionalesForm camposAdicionalesForm;
	private EtiquetaForm etiquetaForm;
	private LeyendaForm leyendaForm;
	private FirmaForm firmaForm;

	
	private GirosForm girosForm;
	private DescuentosForm descuentosForm;
	private PersonalizacionForm personalizacionForm;

	private String titulo;

	private boolean flagShowPersonalizacion = false;
	private boolean flagShowPersonalizacionCalculo = false;
	private boolean flagShowCalculoInverso = false;
	private boolean flagShowCuentaPredial = false;
	private boolean flagShowConfiguracion = false;
	private boolean flagShowDetallista = false;
	private boolean flagShowDeducibleCuentaOrden = false;
	
	private boolean flagShowDesglosePersonalizado = false;

	/**
	 * Rebuilds both application panels and shows or hides optional controls from the flags; titulo
	 * must be non-null before this is called.
	 */
	public void getReceiptInit() {
		ReceiptApplication.getStaticApplicationProxy().setApplicationSerialVersion("4658973215987632010");

		// Both panels are cleared before anything is added, so calling this again does not stack
		// duplicate forms.
		ReceiptApplication.getStaticApplicationProxy().removeAllFromWorkingAreaPanel();
		ReceiptApplication.getStaticApplicationProxy().removeAllFromConfigurationPanel();
		ReceiptApplication.getStaticApplicationProxy().addToWorkingAreaPanel(receiptForm);

	
		  Calendar cal = Calendar.getInstance();
		  
		  
		  Set<ElectricChargeStructure> collectionLicenses = new HashSet<ElectricChargeStructure>();
		  
		  ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(girosForm);
		 

		// Every flag below is read only after this call, so any flag it changes takes effect in
		// this same pass.
		initLicenses();

		if (flagShowPersonalizacion) {
			ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(personalizacionForm);
			if (configForm != null) {
				configForm.getPanelPersonalizacion().setVisible(true);

			}

		}

		if (flagShowPersonalizacionCalculo) {
			comprobanteForm.getLicenciaCalculos().setVisible(true);
		}

		if (flagShowCalculoInverso) {
			ConceptoForm.getConceptoFormInstance().getCalculoInversoCheckBox().setVisible(true);
		}

		// The exact strings, including the leading space, must match titulo; these two titles show
		// the checkbox even when its flag is off.
		if (flagShowCuentaPredial || titulo.equals(" Recibo") || titulo.equals(" Recibo de Donataria")) {
			ConceptoForm.getConceptoFormInstance().getCuentaPredialCheckBox().setVisible(true);
		}

		if (flagShowConfiguracion) {
			metodoDePagoForm.initDefaultValues();
			formaDePagoForm.initDefaultValues();
			comprobanteForm.initDefaultValues();

			if (configForm != null) {
				configForm.getDefaultValuesPanel().setVisible(true);
			}

			receiptForm.showCuentaPredialDefaultValuePanel(true);

			// Pre-selects the checkbox only when the receipt form already holds a default value.
			if (receiptForm.isHasDefaultValue())
				conceptos.getCuentaPredialCheckBox().setSelected(true);

		}

		// Both branches set visibility explicitly, so a control left visible by an earlier run is
		// hidden again when the flag is now off.
		if (flagShowDetallista) {
			ComplementoForm.getComplementoFormIntance().getDetallistaCheckBox().setVisible(true);
		} else {
			ComplementoForm.getComplementoFormIntance().getDetallistaCheckBox().setVisible(false);
		}
		
		if (flagShowDeducibleCuentaOrden){
			ComprobanteForm.getComprobanteFormInstance().getDeducibleCuentaOrden().setVisible(true);
		}
		else {
			ComprobanteForm.getComprobanteFormInstance().getDeducibleCuentaOrden().setVisible(false);
		}
		
		// Throws if the business has no SAT scheme set, since equals is called on the returned
		// value.
		if ( ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT().equals("CFD2010 V2.2") ){
			conceptos.getEscuelaCheckBox().setVisible(false);
		}
		
		if (flagShowDesglosePersonalizado){
			ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setEnabled(true);
			ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setVisible(true);
		}
		else{
			ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setEnabled(false);
			ReceiptForm.getReceiptFormInstance().getDesglosePersonalizadoButton().setVisible(false);
		}
		
		// Runs after the visibility settings above and before the payment and concept forms are
		// added. The configuration panel shows forms in the order they are added.
		getReceiptInitV32();
		
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(formaDePagoForm);
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(metodoDePagoForm);
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(condicionesDePagoForm);
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(conceptos);
		

		// The title is trimmed first, so the key still matches when it has surrounding spaces.
		// Payroll receipts get no tax forms, quantity fixed at "1", unit "Servicio", no global
		// taxes panel and VAT set to exempt.
		if (!titulo.trim().equals("nomina.recibo.nomina")) {
			ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(impuestosTrasladadosForm);
			ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(impuestosRetenidosForm);

			receiptForm.getCantidadConcepto().setEnabled(true);
			receiptForm.getUnidadConceptoCombo().setEnabled(true);
			receiptForm.getPrecioUnitarioConcepto().setEnabled(true);
			
			impuestosTrasladadosForm.getIvaNormalRadio().setSelected(true);
			
			
		} else {
			receiptForm.getCantidadConcepto().setEnabled(false);
			receiptForm.getCantidadConcepto().setText("1");
			receiptForm.getUnidadConceptoCombo().setEnabled(false);
			receiptForm.getUnidadConceptoCombo().setSelectedItem("Servicio");
			receiptForm.getImpuestosGlobalesPanel().removeAll();
			receiptForm.getPrecioUnitarioConcepto().setEnabled(false);
			
			impuestosTrasladadosForm.getIvaExentoRadio().setSelected(true);
			
		}

		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(comprobanteForm);
		
		// The discounts form is left out for payroll receipts, on the same title test as above.
		if (!titulo.trim().equals("nomina.recibo.nomina")) {
			ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(descuentosForm);
		}
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(camposAdicionalesForm);
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(etiquetaForm);
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(leyendaForm);
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(firmaForm);
		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(complementoForm);
		
		// Tag, legend and signature catalogs are reloaded from the forms' defaults on every run.
		// The additional-fields catalog is not reloaded here and is passed on as the field
		// currently holds it.
		listaEtiquetasCatalogo = this.etiquetaForm.getEtiquetaDefault();
		listaLeyendasCatalogo = this.leyendaForm.getLeyendaDefault();
		listaFirmasCatalogo = this.firmaForm.getFirmaDefault();

		// mostrar catalogo campos adicionales
		camposAdicionalesForm.showCamposAdicionales(camposAdicionalesEvent, listaCamposAdicionalesCatalogo);

		// mostrar catalogo etiquetas
		etiquetaForm.showEtiquetas(etiquetasEvent, listaEtiquetasCatalogo);

		// mostrar catalogo leyendas
		leyendaForm.showLeyendas(leyendasEvent, listaLeyendasCatalogo);

		// show firmas
		firmaForm.showFirmas(firmasEvent, listaFirmasCatalogo);

	}

	/**
	 * Returns true if at least one license in the set matches and has not expired; an empty set
	 * gives false. getWatts is read as epoch milliseconds. The deadline is inclusive, so a
	 * deadline equal to the current instant still counts as valid. For example, a deadline 1000 ms
	 * in the future passes and one 1 ms in the past fails.
	 */
	private boolean findAValidLicense(long pluginId, Set<ElectricChargeStructure> collectionLicenses) {
		boolean foundValidLicense = false;
		Date date = null;
		Calendar deadline = null;
		Calendar today = Calendar.getInstance();
		for (ElectricChargeStructure license : collectionLicenses) {
			if (license.getAmps() == 1658497360210549823L && license.getType() != 1) {
				date = new Date(license.getWatts());
				deadline = Calendar.getInstance();
				deadline.setTime(date);
				// compareTo is 0 at the same instant, so the test uses <= to accept that case.
				if (today.compareTo(deadline) <= 0) {
					foundValidLicense = true;
				}
			} // end of if
		} // end of for
		return foundValidLicense;
	}

	/**
	 * Keeps the caller's list reference; later changes to that list are visible here.
	 */
	public void setConcepto(List<ConceptoBean> listaConcepto) {
		listaConceptosCalculos = listaConcepto;
	}
}
