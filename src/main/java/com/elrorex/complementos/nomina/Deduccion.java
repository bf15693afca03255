/*
 * Models one nomina12:Deduccion entry inside Deducciones with four attributes, TipoDeduccion,
 * Clave, Concepto and Importe. All four are marked required and kept as plain strings, with no
 * parsing or checking.
 */
package com.elrorex.complementos.nomina;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "", propOrder = { "tipoDeduccion", "clave", "concepto", "importe"})
public class Deduccion {
  private String tipoDeduccion;
  private String clave;
  private String concepto;
  private String importe;
  
  public String getTipoDeduccion() { return this.tipoDeduccion; }
  
  // required = true shapes a generated schema; this class does not check for null itself.
  @XmlAttribute(name = "TipoDeduccion", required = true)
  public void setTipoDeduccion(String tipoDeduccion)
  {
    this.tipoDeduccion = tipoDeduccion;
  }
  
  public String getClave() {
    return this.clave;
  }
  
  @XmlAttribute(name = "Clave", required = true)
  public void setClave(String clave) {
    this.clave = clave;
  }
  
  public String getConcepto() {
    return this.concepto;
  }
  
  @XmlAttribute(name = "Concepto", required = true)
  public void setConcepto(String concepto) {
    this.concepto = concepto;
  }
  

  public String getImporte() { return this.importe; }
  
  // Importe is not summed anywhere in this class; the totals on Deducciones are set separately by
  // the caller.
  @XmlAttribute(name = "Importe", required = true)
  public void setImporte(String importe) {
    this.importe = importe;
  }
}
