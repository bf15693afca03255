/*
 * Hibernate-backed UnidadMedidaDAO. Both name lookups upper-case the stored nombreUnidadMedida and
 * the input, so matching ignores case. One lookup does a prefix search that returns only names,
 * and the other does an exact match that returns the entity.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.UnidadMedida;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class UnidadMedidaDAOImpl extends HibernateDaoSupport implements UnidadMedidaDAO {
	
	@Autowired
    public void init(SessionFactory sessionFactory){
         setSessionFactory(sessionFactory);
     }
	
	@SuppressWarnings("unchecked")
	@Override
	public List<UnidadMedida> getAll() {
		return getHibernateTemplate().find(" from UnidadMedida as unidadmedida");
	}

	@Override
	public void save(UnidadMedida unidadMedida) {
		getHibernateTemplate().saveOrUpdate(unidadMedida);
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public ArrayList<Object> getUnidadByDscr(String dscr) {
		// Turns the input into a prefix pattern: for example, "ki" becomes "KI%" after
		// upper-casing and matches "Kilogramo", while a null input becomes "null%". Any % or _ in
		// the input also acts as a wildcard.
		dscr=dscr+"%";
		List<String> results = getHibernateTemplate().find("select unidadmedida.nombreUnidadMedida from  UnidadMedida as unidadmedida "
																+ " where UPPER(unidadmedida.nombreUnidadMedida) like ? ",dscr.toUpperCase());

		// Copies the names into the ArrayList<Object> the interface declares, giving an empty list
		// when nothing matches.
		ArrayList< Object>  resultArray=new ArrayList<Object>();
		if(results!=null){
			for(int i=0;i<results.size();i++){
				resultArray.add(results.get(i));
			}		
		}
		
		return resultArray;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public UnidadMedida getUnidadMedidaByDscr(String dscr) {
		// dscr must not be null, because toUpperCase would throw; if several units share the name
		// ignoring case, the first row is returned.
		List<UnidadMedida> results = getHibernateTemplate().find("from  UnidadMedida as unidadmedida  where UPPER(unidadmedida.nombreUnidadMedida) = ? ",dscr.toUpperCase());
		if(results!=null && results.size()>0){
			return results.get(0);
		}
		return null;
	}
}
