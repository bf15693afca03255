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
import com.elrorex.pdf.beans.PercepcionesBean;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Lays out the body of an invoice or payroll receipt across pages. The page counters and the
 * progress array are instance state, so one instance should render one document at a time.
 */
public class GeneraPDF {
	
	protected Logger log = LogManager.getLogger(this.getClass().getName());

	private InformacionAdicionalInfWrapper informacionAdicional;
	
	private String version;

	private String categoriaComprobante;
		
	private boolean vistaPrevia = false;

	private String regimenComprobante;

	private List<PercepcionesBean> listaPercepciones;

	private List<DeduccionesBean> listaDeducciones;

	private List<HorasExtrasBean> listaHorasExtras;

	private List<IncapacidadesBean> listaIncapacidades;

	// Posiciones de avance: [0] deducciones, [1] incapacidades, [2] percepciones, [3] horas extras
	private int[] listaPercepcionesDeducciones = new int[4];
	
		
	/**
	 * IMPRESION BODY
	 * 
	 * @param factura
	 * @param formatoFactura
	 * @param canvas
	 * @param documento
	 */
	private void imprimeBody(ArchivoXml factura, ArchivoXml formatoFactura, PdfContentByte canvas, Document documento) {
		Memo memoConceptosDetallista = null;
		// creamos map para guardar el campo en su respectivo header
		// utilizando un list
		boolean cPredial = false;
		int totLineas = 0;
		// Keyed by the text after the first "|" of each body field. Every field containing "-"
		// goes under "descripcion" instead, so only the last of them stays in the map, and that
		// memo is also kept as memoConceptosDetallista.
		Map<String, ConceptoImpresionBean> conceptos = new HashMap<String, ConceptoImpresionBean>();
		// obtenemos los valores del xml de configuracion
		List<Memo> listaMemo = formatoFactura.getListaMemo("body");
		String infoAdicional;
		for (int i = 0; i < listaMemo.size(); i++) {
			// obtenemos el valor de la lista
			Memo memo = listaMemo.get(i);
			List<String> lista = new ArrayList<String>();
			if (memo.getCampo().contains("-")) {
				// validamos la impresion de Cuenta predial
				if (memo.getCampo().contains("Concepto|CuentaPredial|numero")) {
					cPredial = true;
				}
				conceptos.put("descripcion", new ConceptoImpresionBean(lista, memo));
				memoConceptosDetallista = memo;
			} else if (!memo.getCampo().contains("-")) {
				// en el mapa guardamos los valores por campo
				String campoBase = memo.getCampo().substring(memo.getCampo().indexOf("|") + 1, memo.getCampo().length());
				conceptos.put(campoBase, new ConceptoImpresionBean(lista, memo));
			}
		}
		List<String> conceptosNoIden = new ArrayList<String>();
		// obteniendo los datos para procesar la impresion.
		for (int i = 0; i < factura.listaConceptos.size(); i++) {
			infoAdicional = "";
			boolean contParte = false;
			// condicion para validas si el concepto tiene partes
			if (factura.listaConceptos.get(i).getParte().size() > 0) {
				// cantidad igual a -1 indica informacion adicional
				if (factura.listaConceptos.get(i).getParte().get(0).getCantidad() != null
						&& factura.listaConceptos.get(i).getParte().get(0).getCantidad().equals("-1")) {
					infoAdicional = factura.listaConceptos.get(i).getParte().get(0).getDescripcion();
				} else {
					contParte = true;
				}
			}
			// A concept takes as many rows as its tallest column. The description column adds up
			// every extra block: identification number, property account, customs, education
			// complement, parts and additional information.
			int max = getLineas(factura.listaConceptos.get(i).getCantidad(), conceptos.get("cantidad"));
			int lineasDescripcion = getLineas(factura.listaConceptos.get(i).getDescripcion(), conceptos.get("descripcion"));
			// Numero de Identificacion
			if (!factura.listaConceptos.get(i).getNoIdentificacion().isEmpty()) {
				String noIdentificacion = factura.listaConceptos.get(i).getNoIdentificacion();
				lineasDescripcion = lineasDescripcion + getLineas(noIdentificacion, conceptos.get("descripcion"));
			}
			// Cuenta Predial, si se imprime
			if (cPredial && factura.listaConceptos.get(i).getCuentaPredial() != null) {
				String numeroCuenta = "Cuenta Predial: " + factura.listaConceptos.get(i).getCuentaPredial().getNumero();
				lineasDescripcion = lineasDescripcion + getLineas(numeroCuenta, conceptos.get("descripcion"));
			}
			// Informacion Aduanera
			if (factura.listaConceptos.get(i).getInformacionAduanera() != null && factura.listaConceptos.get(i).getInformacionAduanera().size() > 0) {
				String texto = "Aduana: " + factura.listaConceptos.get(i).getInformacionAduanera().get(0).getAduana() + " " + "Fecha: " + factura.listaConceptos.get(i).getInformacionAduanera().get(0).getFecha() + " " + "No. Pedimento: " + factura.listaConceptos.get(i).getInformacionAduanera().get(0).getNumero();
				lineasDescripcion = lineasDescripcion + getLineas(texto, conceptos.get("descripcion"));
			}
			// Instituciones Educativas (IEDU)
			if (factura.listaConceptos.get(i).getComplementoConcepto() != null && factura.listaConceptos.get(i).getComplementoConcepto().getInstEducativas() != null) {
				InstEducativas instEduc = factura.listaConceptos.get(i).getComplementoConcepto().getInstEducativas();
				String rfc = "";
				if (instEduc.getRfcPago() != null && !(instEduc.getRfcPago().isEmpty())) {
					rfc = " RFC: " + instEduc.getRfcPago();
				}
				String texto = "Versión: " + instEduc.getVersion() + " " + "Nombre Alumno: " + instEduc.getNombreAlumno() + " " + "CURP: " + instEduc.getCurp() + " "
							+ "Nivel educativo: " + instEduc.getNivelEducativo() + " " + "Clave centro trabajo: "
							+ instEduc.getAutRVOE() + rfc;
				lineasDescripcion = lineasDescripcion + getLineas(texto, conceptos.get("descripcion"));
			}
			// --> Validamos si el concepto tiene partes para informacion
			// adicional
			if (contParte) {
				for (Parte parte : factura.listaConceptos.get(i).getParte()) {
					String infoParte = "";
					if (parte.getCantidad().length() > 0) {
						infoParte = infoParte + "Cantidad: " + parte.getCantidad() + " ";
					}
					if (parte.getUnidad().length() > 0) {
						infoParte = infoParte + "Unidad: " + parte.getUnidad() + " ";
					}
					if (parte.getNoIdentificacion().length() > 0) {
						infoParte = infoParte + "Número de Identificación: " + parte.getNoIdentificacion() + " ";
					}
					if (parte.getDescripcion().length() > 0) {
						infoParte = infoParte + "Descripción: " + parte.getDescripcion() + " ";
					}
					if (parte.getValorUnitario().length() > 0) {
						infoParte = infoParte + "Valor Unitario: " + parte.getValorUnitario() + "";
					}
					lineasDescripcion = lineasDescripcion + getLineas(infoParte, conceptos.get("descripcion"));
				}
			}
			// --> Validamos informacion adicional
			if (!infoAdicional.isEmpty()) {
				lineasDescripcion = lineasDescripcion + getLineas(infoAdicional, conceptos.get("descripcion"));
			}
			max = Math.max(max, lineasDescripcion);
			max = Math.max(max, getLineas(factura.listaConceptos.get(i).getImporte(), conceptos.get("importe")));
			max = Math.max(max, getLineas(factura.listaConceptos.get(i).getUnidad(), conceptos.get("unidad")));
			max = Math.max(max, getLineas(factura.listaConceptos.get(i).getValorUnitario(), conceptos.get("valorUnitario")));
			// Columnas adicionales
			if (informacionAdicional.getColumnas() != null && informacionAdicional.getColumnas().entrySet() != null) {
				// Each extra column holds one value per concept, read with the concept index, so
				// its list must have at least as many entries as there are concepts.
				Iterator<?> it = informacionAdicional.getColumnas().entrySet().iterator();
				while (it.hasNext()) {
					@SuppressWarnings("unchecked")
					Map.Entry<String, List<String>> e = (Map.Entry<String, List<String>>) it.next();
					List<String> lista = e.getValue();
					max = Math.max(max, getLineas(lista.get(i), conceptos.get(e.getKey())));
				}
			}

			// The extra row leaves one blank separator line after each concept. llenaConcepto
			// receives max so every column can be padded to the same height.
			totLineas = totLineas + max + 1;
			conceptos = llenaConcepto(factura, conceptos, max, i, cPredial);
		}
		// Validación para imprimir la nomina cuando incluya horas extras o
		// incapacidades.
		int totLineasPercepciones = 0;
		int totLineasDeducciones = 0;
		int totLineasHorasExtras = 0;
		int totLineasIncapacidades = 0;
		int totLineasNomina = 0;
		if (listaPercepciones != null) {
			totLineasPercepciones = listaPercepciones.size();
		}
		if (listaDeducciones != null) {
			totLineasDeducciones = listaDeducciones.size();
		}
		if (listaHorasExtras != null) {
			totLineasHorasExtras = listaHorasExtras.size();
		}
		if (listaIncapacidades != null) {
			totLineasIncapacidades = listaIncapacidades.size();
    }
		// Se obtiene el más grande de percepciones y deducciones
		if (totLineasPercepciones > totLineasDeducciones) {
			totLineasNomina = totLineasNomina + totLineasPercepciones + 1;
		} else {
			totLineasNomina = totLineasNomina + totLineasDeducciones + 1;
		}
		// Se obtiene el más grande de horas extras e incapacidades y se 
		// suma con lo anterior.
		if (totLineasHorasExtras > totLineasIncapacidades) {
			totLineasNomina = totLineasNomina + totLineasHorasExtras;
		} else {
			totLineasNomina = totLineasNomina + totLineasIncapacidades;
		}
		List<String> lineasComplementos = null;
		// Se agregan lineas al body con datos del complemento
	  lineasComplementos = factura.getComplementosImpresion(memoConceptosDetallista, PDFFacturaUtils.getLicenciaDetallista(informacionAdicional.getNumLicencia()));
	  if (lineasComplementos.size() > 0) {
		  totLineas = totLineas + lineasComplementos.size();
		  conceptos = llenaComplemento(conceptos, lineasComplementos);
	  }
		// obtenemos la cantidad de lineas que soporta el body del xml formato
		// de configuracion
		int lineas = formatoFactura.getLineas();
		// A format with zero body lines would make the division below throw, so at least one line
		// per page is assumed.
		if (lineas == 0) {
			lineas = 1;
		}
		// Se calcula el total de paginas.
		int moduloPaginas = (totLineas % lineas);
		int totalPaginas = (totLineas / lineas);
		if (moduloPaginas > 1) {
			totalPaginas = totalPaginas + 1;
		}
		// obtenemos las lineas del concepto y las impresion de acuerdo el
		// Header del Concepto.
		int cont = 0;
		int pagActual = 0;
		for (int i = 0; i < totLineas - 1; i++) {
			// When a page fills, its header is drawn with the current page number before the new
			// page starts, because a header cannot be added to a page once it is left.
			if (cont >= lineas) {
				cont = 0;
				// Impresion del Header por cada salto de Pagina.
				imprimeHeader(factura, formatoFactura, canvas, pagActual + 1, totalPaginas, documento);
				nuevaPagina(documento);
				pagActual++;
			}
			Iterator<?> it = conceptos.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
				ConceptoImpresionBean columna = (ConceptoImpresionBean) e.getValue();
				String cl = (String) e.getKey();
				ConceptoImpresionBean memo = conceptos.get(cl);
				// Every column receives its own row i, so each column's list must have at least
				// totLineas - 1 rows.
				imprimeConcepto2(memo.getMemo(), canvas, columna.getLineasConcepto().get(i), cont);
			}
			cont++;
		}
		// Impresion de Nomina
		// --> Prefijo "cfdi:" salvo en las versiones CFD2010
		String prefijo = "";
		// Only the two CFD2010 versions read the issuer regime without the "cfdi:" prefix.
		if (!version.equals("CFD2010 V2.2") && !version.equals("CFD2010 V2.0")) {
			prefijo = "cfdi:";
		} else {
			prefijo = "";
		}
		regimenComprobante = factura.valorAtributo("Emisor|RegimenFiscal|Regimen", prefijo);

