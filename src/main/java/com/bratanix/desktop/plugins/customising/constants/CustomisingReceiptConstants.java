/*
 * Holds the shared label style and the field tables of the receipt customising editor, in the row
 * format and type codes given in the class comment. Each table groups the fields of one section of
 * a receipt: the mandatory data of two schemas, the addresses of issuer, receiver and place of
 * issue, optional data, and the donation, transport and payroll complements. getUTF8String, the
 * one method, returns a text after a round trip through UTF-8, with an empty string in place of a
 * failure.
 */
package com.bratanix.desktop.plugins.customising.constants;

import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.awt.Font;

/**
 * Constantes del editor de personalizaciones.
 *
 * Cada tabla de campos tiene renglones {etiqueta, llave, texto de ejemplo, tipo, ayuda}. La llave es
 * el campo del layout ("Nodo|atributo", el memo que lo contiene o el id de la imagen) con el que se
 * lee la posici&oacute;n del layout y se escribe el XML de la personalizaci&oacute;n. El tipo es el de
 * BIRichPalette_: 5 dato obligatorio, 6 dato opcional, 7 conceptos, 10 CBB, 11 subtotales, 12 texto
 * de varios renglones (memo).
 */
public class CustomisingReceiptConstants {

	/**
	 * Taken from the host's SAFEConstants, so editor labels share the host's gray; the field name
	 * is used as it stands.
	 */
	public static final Color GRAY_COLO_LABEL = SAFEConstants.GRAY_COLOR;

	/**
	 * Blue label text is also taken from SAFEConstants rather than defined here, so a change there
	 * changes the editor too.
	 */
	public static final Color BLUE_COLOR_LABEL = SAFEConstants.BLUE_FONT;

	/**
	 * Plain Color.LIGHT_GRAY, not a host constant, for labels of disabled options.
	 */
	public static final Color DISABLE_COLOR_LABEL = Color.LIGHT_GRAY;

	/**
	 * Tahoma, plain, 11 points; when that family is not installed, the Font constructor falls back
	 * to the logical Dialog font, so the editor still gets a plain 11 point font.
	 */
	public static final Font TEXT_FONT = new Font("Tahoma", Font.PLAIN, 11);

	/**
	 * Campos del memo "Concepto" que se imprimen dentro de otra columna y no forman columna propia.
	 */
	public static final String[] CONCEPTO_PARTES = { "noIdentificacion", "CuentaPredial|numero", "-|s|" };

