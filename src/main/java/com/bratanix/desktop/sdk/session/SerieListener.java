/*
 * Callback that receives the Serie passed to ISession.fireSeriesChange.
 */
package com.bratanix.desktop.sdk.session;

import com.bratanix.desktop.domain.Serie;

public interface SerieListener {

	public void seriesHasChange(Serie serie);
	
}
