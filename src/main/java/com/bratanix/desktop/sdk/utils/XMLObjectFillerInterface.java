package com.bratanix.desktop.sdk.utils;

/**
 * Descripcion:<br />
 * Interface para crear un XMLObject.
 */
public interface XMLObjectFillerInterface {

    /**
     * Inicializar el objeto con las nuevas instancias de acuerdo a la versión
     * correspondiente.
     */
    public void objectFiller();
}
