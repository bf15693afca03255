/*
 * Converts one source invoice object of type com.elrorex.cfdi.comprobante.Comprobante into a newly
 * built object for one of four target models, stamped with the version text "2.0", "2.2", "3.0" or
 * "3.2". Each static method walks the source in the same order: header fields, then the issuer
 * with its addresses, the receiver, the line items with their parts, the taxes and, last, the
 * complement block. A target node is created only when the matching source node is non-null. The
 * source type carries fields for every target, and each method copies only the subset its target
 * has, so a new field must be added to each method that should carry it. The boolean argument is
 * read only while copying parts, where it decides whether parts whose quantity text is "-1" are
 * kept.
 */
package com.elrorex.comprobante;

import com.elrorex.cfdi.v2.Complemento;
import com.elrorex.cfdi.v2.ComplementoConcepto;
import com.elrorex.cfdi.v2.Comprobante;
import com.elrorex.cfdi.v2.Concepto;
import com.elrorex.cfdi.v2.Conceptos;
import com.elrorex.cfdi.v2.CuentaPredial;
import com.elrorex.cfdi.v2.Domicilio;
import com.elrorex.cfdi.v2.DomicilioFiscal;
import com.elrorex.cfdi.v2.Emisor;
import com.elrorex.cfdi.v2.Impuestos;
import com.elrorex.cfdi.v2.InformacionAduanera;
import com.elrorex.cfdi.v2.Parte;
import com.elrorex.cfdi.v2.Receptor;
import com.elrorex.cfdi.v2.Retencion;
import com.elrorex.cfdi.v2.Retenciones;
import com.elrorex.cfdi.v2.Traslado;
import com.elrorex.cfdi.v2.Traslados;
import com.elrorex.cfdi.v22.RegimenFiscal;
import com.elrorex.cfdi.v22.Ubicacion;
import com.elrorex.cfdi.v22.UbicacionFiscal;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, so there is no instance to create and no state shared
 * between calls. The four methods never call one another, and each call returns a tree of new
 * objects built from one source.
 */
