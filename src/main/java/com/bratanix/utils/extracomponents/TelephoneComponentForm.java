package com.bratanix.utils.extracomponents;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.controls.combobox.render.BIComboBoxCellRender;
import com.bratanix.desktop.sdk.constants.SAFEConstants;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.utils.config.BIGUIConstants;
import com.bratanix.utils.config.PhoneTypes;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/**
 * Formulario para panel principal de telefonos
 */
public class TelephoneComponentForm extends JPanel {

	// ------------------------------------------------------------------------
	// atributos
	// ------------------------------------------------------------------------
	/**
	* serial UID
	*/
	private static final long serialVersionUID = 460922833444516671L;
	//Combo de tipo de telefono.
	private BIComboBoxRect phoneType;
	//Campo del numero telefonico.
	private BITextFieldBackground telephoneNumber;
	// CAmpo que almacena la extension
	private BITextFieldBackground ext;

	// Objeto con los iconos de los tipos de telefono
	private PhoneTypes phoneTypes;
	
	// ------------------------------------------------------------------------
	// constructores
	// ------------------------------------------------------------------------

	public TelephoneComponentForm(){
		
		// The order below matters. initObjects builds the fields the other steps read.
		// initProperties installs the MigLayout before createGUI adds components with MigLayout
		// constraint strings, which the default FlowLayout of a JPanel would ignore.
		super();
		// Inicializamos todo los objetos
		initObjects();
		
		//Inicializamos todo las propiedades del panel.
		initProperties();
		
		// Creamos toda la interfaz grafica.
		createGUI();
		
		// Inicializamos todo los listeners.
		initListeners();
	}
	
	/**
	 * Builds every child component before initProperties and createGUI use them; those getters
	 * would otherwise return null. The extension field is capped at 15 characters and the number
	 * field at 20.
	 */
	private void initObjects(){
		// inicializamos el objeto de extension con un maximo de quince caracteres.
		setExt(new BITextFieldBackground());
		//Guardamos la descripcion del campo.
		getExt().setFieldDescription("Ext.");
		//Objeto que declara la longitud del campo.
		MaxLengthTextDocument maxLength = new MaxLengthTextDocument();
		// The document's limit caps the text; the field description is only a label.
		maxLength.setMaxChars(15);
		// setDocument swaps in the capped document as the field's content model, so it is set
		// before any text is placed.
		getExt().setDocument(maxLength);
		// Inicializamos el objeto numero telefonico
		setTelephoneNumber(new BITextFieldBackground());
		//Guardamos la descripcion del campo.
		getTelephoneNumber().setFieldDescription("N\u00fam.");
		//Objeto que declara la longitud del campo.
		MaxLengthTextDocument maxLengthExt = new MaxLengthTextDocument();
		// Despite its name, this document caps the telephone number field, not the extension.
		maxLengthExt.setMaxChars(20);
		getTelephoneNumber().setDocument(maxLengthExt);
		// Asignamos el objeto telefono con sus iconos de tipos de telefono
		setPhoneTypes(new PhoneTypes());

		// Componente de tipo de telefono 
		setPhoneType(new BIComboBoxRect());

	}

	/**
	 * Each component is fixed at 18 pixels high with min, preferred and max widths equal, so the
	 * row never stretches. wrap ends the row after the extension field.
	 */
	private void createGUI(){

		// The add calls fix the left-to-right order: type combo, then number, then extension.
		add(getPhoneType(), "height 18:18:18, width 43:43:43");
		add(getTelephoneNumber(), "height 18:18:18, width 122:122:122");
		add(getExt(), "height 18:18:18, width 92:92:92, wrap");
		
	}
	
	
	/**
	 * Must run after initObjects, since it sets the renderer on the combo and fills the icon map
	 * held by phoneTypes.
	 */
	private void initProperties(){
		// Seteamos el color de fondo al principal
		setBackground(SAFEConstants.BACKGROUND_FORM_COLOR);
		//Layout del panel
		setLayout(new MigLayout("insets 0 0 0 0"));
		// Guardamos todos los iconos de componentes de telefono a utilizar.
		getPhoneType().setRenderer( new BIComboBoxCellRender(getPhone()) );
		// Guardamos los iconos de telefono (1: casa, 3: movil, 2: oficina).
		getPhone().getPhoneTypes().put(BIGUIConstants.TELEFONO_CASA, BIGUIConstants.TEL_CASA_ICON);
		// The icon map is keyed by type code, not by combo position. Code 3 is mobile and code 2
		// is office.
		getPhone().getPhoneTypes().put(BIGUIConstants.TELEFONO_MOBIL, BIGUIConstants.TEL_MOBIL_ICON);
		getPhone().getPhoneTypes().put(BIGUIConstants.TELEFONO_OFICINA, BIGUIConstants.TEL_OFICINA_ICON);

		// Insertion order fixes the combo indexes: code 1 is index 0, code 3 is index 1, code 2 is
		// index 2. Reordering these calls changes what getTipoDeTelefono returns and what
		// setTipoDeTelefono selects.
		getPhoneType().addItem(BIGUIConstants.TELEFONO_CASA);
		getPhoneType().addItem(BIGUIConstants.TELEFONO_MOBIL);
		getPhoneType().addItem(BIGUIConstants.TELEFONO_OFICINA);
	
	}
	
