/*
 * Represents one row of the cut table: a concept label, an editable value with a saved oldValue to
 * roll back to, and flags that mark what kind of row it is. Editors read the flags to decide
 * whether an edit commits. The rounding and recalculation code writes both value and oldValue, so
 * committed amounts survive later rollbacks. value is an Object, so a row may hold a number or
 * formatted text.
 */
package com.bratanix.desktop.plugins.receipt.cortesbeans.utils;

public class CortesData{

	private String concept;
	/**
	 * Copy of the concept taken at construction; setConcept doesn't change it, so it keeps the
	 * first label.
	 */
	private String conceptoOriginal;
	private Object value;
	/**
	 * Last committed value; setValue leaves it alone, so performRollBack returns to it.
	 */
	private Object oldValue;
	private boolean amountCutted;
	private int fromIdx,toIdx;
	/**
	 * Codes for algebraicOperation; constructors that don't take one leave it at 0, which equals
	 * SUMAR.
	 */
	public static final int SUMAR = 0;
	public static final int RESTAR = 1;
	public static final int EMPTY = 2;
	private int algebraicOperation;
	private boolean total;
	private boolean subTotal;
	private boolean retenciones;
	private boolean traslados;
	private boolean importeTotal;
	private boolean descuento;
	private boolean fronzenRow;
	private boolean ieps;
	private boolean subTotalIeps;
	private boolean redondeo;
	/**
	 * Number of decimal places for rounding, stored as a double; the editor truncates it to an int
	 * before use.
	 */
	private double decimalesRedondear;

	
	public CortesData(){}
	
	/**
	 * Each constructor sets oldValue to the initial value, so a rollback before any commit
	 * restores the starting amount.
	 */
	public CortesData(String concept, Object value){
		this.concept = concept;
		this.value = value;
		this.oldValue = value;
		this.conceptoOriginal = concept;
	}

	public CortesData(String concept, Object value,int algebraicOperation){
		this.concept = concept;
		this.value = value;
		this.algebraicOperation = algebraicOperation;
		this.oldValue = value;
		this.conceptoOriginal = concept;
	}

	/**
	 * Sets the subtotal and total flags here; every other kind flag must be set through its own
	 * setter.
	 */
	public CortesData(String concept, Object value,int algebraicOperation, boolean subTotal, boolean total){
		this.concept = concept;
		this.value = value;
		this.algebraicOperation = algebraicOperation;
		this.subTotal = subTotal;
		this.total = total;
		this.oldValue = value;
		this.conceptoOriginal = concept;
	}
	
	/**
	 * The only constructor that fills the amount-cut flag and the from/to indices, stored as given
	 * with no range check.
	 */
	public CortesData(String concept, Object value, boolean amountCutted, int from, int to,int algebraicOperation){
		this.concept = concept;
		this.value = value;
		this.amountCutted = amountCutted;
		this.fromIdx = from;
		this.toIdx = to;
		this.oldValue = value;
		this.algebraicOperation = algebraicOperation;
		this.conceptoOriginal = concept;
	}
	
	
	public String getConcept() {
		return concept;
	}
	
	public void setConcept(String concept) {
		this.concept = concept;
	}
	
	public Object getValue() {
		return value;
	}
	
	public void setValue(Object value) {
		this.value = value;
	}
	
	public boolean isAmountCutted() {
		return amountCutted;
	}
	
	public void setAmountCutted(boolean ammountCutted) {
		this.amountCutted = ammountCutted;
	}

	public int getFromIdx() {
		return fromIdx;
	}

	public void setFromIdx(int fromIdx) {
		this.fromIdx = fromIdx;
	}

	public int getToIdx() {
		return toIdx;
	}

	public void setToIdx(int toIdx) {
		this.toIdx = toIdx;
	}

	public int getAlgebraicOperation() {
		return algebraicOperation;
	}

	public void setAlgebraicOperation(int algebraicOperation) {
		this.algebraicOperation = algebraicOperation;
	}

	public boolean isTotal() {
		return total;
	}

	public void setTotal(boolean total) {
		this.total = total;
	}

	public boolean isSubTotal() {
		return subTotal;
	}

	public void setSubTotal(boolean subTotal) {
		this.subTotal = subTotal;
	}

	public boolean isRetenciones() {
		return retenciones;
	}

	public void setRetenciones(boolean retenciones) {
		this.retenciones = retenciones;
	}

	public boolean isTraslados() {
		return traslados;
	}

	public void setTraslados(boolean traslados) {
		this.traslados = traslados;
	}

	public boolean isImporteTotal() {
		return importeTotal;
	}

	public void setImporteTotal(boolean importeTotal) {
		this.importeTotal = importeTotal;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public void setOldValue(Object oldValue) {
		this.oldValue = oldValue;
	}
	
	/**
	 * Restores value from oldValue and leaves oldValue unchanged, so repeated rollbacks give the
	 * same result.
	 */
	public void performRollBack(){
		this.value = oldValue;
	}

	public boolean isDescuento() {
		return descuento;
	}

	public void setDescuento(boolean descuento) {
		this.descuento = descuento;
	}

	/**
	 * Read together with traslados and retenciones so that frozen tax rows are never committed by
	 * the editor.
	 */
	public boolean isFronzenRow() {
		return fronzenRow;
	}

	public void setFronzenRow(boolean fronzenRow) {
		this.fronzenRow = fronzenRow;
	}

	public boolean isIeps() {
		return ieps;
	}

	public void setIeps(boolean ieps) {
		this.ieps = ieps;
	}

	public boolean isSubTotalIeps() {
		return subTotalIeps;
	}

	public void setSubTotalIeps(boolean subTotalIeps) {
		this.subTotalIeps = subTotalIeps;
	}

	public String getConceptOrignal() {
		return conceptoOriginal;
	}

	public void setConceptOrignal(String conceptOrignal) {
		this.conceptoOriginal = conceptOrignal;
	}

	/**
	 * When set on a total row, an edit rounds the row instead of recalculating it; the editor
	 * clears the flag after one such edit.
	 */
	public boolean isRedondeo() {
		return redondeo;
	}

	public void setRedondeo(boolean redondeo) {
		this.redondeo = redondeo;
	}

	public double getDecimalesRedondear() {
		return decimalesRedondear;
	}

	public void setDecimalesRedondear(double decimalesRedondear) {
		this.decimalesRedondear = decimalesRedondear;
	}

}
