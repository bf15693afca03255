/*
 * Shows the session user's picture and name block side by side, both built from the same user
 * object read from the application proxy's session. The constructor and refresh run the same build
 * sequence, so a refresh rereads the session user and replaces both child panels with new
 * instances.
 */
package com.bratanix.desktop.plugins.profile.navcomponent;

import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.plugins.profile.constants.ProfileConstants;
import com.bratanix.desktop.sdk.application.IApplicationComponent;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class InfoPanel extends JPanel {
	
	private static final long serialVersionUID = 1L;
	
	/* Contexto */
	private IApplicationComponent applicationComponent;
	
	/* Componentes */
	private UserImagePanel userImage;
	private UserDescriptionPanel descriptionPanel;
	
	/**
	 * Contructor
	 * @param applicationComponent
	 */
	public InfoPanel( IApplicationComponent applicationComponent ){
		this.applicationComponent = applicationComponent;
		init();
		initUI();
		initListeners();
	}
	
	/**
	 * Inicializa componentes pesados
	 */
	private void init(){
		//Obtener la personas cuyas informacion saldra en el panel
		Usuario usuario = applicationComponent.getApplicationProxy().getSession().getUsuario();
		userImage = new UserImagePanel(usuario);
		descriptionPanel = new UserDescriptionPanel(usuario);
	}
	
	/**
	 * Inicializa cosas ligeras
	 */
	private void initUI(){
		// Clears the children first so a refresh does not stack the new panels beside the old
		// ones.
		removeAll();
		setBackground(ProfileConstants.WHITE_COLOR);
		setLayout( new MigLayout("filly, inset 0") );
		// Fixed at 50 by 50 pixels, matching the thumbnail size the image panel uses.
		add( userImage, "WEST, width 50:50:50, height 50:50:50" );
		add( descriptionPanel, "width 120:120:120" );
	}
	
	/**
	 * Inicializa listeners
	 */
	private void initListeners(){
		
	}
	
	/**getter**/
	public UserDescriptionPanel getDescriptionPanel(){ return descriptionPanel; }
	public UserImagePanel getUserImagePanel(){ return userImage; }
	
	public void refresh(){
		init();
		initUI();
		initListeners();
	}
	
}
