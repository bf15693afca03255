/*
 * Declares saving of Nacional entities.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Nacional;

public interface NacionalDAO {

	public void save(Nacional nacional);
}
