package com.bratanix.desktop.plugins.school.utils;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Administracion de imagenes dentro del plugin a fin de establecer una manera
 * uniforme para todos los colaboradores
 */
public class ResourceManager {

	private static final String RESOURCE_PATH = "/images/";
	private static final String DEFAULT_ICON = "no-icon.png";

	/**
	 * The value carries both the leading and the trailing slash, and names are appended right
	 * after it.
	 */
	public static String getResourcePath() {
		return RESOURCE_PATH;
	}
	
	/**
	 * @return el icono default en caso de necesitarse en la aplicacion
	 */
	public static ImageIcon createDefaultIcon() {
		// Resolves against the classpath root because the path starts with "/", so the file must
		// sit at /images/no-icon.png or the constructor receives a null URL.
		ImageIcon returnIcon = new ImageIcon(
				ResourceManager.class.getResource(RESOURCE_PATH + DEFAULT_ICON));
		return returnIcon;
	}
	
	/**
	 * colabora en la generacion de recursos del tipo iconos; si no se encuentra
	 * el recurso devuelve el icono default
	 */
	public static ImageIcon getIcon(String icon) {
		// The name is appended as given, so it may name subfolders under /images/. A leading slash
		// on the name would produce a double slash.
		URL url = ResourceManager.class.getResource(RESOURCE_PATH + icon);
		// A missing resource yields a null URL; the default icon is returned instead so callers
		// never get an icon built from null.
		if (null ==  url) {
			return createDefaultIcon();
		}
		
		ImageIcon imageIcon = new ImageIcon(url);
		
		return imageIcon;
	}
}