	private void initListeners(){
		
	}

	/**
	 * Metodo que devuelve el campo de texto del numero telefonico.
	 * @return	El campo del numero telefonico.
	 */
	public BITextFieldBackground getTelephoneNumber() {
		return telephoneNumber;
	}
	
	/**
	 * Guarda el textfield con su funcionalidad.
	 * @param telephoneNumber	El componente del telefono.
	 */
	private void setTelephoneNumber(BITextFieldBackground telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}

	/**
	 * Devuelve el objeto de extension.
	 * @return	EL objeto de la extension.
	 */
	public BITextFieldBackground getExt() {
		return ext;
	}

	/**
	 * Metodo que guarda el campo de extension.
	 * @param extension	El objeto de extension.
	 */
	private void setExt(BITextFieldBackground extension) {
		this.ext = extension;
	}

	/**
	 * Metodo que devuelve el combo del tipo de telefono.
	 * @return  El combo del tipo de telefono
	 */
	public BIComboBoxRect getPhoneType() {
		return phoneType;
	}

	/**
	 * Metodo que guarda el combo del tipo de telefono
	 * @param phoneType el combo del tipo de telefono.
	 */
	public void setPhoneType(BIComboBoxRect phoneType) {
		// Replacing the combo after construction leaves the old one in the panel. The new one gets
		// no renderer and no items, and it is not added.
		this.phoneType = phoneType;
	}

	// ------------------------------------------------------------------------
	// metodos publicos
	// ------------------------------------------------------------------------

	/**
	 * Valida si el campo se ecuentra vacio.
	 * @return <strong>TRUE</strong> Si esta vacio.<br>
	 *          <strong>FALSE</strong>Si esta lleno.
	 */
	public boolean isTelephoneNumberEmpty(){
		// Only a zero-length text counts as empty, so a number made only of spaces is reported as
		// filled.
		return getTelephoneNumber().getText().isEmpty();
	}

	/**
	 * Devuelve el tipo de telefono seleccionado como texto.
	 * @return  El tipo seleccionado, o vacio si no hay seleccion.
	 */

	public String getTipoTelefono(){
		// Returns the selected type code as text, for example "3" for mobile. It returns "" when
		// nothing is selected.
		return getPhoneType().getSelectedItem() != null? getPhoneType().getSelectedItem().toString() : "";
	}

	/**
	 * Returns the combo position, not the type code; mobile gives 1 here while its code is 3. With
	 * no selection this is -1.
	 */
	public int getTipoDeTelefono(){
		return getPhoneType().getSelectedIndex();
	}
	/**
	 * Metodo que setea el telefini que el usuario dara click.
	 * @param type Indicara la posicion del arreglo le indicar si es: casa: 0.<br>
	 * 			movil 1.<br>
	 * 			oficina 2.<br>
	 */
	public void setTipoDeTelefono(int type) {
		// Seteamos el telefono indicado
		getPhoneType().setSelectedIndex(type);
	}

	/**
	 * Devuelve el telefono escrito por el usuario.
	 * @return EL telefono.
	 */
	public String getNumeroTelefonico(){
		// Reads the same field that getTelephoneNumber returns.
		return this.telephoneNumber.getText();
	}

	/**
	 * Setea el telefono al campo de nuevo registro.
	 * @param numero	El telefono que se usuario coloco.
	 */
	public void setNumeroTelefonico(String numero) {
		this.telephoneNumber.setText(numero);
	}

	/**
	 * Devuelve el numero de extension.
	 * @return	El numero de extensión.
	 */
	public String getExtension(){
		// Falls back to "" if getText returns null.
		return getExt().getText() != null? getExt().getText() : "";
	}

	/**
	 * Setea el campo de extensión Ya se por un nuevo registro o por una consulta.
	 * @param extension    El numero de extension del telefono. 
	 */
	public void setExtension(String extension) {
		this.getExt().setText(extension);
	}
	
	/**
	 * Obtiene el objeto de Telefono PhoneTypes que incluye iconos y datos
	 * @return PhoneTypes 
	 */
	public PhoneTypes getPhone() {
		return phoneTypes;
	}

	/**
	 * Guarda el objeto de PhoneTypes en esta clase
	 * @param phoneTypes Objeto con los datos de PhoneTypes para guardar 
	 */
	public void setPhoneTypes(PhoneTypes phoneTypes) {
		// A replacement set after construction gets no icons, because initProperties filled only
		// the map of the instance built in initObjects.
		this.phoneTypes = phoneTypes;
	}
}
