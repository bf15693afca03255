/*
 * Reads and writes CatalogoNomina rows through Spring's HibernateTemplate, with one HQL query per
 * lookup. Spring passes the SessionFactory to init, and that must happen before any query because
 * the template is built from it. Most lookups filter on the tipo column, either with a value from
 * the caller or with a number fixed in the query text. The single-result lookups take the first
 * row of the list and return null when the list is empty.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.CatalogoNomina;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class CatalogoNominaDAOImpl extends HibernateDaoSupport implements CatalogoNominaDAO {

	/**
	 * Spring calls this after construction. setSessionFactory gives HibernateDaoSupport what it
	 * needs to build the HibernateTemplate that every method below uses.
	 */
	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	/**
	 * (non-Javadoc)
	 * @see com.bratanix.desktop.dao.CatalogoNominaDAO#getAll()
	 */
	public List<CatalogoNomina> getAll(){
		return (List<CatalogoNomina>) getHibernateTemplate().find("from CatalogoNomina as catalogoNomina");
	}
	
	/**
	 * (non-Javadoc)
	 * @see com.bratanix.desktop.dao.CatalogoNominaDAO#getByCategoria(int)
	 */
	public List<CatalogoNomina> getByCategoria(int categoria){
		// The int is bound to the single placeholder and compared with tipo, so categoria selects
		// a group of catalog rows. A value no row has gives an empty list.
		return (List<CatalogoNomina>) getHibernateTemplate().find("from CatalogoNomina as c where c.tipo=?",categoria);
	}
	
	/**
	 * (non-Javadoc)
	 * @see com.bratanix.desktop.dao.CatalogoNominaDAO#save(com.bratanix.desktop.domain.CatalogoNomina)
	 */
	public void save(CatalogoNomina catalogoNomina){
		// saveOrUpdate inserts an object that has no identifier yet and updates one that already
		// has an identifier.
		getHibernateTemplate().saveOrUpdate(catalogoNomina);
	}
	
	/**
	 * (non-Javadoc)
	 * @see com.bratanix.desktop.dao.CatalogoNominaDAO#getByConceptoTipo(java.lang.String, int)
	 */
	public CatalogoNomina getByConceptoTipo(String tipoPercepcion,int categoriaCatalogo){
		// tipoPercepcion is matched against descripcion, not against tipo. categoriaCatalogo
		// supplies the tipo value.
		List<CatalogoNomina> catalogoNomina = (List<CatalogoNomina>) 
				getHibernateTemplate().find("from CatalogoNomina as c where c.descripcion=? and c.tipo=?",
				tipoPercepcion,categoriaCatalogo);
		// No order by is given, so when several rows share the descripcion and tipo, the database
		// decides which one comes first.
		return (catalogoNomina.size()>0)? catalogoNomina.get(0):null;
	}
	
	/**
	 * (non-Javadoc)
	 * @see com.bratanix.desktop.dao.CatalogoNominaDAO#getBancoByNombreCorto(java.lang.String)
	 */
	public CatalogoNomina getBancoByNombreCorto(String nombreCorto){
		// Same first-row-or-null pattern, with tipo fixed at 2 in the query text, so only
		// nombreCorto is bound.
		List<CatalogoNomina> catalogoNomina= (List<CatalogoNomina>) 
			getHibernateTemplate().find("from CatalogoNomina as c where c.nombreCorto=? and c.tipo=2",nombreCorto);
		return (catalogoNomina.size()>0)? catalogoNomina.get(0):null;
	}
	
	/**
	 * (non-Javadoc)
	 * @see com.bratanix.desktop.dao.CatalogoNominaDAO#getTipoRegimenByDescripcion(java.lang.String)
	 */
	public CatalogoNomina getTipoRegimenByDescripcion(String tipoRegimen){
		List<CatalogoNomina> catalogoNomina= (List<CatalogoNomina>) 
							getHibernateTemplate().find("from CatalogoNomina as c where c.descripcion=? and c.tipo=1",tipoRegimen);
		return (catalogoNomina.size()>0)? catalogoNomina.get(0):null;
	}
	
	/**
	 * (non-Javadoc)
	 * @see com.bratanix.desktop.dao.CatalogoNominaDAO#getBancoByClave(java.lang.String)
	 */
	public CatalogoNomina getBancoByClave(String clave){
		List<CatalogoNomina> catalogoNomina= (List<CatalogoNomina>) 
			getHibernateTemplate().find("from CatalogoNomina as c where c.clave=? and c.tipo=2",clave);
		return (catalogoNomina.size()>0)? catalogoNomina.get(0):null;
	}
	
	/*Metodo para traer los elementos de CatalogoNomina donde tipo = 3 y clave = ?*/
	public CatalogoNomina getRiesgoPuestoByClave(String clave){
		// Matches clave with tipo fixed at 3 and returns the first row, or null when none match.
		List<CatalogoNomina> catalogoNomina= (List<CatalogoNomina>) 
				getHibernateTemplate().find("from CatalogoNomina as c where c.clave=? and c.tipo=3",clave);
		return (catalogoNomina.size()>0)? catalogoNomina.get(0):null;
	}
	
	/*Metodo para traer los elementos de CatalogoNomina donde tipo = 1 y clave = ?*/
	public CatalogoNomina getTipoRegimenByClave(String clave){
		// Matches clave with tipo fixed at 1, the same tipo that getTipoRegimenByDescripcion uses.
		List<CatalogoNomina> catalogoNomina= (List<CatalogoNomina>) 
			getHibernateTemplate().find("from CatalogoNomina as c where c.clave=? and c.tipo=1",clave);
		return (catalogoNomina.size()>0)? catalogoNomina.get(0):null;
	}
		
	/*Metodo para traer los elementos de CatalogoNomina donde tipo = 4 y clave = ?*/
	public CatalogoNomina getTipoRegimenByClavePercepcion(String clave){
		// Matches clave with tipo fixed at 4. Like the other single lookups, it returns null when
		// nothing matches.
		List<CatalogoNomina> catalogoNomina= (List<CatalogoNomina>) 
					getHibernateTemplate().find("from CatalogoNomina as c where c.clave=? and c.tipo=4",clave);
		return (catalogoNomina.size()>0)? catalogoNomina.get(0):null;
	}
}
