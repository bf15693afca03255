/*
 * Keeps the receipt editor's palette components and the saved XML formats that place them.
 * Components sit in one map keyed by string and formats in separate maps per category (fiscal
 * data, additional fields, signatures, labels, legends, images), while tax, discount and column
 * components have their own maps. initFormatComponents must run first: it sets the components and
 * fiscal formats and fills the on/off table. initComponentFormat and initAdicionalesComponets then
 * position each palette from its format, or with defaults, and register it. setComponentOnOff
 * toggles drag and drop on dependent components, and setSelectedComponent moves the selection and
 * the Collider spotlight.
 */
package com.bratanix.desktop.plugins.customising.utils;

import com.zaldavik.technology.desktop.plugins.customising.editor.components.Resizable;
import com.zaldavik.technology.desktop.plugins.customising.editor.ui.utils.beans.ConceptXMLBean;
import com.zaldavik.technology.desktop.plugins.customising.editor.utilities.Collider;
import com.bratanix.desktop.plugins.customising.components.BIRichPalette_;
import com.bratanix.desktop.plugins.customising.components.ColumnsComponent;
import com.bratanix.desktop.plugins.customising.components.TaxAndDiscountComponent;
import com.bratanix.desktop.plugins.customising.constants.CustomisingReceiptConstants;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Font;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FormatComponents {
    
    /**
     * Null until setComponents or initFormatComponents runs. Only getComponentByKey checks for
     * null, so the other component methods need it set first.
     */
    private HashMap<String, BIRichPalette_ > components; //Los componentes
    /**
     * Also reached through getMapFormat, setMapFormat, getFormatObjectByKey and
     * setFormatObjectByKey; all of them use this one field.
     */
    private HashMap<String, FormatXMLComponent> fiscalDataFormat; //Los valores de los componentes
    private HashMap<String, FormatXMLComponent> camposAddFormat; //Los valores de los campos Adicionales
    /**
     * The signature, label and legend key lookups below have no null check, so these maps must be
     * set before those lookups.
     */
    private HashMap<String, FormatXMLComponent> firmasFormat;
    private HashMap<String, FormatXMLComponent> etiquetasFormat;
    private HashMap<String, FormatXMLComponent> leyendasFormat;
    private HashMap<String, FormatXMLComponent> imagesFormat;
    
    /**
     * Created in the constructor and only cleared or changed afterwards, never replaced.
     */
    private HashMap<String, TaxAndDiscountComponent> impuestos;
    private HashMap<String, TaxAndDiscountComponent> descuentos;
    private HashMap<String, ColumnsComponent> columnas;

    /**
     * Starts as an empty list; the setter replaces it with the caller's list.
     */
    private List<ConceptXMLBean> conceptos = new ArrayList<ConceptXMLBean>();
    
    public List<ConceptXMLBean> getConceptos() {
        return conceptos;
    }

    public void setConceptos(List<ConceptXMLBean> conceptos) {
        this.conceptos = conceptos;
    }
    
    /**
     * Static, so every instance shares it. Each key is a trigger component key and each value
     * holds the keys of components whose drag and drop follows it. initOnOff rewrites the same
     * three entries on every initFormatComponents call.
     */
    private static HashMap<String, ArrayList<String>> onOff = new HashMap<String, ArrayList<String>>(); //Este determina los componentes On/Off
    /**
     * Reset to null by initFormatComponents, so the first selection afterwards clears no earlier
     * spotlight.
     */
    private BIRichPalette_ selectedComponent = null;
    
    //Campos
    private int initXConcept;
    private int widthConcept;
    private int initYConcept;

    /**
     * Obtiene los formatos fiscales
     * @return 
     */
    public HashMap<String, FormatXMLComponent> getFiscalDataFormat() {
        return fiscalDataFormat;
    }

    /**
     * Setea los formatos fiscales
     * @param fiscalDataFormat 
     */
    public void setFiscalDataFormat(HashMap<String, FormatXMLComponent> fiscalDataFormat) {
        this.fiscalDataFormat = fiscalDataFormat;
    }

    /**
     * Obtiene los campos adicionales
     * @return 
     */
    public HashMap<String, FormatXMLComponent> getCamposAddFormat() {
        return camposAddFormat;
    }

    /**
     * Setea los campos adicionales
     * @param camposAddFormat 
     */
    public void setCamposAddFormat(HashMap<String, FormatXMLComponent> camposAddFormat) {
        this.camposAddFormat = camposAddFormat;
    }

    public HashMap<String, FormatXMLComponent> getFirmasFormat() {
        return firmasFormat;
    }

    public void setFirmasFormat(HashMap<String, FormatXMLComponent> firmasFormat) {
        this.firmasFormat = firmasFormat;
    }

    public HashMap<String, FormatXMLComponent> getEtiquetasFormat() {
        return etiquetasFormat;
    }

    public void setEtiquetasFormat(HashMap<String, FormatXMLComponent> etiquetasFormat) {
        this.etiquetasFormat = etiquetasFormat;
    }

    public HashMap<String, FormatXMLComponent> getLeyendasFormat() {
        return leyendasFormat;
    }

    public HashMap<String, FormatXMLComponent> getImagFormat() {
        return imagesFormat;
    }

    public void setImagFormat(HashMap<String, FormatXMLComponent> imagesFormat) {
        this.imagesFormat = imagesFormat;
    }

    public void setLeyendasFormat(HashMap<String, FormatXMLComponent> leyendasFormat) {
        this.leyendasFormat = leyendasFormat;
    }
    
    /**
     * Obtiene el componente por su key
     * @param key
     * @return 
     */
    public BIRichPalette_ getComponentByKey (String key){
        return components!=null?components.get(key):null;
    }
    
    /**
     * Obtiene Formato de componente por su key
     * @param key
     * @return 
     */
    public FormatXMLComponent getFormatObjectByKey (String key){
        // Returns null both when the key is absent and when no fiscal formats have been set.
        if(fiscalDataFormat!=null){
            return fiscalDataFormat.get(key);
        }
        return null;
    }
    
    /**
     * Obtiene formato de componente de comapos adicionales por su key
     * @param key
     * @return 
     */
    public FormatXMLComponent getCamposFormatByKey (String key){
        // Unlike getFormatObjectByKey, this throws NullPointerException if the additional-field
        // map was never set.
        return camposAddFormat.get(key);
    }

    public FormatXMLComponent getFirmasFormatObjectByKey(String key){
        return firmasFormat.get(key);
    }
    public FormatXMLComponent getEtiquetasFormatObjectByKey(String key){
        return etiquetasFormat.get(key);
    }
    public FormatXMLComponent getLeyendasFormatObjectByKey(String key) {
        return leyendasFormat.get(key);
    }
    
    public void setComponentByKey (String key, BIRichPalette_ component){
        components.put(key, component);
    }
    
    /**
     * Elimina el componente por su key
     * @param key 
     */
    public void removeComponentByKey (String key){
        components.remove(key);
    }
    
    /**
     * Setea el formato de un componente por su key
     * @param key
     * @param field 
     */
    public void setFormatObjectByKey (String key, FormatXMLComponent field){
        // Requires fiscalDataFormat to be set, by setFiscalDataFormat, setMapFormat or
        // initFormatComponents.
        fiscalDataFormat.put(key, field);
    }
    
    /**
     * Obtiene el mapeo de componentes
     * @return 
     */
    public HashMap<String, BIRichPalette_> getComponents() {
        return components;
    }

    /**
     * Setea los componentes
     * @param components 
     */
    public void setComponents(HashMap<String, BIRichPalette_> components) {
        this.components = components;
    }

    /**
     * Obtiene el mapeo de formatos 
     * @return 
     */
    public HashMap<String, FormatXMLComponent> getMapFormat() {
        // Same field as getFiscalDataFormat; the two getters and the two setters are
        // interchangeable.
        return fiscalDataFormat;
    }

    /**
     * Setea lo formatos 
     * @param mapFormat 
     */
    public void setMapFormat(HashMap<String, FormatXMLComponent> mapFormat) {
        this.fiscalDataFormat = mapFormat;
    }
    
    /**
     * Only the tax, discount and column maps are created here; components and all format maps stay
     * null until set.
     */
    public FormatComponents(){
        this.impuestos = new HashMap<String, TaxAndDiscountComponent>();
        this.descuentos = new HashMap<String, TaxAndDiscountComponent>();
        this.columnas = new HashMap<String, ColumnsComponent>();
    }
    
    /**
     * Limpia todos los hashMap
     */
    public void clean(){
        // Clears only the tax, discount and column maps; components, formats, the on/off table and
        // the selection are kept.
        if(impuestos!=null) impuestos.clear();
        if(impuestos!=null) descuentos.clear();
        if(impuestos!=null) columnas.clear();
    }
    
    public void setImpuesto(String key, TaxAndDiscountComponent taxComponent){
        impuestos.put(key, taxComponent);
    }
    
    public TaxAndDiscountComponent getImpuesto(String key){
        return impuestos.get(key);
    }
    
    /**
     * Removes from the tax map only; discounts have removeDiscountComponent. A null key is
     * ignored.
     */
    public void removeTaxAndDiscountComponent(String key){
        if(key!=null)impuestos.remove(key);
    }
    
    public void setDescuento(String key, TaxAndDiscountComponent taxComponent){
        descuentos.put(key, taxComponent);
    }
    
    public TaxAndDiscountComponent getDescuento(String key){
        return descuentos.get(key);
    }
    
    public void removeDiscountComponent(String key){
        if(key!=null)descuentos.remove(key);
    }
    
    public void setColumn(String key, ColumnsComponent colComponent){
        columnas.put(key, colComponent);
    }
    
    public ColumnsComponent getColumna(String key){
        return columnas.get(key);
    }
    
    public void removeColumnComponent(String key){
        if(key!=null)columnas.remove(key);
    }
    
    
    /**
     * Inicia todos los componentes y formatos de los componentes
     * @param components
     * @param mapFormat 
     */
    public void initFormatComponents(HashMap<String, BIRichPalette_>components, HashMap<String, FormatXMLComponent> mapFormat){
        // Stores the caller's maps themselves, so later changes made by either side are shared.
        this.components = components;
        this.fiscalDataFormat = mapFormat;   
        this.selectedComponent = null;
        initOnOff();
    }
    
    /**
     * Inicializa configuracion para apagar y prender un componente en funcion de otro
     */
    private void initOnOff(){
        // Each call replaces any earlier list for its trigger key in the shared static table.
        setOnOff("Emisor|DomicilioFiscal", CustomisingReceiptConstants.EMI_DOMFISCAL);
        
        setOnOff("Receptor|Domicilio", CustomisingReceiptConstants.REC_DOMFISCAL);
    
        setOnOff("Emisor|ExpedidoEn", CustomisingReceiptConstants.EXPEDIDO);
    }
    
    /**
     * Agrega a un componte, otros componentes relacionados con sus ff 
     * @param on
     * @param offArray 
     */
    private void setOnOff(String on, String[][] offArray){
        ArrayList<String> lista = new ArrayList<String>();
        if(on!=null&&offArray!=null){
            for(int i=0;i<offArray.length;i++){
                // Only the second entry of each row is kept, so each row of the constant tables
                // needs at least two entries. With a null trigger or table nothing is stored.
                lista.add(offArray[i][1]);                
            }
            onOff.put(on, lista);
        }
    }
    
    /**
     * Init formato de cada componente
     * @param key
     * @param component
     * @param type 
     */
    public void initComponentFormat(String key, BIRichPalette_ component, int type){
        FormatXMLComponent obj = null;
        
        // Types 5, 12, 7 and 11 read the fiscal formats, 4 the additional fields, 2 the legends, 1
        // the labels and 3 the signatures. Any other type leaves obj null and takes the default
        // branch below.
        if(type == 5 || type == 12 || type == 7 || type == 11){
            obj = getFormatObjectByKey(key);  
        }else if(type == 4){ //CAMPOS ADICIONALES
            obj = getCamposFormatByKey(key);  
        }else if(type == 2){
            obj = getLeyendasFormatObjectByKey(key); //leyendas
        }else if(type == 1){//ETIQUETAS
            obj = getEtiquetasFormatObjectByKey(key);
        }else if(type == 3){//FIRMAS
            obj = getFirmasFormatObjectByKey(key);  
        }
        if(component!=null){
            if(obj!=null){
                //Obtenemos los datos
                int x = obj.getRealX();
                int y = obj.getRealY();

                // Both saved coordinates must be positive. A format with x = 0 and y = 40 is
                // skipped, which leaves the palette uninitialised here although it is still
                // registered below.
                if(x > 0 && y > 0){
                    Font font = obj.getRealFont();


                    //inicializamos el BIRichPalette
                    component.initComponent(font,obj.realAlignmentInt(),new Point(x,y),obj.getRealWidtht(),obj.getRealHeight(),obj.getRealColor());
                }
            }else{
                // With no saved format, signatures (type 3) get a size 7 font and everything else
                // size 10. The component is placed at the origin with alignment 2, -1 for width
                // and height, and the default customising foreground colour.
                Font fuente = null;
                if(type==3){
                    fuente = new Font("Default", 0, 7);
                }else{
                    fuente = new Font("Default", 0, 10);
                }
                
                component.initComponent(fuente, 2, new Point(0, 0), -1, -1, SAFEConstants.CUSTOMIZING_COMPONENT_FOREGROUND);
            }
            
            // Runs whenever component is non-null, whatever happened above, and needs the
            // components map to be set.
            this.setComponentByKey(key,component);
        }
    }
    
    /**
     * Enciende o apaga un componente
     * @param key
     * @param on 
     */
    public void setComponentOnOff(String key, boolean on ){
        // A null key or a key with no component does nothing, so dependents are only switched for
        // a registered trigger.
        if(key!=null){
            BIRichPalette_ component = components.get(key);
            if(component!=null){
                component.setOn(on);
                //Switch de los componentes relacionados
                switchComponent(key, on);
                }
        }
    }
    
    /**
     * Modifica el alto de un componente
     * @param key 
     */
    public void setHeight(String key){
        if(key!=null){
            BIRichPalette_ component = components.get(key);
            if(component!=null){                
                // Only types 3, 2 and 12 grow. Each call adds 6, so three calls on a height of 20
                // give 38.
                if(3 == component.getType() || 2 == component.getType() || 12 == component.getType()){
                    double height = component.getComponent().getHeightComponent();
                    component.getComponent().setHeightComponent(height + 6.0);
                }
                }
        }
    }
    
    /**
     * Habilita o deshabilita el drag and drop de los componentes relacionados con la key
     * @param key 
     */
    private void switchComponent(String key, boolean on){ 
        // Keys absent from the table have no dependents. Turning a trigger on disables drag and
        // drop on each dependent, and turning it off enables it. Every dependent key must be in
        // components, because a missing one yields null here.
        ArrayList<String> offComponentKey = onOff.get(key);
        if(offComponentKey!=null){
            for(String offKey: offComponentKey){
                BIRichPalette_ component = components.get(offKey);
                component.setEnabledDragDrop(!on);
            }
        }
    }
    
    /**
     * Mete el componente que es seleccionado con el click
     * @param newSelectedComp 
     */
    public void setSelectedComponent(BIRichPalette_ newSelectedComp){  
        // Null components and components with drag and drop disabled, such as dependents switched
        // off above, cannot be selected and leave the current selection as it is.
        if(newSelectedComp!=null&&newSelectedComp.getEnabledDragDrop()){
            Resizable lastInvComp = null; //Identificamos el componente anterior
            if(selectedComponent!=null){
                selectedComponent.setSelected(false);
                // The previous component's Resizable is looked up before selectedComponent is
                // overwritten, so its spotlight can still be cleared below.
                lastInvComp = Collider.getComponentByKey(selectedComponent.getKey());
            }
            newSelectedComp.setSelected(true);
            selectedComponent = newSelectedComp;

            // The old spotlight is cleared before the new one is set, so selecting the same
            // component again keeps its spotlight on.
            if(lastInvComp!=null){
                lastInvComp.setComponentAsSpotlight(false);
            }

            // A component with no Resizable registered in Collider is selected without getting a
            // spotlight.
            Resizable invComp = Collider.getComponentByKey(newSelectedComp.getKey());
            if(invComp!=null){
                invComp.setComponentAsSpotlight(true);
            }
        }
    }
    
   /**
    * initXConcept and widthConcept are only stored and returned here; nothing in this class uses
    * them in layout.
    */
   public void setInitXConcept(int initXConcept){
       this.initXConcept = initXConcept;
   }
   
   public int getInitXConcept(){
       return this.initXConcept;
   }
   
   public void setWidthConcept(int widthConcept){
       this.widthConcept = widthConcept;
   }
   
   public int getWidthConcept(){
       return this.widthConcept;
   }
   
   /**
    * Each of these three methods clears one of the maps that clean clears together.
    */
   public void removeAllImpuestos(){
       if(impuestos!=null){
           impuestos.clear();
       }
   }
   
   public void removeAllDescuentos(){
       if(descuentos!=null){
           descuentos.clear();
       }
   }
   
   public void removeAllColumns(){
       if(columnas!=null){
           columnas.clear();
       }
   }

   /**
    * Initialises signatures, then labels, legends and additional fields. Each map is passed with
    * the type that initComponentFormat uses to read that same map back.
    */
   public void initAdicionalesComponets(){
        initComponents(getFirmasFormat(),3);
        initComponents(getEtiquetasFormat(),1);
        initComponents(getLeyendasFormat(),2);  
        initComponents(getCamposAddFormat(),4);
   }
   
   private void initComponents(HashMap infAdicional,int type){ 
        // A null format map is skipped, so only categories whose format map was set are
        // initialised.
        if(infAdicional!=null){ 
            Set<String> keys = infAdicional.keySet();
            for (Iterator<String> iterator = keys.iterator(); iterator.hasNext();) {
                String keyComp = iterator.next();
                // Only keys present in both the format map and components are formatted.
                // Components must already be set, by initFormatComponents or setComponents.
                BIRichPalette_ pallet = components.get(keyComp);
                if(pallet!=null){
                    this.initComponentFormat(keyComp, pallet,  type); 
                }
            }
        }
    } 
}
