package com.bratanix.desktop.utils.xml.xmltooling.utils;

import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.bratanix.desktop.sdk.utils.XMLObjectFillerInterface;
import com.bratanix.desktop.utils.xml.beans.ComprobanteParcialidades;
import com.bratanix.desktop.utils.xml.beans.DonatariaBean;
import com.bratanix.desktop.utils.xml.beans.XMLChild;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.ATTRIBUTES_COMPROBANTE;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.ATTRIBUTES_CONCEPTO;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.ATTRIBUTES_CUENTA_PREDIAL;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.ATTRIBUTES_DOM_FISCL_EXPEDIDO_EN;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.ATTRIBUTES_DONATARIA;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.ATTRIBUTES_EMISOR_RECEPTOR;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.ATTRIBUTES_EMPLEADO;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.ATTRIBUTES_IMPUESTO;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.ATTRIBUTES_INFORMACION_ADUANERA;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.ATTRIBUTES_REGIMEN;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.ATTRIBUTES_TIMBRE_FISCAL_DIGITAL;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.COMPLEMENT_CONCEPTO;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.CONTENT_COMPLEMENTO;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.CONTENT_CONCEPTO;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.CONTENT_EMISOR;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.CONTENT_IMPUESTO;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.CONTENT_RECEPTOR;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.INST_EDUCATIVAS;
import com.bratanix.desktop.utils.xml.xmltooling.XMLTooling.TAGS_COMPROBANTE;
import com.bratanix.desktop.utils.xml.xmltooling.beans.ComplementoBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.ComprobanteBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.ComprobanteParcialidadesBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.ConceptoBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.DomicilioFiscalBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.EmisorBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.ExpedidoEnBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.ImpuestosBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.InformacionAduaneraBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.InstEducativasBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.ReceptorBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.RegimenFiscalBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.RetencionesBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.TimbreFiscalDigitalBean;
import com.bratanix.desktop.utils.xml.xmltooling.beans.TrasladosBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Clase que se encarga de llenar los objetos de comprobanteXML con los valores del xml que se leyo
 * 
 */
@Repository
public class XMLObjectFiller implements XMLObjectFillerInterface {

	/**
	 * Name of the file being processed. It is copied into the container, recorded in every
	 * XMLChild entry and used in error messages, so setXmlFile has to be called for each document
	 * before objectFiller.
	 */
	private String xmlFile;
    /**
     * JDOM root of the current document. objectFiller does nothing at all while it is null, not
     * even logging.
     */
    private Element root;
    /**
     * Replaced with a new container at the start of each objectFiller call on a non-null root, so
     * it always holds the most recently read document.
     */
    private ComprobanteXML comprobanteXML;
    /**
     * Supplies the loggers, the shared error flag and an index. It is not injected, so setTooling
     * must run before objectFiller, because the very first step of a run logs through it.
     */
    private XMLTooling tooling;
    private List<Attribute> comprobanteAttributes;
    private List<Element> comprobanteChildren;
    /**
     * The bean fields from here down are working slots for the fill methods. The methods replace
     * the beans they use before reading, so a value lasts only until the next document is filled.
     */
    private ComplementoBean complementoBean;
    private ComprobanteBean comprobanteBean;
    private ComprobanteParcialidadesBean comprobanteParcialidadesBean;
    private DomicilioFiscalBean domicilioFiscaEmisor;
    private DomicilioFiscalBean domicilioFiscalReceptor;
    private EmisorBean emisorBean;
    private ExpedidoEnBean expedidoBean;
    private ImpuestosBean impuestosBean;
    private InformacionAduaneraBean inAduaneraBean;
    private ReceptorBean receptorBean;
    private RegimenFiscalBean regimenFiscal;
    private RetencionesBean retencionesBean;
    private TimbreFiscalDigitalBean timbreFiscalBean;
    private TrasladosBean trasladosBean;
    /**
     * Recreated by every fillEmisor call and attached to the emisor bean, so regimes never
     * accumulate across documents.
     */
    private List<RegimenFiscalBean> regFiscalList;
    /**
     * Reset only when a Conceptos element is read, and returned by fillConceptos as is.
     */
    private List<ConceptoBean> conceptosList;
    /**
     * Reset for each Concepto element, so Parte items of one concept never appear under another.
     */
    private List<ConceptoBean> partesList;
    /**
     * Recreated at the start of each fillComplemento call and always attached to the complemento,
     * filled or not.
     */
    private DonatariaBean donatariaBean;
    /**
     * Set only as a side effect of fillComprobante while it reads the version attribute. The
     * parcialidades branch in objectFiller switches on it, so fillComprobante must run before that
     * branch.
     */
    private int versionComprobante; //2 para comprobantes con version menor a 3.0, 3 en otro caso
    
    /**
     * Kept for the whole life of this filler rather than per document. A child read before its
     * parent leaves an entry here, so a later document can find it by serie/folio/RFC or by UUID.
     */
    private List<ComprobanteParcialidades> parcialidadesList = new ArrayList<ComprobanteParcialidades>();
    /**
     * Field injection means this is filled only when the container creates the instance;
     * objectFiller calls it for setup, lookups and saving.
     */
    @Autowired
    private ObjectPersister oPersister;
    
    /**
     * Collects every Retencion of the current document. fillImpuestosBean recreates it, so items
     * from an earlier document are not carried over.
     */
    private List<RetencionesBean> retenciones;
    /**
     * Collects every Traslado of the current document and is recreated on each fillImpuestosBean
     * call, like retenciones.
     */
    private List<TrasladosBean> traslados;
    
    /**
     * Holds the employee from a Nomina complement. fillComplemento sets it to null first, so it is
     * non-null only when the current document has Nomina.
     */
    private Empleado empleado;
    
    /**
     * Leaves root, tooling and xmlFile null; only the working beans are created.
     */
    public XMLObjectFiller(){
    	// Gives every bean field a non-null value before the first document, even for slots that
    	// no fill method replaces.
    	initObjects();
    }
    
    /**
     * Sets the root but still needs setTooling and setXmlFile before objectFiller can run.
     */
    public XMLObjectFiller(Element root){
    	// Chaining to the no-arg constructor runs initObjects before the root is stored.
    	this();
    	this.root = root;
    }
    
    /**
     * Creates empty beans and empty tax lists. The fill methods later replace most of them with
     * their own fresh objects.
     */
    private synchronized void initObjects(){
    	complementoBean = new ComplementoBean();
    	comprobanteParcialidadesBean = new ComprobanteParcialidadesBean();
    	domicilioFiscaEmisor = new DomicilioFiscalBean();
    	domicilioFiscalReceptor = new DomicilioFiscalBean();
    	emisorBean = new EmisorBean();
    	expedidoBean = new ExpedidoEnBean();
    	impuestosBean = new ImpuestosBean();
    	inAduaneraBean = new InformacionAduaneraBean();
    	receptorBean = new ReceptorBean();
    	regimenFiscal = new RegimenFiscalBean();
    	retencionesBean = new RetencionesBean();
    	timbreFiscalBean = new TimbreFiscalDigitalBean();
    	trasladosBean = new TrasladosBean();
    	retenciones = new ArrayList<RetencionesBean>();
    	traslados = new ArrayList<TrasladosBean>();
    }
    
