/*
 * Hibernate-backed UsuarioDAO whose lookups return the first matching Usuario or null. The
 * email-and-password lookup also requires the user's status to equal DBConstants.STATUS_ACTIVE,
 * while the email-only lookup ignores status.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Usuario;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class UsuarioDAOImpl extends HibernateDaoSupport implements UsuarioDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	@Override
	public void save(Usuario usuario) {
		getHibernateTemplate().saveOrUpdate(usuario);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Usuario> getAll() {
		return (List<Usuario>) getHibernateTemplate().find(" from Usuario");
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public Usuario getByEmail(String email) {
		// There is no status filter here, so inactive users are found too.
		List<Usuario> usuarioList=(List<Usuario>) getHibernateTemplate().find(" from Usuario as usuario where usuario.email=?",email);
		return usuarioList.size()>0?usuarioList.get(0):null;
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Usuario getByEmailAndPassword(String email, String password) {
		// The password is matched as passed against the stored column, so callers must supply it
		// in the same form in which it was saved. The values bind to the three placeholders in the
		// order email, password, status.
		List usuarioList=getHibernateTemplate().find(" from Usuario as usuario where usuario.email=? and usuario.password=? and usuario.status=?",new Object[]{email,password,DBConstants.STATUS_ACTIVE});
		return usuarioList.size()>0?(Usuario)usuarioList.get(0):null;
	}
	

}
