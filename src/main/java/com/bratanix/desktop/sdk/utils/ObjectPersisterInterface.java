package com.bratanix.desktop.sdk.utils;

/**
 * Interface para la comunicacion de Datos a BD.
 */
public interface ObjectPersisterInterface {

    /**
     * Realizar la comunicacion de datos a la BD.
     */
    public void performPersistence();

}
