/*
 * Reads a delimited text file, decoded as ISO-8859-1, into a map keyed by each line's record
 * identifier. The delimiter comes from FileProcessor, and ";" is used when that setting is null or
 * blank. Every line must start with a known identifier followed by the delimiter; the first line
 * that does not ends the read with MalformedFileException. A key seen once maps to its line as a
 * String. A repeated key maps to a List of its lines in file order, so callers must handle both
 * value types.
 */
package com.bratanix.desktop.plugins.bridgetxt.validators;

import com.bratanix.desktop.plugins.bridgetxt.constants.BridgeTxtConstants;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.MalformedFileException;
import com.bratanix.desktop.plugins.bridgetxt.processfile.FileProcessor;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ReceiptTransformer extends BridgeTxtConstants {
	
	private Logger log = LogManager.getLogger(this.getClass().getName());

	/**
	 * Values are whole lines with the identifier included. For example, "re;X", "tr;A", "tr;B"
	 * give re → "re;X" and tr → ["tr;A", "tr;B"].
	 */
	public Map<String, Object> transformFile(File fileToRead) throws IOException, MalformedFileException{
		Map<String, Object> toReturn = new HashMap<String, Object>();
		
		// Open the file
		log.info("Opening: " + fileToRead.getName());
		FileInputStream fstream = new FileInputStream(fileToRead);
		// Get the object of DataInputStream
		DataInputStream in = new DataInputStream(fstream);
		
		@SuppressWarnings("unused")
		InputStreamReader utf8Reader = new InputStreamReader(in);
		
		boolean utf8 = false;


		BufferedReader br = new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
		String strLine;
		
				
		log.info("Reading: " + fileToRead.getName());
		while ((strLine = br.readLine()) != null) {
			int top = -1;
			// Only lines accepted by hasId get a delimiter position. Blank lines and unknown
			// identifiers leave top at -1 and stop the read.
			if(hasId(strLine)) {
				String delimitador = FileProcessor.getDelimiterCharacter();
				String delimitadorStr = (delimitador != null && !delimitador.trim().isEmpty()) ? delimitador : ";";
				top = strLine.indexOf(delimitadorStr);
			}
			if (top < 0) {
				log.info("Invalid file structure");
				// Closing the DataInputStream also closes the FileInputStream beneath it before
				// the exception leaves.
				in.close();
				throw new MalformedFileException("El archivo no tiene el formato requerido, el formato del archivo debe se txt ANSI");
			}
			String delimitador = FileProcessor.getDelimiterCharacter();
			String delimitadorStr = (delimitador != null && !delimitador.trim().isEmpty()) ? delimitador : ";";
			// hasId accepts only an identifier directly followed by the delimiter. So the text
			// before the first delimiter is exactly that identifier, in the case it had in the
			// file.
			String key = strLine.substring(0, strLine.indexOf(delimitadorStr));
			if(toReturn.keySet().contains(key)){
				Object value = toReturn.get(key);
				List<String> array = new ArrayList<String>();
				// On the first repeat, the stored String and the new line become a two-element
				// list that replaces it.
				if(value instanceof String){
					array.add((String) value);
					array.add(strLine);
					toReturn.put(key, array);
				}
				// From the third occurrence on, lines are appended to the list already stored.
				if(value instanceof List){
					array = (List<String>)value;
					array.add(strLine);
					toReturn.put(key, array);
				}
			} else {
				toReturn.put(key, strLine);
			}
		} // end of while
		
		in.close();
		log.info(fileToRead.getName() + " closed");
		return toReturn;
	}
	
	
	/**
	 * Tests whether the line starts with one of the fixed identifiers plus the delimiter.
	 * Including the delimiter keeps "tr;" from matching a "trt;" line. Only the ADDVWPMT forms
	 * ignore case, so "addvwpmt;" is accepted and later keyed in lower case.
	 */
	private boolean hasId(String strLine) {
		String delimitador = FileProcessor.getDelimiterCharacter();
		String delimitadorStr = (delimitador != null && !delimitador.trim().isEmpty()) ? delimitador : ";";
		
		boolean hasId = false;
		if( strLine != null && strLine.length() > 0 ) {
			if( strLine.indexOf("re" + delimitadorStr) == 0 )
				hasId = true;
			else if( strLine.indexOf("fa" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("pa" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("tirt" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("tir" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("titt" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("tit" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("trt" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("tr" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("ttt" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("tt" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("ca" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("cto" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("fapar" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("fapar" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("et" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("ley" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("subtotal" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("descuento" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("firma" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("cp" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.toUpperCase().indexOf("ADDVWPMT" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.toUpperCase().indexOf("ADDVWPMTPARTE" + delimitadorStr) == 0 ) 
				hasId = true;
			else if( strLine.indexOf("dsg" + delimitadorStr) == 0 ) 
				hasId = true;
		}
		return hasId;
	}
	
}
