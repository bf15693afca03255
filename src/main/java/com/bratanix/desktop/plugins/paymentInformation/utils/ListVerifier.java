/*
 * Checks one positional record of withholding and payment data and collects a message for each
 * field that fails. verifyLists is the entry point. It reads fixed positions of the field array
 * and normalizes nationality first, because the business-name and RFC checks depend on it. It then
 * hands the withholding list to verifyRetenciones and the complement list to verifyComplementos.
 * Both first compare brace counts, split the text into objects with PaymentUtils, then split each
 * object on '|', and verifyComplementos routes each object to a helper chosen by its trailing
 * number. Key fields are looked up in the retention catalog through
 * PaymentInformationApplication's static persistence proxy, so that proxy must be available before
 * records with catalog keys are checked.
 */
package com.bratanix.desktop.plugins.paymentInformation.utils;

import com.bratanix.desktop.domain.CatalogoRetenciones;
import com.bratanix.desktop.plugins.paymentInformation.PaymentInformationApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static, and each message string is resolved once when the class is initialized,
 * so the keyword comparisons and messages keep the values loaded at that moment.
 */
public class ListVerifier {
	/**
	 * verifyNACIONALIDAD, verifyRazon and verifyRFC compare against the uppercased forms of the
	 * nationality keywords, so matching the input against them ignores case.
	 */
	private static String NACIONAL = BundleLanguage.getBundleMessage("payment.nacionalidad.nacional");
	private static String EXTRANJERO = BundleLanguage.getBundleMessage("payment.nacionalidad.extranjero");
	/**
	 * These are the accepted values for the last field of a dividend object, compared
	 * case-insensitively by verifySocDistrDiv.
	 */
	private static String SOCIEDAD_NACIONAL = BundleLanguage.getBundleMessage("payment.sociedad.nacional");
	private static String SOCIEDAD_EXTRANJERA = BundleLanguage.getBundleMessage("payment.sociedad.extranjero");
	/**
	 * These are the accepted values for verifySiNo; the input is uppercased before comparison, but
	 * these values are compared as loaded.
	 */
	private static String SI = BundleLanguage.getBundleMessage("payment.valores.premitidos.si");
	private static String NO = BundleLanguage.getBundleMessage("payment.valores.premitidos.no");
	/**
	 * These are the accepted payment types for the fourth field of each withholding object,
	 * matched case-insensitively in verifyTipoPago.
	 */
	private static String PAGO_DEFINITIVO = BundleLanguage.getBundleMessage("payment.pago.definitivo");
	private static String PAGO_PRIVISIONAL = BundleLanguage.getBundleMessage("payment.pago.provisional");

	
	/*
	 * complementos
	 */	
	
	private final static String ARRENDAMIENTO_EN_FIDEICOMISO = BundleLanguage.getBundleMessage("payment.complemento.arrendamiento.en.fideicomiso");
	/**
	 * Complement names appear only in the "Error en" messages returned when a complement object
	 * has the wrong number of fields.
	 */
	private final static String DIVIDENDOS = BundleLanguage.getBundleMessage("payment.complemento.dividendos");
	private final static String ENAJENACION_DE_ACCIONES = BundleLanguage.getBundleMessage("payment.complemento.enajenacion.de.acciones");
	private final static String INTERESES_HIPOTECARIOS = BundleLanguage.getBundleMessage("payment.complemento.intereses.hipotecarios");
	private final static String PAGOS_A_EXTRANJEROS = BundleLanguage.getBundleMessage("payment.complemento.pagos.a.extranjeros");
	private final static String SECTOR_FINANCIERO = BundleLanguage.getBundleMessage("payment.complemento.sector.financiero");
	

	/*
	 * constantes para errores
	 */
	
	private final static String ERROR_NUMERO_COMPLEMENTO = BundleLanguage.getBundleMessage("payment.error.numero.complemento");
	/**
	 * This is the prefix of every top-level message in verifyLists, followed by the record number
	 * and the field-specific text.
	 */
	private final static String ERROR_REGISTRO = BundleLanguage.getBundleMessage("payment.data.error");
	private final static String INVALIDO = BundleLanguage.getBundleMessage("payment.invalido");
	private final static String ERROR_CURP_EMISOR = BundleLanguage.getBundleMessage("payment.error.curp.emisor");
	private final static String ERROR_NACIONALIDAD = BundleLanguage.getBundleMessage("payment.error.nacionalidad");
	private final static String ERROR_RAZON_SOCIAL = BundleLanguage.getBundleMessage("payment.error.razon.social");
	private final static String ERROR_RFC = BundleLanguage.getBundleMessage("payment.error.rfc");
	private final static String ERROR_RFC_VERIFICAR = BundleLanguage.getBundleMessage("payment.error.rfc.verificar");
	private final static String ERROR_CURP_RECEPTOR = BundleLanguage.getBundleMessage("payment.error.curp.receptor");
	private final static String ERROR_MES_INICIAL = BundleLanguage.getBundleMessage("payment.error.mes.inicial");
	private final static String ERROR_MES_FINAL = BundleLanguage.getBundleMessage("payment.error.mes.final");
	private final static String ERROR_EJERCICIO = BundleLanguage.getBundleMessage("payment.error.ejercicio");
	private final static String ERROR_MONTO_TOTAL = BundleLanguage.getBundleMessage("payment.error.monto.total");
	private final static String ERROR_MONTO_GRAVADO = BundleLanguage.getBundleMessage("payment.error.monto.gravado");
	private final static String ERROR_MONTO_EXCENTO = BundleLanguage.getBundleMessage("payment.error.monto.excento");
	private final static String ERROR_MONTO_RETENIDO = BundleLanguage.getBundleMessage("payment.error.monto.retenido");
	private final static String ERROR_IMPUESTOS_RETENIDOS = BundleLanguage.getBundleMessage("payment.error.impuestos.retenidos");
	private final static String ERROR_CLAVE_RETENCION = BundleLanguage.getBundleMessage("payment.error.clave.retencion");
	private final static String ERROR_COMPLEMENTOS = BundleLanguage.getBundleMessage("payment.error.complementos");
	
