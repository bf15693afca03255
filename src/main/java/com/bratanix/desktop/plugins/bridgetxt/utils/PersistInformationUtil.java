package com.bratanix.desktop.plugins.bridgetxt.utils;

import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.CartaPorte;
import com.bratanix.desktop.domain.Comprobante;
import com.bratanix.desktop.domain.ComprobanteCredito;
import com.bratanix.desktop.domain.ComprobanteEtiqueta;
import com.bratanix.desktop.domain.ComprobanteFirma;
import com.bratanix.desktop.domain.ComprobanteLeyenda;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.RegimenComprobante;
import com.bratanix.desktop.domain.ValorCampoExtraComprobante;
import com.bratanix.desktop.plugins.bridgetxt.validators.MiscValidator;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.services.CartaPorteService;
import com.bratanix.desktop.sdk.services.ComprobanteService;
import com.bratanix.desktop.sdk.services.FormaPagoService;
import com.bratanix.desktop.sdk.services.RegimenComprobanteService;
import com.bratanix.desktop.sdk.session.ISession;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.CartaPorteBean;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.Leyenda;
import com.elrorex.pdf.wrapper.InformacionAdicionalInfWrapper;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

public class PersistInformationUtil {
	
	/**
	 * The logger is named after the runtime class of the instance.
	 */
	private Logger log = LogManager.getLogger(this.getClass().getName());
	/**
	 * These fields are filled only by the constructor that takes an application component.
	 */
	private IApplicationComponent appComponent;
	private ISession session;
	private Negocio negocio;
	/** Utilerias */
	private MiscValidator miscValidator;

	/** Servicion para las entidades de dominio */
	private ComprobanteService comprobanteService;
	private CartaPorteService cartaporteService;
	private RegimenComprobanteService regimenComprobanteService;
	private PersistCamposAdicionalesUtil persistCamposAdicionalesUtil;
	private PersistMetodoDePagoUtil persistMetodoDePagoUtil;
	/** persistencias versino 3.2*/
	private PersistImpuestos32Util persistImpuestosUtil;
	private PersistConceptos32Util persistConceptosUtil;
	private PersistCliente32Util persistClienteUtil;
	private PersistRegimen32Util persistRegimenUtil;
	/** persistencias versino 2.2*/
	private PersistImpuestos22Util persistImpuestos22Util;
	private PersistConceptos22Util persistConceptos22Util;
	private PersistCliente22Util persistCliente22Util;
	private PersistRegimen22Util persistRegimen22Util;
	
	/**
	 * This constructor leaves every service and helper null. doPersistence needs an instance built
	 * with an application component.
	 */
	public PersistInformationUtil(){
		
	}
	
