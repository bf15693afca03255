package com.bratanix.desktop.plugins.customising.utils;

import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.ConceptXMLBean;
import com.bratanix.desktop.plugins.customising.constants.CustomisingReceiptConstants;
import com.elrorex.pdf.FormatoFactura;
import com.elrorex.pdf.beans.CampoAdicionalField;
import com.elrorex.pdf.beans.EtiquetaField;
import com.elrorex.pdf.beans.Field;
import com.elrorex.pdf.beans.FirmaField;
import com.elrorex.pdf.beans.ImagenBean;
import com.elrorex.pdf.beans.LeyendaField;
import com.elrorex.pdf.beans.Memo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Clase que lee un layout, obtiene los datos de cada campo y regresa un mapa que contiene el id
 * del componente y un FormatXMLComponent que contiene el Field y una ubicacion
 * de acuerdo a la lista de la pagina de la que proviene
 */
public class ReadFormatXML {

    /**
     * Stays null when a file-based constructor finds no file; every read method then returns an
     * empty map instead of failing.
     */
    private FormatoFactura formatoFactura;
    /**
     * Filled only by readFiscalDataXML and handed out live by getImageMap.
     */
    private HashMap<String, FormatXMLComponent> imagMap;
    private List<ConceptXMLBean> conceptos;
    /**
     * Set as a side effect of readFiscalDataXML from body memos; values given through the setters
     * are lost on the next read.
     */
    private int initXConcept;
    private int widthConcept;

    /**
     * Returns the live list, which every readMemo call extends.
     */
    public List<ConceptXMLBean> getConceptos() {
        return conceptos;
    }

    public void setConceptos(List<ConceptXMLBean> conceptos) {
        this.conceptos = conceptos;
    }

    public int getInitXConcept() {
        return initXConcept;
    }

    public void setInitXConcept(int initXConcept) {
        this.initXConcept = initXConcept;
    }

    public int getWidthConcept() {
        return widthConcept;
    }

    public void setWidthConcept(int widthConcept) {
        this.widthConcept = widthConcept;
    }

    /**
     * Constructor que crea un nuevo layout de acuerdo al esquema y la categoria
     *
     * @param esquema esquema del layout, 2010 para CFD, cualquier otro para CFDI
     * @param categoria categoria del layout, por default "factura"
     */
    public ReadFormatXML(int esquema, String categoria) {
        this.imagMap = new HashMap<String, FormatXMLComponent>();
        this.conceptos = new ArrayList<ConceptXMLBean>();
        // A null, empty or whitespace-only category falls back to "factura"; any other text is
        // passed as given.
        if (categoria == null || (categoria != null && categoria.trim().length() <= 0)) {
            categoria = "factura";
        }
        String esqStr = "";
        // Only 2010 selects the CFD schema text; every other value, such as 2011 or 0, selects the
        // CFDI one.
        if (esquema == 2010) {
            esqStr = "CFD2010 V2.2";
        } else {
            esqStr = "CFDI2011 V3.2";
        }
        // This layout is built from the schema text and category, not read from a file.
        this.formatoFactura = new FormatoFactura(esqStr, categoria);
        this.conceptos.clear();
    }

    /**
     * Constructor para leer un layout existente
     *
     * @param name nombre de la personalizacion
     */
    public ReadFormatXML(String name) {
        this.imagMap = new HashMap<String, FormatXMLComponent>();
        this.conceptos = new ArrayList<ConceptXMLBean>();
        // The path is relative to the working directory, e.g. name "azul" reads
        // Personalizaciones/azul/azul.xml.
        String directory = "Personalizaciones/" + name + "/" + name + ".xml";
        File file = new File(directory);
        // A missing file is not reported; the instance is still usable but yields empty results.
        if (file.exists()) {
            this.formatoFactura = new FormatoFactura(directory);
        }
        this.conceptos.clear();
    }