    /**
     * Runs one whole document: fill the beans, build the container, wire the persister, then
     * either persist directly or go through parent matching for a partial payment. Exceptions
     * never leave this method; they only set the tooling error flag.
     */
    public synchronized void objectFiller()
    {
	    if(root != null)
	    {
	    	// Logging through tooling here means a null tooling fails before the try block is
	    	// entered, so that failure is not caught below.
	    	tooling.getXmlLogger().info("Iniciando proceso de extracción de datos");
	    	// The previous container is dropped here; getComprobanteXML returns this new one from
	    	// now on, even if filling later fails.
	    	comprobanteXML = new ComprobanteXML();
	    	// Working values for updating a parent's running total. They start at zero for every
	    	// call and are overwritten from the parent before use.
	    	double montoParcialidad=0.0d;
	    	// Holds the parent's current payment count, read before it is incremented.
	    	int parcialidades=0;
	        try
            {
	            // fillComprobante has to run first: it sets versionComprobante, and isParcialidad
	            // and the switch below read it. Each fill method walks the full list of root
	            // children and handles only its own tag.
	            comprobanteXML.setComprobanteBean(fillComprobante(root.getAttributes()));
		        // Every fill method gets the same full child list from getChildren; a root child
		        // whose name has no TAGS_COMPROBANTE constant makes fillEmisor throw, which ends
		        // the whole run in the catch below.
		        comprobanteXML.setEmisorBean(fillEmisor(root.getChildren()));
		        comprobanteXML.setReceptorBean(fillReceptor(root.getChildren()));
		        // fillConceptos catches conversion errors for each root child on its own, so a bad
		        // number in one Concepto keeps the concepts already added and skips the rest of
		        // that Conceptos element.
		        comprobanteXML.setConceptos(fillConceptos(root.getChildren()));
		        // A conversion error in the tax data is caught inside fillImpuestosBean. Items
		        // completed before the error stay in the returned bean.
		        comprobanteXML.setImpuestosBean(fillImpuestosBean(root.getChildren()));
		        // Attaches the stamp, the Nomina employee and the donataria data. The stamp data
		        // holds the UUID that later version 3 children look up.
		        comprobanteXML.setComplementoBean(fillComplemento(root.getChildren()));
		        // The container carries the file name as well, alongside the XMLChild entries that
		        // record it.
		        comprobanteXML.setXmlFile(getXmlFile());
		        
		        //Setear el factoryPersister
		        oPersister.setTooling(getTooling());
		        // The persister gets this filler as well as the container, so it can reach the
		        // shared parcialidades list and the current file name.
		        oPersister.setFiller(this);
		        //Setear el comprobanteXML 
		        oPersister.setContainer(comprobanteXML);
		        
		        /*RUTINA PARA VALIDAR SI EL COMPROBANTE ES PARCIALIDADES 
		         * SE HACE PROCESO DE DECISION DEPENDIENDO DEL TIPO DE VERSION DEL COMPROBANTE
		         * SI EL PADRE YA SE HA LEIDO SE AGREGA A EL COMPROBANTE ACTUAL COMO HIJO 
		         * O BIEN SE GUARDA PARA QUE ALGUIEN LO PUEDA TOMAR COMO PADRE*/
		        
		        ComprobanteBean cBean = comprobanteXML.getComprobanteBean();
		        // The issuer bean supplies the RFC key for version 2 matching and the RFC stored
		        // in waiting entries.
		        EmisorBean eBean = comprobanteXML.getEmisorBean();
		        // Only a comprobante recognised as a partial payment for the current version goes
		        // through parent matching. Every other comprobante is persisted directly in the
		        // else branch.
		        if(cBean!=null&&cBean.isParcialidad(versionComprobante))
		        {
		        	// Entry from parcialidadesList that ties a parent to the files of its
		        	// children.
		        	ComprobanteParcialidades parcialidad;
		        	// Parent loaded from the database when the local list has no usable entry.
		        	Comprobante comprobantePadre;
		        	// Version 2 links to its parent by serie, folio and issuer RFC. Version 3
		        	// links by the original fiscal folio (UUID). A version other than 2 or 3 falls
		        	// through without persisting.
		        	switch (versionComprobante)
		        	{
		        		//VERSION 2.x PARCIALIDADES
		        		case 2: 
		        				//BUSCAR EL COMPROBANTE PADRE EN LA LISTA INTERNA
		        				parcialidad = findComprobantePadreBySerieFolio(cBean.getSerieOriginal(),cBean.getFolioOriginal(),eBean.getRfc());	
		        				// Matches only an entry that already holds a parent. An entry left
		        				// waiting for a missing parent has no parent yet, so it falls to
		        				// the lookups below.
		        				if(parcialidad!=null&&parcialidad.getComprobantePadre()!=null)
		        				{
		        					/*SI EL COMPROBANTE PADRE NO ES NULL
		        					 * SE AGREGA EL HIJO 
		        					 * Y GUARDAMOS AL PADRE DE NUEVO CON SUS NUEVOS HIJOS*/
			        				XMLChild child = new XMLChild(xmlFile,parcialidad.getComprobantePadre()!=null);
			        				// The file is recorded in the cached entry before the totals
			        				// change, so it stays listed there even if the save below
			        				// throws.
			        				parcialidad.getChild().add(child);
			        				// Adds this payment to the parent's running totals. Example:
			        				// monto 1000.0 with numero 2, plus a total of 500.0, gives
			        				// monto 1500.0 and numero 3. The parent is saved before this
			        				// child is persisted.
			        				montoParcialidad = parcialidad.getComprobantePadre().getMontoParcialidades();
			        				// Current payment count of the parent. It is read before the
			        				// addition so the count rises by exactly one per child.
			        				parcialidades = parcialidad.getComprobantePadre().getNumeroParcialidad();
			        				montoParcialidad+=cBean.getTotal();
			        				parcialidad.getComprobantePadre().setMontoParcialidades(montoParcialidad);
			        				parcialidad.getComprobantePadre().setNumeroParcialidad(parcialidades+1);
			        				// The parent is saved with its new totals before the child is
			        				// persisted, so the parent row is up to date when the child
			        				// refers to it.
			        				oPersister.getComprobanteService().save(parcialidad.getComprobantePadre());
			        				// Links the child bean to the same parent object that was just
			        				// saved.
			        				cBean.setComprobantePadre(parcialidad.getComprobantePadre());
			        				// The child's number is the first number of the formaDePago text,
			        				// not the parent's counter: "Parcialidad 2 de 3" gives 2.
			        				cBean.setNumeroParcialidad(SAFEUtils.getTotalParcialidadesFromText(SAFEUtils.findString(cBean.getFormaDePago(), "\\d+")));
			        				// Persists the container set earlier. The changes to cBean
			        				// above happen first, so they are in place when this runs.
			        				oPersister.performPersistence();
		        				}
		        				else
		        				{
		        					//NO SE ENCONTRO EL COMPROBANTE PADRE EN LA LISTA LOCAL
		        					//INTENTAMOS BUSCARLO EN LA BASE DE DATOS
		        					comprobantePadre = oPersister.getComprobanteService().getBySerieFolioAndRFCEmisor(cBean.getSerieOriginal(), 
						        			cBean.getFolioOriginal(), eBean.getRfc());
		        					// The parent is found in the database but not yet in the list.
		        					// It is cached in the list so later children of the same
		        					// parent hit the faster branch above.
		        					if(comprobantePadre!=null)
		        					{
		        						//EL COMPROBANTE PADRE SE ENCONTRO EN LA BASE DE DATOS,
		        						//LO AGREGAMOS A LA LISTA LOCAL
		        						parcialidad = new ComprobanteParcialidades();
		        						// The entry caches the database parent, so the next child
		        						// with the same serie, folio and RFC finds it locally.
		        						parcialidad.setComprobantePadre(comprobantePadre);
		        						// Keys the cache entry with the child's original serie and
		        						// folio, the same values later children pass to
		        						// findComprobantePadreBySerieFolio.
		        						parcialidad.setSerie(cBean.getSerieOriginal());
		        						parcialidad.setFolio(cBean.getFolioOriginal());
		        						// The RFC stored here is the one from the parent's
		        						// business record, while the lookup used the RFC of this
		        						// document's issuer.
		        						parcialidad.setRfc(comprobantePadre.getNegocio().getDatosFiscales().getRfc());
		        						List<XMLChild> list = new ArrayList<XMLChild>();
		        						// The child flag is false here, unlike the list-hit
		        						// branch, where it is true.
		        						XMLChild child = new XMLChild(xmlFile,false);
		        						list.add(child);
		        						parcialidad.setChild(list);
		        						// Marks the entry as version 2, keyed by serie, folio and
		        						// RFC rather than by UUID.
		        						parcialidad.setVersionComprobante(2);
		        						// The entry stays in the list for the life of this filler,
		        						// so later documents of any file can match it.
		        						parcialidadesList.add(parcialidad);
		        						
		    	        				// Same accumulation as the list-hit branch, now on the
		    	        				// parent loaded from the database. Example: monto 0.0 with
		    	        				// numero 0, plus a total of 300.0, gives monto 300.0 and
		    	        				// numero 1.
		    	        				montoParcialidad = parcialidad.getComprobantePadre().getMontoParcialidades();
		    	        				parcialidades = parcialidad.getComprobantePadre().getNumeroParcialidad();
		    	        				montoParcialidad+=cBean.getTotal();
		    	        				parcialidad.getComprobantePadre().setMontoParcialidades(montoParcialidad);
		    	        				parcialidad.getComprobantePadre().setNumeroParcialidad(parcialidades+1);
		    	        				// The updated parent is saved first; the child is
		    	        				// persisted only after it, as in the list-hit branch.
		    	        				oPersister.getComprobanteService().save(parcialidad.getComprobantePadre());
		    	        				// Uses the database object directly; it is the same object
		    	        				// the new cache entry holds.
		    	        				cBean.setComprobantePadre(comprobantePadre);
		    	        				// Takes the child's number from the first digits of its
		    	        				// payment-form text, not from the parent's counter.
		    	        				cBean.setNumeroParcialidad(SAFEUtils.getTotalParcialidadesFromText(SAFEUtils.findString(cBean.getFormaDePago(), "\\d+")));
		    	        				// Persists this child only after its parent link and
		    	        				// number are set.
		    	        				oPersister.performPersistence();
		        					}
		        					else
		        					{
		        						//EL COMPROBANTE PADRE NO SE ENCUENTRA EN LA BASE DE DATOS
		        						//SE BUSCA EN LA LISTA DE HIJOS SI ES QUE YA HA SIDO AGREGADO AUNQUE NO SE AH LEIDO SU PADRE
		        						ComprobanteParcialidades comprobantePadreIsMissing = 
		            							findComprobanteHijosWithSerieFolioRFC(cBean.getSerieOriginal(), cBean.getFolioOriginal(), eBean.getRfc());
		        						// Neither the list nor the database holds the parent. An
		        						// earlier child with the same keys may already have left a
		        						// waiting entry; if so, this file joins it.
		        						if(comprobantePadreIsMissing!=null)
		        						{
		        							/*EN EFECTO, EL PADRE AUN NO SE LEE
		        							 * SE AGREGA LA REFERENCIA AL XML ACTUAL*/
		        							comprobantePadreIsMissing.getChild().add(new XMLChild(xmlFile,false));
		        						}
		        						else
		        						{
		        							/*EL PADRE NO HA SIDO PROCESADO NI AGREGADO A LA LISTA DE HIJOS
		        							 * SE AGREGA A LA LISTA SIN PADRE EN ESPERA DEL POSTERIOR PROCESAMIENTO*/
		        							comprobantePadreIsMissing = new ComprobanteParcialidades();
		        							// A waiting entry gets the original serie and folio
		        							// plus this document's issuer RFC and no parent.
		        							// findComprobantePadreBySerieFolio still finds it, but
		        							// the parent check above rejects it.
		        							comprobantePadreIsMissing.setFolio(cBean.getFolioOriginal());
		        							comprobantePadreIsMissing.setSerie(cBean.getSerieOriginal());
		        							comprobantePadreIsMissing.setRfc(eBean.getRfc());
		        							List<XMLChild> list = new ArrayList<XMLChild>();
		        							list.add(new XMLChild(xmlFile,false));
		        							comprobantePadreIsMissing.setChild(list);
		        							// Version 2 marks that this waiting entry is keyed by
		        							// serie, folio and RFC.
		        							comprobantePadreIsMissing.setVersionComprobante(2);
		        							
		        							// No performPersistence happens for this document
		        							// here. Only its file name is recorded, in the waiting
		        							// entry.
		        							parcialidadesList.add(comprobantePadreIsMissing);
		        							
		        							// Steps the tooling index back by one for a document
		        							// left waiting, and never lets it go below zero.
		        							if(tooling.getIdx()>0)
		        								tooling.setIdx(tooling.getIdx()-1);
		        						}
		        					}
		        				}
		        		// Ends version 2 handling; no path in this case falls into the version 3
		        		// case.
		        		break;
		        		// Version 3 keys on the original UUID alone; the issuer RFC is not part of
		        		// the match.
		        		case 3:  	//VERSION 3.x PARCIALIDADES
				        // Looks up by the value returned by getFolioFiscalOriginal, which is the
				        // UUID of the original comprobante.
				        parcialidad = findComprobantePadreByUUID(cBean.getFolioFiscalOriginal());
		        		// An entry without a parent is a waiting entry; it does not count as a hit
		        		// and falls to the database lookup.
		        		if(parcialidad!=null&&parcialidad.getComprobantePadre()!=null)
				        {
				        	/*SI EL COMPROBANTE PADRE NO ES NULL
		        			 * SE AGREGA EL HIJO 
		        			 * Y GUARDAMOS AL PADRE DE NUEVO CON SUS NUEVOS HIJOS*/
		        			XMLChild child = new XMLChild(xmlFile,parcialidad.getComprobantePadre()!=null);
		        			// The file is recorded in the cached entry before the parent is
		        			// updated and saved.
		        			parcialidad.getChild().add(child);
		        			// Same accumulation as in version 2. Example: monto 200.0 with numero
		        			// 1, plus a total of 50.0, gives monto 250.0 and numero 2.
		        			montoParcialidad = parcialidad.getComprobantePadre().getMontoParcialidades();
		        			// Count read before the increment, as in version 2.
		        			parcialidades = parcialidad.getComprobantePadre().getNumeroParcialidad();
		        			montoParcialidad+=cBean.getTotal();
		        			parcialidad.getComprobantePadre().setMontoParcialidades(montoParcialidad);
		        			parcialidad.getComprobantePadre().setNumeroParcialidad(parcialidades+1);
		        			// Parent saved before the child, keeping the same order as the version
		        			// 2 path.
		        			oPersister.getComprobanteService().save(parcialidad.getComprobantePadre());
		        			// Links the child to the cached parent object.
		        			cBean.setComprobantePadre(parcialidad.getComprobantePadre());
		        			// The child's own number comes from the first digits in its
		        			// payment-form text.
		        			cBean.setNumeroParcialidad(SAFEUtils.getTotalParcialidadesFromText(SAFEUtils.findString(cBean.getFormaDePago(), "\\d+")));
		        			// Persists the child once its parent link and number are set.
		        			oPersister.performPersistence();
	        			}
		        		else
		        		{
	        				// Not in the local list; falls back to the database by UUID. When
	        				// found, the parent is cached in the list for later children.
	        				comprobantePadre = oPersister.getComprobanteService().getByUUID(cBean.getFolioFiscalOriginal());
	        				// Found in the database: cache it and record the child. Not found:
	        				// fall to the waiting-entry handling.
	        				if(comprobantePadre!=null)
	        				{
	        					// The cache entry is keyed only by the original UUID; serie, folio
	        					// and RFC stay unset.
	        					parcialidad = new ComprobanteParcialidades();
	        					parcialidad.setComprobantePadre(comprobantePadre);
	        					parcialidad.setFolioFiscalOriginal(cBean.getFolioFiscalOriginal());
	        					List<XMLChild> list = new ArrayList<XMLChild>();
        						list.add(new XMLChild(xmlFile,false));
	        					parcialidad.setChild(list);
	        					// Version 3 marks that this entry is matched by UUID.
	        					parcialidad.setVersionComprobante(3);
	        					// Added to the shared list so later children with the same UUID
	        					// take the faster list branch.
	        					parcialidadesList.add(parcialidad);
	        					
		        				// Same running-total update. Example: monto 1200.0 with numero 4,
		        				// plus a total of 300.0, gives monto 1500.0 and numero 5.
		        				montoParcialidad = parcialidad.getComprobantePadre().getMontoParcialidades();
		        				parcialidades = parcialidad.getComprobantePadre().getNumeroParcialidad();
		        				montoParcialidad+=cBean.getTotal();
		        				parcialidad.getComprobantePadre().setMontoParcialidades(montoParcialidad);
		        				parcialidad.getComprobantePadre().setNumeroParcialidad(parcialidades+1);
		        				// The database parent is saved with its new totals before the
		        				// child is persisted.
		        				oPersister.getComprobanteService().save(parcialidad.getComprobantePadre());
		        				// Links the child straight to the database object that the cache
		        				// entry also holds.
		        				cBean.setComprobantePadre(comprobantePadre);
		        				cBean.setNumeroParcialidad(SAFEUtils.getTotalParcialidadesFromText(SAFEUtils.findString(cBean.getFormaDePago(), "\\d+")));
	        					// Child persisted last, after its parent link and number are set.
	        					oPersister.performPersistence();
	        				}
	        				else
	        				{
	        					// The parent is unknown everywhere. Either attach this file to an
	        					// existing waiting entry, or create one keyed by UUID and the
	        					// issuer RFC.
	        					ComprobanteParcialidades comprobantePadreIsMissing = 
		    							findComprobanteHijosWithFolioFiscalOriginal(cBean.getFolioFiscalOriginal());
		    					// Found means an earlier child already waits for the same UUID, so
		    					// this file joins that entry's child list.
		    					if(comprobantePadreIsMissing!=null)
		    					{
		    						comprobantePadreIsMissing.getChild().add(new XMLChild(xmlFile,false));
		    					}
		    					else
		    					{
		    						// A new waiting entry keyed by the original UUID. The issuer
		    						// RFC is stored but plays no part in UUID matching.
		    						comprobantePadreIsMissing = new ComprobanteParcialidades();
		    						comprobantePadreIsMissing.setFolioFiscalOriginal(cBean.getFolioFiscalOriginal());
		    						comprobantePadreIsMissing.setRfc(eBean.getRfc());
		    						List<XMLChild> list = new ArrayList<XMLChild>();
		    						list.add(new XMLChild(xmlFile,false));
		    						comprobantePadreIsMissing.setChild(list);
		    						// Version 3 tags the waiting entry as UUID-keyed.
		    						comprobantePadreIsMissing.setVersionComprobante(3);
		    						
		    						// As in version 2, this document is not persisted here; only
		    						// its file name is recorded.
		    						parcialidadesList.add(comprobantePadreIsMissing);
		    						
		        					// Same index step-back as in version 2, never below zero.
		        					if(tooling.getIdx()>0)
		        						tooling.setIdx(tooling.getIdx()-1);
		    					}
	        				}
		        		}
		        		// Ends version 3 handling; the switch has no default case.
		        		break;
		        	}
		        }
		        else
		        	oPersister.performPersistence();
            }
	        catch (Exception e)
	        {
	        	// Any exception from filling, lookup or persistence ends up here. It sets the
	        	// error flag and logs the file name, and it is not rethrown.
	        	tooling.setError(true);
	        	// Only the file name is logged; the exception itself is neither logged nor passed
	        	// on. Saves that completed before the failure stay done.
	        	tooling.getXmlLogger().warning("FALLA DESCONOCIDA MIENTRAS SE PROCESABA EL COMPROBANTE: "+getXmlFile());
	        }
	    }
    }

