package com.bratanix.desktop.plugins.receipt.utils;

import com.bratanix.desktop.domain.CatalogoNomina;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.RegistroPatronalForm;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.services.EmpleadoService;
import com.bratanix.utils.config.BIGUIConstants;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;
import java.util.Iterator;

/**
 * Static helpers that fill ReceiptForm from a client or employee record looked up by RFC and
 * business; every method uses the shared form, application-init and persistence singletons.
 */
public class ReceiptActions {

	/**
	 * Each key event first clears the receiver email list and sets the alert icon on the RFC
	 * field. Lookup only happens on Enter while the filtered list has a selection; the icon is
	 * removed only when a lookup runs.
	 */
	public static void handleFilteredClientListKeyEvent(KeyEvent e, ClienteService clienteService) {

		// Limpiar la lista de correos del receptor
		ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor().clear();
		// Obtener la instancia de ReceiptForm
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();
		// Mostrar el icono de alerta en el campo RFC
		receiptForm.getRfcField().setInformationIcon(BIGUIConstants.ALERT_ICON);
		receiptForm.getRfcField().repaint();
		receiptForm.getRfcField().revalidate();
		// Verificar si la tecla presionada fue Enter y si hay un
		// valor seleccionado en la lista
		if (e.getKeyCode() == KeyEvent.VK_ENTER && receiptForm.getRfcField().getFilteredList().getSelectedValue() != null) {
			// Obtener el RFC ingresado por el usuario
			String texto = ReceiptFormUtils.getUTF8String(receiptForm.getRfcField().getText().trim());
			// Reaching here already requires Enter, so this test is always true and the 12 or 13
			// character length check never decides anything.
			if (e.getKeyCode() == KeyEvent.VK_ENTER || texto.length() == 12 || texto.length() == 13) {
				// Obtener el objeto Negocio de la sesión actual
				Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
				// Verificar el título de la aplicación
				if (!ReceiptApplicationInit.getReceiptApplicationInitInstance().getTitulo().trim().equals("nomina.recibo.nomina")) {
					// Obtener los datos del cliente correspondiente al
					// RFC y al negocio
					Cliente cliente = clienteService.getClienteByRfcNegocio(texto, negocio);
					// Establecer la información del cliente en los campos
					// del formulario
					receiptForm.getRfcField().setInformationIcon(null);
					// Focus goes to the razon social field and then back to the RFC field, so the
					// RFC field keeps focus while the other field has received a focus change.
					receiptForm.getRazonSocialField().requestFocus();
					receiptForm.getRfcField().requestFocus();
					// The client branch checks none of these values for null, so a missing client,
					// fiscal data, address or any address field throws NullPointerException.
					receiptForm.getRazonSocialField()
							.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getRazon().trim()));
					receiptForm.getCalleCliente().setText(
							ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCalle().trim()));
					receiptForm.getColoniaCliente().setText(
							ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getColonia().trim()));
					receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils
							.getUTF8String(cliente.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
					// noExterior
					receiptForm.getNoExteriorCliente().setText(
							ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoExterior().trim()));
					// noInterior
					receiptForm.getNoInteriorCliente().setText(
							ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoInterior().trim()));
					// referencia
					receiptForm.getReferenciaCliente().setText(
							ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getReferencia().trim()));
					// localidad
					receiptForm.getLocalidadCliente().setText(
							ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getLocalidad().trim()));
					// municipio
					receiptForm.getMunicipioCliente().setText(
							ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getMunicipio().trim()));
					// estado
					receiptForm.getEstadoClienteField().setText(
							ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getEstado().trim()));
					// The client is looked up a second time with the untrimmed, unconverted field
					// text instead of texto, so surrounding spaces in the field can make this
					// lookup differ from the first one.
					ClienteService clienteServ = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
					Cliente clientes = clienteServ.getClienteByRfcNegocio(receiptForm.getRfcField().getText(), negocio);
					// getPersona() and getContacto() are dereferenced before the emails null
					// check, so a client without a persona or contact throws here.
					if (clientes.getPersona().getContacto().getEmails() != null
							&& clientes.getPersona().getContacto().getEmails().size() > 0) {
						Iterator<?> it = clientes.getPersona().getContacto().getEmails().iterator();
						while (it.hasNext()) {
							Email mail = (Email) it.next();
							ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor()
									.add(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
						}
						// The first email from the iteration is also placed in the email field and
						// added to the list again, so it appears twice in the receiver list. The
						// loop above trims each address without a null check.
						Email mail = (Email) clientes.getPersona().getContacto().getEmails().iterator().next();
						if (mail.getEmail() != null) {
							receiptForm.getCorreoElectronicoField()
									.setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
							ReceiptApplicationInit.getReceiptApplicationInitInstance().getListaCorreosReceptor()
									.add(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
						}
					}

				} else {
					// Unlike the client branch, a missing employee just leaves the form as it is,
					// and every address field is null-checked one by one.
					EmpleadoService empleadoService = ReceiptApplication.getStaticPersistenceProxy().getEmpleadoService();
					Empleado empleado = empleadoService.getEmpleadoByRfcNegocio(texto, negocio);
					receiptForm.getRfcField().setInformationIcon(null);
					receiptForm.getRazonSocialField().requestFocus();
					receiptForm.getRfcField().requestFocus();
					if (empleado != null) {
						receiptForm.getRazonSocialField().setText(
								ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getRazon().trim()));
						if (empleado.getDatosFiscales().getDireccion().getCalle() != null) {
							receiptForm.getCalleCliente().setText(
									ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getCalle().trim()));
						}
						if (empleado.getDatosFiscales().getDireccion().getNoExterior() != null) {
							receiptForm.getNoExteriorCliente()
									.setText(ReceiptFormUtils
											.getUTF8String(empleado.getDatosFiscales().getDireccion().getNoExterior().trim()));
						}
						if (empleado.getDatosFiscales().getDireccion().getNoInterior() != null) {
							receiptForm.getNoInteriorCliente()
									.setText(ReceiptFormUtils
											.getUTF8String(empleado.getDatosFiscales().getDireccion().getNoInterior().trim()));
						}
						if (empleado.getDatosFiscales().getDireccion().getColonia() != null) {
							receiptForm.getColoniaCliente().setText(
									ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getColonia().trim()));
						}
						if (empleado.getDatosFiscales().getDireccion().getCodigoPostal() != null) {
							receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils
									.getUTF8String(empleado.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
						}
						if (empleado.getDatosFiscales().getDireccion().getReferencia() != null) {
							receiptForm.getReferenciaCliente()
									.setText(ReceiptFormUtils
											.getUTF8String(empleado.getDatosFiscales().getDireccion().getReferencia().trim()));
						}
						if (empleado.getDatosFiscales().getDireccion().getLocalidad() != null) {
							receiptForm.getLocalidadCliente()
									.setText(ReceiptFormUtils
											.getUTF8String(empleado.getDatosFiscales().getDireccion().getLocalidad().trim()));
						}
						if (empleado.getDatosFiscales().getDireccion().getMunicipio() != null) {
							receiptForm.getMunicipioCliente().setText(
									ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getMunicipio().trim()));
						}
						if (empleado.getDatosFiscales().getDireccion().getEstado() != null) {
							receiptForm.getEstadoClienteField().setText(
									ReceiptFormUtils.getUTF8String(empleado.getDatosFiscales().getDireccion().getEstado().trim()));
						}
						// Only the first email is used for the employee and the receiver email
						// list is not filled.
						if (empleado.getPersona() != null && empleado.getPersona().getContacto() != null
								&& empleado.getPersona().getContacto().getEmails() != null
								&& empleado.getPersona().getContacto().getEmails().size() > 0) {
							Email mail = (Email) empleado.getPersona().getContacto().getEmails().iterator().next();
							if (mail.getEmail() != null) {
								receiptForm.getCorreoElectronicoField()
										.setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
							}
						}
						// clave de banco completada a tres dígitos
						if (empleado.getBanco() != null) {
							// The bank key is left-padded with zeros to three digits before the
							// catalog lookup, for example 2 becomes "002" and 21 becomes "021";
							// values of 100 or more are used unchanged.
							String cvBanco = String.valueOf(empleado.getBanco());
							if (empleado.getBanco().intValue() < 10) {
								cvBanco = "00" + cvBanco;
							} else if (empleado.getBanco().intValue() < 100) {
								cvBanco = "0" + cvBanco;
							}
							// A key with no catalog entry makes catalogoNomina null and throws on
							// getNombreCorto().
							CatalogoNomina catalogoNomina = getBancoCatalogo(cvBanco);
							receiptForm.getBancoField().setSelectedItem(catalogoNomina.getNombreCorto());
						}
						if (empleado.getClabe() != null) {
							receiptForm.getClabeField().setText(empleado.getClabe());
						}
						if (empleado.getCurp() != null) {
							receiptForm.getCurpField().setText(empleado.getCurp());
						}
						if (empleado.getDepartamento() != null) {
							receiptForm.getDepartamentoField().setText(empleado.getDepartamento());
						}
						if (empleado.getFechaInicioRelacionLaboral() != null) {
							// The start date is shown as yyyy-MM-dd, for example 2015-03-09; the
							// value is read through getTime() before formatting.
							SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
							receiptForm.getFechaInicioRelLaboralField()
									.setText(sdf.format(empleado.getFechaInicioRelacionLaboral().getTime()));
						}
						if (empleado.getNumEmpleado() != null) {
							receiptForm.getNumEmpleadoField().setText(empleado.getNumEmpleado());
						}
						if (empleado.getNumSeguroSocial() != null) {
							receiptForm.getNumSeguridadSocialField().setText(empleado.getNumSeguroSocial());
						}
						if (empleado.getPeriodicidadPago() != null) {
							receiptForm.getPeriodicidadPagoField().setText(empleado.getPeriodicidadPago());
						}
						if (empleado.getPuesto() != null) {
							receiptForm.getPuestoField().setText(empleado.getPuesto());
						}
						if (empleado.getRegistroPatronal() != null) {
							// The registro patronal goes to the separate RegistroPatronalForm
							// singleton, not to receiptForm.
							RegistroPatronalForm.getRegistroPatronalFormInstance().getRegistroPatronalField()
									.setText(empleado.getRegistroPatronal());

						}
						if (empleado.getRiesgoPuesto() != null) {
							// The riesgo puesto key is used without padding. Its description is
							// selected in the bank field, the same field set by the bank lookup
							// above.
							CatalogoNomina catalogoNomina = getRiesgoPuestoCatalogo(String.valueOf(empleado.getRiesgoPuesto()));
							receiptForm.getBancoField().setSelectedItem(catalogoNomina.getDescripcion());
						}
						if (empleado.getSalarioBaseCotApor() != null) {
							receiptForm.getSalarioBaseCotAporField().setText(empleado.getSalarioBaseCotApor());
						}
						if (empleado.getSalarioDiarioIntegrado() != null) {
							receiptForm.getSalarioDiarioIntegradoField().setText(empleado.getSalarioDiarioIntegrado());
						}
						if (empleado.getTipoContrato() != null) {
							receiptForm.getTipoContratoField().setText(empleado.getTipoContrato());
						}
						if (empleado.getTipoJornada() != null) {
							receiptForm.getTipoJornadaField().setText(empleado.getTipoJornada());
						}
						if (empleado.getTipoRegimen() != null) {
							// The tipo regimen description is also selected in the bank field;
							// because it runs last, it sets the final selection whenever
							// tipoRegimen is present.
							CatalogoNomina catalogoNomina = getTipoRegimenCatalogo(String.valueOf(empleado.getTipoRegimen()));
							receiptForm.getBancoField().setSelectedItem(catalogoNomina.getDescripcion());
						}
					}
				}
			}
		}
	}

	// consultas a los catálogos de nómina por clave
	public static CatalogoNomina getBancoCatalogo(String clave) {
		// These lookups return whatever the catalog service returns for the key; callers
		// dereference the result directly.
		return ReceiptApplication.getStaticPersistenceProxy().getCatalogoNominaService().getBancoByClave(clave);
	}

	public static CatalogoNomina getRiesgoPuestoCatalogo(String clave) {
		return ReceiptApplication.getStaticPersistenceProxy().getCatalogoNominaService().getRiesgoPuestoByClave(clave);
	}

	public static CatalogoNomina getTipoRegimenCatalogo(String clave) {
		return ReceiptApplication.getStaticPersistenceProxy().getCatalogoNominaService().getTipoRegimenByClave(clave);
	}

	/**
	 * Same client fill as the Enter handler but without the key or title checks, and it does not
	 * touch the receiver email list. Only referencia is null-checked; the other address fields
	 * throw on null.
	 */
	public static void setClientInformatin(ReceiptForm receiptForm, Cliente cliente, Negocio negocio) {
		receiptForm.getRfcField().setInformationIcon(null);
		receiptForm.getRazonSocialField().requestFocus();
		receiptForm.getRfcField().requestFocus();
		receiptForm.getRazonSocialField()
				.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getRazon().trim()));
		receiptForm.getCalleCliente()
				.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getCalle().trim()));
		receiptForm.getColoniaCliente()
				.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getColonia().trim()));
		receiptForm.getCodigoPostalCliente().setText(ReceiptFormUtils
				.getUTF8String(cliente.getDatosFiscales().getDireccion().getCodigoPostal().trim()));
		// noExterior
		receiptForm.getNoExteriorCliente()
				.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoExterior().trim()));
		// noInterior
		receiptForm.getNoInteriorCliente()
				.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getNoInterior().trim()));
		// referencia
		if (cliente.getDatosFiscales().getDireccion().getReferencia() != null) {
			receiptForm.getReferenciaCliente().setText(
					ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getReferencia().trim()));

		}
		// localidad
		receiptForm.getLocalidadCliente()
				.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getLocalidad().trim()));
		// municipio
		receiptForm.getMunicipioCliente()
				.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getMunicipio().trim()));
		// estado
		receiptForm.getEstadoClienteField()
				.setText(ReceiptFormUtils.getUTF8String(cliente.getDatosFiscales().getDireccion().getEstado().trim()));
		ClienteService clienteServ = ReceiptApplication.getStaticPersistenceProxy().getClienteService();
		// The client is looked up again from the raw RFC field text instead of the cliente
		// argument, so the email may come from a different record than the address shown above.
		Cliente clientes = clienteServ.getClienteByRfcNegocio(receiptForm.getRfcField().getText(), negocio);
		// Null client and persona are guarded here, but a null contact still throws.
		if (clientes != null && clientes.getPersona() != null
				&& clientes.getPersona().getContacto().getEmails() != null
				&& clientes.getPersona().getContacto().getEmails().size() > 0) {
			Email mail = (Email) clientes.getPersona().getContacto().getEmails().iterator().next();
			if (mail.getEmail() != null) {
				receiptForm.getCorreoElectronicoField()
						.setText(ReceiptFormUtils.getUTF8String(mail.getEmail().trim()));
			}
		}
	}

}
