/*
 * Finds the client stored for a CFDI 2.2 receptor, or builds and saves a new one from the
 * receptor's data. The lookup key is the receptor's RFC together with the business taken from the
 * session at construction, so one instance always works against that business. A created client
 * gets a person with an empty address and contact, an empty shipping address and fiscal data
 * copied from the receptor.
 */
package com.bratanix.desktop.plugins.bridgetxt.utils;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.elrorex.cfdi.v22.Receptor;
import com.elrorex.cfdi.v22.Ubicacion;

public class PersistCliente22Util {

		private IApplicationComponent appComponent;
		
		private ClienteService clienteService;
		
		private Negocio negocio;
		
		/**
		 * Class constructor with appComponent
		 * 
		 * @param appComponent
		 */
		public PersistCliente22Util(IApplicationComponent appComponent) {
			this.appComponent = appComponent;
			this.clienteService = this.appComponent.getPersistenceProxy().getClienteService();
			// Read once here, so later session changes do not affect this instance.
			this.negocio = this.appComponent.getApplicationProxy().getSession().getNegocio();
		}

		public Cliente getCliente(Receptor receptor) {
			Cliente toReturn = this.clienteService.getClienteByRfcNegocio(receptor.getRfc(), this.negocio);
			if (null == toReturn) {
				toReturn = new Cliente();
				toReturn.setNegocio(this.negocio);
				
				Persona persona = new Persona();
				persona.setNombre(receptor.getNombre());
				persona.setDireccion(new Direccion());
				persona.setContacto(new Contacto());
				
				toReturn.setPersona(persona);
				toReturn.setDireccionEnvio(new Direccion());
				
				DatosFiscales datosFiscales = new DatosFiscales();
				// A missing name becomes an empty razón social, while the person's name set above
				// keeps the null.
				datosFiscales.setRazon(receptor.getNombre()!= null?receptor.getNombre():"");
				datosFiscales.setRfc(receptor.getRfc());
				Direccion dirFiscal = new Direccion();
				// Without a domicilio the fiscal address stays an empty Direccion.
				if(receptor.getDomicilio() != null){
					Ubicacion receivedAddress = receptor.getDomicilio();
					dirFiscal.setCalle(receivedAddress.getCalle());
					// City is filled from the municipio, the same value that municipio receives
					// below.
					dirFiscal.setCiudad(receivedAddress.getMunicipio());
					dirFiscal.setCodigoPostal(receivedAddress.getCodigoPostal());
					dirFiscal.setColonia(receivedAddress.getColonia());
					dirFiscal.setEstado(receivedAddress.getEstado());
					dirFiscal.setLocalidad(receivedAddress.getLocalidad());
					dirFiscal.setMunicipio(receivedAddress.getMunicipio());
					dirFiscal.setNoExterior(receivedAddress.getNoExterior());
					dirFiscal.setNoInterior(receivedAddress.getNoInterior());
					dirFiscal.setPais(receivedAddress.getPais());
					dirFiscal.setReferencia(receivedAddress.getReferencia());
				}
				
				datosFiscales.setDireccion(dirFiscal);
				toReturn.setDatosFiscales(datosFiscales);
				
				// Saved only when newly created; an existing client is returned unchanged.
				this.clienteService.save(toReturn);
			}
			return toReturn;	
		};
		
}
