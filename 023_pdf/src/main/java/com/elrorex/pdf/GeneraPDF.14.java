package com.elrorex.pdf;

import com.bratanix.desktop.sdk.beans.CPBeans;
import com.bratanix.desktop.sdk.constants.NominaConstantes;
import com.bratanix.desktop.sdk.nomina.CodigoPostal;
import com.bratanix.desktop.sdk.nomina.CodigoPostal1000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal2000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal2000_2;
import com.bratanix.desktop.sdk.nomina.CodigoPostal3000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal3000_2;
import com.bratanix.desktop.sdk.nomina.CodigoPostal4000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal4000_2;
import com.bratanix.desktop.sdk.nomina.CodigoPostal5000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal5000_2;
import com.bratanix.desktop.sdk.nomina.CodigoPostal6000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal6000_2;
import com.bratanix.desktop.sdk.nomina.CodigoPostal7000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal7000_2;
import com.bratanix.desktop.sdk.nomina.CodigoPostal8000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal8000_2;
import com.bratanix.desktop.sdk.nomina.CodigoPostal9000;
import com.bratanix.desktop.sdk.nomina.CodigoPostal9000_2;
import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfContentByte;
import com.elrorex.pdf.beans.CampoAdicionalField;
import com.elrorex.pdf.beans.DeduccionesBean;
import com.elrorex.pdf.beans.EtiquetaField;
import com.elrorex.pdf.beans.Field;
import com.elrorex.pdf.beans.FirmaField;
import com.elrorex.pdf.beans.ImagenBean;
import com.elrorex.pdf.beans.LeyendaField;
import com.elrorex.pdf.beans.Memo;
import com.elrorex.pdf.beans.PercepcionesBean;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;
import java.text.DecimalFormat;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Genera el PDF de los comprobantes: imprime el encabezado y los campos de
 * retenciones, memos y demas elementos de pagina, y resuelve meses y codigos
 * postales.
 */
public class GeneraPDF
{

  /**
   * Prefix passed to valorAtributo for every retention attribute; it is the namespace used in the
   * XML lookups.
   */
  private static final String RFC_RETENCIONES = "retenciones:";

  /**
   * Prefix for the three TimbreFiscalDigital fields, which are looked up under the timbre
   * namespace instead of the retention one.
   */
  private static final String RFC_TIMBRE = "tfd:";

  private InformacionAdicionalInfWrapper informacionAdicional;

  private DecimalFormat formatoDecimal;
  private List<PercepcionesBean> listaPercepciones;
  private List<DeduccionesBean> listaDeducciones;

