/*
 * Shows the SAT schema chosen for the session's business and lets it be changed once, from unset
 * or CFD2010 V2.2 to CFDI2011 V3.2. displaySchema rebuilds the holder from the stored value. While
 * the schema can still change, it shows a combo box with a placeholder title at index 0; once the
 * value is CFDI2011 V3.2, it shows a plain label and removes the Save button. performSave confirms
 * the move to CFDI2011 V3.2, stores any non-placeholder choice, notifies the session and rebuilds
 * the display.
 */
package com.bratanix.desktop.plugins.businessmanager.businessform;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.taskPane.BITaskPaneComponent;
import com.bratanix.utils.config.BIGUIConstants;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class BusinessSchemaPanel extends JPanel {
	
	private static final long serialVersionUID = 9119087233583584242L;

	private static final int INFO_WIDTH = 490 ;
	private static final Color ORANGE_SUBTITLE_FOREGROUND = BusinessEditionForm.ORANGE_SUBTITLE_FOREGROUND;
	
	/**
	 * Fixed combo box width in pixels, used as min, preferred and max.
	 */
	private static final int cbw = 140; 
	
	private static final String FINAL_CHANGE_OF_SCHEMA_MESSAGE = BundleLanguage.getBundleMessage("store.schema.final.change.string");	
	private static final String SAVE_LABEL = BundleLanguage.getBundleMessage("form.save.button.text") ;
	private static final String SCHEMA_DROP_TITLE = BundleLanguage.getBundleMessage("business.schema.list.title");
	
	private static final String BM_INVOICE_TYPE_BTN_TITLE = BundleLanguage.getBundleMessage("BMTFSaveTitle");
	private static final String BM_INVOICE_TYPE_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMTFSaveMessage");
	
	private IApplicationComponent appComponent;
	
	/**
	 * Read once from the session in init; there is no null check, so a business must be in session
	 * when the panel is built.
	 */
	private Negocio neg ;
	
	private JPanel esquemaHolder;
	/**
	 * Kept as a field because displaySchema empties it once the final schema is stored, which
	 * hides the Save button.
	 */
	private JPanel saveButtonHolder;
	
	private BIComboBoxRect schemaField;
	
	public BusinessSchemaPanel(IApplicationComponent appComponent) {
		this.appComponent = appComponent;
		init();
		initUI() ;
		retrieveInitialData(); 
	}

	private void init() {
		neg = appComponent.getApplicationProxy().getSession().getNegocio();
		setLayout(new MigLayout("insets 0")); 
		setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
	}
	
	private void initUI() {
		BITaskPaneComponent collapsablePane = new BITaskPaneComponent(INFO_WIDTH) ;
		collapsablePane.getTaskLabel().setText(SCHEMA_DROP_TITLE);
		collapsablePane.getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT);
		collapsablePane.getTaskLabel().setForeground(ORANGE_SUBTITLE_FOREGROUND);
		collapsablePane.setTitlePaneBackground(getBackground());
		add(collapsablePane, "wrap");
		
		JPanel innerPanel = new JPanel(new MigLayout("fillx, insets 0"));
		innerPanel.setBackground(getBackground());
		
		esquemaHolder = new JPanel(new MigLayout("fillx, insets 0"));
		esquemaHolder.setBackground(getBackground());
		
		innerPanel.add(BIGUIConstants.createEmptySpace(this), "wrap, height 20:20:20");
		innerPanel.add(esquemaHolder, "wrap") ;
		innerPanel.add(BIGUIConstants.createEmptySpace(this), "wrap, height 20:20:20");
		
		BIButton saveButton = new BIButton(SAVE_LABEL);
		saveButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				performSave();
			}
		});
		saveButton.setInformation(BM_INVOICE_TYPE_BTN_TITLE, BM_INVOICE_TYPE_BTN_MESSAGE);
		new BIDetailsWindow(saveButton);//Detalles de ayuda.
		
		saveButtonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		saveButtonHolder.setBackground(getBackground());
		saveButtonHolder.add(saveButton, "top, east");
		innerPanel.add(saveButtonHolder, "wrap, width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH) ;
		
		collapsablePane.addToShowPane(innerPanel) ;
		collapsablePane.hideContentPane() ;
	}
	
	private void retrieveInitialData() {
		displaySchema();
	}
	
	private void displaySchema() {
		String esquema = neg.getEsquemaSAT();
		// Cleared first because displaySchema runs again after each save, and old controls would
		// otherwise stack up.
		esquemaHolder.removeAll();
		if(esquema == null || esquema.equals("CFD2010 V2.2")) {
			schemaField = new BIComboBoxRect() ;
			schemaField.addItem(SCHEMA_DROP_TITLE);
			schemaField.addItem("CFD2010 V2.2");
			schemaField.addItem("CFDI2011 V3.2");
			if(esquema == null) { 
				// Index 0 is the title placeholder, meaning nothing is chosen yet.
				schemaField.setSelectedIndex(0); 
			} else {
				schemaField.setSelectedItem(esquema);
			}
			esquemaHolder.add(schemaField, "width " + cbw + ":" + cbw + ":" + cbw);
		} else if(esquema.equals("CFDI2011 V3.2")) {
			JLabel schemaLabelField = new JLabel(SCHEMA_DROP_TITLE + ": " + "CFDI2011 V3.2"); 
			esquemaHolder.add(schemaLabelField);
			// The move to CFDI2011 V3.2 is final, so the Save button is removed; saveButtonHolder
			// exists here because initUI ran before this call.
			saveButtonHolder.removeAll();
		}
		// The holders change while the panel may already be on screen, so lay out and paint again.
		revalidate();
		repaint();
	}

	private void performSave() {
		boolean shouldFireSchemaChange = false;
		// Acts only while the stored schema is unset or CFD2010 V2.2 and the combo box exists.
		if((neg.getEsquemaSAT() == null || neg.getEsquemaSAT().equals("CFD2010 V2.2")) && schemaField != null) {
			if(schemaField.getSelectedItem().equals("CFDI2011 V3.2")) {
				// OK_OPTION has the same value as YES_OPTION, so Yes in this default dialog
				// proceeds; No, Cancel or closing restores the stored choice or the placeholder
				// and stops.
				int option = JOptionPane.showConfirmDialog(this, FINAL_CHANGE_OF_SCHEMA_MESSAGE);
				if(option != JOptionPane.OK_OPTION) {
					if(neg.getEsquemaSAT() != null) {
						schemaField.setSelectedItem(neg.getEsquemaSAT());
					} else {
						schemaField.setSelectedIndex(0);
					}
					return;
				}
			}
			// Leaving the placeholder at index 0 saves nothing, but the schema change is still
			// fired and the display rebuilt. Example: with no schema stored, the user picks
			// CFDI2011 V3.2 and answers Yes, so index 2 is stored and the business saved.
			// displaySchema then shows the label and drops Save.
			if(schemaField.getSelectedIndex() != 0) {
				neg.setEsquemaSAT(schemaField.getSelectedItem().toString());
				appComponent.getPersistenceProxy().getImplNegocioService().save(neg) ;
				JOptionPane.showMessageDialog(null, "El esquema se ha modificado") ;
			}
			shouldFireSchemaChange = true;
		}
		if(shouldFireSchemaChange) {
			appComponent.getApplicationProxy().getSession().fireSchemaChange();
			displaySchema();
		}
	}
}
