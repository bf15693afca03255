package com.bratanix.desktop.sdk.utils;

import javax.swing.JPanel;

/**
 * Interface para el servicio de la Utilidades para el XML.
 */
public interface XMLToolingInterface {

    /**
     * Funcion que obtiene el XML de un folder especifico para setear el objeto
     * comprobante.
     * 
     * @param path
     *            the path
     */
    public void getXMLFromFolder(String path);

    /**
     * Funcion que acepta o rechaza el path del folder desde donde se desean
     * obtener los archivos.
     * 
     * @return true, si el path es aceptado
     */
    public boolean validateFields();

    /**
     * Crear un mensaje de entrada para capturar la ruta al ejecutable
     * especificado por el usuario.
     * 
     * @return the j panel
     */
    public JPanel showInputDialogUser();
}
