/*
 * Static helpers that check a series against existing and deleted records, identify and verify
 * signed license XML files, and save licenses. setIApplicationComponent must run first to fill the
 * shared static service fields used by both series checks and by saveLicencia; the XML methods
 * need only a file. typeOfXMLFile tells which of the three validate XML methods fits a file. Each
 * of those parses with external entities off, rebuilds a pipe-joined plain string from the
 * element's attributes and passes it, with the element's text, to verificarLicencias, returning
 * null on any failed check.
 */
package com.bratanix.desktop.plugins.businessmager.wizard.series;

import com.bratanix.desktop.domain.LicenciaSerie;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.SerieDeleted;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.services.LicenciaSerieService;
import com.bratanix.desktop.sdk.services.SerieDeletedService;
import com.bratanix.desktop.sdk.services.SerieService;

import dravetix.Chilkat;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SerieValidations {
    private static Logger log = LogManager.getLogger("SerieValidations");
    private static final String FULL_TAG = "full";
    private static final String TIEMPO_TAG = "dates";
    private static final String SERIE_TAG = "range";
    /**
     * Return codes of typeOfXMLFile; SERIE_FILE, FULL_FILE and TIEMPO_FILE stand for files holding
     * a range, full or dates element.
     */
    public static final int INVALID_FILE = -1;
    public static final int SERIE_FILE = 0;
    public static final int FULL_FILE = 1;
    public static final int TIEMPO_FILE = 2;

    /**
     * Shared static state, null until setIApplicationComponent runs; calling validateSerie,
     * validateSerieEditHimself or saveLicencia before then throws NullPointerException.
     */
    private static IApplicationComponent appComponent;
    private static IPersistenceProxy persistenceProxy;
    private static SerieService serieService;
    private static SerieDeletedService serieDeletedService;
    private static LicenciaSerieService licenciaSerieService;

    public static void setIApplicationComponent(IApplicationComponent appComponentPassed) {
	appComponent = appComponentPassed;
	persistenceProxy = appComponent.getPersistenceProxy();
	serieService = persistenceProxy.getSerieService();
	serieDeletedService = persistenceProxy.getSerieDeletedService();
	licenciaSerieService = persistenceProxy.getLicenciaSerieService();
    }

    /**
     * Rejects a new series when any active or deleted series matches its RFC, series and folio
     * range, as getByRFCSerieFolios decides. It returns true only when both lookups come back
     * empty.
     */
    public static boolean validateSerie(Serie serie) {
	if (serieService.getByRFCSerieFolios(serie.getRFC(), serie.getSerie(), serie.getNoFolioInicial(),
		serie.getNoFolioFinal()).size() > 0) {
	    return false;
	}
	if (serieDeletedService.getByRFCSerieFolios(serie.getRFC(), serie.getSerie(), serie.getNoFolioInicial(),
		serie.getNoFolioFinal()).size() > 0) {
	    return false;
	}
	return true;
    }

    /**
     * Editing variant, where the only acceptable match is the series itself. With no deleted
     * matches and exactly one active match carrying serie's id it returns true; any other match,
     * active or deleted, returns false. For example, editing id 7 passes with active matches [7]
     * but fails with [9] or [7, 9].
     */
    public static boolean validateSerieEditHimself(Serie serie) {
	List<Serie> series = serieService.getByRFCSerieFolios(serie.getRFC(), serie.getSerie(), serie.getNoFolioInicial(),
		serie.getNoFolioFinal());
	List<SerieDeleted> deleted = serieDeletedService.getByRFCSerieFolios(serie.getRFC(), serie.getSerie(),
		serie.getNoFolioInicial(), serie.getNoFolioFinal());
	if (deleted.size() == 0 && series.size() == 1
		&& series.get(0).getIdSerie().longValue() == serie.getIdSerie().longValue()) {
	    return true;
	}
	if (series.size() > 0) {
	    return false;
	}
	if (deleted.size() > 0) {
	    return false;
	}
	return true;
    }

    // Keeps license files from pulling in external entities
    private static void disableExternalEntities(DocumentBuilderFactory dbf) throws ParserConfigurationException {
	dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	dbf.setXIncludeAware(false);
	dbf.setExpandEntityReferences(false);
    }

    /**
     * Classifies by whether a tag appears anywhere in the document, in a fixed priority: full,
     * then dates, then range. A file holding both full and range elements counts as FULL_FILE. No
     * signature is checked here. Parse or configuration failures are logged and give INVALID_FILE,
     * the same as a file with none of the tags.
     */
    public static int typeOfXMLFile(File xmlFile) {
	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	try {
	    disableExternalEntities(dbf);
	    DocumentBuilder db = dbf.newDocumentBuilder();
	    Document doc = db.parse(xmlFile);

	    NodeList fullList = doc.getElementsByTagName(FULL_TAG);
	    NodeList timeList = doc.getElementsByTagName(TIEMPO_TAG);
	    NodeList serieList = doc.getElementsByTagName(SERIE_TAG);

	    if (fullList != null && fullList.getLength() > 0) {
		log.info("FULL LICENCE ENTERED");
		return FULL_FILE;
	    }

	    if (timeList != null && timeList.getLength() > 0) {
		log.info("TIEMPO LICENCE ENTERED");
		return TIEMPO_FILE;
	    }

	    if (serieList != null && serieList.getLength() > 0) {
		log.info("SERIE ENTERED");
		return SERIE_FILE;
	    }
	    log.info("INVALID LICENCE");
	    return INVALID_FILE;
	} catch (ParserConfigurationException e) {
	    log.error(e.getMessage());
	} catch (SAXException e) {
	    log.error(e.getMessage());
	} catch (IOException e) {
	    log.error(e.getMessage());
	}
	// Reached only after an exception was caught and logged.
	log.info("INVALID LICENCE");
	return INVALID_FILE;
    }

    public static Serie validateSerieXMLFile(File xmlFile) {
	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	try {
	    disableExternalEntities(dbf);
	    DocumentBuilder db = dbf.newDocumentBuilder();
	    Document doc = db.parse(xmlFile);

	    NodeList serieList = doc.getElementsByTagName(SERIE_TAG);

	    // Only the first range element is read; any others are ignored.
	    Node node = serieList.item(0);

	    Attr rfc = ((Element) node).getAttributeNode("rfc");
	    Attr folioIni = ((Element) node).getAttributeNode("folioini");
	    Attr folioFin = ((Element) node).getAttributeNode("foliofin");
	    Attr serie = ((Element) node).getAttributeNode("serie");
	    // All four attributes must be present; if one is missing the method returns null without
	    // verifying.
	    if (rfc != null && folioIni != null && folioFin != null && serie != null) {
		// The signed value is the text of the element's first child node.
		String cadEncrip = ((Element) node).getFirstChild().getNodeValue();
		// Plain text the signature is checked against: tag and attributes joined with |. For
		// example, rfc AAA, folioini 1, foliofin 50 and serie A give range|AAA|1|50|A.
		String sinEncrip = SERIE_TAG + "|" + rfc.getValue() + "|" + folioIni.getValue() + "|" + folioFin.getValue() + "|" + serie.getValue();
		if (!Chilkat.verificarLicencias(cadEncrip, sinEncrip)) {
		    return null;
		}
		Serie toReturn = new Serie();
		toReturn.setSerie(serie.getValue());
		toReturn.setRFC(rfc.getValue());
		toReturn.setNoFolioInicial(folioIni.getValue());
		// A new series starts with its current folio at the initial folio.
		toReturn.setNoFolioActual(folioIni.getValue());
		toReturn.setNoFolioFinal(folioFin.getValue());
		return toReturn;
	    } else {
		return null;
	    }
	} catch (ParserConfigurationException e) {
	    log.error(e.getMessage());
	} catch (SAXException e) {
	    log.error(e.getMessage());
	} catch (IOException e) {
	    log.error(e.getMessage());
	}
	// Reached only after a parse, configuration or IO failure was logged.
	return null;
    }

    public static LicenciaSerie validateFullXMLFile(File xmlFile) {
	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	try {
	    disableExternalEntities(dbf);
	    DocumentBuilder db = dbf.newDocumentBuilder();
	    Document doc = db.parse(xmlFile);

	    NodeList serieList = doc.getElementsByTagName(FULL_TAG);

	    Node node = serieList.item(0);

	    Attr rfc = ((Element) node).getAttributeNode("rfc");

	    if (rfc != null) {
		String cadEncrip = ((Element) node).getFirstChild().getNodeValue();
		// The plain text is just the tag and the RFC, for example full|AAA.
		String sinEncrip = FULL_TAG + "|" + rfc.getValue();
		if (!Chilkat.verificarLicencias(cadEncrip, sinEncrip)) {
		    return null;
		}
		LicenciaSerie toReturn = new LicenciaSerie();
		toReturn.setRfc(rfc.getValue());
		// The stored type is the tag name full.
		toReturn.setTipo(FULL_TAG);
		return toReturn;
	    } else {
		return null;
	    }
	} catch (ParserConfigurationException e) {
	    log.error(e.getMessage());
	} catch (SAXException e) {
	    log.error(e.getMessage());
	} catch (IOException e) {
	    log.error(e.getMessage());
	}
	return null;
    }

    public static LicenciaSerie validateTiempoXMLFile(File xmlFile) {
	DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	try {
	    disableExternalEntities(dbf);
	    DocumentBuilder db = dbf.newDocumentBuilder();
	    Document doc = db.parse(xmlFile);

	    NodeList serieList = doc.getElementsByTagName(TIEMPO_TAG);

	    Node node = serieList.item(0);

	    Attr rfc = ((Element) node).getAttributeNode("rfc");
	    Attr fecha = ((Element) node).getAttributeNode("fecha");
	    Attr fechaFin = ((Element) node).getAttributeNode("fechafin");

	    // fecha is required and is part of the signed text but is not stored; only fechafin
	    // becomes the expiry.
	    if (rfc != null && fecha != null && fechaFin != null) {
		String cadEncrip = ((Element) node).getFirstChild().getNodeValue();
		String sinEncrip = TIEMPO_TAG + "|" + rfc.getValue() + "|" + fecha.getValue() + "|" + fechaFin.getValue();
		if (!Chilkat.verificarLicencias(cadEncrip, sinEncrip)) {
		    return null;
		}
		LicenciaSerie toReturn = new LicenciaSerie();
		toReturn.setRfc(rfc.getValue());
		// The stored type is tiempo, not the XML tag name dates.
		toReturn.setTipo("tiempo");
		// fechafin must hold at least three slash-separated numeric parts, read in order as day,
		// month and year; any further parts are ignored.
		StringTokenizer tok = new StringTokenizer(fechaFin.getValue(), "/");
		String dia = tok.nextToken();
		String mes = tok.nextToken();
		String year = tok.nextToken();

		Calendar fechaVencimiento = Calendar.getInstance();
		// clear() leaves every field unset, so the expiry falls at the start of that day rather
		// than at the current time of day.
		fechaVencimiento.clear();
		fechaVencimiento.set(Calendar.YEAR, Integer.valueOf(year));
		fechaVencimiento.set(Calendar.MONTH, Integer.valueOf(mes) - 1); // Month
									      // starts
									      // at
									      // 0
		fechaVencimiento.set(Calendar.DATE, Integer.valueOf(dia));
		toReturn.setFechaVencimiento(fechaVencimiento);
		return toReturn;
	    } else {
		return null;
	    }
	} catch (ParserConfigurationException e) {
	    log.error(e.getMessage());
	} catch (SAXException e) {
	    log.error(e.getMessage());
	} catch (IOException e) {
	    log.error(e.getMessage());
	}
	return null;
    }

    /**
     * Links the license to the business before saving it through the shared service, so
     * setIApplicationComponent must already have run.
     */
    public static void saveLicencia(LicenciaSerie licenciaSerie, Negocio negocio) {
	licenciaSerie.setNegocio(negocio);
	licenciaSerieService.save(licenciaSerie);
    }

}
