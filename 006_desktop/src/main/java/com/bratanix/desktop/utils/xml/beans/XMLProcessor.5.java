package com.bratanix.desktop.utils.xml.beans;

import com.bratanix.desktop.domain.Cliente;
import com.bratanix.desktop.domain.ComprobanteCredito;
import com.bratanix.desktop.domain.Contacto;
import com.bratanix.desktop.domain.DatosFiscales;
import com.bratanix.desktop.domain.Direccion;
import com.bratanix.desktop.domain.Donataria;
import com.bratanix.desktop.domain.Email;
import com.bratanix.desktop.domain.Empleado;
import com.bratanix.desktop.domain.FormaPago;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.domain.Persona;
import com.bratanix.desktop.domain.Telefono;
import com.bratanix.desktop.sdk.services.ClienteService;
import com.bratanix.desktop.sdk.services.ComprobanteCreditoService;
import com.bratanix.desktop.sdk.services.ComprobanteService;
import com.bratanix.desktop.sdk.services.DatosFiscalesService;
import com.bratanix.desktop.sdk.services.DireccionService;
import com.bratanix.desktop.sdk.services.EmailService;
import com.bratanix.desktop.sdk.services.EmpleadoService;
import com.bratanix.desktop.sdk.services.PersonaService;
import com.bratanix.desktop.sdk.services.TelefonoService;
import com.bratanix.desktop.sdk.utils.BIXMLImportToolService;
import com.bratanix.desktop.sdk.utils.SAFEUtils;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Logger;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * Per-document state (comprobante, receptor, timbreFiscalDigital, xmlTag, regimenesFiscales) lives
 * in fields, and every fill method reads it, so those fields must be set before the fill methods
 * run, and one instance should handle one document at a time.
 */
@Repository
public class XMLProcessor implements BIXMLImportToolService {

    private Comprobante comprobante;
    private Receptor receptor;
    private TimbreFiscalDigital timbreFiscalDigital;
    private com.bratanix.desktop.domain.Comprobante comprobanteEntity;

    /**
     * Assigned only when a new persona is created.
     */
    private DatosFiscales datosFiscalesCliente;

    private List<RegimenFiscal> regimenesFiscales;

    @Autowired
    private DireccionService direccionService;
    @Autowired
    private TelefonoService telefonoService;
    @Autowired
    private DatosFiscalesService dFiscalesService;
    @Autowired
    private PersonaService personaService;

    @Autowired
    private ClienteService clienteService;

    @Autowired
    private EmpleadoService empleadoService;

    @Autowired
    private ComprobanteService comprobanteService;

    @Autowired
    private EmailService emailService;

    @Autowired
    private ComprobanteCreditoService comprobanteCreditoService;
    private List<XMLTag> xmlTag;

    static final Logger xmlLogger = Logger.getLogger("XMLTooling");

