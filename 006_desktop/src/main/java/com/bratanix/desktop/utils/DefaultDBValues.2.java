package com.bratanix.desktop.utils;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Etiqueta;
import com.bratanix.desktop.domain.Firma;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.Leyenda;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.ProductosIEPS;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.sdk.services.CampoExtraComprobanteService;
import com.bratanix.desktop.sdk.services.EtiquetaService;
import com.bratanix.desktop.sdk.services.FirmaService;
import com.bratanix.desktop.sdk.services.FormaPagoService;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.bratanix.desktop.sdk.services.LeyendaService;
import com.bratanix.desktop.sdk.services.MetodoPagoService;
import com.bratanix.desktop.sdk.services.ProductoIEPSService;
import com.bratanix.desktop.sdk.services.RegimenService;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

// Seeds the database with default tax, IEPS product, payment method, fiscal
// regime, extra field, note, label and signature records.
@Component
public class DefaultDBValues implements IDefaultDBValues {

	@Autowired
	private ProductoIEPSService productoIEPSService;
	
	@Autowired
	private ImpuestoService impuestoService;
	
	@Autowired
	private MetodoPagoService metodoPagoService;
	
	@Autowired
	private FormaPagoService formaPagoService;

	@Autowired
	private RegimenService regimenService;
	
	@Autowired
	private CampoExtraComprobanteService campoExtraComprobanteService;
	
	@Autowired
	private LeyendaService leyendaService;

	@Autowired
	private EtiquetaService etiquetaService;
	
	@Autowired
	private FirmaService firmaService;
	
	private void createISSHValues(){
				
		Impuesto impuesto = new Impuesto();
		impuesto.setCategoriaImpuesto("Local");
		impuesto.setSiglaImpuesto("ISSH");
		impuesto.setNombreImpuesto("Impuesto sobre servicios hoteleros");
		impuesto.setTasa(0.0);
		impuesto.setTipoImpuesto("Traslado");
		impuesto.setImpuestoPorDefecto(true);
		impuestoService.save(impuesto);
				
	}
	
	private void createISRValues() {
		
		Impuesto impuesto = new Impuesto();
		impuesto.setCategoriaImpuesto("Federal");
		impuesto.setSiglaImpuesto("ISR");
		impuesto.setNombreImpuesto("Impuesto sobre la renta");
		impuesto.setTasa(10.0);
		impuesto.setTipoImpuesto("Retención");
		impuesto.setImpuestoPorDefecto(true);
		impuestoService.save(impuesto);
		
	}

	private void createISF(){
		
		Impuesto impuesto = new Impuesto();
		impuesto.setCategoriaImpuesto("Federal");
		impuesto.setSiglaImpuesto("ISF");
		impuesto.setNombreImpuesto("Retención sobre flete");
		impuesto.setTasa(4.0);
		impuesto.setTipoImpuesto("Retención");
		impuesto.setImpuestoPorDefecto(true);
		impuestoService.save(impuesto);
	}

	
	private void createIEPSProducts(){
		
		// tabaco
		ProductosIEPS productoIEPS = new ProductosIEPS();
		Impuesto impuesto = impuestoService.getBySiglaTasa("IEPS", 160.0); 
		productoIEPS.setImpuesto(impuesto);
		productoIEPS.setNombre("Tabaco sencillo");
		productoIEPS.setTipoProducto("Tabaco");
		productoIEPSService.save(productoIEPS);		
		
		productoIEPS = new ProductosIEPS();
		productoIEPS.setImpuesto(impuesto);
		productoIEPS.setNombre("Tabaco Puro");
		productoIEPS.setTipoProducto("Tabaco");
		productoIEPSService.save(productoIEPS);	
		
		productoIEPS = new ProductosIEPS();
		impuesto = impuestoService.getBySiglaTasa("IEPS", 30.0);
		productoIEPS.setImpuesto(impuesto);
		productoIEPS.setNombre("Tabaco hecho a mano");
		productoIEPS.setTipoProducto("Tabaco");
		productoIEPSService.save(productoIEPS);		
		
		productoIEPS = new ProductosIEPS();
		productoIEPS.setImpuesto(impuesto);
		productoIEPS.setNombre("Entre 14 y 20 grados");
		productoIEPS.setTipoProducto("Alcohol");
		productoIEPSService.save(productoIEPS);	
				
		productoIEPS = new ProductosIEPS();
		productoIEPS.setImpuesto(impuestoService.getBySiglaTasa("IEPS", 25.0));
		productoIEPS.setNombre("Hasta 14 grados");
		productoIEPS.setTipoProducto("Alcohol");
		productoIEPSService.save(productoIEPS);
		
		productoIEPS = new ProductosIEPS();
		productoIEPS.setImpuesto(impuestoService.getBySiglaTasa("IEPS", 53.0));
		productoIEPS.setNombre("Superior a 20 grados");
		productoIEPS.setTipoProducto("Alcohol");
		productoIEPSService.save(productoIEPS);
		
	}
	