    /**
     * Constructor que lee el layout del archivo indicado, si existe
     */
    public ReadFormatXML(File invoiceFile) {
        this.imagMap = new HashMap<String, FormatXMLComponent>();
        this.conceptos = new ArrayList<ConceptXMLBean>();
        // A null invoiceFile throws NullPointerException; a missing file leaves formatoFactura
        // null.
        if (invoiceFile.exists()) {
            this.formatoFactura = new FormatoFactura(invoiceFile.getPath());
        }
        this.conceptos.clear();
    }

    /**
     * Metodo que busca en las diferentes listas de cada pagina los campos, memos e imagenes
     *
     * @return el mapa con los campos que se debe dibujar, el cual es modificado por el tipo de
     * factura
     */
    public HashMap<String, FormatXMLComponent> readFiscalDataXML(String categoria) {
        // The concept range starts high so the first body memo's x replaces it; if no body memo
        // exists, initXConcept stays 1000 and widthConcept stays 0.
        HashMap<String, FormatXMLComponent> map = new HashMap<String, FormatXMLComponent>();
        this.initXConcept = 1000;
        this.widthConcept = 0;
        if (this.formatoFactura != null) {
            // The three page sections are used without null checks, while their lists may be null,
            // which the read helpers skip.
            List<Field> fields = this.formatoFactura.getAllPages().getFields();
            List<Field> fieldsLast = this.formatoFactura.getLastPages().getFields();
            List<Field> fieldsBody = this.formatoFactura.getBody().getFields();

            // Lists are read in order all pages, last page, body; a later list overwrites an
            // earlier entry that shares the same id, so the body entry wins.
            readFields(fields, map, null, 0);
            readFields(fieldsLast, map, null, 1);
            readFields(fieldsBody, map, null, 2);

            List<Memo> memo = this.formatoFactura.getAllPages().getMemos();
            List<Memo> memoLast = this.formatoFactura.getLastPages().getMemos();
            List<Memo> memoBody = this.formatoFactura.getBody().getMemos();

            // Memos go into the same map after the fields, so a memo, or a field inside a memo,
            // whose key equals an earlier field's key replaces that entry.
            readMemo(memo, map, 0);
            readMemo(memoLast, map, 1);
            readMemo(memoBody, map, 2);

            // Images share the map too and are written after fields and memos, so an image id
            // equal to any field or memo key wins.
            List<ImagenBean> images = this.formatoFactura.getAllPages().getImagenes();
            List<ImagenBean> imagLP = this.formatoFactura.getLastPages().getImagenes();
            List<ImagenBean> imagBo = this.formatoFactura.getBody().getImagenes();
            // The image map is rebuilt on every call, so stale images from a previous read never
            // remain.
            this.imagMap.clear();

            // Images are read body first with ubication 2 and all pages last with ubication 0, the
            // reverse order of fields and memos; an id present in both ends up tagged as all pages.
            readImages(imagBo, map, this.imagMap, 2);
            readImages(imagLP, map, this.imagMap, 1);
            readImages(images, map, this.imagMap, 0);

            // Throws NullPointerException when categoria is null; the payroll lists are read only
            // for this exact category text and carry ubication 3.
            if (categoria.equals("recibo de n\u00f3mina")) {
                // Payroll lists are read last, so their entries override any earlier entry with
                // the same key.
                List<Field> fieldsNomina = this.formatoFactura.getNomina().getFields();
                readFields(fieldsNomina, map, null, 3);
                List<Memo> memoNomina = this.formatoFactura.getNomina().getMemos();
                readMemo(memoNomina, map, 3);
                List<ImagenBean> imagNo = this.formatoFactura.getNomina().getImagenes();
                readImages(imagNo, map, this.imagMap, 3);
            }

        }

        return map;
    }

    /**
     * Returns the live map; it is empty before the first readFiscalDataXML and is cleared and
     * refilled by each later call.
     */
    public HashMap<String, FormatXMLComponent> getImageMap() {
        return this.imagMap;
    }

