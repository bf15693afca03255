/*
 * Holds a label as an identifier and its text, both plain strings set and read with no checks.
 */
package com.bratanix.desktop.plugins.receipt.beans;

public class Etiqueta
{
    private String idEtiqueta;
    private String textoEtiqueta;

    public String getIdEtiqueta()
    {
        return idEtiqueta;
    }

    public void setIdEtiqueta(String idEtiqueta)
    {
        this.idEtiqueta = idEtiqueta;
    }

    public String getTextoEtiqueta()
    {
        return textoEtiqueta;
    }

    public void setTextoEtiqueta(String textoEtiqueta)
    {
        this.textoEtiqueta = textoEtiqueta;
    }
}
