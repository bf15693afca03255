/*
 * Assembles the business navigation column: a business chooser, business details, store details
 * and a series display, stacked top to bottom. Each is followed by a separator, with a 10-pixel
 * spacer at the end. It is not itself a component; callers add the JPanel from getContentPane.
 * businessChange discards every child and constructs it afresh, so references taken from the
 * getters before a change point to detached widgets.
 */
package com.bratanix.desktop.plugins.businessmanager.navcomponent;

import com.bratanix.desktop.plugins.businessmanager.constants.BusinessManagerConstants;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;

import java.awt.Dimension;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class BusinessNavigationPanel
{
	
	
	
	/**
	 * Generated serial version id.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the widgets from the latest initUI run; they are replaced on every businessChange.
	 */
	private JPanel contentPane;
	private BusinessChooser businessChooser;
	private BusinessDetail businessDetail;
	private StoreDetail storeDetail;
	private SeriesDisplayPane seriesDisplayPane;
	
	private IApplicationComponent applicationComponent;
	private INavComponent navComponent;

	public BusinessNavigationPanel(INavComponent navComponent)
	{
		this.navComponent = navComponent;
		this.applicationComponent = navComponent.getApplicationComponent();
		
		init();
		initUI();
	}
	
	private void init()
	{
		contentPane = new JPanel(new MigLayout("fillx, inset 0"));
		contentPane.setBackground(SAFEConstants.WHITE_COLOR);
	}
	
	private void initUI()
	{
		// Clearing first lets businessChange reuse this method without stacking a second column
		// under the first.
		contentPane.removeAll();
		
		// The chooser receives this panel itself; the other three get only the application
		// component.
		businessChooser = new BusinessChooser(this);
		contentPane.add(businessChooser, "NORTH, CENTER, wrap, width 170:170:170");
		contentPane.add(BusinessManagerConstants.createSeparator(), "NORTH, CENTER, wrap, width 180:180:180");
		
		businessDetail = new BusinessDetail(applicationComponent);
		contentPane.add(businessDetail, "NORTH, CENTER, wrap, width 170:170:170");
		contentPane.add(BusinessManagerConstants.createSeparator(), "NORTH, CENTER, wrap, width 180:180:180");
		
		storeDetail = new StoreDetail(applicationComponent);
		contentPane.add(storeDetail, "NORTH, CENTER, wrap, width 170:170:170");
		contentPane.add(BusinessManagerConstants.createSeparator(), "NORTH, CENTER, wrap, width 180:180:180");
		
		seriesDisplayPane = new SeriesDisplayPane(applicationComponent);
		contentPane.add(seriesDisplayPane, "NORTH, CENTER, wrap, width 170:170:170");
		contentPane.add(BusinessManagerConstants.createSeparator(), "NORTH, CENTER, wrap, width 180:180:180");
		contentPane.add(BusinessManagerConstants.createEmptySpace(), "NORTH, wrap, height 10:10:10");
	}

	public JPanel getContentPane()
	{
		if(contentPane == null)
		{
			initUI();
		}
		return contentPane;
	}

	public BusinessChooser getBusinessChooser()
	{
		return businessChooser;
	}

	public BusinessDetail getBusinessDetail()
	{
		return businessDetail;
	}

	public StoreDetail getStoreDetail() {
		return storeDetail;
	}
	
	public INavComponent getNavComponent()
	{
		return navComponent;
	}
	
	public IApplicationComponent getApplicationComponent() {
		return applicationComponent;
	}

	/**
	 * validate and repaint are needed because the children were swapped on a panel that may
	 * already be displayed.
	 */
	public void businessChange()
	{
		initUI();
		
		contentPane.validate();
		contentPane.repaint();
	}
	
	/**
	 * Opens a 195 by 400 frame for viewing the column on its own. The bundle is initialized first
	 * because BusinessDisplay and BusinessListPopup read their texts from it when they are
	 * created.
	 */
	public static void main(String[] args)
	{
		JFrame frame = new JFrame();
		
		Dimension dim = new Dimension(195, 400);
		frame.setSize(dim);
		frame.setMinimumSize(dim);
		frame.setPreferredSize(dim);
		
		BundleLanguage.setLocation(Locale.getDefault());
		BundleLanguage.initBundle();
		
		BusinessNavigationPanel panel = new BusinessNavigationPanel(null);
		
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		
		frame.add(panel.getContentPane());
		
		frame.setVisible(true);
		
	}
}
