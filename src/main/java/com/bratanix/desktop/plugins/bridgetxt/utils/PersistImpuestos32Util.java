/*
 * Turns the tax nodes of a cfdi v32 Comprobante into DesgloseImpuesto breakdown entries for a
 * domain Comprobante, creating any tax catalog entry the business lacks. Four methods each handle
 * one group: federal retentions and transfers from the Impuestos node, and local retentions and
 * transfers from the ImpuestosLocales complement. Each looks up an Impuesto by sigla, rate, type
 * and category for the given Negocio. It uses the first match, or saves a new Impuesto plus an
 * ImpuestoNegocio link, and then builds one breakdown entry per tax line.
 * obtenerDesgloseImpuesto32 runs all four and merges their results into one set.
 */
package com.bratanix.desktop.plugins.bridgetxt.utils;

import com.bratanix.desktop.domain.DBConstants;
import com.bratanix.desktop.domain.DesgloseImpuesto;
import com.bratanix.desktop.domain.Impuesto;
import com.bratanix.desktop.domain.ImpuestoNegocio;
import com.bratanix.desktop.domain.Negocio;
import com.bratanix.desktop.sdk.application.IApplicationComponent;
import com.bratanix.desktop.sdk.services.ImpuestoNegocioService;
import com.bratanix.desktop.sdk.services.ImpuestoService;
import com.elrorex.cfdi.v32.Complemento;
import com.elrorex.cfdi.v32.Comprobante;
import com.elrorex.cfdi.v32.Impuestos;
import com.elrorex.cfdi.v32.Retencion;
import com.elrorex.cfdi.v32.Traslado;
import com.elrorex.complementos.implocal.RetencionesLocales;
import com.elrorex.complementos.implocal.TrasladosLocales;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Holds only the application component; nothing carries over between calls, since each method
 * fetches its services afresh and returns a new set.
 */
public class PersistImpuestos32Util {

    /**
     * Receives, at info level, the message of a federal retention rate that fails to parse.
     */
    private Logger log = LogManager.getLogger(this.getClass().getName());
    /**
     * Application Component.
     */
    private IApplicationComponent appComponent;

    /**
     * Constructor.
     * @param appComponent
     *            Application Context
     */
    public PersistImpuestos32Util(IApplicationComponent appComponent) {
        // Every method reaches ImpuestoService and ImpuestoNegocioService through this component's
        // persistence proxy, so it must be set before any method is called.
        this.appComponent = appComponent;
    }

