package com.elrorex.pdf.beans;

import java.util.List;

/**
 * A memo is itself a Field and also carries its own list of fields, which stays null until set.
 */
public class Memo extends Field{

	private List<Field> fields;
	private String idMemo;
	/**
	 * Defaults to 0 when never set.
	 */
	private int renglon;
	
	/**
	 * Obtiene la lista de campos del memo
	 * @return lista de campos
	 */
	public List<Field> getFields() {
		return fields;
	}
	
	/**
	 * Establece la lista de campos del memo
	 * @param fields
	 */
	public void setFields(List<Field> fields) {
		this.fields = fields;
	}
	
	/**
	 * Obtiene el identficador del memo
	 * @return
	 */
	public String getIdMemo() {
		return idMemo;
	}
	
	/**
	 * Establece el id del memo
	 * @param idMemo
	 */
	public void setIdMemo(String idMemo) {
		this.idMemo = idMemo;
	}

	public int getRenglon() {
		return renglon;
	}

	public void setRenglon(int renglon) {
		this.renglon = renglon;
	}
}
