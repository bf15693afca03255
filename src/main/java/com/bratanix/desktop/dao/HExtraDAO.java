/*
 * Declares the single persistence operation for HExtra records.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.HExtra;

public interface HExtraDAO {
	
	public void save(HExtra hExtra);
}
