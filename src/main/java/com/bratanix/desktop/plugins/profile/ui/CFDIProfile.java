package com.bratanix.desktop.plugins.profile.ui;

import com.bratanix.container.panel.BIGenericPanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.profile.beans.PersonalDataBean;
import com.bratanix.desktop.plugins.profile.utils.BundleLanguage;
import com.bratanix.desktop.plugins.profile.utils.ResourceManager;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.utils.config.TelephoneHolder;
import com.bratanix.utils.extracomponents.TelephoneComponentForm;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXHyperlink;

/**
 * This class is the main visible form that shows implementation for the profile form.
 */
public class CFDIProfile extends BIGenericPanel {

	/**
	 * A serial version of the class
	 */
	private static final long serialVersionUID = 3239521161992101912L;

	/**
	 * Text of the info label about the exclusive use of this information.
	 */
	private final String EXCLUSIVE_USER = BundleLanguage.getBundleMessage("this.information.is.to.factureya.exclusive.use");

	/**
	 * Text of the telephone label.
	 */
	private final String TELEPHONE = BundleLanguage.getBundleMessage("contact.info.telephone.label");

	/**
	 * Text of the profile title.
	 */
	private final String PROFILE = BundleLanguage.getBundleMessage("form.profile.title");

	/**
	 * Text of the edit user subtitle.
	 */
	private final String EDIT_USER = BundleLanguage.getBundleMessage("form.edit.user.title");

	/**
	 * Path of the pencil icon shown next to the title.
	 */
	private String PENCIL_ICON = BundleLanguage.getBundleMessage("form.pencil.icon");

	/**
	 * String that is read only and define the label for save button.
	 */
	private final String STRING_SAVE = BundleLanguage.getBundleMessage("form.save.button.label");

	/**
	 * String that is read only and define the label for picture profile's button.
	 */
	private final String STRING_PROF_PICT = BundleLanguage.getBundleMessage("form.profile.picture.label");

	/**
	 * String that is read only and define the label for getAddPhones.
	 */
	private final String STRING_ADD_PHONE = BundleLanguage.getBundleMessage("contact.info.add.phone.label");

	/**
	 * String that is read only and certifies which is the path icon for the default image user.
	 */
	private final String DEFAULT_USER_IMAGE = BundleLanguage.getBundleMessage("person.info.user.default.image");

	/**
	 * This attribute is used to manage the information of the profile in the view
	 */
	private PersonalDataBean personalData;

	/**
	 * This attribute contains the input for the phone
	 */
	private TelephoneComponentForm telephone;

	/**
	 * This holds the representation of the telephone data
	 */
	private TelephoneHolder telephoneHolder;

	/**
	 * Container for the header of the form.
	 */
	private BIGenericPanel headerContainer;

	/**
	 * This is for the getAddPhones, to enable a new phone number.
	 */
	private JXHyperlink addPhones;

	/**
	 * This is the button used to save action.
	 */
	private BIButton save;

	/**
	 * This is the button to set a picture.
	 */
	private BIButton profilesPicture;

	/*************************************************************
	 * Used for the principal object that contains all the others, this contains the header, center and foot * of the form.
	 *************************************************************/

	public CFDIProfile() {
		// The string fields are read from the bundle while the instance is built, so
		// BundleLanguage must be initialized before any CFDIProfile is constructed.
		initForm();
	}

	/**
	 * Used to initialize all the main components and build the form.
	 */
	private void initForm() {
		// The order matters: initObjects creates the buttons and link that the getters return, so
		// initProperties and createGUI would get null before it runs.
		initObjects();
		initProperties();
		createGUI();
		// Listeners are attached last, once the buttons they hang on already exist.
		initListeners();
	}

	/**
	 * Used to initialize all the listeners of this form.
	 *************************************************************/