	/**
	 * appComponent must be non-null and must provide a persistence proxy and a session, since both
	 * are dereferenced here.
	 */
	public PersistInformationUtil(IApplicationComponent appComponent) {
		super();
		this.appComponent = appComponent;
		/** Utilerias */
		this.miscValidator = new MiscValidator(appComponent);
		/** definicion de servicios*/
		this.comprobanteService = appComponent
				.getPersistenceProxy().getComprobanteService();
		this.regimenComprobanteService = appComponent
				.getPersistenceProxy().getRegimenComprobanteService();
		this.cartaporteService = appComponent
				.getPersistenceProxy().getCartaPorteService();
		/** Definicion persistencias*/
		this.persistMetodoDePagoUtil = new PersistMetodoDePagoUtil(appComponent);
		this.persistCamposAdicionalesUtil = new PersistCamposAdicionalesUtil(appComponent);
		/** Persistencias para cfdi 3.2*/
		this.persistImpuestosUtil = new PersistImpuestos32Util(appComponent);
		this.persistConceptosUtil = new PersistConceptos32Util(appComponent);
		this.persistClienteUtil = new PersistCliente32Util(appComponent);
		this.persistRegimenUtil = new PersistRegimen32Util(appComponent);
		/** Persistencias para cfdi 2.2*/
		this.persistImpuestos22Util = new PersistImpuestos22Util(appComponent);
		this.persistConceptos22Util = new PersistConceptos22Util(appComponent);
		this.persistCliente22Util = new PersistCliente22Util(appComponent);
		this.persistRegimen22Util = new PersistRegimen22Util(appComponent);
		/** la sesion y la empresa */
		this.session = appComponent.getApplicationProxy().getSession();
		// The Negocio is captured once here and assigned to every comprobante this instance
		// builds.
		this.negocio = session.getNegocio();
	}
	/**
	 * Esta es la primer funcion a utilizar para colocar todo el informe
	 * del Comprobante dentro de la base de datos.
	 * La funcion retornara null en caso de existir algun error, de no ser asi, 
	 * el comprobante guardado pero no timbrado por SAT quedara almacenado en la base de 
	 * datos.
	 * @param infoWrapper
	 * @return
	 */
	public Comprobante doPersistence(InfoWrapper infoWrapper){
		// The schema is read from the session's current Negocio, while the comprobante is assigned
		// the Negocio captured at construction. Only "CFD2010 V2.2" and "CFDI2011 V3.2" fill
		// version-specific fields. Any other non-empty value passes this check and saves a
		// comprobante without them.
		String esquemaSAT = this.session.getNegocio().getEsquemaSAT();
		if(esquemaSAT==null||SAFEUtils.isStringEmpty(esquemaSAT))
		{
			// The checks up to the one for additional info report failure only through an
			// info-level log and a null return. Nothing has been saved by this method at that
			// point.
			this.log.info("FATAL ERROR: null or empty esquemaSAT");
			return null;
		}
		String xmlPath = infoWrapper.getPathXml();
		// Null is tested first, so isStringEmpty is reached only with a non-null path.
		if(xmlPath==null||SAFEUtils.isStringEmpty(xmlPath))
		{
			this.log.info("FATAL ERROR: null or empty xmlPath");
			return null;
		}
		
		// The file must exist because its bytes are read into the comprobante further down.
		File f = new File(xmlPath);
		if (f.exists() == false) {
			this.log.info("FATAL ERROR: the xml file doesnt exist");
			return null;
		}
		
		InformacionAdicionalInfWrapper infoAdicional = infoWrapper.getInformacionAdicionalInfWrapper();
		// The additional info is required because the extra fields, the lists and the carta porte
		// are all read from it.
		if(infoAdicional==null)
		{
			this.log.info("FATAL ERROR: no InformacionAdicionalInfWrapper sended");
			return null;
		}
		// The comprobante itself is not saved until near the end. The wrapper's file name must be
		// non-null, since it is upper-cased for the external id.
		Comprobante comprobante = new Comprobante();
		comprobante.setNegocio(this.negocio);
		// The external id is stored in upper case, so any lookup by it must upper-case the file
		// name the same way.
		comprobante.setIdExterno(infoWrapper.getFileName().toUpperCase());
		/** Obtener la categoria del comprobante; */
		comprobante.setCategoriaComprobante(
				GeneralFunctions.getEgresoCategory(
						infoAdicional.getCategoriaComprobante()));
		/** Estatus NO configurado*/
		comprobante.setEstatus(1);
		// The XML bytes are read from disk at this point, after the existence check above.
		comprobante.setComprobanteXml(SAFEUtils
				.byteToByteTransform(SAFEUtils
						.convertFileToByteArray(xmlPath)));
		// This is the same path whose existence was checked above.
		comprobante.setPathXML(infoWrapper.getPathXml());
		// The PDF path is copied as given and gets none of the checks applied to the XML path.
		comprobante.setPathPDF(infoWrapper.getPathPdf());
		// This first set of extra fields is replaced further down whenever the additional info
		// carries its own list of campos adicionales.
		comprobante
				.setComprobanteCamposExtra(persistCamposAdicionalesUtil
						.obtenerCamposExtra(infoAdicional,
								comprobante, negocio));
		/** Calculos parciales SAT*/
		if(infoWrapper.getParcialidades()!=null)
		{
			/** Es una factura parcialidad */
			comprobante.setParcialidades(infoWrapper.getParcialidades());
			// A new parcialidades root starts its accumulated amount at zero, so each child
			// payment adds onto it.
			comprobante.setMontoParcialidades(0.00);
		}
		
		/** incrementar las parcialiades */
		if(infoWrapper.getComprobanteRaizParcialidades()!=null)
		{
			/** es un hijo */
			// The child's number comes from the wrapper, not from the root counter, which is
			// incremented later. The two are not tied together here.
			comprobante.setNumeroParcialidad(infoWrapper.getNumeroDeParcialidad());
			// The parent link is the same root object whose amount and counter are raised just
			// before the final save.
			comprobante.setComprobantePadre(infoWrapper.getComprobanteRaizParcialidades());
		}else
		{
			// A zero means the comprobante is not a child of a parcialidades root.
			comprobante.setNumeroParcialidad(0);
		}
		
		// This starts as an empty set so the save loop at the end runs zero times when no schema
		// branch matched.
		Set<RegimenComprobante> setRegimenComprobante = new HashSet<RegimenComprobante>();		
		/** obtencion de informacion de la cfdi 2.2*/
		if(esquemaSAT.equals("CFD2010 V2.2"))
		{
			// Under this schema only the 2.2 comprobante is required. The 3.2 one in the wrapper
			// is not read.
			if(infoWrapper.getComprobante22()==null)
			{
				this.log.info("FATAL ERROR: founded esquemaSAT 2.2 and Comprobante sended for that esquema is null");
				return null;
			}
			com.elrorex.cfdi.v22.Comprobante comprobanteReceived = null;
			comprobanteReceived = infoWrapper.getComprobante22(); 
			// This branch sets no uuid or fechaTimbrado. Only the 3.2 branch reads a
			// TimbreFiscalDigital.
			comprobante.setTipoComprobante(comprobanteReceived.getTipoDeComprobante());
			comprobante.setFechaCreacion(
					this.dateTimeProcessor(comprobanteReceived.getFecha()));
			// The receptor is dereferenced directly, so the 2.2 comprobante must carry one. The
			// emisor is dereferenced the same way for the regimenes.
			comprobante.setRfcReceptor(
					comprobanteReceived.getReceptor().getRfc());
			/** Metodo de pago*/
			comprobante.setMetodoPago(this.persistMetodoDePagoUtil
					.getMetodoDePago(comprobanteReceived.getMetodoDePago()));
			/** Numero de cuenta pago */
			comprobante.setNumeroCuentaPagoExtendido(
					comprobanteReceived.getNumCtaPago());
			
			/** Descuento general */
			comprobante.setDescuentoGeneral(
					this.getDescuentoGeneral(comprobanteReceived.getDescuento()));
			comprobante.setTotal(
					this.getTotal(comprobanteReceived.getTotal()));
			/** Tipo comprobante*/
			comprobante.setTipoComprobante(
					comprobanteReceived.getTipoDeComprobante());
			/** Subtotal*/
			comprobante.setSubTotal(
					this.getSubtotal(comprobanteReceived.getSubTotal()));
			/** Moneda*/
			comprobante.setMoneda(
					comprobanteReceived.getMoneda());
			/** TipoDeCambio*/
			comprobante.setTipoDeCambio(
					this.getTipoDeCambio(comprobanteReceived.getTipoCambio()));
			/** Folio y serie*/
			comprobante.setFolio(comprobanteReceived.getFolio());
			// A missing serie is stored as an empty string rather than null.
			comprobante.setSerie((comprobanteReceived.getSerie()!=null ? comprobanteReceived.getSerie() : ""));
			/** ComprobanteCredito*/
			if(infoWrapper.getFechaPlaneadaPago()!=null)
			{
				// getComprobanteCredito saves the credit record immediately, so it exists in the
				// database even if this method later returns null.
				ComprobanteCredito compCredito = 
					this.getComprobanteCredito(
						infoWrapper.getFechaPlaneadaPago(), 
						comprobanteReceived.getCondicionesDePago());
				// The credit has already been saved by getComprobanteCredito, so the comprobante
				// links to a persistent row.
				comprobante.setComprobanteCredito(compCredito);
			}
			/** Forma de pago */
			comprobante.setFormaPago(
					this.getFormaPago(comprobanteReceived.getFormaDePago()));
			/** no aprobacion */
			comprobante.setNoAprobacion(
					comprobanteReceived.getNoAprobacion());
			/** anho aprobacion */
			comprobante.setAnhoAprobacion(
					this.getYearAprobacion(comprobanteReceived.getAnoAprobacion()));
			/** getMotivoDescuento */
			comprobante.setMotivoDescuento(comprobanteReceived.getMotivoDescuento());
			/** getNumCtaPago */
			comprobante.setNumeroCuentaPagoExtendido(comprobanteReceived.getNumCtaPago());
			/** Setear la version del comprobnate*/
			comprobante.setVersion(2.2D);
			/** Desglose impuestos*/
			comprobante.setDesgloseImpuestos(
					this.persistImpuestos22Util
					.obtenerDesgloseImpuesto(
							comprobanteReceived, 
							comprobante, this.negocio));
			/** Comprobante conceptos */
			comprobante.setComprobanteConceptos(
					this.persistConceptos22Util
					.obtenerComprobanteConceptos22(
							comprobanteReceived, comprobante, this.negocio));
			/** Cliente del comprobante*/
			comprobante.setCliente(
					this.persistCliente22Util
					.getCliente(comprobanteReceived.getReceptor()));
			/** Regimenes*/
			setRegimenComprobante = this.persistRegimen22Util
					.getSetOfRegimenComprobante(comprobante,
							comprobanteReceived.getEmisor().getListaRegimenFiscal());
		}
		/** obtencion de informacion para cfdi 3.2*/
		if(esquemaSAT.equals("CFDI2011 V3.2"))
		{
			if(infoWrapper.getComprobante32()==null)
			{
				this.log.info("FATAL ERROR: founded esquemaSAT 3.2 and Comprobante sended for that esquema is null");
				return null;
			}
			com.elrorex.cfdi.v32.Comprobante comprobanteReceived = null;
			comprobanteReceived = infoWrapper.getComprobante32();
			// Unlike the 2.2 branch, this one records uuid and fechaTimbrado and does not set
			// noAprobacion or anhoAprobacion.
			comprobante.setTipoComprobante(comprobanteReceived.getTipoDeComprobante());
			// A 3.2 comprobante must already carry a Complemento with a TimbreFiscalDigital. The
			// UUID and the stamping date are read from it without a null check.
			comprobante.setUuid(comprobanteReceived.getComplemento()
					.getTimbreFiscalDigital().getUuid());
			// An unparsable fecha makes dateTimeProcessor return null, and the comprobante is then
			// saved with a null fechaCreacion.
			comprobante.setFechaCreacion(
					this.dateTimeProcessor(comprobanteReceived.getFecha()));
			comprobante.setFechaTimbrado(
					this.dateTimeProcessor(comprobanteReceived.getComplemento()
							.getTimbreFiscalDigital().getFechaTimbrado()));
			// The receptor and, further down, the emisor are dereferenced directly, so the 3.2
			// comprobante must carry both.
			comprobante.setRfcReceptor(
					comprobanteReceived.getReceptor().getRfc());
			/** Metodo de pago*/
			comprobante.setMetodoPago(this.persistMetodoDePagoUtil
					.getMetodoDePago(comprobanteReceived.getMetodoDePago()));
			/** Numero de cuenta pago */
			comprobante.setNumeroCuentaPagoExtendido(
					comprobanteReceived.getNumCtaPago());
			
			/** Descuento general */
			comprobante.setDescuentoGeneral(
					this.getDescuentoGeneral(comprobanteReceived.getDescuento()));
			comprobante.setTotal(
					this.getTotal(comprobanteReceived.getTotal()));
			/** Tipo comprobante*/
			comprobante.setTipoComprobante(
					comprobanteReceived.getTipoDeComprobante());
			/** Subtotal*/
			comprobante.setSubTotal(
					this.getSubtotal(comprobanteReceived.getSubTotal()));
			/** Moneda*/
			comprobante.setMoneda(
					comprobanteReceived.getMoneda());
			/** TipoDeCambio*/
			comprobante.setTipoDeCambio(
					this.getTipoDeCambio(comprobanteReceived.getTipoCambio()));
			/** Folio y serie*/
			comprobante.setFolio(comprobanteReceived.getFolio());
			// A missing serie is stored as an empty string rather than null.
			comprobante.setSerie((comprobanteReceived.getSerie()!=null ? comprobanteReceived.getSerie() : ""));
			/** ComprobanteCredito*/
			if(infoWrapper.getFechaPlaneadaPago()!=null)
			{
				ComprobanteCredito compCredito = 
					this.getComprobanteCredito(
						infoWrapper.getFechaPlaneadaPago(), 
						comprobanteReceived.getCondicionesDePago());
				comprobante.setComprobanteCredito(compCredito);
			}
			/** Forma de pago */
			comprobante.setFormaPago(
					this.getFormaPago(comprobanteReceived.getFormaDePago()));
			/** getMotivoDescuento */
			comprobante.setMotivoDescuento(comprobanteReceived.getMotivoDescuento());
			/** getNumCtaPago */
			comprobante.setNumeroCuentaPagoExtendido(comprobanteReceived.getNumCtaPago());
			/** Setear la version del comprobnate*/
			comprobante.setVersion(3.2D);
			/** Desglose impuestos*/
			comprobante.setDesgloseImpuestos(
					this.persistImpuestosUtil
					.obtenerDesgloseImpuesto32(
							comprobanteReceived, 
							comprobante, this.negocio));
			/** Comprobante conceptos */
			comprobante.setComprobanteConceptos(
					this.persistConceptosUtil
					.obtenerComprobanteConceptos32(
							comprobanteReceived, comprobante, this.negocio));
			/** Cliente del comprobante*/
			comprobante.setCliente(
					this.persistClienteUtil
					.getCliente(comprobanteReceived.getReceptor()));
			/** Regimenes*/
			setRegimenComprobante = this.persistRegimenUtil
					.getSetOfRegimenComprobante(comprobante,
							comprobanteReceived.getEmisor().getListaRegimenFiscal());
		}
		
		/** Personalizacion del documento*/
		if(infoWrapper.getPersonalizacion()!=null)
		{
			// A null personalizacion leaves whatever the comprobante already holds.
			comprobante.setPersonalizacion(infoWrapper.getPersonalizacion());
		}
		

		/**
		 * Obtencion de la informacion adicional
		 */
		if(infoAdicional.getListaCamposAdicionales()!=null)
		{
			// This replaces the extra fields set from persistCamposAdicionalesUtil earlier with
			// the ones built from the explicit list.
			comprobante.setComprobanteCamposExtra(
					this.getCamposAdicionales(
							infoAdicional.getListaCamposAdicionales(), 
							comprobante));
		}
		if(infoAdicional.getListaCamposAdicionales()!=null)
		{
			comprobante.setComprobanteCamposExtra(
					this.getCamposAdicionales(
							infoAdicional.getListaCamposAdicionales(), 
							comprobante));
		}
		// Each list is optional. A null list leaves that set on the comprobante untouched, while
		// an empty list gives an empty set.
		if(infoAdicional.getListaEtiquetas()!=null)
		{
			comprobante.setComprobanteEtiquetas(
					this.getEtiquetas(
							infoAdicional.getListaEtiquetas(), 
							comprobante));
		}
		if(infoAdicional.getListaFirmas()!=null)
		{
			comprobante.setComprobanteFirmas(
					this.getFirmas(
							infoAdicional.getListaFirmas(), 
							comprobante));
		}
		if(infoAdicional.getListaLeyendas()!=null)
		{
			comprobante.setComprobanteLeyendas(
					this.getLeyendas(
							infoAdicional.getListaLeyendas(), 
							comprobante));
		}
		/** Agregando la carta porte para el comprobante*/
		if(comprobante.getTipoComprobante().equals("traslado"))
		{
			CartaPorte cpDomain = new CartaPorte();
			CartaPorteBean cpBean = infoAdicional.getCartaPorteBean();
			cpDomain.setChofer(cpBean.getChofer());
			cpDomain.setDestino(cpBean.getDestino());
			cpDomain.setFechaTransporte(cpBean.getFechaTransporte());
			cpDomain.setMatricula(cpBean.getMatriculas());
			cpDomain.setMercancia(cpBean.getMercancia());
			cpDomain.setOrigen(cpBean.getOrigen());
			cpDomain.setPeso(cpBean.getPeso());
			// The carta porte is saved on its own before the comprobante that references it is
			// saved.
			this.cartaporteService.save(cpDomain);
			// The carta porte was saved just above, so the comprobante links to a persistent row.
			comprobante.setCartaPorte(cpDomain);
		}
		
		/**
		 * Al final se guarda el comprobante en la base de datos para que 
		 * empiecen a jugar las funciones de persistid:
		 * 
		 */
		/** incrementar las parcialiades */
		if(infoWrapper.getComprobanteRaizParcialidades()!=null)
		{
			// The root is the instance held by the wrapper. It is saved with its new amount and
			// counter before the child that points at it is saved.
			Comprobante raiz = infoWrapper.getComprobanteRaizParcialidades(); 
			/** incrementar el monto a favor del parcial */
			Double ultimoMonto = raiz.getMontoParcialidades();
			Double montoParcialidad = infoWrapper.getMontoParcialidad(); 
			
			// The parcial amount is added to the root's running total before the root is saved.
			// For example, a root at 100.0 with a parcial of 250.5 becomes 350.5, and its counter
			// goes from 2 to 3.
			raiz.setMontoParcialidades(ultimoMonto+montoParcialidad);
			// The root's counter is unboxed, so the root must carry a non-null numeroParcialidad.
			int numeroParcial = raiz.getNumeroParcialidad();
			numeroParcial++;
			raiz.setNumeroParcialidad(numeroParcial);
			
			/** salvar los cambios en la base de datos */
			this.comprobanteService.save(raiz);
		}
		// Guardando el objeto comprobante
		this.comprobanteService.save(comprobante);
		
		/**
		 * Una vez guardado el comprobante, se guardan los regimenes 
		 * para que este no guarde los objetos persistentes que
		 * van relacionados a este
		 */
		for (RegimenComprobante currentRegimenComprobante : setRegimenComprobante) 
		{
			// The regimenes are saved only after the comprobante, since each one references it.
			// Saving them here keeps the comprobante save from cascading into them.
			this.regimenComprobanteService.save(currentRegimenComprobante);
		}
		
		
		
		// The returned instance is the one passed to save above, with its regimenes saved after
		// it.
		return comprobante;
	}
	/** Returna un set de leyendas mapeadas*/
	private Set<ComprobanteLeyenda> getLeyendas(List<Leyenda> listaLeyendas,
			Comprobante comprobante) {
		// Each entry is looked up by its identifier through the leyenda service, linked back to
		// the comprobante, and carries the text from the bean. An empty list yields an empty set.
		Set<ComprobanteLeyenda> comprobanteLeyenda = new HashSet<ComprobanteLeyenda>(0);
		for(Leyenda leyenda : listaLeyendas)
		{
			// The looked-up leyenda is linked without a null check, so the identifiers passed in
			// must exist.
			com.bratanix.desktop.domain.Leyenda leyendas = 
				this.appComponent
				.getPersistenceProxy().getLeyendaService()
				.getByIdentificado(leyenda.getIdLeyenda());
			/** Configuracion de la leyenda */
			ComprobanteLeyenda compLeyenda = new ComprobanteLeyenda();
			compLeyenda.setComprobante(comprobante);
			compLeyenda.setLeyenda(leyendas);
			compLeyenda.setValor(leyenda.getTextoLeyenda());
			comprobanteLeyenda.add(compLeyenda);
		}
		return comprobanteLeyenda;
	}

