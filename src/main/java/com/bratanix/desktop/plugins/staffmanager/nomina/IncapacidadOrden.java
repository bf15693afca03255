/*
 * Sorts Incapacidad items ascending by getOrden(); a null orden on the left-hand item throws
 * NullPointerException.
 */
package com.bratanix.desktop.plugins.staffmanager.nomina;

import com.bratanix.desktop.domain.Incapacidad;

import java.util.Comparator;

public class IncapacidadOrden implements Comparator<Incapacidad> {
	
	public IncapacidadOrden() {}

	public int compare(Incapacidad a, Incapacidad b) {
		return a.getOrden().compareTo(b.getOrden());
	}
}