public class TransformaComprobante {
	/**
	 * Builds the "2.0" model. The source must be non-null because its getters are called straight
	 * away. Header values go directly from each getter to the matching setter with no conversion
	 * or validation, so a null header value in the source is passed on as null. The
	 * isInformacionAdicional flag only affects which parts of each line item are copied.
	 */
	public static Comprobante getComprobanteV2(com.elrorex.cfdi.comprobante.Comprobante comprobante, boolean isInformacionAdicional){
		Comprobante comprobanteV2 = new Comprobante ();
		// The version text is written as a literal rather than read from the source, so the result
		// reports "2.0" whatever the source holds.
		comprobanteV2.setVersion("2.0");
		comprobanteV2.setSerie(comprobante.getSerie());
		comprobanteV2.setFolio(comprobante.getFolio());
		comprobanteV2.setFecha(comprobante.getFecha());
		comprobanteV2.setSello(comprobante.getSello());
		// The approval number and year are carried over only by this method and the "2.2" method;
		// the "3.0" and "3.2" methods do not set them.
		comprobanteV2.setNoAprobacion(comprobante.getNoAprobacion());
		comprobanteV2.setAnoAprobacion(comprobante.getAnoAprobacion());
		comprobanteV2.setFormaDePago(comprobante.getFormaDePago());
		comprobanteV2.setNoCertificado(comprobante.getNoCertificado());
		comprobanteV2.setCertificado(comprobante.getCertificado());
		comprobanteV2.setCondicionesDePago(comprobante.getCondicionesDePago());
		comprobanteV2.setSubTotal(comprobante.getSubTotal());
		comprobanteV2.setDescuento(comprobante.getDescuento());
		comprobanteV2.setMotivoDescuento(comprobante.getMotivoDescuento());
		comprobanteV2.setTotal(comprobante.getTotal());
		comprobanteV2.setMetodoDePago(comprobante.getMetodoDePago());
		comprobanteV2.setTipoDeComprobante(comprobante.getTipoDeComprobante());
		// When the source has no issuer, the result gets no Emisor at all. Otherwise an empty
		// Emisor is attached first and then filled through getEmisor(), so this set call has to
		// come before the nested setters that read the issuer back.
		if(comprobante.getEmisor()!=null){
			comprobanteV2.setEmisor(new Emisor());
			comprobanteV2.getEmisor().setNombre(comprobante.getEmisor().getNombre());
			comprobanteV2.getEmisor().setRfc(comprobante.getEmisor().getRfc());
			// The fiscal address is rebuilt field by field as a new DomicilioFiscal of this model.
			// Unlike the "2.2" and "3.2" methods, no Referencia text is copied, and the issuer's
			// list of tax regimes is not read here at all.
			if(comprobante.getEmisor().getDomicilioFiscal()!=null){
				comprobanteV2.getEmisor().setDomicilioFiscal(new DomicilioFiscal());
				comprobanteV2.getEmisor().getDomicilioFiscal().setCalle(comprobante.getEmisor().getDomicilioFiscal().getCalle());
				comprobanteV2.getEmisor().getDomicilioFiscal().setCodigoPostal(comprobante.getEmisor().getDomicilioFiscal().getCodigoPostal());
				comprobanteV2.getEmisor().getDomicilioFiscal().setColonia(comprobante.getEmisor().getDomicilioFiscal().getColonia());
				comprobanteV2.getEmisor().getDomicilioFiscal().setEstado(comprobante.getEmisor().getDomicilioFiscal().getEstado());
				comprobanteV2.getEmisor().getDomicilioFiscal().setLocalidad(comprobante.getEmisor().getDomicilioFiscal().getLocalidad());
				comprobanteV2.getEmisor().getDomicilioFiscal().setMunicipio(comprobante.getEmisor().getDomicilioFiscal().getMunicipio());
				comprobanteV2.getEmisor().getDomicilioFiscal().setNoExterior(comprobante.getEmisor().getDomicilioFiscal().getNoExterior());
				comprobanteV2.getEmisor().getDomicilioFiscal().setNoInterior(comprobante.getEmisor().getDomicilioFiscal().getNoInterior());
				comprobanteV2.getEmisor().getDomicilioFiscal().setPais(comprobante.getEmisor().getDomicilioFiscal().getPais());
			}
			// The issued-at address uses the plain Domicilio type, the same type used below for
			// the receiver's address. It is created only when the source has one, and it carries
			// the same nine address fields as the fiscal address.
			if(comprobante.getEmisor().getExpedidoEn()!=null){
				comprobanteV2.getEmisor().setExpedidoEn(new Domicilio());
				comprobanteV2.getEmisor().getExpedidoEn().setCalle(comprobante.getEmisor().getExpedidoEn().getCalle());
				comprobanteV2.getEmisor().getExpedidoEn().setCodigoPostal(comprobante.getEmisor().getExpedidoEn().getCodigoPostal());
				comprobanteV2.getEmisor().getExpedidoEn().setColonia(comprobante.getEmisor().getExpedidoEn().getColonia());
				comprobanteV2.getEmisor().getExpedidoEn().setEstado(comprobante.getEmisor().getExpedidoEn().getEstado());
				comprobanteV2.getEmisor().getExpedidoEn().setLocalidad(comprobante.getEmisor().getExpedidoEn().getLocalidad());
				comprobanteV2.getEmisor().getExpedidoEn().setMunicipio(comprobante.getEmisor().getExpedidoEn().getMunicipio());
				comprobanteV2.getEmisor().getExpedidoEn().setNoExterior(comprobante.getEmisor().getExpedidoEn().getNoExterior());
				comprobanteV2.getEmisor().getExpedidoEn().setNoInterior(comprobante.getEmisor().getExpedidoEn().getNoInterior());
				comprobanteV2.getEmisor().getExpedidoEn().setPais(comprobante.getEmisor().getExpedidoEn().getPais());
			}
		}
		// Receiver handling follows the issuer pattern: with no source receiver, the node stays
		// unset. Otherwise name and Rfc are copied first, and the address is added only if the
		// source receiver has one.
		if(comprobante.getReceptor()!=null){
			comprobanteV2.setReceptor(new Receptor());
			comprobanteV2.getReceptor().setNombre(comprobante.getReceptor().getNombre());
			comprobanteV2.getReceptor().setRfc(comprobante.getReceptor().getRfc());
			if(comprobante.getReceptor().getDomicilio()!=null){
				comprobanteV2.getReceptor().setDomicilio(new Domicilio());
				comprobanteV2.getReceptor().getDomicilio().setCalle(comprobante.getReceptor().getDomicilio().getCalle());
				comprobanteV2.getReceptor().getDomicilio().setCodigoPostal(comprobante.getReceptor().getDomicilio().getCodigoPostal());
				comprobanteV2.getReceptor().getDomicilio().setColonia(comprobante.getReceptor().getDomicilio().getColonia());
				comprobanteV2.getReceptor().getDomicilio().setEstado(comprobante.getReceptor().getDomicilio().getEstado());
				comprobanteV2.getReceptor().getDomicilio().setLocalidad(comprobante.getReceptor().getDomicilio().getLocalidad());
				comprobanteV2.getReceptor().getDomicilio().setMunicipio(comprobante.getReceptor().getDomicilio().getMunicipio());
				comprobanteV2.getReceptor().getDomicilio().setNoExterior(comprobante.getReceptor().getDomicilio().getNoExterior());
				comprobanteV2.getReceptor().getDomicilio().setNoInterior(comprobante.getReceptor().getDomicilio().getNoInterior());
				comprobanteV2.getReceptor().getDomicilio().setPais(comprobante.getReceptor().getDomicilio().getPais());
			}
		}
		// A non-null source Conceptos yields a target container whose item list is built locally
		// and installed once after the loop. An empty source list therefore gives a container
		// holding an empty list, not a missing container. Item i of the result always comes from
		// item i of the source.
		if(comprobante.getConceptos()!=null){
			comprobanteV2.setConceptos(new Conceptos());
			List<Concepto> listaConcepto = new ArrayList<Concepto>();
			// The loop bound calls size() on the source item list directly, so that list must be
			// non-null whenever the Conceptos container exists. Each access walks the full getter
			// chain again instead of holding the current item in a local variable.
			for (int i=0; i<comprobante.getConceptos().getConcepto().size(); i++) {
				Concepto concepto = new Concepto();
				concepto.setCantidad(comprobante.getConceptos().getConcepto().get(i).getCantidad());
				concepto.setDescripcion(comprobante.getConceptos().getConcepto().get(i).getDescripcion());
				concepto.setImporte(comprobante.getConceptos().getConcepto().get(i).getImporte());
				concepto.setNoIdentificacion(comprobante.getConceptos().getConcepto().get(i).getNoIdentificacion());
				concepto.setUnidad(comprobante.getConceptos().getConcepto().get(i).getUnidad());
				concepto.setValorUnitario(comprobante.getConceptos().getConcepto().get(i).getValorUnitario());
				// This model holds one customs entry per item, so only index 0 of the source list
				// is read. For example, a list of three entries yields the aduana, fecha and
				// numero of the first entry, and the other two are dropped. The isEmpty test is
				// what keeps get(0) from throwing IndexOutOfBoundsException on an empty list.
				if(comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera()!=null&&!comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera().isEmpty()){
					concepto.setInformacionAduanera(new InformacionAduanera());
					concepto.getInformacionAduanera().setAduana(comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera().get(0).getAduana());
					concepto.getInformacionAduanera().setFecha(comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera().get(0).getFecha());
					concepto.getInformacionAduanera().setNumero(comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera().get(0).getNumero());
				}
				// Only the account number is carried over for the property account. If the source
				// item has none, the target item's CuentaPredial stays unset.
				if(comprobante.getConceptos().getConcepto().get(i).getCuentaPredial()!=null){
					concepto.setCuentaPredial(new CuentaPredial());
					concepto.getCuentaPredial().setNumero(comprobante.getConceptos().getConcepto().get(i).getCuentaPredial().getNumero());
				}
				// A new list is made for each item, so parts never carry over from one item to the
				// next. The loop calls size() on getParte() and equals on each part's
				// getCantidad() directly, so both must be non-null or a NullPointerException
				// leaves the method.
				List<Parte> listaPartes = new ArrayList<Parte>();
				for (int j=0; j<comprobante.getConceptos().getConcepto().get(i).getParte().size(); j++) {
					// Parts whose quantity is the string "-1" are treated as marker entries and
					// are kept only when isInformacionAdicional is true, as in 2.2; the comparison
					// is on the exact text, so "-1.0" or " -1" would not match.
					if(!comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getCantidad().equals("-1")||isInformacionAdicional){
						// Worked example: for parts with quantities "3", "-1" and "1", the result
						// holds two parts ("3" and "1") when the flag is false. When the flag is
						// true, it holds all three in source order, and the kept "-1" part keeps
						// that text as its quantity.
						Parte parte = new Parte();
						parte.setCantidad(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getCantidad());
						parte.setDescripcion(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getDescripcion());
						parte.setImporte(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getImporte());
						parte.setNoIdentificacion(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getNoIdentificacion());
						parte.setUnidad(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getUnidad());
						parte.setValorUnitario(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getValorUnitario());
						// A part's customs data is a single object in the source rather than a
						// list, so it maps one to one onto a new InformacionAduanera. When it is
						// null, the part's customs field is left unset.
						if(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera()!=null){
							InformacionAduanera infoAduanera = new InformacionAduanera();
							infoAduanera.setAduana(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getAduana());
							infoAduanera.setFecha(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getFecha());
							infoAduanera.setNumero(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getNumero());
							parte.setInformacionAduanera(infoAduanera);
						}
						listaPartes.add(parte);
					}
				}
				// The parts list is attached even when it is empty. That happens when the source
				// item has no parts, or when every part has quantity "-1" and the flag is false.
				concepto.setParte(listaPartes);
				// From the item-level complement, only InstEducativas is carried. The value
				// returned by the source getter goes straight to the target setter without being
				// rebuilt field by field.
				if(comprobante.getConceptos().getConcepto().get(i).getComplementoConcepto()!=null){
					concepto.setComplementoConcepto(new ComplementoConcepto());
					concepto.getComplementoConcepto().setInstEducativas(comprobante.getConceptos().getConcepto().get(i).getComplementoConcepto().getInstEducativas());
				}
				listaConcepto.add(concepto);
			}
			// The finished list is installed with setConceptos here and in the "3.0" method, while
			// the "2.2" and "3.2" containers use setConcepto.
			comprobanteV2.getConceptos().setConceptos(listaConcepto);
		}
		// Both totals are copied before the sublists are examined. A source that has totals but
		// neither Retenciones nor Traslados still yields an Impuestos node holding only the two
		// totals.
		if(comprobante.getImpuestos()!=null){
			comprobanteV2.setImpuestos(new Impuestos());
			comprobanteV2.getImpuestos().setTotalImpuestosRetenidos(comprobante.getImpuestos().getTotalImpuestosRetenidos());
			comprobanteV2.getImpuestos().setTotalImpuestosTrasladados(comprobante.getImpuestos().getTotalImpuestosTrasladados());
			// Each retention copies importe, impuesto and tasa, and the same three are copied in
			// the "3.0" method. The "2.2" and "3.2" methods copy only importe and impuesto for
			// retentions. A null sublist leaves Retenciones unset, while an empty one gives an
			// empty list.
			if(comprobante.getImpuestos().getRetenciones()!=null){
				comprobanteV2.getImpuestos().setRetenciones(new Retenciones());
				List<Retencion> listaRetencion = new ArrayList<Retencion>();
				for (int i=0; i<comprobante.getImpuestos().getRetenciones().getRetencion().size(); i++) {
					Retencion retencion = new Retencion();
					retencion.setImporte(comprobante.getImpuestos().getRetenciones().getRetencion().get(i).getImporte());
					retencion.setImpuesto(comprobante.getImpuestos().getRetenciones().getRetencion().get(i).getImpuesto());
					retencion.setTasa(comprobante.getImpuestos().getRetenciones().getRetencion().get(i).getTasa());
					listaRetencion.add(retencion);
				}
				comprobanteV2.getImpuestos().getRetenciones().setRetencion(listaRetencion);
			}
			// Transfers copy importe, impuesto and tasa in all four methods. Source order is kept,
			// so for two transfers the result list has two entries in the same order.
			if(comprobante.getImpuestos().getTraslados()!=null){
				comprobanteV2.getImpuestos().setTraslados(new Traslados());
				List<Traslado> listaTraslado = new ArrayList<Traslado>();
				for (int i=0; i<comprobante.getImpuestos().getTraslados().getTraslado().size(); i++) {
					Traslado traslado = new Traslado();
					traslado.setImporte(comprobante.getImpuestos().getTraslados().getTraslado().get(i).getImporte());
					traslado.setImpuesto(comprobante.getImpuestos().getTraslados().getTraslado().get(i).getImpuesto());
					traslado.setTasa(comprobante.getImpuestos().getTraslados().getTraslado().get(i).getTasa());
					listaTraslado.add(traslado);
				}
				comprobanteV2.getImpuestos().getTraslados().setTraslado(listaTraslado);
			}
		}
		// The complement node is created whenever the source has one, even if every entry checked
		// below is null; in that case the result holds an empty Complemento. Each entry is passed
		// from the source getter to the target setter as returned, with no field-by-field rebuild
		// as is done for addresses and items.
		if(comprobante.getComplemento()!=null){
			comprobanteV2.setComplemento(new Complemento());
			// This method considers six entries: Detallista, Divisas, Donatarias,
			// EstadoDeCuentaBancario, ImpuestosLocales and PrestadoresDeServiciosDeCFDSP. Any
			// other complement held by the source is not read here.
			if(comprobante.getComplemento().getDetallista()!=null){
				comprobanteV2.getComplemento().setDetallista(comprobante.getComplemento().getDetallista());
			}
			if(comprobante.getComplemento().getDivisas()!=null){
				comprobanteV2.getComplemento().setDivisas(comprobante.getComplemento().getDivisas());
			}
			// Here the plain getDonatarias value is used, as in the "3.0" method. The "2.2" and
			// "3.2" methods read getDonatariasV11 instead and store it under the same setter name.
			if(comprobante.getComplemento().getDonatarias()!=null){
				comprobanteV2.getComplemento().setDonatarias(comprobante.getComplemento().getDonatarias());
			}
			if(comprobante.getComplemento().getEstadoDeCuentaBancario()!=null){
				comprobanteV2.getComplemento().setEstadoDeCuentaBancario(comprobante.getComplemento().getEstadoDeCuentaBancario());
			}
			if(comprobante.getComplemento().getImpuestosLocales()!=null){
				comprobanteV2.getComplemento().setImpuestosLocales(comprobante.getComplemento().getImpuestosLocales());
			}
			if(comprobante.getComplemento().getPrestadoresDeServiciosDeCFDSP()!=null){
				comprobanteV2.getComplemento().setPrestadoresDeServiciosDeCFDSP(comprobante.getComplemento().getPrestadoresDeServiciosDeCFDSP());
			}
		}
		// The method calls only getters on the source, so all the building happens on the new tree
		// returned here.
		return comprobanteV2;
	}
	
