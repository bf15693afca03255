package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.CatalogoNomina;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.ComprobanteConfirmacion;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.constants.ReceiptConstants;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptActions;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptFormUtils;
import com.bratanix.desktop.sdk.database.listener.manager.IUnidadMedidaDatabaseListener;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.services.ComprobanteConfirmacionService;
import com.bratanix.desktop.sdk.services.EmpleadoService;
import com.bratanix.radiobutton.BIRadioButton;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import java.text.SimpleDateFormat;
import java.util.List;
import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

public class ReceiptForm extends BIWhitePanel implements IUnidadMedidaDatabaseListener {

	/* CONSTANTS */
	private static final String INVOICE_COMPROBANTE_NO_RECIBIDO = BundleLanguage.getBundleMessage("invoice.comprobante.no.recibido");
	private static final String INVOICE_COMPROBANTE_NO_RECIBIDO_DESCARGAR = BundleLanguage.getBundleMessage("invoice.comprobante.no.recibido.descargar");
	private static final String RECIBO_DE_NOMINA = BundleLanguage.getBundleMessage("nomina.recibo.nomina");;
	public static final String DECIMAL_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.decimal");
	
	
	/* Panels */
	private BIWhitePanel globalPanel;
	private BIWhitePanel titlePanel;
	private BIWhitePanel reciverPanel;
	private BIWhitePanel conceptPanel;
	
	/* Title Components */
	private JLabel tituloFactura;
	private JLabel subTituloFactura;
	
	/* Components Reciver Panel */
	private BITRoundTextField rfcField;
	private BITRoundTextField razonSocialField;
	private BIRadioButton direccionFiscalRadio;
	private BIRadioButton ventaPublicoGeneralRadio;
	private BITextFieldBackground calleCliente;
	
