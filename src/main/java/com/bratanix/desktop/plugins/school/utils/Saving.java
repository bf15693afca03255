/*
 * Stores a received CFDI 3.2 invoice, already parsed into a Comprobante, as a domain Comprobante
 * for the business held in the current session, using the file paths, amounts, token and
 * additional-info lists carried by infoW. All work happens during construction: saveComprobante
 * maps the header fields and calls look-up-or-create helpers that resolve or save catalog records
 * (payment method and form, taxes, concepts, units, students, education levels, client, regimes,
 * extra fields) before the comprobante itself is saved. While concepts are mapped, education
 * complements are queued in compConceptoList and token records are saved; saveComplemento stores
 * the queued complements last. The negocio field is set first in saveComprobante and read by
 * several helpers, so they depend on that call having run.
 */
package com.bratanix.desktop.plugins.school.utils;

import com.bratanix.desktop.domain.Alumno;
import com.bratanix.desktop.domain.CampoExtraComprobante;
import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.ComplementoTokens;
import com.bratanix.desktop.domain.ComprobanteComplemento;
import com.bratanix.desktop.domain.ComprobanteConcepto;
import com.bratanix.desktop.domain.ComprobanteEtiqueta;
import com.bratanix.desktop.domain.ComprobanteFirma;
import com.bratanix.desktop.domain.ComprobanteLeyenda;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.ImpuestoNegocio;
import com.bratanix.desktop.domain.MetodoPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.NivelEducativo;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.Regimen;
import com.bratanix.desktop.domain.RegimenComprobante;
import com.bratanix.desktop.domain.RegimenNegocio;
import com.bratanix.desktop.domain.UnidadMedida;
import com.bratanix.desktop.domain.ValorCampoExtraComprobante;
import com.bratanix.desktop.plugins.school.SchoolManagementApplication;
import com.bratanix.desktop.sdk.services.AlumnoService;
import com.bratanix.desktop.sdk.services.CampoExtraComprobanteService;
import com.bratanix.desktop.sdk.services.ConceptoService;
import com.bratanix.desktop.sdk.services.FormaPagoService;
import com.bratanix.desktop.sdk.services.ImpuestoNegocioService;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.bratanix.desktop.sdk.services.RegimenNegocioService;
import com.bratanix.desktop.sdk.services.RegimenService;
import com.bratanix.desktop.sdk.services.UnidadMedidaService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import com.elrorex.cfdi.v32.Comprobante;
import com.elrorex.cfdi.v32.Concepto;
import com.elrorex.cfdi.v32.Impuestos;
import com.elrorex.cfdi.v32.Receptor;
import com.elrorex.cfdi.v32.RegimenFiscal;
import com.elrorex.cfdi.v32.Traslado;
import com.elrorex.cfdi.v32.Ubicacion;
import com.elrorex.complementos.iedu.InstEducativas;
import com.elrorex.pdf.beans.CampoAdicional;
import com.elrorex.pdf.beans.Etiqueta;
import com.elrorex.pdf.beans.Firma;
import com.elrorex.pdf.beans.Leyenda;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <b>Saving</b> esta clase almacena los
 * comprobantes recibidos.
 */
public class Saving {

    /**
     * Business from the application session, assigned at the start of saveComprobante;
     * getMetodoDePago, getCliente and both saveComplementoTokens overloads read it rather than
     * taking it as a parameter.
     */
    private Negocio negocio;
    /**
     * Source of everything not read from the parsed invoice: file name and paths, discount,
     * totals, exchange rate, token value and the additional-info lists for extra fields, labels,
     * signatures and legends.
     */
    private InfoWrapper infoW;
    /**
     * Education complements built per concept in obtenerComprobanteConceptos32; they reference
     * ComprobanteConcepto objects of the comprobante, so they are held here and saved only after
     * the comprobante by saveComplemento.
     */
    private List<ComprobanteComplemento> compConceptoList;

    /**
     * The list is created before saveComprobante runs because concept mapping adds to it;
     * saveComplemento must follow saveComprobante so the complements are stored after the
     * comprobante they point to.
     */
    public Saving(Comprobante comprobante, InfoWrapper infoW) {
        this.infoW = infoW;
        compConceptoList = new ArrayList<ComprobanteComplemento>();
        saveComprobante(comprobante);
        saveComplemento();
    }

