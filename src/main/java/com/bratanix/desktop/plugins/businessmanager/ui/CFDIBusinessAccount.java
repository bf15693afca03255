/*
 * A settings panel where a business account is set up. It has a header and four collapsible
 * sections: the certificate (.cer/.key) and password, fiscal data with growing telephone rows, a
 * branch address that can be filled from the fiscal address, and a user table with a form for
 * adding or editing users and their access rights. The constructor runs four steps in a fixed
 * order. initObjects creates components and the access list, initProperties styles them and builds
 * the table model and popup, createGUI nests everything into panels, and initListeners wires the
 * actions. Users are edited in place in the table model, matched by the id stored in personalData.
 */
package com.bratanix.desktop.plugins.businessmanager.ui;

import com.bratanix.container.menuitem.BIMenuItem;
import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.container.popup.BIPopUp;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.checkbox.BICheckBox;
import com.bratanix.desktop.plugins.businessmanager.beans.AddressInformationForm;
import com.bratanix.desktop.plugins.businessmanager.beans.AllowedAccessForm;
import com.bratanix.desktop.plugins.businessmanager.beans.BranchBean;
import com.bratanix.desktop.plugins.businessmanager.beans.PersonalDataBean;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.businessmanager.utils.ResourceManager;
import com.bratanix.desktop.plugins.businessmanager.wrapper.AddressInfWrapper;
import com.bratanix.desktop.plugins.businessmanager.wrapper.AllowedAccesWrapper;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.table.BITable;
import com.bratanix.table.model.BIUserTableModel;
import com.bratanix.table.utils.BIIconCellRenderer;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.text.textfield.BITRoundTextField;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.textfield.passwordfield.BIPasswordField;
import com.bratanix.utils.config.AllowedAccessBean;
import com.bratanix.utils.config.BIPopUpOptionsBean;
import com.bratanix.utils.config.CustomerData;
import com.bratanix.utils.config.TelephoneHolder;
import com.bratanix.utils.extracomponents.TelephoneComponentForm;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.table.TableModel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;

/**
 * SAFECFDI - Business Configuration Form Generic Panel
 * Creates and manages GUI components related to business configuration
 */
public class CFDIBusinessAccount extends BIGenericPanel {

	private static final long serialVersionUID = 8912421986697257364L;
	
	/**
	 * Each label is looked up from the bundle once per instance, while the field initializers run,
	 * before the constructor body.
	 */
	private final String STRING_USER = BundleLanguage.getBundleMessage("user.info.user.label");
	private final String STRING_TITLE_FORM = BundleLanguage.getBundleMessage("business.form.configure.your.business.account.label");
	private final String STRING_SUB_TITLE_FORM = BundleLanguage.getBundleMessage("user.form.better.control.label");
	private final String STRING_ENTER_CDS = BundleLanguage.getBundleMessage("business.form.enter.your.csd");
	private final String STRING_PASSWORD = BundleLanguage.getBundleMessage("business.form.cer.password");
	private final String STRING_HOW_GET_CSD = BundleLanguage.getBundleMessage("business.form.info.see.how.to.get.your.csd");
	private final String STRING_LINK_HERE = BundleLanguage.getBundleMessage("form.here.label");
	private final String STRING_SAVE = BundleLanguage.getBundleMessage("form.save.button.text");
	private final String STRING_WRITE_FISCAL_DATA = BundleLanguage.getBundleMessage("business.form.info.write.legal.info");
	private final String STRING_EXPLORE_FILES = BundleLanguage.getBundleMessage("form.browse.label");
	private final String STRING_DEFAULT_COMPANY = BundleLanguage.getBundleMessage("business.form.info.default.company.name");
	private final String STRING_TLEPHONE = BundleLanguage.getBundleMessage("contact.info.telephone.label");
	private final String STRING_ADD_TELEPHON = BundleLanguage.getBundleMessage("contact.info.add.telephone.label");
	private final String STRING_MNGMT_USERS = BundleLanguage.getBundleMessage("branch.info.manage.your.users");
	private final String STRING_EMAIL = BundleLanguage.getBundleMessage("user.info.email.label");
	private final String STRING_ADD_EMAIL = BundleLanguage.getBundleMessage("form.add.button.label");
	private final String BRANCH_LABEL = BundleLanguage.getBundleMessage("branch.info.type.label");
	private final String COPY_QUESTION = BundleLanguage.getBundleMessage("util.copyInformation.question");
		
	/**
	 * The bottom inset, in pixels and kept as text, of the panel holding the telephone label. It
	 * starts at 40 and grows by 25 with each added telephone row, so the label area grows with the
	 * phone list.
	 */
	private String TELPOSITION = "40";
	
	private final String PENCIL_ICON = BundleLanguage.getBundleMessage("pencil.icon.file.name");
	private final String CER_EXTENSION = BundleLanguage.getBundleMessage("cer.file.extension");
	private final String KEY_EXTENSION = BundleLanguage.getBundleMessage("key.file.extension");
	private final String POP_UP_DELETE_OPTION = BundleLanguage.getBundleMessage("popup.option.delete");
	private final String POP_UP_EDIT_OPTION = BundleLanguage.getBundleMessage("popup.option.edit");
	
	private JLabel titleForm;
	private JLabel subTitleForm;
	
	private BITaskPaneComponent csdCollapsiblePanel;
	private BITaskPaneComponent userManagement;
	private BITaskPaneComponent collapsibleBranch;
	
	private JXHyperlink csdProcess;
	private JXHyperlink addTelephone;
	private JXHyperlink copyValues;
	
	private BITextFieldBackground cerField;
	private BITextFieldBackground keyField;
	
	private BIPasswordField passwordField;
	
	private BIButton exploreCer;
	private BIButton exploreKey;
	private BIButton saveCSD;
	private BIButton saveFiscalData;
	private BIButton saveUsersBranch;
	private BIButton addEmail;
	private BIButton saveDataUser;
	
	private BITextFieldBackground emailMngUsersField;
	
	private BITaskPaneComponent fiscalDataCollapsiblePanel;
	
	private BITRoundTextField rfcField;
	private BITRoundTextField businessNameField;
			
	private BITable usersTable;
	
	private BIGenericPanel headerPanel;
	private BIGenericPanel topPanel;
	private BIGenericPanel middlePanel;
	private BIGenericPanel middleBranchPanel;
	private BIGenericPanel bottomPanel;
	private BIGenericPanel footerPanel;
	private BIGenericPanel globalPanel;
	private BIGenericPanel newUserPanel;
	private BIGenericPanel phoneCont;
	private BIGenericPanel phoneContainer;
	
