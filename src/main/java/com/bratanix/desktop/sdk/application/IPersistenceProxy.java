/*
 * Gives application components their data services. Each method is a no-argument getter returning
 * one service, covering Usuario and Negocio data, Comprobante records with their concepts and
 * taxes, Personalizacion settings, the Nomina and Retenciones families, and mail. It has no
 * setters, so whatever implements it decides which service objects are returned. It reaches
 * components through init on IApplicationComponent and IAtypicalApplicationComponent, and
 * BaseApplicationComponent keeps it through setPersistenceProxy. Getter names do not always follow
 * the type names, so look each one up by its exact spelling.
 */
package com.bratanix.desktop.sdk.application;

import com.bratanix.desktop.sdk.mail.MailService;
import com.bratanix.desktop.sdk.services.AlumnoService;
import com.bratanix.desktop.sdk.services.AyudaService;
import com.bratanix.desktop.sdk.services.BridgeTxtConfService;
import com.bratanix.desktop.sdk.services.CampoCatalogoService;
import com.bratanix.desktop.sdk.services.CampoExtraComprobanteService;
import com.bratanix.desktop.sdk.services.CampoExtraRetencionesService;
import com.bratanix.desktop.sdk.services.CartaPorteService;
import com.bratanix.desktop.sdk.services.CatalogoNominaService;
import com.bratanix.desktop.sdk.services.CatalogoRetencionesService;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.services.ColumnaComprobanteService;
import com.bratanix.desktop.sdk.services.ColumnaService;
import com.bratanix.desktop.sdk.services.ComplementoTokensService;
import com.bratanix.desktop.sdk.services.ComplementosRetService;
import com.bratanix.desktop.sdk.services.ComprobanteComplementoService;
import com.bratanix.desktop.sdk.services.ComprobanteConceptoService;
import com.bratanix.desktop.sdk.services.ComprobanteConfirmacionService;
import com.bratanix.desktop.sdk.services.ComprobanteCreditoService;
import com.bratanix.desktop.sdk.services.ComprobanteService;
import com.bratanix.desktop.sdk.services.ConceptoParteService;
import com.bratanix.desktop.sdk.services.ConceptoService;
import com.bratanix.desktop.sdk.services.CondicionesTrabajoService;
import com.bratanix.desktop.sdk.services.ConexionQueryService;
import com.bratanix.desktop.sdk.services.ConexionService;
import com.bratanix.desktop.sdk.services.ConfiguracionCorreoService;
import com.bratanix.desktop.sdk.services.ContactoService;
import com.bratanix.desktop.sdk.services.DatosFiscalesService;
import com.bratanix.desktop.sdk.services.DeduccionService;
import com.bratanix.desktop.sdk.services.DescuentoService;
import com.bratanix.desktop.sdk.services.DesgloseComprobanteService;
import com.bratanix.desktop.sdk.services.DesgloseImpuestoService;
import com.bratanix.desktop.sdk.services.DesgloseRetencionesService;
import com.bratanix.desktop.sdk.services.DireccionService;
import com.bratanix.desktop.sdk.services.EmailService;
import com.bratanix.desktop.sdk.services.EmisorRetencionesService;
import com.bratanix.desktop.sdk.services.EmpleadoNominaService;
import com.bratanix.desktop.sdk.services.EmpleadoService;
import com.bratanix.desktop.sdk.services.EstructuraMonedaService;
import com.bratanix.desktop.sdk.services.EtiquetaService;
import com.bratanix.desktop.sdk.services.ExtranjeroService;
import com.bratanix.desktop.sdk.services.FirmaService;
import com.bratanix.desktop.sdk.services.FormaPagoService;
import com.bratanix.desktop.sdk.services.GiroService;
import com.bratanix.desktop.sdk.services.HExtraService;
import com.bratanix.desktop.sdk.services.HistorialNominaFechaService;
import com.bratanix.desktop.sdk.services.HistorialNominaInfoComprobanteService;
import com.bratanix.desktop.sdk.services.HistorialNominaService;
import com.bratanix.desktop.sdk.services.HoraExtraService;
import com.bratanix.desktop.sdk.services.IepsService;
import com.bratanix.desktop.sdk.services.ImpRetenidoService;
import com.bratanix.desktop.sdk.services.ImpuestoNegocioService;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.bratanix.desktop.sdk.services.IncapacidadNominaService;
import com.bratanix.desktop.sdk.services.IncapacidadService;
import com.bratanix.desktop.sdk.services.LeyendaFiscalService;
import com.bratanix.desktop.sdk.services.LeyendaService;
import com.bratanix.desktop.sdk.services.LicenciaSerieService;
import com.bratanix.desktop.sdk.services.MapeosService;
import com.bratanix.desktop.sdk.services.MetodoPagoService;
import com.bratanix.desktop.sdk.services.NacionalService;
import com.bratanix.desktop.sdk.services.NegocioFirmaAutorizacionService;
import com.bratanix.desktop.sdk.services.NegocioGiroService;
import com.bratanix.desktop.sdk.services.NegocioNominaService;
import com.bratanix.desktop.sdk.services.NegocioService;
import com.bratanix.desktop.sdk.services.NivelEducativoService;
import com.bratanix.desktop.sdk.services.NominaComprobanteService;
import com.bratanix.desktop.sdk.services.PagoParcialidadService;
import com.bratanix.desktop.sdk.services.PedimentoAduanalService;
import com.bratanix.desktop.sdk.services.PercepcionService;
import com.bratanix.desktop.sdk.services.PercepcionYDeduccionService;
import com.bratanix.desktop.sdk.services.PercepcionesYDeduccionesService;
import com.bratanix.desktop.sdk.services.PeriodoService;
import com.bratanix.desktop.sdk.services.PersonaService;
import com.bratanix.desktop.sdk.services.PersonalizacionCampoExtraComprobanteService;
import com.bratanix.desktop.sdk.services.PersonalizacionColumnaService;
import com.bratanix.desktop.sdk.services.PersonalizacionDescuentoService;
import com.bratanix.desktop.sdk.services.PersonalizacionEtiquetaService;
import com.bratanix.desktop.sdk.services.PersonalizacionFirmaService;
import com.bratanix.desktop.sdk.services.PersonalizacionImpuestoService;
import com.bratanix.desktop.sdk.services.PersonalizacionLeyendaService;
import com.bratanix.desktop.sdk.services.PersonalizacionService;
import com.bratanix.desktop.sdk.services.PreNominaService;
import com.bratanix.desktop.sdk.services.ReceptorRetencionesService;
import com.bratanix.desktop.sdk.services.ReciboNominaService;
import com.bratanix.desktop.sdk.services.RegimenComprobanteService;
import com.bratanix.desktop.sdk.services.RegimenNegocioService;
import com.bratanix.desktop.sdk.services.RegimenService;
import com.bratanix.desktop.sdk.services.RegistroPatronalService;
import com.bratanix.desktop.sdk.services.RetencionesConfService;
import com.bratanix.desktop.sdk.services.RetencionesEtiquetaService;
import com.bratanix.desktop.sdk.services.RetencionesFirmaService;
import com.bratanix.desktop.sdk.services.RetencionesLeyendaService;
import com.bratanix.desktop.sdk.services.RetencionesService;
import com.bratanix.desktop.sdk.services.SerieDeletedService;
import com.bratanix.desktop.sdk.services.SerieService;
import com.bratanix.desktop.sdk.services.SucursalService;
import com.bratanix.desktop.sdk.services.TotalesService;
import com.bratanix.desktop.sdk.services.UnidadMedidaService;
import com.bratanix.desktop.sdk.services.UsuarioNegocioService;
import com.bratanix.desktop.sdk.services.UsuarioService;
import com.bratanix.desktop.sdk.services.ValorCampoExtraComprobanteService;
import com.bratanix.desktop.sdk.services.ValoresNegocioService;