  /**
   * Prints everything in the template that appears on every page: fields, address memos, extra
   * fields, legends, labels, signatures and images, in that order. actual and total are only used
   * to build the "Página actual de total" text.
   */
  private void imprimeHeaderRetenciones(ArchivoXml factura, ArchivoXml formatoFactura, PdfContentByte canvas, int actual,
      int total, Document documento)
  {
    String rfc = "";

    rfc = factura.valorAtributo("Nacional|RFCRecep", RFC_RETENCIONES);

    // Obtiene la lista de todos los campos que estan asociados a paginas fijas.
    List<Field> listaField = formatoFactura.getListaField("allPages");

    // Each Field's campo holds an attribute path on entry and is overwritten with the printed text
    // before printing, so the same Field objects hold text, not paths, after this loop.
    for (int i = 0; i < listaField.size(); i++)
    {

      String prefijo = "";
      prefijo = RFC_RETENCIONES;

      String atributo = "";
      Field field = listaField.get(i);

      // Only these three exact paths switch to the timbre prefix; every other field keeps the
      // retention prefix.
      if (field.getCampo().equals("Complemento|TimbreFiscalDigital|FechaTimbrado")
          || field.getCampo().equals("Complemento|TimbreFiscalDigital|UUID")
          || field.getCampo().equals("Complemento|TimbreFiscalDigital|noCertificadoSAT"))
      {
        prefijo = RFC_TIMBRE;
      }

      String serie = "";
      String folio = "";
      String campo = "";
      String moneda = "";
      String totalGrav = "";
      String totalExent = "";
      String montoRet = "";

      // Each lookup is guarded on its own, so one missing node only blanks or zeroes that value.
      // Totals fall back to "0.0" and text to "".
      try
      {
        serie = this.informacionAdicional.getSerie();
      }
      catch (NullPointerException e)
      {
        serie = "";
      }
      try
      {
        totalGrav = factura.valorAtributo("Totales|montoTotGrav", prefijo);
      }
      catch (NullPointerException e)
      {
        totalGrav = "0.0";
      }

      try
      {
        totalExent = factura.valorAtributo("Totales|montoTotExent", prefijo);
      }
      catch (NullPointerException e)
      {
        totalExent = "0.0";
      }
      try
      {
        montoRet = factura.valorAtributo("Totales|montoTotRet", prefijo);
      }
      catch (NullPointerException e)
      {
        montoRet = "0.0";
      }
      try
      {
        folio = factura.valorAtributo("Retenciones|FolioInt", prefijo);
      }
      catch (NullPointerException e)
      {
        folio = "";
      }
      try
      {
        campo = factura.valorAtributo(field.getCampo(), prefijo);
      }
      catch (NullPointerException e)
      {
        campo = "";
      }

      // A non-empty serie gets a trailing " - ". For example serie "A" and folio "123" print as "A
      // -  123", with two spaces, because line 145 adds another one.
      serie = (serie != null && serie.length() > 0 ? serie + " - " : "");

      if (field.getCampo().equals("Comprobante|seriefolio")) {
        atributo = serie + " " + folio;
      } else {
        atributo = campo;
      }

      // Totals are reparsed and formatted. A blank value prints as 0 and a non-numeric one throws
      // NumberFormatException. moneda is never assigned, so the text always starts with a space.
      if (field.getCampo().equals("Totales|montoTotGrav"))
      {
        atributo = moneda + " "
            + this.formatoDecimal.format(Double.parseDouble((totalGrav.trim().length() <= 0 ? "0.0" : totalGrav)));
      }

      if (field.getCampo().equals("Totales|montoTotExent"))
      {
        atributo = moneda + " "
            + this.formatoDecimal.format(Double.parseDouble((totalExent.trim().length() <= 0 ? "0.0" : totalExent)));
      }
      if (field.getCampo().equals("Totales|montoTotRet"))
      {
        atributo = moneda + " "
            + this.formatoDecimal.format(Double.parseDouble((montoRet.trim().length() <= 0 ? "0.0" : montoRet)));
      }

      // If the chosen value came out empty, the raw looked-up value is used instead.
      if (atributo.isEmpty()) {
        atributo = campo;
      }

      // The phone is taken from informacionAdicional, not from the XML, and only when it is
      // non-empty.
      if (field.getCampo().equals("Emisor|telefono")
          && this.informacionAdicional.getTelefonoEmisor() != null
          && !this.informacionAdicional.getTelefonoEmisor().isEmpty())
        atributo = "Tel. " + this.informacionAdicional.getTelefonoEmisor();

      // contains, not equals, so any path holding "Comprobante|Paginas" is replaced by the page
      // counter.
      if (field.getCampo().contains("Comprobante|Paginas"))
        atributo = "Página " + actual + " de " + total;

      /* Obtiene el tipo de comprobante via el tipoDeComprobante */
      if (field.getCampo().equals("Comprobante|tipoDeComprobante"))
        atributo = getCategoriaComprobante();

      field.setCampo(atributo);

      /* imprime el field con sus propiedades */
      imprimeField(field, canvas);

    }

    // Imprime los memos (direcciones)

    String prefijo = "";
    prefijo = RFC_RETENCIONES;

    List<Memo> listaMemo = formatoFactura.getListaMemo("allPages");
    for (int i = 0; i < listaMemo.size(); i++)
    {
      String atributo = "";
      Memo memo = listaMemo.get(i);

      // A memo's campo is a list of paths joined by "-". Each path's value is appended with one
      // space between them, and empty values are skipped. For example calle "Juarez" and
      // noExterior "12" give "Juarez 12".
      if (memo.getCampo().length() > 0)
      {
        StringTokenizer token = new StringTokenizer(memo.getCampo(), "-");
        boolean espacio = false;

        do
        {

          // The token "|s|" is not looked up. It writes " |s| " into the text and makes the next
          // non-empty value join with no extra space.
          String valor = token.nextToken();
          prefijo = RFC_RETENCIONES;

          if (!valor.equals("|s|"))
          {
            String val = "";

            try
            {

              // Emitter address parts come from informacionAdicional, not from the invoice XML.
              if (valor.contains("Emisor|DomicilioFiscal"))
              {

                if (valor.contains("Emisor|DomicilioFiscal|calle"))
                  val = this.informacionAdicional.getDireccion().getCalle();
                if (valor.contains("Emisor|DomicilioFiscal|noExterior"))
                  val = this.informacionAdicional.getDireccion().getNoExterior();
                if (valor.contains("Emisor|DomicilioFiscal|noInterior"))
                  val = this.informacionAdicional.getDireccion().getNoInterior();
                if (valor.contains("Emisor|DomicilioFiscal|colonia"))
                  val = this.informacionAdicional.getDireccion().getColonia();
                if (valor.contains("Emisor|DomicilioFiscal|localidad"))
                  val = this.informacionAdicional.getDireccion().getLocalidad();
                if (valor.contains("Emisor|DomicilioFiscal|referencia"))
                  val = this.informacionAdicional.getDireccion().getReferencia();
                if (valor.contains("Emisor|DomicilioFiscal|municipio"))
                  val = this.informacionAdicional.getDireccion().getMunicipio();
                if (valor.contains("Emisor|DomicilioFiscal|estado"))
                  val = this.informacionAdicional.getDireccion().getEstado();
                if (valor.contains("Emisor|DomicilioFiscal|pais"))
                  val = this.informacionAdicional.getDireccion().getPais();
                if (valor.contains("Emisor|DomicilioFiscal|codigoPostal"))
                  val = this.informacionAdicional.getDireccion().getCodigoPostal();
              }
              else
              {
                val = factura.valorAtributo(valor, prefijo);

                // Month numbers become names, and MesIni gets a trailing " -", so 1 and 3 print as
                // "Enero - Marzo". A non-numeric month is not caught by the NullPointerException
                // handler.
                if (valor.contains("Periodo|Periodo|MesIni") || valor.contains("Periodo|Periodo|MesFin"))
                {

                  val = getMes(val);

                  if (valor.contains("Periodo|Periodo|MesIni")) {
                    val = val + " -";
                  }
                }
              }
            }
            catch (NullPointerException e)
            {
              val = "";
            }

            String cAtributo = val;

            // Unlike line 171, this check has no null test on the phone.
            if ((valor.contains("telefonoEmisor")) && (!this.informacionAdicional.getTelefonoEmisor().isEmpty())) {
              cAtributo = "Tel. " + this.informacionAdicional.getTelefonoEmisor();
            } /*     Imprime un campo mas con la leyenda Tel    */

            // City-level parts of either address get a trailing comma, but only when they have a
            // value, so empty parts leave no stray commas.
            if (((valor.contains("Emisor|DomicilioFiscal|colonia"))
                || (valor.contains("Emisor|DomicilioFiscal|estado"))
                || (valor.contains("Emisor|DomicilioFiscal|localidad")))
                || (valor.contains("Emisor|DomicilioFiscal|municipio")))
            {
              if (cAtributo.length() > 0) {
                cAtributo = cAtributo + ",";
              }
            } //Imprime una coma

            if (((valor.contains("Receptor|Domicilio|colonia"))
                || (valor.contains("Receptor|Domicilio|estado"))
                || (valor.contains("Receptor|Domicilio|localidad")))
                || (valor.contains("Receptor|Domicilio|municipio")))
            {
              if (cAtributo.length() > 0) {
                cAtributo = cAtributo + ","; // si no es nulo imprime una coma
              }
            }  // Para dirección del receptor

            if (cAtributo.length() > 0)
            {
              if (atributo.length() > 0)
              {
                if (espacio)
                {
                  atributo = atributo + "" + cAtributo;
                  espacio = false;
                }
                else
                {
                  atributo = atributo + " " + cAtributo;
                }

              }
              else
              {
                atributo = cAtributo;
              }
            }

          }
          else
          {
            atributo = atributo + " |s| ";
            espacio = true;
          }

        }
        while (token.hasMoreTokens());

        // As with fields, the memo's path list is replaced by the composed text before it is
        // printed.
        memo.setCampo(atributo);

        imprimeDireccion(memo, canvas);
      }
    }

    List<CampoAdicionalField> listaCamposAdicionalesField = formatoFactura.getListaCamposAdicionalesField("allPages");
    imprimeCampoAdicional(listaCamposAdicionalesField, canvas);

    List<LeyendaField> listaLeyendasField = formatoFactura.getListaLeyendas("allPages");
    imprimeLeyenda(listaLeyendasField, canvas);

    List<EtiquetaField> listaEtiquetasField = formatoFactura.getListaEtiquetas("allPages");
    imprimeEtiqueta(listaEtiquetasField, canvas);

    // Obtiene todas las firmas que se tiene que imprimir en el PDF
    List<FirmaField> listaFirmasField = formatoFactura.getListaFirmas("allPages");
    imprimeFirma(listaFirmasField, canvas);

    // Images are drawn through the Document, not the canvas used by everything else.
    List<ImagenBean> listaImagenesa = formatoFactura.getListaImagen("allPages");
    imprimeImagen(listaImagenesa, documento);
  }

