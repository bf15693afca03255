/*
 * Computes invoice totals from a list of concept lines: importe, discounts, IEPS, IVA, other
 * transferred taxes, withholdings and the grand total. All the work runs from the five-argument
 * constructor. It sums discounts and importes, copies the invoice-level taxes into each concept
 * with inicializaImpuestosGlobales, builds one ConceptoResultados per concept in realizaCalculos,
 * and then groups and totals them in getResultados. That order matters because each step reads
 * fields the step before it set. Taxes are grouped in the traslados and retenciones maps under
 * keys made of the tax name, a dash and the rate. Results are read back through the getters, and
 * setDeduccionCuentaOrden can later lower the grand total.
 */
package com.bratanix.desktop.plugins.receipt.utils;

import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoBean;
import com.bratanix.desktop.plugins.receipt.beans.ConceptoResultados;
import com.bratanix.desktop.plugins.receipt.beans.DescuentoBean;
import com.bratanix.desktop.plugins.receipt.beans.Impuesto;
import com.bratanix.desktop.plugins.receipt.beans.ImpuestoBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Inputs and computed totals are all mutable fields. The calculation runs only inside the
 * five-argument constructor, so the setters change stored values without recomputing anything,
 * except setDeduccionCuentaOrden.
 */
public class FacturaCalculos {
	/**
	 * Decimal places from the application's configured number format, read once per instance and
	 * used by the truncations and roundings to currency precision below.
	 */
	private int decimales= ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
	private static final String RET_IVA="Ret IVA";
	private static final String IVA="IVA";
	private static final String IEPS="IEPS";
	private static final String ISR = "ISR";
	private static final String EXENTO = "Exento";
	/**
	 * Global discount plus the sum of per-concept discounts; personalized discounts are not
	 * included. It stays null when there is no global discount and no positive per-concept
	 * discount.
	 */
	private BigDecimal descuentoGlobalFactura = null;
	/**
	 * Global discount plus every numeric personalized discount. getDescuentoProporcional spreads
	 * this amount over the concepts in proportion to their importe.
	 */
	private BigDecimal descuentoGlobal = new BigDecimal(0);
	/**
	 * Sum of global, personalized and per-concept discounts, set only when one of them is positive
	 * and null otherwise; getResultados subtracts it from the summed importe to get subtotalTotal.
	 */
	private BigDecimal descuentoFactura = null;
	/**
	 * Only the global discount argument, without personalized or per-concept amounts.
	 */
	private BigDecimal descuentoPerFactura = null;
	/**
	 * IVA rate of the last concept with a positive rate; a later concept overwrites an earlier
	 * one.
	 */
	private BigDecimal tasaIvaEnFactura = new BigDecimal(0);
	/**
	 * Sum of each concept's importe truncated to decimales. It is the divisor of the proportional
	 * discount and becomes importeTotal, and it is null after the constructor when the sum is not
	 * positive.
	 */
	private BigDecimal importeDescuento = new BigDecimal(0);
	private BigDecimal tasaDescuentoGeneral = new BigDecimal(0);
	private List<ConceptoBean> listaConceptos;
	private BigDecimal importeTotal = new BigDecimal(0);
	private BigDecimal descuentoTotal = new BigDecimal(0);
	private BigDecimal subtotalTotal = new BigDecimal(0);
	private BigDecimal subtotalIepsTotal = new BigDecimal(0);
	private BigDecimal granTotal = new BigDecimal(0);
	/**
	 * Withholding amounts grouped under keys such as ISR-10.0000, rebuilt in getResultados.
	 */
	private HashMap<String,BigDecimal> retenciones;
	/**
	 * Transferred tax amounts grouped under keys such as IVA-16.0000; exempt keys map to null so
	 * they can be listed without an amount.
	 */
	private HashMap<String,BigDecimal> traslados;
	private HashMap<String,Double> desglose;
	private HashMap<String,ImpuestoBean> trasladosFactura;
	private HashMap<String,ImpuestoBean> retencionesFactura;
	private BigDecimal descuentoPersonalizado = new BigDecimal(0);
	/**
	 * Set when any non-fuel concept carries a percentage or per-liter IEPS.
	 */
	private boolean ieps;
	/**
	 * Same amount as descuentoFactura but starts at zero rather than null; getResultados copies it
	 * into descuentoTotal and truncates both.
	 */
	private BigDecimal descuentoTotalFactura = new BigDecimal(0);
	
	/**
	 * Amount subtracted from granTotal through setDeduccionCuentaOrden.
	 */
	private BigDecimal deduccionCuentaOrden = new BigDecimal(0);
	
	/**
	 * granTotal as it was just before the deduction was subtracted.
	 */
	private BigDecimal totalDeduccionCuentaOrden = new BigDecimal(0);
	
	/**
	 * Deduction as a percentage of importeTotal.
	 */
	private BigDecimal tasaDeduccionCuentaOrden = new BigDecimal(0);
	
	
	/**
	 * Leaves the concept list, desglose and the invoice-level tax maps null, so no calculation
	 * runs and the totals stay at zero until they are set.
	 */
	public FacturaCalculos(){
		this.retenciones= new HashMap<String, BigDecimal>();
		this.traslados= new HashMap<String, BigDecimal>();
		this.ieps = false;
	}
	
