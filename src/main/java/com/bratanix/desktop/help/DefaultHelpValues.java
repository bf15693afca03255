/*
 * Seeds the help catalogue through AyudaService with fixed trees of Ayuda entries. Each tree is a
 * root entry, then child entries that point to it through setPadre and carry a title, a long
 * description, a document URL and a version number. fillValues is the entry point: for each of
 * three app ids it asks the service for existing entries and builds that app's tree only when the
 * result is null or empty, so an app that already has entries is left alone. In each builder a
 * parent is saved before the children that reference it.
 */
package com.bratanix.desktop.help;

import com.bratanix.desktop.domain.Ayuda;
import com.bratanix.desktop.sdk.services.AyudaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository
public class DefaultHelpValues {

/**
 * Injected by Spring, and every read and save here goes through it. An instance built with new
 * instead of taken from the Spring context has this field null.
 */
@Autowired AyudaService ayudaService;	

public AyudaService getAyudaSevice() {
	return ayudaService;
}

/**
 * Stamped onto entries with setVersion: FACTURA_VERSION on facturacion's tree, NOMINA_VERSION on
 * both trees built by nomina, and SCHOOL_VERSION on school's tree.
 */
public static final int FACTURA_VERSION = 2;
public static final int REPORTES_VERSION = 1;
public static final int NOMINA_VERSION = 1;
public static final int SCHOOL_VERSION = 1;

/**
 * The three checks are independent, so if only the school id returns an empty list, only school()
 * runs. A second call after a full run builds nothing, because each check now finds the entries
 * saved the first time.
 */
public void fillValues()
{
	List<Ayuda> ayudas = ayudaService.getByIdApp("4658973215987632010");
	
	// The builder runs for a null result or for a list of size 0.
	if(ayudas == null || (ayudas != null && ayudas.size() == 0))
		facturacion();
			
	// Checked after facturacion because nomina looks up the parent entry for facturacion's app id
	// and hangs a payroll subtree under it. When both are missing, this order saves that root
	// before the lookup.
	ayudas = ayudaService.getByIdApp("267948851473572559");
		
	if(ayudas == null || (ayudas != null && ayudas.size() == 0))
		nomina();
	
	
	ayudas = ayudaService.getByIdApp("1724973215987631111");
	
	
	if(ayudas == null || (ayudas != null && ayudas.size() == 0))
		school();
}

/**
 * Builds a two-level tree under the school app id: a root with an empty long description and a
 * single child that links to a PDF manual.
 */
private void school()
{
Ayuda ayudaFather = new Ayuda();
	
	ayudaFather.setDescripcion("Escuelas");
	ayudaFather.setDescripcionLarga("");
	ayudaFather.setIdApp("1724973215987631111");
	ayudaFather.setPadre(null);
	ayudaFather.setVersion(SCHOOL_VERSION);
	
	// Saved before the child is built, because the child stores this object as its parent.
	ayudaService.save(ayudaFather);

	Ayuda ayuda = new Ayuda();
	
	ayuda.setDescripcion("Manual Escuelas");
	ayuda.setDescripcionLarga("Manual para la facturaión con el Módulo de Escuelas");
	ayuda.setIdApp("1724973215987631111");
	ayuda.setPadre(ayudaFather);
	ayuda.setVersion(SCHOOL_VERSION);
	ayuda.setURL("http://invoice-app.example/web/descargas/Descripcion-archivos-de-entrada-para-escuelas-excel.pdf");
		
	
	
	ayudaService.save(ayuda);
}

/**
 * Builds payroll help twice, with the local strings keeping titles and descriptions identical. The
 * first copy uses facturacion's app id and sits under the parent returned by getParentByIdApp. The
 * second uses the payroll app id with a null parent, so it is a root of its own.
 */
private void nomina()
{
	String RECIBO_NOMINA = "Recibo de nómina";
	String GUIA_RECIBO_NOMINA = "Guía para generar Recibos de Nómina";
	String CAT_RECIBO_NOMINA = "Catálogos del Complemento Nómina";
	String CFDI_RECIBO_NOMINA = "Elaboración de un Recibo de Nómina como CFDI";
	String GUIA_RECIBO_NOMINA_DSC = "Configuración de Paquete de Créditos, Realización de Recibos de Nómina Manualmente, Bridge de Nómina, Cancelación de CFDI de Nómina.";
	String CAT_RECIBO_NOMINA_DSC = "Régimen de Contratación del trabajador, Catálogo de Bancos, Riesgo Puesto, Atributo: TipoPercepcion, Atributo: TipoDeduccion, Tipo de incapacidad.";
	String CFDI_RECIBO_NOMINA_DSC = "Aspectos a considerar: Datos del Emisor, Datos del Receptor, Datos del Recibo, Conceptos, Impuestos.";
	
	
	// If this lookup yields null, the payroll node below is saved with no parent, as a root under
	// that app id.
	Ayuda ayudaFactura = ayudaService.getParentByIdApp("4658973215987632010");
	
	Ayuda ayudaFather = new Ayuda();
	
	ayudaFather.setDescripcion(RECIBO_NOMINA);
	ayudaFather.setDescripcionLarga("");
	ayudaFather.setIdApp("4658973215987632010");
	ayudaFather.setPadre(ayudaFactura);
	ayudaFather.setVersion(NOMINA_VERSION);
	
	ayudaService.save(ayudaFather);
	
	Ayuda ayudaGuia = new Ayuda();
	
	ayudaGuia.setDescripcion(GUIA_RECIBO_NOMINA);
	ayudaGuia.setDescripcionLarga(GUIA_RECIBO_NOMINA_DSC);
	ayudaGuia.setIdApp("4658973215987632010");
	ayudaGuia.setPadre(ayudaFather);
	ayudaGuia.setVersion(NOMINA_VERSION);
	ayudaGuia.setURL("http://www.invoice-app.example/web/descargas/nominas_escritorio.pdf");
		
	
	
	ayudaService.save(ayudaGuia);
	
	Ayuda ayudaCat = new Ayuda();
	
	ayudaCat.setDescripcion(CAT_RECIBO_NOMINA);
	ayudaCat.setDescripcionLarga(CAT_RECIBO_NOMINA_DSC);
	ayudaCat.setIdApp("4658973215987632010");
	ayudaCat.setPadre(ayudaFather);
	ayudaCat.setVersion(NOMINA_VERSION);
	ayudaCat.setURL("ftp://ftp2.sat.gob.mx/asistencia_servicio_ftp/publicaciones/cfdi/catalogoscomplementonomina.pdf");
		
	
	
	ayudaService.save(ayudaCat);
	
	Ayuda ayudaElab = new Ayuda();
	
	ayudaElab.setDescripcion(CFDI_RECIBO_NOMINA);
	ayudaElab.setDescripcionLarga(CFDI_RECIBO_NOMINA_DSC);
	ayudaElab.setIdApp("4658973215987632010");
	ayudaElab.setPadre(ayudaFather);
	ayudaElab.setVersion(NOMINA_VERSION);
	ayudaElab.setURL("ftp://ftp2.sat.gob.mx/asistencia_servicio_ftp/publicaciones/cfdi/guianomina.pdf");
	
	ayudaService.save(ayudaElab);
	
	// Same entries as a root tree for the payroll application
	
	
	ayudaFather = new Ayuda();
	
	ayudaFather.setDescripcion(RECIBO_NOMINA);
	ayudaFather.setDescripcionLarga("");
	ayudaFather.setIdApp("267948851473572559");
	ayudaFather.setPadre(null);
	ayudaFather.setVersion(NOMINA_VERSION);
	
	ayudaService.save(ayudaFather);
	
	ayudaGuia = new Ayuda();
	
	ayudaGuia.setDescripcion(GUIA_RECIBO_NOMINA);
	ayudaGuia.setDescripcionLarga(GUIA_RECIBO_NOMINA_DSC);
	ayudaGuia.setIdApp("267948851473572559");
	ayudaGuia.setPadre(ayudaFather);
	ayudaGuia.setVersion(NOMINA_VERSION);
	ayudaGuia.setURL("http://www.invoice-app.example/web/descargas/nominas_escritorio.pdf");
		
	
	
	ayudaService.save(ayudaGuia);
	
	ayudaCat = new Ayuda();
	
	ayudaCat.setDescripcion(CAT_RECIBO_NOMINA);
	ayudaCat.setDescripcionLarga(CAT_RECIBO_NOMINA_DSC);
	ayudaCat.setIdApp("267948851473572559");
	ayudaCat.setPadre(ayudaFather);
	ayudaCat.setVersion(NOMINA_VERSION);
	ayudaCat.setURL("ftp://ftp2.sat.gob.mx/asistencia_servicio_ftp/publicaciones/cfdi/catalogoscomplementonomina.pdf");
		
	
	
	ayudaService.save(ayudaCat);
	
	ayudaElab = new Ayuda();
	
	ayudaElab.setDescripcion(CFDI_RECIBO_NOMINA);
	ayudaElab.setDescripcionLarga(CFDI_RECIBO_NOMINA_DSC);
	ayudaElab.setIdApp("267948851473572559");
	ayudaElab.setPadre(ayudaFather);
	ayudaElab.setURL("ftp://ftp2.sat.gob.mx/asistencia_servicio_ftp/publicaciones/cfdi/guianomina.pdf");
	ayudaElab.setVersion(NOMINA_VERSION);
		
	
	ayudaService.save(ayudaElab);
	
	// This entry and the TXT entry below exist only in the second copy. The payroll root therefore
	// has five children, while the copy inside the invoicing tree has three.
	Ayuda ayudaExcel = new Ayuda();
	
	ayudaExcel.setDescripcion("Formato de Nómina Excel");
	ayudaExcel.setDescripcionLarga("Ejemplo para cargar un archivo en Excel desde el Bridge de Nómina.");
	ayudaExcel.setIdApp("267948851473572559");
	ayudaExcel.setPadre(ayudaFather);
	ayudaExcel.setURL("http://www.invoice-app.example/web/descargas/ejemplo.xlsx");
	ayudaExcel.setVersion(NOMINA_VERSION);
		
	ayudaService.save(ayudaExcel);
	
	Ayuda ayudaTxt = new Ayuda();
	
	ayudaTxt.setDescripcion("Formato de Nómina TXT");
	ayudaTxt.setDescripcionLarga("Ejemplo para cargar un archivo TXT desde el Bridge de Nómina.");
	ayudaTxt.setIdApp("267948851473572559");
	ayudaTxt.setPadre(ayudaFather);
	ayudaTxt.setURL("http://www.invoice-app.example/web/descargas/EjemploNomina.txt");
	ayudaTxt.setVersion(NOMINA_VERSION);
		
	ayudaService.save(ayudaTxt);
}

private void reportes()
{
	Ayuda ayudaFather = new Ayuda();
	
	ayudaFather.setDescripcion("Reportes");
	ayudaFather.setDescripcionLarga("");
	ayudaFather.setIdApp("3497601260379852179");
	ayudaFather.setPadre(null);
	ayudaFather.setVersion(REPORTES_VERSION);
	
	ayudaService.save(ayudaFather);
	
	Ayuda ayuda = new Ayuda();
	
	ayuda.setDescripcion("Criterios de búsqueda y campos extra en el reporte");
	ayuda.setDescripcionLarga("Realizar consultas precisas de comprobantes fiscales emitidos siguiendo criterios de búsqueda," +
			" con la posibilidad de visualizar en la tabla de resultados los campos adicionales utilizados.");
	ayuda.setIdApp("3497601260379852179");
	ayuda.setPadre(ayudaFather);
	ayuda.setVersion(REPORTES_VERSION);
	ayuda.setURL("http://www.invoice-app.example/web/?p=guiareportes");
	
	
	ayudaService.save(ayuda);
	
	ayuda = new Ayuda();
	
	ayuda.setDescripcion("Comprobantes Fiscales Digitales Emitidos");
	ayuda.setDescripcionLarga("Habiendo realizado un reporte, descargar los comprobantes deseados, enviarlos por e-mail e incluso cancelarlos, así como descargar el reporte mismo.");
	ayuda.setIdApp("3497601260379852179");
	ayuda.setPadre(ayudaFather);
	ayuda.setVersion(REPORTES_VERSION);
	ayuda.setURL("http://www.invoice-app.example/web/?p=guiareportes2");
	
	
	ayudaService.save(ayuda);
}

/**
 * Builds the invoicing root with three children, each linking to a guide page. nomina later
 * attaches a payroll subtree under this root's app id.
 */
private void facturacion()
{
	Ayuda ayudaFather = new Ayuda();
	
	ayudaFather.setDescripcion("Facturación");
	ayudaFather.setDescripcionLarga("");
	ayudaFather.setIdApp("4658973215987632010");
	ayudaFather.setPadre(null);
	ayudaFather.setVersion(FACTURA_VERSION);
	
	ayudaService.save(ayudaFather);
	
	Ayuda ayuda = new Ayuda();
	
	ayuda.setDescripcion("Generar comprobante");
	ayuda.setDescripcionLarga("Permite generar Comprobantes Fiscales Digitales certificados por el SAT, estos pueden ser del tipo: Factura, Nota de Crédito, Recibo, Recibo de Donataria o Carta Porte.");
	ayuda.setIdApp("4658973215987632010");
	ayuda.setPadre(ayudaFather);
	ayuda.setVersion(FACTURA_VERSION);
	ayuda.setURL("http://www.invoice-app.example/web/?p=guiacomprobante");
	
	
	ayudaService.save(ayuda);
	
	ayuda = new Ayuda();
	
	ayuda.setDescripcion("Configuraciones");
	ayuda.setDescripcionLarga("El Sistema permite configurar elementos como: Correo Electrónico, Catálogo de Monedas, Leyendas o Manejo de Decimales; para que estos elementos  sean ajustados según las necesidades del negocio.");
	ayuda.setIdApp("4658973215987632010");
	ayuda.setPadre(ayudaFather);
	ayuda.setVersion(FACTURA_VERSION);
	ayuda.setURL("http://www.invoice-app.example/web/?p=guiaconfigura2011");
	
	
	ayudaService.save(ayuda);
	
	ayuda = new Ayuda();
	
	ayuda.setDescripcion("Comprobante personalizado");
	ayuda.setDescripcionLarga("Agrega personalizaciones previamente realizadas a los comprobantes, es posible elegir giros que agregan diseños y elementos adicionales al comprobante.");
	ayuda.setIdApp("4658973215987632010");
	ayuda.setPadre(ayudaFather);
	ayuda.setVersion(FACTURA_VERSION);
	ayuda.setURL("http://www.invoice-app.example/web/?p=guiapersona2011");
	
	
	ayudaService.save(ayuda);
}
}