	/** Retornar el set de firmas mapeadas */
	private Set<ComprobanteFirma> getFirmas(List<Firma> listaFirma,
			Comprobante comprobante) {
		// Each firma is resolved by identifier, and the area, name, post and title are copied from
		// the bean onto a new link to the comprobante.
		Set<ComprobanteFirma> comprobanteFirmas = new HashSet<ComprobanteFirma>(0);
		for(Firma firma : listaFirma){
			// The looked-up firma is linked without a null check, so the identifiers passed in
			// must exist.
			com.bratanix.desktop.domain.Firma firmaComprobante = 
				this.appComponent.getPersistenceProxy().getFirmaService()
				.getByIdentificador(firma.getIdFirma());
			ComprobanteFirma comprobanteFirma = new ComprobanteFirma();
			comprobanteFirma.setFirma(firmaComprobante);
			comprobanteFirma.setArea(firma.getArea());
			comprobanteFirma.setNombre(firma.getNombre());
			comprobanteFirma.setPuesto(firma.getPuesto());
			comprobanteFirma.setTitulo(firma.getTitulo());
			comprobanteFirma.setComprobante(comprobante);
			comprobanteFirmas.add(comprobanteFirma);
		}
		return comprobanteFirmas;
	}
	
	/** Retornar un set de etiquetas mapeadas*/
	private Set<ComprobanteEtiqueta> getEtiquetas(List<Etiqueta> listaEtiquetas,
			Comprobante comprobante) {
		// Each etiqueta is resolved by identifier, and the text from the bean is stored as the
		// value of the link.
		Set<ComprobanteEtiqueta> comprobanteEtiquetas = new HashSet<ComprobanteEtiqueta>(0);
		for(Etiqueta etiqueta: listaEtiquetas)
		{
			// The looked-up etiqueta is linked without a null check, so the identifiers passed in
			// must exist.
			com.bratanix.desktop.domain.Etiqueta etiquetas = 
				this.appComponent.getPersistenceProxy().getEtiquetaService()
				.getByIdentificador(etiqueta.getIdEtiqueta());
			/** Configuracion de las etiquetas*/
			ComprobanteEtiqueta comprobanteEtiqueta = new ComprobanteEtiqueta();
			comprobanteEtiqueta.setComprobante(comprobante);
			comprobanteEtiqueta.setEtiqueta(etiquetas);
			comprobanteEtiqueta.setValor(etiqueta.getTextoEtiqueta());
			comprobanteEtiquetas.add(comprobanteEtiqueta);
		}
		return comprobanteEtiquetas;
	}

