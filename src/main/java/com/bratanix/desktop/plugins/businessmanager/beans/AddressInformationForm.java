/*
 * Builds an address entry panel with a left column of text fields and a right column holding
 * country, street numbers, city and township, and packs their values into an AddressInfWrapper.
 * initForm runs initObjects, initProperties, createGUI and initListeners in that order. Objects
 * must exist before properties are set, and initProperties hides most fields before createGUI adds
 * only the visible ones. Because visibility is read when createGUI runs, a left-column field
 * hidden at construction and later shown with a show method appears only if createGUI runs again.
 * City, township and the two number fields are never hidden in this class.
 */
package com.bratanix.desktop.plugins.businessmanager.beans;

import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.businessmanager.wrapper.AddressInfWrapper;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;

import net.miginfocom.swing.MigLayout;

public class AddressInformationForm extends BIGenericPanel {
	private static final long serialVersionUID = 4198786037807511420L;

	/**
	 * Builder used by getAddressInformation to produce the returned wrapper; it is created in
	 * initObjects.
	 */
	private AddressInfWrapper wrappInfo;

	// Components
	private BITextFieldBackground street;
	private BITextFieldBackground neigborhood;
	private BITextFieldBackground postalCode;
	private BITextFieldBackground internalNumber;
	private BITextFieldBackground externalNumber;
	private BITextFieldBackground locations;
	private BITextFieldBackground reference;

	private BIComboBoxRect city;
	private BIComboBoxRect township;
	private BIComboBoxRect country;

	private BITextFieldBackground branchName;

	// Models
	private DefaultComboBoxModel cityModel;
	private DefaultComboBoxModel townshipModel;
	private DefaultComboBoxModel countryModel;

	private BIGenericPanel left;
	private BIGenericPanel right;

	/**
	 * Instance constants filled from the bundle while field initializers run, before the
	 * constructor body, so they are ready when initProperties uses them.
	 */
	private final String STRING_STREET = BundleLanguage
			.getBundleMessage("address.info.street.label");
	private final String STRING_NEIGHBORHOOD = BundleLanguage
			.getBundleMessage("address.info.neighborhood.label");
	private final String STRING_POSTAL_CODE = BundleLanguage
			.getBundleMessage("address.info.postal.code.label");
	private final String STRING_BRANCH_NAME = BundleLanguage
			.getBundleMessage("branch.info.name.label");
	private final String STRING_EXT_NUM = BundleLanguage
			.getBundleMessage("contact.info.extension.number.label");
	private final String STRING_INT_NUM = BundleLanguage
			.getBundleMessage("contact.info.internal.number.label");
	private final String STRING_LOCATION = BundleLanguage
			.getBundleMessage("address.info.place.label");
	private final String STRING_REFERENCE = BundleLanguage
			.getBundleMessage("address.info.reference.label");

	public AddressInformationForm() {
		super();

		initForm();
	}

	public void initForm() {
		initObjects();

		initProperties();

		createGUI();

		initListeners();
	}

