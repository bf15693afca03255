/*
 * Declares storage operations for Alumno records: save, list all, and find one by CURP.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Alumno;

import java.util.List;

public interface AlumnoDAO {

	public void save(Alumno alumno);

	public List<Alumno> getAll();

	public Alumno getAlumnoCURP(String curp);
}
