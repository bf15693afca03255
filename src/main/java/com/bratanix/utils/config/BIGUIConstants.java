/*
 * Shared fonts, colors, icons, integer codes and small component helpers for the Swing UI. Most
 * colors are read from SAFEConstants when this class is initialised, and every icon is loaded from
 * a classpath resource at that same moment, on first use of the class. getAllowedAcces turns a
 * permission code into its icon, getImageFromPath loads small image files from disk, and
 * createEmptySpace and createSeparator build filler components for layouts.
 */
package com.bratanix.utils.config;

import com.bratanix.desktop.sdk.constants.SAFEConstants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Holds only static members and is final, so it cannot be subclassed.
 */
public final class BIGUIConstants {
    
    public static final Font TEXT_FIELD_FONT_FAMILY  = new Font("tahoma", Font.PLAIN,11);
    /**
     * These colors are copied from SAFEConstants during class initialisation, so each holds
     * whatever SAFEConstants held at that moment.
     */
    public static final Color TEXTFIELD_ROUND_BORDERCOLOR = SAFEConstants.TEXTFIELD_ROUND_BORDERCOLOR;    
    public static final Color COMBO_BACKGROUND_COLOR = SAFEConstants.COMBO_BACKGROUND_COLOR;
    
    /**
     * This field is set to null, as are SEARCH_ICON and TASKPANE_FOREGROUND_COLOR, so any caller
     * that reads them gets no color or icon and must cope with null.
     */
    public static final Color COMBO_ARROW_BUTTON_BACKGROUND_COLOR =  null;     
    public static final ImageIcon SEARCH_ICON = null;
    
    public static final Color MENU_ITEM_PRESSED_BACKGROUND = SAFEConstants.MENU_ITEM_PRESSED_BACKGROUND;
    
    public static final Color LITTLE_DESCRIPTION_FOREGROUND = SAFEConstants.LITTLE_DESCRIPTION_FOREGROUND;
    
    /**
     * These icons come in pairs, one image for the focused state and one for the selected state of
     * the delete, move and edit item actions.
     */
    public static final ImageIcon DELETE_FOCUS_ITEM = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/deleteFocusItem.png"));    
    public static final ImageIcon DELETE_SELECTED_ITEM = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/deleteSelectedItem.png"));    
    public static final ImageIcon MOVE_FOCUS_ITEM = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/moveFocusItem.png"));    
    public static final ImageIcon MOVE_SELECTED_ITEM = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/moveSelectedItem.png"));    
    public static final ImageIcon EDIT_FOCUS_ITEM = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/editFocusItem.png"));    
    public static final ImageIcon EDIT_SELECTED_ITEM = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/editSelectedItem.png"));    
    /**
     * Loaded from the com/bratanix/resources/icons package path instead of the /Icons folder used
     * by most other icons here.
     */
    public static final ImageIcon COMBO_ARROW_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/com/bratanix/resources/icons/grayArrowComboBox.png"));    
    
    /**
     * This icon is loaded as a classpath resource, like the other icons.
     */
    public static final ImageIcon TASKPANE_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/com/bratanix/resources/icons/blueTaskArrow.png"));  
    
    public static final ImageIcon ALERT_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/alert.png"));      
    
    public static final Color TASKPANE_FOREGROUND_COLOR =null;
    public static final Color TASKPANE_BACKGROUND_COLOR = SAFEConstants.TASKPANE_BACKGROUND_COLOR;
    
    public static final Color BUTTON_FOREGROUND_COLOR = SAFEConstants.BUTTON_FOREGROUND_COLOR;    
    public static final Color BUTTON_BACKGROUND = SAFEConstants.BUTTON_BACKGROUND;
    
    public static final Color TABLE_HEADER_BACKGROUND_COLOR = SAFEConstants.TABLE_HEADER_BACKGROUND_COLOR;
    public static final Color TABLE_BACKGROUND_COLOR = SAFEConstants.TABLE_BACKGROUND_COLOR;    
    public static final Color TABLE_SELECTION_BACKGROUND_COLOR = SAFEConstants.TABLE_SELECTION_BACKGROUND_COLOR;    
    
    public static final Color BUTTON_TOPLINE_COLOR = SAFEConstants.BUTTON_TOPLINE_COLOR;
    public static final Color BUTTON_FOREGROUND_BACKGROUND_COLOR = SAFEConstants.BUTTON_FOREGROUND_BACKGROUND_COLOR;    
    
    public static final Color TEXT_FIELD_BACKGROUNDTEXT_BACKGROUND_COLOR = SAFEConstants.TEXT_FIELD_BACKGROUNDTEXT_BACKGROUND_COLOR;
    public static final String CLEAR_TEXT_FIELD = "";
    public static final Color TEXT_FIELD_FOREGROUND_COLOR = SAFEConstants.TEXT_FIELD_FOREGROUND_COLOR;  
    public static final Color TEXT_FIELD_BACKGROUND_COLOR = SAFEConstants.TEXT_FIELD_BACKGROUND_COLOR;
    
    // table pop-up items
    public final static int DELETE_POPUP_ITEM = 1 ;   
    /**
     * Pop-up item codes run from 1 to 6 with no repeats, so each table action can be told apart by
     * its number alone.
     */
    public final static int EDIT_POPUP_ITEM = 2;   
    public final static int REGENERAR_POPUP_ITEM = 3;
    public final static int CORTAR_SALDO = 4;
    public final static int BORRAR_CORTE = 5;
    public final static int REDONDEAR_TOTAL_CORTE = 6;
    
