package com.bratanix.desktop.utils;

import java.net.URL;

import javax.swing.ImageIcon;

public abstract class ResourceManager
{
	private static final String DEFAULT_ICON = "defaults/images/no-icon.png";

	//Path de donde se alojarán los recursos visuales de un proyecto, más el nombre del módulo
	protected String resourcePath;
	
	protected String getBasePath()
	{
		return "/resources/";
	}
	
	protected void setResourcePath(String resourcePath)
	{
		// The base is prefixed here, so setResourcePath("ventas") gives "/resources/ventas", and
		// icons load from "/resources/ventas/images/".
		this.resourcePath = getBasePath() + resourcePath;
	}
	
	protected String getResourcePath() {
        return resourcePath;
    }

    /**
	 * Método encargado de generar un icono por default cuando no se encuentra el icono que debería salir.
	 * El icono que se creará por default se encontrará en la ruta indicada (DEFAULT_ICON).
	 * @return ImageIcon Icono por default.
	 */
	private ImageIcon createDefaultIcon()
	{
		ImageIcon returnIcon;
		// The default icon must be on the classpath. If it is missing, getResource returns null
		// and the ImageIcon constructor fails.
		returnIcon = new ImageIcon(getClass().getResource(getBasePath() + DEFAULT_ICON));	
		
		return returnIcon;
	}
	
	/**
	 * Método que se encarga de buscar una imagen en el directorio resources.
	 * @param icon Nombre del icono que se desea buscar
	 * @return ImageIcon Icono
	 */
	public ImageIcon getIcon(String icon)
	{
		//Se busca el icono en el directorio de imágenes del módulo
		URL url = getClass().getResource(getResourcePath() + "/images/" + icon);
		
		//Si el icono no existe regresa un icono por default
		if(null == url)
		{
			return createDefaultIcon();
		}
		
		ImageIcon imageIcon = new ImageIcon(url);
		
		return imageIcon;
	}
}
