/*
 * Reads and writes Comprobante records through Hibernate. Short HQL lookups go through the Spring
 * HibernateTemplate, while report listings build native SQL against the CFDIAPP schema. Each
 * report builder works in the same steps. It assembles a select list, a join list and a where
 * clause, then appends a filter for each recognised key in a criteria map. It then walks that map
 * a second time to bind the named placeholders it added, so every placeholder-adding key must also
 * be handled in the binding pass. Many finders turn an empty result into null, so callers test for
 * null rather than for an empty list.
 */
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Spring repository bean; getHibernateTemplate and getSession from HibernateDaoSupport only work
 * once init has supplied the session factory.
 */
@Repository
public class ComprobanteDAOImpl extends HibernateDaoSupport implements ComprobanteDAO {
	
	/**
	 * Named after the runtime class, so a subclass logs under its own name; only the two
	 * client-total queries write to it.
	 */
	protected Logger log = LogManager.getLogger(this.getClass().getName());

    /**
     * Spring calls this autowired method with the SessionFactory bean, and HibernateDaoSupport
     * needs that factory before any template or session call can run.
     */
    @Autowired
    public void init(SessionFactory sessionFactory) {
        setSessionFactory(sessionFactory);
    }

	/**
	 * Fetch-joins cliente so each returned Comprobante has its client loaded. It keeps 'ingreso'
	 * rows created within the inclusive date range. A row must either have both montoParcialidades
	 * and parcialidades set, or have both unset with numeroParcialidad equal to 0.
	 */
	@Override
	public List<Comprobante> getTotalPorClienteFecha(Long idCliente, Calendar fechaInicio, Calendar fechaFin) {
		List<Comprobante> comprobantelist = null;
		try  {
			comprobantelist = getHibernateTemplate()
				.find(" from Comprobante as c inner join fetch c.cliente where c.cliente.idCliente=? and"
						+ " ( (c.montoParcialidades !=null AND c.parcialidades!=null)or"
						+ "        (c.montoParcialidades =null AND c.parcialidades=null AND c.numeroParcialidad=0)) "
						+ " and (c.fechaCreacion>=? and c.fechaCreacion<=?) and c.tipoComprobante = 'ingreso'", 
						new Object[]{idCliente,fechaInicio,fechaFin});
	    	 
		} catch (Exception e) {
			// Only the exception message is logged; the stack trace is not kept.
			log.error("Error en obtener el total de comprobantes: " + e.getMessage());
		} 
	    // An empty result becomes null, so callers must check for null instead of calling isEmpty.
	    return (comprobantelist.size() > 0) ? comprobantelist : null;
	}
	
	/**
	 * Uses the same filter as getTotalPorClienteFecha but sums total multiplied by tipoDeCambio in
	 * the database. For example, a row with total 100 at rate 1 plus a row with total 50 at rate
	 * 20 gives 100 + 1000 = 1100.
	 */
	@Override
	public Double getSumTotalPorClienteFecha(Long idCliente, Calendar fechaInicio, Calendar fechaFin) {
		// Starting at zero means that no matching rows, or a failed query, returns 0.0 rather than
		// null.
		Double total = new Double(0d);
		try  {
			List obj = getHibernateTemplate()
				.find("select sum(c.total * c.tipoDeCambio)"
								+ " from Comprobante as c where c.cliente.idCliente=? and"
								+ " ( (c.montoParcialidades !=null AND c.parcialidades!=null)or"
								+ "        (c.montoParcialidades =null AND c.parcialidades=null AND c.numeroParcialidad=0)) "
								+ " and (c.fechaCreacion>=? and c.fechaCreacion<=?) and c.tipoComprobante = 'ingreso'", 
								new Object[]{idCliente,fechaInicio,fechaFin});
			// SQL SUM over zero rows yields one row holding null, so this check keeps the 0.0
			// default in that case.
			if (null != obj.get(0)) {
				// The cast expects Hibernate to type the summed product as a Double.
				total = (Double)obj.get(0);
			}
	    	 
		} catch (Exception e) {
			log.error("Error en obtener el total de comprobantes: " + e.getMessage());
		} 
	    return total;
	}
	
