package com.elrorex.comprobante;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the version-neutral comprobante onto the CFDI 3.2 JAXB model for GeneraComprobante. It is the
 * 3.2 mapping of the receipt plugin's TransformaComprobante: a fresh target tree is built and values
 * are copied field by field, while complement payloads are handed over as the same objects.
 */
public class TransformaComprobante {
	/**
	 * Builds a version 3.2 comprobante from the generic model. It carries every header field but
	 * approval number and year, keeps all customs records per concept, copies tax regimes, and
	 * supports the widest set of complements.
	 */
	public static com.elrorex.cfdi.v32.Comprobante getComprobanteV32(com.elrorex.cfdi.comprobante.Comprobante comprobante, boolean isInformacionAdicional){
		com.elrorex.cfdi.v32.Comprobante comprobanteV32 = new com.elrorex.cfdi.v32.Comprobante();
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
		// Place of issue and payment account are copied as plain strings with no validation here.
		comprobanteV32.setLugarExpedicion(comprobante.getLugarExpedicion());
		comprobanteV32.setNumCtaPago(comprobante.getNumCtaPago());
		comprobanteV32.setFolioFiscalOrig(comprobante.getFolioFiscalOrig());
		comprobanteV32.setSerieFolioFiscalOrig(comprobante.getSerieFolioFiscalOrig());
		comprobanteV32.setFechaFolioFiscalOrig(comprobante.getFechaFolioFiscalOrig());
		comprobanteV32.setMontoFolioFiscalOrig(comprobante.getMontoFolioFiscalOrig());
		
		if(comprobante.getEmisor()!=null){
			comprobanteV32.setEmisor(new com.elrorex.cfdi.v32.Emisor());
			comprobanteV32.getEmisor().setNombre(comprobante.getEmisor().getNombre());
			comprobanteV32.getEmisor().setRfc(comprobante.getEmisor().getRfc());
			// Fiscal and issued-at addresses use the 3.2 Ubicacion types, which include
			// Referencia.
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
			// Tax regimes are rebuilt one by one; a null source list leaves the target list unset.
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
				// Every customs record of the concept is kept, in source order.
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
				// Part selection: "-1" quantity parts are kept only when
				// isInformacionAdicional is true, all others always.
				List<com.elrorex.cfdi.v32.Parte> listaPartes = new ArrayList<com.elrorex.cfdi.v32.Parte>();
				try{
					for (int j=0; j<comprobante.getConceptos().getConcepto().get(i).getParte().size(); j++) {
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
					// The parts list is attached inside the try block, after the loop completes.
					concepto.setParte(listaPartes);
				}catch(NullPointerException e){}
				// The concept complement is handled after the parts block, so it is copied
				// regardless of how the parts step ended.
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
			// Retention entries carry amount and tax only.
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
		// Complements are passed through as the source's own objects, each only when non-null.
		if(comprobante.getComplemento()!=null){
			comprobanteV32.setComplemento(new com.elrorex.cfdi.v32.Complemento());
			if(comprobante.getComplemento().getDetallista()!=null){
				comprobanteV32.getComplemento().setDetallista(comprobante.getComplemento().getDetallista());
			}
			if(comprobante.getComplemento().getDivisas()!=null){
				comprobanteV32.getComplemento().setDivisas(comprobante.getComplemento().getDivisas());
			}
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
			if(comprobante.getComplemento().getNomina()!=null){
				comprobanteV32.getComplemento().setNomina(comprobante.getComplemento().getNomina());
			}
			if(comprobante.getComplemento().getNotariosPublicos()!=null){
				comprobanteV32.getComplemento().setNotariosPublicos(comprobante.getComplemento().getNotariosPublicos());
			}
			if(comprobante.getComplemento().getAerolineas()!=null){
				comprobanteV32.getComplemento().setAerolineas(comprobante.getComplemento().getAerolineas());
			}
			// The source's vehicle complement is stored under the target's sale-of-vehicles
			// property; the names differ between the two models.
			if(comprobante.getComplemento().getVehiculos()!=null){
				comprobanteV32.getComplemento().setVentaVehiculos(comprobante.getComplemento().getVehiculos());
			}if(comprobante.getComplemento().getVehiculoUsado()!=null){
				comprobanteV32.getComplemento().setVehiculoUsado(comprobante.getComplemento().getVehiculoUsado());
			}
			// SPEI, partial construction services and INE complements are carried only in this
			// version.
			if(comprobante.getComplemento().getComplementoSPEI()!=null){
				comprobanteV32.getComplemento().setComplementoSPEI(comprobante.getComplemento().getComplementoSPEI());
			}
			if(comprobante.getComplemento().getServiciosParcialesConstruccion()!=null){
				comprobanteV32.getComplemento().setServiciosParcialesConstruccion(comprobante.getComplemento().getServiciosParcialesConstruccion());
			}
			if(comprobante.getComplemento().getIne()!=null){
				comprobanteV32.getComplemento().setIne(comprobante.getComplemento().getIne());
			}
		}
		return comprobanteV32;
	}
}