  /**
   * Appends exactly one entry with every property set to "" to each list. Both lists must already
   * exist, otherwise add throws.
   */
  private void getListaPercepcionDeduccionHorasExtraIncapacidades()
  {
    PercepcionesBean percepcionBean = new PercepcionesBean();
    percepcionBean.setClave("");
    percepcionBean.setConcepto("");
    percepcionBean.setImporteExento("");
    percepcionBean.setImporteGravado("");
    percepcionBean.setTipo("");
    this.listaPercepciones.add(percepcionBean);

    DeduccionesBean deduccionBean = new DeduccionesBean();
    deduccionBean.setClave("");
    deduccionBean.setConcepto("");
    deduccionBean.setImporte("");
    deduccionBean.setTipo("");
    this.listaDeducciones.add(deduccionBean);
  }

  /**
   * Maps 1 to 12 onto Spanish month names. Any other number gives "", and a value that is not an
   * integer throws NumberFormatException.
   */
  private String getMes(String val) {
    String mes = "";

    int valor = Integer.parseInt(val);
    if (valor == 1) {
      mes = "Enero";
    }
    if (valor == 2) {
      mes = "Febrero";
    }
    if (valor == 3) {
      mes = "Marzo";
    }
    if (valor == 4) {
      mes = "Abril";
    }
    if (valor == 5) {
      mes = "Mayo";
    }
    if (valor == 6) {
      mes = "Junio";
    }
    if (valor == 7) {
      mes = "Julio";
    }
    if (valor == 8) {
      mes = "Agosto";
    }
    if (valor == 9) {
      mes = "Septiembre";
    }
    if (valor == 10) {
      mes = "Octubre";
    }
    if (valor == 11) {
      mes = "Noviembre";
    }
    if (valor == 12) {
      mes = "Diciembre";
    }

    return mes;
  }

