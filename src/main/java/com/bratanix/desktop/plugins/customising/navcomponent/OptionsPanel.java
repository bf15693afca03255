/*
 * Hosts the receipt customisation ToolBar and drives validation, saving and loading of a
 * Personalizacion. The static formatComponents is shared by every instance and by the static
 * initFormatXML methods, which fill it from a ReadFormatXML built from a schema and category, a
 * name or a file. init reads the business's SAT schema from the session before building the
 * ToolBar, and initGUI then adds that ToolBar. saveAll only checks whether saving may go ahead;
 * save then writes the customisation through the ToolBar and the persistence service.
 */
package com.bratanix.desktop.plugins.customising.navcomponent;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.bratanix.desktop.plugins.customising.components.BIRichPalette_;
import com.bratanix.desktop.plugins.customising.ui.ToolBar;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customising.utils.FormatComponents;
import com.bratanix.desktop.plugins.customising.utils.FormatXMLComponent;
import com.bratanix.desktop.plugins.customising.utils.ReadFormatXML;
import com.bratanix.dialog.pop.BIMessageDialog;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

public class OptionsPanel extends BIWhitePanel{
  private ToolBar toolBar;
  private Giro giro;
  private BIWhitePanel displayPanel;
  
  public Giro getGiro() {
    return giro;
  }

  public void setGiro(Giro giro) {
    this.giro = giro;
  }
  
  public ToolBar getToolBar() {
    return toolBar;
  }

  public void setToolBar(ToolBar toolBar) {
    this.toolBar = toolBar;
  }
  private JButton prueba = new JButton("prueba");
  /**
   * Static, so every panel, its ToolBar and the static initFormatXML methods all read and write
   * one registry.
   */
  public static FormatComponents formatComponents = new FormatComponents();
  private Personalizacion personalizacion=null;
  private boolean hasSchema;
  
  private ReadFormatXML readXML;
  private int xConcept;
  private int widthConcept;
  
  public ReadFormatXML getReadXML() {
    return readXML;
  }

  public int getxConcept() {
    return xConcept;
  }

  public void setxConcept(int xConcept) {
    this.xConcept = xConcept;
  }

  public int getWidthConcept() {
    return widthConcept;
  }

  public void setWidthConcept(int widthConcept) {
    this.widthConcept = widthConcept;
  }

  public void setReadXML(ReadFormatXML readXML) {
    this.readXML = readXML;
  }
  
  public OptionsPanel(){
    init();
    initGUI();
  }
  
  /**
   * Returns false when the concept table has no columns or validData reports errors. With
   * optional-value warnings it returns true only if the user confirms. It saves nothing itself.
   */
  public boolean saveAll(){
    String valid = validData();
    int col = toolBar.getInfAdicionalPanel().getColumnPanel().getConceptosItem().getItem().getColumnCount();
    if(col <= 0){
      BIMessageDialog msg = new BIMessageDialog(null, "Error al guardar", BundleLanguage.getBundleMessage("customising.message.error.columnas"),"",Level.WARNING,null);
      msg.setVisible(true);
      return false;
    }    
    // In effect true when validData returns a non-empty string, which is then shown after the
    // error tip; null or "" means valid.
    if(valid != null && (valid == null || valid.length() != 0)){
      BIMessageDialog msg = new BIMessageDialog(null, "Error al guardar", BundleLanguage.getBundleMessage("editor.fiscaldata.error") + "\n" + 
                                                BundleLanguage.getBundleMessage("editor.fiscaldata.error.tip") + valid,"",Level.WARNING,null);
      msg.setVisible(true);
      return false;
    }else{//alerta, opcionales vacios
      String warnings = warnings();
      if(warnings != null && warnings.length() > 0){
        String msg = BundleLanguage.getBundleMessage("editor.save.warning.optionalvalues") + "\n " + warnings + ".\n " + BundleLanguage.getBundleMessage("customising.editor.toolbar.save.savewithwarnings");
        int opc = JOptionPane.showConfirmDialog(null, msg,"", JOptionPane.OK_CANCEL_OPTION);        
        if(opc != JOptionPane.YES_OPTION){
          return false;
        }
      }
    }
    return true;    
  }
  
