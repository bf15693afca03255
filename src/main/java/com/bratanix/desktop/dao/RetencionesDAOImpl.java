/*
 * Reads and writes retention records (Retenciones) for a business (Negocio) through Hibernate.
 * Single records are saved in a dedicated session and transaction, or fetched by id or UUID with
 * HQL. Both listing methods build native SQL in two passes over the same criteria: first the text
 * gets one clause per recognised key and is wrapped in a ROW_NUMBER() outer select, then the same
 * keys are walked again to bind values. Each row is copied into a fixed 24-slot array, and an
 * empty result comes back as null rather than an empty list.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Retenciones;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Clase de implementacion para operaciones de acceso a datos de Retenciones.
 * 
 */
@Repository
public class RetencionesDAOImpl extends HibernateDaoSupport implements RetencionesDAO {

    /**
     * Spring injects the session factory here, and every method below depends on it being set,
     * including save, which opens its own session from it.
     */
    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

    @Override
    public void save(Retenciones retencioes) {
        // Saves in its own session and transaction rather than through the template. Any exception
        // is printed and rethrown unchecked, so the caller sees that the save failed.
        Session ses = null;
        try {
            ses = this.getSessionFactory().openSession();
            Transaction tran = ses.beginTransaction();
            tran.begin();
            ses.saveOrUpdate(retencioes);          
            ses.flush();
            tran.commit();
            ses.close(); 
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        } finally {
            // Closes the session on the failure path, where the close inside the try was skipped.
            if (ses != null && ses.isOpen())
                ses.close();
        }
    }

    @Override
    public Retenciones getById(Long id) {
        // An empty result gives null; otherwise the first row found is returned.
        List<Retenciones> comprobantes = getHibernateTemplate().find(
                        " from Retenciones as ret where ret.idRetenciones=? ", id);
        return comprobantes.size() > 0 ? comprobantes.get(0) : null;
    }
    