  /**
   * Returns the code followed by "-" and the state name when the code is found, and otherwise the
   * code unchanged. An empty input gives "".
   */
  private String getCPString(String codigoPostal) {
    if (codigoPostal.isEmpty()) {
      return "";
    }

    // The first digit picks the lookup table. For example "44100" is searched in the 4000 tables.
    // A non-digit first character throws NumberFormatException.
    String init = codigoPostal.substring(0, 1);

    int index = Integer.parseInt(init);

    CPBeans resp = null;

    switch (index) {
      case 0:
        resp = (CPBeans)CodigoPostal.CP.get(codigoPostal);
        break;
      case 1:
        resp = (CPBeans)CodigoPostal1000.CP.get(codigoPostal);
        break;
      case 2:
        resp = (CPBeans)CodigoPostal2000.CP.get(codigoPostal);
        // For first digits 2 to 9 the codes are spread over two tables, so the second one is only
        // tried when the first has no entry. For 0 and 1 there is a single table.
        if (resp == null) {
          resp = (CPBeans)CodigoPostal2000_2.CP.get(codigoPostal);
        }
        break;
      case 3:
        resp = (CPBeans)CodigoPostal3000.CP.get(codigoPostal);
        if (resp == null) {
          resp = (CPBeans)CodigoPostal3000_2.CP.get(codigoPostal);
        }
        break;
      case 4:
        resp = (CPBeans)CodigoPostal4000.CP.get(codigoPostal);
        if (resp == null) {
          resp = (CPBeans)CodigoPostal4000_2.CP.get(codigoPostal);
        }
        break;
      case 5:
        resp = (CPBeans)CodigoPostal5000.CP.get(codigoPostal);
        if (resp == null) {
          resp = (CPBeans)CodigoPostal5000_2.CP.get(codigoPostal);
        }
        break;
      case 6:
        resp = (CPBeans)CodigoPostal6000.CP.get(codigoPostal);
        if (resp == null) {
          resp = (CPBeans)CodigoPostal6000_2.CP.get(codigoPostal);
        }
        break;
      case 7:
        resp = (CPBeans)CodigoPostal7000.CP.get(codigoPostal);
        if (resp == null) {
          resp = (CPBeans)CodigoPostal7000_2.CP.get(codigoPostal);
        }
        break;
      case 8:
        resp = (CPBeans)CodigoPostal8000.CP.get(codigoPostal);
        if (resp == null) {
          resp = (CPBeans)CodigoPostal8000_2.CP.get(codigoPostal);
        }
        break;
      case 9:
        resp = (CPBeans)CodigoPostal9000.CP.get(codigoPostal);
        if (resp == null) {
          resp = (CPBeans)CodigoPostal9000_2.CP.get(codigoPostal);
        }
    }
    /*
     * Si el objeto no es null se setea el nombre del estado
     */
    if (resp != null) {
      // The state key from the CPBeans is turned into a name through ESTADO_CV. For example
      // "44100" could become "44100-" followed by that name.
      codigoPostal = codigoPostal + "-" + ((String)NominaConstantes.ESTADO_CV.get(resp.getEstado()));
    }

    return codigoPostal;
  }
}
