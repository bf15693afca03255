/*
 * Hibernate-backed AtributoCampoAdendaDAO whose SessionFactory is injected through init before any
 * template-based query runs.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.AtributoCampoAdenda;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class AtributoCampoAdendaDAOImpl extends HibernateDaoSupport implements
		AtributoCampoAdendaDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(AtributoCampoAdenda atributoCampoAdenda) {
		getHibernateTemplate().saveOrUpdate(atributoCampoAdenda);
	}

	@Override
	public List<AtributoCampoAdenda> getAll() {
		List<AtributoCampoAdenda> atributosCamposAdenda = (List<AtributoCampoAdenda>) getHibernateTemplate()
				.find(" from AtributoCampoAdenda as atributoCampoAdenda");
		return atributosCamposAdenda;
	}

	@Override
	public AtributoCampoAdenda getByAttributeName(String tagName, String attributeName) {
		// The query follows the campoAdenda association, matching its nombreCampo against tagName
		// and the attribute's nombreAtributo against attributeName; the positional parameters bind
		// in array order.
		List<AtributoCampoAdenda> atributosCamposAdenda = (List<AtributoCampoAdenda>) getHibernateTemplate()
				.find(" from AtributoCampoAdenda as atributoCampoAdenda"
						+ " where atributoCampoAdenda.campoAdenda.nombreCampo=? and atributoCampoAdenda.nombreAtributo=?",
				new Object[] { tagName, attributeName});
		// Null when nothing matches, otherwise the first row, so duplicate pairs are not reported
		// to the caller.
		return (atributosCamposAdenda.size() > 0) ? atributosCamposAdenda.get(0) : null;
	}

}
