/*
 * Declares mail sending through one sender configuration, set with setMailSender. Several
 * sendEmail overloads cover one or many recipients and zero, one or many attachments.
 */
package com.bratanix.desktop.sdk.mail;

import com.bratanix.desktop.domain.ConfiguracionCorreo;

import java.io.File;
import java.util.List;

import javax.mail.MessagingException;

public interface MailService {

	public void init();
	
	/**
	 * Single-recipient overloads return a String and the list-recipient overloads return nothing;
	 * every variant takes a display flag.
	 */
	public String sendEmail(final String recipient, final String subject, final String body, final boolean display) throws MessagingException;
	public String sendEmail(final String recipient, final String subject, final String body, final File file, final boolean display) throws MessagingException;
	public String sendEmail(final String recipient, final String subject, final String body, final File[] attached, final boolean display) throws MessagingException;
	public void sendEmail(final List<String> recipients, final String subject, final String body, final File[] attached, final boolean display) throws MessagingException;

	public void setMailSender(final ConfiguracionCorreo mailSender);
	
	public String sendEmailMessage (final String to, final String subject, final String body, final File[] attachments, boolean display) throws MessagingException;

    /**
     * The only overload that accepts a replyTo address.
     */
    public void sendEmail(final List<String> recipients, final String subject, final String body, final File[] attached, final boolean display, String replyTo) throws MessagingException;
}
