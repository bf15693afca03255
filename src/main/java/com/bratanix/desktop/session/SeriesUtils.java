/*
 * Holds the series state shared by the session: the default Serie chosen for each comprobante type
 * and a count of pending comprobantes per Serie. Session calls findSelectedSerie whenever the RFC,
 * negocio or series set changes, and that call rebuilds the default map and may write default
 * flags back through SerieService. isSeriesValid decides whether a serie may be used under the
 * negocio's SAT schema, combining the local folio range, RFC, license expiry and a remote stamp
 * query through WSWrapper. Some failures also show a modal Swing error dialog, so these checks
 * have visible side effects on the UI thread.
 */
package com.bratanix.desktop.session;

import com.bratanix.desktop.domain.LicenciaSerie;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.sdk.services.SerieService;
import com.bratanix.desktop.wscfdi.WSWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class SeriesUtils {

	private Logger log = LogManager.getLogger(getClass().getName());

	@Autowired
	WSWrapper wsWrapper;

	@Autowired
	SerieService serieService;

	/** La serie por defecto para cada tipo de comprobante */
	private Map<String, Serie> comprobanteSerieDefault = new HashMap<String, Serie>();

	/** Los comprobantes pendientes por serie **/
	private Map<Serie, Integer> comprobantesPendientes = new HashMap<Serie, Integer>();

	/**
	 * Returns the live map rather than a copy; Session.setDefaultSeriesPerType writes into it
	 * directly.
	 */
	public Map<String, Serie> getComprobanteSerieDefault() {
		return comprobanteSerieDefault;
	}

	/**
	 * A later call for an equal Serie replaces the earlier count; equality here is whatever
	 * Serie's equals and hashCode define.
	 */
	public void setComprobantesPendientesPorSerie(Serie serie, Integer numPendientes) {
		comprobantesPendientes.put(serie, numPendientes);
	}

	/**
	 * Returns null for a serie that was never recorded, so callers that unbox the result need a
	 * prior set call.
	 */
	public Integer getPendientePorSerie(Serie serie) {
		return comprobantesPendientes.get(serie);
	}

	/**
	 * Are the current seleced series valid to use??
	 */
	public boolean isSeriesValid(Negocio negocio, String rfc, Serie serie) {
		// A null negocio, a negocio without a schema or a null serie all give false before any
		// folio check or remote call.
		if (negocio == null) {
			return false;
		}

		String esquema = negocio.getEsquemaSAT();
		if (esquema == null) {
			return false;
		}

		if (serie == null) {
			return false;
		}

		// The "CFDI2011 V3.2" schema is checked against the remote stamp service; every other
		// schema requires an RFC match, and only "CFD2010 V2.2" can then pass, while any other
		// schema reaches the final false.
		if (esquema.equals("CFDI2011 V3.2")) {
			// folios de la serie
			if (!hasRemainingNumbers(serie)) {
				return false;
			}

			// Folios are checked first, so an exhausted serie never reaches the web service;
			// hasRemainingNumbers has already shown its own dialog in that case.
			List<String> result = new ArrayList<String>();
			try {
				result = wsWrapper.obtieneTimbres(rfc, serie.getSerie());
			} catch (Exception e) {
				e.printStackTrace();
				log.info(e.getMessage());
				return false;
			}

			if (result == null) {
				return false;
			}

			// Only a response whose first element is "101" can give true, with the third element
			// parsed as the stamp count: "5" gives true, "0" shows a dialog and gives false, and
			// "abc" gives false. An empty list or any other first element falls through to the
			// final false.
			if (result.size() > 0) {
				if (result.get(0).equals("101")) {
					try {
						int disponibles = Integer.parseInt(result.get(2));
						if (disponibles == 0) {
							JOptionPane.showMessageDialog(null, "La serie actual no tiene timbres disponibles", "Error", JOptionPane.ERROR_MESSAGE);
							return false;
						} else {
							return true;
						}
					} catch (NumberFormatException nfe) {
						nfe.printStackTrace();
						log.info(nfe.getMessage());
						return false;
					}
				}
			}

		} else {
			// Outside CFDI the serie's RFC must equal the session RFC exactly, using
			// case-sensitive String.equals.
			if (serie.getRFC() == null) {
				return false;
			}

			if (!serie.getRFC().equals(rfc)) {
				return false;
			}

			if (esquema.equals("CFD2010 V2.2")) {
				// A CFD2010 serie with folios left is valid when it has no license or a license of
				// any type other than "tiempo"; a "tiempo" license is valid only before its
				// expiry.
				if(hasRemainingNumbers(serie)){
					// si tiene licencia validarla
					LicenciaSerie licencia = serie.getLicenciaSerie();
					if (licencia == null) {
						return true;
					}

					if (licencia.getTipo().equals("tiempo")) {
						long licTime = licencia.getFechaVencimiento().getTimeInMillis();
						long currentTime = Calendar.getInstance().getTimeInMillis();

						// The comparison is strict, so at the exact expiry millisecond the serie
						// is already invalid.
						if (currentTime < licTime) {
							return true;
						} else {
							return false;
						}
					}else{
						return true;
					}
				}else{
					return false;
				}
			}
		}

		// Reached for CFDI responses other than "101", for CFD2010 not being the schema outside
		// CFDI, and for any schema not named above.
		return false;
	}

	/**
	 * Does the current selected serie have remaining numbers??
	 */
	public boolean hasRemainingNumbers(Serie serie) {

		// Folios are stored as strings and parsed as long; a null or unparsable value silently
		// gives false. The range is inclusive: current 50 with final 50 gives true, while current
		// 51 shows the limit dialog and gives false.
		String currentFolio = serie.getNoFolioActual();
		String folioFinal = serie.getNoFolioFinal();

		if (currentFolio == null || folioFinal == null) {
			return false;
		}

		long currentFolioL = 0;
		long folioFinalL = 0;

		try {
			currentFolioL = Long.parseLong(currentFolio);
			folioFinalL = Long.parseLong(folioFinal);
		} catch (Exception e) {
			return false;
		}

		if (currentFolioL <= folioFinalL) {
			return true;
		} else {
			JOptionPane.showMessageDialog(null, "Se ha alcanzado el tope de folios", "Error", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}

	public void findSelectedSerie(Set<Serie> currentSeriesForSelectedRFC) {
		// The map is rebuilt from scratch, so an empty input set leaves no default for any type;
		// types other than ingreso, egreso and traslado are ignored.
		comprobanteSerieDefault.clear();

		List<Serie> ingresoSeries = new ArrayList<Serie>();
		List<Serie> egresoSeries = new ArrayList<Serie>();
		List<Serie> trasladoSeries = new ArrayList<Serie>();

		for (Serie currentSerie : currentSeriesForSelectedRFC) {
			if (currentSerie.getTipoDeComprobante().equals("ingreso")) {
				ingresoSeries.add(currentSerie);
			} else if (currentSerie.getTipoDeComprobante().equals("egreso")) {
				egresoSeries.add(currentSerie);
			} else if (currentSerie.getTipoDeComprobante().equals("traslado")) {
				trasladoSeries.add(currentSerie);
			}
		}

		// If several series of one type are flagged default, the last one iterated wins, and with
		// a HashSet input that order is unspecified.
		for (Serie currentSerie : ingresoSeries) {
			if (currentSerie.getIsDefault() != null) {
				if (currentSerie.getIsDefault() == true) {
					comprobanteSerieDefault.put("ingreso", currentSerie);
				}
			}
		}

		for (Serie currentSerie : egresoSeries) {
			if (currentSerie.getIsDefault() != null) {
				if (currentSerie.getIsDefault() == true) {
					comprobanteSerieDefault.put("egreso", currentSerie);
				}
			}

		}

		for (Serie currentSerie : trasladoSeries) {
			if (currentSerie.getIsDefault() != null) {
				if (currentSerie.getIsDefault() == true) {
					comprobanteSerieDefault.put("traslado", currentSerie);
				}
			}
		}

		// When no series of a type is flagged, the first one in its list becomes the default and
		// is saved with the flag set, so this method can write to the database.
		if (comprobanteSerieDefault.get("ingreso") == null && ingresoSeries.size() > 0) {
			Serie ingresoSerie = ingresoSeries.get(0);
			comprobanteSerieDefault.put("ingreso", ingresoSerie);
			ingresoSerie.setIsDefault(true);
			serieService.save(ingresoSerie);
		}

		if (comprobanteSerieDefault.get("egreso") == null && egresoSeries.size() > 0) {
			Serie egresoSerie = egresoSeries.get(0);
			comprobanteSerieDefault.put("egreso", egresoSerie);
			egresoSerie.setIsDefault(true);
			serieService.save(egresoSerie);

		}

		if (comprobanteSerieDefault.get("traslado") == null && trasladoSeries.size() > 0) {
			Serie comprobanteSerie = trasladoSeries.get(0);
			comprobanteSerieDefault.put("traslado", comprobanteSerie);
			comprobanteSerie.setIsDefault(true);
			serieService.save(comprobanteSerie);
		}
	}

	public void saveSerie(Serie serie) {
		serieService.save(serie);
	}

	/**
	 * Changes no local state; Session fires the series change after this returns.
	 */
	public void incrementFolio(Serie serie) {
		serieService.incrementFolio(serie);
		
	}

	/**
	 * Called from Session.clearSession, dropping defaults and pending counts so the next user
	 * starts empty.
	 */
	public void clearAll() {
		comprobanteSerieDefault.clear();
		comprobantesPendientes.clear();
	}
}
