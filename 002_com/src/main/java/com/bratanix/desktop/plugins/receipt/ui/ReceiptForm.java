package com.bratanix.desktop.plugins.receipt.ui;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.database.listener.manager.IUnidadMedidaDatabaseListener;

public class ReceiptForm extends BIWhitePanel implements IUnidadMedidaDatabaseListener {

    /**
     * Fixed serialization version id for this panel. Changing it makes instances serialized under
     * the old value unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Every bundle-backed constant in this class is looked up once, when the class is first
     * loaded, in declaration order. A language change made after that point is not reflected in
     * these fields. If any lookup throws, class initialization fails and the form cannot be used
     * at all.
     */
    private static final String JOPTION_MSG_WARNING = BundleLanguage.getBundleMessage("joption.msg.warning");

    /**
     * These literals do not come from the bundle, so they read the same in every language. Text
     * that must stay fixed whatever the locale belongs in this group, not among the bundle lookups
     * below.
     */
    private static final String DONAT = "donat";
    private static final String FACT = "Fact";
    private static final String CPTO = "Cpto";
    /**
     * Keep the VAT labels distinct from one another. Identical text would make the exempt,
     * zero-rate and regular variants indistinguishable wherever these strings are shown or
     * compared.
     */
    private static final String IVA = "IVA";
    private static final String IVA_EXENTO = "IVA Exento";
    private static final String IVA_TASA_CERO = "IVA Cero";
    private static final String EXENTO = "Exento";
    private static final String RET_IVA = "Ret IVA";
    private static final String ISR = "ISR";

