/*
 * Hibernate-backed UsuarioNegocioDao over the user-business link entity. Every list query and the
 * pair lookup keep only rows where the link, its Negocio and its Usuario all have
 * DBConstants.STATUS_ACTIVE, so deactivating any one of the three hides the link. Only the id
 * lookup skips these checks. Single-row lookups return the first match or null.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class UsuarioNegocioDaoImpl extends HibernateDaoSupport implements UsuarioNegocioDao{

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(UsuarioNegocio usuarioNegocio) {
		getHibernateTemplate().saveOrUpdate(usuarioNegocio);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<UsuarioNegocio> getNegociosFromUsuario(Usuario usuario) {
		// The four values bind in order: the user, then the active status for the link, then for
		// the business, then for the user.
		List<UsuarioNegocio> usuarioNegocio= (List<UsuarioNegocio>)getHibernateTemplate().find(
				" from UsuarioNegocio as usuarioNegocio where usuarioNegocio.usuario=? "+
				" and usuarioNegocio.status=? and usuarioNegocio.negocio.status=? and usuarioNegocio.usuario.status=?"
				,new Object[]{usuario,DBConstants.STATUS_ACTIVE,DBConstants.STATUS_ACTIVE,DBConstants.STATUS_ACTIVE});
		return usuarioNegocio;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<UsuarioNegocio> getUsuariosFromNegocio(Negocio negocio) {
		// Uses the same filter as the user query but keys on the business, so each result names
		// one active user of that business.
		List<UsuarioNegocio> usuarioNegocio= (List<UsuarioNegocio>)getHibernateTemplate().find(
				" from UsuarioNegocio as usuarioNegocio where usuarioNegocio.negocio=? "+
				" and usuarioNegocio.status=? and usuarioNegocio.negocio.status=? and usuarioNegocio.usuario.status=?"
				,new Object[]{negocio,DBConstants.STATUS_ACTIVE,DBConstants.STATUS_ACTIVE,DBConstants.STATUS_ACTIVE});
		return usuarioNegocio;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<UsuarioNegocio> getNegociosFromUsuario(String email) {
		// Looks up by the user's email without loading the Usuario first, fetches each Negocio in
		// the same query, and orders by fechaUltimaSeleccion descending so the most recently
		// selected business comes first. The status test on negocio drops rows that have no
		// Negocio, even with the left join.
		List<UsuarioNegocio> usuarioNegocio= (List<UsuarioNegocio>)getHibernateTemplate().find(
				" from UsuarioNegocio as usuarioNegocio left join fetch usuarioNegocio.negocio as negocio where usuarioNegocio.usuario.email=? "+
				" and usuarioNegocio.status=? and usuarioNegocio.usuario.status=? and usuarioNegocio.negocio.status=? order by usuarioNegocio.fechaUltimaSeleccion desc"
				,new Object[]{email,DBConstants.STATUS_ACTIVE,DBConstants.STATUS_ACTIVE,DBConstants.STATUS_ACTIVE});
		return usuarioNegocio;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public UsuarioNegocio getUsuarioNegocio(Usuario usuario, Negocio negocio) {
			// If more than one active row links the same user and business, only the first is
			// returned.
			List usuarioNegocio = (List<UsuarioNegocio>) getHibernateTemplate().find(
				" from UsuarioNegocio as usuarioNegocio "+
				"where usuarioNegocio.usuario=? and usuarioNegocio.negocio=? and usuarioNegocio.status=? and usuarioNegocio.usuario.status=? and usuarioNegocio.negocio.status=?"
				,new Object[]{usuario,negocio,DBConstants.STATUS_ACTIVE,DBConstants.STATUS_ACTIVE,DBConstants.STATUS_ACTIVE});
		return usuarioNegocio.size()>0?(UsuarioNegocio)usuarioNegocio.get(0):null;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public UsuarioNegocio getUsuarioNegocio(Long idUsuarioNegocio) {
		// There is no status filter here, so a link found by id is returned even if the link, its
		// user or its business is inactive.
		List usuarioNegocio = (List<UsuarioNegocio>) getHibernateTemplate().find(
				" from UsuarioNegocio as usuarioNegocio "+
				"where usuarioNegocio.idUsuarioNegocio=?"
				,idUsuarioNegocio);
		return usuarioNegocio.size()>0?(UsuarioNegocio)usuarioNegocio.get(0):null;
	}
	





}
