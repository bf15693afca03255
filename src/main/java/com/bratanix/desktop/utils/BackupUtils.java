package com.bratanix.desktop.utils;

import com.bratanix.desktop.sdk.utils.IBackupUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.sql.DataSource;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Backup and restore of the database: the Derby folder cfdidb of the working folder is zipped into
 * the backup file (.bucfdi) and unzipped from it.
 */
@Component
public class BackupUtils implements IBackupUtils {

	protected Logger log = LogManager.getLogger(getClass().getName());

	/** Folder of the embedded database, relative to derby.system.home or the working folder. */
	public static final String DB_FOLDER = "cfdidb";

	@Autowired
	private DataSource dataSource;

	/**
	 * Writes every file of cfdidb into the zip, under "cfdidb/". The database is frozen while its
	 * files are copied, so the copy is consistent.
	 */
	@Override
	public boolean performZipping(File backupFile) {
		// Resolved the same way Derby resolves the database name, so the zip reads the live
		// database files.
		File dbFolder = inDerbyHome(DB_FOLDER);
		if (!dbFolder.isDirectory()) {
			log.error("No database folder to back up: " + dbFolder.getAbsolutePath());
			return false;
		}
		try {
			callDatabase("CALL SYSCS_UTIL.SYSCS_FREEZE_DATABASE()");
			try {
				// If writing fails, the partly written backupFile stays on disk and the method
				// returns false.
				ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(backupFile));
				try {
					addToZip(zip, dbFolder, DB_FOLDER);
				} finally {
					zip.close();
				}
			} finally {
				// In a finally block so a failed zip never leaves the database frozen.
				callDatabase("CALL SYSCS_UTIL.SYSCS_UNFREEZE_DATABASE()");
			}
			log.info("Backup written to " + backupFile.getAbsolutePath());
			return true;
		} catch (Exception e) {
			log.error("Backup failed: " + backupFile, e);
			return false;
		}
	}

	/**
	 * Replaces cfdidb with the copy held in the zip. The zip is unpacked aside first and must hold
	 * a cfdidb folder; only then is the database shut down and its folder replaced. The
	 * application has to restart afterwards.
	 */
	@Override
	public boolean performUnZipping(File backupFile) {
		// The work folder sits beside cfdidb under the same parent, so the final move stays in
		// that folder.
		File workFolder = inDerbyHome(DB_FOLDER + ".restore");
		try {
			// Clears anything left by an earlier restore that was cut short.
			FileUtils.deleteDirectory(workFolder);
			unzip(backupFile, workFolder);
			File restoredDb = new File(workFolder, DB_FOLDER);
			// service.properties marks a Derby database folder. Without it the live database is
			// left untouched and false is returned.
			if (!new File(restoredDb, "service.properties").isFile()) {
				log.error("The backup holds no database: " + backupFile);
				return false;
			}
			// Only now is the live database closed; every check above runs while it is still open.
			shutdownDatabase();
			File dbFolder = inDerbyHome(DB_FOLDER);
			// If the move below fails after this delete, no cfdidb folder remains until a restore
			// succeeds.
			FileUtils.deleteDirectory(dbFolder);
			FileUtils.moveDirectory(restoredDb, dbFolder);
			log.info("Database restored from " + backupFile.getAbsolutePath());
			return true;
		} catch (Exception e) {
			log.error("Restore failed: " + backupFile, e);
			return false;
		} finally {
			// Runs on every path, so the unpacked copy never outlives the call.
			FileUtils.deleteQuietly(workFolder);
		}
	}

	/** Derby resolves the relative database name against derby.system.home, else the working folder. */
	private File inDerbyHome(String name) {
		return new File(System.getProperty("derby.system.home", System.getProperty("user.dir")), name);
	}

	/**
	 * Directories get an entry ending in "/" so empty folders survive. Entry names always use "/"
	 * whatever the platform separator is.
	 */
	private void addToZip(ZipOutputStream zip, File file, String entryName) throws IOException {
		if (file.isDirectory()) {
			zip.putNextEntry(new ZipEntry(entryName + "/"));
			zip.closeEntry();
			// listFiles gives null on an I/O error; the resulting exception reaches
			// performZipping, which returns false.
			for (File child : file.listFiles()) {
				addToZip(zip, child, entryName + "/" + child.getName());
			}
			return;
		}
		zip.putNextEntry(new ZipEntry(entryName));
		InputStream in = new FileInputStream(file);
		try {
			IOUtils.copy(in, zip);
		} finally {
			in.close();
		}
		zip.closeEntry();
	}

	private void unzip(File zipFile, File target) throws IOException {
		// The trailing separator stops a sibling such as cfdidb.restore2 from passing the prefix
		// test below.
		String targetPath = target.getCanonicalPath() + File.separator;
		ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile));
		try {
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				File out = new File(target, entry.getName());
				// Rejects entries whose name climbs out of target through ".." or an absolute
				// path.
				if (!out.getCanonicalPath().startsWith(targetPath)) {
					throw new IOException("Entry outside the backup folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				// Parents are created here because a zip need not list a directory entry before
				// its files.
				out.getParentFile().mkdirs();
				FileOutputStream fos = new FileOutputStream(out);
				try {
					IOUtils.copy(zip, fos);
				} finally {
					fos.close();
				}
			}
		} finally {
			zip.close();
		}
	}

	/**
	 * Opens a separate pooled connection for each statement and closes it even if the statement
	 * fails.
	 */
	private void callDatabase(String sql) throws SQLException {
		Connection connection = dataSource.getConnection();
		try {
			Statement statement = connection.createStatement();
			statement.execute(sql);
			statement.close();
		} finally {
			connection.close();
		}
	}

	/**
	 * Closes the embedded database so its files can be replaced; Derby answers a clean shutdown
	 * with SQLState 08006.
	 */
	private void shutdownDatabase() throws SQLException {
		Connection connection = dataSource.getConnection();
		String url;
		try {
			url = connection.getMetaData().getURL();
		} finally {
			connection.close();
		}
		// Attributes after the first ';' are dropped so that only shutdown=true is passed; e.g.
		// jdbc:derby:cfdidb;create=true becomes jdbc:derby:cfdidb;shutdown=true.
		int attributes = url.indexOf(';');
		try {
			DriverManager.getConnection((attributes > 0 ? url.substring(0, attributes) : url) + ";shutdown=true");
		} catch (SQLException e) {
			// Any other SQLState means the database did not shut down cleanly. The exception stops
			// the restore before the folder is deleted.
			if (!"08006".equals(e.getSQLState())) {
				throw e;
			}
		}
	}
}
