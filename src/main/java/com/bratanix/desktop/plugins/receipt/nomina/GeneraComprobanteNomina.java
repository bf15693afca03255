/*
 * Declares an empty public class that has no fields or methods.
 */
package com.bratanix.desktop.plugins.receipt.nomina;

public class GeneraComprobanteNomina {


}
