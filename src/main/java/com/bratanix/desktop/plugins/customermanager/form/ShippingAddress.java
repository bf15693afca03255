/*
 * Lets the user optionally enter a shipping address. One checkbox adds or removes an AddressForm
 * inside addressHolder. A second checkbox copies a source AddressForm's values into the shipping
 * form, and it appears only when such a source was supplied. The constructors build the widgets in
 * init, lay them out in initUI and only then attach listeners, so every field exists before any
 * listener can use it. showShippingAddressForEdit ticks the box and shows the form without running
 * the listener's clearing step, using the shouldCheckBoxAct flag that both of them read.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.form.address.AddressForm;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class ShippingAddress extends JPanel implements ValidateComponent {
	
	private static final long serialVersionUID = 1L;
	private static final String TITLE_STRING = BundleLanguage.getBundleMessage("shipping.address.title");
	private static final String ADD_SHIPPING_ADDRESS = BundleLanguage.getBundleMessage("shipping.address.set.choice.label");
	private static final String COPY_ADDRESS_INFO = BundleLanguage.getBundleMessage("shipping.address.copy.address.label");
	
	protected Set<ValidateComponent> fields = new HashSet<ValidateComponent>();
	
	/**
	 * Used as the minimum, preferred and maximum width of each of the three stacked rows, so the
	 * rows are fixed at 490 pixels wide.
	 */
	private int componentWidth = 490;
	
	private JLabel title_label;
	private BICheckBox addShippingAddress;
	/**
	 * While false, the add-address listener returns without touching the form. Only
	 * showShippingAddressForEdit lowers it, and it sets it back to true before returning.
	 */
	private boolean shouldCheckBoxAct = true;
	private BICheckBox copyOtherAddressValues;
	private AddressForm addressForm = null;
	/**
	 * Stays null with the no-argument constructor, which keeps the copy checkbox hidden and turns
	 * copyValues into a no-op.
	 */
	private AddressForm addressToCopy = null;
	
	private JPanel addressHolder;
	
	public ShippingAddress(){		
		this.init();
		this.initUI();
		this.initListeners();
		
	}
	
	public ShippingAddress(AddressForm addressToCopy){
		
		// The background is set before init because every child copies this.getBackground() when
		// it is created. The no-argument constructor skips this step, so its children take the
		// panel's default background.
		this.setBackground(CustomerManagerConstants.NEW_CUSTOMER_FORM_BACKGROUND);
		this.addressToCopy = addressToCopy;
		this.init();
		this.initUI();
		this.initListeners();
	}
	
	private void init(){
		
		this.title_label = new JLabel(TITLE_STRING);
		Font subTitleFont = SAFEConstants.GENERIC_SUB_TITLES_FONT;
		// The title is two points smaller than the shared subtitle font, and the checkbox font
		// below takes two more off that. With a 16-point subtitle font, the title is 14 points and
		// the checkboxes are 12.
		subTitleFont = new Font(subTitleFont.getFamily(), Font.PLAIN, subTitleFont.getSize()-2);
		this.title_label.setFont(subTitleFont);
		this.title_label.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		Font checkBoxFont = new Font(subTitleFont.getFamily(), Font.PLAIN, subTitleFont.getSize()-2);	
		this.addShippingAddress = new BICheckBox(ADD_SHIPPING_ADDRESS);
		this.addShippingAddress.setInformation(BundleLanguage.getBundleMessage("CTEDIRAddTitle"),
									BundleLanguage.getBundleMessage("CTEDIRAddMessage"));
       	new BIDetailsWindow(this.addShippingAddress);
		this.addShippingAddress.setBackground(this.getBackground());
		this.addShippingAddress.setFont(checkBoxFont);
		this.addShippingAddress.setForeground(Color.BLACK);
		this.addShippingAddress.setFocusPainted(false);
		
		
		this.copyOtherAddressValues = new BICheckBox(COPY_ADDRESS_INFO);
		this.copyOtherAddressValues.setBackground(this.getBackground());
		this.copyOtherAddressValues.setFont(checkBoxFont);
		this.copyOtherAddressValues.setForeground(Color.BLACK);
		this.copyOtherAddressValues.setFocusPainted(false);
		// Hidden until the add-address box is ticked and a source address exists.
		this.copyOtherAddressValues.setVisible(false);
		this.copyOtherAddressValues.setSelected(false);
		
		this.addressForm = new AddressForm(this.getBackground());
		
		MaxLengthTextDocument numInt = new MaxLengthTextDocument();
		numInt.setMaxChars(20);
		// The lookup keys must match the names AddressForm uses, and the components must be
		// BITextFieldBackground, or the cast fails. Replacing the document discards any text the
		// field held and caps input at 20 characters, or at 10 for the postal code below.
		BITextFieldBackground numIntField = (BITextFieldBackground)this.addressForm.getComponent("noInteriro");
		numIntField.setDocument(numInt);
		
		MaxLengthTextDocument numExt = new MaxLengthTextDocument();
		numExt.setMaxChars(20);
		BITextFieldBackground numExtField = (BITextFieldBackground)this.addressForm.getComponent("noExterior");
		numExtField.setDocument(numExt);
		
		MaxLengthTextDocument cpDoc = new MaxLengthTextDocument();
		cpDoc.setMaxChars(10);
		BITextFieldBackground cpField =  (BITextFieldBackground)this.addressForm.getComponent("codigoPostal");
		cpField.setDocument(cpDoc);
	}
	
	private void initUI(){
		
		this.setLayout(new MigLayout("insets 0"));
		
		JPanel titleHolder = new JPanel(new MigLayout("insets 0"));
		titleHolder.setBackground(this.getBackground());
		
		int space = 25;
		// A fixed 25-pixel spacer indents the title.
		titleHolder.add(BIGUIConstants.createEmptySpace(this), "top, west, width "+space+":"+space+":"+space);
		titleHolder.add(this.title_label, "top, west");
		
		JPanel checkBoxesHolder = new JPanel(new MigLayout("insets 0 5 0 0"));
		checkBoxesHolder.setBackground(this.getBackground());
		
		checkBoxesHolder.add(this.addShippingAddress);
		checkBoxesHolder.add(BIGUIConstants.createEmptySpace(this), "top, west, width 10:10:10");
		checkBoxesHolder.add(this.copyOtherAddressValues);
		
		this.addressHolder = new JPanel(new MigLayout("insets 0"));
		this.addressHolder.setBackground(this.getBackground());
		
		// Each child is docked NORTH, so the children stack top to bottom in add order: title,
		// checkboxes, then the address holder, each followed by a 10-pixel spacer.
		this.add(titleHolder,                       "NORTH, width "+this.componentWidth+":"+this.componentWidth+":"+this.componentWidth);
		this.add(BIGUIConstants.createEmptySpace(this), "NORTH, height 10:10:10");
		this.add(checkBoxesHolder,                  "NORTH, width "+this.componentWidth+":"+this.componentWidth+":"+this.componentWidth);
		this.add(BIGUIConstants.createEmptySpace(this), "NORTH, height 10:10:10");
		this.add(addressHolder,                     "NORTH, width "+this.componentWidth+":"+this.componentWidth+":"+this.componentWidth);
		this.add(BIGUIConstants.createEmptySpace(this), "NORTH, height 10:10:10");
	}
	
	private void initListeners(){
		
		this.addShippingAddress.addActionListener(new ActionListener(){
		
			@Override
			public void actionPerformed(ActionEvent e) {
				
				if(shouldCheckBoxAct){
					
					// Ticking always shows the form; the copy checkbox is shown only when there
					// is an address to copy from.
					if(addShippingAddress.isSelected()){
					
						copyOtherAddressValues.setVisible(addressToCopy != null);
						// Resetting the copy box and clearing the form means a re-ticked box
						// always starts blank, even if values were typed or copied before it was
						// last unticked.
						copyOtherAddressValues.setSelected(false);
						addressForm.clearValues();
						addressHolder.add(addressForm, "NORTH");
						
					}else if (addShippingAddress.isSelected() == false){
					
						copyOtherAddressValues.setVisible(false);
						copyOtherAddressValues.setSelected(false);
						// The form is removed while unticked but the same object is reused on the
						// next tick, which is why its values are cleared here too.
						addressHolder.remove(addressForm);
						addressForm.clearValues();			
					}
					
					// Needed after adding or removing a child; without it the layout is not
					// recomputed and the form does not appear or disappear.
					revalidate();
					repaint();		
				}
			}
		});
		
		this.copyOtherAddressValues.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				// Only ticking copies values. Unticking leaves the copied values in the form.
				if(copyOtherAddressValues.isSelected())
					copyValues();
			}
		});
	}
	
	private void copyValues(){
		
		if((this.addressToCopy != null) && (this.addressForm != null))
			this.addressForm.copy(this.addressToCopy);
	}
	
	public AddressForm getAddressForm(){
		
		return this.addressForm;
	}
	
	public JCheckBox getAddShippingAddressCheckBox(){
		
		return this.addShippingAddress;
	}
	
	public void showShippingAddressForEdit(){
		
		// Unlike the listener, this path makes no clearValues call, so values already placed in
		// addressForm are kept.
		this.shouldCheckBoxAct = false;
		this.addShippingAddress.setSelected(true);
		// Removing first leaves the form as the single child of addressHolder, whether or not it
		// was already showing.
		this.addressHolder.remove(this.addressForm);
		this.addressHolder.add(this.addressForm, "NORTH");
		this.revalidate();
		this.repaint();
		this.shouldCheckBoxAct = true;
	}

	@Override
	public boolean isValidateComponent() {
		// Always reports valid; no address field is checked here.
		return true;
	}
}