	/** Retornar los campos personalizados mapeados al comprobante*/
	private Set<ValorCampoExtraComprobante> getCamposAdicionales(List<CampoAdicional> listaCamposAdicionales,
			Comprobante comprobante) {
		// Each campo adicional is resolved by identifier, and the bean's title and value are
		// copied onto a new value row for the comprobante.
		Set<ValorCampoExtraComprobante> valorComprobanteCamposExtra = new HashSet<ValorCampoExtraComprobante>(0);
		// The list must be non-null. The caller only calls this when the additional info carries
		// one.
		for(CampoAdicional campoAdicional: listaCamposAdicionales)
		{
			/** obteniendo el campo adicional*/
			CampoExtraComprobante campoExtraComprobante = 
				this.appComponent
				.getPersistenceProxy().getCampoExtraComprobanteService()
				.getByIdentificador(
						campoAdicional.getIdCampoAdicional());
			/** Definiendo el objeto cada tipo de campo */
			ValorCampoExtraComprobante valorCampoExtraComprobante =
				new ValorCampoExtraComprobante();
			valorCampoExtraComprobante.setCampoExtraComprobante(campoExtraComprobante);
			valorCampoExtraComprobante.setTitulo(campoAdicional.getTitulo());
			valorCampoExtraComprobante.setValor(campoAdicional.getValor());
			valorCampoExtraComprobante.setComprobante(comprobante);
			valorComprobanteCamposExtra.add(valorCampoExtraComprobante);
		}
		return valorComprobanteCamposExtra;
	}

	
	/**
	 * Procesador de DateTime de comprobante sat
	 * Debe venir en el formato "yyyy-MM-DDTHH:MM:SS"
	 * @param calendarStamp
	 * @return
	 */
	private Calendar dateTimeProcessor(String calendarStamp) { 
		// Fixed character offsets are used. For "2011-11-15T14:35:20" the fields are year [0,4),
		// month [5,7), day [8,10), hour [11,13), minute [14,16), and seconds from 17 to the end.
		// Input that fails the validator returns null.
		Calendar toReturn = null;
		// A null from the validator marks a malformed stamp, and no Calendar is created then.
		if(this.miscValidator.calendarStampValidator(calendarStamp)==null)
			/** Fecha mal formateada" */
			return null;
		
		// getInstance starts from the current time in the default time zone. Milliseconds are
		// never set, so they keep the current value.
		toReturn = Calendar.getInstance();
		/** Casting de numeros*/
		try {
			// The offsets assume a four-digit year and two-digit fields. The separator characters
			// between them are skipped here, not checked.
			toReturn.set(Calendar.YEAR, 
					Integer.parseInt(calendarStamp.substring(0, 4)));
			// Calendar months are zero-based, so "11" becomes 10 for November.
			toReturn.set(Calendar.MONTH,
					Integer.parseInt(calendarStamp.substring(5, 7))-1);
			toReturn.set(Calendar.DAY_OF_MONTH,
					Integer.parseInt(calendarStamp.substring(8, 10)));
			toReturn.set(Calendar.HOUR_OF_DAY,
					Integer.parseInt(calendarStamp.substring(11, 13)));
			toReturn.set(Calendar.MINUTE,
					Integer.parseInt(calendarStamp.substring(14, 16)));
			// Seconds take everything from offset 17 on. "20" gives 20, while a suffix such as
			// "20.5" or "20Z" fails parseInt and the method returns null.
			toReturn.set(Calendar.SECOND,
					Integer.parseInt(calendarStamp.substring(17, calendarStamp.length())));
			// A complete parse returns here with milliseconds left at the current value.
			return toReturn;
		} catch (Exception ex) {
			/** Fecha no numerica */
		}
		
		// This return is reached only when a field is not numeric or the string is shorter than
		// the offsets.
		return null;
	}
	
