/*
 * Implements AlumnoDAO on Spring's Hibernate support: Spring injects the SessionFactory through
 * init, then each method runs HQL or saveOrUpdate through the resulting HibernateTemplate.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Alumno;

import java.util.List;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class AlumnoDAOImpl extends HibernateDaoSupport implements AlumnoDAO {

    /**
     * Must run before any query, since getHibernateTemplate depends on the factory set here.
     */
    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    @Override
    public List<Alumno> getAll() {
        return (List<Alumno>) getHibernateTemplate().find(" from Alumno as alumno ");
    }

    @Override
    public Alumno getAlumnoCURP(String curp) {
        List<Alumno> alumnos = (List<Alumno>) getHibernateTemplate().find(" from Alumno as alumno  where alumno.curp =?", curp);
        // Returns the first match, or null when none exists; if several rows share a CURP, which
        // one comes back depends on database order.
        return (alumnos.size() > 0) ? alumnos.get(0) : null;
    }

    @Override
    public void save(Alumno alumno) {
        getHibernateTemplate().saveOrUpdate(alumno);
    }
}
