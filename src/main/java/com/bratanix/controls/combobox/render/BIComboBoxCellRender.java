package com.bratanix.controls.combobox.render;

import com.bratanix.utils.config.PhoneTypes;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * 
 * <pre>
 * <b>Description: <b> Esta clase implementa el cellRender que dibuja 
 * cada una de las opciones que nos presenta el comboBox, este debe acarrear un Objeto
 * Hashtable con todos los tipos de numeros configurados en la aplicacion.
 * </pre>
 */
public class BIComboBoxCellRender extends JLabel implements ListCellRenderer {
	/**
	 * Este es el serial version usado para guardar la integridad de la versi√≥n
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Hashtable que contiene la lista de todos los tipos de numeros, donde el key
	 * que se usa es el mismo id del tipo de numbero. El elemento es la imagen
	 * usada.
	 */
	private Hashtable<Integer, ImageIcon> phoneTypes;

	/**
	 * Creates a new cell renderer that uses the icons of the given phone types.
	 * 
	 * @param phoneTypes
	 */
	public BIComboBoxCellRender(PhoneTypes phoneTypes) {
		super();
		// The table is stored without copying, and a null PhoneTypes fails here at construction.
		setPhoneTypes(phoneTypes.getPhoneTypes());
	}

	/**
	 * Hashtable.get throws on a null key, so the null check must come first. The label is never
	 * given text, and selection and focus are ignored, so every cell shows only its icon.
	 */
	@Override
	public Component getListCellRendererComponent(JList component, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {

		// The value itself is the key, so only Integer values matching a phone type id get an
		// icon.
		if (value != null && getPhoneTypes().get(value) != null) {
			setIcon((Icon) getPhoneTypes().get(value));
			// The padding is set only when an icon exists; a cell with no icon keeps the border
			// from the previous call.
			setBorder(BorderFactory.createEmptyBorder(5, 5, 1, 1));
		} else {
			setIcon(null);
		}

		// A single label is shared by every cell, so each call must reset the icon it changed.
		return this;
	}

	/**
	 * @return the phoneTypes
	 */
	public Hashtable<Integer, ImageIcon> getPhoneTypes() {
		return phoneTypes;
	}

	/**
	 * @param phoneTypes
	 *            the phoneTypes to set
	 */
	public void setPhoneTypes(Hashtable<Integer, ImageIcon> phoneTypes) {
		this.phoneTypes = phoneTypes;
	}

}
