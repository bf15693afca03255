/*
 * Picks and shows a single 50 pixel square picture for a user on a dark gray hand-cursor panel. It
 * first searches the user's person for an active, non-empty stored image. Failing that, it chooses
 * a bundled default picture from the person's sex, and uses the male default when there is no
 * person or no sex.
 */
package com.bratanix.desktop.plugins.profile.navcomponent;

import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Imagen;
import com.bratanix.desktop.domain.Usuario;
import com.bratanix.desktop.plugins.profile.constants.ProfileConstants;
import com.bratanix.desktop.plugins.profile.utils.BundleLanguage;
import com.bratanix.desktop.plugins.profile.utils.ResourceManager;
import com.bratanix.desktop.sdk.utils.SAFEUtils;

import java.awt.Cursor;
import java.awt.Image;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class UserImagePanel extends JPanel {
	
	private static final long serialVersionUID = 1L;  
	
	/**
	 * Keys are looked up in the language bundle, and the resulting names are loaded through the
	 * resource manager.
	 */
	private final String DEFAULT_MALE_IMAGE = BundleLanguage.getBundleMessage("person.info.him.default.image");
	private final String DEFAULT_FEMALE_IMAGE = BundleLanguage.getBundleMessage("person.info.her.default.image");
	private final int SQUARE_IMAGE_SIDE = 50;
	
	/* Componentes */
	private JLabel imageLabel;
	
	private Usuario usuario;
	
	public UserImagePanel( Usuario usuario ){
		this.usuario = usuario;
		init();
		initUI();
	}
	
	/**
	 * Inicializa objetos pesados
	 */
	private void init(){
		imageLabel = new JLabel();
		if( usuario.getPersona() != null ){
			Set<Imagen> imagenes = usuario.getPersona().getImagenes();
			for( Imagen currentImagen : imagenes ){
				// The first active image met in the set's iteration order wins, and the method
				// returns right after setting it.
				if( currentImagen.getActiva().equals( DBConstants.STATUS_ACTIVE ) ){
					byte[] arreglo = new byte[ currentImagen.getImagenPerfil().length ];
					// An active image with no bytes is skipped and the search goes on to the next
					// image.
					if( arreglo.length == 0 ){
						continue;
					}
					int pos = 0;
					// Copies the stored bytes element by element into a primitive array for
					// conversion.
					for( Byte currentByte : currentImagen.getImagenPerfil() ){
						arreglo[pos++] = currentByte;
					}
					ImageIcon image = SAFEUtils.convertByteArrayToImage(arreglo);
					Image thumbnail = SAFEUtils.resizeImage(image.getImage(), SQUARE_IMAGE_SIDE, SQUARE_IMAGE_SIDE);
					image.setImage(thumbnail);
					imageLabel.setIcon( image );
					return;
				}
			}
			//Imagen no encontrada pero la persona tiene definido
			//El sexo, por default o just in case por si no fue asi!
			if( usuario.getPersona().getSexo() != null ){
				ImageIcon imageIcon = new ImageIcon();
				// Only the exact value "Hombre" selects the male picture; any other non-null value
				// gets the female one.
				if( usuario.getPersona().getSexo().equals("Hombre") ){
					imageIcon = ResourceManager.getIcon(DEFAULT_MALE_IMAGE);
				}else{
					imageIcon = ResourceManager.getIcon(DEFAULT_FEMALE_IMAGE);
				}
				imageLabel.setIcon(imageIcon);
				return;
			}
		}
		//Imagen no encontrada
		//El usuario es casi nadie.. para default, usaremos el del sexo masculino
		ImageIcon imageIcon = ResourceManager.getIcon(DEFAULT_MALE_IMAGE);
		imageLabel.setIcon(imageIcon);
	}
	
	/**
	 * Inicializa objetos ligeros
	 */
	private void initUI(){
		setCursor( new Cursor(Cursor.HAND_CURSOR) );
		setBackground(ProfileConstants.DARK_GRAY_COLOR);
		setLayout( new MigLayout("inset 0") );
		add( imageLabel, "NORTH, width " + SQUARE_IMAGE_SIDE + ":" + SQUARE_IMAGE_SIDE + ":" + SQUARE_IMAGE_SIDE
				+ ", height " + SQUARE_IMAGE_SIDE + ":" + SQUARE_IMAGE_SIDE + ":" + SQUARE_IMAGE_SIDE );
		
	}
	
}
