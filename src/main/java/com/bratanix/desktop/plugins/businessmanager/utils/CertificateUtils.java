/*
 * Copies certificate and key files into a FilesCertificado folder under the working directory and
 * names each copy after the given RFC. Every method is synchronized on the class, so these calls
 * never run at the same time.
 */
package com.bratanix.desktop.plugins.businessmanager.utils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class CertificateUtils {

  public synchronized static boolean createCertificateFolder() {
    File folderCertificado = new File("FilesCertificado");
    if (folderCertificado.exists()) {
      return true;
    }
    // Returns false if mkdir fails, and the save methods ignore this result.
    return folderCertificado.mkdir();
  }

  public synchronized static boolean saveCerFile(String path, String RFC) {
    File cerFile = new File(path);
    if (cerFile.exists()) {
      createCertificateFolder();
      // For example, RFC "ABC" gives FilesCertificado/ABC.cer, and an existing copy is
      // overwritten.
      File destFile = new File("FilesCertificado", RFC + ".cer");
      try {
        FileUtils.copyFile(cerFile, destFile);
        return true;
      } catch (IOException e) {
        e.printStackTrace();
        return false;
      }
    } else {
      return false;
    }

  }

  public synchronized static boolean saveKeyFile(String path, String RFC) {
    File cerFile = new File(path);
    if (cerFile.exists()) {
      createCertificateFolder();
      File destFile = new File("FilesCertificado", RFC + ".key");
      try {
        FileUtils.copyFile(cerFile, destFile);
        return true;
      } catch (IOException e) {
        e.printStackTrace();
        return false;
      }
    } else {
      return false;
    }

  }
}