    /**
     * Builds a fresh ComprobanteBean from the root attributes. The returned bean is partly filled
     * when a conversion fails.
     */
    private synchronized ComprobanteBean fillComprobante(List<Attribute> comprobanteAttributes) 
    {
        // versionComprobante is not reset here, so a document without a version attribute keeps
        // the value set by the previous document, or 0 if no document has set it yet.
        try
        {
            // A null tooling fails here, outside the DataConversionException handling, and the
            // failure reaches objectFiller's catch.
            tooling.getXmlLogger().info("Obteniendo datos del comprobante");
            // A new bean for every document, so the field always refers to the bean of the latest
            // call.
            comprobanteBean = new ComprobanteBean();
            // Attributes are handled in document order. Any that come after a failing conversion
            // are not read at all.
            for(Attribute attribute : comprobanteAttributes)
            {
                // valueOf throws IllegalArgumentException for an attribute name that has no
                // constant. That exception is not a DataConversionException, so it reaches the
                // catch in objectFiller.
                ATTRIBUTES_COMPROBANTE cVal = ATTRIBUTES_COMPROBANTE.valueOf(attribute.getName());
                // Every attribute name must match a constant; the switch itself has no default
                // case.
                switch (cVal)
                {
                    // Year of approval, parsed as an int. Text such as "2012" gives 2012, while an
                    // empty or non-numeric value throws.
                    case anoAprobacion:
                        // getIntValue and getDoubleValue throw DataConversionException on text
                        // that does not parse. This stops the loop, so attributes after the bad
                        // one are not read.
                        comprobanteBean.setAnhoAprobacion(attribute.getIntValue());
                        break;
                    case certificado:
                        comprobanteBean.setCertificado(attribute.getValue());
                        break;
                    case condicionesDePago:
                        comprobanteBean.setCondicionesDePago(attribute.getValue());
                        break;
                    case descuento:
                        // The discount is read as a double, so a value such as "10.50" gives 10.5.
                        comprobanteBean.setDescuento(attribute.getDoubleValue());
                        break;
                    case fecha:
                        // The issue date is stored as the raw attribute text, without parsing.
                        comprobanteBean.setFecha(attribute.getValue());
                        break;
                    case FechaFolioFiscalOrig:
                        comprobanteBean.setFechFolioOriginal(attribute.getValue());
                        break;
                    case folio:
                        comprobanteBean.setFolio(attribute.getValue());
                        break;
                    case FolioFiscalOrig:
                        // The FolioFiscalOrig value is stored through setFolioOriginal, and the
                        // version 2 branch of objectFiller reads getFolioOriginal as its folio
                        // key.
                        comprobanteBean.setFolioOriginal(attribute.getValue());
                        break;
                    case formaDePago:
                    	 comprobanteBean.setFormaDePago(attribute.getValue());
                    	// The total number of payments is parsed only when the payment-form text
                    	// contains "Parcialidades".
                    	if(comprobanteBean.getFormaDePago().contains("Parcialidades"))
                    		comprobanteBean.setTotalParcialidades(SAFEUtils.getTotalParcialidadesFromText(comprobanteBean.getFormaDePago()));
                        break;
                    case LugarExpedicion:
                        comprobanteBean.setLugarExpedicion(attribute.getValue());
                        break;
                    case metodoDePago:
                        comprobanteBean.setMetodoDePago(attribute.getValue());
                        break;
                    case Moneda:
                        comprobanteBean.setMoneda(attribute.getValue());
                        break;
                    case MontoFolioFiscalOrig:
                        // This original amount is stored as text, unlike subTotal and total, which
                        // are parsed as doubles.
                        comprobanteBean.setMontoFolioFiscalOriginal(attribute.getValue());
                        break;
                    case motivoDescuento:
                        comprobanteBean.setMotivoDescuento(attribute.getValue());
                        break;
                    case noAprobacion:
                        // The approval number is kept as text, while the approval year is parsed
                        // as an int.
                        comprobanteBean.setNumeroAprobacion(attribute.getValue());
                        break;
                    case noCertificado:
                        comprobanteBean.setNoCertificado(attribute.getValue());
                        break;
                    case NumCtaPago:
                        comprobanteBean.setNumeroCuentaPago(attribute.getValue());
                        break;
                    case sello:
                        comprobanteBean.setSello(attribute.getValue());
                        break;
                    case serie:
                        comprobanteBean.setSerie(attribute.getValue());
                        break;
                    case SerieFolioFiscalOrig:
                        // Stored through setSerieOriginal, which the version 2 lookup reads as its
                        // serie key.
                        comprobanteBean.setSerieOriginal(attribute.getValue());
                        break;
                    case subTotal:
                        // Parsed as a double; a malformed value ends the attribute loop here.
                        comprobanteBean.setSubTotal(attribute.getDoubleValue());
                        break;
                    case TipoCambio:
                        // Exchange rate parsed as a double; "13.05" gives 13.05.
                        comprobanteBean.setTipoCambio(attribute.getDoubleValue());
                        break;
                    case tipoDeComprobante:
                        comprobanteBean.setTipoDeComprobante(attribute.getValue());
                        break;
                    case total:
                        // This total is the amount a child adds to its parent's running monto in
                        // objectFiller.
                        comprobanteBean.setTotal(attribute.getDoubleValue());
                        break;
                    case version:
                        // The version is parsed as a double, so "3.2" gives 3.2 before the
                        // comparison below.
                        comprobanteBean.setVersion(attribute.getDoubleValue());
                        // Any version below 3.0 counts as 2, anything else as 3. Example: 2.2
                        // gives 2, and 3.2 gives 3.
                        if(comprobanteBean.getVersion()<3.0)
                    		versionComprobante=2;
                    	else
                    		versionComprobante= 3;
                        break;
                }
            }
            
            
            // A partir de aquí se impirme el objeto para ver si pasó bien
            tooling.getXmlLogger().info("Datos Obtenidos: "+comprobanteBean.toString());
        }
        catch (DataConversionException e)
        {
            // The error flag is shared with the rest of the run; objectFiller still goes on to
            // fill and persist after this.
            tooling.setError(true);
            tooling.getXmlLogger().warning("Ha Ocurrido un error mientras se intentaba transformar un dato");
            // The file name is also appended to the exception log, unlike failures in the other
            // fill methods, which are only logged.
            tooling.getExceptionLogger().append("El siguente comprobante contiene errores en sus tipos de datos: "+ getXmlFile());
        }
        // Returned even after a conversion error; the only signs of the failure are the error flag
        // and the log entries.
        return  comprobanteBean;
    }
    