    private Direccion fillDireccionEntity() {
        xmlLogger.info("poblando el objeto dirección con datos del receptor");
        Direccion direccion = new Direccion();

        // The break exits only the attribute loop, so if several Receptor tags carry the
        // attribute, the last one wins.
        for (XMLTag tag : xmlTag) {
            if (tag.getTagName().equals("Receptor")) {
                for (XMLAttribute xmlAttribute : tag.getXmlAttributeList()) {
                    if (xmlAttribute.getAttributteName().equals("direccion")) {
                        direccion.setCalle(xmlAttribute.getAttributeValue());
                        break;
                    }
                }
            }
        }

        // Each address field becomes an empty string when the receptor has no domicilio. The
        // receptor itself must be non-null.
        direccion.setCodigoPostal(receptor.getDomicilio() != null ? receptor.getDomicilio().getCodigoPostal() : "");
        direccion.setColonia(receptor.getDomicilio() != null ? receptor.getDomicilio().getColonia() : "");
        direccion.setEstado(receptor.getDomicilio() != null ? receptor.getDomicilio().getEstado() : "");
        direccion.setLocalidad(receptor.getDomicilio() != null ? receptor.getDomicilio().getLocalidad() : "");
        direccion.setMunicipio(receptor.getDomicilio() != null ? receptor.getDomicilio().getMunicipio() : "");
        direccion.setNoExterior(receptor.getDomicilio() != null ? receptor.getDomicilio().getNoExterior() : "");
        direccion.setNoInterior(receptor.getDomicilio() != null ? receptor.getDomicilio().getNoInterior() : "");
        String pais = "";
        if (receptor.getDomicilio() != null) {
            // A country containing "mex" in any case becomes "México", and any other value is kept
            // as given. When a domicilio exists, getPais() must be non-null.
            if (receptor.getDomicilio().getPais().toLowerCase().contains("mex") || (receptor.getDomicilio().getPais().contains("méx"))) {
                pais = "México";
                direccion.setPais(pais);
            } else {
                direccion.setPais(receptor.getDomicilio().getPais());
            }
        } else {
            direccion.setPais("");
        }
        direccion.setReferencia(receptor.getDomicilio() != null ? receptor.getDomicilio().getReferencia() : "");
        // This replaces the street taken from the Receptor "direccion" attribute above with the
        // domicilio street, or with an empty string when there is no domicilio.
        direccion.setCalle(receptor.getDomicilio() != null ? receptor.getDomicilio().getCalle() : "");

        return direccion;
    }

    private DatosFiscales fillDatosFiscalesEntity(Direccion direccion) {
        xmlLogger.info("poblando datos fiscales del receptor (" + receptor.getRfc()
                + ")");

        // An existing fiscal record with this RFC is reused and has its dirección and RFC
        // overwritten. Otherwise a new one is created.
        DatosFiscales datosFiscales = dFiscalesService.getByRfc(receptor.getRfc());
        if (datosFiscales == null) {
            datosFiscales = new DatosFiscales();
        }

        datosFiscales.setDireccion(direccion);
        datosFiscales.setRfc(receptor.getRfc());

        // Empty or placeholder names are resolved by RFC first, where each of the two fixed RFC
        // literals forces its own razón social. Otherwise a placeholder name forces the matching
        // RFC literal, and an empty name falls back to the RFC as razón. The RFC checks use
        // equals, so spacing in the literals matters, and getRfc() must be non-null here.
        if (receptor.getNombre() == null || receptor.getNombre().isEmpty() || (receptor.getNombre().equalsIgnoreCase("Venta al público en general") || receptor.getNombre().equalsIgnoreCase("VENTA AL EXTRANJERO ") || receptor.getNombre().equalsIgnoreCase("VENTA AL PÚBLICO EN GENERAL"))) {
            if (receptor.getRfc().equals("XAXX010101000")) {
                datosFiscales.setRazon("Venta al público en general");
                datosFiscales.setRfc("XAXX010101000");
            } else if (receptor.getRfc().equals("XEXX010101000 ")) {
                datosFiscales.setRfc("XEXX010101000 ");
                datosFiscales.setRazon("VENTA AL EXTRANJERO ");
            } else if (receptor.getNombre() != null && receptor.getNombre().equalsIgnoreCase("Venta al público en general")) {
                datosFiscales.setRazon(receptor.getNombre());
                datosFiscales.setRfc("XAXX010101000");
            } else if (receptor.getNombre() != null && receptor.getNombre().equalsIgnoreCase("VENTA AL EXTRANJERO ")) {
                datosFiscales.setRazon(receptor.getNombre());
                datosFiscales.setRfc("XEXX010101000 ");
            } else if (receptor.getNombre() == null || receptor.getNombre().isEmpty()) {
                datosFiscales.setRazon(receptor.getRfc());
            }

        } else {
            datosFiscales.setRazon(
                    receptor.getNombre().isEmpty() ? receptor.getRfc() : receptor.getNombre()
            );
        }

        xmlLogger.info("La razón social del receptor es: " + datosFiscales.getRazon());
        return datosFiscales;
    }

