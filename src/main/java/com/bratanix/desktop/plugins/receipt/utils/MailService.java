/*
 * Sends an HTML email with optional XML and PDF attachments over SMTP. The constructor turns host,
 * port and credentials into JavaMail properties. send then picks a path by exact host name: three
 * known hosts go through Chilkat's CkMailMan with their own fixed ports and TLS settings, and any
 * other host goes through a JavaMail session built from those properties. Only the JavaMail path
 * throws MessagingException; the Chilkat paths report their outcome through the log, and send
 * discards their boolean result.
 */
package com.bratanix.desktop.plugins.receipt.utils;

import com.bratanix.desktop.plugins.receipt.xmlprocess.XMLFacturaV3;
import com.chilkatsoft.CkEmail;
import com.chilkatsoft.CkMailMan;
import com.chilkatsoft.CkString;

import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class MailService {

	protected static Logger log = LogManager.getLogger(XMLFacturaV3.class.getName());

	/**
	 * Filled once in the constructor and read only by sendMail; the Chilkat paths ignore both
	 * these properties and the port field.
	 */
	Properties props = new Properties();
	private String smtp;
	private String port;
	private String user;
	private String pass;
	private static final String SSL_FACTORY = "javax.net.ssl.SSLSocketFactory";
	private static final String SSL_PORT = "465";
	private static final String HOTMAIL_PORT = "587";
	private static final String FILE_XML_MAIL = "factura.xml";
	private static final String FILE_PDF_MAIL = "factura.pdf";

	/**
	 * The settings are stored in instance fields, so each instance keeps its own account.
	 */
	public MailService(String smtp, String port, String user, String pass) {
		this.smtp = smtp;
		this.port = port;
		this.user = user;
		this.pass = pass;
		// smtp and port must be non-null, since Properties, being a Hashtable, rejects null values
		// and port.equals is called below.
		props.put("mail.smtp.host", this.smtp);
		// With auth on, the transport logs in with the user and pass given to connect in sendMail.
		props.put("mail.smtp.auth", "true");
		props.put("mail.debug", "false");
		props.put("mail.smtp.port", this.port);
		// Port 465 opens an SSL socket straight away with no plain fallback, and 587 upgrades a
		// plain link with STARTTLS; any other port must upgrade with STARTTLS before the
		// credentials go out, or the send fails.
		if (port.equals(SSL_PORT)) {
			props.put("mail.smtp.socketFactory.port", this.port);
			props.put("mail.smtp.socketFactory.class", SSL_FACTORY);
			props.put("mail.smtp.socketFactory.fallback", "false");
		} else if (port.equals(HOTMAIL_PORT)) {
			props.put("mail.smtp.starttls.enable", "true");
		} else {
			props.put("mail.smtp.starttls.enable", "true");
			props.put("mail.smtp.starttls.required", "true");
		}
	}

	public void send(String origen, String destino, String asunto, String mensaje, String adjuntoXml, String adjuntoPdf) throws MessagingException {
		// The host match is exact and case-sensitive; for example, "SMTP.GMAIL.COM" falls through
		// to sendMail. The Chilkat helpers take their arguments in a different order (subject,
		// body, from, to, pdf, xml), so keep the mapping aligned when editing.
		if (smtp.equals("smtp.gmail.com")) {
			sendGmail(asunto, mensaje, origen, destino, adjuntoPdf, adjuntoXml);
		} else if(smtp.equals("smtp.mail.yahoo.com")) {
			sendYahoo(asunto, mensaje, origen, destino, adjuntoPdf, adjuntoXml);
		} else if(smtp.equals("smtp.live.com")) {
			sendHotmail(asunto, mensaje, origen, destino, adjuntoPdf, adjuntoXml);
		} else {
			sendMail(origen, destino, asunto, mensaje, adjuntoXml, adjuntoPdf);
		}
	}
	
	private void sendMail(String origen, String destino, String asunto, String mensaje, String adjuntoXml, String adjuntoPdf) throws MessagingException {
		BodyPart xmlAdjunto = new MimeBodyPart();
		BodyPart pdfAdjunto = new MimeBodyPart();

		// getInstance builds a new session from this instance's Properties.
		Session session = Session.getInstance(props);
		session.setDebug(false);

		MimeMultipart contenidoCorreo = new MimeMultipart();

		BodyPart textoHtml = new MimeBodyPart();

		textoHtml.setContent(mensaje, "text/html");

		contenidoCorreo.addBodyPart(textoHtml);

		// adjuntoXml must be non-null, because isEmpty is called on it; an empty string skips the
		// XML part. The PDF path accepts both null and empty.
		if (!adjuntoXml.isEmpty()) {
			xmlAdjunto.setDataHandler(new DataHandler(new FileDataSource(adjuntoXml)));
			// The attachment always arrives as factura.xml, whatever the file is called on disk;
			// for example, /tmp/a1.xml is renamed.
			xmlAdjunto.setFileName(FILE_XML_MAIL);
			contenidoCorreo.addBodyPart(xmlAdjunto);
		}
		if (adjuntoPdf != null && !adjuntoPdf.isEmpty()) {
			pdfAdjunto.setDataHandler(new DataHandler(new FileDataSource(adjuntoPdf)));
			pdfAdjunto.setFileName(FILE_PDF_MAIL);
			contenidoCorreo.addBodyPart(pdfAdjunto);
		}

		MimeMessage messages = new MimeMessage(session);

		messages.setFrom(new InternetAddress(origen));
		messages.addRecipient(Message.RecipientType.TO, new InternetAddress(destino));
		messages.setSubject(asunto);
		messages.setContent(contenidoCorreo);

		Transport transport = session.getTransport("smtp");
		// connect uses the account from the constructor, not the origen address; origen only sets
		// the From header.
		transport.connect(user, pass);
		// getAllRecipients holds just the single TO address added above.
		transport.sendMessage(messages, messages.getAllRecipients());

	}

	private boolean sendGmail(String subject, String body, String from, String to, String pdf, String xml) {
		// Send an email from a Gmail account via Gmail's SMTP server.
		CkMailMan mailMan = new CkMailMan();

		// A failed unlock is only logged; the method still goes on to build and send the email.
		boolean success = mailMan.UnlockComponent("CHILKAT_UNLOCK_CODE");
		if (success != true) {
			log.error("Clave no valida");
		}

		mailMan.put_SmtpHost("smtp.gmail.com");

		// Fixed port 587 with SmtpSsl on; the constructor's port is not used on this path.
		mailMan.put_SmtpPort(587);
		mailMan.put_SmtpSsl(true);

		mailMan.put_SmtpUsername(user);
		mailMan.put_SmtpPassword(pass);

		CkEmail email = new CkEmail();
		email.put_Subject(subject);
		email.SetHtmlBody(body);
		email.put_From(from);
		// Every recipient gets the same display name, Nombre.
		email.AddTo("Nombre", to);
		CkString contentType = new CkString();
		// Both attachments reuse one CkString, and the results in b are never checked, so a failed
		// attachment does not stop the send.
		boolean b = email.AddFileAttachment(pdf, contentType);
		b = email.AddFileAttachment(xml, contentType);

		success = mailMan.SendEmail(email);
		if (success == true) {
			log.info("Correo enviado con exito");
		} else {
			log.error("Error al enviar el correo = " + mailMan.lastErrorText());
		}
		return success;
	}

	private boolean sendYahoo(String subject, String body, String from, String to, String pdf, String xml) {

		CkMailMan mailMan = new CkMailMan();

		boolean success = mailMan.UnlockComponent("CHILKAT_UNLOCK_CODE");
		if (success != true) {
			log.error("Clave no valida");
		}

		mailMan.put_SmtpHost("smtp.mail.yahoo.com");
		mailMan.put_SmtpUsername(user);
		mailMan.put_SmtpPassword(pass);

		mailMan.put_SmtpSsl(true);
		// Implicit SSL on the fixed port 465.
		mailMan.put_SmtpPort(465);

		CkEmail email = new CkEmail();
		email.put_Subject(subject);
		email.SetHtmlBody(body);
		email.put_From(from);
		email.AddTo("Nombre", to);
		CkString contentType = new CkString();
		boolean b = email.AddFileAttachment(pdf, contentType);
		b = email.AddFileAttachment(xml, contentType);

		success = mailMan.SendEmail(email);
		if (success == true) {
			log.info("Correo enviado con exito");
		} else {
			log.error("Error al enviar el correo = " + mailMan.lastErrorText());
		}

		// success is reassigned here, so the method returns the close result; a successful send
		// followed by a failed close returns false.
		success = mailMan.CloseSmtpConnection();
		if (success == true) {
			log.info("Conexion cerrada correctamente");
		} else {
			log.error("No se cerro la conexion correctamente = " + mailMan.lastErrorText());
		}
		return success;
	}

	private boolean sendHotmail(String subject, String body, String from, String to, String pdf, String xml) {
		CkMailMan mailMan = new CkMailMan();

		boolean success = mailMan.UnlockComponent("CHILKAT_UNLOCK_CODE");
		if (success != true) {
			log.error("Clave no valida");
		}

		mailMan.put_SmtpHost("smtp.live.com");

		// Plain connection upgraded with STARTTLS.
		mailMan.put_SmtpPort(587);
		mailMan.put_SmtpSsl(false);
		mailMan.put_StartTLS(true);

		mailMan.put_SmtpUsername(user);
		mailMan.put_SmtpPassword(pass);

		CkEmail email = new CkEmail();
		email.SetHtmlBody(body);
		email.put_Subject(subject);
		email.put_From(from);
		email.AddTo("Nombre", to);
		CkString contentType = new CkString();
		boolean b = email.AddFileAttachment(pdf, contentType);
		b = email.AddFileAttachment(xml, contentType);

		// No CloseSmtpConnection call follows on this path, unlike sendYahoo.
		success = mailMan.SendEmail(email);
		if (success == true) {
			log.info("Correo enviado con exito");
		} else {
			log.error("Error al enviar el correo = " + mailMan.lastErrorText());
		}
		return success;
	}
}
