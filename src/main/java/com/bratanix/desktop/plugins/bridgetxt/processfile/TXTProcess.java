/*
 * Stores a text file, a schema name and an application component; the constructor then calls
 * leerArchivo, which returns false without reading the file.
 */
package com.bratanix.desktop.plugins.bridgetxt.processfile;

import com.bratanix.desktop.plugins.bridgetxt.constants.BridgeTxtConstants;
import com.bratanix.desktop.sdk.application.IApplicationComponent;

import java.io.File;

public class TXTProcess extends BridgeTxtConstants
{

	private File					txtArch;
	private String					schema;
	private IApplicationComponent	appComponent;

	public TXTProcess(File archivo, String schema, IApplicationComponent appComponent)
	{
		this.txtArch = archivo;
		this.schema = schema;
		this.appComponent = appComponent;
		leerArchivo();
	}

	public boolean leerArchivo()
	{
		return false;

	}

}
