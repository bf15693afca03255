/*
 * Edits an existing Cliente: setInitialData copies a customer's fiscal data and address, name,
 * phones, emails and shipping address into the inherited input form, and performSave writes the
 * form back into that same object and saves it. The customer being edited is held in clienteToEdit
 * between these two calls and is cleared after a successful save, so setInitialData has to run
 * before each save. A save is refused when another customer already has the same RFC and razón
 * social. When a shipping-address combo value is null, its placeholder text such as "Estado" is
 * shown on load, and that placeholder is turned back into null on save.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.Telefono;
import com.bratanix.desktop.plugins.customermanager.CustomerManagerApplication;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customermanager.utils.ResourceManager;
import com.bratanix.form.address.AddressForm;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.utils.extracomponents.TelephoneComponentForm;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class EditCustomerForm extends CustomerInputForm {

	private static final long serialVersionUID = 1L;

	private static final String TITLE_LABEL = BundleLanguage
			.getBundleMessage("edit.customer.form.title");
	private static final String SAVE_BUTTON_LABEL = BundleLanguage
			.getBundleMessage("edit.customer.form.edit.button.label");
	private static final String EDIT_ICON_KEY = BundleLanguage
			.getBundleMessage("edit.customer.form.icon");
	private static final String ERROR_GUARDAR_CLIENTE_DUPLICADO = BundleLanguage
			.getBundleMessage("error.guardar.cliente.duplicado");
	private static final String MESSAGE_ERROR_GUARDADO = BundleLanguage
			.getBundleMessage("message.error.guardado");

	private ImageIcon icon = ResourceManager.getIcon(EDIT_ICON_KEY);
	/**
	 * Set by setInitialData and reset to null after a save; while it is null, performSave returns
	 * without doing anything.
	 */
	private Cliente clienteToEdit;

	/**
	 * The icon, owning form, title and button label are set first, and super.init() runs last,
	 * after those values are in place.
	 */
	public EditCustomerForm(CustomerForm customerForm) {
		super();
		super.setPanelIcon(icon);
		super.setCustomerForm(customerForm);
		super.setTitleLabelString(TITLE_LABEL);
		super.setSaveButtonString(SAVE_BUTTON_LABEL);
		super.init();
	}
	
	@Override
	protected void performCancel() {
		// After the parent's cancel handling, the panel's children are removed and init runs again
		// to rebuild the panel, so the values loaded by setInitialData are no longer shown.
		super.performCancel();
		super.removeAll();
		super.init();
	}
	
	@Override
	protected void performSave() {
		// Nothing happens unless both static proxies and the owning CustomerForm are available;
		// this check is silent and shows no message.
		if(CustomerManagerApplication.getStaticApplicationProxy() != null
				&& CustomerManagerApplication.getStaticPersistenceProxy() != null
				&& super.getCustomerForm() != null) {
			if(!isValidateComponent()) { return; }
			if(clienteToEdit == null) { return; }
			Negocio negocio = CustomerManagerApplication.getStaticApplicationProxy()
					.getSession().getNegocio();
			// Looks up customers of the session's business that have the same RFC and razón social
			// as typed into the form.
			List<Cliente> alreadySave = CustomerManagerApplication
					.getStaticPersistenceProxy().getClienteService()
					.searchClienteRFCRazon(
							negocio, 
							super.getBusinessDataForm().getRFCValue(), 
							super.getBusinessDataForm().getRazonValue());
			// Only the first match is compared. If it is the edited customer itself, the save
			// continues. For example, editing customer 7 when the match list starts with customer
			// 12 shows the duplicate error and stops before any field is changed.
			if(alreadySave.size() > 0) { 
				Cliente checkCliente = alreadySave.get(0); 
				if(!checkCliente.getIdCliente().equals(
						clienteToEdit.getIdCliente())){ 
					JOptionPane.showMessageDialog(this, 
							ERROR_GUARDAR_CLIENTE_DUPLICADO, 
							MESSAGE_ERROR_GUARDADO, 
							JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			
			// Missing sub-objects are created first, so the setters below never work on null.
			if(clienteToEdit.getDatosFiscales() == null) {
				clienteToEdit.setDatosFiscales(new DatosFiscales());
			}
			clienteToEdit.getDatosFiscales().setRfc(
					super.getBusinessDataForm().getRFCValue());
			clienteToEdit.getDatosFiscales().setRazon(
					super.getBusinessDataForm().getRazonValue());

			// Each address field is read by its key from the AddressForm; these are the same key
			// strings that setInitialData uses to fill the form.
			AddressForm businessAddress = super.getBusinessDataForm().getAddressForm(); 
			if(clienteToEdit.getDatosFiscales().getDireccion() == null) {
				clienteToEdit.getDatosFiscales().setDireccion(new Direccion());
			}
			clienteToEdit.getDatosFiscales().getDireccion()
				.setCalle(businessAddress.getValue("calle"));
			clienteToEdit.getDatosFiscales().getDireccion()
				.setNoExterior(businessAddress.getValue("noExterior"));
			clienteToEdit.getDatosFiscales().getDireccion()
				.setNoInterior(businessAddress.getValue("noInteriro"));
			clienteToEdit.getDatosFiscales().getDireccion()
				.setColonia(businessAddress.getValue("colonia"));
			clienteToEdit.getDatosFiscales().getDireccion()
				.setCodigoPostal(businessAddress.getValue("codigoPostal"));
			clienteToEdit.getDatosFiscales().getDireccion()
				.setReferencia(businessAddress.getValue("referencia"));
			clienteToEdit.getDatosFiscales().getDireccion()
				.setPais(businessAddress.getValue("pais"));
			clienteToEdit.getDatosFiscales().getDireccion()
				.setEstado(businessAddress.getValue("estado"));
			clienteToEdit.getDatosFiscales().getDireccion()
				.setCiudad(businessAddress.getValue("ciudad"));
			clienteToEdit.getDatosFiscales().getDireccion()
				.setMunicipio(businessAddress.getValue("municipio"));
			clienteToEdit.getDatosFiscales().getDireccion()
				.setLocalidad(businessAddress.getValue("localidad"));

			if(clienteToEdit.getPersona() == null){
				clienteToEdit.setPersona(new Persona());
			}
			clienteToEdit.getPersona().setNombre(
					super.getCustomerDataForm().getValue("nombre"));
			clienteToEdit.getPersona().setApellidoPaterno(
					super.getCustomerDataForm().getValue("apellido_p"));
			clienteToEdit.getPersona().setApellidoMaterno(
					super.getCustomerDataForm().getValue("apellido_m"));
			
			// A new Contacto replaces the person's current one; phones and emails are rebuilt
			// entirely from the form rows, and each of them points back to this Contacto.
			Contacto contacto = new Contacto();
			Set<Telefono> telefonosContacto = new HashSet<Telefono>();
			for(TelephoneComponentForm phone : super.getCustomerDataForm().getPhones()) {
				Telefono telefono = new Telefono();
				telefono.setContacto(contacto);
				// The phone type is stored as the selected index of the type combo, the same
				// number that setInitialData passes back when it reloads the phone.
				telefono.setTipoTelefono(phone.getPhoneType().getSelectedIndex());
				telefono.setNumero(phone.getNumeroTelefonico());
				//TODO que hacer si la extensión viene nula?
				telefono.setExtencion(phone.getExtension());
				telefonosContacto.add(telefono);
			}
			contacto.setTelefonos(telefonosContacto);
			
			Set<Email> emailsContacto = new HashSet<Email>();
			for(BITextFieldBackground email : super.getCustomerDataForm().getEmails()) {
				Email emailContacto = new Email();
				emailContacto.setContacto(contacto);
				emailContacto.setEmail(email.getText());
				emailsContacto.add(emailContacto);
			}
			contacto.setEmails(emailsContacto);
			clienteToEdit.getPersona().setContacto(contacto);
			
			if(clienteToEdit.getDireccionEnvio() == null) { 
				clienteToEdit.setDireccionEnvio(new Direccion()); 
			}
			AddressForm shippingAddressToSave = 
					super.getShippingAddress().getAddressForm();
			clienteToEdit.getDireccionEnvio().setCalle(
					shippingAddressToSave.getValue("calle"));
			clienteToEdit.getDireccionEnvio().setNoExterior(
					shippingAddressToSave.getValue("noExterior"));
			clienteToEdit.getDireccionEnvio().setNoInterior(
					shippingAddressToSave.getValue("noInteriro"));
			clienteToEdit.getDireccionEnvio().setColonia(
					shippingAddressToSave.getValue("colonia"));
			clienteToEdit.getDireccionEnvio().setCodigoPostal(
					shippingAddressToSave.getValue("codigoPostal"));
			clienteToEdit.getDireccionEnvio().setReferencia(
					shippingAddressToSave.getValue("referencia"));
			// A value equal to the combo placeholder means nothing was chosen, so null is stored.
			// setInitialData turns null back into the placeholder, so an unset país goes through
			// load and save as null and is never stored as the text País.
			clienteToEdit.getDireccionEnvio().setPais(
					shippingAddressToSave.getValue("pais").equals("País") ? null : shippingAddressToSave.getValue("pais"));
			clienteToEdit.getDireccionEnvio().setEstado(
					shippingAddressToSave.getValue("estado").equals("Estado") ? null : shippingAddressToSave.getValue("estado"));
			clienteToEdit.getDireccionEnvio().setCiudad(
					shippingAddressToSave.getValue("ciudad").equals("Ciudad") ? null : shippingAddressToSave.getValue("ciudad"));
			clienteToEdit.getDireccionEnvio().setMunicipio(
					shippingAddressToSave.getValue("municipio").equals("Municipio") ? null : shippingAddressToSave.getValue("municipio"));
			clienteToEdit.getDireccionEnvio().setLocalidad(
					shippingAddressToSave.getValue("localidad"));
			
			// The customer is saved first and then passed to the default-values component.
			CustomerManagerApplication.getStaticPersistenceProxy()
				.getClienteService().save(clienteToEdit);
			
			super.getCustomerDefaultValues().save(clienteToEdit);
			
			// Cleared so that a second save without a new setInitialData call returns at the null
			// check and does not write this customer again.
			clienteToEdit = null;
			super.performSave();
		}
	}
	
	/**
	 * Expects a cliente whose DatosFiscales with its Direccion, Persona, Contacto and phone and
	 * email sets are all non-null, because each one is used without a check; only the shipping
	 * address may be null.
	 */
	public void setInitialData(Cliente cliente) {

		// Kept so that performSave updates this same object and does not create a new customer.
		clienteToEdit = cliente;
		
		/** 
		 * Datos fiscales
		 */
		super.getBusinessDataForm().getRfcField().setText(
				cliente.getDatosFiscales().getRfc());
		super.getBusinessDataForm().getRazonSocial().setText(
				cliente.getDatosFiscales().getRazon());
		super.getBusinessDataForm().getAddressForm().setValue("calle", 
				cliente.getDatosFiscales().getDireccion().getCalle());
		super.getBusinessDataForm().getAddressForm().setValue("noExterior", 
				cliente.getDatosFiscales().getDireccion().getNoExterior());
		super.getBusinessDataForm().getAddressForm().setValue("noInteriro", 
				cliente.getDatosFiscales().getDireccion().getNoInterior());
		super.getBusinessDataForm().getAddressForm().setValue("colonia", 
				cliente.getDatosFiscales().getDireccion().getColonia());
		super.getBusinessDataForm().getAddressForm().setValue("codigoPostal", 
				cliente.getDatosFiscales().getDireccion().getCodigoPostal());
		super.getBusinessDataForm().getAddressForm().setValue("referencia", 
				cliente.getDatosFiscales().getDireccion().getReferencia());
		super.getBusinessDataForm().getAddressForm().setValue("pais", 
				cliente.getDatosFiscales().getDireccion().getPais());
		super.getBusinessDataForm().getAddressForm().setValue("estado", 
				cliente.getDatosFiscales().getDireccion().getEstado());
		super.getBusinessDataForm().getAddressForm().setValue("ciudad", 
				cliente.getDatosFiscales().getDireccion().getCiudad());
		super.getBusinessDataForm().getAddressForm().setValue("municipio", 
				cliente.getDatosFiscales().getDireccion().getMunicipio());
		super.getBusinessDataForm().getAddressForm().setValue("localidad", 
				cliente.getDatosFiscales().getDireccion().getLocalidad());
		
		/** 
		 * Datos persona
		 */
		super.getCustomerDataForm().getNombreField().setText(
				cliente.getPersona().getNombre());
		super.getCustomerDataForm().getApellidoPaternoField().setText(
				cliente.getPersona().getApellidoPaterno());
		super.getCustomerDataForm().getApellidoMaternoField().setText(
				cliente.getPersona().getApellidoMaterno());

		
		Set<Telefono> telefonos = cliente.getPersona().getContacto().getTelefonos();
		// Each stored phone adds one phone row; a null type becomes 0 and a null extension becomes
		// an empty string.
		if(telefonos.size() > 0) {
			for(Telefono currentTelefono : telefonos) {
				super.getCustomerDataForm().getMultiTelephoneComponentForm().addNewPhoneForm(
						currentTelefono.getTipoTelefono() != null ? currentTelefono.getTipoTelefono() : 0, 
								currentTelefono.getNumero(), 
								currentTelefono.getExtencion() != null ? currentTelefono.getExtencion() : "");
			}
		}
		Set<Email> emails = cliente.getPersona().getContacto().getEmails();
		if(emails.size() > 0) {
			for(Email currentEmail : emails) {
				super.getCustomerDataForm().getMultiEmailComponentForm()
						.addNewEmailForm(currentEmail.getEmail());
			}
		}
		
		/**
		 * Direccion de envio
		 */
		Direccion shippingAddress = cliente.getDireccionEnvio();
		// The shipping section is opened only when the customer has a shipping address; null combo
		// values are shown as their placeholder text, which performSave turns back into null.
		if(shippingAddress != null) {
			super.getShippingAddress().showShippingAddressForEdit();
			AddressForm saf = super.getShippingAddress().getAddressForm();
			saf.setValue("calle", shippingAddress.getCalle());
			saf.setValue("noExterior", shippingAddress.getNoExterior());
			saf.setValue("noInteriro", shippingAddress.getNoInterior());
			saf.setValue("colonia", shippingAddress.getColonia());
			saf.setValue("codigoPostal", shippingAddress.getCodigoPostal());
			saf.setValue("referencia", shippingAddress.getReferencia());
			saf.setValue("pais", shippingAddress.getPais() == null 
					? "País" : shippingAddress.getPais()); 
			saf.setValue("estado", shippingAddress.getEstado() == null 
					? "Estado" : shippingAddress.getEstado());
			saf.setValue("ciudad", shippingAddress.getCiudad() == null 
					? "Ciudad" : shippingAddress.getCiudad());
			saf.setValue("municipio", shippingAddress.getMunicipio() == null 
					? "Municipio" : shippingAddress.getMunicipio());
			saf.setValue("localidad", shippingAddress.getLocalidad());
			// Validate and repaint so the newly shown shipping fields are laid out and drawn.
			super.getShippingAddress().validate();
			super.getShippingAddress().repaint();
		}
		
		// The default-values component gets the same customer object that is being edited.
		super.getCustomerDefaultValues().setCliente(cliente);
	}
}
