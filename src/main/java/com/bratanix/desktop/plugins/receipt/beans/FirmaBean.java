/*
 * Pairs a signature object from the com.elrorex.pdf.beans package with four rounded text fields
 * for its title, area, name and position.
 */
package com.bratanix.desktop.plugins.receipt.beans;

import com.bratanix.text.textfield.BITRoundTextField;

public class FirmaBean
{
    /**
     * The signature and the four fields are independent references. Setting firma does not fill
     * the fields, and editing a field does not change firma unless other code copies the text
     * across.
     */
    private com.elrorex.pdf.beans.Firma firma;
    private BITRoundTextField tituloFirmaField;
    private BITRoundTextField areaFirmaField;
    private BITRoundTextField nombreFirmaField;
    private BITRoundTextField puestoFirmaField;

    public com.elrorex.pdf.beans.Firma getFirma()
    {
        return firma;
    }

    public void setFirma(com.elrorex.pdf.beans.Firma firma)
    {
        this.firma = firma;
    }

    public BITRoundTextField getTituloFirmaField()
    {
        return tituloFirmaField;
    }

    public void setTituloFirmaField(BITRoundTextField tituloFirmaField)
    {
        this.tituloFirmaField = tituloFirmaField;
    }

    public BITRoundTextField getAreaFirmaField()
    {
        return areaFirmaField;
    }

    public void setAreaFirmaField(BITRoundTextField areaFirmaField)
    {
        this.areaFirmaField = areaFirmaField;
    }

    public BITRoundTextField getNombreFirmaField()
    {
        return nombreFirmaField;
    }

    public void setNombreFirmaField(BITRoundTextField nombreFirmaField)
    {
        this.nombreFirmaField = nombreFirmaField;
    }

    public BITRoundTextField getPuestoFirmaField()
    {
        return puestoFirmaField;
    }

    public void setPuestoFirmaField(BITRoundTextField puestoFirmaField)
    {
        this.puestoFirmaField = puestoFirmaField;
    }
}
