/*
 * Keeps the country, state, city and municipality combo boxes of an address form consistent by
 * listening to the first two. Choosing the default country fills the state list from a fixed list
 * and blocks typing in the state box. Any other country resets the three lower boxes to their
 * labels and leaves them editable. Choosing a state after the default country refills city and
 * municipality from maps keyed by that state's name, and shouldChange carries the country decision
 * over to the state events.
 */
package com.bratanix.form.address;

import com.bratanix.controls.combobox.BIComboBoxRect;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Business logic to handle the location of a user using mexicans addresses.
 */
public class LocationManager implements ActionListener {

	/**
	 * Default country. init appends it after the country label, and selecting it is what enables
	 * the state-driven lists.
	 */
	private static final String PAIS_INIT = "M\u00e9xico";

	private BIComboBoxRect paisField;

	private BIComboBoxRect estadoField;

	private BIComboBoxRect ciudadField;

	private BIComboBoxRect municipioField;

	@SuppressWarnings("unchecked")
	public LocationManager(BIComboBoxRect paisField,
			BIComboBoxRect estadoField, BIComboBoxRect ciudadField,
			BIComboBoxRect municipioField) {
		super();
		this.paisField = paisField;
		this.estadoField = estadoField;
		this.ciudadField = ciudadField;
		this.municipioField = municipioField;
	}

	/**
	 * True only while the default country is selected. State changes are ignored otherwise, so a
	 * state typed under another country triggers no lookup.
	 */
	private boolean shouldChange = false;

	/**
	 * Call once, after the combo boxes hold their labels. The flag is set from the current
	 * selection before the listeners are added, and listeners go on the country and state boxes
	 * only.
	 */
	public void init() {
		if (paisField.getSelectedItem() != null
				&& PAIS_INIT.equals(paisField.getSelectedItem().toString())) {
			shouldChange = true;
		}
		paisField.addActionListener(this);
		paisField.addItem(PAIS_INIT);
		estadoField.addActionListener(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent
	 * )
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void actionPerformed(ActionEvent e) {
		// Dispatches on the event source; this class registers no listener on city or
		// municipality.
		BIComboBoxRect temp = (BIComboBoxRect) e.getSource();
		if (temp.equals(paisField)) {
			performChangeOfPais();
		}
		if (temp.equals(estadoField)) {
			performChangeOfEstado();
		}
	}

	@SuppressWarnings("unchecked")
	private void performChangeOfPais() {
		if (paisField.getSelectedItem() == null) {
			return;
		}
		// For the default country, the state box becomes a non-editable list holding the label
		// followed by each state name. For any other country, all lower boxes reset to their
		// labels and accept free text. Either way, the three boxes are revalidated and repainted
		// afterwards.
		if (PAIS_INIT.equals(paisField.getSelectedItem().toString())) {
			shouldChange = true;
			estadoField.setEditable(false);
			ciudadField.setEditable(true);
			municipioField.setEditable(true);
			estadoField.removeAllItems();
			estadoField.addItem(AddressForm.ESTADO_STRING);
			for (String estado : DirecctionConstants.ESTADOS_LIST) {
				estadoField.addItem(estado);
			}
		} else {
			shouldChange = false;
			fieldsToEmptyState();
			estadoField.setEditable(true);
			ciudadField.setEditable(true);
			municipioField.setEditable(true);
		}
		estadoField.validate();
		estadoField.repaint();
		ciudadField.validate();
		ciudadField.repaint();
		municipioField.validate();
		municipioField.repaint();
	}

	@SuppressWarnings("unchecked")
	private void performChangeOfEstado() {
		if (!shouldChange) {
			return;
		}
		if (estadoField.getSelectedItem() == null) {
			return;
		}
		// Selecting the state label clears all three lower boxes back to their labels.
		String selectedState = estadoField.getSelectedItem().toString();
		if (AddressForm.ESTADO_STRING.equals(selectedState)) {
			fieldsToEmptyState();
			return;
		}
		ciudadField.removeAllItems();
		ciudadField.addItem(AddressForm.CIUDAD_STRING);
		List<String> currentCiudades = DirecctionConstants.CIUDADES_LIST
				.get(selectedState);
		// A state missing from either map yields an empty list, so that box ends up holding only
		// its label, for example just the city label.
		if (currentCiudades == null) {
			currentCiudades = new ArrayList<String>(0);
		}
		for (String ciudad : currentCiudades) {
			ciudadField.addItem(ciudad);
		}

		municipioField.removeAllItems();
		municipioField.addItem(AddressForm.MUNICIPIO_STRING);
		List<String> currentMunicipios = DirecctionConstants.MUNICIPIOS_LIST
				.get(selectedState);
		if (currentMunicipios == null) {
			currentMunicipios = new ArrayList<String>(0);
		}
		for (String municipio : currentMunicipios) {
			municipioField.addItem(municipio);
		}
	}

	/**
	 * Leaves each lower box with only its label item, which AddressForm's setStoreValidation reads
	 * as an empty choice.
	 */
	@SuppressWarnings("unchecked")
	private void fieldsToEmptyState() {
		estadoField.removeAllItems();
		estadoField.addItem(AddressForm.ESTADO_STRING);
		ciudadField.removeAllItems();
		ciudadField.addItem(AddressForm.CIUDAD_STRING);
		municipioField.removeAllItems();
		municipioField.addItem(AddressForm.MUNICIPIO_STRING);
	}

}