    /**
     * Reads the Emisor child: its nombre and rfc attributes, then its DomicilioFiscal, ExpedidoEn
     * and RegimenFiscal children. With no Emisor element the returned bean is empty and has no
     * address, ExpedidoEn or regime list attached.
     */
    private synchronized EmisorBean fillEmisor(List<Element> emisorElement)
    {
        tooling.getXmlLogger().info("OBTENIENDO DATOS DEL EMISOR");
        // Emisor, address, ExpedidoEn and the regime list are all recreated, so no values carry
        // over from the previous document.
        emisorBean = new EmisorBean();
        domicilioFiscaEmisor = new DomicilioFiscalBean();
        expedidoBean = new ExpedidoEnBean();
        regFiscalList = new ArrayList<RegimenFiscalBean>();
        //Se crea una nueva lista la cual almacenará la información del regimen fiscal

        for(Element node : emisorElement)
        {
            // valueOf throws for any root child whose name has no TAGS_COMPROBANTE constant.
            TAGS_COMPROBANTE tags = TAGS_COMPROBANTE.valueOf(node.getName());
            // Only the Emisor constant has a case; every other tag known to the enum passes
            // through the switch untouched.
            switch (tags)
            {
                case Emisor:
                    List<Attribute> emisorAttributes = node.getAttributes();
                    //Se obtiene la lista de atributos de este elemento
                    for(Attribute attribute:emisorAttributes)
                    {
                        // An attribute name with no constant throws IllegalArgumentException. A
                        // named constant other than nombre or rfc is ignored.
                        ATTRIBUTES_EMISOR_RECEPTOR attE = ATTRIBUTES_EMISOR_RECEPTOR.valueOf(attribute.getName());
                        switch (attE)
                        {
                            case nombre:
                                emisorBean.setNombre(attribute.getValue());
                                break;
                            case rfc:
                                // The issuer RFC read here is the key objectFiller uses for
                                // version 2 matching.
                                emisorBean.setRfc(attribute.getValue());
                                break;
                        }
                    }
                    // se itera la lista de elementos los cuales son: domicilioFiscal, expedidoEn y regimenFiscal
                    List<Element> emisorContent = node.getContent();
                    // getContent also returns text and whitespace nodes. The instanceof check
                    // keeps only elements, which makes the cast safe.
                    for(int i = 0;i<emisorContent.size();i++)
                    {
                        if(emisorContent.get(i) instanceof Element)
                        {
                            Element element = emisorContent.get(i);
                            // Child names of Emisor must match CONTENT_EMISOR; an unknown name
                            // throws and ends the run in objectFiller.
                            CONTENT_EMISOR cEmisor = CONTENT_EMISOR.valueOf(element.getName());

                            switch (cEmisor)
                            {
                                case DomicilioFiscal:
                                    //Hacemos el llenado del objeto
                                    List<Attribute> domFisAtt = element.getAttributes();
                                    // All address attributes are stored as text. A repeated
                                    // DomicilioFiscal writes into the same bean, so later values
                                    // replace earlier ones.
                                    for(Attribute attribute:domFisAtt)
                                    {
                                        ATTRIBUTES_DOM_FISCL_EXPEDIDO_EN domFsclExpEn = ATTRIBUTES_DOM_FISCL_EXPEDIDO_EN.valueOf(attribute.getName());
                                        switch (domFsclExpEn)
                                        {
                                            case calle:
                                                domicilioFiscaEmisor.setCalle(attribute.getValue());
                                                break;
                                            case codigoPostal:
                                                domicilioFiscaEmisor.setCodigoPostal(attribute.getValue());
                                                break;
                                            case colonia:
                                                domicilioFiscaEmisor.setColonia(attribute.getValue());
                                                break;
                                            case estado:
                                                domicilioFiscaEmisor.setEstado(attribute.getValue());
                                                break;
                                            case localidad:
                                                domicilioFiscaEmisor.setLocalidad(attribute.getValue());
                                                break;
                                            case municipio:
                                                domicilioFiscaEmisor.setMunicipio(attribute.getValue());
                                                break;
                                            case noExterior:
                                                domicilioFiscaEmisor.setNoExterior(attribute.getValue());
                                                break;
                                            case noInterior:
                                                domicilioFiscaEmisor.setNoInterior(attribute.getValue());
                                                break;
                                            case pais:
                                                domicilioFiscaEmisor.setPais(attribute.getValue());
                                                break;
                                            case referencia:
                                                domicilioFiscaEmisor.setReferencia(attribute.getValue());
                                                break;
                                        }
                                    }
                                    break;
                                case ExpedidoEn:
                                	//Hacemos el llenado del objeto
                                    List<Attribute> expEnAtt = element.getAttributes();
                                    // ExpedidoEn uses the same attribute set as DomicilioFiscal
                                    // but fills its own bean.
                                    for(Attribute attribute:expEnAtt)
                                    {
                                        ATTRIBUTES_DOM_FISCL_EXPEDIDO_EN domFsclExpEn = ATTRIBUTES_DOM_FISCL_EXPEDIDO_EN.valueOf(attribute.getName());
                                        switch (domFsclExpEn)
                                        {
                                            case calle:
                                                expedidoBean.setCalle(attribute.getValue());
                                                break;
                                            case codigoPostal:
                                                expedidoBean.setCodigoPostal(attribute.getValue());
                                                break;
                                            case colonia:
                                                expedidoBean.setColonia(attribute.getValue());
                                                break;
                                            case estado:
                                                expedidoBean.setEstado(attribute.getValue());
                                                break;
                                            case localidad:
                                                expedidoBean.setLocalidad(attribute.getValue());
                                                break;
                                            case municipio:
                                                expedidoBean.setMunicipio(attribute.getValue());
                                                break;
                                            case noExterior:
                                                expedidoBean.setNoExterior(attribute.getValue());
                                                break;
                                            case noInterior:
                                                expedidoBean.setNoInterior(attribute.getValue());
                                                break;
                                            case pais:
                                                expedidoBean.setPais(attribute.getValue());
                                                break;
                                            case referencia:
                                                expedidoBean.setReferencia(attribute.getValue());
                                                break;
                                        }
                                    }
                                    break;
                                case RegimenFiscal:
                                    // Each RegimenFiscal child is read on its own; only its
                                    // Regimen attribute adds anything to the list.
                                    List<Attribute> regFiscales = element.getAttributes();
                                    for(Attribute attribute:regFiscales)
                                    {
                                        ATTRIBUTES_REGIMEN regimenAtt = ATTRIBUTES_REGIMEN.valueOf(attribute.getName());
                                        switch (regimenAtt)
                                        {
                                        	case Regimen:
                                        		// Each Regimen attribute adds one bean, so several
                                        		// RegimenFiscal children produce several entries.
                                        		regFiscalList.add(new RegimenFiscalBean(attribute.getValue()));
                                        	break;
                                        }
                                        
                                    }
                                    break;
                            }
                        }
                    }
                    
                    // These three are attached even when the Emisor has no such children; in that
                    // case they stay empty.
                    emisorBean.setDomicilioFiscal(domicilioFiscaEmisor);
                    emisorBean.setExpedidoEn(expedidoBean);
                    emisorBean.setRegimenFiscal(regFiscalList);
                    break;
            }
        }
        // Logs the whole bean through its toString, including attached address and regime data.
        tooling.getXmlLogger().info("Datos Obtenidos: "+emisorBean.toString());
        return emisorBean;
    }
    
