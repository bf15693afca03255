/*
 * Stand-in for com.chilkatsoft.CkEmail of the commercial Chilkat native library (not served by any
 * registry): collects subject, plain or HTML body, sender, To/CC recipients and file attachments,
 * and builds the javax.mail MimeMessage that CkMailMan sends.
 */
package com.chilkatsoft;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class CkEmail {

	private String asunto = "";
	private String cuerpo = "";
	private boolean html;
	private String remitente;
	private final List<Address> para = new ArrayList<Address>();
	private final List<Address> copia = new ArrayList<Address>();
	private final List<File> adjuntos = new ArrayList<File>();

	public void put_Subject(String valor) {
		asunto = valor;
	}

	public void put_Body(String valor) {
		cuerpo = valor;
		html = false;
	}

	public void SetHtmlBody(String valor) {
		cuerpo = valor;
		html = true;
	}

	public void put_From(String valor) {
		remitente = valor;
	}

	public boolean AddTo(String nombre, String direccion) {
		try {
			para.add(new InternetAddress(direccion, nombre, "UTF-8"));
			return true;
		} catch (UnsupportedEncodingException e) {
			return false;
		}
	}

	/** Comma-separated addresses. */
	public boolean AddMultipleCC(String direcciones) {
		try {
			copia.addAll(Arrays.asList(InternetAddress.parse(direcciones)));
			return true;
		} catch (AddressException e) {
			return false;
		}
	}

	/** Attaches the file; false when it does not exist. The content type is not reported back. */
	public boolean AddFileAttachment(String ruta, CkString tipoContenido) {
		File archivo = new File(ruta);
		if (!archivo.isFile()) {
			return false;
		}
		adjuntos.add(archivo);
		return true;
	}

	MimeMessage mensaje(Session sesion) throws MessagingException, IOException {
		MimeMessage mensaje = new MimeMessage(sesion);
		if (remitente != null) {
			mensaje.setFrom(new InternetAddress(remitente));
		}
		mensaje.setRecipients(Message.RecipientType.TO, para.toArray(new Address[0]));
		if (!copia.isEmpty()) {
			mensaje.setRecipients(Message.RecipientType.CC, copia.toArray(new Address[0]));
		}
		mensaje.setSubject(asunto, "UTF-8");
		MimeMultipart partes = new MimeMultipart();
		MimeBodyPart texto = new MimeBodyPart();
		texto.setText(cuerpo == null ? "" : cuerpo, "UTF-8", html ? "html" : "plain");
		partes.addBodyPart(texto);
		for (File archivo : adjuntos) {
			MimeBodyPart parte = new MimeBodyPart();
			parte.attachFile(archivo);
			partes.addBodyPart(parte);
		}
		mensaje.setContent(partes);
		return mensaje;
	}
}
