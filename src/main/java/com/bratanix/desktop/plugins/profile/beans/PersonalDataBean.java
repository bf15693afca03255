/*
 * Builds a Swing form for a person's data: three name text fields, a password, a repeated password
 * and an e-mail field, laid out with MigLayout in three stacked sub-panels. The constructor runs a
 * fixed sequence: create the components, set their properties, attach one focus listener, then lay
 * them out. Each step after the first reads the fields through getters, so the components must
 * exist before any of the others run. The repeat-password field keeps its own copy of the password
 * to compare against, refreshed when the password field loses focus. Callers reach every input
 * through public getters and reset them all with clearFields.
 */
package com.bratanix.desktop.plugins.profile.beans;

import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.desktop.plugins.profile.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.text.textfield.BITextField;
import com.bratanix.text.textfield.regex.utils.BIRegex;
import com.bratanix.textfield.passwordfield.BIPasswordField;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

import net.miginfocom.swing.MigLayout;

/**
 * Extends BIGenericPanel, so the form is itself the container that createGUI fills; initProperties
 * replaces its layout before anything is added.
 */
public class PersonalDataBean extends BIGenericPanel {

	private static final long serialVersionUID = -8727203932907301780L;

	/**
	 * Name
	 */
	private BITextField userName;
	/**
	 * firstName and lastName sit beside the second and third bundle labels in createGUI; userName
	 * sits beside the NAME label.
	 */
	private BITextField firstName;
	private BITextField lastName;
	private BIPasswordField password;
	private BIPasswordField repeatPassword;
	private BITextField email;
	/**
	 * Row groups: top holds the three name rows, middle the two password rows, bottom the e-mail
	 * row; createGUI stacks them in one column.
	 */
	private BIGenericPanel top;
	private BIGenericPanel middle;
	private BIGenericPanel bottom;

	/**
	 * Set to a new empty list in initComponents; the e-mail field is given its own separate list
	 * there, not this one.
	 */
	List<BIRegex> regex;

	/**
	 * -1 until setCurrentUser is called; inside this class it is only read by its getter.
	 */
	private long currentUser = -1;

	/**
	 * These instance initializers run before the constructor body, so every label text is already
	 * resolved from the bundle when createGUI builds the labels; a colon is appended to each
	 * there.
	 */
	private final String NAME = BundleLanguage
			.getBundleMessage("person.info.name.label");
	private final String APELLIDO_PATERNO = BundleLanguage
			.getBundleMessage("person.info.apellido.paterno.label");
	private final String APPELLIDO_MATERNO = BundleLanguage
			.getBundleMessage("person.info.apellido.materno.label");
	private final String PASS = BundleLanguage
			.getBundleMessage("user.info.password.label");
	private final String RPASS = BundleLanguage
			.getBundleMessage("user.info.repeat.password.label");
	private final String EMAIL = BundleLanguage
			.getBundleMessage("user.info.email.label");

	/**
	 * All building happens in the constructor, so a new instance is fully laid out and needs no
	 * separate setup call.
	 */
	public PersonalDataBean() {
		super();
		this.createForm();
	}

	private void createForm() {

		// initComponents must come first: the three later steps dereference the fields through
		// getters and would throw NullPointerException while they are still null.
		this.initComponents();
		this.initProperties();
		this.initListeners();
		this.createGUI();
	}