    /**
     * The persona is looked up by upper-cased client name plus RFC. Only when none exists is
     * anything persisted, in this order: dirección, datos fiscales, persona, then teléfono and
     * email, which point to the persona's Contacto. When the persona already exists, nothing is
     * saved and datosFiscalesCliente keeps its previous value.
     */
    private Persona fillPersonaEntity(Direccion direccion, DatosFiscales datosFiscales) {
        xmlLogger.info("Poblando la entidad persona");
        Persona persona = getPersona(getClientName().toUpperCase(), datosFiscales.getRfc());
        xmlLogger.info("Buscando la una persona en la bd con los siguentes datos"
                + "\nNombre del cliente +  " + getClientName().toUpperCase() + " RFC: " + datosFiscales.getRfc());
        String texto = "";
        String nombre = "";
        String aMaterno = "";
        String aPaterno = "";
        if (persona == null) {
            xmlLogger.info("No se encontró ninguna persona con los datos"
                    + "\nNombre del cliente: " + getClientName().toUpperCase()
                    + " " + "RFC: " + datosFiscales.getRfc() + " la persona será creada");
            persona = new Persona();
            persona.setContacto(new Contacto());
            persona.setDireccion(direccion);
            // nombre completo separado en nombre apaterno amaterno
            texto = getClientName().toUpperCase(); // nombre completo

            // The upper-cased name is cut into fixed 100-character slices: nombre gets characters
            // 0–99, apellidoPaterno 100–199 and apellidoMaterno 200–299, and anything past 300 is
            // dropped. A 250-character name gives slices of 100, 100 and 50. A name shorter than
            // 100 characters goes entirely to nombre, and both apellidos stay empty.
            if (texto != null && !texto.isEmpty()) {
                if (texto.length() >= 100) {
                    nombre = texto.substring(0, 100);
                    if (texto.length() > 200) {
                        aPaterno = texto.substring(100, 200);
                        if (texto.length() <= 300) {
                            aMaterno = texto.substring(200, texto.length());
                        } else {
                            aMaterno = texto.substring(200, 300);
                            xmlLogger.info("El nombre del cliente excede el tamaÃ±o de caracteres permitidos"
                                    + "Se ha truncado hasta el caracter numero 300");
                        }
                    } else {
                        aPaterno = texto.substring(100, texto.length());
                    }
                } else {
                    nombre = texto.substring(0, texto.length());
                }
            }

            //separando los apellidos
            persona.setNombre(nombre);
            persona.setApellidoPaterno(aPaterno);
            persona.setApellidoMaterno(aMaterno);

            // persistiendo la dirección
            direccionService.save(direccion);
            xmlLogger.info("el objeto persona fue creado y persistido");

            // persistiendo datos fiscales
            dFiscalesService.save(datosFiscales);
            xmlLogger.info("los datos fiscales del receptor fueron almacenados");

            // guardando los datos fiscales del cliente
            datosFiscalesCliente = datosFiscales;

            // persistiendo persona
            personaService.save(persona);
            xmlLogger.info("el objeto persona fue almacenado");

            Telefono telefono = new Telefono();
            telefono.setContacto(persona.getContacto());
            // The teléfono is saved even when the Receptor carries no "telefono" attribute, in
            // which case the number is left unset. The email below follows the same rule.
            for (XMLTag tag : xmlTag) {
                if (tag.getTagName().equals("Receptor")) {
                    for (XMLAttribute xmlAttribute : tag.getXmlAttributeList()) {
                        if (xmlAttribute.getAttributteName().equals("telefono")) {
                            telefono.setNumero(xmlAttribute.getAttributeValue());
                            break;
                        }
                    }
                }
            }

            telefonoService.save(telefono);
            xmlLogger.info("El objeto teléfono ha sido almacenado");

            Email email = new Email();
            email.setContacto(persona.getContacto());
            for (XMLTag tag : xmlTag) {
                if (tag.getTagName().equals("Receptor")) {
                    for (XMLAttribute xmlAttribute : tag.getXmlAttributeList()) {
                        if (xmlAttribute.getAttributteName().equals("mail")) {
                            email.setEmail(xmlAttribute.getAttributeValue());
                            break;
                        }
                    }
                }
            }

            emailService.save(email);
            xmlLogger.info("El objeto email ha sido almacenado");
        }

        return persona; // regresamos la persona creado
    }

