/*
 * Declares saving an ElectricCharge, listing the charges of one Negocio, and counting all charges.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ElectricCharge;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface ElectricChargeDAO {
	void save(ElectricCharge charge);
	List<ElectricCharge> getChargesFromBusiness(Negocio business);
	int getAllCharges(); 
}
