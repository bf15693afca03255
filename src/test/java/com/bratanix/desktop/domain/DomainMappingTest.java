/*
 * Before each test, builds a fresh embedded Derby database in a temporary folder and a Hibernate
 * session factory that scans the domain package and creates the schema at start, and wraps the
 * factory in a HibernateTemplate that the tests use to save and query. After each test the factory
 * is destroyed and Derby is shut down, and the next test gets a new folder. The tests save an
 * object graph and read it back by HQL, check that two queries of one connection are both found,
 * and check that an entity read in one transaction can be updated in another.
 */
package com.bratanix.desktop.domain;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.hibernate3.HibernateTemplate;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.orm.hibernate3.annotation.AnnotationSessionFactoryBean;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Every entity of the domain package, mapped by Hibernate on an embedded Derby database that the
 * session factory creates (hbm2ddl update), the way the program starts.
 */
public class DomainMappingTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String url;
	private AnnotationSessionFactoryBean sessionFactory;
	private HibernateTemplate template;

	@Before
	public void createSchema() throws Exception {
		// The Derby log goes into the temporary folder instead of the working folder; the property
		// is set before the first connection, which is when Derby reads it.
		System.setProperty("derby.stream.error.file", new File(folder.getRoot(), "derby.log").getPath());
		url = "jdbc:derby:" + new File(folder.getRoot(), "cfdidb").getPath();
		// ";create=true" makes Derby create the database on first connection, and the bare url is
		// kept for the shutdown below.
		DriverManagerDataSource dataSource = new DriverManagerDataSource(url + ";create=true");
		dataSource.setDriverClassName("org.apache.derby.jdbc.EmbeddedDriver");
		Properties properties = new Properties();
		properties.setProperty("hibernate.dialect", "org.hibernate.dialect.DerbyDialect");
		properties.setProperty("hibernate.hbm2ddl.auto", "update");
		sessionFactory = new AnnotationSessionFactoryBean();
		sessionFactory.setDataSource(dataSource);
		sessionFactory.setPackagesToScan(new String[] {"com.bratanix.desktop.domain"});
		sessionFactory.setHibernateProperties(properties);
		// Outside a Spring context nothing calls afterPropertiesSet, so it must run after every
		// setter and before getObject.
		sessionFactory.afterPropertiesSet();
		template = new HibernateTemplate(sessionFactory.getObject());
	}

	@After
	public void shutDown() {
		// The session factory is closed before Derby is shut down.
		sessionFactory.destroy();
		try {
			// Derby reports a successful shutdown as an SQLException, so the exception is caught
			// and ignored.
			DriverManager.getConnection(url + ";shutdown=true");
		} catch (SQLException e) {
			// 08006: the database was shut down
		}
	}

	@Test
	public void businessAndInvoiceAreSavedAndReadBackByHql() {
		// Fails when a table or column of a mapped entity was not created.
		sessionFactory.validateDatabaseSchema();

		Direccion direccion = new Direccion();
		direccion.setCalle("Reforma");
		direccion.setCodigoPostal("06600");
		DatosFiscales datosFiscales = new DatosFiscales();
		datosFiscales.setRfc("AAA010101AAA");
		datosFiscales.setRazon("Empresa de Prueba");
		datosFiscales.setDireccion(direccion);
		Contacto contacto = new Contacto();
		Email email = new Email();
		email.setEmail("ventas@prueba.mx");
		email.setContacto(contacto);
		// Both sides of the contact–email link are set, so the email is in the saved collection
		// and also points back to its contact.
		contacto.getEmails().add(email);
		Negocio negocio = new Negocio();
		negocio.setNombre("Prueba");
		negocio.setDatosFiscales(datosFiscales);
		// The business and its fiscal data share one address object, and the reads below reach it
		// through both paths.
		negocio.setDireccion(direccion);
		negocio.setContacto(contacto);
		template.save(negocio);

		Concepto concepto = new Concepto();
		concepto.setNegocio(negocio);
		concepto.setDescripcion("Consultoria");
		template.save(concepto);
		Comprobante comprobante = new Comprobante();
		comprobante.setNegocio(negocio);
		comprobante.setSerie("A");
		comprobante.setFolio("1");
		// The XML column is a boxed Byte array, and three bytes are enough to store and map it.
		comprobante.setComprobanteXml(new Byte[] {'<', '/', '>'});
		ComprobanteConcepto linea = new ComprobanteConcepto();
		linea.setComprobante(comprobante);
		linea.setConcepto(concepto);
		linea.setCantidad(2D);
		linea.setImporte(250D);
		comprobante.getComprobanteConceptos().add(linea);
		// The line has no save of its own; it goes in only through the invoice's collection, and
		// it is read back below through that collection.
		template.save(comprobante);

		Negocio leido = (Negocio) template.find(
				" from Negocio as negocio where negocio.datosFiscales.rfc=?", "AAA010101AAA").get(0);
		assertEquals("06600", leido.getDatosFiscales().getDireccion().getCodigoPostal());
		assertEquals("Reforma", leido.getDireccion().getCalle());
		assertEquals("ventas@prueba.mx", leido.getContacto().getEmails().iterator().next().getEmail());

		Comprobante factura = (Comprobante) template.find(" from Comprobante as c "
				+ "where c.negocio.datosFiscales.rfc = ? and c.serie = ? and c.folio = ?", "AAA010101AAA", "A", "1").get(0);
		ComprobanteConcepto lineaLeida = factura.getComprobanteConceptos().iterator().next();
		assertEquals("Consultoria", lineaLeida.getConcepto().getDescripcion());
		assertEquals(250D, lineaLeida.getImporte(), 0D);
	}

	@Test
	public void queriesOfOneConnectionKeepTheirOwnRows() {
		Conexion conexion = new Conexion();
		// Both queries point at the same connection object, one per section, and the HQL below
		// must return both.
		for (String seccion : new String[] {ConexionQuery.SECCION_VENTA, ConexionQuery.SECCION_RECEPTOR}) {
			ConexionQuery query = new ConexionQuery();
			query.setConexion(conexion);
			query.setSeccion(seccion);
			template.save(query);
		}

		List<?> queries = template.find(" from ConexionQuery as q where q.conexion = ?", conexion);
		assertEquals(2, queries.size());
	}

	@Test
	public void aBusinessWithItsCertificateReadInOneTransactionIsSavedInTheNext() {
		Negocio negocio = new Negocio();
		negocio.setNombre("Con CSD");
		negocio.setNegCer(new Byte[] {1, 2, 3});
		template.save(negocio);
		final Long id = negocio.getIdNegocio();
		TransactionTemplate tx = new TransactionTemplate(new HibernateTransactionManager(sessionFactory.getObject()));
		// The read runs in its own transaction, so the entity returned is used outside that
		// session when it is renamed and updated in the second transaction.
		final Negocio leido = tx.execute(status -> (Negocio) template.get(Negocio.class, id));

		// Reading must not count as a change of the certificate, or this save is refused as stale.
		leido.setNombre("Renombrado");
		tx.execute(status -> {
			template.update(leido);
			return null;
		});
		assertEquals("Renombrado", ((Negocio) template.get(Negocio.class, id)).getNombre());
	}
}
