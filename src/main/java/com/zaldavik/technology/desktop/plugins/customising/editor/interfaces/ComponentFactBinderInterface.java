package com.zaldavik.technology.desktop.plugins.customising.editor.interfaces;

public interface ComponentFactBinderInterface {
	
	/**
	 * Metodo para aplicar todos los cambios de propiedades en los componentes
	 */
	public void applyProperties();
	
	/**
	 * Metodo para revertir todos los cambios hechos en las propiedades
	 */
	public void rollBackChanges();
}
