/*
 * Bulk-updates the status of the comprobantes that the ComprobanteService finds for a negocio,
 * serie and folio range. Both methods load the matching list, set the same estatus on each entry,
 * and then save the whole list in one call. They differ only in the value written, 0 or 3.
 */
package com.bratanix.desktop.plugins.businessmanager.utils;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.services.ComprobanteService;

import java.util.Iterator;
import java.util.List;

public class SeriesMalformedUtils {
  private ComprobanteService comprobanteService;
  
  public SeriesMalformedUtils(IApplicationComponent appComponent) {
    // The service is fetched once here, so appComponent must already expose its persistence proxy.
    this.comprobanteService = appComponent.getPersistenceProxy().getComprobanteService();
  }
  
  /**
   * 
   * <p><b>cancelAllComprobantes</b> Sets the estatus vaiable of the comprobante objects
   * associated with the parameteres to 0.
   * </p>
   * 
   * @param negocio Negocio
   * @param serie String
   * @param folioInicial String
   * @param folioFinal String
   */
  public void cancelAllComprobantes(Negocio negocio,String serie,String folioInicial,String folioFinal){
    
    List<Comprobante> comprobantes = this.comprobanteService.getComprobantesBySeriesAndNumber(negocio, serie, folioInicial, folioFinal); 
    
    for (Iterator<Comprobante> it = comprobantes.iterator(); it.hasNext(); ) {
      Comprobante currentComprobante = it.next();
      currentComprobante.setEstatus(0);
    }
    
    // If the query returns an empty list, save is still called with it.
    this.comprobanteService.save(comprobantes);
  }
  
  public void deleteAllComprobantes(Negocio negocio,String serie,String folioInicial,String folioFinal){
    
    List<Comprobante> comprobantes = this.comprobanteService.getComprobantesBySeriesAndNumber(negocio, serie, folioInicial, folioFinal); 
    
    for (Iterator<Comprobante> it = comprobantes.iterator(); it.hasNext(); ) {
      Comprobante currentComprobante = it.next();
      currentComprobante.setEstatus(3);
    }
    // Same flow as cancelAllComprobantes, with estatus 3 instead of 0.
    this.comprobanteService.save(comprobantes);
  }
}
