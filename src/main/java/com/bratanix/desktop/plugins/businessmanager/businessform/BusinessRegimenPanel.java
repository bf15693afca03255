/*
 * Shows the regimens linked to the session's business in a read-only text area and lets the user
 * replace them through a wizard. The business is read from the session once in init and reused by
 * every later step, so init must run before initUI and retrieveInitialData. readRegimenes runs the
 * wizard, deletes the old links, stores the new set on the business, saves it and refreshes the
 * text. changeRegimenTextArea renders the current set as a comma-separated list.
 */
package com.bratanix.desktop.plugins.businessmanager.businessform;

import com.bratanix.container.popup.BIDetailsWindow;
import com.bratanix.controls.button.BIButton;
import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.wizard.WizardManager;
import com.bratanix.taskPane.BITaskPaneComponent;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class BusinessRegimenPanel extends JPanel{

	private static final long serialVersionUID = -1624942732850043028L;

	private static final int INFO_WIDTH = 490 ;
	private static final Color ORANGE_SUBTITLE_FOREGROUND = BusinessEditionForm.ORANGE_SUBTITLE_FOREGROUND;
	
	private static final String REGIMEN_TITLE = BundleLanguage.getBundleMessage("business.regimen.list.title");
	private static final String REGIMEN_TO_CHOOSE = BundleLanguage.getBundleMessage("business.regimen.to.choose");
	
	private static final String BM_REGIME_BTN_TITLE = BundleLanguage.getBundleMessage("BMRPSelectedTitle");
	private static final String BM_REGIME_BTN_MESSAGE = BundleLanguage.getBundleMessage("BMRPSelectedMessage");
	
	private IApplicationComponent appComponent;
	
	/**
	 * Cached from the session at construction and never refreshed; it is used without a null
	 * check, so a business must be in session when the panel is built.
	 */
	private Negocio neg;
	
	private JPanel regimenPanel;
	
	private JTextArea regimenTextArea;
	private BIButton regimenButton;
	
	public BusinessRegimenPanel(IApplicationComponent appComponent) {
		this.appComponent = appComponent;
		init();
		initUI();
		retrieveInitialData();
	}
	
	private void init() {
		neg = appComponent.getApplicationProxy().getSession().getNegocio();
		setLayout(new MigLayout("insets 0")) ;
		setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
	}

	private void initUI() {
		BITaskPaneComponent collapsablePane = new BITaskPaneComponent(INFO_WIDTH) ;
		
		collapsablePane.getTaskLabel().setText(REGIMEN_TITLE);
		collapsablePane.getTaskLabel().setFont(SAFEConstants.GENERIC_SUB_TITLES_FONT) ;
		collapsablePane.getTaskLabel().setForeground(ORANGE_SUBTITLE_FOREGROUND) ;
		collapsablePane.setTitlePaneBackground(getBackground()) ;
		add(collapsablePane, "wrap") ;
		
		regimenPanel = new JPanel(new MigLayout("insets 0")) ;
		regimenPanel.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		
		regimenTextArea = new JTextArea();
		regimenTextArea.setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		// Read-only display with wrapping; the list is changed only through the wizard.
		regimenTextArea.setEditable(false);
		regimenTextArea.setLineWrap(true);
		JScrollPane textAreaHolder = new JScrollPane(regimenTextArea);
		textAreaHolder.setVerticalScrollBar(new BIScrollBar(SwingConstants.VERTICAL));
		textAreaHolder.setHorizontalScrollBar(new BIScrollBar(SwingConstants.HORIZONTAL));
		
		regimenPanel.add(new JLabel(), "wrap, height 5:5:5");
		// Fixed 490 by 70 area; longer lists scroll inside it.
		regimenPanel.add(textAreaHolder, "width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH + ", height 70:70:70");
		
		regimenButton = new BIButton(REGIMEN_TO_CHOOSE);
		regimenButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				readRegimenes();
			}
		});
		regimenButton.setInformation(BM_REGIME_BTN_TITLE, BM_REGIME_BTN_MESSAGE);
		new BIDetailsWindow(regimenButton);//Detalles de ayuda.
		JPanel regimenButtonHolder = new JPanel(new MigLayout("fillx, insets 0"));
		regimenButtonHolder.setBackground(regimenPanel.getBackground());
		regimenButtonHolder.add(regimenButton, "width 110:110:110, EAST");
		regimenPanel.add(new JLabel(), "wrap, height 5:5:5");
		regimenPanel.add(regimenButtonHolder, "width " + INFO_WIDTH + ":" + INFO_WIDTH + ":" + INFO_WIDTH);
		regimenPanel.add(new JLabel(), "wrap, height 5:5:5");
		
		collapsablePane.addToShowPane(regimenPanel);
		collapsablePane.hideContentPane() ;
	}
	
	private void readRegimenes() {
		// The current regimens are passed to the wizard to pre-select them, and the existing link
		// rows are remembered for deletion.
		List<Regimen> toInitialice = new ArrayList<>();
		List<RegimenNegocio> toDelete = new ArrayList<>();
		for(RegimenNegocio currentRegimenNegocio : neg.getRegimenesNegocio()) {
			toInitialice.add(currentRegimenNegocio.getRegimen());
			toDelete.add(currentRegimenNegocio);
		}
		WizardManager regimenesWizard = appComponent.getApplicationProxy().createRegimenWizard(toInitialice);
		regimenesWizard.start();
		// Results are read as soon as start returns.
		Set<Object> regimenes = regimenesWizard.getFinalDataObjects();
		Set<RegimenNegocio> newSetRegimenNegocio = new HashSet<>();
		// A null or empty result leaves the stored links, the business and the text unchanged, so
		// this path cannot clear every regimen.
		if(regimenes == null || regimenes.size() == 0) {
			return;//Fast returns when no data is obtained.
		}
		for(Object currentObject : regimenes) {
			// Each result must be a RegimenNegocio, or the cast throws ClassCastException; it is
			// then bound to this business before being stored.
			RegimenNegocio regimenNegocio = (RegimenNegocio) currentObject;
			regimenNegocio.setNegocio(neg);
			newSetRegimenNegocio.add(regimenNegocio);
		}
		// Old links are removed before the new set replaces them and the business is saved, so the
		// saved business holds only the wizard's selection.
		appComponent.getPersistenceProxy().getRegimenNegocioService().removeRegimenesNegocio(toDelete);
		neg.setRegimenesNegocio(newSetRegimenNegocio);
		appComponent.getPersistenceProxy().getImplNegocioService().save(neg);
		changeRegimenTextArea();
	}
	
	private void retrieveInitialData() {
		changeRegimenTextArea();
	}
	
	private void changeRegimenTextArea() {
		StringBuilder strb = new StringBuilder();
		for(RegimenNegocio currentRegimenNegocio : neg.getRegimenesNegocio()) {
			strb.append(currentRegimenNegocio.getRegimen().getDescripcion() + ", ");
		}
		String toShow = strb.toString();
		if(!SAFEUtils.isStringEmpty(toShow)) {
			// Drops the trailing separator: descriptions A and B build "A, B, " and end as "A, B".
			// The emptiness check guards this trim, since substring with end -2 on an empty string
			// would throw, and with no regimen linked the area keeps its prior text.
			toShow = toShow.substring(0, toShow.length() - 2);
			regimenTextArea.setText(toShow);
		}
	}
	
}