    /**
     * Builds entries for each Retencion under Impuestos, and returns an empty set when the
     * Impuestos node or its Retenciones is absent. Unlike the other three groups, a bad rate does
     * not stop the loop: the lookup and any new Impuesto use the fallback rate instead. The
     * entry's tasa is not set in this method, while the other three set it.
     */
    public Set<DesgloseImpuesto> obtenerDesgloseImpuesto32RetenidosFederales(
            Comprobante comprobanteReceived,
            com.bratanix.desktop.domain.Comprobante comprobante,
            Negocio negocio) {

        ImpuestoService serviceImpuesto = this.appComponent
                .getPersistenceProxy().getImpuestoService();
        ImpuestoNegocioService impNegService = this.appComponent
                .getPersistenceProxy().getImpuestoNegocioService();

        // Whether two entries built from identical lines collapse into one depends on
        // DesgloseImpuesto's equals and hashCode.
        Set<DesgloseImpuesto> toReturn = new HashSet<DesgloseImpuesto>();

        Impuestos impuestos = comprobanteReceived.getImpuestos();

        if (impuestos != null && impuestos.getRetenciones() != null) {

            List<Retencion> retenciones = impuestos.getRetenciones()
                    .getRetencion();

            for (Retencion currentRetencion : retenciones) {

                Impuesto toAdd = null;
                // -1.0 is kept when the rate is missing or not a number
                Double tasaToUse = -1.0;

                // Catching Exception covers both a null tasa and text that Double.parseDouble
                // rejects; a tasa of "0.16" would give 0.16.
                try {
                    tasaToUse = Double.parseDouble(currentRetencion.getTasa());
                } catch (Exception ex) {
                    log.info(ex.getMessage());
                }

                // The lookup key is sigla, rate, type and category, scoped to the Negocio; with
                // the fallback, a bad rate still searches for, and may create, an Impuesto with
                // rate -1.0.
                List<Impuesto> imp = serviceImpuesto
                        .getImpBySiglasNegocioDefault(
                                negocio,
                                currentRetencion.getImpuesto(),
                                tasaToUse,
                                "Retención",
                                "Federal");

                // Only the first match is used; any further matches for the same key are ignored.
                if (imp.size() > 0) {
                    toAdd = imp.get(0);
                }

                // On a miss the line's tax name serves as both sigla and display name, since the
                // line carries only that one identifier.
                if (toAdd == null) {

                    toAdd = new Impuesto();

                    toAdd.setSiglaImpuesto(currentRetencion.getImpuesto());
                    toAdd.setNombreImpuesto(currentRetencion.getImpuesto());
                    toAdd.setTasa(tasaToUse);
                    toAdd.setTipoImpuesto("Retención");
                    toAdd.setCategoriaImpuesto("Federal");
                    toAdd.setStatus(DBConstants.STATUS_ACTIVE);

                    // The Impuesto is saved before the ImpuestoNegocio that points to it, so the
                    // link refers to a stored row. A later line in this loop with the same sigla
                    // and rate reaches the lookup again, and whether it reuses this row depends on
                    // the lookup seeing this save.
                    serviceImpuesto.save(toAdd);

                    ImpuestoNegocio impNeg = new ImpuestoNegocio();

                    impNeg.setNegocio(negocio);
                    impNeg.setImpuesto(toAdd);

                    impNegService.save(impNeg);

                }

                DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
                desgloseImpuesto.setComprobante(comprobante);
                desgloseImpuesto.setImpuesto(toAdd);
                // Importe is parsed without a guard, so a missing or non-numeric amount throws out
                // of the method after any rows for earlier lines have already been saved.
                desgloseImpuesto.setImporte(Double.parseDouble(currentRetencion
                        .getImporte()));
                desgloseImpuesto
                        .setNombre(currentRetencion.getImpuesto());
                toReturn.add(desgloseImpuesto);

            }

        }

        return toReturn;

    }

    /**
     * Same flow as the federal retentions, but reads the local complement. The rate is parsed up
     * to three times per line (lookup, new Impuesto, entry), and a bad rate throws instead of
     * falling back.
     */
    public Set<DesgloseImpuesto> obtenerDesgloseImpuesto32RetenidosLocales(
            Comprobante comprobanteReceived,
            com.bratanix.desktop.domain.Comprobante comprobante,
            Negocio negocio) {

        ImpuestoService serviceImpuesto = this.appComponent
                .getPersistenceProxy().getImpuestoService();
        ImpuestoNegocioService impNegService = this.appComponent
                .getPersistenceProxy().getImpuestoNegocioService();

        Set<DesgloseImpuesto> toReturn = new HashSet<DesgloseImpuesto>();

        Complemento complemento = comprobanteReceived.getComplemento();

        // Returns an empty set when there is no ImpuestosLocales node or it has no local
        // retentions.
        if (complemento.getImpuestosLocales() != null
                && complemento.getImpuestosLocales().getRetencionesLocales() != null) {

            List<RetencionesLocales> retenciones = complemento
                    .getImpuestosLocales().getRetencionesLocales();

            for (RetencionesLocales currentRetencion : retenciones) {

                Impuesto toAdd = null;
                // The key pairs the local retention name and rate with type Retención and category
                // Local, so a federal tax with the same name and rate is a separate Impuesto.
                List<Impuesto> imp = serviceImpuesto
                        .getImpBySiglasNegocioDefault(
                                negocio,
                                currentRetencion.getImpLocRetenido(),
                                Double.parseDouble(currentRetencion
                                        .getTasadeRetencion()),
                                "Retención",
                                "Local");

                if (imp.size() > 0) {
                    toAdd = imp.get(0);
                }

                if (toAdd == null) {

                    toAdd = new Impuesto();

                    toAdd.setSiglaImpuesto(currentRetencion
                            .getImpLocRetenido());
                    toAdd.setNombreImpuesto(currentRetencion
                            .getImpLocRetenido());
                    toAdd.setTasa(Double.parseDouble(currentRetencion
                            .getTasadeRetencion()));
                    toAdd.setTipoImpuesto("Retención");
                    toAdd.setCategoriaImpuesto("Local");
                    toAdd.setStatus(DBConstants.STATUS_ACTIVE);

                    serviceImpuesto.save(toAdd);

                    ImpuestoNegocio impNeg = new ImpuestoNegocio();

                    impNeg.setNegocio(negocio);
                    impNeg.setImpuesto(toAdd);

                    impNegService.save(impNeg);

                }

                DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
                desgloseImpuesto.setComprobante(comprobante);
                desgloseImpuesto.setImpuesto(toAdd);
                desgloseImpuesto.setImporte(Double.parseDouble(currentRetencion
                        .getImporte()));
                // The entry keeps the line's own rate; for example, a TasadeRetencion of "4.00" is
                // stored as 4.0.
                desgloseImpuesto.setTasa(Double.parseDouble(currentRetencion
                        .getTasadeRetencion()));
                desgloseImpuesto
                        .setNombre(currentRetencion.getImpLocRetenido());
                toReturn.add(desgloseImpuesto);

            }

        }

        return toReturn;

    }