	/**
	 * This message is returned alone when a list's opening and closing brace counts differ, before
	 * any object is examined.
	 */
	private final static String OBJETOS_INDEFINIDOS = BundleLanguage.getBundleMessage("payment.objetos.indefinidos");
	/**
	 * This is the prefix placed before the object number in every per-object message.
	 */
	private final static String CAMPO_OBJETO = BundleLanguage.getBundleMessage("payment.campo.objeto");
	private final static String COMPLEMENTO_INVALIDO = BundleLanguage.getBundleMessage("payment.complemento.invalido");
	
	/**
	 * The beneficiary messages are used by verifyBeneficiario and verifyNoBeneficia inside the
	 * foreign payments complement.
	 */
	private final static String ERROR_BENEFICIARIO = BundleLanguage.getBundleMessage("payment.error.beneficiario");
	private final static String ERROR_CAMPOS_BENEFICIARIO = BundleLanguage.getBundleMessage("payment.error.campos.beneficiario");
	private final static String ERROR_RFC_REPRESENTANTE = BundleLanguage.getBundleMessage("payment.error.rfc.representante");
	private final static String ERROR_BENEFICIARIO_RAZON = BundleLanguage.getBundleMessage("payment.error.beneficiario.razon");
	private final static String ERROR_BENEFICIARIO_TIPO_CONTRIBUYENTE = BundleLanguage.getBundleMessage("payment.error.beneficiario.tipo.contribuyente");
	private final static String ERROR_BENEFICIARIO_DESCRIPCION = BundleLanguage.getBundleMessage("payment.error.beneficiario.descripcion");
	private final static String ERROR_BENEFICIARIO_CURP = BundleLanguage.getBundleMessage("payment.error.beneficiario.curp");
	
	private final static String ERROR_NO_BENEFICIA = BundleLanguage.getBundleMessage("payment.error.no.beneficia");
	private final static String ERROR_NO_BENEFICIA_CLAVE_PAIS = BundleLanguage.getBundleMessage("payment.error.no.beneficia.clave.pais");
	
	/**
	 * verifySectorFinanciero uses these two messages for its first and third fields.
	 */
	private final static String ERROR_NUMERO_FIDEICOMISO = BundleLanguage.getBundleMessage("payment.error.numero.fideicomiso");
	private final static String ERROR_FIN_FIDEICOMISO = BundleLanguage.getBundleMessage("payment.error.fin.fideicomiso");
	
	private final static String ERROR_CREDITO_OTORGADO = BundleLanguage.getBundleMessage("payment.error.cedito");
	private final static String ERROR_SALDO_INSOLITO = BundleLanguage.getBundleMessage("payment.error.saldo.insolito");
	private final static String ERROR_PROPORCION_DEDUCIBLE = BundleLanguage.getBundleMessage("payment.error.proporcion.deducible");
	private final static String ERROR_INTERESES_NOMINALES_DEVENGADOS = BundleLanguage.getBundleMessage("payment.error.intereses.nominales.devengados");
	private final static String ERROR_INTERESES_NOMINALES_DEVENGADOS_PAGADOS = BundleLanguage.getBundleMessage("payment.error.intereses.nominales.devengados.pagados");
	private final static String ERROR_INTERESES_REALES = BundleLanguage.getBundleMessage("payment.error.intereses.reales");
	
	private final static String ERROR_DESCRIPCION_CONTRATO = BundleLanguage.getBundleMessage("payment.error.descripcion.contrato");
	private final static String ERROR_GANANCIA_OBTENIDA = BundleLanguage.getBundleMessage("payment.error.ganancia.obtenida");
	private final static String ERROR_PERDIDA_CONTRATO = BundleLanguage.getBundleMessage("payment.error.perdida.contrato");
	
	private final static String ERROR_PORCENTAJE_PARTICIPACION = BundleLanguage.getBundleMessage("payment.error.porcentaje.participacion");
	private final static String ERROR_CLAVE_TIPO_DIVIDENDO = BundleLanguage.getBundleMessage("payment.error.tipo.dividendo");
	private final static String ERROR_RETENCION_DIVIDENDO_NACIONAL = BundleLanguage.getBundleMessage("payment.error.retencion.dividendo.nacional");
	private final static String ERROR_RETENCION_DIVIDENDO_EXTRANJERO = BundleLanguage.getBundleMessage("payment.error.retencion.dividendo.extranjero");
	private final static String ERROR_RETENCION_EXTRANJERO = BundleLanguage.getBundleMessage("payment.error.retencion.extranjero");
	private final static String ERROR_MONTO_ISR_ACREDITABLE = BundleLanguage.getBundleMessage("payment.error.monto.isr.acreditable");
	private final static String ERROR_DIVIDENDO_ACUMULABLE_NACIONAL = BundleLanguage.getBundleMessage("payment.error.dividendo.acumulable.nacional");
	private final static String ERROR_DIVIDENDO_ACUMULABLE_EXTRANJERO = BundleLanguage.getBundleMessage("payment.error.dividendo.acumulable.extranjero");
	private final static String ERROR_DIVIDENDO_DISTRIBUIDO_SOCIEDADES = BundleLanguage.getBundleMessage("payment.error.dividendo.distribuido.sociedades");
	