	/** Datos obligatorios del esquema CFD 2.2. */
	public static final String[][] esquema2010 = {
			{ "Nombre del emisor", "Comprobante|Emisor", "EMPRESA DEMOSTRACION S.A. DE C.V.", "12", "Nombre o raz\u00f3n social del emisor" },
			{ "RFC del emisor", "Comprobante|Emisor|rfc", "RFC: AAA010101AAA", "5", "Registro federal de contribuyentes del emisor" },
			{ "R\u00e9gimen fiscal", "Comprobante|Emisor|RegimenFiscal", "R\u00c9GIMEN GENERAL DE LEY PERSONAS MORALES", "12", "R\u00e9gimen fiscal del emisor" },
			{ "Tipo de comprobante", "Comprobante|tipoDeComprobante", "FACTURA", "5", "Categor\u00eda del comprobante" },
			{ "Serie y folio", "Comprobante|seriefolio", "Serie y folio: A - 123", "5", "Serie y folio del comprobante" },
			{ "Fecha de emisi\u00f3n", "Comprobante|fecha", "Fecha de emisi\u00f3n: 2013-01-01T12:00:00", "5", "Fecha y hora de emisi\u00f3n" },
			{ "No. de certificado", "Comprobante|noCertificado", "No. Certificado: 00001000000000000001", "5", "N\u00famero del certificado de sello digital" },
			{ "No. de aprobaci\u00f3n", "Comprobante|noAprobacion", "No. de aprobaci\u00f3n: 12345", "5", "N\u00famero de aprobaci\u00f3n de los folios" },
			{ "A\u00f1o de aprobaci\u00f3n", "Comprobante|anoAprobacion", "A\u00f1o de aprobaci\u00f3n: 2013", "5", "A\u00f1o de aprobaci\u00f3n de los folios" },
			{ "Lugar de expedici\u00f3n", "Comprobante|LugarExpedicion", "Lugar de expedici\u00f3n: PUEBLA, PUEBLA", "5", "Lugar de expedici\u00f3n del comprobante" },
			{ "Nombre del receptor", "Comprobante|Receptor|nombre", "CLIENTE DEMOSTRACION", "5", "Nombre o raz\u00f3n social del receptor" },
			{ "RFC del receptor", "Comprobante|Receptor|rfc", "RFC: XAXX010101000", "5", "Registro federal de contribuyentes del receptor" },
			{ "Forma de pago", "Comprobante|formaDePago", "Forma de pago: PAGO EN UNA SOLA EXHIBICI\u00d3N", "5", "Forma de pago" },
			{ "M\u00e9todo de pago", "Comprobante|metodoDePago", "M\u00e9todo de pago: EFECTIVO", "5", "M\u00e9todo de pago" },
			{ "Importe con letra", "CantidadConLetra", "(CIENTO DIECIS\u00c9IS PESOS 00/100 M.N.)", "12", "Total del comprobante con letra" },
			{ "Total", "Comprobante|monedatotal", "Total: $ 116.00", "5", "Total del comprobante" },
			{ "Sello digital", "sello", "Sello digital: bW9ja3NlbGxvZGlnaXRhbGRlbGNvbXByb2JhbnRl...", "12", "Sello digital del comprobante" },
			{ "Cadena original", "CadenaOriginal", "||2.2|A|123|2013-01-01T12:00:00|12345|2013|ingreso|...||", "12", "Cadena original del comprobante" } };

	/** Datos obligatorios del esquema CFDI 3.2. */
	public static final String[][] esquema2011 = {
			{ "Nombre del emisor", "Comprobante|Emisor", "EMPRESA DEMOSTRACION S.A. DE C.V.", "12", "Nombre o raz\u00f3n social del emisor" },
			{ "RFC del emisor", "Comprobante|Emisor|rfc", "RFC: AAA010101AAA", "5", "Registro federal de contribuyentes del emisor" },
			{ "R\u00e9gimen fiscal", "Comprobante|Emisor|RegimenFiscal", "R\u00c9GIMEN GENERAL DE LEY PERSONAS MORALES", "12", "R\u00e9gimen fiscal del emisor" },
			{ "Tipo de comprobante", "Comprobante|tipoDeComprobante", "FACTURA", "5", "Categor\u00eda del comprobante" },
			{ "Serie y folio", "Comprobante|seriefolio", "Serie y folio: A - 123", "5", "Serie y folio del comprobante" },
			{ "Fecha de emisi\u00f3n", "Comprobante|fecha", "Fecha de emisi\u00f3n: 2013-01-01T12:00:00", "5", "Fecha y hora de emisi\u00f3n" },
			{ "Folio fiscal", "Complemento|TimbreFiscalDigital|UUID", "Folio Fiscal: 6F8E1F6A-0C4B-4E3A-9D2B-1A2B3C4D5E6F", "5", "UUID asignado en el timbrado" },
			{ "No. de certificado", "Comprobante|noCertificado", "No. Certificado: 00001000000000000001", "5", "N\u00famero del certificado de sello digital" },
			{ "No. de certificado del SAT", "Complemento|TimbreFiscalDigital|noCertificadoSAT", "No. Certificado SAT: 00001000000000000002", "5", "N\u00famero del certificado del SAT" },
			{ "Fecha de timbrado", "Complemento|TimbreFiscalDigital|FechaTimbrado", "Fecha de Timbrado: 2013-01-01T12:00:05", "5", "Fecha y hora del timbrado" },
			{ "Lugar de expedici\u00f3n", "Comprobante|LugarExpedicion", "Lugar de expedici\u00f3n: PUEBLA, PUEBLA", "5", "Lugar de expedici\u00f3n del comprobante" },
			{ "Nombre del receptor", "Comprobante|Receptor|nombre", "CLIENTE DEMOSTRACION", "5", "Nombre o raz\u00f3n social del receptor" },
			{ "RFC del receptor", "Comprobante|Receptor|rfc", "RFC: XAXX010101000", "5", "Registro federal de contribuyentes del receptor" },
			{ "Forma de pago", "Comprobante|formaDePago", "Forma de pago: PAGO EN UNA SOLA EXHIBICI\u00d3N", "5", "Forma de pago" },
			{ "M\u00e9todo de pago", "Comprobante|metodoDePago", "M\u00e9todo de pago: EFECTIVO", "5", "M\u00e9todo de pago" },
			{ "Importe con letra", "CantidadConLetra", "(CIENTO DIECIS\u00c9IS PESOS 00/100 M.N.)", "12", "Total del comprobante con letra" },
			{ "Total", "Comprobante|monedatotal", "Total: $ 116.00", "5", "Total del comprobante" },
			{ "CBB", "CBB", "", "10", "C\u00f3digo de barras bidimensional" },
			{ "Sello digital del CFDI", "Complemento|TimbreFiscalDigital|selloCFD", "bW9ja3NlbGxvZGlnaXRhbGRlbGNmZGk...", "12", "Sello digital del CFDI" },
			{ "Sello del SAT", "Complemento|TimbreFiscalDigital|selloSAT", "bW9ja3NlbGxvZGVsc2F0...", "12", "Sello del SAT" },
			{ "Cadena original del timbre", "Complemento|TimbreFiscalDigital|CadenaOriginal", "||1.0|6F8E1F6A-0C4B-4E3A-9D2B-1A2B3C4D5E6F|2013-01-01T12:00:05|...||", "12", "Cadena original del complemento de certificaci\u00f3n digital del SAT" } };

