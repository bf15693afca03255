/*
 * Hibernate-backed ValoresNegocioDAO. Each lookup filters on the owner, either the negocio or the
 * cliente association, and the getByName overloads add an exact match on identificador. Every read
 * returns a list, which is empty when nothing matches.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.ValoresNegocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public  class ValoresNegocioDAOImpl extends HibernateDaoSupport implements ValoresNegocioDAO{
	
	@Autowired
	public void init(SessionFactory sessionFactory){
		setSessionFactory(sessionFactory);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<ValoresNegocio> getAll() {
		return getHibernateTemplate().find(" from ValoresNegocio as valNeg");
	}
	@Override
	public void save(ValoresNegocio valorNeg){
		
		getHibernateTemplate().saveOrUpdate(valorNeg);
	}
	@SuppressWarnings("unchecked")
	@Override
	public List<ValoresNegocio> getByNegocio(Negocio neg) {
		
		// A null negocio matches no rows, since SQL equality with null is never true.
		List<ValoresNegocio> valoresNeg=getHibernateTemplate().find(" from  ValoresNegocio as valNeg where (valNeg.negocio = ? )", neg);
					
		return valoresNeg;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<ValoresNegocio> getByName(String tagName, Negocio negocio){
		// The object array binds negocio first and tagName second, matching the order of the
		// placeholders.
		List<ValoresNegocio> valoresNeg=getHibernateTemplate().find(" from ValoresNegocio as valNeg "
				+ " where valNeg.negocio = ? "
				+ "  AND valNeg.identificador =?",new Object[]{negocio,tagName});
		return valoresNeg;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<ValoresNegocio> getByCliente(Cliente cliente) {
		
		// Has the same shape as getByNegocio but keys on the cliente association.
		List<ValoresNegocio> valoresNeg=getHibernateTemplate().find(" from  ValoresNegocio as valNeg where (valNeg.cliente = ? "
					 + " )", cliente);
					
		return valoresNeg;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<ValoresNegocio> getByName(String tagName, Cliente cliente){
		// Parameters bind in the order cliente, then tagName. The overload is chosen by the static
		// type of the second argument, so a null second argument must be cast to pick one.
		List<ValoresNegocio> valoresNeg=getHibernateTemplate().find(" from ValoresNegocio as valNeg "
				+ " where valNeg.cliente = ? "
				+ "  AND valNeg.identificador =?",new Object[]{cliente,tagName});
		return valoresNeg;
	}
	
	
	
	
}
