/*
 * Collects the application's service beans into one Spring-managed object and hands them out
 * through the IPersistenceProxy interface. Spring creates the class as a bean and fills every
 * @Autowired field by type, with the two MailService fields bound by qualifier name. Each getter
 * returns the field it names, with no further logic. Callers holding an IPersistenceProxy reach
 * any service through it instead of having each one injected separately. Only Spring writes the
 * fields, during bean creation, and nothing in this class changes them afterwards, so repeated
 * getter calls return the same reference.
 */
package com.bratanix.desktop.application;

import com.bratanix.desktop.sdk.application.IPersistenceProxy;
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

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository
public class PersistenceProxy implements IPersistenceProxy
{	
	@Autowired
	private UsuarioService usuarioService;
	
	@Autowired
	private NegocioService negocioService;
	
	@Autowired
	private UsuarioNegocioService usuarioNegocioService;
	
	@Autowired
	private ClienteService clienteService;
	
	@Autowired
	private ComprobanteService comprobanteService;
	
	@Autowired
	private ComprobanteConceptoService comprobanteConceptoService;
	
	@Autowired
	private ConceptoService conceptoService;
	
	@Autowired
	private DesgloseImpuestoService desgloseImpuestoService;
	
	/**
	 * The field name conceptoPartService differs from its getter, getConceptoParteService. Spring
	 * injects by type, so the field name only matters if several ConceptoParteService beans exist.
	 * In that case Spring falls back to matching the field name against bean names.
	 */
	@Autowired
	private ConceptoParteService conceptoPartService;
	
	@Autowired
	private DireccionService direccionService;
	
	@Autowired
	private DatosFiscalesService datosFiscalesService;
	
	@Autowired
	private PersonaService personaService;
	
	@Autowired
	private ContactoService contactoService;
	
	@Autowired
	private ImpuestoService impuestoService;
	
	@Autowired
	private MetodoPagoService metodoPagoService;
	
	@Autowired
	private PagoParcialidadService pagoParcialidadService;
	
	@Autowired
	private FormaPagoService formaPagoService;
	
	@Autowired
	private ComprobanteCreditoService comprobanteCreditoService;
	
	@Autowired
	@Qualifier("mailService")
	private MailService mailService;
	
	/**
	 * Bound to the bean named mailCustomService and returned by getMailCustomService. It shares
	 * its type with mailService, so swapping the two qualifier strings would still compile and
	 * start, and would silently swap what the two getters return.
	 */
	@Autowired
	@Qualifier("mailCustomService")
	private MailService mailCustomService;
	
	@Autowired
	private SerieService serieService;
	
	@Autowired
	private SerieDeletedService serieDeletedService;
	
	@Autowired
	private SucursalService sucursalService;
	
	@Autowired
	private RegimenService regimenService;
	
	@Autowired
	private RegimenNegocioService regimenNegocioService;
	
	@Autowired
	private GiroService giroService;
	
	@Autowired
	private CampoExtraComprobanteService campoExtraComprobanteService;
	
	@Autowired
	private LeyendaService leyendaService;
	
	@Autowired
	private LicenciaSerieService licenciaSerieService;
	
	@Autowired
	private EtiquetaService etiquetaService;
	
	@Autowired
	private FirmaService firmaService;
	
	@Autowired
	private NegocioGiroService negocioGiroService;
	
	@Autowired
	private ImpuestoNegocioService impuestoNegocioService;
	
	@Autowired
	private DescuentoService descuentoService;
	
	/**
	 * The Personalizacion* fields end in Serv rather than Service, and
	 * persCampoExtraComprobanteServ is shortened further. Their getters carry the longer names
	 * fixed by IPersistenceProxy, so trace a getter to its field by type rather than by name.
	 */
	@Autowired
	private PersonalizacionFirmaService personalizacionFirmaServ;
	
	@Autowired
	private PersonalizacionCampoExtraComprobanteService persCampoExtraComprobanteServ;
	
	@Autowired
	private PersonalizacionDescuentoService personalizacionDescuentoServ;
	
	@Autowired
	private PersonalizacionEtiquetaService personalizacionEtiquetaServ;
	
	@Autowired
	private PersonalizacionImpuestoService personalizacionImpuestoServ;
	
	@Autowired
	private PersonalizacionLeyendaService personalizacionLeyendaServ;
	
	@Autowired
	private PersonalizacionService personalizacionServ;
	
	@Autowired
	private LeyendaFiscalService leyendaFiscalService;
	
	@Autowired
	private CartaPorteService cartaPorteService;
	
