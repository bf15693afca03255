/*
 * Declares saving an ElectricCharge and listing those for a Negocio. getAllCharges returns a
 * primitive int, not a list.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.ElectricCharge;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface ElectricChargeService {
	public void save(ElectricCharge electricCharge);
	public List<ElectricCharge> getChargesFromBusiness(Negocio negocio);
	public int getAllCharges();
}
