/*
 * Declares user storage operations: save, delete, list all, look up by e-mail or by e-mail and
 * password, and a password-clearing call that returns a boolean.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Usuario;

import java.util.List;

public interface UsuarioService {

	void save(Usuario usuario);

	void delete(Usuario usuario);

	List<Usuario> getAll();

	Usuario getByEmail(String email);

	Usuario getByEmailAndPassword(String email, String password);

	boolean clearUserPassword(Usuario usuario);

}
