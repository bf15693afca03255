package com.elrorex.pdf;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfContentByte;
import com.elrorex.cfdi.comprobante.Parte;
import com.elrorex.complementos.iedu.InstEducativas;
import com.elrorex.pdf.beans.ConceptoImpresionBean;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.HorasExtrasBean;
import com.elrorex.pdf.beans.IncapacidadesBean;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.pdf.beans.OtroBean;
import com.elrorex.pdf.beans.PercepcionesBean;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class GeneraPDF {

	protected Logger log = LogManager.getLogger(this.getClass().getName());

	private InformacionAdicionalInfWrapper informacionAdicional;
	private String version;
	private String categoriaComprobante;
	private String regimenComprobante;
	private List<PercepcionesBean> listaPercepciones;
	private List<DeduccionesBean> listaDeducciones;
	private List<HorasExtrasBean> listaHorasExtras;
	private List<IncapacidadesBean> listaIncapacidades;
	private List<OtroBean> listaOtros;
	private int[] listaPercepcionesDeducciones = new int[4];
	private boolean retenciones =false;
	private int lineasImpuestos;



	private void imprimeBody(ArchivoXml factura, ArchivoXml formatoFactura, PdfContentByte canvas, Document documento) {
		List<Memo> listaMemo;
		Memo memoConceptosDetallista = null;
		boolean cPredial = false;
		int totLineas = 0;
		Map<String, ConceptoImpresionBean> conceptos = new HashMap<String, ConceptoImpresionBean>();
		listaMemo = formatoFactura.getListaMemo("body");
		for (int i = 0; i < listaMemo.size(); i++) {
			Memo memo = (Memo) listaMemo.get(i);
			List<String> lista = new ArrayList<String>();
			String campoBase;
			// A field with "-" belongs to the description block. Its memo is stored under
			// "descripcion" and also kept for the complements. A later such field replaces an
			// earlier one.
			if (memo.getCampo().contains("-")) {
				if (memo.getCampo().contains("Concepto|CuentaPredial|numero"))
					cPredial = true;
				conceptos.put("descripcion", new ConceptoImpresionBean(lista, memo));
				memoConceptosDetallista = memo;
			} else if (!memo.getCampo().contains("-")) {
				// A field without "-" is keyed by the text after its first "|". If there is no
				// "|", indexOf returns -1 and the whole field becomes the key. Two memos with the
				// same key leave only the last one.
				campoBase = memo.getCampo().substring(memo.getCampo().indexOf("|") + 1,
						memo.getCampo().length());
				conceptos.put(campoBase, new ConceptoImpresionBean(lista, memo));
			}
		}
		
		if(!retenciones) {
			for (int i = 0; i < factura.listaConceptos.size(); i++) {
				String infoAdicional = "" ;
				boolean contParte = false;
				// A first part with cantidad "-1" only carries extra text for the description. Any
				// other parts list is printed part by part as details.
				if(factura.listaConceptos.get(i).getParte().size()>0) {
					if(factura.listaConceptos.get(i).getParte().get(0).getCantidad()!= null &&
							factura.listaConceptos.get(i).getParte().get(0).getCantidad().equals("-1")) {
						infoAdicional = factura.listaConceptos.get(i).getParte().get(0).getDescripcion();
					}else {
						contParte=true;
					}
				}
				int max = getLineas(factura.listaConceptos.get(i).getCantidad(), (ConceptoImpresionBean) conceptos.get("cantidad"));
				int lineasDescripcion = getLineas(factura.listaConceptos.get(i).getDescripcion(), (ConceptoImpresionBean)conceptos.get("descripcion"));
				if(!factura.listaConceptos.get(i).getNoIdentificacion().isEmpty()){
					String noIdentificacion = "";
					noIdentificacion = factura.listaConceptos.get(i).getNoIdentificacion();
					lineasDescripcion += getLineas(noIdentificacion, (ConceptoImpresionBean)conceptos.get("descripcion"));
				}
				
				if (cPredial && factura.listaConceptos.get(i).getCuentaPredial() != null) {
					String numeroCuenta = "Cuenta Predial: " +  factura.listaConceptos.get(i).getCuentaPredial().getNumero();
					lineasDescripcion += getLineas(numeroCuenta, (ConceptoImpresionBean)conceptos.get("descripcion"));
				}

				if(factura.listaConceptos.get(i).getInformacionAduanera()!=null && factura.listaConceptos.get(i).getInformacionAduanera().size()>0)
					lineasDescripcion+=getLineas("Aduana: "+factura.listaConceptos.get(i).getInformacionAduanera().get(0).getAduana()+" "+
					"Fecha: "+factura.listaConceptos.get(i).getInformacionAduanera().get(0).getFecha()+" "+
					"No. Pedimento: "+factura.listaConceptos.get(i).getInformacionAduanera().get(0).getNumero(), (ConceptoImpresionBean)conceptos.get("descripcion"));
				if (factura.listaConceptos.get(i).getComplementoConcepto() != null) {
					if (factura.listaConceptos.get(i).getComplementoConcepto().getInstEducativas() != null) {	
						InstEducativas instEduc = factura.listaConceptos.get(i).getComplementoConcepto().getInstEducativas();
						String rfc = (instEduc.getRfcPago() !=null && !instEduc.getRfcPago().isEmpty()) ? " RFC: "+instEduc.getRfcPago() : "";
						lineasDescripcion+= getLineas("Versión: "+instEduc.getVersion()+" "+
								"Nombre Alumno: "+instEduc.getNombreAlumno()+" "+
								"CURP: "+instEduc.getCurp()+" "+
								"Nivel educativo: "+instEduc.getNivelEducativo()+" "+
								"Clave centro trabajo: "+instEduc.getAutRVOE()+
								rfc,(ConceptoImpresionBean)conceptos.get("descripcion"));
					}
				}
				
				if(contParte) {
					for(Parte parte : factura.listaConceptos.get(i).getParte() ) {
						String infoParte = "";
						// Each part field is added only when it is not empty. Every getter must
						// return a non-null string, or length() fails.
						if(parte.getCantidad().length()>0) {
							infoParte+= "Cantidad: "+parte.getCantidad()+" ";
						}
							
						if(parte.getUnidad().length()>0) {
							infoParte+= "Unidad: "+parte.getUnidad()+" ";
						}
								
						if(parte.getNoIdentificacion().length()>0) {
							infoParte+= "Número de Identificación: "+parte.getNoIdentificacion()+" ";
						}
								
						if(parte.getDescripcion().length()>0) {
							infoParte+= "Descripción: "+parte.getDescripcion()+" ";
						}
								
						if(parte.getValorUnitario().length()>0) {
							infoParte+= "Valor Unitario: "+parte.getValorUnitario()+"";
						}
							
						lineasDescripcion+= getLineas(infoParte,(ConceptoImpresionBean)conceptos.get("descripcion"));
									
					}
				}
				
				if(!infoAdicional.isEmpty()) lineasDescripcion+= getLineas(infoAdicional, (ConceptoImpresionBean)conceptos.get("descripcion"));
				max = Math.max(max, lineasDescripcion);
				
				// Nómina receipts do not size rows by importe or valorUnitario, so those columns
				// do not change a row's height.
				if (!(this.categoriaComprobante.equals("RECIBO DE NÓMINA") || this.categoriaComprobante.equals("NÓMINA"))) {
					max = Math.max(max, getLineas(factura.listaConceptos.get(i).getImporte(),
							(ConceptoImpresionBean) conceptos.get("importe")));
				}
				max = Math.max(max,
						getLineas(factura.listaConceptos.get(i).getUnidad(), (ConceptoImpresionBean) conceptos.get("unidad")));
				if (!(this.categoriaComprobante.equals("RECIBO DE NÓMINA") || this.categoriaComprobante.equals("NÓMINA"))) {
					max = Math.max(max, getLineas(factura.listaConceptos.get(i).getValorUnitario(),
							(ConceptoImpresionBean) conceptos.get("valorUnitario")));
				}
	
				// Each extra column list is read at the concept index i, so it needs at least as
				// many entries as there are concepts.
				if ((this.informacionAdicional.getColumnas() != null)
						&& (this.informacionAdicional.getColumnas().entrySet() != null)) {
					Iterator<?> it = this.informacionAdicional.getColumnas().entrySet().iterator();
	
					while (it.hasNext()) {
						Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
						List<String> lista = (List<String>) e.getValue();
						String cadena = (String) lista.get(i);
						max = Math.max(max, getLineas(cadena, (ConceptoImpresionBean) conceptos.get(e.getKey())));
					}
				}
				// Each concept takes as many lines as its tallest column, plus one separating
				// line. Example: cantidad 1, descripcion 3 and unidad 1 add 4 to totLineas.
				totLineas += max + 1;
	
				// llenaConcepto gets the concept's final height, so the columns stay aligned row
				// by row across concepts.
				conceptos = llenaConcepto(factura, conceptos, max, i, cPredial);
			}
		}else {
			// In retention mode the rows come from the withheld taxes. montoRet sizes both the
			// "impuesto" and "montoRetenido" columns.
			for (int i = 0; i < factura.listaImpRetenidos.size(); i++) {
				int max = getLineas(factura.listaImpRetenidos.get(i).getBaseRet(),
						(ConceptoImpresionBean) conceptos.get("baseRetencion"));
				max = Math.max(max, getLineas(factura.listaImpRetenidos.get(i).getMontoRet(),
						(ConceptoImpresionBean) conceptos.get("impuesto")));
				max = Math.max(max, getLineas(factura.listaImpRetenidos.get(i).getMontoRet(),
						(ConceptoImpresionBean) conceptos.get("montoRetenido")));
				max = Math.max(max, getLineas(factura.listaImpRetenidos.get(i).getTipoPagoRet(),
						(ConceptoImpresionBean) conceptos.get("TipoPagoRetencion")));
				if ((this.informacionAdicional.getColumnas() != null)
						&& (this.informacionAdicional.getColumnas().entrySet() != null)) {
					Iterator<?> it = this.informacionAdicional.getColumnas().entrySet().iterator();
	
					while (it.hasNext()) {
						Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
						List<String> lista = (List<String>) e.getValue();
						String cadena = (String) lista.get(i);
						max = Math.max(max, getLineas(cadena, (ConceptoImpresionBean) conceptos.get(e.getKey())));
					}
				}
				totLineas += max + 1;
	
				conceptos = llenaImpuestos(factura, conceptos, max, i);
			}
		}

		int totLineasPercepciones = 0;
		int totLineasDeducciones = 0;
		int totLineasHorasExtras = 0;
		int totLineasIncapacidades = 0;
		int totLineasNomina = 0;
		if(listaPercepciones!= null) {
			totLineasPercepciones = listaPercepciones.size();
		}
		if(listaDeducciones!= null) {
			totLineasDeducciones = listaDeducciones.size();
		}
		if(listaHorasExtras!= null) {
			totLineasHorasExtras = listaHorasExtras.size();
		}
		if(listaIncapacidades!= null) {
			totLineasIncapacidades = listaIncapacidades.size();
		}
		// Perceptions and deductions print side by side, so the taller list sets the height, plus
		// one title line. Overtime and disabilities are added the same way. This total is not used
		// again in this method.
		if(totLineasPercepciones > totLineasDeducciones) {
			totLineasNomina += totLineasPercepciones+1;
		}else {
			totLineasNomina += totLineasDeducciones+1;
		}
		
		if(totLineasHorasExtras > totLineasIncapacidades) {
			totLineasNomina += totLineasHorasExtras;
		}else {
			totLineasNomina += totLineasIncapacidades;
		}
		

		if(!retenciones) {
			List<String> lineasComplementos = factura.getComplementosImpresion(memoConceptosDetallista,
					PDFFacturaUtils.getLicenciaDetallista(this.informacionAdicional.getNumLicencia()));
			if (lineasComplementos.size() > 0) {
	
				totLineas += lineasComplementos.size();
	
				conceptos = llenaComplemento(conceptos, lineasComplementos);
			}
		}else {
			List<String> lineasComplementos = factura.getComplementosImpresion(memoConceptosDetallista,
					PDFFacturaUtils.getLicenciaDetallista(this.informacionAdicional.getNumLicencia()));
			conceptos = llenaComplementoRetencion(conceptos, lineasComplementos);
			// In retention mode the line count computed above is replaced by lineasImpuestos.
			totLineas = lineasImpuestos;
		}
		

		int lineas = formatoFactura.getLineas();
		// A template with 0 lines per page is treated as 1, which avoids division by zero.
		if (lineas == 0)
			lineas = 1;
		// Pages are counted by whole lines: 45 lines at 20 per page gives 2 full pages and a
		// remainder of 5, which adds a third page. A remainder of exactly 1 adds no page.
		int moduloPaginas = totLineas % lineas;
		int totalPaginas = totLineas / lineas;
		if (moduloPaginas > 1)
			totalPaginas++;
		int pagActual = 0;
		int cont = 0;
		boolean complemento = false;
		// Only totLineas - 1 lines are printed. cont counts lines on the current page and resets
		// after the page is closed, so each page starts writing at row 0.
		for (int i = 0; i < totLineas - 1; i++) {
			// A full page gets its header, with this page's number and the total, before a new
			// page starts. The last page's header is drawn after the footer at the end of the
			// method.
			if (cont >= lineas) {
				cont = 0;
				if(retenciones) {
					imprimeHeaderRetenciones(factura, formatoFactura, canvas, pagActual + 1, totalPaginas, documento);
				}else {
					imprimeHeader(factura, formatoFactura, canvas, pagActual + 1, totalPaginas, documento);
				}
				
				nuevaPagina(documento);
				pagActual++;
			}

			Iterator<?> it = conceptos.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
				ConceptoImpresionBean columna = (ConceptoImpresionBean) e.getValue();
				String cl = (String) e.getKey();
				ConceptoImpresionBean memo = (ConceptoImpresionBean) conceptos.get(cl);
				// Columns whose line list is empty are skipped. Every other column must have at
				// least totLineas - 1 entries, or get(i) fails.
				if ((columna != null) && (columna.getLineasConcepto().size() > 0))
					imprimeConcepto2(memo.getMemo(), canvas, (String) columna.getLineasConcepto().get(i), cont);
			}
			cont++;
		}
		
		
		String prefijo = "";
		// Only the two CFD versions read attributes without the "cfdi:" prefix.
		if(version.equals("CFD2010 V2.2")||version.equals("CFD2010 V2.0")) {
			prefijo = "";
		}else {
			prefijo = "cfdi:";
		}
		
		this.regimenComprobante = factura.valorAtributo("Emisor|RegimenFiscal|Regimen",prefijo);
		lineas = formatoFactura.getLineasNomina();

		if ((this.categoriaComprobante.equals("RECIBO DE NÓMINA")) || (this.categoriaComprobante.equals("NÓMINA"))) 
		{
			getListaPercepcionDeduccionHorasExtraIncapacidades();
			int paginasPercepciones = 0;
			int paginasDeducciones = 0;
			List<Memo> listaMemoNomina = formatoFactura.getListaMemo("nomina");
			Memo memoNomina = null;
			Memo memoNominaOtros = null;
			Memo memoNominaDeducciones = null;
			// The nómina template is expected to have at least two memos. When neither of the
			// first two matches, the third is taken, which assumes it exists. The "OtrosPagos"
			// memo stays null if it is not found.
			if (((Memo) listaMemoNomina.get(0)).getCampo().contains("Percepciones")) {
				memoNomina = listaMemoNomina.get(0);
			} else if (((Memo) listaMemoNomina.get(1)).getCampo().contains("Percepciones")) {
				memoNomina = listaMemoNomina.get(1);
			} else {
				memoNomina = listaMemoNomina.get(2);
			}
			if (((Memo) listaMemoNomina.get(0)).getCampo().contains("OtrosPagos")) {
				memoNominaOtros = listaMemoNomina.get(0);
			} else if (((Memo) listaMemoNomina.get(1)).getCampo().contains("OtrosPagos")) {
				memoNominaOtros = listaMemoNomina.get(1);
			} else if(listaMemoNomina.size()>2){
				memoNominaOtros = listaMemoNomina.get(2);
			}
			
			
			if (((Memo) listaMemoNomina.get(0)).getCampo().contains("Deducciones")) {
				memoNominaDeducciones = listaMemoNomina.get(0);
			} else if (((Memo) listaMemoNomina.get(1)).getCampo().contains("Deducciones")) {
				memoNominaDeducciones = listaMemoNomina.get(1);
			} else {
				memoNominaDeducciones = listaMemoNomina.get(2);
			}
			int lineasPercepciones = Integer.valueOf(memoNomina.getRenglon());
			int lineasDeducciones = Integer.valueOf(memoNominaDeducciones.getRenglon());
			int tamPercepciones = listaPercepciones.size() + listaHorasExtras.size();
			int tamDeducciones = listaDeducciones.size() + listaIncapacidades.size();
			// For every two pages of entries, two title lines are added per page and the page
			// count is redone. Example: 25 entries with 10 rows give 2 pages, then 29 entries, 2
			// pages and a remainder of 9, so 3 pages. With fewer pages, only the two title lines
			// are added.
			if (tamPercepciones > 0) {
				totalPaginas = tamPercepciones / lineasPercepciones;
				if (totalPaginas> 1) {
					tamPercepciones = (totalPaginas * 2) + tamPercepciones;
					totalPaginas = tamPercepciones / lineasPercepciones;
				} else {
					tamPercepciones = listaPercepciones.size() + listaHorasExtras.size() + 2;
				}
				
				moduloPaginas = tamPercepciones % lineasPercepciones;
				if (moduloPaginas >= 1)
					totalPaginas++;
				// Any non-empty list needs at least one page.
				if (totalPaginas == 0)
					totalPaginas++;
				paginasPercepciones = totalPaginas;

			}

			if (tamDeducciones > 0) {
				totalPaginas = tamDeducciones / lineasDeducciones;
				if (totalPaginas > 1) {
					tamDeducciones = (totalPaginas * 2) + tamDeducciones;
					totalPaginas = tamDeducciones / lineasDeducciones;
				} else {
					tamDeducciones = listaDeducciones.size() + listaIncapacidades.size() + 2;
				}
				moduloPaginas = tamDeducciones % lineasDeducciones;

				if (moduloPaginas >= 1)
					totalPaginas ++;
				if (totalPaginas == 0)
					totalPaginas++;
				paginasDeducciones = totalPaginas;

			}

			// Perceptions and deductions share pages, so the longer side sets the nómina page
			// count.
			if (paginasPercepciones > paginasDeducciones) {
				totalPaginas = paginasPercepciones;
			} else {
				totalPaginas = paginasDeducciones;
			}

			int cont2 = 0;
			// Counters 0 and 2 track how many deductions and perceptions have printed. Counters 1
			// and 3 mark that their disability or overtime sections have started. They are cleared
			// before the first page.
			for (int i = 0; i < 4; i++)
				listaPercepcionesDeducciones[i] = 0;
			setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
			imprimeTitulo(memoNomina, canvas, "", 0, memoNomina);
			imprimeTitulo(memoNominaDeducciones, canvas, "", 0, memoNominaDeducciones);
			cont2++;
			for (int j = 0; j < totalPaginas; j++) {
				percepciones(memoNomina, cont2, canvas, factura);
				deducciones(memoNominaDeducciones, cont2, canvas, factura);
				otrosPagos(memoNominaOtros, cont2, canvas, factura);

				// Every page except the last gets its header and a new page. The title on the new
				// page depends on the counters. If the main list is exactly used up, the overtime
				// or disability title is printed and the counter moves past the list size, so that
				// title is not repeated.
				if ((totalPaginas > 1) && ((j + 1) < totalPaginas)) {
					cont2 = 0;
					imprimeHeader(factura, formatoFactura, canvas, pagActual + 1, totalPaginas, documento);

					nuevaPagina(documento);
					pagActual++;

					if (getListaPercepcionesDeducciones()[3] >= 1) {
						imprimeTituloHRIncapacidades(memoNomina, canvas, "", cont2, memoNomina);
					} else if (getListaPercepcionesDeducciones()[2] == listaPercepciones.size()) {
						imprimeTituloHRIncapacidades(memoNomina, canvas, "", cont2, memoNomina);
						listaPercepcionesDeducciones[2] += 1;
						setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
					} else {
						imprimeTitulo(memoNomina, canvas, "", 0, memoNomina);
					}
					if (getListaPercepcionesDeducciones()[1] >= 1) {
						imprimeTituloHRIncapacidades(memoNominaDeducciones, canvas, "", cont2, memoNominaDeducciones);

					} else if (getListaPercepcionesDeducciones()[0] == listaDeducciones.size()) {
						imprimeTituloHRIncapacidades(memoNominaDeducciones, canvas, "", cont2, memoNominaDeducciones);
						listaPercepcionesDeducciones[0] += 1;
						setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
					} else {
						imprimeTitulo(memoNominaDeducciones, canvas, "", 0, memoNominaDeducciones);
					}
					cont2++;
				}
			}


		}
		


		log.info("Impresion de footer");
		if(retenciones) {
			imprimeFooterRetenciones(factura, formatoFactura, canvas, documento);
			log.info("Impresion de header");
			// The last header is printed with totalPaginas as both the page number and the total.
			// For nómina this is the nómina page count.
			imprimeHeaderRetenciones(factura, formatoFactura, canvas, totalPaginas, totalPaginas, documento);
		}else {
			imprimeFooter(factura, formatoFactura, canvas, documento);
			log.info("Impresion de header");
			imprimeHeader(factura, formatoFactura, canvas, totalPaginas, totalPaginas, documento);
		}

	}

	private void otrosPagos(Memo memoNominaOtros, int cont2, PdfContentByte canvas, ArchivoXml factura) {
		int lineasOtros;
		if (memoNominaOtros != null) {
			if(listaOtros.size()>0) {
				imprimeTitulo(memoNominaOtros, canvas, "Otros Pagos",0, memoNominaOtros);
			}
			lineasOtros = Integer.valueOf(memoNominaOtros.getRenglon());
			for (int i = 0; i < listaOtros.size(); i++) {
				// cont2 is the row on the current page. Printing stops once it reaches the
				// template's row limit. The title is printed only when there are other payments.
				if (cont2 >= lineasOtros) {
					return;
				} else {
						cont2 = imprimeNominaOtro(canvas, cont2, i, memoNominaOtros);
						cont2++;
				}
			}
		}
	}
}
