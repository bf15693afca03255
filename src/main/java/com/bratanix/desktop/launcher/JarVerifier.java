package com.bratanix.desktop.launcher;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

/**
 * Checks that every entry of a jar is signed by a given certificate.
 */
public class JarVerifier {

	private URL jarURL;
	/**
	 * Opened by the first verify call and reused by later calls; it is closed only in finalize.
	 */
	private JarFile jarFile;

	public JarVerifier(URL jarURL) {
		this.jarURL = jarURL;
	}

	/**
	 * Returns normally only when the jar has a manifest and every entry outside META-INF carries
	 * a certificate chain that starts with targetCert; throws SecurityException otherwise.
	 */
	public void verify(X509Certificate targetCert) throws IOException {
		if (targetCert == null) {
			throw new SecurityException("The certificate to verify against is missing");
		}
		if (jarFile == null) {
			// A jar: URL ending in "!/" addresses the whole archive, so the connection yields the
			// JarFile itself.
			URL url = new URL("jar:" + jarURL.toString() + "!/");
			JarURLConnection connection = (JarURLConnection) url.openConnection();
			// With caching off, the JarFile is not shared with other connections, so closing it
			// here does not affect them.
			connection.setUseCaches(false);
			jarFile = connection.getJarFile();
		}
		Manifest manifest = jarFile.getManifest();
		if (manifest == null) {
			throw new SecurityException("The jar is not signed");
		}
		// Certificates of an entry are known only after the entry has been read to its end.
		List<JarEntry> entries = new ArrayList<JarEntry>();
		byte[] buffer = new byte[8192];
		Enumeration<JarEntry> en = jarFile.entries();
		while (en.hasMoreElements()) {
			JarEntry entry = en.nextElement();
			if (entry.isDirectory()) {
				continue;
			}
			entries.add(entry);
			InputStream is = jarFile.getInputStream(entry);
			// The bytes are discarded; reading to the end is only what makes the certificates
			// available.
			while (is.read(buffer, 0, buffer.length) != -1) {
			}
			is.close();
		}
		for (JarEntry entry : entries) {
			Certificate[] certs = entry.getCertificates();
			if (certs == null || certs.length == 0) {
				// Unsigned entries under META-INF, such as the manifest and signature files, are
				// allowed. Any other unsigned entry fails the whole jar.
				if (!entry.getName().startsWith("META-INF")) {
					throw new SecurityException("The jar has unsigned entries: " + entry.getName());
				}
				continue;
			}
			boolean signedAsExpected = false;
			int startIndex = 0;
			X509Certificate[] chain;
			while ((chain = getAChain(certs, startIndex)) != null) {
				// Only the first certificate of a chain, the signer, is compared. A match in any
				// chain of the entry is enough.
				if (chain[0].equals(targetCert)) {
					signedAsExpected = true;
					break;
				}
				// Example: 5 certificates that form chains of 3 and 2 give startIndex 0, then 3,
				// then 5, where getAChain returns null.
				startIndex += chain.length;
			}
			if (!signedAsExpected) {
				throw new SecurityException("The jar is not signed by the expected signer: " + entry.getName());
			}
		}
	}

	/**
	 * The certificates of an entry are a sequence of chains, each one from the signer to its
	 * root; this returns the chain that begins at startIndex, or null past the end.
	 */
	private static X509Certificate[] getAChain(Certificate[] certs, int startIndex) {
		// startIndex equal to certs.length means every chain has been consumed.
		if (startIndex > certs.length - 1) {
			return null;
		}
		int i;
		for (i = startIndex; i < certs.length - 1; i++) {
			// A chain continues while each certificate's issuer is the subject of the next one.
			if (!((X509Certificate) certs[i + 1]).getSubjectDN().equals(((X509Certificate) certs[i]).getIssuerDN())) {
				break;
			}
		}
		// Example: startIndex 0 with a break at i = 2 gives a chain of 3, certs[0] to certs[2].
		int certChainSize = (i - startIndex) + 1;
		X509Certificate[] ret = new X509Certificate[certChainSize];
		for (int j = 0; j < certChainSize; j++) {
			ret[j] = (X509Certificate) certs[startIndex + j];
		}
		return ret;
	}

	@Override
	protected void finalize() throws Throwable {
		if (jarFile != null) {
			jarFile.close();
		}
	}
}
