package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.Concepto;

import java.util.Calendar;
import java.util.List;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

/**
 * Clase DAO para los conceptos de comprobantes
 */
@Repository
public class ComprobanteConceptoDAOImpl extends HibernateDaoSupport implements ComprobanteConceptoDAO {
	/**
	 * Logger used only by the two date-range queries, which log their failures instead of
	 * rethrowing.
	 */
	protected Logger log = LogManager.getLogger(getClass().getName());
    @Autowired
    public void init(SessionFactory sessionFactory) {
        // Spring supplies the SessionFactory here. The HibernateTemplate used by every method
        // depends on it.
        setSessionFactory(sessionFactory);
    }
    
    
    /**
     * Obtiene todos los {@link ComprobanteConcepto} del concepto indicado y en la fecha indicada
     *
     * @return Lista de {@link ComprobanteConcepto} por concepto en un rango de tiempo, o null si no hay.
     */
    @Override
	public List<ComprobanteConcepto> getImportePorConceptoFecha(Long idConcepto, Calendar fechaInicio,
			Calendar fechaFin) {
		List<ComprobanteConcepto> comprobanteConceptolist = null;
		try {
		// Parameters bind in order: idConcepto, fechaInicio, fechaFin, then fechaInicio and
		// fechaFin again for the fallback branch. Both range bounds are exclusive. A comprobante
		// is dated by fechaTimbrado, or by fechaCreacion only when fechaTimbrado is null. It must
		// either have both montoParcialidades and parcialidades set, or have both null with
		// numeroParcialidad 0. Only tipoComprobante 'ingreso' or 'traslado' is counted. The fetch
		// joins load concepto and comprobante in the same query.
		comprobanteConceptolist= getHibernateTemplate().find(
				" from ComprobanteConcepto as c inner join fetch c.concepto inner join fetch c.comprobante where c.concepto.idConcepto=?"
				+ " and ( (c.comprobante.montoParcialidades !=null AND c.comprobante.parcialidades!=null)or(c.comprobante.montoParcialidades =null AND c.comprobante.parcialidades=null AND c.comprobante.numeroParcialidad=0))"
				+ " and (( c.comprobante.fechaTimbrado>?   AND c.comprobante.fechaTimbrado<? )"
				+ "OR(c.comprobante.fechaTimbrado is null AND c.comprobante.fechaCreacion>?   AND c.comprobante.fechaCreacion<? ))"
				+ " and ( c.comprobante.tipoComprobante = 'ingreso' OR c.comprobante.tipoComprobante = 'traslado'  )" , idConcepto, fechaInicio, fechaFin, fechaInicio, fechaFin);
		}catch (Exception e) {
			// Any failure is logged and swallowed, so the caller sees null exactly as if no rows
			// matched.
			log.error("Error en obtener el Importe de comprobantesConcepto: " + e.getMessage());
		}
				
		// An empty result is turned into null, so callers must check for null rather than for an
		// empty list.
		return comprobanteConceptolist!=null && comprobanteConceptolist.size() > 0 ? comprobanteConceptolist  : null;
	}
    /**
     * Obtiene la suma de importes de los {@link ComprobanteConcepto} por concepto en la fecha indicada
     *
     * @return Suma del total de {@link ComprobanteConcepto} por concepto en un rango de tiempo.
     */
    @Override
	public Double getSumImportPorCconceptoFecha(Long idConcepto, Calendar fechaInicio,
			Calendar fechaFin) {
		// Starts at 0.0 so that no matches and a failed query both return zero, never null.
		Double total =new Double(0.0);
		try {
		// Uses the same filters and parameter order as getImportePorConceptoFecha. Each importe is
		// multiplied by the comprobante's tipoDeCambio before summing. For example, importe 100 at
		// tipoDeCambio 17.5 adds 1750.
		List obj= getHibernateTemplate().find(
				"select sum(c.importe * c.comprobante.tipoDeCambio) from ComprobanteConcepto as c where c.concepto.idConcepto=?"
				+ " and ( (c.comprobante.montoParcialidades !=null AND c.comprobante.parcialidades!=null)or(c.comprobante.montoParcialidades =null AND c.comprobante.parcialidades=null AND c.comprobante.numeroParcialidad=0))"
				+ " and (( c.comprobante.fechaTimbrado>?   AND c.comprobante.fechaTimbrado<? )"
				+ "OR(c.comprobante.fechaTimbrado is null AND c.comprobante.fechaCreacion>?   AND c.comprobante.fechaCreacion<? ))"
				+ " and ( c.comprobante.tipoComprobante = 'ingreso' OR c.comprobante.tipoComprobante = 'traslado'  )"
				, idConcepto, fechaInicio, fechaFin, fechaInicio, fechaFin);
		// SUM over zero matching rows yields a single null element, so the total stays at 0.0 in
		// that case.
		if(null != obj.get(0)){
			total= (Double) obj.get(0);
		}
		}catch (Exception e) {
			// Errors, including a failed cast of the sum, are logged and the method still returns
			// the current total.
			log.error("Error en obtener el Importe de comprobantesConcepto: " + e.getMessage());
		}
				
		return total;
	}

