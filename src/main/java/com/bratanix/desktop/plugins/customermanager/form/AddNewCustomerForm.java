/*
 * Builds a new customer from the inherited input form's fields and saves it through the static
 * persistence proxy. On construction it looks up the last customer saved for the session's
 * Negocio, and once init has run it prefills country, state, city, municipality and locality from
 * that customer's fiscal address. performSave first checks that both proxies and the customer form
 * exist and that the inputs validate. It then rejects a duplicate RFC plus razón social and
 * assembles DatosFiscales, a Persona with one Contacto holding phones and emails, and a shipping
 * Direccion into a Cliente. After saving, it refreshes the remembered address values from that
 * customer and delegates to the parent save.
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
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class AddNewCustomerForm extends CustomerInputForm {

	private static final long serialVersionUID = 1L;

	private static final String TITLE_LABEL = BundleLanguage
			.getBundleMessage("add.new.customer.title");
	private static final String SAVE_BUTTON_LABEL = BundleLanguage
			.getBundleMessage("add.new.customer.save.button");
	private static final String ICON_NAME = BundleLanguage
			.getBundleMessage("add.new.customer.icon");
	private static final ImageIcon icon = ResourceManager.getIcon(ICON_NAME);

	// Default address values.
	private String lastPais;
	private String lastEstado;
	private String lastCiudad;
	private String lastMunicipio;
	private String lastLocalidad;

	public AddNewCustomerForm(CustomerForm customerForm) {

		super();
		setPanelIcon(icon);

		setCustomerForm(customerForm);
		setTitleLabelString(TITLE_LABEL);
		setSaveButtonString(SAVE_BUTTON_LABEL);

		// Must run before init(), because init ends with putLastValues, which reads these fields;
		// null forces a lookup of the last customer saved for the current business.
		findLastOnes(null);

		init();
	}

	@Override
	public void init() {
		// Parent initialization runs first, and the remembered address values are written into the
		// business address form afterwards.
		super.init();
		putLastValues();
	}

	/**
	 * With a non-null customer its own fiscal address is used and no query is made; with null the
	 * ClienteService is asked for the last customer saved for the session's Negocio. The five
	 * fields are overwritten only when the customer, its DatosFiscales and its Direccion are all
	 * non-null; otherwise they keep their previous values.
	 */
	private void findLastOnes(Cliente cliente) {
		Cliente toUse = cliente;

		if (toUse == null) {
			final Negocio neg = CustomerManagerApplication
					.getStaticApplicationProxy().getSession().getNegocio();
			toUse = CustomerManagerApplication.getStaticPersistenceProxy()
					.getClienteService().getLastClienteSaved(neg);
		}

		if (toUse != null && toUse.getDatosFiscales() != null
				&& toUse.getDatosFiscales().getDireccion() != null) {
			final Direccion dir = toUse.getDatosFiscales().getDireccion();

			lastPais = dir.getPais();
			lastEstado = dir.getEstado();
			lastCiudad = dir.getCiudad();
			lastMunicipio = dir.getMunicipio();
			lastLocalidad = dir.getLocalidad();
		}
	}

	/**
	 * Only non-null remembered values are written, so a field with nothing remembered keeps what
	 * the address form already holds; the keys match the ones performSave reads back.
	 */
	private void putLastValues() {
		if (lastPais != null) {
			getBusinessDataForm().getAddressForm().setValue("pais", lastPais);
		}

		if (lastEstado != null) {
			getBusinessDataForm().getAddressForm().setValue("estado", lastEstado);
		}
		if (lastCiudad != null) {
			getBusinessDataForm().getAddressForm().setValue("ciudad", lastCiudad);
		}
		if (lastMunicipio != null) {
			getBusinessDataForm().getAddressForm()
					.setValue("municipio", lastMunicipio);
		}
		if (lastLocalidad != null) {
			getBusinessDataForm().getAddressForm()
					.setValue("localidad", lastLocalidad);
		}
	}

	@Override
	protected void performCancel() {
		super.performCancel();
	}

	@Override
	protected void performSave() {
		// Returns silently, without a dialog, when either static proxy or the customer form is
		// missing.
		if (CustomerManagerApplication.getStaticApplicationProxy() == null
				|| CustomerManagerApplication.getStaticPersistenceProxy() == null
				|| getCustomerForm() == null) {
			return;
		}

		// Stops before the duplicate lookup or any save when any input fails validation.
		if (!isValidateComponent()) {
			return;
		}

		// Save the new customer.
		final Negocio negocio = CustomerManagerApplication
				.getStaticApplicationProxy().getSession().getNegocio();
		// Counts this business's existing customers that match the typed RFC and razón social; any
		// count above zero aborts with an error dialog, so a second customer with the same pair is
		// never saved.
		final int coincidences = CustomerManagerApplication
				.getStaticPersistenceProxy()
				.getClienteService()
				.searchClienteRFCRazon(negocio, businessDataForm.getRFCValue(),
						businessDataForm.getRazonValue()).size();

		if (coincidences > 0) {
			JOptionPane
					.showMessageDialog(
							this,
							"Imposible guardar el cliente. Existe otro cliente con el mismo RFC y Razón Social",
							"Error al guardar", JOptionPane.ERROR_MESSAGE);

			return;
		}

		final DatosFiscales datosFiscales = new DatosFiscales();
		datosFiscales.setRfc(businessDataForm.getRFCValue());
		datosFiscales.setRazon(businessDataForm.getRazonValue());

		// Fiscal address values, pais through localidad included, are copied exactly as read, with
		// no placeholder check like the one applied to the shipping address below.
		final AddressForm businessAddress = businessDataForm.getAddressForm();
		final Direccion direccionFiscal = new Direccion();
		direccionFiscal.setCalle(businessAddress.getValue("calle"));
		direccionFiscal.setNoExterior(businessAddress.getValue("noExterior"));
		direccionFiscal.setNoInterior(businessAddress.getValue("noInteriro"));
		direccionFiscal.setColonia(businessAddress.getValue("colonia"));
		direccionFiscal
				.setCodigoPostal(businessAddress.getValue("codigoPostal"));
		direccionFiscal.setReferencia(businessAddress.getValue("referencia"));

		direccionFiscal.setPais(businessAddress.getValue("pais"));
		direccionFiscal.setEstado(businessAddress.getValue("estado"));
		direccionFiscal.setCiudad(businessAddress.getValue("ciudad"));
		direccionFiscal.setMunicipio(businessAddress.getValue("municipio"));
		direccionFiscal.setLocalidad(businessAddress.getValue("localidad"));

		datosFiscales.setDireccion(direccionFiscal);
		final Persona persona = new Persona();
		persona.setNombre(customerDataForm.getValue("nombre"));
		persona.setApellidoPaterno(customerDataForm.getValue("apellido_p"));
		persona.setApellidoMaterno(customerDataForm.getValue("apellido_m"));

		// Contact information.
		final Contacto contacto = new Contacto();

		// Add some phone numbers here.
		final Set<Telefono> telefonosContacto = new HashSet<>();
		// Each phone row becomes a Telefono linked back to the shared Contacto; the stored type is
		// the combo's selected index, so its meaning depends on the order of that combo's items.
		for (final TelephoneComponentForm phone : customerDataForm.getPhones()) {
			final Telefono telefono = new Telefono();
			telefono.setContacto(contacto);
			telefono.setTipoTelefono(phone.getPhoneType().getSelectedIndex());
			telefono.setNumero(phone.getNumeroTelefonico());
			telefono.setExtencion(phone.getExtension());
			telefonosContacto.add(telefono);
		}
		contacto.setTelefonos(telefonosContacto);

		// Emails.
		final Set<Email> emailsContacto = new HashSet<>();
		// Each email field's text becomes an Email linked to the same Contacto, taken as typed
		// with no filtering of the fields returned.
		for (final BITextFieldBackground email : customerDataForm.getEmails()) {
			final Email emailContacto = new Email();
			emailContacto.setContacto(contacto);
			emailContacto.setEmail(email.getText());
			emailsContacto.add(emailContacto);
		}
		contacto.setEmails(emailsContacto);

		persona.setContacto(contacto);

		final Cliente cliente = new Cliente();
		cliente.setDatosFiscales(datosFiscales);
		cliente.setPersona(persona);

		// Shipping address.
		final AddressForm shippingAddressToSave = shippingAddress
				.getAddressForm();
		final Direccion direccion = new Direccion();
		direccion.setCalle(shippingAddressToSave.getValue("calle"));
		direccion.setNoExterior(shippingAddressToSave.getValue("noExterior"));
		direccion.setNoInterior(shippingAddressToSave.getValue("noInteriro"));
		direccion.setColonia(shippingAddressToSave.getValue("colonia"));
		direccion
				.setCodigoPostal(shippingAddressToSave.getValue("codigoPostal"));
		direccion.setReferencia(shippingAddressToSave.getValue("referencia"));

		// Placeholder texts are stored as null.
		direccion
				.setPais(shippingAddressToSave.getValue("pais").equals("País") ? null
						: shippingAddressToSave.getValue("pais"));
		// These checks call equals on the returned value, so getValue must return a non-null
		// string for pais, estado, ciudad and municipio, and only an exact, case-sensitive match
		// to the placeholder becomes null.
		direccion
				.setEstado(shippingAddressToSave.getValue("estado").equals(
						"Estado") ? null : shippingAddressToSave
						.getValue("estado"));
		direccion
				.setCiudad(shippingAddressToSave.getValue("ciudad").equals(
						"Ciudad") ? null : shippingAddressToSave
						.getValue("ciudad"));
		direccion
				.setMunicipio(shippingAddressToSave.getValue("municipio")
						.equals("Municipio") ? null : shippingAddressToSave
						.getValue("municipio"));
		// Localidad is stored as read, without the placeholder check applied to the four fields
		// above.
		direccion.setLocalidad(shippingAddressToSave.getValue("localidad"));

		cliente.setDireccionEnvio(direccion);
		cliente.setNegocio(negocio);

		CustomerManagerApplication.getStaticPersistenceProxy()
				.getClienteService().save(cliente);

		// Reuses the customer just built instead of querying again, so the remembered address
		// fields now hold this customer's fiscal address; they reach the form only when
		// putLastValues runs again.
		findLastOnes(cliente);
		getCustomerDefaultValues().save(cliente);

		// The parent save runs last, only after the customer was persisted and the defaults were
		// recorded.
		super.performSave();
	}
}
