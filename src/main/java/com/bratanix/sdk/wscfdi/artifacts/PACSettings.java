package com.bratanix.sdk.wscfdi.artifacts;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;

/**
 * Direccion del PAC (servicio de timbrado) a la que se conectan los clientes de los servicios web.
 * <p>
 * La direccion base se toma de la propiedad del sistema <code>pac.url</code>; si no esta, de la
 * llave <code>pac.url</code> del archivo <code>properties/pac.properties</code> de la carpeta de
 * trabajo; si tampoco esta, se usa {@link #DEFAULT_URL}. Cada servicio se liga a
 * <code>&lt;pac.url&gt;&lt;paquete&gt;/&lt;Servicio&gt;</code> (por ejemplo
 * <code>http://127.0.0.1:8089/fdi/WSFD</code>) y lee su WSDL de esa direccion con
 * <code>?wsdl</code>.
 */
public final class PACSettings {

	public static final String PROPERTY = "pac.url";

	/**
	 * A relative path, so it is looked up in the working directory.
	 */
	public static final String PROPERTIES_FILE = "properties" + File.separator + "pac.properties";

	public static final String DEFAULT_URL = "http://127.0.0.1:8089/";

	private PACSettings() {
	}

	/**
	 * Direccion base del PAC, siempre terminada en "/".
	 */
	public static String getBaseUrl() {
		String url = System.getProperty(PROPERTY);
		// A blank property counts as unset and falls through to the file.
		if (url == null || url.trim().isEmpty()) {
			url = readPropertiesFile();
		}
		if (url == null || url.trim().isEmpty()) {
			url = DEFAULT_URL;
		}
		url = url.trim();
		return url.endsWith("/") ? url : url + "/";
	}

	/**
	 * Direccion del servicio: base + servicePath (por ejemplo "fdi/WSFD").
	 */
	public static String getServiceAddress(String servicePath) {
		return getBaseUrl() + servicePath;
	}

	public static URL getWsdlLocation(String servicePath) {
		try {
			return new URL(getServiceAddress(servicePath) + "?wsdl");
		} catch (MalformedURLException e) {
			// The message resolves the base address again, reading the property and the file a
			// second time.
			throw new WebServiceException("Direccion del PAC no valida: " + getBaseUrl(), e);
		}
	}

	/**
	 * Liga el puerto a la direccion del servicio y lo devuelve.
	 */
	public static <T> T bind(T port, String servicePath) {
		((BindingProvider) port).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY,
				getServiceAddress(servicePath));
		return port;
	}

	/**
	 * A missing or unreadable file gives null, so the caller goes on to the default without an
	 * error.
	 */
	private static String readPropertiesFile() {
		File file = new File(PROPERTIES_FILE);
		if (!file.isFile()) {
			return null;
		}
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			properties.load(in);
		} catch (IOException e) {
			return null;
		}
		return properties.getProperty(PROPERTY);
	}

}