		lineas = formatoFactura.getLineasNomina();
		if (categoriaComprobante.equals("RECIBO DE NÓMINA")) {
			getListaPercepcionDeduccionHorasExtraIncapacidades();
			int paginasPercepciones = 0;
			int paginasDeducciones = 0;
			List<Memo> listaMemoNomina = formatoFactura.getListaMemo("nomina");
			Memo memoNomina = listaMemoNomina.get(0);
			Memo memoNominaDeducciones = listaMemoNomina.get(1);
			// The row count of each payroll memo is the number of lines per page for that side. A
			// non-numeric value throws here.
			int lineasPercepciones = Integer.valueOf(memoNomina.getRenglon());
			int lineasDeducciones = Integer.valueOf(memoNominaDeducciones.getRenglon());
			// These lists are read without null checks, so
			// getListaPercepcionDeduccionHorasExtraIncapacidades must have filled them.
			int tamPercepciones = listaPercepciones.size() + listaHorasExtras.size();
			int tamDeducciones = listaDeducciones.size() + listaIncapacidades.size();
			if (tamPercepciones > 0) {
				// When more than one page is needed, two title rows per page are added before
				// recounting. Example: 50 items with 20 lines gives 2 pages, so 50 + 4 = 54, 54 /
				// 20 = 2 with remainder 14, so 3 pages. With 15 items: 15 / 20 = 0, plus 2 titles
				// is 17, remainder 17, so 1 page.
				totalPaginas = tamPercepciones / lineasPercepciones;
				if (totalPaginas > 1) {
					tamPercepciones = tamPercepciones + totalPaginas * 2;
					totalPaginas = tamPercepciones / lineasPercepciones;
				} else {
					tamPercepciones = (listaPercepciones.size() + listaHorasExtras.size()) + 2;
				}
				moduloPaginas = tamPercepciones % lineasPercepciones;
				if (moduloPaginas >= 1) {
					totalPaginas = totalPaginas + 1;
				}
				paginasPercepciones = totalPaginas;
			}
			if (tamDeducciones > 0) {
				totalPaginas = tamDeducciones / lineasDeducciones;
				if (totalPaginas > 1) {
					tamDeducciones = tamDeducciones + totalPaginas * 2;
					totalPaginas = tamDeducciones / lineasDeducciones;
				} else {
					tamDeducciones = (listaDeducciones.size() + listaIncapacidades.size()) + 2;
				}
				moduloPaginas = tamDeducciones % lineasDeducciones;
				if (moduloPaginas >= 1) {
					totalPaginas = totalPaginas + 1;
				}
				paginasDeducciones = totalPaginas;
			}
			// Evalua el numero de paginas a imprimir
			if (paginasPercepciones > paginasDeducciones) {
				totalPaginas = paginasPercepciones;
			} else {
				totalPaginas = paginasDeducciones;
			}
			int cont2 = 0;
			// The four resume positions start from zero before the first page.
			for (int i = 0; i < 4; i++) {
				listaPercepcionesDeducciones[i] = 0;
			}
			setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
			imprimeTitulo(memoNomina, canvas, "", 0, memoNomina);
			imprimeTitulo(memoNominaDeducciones, canvas, "", 0, memoNominaDeducciones);
			// Row 0 holds the titles, so items start at row 1.
			cont2++;
			for (int j = 0; j < totalPaginas; j++) {
				percepciones(memoNomina, cont2, canvas);
				deducciones(memoNominaDeducciones, cont2, canvas);
				// --> Reinicializacion del la variable cont y pagtotal si el
				// listado de percepciones es mayor a la configuracion de
				// lineas.
				if (totalPaginas > 1 && j + 1 < totalPaginas) {
					cont2 = 0;
					imprimeHeader(factura, formatoFactura, canvas, pagActual + 1, totalPaginas, documento);
					nuevaPagina(documento);
					pagActual++;
					// A value of at least 1 in slot 3 means overtime has already started printing,
					// so the new page opens with its title and not with the earnings title.
					if (getListaPercepcionesDeducciones()[3] >= 1) {
						imprimeTituloHRIncapacidades(memoNomina, canvas, "", cont2, memoNomina);
					} else {
						// When earnings ended exactly at the page break, the overtime title goes
						// at the top of the page. Pushing slot 2 past the list size keeps
						// percepciones from printing the overtime title a second time.
						if (getListaPercepcionesDeducciones()[2] == listaPercepciones.size()) {
							imprimeTituloHRIncapacidades(memoNomina, canvas, "", cont2, memoNomina);
							listaPercepcionesDeducciones[2] = listaPercepcionesDeducciones[2] + 1;
							setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
						} else {
							imprimeTitulo(memoNomina, canvas, "", 0, memoNomina);
						}
					}
					if (getListaPercepcionesDeducciones()[1] >= 1) {
						imprimeTituloHRIncapacidades(memoNominaDeducciones, canvas, "", cont2, memoNominaDeducciones);
					} else if (getListaPercepcionesDeducciones()[0] == listaDeducciones.size()) {
						imprimeTituloHRIncapacidades(memoNominaDeducciones, canvas, "", cont2, memoNominaDeducciones);
						listaPercepcionesDeducciones[0] = listaPercepcionesDeducciones[0] + 1;
						setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
					} else {
						imprimeTitulo(memoNominaDeducciones, canvas, "", 0, memoNominaDeducciones);
					}
					cont2++;
				}
			}
		}
		// Impresión del Footer despues de impresión totalidad de percepciones
		// y deducciones.
		log.info("Impresion de footer");
		imprimeFooter(factura, formatoFactura, canvas, documento);
		// Impresion del Header por pagina
		log.info("Impresion de header");
		// This header belongs to the last page, so it reports that page as totalPaginas of
		// totalPaginas.
		imprimeHeader(factura, formatoFactura, canvas, totalPaginas, totalPaginas, documento);
	}

	/**
	 * Imprime los datos del body para la nomina: deducciones e incapacidades,
	 * con manejo de paginas.
	 * 
	 * @param memoNominaDeducciones
	 * @param cont2
	 * @param canvas
	 */
	private void deducciones(Memo memoNominaDeducciones, int cont2, PdfContentByte canvas) {
		int lineasDeducciones = Integer.valueOf(memoNominaDeducciones.getRenglon());
		// Impresion de deducciones
		for (int i = getListaPercepcionesDeducciones()[0]; i < listaDeducciones.size(); i++) {
			if (cont2 >= lineasDeducciones) {
				listaPercepcionesDeducciones[0] = i;
				setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
				return;
			}
			imprimeNominaDeducciones(canvas, cont2, i, memoNominaDeducciones);
			cont2++;
			listaPercepcionesDeducciones[0] = i + 1;
			setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
		}
		// Condicion para validar si imprimen incapacidades
		if (listaIncapacidades.size() > 0) {
			// invocamos al metodo de impresion de incapacidades
			for (int i = getListaPercepcionesDeducciones()[1]; i < listaIncapacidades.size(); i++) {
				// Condicion para saber si es la primera linea de incapacidades y imprimir el titulo.
				if (i == 0 && cont2 < lineasDeducciones) {
					if (getListaPercepcionesDeducciones()[0] <= listaDeducciones.size()) {
						imprimeTituloHRIncapacidades(memoNominaDeducciones, canvas, "", cont2, memoNominaDeducciones);
						cont2++;
					}
				}
				if (cont2 >= lineasDeducciones) {
					listaPercepcionesDeducciones[1] = i;
					setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
					return;
				}
				imprimeNominaIncapacidades(canvas, cont2, i, memoNominaDeducciones);
				cont2++;
				listaPercepcionesDeducciones[1] = i + 1;
				setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
			}
		}
	}

	/**
	 * Imprime los datos del body para la nomina: percepciones y horas extras,
	 * con manejo de paginas.
	 * 
	 * @param memoNomina
	 * @param cont2
	 * @param canvas
	 */
	private void percepciones(Memo memoNomina, int cont2, PdfContentByte canvas) {
		int lineasPercepciones = Integer.valueOf(memoNomina.getRenglon());
		// Impresion de percepciones
		for (int i = getListaPercepcionesDeducciones()[2]; i < listaPercepciones.size(); i++) {
			if (cont2 >= lineasPercepciones) {
				listaPercepcionesDeducciones[2] = i;
				setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
				return;
			}
			imprimeNominaPercepciones(memoNomina, canvas, cont2, i);
			cont2++;
			listaPercepcionesDeducciones[2] = i + 1;
			setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
		}
		// Condicion para validar si imprimen horas extras
		if (listaHorasExtras.size() > 0) {
			// invocamos al metodo de impresion de horas extras
			for (int i = getListaPercepcionesDeducciones()[3]; i < listaHorasExtras.size(); i++) {
				// Condicion para saber si es la primera linea de horas extras y
				// imprimir el titulo.
				if (i == 0 && cont2 < lineasPercepciones) {
					// A value in slot 2 above the list size means the caller already printed the
					// overtime title at the top of this page.
					if (getListaPercepcionesDeducciones()[2] <= listaPercepciones.size()) {
						 imprimeTituloHRIncapacidades(memoNomina, canvas, "",cont2, memoNomina);
						 cont2++;
					}
				}
				if (cont2 >= lineasPercepciones) {
					listaPercepcionesDeducciones[3] = i;
					setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
					return;
				}
				imprimeNominaHR(memoNomina, canvas, cont2, i);
				cont2++;
				listaPercepcionesDeducciones[3] = i + 1;
				setListaPercepcionesDeducciones(listaPercepcionesDeducciones);
			}
		}
	}

	/**
	 * Posiciones de avance de la impresion de percepciones y deducciones.
	 * 
	 * @return
	 */
	public int[] getListaPercepcionesDeducciones() {
		return listaPercepcionesDeducciones;
	}

	public void setListaPercepcionesDeducciones(int[] listaPercepcionesDeducciones) {
		this.listaPercepcionesDeducciones = listaPercepcionesDeducciones;
	}

	/**
	 * Agrega una nueva pagina con su imagen de fondo.
	 * 
	 * @param documento
	 */
	private void nuevaPagina(Document documento) {
		documento.newPage();
		cargaImagenFondo(documento);
		if (vistaPrevia) {
			cargaVistaPrevia(documento);
		}
	}
}