	@Autowired
	private ComprobanteConfirmacionService comprobanteConfirmacionService;
	
	@Autowired
	private RegimenComprobanteService regimenComprobanteService;
	
	@Autowired
	private EstructuraMonedaService estructuraMonedaService;
	
	@Autowired
	private ConfiguracionCorreoService configuracionCorreoService;
	
	@Autowired
	private ValorCampoExtraComprobanteService valorCampoExtraComprobanteService;
	
	@Autowired
	private DesgloseComprobanteService desgloseComprobanteService;
	
	/**
	 * EmailService is a separate type from the two MailService fields and is injected without a
	 * qualifier. Exactly one EmailService bean, or one resolvable by the field name, must exist
	 * for startup to succeed.
	 */
	@Autowired
	private EmailService emailService;
	
	@Autowired
	private IepsService iepsService;
	
	@Autowired
	private PedimentoAduanalService pedimentoAduanalService;
	
	@Autowired
	private BridgeTxtConfService bridgeTxtConfService;
	
	@Autowired
	private UnidadMedidaService unidadMedidaService;
	
	/**
	 * columnService holds the ColumnaService and perColumnaService holds the
	 * PersonalizacionColumnaService. Their getters are getColumnService and
	 * getPersonalizacionColumnService, so neither field name matches its accessor exactly.
	 */
	@Autowired
	private ColumnaService columnService;
	
	@Autowired
	private PersonalizacionColumnaService perColumnaService;
	
	@Autowired
	private ColumnaComprobanteService columnaComprobanteService;
	
	/**
	 * Stored under the shortened name valoresNegService and exposed as getValoresNegocioService.
	 */
	@Autowired
	private ValoresNegocioService valoresNegService;
	
	@Autowired
	private ConexionQueryService conexionQueryService;
	
	@Autowired
	private ConexionService conexionService;
	
	@Autowired
	private MapeosService mapeosService;
	
	/**
	 * campoCatalogo and the following comprobanteComplemento drop the Service suffix but are
	 * ordinary injected services. They are returned by getCampoCatalogoService and
	 * getComprobanteComplementoService.
	 */
	@Autowired
	private CampoCatalogoService campoCatalogo;
	
	@Autowired
	private ComprobanteComplementoService comprobanteComplemento;
	
	@Autowired
	private NegocioFirmaAutorizacionService negocioFirmaAutorizacionService;
	
	@Autowired
	private EmpleadoService empleadoService;
	
	@Autowired
	private NegocioNominaService negocioNominaService;
	
	@Autowired
	private ReciboNominaService reciboNominaService;
	
	/**
	 * PercepcionService, PercepcionYDeduccionService and PercepcionesYDeduccionesService are three
	 * distinct types. Each has its own field and getter; the last two are stored further down as
	 * percepcionAndDeduccionService and percepcionesAndDeduccionesService. Because the types
	 * differ, assigning one getter's result to another's type fails to compile.
	 */
	@Autowired
	private PercepcionService percepcionService;
	
	@Autowired
	private DeduccionService deduccionService;
	
	/**
	 * IncapacidadService is a different type from IncapacidadNominaService. The latter is held in
	 * incapacidadesService and returned by getIncapacidadNominaService, while this field feeds
	 * getIncapacidadService.
	 */
	@Autowired
	private IncapacidadService incapacidadService;
	
	/**
	 * HoraExtraService here and HExtraService (held in horasExtraService further down) are
	 * separate types. getHoraExtraService returns this field and getHExtraService returns the
	 * other.
	 */
	@Autowired
	private HoraExtraService horaExtraService;
	
	@Autowired
	private HistorialNominaService historialNominaService;
	
	@Autowired
	private CatalogoNominaService catalogoNominaService;
	
	@Autowired
	private RegistroPatronalService registroPatronalService;
	
	@Autowired
	private HistorialNominaInfoComprobanteService historialNominaInfoComprobanteService;
	
	@Autowired
	private HistorialNominaFechaService historialNominaFechaService;
	
	@Autowired
	private AyudaService ayudaService;
	
	@Autowired
	private PreNominaService preNominaService;
	
	/**
	 * Held as nivelService but exposed through getNivelEducativoService.
	 */
	@Autowired
	private NivelEducativoService nivelService;
	
	@Autowired
	private AlumnoService alumnoService;
	
	/**
	 * compService holds the ComplementoTokensService and is returned by
	 * getComplementoTokensService. It has no type relation to the comprobanteComplemento field,
	 * despite the similar wording.
	 */
	@Autowired
	private ComplementoTokensService compService;
	
