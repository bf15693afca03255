/*
 * Shows an update button and a red message in a white panel. Both are visible only if
 * ActualizaComprobante.actualizar() returns true when the panel is built. The constructor must
 * call init, initUI and initAction in that order: the widgets are created, then laid out, and only
 * then is their visibility set and the click listener attached. Clicking runs execute() and hides
 * both widgets.
 */
package com.bratanix.desktop.plugins.staffmanager.form;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.desktop.plugins.staffmanager.nomina.ActualizaComprobante;
import com.bratanix.desktop.plugins.staffmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.update.UpdateButton;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class Update extends BIWhitePanel{

	private static final long serialVersionUID = 1L;
	private IApplicationComponent app;
	/**
	 * Read once when the class loads. If BundleLanguage.initBundle has not run by then,
	 * getBundleMessage returns an empty string and the label stays blank.
	 */
	public final static String UPDATE = BundleLanguage.getBundleMessage("staff.update.msg");
	
	private JPanel contentPane;
	private ActualizaComprobante actualizaComprobante;
	private JLabel updateLabel;
	private UpdateButton update;
	
	public Update(IApplicationComponent app) {
		
		this.app = app;
		init();
		initUI();
		initAction();
	}

	private void init() {
		
		contentPane =  new JPanel();
		
		update = new UpdateButton();
		
		updateLabel = new JLabel(UPDATE);
		updateLabel.setForeground(Color.RED);
		updateLabel.setBackground(SAFEConstants.WHITE_COLOR);
	}

	private void initUI() {
		
		setLayout(new MigLayout("insets 10 15 0 5"));
		
		contentPane.setLayout(new MigLayout("insets 0"));
		contentPane.setBackground(SAFEConstants.WHITE_COLOR);
		
		contentPane.add(update, "width 50:50:44");
		contentPane.add(updateLabel);
	
		add(contentPane);
	}
	
	private void initAction() {
		
		actualizaComprobante = new ActualizaComprobante(app);
		
		if (actualizaComprobante.actualizar()) {
			
			update.setVisible(true);
			updateLabel.setVisible(true);
		} else {
			
			update.setVisible(false);
			updateLabel.setVisible(false);
		}
		
		update.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent arg0) {
				
				// Hiding both widgets after execute() keeps the button from being pressed again in
				// this panel.
				actualizaComprobante.execute();
				update.setVisible(false);
				updateLabel.setVisible(false);
			}
		});
	}
}