	private final static String ERROR_PAGO_FIDUCIARIO = BundleLanguage.getBundleMessage("payment.error.pago.fiduciario");
	private final static String ERROR_RENDIMIENTOS_OBTENIDOS = BundleLanguage.getBundleMessage("payment.error.rendimientos.obtenidos");
	private final static String ERROR_DEDUCCIONES_CORRESPONDIENTES = BundleLanguage.getBundleMessage("payment.error.deducciones.correspondientes");
	private final static String ERROR_RETENCION_ARRENDAMIENTO = BundleLanguage.getBundleMessage("payment.error.retencion.arrendamiento");
	private final static String ERROR_RESULTADO_FISCAL_DISTRIBUIDO = BundleLanguage.getBundleMessage("payment.error.resultado.fiscal.distribuido");
	private final static String ERROR_OTROS_CONCEPTOS_DISTRIBUIDOS = BundleLanguage.getBundleMessage("payment.error.otros.conceptos.distribuidos");
	
	/**
	 * In verifyRetenciones this is followed by the literal 4, the exact field count each
	 * withholding object must have.
	 */
	private final static String ERROR_CAMPOS_REQUERIDOS = BundleLanguage.getBundleMessage("payment.error.campos.requeridos");
	private final static String ERROR_BASE_RETENCION = BundleLanguage.getBundleMessage("payment.error.base.retencion");
	private final static String ERROR_CLAVE_IMPUESTO = BundleLanguage.getBundleMessage("payment.error.clave.impuesto");
	private final static String ERROR_RETENCIONES_MONTO_RETENIDO = BundleLanguage.getBundleMessage("payment.error.retenciones.monto.retenido");
	private final static String ERROR_TIPO_PAGO_RETENCION = BundleLanguage.getBundleMessage("payment.error.tipo.pago.retencion");
	
	/**
	 * 
	 * @param fields Los campos cargados desde una lista o registro TXT
	 * @return Mapa con los registros invalidos y su mensaje de error
	 */
	public static Map<String[], String> verifyLists(	String []	fields)
	{
		// The index stays 1 for every message built here; it is incremented only after all checks,
		// just before returning.
		int index = 1;
		// Each put uses a new one-element array as key, and arrays compare by identity, so two
		// failures with the same bad value still become separate entries; the key holds the
		// offending value and the value holds the message.
		Map<String[], String> errores = new HashMap<String[],String>();
		System.gc();
		// fields must hold at least 22 entries because index 21 is read below, and position 5 is
		// never checked. A blank CURP counts as valid because verifyCURP treats it as optional.
		if(!verifyCURP(fields[0]))//curpEmisor
			errores.put( new  String[]{fields[0]}, ERROR_REGISTRO + " "+ index+  " " +ERROR_CURP_EMISOR +" "+INVALIDO);
		// Nationality is normalized first because both the business-name and RFC checks compare
		// against its uppercased result; an unrecognized value yields "" here.
		String nacionalidad= verifyNACIONALIDAD(fields[1]);
		if(!(nacionalidad.isEmpty()||nacionalidad==null))
		{
			// Only a foreign nationality makes the business name at position 3 mandatory.
			if(!verifyRazon(fields[3], nacionalidad))//razon
				errores.put(new  String[]{fields[3]}, ERROR_REGISTRO + " "+ index+  " " + ERROR_RAZON_SOCIAL +" "+INVALIDO);
		}
		else
			errores.put(new  String[]{fields[1]}, ERROR_REGISTRO + " "+ index+  " " +ERROR_NACIONALIDAD +" "+INVALIDO);
		// The RFC check runs even when nationality was rejected. In that case it receives "" and a
		// blank RFC fails, whereas a blank RFC passes for a foreign taxpayer.
		if(!verifyRFC(fields[2],nacionalidad))//rfc
			errores.put(new  String[]{fields[2]}, ERROR_REGISTRO + " "+ index+  " " +ERROR_RFC_VERIFICAR +" "+INVALIDO);
		if(!verifyCURP(fields[4]))//curpReceptor
			errores.put(new  String[]{fields[4]}, ERROR_REGISTRO + " "+ index+  " " +ERROR_CURP_RECEPTOR +" "+INVALIDO);
		// The two months are checked independently of each other; nothing compares the initial
		// month with the final one.
		if(!verifyFechaMes(fields[6]))//mesInicial
			errores.put(new  String[]{fields[6]},  ERROR_REGISTRO + " "+ index+  " " +ERROR_MES_INICIAL +" "+INVALIDO);
		if(!verifyFechaMes(fields[7]))//mesFinal
			errores.put(new  String[]{fields[7]},  ERROR_REGISTRO + " "+ index+  " " +ERROR_MES_FINAL+" "+INVALIDO);
		if(!verifyFechaEjercicio(fields[8]))//ejercicio
			errores.put(new  String[]{fields[8]},  ERROR_REGISTRO + " "+ index+  " " +ERROR_EJERCICIO+" "+INVALIDO);
		// The four amounts at positions 9 to 12 are all required and must parse as doubles.
		if(!verifyImportes(fields[9],true))//total
			errores.put(new  String[]{fields[9]},  ERROR_REGISTRO + " "+ index+  " " +ERROR_MONTO_TOTAL +" "+INVALIDO);
		if(!verifyImportes(fields[10],true))//montoGravado
			errores.put(new  String[]{fields[10]},  ERROR_REGISTRO + " "+ index+  " " +ERROR_MONTO_GRAVADO+" "+INVALIDO);	
		if(!verifyImportes(fields[11],true))//montoExento
			errores.put(new  String[]{fields[11]},  ERROR_REGISTRO + " "+ index+  " " +ERROR_MONTO_EXCENTO+" "+INVALIDO);
		if(!verifyImportes(fields[12],true))
			errores.put(new  String[]{fields[12]},  ERROR_REGISTRO + " "+ index+  " " +ERROR_MONTO_RETENIDO+" "+INVALIDO);
		// An empty string from verifyRetenciones means the withholding list passed; any other text
		// is appended to the message as it is.
		String errorRetenciones= verifyRetenciones(fields[13]);// impuestosRetenidos
		if(!errorRetenciones.isEmpty())
			errores.put(new  String[]{fields[13]},  ERROR_REGISTRO + " "+ index+  " " +  ERROR_IMPUESTOS_RETENIDOS +" "+errorRetenciones);
		// The withholding key sits at position 21, after the complement list at position 14, and
		// must exist in the catalog.
		if(!verifyClaveRetencion(fields[21]))//clave retencion
			errores.put(new  String[]{fields[21]},  ERROR_REGISTRO + " "+ index+  " " +ERROR_CLAVE_RETENCION+" "+INVALIDO);
		// As with withholdings, an empty result means every complement object passed.
		String errorComplementos = verifyComplementos(fields[14]);// complementosRetenidos
		if(!errorComplementos.isEmpty())
			errores.put(new  String[]{fields[14]},  ERROR_REGISTRO + " "+ index+  " " +ERROR_COMPLEMENTOS +" "+errorComplementos);
		index++;
		System.gc();
		return errores;
	}
	
