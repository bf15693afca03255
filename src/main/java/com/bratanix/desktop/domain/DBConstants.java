/*
 * Integer status codes 0, 1 and 2, held as boxed constants; compare them with equals().
 */
package com.bratanix.desktop.domain;

public interface DBConstants {

	public static final Integer STATUS_ACTIVE = 0; // Habilitado
	public static final Integer STATUS_DELETED = 1; // Eliminado
	public static final Integer STATUS_INACTIVE = 2; // Deshabilitado

}
