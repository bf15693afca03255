package com.elrorex.pdf.beans;

/**
 * Elemento de la lista de desglose de InvoiceElements; ningun llamador lee ni escribe sus datos.
 */
public class Desglose {
}
