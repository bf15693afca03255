package com.bratanix.sdk.wscfdi.artifacts;

/**
 * This class represents the different branches of the WebService.<br>
 * - Discover SDK is for FDI (Primary)<br>
 * - FYA Services<br>
 * - Factura Inteligente<br>
 *
 */
public class WSBranches {
	/**
	 * FDI
	 */
	public static final String FDI_STRING = "FDI";
	/**
	 * FYA
	 */
	public static final String FYA_STRING = "FYA";
	/**
	 * FI
	 */
	public static final String FI_STRING = "FI";
	/**
	 * This emumerator represents the different branches of the WebService.
	 */
	public enum Branch {
		/**
		 *This is for Discover SDK is for FDI (Primary) 
		 */
		FDI, 
		
		/**
		 * This is for FYA Services
		 */
		FYA, 
		
		/**
		 * This is for Factura Inteligente
		 */
		FI
	}
}