	/**
	 * descGlobal may be null, but every entry's text field in listaDescuentosPersonalizacion is
	 * read. The discounts and the importe sum come first because getDescuentoProporcional divides
	 * by importeDescuento and getResultados reads descuentoFactura.
	 */
	public FacturaCalculos(List<ConceptoBean> listaConceptos, Double descGlobal, HashMap<String,ImpuestoBean> trasladosFactura,HashMap<String,ImpuestoBean> retencionesFactura,List<DescuentoBean> listaDescuentosPersonalizacion){
		// Se crea la lista de los resultados de los calculos para cada concepto
		List<ConceptoResultados> listaConceptoResultados = new ArrayList<ConceptoResultados>();
		// The field ends up referring to the caller's list itself, so later changes to that list
		// are seen here.
		this.listaConceptos = new ArrayList<ConceptoBean>();
		this.listaConceptos.clear();
		this.listaConceptos = listaConceptos;
		this.trasladosFactura=trasladosFactura;
		this.retencionesFactura=retencionesFactura;
		this.ieps = false;
		BigDecimal descuento = new BigDecimal(0);
		if(descGlobal!=null){
			descuento=BigDecimal.valueOf(descGlobal);
			descuentoGlobalFactura = descuento;
			descuentoPerFactura = descuento;
		}
		// Obtenemos el total de los descuentos personalizados
		
			for(DescuentoBean descuentoPer:listaDescuentosPersonalizacion){
				// Validar si el campo de descuento tiene algun valor 
				if(!descuentoPer.getDescuentoField().getText().isEmpty()){
					// Each non-empty field adds its parsed value: descGlobal 10 with fields 5 and
					// abc gives 15.
					try{
						descuento = descuento.add(BigDecimal.valueOf((Double.parseDouble(descuentoPer.getDescuentoField().getText()))));
					}catch(NumberFormatException ne){
						// Un valor no numerico se ignora
					}
				}
				
			}
		this.descuentoGlobal = descuento;
		descuento= new BigDecimal(0);
		// Realiza los calculos de cada concepto
		for(ConceptoBean concepto:listaConceptos){
			
			// Validar si el concepto tiene algun tipo de impuesto IVA y guardar su
			// tasa para agruparla en el resumen general
			if(concepto.getIvaTasa()!=null && concepto.getIvaTasa()>0){
				// Only the last concept with a positive rate is remembered.
				tasaIvaEnFactura = BigDecimal.valueOf(concepto.getIvaTasa());
			}
			// For regular concepts importe is cantidad times valorUnitario, for example 3 × 12.50
			// = 37.50.
			BigDecimal importe = BigDecimal.valueOf(concepto.getCantidad()).multiply(BigDecimal.valueOf(concepto.getValorUnitario()));

			// --------   Gasolinas -------------------------
			// Validar si se debe de realizar los calculos del concepto especial Gasolinas (EstacionCombsutible)
			if(concepto.getIepsTipo()=='G'){
				BigDecimal precioPemex = BigDecimal.valueOf(concepto.getPrecioPemex());
				BigDecimal tasaIeps = BigDecimal.valueOf(concepto.getIepsTasa());
				BigDecimal precioUnitario = precioPemex.add(tasaIeps);
				BigDecimal litros = BigDecimal.valueOf(concepto.getCantidad());
				
				// Fuel importe uses the price plus the IEPS per unit in place of valorUnitario:
				// precioPemex 20 and iepsTasa 5 over 10 liters give 250.
				importe = precioUnitario.multiply(litros);
			}			
			// Each importe is truncated before it is added, so 3 × 3.333 = 9.999 adds 9.99 when
			// decimales is 2.
			importeDescuento = importeDescuento.add((importe.setScale(decimales, BigDecimal.ROUND_DOWN)));
			// Per-concept discounts are kept apart from the global and personalized ones so that
			// only descuentoGlobal is spread proportionally.
			descuento = descuento.add(BigDecimal.valueOf(concepto.getDescuentos()));
		}
		
		// Setea los descuentos individuales que hayan realizado
		// en los conceptos
		if(descuento.doubleValue()>0){
			if(descuentoGlobalFactura!=null){
				descuentoGlobalFactura=descuentoGlobalFactura.add(descuento);
			}else{
				descuentoGlobalFactura=descuento;
			}
		}
		// Calcula el descuento total de la factura sumando el
		// descuento general, personalizado e individual de concepto
		if(descuentoGlobal.doubleValue()>0 || descuento.doubleValue()>0){
			// With global plus personalized 15 and per-concept discounts 5, descuentoFactura and
			// descuentoTotalFactura both become 20.
			descuentoFactura = descuentoGlobal.add(descuento);	
			descuentoTotalFactura = descuentoFactura;
		}
		
		if(importeDescuento.doubleValue()>0){
			importeDescuento=importeDescuento.setScale(decimales, BigDecimal.ROUND_DOWN);
		}else{
			// A zero or negative importe sum becomes null, which later makes importeTotal and
			// subtotalTotal null as well.
			importeDescuento=null;	
		} 
		// importeTotal is still zero here; getResultados replaces it with importeDescuento.
		importeTotal=importeTotal.setScale(decimales,BigDecimal.ROUND_DOWN);
		// Fresh maps for this instance; realizaCalculos and getResultados clear and refill them.
		this.retenciones= new HashMap<String, BigDecimal>();
		this.traslados= new HashMap<String, BigDecimal>();
		desglose = new HashMap<String, Double>();
		// Must run before realizaCalculos, which reads the tax maps this fills on each concept.
		inicializaImpuestosGlobales();
		
		// Obtenemos la lista de conceptos y los resultados en un ArrayList
		listaConceptoResultados = realizaCalculos();
		// Turns the per-concept results into the grouped maps and the invoice totals.
		getResultados(listaConceptoResultados);
	}
	
