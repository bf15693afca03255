/*
 * Declares the operations a Comprobante service must offer: two save overloads, single-result
 * lookups keyed by a Long id, String values, or a Negocio with serie and folio, and list queries
 * scoped to a Negocio. Several queries take a HashMap<String, Object> of filters, a List<String>
 * of orders and int limit and offset. Many return raw Lists or Object arrays, so the implementing
 * class fixes their element types. FormaPago and MetodoPago are reached through a Comprobante
 * argument.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface ComprobanteService {

	/**
	 * Overloaded with the List version below; Java picks between the two from the argument's
	 * static type at compile time.
	 */
	public void save(Comprobante comprobante);
	public Comprobante getById(Long id);	
	public Comprobante getByUUID(String uuid);
	public Comprobante getBySerieFolioAndRFCEmisor(String serie, String folio, String rfcEmisor);
	public List<Comprobante> getAll();
    /**
     * Callers must cast each element of the raw List. The final markers bind only this
     * declaration, not the implementing methods.
     */
    public List getComprobantesByNegocio(Negocio negocio, final HashMap<String, Object> filtros, List<String> orders, int limit, int offset);
    public ArrayList<Object> getByUUIDLike(String uuid, Negocio negocio);
    public List getComprobanteAlumnoClienteByNegocio(Negocio negocio, final HashMap<String, Object> filtros, final HashMap<String, Object> filtrosAlumno);
    public void save(List<Comprobante> comprobantes);
	public Comprobante getComprobanteBySerieyFolio(Negocio negocio, String serie, String folio);
	public List<Comprobante> getReport2010(Negocio negocio, Calendar fechaInicio, Calendar fechaFin);
	public Comprobante getBySerieFolio(String serie, String folio, Negocio negocio);
	/**
	 * Each row is an Object[] whose column order and element types are set by the implementation,
	 * not by this signature.
	 */
	public List<Object[]> findComprobanteByIdExterno(Negocio negocio, String idExterno);
	public List getComprobanteByAllFieldsReport(Negocio negocio, String string, List<String> orders);
	public void saveChartClient(Object chart, String title, Long idCliente, int type);
	/**
	 * Keys are Strings and values are boxed Doubles, so reading a key that is absent gives null
	 * rather than zero.
	 */
	public HashMap<String, Double> getTotalPorClienteFecha(Long idCliente, Calendar fechaInicio, Calendar fechaFin, int tipo);
	public List getComprobanteClienteByNegocio(Negocio negocio,
			HashMap<String, Object> filtros, List<String> orders, int limit, int offset);
	public List<Comprobante> getComprobantesBySeriesAndNumber(Negocio negocio, String serie, String folioInicial, String folioFinal);
	public FormaPago getByFormaPago(Comprobante comprobante);
	public boolean hasComprobantes();
	public MetodoPago getMetodoPago(Comprobante comprobante);
	public List getComprobanteNominaClienteByNegocio(Negocio negocio, final HashMap<String, Object> filtros, List<String> orders,
			int limit, int offset, final HashMap<String, Object> filtrosNomina);
	public boolean getExisteUuid(String uuid);
	public List<BigInteger> getByDate(Date dateInicio, Date dateFin);
}
