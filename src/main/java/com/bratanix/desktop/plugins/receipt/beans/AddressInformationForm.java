/*
 * Builds an address entry panel from text fields and editable combo boxes laid out in two
 * MigLayout columns, and gathers what the user typed into an AddressInfWrapper. The constructor
 * creates components, then sets labels and visibility, then lays out, then adds listeners. Layout
 * reads each field's visibility only once, so a field hidden at that moment is not added, and the
 * show methods later only toggle visibility. Callers can replace the city and township choices at
 * any time through their model setters.
 */
package com.bratanix.desktop.plugins.receipt.beans;

import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;
import com.bratanix.desktop.plugins.receipt.wrapper.AddressInfWrapper;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;

import net.miginfocom.swing.MigLayout;

public class AddressInformationForm extends BIGenericPanel {

	private static final long serialVersionUID = 4198786037807511420L;
	
	/**
	 * Builds the returned address object in getAddressInformation.
	 */
	private AddressInfWrapper wrappInfo;
	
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

	/**
	 * Replaced through setCityModel and setTownshipModel, which also attach the new model to its
	 * combo.
	 */
	private DefaultComboBoxModel cityModel;
	private DefaultComboBoxModel townshipModel;
	private DefaultComboBoxModel countryModel;

	private BIGenericPanel left;
	private BIGenericPanel right;

	/**
	 * Bundle keys for the field descriptions, not display text.
	 */
	private final String STRING_STREET = "street";
	private final String STRING_NEIGHBORHOOD = "neighborhood";
	private final String STRING_POSTAL_CODE = "postalCode";
	private final String STRING_BRANCH_NAME = "name";
	private final String STRING_EXT_NUM = "extensionNumber";
	private final String STRING_INT_NUM = "internalNumber";
	private final String STRING_LOCATION = "location";
	private final String STRING_REFERENCE = "reference";	
	
	public AddressInformationForm(){
		initForm();
	}
	
