package com.bratanix.desktop.sdk.utils;

/**
 * Descripcion:<br />
 * Interface para manejar los valores por default cuando se crea o actualiza la
 * tabla.
 */
public interface IDefaultDBValues {

    /**
     * Insertar los valores por default en la Base de Datos.
     */
    public void insertDBDefaultValues();
}