    /**
     * Creates a fresh comprobante entity, stores it in the field and returns it. A missing cliente
     * is created from the Receptor "noCliente" attribute and saved before being linked.
     */
    private com.bratanix.desktop.domain.Comprobante fillClienteEntity(Persona persona,
            DatosFiscales datosFiscales, Direccion direccion, Negocio negocio, Empleado empleado) {
        xmlLogger.info("Poblando el objeto Cliente, buscando un cliente en la base de datos con los siguientes datos:\n"
                + " Nombre: " + persona.getNombre() + " RFC: " + datosFiscales.getRfc() + " Nombre del negocio: " + negocio.getNombre());
        Cliente cliente = getCliente(negocio, datosFiscales.getRfc(), datosFiscales.getRazon());
        Empleado emp = getEmpleado(negocio, datosFiscales.getRfc());
        comprobanteEntity = new com.bratanix.desktop.domain.Comprobante();

        if (cliente != null) {
            xmlLogger.info("El cliente fue encontrado y será asociado con el comprobante");
            comprobanteEntity.setCliente(cliente);
        } else {
            xmlLogger.info("El cliente no fue encontrado, el objeto cliente será creado");
            cliente = new Cliente();
            for (XMLTag tag : xmlTag) {
                if (tag.getTagName().equals("Receptor")) {
                    for (XMLAttribute xmlAttribute : tag.getXmlAttributeList()) {
                        if (xmlAttribute.getAttributteName().equals("noCliente")) {
                            cliente.setClaveCliente(xmlAttribute.getAttributeValue());
                            break;
                        }
                    }
                }
            }
            xmlLogger.info("asociando al cliente la dirección de envio: + direccion +, datos fiscales " + datosFiscales
                    + ", negocio " + negocio + ", " + "persona " + persona);
            // The shipping address is a separate copy, so the cliente's shipping row and the
            // fiscal dirección are not the same object.
            cliente.setDireccionEnvio(fillDireccionEnvio(direccion));
            cliente.setDatosFiscales(datosFiscales);
            cliente.setNegocio(negocio);
            cliente.setPersona(persona);

            // persistir el cliente con los datos anteriores
            clienteService.save(cliente);
            xmlLogger.info("El objeto cliente se ha persistido correctamente");

            comprobanteEntity.setCliente(cliente);
            xmlLogger.info("El objeto cliente se ha asociando con el comprobante");
        }
        // Empleado merge rules. With no stored employee, the incoming one is linked to the
        // persona, fiscal data and negocio. With a stored employee for this RFC, only the non-null
        // incoming fields overwrite it, while persona, datosFiscales and negocio are always
        // replaced. A null incoming empleado saves nothing.
        if (emp == null && empleado != null) {
            empleado.setDatosFiscales(datosFiscales);
            empleado.setPersona(persona);
            empleado.setNegocio(negocio);
        } else if (emp != null && empleado != null) {

            if (empleado.getAntiguedad() != null) {
                emp.setAntiguedad(empleado.getAntiguedad());
            }

            if (empleado.getBanco() != null) {
                emp.setBanco(empleado.getBanco());
            }

            if (empleado.getClabe() != null) {
                emp.setClabe(empleado.getClabe());
            }
            if (empleado.getCurp() != null) {
                emp.setCurp(empleado.getCurp());
            }

            if (empleado.getDepartamento() != null) {
                emp.setDepartamento(empleado.getDepartamento());
            }

            if (empleado.getFechaBajaRelacionLaboral() != null) {
                emp.setFechaBajaRelacionLaboral(empleado.getFechaBajaRelacionLaboral());
            }

            if (empleado.getFechaInicioRelacionLaboral() != null) {
                emp.setFechaInicioRelacionLaboral(empleado.getFechaInicioRelacionLaboral());
            }

            if (empleado.getFechaModificacion() != null) {
                emp.setFechaModificacion(empleado.getFechaModificacion());
            }

            if (empleado.getNumEmpleado() != null) {
                emp.setNumEmpleado(empleado.getNumEmpleado());
            }

            if (empleado.getNumSeguroSocial() != null) {
                emp.setNumSeguroSocial(empleado.getNumSeguroSocial());
            }

            if (empleado.getPeriodicidadPago() != null) {
                emp.setPeriodicidadPago(empleado.getPeriodicidadPago());
            }

            emp.setPersona(persona);

            if (empleado.getPuesto() != null) {
                emp.setPuesto(empleado.getPuesto());
            }

            if (empleado.getRegistroPatronal() != null) {
                emp.setRegistroPatronal(empleado.getRegistroPatronal());
            }

            if (empleado.getRiesgoPuesto() != null) {
                emp.setRiesgoPuesto(empleado.getRiesgoPuesto());
            }

            if (empleado.getSalarioBaseCotApor() != null) {
                emp.setSalarioBaseCotApor(empleado.getSalarioBaseCotApor());
            }

            if (empleado.getSalarioDiarioIntegrado() != null) {
                emp.setSalarioDiarioIntegrado(empleado.getSalarioDiarioIntegrado());
            }

            if (empleado.getStatus() != null) {
                emp.setStatus(empleado.getStatus());
            }

            if (empleado.getTipoContrato() != null) {
                emp.setTipoContrato(empleado.getTipoContrato());
            }

            if (empleado.getTipoJornada() != null) {
                emp.setTipoJornada(empleado.getTipoJornada());
            }
            if (empleado.getTipoRegimen() != null) {
                emp.setTipoRegimen(empleado.getTipoRegimen());
            }
            if (empleado.getUltimaModificacionPor() != null) {
                emp.setUltimaModificacionPor(empleado.getUltimaModificacionPor());
            }

            emp.setDatosFiscales(datosFiscales);
            emp.setNegocio(negocio);
            empleado = emp;
        }

        // A failed employee save is logged and swallowed, so the comprobante still gets built and
        // returned.
        if (empleado != null) {
            try {
                empleadoService.save(empleado);
            } catch (Exception e) {
                e.printStackTrace();
                xmlLogger.info("Error al guardar el empleado");
            }

        }
        return comprobanteEntity;
    }

