/*
 * Wraps one serializable domain object, expected to be an Impuesto or a Descuento, and turns it
 * into display text: a short and a long description, a rate or amount, and a type. Each getter
 * branches on the wrapped object's runtime type, and any other type or a null record yields an
 * empty string. The newRecord flag is stored apart from the record and is only set and read back.
 */
package com.bratanix.desktop.plugins.customising.utils;

import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.Impuesto;

import java.io.Serializable;

public class Record
{
    private boolean newRecord;
    private Serializable record;

    public Serializable getRecord()
    {
        return record;
    }

    public void setRecord(Serializable record)
    {
        this.record = record;
    }

    public Record(Serializable record, boolean newRecord)
    {
        super();
        this.newRecord=newRecord;
        this.record = record;

    }

    /**
     * For a Descuento, the short and long descriptions are both its description.
     */
    public String getShortDscr()
    {
        if(record instanceof Impuesto)
            return ((Impuesto) record).getSiglaImpuesto();
        else if(record instanceof Descuento)
            return ((Descuento) record).getDescripcion();
        else
            return "";
    }

    public String getLongDscr()
    {
        if(record instanceof Impuesto)
            return ((Impuesto) record).getNombreImpuesto();
        else if(record instanceof Descuento)
            return ((Descuento) record).getDescripcion();
        else
            return "";
    }

    public boolean isNewRecord()
    {
        return newRecord;
    }

    public void setNewRecord(boolean newRecord)
    {
        this.newRecord = newRecord;
    }

    /**
     * A non-null value is wrapped in parentheses after a space, so a rate of 16 gives " (16)"; a
     * null value gives "".
     */
    public String getTasa()
    {
        String tasaStr="";
        if(record instanceof Impuesto)
        {
           if(((Impuesto) record).getTasa()!=null)
               tasaStr=" ("+((Impuesto) record).getTasa()+")";
        }
        else if(record instanceof Descuento)
        {
           if(((Descuento) record).getMonto()!=null)
               tasaStr=" ("+((Descuento) record).getMonto()+")";
        }
        return tasaStr;
    }

    /**
     * Only an Impuesto with a non-null type gives text, prefixed by one space; every other case
     * returns "".
     */
    public String getTipo()
    {
        String tipoStr="";
        if(record instanceof Impuesto)
        {
           if(((Impuesto) record).getTipoImpuesto()!=null)
               tipoStr=" "+((Impuesto) record).getTipoImpuesto();
        }
        else if(record instanceof Descuento)
        {
           tipoStr="";
        }
        return tipoStr;
    }




}
