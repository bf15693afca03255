/*
 * Saves and queries PreNomina records. save and the two id listings open their own Hibernate
 * sessions. getByRegistros goes through the HibernateTemplate set up by init. The id listings run
 * native SQL against CFDIAPP tables and return column values, not entities, which callers can then
 * pass one at a time to getByRegistros.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.PreNomina;

import java.math.BigInteger;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class PreNominaDAOImpl extends HibernateDaoSupport implements PreNominaDAO {
    
    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    @Override
    public void save(PreNomina preNomina) {
        // Any exception is printed and rethrown unchecked, so callers can tell that the save
        // did not commit.
        try {
            // A fresh session and its own transaction are used here instead of the template, so
            // the commit happens inside this method.
            Session ses = getSessionFactory().openSession();
            Transaction tran = ses.beginTransaction();
            tran.begin();
            ses.saveOrUpdate(preNomina);
            ses.flush();
            tran.commit();
            ses.close();
        } catch(Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    @Override
    public List<BigInteger> getById(String fechIni, String fechFin) {
        Session ses = getSessionFactory().openSession();
        
        // Native SQL with both bounds inclusive. The dates are bound as strings, so the comparison
        // relies on the database converting that text to the type of fechaEmision.
        Query q = ses.createSQLQuery("SELECT pn.idPreNomina FROM CFDIAPP.PreNomina as pn WHERE pn.fechaEmision >=:fechIn AND pn.fechaEmision<=:fechFin " );
        
        q.setParameter("fechIn", fechIni);
        q.setParameter("fechFin", fechFin);
        
        List<BigInteger> Elementos = q.list();
        ses.close();
        return Elementos;
    }

    @Override
    public List<PreNomina> getByRegistros(Negocio negocio, BigInteger Id) {
        // The BigInteger id is bound as a long. longValue keeps only the low 64 bits, and a null
        // Id throws NullPointerException before the query runs.
        List<PreNomina> historial = getHibernateTemplate().find(
                        "FROM PreNomina AS pn WHERE pn.reciboNomina.negocio=?"
                        + " AND pn.idPreNomina = ? ",
                        new Object[]{negocio,Id.longValue()});
        return historial;
    }

    @Override
    public List<BigInteger> getByIdPrenomina(Negocio negocio) {
        Session ses = getSessionFactory().openSession();
        // The WHERE clause on rn discards rows where the left join found no matching recibo. Only
        // prenomina rows whose RECIBONOMINA equals an IDRECIBONOMINA of a recibo with the bound
        // IDNEGOCIO are returned.
        Query q = ses.createSQLQuery("select pre.IDPRENOMINA from CFDIAPP.PRENOMINA as pre left join CFDIAPP.RECIBONOMINA as rn on rn.IDNEGOCIO=:nego where pre.RECIBONOMINA=rn.IDRECIBONOMINA");
        q.setParameter("nego", negocio);
        List<BigInteger> prenomina = q.list();
        ses.close();
        return prenomina;
    }
    
}
