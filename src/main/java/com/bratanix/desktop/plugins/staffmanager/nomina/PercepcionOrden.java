package com.bratanix.desktop.plugins.staffmanager.nomina;

import com.bratanix.desktop.domain.Percepcion;

import java.util.Comparator;

public class PercepcionOrden implements Comparator<Percepcion> {
	
	public PercepcionOrden() {}

	/**
	 * Sorts by getOrden ascending; a null orden on either side throws NullPointerException.
	 */
	public int compare(Percepcion a, Percepcion b) {
		return a.getOrden().compareTo(b.getOrden());
	}
}
