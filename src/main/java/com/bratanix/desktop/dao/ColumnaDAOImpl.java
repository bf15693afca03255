/*
 * Saves Columna rows and looks them up per Negocio through a HibernateTemplate built from the
 * SessionFactory given to init. Each query either uses the caller's negocio or compares negocio
 * with null to select columnas not tied to a negocio. The single-result lookups take the first row
 * and return null when there is none.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Columna;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ColumnaDAOImpl extends HibernateDaoSupport implements ColumnaDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	/**
	 * (non-Javadoc)
	 * 
	 * @see com.bratanix.desktop.dao.ColumnaDAO#getAll()
	 */
	public List<Columna> getAll() {
		return (List<Columna>) getHibernateTemplate().find(" from Columna as columna");
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.bratanix.desktop.dao.ColumnaDAO#getByNegocio(com.bratanix.desktop.domain.Negocio)
	 */
	public List<Columna> getByNegocio(Negocio negocio) {
		// Filters on negocio being the given one or null, and on active status. No other method
		// here filters on status.
		List<Columna> columnas = (List<Columna>) getHibernateTemplate().find(" from  Columna as columna " 
				+ " where (columna.negocio = ? or  columna.negocio = null ) and columna.status = ? ", new Object[]{negocio, DBConstants.STATUS_ACTIVE});
		return columnas;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.bratanix.desktop.dao.ColumnaDAO#save(com.bratanix.desktop.domain.Columna)
	 */
	public void save(Columna columna) {
		getHibernateTemplate().saveOrUpdate(columna); 
	}

	public List<Columna> getByName(String tagName, Negocio negocio) {
		// Compares the tag with the columna field, not with identificador as the single-result
		// lookups do, and returns every match.
		List<Columna> columnas = (List<Columna>) getHibernateTemplate().find(" from Columna as columna "
				+ " where columna.negocio = ?   AND columna.columna =?", new Object[] {negocio, tagName});
		return columnas;
	}
	
	public Columna getByIdDefualt(String tagName) {
		List<Columna> columnas = (List<Columna>) getHibernateTemplate().find(" from Columna as columna " 
				+ " where columna.negocio = null   AND columna.identificador =?", tagName);
		// Without an order by, the database decides which of several matching rows comes first. No
		// match gives null.
		return (((columnas!= null) && (columnas.size()>0)) ? columnas.get(0) : null);
	}
	
	public Columna getByIdentificador(Negocio negocio, String tagName) {
		List<Columna> columnas = (List<Columna>) getHibernateTemplate().find(" from Columna as columna " 
				+ " where columna.negocio = ?  AND columna.identificador =?", new Object[]{negocio, tagName});
		// Same first-row-or-null rule, but limited to columnas owned by the given negocio.
		return (((columnas!= null) && (columnas.size()>0)) ? columnas.get(0) : null);
	}
}
