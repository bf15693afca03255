/*
 * Declares saving of PercepcionYDeduccion entities.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.PercepcionYDeduccion;

public interface PercepcionYDeduccionDAO {
	public void save(PercepcionYDeduccion infoPercDeduc);
}
