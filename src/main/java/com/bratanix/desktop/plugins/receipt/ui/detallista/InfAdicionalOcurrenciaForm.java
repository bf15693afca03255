/*
 * Declares an empty class with no fields or methods.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

public class InfAdicionalOcurrenciaForm {

}
