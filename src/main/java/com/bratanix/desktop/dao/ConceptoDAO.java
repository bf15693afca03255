package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.domain.Negocio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Interface DAO para las clases que implementan {@link Concepto}
 */
public interface ConceptoDAO {

    /**
     * Guarda un {@link Concepto} en la BBDD
     *
     * @param concepto Concepto del {@link Concepto} a guarda.
     */
    public void save(
            Concepto concepto
    );

    /**
     * Elimina un {@link Concepto} de la BBDD
     *
     * @param concepto Concepto del {@link Concepto} a eliminar.
     */
    public void delete(
            Concepto concepto
    );

    /**
     * Obtiene el {@link Concepto} por su idConcepto
     *
     * @param id Identificador del {@link Concepto}.
     * @return {@link Concepto} en la BBDD.
     */
    public Concepto getById(
            Long id
    );

    /**
     * Obtiene todos los {@link Concepto}
     *
     * @return Todos los {@link Concepto} en la BBDD.
     */
    public List<Concepto> getAll();

    /**
     * Obtiene el {@link Concepto} por su nombre
     *
     * @param nombre Nombre del {@link Concepto}.
     * @return {@link Concepto} en la BBDD.
     */
    public Concepto getByName(
            String nombre
    );

    /**
     * Obtiene todos los {@link Concepto} a partir del {@link Negocio}.
     *
     * @param negocio Negocio del {@link Concepto}.
     * @return Lista de {@link Concepto} a partir del {@link Negocio}.
     */
    public List<Concepto> getAllfromNegocio(
            Negocio negocio
    );

    /**
     * Obtiene los mejores clientes en el tiempo a partir de una fecha inicio y una final.
     *
     * @param concepto     Concepto con el que generará la busqueda del cliente.
     * @param fechaInicial Fecha inicial.
     * @param fechaFinal   Fecha final.
     * @return Lista de mejores clientes en el tiempo a partir de una fecha inicio y una final.
     */
    public List<Object[]> getBestClientsInTime(
            Concepto concepto,
            Calendar fechaInicial,
            Calendar fechaFinal
    );

    /**
     * Obtiene una lista de {@link ConceptoParte}s a partir del {@link Concepto}.
     *
     * @param concepto Concepto del {@link ConceptoParte}s.
     * @return Lista de {@link ConceptoParte}s a partir del Concepto.
     */
    public List<ConceptoParte> getAllPartConceptos(
            Concepto concepto
    );

    /**
     * Busca el concepto del negocio por todos sus campos
     *
     * @param texto El texto a encontrar en cualquiera de sus datos.
     * @return Lista de conceptos del negocio que coinciden.
     */
    public List<Concepto> searchConceptByAllFields(
            Negocio negocio,
            String texto
    );

    /**
     * Busca el concepto del negocio por concepto<->descripción y unidad
     *
     * @param unidad      La unidad por la cual filtrara.
     * @param descripcion La descripcion a encontrar en cualquiera de sus campos.
     * @return Lista de conceptos del negocio que coinciden.
     */
    public List<Concepto> searchByDescUnit(
            Negocio negocio,
            String descripcion,
            String unidad
    );

    /**
     * Obtener clientes que más han comprado un concepto en un rango de fecha.
     *
     * @param concepto     Concepto con el que generará la busqueda del cliente.
     * @param fechaInicial Fecha inicial.
     * @param fechaFinal   Fecha final.
     * @return Lista de mejores clientes en el tiempo a partir de una fecha inicio y una final.
     */
    public List<Object[]> getTotalSalesInTime(
            Concepto concepto,
            Calendar fechaInicial,
            Calendar fechaFinal
    );

    /**
     * Obtener clientes que más han comprado un concepto en un rango de fecha por categoria.
     *
     * @param categoria    Categoria del concepto por el cual filtra.
     * @param concepto     Concepto con el que generará la busqueda del cliente.
     * @param fechaInicial Fecha inicial.
     * @param fechaFinal   Fecha final.
     * @return Lista de mejores clientes en el tiempo a partir de una fecha inicio y una final.
     */
    public List<Object[]> getTotalSalesInTimeByCategory(
            String categoria,
            Concepto concepto,
            Calendar fechaInicial,
            Calendar fechaFinal
    );

    /**
     * Regresa las descripciones de los conceptos activos del negocio que empiezan con el texto dado.
     *
     * @param descripcionLike Inicio de la descripción buscada, sin importar mayúsculas.
     * @param negocio         Negocio dueño de los conceptos.
     * @return ArrayList con las descripciones encontradas, o null si no hay ninguna.
     */
    public ArrayList<Object> getListaConceptos(
            String descripcionLike,
            Negocio negocio
    );
    
    /**
     * Obtiene una lista de {@link Concepto} a partir de su descripcion
     * @return Lista de {@link Concepto}s
     */
    public List<Concepto> getByDescr(Negocio negocio,String descripcion);
    
    /**
     * Obtiene un concepto a partir de su nombre con el filtro de negocio
     *
     * @param nombre con la que se desea obtener el concepto
     * @return El concepto de la BBDD
     */
    public Concepto getByNameNegocio(
            String nombre,
            Negocio negocio
    );
    
    /**
     * Obtiene una lista de {@link Concepto} a partir de su descripcion y su estatus.
     * @return Lista de {@link Concepto}s
     */
    public List<Concepto> getByDescrByStatus(Negocio negocio,String descripcion,Integer status);
}
