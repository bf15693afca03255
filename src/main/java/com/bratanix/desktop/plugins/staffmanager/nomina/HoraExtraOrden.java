/*
 * Sorts HoraExtra items ascending by getOrden(); a null orden on the left-hand item throws
 * NullPointerException.
 */
package com.bratanix.desktop.plugins.staffmanager.nomina;

import com.bratanix.desktop.domain.HoraExtra;

import java.util.Comparator;

public class HoraExtraOrden implements Comparator<HoraExtra> {
	
	public HoraExtraOrden() {}

	public int compare(HoraExtra a, HoraExtra b) {
		return a.getOrden().compareTo(b.getOrden());
	}
}