    private void readImages(List<ImagenBean> imagBo, HashMap<String, FormatXMLComponent> map, HashMap<String, FormatXMLComponent> imageMap, int ubication) {
        if (imagBo != null) {
            for (ImagenBean field : imagBo) {
                // A null id throws instead of being skipped; only empty ids are filtered here.
                if (field != null && field.getId().length() > 0) {
                    // Each map receives a separate FormatXMLComponent, though both wrap the same
                    // ImagenBean.
                    map.put(field.getId(), new FormatXMLComponent(field, null, field.getId(), ubication));
                    imageMap.put(field.getId(), new FormatXMLComponent(field, null, field.getId(), ubication));
                }
            }
        }
    }

    /**
     * lee los campos adicionales del layout que se le pase en el constructor
     *
     * @return mapa con los campos adicionales
     */
    public HashMap<String, FormatXMLComponent> readCamposAddXML() {
        HashMap<String, FormatXMLComponent> map = new HashMap<String, FormatXMLComponent>();
        if (this.formatoFactura != null) {
            List<CampoAdicionalField> fields = this.formatoFactura.getAllPages().getCamposAdicionales();
            List<CampoAdicionalField> fieldsLast = this.formatoFactura.getLastPages().getCamposAdicionales();
            List<CampoAdicionalField> fieldsBody = this.formatoFactura.getBody().getCamposAdicionales();
            
            // Keys are idCampoAdicional; a later list replaces an earlier entry with the same id,
            // so the body entry wins.
            readCamposAdd(fields, map, null, 0);
            readCamposAdd(fieldsLast, map, null, 1);
            // Body additional fields are tagged with ubication 2, as in the other lists.
            readCamposAdd(fieldsBody, map, null, 2);
        }
        return map;
    }

    /**
     * lee las leyendas del layout que se le pase en el constructor
     *
     * @return mapa con las leyendas
     */
    public HashMap<String, FormatXMLComponent> readLeyendasXML() {
        HashMap<String, FormatXMLComponent> map = new HashMap<String, FormatXMLComponent>();
        if (this.formatoFactura != null) {
            List<LeyendaField> fields = this.formatoFactura.getAllPages().getLeyendas();
            List<LeyendaField> fieldsLast = this.formatoFactura.getLastPages().getLeyendas();
            List<LeyendaField> fieldsBody = this.formatoFactura.getBody().getLeyendas();
            
            readLeyendas(fields, map, null, 0);
            readLeyendas(fieldsLast, map, null, 1);
            readLeyendas(fieldsBody, map, null, 2);
        }
        return map;
    }

    /**
     * lee las firmas del layout que se le pase en el constructor
     *
     * @return mapa con las firmas
     */
    public HashMap<String, FormatXMLComponent> readFirmasXML() {
        HashMap<String, FormatXMLComponent> map = new HashMap<String, FormatXMLComponent>();
        if (this.formatoFactura != null) {
            List<FirmaField> fields = this.formatoFactura.getAllPages().getFirmas();
            List<FirmaField> fieldsLast = this.formatoFactura.getLastPages().getFirmas();
            List<FirmaField> fieldsBody = this.formatoFactura.getBody().getFirmas();
            
            readFirma(fields, map, null, 0);
            readFirma(fieldsLast, map, null, 1);
            readFirma(fieldsBody, map, null, 2);
            
        }
        return map;
    }

    /**
     * lee las etiquetas del layout que se le pase en el constructor
     *
     * @return mapa con las etiquetas
     */
    public HashMap<String, FormatXMLComponent> readEtiquetasXML() {
        HashMap<String, FormatXMLComponent> map = new HashMap<String, FormatXMLComponent>();
        if (this.formatoFactura != null) {
            List<EtiquetaField> fields = this.formatoFactura.getAllPages().getEtiquetasField();
            List<EtiquetaField> fieldsLast = this.formatoFactura.getLastPages().getEtiquetasField();
            List<EtiquetaField> fieldsBody = this.formatoFactura.getBody().getEtiquetasField();
            
            readEtiquetas(fields, map, null, 0);
            readEtiquetas(fieldsLast, map, null, 1);
            readEtiquetas(fieldsBody, map, null, 2);
        }
        return map;
    }

