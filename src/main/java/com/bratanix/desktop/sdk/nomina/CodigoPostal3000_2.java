package com.bratanix.desktop.sdk.nomina;

import com.bratanix.desktop.sdk.beans.CPBeans;

import java.util.HashMap;

/**
 * Second half of the 3xxxx postal code table: the codes after those CodigoPostal3000 holds,
 * "35189" up to "39999". Each code is registered with the state that the national postal code
 * allocation gives its range (34000-35999 Durango, 36000-38999 Guanajuato, 39000-41999 Guerrero).
 * Municipio and localidad are not known here and stay empty.
 */
public class CodigoPostal3000_2 {

    /**
     * Keyed by the exact five-character code, as in the other CodigoPostal tables.
     */
    public static final HashMap<String,CPBeans> CP = new HashMap<String,CPBeans>();

    static {
        putRange(35189, 35999, "DUR");
        putRange(36000, 38999, "GUA");
        putRange(39000, 39999, "GRO");
    }

    /**
     * String.valueOf gives the exact key because every code in these ranges has five digits. A
     * range below 10000 would lose its leading zero.
     */
    private static void putRange(int first, int last, String estado) {
        for (int code = first; code <= last; code++) {
            String cp = String.valueOf(code);
            // put replaces any earlier entry for the same code, so in overlapping ranges the later
            // state wins.
            CP.put(cp, new CPBeans(cp, estado, "", ""));
        }
    }
}