	@Autowired
	private CatalogoRetencionesService catalogoRetencionesService;
	
	@Autowired
	private NominaComprobanteService nominaComprobanteService;
	
	@Autowired
	private HExtraService horasExtraService;
	
	@Autowired
	private IncapacidadNominaService incapacidadesService;
	
	@Autowired
	private PercepcionesYDeduccionesService percepcionesAndDeduccionesService;
	
	@Autowired
	private PercepcionYDeduccionService percepcionAndDeduccionService;
	
	@Autowired
	private EmpleadoNominaService empleadoNominaService;
	
	@Autowired
	private CondicionesTrabajoService condicionesTrabajoService;

    //Retenciones
    @Autowired
    private EmisorRetencionesService emisorRetencionesService;

    /**
     * The fields from here down use four-space indentation instead of tabs. They are injected and
     * exposed the same way as the fields above.
     */
    @Autowired
    private ExtranjeroService extranjeroService;

    @Autowired
    private ImpRetenidoService impRetenidoService;

    @Autowired
    private NacionalService nacionalService;

    @Autowired
    private PeriodoService periodoService;

    @Autowired
    private ReceptorRetencionesService receptorRetencionesService;

    @Autowired
    private ComplementosRetService complementosRetService;

    /**
     * TotalesService is stored as totalesRetService and exposed as getTotalesRetService, so the
     * Ret suffix appears only in this class's names, not in the injected type.
     */
    @Autowired
    private TotalesService totalesRetService;

    @Autowired
    private RetencionesService retencionesService;

    @Autowired
    private CampoExtraRetencionesService campoExtraRetencionesService;

    @Autowired
    private RetencionesEtiquetaService retencionesEtiquetaService;

    @Autowired
    private RetencionesFirmaService retencionesFirmaService;

    @Autowired
    private RetencionesLeyendaService retencionesLeyendaService;

    @Autowired
    private DesgloseRetencionesService desgloseRetencionesService;

    @Autowired
    private RetencionesConfService retencionesConfService;

	@Override
	public UsuarioService getImplUsuarioService() {return usuarioService;}

	@Override
	public NegocioService getImplNegocioService() {return negocioService;}

	@Override
	public UsuarioNegocioService getImplUsuarioNegocioService() {return usuarioNegocioService;}

	@Override
	public ClienteService getClienteService() {return clienteService;}

	@Override
	public ComprobanteService getComprobanteService() {return comprobanteService;}

	@Override
	public ComprobanteConceptoService getComprobanteConceptoService() {return comprobanteConceptoService;}

	@Override
	public ConceptoService getConceptoService() {return conceptoService;}

	@Override
	public DesgloseImpuestoService getDesgloseImpuestoService() {return desgloseImpuestoService;}

	/**
	 * Returns conceptoPartService, whose name differs from this accessor's.
	 */
	@Override
	public ConceptoParteService getConceptoParteService() {return conceptoPartService;}

	@Override
	public DireccionService getDireccionService() {return direccionService;}

	@Override
	public DatosFiscalesService getDatosFiscalesService() {return datosFiscalesService;}

	@Override
	public PersonaService getPersonaService() {return personaService;}

	@Override
	public ContactoService getContactoService() {return contactoService;}

	@Override
	public ImpuestoService getImpuestoService() {return impuestoService;}

	@Override
	public MetodoPagoService getMetodoPagoService() {return metodoPagoService;}

	@Override
	public PagoParcialidadService getPagoParcialidadServcie() {return pagoParcialidadService;}

	@Override
	public FormaPagoService getFormaPagoService() {return formaPagoService;}

	@Override
	public ComprobanteCreditoService getComprobanteCreditoService() {return comprobanteCreditoService;}

	@Override
	public MailService getMailService() {return mailService;}

	@Override
	public SerieService getSerieService() {return serieService;}

	@Override
	public SerieDeletedService getSerieDeletedService() {return serieDeletedService;}

	@Override
	public SucursalService getSucursalService() {return sucursalService;}

	@Override
	public RegimenService getRegimenService() {return regimenService;}

	@Override
	public RegimenNegocioService getRegimenNegocioService() {return regimenNegocioService;}

	@Override
	public GiroService getGiroService() {return giroService;}

	@Override
	public CampoExtraComprobanteService getCampoExtraComprobanteService() {return campoExtraComprobanteService;}

	@Override
	public LeyendaService getLeyendaService() {return leyendaService;}

