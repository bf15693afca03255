/*
 * Creates and edits Cliente records filled with generated data, then saves them through the
 * persistence proxy's ClienteService. createNewCliente builds a complete object graph: fiscal data
 * with an address, a person with an empty contact, an empty shipping address and the session's
 * business. Each text field is a label followed by one random two-digit number. editCliente
 * changes only the last two characters of an existing client's RFC, rebuilds its contact from
 * copies of its phone and email sets, and saves the same object.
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

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class TestClientInput {

	public void createNewCliente() {
		
		Random randomGenerator = new Random();
		// nextInt(89) returns 0 to 88, so randNumber is between 10 and 98. The same number ends
		// every field of one client; for example, 42 gives a street of "Calle :42".
		int randNumber = randomGenerator.nextInt(99 - 10) + 10;
		String aux = "";
		
		//////////////////////////////////Set DatosFiscales
		DatosFiscales datosFiscales = new DatosFiscales();
		aux = "PRUE900101R";
		// The RFC is the fixed prefix plus the two digits, so two clients get the same RFC
		// whenever they draw the same number.
		datosFiscales.setRfc(aux+randNumber);
		aux = "Test: ";
		datosFiscales.setRazon(aux+randNumber);;

		//////////////////////////////////Set Direction
		Direccion direccionFiscal = new Direccion();
		aux = "Calle :";
		direccionFiscal.setCalle(aux+randNumber);
		aux = "NoExt: ";
		direccionFiscal.setNoExterior(aux+randNumber);
		aux = "NoInt: ";
		direccionFiscal.setNoInterior(aux+randNumber);
		aux = "Colonia: ";
		direccionFiscal.setColonia(aux+randNumber);
		aux = "CP: ";
		direccionFiscal.setCodigoPostal(aux+randNumber);
		aux = "Referencia: ";
		direccionFiscal.setReferencia(aux+randNumber);
		aux = "Pais: ";
		direccionFiscal.setPais(aux+randNumber);
		aux = "Estado: ";
		direccionFiscal.setEstado(aux+randNumber);
		aux = "Ciudad: ";
		direccionFiscal.setCiudad(aux+randNumber);
		aux = "Municipio: ";
		direccionFiscal.setMunicipio(aux+randNumber);
		aux = "Localidad: ";
		direccionFiscal.setLocalidad(aux+randNumber);

		datosFiscales.setDireccion(direccionFiscal);
		
		//////////////////////////////////Set Persona
		Persona persona = new Persona();
		aux = "Nombre: ";
		persona.setNombre(aux+randNumber);
		aux = "Apellido: "; 
		persona.setApellidoPaterno(aux+randNumber);
		aux = "Apellido2: ";
		persona.setApellidoMaterno(aux+randNumber);
		
		/////////////////////////Set Contacto
		Contacto contacto = new Contacto();
		final Set<Telefono> telefonosContacto = new HashSet<Telefono>();
		
		// The contact gets empty, non-null sets of phones and emails.
		contacto.setTelefonos(telefonosContacto);
		final Set<Email> emailsContacto = new HashSet<Email>();
		
		contacto.setEmails(emailsContacto);
		persona.setContacto(contacto);
		
		//////////////////////////////////Set Cliente 
		
		Cliente cliente = new Cliente();
		cliente.setDatosFiscales(datosFiscales);
		cliente.setPersona(persona);
		
		// Every field of the shipping address is set to an empty string except referencia, which
		// is left unset.
		Direccion direccion = new Direccion();
		direccion.setCalle("");
		direccion.setNoExterior("");
		direccion.setNoInterior("");
		direccion.setColonia("");
		direccion.setCodigoPostal("");
		direccion.setPais("");
		direccion.setEstado("");
		direccion.setCiudad("");
		direccion.setMunicipio("");
		direccion.setLocalidad("");
		
		cliente.setDireccionEnvio(direccion);
		// The business comes from the current session, so a session must be open before this is
		// called.
		Negocio negocio = CustomerManagerApplication.
				getStaticApplicationProxy().getSession().getNegocio();
		cliente.setNegocio(negocio);
		
		CustomerManagerApplication.getStaticPersistenceProxy().
		getClienteService().save(cliente);
	}
 
	public void editCliente(Cliente clienteToEdit) {
		
		Random randomGenerator = new Random();
		// Same range as in createNewCliente: 10 to 98, always two digits, so the RFC keeps its
		// length.
		int randNumber = randomGenerator.nextInt(99 - 10) + 10;
		
		//////////////////////////////////Set DatosFiscales
		DatosFiscales datosFiscales = null;
		if((datosFiscales = clienteToEdit.getDatosFiscales()) == null){
			datosFiscales = new DatosFiscales();
		}
		// Precondition: clienteToEdit already has DatosFiscales with an RFC of at least two
		// characters. The last two characters are replaced; for example, "ABCD12" with 57 becomes
		// "ABCD57".
		String currentRFC = clienteToEdit.getDatosFiscales().getRfc();
		datosFiscales.setRfc(currentRFC.substring(0, currentRFC.length()-2) + randNumber);
		datosFiscales.setRazon(clienteToEdit.getDatosFiscales().getRazon());

		//////////////////////////////////Set Direction
		Direccion direccionFiscal = null;
		// The fiscal address is created only when missing; an existing one is kept as it is.
		if((direccionFiscal = clienteToEdit.getDatosFiscales().getDireccion()) == null){
			direccionFiscal = new Direccion();
		}

		datosFiscales.setDireccion(direccionFiscal);
		
		//////////////////////////////////Set Persona
		Persona persona = null;
		if((persona = clienteToEdit.getPersona()) == null){
			persona = new Persona();
		}
		
		// These set each name to its current value, so the person's names do not change.
		persona.setNombre(persona.getNombre());
		persona.setApellidoPaterno(persona.getApellidoPaterno());
		persona.setApellidoMaterno(persona.getApellidoMaterno());
		
		/////////////////////////Set Contacto
		Contacto contacto = new Contacto();
		final Set<Telefono> telefonosContacto = new HashSet<Telefono>();
		for (Telefono phone : clienteToEdit.getPersona().getContacto().getTelefonos()) {
			
			telefonosContacto.add(phone);
		}
		contacto.setTelefonos(telefonosContacto);
		final Set<Email> emailsContacto = new HashSet<Email>();
		for (Email aux : clienteToEdit.getPersona().getContacto().getEmails()) {
			
			emailsContacto.add(aux);
		}
		contacto.setEmails(emailsContacto);
		persona.setContacto(contacto);
		
		//////////////////////////////////Set Cliente 
		clienteToEdit.setDatosFiscales(datosFiscales);
		clienteToEdit.setPersona(persona);
		// The shipping address is put back unchanged before saving.
		Direccion direccion = clienteToEdit.getDireccionEnvio();
		clienteToEdit.setDireccionEnvio(direccion);
		CustomerManagerApplication.getStaticPersistenceProxy().
		getClienteService().save(clienteToEdit);
	}
}
