/*
 * Declares saving of customs entries (PedimentoAduanal) and lookup by id or by their
 * ComprobanteConcepto.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.PedimentoAduanal;

public interface PedimentoAduanalDAO {

	public void save(PedimentoAduanal pedimentAduanal);

	public PedimentoAduanal getById(Long id);
	
	public PedimentoAduanal getByComprobanteConcepto(ComprobanteConcepto comprobanteConcepto);
		
}
