/*
 * Contract for user records: save, list, and look up by email alone or by email and password.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Usuario;

import java.util.List;

public interface UsuarioDAO {
	public void save(Usuario usuario);
	public List<Usuario> getAll();
	public Usuario getByEmail(String email);
	public  Usuario getByEmailAndPassword(String email,String password);
}