	/**
	 * Recibe la lista de los impuestos generales y se asigna a cada concepto que le pertenezca
	 */
	private void inicializaImpuestosGlobales() {
		
		// Each concept's own tax maps are changed in place, so the invoice-level taxes stay
		// attached to the ConceptoBean objects after the calculation.
		for (ConceptoBean concepto : listaConceptos) {
			
			// Remover todos los IVA cuando aqui concepto no tenga IVA y ya tenga asignada una retencion de IVA
			for(Iterator ret2 = concepto.getRetenciones().entrySet().iterator(); ret2.hasNext();){
                Map.Entry e2=(Map.Entry)ret2.next();
                // A Ret IVA withholding already on a concept without an IVA rate is removed
                // through the iterator, which avoids a ConcurrentModificationException while
                // looping.
                if( e2.getKey().equals(RET_IVA) ){
                     if(concepto.getIvaTasa()==null || concepto.getIvaTasa() == 0.0){
                           ret2.remove();
                     }
                }
            }
			
			
			// Every invoice-level traslado is copied into every concept, replacing any concept
			// entry with the same key; all concepts share the same ImpuestoBean object.
			for(Iterator it = trasladosFactura.entrySet().iterator();it.hasNext();){
                Map.Entry e=(Map.Entry)it.next();
                ImpuestoBean impuestoBean = (ImpuestoBean)e.getValue();
                concepto.getTraslados().put((String)e.getKey(),impuestoBean);
            }
            
            for(Iterator ret = retencionesFactura.entrySet().iterator();ret.hasNext();){
                Map.Entry e=(Map.Entry)ret.next();
                ImpuestoBean impuestoBean = (ImpuestoBean)e.getValue();
                
                // Si la retencion es IVA
                if(e.getKey().equals(RET_IVA)){
                      //Si es diferente de 0 agrega la  retencion IVA
                      if( concepto.getIvaTasa()!=null  && concepto.getIvaTasa()!= 0.0){
                           // Ret IVA is only attached where the concept has a non-zero IVA rate,
                           // since it is computed on a base that carries IVA.
                           concepto.getRetenciones().put((String)e.getKey(),impuestoBean);
                      }
                }else{
                //si no es iva son ISR lo agrega a todos
                      concepto.getRetenciones().put((String)e.getKey(),impuestoBean);
                }
            }
		}
	}

	/**
	 * Itera la lista de conceptos y realiza los calculos necesarios.
	 * Se crea un ArrayList que contiene los resultados de cada concepto
	 * convirtiendose en el puente para realizar los calculos necesarios y 
	 * los valores finales de nuestros conceptos.
	 * @return
	 */

