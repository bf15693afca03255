/*
 * Searches concepts for the current session's business and caches the last search text, so a
 * repeat query skips the service call. conceptToCategoriesBean turns hits into priced category
 * beans; getConcepts returns the raw list from the same cache.
 */
package com.bratanix.desktop.plugins.productservicemanager.utils;

import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.plugins.productservicemanager.ProductServiceManagerApplication;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;

import java.util.ArrayList;
import java.util.List;

public class SearchFunctions 
{
	private ProductServiceManagerApplication app;
	private String searchText ;
	private List<BICategoriesBean> resultSet ;
	private List<Concepto> concepts;
	
	public List<BICategoriesBean> getResultSet() {
		return resultSet;
	}

	public void setResultSet(List<BICategoriesBean> resultSet) {
		this.resultSet = resultSet;
	}

	public SearchFunctions(ProductServiceManagerApplication app)
	{
		this.app = app;
		// A sentinel unlike ordinary input, so the first search normally queries the service.
		this.searchText = "ANTESBUSQUEDA";
	}
	
	public List<BICategoriesBean> conceptToCategoriesBean(String theTextToSearch)
	{
		// The comparison ignores case, so searching "abc" and then "ABC" returns the cached
		// results without a new query.
		if(!searchText.equalsIgnoreCase(theTextToSearch))
		{
			concepts = ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService().searchConceptByAllFields(ProductServiceManagerApplication.getStaticApplicationProxy().getSession().getNegocio(),theTextToSearch);
			searchText = theTextToSearch;
			resultSet = new ArrayList<BICategoriesBean>();
			
			if(concepts!=null)
			{
				for(Concepto concepto :concepts)
				{					
					// The price column is "$" joined to the sale price's string form, so a price
					// that prints as 12.5 shows as "$12.5".
					BICategoriesBean result = new BICategoriesBean(concepto.getDescripcion(),"$"+ concepto.getPrecioVenta()+ "",app,concepto.getIdConcepto());
					resultSet.add(result);				
				}
			}			
		}
		return resultSet;
	}

	public List<Concepto> getConcepts(String theTextToSearch)
	{
		if(!searchText.equalsIgnoreCase(theTextToSearch))
		{
			// searchText is not updated here, so a later conceptToCategoriesBean call with the
			// same text still queries and rebuilds.
			concepts = ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService().searchConceptByAllFields(ProductServiceManagerApplication.getStaticApplicationProxy().getSession().getNegocio(),theTextToSearch);		
		}
		return concepts;
	}
	
}