public interface IPersistenceProxy {
	/**
	 * The first three getters carry an Impl prefix that later getters lack, and their return types
	 * have no such prefix.
	 */
	public UsuarioService getImplUsuarioService();
	public NegocioService getImplNegocioService();
	public UsuarioNegocioService getImplUsuarioNegocioService();
	public ClienteService getClienteService();
	public ComprobanteService getComprobanteService();
	public ComprobanteConceptoService getComprobanteConceptoService();
	public ConceptoService getConceptoService();
	public DesgloseImpuestoService getDesgloseImpuestoService();
	public ConceptoParteService getConceptoParteService();
	public DireccionService getDireccionService();
	public DatosFiscalesService getDatosFiscalesService();
	public PersonaService getPersonaService();
	public ContactoService getContactoService();
	public ImpuestoService getImpuestoService();
	public MetodoPagoService getMetodoPagoService();
	/**
	 * PagoParcialidadService is reached only through this accessor, spelled exactly as shown.
	 */
	public PagoParcialidadService getPagoParcialidadServcie();
	public FormaPagoService getFormaPagoService(); 
	public ComprobanteCreditoService getComprobanteCreditoService();
	/**
	 * This getter and getMailCustomService both return MailService, and nothing here says whether
	 * they return the same object, so pick the accessor by name.
	 */
	public MailService getMailService();
	public MailService getMailCustomService();
	public SerieService getSerieService();
	public SerieDeletedService getSerieDeletedService();
	public SucursalService getSucursalService();
	public RegimenService getRegimenService();
	public RegimenNegocioService getRegimenNegocioService();
	public GiroService getGiroService();
	public CampoExtraComprobanteService getCampoExtraComprobanteService();
	