  private void initGUI(){
    prueba.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
       }
    });
    // toolBar was created in init, which the constructor calls first.
    add(toolBar," width 500:500:500,wrap");
  }
  
  public String initSchema(){
    // With no application proxy or no business in the session, the schema is "" and hasSchema is
    // false.
    Negocio nego = CustomisingReceiptApplication.getStaticApplicationProxy() !=null ? CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio():null;
    if(nego != null){      
      String esq = nego.getEsquemaSAT();
      // hasSchema is set true only for a non-empty schema; init uses it to decide whether the
      // ToolBar sets up its work area.
      if(esq != null && esq.length() > 0)
        hasSchema = true;
      
      return esq;      
    }
    
    hasSchema = false;
    return "";  
  }
  
  public static ReadFormatXML initFormatXML(int esquema, String categoria){
    ReadFormatXML readXML = new ReadFormatXML(esquema, categoria);
    initFormatXML(readXML,categoria);
    return readXML;
  }


  public static ReadFormatXML initFormatXML(String name){
    ReadFormatXML readXML = new ReadFormatXML(name);
    // Formats loaded by name or by file are read with an empty category.
    initFormatXML(readXML,"");
    return readXML;
  }
  
  public static ReadFormatXML initFormatFileXML(File filexml){
    ReadFormatXML readXML = new ReadFormatXML(filexml);
    initFormatXML(readXML,"");
    return readXML;
  }

    /**
     * Reads each section of the format and hands it to the shared registry. It then clears
     * discounts, taxes and columns so none from an earlier format remain, and finally sets the
     * concepts. The palette map passed in starts empty.
     */
    public static void initFormatXML(ReadFormatXML readXML, String categoria){
    HashMap<String, BIRichPalette_> components = new HashMap<String, BIRichPalette_>();
    HashMap<String, FormatXMLComponent> mapFormat = readXML.readFiscalDataXML(categoria);
    HashMap<String, FormatXMLComponent> imagesFormat = readXML.getImageMap();
    HashMap<String, FormatXMLComponent> camposAddFormat = readXML.readCamposAddXML();
    HashMap<String, FormatXMLComponent> firmasFormat = readXML.readFirmasXML();
    HashMap<String, FormatXMLComponent> etiquetasFormat = readXML.readEtiquetasXML();
    HashMap<String, FormatXMLComponent> leyendasFormat = readXML.readLeyendasXML();
    formatComponents.initFormatComponents(components,mapFormat);
    formatComponents.setCamposAddFormat(camposAddFormat);
    formatComponents.setEtiquetasFormat(etiquetasFormat);
    formatComponents.setFirmasFormat(firmasFormat);
    formatComponents.setLeyendasFormat(leyendasFormat);
    formatComponents.setImagFormat(imagesFormat);
    formatComponents.removeAllDescuentos();
    formatComponents.removeAllImpuestos();
    formatComponents.removeAllColumns();
    formatComponents.setConceptos(readXML.getConceptos());    
  }

  
  private void init(){
    setLayout(new MigLayout("insets 0 0 0 0"));
    displayPanel = new BIWhitePanel(new MigLayout("insets 5 5 0 0"));
    
    String sch = initSchema();
    toolBar = new ToolBar(displayPanel,formatComponents,sch);
    // setComponentsWorkArea is static, so it affects ToolBar state beyond this instance.
    if(hasSchema)
      ToolBar.setComponentsWorkArea();
    
    toolBar.setLayout(new MigLayout("insets 0 0 0 0"));
  }

  public BIWhitePanel getDisplayPanel() {
    return displayPanel;
  }

  public void setDisplayPanel(BIWhitePanel displayPanel) {
    this.displayPanel = displayPanel;
  }
  
  /**
   * Opens the panel alone in a frame.
   */
  public static void main(String args[]){
    JFrame frame = new JFrame("Popup JComboBox");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.add(new OptionsPanel(), BorderLayout.NORTH);
    frame.setSize(300, 200);
    frame.setVisible(true);
  }
  
  public String validData(){
    return toolBar.validData();    
  }  
  
  public String warnings(){
    return toolBar.warnings();
  }
  
  public void save(String name){
    Negocio nego = CustomisingReceiptApplication.getStaticApplicationProxy() !=null ? CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio():null;
    // A new customisation is saved once before its fields are filled, then saved again at the end
    // after toolBar.save has added its parts.
    if(personalizacion==null){
      personalizacion = new  Personalizacion();
      CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionService().save(personalizacion);
    }
    String schema = toolBar.getSchema();
    personalizacion.setNombre(name);
    personalizacion.setEsquemaSAT(schema);
    // The business is null when there is no application proxy.
    personalizacion.setNegocio(nego);
    personalizacion.setActivo(true);
    personalizacion.setCategoria(toolBar.getCategoria().trim());
    personalizacion.setOrientacion(toolBar.getOrientacion());
    if(this.giro == null){
      // Without a chosen business type, the first default one from the service is used, and none
      // is set if that list is empty.
      List<Giro> giro = CustomisingReceiptApplication.getStaticPersistenceProxy().getGiroService().getGiroDefault();
      if(giro !=null && giro.size()>0)
        personalizacion.setGiro(giro.get(0));
    }else
      personalizacion.setGiro(this.giro);
    
    toolBar.save(personalizacion);
    CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionService().save(personalizacion);
  }
  
  public int getAlignment(){
    return toolBar.getAlignment();
  }
  
  public String getPiePag(){
    return toolBar.getPiePag();
  }
    
  public void initNew(){
    toolBar.initNew();
    // Clearing the customisation makes the next save create a new record.
    personalizacion = null;
    giro = null;
  }

  public Personalizacion getPersonalizacion() {
    return personalizacion;
  }

  public void setPersonalizacion(Personalizacion personalizacion) {
    this.personalizacion = personalizacion;
  }

  public void loadPersonalizacion(Personalizacion personalizacion) {
    // A null argument leaves the current customisation and business type unchanged.
    if(personalizacion != null){
      this.personalizacion = personalizacion;
      this.giro = personalizacion.getGiro();
      toolBar.setPersonalizacion(personalizacion);      
    }
  }
 
  public void loadByGiro(Giro giro){
    // Loading by business type drops the current customisation, so the next save creates a new
    // one.
    personalizacion = null;
    this.giro = giro;
    toolBar.loadGiro(giro);
  }
  
  public String getSchema(){
    return toolBar.getSchema();
  }
  
  public InformacionAdicionalInfWrapper getInfAdicional(){
    return toolBar.getInformacionAdicionalInf();
  }
}