	/**
	 * Procesador de Date de comprobante
	 * Debe venir en el formato "yyyy-MM-DD"
	 * @param dateString
	 * @return
	 */
	private Calendar dateProcessor(String dateString) { 
		Calendar toReturn = null;
		// The same stamp validator as dateTimeProcessor is applied to a date-only string before
		// parsing.
		if(this.miscValidator.calendarStampValidator(dateString)==null)
			/** Fecha mal formateada" */
			return null;
		
		// Only year, month and day are set. Hour, minute, second and millisecond keep the current
		// time of day.
		toReturn = Calendar.getInstance();
		/** Casting de numeros*/
		try {
			toReturn.set(Calendar.YEAR, 
					Integer.parseInt(dateString.substring(0, 4)));
			// Calendar months are zero-based, so "11" becomes 10 for November.
			toReturn.set(Calendar.MONTH,
					Integer.parseInt(dateString.substring(5, 7))-1);
			toReturn.set(Calendar.DAY_OF_MONTH,
					Integer.parseInt(dateString.substring(8, 10)));
			// For "2011-11-15" this gives 15 November 2011 at the current time of day.
			return toReturn;
		} catch (Exception ex) {
			/** Fecha no numerica */
		}
		
		return null;
	}
	
	
	/**
	 * Entrega el comporbante credito creado
	 * deacuerdo con la fecha planeada de pago
	 * @param fechaPlaneadaPago
	 * @param leyendaCondicionesPago 
	 * @return
	 */
	private ComprobanteCredito getComprobanteCredito(String fechaPlaneadaPago, 
			String leyendaCondicionesPago) {
		// A new credit always starts as not liquidado with a 0% pagaré. The planned date is null
		// when the date string does not parse.
		ComprobanteCredito toReturn = new ComprobanteCredito();
		/** La fecha planeada de pago*/
		toReturn.setFechaPlaneadaPago(
				this.dateProcessor(fechaPlaneadaPago));
		/** En la creacion siemrpe se indica no liquidado*/
		toReturn.setLiquidado(false);
		/** El porcentaje por default es 0 */
		toReturn.setPorcentajePagareCondicionesPago(0.0D);
		// The condiciones de pago text is stored as received.
		toReturn.setLeyendaCondicionesPago(leyendaCondicionesPago);
		/** Entregar el producto, salvarlo directamente */
		this.appComponent
			.getPersistenceProxy().getComprobanteCreditoService().save(toReturn);
		return toReturn;
	}

