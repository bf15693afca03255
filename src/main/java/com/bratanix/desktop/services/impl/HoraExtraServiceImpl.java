/*
 * Spring service for HoraExtra records that forwards saving and the lookup by ReciboNomina to the
 * injected HoraExtraDAO, with one transaction per call.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.HoraExtraDAO;
import com.bratanix.desktop.domain.HoraExtra;
import com.bratanix.desktop.domain.ReciboNomina;
import com.bratanix.desktop.sdk.services.HoraExtraService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class HoraExtraServiceImpl implements HoraExtraService {

	@Autowired
	private HoraExtraDAO horaExtraDAO;

	@Override
	@Transactional
	public void save(HoraExtra horaExtra) {
		horaExtraDAO.save(horaExtra);
	}

	/**
	 * Returns the HoraExtra list the DAO finds for the given ReciboNomina, with no filtering added
	 * here.
	 */
	@Override
	@Transactional
	public List<HoraExtra> getHorasExtrasByReciboNomina(ReciboNomina rn) {
		return horaExtraDAO.getHorasExtrasByReciboNomina(rn);
	}
}
