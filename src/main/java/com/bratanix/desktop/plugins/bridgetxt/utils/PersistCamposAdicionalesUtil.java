/*
 * Turns the additional fields carried by an extra-information wrapper into value records for a
 * given comprobante, creating and saving any field definition not yet stored. Each CampoAdicional
 * is matched to a CampoExtraComprobante by its identifier, and the returned set holds one new
 * ValorCampoExtraComprobante per entry, linked to that definition and to the comprobante.
 */
package com.bratanix.desktop.plugins.bridgetxt.utils;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ValorCampoExtraComprobante;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.services.CampoExtraComprobanteService;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PersistCamposAdicionalesUtil {

	private IApplicationComponent appComponent;
	
	/**
	 * Class constructor with appComponent
	 * 
	 * @param appComponent
	 */
	public PersistCamposAdicionalesUtil(IApplicationComponent appComponent) {
		this.appComponent = appComponent;
	}
	
	/**
	 * Only new definitions are saved here; the returned values are left unsaved for the caller.
	 * The business argument is used only when a definition must be created.
	 */
	public Set<ValorCampoExtraComprobante> obtenerCamposExtra(InformacionAdicionalInfWrapper informacionAdicionalWrapper, Comprobante comprobante, Negocio negocio) {
		Set<ValorCampoExtraComprobante> toReturn = new HashSet<ValorCampoExtraComprobante>();
		CampoExtraComprobanteService campoExtraComprobanteService = this.appComponent.getPersistenceProxy().getCampoExtraComprobanteService();
		List<CampoAdicional> camposAdicionales = informacionAdicionalWrapper.getListaCamposAdicionales();
		// A null list yields an empty set rather than an error.
		if (camposAdicionales != null) {
			for (CampoAdicional currentCampoAdicional : camposAdicionales) {
				CampoExtraComprobante campoExtra = campoExtraComprobanteService.getByIdentificador(currentCampoAdicional.getIdCampoAdicional());
				if (campoExtra == null) {
					campoExtra = new CampoExtraComprobante();
					campoExtra.setNegocio(negocio);
					campoExtra.setNombreCampo(currentCampoAdicional.getNombreCampoAdicional());
					campoExtra.setIdentificador(currentCampoAdicional.getIdCampoAdicional());
					// New definitions start active, named and identified from the incoming field.
					campoExtra.setStatus(DBConstants.STATUS_ACTIVE);
					campoExtraComprobanteService.save(campoExtra);
				}
				ValorCampoExtraComprobante toAdd = new ValorCampoExtraComprobante();
				toAdd.setComprobante(comprobante);
				toAdd.setCampoExtraComprobante(campoExtra);
				toAdd.setTitulo(currentCampoAdicional.getTitulo());
				toAdd.setValor(currentCampoAdicional.getValor());
				toReturn.add(toAdd);
			}
		}
		return toReturn;	
	}
	
}
