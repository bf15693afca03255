package com.bratanix.desktop.plugins.customermanager.form;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.Telefono;
import com.bratanix.desktop.plugins.customermanager.constants.CustomerManagerConstants;
import com.bratanix.desktop.plugins.customermanager.utils.BundleLanguage;
import com.bratanix.desktop.sdk.utils.SAFEUtils;

import java.util.Set;

import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

import net.miginfocom.swing.MigLayout;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * @description The Class CustomerDetailInformationPanel has the container components
 * needed to create the customer information section
 * 
 */
public class CustomerDetailInformationPanel extends JPanel{

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The log. */
	protected Logger log = LogManager.getLogger(this.getClass().getName());
	
	private static final String NOMBRE_LABEL = BundleLanguage.getBundleMessage("customer.detail.information.nombre.label");
	private static final String AP_LABEL = BundleLanguage.getBundleMessage("customer.detail.information.apellidop.label");
	private static final String AM_LABEL = BundleLanguage.getBundleMessage("customer.detail.information.apellidom.label");
	private static final String TELEFONOS_LABEL = BundleLanguage.getBundleMessage("customer.detail.information.phones.label");
	private static final String MAILS_LABEL = BundleLanguage.getBundleMessage("customer.detail.information.mails.label");
	private static final String EXT_LABEL = BundleLanguage.getBundleMessage("customer.detail.extension.label");
	private static final String DIR_FISCAL_LABEL = BundleLanguage.getBundleMessage("customer.detail.business.address.label");
	private static final String DIR_ENVIO_LABEL = BundleLanguage.getBundleMessage("customer.detail.shipping.address.label");
	
	private int componentWidth;
	private Cliente cliente;
	private JTextPane leftInfoPanel;
	private JTextPane rightInfoPanel;
	private StyledDocument leftDoc;
	private StyledDocument rightDoc;
	
	private void initStyles(){
		// Initialize the left JTextPane
		leftInfoPanel = new JTextPane();
		leftInfoPanel.setEditable(false);
		// Initialize the right JTextPane
		rightInfoPanel = new JTextPane();
		rightInfoPanel.setEditable(false);
		// Get the leftDoc into leftInfoPanel
		leftDoc = leftInfoPanel.getStyledDocument();
		// Get the rightDoc into rightInfoPanel
		rightDoc = rightInfoPanel.getStyledDocument();
		// Prepare Regular Style
		Style def = StyleContext.getDefaultStyleContext().getStyle(StyleContext.DEFAULT_STYLE);
		// The "regular" style is derived from the shared default style, and the Tahoma font is
		// then set on that default, so every style derived from it inherits the font.
		Style regular = leftDoc.addStyle("regular", def);
		StyleConstants.setFontFamily(def, "Tahoma");
		// Prepare Main Style
		Style main = leftDoc.addStyle("main", regular);
		StyleConstants.setForeground(main, CustomerManagerConstants.BLUE_COLOR);
		StyleConstants.setBold(main, true);
		// Prepare Bold Style
		Style bold = leftDoc.addStyle("bold", regular);
		StyleConstants.setBold(bold, true);
		// The styles exist only in leftDoc at first; rightDoc needs its own "regular" and "bold"
		// because getStyle looks up by name per document.
		rightDoc.addStyle("regular", def);
		rightDoc.addStyle("bold", bold);
	}
	
	/**
	 * @description Class constructor
	 * @param cliente Current Cliente to show detail information
	 */
	public CustomerDetailInformationPanel(int componentWidth, Cliente cliente){
		this.componentWidth = componentWidth;
		this.cliente = cliente;
		init();
		initUI();
	}
	
	/**
	 * @description Initialize de class resources
	 */
	private void init(){
		initStyles();		
	}
	
	/**
	 * @description Initialize de user interface
	 */
	private void initUI(){
		setLayout(new MigLayout("fillx, insets 0"));
		setBackground(CustomerManagerConstants.APP_BACKGROUND);
		// With a null cliente both text panes stay empty but are still added, keeping the
		// two-column layout.
		if(cliente != null){
			populateLeftPanel();
			populateRightPanel();
		}
		// Splits the width into two equal columns with a 10 pixel gap, e.g. componentWidth 410
		// gives 200 each; integer division drops an odd pixel.
		int infoPanelsWidth = (componentWidth - 10) / 2;
		add(leftInfoPanel, "top, west, width " + infoPanelsWidth + ":" + infoPanelsWidth + ":" + infoPanelsWidth);
		add(rightInfoPanel, "top, east, width " + infoPanelsWidth + ":" + infoPanelsWidth + ":" + infoPanelsWidth);
	}
	
