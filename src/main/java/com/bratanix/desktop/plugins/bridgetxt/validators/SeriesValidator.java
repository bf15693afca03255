/*
 * Picks the numbering series a receipt will use from the series loaded in the current session. It
 * rejects the request when branch, RFC, series, receipt type, folio or the session's own validity
 * check does not fit. Each rejection logs, raises an alert through AuxiliarMessages with the
 * automatic flag and returns null, so a non-null result means every check passed.
 */
package com.bratanix.desktop.plugins.bridgetxt.validators;

import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.plugins.bridgetxt.ui.AuxiliarMessages;
import com.bratanix.desktop.plugins.bridgetxt.utils.LogWriterUtil;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.utils.SAFEUtils;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class SeriesValidator {

	private Logger log = LogManager.getLogger(this.getClass().getName());
	 
	private IApplicationComponent appComponent;
	private AuxiliarMessages auxiliarMessages;
	private boolean automatic;
	/**
	 * Static, so each new validator replaces the writer seen by all instances.
	 */
	private static LogWriterUtil logWriterUtil;
	
	public SeriesValidator(IApplicationComponent appComponent, boolean automatic, String fileName, String folderMonitoring){
		this.appComponent = appComponent;
		logWriterUtil = new LogWriterUtil(appComponent);
		auxiliarMessages = new AuxiliarMessages(appComponent);
		auxiliarMessages.setLogWriterUtil(logWriterUtil);
		auxiliarMessages.setFileName(fileName);
		auxiliarMessages.setFolderMonitoring(folderMonitoring);
		this.automatic = automatic;
	}
	
	public Serie getSerie(String serieString, String folio, String RFC, String sucursalString, String tipoComprobante) {
		// si es matriz, usa la matriz de la sesion
		boolean isMatriz = false;
		Sucursal sucursal = null;
		// "Matriz" is matched case-sensitively and selects the session's head office. Any other
		// name must equal the session's branch name ignoring case.
		if("Matriz".equals(sucursalString)  ) {
			sucursal = appComponent.getApplicationProxy().getSession().getMatriz();
			isMatriz = true;
			log.info("lookin for a serie " + serieString + " in: Matriz");
		}else {
			// si no, compara con la sucursal de la sesion y regresa si el nombre no coincide
			sucursal = appComponent.getApplicationProxy().getSession().getSucursal();
			if(!sucursal.getNombre().toUpperCase().equals(sucursalString.toUpperCase())) {
				log.info("Store name doesn't match");
				auxiliarMessages.storeNameDoesntMatchAlert(sucursalString, automatic);
				return null;
			}
			log.info("lookin for a serie " + serieString + " in: " + sucursalString);
		}

		Serie serie = null;
		for (Serie currentSerie : appComponent.getApplicationProxy().getSession().getCurrentSeriesForSelectedRFC()){
			if(currentSerie.getRFC().equals(RFC)){
				if(currentSerie.getSerie().equals(serieString)){
					if(currentSerie.getSucursal().equals(sucursal)){
						// The defaults 1 and 0 make an unreadable folio pair fail the range check,
						// so that series is skipped. If only the final number fails to parse, it
						// stays 0. A series whose current folio passed its final one, e.g. "15"
						// against "10", is also skipped. The first series passing every test wins.
						int folioActual = 1, folioFinal = 0;
						try {
							folioActual = Integer.parseInt(currentSerie.getNoFolioActual());
							folioFinal = Integer.parseInt(currentSerie.getNoFolioFinal());
						}catch(NumberFormatException nfe) {
							log.error("FATAL ERROR: serie " + currentSerie.getSerie() + "has no finalNumber or currentNumber");
						}
						if(folioActual <= folioFinal) {
							serie = currentSerie;
							break;
						}
					}
				}
			}
		}

		if (serie == null){
			log.info("No series object with that RFC and serie");
			String place = "Matriz";
			if(!isMatriz)
				place = sucursalString;
			auxiliarMessages.noSeriesWithThatRFCAndSerie(RFC, serieString, place, automatic);
			return null;
		}

		if (!serie.getTipoDeComprobante().equals(tipoComprobante)){
			log.info("Wrong 'tipo de comprobante' for that Serie");
			auxiliarMessages.wrongSeriesTipoDeComprobante(
					serieString, tipoComprobante,
					serie.getTipoDeComprobante(), automatic);
			return null;
		}

		// An empty folio skips this check. Otherwise the folio must equal the current folio as
		// text, so "015" does not match "15".
		if(!SAFEUtils.isStringEmpty(folio)) {
			if (!serie.getNoFolioActual().equals(folio)) {
				log.info("Requested 'folio', is not the next one to use");
				auxiliarMessages.foliosSequenceError(serieString, folio,
						serie.getNoFolioActual(), automatic);
				return null;
			}
		}		
		// The session makes the last decision; the log message names missing folios, credit or a
		// timeout.
		if (!appComponent.getApplicationProxy().getSession().isSeriesValid(serie)){
			log.info("Series without 'folios', 'credit' or timeout exception");
			auxiliarMessages.seriesWithoutFoliosCreditOrTimeOut(serieString,
					serie.getNoFolioActual(), serie.getNoFolioFinal(), automatic);
			return null;
		}
		
		return serie;
	}
}
