package com.bratanix.desktop.launcher;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

public class Verifier {

	/**
	 * Static state shared by all callers and replaced by every init call.
	 */
	private static Certificate[] certs;

	/**
	 * Refreshes certs from this class's code source; they are null when the class was not loaded
	 * from a signed source.
	 */
	public static void init() {
		ProtectionDomain pd = Verifier.class.getProtectionDomain();
		certs = pd.getCodeSource().getCertificates();
	}

	/**
	 * True on a developer run. Otherwise true only when one of this class's certificates equals
	 * the keystore certificate and this class's own jar is signed by it.
	 */
	public static boolean verifyCore() throws KeyStoreException,
			NoSuchAlgorithmException, CertificateException, IOException {
		// Allow developers to test the application
		if (isDeveloperMachine()) {
			return true;
		}
		init();
		if (certs != null) {
			for (Certificate currentCert : certs) {
				X509Certificate xCertificate = (X509Certificate) currentCert;
				// The keystore is reopened for every certificate in the loop; a missing
				// key/keystore.jks file throws and is handled by the caller.
				if (xCertificate.equals(obtainCertificateToCompare())) {
					System.out.println("certificated checked");
					if (verifyJar(Verifier.class.getProtectionDomain()
							.getCodeSource().getLocation(), xCertificate)) {
						System.out.println("jar checked");
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The check is case-sensitive, so a location ending in ".JAR" also counts as a developer run.
	 */
	private static boolean isDeveloperMachine() {
		// Any code location whose URL does not end in ".jar" counts as a developer run.
		if (!Verifier.class.getProtectionDomain().getCodeSource().getLocation()
				.toString().endsWith(".jar")) {
			return true;
		}
		return false;
	}

	public static Certificate[] getCertificates() {
		// init runs first, so the result reflects the code source even if no verify method has
		// run.
		init();
		return certs;
	}

	/**
	 * Verifies the application using a Java keystore, and the plugin URL
	 * 
	 * @param pluginURL
	 *            Plugin URL to compare with the application URL
	 * @return true if the application is sign using the keystore, it means the
	 *         right to use the application.
	 */
	public static boolean verifyPlugin(URL pluginURL)
			throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, IOException {
		// Allow developers to test the application
		if (isDeveloperMachine()) {
			return true;
		}
		// certs is refreshed only past the developer check.
		init();
		if (certs != null) {
			for (Certificate currentCert : certs) {
				X509Certificate xCertificate = (X509Certificate) currentCert;
				if (xCertificate.equals(obtainCertificateToCompare())) {
					System.out.println("certificated checked");
					// Unlike verifyCore, the matched certificate is checked against the given
					// plugin jar instead of this class's own.
					if (verifyJar(pluginURL, xCertificate)) {
						System.out.println("jar checked");
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * False on a null URL or any failure. True only when every entry outside META-INF is signed by
	 * xCertificate.
	 */
	public static boolean verifyJar(URL providerURL,
			X509Certificate xCertificate) {
		// Verify if a provider is signed with the certificate
		// loaded from our keystore
		if (providerURL == null) {
			// A null URL is rejected before a JarVerifier is created.
			return false;
		}
		JarVerifier jv = new JarVerifier(providerURL);
		try {
			// Any exception from verify means failure; returning normally means success.
			jv.verify(xCertificate);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			try {
				// Closes the JarFile opened by verify even when verification throws; errors while
				// closing are printed and ignored.
				jv.finalize();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		// Reached only when verify returned without an exception.
		return true;
	}

	private static X509Certificate obtainCertificateToCompare()
			throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, IOException {
		// The path is relative to the working directory, so the app must be started from the
		// folder that holds key/keystore.jks.
		FileInputStream is = new FileInputStream("key/keystore.jks");

		// The type is the JVM's default, so the file must be stored in that format.
		KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
		keystore.load(is, "KEYSTORE_PASSWORD".toCharArray());
		// Returns null when no entry has this alias, and then no certificate ever matches.
		Certificate cert = keystore.getCertificate("com.bratanix");
		return (X509Certificate) cert;
	}

}
