package com.bratanix.desktop.utils;

import com.bratanix.desktop.sdk.application.IFolderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.stereotype.Component;

/** 
 * Clase utilitaria de propósito general que contiene métodos para generar un directorio.
 * 
 * 
 */
@Component
public class FolderUtils implements IFolderUtils
{
	
	/**
	 * Método encargado de generar un directorio en el path indicado, separando los nombres de las carpetas por un /.
	 * @param path Ruta del directorio que se generará.
	 * @return <b>true</b> si el objeto fue creado sin problemas, <b>false</b> si hubo algún error en la generación de la ruta.
	 */
	public boolean generateFolder(String path)
	{
		// Limit -1 keeps empty segments. Each prefix is built cumulatively, so "a/b/c" checks "a",
		// then "a/b", then "a/b/c".
		List<String> paths = new ArrayList<String>(Arrays.asList(path.split("/", -1)));	
		
		StringBuilder sb = new StringBuilder();
		
		for (String currentPath : paths)
		{
			sb.append(currentPath);
			
			File currentFile = new File(sb.toString());
			
			sb.append("/");
			
			if(currentFile.exists())
			{
				continue;
			}
			
			try
			{
				// mkdir reports failure through its ignored return value, so false comes back only
				// when an exception is thrown.
				currentFile.mkdir();
			}
			catch(Exception ex)
			{				
				return false;
			}
		}
		
		return true;
	}
	
	public static void main(String[] args)
	{
		File uno = new File("facturas/pdfexped/");
		
		System.out.println(uno.exists());
	}
}
