/*
 * Contract for CampoExtraComprobante fields, listed as defaults, per Negocio or per Giro, or
 * filtered by description, key or status within a Negocio.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

public interface CampoExtraComprobanteService {

	void save(CampoExtraComprobante campoExtraComprobante);
	List<CampoExtraComprobante> getDefault();
	public List<CampoExtraComprobante> getDefaultInit();
	List<CampoExtraComprobante> getByNegocio(Negocio negocio);
	List<CampoExtraComprobante> getByDscr(String name, Negocio negocio);
	/**
	 * Status is a boxed Integer, so null compiles as an argument here.
	 */
	List<CampoExtraComprobante> getByStatusAndNegocio(Integer status, Negocio negocio);
	List<CampoExtraComprobante> getByGiro(Giro giro);
	/**
	 * The only lookup here that takes no Negocio, and it returns one field rather than a list.
	 */
	CampoExtraComprobante getByIdentificador(String identificador);
	List<CampoExtraComprobante> getByStatusDefaultAndNegocio(Integer statu, Negocio negocio);
	List<CampoExtraComprobante> getByKey(String key, Negocio negocio);
}
