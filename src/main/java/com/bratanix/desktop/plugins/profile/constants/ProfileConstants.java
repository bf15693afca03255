package com.bratanix.desktop.plugins.profile.constants;

import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;

/**
 * Colours of the profile summary shown in the navigation column.
 */
public class ProfileConstants {

	/**
	 * These are aliases of SAFEConstants colours, so the profile panels follow any change made
	 * there.
	 */
	public static final Color WHITE_COLOR = SAFEConstants.WHITE_COLOR;
	public static final Color GRAY_COLOR = SAFEConstants.PROFILE_GRAY_COLOR;
	public static final Color DARK_GRAY_COLOR = SAFEConstants.PROFILE_DARK_GRAY_COLOR;
}