    /**
     * Each field below holds the resolved text for its key, not the key itself. Renaming a field
     * is free, but changing the quoted key requires the same key to exist in every bundle file.
     */
    private static final String INVOICE = BundleLanguage.getBundleMessage("invoice");
    private static final String INVOICE_ESTADO = BundleLanguage.getBundleMessage("invoice.estado");
    private static final String INVOICE_PAIS = BundleLanguage.getBundleMessage("invoice.pais");
    private static final String INVOICE_MEXICO = BundleLanguage.getBundleMessage("invoice.mexico");
    private static final String INVOICE_COMPROBANTE_NO_RECIBIDO = BundleLanguage.getBundleMessage("invoice.comprobante.no.recibido");
    private static final String INVOICE_COMPROBANTE_NO_RECIBIDO_DESCARGAR = BundleLanguage.getBundleMessage("invoice.comprobante.no.recibido.descargar");
    private static final String INVOICE_COMPROBANTE_NO_CONFIRMADO = BundleLanguage.getBundleMessage("invoice.comprobante.no.confirmado");
    private static final String INVOICE_COMPROBANTE_NO_CONFIRMADO_CONFIRMAR = BundleLanguage.getBundleMessage("invoice.comprobante.no.confirmado.confirmar");
    private static final String JOPTION_MSG_WARNING_CONFIGURACION_CORREO = BundleLanguage.getBundleMessage("joption.msg.warning.configuracion.correo");
    private static final String JOPTION_MSG_WARNING_CORREO_RECEPTOR = BundleLanguage.getBundleMessage("joption.msg.warning.correo.receptor");
    private static final String FACTURA_NUEVA_FACTURA_LEYENDA = BundleLanguage.getBundleMessage("factura.nueva.factura.leyenda");
    private static final String FACTURA_DATOS_DEL_RECEPTOR_LEYENDA = BundleLanguage.getBundleMessage("factura.datos.del.receptor.leyenda");
    private static final String FACTURA_COMPROBACION_COMPROBANTE = BundleLanguage.getBundleMessage("factura.comprobacion.comprobante");
    private static final String FACTURA_AGREGAR_CONCEPTO_LEYENDA = BundleLanguage.getBundleMessage("factura.agregar.concepto.leyenda");
    private static final String FACTURA_RFC_LEYENDA = BundleLanguage.getBundleMessage("factura.rfc.leyenda");
    private static final String FACTURA_NOMBRE_RAZON_SOCIAL_LEYENDA = BundleLanguage.getBundleMessage("factura.nombre.razon.social.leyenda");
    private static final String FACTURA_ORDEN_DE_COMPRA_LEYENDA = BundleLanguage.getBundleMessage("factura.orden.de.compra.leyenda");
    /**
     * The key sits under the "comprobante." prefix, not "factura." like its neighbours. The bundle
     * entry must be looked for under that name.
     */
    private static final String FACTURA_DEDUCIBLE_CUENTA_Y_ORDEN = BundleLanguage.getBundleMessage("comprobante.deducible.cuenta.y.orden");
    private static final String FACTURA_DIRECCION_FISCAL_LEYENDA = BundleLanguage.getBundleMessage("factura.direccion.fiscal.leyenda");
    private static final String FACTURA_IVA_LEYENDA = BundleLanguage.getBundleMessage("factura.iva.leyenda");
    private static final String FACTURA_IEPS_LEYENDA = BundleLanguage.getBundleMessage("factura.ieps.leyenda");
    private static final String FACTURA_ISF_LEYENDA = BundleLanguage.getBundleMessage("factura.isf.leyenda");
    private static final String FACTURA_ISSH_LEYENDA = BundleLanguage.getBundleMessage("factura.issh.leyenda");
    private static final String FACTURA_CANTIDAD_LEYENDA = BundleLanguage.getBundleMessage("factura.cantidad.leyenda");
    private static final String FACTURA_UNIDAD_LEYENDA = BundleLanguage.getBundleMessage("factura.unidad.leyenda");
    private static final String FACTURA_NO_IDENTIFICACION_LEYENDA = BundleLanguage.getBundleMessage("factura.no.identificacion.leyenda");
    private static final String FACTURA_DESCRIPCION_LEYENDA = BundleLanguage.getBundleMessage("factura.descripcion.leyenda");
    private static final String FACTURA_VALOR_UNITARIO_LEYENDA = BundleLanguage.getBundleMessage("factura.valor.unitario.leyenda");
    private static final String FACTURA_IMPORTE_LEYENDA = BundleLanguage.getBundleMessage("factura.importe.leyenda");
    private static final String FACTURA_DESCUENTO_LEYENDA = BundleLanguage.getBundleMessage("factura.descuento.leyenda");
    private static final String FACTURA_BOTON_AGREGAR_LEYENDA = BundleLanguage.getBundleMessage("factura.boton.agregar.leyenda");
    /**
     * The RP-prefixed keys use a compact camel-case style instead of dotted names. They must be
     * matched exactly as written, including case.
     */
    private static final String RP_CONCEPT_ADD_TITLE = BundleLanguage.getBundleMessage("RPConcAddTitle");
    private static final String RP_CONCEPT_ADD_MESSAGE = BundleLanguage.getBundleMessage("RPConcAddMessage");
    private static final String FACTURA_LIMPIAR_LEYENDA = BundleLanguage.getBundleMessage("factura.limpiar.leyenda");
    private static final String DESGLOSE_PERSONALIZADO_LEYENDA = BundleLanguage.getBundleMessage("factura.desglose.personalizado.leyenda");
    private static final String RP_CLEAR_BILL_TITLE = BundleLanguage.getBundleMessage("RPClearBillTitle");
    private static final String RP_CLEAR_BILL_MESSAGE = BundleLanguage.getBundleMessage("RPClearBillMessage");
    private static final String FACTURA_BOTON_VISTA_PREVIA_LEYENDA = BundleLanguage.getBundleMessage("factura.boton.vista.previa.leyenda");
    private static final String RP_PREVIEW_BILL_TITLE = BundleLanguage.getBundleMessage("RPPreviewBillTitle");
    private static final String RP_PREVIEW_BILL_MESSAGE = BundleLanguage.getBundleMessage("RPPreviewBillMessage");
    private static final String FACTURA_VER_PARTES_LEYENDA = BundleLanguage.getBundleMessage("factura.ver.partes.leyenda");
    private static final String FACTURA_DETALLES_DE_LA_FACTURA_LEYENDA = BundleLanguage.getBundleMessage("factura.detalles.de.la.factura.leyenda");
    private static final String FACTURA_MOTIVO_DEL_DESCUENTO_LEYENDA = BundleLanguage.getBundleMessage("factura.motivo.del.descuento.leyenda");
    private static final String FACTURA_IVA_RETENCION_LEYENDA = BundleLanguage.getBundleMessage("factura.iva.retencion.leyenda");
    private static final String FACUTRA_EMITIR_FACTURA_BUTTON_LEYENDA = BundleLanguage.getBundleMessage("factura.emitir.factura.button.leyenda");
    private static final String RP_EMITIR_BILL_TITLE = BundleLanguage.getBundleMessage("RPEmitirTitle");
    private static final String RP_EMITIR_BILL_MESSAGE = BundleLanguage.getBundleMessage("RPEmitirMessage");
    private static final String FACTURA_ELIMINAR_LEYENDA = BundleLanguage.getBundleMessage("factura.eliminar.leyenda");
    private static final String FACTURA_VER_DETALLE_LEYENDA = BundleLanguage.getBundleMessage("factura.ver.detalle.leyenda");
    private static final String FACTURA_INFORMACION_ADICIONAL_LEYENDA = BundleLanguage.getBundleMessage("factura.informacion.adicional.leyenda");
    private static final String FACTURA_ADUANA = BundleLanguage.getBundleMessage("factura.aduana");
    private static final String FACTURA_CALCULO_INVERSO_CANTIDAD = BundleLanguage.getBundleMessage("factura.calculo.inverso.cantidad");
    private static final String FACTURA_NUMERO_DE_PEDIMENTO_ADUANA = BundleLanguage.getBundleMessage("factura.numero.de.pedimento.aduana");
    private static final String FACTURA_FECHA_DE_PEDIMENTO_ADUANA = BundleLanguage.getBundleMessage("factura.fecha.de.pedimento.aduana");
    private static final String FACTURA_NUMERO_DE_CUENTA_PREDIAL_ADUANA = BundleLanguage.getBundleMessage("factura.numero.de.cuenta.predial.aduana");

