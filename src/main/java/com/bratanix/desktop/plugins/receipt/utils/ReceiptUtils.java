/*
 * Static helpers for the receipt plugin: they create the invoice and cancellation folders, copy a
 * line item into the open receipt form and rebuild its table, and read, write and base64-encode
 * files. They also email the invoice files, truncate amounts, back-compute a unit price from a
 * total, and check certificate expiry. Shared state is reached through singletons: ReceiptForm for
 * the form, ReceiptApplication for the decimal settings, the session business and the mail and
 * persistence services, and ReceiptApplicationInit for the receiver list. enviarEmail clears the
 * form's destination address at its end, whether or not a mail configuration was found.
 */
package com.bratanix.desktop.plugins.receipt.utils;

import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.ReceiptApplicationInit;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.sun.xml.ws.security.opt.impl.util.Base64OutputStream;
import com.elrorex.cfdi.comprobante.CuentaPredial;
import com.elrorex.cfdi.comprobante.InformacionAduanera;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.mail.MessagingException;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ReceiptUtils {
	protected static Logger log = LogManager.getLogger (ReceiptUtils.class.getName ());

	/**
	 * Folder paths, messages and the mail body template are read from the language bundle once,
	 * when the class loads, and stay fixed for the life of the process.
	 */
	private static final String DIR_FACTURAS = BundleLanguage.getBundleMessage("dir.facturas");
	private static final String DIR_CANCELACIONES = BundleLanguage.getBundleMessage("dir.cancelaciones");
	private static final String DIR_FACTURAS_XML = BundleLanguage.getBundleMessage("dir.facturas.xml");
	private static final String DIR_FACTURAS_PDF = BundleLanguage.getBundleMessage("dir.facturas.pdf");
	private static final String DIR_CANCELACIONES_XML = BundleLanguage.getBundleMessage("dir.cancelaciones.xml");
	private static final String DIR_CANCELACIONES_PDF = BundleLanguage.getBundleMessage("dir.cancelaciones.pdf");
	private static final String MAIL_SEND_FACTURA = BundleLanguage.getBundleMessage("mail.send.factura");
	private static final String MAIL_SEND_SUCCESS = BundleLanguage.getBundleMessage("mail.send.success");
	private static final String MAIL_SEND_FAILURE = BundleLanguage.getBundleMessage("mail.send.failure");
	private static final String JOPTION_MSG_INFORMATION = BundleLanguage.getBundleMessage("joption.msg.information");
	private static final String JOPTION_MSG_ERROR = BundleLanguage.getBundleMessage("joption.msg.error");
	private static final String LOGGER_ERROR_BYTE_TO_FILE = BundleLanguage.getBundleMessage("logger.error.byte.to.file");
	private static final String LOGGER_ERROR_FILE_TO_BASE64 = BundleLanguage.getBundleMessage("logger.error.file.to.base");
	private static final String LOGGER_ERROR_FILE_TO_STRING = BundleLanguage.getBundleMessage("logger.error.file.to.string");
	private static final String LOGGER_ERROR_SAVE_XML_TIMBRADO = BundleLanguage.getBundleMessage("logger.error.save.xml.timbrado");
	private static final String LOGGER_ERROR_DELETE_FILE = BundleLanguage.getBundleMessage("logger.error.delete.file");
	private static final String LOGGER_ERROR_DECIMAL_ERROR = BundleLanguage.getBundleMessage("logger.error.decimal.error");
	private static final String BODY_MAIL = BundleLanguage.getBundleMessage("send.mail.body");
	private static final String CERTIFICADO_CADUCO = BundleLanguage.getBundleMessage("certificado.caduco");

	
	/**
	 * Creates the two top folders first, then the four XML/PDF subfolders. mkdir makes only the
	 * last path element and its boolean result is ignored, so a folder whose parent does not exist
	 * is left uncreated without any error.
	 */
	public static void generaCarpetasInicio () {
		File facturas = new File (DIR_FACTURAS);
		File cancelaciones = new File (DIR_CANCELACIONES);

		if (!facturas.isDirectory ()) { facturas.mkdir (); }
		if (!cancelaciones.isDirectory ()) { cancelaciones.mkdir (); }
		
		File factXmlexped = new File (DIR_FACTURAS_XML);
		File factPdfexped = new File (DIR_FACTURAS_PDF);
		File cancXmlexped = new File (DIR_CANCELACIONES_XML);	
		File cancPdfexped = new File (DIR_CANCELACIONES_PDF);
		if (!factXmlexped.isDirectory()) { factXmlexped.mkdir(); }
		if (!factPdfexped.isDirectory()) { factPdfexped.mkdir(); }
		if (!cancXmlexped.isDirectory()) { cancXmlexped.mkdir(); }
		if (!cancPdfexped.isDirectory()) { cancPdfexped.mkdir(); }
		
	}
	
	/**
	 * Agrega un concepto nuevo a la tabla de conceptos y a la lista de conceptos
	 * @param conceptoActual
	 */
	public static void agregaConcepto (ConceptoBean conceptoActual)
	{
		ReceiptForm receiptForm = ReceiptForm.getReceiptFormInstance();

		// The new bean is filled field by field from conceptoActual. Values not rebuilt below are
		// stored as the getters return them; only the tax maps, the customs entry and the property
		// account get new objects.
		ConceptoBean concepto = new ConceptoBean ();
		concepto.setCantidad (conceptoActual.getCantidad ());
		concepto.setComplementoConcepto (conceptoActual.getComplementoConcepto ());
		concepto.setCuentaPredial (conceptoActual.getCuentaPredial ());
		concepto.setDescripcion (conceptoActual.getDescripcion ());
		concepto.setDescuentos (conceptoActual.getDescuentos ());

	  	concepto.setIepsTasa (conceptoActual.getIepsTasa ());
		concepto.setIepsTipo (conceptoActual.getIepsTipo ());

		// iepsLitros is copied only when non-null, so the new bean otherwise keeps its own
		// default.
		if (conceptoActual.getIepsLitros () != null) { concepto.setIepsLitros (conceptoActual.getIepsLitros ()); }


		concepto.setImporte (conceptoActual.getImporte ());

		// Blank or whitespace-only text is not copied; any other text is stored trimmed.
		if ((conceptoActual.getInformacionAdicional () != null) && (!conceptoActual.getInformacionAdicional ().trim ().isEmpty ())) {
			String informacionAdicional = conceptoActual.getInformacionAdicional ().trim ();
			concepto.setInformacionAdicional (informacionAdicional.trim());
		}

		// Only the first customs entry is kept. Aduana is copied only when non-blank, but numero
		// and fecha are trimmed with no null check, so both must be set or the method stops before
		// the concept is added.
		if ((conceptoActual.getInformacionAduanera () != null) && (conceptoActual.getInformacionAduanera ().size () > 0)) {
			InformacionAduanera informacionAduanera = new InformacionAduanera ();

			if (conceptoActual.getInformacionAduanera ().get (0).getAduana () != null && (!conceptoActual.getInformacionAduanera ().get (0).getAduana ().trim().isEmpty())) {
				informacionAduanera.setAduana (conceptoActual.getInformacionAduanera ().get (0).getAduana ().trim ());
			}

			informacionAduanera.setNumero (conceptoActual.getInformacionAduanera ().get (0).getNumero ().trim ());
			informacionAduanera.setFecha (conceptoActual.getInformacionAduanera ().get (0).getFecha ().trim ());

			List <InformacionAduanera>listainformacionAduanera = new ArrayList <InformacionAduanera> ();
			listainformacionAduanera.add (informacionAduanera);

			concepto.setInformacionAduanera (listainformacionAduanera);
		}


		concepto.setIsrTasa (conceptoActual.getIsrTasa ());
		concepto.setIvaRetTasa (conceptoActual.getIvaRetTasa ());
		concepto.setIvaTasa (conceptoActual.getIvaTasa ());

		concepto.setNoIdentificacion (conceptoActual.getNoIdentificacion());

		concepto.setParte (conceptoActual.getParte());

		concepto.setPrecioPemex (conceptoActual.getPrecioPemex());

		concepto.setPrecioPublico (conceptoActual.getPrecioPublico());
		// Fresh maps keep the copies below from sharing a map with conceptoActual; the source's
		// retenciones and traslados maps must be non-null for the loops to run.
		concepto.setRetenciones (new HashMap <String, ImpuestoBean> ());
	    concepto.setTraslados (new HashMap <String, ImpuestoBean> ());

		// Each retention goes into a new ImpuestoBean under the same key, with every field value
		// passed as its getter returns it.
		for (Iterator<Map.Entry<String, ImpuestoBean>> anonIterador = conceptoActual.getRetenciones ().entrySet ().iterator (); anonIterador.hasNext ();){
			Map.Entry<String, ImpuestoBean> entrada = anonIterador.next ();
			ImpuestoBean impuestoOrigen = entrada.getValue ();
			ImpuestoBean impuestoCopia = new ImpuestoBean ();
			
			impuestoCopia.setAplicaA(impuestoOrigen.getAplicaA());
			impuestoCopia.setAplicaACombo(impuestoOrigen.getAplicaACombo());
			impuestoCopia.setImpuestoCheckBox(impuestoOrigen.getImpuestoCheckBox());
			impuestoCopia.setImpuestoLabel(impuestoOrigen.getImpuestoLabel());
			impuestoCopia.setNombre(impuestoOrigen.getNombre());
			impuestoCopia.setSigla(impuestoOrigen.getSigla());
			impuestoCopia.setTasa(impuestoOrigen.getTasa());
			impuestoCopia.setTasaField(impuestoOrigen.getTasaField());
			impuestoCopia.setTasaFieldImpuesto(impuestoOrigen.getTasaFieldImpuesto());
			concepto.getRetenciones ().put (entrada.getKey (), impuestoCopia);
		}

            
        // The same copy for transfer taxes, kept in their own map.
        for (Iterator<Map.Entry<String, ImpuestoBean>> anonIterador = conceptoActual.getTraslados ().entrySet ().iterator (); anonIterador.hasNext ();){
        	Map.Entry<String, ImpuestoBean> entrada = anonIterador.next ();
        	ImpuestoBean impuestoOrigen = entrada.getValue ();
        	ImpuestoBean impuestoCopia = new ImpuestoBean ();
        	
        	impuestoCopia.setAplicaA(impuestoOrigen.getAplicaA());
        	impuestoCopia.setAplicaACombo(impuestoOrigen.getAplicaACombo());
        	impuestoCopia.setImpuestoCheckBox(impuestoOrigen.getImpuestoCheckBox());
        	impuestoCopia.setImpuestoLabel(impuestoOrigen.getImpuestoLabel());
        	impuestoCopia.setNombre(impuestoOrigen.getNombre());
        	impuestoCopia.setSigla(impuestoOrigen.getSigla());
        	impuestoCopia.setTasa(impuestoOrigen.getTasa());
        	impuestoCopia.setTasaField(impuestoOrigen.getTasaField());
        	impuestoCopia.setTasaFieldImpuesto(impuestoOrigen.getTasaFieldImpuesto());
        	concepto.getTraslados ().put (entrada.getKey (), impuestoCopia);
        }
            
		concepto.setUnidad (conceptoActual.getUnidad());
		
		concepto.setValorUnitario(conceptoActual.getValorUnitario ());

		// This replaces the cuentaPredial assigned earlier with a new object carrying only numero.
		if (conceptoActual.getCuentaPredial ()!= null) {
			CuentaPredial cuentaPredial = new CuentaPredial ();
			cuentaPredial.setNumero (conceptoActual.getCuentaPredial ().getNumero ());
			concepto.setCuentaPredial (cuentaPredial);
		}

		// The concept is appended before the table is filled, so the loop below includes it.
		receiptForm.getListaConceptos().add (concepto);

        receiptForm.getModeloTabla();

        
        DefaultTableModel tabla = new DefaultTableModel();
        tabla = (DefaultTableModel) receiptForm.getDesgloseTable().getTable().getModel();

		DecimalFormat decimalFormat= ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
		DecimalFormat currencyFormat= ReceiptApplication.getInstance().getDecimalFormat().getCurrenciFormat();
		
        // One row is added for every concept in the list, not just the new one: quantity in the
        // decimal format, the description as is, and unit value and amount in the currency format
        // after Double.valueOf. The loop itself removes no rows.
        for (int i=0; i < receiptForm.getListaConceptos ().size (); i++) {
		  ConceptoBean conceptoFactura = receiptForm.getListaConceptos().get (i);

		  Object []nuevo = {(decimalFormat.format (conceptoFactura.getCantidad ())),
				  conceptoFactura.getDescripcion (),
				  currencyFormat.format (Double.valueOf (conceptoFactura.getValorUnitario ())),
				  currencyFormat.format (Double.valueOf (conceptoFactura.getImporte ()))};

		  tabla.addRow (nuevo);
        }

	}	
	
	/**
	 * Writes a byte array to a file
	 * 
	 * @param byteFile
	 * @param file
	 */
	public static void writeByteToFile(Byte []byteFile, String file){
        FileOutputStream fileOutput = null;
        try {
                fileOutput = new FileOutputStream(file);
                Byte[] bytes= byteFile;
                // Each boxed Byte is unboxed into a primitive array; a null element throws inside
                // the try and is handled like a write failure.
                byte[] toReturn = new byte[bytes.length];
                for (int x = 0; x < bytes.length; x++) {
                    toReturn[x] = bytes[x].byteValue();
                }

                fileOutput.write(toReturn);
                fileOutput.close();

        } catch (Exception e) {
        	// Any failure is only logged; the stream is closed quietly and the partly written file
        	// is deleted, so the caller gets no signal and finds no file.
        	log.error( LOGGER_ERROR_BYTE_TO_FILE  + " " + file + " " + e);
        	try {
        		if (fileOutput != null) {
        			fileOutput.close();
        		}
        	} catch (IOException ex) {}
        	new File(file).delete();
        }
        
	}

	/**
	 * Encodes a file in base 64 and writes the result to another file
	 * 
	 * @param archivo
	 * @param nombreArchivo
	 */
	public static boolean encodeBase64WithApache (final String archivo, String nombreArchivo) {
		InputStream input = null;
		boolean resultado = false;

        try {
                final int BUFFER_SIZE = 4096;

                byte [] buffer = new byte [BUFFER_SIZE];

                input = new FileInputStream (archivo);
                OutputStream out =  new FileOutputStream(nombreArchivo);
                // Bytes are encoded as they pass into the target file, so the source is never held
                // whole in memory.
                OutputStream stream = new Base64OutputStream (out);

                // read returns -1 at end of file, which ends the loop; each chunk is at most 4096
                // bytes.
                int bytesLeidos = input.read (buffer, 0, BUFFER_SIZE);
                while (bytesLeidos >= 0) {
                       stream.write (buffer, 0, bytesLeidos);
                       bytesLeidos = input.read (buffer, 0, BUFFER_SIZE);
                 }
                input.close ();
                stream.close ();
                // The result becomes true only after both closes return without an IOException.
                resultado = true;
               
        } catch (final IOException ex) {
        		// On an IOException the method returns false and logs the target name; unchecked
        		// exceptions are not caught.
        		resultado = false;
        		log.error(LOGGER_ERROR_FILE_TO_BASE64 + " " + nombreArchivo + " " + ex);
             
        } finally {
        	// The input is closed here again for the failure path; by the Closeable contract,
        	// closing an already closed stream has no effect.
        	try {
				if (input != null) {
					input.close();
				}
			} catch (final IOException ex) {
				log.error(LOGGER_ERROR_FILE_TO_BASE64 + " " + nombreArchivo + " " + ex);
			}
        }
        return resultado;
	}

	/**
	 * Reads a file and returns the content in a string
	 * 
	 * @param filePath
	 * @return
	 */
	static public String readFileAsString(String filePath){
		// Reads in 1024-character chunks through FileReader, which decodes with the platform
		// default charset. On an error the text read so far is still returned, so the result is
		// never null; a missing file gives an empty string.
		StringBuffer fileData = new StringBuffer (1000);        
        BufferedReader reader;
		try {
			reader = new BufferedReader (new FileReader (filePath));
			char[] buf = new char [1024];
	        int numRead=0;
	        while((numRead=reader.read (buf)) != -1){
	        	fileData.append (buf, 0, numRead);
	        }
			reader.close();
		} catch (FileNotFoundException e) {
			log.error(LOGGER_ERROR_FILE_TO_STRING + " " + filePath + " " + e);
			
		} catch (IOException e) {
			log.error(LOGGER_ERROR_FILE_TO_STRING + " " + filePath + " " + e);
		}
		
		return fileData.toString();
	}

	
	/**
	 * Guarda el Xml Timbrado en la ruta indicada
	 * 
	 * @param xmlText
	 * @param pathXml
	 */
	public static void saveXMLTimbrado(String xmlText, String pathXml) {
		PrintWriter out = null;
		FileOutputStream file = null;
		
		try {
			// An existing file is overwritten. The text is written as UTF-8 through a
			// 4096-character buffer, and println adds a line separator after the XML.
			file = new FileOutputStream (pathXml);
			out = new PrintWriter (
					new BufferedWriter (
							new OutputStreamWriter (file, "UTF-8"), 4096));

			out.println (xmlText);
			out.close();
			
		} catch (IOException ex) {
			// PrintWriter reports write errors through checkError, not exceptions, so this catch
			// sees failures from opening the file or looking up the charset.
			log.error(LOGGER_ERROR_SAVE_XML_TIMBRADO + " " + pathXml + " " + ex);
			// The failure is passed on, so callers do not go on as if the stamped XML was saved.
			throw new IllegalStateException(ex);
		} finally {
			// Closing again covers an exception thrown before out.close(); out is null when
			// opening failed, which is why file is closed on its own.
			try {
				if (out != null) {
					out.close();
				}
				if (file != null) {
					file.close();
				}
			} catch (IOException ex) {
				log.error(LOGGER_ERROR_SAVE_XML_TIMBRADO + " " + pathXml + " " + ex);
			}
		}
	}	
	
	/**
	 * Obtiene los regimenes del negocio seleccionado
	 * 
	 * @return
	 */
	public static HashSet <String> getListaRegimenesNegocio () {
		// Descriptions go into a HashSet, so duplicates collapse to one entry and iteration order
		// does not follow the regime list. The session must hold a business, and each regime must
		// have a regimen.
		HashSet <String> listaRegimenes = new HashSet <String> ();
		Negocio neg = ReceiptApplication.getStaticApplicationProxy ().getSession ().getNegocio ();
		for (Iterator <RegimenNegocio> it = neg.getRegimenesNegocio ().iterator(); it.hasNext ();) {
			RegimenNegocio regimenNegocio = it.next ();
			listaRegimenes.add (regimenNegocio.getRegimen ().getDescripcion ());
        }
		return listaRegimenes;
	}

	/**
	 * Enviar por correo electronico el xml y el pdf de la factura
	 * 
	 * @param pathXml  Ruta del Xml de la factura
	 * @param pathPdf  Ruta del Pdf de la factura
	 */
	public static void enviarEmail (String pathXml,String pathPdf) {
		
		Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession ().getNegocio();
		
		//Envia el correo electrónico
		List <ConfiguracionCorreo> cfgMail = ReceiptApplication.getStaticPersistenceProxy().getConfiguracionCorreoService().getConfiguracionCorreo(negocio);
		
		String host = "";
		String port = "";
		String envia_correo = "";
		String password = "";
		String correoReceptor = "";
		String asunto = "";
		String textoMail = "";
		String cc = "";

		// With no mail configuration nothing is sent and no dialog is shown. With several
		// configurations, only the first sets up the sender service and supplies the content.
		if ((cfgMail != null) && (cfgMail.size() > 0)) {
			ReceiptApplication.getStaticPersistenceProxy().getMailCustomService().setMailSender(cfgMail.get(0)); //indica los datos del servidor de correo
			ConfiguracionCorreo configuracionCorreoGlobal = cfgMail.get(0);
			
			textoMail = configuracionCorreoGlobal.getContenido();
			host = configuracionCorreoGlobal.getServidorDeCorreo();
			port = String.valueOf(configuracionCorreoGlobal.getPuerto());
			envia_correo = configuracionCorreoGlobal.getUsuario();
			correoReceptor = configuracionCorreoGlobal.getCuentaDeCorreoSalida();
			password = configuracionCorreoGlobal.getPassword();
			// The bundle template replaces the configured content. Every "REPLACE" token in the
			// template is then substituted literally with that content.
			textoMail=BODY_MAIL;
    		textoMail = (textoMail.replace("REPLACE", configuracionCorreoGlobal.getContenido()));

			String mail = ReceiptForm.getReceiptFormInstance().getCorreoDestino (); //Se le asigna el correo que agrego el usuario
			
			//Si el usuario agrega el asunto cuando realiza la factura se coloca ese asunto (sino se coloca el default)
			if (ReceiptForm.getReceiptFormInstance ().getAsuntoElectronicoField().getText() == null || ReceiptForm.getReceiptFormInstance ().getAsuntoElectronicoField ().getText().isEmpty())
			{
				asunto = MAIL_SEND_FACTURA;
				}
				else
				{
				asunto = ReceiptForm.getReceiptFormInstance().getAsuntoElectronicoField().getText (); //Obtiene el asunto que agrego el usuario
				}

	    	// cc stays an empty string when the form has no CC panel.
	    	if (ReceiptForm.getReceiptFormInstance().getCcPanel() != null) {
				cc = ReceiptForm.getReceiptFormInstance().getCcPanel().getCorreos();
			}

			// When the receiver list is empty, the form's typed address is added to the returned
			// list object itself.
			List<String> destinos = ReceiptApplicationInit.getReceiptApplicationInitInstance ().getListaCorreosReceptor ();
	    	if (destinos.isEmpty()) {
	    		destinos.add(ReceiptForm.getReceiptFormInstance().getCorreoDestino ());
	    	}
	    	
			try {
				//adjunta el xml y el pdf
				File []attachments = new File [2];
				attachments [0] = new File (pathXml);
				Boolean FacturaEmail = true;
				
				attachments [1] = new File (pathPdf);

				ReceiptApplication.getStaticPersistenceProxy().getMailCustomService().sendEmail( destinos, asunto, textoMail, attachments, FacturaEmail, cc);
				// The success dialog appears only when sendEmail returns normally; only
				// MessagingException leads to the error dialog, and other exceptions propagate.
				JOptionPane.showMessageDialog (null, MAIL_SEND_SUCCESS, JOPTION_MSG_INFORMATION, JOptionPane.INFORMATION_MESSAGE);

			} catch (MessagingException e) {
				log.error (MAIL_SEND_FAILURE + e);
				JOptionPane.showMessageDialog (null, MAIL_SEND_FAILURE, JOPTION_MSG_ERROR, JOptionPane.ERROR_MESSAGE);

			}
		}
		//Una vez que genero la factura y envio el correo, este field se pone en vacio
		ReceiptForm.getReceiptFormInstance().setCorreoDestino("");
	}	

	/**
	 * Borra un directorio
	 * 
	 * @param f Path directorio a borrar
	 * @throws IOException
	 */
	public static void deleteDirectory(File f) throws IOException {
	  // Children are deleted depth-first before the folder itself, since File.delete fails on a
	  // non-empty directory. The first file that cannot be deleted stops the walk with a
	  // FileNotFoundException naming it, leaving the rest in place.
	  if (f.isDirectory()) {
	    for (File hijo: f.listFiles())
	      deleteDirectory(hijo);
	  }
	  
	  if (!f.delete())
	    throw new FileNotFoundException(LOGGER_ERROR_DELETE_FILE + " " + f);

	}


	/**
	 * Trunca el importe al número de decimales seleccionado por el usuario
	 * @param cantidad
	 * @return
	 */
	public static double trunca(Double cantidad)
	{
		double truncada = 0d;
		// Truncates toward zero at the user's decimal count with ROUND_DOWN. BigDecimal.valueOf
		// starts from the double's shortest decimal string, so with 2 decimals 2.675 gives 2.67
		// and -1.239 gives -1.23. The first two branches compute the same thing and cover every
		// value below 10000000000, negatives included; larger values and NaN are returned
		// unchanged with a warning, and a null cantidad throws on unboxing.
		int decimales = ReceiptApplication.getInstance().getDecimalFormat().getDecimals ();
	        if (cantidad > 9999999.999999d && cantidad < 10000000000.0d) {
	                BigDecimal cant = BigDecimal.valueOf(cantidad);
	                truncada = cant.setScale(decimales,BigDecimal.ROUND_DOWN).doubleValue();
	        } else if (cantidad < 10000000.d) {
	            BigDecimal convertir = BigDecimal.valueOf (cantidad);
	                BigDecimal cant = convertir.setScale (decimales, BigDecimal.ROUND_DOWN);
					truncada = cant.doubleValue();
			}
	        else {
				log.warn(LOGGER_ERROR_DECIMAL_ERROR+cantidad);
				truncada = cantidad;
			}
	        return truncada;

	}
	
	
	/**
	 * The same three-way truncation as trunca, but always to 2 decimals whatever the user setting:
	 * 1234.5699 gives 1234.56.
	 */
	public static double truncaLocales (Double cantidad) {
		int decimales = 2;
	    double truncada = 0d;

	        if (cantidad > 9999999.999999d && cantidad < 10000000000.0d) {
	                BigDecimal cant = BigDecimal.valueOf(cantidad);
	                truncada = cant.setScale (decimales,BigDecimal.ROUND_DOWN).doubleValue();
	        } 
	        else if (cantidad < 10000000.d) {
	            BigDecimal convertir = BigDecimal.valueOf (cantidad);
	                BigDecimal cant = convertir.setScale (decimales, BigDecimal.ROUND_DOWN);
					truncada = cant.doubleValue();
			}
	        else {
				log.warn(LOGGER_ERROR_DECIMAL_ERROR+cantidad);
				truncada = cantidad;
			}
	        return truncada;

	}
	
	
	/**
	 * Returns only the fractional digits as text, right-padded with zeros up to the configured
	 * decimals: 1.5 with 4 decimals gives "5000", and longer fractions are not shortened. For
	 * scientific notation the result is decimals-1 zeros followed by the string's first character,
	 * so 1.0E-4 with 4 decimals gives "0001".
	 */
	static private String completarCeros (Double cantidad) {
		
		int decimales = ReceiptApplication.getInstance ().getDecimalFormat ().getDecimals ();
		
		String cantidadString = String.valueOf (cantidad);
		
		String parteEntera = "";
		String parteFraccionaria = "";
		
		if (!cantidadString.contains ("E")) {
			parteEntera = cantidadString.substring (0, cantidadString.indexOf ("."));
			parteFraccionaria = cantidadString.substring (cantidadString.indexOf (".")+1, cantidadString.length ());
			
			int sizeFraccion = parteFraccionaria.length ();

			for (int i = sizeFraccion; i < decimales; i++) {
				parteFraccionaria += "0";
			}
			
		} else {
			parteFraccionaria = "";
			parteEntera = "0";
			for (int i = 0; i < decimales-1; i++) {
				parteFraccionaria = parteFraccionaria + "0";
			}
			parteFraccionaria = parteFraccionaria + cantidadString.substring (0, 1);
		}

		return parteFraccionaria;
	}
	
	
	/**
	 * 
	 * Calcula el valor unitario a partir del total, el descuento, la cantidad
	 * y las tasas de traslados y retenciones
	 * 
	 * @return
	 */
	public static BigDecimal getCalculoInverso (BigDecimal total,BigDecimal descuento, BigDecimal cantidad, BigDecimal traslados, BigDecimal retenciones) {
		BigDecimal valorUnitario = new BigDecimal (0.0f);
		
		BigDecimal uno = new BigDecimal (1f);
		// Inverts total = (cantidad x valorUnitario - descuento) x (1 + traslados - retenciones),
		// with rates as fractions such as 0.16; both divisions truncate to 12 decimals. Example:
		// total 116, descuento 10, cantidad 2, traslados 0.16, retenciones 0 gives 116 / 2.32 = 50
		// plus 10 / 2 = 5, so 55. A zero cantidad or a zero denominator throws
		// ArithmeticException.
		BigDecimal denominador = cantidad.multiply (uno.add (traslados).subtract (retenciones));
		BigDecimal descuentoCantidad = descuento.divide (cantidad, 12, BigDecimal.ROUND_DOWN);
		valorUnitario=total.divide (denominador, 12, BigDecimal.ROUND_DOWN);
		valorUnitario=valorUnitario.add (descuentoCantidad);
		return valorUnitario;
	}

	
	/**
	 * Metodo que valida si la fecha de expiracion del certificado esta expirado
	 * 
	 *    res:1 la fecha actual es posterior
	 *	   res:0 la fecha actual es igual
	 *	   res:-1 la fecha actual es anterior
	 *
	 * @param negocio
	 * @return el mensaje de certificado caducado si el certificado esta caducado, cadena vacia en otro caso
	 */
	static public String getCaducidadCertificado (Negocio negocio) {
        
		Calendar fechaExpiracion = negocio.getCertificadoExpiracion ();

	    try {
			Date fecha = new Date ();
			// compareTo is zero or negative while now is not past the expiration instant, which
			// returns an empty string. A null expiration calendar is caught and treated as not
			// expired, but a null negocio throws before the try.
			int respuesta = fecha.compareTo (fechaExpiracion.getTime ());			
			
			if (respuesta <= 0) {
				return "";
			} else {
				return CERTIFICADO_CADUCO;
			}
		
	    } catch (NullPointerException e) {
	    	return "";
		}
   }

 }
