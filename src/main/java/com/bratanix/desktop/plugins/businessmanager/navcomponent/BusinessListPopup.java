/*
 * Builds the drop-down that lists the session's other related businesses as BusinessDisplay cards,
 * followed by an add-business button. init creates the cards, populatePopup lays them out, and
 * initListener attaches click handling. They run in that order because the scroll pane exists only
 * after layout. A click on the popup or its scroll pane is mapped to the card under the pointer,
 * that card's business becomes the chooser's current one, and the popup closes.
 */
package com.bratanix.desktop.plugins.businessmanager.navcomponent;

import com.bratanix.controls.scrollbar.BIScrollBar;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.businessmanager.constants.BusinessManagerConstants;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

public class BusinessListPopup extends JPopupMenu
{
	/**
	 * Generated serial version id.
	 */
	private static final long serialVersionUID = 1L;

	private final String NO_OTHER_BUSINESS = BundleLanguage.getBundleMessage("chooser.popup.list.no.business");
	private final Border LINE_BORDER = BorderFactory.createLineBorder(BusinessManagerConstants.BLUE_COLOR);
	
	/**
	 * One card per related UsuarioNegocio, in the session's order. The list is filled once in the
	 * constructor, so a later change to the session needs a new popup.
	 */
	private List<BusinessDisplay> business = new ArrayList<>();
	private BusinessChooser businessChooser;
	
	private AddBusinessButton addBusinessButton;
	private JPanel noOtherBusinessPanel;
	private JScrollPane businessScrollPane;
	private JPanel holder;
	
	public BusinessListPopup(BusinessChooser businessChooser)
	{
		this.businessChooser = businessChooser;
		
		init();
		initUI();
		populatePopup();
		initListener();
	}
	
	private void init()
	{
		addBusinessButton = new AddBusinessButton(this);
		
		// Each card gets the chooser and this popup so that its own name click can switch business
		// and close the list.
		for(UsuarioNegocio currentUsuarioNegocioJoin : businessChooser.getApplicationComponent().
				getApplicationProxy().getSession().getOtherRelatedNegocios())
		{
			BusinessDisplay businessDisplay = new BusinessDisplay(currentUsuarioNegocioJoin);
			businessDisplay.setCursor(new Cursor(Cursor.HAND_CURSOR));
			businessDisplay.setBusinessChooser(businessChooser);
			businessDisplay.setBusinessListPopup(this);
			business.add(businessDisplay);
		}
	}
	
	private void initUI()
	{
		setBackground(BusinessManagerConstants.WHITE_COLOR);
		setBorder(LINE_BORDER);
		setLayout(new MigLayout("fillx, inset 0"));
	}
	
	private void populatePopup()
	{
		// One or two cards are added straight into the popup. Three or more go into a scroll pane
		// fixed at 375 pixels high. With none, a message panel is shown instead. The add button is
		// appended in every case.
		if(business.size() > 0 && business.size() < 3)
		{
			for(BusinessDisplay currentBusiness : business)
			{
				add(currentBusiness, "NORTH, CENTER, wrap, width 170:170:170");
				add(BusinessManagerConstants.createSeparator(), "NORTH, wrap, width 180:180:180");
			}
		}
		else if(business.size() > 0 && business.size() >= 3)
		{
			holder = new JPanel(new MigLayout("insets 0"));
			
			for(BusinessDisplay currentBusiness : business)
			{
				holder.add(currentBusiness, "NORTH, CENTER, wrap, width 170:170:170");
				holder.add(BusinessManagerConstants.createSeparator(), "NORTH, wrap, width 180:180:180");
			}
			
			businessScrollPane = new JScrollPane(holder);
			businessScrollPane.setHorizontalScrollBar(new BIScrollBar(BIScrollBar.HORIZONTAL));
			businessScrollPane.setVerticalScrollBar(new BIScrollBar(BIScrollBar.VERTICAL));
			
			add(businessScrollPane, "NORTH, CENTER, wrap, width 180:180:180, height 375:375:375");
		}
		else
		{
			noOtherBusinessPanel = new JPanel(new MigLayout("fill, inset 0"));
			noOtherBusinessPanel.setBackground(SAFEConstants.WHITE_COLOR);
			
			JLabel label = new JLabel();
			label.setText(NO_OTHER_BUSINESS);
			
			noOtherBusinessPanel.add(label, "center");
			
			add(noOtherBusinessPanel, "NORTH, CENTER, wrap, width 180:180:180, height 60:60:60");
		}
		
		add(addBusinessButton, "NORTH, CENTER, wrap, width 180:180:180, height 20:20:20");
	}
	
	private void initListener()
	{
		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(final MouseEvent e)
			{
				clickOverBusiness(BusinessListPopup.this, e);
			}
		});
		
		// This second listener exists only in the three-or-more layout, and it resolves clicks
		// against holder rather than against the popup.
		if(businessScrollPane != null)
		{
			businessScrollPane.addMouseListener(new MouseAdapter()
			{
				@Override
				public void mouseClicked(final MouseEvent e)
				{
					clickOverBusiness(holder, e);
				}
			});
		}
	}
	
	/**
	 * Finds the direct child of container at the click point. When a scroll pane exists, the
	 * viewport's view position is added to turn the point into holder coordinates: a click at y=40
	 * with the view scrolled down 200 pixels is looked up at y=240. Hitting a separator or empty
	 * space changes nothing, but the popup closes either way.
	 */
	private void clickOverBusiness(JComponent container, MouseEvent e)
	{
		int xPos = e.getX();
		int yPos = e.getY();
		
		if(businessScrollPane != null)
		{
			Point p = businessScrollPane.getViewport().getViewPosition();
			
			xPos += (int) p.getX();
			yPos += (int) p.getY();
		}
		
		JComponent comp = (JComponent) container.getComponentAt(xPos, yPos);
		
		if(comp instanceof BusinessDisplay)
		{
			businessChooser.setCurrentNegocio(((BusinessDisplay) comp).getNegocio());
		}
		
		setVisible(false);
	}
	
	public BusinessChooser getBusinessChooser()
	{
		return businessChooser;
	}
}
