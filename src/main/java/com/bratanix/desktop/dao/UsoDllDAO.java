/*
 * Contract for UsoDll records: save, list all, and fetch the mail entry.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.UsoDll;

import java.util.List;

public interface UsoDllDAO {
	public void save(UsoDll usoDll);
	public List<UsoDll>getAll();
	public UsoDll getMail();
}
