package com.bratanix.desktop.sdk.services;

import com.bratanix.desktop.domain.Extranjero;

/**
 * Write-only contract for Extranjero records.
 */
public interface ExtranjeroService {
	public void save(Extranjero extranjero);	
}