	private List<ConceptoResultados> realizaCalculos(){
		// Gives the IVA rate four decimals for the fuel desglose key, so a rate of 16 builds the
		// key IVA-16.0000.
		DecimalFormat formatoIVA= new DecimalFormat("########0.0000");
		// Reads the same configured precision again into a local that shadows the field.
		int decimales= ReceiptApplication.getInstance().getDecimalFormat().getDecimals();
		List<ConceptoResultados> listaConceptoResultados = new ArrayList<ConceptoResultados>();
		// Resets the accumulators so a fresh pass starts from zero; subtotalIepsTotal is reset
		// only here, before getResultados adds to it.
		descuentoTotal = new BigDecimal(0);
		subtotalTotal = new BigDecimal(0);
		subtotalIepsTotal = new BigDecimal(0);
		granTotal = new BigDecimal(0);
		retenciones.clear();
		traslados.clear();
		for(ConceptoBean concepto:listaConceptos){
			BigDecimal iva = new BigDecimal(0);
			BigDecimal subtotalIeps = new BigDecimal(0);
			BigDecimal ieps = new BigDecimal(0);
			ConceptoResultados conceptoRes = new ConceptoResultados();
			conceptoRes.setTraslados(new HashMap<String,Impuesto>());
			conceptoRes.setRetencion(new HashMap<String,Impuesto>());
			// Obtiene el importe
			BigDecimal importe = BigDecimal.valueOf(concepto.getCantidad()).multiply(BigDecimal.valueOf(concepto.getValorUnitario()));
			// The stored importe is truncated, but the untruncated value is what the proportional
			// discount is computed on.
			conceptoRes.setImporte(importe.setScale(decimales, BigDecimal.ROUND_DOWN));
			// Obtiene el descuento individual , global y personalizado de cada concepto
			BigDecimal desc = BigDecimal.valueOf(concepto.getDescuentos()).add(getDescuentoProporcional(importe));
			conceptoRes.setDescuento(desc);
			
			// Obtiene el importe menos el descuento
			BigDecimal subtotal = conceptoRes.getImporte().subtract(conceptoRes.getDescuento()); 
			// IEPS and IVA below are computed on this discounted subtotal.
			conceptoRes.setSubTotal(subtotal);
			
			// ------------------------------ Gasolinas ---------------------------------------
			
			// Si es un concepto especial a lo cual lleva gasolinas
			switch(concepto.getIepsTipo()){
			// EstacionCombustible
			case 'G':{
				BigDecimal precioPemex = BigDecimal.valueOf(concepto.getPrecioPemex());
				BigDecimal tasaIeps = BigDecimal.valueOf(concepto.getIepsTasa());
				BigDecimal precioUnitario = precioPemex.add(tasaIeps);
				BigDecimal litros = BigDecimal.valueOf(concepto.getCantidad());
				BigDecimal tasa = BigDecimal.valueOf(concepto.getIvaTasa());
				
				// Fuel lines take no discount: subtotalIeps is the full price plus IEPS times
				// liters, and it replaces importe and subtotal below.
				subtotalIeps = precioUnitario.multiply(litros); 
				
				// IVA is charged only on the base price, not on the IEPS part: precioPemex 20, 10
				// liters and rate 16 give 20 × 10 × 0.16 = 32.
				iva = precioPemex.multiply(litros).multiply(BigDecimal.valueOf(concepto.getIvaTasa() / 100));
				Impuesto impuesto = new Impuesto();
				impuesto.setImpuesto(IVA);
				impuesto.setTasa(tasa.setScale(4, BigDecimal.ROUND_DOWN));
				impuesto.setImporte(iva);
				conceptoRes.getTraslados().put(impuesto.getImpuesto(), impuesto);
				importe = subtotalIeps;
				conceptoRes.setImporte(importe);
				subtotal = importe;
				conceptoRes.setSubTotal(subtotal);
				conceptoRes.setSubTotalIeps(subtotal);
				// Marks the result so getResultados totals fuel lines separately.
				conceptoRes.setConceptoCombustible(true);
				// This entry is cleared when getResultados starts; the fuel taxes are regrouped
				// there.
				addTrasladoDesglose(iva,"IVA-" + formatoIVA.format(concepto.getIvaTasa()));
				// break leaves only the switch, so fuel concepts still pass through the traslado
				// and retencion loops below.
				break;
			}
				
			default:
			// ----------- IEPS ------------------------------
			// Validar si el concepto actual lleva impuesto de iEPS porcentual y hacer el calculo correspondiente
			
				// IEPS PROCENTUAL
			if(concepto.getIepsTasa() != null){
				// Percentage IEPS: a subtotal of 100 at rate 8 gives 8 and a subtotalIeps of 108.
				this.ieps = true;
				BigDecimal tasaIeps = BigDecimal.valueOf(concepto.getIepsTasa());
				ieps = conceptoRes.getSubTotal().multiply(BigDecimal.valueOf(concepto.getIepsTasa()));
				if(desc.doubleValue()>0){
					// With a discount the IEPS is rounded half up to decimales; without one it
					// keeps 12 decimals, truncated.
					ieps = ieps.divide(BigDecimal.valueOf(100), decimales, BigDecimal.ROUND_HALF_UP);
				}else{
					ieps = ieps.divide(BigDecimal.valueOf(100), 12, BigDecimal.ROUND_DOWN);
				}
				formatCantidad(ieps.doubleValue());
				subtotalIeps = conceptoRes.getSubTotal().add(ieps);
				conceptoRes.setSubTotalIeps(subtotalIeps);
				Impuesto impuesto1 = new Impuesto();
				impuesto1.setImpuesto(IEPS);
				impuesto1.setTasa(tasaIeps.setScale(4, BigDecimal.ROUND_DOWN));
				impuesto1.setImporte(ieps);

				conceptoRes.getTraslados().put(impuesto1.getImpuesto(), impuesto1);
				
				// IEPS LITROS
			}else if(concepto.getIepsLitros() != null){
				this.ieps = true;
				// Values below 1 keep their full double value, and from 1 upward the fraction is
				// dropped, so 2.75 becomes 2. The amount is used as given and is not multiplied by
				// the quantity.
				if(concepto.getIepsLitros() < 1){
					ieps = new BigDecimal(concepto.getIepsLitros());
				}else{
					ieps = new BigDecimal(concepto.getIepsLitros().intValue());
				}
				double iepsTasa = 0;
				iepsTasa= ieps.doubleValue()*100;
				// An effective IEPS rate is derived for display: ieps*100/subtotal. For example,
				// an IEPS of 5 on a subtotal of 100 gives 5.0000. A zero subtotal leaves the rate at zero.
				if(conceptoRes.getSubTotal().signum()!=0){
					iepsTasa = iepsTasa / conceptoRes.getSubTotal().doubleValue();
				}else{
					iepsTasa = 0;
				}
				subtotalIeps = conceptoRes.getSubTotal().add(ieps);
				conceptoRes.setSubTotalIeps(subtotalIeps);
				Impuesto impuesto1 = new Impuesto();
				impuesto1.setImpuesto(IEPS);
				impuesto1.setTasa(new BigDecimal(iepsTasa).setScale(4, BigDecimal.ROUND_DOWN)) ;
				// The stored amount is rounded half even to decimales, while subtotalIeps above
				// uses the unrounded value.
				impuesto1.setImporte(ieps.setScale(decimales, BigDecimal.ROUND_HALF_EVEN));

				conceptoRes.getTraslados().put(impuesto1.getImpuesto(), impuesto1);
			}

			else {
				// Si el concepto no lleva iEPS agregar a la casilla subtotal Ieps normal
					subtotalIeps = conceptoRes.getSubTotal().add(BigDecimal.valueOf(0.0));
					// Without IEPS, subtotalIeps equals the subtotal, so the IVA base is the same
					// field in every branch.
					conceptoRes.setSubTotalIeps(subtotalIeps);
			}

			// ---------	IVA ------------------------------------------------
			// Validar si el concepto actual lleva impuesto aplicado del IVA y hacer el calculo correspondiente
			if(concepto.getIvaTasa()!=null){ 
				BigDecimal tasa = BigDecimal.valueOf(concepto.getIvaTasa());
				// The IVA base includes IEPS: a subtotal of 100 plus IEPS 8 at rate 16 gives
				// 17.28.
				BigDecimal conceptoResIva = conceptoRes.getSubTotalIeps();
				// Con descuento se trunca a los decimales configurados
				if(desc.doubleValue()>0){
					// With a discount, both the base and the result are truncated to decimales.
					// Without one, the result keeps 12 decimals until getResultados truncates the
					// group.
					conceptoResIva = conceptoResIva.setScale(decimales, BigDecimal.ROUND_DOWN);
				}
				
				iva = conceptoResIva.multiply(tasa);
				
				if(desc.doubleValue()>0){
					iva = iva.divide(BigDecimal.valueOf(100),decimales,BigDecimal.ROUND_DOWN);
					System.out.println("IVA = " + iva);
				}else{
					iva = iva.divide(BigDecimal.valueOf(100),12,BigDecimal.ROUND_DOWN);
				}
				Impuesto impuesto2 = new Impuesto();
				impuesto2.setImpuesto(IVA);
				impuesto2.setTasa(tasa.setScale(4, BigDecimal.ROUND_DOWN));
				impuesto2.setImporte(iva);

				conceptoRes.getTraslados().put(impuesto2.getImpuesto(), impuesto2);
			}else{
				// A null IVA rate records an exempt entry with no rate and no amount, under the
				// key IVA-Exento.
				Impuesto impuesto2 = new Impuesto();
				impuesto2.setImpuesto("IVA-" + EXENTO);
				impuesto2.setTasa(null);
				impuesto2.setImporte(null);
				conceptoRes.getTraslados().put(impuesto2.getImpuesto(), impuesto2);
			}
			
			break;
			}
			// ----------   TRASLADOS POR CONCEPTO ---------------------------------------
			// Toma los conceptos que tiene el mapa de Traslados y suma el impuesto correspondiente
			BigDecimal totalImpuesto;
			// Invoice-level and concept-level transferred taxes are computed on subtotalIeps. An
			// entry whose sigla is IVA or IEPS replaces the amount computed above under the same
			// key.
			for(Iterator tras = concepto.getTraslados().entrySet().iterator();tras.hasNext();){
				Map.Entry e=(Map.Entry)tras.next();
				ImpuestoBean impuestoBean = (ImpuestoBean)e.getValue();
				totalImpuesto = conceptoRes.getSubTotalIeps().multiply(BigDecimal.valueOf(impuestoBean.getTasa()/100));
				Impuesto impuesto7 = new Impuesto();
				// Rates other than IVA and IEPS keep two decimals, which also changes the group
				// key built from them in getResultados.
				if(!impuestoBean.getSigla().equals("IVA") && !impuestoBean.getSigla().equals("IEPS")){
					impuesto7.setTasa(BigDecimal.valueOf(impuestoBean.getTasa()).setScale(2, BigDecimal.ROUND_DOWN));
				}else{
					impuesto7.setTasa(BigDecimal.valueOf(impuestoBean.getTasa()).setScale(4, BigDecimal.ROUND_DOWN));
				}
				impuesto7.setImpuesto(impuestoBean.getSigla());
				impuesto7.setImporte(totalImpuesto);
				conceptoRes.getTraslados().put(impuesto7.getImpuesto(), impuesto7);				
			}
			// ----------   RETENCIONES POR CONCEPTO ---------------------------------------
			// Toma los conceptos que tiene la lista Retenciones y suma el impuesto correspondiente
			for(Iterator ret = concepto.getRetenciones().entrySet().iterator();ret.hasNext();){
				Map.Entry e=(Map.Entry)ret.next();
				ImpuestoBean impuestoBean = (ImpuestoBean)e.getValue();
				// Withholdings use the same base: ISR at 10 on a subtotalIeps of 1000 gives 100.
				// Ret IVA and ISR keep four-decimal rates, others two.
				totalImpuesto = conceptoRes.getSubTotalIeps().multiply(BigDecimal.valueOf(impuestoBean.getTasa()/100));
				Impuesto impuesto8 = new Impuesto();
				if(!impuestoBean.getSigla().equals(RET_IVA) && !impuestoBean.getSigla().equals(ISR)){
					impuesto8.setTasa(BigDecimal.valueOf(impuestoBean.getTasa()).setScale(2, BigDecimal.ROUND_DOWN));
				}else{
					impuesto8.setTasa(BigDecimal.valueOf(impuestoBean.getTasa()).setScale(4, BigDecimal.ROUND_DOWN));
				}
				impuesto8.setImpuesto(impuestoBean.getSigla());
				impuesto8.setImporte(totalImpuesto);
				conceptoRes.getRetencion().put(impuesto8.getImpuesto(), impuesto8);				
			}		
			
			// Agrega los resultados del concepto actual a la lista de resultados
			listaConceptoResultados.add(conceptoRes);
		}	
		return listaConceptoResultados;
	}
	