	private Vector<String> newRecord;

	/**
	 * Sizes given to the content of each collapsible section in createGUI. All are assigned in
	 * initObjects.
	 */
	private Dimension csdDimension;
	private Dimension fiscalDataDimension;
	private Dimension branchDimension;
	private Dimension userManagementDimension;
		
	private BranchBean branchBean;
	
	private AddressInformationForm fiscalAddressData;
	private TelephoneComponentForm telephone; 
	private TelephoneHolder telephoneHolder;
	
	private AllowedAccessForm allowedAccessForm;
	
	private PersonalDataBean personalData;
	
	/**
	 * The five access rights, with ids 1 to 5. The access form, the table's icon renderer and the
	 * saved access strings all use these ids.
	 */
	private List<AllowedAccessBean> access;
	/**
	 * Sample rows shown in the user table. initProperties fills it and hands it to the table
	 * model.
	 */
	private List<CustomerData> dataUser;
	/**
	 * Popup entries for the user table. Key 1 is delete and key 2 is edit, and initListeners
	 * matches on these keys.
	 */
	private List<BIPopUpOptionsBean> options;
	
	private BIPopUp popUp;
	
	
	/**
	 * The order matters. initListeners reads the popup built in initProperties. createGUI places
	 * components made in initObjects, and the address form that initProperties has already laid
	 * out.
	 */
	public CFDIBusinessAccount() {
		
		initObjects();
		
		initProperties();
		
		createGUI();
		
		initListeners();
	}

