/*
 * Panel with one button that inserts two UnidadMedida rows, "No aplica" and "Pieza", through the
 * static persistence proxy.
 */
package com.bratanix.desktop.plugins.receipt.ui;

import com.bratanix.container.panel.BIWhitePanel;
import com.bratanix.controls.button.BIButton;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.plugins.receipt.ReceiptApplication;
import com.bratanix.desktop.plugins.receipt.utils.BundleLanguage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import net.miginfocom.swing.MigLayout;

public class QueryPanel extends BIWhitePanel {

	private BIButton addButton;
	private BIWhitePanel botonPanel;

	
	public QueryPanel() {
	

		setLayout(new MigLayout("insets 0 0 0 0"));
		botonPanel = new BIWhitePanel(new MigLayout("insets 0 20 0 0"));
		addButton = new BIButton(BundleLanguage.getBundleMessage("receipt.db.script"));
		botonPanel.add(addButton, " height 17 : 17 : 17");
		addButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				scripts();
			}
		});
		// An empty fixed-width panel above the button gives it top spacing.
		add(new BIWhitePanel(new MigLayout("insets 0 0 0 0")), "height 17 : 17 : 1,width 100:100:100,wrap");
		add(botonPanel, "west");
	}
	
	
	/**
	 * Inserts only when exactly 20 units exist. After one run there are 22, so further clicks add
	 * nothing, and any other count is left untouched.
	 */
	protected void scripts() {
		int size = ReceiptApplication.getStaticPersistenceProxy().getUnidadMedidaService().getAll().size();
		
		if (size == 20) {
			
			UnidadMedida unidadMedida = new UnidadMedida();
			unidadMedida.setNombreUnidadMedida("No aplica");
			unidadMedida.setAbreviatura("No aplica");
			ReceiptApplication.getStaticPersistenceProxy().getUnidadMedidaService().save(unidadMedida);
			unidadMedida = new UnidadMedida();
			unidadMedida.setNombreUnidadMedida("Pieza");
			unidadMedida.setAbreviatura("pza");
			ReceiptApplication.getStaticPersistenceProxy().getUnidadMedidaService().save(unidadMedida);
			
			
		}
	}

}