	/**
	 * Obtiene el double del descuento general
	 * @param descuentoString
	 * @return
	 */
	private Double getDescuentoGeneral(String descuentoString) {
		// Zero is the default, so a null or non-numeric discount is stored as 0.0 and only logged.
		// A null input also lands in the catch, because parseDouble throws on it.
		Double toReturn = new Double(0);
		try {
			// parseDouble accepts surrounding whitespace but not a thousands separator, so
			// "1,200.50" is stored as 0.0.
			toReturn = Double.parseDouble(descuentoString);
		} catch (Exception nfe) {
			/** Valor NO numerico */
			this.log.info("getDescuentoGeneral() value received: "+
					descuentoString+"Exception: "+nfe.getMessage());
		}
		return toReturn;
	}
	/**
	 * Colocando el total del comprobante
	 * @param totalString
	 * @return
	 */
	private Double getTotal(String totalString) {
		// Zero is the default, so a null or non-numeric total is stored as 0.0 and only logged.
		Double toReturn = new Double(0);
		try {
			toReturn = Double.parseDouble(totalString);
		} catch (Exception nfe) {
			/** Valor NO numerico */
			this.log.info("getTotal() value received: "+
					totalString+"Exception: "+nfe.getMessage());
		}
		return toReturn;
	}
	/**
	 * Colocando el Subtotal del comprobante
	 * @param subTotalString
	 * @return
	 */
	private Double getSubtotal(String subTotalString) {
		// Zero is the default, so a null or non-numeric subtotal is stored as 0.0 and only logged.
		Double toReturn = new Double(0);
		try {
			toReturn = Double.parseDouble(subTotalString);
		} catch (Exception nfe) {
			/** Valor NO numerico */
			this.log.info("getSubtotal() value received: "+
					subTotalString+"Exception: "+nfe.getMessage());
		}
		return toReturn;
	}
	/**
	 * Colocando el tipo de cambio del comprobante, por default 1
	 * @param tipoDeCambioString
	 * @return
	 */
	private Double getTipoDeCambio(String tipoDeCambioString) {
		// The default is 1, so a missing rate leaves amounts unchanged when they are multiplied by
		// it.
		Double toReturn = new Double(1);
		try {
			// A parsed value is used as is, so "0" gives a rate of 0.0 rather than the default 1.
			toReturn = Double.parseDouble(tipoDeCambioString);
		} catch (Exception nfe) {
			/** Valor NO numerico */
			this.log.info("getTipoDeCambio() value received: "+
					tipoDeCambioString+"Exception: "+nfe.getMessage());
		}
		return toReturn;
	}
	
