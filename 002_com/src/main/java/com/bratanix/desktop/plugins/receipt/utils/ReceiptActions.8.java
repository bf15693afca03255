package com.bratanix.desktop.plugins.receipt.utils;

import com.bratanix.controls.combobox.editor.BIComboBoxEditor;
import com.bratanix.desktop.domain.CatalogoNomina;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.EmpleadoNomina;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.RegistroPatronalForm;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.services.EmpleadoNominaService;
import com.bratanix.desktop.sdk.services.UnidadMedidaService;
import com.bratanix.utils.config.BIGUIConstants;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Handlers that fill the receipt form from a client or payroll employee record
 * and that run key-driven lookups for unit and name fields.
 */
@SuppressWarnings("unchecked")
public class ReceiptActions {   
	
	/**
	 * Fills the receipt form from a client or payroll employee whose RFC matches the field text in
	 * the current business. Only the left button acts.
	 */
	public static void handleFilteredClientMouseEvent(MouseEvent e,ClienteService clienteService,boolean flagShowClientConfig){
		// The recipient email list is cleared before the button and length checks, so a click that
		// finds nothing still leaves the list empty.
		ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor().clear();
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		if (e.getButton() == MouseEvent.BUTTON1) {
			String texto = receiptForm.getRfcField().getText();
			// Only 12 or 13 characters trigger a lookup; any other length leaves the form as it
			// is, though the recipient email list has already been emptied.
			if ((texto.length()==12)||(texto.length()==13)) {
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
				// The window title selects the source: any title other than "nomina.recibo.nomina"
				// looks up a client, that title looks up a payroll employee.
				if(!ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals("nomina.recibo.nomina")){
					Cliente cliente = clienteService.getClienteByRfcNegocio(texto, negocio);
					if(cliente != null){
						receiptForm.getRfcField().setInformationIcon(null);
						receiptForm.getRazonSocialField().requestFocus();
						// Focus moves to the name field and back to the RFC field, so the RFC
						// field keeps focus while both fields get focus events.
						receiptForm.getRfcField().requestFocus();
						if(cliente.getDatosFiscales().getRazon()!=null){
							receiptForm.getRazonSocialField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getRazon().trim()));
						}
						if(cliente.getDatosFiscales().getDireccion().getCalle()!=null){
							receiptForm.getCalleCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCalle().trim()));
						}
						if(cliente.getDatosFiscales().getDireccion().getColonia()!=null){
							receiptForm.getColoniaCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getColonia().trim()));
						}
						if(cliente.getDatosFiscales().getDireccion().getCodigoPostal()!=null){
							receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
						}
						if(cliente.getDatosFiscales().getDireccion().getNoExterior()!=null){
							receiptForm.getNoExteriorCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoExterior().trim()));
						}
						if(cliente.getDatosFiscales().getDireccion().getNoInterior()!=null){
							receiptForm.getNoInteriorCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoInterior().trim()));
						}
						if(cliente.getDatosFiscales().getDireccion().getReferencia()!=null){
							receiptForm.getReferenciaCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getReferencia().trim()));
						}else{
							receiptForm.getReferenciaCliente().setText("");
						}
						if(cliente.getDatosFiscales().getDireccion().getLocalidad()!=null){
							receiptForm.getLocalidadCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getLocalidad().trim()));
						}
						if(cliente.getDatosFiscales().getDireccion().getMunicipio()!=null){
							receiptForm.getMunicipioCliente().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getMunicipio().trim()));
						}
						if(cliente.getDatosFiscales().getDireccion().getEstado()!=null){
							receiptForm.getEstadoClienteField().setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getEstado().trim()));
						}
						// Client-specific settings are applied before the email list is built.
						searchByClientValues(cliente,flagShowClientConfig);
						
						ClienteService clienteServ = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
						// The client is read again with the text now in the RFC field, and its
						// emails are taken from this second result.
						Cliente clientes = clienteServ.getClienteByRfcNegocio(receiptForm.getRfcField().getText(), negocio);					

						if(clientes.getPersona().getContacto().getEmails()!=null && clientes.getPersona().getContacto().getEmails().size()>0){

							// Every non-null address is added to the recipient list in iteration
							// order, trimmed and passed through getUTF8String.
							for (Iterator<?> it = clientes.getPersona().getContacto().getEmails().iterator(); it.hasNext();) {
								Email mail = (Email)it.next();
								if(mail.getEmail()!=null){
									ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor().add(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
								}
							}
							// The email field shows only the first address the collection yields,
							// even when that entry has a null email and later ones do not.
							final Email mail = (Email)clientes.getPersona().getContacto().getEmails().iterator().next();	
							if(mail.getEmail()!=null){
								receiptForm.getCorreoElectronicoField().setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
							}
						}						
					}
				}else{
					EmpleadoNominaService empleadoNominaService = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoNominaService();
					EmpleadoNomina empleadoNomina = empleadoNominaService.getEmpleadoByRfcNegocio(texto, negocio);
					
					// In payroll mode the icon is cleared and focus is moved before the null
					// check, so this happens even when no employee matches.
					receiptForm.getRfcField().setInformationIcon(null);
					receiptForm.getRazonSocialField().requestFocus();
					receiptForm.getRfcField().requestFocus();
					
					if (empleadoNomina != null) {
						// Unlike the client branch, the name is set without a null check.
						receiptForm.getRazonSocialField().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getRazon().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getCalle() != null)
								receiptForm.getCalleCliente().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getCalle().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getNoExterior() != null)
								receiptForm.getNoExteriorCliente().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getNoExterior().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getNoInterior() != null)
								receiptForm.getNoInteriorCliente().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getNoInterior().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getColonia() != null)
								receiptForm.getColoniaCliente().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getColonia().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getCodigoPostal() != null)
								receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getReferencia() != null)
								receiptForm.getReferenciaCliente().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getReferencia().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getLocalidad() != null)
								receiptForm.getLocalidadCliente().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getLocalidad().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getMunicipio() != null)
								receiptForm.getMunicipioCliente().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getMunicipio().trim()));
						if (empleadoNomina.getDatosFiscales().getDireccion().getEstado() != null)
								receiptForm.getEstadoClienteField().setText(ReceiptFormUtils.getUTF8String(empleadoNomina.getDatosFiscales().getDireccion().getEstado().trim()));
						if (empleadoNomina.getPersona() != null 
							&& empleadoNomina.getPersona().getContacto() != null 
							&& empleadoNomina.getPersona().getContacto().getEmails() != null 
							&& empleadoNomina.getPersona().getContacto().getEmails().size() > 0){
							final Email mail = (Email)empleadoNomina.getPersona().getContacto().getEmails().iterator().next();	
								if(mail.getEmail()!=null){
									receiptForm.getCorreoElectronicoField().setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
								}
						}
						if(empleadoNomina.getCurp() != null)
							receiptForm.getCurpField().setText(empleadoNomina.getCurp());
						if(empleadoNomina.getCondicionesTrabajo().getDepartamento() != null)
							receiptForm.getDepartamentoField().setText(empleadoNomina.getCondicionesTrabajo().getDepartamento());
						if(empleadoNomina.getCondicionesTrabajo().getFechaIniRelLaboral() != null){
							// The start date is shown as year-month-day, for example 2015-03-01. A
							// new formatter is made on each call.
							final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
							receiptForm.getFechaInicioRelLaboralField().setText(sdf.format(empleadoNomina.getCondicionesTrabajo().getFechaIniRelLaboral().getTime()));
						}
						if(empleadoNomina.getCondicionesTrabajo().getNumEmpleado() != null)
							receiptForm.getNumEmpleadoField().setText(empleadoNomina.getCondicionesTrabajo().getNumEmpleado());
						if(empleadoNomina.getNumeroSegSocial() != null)
							receiptForm.getNumSeguridadSocialField().setText(empleadoNomina.getNumeroSegSocial());
						if(empleadoNomina.getCondicionesTrabajo().getPeriodicidadPago() != null)
							receiptForm.getPeriodicidadPagoField().setText(empleadoNomina.getCondicionesTrabajo().getPeriodicidadPago());
						if(empleadoNomina.getCondicionesTrabajo().getPuesto() != null)
							receiptForm.getPuestoField().setText(empleadoNomina.getCondicionesTrabajo().getPuesto());
						if(empleadoNomina.getRegistroPatronal() != null)
							RegistroPatronalForm.getRegistroPatronalFormInstance().getRegistroPatronalField().setText(empleadoNomina.getRegistroPatronal());
						if(empleadoNomina.getCondicionesTrabajo().getRiesgoPuesto() != null){
							// The stored risk code is turned into text, looked up in the catalog,
							// and its description selected in the combo box, which must list that
							// description.
							final CatalogoNomina catalogoNomina = getRiesgoPuestoCatalogo(String.valueOf(empleadoNomina.getCondicionesTrabajo().getRiesgoPuesto()));
							receiptForm.getRiesgoPuestoField().setSelectedItem(catalogoNomina.getDescripcion());
						}
						if(empleadoNomina.getCondicionesTrabajo().getSalarioBaseCotApor() != null)
							receiptForm.getSalarioBaseCotAporField().setText(empleadoNomina.getCondicionesTrabajo().getSalarioBaseCotApor().toString());
						if(empleadoNomina.getCondicionesTrabajo().getSalarioDiarioIntegrado() != null)
							receiptForm.getSalarioDiarioIntegradoField().setText(empleadoNomina.getCondicionesTrabajo().getSalarioDiarioIntegrado().toString());
						if(empleadoNomina.getCondicionesTrabajo().getTipoContrato() != null)
							receiptForm.getTipoContratoField().setText(empleadoNomina.getCondicionesTrabajo().getTipoContrato());
						if(empleadoNomina.getCondicionesTrabajo().getTipoJornada() != null)
							receiptForm.getTipoJornadaField().setText(empleadoNomina.getCondicionesTrabajo().getTipoJornada());
						if(empleadoNomina.getCondicionesTrabajo().getTipoRegimen() != null){
							// The regime code goes through the same catalog lookup, and its
							// description is selected in the combo box.
							final CatalogoNomina catalogoNomina = getTipoRegimenCatalogo(String.valueOf(empleadoNomina.getCondicionesTrabajo().getTipoRegimen()));
							receiptForm.getTipoRegimenField().setSelectedItem(catalogoNomina.getDescripcion());	
						}
					}
				}
			}
		}
	}
	
	/**
	 * Shows unit suggestions when F1 or an arrow key is pressed in the unit combo; any other key
	 * hides the list.
	 */
	public static void handleFindUnidadButton(KeyEvent e,UnidadMedidaService unidadService){
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		// Does nothing unless the combo editor is a BIComboBoxEditor, since showing and hiding the
		// list needs that editor type.
		if(receiptForm.getUnidadConceptoCombo().getEditor() instanceof BIComboBoxEditor){
			if(e.getKeyCode() == KeyEvent.VK_F1 || e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP){
				// The unit text is trimmed and passed through getUTF8String before the description
				// lookup.
				final String uom = ReceiptFormUtils.getUTF8String(receiptForm.getUnitText().trim());
				final ArrayList<Object> unidadList = unidadService.getUnidadByDscr(uom);

				((BIComboBoxEditor)receiptForm.getUnidadConceptoCombo().getEditor()).showSuggestList(e, unidadList);
			}else{
				((BIComboBoxEditor)receiptForm.getUnidadConceptoCombo().getEditor()).setVisibleList(false);
			}
		}
	}
	
	/**
	 * Shows name suggestions for the name field when F1 or an arrow key is pressed; any other key
	 * hides the popup.
	 */
	public static void handleFindNameClientButton(KeyEvent e,ClienteService clienteService){
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		// The alert icon is set on every key press, marking the name as unconfirmed until a record
		// is picked. The field is repainted and revalidated so the icon shows at once.
		receiptForm.getRazonSocialField().setInformationIcon(BIGUIConstants.ALERT_ICON);
		receiptForm.getRazonSocialField().repaint();
		receiptForm.getRazonSocialField().revalidate();
		
		if(e.getKeyCode() == KeyEvent.VK_F1 || e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_UP){
			// The name text is used as typed, with no trimming or conversion, unlike the unit
			// lookup.
			final String razonSocial = receiptForm.getRazonSocialField().getText();
			final Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
			
			ArrayList<Object> listaRazonSocial = null;
			
			// The same title check as in the click handler picks the source: payroll employees for
			// "nomina.recibo.nomina", clients for any other title. Both are limited to the
			// session's business.
			if(ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals("nomina.recibo.nomina")){
				listaRazonSocial = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoService().getEmpleadosByNameLike(razonSocial, negocio);
			}else{
				listaRazonSocial = clienteService.getClienteByNameLike(razonSocial, negocio);
			}		
			
			receiptForm.getRazonSocialField().getFilteredList().showSuggestedList(e, listaRazonSocial);
		}else{
			receiptForm.getRazonSocialField().getFilteredList().getFilterPopUp().setVisible(false);
		}
	}
}
