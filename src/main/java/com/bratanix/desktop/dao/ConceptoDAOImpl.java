/*
 * Reads and writes Concepto records and their ConceptoParte parts through the Spring
 * HibernateTemplate, and runs sales reports over ComprobanteConcepto lines joined to their
 * comprobante. Spring calls init with the SessionFactory before any other method, since every
 * query goes through the template it backs. save and delete both persist with saveOrUpdate and
 * differ only in the status they set first, so deleting changes a status instead of removing a
 * row. All finders share one template; getBestClientsInTime sets a row limit on it for one query
 * and resets it afterwards, so later finds are not cut short.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ConceptoDAOImpl extends HibernateDaoSupport implements ConceptoDAO{

	/**
	 * Spring calls this with the SessionFactory bean when wiring the repository;
	 * HibernateDaoSupport builds its template from it.
	 */
	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	
	@Override
	public void save(Concepto concepto) {
		// The status is set to active on every save, so saving a concepto that was deleted makes
		// it active again.
		concepto.setStatus(DBConstants.STATUS_ACTIVE);
		getHibernateTemplate().saveOrUpdate(concepto);
	}

	@Override
	public void delete(Concepto concepto) {
		// Soft delete: the row stays and only its status changes, so the finders that filter on
		// active status stop returning it while getById, getAll and getByName still do.
		concepto.setStatus(DBConstants.STATUS_DELETED);
		getHibernateTemplate().saveOrUpdate(concepto);
		
	}
	
	@Override
	public Concepto getById(Long id) {
		List<Concepto> conceptos = (List<Concepto>) getHibernateTemplate().find(
				" from Concepto as c where c.idConcepto=?",id);
		// Keeps the first match, or returns null when the list is empty.
		return conceptos.size()>0?conceptos.get(0):null;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Concepto> getAll() {
		List<Concepto> conceptos = (List<Concepto>) getHibernateTemplate()
				.find(" from Concepto as c");
		return conceptos;
	}


	@Override
	public Concepto getByName(String name) {
		// Equality on nombre with no status or negocio filter; with several matches only the first
		// is returned.
		List<Concepto> conceptos = (List<Concepto>) getHibernateTemplate().find(
				" from Concepto as c where c.nombre=?",name);
		return conceptos.size()>0?conceptos.get(0):null;
	}


	@SuppressWarnings("unchecked")
	@Override
	public List<Concepto> getAllfromNegocio(Negocio negocio) {
		// Only active conceptos of the given negocio that have a non-null precioVenta are
		// returned.
		List<Concepto> conceptos = (List<Concepto>) getHibernateTemplate()
				.find(" from Concepto as c where c.negocio=? and  "
						+ " c.precioVenta is not null  "
						+ "and c.status=? ", negocio,DBConstants.STATUS_ACTIVE);
		return conceptos;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Object[]> getBestClientsInTime(Concepto concepto, Calendar initDate,
			Calendar finalDate) {
		if(concepto!=null){
			// Caps this find at 10 rows; the limit lives on the template shared by every query of
			// this DAO, hence the reset in the finally block.
			getHibernateTemplate().setMaxResults(10);
			try {
				// Each row is [nombre, apellidoPaterno, apellidoMaterno, summed cantidad, summed
				// importe times tipoDeCambio] per client name, ordered by summed importe, highest
				// first. A line of importe 100 at tipoDeCambio 17.5 adds 1750 to the fifth column.
				// The dates are bound twice: once for the fechaTimbrado window and once for the
				// fechaCreacion fallback used when fechaTimbrado is null, with both ends
				// exclusive.
				List<Object[]> results =  (List<Object[]>) getHibernateTemplate().find("select  c.cliente.persona.nombre , "
						+ "c.cliente.persona.apellidoPaterno, c.cliente.persona.apellidoMaterno  "
						+ ",sum(cc.cantidad),sum(cc.importe*c.tipoDeCambio)   "
						+ "from ComprobanteConcepto as cc inner join cc.comprobante as c  "
						+ "where  "
				
						+ "cc.concepto=? "
						+ "AND ( (c.montoParcialidades !=null AND c.parcialidades!=null)"
						+ "or(c.montoParcialidades =null AND c.parcialidades=null AND "
						+ "c.numeroParcialidad=0)) "
						+ "AND ( c.tipoComprobante = 'ingreso' OR c.tipoComprobante = 'traslado'  )"
						+ "AND(( c.fechaTimbrado>?   AND c.fechaTimbrado<? )OR"
						+ "(c.fechaTimbrado is null AND c.fechaCreacion>?   AND c.fechaCreacion<? )) "
						+ "group by  c.cliente.persona.nombre , c.cliente.persona.apellidoPaterno, "
						+ "c.cliente.persona.apellidoMaterno   "
						+ "order by sum(cc.importe)  desc ",
						new Object[]{concepto,initDate,finalDate,initDate,finalDate});
				return results;
			} finally {
				// Resets the limit to 0, meaning no limit, also when find throws.
				getHibernateTemplate().setMaxResults(0);
			}
		}
		else{
			// A null concepto skips the query and yields null, not an empty list.
			return null;
		}
	}


	@Override
	public List<ConceptoParte> getAllPartConceptos(Concepto concepto) {
		
		// Only the active parts of the given concepto.
		@SuppressWarnings("unchecked")
		List<ConceptoParte> conceptos =  (List<ConceptoParte>) getHibernateTemplate()
				.find(" from ConceptoParte as c where "
						+ "   c.concepto=? and c.status=?", concepto,DBConstants.STATUS_ACTIVE);
		return conceptos;
	}
	
	
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Concepto> searchConceptByAllFields(Negocio neg, String toSearch) {
		// Wraps the text for a contains match: "Caja" becomes "%Caja%" and, lower-cased below,
		// "%caja%". The same pattern fills all four LIKE placeholders, so a hit in any one of
		// descripcion, numIdentificacion, codigobarras or unidad is enough.
		String toSearchLikeForm="%"+toSearch+"%";
		List<Concepto> conceptos = (List<Concepto>) getHibernateTemplate()
				.find(" from Concepto as c where c.negocio=? and c.status=?"
						+ "  and  c.precioVenta is not null and (LOWER(c.descripcion) like ? or "
						+ "LOWER(c.numIdentificacion) like ? or "
						+ "LOWER(c.codigobarras) like ? or "
						+ "LOWER(c.unidad) like ?  ) ",
						new Object[]{neg, DBConstants.STATUS_ACTIVE,toSearchLikeForm.toLowerCase(),
					toSearchLikeForm.toLowerCase(),toSearchLikeForm.toLowerCase(),
					toSearchLikeForm.toLowerCase()});
		return conceptos;
	}


	@SuppressWarnings("unchecked")
	@Override
	public List<Concepto> searchByDescUnit(Negocio neg, String description, String unit) {
		// Exact case-insensitive match on both descripcion and unidad; both arguments must be
		// non-null because toLowerCase is called on them.
		List<Concepto> conceptos = (List<Concepto>) getHibernateTemplate()
				.find(" from Concepto as c where "
						+ " c.negocio=?  and c.status=? "
					+ " and  c.precioVenta is not null and LOWER(c.descripcion) = ? and LOWER(c.unidad) = ? ",neg, DBConstants.STATUS_ACTIVE,
					description.toLowerCase(),unit.toLowerCase());
		return conceptos;
	}


	@SuppressWarnings("unchecked")
	@Override
	public List<Object[]> getTotalSalesInTimeByCategory(String category, Concepto concept,
			Calendar initDate, Calendar finalDate) {
		
		// Returns one row, [count of matched rows, summed importe times tipoDeCambio], for the
		// concepto within one categoriaComprobante. With no matching lines, SQL yields a count of
		// 0 and a null sum. The dates are bound twice, for the fechaTimbrado window and the
		// fechaCreacion fallback.
		List<Object[]> results =  (List<Object[]>) getHibernateTemplate().find("select count(c), sum(cc.importe*c.tipoDeCambio) "
				+ "from  ComprobanteConcepto as cc  inner join cc.comprobante as c  "
				+ "where cc.concepto =? and c.categoriaComprobante=?"
				+ " and  ( (c.montoParcialidades !=null AND c.parcialidades!=null)"
				+ "or(c.montoParcialidades =null AND c.parcialidades=null AND c.numeroParcialidad=0))"
				+ " and ( c.tipoComprobante = 'ingreso' OR c.tipoComprobante = 'traslado'  )"
				+ "and  (( c.fechaTimbrado>?   AND c.fechaTimbrado<? )OR(c.fechaTimbrado is null AND c.fechaCreacion>?   AND c.fechaCreacion<? ))",
				new Object[]{concept,category,initDate, finalDate,initDate, finalDate});
		return results;
	}


	@SuppressWarnings("unchecked")
	@Override
	public List<Object[]> getTotalSalesInTime(Concepto concept, Calendar initDate,
			Calendar finalDate) {
		// Same row shape as getTotalSalesInTimeByCategory, but across all categories and with its
		// own partial-payment test: a comprobante counts when parcialidades equals
		// numeroParcialidad, or when numeroParcialidad is 0 and parcialidades is null.
		List<Object[]> results =  (List<Object[]>) getHibernateTemplate().find("select count(cc), sum(cc.importe*c.tipoDeCambio)"
				+ " from  ComprobanteConcepto as cc  inner join"
				+ " cc.comprobante as c  where cc.concepto =? and ((c.parcialidades = c.numeroParcialidad) or (c.numeroParcialidad=0 and c.parcialidades=null)) and ( c.tipoComprobante = 'ingreso' OR c.tipoComprobante = 'traslado'  ) "
				+"and  (( c.fechaTimbrado>?   AND c.fechaTimbrado<? )OR(c.fechaTimbrado is null AND c.fechaCreacion>?   AND c.fechaCreacion<? ))",
				new Object[]{concept,initDate, finalDate,initDate, finalDate});
		return results;
	}
	
	
	
	@SuppressWarnings("unchecked")
	@Override
	public ArrayList<Object> getListaConceptos(String descripcionLike, Negocio negocio) {

		// Prefix match only: "cab" becomes "CAB%" after upper-casing and is compared to the
		// upper-cased descripcion.
		String toSearchLikeForm = descripcionLike + "%";
		List<String> results =  (List<String>) getHibernateTemplate().find("select concepto.descripcion from Concepto as concepto "
				+ "where UPPER(concepto.descripcion) like ? and concepto.status = ?"
				+ " and concepto.negocio=? ",
				new Object[] { toSearchLikeForm.toUpperCase(), DBConstants.STATUS_ACTIVE, negocio});
		
		// Copies the descriptions into an ArrayList, but an empty result comes back as null rather
		// than as an empty list, so callers must check for null.
		ArrayList<Object> listaConceptos = new ArrayList<Object>();
		
		if(results.size() > 0){
			for(int i=0; i<results.size(); i++){
				listaConceptos.add(results.get(i));
			}
		}else{
			listaConceptos = null;
		}
		return listaConceptos;
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Concepto> getByDescr(Negocio negocio, String descr) {
		// A null negocio or descr returns null without querying. descr is not lower-cased here, so
		// it matches the lower-cased descripcion only when passed in lower case; no status filter
		// applies.
		if(negocio != null && descr != null){
			List<Concepto> conceptos = (List<Concepto>) getHibernateTemplate()
					.find(" from Concepto as c where "
							+ "   c.negocio=? and LOWER(c.descripcion)= ? ",negocio,descr);
			return conceptos;
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Concepto getByNameNegocio(String name, Negocio negocio) {
		// name is compared as given to the lower-cased descripcion, and status is fixed to the
		// literal 0 rather than a DBConstants value; returns the first match or null.
		List<Concepto> conceptos = (List<Concepto>) getHibernateTemplate().find(
				" from Concepto as c where LOWER(c.descripcion)= ?  and c.negocio = ?  and c.status=0",name,negocio);
		return conceptos.size()>0?conceptos.get(0):null;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Concepto> getByDescrByStatus(Negocio negocio, String descr, Integer status) {
		// Like getByDescr, but filters on the status the caller supplies; descr must likewise
		// already be in lower case.
		if(negocio != null && descr != null){
			List<Concepto> conceptos = (List<Concepto>) getHibernateTemplate()
					.find(" from Concepto as c where "
							+ "   c.negocio=? and LOWER(c.descripcion)= ?  and c.status= ? ",negocio,descr,status);
			return conceptos;
		}
		return null;
	}
	
}
