/*
 * Holds one postal-code record as four strings (code, state, municipality, locality). The
 * constructor fills all four at once, and each can later be replaced by its setter. No value is
 * checked, so null or empty strings are stored and returned unchanged.
 */
package com.bratanix.desktop.sdk.beans;

public class CPBeans {
    private String CP;
    private String Estado;
    private String Municipio;
    private String Localidad;

    /**
     * Arguments are assigned strictly by position, so two swapped strings go unnoticed.
     */
    public CPBeans(String CP, String Estado, String Municipio, String Localidad) {
        this.CP = CP;
        this.Estado = Estado;
        this.Municipio = Municipio;
        this.Localidad = Localidad;
    }

    public String getCP() {
        return CP;
    }

    public String getEstado() {
        return Estado;
    }

    public String getMunicipio() {
        return Municipio;
    }

    public String getLocalidad() {
        return Localidad;
    }

    public void setCP(String CP){
        this.CP = CP;
    }
    public void setEstado(String Estado){
        this.Estado = Estado;
    }
    public void setMunicipio(String Municipio){
        this.Municipio = Municipio;
    }
    public void setLocalidad(String Localidad){
        this.Localidad = Localidad;
    }
}
