/*
 * Shows the user's full name above the e-mail address as two hand-cursor labels, each with a
 * tooltip carrying the same text. Both values are read once at construction, so showing a
 * different user needs a new panel.
 */
package com.bratanix.desktop.plugins.profile.navcomponent;

import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.plugins.profile.constants.ProfileConstants;
import com.bratanix.desktop.plugins.profile.utils.FontUtils;

import java.awt.Cursor;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class UserDescriptionPanel extends JPanel {
	
	private static final long serialVersionUID = 1L;  
	
	/* Constantes */
	private static final String DOESNT_APPLY = "N/A";
	
	/* Model */
	private Usuario usuario;
	
	/* Components */
	private JLabel usuarioName;
	private JLabel usuarioMail;
	
	public UserDescriptionPanel( Usuario usuario ){
		this.usuario = usuario;
		init();
		initUI();
	}
	
	/**
	 * Inicializa objetos pesados
	 */
	private void init(){
		usuarioName = new JLabel();
		usuarioMail = new JLabel();
		// The name is the first name, paternal surname and maternal surname joined by single
		// spaces, e.g. Ana, Ruiz, Paz gives "Ana Ruiz Paz". With no person attached, the label
		// reads N/A.
		StringBuffer nombreCompleto = new StringBuffer();
		if( usuario.getPersona() != null ){
			nombreCompleto.append( usuario.getPersona().getNombre() + " " );
			nombreCompleto.append( usuario.getPersona().getApellidoPaterno() + " " );
			nombreCompleto.append( usuario.getPersona().getApellidoMaterno() );
		}else{
			nombreCompleto.append(DOESNT_APPLY);
		}
		setUsuarioName(nombreCompleto.toString());
		
		setUsuarioMail( usuario.getEmail() != null ? usuario.getEmail() : DOESNT_APPLY );
	}
	
	/**
	 * Inicializa objetos ligeros
	 */
	private void initUI(){
		setBackground(ProfileConstants.WHITE_COLOR);
		setLayout( new MigLayout("fillx, inset 0") );
		
		Font font = usuarioName.getFont();
		// The label's default font size is the base: the name is bold at that size and the e-mail
		// plain one point smaller, e.g. 12 and 11.
		int size = font.getSize();
		
		usuarioName.setCursor( new Cursor(Cursor.HAND_CURSOR) );
		usuarioName.setFont( FontUtils.changeFontSize( usuarioName, Font.BOLD, size) );
		
		usuarioMail.setCursor( new Cursor(Cursor.HAND_CURSOR) );
		usuarioMail.setFont( FontUtils.changeFontSize( usuarioName, Font.PLAIN, size-1) );
		
		 // A 5 pixel white filler on the west side indents both labels.
		 add( ProfileNavigationPanel.createEmptySpace() , "WEST, width 5:5:5" );
		 add( usuarioName, "NORTH, center, wrap, width 120:120:120" );
		 add( usuarioMail, "NORTH, center, wrap, width 120:120:120" );
		
	}
	
	/**getter**/
	public JLabel getUsuarioNameLabel(){ return usuarioName; }
	public void setUsuarioName( String usuarioNameString ){ 
		// The tooltip repeats the text, so a value cut off by the fixed 120 pixel width can still
		// be read in full.
		usuarioName.setText(usuarioNameString); 
		usuarioName.setToolTipText(usuarioNameString);
	}
	
	/**getter**/
	public JLabel getUsuarioMailLabel(){ return usuarioMail; }
	public void setUsuarioMail( String usuarioMailString ){ 
		usuarioMail.setText(usuarioMailString); 
		usuarioMail.setToolTipText(usuarioMailString);
	}
	
}
