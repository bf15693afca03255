/*
 * Shows the discounts attached to a receipt customisation and lets the user add, create or remove
 * them. The top add panel's combo lists the business's active discounts (refreshRecords), and
 * combo entry i maps to descuentoList element i-1, so entry 0 opens the new-discount dialog
 * instead. Each chosen discount becomes a TaxAndDiscountComponent registered in the shared
 * FormatComponents under description plus amount. descHM holds discounts already stored with the
 * customisation; removing one moves it to deleteDescHM, and delete later removes those from the
 * database.
 */
package com.bratanix.desktop.plugins.customising.navcomponent;

import com.bratanix.container.dialog.BIDialog;
import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Descuento;
import com.bratanix.desktop.domain.Giro;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Personalizacion;
import com.bratanix.desktop.domain.PersonalizacionDescuento;
import com.bratanix.desktop.plugins.customising.CustomisingReceiptApplication;
import com.bratanix.desktop.plugins.customising.components.TaxAndDiscountComponent;
import com.bratanix.desktop.plugins.customising.ui.BIAddPanel;
import com.bratanix.desktop.plugins.customising.ui.BINewPanel;
import com.bratanix.desktop.plugins.customising.utils.BundleLanguage;
import com.bratanix.desktop.plugins.customising.utils.FormatComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

public class DiscountPanel extends BIWhitePanel implements ActionListener{
  private BIAddPanel addDiscPanel;
  private List<Descuento> descuentoList;
  private FormatComponents formatComponents;
  private Personalizacion personalizacion;
  private HashMap<String,PersonalizacionDescuento> descHM;
  /**
   * Pending removals, keyed like descHM; they are only deleted from the database when delete runs,
   * and loadByGiro replaces this map with an empty one.
   */
  private HashMap<String,PersonalizacionDescuento> deleteDescHM;
    
  public DiscountPanel(FormatComponents formatComponents, Personalizacion personalizacion){
    super(new MigLayout("insets 0 8 0 0"));
    this.personalizacion = personalizacion;
    this.formatComponents = formatComponents;
    // init must run first: it builds addDiscPanel, fills its combo and adds any discounts the
    // customisation already has.
    init();
    initUI();
  }
  
  private void initUI(){
    setBackground(DivisionPanel.PANELS_BACKGROUND);
  }
  
  public void init(){
    addDiscPanel = new BIAddPanel(BundleLanguage.getBundleMessage("CRCATDescTitle"),BundleLanguage.getBundleMessage("CRDFDescMessage")) {
      @Override
      protected void addAction() {
        // Index 0 is not a discount (see refreshRecords), so picking it creates a new one through
        // the dialog.
        if(getDataCB().getSelectedIndex() != 0)
          DiscountPanel.this.addDiscount();
        else
          DiscountPanel.this.showNewDialog();
      }

      @Override
      public void fillList() {
        DiscountPanel.this.refreshRecords();
      }
      
    };
    // Fills the combo before the stored discounts are added below the add panel.
    addDiscPanel.fillList();
    initDiscountPanel();
  }
  
  private void initDiscountPanel(){
   add(addDiscPanel,"width 230:230:230  ,wrap");
   // Without a customisation both maps stay null, so noContainDiscount then returns true for any
   // key and actionPerformed queues nothing for deletion.
   if(personalizacion != null){
    descHM = new HashMap<String, PersonalizacionDescuento>();
    deleteDescHM = new HashMap<String, PersonalizacionDescuento>();
    Set<PersonalizacionDescuento> descuentos = personalizacion.getDescuentos();
    for(Iterator iterator = descuentos.iterator(); iterator.hasNext();) {
      PersonalizacionDescuento personalizacionDescuento = (PersonalizacionDescuento)iterator.next(); 
      Descuento desc = personalizacionDescuento.getDescuento();
      if(desc != null){
        // Keyed by description only, whereas FormatComponents uses description plus amount.
        descHM.put(desc.getDescripcion(), personalizacionDescuento);
        addDescuentoToPanel(desc);
      }
    }
   }
  }
  
