package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.domain.UsuarioNegocio;

import java.util.List;

/**
 * Persistence and lookup of the links between a user and the businesses they may act for.
 */
public interface UsuarioNegocioService {

	void save(UsuarioNegocio usuarioNegocio);

	void delete(UsuarioNegocio usuarioNegocio);

	/**
	 * Each returned link names one business the user belongs to; the String overload looks up by
	 * the user's e-mail.
	 */
	List<UsuarioNegocio> getNegociosFromUsuario(Usuario usuario);
	
	List<UsuarioNegocio> getNegociosFromUsuario(String email);

	List<UsuarioNegocio> getUsuariosFromNegocio(Negocio negocio);
	
	/**
	 * Returns the single link between that user and that business.
	 */
	UsuarioNegocio getUsuarioNegocio(Usuario usuario, Negocio negocio);

	/**
	 * Looks up a link by its own id rather than by user and business.
	 */
	UsuarioNegocio getUsuarioNegocio(Long idUsuarioNegocio);
	
}
