package com.bratanix.desktop.utils;

import com.bratanix.desktop.constants.DesktopConstants;
import com.bratanix.desktop.sdk.utils.IXMLIntegrityChecker;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Integrity of a CFD/CFDI: its cadena original, built with the stylesheet of its version, and the
 * check of its seal against the issuer's certificate.
 */
@Component
public class XMLIntegrityChecker implements IXMLIntegrityChecker {

	/**
	 * The logger is named after the runtime class, so a subclass logs under its own name.
	 */
	protected Logger log = LogManager.getLogger(getClass().getName());

	/** Signature algorithms of the seal: SHA-1 from 2011 on, MD5 in the CFD 2.0 of earlier years. */
	private static final String[] SEAL_ALGORITHMS = { "SHA1withRSA", "MD5withRSA" };

	/**
	 * Checks that seal (base64) is the issuer's signature of the cadena original str. serial is
	 * the path of the certificate file, DER or base64 text as the XML carries it.
	 */
	@Override
	public boolean checkSealString(String str, String seal, String serial) {
		// Any failure, whether a missing file, a bad certificate or an unknown algorithm, is
		// logged and gives false. Nothing is thrown to the caller.
		try {
			X509Certificate certificate = readCertificate(new File(serial));
			byte[] sealBytes = Base64.decodeBase64(seal);
			// The algorithms are tried in order, and the first one that verifies returns true.
			for (String algorithm : SEAL_ALGORITHMS) {
				Signature signature = Signature.getInstance(algorithm);
				signature.initVerify(certificate.getPublicKey());
				// The signed bytes are the UTF-8 encoding; another charset changes every non-ASCII
				// character and verification fails.
				signature.update(str.getBytes(StandardCharsets.UTF_8));
				// A malformed seal makes verify throw, so the loop ends in the catch and the next
				// algorithm is not tried.
				if (signature.verify(sealBytes)) {
					return true;
				}
			}
		} catch (Exception e) {
			log.error("The seal could not be checked with the certificate " + serial, e);
		}
		return false;
	}

	@Override
	public String getStringSealForVer32(String toStamp) {
		return cadenaOriginal(toStamp, DesktopConstants.OSTRING_V32);
	}

	@Override
	public String getStringSealForVer22(String toStamp) {
		return cadenaOriginal(toStamp, DesktopConstants.OSTRING_V22);
	}

	@Override
	public String getStringSealForVer2(String toStamp) {
		return cadenaOriginal(toStamp, DesktopConstants.OSTRING_V2);
	}

	@Override
	public String getStringSealForVer3(String toStamp) {
		return cadenaOriginal(toStamp, DesktopConstants.OSTRING_V3);
	}

	/**
	 * Decodes the base64 text (a certificate as the XML carries it) into the file
	 * certPathAndFileName.
	 */
	@Override
	public boolean decodeBase64WithApache(String encryptedText, String certPathAndFileName) {
		// FileOutputStream truncates an existing file, so an earlier certificate at that path is
		// replaced.
		try {
			FileOutputStream out = new FileOutputStream(certPathAndFileName);
			try {
				out.write(Base64.decodeBase64(encryptedText));
			} finally {
				// Closed in finally, so the file handle is released even when the write fails.
				out.close();
			}
			return true;
		} catch (Exception e) {
			log.error("Could not write " + certPathAndFileName, e);
			return false;
		}
	}

	/**
	 * The cadena original of the XML text through the stylesheet (a path relative to the working
	 * folder); "" when the transformation fails.
	 */
	private String cadenaOriginal(String xml, String stylesheet) {
		try {
			// The stylesheet is loaded and compiled again on every call. A relative path resolves
			// against the working folder.
			Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(new File(stylesheet)));
			StringWriter writer = new StringWriter();
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			// Without namespace awareness, the stylesheet's prefixed templates would not match the
			// receipt's nodes.
			parserFactory.setNamespaceAware(true);
			// External entities and DTDs are not loaded, so the output depends only on the XML
			// text given.
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			XMLReader reader = parserFactory.newSAXParser().getXMLReader();
			transformer.transform(new SAXSource(reader, new InputSource(new StringReader(xml))), new StreamResult(writer));
			return writer.toString();
		} catch (Exception e) {
			log.error("Could not build the cadena original with " + stylesheet, e);
			return "";
		}
	}

	private X509Certificate readCertificate(File file) throws Exception {
		byte[] content = Files.readAllBytes(file.toPath());
		CertificateFactory factory = CertificateFactory.getInstance("X.509");
		// The ASCII text is used only for the test below; DER bytes that fail the test pass on
		// unchanged.
		String text = new String(content, StandardCharsets.US_ASCII).trim();
		// A certificate copied from the XML is its base64 text without PEM lines.
		if (!text.isEmpty() && Base64.isBase64(text) && !text.startsWith("-----")) {
			// PEM text, starting with dashes, is left to CertificateFactory, which reads PEM
			// itself.
			content = Base64.decodeBase64(text);
		}
		InputStream in = new ByteArrayInputStream(content);
		try {
			// An X.509 factory yields X509Certificate instances, so the cast holds.
			return (X509Certificate) factory.generateCertificate(in);
		} finally {
			in.close();
		}
	}
}