	/**
	 * @description Populate de Left Panel with the 'Datos fiscales' and the 'Datos personales'
	 */
	private void populateLeftPanel(){
		try {
			//Obtain the DatosFiscales data
			DatosFiscales df = null;
			// RFC and razon are inserted in the "main" style as the heading block, before the
			// personal data; a null field adds nothing.
			if((df = cliente.getDatosFiscales()) != null){
				// Insert RFC information in base document
				String rfc = (df.getRfc() == null)? "" : (cliente.getDatosFiscales().getRfc() + "\n");
				leftDoc.insertString(leftDoc.getLength(), rfc, leftDoc.getStyle("main"));
				// Insert Razon information in base document
				String razon = (df.getRazon() == null)? "" : (df.getRazon() + "\n");
				leftDoc.insertString(leftDoc.getLength(), razon, leftDoc.getStyle("main"));
			}
			//Obtain the Persona data
			Persona persona = null;
			if((persona = cliente.getPersona()) != null){
				// Insert Nombre information in base document if is not empty
				String nombre = (persona.getNombre() == null)? "" : cliente.getPersona().getNombre();
				// Empty names are skipped together with their label, so no bare "label: " line is
				// shown.
				if(!nombre.equals("")){
					leftDoc.insertString(leftDoc.getLength(), 
							NOMBRE_LABEL + ": ", 
							leftDoc.getStyle("regular"));
					leftDoc.insertString(leftDoc.getLength(), 
							nombre + "\n", 
							leftDoc.getStyle("bold"));
				}
				// Insert ApellidoPaterno information in base document if is not empty
				String ap = (persona.getApellidoPaterno() == null)? "" : cliente.getPersona().getApellidoPaterno();
				if(!ap.equals("")){
					leftDoc.insertString(leftDoc.getLength(), 
							AP_LABEL + ": ", 
							leftDoc.getStyle("regular"));
					leftDoc.insertString(leftDoc.getLength(), 
							ap + "\n", 
							leftDoc.getStyle("bold"));
				}
				// Insert ApellidoMaterno information in base document if is not empty
				String am = (persona.getApellidoMaterno() == null)? "" : cliente.getPersona().getApellidoMaterno();
				if(!am.equals("")){
					leftDoc.insertString(leftDoc.getLength(), 
							AM_LABEL + ": ", 
							leftDoc.getStyle("regular"));
					leftDoc.insertString(leftDoc.getLength(), 
							am + "\n", 
							leftDoc.getStyle("bold"));
				}
				//Obtain the Contacto data
				Contacto contacto = null;
				if((contacto = persona.getContacto()) != null){
					//Insert telefonos
					Set<Telefono> telefonos = contacto.getTelefonos();
					// The label is written only when there is at least one phone; getTelefonos is
					// assumed non-null here.
					if(telefonos.size() > 0){
						// Insert TELEFONOS_LABEL in base document if we have phones
						leftDoc.insertString(leftDoc.getLength(), 
								"\n" + TELEFONOS_LABEL + ":\n", 
								leftDoc.getStyle("regular"));
						for(Telefono currentTelefono:telefonos){
							// Insert actual Telefono in base document
							String num = currentTelefono.getNumero();
							// The number is inserted as is; the extension and its label follow on
							// the same line only when the extension is non-empty.
							leftDoc.insertString(leftDoc.getLength(), num, 
									leftDoc.getStyle("bold"));
							// Insert the Extencion information in base document if is not empty
							String ext = (currentTelefono.getExtencion() == null || currentTelefono.getExtencion().equals(""))? 
									"" : currentTelefono.getExtencion();
							if(!ext.equals("")){
								leftDoc.insertString(leftDoc.getLength(), 
										" " + EXT_LABEL + ": ", 
										leftDoc.getStyle("regular"));
								leftDoc.insertString(leftDoc.getLength(), ext, 
										leftDoc.getStyle("bold"));
							}
							leftDoc.insertString(leftDoc.getLength(), "\n", leftDoc.getStyle("regular"));
						} // End of for telefonos
					} // End of if de telefonos
					// Insert emails
					Set<Email> mails = contacto.getEmails();
					if(mails.size() > 0){
						leftDoc.insertString(leftDoc.getLength(), "\n" + MAILS_LABEL + ":\n", leftDoc.getStyle("regular"));
						for(Email currentMail:mails){
							String mail = currentMail.getEmail();
							leftDoc.insertString(leftDoc.getLength(), 
									mail, leftDoc.getStyle("bold"));
							leftDoc.insertString(leftDoc.getLength(), "\n", leftDoc.getStyle("regular"));							
						}
					}
				} // End of if de contacto
			}// End of if persona != null
		} catch (BadLocationException ble) {
		    System.err.println("Couldn't insert initial text into text pane.");
		}
	}
	
