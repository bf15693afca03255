package com.bit.updater.main;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

/**
 * Toma el candado de la aplicacion a actualizar: el mismo archivo CFDI.lock que
 * com.bratanix.desktop.utils.LockUtils bloquea en la carpeta de la aplicacion mientras
 * esta abierta. El candado se conserva hasta que termina el actualizador.
 */
public class LockUtils {

    /** Must match the lock file name of com.bratanix.desktop.utils.LockUtils. */
    private static final String LOCK_FILE = "CFDI.lock";

    /**
     * Static so the FileLock stays reachable after lockFile returns. The lock goes away only when
     * its channel closes or the process ends.
     */
    private static FileLock lock;

    /**
     * Locks the lock file in appPath; throws RuntimeException while the application holds it.
     */
    public static void lockFile(String appPath) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            fileChannel = new RandomAccessFile(new File(appPath, LOCK_FILE), "rw").getChannel();
            // tryLock does not wait. It returns null when another process already holds the lock.
            fileLock = fileChannel.tryLock();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // On success the channel must stay open, since closing it would release the lock.
            if (fileLock == null && fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e) {
                    // the lock was not taken anyway
                }
            }
        }
        if (fileLock == null) {
            throw new RuntimeException("Application is running: " + appPath);
        }
        lock = fileLock;
    }

}