    /**
     * Texts for the donation-receipt fields, kept together so the whole group can be found in one
     * place.
     */
    private static final String FACTURA_DONATARIA_NUMERO_AUTORIZACION = BundleLanguage.getBundleMessage("factura.donataria.numero.autorizacion");
    private static final String FACTURA_DONATARIA_FECHA_AUTORIZACION = BundleLanguage.getBundleMessage("factura.donataria.fecha.autorizacion");
    private static final String FACTURA_DONATARIA_LEYENDA = BundleLanguage.getBundleMessage("factura.donataria.leyenda");

    /**
     * Texts for the transport (carta porte) fields, from origin and destination through to the
     * transport date.
     */
    private static final String FACTURA_CARTA_PORTE_ORIGEN = BundleLanguage.getBundleMessage("factura.carta.porte.origen");
    private static final String FACTURA_CARTA_PORTE_DESTINO = BundleLanguage.getBundleMessage("factura.carta.porte.destino");
    private static final String FACTURA_CARTA_PORTE_CHOFER = BundleLanguage.getBundleMessage("factura.carta.porte.chofer");
    private static final String FACTURA_CARTA_PORTE_MATRICULAS = BundleLanguage.getBundleMessage("factura.carta.porte.matriculas");
    private static final String FACTURA_CARTA_PORTE_MERCANCIA = BundleLanguage.getBundleMessage("factura.carta.porte.mercancia");
    private static final String FACTURA_CARTA_PORTE_PESO = BundleLanguage.getBundleMessage("factura.carta.porte.peso");
    private static final String FACTURA_CARTA_PORTE_FECHA_TRANSPORTE = BundleLanguage.getBundleMessage("factura.carta.porte.fecha.transporte");