    @Override
    public Retenciones getByUUID(String uuidCancelar) {
        // If several rows share the UUID only the first returned is used, and no match yields
        // null.
        List<Retenciones> comprobantes = getHibernateTemplate().find(
                        " from Retenciones as comprobante where comprobante.uuid=? ", uuidCancelar);
        return comprobantes.size() > 0 ? comprobantes.get(0) : null;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public List getRetencionesClienteByNegocio(Negocio negocio,HashMap<String, Object> criterios,HashMap<String, Object> fieldsHM) {
        // Three nested selects: the innermost holds the columns, joins and filters and ends with
        // the ORDER BY in endQuery, the middle one appends a ROW_NUMBER() column, and the outer
        // select * returns both.
        String startQuery = "select * from ( select newTable.*, ROW_NUMBER() OVER () AS rownumber from (";;
        String endQuery = "order by fecha, serie, folio, receptor ) as newTable ) as final";
        // Eighteen columns, indices 0 to 17, with fecha at 3 and totalOper at 7, which the padding
        // loop reads; rownumber follows at 18. Status codes 0, 1, 2 and 4 become text labels, and
        // any other code leaves estado null.
        String queryPart1 = "select nacional.curpR, UCASE(ret.serie) as serie, cast(ret.folioInt as Integer) as folio, ret.fechaExp as fecha, df.rfc as receptor, ret.uuid as uuid, case when ret.estatus=0 then varchar('Cancelado') when ret.estatus=1 then varchar('Vigente') when ret.estatus=2 then varchar('Borrador') when ret.estatus=4 then varchar('Sin timbrar') end as estado, tot.MONTOTOPERACION as totalOper, tot.MONTOTOTRET as totalRet, tot.MONTOTOTGRAV as totalGrav, tot.MONTOTOTEXENT as totalEx, recep.nacionalidad, periodo.mesIni, periodo.mesFin, periodo.ejerc, ret.cveRetenc, ret.descRetenc, ret.idRetenciones ";    
        // Only the receptor join is inner, so a retention without a ReceptorRet row is dropped,
        // while missing national, client, fiscal, totals or period data just leaves those columns
        // null.
        String queryPart2 = "  from  CFDIAPP.Retenciones ret inner join CFDIAPP.ReceptorRet recep on ret.IDRECEPTOR=recep.IDRECEPTORRET " +
        		" left join CFDIAPP.Nacional nacional on nacional.IDNACIONAL = recep.IDNACIONAL" +
                " left join CFDIAPP.Cliente cli on nacional.IDCLIENTE = cli.IDCLIENTE" +
                " left join CFDIAPP.DATOSFISCALES df on df.iddatosfiscales = cli.iddatosfiscales" +
                " left join CFDIAPP.Totales tot on tot.IDTOTALES = ret.IDTOTALES"+
        		" left join CFDIAPP.Periodo periodo on periodo.IDPERIODO = ret.IDPERIODO";
        // Status 3 rows are always excluded; the trailing space lets the optional clauses, which
        // start with "and", attach directly.
        String queryPart3 = " where ret.estatus!=3 and ret.IDNEGOCIO = :idNegocio ";
        
        String queryStr = queryPart1+queryPart2+queryPart3;
        // First pass: only the keys folio, serie, rfc and fechaInicio add SQL text, and their
        // presence, not their value, decides it.
        Set set = criterios.entrySet();
        Iterator i = set.iterator();
        while (i.hasNext()) {
            Map.Entry me = (Map.Entry) i.next();
            if(me.getKey().equals("folio"))
                queryStr += "and ret.folioInt like :folio ";
            else if (me.getKey().equals("serie"))
                queryStr += "and ret.serie like :serie ";
            else if (me.getKey().equals("rfc"))
                queryStr += "and df.rfc" +" like :rfc ";
            else if (me.getKey().equals("fechaInicio")){
                // fechaInicio adds a clause that also uses :endDate and :endDate2, and fechaFin
                // adds no text of its own, so callers passing fechaInicio must pass fechaFin too
                // or those parameters stay unbound.
                queryStr += "and (DATE(ret.fechaExp) between :startDate and :endDate or DATE(ret.fechaExp)"+
                		" between :startDate2 and :endDate2)";
            }
        }
        // The curp filter comes from the second map, fieldsHM, and is compared against the
        // upper-cased CURP.
        Set setfieldsHM = fieldsHM.entrySet();
        Iterator it = setfieldsHM.iterator();
        while (it.hasNext()) {
            Map.Entry me = (Map.Entry) it.next();
            if(me.getKey().equals("curp"))
                queryStr += " and UPPER(nacional.curpR) like :curp ";
        }
        
        queryStr = startQuery + queryStr + endQuery;
        
        // With no business the id is bound as the string "0".
        String idNegocio = "0";
        if (negocio != null)
            idNegocio = negocio.getIdNegocio().toString();

        Query query = this.getSession().createSQLQuery(queryStr).setString("idNegocio",idNegocio);
        // Second pass over the same entry set binds every parameter added above. Text values are
        // wrapped in % for a substring LIKE: folio 12 binds "%12%", serie ab binds "%AB%"; folio
        // is not upper-cased.
        i = set.iterator();
        Date dI = null , dF = null;
        while (i.hasNext()) {
            Map.Entry me = (Map.Entry) i.next();
            if (me.getKey().equals("folio")){
                query.setString("folio", "%"+ me.getValue().toString() + "%");
            }else if (me.getKey().equals("serie")){
                query.setString("serie", "%"+ me.getValue().toString().toUpperCase() + "%");
            }else if (me.getKey().equals("rfc")){
                query.setString("rfc", "%"+ me.getValue().toString().toUpperCase() + "%");
            }else if (me.getKey().equals("fechaInicio")){
                // These values are cast to java.util.Date, so the date keys must map to Date
                // objects or a ClassCastException is thrown.
                dI = (Date) me.getValue();
                // Both halves of the OR clause get the same range, so it amounts to one between
                // test.
                query.setDate("startDate",dI);
                query.setDate("startDate2",dI);
            }else if (me.getKey().equals("fechaFin")){
                dF = (Date) me.getValue();
                query.setDate("endDate",dF);
                query.setDate("endDate2",dF);
            }  
        }
        it = setfieldsHM.iterator();
        while (it.hasNext()) {
            Map.Entry me = (Map.Entry) it.next();
            if (me.getKey().equals("curp"))
                query.setString("curp", "%"+ me.getValue().toString().toUpperCase() + "%");
        }
        
        List comprobantelist = query.list();       
        
        // Each query row is an Object[] of 19 entries. Slots past its length throw inside the try
        // and are filled in the catch: slot 19 takes fecha from column 3, slot 21 the operation
        // total from column 7, and slots 20, 22 and 23 get empty strings.
        Object[][] dataNew = new Object[comprobantelist.size()][24];
        for (int j = 0; j < comprobantelist.size(); j++) {
            for (int k = 0; k < dataNew[j].length; k++) {
                try {
                    dataNew[j][k] = ((Object[]) comprobantelist.get(j))[k];
                } catch (Exception e) {//Las posiciones que no vienen en la consulta se rellenan; algunas con un dato en especifico
                    if (k == 19)
                        dataNew[j][k] = ((Object[]) comprobantelist.get(j))[3];
                    else if (k == 21)
                        dataNew[j][k] = ((Object[]) comprobantelist.get(j))[7];
                    else
                        dataNew[j][k] = new String("");
                }
            }
        }

        // The list returned by the query is emptied and refilled with the padded arrays, so
        // callers get that same list holding 24-entry rows.
        comprobantelist.clear();
        for (int cont = 0; cont < dataNew.length; cont++) {
            comprobantelist.add(dataNew[cont]);
        }
        
        return comprobantelist.size()>0?comprobantelist:null;
    }
        
    @SuppressWarnings("unchecked")
    @Override
    public List getComprobanteByNegocio(Negocio negocio,HashMap<String, Object> criterios,List<String> extras,int start, int end) {
        // Same query, binding and padding as getRetencionesClienteByNegocio, plus one column and
        // join per name in extras, placed between the fixed columns and rownumber.
        String startQuery = "select * from ( select newTable.*, ROW_NUMBER() OVER () AS rownumber from (";;
        String endQuery = "order by fecha, serie, folio, receptor ) as newTable ) as final";
        String queryPart1 = "select nacional.curpR, UCASE(ret.serie) as serie, cast(ret.folioInt as Integer) as folio, ret.fechaExp as fecha, df.rfc as receptor, ret.uuid as uuid, case when ret.estatus=0 then varchar('Cancelado') when ret.estatus=1 then varchar('Vigente') when ret.estatus=2 then varchar('Borrador') when ret.estatus=4 then varchar('Sin timbrar') end as estado, tot.MONTOTOPERACION as totalOper, tot.MONTOTOTRET as totalRet, tot.MONTOTOTGRAV as totalGrav, tot.MONTOTOTEXENT as totalEx, recep.nacionalidad, periodo.mesIni, periodo.mesFin, periodo.ejerc, ret.cveRetenc, ret.descRetenc, ret.idRetenciones ";
        String queryPart2 = "  from  CFDIAPP.Retenciones ret inner join CFDIAPP.ReceptorRet recep on ret.IDRECEPTOR=recep.IDRECEPTORRET " +
        		" left join CFDIAPP.Nacional nacional on nacional.IDNACIONAL = recep.IDNACIONAL" +
                " left join CFDIAPP.Cliente cli on nacional.IDCLIENTE = cli.IDCLIENTE" +
                " left join CFDIAPP.DATOSFISCALES df on df.iddatosfiscales = cli.iddatosfiscales" +
                " left join CFDIAPP.Totales tot on tot.IDTOTALES = ret.IDTOTALES"+
        		" left join CFDIAPP.Periodo periodo on periodo.IDPERIODO = ret.IDPERIODO";
        String queryPart3 = " where ret.estatus!=3 and ret.IDNEGOCIO = :idNegocio ";
        
        // For extras ["A", "B"] this adds columns valorEX1 and valorEX2 and two left joins, each
        // on stored extra values joined to their field definitions and matched to this retention,
        // this business and the name :nameEX1 or :nameEX2; a retention without a stored value
        // still appears, with null there.
        if (null != extras && extras.size() > 0) {
            int i = 1;
            for (String itemExtra : extras) {
                queryPart1 += ", ex" + i + ".valorEX" + i;

                queryPart2 += " left join (select ve.valor as valorEX" + i
                        + ", ve.idcomprobante as idCompEX" + i
                        + ", ce.idnegocio as idNegEx" + i
                        + ", ce.nombrecampo as nameEX" + i
                        + " from"
                        + " CFDIAPP.VALORESEXTRARETENCIONES ve"
                        + " inner join CFDIAPP.CAMPOEXTRACOMPROBANTE ce on ce.idcampoextracomprobante=ve.idcampoextracomprobante) "
                        + " ex" + i + " on ex" + i + ".idCompEx" + i
                        + "=ret.idRetenciones and ex" + i + ".idNegEx" + i
                        + "=ret.idNegocio and ex" + i + ".nameEx" + i
                        + "=:nameEX" + i;

                i++;
            }
        }
        
        String queryStr = queryPart1+queryPart2+queryPart3;
        Set set = criterios.entrySet();
        Iterator i = set.iterator();
        while (i.hasNext()) {
            Map.Entry me = (Map.Entry) i.next();
            if(me.getKey().equals("folio"))
                queryStr += "and ret.folioInt like :folio ";
            else if (me.getKey().equals("serie"))
                queryStr += "and ret.serie like :serie ";
            else if (me.getKey().equals("rfc"))
                queryStr += "and df.rfc" +" like :rfc ";
            else if (me.getKey().equals("fechaInicio")){
                queryStr += "and (DATE(ret.fechaExp) between :startDate and :endDate or DATE(ret.fechaExp)"+
                		" between :startDate2 and :endDate2)";
            }
        }
        Set setfieldsHM = criterios.entrySet();
        Iterator it = setfieldsHM.iterator();
        while (it.hasNext()) {
            Map.Entry me = (Map.Entry) it.next();
            if(me.getKey().equals("curp"))
                queryStr += " and UPPER(nacional.curpR) like :curp ";
        }
        
        queryStr = startQuery + queryStr + endQuery;
        
        String idNegocio = "0";
        if (negocio != null)
            idNegocio = negocio.getIdNegocio().toString();

        Query query = this.getSession().createSQLQuery(queryStr).setString("idNegocio",idNegocio);
        // Numbering restarts at 1 in the same list order as the loop above, so nameEXn gets the
        // nth extra name.
        if (null != extras && extras.size() > 0) {
            int n = 1;
            for (String itemExtra : extras) {
                query.setString("nameEX" + n, itemExtra);
                n++;
            }
        }
        i = set.iterator();
        Date dI = null , dF = null;
        while (i.hasNext()) {
            Map.Entry me = (Map.Entry) i.next();
            if (me.getKey().equals("folio")){
                query.setString("folio", "%"+ me.getValue().toString() + "%");
            }else if (me.getKey().equals("serie")){
                query.setString("serie", "%"+ me.getValue().toString().toUpperCase() + "%");
            }else if (me.getKey().equals("rfc")){
                query.setString("rfc", "%"+ me.getValue().toString().toUpperCase() + "%");
            }else if (me.getKey().equals("fechaInicio")){
                dI = (Date) me.getValue();
                query.setDate("startDate",dI);
                query.setDate("startDate2",dI);
            }else if (me.getKey().equals("fechaFin")){
                dF = (Date) me.getValue();
                query.setDate("endDate",dF);
                query.setDate("endDate2",dF);
            }  
        }
        
        List comprobantelist = query.list();       
        
        // With extras rows are longer: with one extra, slot 18 is valorEX1 and slot 19 is
        // rownumber, so the column-3 and column-7 fallbacks apply only to slots the row does not
        // reach. With more than five extras, entries past slot 23 are not copied.
        Object[][] dataNew = new Object[comprobantelist.size()][24];
        for (int j = 0; j < comprobantelist.size(); j++) {
            for (int k = 0; k < dataNew[j].length; k++) {
                try {
                    dataNew[j][k] = ((Object[]) comprobantelist.get(j))[k];
                } catch (Exception e) {//Las posiciones que no vienen en la consulta se rellenan; algunas con un dato en especifico
                    if (k == 19)
                        dataNew[j][k] = ((Object[]) comprobantelist.get(j))[3];
                    else if (k == 21)
                        dataNew[j][k] = ((Object[]) comprobantelist.get(j))[7];
                    else
                        dataNew[j][k] = new String("");
                }
            }
        }

        comprobantelist.clear();
        for (int cont = 0; cont < dataNew.length; cont++) {
            comprobantelist.add(dataNew[cont]);
        }
        
        return comprobantelist.size()>0?comprobantelist:null;
    }
}