    /**
     * Builds the domain comprobante field by field, then saves it and finally its regime links.
     * Totals, subtotal, discount and exchange rate come from infoW, while folio, series, currency,
     * receptor RFC, dates and UUID come from the parsed XML. Category is fixed to "factura", type
     * to "ingreso", status to 1, partial payment number to 0 and version to 3.2.
     */
    private void saveComprobante(Comprobante comprobante) {
        negocio = SchoolManagementApplication.getStaticApplicationProxy().getSession().getNegocio();
        com.bratanix.desktop.domain.Comprobante comprobanteDomain = new com.bratanix.desktop.domain.Comprobante();
        comprobanteDomain.setNegocio(negocio);
        comprobanteDomain.setIdExterno(infoW.getFileName());
        comprobanteDomain.setPathPDF(infoW.getPathPdf());
        comprobanteDomain.setPathXML(infoW.getPathXml());
        // The XML file at pathXml is read into bytes and passed through
        // SAFEUtils.byteToByteTransform before being stored on the comprobante.
        comprobanteDomain.setComprobanteXml(SAFEUtils.byteToByteTransform(SAFEUtils.convertFileToByteArray(infoW.getPathXml())));
        comprobanteDomain.setCategoriaComprobante("factura");
        comprobanteDomain.setEstatus(1);
        comprobanteDomain.setComprobanteCamposExtra(obtenerCamposExtra(comprobanteDomain, negocio));
        comprobanteDomain.setNumeroParcialidad(0);
        comprobanteDomain.setTipoComprobante("ingreso");
        // The invoice must carry a complemento with a TimbreFiscalDigital; without one a
        // NullPointerException stops the save here, though obtenerCamposExtra above may already
        // have saved new extra-field definitions.
        comprobanteDomain.setUuid(comprobante.getComplemento().getTimbreFiscalDigital().getUuid());
        // dateTimeProcessor yields null for stamps that are not exactly in the yyyy-MM-ddTHH:mm:ss
        // shape, so these dates can be null on the saved comprobante.
        comprobanteDomain.setFechaCreacion(dateTimeProcessor(comprobante.getFecha()));
        comprobanteDomain.setFechaTimbrado(dateTimeProcessor(comprobante.getComplemento().getTimbreFiscalDigital()
                .getFechaTimbrado()));
        comprobanteDomain.setRfcReceptor(comprobante.getReceptor().getRfc());
        // A description not yet known for this business creates and saves a new active MetodoPago
        // as a side effect.
        comprobanteDomain.setMetodoPago(getMetodoDePago(comprobante.getMetodoDePago()));
        comprobanteDomain.setNumeroCuentaPagoExtendido(comprobante.getNumCtaPago());
        if (infoW.getDsc() >= 0) {
            comprobanteDomain.setDescuentoGeneral(infoW.getDsc());
        }//se realiza un seteo del descuento en caso de no ser negativo
        comprobanteDomain.setTotal(infoW.getTotal());
        comprobanteDomain.setSubTotal(infoW.getSubtotal());
        comprobanteDomain.setMoneda(comprobante.getMoneda());
        comprobanteDomain.setTipoDeCambio(infoW.getTipoCambio());
        comprobanteDomain.setFolio(comprobante.getFolio());
        // The series is copied only when present and non-empty, so an empty string leaves the
        // comprobante without one.
        if (comprobante.getSerie() != null && !comprobante.getSerie().isEmpty()) {
            comprobanteDomain.setSerie(comprobante.getSerie());
        }
        comprobanteDomain.setFormaPago(getFormaPago(comprobante.getFormaDePago()));
        comprobanteDomain.setMotivoDescuento(comprobante.getMotivoDescuento());
        // Taxes and concepts both receive the comprobante under construction so their child
        // records point back to it; concept mapping also saves students, tokens and catalog
        // entries and fills compConceptoList.
        comprobanteDomain.setDesgloseImpuestos(obtenerDesgloseImpuesto32(comprobante, comprobanteDomain, negocio));
        comprobanteDomain.setComprobanteConceptos(obtenerComprobanteConceptos32(comprobante, comprobanteDomain, negocio));
        comprobanteDomain.setCliente(getCliente(comprobante.getReceptor()));
        comprobanteDomain.setVersion(3.2);

        Set<RegimenComprobante> setRegimenComprobante = new HashSet<RegimenComprobante>();
        // Regime links are built now but saved only after the comprobante, because each one refers
        // to comprobanteDomain.
        setRegimenComprobante = getSetOfRegimenComprobante(comprobanteDomain,
                comprobante.getEmisor().getListaRegimenFiscal());
        comprobanteDomain.setFechaCreacion(dateTimeProcessor(comprobante.getFecha()));
        comprobanteDomain.setFechaTimbrado(dateTimeProcessor(comprobante.getComplemento().getTimbreFiscalDigital()
                .getFechaTimbrado()));
        comprobanteDomain.setRfcReceptor(comprobante.getReceptor().getRfc());

        // infoW.getInfAdcc() must be non-null here; each of the four lists is mapped only when it
        // is present, and a missing list leaves that collection as already set or unset.
        if (infoW.getInfAdcc().getListaCamposAdicionales() != null) {
            comprobanteDomain.setComprobanteCamposExtra(obtenerCamposExtra(comprobanteDomain, negocio));
        }
        if (infoW.getInfAdcc().getListaEtiquetas() != null) {
            comprobanteDomain.setComprobanteEtiquetas(getEtiquetas(infoW.getInfAdcc().getListaEtiquetas(), comprobanteDomain));
        }
        if (infoW.getInfAdcc().getListaFirmas() != null) {
            comprobanteDomain.setComprobanteFirmas(getFirmas(infoW.getInfAdcc().getListaFirmas(), comprobanteDomain));
        }
        if (infoW.getInfAdcc().getListaLeyendas() != null) {
            comprobanteDomain.setComprobanteLeyendas(getLeyendas(infoW.getInfAdcc().getListaLeyendas(), comprobanteDomain));
        }

        SchoolManagementApplication.getStaticPersistenceProxy().getComprobanteService().save(comprobanteDomain);
        // Each RegimenComprobante points to the comprobante just saved, so these saves have to
        // come after it.
        for (RegimenComprobante currentRegimenComprobante : setRegimenComprobante) {
            SchoolManagementApplication.getStaticPersistenceProxy()
                    .getRegimenComprobanteService()
                    .save(currentRegimenComprobante);
        }
        for (RegimenComprobante currentRegimenComprobante : setRegimenComprobante) {
            SchoolManagementApplication.getStaticPersistenceProxy()
                    .getRegimenComprobanteService()
                    .save(currentRegimenComprobante);
        }
    }

