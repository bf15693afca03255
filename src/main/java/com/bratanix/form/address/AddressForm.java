/*
 * Builds a fixed-size address entry panel of seven text fields and four editable combo boxes, and
 * exposes each control under a string key. The constructor first creates every field and registers
 * it in two collections: a key-to-component map used by getValue, setValue, copy and clearValues,
 * and a set used by isValidateComponent. It then lays the fields out in two columns. A
 * LocationManager is wired to the four combo boxes so that choosing a country or a state refills
 * the lists below it. Combo-box updates from setValue are queued on the Swing event thread rather
 * than applied at once.
 */
package com.bratanix.form.address;

import com.bratanix.controls.combobox.BIComboBoxRect;
import com.bratanix.desktop.sdk.utils.MaxLengthTextDocument;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.text.textfield.BITextFieldBackground;
import com.bratanix.uiinterface.ValidateComponent;

import java.awt.Color;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

/**
 * A simple implmentation of a form for Address fields.
 */
@SuppressWarnings("unchecked")
public class AddressForm extends JPanel implements ValidateComponent {

	public static final long serialVersionUID = 1L;

	public static final String CALLE = "calle";

	public static final String NO_EXT = "noExterior";

	public static final String NO_INT = "noInteriro";

	public static final String COLONIA = "colonia";

	public static final String LOCALIDAD = "localidad";

	public static final String REFERENCIA = "referencia";

	public static final String PAIS = "pais";

	public static final String ESTADO = "estado";

	public static final String CIUDAD = "ciudad";

	public static final String MUNICIPIO = "municipio";

	public static final String CP = "codigoPostal";

	public static final String CALLE_STRING = "Calle";

	public static final String NO_EXT_STRING = "No. Ext.";

	public static final String NO_INT_STRING = "No. Int.";

	public static final String COLONIA_STRING = "Colonia";

	public static final String LOCALIDAD_STRING = "Localidad";

	public static final String REFERENCIA_STRING = "Referencia";

	public static final String MUNICIPIO_STRING = "Municipio";

	public static final String CIUDAD_STRING = "Ciudad";

	public static final String PAIS_STRING = "Pa\u00eds";

	public static final String CP_STRING = "C.P.";

	public static final String ESTADO_STRING = "Estado";

	/**
	 * Common control height in pixels. The layout strings repeat each size as min:pref:max, so a
	 * value of 15 gives the constraint height 15:15:15 and the control can neither grow nor
	 * shrink.
	 */
	public static final int ch = 15;

	/**
	 * Width of the left column and of its text fields; it is also used for the left panel's own
	 * cell.
	 */
	public static final int tfw = 250;

	/**
	 * Width of the right column of combo boxes and of the locality field.
	 */
	public static final int cbw = 140;

	/**
	 * Key order walked by copy and clearValues. Country comes before state, city and municipality,
	 * so their queued combo updates also run on the event thread in that order.
	 */
	public static final String[] fieldsInOrder = {CALLE, NO_EXT, NO_INT,
			COLONIA, CP, REFERENCIA, PAIS, ESTADO, CIUDAD, MUNICIPIO, LOCALIDAD };

	private BITextFieldBackground calleField;

	private BITextFieldBackground coloniaField;

	private BITextFieldBackground cpField;

	private BITextFieldBackground noExtField;

	private BITextFieldBackground noIntField;

	private BITextFieldBackground referenciaField;

	private BIComboBoxRect paisField;

	private BIComboBoxRect estadoField;

	private BIComboBoxRect ciudadField;

	private BIComboBoxRect municipioField;

	private BITextFieldBackground localidadField;

	/**
	 * Every input control, used only for validation. Iteration order is not defined, and
	 * isValidateComponent checks all entries regardless of order.
	 */
	private Set<ValidateComponent> fields = new HashSet<ValidateComponent>();

	/**
	 * Maps each public key constant to its control. getValue returns an empty string and setValue
	 * does nothing for keys not in this map.
	 */
	private Map<String, JComponent> values = new HashMap<String, JComponent>();

	private Color backgroundColor;

	public AddressForm(Color backgroundColor) {
		// Stored before init because init applies it to this panel, and initUI copies this panel's
		// background onto each sub-panel.
		this.backgroundColor = backgroundColor;
		init();
		initUI();

	}

