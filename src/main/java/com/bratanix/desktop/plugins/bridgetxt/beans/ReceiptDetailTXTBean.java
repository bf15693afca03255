/*
 * Turns one comprobante into a single text line with separator-delimited columns. Values arrive
 * through the setters, and setOverallDesgloseImpuestoSet sorts the tax breakdown into the federal
 * fields iva, ieps, ivaRet and isr, and into the local sets and isn. toString then picks the
 * factura or recibo layout from categoriaDeComprobante. Both layouts share their first nine
 * columns and differ in which taxes they total and list. fechaDeGeneracion and
 * categoriaDeComprobante must be set before formatting, because null values there throw a
 * NullPointerException; a null String or Double column is written as the text "null".
 */
package com.bratanix.desktop.plugins.bridgetxt.beans;

import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.domain.Impuesto;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class ReceiptDetailTXTBean 
{
	/**
	 * Display names that categoriaToShow returns for the stored categories "factura" and "recibo".
	 */
	private static final  String FACTURA_STRING = "Factura";
	private static final  String RECIBO_STRING = "Recibo";
	
	/**
	 * Compared ignoring case, so "isn" and "Isn" also fill the isn field.
	 */
	private static final String ISN_SIGLAS = "ISN";
	/**
	 * Date/Time of comprobante generation.
	 */
	private Calendar fechaDeGeneracion;
	
	/**
	 * Series of this comprobante.
	 */
	private String serie;
	
	/**
	 * Folio for this comprobante.
	 */
	private String folio;
	
	/**
	 * Status of this comprobante.
	 */
	private String status = "Activa";
	
	/**
	 * Tipo de comprobante.
	 */
	private String categoriaDeComprobante;
	
	/**
	 * Cadena original of this comprobante.
	 */
	private String cadenaOriginal;
	
	/**
	 * Sello digital for this receipt.
	 */
	private String selloDigital;
	
	/**
	 * RFC of the comprobante.
	 */
	private String rfcEmisor;
	
	/**
	 * Subtotal of the comprobante.
	 */
	private Double subTotal;
	
	/**
	 * Set of DesgloseImpuesto related to the comprobante.
	 */
	private Set<DesgloseImpuesto> overallDesgloseImpuestoSet = new HashSet<DesgloseImpuesto>(0);
	
	/**
	 * Local trasladados tax. 
	 */
	private Set<DesgloseImpuesto> localesTrasladados = new HashSet<DesgloseImpuesto>(0);
	
	/**
	 * Local retenidos tax. 
	 */
	private Set<DesgloseImpuesto> localesRetenidos = new HashSet<DesgloseImpuesto>(0);
	
	/**
	 * IVA 
	 */
	private DesgloseImpuesto iva;
	
	/**
	 * IEPS 
	 */
	private DesgloseImpuesto ieps;
	
	/**
	 * IVA - RETENIDO
	 */
	private DesgloseImpuesto ivaRet;
	
	/**
	 * ISR - RETENIDO
	 */
	private DesgloseImpuesto isr;

	/**
	 * ISN
	 */
	private DesgloseImpuesto isn;
	
	/**
	 * Column separator.
	 */
	private String separator;
	
	/**
	 * Builds 13 columns with no trailing separator. With iva at 16.0, ieps at 8.0 and no other
	 * taxes, the tail reads "24.0|16.0|8.0|0.0" when the separator is "|".
	 */
	public String getDetalleFactura()
	{
		StringBuilder toReturn = new StringBuilder();
		toReturn.append(tranformCalendar(fechaDeGeneracion)).append(separator);
		toReturn.append(serie).append(separator);
		toReturn.append(folio).append(separator);
		// Status is "Activa" unless setStatus replaced it.
		toReturn.append(status).append(separator);
		
		toReturn.append(categoriaToShow(categoriaDeComprobante)).append(separator);
		
		toReturn.append(cadenaOriginal).append(separator);
		toReturn.append(selloDigital).append(separator);
		toReturn.append(rfcEmisor).append(separator);
		// subTotal is appended as an Object, so 100 prints as "100.0" and null prints as "null".
		toReturn.append(subTotal).append(separator);

		// Total Tax.
		toReturn.append(Double.toString(getSumOfImpuestos(getImpuestosInvolvedInFactura()))).append(separator);
		
		// IVA
		toReturn.append(Double.toString(extractDesgloseImpuestoValue(iva))).append(separator);
		
		// IEPS
		toReturn.append(Double.toString(extractDesgloseImpuestoValue(ieps))).append(separator);
		
		// ISN
		toReturn.append(Double.toString(extractDesgloseImpuestoValue(isn)));
		
		return toReturn.toString();
	}
	
	/**
	 * Builds 14 columns. The total here adds IVA, the local transferred taxes, retained IVA, ISR
	 * and the local retained taxes, but not IEPS.
	 */
	public String getDetalleRecibo()
	{
		StringBuilder toReturn = new StringBuilder();
		toReturn.append(tranformCalendar(fechaDeGeneracion)).append(separator);
		toReturn.append(serie).append(separator);
		
		toReturn.append(folio).append(separator);
		toReturn.append(status).append(separator);
		
		toReturn.append(categoriaToShow(categoriaDeComprobante)).append(separator);	
		
		toReturn.append(cadenaOriginal).append(separator);
		toReturn.append(selloDigital).append(separator);
		toReturn.append(rfcEmisor).append(separator);
		toReturn.append(subTotal).append(separator);
		
		// Total Tax.
		toReturn.append(Double.toString(getSumOfImpuestos(getImpuestosInvolvedInRecibo()))).append(separator);
		
		// IVA
		toReturn.append(Double.toString(extractDesgloseImpuestoValue(iva))).append(separator);
		
		// IVA RETENIDO
		toReturn.append(Double.toString(extractDesgloseImpuestoValue(ivaRet))).append(separator);
		
		// ISR
		toReturn.append(Double.toString(extractDesgloseImpuestoValue(isr))).append(separator);
		
		// The last column sums only the local transferred taxes; an ISN entry of type "Traslado"
		// is counted here as well as in the isn field.
		toReturn.append(Double.toString(getSumOfImpuestos(getLocalesTrasladados())));
		
		return toReturn.toString();
	}
	
	
	/**
	 * Maps the stored category, ignoring case, to its display name.
	 */
	private String categoriaToShow(String categoriaStored) {
		
		// Null input throws. Matching ignores case, so "RECIBO" gives "Recibo", and any other
		// value is returned unchanged.
		if( categoriaStored.toUpperCase().equals("recibo".toUpperCase()) )
		{
			return RECIBO_STRING;
		}
		else if( categoriaStored.toUpperCase().equals("factura".toUpperCase()) )
		{
			return FACTURA_STRING;
		}
		else
		{
		return categoriaStored;
		}
	}

	/**
	 * Building from the current values, it gets the involved ones for Factura.
	 */
	private Set<DesgloseImpuesto> getImpuestosInvolvedInFactura()
	{
		// Because the result is a HashSet, entries that are equal under DesgloseImpuesto's equals
		// are summed only once.
		Set<DesgloseImpuesto> involved = new HashSet<DesgloseImpuesto>();
		
		if( iva != null )
		{
			involved.add(iva);
		}
		
		if( isn != null )
		{
			involved.add(isn);
		}
		
		if( ivaRet != null )
		{
			involved.add(ivaRet);
		}
		
		if( ieps != null )
		{
			involved.add(ieps);
		}
		
		return involved;
	}

	/**
	 * Building from the current values, it gets the involved ones for Recibo.
	 */
	private Set<DesgloseImpuesto> getImpuestosInvolvedInRecibo()
	{
		// Unlike the factura set, this one leaves out ieps and isn but adds every local entry.
		Set<DesgloseImpuesto> involved = new HashSet<DesgloseImpuesto>();
		
		if( iva != null )
		{
			involved.add(iva);
		}
		
		if( localesTrasladados.size() > 0 )
		{
			for( DesgloseImpuesto currentDesgloseImpuesto : localesTrasladados )
			{
				involved.add(currentDesgloseImpuesto);
			}
		}
		
		if( ivaRet != null )
		{
			involved.add(ivaRet);
		}
		
		if( isr != null )
		{
			involved.add(isr);
		}
		
		if( localesRetenidos.size() > 0 )
		{
			for( DesgloseImpuesto currentDesgloseImpuesto : localesRetenidos )
			{
				involved.add(currentDesgloseImpuesto);
			}
		}
		
		return involved;
	}

	
	/**
	 * An empty set gives 0.0; null entries or null importes add nothing.
	 */
	private Double getSumOfImpuestos(Set<DesgloseImpuesto> toSum)
	{
	  Double sum = 0d;
	  
	  for(DesgloseImpuesto currentDesglose : toSum )
	  {
		sum += extractDesgloseImpuestoValue(currentDesglose);
	  }
	  return sum;
	}
	
	/**
	 * An absent tax or missing importe yields 0.0, so a missing tax column prints "0.0" rather
	 * than "null".
	 */
	private Double extractDesgloseImpuestoValue(DesgloseImpuesto dimp)
	{
		Double toRet = 0d;
		if( dimp != null && dimp.getImporte() != null )
		{
			toRet = dimp.getImporte();
		}
		return toRet;
	}
	private String tranformCalendar(Calendar calendar) {
		// HH is the 0-23 hour field, so midnight prints as 00:00:00.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        // The formatter uses the default time zone, not the Calendar's own zone, and a null
        // calendar throws.
        return sdf.format(calendar.getTime());
	}

	public Calendar getFechaDeGeneracion() {
		return fechaDeGeneracion;
	}
	
	/**
	 * Classifies the taxes into federal and local ones; for repeated federal taxes the last one seen is kept.
	 */
	private void smartSetOfDesgloseImpuesto(Set<DesgloseImpuesto> setToUse  )
	{
		
		// A null set throws a NullPointerException here.
		for(DesgloseImpuesto currentDesgloseImpuesto: setToUse)
		{
			Impuesto imp = currentDesgloseImpuesto.getImpuesto();
			// Entries with no Impuesto, or with a null category, type or sigla, are skipped
			// entirely.
			if( imp == null)
			{
				// Weird, skip it!
				continue;
			}
			String categoriaImpuesto = imp.getCategoriaImpuesto();
			String tipoImpuesto = imp.getTipoImpuesto();
			String siglas = imp.getSiglaImpuesto();
			
			
			if( categoriaImpuesto == null || tipoImpuesto == null || siglas == null )
			{
				// Not enough info.
				continue;
			}
			
			// The match is case-sensitive, so any category other than exactly "Federal" is treated
			// as local.
			if( "Federal".equals( categoriaImpuesto )  )
			{
				if( "Traslado".equals(tipoImpuesto) )
				{
					if( "IVA".equals(siglas) )
					{
						iva = currentDesgloseImpuesto;
					}
					if( "IEPS".equals(siglas) )
					{
						ieps= currentDesgloseImpuesto;
					}
				}
				else
				{
					if( "IVA".equals(siglas) )
					{
						ivaRet = currentDesgloseImpuesto;
					}
					if( "ISR".equals(siglas) )
					{
						isr= currentDesgloseImpuesto;
					}
				}
			}
			else
			{
				if( ISN_SIGLAS.equalsIgnoreCase(siglas) )
				{
					isn = currentDesgloseImpuesto;
				}
				
				
				// Local entries are added to the current sets, so repeated classification keeps
				// entries from earlier calls.
				if( "Traslado".equals(tipoImpuesto) )
				{
					localesTrasladados.add(currentDesgloseImpuesto);
				}
				else
				{
					localesRetenidos.add(currentDesgloseImpuesto);
				}
			}
			
		

		}
	}
	
	
	@Override
	public String toString() 
	{
		// Null throws. "recibo" in any case selects the recibo layout, and every other category
		// falls back to the factura layout.
		if( categoriaDeComprobante.toUpperCase().equals("factura".toUpperCase()))
		{
			return getDetalleFactura();
		}
		else if( categoriaDeComprobante.toUpperCase().equals("recibo".toUpperCase()) )
		{
			return getDetalleRecibo();
		}
		else
		{
			return getDetalleFactura();
		}
	}

	public void setFechaDeGeneracion(Calendar fechaDeGeneracion) {
		this.fechaDeGeneracion = fechaDeGeneracion;
	}
	
	public String getSerie() {
		return serie;
	}
	public void setSerie(String serie) {
		this.serie = serie;
	}
	public String getFolio() {
		return folio;
	}
	public void setFolio(String folio) {
		this.folio = folio;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCategoriaDeComprobante() {
		return categoriaDeComprobante;
	}

	public void setCategoriaDeComprobante(String tipoDeComprobante) {
		this.categoriaDeComprobante = tipoDeComprobante;
	}

	public String getCadenaOriginal() {
		return cadenaOriginal;
	}

	public void setCadenaOriginal(String cadenaOriginal) {
		this.cadenaOriginal = cadenaOriginal;
	}

	public String getSelloDigital() {
		return selloDigital;
	}

	public void setSelloDigital(String selloDigital) {
		this.selloDigital = selloDigital;
	}

	public String getRfcEmisor() {
		return rfcEmisor;
	}

	public void setRfcEmisor(String rfcEmisor) {
		this.rfcEmisor = rfcEmisor;
	}

	public Double getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(Double subTotal) {
		this.subTotal = subTotal;
	}

	public Set<DesgloseImpuesto> getOverallDesgloseImpuestosSet() {
		return overallDesgloseImpuestoSet;
	}

	public void setOverallDesgloseImpuestoSet(
			Set<DesgloseImpuesto> overallDesgloseImpuestoSet) {
		this.overallDesgloseImpuestoSet = overallDesgloseImpuestoSet;
		// Federal fields are overwritten only when a matching entry appears, so values from an
		// earlier call or setter survive a second call.
		smartSetOfDesgloseImpuesto(overallDesgloseImpuestoSet);
	}

	public Set<DesgloseImpuesto> getLocalesTrasladados() {
		return localesTrasladados;
	}

	public void setLocalesTrasladados(Set<DesgloseImpuesto> localesTrasladados) {
		// Replacing this set after classification discards the local transferred entries sorted
		// into it.
		this.localesTrasladados = localesTrasladados;
	}

	public Set<DesgloseImpuesto> getLocalesRetenidos() {
		return localesRetenidos;
	}

	public void setLocalesRetenidos(Set<DesgloseImpuesto> localesRetenidos) {
		this.localesRetenidos = localesRetenidos;
	}

	public DesgloseImpuesto getIva() {
		return iva;
	}

	public void setIva(DesgloseImpuesto iva) {
		this.iva = iva;
	}

	public DesgloseImpuesto getIeps() {
		return ieps;
	}

	public void setIeps(DesgloseImpuesto ieps) {
		this.ieps = ieps;
	}

	public DesgloseImpuesto getIvaRet() {
		return ivaRet;
	}

	public void setIvaRet(DesgloseImpuesto ivaRet) {
		this.ivaRet = ivaRet;
	}

	public DesgloseImpuesto getIsr() {
		return isr;
	}

	public void setIsr(DesgloseImpuesto isr) {
		this.isr = isr;
	}

	public DesgloseImpuesto getIsn() {
		return isn;
	}

	public void setIsn(DesgloseImpuesto isn) {
		this.isn = isn;
	}
	
	public String getSeparator() {
		return separator;
	}

	public void setSeparator(String separator) {
		this.separator = separator;
	}
	
}
