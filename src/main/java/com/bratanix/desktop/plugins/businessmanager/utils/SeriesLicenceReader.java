/*
 * Reads a range element from a licence XML file, checks its encrypted text against its plain
 * attributes through Chilkat, and turns a passing range into a Serie. setIApplicationComponent
 * must be called first, because getSerie returns null while no component is set. getSerie also
 * records the range's RFC in shared static state, which getRFC reads later.
 */
package com.bratanix.desktop.plugins.businessmanager.utils;

import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.sdk.application.IApplicationComponent;

import dravetix.Chilkat;

import java.io.File;
import java.io.IOException;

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

public class SeriesLicenceReader {
	
	protected static Logger log = LogManager.getLogger("SeriesLicenceReader");
	/**
	 * Only checked for null, and getSerie refuses to run until it is set.
	 */
	private static IApplicationComponent appComponent;
	/**
	 * Holds the RFC from the most recent parse. It is set before the licence check, so it changes
	 * even when getSerie then returns null.
	 */
	private static String rfcString = "";
	
	public static void setIApplicationComponent(IApplicationComponent appComp){
		appComponent = appComp;
	}
	
	/**
	* 
	* <p><b>getSerie</b> Validates de information inside the xml doc and 
	* returns a serie object in case the xml is a valid one.
	* </p>
	* 
	* @param xmlFile File
	* @return Serie
	*/
	public static Serie getSerie(File xmlFile){

    if ( appComponent == null || xmlFile == null ) {
    	return null;
    }
    else{

	    try {
	      Document doc = null;
	      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	      // external entities are never resolved
	      dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	      dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	      dbf.setExpandEntityReferences(false);
	      DocumentBuilder db;
	      db = dbf.newDocumentBuilder();

	      doc = db.parse(xmlFile);
	      if (doc == null) {
	        return null;
	      }
	      
	      String nodoRaiz  = "range";
	      String attributeRFC  = "rfc";
	      String attributeFolioIni  = "folioini";
	      String attributeFolioFin  = "foliofin";
	      String attributeSeries  = "serie";
	      
	      NodeList nodeLst = doc.getElementsByTagName(nodoRaiz);
	      
	      // A document with no range element gives null.
	      if (nodeLst == null || nodeLst.getLength() <= 0) {
	          	      
	        return null;
	      }
	      
	      
	      // Only the first range element is used, and any further ones are ignored.
	      Node node = nodeLst.item(0);
	      //La cadena encriptada
	      String cadEncrip = ((Element) node).getFirstChild().getNodeValue();

	      //La cadena sin encriptar
	      Attr atributoRFC = ((Element)node).getAttributeNode(attributeRFC);
	      String rfc = atributoRFC.getValue();
	      rfcString=rfc;
	      Attr atributoFolioIni = ((Element)node).getAttributeNode(attributeFolioIni);
	      String folioIni = atributoFolioIni.getValue();
	      Attr atributoFolioFin = ((Element)node).getAttributeNode(attributeFolioFin);
	      String folioFin = atributoFolioFin.getValue();
	      Attr atributoSeries = ((Element)node).getAttributeNode(attributeSeries);
	      String series = atributoSeries.getValue();
	      
	      // Rebuilds the plain string that the encrypted text is checked against. For example, rfc
	      // ABC, folioini 1, foliofin 100 and serie A give range|ABC|1|100|A.
	      String sinEncrip = nodoRaiz  + "|" + rfc + "|" + folioIni + "|" + folioFin+ "|" + series; 
	      
	      boolean answer = Chilkat.verificarLicencias(cadEncrip, sinEncrip);
	      
	      if(!answer) {

	        return null;
	      }
	      
	      Serie toReturn = new Serie();
		  toReturn.setSerie(series);
		  toReturn.setRFC(rfc);
		  toReturn.setNoFolioInicial(folioIni);
		  // The current folio starts at the initial folio of the range.
		  toReturn.setNoFolioActual(folioIni);
		  toReturn.setNoFolioFinal(folioFin);
		  
	      return  toReturn;
	    } 
	    catch (ParserConfigurationException e) {
	      e.printStackTrace();
	      log.info(e.getMessage());
	      return null;
	    } 
	    catch (SAXException e) {
	      e.printStackTrace();
	      log.info(e.getMessage());
	      return null;
	    } 
	    catch (IOException e) {
	      e.printStackTrace();
	      log.info(e.getMessage());
	      return null;
	    }
    }
	}
	
	/**
	 * Empty until a parse reaches the rfc attribute.
	 */
	public static String getRFC(){
		return rfcString;
	}

}