	/** Percepciones, deducciones y otros pagos del recibo de n&oacute;mina. */
	public static final String[][] PERCEPCIONES = {
			{ "Percepciones", "Percepciones", "001 SUELDOS, SALARIOS RAYAS Y JORNALES $ 5,000.00", "12", "Detalle de las percepciones" },
			{ "Deducciones", "Deducciones", "002 ISR $ 500.00", "12", "Detalle de las deducciones" },
			{ "Otros pagos", "OtrosPagos", "002 SUBSIDIO PARA EL EMPLEO $ 0.00", "12", "Detalle de otros pagos" } };

	/**
	 * A one-row table holding the only type 11 (subtotals) field; its key Desglose has no bar, so
	 * it takes the memo or image form of a key rather than the Node|attribute form. The sample
	 * text is empty.
	 */
	public static final String[][] SUBTOTALES = {
			{ "Subtotales", "Desglose", "", "11", "Subtotal, impuestos y descuentos" } };

	/**
	 * A one-row table with the only type 7 (concepts) field; its key Concepto is the memo whose
	 * parts listed in CONCEPTO_PARTES are printed inside other columns instead of as columns of
	 * their own.
	 */
	public static final String[][] CONCEPTOS = {
			{ "Conceptos", "Concepto", "", "7", "Tabla de conceptos" } };

	/**
	 * Nine rows, each type 5 with an empty help text, in the order street, exterior number,
	 * interior number, neighborhood, locality, municipality, state, country, postal code;
	 * REC_DOMFISCAL and EXPEDIDO keep the same order. Keys start at Emisor, not at Comprobante as
	 * the schema tables do, so a change of key form must be made in all three address tables
	 * alike.
	 */
	public static final String[][] EMI_DOMFISCAL = {
			{ "Calle del emisor", "Emisor|DomicilioFiscal|calle", "PRIVADA DEMOSTRACION", "5", "" },
			{ "No. exterior del emisor", "Emisor|DomicilioFiscal|noExterior", "1234", "5", "" },
			{ "No. interior del emisor", "Emisor|DomicilioFiscal|noInterior", "Int 12", "5", "" },
			{ "Colonia del emisor", "Emisor|DomicilioFiscal|colonia", "DEMOSTRACION", "5", "" },
			{ "Localidad del emisor", "Emisor|DomicilioFiscal|localidad", "PUEBLA", "5", "" },
			{ "Municipio del emisor", "Emisor|DomicilioFiscal|municipio", "PUEBLA", "5", "" },
			{ "Estado del emisor", "Emisor|DomicilioFiscal|estado", "PUEBLA", "5", "" },
			{ "Pa\u00eds del emisor", "Emisor|DomicilioFiscal|pais", "MEXICO", "5", "" },
			{ "C\u00f3digo postal del emisor", "Emisor|DomicilioFiscal|codigoPostal", "C.P. 72000", "5", "" } };

