/*
 * Pairs a legend from the com.elrorex.pdf.beans package with the rounded text area that edits it,
 * where the label and signature beans use rounded text fields.
 */
package com.bratanix.desktop.plugins.receipt.beans;

import com.bratanix.text.textarea.BITRoundTextArea;

public class LeyendaBean
{
    private com.elrorex.pdf.beans.Leyenda leyenda;
    private BITRoundTextArea leyendaField;

    public com.elrorex.pdf.beans.Leyenda getLeyenda()
    {
        return leyenda;
    }

    public void setLeyenda(com.elrorex.pdf.beans.Leyenda leyenda)
    {
        this.leyenda = leyenda;
    }

    public BITRoundTextArea getLeyendaField()
    {
        return leyendaField;
    }

    public void setLeyendaField(BITRoundTextArea leyendaField)
    {
        this.leyendaField = leyendaField;
    }
}
