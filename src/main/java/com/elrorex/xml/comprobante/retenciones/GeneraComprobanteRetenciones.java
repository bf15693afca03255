/*
 * Builds the XML text of a withholding voucher from a bound Retenciones object. getDocRetenciones
 * checks eleven optional complements in a fixed order. For each one present, it appends that
 * complement's namespace declaration to a root-tag prefix and its namespace/schema pair to a
 * schemaLocation value. getXmlRetencionesPago then marshals the object with JAXB and splices those
 * strings over the opening text of the root start tag. JAXB and encoding failures give an empty
 * string instead of an exception.
 */
package com.elrorex.xml.comprobante.retenciones;

import com.elrorex.xml.retenciones.complementos.Arrendamientoenfideicomiso;
import com.elrorex.xml.retenciones.complementos.Dividendos;
import com.elrorex.xml.retenciones.complementos.EnajenacionDeAcciones;
import com.elrorex.xml.retenciones.complementos.Fideicomisonoempresarial;
import com.elrorex.xml.retenciones.complementos.Intereses;
import com.elrorex.xml.retenciones.complementos.Intereseshipotecarios;
import com.elrorex.xml.retenciones.complementos.Operacionesconderivados;
import com.elrorex.xml.retenciones.complementos.Pagosaextranjeros;
import com.elrorex.xml.retenciones.complementos.Planesderetiro;
import com.elrorex.xml.retenciones.complementos.Premios;
import com.elrorex.xml.retenciones.complementos.SectorFinanciero;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class GeneraComprobanteRetenciones {
	/**
	 * Returns the finished XML; a null retenciones throws NullPointerException at the first line,
	 * because nothing catches it there. Each complement found adds exactly one xmlns attribute to
	 * encabezado and one namespace/location pair to esquemas, so the two strings stay in step.
	 */
	public String getDocRetenciones(com.elrorex.xml.retenciones.Retenciones retenciones){
		if(retenciones.getComplemento() == null){
		}
		// The root start tag is left open, with no closing bracket, because it replaces only the
		// tag's opening text and the rest of the marshalled tag follows it.
		String encabezado="<retenciones:Retenciones xmlns:retenciones=\"http://www.sat.gob.mx/esquemas/retencionpago/1\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"";
		// Opens the schemaLocation attribute with its quote but leaves it unclosed;
		// getXmlRetencionesPago adds the closing quote after trimming, so every appended pair
		// lands inside this one attribute value.
		String esquemas="xsi:schemaLocation=\"http://www.sat.gob.mx/esquemas/retencionpago/1 " +
				"http://www.sat.gob.mx/esquemas/retencionpago/1/retencionpagov1.xsd";
		
		// When getComplemento() returns null, the getter call throws NullPointerException, which
		// is swallowed here; this block and every later one then add nothing, and the output
		// carries only the base namespaces.
		try{ 
			EnajenacionDeAcciones enajenacionDeAcciones = null;
			enajenacionDeAcciones = retenciones.getComplemento().getEnajenacionDeAcciones();
			if(enajenacionDeAcciones != null){
				encabezado += " " +"xmlns:enajenaciondeacciones=\"http://www.sat.gob.mx/esquemas/retencionpago/1/enajenaciondeacciones\"";
				// Example: with only this complement present, esquemas holds the base namespace
				// and its xsd, then this namespace and its xsd, giving four space-separated tokens
				// in one attribute value.
				esquemas += " "+ "http://www.sat.gob.mx/esquemas/retencionpago/1/enajenaciondeacciones "+
				"http://www.sat.gob.mx/esquemas/retencionpago/1/enajenaciondeacciones/enajenaciondeacciones.xsd";
			}
		}catch(NullPointerException e){}
		
		// The blocks run in source order, so declarations appear in this order however the
		// complements were set; reordering the blocks changes attribute order but not meaning.
		try{ 
			Dividendos dividendos = null;
			dividendos = retenciones.getComplemento().getDividendos();
			if(dividendos != null){
				encabezado += " " +"xmlns:dividendos=\"http://www.sat.gob.mx/esquemas/retencionpago/1/dividendos\"";
				esquemas += " "+ "http://www.sat.gob.mx/esquemas/retencionpago/1/dividendos "+
				"http://www.sat.gob.mx/esquemas/retencionpago/1/dividendos/dividendos.xsd";
			}
		}catch(NullPointerException e){}
		
		try{ 
			Intereses intereses = null;
			intereses = retenciones.getComplemento().getIntereses();
			if(intereses != null){
				encabezado += " " +"xmlns:intereses=\"http://www.sat.gob.mx/esquemas/retencionpago/1/intereses\"";
				esquemas += " "+ "http://www.sat.gob.mx/esquemas/retencionpago/1/intereses "+
				"http://www.sat.gob.mx/esquemas/retencionpago/1/intereses/intereses.xsd";
			}
		}catch(NullPointerException e){}
		
		try{ 
			Arrendamientoenfideicomiso arrendamientoenfideicomiso = null;
			arrendamientoenfideicomiso = retenciones.getComplemento().getArrendamientoenfideicomiso();
			if(arrendamientoenfideicomiso != null){
				encabezado += " " +"xmlns:arrendamientoenfideicomiso=\"http://www.sat.gob.mx/esquemas/retencionpago/1/arrendamientoenfideicomiso\"";
				esquemas += " "+ "http://www.sat.gob.mx/esquemas/retencionpago/1/arrendamientoenfideicomiso "+
				"http://www.sat.gob.mx/esquemas/retencionpago/1/arrendamientoenfideicomiso/arrendamientoenfideicomiso.xsd";
			}
		}catch(NullPointerException e){}
		
		try{ 
			Pagosaextranjeros pagosaextranjeros = null;
			pagosaextranjeros = retenciones.getComplemento().getPagosaextranjeros();
			if(pagosaextranjeros != null){
				encabezado += " " +"xmlns:pagosaextranjeros=\"http://www.sat.gob.mx/esquemas/retencionpago/1/pagosaextranjeros\"";
				esquemas += " "+ "http://www.sat.gob.mx/esquemas/retencionpago/1/pagosaextranjeros "+
				"http://www.sat.gob.mx/esquemas/retencionpago/1/pagosaextranjeros/pagosaextranjeros.xsd";
			}
		}catch(NullPointerException e){}
		
		try{ 
			Premios premios = null;
			premios = retenciones.getComplemento().getPremios();
			if(premios != null){
				encabezado += " " +"xmlns:premios=\"http://www.sat.gob.mx/esquemas/retencionpago/1/premios\"";
				esquemas += " "+ "http://www.sat.gob.mx/esquemas/retencionpago/1/premios "+
				"http://www.sat.gob.mx/esquemas/retencionpago/1/premios/premios.xsd";
			}
		}catch(NullPointerException e){}
		
		try{ 
			Fideicomisonoempresarial fideicomisonoempresarial = null;
			fideicomisonoempresarial = retenciones.getComplemento().getFideicomisonoempresarial();
			if(fideicomisonoempresarial != null){
				encabezado += " " +"xmlns:fideicomisonoempresarial=\"http://www.sat.gob.mx/esquemas/retencionpago/1/fideicomisonoempresarial\"";
				esquemas += " "+ "http://www.sat.gob.mx/esquemas/retencionpago/1/fideicomisonoempresarial "+
				"http://www.sat.gob.mx/esquemas/retencionpago/1/fideicomisonoempresarial/fideicomisonoempresarial.xsd";
			}
		}catch(NullPointerException e){}
				
		try{ 
			Planesderetiro planesderetiro = null;
			planesderetiro = retenciones.getComplemento().getPlanesderetiro();
			if(planesderetiro != null){
				encabezado += " " +"xmlns:planesderetiro=\"http://www.sat.gob.mx/esquemas/retencionpago/1/planesderetiro\"";
				esquemas += " "+ "http://www.sat.gob.mx/esquemas/retencionpago/1/planesderetiro "+
				"http://www.sat.gob.mx/esquemas/retencionpago/1/planesderetiro/planesderetiro.xsd";
			}
		}catch(NullPointerException e){}
		
		try{ 
			Intereseshipotecarios intereseshipotecarios = null;
			intereseshipotecarios = retenciones.getComplemento().getIntereseshipotecarios();
			if(intereseshipotecarios != null){
				encabezado += " " +"xmlns:intereseshipotecarios=\"http://www.sat.gob.mx/esquemas/retencionpago/1/intereseshipotecarios\"";
				esquemas += " "+ "http://www.sat.gob.mx/esquemas/retencionpago/1/intereseshipotecarios "+
				"http://www.sat.gob.mx/esquemas/retencionpago/1/intereseshipotecarios/intereseshipotecarios.xsd";
			}
		}catch(NullPointerException e){}
		
		try{ 
			Operacionesconderivados operacionesconderivados = null;
			operacionesconderivados = retenciones.getComplemento().getOperacionesconderivados();
			
			if(operacionesconderivados != null){
				encabezado += " " +"xmlns:operacionesconderivados=\"http://www.sat.gob.mx/esquemas/retencionpago/1/operacionesconderivados\"";
				esquemas += " "+ "http://www.sat.gob.mx/esquemas/retencionpago/1/operacionesconderivados "+
				"http://www.sat.gob.mx/esquemas/retencionpago/1/operacionesconderivados/operacionesconderivados.xsd";
			}
		}catch(NullPointerException e){}
		
		try{ 
			SectorFinanciero sectorFinanciero = null;
			sectorFinanciero = retenciones.getComplemento().getSectorFinanciero();
			if(sectorFinanciero != null){
				encabezado += " " +"xmlns:sectorfinanciero=\"http://www.sat.gob.mx/esquemas/retencionpago/1/sectorfinanciero\"";
				esquemas += " "+ "http://www.sat.gob.mx/esquemas/retencionpago/1/sectorfinanciero "+
				"http://www.sat.gob.mx/esquemas/retencionpago/1/sectorfinanciero/sectorfinanciero.xsd";
			}
		}catch(NullPointerException e){}
		
		// Both strings are complete only after all eleven checks, so this call must stay after the
		// last block.
		return getXmlRetencionesPago(retenciones, encabezado, esquemas);
	}
	
	/**
	 * Marshals compPagos to UTF-8 bytes, decodes them back to a String and rewrites the root start
	 * tag. A JAXBException is printed to standard output and, like an encoding failure, leaves the
	 * empty initial string as the result.
	 */
	private String getXmlRetencionesPago(com.elrorex.xml.retenciones.Retenciones compPagos, String encabezado, String esquemas){
		String xmlString = "";
		JAXBContext jaxbContext=null;
		try {
			jaxbContext = JAXBContext.newInstance(com.elrorex.xml.retenciones.Retenciones.class);
			Marshaller jaxbMarshaller= jaxbContext.createMarshaller();
			// With JAXB_FRAGMENT false the XML declaration is written; its standalone attribute is
			// stripped below.
			jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT,true);
			jaxbMarshaller.setProperty(Marshaller.JAXB_FRAGMENT,false);
			jaxbMarshaller.setProperty(Marshaller.JAXB_ENCODING,"UTF-8");
			ByteArrayOutputStream xmlRetPagos_ = new ByteArrayOutputStream();
			jaxbMarshaller.marshal(compPagos, xmlRetPagos_);
			try {
				xmlString = new String(xmlRetPagos_.toByteArray(), "UTF-8");
				// replaceAll reads its arguments as a regex and a replacement pattern, but neither
				// holds metacharacters, '$' or backslashes, so both act literally. The rewrite
				// happens only if the marshaller writes the root with exactly this prefix;
				// otherwise the text passes through without the extra namespaces. Appending the
				// quote closes schemaLocation before the text that followed the matched prefix.
				xmlString = xmlString.replaceAll("<retenciones:Retenciones", 
						encabezado + " " + esquemas.trim() + "\"");
				// Removes only the standalone attribute from the declaration, leaving version and
				// encoding in place.
				xmlString = xmlString.replace(" standalone=\"yes\"", "");
			} catch (UnsupportedEncodingException e) {}
		} catch (JAXBException e) {System.out.println(e);}
		return xmlString;
	}
}
