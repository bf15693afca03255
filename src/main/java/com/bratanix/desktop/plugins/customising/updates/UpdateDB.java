/*
 * Checks, for the current session's business, that the columns of each stored Personalizacion have
 * positions forming a gapless run from 0, and rewrites them when they don't. The constructor does
 * all the work: it fetches every Personalizacion for the session Negocio and loads its columns.
 * Any list out of sequence goes to re_sort, which renumbers the columns in list order and saves
 * each one.
 */
package com.bratanix.desktop.plugins.customising.updates;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionColumna;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;

import java.util.Iterator;
import java.util.List;

public class UpdateDB {
    public UpdateDB(){
        initColumnOrder();
    }
    
    /**
     * If the column positions are not a consecutive sequence starting at 0, renumbers them from 0
     */
    private void initColumnOrder() {
        
        Negocio neg = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
        
        List<Personalizacion> personalizacionList = CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionService().getByNegocio(neg);
        Iterator iterator = personalizacionList.iterator();
        while(iterator.hasNext()){
            Personalizacion personalizacion = (Personalizacion) iterator.next();
            List<PersonalizacionColumna> pcolList = CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionColumnService().getPersonalizacionColumna(personalizacion);
            boolean secuence = true;
            // Starting at -1 means the first position has to be 0. Positions 0,1,3 fail at the
            // third column because 3 - 1 = 2, and an empty list stays in sequence and is left
            // alone.
            int beforePos = -1;
            for(int i=0;i<pcolList.size() && secuence;i++){
                if((pcolList.get(i).getPosicion().intValue() - beforePos) != 1){
                    secuence = false;
                }
                beforePos = pcolList.get(i).getPosicion();
            }
            if(!secuence){
                re_sort(pcolList);
            }
        }
    }
    
    /**
     * Keeps the list order returned by the service and saves every column, including ones whose
     * position did not change.
     */
    private void re_sort(List<PersonalizacionColumna> pcolList){
        for(int i=0;i<pcolList.size();i++){
            pcolList.get(i).setPosicion(i);
            CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionColumnService().save(pcolList.get(i));
        }
    }
}
