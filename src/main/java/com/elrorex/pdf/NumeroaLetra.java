package com.elrorex.pdf;

/**
 * Escribe una cantidad entera con letra, en mayusculas, seguida de la moneda, como se imprime el
 * importe con letra en los comprobantes: 1234 y "PESOS" dan "MIL DOSCIENTOS TREINTA Y CUATRO PESOS".
 * Los millones exactos llevan "DE" antes de la moneda ("UN MILLÓN DE PESOS").
 */
public class NumeroaLetra {

	/**
	 * Indexes 0 to 29 hold whole words because Spanish writes 21 to 29 as one word. Index 0 is "",
	 * which junta drops. "UN" and "VEINTIÚN" are the short forms used before a noun.
	 */
	private static final String[] UNIDADES = {"", "UN", "DOS", "TRES", "CUATRO", "CINCO", "SEIS", "SIETE", "OCHO", "NUEVE",
			"DIEZ", "ONCE", "DOCE", "TRECE", "CATORCE", "QUINCE", "DIECISÉIS", "DIECISIETE", "DIECIOCHO", "DIECINUEVE",
			"VEINTE", "VEINTIÚN", "VEINTIDÓS", "VEINTITRÉS", "VEINTICUATRO", "VEINTICINCO", "VEINTISÉIS", "VEINTISIETE",
			"VEINTIOCHO", "VEINTINUEVE"};
	private static final String[] DECENAS = {"", "", "", "TREINTA", "CUARENTA", "CINCUENTA", "SESENTA", "SETENTA", "OCHENTA",
			"NOVENTA"};
	private static final String[] CENTENAS = {"", "CIENTO", "DOSCIENTOS", "TRESCIENTOS", "CUATROCIENTOS", "QUINIENTOS",
			"SEISCIENTOS", "SETECIENTOS", "OCHOCIENTOS", "NOVECIENTOS"};

	public static String convertNumberToLetter(int numero, String moneda) {
		String letra;
		if (numero == 0) {
			letra = "CERO";
		} else {
			// Splits the amount into groups: 1234567 gives millones 1, miles 234 and resto 567. A
			// negative input gives negative indexes into the tables and throws.
			int millones = numero / 1000000;
			int miles = (numero / 1000) % 1000;
			int resto = numero % 1000;
			letra = "";
			if (millones == 1) {
				letra = "UN MILLÓN";
			} else if (millones > 1) {
				letra = miles(millones) + " MILLONES";
			}
			// miles * 1000 + resto is numero % 1000000, so 1234567 passes 234567.
			letra = junta(letra, miles(miles * 1000 + resto));
			// Only exact millions get "DE": 2000000 gives "DOS MILLONES DE PESOS", while 2000001
			// gives no "DE".
			if (millones > 0 && miles == 0 && resto == 0) {
				letra += " DE";
			}
		}
		// A null or empty moneda leaves only the words.
		return junta(letra, moneda);
	}

	/**
	 * Escribe de 0 a 999999; 0 da "".
	 */
	private static String miles(int numero) {
		int miles = numero / 1000;
		String letra = "";
		if (miles == 1) {
			letra = "MIL";
		} else if (miles > 1) {
			letra = centenas(miles) + " MIL";
		}
		return junta(letra, centenas(numero % 1000));
	}

	/**
	 * Escribe de 0 a 999; 0 da "" y 100 da "CIEN".
	 */
	private static String centenas(int numero) {
		// Only exactly 100 is "CIEN"; 101 to 199 use "CIENTO".
		if (numero == 100) {
			return "CIEN";
		}
		String letra = CENTENAS[numero / 100];
		int decenas = numero % 100;
		// Below 30 the tens and units come whole from UNIDADES, so 21 gives "VEINTIÚN".
		if (decenas < 30) {
			return junta(letra, UNIDADES[decenas]);
		}
		String texto = DECENAS[decenas / 10];
		if (decenas % 10 > 0) {
			// 31 gives "TREINTA Y UN"; round tens get no "Y".
			texto += " Y " + UNIDADES[decenas % 10];
		}
		return junta(letra, texto);
	}

	/**
	 * Joins with one space and skips an empty side. primero must not be null; segundo may be.
	 */
	private static String junta(String primero, String segundo) {
		if (primero.isEmpty()) {
			return segundo;
		}
		if (segundo == null || segundo.isEmpty()) {
			return primero;
		}
		return primero + " " + segundo;
	}
}
