/*
 * Builds a collapsible section that shows the business logo, lets the user pick a new picture from
 * disk and stores it on the session's business. The constructor runs init, initUI and
 * retrieveInitialImage in that order: init sets the background that initUI copies onto its inner
 * panels, and initUI creates imageHolderLabel before retrieveInitialImage puts the stored logo in
 * it. ChooseProfileImageAction loads, crops and scales the picked file into businessImage and sets
 * imageChangeFlag. performSave persists businessImage only once that flag is set. The outer form
 * reaches the section through getCollapsablePane.
 */
package com.bratanix.desktop.plugins.businessmanager.businessform;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.businessmanager.BusinessManagerApplication;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.businessmanager.utils.ResourceManager;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.exceptions.ImageFileSizeOutOfBounds;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class BusinessPicturePanel extends JPanel {

	private static final long serialVersionUID = 1L;
	
	private static final int INFO_WIDTH = 490;
	/**
	 * Taken from BusinessEditionForm so this section's title uses the same color as the other
	 * sections.
	 */
	private static final Color ORANGE_SUBTITLE_FOREGROUND = BusinessEditionForm.ORANGE_SUBTITLE_FOREGROUND;
	
	private static final String STRING_BUSINESS_IMAGE = BundleLanguage.getBundleMessage("business.image.title.label");
	private static final String DEFAULT_BUSINESS_ICON = BundleLanguage.getBundleMessage("default.business.icon.file.name");
	private static final String SAVE_LABEL = BundleLanguage.getBundleMessage("form.save.button.text");
	private static final String BUSINESS_PICTURE_SUCCESSFUL_EDITING = BundleLanguage.getBundleMessage("business.image.successful.editing.message");
	private static final String PICTURE_OVERSIZE_ERROR = BundleLanguage.getBundleMessage("picture.oversize.error.key");
	private static final String LOGO_IMAGE_PREFERED_SIZE_LABEL = BundleLanguage.getBundleMessage("logo.image.prefered.size");
	private static final String LOGO_IMAGE_MAXIMUM_WEIGHT = BundleLanguage.getBundleMessage("logo.image.maximum.weight");
	private static final Color IMAGE_DESCRIPTION_COLOR = SAFEConstants.IMAGE_DESCRIPTION_COLOR;
	
	private static final String BM_PICTURE_BTN_TITLE = BundleLanguage.getBundleMessage("BMPPSaveTitle");
	private static final String BM_PICTURE_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMPPSaveMessage");
	private static final String BM_PICTURE_SELECTED_BTN_TITLE = BundleLanguage.getBundleMessage("BMPPImageTitle");
	private static final String BM_PICTURE_SELECTED_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMPPImageMessage");
	
	/**
	 * Target box passed to resizeImage for every picked picture: 170 wide by 85 high, a two-to-one
	 * shape.
	 */
	private static final int IMAGE_HOLDER_WIDTH_SIZE = 170;
	private static final int IMAGE_HOLDER_HEIGHT_SIZE = 85;
	
	private IApplicationComponent appComponent ;

	private BITaskPaneComponent collapsablePane ;
	/**
	 * Holds the picture currently shown; performSave encodes this icon's image, so it must always
	 * be the one the label displays.
	 */
	private ImageIcon businessImage ;
	private JLabel imagePixelSizeLabel ;
	private JLabel imageWeightLabel ;
	private BIButton fileChooserButton ;
	private JLabel imageHolderLabel ;
	private BIFileChooser imageFileChooser;
	/**
	 * Set only after a picture is picked and scaled; nothing resets it, so after the first pick
	 * each Save stores the current image again.
	 */
	private boolean imageChangeFlag = false ;
	
	
	private BIButton saveButton ;

	public BusinessPicturePanel(IApplicationComponent appComponent) {
		this.appComponent = appComponent ;
		init();
		initUI() ;
		retrieveInitialImage() ;
	}

	private void init() {
		setLayout(new MigLayout("insets 0")) ;
		setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		// FILES_AND_DIRECTORIES mode lets the dialog return a directory as well as a file.
		imageFileChooser = new BIFileChooser(JFileChooser.FILES_AND_DIRECTORIES);
	}
	
	private void initUI() {
		collapsablePane = new BITaskPaneComponent(INFO_WIDTH) ;
		collapsablePane.getTaskLabel().setText(STRING_BUSINESS_IMAGE) ;
		collapsablePane.getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT) ;
		collapsablePane.getTaskLabel().setForeground(ORANGE_SUBTITLE_FOREGROUND) ;
		collapsablePane.setTitlePaneBackground(getBackground()) ;
		add(collapsablePane, "wrap") ;
		
		//Panel central
		JPanel imagenDelNegocioPanel = new JPanel(new MigLayout("fillx, insets 0")) ;
		imagenDelNegocioPanel.setBackground(getBackground()) ;
		
		imagenDelNegocioPanel.add(BIGUIConstants.createEmptySpace(imagenDelNegocioPanel), "wrap, height 20:20:20") ;
		businessImage = ResourceManager.getIcon(DEFAULT_BUSINESS_ICON) ;
		imageHolderLabel = new JLabel(businessImage) ;
		imagenDelNegocioPanel.add(imageHolderLabel, "center, wrap") ;
		
		imagePixelSizeLabel = new JLabel(LOGO_IMAGE_PREFERED_SIZE_LABEL) ;
		imagePixelSizeLabel.setForeground(IMAGE_DESCRIPTION_COLOR) ;
		imagenDelNegocioPanel.add(imagePixelSizeLabel, "center, wrap") ;
		
		imageWeightLabel = new JLabel(LOGO_IMAGE_MAXIMUM_WEIGHT) ;
		imageWeightLabel.setForeground(IMAGE_DESCRIPTION_COLOR) ;
		imagenDelNegocioPanel.add(imageWeightLabel, "center, wrap") ;
		
		fileChooserButton = new BIButton(STRING_BUSINESS_IMAGE) ;
		fileChooserButton.addActionListener(new ChooseProfileImageAction()) ;
		fileChooserButton.setInformation(BM_PICTURE_SELECTED_BTN_TITLE, BM_PICTURE_SELECTED_BTN_MESSAGE);
		new BIDetailsWindow(fileChooserButton);//Detalles de ayuda.
		imagenDelNegocioPanel.add(fileChooserButton, "center, wrap") ;
		
		JPanel saveButtonHolder = new JPanel(new MigLayout("fillx, insets 0")) ;
		saveButtonHolder.setBackground(getBackground()) ;
		
		saveButton = new BIButton(SAVE_LABEL) ;
		saveButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				performSave() ;				
			}
		}) ;
		
		saveButton.setInformation(BM_PICTURE_BTN_TITLE, BM_PICTURE_BTN_MESSAGE);
		new BIDetailsWindow(saveButton);//Detalles de ayuda.
		saveButtonHolder.add(saveButton, "top, east") ;
		// A min:pref:max of 490:490:490 pins the holder to the pane width, so the east-aligned
		// Save button sits at the right edge.
		imagenDelNegocioPanel.add(saveButtonHolder, "wrap, width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH) ;
		
		collapsablePane.addToShowPane(imagenDelNegocioPanel) ;
		// The section starts with its content hidden.
		collapsablePane.hideContentPane() ;
	}
	
	private void retrieveInitialImage() {
		Negocio neg = appComponent.getApplicationProxy().getSession().getNegocio();
		// With no business in session or no stored logo, the default icon set in initUI stays.
		if (neg == null || neg.getLogoNegocio() == null) {
			//Do nothing. A default image will be presented.
			return;
		}
		Byte [] logoInBytes = neg.getLogoNegocio() ;
		// The logo is kept as boxed Byte objects and converted back to an icon here;
		// imageChangeFlag stays false, so saving without a new pick does nothing.
		businessImage = SAFEUtils.convertByteArrayToImage(logoInBytes) ;
		imageHolderLabel.setIcon(businessImage);
	}
	
	private class ChooseProfileImageAction implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent e) {
			
			int choose ;
			
			choose = imageFileChooser.showOpenDialog(BusinessPicturePanel.this);
			if(choose == JFileChooser.APPROVE_OPTION)
			{
				File f ;
				f = imageFileChooser.getSelectedFile();
				
				// A selection that does not exist on disk leaves the panel unchanged.
				if(f.exists())
				{
					Image imagen = null;
					try {
						imagen = SAFEUtils.getImageFromPath(f.getAbsolutePath()) ;
					} catch (ImageFileSizeOutOfBounds e1) {
						// Oversized files are rejected before any cropping, and the current
						// picture and flag are kept.
						JOptionPane.showMessageDialog(BusinessPicturePanel.this, PICTURE_OVERSIZE_ERROR);
						return ;
					}
					// Crop with getRectangleImage first, then scale to the 170 by 85 holder size,
					// so what is shown is what performSave later encodes.
					imagen = SAFEUtils.getRectangleImage(imagen) ;
					imagen = SAFEUtils.resizeImage(imagen, IMAGE_HOLDER_WIDTH_SIZE, IMAGE_HOLDER_HEIGHT_SIZE) ;
					businessImage = new ImageIcon(imagen) ;
					imageHolderLabel.setIcon(businessImage) ;
					imageChangeFlag = true ;
				}
			}
		}
	}
	
	private boolean isFormValid() {
		// Always true, so the first guard in performSave never stops a save.
		return true ;
	}
	
	private void performSave() {
		if(!isFormValid()) {
			return ;
		}
		// Skips the save when no new picture was picked since the panel was built.
		if(!imageChangeFlag) {
			return ;
		}
		Negocio neg = appComponent.getApplicationProxy().getSession().getNegocio() ;
		// Without a business in session there is nothing to attach the logo to.
		if(neg == null) {
			return ;
		}
		try {
			byte [] imageToSave = SAFEUtils.imageToByteArray(businessImage.getImage()) ;
			
			// Primitive bytes are boxed to Byte[] because the business stores its logo in that
			// form, matching what retrieveInitialImage reads.
			neg.setLogoNegocio(SAFEUtils.byteToByteTransform(imageToSave));
			appComponent.getPersistenceProxy().getImplNegocioService().save(neg) ;
			
			// The message is shown after the save, and then the application is told the business
			// data changed; appComponent must be a BusinessManagerApplication or the cast on the
			// next line throws ClassCastException.
			JOptionPane.showMessageDialog(this, BUSINESS_PICTURE_SUCCESSFUL_EDITING) ;
			((BusinessManagerApplication) appComponent).reactToBusinessDataChange();
		} catch (IOException e) {
			e.printStackTrace();
			/*
			 * Debería desplegarse un problema
			 */
		}
		
		
	}
	
	/**
	 * Exposes the section's collapsible pane, which initUI builds and adds to this panel.
	 */
	public BITaskPaneComponent getCollapsablePane() {
		return collapsablePane ;
	}
}