    /**
     * Guarda un {@link ComprobanteConcepto} en la BBDD
     *
     * @param comprobanteConcepto Comprobante concepto del {@link ComprobanteConcepto} a guarda.
     */
    @Override
    public void save(
            ComprobanteConcepto comprobanteConcepto
    ) {
        // Inserts or updates depending on whether the concepto row already has an identifier.
        getHibernateTemplate().saveOrUpdate(comprobanteConcepto);
    }

    /**
     * Obtiene todos los {@link ComprobanteConcepto}
     *
     * @param comprobante Comprobante del {@link ComprobanteConcepto}.
     * @return Todos los {@link ComprobanteConcepto} en la BBDD.
     */
    @Override
    public List<ComprobanteConcepto> getByComprobante(
            Comprobante comprobante
    ) {
        /*Busqueda general*/
        List<ComprobanteConcepto> listaComprobanteConcepto = getHibernateTemplate().find(
                "from ComprobanteConcepto as c where c.comprobante=?",
                comprobante
        );

        /*Regresar resultados de la busqueda*/
        return listaComprobanteConcepto.size() > 0 ? listaComprobanteConcepto : null;
    }

    /**
     * Obtiene todos los {@link ComprobanteConcepto}
     *
     * @param comprobante Comprobante del {@link ComprobanteConcepto}.
     * @param concepto    Conceptos del {@link ComprobanteConcepto}.
     * @return Todos los {@link ComprobanteConcepto} en la BBDD.
     */
    @Override
    public ComprobanteConcepto getByConcepto(
            Comprobante comprobante,
            Concepto concepto
    ) {
        /*Realizar búsquedas generales.*/
        List<ComprobanteConcepto> listaComprobanteConcepto = getHibernateTemplate().find(
                "from ComprobanteConcepto as c where c.concepto=?"
                        + "and c.comprobante=?",
                new Object[]{concepto, comprobante}
        );

        // Returns the first match or null. The query has no ordering, so with duplicates the row
        // chosen is not defined.
        return listaComprobanteConcepto.size() > 0 ? listaComprobanteConcepto.get(0) : null;
    }


	@Override
	public String getConcepto(ComprobanteConcepto comprobanteConcepto) {
		// Selects the joined Concepto rather than the ComprobanteConcepto. Only the id of the
		// argument is used, so the argument must not be null.
		List<Concepto> listaConcepto = getHibernateTemplate().find(
                "select cc from ComprobanteConcepto as c inner join  c.concepto cc   where  c.idComprobanteConcepto=?",
                comprobanteConcepto.getIdComprobanteConcepto()
        );	
		// An empty string, not null, is returned when no concepto is found.
		return listaConcepto.size() > 0 ? listaConcepto.get(0).getDescripcion()   : "";
	}
	
}