    /**
     * Saves each queued education complement in the order concepts were mapped; an invoice without
     * education complements leaves the list empty and nothing is saved.
     */
    private void saveComplemento() {
        if (compConceptoList != null) {
            for (int i = 0; i < compConceptoList.size(); i++) {
                SchoolManagementApplication.getStaticPersistenceProxy()
                        .getComprobanteComplementoService().save(compConceptoList.get(i));
            }
        }
    }

    /**
     * For each additional field in infoW, finds the extra-field definition by its identifier alone
     * and, if none exists, creates and saves an active one for the given business using the
     * field's name and identifier. A value entry with title and value is then built for the
     * comprobante. Value entries are not saved here; they are returned for the comprobante to
     * carry, and a null list yields an empty set.
     */
    public Set<ValorCampoExtraComprobante> obtenerCamposExtra(com.bratanix.desktop.domain.Comprobante comprobanteDomain,
                                                              Negocio negocio) {
        Set<ValorCampoExtraComprobante> toReturn = new HashSet<ValorCampoExtraComprobante>();
        CampoExtraComprobanteService campoExtraComprobanteService = SchoolManagementApplication.
                getStaticPersistenceProxy().getCampoExtraComprobanteService();
        List<CampoAdicional> camposAdicionales = infoW.getInfAdcc().getListaCamposAdicionales();
        if (camposAdicionales != null) {
            for (CampoAdicional currentCampoAdicional : camposAdicionales) {
                CampoExtraComprobante campoExtra = campoExtraComprobanteService.getByIdentificador(currentCampoAdicional.getIdCampoAdicional());
                if (campoExtra == null) {
                    campoExtra = new CampoExtraComprobante();
                    campoExtra.setNegocio(negocio);
                    campoExtra.setNombreCampo(currentCampoAdicional.getNombreCampoAdicional());
                    campoExtra.setIdentificador(currentCampoAdicional.getIdCampoAdicional());
                    campoExtra.setStatus(DBConstants.STATUS_ACTIVE);
                    campoExtraComprobanteService.save(campoExtra);
                }
                ValorCampoExtraComprobante toAdd = new ValorCampoExtraComprobante();
                toAdd.setComprobante(comprobanteDomain);
                toAdd.setCampoExtraComprobante(campoExtra);
                toAdd.setTitulo(currentCampoAdicional.getTitulo());
                toAdd.setValor(currentCampoAdicional.getValor());
                toReturn.add(toAdd);
            }
        }
        return toReturn;
    }

    /**
     * Turns a stamp that passed calendarStampValidator into a Calendar by fixed offsets:
     * characters 0-3 are the year, 5-6 the month minus one because Calendar months start at 0 (so
     * "03" becomes 2), 8-9 the day, 11-12 the hour, 14-15 the minute and 17 to the end the
     * seconds. Milliseconds and time zone stay as Calendar.getInstance() left them. Any parsing
     * exception returns null; a null stamp throws from the validator, which is outside the try
     * block.
     */
    private Calendar dateTimeProcessor(String calendarStamp) {
        Calendar toReturn = null;
        if (calendarStampValidator(calendarStamp) == null) {
            return null;
        }
        toReturn = Calendar.getInstance();
        try {
            toReturn.set(Calendar.YEAR, Integer.parseInt(calendarStamp.substring(0, 4)));
            toReturn.set(Calendar.MONTH, Integer.parseInt(calendarStamp.substring(5, 7)) - 1);
            toReturn.set(Calendar.DAY_OF_MONTH, Integer.parseInt(calendarStamp.substring(8, 10)));
            toReturn.set(Calendar.HOUR_OF_DAY, Integer.parseInt(calendarStamp.substring(11, 13)));
            toReturn.set(Calendar.MINUTE, Integer.parseInt(calendarStamp.substring(14, 16)));
            toReturn.set(Calendar.SECOND, Integer.parseInt(calendarStamp.substring(17, calendarStamp.length())));
        } catch (Exception ex) {
            return null;
        }
        return toReturn;
    }

