package com.bratanix.desktop.sdk.utils;

import java.io.File;

/**
 * Descripcion:<br />
 * Interface para manejar servicios para las Utilidades para los Backups.
 */
public interface IBackupUtils {

    /**
     * Compactar ZIP.
     * 
     * @param backupFile
     *            the backup file
     * @return true, si es satisfactorio
     */
    public boolean performZipping(File backupFile);

    /**
     * Descompactar ZIP.
     * 
     * @param rarFile
     *            the rar file
     * @return true, si es satisfactorio
     */
    public boolean performUnZipping(File rarFile);
}