    private static final String FACTURA_LUGAR_EXPEDICION = BundleLanguage.getBundleMessage("factura.lugar.expedicion");
    private static final String FACTURA_ENVIAR_POR_EMAIL = BundleLanguage.getBundleMessage("factura.enviar.por.email");
    private static final String FACTURA_CONFIRMA_COMPROBANTE = BundleLanguage.getBundleMessage("factura.confirma.comprobante");
    private static final String RP_BILL_CONFIRM_TITLE = BundleLanguage.getBundleMessage("RPBillConfTitle");
    private static final String RP_BILL_CONFIRM_MESSAGE = BundleLanguage.getBundleMessage("RPBillConfMessage");
    private static final String FACTURA_RECIBE_COMPROBANTE = BundleLanguage.getBundleMessage("factura.recibe.comprobante");
    private static final String RP_BILL_DELIVER_TITLE = BundleLanguage.getBundleMessage("factura.recibe.comprobante");
    private static final String RP_BILL_DELIVER_MESSAGE = BundleLanguage.getBundleMessage("RPBillEntMessage");
    private static final String FACTURA_ICONO_FACTURACION_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.facturacion.leyenda");
    private static final String FACTURA_ICONO_CLIENTES_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.clientes.leyenda");
    private static final String FACTURA_ICONO_CONCEPTOS_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.conceptos.leyenda");
    private static final String FACTURA_CALLE_LEYENDA = BundleLanguage.getBundleMessage("factura.calle.leyenda");
    private static final String FACTURA_COLONIA_LEYENDA = BundleLanguage.getBundleMessage("factura.colonia.leyenda");
    private static final String FACTURA_CODIGO_POSTAL_LEYENDA = BundleLanguage.getBundleMessage("factura.codigo.postal.leyenda");
    private static final String FACTURA_REFERENCIA_LEYENDA = BundleLanguage.getBundleMessage("factura.referencia.leyenda");
    private static final String FACTURA_NO_EXTERIOR_LEYENDA = BundleLanguage.getBundleMessage("factura.no.exterior.leyenda");
    private static final String FACTURA_NO_INTERIOR_LEYENDA = BundleLanguage.getBundleMessage("factura.no.interior.leyenda");
    private static final String FACTURA_LOCALIDAD_LEYENDA = BundleLanguage.getBundleMessage("factura.localidad.leyenda");
    private static final String FACTURA_MUNICIPIO_LEYENDA = BundleLanguage.getBundleMessage("factura.municipio.leyenda");
    private static final String FACTURA_VENTA_GLOBAL_LEYENDA = BundleLanguage.getBundleMessage("factura.venta.global.leyenda");

    /**
     * Labels and validation messages used by the field checks. The message is resolved here, but
     * the check it reports lives elsewhere.
     */
    private static final String RECIBO_DE_NOMINA = BundleLanguage.getBundleMessage("nomina.recibo.nomina");
    private static final String CARACTERES_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.caracteres");
    private static final String LETRAS_REGEX = BundleLanguage.getBundleMessage("[A-Z]+");
    private static final String RFC_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.rfc");
    /**
     * Public, so code outside this form may read it. Renaming or narrowing its visibility can
     * break those users.
     */
    public final static String DECIMAL_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.decimal");
    private static final String DATE_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.date");
    private static final String NUMEROS_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.numeros");

