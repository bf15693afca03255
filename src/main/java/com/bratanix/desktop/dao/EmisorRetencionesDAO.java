/*
 * Declares saving an EmisorRetenciones and looking one up by its RFC.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.EmisorRetenciones;

public interface EmisorRetencionesDAO {
	void save(EmisorRetenciones emisorR);
	EmisorRetenciones getByRfc(String rfc);
}
