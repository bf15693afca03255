package com.bratanix.desktop.mail;

import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.UsoDll;
import com.bratanix.desktop.sdk.mail.MailService;
import com.bratanix.desktop.sdk.services.UsoDllService;
import com.chilkatsoft.CkEmail;
import com.chilkatsoft.CkMailMan;
import com.chilkatsoft.CkString;

import java.io.File;
import java.util.List;

import javax.mail.MessagingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.FileSystemResource;
import org.springframework.stereotype.Service;

@Service("mailCustomService")
/**
 * Clase que implementa el env¿o SMTP por Chilkat.
 */

public class MailServiceCustomImpl implements MailService {

    @Autowired
    private UsoDllService usoDllService;
    /**
     * The logger is keyed by the MailService interface, so its output is shared with
     * MailServiceImpl under one category.
     */
    private static Log log = LogFactory.getLog(MailService.class);
    /**
	 * Instancia global del sender.
	 */
    public CkMailMan mailMan = null;
    /**
     * Stays null until setMailSender runs; every message sent before that carries a null sender.
     */
    private String from = null;

    /** Boolean flag that indicates if the mail sender is active. */
    public boolean active = false;

    /**
     * Null rather than an empty array, so the send path skips the attachment loop entirely.
     */
    private static final File[] NO_ATTACHMENTS = null;

    /**
	 * Env¿a un correo al destinatario especificado con el asunto y contenido.
	 * 
	 * @param to
	 *            Correo al que se env¿ar¿ el mensaje.
	 * @param subject
	 *            Tema del contenido.
	 * @param text
	 *            Contenido del mensaje.
	 */
    @Override
    public String sendEmail(String to, String subject, String text, boolean isHTML) throws MessagingException {
        return this.sendEmail(to, subject, text, NO_ATTACHMENTS, isHTML);
    }

    /**
	 * Envia un correo al destinatario especificado a parti del mail sender
	 * activo.
	 */
    public String sendEmail(String to, String subject, String text, File attachments, boolean isHTML)
            throws MessagingException {
        // A null file still becomes a one-element array holding null, so the attachment loop does
        // run for it.
        return this.sendEmail(to, subject, text, new File[] { attachments }, isHTML);
    }

    /**
	 * Envia un correo al destinatario especificado a partir del mailsender
	 * activo.
	 */
    public String sendEmail(String to, String subject, String text, File[] attachments, boolean isHTML)
            throws MessagingException {
        // Result is the empty string on success, otherwise the SMTP error text; inactive throws.
        return sendEmailMessage(to, subject, text, attachments, isHTML);
    }

    /**
     * A non-empty status string of the underlying send is thrown as a MessagingException, so
     * callers of this overload see failures.
     */
    public void sendEmail(List<String> to, String subject, String text, File[] attachments, boolean isHTML)
            throws MessagingException {
        String error = sendEmailMessage(to, subject, text, attachments, isHTML);
        if (!error.isEmpty()) {
            throw new MessagingException(error);
        }
    }

    public void sendEmail(List<String> to, String subject, String text, File[] attachments, boolean isHTML, String cc)
            throws MessagingException {
        String error = sendEmailMessage(to, subject, text, attachments, isHTML, cc);
        if (!error.isEmpty()) {
            throw new MessagingException(error);
        }
    }

    public String sendEmailMessage(List<String> to, String subject, String text, File[] attachments, boolean isHTML)
            throws MessagingException {
        return sendEmailMessage(to, subject, text, attachments, isHTML, null);
    }