    /**
     * Accepts only four digits, a dash, month 01-12, a dash, day 01-31, "T", hour 00-23, and
     * minute and second 00-59, with nothing before or after, so a trailing zone or fractional
     * seconds make it return null. Day and month are not checked against each other; a day of 31
     * in a 30-day month passes and the lenient default Calendar then rolls it into the next month.
     */
    public String calendarStampValidator(String sendedCalendarStamp) {
        if (sendedCalendarStamp.matches("^([0-9]{1}[0-9]{1}[0-9]{1}[0-9]{1}-(0[1-9]|1[012]){1}-(0[1-9]|[12][0-9]|3[01]){1}"
                + "T(0[0-9]|1[0-9]|2[0-3]){1}:([0-5][0-9]){1}:([0-5][0-9]){1})$")) {
            return sendedCalendarStamp;
        }
        return null;
    }

    /**
     * Looks up the payment method by its description within the current business; if absent, saves
     * a new one with an active account flag for that business, so later imports reuse it.
     */
    private MetodoPago getMetodoDePago(String metodoDePago) {
        MetodoPago toReturn = SchoolManagementApplication.getStaticPersistenceProxy().
                getMetodoPagoService().getByDescriptionNegocio(metodoDePago, negocio);
        if (toReturn == null) {
            toReturn = new MetodoPago();
            toReturn.setCuentaActiva(true);
            toReturn.setDescripcion(metodoDePago);
            toReturn.setNegocio(negocio);
            SchoolManagementApplication.getStaticPersistenceProxy()
                    .getMetodoPagoService().save(toReturn);
        }
        return toReturn;
    }

    /**
     * Looks up the payment form by description alone, without a business; a missing one is saved
     * with only its description set.
     */
    private FormaPago getFormaPago(String formaPagoString) {
        FormaPagoService service = SchoolManagementApplication.getStaticPersistenceProxy().getFormaPagoService();
        FormaPago toReturn = service.getByDescription(formaPagoString);
        if (toReturn == null) {
            toReturn = new FormaPago();
            toReturn.setDescripcion(formaPagoString);
            service.save(toReturn);
        }
        return toReturn;
    }

    /**
     * Collects all tax breakdown entries for the comprobante; currently they come only from
     * federal transferred taxes and are copied into a new set.
     */
    public Set<DesgloseImpuesto> obtenerDesgloseImpuesto32(Comprobante comprobanteReceived,
                                                           com.bratanix.desktop.domain.Comprobante comprobante,
                                                           Negocio negocio) {
        Set<DesgloseImpuesto> overAllDesgloseImpuesto = new HashSet<DesgloseImpuesto>();
        for (DesgloseImpuesto currentDesglose : obtenerDesgloseImpuesto32TrasladadosFederales(comprobanteReceived, comprobante, negocio)) {
            overAllDesgloseImpuesto.add(currentDesglose);
        }
        return overAllDesgloseImpuesto;
    }

