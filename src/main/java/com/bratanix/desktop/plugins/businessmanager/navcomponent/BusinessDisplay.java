/*
 * Shows one business as a compact card: its name with an optional pop-up button on top, its logo
 * in the middle, and a footer of status icons plus an edit link. The constructor builds empty
 * widgets first, fills them from the UsuarioNegocio's Negocio, and then wires the name click.
 * initData writes into the labels, so it must run after initUI. Clicking the name hides the owning
 * BusinessListPopup and makes this card's Negocio current on the BusinessChooser; both are handed
 * in later through setters. Other code toggles the hidden widgets through the show methods.
 */
package com.bratanix.desktop.plugins.businessmanager.navcomponent;

import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.UsuarioNegocio;
import com.bratanix.desktop.plugins.businessmanager.constants.BusinessManagerConstants;
import com.bratanix.desktop.plugins.businessmanager.utils.BundleLanguage;
import com.bratanix.desktop.plugins.businessmanager.utils.ResourceManager;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class BusinessDisplay extends JPanel
{
	/**
	 * Generated serial version id.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Texts and icon file names are read from the language bundle each time a card is created, so
	 * the bundle must be initialized before any card is built.
	 */
	private final String EDIT_LABEL = BundleLanguage.getBundleMessage("form.edit.label");
	private final String SHOW_POP_UP_ICON = BundleLanguage.getBundleMessage("collapsed.icon.file.name");
	private final String CSD_ICON = BundleLanguage.getBundleMessage("csd.icon.file.name");
	private final String DEFAULT_BUSINESS_ICON = BundleLanguage.getBundleMessage("default.business.icon.file.name");
	private final String KEY_ICON = BundleLanguage.getBundleMessage("business.key.icon.file.name");
	private final String CROWN_ICON = BundleLanguage.getBundleMessage("owner.icon.file.name");
	
	/**
	 * Permission level whose presence in the user's split permission set turns on the crown icon.
	 */
	private final Integer CROWN_LEVEL = BusinessManagerConstants.CROWN_LEVEL;
	
	private BusinessChooser businessChooser;
	private BusinessListPopup businessListPopup;
	
	private static final String BM_EDIT_BTN_TITLE = BundleLanguage.getBundleMessage("BMEditMessage");
	
	private JPanel upperPanel;
	private JLabel businessNickName;
	private JButton upperButton;
	private BusinessLogoHolder logoHolder;
	
	private JPanel footerPanel;
	private JLabel keyLabel;
	private JLabel csdLabel;
	private JLabel crownLabel;
	private JLabel editLabel;
	
	/**
	 * Source of the card's data; negocio is taken from it in initData and stays null when either
	 * one is missing.
	 */
	private UsuarioNegocio usuarioNegocio;
	private Negocio negocio;
	
	/**
	 * A null usuarioNegocio still builds the full layout, and the card stays blank with the logo
	 * holder's gray background.
	 */
	public BusinessDisplay(UsuarioNegocio usuarioNegocio)
	{
		this.usuarioNegocio = usuarioNegocio;
		initUI();
		initData();
		initListener();
	}
	
	private void initUI()
	{
		setBackground(BusinessManagerConstants.WHITE_COLOR);
		setLayout(new MigLayout("fillx, inset 0"));
		
		upperPanel = new JPanel(new MigLayout("inset 0"));
		upperPanel.setBackground(BusinessManagerConstants.WHITE_COLOR);
		
		businessNickName = new JLabel();
		businessNickName.setForeground(BusinessManagerConstants.BLUE_COLOR);
		
		// Starts hidden; callers reveal it with showUpperButton and attach behaviour through
		// getUpperButton.
		upperButton = new JButton(ResourceManager.getIcon(SHOW_POP_UP_ICON));
		upperButton.setBackground(BusinessManagerConstants.WHITE_COLOR);
		upperButton.setBorder(null);
		upperButton.setFocusPainted(false);
		upperButton.setContentAreaFilled(false);
		upperButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		upperButton.setVisible(false);
		
		logoHolder = new BusinessLogoHolder();
		
		footerPanel = new JPanel(new MigLayout("fillx, inset 0"));
		footerPanel.setBackground(BusinessManagerConstants.WHITE_COLOR);
		
		JPanel keyHolderPanel = new JPanel(new MigLayout("filly, inset 0"));
		keyHolderPanel.setBackground(BusinessManagerConstants.WHITE_COLOR);
		
		JPanel csdHolderPanel = new JPanel(new MigLayout("filly, inset 0"));
		csdHolderPanel.setBackground(BusinessManagerConstants.WHITE_COLOR);
		
		JPanel crownHolderPanel = new JPanel(new MigLayout("filly, inset 0"));
		crownHolderPanel.setBackground(BusinessManagerConstants.WHITE_COLOR);
		
		JPanel editHolderPanel = new JPanel(new MigLayout("filly, inset 0"));
		editHolderPanel.setBackground(BusinessManagerConstants.WHITE_COLOR);
		
		// All four footer markers start hidden; initData and the show methods decide which ones
		// appear.
		keyLabel = new JLabel();
		keyLabel.setIcon(ResourceManager.getIcon(KEY_ICON));
		keyHolderPanel.add(keyLabel, "CENTER");
		keyLabel.setVisible(false);
		csdLabel = new JLabel();
		csdLabel.setIcon(ResourceManager.getIcon(CSD_ICON));
		csdHolderPanel.add(csdLabel, "CENTER");
		csdLabel.setVisible(false);
		crownLabel = new JLabel();
		crownLabel.setIcon(ResourceManager.getIcon(CROWN_ICON));
		crownHolderPanel.add(crownLabel, "CENTER");
		crownLabel.setVisible(false);
		editLabel = new JLabel();
		editLabel.setText(EDIT_LABEL);
		editLabel.setForeground(BusinessManagerConstants.BLUE_COLOR);
		editHolderPanel.add(editLabel, "CENTER");
		editLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		editLabel.setVisible(false);
		editLabel.setToolTipText(BM_EDIT_BTN_TITLE);
		
		// MigLayout's min:pref:max of 22:22:22 pins each icon slot to 22 pixels, so a hidden icon
		// still keeps its slot; the edit link sits at the east edge.
		footerPanel.add(keyHolderPanel, "WEST, width 22:22:22");
		footerPanel.add(csdHolderPanel, "WEST, width 22:22:22");
		footerPanel.add(crownHolderPanel, "WEST, width 22:22:22");
		footerPanel.add(editHolderPanel, "EAST");
		
		// 145 for the name plus 25 for the button matches the 170-pixel width of the logo and
		// footer below.
		upperPanel.add(businessNickName, "WEST, width 145:145:145");
		upperPanel.add(upperButton, "EAST, width 25:25:25");
		add(upperPanel, "NORTH, wrap");
		add(logoHolder, "NORTH, width 170:170:170, height 85:85:85, wrap ");
		add(footerPanel, "NORTH, width 170:170:170, HEIGHT 20:20:20");
	}
	
	private void initData()
	{
		if(usuarioNegocio == null || usuarioNegocio.getNegocio() == null)
		{
			return;
		}
		negocio = usuarioNegocio.getNegocio();
		businessNickName.setText(negocio.getNombre());
		businessNickName.setToolTipText(negocio.getNombre());
		
		logoHolder.setBusinessImage(getImageIconFromBusiness(negocio));
		
		// Each marker is shown only when its field is non-null; initData only turns markers on,
		// never off.
		if(negocio.getNegKey() != null)
		{
			showKeyLabel(true);
		}
		
		if(negocio.getNegCer() != null)
		{
			showCSDLabel(true);
		}
		
		Set<Integer> permisos = usuarioNegocio.obtenerNivelPermisoDividido();
		if(permisos.contains(CROWN_LEVEL))
		{
			showCrownLabel(true);
		}
	}
	
	private void initListener()
	{
		// Clicks do nothing until a chooser is set. A card that has a chooser is expected to have
		// its popup set too, as BusinessListPopup does for each card it builds.
		businessNickName.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				if(businessChooser != null)
				{
					businessListPopup.setVisible(false);
					businessChooser.setCurrentNegocio(negocio);
				}
			}
		});
	}

	public JButton getUpperButton()
	{
		return upperButton;
	}

	public JLabel getEditLabel()
	{
		return editLabel;
	}
	
	public void showKeyLabel(boolean show)
	{
		keyLabel.setVisible(show);
	}
	
	public void showCSDLabel(boolean show)
	{
		csdLabel.setVisible(show);
	}
	
	public void showCrownLabel(boolean show)
	{
		crownLabel.setVisible(show);
	}
	
	public void showEditLabel(boolean show)
	{
		editLabel.setVisible(show);
	}
	
	public void showUpperButton(boolean show)
	{
		upperButton.setVisible(show);
	}

	public Negocio getNegocio()
	{
		return negocio;
	}
	
	/**
	 * The logo is stored as boxed Byte values, so each one is unboxed, in order, into a primitive
	 * array of the same length, and ImageIcon decodes that array as image data. For example, a
	 * 3-element logo becomes a 3-byte array with the same values at indices 0, 1 and 2. A null
	 * logo falls back to the bundle's default business icon.
	 */
	private ImageIcon getImageIconFromBusiness(Negocio negocio)
	{
		if(negocio.getLogoNegocio() == null)
		{
			return ResourceManager.getIcon(DEFAULT_BUSINESS_ICON);
		}
		
		byte[] logoBytes = new byte[negocio.getLogoNegocio().length];
		
		int count = 0;
		
		for(Byte currentByte : negocio.getLogoNegocio())
		{
			logoBytes[count++] = currentByte;
		}
		
		return new ImageIcon(logoBytes);
	}

	public BusinessLogoHolder getLogoHolder()
	{
		return logoHolder;
	}

	/**
	 * Both this setter and setBusinessListPopup must be called before the name click has any
	 * effect.
	 */
	public void setBusinessChooser(BusinessChooser businessChooser)
	{
		this.businessChooser = businessChooser;
	}

	public void setBusinessListPopup(BusinessListPopup businessListPopup)
	{
		this.businessListPopup = businessListPopup;
	}

	public JLabel getBusinessNickName()
	{
		return businessNickName;
	}
	
}
