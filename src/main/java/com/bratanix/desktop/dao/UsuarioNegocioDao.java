/*
 * Contract for the links between users and businesses: save a link, list active links by user, by
 * user email or by business, and fetch one link by its user-business pair or by its id.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;

import java.util.List;

public interface UsuarioNegocioDao {
	public void save(UsuarioNegocio usuarioNegocio);
	public List<UsuarioNegocio> getNegociosFromUsuario(Usuario usuario);
	public List<UsuarioNegocio> getNegociosFromUsuario(String email);
	public List<UsuarioNegocio> getUsuariosFromNegocio(Negocio negocio);
	public UsuarioNegocio getUsuarioNegocio(Usuario usuario,Negocio negocio);
	public UsuarioNegocio getUsuarioNegocio(Long idUsuarioNegocio);
}