	/**
	 * Order matters: components must exist before properties are set, and initProperties sets the
	 * visibility that createGUI reads to decide which fields to add.
	 */
	public void initForm(){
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

	/**
	 * Only components visible at this moment are added. The left column holds branch name, street,
	 * locations, reference, neighborhood and postal code, each 225 px wide and 17 px high. The
	 * right column holds a row with the external (57 px) and internal (28 px) number fields, then
	 * city and township at 132 px. Country goes at the top of the right column when hidden and at
	 * the bottom when visible. After initProperties it therefore sits at the top, invisible, until
	 * showCoutryCombo(true) reveals it.
	 */
	public void createGUI(){
		setLayout(new MigLayout("insets 0 0 0 0"));
				
		if(getBranchName().isVisible())
			getLeft().add(getBranchName(), "wrap, height 17 : 17 : 17, width 225 : 225 : 225");
		
		if(getStreet().isVisible())
			getLeft().add(getStreet(), "wrap, height 17 : 17 : 17, width 225 : 225 : 225");
			
		if(getLocations().isVisible())
			getLeft().add(getLocations(), "wrap, height 17 : 17 : 17, width 225 : 225 : 225");
		
		if(getReference().isVisible())
			getLeft().add(getReference(), "wrap, height 17 : 17 : 17, width 225 : 225 : 225");

		if(getNeigborhood().isVisible())
			getLeft().add(getNeigborhood(), "wrap, height 17 : 17 : 17, width 225 : 225 : 225");

		if(getPostalCode().isVisible())
			getLeft().add(getPostalCode(), "wrap, height 17 : 17 : 17, width 225 : 225 : 225");
		
		// Holds the two number fields side by side on one row of the right column.
		BIGenericPanel numPan = new BIGenericPanel(new MigLayout("insets 0 0 0 0"));
		if(!getCountry().isVisible())
			getRight().add(getCountry(), "wrap, height 17 : 17 : 17, width 132 : 132 : 132");
		numPan.add(getExternalNumber(), "height 17 : 17 : 17, width 57 : 57 : 57");
		numPan.add(getInternalNumber(), "height 17 : 17 : 17, width 28 : 28 : 28");
		getRight().add(numPan, "wrap");
		if(getCity().isVisible())
			getRight().add(getCity(), "wrap, height 17 : 17 : 17, width 132 : 132 : 132");
		if(getTownship().isVisible())
			getRight().add(getTownship(), "wrap, height 17 : 17 : 17, width 132 : 132 : 132");
		if(getCountry().isVisible())
			getRight().add(getCountry(), "wrap, height 17 : 17 : 17, width 132 : 132 : 132");
		
		add(getLeft());
		add(getRight());
		
		
	}

	/**
	 * Sets bundle-based descriptions and gives city and township their stored models, or an empty
	 * model if null. It hides seven fields, so createGUI leaves six of them out and places country
	 * hidden. All three combos accept typed text.
	 */
	private void initProperties() {
		getStreet().setFieldDescription(BundleLanguage.getBundleMessage(STRING_STREET));
		getNeigborhood().setFieldDescription(BundleLanguage.getBundleMessage(STRING_NEIGHBORHOOD));
		getPostalCode().setFieldDescription(BundleLanguage.getBundleMessage(STRING_POSTAL_CODE));
		getBranchName().setFieldDescription(BundleLanguage.getBundleMessage(STRING_BRANCH_NAME));
		getCity().setModel(getCityModel() == null ? 
					new DefaultComboBoxModel() :
					getCityModel());
		getTownship().setModel(getTownshipModel() == null ?
						new DefaultComboBoxModel() :
						getTownshipModel());
		getBranchName().setVisible(false);
		getLocations().setVisible(false);
		getReference().setVisible(false);
		getStreet().setVisible(false);
		getNeigborhood().setVisible(false);
		getPostalCode().setVisible(false);
		getCountry().setVisible(false);
		
		getLocations().setFieldDescription(BundleLanguage.getBundleMessage(STRING_LOCATION));
		getReference().setFieldDescription(BundleLanguage.getBundleMessage(STRING_REFERENCE));
		getExternalNumber().setFieldDescription(BundleLanguage.getBundleMessage(STRING_EXT_NUM));
		getInternalNumber().setFieldDescription(BundleLanguage.getBundleMessage(STRING_INT_NUM));
		
		getCountry().setEditable(true);
		getTownship().setEditable(true);
		getCity().setEditable(true);
	}

	/**
	 * The setter calls replace the components assigned just above, so the ones from the setters
	 * are the ones laid out. The left panel from its setter has a 10 px top inset; the right one
	 * also has a 50 px left inset. The combo models are created here, so getCityModel and
	 * getTownshipModel are non-null when initProperties reads them.
	 */
	private void initObjects() {
		wrappInfo = new AddressInfWrapper();
		
		street = new BITextFieldBackground();
		neigborhood = new BITextFieldBackground();
		postalCode = new BITextFieldBackground();
		internalNumber = new BITextFieldBackground();
		externalNumber = new BITextFieldBackground();
		locations = new BITextFieldBackground();
		reference = new BITextFieldBackground();
		city = new BIComboBoxRect();
		township = new BIComboBoxRect();
		country = new BIComboBoxRect();
		branchName = new BITextFieldBackground();
		
		cityModel = new DefaultComboBoxModel();
		townshipModel = new DefaultComboBoxModel();
		countryModel = new DefaultComboBoxModel();
		left = new BIGenericPanel();
		right = new BIGenericPanel();
				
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
		
	}
	

	/**
	 * Passes eleven values in this order: street, neighborhood, postal code, city, township,
	 * branch name, external number, internal number, locations, reference, country. A combo with
	 * no selection gives an empty string, and hidden fields still pass whatever text they hold.
	 */
	public AddressInfWrapper getAddressInformation(){
		return wrappInfo.getAddressInformation(
					getStreet().getText(),
					getNeigborhood().getText(),
					getPostalCode().getText(), 
					getCity().getSelectedItem() != null ?
						getCity().getSelectedItem().toString() : "", 
					getTownship().getSelectedItem() != null ? 
						getTownship().getSelectedItem().toString() : "",
					getBranchName().getText(),
					getExternalNumber().getText(),
					getInternalNumber().getText(),
					getLocations().getText(),
					getReference().getText(),
					getCountry().getSelectedItem() != null ?
						getCountry().getSelectedItem().toString() : "");
	}
	
	/**
	 * Toggles the seven optional fields together and leaves the number fields, city and township
	 * as they are. A field that createGUI did not add stays out of the panel even when shown.
	 */
	public void showAllFields(boolean show){
		getBranchName().setVisible(show);
		getLocations().setVisible(show);
		getReference().setVisible(show);
		getPostalCode().setVisible(show);
		getNeigborhood().setVisible(show);
		getCountry().setVisible(show);
		getStreet().setVisible(show);
	}
	
	public void showBranchNameField(boolean show){
		getBranchName().setVisible(show);
	}
	
	public void showLocationField(boolean show){
		getLocations().setVisible(show);
	}
	
	public void showReferenceField(boolean show){
		getReference().setVisible(show);
	}
	
	public void showPostalCodeField(boolean show){
		getPostalCode().setVisible(show);
	}
	
	public void showNeigborhoodField(boolean show){
		getNeigborhood().setVisible(show);
	}
	
	public void showCoutryCombo(boolean show){
		getCountry().setVisible(show);
	}
	
	public void showStreetField(boolean show){
		getStreet().setVisible(show);
	}

	private BITextFieldBackground getInternalNumber() {
		return internalNumber;
	}

	private BITextFieldBackground getStreet() {
		return street;
	}

	private void setStreet(BITextFieldBackground street) {
		this.street = street;
	}

	private BITextFieldBackground getNeigborhood() {
		return neigborhood;
	}

	private void setNeigborhood(BITextFieldBackground neigborhood) {
		this.neigborhood = neigborhood;
	}

	private BITextFieldBackground getPostalCode() {
		return postalCode;
	}

	private void setPostalCode(BITextFieldBackground postalCode) {
		this.postalCode = postalCode;
	}

	private BIComboBoxRect getCity() {
		return city;
	}

	private void setCity(BIComboBoxRect city) {
		this.city = city;
	}

	private BIComboBoxRect getTownship() {
		return township;
	}

	private void setTownship(BIComboBoxRect township) {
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

	/**
	 * Stores the model and attaches it at once; null attaches a new empty model while the field
	 * itself stays null.
	 */
	public void setCityModel(DefaultComboBoxModel cityModel) {
		this.cityModel = cityModel;
		getCity().setModel(cityModel == null ? new DefaultComboBoxModel() : cityModel);
	}

	private DefaultComboBoxModel getTownshipModel() {
		return townshipModel;
	}

	/**
	 * Same rule as setCityModel, applied to the township combo.
	 */
	public void setTownshipModel(DefaultComboBoxModel townshipModel) {
		this.townshipModel = townshipModel;
		getTownship().setModel(townshipModel == null ? new DefaultComboBoxModel() : townshipModel);
	}

	private BITextFieldBackground getBranchName() {
		return branchName;
	}

	private void setBranchName(BITextFieldBackground branchName) {
		this.branchName = branchName;
	}

	private void setInternalNumber(BITextFieldBackground internalNumber) {
		this.internalNumber = internalNumber;
	}

	private BITextFieldBackground getExternalNumber() {
		return externalNumber;
	}

	private void setExternalNumber(BITextFieldBackground externalNumber) {
		this.externalNumber = externalNumber;
	}

	private BITextFieldBackground getLocations() {
		return locations;
	}
	
	private void setLocations(BITextFieldBackground locations) {
		this.locations = locations;
	}

	/**
	 * Used by initObjects; it assigns the same field as setLocations.
	 */
	private void setLocation(BITextFieldBackground location){
		this.locations = location;
	}

	private BITextFieldBackground getReference() {
		return reference;
	}

	private void setReference(BITextFieldBackground reference) {
		this.reference = reference;
	}

	private BIComboBoxRect getCountry() {
		return country;
	}

	private void setCountry(BIComboBoxRect country) {
		this.country = country;
	}

	private DefaultComboBoxModel getCountryModel() {
		return countryModel;
	}

	private void setCountryModel(DefaultComboBoxModel countryModel) {
		this.countryModel = countryModel;
	}
}
