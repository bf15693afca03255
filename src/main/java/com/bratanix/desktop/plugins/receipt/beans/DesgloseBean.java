package com.bratanix.desktop.plugins.receipt.beans;

import com.bratanix.text.textfield.BITRoundTextField;

/**
 * One line of the invoice breakdown: its name and value, and whether it is a custom line
 * whose value is typed in its own field.
 */
public class DesgloseBean {
	private String nombre;
	private String valor;
	/**
	 * This class never copies the field's text into valor. For a custom line, read the value from
	 * the field.
	 */
	private BITRoundTextField campoPersonalizado;
	private boolean personalizado;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}

	public BITRoundTextField getCampoPersonalizado() {
		return campoPersonalizado;
	}

	public void setCampoPersonalizado(BITRoundTextField campoPersonalizado) {
		this.campoPersonalizado = campoPersonalizado;
	}

	public boolean isPersonalizado() {
		return personalizado;
	}

	public void setPersonalizado(boolean personalizado) {
		this.personalizado = personalizado;
	}
}
