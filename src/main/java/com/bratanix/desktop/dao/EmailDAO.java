/*
 * Declares saving an Email, fetching one by id, and listing all of them.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Email;

import java.util.List;

public interface EmailDAO {
	void save(Email email);

	Email getById(Long idEmail);

	List<Email> getAll();

}
