/*
 * Turns the v32 RegimenFiscal entries of a document into RegimenComprobante links for one
 * Comprobante, creating missing catalogue records along the way. For each regime description it
 * looks first for a RegimenNegocio in the session's Negocio, then for a shared Regimen by
 * description, saving whichever is missing. Nothing in the returned set is saved here; the caller
 * attaches and persists it with the Comprobante.
 */
package com.bratanix.desktop.plugins.bridgetxt.utils;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenComprobante;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.services.RegimenNegocioService;
import com.bratanix.desktop.sdk.services.RegimenService;
import com.elrorex.cfdi.v32.RegimenFiscal;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class PersistRegimen32Util {

	private Logger log = LogManager.getLogger(getClass().getName());
	private IApplicationComponent appComponent;
	private RegimenService regimenService;
	private RegimenNegocioService regimenNegocioService;

	public PersistRegimen32Util(IApplicationComponent appComponent) {
		this.appComponent = appComponent;
		regimenService = this.appComponent.getPersistenceProxy()
						.getRegimenService();
		regimenNegocioService = this.appComponent.getPersistenceProxy()
						.getRegimenNegocioService();
	}

	public Set<RegimenComprobante> getSetOfRegimenComprobante(Comprobante comprobante,
			List<RegimenFiscal> listRegimenFiscal) {
		// The Negocio comes from the session on every call, while the two services were fixed in
		// the constructor.
		Negocio negocio = appComponent.getApplicationProxy().getSession().getNegocio();
		Set<RegimenComprobante> toReturn = new HashSet<RegimenComprobante>(0);

		for (RegimenFiscal currentRegimenFiscal : listRegimenFiscal) {
			String regimen = currentRegimenFiscal.getRegimen();
			log.info("looking for regimen: " + regimen + " in negocio: "
					+ negocio.getNombre());
			RegimenNegocio regimenNegocio = regimenNegocioService
					.getByDescription(regimen, negocio);
			// Reaching this branch means the business has no link for this text. An existing
			// shared Regimen is reused, and only a wholly unknown description creates a new
			// Regimen before the link is saved.
			if (regimenNegocio == null) {
				log.info("regimen in business not found");
				Regimen reg = regimenService.getByDescription(regimen);
				if (reg == null) {
					log.info("regimen not found");
					reg = new Regimen();
					reg.setDescripcion(regimen);
					regimenService.save(reg);
					log.info("regimen created");
				}
				regimenNegocio = new RegimenNegocio();
				regimenNegocio.setRegimen(reg);
				regimenNegocio.setNegocio(negocio);
				regimenNegocioService.save(regimenNegocio);
				log.info("regimen saved in business");
			}

			// One link per input entry, built from the Regimen behind the business link. An empty
			// list gives an empty set without any lookups.
			RegimenComprobante toAdd = new RegimenComprobante();
			toAdd.setComprobante(comprobante);
			toAdd.setRegimen(regimenNegocio.getRegimen());
			toReturn.add(toAdd);
		}

		return toReturn;
	}
}
