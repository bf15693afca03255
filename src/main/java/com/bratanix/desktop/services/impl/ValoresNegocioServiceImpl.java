/*
 * Spring service that forwards each ValoresNegocio query and write unchanged to the injected
 * ValoresNegocioDAO and adds no logic of its own. Only getAll and save are annotated
 * @Transactional, so the other lookups start no transaction of their own and run in whatever
 * transaction the caller already has.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ValoresNegocioDAO;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ValoresNegocio;
import com.bratanix.desktop.sdk.services.ValoresNegocioService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ValoresNegocioServiceImpl implements ValoresNegocioService {

	@Autowired
	ValoresNegocioDAO valNegDAO;

	@Transactional
	public List<ValoresNegocio> getAll() {
		return valNegDAO.getAll();
	}

	public List<ValoresNegocio> getByNegocio(Negocio neg) {
		return valNegDAO.getByNegocio(neg);
	}

	@Transactional
	public void save(ValoresNegocio valNeg) {
		valNegDAO.save(valNeg);
	}

	/**
	 * The two getByName overloads are chosen at compile time by the static type of the second
	 * argument, Negocio or Cliente, so a call with a bare null literal there does not compile.
	 */
	public List<ValoresNegocio> getByName(String tagName, Negocio negocio) {
		return valNegDAO.getByName(tagName, negocio);
	}

	public List<ValoresNegocio> getByCliente(Cliente cliente) {
		return valNegDAO.getByCliente(cliente);
	}

	public List<ValoresNegocio> getByName(String tagName, Cliente cliente) {
		return valNegDAO.getByName(tagName, cliente);
	}
}
