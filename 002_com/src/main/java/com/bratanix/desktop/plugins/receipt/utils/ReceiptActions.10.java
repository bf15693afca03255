package com.bratanix.desktop.plugins.receipt.utils;

import com.bratanix.desktop.domain.CatalogoNomina;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.ui.ConceptoForm;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.RegistroPatronalForm;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.services.ConceptoService;
import com.bratanix.desktop.sdk.services.EmpleadoService;
import com.bratanix.utils.config.BIGUIConstants;
import com.elrorex.cfdi.comprobante.Parte;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Static handlers that fill the receipt form from client or employee data,
 * from keyboard input for concept descriptions, and from the concept's parts.
 */
public class ReceiptActions {

	public static void handleFilteredNameClientMouseEvent( MouseEvent e, ClienteService clienteService, boolean flagShowClientConfig ) {
		// Every mouse event clears the recipient email list, even one that is not a left click, so
		// a later click starts from an empty list.
		ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor().clear();
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		// Only the left button (MouseEvent.BUTTON1) fills the form; other buttons leave the fields
		// as they are.
		if ( e.getButton() == 1 ) {
			String texto = receiptForm.getRazonSocialField()
					.getText();
			Negocio negocio = ReceiptApplication.getStaticApplicationProxy()
					.getSession()
					.getNegocio();
			// Payroll receipts look up employees; any other receipt looks up clients.
			if (!ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals("nomina.recibo.nomina")){
				Cliente cliente = clienteService.getClienteByNameNegocio(texto, negocio);
				receiptForm.getRfcField().setInformationIcon(null);
				receiptForm.getRazonSocialField().requestFocus();
				// Focus moves to the name field and then to the RFC field, so each gets a focus
				// change before the values are written.
				receiptForm.getRfcField().requestFocus();
				// A null anywhere in these chains ends the fill at that point through the catch
				// below; fields already set keep their new values and the remaining ones keep
				// their old ones.
				try{
					if (cliente.getDatosFiscales().getRfc() != null)
						receiptForm.getRfcField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getRfc().trim()));
					if (cliente.getDatosFiscales().getRazon() != null)
						receiptForm.getRazonSocialField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getRazon().trim()));
					if (cliente.getDatosFiscales().getDireccion().getCalle() != null)
						receiptForm.getCalleCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCalle().trim()));
					if (cliente.getDatosFiscales().getDireccion().getColonia() != null)
						receiptForm.getColoniaCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getColonia().trim()));
					if (cliente.getDatosFiscales().getDireccion().getCodigoPostal() != null)
						receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
					if (cliente.getDatosFiscales().getDireccion().getNoExterior() != null)
						receiptForm.getNoExteriorCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoExterior().trim()));
					if (cliente.getDatosFiscales().getDireccion().getNoInterior() != null)
						receiptForm.getNoInteriorCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoInterior().trim()));
					if (cliente.getDatosFiscales().getDireccion().getReferencia() != null)
						receiptForm.getReferenciaCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getReferencia().trim()));
					if (cliente.getDatosFiscales().getDireccion().getLocalidad() != null)
						receiptForm.getLocalidadCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getLocalidad().trim()));
					if (cliente.getDatosFiscales().getDireccion().getMunicipio() != null)
						receiptForm.getMunicipioCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getMunicipio().trim()));
					if (cliente.getDatosFiscales().getDireccion().getEstado() != null)
						receiptForm.getEstadoClienteField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getEstado().trim()));
					if (cliente.getDatosFiscales().getDireccion().getPais() != null)
						receiptForm.getPaisClienteField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getPais().trim()));
					// The client is looked up a second time, by the RFC now shown in the field,
					// and this second record supplies the emails.
					ClienteService clienteServ = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
					Cliente clientes =  clienteServ.getClienteByRfcNegocio(receiptForm.getRfcField().getText(), negocio);
					// Every email of the client goes to the recipient list, which was cleared on
					// entry, so no address from an earlier client remains.
					if(clientes.getPersona().getContacto().getEmails() != null && clientes.getPersona().getContacto().getEmails().size() > 0){
				 		Iterator<?> it = clientes.getPersona().getContacto().getEmails().iterator();
						while(it.hasNext()) {
							Email mail = (Email) it.next();
							ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor().add(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
						}
						// The visible email field shows only the first address of the collection.
						Email mail = (Email) clientes.getPersona().getContacto().getEmails().iterator().next();	
						if (mail.getEmail()!=null ){				
						receiptForm.getCorreoElectronicoField().setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));	
						}
					}
					
					// Runs only if every step above succeeded; a null met earlier skips it.
					searchByClientValues(cliente, flagShowClientConfig);
					}catch (NullPointerException e1){};
			
			}else{
				EmpleadoService empleadoService = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoService();
				Empleado empleado = empleadoService.getEmpleadoByNombreNegocio(texto, negocio);
				receiptForm.getRfcField().setInformationIcon(null);
				receiptForm.getRazonSocialField().requestFocus();
				receiptForm.getRfcField().requestFocus();
				// An unknown employee name leaves the form as it was, apart from the cleared icon
				// and the focus change.
				if (empleado != null){
					// Unlike the other values, the RFC is set without trimming or UTF-8
					// conversion.
					receiptForm.getRfcField().setText(empleado.getDatosFiscales().getRfc());
					receiptForm.getRazonSocialField().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getRazon().trim()));
					if (empleado.getDatosFiscales().getDireccion().getCalle() != null)
						receiptForm.getCalleCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getCalle().trim()));
					if (empleado.getDatosFiscales().getDireccion().getNoExterior() != null)
						receiptForm.getNoExteriorCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getNoExterior().trim()));
					if (empleado.getDatosFiscales().getDireccion().getNoInterior() != null)
						receiptForm.getNoInteriorCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getNoInterior().trim()));
					if (empleado.getDatosFiscales().getDireccion().getColonia() != null)
						receiptForm.getColoniaCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getColonia().trim()));
					if (empleado.getDatosFiscales().getDireccion().getCodigoPostal() != null)
						receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
					if (empleado.getDatosFiscales().getDireccion().getReferencia() != null)
						receiptForm.getReferenciaCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getReferencia().trim()));
					if (empleado.getDatosFiscales().getDireccion().getLocalidad() != null)
						receiptForm.getLocalidadCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getLocalidad().trim()));
					if (empleado.getDatosFiscales().getDireccion().getMunicipio() != null)
						receiptForm.getMunicipioCliente().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getMunicipio().trim()));
					if (empleado.getDatosFiscales().getDireccion().getEstado() != null)
						receiptForm.getEstadoClienteField().setText(ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getEstado().trim()));
					if (empleado.getPersona() != null && empleado.getPersona().getContacto() != null && empleado.getPersona().getContacto().getEmails() != null && empleado.getPersona().getContacto().getEmails().size() > 0){
						Email mail = (Email) empleado.getPersona().getContacto().getEmails().iterator().next();
						if (mail.getEmail()!=null )
							receiptForm.getCorreoElectronicoField().setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
					}
					
					if (empleado.getBanco()!= null)
					{
						// Bank keys in the catalog are three digits, zero-padded.
						String cvBanco = String.valueOf(empleado.getBanco());
						// For example, bank 7 becomes "007", 45 becomes "045" and 123 stays "123".
						if (empleado.getBanco().intValue() < 10)
							cvBanco = "00" + cvBanco;
						else if (empleado.getBanco().intValue() < 100)
							cvBanco = "0" + cvBanco;
						// The catalog is searched by the padded key; the short name is what the
						// combo box selects.
						CatalogoNomina catalogoNomina = getBancoCatalogo(cvBanco);
						receiptForm.getBancoField().setSelectedItem(catalogoNomina.getNombreCorto());
					}
					if (empleado.getClabe()!= null)
						receiptForm.getClabeField().setText(empleado.getClabe());
					if (empleado.getCurp()!= null)
						receiptForm.getCurpField().setText(empleado.getCurp());
					if (empleado.getDepartamento()!= null)
						receiptForm.getDepartamentoField().setText(empleado.getDepartamento());
					if (empleado.getFechaInicioRelacionLaboral()!= null){
						// The start date is written as year-month-day, for example "2015-03-09".
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						receiptForm.getFechaInicioRelLaboralField().setText(sdf.format(empleado.getFechaInicioRelacionLaboral().getTime()));
					}
					if (empleado.getNumEmpleado()!= null)
						receiptForm.getNumEmpleadoField().setText(empleado.getNumEmpleado());
					if (empleado.getNumSeguroSocial()!= null)
						receiptForm.getNumSeguridadSocialField().setText(empleado.getNumSeguroSocial());
					if (empleado.getPeriodicidadPago()!= null)
						receiptForm.getPeriodicidadPagoField().setText(empleado.getPeriodicidadPago());
					if (empleado.getPuesto()!= null)
						receiptForm.getPuestoField().setText(empleado.getPuesto());
					// The employer registration goes to a separate form, not to the receipt form.
					if (empleado.getRegistroPatronal()!= null)
						RegistroPatronalForm.getRegistroPatronalFormInstance().getRegistroPatronalField().setText(empleado.getRegistroPatronal());
					if (empleado.getRiesgoPuesto()!= null){
						// Risk level and regime are found by their string value, and the combo box
						// shows the catalog description, not the code.
						CatalogoNomina catalogoNomina = getRiesgoPuestoCatalogo(String.valueOf(empleado.getRiesgoPuesto()));
						receiptForm.getRiesgoPuestoField().setSelectedItem(catalogoNomina.getDescripcion());
					}
					if (empleado.getSalarioBaseCotApor()!= null)
						receiptForm.getSalarioBaseCotAporField().setText(empleado.getSalarioBaseCotApor());
					if (empleado.getSalarioDiarioIntegrado()!=null)
						receiptForm.getSalarioDiarioIntegradoField().setText(empleado.getSalarioDiarioIntegrado());
					if (empleado.getTipoContrato()!= null)
						receiptForm.getTipoContratoField().setText(empleado.getTipoContrato());
					if (empleado.getTipoJornada()!= null)
						receiptForm.getTipoJornadaField().setText(empleado.getTipoJornada());
					if (empleado.getTipoRegimen()!= null){
						CatalogoNomina catalogoNomina = getTipoRegimenCatalogo(String.valueOf(empleado.getTipoRegimen()));
						receiptForm.getTipoRegimenField().setSelectedItem(catalogoNomina.getDescripcion());
					}
				}
			}
		}
	}
	
	/**
	 * Runs on each key in the concept description. F1, Down and Up show matching suggestions; any
	 * other key hides the popup.
	 */
	public static void handleDescripcionButton(KeyEvent e, ConceptoService conceptoService) {
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		// The alert icon stays on the field until a concept is chosen in the handler below, which
		// removes it.
		receiptForm.getDescripcionConcepto().setInformationIcon(BIGUIConstants.ALERT_ICON);
		receiptForm.getDescripcionConcepto().repaint();
		receiptForm.getDescripcionConcepto().revalidate();
		if (e.getKeyCode() == KeyEvent.VK_F1 || e.getKeyCode() == KeyEvent.VK_DOWN
				|| e.getKeyCode() == KeyEvent.VK_UP ){
				String descripcionConcepto = ReceiptFormUtils.getUTF8String(receiptForm.getDescripcionConcepto().getText().trim());
				// Suggestions are searched with the upper-cased text.
				ArrayList<Object> listaDescripcionConcepto = conceptoService.getConceptoByDescripcionLike(descripcionConcepto.toUpperCase(), negocio);
				receiptForm.getDescripcionConcepto().getFilteredList().showSuggestedList(e, listaDescripcionConcepto);
		}else{
			receiptForm.getDescripcionConcepto().getFilteredList().getFilterPopUp().setVisible(false);
		}
		
	}
	
	/**
	 * Returns the part list for the caller to keep. A null list is replaced by a new one, so the
	 * caller must use the return value, not its own reference.
	 */
	public static List<Parte> handleFilteredDescripcionListKeyEvent(KeyEvent e, ConceptoService conceptoService, ConceptoForm conceptos, List<Parte> listaPartes) {
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		receiptForm.getDescripcionConcepto().setInformationIcon(BIGUIConstants.ALERT_ICON);
		receiptForm.getDescripcionConcepto().repaint();
		receiptForm.getDescripcionConcepto().revalidate();
		// Enter does nothing unless a suggestion is selected in the list.
		if (e.getKeyCode() == KeyEvent.VK_ENTER &&
		    receiptForm.getDescripcionConcepto().getFilteredList().getSelectedValue() != null) {
			String texto = ReceiptFormUtils.getUTF8String(receiptForm.getDescripcionConcepto().getText().trim() );
			if (e.getKeyCode() == KeyEvent.VK_ENTER){
				// The concept is looked up by the lower-cased text of the field, not by the
				// selected list item.
				Concepto concepto = conceptoService.getByNameNegocio(texto.toLowerCase(),negocio);
				if (concepto != null) 
				{
					List<ConceptoParte> listaParte =  conceptoService.getAllPartConceptos(concepto);
					// An existing list is cleared and refilled in place, so other holders of the
					// same list see the new parts.
					if (listaPartes!= null) 
						listaPartes.clear();
					else
						listaPartes= new ArrayList<Parte>();
					// An empty part list leaves the list empty, but the concept fields below are
					// still filled.
					for (int i=0;i< listaParte.size(); i++)
					{
						Parte parte = new Parte();
						parte.setCantidad(String.valueOf(listaParte.get(i).getCantidad()));
						parte.setDescripcion(ReceiptFormUtils.getUTF8String(listaParte.get(i).getParte().getDescripcion().trim()));
						parte.setNoIdentificacion(ReceiptFormUtils.getUTF8String(listaParte.get(i).getParte().getNumIdentificacion().trim()));
						parte.setUnidad(ReceiptFormUtils.getUTF8String(listaParte.get(i).getParte().getUnidad().trim()));
						parte.setValorUnitario(String.valueOf(listaParte.get(i).getParte().getPrecioVenta()));
						// The amount is quantity times sale price, for example 3 × 12.5 = 37.5,
						// stored as "37.5".
						Double importe = listaParte.get(i).getCantidad() * listaParte.get(i).getParte().getPrecioVenta();
						parte.setImporte(String.valueOf(importe));
						listaPartes.add(parte);
					}
					
					// Quantity and amount are cleared so they are entered anew for the chosen
					// concept.
					receiptForm.getCantidadConcepto().setText("");
					receiptForm.getImporteConcepto().setText("");
					receiptForm.getDescripcionConcepto().setInformationIcon(null);
					// Focus leaves the description field and comes back to it before its text is
					// replaced with the stored description.
					receiptForm.getRazonSocialField().requestFocus();
					receiptForm.getDescripcionConcepto().requestFocus();
					receiptForm.getDescripcionConcepto().setText(ReceiptFormUtils.getUTF8String(concepto.getDescripcion().trim()));
					
					//  A) Validacion para Identificacion del Concepto, Precio Unitario y Descripcion larga
					receiptForm.getPrecioUnitarioConcepto().setText(String.valueOf(concepto.getPrecioVenta()));
					
					// The identification checkbox is only ever turned on here; an empty
					// identification leaves both the field and the checkbox as they were.
					if (concepto.getNumIdentificacion()!= null && !concepto.getNumIdentificacion().isEmpty())
					{
						receiptForm.getNoIdentificacionConcepto().setText(ReceiptFormUtils.getUTF8String(concepto.getNumIdentificacion().trim()));
						conceptos.getNoIdentificacionCheckBox().setSelected(true);
					}
					// The long description follows the same rule: it fills the additional
					// information field and ticks its checkbox, and an empty one changes neither.
					if (concepto.getDescripcionLarga() != null && !concepto.getDescripcionLarga().isEmpty())
					{
						receiptForm.getInformacionAdicionalField().setText(ReceiptFormUtils.getUTF8String(concepto.getDescripcionLarga().trim()));
						conceptos.getInformacionAdicionalCheckBox().setSelected(true);
					}
					// Inicia control de los Conceptos.
					ReceiptFormUtils.iniciliazaConceptos(listaPartes, conceptos);
				}
			}
		}
		// Without Enter on a selected item, or when no concept matches, the list comes back as it
		// was passed in, which can be null.
		return listaPartes;
	}

}
