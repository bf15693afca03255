/*
 * Holds a legend as an identifier and its text, both plain strings set and read with no checks, in
 * the same shape as Etiqueta.
 */
package com.bratanix.desktop.plugins.receipt.beans;

public class Leyenda
{
    private String idLeyenda;
    private String textoLeyenda;

    public String getIdLeyenda()
    {
        return idLeyenda;
    }

    public void setIdLeyenda(String idLeyenda)
    {
        this.idLeyenda = idLeyenda;
    }

    public String getTextoLeyenda()
    {
        return textoLeyenda;
    }

    public void setTextoLeyenda(String textoLeyenda)
    {
        this.textoLeyenda = textoLeyenda;
    }
}