	/**
	 * Leyenda, Etiqueta, Firma and Descuento each have a Personalizacion counterpart a few lines
	 * below, with its own getter and type.
	 */
	public LeyendaService getLeyendaService();
	public EtiquetaService getEtiquetaService();
	public FirmaService getFirmaService();
	public NegocioGiroService getNegocioGiroService();
	public ImpuestoNegocioService getImpuestoNegocioService();
	public DescuentoService getDescuentoService();
	public LicenciaSerieService getLicenciaSerieService();
	/**
	 * The method name is shortened to Pers, while the return type is
	 * PersonalizacionCampoExtraComprobanteService.
	 */
	public PersonalizacionCampoExtraComprobanteService getPersCampoExtraComprobanteService();
	public PersonalizacionDescuentoService getPersonalizacionDescuentoService();
	public PersonalizacionEtiquetaService getPersonalizacionEtiquetaService();
	public PersonalizacionFirmaService getPersonalizacionFirmaService();
	public PersonalizacionImpuestoService getPersonalizacionImpuestoService();
	public PersonalizacionLeyendaService getPersonalizacionLeyendaService();
	public PersonalizacionService getPersonalizacionService();
	
	public LeyendaFiscalService getLeyendaFiscalService();
	public CartaPorteService getCartaPorteService();
	/**
	 * The name has no Service suffix, but it returns ComprobanteConfirmacionService like the other
	 * getters.
	 */
	public ComprobanteConfirmacionService getComprobanteConfirmacion();
	public RegimenComprobanteService getRegimenComprobanteService();
	public EstructuraMonedaService getEstructuraMonedaService();
	public ConfiguracionCorreoService getConfiguracionCorreoService();
	public ValorCampoExtraComprobanteService getValorCampoExtraComprobanteService();
	public DesgloseComprobanteService getDesgloseComprobanteService();
	public EmailService getEmailService();
	public IepsService getIepsService();
	public PedimentoAduanalService getPedimentoAduanalService();
	public BridgeTxtConfService getBridgeTxtConfService();
	public UnidadMedidaService getUnidadMedidaService();
	/**
	 * getColumnService and getPersonalizacionColumnService use Column in their names, while their
	 * types use Columna.
	 */
	public ColumnaService getColumnService();
	public PersonalizacionColumnaService getPersonalizacionColumnService();
	public ColumnaComprobanteService getColumnaComprobanteService();
	public ValoresNegocioService getValoresNegocioService();
	public ConexionQueryService getConexionQueryService();
	public ConexionService getConexionService();
	public MapeosService getMapeosService();
	public CampoCatalogoService getCampoCatalogoService();
	public ComprobanteComplementoService getComprobanteComplementoService();
	public NegocioFirmaAutorizacionService getNegocioFirmaAutorizacionService();
	/**
	 * Empleado, HoraExtra, Incapacidad, Percepcion and Deduccion here have similarly named types
	 * further down, such as EmpleadoNomina, HExtra, IncapacidadNomina and
	 * PercepcionesYDeducciones. These are distinct types, so choose the one the calling code
	 * expects.
	 */
	public EmpleadoService getEmpleadoService();
	public NegocioNominaService getNegocioNominaService();
	public ReciboNominaService getReciboNominaService();
	public PercepcionService getPercepcionService();
	public DeduccionService getDeduccionService();
	public IncapacidadService getIncapacidadService();
	public HoraExtraService getHoraExtraService();
	public HistorialNominaService getHistorialNominaService();
	
