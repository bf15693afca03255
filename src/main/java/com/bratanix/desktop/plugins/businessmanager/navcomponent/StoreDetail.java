/*
 * Shows the name of the session's current store (Sucursal) in a bold label, 170 pixels wide,
 * between two 10-pixel-high spacers. The constructor builds the layout, then initInfo reads the
 * store from the application session once. A missing store leaves the fallback text and logs an
 * error. setNameValue lets callers replace the text later.
 */
package com.bratanix.desktop.plugins.businessmanager.navcomponent;

import com.bratanix.desktop.domain.Sucursal;
import com.bratanix.desktop.plugins.businessmanager.constants.BusinessManagerConstants;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.utils.SAFEUtils;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class StoreDetail extends JPanel {

	protected Logger log = LogManager.getLogger(getClass().getName());
	private static final long serialVersionUID = 1L;
	private final String DOESNT_APPLY = BundleLanguage.getBundleMessage("doesntapply.label");
	private final String FONT_FAMILY = BundleLanguage.getBundleMessage("businessmanager.font.family");
	private final int BASE_FONT_SIZE = 11;
	private final String STORE_WITH_NO_NAME = BundleLanguage.getBundleMessage("store.info.with.no.name.label");
	
	private JLabel nameLabel;
	
	private IApplicationComponent applicationComponent;
	/**
	 * The component must be stored before init runs, because initInfo reaches the session through
	 * it.
	 */
	public StoreDetail(IApplicationComponent applicationComponent){
		this.applicationComponent = applicationComponent;
		init();
	}
	
	private void init(){
		setLayout(new MigLayout("fillx, inset 0"));
		add(BusinessManagerConstants.createEmptySpace(), "NORTH, wrap, height 10:10:10");
		JPanel nameHolder = new JPanel(new MigLayout("fillx, inset 0"));
		nameHolder.setBackground(BusinessManagerConstants.WHITE_COLOR);
		nameLabel = new JLabel();
		nameLabel.setForeground(BusinessManagerConstants.DARK_GRAY_COLOR);
		nameLabel.setFont(new Font(FONT_FAMILY, Font.BOLD, BASE_FONT_SIZE));
		nameHolder.add(nameLabel,"WEST");
		add(nameHolder,"NORTH, wrap, width 170:170:170");
		// This runs after nameLabel exists, since setNameValue writes into it; the closing spacer
		// is added afterwards so it sits below the name.
		initInfo();
		add(BusinessManagerConstants.createEmptySpace(), "NORTH, wrap, height 10:10:10");
	}
	
	private void initInfo(){
		// The fallback is set first so the label still has text when the early return below fires.
		setNameValue(DOESNT_APPLY);
		Sucursal sucursal = applicationComponent.getApplicationProxy().getSession().getSucursal();
		if(sucursal == null){
			log.error("FATAL ERROR, could not retrieve Sucursal from Session");
			return;
		}
		String sucursalNameToShow = sucursal.getNombre();
		// When SAFEUtils.isStringEmpty reports the name as empty, the bundle's label for unnamed
		// stores is shown instead.
		if(SAFEUtils.isStringEmpty(sucursalNameToShow)){
			sucursalNameToShow = STORE_WITH_NO_NAME;
		}
		setNameValue(sucursalNameToShow);
	}
	
	public void setNameValue(String nameValue){
		nameLabel.setText(nameValue);
	}
}