	private void initListeners() {
		getCity().addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
			}
		});

		getTownship().addItemListener(new ItemListener() {

			@Override
			public void itemStateChanged(ItemEvent e) {
			}
		});
	}

	public void createGUI() {
		// Each visible left-column field gets its own row, 17 px high and 225 px wide; the
		// right-column combos are 132 px wide.
		setLayout(new MigLayout("insets 0 0 0 0"));

		// Left

		if (getBranchName().isVisible()) {
			getLeft().add(getBranchName(), "wrap, height 17 : 17 : 17, width 225 : 225 : 225");
		}

		if (getStreet().isVisible()) {
			getLeft().add(getStreet(), "wrap, height 17 : 17 : 17, width 225 : 225 : 225");
		}

		if (getLocations().isVisible()) {
			getLeft().add(getLocations(), "wrap, height 17 : 17 : 17, width 225 : 225 : 225");
		}

		if (getReference().isVisible()) {
			getLeft().add(getReference(), "wrap, height 17 : 17 : 17, width 225 : 225 : 225");
		}

		if (getNeigborhood().isVisible()) {
			getLeft().add(getNeigborhood(), "wrap, height 17 : 17 : 17, width 225 : 225 : 225");
		}

		if (getPostalCode().isVisible()) {
			getLeft().add(getPostalCode(), "wrap, height 17 : 17 : 17, width 225 : 225 : 225");
		}

		// Right
		BIGenericPanel numPan = new BIGenericPanel(new MigLayout("insets 0 0 0 0"));

		// Add the boxes

		if (!getCountry().isVisible()) {
			getRight().add(getCountry(), "wrap, height 17 : 17 : 17, width 132 : 132 : 132");
		}

		// The external number (57 px) and internal number (28 px) share one row inside numPan and
		// are added whatever their visibility.
		numPan.add(getExternalNumber(), "height 17 : 17 : 17, width 57 : 57 : 57");
		numPan.add(getInternalNumber(), "height 17 : 17 : 17, width 28 : 28 : 28");
		getRight().add(numPan, "wrap");

		if (getCity().isVisible()) {
			getRight().add(getCity(), "wrap, height 17 : 17 : 17, width 132 : 132 : 132");
		}

		if (getTownship().isVisible()) {
			getRight().add(getTownship(), "wrap, height 17 : 17 : 17, width 132 : 132 : 132");
		}

		if (getCountry().isVisible()) {
			getRight().add(getCountry(), "wrap, height 17 : 17 : 17, width 132 : 132 : 132");
		}

		add(getLeft());
		add(getRight());
	}

	private void initProperties() {
		getStreet().setFieldDescription(STRING_STREET);
		getNeigborhood().setFieldDescription(STRING_NEIGHBORHOOD);
		getPostalCode().setFieldDescription(STRING_POSTAL_CODE);
		getBranchName().setFieldDescription(STRING_BRANCH_NAME);

		// The null fallback gives a combo an empty model; after initObjects, all three models are
		// already set.
		getCity().setModel(
				getCityModel() == null ? new DefaultComboBoxModel() : getCityModel());

		getTownship().setModel(
				getTownshipModel() == null ? new DefaultComboBoxModel() : getTownshipModel());

		getCountry().setModel(
				getCountryModel() == null ? new DefaultComboBoxModel() : getCountryModel());

		// Hidden before createGUI runs, so none of these left-column fields is laid out by
		// default, while country is still added at the top of the right column.
		getBranchName().setVisible(false);
		getLocations().setVisible(false);
		getReference().setVisible(false);
		getStreet().setVisible(false);
		getNeigborhood().setVisible(false);
		getPostalCode().setVisible(false);
		getCountry().setVisible(false);

		getLocations().setFieldDescription(STRING_LOCATION);
		getReference().setFieldDescription(STRING_REFERENCE);
		getExternalNumber().setFieldDescription(STRING_EXT_NUM);
		getInternalNumber().setFieldDescription(STRING_INT_NUM);

		// Editable combos let the user type a value that is not in the model, and
		// getAddressInformation reads it through getSelectedItem.
		getCountry().setEditable(true);
		getTownship().setEditable(true);
		getCity().setEditable(true);
	}

	private void initObjects() {
		// Must come first in initForm: the getters used by initProperties and createGUI return
		// these objects and return null until this runs.
		setWrappInfo(new AddressInfWrapper());

		setStreet(new BITextFieldBackground());
		setNeigborhood(new BITextFieldBackground());
		setPostalCode(new BITextFieldBackground());

		setCity(new BIComboBoxRect());
		setTownship(new BIComboBoxRect());

		setLeft(new BIGenericPanel(new MigLayout("insets 10 0 0 0")));
		setRight(new BIGenericPanel(new MigLayout("insets 10 50 0 0")));

		setBranchName(new BITextFieldBackground());

		setExternalNumber(new BITextFieldBackground());
		setInternalNumber(new BITextFieldBackground());

		setLocation(new BITextFieldBackground());
		setReference(new BITextFieldBackground());
		setCountry(new BIComboBoxRect());

		setCityModel(new DefaultComboBoxModel());
		setTownshipModel(new DefaultComboBoxModel());
		setCountryModel(new DefaultComboBoxModel());
	}

	public AddressInfWrapper getAddressInformation() {
		// Passes values in this order: street, neighborhood, postal code, city, township, branch
		// name, external, internal, locations, reference, country. Hidden fields are read too. A
		// combo with no selection gives "" instead of null, so an empty city combo yields city "",
		// and otherwise the chosen or typed item's toString is passed.
		return getWrappInfo().getAddressInformation(getStreet().getText(), getNeigborhood().getText(),
				getPostalCode().getText(),
				getCity().getSelectedItem() != null ? getCity().getSelectedItem().toString() : "",
				getTownship().getSelectedItem() != null ? getTownship().getSelectedItem().toString() : "",
				getBranchName().getText(), getExternalNumber().getText(), getInternalNumber().getText(),
				getLocations().getText(), getReference().getText(),
				getCountry().getSelectedItem() != null ? getCountry().getSelectedItem().toString() : "");
	}

	/**
	 * Toggles the seven fields hidden in initProperties; city, township and the numbers are not
	 * touched, and the layout is not rebuilt.
	 */
	public void showAllFields(boolean show) {
		getBranchName().setVisible(show);
		getLocations().setVisible(show);
		getReference().setVisible(show);
		getPostalCode().setVisible(show);
		getNeigborhood().setVisible(show);
		getCountry().setVisible(show);
		getStreet().setVisible(show);
	}

	public void showBranchNameField(boolean show) {
		getBranchName().setVisible(show);
	}

	public void showLocationField(boolean show) {
		getLocations().setVisible(show);
	}

	public void showReferenceField(boolean show) {
		getReference().setVisible(show);
	}

	public void showPostalCodeField(boolean show) {
		getPostalCode().setVisible(show);
	}

	public void showNeigborhoodField(boolean show) {
		getNeigborhood().setVisible(show);
	}

	public void showCoutryCombo(boolean show) {
		getCountry().setVisible(show);
	}

	public void showStreetField(boolean show) {
		getStreet().setVisible(show);
	}

	public BITextFieldBackground getInternalNumber() {
		return internalNumber;
	}

	public BITextFieldBackground getStreet() {
		return street;
	}

	private void setStreet(BITextFieldBackground street) {
		this.street = street;
	}

	public BITextFieldBackground getNeigborhood() {
		return neigborhood;
	}

	private void setNeigborhood(BITextFieldBackground neigborhood) {
		this.neigborhood = neigborhood;
	}

	public BITextFieldBackground getPostalCode() {
		return postalCode;
	}

	private void setPostalCode(BITextFieldBackground postalCode) {
		this.postalCode = postalCode;
	}

	public BIComboBoxRect getCity() {
		return city;
	}

	private void setCity(BIComboBoxRect city) {
		this.city = city;
	}

	public BIComboBoxRect getTownship() {
		return township;
	}

	/**
	 * getAddressInformation reads whichever combo this field holds, while the panel keeps showing
	 * the one added in createGUI.
	 */
	public void setTownship(BIComboBoxRect township) {
		this.township = township;
	}

	private BIGenericPanel getLeft() {
		return left;
	}

	private void setLeft(BIGenericPanel left) {
		this.left = left;
	}

	private BIGenericPanel getRight() {
		return right;
	}

	private void setRight(BIGenericPanel right) {
		this.right = right;
	}

	private DefaultComboBoxModel getCityModel() {
		return cityModel;
	}

	public void setCityModel(DefaultComboBoxModel cityModel) {
		this.cityModel = cityModel;
	}

	public DefaultComboBoxModel getTownshipModel() {
		return townshipModel;
	}

	public void setTownshipModel(DefaultComboBoxModel townshipModel) {
		this.townshipModel = townshipModel;
	}

	public BITextFieldBackground getBranchName() {
		return branchName;
	}

	public void setBranchName(BITextFieldBackground branchName) {
		this.branchName = branchName;
	}

	public void setInternalNumber(BITextFieldBackground internalNumber) {
		this.internalNumber = internalNumber;
	}

	public BITextFieldBackground getExternalNumber() {
		return externalNumber;
	}

	public void setExternalNumber(BITextFieldBackground externalNumber) {
		this.externalNumber = externalNumber;
	}

	public BITextFieldBackground getLocations() {
		return locations;
	}

	/**
	 * Overloads Component.setLocation by parameter type; it only stores the locations field and
	 * does not move the panel.
	 */
	public void setLocation(BITextFieldBackground location) {
		this.locations = location;
	}

	public BITextFieldBackground getReference() {
		return reference;
	}

	public void setReference(BITextFieldBackground reference) {
		this.reference = reference;
	}

	public BIComboBoxRect getCountry() {
		return country;
	}

	private void setCountry(BIComboBoxRect country) {
		this.country = country;
	}

	private DefaultComboBoxModel getCountryModel() {
		return countryModel;
	}

	public void setCountryModel(DefaultComboBoxModel countryModel) {
		this.countryModel = countryModel;
	}

	private AddressInfWrapper getWrappInfo() {
		return wrappInfo;
	}

	private void setWrappInfo(AddressInfWrapper wrappInfo) {
		this.wrappInfo = wrappInfo;
	}
}
