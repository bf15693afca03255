package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ComprobanteConfirmacion;
import com.bratanix.desktop.domain.Negocio;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Implementación de los DAO de comprobantes de confirmación.
 */
@Repository
public class ComprobanteConfirmacionDAOImpl extends HibernateDaoSupport implements ComprobanteConfirmacionDAO {

    /**
     * Spring injects the SessionFactory here. It is required before any template call in this
     * class.
     */
    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    /**
     * Obtiene todos los {@link ComprobanteConfirmacion}
     *
     * @return Todos los {@link ComprobanteConfirmacion} en la BBDD.
     */
    @Override
    public List<ComprobanteConfirmacion> getAll() {
        // Loads every confirmation with no filter. An empty list is returned when there are none.
        List<ComprobanteConfirmacion> comprobanteConfirmacion = getHibernateTemplate().find(
                "from ComprobanteConfirmacion as comprobanteConfirmacion"
        );
        return comprobanteConfirmacion;
    }

    /**
     * Guarda un {@link ComprobanteConfirmacion} en la BBDD
     *
     * @param comprobanteConfirmacion Comprobante de confirmación del {@link ComprobanteConfirmacion} a guarda.
     */
    @Override
    public void save(
            ComprobanteConfirmacion comprobanteConfirmacion
    ) {
        // Inserts new confirmations and updates existing ones, depending on whether the identifier
        // is set.
        getHibernateTemplate().saveOrUpdate(comprobanteConfirmacion);
    }

    /**
     * Obtiene una lista de {@link ComprobanteConfirmacion} a partir de un {@link Negocio}.
     *
     * @param negocio Negocio del {@link ComprobanteConfirmacion}.
     * @return Lista de {@link ComprobanteConfirmacion}.
     */
    @Override
    public List<ComprobanteConfirmacion> getPorConfirmarByNegocio(
            Negocio negocio
    ) {
        // negocio must not be null. The tipoConfirmacion literal "Por confirmar" has to match the
        // stored text exactly, including case and the space.
        List<ComprobanteConfirmacion> comprobanteConfirmacion = getHibernateTemplate().find(
                "FROM ComprobanteConfirmacion AS comprobanteConfirmacion " +
                        "WHERE comprobanteConfirmacion.negocio.idNegocio = ? AND comprobanteConfirmacion.tipoConfirmacion = ?",
                new Object[]{negocio.getIdNegocio(), "Por confirmar"}
        );
        return comprobanteConfirmacion;
    }

    /**
     * Elimina {@link ComprobanteConfirmacion} de la BBDD.
     *
     * @param comprobanteConfirmacion Comprobante de confirmación del {@link ComprobanteConfirmacion} a eliminar.
     */
    @Override
    public void remove(
            ComprobanteConfirmacion comprobanteConfirmacion
    ) {
        // delete expects an entity Hibernate can identify. The row is removed by its identifier.
        getHibernateTemplate().delete(comprobanteConfirmacion);
    }

    /**
     * Obtiene una lista de {@link ComprobanteConfirmacion} a partir de un {@link Negocio}.
     *
     * @param negocio Negocio del {@link ComprobanteConfirmacion}.
     * @return Lista de {@link ComprobanteConfirmacion}.
     */
    @Override
    public List<ComprobanteConfirmacion> getPorRecibirByNegocio(Negocio negocio) {
        // Same query as getPorConfirmarByNegocio, but for the literal "Por recibir". The two
        // literals keep the pending lists apart.
        List<ComprobanteConfirmacion> comprobanteConfirmacion = getHibernateTemplate().find(
                "FROM ComprobanteConfirmacion AS comprobanteConfirmacion " +
                        "WHERE comprobanteConfirmacion.negocio.idNegocio = ? AND comprobanteConfirmacion.tipoConfirmacion = ?",
                new Object[]{negocio.getIdNegocio(), "Por recibir"}
        );
        return comprobanteConfirmacion;
    }

}