	/**
	 * The receiver's address lives under Receptor|Domicilio, not DomicilioFiscal as for the
	 * issuer. The interior number's sample is an empty string, so that field has no example text.
	 */
	public static final String[][] REC_DOMFISCAL = {
			{ "Calle del receptor", "Receptor|Domicilio|calle", "AV. TALLES", "5", "" },
			{ "No. exterior del receptor", "Receptor|Domicilio|noExterior", "24234", "5", "" },
			{ "No. interior del receptor", "Receptor|Domicilio|noInterior", "", "5", "" },
			{ "Colonia del receptor", "Receptor|Domicilio|colonia", "COL. AMORES", "5", "" },
			{ "Localidad del receptor", "Receptor|Domicilio|localidad", "VILLA HERMOSA", "5", "" },
			{ "Municipio del receptor", "Receptor|Domicilio|municipio", "VILLA HERMOSA", "5", "" },
			{ "Estado del receptor", "Receptor|Domicilio|estado", "TABASCO", "5", "" },
			{ "Pa\u00eds del receptor", "Receptor|Domicilio|pais", "MEXICO", "5", "" },
			{ "C\u00f3digo postal del receptor", "Receptor|Domicilio|codigoPostal", "C.P. 23423", "5", "" } };

	/**
	 * The place of issue hangs from the issuer (Emisor|ExpedidoEn). Its samples repeat the
	 * issuer's fiscal address row by row, from street 1234 to C.P. 72000.
	 */
	public static final String[][] EXPEDIDO = {
			{ "Calle de expedici\u00f3n", "Emisor|ExpedidoEn|calle", "PRIVADA DEMOSTRACION", "5", "" },
			{ "No. exterior de expedici\u00f3n", "Emisor|ExpedidoEn|noExterior", "1234", "5", "" },
			{ "No. interior de expedici\u00f3n", "Emisor|ExpedidoEn|noInterior", "Int 12", "5", "" },
			{ "Colonia de expedici\u00f3n", "Emisor|ExpedidoEn|colonia", "DEMOSTRACION", "5", "" },
			{ "Localidad de expedici\u00f3n", "Emisor|ExpedidoEn|localidad", "PUEBLA", "5", "" },
			{ "Municipio de expedici\u00f3n", "Emisor|ExpedidoEn|municipio", "PUEBLA", "5", "" },
			{ "Estado de expedici\u00f3n", "Emisor|ExpedidoEn|estado", "PUEBLA", "5", "" },
			{ "Pa\u00eds de expedici\u00f3n", "Emisor|ExpedidoEn|pais", "MEXICO", "5", "" },
			{ "C\u00f3digo postal de expedici\u00f3n", "Emisor|ExpedidoEn|codigoPostal", "C.P. 72000", "5", "" } };

	/**
	 * Three type 6 (optional) rows, keyed at Comprobante level like the schema tables: payment
	 * account, currency and exchange rate.
	 */
	public static final String[][] OPCIONALES = {
			{ "Cuenta de pago", "Comprobante|NumCtaPago", "Cuenta: 1234", "6", "\u00daltimos d\u00edgitos de la cuenta de pago" },
			{ "Moneda", "Comprobante|Moneda", "Moneda: MXN", "6", "Moneda del comprobante" },
			{ "Tipo de cambio", "Comprobante|TipoCambio", "Tipo de cambio: 1.00", "6", "Tipo de cambio de la moneda" } };

