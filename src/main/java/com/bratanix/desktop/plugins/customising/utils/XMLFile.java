/*
 * Builds the XML layout of a customised receipt from a Template and writes it to disk, all inside
 * the constructor. initXML creates an empty DOM. createStructure fills a "comprobante" root with
 * allPages, lastPage and body sections, plus a nomina section for one category, and save
 * serialises the result. For each component, its key is looked up in OptionsPanel.formatComponents
 * to pick the node kind (memo, field, image, firma, etiqueta, leyenda or campoAdicional), and
 * calculateY flips editor coordinates into sheet coordinates. The only state shared between steps
 * is conceptMetadata: addNodes parks the "Concepto" component there so that addConceptNodes, run
 * afterwards, can expand it into table columns.
 */
package com.bratanix.desktop.plugins.customising.utils;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.BIDrawingBoard;
import com.zaldavik.technology.desktop.plugins.customising.editor.components.factory.ConceptosItem;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.BodyTemplateBean;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.ComponentMetadata;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.ConceptItemBean;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.FooterTemplateBean;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.HeaderTemplateBean;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.NominaTemplateBean;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.Template;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.bratanix.desktop.plugins.customising.components.BIRichPalette_;
import com.bratanix.desktop.plugins.customising.constants.CustomisingReceiptConstants;
import com.bratanix.desktop.plugins.customising.navcomponent.OptionsPanel;
import com.bratanix.utils.config.BIGUIConstants;
import com.sun.org.apache.xerces.internal.dom.CoreDocumentImpl;
import com.sun.org.apache.xerces.internal.dom.DOMMessageFormatter;
import com.sun.org.apache.xerces.internal.dom.ElementImpl;
import com.sun.org.apache.xml.internal.serialize.OutputFormat;
import com.sun.org.apache.xml.internal.serialize.XMLSerializer;
import com.elrorex.pdf.beans.Field;
import com.elrorex.pdf.beans.ImagenBean;
import com.elrorex.pdf.beans.Memo;

import java.awt.Point;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingConstants;
import javax.swing.text.StyleConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Clase para la creaci&oacute;n del XML
 *
 */
public class XMLFile {
    /**
     * The DOM being built. createElement casts it to the internal Xerces CoreDocumentImpl, so it
     * must come from a builder that produces that implementation, as the default JDK factory used
     * in initXML does.
     */
    private Document doc;
    /**
     * Section element names under the root. The page-number field and header components go to
     * ALLPAGES; footer components, body components other than the concept table, and the quantity
     * breakdown memo go to LASTPAGES.
     */
    public static final String ROOTNODE = "comprobante";
    public static final String ALLPAGES = "allPages";
    public static final String LASTPAGES = "lastPage";
    public static final String BODY = "body";
    public static final String NOMINA = "nomina";
    
    /**
     * Element and attribute names shared by the node builders below.
     */
    public static final String FIELD = "field";
    public static final String MEMO = "memo";
    public static final String CAMPO = "campo";
    public static final String X = "x";
    public static final String Y = "y";
    public static final String COLOR = "color";
    public static final String FUENTE = "fuente";
    public static final String LABEL = "label";
    public static final String TIPO_FUENTE = "tipoFuente";
    public static final String SIZE = "size";
    public static final String ALINEACION = "alineacion";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String RENGLON = "renglon";
    public static final String DEFAULT = "default";
    /**
     * Declared as the encoding in the serializer's OutputFormat; the writer in save separately
     * uses the Java charset name "UTF8" for the same encoding.
     */
    public static final String ENCODE = "UTF-8";
    /**
     * Marker key: addField writes an attribute-less "salto" element instead of a "field" when the
     * campo equals this value.
     */
    public static final String SPACE = "-|s|";
    
    /**
     * Etiqueta de un salto de p&aacute;gina
     */
    public static final String SALTO = "salto";
    
    /**
     * Etiqueta de los campos adicionales
     */
    public static final String CAMPOADD = "campoAdicional";
    
    /**
     * Etiqueta de leyendas
     */
    public static final String LEYENDA = "leyenda";
    
    /**
     * Etiqueta de las etiquetas
     */
    public static final String ETIQUETA = "etiqueta";
    
    /**
     * String de la etiqueta de firma.
     */
    public static final String FIRMA = "firma";
    
    /**
     * String de la imagen.
     */
    public static final String IMAGEN = "image";

    /**
     * String del id.
     */
    public static final String ID = "id";
    
    /**
     * String de la proporcionalida de una imagen.
     */
    public static final String PROPORCIONAL = "proportional";
    
