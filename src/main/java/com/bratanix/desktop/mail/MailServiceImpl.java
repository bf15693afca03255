package com.bratanix.desktop.mail;

import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.sdk.mail.MailService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.session.Session;
import com.bratanix.desktop.utils.LocationLanguage;

import java.io.File;
import java.util.List;

import javax.annotation.Resource;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;

@Service("mailService")
public class MailServiceImpl implements MailService {

	/** Logger. */
	private static Log log = LogFactory.getLog(MailService.class);
	/**
	 * Instancia global del sender.
	 */
	private JavaMailSenderImpl mailSender;
	/**
	 * Filled from the SMTP user name in init.
	 */
	private String from = null;

	/** Boolean flag that indicates if the mail sender is active. */
	public boolean active = false;

	/**
	 * Null rather than an empty array, so the attachment loop is skipped.
	 */
	private static final File[] NO_ATTACHMENTS = null;

	@Resource(name = "messageSource")
	private MessageSource messageSource;

	@Autowired
	private Session session;

	/**
	 * Inicializa el mail sender con los datos obtenidos del message source.
	 */
	@Override
	public void init() {
		// Host, port, user and password all come from the message source for the current location.
		// A missing key or a non-numeric port throws before the service is marked active.
		mailSender = new JavaMailSenderImpl();

		mailSender.setHost(messageSource.getMessage("cfdi.sr.tool.mp", null, LocationLanguage.getLocation()));
		mailSender.setPort(Integer.parseInt(messageSource.getMessage("cfdi.jk.tool.pt", null, LocationLanguage.getLocation())));
		mailSender.setUsername(messageSource.getMessage("cfdi.ft.gh.ml", null, LocationLanguage.getLocation()));
		mailSender.setPassword(SAFEUtils.decodeText( messageSource.getMessage("cfdi.ko.ml.r", null, LocationLanguage.getLocation() ) ) );

		mailSender.setDefaultEncoding("UTF-8");
		setActive(true);
		// The sender address is the same as the login user name.
		setFrom(mailSender.getUsername());
	}

	/**
	 * Env¿a un correo al destinatario especificado con el asunto y contenido.
	 * @param to Correo al que se env¿ar¿ el mensaje.
	 * @param subject Tema del contenido.
	 * @param text Contenido del mensaje.
	 */
	@Override
	public String sendEmail(String to, String subject, String text, boolean isHTML) throws MessagingException {
		return this.sendEmail(to, subject, text, NO_ATTACHMENTS, isHTML);
	}

	/**
	 * Envia un correo al destinatario especificado a parti del mail sender activo.
	 */
	public String sendEmail(String to, String subject, String text, File attachments, boolean isHTML) throws MessagingException {
		// A null file becomes an array holding null, and getName then throws in the loop.
		return this.sendEmail(to, subject, text, new File[]{attachments}, isHTML);
	}

	/**
	 * Envia un correo al destinatario especificado a partir del mailsender activo.
	 */
	public String sendEmail(String to, String subject, String text, File[] attachments, boolean isHTML) throws MessagingException {

		// The message is created before the active check, so a null mailSender throws even when
		// inactive.
		MimeMessage message = mailSender.createMimeMessage();

		if (active) {
			// The multipart flag is needed so that attachments can be added.
			MimeMessageHelper helper = new MimeMessageHelper(message, true);

			helper.setTo(to);
			helper.setSubject(subject);
			helper.setFrom(getFrom());
			helper.setText(text, isHTML);

			if (attachments != null) {
				for (int i = 0; i < attachments.length; i++) {
					FileSystemResource file = new FileSystemResource(attachments[i]);
					helper.addAttachment(attachments[i].getName(), file);
					if (log.isDebugEnabled()) {
						log.debug("File " + file + "attached");
					}
				}
			}
			mailSender.send(message);
		}
		// Failures surface as exceptions, never as the returned string.
		return "";
	}

	/**
	 * Get method for the mailsender instance.
	 * @return the mailsender.
	 */
	public JavaMailSenderImpl getMailSender() {
		return mailSender;
	}

	/**
	 * Set method for the mailsender instance.
	 * @param mailSender The mailsender to set
	 */
	public void setMailSender(JavaMailSenderImpl mailSender) {
		this.mailSender = mailSender;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Does nothing: this sender is configured only through init.
	 */
	public void setMailSender(ConfiguracionCorreo configuracionCorreo) {
	}

	public String sendEmailMessage(String to, String subject, String text,
			File[] attachments, boolean isHTML) throws MessagingException {
		sendEmail(to, subject, text, attachments, isHTML);
		return "";
	}

	/**
	 * Does nothing; list recipients are not sent by this implementation.
	 */
	public void sendEmail(List<String> to, String subject, String text,
			File[] attachments, boolean isHTML) throws MessagingException {
	}

	public void sendEmail(List<String> to, String subject, String text,
			File[] attachments, boolean isHTML, String cc) throws MessagingException {
	}	
}