	/************************************************************************************************/
	// Verification for complements 
	/************************************************************************************************/
 	/**
	 * @param complemento
	 * @return String con los errores encontrados para el campo de complementos
	 */
	private static String verifyComplementos(String complemento) {
		String error="";
		// Splitting with limit -1 keeps trailing empty strings, so the piece count minus one
		// equals the number of braces. For "{a}{b}", splitting on "{" gives "", "a}", "b}", so
		// numOpen is 2.
		int numOpen = complemento.split("\\{",-1).length-1;
		int numClose =complemento.split("\\}",-1).length-1;
		if(numOpen!=numClose)
		{
			error= OBJETOS_INDEFINIDOS;
			return error;
		}
		// Each element returned by PaymentUtils.divideLista is treated as one complement object
		// whose fields are separated by '|'.
		List<String> objects = PaymentUtils.divideLista(complemento);
		// The index is zero-based. The dividends, shares, mortgage, foreign payments and financial
		// sector helpers receive index+1 as the object number.
		int index = 0;
		for(String currentObject:objects)
		{
			String[] fields  = currentObject.split("\\|",-1);
			if(fields!= null && fields.length > 0)
			{
				try
				{
					// el ultimo campo indica el numero de complemento
					int numComplemento = Integer.parseInt(fields[fields.length-1].trim());
					// The numbers 15 to 20 select a complement. A value outside that range adds a
					// message and no helper runs, but the loop continues with the next object.
					if(numComplemento<15||numComplemento>20)
						error+=CAMPO_OBJETO +" "+ index+""+1+ " "+ COMPLEMENTO_INVALIDO+ " ";
					// The branches are exclusive by value, so at most one helper runs per object.
					// Dividends and foreign payments receive the raw object text because they
					// split it further into sub-objects.
					if(numComplemento==15)// Arrendamiento en fideicomiso
						error+= verifyArrEnFide(fields,index);
					if(numComplemento==16)//dividendos
						error+=verifyDividendos(objects.get(index),index+1);	
					if(numComplemento==17)//Enajenación de acciones
						error+=verifyEnajenacionDeAcciones(fields, index+1);
					if(numComplemento==18)//Intereses hipotecarios
						error+= verifyIntereseHipotecarios(fields,index+1);
					if(numComplemento==19)//Pagos a extranjeros
						error +=verifyPagosExtranjeros(fields,objects.get(index),index+1);
					if(numComplemento==20)//Sector financiero
						error+=verifySectorFinanciero(fields, index+1);
				}
				catch(Exception e)
				{
					// Any exception, such as a non-numeric last field, stops the scan. Messages
					// gathered so far are kept, and later objects are not checked.
					error+= COMPLEMENTO_INVALIDO +"\n";
					return error;
				}
			}
			// The index advances for every object, so numbering follows the object's position in
			// the list.
			index++;
		}
		return error ;
	}
	
