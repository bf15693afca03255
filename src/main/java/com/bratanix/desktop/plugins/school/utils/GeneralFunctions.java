package com.bratanix.desktop.plugins.school.utils;

import com.bratanix.desktop.domain.ConfiguracionCorreo;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.plugins.school.SchoolManagementApplication;
import com.bratanix.desktop.plugins.school.constants.SchoolManagementConstants;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.services.ConfiguracionCorreoService;
import com.elrorex.cfdi.v32.Emisor;
import com.elrorex.cfdi.v32.RegimenFiscal;
import com.elrorex.cfdi.v32.Ubicacion;
import com.elrorex.cfdi.v32.UbicacionFiscal;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.MessagingException;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Metodos estaticos del plugin de escuelas: fechas, emisor, importes, validaciones de las columnas
 * del Excel y envio del comprobante por correo.
 */
public class GeneralFunctions {
	protected static Logger log = LogManager.getLogger(GeneralFunctions.class.getName());

	/**
	 * Niveles educativos que acepta el complemento iedu.
	 */
	private static final String[] NIVELES = { SchoolManagementConstants.NIVEL_PREE, SchoolManagementConstants.NIVEL_PRIM,
			SchoolManagementConstants.NIVEL_SEC, SchoolManagementConstants.NIVEL_PROF, SchoolManagementConstants.NIVEL_BACH };

	/**
	 * Devuelve la fecha actual de Mexico menos cinco minutos.
	 */
	public static Calendar getDate() {
		// Moves the Mexico time back five minutes, e.g. 10:03:00 becomes 09:58:00. Calendar.add
		// also rolls the day, so 00:02 becomes 23:57 of the previous day.
		Calendar fecha = SchoolManagementApplication.getStaticApplicationProxy().getCurrentMexicoCalendar();
		fecha.add(Calendar.MINUTE, -5);
		return fecha;
	}

	/**
	 * Devuelve la fecha en el formato yyyy-MM-ddTHH:mm:ss del comprobante.
	 */
	public static String getDateString(Calendar date) {
		// A null date gives an empty string rather than an exception.
		if (date != null) {
			return SchoolManagementConstants.DATETIMEFORMAT.format(date.getTime());
		}
		return "";
	}

