package com.bratanix.desktop.utils;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.GiroCampoExtraComprobante;
import com.bratanix.desktop.domain.GiroDescuento;
import com.bratanix.desktop.domain.GiroEtiqueta;
import com.bratanix.desktop.domain.GiroFirma;
import com.bratanix.desktop.domain.GiroImpuesto;
import com.bratanix.desktop.domain.GiroLeyenda;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.Leyenda;
import com.bratanix.desktop.sdk.services.CampoExtraComprobanteService;
import com.bratanix.desktop.sdk.services.DescuentoService;
import com.bratanix.desktop.sdk.services.EtiquetaService;
import com.bratanix.desktop.sdk.services.FirmaService;
import com.bratanix.desktop.sdk.services.GiroCampoExtraComprobanteService;
import com.bratanix.desktop.sdk.services.GiroDescuentoService;
import com.bratanix.desktop.sdk.services.GiroEtiquetaService;
import com.bratanix.desktop.sdk.services.GiroFirmaService;
import com.bratanix.desktop.sdk.services.GiroImpuestoService;
import com.bratanix.desktop.sdk.services.GiroLeyendaService;
import com.bratanix.desktop.sdk.services.GiroService;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.bratanix.desktop.sdk.services.LeyendaService;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;

import java.util.Calendar;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DefaultDBValues implements IDefaultDBValues {

	@Autowired
	private ImpuestoService impuestoService;

	@Autowired
	private CampoExtraComprobanteService campoExtraComprobanteService;
	
	@Autowired
	private LeyendaService leyendaService;
	
	@Autowired
	private EtiquetaService etiquetaService;
	
	@Autowired
	private FirmaService firmaService;
	
	@Autowired
	private GiroService giroService;
	
	@Autowired
	private DescuentoService descuentoService;
	
	@Autowired
	private GiroCampoExtraComprobanteService giroCampoExtraComprobanteService;

	@Autowired
	private GiroDescuentoService giroDescuentoService;

	@Autowired
	private GiroFirmaService giroFirmaService;

	@Autowired
	private GiroImpuestoService giroImpuestoService;
	
	@Autowired
	private GiroEtiquetaService giroEtiquetaService;
	
	@Autowired
	private GiroLeyendaService giroLeyendaService;


	/**
	 * Seeds the default giros together with their extra fields, taxes,
	 * discounts, labels, signatures and legends.
	 */
	private void createGiros(){
		
		CampoExtraComprobante campoExtraComprobante513 = new CampoExtraComprobante();
		campoExtraComprobante513.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante513.setIdentificador("OBS");
		campoExtraComprobante513.setNombreCampo("OBSERVACIONES:");
		campoExtraComprobante513.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante513);

		CampoExtraComprobante campoExtraComprobante216 = new CampoExtraComprobante();
		campoExtraComprobante216.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante216.setIdentificador("REMI_NO");
		campoExtraComprobante216.setNombreCampo("REMISIÓN No.");
		campoExtraComprobante216.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante216);

		CampoExtraComprobante campoExtraComprobante1216 = new CampoExtraComprobante();
		campoExtraComprobante1216.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1216.setIdentificador("NET_PAGAR");
		campoExtraComprobante1216.setNombreCampo("FOLIO");
		campoExtraComprobante1216.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1216);
		
		CampoExtraComprobante campoExtraComprobante320 = new CampoExtraComprobante();
		campoExtraComprobante320.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante320.setIdentificador("RFC");
		campoExtraComprobante320.setNombreCampo("R.F.C.");
		campoExtraComprobante320.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante320);
		
		Impuesto impuesto11 = new Impuesto();
		impuesto11.setCategoriaImpuesto("Local");
		impuesto11.setFechaModificacion(Calendar.getInstance());
		impuesto11.setNombreImpuesto("5% AL MILLAR");
		impuesto11.setSiglaImpuesto("5MILLAR");
		impuesto11.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto11.setTasa(new Double(5));
		impuesto11.setTipoImpuesto("Retención");
		impuesto11.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto11);
		
		Descuento desc17 = new Descuento();
		desc17.setDescripcion("AMORTIZACIÓN");
		desc17.setFechaModificacion(Calendar.getInstance());
		desc17.setMonto(new Double(0));
		desc17.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc17);
		
		Giro giro1 = new Giro();
		giro1.setDescripcion("ACTIVIDADES INMOBILIARIAS EMPRESARIALES Y DE ALQUILER");
		giro1.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro1);
		
		GiroCampoExtraComprobante giroCE11 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante11 = new CampoExtraComprobante();
		campoExtraComprobante11.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante11.setIdentificador("CONT_TEL");
		campoExtraComprobante11.setNombreCampo("CONTACTO TEL:");
		campoExtraComprobante11.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante11);
		giroCE11.setCampoExtraComprobante(campoExtraComprobante11);
		giroCE11.setGiro(giro1);
		giroCE11.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE11);
		
		GiroImpuesto giroImp11 = new GiroImpuesto();
		giroImp11.setFechaModificacion(Calendar.getInstance());
		giroImp11.setGiro(giro1);
		giroImp11.setImpuesto(impuesto11);
		this.giroImpuestoService.save(giroImp11);
		
		Giro giro5 = new Giro();
		giro5.setDescripcion("CONSULTORIA");
		giro5.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro5);
				
		GiroImpuesto giroImp15 = new GiroImpuesto();
		giroImp15.setFechaModificacion(Calendar.getInstance());
		giroImp15.setGiro(giro5);
		giroImp15.setImpuesto(impuesto11);
		this.giroImpuestoService.save(giroImp15);
		
		Giro giro2 = new Giro();
		giro2.setDescripcion("AGENCIA AUTOMOTRIZ");
		giro2.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro2);
		
		GiroCampoExtraComprobante giroCE12 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante12 = new CampoExtraComprobante();
		campoExtraComprobante12.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante12.setIdentificador("NO_INV");
		campoExtraComprobante12.setNombreCampo("No. DE INVENTARIO");
		campoExtraComprobante12.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante12);
		giroCE12.setCampoExtraComprobante(campoExtraComprobante12);
		giroCE12.setGiro(giro2);
		giroCE12.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE12);
		
		GiroCampoExtraComprobante giroCE22 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante22 = new CampoExtraComprobante();
		campoExtraComprobante22.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante22.setIdentificador("NO_SER_VIN");
		campoExtraComprobante22.setNombreCampo("No. DE SERIE ó VIN");
		campoExtraComprobante22.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante22);
		giroCE22.setCampoExtraComprobante(campoExtraComprobante22);
		giroCE22.setGiro(giro2);
		giroCE22.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE22);
		
		GiroCampoExtraComprobante giroCE32 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante32 = new CampoExtraComprobante();
		campoExtraComprobante32.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante32.setIdentificador("NO_MOT");
		campoExtraComprobante32.setNombreCampo("No. DE MOTOR");
		campoExtraComprobante32.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante32);
		giroCE32.setCampoExtraComprobante(campoExtraComprobante32);
		giroCE32.setGiro(giro2);
		giroCE32.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE32);
		
		GiroCampoExtraComprobante giroCE42 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante42 = new CampoExtraComprobante();
		campoExtraComprobante42.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante42.setIdentificador("NO_CIL");
		campoExtraComprobante42.setNombreCampo("No. DE CILINDROS");
		campoExtraComprobante42.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante42);
		giroCE42.setCampoExtraComprobante(campoExtraComprobante42);
		giroCE42.setGiro(giro2);
		giroCE42.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE42);
		
		GiroCampoExtraComprobante giroCE52 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante52 = new CampoExtraComprobante();
		campoExtraComprobante52.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante52.setIdentificador("MARC");
		campoExtraComprobante52.setNombreCampo("MARCA");
		campoExtraComprobante52.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante52);
		giroCE52.setCampoExtraComprobante(campoExtraComprobante52);
		giroCE52.setGiro(giro2);
		giroCE52.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE52);
		
		GiroCampoExtraComprobante giroCE62 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante62 = new CampoExtraComprobante();
		campoExtraComprobante62.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante62.setIdentificador("REG_FED_VEH");
		campoExtraComprobante62.setNombreCampo("REGISTRO FEDERAL VEHICULAR");
		campoExtraComprobante62.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante62);
		giroCE62.setCampoExtraComprobante(campoExtraComprobante62);
		giroCE62.setGiro(giro2);
		giroCE62.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE62);
		
		GiroCampoExtraComprobante giroCE72 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante72 = new CampoExtraComprobante();
		campoExtraComprobante72.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante72.setIdentificador("COL");
		campoExtraComprobante72.setNombreCampo("COLOR");
		campoExtraComprobante72.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante72);
		giroCE72.setCampoExtraComprobante(campoExtraComprobante72);
		giroCE72.setGiro(giro2);
		giroCE72.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE72);
		
		GiroCampoExtraComprobante giroCE82 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante82 = new CampoExtraComprobante();
		campoExtraComprobante82.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante82.setIdentificador("AÑO");
		campoExtraComprobante82.setNombreCampo("AÑO");
		campoExtraComprobante82.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante82);
		giroCE82.setCampoExtraComprobante(campoExtraComprobante82);
		giroCE82.setGiro(giro2);
		giroCE82.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE82);
		
		GiroCampoExtraComprobante giroCE92 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante92 = new CampoExtraComprobante();
		campoExtraComprobante92.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante92.setIdentificador("NUE_SEMI");
		campoExtraComprobante92.setNombreCampo("SEMI-NUEVO");
		campoExtraComprobante92.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante92);
		giroCE92.setCampoExtraComprobante(campoExtraComprobante92);
		giroCE92.setGiro(giro2);
		giroCE92.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE92);
		
		GiroCampoExtraComprobante giroCE102 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante102 = new CampoExtraComprobante();
		campoExtraComprobante102.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante102.setIdentificador("COMBUS");
		campoExtraComprobante102.setNombreCampo("COMBUSTIBLE");
		campoExtraComprobante102.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante102);
		giroCE102.setCampoExtraComprobante(campoExtraComprobante102);
		giroCE102.setGiro(giro2);
		giroCE102.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE102);
		
		GiroCampoExtraComprobante giroCE112 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante112 = new CampoExtraComprobante();
		campoExtraComprobante112.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante112.setIdentificador("CLV_VEHI");
		campoExtraComprobante112.setNombreCampo("CLAVE VEHÍCULAR");
		campoExtraComprobante112.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante112);
		giroCE112.setCampoExtraComprobante(campoExtraComprobante112);
		giroCE112.setGiro(giro2);
		giroCE112.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE112);
		
		GiroCampoExtraComprobante giroCE113 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante113 = new CampoExtraComprobante();
		campoExtraComprobante113.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante113.setIdentificador("NUEVO");
		campoExtraComprobante113.setNombreCampo("NUEVO");
		campoExtraComprobante113.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante113);
		giroCE113.setCampoExtraComprobante(campoExtraComprobante113);
		giroCE113.setGiro(giro2);
		giroCE113.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE113);
		
		GiroCampoExtraComprobante giroCE114 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante114 = new CampoExtraComprobante();
		campoExtraComprobante114.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante114.setIdentificador("LINEA");
		campoExtraComprobante114.setNombreCampo("LÍNEA");
		campoExtraComprobante114.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante114);
		giroCE114.setCampoExtraComprobante(campoExtraComprobante114);
		giroCE114.setGiro(giro2);
		giroCE114.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE114);
		
		GiroCampoExtraComprobante giroCE115 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante115 = new CampoExtraComprobante();
		campoExtraComprobante115.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante115.setIdentificador("NOMB_VEND");
		campoExtraComprobante115.setNombreCampo("NOMBRE DEL VENDEDOR");
		campoExtraComprobante115.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante115);
		giroCE115.setCampoExtraComprobante(campoExtraComprobante115);
		giroCE115.setGiro(giro2);
		giroCE115.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE115);
		
		Giro giro3 = new Giro();
		giro3.setDescripcion("AGENCIA ADUANAL");
		giro3.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro3);
		
		GiroImpuesto giroImp13 = new GiroImpuesto();
		Impuesto impuesto13 = new Impuesto();
		impuesto13.setCategoriaImpuesto("Local");
		impuesto13.setFechaModificacion(Calendar.getInstance());
		impuesto13.setNombreImpuesto("ANTICIPO");
		impuesto13.setSiglaImpuesto("ANTI");
		impuesto13.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto13.setTasa(new Double(0));
		impuesto13.setTipoImpuesto("Retención");
		impuesto13.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto13);
		giroImp13.setFechaModificacion(Calendar.getInstance());
		giroImp13.setGiro(giro3);
		giroImp13.setImpuesto(impuesto13);
		this.giroImpuestoService.save(giroImp13);
		
		GiroImpuesto giroImp23 = new GiroImpuesto();
		Impuesto impuesto23 = new Impuesto();
		impuesto23.setCategoriaImpuesto("Local");
		impuesto23.setFechaModificacion(Calendar.getInstance());
		impuesto23.setNombreImpuesto("PAGOS REALIZADOS");
		impuesto23.setSiglaImpuesto("PAG_REA");
		impuesto23.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto23.setTasa(new Double(0));
		impuesto23.setTipoImpuesto("Traslado");
		impuesto23.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto23);
		giroImp23.setFechaModificacion(Calendar.getInstance());
		giroImp23.setGiro(giro3);
		giroImp23.setImpuesto(impuesto23);
		this.giroImpuestoService.save(giroImp23);
		
		Giro giro4 = new Giro();
		giro4.setDescripcion("AUTOMATIZACIÓN Y ROBOTICA");
		giro4.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro4);
		
		GiroCampoExtraComprobante giroCE14 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante14 = new CampoExtraComprobante();
		campoExtraComprobante14.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante14.setIdentificador("TOT_ORD");
		campoExtraComprobante14.setNombreCampo("TOTAL ORDEN DE C.:");
		campoExtraComprobante14.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante14);
		giroCE14.setCampoExtraComprobante(campoExtraComprobante14);
		giroCE14.setGiro(giro4);
		giroCE14.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE14);
		
		GiroCampoExtraComprobante giroCE24 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante24 = new CampoExtraComprobante();
		campoExtraComprobante24.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante24.setIdentificador("SOLI");
		campoExtraComprobante24.setNombreCampo("SOLICITÓ:");
		campoExtraComprobante24.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante24);
		giroCE24.setCampoExtraComprobante(campoExtraComprobante24);
		giroCE24.setGiro(giro4);
		giroCE24.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE24);

		GiroCampoExtraComprobante giroCE34 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante34 = new CampoExtraComprobante();
		campoExtraComprobante34.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante34.setIdentificador("COMPR");
		campoExtraComprobante34.setNombreCampo("COMPRADOR:");
		campoExtraComprobante34.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante34);
		giroCE34.setCampoExtraComprobante(campoExtraComprobante34);
		giroCE34.setGiro(giro4);
		giroCE34.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE34);

		GiroCampoExtraComprobante giroCE44 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante44 = new CampoExtraComprobante();
		campoExtraComprobante44.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante44.setIdentificador("ORD_COMPR");
		campoExtraComprobante44.setNombreCampo("ORDEN DE COMPRA:");
		campoExtraComprobante44.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante44);
		giroCE44.setCampoExtraComprobante(campoExtraComprobante44);
		giroCE44.setGiro(giro4);
		giroCE44.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE44);
		
		GiroCampoExtraComprobante giroCE54 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante54 = new CampoExtraComprobante();
		campoExtraComprobante54.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante54.setIdentificador("FEC_PEDI");
		campoExtraComprobante54.setNombreCampo("FECHA DE PEDIDO:");
		campoExtraComprobante54.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante54);
		giroCE54.setCampoExtraComprobante(campoExtraComprobante54);
		giroCE54.setGiro(giro4);
		giroCE54.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE54);
		
		GiroCampoExtraComprobante giroCE64 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante64 = new CampoExtraComprobante();
		campoExtraComprobante64.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante64.setIdentificador("NO_REF");
		campoExtraComprobante64.setNombreCampo("No. REFERENCIA:");
		campoExtraComprobante64.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante64);
		giroCE64.setCampoExtraComprobante(campoExtraComprobante64);
		giroCE64.setGiro(giro4);
		giroCE64.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE64);
		
		GiroCampoExtraComprobante giroCE74 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante74 = new CampoExtraComprobante();
		campoExtraComprobante74.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante74.setIdentificador("NO_PROVE");
		campoExtraComprobante74.setNombreCampo("No PROVEEDOR:");
		campoExtraComprobante74.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante74);
		giroCE74.setCampoExtraComprobante(campoExtraComprobante74);
		giroCE74.setGiro(giro4);
		giroCE74.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE74);
		
		GiroCampoExtraComprobante giroCE84 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante84 = new CampoExtraComprobante();
		campoExtraComprobante84.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante84.setIdentificador("NO_PROY");
		campoExtraComprobante84.setNombreCampo("No. PROYECTO:");
		campoExtraComprobante84.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante84);
		giroCE84.setCampoExtraComprobante(campoExtraComprobante84);
		giroCE84.setGiro(giro4);
		giroCE84.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE84);
		
		GiroCampoExtraComprobante giroCE94 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante94 = new CampoExtraComprobante();
		campoExtraComprobante94.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante94.setIdentificador("SAL_FACT");
		campoExtraComprobante94.setNombreCampo("SALDO FACTURADO:");
		campoExtraComprobante94.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante94);
		giroCE94.setCampoExtraComprobante(campoExtraComprobante94);
		giroCE94.setGiro(giro4);
		giroCE94.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE94);
		
		GiroCampoExtraComprobante giroCE104 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante104 = new CampoExtraComprobante();
		campoExtraComprobante104.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante104.setIdentificador("PEND_FACT");
		campoExtraComprobante104.setNombreCampo("PENDIENTE POR FACTURAR:");
		campoExtraComprobante104.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante104);
		giroCE104.setCampoExtraComprobante(campoExtraComprobante104);
		giroCE104.setGiro(giro4);
		giroCE104.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE104);
		
		Giro giro15 = new Giro();
		giro15.setDescripcion("COMERCIO DE EQUIPO DE COMPUTO Y SOFTWARE");
		giro15.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro15);
		
		GiroDescuento giroDesc115 = new GiroDescuento();
		Descuento desc115 = new Descuento();
		desc115.setDescripcion("ESTIMACIÓN");
		desc115.setFechaModificacion(Calendar.getInstance());
		desc115.setMonto(new Double(0));
		desc115.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc115);
		giroDesc115.setDescuento(desc115);
		giroDesc115.setGiro(giro15);
		this.giroDescuentoService.save(giroDesc115);

		Giro giro7 = new Giro();
		giro7.setDescripcion("COMERCIO DE EQUIPO Y MATERIAL ELECTRICO");
		giro7.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro7);
		
		GiroImpuesto giroImp17 = new GiroImpuesto();
		Impuesto impuesto17 = new Impuesto();
		impuesto17.setCategoriaImpuesto("Local");
		impuesto17.setFechaModificacion(Calendar.getInstance());
		impuesto17.setNombreImpuesto("F. GARANTÍA");
		impuesto17.setSiglaImpuesto("F_GARAN");
		impuesto17.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto17.setTasa(new Double(0));
		impuesto17.setTipoImpuesto("Retención");
		impuesto17.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto17);
		giroImp17.setFechaModificacion(Calendar.getInstance());
		giroImp17.setGiro(giro7);
		giroImp17.setImpuesto(impuesto17);
		this.giroImpuestoService.save(giroImp17);
		
		GiroDescuento giroDesc17 = new GiroDescuento();
		giroDesc17.setDescuento(desc17);
		giroDesc17.setGiro(giro7);
		this.giroDescuentoService.save(giroDesc17);
		
		Giro giro8 = new Giro();
		giro8.setDescripcion("COMERCIO DE PARTES Y REFACCIONES PARA AUTOMÓVILES");
		giro8.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro8);
		
		GiroImpuesto giroImp18 = new GiroImpuesto();
		giroImp18.setFechaModificacion(Calendar.getInstance());
		giroImp18.setGiro(giro8);
		giroImp18.setImpuesto(impuesto17);
		this.giroImpuestoService.save(giroImp18);
		
		GiroDescuento giroDesc18 = new GiroDescuento();
		giroDesc18.setDescuento(desc17);
		giroDesc18.setGiro(giro8);
		this.giroDescuentoService.save(giroDesc18);
		
		Giro giro9 = new Giro();
		giro9.setDescripcion("COMERCIO DE REFACCIONES INDUSTRIALES Y MARINAS A BARCOS / PLATAFORMAS");
		giro9.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro9);
		
		GiroEtiqueta giroEti19 = new GiroEtiqueta();
		Etiqueta etiqueta19 = new Etiqueta();
		etiqueta19.setEtiqueta("CONDICIONES");
		etiqueta19.setFechaModificacion(Calendar.getInstance());
		etiqueta19.setIdentificador("CONDI");
		etiqueta19.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta19);
		giroEti19.setEtiqueta(etiqueta19);
		giroEti19.setFechaModificacion(Calendar.getInstance());
		giroEti19.setGiro(giro9);
		this.giroEtiquetaService.save(giroEti19);

		GiroEtiqueta giroEti29 = new GiroEtiqueta();
		Etiqueta etiqueta29 = new Etiqueta();
		etiqueta29.setEtiqueta("PEDIDO POR");
		etiqueta29.setFechaModificacion(Calendar.getInstance());
		etiqueta29.setIdentificador("PED_POR");
		etiqueta29.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta29);
		giroEti29.setEtiqueta(etiqueta29);
		giroEti29.setFechaModificacion(Calendar.getInstance());
		giroEti29.setGiro(giro9);
		this.giroEtiquetaService.save(giroEti29);
		
		GiroEtiqueta giroEti39 = new GiroEtiqueta();
		Etiqueta etiqueta39 = new Etiqueta();
		etiqueta39.setEtiqueta("OBSERVACIONES");
		etiqueta39.setFechaModificacion(Calendar.getInstance());
		etiqueta39.setIdentificador("OBS");
		etiqueta39.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta39);
		giroEti39.setEtiqueta(etiqueta39);
		giroEti39.setFechaModificacion(Calendar.getInstance());
		giroEti39.setGiro(giro9);
		this.giroEtiquetaService.save(giroEti39);
				
		Giro giro10 = new Giro();
		giro10.setDescripcion("FABRICACIÓN DE ESTRUCTURAS METÁLICAS");
		giro10.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro10);
		
		GiroImpuesto giroImp110 = new GiroImpuesto();
		Impuesto impuesto110 = new Impuesto();
		impuesto110.setCategoriaImpuesto("Local");
		impuesto110.setFechaModificacion(Calendar.getInstance());
		impuesto110.setNombreImpuesto("FONDO DE GARANTÍA 10%");
		impuesto110.setSiglaImpuesto("F_GARAN_10");
		impuesto110.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto110.setTasa(new Double(10));
		impuesto110.setTipoImpuesto("Retención");
		impuesto110.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto110);
		giroImp110.setFechaModificacion(Calendar.getInstance());
		giroImp110.setGiro(giro10);
		giroImp110.setImpuesto(impuesto110);
		this.giroImpuestoService.save(giroImp110);
		
		GiroDescuento giroDesc110 = new GiroDescuento();
		Descuento desc110 = new Descuento();
		desc110.setDescripcion("MENOS AMORTIZACIÓN DE ANTICIPO");
		desc110.setFechaModificacion(Calendar.getInstance());
		desc110.setMonto(new Double(0));
		desc110.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc110);
		giroDesc110.setDescuento(desc110);
		giroDesc110.setGiro(giro10);
		this.giroDescuentoService.save(giroDesc110);
		
		Giro giro13 = new Giro();
		giro13.setDescripcion("SERVICIOS SOCIALES, RECREATIVOS Y DE SALUD");
		giro13.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro13);

		GiroCampoExtraComprobante giroCE1131 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1131 = new CampoExtraComprobante();
		campoExtraComprobante1131.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1131.setIdentificador("NC");
		campoExtraComprobante1131.setNombreCampo("N. C:");
		campoExtraComprobante1131.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1131);
		giroCE1131.setCampoExtraComprobante(campoExtraComprobante1131);
		giroCE1131.setGiro(giro13);
		giroCE1131.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1131);
		
		
		GiroCampoExtraComprobante giroCE213 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante213 = new CampoExtraComprobante();
		campoExtraComprobante213.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante213.setIdentificador("RECIBO");
		campoExtraComprobante213.setNombreCampo("RECIBO:");
		campoExtraComprobante213.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante213);
		giroCE213.setCampoExtraComprobante(campoExtraComprobante213);
		giroCE213.setGiro(giro13);
		giroCE213.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE213);
		
		GiroCampoExtraComprobante giroCE313 = new GiroCampoExtraComprobante();
		giroCE313.setCampoExtraComprobante(campoExtraComprobante1216);
		giroCE313.setGiro(giro13);
		giroCE313.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE313);
		
		GiroCampoExtraComprobante giroCE413 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante413 = new CampoExtraComprobante();
		campoExtraComprobante413.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante413.setIdentificador("MAG");
		campoExtraComprobante413.setNombreCampo("MAG:");
		campoExtraComprobante413.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante413);
		giroCE413.setCampoExtraComprobante(campoExtraComprobante413);
		giroCE413.setGiro(giro13);
		giroCE413.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE413);
		
		GiroCampoExtraComprobante giroCE513 = new GiroCampoExtraComprobante();
		giroCE513.setCampoExtraComprobante(campoExtraComprobante513);
		giroCE513.setGiro(giro13);
		giroCE513.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE513);
		
		Giro giro14 = new Giro();
		giro14.setDescripcion("NOTARIA");
		giro14.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro14);
		
		GiroCampoExtraComprobante giroCE1141 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1141 = new CampoExtraComprobante();
		campoExtraComprobante1141.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1141.setIdentificador("ESCRIT_NO");
		campoExtraComprobante1141.setNombreCampo("ESCRITURA NO");
		campoExtraComprobante1141.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1141);
		giroCE1141.setCampoExtraComprobante(campoExtraComprobante1141);
		giroCE1141.setGiro(giro14);
		giroCE1141.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1141);
		
		GiroCampoExtraComprobante giroCE214 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante214 = new CampoExtraComprobante();
		campoExtraComprobante214.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante214.setIdentificador("NUM_EXPED");
		campoExtraComprobante214.setNombreCampo("NÚMERO DE EXPEDIENTE");
		campoExtraComprobante214.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante214);
		giroCE214.setCampoExtraComprobante(campoExtraComprobante214);
		giroCE214.setGiro(giro14);
		giroCE214.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE214);
		
		GiroCampoExtraComprobante giroCE314 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante314 = new CampoExtraComprobante();
		campoExtraComprobante314.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante314.setIdentificador("IMP_IMPU_DER_EROG");
		campoExtraComprobante314.setNombreCampo("POR EL IMPORTE DE IMPUESTOS, DERECHOS Y EROGACIONES POR:");
		campoExtraComprobante314.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante314);
		giroCE314.setCampoExtraComprobante(campoExtraComprobante314);
		giroCE314.setGiro(giro14);
		giroCE314.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE314);
		
		GiroCampoExtraComprobante giroCE414 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante414 = new CampoExtraComprobante();
		campoExtraComprobante414.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante414.setIdentificador("ANTICIPO");
		campoExtraComprobante414.setNombreCampo("ANTICIPO:");
		campoExtraComprobante414.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante414);
		giroCE414.setCampoExtraComprobante(campoExtraComprobante414);
		giroCE414.setGiro(giro14);
		giroCE414.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE414);
		
		GiroCampoExtraComprobante giroCE514 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante514 = new CampoExtraComprobante();
		campoExtraComprobante514.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante514.setIdentificador("IMP_TOTAL_OPE");
		campoExtraComprobante514.setNombreCampo("IMPORTE TOTAL DE LA OPERACIÓN:");
		campoExtraComprobante514.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante514);
		giroCE514.setCampoExtraComprobante(campoExtraComprobante514);
		giroCE514.setGiro(giro14);
		giroCE514.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE514);
		
		GiroCampoExtraComprobante giroCE614 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante614 = new CampoExtraComprobante();
		campoExtraComprobante614.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante614.setIdentificador("R_PROVI");
		campoExtraComprobante614.setNombreCampo("R. PROVISIONAL");
		campoExtraComprobante614.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante614);
		giroCE614.setCampoExtraComprobante(campoExtraComprobante614);
		giroCE614.setGiro(giro14);
		giroCE614.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE614);
		
		GiroCampoExtraComprobante giroCE714 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante714 = new CampoExtraComprobante();
		campoExtraComprobante714.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante714.setIdentificador("IMP_DER_EROG");
		campoExtraComprobante714.setNombreCampo("IMPUESTOS, DERECHOS Y EROGACIONES:");
		campoExtraComprobante714.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante714);
		giroCE714.setCampoExtraComprobante(campoExtraComprobante714);
		giroCE714.setGiro(giro14);
		giroCE714.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE714);
		
		GiroCampoExtraComprobante giroCE814 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante814 = new CampoExtraComprobante();
		campoExtraComprobante814.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante814.setIdentificador("OPERACION");
		campoExtraComprobante814.setNombreCampo("OPERACIÓN:");
		campoExtraComprobante814.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante814);
		giroCE814.setCampoExtraComprobante(campoExtraComprobante814);
		giroCE814.setGiro(giro14);
		giroCE814.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE814);
		
		GiroCampoExtraComprobante giroCE914 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante914 = new CampoExtraComprobante();
		campoExtraComprobante914.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante914.setIdentificador("EXPEDIENTE");
		campoExtraComprobante914.setNombreCampo("EXPEDIENTE:");
		campoExtraComprobante914.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante914);
		giroCE914.setCampoExtraComprobante(campoExtraComprobante914);
		giroCE914.setGiro(giro14);
		giroCE914.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE914);
		
		GiroCampoExtraComprobante giroCE1014 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1014 = new CampoExtraComprobante();
		campoExtraComprobante1014.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1014.setIdentificador("ABOGADO");
		campoExtraComprobante1014.setNombreCampo("ABOGADO");
		campoExtraComprobante1014.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1014);
		giroCE1014.setCampoExtraComprobante(campoExtraComprobante1014);
		giroCE1014.setGiro(giro14);
		giroCE1014.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1014);
		
		GiroCampoExtraComprobante giroCE1114 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1114 = new CampoExtraComprobante();
		campoExtraComprobante1114.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1114.setIdentificador("SUM_HONO_GAS");
		campoExtraComprobante1114.setNombreCampo("SUMA DE HONORARIOS Y GASTOS");
		campoExtraComprobante1114.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1114);
		giroCE1114.setCampoExtraComprobante(campoExtraComprobante1114);
		giroCE1114.setGiro(giro14);
		giroCE1114.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1114);
		
		GiroCampoExtraComprobante giroCE1214 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1214 = new CampoExtraComprobante();
		campoExtraComprobante1214.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1214.setIdentificador("NET_PAGAR");
		campoExtraComprobante1214.setNombreCampo("NETO A PAGAR");
		campoExtraComprobante1214.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1214);
		giroCE1214.setCampoExtraComprobante(campoExtraComprobante1214);
		giroCE1214.setGiro(giro14);
		giroCE1214.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1214);
		
		GiroCampoExtraComprobante giroCE1215 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1215 = new CampoExtraComprobante();
		campoExtraComprobante1215.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1215.setIdentificador("DAT_CLI");
		campoExtraComprobante1215.setNombreCampo("DATOS DEL CLIENTE");
		campoExtraComprobante1215.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1215);
		giroCE1215.setCampoExtraComprobante(campoExtraComprobante1215);
		giroCE1215.setGiro(giro14);
		giroCE1215.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1215);
		
		GiroCampoExtraComprobante giroCE1216 = new GiroCampoExtraComprobante();
		giroCE1216.setCampoExtraComprobante(campoExtraComprobante1216);
		giroCE1216.setGiro(giro14);
		giroCE1216.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1216);
		
		GiroCampoExtraComprobante giroCE1217 = new GiroCampoExtraComprobante();
		giroCE1217.setCampoExtraComprobante(campoExtraComprobante320);
		giroCE1217.setGiro(giro14);
		giroCE1217.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1217);
				
		GiroCampoExtraComprobante giroCE1218 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1218 = new CampoExtraComprobante();
		campoExtraComprobante1218.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1218.setIdentificador("FECHA");
		campoExtraComprobante1218.setNombreCampo("FECHA");
		campoExtraComprobante1218.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1218);
		giroCE1218.setCampoExtraComprobante(campoExtraComprobante1218);
		giroCE1218.setGiro(giro14);
		giroCE1218.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1218);
		
		GiroCampoExtraComprobante giroCE1219 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1219 = new CampoExtraComprobante();
		campoExtraComprobante1219.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1219.setIdentificador("CANT_DE");
		campoExtraComprobante1219.setNombreCampo("LA CANTIDAD DE:");
		campoExtraComprobante1219.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1219);
		giroCE1219.setCampoExtraComprobante(campoExtraComprobante1219);
		giroCE1219.setGiro(giro14);
		giroCE1219.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1219);
		
		Giro giro151 = new Giro();
		giro151.setDescripcion("FLORERÍA");
		giro151.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro151);
		
		GiroCampoExtraComprobante giroCE1151 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1151 = new CampoExtraComprobante();
		campoExtraComprobante1151.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1151.setIdentificador("ENTR");
		campoExtraComprobante1151.setNombreCampo("ENTREGAR A");
		campoExtraComprobante1151.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1151);
		giroCE1151.setCampoExtraComprobante(campoExtraComprobante1151);
		giroCE1151.setGiro(giro151);
		giroCE1151.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1151);
		
		Giro giro16 = new Giro();
		giro16.setDescripcion("MAQUINADOS INDUSTRIALES");
		giro16.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro16);
		
		GiroCampoExtraComprobante giroCE116 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante116 = new CampoExtraComprobante();
		campoExtraComprobante116.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante116.setIdentificador("COTI_NO");
		campoExtraComprobante116.setNombreCampo("COTIZACIÓN No.");
		campoExtraComprobante116.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante116);
		giroCE116.setCampoExtraComprobante(campoExtraComprobante116);
		giroCE116.setGiro(giro16);
		giroCE116.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE116);
		
		GiroCampoExtraComprobante giroCE216 = new GiroCampoExtraComprobante();
		giroCE216.setCampoExtraComprobante(campoExtraComprobante216);
		giroCE216.setGiro(giro16);
		giroCE216.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE216);
		
		GiroCampoExtraComprobante giroCE316 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante316 = new CampoExtraComprobante();
		campoExtraComprobante316.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante316.setIdentificador("NO_PROY");
		campoExtraComprobante316.setNombreCampo("No. PROYECTO");
		campoExtraComprobante316.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante316);
		giroCE316.setCampoExtraComprobante(campoExtraComprobante316);
		giroCE316.setGiro(giro16);
		giroCE316.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE316);
		
		Giro giro17 = new Giro();
		giro17.setDescripcion("SERVICIOS Y REPRESENTACIONES DIGITALES");
		giro17.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro17);
		
		GiroCampoExtraComprobante giroCE117 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante117 = new CampoExtraComprobante();
		campoExtraComprobante117.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante117.setIdentificador("CONS_A");
		campoExtraComprobante117.setNombreCampo("CONSIGNADO A");
		campoExtraComprobante117.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante117);
		giroCE117.setCampoExtraComprobante(campoExtraComprobante117);
		giroCE117.setGiro(giro17);
		giroCE117.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE117);
		
		GiroCampoExtraComprobante giroCE217 = new GiroCampoExtraComprobante();
		giroCE217.setCampoExtraComprobante(campoExtraComprobante513);
		giroCE217.setGiro(giro17);
		giroCE217.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE217);
		
		Giro giro18 = new Giro();
		giro18.setDescripcion("COMERCIO DE PINTURAS");
		giro18.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro18);
		
		GiroCampoExtraComprobante giroCE118 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante118 = new CampoExtraComprobante();
		campoExtraComprobante118.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante118.setIdentificador("ID_VENT");
		campoExtraComprobante118.setNombreCampo("ID. DE VENTA");
		campoExtraComprobante118.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante118);
		giroCE118.setCampoExtraComprobante(campoExtraComprobante118);
		giroCE118.setGiro(giro18);
		giroCE118.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE118);
		
		GiroCampoExtraComprobante giroCE218 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante218 = new CampoExtraComprobante();
		campoExtraComprobante218.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante218.setIdentificador("NO_TICK");
		campoExtraComprobante218.setNombreCampo("NO. DE TICKET");
		campoExtraComprobante218.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante218);
		giroCE218.setCampoExtraComprobante(campoExtraComprobante218);
		giroCE218.setGiro(giro18);
		giroCE218.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE218);
		
		GiroEtiqueta giroEti118 = new GiroEtiqueta();
		Etiqueta etiqueta118 = new Etiqueta();
		etiqueta118.setIdentificador("CRED_15");
		etiqueta118.setFechaModificacion(Calendar.getInstance());
		etiqueta118.setEtiqueta("CRÉDITO A 15 DÍAS");
		etiqueta118.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta118);
		giroEti118.setEtiqueta(etiqueta118);
		giroEti118.setFechaModificacion(Calendar.getInstance());
		giroEti118.setGiro(giro18);
		this.giroEtiquetaService.save(giroEti118);
		
		Giro giro19 = new Giro();
		giro19.setDescripcion("FABRICACIÓN DE EQUIPOS TÉCNICOS E INDUSTRIALES");
		giro19.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro19);
		
		GiroCampoExtraComprobante giroCE119 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante119 = new CampoExtraComprobante();
		campoExtraComprobante119.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante119.setIdentificador("VEND");
		campoExtraComprobante119.setNombreCampo("VEND.");
		campoExtraComprobante119.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante119);
		giroCE119.setCampoExtraComprobante(campoExtraComprobante119);
		giroCE119.setGiro(giro19);
		giroCE119.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE119);
		
		GiroDescuento giroDesc119 = new GiroDescuento();
		Descuento desc119 = new Descuento();
		desc119.setDescripcion("DESC. 1");
		desc119.setFechaModificacion(Calendar.getInstance());
		desc119.setMonto(new Double(0));
		desc119.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc119);
		giroDesc119.setDescuento(desc119);
		giroDesc119.setGiro(giro19);
		this.giroDescuentoService.save(giroDesc119);
		
		GiroDescuento giroDesc219 = new GiroDescuento();
		Descuento desc219 = new Descuento();
		desc219.setDescripcion("DESC. 2");
		desc219.setFechaModificacion(Calendar.getInstance());
		desc219.setMonto(new Double(0));
		desc219.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc219);
		giroDesc219.setDescuento(desc219);
		giroDesc219.setGiro(giro19);
		this.giroDescuentoService.save(giroDesc219);
		
		GiroDescuento giroDesc319 = new GiroDescuento();
		Descuento desc319 = new Descuento();
		desc319.setDescripcion("DESC. 3");
		desc319.setFechaModificacion(Calendar.getInstance());
		desc319.setMonto(new Double(0));
		desc319.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc319);
		giroDesc319.setDescuento(desc319);
		giroDesc319.setGiro(giro19);
		this.giroDescuentoService.save(giroDesc319);
		
		GiroDescuento giroDesc419 = new GiroDescuento();
		Descuento desc419 = new Descuento();
		desc419.setDescripcion("DESC. 4");
		desc419.setFechaModificacion(Calendar.getInstance());
		desc419.setMonto(new Double(0));
		desc419.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc419);
		giroDesc419.setDescuento(desc419);
		giroDesc419.setGiro(giro19);
		this.giroDescuentoService.save(giroDesc419);
		
		GiroDescuento giroDesc519 = new GiroDescuento();
		Descuento desc519 = new Descuento();
		desc519.setDescripcion("DESC. FINAL");
		desc519.setFechaModificacion(Calendar.getInstance());
		desc519.setMonto(new Double(0));
		desc519.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc519);
		giroDesc519.setDescuento(desc519);
		giroDesc519.setGiro(giro19);
		this.giroDescuentoService.save(giroDesc519);
			
		Giro giro21 = new Giro();
		giro21.setDescripcion("SERVICIOS DE CONTABILIDAD Y AUDITORIA");
		giro21.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro21);
		
		GiroEtiqueta giroEti121 = new GiroEtiqueta();
		Etiqueta etiqueta121 = new Etiqueta();
		etiqueta121.setIdentificador("GAS_CUENT_TER");
		etiqueta121.setFechaModificacion(Calendar.getInstance());
		etiqueta121.setEtiqueta("GASTO CUENTA DE TERCEROS");
		etiqueta121.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta121);
		giroEti121.setEtiqueta(etiqueta121);
		giroEti121.setFechaModificacion(Calendar.getInstance());
		giroEti121.setGiro(giro21);
		this.giroEtiquetaService.save(giroEti121);
		
		GiroEtiqueta giroEti221 = new GiroEtiqueta();
		Etiqueta etiqueta221 = new Etiqueta();
		etiqueta221.setIdentificador("DESCR");
		etiqueta221.setFechaModificacion(Calendar.getInstance());
		etiqueta221.setEtiqueta("DESCRIPCIÓN:");
		etiqueta221.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta221);
		giroEti221.setEtiqueta(etiqueta221);
		giroEti221.setFechaModificacion(Calendar.getInstance());
		giroEti221.setGiro(giro21);
		this.giroEtiquetaService.save(giroEti221);
		
		GiroEtiqueta giroEti321 = new GiroEtiqueta();
		Etiqueta etiqueta321 = new Etiqueta();
		etiqueta321.setIdentificador("IMPOR");
		etiqueta321.setFechaModificacion(Calendar.getInstance());
		etiqueta321.setEtiqueta("IMPORTE:");
		etiqueta321.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta321);
		giroEti321.setEtiqueta(etiqueta321);
		giroEti321.setFechaModificacion(Calendar.getInstance());
		giroEti321.setGiro(giro21);
		this.giroEtiquetaService.save(giroEti321);
		
		GiroEtiqueta giroEti421 = new GiroEtiqueta();
		Etiqueta etiqueta421 = new Etiqueta();
		etiqueta421.setIdentificador("HONOR");
		etiqueta421.setFechaModificacion(Calendar.getInstance());
		etiqueta421.setEtiqueta("HONORARIOS");
		etiqueta421.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta421);
		giroEti421.setEtiqueta(etiqueta421);
		giroEti421.setFechaModificacion(Calendar.getInstance());
		giroEti421.setGiro(giro21);
		this.giroEtiquetaService.save(giroEti421);
		
		GiroImpuesto giroImp121 = new GiroImpuesto();
		Impuesto impuesto121 = new Impuesto();
		impuesto121.setCategoriaImpuesto("Local");
		impuesto121.setFechaModificacion(Calendar.getInstance());
		impuesto121.setNombreImpuesto("DERECHOS DE REGISTRO");
		impuesto121.setSiglaImpuesto("DER_REG");
		impuesto121.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto121.setTasa(new Double(0));
		impuesto121.setTipoImpuesto("Traslado");
		impuesto121.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto121);
		giroImp121.setFechaModificacion(Calendar.getInstance());
		giroImp121.setGiro(giro21);
		giroImp121.setImpuesto(impuesto121);
		this.giroImpuestoService.save(giroImp121);
		
		GiroImpuesto giroImp221 = new GiroImpuesto();
		Impuesto impuesto221 = new Impuesto();
		impuesto221.setCategoriaImpuesto("Local");
		impuesto221.setFechaModificacion(Calendar.getInstance());
		impuesto221.setNombreImpuesto("PERMISOS SRR");
		impuesto221.setSiglaImpuesto("PER_SRR");
		impuesto221.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto221.setTasa(new Double(0));
		impuesto221.setTipoImpuesto("Traslado");
		impuesto221.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto221);
		giroImp221.setFechaModificacion(Calendar.getInstance());
		giroImp221.setGiro(giro21);
		giroImp221.setImpuesto(impuesto221);
		this.giroImpuestoService.save(giroImp221);
		
		GiroImpuesto giroImp321 = new GiroImpuesto();
		Impuesto impuesto321 = new Impuesto();
		impuesto321.setCategoriaImpuesto("Local");
		impuesto321.setFechaModificacion(Calendar.getInstance());
		impuesto321.setNombreImpuesto("TRASLADO 1");
		impuesto321.setSiglaImpuesto("TRAS_1");
		impuesto321.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto321.setTasa(new Double(0));
		impuesto321.setTipoImpuesto("Traslado");
		impuesto321.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto321);
		giroImp321.setFechaModificacion(Calendar.getInstance());
		giroImp321.setGiro(giro21);
		giroImp321.setImpuesto(impuesto321);
		this.giroImpuestoService.save(giroImp321);
		
		GiroImpuesto giroImp421 = new GiroImpuesto();
		Impuesto impuesto421 = new Impuesto();
		impuesto421.setCategoriaImpuesto("Local");
		impuesto421.setFechaModificacion(Calendar.getInstance());
		impuesto421.setNombreImpuesto("TRASLADO 2");
		impuesto421.setSiglaImpuesto("TRAS_2");
		impuesto421.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto421.setTasa(new Double(0));
		impuesto421.setTipoImpuesto("Traslado");
		impuesto421.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto421);
		giroImp421.setFechaModificacion(Calendar.getInstance());
		giroImp421.setGiro(giro21);
		giroImp421.setImpuesto(impuesto421);
		this.giroImpuestoService.save(giroImp421);
		
		GiroImpuesto giroImp521 = new GiroImpuesto();
		Impuesto impuesto521 = new Impuesto();
		impuesto521.setCategoriaImpuesto("Local");
		impuesto521.setFechaModificacion(Calendar.getInstance());
		impuesto521.setNombreImpuesto("TRASLADO 3");
		impuesto521.setSiglaImpuesto("TRAS_3");
		impuesto521.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto521.setTasa(new Double(0));
		impuesto521.setTipoImpuesto("Traslado");
		impuesto521.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto521);
		giroImp521.setFechaModificacion(Calendar.getInstance());
		giroImp521.setGiro(giro21);
		giroImp521.setImpuesto(impuesto521);
		this.giroImpuestoService.save(giroImp521);
		
		Giro giro11 = new Giro();
		giro11.setDescripcion("SERVICIO DE SEGURIDAD Y VIGILANCIA");
		giro11.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro11);
		
		GiroEtiqueta giroEti111 = new GiroEtiqueta();
		Etiqueta etiqueta111 = new Etiqueta();
		etiqueta111.setIdentificador("DEDUC");
		etiqueta111.setFechaModificacion(Calendar.getInstance());
		etiqueta111.setEtiqueta("DEDUCCIONES");
		etiqueta111.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta111);
		giroEti111.setEtiqueta(etiqueta111);
		giroEti111.setFechaModificacion(Calendar.getInstance());
		giroEti111.setGiro(giro11);
		this.giroEtiquetaService.save(giroEti111);
		
		GiroEtiqueta giroEti211 = new GiroEtiqueta();
		Etiqueta etiqueta211 = new Etiqueta();
		etiqueta211.setIdentificador("TOT_DEDUC");
		etiqueta211.setFechaModificacion(Calendar.getInstance());
		etiqueta211.setEtiqueta("TOTAL DE DEDUCCIONES");
		etiqueta211.setStatus(DBConstants.STATUS_ACTIVE);
		this.etiquetaService.save(etiqueta211);
		giroEti211.setEtiqueta(etiqueta211);
		giroEti211.setFechaModificacion(Calendar.getInstance());
		giroEti211.setGiro(giro11);
		this.giroEtiquetaService.save(giroEti211);
		
		GiroImpuesto giroImp111 = new GiroImpuesto();
		Impuesto impuesto111 = new Impuesto();
		impuesto111.setCategoriaImpuesto("Local");
		impuesto111.setFechaModificacion(Calendar.getInstance());
		impuesto111.setNombreImpuesto("4 AL MILLAR SUPERVISIÓN Y VIGILANCIA");
		impuesto111.setSiglaImpuesto("4_MILLAR");
		impuesto111.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto111.setTasa(new Double(4));
		impuesto111.setTipoImpuesto("Retención");
		impuesto111.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto111);
		giroImp111.setFechaModificacion(Calendar.getInstance());
		giroImp111.setGiro(giro11);
		giroImp111.setImpuesto(impuesto111);
		this.giroImpuestoService.save(giroImp111);
		
		GiroImpuesto giroImp211 = new GiroImpuesto();
		Impuesto impuesto211 = new Impuesto();
		impuesto211.setCategoriaImpuesto("Local");
		impuesto211.setFechaModificacion(Calendar.getInstance());
		impuesto211.setNombreImpuesto("25% IMPUESTO FOMENTO A LA EDUCACIÓN PÚBLICA DEL ESTADO");
		impuesto211.setSiglaImpuesto("25_FOM_EDU_EST");
		impuesto211.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto211.setTasa(new Double(25));
		impuesto211.setTipoImpuesto("Retención");
		impuesto211.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto211);
		giroImp211.setFechaModificacion(Calendar.getInstance());
		giroImp211.setGiro(giro11);
		giroImp211.setImpuesto(impuesto211);
		this.giroImpuestoService.save(giroImp211);
		
		Giro giro20 = new Giro();
		giro20.setDescripcion("TRANSPORTE, ALMACENAMIENTO Y COMUNICACIONES");
		giro20.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro20);
		
		GiroImpuesto giroImp120 = new GiroImpuesto();
		Impuesto impuesto120 = new Impuesto();
		impuesto120.setCategoriaImpuesto("Local");
		impuesto120.setFechaModificacion(Calendar.getInstance());
		impuesto120.setNombreImpuesto("RETENCIÓN");
		impuesto120.setSiglaImpuesto("RET");
		impuesto120.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto120.setTasa(new Double(4));
		impuesto120.setTipoImpuesto("Retención");
		impuesto120.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto120);
		giroImp120.setFechaModificacion(Calendar.getInstance());
		giroImp120.setGiro(giro20);
		giroImp120.setImpuesto(impuesto120);
		this.giroImpuestoService.save(giroImp120);
		
		GiroFirma giroFirma120 = new GiroFirma();
		Firma firma120 = new Firma();
		firma120.setArea("");
		firma120.setFechaModificacion(Calendar.getInstance());
		firma120.setIdentificador("FIR_DEST");
		firma120.setNombre("");
		firma120.setPuesto("FIRMA DEL DESTINATARIO");
		firma120.setStatus(DBConstants.STATUS_ACTIVE);
		firma120.setTitulo("");
		this.firmaService.save(firma120);
		giroFirma120.setFechaModificacion(Calendar.getInstance());
		giroFirma120.setFirma(firma120);
		giroFirma120.setGiro(giro20);
		this.giroFirmaService.save(giroFirma120);
		
		GiroCampoExtraComprobante giroCE120 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante120 = new CampoExtraComprobante();
		campoExtraComprobante120.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante120.setIdentificador("ORIGEN");
		campoExtraComprobante120.setNombreCampo("ORIGEN");
		campoExtraComprobante120.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante120);
		giroCE120.setCampoExtraComprobante(campoExtraComprobante120);
		giroCE120.setGiro(giro20);
		giroCE120.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE120);
		
		GiroCampoExtraComprobante giroCE220 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante220 = new CampoExtraComprobante();
		campoExtraComprobante220.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante220.setIdentificador("REMT");
		campoExtraComprobante220.setNombreCampo("REMITENTE");
		campoExtraComprobante220.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante220);
		giroCE220.setCampoExtraComprobante(campoExtraComprobante220);
		giroCE220.setGiro(giro20);
		giroCE220.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE220);
		
		GiroCampoExtraComprobante giroCE320 = new GiroCampoExtraComprobante();
		giroCE320.setCampoExtraComprobante(campoExtraComprobante320);
		giroCE320.setGiro(giro20);
		giroCE320.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE320);
		
		GiroCampoExtraComprobante giroCE420 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante420 = new CampoExtraComprobante();
		campoExtraComprobante420.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante420.setIdentificador("DOM");
		campoExtraComprobante420.setNombreCampo("DOMICILIO");
		campoExtraComprobante420.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante420);
		giroCE420.setCampoExtraComprobante(campoExtraComprobante420);
		giroCE420.setGiro(giro20);
		giroCE420.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE420);
		
		GiroCampoExtraComprobante giroCEDom = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobanteDom = new CampoExtraComprobante();
		campoExtraComprobanteDom.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobanteDom.setIdentificador("DOM_DEST");
		campoExtraComprobanteDom.setNombreCampo("DOMICILIO DESTINO");
		campoExtraComprobanteDom.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobanteDom);
		giroCEDom.setCampoExtraComprobante(campoExtraComprobanteDom);
		giroCEDom.setGiro(giro20);
		giroCEDom.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCEDom);

		CampoExtraComprobante campoExtraComprobanteRFCOrig = new CampoExtraComprobante();
		campoExtraComprobanteRFCOrig.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobanteRFCOrig.setIdentificador("RFCORG");
		campoExtraComprobanteRFCOrig.setNombreCampo("R.F.C. ORIG");
		campoExtraComprobanteRFCOrig.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobanteRFCOrig);
		GiroCampoExtraComprobante giroRFCORIG = new GiroCampoExtraComprobante();
		giroRFCORIG.setCampoExtraComprobante(campoExtraComprobanteRFCOrig);
		giroRFCORIG.setGiro(giro20);
		giroRFCORIG.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroRFCORIG);
		
		GiroCampoExtraComprobante giroCE520 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante520 = new CampoExtraComprobante();
		campoExtraComprobante520.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante520.setIdentificador("RECOG");
		campoExtraComprobante520.setNombreCampo("SE RECOGERÁ");
		campoExtraComprobante520.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante520);
		giroCE520.setCampoExtraComprobante(campoExtraComprobante520);
		giroCE520.setGiro(giro20);
		giroCE520.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE520);
		
		GiroCampoExtraComprobante giroCE620 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante620 = new CampoExtraComprobante();
		campoExtraComprobante620.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante620.setIdentificador("DESTINO");
		campoExtraComprobante620.setNombreCampo("DESTINO");
		campoExtraComprobante620.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante620);
		giroCE620.setCampoExtraComprobante(campoExtraComprobante620);
		giroCE620.setGiro(giro20);
		giroCE620.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE620);
		
		GiroCampoExtraComprobante giroCE720 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante720 = new CampoExtraComprobante();
		campoExtraComprobante720.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante720.setIdentificador("DESTINA");
		campoExtraComprobante720.setNombreCampo("DESTINATARIO");
		campoExtraComprobante720.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante720);
		giroCE720.setCampoExtraComprobante(campoExtraComprobante720);
		giroCE720.setGiro(giro20);
		giroCE720.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE720);
		
		GiroCampoExtraComprobante giroCE820 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante820 = new CampoExtraComprobante();
		campoExtraComprobante820.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante820.setIdentificador("ENTRE_EN");
		campoExtraComprobante820.setNombreCampo("SE ENTREGARÁ EN");
		campoExtraComprobante820.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante820);
		giroCE820.setCampoExtraComprobante(campoExtraComprobante820);
		giroCE820.setGiro(giro20);
		giroCE820.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE820);
		
		GiroCampoExtraComprobante giroCE920 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante920 = new CampoExtraComprobante();
		campoExtraComprobante920.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante920.setIdentificador("UNI");
		campoExtraComprobante920.setNombreCampo("UNIDAD");
		campoExtraComprobante920.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante920);
		giroCE920.setCampoExtraComprobante(campoExtraComprobante920);
		giroCE920.setGiro(giro20);
		giroCE920.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE920);
		
		GiroCampoExtraComprobante giroCE1020 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1020 = new CampoExtraComprobante();
		campoExtraComprobante1020.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1020.setIdentificador("OPER");
		campoExtraComprobante1020.setNombreCampo("OPERADOR");
		campoExtraComprobante1020.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1020);
		giroCE1020.setCampoExtraComprobante(campoExtraComprobante1020);
		giroCE1020.setGiro(giro20);
		giroCE1020.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1020);
		
		GiroCampoExtraComprobante giroCE1120 = new GiroCampoExtraComprobante();
		CampoExtraComprobante campoExtraComprobante1120 = new CampoExtraComprobante();
		campoExtraComprobante1120.setFechaModificacion(Calendar.getInstance());
		campoExtraComprobante1120.setIdentificador("CAJA");
		campoExtraComprobante1120.setNombreCampo("CAJA");
		campoExtraComprobante1120.setStatus(DBConstants.STATUS_ACTIVE);
		this.campoExtraComprobanteService.save(campoExtraComprobante1120);
		giroCE1120.setCampoExtraComprobante(campoExtraComprobante1120);
		giroCE1120.setGiro(giro20);
		giroCE1120.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1120);
		
		GiroCampoExtraComprobante giroCE1220 = new GiroCampoExtraComprobante();
		giroCE1220.setCampoExtraComprobante(campoExtraComprobante513);
		giroCE1220.setGiro(giro20);
		giroCE1220.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1220);
		
		GiroCampoExtraComprobante giroCE1320 = new GiroCampoExtraComprobante();
		giroCE1320.setCampoExtraComprobante(campoExtraComprobante216);
		giroCE1320.setGiro(giro20);
		giroCE1320.setFechaModificacion(Calendar.getInstance());
		this.giroCampoExtraComprobanteService.save(giroCE1320);
		
		
		Giro giro6 = new Giro();
		giro6.setDescripcion("CONSTRUCTORAS");
		giro6.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro6);
		
		GiroLeyenda giroLeyenda16 = new GiroLeyenda();
		Leyenda leyenda16 = new Leyenda();
		leyenda16.setFechaModificacion(Calendar.getInstance());
		leyenda16.setIdentificador("PER_EJE");
		leyenda16.setStatus(DBConstants.STATUS_ACTIVE);
		leyenda16.setTitulo("PERIODO DE EJECUCIÓN");
		leyenda16.setValorPredeterminado("PERIODO DE EJECUCIÓN");
		this.leyendaService.save(leyenda16);
		giroLeyenda16.setFechaModificacion(Calendar.getInstance());
		giroLeyenda16.setGiro(giro6);
		giroLeyenda16.setLeyenda(leyenda16);
		this.giroLeyendaService.save(giroLeyenda16);
		
		GiroLeyenda giroLeyenda26 = new GiroLeyenda();
		Leyenda leyenda26 = new Leyenda();
		leyenda26.setFechaModificacion(Calendar.getInstance());
		leyenda26.setIdentificador("AVA_FIS");
		leyenda26.setStatus(DBConstants.STATUS_ACTIVE);
		leyenda26.setTitulo("AVANCE FÍSICO 43.11%");
		leyenda26.setValorPredeterminado("AVANCE FÍSICO 43.11%");
		this.leyendaService.save(leyenda26);
		giroLeyenda26.setFechaModificacion(Calendar.getInstance());
		giroLeyenda26.setGiro(giro6);
		giroLeyenda26.setLeyenda(leyenda26);
		this.giroLeyendaService.save(giroLeyenda26);
		
		GiroFirma giroFirma16 = new GiroFirma();
		Firma firma16 = new Firma();
		firma16.setArea("");
		firma16.setFechaModificacion(Calendar.getInstance());
		firma16.setIdentificador("ADM_UNI");
		firma16.setNombre("");
		firma16.setPuesto("ADMINISTRADOR ÚNICO");
		firma16.setStatus(DBConstants.STATUS_ACTIVE);
		firma16.setTitulo("");
		this.firmaService.save(firma16);
		giroFirma16.setFechaModificacion(Calendar.getInstance());
		giroFirma16.setFirma(firma16);
		giroFirma16.setGiro(giro6);
		this.giroFirmaService.save(giroFirma16);

		GiroFirma giroFirma26 = new GiroFirma();
		Firma firma26 = new Firma();
		firma26.setArea("");
		firma26.setFechaModificacion(Calendar.getInstance());
		firma26.setIdentificador("SEC_AGUA_SANEA");
		firma26.setNombre("");
		firma26.setPuesto("SUBSECRETARIO EJECUTIVO DE AGUA Y SANEAMIENTO");
		firma26.setStatus(DBConstants.STATUS_ACTIVE);
		firma26.setTitulo("");
		this.firmaService.save(firma26);
		giroFirma26.setFechaModificacion(Calendar.getInstance());
		giroFirma26.setFirma(firma26);
		giroFirma26.setGiro(giro6);
		this.giroFirmaService.save(giroFirma26);
		
		GiroDescuento giroDesc16 = new GiroDescuento();
		giroDesc16.setDescuento(desc17);
		giroDesc16.setGiro(giro6);
		this.giroDescuentoService.save(giroDesc16);
		
		GiroDescuento giroDesc26 = new GiroDescuento();
		Descuento desc26 = new Descuento();
		desc26.setDescripcion("MENOS AMORTIZACIÓN");
		desc26.setFechaModificacion(Calendar.getInstance());
		desc26.setMonto(new Double(0));
		desc26.setStatus(DBConstants.STATUS_ACTIVE);
		this.descuentoService.save(desc26);
		giroDesc26.setDescuento(desc26);
		giroDesc26.setGiro(giro6);
		this.giroDescuentoService.save(giroDesc26);
		
		GiroImpuesto giroImp16 = new GiroImpuesto();
		Impuesto impuesto16 = new Impuesto();
		impuesto16.setCategoriaImpuesto("Local");
		impuesto16.setFechaModificacion(Calendar.getInstance());
		impuesto16.setNombreImpuesto("CONTRALORÍA 0.5%");
		impuesto16.setSiglaImpuesto("CONTR");
		impuesto16.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto16.setTasa(new Double(0.5));
		impuesto16.setTipoImpuesto("Retención");
		impuesto16.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto16);
		giroImp16.setFechaModificacion(Calendar.getInstance());
		giroImp16.setGiro(giro6);
		giroImp16.setImpuesto(impuesto16);
		this.giroImpuestoService.save(giroImp16);
		
		GiroImpuesto giroImp26 = new GiroImpuesto();
		Impuesto impuesto26 = new Impuesto();
		impuesto26.setCategoriaImpuesto("Local");
		impuesto26.setFechaModificacion(Calendar.getInstance());
		impuesto26.setNombreImpuesto("ESTADO 1%");
		impuesto26.setSiglaImpuesto("EDO");
		impuesto26.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto26.setTasa(new Double(1));
		impuesto26.setTipoImpuesto("Retención");
		impuesto26.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto26);
		giroImp26.setFechaModificacion(Calendar.getInstance());
		giroImp26.setGiro(giro6);
		giroImp26.setImpuesto(impuesto26);
		this.giroImpuestoService.save(giroImp26);
		
		GiroImpuesto giroImp36 = new GiroImpuesto();
		Impuesto impuesto36 = new Impuesto();
		impuesto36.setCategoriaImpuesto("Local");
		impuesto36.setFechaModificacion(Calendar.getInstance());
		impuesto36.setNombreImpuesto("IMPO. SOBRE NÓMINA 2%");
		impuesto36.setSiglaImpuesto("IMP_SOB_NOM");
		impuesto36.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto36.setTasa(new Double(2));
		impuesto36.setTipoImpuesto("Retención");
		impuesto36.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto36);
		giroImp36.setFechaModificacion(Calendar.getInstance());
		giroImp36.setGiro(giro6);
		giroImp36.setImpuesto(impuesto36);
		this.giroImpuestoService.save(giroImp36);
		
		GiroImpuesto giroImp46 = new GiroImpuesto();
		Impuesto impuesto46 = new Impuesto();
		impuesto46.setCategoriaImpuesto("Local");
		impuesto46.setFechaModificacion(Calendar.getInstance());
		impuesto46.setNombreImpuesto("DONATIVO AL CCCCH 0.5%");
		impuesto46.setSiglaImpuesto("CCCCH");
		impuesto46.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto46.setTasa(new Double(0.5));
		impuesto46.setTipoImpuesto("Retención");
		impuesto46.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto46);
		giroImp46.setFechaModificacion(Calendar.getInstance());
		giroImp46.setGiro(giro6);
		giroImp46.setImpuesto(impuesto46);
		this.giroImpuestoService.save(giroImp46);
		
		GiroImpuesto giroImp56 = new GiroImpuesto();
		Impuesto impuesto56 = new Impuesto();
		impuesto56.setCategoriaImpuesto("Local");
		impuesto56.setFechaModificacion(Calendar.getInstance());
		impuesto56.setNombreImpuesto("DEDUCCIONES 0.5% INSPECCIÓN Y VIGILANCIA");
		impuesto56.setSiglaImpuesto("DED_INS_VIG");
		impuesto56.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto56.setTasa(new Double(0.5));
		impuesto56.setTipoImpuesto("Retención");
		impuesto56.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto56);
		giroImp56.setFechaModificacion(Calendar.getInstance());
		giroImp56.setGiro(giro6);
		giroImp56.setImpuesto(impuesto56);
		this.giroImpuestoService.save(giroImp56);
		
		GiroImpuesto giroImp66 = new GiroImpuesto();
		Impuesto impuesto66 = new Impuesto();
		impuesto66.setCategoriaImpuesto("Federal");
		impuesto66.setFechaModificacion(Calendar.getInstance());
		impuesto66.setNombreImpuesto("ISR TRASLADO 5%");
		impuesto66.setSiglaImpuesto("ISR_TRAS");
		impuesto66.setStatus(DBConstants.STATUS_ACTIVE);
		impuesto66.setTasa(new Double(5));
		impuesto66.setTipoImpuesto("Traslado");
		impuesto66.setImpuestoPorDefecto(true);
		this.impuestoService.save(impuesto66);
		giroImp66.setFechaModificacion(Calendar.getInstance());
		giroImp66.setGiro(giro6);
		giroImp66.setImpuesto(impuesto66);
		this.giroImpuestoService.save(giroImp66);
		
		GiroImpuesto giroImp76 = new GiroImpuesto();
		giroImp76.setFechaModificacion(Calendar.getInstance());
		giroImp76.setGiro(giro6);
		giroImp76.setImpuesto(impuesto11);
		this.giroImpuestoService.save(giroImp76);
		
		Giro giro12 = new Giro();
		giro12.setDescripcion("GENERAL");
		giro12.setFechaModificacion(Calendar.getInstance());
		giro12.setIsDefault(true);
		this.giroService.save(giro12);
		
		Giro giro22 = new Giro();
		giro22.setDescripcion("RENTA, VENTA, SERVICIO Y MANTENIMIENTO DE EQUIPOS DE COCINA INDUSTRIAL");
		giro22.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro22);
		
		Giro giro23 = new Giro();
		giro23.setDescripcion("ELABORACIÓN DE PRENDAS EN TEJIDO DE PUNTO");
		giro23.setFechaModificacion(Calendar.getInstance());
		this.giroService.save(giro23);

	}

}