    /**
     * For each Traslado, looks up a "Traslado"/"Federal" tax for the business by its name and
     * rate; when none matches, an active Impuesto is created from the Traslado and saved. Each
     * Traslado then becomes a DesgloseImpuesto with its amount and rate. Rate and amount are
     * parsed with Double.parseDouble, so a non-numeric value throws NumberFormatException and
     * stops the import. Missing Impuestos or Traslados return an empty set.
     */
    public Set<DesgloseImpuesto> obtenerDesgloseImpuesto32TrasladadosFederales(
            Comprobante comprobanteReceived,
            com.bratanix.desktop.domain.Comprobante comprobante,
            Negocio negocio) {

        ImpuestoService serviceImpuesto = SchoolManagementApplication.getStaticPersistenceProxy()
                .getImpuestoService();
        ImpuestoNegocioService impNegService = SchoolManagementApplication
                .getStaticPersistenceProxy().getImpuestoNegocioService();
        Set<DesgloseImpuesto> toReturn = new HashSet<DesgloseImpuesto>();
        Impuestos impuestos = comprobanteReceived.getImpuestos();
        if (impuestos != null && impuestos.getTraslados() != null) {
            List<Traslado> traslados = impuestos.getTraslados().getTraslado();
            for (Traslado currentTraslado : traslados) {
                Impuesto toAdd = null;
                List<Impuesto> imp = serviceImpuesto.getImpBySiglasNegocioDefault(negocio,
                        currentTraslado.getImpuesto(),
                        Double.parseDouble(currentTraslado.getTasa()), "Traslado", "Federal");
                // When several taxes match, the first one returned by the service is used.
                if (imp.size() > 0) {
                    toAdd = imp.get(0);
                }
                if (toAdd == null) {
                    toAdd = new Impuesto();
                    toAdd.setSiglaImpuesto(currentTraslado.getImpuesto());
                    toAdd.setNombreImpuesto(currentTraslado.getImpuesto());
                    toAdd.setTasa(Double.parseDouble(currentTraslado.getTasa()));
                    toAdd.setTipoImpuesto("Traslado");
                    toAdd.setCategoriaImpuesto("Federal");
                    toAdd.setStatus(DBConstants.STATUS_ACTIVE);
                    serviceImpuesto.save(toAdd);

                    // A newly created tax is also linked to the business through an
                    // ImpuestoNegocio record.
                    ImpuestoNegocio impNeg = new ImpuestoNegocio();
                    impNeg.setNegocio(negocio);
                    impNeg.setImpuesto(toAdd);
                    impNegService.save(impNeg);
                }
                DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
                desgloseImpuesto.setComprobante(comprobante);
                desgloseImpuesto.setImpuesto(toAdd);
                desgloseImpuesto.setImporte(Double.parseDouble(currentTraslado.getImporte()));
                desgloseImpuesto.setTasa(Double.parseDouble(currentTraslado.getTasa()));
                desgloseImpuesto.setNombre(currentTraslado.getImpuesto());
                toReturn.add(desgloseImpuesto);
            }
        }
        return toReturn;
    }