    /**
     * Attribute set on body and nomina with the number of text rows that fit between the drawing
     * board's top and bottom rules at the component's font size.
     */
    public static final String LINES_BODY = "nLineas";
    /**
     * Source of the ordered component lists, fetched per bean class (header, footer, body,
     * nomina).
     */
    private Template template;
    private HashMap<String, ComponentMetadata> headerComponents;
    private HashMap<String, ComponentMetadata> bodyComponents;
    private HashMap<String, ComponentMetadata> footerComponents;
    
    //nodos
    private Element allPagesNode;
    /**
     * Receives footer components plus body components that are not the concept table, as well as
     * the DesgloseCantidad memo.
     */
    private Element lastNode;
    private Element bodyNode;
    
    /**
     * Nodo nomina
     */
    private Element nominaNode;
    /**
     * Holds the last "Concepto" component that addNodes met in header or footer; it stays null
     * until then, and addConceptNodes adds it to the body list if it is not already there.
     */
    private ComponentMetadata conceptMetadata;
    /**
     * Constructor de la clase
     *
     * @param template Template con los datos ya ordenadors
     * @param nombre Nombre de las personalizaci&oacute;n
     */
    public XMLFile(Template template,String nombre,String categoria){
        this.template=template;
        //Crear la estructura de datos
        conceptMetadata=null;
        // Order matters here: createStructure needs doc from initXML, and save serialises whatever
        // createStructure built, so constructing an XMLFile always writes the file.
        initXML();
        createStructure(categoria);
        save(nombre);
    }
    
