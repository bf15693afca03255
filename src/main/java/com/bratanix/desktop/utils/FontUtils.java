package com.bratanix.desktop.utils;

import java.awt.Font;

import javax.swing.JComponent;

import org.springframework.stereotype.Repository;

/**
 * Clase de utilidades para modificar los fonts de un componente Swing.
 */
@Repository
public class FontUtils
{
	
	/**
	 * Método encargado de modificar el estilo (negrita, cursiva), y tamaño del texto de un componente Swing.
	 *
	 * @param component Componente que se modificará
	 * @param style Nuevo estilo de la letra (<b>Font.PLAIN</b>, <b>Font.ITALIC</b> etc...)
	 * @param size Tamaño de la fuente
	 * @return Objeto Font con las modificaciones
	 */
	public Font changeFontSize(JComponent component, int style, int size)
	{
		Font tempFont = component.getFont();
		
		// Only the font name is taken from the component. The component is not changed; the caller
		// must apply the returned Font.
		Font newFont = new Font(tempFont.getFontName(), style, size);
		
		return newFont;
	}
	
}