    /**
     * Public like the decimal and email error texts. The same caution about renaming or narrowing
     * visibility applies.
     */
    public final static String FACTURA_CORREO_ELECTRONICO = BundleLanguage.getBundleMessage("factura.correo.electronico");
    private static final String ASUNTO_CORREO_ELECTRONICO = BundleLanguage.getBundleMessage("receipt.config.panel.mail.subject");
    public final static String EMAIL_REGEX_ERROR = BundleLanguage.getBundleMessage("regex.error.email");
    private static final String FACTURA_IMPUESTO_COMPROBANTE_LEYENDA = BundleLanguage.getBundleMessage("factura.impuesto.comprobante.leyenda");
    private static final String REGIMEN_FISCAL_LEYENDA = BundleLanguage.getBundleMessage("regimen.fiscal.leyenda");
    private static final String LEYENDA_FISCAL_LEYENDA = BundleLanguage.getBundleMessage("leyenda.fiscal");
    private static final String CAMPOS_ADICIONALES_LEYENDA = BundleLanguage.getBundleMessage("campos.adicionales.leyenda");
    private static final String ETIQUTAS_LEYENDA = BundleLanguage.getBundleMessage("etiquetas.leyenda");
    private static final String LEYENDAS_LEYENDA = BundleLanguage.getBundleMessage("leyenda.leyenda");
    private static final String FIRMA_LEYENDA = BundleLanguage.getBundleMessage("firma.leyenda");
    private static final String DESCUENTOS_PERSONALIZADOS_LEYENDA = BundleLanguage.getBundleMessage("descuentos.personalizados.leyenda");
    private static final String FACTURA_ICONO_DONATARIA = BundleLanguage.getBundleMessage("factura.icono.donataria");
    private static final String FACTURA_DONATARIA = BundleLanguage.getBundleMessage("factura.donataria");
    private static final String FACTURA_ICONO_CARTA_PORTE_LEYENDA = BundleLanguage.getBundleMessage("factura.icono.carta.porte");
    private static final String FACTURA_CARTA_PORET_INFORMACION_TRASNPORTE = BundleLanguage.getBundleMessage("factura.carta.porte.informacion.transporte");

    /**
     * Labels for the school fields attached to a concept. The RFC and CURP entries here belong to
     * that group, and are separate from the payroll CURP label below.
     */
    private static final String CONCEPTOS_ESCUELA_NOMBRE_ALUM = BundleLanguage.getBundleMessage("conceptos.complemento.escuela.nombreAlumno");
    private static final String CONCEPTOS_ESCUELA_AUTREV = BundleLanguage.getBundleMessage("conceptos.complemento.escuela.autRVOE");
    private static final String CONCEPTOS_RFC = BundleLanguage.getBundleMessage("conceptos.complemento.escuela.rfc");
    private static final String CONCEPTOS_CURP = BundleLanguage.getBundleMessage("conceptos.complemento.escuela.CURP");


    /**
     * Labels for the employee data shown on a payroll receipt, in the order the fields are
     * declared.
     */
    private static final String NUM_EMPLEADO = BundleLanguage.getBundleMessage("receipt.nomina.num.empleado");
    private static final String CURP_LABEL = BundleLanguage.getBundleMessage("receipt.nomina.curp.label");
    private static final String TIPO_REGIMEN = BundleLanguage.getBundleMessage("receipt.nomina.tipo.regimen");
    private static final String NUM_SEGURIDAD_SOCIAL = BundleLanguage.getBundleMessage("receipt.nomina.num.seguridad.social");
    private static final String NUM_DIAS_PAGADOS = BundleLanguage.getBundleMessage("receipt.nomina.num.dias.pagados");
    private static final String DEPARTAMENTO = BundleLanguage.getBundleMessage("receipt.nomina.departamento");
    private static final String CLABE = BundleLanguage.getBundleMessage("receipt.nomina.clabe");
    private static final String BANCO = BundleLanguage.getBundleMessage("receipt.nomina.banco");
    private static final String FECHA_REL_LABORAL = BundleLanguage.getBundleMessage("receipt.nomina.fecha.rel.laboral");
    private static final String ANTIGUEDAD = BundleLanguage.getBundleMessage("receipt.nomina.antiguedad");
    private static final String PUESTO = BundleLanguage.getBundleMessage("receipt.nomina.puesto");
    private static final String TIPO_CONTRATO = BundleLanguage.getBundleMessage("receipt.nomina.tipo.contrato");
    private static final String TIPO_JORNADA = BundleLanguage.getBundleMessage("receipt.nomina.tipo.jornada");
    private static final String PERIOCIDAD_PAGO = BundleLanguage.getBundleMessage("receipt.nomina.periocidad.pago");
    private static final String SALARIO_BASE_CTO_APOR = BundleLanguage.getBundleMessage("receipt.nomina.salario.base.cto.apor");
    private static final String RIESGO_PUESTO = BundleLanguage.getBundleMessage("receipt.nomina.riesgo.puesto");
    private static final String SALARIO_DIARIO_INTEGRADO = BundleLanguage.getBundleMessage("receipt.nomina.salario.diario.integrado");

