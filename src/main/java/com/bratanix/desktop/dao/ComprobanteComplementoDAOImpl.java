package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteComplemento;
import com.bratanix.desktop.domain.ComprobanteConcepto;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Clase DAO para los comprobantes complemento
 */
@Repository
public class ComprobanteComplementoDAOImpl extends HibernateDaoSupport implements ComprobanteComplementoDAO {

    /**
     * Spring injects the SessionFactory through this method. HibernateDaoSupport needs it before
     * any query below can run.
     */
    @Autowired
    public void init(SessionFactory sessionFactory) {
        // Nothing else in this class sets the factory, so every method below depends on this call
        // having run first.
        setSessionFactory(sessionFactory);
    }

    /**
     * Guarda un {@link ComprobanteComplemento} en la BBDD
     *
     * @param comprobanteComplemento Complemento del {@link ComprobanteComplemento} a guarda.
     */
    @Override
    public void save(
            ComprobanteComplemento comprobanteComplemento
    ) {
        // Inserts or updates depending on whether the complemento already has an identifier.
        getHibernateTemplate().saveOrUpdate(comprobanteComplemento);
    }

    /**
     * Obtiene todos los {@link ComprobanteComplemento} de la BBDD.
     *
     * @return Todos los {@link ComprobanteComplemento} de la BBDD.
     */
    @Override
    public List<ComprobanteComplemento> getAll() {
        // Unfiltered query that loads every row into memory, in no guaranteed order.
        List<ComprobanteComplemento> comprobantesComplemento = getHibernateTemplate().find(
                "from ComprobanteComplemento"
        );

        // The template's list is handed back without any check or copy. With no rows it is empty.
        return comprobantesComplemento;
    }

    /**
     * Obtiene un {@link ComprobanteComplemento} a partir de un {@link Comprobante}.
     *
     * @param comprobante Comprobante del {@link ComprobanteComplemento}.
     * @return ComprobanteComplemento complemento con parámetro comprobante.
     */
    @Override
    public ComprobanteComplemento getByComprobante(
            Comprobante comprobante
    ) {
        // The comprobante must not be null, since its id is read to bind the single positional
        // parameter. The match is on the id of the comprobante association.
        List<ComprobanteComplemento> comprobantesComplemento = getHibernateTemplate().find(
                "from ComprobanteComplemento as comprobanteComplemento where comprobanteComplemento.comprobante.idComprobante = ?",
                comprobante.getIdComprobante()
        );

        // Only the first match is returned, and null when there is none. If several complementos
        // share the id, which one comes back is not defined because the query has no ordering.
        return comprobantesComplemento.size() > 0 ? comprobantesComplemento.get(0) : null;
    }
    
    /**
     * Obtiene un {@link ComprobanteComplemento} a partir de un {@link ComprobanteConcepto}.
     *
     * @param comprobanteConcepto Concepto del comprobante
     * @return ComprobanteComplemento complemento con parámetro comprobante.
     */
    @Override
    public ComprobanteComplemento getByComprobanteConcepto(
            ComprobanteConcepto comprobanteConcepto
    ) {
        // comprobanteConcepto must not be null. The lookup uses its id against the
        // idComprobanteConcepto column.
        List<ComprobanteComplemento> comprobantesComplemento = getHibernateTemplate().find(
                "from ComprobanteComplemento as comprobanteComplemento where comprobanteComplemento.comprobanteConcepto.idComprobanteConcepto = ?",
                comprobanteConcepto.getIdComprobanteConcepto()
        );

        // Returns the first row or null, with the same unordered first-match rule as
        // getByComprobante.
        return comprobantesComplemento.size() > 0 ? comprobantesComplemento.get(0) : null;
    }
}