	/**
	 * Builds the "2.2" model. Compared with "2.0", it adds currency, exchange rate, place of
	 * issue, payment account number, the four original fiscal folio fields and the Referencia text
	 * of addresses. It also keeps the approval number and year, takes the issuer's regime list and
	 * keeps every customs entry of an item. Parts are filtered by the same rule as in "2.0".
	 */
	public static com.elrorex.cfdi.v22.Comprobante getComprobanteV22(com.elrorex.cfdi.comprobante.Comprobante comprobante, boolean isInformacionAdicional){
		com.elrorex.cfdi.v22.Comprobante comprobanteV22 = new com.elrorex.cfdi.v22.Comprobante();
		// As in each method, the version is a fixed literal, here "2.2", so the value is never
		// taken from the source.
		comprobanteV22.setVersion("2.2");
		comprobanteV22.setSerie(comprobante.getSerie());
		comprobanteV22.setFolio(comprobante.getFolio());
		comprobanteV22.setFecha(comprobante.getFecha());
		comprobanteV22.setSello(comprobante.getSello());
		comprobanteV22.setFormaDePago(comprobante.getFormaDePago());
		comprobanteV22.setNoCertificado(comprobante.getNoCertificado());
		comprobanteV22.setCertificado(comprobante.getCertificado());
		comprobanteV22.setCondicionesDePago(comprobante.getCondicionesDePago());
		comprobanteV22.setSubTotal(comprobante.getSubTotal());
		comprobanteV22.setDescuento(comprobante.getDescuento());
		comprobanteV22.setMotivoDescuento(comprobante.getMotivoDescuento());
		comprobanteV22.setTotal(comprobante.getTotal());
		comprobanteV22.setMetodoDePago(comprobante.getMetodoDePago());
		comprobanteV22.setTipoDeComprobante(comprobante.getTipoDeComprobante());
		// These eight header fields, from Moneda down to MontoFolioFiscalOrig, are not set by the
		// "2.0" method. The "3.2" method sets the same eight, and the "3.0" method sets only
		// Moneda and TipoCambio.
		comprobanteV22.setMoneda(comprobante.getMoneda());
		comprobanteV22.setTipoCambio(comprobante.getTipoCambio());
		comprobanteV22.setLugarExpedicion(comprobante.getLugarExpedicion());
		comprobanteV22.setNumCtaPago(comprobante.getNumCtaPago());
		comprobanteV22.setFolioFiscalOrig(comprobante.getFolioFiscalOrig());
		comprobanteV22.setSerieFolioFiscalOrig(comprobante.getSerieFolioFiscalOrig());
		comprobanteV22.setFechaFolioFiscalOrig(comprobante.getFechaFolioFiscalOrig());
		comprobanteV22.setMontoFolioFiscalOrig(comprobante.getMontoFolioFiscalOrig());
		// The approval number and year are carried here as in "2.0", which makes this the only
		// method that sets both the approval fields and the newer header fields.
		comprobanteV22.setNoAprobacion(comprobante.getNoAprobacion());
		comprobanteV22.setAnoAprobacion(comprobante.getAnoAprobacion());
		if(comprobante.getEmisor()!=null){
			comprobanteV22.setEmisor(new com.elrorex.cfdi.v22.Emisor());
			comprobanteV22.getEmisor().setNombre(comprobante.getEmisor().getNombre());
			comprobanteV22.getEmisor().setRfc(comprobante.getEmisor().getRfc());
			// Both issuer addresses use the Ubicacion types of the v22 package and, unlike "2.0",
			// also carry Referencia, so each address gets ten fields.
			if(comprobante.getEmisor().getDomicilioFiscal()!=null){
				comprobanteV22.getEmisor().setDomicilioFiscal(new UbicacionFiscal());
				comprobanteV22.getEmisor().getDomicilioFiscal().setCalle(comprobante.getEmisor().getDomicilioFiscal().getCalle());
				comprobanteV22.getEmisor().getDomicilioFiscal().setCodigoPostal(comprobante.getEmisor().getDomicilioFiscal().getCodigoPostal());
				comprobanteV22.getEmisor().getDomicilioFiscal().setColonia(comprobante.getEmisor().getDomicilioFiscal().getColonia());
				comprobanteV22.getEmisor().getDomicilioFiscal().setEstado(comprobante.getEmisor().getDomicilioFiscal().getEstado());
				comprobanteV22.getEmisor().getDomicilioFiscal().setLocalidad(comprobante.getEmisor().getDomicilioFiscal().getLocalidad());
				comprobanteV22.getEmisor().getDomicilioFiscal().setMunicipio(comprobante.getEmisor().getDomicilioFiscal().getMunicipio());
				comprobanteV22.getEmisor().getDomicilioFiscal().setNoExterior(comprobante.getEmisor().getDomicilioFiscal().getNoExterior());
				comprobanteV22.getEmisor().getDomicilioFiscal().setNoInterior(comprobante.getEmisor().getDomicilioFiscal().getNoInterior());
				comprobanteV22.getEmisor().getDomicilioFiscal().setPais(comprobante.getEmisor().getDomicilioFiscal().getPais());
				comprobanteV22.getEmisor().getDomicilioFiscal().setReferencia(comprobante.getEmisor().getDomicilioFiscal().getReferencia());
			}
			if(comprobante.getEmisor().getExpedidoEn()!=null){
				comprobanteV22.getEmisor().setExpedidoEn(new Ubicacion());
				comprobanteV22.getEmisor().getExpedidoEn().setCalle(comprobante.getEmisor().getExpedidoEn().getCalle());
				comprobanteV22.getEmisor().getExpedidoEn().setCodigoPostal(comprobante.getEmisor().getExpedidoEn().getCodigoPostal());
				comprobanteV22.getEmisor().getExpedidoEn().setColonia(comprobante.getEmisor().getExpedidoEn().getColonia());
				comprobanteV22.getEmisor().getExpedidoEn().setEstado(comprobante.getEmisor().getExpedidoEn().getEstado());
				comprobanteV22.getEmisor().getExpedidoEn().setLocalidad(comprobante.getEmisor().getExpedidoEn().getLocalidad());
				comprobanteV22.getEmisor().getExpedidoEn().setMunicipio(comprobante.getEmisor().getExpedidoEn().getMunicipio());
				comprobanteV22.getEmisor().getExpedidoEn().setNoExterior(comprobante.getEmisor().getExpedidoEn().getNoExterior());
				comprobanteV22.getEmisor().getExpedidoEn().setNoInterior(comprobante.getEmisor().getExpedidoEn().getNoInterior());
				comprobanteV22.getEmisor().getExpedidoEn().setPais(comprobante.getEmisor().getExpedidoEn().getPais());
				comprobanteV22.getEmisor().getExpedidoEn().setReferencia(comprobante.getEmisor().getExpedidoEn().getReferencia());
			}
			// Each regime is rebuilt as a new RegimenFiscal that holds only its regimen value, in
			// source order. For example, a source list of two regimes gives a two-entry list. A
			// null list leaves the issuer's list unset, while an empty list sets an empty one.
			if(comprobante.getEmisor().getListaRegimenFiscal()!=null){
				List<RegimenFiscal> listaRegimenFiscal = new ArrayList<RegimenFiscal>();
				for (int i=0; i<comprobante.getEmisor().getListaRegimenFiscal().size(); i++) {
					RegimenFiscal regimenFiscal = new RegimenFiscal();
					regimenFiscal.setRegimen(comprobante.getEmisor().getListaRegimenFiscal().get(i).getRegimen());
					listaRegimenFiscal.add(regimenFiscal);
				}
				comprobanteV22.getEmisor().setListaRegimenFiscal(listaRegimenFiscal);
			}			
		}
		if(comprobante.getReceptor()!=null){
			comprobanteV22.setReceptor(new com.elrorex.cfdi.v22.Receptor());
			comprobanteV22.getReceptor().setNombre(comprobante.getReceptor().getNombre());
			comprobanteV22.getReceptor().setRfc(comprobante.getReceptor().getRfc());
			// The receiver's address uses the same Ubicacion type as the issued-at address and
			// likewise copies Referencia.
			if(comprobante.getReceptor().getDomicilio()!=null){
				comprobanteV22.getReceptor().setDomicilio(new Ubicacion());
				comprobanteV22.getReceptor().getDomicilio().setCalle(comprobante.getReceptor().getDomicilio().getCalle());
				comprobanteV22.getReceptor().getDomicilio().setCodigoPostal(comprobante.getReceptor().getDomicilio().getCodigoPostal());
				comprobanteV22.getReceptor().getDomicilio().setColonia(comprobante.getReceptor().getDomicilio().getColonia());
				comprobanteV22.getReceptor().getDomicilio().setEstado(comprobante.getReceptor().getDomicilio().getEstado());
				comprobanteV22.getReceptor().getDomicilio().setLocalidad(comprobante.getReceptor().getDomicilio().getLocalidad());
				comprobanteV22.getReceptor().getDomicilio().setMunicipio(comprobante.getReceptor().getDomicilio().getMunicipio());
				comprobanteV22.getReceptor().getDomicilio().setNoExterior(comprobante.getReceptor().getDomicilio().getNoExterior());
				comprobanteV22.getReceptor().getDomicilio().setNoInterior(comprobante.getReceptor().getDomicilio().getNoInterior());
				comprobanteV22.getReceptor().getDomicilio().setPais(comprobante.getReceptor().getDomicilio().getPais());
				comprobanteV22.getReceptor().getDomicilio().setReferencia(comprobante.getReceptor().getDomicilio().getReferencia());
			}
		}
		// The item container and its list follow the same build-then-install order as in "2.0",
		// but the list is installed with setConcepto.
		if(comprobante.getConceptos()!=null){
			comprobanteV22.setConceptos(new com.elrorex.cfdi.v22.Conceptos());
			List<com.elrorex.cfdi.v22.Concepto> listaConcepto = new ArrayList<com.elrorex.cfdi.v22.Concepto>();
			for (int i=0; i<comprobante.getConceptos().getConcepto().size(); i++) {
				com.elrorex.cfdi.v22.Concepto concepto = new com.elrorex.cfdi.v22.Concepto();
				concepto.setCantidad(comprobante.getConceptos().getConcepto().get(i).getCantidad());
				concepto.setDescripcion(comprobante.getConceptos().getConcepto().get(i).getDescripcion());
				concepto.setImporte(comprobante.getConceptos().getConcepto().get(i).getImporte());
				concepto.setNoIdentificacion(comprobante.getConceptos().getConcepto().get(i).getNoIdentificacion());
				concepto.setUnidad(comprobante.getConceptos().getConcepto().get(i).getUnidad());
				concepto.setValorUnitario(comprobante.getConceptos().getConcepto().get(i).getValorUnitario());
				// Every customs entry is kept: a source list of three entries gives three new
				// InformacionAduanera objects in the same order. Only null is tested, so an empty
				// source list yields an empty list on the item. The "2.0" and "3.0" methods skip
				// an empty list entirely.
				if(comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera()!=null){
					List<com.elrorex.cfdi.v22.InformacionAduanera> listaInformacionAduanera = new ArrayList<com.elrorex.cfdi.v22.InformacionAduanera>();
					for (int j=0; j<comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera().size(); j++) {
						com.elrorex.cfdi.v22.InformacionAduanera infoAduanera = new com.elrorex.cfdi.v22.InformacionAduanera();
						infoAduanera.setAduana(comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera().get(j).getAduana());
						infoAduanera.setFecha(comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera().get(j).getFecha());
						infoAduanera.setNumero(comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera().get(j).getNumero());
						listaInformacionAduanera.add(infoAduanera);
					}
					concepto.setInformacionAduanera(listaInformacionAduanera);
				}
				if(comprobante.getConceptos().getConcepto().get(i).getCuentaPredial()!=null){
					concepto.setCuentaPredial(new com.elrorex.cfdi.v22.CuentaPredial());
					concepto.getCuentaPredial().setNumero(comprobante.getConceptos().getConcepto().get(i).getCuentaPredial().getNumero());
				}
				// The nested if/else gives the same result as the single condition used in "2.0".
				// A part with quantity text "-1" is built only when isInformacionAdicional is
				// true, and any other part is always built. The two branches copy identical
				// fields, so a change to what a part carries has to be made in both.
				List<com.elrorex.cfdi.v22.Parte> listaPartes = new ArrayList<com.elrorex.cfdi.v22.Parte>();
				for (int j=0; j<comprobante.getConceptos().getConcepto().get(i).getParte().size(); j++) {
					if(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getCantidad().equals("-1")){
						if(isInformacionAdicional==true){
							com.elrorex.cfdi.v22.Parte parte = new com.elrorex.cfdi.v22.Parte();
							// In this branch, the quantity written to the result is the "-1" text
							// itself, so callers who turn the flag on receive those parts
							// unchanged.
							parte.setCantidad(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getCantidad());
							parte.setDescripcion(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getDescripcion());
							parte.setImporte(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getImporte());
							parte.setNoIdentificacion(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getNoIdentificacion());
							parte.setUnidad(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getUnidad());
							parte.setValorUnitario(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getValorUnitario());
							// As in the other branch, the part's single customs object is rebuilt
							// only when present.
							if(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera()!=null){
								com.elrorex.cfdi.v22.InformacionAduanera infoAduanera = new com.elrorex.cfdi.v22.InformacionAduanera();
								infoAduanera.setAduana(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getAduana());
								infoAduanera.setFecha(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getFecha());
								infoAduanera.setNumero(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getNumero());
								parte.setInformacionAduanera(infoAduanera);
							}
							listaPartes.add(parte);
						}
					}else{	
						// This branch takes every part whose quantity text is not exactly "-1",
						// including values such as "-1.0". The flag is not consulted here.
						com.elrorex.cfdi.v22.Parte parte = new com.elrorex.cfdi.v22.Parte();
						parte.setCantidad(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getCantidad());
						parte.setDescripcion(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getDescripcion());
						parte.setImporte(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getImporte());
						parte.setNoIdentificacion(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getNoIdentificacion());
						parte.setUnidad(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getUnidad());
						parte.setValorUnitario(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getValorUnitario());
						if(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera()!=null){
							com.elrorex.cfdi.v22.InformacionAduanera infoAduanera = new com.elrorex.cfdi.v22.InformacionAduanera();
							infoAduanera.setAduana(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getAduana());
							infoAduanera.setFecha(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getFecha());
							infoAduanera.setNumero(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getNumero());
							parte.setInformacionAduanera(infoAduanera);
						}
						listaPartes.add(parte);
					}
				}
				// The parts list is attached after the loop even when it is empty, so the target
				// item always receives a list, never null, from this method.
				concepto.setParte(listaPartes);
				// Only InstEducativas is carried from the item complement, as in every method.
				if(comprobante.getConceptos().getConcepto().get(i).getComplementoConcepto()!=null){
					concepto.setComplementoConcepto(new com.elrorex.cfdi.v22.ComplementoConcepto());
					concepto.getComplementoConcepto().setInstEducativas(comprobante.getConceptos().getConcepto().get(i).getComplementoConcepto().getInstEducativas());
				}
				listaConcepto.add(concepto);
			}
			comprobanteV22.getConceptos().setConcepto(listaConcepto);
		}
		// The totals are copied before the sublists, so an Impuestos node with only totals can
		// result.
		if(comprobante.getImpuestos()!=null){
			comprobanteV22.setImpuestos(new com.elrorex.cfdi.v22.Impuestos());
			comprobanteV22.getImpuestos().setTotalImpuestosRetenidos(comprobante.getImpuestos().getTotalImpuestosRetenidos());
			comprobanteV22.getImpuestos().setTotalImpuestosTrasladados(comprobante.getImpuestos().getTotalImpuestosTrasladados());
			// Only importe and impuesto are set for each retention in this method; no tasa is
			// written to the v22 Retencion.
			if(comprobante.getImpuestos().getRetenciones()!=null){
				comprobanteV22.getImpuestos().setRetenciones(new com.elrorex.cfdi.v22.Retenciones());
				List<com.elrorex.cfdi.v22.Retencion> listaRetencion = new ArrayList<com.elrorex.cfdi.v22.Retencion>();
				for (int i=0; i<comprobante.getImpuestos().getRetenciones().getRetencion().size(); i++) {
					com.elrorex.cfdi.v22.Retencion retencion = new com.elrorex.cfdi.v22.Retencion();
					retencion.setImporte(comprobante.getImpuestos().getRetenciones().getRetencion().get(i).getImporte());
					retencion.setImpuesto(comprobante.getImpuestos().getRetenciones().getRetencion().get(i).getImpuesto());
					listaRetencion.add(retencion);
				}
				comprobanteV22.getImpuestos().getRetenciones().setRetencion(listaRetencion);
			}
			// Transfers copy importe, impuesto and tasa, preserving source order.
			if(comprobante.getImpuestos().getTraslados()!=null){
				comprobanteV22.getImpuestos().setTraslados(new com.elrorex.cfdi.v22.Traslados());
				List<com.elrorex.cfdi.v22.Traslado> listaTraslado = new ArrayList<com.elrorex.cfdi.v22.Traslado>();
				for (int i=0; i<comprobante.getImpuestos().getTraslados().getTraslado().size(); i++) {
					com.elrorex.cfdi.v22.Traslado traslado = new com.elrorex.cfdi.v22.Traslado();
					traslado.setImporte(comprobante.getImpuestos().getTraslados().getTraslado().get(i).getImporte());
					traslado.setImpuesto(comprobante.getImpuestos().getTraslados().getTraslado().get(i).getImpuesto());
					traslado.setTasa(comprobante.getImpuestos().getTraslados().getTraslado().get(i).getTasa());
					listaTraslado.add(traslado);
				}
				comprobanteV22.getImpuestos().getTraslados().setTraslado(listaTraslado);
			}
		}
		// This method considers ten complement entries, each passed as returned by the source
		// getter. The set differs from "2.0" by adding EstadoDeCuentaCombustible,
		// LeyendasFiscales, PfIntegranteCoordinado and TuristaPasajeroExtranjero.
		if(comprobante.getComplemento()!=null){
			comprobanteV22.setComplemento(new com.elrorex.cfdi.v22.Complemento());
			if(comprobante.getComplemento().getDetallista()!=null){
				comprobanteV22.getComplemento().setDetallista(comprobante.getComplemento().getDetallista());
			}
			if(comprobante.getComplemento().getDivisas()!=null){
				comprobanteV22.getComplemento().setDivisas(comprobante.getComplemento().getDivisas());
			}
			// The value comes from getDonatariasV11 but is stored with setDonatarias, so the
			// source and target names differ.
			if(comprobante.getComplemento().getDonatariasV11()!=null){
				comprobanteV22.getComplemento().setDonatarias(comprobante.getComplemento().getDonatariasV11());
			}
			if(comprobante.getComplemento().getEstadoDeCuentaBancario()!=null){
				comprobanteV22.getComplemento().setEstadoDeCuentaBancario(comprobante.getComplemento().getEstadoDeCuentaBancario());
			}
			if(comprobante.getComplemento().getImpuestosLocales()!=null){
				comprobanteV22.getComplemento().setImpuestosLocales(comprobante.getComplemento().getImpuestosLocales());
			}
			if(comprobante.getComplemento().getEstadoDeCuentaCombustible()!=null){
				comprobanteV22.getComplemento().setEstadoDeCuentaCombustible(comprobante.getComplemento().getEstadoDeCuentaCombustible());
			}if(comprobante.getComplemento().getLeyendasFiscales()!=null){
				comprobanteV22.getComplemento().setLeyendasFiscales(comprobante.getComplemento().getLeyendasFiscales());
			}
			if(comprobante.getComplemento().getPfIntegranteCoordinado()!=null){
				comprobanteV22.getComplemento().setPfIntegranteCoordinado(comprobante.getComplemento().getPfIntegranteCoordinado());
			}
			if(comprobante.getComplemento().getTuristaPasajeroExtranjero()!=null){
				comprobanteV22.getComplemento().setTuristaPasajeroExtranjero(comprobante.getComplemento().getTuristaPasajeroExtranjero());
			}if(comprobante.getComplemento().getPrestadoresDeServiciosDeCFDSP()!=null){
				comprobanteV22.getComplemento().setPrestadoresDeServiciosDeCFDSP(comprobante.getComplemento().getPrestadoresDeServiciosDeCFDSP());
			}
		}
		return comprobanteV22;
	}
	