	private static String verifyPagosExtranjeros(String[] fields,String objects, int index) {
		String error="";
		// Fewer than four pipe-separated fields rejects the object without looking at its
		// sub-objects.
		if(fields.length<4)
		{
			error="Error en "+PAGOS_A_EXTRANJEROS +"\n";
			return error;
		}
		if(fields.length>=4)
		{
			// The first field is the yes/no flag. After it, the raw object is split into
			// sub-objects: the first is checked as a non-beneficiary record and the second as a
			// beneficiary record, and any further ones are ignored.
			if(!verifySiNo(fields[0]))			
				error+=CAMPO_OBJETO + " "+index +" "+  ERROR_BENEFICIARIO;
			List<String> data  = PaymentUtils.divideObjetos(objects);
			if(data.size()>=1)
				error +=verifyNoBeneficia(data.get(0),index);
			if(data.size()>=2)
				error+=verifyBeneficiario(data.get(1),index);
		}
		return error;
	}
	
	private static String verifyBeneficiario(String fields, int index) {
		String error ="" ;
		// Limit -1 keeps empty trailing fields, so "A||B||" still counts as five fields.
		String[] data = fields.split("\\|",-1);
		// Exactly five fields are required; on any other count only the field-count message is
		// returned.
		if(data.length!=5)
			return error = ERROR_CAMPOS_BENEFICIARIO;
		if(data.length>=5)
		{
			// Passing an empty nationality means a blank RFC is rejected here, unlike for a
			// foreign record in verifyLists; a blank CURP still passes.
			if(!verifyRFC(data[0],""))
				error +=CAMPO_OBJETO+ " "+  index + " "+ERROR_RFC_REPRESENTANTE;
			if(!verifyCURP(data[1]))
				error +=" El campo del objeto "+ index +" " +ERROR_BENEFICIARIO_CURP;
			if(data[2]==null||data[2].trim().isEmpty())
				error +=CAMPO_OBJETO + index +" "+ERROR_BENEFICIARIO_RAZON;
			if(!verifyConceptoPago(data[3]))
				error +=CAMPO_OBJETO + index +" "+ERROR_BENEFICIARIO_TIPO_CONTRIBUYENTE;
			if(data[4]==null||data[4].trim().isEmpty())
				error +=CAMPO_OBJETO + index +" "+ERROR_BENEFICIARIO_DESCRIPCION;
		}
		return error;
	}
	
	private static String verifyNoBeneficia(String fields, int index) {
		String error ="";
		String[] data = fields.split("\\|",-1);
		// Exactly three fields are required. The country key is uppercased before its lookup,
		// while the concept key at position 1 is looked up as given.
		if(data.length!=3)
			return error =ERROR_NO_BENEFICIA;
		if(!verifyPaisResidencia(data[0]))
			error+= CAMPO_OBJETO + " "+index +" "+ ERROR_NO_BENEFICIA_CLAVE_PAIS;
		if(!verifyConceptoPago(data[1]))
			error +=CAMPO_OBJETO + " "+index +" "+  ERROR_BENEFICIARIO_TIPO_CONTRIBUYENTE;
		if(data[2]==null || data[2].trim().isEmpty())
			error+=CAMPO_OBJETO + " "+index +" "+  ERROR_BENEFICIARIO_DESCRIPCION;		
		return error;
	}
	
	private static boolean verifyConceptoPago(String conceptoPago) {
		if (conceptoPago == null || conceptoPago.trim().isEmpty()) 
			return false;
		// This is an existence check only: any non-empty result from the catalog service for this
		// key with selector 3 counts as valid, and a null result counts as not found.
		List<CatalogoRetenciones> resultSearch =PaymentInformationApplication.getStaticPersistenceProxy().getCatalogoRetencionesService()
				.getByClave(conceptoPago, 3);
		if(resultSearch!=null&& resultSearch.size()>0)
			return true;
		return false;
	}

	private static boolean verifyPaisResidencia(String pais) {
		if (pais == null || pais.trim().isEmpty())
			return false;
		List<CatalogoRetenciones> resultSearch =PaymentInformationApplication.getStaticPersistenceProxy().getCatalogoRetencionesService()
				.getByClave(pais.toUpperCase(), 4);
		if(resultSearch!=null&& resultSearch.size()>0)
			return true;
		return false;
	}

	private static String verifySectorFinanciero(String[] fields, int index) {
		String error="";
		// Exactly four fields are required, the last being the complement number. Fields 0 and 2
		// must be non-blank, and field 1 is not checked.
		if(fields.length!=4)
		{
			error= "Error en " +SECTOR_FINANCIERO +"\n";
			return error;
		}
		if(fields.length>=4)
		{
			if(fields[0]==null||fields[0].trim().isEmpty())
				error+=CAMPO_OBJETO +" " + index +" "+ERROR_NUMERO_FIDEICOMISO;
			if(fields[2]==null||fields[2].trim().isEmpty())
				error+=CAMPO_OBJETO + " "+index +" "+ERROR_FIN_FIDEICOMISO;
		}
		return error;
	}
	
	private static String verifyIntereseHipotecarios(String[] fields, int index) {
		String error="";
		// Eight fields are required, with the complement number last. Field 0 is the yes/no flag,
		// field 1 is a required amount, fields 2 to 5 are optional amounts, and field 6 is not
		// checked.
		if(fields.length!=8)
		{
			 error ="Error en "+INTERESES_HIPOTECARIOS+" \n" ;
			 return error;
		}
		if(fields.length>=7)
		{
			if (!verifySiNo(fields[0]))
				error += CAMPO_OBJETO + " "+index +" "+ERROR_CREDITO_OTORGADO;
			if (!verifyImportes(fields[1], true))
				error += CAMPO_OBJETO + " "+index +" "+ERROR_SALDO_INSOLITO;
			if (!verifyImportes(fields[2], false))
				error += CAMPO_OBJETO + " "+index +" "+ERROR_PROPORCION_DEDUCIBLE;
			if (!verifyImportes(fields[3], false))
				error += CAMPO_OBJETO + " "+index +ERROR_INTERESES_NOMINALES_DEVENGADOS;
			if (!verifyImportes(fields[4], false))
				error += CAMPO_OBJETO + " "+index +" "+ERROR_INTERESES_NOMINALES_DEVENGADOS_PAGADOS;
			if (!verifyImportes(fields[5], false))
				error += CAMPO_OBJETO + " "+index +" "+ERROR_INTERESES_REALES;			
		}
		return error;
	}
	