	/**
	 * Attaches every action handler. It runs last, because the popup, table, buttons and forms
	 * must already exist. Handlers are attached to the instances present now, so replacing a
	 * component later through a setter leaves it without its handler.
	 */
	private void initListeners() {
		
		// Walks the popup entries and uses the key to decide which handler each menu item gets. An
		// entry with no component, or with a key other than 1 or 2, gets no handler.
		for (BIPopUpOptionsBean popUpOptions : getPopUp().getOptions()) {
			if(1 == popUpOptions.getKey()){
				
				final BIMenuItem deleteItem = (BIMenuItem) popUpOptions.getComponent();
	    		if (deleteItem != null) {
					deleteItem.addActionListener(new ActionListener() {
						
						@Override
						public void actionPerformed(ActionEvent arg0) {
							
							// The table model is cast to BIUserTableModel, the type set in
							// initProperties. A different model type would fail here with a
							// ClassCastException.
							TableModel model = getUsersTable().getTable().getModel();
							BIUserTableModel customer = (BIUserTableModel) model;
				    			
				    		int opc = JOptionPane.showConfirmDialog(null, BundleLanguage.getBundleMessage("table.allowedAccess.question"), "", JOptionPane.YES_NO_OPTION);
							// The row is removed only on Yes. The edit form is hidden first, so it
							// cannot keep showing the user just removed.
							if(opc == JOptionPane.YES_OPTION){
								getNewUserPanel().setVisible(false);
								customer.removeRow(getUsersTable().getTable().getSelectedRow());	
							}				
						}
					});
				}
			}
			
			if(2 == popUpOptions.getKey()){
				
				final BIMenuItem editItem = (BIMenuItem) popUpOptions.getComponent();
	    		if (editItem != null) {
	    			editItem.addActionListener(new ActionListener() {
				    	
				    	@Override
				    	public void actionPerformed(ActionEvent arg0) {
				    		
				    		TableModel model = getUsersTable().getTable().getModel();
			    			BIUserTableModel customer = (BIUserTableModel) model;
			    			
			    			// Reads the cell at the current selection and casts it to
			    			// CustomerData, which is the type the renderer is registered for. If
			    			// the cell holds null, the form is still shown but left as it was.
			    			CustomerData data = (CustomerData) customer.getValueAt(getUsersTable().getTable().getSelectedRow(), getUsersTable().getTable().getSelectedColumn());
			    			
				    		getNewUserPanel().setVisible(true);
				    		
				    		if (data != null) {
				    			
				    			// The field mapping mirrors updatePersonalInformation. The
				    			// lastName field shows maidenName and the firstName field shows
				    			// lastName, so an edit and save writes each value back to the same
				    			// property.
				    			personalData.getLastName().setText(data.getMaidenName());
				    			personalData.getFirstName().setText(data.getLastName());
				    			personalData.getEmail().setText(data.getMail());
				    			// The same stored password fills both the password and repeat
				    			// fields, so the two already match when the form is checked.
				    			personalData.getPassword().setText(data.getPassword());
				    			personalData.getRepeatPassword().setText(data.getPassword());
				    			personalData.getUserName().setText(data.getName());
				    			// Records which user is being edited. The save handler compares
				    			// this id with each row to decide between updating and adding.
				    			personalData.setCurrentUser(data.getIdCliente());
				    			
				    			// Clears every access checkbox first. Otherwise ticks left over
				    			// from the last user would be kept, because paintAllowedAcces only
				    			// ever ticks boxes.
				    			for (BICheckBox checkBox : allowedAccessForm.getComboBoxes()) {
				    				checkBox.setSelected(false);				    				
								}
				    			
				    			// The stored string has the form "1,3,". String.split drops
				    			// trailing empty entries, so this yields {"1","3"}. paintAllowedAcces
				    			// skips blank elements, such as the one an empty string gives.
				    			String[] allowedAcces = data.getAllowedAccess().split(",");				    			
				    			
				    			paintAllowedAcces(allowedAcces);
				    		}
				    	};
					});
	    		}
			}		
		}	
		
		
		// Adds one more telephone row. The new form goes into the holder list, so it is part of
		// the telephone data, and into phoneCont for display.
		getAddTelephone().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				
				TelephoneComponentForm telephone = new TelephoneComponentForm();
				telephoneHolder.getTelephoneData().add(telephone);
				phoneCont.add(telephone, "wrap");
				// The outer container is emptied and refilled, phone list first and then the link.
				// This keeps the "add telephone" link below the newest row.
				getPhoneContainer().removeAll();
				getPhoneContainer().revalidate();
				getPhoneContainer().revalidate();
				getPhoneContainer().add(phoneCont, "wrap");
				getPhoneContainer().add(getAddTelephone());
				// Grows the label panel's bottom inset by 25. For example, 40 becomes 65 after the
				// first click and 90 after the second. The value is applied when that panel next
				// paints.
				TELPOSITION = String.valueOf(Integer.parseInt(TELPOSITION) + 25);
			}
		});
		
		// Saves the user form. If a table row has the same id as personalData's current user, that
		// row is updated in place. Otherwise a new record is added.
		getSaveDataUser().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				
				boolean saveAsNewUser = true;
				
				CustomerData customerData = new CustomerData();
				
				// Reads the ticked access ids from the access form before the record is built.
				AllowedAccesWrapper wrapper = allowedAccessForm.accesAllowedWrapper();
				
				TableModel model = usersTable.getTable().getModel();
				BIUserTableModel customer = (BIUserTableModel) model;
				
				// Looks for the record being edited. On a match, customerData becomes that very
				// object and the loop stops at the first match.
				for (CustomerData cData: customer.getDataCollection()) {
					if(personalData.getCurrentUser() == cData.getIdCliente()){
						customerData = cData;
						saveAsNewUser = false;
						break;
					}
				}
				if (saveAsNewUser) {					
					
					// Nothing is saved or reset unless the form reports it is ready to save. On
					// failure the panel stays open with its input.
					if(personalData.getComponentInformation().isOkToSave())
					{
						// A new record is added to the model with its new-record flag set to true.
						customer.addRecord(updatePersonalInformation(customerData, wrapper, true));
						resetPersonalInformation();
					}
					
				}else{
					
					if(personalData.getComponentInformation().isOkToSave())
					{
						// An existing record is written back at the current selection in the
						// table, with the flag false. This relies on the edited row still being
						// the selected one.
						customer.setValueAt(updatePersonalInformation(customerData, wrapper, false),usersTable.getTable().getSelectedRow(), usersTable.getTable().getSelectedColumn());
						resetPersonalInformation();
					}
				}				
			}
		});
		
		// The add button only shows the user form. It does not clear the form, so the form keeps
		// whatever it last held.
		getUsersToManagement().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				getNewUserPanel().setVisible(true);
			}
		});
		
		// Copies the fiscal address into the branch address form.
		getCopyValues().addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
			
				AddressInfWrapper wrapper = fiscalAddressData.getAddressInformation();
				
				// Only the six text fields decide whether the branch form counts as empty. The
				// country, township and city selections are not checked, yet they are overwritten
				// in both branches.
				if (branchBean.getAddressForm().getBranchName().getText().isEmpty() && branchBean.getAddressForm().getStreet().getText().isEmpty()
						&& branchBean.getAddressForm().getReference().getText().isEmpty() && branchBean.getAddressForm().getPostalCode().getText().isEmpty()
						&& branchBean.getAddressForm().getExternalNumber().getText().isEmpty() && branchBean.getAddressForm().getInternalNumber().getText().isEmpty()) {
					
					branchBean.getAddressForm().getBranchName().setText(wrapper.getBranchName());
					branchBean.getAddressForm().getStreet().setText(wrapper.getStreet());
					branchBean.getAddressForm().getReference().setText(wrapper.getReference());
					branchBean.getAddressForm().getPostalCode().setText(wrapper.getPostalCode());
					branchBean.getAddressForm().getExternalNumber().setText(wrapper.getExtNum());
					branchBean.getAddressForm().getInternalNumber().setText(wrapper.getInternalNum());
					branchBean.getAddressForm().getCountry().setSelectedItem(wrapper.getCountry());
					branchBean.getAddressForm().getTownship().setSelectedItem(wrapper.getTownship());
					branchBean.getAddressForm().getCity().setSelectedItem(wrapper.getCity());					
				}else{					
					// If any of those text fields already has text, the user must confirm before
					// it is replaced. On No, nothing changes.
					int option = JOptionPane.showConfirmDialog(null, COPY_QUESTION, "", JOptionPane.YES_NO_OPTION);
					if(option == JOptionPane.YES_OPTION){
						branchBean.getAddressForm().getBranchName().setText(wrapper.getBranchName());
						branchBean.getAddressForm().getStreet().setText(wrapper.getStreet());
						branchBean.getAddressForm().getReference().setText(wrapper.getReference());
						branchBean.getAddressForm().getPostalCode().setText(wrapper.getPostalCode());
						branchBean.getAddressForm().getExternalNumber().setText(wrapper.getExtNum());
						branchBean.getAddressForm().getInternalNumber().setText(wrapper.getInternalNum());
						branchBean.getAddressForm().getCountry().setSelectedItem(wrapper.getCountry());
						branchBean.getAddressForm().getTownship().setSelectedItem(wrapper.getTownship());
						branchBean.getAddressForm().getCity().setSelectedItem(wrapper.getCity());	
					}					
				}					
			}
		});
	}

	/**
	 * Fills the given record from the form and returns that same object, so an existing row is
	 * changed in place. The access ids are joined with a trailing comma, for example ids 1 and 3
	 * give "1,3,". The edit handler's split reads that format back.
	 */
	private CustomerData updatePersonalInformation(CustomerData customerData, AllowedAccesWrapper wrapper, boolean newRecord) {
		
		String allowedAccess = "";
		
		for (Integer i : wrapper.getAllowedAccess()) {
			allowedAccess = allowedAccess + String.valueOf(i) + ",";
		}
		
		customerData.setAllowedAccess(allowedAccess);
		customerData.setName(personalData.getUserName().getText());
		customerData.setLastName(personalData.getFirstName().getText());
		customerData.setMaidenName(personalData.getLastName().getText());
		// The password field's characters are passed through SAFEUtils.decodePassword before they
		// are stored.
		customerData.setPassword(SAFEUtils.decodePassword(personalData.getPassword().getPassword()));
		customerData.setMail(personalData.getEmail().getText());
		// The email text is stored as both the mail and the user name.
		customerData.setUserName(personalData.getEmail().getText());
		customerData.setNewRecord(newRecord);
		
		return customerData;
	}

	/**
	 * Runs after each successful save. It unticks every access box, clears the form and hides the
	 * form panel.
	 */
	private void resetPersonalInformation() {
		for (BICheckBox checkBox : allowedAccessForm.getComboBoxes()) {
			checkBox.setSelected(false);				    				
		}
		personalData.clearFields();
		getNewUserPanel().setVisible(false);
	}
	
	/**
	 * Ticks the checkbox whose id matches each entry. The ids used are 1 to 5, the same ids given
	 * to the AllowedAccessBean list in initObjects. Any other number ticks nothing, blank entries
	 * are skipped, and any other entry that is not numeric once trimmed throws NumberFormatException.
	 */
	private void paintAllowedAcces(String[] allowedAcces) {
		// Entries are trimmed before parsing, so " 3" from "1, 3" still matches.
		for (String string : allowedAcces) {
			string = string.trim();
			if (string.isEmpty()) {
				continue;
			}
			// Each check parses the entry again. For the entry "2", only the id-2 block finds a
			// match, and it stops at the first checkbox with that id.
			if (Integer.parseInt(string) == 4) {

				for (BICheckBox checkBox : allowedAccessForm.getComboBoxes()) {
				if(checkBox.getIdComponent() == 4) {
					checkBox.setSelected(true);	
					break;
				}
				}
			}
			
			if (Integer.parseInt(string) == 2) {

				for (BICheckBox checkBox : allowedAccessForm.getComboBoxes()) {
				if(checkBox.getIdComponent() == 2) {
					checkBox.setSelected(true);	
					break;
				}
				}
			}	
			
			if (Integer.parseInt(string) == 5) {

				for (BICheckBox checkBox : allowedAccessForm.getComboBoxes()) {
				if(checkBox.getIdComponent() == 5) {
					checkBox.setSelected(true);	
					break;
				}
				}
			}	
			
			if (Integer.parseInt(string) == 3) {

				for (BICheckBox checkBox : allowedAccessForm.getComboBoxes()) {
				if(checkBox.getIdComponent() == 3) {
					checkBox.setSelected(true);	
					break;
				}
				}
			}	
			
			if (Integer.parseInt(string) == 1) {

				for (BICheckBox checkBox : allowedAccessForm.getComboBoxes()) {
				if(checkBox.getIdComponent() == 1) {
					checkBox.setSelected(true);	
					break;
				}
				}
			}
		}
	}

	/**
	 * Initialize / Add components to the UI
	 */
	private void createGUI() {
		
		// Header. The pencil icon sits beside a column holding the title and the subtitle.
		BIGenericPanel headerContent = new BIGenericPanel(new MigLayout("insets 15 0 0 0"));
		BIGenericPanel headerIcon = new BIGenericPanel(new MigLayout("insets 0 0 12 10"));
		BIGenericPanel headerTitle = new BIGenericPanel(new MigLayout("insets 0 0 0 0"));
		BIGenericPanel headerDesc = new BIGenericPanel(new MigLayout("insets 10 0 0 0"));
		
		// Each separator sits in its own panel whose insets give 20 pixels above and to the right.
		// All four have the same preferred size and a white line border.
		BIGenericPanel headerSepCont = new BIGenericPanel(new MigLayout("insets 20 0 0 20"));
		BIGenericPanel topSepCont = new BIGenericPanel(new MigLayout("insets 20 0 0 20"));
		BIGenericPanel middleSepCont = new BIGenericPanel(new MigLayout("insets 20 0 0 20"));
		BIGenericPanel bottomSepCont = new BIGenericPanel(new MigLayout("insets 20 0 0 20"));
		
		JSeparator hedrSptor = new JSeparator();
		JSeparator topSptor = new JSeparator();
		JSeparator mdleSptor = new JSeparator();
		JSeparator botmSptor = new JSeparator();		

		hedrSptor.setPreferredSize(SAFEConstants.SEPARATOR_DIMENSION);
		topSptor.setPreferredSize(SAFEConstants.SEPARATOR_DIMENSION);
		mdleSptor.setPreferredSize(SAFEConstants.SEPARATOR_DIMENSION);
		botmSptor.setPreferredSize(SAFEConstants.SEPARATOR_DIMENSION);
		
		hedrSptor.setBorder(BorderFactory.createLineBorder(Color.WHITE));
		topSptor.setBorder(BorderFactory.createLineBorder(Color.WHITE));
		mdleSptor.setBorder(BorderFactory.createLineBorder(Color.WHITE));
		botmSptor.setBorder(BorderFactory.createLineBorder(Color.WHITE));
		
		headerSepCont.add(hedrSptor);
		topSepCont.add(topSptor);
		middleSepCont.add(mdleSptor);
		bottomSepCont.add(botmSptor);
		
		headerIcon.add(new JLabel(ResourceManager.getIcon(PENCIL_ICON)));
		headerTitle.add(getTitleForm());
		headerDesc.add(getSubTitleForm());
		
		headerContent.add(headerTitle, "wrap");
		headerContent.add(headerDesc, "span");
		
		getHeaderPanel().add(headerIcon);
		getHeaderPanel().add(headerContent);
		
		// Certificate section. A help line with a link sits above a column of file and password
		// fields with a save button, next to a column of browse buttons.
		BIGenericPanel topContent = new BIGenericPanel(new MigLayout("insets 15 0 0 0"));
		
		BIGenericPanel collapsibleContent = new BIGenericPanel(new MigLayout("insets 5 0 25 0"));
		BIGenericPanel collapsibleLabelsContent = new BIGenericPanel(new MigLayout("insets 0 0 0 0"));
		
		JLabel howTo = new JLabel(STRING_HOW_GET_CSD);
		howTo.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		howTo.setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		
		collapsibleLabelsContent.add(howTo);
		collapsibleLabelsContent.add(getCsdProcess(), "wrap");
		
		BIGenericPanel collapsibleFieldContent = new BIGenericPanel(new MigLayout("insets 5 15 0 0"));
		
		collapsibleContent.setSize(getCsdDimension());
		
		// In MigLayout, "height 17 : 17 : 17" sets the minimum, preferred and maximum to 17, which
		// fixes the size. The same form fixes every button and field size in this method.
		collapsibleFieldContent.add(getCerField(), "wrap, height 17 : 17 : 17, width 140 : 140 : 140");
		collapsibleFieldContent.add(getKeyField(), "wrap, height 17 : 17 : 17, width 140 : 140 : 140");
		collapsibleFieldContent.add(getPasswordField(), "wrap, height 17 : 17 : 17, width 140 : 140 : 140");
		
		BIGenericPanel saveControl = new BIGenericPanel(new MigLayout("insets 8 0 0 0"));
		saveControl.add(getSaveCSD(), "height 17 : 17 : 17, width 57 : 57 : 57");
		
		collapsibleFieldContent.add(saveControl);
		
		// The bottom inset of 45 keeps the two browse buttons level with the top of the field
		// column.
		BIGenericPanel collapsibleCSDContentControl = new BIGenericPanel(new MigLayout("insets 0 15 45 0"));
		collapsibleCSDContentControl.add(getExploreCer(), "wrap, height 17 : 17 : 17, width 57 : 57 : 57");
		collapsibleCSDContentControl.add(getExploreKey(), "height 17 : 17 : 17, width 57 : 57 : 57");
		
		collapsibleContent.add(collapsibleLabelsContent, "wrap, span");
		collapsibleContent.add(collapsibleFieldContent);
		collapsibleContent.add(collapsibleCSDContentControl);
		
		getCsdCollapsiblePanel().addToShowPane(collapsibleContent);
		topContent.add(getCsdCollapsiblePanel());
		
		getTopPanel().add(topContent);
		
		// Fiscal data section. It stacks the RFC and business name fields, then the address form,
		// then the telephone label next to the phone list, then the save button.
		BIGenericPanel collapsibleFDataContent = new BIGenericPanel(new MigLayout("insets 0 0 10 0"));
		
		BIGenericPanel rfcFieldsContent = new BIGenericPanel(new MigLayout("insets 10 0 0 0"));
		BIGenericPanel fiscalFieldsContent = new BIGenericPanel(new MigLayout("insets 10 0 0 0"));
				
		fiscalFieldsContent.add(fiscalAddressData);
		
		rfcFieldsContent.add(getRfcField(), "height 23 : 23 : 23, width 137 : 137 : 137");
		
		BIGenericPanel fiscalBNameContent = new BIGenericPanel(new MigLayout("insets 0 10 0 0"));
		fiscalBNameContent.add(getBusinessNameField(), "height 23 : 23 : 23, width 310 : 310 : 310");
		
		rfcFieldsContent.add(fiscalBNameContent);
		
		JLabel telephoneLabel = new JLabel(STRING_TLEPHONE);
		telephoneLabel.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		telephoneLabel.setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
	
		// Rebuilds its layout on every paint, so the current TELPOSITION becomes its bottom inset.
		// This is how the add-telephone handler's change to that field takes effect.
		BIGenericPanel labelControlCont = new BIGenericPanel(new MigLayout("insets 0 0 0 0")){

			private static final long serialVersionUID = 3499415261672709012L;
			
			@Override
			public void paintComponent(Graphics g) {
				setLayout(new MigLayout("insets 0 0 " + TELPOSITION + " 0"));
				super.paintComponent(g);
			}
		};
		
		BIGenericPanel fiscalSaveCtrlContent = new BIGenericPanel(new MigLayout("insets 0 0 25 0"));
		fiscalSaveCtrlContent.add(getSaveFiscalData(), "height 17 : 17 : 17, width 57 : 57 : 57");
		
		labelControlCont.add(telephoneLabel, "wrap, span");
		
		// Adds the first telephone row and registers it in the holder, so the holder and phoneCont
		// start with the same single entry that the add handler extends.
		TelephoneComponentForm telCo = new TelephoneComponentForm();
		telephoneHolder.getTelephoneData().add(telCo);
		phoneCont.add(telCo, "wrap");
		
		getPhoneContainer().add(phoneCont, "wrap");
		getPhoneContainer().add(getAddTelephone(), "wrap");
		
		collapsibleFDataContent.add(rfcFieldsContent, "span, wrap");
		collapsibleFDataContent.add(fiscalFieldsContent, "wrap, span");
		collapsibleFDataContent.add(labelControlCont);
		collapsibleFDataContent.add(getPhoneContainer(), "wrap");
		collapsibleFDataContent.add(fiscalSaveCtrlContent);
		
		collapsibleFDataContent.setSize(getFiscalDataDimension());
		
		getFiscalDataCollapsiblePanel().addToShowPane(collapsibleFDataContent);
		
		getMiddlePanel().add(getFiscalDataCollapsiblePanel(), "wrap");
			
		// Branch section. The copy link sits above the branch form.
		BIGenericPanel branchPanel = new BIGenericPanel(new MigLayout("insets 0 0 0 0"));
		branchPanel.setSize(getBranchDimension());
		branchPanel.add(getCopyValues(), "wrap");
		branchPanel.add(branchBean);
		
		getBranchCollapsiblePane().addToShowPane(branchPanel);
		
		getMiddleBranchPanel().add(getBranchCollapsiblePane());
		
		getBottomPanel().add(getUserManagementCollapsiblePanel());
		
		BIGenericPanel bottomContent = new BIGenericPanel(new MigLayout("insets 5 0 0 0"));
		
		// A left inset of 393 pushes the add-user button to the right edge of the section.
		BIGenericPanel addUsersPanel = new BIGenericPanel(new MigLayout("insets 0 393 0 0"));
		BIGenericPanel tablePanel = new BIGenericPanel(new MigLayout("insets 5 0 0 0"));
		
		// This local shadows the field of the same name. Inside this method, bottomPanel is the
		// save-button wrapper, while getBottomPanel() still returns the field. The top inset of
		// -130 pulls the save button up next to the access checkboxes.
		BIGenericPanel bottomPanel = new BIGenericPanel(new MigLayout("insets -130 0 0 0"));
		
		BIGenericPanel permitsPanel = new BIGenericPanel(new MigLayout("insets 25 200 0 0"));
		
		BIGenericPanel saveUsersPanel = new BIGenericPanel(new MigLayout("insets 135 0 0 0"));
		saveUsersPanel.add(getSaveDataUser(), "height 17 : 17 : 17, width 57 : 57 : 57");
		
		addUsersPanel.add(getUsersToManagement(), "height 17 : 17 : 17, width 57 : 57 : 57");
			
		tablePanel.add(getUsersTable(), "wrap");
				
		permitsPanel.add(allowedAccessForm, "wrap");
		
		bottomPanel.add(saveUsersPanel);
				
		bottomContent.add(addUsersPanel, "wrap");
		bottomContent.add(tablePanel, "wrap");
		
		// The hidden form panel holds the personal data, then the access checkboxes, then the save
		// button. It is shown by the add button or by the edit entry.
		getNewUserPanel().add(personalData, "wrap");
		getNewUserPanel().add(permitsPanel, "wrap");
		getNewUserPanel().add(bottomPanel, "wrap");
		bottomContent.add(getNewUserPanel());
		
		bottomContent.setSize(getUserManagementDimension());
		
		getUserManagementCollapsiblePanel().addToShowPane(bottomContent);
	
		// Sections are stacked top to bottom: header, certificate, fiscal data, branch and users,
		// each followed by a separator except the last.
		getGlobalPanel().add(getHeaderPanel(), "wrap");
		getGlobalPanel().add(headerSepCont, "wrap");
		getGlobalPanel().add(getTopPanel(), "wrap");
		getGlobalPanel().add(topSepCont, "wrap");
		getGlobalPanel().add(getMiddlePanel(), "wrap");
		getGlobalPanel().add(middleSepCont, "wrap");
		getGlobalPanel().add(getMiddleBranchPanel(), "wrap");
		getGlobalPanel().add(bottomSepCont, "wrap");
		getGlobalPanel().add(getBottomPanel(), "wrap");
	
		add(getGlobalPanel());
	}

	/**
	 * Initialize local attributes
	 */
	private void initObjects()
	{
		// Creates components, layout containers, sizes and the access list. Styling is left to
		// initProperties, so nothing here should depend on text or colors set later.
		setOptions(new ArrayList<BIPopUpOptionsBean>());
		setTitleForm(new JLabel(STRING_TITLE_FORM));
		setSubTitleForm(new JLabel(STRING_SUB_TITLE_FORM));
		
		// The RFC field is created with placeholder text.
		setRfcField(new BITRoundTextField("ABCD 800911 QR3"));
		setBusinessNameField(new BITRoundTextField(STRING_DEFAULT_COMPANY));
		
		setCsdProcess(new JXHyperlink());
		
		setCerField(new BITextFieldBackground());
		setKeyField(new BITextFieldBackground());
		setPasswordField(new BIPasswordField());
		
		setExploreCer(new BIButton());
		setExploreKey(new BIButton());
		setSaveCSD(new BIButton());
		setSaveFiscalData(new BIButton());
		
		telephone = new TelephoneComponentForm();
		
		setFiscalDataCollapsiblePanel(new BITaskPaneComponent(490));
		setUserManagementCollapsiblePanel(new BITaskPaneComponent(490));
		setCsdCollapsiblePanel(new BITaskPaneComponent(490));
		
		setUsersTable(new BITable());
		setEmailMngUsersField(new BITextFieldBackground());
		
		setHeaderPanel(new BIGenericPanel(new MigLayout("insets 20 17 17 0 ")));
		setGlobalPanel(new BIGenericPanel(new MigLayout("insets 0 0 0 0")));
		setTopPanel(new BIGenericPanel(new MigLayout("insets 20 46 0 0")));
		setMiddlePanel(new BIGenericPanel(new MigLayout("insets 25 46 0 0")));
		setMiddleBranchPanel(new BIGenericPanel(new MigLayout("insets 25 46 0 0")));
		setFooterPanel(new BIGenericPanel(new MigLayout("insets 25 46 0 0")));
		setBottomPanel(new BIGenericPanel(new MigLayout("insets 25 46 0 0")));
		
		setAddTelephone(new JXHyperlink());
		
		setAddEmail(new BIButton());
		setSaveDataUser(new BIButton());
		setNewUserPanel(new BIGenericPanel(new MigLayout("insets 0 0 0 0")));
		
		setNewRecord(new Vector<String>()); 
		
		setPhoneContainer(new BIGenericPanel(new MigLayout("insets 0 5 0 0")));
		phoneCont = new BIGenericPanel(new MigLayout("insets 0 0 0 0"));
		
		// The user-management size is set twice. The later 450 x 480 is the one used.
		setUserManagementDimension(new Dimension(0, 0));
		setCsdDimension(new Dimension(240, 120));
		setFiscalDataDimension(new Dimension(461, 235));
		setBranchDimension(new Dimension(410, 160));
		
		setUserManagementDimension(new Dimension(450, 480));
		setBranchCollapsiblePane(new BITaskPaneComponent(490));
		
		fiscalAddressData = new AddressInformationForm();
		
		branchBean = new BranchBean();
		
		telephoneHolder = new TelephoneHolder();
		
		personalData = new PersonalDataBean();
		setCopyValues(new JXHyperlink());
		
		// The ids 1 to 5 given here are the ids that paintAllowedAcces ticks and that the sample
		// rows in initProperties use.
		setAccess(new ArrayList<AllowedAccessBean>());
		
		getAccess().add(new AllowedAccessBean(1, BundleLanguage.getBundleMessage("access.values.totalAccess")));
		getAccess().add(new AllowedAccessBean(2, BundleLanguage.getBundleMessage("access.values.bill")));
		getAccess().add(new AllowedAccessBean(3, BundleLanguage.getBundleMessage("access.values.reports")));
		getAccess().add(new AllowedAccessBean(4, BundleLanguage.getBundleMessage("access.values.clients")));
		getAccess().add(new AllowedAccessBean(5, BundleLanguage.getBundleMessage("access.values.products")));
		
		// Built after the list is filled, so the form receives all five access rights.
		allowedAccessForm = new AllowedAccessForm(getAccess());
	}

	/**
	 * Initialize properties of components
	 */
	private void initProperties()
	{
		// Styles the components, sets up the user table and builds the popup. It must run before
		// createGUI, because the address form is laid out here, and before initListeners, because
		// the popup is created here.
		setLayout(new MigLayout("insets 0 0 0 0"));
		setSize(SAFEConstants.BUSINESS_CONFIGURATION_FORM_DIMENSION);
		
		getTitleForm().setFont(SAFEConstants.TITLE_FONT);
		getTitleForm().setForeground(SAFEConstants.TITLE_FOREGROUND_COLOR);
		
		getSubTitleForm().setFont(SAFEConstants.GENERIC_TEXT_FONT);
		getSubTitleForm().setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		
		// The address form's field switches are set before its createGUI call, so that call sees
		// them.
		fiscalAddressData.showNeigborhoodField(true);
		fiscalAddressData.showStreetField(true);
		fiscalAddressData.showPostalCodeField(true);
		fiscalAddressData.showBranchNameField(true);
		fiscalAddressData.createGUI();
		
		getSaveFiscalData().setText(STRING_SAVE);
		// This text is replaced later in this method by the save label, so that later call decides
		// what the button shows.
		getSaveCSD().setText(STRING_SUB_TITLE_FORM);
		getSaveDataUser().setText(STRING_SAVE);
		
		//Collapsible Panes
		getCsdProcess().setText(STRING_LINK_HERE);
		
		getCsdProcess().setUnclickedColor(SAFEConstants.ADITIONAL_TEXT_FOREGROUND);
		getCsdProcess().setClickedColor(SAFEConstants.ADITIONAL_TEXT_FOREGROUND);
		getCsdProcess().setContentAreaFilled(false);
		
		getCsdCollapsiblePanel().getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		getCsdCollapsiblePanel().setTitlePaneBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		getCsdCollapsiblePanel().getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		getCsdCollapsiblePanel().getTaskLabel().setText(STRING_ENTER_CDS);
		
		getFiscalDataCollapsiblePanel().setTitlePaneBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		getFiscalDataCollapsiblePanel().getTaskLabel().setText(STRING_WRITE_FISCAL_DATA);
		getFiscalDataCollapsiblePanel().getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		getFiscalDataCollapsiblePanel().getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		
		getUserManagementCollapsiblePanel().setTitlePaneBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		getUserManagementCollapsiblePanel().getTaskLabel().setText(STRING_MNGMT_USERS);
		getUserManagementCollapsiblePanel().getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		getUserManagementCollapsiblePanel().getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		getUserManagementCollapsiblePanel().setTitlePaneBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		getUsersToManagement().setText(STRING_ADD_EMAIL);
		
		getCerField().setFieldDescription(CER_EXTENSION);
		getKeyField().setFieldDescription(KEY_EXTENSION);
		getPasswordField().setFieldDescription(STRING_PASSWORD);
		
		getExploreCer().setText(STRING_EXPLORE_FILES);
		getExploreKey().setText(STRING_EXPLORE_FILES);
		getSaveCSD().setText(STRING_SAVE);
		
		getAddTelephone().setUnclickedColor(SAFEConstants.ADITIONAL_TEXT_FOREGROUND);
		getAddTelephone().setClickedColor(SAFEConstants.ADITIONAL_TEXT_FOREGROUND);
		getAddTelephone().setContentAreaFilled(false);
		
		getAddTelephone().setText(STRING_ADD_TELEPHON);
		
		getEmailMngUsersField().setText(STRING_EMAIL);
		
		getUsersTable().setStatusLabel(STRING_USER);
		
		getNewUserPanel().setVisible(false);
		
		getBranchCollapsiblePane().getTaskLabel().setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);
		getBranchCollapsiblePane().getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		getBranchCollapsiblePane().getTaskLabel().setText(BRANCH_LABEL);
		getBranchCollapsiblePane().setTitlePaneBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		// Any cell whose column class is CustomerData is drawn by the icon renderer, which is
		// given the access list with ids 1 to 5.
		getUsersTable().getTable().setDefaultRenderer(CustomerData.class, new BIIconCellRenderer(access));
		
		setDataUser(new ArrayList<CustomerData>());
		
		// Sample users shown in the table. Each access string uses the same ids, comma-separated,
		// for example "2,1" means ids 2 and 1.
		getDataUser().add(new CustomerData(123L, "demo.user@gmail.com", "user 1", "3,2,1,4,5"));
		getDataUser().add(new CustomerData(456L, "demo.user@yahoo.com", "user 2", "2,1"));
		getDataUser().add(new CustomerData(789L, "demo.user@live.de", "user 3", "1"));
		
		String[] headers = new String[]{ BundleLanguage.getBundleMessage("table.header.values.mail"), 
										 BundleLanguage.getBundleMessage("table.header.values.userName"), 
										 BundleLanguage.getBundleMessage("table.header.values.allowedAccess")};
		
		// The headers give the mail, user name and access columns, in that order.
		getUsersTable().getTable().setModel(new BIUserTableModel(getDataUser(), headers));
	
		// The popup's keys 1 and 2 are what initListeners checks to attach delete and edit.
		getOptions().add(new BIPopUpOptionsBean(1, POP_UP_DELETE_OPTION));
		getOptions().add(new BIPopUpOptionsBean(2, POP_UP_EDIT_OPTION));
		
		setPopUp(new BIPopUp(getOptions()));
		
		// Hands the popup to the table. The menu items that initListeners wires are the ones
		// inside this popup.
		getUsersTable().setOptions(getPopUp());
		
		getCopyValues().setText(BundleLanguage.getBundleMessage("util.copyInformation"));
		
		getCopyValues().setClickedColor(SAFEConstants.ADITIONAL_TEXT_FOREGROUND);
		getCopyValues().setUnclickedColor(SAFEConstants.ADITIONAL_TEXT_FOREGROUND);
		getCopyValues().setFont(SAFEConstants.GENERIC_TEXT_FONT);
	}
	

	private JLabel getTitleForm() {
		return titleForm;
	}

	private void setTitleForm(JLabel titleForm) {
		this.titleForm = titleForm;
	}

	private JLabel getSubTitleForm() {
		return subTitleForm;
	}

	private void setSubTitleForm(JLabel subTitleForm) {
		this.subTitleForm = subTitleForm;
	}

	private BITaskPaneComponent getCsdCollapsiblePanel() {
		return csdCollapsiblePanel;
	}

	private void setCsdCollapsiblePanel(BITaskPaneComponent csdCollapsiblePanel) {
		this.csdCollapsiblePanel = csdCollapsiblePanel;
	}

	private BITaskPaneComponent getUserManagementCollapsiblePanel() {
		return userManagement;
	}

	private void setUserManagementCollapsiblePanel(BITaskPaneComponent csdInternaCollapsiblePanel) {
		this.userManagement = csdInternaCollapsiblePanel;
	}

	private JXHyperlink getCsdProcess() {
		return csdProcess;
	}

	private void setCsdProcess(JXHyperlink csdProcess) {
		this.csdProcess = csdProcess;
	}

	private BITextFieldBackground getCerField() {
		return cerField;
	}

	private void setCerField(BITextFieldBackground cerField) {
		this.cerField = cerField;
	}

	private BITextFieldBackground getKeyField() {
		return keyField;
	}

	private void setKeyField(BITextFieldBackground keyField) {
		this.keyField = keyField;
	}

	private BIPasswordField getPasswordField() {
		return passwordField;
	}

	private void setPasswordField(BIPasswordField passwordField) {
		this.passwordField = passwordField;
	}

	private BIButton getExploreCer() {
		return exploreCer;
	}

	private void setExploreCer(BIButton exploreCer) {
		this.exploreCer = exploreCer;
	}

	private BIButton getExploreKey() {
		return exploreKey;
	}

	private void setExploreKey(BIButton exploreKey) {
		this.exploreKey = exploreKey;
	}

	private BITaskPaneComponent getFiscalDataCollapsiblePanel() {
		return fiscalDataCollapsiblePanel;
	}

	private void setFiscalDataCollapsiblePanel(BITaskPaneComponent internalCollapsiblePanel) {
		this.fiscalDataCollapsiblePanel = internalCollapsiblePanel;
	}

	private BITRoundTextField getRfcField() {
		return rfcField;
	}

	private void setRfcField(BITRoundTextField rfcField) {
		this.rfcField = rfcField;
	}

	private BITRoundTextField getBusinessNameField() {
		return businessNameField;
	}

	private void setBusinessNameField(BITRoundTextField businessNameField) {
		this.businessNameField = businessNameField;
	}	
	
	private AddressInformationForm getFiscalAddressData() {
		return fiscalAddressData;
	}

	private void setFiscalAddressData(AddressInformationForm fiscalAddressData) {
		this.fiscalAddressData = fiscalAddressData;
	}

	private TelephoneComponentForm getTelephone() {
		return telephone;
	}

	private void setTelephone(TelephoneComponentForm telephone) {
		this.telephone = telephone;
	}

	private TelephoneHolder getTelephoneHolder() {
		return telephoneHolder;
	}

	private void setTelephoneHolder(TelephoneHolder telephoneHolder) {
		this.telephoneHolder = telephoneHolder;
	}

	private BIButton getSaveCSD() {
		return saveCSD;
	}

	private void setSaveCSD(BIButton saveCSD) {
		this.saveCSD = saveCSD;
	}

	private BIButton getSaveFiscalData() {
		return saveFiscalData;
	}

	private void setSaveFiscalData(BIButton saveFiscalData) {
		this.saveFiscalData = saveFiscalData;
	}

	private BITextFieldBackground getEmailMngUsersField() {
		return emailMngUsersField;
	}

	private void setEmailMngUsersField(BITextFieldBackground emailMngUsersField) {
		this.emailMngUsersField = emailMngUsersField;
	}

	private BITable getUsersTable() {
		return usersTable;
	}

	private void setUsersTable(BITable usersTable) {
		this.usersTable = usersTable;
	}

	private BIButton getSaveUsersBranch() {
		return saveUsersBranch;
	}

	private void setSaveUsersBranch(BIButton saveUsersBranch) {
		this.saveUsersBranch = saveUsersBranch;
	}

	private BIGenericPanel getHeaderPanel() {
		return headerPanel;
	}

	private void setHeaderPanel(BIGenericPanel headerPanel) {
		this.headerPanel = headerPanel;
	}

	private BIGenericPanel getTopPanel() {
		return topPanel;
	}

	private void setTopPanel(BIGenericPanel topPanel) {
		this.topPanel = topPanel;
	}

	private BIGenericPanel getMiddlePanel() {
		return middlePanel;
	}

	private void setMiddlePanel(BIGenericPanel middlePanel) {
		this.middlePanel = middlePanel;
	}

	private BIGenericPanel getBottomPanel() {
		return bottomPanel;
	}

	private void setBottomPanel(BIGenericPanel bottomPanel) {
		this.bottomPanel = bottomPanel;
	}

	private BIGenericPanel getFooterPanel() {
		return footerPanel;
	}

	private void setFooterPanel(BIGenericPanel footerPanel) {
		this.footerPanel = footerPanel;
	}	

	private BIGenericPanel getGlobalPanel() {
		return globalPanel;
	}

	private void setGlobalPanel(BIGenericPanel globalPanel) {
		this.globalPanel = globalPanel;
	}

	private JXHyperlink getAddTelephone() {
		return addTelephone;
	}

	private void setAddTelephone(JXHyperlink addTelephone) {
		this.addTelephone = addTelephone;
	}

	/**
	 * Returns the addEmail button, the one whose click shows the user form.
	 */
	public BIButton getUsersToManagement() {
		return addEmail;
	}

	private void setAddEmail(BIButton addEmail) {
		this.addEmail = addEmail;
	}

	private BIButton getSaveDataUser() {
		return saveDataUser;
	}

	private void setSaveDataUser(BIButton saveDataUser) {
		this.saveDataUser = saveDataUser;
	}

	private BIGenericPanel getNewUserPanel() {
		return newUserPanel;
	}

	private void setNewUserPanel(BIGenericPanel newUserPanel) {
		this.newUserPanel = newUserPanel;
	}

	private Vector<String> getNewRecord() {
		return newRecord;
	}

	private void setNewRecord(Vector<String> newRecord) {
		this.newRecord = newRecord;
	}

	private BIGenericPanel getPhoneContainer() {
		return phoneContainer;
	}

	private void setPhoneContainer(BIGenericPanel phoneCont) {
		this.phoneContainer = phoneCont;
	}

	private Dimension getCsdDimension() {
		return csdDimension;
	}

	private void setCsdDimension(Dimension csdDimension) {
		this.csdDimension = csdDimension;
	}

	private Dimension getFiscalDataDimension() {
		return fiscalDataDimension;
	}

	private void setFiscalDataDimension(Dimension fiscalDataDimension) {
		this.fiscalDataDimension = fiscalDataDimension;
	}

	private Dimension getBranchDimension() {
		return branchDimension;
	}

	private void setBranchDimension(Dimension branchDimension) {
		this.branchDimension = branchDimension;
	}

	private Dimension getUserManagementDimension() {
		return userManagementDimension;
	}

	private void setUserManagementDimension(Dimension userManagementDimension) {
		this.userManagementDimension = userManagementDimension;
	}
	
	private BITaskPaneComponent getBranchCollapsiblePane() {
		return collapsibleBranch;
	}

	private void setBranchCollapsiblePane(BITaskPaneComponent collapsibleBranch) {
		this.collapsibleBranch = collapsibleBranch;
	}	

	private BIGenericPanel getMiddleBranchPanel() {
		return middleBranchPanel;
	}

	private void setMiddleBranchPanel(BIGenericPanel middleBranchPanel) {
		this.middleBranchPanel = middleBranchPanel;
	}

	private List<AllowedAccessBean> getAccess() {
		return access;
	}

	private void setAccess(List<AllowedAccessBean> access) {
		this.access = access;
	}

	/**
	 * The list of sample users passed to the table model in initProperties.
	 */
	public List<CustomerData> getDataUser() {
		return dataUser;
	}

	public void setDataUser(List<CustomerData> dataUser) {
		this.dataUser = dataUser;
	}

	/**
	 * The link that copies the fiscal address into the branch form.
	 */
	public JXHyperlink getCopyValues() {
		return copyValues;
	}

	/**
	 * A link set here after construction gets no handler and is not in the layout. The original
	 * link stays in place.
	 */
	public void setCopyValues(JXHyperlink copyValues) {
		this.copyValues = copyValues;
	}	
	
	/**
	 * Options read when the popup is built, with keys 1 for delete and 2 for edit.
	 */
	public List<BIPopUpOptionsBean> getOptions() {
		return options;
	}

	public void setOptions(List<BIPopUpOptionsBean> options) {
		this.options = options;
	}

	/**
	 * initListeners reads this popup's options to attach the delete and edit handlers.
	 */
	public BIPopUp getPopUp() {
		return popUp;
	}

	/**
	 * A popup set after construction is not given to the table and gets no handlers, because both
	 * steps happen only once.
	 */
	public void setPopUp(BIPopUp popUp) {
		this.popUp = popUp;
	}
}