	@Override
	public EtiquetaService getEtiquetaService() {return etiquetaService;}
	
	@Override
	public FirmaService getFirmaService() {return firmaService;}

	@Override
	public NegocioGiroService getNegocioGiroService() {return negocioGiroService;}

	@Override
	public ImpuestoNegocioService getImpuestoNegocioService() {return impuestoNegocioService;}

	@Override
	public DescuentoService getDescuentoService() {return descuentoService;}

	@Override
	public LicenciaSerieService getLicenciaSerieService() {return licenciaSerieService;}
    
    @Override
    public PersonalizacionFirmaService getPersonalizacionFirmaService() {return personalizacionFirmaServ;}

	@Override
	public PersonalizacionCampoExtraComprobanteService getPersCampoExtraComprobanteService() {return persCampoExtraComprobanteServ;}

	@Override
	public PersonalizacionDescuentoService getPersonalizacionDescuentoService() {return personalizacionDescuentoServ;}

	@Override
	public PersonalizacionEtiquetaService getPersonalizacionEtiquetaService() {return personalizacionEtiquetaServ;}

	@Override
	public PersonalizacionImpuestoService getPersonalizacionImpuestoService() {return personalizacionImpuestoServ;}

	@Override
	public PersonalizacionLeyendaService getPersonalizacionLeyendaService() {return personalizacionLeyendaServ;}

	@Override
	public PersonalizacionService getPersonalizacionService() {return personalizacionServ;}

	@Override
	public LeyendaFiscalService getLeyendaFiscalService() {return leyendaFiscalService;}

	@Override
	public CartaPorteService getCartaPorteService() {return cartaPorteService;}

	/**
	 * Unlike its neighbours, the name has no Service suffix, yet it returns the
	 * ComprobanteConfirmacionService field like the rest.
	 */
	@Override
	public ComprobanteConfirmacionService getComprobanteConfirmacion() {return comprobanteConfirmacionService;}

	@Override
	public RegimenComprobanteService getRegimenComprobanteService() {return regimenComprobanteService;}

	@Override
	public EstructuraMonedaService getEstructuraMonedaService() {return estructuraMonedaService;}

	@Override
	public ConfiguracionCorreoService getConfiguracionCorreoService() {return configuracionCorreoService;}

	@Override
	public MailService getMailCustomService() {return mailCustomService;}

	@Override
	public ValorCampoExtraComprobanteService getValorCampoExtraComprobanteService() {return valorCampoExtraComprobanteService;}

	@Override
	public DesgloseComprobanteService getDesgloseComprobanteService() {return desgloseComprobanteService;}

	@Override
	public EmailService getEmailService() {return emailService;}

	@Override
	public IepsService getIepsService() {return iepsService;}

	@Override
	public PedimentoAduanalService getPedimentoAduanalService() {return pedimentoAduanalService;}

	@Override
	public BridgeTxtConfService getBridgeTxtConfService() {return bridgeTxtConfService;}

	@Override
	public UnidadMedidaService getUnidadMedidaService() {return unidadMedidaService;}

	/**
	 * Returns columnService, the ColumnaService. The PersonalizacionColumnaService and the
	 * ColumnaComprobanteService come from the next two getters.
	 */
	@Override
	public ColumnaService getColumnService() {return columnService;}

	@Override
	public PersonalizacionColumnaService getPersonalizacionColumnService() {return perColumnaService;}

	@Override
	public ColumnaComprobanteService getColumnaComprobanteService() {return columnaComprobanteService;}

	@Override
	public ValoresNegocioService getValoresNegocioService() {return valoresNegService;}

	@Override
	public ConexionQueryService getConexionQueryService() {return conexionQueryService;}

	@Override
	public ConexionService getConexionService() {return conexionService;}

	@Override
	public MapeosService getMapeosService() {return mapeosService;}

	/**
	 * Returns the campoCatalogo field, and the following getter returns comprobanteComplemento; in
	 * both cases only the field name lacks the Service suffix.
	 */
	@Override
	public CampoCatalogoService getCampoCatalogoService() {return campoCatalogo;}

	@Override
	public ComprobanteComplementoService getComprobanteComplementoService() {return comprobanteComplemento;}

	@Override
	public NegocioFirmaAutorizacionService getNegocioFirmaAutorizacionService() {return negocioFirmaAutorizacionService;}

	@Override
	public EmpleadoService getEmpleadoService() {return empleadoService;}

	@Override
	public NegocioNominaService getNegocioNominaService() {return negocioNominaService;}