	/**
	 * Blank input is rejected. Otherwise the uppercased input must equal one of the two yes/no
	 * bundle values exactly.
	 */
	private static boolean verifySiNo(String dato) {
		if(dato==null||dato.trim().isEmpty())
			return false;
		dato = dato.toUpperCase();
		if (!dato.equals(NO) && !dato.equals(SI)) 
			return false;
		return true;
	}

	private static String verifyEnajenacionDeAcciones(String[] fields, int index) {
		String error="";
		// Four fields are required, with the complement number last: a non-blank description and
		// two required amounts.
		if(fields.length!=4)
		{
			error= "Error en "+ENAJENACION_DE_ACCIONES+"\n";
			return error;
		}
		if(fields.length>=3)
		{
			if(fields[0]==null||fields[0].trim().isEmpty())
				error +=CAMPO_OBJETO + " "+index +" "+ERROR_DESCRIPCION_CONTRATO;
			if(!verifyImportes(fields[1],true))
				error +=CAMPO_OBJETO + " "+index +" "+ERROR_GANANCIA_OBTENIDA;
			if(!verifyImportes(fields[2],true))
				error +=CAMPO_OBJETO + " "+index +" "+ERROR_PERDIDA_CONTRATO;
		}
		return error;
	}

	/**
	 * fields is the whole complement object text, not yet split. PaymentUtils.divideObjetos breaks
	 * it into sub-objects, and a blank or missing sub-object is skipped rather than reported.
	 */
	private static String verifyDividendos(String fields, int index) {
		String error="";
		List<String> objects = new ArrayList<String>();
		objects =PaymentUtils.divideObjetos(fields);
		if(objects.size()>=1)
		{
			if(objects.get(0)!=null&&!objects.get(0).trim().isEmpty())
				error+= verifyDividOUtil(objects.get(0),index);
		}
		if(objects.size()>=2)
		{
			if(objects.get(1)!=null&&!objects.get(1).trim().isEmpty())
				error+=verifyRemanente(objects.get(1), index);
		}
		return error;
	}

	private static String verifyRemanente(String fields, int index) {
		String error="";
		String[] data =fields.split("\\|",-1);
		// Only the first field of the second sub-object is checked, as an optional numeric amount;
		// its other fields are ignored.
		if(data.length>=1)
		{
			if(!verifyImportes(data[0],false))
				error +=CAMPO_OBJETO + " "+index +" "+ERROR_PORCENTAJE_PARTICIPACION;
		}
		return error;
	}

	private static String verifyDividOUtil(String fields, int index) {
		String error ="";
		String[] data = fields.split("\\|",-1);
		// Exactly eight fields are required: a catalog key, two required amounts, four optional
		// amounts and the distributing company type.
		if(data.length!=8)
		{
			error ="Error en "+DIVIDENDOS+" \n" ;
			return error;
		}
		if (!verifyTipoDivOUtil(data[0]))
			error += CAMPO_OBJETO + " "+index +" "+ERROR_CLAVE_TIPO_DIVIDENDO;
		if (!verifyImportes(data[1], true))
			error += CAMPO_OBJETO + " "+index +" "+ERROR_RETENCION_DIVIDENDO_NACIONAL;
		if (!verifyImportes(data[2], true))
			error += CAMPO_OBJETO + " "+index +" " + ERROR_RETENCION_DIVIDENDO_EXTRANJERO;
		if (!verifyImportes(data[3], false))
			error += CAMPO_OBJETO + " "+index +" " +ERROR_RETENCION_EXTRANJERO;
		if (!verifyImportes(data[4], false))
			error += CAMPO_OBJETO + " "+index +" "+ERROR_MONTO_ISR_ACREDITABLE;
		if (!verifyImportes(data[5], false))
			error += CAMPO_OBJETO + " "+index +" "+ERROR_DIVIDENDO_ACUMULABLE_NACIONAL;
		if (!verifyImportes(data[6], false))
			error += CAMPO_OBJETO + " "+index +" "+ERROR_DIVIDENDO_ACUMULABLE_EXTRANJERO;
		if (!verifySocDistrDiv(data[7]))
			error += CAMPO_OBJETO + " "+index +" "+ERROR_DIVIDENDO_DISTRIBUIDO_SOCIEDADES;
		return error;
	}

	/**
	 * Blank input is rejected, and both sides are uppercased, so the comparison ignores case.
	 */
	private static boolean verifySocDistrDiv(String sociedad) {
		if(sociedad==null||sociedad.trim().isEmpty())
			return false;
		sociedad=sociedad.toUpperCase();
		if(!sociedad.equals(SOCIEDAD_NACIONAL.toUpperCase())&&!sociedad.equals(SOCIEDAD_EXTRANJERA.toUpperCase()))
			return false;			
		return true;
	}

