package com.bratanix.timefilter.buttons;

/**
 * Told which period button of a ButtonFilterManager was chosen.
 */
public interface ButtonFilterListener {
	/**
	 * This is called after the buttons' selected states are set, so the chosen button already
	 * reports isSelected.
	 */
	public void filterButtonSelected(FilterButton filterButton);
}