	public void showRecepcionComprobante() {
		
		// Cleared first so every call rebuilds the panel from scratch; nothing is added back when
		// no pending confirmation matches.
		this.getComprobacionPanel().removeAll();
		ComprobanteConfirmacionService comprobanteConfirmacionService = ReceiptApplication.getStaticPersistenceProxy().getComprobanteConfirmacion();
		List<ComprobanteConfirmacion> comprobanteConfirmacion = comprobanteConfirmacionService.getPorRecibirByNegocio(ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio());
		Serie serie = ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(this.getTipoComprobante());
		
		try {
			// Only the first pending confirmation is checked; the panel is filled only when its
			// series matches the current series for this receipt type. An empty list skips the
			// block, and a null series or null session values raise NullPointerException, which
			// the empty catch swallows so the panel is just repainted empty.
			if(comprobanteConfirmacion.size()>0 && serie.getSerie().equals(comprobanteConfirmacion.get(0).getSerie())) {
				BIWhitePanel tituloComprobacionPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				tituloComprobacionPanel.add(this.getSubtituloComprobancion(),"width 400:400:400");
				String textoConfirmacion = INVOICE_COMPROBANTE_NO_RECIBIDO;
				String textoConfirma = INVOICE_COMPROBANTE_NO_RECIBIDO_DESCARGAR;
				this.getConfirmacionLabel().setText(textoConfirmacion);
				
				// Shows the series and folio of the first pending confirmation, separated by one
				// space.
				JLabel uuidLabel = new JLabel(comprobanteConfirmacion.get(0).getSerie()+" "+comprobanteConfirmacion.get(0).getFolio());
				uuidLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
				uuidLabel.setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);
				
				JLabel confirmaLabel = new JLabel(textoConfirma);
				confirmaLabel.setFont(ReceiptConstants.GENERIC_TEXT_FONT);
				confirmaLabel.setForeground(ReceiptConstants.GENERIC_TEXT_FOREGROUND_COLOR);
				
				BIWhitePanel lineaLeyendaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				lineaLeyendaPanel.add(this.getConfirmacionLabel(),"width 450:450:450");
				
				BIWhitePanel lineaUuidPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				lineaUuidPanel.add(uuidLabel,"width 450:450:450");
				
				BIWhitePanel lineaConfirmaPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				lineaConfirmaPanel.add(confirmaLabel,"width 450:450:450");
				
				// This panel holds no component; its top inset of 5 only adds vertical space
				// between the text rows and the button row.
				BIWhitePanel panel5 = new BIWhitePanel(new MigLayout("insets 5 0 0 0"));
				
				BIWhitePanel lineaButtonPanel = new BIWhitePanel(new MigLayout("insets 0 0 0 0"));
				lineaButtonPanel.add(this.getRecepcionButton(), "width 125:125:125");
				
				// The shared confirmation panel is reused across calls, so it is cleared before
				// the five rows are added again to avoid duplicate rows.
				this.getConfirmacionPanel().removeAll();
				this.getConfirmacionPanel().add(lineaLeyendaPanel,"wrap");
				this.getConfirmacionPanel().add(lineaUuidPanel,"wrap");
				this.getConfirmacionPanel().add(lineaConfirmaPanel,"wrap");
				this.getConfirmacionPanel().add(panel5,"wrap");
				this.getConfirmacionPanel().add(lineaButtonPanel,"wrap");
				
				this.getConfirmacionPanel().repaint();
				this.getComprobacionPanel().add(tituloComprobacionPanel,"wrap");
				this.getComprobacionPanel().add(this.getConfirmacionPanel(),"wrap");

			}
		}catch(NullPointerException e) {}
	    this.getComprobacionPanel().repaint();
	}
	
	
	public void updateDecimals() {	    
	    // The letter n is a placeholder for the configured number of decimals. With 2 decimals the
	    // pattern becomes ([0-9]+\.[0-9]{1,2})|([0-9]+), which accepts "12", "12.5" and "12.50"
	    // but rejects "12.505" and ".5".
	    String decimalRegex = "([0-9]+\\.[0-9]{1,n})|([0-9]+)";
	    // String.replace swaps every "n" in the pattern, so the template must contain no other
	    // letter n.
	    decimalRegex = decimalRegex.replace("n", String.valueOf(ReceiptApplication.getInstance().getDecimalFormat().getDecimals()));
	    
	    // Every call adds another BIRegex to each field, so calling this again after the decimals
	    // change adds a new rule to each field.
	    this.getCantidadConcepto().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
	    this.getCantidadConcepto().setActivatedErrorsValidation(true);
	    this.getPrecioUnitarioConcepto().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
	    this.getPrecioUnitarioConcepto().setActivatedErrorsValidation(true);
	    this.getDescuentoConcepto().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
	    this.getDescuentoConcepto().setActivatedErrorsValidation(true);
	    this.getDescuentoGlobalField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
	    this.getDescuentoGlobalField().setActivatedErrorsValidation(true);
	    this.getIsshField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
	    this.getIsshField().setActivatedErrorsValidation(true);
	    this.getIsfField().addBIRegex(new BIRegex(DECIMAL_REGEX_ERROR, decimalRegex));
	    this.getIsfField().setActivatedErrorsValidation(true);
	}
	
	
	/* Metodos Utilitarios */
	public void getCliente() {
		String rfc = this.getRfcField().getText();
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		
		// The title is trimmed before the comparison but the bundle text is not, so the bundle
		// value must have no surrounding spaces for the payroll branch to be taken.
		if(!ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals(ReceiptForm.RECIBO_DE_NOMINA)) {
			/* Consulta del Cliente */
			ClienteService clienteService = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
			Cliente clientes = clienteService.getClienteByRfcNegocio(rfc, negocio);

			if(clientes!=null){
				// Address fields that are null are left as they were, not cleared, so values from
				// an earlier lookup can stay on screen.
				this.getRazonSocialField().setText(ReceiptFormUtils.getUTF8String(clientes.getDatosFiscales().getRazon().trim()));
				
				if(clientes.getDatosFiscales().getDireccion().getCalle()!=null){
					this.getCalleCliente().setText(ReceiptFormUtils.getUTF8String(clientes.getDatosFiscales().getDireccion().getCalle().trim()));
				}
				
				if(clientes.getDatosFiscales().getDireccion().getNoExterior()!=null){
					this.getNoExteriorCliente().setText(ReceiptFormUtils.getUTF8String(clientes.getDatosFiscales().getDireccion().getNoExterior().trim()));
				}
				
				if(clientes.getDatosFiscales().getDireccion().getNoInterior()!=null){
					this.getNoInteriorCliente().setText(ReceiptFormUtils.getUTF8String(clientes.getDatosFiscales().getDireccion().getNoInterior().trim()));
				}
				
				if(clientes.getDatosFiscales().getDireccion().getColonia()!=null){
					this.getColoniaCliente().setText(ReceiptFormUtils.getUTF8String(clientes.getDatosFiscales().getDireccion().getColonia().trim()));
				}
				
				if(clientes.getDatosFiscales().getDireccion().getCodigoPostal()!=null){
					this.getCodigoPostalCliente().setText(ReceiptFormUtils.getUTF8String(clientes.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
				}
				
				if(clientes.getDatosFiscales().getDireccion().getReferencia()!=null){
					this.getReferenciaCliente().setText(ReceiptFormUtils.getUTF8String(clientes.getDatosFiscales().getDireccion().getReferencia().trim()));
				}
				
				if(clientes.getDatosFiscales().getDireccion().getLocalidad()!=null){
					this.getLocalidadCliente().setText(ReceiptFormUtils.getUTF8String(clientes.getDatosFiscales().getDireccion().getLocalidad().trim()));
				}
				
				if(clientes.getDatosFiscales().getDireccion().getMunicipio()!=null){
					this.getMunicipioCliente().setText(ReceiptFormUtils.getUTF8String(clientes.getDatosFiscales().getDireccion().getMunicipio().trim()));
				}
				
				if(clientes.getDatosFiscales().getDireccion().getEstado()!=null){
					this.getEstadoClienteField().setText(ReceiptFormUtils.getUTF8String(clientes.getDatosFiscales().getDireccion().getEstado().trim()));
				}
				
				// Obtiene el e-mail de recepcion
				if(clientes.getPersona().getContacto().getEmails()!=null && clientes.getPersona().getContacto().getEmails().size()>0){
					Email mail = clientes.getPersona().getContacto().getEmails().iterator().next();
					if(mail.getEmail()!=null){
						this.getCorreoElectronicoField().setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
					}
				}

				
			}
		}
		else {
			/* Consulta del Empleado */
			EmpleadoService empleadoService = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoService();
			Empleado empleado = empleadoService.getEmpleadoByRfcNegocio(rfc, negocio);
			
			if(empleado!=null) {
				this.getRazonSocialField().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getRazon().trim()));
				
				if(empleado.getDatosFiscales().getDireccion().getCalle()!=null){
					this.getCalleCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getCalle().trim()));
				}
				
				if(empleado.getDatosFiscales().getDireccion().getNoExterior()!=null){
					this.getNoExteriorCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getNoExterior().trim()));
				}
				
				if(empleado.getDatosFiscales().getDireccion().getNoInterior()!=null){
					this.getNoInteriorCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getNoInterior().trim()));
				}
				
				if(empleado.getDatosFiscales().getDireccion().getColonia()!=null){
					this.getColoniaCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getColonia().trim()));
				}
				
				if(empleado.getDatosFiscales().getDireccion().getCodigoPostal()!=null){
					this.getCodigoPostalCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
				}
				
				if(empleado.getDatosFiscales().getDireccion().getReferencia()!=null){
					this.getReferenciaCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getReferencia().trim()));
				}
				
				if(empleado.getDatosFiscales().getDireccion().getLocalidad()!=null) {
					this.getLocalidadCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getLocalidad().trim()));
				}
				
				if(empleado.getDatosFiscales().getDireccion().getMunicipio()!=null){
					this.getMunicipioCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getMunicipio().trim()));
				}
				
				if(empleado.getDatosFiscales().getDireccion().getEstado()!=null){
					this.getEstadoClienteField().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getEstado().trim()));
				}
				
				// Obtiene el e-mail de recepcion
				if(empleado.getPersona()!=null && empleado.getPersona().getContacto()!=null && empleado.getPersona().getContacto().getEmails()!=null && empleado.getPersona().getContacto().getEmails().size()>0){
					Email mail = empleado.getPersona().getContacto().getEmails().iterator().next();
					if(mail.getEmail()!=null){
						this.getCorreoElectronicoField().setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
					}
				}
				
				if(empleado.getBanco()!=null) {
					// The bank key is padded to three digits before the catalog lookup, e.g. 2
					// becomes "002" and 72 becomes "072"; values of 100 or more are used as they
					// are.
					String cvBanco = String.valueOf(empleado.getBanco());
					if(empleado.getBanco()<10) {
						cvBanco = "00"+cvBanco;
					}
					else if(empleado.getBanco()<100) {
						cvBanco = "0"+cvBanco;
					}
					// Selects the entry by its short name in the bank combo box; a key missing
					// from the catalog would make catalogoNomina null here.
					CatalogoNomina catalogoNomina = ReceiptActions.getBancoCatalogo(cvBanco);
					this.getBancoField().setSelectedItem(catalogoNomina.getNombreCorto());
				}
				if(empleado.getClabe()!=null) {
					this.getClabeField().setText(empleado.getClabe());
				}
				if(empleado.getCurp()!=null) {
					this.getCurpField().setText(empleado.getCurp());
				}
				if(empleado.getDepartamento()!=null) {
					this.getDepartamentoField().setText(empleado.getDepartamento());
				}
				if(empleado.getFechaInicioRelacionLaboral()!=null) {
					// Start date is shown in yyyy-MM-dd form, e.g. 2015-03-01. A new formatter is
					// created on each call, so no SimpleDateFormat instance is shared between
					// threads.
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					this.getFechaInicioRelLaboralField().setText(sdf.format(empleado.getFechaInicioRelacionLaboral().getTime()));
				}
				if(empleado.getNumEmpleado()!=null) {
					this.getNumEmpleadoField().setText(empleado.getNumEmpleado());
				}
				if(empleado.getNumSeguroSocial()!=null) {
					this.getNumSeguridadSocialField().setText(empleado.getNumSeguroSocial());
				}
				if(empleado.getPeriodicidadPago()!=null) {
					this.getPeriodicidadPagoField().setText(empleado.getPeriodicidadPago());
				}
				if(empleado.getPuesto()!=null) {
					this.getPuestoField().setText(empleado.getPuesto());
				}
				if(empleado.getRegistroPatronal()!=null) {
					// The employer registration is written into the RegistroPatronalForm instance,
					// not into a field of this form.
					RegistroPatronalForm.getRegistroPatronalFormInstance().getRegistroPatronalField().setText(empleado.getRegistroPatronal());
				}
				if(empleado.getRiesgoPuesto()!=null) {
					// Risk level and regime type are stored as numbers and converted to text for
					// the catalog lookup; the combo box then selects the catalog description.
					CatalogoNomina catalogoNomina = ReceiptActions.getRiesgoPuestoCatalogo(String.valueOf(empleado.getRiesgoPuesto()));
					this.getRiesgoPuestoField().setSelectedItem(catalogoNomina.getDescripcion());
				}
				if(empleado.getSalarioBaseCotApor()!=null) {
					this.getSalarioBaseCotAporField().setText(empleado.getSalarioBaseCotApor());
				}
				if(empleado.getSalarioDiarioIntegrado()!=null) {
					this.getSalarioDiarioIntegradoField().setText(empleado.getSalarioDiarioIntegrado());
				}
				if(empleado.getTipoContrato()!=null) {
					this.getTipoContratoField().setText(empleado.getTipoContrato());
				}
				if(empleado.getTipoJornada()!=null) {
					this.getTipoJornadaField().setText(empleado.getTipoJornada());
				}
				if(empleado.getTipoRegimen()!=null) {
					CatalogoNomina catalogoNomina = ReceiptActions.getTipoRegimenCatalogo(String.valueOf(empleado.getTipoRegimen()));
					this.getTipoRegimenField().setSelectedItem(catalogoNomina.getDescripcion());
				}
				
			}
		}
	}
	
	
	
	/* Verifica que los datos del cliente obligatorios esten diligenciados */
	public boolean isReceptorValid() {
		boolean valido = false;
		
		valido = this.getRfcField().isValidateComponent() && 
				 this.getRazonSocialField().isValidateComponent() && 
				 this.getCalleCliente().isValidateComponent() &&
				 this.getNoExteriorCliente().isValidateComponent() &&
				 this.getNoInteriorCliente().isValidateComponent() &&
				 this.getColoniaCliente().isValidateComponent() &&
				 this.getCodigoPostalCliente().isValidateComponent() &&
				 this.getReferenciaCliente().isValidateComponent() &&
				 this.getLocalidadCliente().isValidateComponent() &&
				 this.getMunicipioCliente().isValidateComponent() &&
				 this.getCorreoElectronicoField().isValidateComponent();
		return valido;
	}
	/* Verifica si todos los datos del domicilio cliente estan vacios */
	public boolean isDomicilio() {
		boolean valido = false;
		
		valido = this.getCalleCliente().getText().isEmpty() &&
				 this.getNoExteriorCliente().getText().isEmpty() &&
				 this.getNoInteriorCliente().getText().isEmpty() &&
				 this.getColoniaCliente().getText().isEmpty() &&
				 this.getCodigoPostalCliente().getText().isEmpty() &&
				 this.getReferenciaCliente().getText().isEmpty() &&
				 this.getLocalidadCliente().getText().isEmpty() &&
				 this.getMunicipioCliente().getText().isEmpty() &&
				 this.getEstadoClienteField().getText().isEmpty() &&
				 this.getPaisClienteField().getText().isEmpty();
		return valido;
	}
	
	
	
	/* Verifica y Ajusta los datos del Cliente */
	public void verificaCliente() {
		this.getRfcField().setText(this.getRfcField().getText().trim());
		this.getRazonSocialField().setText(this.getRazonSocialField().getText().trim());
		this.getCalleCliente().setText(this.getCalleCliente().getText().trim());
		this.getNoExteriorCliente().setText(this.getNoExteriorCliente().getText().trim());
		this.getNoInteriorCliente().setText(this.getNoInteriorCliente().getText().trim());
		this.getColoniaCliente().setText(this.getColoniaCliente().getText().trim());
		this.getCodigoPostalCliente().setText(this.getCodigoPostalCliente().getText().trim());
		this.getReferenciaCliente().setText(this.getReferenciaCliente().getText().trim());
		this.getLocalidadCliente().setText(this.getLocalidadCliente().getText().trim());
		this.getMunicipioCliente().setText(this.getMunicipioCliente().getText().trim());
	}
	
	
	/* Verifica y Ajusta los datos del Concepto */
	public void verificaConcepto() {
		this.getCantidadConcepto().setText(this.getCantidadConcepto().getText().trim());
		this.getDescripcionConcepto().setText(this.getDescripcionConcepto().getText().trim());
		this.getPrecioUnitarioConcepto().setText(this.getPrecioUnitarioConcepto().getText().trim());
		this.getNoIdentificacionConcepto().setText(this.getNoIdentificacionConcepto().getText().trim());
		this.getDescuentoConcepto().setText(this.getDescuentoConcepto().getText().trim());

        this.getFechaInformacionAduanera().setText(this.getFechaInformacionAduanera().getText().trim());
        this.getAduanaInformacionAduanera().setText(this.getAduanaInformacionAduanera().getText().trim());
        this.getNumeroInformacionAduanera().setText(this.getNumeroInformacionAduanera().getText().trim());
        this.getCuentaPredialField().setText(this.getCuentaPredialField().getText().trim());
	}
	
	
	/* - Metodos Databases */
	private void initUnidadMedida() {
	}
	
	/* GETTER AND SETTER */
	public JLabel getTituloFactura() {
		return tituloFactura;
	}
	public void setTituloFactura(JLabel tituloFactura) {
		this.tituloFactura = tituloFactura;
	}
	
	public JLabel getSubTituloFactura() {
		return subTituloFactura;
	}
	public void setSubTituloFactura(JLabel subTituloFactura) {
		this.subTituloFactura = subTituloFactura;
	}
	
	public BIWhitePanel getGlobalPanel() {
		return globalPanel;
	}
	public void setGlobalPanel(BIWhitePanel globalPanel) {
		this.globalPanel = globalPanel;
	}
	public BIWhitePanel getTitlePanel() {
		return titlePanel;
	}
	public void setTitlePanel(BIWhitePanel titlePanel) {
		this.titlePanel = titlePanel;
	}
	public BIWhitePanel getReciverPanel() {
		return reciverPanel;
	}
	public void setReciverPanel(BIWhitePanel reciverPanel) {
		this.reciverPanel = reciverPanel;
	}
	public BIWhitePanel getConceptPanel() {
		return conceptPanel;
	}
	public void setConceptPanel(BIWhitePanel conceptPanel) {
		this.conceptPanel = conceptPanel;
	}
	public BITRoundTextField getRfcField() {
		return rfcField;
	}
	public void setRfcField(BITRoundTextField rfcField) {
		this.rfcField = rfcField;
	}
	public BITRoundTextField getRazonSocialField() {
		return razonSocialField;
	}
	public void setRazonSocialField(BITRoundTextField razonSocialField) {
		this.razonSocialField = razonSocialField;
	}
	public BIRadioButton getDireccionFiscalRadio() {
		return direccionFiscalRadio;
	}
	public void setDireccionFiscalRadio(BIRadioButton direccionFiscalRadio) {
		this.direccionFiscalRadio = direccionFiscalRadio;
	}
	public BIRadioButton getVentaPublicoGeneralRadio() {
		return ventaPublicoGeneralRadio;
	}
	public void setVentaPublicoGeneralRadio(BIRadioButton ventaPublicoGeneralRadio) {
		this.ventaPublicoGeneralRadio = ventaPublicoGeneralRadio;
	}
	public BITextFieldBackground getCalleCliente(){
		return calleCliente;
	}	
}
