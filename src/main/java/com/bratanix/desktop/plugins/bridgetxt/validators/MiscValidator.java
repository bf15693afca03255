/*
 * Checks single text fields of an incoming record. The date, timestamp and RFC checks are plain
 * regex matches: they return the value itself or null and log the result. impuestoValidator and
 * rightDecimalNumbers return a boolean. Only impuestoValidator uses the application component, and
 * only for transferred IVA.
 */
package com.bratanix.desktop.plugins.bridgetxt.validators;

import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.services.ImpuestoService;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class MiscValidator {
	
	private Logger log = LogManager.getLogger(this.getClass().getName());

	private IApplicationComponent appComponent;
	
	
	public MiscValidator(IApplicationComponent appComponent) {
		this.appComponent = appComponent;
	}
	
	
	/**
	 * Accepts only yyyy-MM-dd with month 01–12 and day 01–31 whatever the month, so "2021-02-31"
	 * is returned while "2021-2-3" gives null. A null argument throws NullPointerException from
	 * matches.
	 */
	public String dateValidator(String sendedDate){
		
		log.info("validating date: " + sendedDate);
		if(sendedDate.matches("^([0-9]{1}[0-9]{1}[0-9]{1}[0-9]{1}-(0[1-9]|1[012]){1}-(0[1-9]|[12][0-9]|3[01]){1})$")){
			log.info("date is correct");
			return sendedDate;
		} else {
			log.info("wrong date");
			return null;
		}
	}
	
	public String calendarStampValidator(String sendedCalendarStamp) {
		
		log.info("validation calendar stamp: " + sendedCalendarStamp);
		// Uses the same date shape followed by T and a 24-hour HH:mm:ss time:
		// "2021-05-09T23:59:59" passes, while a trailing zone or fraction fails.
		if(sendedCalendarStamp.matches("^([0-9]{1}[0-9]{1}[0-9]{1}[0-9]{1}-(0[1-9]|1[012]){1}-(0[1-9]|[12][0-9]|3[01]){1}T(0[0-9]|1[0-9]|2[0-3]){1}:([0-5][0-9]){1}:([0-5][0-9]){1})$")) {
			log.info("calendar stamp is correct");
			return sendedCalendarStamp;
		} else {
			log.info("wrong calendar stamp");
			return null;
		}
	}
	
	public String rfcValidator(String rfc) {
		
		log.info("validating rfc: " + rfc);
		 // Needs four letters, or three letters where '-' and '&' also count. Then come two
		 // digits, a month 01–12, a day 01–31 and three alphanumerics, e.g. "ABCD850101XY1".
		 if(rfc.matches("^(([A-Za-zÑ]{4})|([A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}[A-Za-zÑ\\-&]{1}))[0-9]{1}[0-9]{1}(0[1-9]|1[012]){1}(0[1-9]|[12][0-9]|3[01]){1}([A-Za-z0-9]{3})$")) {
			log.info("rfc correct");
			return rfc;
		} else {
			log.info("wrong rfc");
			return null;
		}
	}
	
	/**
	 * Transferred IEPS and withheld ISR or IVA pass on the sigla alone. Transferred IVA needs a
	 * numeric tasa, and the tax service must hold a row with that type, sigla and rate; an
	 * unparsable tasa returns false before any lookup.
	 */
	public boolean impuestoValidator(String tipoImpuesto, String siglaImpuesto, String tasa) {
		if( "Traslado".equals( tipoImpuesto ) ) {
			if("IEPS".equals( siglaImpuesto ) )
				return true;
			else if( "IVA".equals( siglaImpuesto ) ) {
				Double tasaDouble = null;
				try {
					tasaDouble = Double.parseDouble( tasa );
				} catch ( NumberFormatException nfe ) {
					log.info("Error al convertir la tasa a un objeto Double: " + tasa);
					return false;
				}
				ImpuestoService service = this.appComponent.getPersistenceProxy().getImpuestoService();
				Impuesto imp = service.getByTipoSiglasTasa(tipoImpuesto, siglaImpuesto, tasaDouble);
				if( imp == null ) {
					log.info("No se encontro el impuesto federal en la base de datos");
					return false;
				}else {
					return true;						
				}
			}
			else{
				log.info("impuesto federal trasladado no registrado: " + siglaImpuesto);
				return false;						
			}
				
		} else if( "Retención".equals( tipoImpuesto ) ) {
			if("ISR".equals( siglaImpuesto ) )
				return true;
			else if( "IVA".equals( siglaImpuesto ) )
				return true;
			else{
				return false;						
			}
				
		}else{
			log.info("wrong tipoImpuesto: " + tipoImpuesto);
			return false;
		}
	}
	public boolean rightDecimalNumbers(String number, int maximumDecimals){
	    boolean ok = false;
	    if(number != null && number.length() > 0){
	        // Counts the characters after the last dot; with no dot the start index is the length,
	        // giving zero. For "6.2185" the index is 2 and 6 − 2 = 4 decimals, within a limit of
	        // 6. Null or empty input gives false.
	        int indexDecimal = number.lastIndexOf('.') >=0 ? number.lastIndexOf('.') + 1 : number.length();
	        int containedDecimals = number.length() - indexDecimal;
	        System.out.println(containedDecimals);
	        log.info("number of decimals in string: " + number + " = " + containedDecimals);
	        ok = containedDecimals <= maximumDecimals;
	    }
	    return ok;
	}
	
	 public static void main(String... args){

	    MiscValidator validator = new MiscValidator(null);
	    System.out.println(validator.rightDecimalNumbers("6.2185", 6));

	}
}
