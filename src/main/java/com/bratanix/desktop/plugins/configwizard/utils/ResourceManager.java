package com.bratanix.desktop.plugins.configwizard.utils;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Recursos disponibles como imagenes etc.
 */
public class ResourceManager {

	/**
	 * Icono por defecto y ruta de los recursos.
	 */
	private static final String DEFAULT_ICON = "no-icon.png";
	/**
	 * The leading slash makes getResource resolve from the class path root, not from this class's
	 * package.
	 */
	private static final String RESOURCE_PATH = "/images/";

	/**
	 * Metodo que devuelve el RESOURCE_PATH.
	 * @return Cadena con el RESOURCE_PATH
	 */
	public static String getResourcePath() {
		return RESOURCE_PATH;
	}

	/**
	 * Metodo que devuelve un ImageIcon.
	 * @return ImageIcon creado a partir del icon DEFAULT_ICON
	 */
	public static ImageIcon createDefaultIcon() {
		return new ImageIcon(ResourceManager.class.getResource(RESOURCE_PATH + DEFAULT_ICON));
	}

    /**
     * Método que dado el nombre de la imagen, la devuelve como ImageIcon, si la imagen no se encuentra devuelve una imagen default.
     * @param icon Nombre de la imagen que se quiere obtener.
     * @return La imagen obtenida del .jar
     */
	public static ImageIcon getIcon(String icon) {
		// The name is appended as is, so "add.png" is looked up as "/images/add.png".
		URL url = ResourceManager.class.getResource(RESOURCE_PATH + icon);
		// A missing image falls back to no-icon.png instead of returning null; if that default is
		// also missing, ImageIcon receives a null URL.
		if (null == url) {
			return createDefaultIcon();
		}
		return new ImageIcon(url);
	}
}
