package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.ComprobanteAtributoAdenda;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Clase DAO para los comprobantes atributos adenda
 */
@Repository
public class ComprobanteAtributoAdendaDAOImpl extends HibernateDaoSupport implements ComprobanteAtributoAdendaDAO {

    /**
     * Spring injects the SessionFactory here. Without it every getHibernateTemplate() call in this
     * class fails because no session source is configured.
     */
    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    /**
     * Guarda un {@link ComprobanteAtributoAdenda} en la BBDD
     *
     * @param comprobanteAtributoAdenda Atributos del {@link ComprobanteAtributoAdenda} a guarda.
     */
    @Override
    public void save(
            ComprobanteAtributoAdenda comprobanteAtributoAdenda
    ) {
        // saveOrUpdate inserts when the entity has no identifier yet and updates the row
        // otherwise, so the same method serves new and existing attributes.
        getHibernateTemplate().saveOrUpdate(comprobanteAtributoAdenda);
    }

    /**
     * Obtiene todos los {@link ComprobanteAtributoAdenda} de la BBDD
     *
     * @return Todos los {@link ComprobanteAtributoAdenda} en la BBDD.
     */
    @Override
    public List<ComprobanteAtributoAdenda> getAll() {
        /*Búsqueda general.*/
        List<ComprobanteAtributoAdenda> comprobantesAtributosAdenda = getHibernateTemplate().find(
                " from ComprobanteAtributoAdenda as comprobanteAtributoAdenda"
        );

        // The list comes back as the query returned it: empty when there are no rows, not null,
        // and in no guaranteed order.
        return comprobantesAtributosAdenda;
    }
}