	/**
	 * Three type 12 rows, so each is drawn as a text of several lines; the keys go four levels
	 * deep, Comprobante|Complemento|Donatarias|attribute, one deeper than the schema keys.
	 */
	public static final String[][] DONATARIA = {
			{ "No. de autorizaci\u00f3n", "Comprobante|Complemento|Donatarias|noAutorizacion", "No. de autorizaci\u00f3n: 12345", "12", "N\u00famero del oficio de autorizaci\u00f3n como donataria" },
			{ "Fecha de autorizaci\u00f3n", "Comprobante|Complemento|Donatarias|fechaAutorizacion", "Fecha de autorizaci\u00f3n: 2013-01-01", "12", "Fecha del oficio de autorizaci\u00f3n" },
			{ "Leyenda de donataria", "Comprobante|Complemento|Donatarias|leyenda", "Este comprobante ampara un donativo...", "12", "Leyenda del complemento de donatarias" } };

	/**
	 * Two type 12 rows keyed directly at Comprobante level: payment conditions and the reason for
	 * a discount.
	 */
	public static final String[][] NO_DONATARIA = {
			{ "Condiciones de pago", "Comprobante|condicionesDePago", "CONTADO", "12", "Condiciones comerciales de pago" },
			{ "Motivo del descuento", "Comprobante|motivoDescuento", "PRONTO PAGO", "12", "Motivo del descuento aplicado" } };

	/**
	 * Six type 6 rows keyed under CartaPorte rather than Comprobante; the key
	 * CartaPorte|Mercancia-Peso joins goods and weight with a hyphen into one attribute, matching
	 * its single sample "ABARROTES 100 KG".
	 */
	public static final String[][] CARTAPORTE = {
			{ "Origen", "CartaPorte|Origen", "Origen: PUEBLA, PUEBLA", "6", "Lugar de origen del traslado" },
			{ "Destino", "CartaPorte|Destino", "Destino: VERACRUZ, VERACRUZ", "6", "Lugar de destino del traslado" },
			{ "Mercanc\u00eda y peso", "CartaPorte|Mercancia-Peso", "Mercanc\u00eda y peso: ABARROTES 100 KG", "6", "Mercanc\u00eda transportada y su peso" },
			{ "Chofer", "CartaPorte|Chofer", "Chofer: JUAN PEREZ", "6", "Nombre del chofer" },
			{ "Matr\u00edculas", "CartaPorte|Matriculas", "Matr\u00edculas: ABC-123", "6", "Matr\u00edculas del veh\u00edculo" },
			{ "Fecha de transporte", "CartaPorte|FechaTransporte", "Fecha de transporte: 2013-01-01", "6", "Fecha del traslado" } };

