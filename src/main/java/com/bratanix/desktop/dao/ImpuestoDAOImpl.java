/*
 * Answers ImpuestoDAO with HQL run through the HibernateTemplate that init builds from the
 * injected SessionFactory, so no query works before Spring has wired the bean. Single-result
 * lookups take the first row of an unordered list, or null when nothing matches. Lookups scoped to
 * a negocio right-join ImpuestoNegocio onto Impuesto, which keeps impuestos with no link row so
 * that catalog-wide defaults appear beside the negocio's own.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.Negocio;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ImpuestoDAOImpl extends HibernateDaoSupport implements ImpuestoDAO {

	/**
	 * Spring calls this at wiring time, and setSessionFactory creates the template that every
	 * other method uses.
	 */
	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public List<Impuesto> getAll() {
		return getHibernateTemplate().find(
				" from Impuesto");
	}

	@Override
	public void save(Impuesto c) {
		// saveOrUpdate inserts a transient Impuesto and updates one that already has an
		// identifier.
		getHibernateTemplate().saveOrUpdate(c);
	}
	
	@Override
	public Impuesto getBySiglaTasa(String sigla, double tasa) {
		String query = "from Impuesto as p where p.siglaImpuesto = ? and p.tasa = ? ";
		List<Impuesto> impuesto = getHibernateTemplate().find(
				query, new Object[] { sigla, tasa });
		// When several rows share the sigla and tasa, the database decides which comes first,
		// because the query has no ordering.
		return (impuesto != null && ! impuesto.isEmpty()) ? impuesto.get(0) : null;
	}

	@Override
	public List<Impuesto> getImpuestoByGiro(Giro giro) {
		// A null descripcion returns an empty list without querying. The match is on descripcion,
		// so giros that share one descripcion share their impuestos.
		if(giro.getDescripcion() == null )
			return new ArrayList<Impuesto>(0);
			
		return getHibernateTemplate().find("SELECT ig.impuesto FROM GiroImpuesto ig WHERE ig.giro.descripcion=?", giro.getDescripcion());
	}

	@Override
	public List<Impuesto> getImpuestoByNegocio(Negocio negocio) {
		return getHibernateTemplate().find("SELECT ineg.impuesto FROM ImpuestoNegocio ineg WHERE ineg.negocio.idNegocio=?", negocio.getIdNegocio());
	}

	@Override
	public List<Impuesto> getImpuestosCategoria(String categoria, String tipoImpuesto) {
		
		String query = "from Impuesto as impuesto where impuesto.tipoImpuesto = ? and impuesto.tipoImpuesto.categoriaImpuesto = ? ";
		List<Impuesto> listaImpuestos = getHibernateTemplate().find(query, new Object[]{tipoImpuesto, categoria});
		
		return listaImpuestos;
	}

	@Override
	public Impuesto getImpuestoCatalogo(String categoria, String tipoImpuesto,
			String nombreImpuesto, String siglaImpuesto) {
		String query = "from Impuesto as impuesto where impuesto.tipoImpuesto = ? " +
				"  and impuesto.tipoImpuesto.categoriaImpuesto = ? " +
				"  and impuesto.nombreImpuesto = ? " +
				"  and impuesto.siglaImpuesto = ? ";
		List<Impuesto> listaImpuestos = getHibernateTemplate().find(query, new Object[]{tipoImpuesto, categoria,nombreImpuesto, siglaImpuesto});
		
		return (listaImpuestos != null && !listaImpuestos.isEmpty())? listaImpuestos.get(0) : null ;
	}

	@Override
	public Impuesto getImpuestobyGiro(String nombre, String sigla, Giro giro) {
		// A null giro binds an empty descripcion instead of being dereferenced.
		String giroDescripcion = "";
		
		if(giro != null)
			giroDescripcion = giro.getDescripcion();
		
		
		// A row matching either the name or the sigla is returned.
		List<Impuesto> impuestoList = getHibernateTemplate().find("SELECT impuestoNegocio.impuesto FROM GiroImpuesto as impuestoNegocio " +
				"WHERE impuestoNegocio.giro.descripcion=? " +
						"AND (impuestoNegocio.impuesto.nombreImpuesto = ? OR impuestoNegocio.impuesto.siglaImpuesto = ?)", new Object[]{giroDescripcion,nombre,sigla});
		return (impuestoList != null && !impuestoList.isEmpty())? impuestoList.get(0) : null ;
	}

	@Override
	public Impuesto getImpuestobyNegocio(String nombre, String sigla, Negocio negocio) {
		List<Impuesto> impuestoList = getHibernateTemplate().find("SELECT impuestoNegocio.impuesto FROM ImpuestoNegocio as impuestoNegocio " +
				"WHERE impuestoNegocio.negocio.idNegocio=? " +
						"AND (impuestoNegocio.impuesto.nombreImpuesto = ? OR impuestoNegocio.impuesto.siglaImpuesto = ?)", new Object[]{negocio.getIdNegocio(),nombre,sigla});
		return (impuestoList != null && !impuestoList.isEmpty())? impuestoList.get(0) : null ;
	}

	@Override
	public List<Impuesto> getImpuestoByNegSiglas(Negocio negocio, String sigla) {
		// An Impuesto appears once for each ImpuestoNegocio row that links it to this negocio with
		// that sigla.
		List<Impuesto> impuestoList = getHibernateTemplate().find("SELECT ineg.impuesto FROM ImpuestoNegocio ineg WHERE ineg.negocio.idNegocio=? AND ineg.impuesto.siglaImpuesto=?",
				new Object[]{negocio.getIdNegocio(),sigla});
		return impuestoList;
	}

	@Override
	public List<Impuesto> getImpBySiglasNegocioDefault(Negocio negocio,
			String sigla, double tasa, String tipo,String categoria) {
		// A null sigla becomes empty so that toLowerCase below cannot fail. Both sides are
		// lowercased, so "Abc" finds a stored "ABC" or "abc".
		if(sigla == null)
			sigla="";
		
		// The right join keeps impuestos that have no ImpuestoNegocio row, and Hibernate turns "=
		// null" into an is-null test. Those impuestos and ones linked with no negocio pass, while
		// impuestos linked only to other negocios drop out.
		List<Impuesto> impuestoList = getHibernateTemplate().find("SELECT imp FROM ImpuestoNegocio ineg right join ineg.impuesto as imp  WHERE (ineg.negocio =? OR ineg.negocio = null) "+
		 " AND lower(imp.siglaImpuesto)=? "+
		 " AND imp.tasa=? "+
		 " AND imp.tipoImpuesto=? "+
		 " AND imp.categoriaImpuesto=? ",
				new Object[]{negocio,sigla.toLowerCase(),tasa,tipo,categoria});
		return impuestoList;
	}

	@Override
	public List<Impuesto> getByStatusAndNegocio(Integer status,Negocio negocio) {
		// Uses the same right-join scope as getImpBySiglasNegocioDefault but filters only by
		// status. An impuesto linked to this negocio by two rows comes back twice.
		List<Impuesto> impuesto =  getHibernateTemplate()
				.find("select imp  from ImpuestoNegocio as impNeg right join impNeg.impuesto as imp  where imp.status = ? and (impNeg.negocio = null or impNeg.negocio = ?)",new Object[]{status,negocio});
		return impuesto;
	}

	@Override
	public List<Impuesto> getImpuestobyCategoriaNegocio(String categoria,
			Negocio negocio, Integer status) {
		// Adds a category filter, read through tipoImpuesto, to the status and negocio scope of
		// getByStatusAndNegocio.
		return getHibernateTemplate().find("select imp  from ImpuestoNegocio as impNeg right join impNeg.impuesto as imp  where imp.status = ?  AND (imp.tipoImpuesto.categoriaImpuesto  = ? ) and (impNeg.negocio = null or impNeg.negocio = ?)",new Object[]{status,categoria,negocio});
	}

	@Override
	public Impuesto getByTipoSiglasTasa(String tipo, String siglas, double tasa) {
		List<Impuesto> impuestos = getHibernateTemplate().find(" from Impuesto as imp where imp.tipoImpuesto=? and imp.siglaImpuesto=? and imp.tasa=?",new Object[]{tipo,siglas,tasa});
		// Returns the first match or null, and tipo, siglas and tasa must all match exactly.
		return impuestos.size() > 0 ? impuestos.get(0) : null;
	}
}
