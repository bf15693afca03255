/*
 * Shows one button that opens a file dialog for picking a license file, passes the chosen file to
 * the application proxy for registration, and reports the outcome in a dialog over the main panel.
 * The constructor builds the components, lays them out and then wires the action, in that order,
 * because each step uses what the previous one created.
 */
package com.bratanix.desktop.plugins.bridgetxt.ui;

import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.plugins.bridgetxt.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.dialog.input.file.InputFileDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class EnterLicensePanel extends JPanel
{
	private static final long	serialVersionUID	= -7799197226220565550L;
	private Logger				log					= LogManager.getLogger(getClass().getName());
	private IApplicationComponent	appComponent;
	private JPanel				contentPane;
	private BIButton			enterLicense;
	private InputFileDialog		inputFileDialog;

	public EnterLicensePanel(IApplicationComponent appComponent)
	{
		this.appComponent = appComponent;
		init();
		initUI();
		initActions();
	}

	private void init()
	{
		contentPane = new JPanel();
		enterLicense = new BIButton(BundleLanguage.getBundleMessage("bridgetxt.licenseIn"));
		// The dialog's labels are fixed Spanish literals passed straight in, not looked up through
		// BundleLanguage.
		inputFileDialog = new InputFileDialog("Ingreso de Licencia", "Ingreso de Archivo de Licencia", "Buscar", "Ruta de la Licencia", "Continuar", "xml", "Abrir archivo",
		        "Seleccionar el Archivo de Licencia", "Finalizar", "Termina el proceso de registro de licencia.");

	}

	private void initUI()
	{
		setLayout(new MigLayout("insets 10 15 0 5"));
		setBackground(SAFEConstants.WHITE_COLOR);

		contentPane.setLayout(new MigLayout("insets 0"));
		contentPane.setBackground(SAFEConstants.WHITE_COLOR);

		// Added without a width constraint, so the button takes its preferred width.
		contentPane.add(enterLicense);

		add(contentPane);
	}

	private void initActions()
	{
		enterLicense.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// Any result other than APPROVE_OPTION, such as cancelling, ends the click without
				// registering anything.
				if(inputFileDialog.showDialog() == JFileChooser.APPROVE_OPTION)
				{
					log.info("Enter License Begin");
					File toSend = inputFileDialog.getSelectedFile();
					log.info("File path: " + toSend.getAbsolutePath());
					// The proxy signals success with an empty string and failure with a non-empty
					// message. That message goes only to the log; the user sees a fixed error
					// text.
					String answer = appComponent.getApplicationProxy().registerLicence(toSend, 2684357951848642625L);
					if(answer.isEmpty())
					{
						JOptionPane.showMessageDialog(appComponent.getApplicationProxy().getMainPanel(), "Licencia ingresada Exitosamente", "Mensaje", JOptionPane.INFORMATION_MESSAGE);
					}
					else
					{
						log.info("ERROR: " + answer);
						JOptionPane.showMessageDialog(appComponent.getApplicationProxy().getMainPanel(), "ERROR al cargar la licencia", "Error", JOptionPane.ERROR_MESSAGE);
					}

				}
			}
		});
	}
}
