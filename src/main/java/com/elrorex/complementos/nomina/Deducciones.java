/*
 * Groups the payroll deductions: two total attributes plus a list whose items are each marshalled
 * as a repeated nomina12:Deduccion child element. The totals are independent strings and nothing
 * here derives them from the list, so the caller must keep them consistent with the entries.
 */
package com.elrorex.complementos.nomina;

import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "totalOtrasDeducciones", "totalImpuestosRetenidos", "listaDeduccion" })
public class Deducciones {
  private String totalOtrasDeducciones;
  private String totalImpuestosRetenidos;
  private List<Deduccion> listaDeduccion;
  
  public String getTotalOtrasDeducciones() {
    return this.totalOtrasDeducciones;
  }
  
  @XmlAttribute(name = "TotalOtrasDeducciones", required = true)
  public void setTotalOtrasDeducciones(String totalOtrasDeducciones) {
    this.totalOtrasDeducciones = totalOtrasDeducciones;
  }
  
  public String getTotalImpuestosRetenidos() {
    return this.totalImpuestosRetenidos;
  }
  
  @XmlAttribute(name = "TotalImpuestosRetenidos", required = true)
  public void setTotalImpuestosRetenidos(String totalImpuestosRetenidos) {
    this.totalImpuestosRetenidos = totalImpuestosRetenidos;
  }
  
  public List<Deduccion> getListaDeduccion() { return this.listaDeduccion; }
  
  // The element name carries the nomina12 prefix as literal text. Each list item becomes one
  // element, in list order, and a null list produces no child elements.
  @XmlElement(name = "nomina12:Deduccion", required=true)
  public void setListaDeduccion(List<Deduccion> listaDeduccion) {
    this.listaDeduccion = listaDeduccion;
  }
}
