/*
 * Spring service for ElectricCharge records that delegates to ElectricChargeDAO inside
 * transactions. It saves a charge, lists the charges of one Negocio, and returns the int value
 * from the DAO's getAllCharges.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ElectricChargeDAO;
import com.bratanix.desktop.domain.ElectricCharge;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.services.ElectricChargeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ElectricChargeServiceImpl implements ElectricChargeService{

	@Autowired
	ElectricChargeDAO electricChargeDAO;
	
	@Override
	@Transactional
	public void save(ElectricCharge e) {
		electricChargeDAO.save(e);
	}

	@Override
	@Transactional
	public List<ElectricCharge> getChargesFromBusiness(Negocio newNegocio) {
		return electricChargeDAO.getChargesFromBusiness(newNegocio);
	}

	@Override
	@Transactional
	public int getAllCharges() {
		return electricChargeDAO.getAllCharges();
	}

}