	private void createPaymentMethod(){
		
		List<MetodoPago> metodoList = metodoPagoService.getMetodosNuevos();
		
		if (metodoList != null) {
			for (Iterator iterator = metodoList.iterator(); iterator.hasNext();) {
				MetodoPago metodoPago = (MetodoPago) iterator.next();
				
				String nuevadscr = metodoPago.getDescripcion().replaceAll("=", ":");
				metodoPago.setDescripcion(nuevadscr);
				metodoPagoService.save(metodoPago);
				
			}
		}
		
		MetodoPago metodoPago = new MetodoPago();
		
		for(int i = 0; i<MetodoPago.METODO_PAGO.length; i++){
			metodoPago = new MetodoPago();
			metodoPago.setDescripcion(MetodoPago.METODO_PAGO[i]);
			if(MetodoPago.METODO_PAGO[i].substring(0, 2).equals("04") || 
				MetodoPago.METODO_PAGO[i].substring(0, 2).equals("02") || 
				MetodoPago.METODO_PAGO[i].substring(0, 2).equals("03") || 
				MetodoPago.METODO_PAGO[i].substring(0, 2).equals("07") ||
				MetodoPago.METODO_PAGO[i].substring(0, 2).equals("28") || 
				MetodoPago.METODO_PAGO[i].substring(0, 2).equals("99")  ){
				metodoPago.setCuentaActiva(true);
			}else{
				metodoPago.setCuentaActiva(false);			
			}
			metodoPago.setFechaModificacion(Calendar.getInstance());
			metodoPagoService.save(metodoPago);
		}
		
	}

	private void fillFormaPagoCatalogue() {
		FormaPago formaPago = new FormaPago();
		formaPago.setDescripcion("pago en una sola exhibición");
		formaPagoService.save(formaPago);
		
		formaPago = new FormaPago();
		formaPago.setDescripcion("Parcialidades x de y");
		formaPagoService.save(formaPago);
	}

	private void fillRegimenEntity() {
		
		Regimen regimen = new Regimen();
		regimen.setDescripcion("Sueldos y Salarios");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		
		regimen = new Regimen();
		regimen.setDescripcion("Actividad Empresarial y Profesional");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Régimen Fiscal de las Personas Físicas con Actividad Empresarial y Profesional");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		
		regimen = new Regimen();
		regimen.setDescripcion("Régimen Intermediario");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Pequeño Contribuyente");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Arrendamiento");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Enajenación de Bienes");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Adquisición de Bienes");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Intereses");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Obtención de Premios");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Dividendos");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Demás ingresos P.F");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("General de Ley P. M");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Consolidación Fiscal");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("Régimen Simplificado");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		

		regimen = new Regimen();
		regimen.setDescripcion("P.M. Fin No lucrativo");
		regimen.setPersonaFiscal("Personas morales");
		this.regimenService.save(regimen);
		
	}
	
	private void fillCampoExtraComprobante() {
		
		CampoExtraComprobante campoExtraComprobante = new CampoExtraComprobante();
		campoExtraComprobante.setIdentificador("Campo Adicional 1");
		campoExtraComprobante.setNombreCampo("Campo Adicional 1");
		this.campoExtraComprobanteService.save(campoExtraComprobante);
		
		campoExtraComprobante = new CampoExtraComprobante();
		campoExtraComprobante.setIdentificador("Campo Adicional 2");
		campoExtraComprobante.setNombreCampo("Campo Adicional 2");
		this.campoExtraComprobanteService.save(campoExtraComprobante);
		
		campoExtraComprobante = new CampoExtraComprobante();
		campoExtraComprobante.setIdentificador("Campo Adicional 3");
		campoExtraComprobante.setNombreCampo("Campo Adicional 3");
		this.campoExtraComprobanteService.save(campoExtraComprobante);
		
		campoExtraComprobante = new CampoExtraComprobante();
		campoExtraComprobante.setIdentificador("Campo Adicional 4");
		campoExtraComprobante.setNombreCampo("Campo Adicional 4");
		this.campoExtraComprobanteService.save(campoExtraComprobante);
		
		campoExtraComprobante = new CampoExtraComprobante();
		campoExtraComprobante.setIdentificador("Campo Adicional 5");
		campoExtraComprobante.setNombreCampo("Campo Adicional 5");
		this.campoExtraComprobanteService.save(campoExtraComprobante);
		
		campoExtraComprobante = new CampoExtraComprobante();
		campoExtraComprobante.setIdentificador("Campo Adicional 6");
		campoExtraComprobante.setNombreCampo("Campo Adicional 6");
		this.campoExtraComprobanteService.save(campoExtraComprobante);

		
	}

	private void fillLeyenda() {
		
		Leyenda leyenda = new Leyenda();
		leyenda.setIdentificador("Leyenda 1");
		leyenda.setTitulo("");
		leyenda.setValorPredeterminado("");
		this.leyendaService.save(leyenda);
		
	}

	private void fillEtiqueta() {
		
		Etiqueta etiqueta = new Etiqueta();
		etiqueta.setIdentificador("Etiqueta 1");
		etiqueta.setEtiqueta("");
		this.etiquetaService.save(etiqueta);
		
		etiqueta = new Etiqueta();
		etiqueta.setIdentificador("Etiqueta 2");
		etiqueta.setEtiqueta("");
		this.etiquetaService.save(etiqueta);
		
	}

	private void fillFirma() {
		
		Firma firma = new Firma();
		firma.setIdentificador("Firma 1");
		firma.setTitulo("");
		firma.setArea("");
		firma.setNombre("");
		firma.setPuesto("");
		this.firmaService.save(firma);
		
		firma = new Firma();
		firma.setIdentificador("Firma 2");
		firma.setTitulo("");
		firma.setArea("");
		firma.setNombre("");
		firma.setPuesto("");
		this.firmaService.save(firma);
		
	}

}
