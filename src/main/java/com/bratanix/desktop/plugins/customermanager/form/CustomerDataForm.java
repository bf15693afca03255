/*
 * Builds the customer-data section of a customer form: three length-limited name fields, a
 * multi-row telephone editor and a multi-row email editor, stacked in one fixed-width column. The
 * name fields are registered twice: under string keys in a lookup map used by getValue and
 * setValue, and in a validation set that isValidateComponent reads together with the current email
 * rows. The panel listens to the telephone and email editors, and when they add or remove rows it
 * re-lays itself out and repaints every ancestor so the changed height shows. Construction runs
 * init before initUI because the layout step places components that init creates.
 */
package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.ValidateComponent;
import com.bratanix.utils.config.BIGUIConstants;
import com.bratanix.utils.extracomponents.MultiEmailComponentForm;
import com.bratanix.utils.extracomponents.MultiEmailComponentListener;
import com.bratanix.utils.extracomponents.MultiTelephoneComponentForm;
import com.bratanix.utils.extracomponents.MultiTelephoneComponentListener;
import com.bratanix.utils.extracomponents.TelephoneComponentForm;

import java.awt.Container;
import java.awt.Font;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class CustomerDataForm extends JPanel implements MultiTelephoneComponentListener, MultiEmailComponentListener, ValidateComponent {

	private static final long serialVersionUID = 1L;
	
	// SIZES AND GENERAL VALUES
	protected Set<ValidateComponent> fields=new HashSet<ValidateComponent>();
	/**
	 * Fixed pixel sizes: widthToUse is each section's width, tfw the width of name fields and
	 * email rows, and ch the height of name fields.
	 */
	private int widthToUse=490,tfw=250,ch=15;
	
	/**
	 * Maps the keys "nombre", "apellido_p" and "apellido_m" to their fields for the string-keyed
	 * getValue and setValue accessors.
	 */
	private Map<String, JComponent> values = new HashMap<String, JComponent>();
	
	private JLabel customerDataTitle;
	private BITextFieldBackground nombreField;
	private BITextFieldBackground apellidoPaternoField;
	private BITextFieldBackground apellidoMaternoField;
	private MultiTelephoneComponentForm multiTelephoneComponentForm;
	private MultiEmailComponentForm multiEmailComponentForm;
	
	//LANGUAGE STRINGS
	private static final String CUSTOMER_DATA_TITLE=BundleLanguage.getBundleMessage("customer.data.form.title");
	private static final String NOMBRE_STRING=BundleLanguage.getBundleMessage("customer.data.form.nombre.label");
	private static final String APELLIDO_P_STRING=BundleLanguage.getBundleMessage("customer.data.form.apellidop.label");
	private static final String APELLIDO_M_STRING=BundleLanguage.getBundleMessage("customer.data.form.apellidom.label");
	private static final String EMAIL_ERROR = BundleLanguage.getBundleMessage("customer.data.form.email.error");
	private static final String CTE_TELEPHONE_ADD_BTN_TITLE=BundleLanguage.getBundleMessage("CTETPAddTitle");
	private static final String CTE_TELEPHONE_BTN_MESSAGE=BundleLanguage.getBundleMessage("CTETelephoneMessage");
	private static final String CTE_TELEPHONE_DELETE_BTN_MESSAGE=BundleLanguage.getBundleMessage("CTETelephoneMessageDel");
	private static final String CTE_EMAIL_ADD_BTN_TITLE=BundleLanguage.getBundleMessage("CTEEMAddTitle");
	private static final String CTE_EMAIL_BTN_MESSAGE=BundleLanguage.getBundleMessage("CTEEmailMessage");
	private static final String CTE_EMAIL_DELETE_BTN_MESSAGE=BundleLanguage.getBundleMessage("CTEEmailMessageDel");

	public CustomerDataForm() {
		init();
		initUI();
	}

	private void init() {
		setBackground(CustomerManagerConstants.NEW_CUSTOMER_FORM_BACKGROUND);
		customerDataTitle = new JLabel(CUSTOMER_DATA_TITLE);
		Font sub3=SAFEConstants.GENERIC_SUB_TITLES_FONT;
		// Derives a plain-style title font two points below the shared subtitle size; for example,
		// a 16-point subtitle font gives a 14-point title.
		sub3 = new Font(sub3.getFamily(),Font.PLAIN,sub3.getSize() - 2);
		customerDataTitle.setFont(sub3);
		customerDataTitle.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		
		//configuration of the name text field
		nombreField=new BITextFieldBackground();
		// Each name field gets its own document capped at 100 characters; a Swing document holds
		// one text, so sharing one would make the fields mirror each other.
		MaxLengthTextDocument nombreFieldMaxLength=new MaxLengthTextDocument();
		nombreFieldMaxLength.setMaxChars(100);
		nombreField.setDocument(nombreFieldMaxLength);
		nombreField.setFieldDescription(NOMBRE_STRING);
		values.put("nombre", nombreField);
		fields.add(nombreField);
		
		//configuration of the last name text field
		apellidoPaternoField=new BITextFieldBackground();
		MaxLengthTextDocument apellidoPaternoFieldMaxLength=new MaxLengthTextDocument();
		apellidoPaternoFieldMaxLength.setMaxChars(100);
		apellidoPaternoField.setDocument(apellidoPaternoFieldMaxLength);
		apellidoPaternoField.setFieldDescription(APELLIDO_P_STRING);
		values.put("apellido_p", apellidoPaternoField);
		fields.add(apellidoPaternoField);
		
		//configuration of the last name text field
		apellidoMaternoField=new BITextFieldBackground();
		MaxLengthTextDocument apellidoMaternoFieldMaxLength=new MaxLengthTextDocument();
		apellidoMaternoFieldMaxLength.setMaxChars(100);
		apellidoMaternoField.setDocument(apellidoMaternoFieldMaxLength);
		apellidoMaternoField.setFieldDescription(APELLIDO_M_STRING);
		values.put("apellido_m", apellidoMaternoField);
		fields.add(apellidoMaternoField);
		
		//Telephones
		multiTelephoneComponentForm=new MultiTelephoneComponentForm(getBackground(), CTE_TELEPHONE_ADD_BTN_TITLE, CTE_TELEPHONE_BTN_MESSAGE, CTE_TELEPHONE_DELETE_BTN_MESSAGE);
		multiTelephoneComponentForm.addTelephoneListener(this);
		
		//Emails
		multiEmailComponentForm=new MultiEmailComponentForm(getBackground(),tfw,CTE_EMAIL_ADD_BTN_TITLE,CTE_EMAIL_BTN_MESSAGE,CTE_EMAIL_DELETE_BTN_MESSAGE);
		multiEmailComponentForm.setErrorForInvalidEmails(EMAIL_ERROR);
		multiEmailComponentForm.addEmailListener(this);
	}	
	
	private void initUI() {
		
		setLayout(new MigLayout("insets 0"));
		
		//title panel
		JPanel titleHolder=new JPanel(new MigLayout("insets 0"));
		titleHolder.setBackground(getBackground());
		int space=25;
		// A fixed 25-pixel blank cell before the title indents it; a "min:pref:max" triple with
		// equal values pins the size.
		titleHolder.add(BIGUIConstants.createEmptySpace(this),"top, west, width "+space+":"+space+":"+space);
		titleHolder.add(customerDataTitle,"top, west");
		
		//name,last name text fields panel
		JPanel dataHolder=new JPanel(new MigLayout("insets 0"));
		dataHolder.setBackground(getBackground());
		// Each name field is pinned to 250 by 15 pixels and followed by "wrap" so the three stack
		// vertically.
		dataHolder.add(nombreField,"wrap, width "+tfw+":"+tfw+":"+tfw+", "+"height "+ch+":"+ch+":"+ch);
		dataHolder.add(apellidoPaternoField,"wrap, width "+tfw+":"+tfw+":"+tfw+", "+"height "+ch+":"+ch+":"+ch);
		dataHolder.add(apellidoMaternoField,"wrap, width "+tfw+":"+tfw+":"+tfw+", "+"height "+ch+":"+ch+":"+ch);
		
		
		//add to the main panel
		add(titleHolder,"NORTH, width "+widthToUse+":"+widthToUse+":"+widthToUse);
		add(BIGUIConstants.createEmptySpace(this), "NORTH, height 10:10:10");
		add(dataHolder,"NORTH, width "+widthToUse+":"+widthToUse+":"+widthToUse);
		add(BIGUIConstants.createEmptySpace(this), "NORTH, height 20:20:20");
		add(multiTelephoneComponentForm,"NORTH, width "+widthToUse+":"+widthToUse+":"+widthToUse);
		add(BIGUIConstants.createEmptySpace(this), "NORTH, height 20:20:20");
		add(multiEmailComponentForm,"NORTH, width "+widthToUse+":"+widthToUse+":"+widthToUse);
		
	}
	
	/**
	 * Looks up the component by key and returns a text field's text or the selected combo item's
	 * string; an unknown key returns null.
	 */
	public String getValue(String key){
		JComponent comp = values.get(key);
		if (comp!=null){
			if (comp instanceof BITextFieldBackground){
				BITextFieldBackground temp = (BITextFieldBackground) comp;
				return temp.getText();
			}
			if (comp instanceof BIComboBoxRect){
				BIComboBoxRect temp = (BIComboBoxRect) comp;
				return temp.getSelectedItem().toString();
			}
		}
		return null;
	}
	
	/**
	 * Unknown keys are ignored; a combo box value is applied only when the box already has a
	 * selection (index not -1).
	 */
	public void setValue(String key, String value){
		JComponent comp = values.get(key);
		if (comp==null) 
			return;
		if (comp instanceof BITextFieldBackground){
			BITextFieldBackground temp = (BITextFieldBackground) comp;
			temp.setText(value);
		}
		if (comp instanceof BIComboBoxRect){
			BIComboBoxRect temp = (BIComboBoxRect) comp;
			if (temp.getSelectedIndex()!= -1)
				temp.setSelectedItem(value);
		}
	}
	
	public List<TelephoneComponentForm> getPhones() {
		return multiTelephoneComponentForm.getPhones();
	}

	public List<BITextFieldBackground> getEmails() {
		return multiEmailComponentForm.getEmails();
	}

	/**
	 * All four listener callbacks do the same thing, because adding or removing a telephone or
	 * email row changes this panel's preferred height.
	 */
	@Override
	public void respondToAdd() {
		doHardRepaint();
		
	}

	@Override
	public void respondToRemove() {
		doHardRepaint();
		
	}

	@Override
	public void respondToAddEmail() {
		doHardRepaint();
		
	}

	@Override
	public void respondToRemoveEmail() {
		doHardRepaint();
		
	}
	
	/**
	 * makes a hard repaint of the whole containment Tree
	 */
	private void doHardRepaint() {
		// validate lays out this panel with the new row count before the repaint walk, so
		// ancestors paint the updated layout.
		validate();
		recursiveUpperRepaint(this);
	}
	
	/**
	 * repaints each parent container of the current container
	 * @param comp
	 */
	private void recursiveUpperRepaint(Container comp) {
		// Repaints this container, then recurses through getParent; the top-level ancestor, whose
		// parent is null, ends the recursion.
		comp.repaint();
		if (comp.getParent() != null)
			recursiveUpperRepaint(comp.getParent());
	}
	
	public BITextFieldBackground getNombreField() {
		return nombreField;
	}

	public BITextFieldBackground getApellidoPaternoField() {
		return apellidoPaternoField;
	}

	public BITextFieldBackground getApellidoMaternoField() {
		return apellidoMaternoField;
	}
	
	public MultiTelephoneComponentForm getMultiTelephoneComponentForm() {
		return multiTelephoneComponentForm;
	}
	
	public MultiEmailComponentForm getMultiEmailComponentForm() {
		return multiEmailComponentForm;
	}

	/**
	 * Validates the name fields and every email field.
	 * @return true if passes all validations, false otherwise
	 */
	@Override
	public boolean isValidateComponent() {
		// Neither loop returns early on a failure, so the check of every name field and every
		// email row runs; email rows are read at call time, so rows added later are included.
		boolean toReturn = true;
		for(ValidateComponent currentComponent : fields){
			if(!currentComponent.isValidateComponent()) toReturn =false;
		}
		
		//validate emails
		for(ValidateComponent currentComponent : multiEmailComponentForm.getEmails()){
			if(!currentComponent.isValidateComponent()) {
				toReturn =false;
			}
		}
		return toReturn;
	}

}
