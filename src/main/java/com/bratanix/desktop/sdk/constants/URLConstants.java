/*
 * Holds help, website, purchase and download links as public static String constants, grouped by
 * the window or toolbar that uses them: invoicing guides, reports, purchase, payroll, notaries and
 * schools. It has no methods and no state beyond these fixed values.
 */
package com.bratanix.desktop.sdk.constants;

/**
 * Se guardan las urls donde se tienen los manualles
 */
public class URLConstants {

    /**
     * The guide pages share the WEBPAGE base and differ only in their query parameter.
     */
    public static final String FACTURACION_GENERAR = "http://www.invoicing.example/web/?p=guiacomprobante";
    public static final String FACTURACION_CONFIGURACION = "http://www.invoicing.example/web/?p=guiaconfigura2011";
    public static final String FACTURACION_PERSONALIZACION = "http://www.invoicing.example/web/?p=guiapersona2011";

    public static final String WEBPAGE = "http://www.invoicing.example/web/";

    //VENTANA REPORTES
    public static final String REPORTES_CRITERIOS = "http://www.invoicing.example/web/?p=guiareportes";
    /**
     * The two report guides differ only in their query value, and COMPRA uses the same base
     * without the www host prefix.
     */
    public static final String REPORTES_EMITIDOS = "http://www.invoicing.example/web/?p=guiareportes2";

    //VENTANA COMPRAR
    public static final String COMPRA = "http://invoicing.example/web/?p=comprar";

    /**
     * TOOL BAR NOMINA
     */
    public static final String NOMINA_CATALOGO = "http://www.sat.gob.mx/informacion_fiscal/factura_electronica/Documents/Complementoscfdi/catCFDI_.xls";
    /**
     * Uses the FTP scheme, so whatever opens it must handle ftp as well as http. It and
     * NOMINA_CATALOGO point to an external host rather than the product site.
     */
    public static final String NOMINA_GUIA_CFDI = "ftp://ftp2.sat.gob.mx/asistencia_servicio_ftp/publicaciones/cfdi/guianomina.pdf";
    /**
     * Direct downloads of PDF, XLSX and TXT files from the site's download folder, rather than
     * guide pages.
     */
    public static final String NOMINA_GUIA_ESC = "http://www.invoicing.example/web/descargas/nominas_escritorio.pdf";
    public static final String NOMINA_XLSX = "http://www.invoicing.example/web/descargas/ejemplo.xlsx";
    public static final String NOMINA_TXT = "http://www.invoicing.example/web/descargas/EjemploNomina.txt";

    /**
     * TOOL BAR NOTARIOS
     */
    public static final String GUIA_NOTARIOS = "http://www.invoicing.example/web/descargas/guia_complementos.pdf";

    /**
     * TOOL BAR ESCUELAS
     */
    public static final String SCHOOL_MANUAL = "http://invoicing.example/web/descargas/Descripcion-archivos-de-entrada-para-escuelas-excel.pdf";

}
