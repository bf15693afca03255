/*
 * Sorts Deduccion items ascending by getOrden(); a null orden on the left-hand item throws
 * NullPointerException.
 */
package com.bratanix.desktop.plugins.staffmanager.nomina;

import com.bratanix.desktop.domain.Deduccion;

import java.util.Comparator;

public class DeduccionOrden implements Comparator<Deduccion> {
	
	public DeduccionOrden() {}

	public int compare(Deduccion a, Deduccion b) {
		return a.getOrden().compareTo(b.getOrden());
	}
}