	/**
	 * Opens a session of its own instead of using the template, so this write is committed on its
	 * own transaction. saveOrUpdate decides between insert and update from the entity's identifier
	 * state.
	 */
	@Override
	public void save(Comprobante comprobante) {
        try {
            Session ses = getSessionFactory().openSession();           
            Transaction tran = ses.beginTransaction();
            tran.begin();
            ses.saveOrUpdate(comprobante);
            // Flushing before commit pushes the pending insert or update SQL to the database
            // inside the open transaction.
            ses.flush();
            tran.commit();
            ses.close();
        } catch (Exception ex) {
            // Errors are printed and rethrown unchecked, so callers learn that the save failed.
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
	}

	/**
	 * Exact match on the primary key; returns the first row or null when the id is absent.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Comprobante getById(Long id) {
	    List<Comprobante> comprobantes =  (List<Comprobante>) getHibernateTemplate()
	    		.find(" from Comprobante as comprobante "
	    				+ "where comprobante.idComprobante=? ", id);	    
	    return (comprobantes.size() > 0) ? comprobantes.get(0) : null;
	}
	
	/**
	 * Exact UUID match with no ordering, so if several rows shared a UUID the one returned would
	 * be whichever the database lists first.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Comprobante getByUUID(String UUID) {
	    List<Comprobante> comprobantes =  (List<Comprobante>) getHibernateTemplate()
	    		.find(" from Comprobante as comprobante "
	    				+ "where comprobante.uuid=? ", UUID);	    
	    return (comprobantes.size() > 0) ? comprobantes.get(0) : null;
	}
	
	/**
	 * The emitter's RFC is reached through negocio.datosFiscales. The parameter array is ordered
	 * rfc, serie, folio to match the ? positions, not the method's argument order.
	 */
	@Override
	public Comprobante getBySerieFolioAndRFCEmisor(String serie, String folio, String rfcEmisor) {
	    List<Comprobante> comprobantes =  (List<Comprobante>) getHibernateTemplate()
	    		.find(" from Comprobante as c "
	    				+ "where c.negocio.datosFiscales.rfc = ? and c.serie = ? and c.folio = ?", 
	    						new Object[]{rfcEmisor, serie, folio});	    
	    return (comprobantes.size() > 0) ? comprobantes.get(0) : null;
	}

	/**
	 * Returns every Comprobante with no filter or paging, as whatever list the template produces.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Comprobante> getAll() {
		List<Comprobante> comprobantes = getHibernateTemplate()
				.find(" from Comprobante as comprobante");
		return comprobantes;
	}

	//COMPROBANTESPORNEGOCIO
	@Override
	public List getComprobanteByNegocio(Negocio negocio, HashMap<String,Object>  criterios,List<String> extras, int start, int end) {

		// Wraps the filtered query in a derived table that adds a rownumber column from
		// ROW_NUMBER() OVER (). The row order is set by the inner query's order by.
		String startQuery = "select * from ( select newTable.*, ROW_NUMBER() OVER () AS rownumber from (";
		// Sorts by the output aliases fecha, serie, folio and receptor from queryPart1, so
		// renaming one of those aliases breaks the sort. Every appended filter ends in a space or
		// a closing parenthesis, so this text can follow it directly.
		String endQuery = "order by fecha, serie, folio, receptor ) as newTable ) as final";
		// Column order fixes the Object[] index callers read: serie 0, folio 1, fecha 2, receptor
		// 3, uuid 4, and so on. folio is cast to integer so folio 10 sorts after 9. An estatus
		// without a case branch gets a null estado.
		String queryPart1 = "select UCASE(comp.serie) as serie, cast(comp.folio as Integer) as folio, comp.fechaCreacion as fecha, df.rfc as receptor, comp.uuid as uuid,"
				+ " comp.tipocomprobante as tipocfdi, case when comp.estatus=0 then varchar('Cancelado') when comp.estatus=1 then varchar('Vigente') when comp.estatus=2 "
				+ "then varchar('Borrador') when comp.estatus=4 then varchar('Sin timbrar') end as estado, comp.moneda as moneda, comp.tipoDeCambio as tipoDeCambio, comp.subTotal as subTotal, comp.total as total, "
				+ "comp.idComprobante, mp.descripcion, comp.montoparcialidades, comp.parcialidades, comp.numeroparcialidad, "
				+ " cc.liquidado, cc.fechaplaneadapago, comp.descuentoGeneral, comp.fechaTimbrado ";
		// Inner joins drop any comprobante lacking a client, datos fiscales or metodo pago. The
		// credit table is left-joined, so liquidado and fechaplaneadapago are null when there is
		// no credit row.
		String queryPart2 = 
				"  from CFDIAPP.COMPROBANTE comp inner join CFDIAPP.CLIENTE cli on comp.idcliente=cli.idcliente "
				+ "inner join CFDIAPP.DATOSFISCALES df on df.iddatosfiscales = cli.iddatosfiscales "
				+ "inner join CFDIAPP.METODOPAGO mp on mp.idmetodopago = comp.idmetodopago "
				+ "left join CFDIAPP.COMPROBANTECREDITO cc on cc.idcomprobantecredito=comp.idcomprobantecredito";
		// Rows with estatus 3 are excluded and results are scoped to one negocio. The trailing
		// space lets each appended "and ..." clause join cleanly.
		String queryPart3 = 
				" where comp.estatus!=3 "
				+ "and comp.idnegocio = :idNegocio ";

		// One extra column and left join per extra field
		if(null != extras && extras.size() > 0)
		{
			// Numbers the aliases ex1, ex2 and so on, so that every extra field gets its own
			// subquery alias and value column.
			int i=1;
			for (String itemExtra : extras) {
				// For a first extra named Color, this adds column ex1.valorEX1 and a left join
				// matching the comprobante id, the negocio and nombrecampo = 'Color'. A missing
				// value gives null instead of dropping the row. Doubling single quotes keeps a
				// name containing an apostrophe inside the SQL literal.
				queryPart1 = queryPart1 + ", ex" + i  + "." + "valorEX" + i; 
				queryPart2 = queryPart2 + " left join "	+
						"(select " + "ve.valor as valorEX" + i + ", ve.idcomprobante as idCompEX" + i + ", ce.idnegocio as idNegEx"+i+ ", ce.nombrecampo as nameEX"+i +
						" from" +
						 " CFDIAPP.VALORESEXTRACOMPROBANTE "+ "ve" +
						" inner join "+"CFDIAPP.CAMPOEXTRACOMPROBANTE "+"ce on ce.idcampoextracomprobante=ve.idcampoextracomprobante) "				
						+" ex" + i +" on "+ "ex" + i + "." + "idCompEx" + i + "=" + "comp.idComprobante and " + 
						"ex" + i + "." + "idNegEx" + i + "=" + "comp.idNegocio and " +
						"ex" + i + "." + "nameEx" + i + "=" + "'"+itemExtra.replace("'", "''")+"'";					
				i++; 
			}
		}
		// The base query is complete here; criteria clauses are appended after the idNegocio
		// condition.
		String queryStr = queryPart1 + queryPart2 + queryPart3;
		// Recognised keys are folio, serie, rfc, fechaInicio, metodoPago, onlyParcial and
		// onlyCredit, and any other key adds nothing. For onlyParcial and onlyCredit only the
		// key's presence matters; their values are never read.
		Set set = criterios.entrySet();
		Iterator i = set.iterator();

		while(i.hasNext()){ 
			Map.Entry me = (Map.Entry)i.next(); 
			if(me.getKey().equals("folio")){
				queryStr = queryStr + "and comp.folio like :folio "; 
			} else if(me.getKey().equals("serie")){
				queryStr = queryStr + "and comp.serie like :serie "; 
			} else if(me.getKey().equals("rfc")){
				queryStr = queryStr + "and df.rfc like :rfc "; 
			} else if(me.getKey().equals("fechaInicio")){
				// Adds four placeholders. The start dates come from the fechaInicio entry and the
				// end dates only from a fechaFin entry in the binding pass. A row matches if
				// either its creation date or its timbrado date, truncated by DATE so the end day
				// counts in full, falls in the range.
				queryStr = queryStr + "and (DATE(comp."
						+ "fechaCreacion) between :startDate and :endDate or "
						+ "DATE(comp.fechatimbrado) between :startDate2 and :endDate2)"; 
			} else if(me.getKey().equals("metodoPago")){
				queryStr = queryStr + "and mp.descripcion=:metodoPago "; 
			} else if(me.getKey().equals("onlyParcial")){
				queryStr = queryStr + "and (comp.montoparcialidades is not null and comp.parcialidades is not null)"; 
			} else if(me.getKey().equals("onlyCredit")){
				queryStr = queryStr + "and (cc.liquidado is not null or cc.fechaplaneadapago is not null)"; 
			}
		} 
				
		// The wrapper is added last so that the criteria clauses stay inside the inner where
		// clause.
		queryStr = startQuery + queryStr + endQuery;

		// A null negocio binds "0", so only rows whose idnegocio equals 0 can match.
		String idNegocio = negocio != null ? negocio.getIdNegocio().toString(): "0"; 
		// A native SQL query returns each row as an Object[] in select-list order rather than as
		// Comprobante entities.
		Query query = this.getSession().createSQLQuery(queryStr).setString("idNegocio", idNegocio);
		
		 // Second pass over the same entry set, binding exactly the placeholders the first pass
		 // added. folio is wrapped in % for a contains match. serie and rfc are also uppercased,
		 // so a serie of "a" binds "%A%".
		 i = set.iterator();
		while(i.hasNext()){ 
			Map.Entry me = (Map.Entry)i.next(); 
			if(me.getKey().equals("folio")){
				query.setString("folio", "%"+me.getValue().toString()+"%"); 
			} else if(me.getKey().equals("serie")){
				query.setString("serie", "%"+me.getValue().toString().toUpperCase()+"%"); 
			} else if(me.getKey().equals("rfc")){
				query.setString("rfc", "%"+me.getValue().toString().toUpperCase()+"%"); 
			} else if(me.getKey().equals("fechaInicio")){
				// The value must be a java.util.Date or the cast throws. The same date fills both
				// the creation and the timbrado placeholder.
				Date dI = (Date) me.getValue();
				query.setDate("startDate", dI);
				query.setDate("startDate2", dI);
			} else if(me.getKey().equals("fechaFin")){
				Date dF = (Date) me.getValue();
				query.setDate("endDate", dF);
				query.setDate("endDate2", dF);
			}else if(me.getKey().equals("metodoPago")){
				query.setString("metodoPago", me.getValue().toString()); 
			}
		}		
		@SuppressWarnings("unchecked") 
		List comprobantelist =  query.list();		
		// Empty results become null, as in the other list finders.
		return (   (comprobantelist.size() > 0) ? comprobantelist : null);
	}

	//COMPROBANTESPORNEGOCIOREPORT
	@Override
	public List getComprobanteByAllFieldsReport(Negocio negocio, String toSearch, List<String> extras) {

		// Unpaged report search using the same select list and extra-field joins as
		// getComprobanteByNegocio, but without the ROW_NUMBER wrapper. One search term is matched
		// against serie, folio or the receptor RFC.
		String queryPart1 = "select UCASE(comp.serie) as serie, cast(comp.folio as Integer) as folio, comp.fechaCreacion as fecha, df.rfc as receptor, comp.uuid as uuid,"
				+ " comp.tipocomprobante as tipocfdi, case when comp.estatus=0 then varchar('Cancelado') when comp.estatus=1 then varchar('Vigente') when comp.estatus=2 "
				+ "then varchar('Borrador') when comp.estatus=4 then varchar('Sin timbrar') end as estado, comp.moneda as moneda, comp.tipoDeCambio as tipoDeCambio, comp.subTotal as subTotal, comp.total as total, "
				+ "comp.idComprobante, mp.descripcion, comp.montoparcialidades, comp.parcialidades, comp.numeroparcialidad, "
				+ " cc.liquidado, cc.fechaplaneadapago, comp.descuentoGeneral, comp.fechaTimbrado";
		String queryPart2 = 
				" from CFDIAPP.COMPROBANTE comp inner join CFDIAPP.CLIENTE cli on comp.idcliente=cli.idcliente "
				+ "inner join CFDIAPP.DATOSFISCALES df on df.iddatosfiscales = cli.iddatosfiscales "
				+ "inner join CFDIAPP.METODOPAGO mp on mp.idmetodopago = comp.idmetodopago "
				+ "left join CFDIAPP.COMPROBANTECREDITO cc on cc.idcomprobantecredito=comp.idcomprobantecredito";		

		String queryPart3 = 
				" where comp.estatus!=3 and comp.idnegocio = :idNegocio ";
		// One extra column and left join per extra field
		if(null != extras && extras.size() > 0) {
			int i=1;
			for (String itemExtra : extras) {
				queryPart1 = queryPart1 + ", ex" + i  + "." + "valorEX" + i; 
				queryPart2 = queryPart2 + " left join "	+
						"(select " + "ve.valor as valorEX" + i + ", ve.idcomprobante as idCompEX" + i + ", ce.idnegocio as idNegEx"+i+ ", ce.nombrecampo as nameEX"+i +
						" from" +
						 " CFDIAPP.VALORESEXTRACOMPROBANTE "+ "ve" +
						" inner join "+"CFDIAPP.CAMPOEXTRACOMPROBANTE "+"ce on ce.idcampoextracomprobante=ve.idcampoextracomprobante) "				
						+" ex" + i +" on "+ "ex" + i + "." + "idCompEx" + i + "=" + "comp.idComprobante and " + 
						"ex" + i + "." + "idNegEx" + i + "=" + "comp.idNegocio and " +
						"ex" + i + "." + "nameEx" + i + "=" + "'"+itemExtra.replace("'", "''")+"'";					
				i++; 
			}
		}

		// At this point the query ends with the idNegocio condition and a trailing space, ready
		// for the search clause.
		String queryStr = queryPart1 + queryPart2 + queryPart3;
	
		// Makes a contains pattern; string concatenation turns a null term into "%null%".
		String toSearchLikeForm = "%"+toSearch+"%"; 

		// The three alternatives are grouped in parentheses so the estatus and negocio conditions
		// still apply to every match.
		queryStr = queryStr + "and  (comp.serie like :serie ";
		queryStr = queryStr + "or comp.folio like :folio ";
		queryStr = queryStr + "or df.rfc like :rfc )"; 

		// Orders by output aliases; folio sorts numerically because of the integer cast in the
		// select list.
		queryStr = queryStr + " order by serie, folio, receptor"; 
	
		String idNegocio = negocio != null ? negocio.getIdNegocio().toString(): "0"; 
		// A null negocio falls back to "0", as in the paged variants.
		Query query = this.getSession().createSQLQuery(queryStr).setString("idNegocio", idNegocio);
		query.setString("folio", toSearchLikeForm); 
		// serie and rfc get the uppercased pattern, folio the pattern as typed: "ab12" binds
		// "%AB12%" to serie and rfc and "%ab12%" to folio.
		query.setString("serie", toSearchLikeForm.toUpperCase());
		query.setString("rfc", toSearchLikeForm.toUpperCase());

		@SuppressWarnings("unchecked") 
		List comprobantelist = query.list();		
		return ((comprobantelist.size() > 0) ? comprobantelist : null);
	}	
	
	/**
	 * Prefix search on UUID within one negocio, keeping only rows with parcialidades above 0,
	 * montoParcialidades of at least 0 and version 2.2 or 3.2. It returns just the UUID strings,
	 * or null when none match. negocio must be non-null because its id is read directly.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public ArrayList<Object> getByUUIDLike(String uUID, Negocio negocio) {
		// Only a trailing wildcard is added, so "ab" matches UUIDs starting with ab, not ones
		// containing it.
		String toSearchLikeForm = uUID +"%";
		List<String> comprobantes =  (List<String>) getHibernateTemplate()
				.find("select comprobante.uuid from Comprobante as comprobante where "
						+ "comprobante.uuid like ? and comprobante.negocio.idNegocio=? "
						+ "and comprobante.parcialidades > 0 "
						+ "and comprobante.montoParcialidades >= 0 "
						+ "and (comprobante.version = 2.2 or comprobante.version = 3.2)",
						new Object[]{toSearchLikeForm, negocio.getIdNegocio()});
		// Copies the strings into the ArrayList<Object> the interface returns; the else branch
		// swaps an empty result for null.
		ArrayList<Object> listaUuids = new ArrayList<Object>();
		if(comprobantes.size() > 0){
			for (int i=0; i < comprobantes.size(); i++){
					listaUuids.add(comprobantes.get(i));
			}
		}else{
			listaUuids = null;
		}
		return listaUuids;
	}	
	
	/**
	 * Keeps only estatus 1, the value the report queries label Vigente. An empty match comes back
	 * as an empty list, not null.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Comprobante> getComprobantesBySerie(Negocio negocio, String serie) {
		List<Comprobante> toReturn =  (List<Comprobante>) getHibernateTemplate()
				.find(" from Comprobante as c "
						+ "where c.negocio=? and c.serie=? and c.estatus=?", 
						new Object[]{negocio, serie, Integer.valueOf(1)});
		
		return toReturn;
	}
	
	/**
	 * Saves the whole list through the template's session handling, unlike the single-entity save,
	 * which opens and commits a session of its own.
	 */
	@Override
	public void save(List<Comprobante> comprobantes) {
		getHibernateTemplate().saveOrUpdateAll(comprobantes);
	}

	/**
	 * Exact serie and folio match for the given negocio entity; the first row or null.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Comprobante getComprobanteBySerieyFolio(Negocio negocio, String serie, String folio) {
		List<Comprobante> toReturn =  (List<Comprobante>) getHibernateTemplate()
				.find(" from Comprobante as c "
						+ "where c.negocio=? and c.serie=? and c.folio=?", 
						new Object[]{negocio, serie, folio});
		return (toReturn.size() > 0) ? toReturn.get(0) : null;
	}

	/**
	 * Takes estatus 0 or 1 rows that were created in the range or cancelled in it. A comprobante
	 * created earlier but cancelled inside the range is therefore included. The client is
	 * fetch-joined, and rows are sorted by serie then folio.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Comprobante> getReport2010(Negocio negocio, Calendar fechaInicio, Calendar fechaFin) {
		List<Comprobante> comprobantes =  (List<Comprobante>) getHibernateTemplate()
				.find(" from Comprobante as c inner join fetch c.cliente where c.negocio=? and c.estatus in (0, 1) and "
						+ "((c.fechaCreacion>=? and c.fechaCreacion<=?) or "
						+ "(c.fechaCancelacion>=? and c.fechaCancelacion<=?)) order by c.serie, c.folio asc", 
						new Object[]{negocio, fechaInicio, fechaFin, fechaInicio, fechaFin});
		return comprobantes;
	}

	/**
	 * Same match as getComprobanteBySerieyFolio but compares negocio by its id, so negocio must be
	 * non-null.
	 */
	@Override
	public Comprobante getBySerieFolio(String serie, String folio,	Negocio negocio) {
		@SuppressWarnings("unchecked")
		List<Comprobante> comprobantes =  (List<Comprobante>) getHibernateTemplate()
				.find(" from Comprobante as comprobante where comprobante.serie=? and "
						+ "  comprobante.folio=? and "
						+ "  comprobante.negocio.idNegocio=?",
						new Object[]{serie, folio, negocio.getIdNegocio()});
		return (comprobantes.size() > 0) ? comprobantes.get(0) : null;
	}

	/**
	 * Returns at most one [idExterno, fechaCreacion] pair, or an empty list when the external id
	 * is unknown.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Object[]> findComprobanteByIdExterno(Negocio negocio, String idExterno) {
		// The limit is set on the shared template, which is why it is reset right after the find;
		// skipping the reset would cap every later template query at one row.
		getHibernateTemplate().setMaxResults(1);
		List<Object[]> toReturn =  (List<Object[]>) getHibernateTemplate()
				.find(" select c.idExterno, c.fechaCreacion from Comprobante as c "
						+ "where c.negocio=? and c.idExterno=?", 
						new Object[]{negocio, idExterno});
		// A value of 0 removes the row limit again.
		getHibernateTemplate().setMaxResults(0);
		return toReturn;
	}	

/**
 * Client-report variant of getComprobanteByNegocio. It adds categoriaComprobante to the select
 * list, turns some extras names into client columns, and supports onlyIngresos and onlyEgresos
 * filters.
 */
@Override
public List getComprobanteClienteByNegocio(Negocio negocio, HashMap<String,Object>  criterios
		,List<String> extras, int start, int end) {

		String startQuery = "select * from ( select newTable.*, ROW_NUMBER() OVER () AS rownumber from (";
		String endQuery = "order by fecha, serie, folio, receptor ) as newTable ) as final";
		// categoriaComprobante is the last base column at index 19; extra-field and client columns
		// follow it.
		String queryPart1 = "select UCASE(comp.serie) as serie, cast(comp.folio as Integer) as folio, comp.fechaCreacion as fecha, "
				+ "df.rfc as receptor, comp.uuid as uuid, comp.tipocomprobante as tipocfdi, case when comp.estatus=0 then varchar('Cancelado') "
				+ "when comp.estatus=1 then varchar('Vigente') when comp.estatus=2 then varchar('Borrador') when comp.estatus=4"
				+ " then varchar('Sin timbrar') end as estado, comp.moneda as moneda, comp.tipoDeCambio as tipoDeCambio, comp.subTotal as "
				+ "subTotal, comp.total as total, comp.idComprobante, mp.descripcion, comp.montoparcialidades, comp.parcialidades, "
				+ "comp.numeroparcialidad,  cc.liquidado, cc.fechaplaneadapago, comp.descuentoGeneral, comp.fechaTimbrado,comp.categoriaComprobante ";
		
		String queryPart2 = 
				"  from CFDIAPP.COMPROBANTE comp inner join CFDIAPP.CLIENTE cli on comp.idcliente=cli.idcliente "
				+ "inner join CFDIAPP.DATOSFISCALES df on df.iddatosfiscales = cli.iddatosfiscales "
				+ "inner join CFDIAPP.METODOPAGO mp on mp.idmetodopago = comp.idmetodopago "
				+ "left join CFDIAPP.COMPROBANTECREDITO cc on cc.idcomprobantecredito=comp.idcomprobantecredito";
		String queryPart3 = 
				" where comp.estatus!=3 "
				+ "and comp.idnegocio = :idNegocio ";

		// Client columns, or one extra column and left join per extra field
		if(null != extras && extras.size() > 0)
		{
			// Collects client select expressions separately so they can be put before the from
			// clause. The names razon, rfc, Nombre and Direccion fiscal, and the literal joined on
			// cli.iddireccionenvio, become client columns; any other name is treated as an extra
			// field.
			String cliente ="";
			int i=1;
			for (String itemExtra : extras) {
				if(itemExtra.equals("razon")){	
					cliente = cliente + " , df.razon ";
				}else if(itemExtra.equals("rfc")){
					cliente = cliente + " , df.rfc ";
				}else if (itemExtra.equals("Nombre")){
					// An inner join, so a comprobante whose client has no PERSONA row drops out.
					// The name parts are joined with ||, which in SQL yields null if any part is
					// null.
					queryPart2 = queryPart2  + " inner join CFDIAPP.PERSONA per on per.idpersona = cli.idpersona";
					cliente = cliente + " , per.nombre ||' '|| per.apellidopaterno ||' '||  per.apellidomaterno";
				}else if (itemExtra.equals("Direccion fiscal")){
					// Joins the fiscal address through datos fiscales; this is also an inner join,
					// so rows without that address are dropped.
					queryPart2 = queryPart2  + " inner join CFDIAPP.DIRECCION dir on dir.iddireccion = df.iddireccion";
					cliente = cliente + " , dir.calle ||' '|| dir.noexterior||' '|| dir.nointerior ||' '|| dir.colonia||' '||" +
							" dir.municipio||' '||dir.pais ||' '||dir.codigopostal";
				}else if (itemExtra.equals("Direccion de env\u00c3\u00ado")){
					queryPart2 = queryPart2  + " inner join CFDIAPP.DIRECCION dirEnv on dirEnv.iddireccion = cli.iddireccionenvio ";
					cliente = cliente + " , dirEnv.calle ||' '|| dirEnv.noexterior||' '|| dirEnv.nointerior ||' '|| dirEnv.colonia||' '||" +
							" dirEnv.municipio||' '||dirEnv.pais ||' '||dirEnv.codigopostal";
				}else{
					// i only advances for extra fields, so their aliases stay consecutive (ex1,
					// ex2) even when client columns are mixed in.
					queryPart1 = queryPart1 + ", ex" + i  + "." + "valorEX" + i; 
					queryPart2 = queryPart2 + " left join "	+
							"(select " + "ve.valor as valorEX" + i + ", ve.idcomprobante as idCompEX" + i + ", ce.idnegocio as idNegEx"+i+ ", ce.nombrecampo as nameEX"+i +
							" from" +
							 " CFDIAPP.VALORESEXTRACOMPROBANTE "+ "ve" +
							" inner join "+"CFDIAPP.CAMPOEXTRACOMPROBANTE "+"ce on ce.idcampoextracomprobante=ve.idcampoextracomprobante) "				
							+" ex" + i +" on "+ "ex" + i + "." + "idCompEx" + i + "=" + "comp.idComprobante and " + 
									"ex" + i + "." + "idNegEx" + i + "=" + "comp.idNegocio and " +
									"ex" + i + "." + "nameEx" + i + "=" + "'"+itemExtra.replace("'", "''")+"'";					
					i++; 
				}
			}
			// Prepending puts the client columns after every extra-field column. For extras
			// ["rfc", "Color"] the row ends with ex1.valorEX1 followed by df.rfc, whatever the
			// list order.
			queryPart2 = cliente + queryPart2;
		}
		// Base query assembled; criteria clauses follow the idNegocio condition.
		String queryStr = queryPart1 + queryPart2 + queryPart3;
		Set set = criterios.entrySet();
		Iterator i = set.iterator();

		while(i.hasNext()){ 
			Map.Entry me = (Map.Entry)i.next(); 
			if(me.getKey().equals("folio")){
				queryStr = queryStr + "and comp.folio like :folio "; 
			} else if(me.getKey().equals("serie")){
				queryStr = queryStr + "and comp.serie like :serie "; 
			} else if(me.getKey().equals("rfc")){
				queryStr = queryStr + "and df.rfc like :rfc "; 
			} else if(me.getKey().equals("fechaInicio")){
				queryStr = queryStr + "and (DATE(comp."
						+ "fechaCreacion) between :startDate and :endDate or "
						+ "DATE(comp.fechatimbrado) between :startDate2 and :endDate2)"; 
			} else if(me.getKey().equals("metodoPago")){
				queryStr = queryStr + "and mp.descripcion=:metodoPago "; 
			} else if(me.getKey().equals("onlyParcial")){
				queryStr = queryStr + "and (comp.montoparcialidades is not null and comp.parcialidades is not null)"; 
			} else if(me.getKey().equals("onlyCredit")){
				queryStr = queryStr + "and (cc.liquidado is not null or cc.fechaplaneadapago is not null)"; 
			} else if(me.getKey().equals("onlyIngresos")){
				queryStr = queryStr + "and (comp.tipocomprobante='ingreso')"; 
			} else if(me.getKey().equals("onlyEgresos")){
				queryStr = queryStr + "and (comp.tipocomprobante='egreso')"; 
			}
		} 
		// Wrapped last so the rownumber comes from the fully filtered, ordered result.
		queryStr = startQuery + queryStr + endQuery;

		String idNegocio = negocio != null ? negocio.getIdNegocio().toString(): "0"; 		
		Query query = this.getSession().createSQLQuery(queryStr).setString("idNegocio", idNegocio);
		 // Binds the placeholders added above, using the same patterns as getComprobanteByNegocio.
		 i = set.iterator();
		while(i.hasNext()){ 
			Map.Entry me = (Map.Entry)i.next(); 
			if(me.getKey().equals("folio")){
				query.setString("folio", "%"+me.getValue().toString()+"%"); 
			} else if(me.getKey().equals("serie")){
				query.setString("serie", "%"+me.getValue().toString().toUpperCase()+"%"); 
			} else if(me.getKey().equals("rfc")){
				query.setString("rfc", "%"+me.getValue().toString().toUpperCase()+"%"); 
			} else if(me.getKey().equals("fechaInicio")){
				Date dI = (Date) me.getValue();
				query.setDate("startDate", dI);
				query.setDate("startDate2", dI);
			} else if(me.getKey().equals("fechaFin")){
				Date dF = (Date) me.getValue();
				query.setDate("endDate", dF);
				query.setDate("endDate2", dF);
			}else if(me.getKey().equals("metodoPago")){
				query.setString("metodoPago", me.getValue().toString()); 
			}
		}		
		@SuppressWarnings("unchecked") 
		List comprobantelist =  query.list();		
		return (   (comprobantelist.size() > 0) ? comprobantelist : null);
	}
/**
 * Payroll report variant. It selects the receptor's razon, curp and employee number and can filter
 * on razon through fieldsHM. It is limited to two categoriaComprobante values bound near the end.
 */
@Override
public List getComprobanteNominaClienteByNegocio(Negocio negocio, HashMap<String,Object>  criterios
		,List<String> extras, int start, int end, HashMap<String,Object>  fieldsHM) {

		String startQuery = "select * from ( select newTable.*, ROW_NUMBER() OVER () AS rownumber from (";
		String endQuery = "order by fecha, serie, folio, receptor ) as newTable ) as final";
		// Row layout: serie 0, folio 1, fecha 2, razon 3, curp 4, numEmpleado 5, receptor 6, then
		// the remaining columns as in the other reports.
		String queryPart1 = "select UCASE(comp.serie) as serie, "
				+ "cast(comp.folio as Integer) as folio,comp.fechaCreacion as fecha, df.razon, emp.curp, ct.numEmpleado, "
				+ "df.rfc as receptor, comp.uuid as uuid, comp.tipocomprobante as tipocfdi, case when comp.estatus=0 then varchar('Cancelado') "
				+ "when comp.estatus=1 then varchar('Vigente') when comp.estatus=2 then varchar('Borrador') when comp.estatus=4"
				+ " then varchar('Sin timbrar') end as estado, comp.moneda as moneda, comp.tipoDeCambio as tipoDeCambio, comp.subTotal as "
				+ "subTotal, comp.total as total, comp.idComprobante, mp.descripcion, comp.montoparcialidades, comp.parcialidades, "
				+ "comp.numeroparcialidad,  cc.liquidado, cc.fechaplaneadapago, comp.descuentoGeneral, comp.fechaTimbrado,comp.categoriaComprobante  ";
		
		// The employee and working-conditions tables are left-joined, so receptors without them
		// still appear with null curp and numEmpleado.
		String queryPart2 = 
			"  from CFDIAPP.COMPROBANTE comp inner join CFDIAPP.CLIENTE cli on comp.idcliente=cli.idcliente "
			+ "inner join CFDIAPP.DATOSFISCALES df on df.iddatosfiscales = cli.iddatosfiscales "
			+ "inner join CFDIAPP.METODOPAGO mp on mp.idmetodopago = comp.idmetodopago "
			+ "left join CFDIAPP.COMPROBANTECREDITO cc on cc.idcomprobantecredito=comp.idcomprobantecredito "
			+ "left join CFDIAPP.EMPLEADONOMINA emp on emp.datosFiscales=df.iddatosfiscales "
			+"left join CFDIAPP.CONDICIONESTRABAJO ct on emp.CONDICIONESTRABAJO=ct.IDCONDICIONESTRABAJO";
		
		String queryPart3 = 
				" where comp.estatus!=3 "
				+ "and comp.idnegocio = :idNegocio ";

		// Client columns, or one extra column and left join per extra field
		if(null != extras && extras.size() > 0)
		{
			// Same client-column handling as getComprobanteClienteByNegocio: extra-field columns
			// come first, then the client expressions prepended to the from clause.
			String cliente ="";
			int i=1;
			for (String itemExtra : extras) {
				if(itemExtra.equals("razon")){	
					cliente = cliente + " , df.razon ";
				}else if(itemExtra.equals("rfc")){
					cliente = cliente + " , df.rfc ";
				}else if (itemExtra.equals("Nombre")){
					queryPart2 = queryPart2  + " inner join CFDIAPP.PERSONA per on per.idpersona = cli.idpersona";
					cliente = cliente + " , per.nombre ||' '|| per.apellidopaterno ||' '||  per.apellidomaterno";
				}else if (itemExtra.equals("Direccion fiscal")){
					queryPart2 = queryPart2  + " inner join CFDIAPP.DIRECCION dir on dir.iddireccion = df.iddireccion";
					cliente = cliente + " , dir.calle ||' '|| dir.noexterior||' '|| dir.nointerior ||' '|| dir.colonia||' '||" +
							" dir.municipio||' '||dir.pais ||' '||dir.codigopostal";
				}else if (itemExtra.equals("Direccion de env\u00c3\u00ado")){
					queryPart2 = queryPart2  + " inner join CFDIAPP.DIRECCION dirEnv on dirEnv.iddireccion = cli.iddireccionenvio ";
					cliente = cliente + " , dirEnv.calle ||' '|| dirEnv.noexterior||' '|| dirEnv.nointerior ||' '|| dirEnv.colonia||' '||" +
							" dirEnv.municipio||' '||dirEnv.pais ||' '||dirEnv.codigopostal";
				}else{
					queryPart1 = queryPart1 + ", ex" + i  + "." + "valorEX" + i; 
					queryPart2 = queryPart2 + " left join "	+
							"(select " + "ve.valor as valorEX" + i + ", ve.idcomprobante as idCompEX" + i + ", ce.idnegocio as idNegEx"+i+ ", ce.nombrecampo as nameEX"+i +
							" from" +
							 " CFDIAPP.VALORESEXTRACOMPROBANTE "+ "ve" +
							" inner join "+"CFDIAPP.CAMPOEXTRACOMPROBANTE "+"ce on ce.idcampoextracomprobante=ve.idcampoextracomprobante) "				
							+" ex" + i +" on "+ "ex" + i + "." + "idCompEx" + i + "=" + "comp.idComprobante and " + 
									"ex" + i + "." + "idNegEx" + i + "=" + "comp.idNegocio and " +
									"ex" + i + "." + "nameEx" + i + "=" + "'"+itemExtra.replace("'", "''")+"'";					
					i++; 
				}
			}
			queryPart2 = cliente + queryPart2;
		}
		// Base query assembled; general criteria, the razon filter and the category restriction
		// are appended in that order.
		String queryStr = queryPart1 + queryPart2 + queryPart3;
		Set set = criterios.entrySet();
		Iterator i = set.iterator();

		while(i.hasNext()){ 
			Map.Entry me = (Map.Entry)i.next(); 
			if(me.getKey().equals("folio")){
				queryStr = queryStr + "and comp.folio like :folio "; 
			} else if(me.getKey().equals("serie")){
				queryStr = queryStr + "and comp.serie like :serie "; 
			} else if(me.getKey().equals("rfc")){
				queryStr = queryStr + "and df.rfc like :rfc "; 
			} else if(me.getKey().equals("fechaInicio")){
				queryStr = queryStr + "and (DATE(comp."
						+ "fechaCreacion) between :startDate and :endDate or "
						+ "DATE(comp.fechatimbrado) between :startDate2 and :endDate2)"; 
			} else if(me.getKey().equals("metodoPago")){
				queryStr = queryStr + "and mp.descripcion=:metodoPago "; 
			} else if(me.getKey().equals("onlyParcial")){
				queryStr = queryStr + "and (comp.montoparcialidades is not null and comp.parcialidades is not null)"; 
			} else if(me.getKey().equals("onlyCredit")){
				queryStr = queryStr + "and (cc.liquidado is not null or cc.fechaplaneadapago is not null)"; 
			}
		} 
		// Only the "nom" key of fieldsHM is read. Comparing UPPER(df.razon) with an uppercased
		// pattern makes it a case-insensitive contains match, so "abc" matches "XABCY".
		Set setEmpleado = fieldsHM.entrySet();
		Iterator it = setEmpleado.iterator();
		while(it.hasNext()){ 
			Map.Entry me = (Map.Entry)it.next(); 
			if(me.getKey().equals("nom")){
				queryStr = queryStr + " and UPPER(df.razon) like :nom "; 
		} 
		}
		// Always added, so the tcomp and tcom placeholders are bound unconditionally further down.
		queryStr = queryStr + "and (comp.categoriaComprobante = :tcomp or comp.categoriaComprobante = :tcom) ";
		// Wrapping comes after the category clause so that clause stays inside the inner where
		// clause.
		queryStr = startQuery + queryStr + endQuery;
		String idNegocio = negocio != null ? negocio.getIdNegocio().toString(): "0"; 
		Query query = this.getSession().createSQLQuery(queryStr).setString("idNegocio", idNegocio);
		 i = set.iterator();
		while(i.hasNext()){ 
			Map.Entry me = (Map.Entry)i.next(); 
			if(me.getKey().equals("folio")){
				query.setString("folio", "%"+me.getValue().toString()+"%"); 
			} else if(me.getKey().equals("serie")){
				query.setString("serie", "%"+me.getValue().toString().toUpperCase()+"%"); 
			} else if(me.getKey().equals("rfc")){
				query.setString("rfc", "%"+me.getValue().toString().toUpperCase()+"%"); 
			} else if(me.getKey().equals("fechaInicio")){
				Date dI = (Date) me.getValue();
				query.setDate("startDate", dI);
				query.setDate("startDate2", dI);
			} else if(me.getKey().equals("fechaFin")){
				Date dF = (Date) me.getValue();
				query.setDate("endDate", dF);
				query.setDate("endDate2", dF);
			}else if(me.getKey().equals("metodoPago")){
				query.setString("metodoPago", me.getValue().toString()); 
			}
		}
		// Binds the razon pattern only when the "nom" clause was added above.
		it = setEmpleado.iterator();
		while(it.hasNext()){ 
			Map.Entry me = (Map.Entry)it.next(); 
			if(me.getKey().equals("nom")){
				query.setString("nom", "%"+me.getValue().toString().toUpperCase()+"%"); 
		}	 
		}
			// Binds the two category literals that the restriction accepts.
			query.setString("tcomp", "recibo de n\u00f3mina");
			query.setString("tcom", "n\u00f3mina");
		@SuppressWarnings("unchecked") 
		List comprobantelist =  query.list();		
		return (   (comprobantelist.size() > 0) ? comprobantelist : null);
	}
	/**
	 * Projects the formaPago association of the comprobante with the given id; comprobante must be
	 * non-null. Returns null when no row matches.
	 */
	@Override
	public FormaPago getByFormaPago(Comprobante comprobante) {
				List<?> results =  getHibernateTemplate().
						find("select "
								+ " c.formaPago from Comprobante c  "
								+"" +
								" where  c.idComprobante =?  ", comprobante.getIdComprobante()
								) ;
			if (results==null ||results.size()==0){
				return null;
			  }		
			return (FormaPago)results.get(0); 
	}
	
	/**
	 * Same projection pattern as getByFormaPago, for the metodoPago association.
	 */
	@Override
	public MetodoPago getMetodoPago(Comprobante comprobante) {
				List<?> results =  getHibernateTemplate().
						find("select "
								+ " c.metodoPago from Comprobante c  "
								+"" +
								" where  c.idComprobante =?  ", comprobante.getIdComprobante()
								) ;
			if (results==null ||results.size()==0){
				return null;
			  }		
			return (MetodoPago)results.get(0); 
	}	
	/**
	 * Loads every folio just to learn whether at least one comprobante exists; true as soon as the
	 * list is non-empty.
	 */
	@Override
	public boolean hasComprobantes(){
		List<String> toReturn =  getHibernateTemplate()
				.find("  select c.folio  from Comprobante as c"
					
						);
		
		return (toReturn != null && toReturn.size() > 0) ? true : false;
	}

	//reportes alumnos
	@Override
	public List getComprobanteAlumnoClienteByNegocio(Negocio negocio, HashMap<String,Object> criterios
			,HashMap<String,Object> criteriosAlumno) {

		// Student report. It reads the token row for each comprobante and joins ALUMNO by
		// converting the token value to BIGINT. The where clause requires ct.idToken =
		// 'TOKEN_ALUMNO', so the left join to tokens still keeps only comprobantes carrying that
		// token.
		String startQuery = "select * from ( select newTable.*, ROW_NUMBER() OVER () AS rownumber from (";
		String endQuery = "order by fecha, serie, folio, receptor ) as newTable ) as final";
		// alum.nombre and alum.curp come first, so every base column shifts by two: serie 2, folio
		// 3, fecha 4, receptor 5.
		String queryPart1 = "select alum.nombre,alum.curp,UCASE(comp.serie) as serie, cast(comp.folio as Integer) as folio, comp.fechaCreacion as fecha, df.rfc as receptor, comp.uuid as uuid,"
				+ " comp.tipocomprobante as tipocfdi, case when comp.estatus=0 then varchar('Cancelado') when comp.estatus=1 then varchar('Vigente') when comp.estatus=2 "
				+ "then varchar('Borrador') when comp.estatus=4 then varchar('Sin timbrar') end as estado, comp.moneda as moneda, comp.tipoDeCambio as tipoDeCambio, comp.subTotal as subTotal, comp.total as total, "
				+ "comp.idComprobante, mp.descripcion, comp.montoparcialidades, comp.parcialidades, comp.numeroparcialidad, "
				+ " cc.liquidado, cc.fechaplaneadapago, comp.descuentoGeneral, comp.fechaTimbrado  ";
		String queryPart2 = 
				"  from  CFDIAPP.COMPROBANTE comp inner join CFDIAPP.CLIENTE cli on comp.idcliente=cli.idcliente "
				+ "inner join CFDIAPP.DATOSFISCALES df on df.iddatosfiscales = cli.iddatosfiscales "
				+ "inner join CFDIAPP.METODOPAGO mp on mp.idmetodopago = comp.idmetodopago "
				+ "left join CFDIAPP.COMPROBANTECREDITO cc on cc.idcomprobantecredito=comp.idcomprobantecredito "
				+ "left join CFDIAPP.COMPLEMENTOTOKENS ct on ct.UUID=comp.UUID "
				+ "left join CFDIAPP.ALUMNO alum on alum.idAlumno=BIGINT(ct.valor)"; 
		
		// The token condition sits in the where clause rather than the join, which filters out
		// comprobantes with no matching token row.
		String queryPart3 = 
				" where comp.estatus!=3 "
				+ "and comp.idnegocio = :idNegocio  and ct.idToken=:token1   ";

		// No extras here; criteria, student filters and the category clause are appended in that
		// order.
		String queryStr = queryPart1 + queryPart2 + queryPart3;
		Set set = criterios.entrySet();
		Iterator i = set.iterator();

		while(i.hasNext()){ 
			Map.Entry me = (Map.Entry)i.next(); 
			if(me.getKey().equals("folio")){
				queryStr = queryStr + "and comp.folio like :folio "; 
			} else if(me.getKey().equals("serie")){
				queryStr = queryStr + "and comp.serie like :serie "; 
			} else if(me.getKey().equals("rfc")){
				queryStr = queryStr + "and df.rfc like :rfc "; 
			} else if(me.getKey().equals("fechaInicio")){
				queryStr = queryStr + "and (DATE(comp."
						+ "fechaCreacion) between :startDate and :endDate or "
						+ "DATE(comp.fechatimbrado) between :startDate2 and :endDate2)"; 
			} else if(me.getKey().equals("metodoPago")){
				queryStr = queryStr + "and mp.descripcion=:metodoPago "; 
			} else if(me.getKey().equals("onlyParcial")){
				queryStr = queryStr + "and (comp.montoparcialidades is not null and comp.parcialidades is not null)"; 
			} else if(me.getKey().equals("onlyCredit")){
				queryStr = queryStr + "and (cc.liquidado is not null or cc.fechaplaneadapago is not null)"; 
			}
		} 
		
		// Keys nom, curp and nivel are all matched case-insensitively as contains. nivel selects
		// students whose idNivel belongs to a NIVELEDUCATIVO row with a matching name.
		Set setAlumno = criteriosAlumno.entrySet();
		Iterator it = setAlumno.iterator();
		while(it.hasNext()){ 
			Map.Entry me = (Map.Entry)it.next(); 
			if(me.getKey().equals("nom")){
				queryStr = queryStr + " and UPPER(alum.nombre) like :nom "; 
			}else if(me.getKey().equals("curp")){
				queryStr = queryStr + " and UPPER(alum.curp) like :curp  "; 
			}else if(me.getKey().equals("nivel")){
				queryStr = queryStr + "and alum.idNivel in (select niv.idNivel from CFDIAPP.NIVELEDUCATIVO niv where UPPER(niv.nivel) like :nivel) "; 
			}
		} 
		// Limits results to categoriaComprobante 'factura', bound below.
		queryStr = queryStr + "and comp.categoriaComprobante = :tcomp ";		
		queryStr = startQuery + queryStr + endQuery;

		String idNegocio = negocio != null ? negocio.getIdNegocio().toString(): "0"; 
		Query query = this.getSession().createSQLQuery(queryStr).setString("idNegocio", idNegocio);

		// Declared outside the loop, but only used inside it to bind the date range.
		Date dI = null;
		Date dF = null;
		 i = set.iterator();
		while(i.hasNext()){ 
			Map.Entry me = (Map.Entry)i.next(); 
			if(me.getKey().equals("folio")){
				query.setString("folio", "%"+me.getValue().toString()+"%"); 
			} else if(me.getKey().equals("serie")){
				query.setString("serie", "%"+me.getValue().toString().toUpperCase()+"%"); 
			} else if(me.getKey().equals("rfc")){
				query.setString("rfc", "%"+me.getValue().toString().toUpperCase()+"%"); 
			} else if(me.getKey().equals("fechaInicio")){
				dI = (Date) me.getValue();
				query.setDate("startDate", dI);
				query.setDate("startDate2", dI);
			} else if(me.getKey().equals("fechaFin")){
				dF = (Date) me.getValue();
				query.setDate("endDate", dF);
				query.setDate("endDate2", dF);
			}else if(me.getKey().equals("metodoPago")){
				query.setString("metodoPago", me.getValue().toString()); 
			}
		}
		
			// tcomp and token1 are bound unconditionally because their placeholders are always
			// present.
			query.setString("tcomp", "factura");
			it = setAlumno.iterator();
			query.setString("token1", "TOKEN_ALUMNO");
		while(it.hasNext()){ 
			Map.Entry me = (Map.Entry)it.next(); 
			if(me.getKey().equals("nom")){
				query.setString("nom", "%"+me.getValue().toString().toUpperCase()+"%"); 
			}else if(me.getKey().equals("curp")){
				query.setString("curp", "%"+me.getValue().toString().toUpperCase()+"%"); 
			}else if(me.getKey().equals("nivel")){
				query.setString("nivel", "%"+me.getValue().toString().toUpperCase()+"%"); 
			}
		}	
		@SuppressWarnings("unchecked") 
		List comprobantelist =  query.list();
		// Prints column 4 of each row, the fecha alias in this layout, to standard output.
		for(int j=0; j<comprobantelist.size(); j++){
	    	Object[] o = (Object[]) comprobantelist.get(j);
			System.out.println(o[4]);
		}
		return (   (comprobantelist.size() > 0) ? comprobantelist : null);
	}
	/**
	 * Exact UUID lookup in its own session. The result list is read before the session closes, and
	 * the method is true when any row matches.
	 */
	@Override
	public boolean getExisteUuid(String uuid) {
		Session ses = getSessionFactory().openSession();
		
		Query q = ses.createSQLQuery("SELECT comp.uuid FROM "+
				"CFDIAPP" +"."+
				"Comprobante as comp WHERE comp.uuid =:uuid ");
		q.setParameter("uuid", uuid);
		List<String> historialElemento = q.list();
		ses.close();
		if(historialElemento.size()>0){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Returns the ids of nómina-receipt comprobantes whose creation date, truncated by DATE, falls
	 * inclusively between the two dates. It uses a session of its own, closed once the list has
	 * been read.
	 */
	@Override
	public List<BigInteger> getByDate(Date iniDate, Date finDate) {
		Session ses = getSessionFactory().openSession();
		
		Query q = ses.createSQLQuery("select com.idComprobante from "+
				"CFDIAPP" +"."+
				"Comprobante com where Date(com.fechaCreacion) between :dateIni and :dateEnd "
				+ "and com.categoriaComprobante =:tipoComprobante ");
		q.setParameter("dateIni", iniDate);
		q.setParameter("dateEnd", finDate);
		q.setParameter("tipoComprobante", "recibo de n\u00f3mina");
		List<BigInteger> idComprobante = q.list();
		
		ses.close();
		return idComprobante;
	}
}