    //telephone type constants
    public static final int TELEFONO_CASA = 1;
    /**
     * Telephone type codes 1 to 3 each have a matching icon below, but nothing in this class maps
     * a code to its icon.
     */
    public static final int TELEFONO_OFICINA = 2;
    public static final int TELEFONO_MOBIL = 3;
    public static final ImageIcon TEL_CASA_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/casa.png"));    
    public static final ImageIcon TEL_MOBIL_ICON =  new  ImageIcon(BIGUIConstants.class.getResource("/Icons/cel.png"));    
    public static final ImageIcon TEL_OFICINA_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/oficina.png"));
    
    //access permission constants
    public static final int PERMISO_ACCESO_TOTAL = 1;
    /**
     * Permission codes 1 to 5; getAllowedAcces checks each one against its icon, so any new code
     * needs a branch there too.
     */
    public static final int PERMISO_FACTURAS = 2;
    public static final int PERMISO_REPORTES = 3;
    public static final int PERMISO_CLIENTES = 4;
    public static final int PERMISO_PRODUCTO_SERVICIO = 5; 
    public static final ImageIcon PERMISO_ACCESO_TOTAL_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/accesoTotal.png"));    
    public static final ImageIcon PERMISO_FACTURAS_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/factura.png"));    
    public static final ImageIcon PERMISO_REPORTES_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/reporte.png"));    
    public static final ImageIcon PERMISO_CLIENTES_ICON= new  ImageIcon(BIGUIConstants.class.getResource("/Icons/clientes.png"));    
    public static final ImageIcon PERMISO_PRODUCTO_SERVICIO_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/producto.png"));  
    
    /**
     * Compares the code with the five PERMISO values in order and returns the shared icon for the
     * first match. For example, 3 returns PERMISO_REPORTES_ICON, while 0 or 6 match nothing and
     * fall through to the last branch.
     */
    public static ImageIcon getAllowedAcces(int accesId){
        if(accesId==PERMISO_ACCESO_TOTAL){
            return  PERMISO_ACCESO_TOTAL_ICON;
        }else if(accesId==PERMISO_FACTURAS){
            return  PERMISO_FACTURAS_ICON;
        }else if(accesId==PERMISO_REPORTES){
            return PERMISO_REPORTES_ICON;
        }else if(accesId==PERMISO_CLIENTES){
            return PERMISO_CLIENTES_ICON;
        }else if(accesId==PERMISO_PRODUCTO_SERVICIO){
            return PERMISO_PRODUCTO_SERVICIO_ICON;
        }else{
            // An unknown code yields a fresh empty icon instead of null, so callers can use the
            // result without a null check.
            return new ImageIcon();
        }
    }
        
    
        
    public static final ImageIcon FACTURACION_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/facturaicon.png"));    
    public static final ImageIcon DATOS_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/datosDelReceptor.png"));    
    public static final ImageIcon CONCEPTO_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/concepto.png"));    
        
    /**
     * Two distinct string keys, one for the results card and one for the busy indicator card.
     */
    public static final String RESULTS_CARD        = "resultsCard";
    public static final String BUSY_INDICATOR_CARD = "busyCard";
    
    //descarta imagenes de 512 KB o mas
    public static Image getImageFromPath(String path){
    	 File imageFile = new File(path);
		// File.length returns 0 for a path that does not exist, so a missing file passes the size
		// check and fails later inside ImageIO.read.
		long filesize = imageFile.length();
 		// Integer division rounds down. A file of 524287 bytes gives 511 and is read, while 524288
 		// bytes gives 512 and is rejected.
 		long filesizeInKB = filesize/1024;
 		if(filesizeInKB<512){  
    	      	Image image = null;
                try{
                    	File file = new File(path);
                    	// ImageIO.read returns null when no installed reader understands the file,
                    	// so a non-image file under the limit also yields null.
                    	image = ImageIO.read(file);
                }catch (IOException e) {}
                return image;            
		} else return null;
    }    
    
    public static final ImageIcon DIRECTORY_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/folder.png"));    
    public static final ImageIcon HOME_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/home.png"));    
    public static final ImageIcon COMPUTER_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/pc.png"));    
    public static final ImageIcon FLOPPY_DRIVE_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/foppy.png"));    
    public static final ImageIcon HARD_DRIVE_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/hardDisk.png"));    
    public static final ImageIcon FILE_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/file.png"));    
    public static final ImageIcon UP_FOLDER_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/up.png"));    
    public static final ImageIcon NEW_FOLDER_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/newFolder.png")); 
    
    public static final ImageIcon LIST_VIEW_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/list.png"));    
    public static final ImageIcon DETAILS_VIEW_ICON = new  ImageIcon(BIGUIConstants.class.getResource("/Icons/details.png"));    
    
    /**
     * Dimension is mutable and these instances are shared, so callers must not change their width
     * or height, or every other user sees the change.
     */
    public final static Dimension CARTA_SHEET_DIMENSION = new Dimension(612,792);
    public final static Dimension EDITOR_VERTICAL_DIMENSION = new Dimension(665,1000);
    
    public static final Color HIGHLIGHT_COMPONENT_COLOR = SAFEConstants.HIGHLIGHT_COMPONENT_COLOR;
    
    
    
    /**
     * Returns a new empty panel whose background is read once from the given component. Later
     * color changes to that component are not followed, and a null component throws
     * NullPointerException.
     */
    public static final JPanel createEmptySpace(JComponent component){
    	JPanel pan = new JPanel();    	
    	pan.setBackground(component.getBackground());    	
    	return pan; 
    }
    
    public static JSeparator createSeparator(Color color){
		JSeparator separator = new JSeparator();	
		// Foreground and background both take the one color, so the line and its fill match.
		separator.setBackground(color);
		separator.setForeground(color);
		return   separator;		
	} 
    
    
   
}
