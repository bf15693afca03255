/*
 * Collects the first cell of each row of retrieved data into a list; null or zero-length input
 * gives an empty list.
 */
package com.bratanix.desktop.plugins.receipt.utils;

import com.bratanix.desktop.plugins.receipt.ui.CCPanel;

import java.util.ArrayList;
import java.util.List;

public class ImportCorreos  {

	public static final String[] IMPORT_FIELDS = {CCPanel.LISTA_CORREOS};

	
	public static List<String> performSaveOfRetrievedData(String[][] retrievedData){
		List<String> listacorreos = new ArrayList<String>();
		if(retrievedData != null && retrievedData.length > 0) {	
			for (int i = 0; i < retrievedData.length; i++) {
				// Each row must have at least one element, or indexing [0] throws.
				listacorreos.add(retrievedData[i][0]);
			}
		}
		return listacorreos;
	}
}
