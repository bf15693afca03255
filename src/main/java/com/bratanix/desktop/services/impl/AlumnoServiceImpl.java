/*
 * Spring service that passes listing, CURP lookup and saving of Alumno records to the injected
 * AlumnoDAO, each inside a Spring transaction that commits on return and rolls back on unchecked
 * exceptions.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.AlumnoDAO;
import com.bratanix.desktop.domain.Alumno;
import com.bratanix.desktop.sdk.services.AlumnoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AlumnoServiceImpl implements AlumnoService {
	
	@Autowired
	AlumnoDAO ayudaDAO;
	
	@Transactional
	public List<Alumno> getAll() {
		return ayudaDAO.getAll();
	}
	
	@Transactional
	@Override
	public Alumno getAlumnoCURP(String curp) {
		return ayudaDAO.getAlumnoCURP(curp);
	}

	@Transactional
	@Override
	public void save(Alumno alumno) {
		ayudaDAO.save(alumno);
	}

}
