/*
 * Checks whether the session's business is ready to issue receipts and returns the human-readable
 * reasons it is not. doValidation walks the chain component, proxy, session, Negocio, fiscal data
 * and fiscal address, throwing a typed exception at the first missing link or when the certificate
 * expiration fails the date check. Otherwise it collects soft messages for empty fields and
 * missing certificate or key bytes, and can add REQUERIDO_SELLO when a certificate file on disk is
 * detected by esField after FECHA_FINAL_SELLO. validateRequirements folds both outcomes into a
 * single list, where an empty list means every check passed.
 */
package com.bratanix.desktop.plugins.bridgetxt.utils;

import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.ExpiredCert;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.NoApplicationComponent;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.NoApplicationProxy;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.NoDatosFiscales;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.NoDireccionFiscal;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.NoNegocio;
import com.bratanix.desktop.plugins.bridgetxt.exceptions.NoSession;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.session.ISession;
import com.bratanix.desktop.sdk.utils.DateUtils;
import com.bratanix.desktop.sdk.utils.SAFEUtils;

import dravetix.FuncionesCertificado;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class PluginRequirementsValidation {

	private Logger log = LogManager.getLogger(getClass().getName());

	/**
	 * These messages are resolved from the bundle once, when the class is loaded, so they follow
	 * the language active at that moment.
	 */
	private static final String TIPO_DE_FACTURACION = BundleLanguage
			.getBundleMessage("bridgetxt.requirements.tipo.facturacion");
	private static final String DATOS_FISCALES = BundleLanguage
			.getBundleMessage("bridgetxt.requirements.datos.fiscales");
	private static final String LUGAR_EXPEDICION = BundleLanguage
			.getBundleMessage("bridgetxt.requirements.lugar.expedicion");
	private static final String CERTIFICADO_SELLO = BundleLanguage
			.getBundleMessage("bridgetxt.requirements.certificado.sello");
	private static final String LLAVE_PRIVADA = BundleLanguage
			.getBundleMessage("bridgetxt.requirements.llave.privada");
	private static final String REQUERIDO_SELLO = BundleLanguage
	.getBundleMessage("bridgetxt.requerido.sello");
	private static final String FORMATO_FECHA = "yyyy-MM-dd";
	private static final String FECHA_FINAL_SELLO = "2015-03-27";

	private IApplicationComponent appComponent;

	public PluginRequirementsValidation(IApplicationComponent appComponent) {
		this.appComponent = appComponent;
	}

	/**
	 * Hard checks run in chain order because each one dereferences the object validated just
	 * before it. Soft checks only run once all hard checks pass.
	 */
	public List<String> doValidation()
			throws NoApplicationComponent, NoApplicationProxy,
			NoSession, NoNegocio, NoDatosFiscales, NoDireccionFiscal,
			ExpiredCert {
		
		List<String> toReturn = new ArrayList<String>(0);

		if (appComponent == null) {
			throw new NoApplicationComponent(
					"ERROR FATAL: no se pudo acceder al Plugin");
		}

		IApplicationProxy appProxy = appComponent.getApplicationProxy();
		if (appProxy == null) {
			throw new NoApplicationProxy(
					"ERROR FATAL: no se pudo obtener el IApplicationProxy");
		}

		ISession sesion = appProxy.getSession();
		if (sesion == null) {
			throw new NoSession(
					"ERROR FATAL: no se pudo recuperar la sesion");
		}

		Negocio neg = sesion.getNegocio();
		if (neg == null) {
			throw new NoNegocio("ERROR FATAL: no hay un negocio en la sesion");
		}

		DatosFiscales datosFiscales = neg.getDatosFiscales();
		if (datosFiscales == null) {
			throw new NoDatosFiscales("ERROR FATAL: el negocio no tiene datos"
					+ "fiscales");
		}

		Direccion dirFiscal = datosFiscales.getDireccion();
		if (dirFiscal == null) {
			throw new NoDireccionFiscal("ERROR FATAL: los datos fiscales del"
					+ "negocio no tienen direccion");
		}

		Calendar expirationCert = neg.getCertificadoExpiracion();
		// A null expiration and one rejected by DateUtils.isValidDate are treated alike. Both stop
		// validation with ExpiredCert before any soft check runs.
		if (expirationCert == null
				|| DateUtils.isValidDate(expirationCert) == false) {
			throw new ExpiredCert(
					"ERROR: Certificado Caducado, no se puede emitir "
							+ "comprobantes");
		}

		// From here on, failures are appended rather than thrown, so several messages can be
		// returned together. For example, a business with an empty RFC and no key bytes gets
		// DATOS_FISCALES and LLAVE_PRIVADA.
		String esquemaSAT = neg.getEsquemaSAT();
		if (esquemaSAT == null || SAFEUtils.isStringEmpty(esquemaSAT)) {
			toReturn.add(TIPO_DE_FACTURACION);
		}

		String rfc = datosFiscales.getRfc();
		if (rfc == null || SAFEUtils.isStringEmpty(rfc)) {
			toReturn.add(DATOS_FISCALES);
		}
		String calle = dirFiscal.getCalle();
		if (calle == null || SAFEUtils.isStringEmpty(calle)) {
			toReturn.add(LUGAR_EXPEDICION);
		}

		Byte[] cer = neg.getNegCer();
		if (cer == null) {
			toReturn.add(CERTIFICADO_SELLO);
		}
		Byte[] key = neg.getNegKey();
		if (key == null) {
			toReturn.add(LLAVE_PRIVADA);
		}
		// Terminan primeras Validaciones

		// Primero crea una ruta de donde sacar el Archivo .cer
		String path = BundleLanguage.getBundleMessage("dir.filescertificado")
				+ "/" + neg.getDatosFiscales().getRfc() + ".cer";
		// The certificate is looked up on disk by RFC under the bundle-configured directory,
		// separately from the bytes checked above. A business can therefore have stored
		// certificate bytes and still skip the esField check when this file is absent.
		File certFile = new File(path);

		// Primero saca las fechas para compararlas despues
		Calendar fechaActual = Calendar.getInstance();
		// fechaSello starts as the current time and is only overwritten when parsing succeeds. On
		// a parse failure it stays slightly later than fechaActual, so the check further down
		// never adds REQUERIDO_SELLO.
		Calendar fechaSello = Calendar.getInstance();

		try {
			fechaSello.setTime(new SimpleDateFormat(FORMATO_FECHA)
					.parse(FECHA_FINAL_SELLO));
			// The branches here only print. If the two instants are exactly equal, neither branch
			// prints.
			if (fechaActual.after(fechaSello)) {
				System.out.println("Fecha limite para Fiel");
				System.out.println(fechaActual.getTime());
			}
			// Si el tiempo aun no ha terminado saca el mensaje normal
			else if (fechaActual.before(fechaSello)) {
				System.out.println("Aun hay tiempo");
				System.out.println(fechaSello.getTime());
			}
		} catch (Exception e) {
			e.printStackTrace();
			log.error("FALLA AL INTENTAR TRANSFORMAR LA FECHA");
		}

		// REQUERIDO_SELLO is added only when all three hold: the file exists, esField returns
		// true, and the current time is after FECHA_FINAL_SELLO.
		if (certFile.exists()) {
			String cerPath = certFile.getAbsolutePath();
			// Carga el certificado para revisar si es FIEL
			FuncionesCertificado certificado = new FuncionesCertificado(cerPath);
			if (certificado.esField() == true) {
				System.out.println("Es Fiel");
				if (fechaActual.after(fechaSello)) {
					System.out.println("Fecha Limite para Fiel");
					toReturn.add(REQUERIDO_SELLO);
				}
			}
		}
		return toReturn;
	}

	/**
	 * Each typed exception becomes a one-element list holding its message. Because a throw ends
	 * doValidation before it returns, the caller receives either the soft-check list or exactly
	 * one fatal message, never both.
	 */
	public List<String> validateRequirements() {

		List<String> toReturn = new ArrayList<String>(0);
		try {
			toReturn = doValidation();
		} catch (NoApplicationComponent e) {
			log.info(e.getMessage());
			toReturn.add(e.getMessage());
		} catch (NoApplicationProxy e) {
			log.info(e.getMessage());
			toReturn.add(e.getMessage());
		} catch (NoSession e) {
			log.info(e.getMessage());
			toReturn.add(e.getMessage());
		} catch (NoNegocio e) {
			log.info(e.getMessage());
			toReturn.add(e.getMessage());
		} catch (NoDatosFiscales e) {
			log.info(e.getMessage());
			toReturn.add(e.getMessage());
		} catch (NoDireccionFiscal e) {
			log.info(e.getMessage());
			toReturn.add(e.getMessage());
		} catch (ExpiredCert e) {
			log.info(e.getMessage());
			toReturn.add(e.getMessage());
		}
		return toReturn;
	}
}
