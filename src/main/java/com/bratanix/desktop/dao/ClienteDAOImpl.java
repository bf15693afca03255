/*
 * Stores and looks up Cliente records and computes per-client sales figures from Comprobante and
 * ComprobanteConcepto, all through one HibernateTemplate built from the SessionFactory injected in
 * init. Lookups either return lists or take the first row and return null when there is none. Many
 * of them restrict results to DBConstants.STATUS_ACTIVE and to one Negocio. The three sales
 * queries share one filter: ingreso or traslado invoices with estatus 1, a date window on
 * fechaTimbrado (or on fechaCreacion when fechaTimbrado is null), and a rule on the parcialidades
 * fields. Two methods cap rows on the shared template and reset the cap to 0 afterwards.
 */
package com.bratanix.desktop.dao;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;
import org.springframework.stereotype.Repository;

@Repository
public class ClienteDAOImpl extends HibernateDaoSupport implements ClienteDAO {

	@Autowired
	public void init(SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.bratanix.desktop.dao.ClienteDAO#save(com.bratanix.desktop.domain.Cliente)
	 */
	public void save(Cliente cliente) {
		getHibernateTemplate().saveOrUpdate(cliente); 
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.bratanix.desktop.dao.ClienteDAO#getAll()
	 */
	public List<Cliente> getAll() {
		List<Cliente> clientes = (List<Cliente>) getHibernateTemplate().find(
				" from Cliente as cliente");
		return clientes;
	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see com.bratanix.desktop.dao.ClienteDAO#getClienteByNameAndRFC(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	public Cliente getClienteByNameAndRFC(String name, String rfc,String nombreEmpresa) {
		// Matches the persona's nombre, the fiscal RFC and the negocio's nombre. There is no
		// status filter, so inactive clients can be returned.
		List<Cliente> clientes = (List<Cliente>) getHibernateTemplate().find(
				" from Cliente as cliente where cliente.persona.nombre=? and cliente.datosFiscales.rfc=? and cliente.negocio.nombre = ?",
				new Object[] { name, rfc,nombreEmpresa });
		return (clientes.size() > 0) ? clientes.get(0) : null;
	}

	/**
	 * (non-Javadoc)
	 * @see com.bratanix.desktop.dao.ClienteDAO#getAllfromNegocio(com.bratanix.desktop.domain.Negocio)
	 */
	public List<Cliente> getAllfromNegocio(Negocio negocio){
		List<Cliente> clientes = (List<Cliente>) getHibernateTemplate().find(" from Cliente as c where c.negocio=? and c.status=?",
				new Object[]{negocio, DBConstants.STATUS_ACTIVE});
		return clientes;
	}

	/**
	 * Looks at the customer's ingreso and traslado invoices and ranks the products by quantity and amount
	 * (non-Javadoc)
	 * @see com.bratanix.desktop.dao.ClienteDAO#getMostPurchasedItemsInTime(com.bratanix.desktop.domain.Cliente, java.util.Calendar, java.util.Calendar)
	 */
	public List<Long> getMostPurchasedItemsInTime(Cliente cliente,Calendar initDate,Calendar finalDate){
		List<Long> ret =new ArrayList<Long>();
		// The cap lives on the template that every method of this DAO shares. It is set just
		// before the ranking query and reset to 0 (no limit) just after; without the reset, later
		// lookups would also stop at ten rows.
		getHibernateTemplate().setMaxResults(10); //only top 10 results
		// Groups invoice lines by concepto id and sorts them by summed cantidad, then by summed
		// importe, both descending. The date bounds are exclusive, so an invoice stamped exactly
		// at finalDate is left out. The last condition keeps invoices that have both
		// montoParcialidades and parcialidades set, or have neither and numeroParcialidad 0.
		List<Object[]> results = (List<Object[]>) getHibernateTemplate().find(
				"select cc.concepto.idConcepto, sum(cc.cantidad) as totalCantidad, sum(cc.importe) as totalImporte from ComprobanteConcepto as cc where cc.comprobante.cliente=? and (cc.comprobante.tipoComprobante = ? or cc.comprobante.tipoComprobante = ?) and (( cc.comprobante.fechaTimbrado>? AND cc.comprobante.fechaTimbrado<? ) OR (cc.comprobante.fechaTimbrado is null AND cc.comprobante.fechaCreacion>? AND cc.comprobante.fechaCreacion<? )) and cc.comprobante.estatus=?  and ( (cc.comprobante.montoParcialidades !=null AND cc.comprobante.parcialidades!=null)or  (cc.comprobante.montoParcialidades =null AND cc.comprobante.parcialidades=null AND cc.comprobante.numeroParcialidad=0)) group by cc.concepto.idConcepto order by sum(cc.cantidad) desc, sum(cc.importe) desc", 
				new Object[]{cliente,"ingreso","traslado",initDate,finalDate,initDate,finalDate,1});
		getHibernateTemplate().setMaxResults(0);
		if(results.size()>0){// i have some data
			for(Object[] data : results){
				// Only the id column is kept, in ranking order. When no rows match, the returned
				// list is empty rather than null.
				ret.add((Long)data[0]);
			}
		}
		return ret;
	}
	
	/**
	 * The result is a one-entry map: the key is the invoice count and the value is the sum of
	 * total times tipoDeCambio. For example, two matching invoices, one with total 100 at rate 1
	 * and one with total 50 at rate 20, give {2=1100.0}.
	 */
	public Map<Long, Double> getTotalSalesInTime(Cliente cliente,Calendar initDate,Calendar finalDate){
		Map<Long, Double> ret = new HashMap<Long, Double>();
		// Uses the same filter as the ranking query, applied to whole Comprobante rows. Grouping
		// by the client's id yields at most one row because only one client is matched.
		List<Object[]> results = (List<Object[]>) getHibernateTemplate().find(
				"select count(c), sum(c.total*c.tipoDeCambio) from Comprobante as c where c.cliente=? and (c.tipoComprobante = ? or c.tipoComprobante = ?) and((c.fechaTimbrado>?   AND c.fechaTimbrado<? ) OR(c.fechaTimbrado is null AND c.fechaCreacion>? AND c.fechaCreacion<? )) and c.estatus=?  and ( (c.montoParcialidades !=null AND c.parcialidades!=null)or  (c.montoParcialidades =null AND c.parcialidades=null AND c.numeroParcialidad=0)) group by c.cliente.idCliente",
				new Object[]{cliente,"ingreso","traslado",initDate,finalDate,initDate,finalDate,1});
		if(results.size()>0){// i have some data
			try{
				// A null sum, an out-of-range index and an empty result all end as {0=0.0}, so a
				// normal return carries exactly one entry.
				if (results.get(0)[1]!=null){
					ret.put((Long)results.get(0)[0], (Double)results.get(0)[1]);
				}else{
					ret.put(0L,0.0);
				}
			}catch(IndexOutOfBoundsException iob){
				ret.put(0L,0.0);
			}
		}else{
			ret.put(0L,0.0);				
		}
		return ret;
	}
	
	/**
	 * Same result shape and filter as getTotalSalesInTime, plus a condition that
	 * categoriaComprobante equals category. category is the second bound value, so the array order
	 * must follow the placeholders.
	 */
	public Map<Long, Double> getTotalSalesInTimeByCategory(Cliente cliente, String category,Calendar initDate,Calendar finalDate){
		Map<Long, Double> ret = new HashMap<Long, Double>();		
		List<Object[]> results = (List<Object[]>) getHibernateTemplate().find(
				"select count(c), sum(c.total*c.tipoDeCambio) from Comprobante as c where c.cliente=? and c.categoriaComprobante=? and (c.tipoComprobante = ? or c.tipoComprobante = ?) and (( c.fechaTimbrado>? AND c.fechaTimbrado<? ) OR (c.fechaTimbrado is null AND c.fechaCreacion>? AND c.fechaCreacion<? )) and c.estatus=?  and ( (c.montoParcialidades !=null AND c.parcialidades!=null)or  (c.montoParcialidades =null AND c.parcialidades=null AND c.numeroParcialidad=0)) group by c.cliente.idCliente",
				new Object[]{cliente,category,"ingreso","traslado",initDate,finalDate,initDate,finalDate,1});
		if(results.size()>0){// i have some data
			try{
				Double toStore= new Double("0.0");
				//the sum may come back as a Long or as a Double
				if ( (results.get(0)[1] instanceof Long)){
					toStore =new Double(((Long)results.get(0)[1]).doubleValue());
				}else
					toStore =(Double)results.get(0)[1];

				ret.put((Long)results.get(0)[0], toStore);
				
			}catch(IndexOutOfBoundsException iob){
				ret.put(0L,0.0);
			}
		}else{
			ret.put(0L,0.0);				
		}
		return ret;
	}
	
	/**
	 * Buscar Cliente en todos los campos
	 * @param negocio
	 * @param toSearch
	 * @return
	 */
	public List<Cliente>  searchCustumersByAllFields(Negocio negocio, String toSearch){
		// Wrapping the term in % on both sides and lowercasing both the pattern and each column
		// gives a case-insensitive substring search, so "GAR" becomes "%gar%". The same pattern is
		// bound five times, once per column, and only active clients of the negocio qualify.
		String toSearchLikeForm = "%"+toSearch+"%";
		List<Cliente> clientes = (List<Cliente>) getHibernateTemplate().find(" from Cliente as c where c.negocio=? and c.status=? and (LOWER(c.persona.nombre) like ? or LOWER(c.persona.apellidoPaterno) like ? or LOWER(c.persona.apellidoMaterno) like ? or LOWER(c.datosFiscales.rfc) like ? or LOWER(c.datosFiscales.razon) like ?) ",
				new Object[]{negocio, DBConstants.STATUS_ACTIVE, 
					toSearchLikeForm.toLowerCase(), toSearchLikeForm.toLowerCase(),toSearchLikeForm.toLowerCase(), 
					toSearchLikeForm.toLowerCase(),toSearchLikeForm.toLowerCase()});
		return clientes;
	}

	public List<Cliente> searchByRfc(String rfc) {
		
		// Exact RFC match with no negocio or status filter, so clients of every negocio, active or
		// not, can be returned.
		List<Cliente> clientes = (List<Cliente>) getHibernateTemplate().find(
				"from Cliente where datosFiscales.rfc = ? ", rfc );
		
		return clientes;
	}
	


	public ArrayList<Object> getClientesByRFCLike(String rfc, Negocio negocio) {
		// Prefix match, so "ABC" becomes "ABC%". The pattern keeps the caller's case.
		String toSearchLikeForm = rfc + "%";
		List<String> results = (List<String>) getHibernateTemplate().find(
				"select cliente.datosFiscales.rfc from Cliente as cliente where cliente.datosFiscales.rfc like ? and cliente.status=? and cliente.negocio=?" , 
				new Object[]{toSearchLikeForm, DBConstants.STATUS_ACTIVE, negocio});
		ArrayList<Object> listaRfcs = new ArrayList<Object>();
		if(results.size()>0){// i have some data
			for(int i=0; i<results.size(); i++){
				listaRfcs.add(results.get(i));
			}
		}else{
			// An empty result is returned as null, not as an empty list, so callers must check for
			// null before iterating.
			listaRfcs= null;
		}
		return listaRfcs;
	}
	
	public Cliente getClienteByRFC(String rfc) {
		// Searches across all negocios, counting only active clients, and returns the first match
		// or null.
		List<Cliente> clientes = (List<Cliente>) getHibernateTemplate().find(
				" from Cliente as cliente where cliente.datosFiscales.rfc=?  and cliente.status=? ", new Object[]{rfc, DBConstants.STATUS_ACTIVE});
		return (clientes.size() > 0) ? clientes.get(0) : null;
	}
	
	
	public Cliente getClienteByName(String name) {
		// Matches on datosFiscales.razon, not on the persona's nombre. Only active clients count,
		// across every negocio.
		List<Cliente> clientes = (List<Cliente>) getHibernateTemplate().find(
				" from Cliente as cliente where cliente.datosFiscales.razon=?  and cliente.status=? ", new Object[]{name, DBConstants.STATUS_ACTIVE});
		return (clientes.size() > 0) ? clientes.get(0) : null;
	}
	
	public ArrayList<Object> getClientesByNameLike(String name, Negocio negocio) {
		String toSearchLikeForm = name + "%";
		// Uppercasing both the pattern and the stored razon makes the prefix match
		// case-insensitive, so "abc" becomes "ABC%". The returned strings keep their stored case.
		List<String> results = (List<String>) getHibernateTemplate().find(
				"select cliente.datosFiscales.razon from Cliente as cliente where UPPER(cliente.datosFiscales.razon) like ? and cliente.status=? and cliente.negocio=?" , 
				new Object[]{toSearchLikeForm.toUpperCase(), DBConstants.STATUS_ACTIVE, negocio});
		ArrayList<Object> listaNames = new ArrayList<Object>();
		if(results.size()>0){// i have some data
			for(int i=0; i<results.size(); i++){
				listaNames.add(results.get(i));
			}
		}else{
			// As in getClientesByRFCLike, no match yields null rather than an empty list.
			listaNames= null;
		}
		return listaNames;
	}
	
	public Cliente getClienteByNegocioAndRFC(Long idNegocio, String rfc) {
		// Compares the negocio by id rather than by entity and applies no status filter, so an
		// inactive client with this RFC is also found.
		List<Cliente> clientes = (List<Cliente>) getHibernateTemplate().find(
				" from Cliente as cliente where cliente.negocio.idNegocio=? and cliente.datosFiscales.rfc=?", new Object[]{idNegocio, rfc});
		return (clientes.size() > 0) ? clientes.get(0) : null;
	}
	
	/**
	 * Regresa el cliente de un negocio dado su rfc y razon
	 * @param negocio
	 * @param rfc
	 * @param razon
	 * @return
	 */
	public List<Cliente> searchClienteRFCRazon(Negocio negocio, String rfc,String razon){
		// negocio, RFC and razon must all match exactly, and only active clients are returned. The
		// list can hold several rows.
		List<Cliente> clientes = (List<Cliente>) getHibernateTemplate().find(
				" FROM Cliente as cliente WHERE cliente.negocio=? AND cliente.datosFiscales.rfc=? AND cliente.datosFiscales.razon=?  AND cliente.status=?",
				new Object[]{negocio,rfc,razon,DBConstants.STATUS_ACTIVE});
		return clientes;
	}
	
	/**
	 * Regresa el cliente de un negocio dado RFC
	 * @param rfc
	 * @param negocio
	 * @return cliente
	 */
	public Cliente getClienteByRfcNegocio(String rfc, Negocio negocio){
		List<Cliente> clientes = (List<Cliente>) getHibernateTemplate().find(
				" from Cliente as cliente where cliente.datosFiscales.rfc=? and cliente.negocio=?  AND cliente.status=?",
				new Object[]{rfc,negocio,DBConstants.STATUS_ACTIVE});
		return (clientes.size() > 0) ? clientes.get(0) : null;
	}
	
	/**
	 * Regresa un cliente del negocio
	 * @param negocio
	 * @return cliente
	 */
	public Cliente getLastInsertedCliente(Negocio negocio){
		// Caps the query at one row. Ordered by idCliente descending, so the row with the highest
		// id is returned. The cap is reset to 0 afterwards.
		getHibernateTemplate().setMaxResults(1);
		// No status filter applies here, so the client with the highest id may be inactive.
		List<Cliente> clientes = (List<Cliente>) getHibernateTemplate().find(
				" from Cliente as cliente where cliente.negocio=? order by cliente.idCliente desc",
				negocio);
		getHibernateTemplate().setMaxResults(0);
		return (clientes.size() > 0) ? clientes.get(0) : null;
	}
	
	/**
	 * Regresa el cliente de un negocio dado RazonSocial
	 * @param razon
	 * @param negocio
	 * @return cliente
	 */
	public Cliente getClienteByNameNegocio(String razon, Negocio negocio){
		// The argument is compared with datosFiscales.razon. Only active clients of this negocio
		// qualify, and the result is the first match or null.
		List<Cliente> clientes = (List<Cliente>) getHibernateTemplate().find(
				" from Cliente as cliente where cliente.datosFiscales.razon=?  and cliente.status=?  and cliente.negocio =?", 
				new Object[]{razon,DBConstants.STATUS_ACTIVE,negocio});
		return (clientes.size() > 0) ? clientes.get(0) : null;
	}
}