    /**
     * Maps each invoice concept to a ComprobanteConcepto. For each one it finds or creates the
     * catalog concept, finds or creates the student from the education complement, saves a student
     * token, and queues the complement text for saveComplemento. After the loop one
     * comprobante-level token is saved. getConceptos() must be non-null; a null concept list
     * returns an empty set before that final token is saved.
     */
    public Set<ComprobanteConcepto> obtenerComprobanteConceptos32(
            Comprobante comprobanteReceived,
            com.bratanix.desktop.domain.Comprobante comprobante,
            Negocio negocio) {
        ConceptoService conceptoService = SchoolManagementApplication
                .getStaticPersistenceProxy().getConceptoService();
        Set<ComprobanteConcepto> overAllComprobanteConcepto = new HashSet<ComprobanteConcepto>();
        List<Concepto> conceptos = comprobanteReceived.getConceptos().getConcepto();
        if (conceptos == null) {
            return overAllComprobanteConcepto;
        }
        UnidadMedidaService unidadServ = SchoolManagementApplication
                .getStaticPersistenceProxy().getUnidadMedidaService();
        for (Concepto currentConcepto : conceptos) {
            com.bratanix.desktop.domain.Concepto toAdd = null;
            // The lookup key is the lower-cased description; a concept created below stores the
            // description as received in nombre and upper-cased in descripcion, and with multiple
            // matches the first is taken.
            List<com.bratanix.desktop.domain.Concepto> founded =
                    conceptoService.getByDescr(negocio, currentConcepto.getDescripcion().toLowerCase());
            if (founded.size() > 0) {
                toAdd = founded.get(0);
            } else {
                UnidadMedida unidad = null;
                // A unit is handled only when the concept has a non-empty unit text; otherwise the
                // new concept is saved with no UnidadMedida.
                if (currentConcepto.getUnidad() != null && !currentConcepto.getUnidad().isEmpty()) {
                    if(toAdd != null){
                        unidad = unidadServ.getUnidadMedidaByDscr(toAdd.getUnidad());
                    }
                    // A missing unit is saved with the received unit text as both its abbreviation
                    // and its name.
                    if (unidad == null) {
                        unidad = new UnidadMedida();
                        unidad.setAbreviatura(currentConcepto.getUnidad());
                        unidad.setNombreUnidadMedida(currentConcepto.getUnidad());
                        unidadServ.save(unidad);
                    }
                }
                toAdd = new com.bratanix.desktop.domain.Concepto();
                toAdd.setNegocio(negocio);
                toAdd.setNombre(currentConcepto.getDescripcion());
                toAdd.setUnidad(currentConcepto.getUnidad());
                toAdd.setDescripcion(currentConcepto.getDescripcion().toUpperCase());
                toAdd.setNumIdentificacion(currentConcepto.getNoIdentificacion());
                // The sale price is parsed strictly, so an unparsable value unit throws here,
                // unlike the quantities below which fall back to 1.0.
                toAdd.setPrecioVenta(Double.parseDouble(currentConcepto.getValorUnitario()));
                toAdd.setStatus(DBConstants.STATUS_ACTIVE);
                toAdd.setUnidadMedida(unidad);
                conceptoService.save(toAdd);
            }
            AlumnoService alumnoS = SchoolManagementApplication
                    .getStaticPersistenceProxy().getAlumnosService();
            // Each concept must carry a complementoConcepto with InstEducativas; without one a
            // NullPointerException stops the import here. The student is found by CURP and, if
            // missing, created from the complement's CURP, payer RFC, autRVOE (stored as clave)
            // and student name.
            Alumno alumno = alumnoS.getAlumnoCURP(currentConcepto.getComplementoConcepto().
                    getInstEducativas().getCurp());
            if (alumno == null) {
                alumno = new Alumno();
                alumno.setCurp(currentConcepto.getComplementoConcepto().getInstEducativas().getCurp());
                alumno.setRfcPago(currentConcepto.getComplementoConcepto().getInstEducativas().getRfcPago());
                alumno.setClave(currentConcepto.getComplementoConcepto().getInstEducativas().getAutRVOE());
                alumno.setNombre(currentConcepto.getComplementoConcepto().getInstEducativas().getNombreAlumno());

                // The education level is matched by its text and saved as a new NivelEducativo
                // when not found.
                NivelEducativo nivel = SchoolManagementApplication.getStaticPersistenceProxy().
                        getNivelEducativoService().getNivelEducativoByDsc(currentConcepto.getComplementoConcepto().
                                getInstEducativas().getNivelEducativo());
                if (nivel == null) {
                    nivel = new NivelEducativo();
                    nivel.setNivel(currentConcepto.getComplementoConcepto().getInstEducativas().getNivelEducativo());
                    SchoolManagementApplication.getStaticPersistenceProxy()
                            .getNivelEducativoService().save(nivel);
                }
                alumno.setNivelEducativo(nivel);
                alumnoS.save(alumno);
            }
            // A student token is saved for every concept, including when the student already
            // existed, so an invoice with three concepts saves three such tokens.
            saveComplementoTokens(comprobanteReceived, alumno);
            ComprobanteConcepto created = new ComprobanteConcepto();
            created.setAlumno(alumno);
            created.setComprobante(comprobante);
            created.setConcepto(toAdd);
            // Quantity, amount and unit price go through getCantidad, so an unparsable value such
            // as "abc" is stored as 1.0 rather than failing.
            created.setCantidad(getCantidad(currentConcepto.getCantidad()));
            created.setImporte(getCantidad(currentConcepto.getImporte()));
            created.setPrecioUnitario(getCantidad(currentConcepto.getValorUnitario()));
            overAllComprobanteConcepto.add(created);
            // When rfcPago is present and non-empty the message uses the
            // "complemento.concepto.escuela" bundle text with six values, the last being the payer
            // RFC; otherwise the "complemento.concepto.escuela.requeridos" text is used with the
            // first five only.
            if (currentConcepto != null
                    && currentConcepto.getComplementoConcepto() != null
                    && currentConcepto.getComplementoConcepto().getInstEducativas() != null) {

                InstEducativas instEduc = currentConcepto.getComplementoConcepto().getInstEducativas();
                String message = instEduc.getRfcPago() != null && !instEduc.getRfcPago().isEmpty() ? SAFEUtils
                        .createComposeString(
                        BundleLanguage.getLocation(),
                        BundleLanguage.getBundleMessage("complemento.concepto.escuela"),
                        new Object[]{
                            instEduc.getVersion(),
                            instEduc.getNombreAlumno(),
                            instEduc.getCurp(),
                            instEduc.getNivelEducativo(),
                            instEduc.getAutRVOE(),
                            instEduc.getRfcPago()
                        }) : SAFEUtils.createComposeString(BundleLanguage.getLocation(),
                                BundleLanguage.getBundleMessage("complemento.concepto.escuela.requeridos"),
                                new Object[]{
                                    instEduc.getVersion(), instEduc.getNombreAlumno(),
                                    instEduc.getCurp(),
                                    instEduc.getNivelEducativo(),
                                    instEduc.getAutRVOE()

                                });
                // The complement is tied to this ComprobanteConcepto with type 11 and only queued;
                // saveComplemento saves it after the comprobante.
                ComprobanteComplemento cc = new ComprobanteComplemento();
                cc.setComplemento(message);
                cc.setTipoComplemento(11);
                cc.setComprobanteConcepto(created);
                compConceptoList.add(cc);
            }
        }
        // One token per comprobante, saved after all concepts, in addition to the per-student
        // tokens.
        saveComplementoTokens(comprobanteReceived);
        return overAllComprobanteConcepto;
    }

