/*
 * Maps long business-type descriptions to bundled resources and copies those resources out of the
 * classpath into the file system. The constructor fills one HashMap with a GirosBean per
 * description, holding a short name and, for each of 2010 and 2011, an XML format resource and two
 * image resources. The image resources are text files of base64, which are decoded, read with
 * ImageIO and written as PNG; the XML resources are copied byte for byte. getGiroResources and its
 * per-year forms write into a caller-given directory under each resource's own base name, while
 * getGiro2010 and getGiro2011 write into a folder named after the short name and return that name.
 */
package com.elrorex.pdf;

import com.elrorex.pdf.beans.GirosBean;
import com.itextpdf.text.pdf.codec.Base64;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class Giros 
{
	/**
	 * Relative to the process working directory, so getGiro2010 and getGiro2011 write wherever the
	 * program was started. Only the last folder level is created there, so this folder must
	 * already exist, or the later writes fail with an IOException that is only printed.
	 */
	private final String PATH_PERSONALIZACIONES = "Personalizaciones/";
	
	/**
	 * Each business type has a short name, which getGiro2010 and getGiro2011 use as both folder
	 * and file name. For each year it also has a format XML path and two image paths: the name
	 * ending in L is the guide image and the other is the clean one. All are resource paths
	 * starting with "/".
	 */
	private final String MARINA = "marina";
	private final String MARINA_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/marina2010.xml";
	private final String MARINA_2010_IMAGEN_GUIA = "/com/elrorex/pdf/resources/giros/images/marina2010L.txt";
	private final String MARINA_2010_IMAGEN_LIMPIA = "/com/elrorex/pdf/resources/giros/images/marina2010.txt";
	private final String MARINA_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/marina2011.xml";
	private final String MARINA_2011_IMAGEN_GUIA = "/com/elrorex/pdf/resources/giros/images/marina2011L.txt";
	private final String MARINA_2011_IMAGEN_LIMPIA = "/com/elrorex/pdf/resources/giros/images/marina2011.txt";
	
	private final String CONSTRUCTORA = "constructora";
	private final String CONSTRUCTORA_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/constructora2010.xml";
	private final String CONSTRUCTORA_2010_IMAGEN_GUIA = "/com/elrorex/pdf/resources/giros/images/constructora2010L.txt";
	private final String CONSTRUCTORA_2010_IMAGEN_LIMPIA = "/com/elrorex/pdf/resources/giros/images/constructora2010.txt";
	private final String CONSTRUCTORA_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/constructora2011.xml";
	private final String CONSTRUCTORA_2011_IMAGEN_GUIA = "/com/elrorex/pdf/resources/giros/images/constructora2011L.txt";
	private final String CONSTRUCTORA_2011_IMAGEN_LIMPIA = "/com/elrorex/pdf/resources/giros/images/constructora2011.txt";
	
	private final String ROBOTICA = "robotica";
	private final String ROBOTICA_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/robotica2010.xml";
	private final String ROBOTICA_2010_IMAGEN_GUIA = "/com/elrorex/pdf/resources/giros/images/robotica2010L.txt";
	private final String ROBOTICA_2010_IMAGEN_LIMPIA = "/com/elrorex/pdf/resources/giros/images/robotica2010.txt";
	private final String ROBOTICA_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/robotica2011.xml";
	private final String ROBOTICA_2011_IMAGEN_GUIA = "/com/elrorex/pdf/resources/giros/images/robotica2011L.txt";
	private final String ROBOTICA_2011_IMAGEN_LIMPIA = "/com/elrorex/pdf/resources/giros/images/robotica2011.txt";
	
	private final String AUTO = "automotriz";
	private final String AUTO_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/automotriz2010.xml";
	private final String AUTO_2010_IMAGEN_GUIA = "/com/elrorex/pdf/resources/giros/images/automotriz2010L.txt";
	private final String AUTO_2010_IMAGEN_LIMPIA = "/com/elrorex/pdf/resources/giros/images/automotriz2010.txt";
	private final String AUTO_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/automotriz2011.xml";
	private final String AUTO_2011_IMAGEN_GUIA = "/com/elrorex/pdf/resources/giros/images/automotriz2011L.txt";
	private final String AUTO_2011_IMAGEN_LIMPIA = "/com/elrorex/pdf/resources/giros/images/automotriz2011.txt";
	
	private final String NOTA = "notaria";
	private final String NOTA_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/notaria2010.xml";
	private final String NOTA_2010_IMAGEN_GUIA = "/com/elrorex/pdf/resources/giros/images/notaria2010L.txt";
	private final String NOTA_2010_IMAGEN_LIMPIA = "/com/elrorex/pdf/resources/giros/images/notaria2010.txt";
	private final String NOTA_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/notaria2011.xml";
	private final String NOTA_2011_IMAGEN_GUIA = "/com/elrorex/pdf/resources/giros/images/notaria2011L.txt";
	private final String NOTA_2011_IMAGEN_LIMPIA = "/com/elrorex/pdf/resources/giros/images/notaria2011.txt";
	
	private final String COC = "cocina";
	private final String COC_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/cocina2010.xml";
	private final String COC_2010_IMAGEN_GUIA = "/com/elrorex/pdf/resources/giros/images/cocina2010L.txt";
	private final String COC_2010_IMAGEN_LIMPIA = "/com/elrorex/pdf/resources/giros/images/cocina2010.txt";
	private final String COC_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/cocina2011.xml";
	private final String COC_2011_IMAGEN_GUIA = "/com/elrorex/pdf/resources/giros/images/cocina2011L.txt";
	private final String COC_2011_IMAGEN_LIMPIA = "/com/elrorex/pdf/resources/giros/images/cocina2011.txt";
	
	private final String TEJ = "tejido";
	private final String TEJ_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/tejido2010.xml";
	private final String TEJ_2010_IMAGEN_GUIA = "/com/elrorex/pdf/resources/giros/images/tejido2010L.txt";
	private final String TEJ_2010_IMAGEN_LIMPIA = "/com/elrorex/pdf/resources/giros/images/tejido2010.txt";
	private final String TEJ_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/tejido2011.xml";
	private final String TEJ_2011_IMAGEN_GUIA = "/com/elrorex/pdf/resources/giros/images/tejido2011L.txt";
	private final String TEJ_2011_IMAGEN_LIMPIA = "/com/elrorex/pdf/resources/giros/images/tejido2011.txt";
	
	private final String FLOR = "floreria_";
	private final String FLOR_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/floreria2010.xml";
	/**
	 * An empty string marks a missing image. Every writing method tests isEmpty and skips it, so
	 * for this type only the XML is written. getFileName is never reached with an empty name; it
	 * would throw on a string with no ".".
	 */
	private final String FLOR_2010_IMAGEN_GUIA = "";
	private final String FLOR_2010_IMAGEN_LIMPIA = "";
	private final String FLOR_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/floreria2011.xml";
	private final String FLOR_2011_IMAGEN_GUIA = "";
	private final String FLOR_2011_IMAGEN_LIMPIA = "";
	
	private final String VIG = "vig_ilancia";
	private final String VIG_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/vigilancia2010.xml";
	private final String VIG_2010_IMAGEN_GUIA = "";
	private final String VIG_2010_IMAGEN_LIMPIA = "";
	private final String VIG_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/vigilancia2011.xml";
	private final String VIG_2011_IMAGEN_GUIA = "";
	private final String VIG_2011_IMAGEN_LIMPIA = "";
	
	private final String SOS = "sos_ciales";
	private final String SOS_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/sociales2010.xml";
	private final String SOS_2010_IMAGEN_GUIA = "";
	private final String SOS_2010_IMAGEN_LIMPIA = "";
	private final String SOS_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/sociales2011.xml";
	private final String SOS_2011_IMAGEN_GUIA = "";
	private final String SOS_2011_IMAGEN_LIMPIA = "";
	
	private final String FABRICACION = "fabrica_cion";
	private final String FABRICACION_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/fabricacion2010.xml";
	private final String FABRICACION_2010_IMAGEN_GUIA = "";
	private final String FABRICACION_2010_IMAGEN_LIMPIA = "";
	private final String FABRICACION_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/fabricacion2011.xml";
	private final String FABRICACION_2011_IMAGEN_GUIA = "";
	private final String FABRICACION_2011_IMAGEN_LIMPIA = "";
	
	private final String REPRE_DIG = "repre_dig";
	private final String REPRE_DIG_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/repre2010.xml";
	private final String REPRE_DIG_2010_IMAGEN_GUIA = "";
	private final String REPRE_DIG_2010_IMAGEN_LIMPIA = "";
	private final String REPRE_DIG_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/repre2011.xml";
	private final String REPRE_DIG_2011_IMAGEN_GUIA = "";
	private final String REPRE_DIG_2011_IMAGEN_LIMPIA = "";

	private final String MAQ = "maq_uinas";
	private final String MAQ_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/maquina2010.xml";
	private final String MAQ_2010_IMAGEN_GUIA = "";
	private final String MAQ_2010_IMAGEN_LIMPIA = "";
	private final String MAQ_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/maquina2011.xml";
	private final String MAQ_2011_IMAGEN_GUIA = "";
	private final String MAQ_2011_IMAGEN_LIMPIA = "";
	
	private final String PINTURAS = "pintu_ras";
	private final String PINTURAS_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/pinturas2010.xml";
	private final String PINTURAS_2010_IMAGEN_GUIA = "";
	private final String PINTURAS_2010_IMAGEN_LIMPIA = "";
	private final String PINTURAS_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/pinturas2011.xml";
	private final String PINTURAS_2011_IMAGEN_GUIA = "";
	private final String PINTURAS_2011_IMAGEN_LIMPIA = "";
	
	private final String INMOBILIARIA = "inmobi_liaria";
	private final String INMOBILIARIA_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/inmobiliaria2010.xml";
	private final String INMOBILIARIA_2010_IMAGEN_GUIA = "";
	private final String INMOBILIARIA_2010_IMAGEN_LIMPIA = "";
	private final String INMOBILIARIA_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/inmobiliaria2011.xml";
	private final String INMOBILIARIA_2011_IMAGEN_GUIA = "";
	private final String INMOBILIARIA_2011_IMAGEN_LIMPIA = "";
	
	private final String TRANSPORTE = "trans_porte";
	private final String TRANSPORTE_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/transporte2010.xml";
	private final String TRANSPORTE_2010_IMAGEN_GUIA = "/com/elrorex/pdf/resources/giros/images/transporte2010L.txt";
	private final String TRANSPORTE_2010_IMAGEN_LIMPIA = "/com/elrorex/pdf/resources/giros/images/transporte2010.txt";
	private final String TRANSPORTE_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/transporte2011.xml";
	private final String TRANSPORTE_2011_IMAGEN_GUIA = "/com/elrorex/pdf/resources/giros/images/transporte2011L.txt";
	private final String TRANSPORTE_2011_IMAGEN_LIMPIA = "/com/elrorex/pdf/resources/giros/images/transporte2011.txt";
	
	private final String CONTABILIDAD = "conta_duria";
	private final String CONTABILIDAD_2010_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/contabilidad2010.xml";
	private final String CONTABILIDAD_2010_IMAGEN_GUIA = "";
	private final String CONTABILIDAD_2010_IMAGEN_LIMPIA = "";
	private final String CONTABILIDAD_2011_FORMATO = "/com/elrorex/pdf/resources/giros/xmls/contabilidad2011.xml";
	private final String CONTABILIDAD_2011_IMAGEN_GUIA = "";
	private final String CONTABILIDAD_2011_IMAGEN_LIMPIA = "";
	
	
	/**
	 * Keyed by the exact long description, so lookups are case- and accent-sensitive: "FLORERÍA"
	 * matches, but "FLORERIA" returns null, and the public methods then write nothing. The map is
	 * filled once in the constructor and only read afterwards.
	 */
	private HashMap<String, GirosBean> giros;
	
	/**
	 * Building the catalog here gives every instance its own full map, ready as soon as the
	 * constructor returns; no other setup call is needed.
	 */
	public Giros()
	{
		initGiros();
	}
	
	/**
	 * Construye el catálogo de giros.
	 */
	private void initGiros()
	{
		// A fresh map replaces any earlier one, so entries are never duplicated. If a key were
		// repeated in the puts below, only the last bean would be kept.
		this.giros = new HashMap<String, GirosBean>();
		GirosBean gb;
		
		// The same pattern repeats for each type. The LIMPIA paths go to setImagen and the GUIA
		// paths go to setImagenSinLogo, which are the getters the copy methods read back later.
		// Every setter receives a non-null string here.
		gb = new GirosBean();
		gb.setNombreCorto(CONTABILIDAD);
		gb.setFormato2010(CONTABILIDAD_2010_FORMATO);
		gb.setImagen2010(CONTABILIDAD_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(CONTABILIDAD_2010_IMAGEN_GUIA);
		gb.setFormato2011(CONTABILIDAD_2011_FORMATO);
		gb.setImagen2011(CONTABILIDAD_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(CONTABILIDAD_2011_IMAGEN_GUIA);
		// This description is the key callers must pass to the public methods below.
		this.giros.put("SERVICIOS DE CONTABILIDAD Y AUDITORIA", gb);
		
		gb = new GirosBean();
		gb.setNombreCorto(VIG);
		gb.setFormato2010(VIG_2010_FORMATO);
		gb.setImagen2010(VIG_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(VIG_2010_IMAGEN_GUIA);
		gb.setFormato2011(VIG_2011_FORMATO);
		gb.setImagen2011(VIG_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(VIG_2011_IMAGEN_GUIA);
		this.giros.put("SERVICIO DE SEGURIDAD Y VIGILANCIA", gb);
		
		gb = new GirosBean();
		gb.setNombreCorto(TRANSPORTE);
		gb.setFormato2010(TRANSPORTE_2010_FORMATO);
		gb.setImagen2010(TRANSPORTE_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(TRANSPORTE_2010_IMAGEN_GUIA);
		gb.setFormato2011(TRANSPORTE_2011_FORMATO);
		gb.setImagen2011(TRANSPORTE_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(TRANSPORTE_2011_IMAGEN_GUIA);
		this.giros.put("TRANSPORTE, ALMACENAMIENTO Y COMUNICACIONES", gb);
		
		gb = new GirosBean();
		gb.setNombreCorto(INMOBILIARIA);
		gb.setFormato2010(INMOBILIARIA_2010_FORMATO);
		gb.setImagen2010(INMOBILIARIA_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(INMOBILIARIA_2010_IMAGEN_GUIA);
		gb.setFormato2011(INMOBILIARIA_2011_FORMATO);
		gb.setImagen2011(INMOBILIARIA_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(INMOBILIARIA_2011_IMAGEN_GUIA);
		this.giros.put("ACTIVIDADES INMOBILIARIAS EMPRESARIALES Y DE ALQUILER", gb);
		
		gb = new GirosBean();
		gb.setNombreCorto(PINTURAS);
		gb.setFormato2010(PINTURAS_2010_FORMATO);
		gb.setImagen2010(PINTURAS_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(PINTURAS_2010_IMAGEN_GUIA);
		gb.setFormato2011(PINTURAS_2011_FORMATO);
		gb.setImagen2011(PINTURAS_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(PINTURAS_2011_IMAGEN_GUIA);
		this.giros.put("COMERCIO DE PINTURAS", gb);
		
		gb = new GirosBean();
		gb.setNombreCorto(REPRE_DIG);
		gb.setFormato2010(REPRE_DIG_2010_FORMATO);
		gb.setImagen2010(REPRE_DIG_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(REPRE_DIG_2010_IMAGEN_GUIA);
		gb.setFormato2011(REPRE_DIG_2011_FORMATO);
		gb.setImagen2011(REPRE_DIG_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(REPRE_DIG_2011_IMAGEN_GUIA);
		this.giros.put("SERVICIOS Y REPRESENTACIONES DIGITALES", gb);
		
		gb = new GirosBean();
		gb.setNombreCorto(MAQ);
		gb.setFormato2010(MAQ_2010_FORMATO);
		gb.setImagen2010(MAQ_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(MAQ_2010_IMAGEN_GUIA);
		gb.setFormato2011(MAQ_2011_FORMATO);
		gb.setImagen2011(MAQ_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(MAQ_2011_IMAGEN_GUIA);
		this.giros.put("MAQUINADOS INDUSTRIALES", gb);
		
		gb = new GirosBean();
		gb.setNombreCorto(FABRICACION);
		gb.setFormato2010(FABRICACION_2010_FORMATO);
		gb.setImagen2010(FABRICACION_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(FABRICACION_2010_IMAGEN_GUIA);
		gb.setFormato2011(FABRICACION_2011_FORMATO);
		gb.setImagen2011(FABRICACION_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(FABRICACION_2011_IMAGEN_GUIA);
		this.giros.put("FABRICACIÓN DE EQUIPOS TÉCNICOS E INDUSTRIALES", gb);
		
		gb = new GirosBean();
		gb.setNombreCorto(SOS);
		gb.setFormato2010(SOS_2010_FORMATO);
		gb.setImagen2010(SOS_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(SOS_2010_IMAGEN_GUIA);
		gb.setFormato2011(SOS_2011_FORMATO);
		gb.setImagen2011(SOS_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(SOS_2011_IMAGEN_GUIA);
		this.giros.put("SERVICIOS SOCIALES, RECREATIVOS Y DE SALUD", gb);
		
		gb = new GirosBean();
		gb.setNombreCorto(MARINA);
		gb.setFormato2010(MARINA_2010_FORMATO);
		gb.setImagen2010(MARINA_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(MARINA_2010_IMAGEN_GUIA);
		gb.setFormato2011(MARINA_2011_FORMATO);
		gb.setImagen2011(MARINA_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(MARINA_2011_IMAGEN_GUIA);
		this.giros.put("COMERCIO DE REFACCIONES INDUSTRIALES Y MARINAS A BARCOS / PLATAFORMAS", gb);
		
		gb = new GirosBean();
		gb.setNombreCorto(CONSTRUCTORA);
		gb.setFormato2010(CONSTRUCTORA_2010_FORMATO);
		gb.setImagen2010(CONSTRUCTORA_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(CONSTRUCTORA_2010_IMAGEN_GUIA);
		gb.setFormato2011(CONSTRUCTORA_2011_FORMATO);
		gb.setImagen2011(CONSTRUCTORA_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(CONSTRUCTORA_2011_IMAGEN_GUIA);
		this.giros.put("CONSTRUCTORAS", gb);
		
		gb = new GirosBean();
		gb.setNombreCorto(ROBOTICA);
		gb.setFormato2010(ROBOTICA_2010_FORMATO);
		gb.setImagen2010(ROBOTICA_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(ROBOTICA_2010_IMAGEN_GUIA);
		gb.setFormato2011(ROBOTICA_2011_FORMATO);
		gb.setImagen2011(ROBOTICA_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(ROBOTICA_2011_IMAGEN_GUIA);
		this.giros.put("AUTOMATIZACIÓN Y ROBOTICA", gb);
		
		gb = new GirosBean();
		gb.setNombreCorto(AUTO);
		gb.setFormato2010(AUTO_2010_FORMATO);
		gb.setImagen2010(AUTO_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(AUTO_2010_IMAGEN_GUIA);
		gb.setFormato2011(AUTO_2011_FORMATO);
		gb.setImagen2011(AUTO_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(AUTO_2011_IMAGEN_GUIA);
		this.giros.put("AGENCIA AUTOMOTRIZ", gb);
		
		gb = new GirosBean();
		gb.setNombreCorto(NOTA);
		gb.setFormato2010(NOTA_2010_FORMATO);
		gb.setImagen2010(NOTA_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(NOTA_2010_IMAGEN_GUIA);
		gb.setFormato2011(NOTA_2011_FORMATO);
		gb.setImagen2011(NOTA_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(NOTA_2011_IMAGEN_GUIA);
		this.giros.put("NOTARIA", gb);
		
		gb = new GirosBean();
		gb.setNombreCorto(COC);
		gb.setFormato2010(COC_2010_FORMATO);
		gb.setImagen2010(COC_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(COC_2010_IMAGEN_GUIA);
		gb.setFormato2011(COC_2011_FORMATO);
		gb.setImagen2011(COC_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(COC_2011_IMAGEN_GUIA);
		this.giros.put("RENTA, VENTA, SERVICIO Y MANTENIMIENTO DE EQUIPOS DE COCINA INDUSTRIAL", gb);
		
		gb = new GirosBean();
		gb.setNombreCorto(TEJ);
		gb.setFormato2010(TEJ_2010_FORMATO);
		gb.setImagen2010(TEJ_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(TEJ_2010_IMAGEN_GUIA);
		gb.setFormato2011(TEJ_2011_FORMATO);
		gb.setImagen2011(TEJ_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(TEJ_2011_IMAGEN_GUIA);
		this.giros.put("ELABORACIÓN DE PRENDAS EN TEJIDO DE PUNTO", gb);
		
		gb = new GirosBean();
		gb.setNombreCorto(FLOR);
		gb.setFormato2010(FLOR_2010_FORMATO);
		gb.setImagen2010(FLOR_2010_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2010(FLOR_2010_IMAGEN_GUIA);
		gb.setFormato2011(FLOR_2011_FORMATO);
		gb.setImagen2011(FLOR_2011_IMAGEN_LIMPIA);
		gb.setImagenSinLogo2011(FLOR_2011_IMAGEN_GUIA);
		// Seventeen entries end up in the map. Only MARINA, CONSTRUCTORA, ROBOTICA, AUTO, NOTA,
		// COC, TEJ and TRANSPORTE have image resources; the other nine have only XML.
		this.giros.put("FLORERÍA", gb);
	}
	
	/**
	 * Writes both years into the same directory. The files never collide, because every resource
	 * base name includes its year: for the MARINA key the result is marina2010.png,
	 * marina2010L.png and marina2010.xml, plus the same three with 2011. An unknown key writes
	 * nothing and raises no error.
	 */
	public void getGiroResources(String giro, String path)
	{
		this.getGiroResources2010(giro, path);
		this.getGiroResources2011(giro, path);
	}
	
	/**
	 * For a known key the path must be non-empty, because an empty string makes charAt(-1) throw
	 * StringIndexOutOfBoundsException. The directory is not created here, so it must already
	 * exist.
	 */
	public void getGiroResources2010(String giro, String path)
	{
		GirosBean gb = this.giros.get(giro);
		if(gb != null)
		{
			// Adds the separator the file names are appended to, so "out" and "out/" both give
			// "out/marina2010.png". The change stays local to this call, so getGiroResources
			// passes the caller's original string to the 2011 method, which repeats the check.
			if(path.charAt(path.length() - 1) != '/')
				path += "/";
			
			// An empty name makes saveImageToPath name the PNG after its resource. The clean and
			// guide images therefore land in separate files instead of overwriting each other.
			if(!gb.getImagen2010().isEmpty())
				this.saveImageToPath(gb.getImagen2010(), path, "");
			
			if(!gb.getImagenSinLogo2010().isEmpty())
				this.saveImageToPath(gb.getImagenSinLogo2010(), path, "");
			
			// The same empty-name rule applies to the XML, giving for example marina2010.xml.
			if(!gb.getFormato2010().isEmpty())
				this.saveFileToPath(gb.getFormato2010(), path, "");
		}
	}
	
	/**
	 * Same steps and rules as getGiroResources2010, reading the 2011 getters instead.
	 */
	public void getGiroResources2011(String giro, String path)
	{
		GirosBean gb = this.giros.get(giro);
		if(gb != null)
		{
			if(path.charAt(path.length() - 1) != '/')
				path += "/";
			
			if(!gb.getImagen2011().isEmpty())
				this.saveImageToPath(gb.getImagen2011(), path, "");
			
			if(!gb.getImagenSinLogo2011().isEmpty())
				this.saveImageToPath(gb.getImagenSinLogo2011(), path, "");
			
			if(!gb.getFormato2011().isEmpty())
				this.saveFileToPath(gb.getFormato2011(), path, "");
		}
	}
	
	/**
	 * Returns the short name of the matched type, or an empty string for an unknown key, in which
	 * case nothing is written. Unlike getGiroResources2010, it writes only the clean image and the
	 * XML, not the guide image.
	 */
	public String getGiro2010(String giro)
	{
		GirosBean gb = this.giros.get(giro);
		if(gb != null)
		{
			// For the NOTARIA key this is "Personalizaciones/notaria/".
			String path = this.PATH_PERSONALIZACIONES + gb.getNombreCorto() + "/";
			File pathExists = new File(path);
			// mkdir creates only the last level, and its result is ignored. If it fails, the saves
			// below fail with an IOException that is only printed, and the short name is still
			// returned.
			if(!pathExists.isDirectory())
				pathExists.mkdir();
			
			// The name argument is the short name, so both outputs share it and differ only by
			// extension: notaria.png and notaria.xml.
			if(!gb.getImagen2010().isEmpty())
				this.saveImageToPath(gb.getImagen2010(), path, gb.getNombreCorto());
			
			if(!gb.getFormato2010().isEmpty())
				this.saveFileToPath(gb.getFormato2010(), path, gb.getNombreCorto());
			
			return gb.getNombreCorto();
		}
		else
			return "";
	}
	
	/**
	 * Same steps as getGiro2010, using the 2011 getters. Both methods write into the same folder
	 * under the same names, so whichever runs last decides the files' contents.
	 */
	public String getGiro2011(String giro)
	{
		GirosBean gb = this.giros.get(giro);
		if(gb != null)
		{
			String path = this.PATH_PERSONALIZACIONES + gb.getNombreCorto() + "/";
			File pathExists = new File(path);
			if(!pathExists.isDirectory())
				pathExists.mkdir();
			
			if(!gb.getImagen2011().isEmpty())
				this.saveImageToPath(gb.getImagen2011(), path, gb.getNombreCorto());
			
			if(!gb.getFormato2011().isEmpty())
				this.saveFileToPath(gb.getFormato2011(), path, gb.getNombreCorto());
			
			return gb.getNombreCorto();
		}
		else
			return "";
	}
	
	/**
	 * Convierte la imagen en un BufferedImage y lo guarda en el path especificado;
	 * @param imagen Path de la imagen en código base64
	 * @param path Ruta donde se guardara la imagen
	 * @param name Nombre del archivo
	 */
	private void saveImageToPath(String imagen, String path, String name)
	{
		// With an empty name, the resource's base name is used:
		// "/com/elrorex/pdf/resources/giros/images/notaria2010L.txt" with "out/" gives
		// "out/notaria2010L.png". Otherwise the given name is used, as in
		// "Personalizaciones/notaria/notaria.png". The path must already end with "/", because
		// nothing is inserted between it and the name.
		String imageName = "";
		if(name.isEmpty())
			imageName = path + getFileName(imagen) + ".png";
		else
			imageName = path + name + ".png";
		
		try 
		{
		    // The resource is resolved through this class, so the leading "/" reads from the
		    // classpath root. The whole text file is loaded as one string before decoding.
		    String encodedImage = this.readFileAsString(this.getClass().getResource(imagen));
		    // The iText Base64 codec turns the text into the raw image bytes.
		    byte[] bytes = Base64.decode(encodedImage);
		    // ImageIO.read chooses a reader from the bytes themselves, so the decoded data must be
		    // an image in a format ImageIO can read.
		    BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
		    File outputfile = new File(imageName);
		    // Whatever the source format, the file is written as PNG, and an existing file of that
		    // name is replaced.
		    ImageIO.write(image, "png", outputfile);
		} 
		catch (IOException e) 
		{
		    e.printStackTrace();
		}
	}
	
	/**
	 * Used only when no explicit name is given, so output files keep the resource's own base name.
	 */
	private String getFileName(String path)
	{
		// Strips everything up to the last "/" and then drops the extension. For example,
		// "/com/elrorex/pdf/resources/giros/images/marina2010L.txt" becomes "marina2010L". A name with
		// no "." makes indexOf return -1, and substring throws.
		while(path.contains("/"))
		{
			int i = path.indexOf("/");
			path = path.substring(i + 1, path.length());
		}
		
		return path.substring(0, path.indexOf("."));
	}
	
	/**
	 * Reads the whole resource into memory as text. It uses the platform default charset, since
	 * InputStreamReader is given none.
	 */
	private String readFileAsString(URL filePath) throws java.io.IOException
	{
        StringBuffer fileData = new StringBuffer(1000);
        InputStreamReader in = new InputStreamReader(filePath.openStream());
        BufferedReader reader = new BufferedReader(in);
        char[] buf = new char[1024];
        int numRead=0;
        // read returns how many chars it filled, so only that many are appended; -1 marks the end
        // of the stream.
        while((numRead=reader.read(buf)) != -1)
        {
            fileData.append(String.valueOf(buf, 0, numRead));
            buf = new char[1024];
        }
        // Closing the BufferedReader also closes the wrapped reader and the resource stream.
        reader.close();
        return fileData.toString();
    }
	
	/**
	 * Builds the destination the same way as saveImageToPath but with ".xml". That gives
	 * "out/marina2010.xml" for an empty name or "Personalizaciones/marina/marina.xml" for the
	 * short name, and the copy is handed to getXml2010.
	 */
	private void saveFileToPath(String fileFormat, String path, String name)
	{
		String fileName = "";
		if(name.isEmpty())
			fileName = path + getFileName(fileFormat) + ".xml";
		else
			fileName = path + name + ".xml";
		
		// The first argument is the file to write and the second is the classpath resource;
		// getXml2010 uses them in that order whatever its parameter names suggest.
		this.getXml2010(fileName, fileFormat) ;
	}
	
	/**
	 * Copies a classpath resource to a file in 1024-byte chunks with no decoding, so the XML is
	 * reproduced byte for byte. Despite its name, it copies whichever resource it is given, 2011
	 * formats included.
	 */
	public void getXml2010(String fileFormat, String path){
        try {
        	File xml2010 = new File(fileFormat);
            // The destination is opened, and so created or truncated, before the resource is
            // looked up.
            OutputStream out = new FileOutputStream(xml2010);
            // The resource is resolved through this class, so a path starting with "/" resolves
            // from the classpath root. If the resource is absent, getResource returns null and
            // openStream throws a NullPointerException, which neither catch block handles.
            URL url = Giros.class.getResource(path);
            InputStream xmlInput = url.openStream();
            int read = 0;
            byte[] bytes = new byte[1024];
            // Only the count returned by read is written, so the last, partly filled chunk adds no
            // stray bytes.
            while ((read = xmlInput.read(bytes)) != -1) {
                out.write(bytes, 0, read);
            }
            xmlInput.close();
            // Flushing and closing here make sure all copied bytes reach the file before the
            // method returns.
            out.flush();
            out.close();
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