    /**
     * Reads the Receptor child: its nombre and rfc attributes and an optional Domicilio. Other
     * tags in the root list are skipped after their name is checked against TAGS_COMPROBANTE.
     */
    private synchronized ReceptorBean fillReceptor(List<Element> receptorElement)
    {
        tooling.getXmlLogger().info("OBTENIENDO DATOS DEL RECEPTOR");
        // The receptor bean and its address object are recreated here.
        receptorBean = new ReceptorBean();
        domicilioFiscalReceptor = new DomicilioFiscalBean();

        for(Element node : receptorElement)
        {
            // Name check against TAGS_COMPROBANTE again; an unknown root child throws here too.
            TAGS_COMPROBANTE tags = TAGS_COMPROBANTE.valueOf(node.getName());
            switch (tags)
            {
                case Receptor:
                    List<Attribute> recptrAttributes = node.getAttributes();
                    for(Attribute attribute:recptrAttributes)
                    {
                        // Shares the attribute enum with Emisor, so only nombre and rfc are
                        // stored.
                        ATTRIBUTES_EMISOR_RECEPTOR emrAtt = ATTRIBUTES_EMISOR_RECEPTOR.valueOf(attribute.getName());
                        switch (emrAtt)
                        {
                            case nombre:
                                receptorBean.setNombre(attribute.getValue());
                                break;
                            case rfc:
                                receptorBean.setRfc(attribute.getValue());
                                break;
                        }
                    }
                    List<Element> receptorContent = node.getContent();
                    for(int i = 0;i<receptorContent.size();i++)
                    {
                        if(receptorContent.get(i) instanceof Element)
                        {
                            Element receptElement = receptorContent.get(i);
                            // Receptor children must be named in CONTENT_RECEPTOR; only Domicilio
                            // has a case.
                            CONTENT_RECEPTOR contentReceptor = CONTENT_RECEPTOR.valueOf(receptElement.getName());

                            switch (contentReceptor)
                            {
                                case Domicilio:
                                    //Hacemos el llenado del objeto
                                    List<Attribute> attributes = receptElement.getAttributes();
                                    // The address attributes are stored as text in the bean
                                    // recreated at the start of this call.
                                    for(Attribute attribute:attributes)
                                    {
                                        ATTRIBUTES_DOM_FISCL_EXPEDIDO_EN attDomFiscExped = ATTRIBUTES_DOM_FISCL_EXPEDIDO_EN.valueOf(attribute.getName());
                                        switch (attDomFiscExped)
                                        {
                                            case calle:
                                                domicilioFiscalReceptor.setCalle(attribute.getValue());
                                                break;
                                            case codigoPostal:
                                                domicilioFiscalReceptor.setCodigoPostal(attribute.getValue());
                                                break;
                                            case colonia:
                                                domicilioFiscalReceptor.setColonia(attribute.getValue());
                                                break;
                                            case estado:
                                                domicilioFiscalReceptor.setEstado(attribute.getValue());
                                                break;
                                            case localidad:
                                                domicilioFiscalReceptor.setLocalidad(attribute.getValue());
                                                break;
                                            case municipio:
                                                domicilioFiscalReceptor.setMunicipio(attribute.getValue());
                                                break;
                                            case noExterior:
                                                domicilioFiscalReceptor.setNoExterior(attribute.getValue());
                                                break;
                                            case noInterior:
                                                domicilioFiscalReceptor.setNoInterior(attribute.getValue());
                                                break;
                                            case pais:
                                                domicilioFiscalReceptor.setPais(attribute.getValue());
                                                break;
                                            case referencia:
                                                domicilioFiscalReceptor.setReferencia(attribute.getValue());
                                                break;
                                        }
                                    }
                                    // The address is attached to the receptor only when a
                                    // Domicilio child is present.
                                    receptorBean.setDomicilio(domicilioFiscalReceptor);
                                    break;
                            }
                        }
                    }
                    // Ends the Receptor case; later Receptor elements, if any, would write into
                    // the same bean.
                    break;
            }
            
        }
        // Logs the receptor bean with its toString before returning it.
        tooling.getXmlLogger().info("DATOS OBTENIDOS: "+receptorBean.toString());
        return receptorBean;
    }