	/**
	 * Twenty-two type 6 rows of the payroll complement, all under Comprobante|Complemento|Nomina,
	 * with a further Emisor or Receptor level for data of the employer or the worker. The three
	 * totals rows go with the three type 12 detail rows of PERCEPCIONES: the sample totals $
	 * 5,000.00, $ 500.00 and $ 0.00 match the sample details there.
	 */
	public static final String[][] RECIBO_NOMINA = {
			{ "Registro patronal", "Comprobante|Complemento|Nomina|Emisor|RegistroPatronal", "Registro Patronal: A1234567890", "6", "Registro patronal del emisor" },
			{ "CURP", "Comprobante|Complemento|Nomina|Receptor|Curp", "CURP: XEXX010101HNEXXXA4", "6", "CURP del trabajador" },
			{ "No. de empleado", "Comprobante|Complemento|Nomina|Receptor|NumEmpleado", "No. de empleado: 001", "6", "N\u00famero de empleado" },
			{ "NSS", "Comprobante|Complemento|Nomina|Receptor|NumSeguridadSocial", "NSS: 12345678901", "6", "N\u00famero de seguridad social" },
			{ "Departamento", "Comprobante|Complemento|Nomina|Receptor|Departamento", "Departamento: VENTAS", "6", "Departamento del trabajador" },
			{ "Puesto", "Comprobante|Complemento|Nomina|Receptor|Puesto", "Puesto: VENDEDOR", "6", "Puesto del trabajador" },
			{ "Tipo de r\u00e9gimen", "Comprobante|Complemento|Nomina|Receptor|TipoRegimen", "SUELDOS", "6", "Tipo de r\u00e9gimen del trabajador" },
			{ "Tipo de contrato", "Comprobante|Complemento|Nomina|Receptor|TipoContrato", "CONTRATO DE TRABAJO POR TIEMPO INDETERMINADO", "6", "Tipo de contrato" },
			{ "Tipo de jornada", "Comprobante|Complemento|Nomina|Receptor|TipoJornada", "DIURNA", "6", "Tipo de jornada" },
			{ "Inicio de la relaci\u00f3n laboral", "Comprobante|Complemento|Nomina|Receptor|FechaInicioRelLaboral", "Inicio relaci\u00f3n laboral: 2013-01-01", "6", "Fecha de inicio de la relaci\u00f3n laboral" },
			{ "Salario diario integrado", "Comprobante|Complemento|Nomina|Receptor|SalarioDiarioIntegrado", "SDI: 300.00", "6", "Salario diario integrado" },
			{ "Tipo de n\u00f3mina", "Comprobante|Complemento|Nomina|TipoNomina", "ORDINARIA", "6", "Tipo de n\u00f3mina" },
			{ "Periodicidad de pago", "Comprobante|Complemento|Nomina|Receptor|PeriodicidadPago", "QUINCENAL", "6", "Periodicidad del pago" },
			{ "Fecha de pago", "Comprobante|Complemento|Nomina|FechaPago", "Fecha de pago: 2013-01-15", "6", "Fecha de pago" },
			{ "Fecha inicial de pago", "Comprobante|Complemento|Nomina|FechaInicialPago", "Del: 2013-01-01", "6", "Inicio del periodo de pago" },
			{ "Fecha final de pago", "Comprobante|Complemento|Nomina|FechaFinalPago", "Al: 2013-01-15", "6", "Fin del periodo de pago" },
			{ "D\u00edas pagados", "Comprobante|Complemento|Nomina|NumDiasPagados", "D\u00edas pagados: 15", "6", "N\u00famero de d\u00edas pagados" },
			{ "Banco", "Comprobante|Complemento|Nomina|Receptor|Banco", "BANAMEX", "6", "Banco de la cuenta del trabajador" },
			{ "Cuenta bancaria", "Comprobante|Complemento|Nomina|Receptor|CuentaBancaria", "Cuenta: 1234567890", "6", "Cuenta bancaria del trabajador" },
			{ "Total de percepciones", "Comprobante|Complemento|Nomina|TotalPercepciones", "Total percepciones: $ 5,000.00", "6", "Total de percepciones" },
			{ "Total de deducciones", "Comprobante|Complemento|Nomina|TotalDeducciones", "Total deducciones: $ 500.00", "6", "Total de deducciones" },
			{ "Total de otros pagos", "Comprobante|Complemento|Nomina|TotalOtrosPagos", "Total otros pagos: $ 0.00", "6", "Total de otros pagos" } };

	/**
	 * Only static members are used, so the constructor is private and no instance is made.
	 */
	private CustomisingReceiptConstants() {
	}

	/**
	 * Texto codificado en UTF-8 y le&iacute;do de nuevo como UTF-8; cadena vac&iacute;a si no se
	 * puede convertir.
	 */
	public static String getUTF8String(String text) {
		// Encoding and decoding with the same charset gives back an equal string for ordinary
		// text; an unpaired surrogate is replaced by '?' when encoded, so it does not come back.
		try {
			// UTF-8 is a charset every Java runtime must support, so the name is always accepted;
			// a null text throws a NullPointerException here, which the catch below takes, so null
			// gives an empty string.
			return new String(text.getBytes("utf-8"), "utf-8");
		} catch (Exception e) {
		}
		// Reached only when the conversion threw.
		return "";
	}
}
