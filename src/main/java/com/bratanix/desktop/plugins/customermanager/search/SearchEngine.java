/*
 * Searches customers through an injected ClienteService and turns the results into
 * BICategoriesBean entries that carry the plugin component and each customer's id. The list behind
 * the latest of these searches is kept in shared static state so getLastWorldSearch can return it.
 * setClienteService and setIApplicationComponent must run before any search, since both fields
 * start out null.
 */
package com.bratanix.desktop.plugins.customermanager.search;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.searching.BICategoriesBean;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchEngine {
    private static ClienteService clienteService;

    private static IApplicationComponent plugin;

    /**
     * Shared by all callers; each performSearchToTheWorld call empties the list held here and then
     * points the field at the service's new result.
     */
    private static List<Cliente> lastWorldSearch = new ArrayList<Cliente>();

    public static void setClienteService(ClienteService sendedClienteService) {
        SearchEngine.clienteService = sendedClienteService;
    }

    public static void setIApplicationComponent(IApplicationComponent appComponent) {
        SearchEngine.plugin = appComponent;
    }

    public static List<Cliente> performSearch(Negocio neg, String toSearch) {
        return clienteService.searchCustumersByAllFields(neg,toSearch);
    }

    public static List<BICategoriesBean> performSearchToTheWorld(Negocio neg,String toSearch) {
        lastWorldSearch.clear();
        List<BICategoriesBean> resultSet = new ArrayList<BICategoriesBean>();

        // Lists handed out earlier by getLastWorldSearch were emptied by the clear above; from
        // here the field refers to the list the service returned.
        lastWorldSearch = performSearch(neg,toSearch);

        for (Cliente currentCliente : lastWorldSearch) {
            String description = currentCliente.getDatosFiscales().getRazon();

            // A missing or empty business name is passed on as an empty string, so each bean gets
            // a non-null description.
            if (description == null || SAFEUtils.isStringEmpty(description)) {
                description = "";
            }

            // The bean uses the RFC as its key and the business name as its text, and keeps the
            // plugin and customer id so the record can be found again.
            BICategoriesBean result = new BICategoriesBean(currentCliente.getDatosFiscales().getRfc(), description,
                                                 plugin, currentCliente.getIdCliente());
            resultSet.add(result);
        }

        return resultSet;
    }

    /**
     * Appends first name, paternal and maternal surname in that order, skipping nulls; the first
     * two are followed by a space, so "Ana", null, "Ruiz" gives "Ana Ruiz".
     */
    public static String getCompleteName(Persona persona) {
        StringBuilder strbuild = new StringBuilder();

        if (persona.getNombre() != null)
            strbuild.append(persona.getNombre() + " ");

        if (persona.getApellidoPaterno() != null)
            strbuild.append(persona.getApellidoPaterno() + " ");

        if (persona.getApellidoMaterno() != null)
            strbuild.append(persona.getApellidoMaterno());

        return strbuild.toString();
    }

    public static List<Cliente> getLastWorldSearch() {
        // The live field is returned, so a later world search empties this list.
        return lastWorldSearch;
    }
}
