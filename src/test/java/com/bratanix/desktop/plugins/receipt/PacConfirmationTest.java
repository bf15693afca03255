/*
 * Checks that a stamp whose SOAP reply is lost on the way back from PacServer is still received,
 * saved and confirmed by the program. losing() reaches the JAX-WS Service inside WSWrapper by
 * reflection and installs a handler that throws on chosen inbound replies, and emitLosing() wraps
 * an EmitirTest emission in that loss. Setup, emission and clicks all come from EmitirTest, so
 * these tests share its static database, session and forms. Each case resets the handler resolver
 * in a finally block so later calls see every reply, then assertPendingNone checks that nothing is
 * left to receive or confirm.
 */
package com.bratanix.desktop.plugins.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.plugins.receipt.test.Timbra;
import com.bratanix.desktop.plugins.receipt.ui.ReceiptForm;
import com.bratanix.desktop.sdk.application.IPersistenceProxy;
import com.bratanix.desktop.sdk.services.ComprobanteConfirmacionService;
import com.bratanix.desktop.wscfdi.WSWrapper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPException;
import javax.xml.ws.Service;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stub.pac.PacServer;

/**
 * Stamps whose reply is lost stay pending at the PAC stand-in: the emission, or else the reception
 * button of ReceiptForm, receives them with obtieneXMLPendientes, saves them and confirms them with
 * confirmaRecepcion. Runs on EmitirTest's setup and helpers, under Xvfb with app/ as working folder.
 */
public class PacConfirmationTest {

	@BeforeClass
	public static void start() throws Exception {
		// Reuses EmitirTest's whole setup (database, session, plugin and PacServer endpoints), so
		// these tests depend on its static state and are torn down through it as well.
		EmitirTest.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		EmitirTest.stop();
	}

	@Test
	public void aStampWhoseReplyIsLostIsReceivedAndConfirmedAtOnce() throws Exception {
		// Only the consumeTimbre reply is lost, so the emission itself has to fetch the stamp from
		// the pending list; a saved path ending in -<uuid>.xml shows that the stamp arrived
		// anyway.
		Comprobante c = emitLosing("consumeTimbreResponse");
		assertTrue(new File(c.getPathXML()).getName().endsWith("-" + c.getUuid() + ".xml"));
		assertPendingNone();
	}

	@Test
	public void aStampNotReceivedInTimeIsReceivedWithTheReceptionButton() throws Exception {
		// Losing the pending-list reply as well leaves the stamp unreceived, which the program
		// records as exactly one entry to receive for the negocio.
		Comprobante c = emitLosing("consumeTimbreResponse", "obtieneXMLPendientesResponse");
		assertEquals(1, confirmaciones().getPorRecibirByNegocio(negocio()).size());
		List<String> messages = new ArrayList<String>();
		// Every dialog shown during reception is collected in messages; an empty list means
		// reception finished without showing any message.
		EmitirTest.click(ReceiptForm.getReceiptFormInstance().getRecepcionButton(), messages);
		assertTrue(messages.toString(), messages.isEmpty());
		// The stored comprobante now holds the UUID, and its XML must be written under the
		// issuer's folder, named serie, folio, a dash and the UUID.
		String uuid = pp().getComprobanteService().getComprobanteBySerieyFolio(negocio(), c.getSerie(), c.getFolio()).getUuid();
		assertTrue(new File("facturas/xmlexped/AAA010101AAA/" + c.getSerie() + c.getFolio() + "-" + uuid + ".xml").exists());
		assertPendingNone();
	}