	/**
	 * Suma los totales y agrupa los impuestos tras validar que tipo son en los resultados obtenidos anteriormente en realizaCalculos()
	 * @param listaConceptoResultados
	 */
	private void getResultados(List<ConceptoResultados> listaConceptoResultados){
		// Holds the key of the last fuel traslado that has a rate; empty means there is no such
		// traslado.
		String impuestoTasaG="";
		// Clearing here discards the fuel IVA entry added in realizaCalculos, so these maps hold
		// only what this method adds.
		retenciones.clear();
		traslados.clear();
		importeTotal = importeDescuento;
		try{
			// subtotalTotal is the summed importe less all discounts, or the summed importe itself
			// when there is no discount or no positive importe.
			if(descuentoFactura!=null && importeDescuento != null){
				subtotalTotal = importeDescuento.subtract(descuentoFactura);
			}else{
				subtotalTotal = importeDescuento;
			}
		}catch(NullPointerException e){
			subtotalTotal = importeDescuento;
		}
		BigDecimal totalTrasladoDesglose= new BigDecimal(0);
		BigDecimal totalRetencionDesglose= new BigDecimal(0);
		BigDecimal total= new BigDecimal(0);
		BigDecimal subtotalIepsG = new BigDecimal(0);
		BigDecimal totalIvaIepsG = new BigDecimal(0);
		// ----------- Suma los totales de cada traslado de cada concepto ---------------------------
		for(ConceptoResultados concepto : listaConceptoResultados){
			
			// Fuel subtotals are summed apart and added to the total untruncated, outside the
			// rounding applied to subtotalIepsTotal.
			if(concepto.isConceptoCombustible()){
				subtotalIepsG = subtotalIepsG.add(concepto.getSubTotalIeps());
			}else{
				subtotalIepsTotal = subtotalIepsTotal.add(concepto.getSubTotalIeps());
			}
			for(Iterator tra = concepto.getTraslados().entrySet().iterator();tra.hasNext();){
				Map.Entry e=(Map.Entry)tra.next();
				Impuesto traslado = (Impuesto) e.getValue();
				// Taxes with a rate are grouped by name and rate. Every fuel tax amount instead
				// goes into totalIvaIepsG, under the last key seen.
				if(traslado.getTasa()!=null){
					if(!concepto.isConceptoCombustible()){
						addTrasladoDesglose(traslado.getImporte(),traslado.getImpuesto()+"-"+String.valueOf(traslado.getTasa()));
					}else{
						impuestoTasaG = traslado.getImpuesto()+"-"+String.valueOf(traslado.getTasa());
						totalIvaIepsG = totalIvaIepsG.add(traslado.getImporte());
					}
				}else{
					// Exempt entries have no rate; the zero amount is stored as null under the
					// plain IVA-Exento key.
					addTrasladoDesglose(new BigDecimal(0),traslado.getImpuesto());
				}
				
			}
			for(Iterator ret = concepto.getRetencion().entrySet().iterator();ret.hasNext();){
				Map.Entry e=(Map.Entry)ret.next();
				Impuesto retencion = (Impuesto) e.getValue();
				// Withholdings are grouped the same way, for example ISR-10.0000.
				addRetencionDesglose(retencion.getImporte(),retencion.getImpuesto()+"-"+String.valueOf(retencion.getTasa()));
				
				if(retencion.getImpuesto().equals(RET_IVA) || retencion.getImpuesto().equals(ISR) || retencion.getImpuesto().equals("ISF")){
					totalRetencionDesglose = totalRetencionDesglose.add(BigDecimal.valueOf(retencion.getImporte().doubleValue()).setScale(decimales, BigDecimal.ROUND_DOWN));
				}else{
					if(decimales ==1){
						totalRetencionDesglose = totalRetencionDesglose.add(BigDecimal.valueOf(retencion.getImporte().doubleValue()).setScale(1, BigDecimal.ROUND_DOWN));
					}else{
						totalRetencionDesglose = totalRetencionDesglose.add(BigDecimal.valueOf(retencion.getImporte().doubleValue()).setScale(2, BigDecimal.ROUND_DOWN));
					}
				}
			}
		}
		
		// ----------- Suma los totales del desglose de impuestos agrupados por tipo ---------------------------
		String key;
		BigDecimal importe;
		// Reset so the traslado total comes only from the grouped map below.
		totalTrasladoDesglose= new BigDecimal(0);
		
		// Sums each grouped traslado once after truncating it, so rounding applies to group totals
		// rather than to each concept.
		Iterator<?> tra = traslados.entrySet().iterator();
		while(tra.hasNext()){
			Map.Entry e = (Map.Entry)tra.next();
			importe = (BigDecimal) e.getValue();
			key = (String)e.getKey();
			// Null amounts are exempt keys. IEPS is already inside each subtotalIeps, so adding it
			// here would count it twice in the grand total.
			if(importe!=null){
				// El IEPS no se suma al total de traslados
				if(key.contains(IEPS));
				else if(key.contains(IVA)){
					totalTrasladoDesglose = totalTrasladoDesglose.add(importe.setScale(decimales, BigDecimal.ROUND_DOWN));
				}else{
					// Taxes other than IVA and IEPS are truncated to one decimal when decimales is
					// 1 and to two otherwise.
					if(decimales==1){
						totalTrasladoDesglose = totalTrasladoDesglose.add(importe.setScale(1, BigDecimal.ROUND_DOWN));
					}else{
						totalTrasladoDesglose = totalTrasladoDesglose.add(importe.setScale(2, BigDecimal.ROUND_DOWN));
					}
					
				}				
			}
		}
	
		// The fuel group is added after the sum, so it appears in the traslados map but reaches
		// the total through totalIvaIepsG rather than totalTrasladoDesglose.
		if(!impuestoTasaG.isEmpty()){
			addTrasladoDesglose(totalIvaIepsG,impuestoTasaG);
		}
		
		// The running sum from the per-concept loop is replaced by a recount over the grouped
		// retenciones, truncated per group like the traslados.
		totalRetencionDesglose= new BigDecimal(0);
		
		Iterator<?> ret = retenciones.entrySet().iterator();
		while(ret.hasNext()){
			Map.Entry e = (Map.Entry)ret.next();
			importe = (BigDecimal) e.getValue();
			key = (String)e.getKey();
			// Obtener el importe de retencion de IVA y sumarlo al del desglose
			if(key.contains(IVA) || key.contains(ISR) || key.contains("ISF")){
				// Keys containing IVA, ISR or ISF are truncated to decimales; others to one or two
				// decimals depending on decimales.
				totalRetencionDesglose = totalRetencionDesglose.add(importe.setScale(decimales, BigDecimal.ROUND_DOWN));
			}else{
				if(decimales ==1){
					totalRetencionDesglose = totalRetencionDesglose.add(importe.setScale(1, BigDecimal.ROUND_DOWN));
				}else{
					totalRetencionDesglose = totalRetencionDesglose.add(importe.setScale(2, BigDecimal.ROUND_DOWN));
				}
			}
		}
		// A global or personalized discount rounds the IEPS subtotal half up; otherwise it is
		// truncated.
		if(descuentoGlobal != null && descuentoGlobal.doubleValue()>0){
			subtotalIepsTotal = subtotalIepsTotal.setScale(decimales, BigDecimal.ROUND_HALF_UP);
		}else{
			subtotalIepsTotal = subtotalIepsTotal.setScale(decimales, BigDecimal.ROUND_DOWN);
		}
		// With decimales 2, a subtotalIeps of 100, IVA 16 and ISR 10 give 106, plus any fuel
		// subtotal and fuel taxes.
		total=subtotalIepsTotal.add(totalTrasladoDesglose).subtract(totalRetencionDesglose).add(subtotalIepsG).add(totalIvaIepsG);
		granTotal = total.setScale(decimales, BigDecimal.ROUND_DOWN);
		// descuentoTotal mirrors descuentoTotalFactura, truncated to decimales.
		descuentoTotal = descuentoTotalFactura;
		if(null!=descuentoTotal){
			descuentoTotal = descuentoTotal.setScale(decimales, BigDecimal.ROUND_DOWN);
			descuentoTotalFactura = descuentoTotalFactura.setScale(decimales, BigDecimal.ROUND_DOWN);
		}
	}
	
