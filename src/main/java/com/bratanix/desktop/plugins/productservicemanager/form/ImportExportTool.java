/*
 * Moves products between the database and rows of strings with eight columns, indexed by the COL_
 * constants. Export reads every product of the session's business and flattens each product's
 * parts into one text cell. Import checks each row, saves the valid ones and collects their parts.
 * A second pass then links every part to a product found by key or newly created.
 * ProductServiceManagerApplication.saved is set to true while an import runs and reset to false at
 * its end.
 */
package com.bratanix.desktop.plugins.productservicemanager.form;

import com.bratanix.desktop.domain.Concepto;
import com.bratanix.desktop.domain.ConceptoParte;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.plugins.productservicemanager.ProductServiceManagerApplication;
import com.bratanix.desktop.plugins.productservicemanager.utils.ConceptoParteBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImportExportTool {

	public final static int COL_CODBARRAS = 0;
	public final static int COL_DESCR = 1;
	public final static int COL_NUMIDEN = 2;
	public final static int COL_PRECIOCOM = 3;
	public final static int COL_PRECIOVEN = 4;
	public final static int COL_STATUS = 5;
	public final static int COL_UNIDAD = 6;
	public final static int COL_PARTE = 7;

	/**
	 * Equals the length of IMPORT_FIELDS, which is the count used to validate imported rows.
	 */
	public final static int NUM_FIELDS = 8;

	/**
	 * Field order inside one serialized part, for example "2.0,1,Screw,3.5,pcs,A1|": quantity,
	 * status, description, price, unit, identification number.
	 */
	public final static int COL_PARTE_CANT = 0;
	public final static int COL_PARTE_STATUS = 1;
	public final static int COL_PARTE_DESCR = 2;
	public final static int COL_PARTE_PREC = 3;
	public final static int COL_PARTE_UNI = 4;
	public final static int COL_PARTE_NIDEN = 5;

	public static final String SEPARADOR = ",";
	public static final String NEXT_PARTE = "|";
	public static final String IMPORT_KNOWN_EXT = "pcfdi";
	public final static String[] IMPORT_FIELDS = { "Código de Barras", "Descripción", "Núm Identificación",
			"Precio Compra", "Precio Venta", "Status", "Unidad", "Partes" };

	/**
	 * El metodo obtiene los conceptos de la Base de datos del negocio conectado,
	 * regresando una matriz bidimensional con formato String[reng][col]
	 */
	public static String[][] retrieveCustomersDataFromDB() {

		Negocio negocio = ProductServiceManagerApplication.getStaticApplicationProxy().getSession().getNegocio();
		if (negocio != null) {
			List<Concepto> conceptos = ProductServiceManagerApplication.getStaticPersistenceProxy()
					.getConceptoService().getAllfromNegocio(negocio);

			if (conceptos != null && conceptos.size() > 0) {

				// A null product is skipped without advancing index, so the rows reserved for it
				// at the end stay filled with nulls.
				String[][] toReturn = new String[conceptos.size()][NUM_FIELDS];
				int index = 0;
				for (Concepto concepto : conceptos) {
					if (concepto != null) {
						toReturn[index][COL_CODBARRAS] = concepto.getCodigobarras();
						toReturn[index][COL_DESCR] = concepto.getDescripcion();
						toReturn[index][COL_NUMIDEN] = concepto.getNumIdentificacion();
						Object doubleObj = concepto.getPrecioCompra();
						// Null prices and status become empty strings; the barcode, description,
						// identification number and unit are copied even when null.
						toReturn[index][COL_PRECIOCOM] = (doubleObj != null ? doubleObj.toString() : "");
						doubleObj = concepto.getPrecioVenta();
						toReturn[index][COL_PRECIOVEN] = (doubleObj != null ? doubleObj.toString() : "");
						doubleObj = concepto.getStatus();
						toReturn[index][COL_STATUS] = (doubleObj != null ? doubleObj.toString() : "");
						toReturn[index][COL_UNIDAD] = concepto.getUnidad();

						Set<ConceptoParte> cp = concepto.getConceptoPartes();
						String parte = "";
						String unidad;
						String precio;
						String numIden;
						for (ConceptoParte conceptoParte : cp) {
							unidad = conceptoParte.getParte().getUnidad();
							// The concatenation always yields a non-null string, so a null part
							// price is written as the text "null".
							precio = conceptoParte.getParte().getPrecioVenta() + "";
							numIden = conceptoParte.getParte().getNumIdentificacion();
							unidad = (unidad != null ? unidad : "");
							precio = (precio != null ? precio : "");
							numIden = (numIden != null ? numIden : "");
							// Every part ends with '|', so a non-empty cell ends with it too; the
							// split on import drops the empty text after the last one.
							parte += conceptoParte.getCantidad().toString() + SEPARADOR + conceptoParte.getStatus()
									+ SEPARADOR + conceptoParte.getParte().getDescripcion() + SEPARADOR + precio
									+ SEPARADOR + unidad + SEPARADOR + numIden + NEXT_PARTE;
						}
						toReturn[index][COL_PARTE] = parte;
						index++;
					}
				}
				return toReturn;
			}
		}
		// No session business, or no products, gives an empty array rather than null.
		return new String[0][0];
	}

	/**
	 * 
	 * @param retrievedData
	 *            un arreglo de arreglos de Strings, donde retrievedData[[]] son
	 *            filas y retrievedData[][] son columnas.
	 * @return un mapa con las filas que no pudieron ser guardadas y la
	 *         descripción del error de cada una, o null si no hay datos
	 */
	public static Map<String[], String> performSaveOfRetrievedData(String[][] retrievedData) {
		Map<String[], String> unsavedRows = new HashMap<String[], String>();
		HashMap<String, Concepto> conceptosHM = new HashMap<String, Concepto>();
		List<ConceptoParteBean> conceptoBeans = new ArrayList<ConceptoParteBean>();

		List<Concepto> conceptos;
		Concepto concepto;
		Negocio neg;
		ConceptoParte cp;
		List<UnidadMedida> unidades = ProductServiceManagerApplication.getStaticPersistenceProxy()
				.getUnidadMedidaService().getAll();
		HashMap<String, UnidadMedida> unidadMedida = new HashMap<String, UnidadMedida>();
		// Empty input returns null before the saved flag or the database is touched, although the
		// units have already been loaded.
		if (retrievedData.length == 0)
			return null;
		if (unidades != null) {
			for (int i = 0; i < unidades.size(); i++) {
				UnidadMedida unidad = unidades.get(i);
				// Units are keyed by upper-case name so the row's unit can be matched regardless
				// of case.
				unidadMedida.put(unidad.getNombreUnidadMedida().toUpperCase(), unidad);
			}
		}
		neg = ProductServiceManagerApplication.getStaticApplicationProxy().getSession().getNegocio();

		int reng = 0;
		int col = 0;
		String key;
		// Only the last statement of the method resets this flag, so any exception other than
		// NumberFormatException leaves it true.
		ProductServiceManagerApplication.saved = true;
		for (String[] columns : retrievedData) {
			key = "";
			reng++;
			// Failed rows are keyed by the row array itself; arrays hash by identity, so two
			// identical bad rows stay separate entries.
			if (columns.length != IMPORT_FIELDS.length) {
				unsavedRows.put(columns, "Number of fields mismatch");
			} else {
				conceptos = ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService()
						.getByDescrByStatus(neg, columns[COL_DESCR].toLowerCase(), DBConstants.STATUS_ACTIVE);
				// This condition reduces to a non-empty result. The row is rejected, but the
				// existing active product is still registered under its description, price and
				// unit so parts from other rows can link to it.
				if (conceptos != null && (conceptos == null || conceptos.size() > 0)) {
					unsavedRows.put(columns, "Imposible guardar el producto. Existe otro con la misma descripción");
					key = conceptos.get(0).getDescripcion() + conceptos.get(0).getPrecioVenta()
							+ conceptos.get(0).getUnidad();
					conceptosHM.put(key.toUpperCase(), conceptos.get(0));
				} else {
					try {
						// A product with the same description and a non-active status is reused
						// and overwritten; otherwise a new one is built.
						conceptos = ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService()
								.getByDescr(neg, columns[COL_DESCR].toLowerCase());
						ProductServiceManagerApplication.saved = true;
						if (conceptos != null && (conceptos == null || conceptos.size() > 0)) {
							concepto = conceptos.get(0);
						} else {
							concepto = new Concepto();
						}
						concepto.setCodigobarras(columns[COL_CODBARRAS]);
						concepto.setDescripcion(columns[COL_DESCR]);
						concepto.setNombre(columns[COL_DESCR]);
						concepto.setNegocio(neg);
						concepto.setNumIdentificacion(columns[COL_NUMIDEN]);
						// The key is description, then sale price text, then unit, upper-cased
						// when stored. For example, "Screw", "3.5", "pcs" gives "SCREW3.5PCS". The
						// second pass matches each part's getKey against these keys.
						key = columns[COL_DESCR];
						if (columns[COL_PRECIOCOM] != null && !columns[COL_PRECIOCOM].trim().equals("")) {
							// col records the numeric column being parsed, so the error message
							// can name it; reng counts rows from one.
							col = COL_PRECIOCOM;
							concepto.setPrecioCompra(new Double(columns[COL_PRECIOCOM]));
						}
						if (columns[COL_PRECIOVEN] != null && !columns[COL_PRECIOVEN].trim().equals("")) {
							col = COL_PRECIOVEN;
							concepto.setPrecioVenta(new Double(columns[COL_PRECIOVEN]));
							key += columns[COL_PRECIOVEN];
						}
						if (columns[COL_STATUS] != null && !columns[COL_STATUS].trim().equals("")) {
							col = COL_STATUS;
							concepto.setStatus(new Integer(columns[COL_STATUS]));
						}
						concepto.setUnidad(columns[COL_UNIDAD]);
						// When the unit is found, the catalogue's own name replaces the typed one,
						// but the key below still uses the typed text.
						UnidadMedida uom = unidadMedida.get(columns[COL_UNIDAD].toUpperCase());
						if (uom != null) {
							concepto.setUnidadMedida(uom);
							concepto.setUnidad(uom.getNombreUnidadMedida());
						}
						key += columns[COL_UNIDAD];

						// The product is saved after its parts are parsed, so a bad number in the
						// parts column leaves the row unsaved.
						List<ConceptoParteBean> rowBeans = new ArrayList<ConceptoParteBean>();
						col = COL_PARTE;

						if (columns[COL_PARTE] != null && !columns[COL_PARTE].trim().equals("")) {
							// The separator is escaped because split takes a regular expression.
							// Parts with fewer than three fields are skipped; a bad quantity or
							// status throws before the product is saved.
							String[] lineaArr = columns[COL_PARTE].split("\\" + NEXT_PARTE);
							if (lineaArr != null && lineaArr.length >= 1) {
								String[] parteArr;
								for (int i = 0; i < lineaArr.length; i++) {
									parteArr = lineaArr[i].split(SEPARADOR);
									String pUnit = "";
									String pPrec = "";
									String pID = "";
									if (parteArr.length >= 3) {
										cp = new ConceptoParte();
										cp.setCantidad(new Double(parteArr[0]));
										cp.setStatus(new Integer(parteArr[1]));
										cp.setConcepto(concepto);

										// Price, unit and identification number are optional and
										// default to empty strings.
										pUnit = (parteArr.length > 4 ? parteArr[4] : "");
										pPrec = (parteArr.length > 3 ? parteArr[3] : "");
										pID = (parteArr.length > 5 ? parteArr[5] : "");
										rowBeans
												.add(new ConceptoParteBean(concepto, cp, pUnit, pPrec, pID, parteArr[2]));

									}
								}

							}
						}
						// Saving happens only after every part of the row has parsed, and the
						// row's parts join the shared list only after that save.
						ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService()
								.save(concepto);
						conceptosHM.put(key.toUpperCase(), concepto);
						conceptoBeans.addAll(rowBeans);
					} catch (NumberFormatException e) {
						unsavedRows.put(columns, "Imposible guardar el producto. Formato numérico incorrecto en el renglón: "
								+ reng + " columna: " + col);
					}
				}
			}
		}

		// Parts are linked only after all rows are processed, so a part can refer to a product
		// imported in a later row.
		if (conceptoBeans != null && conceptoBeans.size() > 0) {
			for (ConceptoParteBean conceptoParteBean : conceptoBeans) {
				key = conceptoParteBean.getKey();
				concepto = conceptosHM.get(key);
				// A part with no matching key is created as a new Concepto of the current business,
				// without status.
				if (concepto == null) { // the concept Parts must be saved as concepts
					concepto = new Concepto();
					concepto.setNegocio(neg);
					concepto.setDescripcion(conceptoParteBean.getDscr());
					try {
						if (conceptoParteBean.getPrecio() != null && conceptoParteBean.getPrecio().trim().length() > 0)
							concepto.setPrecioVenta(new Double(conceptoParteBean.getPrecio()));
					} catch (NumberFormatException e) {
						// an invalid price is ignored
					}
					concepto.setUnidad(conceptoParteBean.getUnidad());
					concepto.setNombre(conceptoParteBean.getDscr());
					concepto.setNumIdentificacion(conceptoParteBean.getNumIden());
					ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoService().save(concepto);
				}

				ConceptoParte conceptoParte = conceptoParteBean.getConceptoParte();
				// The part already points to its owning product from the first pass; here it gets
				// the product it consists of and is saved.
				conceptoParte.setParte(concepto);
				ProductServiceManagerApplication.getStaticPersistenceProxy().getConceptoParteService()
						.save(conceptoParte);
			}
		}
		ProductServiceManagerApplication.saved = false;

		// Holds every rejected row with its reason, and is empty when all rows were saved.
		return unsavedRows;
	}

}
