/*
 * Builds the neutral Comprobante model, turns it into XML with GeneraComprobante.getCFDI,
 * optionally with a Nomina, and reads the result back with XPath. The first test checks header,
 * concept, part and transferred-tax values. The second checks that the local-taxes and payroll
 * complements land under cfdi:Complemento in their own namespaces. The third checks the element
 * order inside a payroll Percepcion. Every test starts from the same fixture built by
 * comprobante(). The xpath() helper maps the cfdi prefix to the CFDI 3 namespace and any other
 * prefix to the SAT base address plus that prefix.
 */
package com.elrorex.cfdi;

import static org.junit.Assert.assertEquals;

import com.elrorex.cfdi.comprobante.Comprobante;
import com.elrorex.cfdi.comprobante.Concepto;
import com.elrorex.cfdi.comprobante.Conceptos;
import com.elrorex.cfdi.comprobante.Emisor;
import com.elrorex.cfdi.comprobante.Impuestos;
import com.elrorex.cfdi.comprobante.Parte;
import com.elrorex.cfdi.comprobante.Receptor;
import com.elrorex.cfdi.comprobante.Traslado;
import com.elrorex.cfdi.comprobante.Traslados;
import com.elrorex.complementos.implocal.ImpuestosLocales;
import com.elrorex.complementos.nomina.AccionesOTitulos;
import com.elrorex.complementos.nomina.HorasExtra;
import com.elrorex.complementos.nomina.Nomina;
import com.elrorex.complementos.nomina.Percepcion;
import com.elrorex.complementos.nomina.Percepciones;
import com.elrorex.comprobante.GeneraComprobante;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * CFDI 3.2 through the program's own path: the neutral model, TransformaComprobante, the v32 JAXB
 * beans and GeneraComprobante's root tag; the XML is read back namespace-aware.
 */
public class CfdiBeansTest {

	/**
	 * Namespace of CFDI 3.x, bound to the cfdi prefix in xpath().
	 */
	private static final String CFDI = "http://www.sat.gob.mx/cfd/3";

	@Test
	public void emiteConceptoEImpuestoTrasladado() throws Exception {
		Comprobante comprobante = comprobante();
		// A null Nomina means no payroll complement is emitted.
		String xml = new GeneraComprobante().getCFDI(comprobante, null);

		Document doc = parse(xml);
		XPath xpath = xpath();
		assertEquals("3.2", xpath.evaluate("/cfdi:Comprobante/@version", doc));
		// The fixture's values are strings and come out unchanged: subTotal 100.00 plus 16% IVA of
		// 16.00 gives total 116.00.
		assertEquals("116.00", xpath.evaluate("/cfdi:Comprobante/@total", doc));
		assertEquals("AAA010101AAA", xpath.evaluate("/cfdi:Comprobante/cfdi:Emisor/@rfc", doc));
		assertEquals("Servicio", xpath.evaluate("//cfdi:Conceptos/cfdi:Concepto/@descripcion", doc));
		assertEquals("100.00", xpath.evaluate("//cfdi:Concepto/@importe", doc));
		// A part with cantidad "-1" carries extra information and is left out of the emitted XML.
		assertEquals("1", xpath.evaluate("count(//cfdi:Concepto/cfdi:Parte)", doc));
		assertEquals("16.00", xpath.evaluate("//cfdi:Impuestos/cfdi:Traslados/cfdi:Traslado/@tasa", doc));
		assertEquals("16.00", xpath.evaluate("//cfdi:Traslado/@importe", doc));
		assertEquals("16.00", xpath.evaluate("//cfdi:Impuestos/@totalImpuestosTrasladados", doc));
	}

	@Test
	public void declaraElEspacioDeCadaComplemento() throws Exception {
		Comprobante comprobante = comprobante();
		// A Complemento is set first; the following lines reach it through getComplemento() to
		// attach the local taxes.
		comprobante.setComplemento(new com.elrorex.cfdi.comprobante.Complemento());
		ImpuestosLocales impuestosLocales = new ImpuestosLocales();
		impuestosLocales.setVersion("1.0");
		impuestosLocales.setTotaldeRetenciones("0.00");
		impuestosLocales.setTotaldeTraslados("0.00");
		comprobante.getComplemento().setImpuestosLocales(impuestosLocales);
		Nomina nomina = new Nomina();
		nomina.setVersion("1.2");

		// The Nomina is passed beside the Comprobante, not through its Complemento, yet the next
		// assertion expects it inside cfdi:Complemento.
		Document doc = parse(new GeneraComprobante().getCFDI(comprobante, nomina));
		XPath xpath = xpath();
		// implocal resolves through xpath()'s fallback to the SAT base address plus "implocal";
		// this attribute is lowercase "version" while Nomina's is "Version".
		assertEquals("1.0", xpath.evaluate("//cfdi:Complemento/implocal:ImpuestosLocales/@version", doc));
		assertEquals("1.2", xpath.evaluate("//cfdi:Complemento/nomina12:Nomina/@Version", doc));
	}

