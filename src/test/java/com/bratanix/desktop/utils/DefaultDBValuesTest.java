/*
 * Seeds an embedded Derby database in a temporary folder once for the whole class through the
 * Spring context, then checks the seeded rows through the services. The checks cover taxes,
 * payment methods, units, giros, payroll and withholding catalogues, the mail DLL use and
 * catalogue fields. It also checks that running the seeding again adds nothing. All tests share
 * one context and one database, so no test may change the row counts the others assert.
 */
package com.bratanix.desktop.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.bratanix.desktop.domain.ConexionQuery;
import com.bratanix.desktop.sdk.services.CampoCatalogoService;
import com.bratanix.desktop.sdk.services.CatalogoNominaService;
import com.bratanix.desktop.sdk.services.CatalogoRetencionesService;
import com.bratanix.desktop.sdk.services.GiroService;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.bratanix.desktop.sdk.services.MetodoPagoService;
import com.bratanix.desktop.sdk.services.UnidadMedidaService;
import com.bratanix.desktop.sdk.services.UsoDllService;
import com.bratanix.desktop.sdk.utils.IDefaultDBValues;

import java.io.File;
import java.nio.file.Files;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.GenericXmlApplicationContext;

/**
 * The default rows DefaultDBValues seeds on a first start, through the Spring-wired services on an
 * embedded Derby database.
 */
public class DefaultDBValuesTest {

	/**
	 * The temporary folder, the database path inside it and the Spring context are shared by every
	 * test and released in close.
	 */
	private static File folder;
	private static String dbPath;
	private static GenericXmlApplicationContext context;

	@BeforeClass
	public static void firstStart() throws Exception {
		folder = Files.createTempDirectory("defaultdbvalues").toFile();
		dbPath = new File(folder, "cfdidb").getAbsolutePath();
		// The database path is published as a system property before the context is created,
		// because this constructor builds the beans immediately.
		System.setProperty("desktop.test.db", dbPath);
		context = new GenericXmlApplicationContext("desktop/DefaultDBValuesTest-context.xml");
		// First start: runs once before any test, so every test sees an already seeded database.
		context.getBean(IDefaultDBValues.class).insertDBDefaultValues();
	}

	@AfterClass
	public static void close() throws Exception {
		// The context is closed before the database is shut down and its folder removed.
		context.close();
		try {
			// Embedded Derby reports a successful shutdown of one database by throwing an
			// SQLException, so reaching the catch is the normal outcome.
			DriverManager.getConnection("jdbc:derby:" + dbPath + ";shutdown=true");
		} catch (SQLException e) {
			// 08006: the database was shut down
		}
		// Deletion failures are ignored rather than failing the run.
		FileUtils.deleteQuietly(folder);
	}

	@Test
	public void firstStartSeedsTaxesPaymentMethodsUnitsGirosAndCatalogues() {
		ImpuestoService impuestos = context.getBean(ImpuestoService.class);
		// Taxes are looked up by type, abbreviation and rate, so each assertion proves one exact
		// seeded row exists.
		assertNotNull(impuestos.getByTipoSiglasTasa("Traslado", "IVA", 16D));
		assertNotNull(impuestos.getByTipoSiglasTasa("Traslado", "IVA", 5D));
		assertNotNull(impuestos.getByTipoSiglasTasa("Retención", "Ret IVA", 10.6666D));
		assertNotNull(impuestos.getBySiglaTasa("IEPS", 160D));

		MetodoPagoService metodos = context.getBean(MetodoPagoService.class);
		assertNotNull(metodos.getByDescription("V2"));
		assertNotNull(metodos.getByDescription("01= Efectivo"));

		// Exactly 24 giros; laterStartsAddNothing asserts the same count after a second seeding.
		assertEquals(24, context.getBean(GiroService.class).getAll().size());
		assertFalse(context.getBean(UnidadMedidaService.class).getAll().isEmpty());
		assertNotNull(context.getBean(CatalogoNominaService.class).getTipoRegimenByClave("5"));
		assertNotNull(context.getBean(CatalogoNominaService.class).getTipoRegimenByClavePercepcion("040"));
		assertFalse(context.getBean(CatalogoRetencionesService.class).getAll().isEmpty());
		assertEquals("mail", context.getBean(UsoDllService.class).getMail().getTipo());
		assertNotNull(context.getBean(CampoCatalogoService.class).getByNameNSection("rfc", ConexionQuery.SECCION_RECEPTOR));
	}

	@Test
	public void lastStatesKeepTheirOwnKeys() {
		CatalogoRetencionesService catalogo = context.getBean(CatalogoRetencionesService.class);
		// Clave "31" and "32" (with 5 as the second argument) must each return exactly one row,
		// each with its own description.
		assertEquals("YUCATAN", catalogo.getByClave("31", 5).get(0).getDescripcion());
		assertEquals(1, catalogo.getByClave("31", 5).size());
		assertEquals(1, catalogo.getByClave("32", 5).size());
		assertEquals("ZACATECAS", catalogo.getByClave("32", 5).get(0).getDescripcion());
	}

	@Test
	public void laterStartsAddNothing() {
		// Counts are taken before the second run; equal counts afterwards show the seeding skips
		// rows already present.
		int impuestos = context.getBean(ImpuestoService.class).getAll().size();
		int metodos = context.getBean(MetodoPagoService.class).getAll().size();
		int unidades = context.getBean(UnidadMedidaService.class).getAll().size();
		int campos = context.getBean(CampoCatalogoService.class).getAll().size();

		context.getBean(IDefaultDBValues.class).insertDBDefaultValues();

		assertEquals(impuestos, context.getBean(ImpuestoService.class).getAll().size());
		assertEquals(metodos, context.getBean(MetodoPagoService.class).getAll().size());
		assertEquals(unidades, context.getBean(UnidadMedidaService.class).getAll().size());
		assertEquals(campos, context.getBean(CampoCatalogoService.class).getAll().size());
		assertEquals(24, context.getBean(GiroService.class).getAll().size());
	}
}