	/**
	 * Adds importe to the amount already stored under idTraslado, so IVA-16.0000 entries of 16 and
	 * 8 end up as 24. A key containing Exento is always stored as null, and a stored null counts
	 * as no previous amount.
	 */
	private void addTrasladoDesglose(BigDecimal importe, String idTraslado) {
		Object tasaAcumulada = null;
		BigDecimal montoAcumulado = null;
        tasaAcumulada = traslados.get(idTraslado);
        montoAcumulado = (BigDecimal)tasaAcumulada;
        if(tasaAcumulada!=null){
        	importe = montoAcumulado.add(importe);
        }
        if(idTraslado.contains(EXENTO)){
        	traslados.put(idTraslado, null);
        }else{
        	traslados.put(idTraslado, importe);	
        }        
	}
	
	/**
	 * Same accumulation by key as addTrasladoDesglose, without the exempt case.
	 */
	private void addRetencionDesglose(BigDecimal importe,	String idRetencion) {
	        Object tasaAcumulada = null;
	              BigDecimal montoAcumulado = null;
	              
	              tasaAcumulada = retenciones.get(idRetencion);
	              montoAcumulado = (BigDecimal)tasaAcumulada;
	              if(tasaAcumulada!=null){
	                      importe = montoAcumulado.add(importe);
	              }
	              retenciones.put(idRetencion, importe);
	}

