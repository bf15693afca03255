/*
 * Implements ConceptoParteDAO on the Spring HibernateTemplate, which init wires to the
 * SessionFactory before use. save inserts new entities or updates those that already carry an
 * identifier, and neither finder filters on status.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ConceptoParte;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ConceptoParteDAOImpl extends HibernateDaoSupport implements ConceptoParteDAO{

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}
	
	@Override
	public void save(ConceptoParte concepto) {
		getHibernateTemplate().saveOrUpdate(concepto);
	}
	
	@Override
	public ConceptoParte getById(Long id) {
		@SuppressWarnings("unchecked")
		List<ConceptoParte> conceptosPartes = (List<ConceptoParte>) getHibernateTemplate().find(
				" from ConceptoParte as cp where cp.idConceptoParte=?",id);
		// First match on idConceptoParte, or null when nothing matches.
		return conceptosPartes.size()>0?conceptosPartes.get(0):null;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<ConceptoParte> getAll() {
		// Parts of any status are included.
		List<ConceptoParte> conceptosPartes = (List<ConceptoParte>) getHibernateTemplate()
				.find(" from ConceptoParte as cp");
		return conceptosPartes;
	}

	
}
