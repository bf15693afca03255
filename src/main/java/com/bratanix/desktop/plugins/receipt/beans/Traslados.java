/*
 * Overrides the Retenciones rate accessors to keep the rate in its own string field, which is used
 * even through a Retenciones reference.
 */
package com.bratanix.desktop.plugins.receipt.beans;

public class Traslados extends Retenciones{
    private String tasa;

    @Override
    public String getTasa()
    {
        return tasa;
    }

    @Override
    public void setTasa(String tasa)
    {
        this.tasa = tasa;
    }
}