	/**
	 * Formats cantidad with the application's DecimalFormat and parses the text back, so the value
	 * is rounded to that pattern.
	 */
	private double formatCantidad(double cantidad){
		    DecimalFormat formato = ReceiptApplication.getInstance().getDecimalFormat().getDecimalFormat();
			String cifra = formato.format(cantidad);
			return Double.parseDouble(cifra);
	}
	
	/**
	 * Obtiene el descuento aplicado por concepto , al importe total
	 * @param importe
	 * @return
	 */
	private BigDecimal getDescuentoProporcional(BigDecimal importe){
		// Validar si el descuento global tiene algun importe valido
		if(descuentoGlobal.doubleValue()>0){
			// The share is importe × descuentoGlobal / importeDescuento at 12 decimals, so importe
			// 200 of a 1000 total with discount 50 gets 10. importeDescuento must already hold the
			// summed importe, which is why the constructor computes it before realizaCalculos.
			BigDecimal descs = importe.multiply(new BigDecimal(1.00));
			descs = descs.multiply(descuentoGlobal).divide(importeDescuento,12,BigDecimal.ROUND_HALF_UP);
			return descs;
		}else{
			// With no global or personalized discount, a concept's discount is only its own
			// amount.
			return new BigDecimal(0.00);
		}
	}
	
