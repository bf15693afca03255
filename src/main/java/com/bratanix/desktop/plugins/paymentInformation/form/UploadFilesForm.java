/*
 * Offers one button that imports an xlsx file through the SDK's import wizard and passes the
 * resulting rows to an ImportWorker. Each click builds a new wizard from the import fields and the
 * session branch name, with a preview button handed to the wizard. Both the preview path and the
 * final path run an ImportWorker; they differ only in the vistaP flag that form shares between
 * them.
 */
package com.bratanix.desktop.plugins.paymentInformation.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.paymentInformation.PaymentInformationApplication;
import com.bratanix.desktop.plugins.paymentInformation.constants.PaymentInformationConstants;
import com.bratanix.desktop.plugins.paymentInformation.utils.BundleLanguage;
import com.bratanix.desktop.plugins.paymentInformation.utils.ImportWorker;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.wizard.WizardManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class UploadFilesForm extends BIWhitePanel{
	private static final long serialVersionUID = 1L;
	public static final String UPLOAD_EXCEL = BundleLanguage.getBundleMessage("payment.upload.excel");
	public static final String VISTA_PREVIA  = BundleLanguage.getBundleMessage("payment.vista.previa");
	public static final String VISTA_SINREG  = BundleLanguage.getBundleMessage("payment.vista.sinregistros");
	public static final String NO_REGISTROS = BundleLanguage.getBundleMessage("payment.no.registros");
	/**
	 * Preview flag handed to ImportWorker: true on the preview button's path, reset to false on
	 * each click and before the final import.
	 */
	private boolean vistaP = false;
	/**
	 * Taken once when the form is built and given to every ImportWorker it starts.
	 */
	final IApplicationProxy application = PaymentInformationApplication.getStaticApplicationProxy();
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	public UploadFilesForm() {
		init();
		initUI();
	}

	private void init() {
		setLayout(new MigLayout("insets 30 10 10 10"));
	}

	private void initUI() {

		final BIButton buttonExcel = new BIButton(UPLOAD_EXCEL);
		
		buttonExcel.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
			
				final BIButton vistaPrevia = new BIButton(VISTA_PREVIA);
				
				vistaP = false;
		        final WizardManager importWizard = PaymentInformationApplication.getStaticApplicationProxy().createNewImportWizard(UPLOAD_EXCEL, PaymentInformationConstants.IMPORT_FIELDS,
		                "xlsx", vistaPrevia, PaymentInformationApplication.getStaticApplicationProxy().getSession().getBranch().name());
		      
		        
		        
		        // Preview reads the wizard's data after performFinish(false) and, if there is at
		        // least one row, runs the worker in preview mode; otherwise it shows the
		        // empty-preview message.
		        vistaPrevia.addActionListener (new ActionListener () {
					
				    @Override
				    public void actionPerformed(ActionEvent e) {
				    	vistaP = true;
				    	importWizard.performFinish(false);
				    	
				    	String retrievedData[][] = importWizard.getFinalData();
				    	if(retrievedData != null && retrievedData.length > 0) {
				    		log.info("Inicia el proceso");
				    		new ImportWorker(retrievedData, application, vistaP).execute();
				    		
				    	}else {
				    		JOptionPane.showMessageDialog(null, VISTA_SINREG);
				    	}
				    }
				});
			    // Once start() returns, the wizard's final data decides the outcome: at least one
			    // row starts a non-preview ImportWorker, while null or no rows shows the
			    // no-records message.
			    importWizard.start();
				String retrievedData[][] = importWizard.getFinalData();
				
				if(retrievedData != null && retrievedData.length > 0) {
					vistaP = false;
					log.info("Inicia el proceso");
		    		new ImportWorker(retrievedData, application,vistaP).execute();
		    	}else {
		    		JOptionPane.showMessageDialog(null, NO_REGISTROS);
		    	}
			}
				
			
			    	
		});
		
		add(buttonExcel,"wrap, width 300:300:300" );
		
		
		
	}

	
}
