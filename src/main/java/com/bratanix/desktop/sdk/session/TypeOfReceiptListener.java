/*
 * Callback that receives the receipt-type string passed to ISession.fireTypeOfReceiptChange.
 */
package com.bratanix.desktop.sdk.session;

public interface TypeOfReceiptListener {

	public void typeOfReceiptChange(String typeOfReceipt);
	
}