  public void refreshRecords(){
    Negocio neg = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
    descuentoList = CustomisingReceiptApplication.getStaticPersistenceProxy().getDescuentoService().getByStatusAndNegocio(DBConstants.STATUS_ACTIVE, neg);

    if(descuentoList != null){
      // Each discount is then listed as "name (amount)", or just the name when it has no amount,
      // in the same order as descuentoList so that addDiscount can index it.
      addDiscPanel.initData();
      for(Descuento descuento: descuentoList){
        String name = descuento.getDescripcion();
        String tasa = "";
        if(descuento.getMonto() != null)
          tasa = " (" + descuento.getMonto() + ")";
        
        addDiscPanel.getDataCB().addItem(name + tasa);
      }
    }
  }
  
  public void loadByGiro(Giro giro){
    // Replaces the shown discounts with the business type's defaults: clears the shared registry
    // and all child components, then puts the add panel back first.
    formatComponents.removeAllDescuentos();
    removeAll();
    add(addDiscPanel,"width 230:230:230  ,wrap");
    Negocio neg = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
    // The local list shadows the field, so the combo and its index mapping keep the business's
    // active discounts.
    List<Descuento> descuentoList = CustomisingReceiptApplication.getStaticPersistenceProxy().getDescuentoService().getByGiro(giro);
    descHM = new HashMap<String, PersonalizacionDescuento>();
    // Any pending removals are dropped along with the stored associations.
    deleteDescHM = new HashMap<String, PersonalizacionDescuento>();    
    if(descuentoList != null){
      for(Descuento descuento: descuentoList){
        addDescuentoToPanel(descuento);
      }
    }
  }
  
  protected void addDiscount(){
    int index = addDiscPanel.getDataCB().getSelectedIndex();
    // Combo entry 3, for example, maps to descuentoList.get(2); the guard stops an entry beyond
    // the list's end.
    if(descuentoList != null && index - 1 < descuentoList.size()){
      Descuento campo = descuentoList.get(index-1);
      addDescuentoToPanel(campo);
      validate();
    }
  }

  /**
   * Agrega un descuento al panel si aun no se ha agregado
   * @param desc
   */
  public void addDescuentoToPanel(Descuento desc){
    if(desc != null){
       // The duplicate key joins description and amount as strings, e.g. "Promo" with 10.0 gives
       // "Promo10.0", and a null amount gives "Promonull"; the same discount added twice gets the
       // information dialog below instead.
       if(formatComponents.getDescuento(desc.getDescripcion() + desc.getMonto()) == null){
          // This panel is passed as the listener, so the component's delete action comes back to
          // actionPerformed.
          TaxAndDiscountComponent descComponent = new TaxAndDiscountComponent(9,desc, this, true);
          add(descComponent,"width 230:230:230  ,wrap");
          validate();
          repaint();
          formatComponents.setDescuento(desc.getDescripcion() + desc.getMonto(), descComponent);    
       }
     else
      JOptionPane.showMessageDialog(null, BundleLanguage.getBundleMessage("editor.discount.duplicated"), "" , JOptionPane.INFORMATION_MESSAGE);
    }
  }
  
  protected void showNewDialog(){
    BINewPanel newPanel = new BINewPanel(9);
    BIDialog dialog = DatosFiscalesPanel.initDialog(newPanel, BundleLanguage.getBundleMessage("CRCATSaveDescTitle"),BundleLanguage.getBundleMessage("CRCATSaveDescMessage"));
    int resp = dialog.showPopUp();
    String value = newPanel.getValue();
    // Only response 1 with a non-blank name goes on; other responses leave nothing saved.
    if(resp == 1  && value.trim().length() > 0){
      Negocio neg = CustomisingReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
      List<Descuento> descuentoList = CustomisingReceiptApplication.getStaticPersistenceProxy().getDescuentoService().getByName(value,neg);
      Descuento descuento = null;
      boolean newRecord = false;      
      List<String> valores = newPanel.getValues();
      // An existing discount with that name for the business is reused and only its amount is
      // updated; otherwise a new active one is built.
      if(descuentoList != null && descuentoList.size() > 0)
        descuento = descuentoList.get(0);
      else{
        descuento = new Descuento();
        descuento.setDescripcion(value);
        descuento.setNegocio(neg);
        descuento.setStatus(DBConstants.STATUS_ACTIVE);
        newRecord = true;
      }
      // The second value from the dialog is the amount; new Double throws NumberFormatException on
      // non-numeric text, so nothing is saved then.
      String tasa = valores.get(1);
      
      if(tasa != null && tasa.trim().length() > 0)
        descuento.setMonto(new Double(tasa));
  
      CustomisingReceiptApplication.getStaticPersistenceProxy().getDescuentoService().save(descuento);
      reloadDescuento(descuento,newRecord);

      // A discount that was queued for removal and is now added again must not be deleted on the
      // next delete call.
      if(deleteDescHM != null)
        deleteDescHM.remove(descuento.getDescripcion());     
    }    
  }
  