    /**
     * Copies the address fields one by one into a new instance, leaving the source untouched.
     */
    private Direccion fillDireccionEnvio(Direccion direccionCliente) {
        Direccion direccionEnvio = new Direccion();
        direccionEnvio.setCalle(direccionCliente.getCalle());
        direccionEnvio.setCiudad(direccionCliente.getCiudad());
        direccionEnvio.setCodigoPostal(direccionCliente.getCodigoPostal());
        direccionEnvio.setColonia(direccionCliente.getColonia());
        direccionEnvio.setEstado(direccionCliente.getEstado());
        direccionEnvio.setLocalidad(direccionCliente.getLocalidad());
        direccionEnvio.setMunicipio(direccionCliente.getMunicipio());
        direccionEnvio.setNoExterior(direccionCliente.getNoExterior());
        direccionEnvio.setNoInterior(direccionCliente.getNoInterior());
        direccionEnvio.setPais(direccionCliente.getPais());
        direccionEnvio.setReferencia(direccionCliente.getReferencia());

        return direccionEnvio;
    }

    private void fillComprobanteEntity(com.bratanix.desktop.domain.Comprobante compEntity,
            Negocio negocio, String xmlPath, DonatariaBean donatariaBean, Empleado empleado) {
        xmlLogger.info("Poblando el objeto comprobante");

        String categoriaComprobante = "";
        compEntity.setNegocio(negocio);

        compEntity.setComprobanteXml(SAFEUtils.byteToByteTransform(SAFEUtils.convertFileToByteArray(xmlPath)));

        // The "una sola exhibición" constants are matched in either case. Any other value is
        // looked up by name, and an unknown value falls back to the "Parcialidades x de y" payment
        // form. getFormaDePago() must be non-null.
        if (comprobante.getFormaDePago().toUpperCase().equals(FormaPago.FORMAPAGO_UNASOLA_EX_UPPER)
                || comprobante.getFormaDePago().toLowerCase().equals(FormaPago.FORMAPAGO_UNASOLA_EX_LOWER)) {

            compEntity.setFormaPago(getFormaDePago("pago en una sola exhibición"));
        } else {
            FormaPago formaPago = getFormaDePago(comprobante.getFormaDePago());

            compEntity.setFormaPago(formaPago != null ? formaPago : getFormaDePago("Parcialidades x de y"));

        }
        xmlLogger.info("forma de pago del comprobante: " + compEntity.getFormaPago());
        // Total, subtotal and the other numeric strings must parse as numbers, or parseDouble
        // throws NumberFormatException.
        compEntity.setTotal(Double.parseDouble(comprobante.getTotal()));

        // Category rules: "ingreso" with donataria data becomes "recibo donataria", and plain
        // "ingreso" becomes "factura". "egreso" becomes "recibo de nómina" when an empleado is
        // given and "nota de credito" otherwise. "traslado" becomes "carta porte". Any other type
        // leaves the category empty. The comparisons are case-sensitive.
        if (donatariaBean.getVersion() != null && comprobante.getTipoDeComprobante().equals("ingreso")) {
            categoriaComprobante = "recibo donataria";
        } else if (comprobante.getTipoDeComprobante().equals("ingreso")) {
            categoriaComprobante = "factura";
        }

        if (comprobante.getTipoDeComprobante().equals("egreso")) {
            if (empleado != null) {
                categoriaComprobante = "recibo de nómina";
            } else {
                categoriaComprobante = "nota de credito";
            }

        }

        if (comprobante.getTipoDeComprobante().equals("traslado")) {
            categoriaComprobante = "carta porte";
        }

        compEntity.setNumeroParcialidad(comprobante.getNumeroParcialidad());
        compEntity.setParcialidades(comprobante.getTotalParcialidades());
        // The partial-payment amount equals the total only when numeroParcialidad is greater than
        // 0, and is 0 otherwise.
        compEntity.setMontoParcialidades(comprobante.getNumeroParcialidad() > 0 ? Double.parseDouble(comprobante.getTotal()) : 0D);
        // A missing discount is stored as null rather than 0.
        compEntity.setDescuentoGeneral(comprobante.getDescuento() != null && !comprobante.getDescuento().isEmpty() ? Double.parseDouble(comprobante.getDescuento()) : null);
        compEntity.setCategoriaComprobante(categoriaComprobante);
        compEntity.setTipoComprobante(comprobante.getTipoDeComprobante());
        compEntity.setSubTotal(Double.parseDouble(comprobante.getSubTotal()));
        // An empty payment method becomes "Otro". A null one would throw.
        compEntity.setMetodoPago(getMetodoPago(!comprobante.getMetodoDePago().isEmpty() ? comprobante.getMetodoDePago() : "Otro"));
        compEntity.setMoneda(comprobante.getMoneda());
        compEntity.setSerie(comprobante.getSerie());
        compEntity.setRfcReceptor(receptor.getRfc());
        compEntity.setFolio(comprobante.getFolio());
        compEntity.setUuid(timbreFiscalDigital.getUuid());
        compEntity.setEstatus(1);
        compEntity.setFechaCreacion(buildFechaTimbrado(comprobante.getFecha()));

        // la fecha de timbrado puede ser nula; se usa entonces la fecha del comprobante
        String fTimbrado = timbreFiscalDigital.getFechaTimbrado();
        Calendar calendar = buildFechaTimbrado(fTimbrado);
        compEntity.setFechaTimbrado(calendar != null ? calendar : buildFechaTimbrado(comprobante.getFecha()));

        // An empty exchange rate is stored as 1.0.
        compEntity.setTipoDeCambio(Double.parseDouble(comprobante.getTipoCambio().isEmpty() ? "1.0" : comprobante.getTipoCambio()));

        compEntity.setVersion(comprobante.getVersion() != null ? Double.parseDouble(comprobante.getVersion()) : null);
        // A missing approval year is stored as -1 and a missing approval number as "-1".
        compEntity.setAnhoAprobacion(comprobante.getAnhoAprobacion() != null && !comprobante.getAnhoAprobacion().isEmpty() ? Integer.parseInt(comprobante.getAnhoAprobacion()) : -1);
        compEntity.setLugarExpedicion(comprobante.getLugarExpedicion());
        compEntity.setNumeroCuentaPagoExtendido(comprobante.getNumeroCuentaPago());
        compEntity.setNoAprobacion(comprobante.getNumeroAprobacion() != null && !comprobante.getNumeroAprobacion().isEmpty() ? comprobante.getNumeroAprobacion() : "-1");
        compEntity.setComprobantePadre(comprobante.getComprobantePadre()); // si es que tiene un comprobante padre

        // A credit record is built only for versions other than "2.0" and "2.2", and only when the
        // payment conditions text is non-empty. It is saved before the comprobante that references
        // it.
        if (!comprobante.getVersion().equals("2.0")
                && !comprobante.getVersion().equals("2.2")) {
            if (!comprobante.getCondicionesDePago().isEmpty()) {
                xmlLogger.info("El comprobante tiene condiciones de pago");
                ComprobanteCredito comprobanteCredito = new ComprobanteCredito();
                comprobanteCredito.setFechaPlaneadaPago(SAFEUtils.stringToCalendar(SAFEUtils.findString(comprobante.getCondicionesDePago(), "(\\d+/\\d+/[0-9]{4})"), "dd/MM/yyyy"));
                comprobanteCredito.setLiquidado(false);
                // The pattern accepts an integer followed by "% ", or a decimal followed by "%",
                // for example "30% " or "12.5%". The percent sign is stripped before parsing, and
                // parseDouble ignores the surrounding whitespace, which gives 30.0 or 12.5.
                comprobanteCredito.setPorcentajePagareCondicionesPago(Double.parseDouble(SAFEUtils.findString(comprobante.getCondicionesDePago(), "(((\\d+)[%] {1})|((\\d+)\\.(\\d+)\\%))").replaceAll("%", "")));
                comprobanteCredito.setLeyendaCondicionesPago(comprobante.getCondicionesDePago());

                comprobanteCreditoService.save(comprobanteCredito);
                xmlLogger.info("se ha creado y persistido el objeto Condiciones de Pago");
                compEntity.setComprobanteCredito(comprobanteCredito);
            }
        }

        // The donataria entity is attached only when the fill returns non-null.
        if (donatariaBean.getVersion() != null) {
            Donataria donataria = fillDonatariaEntity(compEntity, donatariaBean);
            if (donataria != null) {
                compEntity.setDonataria(donataria);
            }

        }

        // Order matters here. The field is pointed at the entity, the entity is saved, and only
        // then are the regímenes linked to it. The list is cleared last so the next document
        // starts with no regímenes, which means regimenesFiscales must be non-null and mutable.
        comprobanteEntity = compEntity;
        comprobanteService.save(compEntity);
        xmlLogger.info("se ha persistido el objeto Comprobante");
        fillComprobanteRegimenEntity(compEntity, regimenesFiscales);
        regimenesFiscales.clear();
    }

}
