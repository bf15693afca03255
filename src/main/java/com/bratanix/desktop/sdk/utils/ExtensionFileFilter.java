package com.bratanix.desktop.sdk.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Filtro para selectores de archivos: muestra los directorios y los archivos cuya extension
 * esta en la lista dada y, si se indica, cuyo nombre empieza con startWith.
 */
public class ExtensionFileFilter extends FileFilter {

	private String description;

	private String[] extensions;

	private String startWith;

	public ExtensionFileFilter(String description, String[] extensions) {
		this(description, extensions, null);
	}

	public ExtensionFileFilter(String description, String[] extensions, String startWith) {
		this.description = description;
		this.extensions = extensions;
		this.startWith = startWith;
	}

	@Override
	public boolean accept(File file) {
		// Directories always pass, so the chooser can still open folders that hold matching files.
		if (file.isDirectory()) {
			return true;
		}
		String name = file.getName();
		// A null or empty startWith skips the prefix check. The prefix and extension checks are
		// case-sensitive.
		if (startWith != null && !startWith.isEmpty() && !name.startsWith(startWith)) {
			return false;
		}
		for (String extension : extensions) {
			// The dot is added here, so extensions are given without it: "xml" accepts "a.xml" but
			// not "a.XML".
			if (name.endsWith("." + extension)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}

}
