/*
 * Accepts directories so the user can browse, and files whose lower-cased name ends in a dot and
 * one of four extensions.
 */
package com.bratanix.selector.filechooser.utils;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the image files the previewer can draw.
 */
public class BIImageFilter extends FileFilter {

	private static final String[] EXTENSIONS = { "jpg", "jpeg", "gif", "png" };

	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		// Locale.ROOT lower-casing makes "PHOTO.JPG" match regardless of the default locale's case
		// rules.
		String name = f.getName().toLowerCase(Locale.ROOT);
		for (String extension : EXTENSIONS) {
			if (name.endsWith("." + extension)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getDescription() {
		return "Im\u00e1genes (*.jpg, *.jpeg, *.gif, *.png)";
	}
}
