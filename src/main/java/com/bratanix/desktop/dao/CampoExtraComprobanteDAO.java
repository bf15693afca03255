/*
 * Contract for the extra fields printed on a comprobante, covering default entries with no
 * negocio, those of one negocio, lookups by status, by field name, by identifier key and by giro,
 * plus save.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface CampoExtraComprobanteDAO {

	public void save(CampoExtraComprobante campoExtraComprobante);

	public List<CampoExtraComprobante> getById(Long id);

	public List<CampoExtraComprobante> getAll();

	/**
	 * Default entries are those with no negocio assigned.
	 */
	public List<CampoExtraComprobante> getDefault();

	/**
	 * Default entries that also have no status set.
	 */
	public List<CampoExtraComprobante> getDefaultInit();

	public List<CampoExtraComprobante> getByNegocio(Negocio negocio);

	public List<CampoExtraComprobante> getByDscr(String dscr, Negocio negocio);

	public List<CampoExtraComprobante> getByStatusAndNegocio(Integer status, Negocio negocio);

	/**
	 * Also includes entries whose status is not set.
	 */
	public List<CampoExtraComprobante> getByStatusDefaultAndNegocio(Integer status, Negocio negocio);
        
        public List<CampoExtraComprobante> getByGiro(Giro giro);

	public CampoExtraComprobante getByIdentificador(String identificadorCampoExtra);

        /**
         * Matched on the identificador, not on the display name.
         */
        public List<CampoExtraComprobante> getByKey(String key, Negocio negocio);

}
