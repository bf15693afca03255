/*
 * Spring service bean that saves ReciboNomina records in a Spring-managed transaction and lists
 * them per Negocio or per Empleado, through the private injected ReciboNominaDAO.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.ReciboNominaDAO;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ReciboNomina;
import com.bratanix.desktop.sdk.services.ReciboNominaService;
import org.springframework.transaction.annotation.Transactional;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ReciboNominaServiceImpl implements ReciboNominaService {

	@Autowired
	private ReciboNominaDAO reciboNominaDAO;
	
	@Transactional
	public void save(ReciboNomina reciboNomina) {
		reciboNominaDAO.save(reciboNomina);		
	}
	
	public List <ReciboNomina> getRecibosByNegocio(Negocio negocio) {
		return reciboNominaDAO.getRecibosByNegocio(negocio);			
	}

	public List <ReciboNomina> getRecibosByEmpleado(Empleado empleado) {
		return reciboNominaDAO.getRecibosByEmpleado(empleado);			
	}
		
}
