/*
 * Decides whether a file was already turned into a receipt. It asks the receipt service for
 * records in the session's business whose external id is the upper-cased file name. The first
 * match's fields are kept as text for getLastMessage.
 */
package com.bratanix.desktop.plugins.bridgetxt.validators;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.NoApplicationComponent;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.NoServiceFound;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.services.ComprobanteService;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ReceiptValidator {
	
	private Logger log = LogManager.getLogger(this.getClass().getName());
	/**
	 * Day and month names come from the JVM's default locale.
	 */
	private static final DateFormat DATE_FORMAT = new SimpleDateFormat("EEEE dd MMMM yyyy HH:mm:ss");
	
	
	private IApplicationComponent appComponent;
	/**
	 * Filled only when a match is found. It is null before that and keeps its old content after a
	 * call that finds nothing.
	 */
	private String[] lastMessage;

	public ReceiptValidator(IApplicationComponent appComponent){
		this.appComponent = appComponent;
	}
	
	
	public boolean fileAlreadyProcessed(File file) throws NoApplicationComponent, NoServiceFound {
		
		if (appComponent == null)
			throw new NoApplicationComponent("FATAL ERROR: No ApplicationComponent");
		
		ComprobanteService service = appComponent.getPersistenceProxy().getComprobanteService();
		if (service == null)
			throw new NoServiceFound("FATAL ERROR: ComprobanteService could not be retrieved");

		Negocio negocio = appComponent.getApplicationProxy().getSession().getNegocio();
		// With no business in the session, the file counts as already processed, so it is skipped.
		if (negocio == null)
			return true;
		List<Object[]> response = service.findComprobanteByIdExterno(negocio, file.getName().toUpperCase());
		if (response.size() == 0)
			return false;

		try {
			log.info("Already processed file, idExterno: " + response.get(0)[0]);
			Object[] firstResponse = response.get(0);
            this.lastMessage = new String[firstResponse.length];
            // Strings are copied and Calendars are formatted; entries of any other type stay null.
            // Any exception here is swallowed and the method still returns true.
            for(int i = 0; i<firstResponse.length; i++) {
            	if(firstResponse[i] instanceof String) {
					this.lastMessage[i] = (String) firstResponse[i];
				}else if(firstResponse[i] instanceof Calendar) {
					Calendar cal = (Calendar) firstResponse[i];
					this.lastMessage[i] = DATE_FORMAT.format(cal.getTime());
				}
			}
		} catch (Exception e) {}
		return true;
		
	}

	public String[] getLastMessage() {
		return this.lastMessage;
	}
}