    /**
     * Saves a comprobante-level token record with id "TOKEN_PREESCUELA" and infoW's token as its
     * value, keyed by the stamp's UUID and stamp date, with complemento type 11 and the current
     * business.
     */
    private void saveComplementoTokens(Comprobante cmp) {
        ComplementoTokens ct = new ComplementoTokens();
        ct.setUuid(cmp.getComplemento().getTimbreFiscalDigital().getUuid());
        ct.setIdToken("TOKEN_PREESCUELA");
        ct.setValor(infoW.getToken());
        ct.setComplemento(11);        
        ct.setFechaTimbrado(dateTimeProcessor(cmp.getComplemento().getTimbreFiscalDigital().getFechaTimbrado()));
        ct.setNegocio(negocio);
        SchoolManagementApplication.getStaticPersistenceProxy().getComplementoTokensService().save(ct);
    }

    /**
     * Saves a "TOKEN_ALUMNO" record whose value is the student's id turned into a string by
     * concatenation, with the same UUID, stamp date, type 11 and business as the comprobante-level
     * token.
     */
    private void saveComplementoTokens(Comprobante cmp, Alumno alum) {
        ComplementoTokens ct = new ComplementoTokens();
        ct.setNegocio(negocio);
        ct.setUuid(cmp.getComplemento().getTimbreFiscalDigital().getUuid());
        ct.setFechaTimbrado(dateTimeProcessor(cmp.getComplemento().getTimbreFiscalDigital().getFechaTimbrado()));
        ct.setIdToken("TOKEN_ALUMNO");
        ct.setValor(alum.getIdAlumno() + "");
        ct.setComplemento(11);
        SchoolManagementApplication.getStaticPersistenceProxy().getComplementoTokensService().save(ct);
    }

    /**
     * Parses a numeric text and falls back to 1.0 on any failure; "2.5" gives 2.5, while null, ""
     * or "x" all give 1.0 because every exception is caught.
     */
    private Double getCantidad(String cantidadString) {
        Double toReturn = new Double(1.0);
        try {
            toReturn = Double.parseDouble(cantidadString);
        } catch (Exception ex) {
        }
        return toReturn;
    }

    /**
     * Finds the client by receptor RFC within the current business. When none exists, builds one
     * with a Persona named after the receptor and empty personal address, contact and shipping
     * address, plus fiscal data with the receptor name as razón (empty string when the name is
     * null), the RFC and a fiscal address, then saves it. An existing client is returned
     * unchanged, even if the invoice carries newer name or address data.
     */
    public Cliente getCliente(Receptor receptor) {
        Cliente toReturn = SchoolManagementApplication
                .getStaticPersistenceProxy().getClienteService()
                .getClienteByRfcNegocio(receptor.getRfc(), negocio);
        if (toReturn == null) {
            toReturn = new Cliente();
            toReturn.setNegocio(negocio);
            Persona persona = new Persona();
            persona.setNombre(receptor.getNombre());
            persona.setDireccion(new Direccion());
            persona.setContacto(new Contacto());
            toReturn.setPersona(persona);
            toReturn.setDireccionEnvio(new Direccion());

            DatosFiscales datosFiscales = new DatosFiscales();
            datosFiscales.setRazon((receptor.getNombre() != null ? receptor.getNombre() : ""));
            datosFiscales.setRfc(receptor.getRfc());
            Direccion dirFiscal = new Direccion();
            // Without a received domicilio the fiscal address is saved as an empty Direccion.
            if (receptor.getDomicilio() != null) {
                Ubicacion receivedAddress = receptor.getDomicilio();
                dirFiscal.setCalle(receivedAddress.getCalle());
                // Both ciudad and municipio of the fiscal address are filled from the received
                // municipio.
                dirFiscal.setCiudad(receivedAddress.getMunicipio());
                dirFiscal.setCodigoPostal(receivedAddress.getCodigoPostal());
                dirFiscal.setColonia(receivedAddress.getColonia());
                dirFiscal.setEstado(receivedAddress.getEstado());
                dirFiscal.setLocalidad(receivedAddress.getLocalidad());
                dirFiscal.setMunicipio(receivedAddress.getMunicipio());
                dirFiscal.setNoExterior(receivedAddress.getNoExterior());
                dirFiscal.setNoInterior(receivedAddress.getNoInterior());
                dirFiscal.setPais(receivedAddress.getPais());
                dirFiscal.setReferencia(receivedAddress.getReferencia());
            }
            datosFiscales.setDireccion(dirFiscal);
            toReturn.setDatosFiscales(datosFiscales);
            SchoolManagementApplication.getStaticPersistenceProxy()
                    .getClienteService().save(toReturn);
        }
        return toReturn;
    }