	private static boolean verifyTipoDivOUtil(String claveDividendo) {
		if (claveDividendo==null || claveDividendo.trim().isEmpty())
			return false;
		// The dividend type key must return at least one catalog entry for selector 2; a blank key
		// fails without a lookup.
		List<CatalogoRetenciones> resultSearch =PaymentInformationApplication.getStaticPersistenceProxy().getCatalogoRetencionesService().getByClave(claveDividendo,2);
		if(resultSearch!=null&& resultSearch.size()>0)
			return true;
		return false;
	}

	private static String verifyArrEnFide(String[] fields, int index) {
		String error ="";
		// Eight fields are required, with the complement number last. Amounts at 0 to 2 are
		// required, 3 to 5 are optional, and field 6 is not checked.
		if(fields.length!=8)
		{
			error ="Error en "+ARRENDAMIENTO_EN_FIDEICOMISO+" \n" ;
			return error;
		}
		if(fields.length>=8)
		{
			if(!verifyImportes(fields[0],true))
				error+=CAMPO_OBJETO + " "+index +" "+ERROR_PAGO_FIDUCIARIO;
			if(!verifyImportes(fields[1],true))
				error +=CAMPO_OBJETO + " "+index +" "+ERROR_RENDIMIENTOS_OBTENIDOS;
			if(!verifyImportes(fields[2],true))
				error+=CAMPO_OBJETO + " "+index +" "+ERROR_DEDUCCIONES_CORRESPONDIENTES;
			// The blank guard skips validation of an empty optional amount; verifyImportes with
			// false would also accept it.
			if(!fields[3].trim().isEmpty())
			{
				if(!verifyImportes(fields[3], false))
					error+=CAMPO_OBJETO + " "+index +" "+ERROR_RETENCION_ARRENDAMIENTO;
			}
			if(!fields[4].trim().isEmpty())
			{
				if(!verifyImportes(fields[4],false))
					error+=CAMPO_OBJETO + " "+index +" "+ERROR_RESULTADO_FISCAL_DISTRIBUIDO;
			}
			if(!fields[5].trim().isEmpty())
			{
				if(!verifyImportes(fields[5],false))
					error+=CAMPO_OBJETO + " "+index +" "+ERROR_OTROS_CONCEPTOS_DISTRIBUIDOS;
			}
		}
		return error;
	}

