/*
 * Contract to save Alumno records, list them all, or fetch one by CURP.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Alumno;

import java.util.List;

public interface AlumnoService {

	void save(Alumno alumno);
	List<Alumno> getAll();
	Alumno getAlumnoCURP(String curp);
}
