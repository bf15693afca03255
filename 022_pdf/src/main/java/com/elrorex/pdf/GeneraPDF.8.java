package com.elrorex.pdf;
import com.elrorex.cfdi.comprobante.Parte;
import com.elrorex.complementos.iedu.InstEducativas;
import com.elrorex.pdf.beans.ConceptoImpresionBean;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GeneraPDF {

	private InformacionAdicionalInfWrapper informacionAdicional;
	private DecimalFormat formatoDecimal;
	
	/**
	 * Appends the complement lines under the description column. Every other column gets the same
	 * number of " " lines so that later rows stay aligned. A column the layout lacks is skipped, as in
	 * llenaConcepto.
	 */
	private Map<String, ConceptoImpresionBean> llenaComplemento(Map<String, ConceptoImpresionBean> conceptos, List<String> lienasComplemento){
		int lineas = lienasComplemento.size();
		List<String> listaTemp = new ArrayList<String>();
		for(int i = 0; i < lineas; i++){
			// A single space, not "", is used as filler for these rows.
			listaTemp.add(" ");
		}
		
		// se recupera la columna de descrpcion
		String idColumna = "descripcion";
		// se recupera el objeto ConceptoImpresionBean
		ConceptoImpresionBean columna = conceptos.get(idColumna);
		// agregamos las lineas de complemento
		if (columna != null) {
			columna.getLineasConcepto().addAll(lienasComplemento);
			conceptos.put(idColumna, columna);
		}
		// llenamos las demas columnas de vacio para evitar el desface en las lineas
		idColumna = "cantidad";
		columna = conceptos.get(idColumna);
		if (columna != null) {
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
		}
		
		idColumna = "importe";
		columna = conceptos.get(idColumna);
		if (columna != null) {
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
		}
		
		idColumna = "unidad";
		columna = conceptos.get(idColumna);
		if (columna != null) {
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
		}
		
		idColumna = "valorUnitario";
		columna = conceptos.get(idColumna);
		if (columna != null) {
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
		}
		
		// se llazar el mapa con la infomrcion adicional solicitada
		if (informacionAdicional.getColumnas() != null
				&& informacionAdicional.getColumnas().entrySet() != null) {
			// Extra columns get blank filler only. Their value lists are not read here.
			Iterator<?> it = informacionAdicional.getColumnas().entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
				List<String> lista = (List<String>) e.getValue();
				// se recupera el id de la columna
				idColumna = (String) e.getKey();
				// se recupera el objeto ConceptoImpresionBean
				columna = conceptos.get(idColumna);
				// Extra column ids that have no matching column in the map are skipped.
				if (columna != null) {
					columna.getLineasConcepto().addAll(listaTemp);
					conceptos.put(idColumna, columna);
				}
			}
		}
		return conceptos;
	}
	/**
	 * Appends one invoice concept to every column. Each column gets its wrapped text, padded with
	 * "" to max + 1 lines, so rows stay aligned as long as max + 1 is at least the longest column.
	 * For example, max 3 with a two-line description gives four lines in every column.
	 */
	private Map<String, ConceptoImpresionBean> llenaConcepto(ArchivoXml factura, Map<String, ConceptoImpresionBean> conceptos, int max, int indice, boolean impCuentaPredial){		
		String infoAdicional = "";
		String infoParte = "";
		boolean contParte = false;
		// A first Parte with quantity "-1" carries extra text for the description rather than a
		// real part. In that case no Parte entries are listed. Otherwise every Parte is printed.
		if(factura.listaConceptos.get(indice).getParte().size() > 0){
			// The null check applies only to the first Parte. Later parts have
			// getCantidad().length() called directly in the loop below.
			if(factura.listaConceptos.get(indice).getParte().get(0).getCantidad() != null && factura.listaConceptos.get(indice).getParte().get(0).getCantidad().equals("-1")){
				infoAdicional = factura.listaConceptos.get(indice).getParte().get(0).getDescripcion();
			}else{
				contParte = true;
			}
		}
		// se llena la columna de  cantidad
		String idColumna = "cantidad";
		// se obtiene el objeto de la columna de cantidad
		ConceptoImpresionBean columna = conceptos.get(idColumna);
		// lista temporal para almacenar las cadenas generadas a partir del valor obtenido
		List<String>listaTemp = null;
		if (columna != null) {
			listaTemp = getListaString(factura.listaConceptos.get(indice).getCantidad(), columna);
			// verificamos que tenga el mismo numero de lineas que la columna de
			// descripcion
			while (listaTemp.size() < max + 1) {
				listaTemp.add("");
			}
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
			// listaTemp is cleared only after addAll has copied its contents into the column, so
			// the column keeps its lines.
			listaTemp.clear();
		}
		
		// se llena la columna de  descripcion
		idColumna = "descripcion";		
		// se obtiene el objeto de la columna de descripcion
		columna = conceptos.get(idColumna);
		if (columna != null) {
			listaTemp = getListaString(factura.listaConceptos.get(indice).getDescripcion(), columna);

			// The cadastral account line is printed only when the caller asks for it and the
			// concept has one.
			if (impCuentaPredial && factura.listaConceptos.get(indice)
						.getCuentaPredial() != null) {
				String numeroCuenta = "Cuenta Predial: "
						+ factura.listaConceptos.get(indice)
								.getCuentaPredial().getNumero();
				listaTemp.addAll(getListaString(numeroCuenta, columna));
			}
			// getNoIdentificacion() must not be null here, because isEmpty() is called on it.
			if (!factura.listaConceptos.get(indice).getNoIdentificacion().isEmpty()) {				
				listaTemp.addAll(getListaString(factura.listaConceptos.get(indice).getNoIdentificacion(), columna));
			}
				
			// Only the first customs entry is printed, even when several are present.
			if(factura.listaConceptos.get(indice).getInformacionAduanera() != null && factura.listaConceptos.get(indice).getInformacionAduanera().size() > 0){
				listaTemp.addAll(getListaString("Aduana: "+factura.listaConceptos.get(indice).getInformacionAduanera().get(0).getAduana()+" "+
						"Fecha: "+factura.listaConceptos.get(indice).getInformacionAduanera().get(0).getFecha()+" "+
						"No. Pedimento: "+factura.listaConceptos.get(indice).getInformacionAduanera().get(0).getNumero(), columna));
			}
			// agregamos la información proveniente del complemento de
			// concepto
			if(factura.listaConceptos.get(indice).getComplementoConcepto() != null && factura.listaConceptos.get(indice).getComplementoConcepto().getInstEducativas() != null){
				
				InstEducativas instEduc =factura.listaConceptos.get(indice).getComplementoConcepto().getInstEducativas();
				// The RFC part is added only when it is non-empty, so no empty "RFC:" label is
				// printed.
				String rfc = instEduc.getRfcPago() != null && !instEduc.getRfcPago().isEmpty()? " RFC: "+instEduc.getRfcPago():"";
				listaTemp.addAll(getListaString("Versión: "+instEduc.getVersion()+" "
						+"Nombre Alumno: "+instEduc.getNombreAlumno()+" "
						+"CURP: "+instEduc.getCurp()+" "
						+"Nivel educativo: "+instEduc.getNivelEducativo()+" "
						+"Clave centro trabajo: "+instEduc.getAutRVOE()+rfc
						, columna));
			}
			
			if(contParte){
				for(Parte parte : factura.listaConceptos.get(indice).getParte()){
					// infoParte is reset for each part, so one part's text never carries over into
					// the next.
					infoParte = "";
					
					if(parte.getCantidad().length() > 0)
						infoParte +="Cantidad: "+parte.getCantidad()+" ";
					if(parte.getUnidad().length() > 0)
						infoParte +="Unidad: "+parte.getUnidad()+" ";
					if(parte.getNoIdentificacion().length() > 0)
						infoParte +="Número de Identificación: "+parte.getNoIdentificacion()+" ";
					if(parte.getDescripcion().length() > 0)
						infoParte +="Descripción: "+parte.getDescripcion()+" ";
					if(parte.getValorUnitario().length() > 0)
						infoParte +="Valor Unitario: "+parte.getValorUnitario()+"";
					
					listaTemp.addAll(getListaString(infoParte, columna));
				}
			}
			if(!infoAdicional.isEmpty()){
				listaTemp.addAll(getListaString(infoAdicional, columna));
			}
			// verificamos que tenga el mismo numero de lineas que la columna de
			// descripcion
			while (listaTemp.size() < max + 1) {
				listaTemp.add("");
			}
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
			listaTemp.clear();
		}
		
		// se llena la columna de  importe
		idColumna = "importe";
		// se obtiene el objeto de la columna de importe
		columna = conceptos.get(idColumna);
		if (columna != null) {
			// getImporte() must hold a numeric string. Double.parseDouble throws on null or
			// non-numeric text, which aborts the whole concept.
			listaTemp = getListaString(formatoDecimal.format(Double.parseDouble(factura.listaConceptos.get(indice).getImporte())) , columna);
			// verificamos que tenga el mismo numero de lineas que la columna de
			// descripcion
			while (listaTemp.size() < max + 1) {
				listaTemp.add("");
			}
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
			listaTemp.clear();
		}
		// se llena la columna de  unidad
		idColumna = "unidad";
		// se obtiene el objeto de la columna de unidad
		columna = conceptos.get(idColumna);
		if (columna != null) {
			listaTemp = getListaString(factura.listaConceptos.get(indice).getUnidad(), columna);
			// verificamos que tenga el mismo numero de lineas que la columna de
			// descripcion
			while (listaTemp.size() < max + 1) {
				listaTemp.add("");
			}
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
			listaTemp.clear();
		}
		// se llena la columna de  valorUnitario
		idColumna = "valorUnitario";
		// se obtiene el objeto de la columna de valorUnitario
		columna = conceptos.get(idColumna);
		if (columna != null) {
			// getValorUnitario() has the same rule: it must be parseable as a double before it is
			// formatted.
			listaTemp = getListaString(formatoDecimal.format(Double.parseDouble(factura.listaConceptos.get(indice).getValorUnitario())), columna);
			// verificamos que tenga el mismo numero de lineas que la columna de
			// descripcion
			while (listaTemp.size() < max + 1) {
				listaTemp.add("");
			}
			columna.getLineasConcepto().addAll(listaTemp);
			conceptos.put(idColumna, columna);
			listaTemp.clear();
		}
		// se llazar el mapa con la infomrcion adicional solicitada
		if (informacionAdicional.getColumnas() != null
				&& informacionAdicional.getColumnas().entrySet() != null) {
			// Extra columns supply one value per concept. lista.get(indice) requires each list to
			// have at least indice + 1 entries.
			Iterator<?> it = informacionAdicional.getColumnas().entrySet()
					.iterator();
			while (it.hasNext()) {
				Map.Entry<?, ?> e = (Map.Entry<?, ?>) it.next();
				List<String> lista = (List<String>) e.getValue();
				// se recupera el id de la columna
				idColumna = (String) e.getKey();
				// se recupera el objeto ConceptoImpresionBean
				columna = conceptos.get(idColumna);
				if (columna != null) {
					// se toma el indice de la lista, para agregar el valor solicitado
					listaTemp = getListaString(lista.get(indice), columna);
					// verificamos que tenga el mismo numero de lineas que la columna de
					// descripcion
					while (listaTemp.size() < max + 1) {
						listaTemp.add("");
					}
					columna.getLineasConcepto().addAll(listaTemp);
					conceptos.put(idColumna, columna);
					listaTemp.clear();
				}
			}
		}
		
		return conceptos;
	}
	

}
