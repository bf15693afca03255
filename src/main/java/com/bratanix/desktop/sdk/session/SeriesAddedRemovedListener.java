/*
 * Two callbacks matching ISession's fireSeriesAdded and fireSeriesRemoved, each given the affected
 * Serie.
 */
package com.bratanix.desktop.sdk.session;

import com.bratanix.desktop.domain.Serie;

public interface SeriesAddedRemovedListener {

	public void seriesAdded(Serie serie);
	
	public void seriesRemoved(Serie serie);
	
}
