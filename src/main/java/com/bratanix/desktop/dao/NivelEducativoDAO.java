/*
 * Declares saving, listing and description lookup of NivelEducativo entries.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.NivelEducativo;

import java.util.List;

public interface NivelEducativoDAO {

	public void save(NivelEducativo nivel);

	public List<NivelEducativo> getAll();

	public NivelEducativo getNivelEducativoByDsc(String nivel);
}
