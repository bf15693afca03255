package com.elrorex.pdf;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.BaseFont;
import com.elrorex.cfdi.comprobante.InformacionAduanera;
import com.elrorex.cfdi.comprobante.Parte;
import com.elrorex.complementos.iedu.InstEducativas;
import com.elrorex.pdf.beans.ConceptoImpresionBean;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class GeneraPDF {
  protected Logger log
    = LogManager.getLogger(this.getClass().getName());
  private String encoding = "Cp1252";
  private String categoriaComprobante; 
  private DecimalFormat formatoDecimal;
  private InformacionAdicionalInfWrapper informacionAdicional;
  /**
   * Splits texto into lines that fit the column width of concepto's memo, using the memo's font
   * and size. The result has at least one line whenever concepto is not null.
   */
  private List<String> getListaString(String texto, ConceptoImpresionBean
    concepto){
    List<String> lista = new ArrayList<>();
    Memo memo;
    BaseFont bf = null;
    String valor="", linea="", fuente="";
    float tam;
    StringTokenizer token2;
    // A null concepto yields an empty list, so that column gets no lines for this value.
    if(concepto != null){
      memo = concepto.getMemo();
      // Only the taxes column maps the codes "01", "02" and "03" to names before measuring. Any
      // other code is printed as it stands.
      if(memo.getCampo().equals("Totales|impuesto")){
        if(texto.equals("01"))
          texto = "ISR";
        if(texto.equals("02"))
          texto = "IVA";
        if(texto.equals("03"))
          texto = "IEPS";
      }
      try {
        fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
        if(!memo.getFuente().isEmpty()){
          fuente = getFuente(memo.getFuente(), memo.getTipoFuente());
        }
        // A null from getFuente means the configured name did not resolve. The name is then tried
        // as a file path, then looked up through getFontPath, and finally the bundled tahoma is
        // used.
        if(fuente == null){
          File font = new File (memo.getFuente());
          if (!font.exists()){
            String nombreFuente = "";
            try{
              nombreFuente = getFontPath(memo.getFuente());
              if(nombreFuente == null)
                nombreFuente = "";
            }
            catch(NullPointerException e){
              nombreFuente = "";
            }
            if (nombreFuente.isEmpty())
              fuente = "/com/elrorex/pdf/resources/fonts/tahoma.ttf";
            else
              fuente = nombreFuente;
          }
          else{
            fuente = memo.getFuente();
          }
        }
        // Cp1252 encoding and NOT_EMBEDDED are used only to measure widths here; the created font
        // is not used to draw anything in this method.
        bf = BaseFont.createFont(fuente, encoding, BaseFont.NOT_EMBEDDED, 
          true);

      } catch (DocumentException ex) {
        log.error(ex);
      } catch (IOException ex) {
        log.error(ex);
      }
      // Text without spaces, and empty text, is not wrapped. It becomes exactly one entry, however
      // wide it is.
      if(!texto.isEmpty() && texto.contains(" ")){
        token2 = new StringTokenizer(texto, " ");
        do{
          valor = token2.nextToken();
          //se calcula el ancho con el tamaño de la fuente mas 1
          tam = bf.getWidthPoint(linea+valor, memo.getSize()+1);
          // The line breaks when the candidate text reaches or passes the column width. Each word
          // stays whole, so a single word wider than the column still gets a line to itself, and
          // an empty line can be added first when the first word already overflows.
          if(! (tam < memo.getWidth()) ){
            lista.add(linea);
            linea = "";
          }
          // Every word keeps a trailing space, so stored lines end in a space. For "uno dos", once
          // "dos" is appended, the line is "uno dos ".
          linea += (valor + " ");
        }while(token2.hasMoreTokens());
        if(!linea.isEmpty())
          lista.add(linea);
      }
      else{
        lista.add(texto);
      }
    }
    return lista;
  }
  /**
   * Appends the complement lines to the description column and the same number of single-space
   * lines to every other known column. This keeps all columns the same length, so row i lines up
   * across columns.
   */
  private Map<String, ConceptoImpresionBean> llenaComplemento(Map<String,
    ConceptoImpresionBean> conceptos,
    List<String> lienasComplemento){
    Map.Entry<?,?> e;
    int lineas = lienasComplemento.size();
    ConceptoImpresionBean columna;
    List<String> listaTemp = new ArrayList<>();
    // Single spaces rather than empty strings pad the other columns, one per complement line.
    for(int i = 0; i < lineas; i++){
      listaTemp.add(" ");
    }
    String idColumna = "descripcion";
    //Llenando la informacion del complemento en el concepto
    if (conceptos.get(idColumna) != null){
      columna = conceptos.get(idColumna);
      columna.getLineasConcepto().addAll(lienasComplemento);
      conceptos.put(idColumna, columna);
    }
    idColumna = "cantidad";
    //Llenando la informacion del complemento en el concepto
    if (conceptos.get(idColumna) != null){
      columna = conceptos.get(idColumna);
      columna.getLineasConcepto().addAll(listaTemp);
      conceptos.put(idColumna, columna);
    }
    idColumna = "importe";
    //Llenando la informacion del complemento en el concepto
    if (conceptos.get(idColumna) != null){
      columna = conceptos.get(idColumna);
      columna.getLineasConcepto().addAll(listaTemp);
      conceptos.put(idColumna, columna);
    }
    idColumna = "unidad";
    //Llenando la informacion del complemento en el concepto
    if (conceptos.get(idColumna) != null){
      columna = conceptos.get(idColumna);
      columna.getLineasConcepto().addAll(listaTemp);
      conceptos.put(idColumna, columna);
    }
    idColumna = "valorUnitario";
    //Llenando la informacion del complemento en el concepto
    if (conceptos.get(idColumna) != null){
      columna= conceptos.get(idColumna);
      columna.getLineasConcepto().addAll(listaTemp);
      conceptos.put(idColumna, columna);
    }
    // Extra columns from informacionAdicional are padded the same way. Their own values are not
    // printed for complement rows.
    if(this.informacionAdicional.getColumnas() != null && 
      this.informacionAdicional.getColumnas().entrySet() != null){
      Iterator<?> it = this.informacionAdicional.getColumnas().
        entrySet().iterator();
      while (it.hasNext()) {
        e = (Map.Entry<?,?>) it.next();
        List<String> lista = (List<String>)e.getValue();
        idColumna = (String)e.getKey();
        columna = conceptos.get(idColumna);
        if(columna != null){
          columna.getLineasConcepto().addAll(listaTemp);
          conceptos.put(idColumna, columna);
        }
      }
    }
    return conceptos;
  }
  /**
   * Appends the lines for concept number indice to each column. Every column that gets values is
   * padded to max + 1 lines, so the columns stay aligned. max is expected to be at least the
   * longest wrapped line count minus one.
   */
  private Map<String, ConceptoImpresionBean> llenaConcepto(ArchivoXml
    factura,
    Map<String, ConceptoImpresionBean> conceptos, int max, int indice,
    boolean impCuentaPredial){
    ConceptoImpresionBean columna;
    List<String> listaTemp=null;
    String idColumna;
    boolean contParte = false;
    String infoAdicional="";
    String infoParte="";
    // A first Parte whose cantidad is "-1" is treated as free extra text for the description, not
    // as a real part. In that case no parts are listed.
    if(factura.listaConceptos.get(indice).getParte().size() > 0){
      if(factura.listaConceptos.get(indice).getParte().get(0).getCantidad()
        != null && 
        factura.listaConceptos.get(indice).getParte().get(0).getCantidad().
        equals("-1"))
        infoAdicional = factura.listaConceptos.get(indice).getParte().get(0).
          getDescripcion();
      else
        contParte = true;
    }
    //llenando la cantidad
    idColumna = "cantidad";
    if (conceptos.get(idColumna) != null){
      columna = conceptos.get(idColumna);
      listaTemp = getListaString(factura.listaConceptos.get(indice).
        getCantidad(), columna);
      // Padding stops at max + 1 but never truncates. A column that wraps to more lines than that
      // pushes the following rows out of line with the other columns.
      while(listaTemp.size() < max + 1){
          listaTemp.add("");
      }
      columna.getLineasConcepto().addAll(listaTemp);
      conceptos.put(idColumna, columna);
      // listaTemp is cleared only after its contents have been copied into the column, so it can
      // be reused for the next column.
      listaTemp.clear();
    }
    //llenando la descripción
    idColumna = "descripcion";
    if (conceptos.get(idColumna) != null){
      columna = conceptos.get(idColumna);
      listaTemp = getListaString(factura.listaConceptos.get(indice).
        getDescripcion(), columna);
      if (impCuentaPredial && factura.listaConceptos.get(indice).
        getCuentaPredial() != null){
        String numeroCuenta = "Cuenta Predial: "+
          factura.listaConceptos.get(indice).getCuentaPredial().getNumero();
        listaTemp.addAll(getListaString(numeroCuenta, columna));
      }
      // The description collects, in order: the description, the property account, the
      // identification number, the first customs entry, the education complement, the parts, and
      // the extra text. All of them are padded together as one cell.
      if(!factura.listaConceptos.get(indice).getNoIdentificacion().isEmpty())
        listaTemp.addAll(getListaString(factura.listaConceptos.get(indice).
          getNoIdentificacion(), columna));
      // Only the first customs entry is printed, even when there are several.
      if(factura.listaConceptos.get(indice).getInformacionAduanera() != 
        null&& 
        factura.listaConceptos.get(indice).getInformacionAduanera().size()> 0)
        listaTemp.addAll(getListaString("Aduana: "+
          ((InformacionAduanera) factura.listaConceptos.get(indice).
          getInformacionAduanera().get(0)).getAduana()
          +" " + "Fecha: "+
          ((InformacionAduanera) factura.listaConceptos.get(indice).
          getInformacionAduanera().get(0)).getFecha()
          +" " + "No. Pedimento: "+
          ((InformacionAduanera) factura.listaConceptos.get(indice).
          getInformacionAduanera().get(0)).getNumero(),
          columna)
          );
      if (factura.listaConceptos.get(indice).getComplementoConcepto() != 
        null&& 
        factura.listaConceptos.get(indice).getComplementoConcepto().
        getInstEducativas() != null){
        InstEducativas instEduc = factura.listaConceptos.get(indice).
          getComplementoConcepto().getInstEducativas();
        String rfc = instEduc.getRfcPago() != null && 
          !instEduc.getRfcPago().isEmpty()
          ? " RFC: "+instEduc.getRfcPago() : "";
        listaTemp.addAll(getListaString("Versión: "+instEduc.getVersion() + " "+
          "Nombre Alumno: "+instEduc.getNombreAlumno() + " "
          +"CURP: "+instEduc.getCurp() + " " +"Nivel educativo: "+
          instEduc.getNivelEducativo() + " "+"Clave centro trabajo: "+
          instEduc.getAutRVOE() 
          + rfc, columna));
      }
      if(contParte){
        for(Parte parte : factura.listaConceptos.get(indice).getParte()){
          infoParte = "";
          // Empty part fields are left out. A part with every field empty adds one blank line.
          if(parte.getCantidad().length() > 0)
            infoParte += "Cantidad: "+parte.getCantidad()+" ";
          if(parte.getUnidad().length() > 0)
            infoParte += "Unidad: "+parte.getUnidad()+" ";
          if(parte.getNoIdentificacion().length() > 0)
            infoParte += "Número de Identificación: "+
              parte.getNoIdentificacion()+" ";
          if(parte.getDescripcion().length() > 0)
            infoParte += "Descripción: "+parte.getDescripcion()+" ";
          if(parte.getValorUnitario().length() > 0)
            infoParte += "Valor Unitario: "+parte.getValorUnitario()+"";
          listaTemp.addAll(getListaString(infoParte,columna));
        }
      }
      if(!infoAdicional.isEmpty())
        listaTemp.addAll(getListaString(infoAdicional,columna));
      while(listaTemp.size() < max + 1){
          listaTemp.add("");
      }
      columna.getLineasConcepto().addAll(listaTemp);
      conceptos.put(idColumna, columna);
      listaTemp.clear();
    }
    //llenando el importe
    //En comprobantes de nómina no se imprime el importe.
    if( ! (this.categoriaComprobante.equals("RECIBO DE NÓMINA") || 
      this.categoriaComprobante.equals("NÓMINA"))){
      idColumna = "importe";
      if (conceptos.get(idColumna) != null){
        columna = conceptos.get(idColumna);
        // The importe must parse as a double. It is reformatted through formatoDecimal, for
        // example "1500" becomes "1,500.00" if the pattern is "#,##0.00".
        listaTemp = getListaString(this.formatoDecimal.format(Double.parseDouble
          (factura.listaConceptos.get(indice).getImporte())),
          columna);
        while(listaTemp.size() < max + 1){
            listaTemp.add("");
        }
        columna.getLineasConcepto().addAll(listaTemp);
        conceptos.put(idColumna, columna);
        listaTemp.clear();
      }
    }
    //llenando las unidades
    idColumna = "unidad";
    if (conceptos.get(idColumna) != null){
      columna = conceptos.get(idColumna);
      listaTemp = getListaString(factura.listaConceptos.get(indice).
        getUnidad(), columna);
      while(listaTemp.size() < max + 1){
          listaTemp.add("");
      }
      columna.getLineasConcepto().addAll(listaTemp);
      conceptos.put(idColumna, columna);
      listaTemp.clear();
    }
    //llenando el valorUnitario
    //En comprobantes de nómina no se imprime el valor unitario.
    if( ! (this.categoriaComprobante.equals("RECIBO DE NÓMINA") || 
      this.categoriaComprobante.equals("NÓMINA"))){
      idColumna = "valorUnitario";
      if (conceptos.get(idColumna) != null){
        columna = conceptos.get(idColumna);
        listaTemp = getListaString(this.formatoDecimal.format(Double.parseDouble
          (factura.listaConceptos.get(indice).getValorUnitario())),
          columna);
        while(listaTemp.size() < max + 1){
            listaTemp.add("");
        }
        columna.getLineasConcepto().addAll(listaTemp);
        conceptos.put(idColumna, columna);
        listaTemp.clear();
      }
    }
    if(this.informacionAdicional.getColumnas() != null && 
      this.informacionAdicional.getColumnas().entrySet() != null){
      Iterator<?> it = this.informacionAdicional.getColumnas().
        entrySet().iterator();
      while (it.hasNext()) {
        Map.Entry<?,?> e = (Map.Entry<?,?>) it.next();
        List<String> lista = (List<String>)e.getValue();
        idColumna = (String)e.getKey();
        columna = conceptos.get(idColumna);
        if(columna != null){
          // Each extra column's list is indexed by concept position, so it needs an entry for
          // every index passed in.
          listaTemp = getListaString(lista.get(indice),columna);
          while(listaTemp.size() < max + 1){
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