    /**
     * Federal transfers come from Impuestos.getTraslados, and the result is an empty set when
     * either is absent. Worked case: a Traslado with impuesto IVA, tasa "16.00" and importe
     * "160.00" is looked up with rate 16.0, type Traslado and category Federal. It yields an entry
     * with importe 160.0 and tasa 16.0.
     */
    public Set<DesgloseImpuesto> obtenerDesgloseImpuesto32TrasladadosFederales(
            Comprobante comprobanteReceived,
            com.bratanix.desktop.domain.Comprobante comprobante,
            Negocio negocio) {

        ImpuestoService serviceImpuesto = this.appComponent
                .getPersistenceProxy().getImpuestoService();
        ImpuestoNegocioService impNegService = this.appComponent
                .getPersistenceProxy().getImpuestoNegocioService();

        Set<DesgloseImpuesto> toReturn = new HashSet<DesgloseImpuesto>();

        Impuestos impuestos = comprobanteReceived.getImpuestos();

        if (impuestos != null && impuestos.getTraslados() != null) {

            List<Traslado> traslados = impuestos.getTraslados().getTraslado();

            for (Traslado currentTraslado : traslados) {

                Impuesto toAdd = null;
                // A null or non-numeric tasa throws here, before anything is saved for this line,
                // but rows saved for earlier lines remain.
                List<Impuesto> imp = serviceImpuesto
                        .getImpBySiglasNegocioDefault(
                                negocio,
                                currentTraslado.getImpuesto(),
                                Double.parseDouble(currentTraslado.getTasa()),
                                "Traslado",
                                "Federal");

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

                    ImpuestoNegocio impNeg = new ImpuestoNegocio();

                    impNeg.setNegocio(negocio);
                    impNeg.setImpuesto(toAdd);

                    impNegService.save(impNeg);

                }

                DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
                desgloseImpuesto.setComprobante(comprobante);
                desgloseImpuesto.setImpuesto(toAdd);
                desgloseImpuesto.setImporte(Double.parseDouble(currentTraslado
                        .getImporte()));
                desgloseImpuesto.setTasa(Double.parseDouble(currentTraslado
                        .getTasa()));
                desgloseImpuesto.setNombre(currentTraslado.getImpuesto());
                toReturn.add(desgloseImpuesto);

            }

        }