	@Override
	public ReciboNominaService getReciboNominaService() {return reciboNominaService;}

	@Override
	public PercepcionService getPercepcionService() {return percepcionService;}

	@Override
	public DeduccionService getDeduccionService() {return deduccionService;}

	@Override
	public IncapacidadService getIncapacidadService() {return incapacidadService;}

	@Override
	public HoraExtraService getHoraExtraService() {return horaExtraService;}

	@Override
	public HistorialNominaService getHistorialNominaService() {return historialNominaService;}

	@Override
	public CatalogoNominaService getCatalogoNominaService() {return catalogoNominaService;}

	@Override
	public RegistroPatronalService getRegistroPatronalService() {return registroPatronalService;}

	@Override
	public HistorialNominaInfoComprobanteService getHistorialNominaInfoComprobanteService() {return historialNominaInfoComprobanteService;}

	@Override
	public HistorialNominaFechaService getHistorialNominaFechaService() {return historialNominaFechaService;}

	@Override
	public AyudaService getAyudaService() {return ayudaService;}

	@Override
	public PreNominaService getPreNominaService() {return preNominaService;}

	@Override
	public NivelEducativoService getNivelEducativoService() {return nivelService;}

	/**
	 * The plural getter name maps to the singular alumnoService field of type AlumnoService.
	 */
	@Override
	public AlumnoService getAlumnosService() {return alumnoService;}

	/**
	 * Returns compService, the ComplementoTokensService, not the ComprobanteComplementoService
	 * returned by getComprobanteComplementoService.
	 */
	@Override
	public ComplementoTokensService getComplementoTokensService() { return compService; }

	@Override
	public CatalogoRetencionesService getCatalogoRetencionesService() { return catalogoRetencionesService; }

	@Override
	public NominaComprobanteService getNominaComprobanteService() { return nominaComprobanteService; }

	/**
	 * Returns horasExtraService, typed HExtraService. This is not the HoraExtraService returned by
	 * getHoraExtraService.
	 */
	@Override
	public HExtraService getHExtraService() { return horasExtraService; }

	/**
	 * Returns incapacidadesService, typed IncapacidadNominaService, which is distinct from the
	 * IncapacidadService returned by getIncapacidadService.
	 */
	@Override
	public IncapacidadNominaService getIncapacidadNominaService() { return incapacidadesService; }

	@Override
	public PercepcionesYDeduccionesService getPercepcionesYDeduccionesService() { return percepcionesAndDeduccionesService; }

	@Override
	public PercepcionYDeduccionService getPercepcionYDeduccionService() { return percepcionAndDeduccionService; }

	@Override
	public EmpleadoNominaService getEmpleadoNominaService() { return empleadoNominaService; }

	@Override
	public CondicionesTrabajoService getCondicionesTrabajoService() { return condicionesTrabajoService; }

    /**
     * The retenciones getters are listed in a different order from their fields. Each still
     * returns the field of its own type, so reordering either list changes no behaviour.
     */
    @Override
    public EmisorRetencionesService getEmisorRetencionesService(){ return emisorRetencionesService; }

    @Override
    public ExtranjeroService getExtranjeroService(){ return extranjeroService; }

    @Override
    public ComplementosRetService getComplementosRetService(){ return complementosRetService; }

    @Override
    public DesgloseRetencionesService getDesgloseRetencionesService(){ return desgloseRetencionesService; }

    @Override
    public ImpRetenidoService getImpRetenidoService(){ return impRetenidoService; }

    @Override
    public NacionalService getNacionalService(){ return nacionalService; }

    @Override
    public PeriodoService getPeriodoService(){ return periodoService; }

    @Override
    public ReceptorRetencionesService getReceptorRetencionesService(){ return receptorRetencionesService; }

    /**
     * Returns the TotalesService held in totalesRetService.
     */
    @Override
    public TotalesService getTotalesRetService(){ return totalesRetService; }

    @Override
    public RetencionesService getRetencionesService() { return retencionesService; }

    @Override
    public CampoExtraRetencionesService getCampoExtraRetencionesService() { return campoExtraRetencionesService; }

    @Override
    public RetencionesEtiquetaService getRetencionesEtiquetaService() { return retencionesEtiquetaService; }

    @Override
    public RetencionesFirmaService getRetencionesFirmaService() { return retencionesFirmaService; }

    @Override
    public RetencionesLeyendaService getRetencionesLeyendaService() { return retencionesLeyendaService; }

    @Override
    public RetencionesConfService getRetencionesConfService() { return retencionesConfService; }
}