	private void init() {

		this.setBackground(backgroundColor);

		// Each text field follows the same steps: a description label, a document given a
		// character count through setMaxChars, then registration under its key in values and in
		// fields.
		calleField = new BITextFieldBackground();
		calleField.setFieldDescription(CALLE_STRING);
		MaxLengthTextDocument calleMaxLength = new MaxLengthTextDocument();
		calleMaxLength.setMaxChars(255);
		calleField.setDocument(calleMaxLength);
		values.put(CALLE, calleField);
		fields.add(calleField);

		coloniaField = new BITextFieldBackground();
		coloniaField.setFieldDescription(COLONIA_STRING);
		MaxLengthTextDocument coloniaMaxLength = new MaxLengthTextDocument();
		coloniaMaxLength.setMaxChars(255);
		coloniaField.setDocument(coloniaMaxLength);
		values.put(COLONIA, coloniaField);
		fields.add(coloniaField);

		cpField = new BITextFieldBackground();
		cpField.setFieldDescription(CP_STRING);
		MaxLengthTextDocument cpMaxLength = new MaxLengthTextDocument();
		cpMaxLength.setMaxChars(50);
		cpField.setDocument(cpMaxLength);
		values.put(CP, cpField);
		fields.add(cpField);

		noExtField = new BITextFieldBackground();
		noExtField.setFieldDescription(NO_EXT_STRING);
		MaxLengthTextDocument noExtMaxLength = new MaxLengthTextDocument();
		noExtMaxLength.setMaxChars(100);
		noExtField.setDocument(noExtMaxLength);
		values.put(NO_EXT, noExtField);
		fields.add(noExtField);

		noIntField = new BITextFieldBackground();
		noIntField.setFieldDescription(NO_INT_STRING);
		MaxLengthTextDocument noIntMaxLength = new MaxLengthTextDocument();
		noIntMaxLength.setMaxChars(100);
		noIntField.setDocument(noIntMaxLength);
		values.put(NO_INT, noIntField);
		fields.add(noIntField);

		referenciaField = new BITextFieldBackground();
		referenciaField.setFieldDescription(REFERENCIA_STRING);
		MaxLengthTextDocument referenciaMaxLength = new MaxLengthTextDocument();
		referenciaMaxLength.setMaxChars(255);
		referenciaField.setDocument(referenciaMaxLength);
		values.put(REFERENCIA, referenciaField);
		fields.add(referenciaField);

		// Each combo box starts editable with its own label as item 0. changeComboBox selects
		// index 0 for an empty value, and setStoreValidation compares against this label, so the
		// label must stay first.
		paisField = new BIComboBoxRect();
		paisField.setEditable(true);
		paisField.addItem(PAIS_STRING);
		values.put(PAIS, paisField);
		fields.add(paisField);

		// TODO: EL valor del selector del estado puede ser un libre, en este
		// caso
		// otro. Ponerlo dinamico.
		// LocationManager

		estadoField = new BIComboBoxRect();
		estadoField.setEditable(true);
		estadoField.addItem(ESTADO_STRING);
		values.put(ESTADO, estadoField);
		fields.add(estadoField);

		ciudadField = new BIComboBoxRect();
		ciudadField.setEditable(true);
		ciudadField.addItem(CIUDAD_STRING);
		values.put(CIUDAD, ciudadField);
		fields.add(ciudadField);

		municipioField = new BIComboBoxRect();
		municipioField.setEditable(true);
		municipioField.addItem(MUNICIPIO_STRING);
		values.put(MUNICIPIO, municipioField);
		fields.add(municipioField);

		values.put(LOCALIDAD, municipioField);

		localidadField = new BITextFieldBackground();
		localidadField.setFieldDescription(LOCALIDAD_STRING);
		MaxLengthTextDocument localidadMaxLength = new MaxLengthTextDocument();
		localidadMaxLength.setMaxChars(255);
		localidadField.setDocument(localidadMaxLength);
		values.put(LOCALIDAD, localidadField);
		fields.add(localidadField);

		// The manager keeps references to the four combo boxes. init must run after the labels are
		// added, because it reads the current country selection and appends the default country
		// after the label.
		LocationManager manager = new LocationManager(paisField, estadoField,
				ciudadField, municipioField);

		manager.init();

	}

