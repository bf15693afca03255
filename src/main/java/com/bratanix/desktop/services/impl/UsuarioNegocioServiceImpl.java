/*
 * Manages the links between Usuario and Negocio records through UsuarioNegocioDao, using a status
 * flag instead of physical removal. save marks a link active and delete marks it deleted, both by
 * saving the entity. The lookups by Usuario, by e-mail, by the Usuario–Negocio pair or by id are
 * delegated unchanged inside Spring transactions.
 */
package com.bratanix.desktop.services.impl;

import com.bratanix.desktop.dao.UsuarioNegocioDao;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.sdk.services.UsuarioNegocioService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UsuarioNegocioServiceImpl implements UsuarioNegocioService {

	@Autowired
	private UsuarioNegocioDao usuarioNegocioDao;

	@Override
	@Transactional
	public void save(UsuarioNegocio usuarioNegocio) {
		// Status is forced to active on every save, so saving a link previously marked deleted
		// reactivates it.
		usuarioNegocio.setStatus(DBConstants.STATUS_ACTIVE);
		usuarioNegocioDao.save(usuarioNegocio);
	}

	@Transactional
	public void delete(UsuarioNegocio usuarioNegocio) {
		// Soft delete: the row is kept and saved with the deleted status, and the entity passed in
		// is changed as well.
		usuarioNegocio.setStatus(DBConstants.STATUS_DELETED);
		usuarioNegocioDao.save(usuarioNegocio);
	}

	@Transactional
	public List<UsuarioNegocio> getNegociosFromUsuario(Usuario usuario) {
		return usuarioNegocioDao.getNegociosFromUsuario(usuario);
	}

	@Transactional
	public List<UsuarioNegocio> getUsuariosFromNegocio(Negocio negocio) {
		return usuarioNegocioDao.getUsuariosFromNegocio(negocio);
	}

	@Override
	@Transactional
	public List<UsuarioNegocio> getNegociosFromUsuario(String email) {
		return usuarioNegocioDao.getNegociosFromUsuario(email);
	}

	@Override
	@Transactional
	public UsuarioNegocio getUsuarioNegocio(Usuario usuario, Negocio negocio) {
		return usuarioNegocioDao.getUsuarioNegocio(usuario, negocio);
	}

	@Override
	@Transactional
	public UsuarioNegocio getUsuarioNegocio(Long idUsuarioNegocio) {
		return usuarioNegocioDao.getUsuarioNegocio(idUsuarioNegocio);
	}

}