	private void initListeners() {
		/**
		 * Listener for when the save button action is triggered.
		 ***********************************************************/
		getSave().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				// No action yet.
			}
		});

		/**
		 * Listener for when set an image is triggered.
		 ***********************************************************/
		getProfilesPicture().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				// No action yet.
			}
		});
	}

	/**
	 * Used to initialize all the properties for the form and the most important elements here.
	 *************************************************************/
	private void initProperties() {
		/**
		 * The main layout for this container.
		 ***********************************************************/
		setLayout(new MigLayout("insets 0 0 0 0"));
		setSize(SAFEConstants.USER_FORM_DIMENSION);
		getProfilesPicture().setText(STRING_PROF_PICT);
		getSave().setText(STRING_SAVE);
		getAddPhones().setText(STRING_ADD_PHONE);
		// The clicked and unclicked colors are the same, so the link keeps one color after it has
		// been used.
		getAddPhones().setClickedColor(SAFEConstants.ADITIONAL_TEXT_FOREGROUND);
		getAddPhones().setUnclickedColor(SAFEConstants.ADITIONAL_TEXT_FOREGROUND);
	}

	/**
	 * Used to initialize all the graphic components of the form
	 *************************************************************/
	private void createGUI() {
		// Top inset 20 and left inset 17 set the header row apart from the panel edge.
		final BIGenericPanel topContainer = new BIGenericPanel(new MigLayout("insets 20 17 0 0"));
		final BIGenericPanel labelInnerCont = new BIGenericPanel(new MigLayout("insets 0 0 0 0"));
		final BIGenericPanel profileInnerCont = new BIGenericPanel(new MigLayout("insets 0 5 0 0"));

		/**
		 * Create the label with the pencil image.
		 ****************************************************************/
		labelInnerCont.add(new JLabel(ResourceManager.getIcon(PENCIL_ICON)));

		/**
		 * Creates the separator cont and separator.
		 *************************************************************/
		final BIGenericPanel headerSepCont = new BIGenericPanel(new MigLayout("insets 20 0 0 20"));
		// The header and footer separators use identical insets and sizes so the two rules line
		// up.
		final BIGenericPanel footerSepCont = new BIGenericPanel(new MigLayout("insets 20 0 0 20"));
		final JSeparator hedrSptor = new JSeparator();
		final JSeparator fotrSptor = new JSeparator();
		// The white line border keeps each separator visible at the fixed size set from
		// SEPARATOR_DIMENSION.
		hedrSptor.setBorder(BorderFactory.createLineBorder(SAFEConstants.WHITE_COLOR));
		hedrSptor.setPreferredSize(SAFEConstants.SEPARATOR_DIMENSION);
		fotrSptor.setBorder(BorderFactory.createLineBorder(SAFEConstants.WHITE_COLOR));
		fotrSptor.setPreferredSize(SAFEConstants.SEPARATOR_DIMENSION);
		headerSepCont.add(hedrSptor);
		footerSepCont.add(fotrSptor);

		/**
		 * * Creates the profile title.
		 **************************************************************/
		final JLabel profile = new JLabel(PROFILE);
		profile.setFont(SAFEConstants.TITLE_FONT);
		profile.setForeground(SAFEConstants.TITLE_FOREGROUND_COLOR);
		// "wrap" ends the row, so anything added to profileInnerCont later goes below the title.
		profileInnerCont.add(profile, "wrap");
		final BIGenericPanel innerTopContainer = new BIGenericPanel(new MigLayout("insets 20 40 0 0"));

		/**
		 * Create the subtilte.
		 ************************************************************/
		final JLabel subTitle = new JLabel(EDIT_USER);
		subTitle.setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		subTitle.setForeground(SAFEConstants.GENERIC_SUB_TITLES_FOREGROUND_COLOR);

		/**
		 * Create the info label.
		 **********************************************************/
		final JLabel info = new JLabel(EXCLUSIVE_USER);
		info.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		info.setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		// "span" lets the subtitle take every column of its row, so the info text goes alone on
		// the next row.
		innerTopContainer.add(subTitle, "wrap, span");
		innerTopContainer.add(info);
		topContainer.add(labelInnerCont);
		topContainer.add(profileInnerCont, "wrap");

		/**
		 * Create the middle container.
		 *******************************************************************/
		final BIGenericPanel middleContainer = new BIGenericPanel(new MigLayout("insets 25 30 0 0"));
		// The phone row is indented further than the middle container (74 against 30), so it
		// starts inside the personal data block rather than at its edge.
		final BIGenericPanel phoneContainer = new BIGenericPanel(new MigLayout("insets 20 74 0 0"));
		final BIGenericPanel phoneInnerCont = new BIGenericPanel(new MigLayout("insets 0 29 0 0"));
		final BIGenericPanel labelInnerContainer = new BIGenericPanel(new MigLayout("insets 0 0 0 0"));
		middleContainer.add(personalData, "wrap");

		telephone = new TelephoneComponentForm();
		// The colon is added here rather than in the bundle text, so the bundle entry stays a bare
		// label.
		final JLabel tel = new JLabel(TELEPHONE.concat(":"));
		tel.setFont(SAFEConstants.GENERIC_TEXT_FONT);
		tel.setForeground(SAFEConstants.GENERIC_TEXT_FOREGROUND_COLOR);
		labelInnerContainer.add(tel);
		phoneInnerCont.add(telephone);
		phoneContainer.add(labelInnerContainer);
		phoneContainer.add(phoneInnerCont, "wrap");
		middleContainer.add(phoneContainer);
		// The large left inset of 210 pushes the picture and its button toward the center of the
		// form.
		final BIGenericPanel bottomContainer = new BIGenericPanel(new MigLayout("insets 25 210 0 0"));

		/**
		 * Creates the profile picture and its control.
		 **********************************************************/
		final JLabel pictureProfile = new JLabel(ResourceManager.getIcon(DEFAULT_USER_IMAGE));
		final BIGenericPanel pictureControl = new BIGenericPanel(new MigLayout("insets 5 15 0 0"));
		// The "min : pref : max" triple fixes the button at exactly 17 by 90 pixels, so the layout
		// can neither grow nor shrink it.
		pictureControl.add(getProfilesPicture(), "height 17 : 17 : 17, width 90 : 90 : 90, wrap");
		profileInnerCont.add(pictureControl);
		bottomContainer.add(pictureProfile, "wrap");
		bottomContainer.add(pictureControl);
		// Top 20, left 420 and bottom 100 place the save button at the lower right and leave empty
		// space beneath it.
		final BIGenericPanel ctrlInnerContainer = new BIGenericPanel(new MigLayout("insets 20 420 100 0"));
		// The save button is held at exactly 17 by 57 pixels through equal min, preferred and max
		// values.
		ctrlInnerContainer.add(getSave(), "height 17 : 17 : 17, width 57 : 57 : 57");
		// The left inset of 190 lines the add phone link up with the phone input above it.
		final BIGenericPanel phoneCont = new BIGenericPanel(new MigLayout("insets 0 190 0 0"));
		phoneCont.add(getAddPhones());

		// Every section ends with "wrap", so the order of these add calls is the top to bottom
		// order of the form.
		add(topContainer, "wrap");
		add(innerTopContainer, "wrap");
		add(headerSepCont, "wrap");
		add(middleContainer, "wrap");
		add(phoneCont, "wrap");
		add(bottomContainer, "wrap");
		add(footerSepCont, "wrap");
		// The last row has no "wrap" because nothing follows it.
		add(ctrlInnerContainer);
	}

	/**
	 * Used to initialize all the main objects of the form
	 *************************************************************/
	private void initObjects() {
		// The header panel is given the same insets as the top container built in createGUI.
		setHeaderContainer(new BIGenericPanel(new MigLayout("insets 20 17 0 0")));
		setAddPhones(new JXHyperlink());
		setSave(new BIButton());
		setProfilesPicture(new BIButton());
		personalData = new PersonalDataBean();
		telephone = new TelephoneComponentForm();
		telephoneHolder = new TelephoneHolder();
	}

	/**
	 * This method set the property for the headerContainer object.
	 * 
	 * @param headerContainer
	 *            panel for the header of the form
	 *************************************************************/
	private void setHeaderContainer(final BIGenericPanel headerContainer) {
		this.headerContainer = headerContainer;
	}

	/**
	 * This method return the property for the addPhones object, used to add more numbers.
	 * 
	 * @return addPhones
	 *************************************************************/
	private JXHyperlink getAddPhones() {
		return addPhones;
	}

	/**
	 * This method set the property for the addPhones object, used to add more numbers.
	 * 
	 * @param addPhones
	 *            hyperlink to add and manage phones.
	 *************************************************************/
	private void setAddPhones(final JXHyperlink addPhones) {
		this.addPhones = addPhones;
	}

	/**
	 * This method return the property for the save object, the button used to save.
	 * 
	 * @return save
	 *************************************************************/
	private BIButton getSave() {
		return save;
	}

	/**
	 * This method set the property for the save object, the button used to save.
	 * 
	 * @param save
	 *            save button
	 *************************************************************/
	private void setSave(final BIButton save) {
		this.save = save;
	}

	/**
	 * This method return the property for the profilesPicture object, used to add a picture.
	 * 
	 * @return profilesPicture
	 *************************************************************/
	private BIButton getProfilesPicture() {
		return profilesPicture;
	}

	/**
	 * This method set the property for the profilesPicture object, used to add a picture.
	 * 
	 * @param profilesPicture
	 *            This is the button to set a picture.
	 *************************************************************/
	private void setProfilesPicture(final BIButton profilesPicture) {
		this.profilesPicture = profilesPicture;
	}

	/**
	 * Main method for testing
	 * 
	 * @param args
	 *            command line arguments
	 *************************************************************/
	public static void main(final String[] args) {
		final JFrame window = new JFrame();
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The locale is set before initBundle so the bundle is loaded for that locale.
		BundleLanguage.setLocation(Locale.getDefault());
		BundleLanguage.initBundle();
		// The form is built only after the bundle is ready, because its string fields are read
		// during construction.
		final CFDIProfile profile = new CFDIProfile();
		window.add(profile);
		// No size is set on the frame here, so it opens at whatever size JFrame uses by default.
		window.setVisible(true);
	}
}
