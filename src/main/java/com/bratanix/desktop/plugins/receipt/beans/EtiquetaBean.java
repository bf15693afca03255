/*
 * Pairs a label from the com.elrorex.pdf.beans package, not this package's own Etiqueta, with the
 * rounded text field that edits it in the form.
 */
package com.bratanix.desktop.plugins.receipt.beans;

import com.bratanix.text.textfield.BITRoundTextField;

public class EtiquetaBean
{
    private com.elrorex.pdf.beans.Etiqueta etiqueta;
    private BITRoundTextField etiquetaField;

    public com.elrorex.pdf.beans.Etiqueta getEtiqueta()
    {
        return etiqueta;
    }

    public void setEtiqueta(com.elrorex.pdf.beans.Etiqueta etiqueta)
    {
        this.etiqueta = etiqueta;
    }

    public BITRoundTextField getEtiquetaField()
    {
        return etiquetaField;
    }

    public void setEtiquetaField(BITRoundTextField etiquetaField)
    {
        this.etiquetaField = etiquetaField;
    }
}
