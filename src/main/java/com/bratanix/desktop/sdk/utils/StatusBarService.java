package com.bratanix.desktop.sdk.utils;

/**
 * Descripcion:<br />
 * Interface para los servicios de la Barra de Status.
 */
public interface StatusBarService {

    /**
     * Mostrar mensajes en la Barra de Status.
     * 
     * @param message
     *            the message
     * @param returnAfterMessageShow
     *            the return after message show
     */
    public void showMessageInStatusBar(String message, boolean returnAfterMessageShow);

    /**
     * Comienza el estado sin definir.
     * 
     * @param message
     *            the message
     * @param returnAfterMessageShow
     *            the return after message show
     */
    public void startStatusUndetermined(String message, boolean returnAfterMessageShow);

    /**
     * Parar el estado sin definir.
     * 
     * @param message
     *            the message
     * @param returnAfterMessageShow
     *            the return after message show
     */
    public void stopStatusUndetermined(String message, boolean returnAfterMessageShow);

    /**
     * Excecute task.
     * 
     * @param task
     *            the task
     */
    public void excecuteTask(BITask task);
}
