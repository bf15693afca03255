package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Data access contract for Comprobante. Most lookups are scoped by Negocio, so the same serie or
 * folio can exist under different businesses.
 */
public interface ComprobanteDAO {

    /**
     * Obtiene todos los {@link Comprobante} por cliente y en el rango de fechas indicados.
     * 
     * @param idCliente Cliente del {@link Comprobante}.
     * @param fechaInicio fecha de inicio de busqueda
     * @param fechaFin fecha de fin de busqueda.
     * @return Lista de {@link Comprobante} por cliente en un rango de tiempo.
     */
    public List<Comprobante> getTotalPorClienteFecha( Long idCliente, Calendar fechaInicio, Calendar fechaFin );
    /**
     * Obtiene todos los {@link Comprobante} por cliente
     *
     * @param idCliente Cliente del {@link Comprobante}.
     * @return Suma del total de {@link Comprobante} de un cliente en la fecha indicada.
     */
    public Double getSumTotalPorClienteFecha(
            Long idCliente,
            Calendar fechaInicio,
            Calendar fechaFin
    );

    /**
     * Guarda un {@link Comprobante} en la BBDD
     *
     * @param comprobante Comprobante a guardar.
     */
    public void save(
            Comprobante comprobante
    );

    /**
     * Obtiene el {@link Comprobante} por su id
     *
     * @param id idComprobante del {@link Comprobante}.
     * @return {@link Comprobante} en la BBDD.
     */
    public Comprobante getById(
            Long id
    );

    /**
     * Obtiene todos los {@link Comprobante}
     *
     * @return Todos los {@link Comprobante} en la BBDD.
     */
    public List<Comprobante> getAll();

    /**
     * Obtiene el {@link Comprobante} con este UUID indicado
     *
     * @param uuid UUID del {@link Comprobante}.
     * @return {@link Comprobante} con este UUID en la BBDD.
     */
    public Comprobante getByUUID(
            String uuid
    );
    
    /**
     * Obtiene el {@link Comprobante} por Serie y Folio, tomando en cuenta tambien
     * el RFC del emisor pues mas de un usuario puede tener las
     * mismas series en sus facturas 
     *
     * @param serie Serie del {@link Comprobante}.
     * @param folio Folio del {@link Comprobante}.
     * @param rfcEmisor RFC del emisor del {@link Comprobante}.
     * @return {@link Comprobante} con esta serie, folio y RFC del emisor en la BBDD.
     */
    public Comprobante getBySerieFolioAndRFCEmisor(
            String serie,
            String folio,
            String rfcEmisor
    );

    /**
     * Obtiene una lista de {@link Comprobante} a partir del {@link Negocio} y de un rango de
     * resultados indicados.
     *
     * @param negocio  Negocio del {@link Comprobante}.
     * @param parametros parametros para filtrar consulta
     * @param campos campos por los cuales se ordenara la consulta
     * @param posicion La posición del resultado desde donde empezará a devolverlo.
     * @param cantidad La cantidad de registros que indica la paginacion.
     * @return Lista de {@link Comprobante} a partir del Negocio.
     */
    public List getComprobanteByNegocio(
    		Negocio negocio,
    		HashMap<String, Object> parametros,
    		List<String> campos,
    		int posicion,
    		int cantidad
    );
    
    /**
     * Returns a raw List whose element type is left to the implementation. text is a free search
     * value and campos lists the ordering fields.
     */
    public List getComprobanteByAllFieldsReport(
    		Negocio negocio,
    		String text,
    		List<String> campos
    );

    /**
     * Obtiene un conjunto de {@link Comprobante} apartir de un talón al UUID y del {@link Negocio}.
     *
     * @param uuid    UUID o talón hacia el UUID.
     * @param negocio Negocio del {@link Comprobante}.
     * @return ArrayList de {@link Comprobante} a partir del UUID o talón hacia el UUID y Negocio dado.
     */
    public ArrayList<Object> getByUUIDLike(
            String uuid,
            Negocio negocio
    );

    /**
     * Obtiene una lista completa de {@link Comprobante} a partir de una serie en el {@link Negocio}.
     *
     * @param negocio Negocio del {@link Comprobante}.
     * @param serie   Serie del {@link Comprobante}.
     * @return Lista completa de {@link Comprobante} a partir de la serie en el {@link Negocio}.
     */
    public List<Comprobante> getComprobantesBySerie(
            Negocio negocio,
            String serie
    );