	@Test
	public void percepcionEscribeAccionesOTitulosAntesDeHorasExtra() throws Exception {
		Comprobante comprobante = comprobante();
		Nomina nomina = new Nomina();
		nomina.setVersion("1.2");
		Percepcion percepcion = new Percepcion();
		percepcion.setTipoPercepcion("019");
		percepcion.setClave("019");
		percepcion.setConcepto("Horas extra");
		percepcion.setImporteGravado("100.00");
		percepcion.setImporteExento("0.00");
		// Both AccionesOTitulos and HorasExtra are filled so the order of the two emitted children
		// can be checked.
		AccionesOTitulos acciones = new AccionesOTitulos();
		acciones.setValorMercado("10.00");
		acciones.setPrecioAlOtorgarse("5.00");
		percepcion.setAccionesOTitulos(acciones);
		HorasExtra horas = new HorasExtra();
		horas.setDias("1");
		horas.setTipoHoras("Dobles");
		horas.setHorasExtra("2");
		horas.setImportePagado("100.00");
		// HorasExtra is added to the list returned by the getter rather than set, since Percepcion
		// exposes it as a list.
		percepcion.getHorasExtra().add(horas);
		nomina.setPercepciones(new Percepciones());
		nomina.getPercepciones().setTotalGravado("100.00");
		nomina.getPercepciones().setTotalExento("0.00");
		nomina.getPercepciones().setListaPercepcion(Collections.singletonList(percepcion));

		Document doc = parse(new GeneraComprobante().getCFDI(comprobante, nomina));
		// nomina12.xsd: the sequence of Percepcion is AccionesOTitulos, then HorasExtra
		assertEquals("AccionesOTitulos", xpath().evaluate("local-name(//nomina12:Percepcion/*[1])", doc));
		// The second child must be HorasExtra; any other order fails against the sequence required
		// by the schema.
		assertEquals("HorasExtra", xpath().evaluate("local-name(//nomina12:Percepcion/*[2])", doc));
	}

	/**
	 * Shared fixture: one concept of 100.00 with two parts, one of them with cantidad "-1", and
	 * one 16% IVA transfer of 16.00.
	 */
	private static Comprobante comprobante() {
		Comprobante comprobante = new Comprobante();
		comprobante.setVersion("3.2");
		comprobante.setFecha("2017-01-10T10:00:00");
		comprobante.setFormaDePago("PAGO EN UNA SOLA EXHIBICION");
		comprobante.setSubTotal("100.00");
		comprobante.setTotal("116.00");
		comprobante.setTipoDeComprobante("ingreso");
		comprobante.setMetodoDePago("01");
		comprobante.setLugarExpedicion("Puebla");
		comprobante.setEmisor(new Emisor());
		comprobante.getEmisor().setRfc("AAA010101AAA");
		comprobante.setReceptor(new Receptor());
		comprobante.getReceptor().setRfc("XAXX010101000");

		Concepto concepto = new Concepto();
		concepto.setCantidad("1");
		concepto.setUnidad("servicio");
		concepto.setDescripcion("Servicio");
		concepto.setValorUnitario("100.00");
		concepto.setImporte("100.00");
		// The "-1" part is the one the first test expects to be left out, leaving one Parte in the
		// XML.
		concepto.setParte(Arrays.asList(parte("1", "Pieza"), parte("-1", "Nota")));
		comprobante.setConceptos(new Conceptos());
		comprobante.getConceptos().setConcepto(Collections.singletonList(concepto));

		Traslado traslado = new Traslado();
		traslado.setImpuesto("IVA");
		traslado.setTasa("16.00");
		traslado.setImporte("16.00");
		comprobante.setImpuestos(new Impuestos());
		comprobante.getImpuestos().setTotalImpuestosTrasladados("16.00");
		comprobante.getImpuestos().setTraslados(new Traslados());
		comprobante.getImpuestos().getTraslados().setTraslado(Collections.singletonList(traslado));
		return comprobante;
	}

	private static Parte parte(String cantidad, String descripcion) {
		Parte parte = new Parte();
		parte.setCantidad(cantidad);
		parte.setDescripcion(descripcion);
		return parte;
	}

	/**
	 * Namespace-aware parsing is needed for the prefixed XPath expressions to match elements by
	 * URI.
	 */
	private static Document parse(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
	}

	/**
	 * A new XPath per call; only prefix-to-URI lookups are answered, and getPrefix and getPrefixes
	 * return null.
	 */
	private static XPath xpath() {
		XPath xpath = XPathFactory.newInstance().newXPath();
		xpath.setNamespaceContext(new NamespaceContext() {
			public String getNamespaceURI(String prefix) {
				if ("cfdi".equals(prefix)) {
					return CFDI;
				}
				return "http://www.sat.gob.mx/" + prefix;
			}
			public String getPrefix(String uri) {
				return null;
			}
			public Iterator<String> getPrefixes(String uri) {
				return null;
			}
		});
		return xpath;
	}
}