	private void initListeners() {
		// The comparison value is refreshed only when focus leaves the password field, so the
		// repeat field checks against the password as of the last focus loss, or the value seeded
		// in initProperties if focus never left.
		this.getPassword().addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				PersonalDataBean.this.getRepeatPassword().setPasswordToCompare(
						PersonalDataBean.this.getPassword().getPassword());
			}
		});
	}

	private void initComponents() {
		this.setUserName(new BITextField());
		this.setFirstName(new BITextField());
		this.setLastName(new BITextField());
		this.setPassword(new BIPasswordField());
		this.setRegex(new ArrayList<BIRegex>());
		this.setRepeatPassword(new BIPasswordField());
		BITextField mail = new BITextField();
		List<BIRegex> regex = new ArrayList<BIRegex>();
		BIRegex mailregex = new BIRegex(
				BundleLanguage.getBundleMessage("util.mail.notification"),
				"^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*(\\.[A-Za-z]{2,})$");
		regex.add(mailregex);
		mail.setBIRegexList(regex);
		this.setEmail(mail);
		
		// Insets are top, left, bottom, right in pixels: top gets none, while middle and bottom
		// get 10 px above, which spaces the three groups apart.
		this.setTop(new BIGenericPanel(new MigLayout("insets 0 0 0 0 ")));
		this.setMiddle(new BIGenericPanel(new MigLayout("insets 10 0 0 0 ")));
		this.setBottom(new BIGenericPanel(new MigLayout("insets 10 0 0 0 ")));
	}

	private void initProperties() {
		// 15 px top inset for the whole form; createGUI adds the three groups with wrap so they
		// stack vertically.
		this.setLayout(new MigLayout("insets 15 0 0 0"));
		this.getPassword().setFieldDescription(" ");
		this.getRepeatPassword().setFieldDescription(" ");
		this.getRepeatPassword().setEnableError(true);
		this.getRepeatPassword()
				.setErrorMessage(
						BundleLanguage
								.getBundleMessage("La contraseña que ha ingresado no coincide con la contraseña introducida previamente"));
		// Seeds the comparison value at construction; after this, only the focus listener updates
		// it.
		this.getRepeatPassword().setPasswordToCompare(
				this.getPassword().getPassword());
		// Turns on error display for the e-mail field, whose only pattern was attached in
		// initComponents.
		this.getEmail().setActivateValidationErrors(true);
		
	}

	private void createGUI() {

		JLabel lName = new JLabel(NAME.concat(":"));
		JLabel lFirstName = new JLabel(APELLIDO_PATERNO.concat(":"));
		JLabel lLastName = new JLabel(APPELLIDO_MATERNO.concat(":"));
		JLabel lPassword = new JLabel(PASS.concat(":"));
		JLabel lRepeatPass = new JLabel(RPASS.concat(":"));
		JLabel lEmail = new JLabel(EMAIL.concat(":"));

		lName.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		lName.setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);

		lFirstName.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		lFirstName.setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);

		lLastName.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		lLastName.setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);

		lPassword.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		lPassword.setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);

		lRepeatPass.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		lRepeatPass.setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);

		lEmail.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		lEmail.setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		
		 // Each label and each field sits in its own small panel whose left inset sets its
		 // horizontal offset, e.g. 79 px before the name label but 14 px before the
		 // repeat-password label; changing one inset moves only that cell.
		 BIGenericPanel lNamCont = new BIGenericPanel(new
		 MigLayout("insets 0 79 0 0 "));
		 lNamCont.add(lName);
		 
		 BIGenericPanel fNamCont = new BIGenericPanel(new
		 MigLayout("insets 0 28 0 0 "));
		 // 'height 17 : 17 : 17' is min, preferred and max, pinning the field to 17 px; the width
		 // is pinned to 170 px in the same way.
		 fNamCont.add(this.getUserName(),
		 "height 17 : 17 : 17, width 170 : 170 : 170");
		 
		 
		BIGenericPanel lFNamCont = new BIGenericPanel(new MigLayout(
				"insets 0 30 0 0 "));
		lFNamCont.add(lFirstName);

		 BIGenericPanel fFNamCont = new BIGenericPanel(new MigLayout(
				"insets 0 28 0 0 "));
		 fFNamCont.add(this.getFirstName(), "height 17 : 17 : 17, width 170 : 170 : 170");

		BIGenericPanel lLNamCont = new BIGenericPanel(new MigLayout(
				"insets 0 28 0 0 "));
		lLNamCont.add(lLastName);

		BIGenericPanel fLNamCont = new BIGenericPanel(new MigLayout(
				"insets 0 28 0 0 "));
		fLNamCont.add(this.getLastName(), "height 17 : 17 : 17, width 170 : 170 : 170");
		BIGenericPanel lPassCont = new BIGenericPanel(new MigLayout(
				"insets 0 59 0 0 "));
		lPassCont.add(lPassword);
		
		BIGenericPanel fPassCont = new BIGenericPanel(new MigLayout(
				"insets 0 28 0 0 "));
		fPassCont.add(this.getPassword(), "height 17 : 17 : 17, width 170 : 170 : 170");
		
		BIGenericPanel lRPassCont = new BIGenericPanel(new MigLayout(
				"insets 0 14 0 0 "));
		lRPassCont.add(lRepeatPass);
		
		
		BIGenericPanel fRPassCont = new BIGenericPanel(new MigLayout(
				"insets 0 28 0 0 "));
		fRPassCont.add(this.getRepeatPassword(), "height 17 : 17 : 17, width 170 : 170 : 170");
		
		BIGenericPanel lEmailCont = new BIGenericPanel(new MigLayout(
				"insets 0 18 0 0 "));
		lEmailCont.add(lEmail);
		
		BIGenericPanel fEmailCont= new BIGenericPanel(new MigLayout(
				"insets 0 29 0 0 "));
		fEmailCont.add(this.getEmail(), "height 17 : 17 : 17, width 170 : 170 : 170");

		// Each row is a label cell, then a field cell; 'wrap' ends the row after the field, and
		// the last row of each group needs none.
		this.getTop().add(lNamCont);
		this.getTop().add(fNamCont, "wrap, span");

		this.getTop().add(lFNamCont);
		this.getTop().add(fFNamCont, "wrap, span");

		this.getTop().add(lLNamCont);
		this.getTop().add(fLNamCont);
		
		this.getMiddle().add(lPassCont);
		this.getMiddle().add(fPassCont, "wrap");
		this.getMiddle().add(lRPassCont);
		this.getMiddle().add(fRPassCont, "wrap");
		
		this.getBottom().add(lEmailCont);
		this.getBottom().add(fEmailCont);
		
		// wrap after top and middle puts the three groups in a single column.
		this.add(this.getTop(), "wrap");
		this.add(this.getMiddle(), "wrap");
		this.add(this.getBottom());

	}

	/**
	 * clear fields
	 */
	public void clearFields() {
		// Clears the six inputs only; currentUser keeps its value.
		this.getUserName().clearField();
		this.getFirstName().clearField();
		this.getLastName().clearField();
		this.getPassword().clearField();
		this.getRepeatPassword().clearField();
		this.getEmail().clearField();
	}

	/**
	 * Getters hand out the live components, so callers read and edit the inputs directly; the
	 * component setters are private and called only from initComponents.
	 */
	public BITextField getUserName() {
		return userName;
	}

	private void setUserName(BITextField name) {
		this.userName = name;
	}

	public BITextField getFirstName() {
		return firstName;
	}

	private void setFirstName(BITextField firsName) {
		this.firstName = firsName;
	}

	public BITextField getLastName() {
		return lastName;
	}

	private void setLastName(BITextField lastName) {
		this.lastName = lastName;
	}

	public BIPasswordField getPassword() {
		return password;
	}

	private void setPassword(BIPasswordField password) {
		this.password = password;
	}

	public BIPasswordField getRepeatPassword() {
		return repeatPassword;
	}

	private void setRepeatPassword(BIPasswordField repeatPassword) {
		this.repeatPassword = repeatPassword;
	}

	public BITextField getEmail() {
		return email;
	}

	private void setEmail(BITextField email) {
		this.email = email;
	}

	private BIGenericPanel getTop() {
		return top;
	}

	private void setTop(BIGenericPanel right) {
		this.top = right;
	}

	private BIGenericPanel getMiddle() {
		return middle;
	}

	private void setMiddle(BIGenericPanel left) {
		this.middle = left;
	}

	public long getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(long currentUser) {
		this.currentUser = currentUser;
	}

	public List<BIRegex> getRegex() {
		return regex;
	}

	public void setRegex(List<BIRegex> regex) {
		this.regex = regex;
	}

	private BIGenericPanel getBottom() {
		return bottom;
	}

	private void setBottom(BIGenericPanel bottom) {
		this.bottom = bottom;
	}

}
