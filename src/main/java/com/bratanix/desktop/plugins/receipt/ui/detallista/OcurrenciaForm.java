/*
 * Declares an empty class in the detallista package, with no fields or methods.
 */
package com.bratanix.desktop.plugins.receipt.ui.detallista;

public class OcurrenciaForm {
}
