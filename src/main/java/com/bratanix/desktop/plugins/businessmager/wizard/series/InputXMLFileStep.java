/*
 * Lets the user pick an XML file, works out whether it is a series file, a full licence file or a
 * time licence file, validates it, and holds the result until the next button is pressed.
 * performBrowseButtonAction clears the held state, then on success fills either toSaveSerie or
 * toSaveLicenciaSerie, sets nextStep and enables the next button. decideWhichStepFollows applies
 * what was held to the wizard (and, for licences, to SerieValidations.saveLicencia) and jumps to
 * nextStep. init must run before initUI because the layout adds the buttons that init creates.
 */
package com.bratanix.desktop.plugins.businessmager.wizard.series;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.LicenciaSerie;
import com.bratanix.desktop.domain.Serie;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.ExtensionFileFilter;
import com.bratanix.desktop.sdk.wizard.AWizardComponent;
import com.bratanix.selector.filechooser.BIFileChooser;
import com.bratanix.text.textfield.BITextFieldBackground;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Calendar;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class InputXMLFileStep extends AWizardComponent{

	private Logger log = LogManager.getLogger(this.getClass().getName());

	private SeriesInputWizard seriesInputWizard;
	private IApplicationProxy appProxy;
	private IPersistenceProxy persistenceProxy;

	private JPanel contentPane;
	private BITextFieldBackground fileField;
	private BIButton browseButton;
	private BIButton nextButton;
	private BIFileChooser fileChooser;

	private String extension = "XML";
	/**
	 * Target step for goToStep: -1 means no file has passed validation yet, 3 follows a valid
	 * series file and 1 follows either kind of licence file.
	 */
	private int nextStep = -1;
	/**
	 * After any approved selection at most one of these two is non-null: cleanAll clears both and
	 * each switch case sets only one.
	 */
	private LicenciaSerie toSaveLicenciaSerie = null;
	private Serie toSaveSerie = null;

	private static final String SEARCH_BUTTON_LABEL = 
		BundleLanguage.getBundleMessage("series.wizard.search.button.label");
	private static final String NEXT_BUTTON_LABEL = 
		BundleLanguage.getBundleMessage("series.wizard.next.button.label");
	private static final String INPUT_XML_WINDOW_TITLE = 
		BundleLanguage.getBundleMessage("series.wizard.input.xml.window.title");
	private static final String XML_FILE_FIELD_DESCRIPTION = 
		BundleLanguage.getBundleMessage("series.wizard.input.xml.file.field.description");
	private static final String SUPPORTED_FILES_LABEL = 
		BundleLanguage.getBundleMessage("series.wizard.input.supported.files.label.key");
	private static final String OPEN_FILE_TITLE = 
		BundleLanguage.getBundleMessage("series.wizard.input.open.file.title");
	private static final String INVALID_SERIES_FILE_MESSAGE = 
		BundleLanguage.getBundleMessage("series.wizard.input.invalid.series.file.message");
	private static final String MISMATCH_RFC_MESSAGE = 
		BundleLanguage.getBundleMessage("series.wizard.input.mismatch.rfc.message");
	private static final String NUM_OVERLAP_ERROR_MESSAGE = 
		BundleLanguage.getBundleMessage("series.wizard.overlap.error.message");
	private static final String INVALID_LICENCE_FILE_MESSAGE = 
		BundleLanguage.getBundleMessage("series.wizard.input.invalid.licence.file.message");
	private static final String OLD_DATE_ERROR_MESSAGE = 
		BundleLanguage.getBundleMessage("series.wizard.input.old.date.error.message");
	private static final String INVALID_FILE_MESSAGE = 
		BundleLanguage.getBundleMessage("series.wizard.input.invalid.file.message");
	private static final String NO_FILE_CHOOSED_ERROR_MESSAGE = 
		BundleLanguage.getBundleMessage("series.wizard.input.no.file.choosed.error.message");
	
	private static final String BM_SERIE_FILE_BTN_MESSAGE=BundleLanguage.getBundleMessage("BMSFFileMessage");
	private static final String BM_SERIE_FILE_BTN_TITLE=BundleLanguage.getBundleMessage("BMSFFileTitle");
	private static final String BM_FILE_FOLLOWING_BTN_TITLE=BundleLanguage.getBundleMessage("BMSFFFollowingTitle");
	private static final String BM_FILE_FOLLOWING_BTN_MESSAGE=BundleLanguage.getBundleMessage("BMSFFFollowingMessage");

	public InputXMLFileStep(SeriesInputWizard seriesInputWizard){
		super();
		this.seriesInputWizard = seriesInputWizard;
		this.appProxy = seriesInputWizard.getAppComponent().getApplicationProxy();
		this.persistenceProxy = seriesInputWizard.getAppComponent().getPersistenceProxy();
		// Order matters: initUI adds browseButton and nextButton to the form, and they exist only
		// after createButtons has run inside init.
		init();
		initUI();
	}

	private void init(){
		contentPane = new JPanel(new MigLayout("fill, insets 0"));
		contentPane.setBackground(SeriesInputWizard.WIZARD_COLOR);

		initFileChooser();
		createButtons();
	}

	private void initUI(){
		//Top title
		JPanel titleHolder = new JPanel(new MigLayout("fillx, insets 10"));
		titleHolder.setBackground(SeriesInputWizard.WIZARD_COLOR);

		JLabel titleLabel = new JLabel();
		titleLabel.setText(INPUT_XML_WINDOW_TITLE);
		titleLabel.setForeground(SAFEConstants.TITLE_FOREGROUND_COLOR);
		titleLabel.setFont(SAFEConstants.TITLE_FONT);

		titleHolder.add(titleLabel);

		//center xml input
		JPanel formHolder = new JPanel(new MigLayout("fillx, insets 10"));
		formHolder.setBackground(SeriesInputWizard.WIZARD_COLOR);

		fileField = new BITextFieldBackground();
		fileField.setFieldDescription(XML_FILE_FIELD_DESCRIPTION);
		// Read-only, so the path can only come from the file chooser and always matches the file
		// that was validated.
		fileField.setEditable(false);

		formHolder.add(fileField, "width 250:250:250, height 20:20:20");
		formHolder.add(browseButton, "wrap, width 70:70:70, height 20:20:20");

		//buttons
		JPanel buttonPanel = new JPanel(new MigLayout("fillx, insets 10"));
		buttonPanel.setBackground(SeriesInputWizard.WIZARD_COLOR);

		// MigLayout docks components in the order they are added, so this empty 10 px label takes
		// the right edge first and leaves a gap between the next button and the border.
		buttonPanel.add(new JLabel(), "east, width 10:10:10");
		buttonPanel.add(nextButton, "east, width 70:70:70");

		contentPane.add(titleHolder, "north");
		contentPane.add(formHolder, "center");
		// Docked south before buttonPanel, so this 10 px blank label sits below the buttons as
		// bottom padding.
		contentPane.add(new JLabel(), "south, height 10:10:10");
		contentPane.add(buttonPanel, "south");
	}

	private void initFileChooser(){
		//Filters and chooser
		FileFilter filter = new ExtensionFileFilter(SUPPORTED_FILES_LABEL
				+" ("+extension.toLowerCase()+")", 
				new String[]{extension.toLowerCase(), extension.toUpperCase()});

		// The filter lists both the lowercase and uppercase extension ("xml" and "XML") and is
		// labelled with the bundle text plus " (xml)".
		fileChooser = new BIFileChooser();
		fileChooser.setFileFilter(filter);
	}

	private void createButtons(){
		browseButton = new BIButton(SEARCH_BUTTON_LABEL);
		browseButton.setInformation(BM_SERIE_FILE_BTN_TITLE,BM_SERIE_FILE_BTN_MESSAGE);
		new BIDetailsWindow(browseButton);
		browseButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				performBrowseButtonAction();
			}
		});

		nextButton = new BIButton(NEXT_BUTTON_LABEL);
		nextButton.setInformation(BM_FILE_FOLLOWING_BTN_TITLE,BM_FILE_FOLLOWING_BTN_MESSAGE);
		new BIDetailsWindow(nextButton);
		nextButton.addActionListener( new ActionListener(){
			public void actionPerformed(ActionEvent e){
				decideWhichStepFollows();
			}
		});

		// Kept disabled until a selected file passes every check in performBrowseButtonAction.
		nextButton.setEnabled(false);
	}

	private void performBrowseButtonAction(){
		// Only an approved dialog goes further; cancelling leaves any file already held, and its
		// enabled next button, untouched.
		int response = fileChooser.showDialog(null,OPEN_FILE_TITLE);
		if(response == JFileChooser.APPROVE_OPTION){
			// State is cleared before validation, so a new file that fails drops the earlier good
			// one, and each early return below leaves next disabled.
			cleanAll();

			File file=fileChooser.getSelectedFile();
			// For a path that does not exist nothing more happens: the field keeps its old text
			// but the held state is already cleared.
			if(file.exists()){
				String absPath = file.getAbsolutePath();
				fileField.setText(absPath);

				// The returned code picks the branch: 0 series, 1 full licence, 2 time licence;
				// any other value falls to default.
				int typeOfFile = SerieValidations.typeOfXMLFile(file);
				switch(typeOfFile){
				case 0: //series file
					Serie serie = SerieValidations.validateSerieXMLFile(file);
					if(serie == null){
						JOptionPane.showMessageDialog(null, INVALID_SERIES_FILE_MESSAGE);
						return;
					}
					// The session RFC must equal the RFC read from the file, otherwise the file is
					// rejected before anything is held.
					if(!appProxy.getSession().getRFC().equals(serie.getRFC())){
						JOptionPane.showMessageDialog(null, MISMATCH_RFC_MESSAGE);
						return;
					}
					// The branch of the wizard's current serie is copied onto the loaded one
					// before validateSerie runs, and a failure there is reported with the overlap
					// message.
					serie.setSucursal(seriesInputWizard.getSerie().getSucursal());
					if(!SerieValidations.validateSerie(serie)){
						JOptionPane.showMessageDialog(null,NUM_OVERLAP_ERROR_MESSAGE);
						return;
					}

					toSaveSerie = serie;
					nextStep = 3;
					nextButton.setEnabled(true);
					break;

				case 1: //full licence file
					LicenciaSerie licenciaSerie = SerieValidations.validateFullXMLFile(file);
					if(licenciaSerie == null){
						JOptionPane.showMessageDialog(null, INVALID_LICENCE_FILE_MESSAGE);
						return;
					}
					if(!appProxy.getSession().getRFC().equals(licenciaSerie.getRfc())){
						JOptionPane.showMessageDialog(null, MISMATCH_RFC_MESSAGE);
						return;
					}
					toSaveLicenciaSerie = licenciaSerie;
					nextStep = 1;
					nextButton.setEnabled(true);
					break;

				case 2: //time licence file
					licenciaSerie = SerieValidations.validateTiempoXMLFile(file);
					if(licenciaSerie == null){
						JOptionPane.showMessageDialog(null, INVALID_LICENCE_FILE_MESSAGE);
						return;
					}
					if(!appProxy.getSession().getRFC().equals(licenciaSerie.getRfc())){
						JOptionPane.showMessageDialog(null, MISMATCH_RFC_MESSAGE);
						return;
					}
					// Expiry check in milliseconds: a licence expiring at 1000 with the clock at
					// 1001 is rejected, while equal values pass.
					long currentDate = Calendar.getInstance().getTimeInMillis();
					long licenceDate = licenciaSerie.getFechaVencimiento().getTimeInMillis();
					if(currentDate > licenceDate){
						JOptionPane.showMessageDialog(null, OLD_DATE_ERROR_MESSAGE);
						return;
					}

					// Unlike the full licence case, the time licence is attached to the wizard's
					// serie at once, before the next button is pressed.
					seriesInputWizard.getSerie().setLicenciaSerie(licenciaSerie);

					toSaveLicenciaSerie = licenciaSerie;
					nextStep = 1;
					nextButton.setEnabled(true);
					break;

				default:
					// Nothing is held here, so nextStep stays -1 and next stays disabled.
					log.error("Invalid xml input for series");
					JOptionPane.showMessageDialog(null, INVALID_FILE_MESSAGE);
				}
			}
		}
	}

	private void decideWhichStepFollows(){
		// -1 means no validated file is held, so the wizard is not moved.
		if(nextStep < 0){
			JOptionPane.showMessageDialog(null, NO_FILE_CHOOSED_ERROR_MESSAGE);
			return;
		}

		if(toSaveLicenciaSerie != null){
			SerieValidations.saveLicencia(toSaveLicenciaSerie, 
					appProxy.getSession().getNegocio());
			// Only a licence whose tipo is exactly "full" is spread to every existing serie; a
			// time licence is saved without that step.
			if(toSaveLicenciaSerie.getTipo().equals("full")){
				//full licence series. Hay que cambiar todas las series existentes a
				//full tambien.
				setAllSeriesToFullLicence(toSaveLicenciaSerie);
			}
			// The flag is set false after a licence and true after a series file, telling the
			// wizard whether to show tipo in the year/number/approval step.
			seriesInputWizard.shouldShowTipoInYearNumApprob(false);
		}

		if(toSaveSerie != null){
			seriesInputWizard.setSerie(toSaveSerie);
			seriesInputWizard.shouldShowTipoInYearNumApprob(true);
		}

		// nextStep is 1 or 3 here, as set by the branch that validated the file.
		seriesInputWizard.goToStep(nextStep);
	}

	private void setAllSeriesToFullLicence(LicenciaSerie licenciaSerie){
		// Every serie of the session's branch gets the same licence object, then the branch is
		// saved once after the loop; with an empty set the save still runs.
		Set<Serie> series = appProxy.getSession().getSucursal().getSeries();
		for(Serie currenSerie: series){
			currenSerie.setLicenciaSerie(licenciaSerie);
		}
		persistenceProxy.getSucursalService().save(appProxy.getSession().getSucursal());
	}

	private void cleanAll(){
		// Called on each approved selection so that state from an earlier file cannot reach
		// decideWhichStepFollows after a later file fails.
		toSaveSerie = null;
		toSaveLicenciaSerie = null;
		nextStep = -1;
		nextButton.setEnabled(false);
	}

	/**
	 * Returns false whatever the state; moving on is handled by the next button calling goToStep
	 * directly.
	 */
	public boolean isFormValid(){
		return false;
	}

	public JComponent getContentPane(){
		return contentPane;
	}

	public void sendInfoToManager(){}

}