  private void reloadDescuento(Descuento desc,boolean newRecord){
    if(desc != null){
      // New records are appended to both the combo and descuentoList so combo entry i still maps
      // to list element i-1.
      if(newRecord){
        String tasa = "";
        if(desc.getMonto() != null)
          tasa = " (" + desc.getMonto() + ")";
        
        addDiscPanel.getDataCB().addItem(desc.getDescripcion() + tasa);
        if(descuentoList == null)
          this.descuentoList = new ArrayList<Descuento>();
        
        descuentoList.add(desc);      
      }
      
      addDescuentoToPanel(desc);
    }
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    int opc = JOptionPane.showConfirmDialog(null, BundleLanguage.getBundleMessage("customising.receipt.disc.delete"),"",
        JOptionPane.OK_CANCEL_OPTION);
    if(opc == JOptionPane.YES_OPTION){
      // The event source is a child of the discount component, so its parent is the component to
      // remove.
      TaxAndDiscountComponent tAdComponent = (TaxAndDiscountComponent)((JComponent)e.getSource()).getParent();
      if(descHM != null){
        // Only discounts already stored with the customisation are queued for database deletion;
        // newly added ones are just dropped from the panel and registry.
        if(descHM.containsKey(tAdComponent.getKey()) && deleteDescHM != null){
          PersonalizacionDescuento persImp = descHM.get(tAdComponent.getKey());
          deleteDescHM.put(tAdComponent.getKey(), persImp);
          descHM.remove(tAdComponent.getKey());
        }
      }
      formatComponents.removeDiscountComponent(tAdComponent.getKey());      
      tAdComponent.removeAll();
      tAdComponent.validate();
      remove(tAdComponent);
      validate();
      repaint();
    }
  }

  public void setPersonalizacion(Personalizacion personalizacion) {
    this.personalizacion = personalizacion;
  }

  public Personalizacion getPersonalizacion() {
    return personalizacion;
  }

  public boolean noContainDiscount(String key) {
    // True when no stored-association map exists yet or the key is not in it.
    return descHM == null ||(descHM != null && !descHM.containsKey(key));
  }
  
  public void addDescToHM(String key,PersonalizacionDescuento persDsc){
    if(descHM == null)
      descHM = new HashMap<String,PersonalizacionDescuento>();

    descHM.put(key, persDsc);
  }


  /**
   * Must run to make the queued removals permanent: each is taken out of the given customisation's
   * set and deleted through the service, then the queue is emptied so a second call does nothing.
   */
  public void delete(Personalizacion personalizacion) {
    if(deleteDescHM != null){
      Set<String> deleteKeys = deleteDescHM.keySet();
      if(deleteKeys != null){
        for(Iterator iterator = deleteKeys.iterator(); iterator.hasNext();) {
          String key = (String)iterator.next();
          PersonalizacionDescuento pDsc = deleteDescHM.get(key);
          personalizacion.getDescuentos().remove(pDsc);
          CustomisingReceiptApplication.getStaticPersistenceProxy().getPersonalizacionDescuentoService().delete(pDsc);
        }
      deleteDescHM.clear();
      }
    }
  }
}