    /**
     * Section titles for the payroll view. They use a different key prefix from the field labels
     * above, so both prefixes must be present in each bundle.
     */
    private static final String INFORMACION_EMPLEADO = BundleLanguage.getBundleMessage("receiptform.submenu.rebico.nomina.informacion.empleado");
    private static final String NOMINA = BundleLanguage.getBundleMessage("receipt.nomina");
    private static final String DEDUCCIONES = BundleLanguage.getBundleMessage("nomina.deducciones");
    private static final String PERCEPCIONES = BundleLanguage.getBundleMessage("nomina.percepciones");
    private static final String HORASEXTRAS = BundleLanguage.getBundleMessage("nomina.horasextras");
    private static final String INCAPACIDADES = BundleLanguage.getBundleMessage("nomina.incapacidades");

    /**
     * Totals labels. Exempt and taxed amounts are labelled separately for both perceptions and
     * deductions, giving four distinct texts.
     */
    private static final String PERCEPCION_TOTAL_EXENTO = BundleLanguage.getBundleMessage("percepcion.total.exento");
    private static final String PERCEPCION_TOTAL_GRAVADO = BundleLanguage.getBundleMessage("percepcion.total.gravado");
    private static final String DEDUCCION_TOTAL_EXENTO = BundleLanguage.getBundleMessage("deduccion.total.exento");
    private static final String DEDUCCION_TOTAL_GRAVADO = BundleLanguage.getBundleMessage("deduccion.total.gravado");

    /**
     * Payroll validation messages. Most fields have a plain message and a "cont" variant under a
     * second key, and both keys must exist in every bundle.
     */
    private static final String NOMINA_PERCEPCION_TIPO_REGIMEN = BundleLanguage.getBundleMessage("nomina.percepcion.tipo.regimen");
    private static final String NOMINA_NUM_EMPLEADO_ERROR = BundleLanguage.getBundleMessage("nomina.num.empleado.error");
    private static final String NOMINA_NUM_EMPLEADO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.num.empleado.cont.error");
    private static final String NOMINA_DEPARTAMENTO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.departamento.cont.error");
    private static final String NOMINA_PUESTO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.puesto.cont.error");
    private static final String NOMINA_TIPO_CONTRATO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.tipo.contrato.cont.error");
    private static final String NOMINA_TIPO_JORNADA_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.tipo.jornada.cont.error");
    private static final String NOMINA_FECHA_INICIO_REL_LABORAL_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.fecha.inicio.rel.laboral.cont.error");
    private static final String NOMINA_PERIODICIDAD_PAGO_ERROR = BundleLanguage.getBundleMessage("nomina.periocidad.pago.error");
    private static final String NOMINA_PERIOICIDAD_PAGO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.periocidad.pago.cont.error");
    private static final String NOMINA_SALARIO_BASE_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.salario.base.cont.error");
    private static final String NOMINA_SALARIO_DIARIO_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.salario.diario.cont.error");
    private static final String NOMINA_ANTIGUEDAD_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.antiguedad.cont.error");
    private static final String NOMINA_CLABE_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.clabe.cont.error");
    private static final String NOMINA_DIAS_PAGADOS_ERROR = BundleLanguage.getBundleMessage("nomina.dias.pagados.error");
    private static final String NOMINA_DIAS_PAGADOS_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.dias.pagados.cont.error");
    private static final String NOMINA_CURP_ERROR = BundleLanguage.getBundleMessage("nomina.curp.error");
    private static final String NOMINA_CURP_CONT_ERROR = BundleLanguage.getBundleMessage("nomina.curp.cont.error");

    private static final String REGIMEN_TIPO_REGIMEN = BundleLanguage.getBundleMessage("regimen.tipo.regimen");

    /**
     * Currency complement label, the last lookup performed during class initialization.
     */
    private static final String COMPLEMENTO_DIVISAS = BundleLanguage.getBundleMessage("factura.complementos.divisas");
}