	private void getTotalDeduccionCuentaOrdenCalculo() {
		if(importeTotal!=null){
			// Deduction as a percentage of importeTotal: 50 on an importeTotal of 1000 gives 5.
			// The grand total then drops from 1160 to 1110.
			tasaDeduccionCuentaOrden = deduccionCuentaOrden.divide(importeTotal,12,BigDecimal.ROUND_HALF_UP);
			
			tasaDeduccionCuentaOrden = tasaDeduccionCuentaOrden.multiply(new BigDecimal(100));
			
			// Keeps the grand total from before the deduction.
			totalDeduccionCuentaOrden = granTotal;
			granTotal = granTotal.add(deduccionCuentaOrden.multiply(new BigDecimal(-1)));
		}
	}
	

	public List<ConceptoBean> getListaConceptos() {
		return listaConceptos;
	}

	public void setListaConceptos(List<ConceptoBean> listaConceptos) {
		this.listaConceptos = listaConceptos;
	}

	public BigDecimal getImporteTotal() {
		return importeTotal;
	}

	public void setImporteTotal(BigDecimal importeTotal) {
		this.importeTotal = importeTotal;
	}

	public Double getDescuentoTotal() {
		// Returns the truncated discount total as a double; null stays null.
		return null!=descuentoTotal?descuentoTotal.doubleValue():null;
	}

	public void setDescuentoTotal(BigDecimal descuentoTotal) {
		this.descuentoTotal = descuentoTotal;
	}

	public Double getSubtotalTotal() {
		return null!=subtotalTotal?subtotalTotal.doubleValue():null;
	}

	public void setSubtotalTotal(BigDecimal subtotalTotal) {
		this.subtotalTotal = subtotalTotal;
	}

	public Double getSubtotalIepsTotal() {
		return null!=subtotalIepsTotal?subtotalIepsTotal.doubleValue():null;
	}

	public void setSubtotalIepsTotal(BigDecimal subtotalIepsTotal) {
		this.subtotalIepsTotal = subtotalIepsTotal;
	}

	public Double getGranTotal() {
		return null!=granTotal?granTotal.doubleValue():null;
	}

	public void setGranTotal(BigDecimal granTotal) {
		this.granTotal = granTotal;
	}

	/**
	 * Returns the internal map itself, so changes made by the caller affect this object.
	 */
	public HashMap<String,BigDecimal> getRetenciones() {
		return retenciones;
	}

	public void setRetenciones(HashMap<String,BigDecimal> retenciones) {
		this.retenciones = retenciones;
	}

	/**
	 * Returns the internal map itself; exempt keys hold null values.
	 */
	public HashMap<String,BigDecimal> getTraslados() {
		return traslados;
	}

	public void setTraslados(HashMap<String,BigDecimal> traslados) {
		this.traslados = traslados;
	}

	public Double getDescuentoGlobal() {
		return null!=descuentoGlobal?descuentoGlobal.doubleValue():null;
	}

	public void setDescuentoGlobal(BigDecimal descuentoGlobal) {
		this.descuentoGlobal = descuentoGlobal;
	}

	public HashMap<String,Double> getDesglose() {
		return desglose;
	}

	public void setDesglose(HashMap<String,Double> desglose) {
		this.desglose = desglose;
	}
	
	public Double getDescuentoPersonalizado() {
		return null!=this.descuentoPersonalizado?this.descuentoPersonalizado.doubleValue():null;
	}

	public void setDescuentoPersonalizado(BigDecimal descuentoPersonalizado) {
		this.descuentoPersonalizado = descuentoPersonalizado;
	}

	public BigDecimal getDescuentoFactura() {
		return descuentoFactura;
	}

	public void setDescuentoFactura(BigDecimal descuentoFactura) {
		this.descuentoFactura = descuentoFactura;
	}

	public boolean isIeps() {
		return ieps;
	}

	public void setIeps(boolean ieps) {
		this.ieps = ieps;
	}

	public BigDecimal getDescuentoGlobalFactura() {
		return descuentoGlobalFactura;
	}

	public void setDescuentoGlobalFactura(BigDecimal descuentoGlobalFactura) {
		this.descuentoGlobalFactura = descuentoGlobalFactura;
	}

	public BigDecimal getDescuentoPerFactura() {
		return descuentoPerFactura;
	}

	public void setDescuentoPerFactura(BigDecimal descuentoPerFactura) {
		this.descuentoPerFactura = descuentoPerFactura;
	}
	
	public BigDecimal getDeduccionCuentaOrden() {
		return deduccionCuentaOrden;
	}

	public void setDeduccionCuentaOrden(BigDecimal deduccionCuentaOrden) {
		this.deduccionCuentaOrden = deduccionCuentaOrden;
		// Only a positive deduction triggers the recalculation, and each such call subtracts from
		// the current granTotal again.
		if (deduccionCuentaOrden.compareTo(new BigDecimal(0)) > 0) {
			getTotalDeduccionCuentaOrdenCalculo();
		}
	}
	
	public BigDecimal getTotalDeduccionCuentaOrden() {
		return totalDeduccionCuentaOrden;
	}

	public void setTotalDeduccionCuentaOrden(
			BigDecimal totalDeduccionCuentaOrden) {
		this.totalDeduccionCuentaOrden = totalDeduccionCuentaOrden;
	}

	public BigDecimal getTasaDeduccionCuentaOrden() {
		return tasaDeduccionCuentaOrden;
	}

	public void setTasaDeduccionCuentaOrden(BigDecimal tasaDeduccionCuentaOrden) {
		this.tasaDeduccionCuentaOrden = tasaDeduccionCuentaOrden;
	}

}