	/**
	 * @description Populate de Right panel with the address information
	 */
	private void populateRightPanel(){
		try{
			//Obtain the DatosFiscales data
			DatosFiscales df = cliente.getDatosFiscales();
			// Insert DatosFiscales data if they are not null
			if(df != null){
				//Insert Direccion data if it is not null
				Direccion direccionFiscal = df.getDireccion();
				if(direccionFiscal != null){
					StringBuffer dirBuffer = transformDireccionToString(direccionFiscal);
					// Insert DIR_FISCAL_LABEL
					rightDoc.insertString(rightDoc.getLength(), 
							" " + DIR_FISCAL_LABEL + ":\n", 
							rightDoc.getStyle("regular"));
					// An address whose fields are all empty still gets its label plus two blank
					// lines, so both address blocks keep a similar height.
					if(dirBuffer.length() > 0)
						rightDoc.insertString(rightDoc.getLength(), 
								dirBuffer.toString() + "\n", 
								rightDoc.getStyle("bold"));
					else{
						rightDoc.insertString(rightDoc.getLength(), "\n\n", rightDoc.getStyle("bold"));
					}
				}
			}
			//Obtain the Direccion de envio data
			Direccion direccionEnvio = cliente.getDireccionEnvio();
			if(direccionEnvio != null){
				StringBuffer dirBuffer = transformDireccionToString(direccionEnvio);
				rightDoc.insertString(rightDoc.getLength(), 
						" "+DIR_ENVIO_LABEL+":\n", 
						rightDoc.getStyle("regular"));
				if(dirBuffer.length() > 0)
					rightDoc.insertString(rightDoc.getLength(), 
							dirBuffer.toString() + "\n", 
							rightDoc.getStyle("bold"));
				else
					rightDoc.insertString(rightDoc.getLength(), 
							"\n\n", 
							rightDoc.getStyle("bold"));
			} 
		}catch (BadLocationException ble) {
		    System.err.println("Couldn't insert initial text into text pane.");
		}
	}
	
	/**
	 * @description Transform the cualquier Direccion object into a StringBuffer showed to the user
	 * @param dirToTransform Direccion that desires to transform to String
	 */
	private StringBuffer transformDireccionToString(Direccion dirToTransform){
		// Fields are appended in a fixed order, each only when non-empty, with its own separator,
		// e.g. "Calle 5 -2, Centro.\nC.P. 01000.\n".
		StringBuffer dirBuffer = new StringBuffer();
		if(dirToTransform != null){
			
			if(dirToTransform.getCalle() != null && 
					!SAFEUtils.isStringEmpty(dirToTransform.getCalle())){
				dirBuffer.append(dirToTransform.getCalle() + " ");
			}
			if(dirToTransform.getNoExterior() != null && 
					!SAFEUtils.isStringEmpty(dirToTransform.getNoExterior())){
				dirBuffer.append(dirToTransform.getNoExterior() + " ");
			}
			if(dirToTransform.getNoInterior() != null && 
					!SAFEUtils.isStringEmpty(dirToTransform.getNoInterior())){
				// The interior number is prefixed with "-" to attach it to the exterior number
				// written before it.
				dirBuffer.append("-" + dirToTransform.getNoInterior() + ", ");
			}
			if(dirToTransform.getColonia() != null && 
					!SAFEUtils.isStringEmpty(dirToTransform.getColonia())){
				dirBuffer.append(dirToTransform.getColonia() + ".\n");
			}
			if(dirToTransform.getReferencia() != null && 
					!SAFEUtils.isStringEmpty(dirToTransform.getReferencia())){
				dirBuffer.append("Ref: " + dirToTransform.getReferencia() + ".\n");
			}
			if(dirToTransform.getCodigoPostal() != null && 
					!SAFEUtils.isStringEmpty(dirToTransform.getCodigoPostal())){
				dirBuffer.append("C.P. " + dirToTransform.getCodigoPostal() + ".\n");
			}
			if(dirToTransform.getCiudad() != null && 
					!SAFEUtils.isStringEmpty(dirToTransform.getCiudad())){
				dirBuffer.append(dirToTransform.getCiudad() + ", ");
			}
			if(dirToTransform.getEstado() != null && 
					!SAFEUtils.isStringEmpty(dirToTransform.getEstado())){
				dirBuffer.append(dirToTransform.getEstado() + ", ");
			}
			if(dirToTransform.getPais() != null && 
					!SAFEUtils.isStringEmpty(dirToTransform.getPais())){
				dirBuffer.append(dirToTransform.getPais() + ".\n");
			}
		}
		return dirBuffer;
	}
}