    /**
     * metodo que lee una lista de leyendas y agrega al map pasado las leyendas con su ubicacion
     *
     * @param fields lista de leyendas
     * @param map mapa donde se van a escribir las leyendas
     * @param parent Objeto padre al que pertence la leyenda, por default va null
     * @param ubication ubicacion de la lista en el layout
     */
    public void readLeyendas(List<LeyendaField> fields, HashMap<String, FormatXMLComponent> map, Object parent, int ubication) {
        if (fields != null) {
            for (LeyendaField field : fields) {
                // Entries whose trimmed id is empty or equals the marker "-|s|" are skipped; the
                // map key is the untrimmed id, so ids differing only by spaces stay separate.
                if (field != null && (field.getIdLeyenda().trim().length() > 0) && !field.getIdLeyenda().trim().equals("-|s|")) {
                    map.put(field.getIdLeyenda(), new FormatXMLComponent(field, parent, field.getIdLeyenda(), ubication));
                }
            }
        }
    }

    /**
     * metodo que lee una lista de etiquetas y agrega al map pasado las etiquetas con su ubicacion
     *
     * @param fields lista de etiquetas
     * @param map mapa donde se van a escribir las etiquetas
     * @param parent Objeto padre al que pertence la etiqueta, por default va null
     * @param ubication ubicacion de la lista en el layout
     */
    public void readEtiquetas(List<EtiquetaField> fields, HashMap<String, FormatXMLComponent> map, Object parent, int ubication) {
        if (fields != null) {
            for (EtiquetaField field : fields) {
                // A null idEtiqueta throws NullPointerException rather than being skipped.
                if (field != null && (field.getIdEtiqueta().trim().length() > 0) && !field.getIdEtiqueta().trim().equals("-|s|")) {
                    map.put(field.getIdEtiqueta(), new FormatXMLComponent(field, parent, field.getIdEtiqueta(), ubication));
                }
            }
        }
    }

    /**
     * metodo que lee una lista de firmas y agrega al map pasado las firmas con su ubicacion
     *
     * @param fields lista de firmas
     * @param map mapa donde se van a escribir las firmas
     * @param parent Objeto padre al que pertence la firma, por default va null
     * @param ubication ubicacion de la lista en el layout
     */
    public void readFirma(List<FirmaField> fields, HashMap<String, FormatXMLComponent> map, Object parent, int ubication) {
        if (fields != null) {
            for (FirmaField field : fields) {
                // A null idFirma throws NullPointerException rather than being skipped.
                if (field != null && (field.getIdFirma().trim().length() > 0) && !field.getIdFirma().trim().equals("-|s|")) {
                    map.put(field.getIdFirma(), new FormatXMLComponent(field, parent, field.getIdFirma(), ubication));
                }
            }
        }
    }

    /**
     * metodo que lee una lista de campos Adicionales y agrega al map pasado los campos Adicionales
     * con su ubicacion
     *
     * @param fields a lista de campos Adicionales
     * @param map mapa donde se van a escribir los campos Adicionales
     * @param parent Objeto padre al que pertence el campo Adicional, por default va null
     * @param ubication ubicacion de la lista en el layout
     */
    public void readCamposAdd(List<CampoAdicionalField> fields, HashMap<String, FormatXMLComponent> map, Object parent, int ubication) {
        if (fields != null) {
            for (CampoAdicionalField field : fields) {
                // A null idCampoAdicional throws NullPointerException rather than being skipped.
                if (field != null && (field.getIdCampoAdicional().trim().length() > 0) && !field.getIdCampoAdicional().trim().equals("-|s|")) {
                    map.put(field.getIdCampoAdicional(), new FormatXMLComponent(field, parent, field.getIdCampoAdicional(), ubication));
                }
            }
        }
    }

    /**
     * metodo que lee una lista de campos y agrega al map pasado los campos con su ubicacion
     *
     * @param fields a lista de campos
     * @param map mapa donde se van a escribir los campos
     * @param parent Objeto padre al que pertence el campo, por default va null
     * @param ubication ubicacion de la lista en el layout
     */
    public void readFields(List<Field> fields, HashMap<String, FormatXMLComponent> map, Object parent, int ubication) {
        if (fields != null) {
            for (Field field : fields) {
                // A null campo throws NullPointerException; an empty or "-|s|" campo is skipped,
                // and a repeated campo replaces the earlier entry.
                if (field != null && (field.getCampo().trim().length() > 0) && !field.getCampo().trim().equals("-|s|")) {
                    map.put(field.getCampo(), new FormatXMLComponent(field, parent, field.getCampo(), ubication));
                }
            }
        }
    }