	/**
	 * Builds the "3.0" model. It sets currency and exchange rate but not the approval fields,
	 * place of issue, payment account or original folio fields. Its addresses have no Referencia
	 * and no regime list is read. Each item keeps only its first customs entry, as in "2.0", and
	 * the complement block adds TimbreFiscalDigital.
	 */
	public static com.elrorex.cfdi.v3.Comprobante getComprobanteV3(com.elrorex.cfdi.comprobante.Comprobante comprobante, boolean isInformacionAdicional){
		com.elrorex.cfdi.v3.Comprobante comprobanteV3 = new com.elrorex.cfdi.v3.Comprobante();
		// The version literal "3.0" is written regardless of the source.
		comprobanteV3.setVersion("3.0");
		comprobanteV3.setSerie(comprobante.getSerie());
		comprobanteV3.setFolio(comprobante.getFolio());
		comprobanteV3.setFecha(comprobante.getFecha());
		comprobanteV3.setSello(comprobante.getSello());
		comprobanteV3.setFormaDePago(comprobante.getFormaDePago());
		comprobanteV3.setNoCertificado(comprobante.getNoCertificado());
		comprobanteV3.setCertificado(comprobante.getCertificado());
		comprobanteV3.setCondicionesDePago(comprobante.getCondicionesDePago());
		comprobanteV3.setSubTotal(comprobante.getSubTotal());
		comprobanteV3.setDescuento(comprobante.getDescuento());
		comprobanteV3.setMotivoDescuento(comprobante.getMotivoDescuento());
		comprobanteV3.setTotal(comprobante.getTotal());
		comprobanteV3.setMetodoDePago(comprobante.getMetodoDePago());
		comprobanteV3.setTipoDeComprobante(comprobante.getTipoDeComprobante());
		// Moneda and TipoCambio take the place of the approval number and year that "2.0" copies.
		// The remaining header fields match the "2.0" set.
		comprobanteV3.setMoneda(comprobante.getMoneda());
		comprobanteV3.setTipoCambio(comprobante.getTipoCambio());
		
		// The issuer follows the "2.0" shape with the v3 DomicilioFiscal and Domicilio types.
		// Addresses copy nine fields without Referencia, and the regime list is not read.
		if(comprobante.getEmisor()!=null){
			comprobanteV3.setEmisor(new com.elrorex.cfdi.v3.Emisor());
			comprobanteV3.getEmisor().setNombre(comprobante.getEmisor().getNombre());
			comprobanteV3.getEmisor().setRfc(comprobante.getEmisor().getRfc());
			if(comprobante.getEmisor().getDomicilioFiscal()!=null){
				comprobanteV3.getEmisor().setDomicilioFiscal(new com.elrorex.cfdi.v3.DomicilioFiscal());
				comprobanteV3.getEmisor().getDomicilioFiscal().setCalle(comprobante.getEmisor().getDomicilioFiscal().getCalle());
				comprobanteV3.getEmisor().getDomicilioFiscal().setCodigoPostal(comprobante.getEmisor().getDomicilioFiscal().getCodigoPostal());
				comprobanteV3.getEmisor().getDomicilioFiscal().setColonia(comprobante.getEmisor().getDomicilioFiscal().getColonia());
				comprobanteV3.getEmisor().getDomicilioFiscal().setEstado(comprobante.getEmisor().getDomicilioFiscal().getEstado());
				comprobanteV3.getEmisor().getDomicilioFiscal().setLocalidad(comprobante.getEmisor().getDomicilioFiscal().getLocalidad());
				comprobanteV3.getEmisor().getDomicilioFiscal().setMunicipio(comprobante.getEmisor().getDomicilioFiscal().getMunicipio());
				comprobanteV3.getEmisor().getDomicilioFiscal().setNoExterior(comprobante.getEmisor().getDomicilioFiscal().getNoExterior());
				comprobanteV3.getEmisor().getDomicilioFiscal().setNoInterior(comprobante.getEmisor().getDomicilioFiscal().getNoInterior());
				comprobanteV3.getEmisor().getDomicilioFiscal().setPais(comprobante.getEmisor().getDomicilioFiscal().getPais());
			}
			// The issued-at address is created only when the source has one, using the plain v3
			// Domicilio type.
			if(comprobante.getEmisor().getExpedidoEn()!=null){
				comprobanteV3.getEmisor().setExpedidoEn(new com.elrorex.cfdi.v3.Domicilio());
				comprobanteV3.getEmisor().getExpedidoEn().setCalle(comprobante.getEmisor().getExpedidoEn().getCalle());
				comprobanteV3.getEmisor().getExpedidoEn().setCodigoPostal(comprobante.getEmisor().getExpedidoEn().getCodigoPostal());
				comprobanteV3.getEmisor().getExpedidoEn().setColonia(comprobante.getEmisor().getExpedidoEn().getColonia());
				comprobanteV3.getEmisor().getExpedidoEn().setEstado(comprobante.getEmisor().getExpedidoEn().getEstado());
				comprobanteV3.getEmisor().getExpedidoEn().setLocalidad(comprobante.getEmisor().getExpedidoEn().getLocalidad());
				comprobanteV3.getEmisor().getExpedidoEn().setMunicipio(comprobante.getEmisor().getExpedidoEn().getMunicipio());
				comprobanteV3.getEmisor().getExpedidoEn().setNoExterior(comprobante.getEmisor().getExpedidoEn().getNoExterior());
				comprobanteV3.getEmisor().getExpedidoEn().setNoInterior(comprobante.getEmisor().getExpedidoEn().getNoInterior());
				comprobanteV3.getEmisor().getExpedidoEn().setPais(comprobante.getEmisor().getExpedidoEn().getPais());
			}
		}
		// The receiver and its optional address are handled as in "2.0", with the v3 types.
		if(comprobante.getReceptor()!=null){
			comprobanteV3.setReceptor(new com.elrorex.cfdi.v3.Receptor());
			comprobanteV3.getReceptor().setNombre(comprobante.getReceptor().getNombre());
			comprobanteV3.getReceptor().setRfc(comprobante.getReceptor().getRfc());
			if(comprobante.getReceptor().getDomicilio()!=null){
				comprobanteV3.getReceptor().setDomicilio(new com.elrorex.cfdi.v3.Domicilio());
				comprobanteV3.getReceptor().getDomicilio().setCalle(comprobante.getReceptor().getDomicilio().getCalle());
				comprobanteV3.getReceptor().getDomicilio().setCodigoPostal(comprobante.getReceptor().getDomicilio().getCodigoPostal());
				comprobanteV3.getReceptor().getDomicilio().setColonia(comprobante.getReceptor().getDomicilio().getColonia());
				comprobanteV3.getReceptor().getDomicilio().setEstado(comprobante.getReceptor().getDomicilio().getEstado());
				comprobanteV3.getReceptor().getDomicilio().setLocalidad(comprobante.getReceptor().getDomicilio().getLocalidad());
				comprobanteV3.getReceptor().getDomicilio().setMunicipio(comprobante.getReceptor().getDomicilio().getMunicipio());
				comprobanteV3.getReceptor().getDomicilio().setNoExterior(comprobante.getReceptor().getDomicilio().getNoExterior());
				comprobanteV3.getReceptor().getDomicilio().setNoInterior(comprobante.getReceptor().getDomicilio().getNoInterior());
				comprobanteV3.getReceptor().getDomicilio().setPais(comprobante.getReceptor().getDomicilio().getPais());
			}
		}
		// Items are collected in a local list and installed with setConceptos after the loop. An
		// empty source list gives an empty list.
		if(comprobante.getConceptos()!=null){
			comprobanteV3.setConceptos(new com.elrorex.cfdi.v3.Conceptos());
			List<com.elrorex.cfdi.v3.Concepto> listaConcepto = new ArrayList<com.elrorex.cfdi.v3.Concepto>();
			for (int i=0; i<comprobante.getConceptos().getConcepto().size(); i++) {
				com.elrorex.cfdi.v3.Concepto concepto = new com.elrorex.cfdi.v3.Concepto();
				concepto.setCantidad(comprobante.getConceptos().getConcepto().get(i).getCantidad());
				concepto.setDescripcion(comprobante.getConceptos().getConcepto().get(i).getDescripcion());
				concepto.setImporte(comprobante.getConceptos().getConcepto().get(i).getImporte());
				concepto.setNoIdentificacion(comprobante.getConceptos().getConcepto().get(i).getNoIdentificacion());
				concepto.setUnidad(comprobante.getConceptos().getConcepto().get(i).getUnidad());
				concepto.setValorUnitario(comprobante.getConceptos().getConcepto().get(i).getValorUnitario());
				// Only the first customs entry of an item is kept, behind the same null and
				// isEmpty guard as in "2.0". For example, two entries yield one
				// InformacionAduanera built from index 0.
				if(comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera()!=null&&!comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera().isEmpty()){
					concepto.setInformacionAduanera(new com.elrorex.cfdi.v3.InformacionAduanera());
					concepto.getInformacionAduanera().setAduana(comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera().get(0).getAduana());
					concepto.getInformacionAduanera().setFecha(comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera().get(0).getFecha());
					concepto.getInformacionAduanera().setNumero(comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera().get(0).getNumero());
				}
				// Only the property account number is copied.
				if(comprobante.getConceptos().getConcepto().get(i).getCuentaPredial()!=null){
					concepto.setCuentaPredial(new com.elrorex.cfdi.v3.CuentaPredial());
					concepto.getCuentaPredial().setNumero(comprobante.getConceptos().getConcepto().get(i).getCuentaPredial().getNumero());
				}
				// Parts here are filtered the same way as in getComprobanteV2: entries whose
				// quantity text is "-1" are kept only when isInformacionAdicional is true.
				List<com.elrorex.cfdi.v3.Parte> listaPartes = new ArrayList<com.elrorex.cfdi.v3.Parte>();
				for (int j=0; j<comprobante.getConceptos().getConcepto().get(i).getParte().size(); j++) {
					if(!comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getCantidad().equals("-1")||isInformacionAdicional){
						// Worked example: with the flag false, parts with quantities "-1", "-1"
						// and "4" give a one-entry list ("4"). With the flag true, they give all
						// three in source order.
						com.elrorex.cfdi.v3.Parte parte = new com.elrorex.cfdi.v3.Parte();
						parte.setCantidad(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getCantidad());
						parte.setDescripcion(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getDescripcion());
						parte.setImporte(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getImporte());
						parte.setNoIdentificacion(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getNoIdentificacion());
						parte.setUnidad(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getUnidad());
						parte.setValorUnitario(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getValorUnitario());
						// The part's single customs object is rebuilt only when present.
						if(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera()!=null){
							com.elrorex.cfdi.v3.InformacionAduanera infoAduanera = new com.elrorex.cfdi.v3.InformacionAduanera();
							infoAduanera.setAduana(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getAduana());
							infoAduanera.setFecha(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getFecha());
							infoAduanera.setNumero(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getNumero());
							parte.setInformacionAduanera(infoAduanera);
						}
						listaPartes.add(parte);
					}
				}
				concepto.setParte(listaPartes);
				// Only InstEducativas is copied from the item complement.
				if(comprobante.getConceptos().getConcepto().get(i).getComplementoConcepto()!=null){
					concepto.setComplementoConcepto(new com.elrorex.cfdi.v3.ComplementoConcepto());
					concepto.getComplementoConcepto().setInstEducativas(comprobante.getConceptos().getConcepto().get(i).getComplementoConcepto().getInstEducativas());
				}
				listaConcepto.add(concepto);
			}
			comprobanteV3.getConceptos().setConceptos(listaConcepto);
		}
		// The totals come first, then each sublist only if present. Retentions here copy tasa
		// along with importe and impuesto, as in "2.0".
		if(comprobante.getImpuestos()!=null){
			comprobanteV3.setImpuestos(new com.elrorex.cfdi.v3.Impuestos());
			comprobanteV3.getImpuestos().setTotalImpuestosRetenidos(comprobante.getImpuestos().getTotalImpuestosRetenidos());
			comprobanteV3.getImpuestos().setTotalImpuestosTrasladados(comprobante.getImpuestos().getTotalImpuestosTrasladados());
			if(comprobante.getImpuestos().getRetenciones()!=null){
				comprobanteV3.getImpuestos().setRetenciones(new com.elrorex.cfdi.v3.Retenciones());
				List<com.elrorex.cfdi.v3.Retencion> listaRetencion = new ArrayList<com.elrorex.cfdi.v3.Retencion>();
				for (int i=0; i<comprobante.getImpuestos().getRetenciones().getRetencion().size(); i++) {
					com.elrorex.cfdi.v3.Retencion retencion = new com.elrorex.cfdi.v3.Retencion();
					retencion.setImporte(comprobante.getImpuestos().getRetenciones().getRetencion().get(i).getImporte());
					retencion.setImpuesto(comprobante.getImpuestos().getRetenciones().getRetencion().get(i).getImpuesto());
					retencion.setTasa(comprobante.getImpuestos().getRetenciones().getRetencion().get(i).getTasa());
					listaRetencion.add(retencion);
				}
				comprobanteV3.getImpuestos().getRetenciones().setRetencion(listaRetencion);
			}
			// Transfers copy importe, impuesto and tasa, and an empty source list gives an empty
			// target list.
			if(comprobante.getImpuestos().getTraslados()!=null){
				comprobanteV3.getImpuestos().setTraslados(new com.elrorex.cfdi.v3.Traslados());
				List<com.elrorex.cfdi.v3.Traslado> listaTraslado = new ArrayList<com.elrorex.cfdi.v3.Traslado>();
				for (int i=0; i<comprobante.getImpuestos().getTraslados().getTraslado().size(); i++) {
					com.elrorex.cfdi.v3.Traslado traslado = new com.elrorex.cfdi.v3.Traslado();
					traslado.setImporte(comprobante.getImpuestos().getTraslados().getTraslado().get(i).getImporte());
					traslado.setImpuesto(comprobante.getImpuestos().getTraslados().getTraslado().get(i).getImpuesto());
					traslado.setTasa(comprobante.getImpuestos().getTraslados().getTraslado().get(i).getTasa());
					listaTraslado.add(traslado);
				}
				comprobanteV3.getImpuestos().getTraslados().setTraslado(listaTraslado);
			}
		}
		// This method considers six complement entries, each passed as returned: the first five
		// match "2.0", and TimbreFiscalDigital replaces PrestadoresDeServiciosDeCFDSP. An empty
		// Complemento results when all six are null.
		if(comprobante.getComplemento()!=null){
			comprobanteV3.setComplemento(new com.elrorex.cfdi.v3.Complemento());
			if(comprobante.getComplemento().getDetallista()!=null){
				comprobanteV3.getComplemento().setDetallista(comprobante.getComplemento().getDetallista());
			}
			if(comprobante.getComplemento().getDivisas()!=null){
				comprobanteV3.getComplemento().setDivisas(comprobante.getComplemento().getDivisas());
			}
			// This uses the plain getDonatarias value, not getDonatariasV11.
			if(comprobante.getComplemento().getDonatarias()!=null){
				comprobanteV3.getComplemento().setDonatarias(comprobante.getComplemento().getDonatarias());
			}
			if(comprobante.getComplemento().getEstadoDeCuentaBancario()!=null){
				comprobanteV3.getComplemento().setEstadoDeCuentaBancario(comprobante.getComplemento().getEstadoDeCuentaBancario());
			}
			if(comprobante.getComplemento().getImpuestosLocales()!=null){
				comprobanteV3.getComplemento().setImpuestosLocales(comprobante.getComplemento().getImpuestosLocales());
			}
			// TimbreFiscalDigital is carried only by this method and the "3.2" method.
			if(comprobante.getComplemento().getTimbreFiscalDigital()!=null){
				comprobanteV3.getComplemento().setTimbreFiscalDigital(comprobante.getComplemento().getTimbreFiscalDigital());
			}
		}
		return comprobanteV3;
	}
	