	/**
	 * Devuelve el inicio del dia de la fecha dada.
	 */
	public static Calendar DateToCalendar(Date date) {
		// Midnight is taken in the JVM default time zone, not in the Mexico calendar that getDate
		// uses. A null date throws.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	/**
	 * Devuelve el inicio del dia siguiente a la fecha dada.
	 */
	public static Calendar getStartNextDayy(Date date) {
		Calendar calendar = DateToCalendar(date);
		// DAY_OF_MONTH rolls over months and years, e.g. 2015-01-31 gives 2015-02-01 00:00.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		return calendar;
	}

	/**
	 * Arma el emisor con los datos fiscales del negocio en sesion. Se expide en la sucursal de la
	 * serie cuando es de tipo 2, si no en el domicilio fiscal.
	 */
	public static Emisor getEmisor(String regimen, Serie serie, Sucursal suc) {
		Negocio negocio = SchoolManagementApplication.getStaticApplicationProxy().getSession().getNegocio();
		Direccion dirFiscal = negocio.getDatosFiscales().getDireccion();
		UbicacionFiscal domicilioFiscal = new UbicacionFiscal();
		domicilioFiscal.setCalle(valor(dirFiscal.getCalle()));
		domicilioFiscal.setNoExterior(valor(dirFiscal.getNoExterior()));
		domicilioFiscal.setNoInterior(valor(dirFiscal.getNoInterior()));
		domicilioFiscal.setColonia(valor(dirFiscal.getColonia()));
		domicilioFiscal.setLocalidad(valor(dirFiscal.getLocalidad()));
		domicilioFiscal.setReferencia(valor(dirFiscal.getReferencia()));
		domicilioFiscal.setMunicipio(valor(dirFiscal.getMunicipio()));
		domicilioFiscal.setEstado(valor(dirFiscal.getEstado()));
		domicilioFiscal.setPais(valor(dirFiscal.getPais()));
		domicilioFiscal.setCodigoPostal(valor(dirFiscal.getCodigoPostal()));

		Emisor emisor = new Emisor();
		// The RFC and the razon social must be non-null here. Nombre is left unset only when razon
		// is exactly empty.
		emisor.setRfc(negocio.getDatosFiscales().getRfc().trim());
		if (!negocio.getDatosFiscales().getRazon().isEmpty()) {
			emisor.setNombre(negocio.getDatosFiscales().getRazon().trim());
		}
		emisor.setDomicilioFiscal(domicilioFiscal);

		// Only the presence of the serie is checked, not its content. A missing serie or sucursal,
		// or a sucursal whose tipo is not 2, falls back to the fiscal address.
		Direccion dirExpedicion = (serie != null && suc != null && suc.getTipo() != null && suc.getTipo().intValue() == 2)
				? suc.getDireccion() : dirFiscal;
		// Blank address parts become null through valor, so the issued-at address omits them just
		// as the fiscal one does.
		Ubicacion expedidoEn = new Ubicacion();
		expedidoEn.setCalle(valor(dirExpedicion.getCalle()));
		expedidoEn.setNoExterior(valor(dirExpedicion.getNoExterior()));
		expedidoEn.setNoInterior(valor(dirExpedicion.getNoInterior()));
		expedidoEn.setColonia(valor(dirExpedicion.getColonia()));
		expedidoEn.setLocalidad(valor(dirExpedicion.getLocalidad()));
		expedidoEn.setReferencia(valor(dirExpedicion.getReferencia()));
		expedidoEn.setMunicipio(valor(dirExpedicion.getMunicipio()));
		expedidoEn.setEstado(valor(dirExpedicion.getEstado()));
		expedidoEn.setPais(valor(dirExpedicion.getPais()));
		expedidoEn.setCodigoPostal(valor(dirExpedicion.getCodigoPostal()));
		emisor.setExpedidoEn(expedidoEn);

		List<RegimenFiscal> listaRegimenFiscal = new ArrayList<RegimenFiscal>();
		RegimenFiscal regimenFiscal = new RegimenFiscal();
		// Exactly one regime is written, and regimen must be non-null.
		regimenFiscal.setRegimen(regimen.trim());
		listaRegimenFiscal.add(regimenFiscal);
		emisor.setListaRegimenFiscal(listaRegimenFiscal);
		return emisor;
	}

	/**
	 * El texto sin espacios a los lados, o null si queda vacio (el atributo no se escribe).
	 */
	private static String valor(String texto) {
		// E.g. " Centro " gives "Centro" and "   " gives null.
		return (texto != null && texto.trim().length() > 0) ? texto.trim() : null;
	}

	/**
	 * Importe menos descuento, con los decimales del que tenga mas (truncado).
	 */
	public static String calculateSubtotal(String importe, String descuento) {
		if (importe != null && descuento != null) {
			// Non-numeric text throws NumberFormatException. E.g. "100.50" minus "10.125" gives
			// "90.375". "1E+2" minus "1E+1" has negative scales, so the scale is raised to 0 and
			// "90" is returned.
			BigDecimal subtotal = new BigDecimal(importe).subtract(new BigDecimal(descuento));
			int decimales = Math.max(new BigDecimal(importe).scale(), new BigDecimal(descuento).scale());
			return subtotal.setScale(Math.max(decimales, 0), RoundingMode.DOWN).toPlainString();
		}
		// If either value is null the result is an empty string, not zero.
		return "";
	}

	/**
	 * El numero redondeado al numero de decimales dado.
	 */
	public static BigDecimal getDoubleNumber(String number, int decimals) {
		// HALF_UP with 2 decimals turns "2.345" into 2.35 and "-2.345" into -2.35.
		return new BigDecimal(number).setScale(decimals, RoundingMode.HALF_UP);
	}

	/**
	 * El valor con formato de moneda y los decimales configurados para el negocio (de 1 a 6, 6 si
	 * no hay configuracion), para el desglose del PDF.
	 */
	public static String getConfigDecimales(String value, ConfiguracionCorreoService ccs) {
		int decimales = 6;
		List<ConfiguracionCorreo> list = ccs.getConfiguracionCorreo(
				SchoolManagementApplication.getStaticApplicationProxy().getSession().getNegocio());
		// Only the first configuration is read. A value outside 1 to 6 keeps the default of 6.
		if (list != null && list.size() > 0 && list.get(0).getNumDecimales() >= 1 && list.get(0).getNumDecimales() <= 6) {
			decimales = list.get(0).getNumDecimales();
		}
		// E.g. 2 decimals builds "$ ###,###,##0.00", so 1234.5 prints as "$ 1,234.50".
		// DecimalFormat rounds HALF_EVEN and uses the default locale's separators.
		StringBuilder patron = new StringBuilder("$ ###,###,##0.");
		for (int i = 0; i < decimales; i++) {
			patron.append("0");
		}
		return new DecimalFormat(patron.toString()).format(new BigDecimal(value));
	}

	/**
	 * Separa los objetos escritos entre llaves: "{a|b}{c}" da ["a|b", "c"].
	 */
	public static List<String> divideObjects(String objectsString) {
		// Empty braces and text outside braces are skipped, so "{a}x{}{b}" gives ["a", "b"]. A
		// string with no braces gives an empty list.
		Matcher matcher = Pattern.compile("\\{([^\\}]+)\\}").matcher(objectsString);
		List<String> objects = new ArrayList<String>();
		while (matcher.find()) {
			objects.add(matcher.group(1));
		}
		return objects;
	}

	/**
	 * Ruta de la llave privada del negocio (carpeta de certificados/RFC.key); "" si no existe.
	 */
	public static String getPrivateKeyPath(Negocio negocio) {
		String path = BundleLanguage.getBundleMessage(SchoolManagementConstants.FILE_CERTIFICATE) + "/"
				+ negocio.getDatosFiscales().getRfc() + SchoolManagementConstants.KEY;
		// Only existence is checked. The folder comes from the message bundle, and the file name
		// is the RFC plus the KEY suffix.
		if (!new File(path).exists()) {
			return "";
		}
		return path;
	}

	/**
	 * Envia el XML y el PDF al receptor con la primera configuracion de correo del negocio. Los
	 * errores solo se registran en la bitacora.
	 */
	public static void enviarEmail(String pathXml, String pathPdf, Negocio negocio, IPersistenceProxy persistenceProxy,
			String destino) {
		List<ConfiguracionCorreo> cfgMail = persistenceProxy.getConfiguracionCorreoService().getConfiguracionCorreo(negocio);
		// Without a configuration nothing is sent and the caller is not told.
		if (cfgMail == null || cfgMail.isEmpty()) {
			log.error(SchoolManagementConstants.MAIL_ID + "el negocio no tiene configuracion de correo");
			return;
		}
		// The sender is set from the same first configuration whose content fills the body.
		persistenceProxy.getMailCustomService().setMailSender(cfgMail.get(0));
		String contenido = cfgMail.get(0).getContenido() != null ? cfgMail.get(0).getContenido() : "";
		// Every "REPLACE" in the bundle body text is swapped for the configured content, and null
		// content becomes empty.
		String textoMail = BundleLanguage.getBundleMessage(SchoolManagementConstants.BODY_MAIL).replace("REPLACE", contenido);
		String asunto = BundleLanguage.getBundleMessage(SchoolManagementConstants.MAIL_SEND_FACTURA);
		try {
			// destino must be non-null. Only MessagingException is caught here; a non-empty error
			// text returned by the service is logged the same way.
			String error = persistenceProxy.getMailCustomService().sendEmailMessage(destino.trim(), asunto, textoMail,
					new File[] { new File(pathXml), new File(pathPdf) }, true);
			if (error != null && !error.isEmpty()) {
				log.error(SchoolManagementConstants.MAIL_ID + error);
			}
		} catch (MessagingException e) {
			log.error(SchoolManagementConstants.MAIL_ID + e.toString());
		}
	}

	public static boolean validRFC(String rfc) {
		// Uppercase only, after trimming: three or four of A-Z, Ñ or &, then six digits, then
		// three letters or digits. E.g. "ABC010203XY9" passes and "abc010203xy9" fails.
		return rfc != null && rfc.trim().matches("[A-Z\u00d1&]{3,4}[0-9]{6}[A-Z0-9]{3}");
	}

	public static boolean validMail(String mail) {
		return mail != null && mail.trim().matches(SchoolManagementConstants.EMAIL_REGEX);
	}

	public static boolean isValidNumber(String number) {
		// Unlike validRFC and validMail, the text is not trimmed, so the pattern sees any
		// surrounding spaces.
		return number != null && number.matches(SchoolManagementConstants.DECIMAL_REGEX);
	}

	/**
	 * Numero valido con a lo mas maximumDecimals decimales.
	 */
	public static boolean rightDecimalNumbers(String number, int maximumDecimals) {
		if (!isValidNumber(number)) {
			return false;
		}
		// Counts digits after the last dot: "12.345" has 3 and "12" has 0.
		int punto = number.lastIndexOf('.');
		return (punto >= 0 ? number.length() - punto - 1 : 0) <= maximumDecimals;
	}

	/**
	 * Revisa cada concepto (separados por "//", campos por "|"): cantidad, unidad, descripcion,
	 * precio unitario, importe y el complemento iedu (alumno, CURP, nivel educativo, clave RVOE y un
	 * decimo campo opcional). Devuelve el error del primer concepto mal formado o "".
	 */
	public static String rightConceptos(String conceptos) {
		if (conceptos == null || conceptos.trim().isEmpty()) {
			return "";
		}
		// Both separators go to String.split as regular expressions, and trailing empty pieces are
		// dropped.
		String[] values = conceptos.split(SchoolManagementConstants.SEPARADOR_CONCEPTOS);
		for (int i = 0; i < values.length; i++) {
			String[] campos = values[i].split(SchoolManagementConstants.SEPARADOR);
			String error = "";
			// Checks run in this order, and the first failure names the concept. The field count
			// is checked before any field is read.
			if (campos.length < SchoolManagementConstants.C_COMP_ALUMNO) {
				error = SchoolManagementConstants.CONCP_TOKEN;
			} else if (campos.length <= SchoolManagementConstants.C_COMP_CLV || campos.length > SchoolManagementConstants.C_COMP_LENGHT) {
				error = SchoolManagementConstants.VALID_COMP_LENGHT;
			} else if (!isValidNumber(campos[SchoolManagementConstants.C_CANTIDAD_INDEX].trim())) {
				error = SchoolManagementConstants.VALID_CANT;
			} else if (!isValidNumber(campos[SchoolManagementConstants.C_PU_INDEX].trim())) {
				error = SchoolManagementConstants.VALID_PU;
			} else if (!isValidNumber(campos[SchoolManagementConstants.C_IMPORTE_INDEX].trim())) {
				error = SchoolManagementConstants.VALID_IMP;
			} else if (campos[SchoolManagementConstants.C_COMP_ALUMNO].trim().isEmpty()) {
				error = SchoolManagementConstants.VALID_ALUM;
			} else if (!campos[SchoolManagementConstants.C_COMP_CURP].trim().matches(SchoolManagementConstants.CURP)) {
				error = SchoolManagementConstants.VALID_CURP;
			} else if (!nivelValido(campos[SchoolManagementConstants.C_COMP_NIV_EDU].trim())) {
				error = SchoolManagementConstants.ERROR__COMP;
			}
			if (!error.isEmpty()) {
				// Concepts are numbered from 1. A bad third concept gives the bundle error, " 3,
				// ", the bundle POS text and a trailing space.
				return BundleLanguage.getBundleMessage(error) + " " + (i + 1) + ", "
						+ BundleLanguage.getBundleMessage(SchoolManagementConstants.POS) + " ";
			}
		}
		return "";
	}

	private static boolean nivelValido(String nivel) {
		for (String key : NIVELES) {
			// Each level is compared with its bundle text, so the accepted values follow the
			// loaded language. The match is exact and case-sensitive.
			if (BundleLanguage.getBundleMessage(key).equals(nivel)) {
				return true;
			}
		}
		return false;
	}
}