	public CatalogoNominaService getCatalogoNominaService();
	public RegistroPatronalService getRegistroPatronalService();
	public HistorialNominaInfoComprobanteService getHistorialNominaInfoComprobanteService();
	public HistorialNominaFechaService getHistorialNominaFechaService();
	/**
	 * Returns the AyudaService type that IApplicationProxy.getAyudaDialog takes as its first
	 * argument.
	 */
	public AyudaService getAyudaService();
	
	public PreNominaService getPreNominaService();
	/**
	 * The method name is plural, getAlumnosService, while the type is AlumnoService.
	 */
	public AlumnoService getAlumnosService();
	public NivelEducativoService getNivelEducativoService();
	public ComplementoTokensService getComplementoTokensService();
	
	public CatalogoRetencionesService getCatalogoRetencionesService();
	
	public EmpleadoNominaService getEmpleadoNominaService();
	public CondicionesTrabajoService getCondicionesTrabajoService();
	public NominaComprobanteService getNominaComprobanteService();
	public HExtraService getHExtraService();
	public IncapacidadNominaService getIncapacidadNominaService();
	/**
	 * Two getters differ only in singular and plural forms: PercepcionesYDeduccionesService here
	 * and PercepcionYDeduccionService on the next line.
	 */
	public PercepcionesYDeduccionesService getPercepcionesYDeduccionesService();
	public PercepcionYDeduccionService getPercepcionYDeduccionService();
	
	/**
	 * The Retenciones family runs from here to the end, alongside CatalogoRetencionesService
	 * above.
	 */
	public EmisorRetencionesService getEmisorRetencionesService();
	public ExtranjeroService getExtranjeroService();
	public ComplementosRetService getComplementosRetService();
	public DesgloseRetencionesService getDesgloseRetencionesService();
	public ImpRetenidoService getImpRetenidoService();
	public NacionalService getNacionalService();
	public PeriodoService getPeriodoService();
	public ReceptorRetencionesService getReceptorRetencionesService();
	/**
	 * Named getTotalesRetService but typed TotalesService, with no Retenciones in the type name.
	 */
	public TotalesService getTotalesRetService();
	public RetencionesService getRetencionesService();
	/**
	 * CampoExtraRetenciones, RetencionesEtiqueta, RetencionesFirma and RetencionesLeyenda follow
	 * the CampoExtraComprobante, Etiqueta, Firma and Leyenda getters higher up, but as separate
	 * types.
	 */
	public CampoExtraRetencionesService getCampoExtraRetencionesService();
	public RetencionesEtiquetaService getRetencionesEtiquetaService();
	public RetencionesFirmaService getRetencionesFirmaService();
	public RetencionesLeyendaService getRetencionesLeyendaService();
	public RetencionesConfService getRetencionesConfService();
}
