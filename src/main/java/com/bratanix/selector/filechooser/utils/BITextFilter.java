package com.bratanix.selector.filechooser.utils;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the plain text files BITextPreviewer shows.
 */
public class BITextFilter extends FileFilter {

	@Override
	public boolean accept(File f) {
		// Only names ending in ".txt" pass, in any case; folders always pass so navigation works.
		return f.isDirectory() || f.getName().toLowerCase(Locale.ROOT).endsWith(".txt");
	}

	@Override
	public String getDescription() {
		return "Archivos de texto (*.txt)";
	}
}