	private void initUI() {

		// insets 0 removes the outer margin. The panel becomes a row of three cells: the left
		// column, a 20 pixel spacer and the right column.
		this.setLayout(new MigLayout("insets 0"));

		JPanel leftPanel = new JPanel(new MigLayout("fillx, insets 0"));
		leftPanel.setBackground(this.getBackground());

		leftPanel.add(calleField, "wrap, width " + tfw + ":" + tfw + ":" + tfw
				+ ", height " + ch + ":" + ch + ":" + ch);

		// The exterior and interior numbers share one row of the left column. Each is 120 pixels
		// wide, and they are pinned to opposite sides.
		JPanel numberHolder = new JPanel(new MigLayout("fillx, insets 0"));
		numberHolder.setBackground(this.getBackground());
		numberHolder
				.add(noExtField, "top, west, width 120:120:120, height 15:15:15");
		numberHolder.add(noIntField,
				"top, east, width 120:120:120, height 15:15:15");

		leftPanel.add(numberHolder, "wrap, width " + tfw + ":" + tfw + ":" + tfw
				+ ", height " + ch + ":" + ch + ":" + ch);

		leftPanel.add(coloniaField, "wrap, width " + tfw + ":" + tfw + ":" + tfw
				+ ", height " + ch + ":" + ch + ":" + ch);

		leftPanel.add(cpField, "wrap, width " + tfw + ":" + tfw + ":" + tfw
				+ ", height " + ch + ":" + ch + ":" + ch);

		leftPanel.add(referenciaField, "wrap, width " + tfw + ":" + tfw + ":"
				+ tfw + ", height " + ch + ":" + ch + ":" + ch);

		JPanel rightPanel = new JPanel(new MigLayout("insets 0"));
		rightPanel.setBackground(this.getBackground());

		rightPanel.add(paisField, "wrap, width " + cbw + ":" + cbw + ":" + cbw
				+ ", height " + ch + ":" + ch + ":" + ch);
		rightPanel.add(estadoField, "wrap, width " + cbw + ":" + cbw + ":" + cbw
				+ ", height " + ch + ":" + ch + ":" + ch);
		rightPanel.add(ciudadField, "wrap, width " + cbw + ":" + cbw + ":" + cbw
				+ ", height " + ch + ":" + ch + ":" + ch);
		rightPanel.add(municipioField, "wrap, width " + cbw + ":" + cbw + ":"
				+ cbw + ", height " + ch + ":" + ch + ":" + ch);
		rightPanel.add(localidadField, "wrap, width " + cbw + ":" + cbw + ":"
				+ cbw + ", height " + ch + ":" + ch + ":" + ch);

		this.add(leftPanel, "top, width " + tfw + ":" + tfw + ":" + tfw);
		JPanel separtaion = new JPanel();
		separtaion.setBackground(this.getBackground());
		this.add(separtaion, "top, width 20:20:20");
		this.add(rightPanel, "top, width 140:140:140");

	}

	/**
	 * Returns null for an unknown key. Every mapped control is also stored in the
	 * ValidateComponent set, so the cast holds for known keys.
	 */
	public ValidateComponent getComponent(String key) {
		return (ValidateComponent) values.get(key);
	}

	/**
	 * Text fields return their text, and combo boxes return the string form of the selected item.
	 * An unknown key or an empty selection gives an empty string, never null; setStoreValidation
	 * and copy depend on this.
	 */
	public String getValue(String key) {
		JComponent comp = values.get(key);
		if (comp != null) {
			if (comp instanceof BITextFieldBackground) {
				BITextFieldBackground temp = (BITextFieldBackground) comp;
				return temp.getText();
			}
			if (comp instanceof BIComboBoxRect) {
				BIComboBoxRect temp = (BIComboBoxRect) comp;
				// TODO: El nulo en el selected item se debe investigar
				Object selected = temp.getSelectedItem();
				return selected == null ? "" : selected.toString();
			}
		}
		return "";
	}

