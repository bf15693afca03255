/*
 * Builds the profile block of the navigation area and hands out a plain JPanel rather than itself.
 * The block stacks a separator, spacing, the user info panel, spacing and another separator.
 * Clicking the user picture, name or e-mail selects the owning nav component through its manager,
 * empties the working and configuration areas, and puts the profile form into the working area.
 * Context comes from the nav component passed in. Its application component must already be set,
 * because the constructor reads it before building anything.
 */
package com.bratanix.desktop.plugins.profile.navcomponent;

import com.bratanix.desktop.plugins.profile.constants.ProfileConstants;
import com.bratanix.desktop.plugins.profile.ui.ProfileForm;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.application.IApplicationProxy;
import com.bratanix.desktop.sdk.navcomponent.ui.INavComponent;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import net.miginfocom.swing.MigLayout;

public class ProfileNavigationPanel {
	
	private static final long serialVersionUID = 1L;
	
	/* Components */
	private JPanel contentPane;
	private ProfileForm profileForm;
	
	/* Context */
	private IApplicationComponent applicationComponent;
	private INavComponent navComponent;
	
	/* Components */
	private InfoPanel infoPanel;
	
	public ProfileNavigationPanel( INavComponent navComponent ){
		this.navComponent = navComponent;
		applicationComponent = navComponent.getApplicationComponent();
		init();
		initUI();
		initListeners();
	}
	
	/**
	 * Inicializa objetos pesados
	 */
	private void init(){
		// Both are built once here, and the same profile form instance is reused for every click.
		infoPanel = new InfoPanel(applicationComponent);
		profileForm = new ProfileForm( applicationComponent );
	}
	
	/**
	 * Inicializa objetos ligeros
	 */
	private void initUI(){
		contentPane = new JPanel( new MigLayout("fillx, inset 0") );
		contentPane.setBackground(ProfileConstants.WHITE_COLOR);
		// Widths are fixed: the separators span 180 pixels and the info panel 170, centered
		// between them.
		contentPane.add( createSeparator(), "NORTH, WRAP, width 180:180:180" );
		contentPane.add( createEmptySpace(), "NORTH, WRAP, height 10:10:10" );
		contentPane.add( infoPanel, "NORTH, CENTER, WRAP, width 170:170:170" );
		contentPane.add( createEmptySpace(), "NORTH, WRAP, height 10:10:10" );
		contentPane.add( createSeparator(), "NORTH, WRAP, width 180:180:180" );
	}
	
	private void initListeners(){
		/*
		 * If clicked cursors send user to his profile settings
		 */
		infoPanel.getUserImagePanel().addMouseListener( new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent e) {
				showProfileForm();
			}
		} );
		/*
		 * If clicked cursors send user to his profile settings
		 */
		infoPanel.getDescriptionPanel().getUsuarioNameLabel().addMouseListener( new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent e) {
				showProfileForm();
			}
		});
		/*
		 * If clicked cursors send user to his profile settings
		 */
		infoPanel.getDescriptionPanel().getUsuarioMailLabel().addMouseListener( new MouseAdapter(){
			@Override
			public void mouseClicked(MouseEvent e) {
				showProfileForm();
			}
		});
	}
	
	/**
	 * Muestra pantalla de SetProfile Information para usuario
	 */
	private void showProfileForm(){
		IApplicationProxy applicationProxy = getApplication().getApplicationProxy();
		// Nothing happens if the application component has no proxy.
		if( applicationProxy != null ){
			// The nav component is selected through its manager first, then both areas are emptied
			// before the form is added.
			navComponent.getNavComponentManager().selectMe( navComponent );
			applicationProxy.removeAllFromWorkingAreaPanel();
			applicationProxy.removeAllFromConfigurationPanel();
			JComponent profileForm = getProfileForm();
			applicationProxy.addToWorkingAreaPanel(profileForm);
		}
	}
	
	/**getter**/
	public JPanel getContentPane(){ 
		// Builds the info panel, profile form and layout when no pane exists; this path attaches
		// no click listeners.
		if( contentPane == null ){
			init();
			initUI();
		}
		return contentPane; 
	}
	
	public JSeparator createSeparator(){
		JSeparator separator = new JSeparator();
		separator.setBackground( ProfileConstants.GRAY_COLOR );
		separator.setForeground( ProfileConstants.GRAY_COLOR );
		return separator;
	}
	
	/**
	 * Static so other panels, such as the description panel, can use the same white filler.
	 */
	public static JPanel createEmptySpace(){
		JPanel emptySpace = new JPanel();
		emptySpace.setBackground(ProfileConstants.WHITE_COLOR);
		return emptySpace;
	}
	
	/**getter**/
	public IApplicationComponent getApplication(){
		return applicationComponent;
	}
	
	public JComponent getProfileForm(){
		return profileForm.getContentPane();
	}
	
	/**
	 * Testing purposes
	 * @param args
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		ProfileNavigationPanel panel = new ProfileNavigationPanel(null);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.add( panel.getContentPane() );
		frame.setVisible(true);
	}

	/**
	 * Basado en un cambio de informacion, debe actualizar la informacion
	 */
	public void reactToInfoChange(){
		infoPanel.refresh();
		// Refresh replaces the image and description panels with new instances, so the click
		// listeners must be attached again to the new components.
		initListeners();
	}
	
}
