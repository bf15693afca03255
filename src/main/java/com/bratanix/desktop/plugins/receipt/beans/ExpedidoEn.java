package com.bratanix.desktop.plugins.receipt.beans;

/**
 * Address where the receipt was issued (ExpedidoEn node); same attributes as Domicilio.
 */
public class ExpedidoEn extends Domicilio {
}
