/*
 * Groups the entries of an invoice breakdown: single entries for the base amount, discount,
 * subtotal and subtotal after IEPS, and lists for IEPS entries and for federal and local transfers
 * and withholdings. Each list field starts as an empty ArrayList, so a fresh bean returns empty
 * lists rather than null. The single entries stay null until they are set. List getters return the
 * stored list itself, so a caller can add entries to it directly. A setter replaces the stored
 * reference with the caller's list, and passing null puts null back.
 */
package com.elrorex.pdf.beans;

import java.util.ArrayList;
import java.util.List;

public class DesgloseDefaultBean {


	private ElementoDesglose importe;
	private ElementoDesglose descuento;
	private ElementoDesglose subtotal;
	/**
	 * Starts empty rather than null so callers can iterate or add without a null check; the same
	 * holds for the four tax lists below.
	 */
	private List<ElementoDesglose> ieps = new ArrayList<>();
	/**
	 * Null until set, like importe, descuento and subtotal.
	 */
	private ElementoDesglose subtotalIeps;
	private List<ElementoDesglose> trasladoFederal = new ArrayList<>();
	private List<ElementoDesglose> trasladoLocal = new ArrayList<>();
	private List<ElementoDesglose> retencionFederal = new ArrayList<>();
	private List<ElementoDesglose> retencionLocal = new ArrayList<>();

	
	public ElementoDesglose getDescuento() {
		return descuento;
	}

	public void setDescuento(ElementoDesglose descuento) {
		this.descuento = descuento;
	}

	public List<ElementoDesglose> getRetencionFederal() {
		return retencionFederal;
	}

	public void setRetencionFederal(List<ElementoDesglose> retencionFederal) {
		this.retencionFederal = retencionFederal;
	}

	public List<ElementoDesglose> getRetencionLocal() {
		return retencionLocal;
	}

	public void setRetencionLocal(List<ElementoDesglose> retencionLocal) {
		this.retencionLocal = retencionLocal;
	}

	public ElementoDesglose getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(ElementoDesglose subtotal) {
		this.subtotal = subtotal;
	}

	public List<ElementoDesglose> getTrasladoFederal() {
		return trasladoFederal;
	}

	public void setTrasladoFederal(List<ElementoDesglose> trasladoFederal) {
		this.trasladoFederal = trasladoFederal;
	}

	public List<ElementoDesglose> getTrasladoLocal() {
		return trasladoLocal;
	}

	public void setTrasladoLocal(List<ElementoDesglose> trasladoLocal) {
		this.trasladoLocal = trasladoLocal;
	}
	
	public ElementoDesglose getImporte() {
		return importe;
	}

	public void setImporte(ElementoDesglose importe) {
		this.importe = importe;
	}

	public List<ElementoDesglose> getIeps() {
		return ieps;
	}

	public void setIeps(List<ElementoDesglose> ieps) {
		this.ieps = ieps;
	}

	public ElementoDesglose getSubtotalIeps() {
		return subtotalIeps;
	}

	public void setSubtotalIeps(ElementoDesglose subtotalIeps) {
		this.subtotalIeps = subtotalIeps;
	}

}