    /**
     * Guardar XML
     */
    private void save(String nombre){
        // Indented output; a line width of 0 turns off line wrapping in this serializer, and space
        // is preserved so attribute text is written as given.
        OutputFormat format = new OutputFormat();
        format.setIndenting(true);
        format.setLineWidth(0);
        format.setPreserveSpace(true);
        format.setEncoding(XMLFile.ENCODE);

        FileOutputStream file;
        try {
            // The relative path "Personalizaciones/<nombre>/<nombre>.xml" is resolved against the
            // working directory. A missing folder is created first. An encoding failure is ignored
            // silently, and no file is written. The stream is never closed.
            new File("Personalizaciones/"+nombre).mkdirs();
            file = new FileOutputStream("Personalizaciones/"+nombre+"/"+nombre+".xml");
            XMLSerializer serializer = new XMLSerializer(new OutputStreamWriter(file, "UTF8"), format);
            try {
                serializer.serialize(doc);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (UnsupportedEncodingException ex) {
        }        
    }
    /**
     * Crea la estructura del xml (aqu&iacute; se le da forma)
     */
    private void createStructure(String categoria){
        // The root comes from doc.createElement, while the sections use this class's
        // createElement; both are bound to the same document.
        org.w3c.dom.Element rootElement = doc.createElement(ROOTNODE);
        doc.appendChild(rootElement);
        
        // The sections are created first and attached later. Header and footer are processed
        // before addConceptNodes so that any Concepto found in them is already stored in
        // conceptMetadata.
        allPagesNode = createElement(ALLPAGES);
        lastNode = createElement(LASTPAGES);
        bodyNode = createElement(BODY);
        nominaNode=createElement(NOMINA);
        // The page-number field becomes the first child of allPages, ahead of the header
        // components.
        addFootPage();
        addNodes(allPagesNode,HeaderTemplateBean.class);
        addNodes(lastNode,FooterTemplateBean.class);
        addConceptNodes(BodyTemplateBean.class);

        // Output order is allPages, lastPage, body, then nomina when present.
        rootElement.appendChild(allPagesNode);
        rootElement.appendChild(lastNode);
        rootElement.appendChild(bodyNode);
                
        // Exact, case-sensitive match on the category text; any other category omits the nomina
        // section entirely, and a null categoria throws NullPointerException here.
        if(categoria.equals("recibo de n\u00f3mina")){
            addNodes(nominaNode,NominaTemplateBean.class);
            rootElement.appendChild(nominaNode);
        }
    }

    /**
     * Agrega el campo que indica el pie de p&aacute;gina
     */
    private void addFootPage(){
        // With no format registered under "Comprobante|Paginas", no page-number field is written.
        FormatXMLComponent formatXML = OptionsPanel.formatComponents.getFormatObjectByKey("Comprobante|Paginas");
        if (formatXML != null) {
            int alignment=CustomisingReceiptApplication.getOpPanel().getAlignment();
            String piePag=CustomisingReceiptApplication.getOpPanel().getPiePag();
            int x1=0;
            int y1=0;
            int width=0;
            // In the flipped sheet coordinates that calculateY produces, y 22 sits near the bottom
            // edge and height minus 22 near the top; a null piePag leaves y at 0.
            if(piePag!=null){
                if(piePag.equals( BundleLanguage.getBundleMessage("customising.receip.label.final")  )){
                    y1=22;
                }else{
                    y1=(int)BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight();
                    y1-=22;
                }
            }
            // CENTER spans the full sheet width from x 0; LEFT uses width 612 starting at x 10;
            // RIGHT uses a 110-wide box flush with the right edge, so for a sheet width W, x is W
            // minus 110. Any other value leaves x and width at 0.
            switch(alignment){
                case SwingConstants.CENTER:
                    width=(int)BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth();
                    x1=0;
                    break;
                case SwingConstants.LEFT:
                    width=612;
                    x1=10;
                    break;
                case SwingConstants.RIGHT:
                    width=110;
                    x1=(int)BIGUIConstants.CARTA_SHEET_DIMENSION.getWidth()-110;
                    break;
            }
            String alignmentStr=getAlignment(alignment);
            // An empty label means addField writes no label attribute.
            Node pieNode=addField(x1+"", y1+"", formatXML.getRealFontName(), 
                                width+"", formatXML.getRealSize(), alignmentStr, 
                                "Comprobante|Paginas", 
                                formatXML.getRealColorHexa(), "");
            allPagesNode.appendChild(pieNode);
        }
    }
    /**
     * AGregar los nodos respectivos
     * @param nodeParent
     * @param clase 
     */
    private void addNodes(Node nodeParent,Class clase){
        //Obtenr los componentes del header
        List<ComponentMetadata> header = template.getComponentsInformation(clase);
        // Each component becomes one child of nodeParent, except Concepto, which is deferred.
        for (ComponentMetadata componentMetadata : header) {
            // For nomina, every iteration recomputes the rows attribute from the rule distance, so
            // the font size of the last component in the list decides the final value.
            if(clase.equals(NominaTemplateBean.class)){
                Point topP=BIDrawingBoard.topRulePoint;
                Point bottomP=BIDrawingBoard.bottomRulePoint;
                int yTop=(int)topP.getY();
                int yBottom=(int)bottomP.getY();
                int row=BIRichPalette_.getRow(Math.abs(yBottom-yTop), componentMetadata.getFontSize());
                nominaNode.setAttribute(LINES_BODY, row+"");
            }
            // getNode returns null when it finds no mapping, and such components are dropped. A
            // later Concepto replaces an earlier one in conceptMetadata.
            if(!componentMetadata.getKeyComponent().equals("Concepto")){
                FormatXMLComponent formatComp = OptionsPanel.formatComponents.getFormatObjectByKey(componentMetadata.getKeyComponent());
                Node node=getNode(formatComp,componentMetadata);
                if(node!=null)
                    nodeParent.appendChild(node);
            }else{
                conceptMetadata=componentMetadata;
            }
        }
    }
    
    /**
     * ESte método se encarga de agregar los campos de concepto
     * para esto se usa la clase ConceptosItem.
     * En esta clase se cuenta el número de columnas.
     * @param clase 
     */
    private void addConceptNodes(Class clase){
        //Obtenr los componentes
        List<ComponentMetadata> header = template.getComponentsInformation(clase);
        // Rule positions are static on the drawing board; their vertical distance bounds the
        // concept table's rows.
        Point topP=BIDrawingBoard.topRulePoint;
        Point bottomP=BIDrawingBoard.bottomRulePoint;
        // A null body list is replaced with a new one only when a concept is pending. indexOf uses
        // equals, so the same metadata is never added twice.
        if(conceptMetadata!=null){
            if(header==null)
                header=new ArrayList<ComponentMetadata>();
            if(header.indexOf(conceptMetadata)<0){
                header.add(conceptMetadata);
            }
        }
        for (ComponentMetadata componentMetadata : header) {
            // The concept table expands into one memo per column in bodyNode; every other body
            // component is routed to lastNode instead.
            if(componentMetadata!=null
                    &&componentMetadata.getKeyComponent().equals("Concepto")){
                int yTop=(int)topP.getY();
                int yBottom=(int)bottomP.getY();
                int row=BIRichPalette_.getRow(Math.abs(yBottom-yTop), componentMetadata.getFontSize());
                bodyNode.setAttribute(LINES_BODY, row+"");
                //Obtenr los campos del body
                HashMap<Integer, ConceptItemBean> posHM=componentMetadata.getColumnPosition();
                BIRichPalette_ palette= OptionsPanel.formatComponents.getComponentByKey(componentMetadata.getKeyComponent());
                if(palette!=null){
                    Object conceptosComp=palette.getComponent();
                    // Columns are only emitted when the palette component is a ConceptosItem; its
                    // on-sheet location is the start of the first column.
                    if(conceptosComp instanceof ConceptosItem){
                        ConceptosItem conceptItem=(ConceptosItem)conceptosComp;
                        Point locP=conceptItem.getLocationInThePlane();
                        String fuente=componentMetadata.getFontName();
                        String size=componentMetadata.getFontSize()+"";
                        String color=componentMetadata.getColor();
                        // Strips "#" so the colour is bare hex, for example "#FF0000" becomes
                        // "FF0000".
                        if(color!=null&&color.indexOf("#")>=0){
                            color=color.replaceAll("#", "");
                        }                        
                        int x=(int)locP.getX();
                        int y=(int)locP.getY();
                        // Columns are laid side by side. With x 40 and widths 100 and 50, they
                        // start at 40 and 140, and the running value ends at 190.
                        int xColumnStart=x;
                        String alignment="L";
                        String key="";
                        for(int i=0;i<conceptItem.getTable().getColumnCount();i++){
                            ConceptItemBean conceptItemBean=posHM.get(i);
                            if(conceptItemBean!=null){
                                int width=conceptItemBean.getWidth();
                                // Maps the column title to a field name; an unknown title maps to
                                // "", and the format lookup then uses that empty key.
                                String keyColumn=getDescription(conceptItemBean.getKey());
                                FormatXMLComponent formatComp = OptionsPanel.formatComponents.getFormatObjectByKey(keyColumn);
                                // When the column's format sits inside a Memo, the memo is
                                // reproduced at the column position. Fields whose campo equals
                                // "Concepto" take the column geometry; the rest keep their own.
                                if(formatComp!=null&&formatComp.getParentComponent() instanceof Memo){//se trata de un Memo
                                    Memo memo=(Memo)formatComp.getParentComponent();
                                    // Type 7 in calculateY subtracts the font size. For example, y
                                    // 100 with size 10 gives sheet height minus 110.
                                    Node memoNode=addMemo(xColumnStart+"", calculateY(y,7,componentMetadata.getFontSize())+"",fuente,  width+"", 
                                                           size+"", memo.getAlineacion(), memo.getCampo(), color, memo.getRenglon()+"");
                                    addAllMemoFields(memo,memoNode,xColumnStart+"", y+"",fuente, width+"",
                                                           size, memo.getAlineacion() , componentMetadata.getKeyComponent() , color);
                                    bodyNode.appendChild(memoNode);
                                }else{
                                    // Plain column: a one-row memo wrapping a single field. Right
                                    // alignment is kept; every other alignment becomes "L".
                                    if(conceptItemBean.getAlign()==SwingConstants.RIGHT){
                                        alignment="R";
                                    }else{
                                        alignment="L";
                                    }
                                    key=conceptItemBean.getId();
                                    // The bean's id is preferred as the field key, with its key
                                    // used as the fallback.
                                    key=key!=null?key:conceptItemBean.getKey();
                                    Node memoNode=addMemo(xColumnStart+"", calculateY(y,7,componentMetadata.getFontSize())+"",fuente,  width+"", 
                                                           size + "", alignment , "Concepto", color, "1"); 
                                    Node fieldNode=addField(xColumnStart+"", calculateY(y,7,componentMetadata.getFontSize())+"",fuente, 
                                             width+"", size+"", alignment, key, color, "");
                                    memoNode.appendChild(fieldNode);
                                    bodyNode.appendChild(memoNode);
                                }
                                xColumnStart+=width;
                            }
                        }
                    }
                }
            }else{
                //agregar los campos addOtherNodes
                FormatXMLComponent formatComp = OptionsPanel.formatComponents.getFormatObjectByKey(componentMetadata.getKeyComponent());
                Node node=getNode(formatComp,componentMetadata);
                if(node!=null)
                    lastNode.appendChild(node);
            }
        }
    }

    /**
     * Crea un elemento xml.
     * @param tagName nombre del elemento.
     * @return elementXml creado.
     * @throws org.w3c.dom.DOMException Excepci&oacute;n generada
     */
    public Element createElement(String tagName)
            throws DOMException {
        // Mirrors the DOM's own name check: with strict checking on, an invalid XML name raises
        // DOMException code 5, which DOM defines as INVALID_CHARACTER_ERR.
        if(doc.getStrictErrorChecking() && !CoreDocumentImpl.isXMLName(tagName, false)) {
            String msg = DOMMessageFormatter.formatMessage("http://www.w3.org/dom/DOMTR", "INVALID_CHARACTER_ERR", null);
            throw new DOMException((short)5, msg);
        }
        // The element is constructed directly against doc rather than through doc.createElement.
        return new ElementImpl((CoreDocumentImpl)doc, tagName);
    }
    
     /**
     * Inicializa el documento XML.
     */
    private void initXML(){
        // If the builder cannot be configured, only a stack trace is printed and doc stays null,
        // so createStructure then fails at its first doc.createElement call.
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        
        try {
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            doc = documentBuilder.newDocument();
        } catch (ParserConfigurationException ex) {
            ex.printStackTrace();
        }
    }
      /**
     * Obtiene el nodo para poner en el XML.
     * @param formatComp
     * @param componentMetadata
     *
     * @return
     */
    private Node getNode(FormatXMLComponent formatComp,ComponentMetadata componentMetadata){
        // Resolves the geometry, font and colour from metadata, then picks the node kind from what
        // formatComp holds or, without a format, from the palette type. Null metadata, or no
        // matching branch, returns null.
        if(componentMetadata!=null){
            String key = componentMetadata.getKeyComponent();
            BIRichPalette_ palette= OptionsPanel.formatComponents.getComponentByKey(key);
            String x="";
            String y="";
            String size="";
            String align="";
            String fuente="";
            String color="";
            String width=componentMetadata.getWidht()+"";
            int height=componentMetadata.getHeight();
            String heightStr=height+"";
            fuente=componentMetadata.getFontName()!=null?componentMetadata.getFontName():"";
            Point location=componentMetadata.getLocation();
            size=componentMetadata.getFontSize()+"";
            // The palette type decides whether the alignment is read as StyleConstants or
            // SwingConstants values.
            align=realAlignmentInt(componentMetadata.getTextAlignment(),palette);
            color=(componentMetadata.getColor()!=null&&componentMetadata.getColor().length()>0)?componentMetadata.getColor().replaceAll("#", ""):"";
            // Without a location, x and y stay empty strings in the output.
            if(location!=null){
                x=(int)location.getX()+ "";
                int entero=(int)Math.floor((int) BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight());
                entero=(int)location.getY()+entero;
                // The key-based calculateY applies the palette type's offset, or only the flip
                // when the key has no palette.
                y=calculateY((int)location.getY(),componentMetadata.getKeyComponent(),componentMetadata.getFontSize())+"";
            }
            if(formatComp!=null){
                Object compXML=formatComp.getFormatComponent();
                if(compXML instanceof Memo){//se trata de un Memo
                    // The row count is taken from the component height plus 6 at the given font
                    // size.
                    int row=BIRichPalette_.getRow(height+6, componentMetadata.getFontSize());
                    // The subtotal memo is split in two halves. For width 200 at x 300, the
                    // subtotal memo keeps x 300 with width 100, left aligned, and a
                    // DesgloseCantidad memo of width 100 goes to lastNode at x 400.
                    if(key!=null&&key.equals(CustomisingReceiptConstants.SUBTOTALES[0][1])){
                        int widthDesg=componentMetadata.getWidht()/2;
                        width=widthDesg+"";
                        int x2=(int)location.getX()+widthDesg;
                        align="L";
                        addDesgloseCantidad(x2+"",widthDesg,(Memo)compXML,lastNode);
                        
                    }
                    Node memo=addMemo(x, y, fuente, width, size, align, key, color, row+"");
                    addAllMemoFields((Memo)compXML,memo);
                    return memo;
                }else if(compXML instanceof Field){
                    Object parentComp=formatComp.getParentComponent();
                    // A field that belongs to a memo is wrapped in that memo, using the memo's row
                    // count, except for palette type 12, where the rows come from the component
                    // height.
                    if(parentComp instanceof Memo){
                        Memo memo=(Memo)parentComp;
                        int row=memo.getRenglon();
                        if(palette.getType()==12){
                            row=BIRichPalette_.getRow(height+6, componentMetadata.getFontSize());
                        }
                        Node memoNode=addMemo(x, y, fuente, width, size, align, memo.getCampo(), color, row+"");
                        addAllMemoFields(memo,memoNode,x,y,fuente,width,size,align,componentMetadata.getKeyComponent() , color);
                        return memoNode;
                    }else{
                        // A standalone field uses getAlignment on the raw Swing value instead of
                        // the type-aware align computed above.
                        return addField(x, y, fuente, width, size, getAlignment(componentMetadata.getTextAlignment()), componentMetadata.getKeyComponent(),color,((Field)compXML).getLabel());
                    }
                }else if(compXML instanceof ImagenBean){//se trata de un imagenBean
                    // Images get 6 extra units of height, with the format key as the image id.
                    heightStr=(height+6)+"";
                    return addImage(componentMetadata,x,y,width,heightStr,key);
                }
            }else{
                // Without a format, the palette type picks the node: 1 etiqueta, 4 campoAdicional,
                // 2 leyenda, 3 firma, 12 a one-row memo. Any other type returns null.
                if(palette!=null){
                    int type=palette.getType();
                    Node nodo=null;
                    switch(type){
                        case 1 :
                        case 4 :
                            // Types 1 and 4 read the alignment as SwingConstants values, while
                            // type 2 below reads it as the 0/1/2 text alignment.
                            nodo=addExtraFiels(componentMetadata, x, y, width, 
                                    getAlignment(componentMetadata.getTextAlignment()), 
                                    color,size,type);
                            break;
                        case 2 :
                            nodo=addExtraFiels(componentMetadata, x, y, width,
                                    getTextAlignLey(componentMetadata.getTextAlignment()) 
                                    , color, size, type);
                            break;
                        case 3 : 
                            nodo=addFirma(componentMetadata,x,y,width,heightStr,getAlignment(componentMetadata.getTextAlignment()),color,size);
                            break;
                        case 12 : 
                            nodo=addMemo(x, y, componentMetadata.getFontName(), componentMetadata.getWidht()+"", componentMetadata.getFontSize()+"", 
                                    getTextAlignLey(componentMetadata.getTextAlignment()), componentMetadata.getKeyComponent(), color, "1");
                            break;
                        default:
                            break;
                    }
                    return nodo;
                }else{
                    // With neither format nor palette, a component with an image name becomes an
                    // image whose id is that name plus ".png"; otherwise nothing is written.
                    if(componentMetadata.getImageName()!=null&&componentMetadata.getImageName().length()>0){
                        heightStr=(height+6)+"";
                        return addImage(componentMetadata,x,y,width,heightStr,componentMetadata.getImageName()+".png");
                    }
                }
            }
        }
        return null;
    }
    
    /**
     * Nodo que contiene los datos para una imagen
     * @param componentMetadata
     * @param x
     * @param y
     * @param width
     * @param heightStr
     * @param key
     * @return 
     */
    private Node addImage(ComponentMetadata componentMetadata,String x,String y,String width,String heightStr,String key){
        // Every image is written with proportional set to "1".
        Element nodeAdd=createElement(IMAGEN);        
        nodeAdd.setAttribute(ID, key);
        nodeAdd.setAttribute(X, x);
        nodeAdd.setAttribute(Y, y);
        nodeAdd.setAttribute(WIDTH, width);
        nodeAdd.setAttribute(HEIGHT, heightStr);
        nodeAdd.setAttribute(PROPORCIONAL, "1");
        return nodeAdd;
    }

    
    /**
     * AgregA la firma.
     * @param componentMetadata
     * @param x
     * @param y
     * @param width
     * @param height
     * @param alignment
     * @param color
     * @param size 
     * @return 
     */
    private Node addFirma(ComponentMetadata componentMetadata,String x,String y,String width,String height,String alignment,String color,String size){
        // The component key serves as both campo and id; tipoFuente and default are always written
        // empty.
        Element nodeAdd=createElement(FIRMA);        
        nodeAdd.setAttribute(CAMPO, componentMetadata.getKeyComponent());
        nodeAdd.setAttribute(ID, componentMetadata.getKeyComponent());
        nodeAdd.setAttribute(X, x);
        nodeAdd.setAttribute(Y, y);
        nodeAdd.setAttribute(WIDTH, width);
        nodeAdd.setAttribute(HEIGHT, height);
        nodeAdd.setAttribute(FUENTE, componentMetadata.getFontName());
        nodeAdd.setAttribute(TIPO_FUENTE, "");
        nodeAdd.setAttribute(SIZE, size);
        nodeAdd.setAttribute(ALINEACION, alignment);
        nodeAdd.setAttribute(COLOR, color);
        nodeAdd.setAttribute(DEFAULT, "");
        return nodeAdd;
    }
    
    /**
     * Crea el nodo de una etiqueta, leyenda o campo adicional
     * @param componentMetadata
     * @param x
     * @param y
     * @param width
     * @param align
     * @param color
     * @param size
     * @param type
     * @return 
     */
    private Node addExtraFiels(ComponentMetadata componentMetadata,String x,String y,String width,String align,String color,String size,int type){
        // The element name follows the type; getNode only passes 1, 2 or 4, and all three share
        // the same attribute set.
        Element nodeAdd=null;
        switch(type){
            case 4 :
                nodeAdd=createElement(CAMPOADD);
                break;
            case 1 :
                nodeAdd=createElement(ETIQUETA);
                break;
            case 2 :
                nodeAdd=createElement(LEYENDA);                        
                break;
        }
        nodeAdd.setAttribute(ID, componentMetadata.getKeyComponent());
        nodeAdd.setAttribute(X, x);
        nodeAdd.setAttribute(Y, y);
        nodeAdd.setAttribute(WIDTH, width);
        nodeAdd.setAttribute(FUENTE, componentMetadata.getFontName());
        nodeAdd.setAttribute(TIPO_FUENTE, "");
        nodeAdd.setAttribute(SIZE, size);
        nodeAdd.setAttribute(ALINEACION, align);
        nodeAdd.setAttribute(COLOR, color);
        nodeAdd.setAttribute(DEFAULT, "");
        return nodeAdd;
    }
    
    /**
     * AGregar desglose cantidad
     */
    private void addDesgloseCantidad(String x, int width,Memo memoDesg,Node parentNode) {
        // The breakdown reuses the y, font, size, colour and row count of the passed memo, with
        // the given x and width, right aligned. Its fields come from the DesgloseCantidad format's
        // own memo, and it is appended only when that format exists and holds a Memo.
        FormatXMLComponent format=OptionsPanel.formatComponents.getFormatObjectByKey("DesgloseCantidad");
        if(format!=null&&format.getFormatComponent() instanceof Memo){
            Node desgCNode=addMemo(x, memoDesg.getY()+"", memoDesg.getFuente(), width+"", memoDesg.getSize()+"", "R", "DesgloseCantidad", memoDesg.getColor(), memoDesg.getRenglon()+"");
            addAllMemoFields((Memo)format.getFormatComponent(),desgCNode);
            parentNode.appendChild(desgCNode);
        }
    }
    /**
     * Agrega los campos de un MEMO al nodo indicado.
     * @param compXML
     * @param node
     * @param x
     * @param y
     * @param fuente
     * @param width
     * @param size
     * @param align
     * @param key
     * @param color
     */
    private void addAllMemoFields(Memo compXML,Node node,String x,String y,String fuente,String width,String size,String align,String key,String color){
        // Used when a memo is placed at a caller-chosen position: matching fields follow that
        // position, while the others keep their stored coordinates.
        List<Field> fields=compXML.getFields();
        for (Field field : fields) {
            Node fieldNode=null;
            // Holds only for a non-null key equal to the field's campo. Such a field is written
            // with the supplied geometry and with the key as campo, keeping its own label.
            if(key!=null&&(key==null||key.equals(field.getCampo()))){
                fieldNode=addField(x, y, fuente, width, size, align,key,color,field.getLabel());
            }else{
                // A field without a colour gets an empty colour attribute.
                String colorField=(field.getColor()!=null&&field.getColor().length()>0)?field.getColor():"";
                fieldNode=addField(field.getX()+"", field.getY()+"", field.getFuente(), field.getWidth()+"", field.getSize()+"", field.getAlineacion(),field.getCampo(),colorField,field.getLabel());
            }
            node.appendChild(fieldNode);
        }
    }
    
    /**
     * Permite obtener los campos del componente Memo.
     * @param compXML
     * @param node 
     */
    private void addAllMemoFields(Memo compXML,Node node){
        // Copies every field of the memo with its own stored position, font and alignment.
        List<Field> fields=compXML.getFields();
        for (Field field : fields) {
            String colorField=(field.getColor()!=null&&field.getColor().length()>0)?field.getColor():"";
            Node fieldNode=addField(field.getX()+"", field.getY()+"", field.getFuente(), field.getWidth()+"", field.getSize()+"", field.getAlineacion(),field.getCampo(),colorField,field.getLabel());
            node.appendChild(fieldNode);
        }        
    }
    /**
     * Nodo que contiene la información de un campo.
     * @param x
     * @param y
     * @param fuente
     * @param width
     * @param size
     * @param align
     * @param key
     * @param color
     * @return 
     */
    private Node addField(String x,String y,String fuente,String width,String size,String align,String key,String color,String label){
        Element nodeAdd=null;
        // A break marker carries no attributes at all.
        if(key!=null&&key.equals(SPACE)){
            nodeAdd=createElement(SALTO);
        }else{
            nodeAdd=createElement(FIELD);
            nodeAdd.setAttribute(CAMPO, key);
            // The label attribute is written only when it is non-empty.
            if(label!=null&&label.length()>0){
                nodeAdd.setAttribute(LABEL, label);
            }
                
            nodeAdd.setAttribute(X, x);
            nodeAdd.setAttribute(Y, y);
            nodeAdd.setAttribute(WIDTH, width);
            nodeAdd.setAttribute(FUENTE, fuente);
            nodeAdd.setAttribute(TIPO_FUENTE, "");
            nodeAdd.setAttribute(SIZE, size);
            nodeAdd.setAttribute(ALINEACION, align);
            nodeAdd.setAttribute(COLOR, color);
        }
        return nodeAdd;        
    }
      /**
     * Nodo de tipo memo.
     * @param x
     * @param y
     * @param fuente
     * @param width
     * @param size
     * @param align
     * @param key
     * @param color
     * @param renglon
     * @return
     */
    private Node addMemo(String x,String y,String fuente,String width,String size,String align,String key,String color,String renglon){
        // Children are added by the callers; renglon is the row count passed in as text.
        Element nodeAdd=createElement(MEMO);
        nodeAdd.setAttribute(CAMPO, key);
        nodeAdd.setAttribute(X, x);
        nodeAdd.setAttribute(Y, y);
        nodeAdd.setAttribute(WIDTH, width);
        nodeAdd.setAttribute(FUENTE, fuente);
        nodeAdd.setAttribute(TIPO_FUENTE, "");
        nodeAdd.setAttribute(SIZE, size);
        nodeAdd.setAttribute(ALINEACION, align);
        nodeAdd.setAttribute(COLOR, color);
        nodeAdd.setAttribute(RENGLON, renglon);
        return nodeAdd;
    }
    /**
     * Obtener la alineaci&oacute;n de un valor entero
     * @param align
     * @return 
     */
    private String getAlignment(int align){
        // Maps SwingConstants CENTER, LEFT and RIGHT to "C", "L" and "R"; any other value gives
        // "L".
        String alignStr="L";
        switch(align){
            case SwingConstants.CENTER:
                alignStr="C";
                break;
            case SwingConstants.LEFT:
                alignStr="L";
                break;
            case SwingConstants.RIGHT:
                alignStr="R";
                break;
        }
        return alignStr;
    }
    /**
     * Retorna la alineaci&oacute;n de texto de una leyenda como cadena.
     * @param textAlign
     * @return 
     */
    public String getTextAlignLey(int textAlign){
        // Reads 0, 1 and 2, the StyleConstants left, center and right values, as "L", "C" and "R";
        // justified or anything else gives "L".
        int aling=0;
        String alignStr="L";
        switch(textAlign){
            case 0:alignStr="L";break;
            case 1:alignStr="C";break;
            case 2: alignStr="R";break;
        }
        return alignStr;
    }

    // Convierte la y del editor a la y de la hoja, ajustada según el tipo de componente
    private int calculateY(int y,int type,int size) {
        // Flips editor y, which grows downward, into sheet y: H minus y. Types 1, 4, 5, 6 and 7
        // then subtract the font size; types 2 and 12 subtract 1.5 times the size, truncated. If H
        // minus y is 600 and the size is 9, type 12 gives (int)586.5, which is 586.
        int newY=(int)Math.floor((int) BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight());
        newY=-y+newY;
        if(type==4||
           type==5||
           type==6||
           type==1||
           type==7){
            newY-=size;
        }
        else
            if(type==2||
               type==12)
                newY=(int)(newY-size*1.5);
        return newY;
    }
    
    /**
     * A null key returns y unchanged, still in editor coordinates; a key without a palette gets
     * only the flip, with no size offset.
     */
    private int calculateY(int y,String key,int size){
        if(key!=null){
            BIRichPalette_ palette= OptionsPanel.formatComponents.getComponentByKey(key);
            if(palette!=null){
                int type=palette.getType();
                y=calculateY(y,type,size);
            }else{
                int newY=(int)Math.floor((int) BIGUIConstants.CARTA_SHEET_DIMENSION.getHeight());
                y=-y+newY;
            }
        }
        return y;
    }
    /**
     * Indica si una descripci&oacute;n es igual a una codigo
     * @param translatedDsc
     * @param code
     * @return 
     */
    public static boolean isEqualDsc(String translatedDsc,String code) {
        // Null-safe equality; a null description never matches, even a null code.
        if(translatedDsc!=null&&translatedDsc.equals(code))
            return true;
        return false;
    }
    
    /**
     * Permite saber el que se imprimir&aacute;
     * @param key
     * @return 
     */
    private String getDescription(String key) {
        // Turns a concept column title into the field name written to the XML; unmatched titles
        // give "".
        String dscr="";
        if(XMLFile.isEqualDsc(key,"Unidad de medida")){
            dscr="unidad";
        }else if(XMLFile.isEqualDsc(key, "Cantidad")){
            dscr="cantidad";
        }else if(XMLFile.isEqualDsc(key, "Descripción")){
            dscr="descripcion";
        }else if(XMLFile.isEqualDsc(key, "Precio unitario")){
            dscr="valorUnitario";
        }else if(XMLFile.isEqualDsc(key, "Importe")){
            dscr="importe";
        }
        return dscr;
    }

    /**
     * Types 12 and 2 store StyleConstants values, and every other type stores SwingConstants
     * values, so the same number can mean different sides: 2 gives "R" for types 2 and 12 but "L"
     * otherwise. A null palette, a negative value or no match gives "L".
     */
    private String realAlignmentInt(int alignment,BIRichPalette_ pallete) {
        if(pallete!=null&&alignment>=0){
            int type=pallete.getType();
            if(type==12||type==2){
               if(alignment==StyleConstants.ALIGN_CENTER){
                    return "C";
                } else if(alignment==StyleConstants.ALIGN_LEFT) {
                    return "L";
                } else if(alignment==StyleConstants.ALIGN_RIGHT) {
                    return "R";
                }
            }else{
                if(alignment==SwingConstants.CENTER){
                    return "C";
                } else if(alignment==SwingConstants.LEFT) {
                    return "L";
                } else if(alignment==SwingConstants.RIGHT) {
                    return "R";
                }
            }
        }
        return "L";
    }
     
}
