/*
 * Builds the data-entry panel for one customer: a title row, three stacked subforms (business
 * data, customer data and shipping address), an optional defaults section, and a save/cancel
 * button row. init() creates every component, registers each one that can be validated in the
 * shared fields set, lays them out, and then adds required-field rules to the business subform.
 * Validity of the whole panel is the combined answer of every component in fields. Save and cancel
 * both hand control back to the owning CustomerForm by switching it to its "information" view, and
 * save also rebuilds this panel empty.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class CustomerInputForm extends JPanel implements ValidateComponent{

	private static final long serialVersionUID = 1L;

	/**
	 * Receives the view switch on save or cancel, so it must be set before either button is
	 * clicked.
	 */
	private CustomerForm customerForm;
	
	private static final String CANCEL_BUTTON_LABEL=BundleLanguage.getBundleMessage("customer.input.form.cancel.button.label");

	/**
	 * Each section is given "width W:W:W" (minimum, preferred and maximum equal), so every stacked
	 * row is exactly this wide and never stretches.
	 */
	private int widthToUse=490;
	
	protected Set<ValidateComponent> fields=new HashSet<>();

	private String titleLabelString;

	/**
	 * Read by init() and initUI(), so setPanelIcon must be called before init() for the icon and
	 * its spacing to apply.
	 */
	protected ImageIcon panelIcon =  new ImageIcon();
	private JLabel panelIconLabel,titleLabel;
	
	protected BusinessDataForm businessDataForm;
	protected CustomerDataForm customerDataForm;
	protected ShippingAddress shippingAddress;
	
	private BIButton cancelButton;
	private String cancelButtonString;

	private BIButton saveButton;
	private String saveButtonString;
	
	private CustomerDefaultValues customerDefaultValues;
	private JPanel emptyPanel;
	
	/**
	 * Read by initUI() on every rebuild, so a value set after the first init() still holds when
	 * performSave() rebuilds the panel.
	 */
	private boolean showDefaultValues=false;
	

	public CustomerDefaultValues getCustomerDefaultValues() {
		return customerDefaultValues;
	}

	public void setCustomerDefaultValues(CustomerDefaultValues customerDefaultValues) {
		this.customerDefaultValues = customerDefaultValues;
	}

	/**
	 * Reads titleLabelString, saveButtonString and panelIcon, so their setters must run first;
	 * later changes to them do not reach the labels until the next init().
	 */
	protected void init(){
		
		// Emptied first because performSave() calls init() again; otherwise the set would keep the
		// discarded subforms and validate them along with the new ones.
		fields.clear();
		setLayout(new MigLayout("insets 0"));
		setBackground(CustomerManagerConstants.NEW_CUSTOMER_FORM_BACKGROUND);
		panelIconLabel=new JLabel(panelIcon);
		titleLabel= new JLabel(titleLabelString);
		titleLabel.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		titleLabel.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		businessDataForm= new BusinessDataForm();
		businessDataForm.setName("BusinessDataForm");
		fields.add(businessDataForm);
		customerDataForm=new CustomerDataForm();
		customerDataForm.setName("CustomerDataForm");
		fields.add(customerDataForm);
		// The shipping address form is given the business form's address form, so these two
		// subforms work from the same address data.
		shippingAddress=new ShippingAddress(businessDataForm.getAddressForm());
		shippingAddress.setName("ShippingAddress");
		fields.add(shippingAddress);
		
		cancelButton=new BIButton();
		cancelButton.setText(CANCEL_BUTTON_LABEL);
        cancelButton.setInformation(BundleLanguage.getBundleMessage("CTECancelTitle"),BundleLanguage.getBundleMessage("CTECancelMessage"));
        // The details window is built for its effect on the button; the reference is not kept.
        new BIDetailsWindow(cancelButton);
		
		saveButton=new BIButton();
		saveButton.setText(saveButtonString);
		saveButton.setInformation(BundleLanguage.getBundleMessage("CTESaveTitle"),BundleLanguage.getBundleMessage("CTESaveMessage"));
		new BIDetailsWindow(saveButton);
		
		saveButton.setBackground(CustomerManagerConstants.PDF_BUTTON_BACKGROUND_COLOR);
		saveButton.setTopLineColor(CustomerManagerConstants.PDF_BUTTON_TOP_LINE_COLOR);
		
		// A fresh instance is created on every init(), replacing any object passed to
		// setCustomerDefaultValues. It joins fields whether or not it is displayed, so its
		// validation counts even when hidden.
		customerDefaultValues=new CustomerDefaultValues();
		fields.add(customerDefaultValues);
		
		// Always added to the layout so the defaults slot exists; setShowDefaultValues later only
		// swaps its contents.
		emptyPanel =  new BIWhitePanel(new MigLayout("fillx, insets 0"));
		emptyPanel.setBackground(CustomerManagerConstants.NEW_CUSTOMER_FORM_BACKGROUND);
		
        // Listeners and layout need the buttons and subforms created above, and the validation
        // rules come last because they reach into the address form's components.
        initButtonListeners();
		initUI();
		
		setValidationRules();
	}
	
	/**
	 * The four address combo boxes are looked up by component name and cast; a missing name or a
	 * component of another type makes the cast or the call fail at runtime.
	 */
	public void setValidationRules(){
		getBusinessDataForm().getRfcField().setRequiredField(true);
		getBusinessDataForm().getRazonSocial().setRequiredField(true);
		
		BIComboBoxRect paisBox= ((BIComboBoxRect)getBusinessDataForm().getAddressForm().getComponent("pais"));
		paisBox.addErrorString("País");
		paisBox.setEnableErrorsValidation(true);
		
		BIComboBoxRect estadoBox= ((BIComboBoxRect)getBusinessDataForm().getAddressForm().getComponent("estado"));
		estadoBox.addErrorString("Estado");
		estadoBox.setEnableErrorsValidation(true);
		
		BIComboBoxRect ciudadBox=((BIComboBoxRect)getBusinessDataForm().getAddressForm().getComponent("ciudad"));
		ciudadBox.addErrorString("Ciudad");
		ciudadBox.setEnableErrorsValidation(true);
		
		
		BIComboBoxRect municipioBox=((BIComboBoxRect)getBusinessDataForm().getAddressForm().getComponent("municipio"));
		municipioBox.addErrorString("Municipio");
		municipioBox.setEnableErrorsValidation(true);
	}


	private void initUI() {
	
		JPanel titleHolder=new JPanel(new MigLayout("insets 0"));
		titleHolder.add(panelIconLabel,"top, west");
		titleHolder.setBackground(getBackground());
		// Sizes the gap so the title text starts 25 px from the left edge whatever the icon width;
		// a 16 px icon gives a 9 px gap.
		int space=25-panelIcon.getIconWidth();
		titleHolder.add(BIGUIConstants.createEmptySpace(this),"top, west, width "+space+":"+space+":"+space);
		titleHolder.add(titleLabel,"top, west");
		
		JPanel buttonHolder=new JPanel(new MigLayout("fillx, insets 0"));
		buttonHolder.setBackground(getBackground());
		
		// With MigLayout docking, the first "east" component takes the rightmost place, so save
		// ends up rightmost with a 5 px gap and cancel to its left.
		buttonHolder.add(saveButton,"top, east, width 80:80:80");
		buttonHolder.add(BIGUIConstants.createEmptySpace(buttonHolder),"top, east, width 5:5:5");
		buttonHolder.add(cancelButton,"top, east, width 80:80:80");
		
		// Each "NORTH" dock is stacked below the previous one in add order, giving the
		// top-to-bottom sequence of sections.
		add(titleHolder,"NORTH, width "+widthToUse+":"+widthToUse+":"+widthToUse+"");
		add(BIGUIConstants.createEmptySpace(this),"NORTH, height 10:10:10");
		add(businessDataForm,"NORTH, width "+widthToUse+":"+widthToUse+":"+widthToUse+"");
		add(BIGUIConstants.createEmptySpace(this),"NORTH, height 10:10:10");
		add(customerDataForm,"NORTH, width "+widthToUse+":"+widthToUse+":"+widthToUse+"");
		add(BIGUIConstants.createEmptySpace(this),"NORTH, height 10:10:10");
		add(shippingAddress,"NORTH, width "+widthToUse+":"+widthToUse+":"+widthToUse+"");
		add(BIGUIConstants.createEmptySpace(this),"NORTH, height 20:20:20");
		// When true, the current defaults instance is placed in the slot; either way the slot
		// itself is added.
		if(showDefaultValues){
			emptyPanel.add(customerDefaultValues);
			add(emptyPanel,"NORTH, width "+widthToUse+":"+widthToUse+":"+widthToUse+"");
		}else{
			add(emptyPanel,"NORTH, width "+widthToUse+":"+widthToUse+":"+widthToUse+"");
		}
		add(buttonHolder,"NORTH, width "+widthToUse+":"+widthToUse+":"+widthToUse+"");
	}
	
	private void initButtonListeners(){
		saveButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
			    performSave();	
			}
		});
		
		cancelButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				performCancel();
			}
		});
	}
	
	/**
	 * Switches the parent to its information view, refreshes its last search, then discards every
	 * child and rebuilds, leaving a new empty form with new subforms for the next entry.
	 */
	protected void performSave(){
		getCustomerForm().changeSwitchablePanelView("information");
		getCustomerForm().showLastSearch();
		// init() only adds components, so without removeAll() the rebuilt sections would be
		// appended below the old ones.
		removeAll();
		init();
	}
	
	/**
	 * Only switches the view; entered values stay in the subforms and appear again the next time
	 * this panel is shown.
	 */
	protected void performCancel(){
		getCustomerForm().changeSwitchablePanelView("information");
	}

	public String getTitleLabelString() {
		return titleLabelString;
	}

	public void setTitleLabelString(String titleLabelString) {
		this.titleLabelString = titleLabelString;
	}

	public String getCancelButtonString() {
		return cancelButtonString;
	}

	public void setCancelButtonString(String cancelButtonString) {
		this.cancelButtonString = cancelButtonString;
	}

	public String getSaveButtonString() {
		return saveButtonString;
	}

	public void setSaveButtonString(String saveButtonString) {
		this.saveButtonString = saveButtonString;
	}

	public CustomerForm getCustomerForm() {
		return customerForm;
	}

	public void setCustomerForm(CustomerForm customerForm) {
		this.customerForm = customerForm;
	}

	public BusinessDataForm getBusinessDataForm() {
		return businessDataForm;
	}
	
	public CustomerDataForm getCustomerDataForm() {
		return customerDataForm;
	}

	public ShippingAddress getShippingAddress() {
		return shippingAddress;
	}

	/**
	 * Every registered component is asked even after one fails, rather than stopping at the first
	 * invalid one, so each runs its own validation; an empty set yields true.
	 */
	@Override
	public boolean isValidateComponent() {
		boolean toReturn=true;
		for(ValidateComponent currentComponent:fields){
			if(!currentComponent.isValidateComponent()){
				toReturn=false;
			}
		}
		return toReturn;
	}

	public ImageIcon getPanelIcon() {
		return panelIcon;
	}

	public void setPanelIcon(ImageIcon panelIcon) {
		this.panelIcon = panelIcon;
	}

	/**
	 * Acts only when the value changes, and relies on emptyPanel created in init(), so it must be
	 * called after init(); validate() re-lays out the slot after its content changes.
	 */
	public void setShowDefaultValues(boolean showDefaultValues) {
		if(showDefaultValues!=this.showDefaultValues){
			this.showDefaultValues = showDefaultValues;
			if(showDefaultValues){
				emptyPanel.removeAll();
				emptyPanel.add(customerDefaultValues);
			}else{
				emptyPanel.removeAll();
			}
			emptyPanel.validate();
		}
	}

	public boolean isShowDefaultValues() {
		return showDefaultValues;
	}
}
