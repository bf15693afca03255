/*
 * Offers two buttons that each run an import wizard: spreadsheet upload through the application
 * proxy, and re-invoicing through ReFacturarWizard. Each click builds a new wizard, rebinds a
 * preview button to it, then runs the wizard with start. If the wizard then holds rows, they go to
 * a Monitor on a new thread; otherwise a message is shown. A preview click finishes the wizard
 * without closing it and sends its rows to a MonitorVista.
 */
package com.bratanix.desktop.plugins.school.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.school.SchoolManagementApplication;
import com.bratanix.desktop.plugins.school.constants.SchoolManagementConstants;
import com.bratanix.desktop.plugins.school.utils.BundleLanguage;
import com.bratanix.desktop.plugins.wizard.Monitor;
import com.bratanix.desktop.plugins.wizard.MonitorVista;
import com.bratanix.desktop.plugins.wizard.ReFacturarWizard;
import com.bratanix.desktop.sdk.wizard.WizardManager;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import net.miginfocom.swing.MigLayout;

public class UploadFilesForm extends BIWhitePanel {
    /**
     * Labels are resolved from the language bundle once, when the class loads.
     */
    public static final String UPLOAD = BundleLanguage.getBundleMessage("school.upload.excel");
    public static final String UUID = BundleLanguage.getBundleMessage("school.old.uuid");
    public static final String VISTA_PREVIO = BundleLanguage.getBundleMessage("school.vista.previa");
    public static final String VISTA_SINREG = BundleLanguage.getBundleMessage("school.vista.sinregistros");
    public static final String NO_REGISTROS = BundleLanguage.getBundleMessage("school.data.proceso");
    public static final String REFACTURA = BundleLanguage.getBundleMessage("school.refactura");
    public static final String FACT_EXCEL = BundleLanguage.getBundleMessage("school.factura.excel");
    /**
     * Created in initUI but never added to this panel; each new upload wizard receives it, and its
     * listener is replaced on every upload click.
     */
    private BIButton vistaPrevia;

    public UploadFilesForm() {
        init();
        initUI();
    }

    private void init() {
        setLayout(new MigLayout(
                "insets 30 10 10 10",
                "", ""));
    }

    private void initUI() {
        BIButton buttonExcel = new BIButton(UPLOAD);
        vistaPrevia = new BIButton(VISTA_PREVIO);
        // Plays the same role for the re-invoicing wizard that vistaPrevia plays for the upload
        // wizard.
        final BIButton vistaPreviaRefac = new BIButton(VISTA_PREVIO);

        
        buttonExcel.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e) {
				// A new wizard for xlsx files is made on every click, so no state carries over
				// from an earlier upload.
				final WizardManager importWizard =   SchoolManagementApplication.getStaticApplicationProxy().createNewImportWizard(FACT_EXCEL, SchoolManagementConstants.IMPORT_FIELDS,"xlsx", vistaPrevia);
				// The listener of an earlier wizard is dropped, so one preview click previews only
				// this wizard's rows.
				for (ActionListener previo : vistaPrevia.getActionListeners()) {
					vistaPrevia.removeActionListener(previo);
				}
				vistaPrevia.addActionListener(new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent e) {
						// Preview data exists only after performFinish, so it must run before
						// getFinalData.
						importWizard.performFinish(false);
				        String registros[][] = importWizard.getFinalData();
						 if(registros != null && registros.length > 0){
							 
	
							 String file = importWizard.getFileName();
			    			 MonitorVista monitor =  new MonitorVista(registros,file,vistaPrevia);
			                 Thread monitorThread = new Thread(monitor);
			                 monitorThread.start();
			                 // The rows are cleared from the wizard once the monitor holds them,
			                 // so a second preview with no new data shows the no-records message.
			                 importWizard.setFinalData((String[][]) null);
			              }else{
			            	  JOptionPane.showMessageDialog(null, VISTA_SINREG);
			        		}
					}
					});
						// The indeterminate status bar runs while start and the row check run, and
						// is stopped in both branches.
						SchoolManagementApplication.getStaticApplicationProxy().getStatusBarService().startStatusUndetermined("", false);
					     importWizard.start();
					     // The rows are read after start returns; null or zero rows lead to the
					     // no-data message instead of a Monitor.
					     String registros[][] = importWizard.getFinalData();
		        		 if(registros != null && registros.length > 0){
		        			 
	
		        			 String file = importWizard.getFileName();
			    			 Monitor monitor =  new Monitor(registros,file);
			                 // Processing runs on its own thread, so the click handler returns
			                 // without waiting for the records.
			                 Thread monitorThread = new Thread(monitor);
			                 monitorThread.start();
		        		 }else{
		        			 JOptionPane.showMessageDialog(null, NO_REGISTROS);
		        		 }
		        		 SchoolManagementApplication.getStaticApplicationProxy().getStatusBarService().stopStatusUndetermined("", false);
					
			}
        	
        });

        final BIButton buttonUUID = new BIButton(REFACTURA);
        buttonUUID.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Built directly rather than through the application proxy, and without the status
				// bar used by the upload button.
				final WizardManager importWizard =   new ReFacturarWizard(REFACTURA,SchoolManagementConstants.IMPORT_FIELDS,vistaPreviaRefac);
				// As with the upload button, the earlier wizard's preview listener is dropped.
				for (ActionListener previo : vistaPreviaRefac.getActionListeners()) {
					vistaPreviaRefac.removeActionListener(previo);
				}
				vistaPreviaRefac.addActionListener(new ActionListener(){
					@Override
					public void actionPerformed(ActionEvent e) {
						importWizard.performFinish(false);
				        String registros[][] = importWizard.getFinalData();
						 if(registros != null && registros.length > 0){
							 
							 vistaPreviaRefac.setEnabled(false);
			    			 // No file name is passed for the re-invoicing preview, unlike the
			    			 // upload preview.
			    			 MonitorVista monitor =  new MonitorVista(registros,"",vistaPreviaRefac);
			                 Thread monitorThread = new Thread(monitor);
			                 monitorThread.start();
			                 importWizard.setFinalData((String[][]) null);
			                 vistaPreviaRefac.setEnabled(true);
			              }else{
			            	  JOptionPane.showMessageDialog(null, VISTA_SINREG);
			        		}
					}
					});
				    importWizard.start();
		        	  String registros[][] = importWizard.getFinalData();
		        		if(registros != null && registros.length > 0){
		        			String file = importWizard.getFileName();
	                		Monitor monitor =  new Monitor(registros,file);
		                    Thread monitorThread = new Thread(monitor);
		                    monitorThread.start();
		        		}else {
		        			JOptionPane.showMessageDialog(null, NO_REGISTROS);
		        		}
		        		
		        }
        });

        // Only the two launch buttons and a 20-pixel spacer are placed here; each 300 pixels wide
        // and on its own row.
        add(buttonExcel,"wrap, width 300:300:300");
        add(BIGUIConstants.createEmptySpace(this), "height 20:20:20, wrap");
        add(buttonUUID,"wrap, width 300:300:300");
    }
}
