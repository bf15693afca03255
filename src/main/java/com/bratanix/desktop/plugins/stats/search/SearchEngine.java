package com.bratanix.desktop.plugins.stats.search;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;
import com.bratanix.desktop.sdk.services.ComprobanteService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Static search helper for the host's global search: the receipts of the business whose customer
 * RFC contains the text. The service and plugin setters must be called before any search.
 */
public class SearchEngine {
	/**
	 * This state is static and shared by every caller: one service, one plugin and one last
	 * result.
	 */
	private static ComprobanteService comprobanteService;

	private static IApplicationComponent plugin;

	/**
	 * Rows of the last world search, as the result table reads them (SearchPanel.createDataTable).
	 */
	private static List lastWorldSearch = new ArrayList();

	public static void setComprobanteService(ComprobanteService sendedComprobanteService) {
		SearchEngine.comprobanteService = sendedComprobanteService;
	}

	public static void setIApplicationComponent(IApplicationComponent appComponent) {
		SearchEngine.plugin = appComponent;
	}

	/**
	 * One result per receipt found: title "serie folio", description "RFC UUID" and, as id, the
	 * receipt's row in the table that responseToSearch fills with these rows.
	 */
	public static List<BICategoriesBean> performSearchToTheWorld(Negocio neg, String toSearch,
			List<String> header) {
		List<BICategoriesBean> resultSet = new ArrayList<BICategoriesBean>();
		HashMap<String, Object> criterios = new HashMap<String, Object>();
		// The text is trimmed and upper-cased, so " abc " is sent as "ABC". A null text throws
		// NullPointerException.
		criterios.put("rfc", toSearch.trim().toUpperCase());

		List found = comprobanteService.getComprobanteClienteByNegocio(neg, criterios, header, 1, 10);
		// The service answers null when nothing matches.
		lastWorldSearch = found != null ? found : new ArrayList();

		for (int i = 0; i < lastWorldSearch.size(); i++) {
			// Columns of the row: serie, folio, fecha, receptor, uuid, ...
			Object[] row = (Object[]) lastWorldSearch.get(i);
			// For example, serie "A" and folio 15 give "A 15". A null serie gives just "15", while
			// a null folio prints "null".
			String title = (row[0] != null ? row[0] + " " : "") + row[1];
			// Receptor and UUID are joined the same way. A null receptor prints "null".
			String description = row[3] + (row[4] != null ? " " + row[4] : "");
			// The id is the row index i. It stays valid only until the next search replaces
			// lastWorldSearch.
			resultSet.add(new BICategoriesBean(title, description, plugin, i));
		}
		return resultSet;
	}

	/**
	 * Returns the live list from the last world search, not a copy.
	 */
	public static List getLastWorldSearch() {
		return lastWorldSearch;
	}
}