	/**
	 * Builds the "3.2" model. Its header matches "2.2" without the approval number and year, its
	 * addresses carry Referencia, and it takes the regime list and every customs entry. The parts
	 * copy is wrapped so that a NullPointerException there does not stop the conversion.
	 * Retentions omit tasa, and the complement block considers the most entries of the four
	 * methods.
	 */
	public static com.elrorex.cfdi.v32.Comprobante getComprobanteV32(com.elrorex.cfdi.comprobante.Comprobante comprobante, boolean isInformacionAdicional){
		com.elrorex.cfdi.v32.Comprobante comprobanteV32 = new com.elrorex.cfdi.v32.Comprobante();
		// The version literal "3.2" is fixed here regardless of the source.
		comprobanteV32.setVersion("3.2");
		comprobanteV32.setSerie(comprobante.getSerie());
		comprobanteV32.setFolio(comprobante.getFolio());
		comprobanteV32.setFecha(comprobante.getFecha());
		comprobanteV32.setSello(comprobante.getSello());
		comprobanteV32.setFormaDePago(comprobante.getFormaDePago());
		comprobanteV32.setNoCertificado(comprobante.getNoCertificado());
		comprobanteV32.setCertificado(comprobante.getCertificado());
		comprobanteV32.setCondicionesDePago(comprobante.getCondicionesDePago());
		comprobanteV32.setSubTotal(comprobante.getSubTotal());
		comprobanteV32.setDescuento(comprobante.getDescuento());
		comprobanteV32.setMotivoDescuento(comprobante.getMotivoDescuento());
		comprobanteV32.setTotal(comprobante.getTotal());
		comprobanteV32.setMetodoDePago(comprobante.getMetodoDePago());
		comprobanteV32.setTipoDeComprobante(comprobante.getTipoDeComprobante());
		comprobanteV32.setMoneda(comprobante.getMoneda());
		comprobanteV32.setTipoCambio(comprobante.getTipoCambio());
		// The place of issue, payment account and four original folio fields are the same
		// eight-field addition as in "2.2", but no approval fields follow.
		comprobanteV32.setLugarExpedicion(comprobante.getLugarExpedicion());
		comprobanteV32.setNumCtaPago(comprobante.getNumCtaPago());
		comprobanteV32.setFolioFiscalOrig(comprobante.getFolioFiscalOrig());
		comprobanteV32.setSerieFolioFiscalOrig(comprobante.getSerieFolioFiscalOrig());
		comprobanteV32.setFechaFolioFiscalOrig(comprobante.getFechaFolioFiscalOrig());
		comprobanteV32.setMontoFolioFiscalOrig(comprobante.getMontoFolioFiscalOrig());
		
		// The issuer is built like "2.2", with the v32 UbicacionFiscal and Ubicacion types for the
		// two addresses, each copying ten fields including Referencia.
		if(comprobante.getEmisor()!=null){
			comprobanteV32.setEmisor(new com.elrorex.cfdi.v32.Emisor());
			comprobanteV32.getEmisor().setNombre(comprobante.getEmisor().getNombre());
			comprobanteV32.getEmisor().setRfc(comprobante.getEmisor().getRfc());
			if(comprobante.getEmisor().getDomicilioFiscal()!=null){
				comprobanteV32.getEmisor().setDomicilioFiscal(new com.elrorex.cfdi.v32.UbicacionFiscal());
				comprobanteV32.getEmisor().getDomicilioFiscal().setCalle(comprobante.getEmisor().getDomicilioFiscal().getCalle());
				comprobanteV32.getEmisor().getDomicilioFiscal().setCodigoPostal(comprobante.getEmisor().getDomicilioFiscal().getCodigoPostal());
				comprobanteV32.getEmisor().getDomicilioFiscal().setColonia(comprobante.getEmisor().getDomicilioFiscal().getColonia());
				comprobanteV32.getEmisor().getDomicilioFiscal().setEstado(comprobante.getEmisor().getDomicilioFiscal().getEstado());
				comprobanteV32.getEmisor().getDomicilioFiscal().setLocalidad(comprobante.getEmisor().getDomicilioFiscal().getLocalidad());
				comprobanteV32.getEmisor().getDomicilioFiscal().setMunicipio(comprobante.getEmisor().getDomicilioFiscal().getMunicipio());
				comprobanteV32.getEmisor().getDomicilioFiscal().setNoExterior(comprobante.getEmisor().getDomicilioFiscal().getNoExterior());
				comprobanteV32.getEmisor().getDomicilioFiscal().setNoInterior(comprobante.getEmisor().getDomicilioFiscal().getNoInterior());
				comprobanteV32.getEmisor().getDomicilioFiscal().setPais(comprobante.getEmisor().getDomicilioFiscal().getPais());
				comprobanteV32.getEmisor().getDomicilioFiscal().setReferencia(comprobante.getEmisor().getDomicilioFiscal().getReferencia());
			}
			if(comprobante.getEmisor().getExpedidoEn()!=null){
				comprobanteV32.getEmisor().setExpedidoEn(new com.elrorex.cfdi.v32.Ubicacion());
				comprobanteV32.getEmisor().getExpedidoEn().setCalle(comprobante.getEmisor().getExpedidoEn().getCalle());
				comprobanteV32.getEmisor().getExpedidoEn().setCodigoPostal(comprobante.getEmisor().getExpedidoEn().getCodigoPostal());
				comprobanteV32.getEmisor().getExpedidoEn().setColonia(comprobante.getEmisor().getExpedidoEn().getColonia());
				comprobanteV32.getEmisor().getExpedidoEn().setEstado(comprobante.getEmisor().getExpedidoEn().getEstado());
				comprobanteV32.getEmisor().getExpedidoEn().setLocalidad(comprobante.getEmisor().getExpedidoEn().getLocalidad());
				comprobanteV32.getEmisor().getExpedidoEn().setMunicipio(comprobante.getEmisor().getExpedidoEn().getMunicipio());
				comprobanteV32.getEmisor().getExpedidoEn().setNoExterior(comprobante.getEmisor().getExpedidoEn().getNoExterior());
				comprobanteV32.getEmisor().getExpedidoEn().setNoInterior(comprobante.getEmisor().getExpedidoEn().getNoInterior());
				comprobanteV32.getEmisor().getExpedidoEn().setPais(comprobante.getEmisor().getExpedidoEn().getPais());
				comprobanteV32.getEmisor().getExpedidoEn().setReferencia(comprobante.getEmisor().getExpedidoEn().getReferencia());
			}
			// Each regime is rebuilt as a new v32 RegimenFiscal holding only its regimen, in
			// source order. A null list leaves it unset, and an empty list sets an empty one.
			if(comprobante.getEmisor().getListaRegimenFiscal()!=null){
				List<com.elrorex.cfdi.v32.RegimenFiscal> listaRegimenFiscal = new ArrayList<com.elrorex.cfdi.v32.RegimenFiscal>();
				for (int i=0; i<comprobante.getEmisor().getListaRegimenFiscal().size(); i++) {
					com.elrorex.cfdi.v32.RegimenFiscal regimenFiscal = new com.elrorex.cfdi.v32.RegimenFiscal();
					regimenFiscal.setRegimen(comprobante.getEmisor().getListaRegimenFiscal().get(i).getRegimen());
					listaRegimenFiscal.add(regimenFiscal);
				}
				comprobanteV32.getEmisor().setListaRegimenFiscal(listaRegimenFiscal);
			}				
		}
		if(comprobante.getReceptor()!=null){
			comprobanteV32.setReceptor(new com.elrorex.cfdi.v32.Receptor());
			comprobanteV32.getReceptor().setNombre(comprobante.getReceptor().getNombre());
			comprobanteV32.getReceptor().setRfc(comprobante.getReceptor().getRfc());
			// The receiver's address copies Referencia, as the issuer addresses do.
			if(comprobante.getReceptor().getDomicilio()!=null){
				comprobanteV32.getReceptor().setDomicilio(new com.elrorex.cfdi.v32.Ubicacion());
				comprobanteV32.getReceptor().getDomicilio().setCalle(comprobante.getReceptor().getDomicilio().getCalle());
				comprobanteV32.getReceptor().getDomicilio().setCodigoPostal(comprobante.getReceptor().getDomicilio().getCodigoPostal());
				comprobanteV32.getReceptor().getDomicilio().setColonia(comprobante.getReceptor().getDomicilio().getColonia());
				comprobanteV32.getReceptor().getDomicilio().setEstado(comprobante.getReceptor().getDomicilio().getEstado());
				comprobanteV32.getReceptor().getDomicilio().setLocalidad(comprobante.getReceptor().getDomicilio().getLocalidad());
				comprobanteV32.getReceptor().getDomicilio().setMunicipio(comprobante.getReceptor().getDomicilio().getMunicipio());
				comprobanteV32.getReceptor().getDomicilio().setNoExterior(comprobante.getReceptor().getDomicilio().getNoExterior());
				comprobanteV32.getReceptor().getDomicilio().setNoInterior(comprobante.getReceptor().getDomicilio().getNoInterior());
				comprobanteV32.getReceptor().getDomicilio().setPais(comprobante.getReceptor().getDomicilio().getPais());
				comprobanteV32.getReceptor().getDomicilio().setReferencia(comprobante.getReceptor().getDomicilio().getReferencia());
			}
		}
		// Items are collected locally and installed with setConcepto, as in "2.2".
		if(comprobante.getConceptos()!=null){
			comprobanteV32.setConceptos(new com.elrorex.cfdi.v32.Conceptos());
			List<com.elrorex.cfdi.v32.Concepto> listaConcepto = new ArrayList<com.elrorex.cfdi.v32.Concepto>();
			for (int i=0; i<comprobante.getConceptos().getConcepto().size(); i++) {
				com.elrorex.cfdi.v32.Concepto concepto = new com.elrorex.cfdi.v32.Concepto();
				concepto.setCantidad(comprobante.getConceptos().getConcepto().get(i).getCantidad());
				concepto.setDescripcion(comprobante.getConceptos().getConcepto().get(i).getDescripcion());
				concepto.setImporte(comprobante.getConceptos().getConcepto().get(i).getImporte());
				concepto.setNoIdentificacion(comprobante.getConceptos().getConcepto().get(i).getNoIdentificacion());
				concepto.setUnidad(comprobante.getConceptos().getConcepto().get(i).getUnidad());
				concepto.setValorUnitario(comprobante.getConceptos().getConcepto().get(i).getValorUnitario());
				// All customs entries are kept in order under a null check only, so an empty
				// source list gives an empty list on the item.
				if(comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera()!=null){
					List<com.elrorex.cfdi.v32.InformacionAduanera> listaInformacionAduanera = new ArrayList<com.elrorex.cfdi.v32.InformacionAduanera>();
					for (int j=0; j<comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera().size(); j++) {
						com.elrorex.cfdi.v32.InformacionAduanera infoAduanera = new com.elrorex.cfdi.v32.InformacionAduanera();
						infoAduanera.setAduana(comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera().get(j).getAduana());
						infoAduanera.setFecha(comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera().get(j).getFecha());
						infoAduanera.setNumero(comprobante.getConceptos().getConcepto().get(i).getInformacionAduanera().get(j).getNumero());
						listaInformacionAduanera.add(infoAduanera);
					}
					concepto.setInformacionAduanera(listaInformacionAduanera);
				}
				if(comprobante.getConceptos().getConcepto().get(i).getCuentaPredial()!=null){
					concepto.setCuentaPredial(new com.elrorex.cfdi.v32.CuentaPredial());
					concepto.getCuentaPredial().setNumero(comprobante.getConceptos().getConcepto().get(i).getCuentaPredial().getNumero());
				}
				List<com.elrorex.cfdi.v32.Parte> listaPartes = new ArrayList<com.elrorex.cfdi.v32.Parte>();
				// The parts loop and the setParte call sit inside a try that catches
				// NullPointerException and does nothing. A null parts list, or a part with a null
				// quantity, therefore does not end the conversion. In that case setParte is
				// skipped for this item, any parts gathered so far are discarded, and the item is
				// still added below.
				try{
					for (int j=0; j<comprobante.getConceptos().getConcepto().get(i).getParte().size(); j++) {
						// The same keep rule as in "2.2" applies: "-1" parts only when the flag is
						// true, all other parts always. The two branches copy identical fields.
						if(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getCantidad().equals("-1")){
							if(isInformacionAdicional==true){
								com.elrorex.cfdi.v32.Parte parte = new com.elrorex.cfdi.v32.Parte();
								parte.setCantidad(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getCantidad());
								parte.setDescripcion(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getDescripcion());
								parte.setImporte(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getImporte());
								parte.setNoIdentificacion(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getNoIdentificacion());
								parte.setUnidad(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getUnidad());
								parte.setValorUnitario(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getValorUnitario());
								if(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera()!=null){
									com.elrorex.cfdi.v32.InformacionAduanera infoAduanera = new com.elrorex.cfdi.v32.InformacionAduanera();
									infoAduanera.setAduana(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getAduana());
									infoAduanera.setFecha(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getFecha());
									infoAduanera.setNumero(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getNumero());
									parte.setInformacionAduanera(infoAduanera);
								}
								listaPartes.add(parte);
							}
						}else{
							com.elrorex.cfdi.v32.Parte parte = new com.elrorex.cfdi.v32.Parte();
							parte.setCantidad(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getCantidad());
							parte.setDescripcion(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getDescripcion());
							parte.setImporte(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getImporte());
							parte.setNoIdentificacion(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getNoIdentificacion());
							parte.setUnidad(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getUnidad());
							parte.setValorUnitario(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getValorUnitario());
							if(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera()!=null){
								com.elrorex.cfdi.v32.InformacionAduanera infoAduanera = new com.elrorex.cfdi.v32.InformacionAduanera();
								infoAduanera.setAduana(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getAduana());
								infoAduanera.setFecha(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getFecha());
								infoAduanera.setNumero(comprobante.getConceptos().getConcepto().get(i).getParte().get(j).getInformacionAduanera().getNumero());
								parte.setInformacionAduanera(infoAduanera);
							}
							listaPartes.add(parte);
						}
					}
					// This call is inside the try, so it runs only when the whole loop completes.
					// When it does, the list is attached even if empty.
					concepto.setParte(listaPartes);
				}catch(NullPointerException e){}
				// This check is outside the try, so the item complement is still copied when
				// reading the parts failed.
				if(comprobante.getConceptos().getConcepto().get(i).getComplementoConcepto()!=null){
					concepto.setComplementoConcepto(new com.elrorex.cfdi.v32.ComplementoConcepto());
					concepto.getComplementoConcepto().setInstEducativas(comprobante.getConceptos().getConcepto().get(i).getComplementoConcepto().getInstEducativas());
				}
				listaConcepto.add(concepto);
			}
			comprobanteV32.getConceptos().setConcepto(listaConcepto);
		}
		if(comprobante.getImpuestos()!=null){
			comprobanteV32.setImpuestos(new com.elrorex.cfdi.v32.Impuestos());
			comprobanteV32.getImpuestos().setTotalImpuestosRetenidos(comprobante.getImpuestos().getTotalImpuestosRetenidos());
			comprobanteV32.getImpuestos().setTotalImpuestosTrasladados(comprobante.getImpuestos().getTotalImpuestosTrasladados());
			// Only importe and impuesto are set for each retention, as in "2.2"; tasa is not
			// written.
			if(comprobante.getImpuestos().getRetenciones()!=null){
				comprobanteV32.getImpuestos().setRetenciones(new com.elrorex.cfdi.v32.Retenciones());
				List<com.elrorex.cfdi.v32.Retencion> listaRetencion = new ArrayList<com.elrorex.cfdi.v32.Retencion>();
				for (int i=0; i<comprobante.getImpuestos().getRetenciones().getRetencion().size(); i++) {
					com.elrorex.cfdi.v32.Retencion retencion = new com.elrorex.cfdi.v32.Retencion();
					retencion.setImporte(comprobante.getImpuestos().getRetenciones().getRetencion().get(i).getImporte());
					retencion.setImpuesto(comprobante.getImpuestos().getRetenciones().getRetencion().get(i).getImpuesto());
					listaRetencion.add(retencion);
				}
				comprobanteV32.getImpuestos().getRetenciones().setRetencion(listaRetencion);
			}
			// Transfers copy importe, impuesto and tasa in source order.
			if(comprobante.getImpuestos().getTraslados()!=null){
				comprobanteV32.getImpuestos().setTraslados(new com.elrorex.cfdi.v32.Traslados());
				List<com.elrorex.cfdi.v32.Traslado> listaTraslado = new ArrayList<com.elrorex.cfdi.v32.Traslado>();
				for (int i=0; i<comprobante.getImpuestos().getTraslados().getTraslado().size(); i++) {
					com.elrorex.cfdi.v32.Traslado traslado = new com.elrorex.cfdi.v32.Traslado();
					traslado.setImporte(comprobante.getImpuestos().getTraslados().getTraslado().get(i).getImporte());
					traslado.setImpuesto(comprobante.getImpuestos().getTraslados().getTraslado().get(i).getImpuesto());
					traslado.setTasa(comprobante.getImpuestos().getTraslados().getTraslado().get(i).getTasa());
					listaTraslado.add(traslado);
				}
				comprobanteV32.getImpuestos().getTraslados().setTraslado(listaTraslado);
			}
		}
		// This method considers eighteen complement entries, each passed as returned by the source
		// getter. PrestadoresDeServiciosDeCFDSP is not among them, so a source that holds only
		// that entry yields an empty Complemento here.
		if(comprobante.getComplemento()!=null){
			comprobanteV32.setComplemento(new com.elrorex.cfdi.v32.Complemento());
			if(comprobante.getComplemento().getDetallista()!=null){
				comprobanteV32.getComplemento().setDetallista(comprobante.getComplemento().getDetallista());
			}
			if(comprobante.getComplemento().getDivisas()!=null){
				comprobanteV32.getComplemento().setDivisas(comprobante.getComplemento().getDivisas());
			}
			// As in "2.2", getDonatariasV11 is read and stored with setDonatarias.
			if(comprobante.getComplemento().getDonatariasV11()!=null){
				comprobanteV32.getComplemento().setDonatarias(comprobante.getComplemento().getDonatariasV11());
			}
			if(comprobante.getComplemento().getEstadoDeCuentaBancario()!=null){
				comprobanteV32.getComplemento().setEstadoDeCuentaBancario(comprobante.getComplemento().getEstadoDeCuentaBancario());
			}
			if(comprobante.getComplemento().getImpuestosLocales()!=null){
				comprobanteV32.getComplemento().setImpuestosLocales(comprobante.getComplemento().getImpuestosLocales());
			}
			if(comprobante.getComplemento().getEstadoDeCuentaCombustible()!=null){
				comprobanteV32.getComplemento().setEstadoDeCuentaCombustible(comprobante.getComplemento().getEstadoDeCuentaCombustible());
			}
			if(comprobante.getComplemento().getLeyendasFiscales()!=null){
				comprobanteV32.getComplemento().setLeyendasFiscales(comprobante.getComplemento().getLeyendasFiscales());
			}
			if(comprobante.getComplemento().getPfIntegranteCoordinado()!=null){
				comprobanteV32.getComplemento().setPfIntegranteCoordinado(comprobante.getComplemento().getPfIntegranteCoordinado());
			}
			if(comprobante.getComplemento().getTuristaPasajeroExtranjero()!=null){
				comprobanteV32.getComplemento().setTuristaPasajeroExtranjero(comprobante.getComplemento().getTuristaPasajeroExtranjero());
			}
			if(comprobante.getComplemento().getTimbreFiscalDigital()!=null){
				comprobanteV32.getComplemento().setTimbreFiscalDigital(comprobante.getComplemento().getTimbreFiscalDigital());
			}
			// Nomina, NotariosPublicos, Aerolineas, the two vehicle entries, ComplementoSPEI,
			// ServiciosParcialesConstruccion and Ine are read by no other method in this class.
			if(comprobante.getComplemento().getNomina()!=null){
				comprobanteV32.getComplemento().setNomina(comprobante.getComplemento().getNomina());
			}
			if(comprobante.getComplemento().getNotariosPublicos()!=null){
				comprobanteV32.getComplemento().setNotariosPublicos(comprobante.getComplemento().getNotariosPublicos());
			}
			if(comprobante.getComplemento().getAerolineas()!=null){
				comprobanteV32.getComplemento().setAerolineas(comprobante.getComplemento().getAerolineas());
			}
			// The source getter getVehiculos feeds setVentaVehiculos, so a search for one name
			// will not find the other.
			if(comprobante.getComplemento().getVehiculos()!=null){
				comprobanteV32.getComplemento().setVentaVehiculos(comprobante.getComplemento().getVehiculos());
			}if(comprobante.getComplemento().getVehiculoUsado()!=null){
				comprobanteV32.getComplemento().setVehiculoUsado(comprobante.getComplemento().getVehiculoUsado());
			}
			if(comprobante.getComplemento().getComplementoSPEI()!=null){
				comprobanteV32.getComplemento().setComplementoSPEI(comprobante.getComplemento().getComplementoSPEI());
			}
			if(comprobante.getComplemento().getServiciosParcialesConstruccion()!=null){
				comprobanteV32.getComplemento().setServiciosParcialesConstruccion(comprobante.getComplemento().getServiciosParcialesConstruccion());
			}
			// Ine is the last entry considered. Nothing after the complement block touches the
			// result, so this method's copy order ends here.
			if(comprobante.getComplemento().getIne()!=null){
				comprobanteV32.getComplemento().setIne(comprobante.getComplemento().getIne());
			}
		}
		return comprobanteV32;
	}
}
