/*
 * Declares saving an Email, fetching one by Long id and listing them.
 */
package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Email;

import java.util.List;

public interface EmailService {

	public void save(Email Email);
	public Email getById(Long id);	
	public List<Email> getAll();

}