    /**
     * Guarda una lista de {@link Comprobante}.
     *
     * @param listaComprobantes Lista a guarda.
     */
    public void save(
            List<Comprobante> listaComprobantes
    );

    /**
     * Obtiene un {@link Comprobante} a partir de una serie y un folio en el {@link Negocio}.
     *
     * @param negocio Negocio del {@link Comprobante}.
     * @param serie   Serie del {@link Comprobante}.
     * @param folio   Folio del {@link Comprobante}.
     * @return {@link Comprobante} a partir de una serie y un folio en el {@link Negocio}.
     */
    public Comprobante getComprobanteBySerieyFolio(
            Negocio negocio,
            String serie,
            String folio
    );

    /**
     * Obtiene una lista de {@link Comprobante} versión 2010 a partir del {@link Negocio}.
     *
     * @param negocio     Negocio del {@link Comprobante}.
     * @param inicioPeriodo Mes inicial del periodo del {@link Comprobante}.
     * @param finPeriodo Mes final del periodo del {@link Comprobante}.
     * @return Lista de {@link Comprobante} versión 2010 a partir del Negocio.
     */
    public List<Comprobante> getReport2010(
            Negocio negocio,
            Calendar inicioPeriodo,
            Calendar finPeriodo
    );

    /**
     * Obtiene todos los {@link Comprobante} de serie y folio indicados
     *
     * @param folio Folio del {@link Comprobante}.
     * @param serie Serie del {@link Comprobante}.
     * @return {@link Comprobante} de la serie y folio indicados.
     */
    public Comprobante getBySerieFolio(
    		String serie,
    		String folio,
            Negocio negocio
    );
    
    /**
     * Obtiene los {@link Comprobante} con el idExterno indicado
     *
     * @param idExterno IdExterno del Comprobante
     * @param negocio {@link Negocio}.
     * @return Datos de los {@link Comprobante} con el idExterno indicado.
     */
    public  List<Object[]> findComprobanteByIdExterno(
    		Negocio negocio,
    		String idExterno
    );
    
    /**
     * Paginated like getComprobanteByNegocio. posicion is the first result index and cantidad is
     * the page size, and both are passed through as ints.
     */
    public List getComprobanteClienteByNegocio(
    		Negocio negocio,
    		HashMap<String, Object> parametros,
    		List<String> campos,
    		int posicion,
    		int cantidad
    );
    
    /**
     * Obtiene el objeto {@link FormaPago} de un comprobante.
     *
     * @param comprobante Comprobante del cual se consultara su forma de pago.
     * @return Objeto forma de pago.
     */
    public FormaPago getByFormaPago(
    		Comprobante comprobante
    );
    
    /**
     * Obtiene el objeto {@link MetodoPago} de un comprobante.
     *
     * @param comprobante Comprobante del cual se consultara su método de pago.
     * @return Objeto método de pago.
     */
    public MetodoPago getMetodoPago(
    		Comprobante comprobante
    );
    
    /**
     * Verifica si existen registros de {@link Comprobante}.
     * 
     * @return Bandera para indicar la existencia de registros.
     */
    public boolean hasComprobantes();
    
    /**
     * Same paging arguments as getComprobanteClienteByNegocio, plus parametrosNomina as a second
     * filter map applied alongside parametros.
     */
    public List getComprobanteNominaClienteByNegocio(
    		Negocio negocio,
    		HashMap<String, Object> parametros,
    		List<String> campos,
    		int posicion,
    		int cantidad,
    		HashMap<String, Object> parametrosNomina
    );
    
    /**
     * Consulta los datos de sacar un alumno con sus datos necesarios para sacar el reporte
     * 
     * @param negocio
     * @param parametros Campos del {@link Comprobante} a filtrar
     * @param parametrosAlumno
     * @return Datos del alumno los datos necesarios del reporte escolares
     */
    public List getComprobanteAlumnoClienteByNegocio(
    		Negocio negocio,
    		HashMap<String, Object> parametros,
    		HashMap<String, Object> parametrosAlumno
    );
    
    /**
     * Regresar bandera al encontrar un UUID en la BBDD.
     * 
     * @return Bandera para indicar la existencia de UUID.
     */
    public boolean getExisteUuid(
    		String uuid
    );

    
    /**
     * Funcion obtener comprobante a partir de una fecha inicio y una fecha fin.
     * 
     * @return Lista con Id's de Comprobante.
     */
    public List<BigInteger> getByDate(
    		Date fechaInicio,
    		Date fechaFin
    );
   
    
}