	@Test
	public void aTestStampWhoseReplyIsLostIsReportedAsAFailure() throws Exception {
		File xml = File.createTempFile("prueba", ".xml");
		Files.write(xml.toPath(), "<cfdi:Comprobante xmlns:cfdi=\"http://www.sat.gob.mx/cfd/3\" version=\"3.2\" sello=\"\"/>"
				.getBytes(StandardCharsets.UTF_8));
		// With the pruebaCFDI reply lost, timbrar must not return as if stamped: it is expected to
		// throw IllegalStateException whose cause is the WebServiceException the handler raised.
		Service service = losing("pruebaCFDIResponse");
		try {
			new Timbra().timbrar(xml.getPath(), "sello", "", 1);
			fail("the lost reply was taken for a stamp");
		} catch (IllegalStateException e) {
			assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof WebServiceException);
		} finally {
			// Resetting the resolver in finally keeps the reply loss from reaching later tests,
			// whether or not the call failed as expected.
			service.setHandlerResolver(null);
			xml.delete();
		}
	}

	/** Emits an invoice while the replies named are lost on their way back from the stand-in. */
	private static Comprobante emitLosing(String... replies) throws Exception {
		// Gives one credit, enough for the single stamp this emission asks for.
		PacServer.giveCredits("AAA010101AAA", 1);
		Service service = losing(replies);
		// Counting before and after checks that exactly one comprobante is stored although a reply
		// went missing; the new one is then taken as the last element getAll returns.
		int before = pp().getComprobanteService().getAll().size();
		List<String> messages;
		try {
			messages = EmitirTest.emit(true);
		} finally {
			service.setHandlerResolver(null);
		}
		List<Comprobante> all = pp().getComprobanteService().getAll();
		assertEquals(messages.toString(), before + 1, all.size());
		return all.get(all.size() - 1);
	}

	/** Loses the replies named on their way back from the stand-in, until the service's resolver is reset. */
	private static Service losing(String... replies) throws Exception {
		// wsfdi is a private field of WSWrapper; reflection reaches the JAX-WS Service behind the
		// application's wrapper so that a handler can be placed in its chain.
		Field port = WSWrapper.class.getDeclaredField("wsfdi");
		port.setAccessible(true);
		Service service = (Service) port.get(ReceiptApplication.getStaticApplicationProxy().getWS());
		service.setHandlerResolver(info -> Collections.<Handler>singletonList(new SOAPHandler<SOAPMessageContext>() {
			public boolean handleMessage(SOAPMessageContext c) {
				try {
					// Only inbound messages are matched, since MESSAGE_OUTBOUND_PROPERTY is false
					// on replies; the local name of the body's first child (for example
					// consumeTimbreResponse) is compared with the names given, and a match throws
					// so the caller sees a failed call instead of the reply.
					if (!(Boolean) c.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY)
							&& Arrays.asList(replies).contains(c.getMessage().getSOAPBody().getFirstChild().getLocalName())) {
						throw new WebServiceException("respuesta perdida");
					}
				} catch (SOAPException e) {
					// handleMessage cannot throw the checked SOAPException, so an unreadable body
					// is rethrown unchecked.
					throw new IllegalStateException(e);
				}
				return true;
			}
			public boolean handleFault(SOAPMessageContext c) {
				return true;
			}
			public void close(MessageContext c) {
			}
			public Set<QName> getHeaders() {
				return null;
			}
		}));
		return service;
	}

	/** Nothing waits at the stand-in nor in the program's lists. */
	private static void assertPendingNone() throws Exception {
		// PacServer is asked for the XML still pending for serie A, and the first entry must be
		// "507" rather than a stamp; the program's lists of comprobantes to confirm and to receive
		// must both be empty as well.
		assertEquals("507", ReceiptApplication.getStaticApplicationProxy().getWS().obtieneXMLPendientes("AAA010101AAA", "A").get(0));
		assertEquals(0, confirmaciones().getPorConfirmarByNegocio(negocio()).size());
		assertEquals(0, confirmaciones().getPorRecibirByNegocio(negocio()).size());
	}

	private static IPersistenceProxy pp() {
		return ReceiptApplication.getStaticPersistenceProxy();
	}

	private static ComprobanteConfirmacionService confirmaciones() {
		return pp().getComprobanteConfirmacion();
	}

	private static Negocio negocio() {
		return ReceiptApplication.getStaticApplicationProxy().getSession().getNegocio();
	}
}
