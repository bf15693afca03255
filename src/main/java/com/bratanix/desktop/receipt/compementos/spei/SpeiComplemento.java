package com.bratanix.desktop.receipt.compementos.spei;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the SPEI entries; the list starts empty, never null, unless setSpei is given null.
 */
public class SpeiComplemento {
	
	List<Spei>	spei = new ArrayList<Spei>();

	/**
	 * @return the spei
	 */
	public List<Spei> getSpei() {
		return spei;
	}

	/**
	 * @param spei the spei to set
	 */
	public void setSpei(List<Spei> spei) {
		this.spei = spei;
	}
}
