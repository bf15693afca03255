package com.bratanix.desktop.plugins.receipt;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NegocioFirmaAutorizacion;
import com.bratanix.desktop.domain.PersonalizacionColumna;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.receipt.beans.CampoAdicionalBean;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoBean;
import com.bratanix.desktop.plugins.receipt.beans.EtiquetaBean;
import com.bratanix.desktop.plugins.receipt.beans.FirmaBean;
import com.bratanix.desktop.plugins.receipt.beans.LeyendaBean;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.plugins.receipt.ui.RegimenForm;
import com.bratanix.desktop.plugins.receipt.ui.RegistroPatronalForm;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.utils.ReceiptUtils;
import com.bratanix.sdk.wscfdi.artifacts.WSNoMethodException;
import com.bratanix.sdk.wscfdi.artifacts.WSWrapperServices;
import com.chilkatsoft.CkByteData;
import com.chilkatsoft.CkCrypt2;

import dravetix.FuncionesCertificado;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class ReceiptApplicationInit {

	protected static Logger log = LogManager.getLogger(ReceiptApplicationInit.class.getName());

	private static final String REQUERIDO_ESQUEMA = BundleLanguage.getBundleMessage("receipt.application.init."
			+ "requerido.esquema");
	private static final String REQUERIDO_DATOS_FISCALES = BundleLanguage.getBundleMessage("receipt.application.init."
			+ "requerido.datos.fiscales");
	private static final String REQUERIDO_CSD = BundleLanguage.getBundleMessage("receipt.application.init."
			+ "requerido.csd");
	private static final String REQUERIDO_PKEY = BundleLanguage.getBundleMessage("receipt.application.init."
			+ "requerido.pkey");
	private static final String REQUERIDO_SERIE_SAT = BundleLanguage.getBundleMessage("receipt.application.init."
			+ "requerido.serie.sat");
	private static final String REQUERIDO_SERIE_TIMBRADO = BundleLanguage.getBundleMessage("receipt.application.init."
			+ "requerido.serie.timbrado");
	private static final String REQUERIDO_SERIE_TIMBRADO_2 = BundleLanguage.getBundleMessage("receipt.application.init."
			+ "requerido.serie.timbrado.2");
	private static final String RP_DOCUMENT_MESSAGE_KEY = BundleLanguage.getBundleMessage("RPDocumentMessage");
	private static final String REQUERIDO_LUGAR_EXPEDICION = BundleLanguage.getBundleMessage("receipt.application.init."
			+ "requerido.lugar.expedicion");
	private static final String REQUERIDO_SELLO = BundleLanguage.getBundleMessage("receipt.application.init."
			+ "requerido.sello");
	
	private ReceiptForm receiptForm;
	private RegimenForm regimenForm;
	private RegistroPatronalForm registroPatronalForm;

	private List<CampoAdicionalBean> listaCamposAdicionalesCatalogo;
	private List<EtiquetaBean> listaEtiquetasCatalogo;
	private List<LeyendaBean> listaLeyendasCatalogo;
	private List<FirmaBean> listaFirmasCatalogo;
	private List<DescuentoBean> listaDescuentosCatalogo;

	private String titulo;
	private String tipoComprobante;

	private String getMandatoryInfo() {

		Negocio neg = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();

		String tipoComp = tipoComprobante;
		String rfcEmisor = ReceiptApplication.getStaticApplicationProxy().getSession().getRFC();

		// An empty type falls back to "ingreso", but only for the serie message text; the serie
		// itself is looked up from receiptForm.
		if (tipoComp.isEmpty()) {
			tipoComp = "ingreso";
		}

		String error = "";

		boolean errorFirma = false;
		NegocioFirmaAutorizacion negocioFirmaAutorizacion = ReceiptApplication.getStaticPersistenceProxy()
				.getNegocioFirmaAutorizacionService().getByNegocio(neg);
		if (negocioFirmaAutorizacion == null) {
			// A business with no authorization record gets one with firma 1 and is treated as
			// unsigned, so the web service is asked below.
			negocioFirmaAutorizacion = new NegocioFirmaAutorizacion();
			negocioFirmaAutorizacion.setNegocio(neg);
			negocioFirmaAutorizacion.setFirma(1);
			ReceiptApplication.getStaticPersistenceProxy().getNegocioFirmaAutorizacionService()
					.save(negocioFirmaAutorizacion);
			errorFirma = false;
		} else {

			int autorizacion = -1;
			if (ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name().equals("FDI")) {
				autorizacion = 0;
			}

			if (ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name().equals("FYA")) {
				autorizacion = 2;
			}

			// A stored firma equal to the branch code marks the letter as already signed. Branches
			// other than FDI or FYA compare against -1, which the value 1 saved for a new record
			// never matches.
			if (negocioFirmaAutorizacion.getFirma().intValue() == autorizacion) {
				errorFirma = true;
			}

		}

		if (!errorFirma) {
			WSWrapperServices ws = ReceiptApplication.getStaticApplicationProxy().getWS();
			try {
				// The remote check runs only when no signature is recorded locally. A service
				// without this method counts as not signed rather than aborting initialization.
				errorFirma = ws.validarFirmaCarta(rfcEmisor);
			} catch (WSNoMethodException ex) {
				errorFirma = false;
			}

			// Once the service confirms the signature, the branch code (0 for FDI, 2 for FYA, -1
			// otherwise) is persisted so later runs skip the remote call.
			if (errorFirma == true) {
				int autorizacion = -1;
				if (ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name().equals("FDI")) {
					autorizacion = 0;
				}

				if (ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name().equals("FYA")) {
					autorizacion = 2;
				}
				negocioFirmaAutorizacion.setFirma(autorizacion);
				ReceiptApplication.getStaticPersistenceProxy().getNegocioFirmaAutorizacionService()
						.save(negocioFirmaAutorizacion);
			}

		}

		int versionEsquemaSAT = 0;

		if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT() != null) {

			String esquemaSAT = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT();
			// Maps the stored schema label to version times ten, e.g. "CFDI2011 V3.2" gives 32 and
			// "CFD2010 V2.2" gives 22; any other label leaves 0, which later reports the schema as
			// required.
			if (esquemaSAT.equals("CFDI2011 V3.2")) {
				double version = Double.parseDouble("3.2");
				versionEsquemaSAT = (int) (version * 10);
			}

			if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getEsquemaSAT()
					.equals("CFD2010 V2.2")) {
				double version = Double.parseDouble("2.2");
				versionEsquemaSAT = (int) (version * 10);
			}

		}

		// The generic test RFC and schema 2.2 always take the validation path, whatever the
		// signature state.
		if (rfcEmisor.equals("AAA010101AAA") || (versionEsquemaSAT == 22)) {
			errorFirma = true;
		}

		// With a signature on record, collect every missing prerequisite into one
		// newline-separated message instead of stopping at the first.
		if (errorFirma) {

			if (versionEsquemaSAT == 0) {
				error = REQUERIDO_ESQUEMA + "\n";
			}
			String rfc = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales()
					.getRfc();
			// Assumes datos fiscales and its RFC are non-null; only emptiness is checked here.
			if (rfc.isEmpty()) {
				error = error + REQUERIDO_DATOS_FISCALES + "\n";
			}
			if ((neg.getDatosFiscales().getDireccion().getEstado() == null)
					|| (neg.getDatosFiscales().getDireccion().getPais() == null)) {
				error = error + REQUERIDO_LUGAR_EXPEDICION + "\n";
			}
			if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNegCer() == null) {
				error = error + REQUERIDO_CSD + "\n";
			}
			if (ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getNegKey() == null) {
				error = error + REQUERIDO_PKEY + "\n";
			}

			Negocio negocio = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
			error = error + ReceiptUtils.getCaducidadCertificado(negocio);

			Calendar fechaActual = Calendar.getInstance();
			Calendar fechaSello = Calendar.getInstance();
			try {
				fechaSello.setTime(new SimpleDateFormat("yyyy-MM-dd").parse( "2015-03-27"));

				if (fechaActual.after(fechaSello)) {
					System.out.println("Fecha limite para Fiel");
					System.out.println(fechaActual.getTime());
				} else if (fechaActual.before(fechaSello)) {
					System.out.println("Aun hay tiempo");
					System.out.println(fechaSello.getTime());
				}

			} catch (Exception e) {
				e.printStackTrace();
				log.error("FALLA AL INTENTAR TRANSFORMAR LA FECHA");
			}

			// The certificate file is found by the business RFC under the configured certificate
			// directory; if no file exists the FIEL cutoff check is skipped.
			String path = BundleLanguage.getBundleMessage("dir.filescertificado") + "/"
					+ negocio.getDatosFiscales().getRfc() + ".cer";
			File certFile = new File(path);
			if (certFile.exists()) {
				String cerPath = certFile.getAbsolutePath();
				FuncionesCertificado certificado = new FuncionesCertificado(cerPath);

				// Only a FIEL certificate is rejected after the cutoff date; other certificates
				// pass this check.
				if (certificado.esField()) {
					System.out.println("Es Fiel");
					
					if (fechaActual.after(fechaSello)) {
						System.out.println("Fecha limite para Fiel");
						error = error + REQUERIDO_SELLO + "\n";
					}
				}
			}

			Serie serieTipoComprobante = ReceiptApplication.getStaticApplicationProxy().getSession().getSerie(receiptForm.getTipoComprobante());

			// A missing Serie for the receipt type is folded into a null serie, so both null cases
			// report the same required-serie message.
			String serie = null;
			try {
				serie = serieTipoComprobante.getSerie();
			} catch (NullPointerException ex) {
				serie = null;
			}
			// Which serie message is added depends on the schema: 22 asks for a SAT serie, 32 for
			// a stamping serie named with tipoComp.
			if ((versionEsquemaSAT == 22) && (serie == null)) {
				error = error + REQUERIDO_SERIE_SAT + "\n";
			}
			if ((versionEsquemaSAT == 32) && (serie == null)) {
				error = error + REQUERIDO_SERIE_TIMBRADO + tipoComp + REQUERIDO_SERIE_TIMBRADO_2 + "\n";
			}
			// The trailing document message is appended only when at least one requirement failed;
			// procesoConfirmacion's text is always appended.
			if (!error.isEmpty()) {
				error = error + " \n ";
				error = error + RP_DOCUMENT_MESSAGE_KEY;
			}
			error = error + procesoConfirmacion();

		} else {

			CkCrypt2 ckCrypt = new CkCrypt2();
			// For FDI the URL is built only if unlocking succeeds; the FYA block below does not
			// check this result.
			boolean success = ckCrypt.UnlockComponent("CHILKAT_UNLOCK_CODE");

			String rfc = ReceiptApplication.getStaticApplicationProxy().getSession().getRFC();
			String cli = ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio().getDatosFiscales()
					.getRazon();

			if (ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name().equals("FDI")) {
				if (success == true) {

					// The hash covers the unescaped razon social and trimmed RFC, so it must be
					// computed before cli is percent-encoded.
					String cadenaAEncriptar = "2|" + rfc.trim() + "|" + cli + "|FD_SALT_PLACEHOLDER";

					ckCrypt.put_EncodingMode("hex");
					ckCrypt.put_HashAlgorithm("sha-1");
					CkByteData datos = new CkByteData();
					datos.appendByteArray(cadenaAEncriptar.getBytes());

					String cadenaEncriptada = ckCrypt.hashBytesENC(datos);
					// Percent-encode the business name for the query string
					cli = cli.replace("%", "%25");
					cli = cli.replace("Á", "%C3%81");
					cli = cli.replace("É", "%C3%89");
					cli = cli.replace("Í", "%C3%8D");
					cli = cli.replace("Ó", "%C3%93");
					cli = cli.replace("Ú", "%C3%9A");
					cli = cli.replace("á", "%C3%A1");
					cli = cli.replace("é", "%C3%A9");
					cli = cli.replace("í", "%C3%AD");
					cli = cli.replace("ó", "%C3%B3");
					cli = cli.replace("ú", "%C3%BA");
					cli = cli.replace("Ñ", "%C3%91");
					cli = cli.replace("ñ", "%C3%B1");
					cli = cli.replace("@", "%40");
					cli = cli.replace("?", "%F3");
					cli = cli.replace("¿", "%C2%BF");
					cli = cli.replace("\"", "%22");
					cli = cli.replace("'", "%27");
					cli = cli.replace("&", "%26");
					cli = cli.replace("/", "%2F");
					cli = cli.replace("(", "%28");
					cli = cli.replace(")", "%29");
					cli = cli.replace("+", "%2B");
					cli = cli.replace("-", "%2D");
					cli = cli.replace("$", "%24");

					// Only "&" is escaped in the RFC, since a raw one would split the query
					// string.
					rfcEmisor = rfcEmisor.replace("&", "%26");

					error = "https://www.provider-one.example/ManifiestoSAT/"
							+ "Default.aspx"
							+ "?RFC="
							+ rfcEmisor
							+ "&Cli="
							+ cli.replace("ó", "%C3%B3")
							+ "&TC=2&T=" + cadenaEncriptada;
					// Spaces are escaped last, over the whole URL, which also covers spaces left
					// inside cli.
					error = error.replace(" ", "%20");
				}
			}
			if (ReceiptApplication.getStaticApplicationProxy().getSession().getBranch().name().equals("FYA")) {

				// Same steps as the FDI branch but with its own salt and host, and with the TC
				// parameter placed before Cli.
				String cadenaAEncriptar = "2|" + rfc.trim() + "|" + cli + "|FY_SALT_PLACEHOLDER";

				ckCrypt.put_EncodingMode("hex");
				ckCrypt.put_HashAlgorithm("sha-1");
				CkByteData datos = new CkByteData();
				datos.appendByteArray(cadenaAEncriptar.getBytes());

				String cadenaEncriptada = ckCrypt.hashBytesENC(datos);
				// Percent-encode the business name for the query string
				cli = cli.replace("%", "%25");
				cli = cli.replace("Á", "%C3%81");
				cli = cli.replace("É", "%C3%89");
				cli = cli.replace("Í", "%C3%8D");
				cli = cli.replace("Ó", "%C3%93");
				cli = cli.replace("Ú", "%C3%9A");
				cli = cli.replace("á", "%C3%A1");
				cli = cli.replace("é", "%C3%A9");
				cli = cli.replace("í", "%C3%AD");
				cli = cli.replace("ó", "%C3%B3");
				cli = cli.replace("ú", "%C3%BA");
				cli = cli.replace("Ñ", "%C3%91");
				cli = cli.replace("ñ", "%C3%B1");
				cli = cli.replace("@", "%40");
				cli = cli.replace("?", "%F3");
				cli = cli.replace("¿", "%C2%BF");
				cli = cli.replace("\"", "%22");
				cli = cli.replace("'", "%27");
				cli = cli.replace("&", "%26");
				cli = cli.replace("/", "%2F");
				cli = cli.replace("(", "%28");
				cli = cli.replace(")", "%29");
				cli = cli.replace("+", "%2B");
				cli = cli.replace("-", "%2D");
				cli = cli.replace("$", "%24");

				rfcEmisor = rfcEmisor.replace("&", "%26");

				error = "https://www.provider-two.example/ManifiestoSAT/Default.aspx?RFC=" + rfcEmisor + "&TC=2&Cli="
						+ cli.replace("ó", "%C3%B3") + "&T=" + cadenaEncriptada;
				error = error.replace(" ", "%20");
			}

		}

		// The collected message is always discarded
		error = "";
		return error;

	}

	/**
	 * Adds the regimen form to the configuration panel; the registro patronal form is added only
	 * when the title key is the payroll receipt.
	 */
	private void getReceiptInitV32(){

		ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(regimenForm);

		if (titulo.trim().equals("nomina.recibo.nomina")){
			ReceiptApplication.getStaticApplicationProxy().addToConfigurationPanel(registroPatronalForm);
		}

	}

	/**
	 * Returns the first column whose name equals the trimmed id, or null if none matches; the null
	 * return covers an empty list too.
	 */
	private PersonalizacionColumna getPersonalizacionColumna(List<PersonalizacionColumna> listaPersonalizacionColumna, String id){

		for(int i = 0; i < listaPersonalizacionColumna.size();i++){
			if(listaPersonalizacionColumna.get(i).getColumna().getColumna().equals(id.trim())){
				return listaPersonalizacionColumna.get(i);
			}
		}

		return null;
	}

	/**
	 * Matches on either the id or the name of the campo adicional, returning the first hit, so a
	 * name equal to another entry's id is ambiguous.
	 */
	private CampoAdicionalBean getCampoAdicional(List<CampoAdicionalBean> listaCamposAdicionalesCatalogo, String id){

		for (int i = 0; i < listaCamposAdicionalesCatalogo.size(); i++) {
			if (listaCamposAdicionalesCatalogo.get(i).getCampoAdicional().getIdCampoAdicional().equals(id.trim())
					|| listaCamposAdicionalesCatalogo.get(i).getCampoAdicional().getNombreCampoAdicional().equals(id.trim())) {
				return listaCamposAdicionalesCatalogo.get(i);
			}
		}	

		return null;
	}

	private EtiquetaBean getEtiqueta(List<EtiquetaBean> listaEtiquetasCatalogo, String id){

		for(int i = 0; i < listaEtiquetasCatalogo.size();i++){
			// Unlike the other lookups, the stored etiqueta id is trimmed as well, while
			// getIndexEtiqueta compares it untrimmed.
			if(listaEtiquetasCatalogo.get(i).getEtiqueta().getIdEtiqueta().trim().equals(id.trim())){
				return listaEtiquetasCatalogo.get(i);
			}
		}

		return null;
	}

	private LeyendaBean getLeyenda(List<LeyendaBean> listaLeyendasCatalogo, String id){

		for(int i = 0; i < listaLeyendasCatalogo.size();i++){
			if(listaLeyendasCatalogo.get(i).getLeyenda().getIdLeyenda().equals(id.trim())){
				return listaLeyendasCatalogo.get(i);
			}
		}

		return null;
	}

	private FirmaBean getFirma(List<FirmaBean> listaFirmasCatalogo, String id){

		for(int i =0; i < listaFirmasCatalogo.size(); i++){
			if(listaFirmasCatalogo.get(i).getFirma().getIdFirma().equals(id.trim())){
				return listaFirmasCatalogo.get(i);
			}
		}

		return null;
	}

	private DescuentoBean getDescuento(List<DescuentoBean> listaDescuentosCatalogo, String id){

		for(int i = 0; i < listaDescuentosCatalogo.size();i++){
			if(listaDescuentosCatalogo.get(i).getDescuento().getIdDescuento().equals(id.trim())){
				return listaDescuentosCatalogo.get(i);
			}
		}

		return null;
	}

	/**
	 * Index counterpart of getPersonalizacionColumna: -1 when no column matches.
	 */
	private int getIndexColumnas(List<PersonalizacionColumna> listaPersonalizacionColumnas, String id){

		for(int i = 0; i < listaPersonalizacionColumnas.size();i++){
			if(listaPersonalizacionColumnas.get(i).getColumna().getColumna().equals(id.trim())){
				return i;
			}
		}

		return -1;
	}

	/**
	 * Same id-or-name rule as getCampoAdicional; returns the first matching position or -1.
	 */
	private int getIndexCampoAdicional(List<CampoAdicionalBean> listaCamposAdicionalesCatalogo, String id){

		for (int i = 0; i < listaCamposAdicionalesCatalogo.size(); i++) {
			if (listaCamposAdicionalesCatalogo.get(i).getCampoAdicional().getIdCampoAdicional().equals(id.trim())
					|| listaCamposAdicionalesCatalogo.get(i).getCampoAdicional().getNombreCampoAdicional().equals(id.trim())) {
				return i;
			}
		}	

		return -1;
	}

	private int getIndexEtiqueta(List<EtiquetaBean> listaEtiquetasCatalogo, String id){

		for(int i = 0; i < listaEtiquetasCatalogo.size();i++){
			if(listaEtiquetasCatalogo.get(i).getEtiqueta().getIdEtiqueta().equals(id.trim())){
				return i;
			}
		}

		return -1;
	}

	private int getIndexLeyenda(List<LeyendaBean> listaLeyendasCatalogo, String id){

		for(int i = 0; i < listaLeyendasCatalogo.size();i++){
			if(listaLeyendasCatalogo.get(i).getLeyenda().getIdLeyenda().equals(id.trim())){
				return i;
			}
		}

		return -1;
	}

	private int getIndexFirma(List<FirmaBean> listaFirmasCatalogo, String id){

		for(int i =0; i < listaFirmasCatalogo.size(); i++){
			if(listaFirmasCatalogo.get(i).getFirma().getIdFirma().equals(id.trim())){
				return i;
			}
		}

		return -1;
	}

	private int getIndexDescuento(List<DescuentoBean> listaDescuentosCatalogo, String id){

		for(int i = 0; i < listaDescuentosCatalogo.size();i++){
			if(listaDescuentosCatalogo.get(i).getDescuento().getIdDescuento().equals(id.trim())){
				return i;
			}
		}

		return -1;
	}
}