        return toReturn;

    }

    /**
     * Mirrors the local retentions for TrasladosLocales: the name comes from ImpLocTrasladado and
     * the rate from TasadeTraslado, with type Traslado and category Local.
     */
    public Set<DesgloseImpuesto> obtenerDesgloseImpuesto32TrasladadosLocales(
            Comprobante comprobanteReceived,
            com.bratanix.desktop.domain.Comprobante comprobante,
            Negocio negocio) {

        ImpuestoService serviceImpuesto = this.appComponent
                .getPersistenceProxy().getImpuestoService();
        ImpuestoNegocioService impNegService = this.appComponent
                .getPersistenceProxy().getImpuestoNegocioService();

        Set<DesgloseImpuesto> toReturn = new HashSet<DesgloseImpuesto>();

        Complemento complemento = comprobanteReceived.getComplemento();

        // Returns an empty set when the complement has no ImpuestosLocales or it has no local
        // transfers.
        if (complemento.getImpuestosLocales() != null
                && complemento.getImpuestosLocales().getTrasladosLocales() != null) {

            List<TrasladosLocales> traslados = complemento
                    .getImpuestosLocales().getTrasladosLocales();

            for (TrasladosLocales currentTraslado : traslados) {

                Impuesto toAdd = null;
                List<Impuesto> imp = serviceImpuesto
                        .getImpBySiglasNegocioDefault(
                                negocio,
                                currentTraslado.getImpLocTrasladado(),
                                Double.parseDouble(currentTraslado
                                        .getTasadeTraslado()),
                                "Traslado",
                                "Local");

                if (imp.size() > 0) {
                    toAdd = imp.get(0);
                }

                if (toAdd == null) {

                    toAdd = new Impuesto();

                    toAdd.setSiglaImpuesto(currentTraslado
                            .getImpLocTrasladado());
                    toAdd.setNombreImpuesto(currentTraslado
                            .getImpLocTrasladado());
                    toAdd.setTasa(Double.parseDouble(currentTraslado
                            .getTasadeTraslado()));
                    toAdd.setTipoImpuesto("Traslado");
                    toAdd.setCategoriaImpuesto("Local");
                    toAdd.setStatus(DBConstants.STATUS_ACTIVE);

                    // As in the other three groups, the new tax is saved with
                    // DBConstants.STATUS_ACTIVE before being linked to the Negocio.
                    serviceImpuesto.save(toAdd);

                    ImpuestoNegocio impNeg = new ImpuestoNegocio();

                    impNeg.setNegocio(negocio);
                    impNeg.setImpuesto(toAdd);

                    impNegService.save(impNeg);

                }

                DesgloseImpuesto desgloseImpuesto = new DesgloseImpuesto();
                desgloseImpuesto.setComprobante(comprobante);
                desgloseImpuesto.setImpuesto(toAdd);
                desgloseImpuesto.setImporte(Double.parseDouble(currentTraslado
                        .getImporte()));
                desgloseImpuesto.setTasa(Double.parseDouble(currentTraslado
                        .getTasadeTraslado()));
                desgloseImpuesto
                        .setNombre(currentTraslado.getImpLocTrasladado());
                toReturn.add(desgloseImpuesto);

            }

        }

        return toReturn;

    }

    /**
     * Collects all four groups into one set in a fixed order: federal retentions, federal
     * transfers, local retentions, local transfers. The groups use different type and category
     * pairs, so their lookups use distinct keys. If any group throws, the groups before it have
     * already saved their new Impuesto and ImpuestoNegocio rows, and nothing is returned.
     */
    public Set<DesgloseImpuesto> obtenerDesgloseImpuesto32(
            Comprobante comprobanteReceived,
            com.bratanix.desktop.domain.Comprobante comprobante,
            Negocio negocio) {

        Set<DesgloseImpuesto> overAllDesgloseImpuesto = new HashSet<DesgloseImpuesto>();

        for (DesgloseImpuesto currentDesglose : obtenerDesgloseImpuesto32RetenidosFederales(
                comprobanteReceived, comprobante, negocio)) {
            overAllDesgloseImpuesto.add(currentDesglose);
        }

        for (DesgloseImpuesto currentDesglose : obtenerDesgloseImpuesto32TrasladadosFederales(
                comprobanteReceived, comprobante, negocio)) {
            overAllDesgloseImpuesto.add(currentDesglose);
        }

        for (DesgloseImpuesto currentDesglose : obtenerDesgloseImpuesto32RetenidosLocales(
                comprobanteReceived, comprobante, negocio)) {
            overAllDesgloseImpuesto.add(currentDesglose);
        }

        for (DesgloseImpuesto currentDesglose : obtenerDesgloseImpuesto32TrasladadosLocales(
                comprobanteReceived, comprobante, negocio)) {
            overAllDesgloseImpuesto.add(currentDesglose);
        }

        // Returns an empty set only when none of the four groups has any lines.
        return overAllDesgloseImpuesto;

    }

}