    /**
     * Reads the business from the session itself rather than the field. For each regime text of
     * the issuer, looks for the business regime by description; if missing, finds or creates the
     * global Regimen by description and links it to the business with a new RegimenNegocio. Each
     * entry yields a RegimenComprobante for the given comprobante, which is returned unsaved for
     * the caller to store; a null list throws NullPointerException.
     */
    public Set<RegimenComprobante> getSetOfRegimenComprobante(
            com.bratanix.desktop.domain.Comprobante comprobante, List<RegimenFiscal> listRegimenFiscal) {
        Negocio negocio = SchoolManagementApplication.getStaticApplicationProxy().getSession().getNegocio();
        Set<RegimenComprobante> toReturn = new HashSet<RegimenComprobante>(0);
        RegimenNegocioService regimenNegocioService = SchoolManagementApplication
                .getStaticPersistenceProxy().getRegimenNegocioService();
        RegimenService regimenService = SchoolManagementApplication
                .getStaticPersistenceProxy().getRegimenService();
        for (RegimenFiscal currentRegimenFiscal : listRegimenFiscal) {
            String regimen = currentRegimenFiscal.getRegimen();
            RegimenNegocio regimenNegocio
                    = regimenNegocioService.getByDescription(regimen, negocio);
            if (regimenNegocio == null) {
                Regimen reg = regimenService.getByDescription(regimen);
                if (reg == null) {
                    reg = new Regimen();
                    reg.setDescripcion(regimen);
                    regimenService.save(reg);
                }
                regimenNegocio = new RegimenNegocio();
                regimenNegocio.setRegimen(reg);
                regimenNegocio.setNegocio(negocio);
                regimenNegocioService.save(regimenNegocio);
            }

            RegimenComprobante toAdd = new RegimenComprobante();
            toAdd.setComprobante(comprobante);
            toAdd.setRegimen(regimenNegocio.getRegimen());
            toReturn.add(toAdd);
        }
        return toReturn;
    }

    /**
     * Builds one ComprobanteLeyenda per received legend, carrying its text. The legend catalog
     * entry is only looked up by its id, never created here, and whatever the lookup returns is
     * attached as is.
     */
    private Set<ComprobanteLeyenda> getLeyendas(List<Leyenda> listaLeyendas,
            com.bratanix.desktop.domain.Comprobante comprobante) {
        Set<ComprobanteLeyenda> comprobanteLeyenda = new HashSet<ComprobanteLeyenda>(0);
        for (Leyenda leyenda : listaLeyendas) {
            com.bratanix.desktop.domain.Leyenda leyendas = SchoolManagementApplication.getStaticPersistenceProxy()
                    .getLeyendaService().getByIdentificado(leyenda.getIdLeyenda());
            ComprobanteLeyenda compLeyenda = new ComprobanteLeyenda();
            compLeyenda.setComprobante(comprobante);
            compLeyenda.setLeyenda(leyendas);
            compLeyenda.setValor(leyenda.getTextoLeyenda());
            comprobanteLeyenda.add(compLeyenda);
        }
        return comprobanteLeyenda;
    }

    /**
     * Builds one ComprobanteFirma per received signature, copying area, name, position and title.
     * The signature catalog entry is only looked up by its id, never created here, and whatever
     * the lookup returns is attached as is.
     */
    private Set<ComprobanteFirma> getFirmas(List<Firma> listaFirma,
            com.bratanix.desktop.domain.Comprobante comprobante) {
        Set<ComprobanteFirma> comprobanteFirmas = new HashSet<ComprobanteFirma>(0);
        for (Firma firma : listaFirma) {
            com.bratanix.desktop.domain.Firma firmaComprobante = SchoolManagementApplication.getStaticPersistenceProxy()
                    .getFirmaService().getByIdentificador(firma.getIdFirma());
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

    /**
     * Builds one ComprobanteEtiqueta per received label, carrying its text. The label catalog
     * entry is only looked up by its id, never created here, and whatever the lookup returns is
     * attached as is.
     */
    private Set<ComprobanteEtiqueta> getEtiquetas(List<Etiqueta> listaEtiquetas,
            com.bratanix.desktop.domain.Comprobante comprobante) {
        Set<ComprobanteEtiqueta> comprobanteEtiquetas = new HashSet<ComprobanteEtiqueta>(0);
        for (Etiqueta etiqueta : listaEtiquetas) {
            com.bratanix.desktop.domain.Etiqueta etiquetas = SchoolManagementApplication.getStaticPersistenceProxy()
                    .getEtiquetaService().getByIdentificador(etiqueta.getIdEtiqueta());
            ComprobanteEtiqueta comprobanteEtiqueta = new ComprobanteEtiqueta();
            comprobanteEtiqueta.setComprobante(comprobante);
            comprobanteEtiqueta.setEtiqueta(etiquetas);
            comprobanteEtiqueta.setValor(etiqueta.getTextoEtiqueta());
            comprobanteEtiquetas.add(comprobanteEtiqueta);
        }
        return comprobanteEtiquetas;
    }
}