    /**
     * metodo que lee una lista de memo y agrega al map pasado los memos con su ubicacion,
     * tambien llama a leer los fields que contenga el memo
     *
     * @param memo a lista de memo
     * @param map mapa donde se van a escribir los memo
     * @param ubication ubicacion de la lista en el layout
     */
    public void readMemo(List<Memo> memo, HashMap<String, FormatXMLComponent> map, int ubication) {
        if (memo != null) {
            for (Memo field : memo) {
                // The memo itself is added only with a usable campo, but its inner fields are read
                // regardless and get the memo as parent.
                if (field != null && (field.getCampo().trim().length() > 0) && !field.getCampo().trim().equals("-|s|")) {
                    // The memo itself has no parent, while its inner fields read next get the memo
                    // as parent and the same ubication.
                    map.put(field.getCampo(), new FormatXMLComponent(field, null, field.getCampo(), ubication));
                }
                // A null memo entry passes the check above and then throws here, since
                // field.getFields() is called unguarded.
                readFields(field.getFields(), map, field, ubication);
                // Only body memos widen the concept area: x keeps the minimum and widths are
                // summed, e.g. memos at x 40 width 100 and x 140 width 60 give initXConcept 40,
                // widthConcept 160.
                if (ubication == 2) {
                    // x and width come from the memo, not from its inner fields.
                    int x = field.getX();
                    if (x < initXConcept) {
                        initXConcept = x;
                    }
                    widthConcept += field.getWidth();
                }
                // Concepts accumulate across every memo and every call, since conceptos is never
                // cleared after construction.
                getAttConceptos(field, field.getFields());
            }
        }
    }

    /**
     * Adds each inner field of a memo named exactly "Concepto" that is not one of CONCEPTO_PARTES,
     * recording the memo's width and x, not the field's.
     */
    private void getAttConceptos(Memo memo, List<Field> fields) {
        if (fields != null) {
            for (Field field : fields) {
                String campo = field.getCampo();
                String memoCampo = memo.getCampo();
                // The name test is exact and case-sensitive; fields of any other memo are ignored,
                // though the reordering below still runs.
                if (memoCampo != null && (memoCampo.equals("Concepto"))) {
                    boolean isCampo = true;
                    // Stops at the first match in CONCEPTO_PARTES; a null campo never matches and
                    // is added.
                    for (int i = 0; i < CustomisingReceiptConstants.CONCEPTO_PARTES.length && isCampo; i++) {
                        // Every CONCEPTO_PARTES entry must be non-null, since equals is called on
                        // it.
                        if (CustomisingReceiptConstants.CONCEPTO_PARTES[i].equals(campo)) {
                            isCampo = false;
                        }
                    }
                    if (isCampo) {
                        // Example: a Concepto memo at x 40 width 100 with inner fields A and B
                        // adds (A, 100, 40) and (B, 100, 40).
                        this.conceptos.add(new ConceptXMLBean(campo, memo.getWidth(), memo.getX()));
                    }
                }
            }
            // una pasada de intercambio de vecinos segun su posicion x
            ConceptXMLBean bean;
            // A single bubble pass moves only the largest x to the end; the list is fully ordered
            // only if it was at most one swap from sorted. Items of the same memo share one x and
            // keep insertion order.
            for (int i = 0; i < this.conceptos.size() - 1; i++) {
                // This pass runs for every memo with a non-null field list, even memos not named
                // Concepto, so each such memo adds one more pass over all concepts collected so
                // far.
                if (this.conceptos.get(i).getX() > this.conceptos.get(i + 1).getX()) {
                    bean = this.conceptos.get(i);
                    this.conceptos.set(i, this.conceptos.get(i + 1));
                    this.conceptos.set(i + 1, bean);
                }
            }
        }
    }

    
}