	/**
	 * Obtiene el anho de aprobacion, por default 0
	 * 
	 * @param yearAprobacion
	 * @return
	 */
	private Integer getYearAprobacion(String yearAprobacion) {
		// Zero is the default for a missing or non-integer year. The value is only used for 2.2
		// comprobantes.
		Integer toReturn = 0;
		try {
			// Only a plain integer parses. "2011" gives 2011, while "2011.0" falls back to 0.
			toReturn = Integer.parseInt(yearAprobacion);
		} catch (Exception nfe) {
			/** Valor NO entero */
			this.log.info("getYearAprobacion" +
					" value received: "+
					yearAprobacion+"Exception: "+nfe.getMessage());
		}
		
		return toReturn;
	}
	
	/**
	 * Obtiene la forma de pago por descripcion, de no existir la crea automaticamente
	 * @param formaPagoString
	 * @return
	 */
	private FormaPago getFormaPago(String formaPagoString) {
		
		FormaPagoService service = this.appComponent
		.getPersistenceProxy().getFormaPagoService();
		// The lookup is by exact description. An unknown description creates and saves a new
		// FormaPago, so every new spelling adds a row.
		FormaPago toReturn = service.getByDescription(formaPagoString);
		// A null result means no row has that description. The new one is saved before it is
		// returned, so it is already persistent when it is assigned to the comprobante.
		if(toReturn==null)
		{
			toReturn = new FormaPago();
			toReturn.setDescripcion(formaPagoString);
			service.save(toReturn);
		}
		
		return toReturn;
	}

	/**
	 * Formats the result of dateTimeProcessor for the sample stamp as "yyyy/MM/dd HH:mm:ss".
	 */
	public static void main(String... strings) {
		PersistInformationUtil obj = new PersistInformationUtil(null);
		String output = null;
		Format formatter = null;
		formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String fecha = "2011-11-15T14:35:20";
		output = formatter.format(obj.dateTimeProcessor(fecha).getTime());
		System.out.println(output);
	}
	
	
}
