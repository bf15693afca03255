/*
 * Passes SwingConstants.LEFT to BIGenericCellRender, keeping its font and 8-pixel side padding
 * while text starts at the left edge.
 */
package com.bratanix.table.utils;

import javax.swing.SwingConstants;

/**
 * BIGenericCellRender aligned left, for text columns.
 */
public class BIGenericCellRenderLableLeft extends BIGenericCellRender {

	private static final long serialVersionUID = 5096353146532180942L;

	public BIGenericCellRenderLableLeft() {
		super(SwingConstants.LEFT);
	}
}