	/**
	 * @param importe
	 * @param requerido si es falso, un importe vacio se considera valido
	 * @return
	 */
	private static boolean verifyImportes(String importe,boolean requerido) {
		// Worked cases: ("", true) gives false, ("", false) gives true, and " 12.5 " gives true
		// either way because Double.parseDouble ignores surrounding whitespace. "1,000" fails,
		// while negative values and exponent forms such as "1e3" pass.
		if(requerido&&(importe==null||importe.trim().isEmpty()))
			return false;
		try
		{
			if(importe==null||importe.trim().isEmpty())
				return true;
			 Double.parseDouble(importe);
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}

	private static boolean verifyFechaEjercicio(String ejer) {
		// Fewer than four characters fails at once. A longer string must parse as an int within
		// the inclusive bounds tested below, so "15" fails, and so does any non-numeric text
		// through the catch.
		if(ejer.length()<4)
			return false;
		try
		{
			int ejercicio=Integer.parseInt(ejer);
			if(ejercicio<2014||ejercicio>2024)
				return false;
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}
	/************************************************************************************************/
	// Verification for retenciones 
	/************************************************************************************************/
	private static boolean verifyClaveRetencion(String claveRetencion) {
		// The key is required and looked up with selector 1; a null or blank key fails without a
		// lookup.
		if (claveRetencion==null || claveRetencion.trim().isEmpty())
			return false;
		List<CatalogoRetenciones> resultSearch =PaymentInformationApplication.getStaticPersistenceProxy().getCatalogoRetencionesService().getByClave(claveRetencion,1);
		if(resultSearch!=null&& resultSearch.size()>0)
			return true;
		return false;
	}

	private static String verifyRetenciones(String retenciones) {
		String error ="";
		// The brace balance is checked the same way as for complements, and a mismatch returns the
		// single undefined-objects message.
		int numOpen = retenciones.split("\\{",-1).length-1;
		int numClose =retenciones.split("\\}",-1).length-1;
		if(numOpen!=numClose)
		{
			error= OBJETOS_INDEFINIDOS;
			return error;
		}
		List<String> objects = PaymentUtils.divideLista(retenciones);
		// This counter is one-based, unlike the zero-based counter in verifyComplementos.
		int index = 1;
		for(String currentObject:objects)
		{
			String[] fields  = currentObject.split("\\|",-1);
			// Withholding objects have no trailing number field, so exactly four fields are
			// required. A wrong count returns only that message and discards messages from earlier
			// objects.
			if(fields.length!=4)
			{
				error =CAMPO_OBJETO + " "+index +" "+ERROR_CAMPOS_REQUERIDOS +4;
				return error;
			}
			if(fields.length>=4)
			{
				// The base is an optional amount. The tax key is optional but must exist in the
				// catalog when given, the retained amount is required, and the payment type must
				// be one of the two bundle values.
				if (!verifyImportes(fields[0], false))
					error += CAMPO_OBJETO + " "+index +" "+ERROR_BASE_RETENCION;
				if (!verifyImpuesto(fields[1]))
					error +=CAMPO_OBJETO + " "+index +" "+ ERROR_CLAVE_IMPUESTO;
				if (!verifyImportes(fields[2], true))
					error +=CAMPO_OBJETO + " "+index +" "+ERROR_RETENCIONES_MONTO_RETENIDO;
				if (!verifyTipoPago(fields[3]))
					error += CAMPO_OBJETO + " "+index +" "+ERROR_TIPO_PAGO_RETENCION;
			}
			index++;
		}
		return error;
	}

	private static boolean verifyTipoPago(String tipoPago) {
		if(tipoPago==null||tipoPago.trim().isEmpty())
			return false;
		// Both the input and the bundle values are uppercased, so "definitivo" and "DEFINITIVO"
		// are treated alike.
		tipoPago=tipoPago.toUpperCase();
		if(!tipoPago.equals(PAGO_DEFINITIVO.toUpperCase())&&!tipoPago.equals(PAGO_PRIVISIONAL.toUpperCase()))
			return false;			
		return true;
	}

	private static boolean verifyImpuesto(String impuesto) {
		// la clave de impuesto es opcional
		if (impuesto==null || impuesto.trim().isEmpty())
			return true;
		// A non-blank tax key must return at least one catalog entry for selector 6.
		List<CatalogoRetenciones> resultSearch =PaymentInformationApplication.getStaticPersistenceProxy().getCatalogoRetencionesService().getByClave(impuesto,6);
		if(resultSearch!=null&& resultSearch.size()>0)
			return true;
		return false;
	}
	/************************************************************************************************/
	// Other verifications 
	/************************************************************************************************/
	private static boolean verifyFechaMes(String mes) {
		// A null or blank month fails before parsing.
		if(mes==null||mes.trim().isEmpty())
			return false;
		try
		{
			// "03" parses to 3 and passes, while "0" and "13" fail the range test.
			int meses=Integer.parseInt(mes);
			// Leading or trailing spaces make parseInt throw, so the value is rejected.
			if(meses<1 ||meses>12)
				return false;
		}
		catch(Exception e)
		{
			return false;
		}
		return true;
	}

	private static boolean verifyRazon(String razon, String nacionalidad) {
		// nacionalidad is the already-uppercased value from verifyNACIONALIDAD, which is why it is
		// compared against EXTRANJERO in uppercase; for a national record any business name
		// passes.
		if (nacionalidad.equals(EXTRANJERO.toUpperCase()) && (razon.trim().isEmpty() || razon == null)) 
			return false;
		return true;
	}

	/**
	 * @param nacionalidad se transforma en mayuscula
	 * @return la nacionalidad en mayuscula, o cadena vacia si no es valida
	 */
	private static String verifyNACIONALIDAD(String nacionalidad) {
		// Blank or unknown input returns "", which verifyLists treats as invalid. Mixed-case input
		// matching either keyword is returned uppercased, so later comparisons can use it
		// directly.
		if(nacionalidad==null||nacionalidad.trim().isEmpty())
			return "";
		nacionalidad=nacionalidad.toUpperCase();
		if (!nacionalidad.equals(NACIONAL.toUpperCase()) && !nacionalidad.equals(EXTRANJERO.toUpperCase())) 
			return "";
		return nacionalidad;
	}

	private static boolean verifyRFC(String rfc,String nacionalidad) {
		// A null RFC passes whatever the nationality. A blank one passes only when nacionalidad
		// equals the uppercased foreign keyword and is rejected by the next check otherwise.
		if(rfc==null||(rfc.trim().isEmpty()&&nacionalidad.equals(EXTRANJERO.toUpperCase())))
			return true;
		if(rfc==null||rfc.trim().isEmpty())
			return false;
		// The first form is three letters, six digits and three letters or digits, 12 characters
		// in all, for example "ABC010203XY1". Letters of either case are accepted, and matches()
		// requires the whole string to fit.
		Pattern pattern = Pattern.compile("(([A-Z]|[a-z]){3})([0-9]{6})((([A-Z]|[a-z]|[0-9]){3}))");
		Matcher matcher = pattern.matcher(rfc);
		if (matcher.matches()) {
				return true;
		} else {
			// The second form adds one leading letter or whitespace character, giving 13
			// characters, for example "XABC010203XY1".
			pattern = Pattern.compile("(([A-Z]|[a-z]|\\s){1})(([A-Z]|[a-z]){3})([0-9]{6})((([A-Z]|[a-z]|[0-9]){3}))");
			matcher = pattern.matcher(rfc);
			return matcher.matches();
		}
	}

	/**
	 * verifica que la CURP sea valida 
	 * @param curp
	 * @return
	 */
	private static boolean verifyCURP(String curp) {
		// A null or blank CURP is treated as optional and passes; callers that need it present
		// must check that themselves.
		if(curp == null || curp.trim().isEmpty())
			return true;
		// Otherwise the whole string must match this 18-character pattern. A lowercase letter
		// fails because no class here lists lowercase letters.
		Pattern pattern = Pattern.compile("[A-Z][A,E,I,O,U,X][A-Z]{2}[0-9]{2}[0-1][0-9][0-3][0-9][M,H][A-Z]{2}[B,C,D,F,G,H,J,K,L,M,N,\u00c3\u2018,P,Q,R,S,T,V,W,X,Y,Z]{3}[0-9,A-Z][0-9]");
		Matcher matcher = pattern.matcher(curp);
		return matcher.matches();
	}
	
}