    /**
     * Builds the concept list from the Conceptos child. Each Concepto gets its own bean with its
     * attributes, property account, customs data, Parte items and education complement.
     */
    private synchronized List<ConceptoBean> fillConceptos(List<Element> conceptos)
    {
        // Reads each Concepto in document order, so the list keeps the order of the XML.
        tooling.getXmlLogger().info("OBTENIENDO DATOS DEL CONCEPTO");

        // The try sits inside the loop. A conversion error in one root child skips the rest of
        // that child, and the loop moves on to the next one.
        for(Element node : conceptos)
        {
            // The catch handles only DataConversionException; an unknown tag name still leaves
            // this method and reaches objectFiller.
            try
            {
                // Root child names are checked again here, as in every fill method.
                TAGS_COMPROBANTE tags = TAGS_COMPROBANTE.valueOf(node.getName());
                switch (tags)
                {
                    case Conceptos:
                        // A new list is created for each Conceptos element. Only the last one is
                        // kept if several appear.
                        conceptosList = new ArrayList<ConceptoBean>();
                        // getContent includes text nodes, which the instanceof check below skips.
                        List<Element> conceptoAtt = node.getContent();
                        for(int i = 0; i<conceptoAtt.size();i++)
                        {
                            if(conceptoAtt.get(i) instanceof Element)
                            {
                                Element element = conceptoAtt.get(i);
                                // Conceptos children must be named in CONTENT_CONCEPTO; only
                                // Concepto has a case at this level.
                                CONTENT_CONCEPTO contentConcepto = CONTENT_CONCEPTO.valueOf(element.getName());
                                switch (contentConcepto)
                                {
                                    case Concepto:
                                        List<Attribute> attributesConcepto = element.getAttributes();
                                        // Each Concepto gets its own list of Parte items.
                                        partesList = new ArrayList<ConceptoBean>();
                                        // One bean per Concepto element, added to the list only
                                        // after all its children are read.
                                        ConceptoBean concepto = new ConceptoBean();
                                        for(Attribute attribute:attributesConcepto)
                                        {
                                            ATTRIBUTES_CONCEPTO attConcepto = ATTRIBUTES_CONCEPTO.valueOf(attribute.getName());
                                            switch (attConcepto)
                                            {
                                                case cantidad:
                                                    // Quantity parsed as a double, so "2" gives 2.0. A
                                                    // bad value throws, and this concept is never added
                                                    // to the list.
                                                    concepto.setCantidad(attribute.getDoubleValue());
                                                    break;
                                                case descripcion:
                                                    concepto.setDescripcion(attribute.getValue());
                                                    // The same description is stored as both the short
                                                    // and the long text.
                                                    concepto.setDescripcionLarga(attribute.getValue());
                                                    break;
                                                case importe:
                                                    // Line amount parsed as a double; "1160.00" gives
                                                    // 1160.0.
                                                    concepto.setImporte(attribute.getDoubleValue());
                                                    break;
                                                case noIdentificacion:
                                                    concepto.setNoIdentificacion(attribute.getValue());
                                                    break;
                                                case unidad:
                                                    concepto.setUnidad(attribute.getValue());
                                                    break;
                                                case valorUnitario:
                                                        // Unit price parsed as a double; a malformed value
                                                        // throws like the others.
                                                        concepto.setValorUnitario(attribute.getDoubleValue());
                                                    break;
                                            }

                                        }
                                        // The concept's children are read after its attributes,
                                        // using the same CONTENT_CONCEPTO enum for their names.
                                        List<Element> contConcepto = element.getContent();
                                        for(int j=0;j<contConcepto.size();j++)
                                        {
                                            if(contConcepto.get(j) instanceof Element)
                                            {
                                                Element cElement = contConcepto.get(j);
                                                CONTENT_CONCEPTO content = CONTENT_CONCEPTO.valueOf(cElement.getName());
                                                switch (content)
                                                {
                                                    case CuentaPredial:
                                                        // Only the numero attribute of CuentaPredial is
                                                        // stored; a second CuentaPredial replaces the first
                                                        // number.
                                                        List<Attribute> cPredialAtt = cElement.getAttributes();
                                                        for(Attribute attribute:cPredialAtt)
                                                        {
                                                            ATTRIBUTES_CUENTA_PREDIAL attPredial = ATTRIBUTES_CUENTA_PREDIAL.valueOf(attribute.getName());
                                                            switch (attPredial)
                                                            {
                                                                case numero:
                                                                    concepto.setCuentaPredial(attribute.getValue());
                                                                    break;
                                                            }
                                                        }

                                                        break;
                                                    case InformacionAduanera:
                                                        // A fresh customs bean for each InformacionAduanera
                                                        // element, so data from one element does not mix
                                                        // into another.
                                                        inAduaneraBean = new InformacionAduaneraBean();
                                                        List<Attribute> attInfAduanera = cElement.getAttributes();
                                                        for(Attribute attribute:attInfAduanera)
                                                        {
                                                            ATTRIBUTES_INFORMACION_ADUANERA attIAduanera = ATTRIBUTES_INFORMACION_ADUANERA.valueOf(attribute.getName());
                                                            switch (attIAduanera)
                                                            {
                                                                case aduana:
                                                                    // The customs office name is stored as text.
                                                                    inAduaneraBean.setNombreAduana(attribute.getValue());
                                                                    break;
                                                                case fecha:
                                                                    // The calendar starts at the current time and keeps
                                                                    // that value if the date does not parse. The failure
                                                                    // is only flagged and logged.
                                                                    Calendar calendar = Calendar.getInstance();
                                                                    try
                                                                    {
                                                                        // parse(String) needs only a leading yyyy-MM-dd, so
                                                                        // "2013-05-20" and "2013-05-20T10:00:00" both give
                                                                        // 20 May 2013 at midnight in the default time zone.
                                                                        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(attribute.getValue()));
                                                                    }
                                                                    catch (Exception e)
                                                                    {
                                                                        tooling.setError(true);
                                                                        tooling.getXmlLogger().warning("HA OCURRIDO UN ERROR MIENTRAS SE INTENTABA TRANSFORMAR LA FECHA DE LA INF ADUANERA");
                                                                    }
                                                                    // The calendar is stored either way, holding the
                                                                    // parsed date or, after a failure, the current time.
                                                                    inAduaneraBean.setFechaPedimiento(calendar);
                                                                    break;
                                                                case numero:
                                                                    // The pedimento number is kept as text.
                                                                    inAduaneraBean.setNumeroPedimiento(attribute.getValue());
                                                                    break;
                                                            }
                                                        }
                                                        concepto.setInformacionAduanera(inAduaneraBean);
                                                        break;
                                                    case Parte:
                                                        List<Attribute> parteAttributes = cElement.getAttributes();
                                                        // Each Parte gets its own ConceptoBean, filled with
                                                        // the same attribute set as a Concepto.
                                                        ConceptoBean parte = new ConceptoBean();
                                                        for(Attribute attribute:parteAttributes)
                                                        {
                                                            ATTRIBUTES_CONCEPTO attConcepto = ATTRIBUTES_CONCEPTO.valueOf(attribute.getName());
                                                            switch (attConcepto)
                                                            {
                                                                case cantidad:
                                                                    // Parte quantity parsed as a double; a failure here
                                                                    // leaves this Parte out and stops reading the
                                                                    // concept.
                                                                    parte.setCantidad(attribute.getDoubleValue());
                                                                    break;
                                                                case descripcion:
                                                                    parte.setDescripcion(attribute.getValue());
                                                                    parte.setDescripcionLarga(attribute.getValue());
                                                                    break;
                                                                case importe:
                                                                    parte.setImporte(attribute.getDoubleValue());
                                                                    break;
                                                                case noIdentificacion:
                                                                    parte.setNoIdentificacion(attribute.getValue());
                                                                    break;
                                                                case unidad:
                                                                    parte.setUnidad(attribute.getValue());
                                                                    break;
                                                                case valorUnitario:
                                                                    parte.setValorUnitario(attribute.getDoubleValue());
                                                                    break;
                                                            }
                                                        }
                                                        // Added to the list of the concept being read; the
                                                        // list is attached to it once all its children are
                                                        // done.
                                                        partesList.add(parte);
                                                        break;
                                                    case ComplementoConcepto:
                                                        // The complement's content is scanned for elements
                                                        // named in COMPLEMENT_CONCEPTO.
                                                        List<Element> compConcepto = cElement.getContent();
                                                        // A ComplementoConcepto always attaches an
                                                        // InstEducativas bean, which stays empty when there
                                                        // is no instEducativas child.
                                                        InstEducativasBean instEducatibvasbean = new InstEducativasBean();
                                                        for(int k = 0;k<compConcepto.size();k++)
                                                        {
                                                            if(compConcepto.get(k) instanceof Element)
                                                            {
                                                                Element instElement = compConcepto.get(k);
                                                                // Unknown names here throw IllegalArgumentException,
                                                                // which this method does not catch.
                                                                COMPLEMENT_CONCEPTO compInstConcepto = COMPLEMENT_CONCEPTO.valueOf(instElement.getName());
                                                                switch (compInstConcepto)
                                                                {
                                                                    case instEducativas:
                                                                        List<Attribute> instComplemento = instElement.getAttributes();
                                                                        for(Attribute attribute:instComplemento)
                                                                        {
                                                                            INST_EDUCATIVAS instConcepto = INST_EDUCATIVAS.valueOf(attribute.getName());
                                                                            switch (instConcepto)
                                                                            {
                                                                                case version:
                                                                                    // Every education attribute is stored as text.
                                                                                    instEducatibvasbean.setVersion(attribute.getValue());
                                                                                    break;
                                                                                case nombreAlumno:
                                                                                    instEducatibvasbean.setNombreAlumno(attribute.getValue());
                                                                                    break;
                                                                                case CURP:
                                                                                    instEducatibvasbean.setCURP(attribute.getValue());
                                                                                    break;
                                                                                case nivelEducativo:
                                                                                    instEducatibvasbean.setNivelEducativo(attribute.getValue());
                                                                                    break;
                                                                                case rfcPago:
                                                                                    // The rfcPago attribute is stored through setRfc.
                                                                                    instEducatibvasbean.setRfc(attribute.getValue());
                                                                                    break;
                                                                                case autRVOE:
                                                                                    instEducatibvasbean.setAutRVOE(attribute.getValue());
                                                                                    break;
                                                                            }
                                                                        }
                                                                        break;
                                                                }
                                                            }
                                                        }
                                                        // Attached even when no instEducativas child was
                                                        // found, in which case the bean is empty.
                                                        concepto.setInstEduc(instEducatibvasbean);
                                                        break;
                                                }
                                            }
                                        }
                                        // The Parte list is attached after all of the concept's
                                        // children are read.
                                        concepto.setPartes(partesList);
                                        // Only a concept whose attributes and children were all
                                        // read without error reaches the list.
                                        conceptosList.add(concepto);
                                        break;
                                }
                            }
                        }
                }
            }
            catch (DataConversionException e)
            {
                // The flag and the log note the failure; the loop goes on with the next root
                // child.
                tooling.setError(true);
                tooling.getXmlLogger().warning("Ha Ocurrido un error mientras se intentaba transformar un dato");
                // The file name is appended to the exception log, so the failing document can be
                // found later.
                tooling.getExceptionLogger().append("El siguente comprobante contiene errores en sus tipos de datos: "+ getXmlFile());
            }
        }
        // Logs only the number of concepts read, not their contents.
        tooling.getXmlLogger().info("DATOS OBTENIDOS: Conceptos: "+conceptosList.size());
        // Returns the field itself, which is replaced only when a Conceptos element is read.
        return conceptosList;
    }

    /**
     * Fills the tax totals and the lists of Traslado and Retencion items from the Impuestos child.
     * Each item gets its own bean, and the lists are attached to the result whether or not
     * Impuestos is present.
     */
    private synchronized ImpuestosBean fillImpuestosBean(List<Element> impuestosElement)
    {
        // The tax bean and both item lists are recreated on every call, so items never carry over
        // between documents.
        impuestosBean = new ImpuestosBean();
        retenciones = new ArrayList<RetencionesBean>();
        traslados = new ArrayList<TrasladosBean>();
        tooling.getXmlLogger().info("OBTENIENDO DATOS DE LOS IMPUESTOS");
        for(Element node:impuestosElement)
        {
            try
            {
                // Root child names must match TAGS_COMPROBANTE; IllegalArgumentException is not
                // caught here.
                TAGS_COMPROBANTE tags = TAGS_COMPROBANTE.valueOf(node.getName());
                switch (tags)
                {
                    case Impuestos:
                        // The two total attributes are parsed as doubles before the item lists are
                        // read.
                        List<Attribute> impuestoAttribute = node.getAttributes();
                        for(Attribute attribute:impuestoAttribute)
                        {
                            ATTRIBUTES_IMPUESTO attImpuesto = ATTRIBUTES_IMPUESTO.valueOf(attribute.getName());
                            switch (attImpuesto)
                            {
                                case totalImpuestosRetenidos:
                                    // Total withheld taxes; "160.00" gives 160.0, and a bad value
                                    // ends processing of Impuestos.
                                    impuestosBean.setTotalImpuestosRetenidos(attribute.getDoubleValue());
                                    break;
                                case totalImpuestosTrasladados:
                                    impuestosBean.setTotalImpuestosTrasladados(attribute.getDoubleValue());
                                    break;
                            }
                        }
                        // Direct children of Impuestos are expected to be Traslados and
                        // Retenciones groups.
                        List<Element> impuestosContent = node.getContent();
                        for(int i = 0;i<impuestosContent.size();i++)
                        {
                            if(impuestosContent.get(i) instanceof Element)
                            {
                                Element element = impuestosContent.get(i);
                                CONTENT_IMPUESTO contentImpuesto = CONTENT_IMPUESTO.valueOf(element.getName());
                                // Both beans are recreated for each child element of Impuestos.
                                // Each Traslado or Retencion then gets its own bean again.
                                trasladosBean = new TrasladosBean();
                                retencionesBean = new RetencionesBean();
                                switch (contentImpuesto)
                                {
                                    case Traslados:
                                        // Each Traslados group is read item by item; text nodes
                                        // between items are skipped.
                                        List<Element> trasladosElement = element.getContent();
                                        for(int j = 0;j<trasladosElement.size();j++)
                                        {
                                            if(trasladosElement.get(j) instanceof Element)
                                            {
                                                Element elementTraslados = trasladosElement.get(j);
                                                // Item names are checked against the same
                                                // CONTENT_IMPUESTO enum as the group names.
                                                CONTENT_IMPUESTO attImpuesto = CONTENT_IMPUESTO.valueOf(elementTraslados.getName());
                                                switch (attImpuesto)
                                                {
                                                    case Traslado:
                                                        List<Attribute> trasladoAttributes = elementTraslados.getAttributes();
                                                        // A new bean for each Traslado, so two items never
                                                        // share one object in the list.
                                                        trasladosBean = new TrasladosBean();
                                                        for(Attribute attribute:trasladoAttributes)
                                                        {
                                                            ATTRIBUTES_IMPUESTO attImp = ATTRIBUTES_IMPUESTO.valueOf(attribute.getName());
                                                            switch (attImp)
                                                            {
                                                                case importe:
                                                                    // Amount parsed as a double; a bad value throws
                                                                    // before this item is added.
                                                                    trasladosBean.setImporte(attribute.getDoubleValue());
                                                                    break;
                                                                case impuesto:
                                                                    trasladosBean.setImpuesto(attribute.getValue());
                                                                    break;
                                                                case tasa:
                                                                    // The rate is parsed as a double, so "16.00" gives
                                                                    // 16.0.
                                                                    trasladosBean.setTasa(attribute.getDoubleValue());
                                                                    break;
                                                            }
                                                        }
                                                        // Items are added to the instance list
                                                        // created for this document.
                                                        traslados.add(trasladosBean);
                                                        break;
                                                }
                                            }
                                        }
                                        break;
                                    case Retenciones:
                                        // Retenciones groups are read the same way as Traslados.
                                        List<Element> retencionesElement = element.getContent();
                                        for(int j = 0;j<retencionesElement.size();j++)
                                        {
                                            if(retencionesElement.get(j) instanceof Element)
                                            {
                                                Element elementRetenciones = retencionesElement.get(j);
                                                CONTENT_IMPUESTO attImpuesto = CONTENT_IMPUESTO.valueOf(elementRetenciones.getName());
                                                switch (attImpuesto)
                                                {
                                                    case Retencion:
                                                        List<Attribute> trasladoAttributes = elementRetenciones.getAttributes();
                                                        // One new bean per Retencion element.
                                                        retencionesBean = new RetencionesBean();
                                                        for(Attribute attribute:trasladoAttributes)
                                                        {
                                                            ATTRIBUTES_IMPUESTO attImp = ATTRIBUTES_IMPUESTO.valueOf(attribute.getName());
                                                            switch (attImp)
                                                            {
                                                                case importe:
                                                                    // Amount parsed as a double; a failure leaves this
                                                                    // item out of the list.
                                                                    retencionesBean.setImporte(attribute.getDoubleValue());
                                                                    break;
                                                                case impuesto:
                                                                    retencionesBean.setImpuesto(attribute.getValue());
                                                                    break;
                                                                case tasa:
                                                                    retencionesBean.setTasa(attribute.getDoubleValue());
                                                                    break;
                                                            }
                                                        }
                                                        // Added only after all of the item's attributes have
                                                        // been read.
                                                        retenciones.add(retencionesBean);
                                                        break;
                                                }
                                            }
                                        }
                                        break;
                                }
                            }
                        }
                        break;
                }
            }
            catch (DataConversionException e)
            {
                // Items completed before the failure stay in the lists; the one being read when it
                // failed is not added.
                tooling.setError(true);
                tooling.getXmlLogger().warning("HA OCURRIDO UN ERROR MIENTRAS SE PROCESABAN LOS IMPUESTOS DEL COMPROBANTE");
            }
        }
        // The accumulated lists are attached even when the document has no Impuestos element.
        impuestosBean.setRetenciones(retenciones);
        // Attached together with retenciones just before logging and returning.
        impuestosBean.setTraslados(traslados);
        tooling.getXmlLogger().info("DATOS OBTENIDOS: "+impuestosBean.toString());
        // Returned even after a conversion error, holding whatever was read up to that point.
        return impuestosBean;
    }
    
    /**
     * Reads the Complemento child. Only TimbreFiscalDigital, Nomina and Donatarias are handled;
     * other elements are passed over by name.
     */
    private synchronized ComplementoBean fillComplemento(List<Element> element)
    {
        tooling.getXmlLogger().info("OBTENIENDO DATOS DEL COMPLEMENTO");
        // The complemento, stamp and donataria beans are new for each call.
        complementoBean = new ComplementoBean();
        timbreFiscalBean = new TimbreFiscalDigitalBean();
        donatariaBean = new DonatariaBean();
        // Reset so a document without Nomina has no employee attached.
        empleado = null;
        for(Element node:element)
        {
            // The same root-child name check as the other fill methods.
            TAGS_COMPROBANTE tags = TAGS_COMPROBANTE.valueOf(node.getName());
            switch (tags)
            {
                case Complemento:
                    // getContent includes text nodes; the instanceof test below leaves only
                    // elements.
                    List<Element> complementoElements = node.getContent();
                    for(int i = 0;i<complementoElements.size();i++)
                    {
                    	if(complementoElements.get(i) instanceof Element)
                        {
                    		Element compElement = complementoElements.get(i);
                    		//Se omiten elementos distintos de timbre fiscal digital, nomina y donatarias
                    		if(compElement.getName().equals("TimbreFiscalDigital") || 
                    				compElement.getName().equals("Nomina") || 
                    				compElement.getName().equals("Donatarias")  )
                    		{
		                        // The name test above makes sure valueOf only ever sees these
		                        // three names.
		                        CONTENT_COMPLEMENTO cComplement = CONTENT_COMPLEMENTO.valueOf(compElement.getName());
		                        switch (cComplement)
		                        {
		                            case TimbreFiscalDigital:
		                                List<Attribute> tFiscalAtt = compElement.getAttributes();
		                                for(Attribute attribute:tFiscalAtt)
		                                {
		                                    // Stamp attribute names must match the enum; an
		                                    // unknown one throws and ends the run in objectFiller.
		                                    ATTRIBUTES_TIMBRE_FISCAL_DIGITAL attTFD = ATTRIBUTES_TIMBRE_FISCAL_DIGITAL.valueOf(attribute.getName());
		                                    switch (attTFD)
		                                    {
		                                        case FechaTimbrado:
		                                            // The stamping date is stored as text without
		                                            // parsing.
		                                            timbreFiscalBean.setFechaTimbrado(attribute.getValue());
		                                            break;
		                                        case noCertificadoSAT:
		                                            timbreFiscalBean.setNoCertificadoSAT(attribute.getValue());
		                                            break;
		                                        case selloCFD:
		                                            timbreFiscalBean.setSelloCFD(attribute.getValue());
		                                            break;
		                                        case selloSAT:
		                                            timbreFiscalBean.setSelloSAT(attribute.getValue());
		                                            break;
		                                        case UUID:
		                                            // This UUID is what version 3 children name as their
		                                            // original folio, and what getByUUID looks for.
		                                            timbreFiscalBean.setUuid(attribute.getValue());
		                                            break;
		                                        case version:
		                                            timbreFiscalBean.setVersion(attribute.getValue());
		                                            break;
		                                    }
		                                }
		                                break;
		                            case Nomina:
		                            	// Each Nomina element replaces the employee, so only the
		                            	// last one is kept.
		                            	empleado = new Empleado();
		                            	List<Attribute> empleadoAttributes = compElement.getAttributes();
		                            	for(Attribute attribute:empleadoAttributes)
		                            	{
		                            		// Employee attribute names must match
		                            		// ATTRIBUTES_EMPLEADO; an unknown one throws.
		                            		ATTRIBUTES_EMPLEADO empAtt = ATTRIBUTES_EMPLEADO.valueOf(attribute.getName());
		                            		switch(empAtt)
		                            		{
		                            			case CURP:
		                            				empleado.setCurp(attribute.getValue());
		                            			break;
		                            			case NumEmpleado:
		                            				empleado.setNumEmpleado(attribute.getValue());
		                            			break;
		                            			case PeriodicidadPago:
		                            				empleado.setPeriodicidadPago(attribute.getValue());
						            			break;
						            			case Banco:
						            				// Integer.valueOf throws NumberFormatException for
						            				// non-numeric text. That is not caught here and
						            				// reaches the catch in objectFiller.
						            				empleado.setBanco(Integer.valueOf(attribute.getValue()));
						            			break;
						            			case CLABE:
						            				empleado.setClabe(attribute.getValue());
						            			break;
						            			case Departamento:
						            				empleado.setDepartamento(attribute.getValue());
						            			break;
						            			case NumSeguridadSocial:
						            				empleado.setNumSeguroSocial(attribute.getValue());
						            			break;
						            			case Puesto:
						            				empleado.setPuesto(attribute.getValue());
						            				break;
						            			case RegistroPatronal:
						            				empleado.setRegistroPatronal(attribute.getValue());
						            			break;
						            			case RiesgoPuesto:
						            				// Parsed with Integer.valueOf like Banco, so "3"
						            				// gives 3 and non-numeric text ends the run in
						            				// objectFiller.
						            				empleado.setRiesgoPuesto(Integer.valueOf(attribute.getValue()));
						            			break;
						            			case SalarioBaseCotApor:
						            				// Salary values are stored as text, not as numbers.
						            				empleado.setSalarioBaseCotApor(attribute.getValue());
						            			break;
						            			case SalarioDiarioIntegrado:
						            				empleado.setSalarioDiarioIntegrado(attribute.getValue());
						            			break;
						            			case TipoContrato:
						            				empleado.setTipoContrato(attribute.getValue());
						            			break;
						            			case TipoJornada:
						            				empleado.setTipoJornada(attribute.getValue());
						            			break;
						            			case TipoRegimen:
						            				empleado.setTipoRegimen(attribute.getValue());
						            			break;
						            			case FechaInicioRelLaboral:
						            				// Same fallback as the customs date: an unparsable
						            				// date leaves the current time and sets the error
						            				// flag.
						            				Calendar calendar = Calendar.getInstance();
						                            try
						                            {
						                                // The same yyyy-MM-dd parse as elsewhere;
						                                // "2010-01-15" gives 15 January 2010 at midnight.
						                                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(attribute.getValue()));
						                            }
						                            catch (Exception e)
						                            {
						                                tooling.setError(true);
						                                tooling.getXmlLogger().warning("FALLA AL INTENTAR TRANSFORMAR LA FECHA DE INICIO "
						                                		+ "DE RELACION LABORAL");
						                            }
						            				empleado.setFechaInicioRelacionLaboral(calendar);
						                            break;
		                            		}
		                            	}
		                                // Attached as soon as the Nomina element is read; the call
		                                // after the loop sets the same value again.
		                                complementoBean.setEmpleado(empleado);
		                                break;
		                            case Donatarias:
		                            	
		                            	// Donataria attributes go into the single bean created at
		                            	// the start of this call.
		                            	List<Attribute> donatariaAttributes = compElement.getAttributes();
		                            	for(Attribute attribute:donatariaAttributes)
		                            	{
		                            		ATTRIBUTES_DONATARIA donAtt = ATTRIBUTES_DONATARIA.valueOf(attribute.getName());
		                            		switch(donAtt)
		                            		{
		                            			case fechaAutorizacion:
		                            				Calendar calendar = Calendar.getInstance();
		                                            try
		                                            {
		                                                // Parsed with yyyy-MM-dd; a failure keeps the
		                                                // current time and sets the error flag, as with the
		                                                // other dates.
		                                                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(attribute.getValue()));
		                                            }
		                                            catch (Exception e)
		                                            {
		                                                tooling.setError(true);
		                                                tooling.getXmlLogger().warning("FALLA AL INTENTAR TRANSFORMAR "
		                                                		+ "LA FECHA DE AUTORIZACION DE LA ADUANA");
		                                            }
		                                            // The calendar is stored whether the parse worked or
		                                            // not.
		                                            donatariaBean.setFechaAutorizacion(calendar);
		                            			break;
		                            			case leyenda:
		                            				donatariaBean.setLeyenda(attribute.getValue());
		                            			break;
		                            			case noAutorizacion:
		                            				donatariaBean.setNoAutorizacion(attribute.getValue());
		                            			break;
		                            			case version:
		                            				donatariaBean.setVersion(attribute.getValue());
		                            			break;
		                            		}
		                            	}
		                            	break;
		                        }
                    		}
                        }
                    }
                    // Ends the Complemento case; other root tags pass through this switch without
                    // effect.
                    break;
            }
        }
        // The donataria and stamp beans are always attached, and they are empty when the document
        // has no such complement.
        complementoBean.setDonatariaBean(donatariaBean);
        complementoBean.setTimbreFiscalDigital(timbreFiscalBean);
        // empleado is null unless a Nomina element was read in this call, because it is cleared at
        // the start.
        complementoBean.setEmpleado(empleado);
        tooling.getXmlLogger().info("DATOS OBTENIDOS: "+complementoBean.toString());
        // Returns the complemento with all three parts attached, each of them possibly empty.
        return complementoBean;
    }

	/**
	 * Returns the container from the latest objectFiller call on a non-null root, or null before
	 * any such call.
	 */
	public synchronized ComprobanteXML getComprobanteXML() {
		return comprobanteXML;
	}
	/**
	 * A container set here is replaced by the next objectFiller call that has a root.
	 */
	public synchronized void setComprobanteXML(ComprobanteXML comprobanteXML) {
		this.comprobanteXML = comprobanteXML;
	}
	
	/**
	 * Returns null for an empty list or any null key, and otherwise the first entry whose serie,
	 * folio and RFC all match. Matching entries may or may not hold a parent.
	 */
	public synchronized ComprobanteParcialidades findComprobantePadreBySerieFolio(String serie,String folio,String rfcEmisor)
	{
		// Stays null unless a full match is found; a match returns straight from the loop.
		ComprobanteParcialidades parcialidad = null;
		// Any null key returns null at once, so an entry is never matched on missing data.
		if(parcialidadesList!=null&&!parcialidadesList.isEmpty()&&serie!=null&&folio!=null&&rfcEmisor!=null)
		{
			for(ComprobanteParcialidades parcialidades:parcialidadesList)
			{
				// Entries keyed only by UUID have null serie, folio and RFC, so this check skips
				// them.
				if(parcialidades.getSerie()!=null&&parcialidades.getFolio()!=null&&
						parcialidades.getRfc()!=null&&parcialidades.getSerie().equals(serie) && 
						parcialidades.getFolio().equals(folio) && 
						parcialidades.getRfc().equals(rfcEmisor))
				{
					return  parcialidades;
				}
			}
		}
		return parcialidad;
	}
	
	/**
	 * Not synchronized, unlike most methods here; it only returns the stored name.
	 */
	public String getXmlFile() {
		return xmlFile;
	}
	/**
	 * Set this before objectFiller; otherwise the XMLChild entries and log lines get null for the
	 * file name.
	 */
	public void setXmlFile(String xmlFile) {
		this.xmlFile = xmlFile;
	}
	
	/**
	 * Same keys and first-match rule as findComprobantePadreBySerieFolio. Calling equals on the
	 * argument avoids touching null fields of the entries.
	 */
	public synchronized ComprobanteParcialidades findComprobanteHijosWithSerieFolioRFC(String serie,String folio,String rfcEmisor)
	{
		// Uses the same guard as findComprobantePadreBySerieFolio: any null key returns null.
		if(parcialidadesList!=null&&!parcialidadesList.isEmpty()&&serie!=null&&folio!=null&&rfcEmisor!=null)
		{
			for(ComprobanteParcialidades parcialidades:parcialidadesList)
			{
				// The match is the same as findComprobantePadreBySerieFolio's, so in objectFiller
				// this returns the same entry the first lookup found without a parent.
				if(serie.equals(parcialidades.getSerie()) && folio.equals(parcialidades.getFolio()) && rfcEmisor.equals(parcialidades.getRfc()))
				{
					return  parcialidades;
				}
			}
		}
		// null tells objectFiller to create a new waiting entry.
		return null;
	}
	/**
	 * Returns the first entry with an equal UUID, or null for an empty list or a null argument.
	 */
	public synchronized ComprobanteParcialidades findComprobantePadreByUUID(String folioFiscalOriginal)
	{
		// A null UUID or an empty list returns null without scanning.
		if(parcialidadesList!=null&&!parcialidadesList.isEmpty()&&folioFiscalOriginal!=null)
		{
			for(ComprobanteParcialidades parcialidades:parcialidadesList)
			{
				// Entries keyed by serie and folio have no UUID and are skipped.
				if(parcialidades.getFolioFiscalOriginal()!=null && parcialidades.getFolioFiscalOriginal().equals(folioFiscalOriginal))
				{
					return  parcialidades;
				}
			}
		}
		return null;
	}
	/**
	 * Se obtienen la valores del comprobante padre buscando por UUID del Comprobante Fiscal Original
	 * @param folioFiscalOriginal
	 */
	public synchronized ComprobanteParcialidades findComprobanteHijosWithFolioFiscalOriginal
	(String folioFiscalOriginal)
	{
		// Same match as findComprobantePadreByUUID. It is used to find a waiting entry when the
		// parent exists nowhere.
		if(parcialidadesList!=null&&!parcialidadesList.isEmpty()&&folioFiscalOriginal!=null)
		{
			// Scans in insertion order and returns the first entry with the same UUID, which may
			// already hold a parent.
			for(ComprobanteParcialidades parcialidades:parcialidadesList)
			{
				// Calling equals on the argument skips entries whose UUID is null.
				if(folioFiscalOriginal.equals(parcialidades.getFolioFiscalOriginal()))
				{
					return  parcialidades;
				}
			}
		}
		return null;
	}

	/**
	 * Not synchronized; it returns whatever root was last stored.
	 */
	public Element getRoot() {
		return root;
	}
	/**
	 * Setting a new root prepares the next document; the shared parcialidadesList is kept.
	 */
	public synchronized void setRoot(Element root) {
		this.root = root;
	}
	/**
	 * Returns the tooling that objectFiller also passes to the persister.
	 */
	public XMLTooling getTooling() {
		return tooling;
	}
	/**
	 * Must be called before objectFiller, since every fill method logs through tooling.
	 */
	public void setTooling(XMLTooling tooling) {
		this.tooling = tooling;
	}
}