    /**
     * Sends one message to every address in the list and returns "" on success, otherwise an
     * error text. When inactive it throws MessagingException. A null list throws once active; an
     * empty list sends with no recipient.
     */
    public String sendEmailMessage(List<String> to, String subject, String text, File[] attachments, boolean isHTML,
            String cc) throws MessagingException {

        // When setMailSender has not succeeded, nothing is sent and a MessagingException says so.
        if (active) {
            CkEmail email = new CkEmail();//Crear email
            boolean success;
            //         subject
            email.put_Subject(subject);
            //         body
            if (!isHTML) {
                email.put_Body(text);//Cuerpo de texto
            } else {

                email.SetHtmlBody(text);//Cuerpo del htm
            }
            // The cc string is passed whole, so several addresses can go in one string; null or
            // empty adds no CC.
            if (cc != null && !cc.isEmpty()) {
                email.AddMultipleCC(cc);
            }
            //             from
            email.put_From(getFrom());
            //            to
            for (String too : to) {
                // Every recipient gets the same fixed display name.
                email.AddTo("Nombre", too);
            }
            // A failed attachment is not checked: the message is still sent without that file.
            if (attachments != null) {
                for (int i = 0; i < attachments.length; i++) {
                    FileSystemResource file = new FileSystemResource(attachments[i]);
                    CkString contentType = new CkString();
                    success = email.AddFileAttachment(file.getPath(), contentType);//Agregar cada archivo adjunto.
                    if (log.isDebugEnabled()) {
                        log.debug("File " + file + "attached");
                    }
                }
            }
            // The result is reassigned here, so only send and close failures reach the caller.
            success = mailMan.SendEmail(email);
            if (!success) {
                // The error text is read twice; both reads come after the same failed call.
                log.info(mailMan.lastErrorText());
                return mailMan.lastErrorText();
            }

            // Closing after each message means the next send opens a new SMTP connection.
            success = mailMan.CloseSmtpConnection();
            if (!success) {
                String error = "Connection to SMTP server not closed cleanly.";
                log.info(error);
                return error;
            }
        } else {
            throw new MessagingException("Mail sender not set.");
        }
        return "";
    }

    /**
     * Single-recipient form of the list overload, with no CC; same return rules.
     */
    public String sendEmailMessage(String to, String subject, String text, File[] attachments, boolean isHTML)
            throws MessagingException {
        boolean success;
        if (active) {
            CkEmail email = new CkEmail();
            //         subject
            email.put_Subject(subject);
            //         body
            if (!isHTML) {
                email.put_Body(text);
            } else {

                email.SetHtmlBody(text);
            }
            //             from
            email.put_From(getFrom());
            //             to
            email.AddTo("Nombre", to);

            //            attachments
            if (attachments != null) {
                for (int i = 0; i < attachments.length; i++) {
                    FileSystemResource file = new FileSystemResource(attachments[i]);
                    CkString contentType = new CkString();
                    success = email.AddFileAttachment(file.getPath(), contentType);
                    if (log.isDebugEnabled()) {
                        log.debug("File " + file + "attached");
                    }
                }
            }
            success = mailMan.SendEmail(email);
            if (!success) {
                log.info(mailMan.lastErrorText());
                return mailMan.lastErrorText();
            }

            success = mailMan.CloseSmtpConnection();
            if (!success) {
                String error = "Connection to SMTP server not closed cleanly.";
                log.info(error);
                return error;
            }
        } else {
            throw new MessagingException("Mail sender not set.");
        }
        return "";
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

    @Override
    public void init() {
    }

    /**
     * Builds a new mail sender on each call. The active flag is cleared only on an exception, so a
     * rejected unlock key is just logged and sending stays enabled.
     */
    public void setMailSender(ConfiguracionCorreo configuracionCorreo) {
        mailMan = new CkMailMan();
        try {
            UsoDll usoDll = usoDllService.getMail();

            // Debe recibir de configuration la configuración del server de correo
            boolean success = mailMan.UnlockComponent(usoDll.getClave());

            if (!success) {
                log.error("Clave no valida");
            }

            mailMan.put_SmtpHost(configuracionCorreo.getServidorDeCorreo());
            mailMan.put_SmtpPort(configuracionCorreo.getPuerto());
            mailMan.put_SmtpUsername(configuracionCorreo.getUsuario());
            mailMan.put_SmtpPassword(configuracionCorreo.getPassword());
            setFrom(configuracionCorreo.getCuentaDeCorreoSalida());
            // SSL and STARTTLS are set together; with the flag off, neither is set.
            if (configuracionCorreo.getSslActive()) {//Verificar si se ocupa ssl activo
                mailMan.put_SmtpSsl(true);
                mailMan.put_StartTLS(true);
            }
            // Set last, so a failure in any earlier step leaves the service inactive.
            setActive(true);
        } catch (Exception e) {
            setActive(false);
            log.error(e.getMessage(), e);
        }
    }
}