	/**
	 * A null value or an unknown key leaves the control unchanged. Text fields change at once, but
	 * combo boxes change in a task queued with invokeLater, so a getValue call made right after
	 * still returns the old selection.
	 */
	public void setValue(String key, final String value) {
		final JComponent comp = values.get(key);
		if (comp == null) {
			return;
		}
		if (value == null) {
			return;
		}
		if (comp instanceof BITextFieldBackground) {
			BITextFieldBackground temp = (BITextFieldBackground) comp;
			temp.setText(value);
		}
		if (comp instanceof BIComboBoxRect) {
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					changeComboBox(comp, value);
				}

			});
		}
	}

	/**
	 * Looks for an item equal to value and selects it; an empty value selects item 0, the label.
	 * An unlisted value, for example a state typed by hand, is appended and then selected in a
	 * further queued task, which runs after the current event task ends.
	 */
	private void changeComboBox(JComponent comp, final String value) {
		final BIComboBoxRect temp = (BIComboBoxRect) comp;
		int index = -1;
		if ("".equals(value)) {
			temp.setSelectedIndex(0);
			return;
		}
		for (int i = 0; i < temp.getItemCount(); i++) {
			String tempValue = (String) temp.getItemAt(i);
			if (tempValue != null) {
				if (tempValue.equals(value)) {
					index = i;
					break;
				}
			}
		}
		if (index != -1) {
			temp.setSelectedIndex(index);
		} else {
			temp.addItem(value);
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					temp.setSelectedItem(value);
				}
			});
		}
	}

	/**
	 * Copies through the string values in fieldsInOrder. A combo value not present in this form's
	 * lists is appended to them by changeComboBox.
	 */
	public void copy(AddressForm addressForm) {
		for (String key : fieldsInOrder) {
			setValue(key, new String(addressForm.getValue(key)));
		}
	}

	/**
	 * Empties the text fields and returns each combo box to its label at index 0, using the same
	 * queued path as setValue.
	 */
	public void clearValues() {
		for (String key : fieldsInOrder) {
			setValue(key, "");
		}
	}

	/**
	 * Checks every component without stopping at the first failure, so each one is asked even
	 * after an earlier one proved invalid.
	 */
	@Override
	public boolean isValidateComponent() {
		boolean toReturn = true;
		for (ValidateComponent tempComponent : fields) {
			if (!tempComponent.isValidateComponent()) {
				toReturn = false;
			}
		}
		return toReturn;
	}

	/**
	 * Gives each of the four combos its label as an error string and turns on error validation for
	 * the street and postal code fields.
	 */
	public void setErrorStrings() {
		paisField.addErrorString(PAIS_STRING);
		estadoField.addErrorString(ESTADO_STRING);
		ciudadField.addErrorString(CIUDAD_STRING);
		municipioField.addErrorString(MUNICIPIO_STRING);
		calleField.setActivateErrorsValidation(true);
		cpField.setActivateErrorsValidation(true);
	}

	/**
	 * Relaxes checks when the address is untouched. If each of the four combos still shows its
	 * label and street and postal code are empty, combo error checks are turned off and street and
	 * postal code stop being required. Any other state, for example a chosen state with no street,
	 * turns all these checks on and makes street and postal code required.
	 */
	public void setStoreValidation() {
		if (!SAFEUtils.isStringEmpty(getValue(PAIS))
				&& getValue(PAIS).equals(PAIS_STRING)
				&& !SAFEUtils.isStringEmpty(getValue(ESTADO))
				&& getValue(ESTADO).equals(ESTADO_STRING)
				&& !SAFEUtils.isStringEmpty(getValue(CIUDAD))
				&& getValue(CIUDAD).equals(CIUDAD_STRING)
				&& !SAFEUtils.isStringEmpty(getValue(MUNICIPIO))
				&& getValue(MUNICIPIO).equals(MUNICIPIO_STRING)
				&& SAFEUtils.isStringEmpty(getValue(CALLE))
				&& SAFEUtils.isStringEmpty(getValue(CP))) {
			paisField.setEnableErrorsValidation(false);
			estadoField.setEnableErrorsValidation(false);
			ciudadField.setEnableErrorsValidation(false);
			municipioField.setEnableErrorsValidation(false);
			calleField.setRequiredField(false);
			cpField.setRequiredField(false);
		} else {
			paisField.setEnableErrorsValidation(true);
			estadoField.setEnableErrorsValidation(true);
			ciudadField.setEnableErrorsValidation(true);
			municipioField.setEnableErrorsValidation(true);
			calleField.setRequiredField(true);
			cpField.setRequiredField(true);
		}
	}
}
