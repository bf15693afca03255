/*
 * Stand-in for com.chilkatsoft.CkMailMan of the commercial Chilkat native library (not served by
 * any registry): sends a CkEmail over SMTP with javax.mail (host, port, user and password, SSL on
 * connect and/or STARTTLS as set). Each SendEmail opens and closes its own connection.
 */
package com.chilkatsoft;

import java.util.Properties;

import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

public class CkMailMan {

	private String host;
	private int puerto = 25;
	private String usuario;
	private String password;
	private boolean ssl;
	private boolean startTls;
	private String error = "";

	/** Stands for the library's own activation, which this replacement does not need. */
	public boolean UnlockComponent(String clave) {
		return true;
	}

	public void put_SmtpHost(String valor) {
		host = valor;
	}

	public void put_SmtpPort(int valor) {
		puerto = valor;
	}

	public void put_SmtpUsername(String valor) {
		usuario = valor;
	}

	public void put_SmtpPassword(String valor) {
		password = valor;
	}

	public void put_SmtpSsl(boolean valor) {
		ssl = valor;
	}

	public void put_StartTLS(boolean valor) {
		startTls = valor;
	}

	/** Sends the message; on failure keeps the reason for lastErrorText and answers false. */
	public boolean SendEmail(CkEmail email) {
		try {
			boolean autenticar = usuario != null && !usuario.isEmpty();
			Properties propiedades = new Properties();
			propiedades.put("mail.smtp.host", host);
			propiedades.put("mail.smtp.port", String.valueOf(puerto));
			propiedades.put("mail.smtp.auth", String.valueOf(autenticar));
			propiedades.put("mail.smtp.ssl.enable", String.valueOf(ssl));
			propiedades.put("mail.smtp.starttls.enable", String.valueOf(startTls));
			propiedades.put("mail.smtp.connectiontimeout", "30000");
			propiedades.put("mail.smtp.timeout", "30000");
			Session sesion = Session.getInstance(propiedades);
			MimeMessage mensaje = email.mensaje(sesion);
			Transport transporte = sesion.getTransport("smtp");
			try {
				if (autenticar) {
					transporte.connect(usuario, password);
				} else {
					transporte.connect();
				}
				transporte.sendMessage(mensaje, mensaje.getAllRecipients());
			} finally {
				transporte.close();
			}
			error = "";
			return true;
		} catch (Exception e) {
			error = e.toString();
			return false;
		}
	}

	/** Nothing stays open between messages, so there is nothing left to close. */
	public boolean CloseSmtpConnection() {
		return true;
	}

	public String lastErrorText() {
		return error;
	}
}
