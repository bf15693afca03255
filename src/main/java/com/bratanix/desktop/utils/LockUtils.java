package com.bratanix.desktop.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

import javax.swing.JOptionPane;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;

/**
 * Candado de instancia unica: bloquea CFDI.lock en la carpeta de trabajo (la de CFDI.jar)
 * mientras la aplicacion corre. El actualizador (com.bit.updater.main.LockUtils) busca el
 * mismo archivo para no actualizar una aplicacion abierta.
 */
@Repository
public class LockUtils {

	private Logger log = LogManager.getLogger(getClass().getName());

	private static final String LOCK_FILE = "CFDI.lock";

	// Held for the life of the process; the OS frees it when the process ends.
	private static FileLock lock;

	public synchronized void lockFile() {
		// Returning early matters: a second tryLock from this same JVM would throw
		// OverlappingFileLockException instead of returning null.
		if (lock != null) {
			return;
		}
		try {
			// The channel is never closed, because closing it releases the lock.
			FileChannel channel = new RandomAccessFile(new File(LOCK_FILE), "rw").getChannel();
			lock = channel.tryLock();
		} catch (IOException e) {
			log.error("could not lock " + LOCK_FILE + ": " + e.getMessage());
			return;
		}
		// null means another process holds the lock.
		if (lock == null) {
			log.fatal("The application is already running");
			JOptionPane.showMessageDialog(null, "La aplicación ya está abierta");
			System.exit(0);
		}
	}

}
